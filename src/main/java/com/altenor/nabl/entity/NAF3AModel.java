/*
 * Holds one test record linked to a scope by scopeId: ids, who conducted and witnessed it, earlier
 * test details, sample and specified values, conclusion, observation, deviation and a file field.
 * With no constructor, fields start at 0 or null.
 */
package com.altenor.nabl.entity;

public class NAF3AModel {
    public int naf3AId;
    public int orgId;
    public int assessmentId;
    public int scopeId;
    public int assessorId;
    public int appId;
    public String testConductedByDifferentPerson;
    public String resultOfTestWitnessedSamePerson;
    public String refernceMaterial;
    public String resultOfTestWitnessed1;
    public String resultOfTestWitnessed2;
    public String earlierTestdate;
    public String earlierReportedResults;
    public String earlierTestedBy;
    public String specifiedValue;
    public String sampleId;
    public String conclusion;
    public String observation;
    public String deviationObserved;
    public String file;

}
