/*
 * Holds one staff member's record: int ids, location and employee type, name and designation,
 * qualifications, experience and training, contact details, signatory, discipline and group
 * fields, audit fields, a delete flag and an assessor observation/remark pair. Three positional
 * constructors each fill a different subset of fields. Which fields are set therefore depends on
 * the constructor the caller used, and the rest keep 0 or null. The class has no methods.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

/**
 * Every field is an int or String, so standard Java serialization covers the whole object.
 */
public class OrganizationModel implements Serializable {
    public int id;
    public int labType;
    public int appId;
    public int orgId;
    public int assessorId;
    public int assessmentId;
    /**
     * labLocationId, disciplineId and groupId are Strings while the other ids are ints, so they
     * compare as text: for example, "07" and "7" are not equal.
     */
    public String labLocationId;
    public String employeeType;
    public String name;
    public String designation;
    public String qualification;
    public String specialization;
    public String relevantExperience;
    public String relevantTraining;
    public String contactNo;
    public String faxNo;
    public String emailId;
    /**
     * isAuthorisedSignatory, done17025Training and isDelete are String flags, and nothing here
     * interprets them.
     */
    public String isAuthorisedSignatory;
    public String disciplineId;
    public String disciplineName;
    public String groupId;
    public String groupName;
    public String signatorySign;
    public String insertDate;
    public int createdById;
    public String updateDate;
    public int updatedById;
    public String clientIp;
    public String done17025Training;
    public String remark;
    public String done17025FileName;
    public String isDelete;
    public String recommendedOrNot;
    public String assessorObservation, assessorRemark;
    public String otherEmployeeTypeRemark;
    /**
     * Declared together on one line. The 36-parameter constructor sets none of these four, the
     * 29-parameter one sets only technicalTraining, and the 30-parameter one sets the other three.
     */
    public String trainingCertFile,typeOfEngagement,timing,technicalTraining;

    /**
     * Leaves ints at 0 and Strings null. It is needed because the explicit constructors remove the
     * implicit default one.
     */
    public OrganizationModel() {
    }

    /**
     * The widest constructor, with 36 parameters. It is the only one that sets labType,
     * assessorId, assessmentId, disciplineName, recommendedOrNot, the observation/remark pair and
     * otherEmployeeTypeRemark. It leaves trainingCertFile, typeOfEngagement, timing and
     * technicalTraining null.
     */
    public OrganizationModel(int id,
                             int labType,
                             int appId,
                             int orgId,
                             int assessorId,
                             int assessmentId,
                             String labLocationId,
                             String employeeType,
                             String name,
                             String designation,
                             String qualification,
                             String specialization,
                             String relevantExperience,
                             String relevantTraining,
                             String contactNo,
                             String faxNo,
                             String emailId,
                             String isAuthorisedSignatory,
                             String disciplineId,
                             String disciplineName,
                             String groupId,
                             String groupName,
                             String signatorySign,
                             String insertDate,
                             int createdById,
                             String updateDate,
                             int updatedById,
                             String clientIp,
                             String done17025Training,
                             String remark,
                             String done17025FileName,
                             String isDelete,
                             String recommendedOrNot,
                             String assessorObservation,
                             String assessorRemark,
                             String otherEmployeeTypeRemark) {
        // Each argument is stored as passed, with no null checks or validation.
        this.id = id;
        this.labType = labType;
        this.appId = appId;
        this.orgId = orgId;
        this.assessorId = assessorId;
        this.assessmentId = assessmentId;
        this.labLocationId = labLocationId;
        this.employeeType = employeeType;
        this.name = name;
        this.designation = designation;
        this.qualification = qualification;
        this.specialization = specialization;
        this.relevantExperience = relevantExperience;
        this.relevantTraining = relevantTraining;
        this.contactNo = contactNo;
        this.faxNo = faxNo;
        this.emailId = emailId;
        this.isAuthorisedSignatory = isAuthorisedSignatory;
        this.disciplineId = disciplineId;
        this.disciplineName = disciplineName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.signatorySign = signatorySign;
        this.insertDate = insertDate;
        this.createdById = createdById;
        this.updateDate = updateDate;
        this.updatedById = updatedById;
        this.clientIp = clientIp;
        this.done17025Training = done17025Training;
        this.remark = remark;
        this.done17025FileName = done17025FileName;
        this.isDelete = isDelete;
        this.recommendedOrNot = recommendedOrNot;
        this.assessorObservation = assessorObservation;
        this.assessorRemark = assessorRemark;
        this.otherEmployeeTypeRemark = otherEmployeeTypeRemark;
    }
    /**
     * A 29-parameter form in which technicalTraining sits between qualification and
     * specialization, and groupName follows groupId. It leaves labType, assessorId and
     * assessmentId at 0. It also leaves disciplineName, recommendedOrNot, the observation/remark
     * pair, otherEmployeeTypeRemark, trainingCertFile, typeOfEngagement and timing null.
     */
    public OrganizationModel(int id, int appId, int orgId, String labLocationId, String employeeType, String name,
                             String designation, String qualification, String technicalTraining, String specialization,
                             String relevantExperience, String relevantTraining, String contactNo, String faxNo, String emailId,
                             String isAuthorisedSignatory, String disciplineId, String groupId,
                             String groupName, String signatorySign, String insertDate, int createdById,
                             String updateDate, int updatedById, String clientIp, String done17025Training, String remark, String done17025FileName,
                             String isDelete) {
        this.id = id;
        this.appId = appId;
        this.orgId = orgId;
        this.labLocationId = labLocationId;
        this.employeeType = employeeType;
        this.name = name;
        this.designation = designation;
        this.qualification = qualification;
        // This is the only constructor that sets technicalTraining.
        this.technicalTraining = technicalTraining;
        this.specialization = specialization;
        this.relevantExperience = relevantExperience;
        this.relevantTraining = relevantTraining;
        this.contactNo = contactNo;
        this.faxNo = faxNo;
        this.emailId = emailId;
        this.isAuthorisedSignatory = isAuthorisedSignatory;
        this.disciplineId = disciplineId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.signatorySign = signatorySign;
        this.insertDate = insertDate;
        this.createdById = createdById;
        this.updateDate = updateDate;
        this.updatedById = updatedById;
        this.clientIp = clientIp;
        this.done17025Training = done17025Training;
        this.remark = remark;
        this.done17025FileName = done17025FileName;
        this.isDelete = isDelete;
    }

