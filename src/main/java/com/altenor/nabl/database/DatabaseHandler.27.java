package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.entity.LocationDetailsModelSet;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the LocationDetailsRMP and ScopeOfAccreditationRMP tables, and every query here
 * is scoped by AssessorId. The column names are plain strings, so they must match the table schema
 * exactly. A misspelt name makes getColumnIndex return -1, and the getter called with that index
 * throws.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Returns every location of the assessor, or only those whose LocationName equals locationName
     * when it is non-empty. A null or empty locationName turns the filter off, so it does not
     * match blank names. The result is an empty list, never null, when no row matches.
     */
    public List<LocationDetailsModel> getAllRMPLocations(int assessorId, String locationName) {
        List<LocationDetailsModel> locationList = new ArrayList<LocationDetailsModel>();
        String selectQuery = null;
        String[] selectionArgs = null;

        // assessorId is an int and goes into the SQL text as digits. The free-text name is passed
        // as a bound argument, so quotes in it need no escaping.
        if(TextUtils.isEmpty(locationName)) {
            selectQuery = "SELECT  * FROM LocationDetailsRMP Where AssessorId = " + assessorId;
        } else {
            selectQuery = "SELECT  * FROM LocationDetailsRMP Where AssessorId = " + assessorId + " AND LocationName = ?";
            selectionArgs = new String[]{locationName};
        }

        // getWritableDatabase is used even for reads. The first call on the helper may create or
        // upgrade the database file.
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, selectionArgs);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    LocationDetailsModel locationDetailsModel = new LocationDetailsModel();

                    // For SQL NULL, cursor getInt yields 0 and getString yields null. A missing
                    // numeric value therefore cannot be told apart from an id of 0.
                    locationDetailsModel.Id = cursor.getInt(cursor.getColumnIndex("Id"));
                    locationDetailsModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    locationDetailsModel.AppId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    locationDetailsModel.OrgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    locationDetailsModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    locationDetailsModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));

                    locationDetailsModel.LocationName = cursor.getString(cursor.getColumnIndex("LocationName"));

                    locationDetailsModel.Address= cursor.getString(cursor.getColumnIndex("Address"));
                    locationDetailsModel.District= cursor.getString(cursor.getColumnIndex("District"));
                    // The column is spelt Pincode while the field is PinCode. updateRMPLocation
                    // writes the same spelling, and the two must change together.
                    locationDetailsModel.PinCode= cursor.getString(cursor.getColumnIndex("Pincode"));
                    locationDetailsModel.ContactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    locationDetailsModel.FaxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));

                    locationDetailsModel.EmailId = cursor.getString(cursor.getColumnIndex("EmailId"));

                    locationDetailsModel.IsCorrespondenceAddress = cursor.getString(cursor.getColumnIndex("IsCorrespondenceAddress"));
                    locationDetailsModel.InsertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    locationDetailsModel.CreatedById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    locationDetailsModel.UpdateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));

                    locationDetailsModel.UpdatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));

                    // The column is ClientIp while the field is ClientIP. updateRMPLocation uses
                    // the same column name.
                    locationDetailsModel.ClientIP = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    locationDetailsModel.City = cursor.getString(cursor.getColumnIndex("City"));
                    locationDetailsModel.IsDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));

                    locationDetailsModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    locationDetailsModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                    // Adding Location to list
                    locationList.add(locationDetailsModel);
                } while (cursor.moveToNext());
            }

            // The finally block closes the cursor as well, which covers the case where reading a
            // row throws before this line.
            cursor.close();
        } finally {
            if(cursor != null)
                cursor.close();
        }

        return locationList;
    }

    /**
     * Returns each distinct LocationName of the assessor once, in whatever order SQLite yields
     * them. If some rows have no name, the list can hold a single null entry.
     */
    public List<String> getAllRMPLocationsName(int assessorId) {
        List<String> locationList = new ArrayList<String>();
        String selectQuery = "SELECT  distinct LocationName FROM LocationDetailsRMP Where AssessorId = " + assessorId ;

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String _locName = cursor.getString(cursor.getColumnIndex("LocationName"));

                    // Adding Location to list
                    locationList.add(_locName);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return locationList;
    }

    /**
     * Builds the reduced LocationDetailsModelSet form of the assessor's locations. Only the
     * columns listed below are copied, and the Id column goes into Sourceid. AssessorId, audit
     * dates and flags are left out.
     */
    public List<LocationDetailsModelSet> getAllRMPLocationsSet(Integer assessorId, boolean setIsAllRequired){

        List<LocationDetailsModelSet> detailsModelArrayList =new ArrayList<LocationDetailsModelSet>();

        String selectQuery1 = null;
        // With setIsAllRequired true the result is capped at 1000 rows. With false every matching
        // row is returned. No ORDER BY is given, so which rows fall inside the cap is not fixed.
        if(setIsAllRequired)
            selectQuery1= "SELECT  * FROM LocationDetailsRMP WHERE AssessorId = " + assessorId +" LIMIT 1000";
        else
            selectQuery1= "SELECT  * FROM LocationDetailsRMP WHERE AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery1, null);
            if (cursor.moveToFirst()) {
                do {
                    LocationDetailsModelSet locationDetailsModel = new LocationDetailsModelSet();
                    locationDetailsModel.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                    locationDetailsModel.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    locationDetailsModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    locationDetailsModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    locationDetailsModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    locationDetailsModel.LocationName = cursor.getString(cursor.getColumnIndex("LocationName"));
                    locationDetailsModel.Address= cursor.getString(cursor.getColumnIndex("Address"));
                    locationDetailsModel.District= cursor.getString(cursor.getColumnIndex("District"));
                    locationDetailsModel.PinCode= cursor.getString(cursor.getColumnIndex("Pincode"));
                    locationDetailsModel.ContactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    locationDetailsModel.FaxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    locationDetailsModel.EmailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    locationDetailsModel.city = cursor.getString(cursor.getColumnIndex("City"));
                    locationDetailsModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    locationDetailsModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    detailsModelArrayList.add(locationDetailsModel);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return detailsModelArrayList;
    }

    /**
     * Overwrites every column of the row matching both contact.Id and contact.assessorId with the
     * model's values, including nulls. It returns the number of rows changed, which is 0 when no
     * row has that pair.
     */
    public int updateRMPLocation(LocationDetailsModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Id is also part of the WHERE clause, so writing it here leaves it unchanged. Changing it
        // would need a separate update keyed on the old Id.
        values.put("Id", contact.Id);
        values.put("LabType", contact.labType);
        values.put("AppId", contact.AppId);
        values.put("OrgId", contact.OrgId);
        values.put("AssessorId", contact.assessorId);
        values.put("AssessmentId", contact.assessmentId);
        values.put("LocationName", contact.LocationName);
        values.put("Address", contact.Address);
        values.put("District", contact.District);
        values.put("Pincode", contact.PinCode);
        values.put("ContactNo", contact.ContactNo);
        values.put("FaxNo", contact.FaxNo);
        values.put("EmailId", contact.EmailId);
        values.put("IsCorrespondenceAddress", contact.IsCorrespondenceAddress);
        values.put("InsertDate", contact.InsertDate);
        values.put("CreatedById", contact.CreatedById);
        values.put("UpdateDate", contact.UpdateDate);
        values.put("UpdatedById", contact.UpdatedById);
        values.put("ClientIp", contact.ClientIP);
        values.put("City", contact.City);
        values.put("IsDelete", contact.IsDelete);

        values.put("AssessorObservation", contact.assessorObservation);
        values.put("AssessorRemark", contact.assessorRemark);


        // updating row
        return db.update("LocationDetailsRMP", values, "Id = ? AND AssessorId = ?",
                new String[] { String.valueOf(contact.Id), String.valueOf(contact.assessorId) });
    }

    // Deleting all RMP locations of an assessor
    public void deleteRMPLocation(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes all of the assessor's locations in one statement. A table with no rows for this
        // assessor is left as it was.
        db.delete("LocationDetailsRMP", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }

    // Deleting a single RMP location against assessorId and location Id
    public void deleteRMPLocation(Integer assessorId, Integer Id){

        SQLiteDatabase db = this.getWritableDatabase();

        // Id is joined into the text rather than bound. A null Id becomes Id = null, which matches
        // no row, so nothing is deleted.
        String query = "AssessorId = ? AND Id = " + Id;

        db.delete("LocationDetailsRMP", query, new String[]{String.valueOf(assessorId)});
    }

    /**
     * Reports whether at least one scope row has both this AssessorId and this Id. Sourceid is
     * compared against the Id column.
     */
    public boolean isRMPScopeExists(int assessorId, int Sourceid) {
        boolean isDataExist = false;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String query = "SELECT  *  FROM ScopeOfAccreditationRMP"
                    + " WHERE AssessorId = " + assessorId + " and Id = " + Sourceid + ";";

            cursor = db.rawQuery(query, null);
            // getCount runs the query fully. Any count above zero counts as existing, so duplicate
            // rows also give true.
            if (null != cursor && cursor.getCount() > 0) {
                isDataExist = true;
            } else {
                isDataExist = false;
            }
            if(cursor != null)
                cursor.close();
        } finally {
            if(cursor != null)
                cursor.close();
        }

        return isDataExist;
    }

    /**
     * Inserts one scope row built from every model field, including the Id supplied by the model.
     * It returns the new row id, or -1 when SQLite rejects the insert. Nothing here checks for an
     * existing row, and isRMPScopeExists is the check available for that.
     */
    public long  addRMPScopeOfAccreditation(PTPRMPScopeOfAccreditationModel scopeOfAccreditationModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("Id", scopeOfAccreditationModel.id);
        values.put("LabType", scopeOfAccreditationModel.labType);
        values.put("AppId", scopeOfAccreditationModel.appId);
        values.put("OrgId", scopeOfAccreditationModel.orgId);
        values.put("AssessorId", scopeOfAccreditationModel.assessorId);
        values.put("AssessmentId", scopeOfAccreditationModel.assessmentId);

        // LabLocationId is stored and read back as a string. getAllRMPScopes matches it by string
        // equality against the locationId it is given.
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
        values.put("SubSubSubCategory", scopeOfAccreditationModel.subSubSubCategory);

        values.put("TypeOfMaterial", scopeOfAccreditationModel.typeOfMaterial);
        // The RMP_ columns map to differently named fields. getRMPScope and getAllRMPScopes read
        // the same column names, and all three lists must be kept in step.
        values.put("RMP_Property_Certified", scopeOfAccreditationModel.propertiesCertified);
        values.put("RMP_ReferenceMaterial", scopeOfAccreditationModel.referenceMaterial);
        values.put("RMP_BestReference", scopeOfAccreditationModel.bestReference);
        values.put("RMP_AV", scopeOfAccreditationModel.av);
        values.put("RMP_MUCtxt", scopeOfAccreditationModel.mucTxt);
        values.put("RMP_AVtxt", scopeOfAccreditationModel.avTxt);

        // Insert Row
        return db.insert("ScopeOfAccreditationRMP", null, values);
    }

    /**
     * Never returns null. When no row matches, the result is a freshly constructed model with its
     * default field values, so callers cannot detect absence from a null check.
     */
    public PTPRMPScopeOfAccreditationModel getRMPScope(int assessorId, int sourceId) {
        PTPRMPScopeOfAccreditationModel scopeOfAccreditationModel = new PTPRMPScopeOfAccreditationModel();

        // Both ids are ints, so they go into the SQL text as digits.
        String selectQuery = "SELECT  * FROM ScopeOfAccreditationRMP Where AssessorId = " + assessorId + " AND Id = " + sourceId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows; the last matching row is kept
            if (cursor.moveToFirst()) {
                do {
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
                    scopeOfAccreditationModel.subSubSubCategory = cursor.getString(cursor.getColumnIndex("SubSubSubCategory"));

                    scopeOfAccreditationModel.typeOfMaterial = cursor.getString(cursor.getColumnIndex("TypeOfMaterial"));
                    scopeOfAccreditationModel.propertiesCertified = cursor.getString(cursor.getColumnIndex("RMP_Property_Certified"));
                    scopeOfAccreditationModel.referenceMaterial = cursor.getString(cursor.getColumnIndex("RMP_ReferenceMaterial"));
                    scopeOfAccreditationModel.bestReference = cursor.getString(cursor.getColumnIndex("RMP_BestReference"));
                    scopeOfAccreditationModel.av = cursor.getString(cursor.getColumnIndex("RMP_AV"));
                    scopeOfAccreditationModel.mucTxt = cursor.getString(cursor.getColumnIndex("RMP_MUCtxt"));
                    scopeOfAccreditationModel.avTxt = cursor.getString(cursor.getColumnIndex("RMP_AVtxt"));


                } while (cursor.moveToNext());
            }

            cursor.close();
        } finally {
            if(cursor != null)
                cursor.close();
        }

        // return scope
        return scopeOfAccreditationModel;
    }

    /**
     * Returns all scopes of the assessor, or only those whose LabLocationId equals locationId when
     * it is non-empty. A null or empty locationId drops the location filter.
     */
    public List<PTPRMPScopeOfAccreditationModel> getAllRMPScopes(int assessorId, String locationId) {
        List<PTPRMPScopeOfAccreditationModel> scopeOfAccreditationModelList = new ArrayList<PTPRMPScopeOfAccreditationModel>();
        String selectQuery = null;
        String[] selectionArgs = null;

        if(TextUtils.isEmpty(locationId)) {
            selectQuery = "SELECT  * FROM ScopeOfAccreditationRMP Where AssessorId = " + assessorId;
        } else {
            selectQuery = "SELECT  * FROM ScopeOfAccreditationRMP Where AssessorId = " + assessorId
                    + " AND LabLocationId = ?";
            selectionArgs = new String[]{locationId};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, selectionArgs);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // A new model is made for each row so list entries do not share state, unlike
                    // getRMPScope, which reuses one instance.
                    PTPRMPScopeOfAccreditationModel scopeOfAccreditationModel = new PTPRMPScopeOfAccreditationModel();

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
                    scopeOfAccreditationModel.subSubSubCategory = cursor.getString(cursor.getColumnIndex("SubSubSubCategory"));

                    scopeOfAccreditationModel.typeOfMaterial = cursor.getString(cursor.getColumnIndex("TypeOfMaterial"));
                    scopeOfAccreditationModel.propertiesCertified = cursor.getString(cursor.getColumnIndex("RMP_Property_Certified"));
                    scopeOfAccreditationModel.referenceMaterial = cursor.getString(cursor.getColumnIndex("RMP_ReferenceMaterial"));
                    scopeOfAccreditationModel.bestReference = cursor.getString(cursor.getColumnIndex("RMP_BestReference"));
                    scopeOfAccreditationModel.av = cursor.getString(cursor.getColumnIndex("RMP_AV"));
                    scopeOfAccreditationModel.mucTxt = cursor.getString(cursor.getColumnIndex("RMP_MUCtxt"));
                    scopeOfAccreditationModel.avTxt = cursor.getString(cursor.getColumnIndex("RMP_AVtxt"));

                    // Adding scope to list
                    scopeOfAccreditationModelList.add(scopeOfAccreditationModel);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } finally {
            if(cursor != null)
                cursor.close();
        }

        // return scope list
        return scopeOfAccreditationModelList;
    }


}
