package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;
import com.altenor.nabl.entity.ScopeOfAccreditationModelSet;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for assessor data: locations, scopes of accreditation and organizations.
 * Every row is keyed by its Id together with AssessorId. The same Id can exist under different
 * assessors, so each query, update and delete here filters on both.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Rewrites every column of the location row that matches both Id and AssessorId. The return
     * value is the number of rows changed, so 0 means no row had that pair. Id and AssessorId are
     * also written back with the values they were matched on.
     */
    public int update152Location(LocationDetailsModel locationDetailsModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", locationDetailsModel.Id);
        values.put("LabType", locationDetailsModel.labType);
        values.put("AppId", locationDetailsModel.AppId);
        values.put("OrgId", locationDetailsModel.OrgId);
        values.put("AssessorId", locationDetailsModel.assessorId);
        values.put("AssessmentId", locationDetailsModel.assessmentId);

        values.put("LocationName", locationDetailsModel.LocationName);
        values.put("Address", locationDetailsModel.Address);
        values.put("District", locationDetailsModel.District);
        values.put("Pincode", locationDetailsModel.PinCode);
        values.put("ContactNo", locationDetailsModel.ContactNo);
        values.put("FaxNo", locationDetailsModel.FaxNo);
        values.put("EmailId", locationDetailsModel.EmailId);
        values.put("IsCorrespondenceAddress", locationDetailsModel.IsCorrespondenceAddress);
        values.put("InsertDate", locationDetailsModel.InsertDate);
        values.put("CreatedById", locationDetailsModel.CreatedById);
        values.put("UpdateDate", locationDetailsModel.UpdateDate);
        values.put("UpdatedById", locationDetailsModel.UpdatedById);
        values.put("ClientIp", locationDetailsModel.ClientIP);
        values.put("City", locationDetailsModel.City);
        values.put("IsDelete", locationDetailsModel.IsDelete);
        values.put("AssessorObservation", locationDetailsModel.assessorObservation);
        values.put("AssessorRemark", locationDetailsModel.assessorRemark);

        // updating row
        return db.update("LocationDetails152", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(locationDetailsModel.Id),String.valueOf(locationDetailsModel.assessorId)});
    }

    /**
     * Removes every location row of the assessor. A null assessorId is bound as the text "null".
     */
    public void delete152Location(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LocationDetails152", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * Removes only the location with this Id under the assessor. assessorId is bound while
     * locationId is placed into the SQL text. A null locationId gives "Id = null", which matches
     * no row.
     */
    public void delete152Location(Integer assessorId, Integer
            locationId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LocationDetails152","AssessorId = ? AND " +
                "Id = "+ locationId, new String[]{String.valueOf(assessorId)});
    }

    //region ScopeOfAccreditation152

    public boolean is152ScopeExists(int assessorId,int scopeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try{
            String countQuery = "SELECT  *  FROM ScopeOfAccreditation152 WHERE AssessorId = " + assessorId+
                    " and Id = " + scopeId + ";";
            cursor = db.rawQuery(countQuery, null);
            // The cursor is closed in finally on both the true and the false path.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }return false;
    }

    /**
     * Puts one scope row in ScopeOfAccreditation152 and returns SQLiteDatabase.insert's result:
     * the new row id, or -1 when the insert fails. The Id column is taken from the model, not
     * generated here. Use is152ScopeExists first to choose between this and update152Scope.
     */
    public long add152ScopeOfAccreditation(ScopeOfAccreditationModel scopeOfAccreditationModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Id",scopeOfAccreditationModel.id);
        values.put("LabType", scopeOfAccreditationModel.labType);
        values.put("AppId", scopeOfAccreditationModel.appId);
        values.put("OrgId", scopeOfAccreditationModel.orgId);
        values.put("AssessorId", scopeOfAccreditationModel.assessorId);
        values.put("AssessmentId", scopeOfAccreditationModel.assessmentId);

        values.put("LabLocationId", scopeOfAccreditationModel.labLocationId);
        values.put("DisciplineId", scopeOfAccreditationModel.disciplineId);
        values.put("DisciplineName", scopeOfAccreditationModel.disciplineName);
        values.put("GroupId", scopeOfAccreditationModel.groupId);
        values.put("GroupName", scopeOfAccreditationModel.groupName);
        values.put("SubGroupId", scopeOfAccreditationModel.subGroupId);
        values.put("SubGroupName", scopeOfAccreditationModel.subGroupName);

        values.put("GroupTested", scopeOfAccreditationModel.groupTested);
        values.put("TypeOfTest", scopeOfAccreditationModel.typeOfTest);
        values.put("ScopeStandard", scopeOfAccreditationModel.scopeStandard);
        values.put("ScopeYear", scopeOfAccreditationModel.scopeYear);

        values.put("RangeType", scopeOfAccreditationModel.rangeType);
        values.put("RangeRemark", scopeOfAccreditationModel.rangeRemark);
        values.put("RangeLL", scopeOfAccreditationModel.rangeLL);
        values.put("RangeLLUnit", scopeOfAccreditationModel.rangeLLUnit);
        values.put("RangeUL", scopeOfAccreditationModel.rangeUL);
        values.put("RangeULUnit", scopeOfAccreditationModel.rangeULUnit);

        values.put("MU", scopeOfAccreditationModel.mu);
        values.put("MV", scopeOfAccreditationModel.mv);

        values.put("InsertDate", scopeOfAccreditationModel.insertDate);
        values.put("CreatedById", scopeOfAccreditationModel.createdById);
        values.put("UpdateDate", scopeOfAccreditationModel.updateDate);
        values.put("UpdatedById", scopeOfAccreditationModel.updatedById);
        values.put("ClientIp", scopeOfAccreditationModel.clientIp);
        values.put("IsDelete", scopeOfAccreditationModel.isDelete);
        values.put("TestPerformedAt", scopeOfAccreditationModel.testPerformedAt);
        values.put("MUUnit", scopeOfAccreditationModel.muUnit);
        values.put("MVUnit", scopeOfAccreditationModel.mvUnit);
        values.put("isTestWitness", scopeOfAccreditationModel.isTestWitness);
        values.put("AssessorObservation", scopeOfAccreditationModel.assessorObservation);
        values.put("AssessorRemark", scopeOfAccreditationModel.assessorRemark);
        // Inserting Row
        long res = db.insert("ScopeOfAccreditation152", null, values);
        return res;
    }

    /**
     * Returns a new model even when no row matches, leaving its fields at their defaults, so
     * callers cannot tell "missing" from "empty" by null. If several rows share the same
     * AssessorId and Id, the loop overwrites the fields each time and the last row read wins.
     */
    public ScopeOfAccreditationModel getCalibrationScope(int assessorId, int scopeId) {
        ScopeOfAccreditationModel scopeOfAccreditationModel = new  ScopeOfAccreditationModel();
        String selectQuery = "SELECT  * FROM ScopeOfAccreditation152 Where AssessorId = " + assessorId + " AND Id = " + scopeId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndex returns -1 for a name the result set does not have, and
                    // reading index -1 fails. Every name here must match the
                    // ScopeOfAccreditation152 columns exactly, including the lower-case
                    // isTestWitness.
                    scopeOfAccreditationModel.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    scopeOfAccreditationModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    scopeOfAccreditationModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    scopeOfAccreditationModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    scopeOfAccreditationModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    scopeOfAccreditationModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    scopeOfAccreditationModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    scopeOfAccreditationModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                    scopeOfAccreditationModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    scopeOfAccreditationModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    scopeOfAccreditationModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    scopeOfAccreditationModel.subGroupId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
                    scopeOfAccreditationModel.subGroupName = cursor.getString(cursor.getColumnIndex("SubGroupName"));
                    scopeOfAccreditationModel.groupTested = cursor.getString(cursor.getColumnIndex("GroupTested"));
                    scopeOfAccreditationModel.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                    scopeOfAccreditationModel.scopeStandard = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
                    scopeOfAccreditationModel.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
                    scopeOfAccreditationModel.rangeType = cursor.getString(cursor.getColumnIndex("RangeType"));
                    scopeOfAccreditationModel.rangeRemark = cursor.getString(cursor.getColumnIndex("RangeRemark"));
                    scopeOfAccreditationModel.rangeLL = cursor.getString(cursor.getColumnIndex("RangeLL"));
                    scopeOfAccreditationModel.rangeLLUnit = cursor.getString(cursor.getColumnIndex("RangeLLUnit"));
                    scopeOfAccreditationModel.rangeUL = cursor.getString(cursor.getColumnIndex("RangeUL"));
                    scopeOfAccreditationModel.rangeULUnit = cursor.getString(cursor.getColumnIndex("RangeULUnit"));
                    scopeOfAccreditationModel.mu = cursor.getString(cursor.getColumnIndex("MU"));
                    scopeOfAccreditationModel.mv = cursor.getString(cursor.getColumnIndex("MV"));
                    scopeOfAccreditationModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    scopeOfAccreditationModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    scopeOfAccreditationModel.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    scopeOfAccreditationModel.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    scopeOfAccreditationModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    scopeOfAccreditationModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    scopeOfAccreditationModel.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
                    scopeOfAccreditationModel.muUnit = cursor.getString(cursor.getColumnIndex("MUUnit"));
                    scopeOfAccreditationModel.mvUnit = cursor.getString(cursor.getColumnIndex("MVUnit"));
                    scopeOfAccreditationModel.isTestWitness = cursor.getString(cursor.getColumnIndex("isTestWitness"));
                    scopeOfAccreditationModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    scopeOfAccreditationModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                } while (cursor.moveToNext());
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return scopeOfAccreditationModel;
    }

    /**
     * A null or empty labLocationId returns every scope for the assessor. Any other value also
     * filters on LabLocationId, and that value is passed as a bound argument. The result is never
     * null; it is an empty list when nothing matches.
     */
    public List<ScopeOfAccreditationModel> getAllCalibrationScopes(int assessorId, String labLocationId) {
        List<ScopeOfAccreditationModel> costIndirectsList = new ArrayList<>();
        String selectQuery;
        String[] selectionArgs = null;
        // TextUtils.isEmpty treats null and "" the same, so both take the unfiltered branch.
        if(TextUtils.isEmpty(labLocationId)){
            selectQuery = "SELECT  * FROM ScopeOfAccreditation152 Where AssessorId = " + assessorId;
        }else{
            selectQuery = "SELECT  * FROM ScopeOfAccreditation152 Where AssessorId = " + assessorId+
            " AND LabLocationId = ?";
            selectionArgs = new String[]{labLocationId};
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(selectQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    // One model per cursor row. The list keeps the order in which SQLite returns
                    // the rows.
                    ScopeOfAccreditationModel scopeOfAccreditationModel = new  ScopeOfAccreditationModel();
                    scopeOfAccreditationModel.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    scopeOfAccreditationModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    scopeOfAccreditationModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    scopeOfAccreditationModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    scopeOfAccreditationModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    scopeOfAccreditationModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    scopeOfAccreditationModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    scopeOfAccreditationModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                    scopeOfAccreditationModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    scopeOfAccreditationModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    scopeOfAccreditationModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    scopeOfAccreditationModel.subGroupId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
                    scopeOfAccreditationModel.subGroupName = cursor.getString(cursor.getColumnIndex("SubGroupName"));
                    scopeOfAccreditationModel.groupTested = cursor.getString(cursor.getColumnIndex("GroupTested"));
                    scopeOfAccreditationModel.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                    scopeOfAccreditationModel.scopeStandard = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
                    scopeOfAccreditationModel.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
                    scopeOfAccreditationModel.rangeType = cursor.getString(cursor.getColumnIndex("RangeType"));
                    scopeOfAccreditationModel.rangeRemark = cursor.getString(cursor.getColumnIndex("RangeRemark"));
                    scopeOfAccreditationModel.rangeLL = cursor.getString(cursor.getColumnIndex("RangeLL"));
                    scopeOfAccreditationModel.rangeLLUnit = cursor.getString(cursor.getColumnIndex("RangeLLUnit"));
                    scopeOfAccreditationModel.rangeUL = cursor.getString(cursor.getColumnIndex("RangeUL"));
                    scopeOfAccreditationModel.rangeULUnit = cursor.getString(cursor.getColumnIndex("RangeULUnit"));
                    scopeOfAccreditationModel.mu = cursor.getString(cursor.getColumnIndex("MU"));
                    scopeOfAccreditationModel.mv = cursor.getString(cursor.getColumnIndex("MV"));
                    scopeOfAccreditationModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    scopeOfAccreditationModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    scopeOfAccreditationModel.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    scopeOfAccreditationModel.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    scopeOfAccreditationModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    scopeOfAccreditationModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    scopeOfAccreditationModel.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
                    scopeOfAccreditationModel.muUnit = cursor.getString(cursor.getColumnIndex("MUUnit"));
                    scopeOfAccreditationModel.mvUnit = cursor.getString(cursor.getColumnIndex("MVUnit"));
                    scopeOfAccreditationModel.isTestWitness = cursor.getString(cursor.getColumnIndex("isTestWitness"));
                    scopeOfAccreditationModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    scopeOfAccreditationModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    costIndirectsList.add(scopeOfAccreditationModel);
                } while (cursor.moveToNext());
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return costIndirectsList;
    }

    /**
     * Lists each LabLocationId that appears for the assessor once. The order is whatever SQLite
     * returns for DISTINCT. The values can feed getAllCalibrationScopes as its location filter.
     */
    public List<String> getCalibrationScopeLocations(int assessorId) {
        List<String> list = new ArrayList<>();
        String selectQuery = " Select distinct LabLocationId From ScopeOfAccreditation152 Where AssessorId = " + assessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // The variable name does not describe the value; it holds a LabLocationId.
                String currency = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                list.add(currency);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Builds the export-shaped rows for one assessor. With addLimit the query stops at 1000 rows,
     * and with no ORDER BY the shown query does not fix which 1000 are returned. Several columns
     * land in differently named fields: GroupTested goes to productMaterials, TypeOfTest to
     * testType, ScopeStandard to specificTest, RangeType to testMethod, RangeRemark to remarks and
     * LabLocationId to labLocationName.
     */
    public List<ScopeOfAccreditationModelSet> getAllCalibrationScopesSet(Integer assessorId, boolean addLimit) {
        List<ScopeOfAccreditationModelSet> costIndirectsList = new ArrayList<>();
        String selectQuery;
        if (addLimit) {
            selectQuery = "SELECT  * FROM ScopeOfAccreditation152 WHERE AssessorId = " + assessorId+ " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM ScopeOfAccreditation152 WHERE AssessorId = " + assessorId;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // A fresh model is created for each row so that list entries do not share
                    // state. AssessorId, InsertDate, UpdateDate, the creator and updater ids,
                    // ClientIp and IsDelete are not copied into this shape.
                    ScopeOfAccreditationModelSet scopeOfAccreditationModel = new ScopeOfAccreditationModelSet();
                    scopeOfAccreditationModel.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                    scopeOfAccreditationModel.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    scopeOfAccreditationModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    scopeOfAccreditationModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    scopeOfAccreditationModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    scopeOfAccreditationModel.labLocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    scopeOfAccreditationModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                    scopeOfAccreditationModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    scopeOfAccreditationModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    scopeOfAccreditationModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    scopeOfAccreditationModel.subGroupId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
                    scopeOfAccreditationModel.subGroupName = cursor.getString(cursor.getColumnIndex("SubGroupName"));
                    scopeOfAccreditationModel.productMaterials = cursor.getString(cursor.getColumnIndex("GroupTested"));
                    scopeOfAccreditationModel.testType = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                    scopeOfAccreditationModel.specificTest = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
                    scopeOfAccreditationModel.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
                    scopeOfAccreditationModel.testMethod = cursor.getString(cursor.getColumnIndex("RangeType"));
                    scopeOfAccreditationModel.remarks = cursor.getString(cursor.getColumnIndex("RangeRemark"));
                    scopeOfAccreditationModel.LL = cursor.getString(cursor.getColumnIndex("RangeLL"));
                    // String.valueOf on a null String gives the four-letter text "null", not null.
                    // So a NULL unit column reaches the model as "null", while the other text
                    // fields here stay null. The same holds for ULUnit, MUUnit and MVUnit below.
                    scopeOfAccreditationModel.LLUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("RangeLLUnit")));
                    scopeOfAccreditationModel.UL = cursor.getString(cursor.getColumnIndex("RangeUL"));
                    scopeOfAccreditationModel.ULUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("RangeULUnit")));
                    scopeOfAccreditationModel.MU = cursor.getString(cursor.getColumnIndex("MU"));
                    scopeOfAccreditationModel.MV = cursor.getString(cursor.getColumnIndex("MV"));
                    scopeOfAccreditationModel.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
                    scopeOfAccreditationModel.MUUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("MUUnit")));
                    scopeOfAccreditationModel.MVUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("MVUnit")));
                    scopeOfAccreditationModel.isTestWitness = cursor.getString(cursor.getColumnIndex("isTestWitness"));

                    // Witnessed rows get a fixed label put in front of the stored observation. The
                    // flag matches "true" in any letter case. For example, isTestWitness "TRUE"
                    // with observation "Range verified" gives "Test/Calibration Witness,Range
                    // verified". With an empty observation it gives the label alone. Any other
                    // flag value passes the stored observation through unchanged.
                    if (StringUtil.isNonEmptyStr(scopeOfAccreditationModel.isTestWitness)
                            && scopeOfAccreditationModel.isTestWitness.equalsIgnoreCase("true")) {
                        String tempAssessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                        if (StringUtil.isNonEmptyStr(tempAssessorObservation)) {
                            scopeOfAccreditationModel.assessorObservation  = "Test/Calibration Witness,"+tempAssessorObservation;
                        }else{
                            scopeOfAccreditationModel.assessorObservation  = "Test/Calibration Witness";
                        }
                    }else{
                        scopeOfAccreditationModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    }

                    scopeOfAccreditationModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                    costIndirectsList.add(scopeOfAccreditationModel);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return costIndirectsList;
    }

    /**
     * Writes every column except DisciplineName, GroupName and SubGroupName, so those keep
     * whatever was stored by the insert. Only the row matching both Id and AssessorId changes. Id
     * is written back with its own value. The return value is the number of rows changed, which is
     * 0 when no such row exists.
     */
    public int update152Scope(ScopeOfAccreditationModel scopeOfAccreditationModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Id",scopeOfAccreditationModel.id);
        values.put("LabType", scopeOfAccreditationModel.labType);
        values.put("AppId", scopeOfAccreditationModel.appId);
        values.put("OrgId", scopeOfAccreditationModel.orgId);
        values.put("AssessorId", scopeOfAccreditationModel.assessorId);
        values.put("AssessmentId", scopeOfAccreditationModel.assessmentId);

        values.put("LabLocationId", scopeOfAccreditationModel.labLocationId);
        values.put("DisciplineId", scopeOfAccreditationModel.disciplineId);
        values.put("GroupId", scopeOfAccreditationModel.groupId);
        values.put("SubGroupId", scopeOfAccreditationModel.subGroupId);

        values.put("GroupTested", scopeOfAccreditationModel.groupTested);
        values.put("TypeOfTest", scopeOfAccreditationModel.typeOfTest);
        values.put("ScopeStandard", scopeOfAccreditationModel.scopeStandard);
        values.put("ScopeYear", scopeOfAccreditationModel.scopeYear);

        values.put("RangeType", scopeOfAccreditationModel.rangeType);
        values.put("RangeRemark", scopeOfAccreditationModel.rangeRemark);
        values.put("RangeLL", scopeOfAccreditationModel.rangeLL);
        values.put("RangeLLUnit", scopeOfAccreditationModel.rangeLLUnit);
        values.put("RangeUL", scopeOfAccreditationModel.rangeUL);
        values.put("RangeULUnit", scopeOfAccreditationModel.rangeULUnit);

        values.put("MU", scopeOfAccreditationModel.mu);
        values.put("MV", scopeOfAccreditationModel.mv);

        values.put("InsertDate", scopeOfAccreditationModel.insertDate);
        values.put("UpdateDate", scopeOfAccreditationModel.updateDate);
        values.put("CreatedById", scopeOfAccreditationModel.createdById);
        values.put("UpdatedById", scopeOfAccreditationModel.updatedById);
        values.put("ClientIp", scopeOfAccreditationModel.clientIp);
        values.put("IsDelete", scopeOfAccreditationModel.isDelete);
        values.put("TestPerformedAt", scopeOfAccreditationModel.testPerformedAt);
        values.put("MUUnit", scopeOfAccreditationModel.muUnit);
        values.put("MVUnit", scopeOfAccreditationModel.mvUnit);
        values.put("isTestWitness", scopeOfAccreditationModel.isTestWitness);
        values.put("AssessorObservation", scopeOfAccreditationModel.assessorObservation);
        values.put("AssessorRemark", scopeOfAccreditationModel.assessorRemark);
        // The Id/AssessorId pair scopes the update. The same Id stored under another assessor is
        // left untouched.
        return db.update("ScopeOfAccreditation152", values, "Id = ? AND " +
                        "AssessorId = ?",
                new String[]{String.valueOf(scopeOfAccreditationModel.id), String.valueOf(scopeOfAccreditationModel.assessorId)});
    }

    /**
     * Removes every scope row of the assessor, across all lab locations.
     */
    public void delete152Scope(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ScopeOfAccreditation152", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * Removes one scope row. As in delete152Location, a null scopeId produces "Id = null" and
     * deletes nothing.
     */
    public void delete152Scope(Integer assessorId, Integer
            scopeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ScopeOfAccreditation152","AssessorId = ? AND " +
                "Id = "+ scopeId, new String[]{String.valueOf(assessorId)});
    }

    //endregion

    public boolean is152OrganizationExists(int assessorId,int organizationId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try{
            String countQuery = "SELECT  *  FROM Organization152 WHERE AssessorId = " + assessorId+
                    " and Id = " + organizationId + ";";
            cursor = db.rawQuery(countQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }return false;
    }

}
