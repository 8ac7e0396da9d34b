package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.PTPOrganizationSteeringAdvModel;
import com.altenor.nabl.entity.PTPProficiencyModel;
import com.altenor.nabl.entity.PTPProficiencyModelSet;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;
import com.altenor.nabl.entity.PTPRMPSubContractorModelSet;

import java.util.ArrayList;

/**
 * Reads and writes the PTP sub-contractor, proficiency and steering advisory tables. Each method
 * gets the database from the helper and leaves it open. Every cursor opened here is closed before
 * the method returns.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Sub Contractor RMP PTP
     *
     * @return list of PTPRMPSubContractorModel
     */

    public ArrayList<PTPRMPSubContractorModel> getAllPTPSubContractorList(String assessorID, int pid, String applicationID, String category) {
        // Returns the rows for one sub-contractor Id within an assessor, application and category.
        // The list is empty when none match.
        ArrayList<PTPRMPSubContractorModel> pList = new ArrayList<PTPRMPSubContractorModel>();
        // pid is written into the SQL text as a decimal number instead of being bound, so it takes
        // no slot in the argument array.
        String selectQuery = " Select * From SubContractorPTP WHERE AssessorId = ? AND Id = " + pid + " AND AppId = ? AND Category = ?;" ;
        SQLiteDatabase db = this.getWritableDatabase();
        // The three bound values fill the ? marks from left to right: assessor, then application,
        // then category. Reordering the WHERE clause without reordering this array pairs values
        // with the wrong columns. String.valueOf turns a null argument into the text "null", which
        // is then bound as that literal string.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assessorID), String.valueOf(applicationID), String.valueOf(category)});
        // moveToFirst is false on an empty result, so the loop never runs and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                PTPRMPSubContractorModel scpModel = new PTPRMPSubContractorModel();
                // Columns are looked up by name, so each name here must match a column of
                // SubContractorPTP exactly. A renamed column breaks this read.
                scpModel.scId = cursor.getInt(cursor.getColumnIndex("Id"));
                scpModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                scpModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                scpModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                scpModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                scpModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                scpModel.haveAnySc = cursor.getString(cursor.getColumnIndex("SC_HaveAnySubContractors"));
                scpModel.scName = cursor.getString(cursor.getColumnIndex("SC_Name"));
                scpModel.scCountryId = cursor.getString(cursor.getColumnIndex("SC_CountryId"));
                scpModel.scCountry = cursor.getString(cursor.getColumnIndex("SC_Country"));
                scpModel.scStateId = cursor.getString(cursor.getColumnIndex("SC_StateId"));
                scpModel.scState = cursor.getString(cursor.getColumnIndex("SC_State"));
                scpModel.scCityId = cursor.getString(cursor.getColumnIndex("SC_CityId"));
                scpModel.scCity = cursor.getString(cursor.getColumnIndex("SC_City"));
                scpModel.scAddress = cursor.getString(cursor.getColumnIndex("SC_Address"));
                scpModel.scDistrict = cursor.getString(cursor.getColumnIndex("SC_District"));
                scpModel.scPincode = cursor.getString(cursor.getColumnIndex("SC_PinCode"));
                scpModel.scOrgAccreditated = cursor.getString(cursor.getColumnIndex("SC_OrganizationAccreditated"));
                scpModel.scOrgAccreditatedAnswer = cursor.getString(cursor.getColumnIndex("SC_OrganizationAccreditatedAnswer"));
                scpModel.scUploadCertificate = cursor.getString(cursor.getColumnIndex("SC_UploadedCertificate"));
                scpModel.scDescription = cursor.getString(cursor.getColumnIndex("SC_Description"));
                scpModel.category = cursor.getString(cursor.getColumnIndex("Category"));
                scpModel.scContactPerson = cursor.getString(cursor.getColumnIndex("SC_Contact_Person"));
                scpModel.scTelephone = cursor.getString(cursor.getColumnIndex("SC_Telephone"));
                scpModel.scMobile = cursor.getString(cursor.getColumnIndex("SC_Mobile"));
                scpModel.scEmail = cursor.getString(cursor.getColumnIndex("SC_Email"));
                scpModel.scISOIECTesting = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_Testing"));
                scpModel.scISOIECCalibration = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_Calibration"));
                scpModel.scISO15189 = cursor.getString(cursor.getColumnIndex("SC_Iso_15189"));
                scpModel.scISOIEC17043 = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_17043"));
                scpModel.scISO17034 = cursor.getString(cursor.getColumnIndex("SC_Iso_17034"));
                scpModel.scAnyOther = cursor.getString(cursor.getColumnIndex("SC_Any_Other"));
                scpModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                scpModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                pList.add(scpModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return pList;
    }

    /**
     * Sub Contractor Set
     *
     */

    public ArrayList<PTPRMPSubContractorModelSet> getAllPTPSubContractorListSet(String assessorID) {
        ArrayList<PTPRMPSubContractorModelSet> pList = new ArrayList<PTPRMPSubContractorModelSet>();
        // At most 1000 rows come back, and the query sets no order. An assessor with no rows gets
        // an empty list, never null.
        String selectQuery = " Select * From SubContractorPTP Where AssessorId = ? LIMIT 1000";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assessorID)});
        if (cursor.moveToFirst()) {
            do {
                PTPRMPSubContractorModelSet scpSet = new PTPRMPSubContractorModelSet();
                // Sourceid holds the local row Id.
                scpSet.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                scpSet.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                scpSet.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                scpSet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                scpSet.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                scpSet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));

                // In the Set shape, Country, State and City receive the SC_*Id columns, while
                // CountryName, StateName and CityName receive the display names.
                // SC_HaveAnySubContractors and Category are not copied.
                scpSet.Contractor_Name = cursor.getString(cursor.getColumnIndex("SC_Name"));
                scpSet.Country = cursor.getString(cursor.getColumnIndex("SC_CountryId"));
                scpSet.CountryName = cursor.getString(cursor.getColumnIndex("SC_Country"));

                scpSet.State = cursor.getString(cursor.getColumnIndex("SC_StateId"));
                scpSet.StateName = cursor.getString(cursor.getColumnIndex("SC_State"));

                scpSet.City = cursor.getString(cursor.getColumnIndex("SC_CityId"));
                scpSet.CityName = cursor.getString(cursor.getColumnIndex("SC_City"));

                scpSet.AddressLine = cursor.getString(cursor.getColumnIndex("SC_Address"));
                scpSet.District = cursor.getString(cursor.getColumnIndex("SC_District"));
                scpSet.PinCode = cursor.getString(cursor.getColumnIndex("SC_PinCode"));
                scpSet.Whether_Organization_is_Accreditated = cursor.getString(cursor.getColumnIndex("SC_OrganizationAccreditated"));
                scpSet.OrgIsAccreditated = cursor.getString(cursor.getColumnIndex("SC_OrganizationAccreditatedAnswer"));
                scpSet.UploadedFile = cursor.getString(cursor.getColumnIndex("SC_UploadedCertificate"));
                scpSet.Discription = cursor.getString(cursor.getColumnIndex("SC_Description"));
                scpSet.ContactPerson = cursor.getString(cursor.getColumnIndex("SC_Contact_Person"));
                scpSet.TelephoneNo = cursor.getString(cursor.getColumnIndex("SC_Telephone"));
                scpSet.MobileNo = cursor.getString(cursor.getColumnIndex("SC_Mobile"));
                scpSet.Email = cursor.getString(cursor.getColumnIndex("SC_Email"));
                scpSet.ISO25Test = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_Testing"));
                scpSet.ISO20Calib = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_Calibration"));
                scpSet.ISO15189 = cursor.getString(cursor.getColumnIndex("SC_Iso_15189"));
                scpSet.ISO17043 = cursor.getString(cursor.getColumnIndex("SC_Iso_Iec_17043"));
                scpSet.ISO17034 = cursor.getString(cursor.getColumnIndex("SC_Iso_17034"));
                scpSet.ISOAnyOther = cursor.getString(cursor.getColumnIndex("SC_Any_Other"));
                scpSet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                scpSet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                pList.add(scpSet);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return pList;
    }

    /**
     * Update Sub Contractor RMP PTP
     */
    public int updatePTPSubContractor(PTPRMPSubContractorModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the columns put here are changed by the update. A column read by the getters but
        // left out here keeps its stored value.
        values.put("AppId", model.appId);
        values.put("AssessorId", model.assessorId);
        values.put("AssessmentId", model.assessmentId);
        values.put("OrgId", model.orgId);
        values.put("LabType", model.labType);
        values.put("SC_HaveAnySubContractors", model.haveAnySc);
        values.put("SC_Name", model.scName);
        values.put("SC_CountryId", model.scCountryId);
        values.put("SC_Country", model.scCountry);
        values.put("SC_StateId", model.scStateId);
        values.put("SC_State", model.scState);
        values.put("SC_CityId", model.scCityId);
        values.put("SC_City", model.scCity);
        values.put("SC_Address", model.scAddress);
        values.put("SC_District", model.scDistrict);
        values.put("SC_PinCode", model.scPincode);
        values.put("SC_OrganizationAccreditated", model.scOrgAccreditated);
        values.put("SC_OrganizationAccreditatedAnswer", model.scOrgAccreditatedAnswer);
        values.put("SC_UploadedCertificate", model.scUploadCertificate);
        values.put("SC_Description", model.scDescription);
        values.put("SC_Contact_Person", model.scContactPerson);
        values.put("SC_Telephone", model.scTelephone);
        values.put("SC_Mobile", model.scMobile);
        values.put("SC_Email", model.scEmail);
        values.put("SC_Iso_Iec_Testing", model.scISOIECTesting);
        values.put("SC_Iso_Iec_Calibration", model.scISOIECCalibration);
        values.put("SC_Iso_15189", model.scISO15189);
        values.put("SC_Iso_Iec_17043", model.scISOIEC17043);
        values.put("SC_Iso_17034", model.scISO17034);
        values.put("SC_Any_Other", model.scAnyOther);
        values.put("Category", model.category);
        values.put("AssessorObservation", model.assessorObservation);
        values.put("AssessorRemark", model.assessorRemark);
        // The row is picked by Id and AssessorId. Id is not among the values, and AssessorId is
        // rewritten with the same value it is matched on, so the row's key never changes. Returns
        // the number of rows changed. A result of 0 means no row has this Id for this assessor,
        // and nothing is inserted in that case.
        return db.update("SubContractorPTP", values, "Id = ?  AND AssessorId = ?", new String[]{String.valueOf(model.scId), String.valueOf(model.assessorId)});
    }

    /**
     * Proficiency Details
     */
    public boolean addPTPProficiency(PTPProficiencyModel mProficiency) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Id", mProficiency.pId);
        values.put("AppId", mProficiency.appId);
        values.put("AssessorId", mProficiency.assessorId);
        values.put("AssessmentId", mProficiency.assessmentId);
        values.put("OrgId", mProficiency.orgId);
        values.put("LabType", mProficiency.labType);
        values.put("proficiency_nameAndProgram", mProficiency.nameAndProgram);
        values.put("proficiency_standardUsed", mProficiency.standardUsed);
        values.put("proficiency_totalNoOfParticipants", mProficiency.totalNoOfParticipants);
        values.put("proficiency_statisticalTechAdopted", mProficiency.statisticalTechniqueAdopted);
        values.put("proficiency_status", mProficiency.status);
        values.put("proficiency_reportFile", mProficiency.reportFile);
        values.put("proficiency_remark", mProficiency.remark);
        values.put("AssessorObservation", mProficiency.assessorObservation);
        values.put("AssessorRemark", mProficiency.assessorRemark);

        // insert reports failure as -1 instead of throwing, so every failed insert comes back as
        // false. The caller supplies Id through the model, and isExistPTPProficiency checks the
        // same Id and assessor pair.
        long dbResp = db.insert("ProficiencyPTP", null, values);

        if (dbResp != -1)
            return true;
        else
            return false;
    }

    /**
     * Returns true when a proficiency row already exists for this assessor and Id, whatever its
     * application or category.
     */
    public boolean isExistPTPProficiency(PTPProficiencyModel mProficiency) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = null;
        try {
            String query = "SELECT  *  FROM ProficiencyPTP WHERE AssessorId = " + mProficiency.assessorId + " and Id = " + mProficiency.pId + ";";
            c = db.rawQuery(query, null);
            // The early return still runs the finally block, so the cursor is closed whether or
            // not a row is found. A match needs both AssessorId and Id, and any row count above
            // zero counts as existing.
            if (c != null)
                if (c.getCount() > 0)
                    return true;
            c.close();
        } finally {
            if (c != null)
                c.close();
        }

        return false;
    }

    // Delete all proficiency records of an assessor
    public void deletePTPProficiency(String assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every proficiency row of the assessor, across all applications. assessorId is
        // bound as given, without String.valueOf, so a null value is refused by the binding step
        // instead of being matched as text.
        db.delete("ProficiencyPTP", "AssessorId = ? ", new String[]{assessorId});
    }


    // Delete one proficiency record of an assessor
    public void deletePTPProficiency(String assessorId, Integer Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only assessorId is bound, and Id is written into the clause text. The result has one row
        // at most per assessor and Id pair, if that pair is unique.
        db.delete("ProficiencyPTP", "AssessorId = ? AND Id = " + Id, new String[]{String.valueOf(assessorId)});
    }


    public ArrayList<PTPProficiencyModel> getAllPTPProficiencyList(String assessorID) {
        // Unlike the four-argument overload, this returns every proficiency row of the assessor,
        // across applications and categories, with no row cap.
        ArrayList<PTPProficiencyModel> pList = new ArrayList<PTPProficiencyModel>();
        String selectQuery = " Select * From ProficiencyPTP Where AssessorId = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assessorID)});
        if (cursor.moveToFirst()) {
            do {
                PTPProficiencyModel mProficiency = new PTPProficiencyModel();
                mProficiency.pId = cursor.getInt(cursor.getColumnIndex("Id"));
                mProficiency.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                mProficiency.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                mProficiency.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                mProficiency.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                mProficiency.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                mProficiency.nameAndProgram = cursor.getString(cursor.getColumnIndex("proficiency_nameAndProgram"));
                mProficiency.standardUsed = cursor.getString(cursor.getColumnIndex("proficiency_standardUsed"));
                mProficiency.totalNoOfParticipants = cursor.getString(cursor.getColumnIndex("proficiency_totalNoOfParticipants"));
                mProficiency.statisticalTechniqueAdopted = cursor.getString(cursor.getColumnIndex("proficiency_statisticalTechAdopted"));
                mProficiency.status = cursor.getString(cursor.getColumnIndex("proficiency_status"));
                mProficiency.reportFile = cursor.getString(cursor.getColumnIndex("proficiency_reportFile"));
                mProficiency.remark = cursor.getString(cursor.getColumnIndex("proficiency_remark"));
                mProficiency.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                mProficiency.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                pList.add(mProficiency);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return pList;
    }


    public ArrayList<PTPProficiencyModel> getAllPTPProficiencyList(String assessorID, int pid, String applicationID, String category) {
        // Matches all four of assessor, Id, application and category. Arguments bind in the order
        // assessor, application, category, and pid is written into the text.
        ArrayList<PTPProficiencyModel> pList = new ArrayList<PTPProficiencyModel>();
        String selectQuery = " Select * From ProficiencyPTP WHERE AssessorId = ? AND Id = " + pid + " AND AppId = ? AND Category = ?;" ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assessorID), String.valueOf(applicationID), String.valueOf(category)});
        if (cursor.moveToFirst()) {
            do {
                PTPProficiencyModel mProficiency = new PTPProficiencyModel();
                // Column names must match ProficiencyPTP exactly. This mapping is repeated in the
                // other proficiency getter, so a change must be made in both.
                mProficiency.pId = cursor.getInt(cursor.getColumnIndex("Id"));
                mProficiency.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                mProficiency.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                mProficiency.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                mProficiency.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                mProficiency.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                mProficiency.nameAndProgram = cursor.getString(cursor.getColumnIndex("proficiency_nameAndProgram"));
                mProficiency.standardUsed = cursor.getString(cursor.getColumnIndex("proficiency_standardUsed"));
                mProficiency.totalNoOfParticipants = cursor.getString(cursor.getColumnIndex("proficiency_totalNoOfParticipants"));
                mProficiency.statisticalTechniqueAdopted = cursor.getString(cursor.getColumnIndex("proficiency_statisticalTechAdopted"));
                mProficiency.status = cursor.getString(cursor.getColumnIndex("proficiency_status"));
                mProficiency.reportFile = cursor.getString(cursor.getColumnIndex("proficiency_reportFile"));
                mProficiency.remark = cursor.getString(cursor.getColumnIndex("proficiency_remark"));
                mProficiency.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                mProficiency.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                pList.add(mProficiency);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return pList;
    }


    public ArrayList<PTPProficiencyModelSet> getAllPTPProficiencyListSet(String assessorID) {
        ArrayList<PTPProficiencyModelSet> pList = new ArrayList<PTPProficiencyModelSet>();
        // Capped at 1000 rows with no set order. An assessor with no rows gets an empty list.
        String selectQuery = " Select * From ProficiencyPTP Where AssessorId = ? LIMIT 1000";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(assessorID)});
        if (cursor.moveToFirst()) {
            do {
                PTPProficiencyModelSet mProficiencySet = new PTPProficiencyModelSet();
                // Sourceid holds the local row Id. The other fields are renamed copies of the same
                // columns read by getAllPTPProficiencyList.
                mProficiencySet.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                mProficiencySet.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                mProficiencySet.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                mProficiencySet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                mProficiencySet.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                mProficiencySet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));

                mProficiencySet.ProgramName = cursor.getString(cursor.getColumnIndex("proficiency_nameAndProgram"));
                mProficiencySet.Standard = cursor.getString(cursor.getColumnIndex("proficiency_standardUsed"));
                mProficiencySet.TotalNumberofParticipants = cursor.getString(cursor.getColumnIndex("proficiency_totalNoOfParticipants"));
                mProficiencySet.StatisticalTechniqueAdopted = cursor.getString(cursor.getColumnIndex("proficiency_statisticalTechAdopted"));
                mProficiencySet.StatusName = cursor.getString(cursor.getColumnIndex("proficiency_status"));
                mProficiencySet.UploadedReport = cursor.getString(cursor.getColumnIndex("proficiency_reportFile"));
                mProficiencySet.remark = cursor.getString(cursor.getColumnIndex("proficiency_remark"));
                mProficiencySet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                mProficiencySet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                pList.add(mProficiencySet);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return pList;
    }

    /**
     * Update Proficiency RMP PTP
     */
    public int updatePTPProficiency(PTPProficiencyModel mProficiency) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Category is not among these values, so an update never changes it.
        ContentValues values = new ContentValues();
        values.put("AppId", mProficiency.appId);
        values.put("AssessorId", mProficiency.assessorId);
        values.put("AssessmentId", mProficiency.assessmentId);
        values.put("OrgId", mProficiency.orgId);
        values.put("LabType", mProficiency.labType);
        values.put("proficiency_nameAndProgram", mProficiency.nameAndProgram);
        values.put("proficiency_standardUsed", mProficiency.standardUsed);
        values.put("proficiency_totalNoOfParticipants", mProficiency.totalNoOfParticipants);
        values.put("proficiency_statisticalTechAdopted", mProficiency.statisticalTechniqueAdopted);
        values.put("proficiency_status", mProficiency.status);
        values.put("proficiency_reportFile", mProficiency.reportFile);
        values.put("proficiency_remark", mProficiency.remark);
        values.put("AssessorObservation", mProficiency.assessorObservation);
        values.put("AssessorRemark", mProficiency.assessorRemark);
        // The row is picked by Id and AssessorId, and Id is never written, so the key stays fixed.
        // Returns 0 when no such row exists, and no row is created.
        return db.update("ProficiencyPTP", values, "Id = ?  AND AssessorId = ?", new String[]{String.valueOf(mProficiency.pId), String.valueOf(mProficiency.assessorId)});
    }

    /**
     * Organization Steering Advisory Board RMP PTP
     */
    public boolean addPTPORGSteeringAdvisory(PTPOrganizationSteeringAdvModel mSteeringAdv) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Column names here must match OrgSteeringAdvisoryPTP exactly. A misspelt key makes the
        // insert fail, which is returned as false.
        ContentValues values = new ContentValues();
        values.put("Id", mSteeringAdv.pId);
        values.put("AppId", mSteeringAdv.appId);
        values.put("AssessorId", mSteeringAdv.assessorId);
        values.put("AssessmentId", mSteeringAdv.assessmentId);
        values.put("OrgId", mSteeringAdv.orgId);
        values.put("LabType", mSteeringAdv.labType);
        values.put("Name", mSteeringAdv.name);
        values.put("Designation", mSteeringAdv.designation);
        values.put("Qualification", mSteeringAdv.qualification);
        values.put("Specialization", mSteeringAdv.specialization);
        values.put("PTP_ExperienceInYear", mSteeringAdv.experienceInYear);
        values.put("RelevantTraining", mSteeringAdv.relevantTraining);
        values.put("PTP_Affiliation", mSteeringAdv.affiliation);
        values.put("PTP_Specify_Organization", mSteeringAdv.specifyOrganization);
        values.put("PTP_Area_Responsibility", mSteeringAdv.areaOfResponsibility);
        values.put("AssessorObservation", mSteeringAdv.assessorObservation);
        values.put("AssessorRemark", mSteeringAdv.assessorRemark);
        // A failed insert returns -1 and becomes false here. Id is taken from the model, not
        // generated.
        long dbResp = db.insert("OrgSteeringAdvisoryPTP", null, values);

        if (dbResp != -1)
            return true;
        else
            return false;
    }

    /**
     * Returns true when a steering advisory row already exists for this assessor and Id.
     */
    public boolean isExistPTPORGSteeringAdvisory(PTPOrganizationSteeringAdvModel mSteeringAdv) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = null;
        try {
            String query = "SELECT  *  FROM OrgSteeringAdvisoryPTP WHERE AssessorId = " + mSteeringAdv.assessorId + " and Id = " + mSteeringAdv.pId + ";";
            c = db.rawQuery(query, null);
            // The early return still passes through finally, which closes the cursor. Existence is
            // judged on the AssessorId and Id pair only.
            if (c != null)
                if (c.getCount() > 0)
                    return true;
            c.close();
        } finally {
            if (c != null)
                c.close();
        }
        return false;
    }

    // Delete all Organization Steering Advisory records of an assessor
    public void deletePTPORGSteeringAdvisory(String assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every steering advisory row of the assessor, with no filter on application. A
        // null assessorId is refused when bound.
        db.delete("OrgSteeringAdvisoryPTP", "AssessorId = ? ", new String[]{assessorId});
    }


    // Delete one Organization Steering Advisory record of an assessor
    public void deletePTPORGSteeringAdvisory(String assessorId, Integer Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Id is written into the clause text, and only assessorId is bound.
        db.delete("OrgSteeringAdvisoryPTP", "AssessorId = ? AND Id = " + Id, new String[]{String.valueOf(assessorId)});
    }


}
