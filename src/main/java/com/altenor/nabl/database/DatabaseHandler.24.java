package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.altenor.nabl.entity.AllottedAssessorModel;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.Naf6RecommendationModel;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.entity.RecommendationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for questions, allotted assessors, API errors and recommendations. Each
 * method opens its own database handle and maps columns by name, so column names here must match
 * the table definitions exactly.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * mAppId is matched against the AssessorId column, not an AppId column. The result is every
     * row under parentId for that value, or an empty list, never null.
     */
    public List<Question> getSubQuestions(int mAppId, int parentId) {

        List<Question> questionList = new ArrayList<>();

        String selectQuery = " Select * From QuestionTableOne"
                + " Where AssessorId = " + mAppId
                + " and ParentId = " + parentId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);

            // moveToFirst is false on an empty result, so the loop body never runs and an empty
            // list is returned.
            if (cursor.moveToFirst()) {
                do {
                    Question question = new Question();
                    // getColumnIndex returns -1 for a column the table lacks, and reading index -1
                    // throws. Every name read here must exist in QuestionTableOne.
                    question.Id = cursor.getInt(cursor.getColumnIndex("Id"));
                    question.qCatId = cursor.getInt(cursor.getColumnIndex("QCatId"));
                    question.qSubCatId = cursor.getInt(cursor.getColumnIndex("QSubCatId"));
                    question.disId = cursor.getString(cursor.getColumnIndex("DisId"));
                    question.subQDisId = cursor.getString(cursor.getColumnIndex("SubQDisId"));
                    question.subSubQDisId = cursor.getString(cursor.getColumnIndex("SubSubQDisId"));
                    question.parentId = cursor.getInt(cursor.getColumnIndex("ParentId"));
                    // AssessorId is stored as an integer but exposed on Question as its decimal
                    // text, e.g. 42 becomes "42".
                    question.assessorId = String.valueOf(cursor.getInt(cursor.getColumnIndex("AssessorId")));
                    questionList.add(question);
                } while (cursor.moveToNext());
            }
            // The finally block still closes the cursor if a column read above throws part way
            // through the loop.
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return questionList;
    }


    public boolean isAllottedAssessorExists(int int_type_of_lab, int mAppId, int mAssessorId, int mAssessmentId, int mOrgId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            // int_type_of_lab is compared with the AllottedAssessorId column, not with LabType.
            String Query = "SELECT  *  FROM Assessors WHERE AllottedAssessorId = " + int_type_of_lab +
                    " and AppId = " + mAppId +
                    " and AssessorId = " + mAssessorId +
                    " and AssessmentId = " + mAssessmentId +
                    " and OrgId = " + mOrgId +
                    ";";

            cursor = db.rawQuery(Query, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Returning from inside try still runs the finally block, so the cursor is closed
                // on the true path as well.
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

    public long addAllottedAssessor(AllottedAssessorModel model) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("LabType", model.labType);
        values.put("AppId", model.appId);
        values.put("OrgId", model.orgId);
        values.put("AssessorId", model.assessorId);
        values.put("AssessmentId", model.assessmentId);
        values.put("AllottedAssessorId", model.allottedAssessorId);
        values.put("AllottedAssessorName", model.allottedAssessorName);
        values.put("Capacity", model.capacity);
        // The column name is spelled AllotedDates, and getAllAllottedAssessors reads the same
        // spelling. Renaming one side breaks the other.
        values.put("AllotedDates", model.allottedDate);

        // Inserting Row
        long id = db.insert("Assessors", null, values);
        // Row id of the new row, or -1 when SQLite rejects the insert.
        return id;
    }

    public void deleteAllottedAssessor(final int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every allotted-assessor row for this AssessorId, regardless of app, assessment
        // or org.
        db.delete("Assessors", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }




    /**
     * All four ids must match. When nothing matches, the result is an empty list.
     */
    public ArrayList<AllottedAssessorModel> getAllAllottedAssessors(int appId, int assessorId, int assessmentId, int orgId) {
        ArrayList<AllottedAssessorModel> allottedAssessorModels = new ArrayList<>();

        String selectQuery = " Select * From Assessors"
                + " Where AppId = " + appId
                + " and AssessorId = " + assessorId
                + " and AssessmentId = " + assessmentId
                + " and OrgId = " + orgId;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                AllottedAssessorModel allottedAssessor = new AllottedAssessorModel();

                allottedAssessor.id = cursor.getInt(cursor.getColumnIndex("Id"));
                allottedAssessor.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                allottedAssessor.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                allottedAssessor.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                allottedAssessor.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                allottedAssessor.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                allottedAssessor.allottedAssessorId = cursor.getInt(cursor.getColumnIndex("AllottedAssessorId"));
                allottedAssessor.allottedAssessorName = cursor.getString(cursor.getColumnIndex("AllottedAssessorName"));
                allottedAssessor.capacity = cursor.getString(cursor.getColumnIndex("Capacity"));
                allottedAssessor.allottedDate = cursor.getString(cursor.getColumnIndex("AllotedDates"));

                allottedAssessorModels.add(allottedAssessor);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return allottedAssessorModels;
    }


    public long addApiError(ApiErrorModel model) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("LoginId", model.loginId);
        values.put("AppId", model.appId);
        values.put("AssessmentId", model.assessmentId);
        values.put("ApiUrl", model.apiUrl);
        values.put("RequestParams", model.requestParams);
        // ResponseParams holds model.errorCode, and both readers load ResponseParams back into
        // errorCode. Keep this pairing in step on both sides.
        values.put("ResponseParams", model.errorCode);
        values.put("DateTime", model.dateTime);
        values.put("PageName", model.pageName);

        // Inserting Row
        long id = db.insert("ApiError", null, values);

        // Row id of the new error row, or -1 when the insert fails.
        return id;
    }

    /**
     * The value is matched against LoginId and removes every logged error for that login, across
     * all pages.
     */
    public void deleteApiError(final int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ApiError", "LoginId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    public void deleteApiError(ApiErrorModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        // pageName is a bind argument, and Android rejects a null bind value. A model without a
        // page name cannot be used here.
        db.delete("ApiError", "LoginId = ? AND PageName = ?",
                new String[]{String.valueOf(model.loginId), model.pageName});
    }

    public ArrayList<ApiErrorModel> getAllApiErrors(int assessorId, String pageName) {
        ArrayList<ApiErrorModel> errorModelArrayList = new ArrayList<>();

        String selectQuery = " Select * From ApiError"
                + " Where LoginId = " + assessorId
                + " and PageName = ?";

        SQLiteDatabase db = getWritableDatabase();
        // String.valueOf turns a null pageName into the text "null", so a null page name matches
        // only rows whose PageName is that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pageName)});

        if (cursor.moveToFirst()) {
            do {
                ApiErrorModel errorModel = new ApiErrorModel();

                errorModel.errorId = cursor.getInt(cursor.getColumnIndex("ErrorId"));
                errorModel.loginId = cursor.getInt(cursor.getColumnIndex("LoginId"));
                errorModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                errorModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                errorModel.apiUrl = cursor.getString(cursor.getColumnIndex("ApiUrl"));
                errorModel.requestParams = cursor.getString(cursor.getColumnIndex("RequestParams"));
                errorModel.errorCode = cursor.getString(cursor.getColumnIndex("ResponseParams"));
                errorModel.dateTime = cursor.getString(cursor.getColumnIndex("DateTime"));
                errorModel.pageName = cursor.getString(cursor.getColumnIndex("PageName"));

                errorModelArrayList.add(errorModel);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return errorModelArrayList;
    }

    /**
     * Unlike getAllApiErrors, this returns errors for the login from every page.
     */
    public ArrayList<ApiErrorModel> getAllApiErrors1(int assessorId) {
        ArrayList<ApiErrorModel> errorModelArrayList = new ArrayList<>();

        String selectQuery = " Select * From ApiError"
                + " Where LoginId"
                + " = " + assessorId;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                ApiErrorModel errorModel = new ApiErrorModel();

                errorModel.errorId = cursor.getInt(cursor.getColumnIndex("ErrorId"));
                errorModel.loginId = cursor.getInt(cursor.getColumnIndex("LoginId"));
                errorModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                errorModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                errorModel.apiUrl = cursor.getString(cursor.getColumnIndex("ApiUrl"));
                errorModel.requestParams = cursor.getString(cursor.getColumnIndex("RequestParams"));
                errorModel.errorCode = cursor.getString(cursor.getColumnIndex("ResponseParams"));
                errorModel.dateTime = cursor.getString(cursor.getColumnIndex("DateTime"));
                errorModel.pageName = cursor.getString(cursor.getColumnIndex("PageName"));
                errorModelArrayList.add(errorModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return errorModelArrayList;
    }

    /**
     * A row counts as existing when app, assessor, assessment, org and GroupId all match.
     * DisciplineId is ignored here.
     */
    public boolean isTestingRecommendationExists(RecommendationModel recmndModel) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            String Query = "SELECT  *  FROM AuthoritySignaureRecommendation WHERE AppId = " + recmndModel.appId +
                    " and AssessorId = " + recmndModel.assessorId +
                    " and AssessmentId = " + recmndModel.assessmentId +
                    " and OrgId = " + recmndModel.orgId +
                    " and GroupId = ?" +
                    ";";

            // groupId is bound as text. A null groupId becomes the literal "null".
            cursor = db.rawQuery(Query, new String[]{String.valueOf(recmndModel.groupId)});
            if (cursor.getCount() > 0) {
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
     * Same key as the testing check, but with DisciplineId in place of GroupId.
     */
    public boolean isMedicalRecommendationExists(RecommendationModel recmndModel) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            String Query = "SELECT  *  FROM AuthoritySignaureRecommendation WHERE AppId = " + recmndModel.appId +
                    " and AssessorId = " + recmndModel.assessorId +
                    " and AssessmentId = " + recmndModel.assessmentId +
                    " and OrgId = " + recmndModel.orgId +
                    " and DisciplineId = ?" +
                    ";";

            cursor = db.rawQuery(Query, new String[]{String.valueOf(recmndModel.disciplineId)});
            if (cursor.getCount() > 0) {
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

    public long addRecommendation(RecommendationModel model) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("OrgId", model.orgId);
        values.put("AppId", model.appId);
        values.put("AssessmentId", model.assessmentId);
        values.put("AssessorId", model.assessorId);
        values.put("DisciplineId", model.disciplineId);
        values.put("DisciplineName", model.disciplineName);
        values.put("GroupId", model.groupId);
        values.put("GroupName", model.groupName);
        values.put("RecommendedOrNot", model.recommendOrNot);
        values.put("Remark", model.remark);

        // Inserting Row
        long id = db.insert("AuthoritySignaureRecommendation", null, values);
        // Row id of the new recommendation, or -1 when the insert fails.
        return id;
    }

    /**
     * Removes all recommendations of the assessor, for every org, app and assessment.
     */
    public void deleteRecommendation(final int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("AuthoritySignaureRecommendation", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * orgId is written into the clause as text. A null orgId becomes "OrgId = null", which SQLite
     * evaluates as NULL, so nothing is deleted.
     */
    public void deleteRecommendation(final Integer assessorId, final Integer orgId) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("AuthoritySignaureRecommendation", "AssessorId = ? AND OrgId = " + orgId,
                new String[]{String.valueOf(assessorId)});
    }


    /**
     * Filters on assessor and org only, so the result mixes testing and medical rows from every
     * app and assessment. An empty match gives an empty list.
     */
    public ArrayList<RecommendationModel> getAllRecommendations(int assessorId, int orgId) {

        ArrayList<RecommendationModel> recommendationList = new ArrayList<>();

        String selectQuery = " Select * From AuthoritySignaureRecommendation"
                + " Where AssessorId = " + assessorId
                + " and OrgId = " + orgId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                RecommendationModel model = new RecommendationModel();

                model.id = cursor.getInt(cursor.getColumnIndex("Id"));
                model.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                model.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                model.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                model.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                model.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                model.recommendOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                model.remark = cursor.getString(cursor.getColumnIndex("Remark"));

                recommendationList.add(model);

            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return recommendationList;
    }

    public int updateTestingRecommendation(RecommendationModel model) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("RecommendedOrNot", model.recommendOrNot);
        values.put("Remark", model.remark);

        // All four keys must match, including Id, so the model must come from a stored row.
        // Returns the number of rows changed, 0 when none match.
        return db.update("AuthoritySignaureRecommendation", values,
                "Id = ? " +
                        " and OrgId = ? " +
                        " and AssessorId = ? " +
                        " and GroupId = ? ",
                new String[]{String.valueOf(model.id), String.valueOf(model.orgId),
                        String.valueOf(model.assessorId), String.valueOf(model.groupId)});
    }

    public int updateMedicalRecommendation(RecommendationModel model) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("RecommendedOrNot", model.recommendOrNot);
        values.put("Remark", model.remark);

        // Same as the testing update, but keyed on DisciplineId instead of GroupId. This is the
        // key isMedicalRecommendationExists checks.
        return db.update("AuthoritySignaureRecommendation", values,
                "Id = ? " +
                        " and OrgId = ? " +
                        " and AssessorId = ? " +
                        " and DisciplineId = ? ",
                new String[]{String.valueOf(model.id), String.valueOf(model.orgId),
                        String.valueOf(model.assessorId), String.valueOf(model.disciplineId)});
    }


    /**
     * The key is AppId, AssessorId, AssessmentId and RecommendationId. RecommendationType and
     * RecommendationStatus do not affect the check.
     */
    public boolean isNaf6RecommendationExists(Naf6RecommendationModel recmndModel) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            String Query = "SELECT  *  FROM NafSixRecommendationTable WHERE AppId = " + recmndModel.appId +
                    " and AssessorId = " + recmndModel.assessorId +
                    " and AssessmentId = " + recmndModel.assessmentId +
                    " and RecommendationId = " + recmndModel.recommendationId +
                    ";";

            cursor = db.rawQuery(Query, null);
            if (cursor.getCount() > 0) {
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

    public long addNaf6Recommendation(Naf6RecommendationModel model) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("AppId", model.appId);
        values.put("AssessmentId", model.assessmentId);
        values.put("AssessorId", model.assessorId);
        values.put("RecommendationId", model.recommendationId);
        values.put("RecommendationType", model.recommendationType);
        values.put("RecommendationStatus", model.recommendationStatus);

        // Inserting Row
        long id = db.insert("NafSixRecommendationTable", null, values);
        // Row id of the new Naf6 row, or -1 when the insert fails.
        return id;
    }

    /**
     * Returns every Naf6 row for the assessor across apps and assessments, or an empty list when
     * none exist.
     */
    public ArrayList<Naf6RecommendationModel> getAllNaf6Recommendations(int assessorId) {

        ArrayList<Naf6RecommendationModel> naf6RecommendationList = new ArrayList<>();

        String selectQuery = " Select * From NafSixRecommendationTable"
                + " Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Naf6RecommendationModel model = new Naf6RecommendationModel();

                model.id = cursor.getInt(cursor.getColumnIndex("Id"));
                model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                model.recommendationId = cursor.getInt(cursor.getColumnIndex("RecommendationId"));
                model.recommendationType = cursor.getString(cursor.getColumnIndex("RecommendationType"));
                model.recommendationStatus = cursor.getString(cursor.getColumnIndex("RecommendationStatus"));

                naf6RecommendationList.add(model);

            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return naf6RecommendationList;
    }

    public int updateNaf6Recommendation(Naf6RecommendationModel model) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("RecommendationStatus", model.recommendationStatus);

        // Rows are matched only on RecommendationId and AssessorId. Every row with that pair is
        // updated, whatever its AppId or AssessmentId.
        return db.update("NafSixRecommendationTable", values,
                "RecommendationId = ? " +
                        " and AssessorId = ? ",
                new String[]{String.valueOf(model.recommendationId), String.valueOf(model.assessorId)});
    }

    /**
     * String.valueOf of a null assessorId yields "null", which matches only a stored AssessorId
     * equal to that text.
     */
    public void deleteNaf6Recommendation(final String assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("NafSixRecommendationTable", "AssessorId = ? ",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * True when any LabDetailsRMP row matches both the assessor and the app. Other columns are not
     * checked.
     */
    public boolean isRMPExists(int assessorId, int appId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            String Query = "SELECT  *  FROM LabDetailsRMP WHERE AssessorId = " + assessorId +
                    " and AppId = " + appId +
                    ";";

            cursor = db.rawQuery(Query, null);
            if (cursor != null && cursor.getCount() > 0) {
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
