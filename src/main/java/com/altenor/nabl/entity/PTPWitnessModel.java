/*
 * Holds one witness entry's verified aspects, scheme and remarks with the ids tying it to an
 * assessment.
 */
package com.altenor.nabl.entity;

public class PTPWitnessModel {
	
	public String aspectsVerified; 
	public String remarks; public String schemeVerified;
	
	public int appId;
	public int assessmentId; 
	public int assessorId; public int orgId;  public int pId; 
	public int scopeId;

	
}
