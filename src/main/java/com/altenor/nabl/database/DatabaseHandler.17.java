package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.EquipmentModelSet;
import com.altenor.nabl.entity.QualityControlModel;
import com.altenor.nabl.entity.QualityControlModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for the Equipment152 and QualityControl152 tables. Every read, update and
 * delete here is scoped by AssessorId, so rows of different assessors never mix in a result.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Returns the assessor's equipment rows, or an empty list when none match; never null. A null
     * or empty locationId means no location filter. Any other value must equal LabLocationId
     * exactly.
     */
    public ArrayList<EquipmentModel> getAll152Equipment(int assessorId, String locationId) {
        ArrayList<EquipmentModel> equipmentModelList = new ArrayList<EquipmentModel>();
        // Select all rows of the assessor, optionally limited to one lab location
        String selectQuery = TextUtils.isEmpty(locationId) ? " Select * From Equipment152 WHERE AssessorId = " + assessorId  :  " Select * From Equipment152 WHERE AssessorId = " + assessorId + " AND LabLocationId = ?";
        // The argument array must exist exactly when the query holds the "?" placeholder. Both
        // ternaries test the same condition, and they must stay in step, or rawQuery fails on a
        // mismatched bind count.
        String[] selectionArgs = TextUtils.isEmpty(locationId) ? null : new String[]{locationId};

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        if (cursor.moveToFirst()) {
            do {
                EquipmentModel equipmentModel = new EquipmentModel();
                // Id, AppId, OrgId and UpdatedById are read as text and parsed. Each must hold
                // digits, or a null or non-numeric value throws NumberFormatException and the
                // whole load fails.
                equipmentModel.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                equipmentModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                equipmentModel.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                equipmentModel.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                equipmentModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                equipmentModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                equipmentModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                equipmentModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                equipmentModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                equipmentModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                equipmentModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                equipmentModel.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
                equipmentModel.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                equipmentModel.nameOfEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
                equipmentModel.uId = cursor.getString(cursor.getColumnIndex("UId"));
                equipmentModel.model = cursor.getString(cursor.getColumnIndex("MODEL"));
                equipmentModel.makeCompany = cursor.getString(cursor.getColumnIndex("MakeCompany"));
                equipmentModel.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
                equipmentModel.range = cursor.getString(cursor.getColumnIndex("Range"));
                equipmentModel.accuracy = cursor.getString(cursor.getColumnIndex("Accuracy"));

                equipmentModel.dateOfLastCalibration = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
                equipmentModel.calibrationDueOn = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));
                equipmentModel.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));
                equipmentModel.calibrationAgency = cursor.getString(cursor.getColumnIndex("CalibrationAgency"));
                equipmentModel.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
                // InsertDate carries subGroupId and UpdateDate carries subGroupName.
                // update152Equipment writes the same pairing, so both sides must change together.
                equipmentModel.subGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
                equipmentModel.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                equipmentModel.subGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                equipmentModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                equipmentModel.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
                equipmentModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                equipmentModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                equipmentModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                equipmentModel.equipmentType = cursor.getString(cursor.getColumnIndex("EquipmentType"));
                equipmentModel.equipmentDetail = cursor.getString(cursor.getColumnIndex("EquipmentDetail"));
                equipmentModel.receiptDate = cursor.getString(cursor.getColumnIndex("ReceiptDate"));
                equipmentModel.overAllMeasuement = cursor.getString(cursor.getColumnIndex("OverAllMeasurement"));

                equipmentModelList.add(equipmentModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return equipmentModelList;
    }


    /**
     * Distinct LabLocationId values among the assessor's equipment rows. A null location across
     * several rows comes back as one null entry. Order is not defined.
     */
    public List<String> getCalibrationEquipmentLocations(int assessorId) {
        List<String> locationlist = new ArrayList<String>();
        // Distinct lab locations of the assessor
        String selectQuery = " Select distinct LabLocationId From Equipment152 Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
             locationlist.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return locationlist;
    }

    /**
     * Builds the set form of the assessor's equipment rows. With isLimitNecessary the result is
     * capped at 1000 rows. There is no ORDER BY, so which rows survive the cap is not defined. A
     * null assessorId yields "AssessorId = null", which matches no row, so the list comes back
     * empty.
     */
    public ArrayList<EquipmentModelSet> getAll152EquipmentSet(Integer assessorId, boolean isLimitNecessary) {

        ArrayList<EquipmentModelSet> EquipmentModelSetlist = new ArrayList<EquipmentModelSet>();
        // Select All Query

        String selectQuery = "";
        if (isLimitNecessary) {
             selectQuery = "SELECT  * FROM Equipment152 WHERE AssessorId = " + assessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM Equipment152 WHERE AssessorId = " + assessorId;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EquipmentModelSet equipmentModel = new EquipmentModelSet();
                // Sourceid takes the row's Id.
                equipmentModel.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                equipmentModel.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                equipmentModel.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                equipmentModel.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                equipmentModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                equipmentModel.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                equipmentModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                equipmentModel.discipline = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                equipmentModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                equipmentModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                // typeTest and typeOfTest are always blank in the set, whatever the stored columns
                // hold.
                equipmentModel.typeTest = "";
                equipmentModel.typeOfTest = "";
                equipmentModel.nameEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
                equipmentModel.UID = cursor.getString(cursor.getColumnIndex("UId"));
                equipmentModel.model = cursor.getString(cursor.getColumnIndex("MODEL"));
                equipmentModel.make = cursor.getString(cursor.getColumnIndex("MakeCompany"));
                equipmentModel.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
                // rangeAndAccuracy is filled from the Range column alone.
                equipmentModel.rangeAndAccuracy = cursor.getString(cursor.getColumnIndex("Range"));

                equipmentModel.calibrarionDate = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
                equipmentModel.calibrationDue = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));
                // CalibratedBy must not be null here, because the next step calls equalsIgnoreCase
                // on it.
                equipmentModel.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));
                // In-house calibrations take their details from the traceability column
                equipmentModel.CalibrationByDetails = cursor.getString(cursor.getColumnIndex(equipmentModel.calibratedBy.equalsIgnoreCase("Inhouse") ? "Traceability" : "CalibrationAgency"));
                equipmentModel.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
                equipmentModel.typeOfEquip = cursor.getString(cursor.getColumnIndex("EquipmentType"));
                equipmentModel.equipDetail = cursor.getString(cursor.getColumnIndex("EquipmentDetail"));
                equipmentModel.receiptDate = cursor.getString(cursor.getColumnIndex("ReceiptDate"));
                equipmentModel.OverallMeasurement = cursor.getString(cursor.getColumnIndex("OverAllMeasurement"));

                // Same column pairing as the list reader: InsertDate gives SubGroupId, UpdateDate
                // gives SubGroupName.
                equipmentModel.SubGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
                equipmentModel.SubGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                equipmentModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                equipmentModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                EquipmentModelSetlist.add(equipmentModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return EquipmentModelSetlist;
    }

    /**
     * Rewrites the row matching both Id and AssessorId. Returns the number of rows changed, 0 when
     * that pair is not stored. DisciplineName and GroupName are not written, so their stored
     * values are kept.
     */
    public int update152Equipment(EquipmentModel equipment) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Id is written back with the same value used in the WHERE clause, so the row's key does
        // not change.
        values.put("Id", Integer.valueOf(equipment.id));
        values.put("LabType", Integer.valueOf(equipment.labType));
        values.put("AppId", Integer.valueOf(equipment.appId));
        values.put("OrgId", Integer.valueOf(equipment.orgId));
        values.put("AssessorId", Integer.valueOf(equipment.assessorId));
        values.put("AssessmentId", Integer.valueOf(equipment.assessmentId));
        values.put("LabLocationId", equipment.labLocationId);

        values.put("DisciplineId", Integer.valueOf(equipment.disciplineId));

        values.put("GroupId", equipment.groupId);
        values.put("TypeTest", equipment.typeTest);
        values.put("TypeOfTest", equipment.typeOfTest);
        values.put("NameOfEquipment", equipment.nameOfEquipment);
        values.put("UId", equipment.uId);
        values.put("MODEL", equipment.model);
        values.put("MakeCompany", equipment.makeCompany);
        values.put("YearOfMake", equipment.yearOfMake);
        values.put("Range", equipment.range);
        values.put("Accuracy", equipment.accuracy);
        values.put("DateOfLastCalibration", equipment.dateOfLastCalibration);
        values.put("CalibrationDueOn", equipment.calibrationDueOn);
        values.put("CalibratedBy", equipment.calibratedBy);
        values.put("CalibrationAgency", equipment.calibrationAgency);
        values.put("Traceability", equipment.traceability);
        values.put("InsertDate", equipment.subGroupId); // the InsertDate column holds the sub group id
        values.put("UpdatedById", Integer.valueOf(equipment.updatedById));
        // UpdateDate holds subGroupName, the partner of the InsertDate mapping above.
        values.put("UpdateDate", equipment.subGroupName);
        values.put("ClientIp", equipment.clientIp);
        values.put("SerialNo", equipment.serialNo);
        values.put("IsDelete", equipment.isDelete);

        values.put("EquipmentType", equipment.equipmentType);
        values.put("EquipmentDetail", equipment.equipmentDetail);
        values.put("ReceiptDate", equipment.receiptDate);
        values.put("OverAllMeasurement", equipment.overAllMeasuement);

        values.put("AssessorObservation", equipment.assessorObservation);
        values.put("AssessorRemark", equipment.assessorRemark);
        // updating row
        return db.update("Equipment152", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(equipment.id), String.valueOf(equipment.assessorId)});

    }

    /**
     * Deletes all 152 equipment rows of the assessor
     */
    public void delete152Equipment(Integer assessorId) {
        // The assessor is bound as an argument. String.valueOf turns a null Integer into "null",
        // so a null assessorId only matches a stored "null" text.
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("Equipment152", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }

    /**
     * Removes the single row with this Id for the assessor. The assessor is bound as an argument
     * and the id is placed in the text. A null id gives "Id = null", which matches no row.
     */
    public void delete152Equipment(Integer assessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("Equipment152", "AssessorId = ? AND Id = " + id, new String[]{String.valueOf(assessorId)});
    }

    /**
     * True when at least one QualityControl152 row has both this assessor and this id. The finally
     * block closes the cursor on every path, including the early true return.
     */
    public boolean is152QualityExists(int assessorId ,int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        String query = "SELECT  *  FROM QualityControl152 WHERE AssessorId = " + assessorId + " and Id = " + id + ";";
        try
        {
            c = db.rawQuery(query, null);
            if (c != null && c.getCount() > 0)
            {
                return true;
            }
            else c.close();
        }
        finally
        {
            if (c != null)
                c.close();
        }
        return false;
    }

    /**
     * Inserts one quality control row with the Id taken from the model. Returns the new row id, or
     * -1 when SQLiteDatabase.insert fails. Nothing here checks for an existing row;
     * is152QualityExists answers whether the pair is already stored.
     */
    public long add152QualityControl(QualityControlModel controlModel) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", Integer.valueOf(controlModel.id));
        values.put("LabType", Integer.valueOf(controlModel.labType));
        values.put("AppId", Integer.valueOf(controlModel.appId));
        values.put("OrgId", Integer.valueOf(controlModel.orgId));
        values.put("AssessorId", Integer.valueOf(controlModel.assessorId));
        values.put("AssessmentId", Integer.valueOf(controlModel.assessmentId));
        values.put("LabLocationId", controlModel.labLocationId);

        values.put("TypeOfParticipation", controlModel.typeOfParticipation);
        values.put("DisciplineId", controlModel.disciplineId);
        values.put("DisciplineName", controlModel.disciplineName);
        values.put("GroupId", controlModel.groupId);
        values.put("GroupName", controlModel.groupName);
        values.put("ScopeId", controlModel.scopeId);
        values.put("ProductMaterial", controlModel.productMaterial);
        values.put("DetailsOfTest", controlModel.detailsOfTest);
        values.put("DateOfTesting", controlModel.dateOfTesting);
        values.put("AccreditationBodyCountry", controlModel.accreditationBodyCountry);
        values.put("NumberOfLabParticipated", controlModel.numberOfLabParticipated);
        values.put("NameAndCityOfParticipatingLabs", controlModel.nameAndCityOfParticipatingLabs);
        values.put("PerformanceInTermsofZScore", controlModel.performanceInTermsofZScore);
        values.put("CorrectiveAction", controlModel.correctiveAction);
        // InsertDate and UpdateDate carry subGroupId and subGroupName, the same pairing used for
        // Equipment152.
        values.put("InsertDate", controlModel.subGroupId);
        values.put("CreatedById", Integer.valueOf(controlModel.createdById));
        values.put("UpdateDate", controlModel.subGroupName);
        values.put("UpdatedById", Integer.valueOf(controlModel.updatedById));
        values.put("ClientIp", controlModel.clientIp);
        values.put("Remark", controlModel.remark);
        values.put("IsDelete", controlModel.isDelete);

        values.put("AssessorObservation", controlModel.assessorObservation);
        values.put("AssessorRemark", controlModel.assessorRemark);

        // Inserting Row
        return db.insert("QualityControl152", null, values);
    }

    /**
     * Returns the assessor's quality control rows, or an empty list when none match. A null or
     * empty locationId means every location; otherwise LabLocationId must match exactly.
     */
    public ArrayList<QualityControlModel> getAll152QualityControl(int assessorId, String locationId) {
        ArrayList<QualityControlModel> qualityControlList = new ArrayList<QualityControlModel>();
        // Select all rows of the assessor, optionally limited to one lab location
        String selectQuery = TextUtils.isEmpty(locationId) ? " Select * From QualityControl152 Where AssessorId = " + assessorId : " Select * From QualityControl152 Where AssessorId = " + assessorId + " AND LabLocationId = ?";
        // The argument array must appear exactly when the query has the "?" placeholder, so both
        // ternaries share one condition.
        String[] selectionArgs = TextUtils.isEmpty(locationId) ? null : new String[]{locationId};

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        if (cursor.moveToFirst()) {
            do {
                QualityControlModel qualityControlModel = new QualityControlModel();
                // Id, AppId and OrgId are parsed from text and must hold digits, or the load
                // throws NumberFormatException.
                qualityControlModel.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                qualityControlModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                qualityControlModel.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                qualityControlModel.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                qualityControlModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                qualityControlModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                qualityControlModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                qualityControlModel.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));
                qualityControlModel.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                qualityControlModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));

                qualityControlModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                qualityControlModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));

                qualityControlModel.scopeId = cursor.getString(cursor.getColumnIndex("ScopeId"));
                qualityControlModel.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
                qualityControlModel.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));
                qualityControlModel.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));
                qualityControlModel.accreditationBodyCountry = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
                qualityControlModel.numberOfLabParticipated = cursor.getString(cursor.getColumnIndex("NumberOfLabParticipated"));
                qualityControlModel.nameAndCityOfParticipatingLabs = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
                qualityControlModel.performanceInTermsofZScore = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
                qualityControlModel.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));
                qualityControlModel.subGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
                // CreatedById is parsed from text and must be numeric, while UpdatedById is read
                // with getInt.
                qualityControlModel.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
                qualityControlModel.subGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                qualityControlModel.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                qualityControlModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                qualityControlModel.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                qualityControlModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                qualityControlModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                qualityControlModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                qualityControlList.add(qualityControlModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return qualityControlList;
    }

    /**
     * Distinct LabLocationId values among the assessor's quality control rows. Order is not
     * defined, and an empty table gives an empty list.
     */
    public List<String> getCalibrationQualityLocations(int assessorId) {
        List<String> locationlist = new ArrayList<String>();
        // Distinct lab locations of the assessor
        String selectQuery = " Select distinct LabLocationId From QualityControl152 Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                locationlist.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return locationlist;
    }

    /**
     * Builds the set form of the assessor's quality control rows. isLimitNecessary caps the result
     * at 1000 rows, and without ORDER BY which rows are kept is not defined. A null assessorId
     * matches no row.
     */
    public ArrayList<QualityControlModelSet> getAll152QualityControlSet(Integer assessorId, boolean isLimitNecessary) {

        ArrayList<QualityControlModelSet> QualityControlModelSetlist = new ArrayList<QualityControlModelSet>();
        // Select All Query
        String selectQuery = "";
        if (isLimitNecessary) {
            selectQuery = "SELECT  * FROM QualityControl152 WHERE AssessorId = " + assessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM QualityControl152 WHERE AssessorId = " + assessorId;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                QualityControlModelSet qualityControlModel = new QualityControlModelSet();
                qualityControlModel.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                qualityControlModel.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                qualityControlModel.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                qualityControlModel.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                qualityControlModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                qualityControlModel.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                qualityControlModel.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));
                qualityControlModel.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                qualityControlModel.DisciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));

                qualityControlModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                qualityControlModel.Groupname = cursor.getString(cursor.getColumnIndex("GroupName"));

                qualityControlModel.scopeid = cursor.getString(cursor.getColumnIndex("ScopeId"));
                qualityControlModel.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
                qualityControlModel.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));

                qualityControlModel.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));
                // nodalLab is filled from AccreditationBodyCountry. NumberOfLabParticipated,
                // CreatedById and Remark are not carried into the set.
                qualityControlModel.nodalLab = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
                qualityControlModel.nameAndCity = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
                qualityControlModel.zScorePerformance = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
                qualityControlModel.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));
                qualityControlModel.SubGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
                qualityControlModel.SubGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                qualityControlModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                qualityControlModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                QualityControlModelSetlist.add(qualityControlModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return QualityControlModelSetlist;
    }

    /**
     * Rewrites the row matching both Id and AssessorId and returns the count of rows changed.
     * DisciplineName, GroupName and ScopeId are not written, so their stored values are kept.
     */
    public int update152QualityControl(QualityControlModel controlModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", Integer.valueOf(controlModel.id));
        values.put("LabType", Integer.valueOf(controlModel.labType));
        values.put("AppId", Integer.valueOf(controlModel.appId));
        values.put("OrgId", Integer.valueOf(controlModel.orgId));
        values.put("AssessorId", Integer.valueOf(controlModel.assessorId));
        values.put("AssessmentId", Integer.valueOf(controlModel.assessmentId));

        values.put("LabLocationId", controlModel.labLocationId);
        values.put("TypeOfParticipation", controlModel.typeOfParticipation);

        values.put("DisciplineId", controlModel.disciplineId);

        values.put("GroupId", controlModel.groupId);


        values.put("ProductMaterial", controlModel.productMaterial);
        values.put("DetailsOfTest", controlModel.detailsOfTest);
        values.put("DateOfTesting", controlModel.dateOfTesting);
        values.put("AccreditationBodyCountry", controlModel.accreditationBodyCountry);

        values.put("NumberOfLabParticipated", controlModel.numberOfLabParticipated);
        values.put("NameAndCityOfParticipatingLabs", controlModel.nameAndCityOfParticipatingLabs);
        values.put("PerformanceInTermsofZScore", controlModel.performanceInTermsofZScore);
        values.put("CorrectiveAction", controlModel.correctiveAction);

        // InsertDate and UpdateDate keep the subGroupId and subGroupName pairing that
        // add152QualityControl writes.
        values.put("InsertDate", controlModel.subGroupId);
        values.put("CreatedById", Integer.valueOf(controlModel.createdById));
        values.put("UpdateDate", controlModel.subGroupName);
        values.put("UpdatedById", Integer.valueOf(controlModel.updatedById));
        values.put("ClientIp", controlModel.clientIp);
        values.put("Remark", controlModel.remark);
        values.put("IsDelete", controlModel.isDelete);

        values.put("AssessorObservation", controlModel.assessorObservation);
        values.put("AssessorRemark", controlModel.assessorRemark);


        // updating row
        return db.update("QualityControl152", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(controlModel.id), String.valueOf(controlModel.assessorId)});
    }

    /**
     * Removes every QualityControl152 row of the assessor. A null assessorId is bound as the text
     * "null".
     */
    public void delete152Quality(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("QualityControl152", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }
}
