package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.PTPRMPEquipmentModel;
import com.altenor.nabl.entity.PTPRMPEquipmentModelSet;
import com.altenor.nabl.entity.PTPRMPOrganizationModel;
import com.altenor.nabl.entity.PTPRMPOrganizationModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the OrganizationRMP and EquipmentRMP tables. Every query, update and delete
 * here is limited by AssessorId.
 */
public class DatabaseHandler extends SQLiteOpenHelper {



    // Method to read all RMP Organization data by assessorId And labLocationId
    public List<PTPRMPOrganizationModel> getAllRMPOrganizations(int assessorId, String labLocationId) {
        // Returns one model per row of the assessor, narrowed to one location when labLocationId
        // is non-empty. The list is empty when nothing matches.
        List<PTPRMPOrganizationModel> rmpOrganizationList = new ArrayList<>();

        String selectQuery;
        String[] selectionArgs;
        // TextUtils.isEmpty is true for both null and "", so either one drops the location filter
        // and returns every row of the assessor.
        if (TextUtils.isEmpty(labLocationId)) {
            selectQuery = "SELECT  * FROM OrganizationRMP WHERE AssessorId = " + assessorId;
            selectionArgs = null;
        } else {
            // assessorId is an int, so concatenating it adds only digits. The free-text
            // labLocationId is bound as an argument instead. For example, assessorId 42 with "L1"
            // runs "... AssessorId = 42 AND LabLocationId = ?" with ["L1"].
            selectQuery = "SELECT  * FROM OrganizationRMP WHERE AssessorId = " + assessorId + " AND LabLocationId = ?";
            selectionArgs = new String[]{labLocationId};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(selectQuery, selectionArgs);

            // moveToFirst is false on an empty result, so the method returns an empty list and
            // never null.
            if (cursor.moveToFirst()) {
                do {
                    PTPRMPOrganizationModel rmpOrganization = new PTPRMPOrganizationModel();
                    // getColumnIndex returns -1 for a column the table lacks, and reading index -1
                    // throws. Every name used here must exist in OrganizationRMP.
                    rmpOrganization.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    rmpOrganization.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    rmpOrganization.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    rmpOrganization.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    rmpOrganization.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    rmpOrganization.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    // LabLocationId is stored and compared as text, matching the bound string in
                    // the filtered query.
                    rmpOrganization.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                    rmpOrganization.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    rmpOrganization.name = cursor.getString(cursor.getColumnIndex("Name"));
                    rmpOrganization.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    rmpOrganization.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    rmpOrganization.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    rmpOrganization.relevantExperience = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    rmpOrganization.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    rmpOrganization.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    rmpOrganization.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    rmpOrganization.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    rmpOrganization.isAuthorisedSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));

                    rmpOrganization.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    rmpOrganization.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    rmpOrganization.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    rmpOrganization.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    rmpOrganization.signatorySign = cursor.getString(cursor.getColumnIndex("SignatorySign"));


                    rmpOrganization.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    rmpOrganization.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    rmpOrganization.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    rmpOrganization.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));

