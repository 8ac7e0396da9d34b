package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.OrganizationModelSet;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store for one assessor's Organization153, ScopeOfAccreditation153 and Equipment153 rows.
 * Every query, update and delete filters on AssessorId, so rows saved under one assessor are never
 * read or changed through another assessor's id. Column names are spelled out by hand in each
 * method and must match the table exactly.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Rewrites every column of the scope row that matches both the model's Id and its AssessorId.
     * It returns how many rows changed. Zero means no row had that Id for that assessor, and
     * nothing is inserted in that case. Id is also written into the values, but it equals the
     * value in the WHERE clause, so the row keeps its key.
     */
    public int update153Scope(ScopeOfAccreditationModel scope) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Every field is written, including nulls, so a model filled only in part blanks the
        // columns it leaves unset.
        values.put("Id", scope.id);
        values.put("LabType", scope.labType);
        values.put("AppId", scope.appId);
        values.put("OrgId", scope.orgId);
        values.put("AssessorId", scope.assessorId);
        values.put("AssessmentId", scope.assessmentId);
        values.put("LabLocationId", scope.labLocationId);
        values.put("DisciplineId", scope.disciplineId);
        values.put("DisciplineName", scope.disciplineName);
        values.put("GroupId", scope.groupId);
        values.put("GroupName", scope.groupName);
        values.put("SubGroupId", scope.subGroupId);
        values.put("SubGroupName", scope.subGroupName);
        values.put("GroupTested", scope.groupTested);
        values.put("TypeOfTest", scope.typeOfTest);
        values.put("ScopeStandard", scope.scopeStandard);
        values.put("ScopeYear", scope.scopeYear);
        values.put("RangeType", scope.rangeType);
        values.put("RangeRemark", scope.rangeRemark);
        values.put("RangeLL", scope.rangeLL);
        values.put("RangeLLUnit", scope.rangeLLUnit);
        values.put("RangeUL", scope.rangeUL);
        values.put("RangeULUnit", scope.rangeULUnit);
        values.put("MU", scope.mu);
        values.put("MV", scope.mv);
        values.put("InsertDate", scope.insertDate);
        values.put("UpdateDate", scope.updateDate);
        values.put("CreatedById", scope.createdById);
        values.put("UpdatedById", scope.updatedById);
        values.put("ClientIp", scope.clientIp);
        values.put("IsDelete", scope.isDelete);
        values.put("TestPerformedAt", scope.testPerformedAt);
        values.put("MUUnit", scope.muUnit);
        values.put("MVUnit", scope.mvUnit);
        values.put("isTestWitness", scope.isTestWitness);
        values.put("AssessorObservation", scope.assessorObservation);
        values.put("AssessorRemark", scope.assessorRemark);


        // updating row
        return db.update("ScopeOfAccreditation153", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(scope.id), String.valueOf(scope.assessorId)});
    }

    /**
     * Removes all scope rows for the assessor at once. A table with no matching rows is left
     * unchanged.
     */
    public void delete153Scope(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ScopeOfAccreditation153", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});

    }

    /**
     * Removes the single scope row with this Id, and only when it belongs to the given assessor.
     */
    public void delete153Scope(Integer assessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ScopeOfAccreditation153", "AssessorId = ? AND Id = " + id,
                new String[]{String.valueOf(assessorId)});

    }

    /**
     * True when at least one Organization153 row has this AssessorId and Id.
     */
    public boolean is153OrganizationExists(int assessorId, int id) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String countQuery = "SELECT  *  FROM Organization153 WHERE AssessorId = " + assessorId
                    + " and Id = " + id + ";";

            cursor = db.rawQuery(countQuery, null);
            // Only the row count matters here. The columns of the matching row are never read.
            if (cursor != null && cursor.getCount() > 0) {
                // The finally block below still closes the cursor on this early return.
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

    /**
     * Inserts a new Organization153 row carrying the caller's Id. SQLiteDatabase.insert returns
     * the new row id, or -1 when the insert fails.
     */
    public long add153Organization(OrganizationModel organization) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put("Id", organization.id);
        values.put("LabType", organization.labType);
        values.put("AppId", organization.appId);
        values.put("OrgId", organization.orgId);
        values.put("AssessorId", organization.assessorId);
        values.put("AssessmentId", organization.assessmentId);
        values.put("LabLocationId", organization.labLocationId);
        values.put("EmployeeType", organization.employeeType);
        values.put("Name", organization.name);
        values.put("Designation", organization.designation);
        values.put("Qualification", organization.qualification);
        values.put("Specialization", organization.specialization);
        values.put("RelevantExperience", organization.relevantExperience);
        values.put("RelevantTraining", organization.relevantTraining);
        values.put("ContactNo", organization.contactNo);
        values.put("FaxNo", organization.faxNo);
        values.put("EmailId", organization.emailId);
        values.put("Done17025Training", organization.done17025Training);
        values.put("Done17025FileName", organization.done17025FileName);
        values.put("IsAuthorisedSignatory", organization.isAuthorisedSignatory);
        values.put("DisciplineId", organization.disciplineId);
        values.put("DisciplineName", organization.disciplineName);
        values.put("GroupId", organization.groupId);
        values.put("GroupName", organization.groupName);
        values.put("SignatorySign",organization.signatorySign);
        values.put("Remark", organization.remark);
        values.put("InsertDate", organization.insertDate);
        values.put("CreatedById", organization.createdById);
        values.put("UpdateDate", organization.updateDate);
        values.put("UpdatedById", organization.updatedById);
        values.put("ClientIp", organization.clientIp);
        values.put("TypeOfEngagement", organization.typeOfEngagement);
        values.put("Timing", organization.timing);
        values.put("IsDelete", organization.isDelete);
        values.put("RecommendedOrNot", organization.recommendedOrNot);
        values.put("AssessorObservation", organization.assessorObservation);
        values.put("AssessorRemark", organization.assessorRemark);
        values.put("OthersEmployeeTypeRemarks",organization.otherEmployeeTypeRemark);
        // ContentValues holds one value per key, so a repeated put leaves a single column value.
        values.put("TypeOfEngagement", organization.typeOfEngagement);
        values.put("Timing", organization.timing);
        // Inserting Row
        return db.insert("Organization153", null, values);
    }

    /**
     * Returns a blank OrganizationModel, not null, when no row matches. Callers cannot tell "not
     * found" from an empty record without checking the fields. If several rows match, each one
     * overwrites the same object and the last row read wins.
     */
    public OrganizationModel getMedicalOrganization(int assessorId, int id) {
        OrganizationModel organization = new OrganizationModel();
        String selectQuery = "SELECT  * FROM Organization153 WHERE AssessorId = " + assessorId + " AND Id = " + id;
        // The read goes through the writable handle, so it opens the same connection the insert
        // and update methods use.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndex returns -1 for a name the table lacks, and the getter then
                    // fails. Each name below must stay in step with the column list written by
                    // add153Organization.
                    organization.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    organization.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    organization.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    organization.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    organization.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    organization.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    // LabLocationId is read as text, matching the text filter in
                    // getAllMedicalOrganizations.
                    organization.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    organization.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    organization.name = cursor.getString(cursor.getColumnIndex("Name"));
                    organization.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    organization.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    organization.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    organization.relevantExperience = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    organization.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    organization.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    organization.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    organization.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    organization.isAuthorisedSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
                    organization.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    organization.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    organization.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    organization.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    organization.signatorySign = cursor.getString(cursor.getColumnIndex("SignatorySign"));
                    organization.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    organization.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    organization.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    organization.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    organization.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    organization.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    organization.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                    organization.done17025FileName = cursor.getString(cursor.getColumnIndex("Done17025FileName"));
                    organization.typeOfEngagement = cursor.getString(cursor.getColumnIndex("TypeOfEngagement"));
                    organization.timing = cursor.getColumnName(cursor.getColumnIndex("Timing"));
                    organization.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    organization.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    organization.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    organization.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    organization.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));
                    organization.typeOfEngagement = cursor.getString(cursor.getColumnIndex("TypeOfEngagement"));
                    // Timing and TypeOfEngagement are assigned more than once in this block. The
                    // last assignment is the value the model carries.
                    organization.timing = cursor.getString(cursor.getColumnIndex("Timing"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return organization;
    }

    /**
     * Lists the assessor's organization rows, one new model per row. The list is empty, not null,
     * when nothing matches.
     */
    public List<OrganizationModel> getAllMedicalOrganizations(int assessorId, String labLocationId) {
        List<OrganizationModel> organizationList = new ArrayList<>();
        // A null or empty labLocationId means no location filter, so every row of the assessor is
        // returned.
        boolean allLocations = TextUtils.isEmpty(labLocationId);
        String selectQuery = allLocations ? "SELECT  * FROM Organization153 WHERE AssessorId = " + assessorId
                : "SELECT  * FROM Organization153 WHERE AssessorId = " + assessorId + " AND LabLocationId = ?";
        // The location text is passed as a bound argument rather than joined into the SQL.
        // rawQuery takes null when the query has no placeholders.
        String[] selectionArgs = allLocations ? null : new String[]{labLocationId};
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    OrganizationModel organization = new OrganizationModel();
                    organization.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    organization.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    organization.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    organization.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    organization.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    organization.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    organization.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    organization.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    organization.name = cursor.getString(cursor.getColumnIndex("Name"));
                    organization.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    organization.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    organization.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    organization.relevantExperience = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    organization.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    organization.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    organization.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    organization.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    organization.isAuthorisedSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
                    organization.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    organization.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    organization.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    organization.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    organization.signatorySign = cursor.getString(cursor.getColumnIndex("SignatorySign"));
                    organization.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    organization.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    organization.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    organization.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    organization.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    organization.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    organization.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                    organization.done17025FileName = cursor.getString(cursor.getColumnIndex("Done17025FileName"));
                    organization.typeOfEngagement = cursor.getString(cursor.getColumnIndex("TypeOfEngagement"));
                    organization.timing = cursor.getColumnName(cursor.getColumnIndex("Timing"));
                    organization.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    organization.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    organization.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    organization.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    organization.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));
                    organization.typeOfEngagement = cursor.getString(cursor.getColumnIndex("TypeOfEngagement"));
                    // The Timing value read here replaces the one set a few lines above.
                    organization.timing = cursor.getString(cursor.getColumnIndex("Timing"));
                    organizationList.add(organization);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return organizationList;
    }

    /**
     * Returns each distinct LabLocationId stored for the assessor. These are the values that
     * getAllMedicalOrganizations accepts as a location filter. A row whose LabLocationId is NULL
     * adds one null entry to the list.
     */
    public List<String> getMedicalOrganizationLocations(int assessorId) {
        List<String> locationList = new ArrayList<>();
        // DISTINCT keeps a location from appearing once per employee row.
        String selectQuery = " Select distinct LabLocationId From Organization153 Where AssessorId = " + assessorId;
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                locationList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return locationList;
    }

    /**
     * Builds OrganizationModelSet objects from the assessor's organization rows. Only the columns
     * copied below are carried over. AssessorId, the dates, the creator and updater ids, ClientIp,
     * IsDelete and Done17025FileName are left unset.
     */
    public List<OrganizationModelSet> getAllMedicalOrganizationsSet(Integer assessorId, boolean limitRows) {
        List<OrganizationModelSet> organizationSetList = new ArrayList<>();
        // With limitRows the result stops at 1000 rows. There is no ORDER BY, so which 1000 rows
        // are kept follows SQLite's scan order. For example, 1500 stored rows give a list of 1000.
        String selectQuery = limitRows ? "SELECT  * FROM Organization153 WHERE AssessorId = " + assessorId + " LIMIT 1000"
                : "SELECT  * FROM Organization153 WHERE AssessorId = " + assessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    OrganizationModelSet organizationSet = new OrganizationModelSet();
                    // The stored Id goes into Sourceid, and LabType goes into LabTypeId.
                    organizationSet.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                    organizationSet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    organizationSet.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    organizationSet.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    organizationSet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    // LocationName receives the raw LabLocationId text, not a looked-up name.
                    organizationSet.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    organizationSet.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    organizationSet.empName = cursor.getString(cursor.getColumnIndex("Name"));
                    organizationSet.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    organizationSet.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    organizationSet.specilization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    organizationSet.relevantExp = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    organizationSet.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    organizationSet.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    organizationSet.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    organizationSet.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    organizationSet.isSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
                    organizationSet.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    organizationSet.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    organizationSet.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    organizationSet.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    // SignatorySign is copied into signaotyFile, and Remark into remarks. The
                    // target field names are used as they stand.
                    organizationSet.signaotyFile = cursor.getString(cursor.getColumnIndex("SignatorySign"));
                    organizationSet.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    organizationSet.remarks = cursor.getString(cursor.getColumnIndex("Remark"));
                    organizationSet.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    organizationSet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    organizationSet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    organizationSet.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));
                    organizationSet.typeOfEngagement = cursor.getString(cursor.getColumnIndex("TypeOfEngagement"));
                    organizationSet.timing = cursor.getString(cursor.getColumnIndex("Timing"));
                    organizationSetList.add(organizationSet);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return organizationSetList;
    }

    /**
     * Same column set as add153Organization, applied to the row matching both Id and AssessorId.
     * It returns the number of rows changed, and 0 when no such row exists. No row is inserted in
     * that case.
     */
    public int update153Organization(OrganizationModel organization) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Id", organization.id);
        values.put("LabType", organization.labType);
        values.put("AppId", organization.appId);
        values.put("OrgId", organization.orgId);
        values.put("AssessorId", organization.assessorId);
        values.put("AssessmentId", organization.assessmentId);
        values.put("LabLocationId", organization.labLocationId);
        values.put("EmployeeType", organization.employeeType);
        values.put("Name", organization.name);
        values.put("Designation", organization.designation);
        values.put("Qualification", organization.qualification);
        values.put("Specialization", organization.specialization);
        values.put("RelevantExperience", organization.relevantExperience);
        values.put("RelevantTraining", organization.relevantTraining);
        values.put("ContactNo", organization.contactNo);
        values.put("FaxNo", organization.faxNo);
        values.put("EmailId", organization.emailId);
        values.put("Done17025Training", organization.done17025Training);
        values.put("Done17025FileName", organization.done17025FileName);
        values.put("IsAuthorisedSignatory", organization.isAuthorisedSignatory);
        values.put("DisciplineId", organization.disciplineId);
        values.put("DisciplineName", organization.disciplineName);
        values.put("GroupId", organization.groupId);
        values.put("GroupName", organization.groupName);
        values.put("SignatorySign",organization.signatorySign);
        values.put("Remark", organization.remark);
        values.put("InsertDate", organization.insertDate);
        values.put("CreatedById", organization.createdById);
        values.put("UpdateDate", organization.updateDate);
        values.put("UpdatedById", organization.updatedById);
        values.put("ClientIp", organization.clientIp);
        values.put("TypeOfEngagement", organization.typeOfEngagement);
        values.put("Timing", organization.timing);
        values.put("IsDelete", organization.isDelete);
        values.put("RecommendedOrNot", organization.recommendedOrNot);
        values.put("AssessorObservation", organization.assessorObservation);
        values.put("AssessorRemark", organization.assessorRemark);
        values.put("OthersEmployeeTypeRemarks",organization.otherEmployeeTypeRemark);
        values.put("TypeOfEngagement", organization.typeOfEngagement);
        values.put("Timing", organization.timing);
        // updating row
        return db.update("Organization153", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(organization.id), String.valueOf(organization.assessorId)});
    }

    /**
     * Deletes every Organization153 row of the assessor. Other assessors' rows and the scope and
     * equipment tables are untouched.
     */
    public void delete153Organization(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Organization153", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});

    }

    /**
     * Deletes only the row with this Id for the given assessor.
     */
    public void delete153Organization(Integer assessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Organization153", "AssessorId = ? AND Id = " + id,
                new String[]{String.valueOf(assessorId)});

    }

    /**
     * True when Equipment153 holds a row with this AssessorId and Id. The cursor is closed in
     * finally, on the early return as well.
     */
    public boolean is153EquipmentExists(int assessorId, int id) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String countQuery = "SELECT  *  FROM Equipment153 WHERE AssessorId = " + assessorId
                    + " and Id = " + id + ";";

            cursor = db.rawQuery(countQuery, null);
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

}
