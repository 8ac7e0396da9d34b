package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.NAF3AModel;

import java.util.ArrayList;

/**
 * Local SQLite store for the NAF 3A rows, uploaded-file records and 151 lab details, each keyed by
 * assessor. None of these methods close the database. The helper keeps the opened connection for
 * reuse across calls.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Loads every NafThreeATable row for one assessor, in the order SQLite returns them. A null
     * assessorId makes the condition "AssessorId = null", which matches no row, so an empty list
     * comes back.
     */
    public ArrayList<NAF3AModel> getAllNAf3A(Integer assessorId) {
        ArrayList<NAF3AModel> list = new ArrayList<>();
        String selectQuery = " Select * From NafThreeATable Where AssessorId = " + assessorId + "";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty result, so the list stays empty rather than null.
        if (cursor.moveToFirst()) {
            do {

                NAF3AModel modIs = new NAF3AModel();
                String str = cursor.getString(cursor.getColumnIndex("Naf3AId"));
                // Integer.parseInt throws NumberFormatException when the column is NULL or holds
                // non-numeric text. The exception leaves this method, and no partial list is
                // returned. ScopeId is read with getInt instead and is not parsed.
                modIs.naf3AId = Integer.parseInt(str);
                modIs.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                modIs.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                modIs.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                modIs.assessmentId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessmentId")));
                modIs.scopeId = cursor.getInt(cursor.getColumnIndex("ScopeId"));
                modIs.sampleId = cursor.getString(cursor.getColumnIndex("SampleId"));
                modIs.earlierTestdate = cursor.getString(cursor.getColumnIndex("EarlierTestdate"));
                modIs.earlierTestedBy = cursor.getString(cursor.getColumnIndex("EarlierTestedBy"));
                modIs.earlierReportedResults = cursor.getString(cursor.getColumnIndex("EarlierReportedResults"));
                modIs.resultOfTestWitnessed1 = cursor.getString(cursor.getColumnIndex("ResultOfTestWitnessed1"));
                modIs.resultOfTestWitnessedSamePerson = cursor.getString(cursor.getColumnIndex("ResultOfTestWitnessedSamePerson"));
                modIs.testConductedByDifferentPerson = cursor.getString(cursor.getColumnIndex("TestConductedByDifferentPerson"));
                modIs.refernceMaterial = cursor.getString(cursor.getColumnIndex("RefernceMaterial"));
                modIs.specifiedValue = cursor.getString(cursor.getColumnIndex("SpecifiedValue"));
                modIs.resultOfTestWitnessed2 = cursor.getString(cursor.getColumnIndex("ResultOfTestWitnessed2"));
                modIs.deviationObserved = cursor.getString(cursor.getColumnIndex("DeviationObserved"));
                modIs.conclusion = cursor.getString(cursor.getColumnIndex("Conclusion"));
                modIs.observation = cursor.getString(cursor.getColumnIndex("Observation"));
                modIs.file = cursor.getString(cursor.getColumnIndex("UploadFile"));
                list.add(modIs);


            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }


    public ArrayList<NAF3AModel> getSingleNAf3A(Integer assessorId, Integer scopeId) {
        ArrayList<NAF3AModel> list = new ArrayList<>();
        // Returns every row matching both the assessor and the scope, so the list can hold zero,
        // one or many entries.
        String selectQuery = " Select * From NafThreeATable Where AssessorId = " + assessorId + " AND ScopeId = " + scopeId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                NAF3AModel modIs = new NAF3AModel();
                String str = cursor.getString(cursor.getColumnIndex("Naf3AId"));
                modIs.naf3AId = Integer.parseInt(str);
                modIs.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                modIs.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                modIs.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                modIs.assessmentId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessmentId")));
                modIs.scopeId = cursor.getInt(cursor.getColumnIndex("ScopeId"));
                modIs.sampleId = cursor.getString(cursor.getColumnIndex("SampleId"));
                modIs.earlierTestdate = cursor.getString(cursor.getColumnIndex("EarlierTestdate"));
                modIs.earlierTestedBy = cursor.getString(cursor.getColumnIndex("EarlierTestedBy"));
                modIs.earlierReportedResults = cursor.getString(cursor.getColumnIndex("EarlierReportedResults"));
                modIs.resultOfTestWitnessed1 = cursor.getString(cursor.getColumnIndex("ResultOfTestWitnessed1"));
                modIs.resultOfTestWitnessedSamePerson = cursor.getString(cursor.getColumnIndex("ResultOfTestWitnessedSamePerson"));
                modIs.testConductedByDifferentPerson = cursor.getString(cursor.getColumnIndex("TestConductedByDifferentPerson"));
                modIs.refernceMaterial = cursor.getString(cursor.getColumnIndex("RefernceMaterial"));
                modIs.specifiedValue = cursor.getString(cursor.getColumnIndex("SpecifiedValue"));
                modIs.resultOfTestWitnessed2 = cursor.getString(cursor.getColumnIndex("ResultOfTestWitnessed2"));
                modIs.deviationObserved = cursor.getString(cursor.getColumnIndex("DeviationObserved"));
                modIs.conclusion = cursor.getString(cursor.getColumnIndex("Conclusion"));
                modIs.observation = cursor.getString(cursor.getColumnIndex("Observation"));
                modIs.file = cursor.getString(cursor.getColumnIndex("UploadFile"));
                list.add(modIs);


            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }


    public boolean isExistNAF3A(NAF3AModel naf3AModel) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Matches on Naf3AId alone. A row with the same id under another assessor still counts as
        // existing, unlike deleteNaf3A, which also requires AssessorId.
        Cursor cursor = db.query("NafThreeATable", new String[]{"Naf3AId"},
                "Naf3AId=?",
                new String[]{String.valueOf(naf3AModel.naf3AId)}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }


    public void deleteNaf3A(Integer id, Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Both id and assessor must match, so one assessor's call cannot remove another assessor's
        // row with the same Naf3AId. A null argument is bound as the text "null".
        db.delete("NafThreeATable", "Naf3AId = ? AND AssessorId = ?", new String[]{String.valueOf(id), String.valueOf(assessorId)});
    }


    public void deleteNaf3aByAssessor(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears all of this assessor's 3A rows in one statement. Rows of other assessors are
        // untouched.
        db.delete("NafThreeATable", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }

    /**
     * Inserts a new row without checking for an existing one. Callers that want one row per key
     * call isUploadFileExist first or use updateSingleFile. SQLiteDatabase.insert returns -1 on
     * failure, which becomes false here.
     */
    public boolean addFileNew(FileModelNew fmn) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("AppId", fmn.appId);
        values.put("AssessorId", fmn.assessorId);
        values.put("AssessmentId", fmn.assessmentId);
        values.put("DocId", fmn.docId);
        values.put("SourceId", fmn.sourceId);
        values.put("FileName", fmn.fileName);
        values.put("FilePath", fmn.filePath);
        long inst = db.insert("FileUploadATable", null, values);
        if (inst != -1) {
            return true;
        }
        return false;
    }

    /**
     * True when at least one row matches all five of AppId, AssessorId, AssessmentId, DocId and
     * SourceId. Any one field differing makes it a separate upload.
     */
    public boolean isUploadFileExist(FileModelNew fmn) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String countQuery = "SELECT  *  FROM FileUploadATable WHERE AppId = " + fmn.appId + " AND "
                + "AssessorId = " + fmn.assessorId + " AND AssessmentId = " + fmn.assessmentId + " AND DocId"
                + " = " + fmn.docId + " AND SourceId = " + fmn.sourceId + ";";
        try {
            cursor = db.rawQuery(countQuery, null);

            // getCount runs the query to the end, so it reports the full number of matching rows.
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

    public void deleteFile(FileModelNew fmn) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every upload row with this five-field key, not one file. deleteFileNew removes a
        // single row by FileId.
        db.delete("FileUploadATable", "AppId = ? AND AssessorId = ? AND AssessmentId = ? AND DocId = ? AND SourceId = ?", new String[]{String.valueOf(fmn.appId), String.valueOf(fmn.assessorId),
                String.valueOf(fmn.assessmentId), String.valueOf(fmn.docId), String.valueOf(fmn.sourceId)});
    }

    /**
     * Looks up the upload with exactly this five-field key.
     */
    public FileModelNew getSingleFile(Integer appId, Integer assessorId, Integer assessmentId, Integer docId, Integer sourceId) {
        FileModelNew fmn = new FileModelNew();
        String selectQuery = " Select * From FileUploadATable Where AppId = " + appId + " AND " +
                "AssessorId = " + assessorId + " AND AssessmentId = " + assessmentId + " AND DocId = " + docId + " AND " +
                "SourceId = " + sourceId + "";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            // Every matching row is written into the same object, so when several rows share the
            // five-field key the last row read wins. When none match, a new FileModelNew with
            // default field values is returned, never null.
            do {
                fmn.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                fmn.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                fmn.assessmentId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessmentId")));
                fmn.docId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("DocId")));
                fmn.sourceId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SourceId")));
                // fileName is read from the existOrNot column, while FilePath comes from its own
                // column.
                fmn.fileName = cursor.getString(cursor.getColumnIndex("existOrNot"));

                fmn.filePath = cursor.getString(cursor.getColumnIndex("FilePath"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return fmn;
    }

    /**
     * Lists every upload sharing the five-field key. Unlike getSingleFile, it keeps each row and
     * includes FileId.
     */
    public ArrayList<FileModelNew> getAllFileNew(int appId, int assessorId, int assessmentId, int docId, int sourceId) {
        ArrayList<FileModelNew> fmn = new ArrayList<>();
        String selectQuery = " Select * From FileUploadATable Where AppId = " + appId + " AND " +
                "AssessorId = " + assessorId + " AND AssessmentId = " + assessmentId + " AND DocId = " + docId + " AND " +
                "SourceId = " + sourceId + "";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                FileModelNew file = new FileModelNew();
                // FileId is parsed from text here but read with getInt in the assessor-only
                // overload. Both give the same number for an integer column.
                file.fileId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("FileId")));
                file.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                file.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                file.assessmentId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessmentId")));
                file.docId = cursor.getInt(cursor.getColumnIndex("DocId"));
                file.sourceId = cursor.getInt(cursor.getColumnIndex("SourceId"));
                file.fileName = cursor.getString(cursor.getColumnIndex("FileName"));
                file.filePath = cursor.getString(cursor.getColumnIndex("FilePath"));
                fmn.add(file);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return fmn;
    }


    /**
     * Lists all of one assessor's uploads across applications, assessments and documents.
     */
    public ArrayList<FileModelNew> getAllFileNew(int assessorId) {
        ArrayList<FileModelNew> list = new ArrayList<>();
        String selectQuery = " Select * From FileUploadATable Where AssessorId = " + assessorId;


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                FileModelNew file = new FileModelNew();
                file.fileId = cursor.getInt(cursor.getColumnIndex("FileId"));
                file.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                file.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                file.assessmentId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessmentId")));
                file.docId = cursor.getInt(cursor.getColumnIndex("DocId"));
                file.sourceId = cursor.getInt(cursor.getColumnIndex("SourceId"));
                file.fileName = cursor.getString(cursor.getColumnIndex("FileName"));
                file.filePath = cursor.getString(cursor.getColumnIndex("FilePath"));
                list.add(file);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Removes one upload by its FileId, and only when it belongs to the given assessor.
     */
    public void deleteFileNew(Integer id, Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("FileUploadATable", "FileId = ? AND AssessorId = ?", new String[]{String.valueOf(id), String.valueOf(assessorId)});
    }

    public void deleteFileNewByAssessor(Integer assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes all of the assessor's upload rows, whatever their document or source.
        db.delete("FileUploadATable", "AssessorId = ?", new String[]{String.valueOf(assessorId)});
    }

    public void deleteFileNewByAssessorAndDocId(Integer assessorId, Integer docId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the assessor's uploads for one document across all applications, assessments and
        // sources.
        db.delete("FileUploadATable", "AssessorId = ? AND DocId = ?", new String[]{String.valueOf(assessorId), String.valueOf(docId)});
    }

    public int updateSingleFile(FileModelNew fmn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("AppId", fmn.appId);
        values.put("AssessorId", fmn.assessorId);
        values.put("AssessmentId", fmn.assessmentId);
        values.put("DocId", fmn.docId);
        values.put("SourceId", fmn.sourceId);
        values.put("FileName", fmn.fileName);
        values.put("FilePath", fmn.filePath);

        // The WHERE arguments come from the same fields that are written, so the five key columns
        // keep their values and only FileName and FilePath change in effect. Every row sharing
        // that key is updated, and the return value is the number of rows changed, 0 when no row
        // matches.
        return db.update("FileUploadATable", values, "AppId = ? AND AssessorId = ? AND AssessmentId = ? AND " +
                        "DocId = ?"
                        + " AND SourceId = ?",
                new String[]{String.valueOf(fmn.appId), String.valueOf(fmn.assessorId),
                        String.valueOf(fmn.assessmentId), String.valueOf(fmn.docId), String.valueOf(fmn.sourceId)});
    }

    /**
     * Checks for any LabDetails151 row for this assessor and application. The other columns are
     * not compared.
     */
    public boolean is151Exists(int assessorId, int appId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String countQuery = "SELECT  *  FROM LabDetails151 WHERE AssessorId = " + assessorId + " and "
                + "AppId = " + appId + ";";
        try {
            cursor = db.rawQuery(countQuery, null);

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

    /**
     * Inserts without checking is151Exists, so calling it twice for the same assessor and
     * application stores two rows. Returns the new row id, or -1 when SQLite rejects the insert.
     */
    public long add151LabDetails(LabDetails151Model labDetails151Model) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("LabId", labDetails151Model.labId);
        values.put("LabType", labDetails151Model.labType);
        values.put("AppId", labDetails151Model.appId);
        values.put("OrgId", labDetails151Model.orgId);
        values.put("AssessorId", labDetails151Model.assessorId);
        values.put("AssessmentId", labDetails151Model.assessmentId);
        values.put("CabName", labDetails151Model.cabName);
        values.put("CabType", labDetails151Model.cabType);
        values.put("GSTIN", labDetails151Model.gstin);
        values.put("CountryId", labDetails151Model.countryId);
        values.put("Country", labDetails151Model.country);
        values.put("StateId", labDetails151Model.stateId);
        values.put("State", labDetails151Model.state);
        values.put("Zone", labDetails151Model.zone);
        values.put("CityId", labDetails151Model.cityId);
        values.put("City", labDetails151Model.city);
        values.put("primaryAddress", labDetails151Model.primaryAddress);
        values.put("primaryDistrict", labDetails151Model.primaryDistrict);
        values.put("primaryPincode", labDetails151Model.primaryPincode);
        values.put("primaryMobile", labDetails151Model.primaryMobile);
        values.put("primaryLandline", labDetails151Model.primaryLandline);
        values.put("primaryFax", labDetails151Model.primaryFax);
        values.put("primaryEmail", labDetails151Model.primaryEmail);
        values.put("NablSpoc", labDetails151Model.nablSpoc);
        values.put("SpocDesign", labDetails151Model.spocDesign);
        values.put("SpocContact", labDetails151Model.spocContact);
        values.put("SpocLandline", labDetails151Model.spocLandline);
        values.put("SpocFax", labDetails151Model.spocFax);
        values.put("SpocEmail", labDetails151Model.spocEmail);
        values.put("PermanetFacility", labDetails151Model.permanentFacility);
        values.put("SiteFacility", labDetails151Model.siteFacility);
        values.put("MobileFacility", labDetails151Model.mobileFacility);
        values.put("IsParentOrgApplicable", labDetails151Model.isParentOrgApplicable);
        values.put("ParentOrgName", labDetails151Model.parentOrgName);
        values.put("ParentOrgContactNo", labDetails151Model.parentOrgContactNo);
        values.put("ParentOrgLandline", labDetails151Model.parentOrgLandline);
        values.put("ParentOrgFaxNo", labDetails151Model.parentOrgFaxNo);
        values.put("ParentOrgEmail", labDetails151Model.parentOrgEmailId);
        values.put("DateOfLastAudit", labDetails151Model.dateOfLastAudit);
        values.put("DateOfLastAuditEnd", labDetails151Model.dateOfLastAuditEnd);
        values.put("CoveringAllActivities", labDetails151Model.coveringAllActivities);
        values.put("DateOfLastMgmtReview", labDetails151Model.dateOfLastMgmtReview);
        values.put("DateOfLastMgmtReviewEnd", labDetails151Model.dateOfLastMgmtReviewEnd);
        values.put("LegalIdentityType", labDetails151Model.legalIdentityType);
        values.put("LiRegistrationNo", labDetails151Model.liRegistrationNo);
        values.put("LiNameOfAuthority", labDetails151Model.liNameOfAuthority);
        values.put("LiCertificateFileName", labDetails151Model.liCertificateFileName);
        values.put("LiDateOfLastMgmtReview", labDetails151Model.liDateOfLastMgmtReview);
        values.put("LiTypeOfLabByService", labDetails151Model.liTypeOfLABbyService);
        values.put("LiOtherAccreditations1", labDetails151Model.liOtherAccreditations1);
        values.put("LiOtherAccreditations2", labDetails151Model.liOtherAccreditations2);
        values.put("LiOtherAccreditations3", labDetails151Model.liOtherAccreditations3);
        values.put("LiOtherAccreditations4", labDetails151Model.liOtherAccreditations4);
        values.put("NameAndAddressOnCertificate", labDetails151Model.nameAndAddressOnCertificate);
        // Audit columns are copied from the model as given. No timestamp or user id is filled in
        // here.
        values.put("InsertDate", labDetails151Model.insertDate);
        values.put("CreatedById", labDetails151Model.createdById);
        values.put("UpdateDate", labDetails151Model.updateDate);
        values.put("UpdatedById", labDetails151Model.updatedById);
        values.put("ClientIp", labDetails151Model.clientIP);
        values.put("Status", labDetails151Model.status);
        values.put("OrgLabChart", labDetails151Model.orgLabChart);
        values.put("OrgParentChart", labDetails151Model.orgParentChart);
        values.put("QmsFile", labDetails151Model.qmsFile);
        values.put("DeclarationCheck", labDetails151Model.declarationCheck);
        values.put("DeclarationNameOrg", labDetails151Model.declarationNameOrg);
        values.put("TermCheck", labDetails151Model.termCheck);
        values.put("DeclarationAdverseDetails", labDetails151Model.declarationAdverseDetails);
        values.put("CompaniesActFile", labDetails151Model.companiesActFile);
        values.put("ProprietorshipFile", labDetails151Model.proprietorshipFile);
        values.put("GovtOrgFile", labDetails151Model.govtOrgFile);
        values.put("PartnershipFile", labDetails151Model.partnershipFile);
        values.put("SocietiesFile", labDetails151Model.societiesFile);
        values.put("OtherFile", labDetails151Model.otherFile);
        values.put("DifferentLoc", labDetails151Model.differentLoc);
        values.put("OtherFileUpload", labDetails151Model.otherFileUpload);
        values.put("LocAccreditation", labDetails151Model.locAccreditation);
        values.put("SezRegion", labDetails151Model.sezRegion);
        values.put("SezFile", labDetails151Model.sezfile);
        values.put("ConsultancyProvided", labDetails151Model.consultancyProvided);
        values.put("ConsultancyName", labDetails151Model.consultancyName);
        values.put("AdverseAction", labDetails151Model.adverseAction);
        values.put("AdverseType", labDetails151Model.adverseType);
        values.put("AdverseStatus", labDetails151Model.adverseStatus);
        values.put("IAccept", labDetails151Model.iAccept);
        values.put("LabAssessorObservation", labDetails151Model.labAssessorObservation);
        values.put("LabAssessorRemark", labDetails151Model.labAssessorRemark);
        values.put("ContactAssessorObservation", labDetails151Model.contactAssessorObservation);
        values.put("ContactAssessorRemark", labDetails151Model.contactAssessorRemark);
        values.put("CategoryAssessorObservation", labDetails151Model.categoryAssessorObservation);
        values.put("CategoryAssessorRemark", labDetails151Model.categoryAssessorRemark);
        values.put("ParentAssessorObservation", labDetails151Model.parentAssessorObservation);
        values.put("ParentAssessorRemark", labDetails151Model.parentAssessorRemark);
        values.put("LegalAssessorObservation", labDetails151Model.legalAssessorObservation);
        values.put("LegalAssessorRemark", labDetails151Model.legalAssessorRemark);
        values.put("AuditAssessorObservation", labDetails151Model.auditAssessorObservation);
        values.put("AuditAssessorRemark", labDetails151Model.auditAssessorRemark);
        values.put("OrgAssessorObservation", labDetails151Model.orgAssessorObservation);
        values.put("OrgAssessorRemark", labDetails151Model.orgAssessorRemark);


        // The long from insert is returned unchanged, so callers must test for -1 themselves.
        long countAddLabDetail = db.insert("LabDetails151", null, values);
        return countAddLabDetail;
    }


}