                    rmpOrganization.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    rmpOrganization.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    rmpOrganization.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                    rmpOrganization.done17025FileName = cursor.getString(cursor.getColumnIndex("Done17025FileName"));
                    rmpOrganization.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));

                    rmpOrganization.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    rmpOrganization.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    rmpOrganization.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    // The column name differs from the field name. The update writes the same
                    // column, so renaming one side breaks the round trip.
                    rmpOrganization.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));

                    rmpOrganization.noOfEmpOrganization = cursor.getString(cursor.getColumnIndex("RMP_no_of_emp_org"));
                    rmpOrganization.noOfEmpInvolved = cursor.getString(cursor.getColumnIndex("RMP_no_of_emp_involved"));
                    rmpOrganization.roleAndResponsibility = cursor.getString(cursor.getColumnIndex("RMP_RoleAndResponsibility"));


                    rmpOrganizationList.add(rmpOrganization);

                } while (cursor.moveToNext());
            }
            // The cursor is also closed in the finally block, so it is released even when a column
            // read throws partway through the loop.
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return rmpOrganizationList;
    }


    // Method to read all RMP Organization data by assessorId, optionally limited to 1000 rows
    public List<PTPRMPOrganizationModelSet> getAllRMPOrganizationsSet(Integer pAssessorId, boolean hasLimit) {
        List<PTPRMPOrganizationModelSet> rmpOrganizationSetList = new ArrayList<>();

        String selectQuery;
        if (hasLimit) {
            // With hasLimit, at most 1000 rows come back. For example, 1500 stored rows give a
            // list of 1000. There is no ORDER BY, so which rows fall inside the cap is left to
            // SQLite.
            selectQuery = "SELECT  * FROM OrganizationRMP WHERE AssessorId = " + pAssessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM OrganizationRMP WHERE AssessorId = " + pAssessorId;
        }


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    PTPRMPOrganizationModelSet rmpOrganizationSet = new PTPRMPOrganizationModelSet();

                    // The set model renames fields: Id goes to Sourceid and LabLocationId goes to
                    // LocationName. AssessorId and the insert and update metadata are not copied.
                    rmpOrganizationSet.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                    rmpOrganizationSet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    rmpOrganizationSet.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    rmpOrganizationSet.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    rmpOrganizationSet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    rmpOrganizationSet.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                    rmpOrganizationSet.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    rmpOrganizationSet.empName = cursor.getString(cursor.getColumnIndex("Name"));
                    rmpOrganizationSet.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    rmpOrganizationSet.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    rmpOrganizationSet.specilization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    rmpOrganizationSet.relevantExp = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    rmpOrganizationSet.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    rmpOrganizationSet.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    rmpOrganizationSet.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    rmpOrganizationSet.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    rmpOrganizationSet.isSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));

                    rmpOrganizationSet.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    rmpOrganizationSet.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    rmpOrganizationSet.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    rmpOrganizationSet.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    rmpOrganizationSet.signaotyFile = cursor.getString(cursor.getColumnIndex("SignatorySign"));

                    rmpOrganizationSet.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    rmpOrganizationSet.remarks = cursor.getString(cursor.getColumnIndex("Remark"));

                    rmpOrganizationSet.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    rmpOrganizationSet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    rmpOrganizationSet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                    rmpOrganizationSet.Responsibility = cursor.getString(cursor.getColumnIndex("RMP_RoleAndResponsibility"));
                    rmpOrganizationSetList.add(rmpOrganizationSet);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return rmpOrganizationSetList;
    }


    // Method to read distinct Lab Locations from RMP Organization Table By AssessorId Column
    public List<String> getRMPOrgLocations(int assessorId) {
        List<String> locationsList = new ArrayList<>();

        // DISTINCT yields each location once. Rows with a null LabLocationId collapse into a
        // single null entry in the list.
        String selectQuery = " Select distinct LabLocationId From OrganizationRMP Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                locationsList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return locationsList;
    }


    // Method for update RMP Organization
    public int updateRMPOrganization(PTPRMPOrganizationModel rmpOrganizationModel) {
        // Writes every field of the model back to its row, including Id and AssessorId, which are
        // the same values the WHERE clause matches on.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Id", rmpOrganizationModel.id);
        values.put("LabType", rmpOrganizationModel.labType);
        values.put("AppId", rmpOrganizationModel.appId);
        values.put("OrgId", rmpOrganizationModel.orgId);
        values.put("AssessorId", rmpOrganizationModel.assessorId);
        values.put("AssessmentId", rmpOrganizationModel.assessmentId);
        values.put("LabLocationId", rmpOrganizationModel.labLocationId);

        values.put("EmployeeType", rmpOrganizationModel.employeeType);
        values.put("Name", rmpOrganizationModel.name);
        values.put("Designation", rmpOrganizationModel.designation);
        values.put("Qualification", rmpOrganizationModel.qualification);
        values.put("Specialization", rmpOrganizationModel.specialization);
        values.put("RelevantExperience", rmpOrganizationModel.relevantExperience);
        values.put("RelevantTraining", rmpOrganizationModel.relevantTraining);
        values.put("ContactNo", rmpOrganizationModel.contactNo);
        values.put("FaxNo", rmpOrganizationModel.faxNo);
        values.put("EmailId", rmpOrganizationModel.emailId);
        values.put("IsAuthorisedSignatory", rmpOrganizationModel.isAuthorisedSignatory);

        // DisciplineName is not put into the values, so an update keeps whatever name is already
        // stored.
        values.put("DisciplineId", rmpOrganizationModel.disciplineId);
        values.put("GroupId", rmpOrganizationModel.groupId);
        values.put("GroupName", rmpOrganizationModel.groupName);
        values.put("SignatorySign", rmpOrganizationModel.signatorySign);

        values.put("InsertDate", rmpOrganizationModel.insertDate);
        values.put("CreatedById", rmpOrganizationModel.createdById);
        values.put("UpdateDate", rmpOrganizationModel.updateDate);
        values.put("UpdatedById", rmpOrganizationModel.updatedById);
        values.put("ClientIp", rmpOrganizationModel.clientIp);
        values.put("Done17025Training", rmpOrganizationModel.done17025Training);
        values.put("Remark", rmpOrganizationModel.remark);
        values.put("Done17025FileName", rmpOrganizationModel.done17025FileName);
        values.put("IsDelete", rmpOrganizationModel.isDelete);

        values.put("RecommendedOrNot", rmpOrganizationModel.recommendedOrNot);
        values.put("AssessorObservation", rmpOrganizationModel.assessorObservation);
        values.put("AssessorRemark", rmpOrganizationModel.assessorRemark);
        // The field otherEmployeeTypeRemark maps to the column OthersEmployeeTypeRemarks. The read
        // in getAllRMPOrganizations uses the same pairing and must change with it.
        values.put("OthersEmployeeTypeRemarks", rmpOrganizationModel.otherEmployeeTypeRemark);

        values.put("RMP_no_of_emp_org", rmpOrganizationModel.noOfEmpOrganization);
        values.put("RMP_no_of_emp_involved", rmpOrganizationModel.noOfEmpInvolved);
        values.put("RMP_RoleAndResponsibility", rmpOrganizationModel.roleAndResponsibility);

        // Only a row whose Id and AssessorId both match is changed. The return value is the number
        // of rows updated, and 0 means no such row exists for this assessor.
        return db.update("OrganizationRMP", values,
                "Id = ? AND AssessorId = ?", new String[]{String.valueOf(rmpOrganizationModel.id), String.valueOf(rmpOrganizationModel.assessorId)});
    }


    // Delete all RMP Organization By assessorId
    public void deleteRMPOrganization(Integer pAssessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every OrganizationRMP row of this assessor, whatever its location.
        db.delete("OrganizationRMP", "AssessorId = ?", new String[]{String.valueOf(pAssessorId)});
    }


    // Delete RMP Organization By assessorId and id
    public void deleteRMPOrganization(Integer pAssessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is concatenated rather than bound. A null id yields "Id = null", which matches
        // nothing, so no row is deleted.
        db.delete("OrganizationRMP", "AssessorId = ? AND Id = " + id, new String[]{String.valueOf(pAssessorId)});
    }


    /****************************************************************************
     Table Name : EquipmentRMP
     ****************************************************************************/

    // Method to check whether given RMP Equipment Exists or not
    public boolean isRMPEquipmentExists(int assessorId, int equipmentId) {
        // Both ids are ints, so the concatenated query holds only numbers.
        String query = "SELECT  *  FROM EquipmentRMP WHERE AssessorId = " + assessorId + " and Id = " + equipmentId + ";";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, null);
            // Any matching row makes this true. Returning from inside the try still runs the
            // finally block, which closes the cursor.
            if (cursor != null && cursor.getCount() > 0)
                return true;

            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only when no row has both this AssessorId and this Id.
        return false;
    }


    // Method to add RMP Equipment row
    public long addRMPEquipment(PTPRMPEquipmentModel equipmentModel) {
        // The caller must fill every field listed here. Omitted fields are put as they stand in
        // the model.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


        // Id is written explicitly, so it comes from the model rather than being assigned by the
        // table.
        values.put("Id", equipmentModel.id);
        values.put("LabType", equipmentModel.labType);
        values.put("AppId", equipmentModel.appId);
        values.put("OrgId", equipmentModel.orgId);
        values.put("AssessorId", equipmentModel.assessorId);
        values.put("AssessmentId", equipmentModel.assessmentId);
        values.put("LabLocationId", equipmentModel.labLocationId);

        values.put("DisciplineId", equipmentModel.disciplineId);
        values.put("DisciplineName", equipmentModel.disciplineName);
        values.put("GroupId", equipmentModel.groupId);
        values.put("GroupName", equipmentModel.groupName);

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
        // CreatedById is not part of these values, so the inserted row never takes it from the
        // model.
        values.put("UpdatedById", equipmentModel.updatedById);
        values.put("UpdateDate", equipmentModel.updateDate);
        values.put("ClientIp", equipmentModel.clientIp);

        values.put("SerialNo", equipmentModel.serialNo);
        values.put("IsDelete", equipmentModel.isDelete);
        values.put("AssessorObservation", equipmentModel.assessorObservation);
        values.put("AssessorRemark", equipmentModel.assessorRemark);

        values.put("RMP_Property_Certified", equipmentModel.propertyCertified);
        values.put("RMP_Receipt_Date_And_Placed", equipmentModel.receiptDateAndPlaced);

        // db.insert returns the new row ID, or -1 when the insert fails. Callers must check for -1
        // rather than assume success.
        long insert = db.insert("EquipmentRMP", null, values);

        return insert;
    }


    // Method to get all RMP Equipment data by assessorId and labLocationId
    public ArrayList<PTPRMPEquipmentModel> getAllRMPEquipment(int assessorId, String labLocationId) {
        // A null or empty labLocationId returns all equipment of the assessor. Otherwise the
        // location is bound as an argument.
        ArrayList<PTPRMPEquipmentModel> equipmentModels = new ArrayList<>();

        String selectQuery;
        String[] selectionArgs;
        if (TextUtils.isEmpty(labLocationId)) {
            selectQuery = " Select * From EquipmentRMP WHERE "
                    + "AssessorId = " + assessorId;
            selectionArgs = null;
        } else {
            selectQuery = " Select * From EquipmentRMP WHERE "
                    + "AssessorId = " + assessorId + " AND "
                    + "LabLocationId = ?";
            selectionArgs = new String[]{labLocationId};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // An empty result leaves the list empty, not null.
        if (cursor.moveToFirst()) {
            do {
                PTPRMPEquipmentModel equipmentModel = new PTPRMPEquipmentModel();

                // Id, AppId, OrgId and UpdatedById are parsed from text with Integer.parseInt. A
                // null or non-numeric value in any row throws NumberFormatException, and the whole
                // list is lost.
                equipmentModel.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                equipmentModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                equipmentModel.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                equipmentModel.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                equipmentModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                equipmentModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                equipmentModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                // DisciplineId is read as an int for equipment, but as a string for organizations.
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

                equipmentModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                // UpdatedById is parsed from text, so a null stored value throws here.
                equipmentModel.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                equipmentModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                equipmentModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));

                equipmentModel.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
                equipmentModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                equipmentModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                equipmentModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                equipmentModel.propertyCertified = cursor.getString(cursor.getColumnIndex("RMP_Property_Certified"));
                equipmentModel.receiptDateAndPlaced = cursor.getString(cursor.getColumnIndex("RMP_Receipt_Date_And_Placed"));

                equipmentModels.add(equipmentModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return equipmentModels;
    }


    // Method to get all RMP Equipment data by assessorId
    public ArrayList<PTPRMPEquipmentModelSet> getAllRMPEquipmentSet(Integer pAssessorId, boolean hasLimit) {
        // Returns the set form of the assessor's equipment rows, capped at 1000 when hasLimit is
        // true.
        ArrayList<PTPRMPEquipmentModelSet> equipmentModelSets = new ArrayList<>();

        String selectQuery;
        if (hasLimit) {
            // Same cap as the organization set: at most 1000 rows, with no ORDER BY to fix which
            // ones.
            selectQuery = "SELECT  * FROM EquipmentRMP WHERE AssessorId = " + pAssessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM EquipmentRMP WHERE AssessorId = " + pAssessorId;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                PTPRMPEquipmentModelSet equipmentModelSet = new PTPRMPEquipmentModelSet();

                // Id, AppId and OrgId are parsed from text here too. Every row of this assessor
                // must hold digits in those columns, or the read throws.
                equipmentModelSet.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                equipmentModelSet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                equipmentModelSet.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                equipmentModelSet.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                equipmentModelSet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                equipmentModelSet.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));

                equipmentModelSet.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                equipmentModelSet.discipline = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                equipmentModelSet.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                equipmentModelSet.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));

                equipmentModelSet.nameEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
                equipmentModelSet.UID = cursor.getString(cursor.getColumnIndex("UId"));
                equipmentModelSet.model = cursor.getString(cursor.getColumnIndex("MODEL"));
                equipmentModelSet.make = cursor.getString(cursor.getColumnIndex("MakeCompany"));
                equipmentModelSet.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
                // rangeAndAccuracy is filled from the Range column alone. Accuracy is not read
                // into the set model.
                equipmentModelSet.rangeAndAccuracy = cursor.getString(cursor.getColumnIndex("Range"));

                equipmentModelSet.calibrarionDate = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
                equipmentModelSet.calibrationDue = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));
                // calibratedBy must be assigned before the next statement, which reads it to
                // choose the detail column. The match is case-insensitive, and a null calibratedBy
                // is not "Inhouse", so such rows read CalibrationAgency.
                equipmentModelSet.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));
                // In-house calibration details are kept in Traceability, external ones in CalibrationAgency
                equipmentModelSet.CalibrationByDetails =  cursor.getString(cursor.getColumnIndex("Inhouse".equalsIgnoreCase(equipmentModelSet.calibratedBy) ? "Traceability" : "CalibrationAgency"));

                equipmentModelSet.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
                equipmentModelSet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                equipmentModelSet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                // Only the receipt date is copied. RMP_Property_Certified is not carried into the
                // set model.
                equipmentModelSet.receiptDate = cursor.getString(cursor.getColumnIndex("RMP_Receipt_Date_And_Placed"));

                equipmentModelSets.add(equipmentModelSet);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return equipmentModelSets;
    }


    // Method to read distinct Lab Locations from RMP Equipment Table By AssessorId Column
    public List<String> getRMPEquipmentLocations(int assessorId) {
        List<String> locationsList = new ArrayList<>();

        // One entry per distinct location. A null LabLocationId appears at most once, as a null
        // element.
        String selectQuery = " Select distinct LabLocationId From EquipmentRMP Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                locationsList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return locationsList;
    }


}
