package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.OrganizationModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper over the Organization152 and Equipment152 tables. Each row is identified by its
 * Id together with its AssessorId, and every query here filters on the assessor.
 */
public class DatabaseHandler extends SQLiteOpenHelper  {

	/**
	 * Inserts one organization row with the caller's Id. It returns the new row id, or -1 if
	 * SQLite rejects the row, for example on a constraint conflict.
	 */
	public long add152Organization(OrganizationModel model){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
			values.put("Id", model.id);
			values.put("LabType", model.labType);
			values.put("AppId", model.appId);
			values.put("OrgId", model.orgId);
			values.put("AssessorId", model.assessorId);
			values.put("AssessmentId", model.assessmentId);
			values.put("LabLocationId", model.labLocationId);
			values.put("EmployeeType", model.employeeType);
			values.put("Name", model.name);
			values.put("Designation", model.designation);
			values.put("Qualification", model.qualification);
			values.put("Specialization", model.specialization);
			values.put("RelevantExperience", model.relevantExperience);
			values.put("RelevantTraining", model.relevantTraining);
			values.put("ContactNo", model.contactNo);
			values.put("FaxNo", model.faxNo);
			values.put("EmailId", model.emailId);
			values.put("IsAuthorisedSignatory", model.isAuthorisedSignatory);
			values.put("DisciplineId", model.disciplineId);
			values.put("DisciplineName", model.disciplineName);
			values.put("GroupId", model.groupId);
			values.put("GroupName", model.groupName);
			values.put("SignatorySign", model.signatorySign);
			values.put("InsertDate", model.insertDate);
			values.put("CreatedById", model.createdById);
			values.put("UpdateDate", model.updateDate);
			values.put("UpdatedById", model.updatedById);
			values.put("ClientIp", model.clientIp);
			values.put("Done17025Training", model.done17025Training);
			values.put("Remark", model.remark);
			values.put("Done17025FileName", model.done17025FileName);
			values.put("IsDelete", model.isDelete);
			values.put("RecommendedOrNot", model.recommendedOrNot);
			values.put("AssessorObservation", model.assessorObservation);
			values.put("AssessorRemark", model.assessorRemark);
			values.put("OthersEmployeeTypeRemarks", model.otherEmployeeTypeRemark);

		// Inserting Row
		long rowId = db.insert("Organization152", null, values);
		return rowId;
	}


