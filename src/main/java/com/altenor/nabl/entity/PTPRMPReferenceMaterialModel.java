/*
 * Holds one reference material record with source, traceability, receipt and expiry dates,
 * assessor notes and audit fields as unchecked public fields.
 */
package com.altenor.nabl.entity;

public class PTPRMPReferenceMaterialModel {

	public int id; public String name; public String scopeId; public String propertyCertified; public String receiptDate;
	/**
	 * dateOfExpiry and receiptDate are Strings, so any expiry comparison needs callers to parse
	 * them.
	 */
	public String dateOfExpiry; public String traceability; public String source;public String isDelete;public String labLocationId;
	public String updateDate; public String groupId; public String groupName; public String assessorObservation; public int updatedById; public String assessorRemark;
	public String typeTest; public int orgId; public int appId; public int assessmentId; public int assessorId; public int labType; public int disciplineId; public String insertDate; 
	public String clientIp; public String disciplineName; public int createdById; 
}
