package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModel;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModelSet;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper. The part shown holds the PTP scope, discipline and organization tables, each
 * filtered by AssessorId.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// region PTP TAB: Scope-of-Accreditations
	
	public List<PTPRMPScopeOfAccreditationModel> getAllPTPScopes(int login_assessorId, String labName) {
		List<PTPRMPScopeOfAccreditationModel> scopes = new ArrayList<PTPRMPScopeOfAccreditationModel>();

		String selectQuery = "";
		String[] selectionArgs = null;

		// TextUtils.isEmpty treats null and "" alike, so either one returns the scopes for all
		// locations. Otherwise the name is bound as an argument and matched against LabLocationId.
		if (TextUtils.isEmpty(labName)) {
			selectQuery = "SELECT  * FROM ScopeOfAccreditationPTP Where AssessorId = " + login_assessorId;
		} else {
			selectQuery = "SELECT  * FROM ScopeOfAccreditationPTP Where AssessorId = " + login_assessorId + " AND LabLocationId = ?";
			selectionArgs = new String[] { labName };
		}
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, selectionArgs);

			if (cursor.moveToFirst()) {
				do {
					PTPRMPScopeOfAccreditationModel scope = new PTPRMPScopeOfAccreditationModel();
					// getColumnIndex gives -1 for a column the table lacks, and reading index -1
					// throws. Every column named below must exist in ScopeOfAccreditationPTP.
					scope.id = cursor.getInt(cursor.getColumnIndex("Id"));
					scope.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
					scope.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
					scope.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
					scope.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
					scope.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
					scope.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
					scope.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
					scope.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
					scope.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
					scope.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
					scope.subGroupId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
					scope.subGroupName = cursor.getString(cursor.getColumnIndex("SubGroupName"));
					scope.groupTested = cursor.getString(cursor.getColumnIndex("GroupTested"));
					scope.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
					scope.scopeStandard = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
					scope.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
					scope.rangeType = cursor.getString(cursor.getColumnIndex("RangeType"));
					scope.rangeRemark = cursor.getString(cursor.getColumnIndex("RangeRemark"));
					scope.rangeLL = cursor.getString(cursor.getColumnIndex("RangeLL"));
					scope.rangeLLUnit = cursor.getString(cursor.getColumnIndex("RangeLLUnit"));
					scope.rangeUL = cursor.getString(cursor.getColumnIndex("RangeUL"));
					scope.rangeULUnit = cursor.getString(cursor.getColumnIndex("RangeULUnit"));
					scope.mu = cursor.getString(cursor.getColumnIndex("MU"));
					scope.mv = cursor.getString(cursor.getColumnIndex("MV"));
					scope.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
					scope.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
					scope.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
					scope.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
					scope.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
					scope.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
					scope.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
					scope.muUnit = cursor.getString(cursor.getColumnIndex("MUUnit"));
					scope.mvUnit = cursor.getString(cursor.getColumnIndex("MVUnit"));
					scope.isTestWitness = cursor.getString(cursor.getColumnIndex("isTestWitness"));
					// region PTP: Accreditation Scheme
					scope.ptConductedInitiated = cursor.getString(cursor.getColumnIndex("PTP_PTconductedInitiated"));
					scope.homogeinityStability = cursor.getString(cursor.getColumnIndex("PTP_HomogeinityStability"));
					scope.designDocument = cursor.getString(cursor.getColumnIndex("PTP_DesignDocument"));
					scope.noOfScheme = cursor.getString(cursor.getColumnIndex("PTP_No_of_Scheme"));
					scope.schemeId = cursor.getString(cursor.getColumnIndex("PTP_SchemeId"));
					scope.schemeName = cursor.getString(cursor.getColumnIndex("PTP_SchemeName"));
					// endregion PTP: Accreditation Scheme
					scope.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
					scope.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
					
					scopes.add(scope);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return scopes;
	}

	// Get All Scope of Accreditations
	public List<PTPRMPScopeOfAccreditationModelSet> getAllPTPScopesSet(Integer login_assessorId, boolean isForSet) {
		List<PTPRMPScopeOfAccreditationModelSet> scopes = new ArrayList<PTPRMPScopeOfAccreditationModelSet>();

		String selectQuery = "";

		// The query has no ORDER BY, so which 1000 rows come back is left to SQLite when an
		// assessor has more.
		if (isForSet) {
			// Select at most 1000 records.
			selectQuery = "SELECT * FROM ScopeOfAccreditationPTP WHERE AssessorId = " + login_assessorId + " LIMIT 1000";
		} else {
			selectQuery = "SELECT * FROM ScopeOfAccreditationPTP WHERE AssessorId = " + login_assessorId;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					PTPRMPScopeOfAccreditationModelSet scope = new PTPRMPScopeOfAccreditationModelSet();
					scope.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
					scope.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
					scope.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
					scope.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
					scope.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
					scope.labLocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
					scope.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
					scope.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
					scope.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
					scope.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
					scope.subGroupId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
					scope.subGroupName = cursor.getString(cursor.getColumnIndex("SubGroupName"));
					scope.Grouptested = cursor.getString(cursor.getColumnIndex("GroupTested"));
					// TypeofTest, ScopeStandard and rangeType in this set model take their values
					// from the ScopeStandard, RangeType and TypeOfTest columns respectively, so
					// the field and column names do not line up one to one here.
					scope.TypeofTest = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
					scope.ScopeStandard = cursor.getString(cursor.getColumnIndex("RangeType"));
					scope.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
					scope.rangeType = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
					scope.LL = cursor.getString(cursor.getColumnIndex("RangeLL"));
					// String.valueOf turns a NULL column into the four-letter text "null" rather
					// than a null reference. The same holds for ULUnit, MUUnit and MVUnit below.
					// LL, UL, MU and MV stay null.
					scope.LLUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("RangeLLUnit")));
					scope.UL = cursor.getString(cursor.getColumnIndex("RangeUL"));
					scope.ULUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("RangeULUnit")));
					scope.MU = cursor.getString(cursor.getColumnIndex("MU"));
					scope.MV = cursor.getString(cursor.getColumnIndex("MV"));
					scope.range_remark = cursor.getString(cursor.getColumnIndex("RangeRemark"));
					scope.SelectedScheme = cursor.getString(cursor.getColumnIndex("PTP_SchemeId"));
					scope.SchemeName = cursor.getString(cursor.getColumnIndex("PTP_SchemeName"));
					scope.NoScheme = cursor.getString(cursor.getColumnIndex("PTP_No_of_Scheme"));
					scope.isPTPConducted = cursor.getString(cursor.getColumnIndex("PTP_PTconductedInitiated"));
					scope.isHomogeinity = cursor.getString(cursor.getColumnIndex("PTP_HomogeinityStability"));
					scope.isDesignDocument = cursor.getString(cursor.getColumnIndex("PTP_DesignDocument"));
					scope.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
					scope.MUUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("MUUnit")));
					scope.MVUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("MVUnit")));
					scope.isTestWitness = cursor.getString(cursor.getColumnIndex("isTestWitness"));
					// The witness label is added only when the stored flag equals "true" ignoring
					// case. An observation "Sample drawn" becomes "Test/Calibration Witness,Sample
					// drawn", with no space after the comma. An empty observation becomes the
					// label alone. Without the flag, the observation is copied as stored.
					if (StringUtil.isNonEmptyStr(scope.isTestWitness) && scope.isTestWitness.equalsIgnoreCase("true")) {
						// Test/Calibration Witness
						if (StringUtil.isNonEmptyStr(cursor.getString(cursor.getColumnIndex("AssessorObservation")))) {
							scope.assessorObservation = "Test/Calibration Witness," + cursor.getString(cursor.getColumnIndex("AssessorObservation"));
						} else {
							scope.assessorObservation = "Test/Calibration Witness";
						}
					} else {
						scope.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
					}
					scope.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
					scopes.add(scope);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return scopes;
	}

	/**
	 * Lists the locations that have PTP scope rows for this assessor, for use as filter values.
	 */
	public List<String> getPTPScopeLocations(int login_assessorId) {
		List<String> filters = new ArrayList<String>();
		// Each location appears once. A NULL LabLocationId shows up as a null entry in the list.
		String selectQuery = " Select distinct LabLocationId From ScopeOfAccreditationPTP Where AssessorId = " + login_assessorId;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				filters.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return filters;
	}

	/**
	 * Writes every mapped field of the model back to its row.
	 */
	public int updatePTPScope(PTPRMPScopeOfAccreditationModel scope) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues data = new ContentValues();

		data.put("Id", scope.id);
		data.put("LabType", scope.labType);
		data.put("AppId", scope.appId);
		data.put("OrgId", scope.orgId);
		data.put("AssessorId", scope.assessorId);
		data.put("AssessmentId", scope.assessmentId);
		data.put("LabLocationId", scope.labLocationId);
		data.put("DisciplineId", scope.disciplineId);
		data.put("GroupId", scope.groupId);
		data.put("SubGroupId", scope.subGroupId);
		data.put("GroupTested", scope.groupTested);
		data.put("TypeOfTest", scope.typeOfTest);
		data.put("ScopeStandard", scope.scopeStandard);
		data.put("ScopeYear", scope.scopeYear);
		data.put("RangeType", scope.rangeType);
		data.put("RangeRemark", scope.rangeRemark);
		data.put("RangeLL", scope.rangeLL);
		data.put("RangeLLUnit", scope.rangeLLUnit);
		data.put("RangeUL", scope.rangeUL);
		data.put("RangeULUnit", scope.rangeULUnit);
		data.put("MU", scope.mu);
		data.put("MV", scope.mv);
		data.put("InsertDate", scope.insertDate);
		data.put("UpdateDate", scope.updateDate);
		data.put("CreatedById", scope.createdById);
		data.put("UpdatedById", scope.updatedById);
		data.put("ClientIp", scope.clientIp);
		data.put("IsDelete", scope.isDelete);
		data.put("TestPerformedAt", scope.testPerformedAt);
		data.put("MUUnit", scope.muUnit);
		data.put("MVUnit", scope.mvUnit);
		data.put("isTestWitness", scope.isTestWitness);
		// region PTP: Addition Accreditation Scheme
		data.put("PTP_PTconductedInitiated", scope.ptConductedInitiated);
		data.put("PTP_HomogeinityStability", scope.homogeinityStability);
		data.put("PTP_DesignDocument", scope.designDocument);
		data.put("PTP_No_of_Scheme", scope.noOfScheme);
		data.put("PTP_SchemeId", scope.schemeId);
		data.put("PTP_SchemeName", scope.schemeName);
		// endregion PTP: Addition Accreditation Scheme
		data.put("AssessorObservation", scope.assessorObservation);
		data.put("AssessorRemark", scope.assessorRemark);

		// Rows are matched on both Id and AssessorId, so another assessor's row with the same Id
		// is never changed. The return value is the number of rows updated, 0 when nothing
		// matches.
		return db.update("ScopeOfAccreditationPTP", data, "Id = ? AND AssessorId = ?", new String[] { String.valueOf(scope.id), String.valueOf(scope.assessorId) });
	}

	/**
	 * Removes every PTP scope row of this assessor, whatever its location or Id.
	 */
	public void deletePTPScope(Integer assessorId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("ScopeOfAccreditationPTP", "AssessorId = ?", new String[] { String.valueOf(assessorId) });
	}

	/**
	 * A null scopeId produces "Id = null", which matches no row, so nothing is deleted.
	 */
	public void deletePTPScope(Integer assessorId, Integer scopeId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("ScopeOfAccreditationPTP", "AssessorId = ? AND Id = " + scopeId, new String[] { String.valueOf(assessorId) });
	}

	/**
	 * Returns a fresh empty model, not null, when no row matches. If several rows match, the loop
	 * overwrites the fields each pass and the last row wins.
	 */
	public PTPRMPScopeOfAccreditationModel getPTPScope(int login_assessorId, int scopeId) {
		PTPRMPScopeOfAccreditationModel scope = new PTPRMPScopeOfAccreditationModel();

		String selectQuery = "SELECT  * FROM ScopeOfAccreditationPTP Where AssessorId = " + login_assessorId + " AND Id = " + scopeId;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);

			// An empty result leaves every field of the model at its default value.
			if (cursor.moveToFirst()) {
				do {

					scope.id = cursor.getInt(cursor.getColumnIndex("Id"));
					scope.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
					scope.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
					scope.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
					scope.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
					scope.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
					scope.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
					scope.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
					scope.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
					scope.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
					scope.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
					scope.subGroupId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
					scope.subGroupName = cursor.getString(cursor.getColumnIndex("SubGroupName"));
					scope.groupTested = cursor.getString(cursor.getColumnIndex("GroupTested"));
					scope.typeOfTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
					scope.scopeStandard = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
					scope.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
					scope.rangeType = cursor.getString(cursor.getColumnIndex("RangeType"));
					scope.rangeRemark = cursor.getString(cursor.getColumnIndex("RangeRemark"));
					scope.rangeLL = cursor.getString(cursor.getColumnIndex("RangeLL"));
					scope.rangeLLUnit = cursor.getString(cursor.getColumnIndex("RangeLLUnit"));
					scope.rangeUL = cursor.getString(cursor.getColumnIndex("RangeUL"));
					scope.rangeULUnit = cursor.getString(cursor.getColumnIndex("RangeULUnit"));
					scope.mu = cursor.getString(cursor.getColumnIndex("MU"));
					scope.mv = cursor.getString(cursor.getColumnIndex("MV"));
					scope.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
					scope.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
					scope.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
					scope.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
					scope.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
					scope.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
					scope.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
					scope.muUnit = cursor.getString(cursor.getColumnIndex("MUUnit"));
					scope.mvUnit = cursor.getString(cursor.getColumnIndex("MVUnit"));
					scope.isTestWitness = cursor.getString(cursor.getColumnIndex("isTestWitness"));
					// region PTP: Accreditation Scheme
					scope.ptConductedInitiated = cursor.getString(cursor.getColumnIndex("PTP_PTconductedInitiated"));
					scope.homogeinityStability = cursor.getString(cursor.getColumnIndex("PTP_HomogeinityStability"));
					scope.designDocument = cursor.getString(cursor.getColumnIndex("PTP_DesignDocument"));
					scope.noOfScheme = cursor.getString(cursor.getColumnIndex("PTP_No_of_Scheme"));
					scope.schemeId = cursor.getString(cursor.getColumnIndex("PTP_SchemeId"));
					scope.schemeName = cursor.getString(cursor.getColumnIndex("PTP_SchemeName"));
					// endregion PTP: Accreditation Scheme
					scope.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
					scope.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

				} while (cursor.moveToNext());
			}
			cursor.close();

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return scope;
	}

	// endregion PTP TAB: Scope-of-Accreditations

	// region PTP TAB: Discipline Control List
	public boolean isPTPDisciplineExists(int login_assessorId, int disciplineId) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  *  FROM DisciplinePTP WHERE AssessorId = " + login_assessorId + " and Id = " + disciplineId + ";";
			cursor = db.rawQuery(selectQuery, null);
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
	 * Returns the new row's rowid, or -1 when the insert fails. The model's shareCount is stored
	 * in the SharedCount column.
	 */
	public long addPTPDiscipline(DisciplineModel discipline) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("Id", discipline.id);
		values.put("AppId", discipline.appId);
		values.put("OrgId", discipline.orgId);
		values.put("AssessorId", discipline.assessorId);
		values.put("AssessmentId", discipline.assessmentId);
		values.put("DisciplineId", discipline.disciplineId);
		values.put("DisciplineName", discipline.disciplineName);
		values.put("GroupId", discipline.groupId);
		values.put("GroupName", discipline.groupName);
		values.put("SharedCount", discipline.shareCount);

		// Inserting Row
		long disciplineId = db.insert("DisciplinePTP", null, values);
		return disciplineId;
	}

	/**
	 * Clears all DisciplinePTP rows of the given assessor.
	 */
	public void deletePTPDiscipline(int disciplineAssesorId) {

		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("DisciplinePTP", "AssessorId = ?", new String[] { String.valueOf(disciplineAssesorId) });
	}

	/**
	 * Returns all DisciplinePTP rows of the assessor. The list is empty when none exist.
	 */
	public ArrayList<DisciplineModel> getAllPTPDiscipline(int login_assessorId) {
		ArrayList<DisciplineModel> disciplines = new ArrayList<DisciplineModel>();

		String selectQuery = " Select * From DisciplinePTP Where AssessorId = " + login_assessorId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				DisciplineModel discipline = new DisciplineModel();

				// Id, AppId and OrgId are read as text and then parsed. A NULL or non-numeric
				// value throws NumberFormatException and aborts the whole list.
				discipline.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
				discipline.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
				discipline.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
				discipline.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
				discipline.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
				discipline.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
				discipline.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
				discipline.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"));
				discipline.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
				discipline.shareCount = cursor.getInt(cursor.getColumnIndex("SharedCount"));

				disciplines.add(discipline);
			} while (cursor.moveToNext());
		}

		cursor.close();

		return disciplines;
	}

	// endregion PTP TAB: Discipline Control List

	// region PTP TAB: Organization Control List
	public boolean isPTPOrganizationExists(int login_assessorId, int organizationId) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			String selectQuery = "SELECT  *  FROM OrganizationPTP WHERE AssessorId = " + login_assessorId + " and Id = " + organizationId + ";";
			cursor = db.rawQuery(selectQuery, null);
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

	// endregion PTP TAB: Organization Control List

}
