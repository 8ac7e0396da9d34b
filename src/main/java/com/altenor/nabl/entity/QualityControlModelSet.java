/*
 * Holds one quality control participation record with group, subgroup and discipline ids and
 * names, z-score performance, participating labs, assessor notes and otherParticipation.
 */
package com.altenor.nabl.entity;

public class QualityControlModelSet {

	public String productMaterial;public String SubGroupId;
	public String zScorePerformance; public int LabTypeId;public String Groupname;
	public int appId; public int orgId;public String scopeid; public String disciplineId; public String groupId;
	public String SubGroupName;public String remarks; public String assessorObservation; public String assessorRemark; public int assessmentId; 
	public String LocationName; public int Sourceid; public String DisciplineName; public String dateOfTesting;	
	public String nameAndCity; public String correctiveAction;public String typeOfParticipation;	public String detailsOfTest;public String nodalLab;
	/**
	 * insertBy reads 0 until assigned, and otherParticipation stays null.
	 */
	public int insertBy; public String otherParticipation;		
	
}
