/*
 * Holds one scope entry with its parameter, test type, material, range limits and units, scheme,
 * category and witness flag, plus assessor notes and audit fields. Every value is a public field
 * set directly, and flags such as isTestWitness are Strings rather than booleans.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

public class PTPRMPScopeOfAccreditationModel implements Serializable{

	public String scopeParameter; public String typeOfTest; public String mucTxt; public String noOfScheme; public String typeOfMaterial; 
	public String groupTested; public String designDocument; 
	
	public int appId; public int orgId; public int assessorId; 
	public int assessmentId; public String assessorRemark; public String assessorObservation; 
	public String isDelete; public String groupId; public String clientIp; public String insertDate;
	public String updateDate; public String groupName; public String subGroupName; public String scopeYear; public String isTestWitness;
	public String mv; public String mvUnit; public String mu; public String muUnit; public String av; public String avTxt;
	/**
	 * rangeLL and rangeUL are Strings with separate unit fields, so this class neither parses them
	 * nor checks that the lower limit sits below the upper.
	 */
	public String rangeType; public String rangeLL; public String rangeLLUnit; public String rangeUL; public String rangeULUnit; public String subGroupId;
	public String rangeRemark; public String disciplineName;
	public String propertiesCertified; public String referenceMaterial;public String bestReference; public String ptConductedInitiated; 
	public String homogeinityStability; public String scopeStandard; public String subSubSubCategory; public String subSubSubCategoryId; public String schemeId; public String schemeName; public String capabilityMode;
	
	public int id;
	public int updatedById; 
	public int labType; public String labLocationId;
	public int disciplineId; public String testPerformedAt; public int createdById;
	
}
