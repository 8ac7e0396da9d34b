/*
 * Holds one quality control participation record as public fields and offers four constructors,
 * each filling a different subset. The no-argument one leaves Java defaults; the 30-argument one
 * covers test data with lab type, assessor and assessment ids; the 26-argument one covers
 * measurement data with formatA and participationStatus; the 23-argument one covers test data with
 * organization and otherParticipation. Fields a constructor skips stay null or 0, so readers must
 * know which one built the object.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String or int.
 */
public class QualityControlModel implements Serializable{

	/**
	 * labType, assessorId and assessmentId are ints, so callers see 0 when the 26- or 23-argument
	 * constructor built the object.
	 */
	public int id; public int labType; public int appId; public int orgId; public int assessorId; public int assessmentId; public String labLocationId;	
	public String typeOfParticipation; public String disciplineId;public String groupId;public String subGroupId; public String subGroupName; 
	public String groupName; public String scopeId; public String productMaterial; public String detailsOfTest;
	public String dateOfTesting; public String accreditationBodyCountry;	
	public String numberOfLabParticipated; public String nameAndCityOfParticipatingLabs;
	public String performanceInTermsofZScore; public String correctiveAction;
	public String insertDate; 
	public int createdById;
	public String updateDate; 
	public int updatedById; public String clientIp; public String remark; public String isDelete;
	public String assessorObservation; public String assessorRemark;public String organization; public String disciplineName;
	public String otherParticipation;
	public String artifact; public String formatA; public String participationStatus; public String detailsOfMeasurement;
	public String dateOfMeasurement;	
	/**
	 * Needed because declaring any constructor removes the implicit no-argument one; it leaves
	 * every String null and every int 0 for callers to assign.
	 */
	public QualityControlModel(){}
		
	/**
	 * Fills test-style fields plus labType, assessorId, assessmentId, disciplineName, groupName
	 * and scopeId; subGroupId, subGroupName, organization, otherParticipation, artifact, formatA,
	 * participationStatus and the measurement fields stay unset. Arguments are positional and
	 * mostly Strings, so swapping two, such as disciplineId and disciplineName in positions 9 and
	 * 10, still compiles and stores each in the other's field.
	 */
	public QualityControlModel(int id, int labType, int appId, int orgId, int assessorId, int assessmentId,
			String labLocationId, String typeOfParticipation, String disciplineId, String disciplineName,
			String groupId, String groupName, String scopeId, String productMaterial, String detailsOfTest,
			String dateOfTesting, String accreditationBodyCountry, 
			String numberOfLabParticipated, String nameAndCityOfParticipatingLabs, String performanceInTermsofZScore,
			String correctiveAction, String insertDate, int createdById, String updateDate,
			int updatedById, String clientIp, String remark, String isDelete,
			String assessorObservation, String assessorRemark) {
		super();
		this.id = id;
		this.labType = labType;
		this.appId = appId;
		this.orgId = orgId;
		this.assessorId = assessorId;
		this.assessmentId = assessmentId;
		this.labLocationId = labLocationId;
		this.typeOfParticipation = typeOfParticipation;
		this.disciplineId = disciplineId;
		this.disciplineName = disciplineName;
		this.groupId = groupId;
		this.groupName = groupName;
		this.scopeId = scopeId;
		this.productMaterial = productMaterial;
		this.detailsOfTest = detailsOfTest;
		this.dateOfTesting = dateOfTesting;
		this.accreditationBodyCountry = accreditationBodyCountry;
		this.numberOfLabParticipated = numberOfLabParticipated;
		this.nameAndCityOfParticipatingLabs = nameAndCityOfParticipatingLabs;
		this.performanceInTermsofZScore = performanceInTermsofZScore;
		this.correctiveAction = correctiveAction;
		this.insertDate = insertDate;
		this.createdById = createdById;
		this.updateDate = updateDate;
		this.updatedById = updatedById;
		this.clientIp = clientIp;
		this.remark = remark;
		this.isDelete = isDelete;
		this.assessorObservation = assessorObservation;
		this.assessorRemark = assessorRemark;
	}
	
