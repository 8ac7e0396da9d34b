package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.entity.RMPWitness3AModel;
import com.altenor.nabl.entity.RMPWitness3Model;

import java.util.ArrayList;

/**
 * Holds the queries for the RMP witness tables and the PTP lab detail table; every row shown here
 * is scoped by AssessorId, and each query, update and delete filters on it.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    //RMP Witness three
    public ArrayList<RMPWitness3Model> getAllRMPWitnessThree(Integer user_id) {
        ArrayList<RMPWitness3Model> rmpWitness3ModelList = new ArrayList<>();
        // A null user_id is written into the text as null, and AssessorId = null matches no row in
        // SQL, so the result is then an empty list rather than an error.
        String selectQuery = " Select * From RMP_Witness_three Where AssessorId = " + user_id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // With no matching rows moveToFirst is false and an empty list is returned, never null.
        // The do-while reads the first row before moving, so no row is skipped.
        if (c.moveToFirst()) {
            do {
                RMPWitness3Model rmpWitness3Model = new RMPWitness3Model();
                // getString returns null for a NULL column, and Integer.parseInt then throws
                // NumberFormatException, so Id, AppId, AssessorId, OrgId, ScopeId and AssessmentId
                // must all hold whole numbers in every row for this assessor.
                rmpWitness3Model.rId = Integer.parseInt(c.getString(c.getColumnIndex("Id")));
                rmpWitness3Model.appId = Integer.parseInt(c.getString(c.getColumnIndex("AppId")));
                rmpWitness3Model.assessorId = Integer.parseInt(c.getString(c.getColumnIndex("AssessorId")));
                rmpWitness3Model.orgId = Integer.parseInt(c.getString(c.getColumnIndex("OrgId")));
                rmpWitness3Model.scopeId = Integer.parseInt(c.getString(c.getColumnIndex("ScopeId")));
                rmpWitness3Model.assessmentId = Integer.parseInt(c.getString(c.getColumnIndex("AssessmentId")));
                rmpWitness3Model.verifiedScope = c.getString(c.getColumnIndex("RMP_VerifiedScope"));
                rmpWitness3Model.satisfactory = c.getString(c.getColumnIndex("RMP_Satisfactory"));
                rmpWitness3Model.remark = c.getString(c.getColumnIndex("RMP_Remark"));
                rmpWitness3ModelList.add(rmpWitness3Model);
            }
            while (c.moveToNext());
        }
        c.close();
        return rmpWitness3ModelList;
    }

    public int updateRMPWitnessThree(RMPWitness3Model rmpWitness3Model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", rmpWitness3Model.appId);
        values.put("AssessorId", rmpWitness3Model.assessorId);
        values.put("OrgId", rmpWitness3Model.orgId);
        values.put("AssessmentId", rmpWitness3Model.assessmentId);
        values.put("ScopeId", rmpWitness3Model.scopeId);
        values.put("RMP_VerifiedScope", rmpWitness3Model.verifiedScope);
        values.put("RMP_Satisfactory", rmpWitness3Model.satisfactory);
        values.put("RMP_Remark", rmpWitness3Model.remark);
        // AssessorId and ScopeId are written with the same values they are matched on, so this
        // update can never move a row to another assessor or scope. It returns the count of rows
        // changed, and 0 means no row had that Id, assessor and scope.
        return db.update("RMP_Witness_three", values, "Id = ?  AND AssessorId = ?  AND ScopeId = ?",
                new String[]{String.valueOf(rmpWitness3Model.rId),
                String.valueOf(rmpWitness3Model.assessorId)
                , String.valueOf(rmpWitness3Model.scopeId)});
    }

    /**
     * Returns true when a row matches all three of AssessorId, ScopeId and Id. The cursor is
     * closed in the finally block on both the true and false paths.
     */
    public boolean isExistRMPWitnessThreeSourceId(RMPWitness3Model rmpWitness3Model) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  *  FROM RMP_Witness_three WHERE AssessorId = " + rmpWitness3Model.assessorId
                    + " and ScopeId = " + rmpWitness3Model.scopeId + " and Id = " + rmpWitness3Model.rId + ";", null);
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
     * Unlike isExistRMPWitnessThreeSourceId, this ignores ScopeId, so a row with the same Id and
     * assessor in any scope counts as existing. It matches what the two-argument
     * deleteRMPWitnessThree removes.
     */
    public boolean isExistRMPWitnessThree(RMPWitness3Model rmpWitness3Model) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  *  FROM RMP_Witness_three WHERE AssessorId = "
                    + rmpWitness3Model.assessorId + " and Id = " + rmpWitness3Model.rId + ";", null);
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
     * Removes only the row in the given scope; a row with the same Id and assessor in another
     * scope stays.
     */
    public void deleteRMPWitnessThree(Integer id, Integer assessor_id, Integer scope_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("RMP_Witness_three", "Id = ? AND AssessorId = ? AND ScopeId = ?", new String[]{String.valueOf(id),
                String.valueOf(assessor_id), String.valueOf(scope_id)});
    }

    /**
     * Removes rows with this Id and assessor in every scope.
     */
    public void deleteRMPWitnessThree(Integer id, Integer assessor_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("RMP_Witness_three", "Id = ? AND AssessorId = ?", new String[]{String.valueOf(id),
                String.valueOf(assessor_id)});
    }

    /**
     * Clears every RMP_Witness_three row of one assessor, whatever its Id or scope.
     */
    public void deleteRMPWitnessThreeByAssessor(Integer assessor_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("RMP_Witness_three", "AssessorId = ?", new String[]{String.valueOf(assessor_id)});
    }
    //RMP Witness 3A

    public boolean addRMPWitnessThreeA(RMPWitness3AModel rmpWitness3AModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", rmpWitness3AModel.appId);
        values.put("AssessorId", rmpWitness3AModel.assessorId);
        values.put("OrgId", rmpWitness3AModel.orgId);
        values.put("AssessmentId", rmpWitness3AModel.assessmentId);
        values.put("ScopeId", rmpWitness3AModel.scopeId);
        values.put("RMP_productMaterialTest", rmpWitness3AModel.productMaterialTest);
        values.put("RMP_testcaliMeasurementWitness", rmpWitness3AModel.testcaliMeasurementWitness);
        values.put("RMP_methodSpecificationUsed", rmpWitness3AModel.methodSpecificationUsed);
        values.put("RMP_rangeLimitDetection", rmpWitness3AModel.rangeLimitDetection);
        values.put("RMP_accuracyMeasurementUncertain", rmpWitness3AModel.accuracyMeasurementUncertain);
        values.put("RMP_sampleId", rmpWitness3AModel.sampleId);
        values.put("RMP_referenceValueEarlierResult", rmpWitness3AModel.referenceValueEarlierResult);
        values.put("RMP_resultOfWitness", rmpWitness3AModel.resultOfWitness);
        values.put("RMP_deviationsObserved", rmpWitness3AModel.deviationsObserved);
        values.put("RMP_conclusionTechnical", rmpWitness3AModel.conclusionTechnical);
        // RMP_Id is not put into the values, so the key of the new row is left to the table.
        // insert returns -1 when the row could not be stored, which is the only case that gives
        // false.
        long rid = db.insert("RMP_Witness_three_A", null, values);
        return rid != -1;
    }

    /**
     * Despite the name this returns a list: every row for the assessor and scope, which may be
     * empty or hold several rows.
     */
    public ArrayList<RMPWitness3AModel> getSingleRMPWitnessThreeA(Integer user_id, Integer scope_id) {
        ArrayList<RMPWitness3AModel> rmpWitness3AModelList = new ArrayList<>();
        String selectQuery = " Select * From RMP_Witness_three_A Where AssessorId = " + user_id + " AND ScopeId = " + scope_id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                RMPWitness3AModel rmpWitness3AModel = new RMPWitness3AModel();
                // Rows of RMP_Witness_three_A are keyed by RMP_Id, not Id as in RMP_Witness_three,
                // so every query, update and delete on this table must use RMP_Id.
                rmpWitness3AModel.rId = Integer.parseInt(c.getString(c.getColumnIndex("RMP_Id")));
                rmpWitness3AModel.appId = Integer.parseInt(c.getString(c.getColumnIndex("AppId")));
                rmpWitness3AModel.assessorId = Integer.parseInt(c.getString(c.getColumnIndex("AssessorId")));
                rmpWitness3AModel.orgId = Integer.parseInt(c.getString(c.getColumnIndex("OrgId")));
                rmpWitness3AModel.scopeId = Integer.parseInt(c.getString(c.getColumnIndex("ScopeId")));
                rmpWitness3AModel.assessmentId = Integer.parseInt(c.getString(c.getColumnIndex("AssessmentId")));
                rmpWitness3AModel.productMaterialTest = c.getString(c.getColumnIndex("RMP_productMaterialTest"));
                rmpWitness3AModel.testcaliMeasurementWitness = c.getString(c.getColumnIndex("RMP_testcaliMeasurementWitness"));
                rmpWitness3AModel.methodSpecificationUsed = c.getString(c.getColumnIndex("RMP_methodSpecificationUsed"));
                rmpWitness3AModel.rangeLimitDetection = c.getString(c.getColumnIndex("RMP_rangeLimitDetection"));
                rmpWitness3AModel.accuracyMeasurementUncertain = c.getString(c.getColumnIndex("RMP_accuracyMeasurementUncertain"));
                rmpWitness3AModel.sampleId = c.getString(c.getColumnIndex("RMP_sampleId"));
                rmpWitness3AModel.referenceValueEarlierResult = c.getString(c.getColumnIndex("RMP_referenceValueEarlierResult"));
                rmpWitness3AModel.resultOfWitness = c.getString(c.getColumnIndex("RMP_resultOfWitness"));
                rmpWitness3AModel.deviationsObserved = c.getString(c.getColumnIndex("RMP_deviationsObserved"));
                rmpWitness3AModel.conclusionTechnical = c.getString(c.getColumnIndex("RMP_conclusionTechnical"));
                rmpWitness3AModelList.add(rmpWitness3AModel);
            }
            while (c.moveToNext());
        }
        c.close();
        return rmpWitness3AModelList;
    }

    /**
     * Same mapping as getSingleRMPWitnessThreeA but without the scope filter, so rows from all
     * scopes of the assessor are returned.
     */
    public ArrayList<RMPWitness3AModel> getAllRMPWitnessThreeA(Integer user_id) {
        ArrayList<RMPWitness3AModel> rmpWitness3AModelList = new ArrayList<>();
        String selectQuery = " Select * From RMP_Witness_three_A Where AssessorId = " + user_id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                RMPWitness3AModel rmpWitness3AModel = new RMPWitness3AModel();
                rmpWitness3AModel.rId = Integer.parseInt(c.getString(c.getColumnIndex("RMP_Id")));
                rmpWitness3AModel.appId = Integer.parseInt(c.getString(c.getColumnIndex("AppId")));
                rmpWitness3AModel.assessorId = Integer.parseInt(c.getString(c.getColumnIndex("AssessorId")));
                rmpWitness3AModel.orgId = Integer.parseInt(c.getString(c.getColumnIndex("OrgId")));
                rmpWitness3AModel.scopeId = Integer.parseInt(c.getString(c.getColumnIndex("ScopeId")));
                rmpWitness3AModel.assessmentId = Integer.parseInt(c.getString(c.getColumnIndex("AssessmentId")));
                rmpWitness3AModel.productMaterialTest = c.getString(c.getColumnIndex("RMP_productMaterialTest"));
                rmpWitness3AModel.testcaliMeasurementWitness = c.getString(c.getColumnIndex("RMP_testcaliMeasurementWitness"));
                rmpWitness3AModel.methodSpecificationUsed = c.getString(c.getColumnIndex("RMP_methodSpecificationUsed"));
                rmpWitness3AModel.rangeLimitDetection = c.getString(c.getColumnIndex("RMP_rangeLimitDetection"));
                rmpWitness3AModel.accuracyMeasurementUncertain = c.getString(c.getColumnIndex("RMP_accuracyMeasurementUncertain"));
                rmpWitness3AModel.sampleId = c.getString(c.getColumnIndex("RMP_sampleId"));
                rmpWitness3AModel.referenceValueEarlierResult = c.getString(c.getColumnIndex("RMP_referenceValueEarlierResult"));
                rmpWitness3AModel.resultOfWitness = c.getString(c.getColumnIndex("RMP_resultOfWitness"));
                rmpWitness3AModel.deviationsObserved = c.getString(c.getColumnIndex("RMP_deviationsObserved"));
                rmpWitness3AModel.conclusionTechnical = c.getString(c.getColumnIndex("RMP_conclusionTechnical"));
                rmpWitness3AModelList.add(rmpWitness3AModel);
            }
            while (c.moveToNext());
        }
        c.close();
        return rmpWitness3AModelList;
    }

    public int updateRMPWitnessThreeA(RMPWitness3AModel rmpWitness3AModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", rmpWitness3AModel.appId);
        values.put("AssessorId", rmpWitness3AModel.assessorId);
        values.put("OrgId", rmpWitness3AModel.orgId);
        values.put("AssessmentId", rmpWitness3AModel.assessmentId);
        values.put("ScopeId", rmpWitness3AModel.scopeId);
        values.put("RMP_productMaterialTest", rmpWitness3AModel.productMaterialTest);
        values.put("RMP_testcaliMeasurementWitness", rmpWitness3AModel.testcaliMeasurementWitness);
        values.put("RMP_methodSpecificationUsed", rmpWitness3AModel.methodSpecificationUsed);
        values.put("RMP_rangeLimitDetection", rmpWitness3AModel.rangeLimitDetection);
        values.put("RMP_accuracyMeasurementUncertain", rmpWitness3AModel.accuracyMeasurementUncertain);
        values.put("RMP_sampleId", rmpWitness3AModel.sampleId);
        values.put("RMP_referenceValueEarlierResult", rmpWitness3AModel.referenceValueEarlierResult);
        values.put("RMP_resultOfWitness", rmpWitness3AModel.resultOfWitness);
        values.put("RMP_deviationsObserved", rmpWitness3AModel.deviationsObserved);
        values.put("RMP_conclusionTechnical", rmpWitness3AModel.conclusionTechnical);
        // Only RMP_Id and AssessorId are matched here, so unlike updateRMPWitnessThree this call
        // can move a row to another ScopeId. It returns the number of rows changed, 0 when no row
        // has that RMP_Id for that assessor.
        return db.update("RMP_Witness_three_A", values, "RMP_Id = ?  AND AssessorId = ?",
                new String[]{String.valueOf(rmpWitness3AModel.rId),
                String.valueOf(rmpWitness3AModel.assessorId)});
    }

    /**
     * Matches on AssessorId and RMP_Id only, in line with the keys used by updateRMPWitnessThreeA
     * and deleteRMPWitnessThreeA.
     */
    public boolean isExistRMPWitnessThreeA(RMPWitness3AModel rmpWitness3AModel) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  *  FROM RMP_Witness_three_A WHERE AssessorId = " + rmpWitness3AModel.assessorId + " and RMP_Id = " + rmpWitness3AModel.rId + ";", null);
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
     * Removes the row with this RMP_Id for the assessor, whatever its scope.
     */
    public void deleteRMPWitnessThreeA(Integer id, Integer assessor_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("RMP_Witness_three_A", "RMP_Id = ? AND AssessorId = ?", new String[]{String.valueOf(id),
                String.valueOf(assessor_id)});
    }

    /**
     * Clears every RMP_Witness_three_A row of one assessor.
     */
    public void deleteRMPWitnessThreeByAssessorA(Integer assessor_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("RMP_Witness_three_A", "AssessorId = ?", new String[]{String.valueOf(assessor_id)});
    }

    //PTP RELATED TABLES
    //Lab Details for PTP RMP Module
    public boolean isPTPExists(int assessorId, int appId) {
        // LabDetailsPTP rows are looked up by assessor and application together, so the same AppId
        // under another assessor is not found here.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  *  FROM LabDetailsPTP WHERE AssessorId = " + assessorId + " and AppId = " + appId + ";", null);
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
     * Returns the new row id, or -1 when insert fails. No existence check is made here, so
     * isPTPExists is the way to learn whether a row for this assessor and application is already
     * stored.
     */
    public long addPTPLabDetails(LabDetailPTPRMPModel labDetailModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Each key must match the LabDetailsPTP column name exactly as spelled, even where it
        // differs from the field, such as PermanetFacility, ParentOrgEmail from parentOrgEmailId,
        // or SCAssessorObservation from the subContractor fields. A null field is stored as SQL
        // NULL.
        values.put("LabId", labDetailModel.labId);
        values.put("LabType", labDetailModel.labType);
        values.put("AppId", labDetailModel.appId);
        values.put("OrgId", labDetailModel.orgId);
        values.put("AssessorId", labDetailModel.assessorId);
        values.put("AssessmentId", labDetailModel.assessmentId);
        values.put("CabName", labDetailModel.cabName);
        values.put("CabType", labDetailModel.cabType);
        values.put("GSTIN", labDetailModel.gstin);
        //address of facility
        values.put("CountryId", labDetailModel.countryId);
        values.put("Country", labDetailModel.country);
        values.put("StateId", labDetailModel.stateId);
        values.put("State", labDetailModel.state);
        values.put("Zone", labDetailModel.zone);
        values.put("CityId", labDetailModel.cityId);
        values.put("City", labDetailModel.city);
        //primary address
        values.put("primaryAddress", labDetailModel.primaryAddress);
        values.put("primaryDistrict", labDetailModel.primaryDistrict);
        values.put("primaryPincode", labDetailModel.primaryPincode);
        values.put("primaryMobile", labDetailModel.primaryMobile);
        values.put("primaryLandline", labDetailModel.primaryLandline);
        values.put("primaryFax", labDetailModel.primaryFax);
        values.put("primaryEmail", labDetailModel.primaryEmail);
        //nabl spoc details
        values.put("NablSpoc", labDetailModel.nablSpoc);
        values.put("SpocDesign", labDetailModel.spocDesign);
        values.put("SpocContact", labDetailModel.spocContact);
        values.put("SpocLandline", labDetailModel.spocLandline);
        values.put("SpocFax", labDetailModel.spocFax);
        values.put("SpocEmail", labDetailModel.spocEmail);
        //Type of facility
        values.put("PermanetFacility", labDetailModel.permanentFacility);
        values.put("SiteFacility", labDetailModel.siteFacility);
        values.put("MobileFacility", labDetailModel.mobileFacility);
        values.put("IsParentOrgApplicable", labDetailModel.isParentOrgApplicable);
        //parent organization information
        values.put("ParentOrgName", labDetailModel.parentOrgName);
        values.put("ParentOrgContactNo", labDetailModel.parentOrgContactNo);
        values.put("ParentOrgLandline", labDetailModel.parentOrgLandline);
        values.put("ParentOrgFaxNo", labDetailModel.parentOrgFaxNo);
        values.put("ParentOrgEmail", labDetailModel.parentOrgEmailId);
        //Nabl certificate detail
        values.put("DateOfLastAudit", labDetailModel.dateOfLastAudit);
        values.put("DateOfLastAuditEnd", labDetailModel.dateOfLastAuditEnd);
        values.put("CoveringAllActivities", labDetailModel.coveringAllActivities);
        values.put("DateOfLastMgmtReview", labDetailModel.dateOfLastMgmtReview);
        values.put("DateOfLastMgmtReviewEnd", labDetailModel.dateOfLastMgmtReviewEnd);
        //legal identity of lab
        values.put("LegalIdentityType", labDetailModel.legalIdentityType);
        values.put("LiRegistrationNo", labDetailModel.liRegistrationNo);
        values.put("LiNameOfAuthority", labDetailModel.liNameOfAuthority);
        values.put("LiCertificateFileName", labDetailModel.liCertificateFileName);
        values.put("LiDateOfLastMgmtReview", labDetailModel.liDateOfLastMgmtReview);
        values.put("LiTypeOfLabByService", labDetailModel.liTypeOfLABbyService);
        values.put("LiOtherAccreditations1", labDetailModel.liOtherAccreditations1);
        values.put("LiOtherAccreditations2", labDetailModel.liOtherAccreditations2);
        values.put("LiOtherAccreditations3", labDetailModel.liOtherAccreditations3);
        values.put("LiOtherAccreditations4", labDetailModel.liOtherAccreditations4);
        values.put("NameAndAddressOnCertificate", labDetailModel.nameAndAddressOnCertificate);
        values.put("InsertDate", labDetailModel.insertDate);
        values.put("CreatedById", labDetailModel.createdById);
        values.put("UpdateDate", labDetailModel.updateDate);
        values.put("UpdatedById", labDetailModel.updatedById);
        values.put("ClientIp", labDetailModel.clientIP);
        values.put("Status", labDetailModel.status);
        values.put("OrgLabChart", labDetailModel.orgLabChart);
        values.put("OrgParentChart", labDetailModel.orgParentChart);
        values.put("QmsFile", labDetailModel.qmsFile);
        values.put("DeclarationCheck", labDetailModel.declarationCheck);
        values.put("DeclarationNameOrg", labDetailModel.declarationNameOrg);
        values.put("TermCheck", labDetailModel.termCheck);
        values.put("DeclarationAdverseDetails", labDetailModel.declarationAdverseDetails);
        values.put("CompaniesActFile", labDetailModel.companiesActFile);
        values.put("ProprietorshipFile", labDetailModel.proprietorshipFile);
        values.put("GovtOrgFile", labDetailModel.govtOrgFile);
        values.put("PartnershipFile", labDetailModel.partnershipFile);
        values.put("SocietiesFile", labDetailModel.societiesFile);
        values.put("OtherFile", labDetailModel.otherFile);
        values.put("DifferentLoc", labDetailModel.differentLoc);
        values.put("OtherFileUpload", labDetailModel.otherFileUpload);
        values.put("LocAccreditation", labDetailModel.locAccreditation);
        //SEZ Regions Details
        values.put("SezRegion", labDetailModel.sezRegion);
        values.put("SezFile", labDetailModel.sezfile);
        //consultancy provided
        values.put("ConsultancyProvided", labDetailModel.consultancyProvided);
        values.put("ConsultancyName", labDetailModel.consultancyName);
        //adverse action initiated against?
        values.put("AdverseAction", labDetailModel.adverseAction);
        values.put("AdverseType", labDetailModel.adverseType);
        values.put("AdverseStatus", labDetailModel.adverseStatus);

        //Organization Profile
        values.put("IAccept", labDetailModel.iAccept);
        values.put("LabAssessorObservation", labDetailModel.labAssessorObservation);
        values.put("LabAssessorRemark", labDetailModel.labAssessorRemark);
        values.put("ContactAssessorObservation", labDetailModel.contactAssessorObservation);
        values.put("ContactAssessorRemark", labDetailModel.contactAssessorRemark);
        values.put("CategoryAssessorObservation", labDetailModel.categoryAssessorObservation);
        values.put("CategoryAssessorRemark", labDetailModel.categoryAssessorRemark);
        values.put("ParentAssessorObservation", labDetailModel.parentAssessorObservation);
        values.put("ParentAssessorRemark", labDetailModel.parentAssessorRemark);
        values.put("LegalAssessorObservation", labDetailModel.legalAssessorObservation);
        values.put("LegalAssessorRemark", labDetailModel.legalAssessorRemark);
        values.put("AuditAssessorObservation", labDetailModel.auditAssessorObservation);
        values.put("AuditAssessorRemark", labDetailModel.auditAssessorRemark);
        values.put("OrgAssessorObservation", labDetailModel.orgAssessorObservation);
        values.put("OrgAssessorRemark", labDetailModel.orgAssessorRemark);
        // The SC prefixed columns hold the sub-contractor observation and remark, and
        // SC_HaveAnySubContractors below belongs to the same group.
        values.put("SCAssessorObservation", labDetailModel.subContractorAssessorObservation);
        values.put("SCAssessorRemark", labDetailModel.subContractorAssessorRemark);
        // The PTP_ prefixed columns exist only in this table's naming, so their keys cannot be
        // derived from the field names.
        values.put("PTP_Agenda_Point", labDetailModel.agendaPoint);
        values.put("PTP_Sub_contractor_relevent", labDetailModel.subcontractorRelevant);
        values.put("PTP_Upload_Certificate_file", labDetailModel.uploadCertificateFile);
        values.put("SC_HaveAnySubContractors", labDetailModel.haveAnySubContractor);
        values.put("TotalEmpInOrganization", labDetailModel.orgTotalNoOfEmpInOrganization);
        values.put("TotalEmpInvolved", labDetailModel.orgTotalNoOfEmpInVolvedInPTP);
        values.put("IsOrganizationAccreditated", labDetailModel.legalIsOrganizationAccreditated);
        values.put("OrganizationAccreditatedAnswer", labDetailModel.legalOrganizationAccAnswer);
        values.put("ProficiencyAssessorObservation", labDetailModel.proficiencyAssessorObservation);
        values.put("ProficiencyAssessorRemark", labDetailModel.proficiencyAssessorRemark);
        // The ISO standard file columns use their own key spellings, for example
        // Iso_Iec_17043_File from legalISOIEC17043File and SAny_Other_File from legalAnyOtherFile.
        values.put("Iso_Iec_Testing_File", labDetailModel.legalISOIEC17025TestingFile);
        values.put("Iso_Iec_Calibration_File", labDetailModel.legalISOIEC17025CalibrationFile);
        values.put("Iso_15189_File", labDetailModel.legalISO15189File);
        values.put("Iso_Iec_17043_File", labDetailModel.legalISOIEC17043File);
        values.put("Iso_17034_File", labDetailModel.legalISO17034File);
        values.put("SAny_Other_File", labDetailModel.legalAnyOtherFile);
        // The insert is a single statement, so either the whole row is stored or none of it is.
        long lid = db.insert("LabDetailsPTP", null, values);
        return lid;
    }
}
