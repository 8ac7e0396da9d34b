/*
 * Holds one staff member record with qualifications, engagement, signatory flag, training,
 * location and discipline names and assessor notes as public fields.
 */
package com.altenor.nabl.entity;

public class PTPRMPOrganizationModelSet {

	public int appId; public int orgId; public String empName; public String designation; public String qualification; public String contactNo;
	public String emailId; public String faxNo; public String timing;public String Empremarks;
	public String remarks; public String assessorRemark; public String assessorObservation; public String signaotyFile;
	public String LocationName; public String disciplineName;public String groupId; public String groupName; 
	/**
	 * insertBy is an int reading 0 until set, while isSignatory is a String that stays null until
	 * set.
	 */
	public int insertBy; public String isSignatory; public String Responsibility;
	public String disciplineId;public int assessmentId; public String typeOfEngagement;  public int Sourceid;
	public String recommendedOrNot; public String employeeType; public String relevantExp; public String relevantTraining; public String done17025Training;
	public int LabTypeId; public String specilization; 
		
	
}
