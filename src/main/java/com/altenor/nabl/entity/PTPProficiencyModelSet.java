/*
 * Holds one proficiency programme record, with the participant count kept as a String and separate
 * Status and StatusName fields that nothing here keeps in step.
 */
package com.altenor.nabl.entity;

public class PTPProficiencyModelSet {

	public String ProgramName; public String TotalNumberofParticipants; public String Standard;
	public String StatisticalTechniqueAdopted; public String Status; public String remark;
	public String UploadedReport; public String assessorRemark; public String assessorObservation;
	public int appId; public int orgId;public int LabTypeId; public int Sourceid; public int assessorId; public int assessmentId;
	public String StatusName;
}
