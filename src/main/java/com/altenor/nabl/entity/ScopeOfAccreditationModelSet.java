/*
 * Flat input record for one scope row. Its limits, MV and MU each sit in a separate string from
 * their units. It has only public fields, with no constructors or logic.
 */
package com.altenor.nabl.entity;

public class ScopeOfAccreditationModelSet {
	public String subGroupId;
	public int appId, assessmentId, orgId,
		insertBy,disciplineId,LabTypeId;
	public String labLocationName,groupId,groupName,disciplineName,
	subGroupName,productMaterials,specificTest,testType,testMethod,scopeYear,remarks,
	LL,LLUnit,UL,ULUnit,MV,MVUnit,MU,MUUnit,testPerformedAt,isTestWitness
	,assessorObservation,assessorRemark;
	
		public int Sourceid;
}