	/**
	 * Looks up one organization row by assessor and Id.
	 */
	public OrganizationModel getCalibrationOrganization(int assessorId, int id) {
		// When no row matches, the caller gets this blank model rather than null, so an empty
		// result looks like a model with default field values.
		OrganizationModel orgModel = new OrganizationModel();
		String selectQuery = "SELECT  * FROM Organization152 WHERE AssessorId = " +assessorId + " AND Id = " + id;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = null;
		try {
			c = db.rawQuery(selectQuery, null);
			// the last matching row wins
			if (c.moveToFirst()) {
				OrganizationModel data;
				do {
					data = new OrganizationModel();
					// Each read looks up its column by name, so renaming a column in
					// Organization152 breaks every reader below, not just the writer.
					data.id = c.getInt(c.getColumnIndex("Id"));// id
					data.labType = c.getInt(c.getColumnIndex("LabType"));
					data.appId = c.getInt(c.getColumnIndex("AppId"));
					data.orgId = c.getInt(c.getColumnIndex("OrgId"));
					data.assessorId = c.getInt(c.getColumnIndex("AssessorId"));
					data.assessmentId = c.getInt(c.getColumnIndex("AssessmentId"));
					data.labLocationId = c.getString(c.getColumnIndex("LabLocationId"));
					data.employeeType = c.getString(c.getColumnIndex("EmployeeType"));
					data.name = c.getString(c.getColumnIndex("Name"));
					data.designation = c.getString(c.getColumnIndex("Designation"));
					data.qualification = c.getString(c.getColumnIndex("Qualification"));
					data.specialization = c.getString(c.getColumnIndex("Specialization"));
					data.relevantExperience = c.getString(c.getColumnIndex("RelevantExperience"));
					data.relevantTraining = c.getString(c.getColumnIndex("RelevantTraining"));
					data.contactNo = c.getString(c.getColumnIndex("ContactNo"));
					data.faxNo = c.getString(c.getColumnIndex("FaxNo"));
					data.emailId = c.getString(c.getColumnIndex("EmailId"));
					data.isAuthorisedSignatory = c.getString(c.getColumnIndex("IsAuthorisedSignatory"));
					data.disciplineId = c.getString(c.getColumnIndex("DisciplineId"));
					data.disciplineName = c.getString(c.getColumnIndex("DisciplineName"));
					data.groupId = c.getString(c.getColumnIndex("GroupId"));
					data.groupName = c.getString(c.getColumnIndex("GroupName"));
					data.signatorySign = c.getString(c.getColumnIndex("SignatorySign"));
					data.insertDate = c.getString(c.getColumnIndex("InsertDate"));
					data.createdById = c.getInt(c.getColumnIndex("CreatedById"));
					data.updateDate = c.getString(c.getColumnIndex("UpdateDate"));
					data.updatedById = c.getInt(c.getColumnIndex("UpdatedById"));
					data.clientIp = c.getString(c.getColumnIndex("ClientIp"));
					data.done17025Training = c.getString(c.getColumnIndex("Done17025Training"));
					data.remark = c.getString(c.getColumnIndex("Remark"));
					data.done17025FileName = c.getString(c.getColumnIndex("Done17025FileName"));
					data.isDelete = c.getString(c.getColumnIndex("IsDelete"));
					data.recommendedOrNot = c.getString(c.getColumnIndex("RecommendedOrNot"));
					data.assessorObservation = c.getString(c.getColumnIndex("AssessorObservation"));
					data.assessorRemark = c.getString(c.getColumnIndex("AssessorRemark"));
					data.otherEmployeeTypeRemark = c.getString(c.getColumnIndex("OthersEmployeeTypeRemarks"));
					orgModel = data;
				} while (c.moveToNext());
			}
			// The finally block also closes the cursor when a read throws before reaching this
			// line.
			c.close();
		}finally {
			if (c != null) {
				c.close();
			}
		}
		return orgModel;
	}

