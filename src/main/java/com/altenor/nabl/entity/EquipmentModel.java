/*
 * Serializable, mutable record of one piece of laboratory equipment tied to an application,
 * organisation, assessor, assessment and lab location, carrying its make, range, calibration
 * history and assessor findings plus a list of attached photo files. Three argument constructors
 * each fill a different subset of fields in a different parameter order, and whatever a
 * constructor does not assign keeps 0 or null. photoList is the exception: it is initialised at
 * its declaration, so every instance starts with an empty list. Dates and flags are plain Strings,
 * so no format is checked here.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Silences the missing serialVersionUID warning; the computed UID changes when fields are added,
 * removed or retyped, so copies serialized before such a change then fail to read.
 */
@SuppressWarnings("serial")
public class EquipmentModel implements Serializable {


    public int id;
    public int labType;
    public int appId;
    public int orgId;
    public int assessorId;
    public int assessmentId;
    /**
     * A String even though most other ids here are ints; groupId and subGroupId are Strings in the
     * same way.
     */
    public String labLocationId;
    public int disciplineId;
    public String disciplineName;
    public String groupId;
    public String groupName;
    public String subGroupId;
    public String subGroupName;
    public String typeTest;
    public String typeOfTest;
    public String nameOfEquipment;
    public String uId;
    public String fieldParameter;
    public String model;
    public String makeCompany;
    public String yearOfMake;
    public String range;
    public String accuracy;
    /**
     * Calibration dates are free text that this class neither parses nor compares, so any due-date
     * check has to parse them first.
     */
    public String dateOfLastCalibration;
    public String calibrationDueOn;
    public String calibratedBy;
    public String calibrationAgency;
    public String traceability;
    public String insertDate;
    public int updatedById;
    public String updateDate;
    public String clientIp;
    public String serialNo;
    /**
     * A String rather than a boolean, and this class does not fix which values it may hold.
     */
    public String isDelete;

    public String assessorObservation;
    public String assessorRemark;

    /**
     * Every constructor, the empty one included, yields an empty list rather than null, and none
     * of them adds photos. Each FileModelNew element is written out along with this object, so it
     * has to stay Serializable for Java serialization of the equipment to succeed.
     */
    public List<FileModelNew> photoList = new ArrayList<>();

    public String equipmentType;
    public String equipmentDetail;
    public String receiptDate;
    public String major;

    public String standard;
    public String remark;
    public String overAllMeasuement;
    /**
     * Only the third constructor fills this; the other two fill calibrationAgency instead, so code
     * reading the agency depends on which constructor built the record.
     */
    public String calibrationAgencyName;

    /**
     * Leaves every field at 0 or null apart from the empty photoList, ready to be filled field by
     * field.
     */
    public EquipmentModel() {
    }

    /**
     * First full form: sets assessorObservation, assessorRemark, equipmentDetail and serialNo
     * along with the core details, but not subGroupId, subGroupName, fieldParameter, standard,
     * major, remark or calibrationAgencyName, which stay null.
     */
    public EquipmentModel(int id, int labType, int appId, int orgId, int assessorId,
                          int assessmentId, String labLocationId, int disciplineId,
                          String disciplineName, String groupId, String groupName,
                          String typeTest, String typeOfTest, String nameOfEquipment,
                          String uId, String model, String makeCompany, String yearOfMake,
                          String range, String accuracy, String dateOfLastCalibration,
                          String calibrationDueOn, String calibratedBy, String calibrationAgency,
                          String traceability, String insertDate, int updatedById,
                          String updateDate, String clientIp, String serialNo, String isDelete,
                          String assessorObservation, String assessorRemark, String equipmentType,
                          String equipmentDetail, String receiptDate, String overAllMeasuement) {
        this.id = id;
        this.labType = labType;
        this.appId = appId;
        this.orgId = orgId;
        this.assessorId = assessorId;
        this.assessmentId = assessmentId;
        this.labLocationId = labLocationId;
        this.disciplineId = disciplineId;
        this.disciplineName = disciplineName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.typeTest = typeTest;
        this.typeOfTest = typeOfTest;
        this.nameOfEquipment = nameOfEquipment;
        this.uId = uId;
        this.model = model;
        this.makeCompany = makeCompany;
        this.yearOfMake = yearOfMake;
        this.range = range;
        this.accuracy = accuracy;
        this.dateOfLastCalibration = dateOfLastCalibration;
        this.calibrationDueOn = calibrationDueOn;
        this.calibratedBy = calibratedBy;
        this.calibrationAgency = calibrationAgency;
        this.traceability = traceability;
        this.insertDate = insertDate;
        this.updatedById = updatedById;
        this.updateDate = updateDate;
        this.clientIp = clientIp;
        this.serialNo = serialNo;
        this.isDelete = isDelete;
        this.assessorObservation = assessorObservation;
        this.assessorRemark = assessorRemark;
        this.equipmentType = equipmentType;
        this.equipmentDetail = equipmentDetail;
        this.receiptDate = receiptDate;
        this.overAllMeasuement = overAllMeasuement;
    }

