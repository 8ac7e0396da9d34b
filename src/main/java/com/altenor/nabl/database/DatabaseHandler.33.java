package com.altenor.nabl.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.entity.LabDetailPTPRMPModelSet;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper subclass that reads lab detail rows from the LabDetailsPTP table. Each method
 * filters by the AssessorId column and maps columns to model fields by column name.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Method to return the list of pTPLabDetail
     *
     * @param assessorId id of the assessor
     * @return list of ptpLabDetail
     */
    public ArrayList<LabDetailPTPRMPModel> getAllPTPLabDetails(int assessorId) {
        ArrayList<LabDetailPTPRMPModel> ptpLabDetailsList = new ArrayList<LabDetailPTPRMPModel>();
        // assessorId is an int, so it is appended as plain decimal digits. For example, 42
        // produces " Select * From LabDetailsPTP Where AssessorId = 42".
        String selectQuery = " Select * From " + "LabDetailsPTP" + " Where " +
                "AssessorId" + " = " + assessorId;

        // getWritableDatabase opens the database and, on the first call, creates or upgrades it
        // through the helper's callbacks. Later calls reuse the same open connection, which is why
        // it is not closed here.
        SQLiteDatabase db = this.getWritableDatabase();
        // The query contains no "?" placeholders, so the selection arguments are null.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false when no row matches, which skips the loop and returns the
        // empty list built above.
        if (cursor.moveToFirst()) {
            do {
                // A fresh model is built for every row, so each list element is a separate object.
                LabDetailPTPRMPModel ptpLabDetail = new LabDetailPTPRMPModel();
                // Id, AppId, OrgId, CreatedById, UpdatedById and IAccept are read as text and
                // passed to Integer.parseInt. A NULL or non-numeric value in any of them throws
                // NumberFormatException, so no list is returned at all. The columns read with
                // getInt instead come back as 0 when NULL.
                ptpLabDetail.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                ptpLabDetail.labId = cursor.getInt(cursor.getColumnIndex("LabId"));
                ptpLabDetail.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                ptpLabDetail.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                ptpLabDetail.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                // This always equals the assessorId argument, because the query selects only rows
                // with that value.
                ptpLabDetail.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                ptpLabDetail.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                ptpLabDetail.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                ptpLabDetail.cabType = cursor.getString(cursor.getColumnIndex("CabType"));
                ptpLabDetail.gstin = cursor.getString(cursor.getColumnIndex("GSTIN"));
                ptpLabDetail.countryId = cursor.getInt(cursor.getColumnIndex("CountryId"));
                ptpLabDetail.country = cursor.getString(cursor.getColumnIndex("Country"));
                ptpLabDetail.stateId = cursor.getInt(cursor.getColumnIndex("StateId"));
                ptpLabDetail.state = cursor.getString(cursor.getColumnIndex("State"));
                ptpLabDetail.zone = cursor.getString(cursor.getColumnIndex("Zone"));
                ptpLabDetail.cityId = cursor.getInt(cursor.getColumnIndex("CityId"));
                ptpLabDetail.city = cursor.getString(cursor.getColumnIndex("City"));
                ptpLabDetail.primaryAddress = cursor.getString(cursor.getColumnIndex("primaryAddress"));
                ptpLabDetail.primaryDistrict = cursor.getString(cursor.getColumnIndex("primaryDistrict"));
                ptpLabDetail.primaryPincode = cursor.getString(cursor.getColumnIndex("primaryPincode"));
                ptpLabDetail.primaryMobile = cursor.getString(cursor.getColumnIndex("primaryMobile"));
                ptpLabDetail.primaryLandline = cursor.getString(cursor.getColumnIndex("primaryLandline"));
                ptpLabDetail.primaryFax = cursor.getString(cursor.getColumnIndex("primaryFax"));
                ptpLabDetail.primaryEmail = cursor.getString(cursor.getColumnIndex("primaryEmail"));
                ptpLabDetail.nablSpoc = cursor.getString(cursor.getColumnIndex("NablSpoc"));
                ptpLabDetail.spocDesign = cursor.getString(cursor.getColumnIndex("SpocDesign"));
                ptpLabDetail.spocContact = cursor.getString(cursor.getColumnIndex("SpocContact"));
                ptpLabDetail.spocLandline = cursor.getString(cursor.getColumnIndex("SpocLandline"));
                ptpLabDetail.spocFax = cursor.getString(cursor.getColumnIndex("SpocFax"));
                ptpLabDetail.spocEmail = cursor.getString(cursor.getColumnIndex("SpocEmail"));
                // The column is spelled "PermanetFacility" in the table and must be requested
                // exactly so. getColumnIndex returns -1 for an unknown name, and reading index -1
                // throws.
                ptpLabDetail.permanentFacility = cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                ptpLabDetail.siteFacility = cursor.getString(cursor.getColumnIndex("SiteFacility"));
                ptpLabDetail.mobileFacility = cursor.getString(cursor.getColumnIndex("MobileFacility"));
                ptpLabDetail.isParentOrgApplicable = cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                ptpLabDetail.parentOrgName = cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                ptpLabDetail.parentOrgContactNo = cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                ptpLabDetail.parentOrgLandline = cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                ptpLabDetail.parentOrgFaxNo = cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                ptpLabDetail.parentOrgEmailId = cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));
                ptpLabDetail.dateOfLastAudit = cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                ptpLabDetail.dateOfLastAuditEnd = cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));
                ptpLabDetail.coveringAllActivities = cursor.getString(cursor.getColumnIndex("CoveringAllActivities"));
                ptpLabDetail.dateOfLastMgmtReview = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReview"));
                ptpLabDetail.dateOfLastMgmtReviewEnd = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReviewEnd"));
                ptpLabDetail.legalIdentityType = cursor.getString(cursor.getColumnIndex("LegalIdentityType"));
                ptpLabDetail.liRegistrationNo = cursor.getString(cursor.getColumnIndex("LiRegistrationNo"));
                ptpLabDetail.liNameOfAuthority = cursor.getString(cursor.getColumnIndex("LiNameOfAuthority"));
                ptpLabDetail.liCertificateFileName = cursor.getString(cursor.getColumnIndex("LiCertificateFileName"));
                ptpLabDetail.liDateOfLastMgmtReview = cursor.getString(cursor.getColumnIndex("LiDateOfLastMgmtReview"));
                ptpLabDetail.liTypeOfLABbyService = cursor.getString(cursor.getColumnIndex("LiTypeOfLabByService"));
                ptpLabDetail.liOtherAccreditations1 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations1"));
                ptpLabDetail.liOtherAccreditations2 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations2"));
                ptpLabDetail.liOtherAccreditations3 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations3"));
                ptpLabDetail.liOtherAccreditations4 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations4"));
                ptpLabDetail.nameAndAddressOnCertificate = cursor.getString(cursor.getColumnIndex("NameAndAddressOnCertificate"));
                ptpLabDetail.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                ptpLabDetail.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
                ptpLabDetail.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                ptpLabDetail.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                ptpLabDetail.clientIP = cursor.getString(cursor.getColumnIndex("ClientIp"));
                ptpLabDetail.status = cursor.getString(cursor.getColumnIndex("Status"));
                ptpLabDetail.orgLabChart = cursor.getString(cursor.getColumnIndex("OrgLabChart"));
                ptpLabDetail.orgParentChart = cursor.getString(cursor.getColumnIndex("OrgParentChart"));
                ptpLabDetail.qmsFile = cursor.getString(cursor.getColumnIndex("QmsFile"));
                ptpLabDetail.declarationCheck = cursor.getString(cursor.getColumnIndex("DeclarationCheck"));
                ptpLabDetail.declarationNameOrg = cursor.getString(cursor.getColumnIndex("DeclarationNameOrg"));
                ptpLabDetail.termCheck = cursor.getString(cursor.getColumnIndex("TermCheck"));
                ptpLabDetail.declarationAdverseDetails = cursor.getString(cursor.getColumnIndex("DeclarationAdverseDetails"));
                ptpLabDetail.companiesActFile = cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                ptpLabDetail.proprietorshipFile = cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                ptpLabDetail.govtOrgFile = cursor.getString(cursor.getColumnIndex("GovtOrgFile"));
                ptpLabDetail.partnershipFile = cursor.getString(cursor.getColumnIndex("PartnershipFile"));
                ptpLabDetail.societiesFile = cursor.getString(cursor.getColumnIndex("SocietiesFile"));
                ptpLabDetail.otherFile = cursor.getString(cursor.getColumnIndex("OtherFile"));
                ptpLabDetail.differentLoc = cursor.getString(cursor.getColumnIndex("DifferentLoc"));
                ptpLabDetail.otherFileUpload = cursor.getString(cursor.getColumnIndex("OtherFileUpload"));
                ptpLabDetail.locAccreditation = cursor.getString(cursor.getColumnIndex("LocAccreditation"));
                ptpLabDetail.sezRegion = cursor.getString(cursor.getColumnIndex("SezRegion"));
                ptpLabDetail.sezfile = cursor.getString(cursor.getColumnIndex("SezFile"));
                ptpLabDetail.consultancyProvided = cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                ptpLabDetail.consultancyName = cursor.getString(cursor.getColumnIndex("ConsultancyName"));
                ptpLabDetail.adverseAction = cursor.getString(cursor.getColumnIndex("AdverseAction"));
                ptpLabDetail.adverseType = cursor.getString(cursor.getColumnIndex("AdverseType"));
                ptpLabDetail.adverseStatus = cursor.getString(cursor.getColumnIndex("AdverseStatus"));
                // IAccept is parsed the same way, so a NULL or empty value in any matching row
                // makes the whole call throw.
                ptpLabDetail.iAccept = Integer.parseInt(cursor.getString(cursor.getColumnIndex("IAccept")));
                ptpLabDetail.labAssessorObservation = cursor.getString(cursor.getColumnIndex("LabAssessorObservation"));
                ptpLabDetail.labAssessorRemark = cursor.getString(cursor.getColumnIndex("LabAssessorRemark"));
                ptpLabDetail.contactAssessorObservation = cursor.getString(cursor.getColumnIndex("ContactAssessorObservation"));
                ptpLabDetail.contactAssessorRemark = cursor.getString(cursor.getColumnIndex("ContactAssessorRemark"));
                ptpLabDetail.categoryAssessorObservation = cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation"));
                ptpLabDetail.categoryAssessorRemark = cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark"));
                ptpLabDetail.parentAssessorObservation = cursor.getString(cursor.getColumnIndex("ParentAssessorObservation"));
                ptpLabDetail.parentAssessorRemark = cursor.getString(cursor.getColumnIndex("ParentAssessorRemark"));
                ptpLabDetail.legalAssessorObservation = cursor.getString(cursor.getColumnIndex("LegalAssessorObservation"));
                ptpLabDetail.legalAssessorRemark = cursor.getString(cursor.getColumnIndex("LegalAssessorRemark"));
                ptpLabDetail.auditAssessorObservation = cursor.getString(cursor.getColumnIndex("AuditAssessorObservation"));
                ptpLabDetail.auditAssessorRemark = cursor.getString(cursor.getColumnIndex("AuditAssessorRemark"));
                ptpLabDetail.orgAssessorObservation = cursor.getString(cursor.getColumnIndex("OrgAssessorObservation"));
                ptpLabDetail.orgAssessorRemark = cursor.getString(cursor.getColumnIndex("OrgAssessorRemark"));
                ptpLabDetail.subContractorAssessorObservation = cursor.getString(cursor.getColumnIndex("SCAssessorObservation"));
                ptpLabDetail.subContractorAssessorRemark = cursor.getString(cursor.getColumnIndex("SCAssessorRemark"));
                // The next three fields take their values from the PTP_-prefixed columns, whose
                // names do not follow the pattern of the field names.
                ptpLabDetail.agendaPoint = cursor.getString(cursor.getColumnIndex("PTP_Agenda_Point"));
                ptpLabDetail.subcontractorRelevant = cursor.getString(cursor.getColumnIndex("PTP_Sub_contractor_relevent"));
                ptpLabDetail.uploadCertificateFile = cursor.getString(cursor.getColumnIndex("PTP_Upload_Certificate_file"));
                ptpLabDetail.haveAnySubContractor = cursor.getString(cursor.getColumnIndex("SC_HaveAnySubContractors"));
                ptpLabDetail.orgTotalNoOfEmpInOrganization = cursor.getString(cursor.getColumnIndex("TotalEmpInOrganization"));
                ptpLabDetail.orgTotalNoOfEmpInVolvedInPTP = cursor.getString(cursor.getColumnIndex("TotalEmpInvolved"));
                ptpLabDetail.legalIsOrganizationAccreditated = cursor.getString(cursor.getColumnIndex("IsOrganizationAccreditated"));
                ptpLabDetail.legalOrganizationAccAnswer = cursor.getString(cursor.getColumnIndex("OrganizationAccreditatedAnswer"));
                ptpLabDetail.proficiencyAssessorObservation = cursor.getString(cursor.getColumnIndex("ProficiencyAssessorObservation"));
                ptpLabDetail.proficiencyAssessorRemark = cursor.getString(cursor.getColumnIndex("ProficiencyAssessorRemark"));

                // These six columns hold file references for the ISO certificates the lab holds.
                // They are read as plain strings with no parsing, so NULL stays null.
                ptpLabDetail.legalISOIEC17025TestingFile = cursor.getString(cursor.getColumnIndex("Iso_Iec_Testing_File"));
                ptpLabDetail.legalISOIEC17025CalibrationFile = cursor.getString(cursor.getColumnIndex("Iso_Iec_Calibration_File"));
                ptpLabDetail.legalISO15189File = cursor.getString(cursor.getColumnIndex("Iso_15189_File"));
                ptpLabDetail.legalISOIEC17043File = cursor.getString(cursor.getColumnIndex("Iso_Iec_17043_File"));
                ptpLabDetail.legalISO17034File = cursor.getString(cursor.getColumnIndex("Iso_17034_File"));
                // The column name begins with "SAny" and must match the table exactly.
                ptpLabDetail.legalAnyOtherFile = cursor.getString(cursor.getColumnIndex("SAny_Other_File"));

                // Adding lab detail to list
                ptpLabDetailsList.add(ptpLabDetail);
            } while (cursor.moveToNext());
        }

        // The cursor is closed only on the normal path, after every row has been copied into the
        // list.
        cursor.close();
        return ptpLabDetailsList;
    }

    /**
     * Despite its name, ptpId is compared against the AssessorId column, the same filter
     * getAllPTPLabDetails uses. Callers must pass an assessor id. Only a subset of the columns is
     * copied, into LabDetailPTPRMPModelSet fields whose names differ from the column names.
     */
    public ArrayList<LabDetailPTPRMPModelSet> getAllPTPLabDetailsSet(Integer ptpId) {
        ArrayList<LabDetailPTPRMPModelSet> ptpLabDetailsList = new ArrayList<>();
        // A null ptpId is concatenated as the text "null", giving "AssessorId = null". That
        // comparison is never true in SQL, so the list comes back empty.
        String selectQuery = " Select * From " + "LabDetailsPTP" + " Where " +
                "AssessorId" + " = " + ptpId;

        // Same open-or-reuse behaviour as in getAllPTPLabDetails.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                LabDetailPTPRMPModelSet ptpLabDetail = new LabDetailPTPRMPModelSet();
                // Sourceid and labId both come from the LabId column. Sourceid goes through
                // Integer.parseInt and throws when LabId is NULL, while labId goes through getInt
                // and becomes 0 for the same row.
                ptpLabDetail.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("LabId")));
                ptpLabDetail.labId = cursor.getInt(cursor.getColumnIndex("LabId"));
                ptpLabDetail.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                // AppId and OrgId use Integer.parseInt here as well, so a NULL in either column
                // throws for the whole call.
                ptpLabDetail.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                ptpLabDetail.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                ptpLabDetail.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                ptpLabDetail.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                ptpLabDetail.cabType = cursor.getString(cursor.getColumnIndex("CabType"));
                ptpLabDetail.gstin = cursor.getString(cursor.getColumnIndex("GSTIN"));
                ptpLabDetail.countryId = cursor.getInt(cursor.getColumnIndex("CountryId"));
                ptpLabDetail.country = cursor.getString(cursor.getColumnIndex("Country"));
                ptpLabDetail.stateId = cursor.getInt(cursor.getColumnIndex("StateId"));
                ptpLabDetail.state = cursor.getString(cursor.getColumnIndex("State"));
                ptpLabDetail.cityId = cursor.getInt(cursor.getColumnIndex("CityId"));
                ptpLabDetail.city = cursor.getString(cursor.getColumnIndex("City"));
                ptpLabDetail.primeAddress = cursor.getString(cursor.getColumnIndex("primaryAddress"));
                ptpLabDetail.primeDistrict = cursor.getString(cursor.getColumnIndex("primaryDistrict"));
                ptpLabDetail.primePin = cursor.getString(cursor.getColumnIndex("primaryPincode"));
                ptpLabDetail.primeMobile = cursor.getString(cursor.getColumnIndex("primaryMobile"));
                ptpLabDetail.primeLandLine = cursor.getString(cursor.getColumnIndex("primaryLandline"));
                ptpLabDetail.primeFax = cursor.getString(cursor.getColumnIndex("primaryFax"));
                ptpLabDetail.primeEmail = cursor.getString(cursor.getColumnIndex("primaryEmail"));
                ptpLabDetail.contactPerson = cursor.getString(cursor.getColumnIndex("NablSpoc"));
                ptpLabDetail.designation = cursor.getString(cursor.getColumnIndex("SpocDesign"));
                ptpLabDetail.contactMobile = cursor.getString(cursor.getColumnIndex("SpocContact"));
                ptpLabDetail.contactLandline = cursor.getString(cursor.getColumnIndex("SpocLandline"));
                ptpLabDetail.contactFAx = cursor.getString(cursor.getColumnIndex("SpocFax"));
                ptpLabDetail.contactEmail = cursor.getString(cursor.getColumnIndex("SpocEmail"));
                // The same "PermanetFacility" spelling is required here.
                ptpLabDetail.permanentFacility = cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                ptpLabDetail.siteFacility = cursor.getString(cursor.getColumnIndex("SiteFacility"));
                // The table column is MobileFacility, and the model field is spelled
                // mobilefacility.
                ptpLabDetail.mobilefacility = cursor.getString(cursor.getColumnIndex("MobileFacility"));
                ptpLabDetail.parentOrgApplicable = cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                ptpLabDetail.parentOrgName = cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                ptpLabDetail.parentOrgMobile = cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                ptpLabDetail.parentOrgLandline = cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                ptpLabDetail.parentOrgFax = cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                ptpLabDetail.parentOrgEmail = cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));
                ptpLabDetail.startDateofLastIA = cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                ptpLabDetail.endDateofLastIA = cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));
                // The audit and management-review dates are copied as stored text. No date parsing
                // happens, so any format in the table passes through unchanged.
                ptpLabDetail.coveringAllAct = cursor.getString(cursor.getColumnIndex("CoveringAllActivities"));
                ptpLabDetail.startDateOfLastMngmnt = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReview"));
                ptpLabDetail.endDateOfLastMngmnt = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReviewEnd"));
                ptpLabDetail.legalIdentityType = cursor.getString(cursor.getColumnIndex("LegalIdentityType"));
                ptpLabDetail.labTypeByservice = cursor.getString(cursor.getColumnIndex("LiTypeOfLabByService"));
                ptpLabDetail.orgLabChart = cursor.getString(cursor.getColumnIndex("OrgLabChart"));
                ptpLabDetail.parentOrgChart = cursor.getString(cursor.getColumnIndex("OrgParentChart"));
                ptpLabDetail.QmsFile = cursor.getString(cursor.getColumnIndex("QmsFile"));
                ptpLabDetail.companiesActFile = cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                ptpLabDetail.propFile = cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                ptpLabDetail.socities = cursor.getString(cursor.getColumnIndex("SocietiesFile"));
                ptpLabDetail.differentLoc = cursor.getString(cursor.getColumnIndex("DifferentLoc"));
                ptpLabDetail.accrLoc = cursor.getString(cursor.getColumnIndex("LocAccreditation"));
                ptpLabDetail.sezRegion = cursor.getString(cursor.getColumnIndex("SezRegion"));
                ptpLabDetail.sezFile = cursor.getString(cursor.getColumnIndex("SezFile"));
                ptpLabDetail.consultancyNabl = cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                ptpLabDetail.consultancyDetails = cursor.getString(cursor.getColumnIndex("ConsultancyName"));
                ptpLabDetail.adverseAction = cursor.getString(cursor.getColumnIndex("AdverseAction"));
                ptpLabDetail.adverseType = cursor.getString(cursor.getColumnIndex("AdverseType"));
                ptpLabDetail.advereCurrentStatus = cursor.getString(cursor.getColumnIndex("AdverseStatus"));
                ptpLabDetail.ttlOrgEmp = cursor.getString(cursor.getColumnIndex("TotalEmpInOrganization"));
                ptpLabDetail.ttlRmpEmp = cursor.getString(cursor.getColumnIndex("TotalEmpInvolved"));
                // IAQualityPolicy is filled from PTP_Agenda_Point, and IARelevantStandard on the
                // next line from PTP_Sub_contractor_relevent. When renaming either side, follow
                // this mapping rather than the field names.
                ptpLabDetail.IAQualityPolicy = cursor.getString(cursor.getColumnIndex("PTP_Agenda_Point"));
                ptpLabDetail.IARelevantStandard = cursor.getString(cursor.getColumnIndex("PTP_Sub_contractor_relevent"));
                ptpLabDetail.labAssessorObservation = cursor.getString(cursor.getColumnIndex("LabAssessorObservation"));
                ptpLabDetail.labAssessorRemark = cursor.getString(cursor.getColumnIndex("LabAssessorRemark"));
                ptpLabDetail.contactAssessorObservation = cursor.getString(cursor.getColumnIndex("ContactAssessorObservation"));
                ptpLabDetail.contactAssessorRemark = cursor.getString(cursor.getColumnIndex("ContactAssessorRemark"));
                ptpLabDetail.categoryAssessorObservation = cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation"));
                ptpLabDetail.categoryAssessorRemark = cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark"));
                ptpLabDetail.parentAssessorObservation = cursor.getString(cursor.getColumnIndex("ParentAssessorObservation"));
                ptpLabDetail.parentAssessorRemark = cursor.getString(cursor.getColumnIndex("ParentAssessorRemark"));
                ptpLabDetail.legalAssessorObservation = cursor.getString(cursor.getColumnIndex("LegalAssessorObservation"));
                ptpLabDetail.legalAssessorRemark = cursor.getString(cursor.getColumnIndex("LegalAssessorRemark"));
                ptpLabDetail.auditAssessorObservation = cursor.getString(cursor.getColumnIndex("AuditAssessorObservation"));
                ptpLabDetail.auditAssessorRemark = cursor.getString(cursor.getColumnIndex("AuditAssessorRemark"));
                ptpLabDetail.orgAssessorObservation = cursor.getString(cursor.getColumnIndex("OrgAssessorObservation"));
                ptpLabDetail.orgAssessorRemark = cursor.getString(cursor.getColumnIndex("OrgAssessorRemark"));
                // Reads the same SC_HaveAnySubContractors column that getSinglePTPLabDetail
                // returns on its own.
                ptpLabDetail.IsSubcontractorCheck = cursor.getString(cursor.getColumnIndex("SC_HaveAnySubContractors"));
                ptpLabDetail.isOrgAcrre = cursor.getString(cursor.getColumnIndex("IsOrganizationAccreditated"));
                ptpLabDetail.OrgIsAccreditated = cursor.getString(cursor.getColumnIndex("OrganizationAccreditatedAnswer"));


                // Adding lab detail to list
                ptpLabDetailsList.add(ptpLabDetail);
            } while (cursor.moveToNext());
        }

        // The cursor is closed after the loop; the database connection stays open for later calls.
        cursor.close();
        return ptpLabDetailsList;
    }

    /**
     * Returns a model holding only the sub-contractor flag of the assessor's PTP lab details
     * (taken from the last matching row).
     *
     * @param ptpId id of the assessor
     * @return model with haveAnySubContractor set
     */
    public LabDetailPTPRMPModel getSinglePTPLabDetail(Integer ptpId) {
        // The model is created before the query, so a non-null object is always returned. When no
        // row matches, haveAnySubContractor keeps the model's default value.
        LabDetailPTPRMPModel ptpLabDetail = new LabDetailPTPRMPModel();

        // As in getAllPTPLabDetailsSet, a null ptpId turns into "AssessorId = null", which matches
        // no row.
        String selectQuery = " Select * From " + "LabDetailsPTP" + " Where " +
                "AssessorId" + " = " + ptpId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                // Each row overwrites the same field, so the value from the last row the cursor
                // visits wins. The query has no ORDER BY, so SQLite does not guarantee which row
                // that is when an assessor has several.
                ptpLabDetail.haveAnySubContractor = cursor.getString(cursor.getColumnIndex("SC_HaveAnySubContractors"));
            } while (cursor.moveToNext());
        }

        // Closed after the last row is read; only the single field value survives in the returned
        // model.
        cursor.close();
        return ptpLabDetail;
    }
}
