/*
 * Holds one staff member record with qualifications, training files, signatory flag, engagement
 * type and assessor notes, alongside audit fields such as createdById, updatedById, insertDate and
 * isDelete. All fields are public and assigned directly by callers.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

/**
 * Java serialization works here since every field is a String or int; flags such as
 * isAuthorisedSignatory and isDelete are Strings, so their accepted values depend on callers.
 */
public class PTPRMPOrganizationModel implements Serializable{

	public int appId; public int orgId; public String name; public String designation; public String qualification; public String contactNo;
	public String emailId; public String faxNo; public String timing; public String specialization;public String disciplineName;
	public String remark; public String assessorRemark; public String assessorObservation; public String signatorySign;
	public int assessorId; public int createdById; public String labLocationId; public int labType; public String recommendedOrNot; public int updatedById;
	public String disciplineId;public int assessmentId; public String typeOfEngagement; public int id; public String isAuthorisedSignatory;
	public String insertDate; public String isDelete; public String clientIp; public String updateDate; public String otherEmployeeTypeRemark;
	public String done17025FileName; public String relevantTraining; public String done17025Training; public String employeeType; public String technicalTraining;
	public String trainingCertFile; public String relevantExperience; public String noOfEmpInvolved; public String noOfEmpOrganization;
	public String groupId; public String groupName; public String roleAndResponsibility;
		
	
}
