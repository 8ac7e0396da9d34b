/*
 * Holds one steering or advisory member record with capitalised field names and assessor notes;
 * nothing here reads or checks the values.
 */
package com.altenor.nabl.entity;

public class PTPOrganizationSteeringAdvModelSet {

	public int appId; public int orgId; 
	public String Name;public String OrgNameAddress;
	public String Qualification;
	public String Designation;public String Affiliation;
	public String RelevantExperience;public String RelevantTraining; public String Specialization;
	public String RolesResponsibility; public String assessorRemark; public int LabTypeId; public int Sourceid;
	public String assessorObservation;public int assessmentId;public int assessorId;

}
