/*
 * Carries one steering or advisory member's details with the assessor's remark and observation, as
 * public fields with no behaviour.
 */
package com.altenor.nabl.entity;

public class PTPOrganizationSteeringAdvModel {

	public int appId; public int orgId; public int pId;
	public String name;
	public String designation;public String qualification;
	/**
	 * experienceInYear is a String, so any numeric check is left to callers.
	 */
	public String affiliation;public String experienceInYear;
	public String specialization; public String areaOfResponsibility;
	public String relevantTraining; public String assessorRemark;
	public String assessorObservation;public int assessmentId;
	public int assessorId; public String labLocationId; public int labType;
	public String specifyOrganization;
}
