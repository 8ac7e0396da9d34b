/*
 * Mutable record linking one discipline and its group to an application, organisation, assessor
 * and assessment, with a share count alongside.
 */
package com.altenor.nabl.entity;

public class DisciplineModel {

    public int id;
    public int appId;
    public int orgId;
    public int assessorId;
    public int assessmentId;
    public int disciplineId;
    public String disciplineName;
    public int groupId;
    public String groupName;
    public int shareCount;

    public DisciplineModel() {
    }

    /**
     * Sets all ten fields, id included, so unlike AllottedAssessorModel's constructor it leaves no
     * field at its default.
     */
    public DisciplineModel(int id, int appId, int orgId, int assessorId, int assessmentId, int disciplineId, String disciplineName, int groupId, String groupName, int shareCount) {
        this.id = id;
        this.appId = appId;
        this.orgId = orgId;
        this.assessorId = assessorId;
        this.assessmentId = assessmentId;
        this.disciplineId = disciplineId;
        this.disciplineName = disciplineName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.shareCount = shareCount;
    }
}
