package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.EquipmentModelSet;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.OrganizationModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the Organization151 and Equipment151 tables. Every query, update and delete is
 * limited by AssessorId, so one assessor's rows are never returned or changed through another
 * assessor's id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// Getting all testing organizations of an assessor, optionally filtered by location
	public List<OrganizationModel> getAllTestingOrganizations(int assessorId, String locationId) {
		List<OrganizationModel> resultArray = new ArrayList<OrganizationModel>();

		String selectQuery;
		String[] selectionArgs = null;

		// TextUtils.isEmpty is true for both null and "", so either one means no location filter.
		// Otherwise the location is bound as a query argument.
		if (TextUtils.isEmpty(locationId)) {
			selectQuery = "SELECT  * FROM Organization151 WHERE AssessorId = " + assessorId;
		} else {
			selectQuery = "SELECT  * FROM Organization151 WHERE AssessorId = " + assessorId + " AND LabLocationId = ?";
			selectionArgs = new String[] { locationId };
		}

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = null;

		try {
			// selectionArgs is null when no location filter applies. It holds exactly one value
			// when the query contains the single ? placeholder.
			cursor = db.rawQuery(selectQuery, selectionArgs);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				// Runs only when the cursor has at least one row. With no match, the method
				// returns an empty list, never null.
				do {
					OrganizationModel details = new OrganizationModel();

					// Id is read directly as an int here, whereas the equipment readers parse Id
					// from text.
					details.id = cursor.getInt(cursor.getColumnIndex("Id"));

					details.labType = cursor.getInt(cursor.getColumnIndex("LabType"));

					details.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
					details.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
					details.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
					details.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
					details.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
					details.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
					details.name = cursor.getString(cursor.getColumnIndex("Name"));
					details.designation = cursor.getString(cursor.getColumnIndex("Designation"));
					details.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));

					details.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
					details.relevantExperience = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
					details.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
					details.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
					details.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));

					details.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
					details.isAuthorisedSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
					details.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
					details.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
					details.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));

					details.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
					details.signatorySign = cursor.getString(cursor.getColumnIndex("SignatorySign"));
					details.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
					details.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
					details.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));

					details.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
					details.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
					details.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
					details.remark = cursor.getString(cursor.getColumnIndex("Remark"));
					details.done17025FileName = cursor.getString(cursor.getColumnIndex("Done17025FileName"));

					details.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
					details.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
					details.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
					details.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
					// The column name is OthersEmployeeTypeRemarks, which differs from the field
					// name. Keep this spelling in the reads here and the write in
					// update151Organization.
					details.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));

					resultArray.add(details);

				} while (cursor.moveToNext());
			}

			cursor.close();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return resultArray;
	}

	// Getting Testing Org locations
	public List<String> getTestingOrgLocations(int assessorId) {
		List<String> locationArray = new ArrayList<String>();

		// DISTINCT lists each location once. Rows with a NULL LabLocationId collapse into a single
		// null entry in the list.
		String selectQuery = " Select distinct LabLocationId From Organization151 Where AssessorId = " + assessorId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				String locationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				locationArray.add(locationName);

			} while (cursor.moveToNext());
		}

		cursor.close();

		return locationArray;
	}

	// Getting All Testing Organizations
	public List<OrganizationModelSet> getAllTestingOrganizationsSet(Integer assessorId, boolean check) {
		// Maps the same Organization151 rows onto OrganizationModelSet names: Id to Sourceid,
		// LabType to LabTypeId, LabLocationId to LocationName. AssessorId and the audit columns
		// such as InsertDate, UpdateDate and ClientIp are not copied.
		List<OrganizationModelSet> resultArray = new ArrayList<OrganizationModelSet>();

		String selectQuery;

		if (check) {
			// When check is true, the result is capped at 1000 rows. When false, every row of the
			// assessor is returned.
			selectQuery = "SELECT  * FROM Organization151 WHERE AssessorId = " + assessorId + " LIMIT 1000";
		} else {
			selectQuery = "SELECT  * FROM Organization151 WHERE AssessorId = " + assessorId;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				// Runs only when the cursor has at least one row. With no match, the caller gets
				// an empty list.
				do {
					OrganizationModelSet details = new OrganizationModelSet();

					details.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));

					details.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));

					details.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
					details.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
					details.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
					details.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
					details.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
					details.empName = cursor.getString(cursor.getColumnIndex("Name"));
					details.designation = cursor.getString(cursor.getColumnIndex("Designation"));
					details.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
					details.specilization = cursor.getString(cursor.getColumnIndex("Specialization"));

					details.relevantExp = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
					details.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
					details.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
					details.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
					details.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));

					details.isSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
					details.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
					details.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
					details.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
					details.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));

					details.signaotyFile = cursor.getString(cursor.getColumnIndex("SignatorySign"));
					details.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));

					details.remarks = cursor.getString(cursor.getColumnIndex("Remark"));
					details.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
					details.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));

					details.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
					details.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));

					// Adding to list
					resultArray.add(details);

				} while (cursor.moveToNext());
			}

			cursor.close();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return resultArray;
	}

	// Updating a 151 Organization
	public int update151Organization(OrganizationModel orgDetail) {
		// The update matches on both Id and AssessorId. A row owned by a different assessor is
		// left unchanged and 0 is returned; otherwise the result is the number of rows changed. Id
		// and AssessorId are also written back, with the same values used in the match.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("Id", orgDetail.id);
		values.put("LabType", orgDetail.labType);
		values.put("AppId", orgDetail.appId);
		values.put("OrgId", orgDetail.orgId);
		values.put("AssessorId", orgDetail.assessorId);

		values.put("AssessmentId", orgDetail.assessmentId);
		values.put("LabLocationId", orgDetail.labLocationId);
		values.put("EmployeeType", orgDetail.employeeType);
		values.put("Name", orgDetail.name);
		values.put("Designation", orgDetail.designation);

		values.put("Qualification", orgDetail.qualification);
		values.put("Specialization", orgDetail.specialization);
		values.put("RelevantExperience", orgDetail.relevantExperience);
		values.put("RelevantTraining", orgDetail.relevantTraining);
		values.put("ContactNo", orgDetail.contactNo);

		values.put("FaxNo", orgDetail.faxNo);
		values.put("EmailId", orgDetail.emailId);
		values.put("IsAuthorisedSignatory", orgDetail.isAuthorisedSignatory);
		values.put("DisciplineId", orgDetail.disciplineId);
		values.put("GroupId", orgDetail.groupId);

		values.put("GroupName", orgDetail.groupName);
		values.put("SignatorySign", orgDetail.signatorySign);
		values.put("InsertDate", orgDetail.insertDate);
		values.put("CreatedById", orgDetail.createdById);
		values.put("UpdateDate", orgDetail.updateDate);

		values.put("UpdatedById", orgDetail.updatedById);
		values.put("ClientIp", orgDetail.clientIp);
		values.put("Done17025Training", orgDetail.done17025Training);
		values.put("Remark", orgDetail.remark);
		values.put("Done17025FileName", orgDetail.done17025FileName);

		values.put("IsDelete", orgDetail.isDelete);
		values.put("RecommendedOrNot", orgDetail.recommendedOrNot);
		values.put("AssessorObservation", orgDetail.assessorObservation);
		values.put("AssessorRemark", orgDetail.assessorRemark);
		// Must use the same column name, OthersEmployeeTypeRemarks, as the readers. A different
		// name would make SQLite reject the update.
		values.put("OthersEmployeeTypeRemarks", orgDetail.otherEmployeeTypeRemark);

		// updating row
		return db.update("Organization151", values, "Id = ? AND AssessorId = ?",
				new String[] { String.valueOf(orgDetail.id), String.valueOf(orgDetail.assessorId) });
	}

	// Deleting all 151 Organizations of an assessor
	public void delete151Organization(Integer Id) {
		// Removes every Organization151 row of the assessor passed as Id, not a single row. The
		// two-argument overload removes one row.
		SQLiteDatabase db = this.getWritableDatabase();

		// delete row
		db.delete("Organization151", "AssessorId = ?", new String[] { String.valueOf(Id) });
	}

	// Deleting a 151 Organization
	public void delete151Organization(Integer assessorId, Integer id) {
		// Removes only the row matching both the assessor and the id. If nothing matches, the
		// table is left unchanged.
		SQLiteDatabase db = this.getWritableDatabase();

		// delete row
		db.delete("Organization151", "AssessorId = ? AND Id = " + id, new String[] { String.valueOf(assessorId) });
	}

	// Checking an equipment of a 151 Organization exists or not
	public boolean is151EquipmentExists(int assessorId, int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery("SELECT  *  FROM Equipment151 WHERE AssessorId = " + assessorId + " and Id = " + id + ";",
					null);
			// Any matching row counts as existing. The early return still closes the cursor
			// through finally.
			if (cursor != null && cursor.getCount() > 0) {
				return true;
			}
			cursor.close();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return false;
	}

	// Add a 151 Equipment
	public long add151Equipment(EquipmentModel equipment) {

		// Holds the row id returned by insert, or -1 when SQLite rejects the row.
		long flag;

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
		values.put("Range", equipment.range);
		values.put("Accuracy", equipment.accuracy);
		values.put("DateOfLastCalibration", equipment.dateOfLastCalibration);
		values.put("CalibrationDueOn", equipment.calibrationDueOn);
		values.put("CalibratedBy", equipment.calibratedBy);
		values.put("CalibrationAgency", equipment.calibrationAgency);
		values.put("Traceability", equipment.traceability);
		// sub group id and name are kept in the InsertDate and UpdateDate columns
		values.put("InsertDate", equipment.subGroupId);
		values.put("UpdatedById", equipment.updatedById);
		values.put("UpdateDate", equipment.subGroupName);
		values.put("ClientIp", equipment.clientIp);
		values.put("SerialNo", equipment.serialNo);
		values.put("IsDelete", equipment.isDelete);
		values.put("AssessorObservation", equipment.assessorObservation);
		values.put("AssessorRemark", equipment.assessorRemark);

		// Inserting Row
		flag = db.insert("Equipment151", null, values);

		return flag;
	}

	// Getting All equipment by assessor
	public ArrayList<EquipmentModel> getAll151Equipment(int assessorId, String locationId) {
		ArrayList<EquipmentModel> itemList = new ArrayList<EquipmentModel>();

		String query;
		String[] selectionArgs = null;

		// Select All Query
		if (TextUtils.isEmpty(locationId)) {
			query = " Select * From Equipment151 WHERE AssessorId = " + assessorId;
		} else {
			query = " Select * From Equipment151 WHERE AssessorId = " + assessorId + " AND LabLocationId = ?";
			selectionArgs = new String[] { locationId };
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, selectionArgs);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			// Runs only when the cursor has at least one row. With no match, the caller gets an
			// empty list.
			do {
				EquipmentModel equipmentDetails = new EquipmentModel();
				// Id, AppId, OrgId and UpdatedById are read as text and parsed. Each must
				// therefore hold integer text, for example "42". A non-numeric value throws
				// NumberFormatException and no list is returned.
				equipmentDetails.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				equipmentDetails.labType = cursor.getInt(cursor.getColumnIndex("LabType"));

				equipmentDetails.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				equipmentDetails.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				equipmentDetails.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
				equipmentDetails.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				equipmentDetails.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				// DisciplineId is read as an int for equipment, unlike the string form used for
				// Organization151 rows.
				equipmentDetails.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
				equipmentDetails.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				equipmentDetails.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
				equipmentDetails.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
				equipmentDetails.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
				equipmentDetails.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
				equipmentDetails.nameOfEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
				equipmentDetails.uId = cursor.getString(cursor.getColumnIndex("UId"));
				equipmentDetails.model = cursor.getString(cursor.getColumnIndex("MODEL"));
				equipmentDetails.makeCompany = cursor.getString(cursor.getColumnIndex("MakeCompany"));
				equipmentDetails.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
				equipmentDetails.range = cursor.getString(cursor.getColumnIndex("Range"));
				equipmentDetails.accuracy = cursor.getString(cursor.getColumnIndex("Accuracy"));
				equipmentDetails.dateOfLastCalibration = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
				equipmentDetails.calibrationDueOn = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));
				equipmentDetails.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));
				equipmentDetails.calibrationAgency = cursor.getString(cursor.getColumnIndex("CalibrationAgency"));
				equipmentDetails.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
				// InsertDate holds the equipment sub group id, not a date. This mirrors
				// add151Equipment, and the value is read back into subGroupId.
				equipmentDetails.subGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
				equipmentDetails.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
				// Likewise, UpdateDate holds the sub group name rather than a timestamp.
				equipmentDetails.subGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));
				equipmentDetails.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
				equipmentDetails.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
				equipmentDetails.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
				equipmentDetails.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				equipmentDetails.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

				itemList.add(equipmentDetails);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return itemList;
	}

	// Getting Testing Equipment locations
	public List<String> getTestingEquipmentLocations(int assessorId) {
		List<String> locationArray = new ArrayList<String>();

		// DISTINCT lists each location once. Rows with a NULL LabLocationId collapse into a single
		// null entry.
		String selectQuery = " Select distinct LabLocationId From Equipment151 Where AssessorId = " + assessorId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				String locationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				locationArray.add(locationName);

			} while (cursor.moveToNext());
		}

		cursor.close();

		return locationArray;
	}

	// getting all 151 Equipments in Set
	public ArrayList<EquipmentModelSet> getAll151EquipmentSet(Integer assessorId, boolean check) {
		// Maps Equipment151 rows onto EquipmentModelSet names: Id to Sourceid, LabType to
		// LabTypeId, LabLocationId to LocationName, NameOfEquipment to nameEquipment.
		// CalibrationByDetails is derived from CalibratedBy.
		ArrayList<EquipmentModelSet> resultArray = new ArrayList<EquipmentModelSet>();

		String selectQuery;

		// When check is true, the result is capped at 1000 rows. When false, every row of the
		// assessor is returned.
		if (check) {
			selectQuery = "SELECT  * FROM Equipment151 WHERE AssessorId = " + assessorId + " LIMIT 1000";
		} else {
			selectQuery = "SELECT  * FROM Equipment151 WHERE AssessorId = " + assessorId;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				EquipmentModelSet equipment = new EquipmentModelSet();

				// Same parse rule as getAll151Equipment: Id, AppId and OrgId must hold integer
				// text.
				equipment.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				equipment.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
				equipment.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				equipment.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				equipment.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				equipment.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				equipment.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
				equipment.discipline = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				equipment.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
				equipment.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
				// The Set view never carries test type. Both fields are always empty strings,
				// whatever TypeTest and TypeOfTest hold.
				equipment.typeTest = "";
				equipment.typeOfTest = "";
				equipment.nameEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
				equipment.UID = cursor.getString(cursor.getColumnIndex("UId"));
				equipment.model = cursor.getString(cursor.getColumnIndex("MODEL"));
				equipment.make = cursor.getString(cursor.getColumnIndex("MakeCompany"));
				equipment.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
				// rangeAndAccuracy is filled only from the Range column; Accuracy is not read into
				// the Set view.
				equipment.rangeAndAccuracy = cursor.getString(cursor.getColumnIndex("Range"));
				equipment.calibrarionDate = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
				equipment.calibrationDue = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));
				equipment.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));

				// in-house calibration is described by traceability, otherwise by the agency
				String calibrationDetails;
				// The comparison ignores case, so "Inhouse", "INHOUSE" and "inhouse" all select
				// Traceability. Any other value, including an empty string, selects
				// CalibrationAgency.
				if (equipment.calibratedBy.equalsIgnoreCase("Inhouse")) {
					calibrationDetails = cursor.getString(cursor.getColumnIndex("Traceability"));
				} else {
					calibrationDetails = cursor.getString(cursor.getColumnIndex("CalibrationAgency"));
				}

				equipment.CalibrationByDetails = calibrationDetails;

				equipment.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
				equipment.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				equipment.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

				// Same column reuse as in getAll151Equipment: InsertDate and UpdateDate carry the
				// sub group id and name. Both readers and both writers must keep this layout in
				// step.
				equipment.SubGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
				equipment.SubGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));

				resultArray.add(equipment);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return resultArray;
	}

	// Updating a 151 Equipment
	public int update151Equipment(EquipmentModel equipment) {
		// Same matching rule as update151Organization: a row is changed only when both Id and
		// AssessorId agree. The return value is the count of rows changed, so 0 means no match.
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
		// Keeps the sub group id and name in InsertDate and UpdateDate. This matches the layout
		// written by add151Equipment and read by both equipment getters.
		values.put("InsertDate", equipment.subGroupId);
		values.put("UpdatedById", equipment.updatedById);
		values.put("UpdateDate", equipment.subGroupName);
		values.put("ClientIp", equipment.clientIp);
		values.put("SerialNo", equipment.serialNo);
		values.put("IsDelete", equipment.isDelete);
		values.put("AssessorObservation", equipment.assessorObservation);
		values.put("AssessorRemark", equipment.assessorRemark);

		// updating row
		return db.update("Equipment151", values, "Id = ? AND AssessorId = ?",
				new String[] { String.valueOf(equipment.id), String.valueOf(equipment.assessorId) });
	}
}
