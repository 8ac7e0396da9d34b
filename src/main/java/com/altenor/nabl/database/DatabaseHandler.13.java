package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.LabDetails151Model;

import java.util.ArrayList;

/**
 * Local SQLite store for assessment data. Discipline rows sit in table Discipline151 and lab
 * detail rows in LabDetails152, and both are keyed for lookup by AssessorId. Column names in the
 * insert and read methods must match each other and the table exactly. getColumnIndex returns -1
 * for an unknown name, and the following get call then fails.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


    /**
     * Inserts one discipline row and returns the new row id, or -1 if SQLite rejects the insert.
     */
    public long add151Discipline(DisciplineModel model) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Id comes from the model rather than being left for the table to assign. Inserting a
        // model whose Id is already stored depends on the table's constraints.
        values.put("Id", model.id);
        values.put("AppId", model.appId);
        values.put("OrgId", model.orgId);
        values.put("AssessorId", model.assessorId);
        values.put("AssessmentId", model.assessmentId);
        values.put("DisciplineId", model.disciplineId);
        values.put("DisciplineName", model.disciplineName);
        values.put("GroupId", model.groupId);
        values.put("GroupName", model.groupName);
        // The column is SharedCount but the field is shareCount. Both names must be kept when
        // either is renamed, and getAll151Discipline reads the same column.
        values.put("SharedCount", model.shareCount);

        return db.insert("Discipline151", null, values);
    }



    /**
     * Removes every discipline row for the assessor, whatever its AppId or AssessmentId. If no row
     * matches, nothing happens.
     */
    public void delete151Discipline(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("Discipline151", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});

    }

    /**
     * Returns all discipline rows for one assessor, or an empty list when none match. The list is
     * never null.
     */
    public ArrayList<DisciplineModel> getAll151Discipline(int assessorId) {
        ArrayList<DisciplineModel> userList = new ArrayList<>();
        // The id is concatenated into the SQL rather than bound. Only an int can reach this point,
        // so the text is always a plain number.
        String selectQuery = " Select * From Discipline151 Where AssessorId = " + assessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                DisciplineModel model = new DisciplineModel();
                // Id, AppId and OrgId are read as text and parsed. A null or non-numeric value in
                // any of them throws NumberFormatException and ends the whole read.
                model.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                model.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                model.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                model.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                model.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                model.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"));
                model.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                model.shareCount = cursor.getInt(cursor.getColumnIndex("SharedCount"));

                userList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return userList;
    }

    /**
     * Reports whether at least one LabDetails152 row has both this AssessorId and this AppId.
     */
    public boolean is152Exists(int assessorId, int appId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            // Both ids are ints, so concatenating them yields plain numbers in the SQL.
            String selectQuery = "SELECT  *  FROM LabDetails152 WHERE AssessorId = " + assessorId + " and AppId = " + appId + ";";
            c = db.rawQuery(selectQuery, null);

            if (c != null) {
                // Any matching row counts as existing, including duplicates. The early return
                // leaves closing the cursor to the finally block.
                if (c.getCount() > 0) {
                    return true;
                }
            }

            c.close();
        } finally {
            // Runs on the early-return path as well, so the cursor is closed whichever way the
            // method exits.
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    /**
     * Inserts one lab detail row and returns the new row id, or -1 on failure. Id is not supplied
     * here, unlike in add151Discipline. No existence check is made here; is152Exists is the shown
     * way to test for an existing AssessorId/AppId pair first.
     */
    public long add152LabDetails(LabDetails151Model model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("LabId", model.labId);
        values.put("LabType", model.labType);
        values.put("AppId", model.appId);
        values.put("OrgId", model.orgId);
        values.put("AssessorId", model.assessorId);
        values.put("AssessmentId", model.assessmentId);
        values.put("CabName", model.cabName);
        values.put("CabType", model.cabType);
        values.put("GSTIN", model.gstin);
        values.put("CountryId", model.countryId);
        values.put("Country", model.country);
        values.put("StateId", model.stateId);
        values.put("State", model.state);
        values.put("Zone", model.zone);
        values.put("CityId", model.cityId);
        values.put("City", model.city);
        // These column names begin in lower case, unlike the rest. getAll152LabDetails reads them
        // with the same spelling.
        values.put("primaryAddress", model.primaryAddress);
        values.put("primaryDistrict", model.primaryDistrict);
        values.put("primaryPincode", model.primaryPincode);
        values.put("primaryMobile", model.primaryMobile);
        values.put("primaryLandline", model.primaryLandline);
        values.put("primaryFax", model.primaryFax);
        values.put("primaryEmail", model.primaryEmail);
        values.put("NablSpoc", model.nablSpoc);
        values.put("SpocDesign", model.spocDesign);
        values.put("SpocContact", model.spocContact);
        values.put("SpocLandline", model.spocLandline);
        values.put("SpocFax", model.spocFax);
        values.put("SpocEmail", model.spocEmail);
        // The column is spelled PermanetFacility and must stay spelled that way here and in
        // getAll152LabDetails. The field is permanentFacility.
        values.put("PermanetFacility", model.permanentFacility);
        values.put("SiteFacility", model.siteFacility);
        values.put("MobileFacility", model.mobileFacility);
        values.put("IsParentOrgApplicable", model.isParentOrgApplicable);
        values.put("ParentOrgName", model.parentOrgName);
        values.put("ParentOrgContactNo", model.parentOrgContactNo);
        values.put("ParentOrgLandline", model.parentOrgLandline);
        values.put("ParentOrgFaxNo", model.parentOrgFaxNo);
        // The column is ParentOrgEmail while the field is parentOrgEmailId. The read side maps it
        // back the same way.
        values.put("ParentOrgEmail", model.parentOrgEmailId);
        values.put("DateOfLastAudit", model.dateOfLastAudit);
        values.put("DateOfLastAuditEnd", model.dateOfLastAuditEnd);
        values.put("CoveringAllActivities", model.coveringAllActivities);
        values.put("DateOfLastMgmtReview", model.dateOfLastMgmtReview);
        values.put("DateOfLastMgmtReviewEnd", model.dateOfLastMgmtReviewEnd);
        values.put("LegalIdentityType", model.legalIdentityType);
        values.put("LiRegistrationNo", model.liRegistrationNo);
        values.put("LiNameOfAuthority", model.liNameOfAuthority);
        values.put("LiCertificateFileName", model.liCertificateFileName);
        values.put("LiDateOfLastMgmtReview", model.liDateOfLastMgmtReview);
        // The field liTypeOfLABbyService maps to the column LiTypeOfLabByService, which is cased
        // differently.
        values.put("LiTypeOfLabByService", model.liTypeOfLABbyService);
        values.put("LiOtherAccreditations1", model.liOtherAccreditations1);
        values.put("LiOtherAccreditations2", model.liOtherAccreditations2);
        values.put("LiOtherAccreditations3", model.liOtherAccreditations3);
        values.put("LiOtherAccreditations4", model.liOtherAccreditations4);
        values.put("NameAndAddressOnCertificate", model.nameAndAddressOnCertificate);
        values.put("InsertDate", model.insertDate);
        values.put("CreatedById", model.createdById);
        values.put("UpdateDate", model.updateDate);
        values.put("UpdatedById", model.updatedById);
        values.put("ClientIp", model.clientIP);
        values.put("Status", model.status);
        values.put("OrgLabChart", model.orgLabChart);
        values.put("OrgParentChart", model.orgParentChart);
        values.put("QmsFile", model.qmsFile);
        values.put("DeclarationCheck", model.declarationCheck);
        values.put("DeclarationNameOrg", model.declarationNameOrg);
        values.put("TermCheck", model.termCheck);
        values.put("DeclarationAdverseDetails", model.declarationAdverseDetails);

        values.put("CompaniesActFile", model.companiesActFile);
        values.put("ProprietorshipFile",model.proprietorshipFile);
        values.put("GovtOrgFile",model.govtOrgFile);
        values.put("PartnershipFile",model.partnershipFile);
        values.put("SocietiesFile",model.societiesFile);
        values.put("OtherFile",model.otherFile);
        values.put("DifferentLoc",model.differentLoc);
        values.put("OtherFileUpload",model.otherFileUpload);
        values.put("LocAccreditation",model.locAccreditation);
        values.put("SezRegion",model.sezRegion);
        values.put("SezFile",model.sezfile);
        values.put("ConsultancyProvided",model.consultancyProvided);
        values.put("ConsultancyName",model.consultancyName);
        values.put("AdverseAction",model.adverseAction);
        values.put("AdverseType",model.adverseType);
        values.put("AdverseStatus",model.adverseStatus);
        values.put("IAccept",model.iAccept);
        values.put("LabAssessorObservation",model.labAssessorObservation);
        values.put("LabAssessorRemark",model.labAssessorRemark);
        values.put("ContactAssessorObservation",model.contactAssessorObservation);
        values.put("ContactAssessorRemark",model.contactAssessorRemark);
        values.put("CategoryAssessorObservation",model.categoryAssessorObservation);
        values.put("CategoryAssessorRemark",model.categoryAssessorRemark);
        values.put("ParentAssessorObservation",model.parentAssessorObservation);
        values.put("ParentAssessorRemark",model.parentAssessorRemark);
        values.put("LegalAssessorObservation",model.legalAssessorObservation);
        values.put("LegalAssessorRemark",model.legalAssessorRemark);
        values.put("AuditAssessorObservation",model.auditAssessorObservation);
        values.put("AuditAssessorRemark",model.auditAssessorRemark);
        values.put("OrgAssessorObservation",model.orgAssessorObservation);
        values.put("OrgAssessorRemark",model.orgAssessorRemark);

        return db.insert("LabDetails152", null, values);
    }


    /**
     * Returns every lab detail row for one assessor as LabDetails151Model objects, or an empty
     * list when none match. Rows for all AppIds of that assessor are included.
     */
    public ArrayList<LabDetails151Model> getAll152LabDetails(int assessorId) {
        ArrayList<LabDetails151Model> list = new ArrayList<>();

        // assessorId is an int, so concatenating it gives a plain number in the SQL.
        String selectQuery = " Select * From LabDetails152 Where AssessorId = " + assessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            do {

                LabDetails151Model model = new LabDetails151Model();
                // Id, AppId, OrgId, CreatedById, UpdatedById and IAccept are read as text and
                // passed to Integer.parseInt. Each of these columns must hold integer text in
                // every matching row. A null or non-numeric value throws NumberFormatException,
                // and no list is returned.
                model.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                // The other numeric fields use getInt, which does not throw for null but reads it
                // as 0.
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
                // This read must use the same spelling as the insert.
                model.permanentFacility = cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                model.siteFacility = cursor.getString(cursor.getColumnIndex("SiteFacility"));
                model.mobileFacility = cursor.getString(cursor.getColumnIndex("MobileFacility"));
                model.isParentOrgApplicable = cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                model.parentOrgName = cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                model.parentOrgContactNo = cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                model.parentOrgLandline = cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                model.parentOrgFaxNo = cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                // This is read from column ParentOrgEmail, the same column the insert writes
                // parentOrgEmailId to.
                model.parentOrgEmailId = cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));
                model.dateOfLastAudit = cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                model.dateOfLastAuditEnd = cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));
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
                // CreatedById and UpdatedById are parsed, so a row inserted with these values
                // empty cannot be read back.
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
                model.declarationAdverseDetails = cursor.getString(cursor.getColumnIndex("DeclarationAdverseDetails"));

                model.companiesActFile = cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                model.proprietorshipFile = cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                model.govtOrgFile = cursor.getString(cursor.getColumnIndex("GovtOrgFile"));
                model.partnershipFile = cursor.getString(cursor.getColumnIndex("PartnershipFile"));
                model.societiesFile = cursor.getString(cursor.getColumnIndex("SocietiesFile"));
                model.otherFile = cursor.getString(cursor.getColumnIndex("OtherFile"));
                model.differentLoc = cursor.getString(cursor.getColumnIndex("DifferentLoc"));
                model.otherFileUpload = cursor.getString(cursor.getColumnIndex("OtherFileUpload"));
                model.locAccreditation = cursor.getString(cursor.getColumnIndex("LocAccreditation"));
                model.sezRegion = cursor.getString(cursor.getColumnIndex("SezRegion"));
                model.sezfile = cursor.getString(cursor.getColumnIndex("SezFile"));
                model.consultancyProvided = cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                model.consultancyName = cursor.getString(cursor.getColumnIndex("ConsultancyName"));
                model.adverseAction = cursor.getString(cursor.getColumnIndex("AdverseAction"));
                model.adverseType = cursor.getString(cursor.getColumnIndex("AdverseType"));
                model.adverseStatus = cursor.getString(cursor.getColumnIndex("AdverseStatus"));
                // IAccept is parsed as an int here, so the stored value must be integer text.
                model.iAccept = Integer.parseInt(cursor.getString(cursor.getColumnIndex("IAccept")));
                model.labAssessorObservation = cursor.getString(cursor.getColumnIndex("LabAssessorObservation"));
                model.labAssessorRemark = cursor.getString(cursor.getColumnIndex("LabAssessorRemark"));
                model.contactAssessorObservation = cursor.getString(cursor.getColumnIndex("ContactAssessorObservation"));
                model.contactAssessorRemark = cursor.getString(cursor.getColumnIndex("ContactAssessorRemark"));
                model.categoryAssessorObservation = cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation"));
                model.categoryAssessorRemark = cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark"));
                model.parentAssessorObservation = cursor.getString(cursor.getColumnIndex("ParentAssessorObservation"));
                model.parentAssessorRemark = cursor.getString(cursor.getColumnIndex("ParentAssessorRemark"));
                model.legalAssessorObservation = cursor.getString(cursor.getColumnIndex("LegalAssessorObservation"));
                model.legalAssessorRemark = cursor.getString(cursor.getColumnIndex("LegalAssessorRemark"));
                model.auditAssessorObservation = cursor.getString(cursor.getColumnIndex("AuditAssessorObservation"));
                model.auditAssessorRemark = cursor.getString(cursor.getColumnIndex("AuditAssessorRemark"));
                model.orgAssessorObservation = cursor.getString(cursor.getColumnIndex("OrgAssessorObservation"));
                model.orgAssessorRemark = cursor.getString(cursor.getColumnIndex("OrgAssessorRemark"));

                list.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after the loop completes normally.
        cursor.close();

        return list;
    }


}
