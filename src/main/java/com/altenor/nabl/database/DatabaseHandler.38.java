package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.PTPRMPQualityControlModel;
import com.altenor.nabl.entity.PTPRMPQualityControlModelSet;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for PTP quality-control rows (table QualityControlPTP) and PTP sub-contractor
 * rows (table SubContractorPTP). Every row belongs to one assessor, and all reads and deletes are
 * scoped by AssessorId. Column names must match the table schema exactly. getColumnIndex returns
 * -1 for an unknown name, and the following get call then throws.
 */
public class DatabaseHandler extends SQLiteOpenHelper{

    /**
     * Inserts one quality-control row and returns the new row id, or -1 if SQLiteDatabase.insert
     * fails.
     */
    public long addPTPQualityControl(PTPRMPQualityControlModel rmpptpQualityControlModel) {
        long autoIncrementId;

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Id is copied from the model rather than left for the table to assign. Updates and
        // single-row deletes later match on Id together with AssessorId, so the model must already
        // carry the id it will be addressed by.
        values.put("Id", rmpptpQualityControlModel.id);
        values.put("LabType", rmpptpQualityControlModel.labType);
        values.put("AppId", rmpptpQualityControlModel.appId);
        values.put("OrgId", rmpptpQualityControlModel.orgId);
        values.put("AssessorId", rmpptpQualityControlModel.assessorId);
        values.put("AssessmentId", rmpptpQualityControlModel.assessmentId);
        values.put("LabLocationId", rmpptpQualityControlModel.labLocationId);

        values.put("TypeOfParticipation", rmpptpQualityControlModel.typeOfParticipation);
        values.put("DisciplineId", rmpptpQualityControlModel.disciplineId);
        values.put("DisciplineName", rmpptpQualityControlModel.disciplineName);
        values.put("GroupId", rmpptpQualityControlModel.groupId);
        values.put("GroupName", rmpptpQualityControlModel.groupName);
        values.put("ScopeId", rmpptpQualityControlModel.scopeId);
        values.put("ProductMaterial", rmpptpQualityControlModel.productMaterial);
        values.put("DetailsOfTest", rmpptpQualityControlModel.detailsOfTest);
        values.put("DateOfTesting", rmpptpQualityControlModel.dateOfTesting);
        values.put("AccreditationBodyCountry", rmpptpQualityControlModel.accreditationBodyCountry);
        values.put("NumberOfLabParticipated", rmpptpQualityControlModel.numberOfLabParticipated);
        values.put("NameAndCityOfParticipatingLabs", rmpptpQualityControlModel.nameAndCityOfParticipatingLabs);
        values.put("PerformanceInTermsofZScore", rmpptpQualityControlModel.performanceInTermsofZScore);
        values.put("CorrectiveAction", rmpptpQualityControlModel.correctiveAction);
        values.put("InsertDate", rmpptpQualityControlModel.insertDate);
        values.put("CreatedById", rmpptpQualityControlModel.createdById);
        values.put("UpdateDate", rmpptpQualityControlModel.updateDate);
        values.put("UpdatedById", rmpptpQualityControlModel.updatedById);
        values.put("ClientIp", rmpptpQualityControlModel.clientIp);
        values.put("Remark", rmpptpQualityControlModel.remark);
        values.put("PTP_ParticipatedBy", rmpptpQualityControlModel.participatedBy);
        values.put("IsDelete", rmpptpQualityControlModel.isDelete);

        values.put("AssessorObservation", rmpptpQualityControlModel.assessorObservation);
        values.put("AssessorRemark", rmpptpQualityControlModel.assessorRemark);

        // Inserting Row
        autoIncrementId = db.insert("QualityControlPTP", null, values);
        // -1 means the insert failed. Unlike addPTPSubContractor, this is returned as-is for the
        // caller to check.
        return autoIncrementId;
    }

