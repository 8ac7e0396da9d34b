package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;
import com.altenor.nabl.entity.ScopeOfAccreditationModelSet;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for the assessor's local copies of the 151 tables (ScopeOfAccreditation151,
 * Organization151, LocationDetails151). Every read, update and delete filters on AssessorId, so
 * rows belonging to different assessors stay apart even when their Id values collide.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Returns every scope row for the assessor. A null or empty labLocationId means all locations;
     * otherwise only that location's rows come back. The result is an empty list, never null, when
     * nothing matches.
     */
    public List<ScopeOfAccreditationModel> getAllTestingScopes(int assessorId, String labLocationId) {
        List<ScopeOfAccreditationModel> scopeList = new ArrayList<ScopeOfAccreditationModel>();

        String selectQuery = "SELECT  * FROM ScopeOfAccreditation151 Where AssessorId = " + assessorId;
        // Stays null when the query has no placeholder, because rawQuery needs exactly one
        // argument per "?".
        String[] selectionArgs = null;

        if (!TextUtils.isEmpty(labLocationId)) {
            // The location id is bound as a parameter so quotes in it cannot alter the query
            selectQuery += " AND LabLocationId = ?";
            selectionArgs = new String[]{labLocationId};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, selectionArgs);
            // moveToFirst is false on an empty result, so the loop body never runs.
            if (cursor.moveToFirst()) {
                do {
                    ScopeOfAccreditationModel scopeModel = new ScopeOfAccreditationModel();

                    // Column names must match the table exactly. getColumnIndex returns -1 for an
                    // unknown name, and the getter then fails.
                    scopeModel.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    scopeModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    scopeModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    scopeModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    scopeModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    scopeModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    scopeModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    scopeModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                    scopeModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    scopeModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    scopeModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    scopeModel.subGroupId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
                    scopeModel.subGroupName = cursor.getString(cursor.getColumnIndex("SubGroupName"));
                    scopeModel.groupTested = cursor.getString(cursor.getColumnIndex("GroupTested"));
                    scopeModel.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                    scopeModel.scopeStandard = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
                    scopeModel.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
                    scopeModel.rangeType = cursor.getString(cursor.getColumnIndex("RangeType"));
                    scopeModel.rangeRemark = cursor.getString(cursor.getColumnIndex("RangeRemark"));
                    scopeModel.rangeLL = cursor.getString(cursor.getColumnIndex("RangeLL"));
                    scopeModel.rangeLLUnit = cursor.getString(cursor.getColumnIndex("RangeLLUnit"));
                    scopeModel.rangeUL = cursor.getString(cursor.getColumnIndex("RangeUL"));
                    scopeModel.rangeULUnit = cursor.getString(cursor.getColumnIndex("RangeULUnit"));
                    scopeModel.mu = cursor.getString(cursor.getColumnIndex("MU"));
                    scopeModel.mv = cursor.getString(cursor.getColumnIndex("MV"));
                    scopeModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    scopeModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    scopeModel.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    scopeModel.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    scopeModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    scopeModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    scopeModel.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
                    scopeModel.muUnit = cursor.getString(cursor.getColumnIndex("MUUnit"));
                    scopeModel.mvUnit = cursor.getString(cursor.getColumnIndex("MVUnit"));
                    scopeModel.isTestWitness =cursor.getString(cursor.getColumnIndex("isTestWitness"));
                    scopeModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    scopeModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));


                    scopeList.add(scopeModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return scopeList;
    }

    /**
     * Distinct location ids recorded for the assessor, in no fixed order. A row with a NULL
     * LabLocationId adds a null entry to the list.
     */
    public List<String> getTestingScopeLocations(int assessorId) {
        List<String> scopeList = new ArrayList<String>();

        String selectQuery = " Select distinct LabLocationId From ScopeOfAccreditation151 Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                scopeList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return scopeList;
    }

    /**
     * Builds the set-form list of scopes for one assessor. With limit set, at most 1000 rows come
     * back. There is no ORDER BY, so which 1000 rows is left to SQLite. A null assessorId builds
     * "AssessorId = null", which matches no row and yields an empty list.
     */
    public List<ScopeOfAccreditationModelSet> getAllTestingScopesSet(Integer assessorId, boolean limit) {
        List<ScopeOfAccreditationModelSet> scopeList = new ArrayList<ScopeOfAccreditationModelSet>();

        String selectQuery;
        if (limit) {
            selectQuery = "SELECT * FROM ScopeOfAccreditation151 WHERE AssessorId = " + assessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT * FROM ScopeOfAccreditation151 WHERE AssessorId = " + assessorId;
        }

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    ScopeOfAccreditationModelSet scopeModel = new ScopeOfAccreditationModelSet();

                    // Several columns are renamed on the way into the set model: Id→Sourceid,
                    // LabType→LabTypeId, LabLocationId→labLocationName,
                    // GroupTested→productMaterials, TypeOfTest→testType,
                    // ScopeStandard→specificTest, RangeType→testMethod, RangeRemark→remarks.
                    // AssessorId, the dates, the creator and updater ids, ClientIp and IsDelete
                    // are not copied.
                    scopeModel.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                    scopeModel.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    scopeModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    scopeModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    scopeModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    scopeModel.labLocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    scopeModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                    scopeModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    scopeModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    scopeModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    scopeModel.subGroupId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
                    scopeModel.subGroupName = cursor.getString(cursor.getColumnIndex("SubGroupName"));
                    scopeModel.productMaterials = cursor.getString(cursor.getColumnIndex("GroupTested"));
                    scopeModel.testType = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                    scopeModel.specificTest = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
                    scopeModel.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
                    scopeModel.testMethod = cursor.getString(cursor.getColumnIndex("RangeType"));
                    scopeModel.remarks = cursor.getString(cursor.getColumnIndex("RangeRemark"));
                    scopeModel.LL = cursor.getString(cursor.getColumnIndex("RangeLL"));
                    // getString returns null for a SQL NULL, and String.valueOf turns that into
                    // the four-letter text "null". So a missing unit reaches the set model as
                    // "null", while LL and UL stay real nulls.
                    scopeModel.LLUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("RangeLLUnit")));
                    scopeModel.UL = cursor.getString(cursor.getColumnIndex("RangeUL"));
                    scopeModel.ULUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("RangeULUnit")));
                    scopeModel.MU = cursor.getString(cursor.getColumnIndex("MU"));
                    scopeModel.MV = cursor.getString(cursor.getColumnIndex("MV"));
                    scopeModel.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
                    scopeModel.MUUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("MUUnit")));
                    scopeModel.MVUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("MVUnit")));

                    scopeModel.isTestWitness =cursor.getString(cursor.getColumnIndex("isTestWitness"));
                    // The witness flag is matched against "true" ignoring case, so "TRUE" also
                    // counts. A witnessed row gets its observation prefixed with no space after
                    // the comma, e.g. "X" becomes "Test/Calibration Witness,X". An empty
                    // observation becomes just "Test/Calibration Witness".
                    if (StringUtil.isNonEmptyStr(scopeModel.isTestWitness) && scopeModel.isTestWitness.equalsIgnoreCase("true")) {
                        if (StringUtil.isNonEmptyStr(cursor.getString(cursor.getColumnIndex("AssessorObservation"))))
                            scopeModel.assessorObservation = "Test/Calibration Witness,"
                                    + cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                        else
                            scopeModel.assessorObservation = "Test/Calibration Witness";
                    } else {
                        // Rows not marked as witnessed keep the stored observation unchanged,
                        // including null.
                        scopeModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    }

                    scopeModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));


                    scopeList.add(scopeModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return scopeList;
    }


    /**
     * Overwrites every listed column of the row matching both Id and AssessorId. Returns the
     * number of rows changed, which is 0 when no such row exists; no row is inserted.
     * DisciplineName, GroupName and SubGroupName are not in the values, so their stored text is
     * left as it was.
     */
    public int update151Scope(ScopeOfAccreditationModel scopeModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Id", scopeModel.id);
        values.put("LabType", scopeModel.labType);
        values.put("AppId", scopeModel.appId);
        values.put("OrgId", scopeModel.orgId);
        values.put("AssessorId", scopeModel.assessorId);
        values.put("AssessmentId", scopeModel.assessmentId);
        values.put("LabLocationId", scopeModel.labLocationId);
        values.put("DisciplineId", scopeModel.disciplineId);
        values.put("GroupId", scopeModel.groupId);
        values.put("SubGroupId", scopeModel.subGroupId);
        values.put("GroupTested", scopeModel.groupTested);
        values.put("TypeOfTest", scopeModel.typeOfTest);
        values.put("ScopeStandard", scopeModel.scopeStandard);
        values.put("ScopeYear", scopeModel.scopeYear);
        values.put("RangeType", scopeModel.rangeType);
        values.put("RangeRemark", scopeModel.rangeRemark);
        values.put("RangeLL", scopeModel.rangeLL);
        values.put("RangeLLUnit", scopeModel.rangeLLUnit);
        values.put("RangeUL", scopeModel.rangeUL);
        values.put("RangeULUnit", scopeModel.rangeULUnit);
        values.put("MU", scopeModel.mu);
        values.put("MV", scopeModel.mv);
        values.put("InsertDate", scopeModel.insertDate);
        values.put("UpdateDate", scopeModel.updateDate);
        values.put("CreatedById", scopeModel.createdById);
        values.put("UpdatedById", scopeModel.updatedById);
        values.put("ClientIp", scopeModel.clientIp);
        values.put("IsDelete", scopeModel.isDelete);
        values.put("TestPerformedAt", scopeModel.testPerformedAt);
        values.put("MUUnit", scopeModel.muUnit);
        values.put("MVUnit", scopeModel.mvUnit);

        values.put("isTestWitness", scopeModel.isTestWitness);
        values.put("AssessorObservation", scopeModel.assessorObservation);
        values.put("AssessorRemark", scopeModel.assessorRemark);


        // Matching on AssessorId as well as Id stops one assessor's edit from landing on another
        // assessor's row that has the same Id.
        return db.update("ScopeOfAccreditation151", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(scopeModel.id), String.valueOf(scopeModel.assessorId)});
    }

    /**
     * Removes every scope row of the assessor, across all locations.
     */
    public void delete151Scope(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ScopeOfAccreditation151", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }

    /**
     * Removes one scope row, and only if it belongs to this assessor. A null scopeId builds "Id =
     * null", which deletes nothing.
     */
    public void delete151Scope(Integer assessorId, Integer scopeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ScopeOfAccreditation151", "AssessorId = ? AND Id = " + scopeId,
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * Removes every location row of the assessor.
     */
    public void delete151Location(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LocationDetails151", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }

    /**
     * Removes one location row, and only if it belongs to this assessor. A null locationId deletes
     * nothing.
     */
    public void delete151Location(Integer assessorId, Integer locationId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LocationDetails151", "AssessorId = ? AND Id = " + locationId,
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * True when at least one Organization151 row has this Id for this assessor.
     */
    public boolean is151OrganizationExists(int assessorId, int id) {
        String selectQuery = "SELECT  *  FROM Organization151 WHERE AssessorId = " + assessorId + " and Id = " + id + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Returning here still closes the cursor through the finally block.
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
     * Inserts one organization row with the model's own Id rather than a generated one. Returns
     * the new row id, or -1 when SQLite rejects the insert.
     */
    public long add151Organization(OrganizationModel organization) {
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
        values.put("IsAuthorisedSignatory", organization.isAuthorisedSignatory);
        values.put("DisciplineId", organization.disciplineId);
        values.put("DisciplineName", organization.disciplineName);
        values.put("GroupId", organization.groupId);
        values.put("GroupName", organization.groupName);
        values.put("SignatorySign", organization.signatorySign);
        values.put("InsertDate", organization.insertDate);
        values.put("CreatedById", organization.createdById);
        values.put("UpdateDate", organization.updateDate);
        values.put("UpdatedById", organization.updatedById);
        values.put("ClientIp", organization.clientIp);
        values.put("Done17025Training", organization.done17025Training);
        values.put("Remark", organization.remark);
        values.put("Done17025FileName", organization.done17025FileName);
        values.put("IsDelete", organization.isDelete);
        values.put("RecommendedOrNot", organization.recommendedOrNot);
        values.put("AssessorObservation", organization.assessorObservation);
        values.put("AssessorRemark", organization.assessorRemark);
        values.put("OthersEmployeeTypeRemarks", organization.otherEmployeeTypeRemark);

        // Inserting Row
        long id = db.insert("Organization151", null, values);

        return id;
    }

    /**
     * Never returns null. When no row matches, the result is a fresh model with default field
     * values, so callers cannot use null to detect "not found". If several rows matched, the last
     * one read would win, because each pass overwrites the same object.
     */
    public OrganizationModel getTestingOrganization(int assessorId, int orgId) {
        OrganizationModel organization = new OrganizationModel();

        String selectQuery = "SELECT  * FROM Organization151 WHERE AssessorId = " + assessorId + " AND Id = " + orgId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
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
                    // DisciplineId is read as text here, whereas the scope readers read it as an
                    // int.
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
                    organization.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    organization.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    organization.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    organization.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    organization.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));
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

}
