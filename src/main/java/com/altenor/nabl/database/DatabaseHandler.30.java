package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.PTPRMPEquipmentModel;
import com.altenor.nabl.entity.PTPRMPQualityControlModel;
import com.altenor.nabl.entity.PTPRMPQualityControlModelSet;
import com.altenor.nabl.entity.PTPRMPReferenceMaterialModel;
import com.altenor.nabl.entity.PTPRMPReferenceMaterialModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for the RMP equipment, reference material and quality control rows. Every
 * query and delete is scoped by AssessorId, so rows of different assessors never mix in one
 * result.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // region Equipment

    public int updateRMPEquipment(PTPRMPEquipmentModel equipmentModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Id and AssessorId are written back with the same values used in the WHERE clause, so the
        // key of the matched row does not change.
        values.put("Id", equipmentModel.id);
        values.put("LabType", equipmentModel.labType);
        values.put("AppId", equipmentModel.appId);
        values.put("OrgId", equipmentModel.orgId);
        values.put("AssessorId", equipmentModel.assessorId);
        values.put("AssessmentId", equipmentModel.assessmentId);
        values.put("LabLocationId", equipmentModel.labLocationId);
        values.put("DisciplineId", equipmentModel.disciplineId);
        values.put("GroupId", equipmentModel.groupId);
        values.put("TypeTest", equipmentModel.typeTest);
        values.put("TypeOfTest", equipmentModel.typeOfTest);
        values.put("NameOfEquipment", equipmentModel.nameOfEquipment);
        values.put("UId", equipmentModel.uId);
        values.put("MODEL", equipmentModel.model);
        values.put("MakeCompany", equipmentModel.makeCompany);
        values.put("YearOfMake", equipmentModel.yearOfMake);
        values.put("Range", equipmentModel.range);
        values.put("Accuracy", equipmentModel.accuracy);
        values.put("DateOfLastCalibration", equipmentModel.dateOfLastCalibration);
        values.put("CalibrationDueOn", equipmentModel.calibrationDueOn);
        values.put("CalibratedBy", equipmentModel.calibratedBy);
        values.put("CalibrationAgency", equipmentModel.calibrationAgency);
        values.put("Traceability", equipmentModel.traceability);
        values.put("InsertDate", equipmentModel.insertDate);
        values.put("UpdatedById", equipmentModel.updatedById);
        values.put("UpdateDate", equipmentModel.updateDate);
        values.put("ClientIp", equipmentModel.clientIp);
        values.put("SerialNo", equipmentModel.serialNo);
        values.put("IsDelete", equipmentModel.isDelete);
        values.put("AssessorObservation", equipmentModel.assessorObservation);
        values.put("AssessorRemark", equipmentModel.assessorRemark);
        values.put("RMP_Property_Certified", equipmentModel.propertyCertified);
        values.put("RMP_Receipt_Date_And_Placed", equipmentModel.receiptDateAndPlaced);
        // updating row
        return db.update("EquipmentRMP", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(equipmentModel.id), String.valueOf(equipmentModel.assessorId)});
    }

    /**
     * Removes every equipment row of this assessor, across all locations.
     */
    public void deleteRMPEquipment(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EquipmentRMP", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});

    }

    /**
     * Removes only the row matching both the assessor and the Id.
     */
    public void deleteRMPEquipment(Integer assessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EquipmentRMP", "AssessorId = ? AND Id = " + id,
                new String[]{String.valueOf(assessorId)});

    }

    // endregion

    // region Reference Materials

    public boolean isRMPReferenceExists(int assessorId, int id) {

        // Returns true when at least one row has this AssessorId and Id pair, including when more
        // than one row has it.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        String selectQuery = "SELECT  *  FROM ReferenceMaterialsRMP WHERE AssessorId = " + assessorId + " and Id = " + id + ";";
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                cursor.close();
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Id is taken from the model, so the row keeps the same Id it has on the model rather than a
     * new one. insert returns the new row id, or -1 if the row could not be inserted.
     */
    public long addRMPReferenceMaterials(PTPRMPReferenceMaterialModel rmpReferenceMaterialModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", rmpReferenceMaterialModel.id);
        values.put("LabType", rmpReferenceMaterialModel.labType);
        values.put("AppId", rmpReferenceMaterialModel.appId);
        values.put("OrgId", rmpReferenceMaterialModel.orgId);
        values.put("AssessorId", rmpReferenceMaterialModel.assessorId);
        values.put("AssessmentId", rmpReferenceMaterialModel.assessmentId);
        values.put("LabLocationId", rmpReferenceMaterialModel.labLocationId);
        values.put("DisciplineId", rmpReferenceMaterialModel.disciplineId);
        values.put("DisciplineName", rmpReferenceMaterialModel.disciplineName);
        values.put("GroupId", rmpReferenceMaterialModel.groupId);
        values.put("GroupName", rmpReferenceMaterialModel.groupName);
        values.put("Name", rmpReferenceMaterialModel.name);
        values.put("TypeTest", rmpReferenceMaterialModel.typeTest);
        values.put("Source", rmpReferenceMaterialModel.source);
        values.put("DateOfExpiry", rmpReferenceMaterialModel.dateOfExpiry);
        values.put("Traceability", rmpReferenceMaterialModel.traceability);
        values.put("InsertDate", rmpReferenceMaterialModel.insertDate);
        values.put("CreatedById", rmpReferenceMaterialModel.createdById);
        values.put("UpdateDate", rmpReferenceMaterialModel.updateDate);
        values.put("UpdatedById", rmpReferenceMaterialModel.updatedById);
        values.put("ClientIp", rmpReferenceMaterialModel.clientIp);
        values.put("IsDelete", rmpReferenceMaterialModel.isDelete);
        values.put("AssessorObservation", rmpReferenceMaterialModel.assessorObservation);
        values.put("AssessorRemark", rmpReferenceMaterialModel.assessorRemark);
        values.put("RMP_Property_Certified", rmpReferenceMaterialModel.propertyCertified);
        // Inserting Row
        return db.insert("ReferenceMaterialsRMP", null, values);

    }

    /**
     * An empty or null labLocationId returns the assessor's rows for every location. Otherwise
     * only rows whose LabLocationId equals the given text are returned. The result list is empty,
     * never null, when nothing matches.
     */
    public ArrayList<PTPRMPReferenceMaterialModel> getAllRMPReferenceMaterial(int assessorId, String labLocationId) {

        ArrayList<PTPRMPReferenceMaterialModel> mList = new ArrayList<PTPRMPReferenceMaterialModel>();

        String selectQuery = TextUtils.isEmpty(labLocationId)
                ? " Select * From ReferenceMaterialsRMP Where AssessorId = " + assessorId
                : " Select * From ReferenceMaterialsRMP Where AssessorId = " + assessorId + " AND LabLocationId = ?";
        // the location is bound as an argument rather than spliced into the query
        String[] selectionArgs = TextUtils.isEmpty(labLocationId) ? null : new String[]{labLocationId};

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        // moveToFirst returns false on an empty result, so the loop body never runs and the list
        // stays empty.
        if (cursor.moveToFirst()) {
            do {
                PTPRMPReferenceMaterialModel referenceMaterialsModal = new PTPRMPReferenceMaterialModel();
                // Id, AppId, OrgId, CreatedById and UpdatedById are read as text and passed to
                // Integer.parseInt. Each must hold integer text; a NULL or non-numeric value
                // throws NumberFormatException and stops the whole read.
                referenceMaterialsModal.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                // Columns are looked up by name, so the order of columns in the table does not
                // matter. Each name must match the table exactly.
                referenceMaterialsModal.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                referenceMaterialsModal.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                referenceMaterialsModal.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                referenceMaterialsModal.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                referenceMaterialsModal.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                referenceMaterialsModal.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                referenceMaterialsModal.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                referenceMaterialsModal.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                referenceMaterialsModal.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                referenceMaterialsModal.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                referenceMaterialsModal.name = cursor.getString(cursor.getColumnIndex("Name"));
                referenceMaterialsModal.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
                referenceMaterialsModal.source = cursor.getString(cursor.getColumnIndex("Source"));
                referenceMaterialsModal.dateOfExpiry = cursor.getString(cursor.getColumnIndex("DateOfExpiry"));
                referenceMaterialsModal.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
                referenceMaterialsModal.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                referenceMaterialsModal.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
                referenceMaterialsModal.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                referenceMaterialsModal.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                referenceMaterialsModal.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                referenceMaterialsModal.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                referenceMaterialsModal.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                referenceMaterialsModal.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                referenceMaterialsModal.propertyCertified = cursor.getString(cursor.getColumnIndex("RMP_Property_Certified"));
                mList.add(referenceMaterialsModal);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into a model. The models keep
        // plain values and do not need the cursor afterwards.
        cursor.close();
        return mList;

    }

    /**
     * Builds the set models from one assessor's reference rows. With withLimit the result stops at
     * 1000 rows. There is no ORDER BY, so which 1000 rows come back is whatever order SQLite
     * returns.
     */
    public ArrayList<PTPRMPReferenceMaterialModelSet> getAllRMPReferenceMaterialSet(Integer assessorId, boolean withLimit) {

        ArrayList<PTPRMPReferenceMaterialModelSet> mList = new ArrayList<PTPRMPReferenceMaterialModelSet>();
        String selectQuery = withLimit ? "SELECT  * FROM ReferenceMaterialsRMP WHERE AssessorId = " + assessorId + " LIMIT 1000" : "SELECT  * FROM ReferenceMaterialsRMP WHERE AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                PTPRMPReferenceMaterialModelSet mModal = new PTPRMPReferenceMaterialModelSet();
                // Set models use their own field names: the table's Id goes into Sourceid, LabType
                // into LabTypeId, and LabLocationId into LocationName. AssessorId, TypeTest and
                // the audit columns are not copied.
                mModal.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                mModal.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                mModal.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                mModal.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                mModal.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                mModal.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                mModal.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                mModal.DisciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                mModal.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                mModal.Groupname = cursor.getString(cursor.getColumnIndex("GroupName"));
                mModal.Name = cursor.getString(cursor.getColumnIndex("Name"));
                mModal.Source = cursor.getString(cursor.getColumnIndex("Source"));
                mModal.dateOfExpiry = cursor.getString(cursor.getColumnIndex("DateOfExpiry"));
                mModal.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
                mModal.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                mModal.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                mList.add(mModal);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;

    }

    /**
     * Returns each LabLocationId used by the assessor's reference rows once. The list holds a null
     * entry if any row's LabLocationId is NULL, and its order is not fixed.
     */
    public List<String> getRMPReferenceLocations(int assessorId) {
        List<String> mList = new ArrayList<String>();

        String selectQuery = " Select distinct LabLocationId From ReferenceMaterialsRMP Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                mList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }

    /**
     * The update writes no DisciplineName or GroupName, so both keep the values stored by
     * addRMPReferenceMaterials.
     */
    public int updateRMPReferenceMaterial(PTPRMPReferenceMaterialModel referenceMaterialsModal) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", referenceMaterialsModal.id);
        values.put("LabType", referenceMaterialsModal.labType);
        values.put("AppId", referenceMaterialsModal.appId);
        values.put("OrgId", referenceMaterialsModal.orgId);
        values.put("AssessorId", referenceMaterialsModal.assessorId);
        values.put("AssessmentId", referenceMaterialsModal.assessmentId);
        values.put("LabLocationId", referenceMaterialsModal.labLocationId);
        values.put("DisciplineId", referenceMaterialsModal.disciplineId);
        values.put("GroupId", referenceMaterialsModal.groupId);
        values.put("Name", referenceMaterialsModal.name);
        values.put("TypeTest", referenceMaterialsModal.typeTest);
        values.put("Source", referenceMaterialsModal.source);
        values.put("DateOfExpiry", referenceMaterialsModal.dateOfExpiry);
        values.put("Traceability", referenceMaterialsModal.traceability);
        values.put("InsertDate", referenceMaterialsModal.insertDate);
        values.put("CreatedById", referenceMaterialsModal.createdById);
        values.put("UpdateDate", referenceMaterialsModal.updateDate);
        values.put("UpdatedById", referenceMaterialsModal.updatedById);
        values.put("ClientIp", referenceMaterialsModal.clientIp);
        values.put("IsDelete", referenceMaterialsModal.isDelete);
        values.put("AssessorObservation", referenceMaterialsModal.assessorObservation);
        values.put("AssessorRemark", referenceMaterialsModal.assessorRemark);
        values.put("RMP_Property_Certified", referenceMaterialsModal.propertyCertified);
        // updating row
        return db.update("ReferenceMaterialsRMP", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(referenceMaterialsModal.id), String.valueOf(referenceMaterialsModal.assessorId)});
    }

    /**
     * Removes every reference material row of this assessor, across all locations.
     */
    public void deleteRMPReference(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ReferenceMaterialsRMP", "AssessorId = ?", new String[]{String.valueOf(assessorId)});

    }

    /**
     * Removes only the row matching both the assessor and the Id.
     */
    public void deleteRMPReference(Integer assessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ReferenceMaterialsRMP", "AssessorId = ? AND Id = " + id,
                new String[]{String.valueOf(assessorId)});

    }

    // endregion

    // region Quality Control


    public boolean isRMPQualityExists(int assessorId, int id) {

        // Returns true when at least one row has this AssessorId and Id pair.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        String selectQuery = "SELECT  *  FROM QualityControlRMP WHERE AssessorId = " + assessorId + " and Id = " + id + ";";
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                cursor.close();
                return false;
            }
        } finally {
            // The finally block closes the cursor on the true path, which returns without closing
            // it first.
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /**
     * Id is taken from the model rather than generated. insert returns the new row id, or -1 if
     * the row could not be inserted.
     */
    public long addRMPQualityControl(PTPRMPQualityControlModel qualityControlModal) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", qualityControlModal.id);
        values.put("LabType", qualityControlModal.labType);
        values.put("AppId", qualityControlModal.appId);
        values.put("OrgId", qualityControlModal.orgId);
        values.put("AssessorId", qualityControlModal.assessorId);
        values.put("AssessmentId", qualityControlModal.assessmentId);
        values.put("LabLocationId", qualityControlModal.labLocationId);
        values.put("TypeOfParticipation", qualityControlModal.typeOfParticipation);
        values.put("DisciplineId", qualityControlModal.disciplineId);
        values.put("DisciplineName", qualityControlModal.disciplineName);
        values.put("GroupId", qualityControlModal.groupId);
        values.put("GroupName", qualityControlModal.groupName);
        values.put("ScopeId", qualityControlModal.scopeId);
        values.put("ProductMaterial", qualityControlModal.productMaterial);
        values.put("DetailsOfTest", qualityControlModal.detailsOfTest);
        values.put("DateOfTesting", qualityControlModal.dateOfTesting);
        values.put("AccreditationBodyCountry", qualityControlModal.accreditationBodyCountry);
        values.put("NumberOfLabParticipated", qualityControlModal.numberOfLabParticipated);
        values.put("NameAndCityOfParticipatingLabs", qualityControlModal.nameAndCityOfParticipatingLabs);
        values.put("PerformanceInTermsofZScore", qualityControlModal.performanceInTermsofZScore);
        values.put("CorrectiveAction", qualityControlModal.correctiveAction);
        values.put("InsertDate", qualityControlModal.insertDate);
        values.put("CreatedById", qualityControlModal.createdById);
        values.put("UpdateDate", qualityControlModal.updateDate);
        values.put("UpdatedById", qualityControlModal.updatedById);
        values.put("ClientIp", qualityControlModal.clientIp);
        values.put("Remark", qualityControlModal.remark);
        // The model's participatedBy field is stored in the RMP_ParticipatedBy column. Both reads
        // in this class pick it up from that column.
        values.put("RMP_ParticipatedBy", qualityControlModal.participatedBy);
        values.put("IsDelete", qualityControlModal.isDelete);
        values.put("AssessorObservation", qualityControlModal.assessorObservation);
        values.put("AssessorRemark", qualityControlModal.assessorRemark);

        // Inserting Row
        return db.insert("QualityControlRMP", null, values);
    }

    /**
     * An empty or null labLocationId returns the assessor's rows for every location. Otherwise
     * only rows with that LabLocationId are returned. The result list is empty, never null, when
     * nothing matches.
     */
    public ArrayList<PTPRMPQualityControlModel> getAllRMPQualityControl(int assessorId, String labLocationId) {

        ArrayList<PTPRMPQualityControlModel> mList = new ArrayList<PTPRMPQualityControlModel>();

        String selectQuery = TextUtils.isEmpty(labLocationId)
                ? " Select * From QualityControlRMP Where AssessorId = " + assessorId
                : " Select * From QualityControlRMP Where AssessorId = " + assessorId + " AND LabLocationId = ?";
        // the location is bound as an argument rather than spliced into the query
        String[] selectionArgs = TextUtils.isEmpty(labLocationId) ? null : new String[]{labLocationId};

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        // An empty result skips the loop, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                PTPRMPQualityControlModel qualityControlModal = new PTPRMPQualityControlModel();
                // Id, AppId, OrgId, CreatedById and UpdatedById go through Integer.parseInt. A
                // NULL or non-numeric value in any of them throws NumberFormatException for the
                // whole call.
                qualityControlModal.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                qualityControlModal.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                qualityControlModal.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                qualityControlModal.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                qualityControlModal.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                qualityControlModal.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                qualityControlModal.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                qualityControlModal.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));
                // DisciplineId is read as text here, while the reference material read takes it
                // with getInt.
                qualityControlModal.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                qualityControlModal.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                qualityControlModal.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                qualityControlModal.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                qualityControlModal.scopeId = cursor.getString(cursor.getColumnIndex("ScopeId"));
                qualityControlModal.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
                qualityControlModal.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));
                qualityControlModal.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));
                qualityControlModal.accreditationBodyCountry = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
                qualityControlModal.numberOfLabParticipated = cursor.getString(cursor.getColumnIndex("NumberOfLabParticipated"));
                qualityControlModal.nameAndCityOfParticipatingLabs = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
                qualityControlModal.performanceInTermsofZScore = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
                qualityControlModal.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));
                qualityControlModal.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                qualityControlModal.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
                qualityControlModal.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                qualityControlModal.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                qualityControlModal.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                qualityControlModal.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                qualityControlModal.participatedBy = cursor.getString(cursor.getColumnIndex("RMP_ParticipatedBy"));
                qualityControlModal.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                qualityControlModal.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                qualityControlModal.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                mList.add(qualityControlModal);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }

    /**
     * Builds the set models from one assessor's quality control rows. With withLimit the result
     * stops at 1000 rows, and with no ORDER BY the rows kept are in whatever order SQLite returns.
     */
    public ArrayList<PTPRMPQualityControlModelSet> getAllRMPQualityControlSet(Integer assessorId, boolean withLimit) {

        ArrayList<PTPRMPQualityControlModelSet> mList = new ArrayList<PTPRMPQualityControlModelSet>();
        String selectQuery = withLimit ? "SELECT  * FROM QualityControlRMP WHERE AssessorId = " + assessorId + " LIMIT 1000" : "SELECT  * FROM QualityControlRMP WHERE AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Set models rename fields: Id goes into Sourceid, LabType into LabTypeId,
                // LabLocationId into LocationName, and ScopeId into scopeid.
                PTPRMPQualityControlModelSet qualityControlModal = new PTPRMPQualityControlModelSet();
                qualityControlModal.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                qualityControlModal.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                qualityControlModal.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                qualityControlModal.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                qualityControlModal.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                qualityControlModal.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                qualityControlModal.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));
                qualityControlModal.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                qualityControlModal.DisciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                qualityControlModal.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                qualityControlModal.Groupname = cursor.getString(cursor.getColumnIndex("GroupName"));
                qualityControlModal.scopeid = cursor.getString(cursor.getColumnIndex("ScopeId"));
                qualityControlModal.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
                qualityControlModal.ParticipationBy = cursor.getString(cursor.getColumnIndex("RMP_ParticipatedBy"));
                qualityControlModal.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));
                qualityControlModal.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));
                // nodalLab is filled from AccreditationBodyCountry and remarks from Remark.
                // Renaming either column changes these set fields as well.
                qualityControlModal.nodalLab = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
                qualityControlModal.NumberOfLabParticipated = cursor.getString(cursor.getColumnIndex("NumberOfLabParticipated"));
                qualityControlModal.remarks = cursor.getString(cursor.getColumnIndex("Remark"));
                qualityControlModal.nameAndCity = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
                qualityControlModal.zScorePerformance = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
                qualityControlModal.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));
                qualityControlModal.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                qualityControlModal.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                mList.add(qualityControlModal);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }

    // endregion


}