    // FOR GET METHOD - PTP Quality
    public ArrayList<PTPRMPQualityControlModel> getAllPTPQualityControl(int assessorID, String labLocation) {

        // Returns every quality-control row of the assessor, optionally narrowed to one lab
        // location. The result is never null; with no matching rows it is an empty list.
        ArrayList<PTPRMPQualityControlModel> Rmp_Inspection = new ArrayList<PTPRMPQualityControlModel>();

        String rmpQuery = "";
        String[] selectionArgs = null;
        // A null or empty labLocation means no location filter. selectionArgs must stay null in
        // that branch, because the query then has no placeholder and rawQuery needs the argument
        // count to match the placeholders.
        if (TextUtils.isEmpty(labLocation)) {
            rmpQuery = " Select * From QualityControlPTP Where AssessorId = " + assessorID;
        }
        else {
            rmpQuery = " Select * From QualityControlPTP Where AssessorId = " + assessorID
                    + " And LabLocationId = ?";
            // The location is bound as the single argument, so it is compared as a string against
            // LabLocationId.
            selectionArgs = new String[]{labLocation};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(rmpQuery, selectionArgs);

        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            do {
                PTPRMPQualityControlModel rmpptpQualityControlModel = new PTPRMPQualityControlModel();

                // Id, AppId, OrgId, CreatedById and UpdatedById are read as text and parsed. A
                // NULL or non-numeric value in any of them makes Integer.parseInt throw
                // NumberFormatException and aborts the whole read. The other integer columns use
                // getInt instead.
                rmpptpQualityControlModel.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                rmpptpQualityControlModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                rmpptpQualityControlModel.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));

                rmpptpQualityControlModel.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                rmpptpQualityControlModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                rmpptpQualityControlModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                rmpptpQualityControlModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                rmpptpQualityControlModel.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));
                rmpptpQualityControlModel.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                rmpptpQualityControlModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                rmpptpQualityControlModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                rmpptpQualityControlModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                rmpptpQualityControlModel.scopeId = cursor.getString(cursor.getColumnIndex("ScopeId"));
                rmpptpQualityControlModel.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
                rmpptpQualityControlModel.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));
                rmpptpQualityControlModel.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));
                rmpptpQualityControlModel.accreditationBodyCountry = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
                rmpptpQualityControlModel.numberOfLabParticipated = cursor.getString(cursor.getColumnIndex("NumberOfLabParticipated"));
                rmpptpQualityControlModel.nameAndCityOfParticipatingLabs = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
                rmpptpQualityControlModel.performanceInTermsofZScore = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
                rmpptpQualityControlModel.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));
                rmpptpQualityControlModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                rmpptpQualityControlModel.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));

                rmpptpQualityControlModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                rmpptpQualityControlModel.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                rmpptpQualityControlModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                rmpptpQualityControlModel.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                rmpptpQualityControlModel.participatedBy = cursor.getString(cursor.getColumnIndex("PTP_ParticipatedBy"));
                rmpptpQualityControlModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));

                rmpptpQualityControlModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                rmpptpQualityControlModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                Rmp_Inspection.add(rmpptpQualityControlModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return Rmp_Inspection;
    }

    // Method to get list of PTPRMPQualityControlModelSet class
    public ArrayList<PTPRMPQualityControlModelSet> getAllPTPQualityControlSet(Integer assessorId, boolean isTopRestrict) {

        // Reads the same table as getAllPTPQualityControl, but into the Set model with different
        // field names. LabLocationId goes into LocationName, AccreditationBodyCountry into
        // nodalLab, and PTP_ParticipatedBy into ParticipationBy. Renaming a column means changing
        // both readers. AssessorId, NumberOfLabParticipated and the audit columns are not read
        // here.
        ArrayList<PTPRMPQualityControlModelSet> list = new ArrayList<PTPRMPQualityControlModelSet>();

        String rmpptpquery;

        // With isTopRestrict at most 1000 rows come back. There is no ORDER BY, so SQLite does not
        // guarantee which 1000 rows are returned.
        if (isTopRestrict)
            rmpptpquery = "SELECT  * FROM QualityControlPTP WHERE AssessorId = " + assessorId + " LIMIT 1000";
        else
            rmpptpquery = "SELECT  * FROM QualityControlPTP WHERE AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(rmpptpquery, null);

        if (cursor.moveToFirst()) {
            do {
                PTPRMPQualityControlModelSet rmpptpQualityControlModelSet = new PTPRMPQualityControlModelSet();

                // Same parse rule as the other reader: a NULL or non-numeric Id, AppId or OrgId
                // throws NumberFormatException.
                rmpptpQualityControlModelSet.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                rmpptpQualityControlModelSet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                rmpptpQualityControlModelSet.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));

                rmpptpQualityControlModelSet.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                rmpptpQualityControlModelSet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                rmpptpQualityControlModelSet.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                rmpptpQualityControlModelSet.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));
                rmpptpQualityControlModelSet.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                rmpptpQualityControlModelSet.DisciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                rmpptpQualityControlModelSet.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                rmpptpQualityControlModelSet.Groupname = cursor.getString(cursor.getColumnIndex("GroupName"));
                rmpptpQualityControlModelSet.scopeid = cursor.getString(cursor.getColumnIndex("ScopeId"));
                rmpptpQualityControlModelSet.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
                rmpptpQualityControlModelSet.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));
                rmpptpQualityControlModelSet.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));

                rmpptpQualityControlModelSet.ParticipationBy = cursor.getString(cursor.getColumnIndex("PTP_ParticipatedBy"));
                rmpptpQualityControlModelSet.nodalLab = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
                rmpptpQualityControlModelSet.nameAndCity = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
                rmpptpQualityControlModelSet.zScorePerformance = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
                rmpptpQualityControlModelSet.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));

                rmpptpQualityControlModelSet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                rmpptpQualityControlModelSet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                list.add(rmpptpQualityControlModelSet);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    // Method for get Locations of PTP QC
    public List<String> getPTPQualityLocations(int assessorId) {

        List<String> list = new ArrayList<>();

        // DISTINCT returns each location once per assessor. Rows whose LabLocationId is NULL
        // collapse into a single null entry in the list.
        String Squery = " Select distinct LabLocationId From QualityControlPTP Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(Squery, null);

        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    // FOR UPDATE METHOD - PTP Quality
    public int updatePTPQualityControl(PTPRMPQualityControlModel rmpptpQualityControlModel) {
        // Overwrites the row matching both the model's id and its assessorId. Returns the number
        // of rows changed, which is 0 when no such row exists for that assessor.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Id is written back with the same value the WHERE clause matches on, so the row keeps its
        // id.
        values.put("Id", rmpptpQualityControlModel.id);
        values.put("LabType", rmpptpQualityControlModel.labType);
        values.put("AppId", rmpptpQualityControlModel.appId);
        values.put("OrgId", rmpptpQualityControlModel.orgId);
        values.put("AssessorId", rmpptpQualityControlModel.assessorId);
        values.put("AssessmentId", rmpptpQualityControlModel.assessmentId);
        values.put("LabLocationId", rmpptpQualityControlModel.labLocationId);

        values.put("TypeOfParticipation", rmpptpQualityControlModel.typeOfParticipation);
        values.put("DisciplineId", rmpptpQualityControlModel.disciplineId);
        // DisciplineName, GroupName and ScopeId are not put here, so an update leaves their stored
        // values unchanged. Only addPTPQualityControl sets them.
        values.put("GroupId", rmpptpQualityControlModel.groupId);
        values.put("ProductMaterial", rmpptpQualityControlModel.productMaterial);
        values.put("DetailsOfTest", rmpptpQualityControlModel.detailsOfTest);
        values.put("DateOfTesting", rmpptpQualityControlModel.dateOfTesting);
        values.put("AccreditationBodyCountry", rmpptpQualityControlModel.accreditationBodyCountry);
        values.put("NumberOfLabParticipated", rmpptpQualityControlModel.numberOfLabParticipated);
        values.put("NameAndCityOfParticipatingLabs", rmpptpQualityControlModel.nameAndCityOfParticipatingLabs);
        values.put("PerformanceInTermsofZScore", rmpptpQualityControlModel.performanceInTermsofZScore);
        values.put("CorrectiveAction", rmpptpQualityControlModel.correctiveAction);
        values.put("InsertDate", rmpptpQualityControlModel.insertDate);
        values.put("CreatedById", rmpptpQualityControlModel.createdById);
        values.put("UpdateDate", rmpptpQualityControlModel.updateDate);
        values.put("UpdatedById", rmpptpQualityControlModel.updatedById);
        values.put("ClientIp", rmpptpQualityControlModel.clientIp);
        values.put("Remark", rmpptpQualityControlModel.remark);
        values.put("PTP_ParticipatedBy", rmpptpQualityControlModel.participatedBy);
        values.put("IsDelete", rmpptpQualityControlModel.isDelete);

        values.put("AssessorObservation", rmpptpQualityControlModel.assessorObservation);
        values.put("AssessorRemark", rmpptpQualityControlModel.assessorRemark);

        // updating row with id
        return db.update("QualityControlPTP", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(rmpptpQualityControlModel.id), String.valueOf(rmpptpQualityControlModel.assessorId)});
    }

    // Deleting all PTP quality records of an assessor
    public void deletePTPQuality(Integer assessorId) {
        // Removes every quality-control row of the assessor. Rows of other assessors are
        // untouched.
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("QualityControlPTP", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});

    }

    // Deleting a single PTP quality record of an assessor
    public void deletePTPQuality(Integer assessorId, Integer quality_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // quality_id is appended to the SQL text. A null Integer becomes the word null, and "Id =
        // null" is never true in SQL, so nothing is deleted.
        db.delete("QualityControlPTP", "AssessorId = ? AND Id = " + quality_id,
                new String[]{String.valueOf(assessorId)});

    }

    // Adding new PTP SubContractor
    public boolean addPTPSubContractor(PTPRMPSubContractorModel rmpptpSubContractorModel) {
        // Inserts one sub-contractor row. Returns true if insert produced a row id, or false when
        // it returned -1.
        long autoIncrementId;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("AppId", rmpptpSubContractorModel.appId);
        values.put("AssessorId", rmpptpSubContractorModel.assessorId);
        values.put("AssessmentId", rmpptpSubContractorModel.assessmentId);
        values.put("OrgId", rmpptpSubContractorModel.orgId);
        values.put("LabType", rmpptpSubContractorModel.labType);
        values.put("SC_HaveAnySubContractors", rmpptpSubContractorModel.haveAnySc);
        values.put("SC_Name", rmpptpSubContractorModel.scName);
        values.put("SC_CountryId", rmpptpSubContractorModel.scCountryId);
        values.put("SC_Country", rmpptpSubContractorModel.scCountry);
        values.put("SC_StateId", rmpptpSubContractorModel.scStateId);
        values.put("SC_State", rmpptpSubContractorModel.scState);
        values.put("SC_CityId", rmpptpSubContractorModel.scCityId);
        values.put("SC_City", rmpptpSubContractorModel.scCity);
        values.put("SC_Address", rmpptpSubContractorModel.scAddress);
        values.put("SC_District", rmpptpSubContractorModel.scDistrict);
        values.put("SC_PinCode", rmpptpSubContractorModel.scPincode);
        values.put("SC_OrganizationAccreditated", rmpptpSubContractorModel.scOrgAccreditated);
        values.put("SC_OrganizationAccreditatedAnswer", rmpptpSubContractorModel.scOrgAccreditatedAnswer);
        values.put("SC_UploadedCertificate", rmpptpSubContractorModel.scUploadCertificate);
        values.put("SC_Description", rmpptpSubContractorModel.scDescription);
        // Id is taken from scId, not generated. isExistPTPSubContractor and the single-row delete
        // look rows up by this value together with AssessorId.
        values.put("Id", rmpptpSubContractorModel.scId);
        values.put("Category", rmpptpSubContractorModel.category);

        values.put("SC_Contact_Person", rmpptpSubContractorModel.scContactPerson);
        values.put("SC_Telephone", rmpptpSubContractorModel.scTelephone);
        values.put("SC_Mobile", rmpptpSubContractorModel.scMobile);
        values.put("SC_Email", rmpptpSubContractorModel.scEmail);

        values.put("SC_Iso_Iec_Testing", rmpptpSubContractorModel.scISOIECTesting);
        values.put("SC_Iso_Iec_Calibration", rmpptpSubContractorModel.scISOIECCalibration);
        values.put("SC_Iso_15189", rmpptpSubContractorModel.scISO15189);
        values.put("SC_Iso_Iec_17043", rmpptpSubContractorModel.scISOIEC17043);
        values.put("SC_Iso_17034", rmpptpSubContractorModel.scISO17034);

        values.put("SC_Any_Other", rmpptpSubContractorModel.scAnyOther);

        values.put("AssessorObservation", rmpptpSubContractorModel.assessorObservation);
        values.put("AssessorRemark", rmpptpSubContractorModel.assessorRemark);

        // Inserting Row
        autoIncrementId = db.insert("SubContractorPTP", null, values);

        return autoIncrementId != -1;
    }

    // To check SubContractor id already exist in database.
    public boolean isExistPTPSubContractor(PTPRMPSubContractorModel rmpptpSubContractorModel) {
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // Checks for any row with the model's assessorId and scId. Opens the readable database
        // because it only queries.
        Cursor cursor = null;
        try {
            // 2. build query
            cursor = db.rawQuery("SELECT  " +
                    " *  FROM SubContractorPTP" +
                    " WHERE AssessorId = " + rmpptpSubContractorModel.assessorId + " and " +
                    "Id = " + rmpptpSubContractorModel.scId + ";", null);

            // 3. any matching row means the record exists
            if (cursor != null && cursor.getCount() > 0) {
                // Any non-empty result counts as existing, and duplicates still give true.
                return true;
            }
            cursor.close();
        } finally {
            // The finally block also runs on the early return above, so the cursor is closed on
            // every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    // Deleting all PTP sub-contractors of an assessor
    public void deletePTPSubContractor(String assessorID) {
        // Removes every sub-contractor row of the assessor. The id is bound as given, as a string.
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("SubContractorPTP", "AssessorId = ? ",
                new String[]{assessorID});
    }

    // Deleting a single PTP sub-contractor of an assessor
    public void deletePTPSubContractor(String assessorID, Integer subcontr_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // subcontr_id is appended to the SQL text. A null Integer becomes "Id = null", which
        // matches no row, so nothing is deleted.
        db.delete("SubContractorPTP", "AssessorId = ? AND Id = " + subcontr_id,
                new String[]{String.valueOf(assessorID)});
    }

    // Getting all PTP sub-contractors of an assessor
    public ArrayList<PTPRMPSubContractorModel> getAllPTPSubContractorList(String assessorID) {

        // Returns all sub-contractor rows of the assessor, or an empty list when there are none.
        ArrayList<PTPRMPSubContractorModel> Rmp_SubContractor = new ArrayList<PTPRMPSubContractorModel>();

        // assessorID is placed into the SQL text as given. An empty string leaves "AssessorId ="
        // with no operand, and rawQuery throws. A null becomes "AssessorId = null", which matches
        // nothing and yields an empty list.
        String selectQuery = " Select * From SubContractorPTP Where AssessorId = " + assessorID;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                PTPRMPSubContractorModel rmpPTPSubContractorModel = new PTPRMPSubContractorModel();

                // Integer columns here are read with getInt, not parsed from text as in the
                // quality-control readers.
                rmpPTPSubContractorModel.scId = cursor.getInt(cursor.getColumnIndex("Id"));

                rmpPTPSubContractorModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                rmpPTPSubContractorModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                rmpPTPSubContractorModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                rmpPTPSubContractorModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                rmpPTPSubContractorModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));

                rmpPTPSubContractorModel.haveAnySc = cursor.getString(cursor.getColumnIndex("SC_HaveAnySubContractors"));
                rmpPTPSubContractorModel.scName = cursor.getString(cursor.getColumnIndex("SC_Name"));

                rmpPTPSubContractorModel.scCountryId = cursor.getString(cursor.getColumnIndex("SC_CountryId"));
                rmpPTPSubContractorModel.scCountry = cursor.getString(cursor.getColumnIndex("SC_Country"));
                rmpPTPSubContractorModel.scStateId = cursor.getString(cursor.getColumnIndex("SC_StateId"));
                rmpPTPSubContractorModel.scState = cursor.getString(cursor.getColumnIndex("SC_State"));
                rmpPTPSubContractorModel.scCityId = cursor.getString(cursor.getColumnIndex("SC_CityId"));
                rmpPTPSubContractorModel.scCity = cursor.getString(cursor.getColumnIndex("SC_City"));

                rmpPTPSubContractorModel.scAddress = cursor.getString(cursor.getColumnIndex("SC_Address"));
                rmpPTPSubContractorModel.scDistrict = cursor.getString(cursor.getColumnIndex("SC_District"));
                rmpPTPSubContractorModel.scPincode = cursor.getString(cursor.getColumnIndex("SC_PinCode"));
                rmpPTPSubContractorModel.scOrgAccreditated = cursor.getString(cursor.getColumnIndex("SC_OrganizationAccreditated"));
                rmpPTPSubContractorModel.scOrgAccreditatedAnswer = cursor.getString(cursor.getColumnIndex("SC_OrganizationAccreditatedAnswer"));
                rmpPTPSubContractorModel.scUploadCertificate = cursor.getString(cursor.getColumnIndex("SC_UploadedCertificate"));
                rmpPTPSubContractorModel.scDescription = cursor.getString(cursor.getColumnIndex("SC_Description"));

                rmpPTPSubContractorModel.category = cursor.getString(cursor.getColumnIndex("Category"));

                rmpPTPSubContractorModel.scContactPerson = cursor.getString(cursor.getColumnIndex("SC_Contact_Person"));
                rmpPTPSubContractorModel.scTelephone = cursor.getString(cursor.getColumnIndex("SC_Telephone"));
                rmpPTPSubContractorModel.scMobile = cursor.getString(cursor.getColumnIndex("SC_Mobile"));
                rmpPTPSubContractorModel.scEmail = cursor.getString(cursor.getColumnIndex("SC_Email"));

                rmpPTPSubContractorModel.scISOIECTesting = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_Testing"));
                rmpPTPSubContractorModel.scISOIECCalibration = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_Calibration"));

                rmpPTPSubContractorModel.scISO15189 = cursor.getString(cursor.getColumnIndex("SC_Iso_15189"));
                rmpPTPSubContractorModel.scISOIEC17043 = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_17043"));
                rmpPTPSubContractorModel.scISO17034 = cursor.getString(cursor.getColumnIndex("SC_Iso_17034"));

                rmpPTPSubContractorModel.scAnyOther = cursor.getString(cursor.getColumnIndex("SC_Any_Other"));

                rmpPTPSubContractorModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                rmpPTPSubContractorModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                Rmp_SubContractor.add(rmpPTPSubContractorModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return Rmp_SubContractor;
    }

}
