/*
 * Plain mutable record of one assessor allotted to an assessment, with public fields read and
 * written directly and no checks or behaviour of its own.
 */
package com.altenor.nabl.entity;

public class AllottedAssessorModel {
    public int id;
    public int labType;
    public int appId;
    public int orgId;
    public int assessorId;
    public int assessmentId;
    public int allottedAssessorId;
    public String allottedAssessorName;
    public String capacity;
    public String allottedDate;

    public AllottedAssessorModel() {
    }

    /**
     * Fills every field except id, which keeps its default of 0 until it is set directly.
     */
    public AllottedAssessorModel(int labType, int appId, int orgId, int assessorId, int assessmentId, int allottedAssessorId, String allottedAssessorName, String capacity, String allottedDate) {
        this.labType = labType;
        this.appId = appId;
        this.orgId = orgId;
        this.assessorId = assessorId;
        this.assessmentId = assessmentId;
        this.allottedAssessorId = allottedAssessorId;
        this.allottedAssessorName = allottedAssessorName;
        this.capacity = capacity;
        this.allottedDate = allottedDate;
    }
}
