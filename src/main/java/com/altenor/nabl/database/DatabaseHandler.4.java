package com.altenor.nabl.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.Assessor;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.entity.SecondRowModel;

import java.util.ArrayList;

/**
 * One shared helper serves every caller, so all methods below use the same database connection.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static DatabaseHandler databaseHandler;

    /**
     * The first Context passed creates the instance. Later calls return that instance and ignore
     * their argument.
     */
    public static DatabaseHandler getInstance(Context context) {
        if (databaseHandler == null)
            databaseHandler = new DatabaseHandler(context);
        return databaseHandler;
    }

    // ----------------------------------------------------------------------------------------------

    // check whether an allotted cab exists for the assessor and app
    public boolean isExistAllotted(SecondRowModel secondRowModel) {
        // The assessor id is written into the SQL text, while appId is bound as a parameter. An
        // appId of any content is compared as a single value.
        String countQuery = "SELECT  *  FROM AllottedCab" +
                " WHERE AssessorId = " + secondRowModel.assessorId
                + " and AppId = ?;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(countQuery, new String[]{String.valueOf(secondRowModel.appId)});
            // Only the number of matching rows matters here. A single match is enough to return
            // true, and no column is read.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                cursor.close();
                return false;
            }
        } finally {
            // This closes the cursor on the true path as well. The early return inside try still
            // passes through finally.
            if (cursor != null)
                cursor.close();
        }
    }

    // check whether an allotted cab exists for the assessor, assessment and app
    public boolean isExistAllottedAppIdAndAssessmentId(SecondRowModel secondRowModel) {
        // This is the same check as isExistAllotted, narrowed by AssessmentId. The two bound
        // values follow the order of the placeholders: assessmentId first, then appId.
        String countQuery = "SELECT  *  FROM AllottedCab" +
                " WHERE AssessorId = " + secondRowModel.assessorId
                + " and AssessmentId = ?"
                + " and AppId = ?;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(countQuery, new String[]{String.valueOf(secondRowModel.assessmentId),
                    String.valueOf(secondRowModel.appId)});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                cursor.close();
                return false;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }


    // delete Cab List Table
    public void deleteCabListTable(int keyId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This removes at most the one row with this KeyId, not the whole table.
        db.delete("AllottedCab", "KeyId = ? ",
                new String[]{String.valueOf(keyId)});
    }

    /**
     * This removes every AllottedCab row for the assessor, whatever the app or assessment.
     */
    public void deleteAllottedCab(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("AllottedCab",
                "AssessorId = ? "
                , new String[]{String.valueOf(assessorId)});
    }

    public void deleteAllottedCab(String assessorId, String assessmentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The ids are bound exactly as given. Both must match for a row to be removed.
        db.delete("AllottedCab",
                "AssessorId = ? "
                        + " AND AssessmentId = ? "
                , new String[]{assessorId, assessmentId});
    }

    // add Allotted Cab
    public boolean addAllottedCab(SecondRowModel secondRowModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", secondRowModel.appId);
        values.put("LabId", secondRowModel.labId);
        values.put("CabName", secondRowModel.cabName);
        values.put("InspectionDate", secondRowModel.date);
        values.put("Address", secondRowModel.address);
        values.put("IsStart", secondRowModel.isStart);
        values.put("DateStr", secondRowModel.dateFromStr);
        values.put("AssessorId", secondRowModel.assessorId);
        values.put("AssessmentId", secondRowModel.assessmentId);
        // Booleans go into ContentValues and are stored as 1 or 0. The readers below rely on this
        // by comparing the column text to "1".
        values.put("IsOffline", secondRowModel.isOffline);
        values.put("LabType", secondRowModel.labType);
        values.put("ShowNcReportButton", secondRowModel.showNcReportButton);
        values.put("PreviewLink", secondRowModel.previewLink);
        values.put("UserType", secondRowModel.userType);
        values.put("Standard", secondRowModel.standard);

        // insert returns -1 when the row could not be written, so false means nothing was stored.
        long l = db.insert("AllottedCab", null, values);
        return l != -1;
    }


    // get All Allotted Cab List
    public ArrayList<SecondRowModel> getAllAllottedCabList(int id) {
        ArrayList<SecondRowModel> cabList = new ArrayList<>();
        String selectQuery = " Select * From AllottedCab"
                + " Where AssessorId = " + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SecondRowModel model = new SecondRowModel();
                // KeyId and AssessorId are parsed from text. A NULL or non-numeric value in either
                // throws NumberFormatException and aborts the whole list.
                model.keyId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("KeyId")));
                model.appId = cursor.getString(cursor.getColumnIndex("AppId"));
                model.labId = cursor.getString(cursor.getColumnIndex("LabId"));
                model.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                model.date = cursor.getString(cursor.getColumnIndex("InspectionDate"));
                model.address = cursor.getString(cursor.getColumnIndex("Address"));
                model.isStart = cursor.getString(cursor.getColumnIndex("IsStart"));
                model.dateFromStr = cursor.getString(cursor.getColumnIndex("DateStr"));
                model.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                model.assessmentId = cursor.getString(cursor.getColumnIndex("AssessmentId"));
                // The row must hold a non-null IsOffline and ShowNcReportButton. A NULL here makes
                // equals throw instead of reading as false.
                model.isOffline = cursor.getString(cursor.getColumnIndex("IsOffline")).equals("1");
                // LabType and UserType are read as int, so a NULL in these columns comes back as
                // 0.
                model.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                model.showNcReportButton = cursor.getString(cursor.getColumnIndex("ShowNcReportButton")).equals("1");
                model.previewLink =  cursor.getString(cursor.getColumnIndex("PreviewLink"));
                model.userType =  cursor.getInt(cursor.getColumnIndex("UserType"));
                model.standard =  cursor.getString(cursor.getColumnIndex("Standard"));
                cabList.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after the loop completes. An exception while mapping a row
        // skips this close.
        cursor.close();
        return cabList;
    }

    // get All Allotted Cab List
    public ArrayList<SecondRowModel> getAllAllottedCabList(int id, String appId, String assmntID ) {
        ArrayList<SecondRowModel> cabList = new ArrayList<>();
        // The assessor id is concatenated into the SQL text, while appId and assessment id are
        // bound in that order. String.valueOf turns a null argument into the text "null".
        String selectQuery = " Select * From AllottedCab"
                + " Where AssessorId = " + id + " AND AppId = ?"
        + " AND AssessmentId = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(appId), String.valueOf(assmntID)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SecondRowModel model = new SecondRowModel();
                model.keyId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("KeyId")));
                model.appId = cursor.getString(cursor.getColumnIndex("AppId"));
                model.labId = cursor.getString(cursor.getColumnIndex("LabId"));
                model.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                model.date = cursor.getString(cursor.getColumnIndex("InspectionDate"));
                model.address = cursor.getString(cursor.getColumnIndex("Address"));
                model.isStart = cursor.getString(cursor.getColumnIndex("IsStart"));
                model.dateFromStr = cursor.getString(cursor.getColumnIndex("DateStr"));
                model.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                model.assessmentId = cursor.getString(cursor.getColumnIndex("AssessmentId"));
                model.isOffline = cursor.getString(cursor.getColumnIndex("IsOffline")).equals("1");
                model.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                model.showNcReportButton = cursor.getString(cursor.getColumnIndex("ShowNcReportButton")).equals("1");
                model.previewLink =  cursor.getString(cursor.getColumnIndex("PreviewLink"));
                model.userType =  cursor.getInt(cursor.getColumnIndex("UserType"));
                model.standard =  cursor.getString(cursor.getColumnIndex("Standard"));
                cabList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cabList;
    }

    // get Allotted Cab List
    public SecondRowModel getSingleAllottedCabList(int id) {
        // With no matching row, this returns a fresh SecondRowModel with default fields, never
        // null. Callers cannot tell "no row" from a row by the return value alone.
        SecondRowModel model = new SecondRowModel();
        String selectQuery = " Select * From AllottedCab"
                + " Where AssessorId = " + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {
                model.keyId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("KeyId")));
                model.appId = cursor.getString(cursor.getColumnIndex("AppId"));
                model.labId = cursor.getString(cursor.getColumnIndex("LabId"));
                model.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                model.date = cursor.getString(cursor.getColumnIndex("InspectionDate"));
                model.address = cursor.getString(cursor.getColumnIndex("Address"));
                model.isStart = cursor.getString(cursor.getColumnIndex("IsStart"));
                model.dateFromStr = cursor.getString(cursor.getColumnIndex("DateStr"));
                model.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                model.assessmentId = cursor.getString(cursor.getColumnIndex("AssessmentId"));
                model.isOffline = cursor.getString(cursor.getColumnIndex("IsOffline")).equals("1");
                model.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                model.showNcReportButton = cursor.getString(cursor.getColumnIndex("ShowNcReportButton")).equals("1");
                model.previewLink =  cursor.getString(cursor.getColumnIndex("PreviewLink"));
                model.userType =  cursor.getInt(cursor.getColumnIndex("UserType"));
                model.standard =  cursor.getString(cursor.getColumnIndex("Standard"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return model;
    }

    // get Allotted Cab List
    public SecondRowModel getSingleAllottedCabList(int assId, int assessmentId) {
        SecondRowModel model = new SecondRowModel();
        // Both ids are concatenated as bare numbers. The AssessmentId column is therefore compared
        // against a numeric literal, not a bound string.
        String selectQuery = " Select * From AllottedCab"
                + " Where AssessorId = " + assId
                + " and AssessmentId = " + assessmentId + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {
                model.keyId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("KeyId")));
                model.appId = cursor.getString(cursor.getColumnIndex("AppId"));
                model.labId = cursor.getString(cursor.getColumnIndex("LabId"));
                model.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                model.date = cursor.getString(cursor.getColumnIndex("InspectionDate"));
                model.address = cursor.getString(cursor.getColumnIndex("Address"));
                model.isStart = cursor.getString(cursor.getColumnIndex("IsStart"));
                model.dateFromStr = cursor.getString(cursor.getColumnIndex("DateStr"));
                model.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                model.assessmentId = cursor.getString(cursor.getColumnIndex("AssessmentId"));
                model.isOffline = cursor.getString(cursor.getColumnIndex("IsOffline")).equals("1");
                model.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                model.showNcReportButton = cursor.getString(cursor.getColumnIndex("ShowNcReportButton")).equals("1");
                model.previewLink =  cursor.getString(cursor.getColumnIndex("PreviewLink"));
                model.userType =  cursor.getInt(cursor.getColumnIndex("UserType"));
                model.standard =  cursor.getString(cursor.getColumnIndex("Standard"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return model;
    }

    /**
     * Only the standard field is filled. Every other field of the returned model keeps its
     * default. With no row, standard stays at its default too.
     */
    public SecondRowModel getAllottedStandard(int id) {
        SecondRowModel model = new SecondRowModel();
        String selectQuery = " Select * From AllottedCab"
                + " Where AssessorId = " + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {
                model.standard =  cursor.getString(cursor.getColumnIndex("Standard"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return model;
    }

    // Update allotted Cab table startStop
    public int updateStart(SecondRowModel secondRowModel) {
        // Only these four columns change. The other stored fields keep the values from the
        // original insert.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("IsStart", secondRowModel.isStart);
        values.put("IsOffline", secondRowModel.isOffline);
        values.put("ShowNcReportButton", secondRowModel.showNcReportButton);
        values.put("PreviewLink", secondRowModel.previewLink);
        // updating row
        return db.update("AllottedCab", values, "KeyId = ? ",
                new String[]{String.valueOf(secondRowModel.keyId)});
    }

    public boolean addStartStopTable(SecondRowModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Start and stop columns are written in one insert. The stop values can be replaced later
        // through updateStartStopTable, which matches on AppId and AssessorId rather than KeyId.
        values.put("AppId", model.appId);
        values.put("LabId", model.labId);
        values.put("AssessorId", model.assessorId);
        values.put("StartLat", model.startLat);
        values.put("StartLng", model.startLng);
        values.put("StartDate", model.startDate);
        values.put("StartEvidence", model.startImage);
        values.put("IsExEmployee", model.isExEmployee);
        values.put("IsCabRelation", model.isCabRelation);
        values.put("StopLat", model.stopLat);
        values.put("StopLng", model.stopLng);
        values.put("StopDate", model.stopDate);
        values.put("StopEvidence", model.stopImage);

        // A value of -1 means the insert failed, and the method then returns false.
        long l = db.insert("StartStopTable", null, values);
        return l != -1;
    }

    public boolean isExistStartStopTable(SecondRowModel secondRowModel) {
        // The assessor id is written into the SQL text and appId is bound. Any existing row for
        // the pair counts, whether or not its stop fields are set.
        String countQuery = "SELECT  *  FROM StartStopTable" +
                " WHERE AssessorId = " + secondRowModel.assessorId
                + " and AppId = ?;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(countQuery, new String[]{String.valueOf(secondRowModel.appId)});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                cursor.close();
                return false;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * This is true if the assessor has any start/stop row at all, for any app.
     */
    public boolean isExistStartStopTable(int assessorId) {
        String countQuery = "SELECT  *  FROM StartStopTable" +
                " WHERE AssessorId = " + assessorId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(countQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                cursor.close();
                return false;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    // Update startStop table startStop
    public int updateStartStopTable(SecondRowModel model) {
        // Only the stop columns change, and the start columns are left as inserted.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("StopLat", model.stopLat);
        values.put("StopLng", model.stopLng);
        values.put("StopDate", model.stopDate);
        values.put("StopEvidence", model.stopImage);
        //return to updating row
        return db.update("StartStopTable", values,
                "AppId = ? " + " AND " +
                        "AssessorId = ? ",
                new String[]{model.appId, String.valueOf(model.assessorId)});
    }

    //get start stop list from Table.
    public ArrayList<SecondRowModel> getStartStopListTable(int id) {
        ArrayList<SecondRowModel> list = new ArrayList<>();
        String selectQuery = " Select * From StartStopTable" +
                " Where AssessorId = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SecondRowModel model = new SecondRowModel();
                // KeyId and AssessorId must be numeric text, or parseInt throws for the whole
                // list.
                model.keyId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("KeyId")));
                model.appId = cursor.getString(cursor.getColumnIndex("AppId"));
                model.labId = cursor.getString(cursor.getColumnIndex("LabId"));
                model.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                model.startLat = cursor.getString(cursor.getColumnIndex("StartLat"));
                model.startLng = cursor.getString(cursor.getColumnIndex("StartLng"));
                model.startDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                model.startImage = cursor.getString(cursor.getColumnIndex("StartEvidence"));
                model.isExEmployee = cursor.getString(cursor.getColumnIndex("IsExEmployee"));
                model.isCabRelation = cursor.getString(cursor.getColumnIndex("IsCabRelation"));
                model.stopLat = cursor.getString(cursor.getColumnIndex("StopLat"));
                model.stopLng = cursor.getString(cursor.getColumnIndex("StopLng"));
                model.stopDate = cursor.getString(cursor.getColumnIndex("StopDate"));
                model.stopImage = cursor.getString(cursor.getColumnIndex("StopEvidence"));
                list.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * A row is removed only when both KeyId and AssessorId match. A null Integer becomes the text
     * "null" and removes nothing.
     */
    public void deleteStartStopRecord(Integer keyId, Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("StartStopTable",
                "KeyId = ? AND AssessorId = ?",
                new String[]{String.valueOf(keyId), String.valueOf(assessorId)});
    }

    /**
     * This clears every start/stop row of the assessor.
     */
    public void deleteStartStop(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("StartStopTable", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    // insert in table
    public boolean addCheckListCatsOne(Assessor assessor) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // MainId holds the item id. Together with AssessorId it is the pair that
        // isCheckListCatsOne and updateSubCatChecklist match on.
        values.put("MainId", assessor.getId());
        values.put("AssessorId", assessor.getAssessorId());
        values.put("SN", assessor.getSn());
        values.put("management", assessor.getManagement());

        long l = db.insert("CheckListCatsOne", null, values);
        return l != -1;
    }

    // insert in table
    public boolean addCheckListSubCatsOne(Assessor assessor) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("MainId", assessor.getId());
        values.put("AssessorId", assessor.getAssessorId());
        values.put("CatId", assessor.getCatId());
        values.put("SN", assessor.getSn());
        values.put("Organization", assessor.getOrganization());
        // This is stored as 1 or 0. getAllSubCatChecklistOne reads it back by comparing to "1".
        values.put("IsAttempt", assessor.isAttempt());

        long l = db.insert("CheckListSubCatsOne", null, values);
        return l != -1;
    }

    //    update in table
    public int updateSubCatChecklist(int mainId, int assId, boolean isAttempt) {
        // This flips only the IsAttempt flag of the rows matching MainId and AssessorId. The
        // result is the number of rows changed, and 0 when no such row was inserted.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("IsAttempt", isAttempt);
        return db.update("CheckListSubCatsOne", values,
                "MainId = ?  AND " +
                        "AssessorId = ?",
                new String[]{String.valueOf(mainId), String.valueOf(assId)});
    }

    // check is exist checkList
    public boolean isCheckListCatsOne(Assessor assessor) {
        // Both ids are concatenated into the query. A row exists only if it has this AssessorId
        // and MainId together.
        String countQuery = "SELECT  *  FROM CheckListCatsOne"
                + " WHERE AssessorId = "
                + assessor.getAssessorId() + " AND MainId = " + assessor.getId() + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(countQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                cursor.close();
                return false;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * This removes all category rows of the assessor. Sub-category rows are removed separately by
     * deleteSubCatQuestion.
     */
    public void deleteCatQuestion(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("CheckListCatsOne", "AssessorId = ?",
                new String[]{String.valueOf(id)});
    }

    public void deleteSubCatQuestion(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("CheckListSubCatsOne", "AssessorId = ?",
                new String[]{String.valueOf(id)});
    }

    // check is exist checkList
    public boolean isCheckListSubCatsOne(Assessor assessor) {
        // This is the same existence test as isCheckListCatsOne, applied to the sub-category
        // table.
        String countQuery = "SELECT  *  FROM CheckListSubCatsOne"
                + " WHERE AssessorId = "
                + assessor.getAssessorId() + " AND MainId = " + assessor.getId() + ";";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(countQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                cursor.close();
                return false;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    //get all Cat data from db.
    public ArrayList<Assessor> getAllCatChecklistOne(int id) {
        ArrayList<Assessor> list = new ArrayList<>();
        String selectQuery = " Select * From CheckListCatsOne"
                + " Where AssessorId = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Assessor assessor = new Assessor();
                // MainId and AssessorId must be numeric text, or parseInt throws and the list is
                // lost.
                assessor.setId(Integer.parseInt(cursor.getString(
                        cursor.getColumnIndex("MainId"))));
                assessor.setAssessorId(Integer.parseInt(cursor.getString(
                        cursor.getColumnIndex("AssessorId"))));
                assessor.setSn(cursor.getString(cursor.getColumnIndex("SN")));
                assessor.setManagement(cursor.getString(
                        cursor.getColumnIndex("management")));

                list.add(assessor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //get all subCat data from db.
    public ArrayList<Assessor> getAllSubCatChecklistOne(int id) {
        ArrayList<Assessor> list = new ArrayList<>();
        String selectQuery = " Select * From CheckListSubCatsOne"
                + " Where AssessorId = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Assessor assessor = new Assessor();
                assessor.setId(Integer.parseInt(cursor.getString(
                        cursor.getColumnIndex("MainId"))));
                assessor.setAssessorId(Integer.parseInt(cursor.getString(
                        cursor.getColumnIndex("AssessorId"))));
                // CatId is parsed as well, so a NULL CatId in any row throws.
                assessor.setCatId(Integer.parseInt(cursor.getString(
                        cursor.getColumnIndex("CatId"))));
                assessor.setSn(cursor.getString(cursor.getColumnIndex("SN")));
                assessor.setOrganization(cursor.getString(
                        cursor.getColumnIndex("Organization")));
                // A NULL IsAttempt throws here instead of reading as false.
                assessor.setAttempt(cursor.getString(
                        cursor.getColumnIndex("IsAttempt")).equals("1"));

                list.add(assessor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    // add to AnswerTableOne.
    public boolean addAnswerChecklistOne(Question question) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", question.appId);
        values.put("AssessorId", question.assessorId);
        // Column and field names differ here: CatId takes Id, Documentation takes assessmentId,
        // and Implementation takes majorMinor. Any reader of AnswerTableOne has to use this same
        // mapping.
        values.put("CatId", question.Id);
        values.put("QCatId", question.qCatId);
        values.put("QSubCatId", question.qSubCatId);
        values.put("DoYesNo", question.d_yesNo);
        values.put("Documentation", question.assessmentId);
        values.put("ImYesNo", question.i_yesNo);
        values.put("Implementation", question.majorMinor);
        values.put("Remarks", question.remark);
        values.put("Lat", question.lat);
        values.put("Long", question.lng);
        values.put("InsertDate", question.insertDate);

        // As with the other inserts, false means the row was not written.
        long l = db.insert("AnswerTableOne", null, values);
        return l != -1;
    }

} // end DatabaseHandler class
