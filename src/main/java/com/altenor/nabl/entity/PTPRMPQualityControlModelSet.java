/*
 * Holds one participation record with discipline, group and subgroup ids and names, participating
 * labs, z-score performance and assessor notes.
 */
package com.altenor.nabl.entity;

public class PTPRMPQualityControlModelSet {

	public String productMaterial;public String NumberOfLabParticipated;public String SubGroupid;
	public String ParticipationBy; public String zScorePerformance; public int LabTypeId;public String Groupname;
	/**
	 * scopeid, disciplineId and groupId are Strings, while LabTypeId, Sourceid and insertBy are
	 * ints reading 0 when unset.
	 */
	public int appId; public int orgId;public String scopeid; public String disciplineId; public String groupId;
	public String SubGroupName;public String remarks; public String assessorObservation; public String assessorRemark; public int assessmentId; 
	public String LocationName; public int Sourceid; public String DisciplineName; public String dateOfTesting;	
	public String nameAndCity; public String correctiveAction;public String typeOfParticipation;	public String detailsOfTest;public String nodalLab;
	public int insertBy; 	
	
}