    /**
     * Second full form: equipmentType, standard and major come right after uId, and remark sits
     * between calibrationAgency and traceability, an order unlike the first constructor's. Since
     * nearly every parameter is a String, a call in the wrong order still compiles and stores
     * values in the wrong fields. assessorObservation, assessorRemark, equipmentDetail and
     * subGroupId are not assigned.
     */
    public EquipmentModel(int id, int labType, int appId, int orgId, int assessorId,
                          int assessmentId, String labLocationId, int disciplineId,
                          String disciplineName, String groupId, String groupName,
                          String typeTest, String typeOfTest, String nameOfEquipment,
                          String uId, String equipmentType, String standard, String major,
                          String model, String makeCompany, String yearOfMake,
                          String receiptDate, String range, String overAllMeasuement,
                          String dateOfLastCalibration, String calibrationDueOn, String calibratedBy,
                          String calibrationAgency, String remark, String traceability,
                          String insertDate, int updatedById, String updateDate,
                          String clientIp, String isDelete) {
        this.id = id;
        this.labType = labType;
        this.appId = appId;
        this.orgId = orgId;
        this.assessorId = assessorId;
        this.assessmentId = assessmentId;
        this.labLocationId = labLocationId;
        this.disciplineId = disciplineId;
        this.disciplineName = disciplineName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.typeTest = typeTest;
        this.typeOfTest = typeOfTest;
        this.nameOfEquipment = nameOfEquipment;
        this.uId = uId;
        this.fieldParameter = fieldParameter;
        this.equipmentType = equipmentType;
        this.standard = standard;
        this.major = major;
        this.model = model;
        this.makeCompany = makeCompany;
        this.yearOfMake = yearOfMake;
        this.receiptDate = receiptDate;
        this.range = range;
        this.overAllMeasuement = overAllMeasuement;
        this.accuracy = accuracy;
        this.dateOfLastCalibration = dateOfLastCalibration;
        this.calibrationDueOn = calibrationDueOn;
        this.calibratedBy = calibratedBy;
        this.calibrationAgency = calibrationAgency;
        this.remark = remark;
        this.traceability = traceability;
        this.insertDate = insertDate;
        this.updatedById = updatedById;
        this.updateDate = updateDate;
        this.clientIp = clientIp;
        this.serialNo = serialNo;
        this.isDelete = isDelete;
    }

    /**
     * Third form: the only one that sets subGroupId and calibrationAgencyName, with subGroupId
     * placed before groupId. labType, assessorId, assessmentId and disciplineId are not parameters
     * and stay 0, and disciplineName, groupName and typeTest stay null; for example, a record
     * built here reports assessmentId 0 until it is set directly.
     */
    public EquipmentModel(int id, int appId, int orgId, String labLocationId,
                          String subGroupId,String groupId, String typeOfTest,
                          String nameOfEquipment, String uId, String model, String makeCompany,
                          String yearOfMake, String receiptDate, String range,
                          String accuracy, String dateOfLastCalibration, String calibrationDueOn,
                          String calibratedBy, String calibrationAgencyName,
                          String traceability, String insertDate, int updatedById,
                          String updateDate, String clientIp, String serialNo, String isDelete) {
        this.id = id;
        this.appId = appId;
        this.orgId = orgId;
        this.labLocationId = labLocationId;
        this.subGroupId = subGroupId;
        this.groupId = groupId;
        this.typeOfTest = typeOfTest;
        this.nameOfEquipment = nameOfEquipment;
        this.uId = uId;
        this.model = model;
        this.makeCompany = makeCompany;
        this.yearOfMake = yearOfMake;
        this.receiptDate = receiptDate;
        this.range = range;
        this.accuracy = accuracy;
        this.dateOfLastCalibration = dateOfLastCalibration;
        this.calibrationDueOn = calibrationDueOn;
        this.calibratedBy = calibratedBy;
        this.calibrationAgencyName = calibrationAgencyName;
        this.traceability = traceability;
        this.insertDate = insertDate;
        this.updatedById = updatedById;
        this.updateDate = updateDate;
        this.clientIp = clientIp;
        this.serialNo = serialNo;
        this.isDelete = isDelete;
    }

}
