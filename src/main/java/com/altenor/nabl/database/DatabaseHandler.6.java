package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.NAF3AModel;
import com.altenor.nabl.entity.NAF3Model;
import com.altenor.nabl.entity.NAF6Model;
import com.altenor.nabl.entity.OpeningClosingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Database operations for the NAF 1A opening/closing records and the NAF 3, 3A and 6 tables:
 * checking for existence, reading, inserting, updating and deleting rows.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * True when at least one NafOneATable row has both this assessor and this meeting. A null
     * argument becomes the text "null" through String.valueOf, so it is compared against that
     * text, not against SQL NULL.
     */
    public boolean isExistNAF1A(String accessor_id, String meeting) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  *  FROM NafOneATable WHERE AssessorId = ? and Meeting = ?;",
                    new String[]{String.valueOf(accessor_id), String.valueOf(meeting)});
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
     * True when the assessor has any NafOneATable row, whatever the meeting.
     */
    public boolean isExistNAF1A(String assessor_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  *  FROM NafOneATable WHERE AssessorId = ?",
                    new String[]{String.valueOf(assessor_id)});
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

    // region NABL config Opening & closing
    public boolean isNaf1AOpeningClosingExists(OpeningClosingModel nablOpening) {
        // True when a row matches all five of app, assessor, assessment, category and opening id.
        // OrgId and the status are not compared, so a row with a different status still counts as
        // existing.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  *  FROM NafOneAOpeningClosingTable"
                    + " WHERE AppId = ?"
                    + " and AssessorId = ?"
                    + " and AssessmentId = ?"
                    + " and oc_is_category = ?"
                    + " and NAF1_oc_Id = ?;",
                    new String[]{String.valueOf(nablOpening.appId), String.valueOf(nablOpening.assessorId),
                            String.valueOf(nablOpening.assessmentId), String.valueOf(nablOpening.isCategory),
                            String.valueOf(nablOpening.openingId)});
            if (cursor.getCount() > 0) {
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
     * Returns the new row id, or -1 when the insert fails. No existence check is made here, so
     * calling it twice with the same model stores two rows. Callers use
     * isNaf1AOpeningClosingExists to choose between this and updateNaf1AOpeningClosing.
     */
    public long addNaf1AOpeningClosing(OpeningClosingModel openingModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", openingModel.appId);
        values.put("AssessmentId", openingModel.assessmentId);
        values.put("AssessorId", openingModel.assessorId);
        values.put("OrgId", openingModel.orgId);
        values.put("NAF1_oc_Id", openingModel.openingId);
        values.put("oc_opening_closing", openingModel.opening);
        values.put("oc_opening_closing_status", openingModel.openingStatus);
        values.put("oc_is_category", openingModel.isCategory);
        long id = db.insert("NafOneAOpeningClosingTable", null, values);
        return id;
    }

    /**
     * Returns every opening and closing row for the assessor, of any category. The list is empty
     * when there are none. Every value is read back as a string.
     */
    public List<OpeningClosingModel> getAllNaf1AOpeningClosing(String assessorId) {
        List<OpeningClosingModel> openingClosingModels = new ArrayList<>();
        String selectQuery = " Select * From NafOneAOpeningClosingTable"
                + " Where AssessorId = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(assessorId)});
        if (c.moveToFirst()) {
            do {
                OpeningClosingModel openingModel = new OpeningClosingModel();

                // AppId is written on insert but not copied back here. Each returned model keeps
                // whatever appId OpeningClosingModel starts with.
                openingModel.id = c.getString(c.getColumnIndex("Id"));
                openingModel.assessorId = c.getString(c.getColumnIndex("AssessorId"));
                openingModel.assessmentId = c.getString(c.getColumnIndex("AssessmentId"));
                openingModel.orgId = c.getString(c.getColumnIndex("OrgId"));
                openingModel.openingId = c.getString(c.getColumnIndex("NAF1_oc_Id"));
                openingModel.opening = c.getString(c.getColumnIndex("oc_opening_closing"));
                openingModel.openingStatus = c.getString(c.getColumnIndex("oc_opening_closing_status"));
                openingModel.isCategory = c.getString(c.getColumnIndex(("oc_is_category")));
                openingClosingModels.add(openingModel);
            } while (c.moveToNext());
        }

        // The list is fully built before this point, so nothing more is read from the cursor once
        // the database is closed. Later calls to getReadableDatabase or getWritableDatabase open
        // it again.
        db.close();
        c.close();
        return openingClosingModels;
    }

    /**
     * Same as the one-argument form, but only rows whose oc_is_category equals the given text are
     * kept.
     */
    public List<OpeningClosingModel> getAllNaf1AOpeningClosing(String assessorId, String isCategory) {
        List<OpeningClosingModel> openingClosingModels = new ArrayList<>();
        String selectQuery = " Select * From NafOneAOpeningClosingTable"
                + " Where AssessorId = ? AND "
                + "oc_is_category = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(assessorId), String.valueOf(isCategory)});
        if (c.moveToFirst()) {
            do {
                OpeningClosingModel openingModel = new OpeningClosingModel();
                openingModel.id = c.getString(c.getColumnIndex("Id"));
                openingModel.assessorId = c.getString(c.getColumnIndex("AssessorId"));
                openingModel.assessmentId = c.getString(c.getColumnIndex("AssessmentId"));
                openingModel.orgId = c.getString(c.getColumnIndex("OrgId"));
                openingModel.openingId = c.getString(c.getColumnIndex("NAF1_oc_Id"));
                openingModel.opening = c.getString(c.getColumnIndex("oc_opening_closing"));
                openingModel.openingStatus = c.getString(c.getColumnIndex("oc_opening_closing_status"));
                openingModel.isCategory = c.getString(c.getColumnIndex(("oc_is_category")));
                openingClosingModels.add(openingModel);
            } while (c.moveToNext());
        }

        db.close();
        c.close();
        return openingClosingModels;
    }

    public int updateNaf1AOpeningClosing(OpeningClosingModel openingModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("oc_opening_closing_status", openingModel.openingStatus);

        // Only the status column changes. Rows are matched on opening id, assessor and category
        // alone, so AppId and AssessmentId are not checked here, unlike in
        // isNaf1AOpeningClosingExists. Every row sharing those three values gets the new status,
        // and the return value is how many rows were changed.
        return db.update("NafOneAOpeningClosingTable", values, "NAF1_oc_Id = ? "
                + " and AssessorId = ? "
                + " and oc_is_category = ? ",
                new String[]{openingModel.openingId, openingModel.assessorId, openingModel.isCategory});
    }

    /**
     * Removes all opening and closing rows of this assessor, whatever their category, app or
     * assessment.
     */
    public void deleteNaf1AOpeningClosing(String assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("NafOneAOpeningClosingTable", "AssessorId = ? ",
                new String[]{assessorId});
    }
    // endregion

    // region NAF6 Table
    public boolean addNAf6(NAF6Model naf6) {
        // naf6Id is not set here, so its value comes from the table. True means the insert
        // returned a row id, false means it returned -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AssessmentSummary", naf6.assessmentSummary);
        values.put("AppId", naf6.appId);
        values.put("AssessorId", naf6.assessorId);
        values.put("OrgId", naf6.orgId);
        values.put("AssessmentId", naf6.assessmentId);
        values.put("AssessmentTeam", naf6.assessmentTeam);
        values.put("NAF6Date", naf6.naf6Date);
        values.put("RecommendationsTeam", naf6.recommendationsTeam);
        values.put("NonConformitiesYesNo", naf6.nonConformitiesYesNo);
        values.put("NABL133YESNO", naf6.nabl133YesNo);
        values.put("NABL133REMARK", naf6.nabl133Remark);
        values.put("NABL142YESNO", naf6.nabl142YesNo);
        values.put("NABL142REMARK", naf6.nabl142Remark);
        values.put("NABL163YESNO", naf6.nabl163YesNo);
        values.put("NABL163REMARK", naf6.nabl163Remark);
        values.put("NABL143YESNO", naf6.nabl143YesNo);
        values.put("NABL143REMARK", naf6.nabl143Remark);
        values.put("IsLabRecommend", naf6.isLabRecommend);
        values.put("DateOfSubmission", naf6.dateOfSubmission);
        values.put("RecommendationRemarks", naf6.recommendationRemarks);
        long id = db.insert("NafSixTable", null, values);

        if (id != -1) return true;
        else return false;
    }

    /**
     * Returns every NAF 6 row of the assessor. The list is empty when none exist.
     */
    public ArrayList<NAF6Model> getAllNAf6(Integer assessorId) {
        ArrayList<NAF6Model> naf6Models = new ArrayList<>();
        // The id is joined straight into the SQL text. For assessorId 12 this gives "Where
        // AssessorId = 12". A null Integer gives "AssessorId = null", which SQL never treats as
        // true, so the list comes back empty.
        String selectQuery = " Select * From NafSixTable Where AssessorId = " + assessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                NAF6Model naf6Model = new NAF6Model();
                // Integer.parseInt throws NumberFormatException if the column holds NULL, because
                // getString then returns null. Text that is not a number throws the same way.
                // Every id column read this way must hold an integer.
                naf6Model.naf6Id = Integer.parseInt(c.getString(c.getColumnIndex("naf6Id")));
                naf6Model.assessmentSummary = c.getString(c.getColumnIndex("AssessmentSummary"));
                naf6Model.appId = Integer.parseInt(c.getString(c.getColumnIndex("AppId")));
                naf6Model.assessorId = Integer.parseInt(c.getString(c.getColumnIndex("AssessorId")));
                naf6Model.orgId = Integer.parseInt(c.getString(c.getColumnIndex("OrgId")));
                naf6Model.assessmentId = Integer.parseInt(c.getString(c.getColumnIndex("AssessmentId")));
                naf6Model.assessmentTeam = c.getString(c.getColumnIndex("AssessmentTeam"));
                naf6Model.naf6Date = c.getString(c.getColumnIndex("NAF6Date"));
                naf6Model.recommendationsTeam = c.getString(c.getColumnIndex("RecommendationsTeam"));
                naf6Model.nonConformitiesYesNo = c.getString(c.getColumnIndex("NonConformitiesYesNo"));
                naf6Model.nabl133YesNo = c.getString(c.getColumnIndex("NABL133YESNO"));
                naf6Model.nabl133Remark = c.getString(c.getColumnIndex("NABL133REMARK"));
                naf6Model.nabl142YesNo = c.getString(c.getColumnIndex("NABL142YESNO"));
                naf6Model.nabl142Remark = c.getString(c.getColumnIndex("NABL142REMARK"));
                naf6Model.nabl163YesNo = c.getString(c.getColumnIndex("NABL163YESNO"));
                naf6Model.nabl163Remark = c.getString(c.getColumnIndex("NABL163REMARK"));
                naf6Model.nabl143YesNo = c.getString(c.getColumnIndex("NABL143YESNO"));
                naf6Model.nabl143Remark = c.getString(c.getColumnIndex("NABL143REMARK"));
                naf6Model.isLabRecommend = c.getString(c.getColumnIndex("IsLabRecommend"));
                naf6Model.dateOfSubmission = c.getString(c.getColumnIndex("DateOfSubmission"));
                naf6Model.recommendationRemarks = c.getString(c.getColumnIndex("RecommendationRemarks"));

                naf6Models.add(naf6Model);
            } while (c.moveToNext());
        }
        c.close();
        return naf6Models;
    }

    /**
     * Deletes only when both the row id and the assessor match. A row of another assessor with the
     * same id is kept.
     */
    public void deleteNAF6(Integer naf6Id, Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("NafSixTable", "naf6Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(naf6Id), String.valueOf(assessorId)});
    }

    /**
     * Deletes every NAF 6 row of the assessor.
     */
    public void deleteNAF6ByAssessor(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("NafSixTable", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * Looks up naf6Id only, without the assessor. A true result does not mean updateNaf6 or
     * deleteNAF6 will match a row, because both also require AssessorId to match.
     */
    public boolean isExistNAF6(NAF6Model naF6Model) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("NafSixTable", new String[]{"naf6Id"},
                "naf6Id=?", new String[]{String.valueOf(naF6Model.naf6Id)}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * All columns are rewritten from the model, including AssessorId. The row is chosen by naf6Id
     * and the model's own assessorId, so the assessor of a matched row stays the same. Returns the
     * number of rows changed, which is 0 when nothing matches.
     */
    public int updateNaf6(NAF6Model naf6) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AssessmentSummary", naf6.assessmentSummary);
        values.put("AppId", naf6.appId);
        values.put("AssessorId", naf6.assessorId);
        values.put("OrgId", naf6.orgId);
        values.put("AssessmentId", naf6.assessmentId);
        values.put("AssessmentTeam", naf6.assessmentTeam);
        values.put("NAF6Date", naf6.naf6Date);
        values.put("RecommendationsTeam", naf6.recommendationsTeam);
        values.put("NonConformitiesYesNo", naf6.nonConformitiesYesNo);
        values.put("NABL133YESNO", naf6.nabl133YesNo);
        values.put("NABL133REMARK", naf6.nabl133Remark);
        values.put("NABL142YESNO", naf6.nabl142YesNo);
        values.put("NABL142REMARK", naf6.nabl142Remark);
        values.put("NABL163YESNO", naf6.nabl163YesNo);
        values.put("NABL163REMARK", naf6.nabl163Remark);
        values.put("NABL143YESNO", naf6.nabl143YesNo);
        values.put("NABL143REMARK", naf6.nabl143Remark);
        values.put("IsLabRecommend", naf6.isLabRecommend);
        values.put("DateOfSubmission", naf6.dateOfSubmission);
        values.put("RecommendationRemarks", naf6.recommendationRemarks);
        return db.update("NafSixTable", values,
                "naf6Id = ?  AND AssessorId = ?", new String[]{String.valueOf(naf6.naf6Id), String.valueOf(naf6.assessorId)});
    }
    // endregion NAF6 Table

    // region NAF3 Table
    public boolean addNAf3(NAF3Model naf3) {
        // naf3Id is left to the table. True means the insert returned a row id, false means it
        // returned -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", naf3.appId);
        values.put("AssessorId", naf3.assessorId);
        values.put("OrgId", naf3.orgId);
        values.put("AssessmentId", naf3.assessmentId);
        values.put("ScopeId", naf3.scopeId);
        values.put("CalibrationPointsTaken", naf3.calibrationPointsTaken);
        values.put("MeasurmentUncertainty", naf3.measurmentUncertainty);
        values.put("Remarks", naf3.remark);
        values.put("Observation", naf3.observation);
        values.put("UploadFile", naf3.file);
        long id = db.insert("NafThreeTable", null, values);

        if (id != -1) return true;
        else return false;
    }

    public ArrayList<NAF3Model> getSingleNAf3(Integer assessorId, Integer scopeId) {
        ArrayList<NAF3Model> naf3Models = new ArrayList<>();
        // For assessorId 12 and scopeId 3 this builds "Where AssessorId = 12 AND ScopeId = 3".
        // Despite the method's name, every matching row is returned, and the list is empty when
        // none match.
        String selectQuery = " Select * From NafThreeTable Where AssessorId = " + assessorId
                + " AND ScopeId = " + scopeId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                NAF3Model naf3Model = new NAF3Model();
                naf3Model.naf3Id = Integer.parseInt(c.getString(c.getColumnIndex("naf3Id")));
                naf3Model.appId = Integer.parseInt(c.getString(c.getColumnIndex("AppId")));
                naf3Model.assessorId = Integer.parseInt(c.getString(c.getColumnIndex("AssessorId")));
                naf3Model.orgId = Integer.parseInt(c.getString(c.getColumnIndex("OrgId")));
                naf3Model.scopeId = Integer.parseInt(c.getString(c.getColumnIndex("ScopeId")));
                naf3Model.assessmentId = Integer.parseInt(c.getString(c.getColumnIndex("AssessmentId")));
                naf3Model.calibrationPointsTaken = c.getString(c.getColumnIndex("CalibrationPointsTaken"));
                naf3Model.measurmentUncertainty = c.getString(c.getColumnIndex("MeasurmentUncertainty"));
                naf3Model.remark = c.getString(c.getColumnIndex("Remarks"));
                naf3Model.observation = c.getString(c.getColumnIndex("Observation"));
                naf3Model.file = c.getString(c.getColumnIndex("UploadFile"));

                naf3Models.add(naf3Model);
            } while (c.moveToNext());
        }
        c.close();
        return naf3Models;
    }

    /**
     * Returns every NAF 3 row of the assessor, across all scopes. The numeric columns follow the
     * same parsing rule as in getAllNAf6.
     */
    public ArrayList<NAF3Model> getAllNAf3(Integer assessorId) {
        ArrayList<NAF3Model> naf3Models = new ArrayList<>();
        String selectQuery = " Select * From NafThreeTable Where AssessorId = " + assessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                NAF3Model naf3Model = new NAF3Model();
                naf3Model.naf3Id = Integer.parseInt(c.getString(c.getColumnIndex("naf3Id")));
                naf3Model.appId = Integer.parseInt(c.getString(c.getColumnIndex("AppId")));
                naf3Model.assessorId = Integer.parseInt(c.getString(c.getColumnIndex("AssessorId")));
                naf3Model.orgId = Integer.parseInt(c.getString(c.getColumnIndex("OrgId")));
                naf3Model.scopeId = Integer.parseInt(c.getString(c.getColumnIndex("ScopeId")));
                naf3Model.assessmentId = Integer.parseInt(c.getString(c.getColumnIndex("AssessmentId")));
                naf3Model.calibrationPointsTaken = c.getString(c.getColumnIndex("CalibrationPointsTaken"));
                naf3Model.measurmentUncertainty = c.getString(c.getColumnIndex("MeasurmentUncertainty"));
                naf3Model.remark = c.getString(c.getColumnIndex("Remarks"));
                naf3Model.observation = c.getString(c.getColumnIndex("Observation"));
                naf3Model.file = c.getString(c.getColumnIndex("UploadFile"));

                naf3Models.add(naf3Model);
            } while (c.moveToNext());
        }
        c.close();
        return naf3Models;
    }

    /**
     * Rewrites every column except naf3Id, matching on naf3Id together with the model's
     * assessorId. Returns the number of rows changed.
     */
    public int updateNaf3(NAF3Model naf3) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", naf3.appId);
        values.put("AssessorId", naf3.assessorId);
        values.put("OrgId", naf3.orgId);
        values.put("AssessmentId", naf3.assessmentId);
        values.put("ScopeId", naf3.scopeId);
        values.put("CalibrationPointsTaken", naf3.calibrationPointsTaken);
        values.put("MeasurmentUncertainty", naf3.measurmentUncertainty);
        values.put("Remarks", naf3.remark);
        values.put("Observation", naf3.observation);
        values.put("UploadFile", naf3.file);
        return db.update("NafThreeTable", values,
                "naf3Id = ?  AND AssessorId = ?", new String[]{String.valueOf(naf3.naf3Id), String.valueOf(naf3.assessorId)});
    }

    /**
     * Checks naf3Id only. An existing row of another assessor also gives true, yet updateNaf3 will
     * not touch it.
     */
    public boolean isExistNAF3(NAF3Model naf3Model) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("NafThreeTable", new String[]{"naf3Id"},
                "naf3Id=?", new String[]{String.valueOf(naf3Model.naf3Id)}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Both the row id and the assessor must match for the row to be removed.
     */
    public void deleteNaf3(Integer naf3Id, Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("NafThreeTable", "naf3Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(naf3Id), String.valueOf(assessorId)});
    }

    /**
     * Removes all NAF 3 rows of the assessor, in every scope.
     */
    public void deleteNaf3ByAssessor(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("NafThreeTable", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }
    // endregion NAF3 Table

    // region NAF3A Table
    public boolean addNAf3A(NAF3AModel naf3A) {
        // Naf3AId is left to the table. True unless the insert returned -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", naf3A.appId);
        values.put("AssessorId", naf3A.assessorId);
        values.put("OrgId", naf3A.orgId);
        values.put("AssessmentId", naf3A.assessmentId);
        values.put("ScopeId", naf3A.scopeId);
        values.put("SampleId", naf3A.sampleId);
        values.put("EarlierTestdate", naf3A.earlierTestdate);
        values.put("EarlierTestedBy", naf3A.earlierTestedBy);
        values.put("EarlierReportedResults", naf3A.earlierReportedResults);
        values.put("ResultOfTestWitnessed1", naf3A.resultOfTestWitnessed1);
        values.put("ResultOfTestWitnessedSamePerson", naf3A.resultOfTestWitnessedSamePerson);
        values.put("TestConductedByDifferentPerson", naf3A.testConductedByDifferentPerson);
        values.put("RefernceMaterial", naf3A.refernceMaterial);
        values.put("SpecifiedValue", naf3A.specifiedValue);
        values.put("ResultOfTestWitnessed2", naf3A.resultOfTestWitnessed2);
        values.put("DeviationObserved", naf3A.deviationObserved);
        values.put("Conclusion", naf3A.conclusion);
        values.put("Observation", naf3A.observation);
        values.put("UploadFile", naf3A.file);
        long id = db.insert("NafThreeATable", null, values);

        if (id != -1) return true;
        else return false;
    }

    /**
     * Rewrites every column except Naf3AId, matching on Naf3AId and the model's assessorId.
     * Returns the number of rows changed, which is 0 when no row matches.
     */
    public int updateNaf3A(NAF3AModel naf3A) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", naf3A.appId);
        values.put("AssessorId", naf3A.assessorId);
        values.put("OrgId", naf3A.orgId);
        values.put("AssessmentId", naf3A.assessmentId);
        values.put("ScopeId", naf3A.scopeId);
        values.put("SampleId", naf3A.sampleId);
        values.put("EarlierTestdate", naf3A.earlierTestdate);
        values.put("EarlierTestedBy", naf3A.earlierTestedBy);
        values.put("EarlierReportedResults", naf3A.earlierReportedResults);
        values.put("ResultOfTestWitnessed1", naf3A.resultOfTestWitnessed1);
        values.put("ResultOfTestWitnessedSamePerson", naf3A.resultOfTestWitnessedSamePerson);
        values.put("TestConductedByDifferentPerson", naf3A.testConductedByDifferentPerson);
        values.put("RefernceMaterial", naf3A.refernceMaterial);
        values.put("SpecifiedValue", naf3A.specifiedValue);
        values.put("ResultOfTestWitnessed2", naf3A.resultOfTestWitnessed2);
        values.put("DeviationObserved", naf3A.deviationObserved);
        values.put("Conclusion", naf3A.conclusion);
        values.put("Observation", naf3A.observation);
        values.put("UploadFile", naf3A.file);
        return db.update("NafThreeATable", values,
                "Naf3AId = ?  AND AssessorId = ?", new String[]{String.valueOf(naf3A.naf3AId), String.valueOf(naf3A.assessorId)});
    }
    // endregion NAF3A Table
}
