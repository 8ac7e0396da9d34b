/*
 * Holds one reference material record with source, traceability, expiry date, discipline, group,
 * location and assessor notes as public fields.
 */
package com.altenor.nabl.entity;

public class PTPRMPReferenceMaterialModelSet {

	
	public String Name; public String Source; public String traceability; public String dateOfExpiry; public String assessorRemark;
	public int orgId; public int appId; public int assessmentId; public int LabTypeId; public int Sourceid;  
	public int disciplineId; public String groupId; public String assessorObservation; public String DisciplineName;
	public String LocationName; public String Groupname; public int insertBy;
}
