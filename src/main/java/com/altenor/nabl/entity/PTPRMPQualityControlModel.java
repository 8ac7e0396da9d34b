/*
 * Holds one participation record with test details, participating labs, z-score performance and
 * corrective action, plus assessor notes and audit fields such as isDelete, createdById and
 * updatedById.
 */
package com.altenor.nabl.entity;

public class PTPRMPQualityControlModel {

	public String typeOfParticipation; public String productMaterial; public String detailsOfTest;
	public String dateOfTesting; public String accreditationBodyCountry;public String participatedBy;	
	public String numberOfLabParticipated; public String nameAndCityOfParticipatingLabs;public String participationStatus;
	/**
	 * performanceInTermsofZScore and numberOfLabParticipated are Strings, so no numeric check or
	 * comparison happens here.
	 */
	public String performanceInTermsofZScore; public String correctiveAction;	
	public String isDelete; public String scopeId; public String disciplineId; public String groupId;
	public String remark; public String clientIp; public String insertDate;	public String updateDate;
	public String assessorObservation; public String assessorRemark;
	public int id; public int orgId; public int appId; public int assessorId; public int assessmentId; 
	public int createdById; public int updatedById; public String labLocationId; public String disciplineName;
	/**
	 * Measurement-style fields such as artifact, formatA and detailsOfMeasurement sit beside the
	 * test fields; whichever are not set stay null.
	 */
	public int labType; public String groupName; public String formatA; public String artifact; public String organization; public String detailsOfMeasurement;
	public String dateOfMeasurement; public String otherParticipation;
	
	
}
