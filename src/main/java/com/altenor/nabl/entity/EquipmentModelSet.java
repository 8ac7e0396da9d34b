/*
 * Flat, mutable equipment record keyed by application, organisation, assessment and source id,
 * whose field names differ from EquipmentModel's (make, UID, nameEquipment), so a copy that
 * matches fields by name would miss them.
 */
package com.altenor.nabl.entity;

public class EquipmentModelSet {

    public int LabTypeId;
    public int appId;
    public int orgId;
    public String LocationName;
    public int disciplineId;
    public String discipline;
    public String groupId;
    public String groupName;
    public String SubGroupId;
    public String SubGroupName;
    public String typeTest;
    public String typeOfTest;
    public String nameEquipment;
    public String UID;
    public String serialNo;
    public String model;
    public String make;
    public String yearOfMake;
    /**
     * Range and accuracy share one String here, where EquipmentModel keeps them in two fields.
     */
    public String rangeAndAccuracy;
    public String calibrarionDate;
    public String calibrationDue;
    public String calibratedBy;
    public String CalibrationByDetails;
    public int insertBy;
    public int Sourceid;
    public int assessmentId;

    public String assessorObservation;
    public String assessorRemark;

    public String typeOfEquip;
    public String equipDetail;
    public String receiptDate;
    public String OverallMeasurement;

}
