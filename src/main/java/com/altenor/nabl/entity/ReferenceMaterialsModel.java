/*
 * Holds one reference-material entry for a lab location: its name, type of test, source,
 * traceability and expiry, audit fields, and an assessor's observation and remark. Two
 * constructors fill different subsets. The full one carries the assessor, assessment and
 * discipline ids, and the short one carries receiptDate. All dates are strings stored as given,
 * and so are ids such as labLocationId and scopeId.
 */
package com.altenor.nabl.entity;

public class ReferenceMaterialsModel {
	public int id, appId, orgId, assessorId, assessmentId,
			 labType,disciplineId,createdById,updatedById;
	/**
	 * Neither constructor assigns scopeId. isDelete is a string, not a boolean.
	 */
	public String labLocationId, name, typeTest, source, insertDate,
			updateDate,clientIp,traceability,scopeId,receiptDate,dateOfExpiry,groupId,groupName,disciplineName,isDelete
			,assessorObservation,assessorRemark;

	/**
	 * Leaves every field at its default, so callers fill the public fields one by one.
	 */
	public ReferenceMaterialsModel() {
		
	}
	
	/**
	 * Full form. It assigns every field except receiptDate and scopeId, which stay null.
	 */
	public ReferenceMaterialsModel(int id, int labType,int appId,int orgId,int assessorId,
			int assessmentId,String labLocationId,int disciplineId,String disciplineName,String groupId,
			String groupName,String name,String typeTest,String source,String dateOfExpiry,
			String traceability,String insertDate,int createdById,
		String updateDate,int updatedById,String clientIp,String isDelete,String assessorObservation,String assessorRemark) {
		this.id =id;
		this.labType=labType;
		this.appId=appId;
		this.orgId=orgId;
		this.assessorId=assessorId;
		this.assessmentId=assessmentId;
		this.labLocationId=labLocationId;
		this.disciplineId=disciplineId;
		this.disciplineName=disciplineName;
		this.groupId=groupId;
		this.groupName=groupName;
		this.name=name;
		this.typeTest=typeTest;
		this.source=source;
		this.dateOfExpiry=dateOfExpiry;
		this.traceability=traceability;
		
		this.insertDate=insertDate;
		this.createdById=createdById;
		this.updateDate=updateDate;
		this.updatedById=updatedById;
		this.clientIp=clientIp;
		this.isDelete=isDelete;
		
		this.assessorObservation=assessorObservation;
		this.assessorRemark=assessorRemark;

	}
	
	/**
	 * Short form. Only the fields assigned below are filled, so labType, disciplineId, assessorId
	 * and assessmentId read 0. The groupId, assessorObservation and assessorRemark fields stay
	 * null. receiptDate is set only here.
	 */
	public ReferenceMaterialsModel(int id, int appId,int orgId,String labLocationId,String disciplineName,String groupName,String name,
		String typeTest,String source,String dateOfExpiry,
		String traceability,String insertDate,int createdById,
	String updateDate,int updatedById,String clientIp,String receiptDate,String isDelete
	) {
	this.id =id;
	this.appId=appId;
	this.orgId=orgId;
	this.labLocationId=labLocationId;
	this.disciplineName=disciplineName;
	this.groupName=groupName;
	this.name=name;
	this.typeTest=typeTest;
	this.source=source;
	this.dateOfExpiry=dateOfExpiry;
	this.traceability=traceability;
	
	this.insertDate=insertDate;
	this.createdById=createdById;
	this.updateDate=updateDate;
	this.updatedById=updatedById;
	this.clientIp=clientIp;
	this.receiptDate=receiptDate;
	this.isDelete=isDelete;
	

}
	
	
}
