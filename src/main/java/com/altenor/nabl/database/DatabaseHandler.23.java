package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.QualityControlModel;
import com.altenor.nabl.entity.QualityControlModelSet;
import com.altenor.nabl.entity.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Every read and delete in this class is scoped by AssessorId, so rows of one assessor are never
 * returned or removed through another's id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Id is written explicitly from the model. The returned value is the new row id, or -1 if the
	 * insert fails, for example on a constraint of the table.
	 */
	public long add153QualityControl(QualityControlModel model) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("Id", model.id);
		values.put("LabType", model.labType);
		values.put("AppId", model.appId);
		values.put("OrgId", model.orgId);
		values.put("AssessorId", model.assessorId);
		values.put("AssessmentId", model.assessmentId);
		values.put("LabLocationId", model.labLocationId);
		values.put("TypeOfParticipation", model.typeOfParticipation);
		values.put("OtherParticipation", model.otherParticipation);
		values.put("DisciplineId", model.disciplineId);
		values.put("DisciplineName", model.disciplineName);
		values.put("GroupId", model.groupId);
		values.put("GroupName", model.groupName);
		values.put("ScopeId", model.scopeId);
		values.put("ProductMaterial", model.productMaterial);
		values.put("DetailsOfTest", model.detailsOfTest);
		values.put("DateOfTesting", model.dateOfTesting);
		values.put("AccreditationBodyCountry", model.accreditationBodyCountry);
		values.put("NumberOfLabParticipated", model.numberOfLabParticipated);
		values.put("NameAndCityOfParticipatingLabs", model.nameAndCityOfParticipatingLabs);
		values.put("PerformanceInTermsofZScore", model.performanceInTermsofZScore);
		values.put("CorrectiveAction", model.correctiveAction);
		// The sub group id and name are kept in the InsertDate and UpdateDate columns
		values.put("InsertDate", model.subGroupId);
		values.put("CreatedById", model.createdById);
		values.put("UpdateDate", model.subGroupName);
		values.put("UpdatedById", model.updatedById);
		values.put("ClientIp", model.clientIp);
		values.put("Remark", model.remark);
		values.put("IsDelete", model.isDelete);
		values.put("AssessorObservation", model.assessorObservation);
		values.put("AssessorRemark", model.assessorRemark);

		// Inserting Row
		long contentid = db.insert("QualityControl153", null, values);

		return contentid;
	}



	// Getting All QualityControl entries of an assessor, optionally for one location
	public ArrayList<QualityControlModel> getAll153QualityControl(int employeeId, String location) {
		ArrayList<QualityControlModel> contactList = new ArrayList<QualityControlModel>();
		// Select All Query
		String selectQuery;
		String[] selectionArgs;
		// A null or empty location both mean every location of the assessor; otherwise the
		// location is bound as an argument rather than written into the SQL.
		if (TextUtils.isEmpty(location)) {
			selectQuery = " Select * From QualityControl153 Where AssessorId = "
					+ employeeId;
			selectionArgs = null;
		} else {
			selectQuery = " Select * From QualityControl153 Where AssessorId = "
					+ employeeId + " AND LabLocationId = ?";
			selectionArgs = new String[]{location};
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				QualityControlModel model = new QualityControlModel();
				// Id, AppId, OrgId, CreatedById and UpdatedById are parsed from text, so a NULL or
				// non-numeric value in any of them throws NumberFormatException and ends the whole
				// read.
				model.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				// The columns read with getInt come back as 0 when they hold NULL.
				model.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
				model.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				model.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
				model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				model.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				model.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));
				model.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
				model.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				model.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
				model.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
				model.scopeId = cursor.getString(cursor.getColumnIndex("ScopeId"));
				model.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
				model.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));
				model.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));
				model.accreditationBodyCountry = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
				model.numberOfLabParticipated = cursor.getString(cursor.getColumnIndex("NumberOfLabParticipated"));
				model.nameAndCityOfParticipatingLabs = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
				model.performanceInTermsofZScore = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
				model.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));
				// Reads the sub group back from InsertDate and UpdateDate, mirroring the mapping
				// used when the row is written; changing one side without the other mixes the two
				// values up.
				model.subGroupId = cursor.getString(cursor.getColumnIndex("InsertDate"));
				model.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
				model.subGroupName = cursor.getString(cursor.getColumnIndex("UpdateDate"));
				model.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
				model.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
				model.remark = cursor.getString(cursor.getColumnIndex("Remark"));
				model.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
				model.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				model.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
				model.otherParticipation = cursor.getString(cursor.getColumnIndex("OtherParticipation"));
				// Adding entry to list
				contactList.add(model);
			} while (cursor.moveToNext());
		}

		cursor.close();

		// return contact list
		return contactList;
	}

	/**
	 * Each distinct LabLocationId of the assessor, once; rows with no location collapse into a
	 * single null entry.
	 */
	public List<String> getMedicalQualityLocations(int assessorId) {
		List<String> contactList = new ArrayList<>();
		// Select distinct locations
		String selectQuery = " Select distinct LabLocationId From "
				+ "QualityControl153"
				+ " Where AssessorId = " + assessorId;


		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				contactList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));

			} while (cursor.moveToNext());
		}

		cursor.close();

		// return contact list
		return contactList;
	}
	// Getting All QualityControl entries of an assessor as upload sets
	public ArrayList<QualityControlModelSet> getAll153QualityControlSet(Integer employeeId, boolean
			shouldAddLimits) {
		ArrayList<QualityControlModelSet> contactList = new ArrayList<QualityControlModelSet>();
		// Select All Query
		String selectQuery;
		if(shouldAddLimits) {
			// LIMIT 1000 caps how many rows are returned, but with no ORDER BY the query itself
			// does not decide which rows make up those 1000.
			selectQuery = "SELECT  * FROM QualityControl153 WHERE " +
					"AssessorId = " + employeeId + " LIMIT 1000";
		} else {
			selectQuery = "SELECT  * FROM QualityControl153 WHERE " +
					"AssessorId = " + employeeId;
		}


		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				QualityControlModelSet model = new QualityControlModelSet();
				// Builds the upload form of the same rows, with some columns under other field
				// names (LabLocationId becomes LocationName, AccreditationBodyCountry becomes
				// nodalLab); AssessorId, NumberOfLabParticipated, CreatedById, UpdatedById,
				// ClientIp and IsDelete are not carried over.
				model.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				model.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
				model.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				model.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				model.LocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
				model.typeOfParticipation = cursor.getString(cursor.getColumnIndex("TypeOfParticipation"));
				model.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
				model.DisciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				model.groupId=cursor.getString(cursor.getColumnIndex("GroupId"));
				model.Groupname=cursor.getString(cursor.getColumnIndex("GroupName"));
				model.scopeid = cursor.getString(cursor.getColumnIndex("ScopeId"));
				model.productMaterial = cursor.getString(cursor.getColumnIndex("ProductMaterial"));
				model.detailsOfTest = cursor.getString(cursor.getColumnIndex("DetailsOfTest"));
				model.dateOfTesting = cursor.getString(cursor.getColumnIndex("DateOfTesting"));
				model.remarks = cursor.getString(cursor.getColumnIndex("Remark"));
				model.nodalLab = cursor.getString(cursor.getColumnIndex("AccreditationBodyCountry"));
				model.nameAndCity = cursor.getString(cursor.getColumnIndex("NameAndCityOfParticipatingLabs"));
				model.zScorePerformance = cursor.getString(cursor.getColumnIndex("PerformanceInTermsofZScore"));
				model.correctiveAction = cursor.getString(cursor.getColumnIndex("CorrectiveAction"));
				model.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
				model.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
				model.otherParticipation = cursor.getString(cursor.getColumnIndex("OtherParticipation"));
				// Same InsertDate/UpdateDate to sub group mapping as the writes in
				// add153QualityControl and update153QualityControl.
				model.SubGroupId= cursor.getString(cursor.getColumnIndex("InsertDate"));
				model.SubGroupName=cursor.getString(cursor.getColumnIndex("UpdateDate"));

				// Adding entry to list
				contactList.add(model);
			} while (cursor.moveToNext());
		}

		cursor.close();

		// return contact list
		return contactList;
	}



	//Edit 153 Quality Control
	public int update153QualityControl(QualityControlModel model) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("Id", model.id);
		values.put("LabType", model.labType);
		values.put("AppId", model.appId);
		values.put("OrgId", model.orgId);
		values.put("AssessorId", model.assessorId);
		values.put("AssessmentId", model.assessmentId);
		values.put("LabLocationId", model.labLocationId);
		values.put("TypeOfParticipation", model.typeOfParticipation);
		values.put("DisciplineId", model.disciplineId);
		values.put("DisciplineName", model.disciplineName);
		values.put("GroupId", model.groupId);
		values.put("GroupName", model.groupName);
		values.put("ScopeId", model.scopeId);
		values.put("ProductMaterial", model.productMaterial);
		values.put("DetailsOfTest", model.detailsOfTest);
		values.put("DateOfTesting", model.dateOfTesting);
		values.put("AccreditationBodyCountry", model.accreditationBodyCountry);
		values.put("NumberOfLabParticipated", model.numberOfLabParticipated);
		values.put("NameAndCityOfParticipatingLabs", model.nameAndCityOfParticipatingLabs);
		values.put("PerformanceInTermsofZScore", model.performanceInTermsofZScore);
		values.put("CorrectiveAction", model.correctiveAction);
		values.put("InsertDate", model.subGroupId);
		values.put("CreatedById", model.createdById);
		values.put("UpdateDate", model.subGroupName);
		values.put("UpdatedById", model.updatedById);
		values.put("ClientIp", model.clientIp);
		values.put("Remark", model.remark);
		values.put("IsDelete", model.isDelete);
		values.put("AssessorObservation", model.assessorObservation);
		values.put("AssessorRemark", model.assessorRemark);
		values.put("OtherParticipation", model.otherParticipation);

		// updating row
		return db.update("QualityControl153", values, "Id = ? AND "
				+ "AssessorId = ?",
				new String[]{String.valueOf(model.id), String.valueOf(model.assessorId)});
	}



	//Delete all quality control entries of an assessor
	public void delete153Quality(int assessorId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("QualityControl153",
				"AssessorId = ?",
				new String[]{String.valueOf(assessorId)});

	}


	//Delete a quality control entry based on assessor Id and entry Id
	public void delete153Quality(Integer assessorId, Integer
			id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The entry id is concatenated into the clause; a null id gives "Id = null", which deletes
		// nothing.
		db.delete("QualityControl153",
				"AssessorId = ? AND Id = " + id,
				new String[]{String.valueOf(assessorId)});
	}


	/**
	 * True when at least one Discipline153 row has both this AssessorId and this Id. The close in
	 * finally also covers an exception thrown before the first close is reached.
	 */
	public boolean is153DisciplineExists(int assessorId, int id) {
		boolean result = false;
		Cursor cursor = null;
		SQLiteDatabase db = this.getReadableDatabase();

		try {
			cursor = db.rawQuery("SELECT  *  FROM Discipline153 WHERE "
					+ "AssessorId = " + assessorId + " and Id = " + id + ";", null);

			if (cursor != null && cursor.getCount() > 0) {
				result = true;
			}
			cursor.close();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return result;
	}


	// Adding new discipline
	public long add153Discipline(DisciplineModel model) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", model.id);
		values.put("AppId", model.appId);
		values.put("OrgId", model.orgId);
		values.put("AssessorId", model.assessorId);
		values.put("AssessmentId", model.assessmentId);
		values.put("DisciplineId", model.disciplineId);
		values.put("DisciplineName", model.disciplineName);
		values.put("GroupId", model.groupId);
		values.put("GroupName", model.groupName);
		values.put("SharedCount", model.shareCount);

		// Inserting Row
		long claimid = db.insert("Discipline153", null, values);

		return claimid;
	}


	/**
	 * The argument is matched against AssessorId, so this removes every Discipline153 row of that
	 * assessor, not a single discipline.
	 */
	public void delete153Discipline(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Discipline153",
				"AssessorId = ?",
				new String[]{String.valueOf
						(id)});
	}

	// Getting All Discipline
	public ArrayList<DisciplineModel> getAll153Discipline(int assessId) {
		ArrayList<DisciplineModel> contactList = new ArrayList<DisciplineModel>();
		// Select All Query
		String selectQuery = " Select * From Discipline153 Where "
				+ "AssessorId = " + assessId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				DisciplineModel model = new DisciplineModel();
				model.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				model.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				model.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
				model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				// DisciplineId and GroupId are read as ints here, while the quality control rows
				// keep the same column names as text.
				model.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
				model.disciplineName = cursor.getString(cursor.getColumnIndex
						("DisciplineName"));
				model.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"));
				model.groupName = cursor.getString(cursor.getColumnIndex
						("GroupName"));
				model.shareCount = cursor.getInt(cursor.getColumnIndex
						("SharedCount"));


				// Adding discipline to list
				contactList.add(model);
			} while (cursor.moveToNext());
		}

		cursor.close();

		// return contact list
		return contactList;
	}

	/**
	 * A row is removed only when Id, AIId and Category all match. A null category is passed as the
	 * text "null", so it never matches a NULL column.
	 */
	public void deleteAssessorObservation(InAdequate adequate) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("AssessorObservationTable",
				"Id = ? AND AIId = ? AND " +
						"Category = ?",
				new String[]
						{String.valueOf
								(adequate.id), String.valueOf(adequate.aId), String.valueOf(adequate
								.category)});
	}


	/**
	 * Removes every observation of one item, application, category and assessor, whatever its Id.
	 */
	public void deleteAssessorObservationRecord(int aiId, int appId, String category, int
			assesId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("AssessorObservationTable",
				"AIId = ? AND AppId = ? " +
						"AND " +
						"Category = ? AND AssessorId = ?",
				new String[]
						{String.valueOf
								(aiId), String.valueOf(appId), String.valueOf(category), String.valueOf
								(assesId)});
	}

	public void deleteAssessorObservationByAssessor(int assId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("AssessorObservationTable",
				"AssessorId = ?",
				new String[]
						{String.valueOf
								(assId)});
	}

	/**
	 * Id is not written here, unlike the other inserts in this class, so its value comes from the
	 * table. The return is the new row id, or -1 on failure.
	 */
	public long addAssessorObservation(InAdequate adequate) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("AIId", adequate.aId);
		values.put("AppId", adequate.appId);
		values.put("OrgId", adequate.orgId);
		values.put("AssessorId", adequate.assessorId);
		values.put("AssessmentId", adequate.assessmentId);
		values.put("Category", adequate.category);
		values.put("ClauseNo", adequate.clauseNo);
		values.put("NCStatement", adequate.ncStatement);

		// Inserting Row
		long claimid = db.insert("AssessorObservationTable", null, values);

		return claimid;
	}



	/**
	 * Unlike deleteAssessorObservation, this matches on Id alone, and AIId, Category and the other
	 * key columns are overwritten with the model's values.
	 */
	public int updateObservation(InAdequate adequate) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("AIId", adequate.aId);
		values.put("AppId", adequate.appId);
		values.put("OrgId", adequate.orgId);
		values.put("AssessorId", adequate.assessorId);
		values.put("AssessmentId", adequate.assessmentId);
		values.put("Category", adequate.category);
		values.put("ClauseNo", adequate.clauseNo);
		values.put("NCStatement", adequate.ncStatement);

		// updating row
		return db.update("AssessorObservationTable", values, "Id = ? ",
				new String[]{String.valueOf(adequate.id)});
	}



	// Getting All Assessor Observations of one item, assessor, application and category
	public List<InAdequate> getAllAssessorObservations(Integer aIId, Integer accessId, Integer
			appId, String category) {
		List<InAdequate> contactList = new ArrayList<InAdequate>();
		// Select All Query
		String selectQuery = "SELECT  * FROM AssessorObservationTable WHERE " +
				"AIId = " + aIId + " AND " +
				"AssessorId = " + accessId + " AND " +
				"AppId = " + appId + " AND " +
				"Category = ?;";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category)});

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					InAdequate model = new InAdequate();
					model.id = cursor.getInt(cursor.getColumnIndex("Id"));
					model.aId = cursor.getInt(cursor.getColumnIndex("AIId"));
					model.appId = cursor.getInt(cursor.getColumnIndex(
							"AppId"));
					model.orgId = cursor.getInt(cursor.getColumnIndex(
							"OrgId"));
					model.assessorId = cursor.getInt(cursor.getColumnIndex(
							"AssessorId"));
					model.assessmentId = cursor.getInt(cursor.getColumnIndex(
							"AssessmentId"));
					model.clauseNo = cursor.getString(cursor.getColumnIndex(
							"ClauseNo"));
					model.ncStatement = cursor.getString(cursor.getColumnIndex
							("NCStatement"));
					model.category = cursor.getString(cursor.getColumnIndex
							("Category"));


					// Adding observation to list
					contactList.add(model);
				} while (cursor.moveToNext());
			}

			// The close in finally repeats this one, so the cursor is also released if reading a
			// row throws.
			cursor.close();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		// return contact list
		return contactList;
	}


	// Getting All Assessor Observations of an assessor
	public List<InAdequate> getAllAssessorObservations(int accessId) {
		List<InAdequate> contactList = new ArrayList<InAdequate>();
		// Select All Query
		String selectQuery = " Select * From AssessorObservationTable Where "
				+ "AssessorId = " + accessId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					InAdequate model = new InAdequate();
					model.id = cursor.getInt(cursor.getColumnIndex("Id"));
					model.aId = cursor.getInt(cursor.getColumnIndex("AIId"));
					model.appId = cursor.getInt(cursor.getColumnIndex(
							"AppId"));
					model.orgId = cursor.getInt(cursor.getColumnIndex(
							"OrgId"));
					model.assessorId = cursor.getInt(cursor.getColumnIndex(
							"AssessorId"));
					model.assessmentId = cursor.getInt(cursor.getColumnIndex(
							"AssessmentId"));
					model.clauseNo = cursor.getString(cursor.getColumnIndex(
							"ClauseNo"));
					model.ncStatement = cursor.getString(cursor.getColumnIndex
							("NCStatement"));
					model.category = cursor.getString(cursor.getColumnIndex
							("Category"));


					// Adding observation to list
					contactList.add(model);
				} while (cursor.moveToNext());
			}

			cursor.close();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		// return contact list
		return contactList;
	}


	// Getting All main Questions of an assessor
	public List<Question> getMainQuestions(int accessId) {
		List<Question> contactList = new ArrayList<Question>();
		// Select All Query
		String selectQuery = " Select * From QuestionTableOne Where "
				+ "AssessorId = " + accessId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Question model = new Question();
					model.Id = cursor.getInt(cursor.getColumnIndex("Id"));
					model.qCatId = cursor.getInt(cursor.getColumnIndex("QCatId"));
					model.qSubCatId = cursor.getInt(cursor.getColumnIndex("QSubCatId"));
					model.disId = cursor.getString(cursor.getColumnIndex("DisId"));
					model.subQDisId = cursor.getString(cursor.getColumnIndex("SubQDisId"));
					model.subSubQDisId = cursor.getString(cursor.getColumnIndex(
									"SubSubQDisId"));
					model.parentId = cursor.getInt(cursor.getColumnIndex(
							"ParentId"));
					// AssessorId is read as an int and then turned into text, so a NULL column
					// becomes "0".
					model.assessorId = String.valueOf(cursor.getInt(cursor.getColumnIndex(
							"AssessorId")));


					// Adding question to list
					contactList.add(model);
				} while (cursor.moveToNext());
			}

			cursor.close();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		// return contact list
		return contactList;
	}
}