    /**
     * A 30-parameter form with no technicalTraining or groupName; trainingCertFile,
     * typeOfEngagement and timing come between done17025FileName and isDelete. The compiler tells
     * it apart from the 29-parameter form by argument count and by where the later int parameters
     * fall. A caller needing both groupName and trainingCertFile must assign one of them after
     * construction.
     */
    public OrganizationModel(int id, int appId,
                             int orgId,
                             String labLocationId,
                             String employeeType,
                             String name,
                             String designation,
                             String qualification,
                             String specialization,
                             String relevantExperience,
                             String relevantTraining,
                             String contactNo,
                             String faxNo,
                             String emailId,
                             String isAuthorisedSignatory,
                             String disciplineId,
                             String groupId,
                             String signatorySign,
                             String insertDate,
                             int createdById,
                             String updateDate,
                             int updatedById,
                             String clientIp,
                             String done17025Training,
                             String remark,
                             String done17025FileName, String trainingCertFile, String typeOfEngagement, String timing, String isDelete) {
        this.id = id;
        this.appId = appId;
        this.orgId = orgId;
        this.labLocationId = labLocationId;
        this.employeeType = employeeType;
        this.name = name;
        this.designation = designation;
        this.qualification = qualification;
        this.specialization = specialization;
        this.relevantExperience = relevantExperience;
        this.relevantTraining = relevantTraining;
        this.contactNo = contactNo;
        this.faxNo = faxNo;
        this.emailId = emailId;
        this.isAuthorisedSignatory = isAuthorisedSignatory;
        this.disciplineId = disciplineId;
        this.groupId = groupId;
        this.signatorySign = signatorySign;
        this.insertDate = insertDate;
        this.createdById = createdById;
        this.updateDate = updateDate;
        this.updatedById = updatedById;
        this.clientIp = clientIp;
        this.done17025Training = done17025Training;
        this.remark = remark;
        this.done17025FileName = done17025FileName;
        // This is the only constructor that assigns trainingCertFile, typeOfEngagement and timing.
        this.trainingCertFile = trainingCertFile;
        this.typeOfEngagement = typeOfEngagement;
        this.timing = timing;
        this.isDelete = isDelete;

    }
}
