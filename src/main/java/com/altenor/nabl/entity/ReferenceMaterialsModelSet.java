/*
 * Flat input record for one reference-material row, keyed by application, assessment and
 * organisation. It has only public fields and no logic.
 */
package com.altenor.nabl.entity;

public class ReferenceMaterialsModelSet {
	public String scopeId;
	public int appId, assessmentId, orgId,
	 LabTypeId,disciplineId,insertBy;
	public String labLocationName, Name, typeTest, Source, groupId,groupName,disciplineName
	,dateOfExpiry,traceability,assessorObservation,assessorRemark;
	public int Sourceid;
}
