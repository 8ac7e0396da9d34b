/*
 * Holds one staff member's details, signatory flag, engagement type, discipline, group and
 * assessor notes for an application and organisation, as public fields with no checks or
 * accessors.
 */
package com.altenor.nabl.entity;

public class OrganizationModelSet {

	public int appId;
	public int orgId;
	public String empName;public String designation;public String qualification;public String contactNo;
	public String emailId;public String faxNo;public String typeOfEngagement;public String isSignatory;
	public String timing;public String specilization;public String disciplineName;public String remarks;
	public String signaotyFile;public String relevantTraining; public String done17025Training;
	/**
	 * Int fields such as insertBy and LabTypeId read 0 until assigned, so 0 cannot be told apart
	 * from unset.
	 */
	public int insertBy; public int LabTypeId;public String LocationName;
	public String disciplineId;public int assessmentId;public String assessorRemark;public String assessorObservation;
	public String recommendedOrNot; public String employeeType;public String relevantExp; public String otherEmployeeTypeRemark;
	public int Sourceid; public String groupId;public String groupName; 

}
