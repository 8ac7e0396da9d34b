/*
 * Holds one attendance line: a serial number, who was present, their capacity or designation, the
 * assessment type and a date-time String, plus ids and an offline flag.
 */
package com.altenor.nabl.entity;

public class NAF1AModel {
    public int naf1Id;
    public int sno, assessmentId, orgId, allottedAssessorId, assessorId, appId;
    public String assessorsOrLabPersonnelPresent;
    public String capacityOrDesignation;
    public String typeOfAssessment;
    public String dateTime;
    public boolean isOffline;

    public NAF1AModel() {
    }

    /**
     * Sets only these five values; naf1Id and every id stay 0 and isOffline stays false.
     */
    public NAF1AModel(int sno, String assessorsOrLabPersonnelPresent,
                      String capacityOrDesignation, String typeOfAssessment, String dateTime) {
        this.sno = sno;
        this.assessorsOrLabPersonnelPresent = assessorsOrLabPersonnelPresent;
        this.capacityOrDesignation = capacityOrDesignation;
        this.typeOfAssessment = typeOfAssessment;
        this.dateTime = dateTime;
    }
}
