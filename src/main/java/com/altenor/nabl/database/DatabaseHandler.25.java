package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;

import java.util.ArrayList;

// Saves RMP lab detail records into the LabDetailsRMP table and reads them back for a given assessor.
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Writes one record as a new row of LabDetailsRMP and returns its row ID, or -1 if SQLite
     * rejects it. SQLiteDatabase.insert returns -1 rather than throwing. Id is never put, so the
     * table has to fill the Id column that the reader parses.
     */
    public long addRMPLabDetails(LabDetailPTPRMPModel labRMPDetails) {

        // getWritableDatabase opens the database, first creating or upgrading it through this
        // helper if needed. It can throw if the file cannot be opened for writing.
        SQLiteDatabase dbHandler = getWritableDatabase();
        ContentValues values = new ContentValues();

        // Each key must equal a column name in LabDetailsRMP and the key read back in
        // getAllRMPLabDetails. An unknown key makes SQLite reject the whole insert, which then
        // returns -1. Renaming a column means changing both methods.
        values.put("LabId", labRMPDetails.labId);
        values.put("LabType", labRMPDetails.labType);
        values.put("AppId", labRMPDetails.appId);
        values.put("OrgId", labRMPDetails.orgId);
        values.put("AssessorId", labRMPDetails.assessorId);
        values.put("AssessmentId", labRMPDetails.assessmentId);

        values.put("CabName", labRMPDetails.cabName);
        values.put("CabType", labRMPDetails.cabType);
        values.put("GSTIN", labRMPDetails.gstin);
        values.put("CountryId", labRMPDetails.countryId);
        values.put("Country", labRMPDetails.country);
        values.put("StateId", labRMPDetails.stateId);
        values.put("State", labRMPDetails.state);
        values.put("Zone", labRMPDetails.zone);
        values.put("CityId", labRMPDetails.cityId);
        values.put("City", labRMPDetails.city);
        values.put("primaryAddress", labRMPDetails.primaryAddress);
        values.put("primaryDistrict", labRMPDetails.primaryDistrict);
        values.put("primaryPincode", labRMPDetails.primaryPincode);
        values.put("primaryMobile", labRMPDetails.primaryMobile);
        values.put("primaryLandline", labRMPDetails.primaryLandline);
        values.put("primaryFax", labRMPDetails.primaryFax);
        values.put("primaryEmail", labRMPDetails.primaryEmail);
        values.put("NablSpoc", labRMPDetails.nablSpoc);
        values.put("SpocDesign", labRMPDetails.spocDesign);
        values.put("SpocContact", labRMPDetails.spocContact);
        values.put("SpocLandline", labRMPDetails.spocLandline);
        values.put("SpocFax", labRMPDetails.spocFax);
        values.put("SpocEmail", labRMPDetails.spocEmail);
        // The key PermanetFacility is used as it stands here and in the reader. The field name
        // differs, so keep both keys identical.
        values.put("PermanetFacility", labRMPDetails.permanentFacility);
        values.put("SiteFacility", labRMPDetails.siteFacility);
        values.put("MobileFacility", labRMPDetails.mobileFacility);
        values.put("IsParentOrgApplicable", labRMPDetails.isParentOrgApplicable);
        values.put("ParentOrgName", labRMPDetails.parentOrgName);
        values.put("ParentOrgContactNo", labRMPDetails.parentOrgContactNo);
        values.put("ParentOrgLandline", labRMPDetails.parentOrgLandline);
        values.put("ParentOrgFaxNo", labRMPDetails.parentOrgFaxNo);
        // The column is ParentOrgEmail but the field is parentOrgEmailId. The reader maps it back
        // the same way.
        values.put("ParentOrgEmail", labRMPDetails.parentOrgEmailId);
        values.put("DateOfLastAudit", labRMPDetails.dateOfLastAudit);
        values.put("DateOfLastAuditEnd", labRMPDetails.dateOfLastAuditEnd);
        values.put("CoveringAllActivities", labRMPDetails.coveringAllActivities);
        values.put("DateOfLastMgmtReview", labRMPDetails.dateOfLastMgmtReview);
        values.put("DateOfLastMgmtReviewEnd", labRMPDetails.dateOfLastMgmtReviewEnd);

        values.put("LegalIdentityType", labRMPDetails.legalIdentityType);
        values.put("LiRegistrationNo", labRMPDetails.liRegistrationNo);
        values.put("LiNameOfAuthority", labRMPDetails.liNameOfAuthority);
        values.put("LiCertificateFileName", labRMPDetails.liCertificateFileName);
        values.put("LiDateOfLastMgmtReview", labRMPDetails.liDateOfLastMgmtReview);
        values.put("LiTypeOfLabByService", labRMPDetails.liTypeOfLABbyService);
        values.put("LiOtherAccreditations1", labRMPDetails.liOtherAccreditations1);
        values.put("LiOtherAccreditations2", labRMPDetails.liOtherAccreditations2);
        values.put("LiOtherAccreditations3", labRMPDetails.liOtherAccreditations3);
        values.put("LiOtherAccreditations4", labRMPDetails.liOtherAccreditations4);
        values.put("NameAndAddressOnCertificate", labRMPDetails.nameAndAddressOnCertificate);
        values.put("InsertDate", labRMPDetails.insertDate);
        values.put("CreatedById", labRMPDetails.createdById);
        values.put("UpdateDate", labRMPDetails.updateDate);
        values.put("UpdatedById", labRMPDetails.updatedById);
        values.put("ClientIp", labRMPDetails.clientIP);
        values.put("Status", labRMPDetails.status);
        values.put("OrgLabChart", labRMPDetails.orgLabChart);
        values.put("OrgParentChart", labRMPDetails.orgParentChart);
        values.put("QmsFile", labRMPDetails.qmsFile);
        values.put("DeclarationCheck", labRMPDetails.declarationCheck);
        values.put("DeclarationNameOrg", labRMPDetails.declarationNameOrg);
        values.put("TermCheck", labRMPDetails.termCheck);
        values.put("DeclarationAdverseDetails", labRMPDetails.declarationAdverseDetails);

        values.put("CompaniesActFile", labRMPDetails.companiesActFile);
        values.put("ProprietorshipFile", labRMPDetails.proprietorshipFile);
        values.put("GovtOrgFile", labRMPDetails.govtOrgFile);
        values.put("PartnershipFile", labRMPDetails.partnershipFile);
        values.put("SocietiesFile", labRMPDetails.societiesFile);
        values.put("OtherFile", labRMPDetails.otherFile);

        values.put("DifferentLoc", labRMPDetails.differentLoc);
        values.put("OtherFileUpload", labRMPDetails.otherFileUpload);
        values.put("LocAccreditation", labRMPDetails.locAccreditation);
        values.put("SezRegion",labRMPDetails.sezRegion);
        values.put("SezFile",labRMPDetails.sezfile);
        values.put("ConsultancyProvided", labRMPDetails.consultancyProvided);
        values.put("ConsultancyName", labRMPDetails.consultancyName);
        values.put("AdverseAction", labRMPDetails.adverseAction);
        values.put("AdverseType", labRMPDetails.adverseType);
        values.put("AdverseStatus", labRMPDetails.adverseStatus);
        // iAccept is later read through Integer.parseInt, so a missing value here makes this row
        // break every read for the assessor.
        values.put("IAccept", labRMPDetails.iAccept);

        values.put("LabAssessorObservation", labRMPDetails.labAssessorObservation);
        values.put("LabAssessorRemark", labRMPDetails.labAssessorRemark);
        values.put("ContactAssessorObservation", labRMPDetails.contactAssessorObservation);
        values.put("ContactAssessorRemark", labRMPDetails.contactAssessorRemark);
        values.put("CategoryAssessorObservation", labRMPDetails.categoryAssessorObservation);
        values.put("CategoryAssessorRemark", labRMPDetails.categoryAssessorRemark);
        values.put("ParentAssessorObservation", labRMPDetails.parentAssessorObservation);
        values.put("ParentAssessorRemark", labRMPDetails.parentAssessorRemark);
        values.put("LegalAssessorObservation", labRMPDetails.legalAssessorObservation);
        values.put("LegalAssessorRemark", labRMPDetails.legalAssessorRemark);
        values.put("AuditAssessorObservation", labRMPDetails.auditAssessorObservation);
        values.put("AuditAssessorRemark", labRMPDetails.auditAssessorRemark);
        values.put("OrgAssessorObservation", labRMPDetails.orgAssessorObservation);
        values.put("OrgAssessorRemark", labRMPDetails.orgAssessorRemark);

        // These column names do not follow the field names. For example, legalProvideShift goes to
        // RMP_Provide_Shift and subcontractorRelevant to RMP_Sub_contractor_relevent. Match them
        // by the key, not by the field.
        values.put("RMP_Agenda_Point", labRMPDetails.agendaPoint);
        values.put("RMP_Sub_contractor_relevent", labRMPDetails.subcontractorRelevant);
        values.put("RMP_Provide_Shift", labRMPDetails.legalProvideShift);
        values.put("RMP_Provide_Shift_File", labRMPDetails.legalProvideShiftFile);
        values.put("RMP_Upload_Certificate_file", labRMPDetails.uploadCertificateFile);
        values.put("InfraSitePlan", labRMPDetails.infraSitePlan);
        values.put("InfraStorageFacility", labRMPDetails.infraStorageFacility);
        values.put("InfraTotalBuiltActivity", labRMPDetails.infraTotalBuiltActivity);
        // File fields map to shorter column names. infraTotalBuiltAreaCertificateFile is stored in
        // InfraTotalBuiltActivityFile, and the reader relies on the same pairing.
        values.put("InfraSitePlanFile", labRMPDetails.infraSitePlanCertificateFile);
        values.put("InfraStorageFacilityFile", labRMPDetails.infraStorageFacilitiesCertificateFile);
        values.put("InfraTotalBuiltActivityFile", labRMPDetails.infraTotalBuiltAreaCertificateFile);
        values.put("SC_HaveAnySubContractors", labRMPDetails.haveAnySubContractor);
        // The employee counts go into TotalEmpInOrganization and TotalEmpInvolved, whose names do
        // not follow the field names. The reader reads them back as strings.
        values.put("TotalEmpInOrganization", labRMPDetails.orgTotalNoOfEmpInOrganization);
        values.put("TotalEmpInvolved", labRMPDetails.orgTotalNoOfEmpInVolvedInPTP);
        values.put("IsOrganizationAccreditated",labRMPDetails.legalIsOrganizationAccreditated);
        values.put("OrganizationAccreditatedAnswer",labRMPDetails.legalOrganizationAccAnswer);
        values.put("InfraAssessorObservation", labRMPDetails.infraAssessorObservation);
        values.put("InfraAssessorRemark", labRMPDetails.infraAssessorRemark);
        values.put("Iso_Iec_Testing_File", labRMPDetails.legalISOIEC17025TestingFile);
        values.put("Iso_Iec_Calibration_File", labRMPDetails.legalISOIEC17025CalibrationFile);
        values.put("Iso_15189_File", labRMPDetails.legalISO15189File);
        values.put("Iso_Iec_17043_File", labRMPDetails.legalISOIEC17043File);
        values.put("Iso_17034_File", labRMPDetails.legalISO17034File);
        values.put("SAny_Other_File", labRMPDetails.legalAnyOtherFile);

        // Inserting Row
        long id = dbHandler.insert("LabDetailsRMP", null, values);

        // A value of -1 means no row was written. The caller must check it before treating the
        // record as saved.
        return id;
    }

    /**
     * Returns every row whose AssessorId equals the argument. There is no ORDER BY, so row order
     * is whatever SQLite yields. With no match the list is empty, never null.
     */
    public ArrayList<LabDetailPTPRMPModel> getAllRMPLabDetails(int assessorId) {
        ArrayList<LabDetailPTPRMPModel> getLabDetails = new ArrayList<LabDetailPTPRMPModel>();

        // The int is appended as a literal, so no quoting is involved. For example, 12 gives "
        // Select * From LabDetailsRMP Where AssessorId = 12".
        String selectQuery = " Select * From LabDetailsRMP Where AssessorId = "+assessorId;
        SQLiteDatabase db = this.getWritableDatabase();

        // Selection args are null because the value is already in the query text.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // do-while is used because moveToFirst has already placed the cursor on row one.
            // Calling moveToNext before the first read would skip it.
            do {

                LabDetailPTPRMPModel labDetail = new LabDetailPTPRMPModel();
                // Integer.parseInt needs a non-null numeric string. A NULL or non-numeric value in
                // Id, AppId, OrgId, CreatedById, UpdatedById or IAccept throws
                // NumberFormatException out of this method, and rows already read are lost. Those
                // columns must hold numbers in every row for the assessor.
                labDetail.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                // getColumnIndex returns -1 for a column the table lacks, and the get call then
                // throws. Every key read here must exist in LabDetailsRMP.
                labDetail.labId =cursor.getInt(cursor.getColumnIndex("LabId"));
                labDetail.labType =cursor.getInt(cursor.getColumnIndex("LabType"));
                labDetail.appId =Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                labDetail.orgId =Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                labDetail.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                labDetail.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));

                labDetail.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                labDetail.cabType = cursor.getString(cursor.getColumnIndex("CabType"));
                labDetail.gstin =cursor.getString(cursor.getColumnIndex("GSTIN"));
                labDetail.countryId = cursor.getInt(cursor.getColumnIndex("CountryId"));
                labDetail.country =cursor.getString(cursor.getColumnIndex("Country"));
                labDetail.stateId =cursor.getInt(cursor.getColumnIndex("StateId"));
                labDetail.state =cursor.getString(cursor.getColumnIndex("State"));
                labDetail.zone =cursor.getString(cursor.getColumnIndex("Zone"));
                labDetail.cityId = cursor.getInt(cursor.getColumnIndex("CityId"));
                labDetail.city = cursor.getString(cursor.getColumnIndex("City"));
                labDetail.primaryAddress = cursor.getString(cursor.getColumnIndex("primaryAddress"));
                labDetail.primaryDistrict =cursor.getString(cursor.getColumnIndex("primaryDistrict"));
                labDetail.primaryPincode = cursor.getString(cursor.getColumnIndex("primaryPincode"));
                labDetail.primaryMobile = cursor.getString(cursor.getColumnIndex("primaryMobile"));
                labDetail.primaryLandline =cursor.getString(cursor.getColumnIndex("primaryLandline"));
                labDetail.primaryFax = cursor.getString(cursor.getColumnIndex("primaryFax"));
                labDetail.primaryEmail = cursor.getString(cursor.getColumnIndex("primaryEmail"));
                labDetail.nablSpoc =cursor.getString(cursor.getColumnIndex("NablSpoc"));
                labDetail.spocDesign =cursor.getString(cursor.getColumnIndex("SpocDesign"));
                labDetail.spocContact =cursor.getString(cursor.getColumnIndex("SpocContact"));
                labDetail.spocLandline = cursor.getString(cursor.getColumnIndex("SpocLandline"));
                labDetail.spocFax = cursor.getString(cursor.getColumnIndex("SpocFax"));
                labDetail.spocEmail = cursor.getString(cursor.getColumnIndex("SpocEmail"));
                labDetail.permanentFacility = cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                labDetail.siteFacility = cursor.getString(cursor.getColumnIndex("SiteFacility"));
                labDetail.mobileFacility =cursor.getString(cursor.getColumnIndex("MobileFacility"));
                labDetail.isParentOrgApplicable = cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                labDetail.parentOrgName =cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                labDetail.parentOrgContactNo = cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                labDetail.parentOrgLandline =cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                labDetail.parentOrgFaxNo =cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                labDetail.parentOrgEmailId = cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));
                labDetail.dateOfLastAudit =cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                labDetail.dateOfLastAuditEnd =cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));

                labDetail.coveringAllActivities =cursor.getString(cursor.getColumnIndex("CoveringAllActivities"));
                labDetail.dateOfLastMgmtReview =cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReview"));
                labDetail.dateOfLastMgmtReviewEnd =cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReviewEnd"));
                labDetail.legalIdentityType =cursor.getString(cursor.getColumnIndex("LegalIdentityType"));

                labDetail.liRegistrationNo = cursor.getString(cursor.getColumnIndex("LiRegistrationNo"));
                labDetail.liNameOfAuthority = cursor.getString(cursor.getColumnIndex("LiNameOfAuthority"));
                labDetail.liCertificateFileName =cursor.getString(cursor.getColumnIndex("LiCertificateFileName"));
                labDetail.liDateOfLastMgmtReview =cursor.getString(cursor.getColumnIndex("LiDateOfLastMgmtReview"));
                labDetail.liTypeOfLABbyService =cursor.getString(cursor.getColumnIndex("LiTypeOfLabByService"));
                labDetail.liOtherAccreditations1 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations1"));
                labDetail.liOtherAccreditations2 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations2"));
                labDetail.liOtherAccreditations3 =cursor.getString(cursor.getColumnIndex("LiOtherAccreditations3"));
                labDetail.liOtherAccreditations4 =cursor.getString(cursor.getColumnIndex("LiOtherAccreditations4"));
                labDetail.nameAndAddressOnCertificate = cursor.getString(cursor.getColumnIndex("NameAndAddressOnCertificate"));
                labDetail.insertDate =cursor.getString(cursor.getColumnIndex("InsertDate"));
                // CreatedById and UpdatedById go through parseInt, unlike the ids read with getInt
                // above. A row saved without them makes every later read for its assessor throw.
                labDetail.createdById =Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
                labDetail.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                labDetail.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                labDetail.clientIP =cursor.getString(cursor.getColumnIndex("ClientIp"));
                labDetail.status =cursor.getString(cursor.getColumnIndex("Status"));
                labDetail.orgLabChart = cursor.getString(cursor.getColumnIndex("OrgLabChart"));
                labDetail.orgParentChart =cursor.getString(cursor.getColumnIndex("OrgParentChart"));
                labDetail.qmsFile = cursor.getString(cursor.getColumnIndex("QmsFile"));
                labDetail.declarationCheck = cursor.getString(cursor.getColumnIndex("DeclarationCheck"));
                labDetail.declarationNameOrg = cursor.getString(cursor.getColumnIndex("DeclarationNameOrg"));
                labDetail.termCheck = cursor.getString(cursor.getColumnIndex("TermCheck"));
                labDetail.declarationAdverseDetails = cursor.getString(cursor.getColumnIndex("DeclarationAdverseDetails"));

                labDetail.companiesActFile =cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                labDetail.proprietorshipFile = cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                labDetail.govtOrgFile =cursor.getString(cursor.getColumnIndex("GovtOrgFile"));
                labDetail.partnershipFile =cursor.getString(cursor.getColumnIndex("PartnershipFile"));
                labDetail.societiesFile = cursor.getString(cursor.getColumnIndex("SocietiesFile"));
                labDetail.otherFile =cursor.getString(cursor.getColumnIndex("OtherFile"));

                labDetail.differentLoc =cursor.getString(cursor.getColumnIndex("DifferentLoc"));
                labDetail.otherFileUpload =cursor.getString(cursor.getColumnIndex("OtherFileUpload"));
                labDetail.locAccreditation =cursor.getString(cursor.getColumnIndex("LocAccreditation"));
                labDetail.sezRegion = cursor.getString(cursor.getColumnIndex("SezRegion"));
                labDetail.sezfile = cursor.getString(cursor.getColumnIndex("SezFile"));
                labDetail.consultancyProvided =cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                labDetail.consultancyName = cursor.getString(cursor.getColumnIndex("ConsultancyName"));
                labDetail.adverseAction = cursor.getString(cursor.getColumnIndex("AdverseAction"));
                labDetail.adverseType =cursor.getString(cursor.getColumnIndex("AdverseType"));
                labDetail.adverseStatus =cursor.getString(cursor.getColumnIndex("AdverseStatus"));
                // IAccept is parsed the same way, so addRMPLabDetails must always store a number
                // here for the row to be readable.
                labDetail.iAccept =Integer.parseInt(cursor.getString(cursor.getColumnIndex("IAccept")));

                labDetail.labAssessorObservation = cursor.getString(cursor.getColumnIndex("LabAssessorObservation"));
                labDetail.labAssessorRemark = cursor.getString(cursor.getColumnIndex("LabAssessorRemark"));
                labDetail.contactAssessorObservation = cursor.getString(cursor.getColumnIndex("ContactAssessorObservation"));
                labDetail.contactAssessorRemark = cursor.getString(cursor.getColumnIndex("ContactAssessorRemark"));
                labDetail.categoryAssessorObservation = cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation"));
                labDetail.categoryAssessorRemark = cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark"));
                labDetail.parentAssessorObservation = cursor.getString(cursor.getColumnIndex("ParentAssessorObservation"));
                labDetail.parentAssessorRemark = cursor.getString(cursor.getColumnIndex("ParentAssessorRemark"));
                labDetail.legalAssessorObservation = cursor.getString(cursor.getColumnIndex("LegalAssessorObservation"));
                labDetail.legalAssessorRemark = cursor.getString(cursor.getColumnIndex("LegalAssessorRemark"));
                labDetail.auditAssessorObservation = cursor.getString(cursor.getColumnIndex("AuditAssessorObservation"));
                labDetail.auditAssessorRemark = cursor.getString(cursor.getColumnIndex("AuditAssessorRemark"));
                labDetail.orgAssessorObservation = cursor.getString(cursor.getColumnIndex("OrgAssessorObservation"));
                labDetail.orgAssessorRemark = cursor.getString(cursor.getColumnIndex("OrgAssessorRemark"));
                // The RMP_ keys here must match the keys used in addRMPLabDetails, not the field
                // names.
                labDetail.agendaPoint = cursor.getString(cursor.getColumnIndex("RMP_Agenda_Point"));
                labDetail.subcontractorRelevant = cursor.getString(cursor.getColumnIndex("RMP_Sub_contractor_relevent"));
                labDetail.legalProvideShift = cursor.getString(cursor.getColumnIndex("RMP_Provide_Shift"));
                labDetail.legalProvideShiftFile = cursor.getString(cursor.getColumnIndex("RMP_Provide_Shift_File"));
                labDetail.uploadCertificateFile =cursor.getString(cursor.getColumnIndex("RMP_Upload_Certificate_file"));
                labDetail.infraSitePlan =cursor.getString(cursor.getColumnIndex("InfraSitePlan"));
                labDetail.infraStorageFacility =cursor.getString(cursor.getColumnIndex("InfraStorageFacility"));
                labDetail.infraTotalBuiltActivity =cursor.getString(cursor.getColumnIndex("InfraTotalBuiltActivity"));
                // The column and field names differ as in the insert. InfraTotalBuiltActivityFile
                // fills infraTotalBuiltAreaCertificateFile.
                labDetail.infraSitePlanCertificateFile = cursor.getString(cursor.getColumnIndex("InfraSitePlanFile"));
                labDetail.infraStorageFacilitiesCertificateFile = cursor.getString(cursor.getColumnIndex("InfraStorageFacilityFile"));
                labDetail.infraTotalBuiltAreaCertificateFile = cursor.getString(cursor.getColumnIndex("InfraTotalBuiltActivityFile"));
                labDetail.haveAnySubContractor = cursor.getString(cursor.getColumnIndex(("SC_HaveAnySubContractors")));
                labDetail.orgTotalNoOfEmpInOrganization = cursor.getString(cursor.getColumnIndex("TotalEmpInOrganization"));
                labDetail.orgTotalNoOfEmpInVolvedInPTP = cursor.getString(cursor.getColumnIndex("TotalEmpInvolved"));
                labDetail.legalIsOrganizationAccreditated  = cursor.getString(cursor.getColumnIndex("IsOrganizationAccreditated"));
                labDetail.legalOrganizationAccAnswer = cursor.getString(cursor.getColumnIndex("OrganizationAccreditatedAnswer"));
                labDetail.infraAssessorObservation = cursor.getString(cursor.getColumnIndex("InfraAssessorObservation"));
                labDetail.infraAssessorRemark = cursor.getString(cursor.getColumnIndex("InfraAssessorRemark"));
                labDetail.legalISOIEC17025TestingFile = cursor.getString(cursor.getColumnIndex("Iso_Iec_Testing_File"));
                labDetail.legalISOIEC17025CalibrationFile = cursor.getString(cursor.getColumnIndex("Iso_Iec_Calibration_File"));
                labDetail.legalISO15189File = cursor.getString(cursor.getColumnIndex("Iso_15189_File"));
                labDetail.legalISOIEC17043File = cursor.getString(cursor.getColumnIndex("Iso_Iec_17043_File"));
                labDetail.legalISO17034File = cursor.getString(cursor.getColumnIndex("Iso_17034_File"));
                labDetail.legalAnyOtherFile = cursor.getString(cursor.getColumnIndex("SAny_Other_File"));
                // Adding lab detail to list
                getLabDetails.add(labDetail);
            } while (cursor.moveToNext());
        }

        // This line is reached only when every row parsed. It releases the cursor window memory,
        // so keep it after the loop.
        cursor.close();
        // return lab detail list
        return getLabDetails;
    }

}
