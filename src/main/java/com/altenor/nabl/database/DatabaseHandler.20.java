package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.entity.LocationDetailsModelSet;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;
import com.altenor.nabl.entity.ScopeOfAccreditationModelSet;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper over two tables, LocationDetails153 and ScopeOfAccreditation153. Every query, update and
 * delete here is limited to one AssessorId, so rows of different assessors never mix.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Maps the assessor's location rows to set models. Id goes into Sourceid and LabType into
     * LabTypeId, and AssessorId itself is not copied. With downloadLimitedRecords true, at most
     * 1000 rows are read. No matching rows gives an empty list.
     */
    public List<LocationDetailsModelSet> getAllMedicalLocationsSet(Integer assessorId, boolean downloadLimitedRecords) {
        List<LocationDetailsModelSet> contactList = new ArrayList<LocationDetailsModelSet>();
        // Select All Query
        // create LIMIT for fetching records parts wise
        String selectQuery;
        // The query has no ORDER BY, so which 1000 rows come back depends on SQLite's scan order,
        // not on any column.
        if (downloadLimitedRecords) {
            selectQuery = "SELECT  * FROM LocationDetails153 WHERE AssessorId = " + assessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM LocationDetails153 WHERE AssessorId = " + assessorId;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
        cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                LocationDetailsModelSet contact = new LocationDetailsModelSet();
                // getColumnIndex returns -1 for a column name not in the table, and reading index
                // -1 throws. These names must match the schema exactly.
                contact.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                contact.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                contact.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                contact.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                contact.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                contact.LocationName = (cursor.getString(cursor.getColumnIndex("LocationName")));
                contact.Address = (cursor.getString(cursor.getColumnIndex("Address")));
                contact.District = (cursor.getString(cursor.getColumnIndex("District")));
                contact.PinCode = (cursor.getString(cursor.getColumnIndex("Pincode")));
                contact.ContactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                contact.FaxNo = (cursor.getString(cursor.getColumnIndex("FaxNo")));
                contact.EmailId = (cursor.getString(cursor.getColumnIndex("EmailId")));
                contact.city = (cursor.getString(cursor.getColumnIndex("City")));
                contact.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                contact.assessorRemark = (cursor.getString(cursor.getColumnIndex("AssessorRemark")));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
            cursor.close();
    }finally {
        // This also closes the cursor when a read in the loop throws.
        if (cursor != null) {
            cursor.close();
        }
    }

        // return contact list
        return contactList;
    }


    // Updating single location
    public int update153Location(LocationDetailsModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column is written, so a field left null in the model sets its column to NULL. Id
        // and AssessorId are written with the same values the WHERE clause matches, so the key
        // does not move.
        ContentValues values = new ContentValues();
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
        return db.update("LocationDetails153", values, "Id = ? AND AssessorId = ?",
        new String[]{String.valueOf(contact.Id), String.valueOf(contact.assessorId)});
    }


    // Deleting locations of an assessor

    public void delete153Location(int assId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LocationDetails153", "AssessorId = ?",
                new String[]{String.valueOf(assId)});

    }

    /**
     * The id is placed into the clause as text. A null id gives "Id = null", which SQL never
     * treats as true, so nothing is deleted.
     */
    public void delete153Location(Integer assId , Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LocationDetails153", "AssessorId = ? AND Id = " + id,
                new String[]{String.valueOf(assId)});

    }

    /**
     * Returns true when at least one row has this assessor and id. Duplicates count the same as
     * one.
     */
    public boolean is153ScopeExists(int assessorid, int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  *  FROM ScopeOfAccreditation153 WHERE AssessorId = " + assessorid
                + " and Id = " + id + ";";

        Cursor cursor = null;
        try {
        cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0) {
            // Returning here still runs the finally block, so the cursor is closed on this path
            // too.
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


    // Adding new scope
       public long add153ScopeOfAccreditation(ScopeOfAccreditationModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Id", contact.id);
        values.put("LabType", contact.labType);
        values.put("AppId", contact.appId);
        values.put("OrgId", contact.orgId);
        values.put("AssessorId", contact.assessorId);
        values.put("AssessmentId", contact.assessmentId);
        values.put("LabLocationId", contact.labLocationId);
        values.put("DisciplineId", contact.disciplineId);
        values.put("DisciplineName", contact.disciplineName);
        values.put("GroupId", contact.groupId);
        values.put("GroupName", contact.groupName);
        values.put("SubGroupId", contact.subGroupId);
        values.put("SubGroupName", contact.subGroupName);
        values.put("GroupTested", contact.groupTested);
        values.put("TypeOfTest", contact.typeOfTest);
        values.put("ScopeStandard", contact.scopeStandard);
        values.put("ScopeYear", contact.scopeYear);
        values.put("RangeType", contact.rangeType);
        values.put("RangeRemark", contact.rangeRemark);
        values.put("RangeLL", contact.rangeLL);
        values.put("RangeLLUnit", contact.rangeLLUnit);
        values.put("RangeUL", contact.rangeUL);
        values.put("RangeULUnit", contact.rangeULUnit);
        values.put("MU", contact.mu);
        values.put("MV", contact.mv);
        values.put("InsertDate", contact.insertDate);
        values.put("UpdateDate", contact.updateDate);
        values.put("CreatedById", contact.createdById);
        values.put("UpdatedById", contact.updatedById);
        values.put("ClientIp", contact.clientIp);
        values.put("IsDelete", contact.isDelete);

        values.put("TestPerformedAt", contact.testPerformedAt);
        values.put("MUUnit", contact.muUnit);
        values.put("MVUnit", contact.mvUnit);
        values.put("isTestWitness", contact.isTestWitness);
        values.put("AssessorObservation", contact.assessorObservation);
        values.put("AssessorRemark", contact.assessorRemark);
        // Inserting Row
        return db.insert("ScopeOfAccreditation153", null, values);
    }

    // Getting single scope
       public ScopeOfAccreditationModel getMedicalScope(int assessorId, int id) {
        // The returned object is never null. If no row matches, its fields keep the defaults of a
        // new ScopeOfAccreditationModel, so callers can't tell a missing scope from an empty one.
        // is153ScopeExists answers that.
        ScopeOfAccreditationModel contact = new ScopeOfAccreditationModel();
        String selectQuery = "SELECT  * FROM ScopeOfAccreditation153 Where AssessorId = " + assessorId
                + " AND Id = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
        cursor = db.rawQuery(selectQuery, null);
        // looping through all rows, the last one wins
        if (cursor.moveToFirst()) {
            do {
                contact.id = cursor.getInt(cursor.getColumnIndex("Id"));
                contact.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                contact.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                contact.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                contact.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                contact.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                contact.labLocationId = (cursor.getString(cursor.getColumnIndex("LabLocationId")));
                contact.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                contact.disciplineName = (cursor.getString(cursor.getColumnIndex("DisciplineName")));
                contact.groupId = (cursor.getString(cursor.getColumnIndex("GroupId")));
                contact.groupName = (cursor.getString(cursor.getColumnIndex("GroupName")));
                contact.subGroupId = (cursor.getString(cursor.getColumnIndex("SubGroupId")));
                contact.subGroupName = (cursor.getString(cursor.getColumnIndex("SubGroupName")));
                contact.groupTested = (cursor.getString(cursor.getColumnIndex("GroupTested")));
                contact.typeOfTest = (cursor.getString(cursor.getColumnIndex("TypeOfTest")));
                contact.scopeStandard = (cursor.getString(cursor.getColumnIndex("ScopeStandard")));
                contact.scopeYear = (cursor.getString(cursor.getColumnIndex("ScopeYear")));
                contact.rangeType = (cursor.getString(cursor.getColumnIndex("RangeType")));
                contact.rangeRemark = (cursor.getString(cursor.getColumnIndex("RangeRemark")));
                contact.rangeLL = (cursor.getString(cursor.getColumnIndex("RangeLL")));
                contact.rangeLLUnit = (cursor.getString(cursor.getColumnIndex("RangeLLUnit")));
                contact.rangeUL = (cursor.getString(cursor.getColumnIndex("RangeUL")));
                contact.rangeULUnit = (cursor.getString(cursor.getColumnIndex("RangeULUnit")));
                contact.mu = (cursor.getString(cursor.getColumnIndex("MU")));
                contact.mv = (cursor.getString(cursor.getColumnIndex("MV")));
                contact.insertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));
                contact.updateDate = (cursor.getString(cursor.getColumnIndex("UpdateDate")));
                contact.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                contact.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                contact.clientIp = (cursor.getString(cursor.getColumnIndex("ClientIp")));
                contact.isDelete = (cursor.getString(cursor.getColumnIndex("IsDelete")));
                contact.testPerformedAt = (cursor.getString(cursor.getColumnIndex("TestPerformedAt")));
                contact.muUnit = (cursor.getString(cursor.getColumnIndex("MUUnit")));
                contact.mvUnit = (cursor.getString(cursor.getColumnIndex("MVUnit")));
                contact.isTestWitness = (cursor.getString(cursor.getColumnIndex("isTestWitness")));
                contact.assessorObservation = (cursor.getString(cursor.getColumnIndex("AssessorObservation")));
                contact.assessorRemark = (cursor.getString(cursor.getColumnIndex("AssessorRemark")));
            } while (cursor.moveToNext());
        }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contact;
    }

    // Getting all scopes, optionally of one location
       public List<ScopeOfAccreditationModel> getAllMedicalScopes(int assessorId, String locationId) {
        List<ScopeOfAccreditationModel> contactList = new ArrayList<ScopeOfAccreditationModel>();
        // Select All Query
        String selectQuery = "";
        String[] selectionArgs = null;
        if (TextUtils.isEmpty(locationId)) {
            selectQuery = "SELECT  * FROM ScopeOfAccreditation153 Where AssessorId = " + assessorId;
        } else {
            selectQuery = "SELECT  * FROM ScopeOfAccreditation153 Where AssessorId = " + assessorId
                    + " AND LabLocationId = ?";
            // The location is bound as an argument, so its text is matched literally.
            selectionArgs = new String[]{locationId};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
        cursor = db.rawQuery(selectQuery, selectionArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ScopeOfAccreditationModel contact = new ScopeOfAccreditationModel();
                contact.id = cursor.getInt(cursor.getColumnIndex("Id"));
                contact.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                contact.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                contact.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                contact.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                contact.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                contact.labLocationId = (cursor.getString(cursor.getColumnIndex("LabLocationId")));
                contact.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                contact.disciplineName = (cursor.getString(cursor.getColumnIndex("DisciplineName")));
                contact.groupId = (cursor.getString(cursor.getColumnIndex("GroupId")));
                contact.groupName = (cursor.getString(cursor.getColumnIndex("GroupName")));
                contact.subGroupId = (cursor.getString(cursor.getColumnIndex("SubGroupId")));
                contact.subGroupName = (cursor.getString(cursor.getColumnIndex("SubGroupName")));
                contact.groupTested = (cursor.getString(cursor.getColumnIndex("GroupTested")));
                contact.typeOfTest = (cursor.getString(cursor.getColumnIndex("TypeOfTest")));
                contact.scopeStandard = (cursor.getString(cursor.getColumnIndex("ScopeStandard")));
                contact.scopeYear = (cursor.getString(cursor.getColumnIndex("ScopeYear")));
                contact.rangeType = (cursor.getString(cursor.getColumnIndex("RangeType")));
                contact.rangeRemark = (cursor.getString(cursor.getColumnIndex("RangeRemark")));
                contact.rangeLL = (cursor.getString(cursor.getColumnIndex("RangeLL")));
                contact.rangeLLUnit = (cursor.getString(cursor.getColumnIndex("RangeLLUnit")));
                contact.rangeUL = (cursor.getString(cursor.getColumnIndex("RangeUL")));
                contact.rangeULUnit = (cursor.getString(cursor.getColumnIndex("RangeULUnit")));
                contact.mu = (cursor.getString(cursor.getColumnIndex("MU")));
                contact.mv = (cursor.getString(cursor.getColumnIndex("MV")));
                contact.insertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));
                contact.updateDate = (cursor.getString(cursor.getColumnIndex("UpdateDate")));
                contact.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                contact.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                contact.clientIp = (cursor.getString(cursor.getColumnIndex("ClientIp")));
                contact.isDelete = (cursor.getString(cursor.getColumnIndex("IsDelete")));
                contact.testPerformedAt = (cursor.getString(cursor.getColumnIndex("TestPerformedAt")));
                   contact.muUnit = (cursor.getString(cursor.getColumnIndex("MUUnit")));
                   contact.mvUnit = (cursor.getString(cursor.getColumnIndex("MVUnit")));
                   contact.isTestWitness = (cursor.getString(cursor.getColumnIndex("isTestWitness")));
                contact.assessorObservation = (cursor.getString(cursor.getColumnIndex("AssessorObservation")));
                contact.assessorRemark = (cursor.getString(cursor.getColumnIndex("AssessorRemark")));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return contact list
        return contactList;
    }

       /**
        * Returns each LabLocationId of the assessor once, in no set order. A row with a null
        * LabLocationId adds a null entry.
        */
       public List<String> getMedicalScopeLocations(int assessorId) {
        List<String> contactList = new ArrayList<String>();
        // Select All Query
        String selectQuery = " Select distinct LabLocationId From ScopeOfAccreditation153 Where AssessorId = " + assessorId;


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                contactList.add((cursor.getString(cursor.getColumnIndex("LabLocationId"))));

            } while (cursor.moveToNext());
        }

        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Returns ScopeStandard of the first matching row, or "" when no row matches. A null scopeId
     * is bound as the text "null" and so matches nothing.
     */
    public String getScopeStandardOfScope(int assessorId, String scopeId) {
        String result = "";
        String selectQuery = "SELECT  * FROM ScopeOfAccreditation153 Where AssessorId = " +
                assessorId + " AND Id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(scopeId)});
        // Only the first row is read, even if several share this assessor and id.
        if (cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
        }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;

    }

    /**
     * Builds the set models for the assessor, with renamed fields: GroupTested goes to
     * productMaterials, TypeOfTest to testType, ScopeStandard to specificTest, RangeType to
     * testMethod and RangeRemark to remarks. When isFromServer is true, at most 1000 rows are
     * read.
     */
    public List<ScopeOfAccreditationModelSet> getAllMedicalScopesSet(Integer assId, boolean isFromServer){
        List<ScopeOfAccreditationModelSet> contactList = new ArrayList<ScopeOfAccreditationModelSet>();
        // Select All Query
        String selectQuery ;
        if(isFromServer) {
            selectQuery = "SELECT  * FROM ScopeOfAccreditation153 WHERE AssessorId = " + assId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM ScopeOfAccreditation153 WHERE AssessorId = " + assId;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
        cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ScopeOfAccreditationModelSet sourceContact = new ScopeOfAccreditationModelSet();

                sourceContact.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                sourceContact.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                sourceContact.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                sourceContact.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                sourceContact.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                // labLocationName holds the LabLocationId column value, not a looked-up name.
                sourceContact.labLocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                sourceContact.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                sourceContact.disciplineName = (cursor.getString(cursor.getColumnIndex("DisciplineName")));
                sourceContact.groupId = (cursor.getString(cursor.getColumnIndex("GroupId")));
                sourceContact.groupName = (cursor.getString(cursor.getColumnIndex("GroupName")));
                sourceContact.subGroupId = (cursor.getString(cursor.getColumnIndex("SubGroupId")));
                sourceContact.subGroupName = (cursor.getString(cursor.getColumnIndex("SubGroupName")));
                sourceContact.productMaterials = (cursor.getString(cursor.getColumnIndex("GroupTested")));
                sourceContact.testType = (cursor.getString(cursor.getColumnIndex("TypeOfTest")));
                sourceContact.specificTest = (cursor.getString(cursor.getColumnIndex("ScopeStandard")));
                sourceContact.scopeYear = (cursor.getString(cursor.getColumnIndex("ScopeYear")));
                sourceContact.testMethod = (cursor.getString(cursor.getColumnIndex("RangeType")));
                sourceContact.remarks = (cursor.getString(cursor.getColumnIndex("RangeRemark")));
                sourceContact.LL = (cursor.getString(cursor.getColumnIndex("RangeLL")));
                // String.valueOf on a null unit column gives the four-letter text "null", not
                // null. LL, UL, MU and MV are copied without it and stay null.
                sourceContact.LLUnit = String.valueOf((cursor.getString(cursor.getColumnIndex("RangeLLUnit"))));
                sourceContact.UL = (cursor.getString(cursor.getColumnIndex("RangeUL")));
                sourceContact.ULUnit = String.valueOf((cursor.getString(cursor.getColumnIndex("RangeULUnit"))));
                sourceContact.MU = (cursor.getString(cursor.getColumnIndex("MU")));
                sourceContact.MV = (cursor.getString(cursor.getColumnIndex("MV")));
                sourceContact.testPerformedAt = (cursor.getString(cursor.getColumnIndex("TestPerformedAt")));
                sourceContact.MUUnit = String.valueOf((cursor.getString(cursor.getColumnIndex("MUUnit"))));
                sourceContact.MVUnit = String.valueOf((cursor.getString(cursor.getColumnIndex("MVUnit"))));

                sourceContact.isTestWitness = (cursor.getString(cursor.getColumnIndex("isTestWitness")));

                // Only an isTestWitness of "true", in any letter case, adds the witness prefix.
                // Any other value, such as "1", "yes" or null, leaves the stored observation as it
                // is.
                if(StringUtil.isNonEmptyStr(sourceContact.isTestWitness) && (sourceContact.isTestWitness).equalsIgnoreCase("true")){
                    if(StringUtil.isNonEmptyStr(cursor.getString(cursor.getColumnIndex("AssessorObservation")))){
                        // The prefix and the observation are joined by a comma with no space. For
                        // example, an observation of "Checked" becomes "Test/Calibration
                        // Witness,Checked".
                        sourceContact.assessorObservation = "Test/Calibration Witness"+","+cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    }else{
                        // A witnessed row with no observation still gets the bare prefix, so
                        // assessorObservation is never empty for witnessed rows.
                        sourceContact.assessorObservation = "Test/Calibration Witness";
                    }
                }else{
                    sourceContact.assessorObservation = (cursor.getString(cursor.getColumnIndex("AssessorObservation")));
                }

                sourceContact.assessorRemark = (cursor.getString(cursor.getColumnIndex("AssessorRemark")));

                // Adding contact to list
                contactList.add(sourceContact);
            } while (cursor.moveToNext());
        }
            cursor.close();
        } finally {
            if(cursor!=null) cursor.close();
        }
        return contactList;
    }



}