	/**
	 * Returns all organization rows for the assessor, optionally narrowed to one lab location.
	 * Returns an empty list when nothing matches.
	 */
	public List<OrganizationModel> getAllCalibrationOrganizations(int assessorId, String labLocationId) {
		List<OrganizationModel> organizationList = new ArrayList<OrganizationModel>();
		OrganizationModel data;
		String selectQuery = "";
		String[] selectionArgs = null;
		// Select All Query
		if (TextUtils.isEmpty(labLocationId)) {
			selectQuery = "SELECT  * FROM Organization152 WHERE AssessorId = " +assessorId;
		}else {
			selectQuery = "SELECT  * FROM Organization152 WHERE AssessorId = " + assessorId + " AND LabLocationId = ?";
			// Only the location is bound as an argument; the assessor id is an int and goes into
			// the SQL text directly.
			selectionArgs = new String[] { labLocationId };
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = null;
		try {
			c = db.rawQuery(selectQuery, selectionArgs);
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					data = new OrganizationModel();
					data.id = c.getInt(c.getColumnIndex("Id"));// id
					data.labType = c.getInt(c.getColumnIndex("LabType"));
					data.appId = c.getInt(c.getColumnIndex("AppId"));
					data.orgId = c.getInt(c.getColumnIndex("OrgId"));
					data.assessorId = c.getInt(c.getColumnIndex("AssessorId"));
					data.assessmentId = c.getInt(c.getColumnIndex("AssessmentId"));
					data.labLocationId = c.getString(c.getColumnIndex("LabLocationId"));
					data.employeeType = c.getString(c.getColumnIndex("EmployeeType"));
					data.name = c.getString(c.getColumnIndex("Name"));
					data.designation = c.getString(c.getColumnIndex("Designation"));
					data.qualification = c.getString(c.getColumnIndex("Qualification"));
					data.specialization = c.getString(c.getColumnIndex("Specialization"));
					data.relevantExperience = c.getString(c.getColumnIndex("RelevantExperience"));
					data.relevantTraining = c.getString(c.getColumnIndex("RelevantTraining"));
					data.contactNo = c.getString(c.getColumnIndex("ContactNo"));
					data.faxNo = c.getString(c.getColumnIndex("FaxNo"));
					data.emailId = c.getString(c.getColumnIndex("EmailId"));
					data.isAuthorisedSignatory = c.getString(c.getColumnIndex("IsAuthorisedSignatory"));
					data.disciplineId = c.getString(c.getColumnIndex("DisciplineId"));
					data.disciplineName = c.getString(c.getColumnIndex("DisciplineName"));
					data.groupId = c.getString(c.getColumnIndex("GroupId"));
					data.groupName = c.getString(c.getColumnIndex("GroupName"));
					data.signatorySign = c.getString(c.getColumnIndex("SignatorySign"));
					data.insertDate = c.getString(c.getColumnIndex("InsertDate"));
					data.createdById = c.getInt(c.getColumnIndex("CreatedById"));
					data.updateDate = c.getString(c.getColumnIndex("UpdateDate"));
					data.updatedById = c.getInt(c.getColumnIndex("UpdatedById"));
					data.clientIp = c.getString(c.getColumnIndex("ClientIp"));
					data.done17025Training = c.getString(c.getColumnIndex("Done17025Training"));
					data.remark = c.getString(c.getColumnIndex("Remark"));
					data.done17025FileName = c.getString(c.getColumnIndex("Done17025FileName"));
					data.isDelete = c.getString(c.getColumnIndex("IsDelete"));
					data.recommendedOrNot = c.getString(c.getColumnIndex("RecommendedOrNot"));
					data.assessorObservation = c.getString(c.getColumnIndex("AssessorObservation"));
					data.assessorRemark = c.getString(c.getColumnIndex("AssessorRemark"));
					data.otherEmployeeTypeRemark = c.getString(c.getColumnIndex("OthersEmployeeTypeRemarks"));
					// Adding organization resultModel to list
					organizationList.add(data);
				} while (c.moveToNext());
			}
			c.close();
		}finally {
			if (c != null) {
				c.close();
			}
		}
		// return organization model list
		return organizationList;
	}


	/**
	 * One entry per distinct LabLocationId stored for the assessor. Rows with no location collapse
	 * into a single entry.
	 */
	public List<String> getCalibrationOrganizationLocations(int assessorId) {

		List<String> organizationLocationList = new ArrayList<String>();
		String selectQuery = "";
		selectQuery = " Select distinct LabLocationId From Organization152 Where AssessorId = " + assessorId;



		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				organizationLocationList.add(c.getString(c.getColumnIndex("LabLocationId")));
			} while (c.moveToNext());
		}

		c.close();
		// return location list
		return organizationLocationList;
	}



	/**
	 * Builds the flat set of rows for one assessor, mapping column names onto the set model's own
	 * field names (for example LabLocationId into LocationName). Insert and update metadata and
	 * the assessor id are not copied.
	 */
	public List<OrganizationModelSet> getAllCalibrationOrganizationsSet(Integer assessorId, boolean isFixTo1000) {
		List<OrganizationModelSet> organizationList = new ArrayList<OrganizationModelSet>();
		OrganizationModelSet data;
		String selectQuery = "";
		// Select All Query
		if(isFixTo1000) {
			// Without an ORDER BY, SQLite is free to pick which 1000 rows come back, so a capped
			// call is not a stable or complete page of the assessor's rows.
			selectQuery = "SELECT  * FROM Organization152 WHERE AssessorId = " + assessorId + " LIMIT 1000";
		}else {
			// A null assessorId is concatenated as the text null, and "AssessorId = null" is never
			// true in SQL, so the list comes back empty instead of throwing.
			selectQuery = "SELECT  * FROM Organization152 WHERE AssessorId = " + assessorId;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = null;
		try {
			c = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					data = new OrganizationModelSet();
					data.Sourceid = c.getInt(c.getColumnIndex("Id"));// id
					data.LabTypeId = c.getInt(c.getColumnIndex("LabType"));
					data.appId = c.getInt(c.getColumnIndex("AppId"));
					data.orgId = c.getInt(c.getColumnIndex("OrgId"));
					data.assessmentId = c.getInt(c.getColumnIndex("AssessmentId"));
					data.LocationName = c.getString(c.getColumnIndex("LabLocationId"));

					data.employeeType = c.getString(c.getColumnIndex("EmployeeType"));
					data.empName = c.getString(c.getColumnIndex("Name"));
					data.designation = c.getString(c.getColumnIndex("Designation"));
					data.qualification = c.getString(c.getColumnIndex("Qualification"));
					data.specilization = c.getString(c.getColumnIndex("Specialization"));
					data.relevantExp = c.getString(c.getColumnIndex("RelevantExperience"));
					data.relevantTraining = c.getString(c.getColumnIndex("RelevantTraining"));
					data.contactNo = c.getString(c.getColumnIndex("ContactNo"));
					data.faxNo = c.getString(c.getColumnIndex("FaxNo"));
					data.emailId = c.getString(c.getColumnIndex("EmailId"));
					data.isSignatory = c.getString(c.getColumnIndex("IsAuthorisedSignatory"));

					data.disciplineId = c.getString(c.getColumnIndex("DisciplineId"));
					data.disciplineName = c.getString(c.getColumnIndex("DisciplineName"));
					data.groupId = c.getString(c.getColumnIndex("GroupId"));
					data.groupName = c.getString(c.getColumnIndex("GroupName"));

					data.signaotyFile = c.getString(c.getColumnIndex("SignatorySign"));
					data.done17025Training = c.getString(c.getColumnIndex("Done17025Training"));
					data.recommendedOrNot = c.getString(c.getColumnIndex("RecommendedOrNot"));
					data.remarks = c.getString(c.getColumnIndex("Remark"));
					data.assessorObservation = c.getString(c.getColumnIndex("AssessorObservation"));
					data.assessorRemark = c.getString(c.getColumnIndex("AssessorRemark"));
					data.otherEmployeeTypeRemark = c.getString(c.getColumnIndex("OthersEmployeeTypeRemarks"));
					// Adding organization resultModel to list
					organizationList.add(data);
				} while (c.moveToNext());
			}
			c.close();
		}finally {
			if (c != null) {
				c.close();
			}
		}
		// return organization model list
		return organizationList;
	}

	/**
	 * Rewrites every listed column of the row matched by both Id and AssessorId and returns how
	 * many rows changed. A return of 0 means no stored row had that pair.
	 */
	public int update152Organization(OrganizationModel model) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", model.id);
		values.put("LabType", model.labType);
		values.put("AppId", model.appId);
		values.put("OrgId", model.orgId);
		values.put("AssessorId", model.assessorId);
		values.put("AssessmentId", model.assessmentId);
		values.put("LabLocationId", model.labLocationId);
		values.put("EmployeeType", model.employeeType);
		values.put("Name", model.name);
		values.put("Designation", model.designation);
		values.put("Qualification", model.qualification);
		values.put("Specialization", model.specialization);
		values.put("RelevantExperience", model.relevantExperience);
		values.put("RelevantTraining", model.relevantTraining);
		values.put("ContactNo", model.contactNo);
		values.put("FaxNo", model.faxNo);
		values.put("EmailId", model.emailId);
		values.put("IsAuthorisedSignatory", model.isAuthorisedSignatory);
		values.put("DisciplineId", model.disciplineId);
		values.put("GroupId", model.groupId);
		values.put("GroupName", model.groupName);
		values.put("SignatorySign", model.signatorySign);
		values.put("InsertDate", model.insertDate);
		values.put("CreatedById", model.createdById);
		values.put("UpdateDate", model.updateDate);
		values.put("UpdatedById", model.updatedById);
		values.put("ClientIp", model.clientIp);
		values.put("Done17025Training", model.done17025Training);
		values.put("Remark", model.remark);
		values.put("Done17025FileName", model.done17025FileName);
		values.put("IsDelete", model.isDelete);
		values.put("RecommendedOrNot", model.recommendedOrNot);
		values.put("AssessorObservation", model.assessorObservation);
		values.put("AssessorRemark", model.assessorRemark);
		values.put("OthersEmployeeTypeRemarks", model.otherEmployeeTypeRemark);

		// updating row
		return db.update("Organization152", values, "Id = ? AND AssessorId = ?",
				new String[] { String.valueOf(model.id), String.valueOf(model.assessorId) });
	}

	/**
	 * Removes every Organization152 row belonging to the assessor, whatever its Id.
	 */
	public void delete152Organization(Integer assessorId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Organization152", "AssessorId = ?",
				new String[] { String.valueOf(assessorId) });
	}

	public void delete152Organization(Integer assessorId, Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is concatenated into the clause. A null id becomes "Id = null", which matches
		// nothing, so no row is removed.
		db.delete("Organization152", "AssessorId = ? AND Id = " + id,
				new String[] { String.valueOf(assessorId) });
	}

	/**
	 * True when at least one Equipment152 row has this assessor and Id.
	 */
	public boolean is152EquipmentExists(int assessorId, int id) {
		boolean res = false;
		Cursor c = null;
		String selectQuery1 = "SELECT  * "+" FROM Equipment152" + " WHERE AssessorId = "+assessorId + " and Id = " + id + ";";
		SQLiteDatabase db1 = this.getReadableDatabase();
		try {
			c = db1.rawQuery(selectQuery1, null);

			// Only the row count is used; the row contents are never read.
			if (c != null && c.getCount() > 0)
				res = true;

			c.close();
		}finally {
			if (c != null) {
				c.close();
			}
		}
		return res;
	}

	/*
    *
    * Equipment QUERIES
    *
    */
	public long add152Equipment(EquipmentModel model){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
			values.put("Id", model.id);
			values.put("LabType", model.labType);
			values.put("AppId", model.appId);
			values.put("OrgId", model.orgId);
			values.put("AssessorId", model.assessorId);
			values.put("AssessmentId", model.assessmentId);
			values.put("LabLocationId", model.labLocationId);
			values.put("DisciplineId", Integer.valueOf(model.disciplineId));
			values.put("DisciplineName", model.disciplineName);
			values.put("GroupId", model.groupId);
			values.put("GroupName", model.groupName);
			values.put("TypeTest", model.typeTest);
			values.put("TypeOfTest", model.typeOfTest);
			values.put("NameOfEquipment", model.nameOfEquipment);
			values.put("UId", model.uId);
			values.put("MODEL", model.model);
			values.put("MakeCompany", model.makeCompany);
			values.put("YearOfMake", model.yearOfMake);
			values.put("Range", model.range);
			values.put("Accuracy", model.accuracy);
			values.put("DateOfLastCalibration", model.dateOfLastCalibration);
			values.put("CalibrationDueOn", model.calibrationDueOn);
			values.put("CalibratedBy", model.calibratedBy);
			values.put("CalibrationAgency", model.calibrationAgency);
			values.put("Traceability", model.traceability);
			// the sub group is kept in the date columns
			values.put("InsertDate", model.subGroupId);
			values.put("UpdatedById", model.updatedById);
			values.put("UpdateDate", model.subGroupName);
			values.put("ClientIp", model.clientIp);
			values.put("SerialNo", model.serialNo);
			values.put("IsDelete", model.isDelete);
			values.put("EquipmentType", model.equipmentType);
			values.put("EquipmentDetail", model.equipmentDetail);
			values.put("ReceiptDate", model.receiptDate);
			values.put("OverAllMeasurement", model.overAllMeasuement);
			values.put("AssessorObservation", model.assessorObservation);
			values.put("AssessorRemark", model.assessorRemark);

			// Inserting row
		long rowId = db.insert("Equipment152", null, values);
		return rowId;
	}

}
