package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.LabDetails151Model;

import java.util.ArrayList;

/**
 * SQLite helper for the per-assessor tables Discipline152, QualityControl152 and LabDetails153.
 * Every query and delete here is scoped by AssessorId, and column names are literal strings that
 * must match the table definitions.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Deletes at most the QualityControl152 rows that have both this assessor and this Id.
     */
    public void delete152Quality(Integer assessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // AssessorId is passed as a bound argument, but id is joined into the clause text. A null
        // id becomes "Id = null", which matches no row in SQLite, so nothing is deleted. A row is
        // removed only when both the assessor and the id match.
        db.delete("QualityControl152", "AssessorId = ? AND Id = " + id,
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * Returns true when at least one Discipline152 row has this assessor and Id. An empty result,
     * or a null cursor, gives false.
     */
    public boolean is152DisciplineExists(int assessorId, int id) {
        String selectQuery = "SELECT  *  FROM Discipline152 WHERE AssessorId = " + assessorId + " and Id = " + id + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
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
     * Inserts one Discipline152 row with the caller's Id. It returns the new row id, or -1 when
     * SQLiteDatabase.insert fails, for example on a constraint conflict.
     */
    public long add152Discipline(DisciplineModel discipline) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Id", discipline.id);
        contentValues.put("AppId", discipline.appId);
        contentValues.put("OrgId", discipline.orgId);
        contentValues.put("AssessorId", discipline.assessorId);

        contentValues.put("AssessmentId", discipline.assessmentId);
        contentValues.put("DisciplineId", discipline.disciplineId);
        contentValues.put("DisciplineName", discipline.disciplineName);
        contentValues.put("GroupId", discipline.groupId);
        contentValues.put("GroupName", discipline.groupName);
        // The column is SharedCount while the field is shareCount. getAll152Discipline reads the
        // same column name, so rename both together.
        contentValues.put("SharedCount", discipline.shareCount);

        long result = db.insert("Discipline152", null, contentValues);
        return result;
    }

    /**
     * Removes every Discipline152 row for the assessor, whatever its Id, so callers that reload
     * the list from a server can clear the old entries first.
     */
    public void delete152Discipline(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Discipline152", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * Builds one DisciplineModel per Discipline152 row of the assessor. When no rows match,
     * moveToFirst is false and an empty list is returned, never null.
     */
    public ArrayList<DisciplineModel> getAll152Discipline(int assessorId) {
        ArrayList<DisciplineModel> discipline152Models = new ArrayList<>();


        String selectQuery = " Select * From Discipline152 Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                DisciplineModel model = new DisciplineModel();
                // Id, AppId and OrgId are read as strings and parsed. A null or non-numeric value
                // throws NumberFormatException, while the getInt columns do not parse text this
                // way.
                model.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                model.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                model.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                // AssessorId and the other getInt columns come back as 0 when the stored value is
                // NULL.
                model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));

                model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                model.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                model.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                model.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"));
                model.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                model.shareCount = cursor.getInt(cursor.getColumnIndex("SharedCount"));

                discipline152Models.add(model);
            } while (cursor.moveToNext());
        }

        // The cursor is closed only after the loop has copied every row into the list.
        cursor.close();

        return discipline152Models;
    }

    /**
     * Returns true when LabDetails153 has at least one row for this assessor and application. This
     * is keyed on AppId, not on Id as in is152DisciplineExists.
     */
    public boolean is153Exists(int assessorId, int appId) {
        String selectQuery = "SELECT  *  FROM LabDetails153 WHERE AssessorId = " + assessorId + " and AppId = " + appId + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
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
     * Stores one LabDetails151Model as a LabDetails153 row and returns the insert result, which is
     * -1 on failure. The column list must stay in step with the reads in getAll153LabDetails,
     * because a column written here but missing from the table makes the insert fail.
     */
    public long add153LabDetails(LabDetails151Model labDetails) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // Id is not put, so the caller's model id is not stored by this method.
        contentValues.put("LabId", labDetails.labId); // LabId
        contentValues.put("LabType", labDetails.labType); // LabType
        contentValues.put("AppId", labDetails.appId); // AppId
        contentValues.put("OrgId", labDetails.orgId); // OrgId
        contentValues.put("AssessorId", labDetails.assessorId); // AssessorId
        contentValues.put("AssessmentId", labDetails.assessmentId); // AssessmentId

        contentValues.put("CabName", labDetails.cabName); // CabName
        contentValues.put("CabType", labDetails.cabType); // CabType
        contentValues.put("GSTIN", labDetails.gstin); // GSTIN
        contentValues.put("CountryId", labDetails.countryId); // CountryId
        contentValues.put("Country", labDetails.country); // Country
        contentValues.put("StateId", labDetails.stateId); // StateId
        contentValues.put("State", labDetails.state); // State
        contentValues.put("Zone", labDetails.zone); // Zone
        contentValues.put("CityId", labDetails.cityId); // CityId
        contentValues.put("City", labDetails.city); // City
        contentValues.put("primaryAddress", labDetails.primaryAddress); // primaryAddress
        contentValues.put("primaryDistrict", labDetails.primaryDistrict); // primaryDistrict
        contentValues.put("primaryPincode", labDetails.primaryPincode); // primaryPincode
        contentValues.put("primaryMobile", labDetails.primaryMobile); // primaryMobile
        contentValues.put("primaryLandline", labDetails.primaryLandline); // primaryLandline
        contentValues.put("primaryFax", labDetails.primaryFax); // primaryFax
        contentValues.put("primaryEmail", labDetails.primaryEmail); // primaryEmail
        contentValues.put("NablSpoc", labDetails.nablSpoc); // NablSpoc
        contentValues.put("SpocDesign", labDetails.spocDesign); // SpocDesign
        contentValues.put("SpocContact", labDetails.spocContact); // SpocContact
        contentValues.put("SpocLandline", labDetails.spocLandline); // SpocLandline
        contentValues.put("SpocFax", labDetails.spocFax); // SpocFax
        contentValues.put("SpocEmail", labDetails.spocEmail); // SpocEmail
        // The column name is spelled PermanetFacility here and in getAll153LabDetails, and the two
        // must match the table exactly.
        contentValues.put("PermanetFacility", labDetails.permanentFacility); // PermanetFacility
        contentValues.put("SiteFacility", labDetails.siteFacility); // SiteFacility
        contentValues.put("MobileFacility", labDetails.mobileFacility); // MobileFacility
        contentValues.put("IsParentOrgApplicable", labDetails.isParentOrgApplicable); // IsParentOrgApplicable
        contentValues.put("ParentOrgName", labDetails.parentOrgName); // ParentOrgName
        contentValues.put("ParentOrgContactNo", labDetails.parentOrgContactNo); // ParentOrgContactNo
        contentValues.put("ParentOrgFaxNo", labDetails.parentOrgFaxNo); // ParentOrgFaxNo
        contentValues.put("ParentOrgEmail", labDetails.parentOrgEmailId); // ParentOrgEmail
        contentValues.put("ParentOrgLandline", labDetails.parentOrgLandline); // ParentOrgLandline
        // The dates are stored exactly as the model holds them, and they are read back the same
        // way with getString.
        contentValues.put("DateOfLastAudit", labDetails.dateOfLastAudit); //DateOfLastAudit
        contentValues.put("DateOfLastAuditEnd", labDetails.dateOfLastAuditEnd); //DateOfLastAuditEnd
        contentValues.put("CoveringAllActivities", labDetails.coveringAllActivities); //CoveringAllActivities
        contentValues.put("DateOfLastMgmtReviewEnd", labDetails.dateOfLastMgmtReviewEnd); //DateOfLastMgmtReviewEnd
        contentValues.put("DateOfLastMgmtReview", labDetails.dateOfLastMgmtReview); //DateOfLastMgmtReview
        contentValues.put("LegalIdentityType", labDetails.legalIdentityType); //LegalIdentityType
        contentValues.put("LiRegistrationNo", labDetails.liRegistrationNo); //LiRegistrationNo
        contentValues.put("LiNameOfAuthority", labDetails.liNameOfAuthority); //LiNameOfAuthority
        contentValues.put("LiCertificateFileName", labDetails.liCertificateFileName); //LiCertificateFileName
        contentValues.put("LiDateOfLastMgmtReview", labDetails.liDateOfLastMgmtReview); //LiDateOfLastMgmtReview
        contentValues.put("LiTypeOfLabByService", labDetails.liTypeOfLABbyService); //LiTypeOfLabByService
        contentValues.put("LiOtherAccreditations1", labDetails.liOtherAccreditations1); //LiOtherAccreditations1
        contentValues.put("LiOtherAccreditations2", labDetails.liOtherAccreditations2); //LiOtherAccreditations2
        contentValues.put("LiOtherAccreditations3", labDetails.liOtherAccreditations3); //LiOtherAccreditations3
        contentValues.put("LiOtherAccreditations4", labDetails.liOtherAccreditations4); //LiOtherAccreditations4
        contentValues.put("NameAndAddressOnCertificate", labDetails.nameAndAddressOnCertificate); //NameAndAddressOnCertificate
        contentValues.put("InsertDate", labDetails.insertDate); //InsertDate
        contentValues.put("CreatedById", labDetails.createdById); //CreatedById
        contentValues.put("UpdateDate", labDetails.updateDate); //UpdateDate
        contentValues.put("UpdatedById", labDetails.updatedById); //UpdatedById
        contentValues.put("ClientIp", labDetails.clientIP); //ClientIp
        contentValues.put("Status", labDetails.status); //Status
        contentValues.put("OrgLabChart", labDetails.orgLabChart); //OrgLabChart
        contentValues.put("OrgParentChart", labDetails.orgParentChart); //OrgParentChart
        contentValues.put("QmsFile", labDetails.qmsFile); //QmsFile
        contentValues.put("DeclarationCheck", labDetails.declarationCheck); //DeclarationCheck
        contentValues.put("DeclarationNameOrg", labDetails.declarationNameOrg); //DeclarationNameOrg
        contentValues.put("TermCheck", labDetails.termCheck); //TermCheck
        contentValues.put("CompaniesActFile", labDetails.companiesActFile); //CompaniesActFile
        contentValues.put("ProprietorshipFile", labDetails.proprietorshipFile); //ProprietorshipFile
        contentValues.put("GovtOrgFile", labDetails.govtOrgFile); //GovtOrgFile
        contentValues.put("PartnershipFile", labDetails.partnershipFile); //PartnershipFile
        contentValues.put("SocietiesFile", labDetails.societiesFile); //SocietiesFile
        contentValues.put("OtherFile", labDetails.otherFile); //OtherFile
        contentValues.put("DifferentLoc", labDetails.differentLoc); //DifferentLoc
        contentValues.put("LocAccreditation", labDetails.locAccreditation); //LocAccreditation
        contentValues.put("SezRegion", labDetails.sezRegion); //SezRegion
        contentValues.put("SezFile", labDetails.sezfile); //SezFile
        contentValues.put("ConsultancyProvided", labDetails.consultancyProvided); //ConsultancyProvided
        contentValues.put("ConsultancyName", labDetails.consultancyName); //ConsultancyName
        contentValues.put("AdverseAction", labDetails.adverseAction); //AdverseAction
        contentValues.put("AdverseType", labDetails.adverseType); //AdverseType
        contentValues.put("AdverseStatus", labDetails.adverseStatus); //AdverseStatus
        // iAccept is read back with Integer.parseInt, so it must be stored as integer text or a
        // number.
        contentValues.put("IAccept", labDetails.iAccept); //IAccept

        // Each section has an Observation and Remark pair. The reader maps the same names back to
        // the matching fields.
        contentValues.put("LabAssessorObservation", labDetails.labAssessorObservation); //LabAssessorObservation
        contentValues.put("LabAssessorRemark", labDetails.labAssessorRemark); //LabAssessorRemark
        contentValues.put("ContactAssessorObservation", labDetails.contactAssessorObservation); //ContactAssessorObservation
        contentValues.put("ContactAssessorRemark", labDetails.contactAssessorRemark); //ContactAssessorRemark

        contentValues.put("CategoryAssessorObservation", labDetails.categoryAssessorObservation); //CategoryAssessorObservation
        contentValues.put("CategoryAssessorRemark", labDetails.categoryAssessorRemark); //CategoryAssessorRemark
        contentValues.put("ParentAssessorObservation", labDetails.parentAssessorObservation); //ParentAssessorObservation
        contentValues.put("ParentAssessorRemark", labDetails.parentAssessorRemark); //ParentAssessorRemark
        contentValues.put("LegalAssessorObservation", labDetails.legalAssessorObservation); //LegalAssessorObservation
        contentValues.put("LegalAssessorRemark", labDetails.legalAssessorRemark); //LegalAssessorRemark
        contentValues.put("AuditAssessorObservation", labDetails.auditAssessorObservation); //AuditAssessorObservation
        contentValues.put("AuditAssessorRemark", labDetails.auditAssessorRemark); //AuditAssessorRemark

        contentValues.put("OrgAssessorObservation", labDetails.orgAssessorObservation); //OrgAssessorObservation
        contentValues.put("OrgAssessorRemark", labDetails.orgAssessorRemark); //OrgAssessorRemark

        // IsAccrAllLoc takes the same locAccreditation value as the LocAccreditation column, so
        // one model field fills two columns. The reader assigns the field from both, and
        // IsAccrAllLoc is read last.
        contentValues.put("IsAccrAllLoc", labDetails.locAccreditation); //IsAccrAllLoc - LocAccreditation
        // CoveringAllActivities was already put with the same value. ContentValues keys are
        // unique, so this second put replaces the first and the row still gets one column with
        // that value.
        contentValues.put("CoveringAllActivities", labDetails.coveringAllActivities); //CoveringAllActivities
        contentValues.put("IaLocCoverAudit", labDetails.locCoverAudit); //IaLocCoverAudit
        contentValues.put("IaPrePostExam", labDetails.prePostExam); //IaPrePostExam

        // CatAccreditationSought and NoCollectionCenter keep names that differ from their fields
        // catAccredSought and noOfCollectionCenter, so match them by column name when editing.
        contentValues.put("CatAccreditationSought", labDetails.catAccredSought); //CatAccreditationSought
        contentValues.put("NoCollectionCenter", labDetails.noOfCollectionCenter); //NoCollectionCenter
        contentValues.put("CollectionFacilityFile", labDetails.collectionFacilityFile); //CollectionFacilityFile

        long result = db.insert("LabDetails153", null, contentValues);
        return result;
    }

    /**
     * Builds one model per LabDetails153 row of the assessor, in cursor order. It returns an empty
     * list when no row matches.
     */
    public ArrayList<LabDetails151Model> getAll153LabDetails(int assessorId) {
        ArrayList<LabDetails151Model> list = new ArrayList<>();
        String selectQuery = " Select * From LabDetails153 Where AssessorId = " + assessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                LabDetails151Model model = new LabDetails151Model();

                // Id, AppId and OrgId go through Integer.parseInt, so they must hold integer text.
                // add153LabDetails never puts Id, so its value has to come from the table itself.
                model.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                // LabId, LabType, CountryId, StateId and CityId use getInt, so a NULL column gives
                // 0 rather than an exception.
                model.labId = cursor.getInt(cursor.getColumnIndex("LabId"));
                model.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                model.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                model.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                model.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                model.cabType = cursor.getString(cursor.getColumnIndex("CabType"));
                model.gstin = cursor.getString(cursor.getColumnIndex("GSTIN"));
                model.countryId = cursor.getInt(cursor.getColumnIndex("CountryId"));
                model.country = cursor.getString(cursor.getColumnIndex("Country"));
                model.stateId = cursor.getInt(cursor.getColumnIndex("StateId"));
                model.state = cursor.getString(cursor.getColumnIndex("State"));
                model.zone = cursor.getString(cursor.getColumnIndex("Zone"));
                model.cityId = cursor.getInt(cursor.getColumnIndex("CityId"));
                model.city = cursor.getString(cursor.getColumnIndex("City"));
                model.primaryAddress = cursor.getString(cursor.getColumnIndex("primaryAddress"));
                model.primaryDistrict = cursor.getString(cursor.getColumnIndex("primaryDistrict"));
                model.primaryPincode = cursor.getString(cursor.getColumnIndex("primaryPincode"));
                model.primaryMobile = cursor.getString(cursor.getColumnIndex("primaryMobile"));
                model.primaryLandline = cursor.getString(cursor.getColumnIndex("primaryLandline"));
                model.primaryFax = cursor.getString(cursor.getColumnIndex("primaryFax"));
                model.primaryEmail = cursor.getString(cursor.getColumnIndex("primaryEmail"));
                model.nablSpoc = cursor.getString(cursor.getColumnIndex("NablSpoc"));
                model.spocDesign = cursor.getString(cursor.getColumnIndex("SpocDesign"));
                model.spocContact = cursor.getString(cursor.getColumnIndex("SpocContact"));
                model.spocLandline = cursor.getString(cursor.getColumnIndex("SpocLandline"));
                model.spocFax = cursor.getString(cursor.getColumnIndex("SpocFax"));
                model.spocEmail = cursor.getString(cursor.getColumnIndex("SpocEmail"));
                model.permanentFacility = cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                model.siteFacility = cursor.getString(cursor.getColumnIndex("SiteFacility"));
                model.mobileFacility = cursor.getString(cursor.getColumnIndex("MobileFacility"));
                model.isParentOrgApplicable = cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                model.parentOrgName = cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                model.parentOrgContactNo = cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                model.parentOrgLandline = cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                model.parentOrgFaxNo = cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                // The column is ParentOrgEmail while the field is parentOrgEmailId.
                model.parentOrgEmailId = cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));
                model.dateOfLastAudit = cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                model.dateOfLastAuditEnd = cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));
                // coveringAllActivities is read again later from the same column, so both reads
                // give the same value.
                model.coveringAllActivities = cursor.getString(cursor.getColumnIndex("CoveringAllActivities"));
                model.dateOfLastMgmtReview = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReview"));
                model.dateOfLastMgmtReviewEnd = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReviewEnd"));
                model.legalIdentityType = cursor.getString(cursor.getColumnIndex("LegalIdentityType"));
                model.liRegistrationNo = cursor.getString(cursor.getColumnIndex("LiRegistrationNo"));
                model.liNameOfAuthority = cursor.getString(cursor.getColumnIndex("LiNameOfAuthority"));
                model.liCertificateFileName = cursor.getString(cursor.getColumnIndex("LiCertificateFileName"));
                model.liDateOfLastMgmtReview = cursor.getString(cursor.getColumnIndex("LiDateOfLastMgmtReview"));
                model.liTypeOfLABbyService = cursor.getString(cursor.getColumnIndex("LiTypeOfLabByService"));
                model.liOtherAccreditations1 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations1"));
                model.liOtherAccreditations2 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations2"));
                model.liOtherAccreditations3 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations3"));
                model.liOtherAccreditations4 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations4"));
                model.nameAndAddressOnCertificate = cursor.getString(cursor.getColumnIndex("NameAndAddressOnCertificate"));
                model.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                // CreatedById, UpdatedById and IAccept are read as text and parsed. A null or
                // non-numeric value throws NumberFormatException and ends the whole read, so these
                // columns must always hold integer text.
                model.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
                model.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                model.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                model.clientIP = cursor.getString(cursor.getColumnIndex("ClientIp"));
                model.status = cursor.getString(cursor.getColumnIndex("Status"));
                model.orgLabChart = cursor.getString(cursor.getColumnIndex("OrgLabChart"));
                model.orgParentChart = cursor.getString(cursor.getColumnIndex("OrgParentChart"));
                model.qmsFile = cursor.getString(cursor.getColumnIndex("QmsFile"));
                model.declarationCheck = cursor.getString(cursor.getColumnIndex("DeclarationCheck"));
                model.declarationNameOrg = cursor.getString(cursor.getColumnIndex("DeclarationNameOrg"));

                model.termCheck = cursor.getString(cursor.getColumnIndex("TermCheck"));
                model.companiesActFile = cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                model.proprietorshipFile = cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                model.govtOrgFile = cursor.getString(cursor.getColumnIndex("GovtOrgFile"));
                model.partnershipFile = cursor.getString(cursor.getColumnIndex("PartnershipFile"));
                model.societiesFile = cursor.getString(cursor.getColumnIndex("SocietiesFile"));
                model.otherFile = cursor.getString(cursor.getColumnIndex("OtherFile"));
                model.differentLoc = cursor.getString(cursor.getColumnIndex("DifferentLoc"));
                // This value is replaced by the IsAccrAllLoc read further down.
                model.locAccreditation = cursor.getString(cursor.getColumnIndex("LocAccreditation"));
                model.sezRegion = cursor.getString(cursor.getColumnIndex("SezRegion"));
                model.sezfile = cursor.getString(cursor.getColumnIndex("SezFile"));
                model.consultancyProvided = cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                model.consultancyName = cursor.getString(cursor.getColumnIndex("ConsultancyName"));
                model.adverseAction = cursor.getString(cursor.getColumnIndex("AdverseAction"));
                model.adverseType = cursor.getString(cursor.getColumnIndex("AdverseType"));
                model.adverseStatus = cursor.getString(cursor.getColumnIndex("AdverseStatus"));
                model.iAccept = Integer.parseInt(cursor.getString(cursor.getColumnIndex("IAccept")));

                model.labAssessorObservation = cursor.getString(cursor.getColumnIndex("LabAssessorObservation")); //LabAssessorObservation
                model.labAssessorRemark = cursor.getString(cursor.getColumnIndex("LabAssessorRemark")); //LabAssessorRemark
                model.contactAssessorObservation = cursor.getString(cursor.getColumnIndex("ContactAssessorObservation")); //ContactAssessorObservation
                model.contactAssessorRemark = cursor.getString(cursor.getColumnIndex("ContactAssessorRemark")); //ContactAssessorRemark

                model.categoryAssessorObservation = cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation")); //CategoryAssessorObservation
                model.categoryAssessorRemark = cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark")); //CategoryAssessorRemark
                model.parentAssessorObservation = cursor.getString(cursor.getColumnIndex("ParentAssessorObservation")); //ParentAssessorObservation
                model.parentAssessorRemark = cursor.getString(cursor.getColumnIndex("ParentAssessorRemark")); //ParentAssessorRemark
                model.legalAssessorObservation = cursor.getString(cursor.getColumnIndex("LegalAssessorObservation")); //LegalAssessorObservation
                model.legalAssessorRemark = cursor.getString(cursor.getColumnIndex("LegalAssessorRemark")); //LegalAssessorRemark
                model.auditAssessorObservation = cursor.getString(cursor.getColumnIndex("AuditAssessorObservation")); //AuditAssessorObservation
                model.auditAssessorRemark = cursor.getString(cursor.getColumnIndex("AuditAssessorRemark")); //AuditAssessorRemark
                model.orgAssessorObservation = cursor.getString(cursor.getColumnIndex("OrgAssessorObservation")); //OrgAssessorObservation
                model.orgAssessorRemark = cursor.getString(cursor.getColumnIndex("OrgAssessorRemark")); //OrgAssessorRemark

                // This overwrites the value just read from LocAccreditation, so IsAccrAllLoc
                // decides locAccreditation. Both columns are written from the same field on
                // insert, so they agree for rows that add153LabDetails stored.
                model.locAccreditation = cursor.getString(cursor.getColumnIndex("IsAccrAllLoc")); //IsAccrAllLoc - LocAccreditation
                // This rereads CoveringAllActivities, the same column as before, so the field does
                // not change.
                model.coveringAllActivities = cursor.getString(cursor.getColumnIndex("CoveringAllActivities")); //CoveringAllActivities
                model.locCoverAudit = cursor.getString(cursor.getColumnIndex("IaLocCoverAudit")); //IaLocCoverAudit
                model.prePostExam = cursor.getString(cursor.getColumnIndex("IaPrePostExam")); //IaPrePostExam

                model.catAccredSought = cursor.getString(cursor.getColumnIndex("CatAccreditationSought")); //CatAccreditationSought
                model.noOfCollectionCenter = cursor.getString(cursor.getColumnIndex("NoCollectionCenter")); //NoCollectionCenter
                model.collectionFacilityFile = cursor.getString(cursor.getColumnIndex("CollectionFacilityFile")); //CollectionFacilityFile

                list.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }
}
