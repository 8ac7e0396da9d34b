package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.PTPRMPEquipmentModel;
import com.altenor.nabl.entity.PTPRMPEquipmentModelSet;
import com.altenor.nabl.entity.PTPRMPReferenceMaterialModel;
import com.altenor.nabl.entity.PTPRMPReferenceMaterialModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for PTP equipment, PTP reference material and PTP quality control rows. Every
 * query and change here is scoped by AssessorId, so one assessor's rows are never read or removed
 * by another assessor's call.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Returning all PTPRMPEquipmentModel
	 * */
	public ArrayList<PTPRMPEquipmentModel> getAllPTPEquipment(int assessorId, String labLocationId) {
		ArrayList<PTPRMPEquipmentModel> ptpEquipmentList = new ArrayList<PTPRMPEquipmentModel>();

		String selectQuery;
		String[] selectionArgs;
		// A null or empty labLocationId means no location filter. Otherwise the location is bound
		// as a query argument rather than joined into the SQL text.
		if (TextUtils.isEmpty(labLocationId)) {
			selectQuery = " Select * From EquipmentPTP WHERE AssessorId = " + assessorId;
			selectionArgs = null;
		} else {
			selectQuery = " Select * From EquipmentPTP WHERE AssessorId = " + assessorId + " AND LabLocationId = ?";
			selectionArgs = new String[]{labLocationId};
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				PTPRMPEquipmentModel data = new PTPRMPEquipmentModel();
				// Id, AppId, OrgId and UpdatedById are read as text and parsed, so each must hold
				// a numeric value. A null or non-numeric value throws NumberFormatException and
				// stops the whole read.
				data.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				data.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
				data.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				data.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				data.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
				data.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				data.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				data.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
				data.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				data.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
				data.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
				data.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
				data.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
				data.nameOfEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
				data.uId = cursor.getString(cursor.getColumnIndex("UId"));
				data.model = cursor.getString(cursor.getColumnIndex("MODEL"));
				data.makeCompany = cursor.getString(cursor.getColumnIndex("MakeCompany"));
				data.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
				data.range = cursor.getString(cursor.getColumnIndex("Range"));
				data.accuracy = cursor.getString(cursor.getColumnIndex("Accuracy"));
				data.dateOfLastCalibration = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
				data.calibrationDueOn = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));
				data.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));
				data.calibrationAgency = cursor.getString(cursor.getColumnIndex("CalibrationAgency"));
				data.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
				data.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
				data.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
				data.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
				data.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
				data.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
				data.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
				data.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				data.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
				// The receipt date is stored under the PTP_Receipt_Date_And_Placed column name.
				data.receiptDateAndPlaced = cursor.getString(cursor.getColumnIndex("PTP_Receipt_Date_And_Placed"));

				ptpEquipmentList.add(data);

			} while (cursor.moveToNext());
		}

		// No matching rows leave the list empty rather than null. The cursor is closed only after
		// every row has been copied.
		cursor.close();
		return ptpEquipmentList;
	}

	/**
	 * Builds the set form of each equipment row from a subset of columns under different field
	 * names. AssessorId, TypeTest, InsertDate, ClientIp and IsDelete are not copied.
	 */
	public ArrayList<PTPRMPEquipmentModelSet> getAllPTPEquipmentSet(Integer assessorId, boolean isCheckLimited) {
			ArrayList<PTPRMPEquipmentModelSet> ptpEquipmentLists = new ArrayList<PTPRMPEquipmentModelSet>();

        String selectQuery;
        // With isCheckLimited the result is capped at 1000 rows. There is no ORDER BY, so which
        // rows fall inside the cap follows SQLite's scan order.
        if (isCheckLimited) selectQuery = "SELECT  * FROM EquipmentPTP WHERE AssessorId = " + assessorId + " LIMIT 1000";
				else  selectQuery = "SELECT  * FROM EquipmentPTP WHERE AssessorId = " + assessorId;


			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
					do {
							PTPRMPEquipmentModelSet data = new PTPRMPEquipmentModelSet();
							// Sourceid carries the local row Id.
							data.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
							data.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
							data.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
							data.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
							data.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
							// LocationName holds the LabLocationId value, not a separate location
							// name.
							data.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
							data.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
							data.discipline = cursor.getString(cursor.getColumnIndex("DisciplineName"));
							data.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
							data.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
							data.nameEquipment = cursor.getString(cursor.getColumnIndex("NameOfEquipment"));
							data.UID = cursor.getString(cursor.getColumnIndex("UId"));
							data.model = cursor.getString(cursor.getColumnIndex("MODEL"));
							data.make = cursor.getString(cursor.getColumnIndex("MakeCompany"));
							data.yearOfMake = cursor.getString(cursor.getColumnIndex("YearOfMake"));
							// rangeAndAccuracy receives only the Range column. Accuracy is copied
							// separately on the next line.
							data.rangeAndAccuracy = cursor.getString(cursor.getColumnIndex("Range"));
							data.Accuracy = cursor.getString(cursor.getColumnIndex("Accuracy"));
							data.calibrarionDate = cursor.getString(cursor.getColumnIndex("DateOfLastCalibration"));
							data.calibrationDue = cursor.getString(cursor.getColumnIndex("CalibrationDueOn"));
							// The match on "Inhouse" ignores case, so "INHOUSE" or "inhouse" also
							// selects Traceability.
							data.calibratedBy = cursor.getString(cursor.getColumnIndex("CalibratedBy"));
							// in-house calibration is described by its traceability, external by the agency
							if (data.calibratedBy.equalsIgnoreCase("Inhouse"))
									data.CalibrationByDetails = cursor.getString(cursor.getColumnIndex("Traceability"));
							else data.CalibrationByDetails = cursor.getString(cursor.getColumnIndex("CalibrationAgency"));
							data.serialNo = cursor.getString(cursor.getColumnIndex("SerialNo"));
							data.receiptDate = cursor.getString(cursor.getColumnIndex("PTP_Receipt_Date_And_Placed"));
							data.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
							data.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

							ptpEquipmentLists.add(data);

					} while (cursor.moveToNext());

			}
			cursor.close();
			return ptpEquipmentLists;
	}

	/**
	 * Returning all distinct PTP location
	 * */
	public List<String> getPTPEquipmentLocations(int assessorId) {
		List<String> list = new ArrayList<>();
		// DISTINCT returns each location once. A null LabLocationId shows up as a single null
		// entry in the list.
		String selectQuery = " Select distinct LabLocationId From EquipmentPTP Where AssessorId = " + assessorId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return list;
	}

	/**
	 * Matches on both Id and AssessorId, so a row whose Id belongs to another assessor is left
	 * unchanged. Returns the number of rows updated, which is 0 when no row matches.
	 * DisciplineName and GroupName are not written, so their stored values stay as they were.
	 */
	public int updatePTPEquipment(PTPRMPEquipmentModel model) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", model.id);
		values.put("LabType", model.labType);
		values.put("AppId", model.appId);
		values.put("OrgId", model.orgId);
		values.put("AssessorId", model.assessorId);
		values.put("AssessmentId", model.assessmentId);
		values.put("LabLocationId", model.labLocationId);
		values.put("DisciplineId", model.disciplineId);
		values.put("GroupId", model.groupId);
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
		values.put("InsertDate", model.insertDate);
		values.put("UpdatedById", model.updatedById);
		values.put("UpdateDate", model.updateDate);
		values.put("ClientIp", model.clientIp);
		values.put("SerialNo", model.serialNo);
		values.put("IsDelete", model.isDelete);
		values.put("AssessorObservation", model.assessorObservation);
		values.put("AssessorRemark", model.assessorRemark);
		values.put("PTP_Receipt_Date_And_Placed", model.receiptDateAndPlaced);

		// updating row
		return db.update("EquipmentPTP", values, "Id = ? AND AssessorId = ?", new String[]{String.valueOf(model.id), String.valueOf(model.assessorId)});
	}

	/**
	 * Deleting all PTP equipment records by assessor id(userId)
	 * */
	public void deletePTPEquipment(Integer assignId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every equipment row for the assessor. No other assessor's rows are touched.
		db.delete("EquipmentPTP", "AssessorId = ?", new String[]{String.valueOf(assignId)});
	}

	/**
	 * Deleting single PTP record by assessor id(userId)
	 * */
	public void deletePTPEquipment(Integer assignId, Integer uniqueId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// uniqueId is joined into the clause as text. A null uniqueId becomes "Id = null", which
		// SQL never treats as true, so nothing is deleted.
		db.delete("EquipmentPTP", "AssessorId = ? AND Id = " + uniqueId, new String[]{String.valueOf(assignId)});
	}

	// ----------------------- END-PTP EQUIPMENT -----------------------------------

	// ----------------------- START-PTP REFERENCE  -----------------------------------

	/**
	 * Checking whether a PTP reference material record exists for the assessor
	 * */
	public boolean isPTPReferenceExists(int assignId, int uniqueId) {
		// True when at least one row has this AssessorId and Id. The finally block closes the
		// cursor on every path, including the early return.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  *  FROM ReferenceMaterialsPTP WHERE AssessorId = " + assignId + " and Id = " + uniqueId + ";";
			cursor = db.rawQuery(selectQuery, null);
			if(cursor !=null && cursor.getCount()>0)
			{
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

	/**
	 * Adding a PTP reference material record
	 * */
	public long addPTPReferenceMaterials(PTPRMPReferenceMaterialModel model) {
		// Id comes from the model rather than being generated here. SQLiteDatabase.insert returns
		// the new row id, or -1 when the insert fails.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", model.id);
		values.put("LabType", model.labType);
		values.put("AppId", model.appId);
		values.put("OrgId", model.orgId);
		values.put("AssessorId", model.assessorId);
		values.put("AssessmentId", model.assessmentId);
		values.put("LabLocationId", model.labLocationId);
		values.put("DisciplineId", model.disciplineId);
		values.put("DisciplineName", model.disciplineName);
		values.put("GroupId", model.groupId);
		values.put("GroupName", model.groupName);
		values.put("Name", model.name);
		values.put("TypeTest", model.typeTest);
		values.put("Source", model.source);
		values.put("DateOfExpiry", model.dateOfExpiry);
		values.put("Traceability", model.traceability);
		values.put("InsertDate", model.insertDate);
		values.put("CreatedById", model.createdById);
		values.put("UpdateDate", model.updateDate);
		values.put("UpdatedById", model.updatedById);
		values.put("ClientIp", model.clientIp);
		values.put("IsDelete", model.isDelete);
		values.put("AssessorObservation", model.assessorObservation);
		values.put("AssessorRemark", model.assessorRemark);

		// insert row
		return db.insert("ReferenceMaterialsPTP", null, values);
	}

/**
 * Matches on Id and AssessorId together and returns the count of rows changed, 0 when none match.
 * DisciplineName and GroupName are not in the values, so an update keeps the stored names even if
 * the model carries new ones.
 */
public int updatePTPReferenceMaterial(PTPRMPReferenceMaterialModel model) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", model.id);
		values.put("LabType", model.labType);
		values.put("AppId", model.appId);
		values.put("OrgId", model.orgId);
		values.put("AssessorId", model.assessorId);
		values.put("AssessmentId", model.assessmentId);
		values.put("LabLocationId", model.labLocationId);
		values.put("DisciplineId", model.disciplineId);
		values.put("GroupId", model.groupId);
		values.put("Name", model.name);
		values.put("TypeTest", model.typeTest);
		values.put("Source", model.source);
		values.put("DateOfExpiry", model.dateOfExpiry);
		values.put("Traceability", model.traceability);
		values.put("InsertDate", model.insertDate);
		values.put("CreatedById", model.createdById);
		values.put("UpdateDate", model.updateDate);
		values.put("UpdatedById", model.updatedById);
		values.put("ClientIp", model.clientIp);
		values.put("IsDelete", model.isDelete);
		values.put("AssessorObservation", model.assessorObservation);
		values.put("AssessorRemark", model.assessorRemark);

		// updating row
		return db.update("ReferenceMaterialsPTP", values, "Id = ? AND AssessorId = ?", new String[]{String.valueOf(model.id), String.valueOf(model.assessorId)});
	}

	/**
	 * Returning all PTP reference material data
	 * */
	public ArrayList<PTPRMPReferenceMaterialModel> getAllPTPReferenceMaterial(int assessorId, String labLocationId) {
		ArrayList<PTPRMPReferenceMaterialModel> referenceList = new ArrayList<PTPRMPReferenceMaterialModel>();

		String selectQuery;
		String[] selectionArgs;
		// A null or empty labLocationId returns every reference row for the assessor. Otherwise
		// only rows at that location are returned, with the location bound as an argument.
		if (TextUtils.isEmpty(labLocationId)) {
			selectQuery = " Select * From ReferenceMaterialsPTP Where AssessorId = " + assessorId;
			selectionArgs = null;
		} else {
			selectQuery = " Select * From ReferenceMaterialsPTP Where AssessorId = " + assessorId + " AND LabLocationId = ?";
			selectionArgs = new String[]{labLocationId};
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				PTPRMPReferenceMaterialModel data = new PTPRMPReferenceMaterialModel();
				data.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				data.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
				data.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				data.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				data.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
				data.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				data.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				data.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
				data.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				data.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
				data.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
				data.name = cursor.getString(cursor.getColumnIndex("Name"));
				data.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
				data.source = cursor.getString(cursor.getColumnIndex("Source"));
				data.dateOfExpiry = cursor.getString(cursor.getColumnIndex("DateOfExpiry"));
				data.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
				data.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
				// CreatedById and UpdatedById are parsed from text, so a null or non-numeric value
				// throws NumberFormatException.
				data.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
				data.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
				data.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
				data.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
				data.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
				data.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				data.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

				referenceList.add(data);

			} while (cursor.moveToNext());
		}

		// An empty result gives an empty list. The cursor is closed after all rows are copied.
		cursor.close();
		return referenceList;
	}
	
		/**
		 * Set form of the reference rows, filled from a subset of columns. TypeTest, InsertDate,
		 * CreatedById, UpdatedById, ClientIp and IsDelete are not copied.
		 */
		public ArrayList<PTPRMPReferenceMaterialModelSet> getAllPTPReferenceMaterialSet(Integer assessorId, boolean isCheckLimited) {
				ArrayList<PTPRMPReferenceMaterialModelSet> ptpReferenceLists = new ArrayList<PTPRMPReferenceMaterialModelSet>();
				String selectQuery;
        // With isCheckLimited at most 1000 rows come back. Without ORDER BY, which rows are kept
        // is not fixed by the query.
        if (isCheckLimited) selectQuery = "SELECT  * FROM ReferenceMaterialsPTP WHERE AssessorId = " + assessorId + " LIMIT 1000";
				else selectQuery = "SELECT  * FROM ReferenceMaterialsPTP WHERE AssessorId = " + assessorId;

				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				// looping through all rows and adding to list
				if (cursor.moveToFirst()) {
						do {
								PTPRMPReferenceMaterialModelSet data = new PTPRMPReferenceMaterialModelSet();
								// Sourceid carries the local row Id, and LocationName takes the
								// LabLocationId value.
								data.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
								data.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
								data.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
								data.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
								data.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
								data.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
								data.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
								data.DisciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
								data.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
								data.Groupname = cursor.getString(cursor.getColumnIndex("GroupName"));
								data.Name = cursor.getString(cursor.getColumnIndex("Name"));
								data.Source = cursor.getString(cursor.getColumnIndex("Source"));
								data.dateOfExpiry = cursor.getString(cursor.getColumnIndex("DateOfExpiry"));
								data.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
								data.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
								data.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

								ptpReferenceLists.add(data);

						} while (cursor.moveToNext());

				}
				cursor.close();
				return ptpReferenceLists;
		}
		
	/**
	 * Returning all distinct PTP reference location
	 * */
	public List<String> getPTPReferenceLocations(int assessorId) {
		List<String> list = new ArrayList<>();
		// Each location appears once. Rows with a null LabLocationId add one null entry.
		String selectQuery = " Select distinct LabLocationId From ReferenceMaterialsPTP Where AssessorId = " + assessorId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return list;
	}

	/**
	 * Deleting all PTP reference material by assessor id(userId)
	 * */
	public void deletePTPReference(Integer assignId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes all reference material rows for the assessor.
		db.delete("ReferenceMaterialsPTP", "AssessorId = ?", new String[]{String.valueOf(assignId)});
	}

	/**
	 * Deleting single PTP reference material by assessor id(userId)
	 * */
	public void deletePTPReference(Integer assignId, Integer uniqueId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// uniqueId is joined into the clause as text. A null value yields "Id = null" and deletes
		// no rows.
		db.delete("ReferenceMaterialsPTP", "AssessorId = ? AND Id = " + uniqueId, new String[]{String.valueOf(assignId)});
	}

	// ----------------------- END-PTP REFERENCE  -----------------------------------

	// ----------------------- START-PTP QUALITY  -----------------------------------

	public boolean isPTPQualityExists(int assignId, int uniqueId) {
		// True when QualityControlPTP holds a row with this AssessorId and Id. The cursor is
		// closed in finally on every path, including the early return.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  *  FROM QualityControlPTP WHERE AssessorId = " + assignId + " and Id = " + uniqueId + ";";
			cursor = db.rawQuery(selectQuery, null);
			if(cursor !=null && cursor.getCount()>0)
			{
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
