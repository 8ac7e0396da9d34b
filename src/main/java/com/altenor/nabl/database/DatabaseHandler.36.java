package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.PTPRMPEquipmentModel;
import com.altenor.nabl.entity.PTPRMPOrganizationModel;
import com.altenor.nabl.entity.PTPRMPOrganizationModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage operations for PTP organizations and PTP equipment: inserting, reading, updating,
 * deleting and existence checks against the SQLite tables.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    //    insert ptp org
    // Adding new ptp organization
    public long addPTPOrganization(PTPRMPOrganizationModel ptpOrgModel) {
        // The Id comes from the model and is not generated here, so the row key is whatever the
        // caller supplies. insert returns the new row ID, or -1 when the row cannot be inserted,
        // rather than throwing.
        SQLiteDatabase db = this.getWritableDatabase();

        // These column names must match the ones the read methods look up with getColumnIndex. A
        // renamed column here will not be found when the row is read back.
        ContentValues values = new ContentValues();
        values.put("Id", ptpOrgModel.id);
        values.put("LabType", ptpOrgModel.labType);
        values.put("AppId",ptpOrgModel.appId);
        values.put("OrgId",ptpOrgModel.orgId);
        values.put("AssessorId",ptpOrgModel.assessorId);
        values.put("AssessmentId",ptpOrgModel.assessmentId);
        values.put("LabLocationId",ptpOrgModel.labLocationId);
        values.put("EmployeeType",ptpOrgModel.employeeType);
        values.put("Name",ptpOrgModel.name);
        values.put("Designation",ptpOrgModel.designation);
        values.put("Qualification",ptpOrgModel.qualification);
        values.put("Specialization",ptpOrgModel.specialization);
        values.put("RelevantExperience",ptpOrgModel.relevantExperience);
        values.put("RelevantTraining",ptpOrgModel.relevantTraining);
        values.put("ContactNo",ptpOrgModel.contactNo);
        values.put("FaxNo",ptpOrgModel.faxNo);
        values.put("EmailId",ptpOrgModel.emailId);
        values.put("IsAuthorisedSignatory",ptpOrgModel.isAuthorisedSignatory);
        values.put("DisciplineId",ptpOrgModel.disciplineId);
        values.put("DisciplineName",ptpOrgModel.disciplineName);
        values.put("GroupId",ptpOrgModel.groupId);
        values.put("GroupName",ptpOrgModel.groupName);
        values.put("SignatorySign",ptpOrgModel.signatorySign);
        values.put("InsertDate",ptpOrgModel.insertDate);
        values.put("CreatedById",ptpOrgModel.createdById);
        values.put("UpdateDate",ptpOrgModel.updateDate);
        values.put("UpdatedById",ptpOrgModel.updatedById);
        values.put("ClientIp",ptpOrgModel.clientIp);
        values.put("Done17025Training",ptpOrgModel.done17025Training);
        values.put("Remark",ptpOrgModel.remark);
        values.put("Done17025FileName",ptpOrgModel.done17025FileName);
        values.put("IsDelete",ptpOrgModel.isDelete);
        values.put("RecommendedOrNot",ptpOrgModel.recommendedOrNot);
        values.put("AssessorObservation",ptpOrgModel.assessorObservation);
        values.put("AssessorRemark",ptpOrgModel.assessorRemark);
        // The Java field otherEmployeeTypeRemark maps to the column OthersEmployeeTypeRemarks, so
        // the names differ.
        values.put("OthersEmployeeTypeRemarks",ptpOrgModel.otherEmployeeTypeRemark);
        // The two employee counts and the role text live in PTP_-prefixed columns, unlike the
        // other fields.
        values.put("PTP_no_of_emp_org",ptpOrgModel.noOfEmpOrganization);
        values.put("PTP_no_of_emp_involved",ptpOrgModel.noOfEmpInvolved);
        values.put("PTP_RoleAndResponsibility",ptpOrgModel.roleAndResponsibility);

        // Inserting Row
        long id = db.insert("OrganizationPTP", null, values);
        return id;
    }

    /**
     * This never returns null. If no row matches, the new model keeps its default field values. If
     * several rows match, each row overwrites the same object, so the last row read wins.
     */
    public PTPRMPOrganizationModel getPTPOrganization(int assessorId, int id) {

        PTPRMPOrganizationModel ptpOrgModel = new PTPRMPOrganizationModel();

        // Both ids are ints, so the concatenated text can only hold numeric literals.
        String queryString = "SELECT  * FROM OrganizationPTP WHERE AssessorId = " + assessorId +
                " AND Id = " + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(queryString, null);
            // An empty result makes moveToFirst return false, so the model is returned unfilled.
            if (cursor.moveToFirst()) {
                do {
                    ptpOrgModel.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    ptpOrgModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    ptpOrgModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    ptpOrgModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    ptpOrgModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    ptpOrgModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    ptpOrgModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    ptpOrgModel.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    ptpOrgModel.name = cursor.getString(cursor.getColumnIndex("Name"));
                    ptpOrgModel.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    ptpOrgModel.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    ptpOrgModel.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    ptpOrgModel.relevantExperience = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    ptpOrgModel.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    ptpOrgModel.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    ptpOrgModel.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    ptpOrgModel.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    ptpOrgModel.isAuthorisedSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
                    ptpOrgModel.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    ptpOrgModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    ptpOrgModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    ptpOrgModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    ptpOrgModel.signatorySign = cursor.getString(cursor.getColumnIndex("SignatorySign"));
                    ptpOrgModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    ptpOrgModel.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    ptpOrgModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    ptpOrgModel.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    ptpOrgModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    ptpOrgModel.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    ptpOrgModel.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                    ptpOrgModel.done17025FileName = cursor.getString(cursor.getColumnIndex("Done17025FileName"));
                    ptpOrgModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    ptpOrgModel.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    ptpOrgModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    ptpOrgModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    ptpOrgModel.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));
                    ptpOrgModel.noOfEmpOrganization = cursor.getString(cursor.getColumnIndex("PTP_no_of_emp_org"));
                    ptpOrgModel.noOfEmpInvolved = cursor.getString(cursor.getColumnIndex("PTP_no_of_emp_involved"));
                    ptpOrgModel.roleAndResponsibility = cursor.getString(cursor.getColumnIndex("PTP_RoleAndResponsibility"));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            // This finally block closes the cursor when rawQuery succeeded but reading a column
            // threw partway through the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
        // return ptp organization
        return ptpOrgModel;
    }

    // Getting all ptp organizations of an assessor, optionally for one lab location
    public List<PTPRMPOrganizationModel> getAllPTPOrganizations(int assessorId, String labLocId) {
        // A null or empty labLocId means no location filter, so every row of the assessor is
        // returned. The list is empty, never null, when nothing matches.
        List<PTPRMPOrganizationModel> ptpOrgList = new ArrayList<>();
        // Select All Query
        String selectQuery;
        String[] selectionArgs = null;

        if (TextUtils.isEmpty(labLocId))
            selectQuery = "SELECT  * FROM OrganizationPTP WHERE AssessorId = " + assessorId;
        else {
            // The location is bound as a ? parameter, so any text is compared as a plain value.
            // assessorId is an int, so concatenating it can only produce a number.
            selectQuery = "SELECT  * FROM OrganizationPTP WHERE AssessorId = " + assessorId +
                    " AND LabLocationId = ?";
            selectionArgs = new String[]{labLocId};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(selectQuery, selectionArgs);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // A fresh model is created for each row so that list entries do not share
                    // state.
                    PTPRMPOrganizationModel ptpOrgModel = new PTPRMPOrganizationModel();
                    ptpOrgModel.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    ptpOrgModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    ptpOrgModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    ptpOrgModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    ptpOrgModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    ptpOrgModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    ptpOrgModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    ptpOrgModel.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    ptpOrgModel.name = cursor.getString(cursor.getColumnIndex("Name"));
                    ptpOrgModel.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    ptpOrgModel.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    ptpOrgModel.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    ptpOrgModel.relevantExperience = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    ptpOrgModel.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    ptpOrgModel.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    ptpOrgModel.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    ptpOrgModel.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    ptpOrgModel.isAuthorisedSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
                    ptpOrgModel.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    ptpOrgModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    ptpOrgModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    ptpOrgModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    ptpOrgModel.signatorySign = cursor.getString(cursor.getColumnIndex("SignatorySign"));
                    ptpOrgModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    ptpOrgModel.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    ptpOrgModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    ptpOrgModel.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    ptpOrgModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    ptpOrgModel.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    ptpOrgModel.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                    ptpOrgModel.done17025FileName = cursor.getString(cursor.getColumnIndex("Done17025FileName"));
                    ptpOrgModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    ptpOrgModel.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    ptpOrgModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    ptpOrgModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    ptpOrgModel.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));
                    ptpOrgModel.noOfEmpOrganization = cursor.getString(cursor.getColumnIndex("PTP_no_of_emp_org"));
                    ptpOrgModel.noOfEmpInvolved = cursor.getString(cursor.getColumnIndex("PTP_no_of_emp_involved"));
                    ptpOrgModel.roleAndResponsibility = cursor.getString(cursor.getColumnIndex("PTP_RoleAndResponsibility"));
                    // Adding ptp organization to list
                    ptpOrgList.add(ptpOrgModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // return ptp organization list
        return ptpOrgList;
    }

    // Getting all ptp organizations of an assessor in upload form
    public List<PTPRMPOrganizationModelSet> getAllPTPOrganizationsSet(Integer assessorId, boolean showLimit) {
        // A null assessorId turns the query into "AssessorId = null", which matches no row in SQL,
        // so the result is an empty list rather than an error.
        List<PTPRMPOrganizationModelSet> ptpOrgList = new ArrayList<>();
        // Select All Query
        String selectQuery;
        SQLiteDatabase db;

        // LIMIT 1000 has no ORDER BY, so when an assessor has more rows, SQLite does not define
        // which 1000 come back.
        if (showLimit) {
            selectQuery = "SELECT  * FROM OrganizationPTP WHERE AssessorId = " + assessorId +
                    " LIMIT 1000";
        } else
            selectQuery = "SELECT  * FROM OrganizationPTP WHERE AssessorId = " + assessorId;

        db = this.getWritableDatabase();
        Cursor cursor = null;


        try {
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    PTPRMPOrganizationModelSet ptpOrgModel = new PTPRMPOrganizationModelSet();
                    // The upload form uses its own field names: Id becomes Sourceid, LabType
                    // becomes LabTypeId and LabLocationId becomes LocationName. AssessorId,
                    // InsertDate, CreatedById, UpdateDate, UpdatedById, ClientIp,
                    // Done17025FileName, IsDelete and both employee counts are not copied into it.
                    ptpOrgModel.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                    ptpOrgModel.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    ptpOrgModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    ptpOrgModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    ptpOrgModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    ptpOrgModel.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    ptpOrgModel.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    ptpOrgModel.empName = cursor.getString(cursor.getColumnIndex("Name"));
                    ptpOrgModel.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    ptpOrgModel.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    ptpOrgModel.specilization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    ptpOrgModel.relevantExp = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    ptpOrgModel.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    ptpOrgModel.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    ptpOrgModel.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    ptpOrgModel.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    ptpOrgModel.isSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
                    ptpOrgModel.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    ptpOrgModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    ptpOrgModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    ptpOrgModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    ptpOrgModel.signaotyFile = cursor.getString(cursor.getColumnIndex("SignatorySign"));
                    ptpOrgModel.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    ptpOrgModel.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    ptpOrgModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    ptpOrgModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    ptpOrgModel.Responsibility = cursor.getString(cursor.getColumnIndex("PTP_RoleAndResponsibility"));
                    // Remark goes into Empremarks while OthersEmployeeTypeRemarks goes into
                    // remarks. The two remark fields are easy to swap by mistake.
                    ptpOrgModel.Empremarks = cursor.getString(cursor.getColumnIndex("Remark"));
                    ptpOrgModel.remarks = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));

                    // Adding ptp organization to list
                    ptpOrgList.add(ptpOrgModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // return ptp organization list
        return ptpOrgList;
    }

    // Getting the distinct lab locations of an assessor's ptp organizations
    public List<String> getPTPOrgLocations(int assessorId) {
        // DISTINCT collapses repeats, so a location appears once however many rows use it. Rows
        // with a NULL LabLocationId add a single null entry. Without ORDER BY the order of the
        // list is not defined.
        List<String> locList = new ArrayList<>();

        String query = " Select distinct LabLocationId From OrganizationPTP Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                locList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return locList;
    }

    // Updating single ptp organization
    public int updatePTPOrganization(PTPRMPOrganizationModel ptpOrgModel) {
        // Returns the number of rows changed. 0 means no row has both this Id and this AssessorId,
        // and in that case nothing is inserted.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Id and AssessorId are written too, but the WHERE clause matches on these same two
        // values, so they stay as they were.
        values.put("Id", ptpOrgModel.id);
        values.put("LabType", ptpOrgModel.labType);
        values.put("AppId",ptpOrgModel.appId);
        values.put("OrgId",ptpOrgModel.orgId);
        values.put("AssessorId",ptpOrgModel.assessorId);
        values.put("AssessmentId",ptpOrgModel.assessmentId);
        values.put("LabLocationId",ptpOrgModel.labLocationId);
        values.put("EmployeeType",ptpOrgModel.employeeType);
        values.put("Name",ptpOrgModel.name);
        values.put("Designation",ptpOrgModel.designation);
        values.put("Qualification",ptpOrgModel.qualification);
        values.put("Specialization",ptpOrgModel.specialization);
        values.put("RelevantExperience",ptpOrgModel.relevantExperience);
        values.put("RelevantTraining",ptpOrgModel.relevantTraining);
        values.put("ContactNo",ptpOrgModel.contactNo);
        values.put("FaxNo",ptpOrgModel.faxNo);
        values.put("EmailId",ptpOrgModel.emailId);
        values.put("IsAuthorisedSignatory",ptpOrgModel.isAuthorisedSignatory);
        values.put("DisciplineId",ptpOrgModel.disciplineId);
        // DisciplineName is not part of this update set, so an update keeps whatever discipline
        // name was stored at insert time.
        values.put("GroupId",ptpOrgModel.groupId);
        values.put("GroupName",ptpOrgModel.groupName);
        values.put("SignatorySign",ptpOrgModel.signatorySign);
        values.put("InsertDate",ptpOrgModel.insertDate);
        values.put("CreatedById",ptpOrgModel.createdById);
        values.put("UpdateDate",ptpOrgModel.updateDate);
        values.put("UpdatedById",ptpOrgModel.updatedById);
        values.put("ClientIp",ptpOrgModel.clientIp);
        values.put("Done17025Training",ptpOrgModel.done17025Training);
        values.put("Remark",ptpOrgModel.remark);
        values.put("Done17025FileName",ptpOrgModel.done17025FileName);
        values.put("IsDelete",ptpOrgModel.isDelete);
        values.put("RecommendedOrNot",ptpOrgModel.recommendedOrNot);
        values.put("AssessorObservation",ptpOrgModel.assessorObservation);
        values.put("AssessorRemark",ptpOrgModel.assessorRemark);
        values.put("OthersEmployeeTypeRemarks",ptpOrgModel.otherEmployeeTypeRemark);
        values.put("PTP_no_of_emp_org",ptpOrgModel.noOfEmpOrganization);
        values.put("PTP_no_of_emp_involved",ptpOrgModel.noOfEmpInvolved);
        values.put("PTP_RoleAndResponsibility",ptpOrgModel.roleAndResponsibility);

        // updating row
        return db.update("OrganizationPTP", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(ptpOrgModel.id), String.valueOf(ptpOrgModel.assessorId)});
    }

    // Deleting all ptp organizations of an assessor
    public void deletePTPOrganization(Integer assessorId) {
        // Removes every organization row of the assessor. If there are none, this does nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("OrganizationPTP", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    // Deleting single ptp organization
    public void deletePTPOrganization(Integer assessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is concatenated into the clause while assessorId is bound as a parameter. A null
        // id makes the text "Id = null", which matches no row in SQL, so nothing is deleted.
        db.delete("OrganizationPTP", "AssessorId = ? AND Id = " + id,
                new String[]{String.valueOf(assessorId)});

    }

    //    insert ptp equipment
    // Check if equipment exist
    public boolean isPTPEquipmentExists(int assessorId, int id) {

        // Only the row count is needed, so a readable handle is enough.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String selectQuery;

        try {
            // Both values are ints, so the query text only ever holds numbers.
            selectQuery = "SELECT  *  FROM EquipmentPTP WHERE AssessorId = " + assessorId +
                    " and Id = " + id + ";";

            cursor = db.rawQuery(selectQuery, null);

            // Any matching row counts as existing. Returning from inside the try still runs the
            // finally block, which closes the cursor.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    // Adding new ptp equipment
    public long addPTPEquipment(PTPRMPEquipmentModel ptpEquipModel) {
        // As with organizations, the Id comes from the model, and -1 is returned when the row
        // cannot be inserted. isPTPEquipmentExists checks the same AssessorId and Id pair.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", ptpEquipModel.id);
        values.put("LabType",ptpEquipModel.labType);
        values.put("AppId",ptpEquipModel.appId);
        values.put("OrgId",ptpEquipModel.orgId);
        values.put("AssessorId",ptpEquipModel.assessorId);
        values.put("AssessmentId",ptpEquipModel.assessmentId);
        values.put("LabLocationId",ptpEquipModel.labLocationId);
        values.put("DisciplineId",ptpEquipModel.disciplineId);
        values.put("DisciplineName",ptpEquipModel.disciplineName);
        values.put("GroupId",ptpEquipModel.groupId);
        values.put("GroupName",ptpEquipModel.groupName);
        values.put("TypeTest",ptpEquipModel.typeTest);
        values.put("TypeOfTest",ptpEquipModel.typeOfTest);
        values.put("NameOfEquipment",ptpEquipModel.nameOfEquipment);
        values.put("UId",ptpEquipModel.uId);
        values.put("MODEL",ptpEquipModel.model);
        values.put("MakeCompany",ptpEquipModel.makeCompany);
        values.put("YearOfMake",ptpEquipModel.yearOfMake);
        values.put("Range",ptpEquipModel.range);
        values.put("Accuracy",ptpEquipModel.accuracy);
        values.put("DateOfLastCalibration",ptpEquipModel.dateOfLastCalibration);
        values.put("CalibrationDueOn",ptpEquipModel.calibrationDueOn);
        values.put("CalibratedBy",ptpEquipModel.calibratedBy);
        values.put("CalibrationAgency",ptpEquipModel.calibrationAgency);
        values.put("Traceability",ptpEquipModel.traceability);
        values.put("InsertDate",ptpEquipModel.insertDate);
        values.put("UpdatedById",ptpEquipModel.updatedById);
        values.put("UpdateDate",ptpEquipModel.updateDate);
        values.put("ClientIp",ptpEquipModel.clientIp);
        values.put("SerialNo",ptpEquipModel.serialNo);
        values.put("IsDelete",ptpEquipModel.isDelete);
        values.put("AssessorObservation",ptpEquipModel.assessorObservation);
        values.put("AssessorRemark",ptpEquipModel.assessorRemark);
        // receiptDateAndPlaced is stored in the PTP_Receipt_Date_And_Placed column.
        values.put("PTP_Receipt_Date_And_Placed",ptpEquipModel.receiptDateAndPlaced);

        // Inserting Row
        long id = db.insert("EquipmentPTP", null, values);
        return id;
    }
}