	/**
	 * Fills the measurement-style fields artifact, detailsOfMeasurement, dateOfMeasurement,
	 * formatA and participationStatus; labType, assessorId and assessmentId stay 0, and
	 * productMaterial, detailsOfTest, dateOfTesting, scopeId and the names stay null. Only
	 * argument count tells it apart from the 23-argument form.
	 */
	public QualityControlModel(int id, int appId, int orgId, String labLocationId, String typeOfParticipation, String disciplineId,
			String groupId, String artifact, String detailsOfMeasurement, String dateOfMeasurement,
			String accreditationBodyCountry, String numberOfLabParticipated, String nameAndCityOfParticipatingLabs,
			String performanceInTermsofZScore, String correctiveAction, String insertDate, int createdById,
			String updateDate, int updatedById, String clientIp, String remark, String formatA,
			String participationStatus, String isDelete, String assessorObservation, String assessorRemark) {
		super();
		this.id = id;
		this.appId = appId;
		this.orgId = orgId;
		this.labLocationId = labLocationId;
		this.typeOfParticipation = typeOfParticipation;
		this.disciplineId = disciplineId;
		this.groupId = groupId;
		this.artifact = artifact;
		this.detailsOfMeasurement = detailsOfMeasurement;
		this.dateOfMeasurement = dateOfMeasurement;
		this.accreditationBodyCountry = accreditationBodyCountry;
		this.numberOfLabParticipated = numberOfLabParticipated;
		this.nameAndCityOfParticipatingLabs = nameAndCityOfParticipatingLabs;
		this.performanceInTermsofZScore = performanceInTermsofZScore;
		this.correctiveAction = correctiveAction;
		this.insertDate = insertDate;
		this.createdById = createdById;
		this.updateDate = updateDate;
		this.updatedById = updatedById;
		this.clientIp = clientIp;
		this.remark = remark;
		this.formatA = formatA;
		this.participationStatus = participationStatus;
		this.isDelete = isDelete;
		this.assessorObservation = assessorObservation;
		this.assessorRemark = assessorRemark;
	}
	
	/**
	 * Fills productMaterial, detailsOfTest, dateOfTesting, organization and otherParticipation but
	 * not accreditationBodyCountry or the assessor notes, which stay null. Its 11th argument is
	 * organization where the 26-argument form takes accreditationBodyCountry, so a country passed
	 * here lands in organization.
	 */
	public QualityControlModel(int id, int appId, int orgId, String labLocationId, String typeOfParticipation, String disciplineId,
			String groupId, String productMaterial, String detailsOfTest, String dateOfTesting,
			String organization, String numberOfLabParticipated, String nameAndCityOfParticipatingLabs,
			String performanceInTermsofZScore, String correctiveAction, String insertDate, int createdById,
			String updateDate, int updatedById, String clientIp, String remark, String otherParticipation, 
			String isDelete) {
		super();
		this.id = id;
		this.appId = appId;
		this.orgId = orgId;
		this.labLocationId = labLocationId;
		this.typeOfParticipation = typeOfParticipation;
		this.disciplineId = disciplineId;
		this.groupId = groupId;
		this.productMaterial = productMaterial;
		this.detailsOfTest = detailsOfTest;
		this.dateOfTesting = dateOfTesting;
		this.organization = organization;
		this.numberOfLabParticipated = numberOfLabParticipated;
		this.nameAndCityOfParticipatingLabs = nameAndCityOfParticipatingLabs;
		this.performanceInTermsofZScore = performanceInTermsofZScore;
		this.correctiveAction = correctiveAction;
		this.insertDate = insertDate;
		this.createdById = createdById;
		this.updateDate = updateDate;
		this.updatedById = updatedById;
		this.clientIp = clientIp;
		this.remark = remark;
		this.otherParticipation = otherParticipation;
		this.isDelete = isDelete;
	}
	
}
