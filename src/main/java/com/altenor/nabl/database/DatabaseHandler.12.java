package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.QualityControlModel;
import com.altenor.nabl.entity.QualityControlModelSet;
import com.altenor.nabl.entity.ReferenceMaterialsModel;
import com.altenor.nabl.entity.ReferenceMaterialsModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for the assessor's 151 tables. Every per-row method here (exists, update, delete
 * by id) identifies a row by the pair AssessorId and Id, never by Id alone.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Delete 151 Equipment
	 */
	public void delete151Equipment(Integer assessorid) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every Equipment151 row of the assessor, whatever its location or Id.
		db.delete("Equipment151", "AssessorId = ?", new String[] { String.valueOf(assessorid) });
	}

	public void delete151Equipment(Integer assessorid,Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is concatenated into the SQL text. A null id produces "Id = null", which matches
		// no row in SQL, so nothing is deleted.
		db.delete("Equipment151", "AssessorId = ? AND " +
				"Id = "+id+"", new String[] { String.valueOf(assessorid) });
	}

	/**
	 * Check ReferenceMaterialsModel already exists
	 */
	public boolean is151ReferenceExists(int assessorid,int id) {

		// Reports whether at least one row has this AssessorId and Id. Both values are ints, so
		// the concatenated SQL contains only digits and an optional minus sign.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			String query = "SELECT  *  FROM ReferenceMaterials151 WHERE AssessorId = " + assessorid + " and Id = " + id + ";";

			cursor = db.rawQuery(query, null);

			// Any positive count means the row exists, so duplicate rows for the same pair still
			// give true.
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

	/**
	 * Reference material 151 Data
	 */
	public long add151ReferenceMaterials(ReferenceMaterialsModel referenceMaterialsModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Id", referenceMaterialsModel.id);
		values.put("LabType", referenceMaterialsModel.labType);
		values.put("AppId", referenceMaterialsModel.appId);
		values.put("OrgId", referenceMaterialsModel.orgId);
		values.put("AssessorId", referenceMaterialsModel.assessorId);
		values.put("AssessmentId", referenceMaterialsModel.assessmentId);
		values.put("LabLocationId", referenceMaterialsModel.labLocationId);
		values.put("DisciplineId", referenceMaterialsModel.disciplineId);
		values.put("DisciplineName", referenceMaterialsModel.disciplineName);
		values.put("GroupId", referenceMaterialsModel.groupId);
		values.put("GroupName", referenceMaterialsModel.groupName);
		values.put("Name", referenceMaterialsModel.name);
		values.put("TypeTest", referenceMaterialsModel.typeTest);
		values.put("Source", referenceMaterialsModel.source);
		values.put("DateOfExpiry", referenceMaterialsModel.dateOfExpiry);
		values.put("Traceability", referenceMaterialsModel.traceability);
		values.put("InsertDate", referenceMaterialsModel.insertDate);
		values.put("CreatedById", referenceMaterialsModel.createdById);
		values.put("UpdateDate", (referenceMaterialsModel.updateDate));
		values.put("UpdatedById", referenceMaterialsModel.updatedById);
		values.put("ClientIp", referenceMaterialsModel.clientIp);
		values.put("IsDelete", referenceMaterialsModel.isDelete);
		values.put("AssessorObservation", referenceMaterialsModel.assessorObservation);
		values.put("AssessorRemark", referenceMaterialsModel.assessorRemark);

		// Insert into database.
		return db.insert("ReferenceMaterials151", null, values);
	}

	/**
	 * Get All Reference materials
	 */
	public ArrayList<ReferenceMaterialsModel> getAll151ReferenceMaterial(int assessorid,String locationid) {
		ArrayList<ReferenceMaterialsModel> list = new ArrayList<>();
		// TextUtils.isEmpty is true for both null and "", so either returns every location of the
		// assessor. A non-empty location is bound as a query argument, not spliced into the SQL
		// text.
		String query = TextUtils.isEmpty(locationid) ? (" Select * From ReferenceMaterials151 Where AssessorId = " + assessorid)
				: (" Select * From ReferenceMaterials151 Where AssessorId = " + assessorid + " AND LabLocationId = ?");
		String[] args = TextUtils.isEmpty(locationid) ? null : new String[] { locationid };

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(query, args);

		// moveToFirst is false on an empty result, so the method returns an empty list, never
		// null.
		if (cursor.moveToFirst()) {
			do {
				ReferenceMaterialsModel referenceMaterialsModel = new ReferenceMaterialsModel();
				// Id, AppId, OrgId, CreatedById and UpdatedById are read as text and parsed; a
				// NULL or non-numeric value throws NumberFormatException and the call returns no
				// list at all.
				referenceMaterialsModel.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				referenceMaterialsModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
				referenceMaterialsModel.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				referenceMaterialsModel.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				referenceMaterialsModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
				referenceMaterialsModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				referenceMaterialsModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				referenceMaterialsModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
				referenceMaterialsModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				referenceMaterialsModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
				referenceMaterialsModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
				referenceMaterialsModel.name = cursor.getString(cursor.getColumnIndex("Name"));
				referenceMaterialsModel.typeTest = cursor.getString(cursor.getColumnIndex("TypeTest"));
				referenceMaterialsModel.source = cursor.getString(cursor.getColumnIndex("Source"));
				referenceMaterialsModel.dateOfExpiry = cursor.getString(cursor.getColumnIndex("DateOfExpiry"));
				referenceMaterialsModel.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
				referenceMaterialsModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
				referenceMaterialsModel.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
				referenceMaterialsModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
				referenceMaterialsModel.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
				referenceMaterialsModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
				referenceMaterialsModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
				referenceMaterialsModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				referenceMaterialsModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
				list.add(referenceMaterialsModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Test Reference Locations
	 */
	public List<String> getTestingReferenceLocations(int assessorid) {
		List<String> list = new ArrayList<>();
		// DISTINCT collapses repeated locations into one entry. All rows with a NULL LabLocationId
		// give a single null entry, and the list order is not specified.
		String query = (" Select distinct LabLocationId From ReferenceMaterials151 Where AssessorId = " + assessorid);
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Get All 151 ReferenceMaterialsModelSet
	 */

	public ArrayList<ReferenceMaterialsModelSet> getAll151ReferenceMaterialSet(Integer assessorId,boolean pagination) {
		ArrayList<ReferenceMaterialsModelSet> list = new ArrayList<ReferenceMaterialsModelSet>();
		String query;
		if (pagination)
			query = "SELECT  * FROM ReferenceMaterials151 WHERE AssessorId = " + assessorId + " LIMIT 1000";
		else
			query = "SELECT  * FROM ReferenceMaterials151 WHERE AssessorId = " + assessorId;

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				ReferenceMaterialsModelSet referenceMaterialsModelSet = new ReferenceMaterialsModelSet();
				// Id, AppId and OrgId are parsed from text; a NULL or non-numeric value throws
				// NumberFormatException and aborts the read.
				referenceMaterialsModelSet.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				referenceMaterialsModelSet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
				referenceMaterialsModelSet.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				referenceMaterialsModelSet.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				referenceMaterialsModelSet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				// The set object uses different names: Id becomes Sourceid, LabType becomes
				// LabTypeId, and the LabLocationId value lands in labLocationName. AssessorId,
				// TypeTest and the audit columns are not copied.
				referenceMaterialsModelSet.labLocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				referenceMaterialsModelSet.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
				referenceMaterialsModelSet.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				referenceMaterialsModelSet.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
				referenceMaterialsModelSet.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
				referenceMaterialsModelSet.Name = cursor.getString(cursor.getColumnIndex("Name"));
				referenceMaterialsModelSet.Source = cursor.getString(cursor.getColumnIndex("Source"));
				referenceMaterialsModelSet.dateOfExpiry = cursor.getString(cursor.getColumnIndex("DateOfExpiry"));
				referenceMaterialsModelSet.traceability = cursor.getString(cursor.getColumnIndex("Traceability"));
				referenceMaterialsModelSet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				referenceMaterialsModelSet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
				list.add(referenceMaterialsModelSet);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Update 151 Reference Data
	 */
	public int update151ReferenceMaterial(ReferenceMaterialsModel referenceMaterialsModel) {
		// Overwrites the row whose Id and AssessorId match the model and returns how many rows
		// changed; 0 means no such row exists. DisciplineName and GroupName are not written, so
		// they keep the values stored at insert.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Id", referenceMaterialsModel.id);
		values.put("LabType", referenceMaterialsModel.labType);
		values.put("AppId", referenceMaterialsModel.appId);
		values.put("OrgId", referenceMaterialsModel.orgId);
		values.put("AssessorId", referenceMaterialsModel.assessorId);
		values.put("AssessmentId", referenceMaterialsModel.assessmentId);
		values.put("LabLocationId", referenceMaterialsModel.labLocationId);
		values.put("DisciplineId", referenceMaterialsModel.disciplineId);
		values.put("GroupId", referenceMaterialsModel.groupId);
		values.put("Name", referenceMaterialsModel.name);
		values.put("TypeTest", referenceMaterialsModel.typeTest);
		values.put("Source", referenceMaterialsModel.source);
		values.put("DateOfExpiry", referenceMaterialsModel.dateOfExpiry);
		values.put("Traceability", referenceMaterialsModel.traceability);
		values.put("InsertDate", referenceMaterialsModel.insertDate);
		values.put("CreatedById", referenceMaterialsModel.createdById);
		values.put("UpdateDate", referenceMaterialsModel.updateDate);
		values.put("UpdatedById", referenceMaterialsModel.updatedById);
		values.put("ClientIp", referenceMaterialsModel.clientIp);
		values.put("IsDelete", referenceMaterialsModel.isDelete);
		values.put("AssessorObservation", referenceMaterialsModel.assessorObservation);
		values.put("AssessorRemark", referenceMaterialsModel.assessorRemark);

		// updating row
		return db.update("ReferenceMaterials151", values, "Id = ? AND AssessorId = ?",
				new String[]{String.valueOf(referenceMaterialsModel.id), String.valueOf(referenceMaterialsModel.assessorId)});
	}

	/**
	 * Delete 151 Reference Data
	 */
	public void delete151Reference(Integer assessorid) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every reference row of the assessor, across all locations.
		db.delete("ReferenceMaterials151", "AssessorId = ?", new String[] { String.valueOf(assessorid) });
	}

	public void delete151Reference(Integer assessorid,Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is concatenated into the SQL text. A null id yields "Id = null", which matches
		// nothing, so no row is removed.
		db.delete("ReferenceMaterials151", "AssessorId = ? AND "+
				"Id = "+id+"", new String[] { String.valueOf(assessorid)});
	}

	/**
	 * Check QualityControl already exists
	 */
	public boolean is151QualityExists(int assessorid,int id) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			String query = "SELECT  *  FROM QualityControl151 WHERE AssessorId = " + assessorid + " and Id = " + id + ";";

			cursor = db.rawQuery(query, null);

			// True for one or more matching rows; duplicates do not change the answer.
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

	/**
	 * QualityControl 151 Data
	 */
	public long add151QualityControl(QualityControlModel qualityControlModel) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", qualityControlModel.id);
		values.put("LabType", qualityControlModel.labType);
		values.put("AppId", qualityControlModel.appId);
		values.put("OrgId", qualityControlModel.orgId);
		values.put("AssessorId", qualityControlModel.assessorId);
		values.put("AssessmentId", qualityControlModel.assessmentId);
		values.put("LabLocationId", qualityControlModel.labLocationId);
		values.put("TypeOfParticipation", qualityControlModel.typeOfParticipation);

		values.put("DisciplineId", qualityControlModel.disciplineId);
		values.put("DisciplineName", qualityControlModel.disciplineName);
		values.put("GroupId", qualityControlModel.groupId);
		values.put("GroupName", qualityControlModel.groupName);
		values.put("ScopeId", qualityControlModel.scopeId);

		values.put("ProductMaterial", qualityControlModel.productMaterial);
		values.put("DetailsOfTest", qualityControlModel.detailsOfTest);
		values.put("DateOfTesting", qualityControlModel.dateOfTesting);
		values.put("AccreditationBodyCountry", qualityControlModel.accreditationBodyCountry);
		values.put("NumberOfLabParticipated", qualityControlModel.numberOfLabParticipated);
		values.put("NameAndCityOfParticipatingLabs", qualityControlModel.nameAndCityOfParticipatingLabs);
		values.put("PerformanceInTermsofZScore", qualityControlModel.performanceInTermsofZScore);
		values.put("CorrectiveAction", qualityControlModel.correctiveAction);
		// The sub-group id and name are kept in the InsertDate and UpdateDate columns.
		values.put("InsertDate", qualityControlModel.subGroupId);
		values.put("CreatedById", qualityControlModel.createdById);
		values.put("UpdateDate", (qualityControlModel.subGroupName));
		values.put("UpdatedById", qualityControlModel.updatedById);
		values.put("ClientIp", qualityControlModel.clientIp);
		values.put("Remark", qualityControlModel.remark);
		values.put("IsDelete", qualityControlModel.isDelete);
		values.put("AssessorObservation", qualityControlModel.assessorObservation);
		values.put("AssessorRemark", qualityControlModel.assessorRemark);

		// inserting row
		return db.insert("QualityControl151", null, values);
	}

	/**
	 * Get All 151 Quality Control Data
	 */
	public ArrayList<QualityControlModel> getAll151QualityControl(int assessorId,String locationId) {
		ArrayList<QualityControlModel> list = new ArrayList<QualityControlModel>();
		// A null or empty locationId returns every location of the assessor; otherwise the
		// location is bound as the single argument.
		String query = TextUtils.isEmpty(locationId) ? (" Select * From QualityControl151 Where AssessorId = " + assessorId)
				: (" Select * From QualityControl151 Where AssessorId = " + assessorId + " AND LabLocationId = ?");
		String[] args = TextUtils.isEmpty(locationId) ? null : new String[] { locationId };

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(query, args);

		if (cursor.moveToFirst()) {
			do {
				QualityControlModel qualityControlModel = new QualityControlModel();
				// Id, AppId, OrgId, CreatedById and UpdatedById go through Integer.parseInt, so a
				// NULL or non-numeric value in any of them throws and aborts the whole read.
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
				// The sub-group id and name are read back out of InsertDate and UpdateDate,
				// matching add151QualityControl and update151QualityControl; all three must change
				// together, or the sub-group fields read back whatever those columns hold.
				qualityControlModel.subGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
				qualityControlModel.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
				qualityControlModel.subGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));
				qualityControlModel.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
				qualityControlModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
				qualityControlModel.remark = cursor.getString(cursor.getColumnIndex("Remark"));
				qualityControlModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
				qualityControlModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				qualityControlModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

				list.add(qualityControlModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Test Quality Control Locations
	 */
	public List<String> getTestingQualityLocations(int assessorid) {
		List<String> list = new ArrayList<>();
		// One entry per distinct location, with NULL locations collapsed into a single null entry;
		// the order is not specified.
		String query = (" Select distinct LabLocationId From QualityControl151 Where AssessorId = " + assessorid);
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Get All 151 QualityControlModelSet
	 */

	public ArrayList<QualityControlModelSet> getAll151QualityControlSet(Integer assessorId,boolean pagination) {
		ArrayList<QualityControlModelSet> list = new ArrayList<QualityControlModelSet>();

		String query;
		if (pagination)
			query = "SELECT  * FROM QualityControl151 WHERE AssessorId = " + assessorId + " LIMIT 1000";
		else
			query = "SELECT  * FROM QualityControl151 WHERE AssessorId = " + assessorId;

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				QualityControlModelSet qualityControlModelSet = new QualityControlModelSet();

				// Id, AppId and OrgId are parsed from text, so a NULL or non-numeric value throws
				// and aborts the read.
				qualityControlModelSet.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				qualityControlModelSet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
				qualityControlModelSet.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				qualityControlModelSet.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));

				qualityControlModelSet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				// The LabLocationId value is exposed as LocationName. AssessorId,
				// NumberOfLabParticipated and the audit columns are not copied into the set
				// object.
				qualityControlModelSet.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				qualityControlModelSet.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));

				qualityControlModelSet.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
				qualityControlModelSet.DisciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				qualityControlModelSet.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
				qualityControlModelSet.Groupname = cursor.getString(cursor.getColumnIndex("GroupName"));
				qualityControlModelSet.scopeid = cursor.getString(cursor.getColumnIndex("ScopeId"));

				qualityControlModelSet.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
				qualityControlModelSet.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));
				qualityControlModelSet.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));

				// AccreditationBodyCountry is exposed here as nodalLab, while the plain model
				// keeps the column's own name.
				qualityControlModelSet.nodalLab = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
				qualityControlModelSet.nameAndCity = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
				qualityControlModelSet.zScorePerformance = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
				qualityControlModelSet.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));

				// Same column reuse as the plain model: InsertDate holds the sub-group id and
				// UpdateDate the sub-group name.
				qualityControlModelSet.SubGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
				qualityControlModelSet.SubGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));

				qualityControlModelSet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				qualityControlModelSet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));


				list.add(qualityControlModelSet);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Update 151 QualityControl Data
	 */
	public int update151QualityControl(QualityControlModel qualityControlModel) {

		// Overwrites the row matching the model's Id and AssessorId and returns the number of rows
		// changed, 0 if none. DisciplineName, GroupName and ScopeId are not written, so they keep
		// their inserted values.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", qualityControlModel.id);
		values.put("LabType", qualityControlModel.labType);
		values.put("AppId", qualityControlModel.appId);
		values.put("OrgId", qualityControlModel.orgId);
		values.put("AssessorId", qualityControlModel.assessorId);

		values.put("AssessmentId", qualityControlModel.assessmentId);
		values.put("LabLocationId", qualityControlModel.labLocationId);
		values.put("TypeOfParticipation", qualityControlModel.typeOfParticipation);

		values.put("DisciplineId", qualityControlModel.disciplineId);
		values.put("GroupId", qualityControlModel.groupId);

		values.put("ProductMaterial", qualityControlModel.productMaterial);
		values.put("DetailsOfTest", qualityControlModel.detailsOfTest);
		values.put("DateOfTesting", qualityControlModel.dateOfTesting);
		values.put("AccreditationBodyCountry", qualityControlModel.accreditationBodyCountry);
		values.put("NumberOfLabParticipated", qualityControlModel.numberOfLabParticipated);
		values.put("NameAndCityOfParticipatingLabs", qualityControlModel.nameAndCityOfParticipatingLabs);
		values.put("PerformanceInTermsofZScore", qualityControlModel.performanceInTermsofZScore);
		values.put("CorrectiveAction", qualityControlModel.correctiveAction);
		// As on insert, the sub-group id and name go into InsertDate and UpdateDate, so rows
		// written here never carry real dates in those columns.
		values.put("InsertDate", qualityControlModel.subGroupId);
		values.put("CreatedById", qualityControlModel.createdById);
		values.put("UpdateDate", qualityControlModel.subGroupName);
		values.put("UpdatedById", qualityControlModel.updatedById);
		values.put("ClientIp", qualityControlModel.clientIp);
		values.put("Remark", qualityControlModel.remark);
		values.put("IsDelete", qualityControlModel.isDelete);
		values.put("AssessorObservation", qualityControlModel.assessorObservation);
		values.put("AssessorRemark", qualityControlModel.assessorRemark);

		// updating row
		return db.update("QualityControl151", values, "Id = ? AND AssessorId = ?",
				new String[]{String.valueOf(qualityControlModel.id), String.valueOf(qualityControlModel.assessorId)});

	}

	/**
	 * Delete 151 Quality Data
	 */
	public void delete151Quality(Integer testingId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The argument is matched against AssessorId, so this removes every quality row of that
		// assessor, across all locations.
		db.delete("QualityControl151", "AssessorId = ?", new String[] { String.valueOf(testingId) });
	}

	public void delete151Quality(Integer assessorid,Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is concatenated into the SQL text. With a null id the clause becomes "Id = null"
		// and no row is deleted.
		db.delete("QualityControl151", "AssessorId = ? AND " +
				"Id = "+id+"", new String[] { String.valueOf(assessorid) });
	}

	/**
	 * Check Discipline already exists
	 */
	public boolean is151DisciplineExists(int assessorid,int id) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;

		try {
			String query = "SELECT  *  FROM Discipline151 WHERE AssessorId = " + assessorid + " and Id = " + id + ";";
			cursor = db.rawQuery(query, null);

			// One or more matching rows give true.
			if (cursor != null && cursor.getCount() > 0)
				return true;

			cursor.close();

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}
}
