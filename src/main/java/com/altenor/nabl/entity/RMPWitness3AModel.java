/*
 * Public-field record of six int keys and ten text answers for one witness entry, with no
 * constructors or logic.
 */
package com.altenor.nabl.entity;

public class RMPWitness3AModel {
	public int appId, orgId, assessorId, assessmentId, scopeId, rId;
	public String sampleId,deviationsObserved,productMaterialTest,conclusionTechnical,resultOfWitness,accuracyMeasurementUncertain,
	testcaliMeasurementWitness,methodSpecificationUsed,rangeLimitDetection,referenceValueEarlierResult;

}
