package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.NAF1AModel;
import com.altenor.nabl.entity.Question;

import java.util.ArrayList;

/**
 * This class keeps checklist questions, answers, evidence and NAF1 entries in local SQLite tables.
 * Rows are grouped per AssessorId, and answer and evidence rows point at a question through CatId.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public ArrayList<Question> getAllAnswerChecklistOne(int assessorId) {
        final ArrayList<Question> answerChecklistOneArrayList = new ArrayList<>();
        final String query = " Select * From AnswerTableOne Where AssessorId = " + assessorId;
        final SQLiteDatabase db = this.getWritableDatabase();
        final Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                final Question question = new Question();
                question.mainId = (cursor.getInt(cursor.getColumnIndex("MainId")));
                question.appId = (cursor.getString(cursor.getColumnIndex("AppId")));
                question.assessorId = (cursor.getString(cursor.getColumnIndex("AssessorId")));
                // CatId must hold a whole number, or parseInt throws.
                question.Id = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("CatId"))));
                question.qCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QCatId"))));
                question.qSubCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QSubCatId"))));
                question.d_yesNo = (cursor.getString(cursor.getColumnIndex("DoYesNo")));
                // The answer columns map onto Question fields the same way as in
                // getAllQuestionList. CatId goes to Id, Documentation to assessmentId and
                // Implementation to majorMinor, so answers and questions line up by Id.
                question.assessmentId = (cursor.getString(cursor.getColumnIndex("Documentation")));
                question.i_yesNo = (cursor.getString(cursor.getColumnIndex("ImYesNo")));
                question.majorMinor = (cursor.getString(cursor.getColumnIndex("Implementation")));
                question.remark = (cursor.getString(cursor.getColumnIndex("Remarks")));
                question.lat = (cursor.getString(cursor.getColumnIndex("Lat")));
                question.lng = (cursor.getString(cursor.getColumnIndex("Long")));
                question.insertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));

                answerChecklistOneArrayList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return answerChecklistOneArrayList;
    }

    /**
     * This removes only the assessor's question rows. Answer and evidence rows for that assessor
     * stay until deleteAnswerTableOne and deleteEvidenceByAssessor run.
     */
    public void deleteQuestion(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("QuestionTableOne", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }

    public void deleteAnswerTableOneRecord(Integer mainId, Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Both MainId and AssessorId must match, so a MainId from another assessor deletes
        // nothing.
        db.delete("AnswerTableOne", "MainId = ? AND AssessorId = ?", new String[]{String.valueOf(mainId), String.valueOf(assessorId)});
    }

    public void deleteAnswerTableOne(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("AnswerTableOne", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }

    /**
     * Only whether a row exists matters here. The cursor is closed in the finally block even on
     * the early return.
     */
    public boolean isExistsAnswerId(Question question) {

        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            // This matches on AssessorId and CatId, the same pair updateAnswerChecklistOne filters
            // on. A true result therefore means that update will change at least one row.
            // String.valueOf turns a null assessorId into the text "null".
            c = db.rawQuery("SELECT  *  FROM AnswerTableOne WHERE AssessorId = ? AND CatId = ?;",
                    new String[]{String.valueOf(question.assessorId), String.valueOf(question.Id)});
            if (c != null && c.getCount() > 0) {
                return true;
            }
            c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    public boolean isExistsAnswerWithNc(Integer assessorId) {

        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            // A status must equal 'Non Compliance' exactly, and SQLite's default comparison is
            // case-sensitive. Either the documentation status or the implementation status is
            // enough for a match.
            c = db.rawQuery("SELECT  *  FROM AnswerTableOne WHERE AssessorId = " + assessorId + " AND (DoYesNo = 'Non Compliance'  OR ImYesNo = 'Non Compliance') ", null);
            if (c != null && c.getCount() > 0) {
                return true;
            }
            c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    public boolean isExistsQuestionId(Question question) {

        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            // This checks the same AssessorId and Id pair that the question lists join on.
            c = db.rawQuery("SELECT  *  FROM QuestionTableOne WHERE AssessorId = ? AND Id = ?;",
                    new String[]{String.valueOf(question.assessorId), String.valueOf(question.Id)});
            if (c != null && c.getCount() > 0) {
                return true;
            }
            c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    public boolean addQuestionChecklistOne(Question question) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final ContentValues values = new ContentValues();

        values.put("AssessorId", question.assessorId);
        values.put("Id", question.Id);
        values.put("QCatId", question.qCatId);
        values.put("QSubCatId", question.qSubCatId);
        values.put("DisplayId", question.displayId);
        values.put("DisId", question.disId);
        values.put("SubQDisId", question.subQDisId);
        values.put("SubSubQDisId", question.subSubQDisId);
        values.put("Question", question.question);
        values.put("SubQuestion", question.subQuestion);
        values.put("SubSubQuestion", question.subSubQuestion);
        values.put("ParentId", question.parentId);
        values.put("IsSubQuestion", question.isSubQuestion);
        values.put("IsSubSubQuestion", question.isSubSubQuestion);
        values.put("IsQHeading", question.isQHeading);
        values.put("Visible_com_noncom", question.visibleCompliance);
        // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written, for
        // example on a constraint conflict. That result becomes false here.
        long todo_id = db.insert("QuestionTableOne", null, values);
        boolean check = false;
        if (todo_id != -1) {
            check = true;
        } else {
            check = false;
        }
        return check;
    }

    /**
     * Each entry is one question row for the assessor, with its answer fields filled when an
     * answer row exists.
     */
    public ArrayList<Question> getAllQuestionList(int assessorId) {

        ArrayList<Question> questionArrayList = new ArrayList<>();

        // Answers join on q.Id = a.CatId within the same AssessorId. A question with no answer
        // still appears, with every answer field null. A question with two answer rows for that
        // CatId appears twice. The filter q.Question!='null' drops rows holding the text "null"
        // and also rows where Question is SQL NULL, because a comparison with NULL is never true.
        String selectQuery = "SELECT q.Id,q.QCatId,q.QSubCatId,q.DisId,q.Question,q.ParentId,q.IsQHeading,q.Visible_com_noncom,a.DoYesNo,a.Documentation,a.ImYesNo,a.Implementation,a.Remarks,a.Lat,a.Long,a.InsertDate,q.AssessorId FROM QuestionTableOne as q left outer join AnswerTableOne as a on q.Id = a.CatId and q.AssessorId=a.AssessorId where q.Question!='null' and q.AssessorId = " + assessorId;
        final SQLiteDatabase db = this.getWritableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.assessorId = (cursor.getString(cursor.getColumnIndex("AssessorId")));
                // The question's own Id is the value that answer and evidence rows store as CatId.
                question.Id = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id"))));
                question.qCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QCatId"))));
                question.qSubCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QSubCatId"))));
                question.disId = (cursor.getString(cursor.getColumnIndex("DisId")));
                question.question = (cursor.getString(cursor.getColumnIndex("Question")));
                // ParentId must hold a whole number, because a NULL or non-numeric value makes
                // parseInt throw NumberFormatException and the read stops.
                question.parentId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("ParentId"))));
                question.isQHeading = (cursor.getString(cursor.getColumnIndex("IsQHeading")));
                question.d_yesNo = (cursor.getString(cursor.getColumnIndex("DoYesNo")));
                question.assessmentId = (cursor.getString(cursor.getColumnIndex("Documentation")));
                question.i_yesNo = (cursor.getString(cursor.getColumnIndex("ImYesNo")));
                question.majorMinor = (cursor.getString(cursor.getColumnIndex("Implementation")));
                question.remark = (cursor.getString(cursor.getColumnIndex("Remarks")));
                question.lat = (cursor.getString(cursor.getColumnIndex("Lat")));
                question.lng = (cursor.getString(cursor.getColumnIndex("Long")));
                question.insertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));
                question.visibleCompliance = (cursor.getString(cursor.getColumnIndex("Visible_com_noncom")));
                questionArrayList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questionArrayList;
    }

    public ArrayList<Question> getAllSubQuestionList(int assessorId) {

        ArrayList<Question> questionArrayList = new ArrayList<>();
        // This uses the same join as getAllQuestionList, but keeps only rows whose SubQuestion is
        // neither SQL NULL nor the text "null". A row with several question columns filled can
        // appear in more than one of the three lists.
        String selectQuery = "SELECT q.Id,q.QCatId,q.QSubCatId,q.SubQDisId,q.SubQuestion,q.ParentId,q.IsSubQuestion,q.IsQHeading,q.Visible_com_noncom,a.DoYesNo,a.Documentation,a.ImYesNo,a.Implementation,a.Remarks,a.Lat,a.Long,a.InsertDate,q.AssessorId FROM QuestionTableOne as q left outer join AnswerTableOne as a on q.Id = a.CatId and q.AssessorId=a.AssessorId where q.SubQuestion!='null' and q.AssessorId = " + assessorId;
        final SQLiteDatabase db = this.getWritableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.assessorId = (cursor.getString(cursor.getColumnIndex("AssessorId")));
                question.Id = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id"))));
                question.qCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QCatId"))));
                question.qSubCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QSubCatId"))));
                question.subQDisId = (cursor.getString(cursor.getColumnIndex("SubQDisId")));
                question.subQuestion = (cursor.getString(cursor.getColumnIndex("SubQuestion")));
                question.parentId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("ParentId"))));
                // Only the exact text "1" gives true, so "0" or any other text gives false. A NULL
                // IsSubQuestion throws NullPointerException.
                question.isSubQuestion = (cursor.getString(cursor.getColumnIndex("IsSubQuestion")).equals("1")) ? true : false;
                question.isQHeading = (cursor.getString(cursor.getColumnIndex("IsQHeading")));
                question.d_yesNo = (cursor.getString(cursor.getColumnIndex("DoYesNo")));
                question.assessmentId = (cursor.getString(cursor.getColumnIndex("Documentation")));
                question.i_yesNo = (cursor.getString(cursor.getColumnIndex("ImYesNo")));
                question.majorMinor = (cursor.getString(cursor.getColumnIndex("Implementation")));
                question.remark = (cursor.getString(cursor.getColumnIndex("Remarks")));
                question.lat = (cursor.getString(cursor.getColumnIndex("Lat")));
                question.lng = (cursor.getString(cursor.getColumnIndex("Long")));
                question.insertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));
                question.visibleCompliance = (cursor.getString(cursor.getColumnIndex("Visible_com_noncom")));
                questionArrayList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questionArrayList;
    }

    public ArrayList<Question> getAllSubSubQuestionList(int assessorId) {

        ArrayList<Question> questionArrayList = new ArrayList<>();

        // This uses the same join again, filtered on SubSubQuestion in the same way.
        String selectQuery = "SELECT q.Id,q.QCatId,q.QSubCatId,q.SubSubQDisId,q.SubSubQuestion,q.ParentId,q.IsSubSubQuestion,q.IsQHeading,q.Visible_com_noncom,a.DoYesNo,a.Documentation,a.ImYesNo,a.Implementation,a.Remarks,a.Lat,a.Long,a.InsertDate,q.AssessorId FROM QuestionTableOne q left outer join AnswerTableOne as a on q.Id = a.CatId and q.AssessorId=a.AssessorId where q.SubSubQuestion!='null' and q.AssessorId = " + assessorId;

        final SQLiteDatabase db = this.getWritableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.assessorId = (cursor.getString(cursor.getColumnIndex("AssessorId")));
                question.Id = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id"))));
                question.qCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QCatId"))));
                question.qSubCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QSubCatId"))));
                question.subSubQDisId = (cursor.getString(cursor.getColumnIndex("SubSubQDisId")));
                question.subSubQuestion = (cursor.getString(cursor.getColumnIndex("SubSubQuestion")));
                question.parentId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("ParentId"))));
                // Only the exact text "1" gives true. A NULL IsSubSubQuestion throws
                // NullPointerException.
                question.isSubSubQuestion = (cursor.getString(cursor.getColumnIndex("IsSubSubQuestion")).equals("1")) ? true : false;
                question.isQHeading = (cursor.getString(cursor.getColumnIndex("IsQHeading")));
                question.d_yesNo = (cursor.getString(cursor.getColumnIndex("DoYesNo")));
                question.assessmentId = (cursor.getString(cursor.getColumnIndex("Documentation")));
                question.i_yesNo = (cursor.getString(cursor.getColumnIndex("ImYesNo")));
                question.majorMinor = (cursor.getString(cursor.getColumnIndex("Implementation")));
                question.remark = (cursor.getString(cursor.getColumnIndex("Remarks")));
                question.lat = (cursor.getString(cursor.getColumnIndex("Lat")));
                question.lng = (cursor.getString(cursor.getColumnIndex("Long")));
                question.insertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));
                question.visibleCompliance = (cursor.getString(cursor.getColumnIndex("Visible_com_noncom")));
                questionArrayList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questionArrayList;
    }

    /**
     * Only answer rows with CatId equal to question.Id and AssessorId equal to question.assessorId
     * change. Documentation, AppId, QCatId and QSubCatId keep their stored values. The result is
     * the number of rows changed, so 0 means no answer row exists yet for that pair.
     */
    public int updateAnswerChecklistOne(Question question) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("DoYesNo", question.d_yesNo);

        values.put("ImYesNo", question.i_yesNo);
        values.put("Implementation", question.majorMinor);
        values.put("Remarks", question.remark);
        values.put("Lat", question.lat);
        values.put("Long", question.lng);
        values.put("InsertDate", question.insertDate);

        // updating row
        return db.update("AnswerTableOne", values, "CatId = ?  AND AssessorId = ?",
                new String[]{String.valueOf(question.Id), question.assessorId});
    }

    public void deleteEvidence(Question question) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only CatId filters this delete, so evidence for that CatId is removed under every
        // assessor and every app.
        db.delete("EvidenceTableOne", "CatId = ? ",
                new String[]{String.valueOf(question.Id)});
    }

    public void deleteEvidenceByAssessor(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EvidenceTableOne", "AssessorId = ? ",
                new String[]{String.valueOf(assessorId)});
    }

    public boolean isExistsEvidence(Question question) {

        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            // String.valueOf turns a null evidence or assessorId into the text "null", so the
            // lookup then matches only rows that store that text.
            c = db.rawQuery("SELECT  *  FROM EvidenceTableOne WHERE AssessorId = ? AND Evidence = ?;",
                    new String[]{String.valueOf(question.assessorId), String.valueOf(question.evidence)});
            if (c != null && c.getCount() > 0) {
                return true;
            }
            c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    public boolean addEvidenceChecklistOne(Question question) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("AppId", question.appId);
        values.put("AssessorId", question.assessorId);
        values.put("CatId", question.Id);
        values.put("QCatId", question.qCatId);
        values.put("QSubCatId", question.qSubCatId);
        values.put("DoYesNo", question.d_yesNo);
        values.put("ImYesNo", question.i_yesNo);
        values.put("Remarks", question.remark);
        values.put("Lat", question.lat);
        values.put("Long", question.lng);
        values.put("InsertDate", question.insertDate);
        values.put("Evidence", question.evidence);
        // An insert result of -1 means no evidence row was written, and the method returns false.
        long todo_id = db.insert("EvidenceTableOne", null, values);
        boolean check = false;
        if (todo_id != -1) {
            check = true;
        } else {
            check = false;
        }

        return check;
    }

    /**
     * The where clause and the new values both take question.evidence. A row's Evidence text
     * therefore cannot be changed through this method, and a value not yet stored matches nothing
     * and returns 0.
     */
    public int updateEvidenceChecklistOne(Question question) {
        final SQLiteDatabase db = this.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put("AppId", question.appId);
        values.put("AssessorId", question.assessorId);
        values.put("CatId", question.Id);
        values.put("QCatId", question.qCatId);
        values.put("QSubCatId", question.qSubCatId);
        values.put("DoYesNo", question.d_yesNo);
        values.put("ImYesNo", question.i_yesNo);
        values.put("Remarks", question.remark);
        values.put("Lat", question.lat);
        values.put("Long", question.lng);
        values.put("InsertDate", question.insertDate);
        values.put("Evidence", question.evidence);

        // updating row
        return db.update("EvidenceTableOne", values, "Evidence = ?  AND AssessorId = ?",
                new String[]{question.evidence, question.assessorId});
    }

    public void deleteMultipleImages(Question question) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All three of AppId, AssessorId and CatId must match, so this removes fewer rows than
        // deleteEvidence.
        db.execSQL("delete from EvidenceTableOne where AppId=? and AssessorId=? and CatId=?",
                new Object[]{question.appId, question.assessorId, question.Id});
    }

    public void deleteMultipleEvidence(int assessorId, int catId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The int arguments are written into the statement text, e.g. assessorId 7 and catId 12
        // give "AssessorId=7 and CatId=12".
        db.execSQL("delete from EvidenceTableOne where AssessorId=" + assessorId + " and CatId=" + catId);
    }

    public ArrayList<Question> getAllEvidenceChecklistOne(int assessorId) {
        final ArrayList<Question> getAllEvidenceChecklistOneArrayList = new ArrayList<>();
        final String query = " Select * From EvidenceTableOne Where AssessorId = " + assessorId;
        final SQLiteDatabase db = this.getWritableDatabase();
        final Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                final Question question = new Question();
                question.mainId = (cursor.getInt(cursor.getColumnIndex("MainId")));
                question.appId = (cursor.getString(cursor.getColumnIndex("AppId")));
                question.assessorId = (cursor.getString(cursor.getColumnIndex("AssessorId")));
                question.Id = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("CatId"))));
                question.qCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QCatId"))));
                question.qSubCatId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("QSubCatId"))));
                question.d_yesNo = (cursor.getString(cursor.getColumnIndex("DoYesNo")));
                question.assessmentId = (cursor.getString(cursor.getColumnIndex("Documentation")));
                question.i_yesNo = (cursor.getString(cursor.getColumnIndex("ImYesNo")));
                question.majorMinor = (cursor.getString(cursor.getColumnIndex("Implementation")));
                question.remark = (cursor.getString(cursor.getColumnIndex("Remarks")));
                question.evidence = (cursor.getString(cursor.getColumnIndex("Evidence")));
                question.lat = (cursor.getString(cursor.getColumnIndex("Lat")));
                question.lng = (cursor.getString(cursor.getColumnIndex("Long")));
                question.insertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));
                getAllEvidenceChecklistOneArrayList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return getAllEvidenceChecklistOneArrayList;
    }

    /**
     * This uses the same filter as deleteEvidenceByAssessor.
     */
    public void deleteEvidenceOne(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EvidenceTableOne", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    public boolean addNAf1(NAF1AModel nafa) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("SN", nafa.sno);
        values.put("AppId", nafa.appId);
        values.put("AssessorId", nafa.assessorId);
        values.put("OrgId", nafa.orgId);
        values.put("AssessmentId", nafa.assessmentId);
        values.put("NAF1Date", nafa.dateTime);
        values.put("Meeting", nafa.typeOfAssessment);
        values.put("LabPersonal", nafa.assessorsOrLabPersonnelPresent);
        values.put("Designation", nafa.capacityOrDesignation);
        values.put("AllottedAssessorId", nafa.allottedAssessorId);
        // An insert result of -1 means no NAF1 row was written, and the method returns false.
        final long todo_id = db.insert("NafOneATable", null, values);
        boolean check;
        if (todo_id != -1) {
            check = true;
        } else {
            check = false;
        }
        return check;

    }

    /**
     * A row goes only when both NAF1Id and AssessorId match.
     */
    public void deleteNAF1(Integer naf1id, Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("NafOneATable", "NAF1Id = ?  AND AssessorId = ? ",
                new String[]{String.valueOf(naf1id), String.valueOf(assessorId)});
    }

    public void deleteNAF1ByAssessor(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("NafOneATable", "AssessorId = ? ",
                new String[]{String.valueOf(assessorId)});
    }

    public ArrayList<NAF1AModel> getAllNAf1(Integer assessorId) {
        final ArrayList<NAF1AModel> nafA1ArrayList = new ArrayList<>();
        final String query = " Select * From NafOneATable Where AssessorId = " + assessorId;
        final SQLiteDatabase db = this.getWritableDatabase();
        final Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                final NAF1AModel nafa1 = new NAF1AModel();
                // Every id column here is parsed from text, so a NULL or non-numeric value throws
                // NumberFormatException.
                nafa1.naf1Id = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("NAF1Id"))));
                nafa1.sno = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("SN"))));
                nafa1.appId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId"))));
                nafa1.assessorId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId"))));
                nafa1.orgId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId"))));
                nafa1.assessmentId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessmentId"))));
                nafa1.dateTime = (cursor.getString(cursor.getColumnIndex("NAF1Date")));
                nafa1.typeOfAssessment = (cursor.getString(cursor.getColumnIndex("Meeting")));
                nafa1.assessorsOrLabPersonnelPresent = (cursor.getString(cursor.getColumnIndex("LabPersonal")));
                nafa1.capacityOrDesignation = (cursor.getString(cursor.getColumnIndex("Designation")));
                // AllottedAssessorId is read with getInt rather than parsed from text.
                nafa1.allottedAssessorId = (cursor.getInt(cursor.getColumnIndex("AllottedAssessorId")));

                nafA1ArrayList.add(nafa1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return nafA1ArrayList;
    }

    public boolean isExistNAF1A(NAF1AModel nafa) {

        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            // The check is keyed on AllottedAssessorId and Meeting, which holds typeOfAssessment.
            // AssessorId takes no part in it.
            c = db.rawQuery("SELECT  *  FROM NafOneATable WHERE AllottedAssessorId = " + nafa.allottedAssessorId + " and Meeting = ?;",
                    new String[]{String.valueOf(nafa.typeOfAssessment)});
            if (c != null && c.getCount() > 0) {
                return true;
            }
            c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

}
