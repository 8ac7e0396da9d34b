/*
 * Holds one scope-of-accreditation line for a lab location: the subgroup and item tested, the
 * standard and year, lower and upper range limits with units, mu and mv with units, audit fields
 * and an assessor's observation. Every measured value, the range limits included, is a String, so
 * nothing is checked or converted here. The full constructor fills the discipline, group, assessor
 * and witness fields. The short one fills scopeParameter and capabilityMode instead. Fields a
 * constructor does not take keep Java defaults.
 */
package com.altenor.nabl.entity;

public class ScopeOfAccreditationModel {
	/**
	 * These keys are ints, while the location, subgroup and group ids below are strings.
	 */
	public int id, appId, labType, orgId, assessorId, assessmentId,disciplineId,createdById,updatedById;
	/**
	 * Each limit and its unit are separate strings, so rangeLL is read with rangeLLUnit and
	 * rangeUL with rangeULUnit.
	 */
	public String labLocationId, subGroupId, subGroupName, groupTested,
			typeOfTest, scopeStandard, scopeYear, rangeType, rangeRemark,
			rangeLL, rangeLLUnit, rangeUL, rangeULUnit, mu, mv, insertDate,
			updateDate,clientIp,isDelete,testPerformedAt,muUnit,mvUnit,isTestWitness,assessorObservation,assessorRemark,
			capabilityMode;
	public String disciplineName,groupId,groupName,scopeParameter;
	
	/**
	 * Leaves every field null or 0 for callers that set the public fields directly.
	 */
	public ScopeOfAccreditationModel() {
		
	}
	
	/**
	 * Full form. It sets every field except scopeParameter and capabilityMode, which stay null.
	 */
	public ScopeOfAccreditationModel(int id,int labType, int appId,int orgId,int assessorId, int assessmentId,String labLocationId,int disciplineId,String disciplineName
			,String groupId,String groupName,String subGroupId, String subGroupName, String groupTested,
			String typeOfTest, String scopeStandard, String scopeYear, String rangeType, String rangeRemark,
			String rangeLL, String rangeLLUnit, String rangeUL, String rangeULUnit, String mu, String mv, String insertDate,
			String updateDate,int createdById,int updatedById,String clientIp,String isDelete,String testPerformedAt,String muUnit,String mvUnit,
			String isTestWitness,String assessorObservation,String assessorRemark) {
		this.id=id;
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
		
		this.subGroupId=subGroupId;
		this.subGroupName=subGroupName;
		this.groupTested=groupTested;
		this.typeOfTest=typeOfTest;
		this.scopeStandard=scopeStandard;
		this.scopeYear=scopeYear;
		
		
		this.rangeType=rangeType;
		this.rangeRemark=rangeRemark;
		this.rangeLL=rangeLL;
		this.rangeLLUnit=rangeLLUnit;
		this.rangeUL=rangeUL;
		this.rangeULUnit=rangeULUnit;
		this.mu=mu;
		this.mv=mv;
		
		this.insertDate=insertDate;
		this.updateDate=updateDate;
		this.createdById=createdById;
		this.updatedById=updatedById;
		this.clientIp=clientIp;
		this.isDelete=isDelete;
		this.testPerformedAt=testPerformedAt;
		
		this.muUnit=muUnit;
		this.mvUnit=mvUnit;
		this.isTestWitness=isTestWitness;
		
		this.assessorObservation=assessorObservation;
		this.assessorRemark=assessorRemark;
	}
	
	
	/**
	 * Short form. It sets scopeParameter and capabilityMode. labType, disciplineId, assessorId and
	 * assessmentId read 0. typeOfTest, isTestWitness and the discipline and group fields stay
	 * null.
	 */
	public ScopeOfAccreditationModel(int id, int appId,int orgId, String labLocationId, String subGroupId, String subGroupName, String groupTested, String scopeParameter,
			String scopeStandard, String scopeYear, String rangeType, String rangeRemark,
			String rangeLL, String rangeLLUnit, String rangeUL, String rangeULUnit, String mu, String mv, String insertDate,
			String updateDate,int createdById,int updatedById,String clientIp,String isDelete,String testPerformedAt,String muUnit,String mvUnit,String capabilityMode) {
		// assessorObservation and assessorRemark also stay null in this form.
		this.id=id;
		this.appId=appId;
		this.orgId=orgId;
		this.labLocationId=labLocationId;
		this.subGroupId=subGroupId;
		this.subGroupName=subGroupName;
		this.groupTested=groupTested;
		
		this.scopeParameter=scopeParameter;
		this.scopeStandard=scopeStandard;
		this.scopeYear=scopeYear;
		
		// range & uncertainty //
		this.rangeType=rangeType;
		this.rangeRemark=rangeRemark;
		this.rangeLL=rangeLL;
		this.rangeLLUnit=rangeLLUnit;
		this.rangeUL=rangeUL;
		this.rangeULUnit=rangeULUnit;
		this.mu=mu;
		this.mv=mv;
		
		this.insertDate=insertDate;
		this.updateDate=updateDate;
		this.createdById=createdById;
		this.updatedById=updatedById;
		this.clientIp=clientIp;
		this.isDelete=isDelete;
		this.testPerformedAt=testPerformedAt;
		
		this.muUnit=muUnit;
		this.mvUnit=mvUnit;
		this.capabilityMode=capabilityMode;
		
	}
	
	

}
