package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.EquipmentModelSet;
import com.altenor.nabl.entity.ReferenceMaterialsModel;
import com.altenor.nabl.entity.ReferenceMaterialsModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for the Equipment153, ReferenceMaterials153 and QualityControl153 tables. Every
 * query, update and delete is scoped by AssessorId, so rows from different assessors can share an
 * Id without mixing.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // 153 equipment methods

    public long add153Equipment(EquipmentModel equipment) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Id comes from the model rather than being generated here. It is the key that
        // update153Equipment and delete153Equipment match on.
        values.put("Id", equipment.id);
        values.put("LabType", equipment.labType);
        values.put("AppId", equipment.appId);
        values.put("OrgId", equipment.orgId);
        values.put("AssessorId", equipment.assessorId);
        values.put("AssessmentId", equipment.assessmentId);
        values.put("LabLocationId", equipment.labLocationId);
        values.put("DisciplineId", equipment.disciplineId);
        values.put("DisciplineName", equipment.disciplineName);
        values.put("GroupId", equipment.groupId);
        values.put("GroupName", equipment.groupName);
        values.put("TypeTest", equipment.typeTest);
        values.put("TypeOfTest", equipment.typeOfTest);
        values.put("NameOfEquipment", equipment.nameOfEquipment);
        values.put("UId", equipment.uId);
        values.put("MODEL", equipment.model);
        values.put("MakeCompany", equipment.makeCompany);
        values.put("YearOfMake", equipment.yearOfMake);
        values.put("ReceiptDate", equipment.receiptDate);
        values.put("Range", equipment.range);
        values.put("Accuracy", equipment.accuracy);
        values.put("DateOfLastCalibration", equipment.dateOfLastCalibration);
        values.put("CalibrationDueOn", equipment.calibrationDueOn);
        values.put("CalibratedBy", equipment.calibratedBy);
        values.put("CalibrationAgency", equipment.calibrationAgency);
        values.put("Traceability", equipment.traceability);
        // InsertDate and UpdateDate columns carry the sub group id and name
        values.put("InsertDate", equipment.subGroupId);
        values.put("UpdatedById", equipment.updatedById);
        values.put("UpdateDate", equipment.subGroupName);
        values.put("ClientIp", equipment.clientIp);
        values.put("SerialNo", equipment.serialNo);
        values.put("IsDelete", equipment.isDelete);
        values.put("AssessorObservation", equipment.assessorObservation);
        values.put("AssessorRemark", equipment.assessorRemark);

        // Inserting Row
        long result = db.insert("Equipment153", null, values);

        return result;
    }

    public ArrayList<EquipmentModel> getAll153Equipment(int assessorId, String labLocationId) {
        ArrayList<EquipmentModel> equipmentList = new ArrayList<>();

        // A null or empty labLocationId drops the location filter and returns every row for the
        // assessor. Otherwise only rows for that location are returned.
        String selectQuery = TextUtils.isEmpty(labLocationId) ?
                " Select * From Equipment153 WHERE AssessorId = " + assessorId :
                " Select * From Equipment153 WHERE AssessorId = " + assessorId + " AND LabLocationId = ?";
        // The argument array must line up with the query. It is null when the query has no
        // placeholder and holds one value when the query has one "?".
        String[] selectionArgs = TextUtils.isEmpty(labLocationId) ? null : new String[]{labLocationId};

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EquipmentModel equipment = new EquipmentModel();
                // Integer.parseInt throws NumberFormatException when the column is NULL or not
                // integer text. One such row aborts the whole read.
                equipment.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                equipment.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                equipment.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                equipment.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                equipment.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                equipment.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                equipment.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                equipment.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                equipment.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                equipment.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                equipment.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                equipment.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
                equipment.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                equipment.nameOfEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
                equipment.uId = cursor.getString(cursor.getColumnIndex("UId"));
                equipment.model = cursor.getString(cursor.getColumnIndex("MODEL"));
                equipment.makeCompany = cursor.getString(cursor.getColumnIndex("MakeCompany"));
                equipment.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
                equipment.receiptDate = cursor.getString(cursor.getColumnIndex("ReceiptDate"));
                equipment.range = cursor.getString(cursor.getColumnIndex("Range"));
                equipment.accuracy = cursor.getString(cursor.getColumnIndex("Accuracy"));
                equipment.dateOfLastCalibration = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
                equipment.calibrationDueOn = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));
                equipment.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));
                equipment.calibrationAgency = cursor.getString(cursor.getColumnIndex("CalibrationAgency"));
                equipment.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
                // This reverses the mapping made on insert: the InsertDate column holds
                // subGroupId, not a date.
                equipment.subGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
                // UpdatedById goes through parseInt, so a NULL or non-numeric value here throws,
                // unlike the getInt reads.
                equipment.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                // The UpdateDate column holds subGroupName, matching add153Equipment and
                // update153Equipment.
                equipment.subGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                equipment.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                equipment.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
                equipment.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                equipment.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                equipment.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                equipmentList.add(equipment);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return equipmentList;
    }

    /**
     * Get list of Locations in which medical equipment is allocated.
     *
     * @param assessorId assessor Id
     * @return list of locations
     */
    public List<String> getMedicalEquipmentLocations(int assessorId) {
        List<String> locationList = new ArrayList<>();

        // DISTINCT returns each location once. If some rows have a NULL location, they collapse
        // into a single null entry in the list.
        String selectQuery = " Select distinct LabLocationId From Equipment153 Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String location = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                locationList.add(location);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return locationList;
    }

    /**
     * This builds the set form of every equipment row for the assessor. Pass isBatched to cap the
     * result at 1000 rows.
     */
    public ArrayList<EquipmentModelSet> getAll153EquipmentSet(Integer assessorId, boolean isBatched) {
        ArrayList<EquipmentModelSet> equipmentList = new ArrayList<>();

        String selectQuery;
        if (isBatched) {
            // A batched read returns at most 1000 rows for the assessor. There is no ORDER BY, so
            // the query itself does not fix which rows fall inside the limit.
            selectQuery = "SELECT  * FROM Equipment153 WHERE AssessorId = " + assessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM Equipment153 WHERE AssessorId = " + assessorId;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EquipmentModelSet equipment = new EquipmentModelSet();
                // Sourceid carries the local Id column, so each set row can be traced back to its
                // Equipment153 row.
                equipment.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                equipment.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                equipment.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                equipment.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                equipment.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));

                // LocationName receives the raw LabLocationId value, the same value
                // getMedicalEquipmentLocations returns.
                equipment.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                equipment.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                equipment.discipline = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                equipment.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                equipment.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                // Both test-type fields are always sent as empty strings in the set model. The
                // stored TypeTest and TypeOfTest values are not read here.
                equipment.typeTest = "";
                equipment.typeOfTest = "";
                equipment.nameEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
                equipment.UID = cursor.getString(cursor.getColumnIndex("UId"));
                equipment.model = cursor.getString(cursor.getColumnIndex("MODEL"));
                equipment.make = cursor.getString(cursor.getColumnIndex("MakeCompany"));
                equipment.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
                // rangeAndAccuracy gets only the Range column. Accuracy is not included.
                equipment.rangeAndAccuracy = cursor.getString(cursor.getColumnIndex("Range"));
                equipment.calibrarionDate = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
                equipment.calibrationDue = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));

                // In-house calibration takes its details from Traceability, otherwise from CalibrationAgency
                equipment.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));
                // The match ignores case, so "INHOUSE" and "inhouse" also pick Traceability. Any
                // other value, including an empty string, takes CalibrationAgency. This line needs
                // CalibratedBy to be non-null in every row.
                String traceabilityFieldName = equipment.calibratedBy.equalsIgnoreCase("Inhouse") ? "Traceability" : "CalibrationAgency";
                // CalibrationByDetails holds only one of the two columns. The other column is not
                // carried into the set model.
                equipment.CalibrationByDetails = cursor.getString(cursor.getColumnIndex(traceabilityFieldName));

                equipment.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
                equipment.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                equipment.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                // This uses the same column swap as getAll153Equipment. SubGroupId comes from
                // InsertDate and SubGroupName from UpdateDate.
                equipment.SubGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
                equipment.SubGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));

                equipmentList.add(equipment);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return equipmentList;
    }

    public int update153Equipment(EquipmentModel equipment) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Id", equipment.id);
        values.put("LabType", equipment.labType);
        values.put("AppId", equipment.appId);
        values.put("OrgId", equipment.orgId);
        values.put("AssessorId", equipment.assessorId);
        values.put("AssessmentId", equipment.assessmentId);
        values.put("LabLocationId", equipment.labLocationId);
        values.put("DisciplineId", equipment.disciplineId);
        values.put("DisciplineName", equipment.disciplineName);
        values.put("GroupId", equipment.groupId);
        values.put("GroupName", equipment.groupName);
        values.put("TypeTest", equipment.typeTest);
        values.put("TypeOfTest", equipment.typeOfTest);
        values.put("NameOfEquipment", equipment.nameOfEquipment);
        values.put("UId", equipment.uId);
        values.put("MODEL", equipment.model);
        values.put("MakeCompany", equipment.makeCompany);
        values.put("YearOfMake", equipment.yearOfMake);
        values.put("ReceiptDate", equipment.receiptDate);
        values.put("Range", equipment.range);
        values.put("Accuracy", equipment.accuracy);
        values.put("DateOfLastCalibration", equipment.dateOfLastCalibration);
        values.put("CalibrationDueOn", equipment.calibrationDueOn);
        values.put("CalibratedBy", equipment.calibratedBy);
        values.put("CalibrationAgency", equipment.calibrationAgency);
        values.put("Traceability", equipment.traceability);
        // This keeps the column swap used on insert. Writing a real date here would overwrite the
        // stored sub group id.
        values.put("InsertDate", equipment.subGroupId);
        values.put("UpdatedById", equipment.updatedById);
        // UpdateDate receives subGroupName, as on insert.
        values.put("UpdateDate", equipment.subGroupName);
        values.put("ClientIp", equipment.clientIp);
        values.put("SerialNo", equipment.serialNo);
        values.put("IsDelete", equipment.isDelete);
        values.put("AssessorObservation", equipment.assessorObservation);
        values.put("AssessorRemark", equipment.assessorRemark);

        // updating row
        int result = db.update("Equipment153", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(equipment.id), String.valueOf(equipment.assessorId)});

        return result;
    }

    /**
     * This removes every Equipment153 row belonging to the assessor, across all locations.
     */
    public void delete153Equipment(int assessorId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Equipment153", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * This removes at most the one row matching both the assessor and the equipment Id.
     */
    public void delete153Equipment(Integer assessorId, Integer equipmentId) {
        SQLiteDatabase db = getWritableDatabase();
        String deleteQuery = "AssessorId = ? AND Id = " + equipmentId;
        db.delete("Equipment153", deleteQuery,
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * This returns true when ReferenceMaterials153 holds a row with this Id for this assessor. The
     * same Id under another assessor does not count.
     */
    public boolean is153ReferenceExists(int assessorId, int referenceId) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT  *  FROM ReferenceMaterials153 WHERE AssessorId = " + assessorId + " and Id = " + referenceId + ";", null);
            // The cursor is closed by the finally block even when the method returns true from
            // inside the try.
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

    public long add153ReferenceMaterials(ReferenceMaterialsModel referenceMaterial) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The caller supplies Id. update153ReferenceMaterial and delete153Reference match rows on
        // it together with AssessorId.
        values.put("Id", referenceMaterial.id);
        values.put("LabType", referenceMaterial.labType);
        values.put("AppId", referenceMaterial.appId);
        values.put("OrgId", referenceMaterial.orgId);
        values.put("AssessorId", referenceMaterial.assessorId);
        values.put("AssessmentId", referenceMaterial.assessmentId);
        values.put("LabLocationId", referenceMaterial.labLocationId);
        values.put("DisciplineId", referenceMaterial.disciplineId);
        values.put("DisciplineName", referenceMaterial.disciplineName);
        values.put("ScopeId", referenceMaterial.scopeId);
        values.put("TypeTest", referenceMaterial.typeTest);
        values.put("Name", referenceMaterial.name);
        values.put("Source", referenceMaterial.source);
        values.put("DateOfExpiry", referenceMaterial.dateOfExpiry);
        values.put("Traceability", referenceMaterial.traceability);
        values.put("InsertDate", referenceMaterial.insertDate);
        values.put("CreatedById", referenceMaterial.createdById);
        values.put("UpdateDate", referenceMaterial.updateDate);
        values.put("UpdatedById", referenceMaterial.updatedById);
        values.put("ClientIp", referenceMaterial.clientIp);
        values.put("IsDelete", referenceMaterial.isDelete);
        values.put("AssessorObservation", referenceMaterial.assessorObservation);
        values.put("AssessorRemark", referenceMaterial.assessorRemark);

        // Insert Row
        long result = db.insert("ReferenceMaterials153", null, values);

        return result;
    }

    public ArrayList<ReferenceMaterialsModel> getAll153ReferenceMaterial(int assessorId, String labLocationId) {
        ArrayList<ReferenceMaterialsModel> referenceMaterialsList = new ArrayList<>();

        // A null or empty labLocationId returns all of the assessor's reference materials.
        // Otherwise only that location's rows are returned.
        String selectQuery = TextUtils.isEmpty(labLocationId) ?
                " Select * From ReferenceMaterials153 Where AssessorId = " + assessorId :
                " Select * From ReferenceMaterials153 Where AssessorId = " + assessorId + " AND LabLocationId = ?";
        // This stays in step with the placeholder count of the chosen query.
        String[] selectionArgs = TextUtils.isEmpty(labLocationId) ? null : new String[]{labLocationId};

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ReferenceMaterialsModel referenceMaterial = new ReferenceMaterialsModel();
                // Id, AppId, OrgId, CreatedById and UpdatedById are parsed from text. A NULL or
                // non-numeric value in any of them throws.
                referenceMaterial.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                referenceMaterial.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                referenceMaterial.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                referenceMaterial.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                referenceMaterial.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                referenceMaterial.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                referenceMaterial.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                referenceMaterial.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                referenceMaterial.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                referenceMaterial.scopeId = cursor.getString(cursor.getColumnIndex("ScopeId"));
                referenceMaterial.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
                referenceMaterial.name = cursor.getString(cursor.getColumnIndex("Name"));
                referenceMaterial.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
                referenceMaterial.source = cursor.getString(cursor.getColumnIndex("Source"));
                referenceMaterial.dateOfExpiry = cursor.getString(cursor.getColumnIndex("DateOfExpiry"));
                referenceMaterial.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
                referenceMaterial.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                // CreatedById must hold integer text, or parseInt throws.
                referenceMaterial.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
                referenceMaterial.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                referenceMaterial.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                referenceMaterial.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                referenceMaterial.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                referenceMaterial.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                referenceMaterial.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                referenceMaterialsList.add(referenceMaterial);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return referenceMaterialsList;
    }

    /**
     * Get list of Locations in which medical reference materials are allocated.
     *
     * @param assessorId assessor Id
     * @return list of locations
     */
    public List<String> getMedicalReferenceLocations(int assessorId) {
        List<String> refLocationList = new ArrayList<>();

        // This returns each location once. NULL locations collapse into one null entry.
        String selectQuery = " Select distinct LabLocationId From ReferenceMaterials153 Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String location = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                refLocationList.add(location);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return refLocationList;
    }

    /**
     * This builds the set form of the assessor's reference materials. The result is capped at 1000
     * rows when isBatched is true.
     */
    public ArrayList<ReferenceMaterialsModelSet> getAll153ReferenceMaterialSet(Integer assessorId, boolean isBatched) {
        ArrayList<ReferenceMaterialsModelSet> referenceList = new ArrayList<>();

        String selectQuery;
        if (isBatched) {
            // Batched reads are capped at 1000 rows, the same limit as getAll153EquipmentSet.
            selectQuery = "SELECT  * FROM ReferenceMaterials153 WHERE AssessorId = " + assessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM ReferenceMaterials153 WHERE AssessorId = " + assessorId;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ReferenceMaterialsModelSet refMaterial = new ReferenceMaterialsModelSet();
                // Sourceid carries the local ReferenceMaterials153 Id.
                refMaterial.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                refMaterial.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                refMaterial.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                refMaterial.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                refMaterial.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));

                // labLocationName receives the raw LabLocationId value.
                refMaterial.labLocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                refMaterial.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                refMaterial.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                refMaterial.scopeId = cursor.getString(cursor.getColumnIndex("ScopeId"));
                refMaterial.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
                refMaterial.Name = cursor.getString(cursor.getColumnIndex("Name"));
                refMaterial.Source = cursor.getString(cursor.getColumnIndex("Source"));
                refMaterial.dateOfExpiry = cursor.getString(cursor.getColumnIndex("DateOfExpiry"));
                refMaterial.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
                refMaterial.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                // Insert and update metadata such as InsertDate, CreatedById and ClientIp is not
                // copied into the set model.
                refMaterial.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                referenceList.add(refMaterial);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return referenceList;
    }

    public int update153ReferenceMaterial(ReferenceMaterialsModel referenceMaterial) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", referenceMaterial.id);
        values.put("LabType", referenceMaterial.labType);
        values.put("AppId", referenceMaterial.appId);
        values.put("OrgId", referenceMaterial.orgId);
        values.put("AssessorId", referenceMaterial.assessorId);
        values.put("AssessmentId", referenceMaterial.assessmentId);
        values.put("LabLocationId", referenceMaterial.labLocationId);
        values.put("DisciplineId", referenceMaterial.disciplineId);
        values.put("DisciplineName", referenceMaterial.disciplineName);
        values.put("Name", referenceMaterial.name);
        values.put("ScopeId", referenceMaterial.scopeId);
        values.put("TypeTest", referenceMaterial.typeTest);
        values.put("Source", referenceMaterial.source);
        values.put("DateOfExpiry", referenceMaterial.dateOfExpiry);
        values.put("Traceability", referenceMaterial.traceability);
        values.put("InsertDate", referenceMaterial.insertDate);
        values.put("CreatedById", referenceMaterial.createdById);
        values.put("UpdateDate", referenceMaterial.updateDate);
        values.put("UpdatedById", referenceMaterial.updatedById);
        values.put("ClientIp", referenceMaterial.clientIp);
        values.put("IsDelete", referenceMaterial.isDelete);
        values.put("AssessorObservation", referenceMaterial.assessorObservation);
        values.put("AssessorRemark", referenceMaterial.assessorRemark);

        // updating row
        int result = db.update("ReferenceMaterials153", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(referenceMaterial.id), String.valueOf(referenceMaterial.assessorId)});

        return result;
    }

    /**
     * This removes every ReferenceMaterials153 row for the assessor.
     */
    public void delete153Reference(int assessorId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("ReferenceMaterials153", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * This removes only the row matching both the assessor and the reference Id.
     */
    public void delete153Reference(Integer assessorId, Integer referenceId) {
        SQLiteDatabase db = getWritableDatabase();
        String deleteQuery = "AssessorId = ? AND Id = " + referenceId;
        db.delete("ReferenceMaterials153", deleteQuery,
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * This returns true only when QualityControl153 has a row with both this AssessorId and this
     * Id.
     */
    public boolean is153QualityExists(int assessorId, int qualityId) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT  *  FROM QualityControl153 WHERE AssessorId = " + assessorId + " and Id = " + qualityId + ";", null);
            // The finally block closes the cursor on the early return as well.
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
