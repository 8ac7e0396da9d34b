package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.entity.LabDetailPTPRMPModelSet;
import com.altenor.nabl.entity.LocationDetailsModel;

import java.util.ArrayList;

/**
 * SQLite access for the RMP lab detail and location detail tables. Each query here is scoped by
 * AssessorId.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Returns one new model per LabDetailsRMP row for the assessor, in whatever order SQLite
     * yields them, since the query has no ORDER BY.
     */
    public ArrayList<LabDetailPTPRMPModelSet> getAllRMPLabDetailsSet(Integer AssessorId)
    {
        ArrayList<LabDetailPTPRMPModelSet> LabDetailList=new ArrayList<LabDetailPTPRMPModelSet>();
        // A null AssessorId is joined in as the word null. Since "= null" is never true in SQL,
        // the result is an empty list.
        String selectQuery = " Select * From " + "LabDetailsRMP" +" Where AssessorId" +" = "+ AssessorId ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty result makes moveToFirst return false, so the loop is skipped and the empty
        // list is returned.
        if (cursor.moveToFirst()) {
            do {
                LabDetailPTPRMPModelSet contact = new LabDetailPTPRMPModelSet();
                // Sourceid and labId both come from LabId. Integer.parseInt throws
                // NumberFormatException when the stored text is null or not a whole number, so one
                // bad row aborts the whole list.
                contact.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("LabId")));
                contact.labId = cursor.getInt(cursor.getColumnIndex("LabId"));
                // Field names differ from column names here, e.g. LabTypeId is read from LabType.
                // getColumnIndex returns -1 for a name not in the table and the getter then fails,
                // so each string must match the schema exactly.
                contact.LabTypeId=cursor.getInt(cursor.getColumnIndex("LabType"));
                // AppId and OrgId go through parseInt like LabId, and fail the same way on null or
                // non-numeric text.
                contact.appId=Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                contact.orgId=Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                contact.assessmentId=cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                contact.cabName=cursor.getString(cursor.getColumnIndex("CabName"));
                contact.cabType=cursor.getString(cursor.getColumnIndex("CabType"));
                contact.gstin=cursor.getString(cursor.getColumnIndex("GSTIN"));
                contact.countryId=cursor.getInt(cursor.getColumnIndex("CountryId"));
                contact.country=cursor.getString(cursor.getColumnIndex("Country"));
                contact.stateId=cursor.getInt(cursor.getColumnIndex("StateId"));
                contact.state=cursor.getString(cursor.getColumnIndex("State"));
                contact.cityId=cursor.getInt(cursor.getColumnIndex("CityId"));
                contact.city=cursor.getString(cursor.getColumnIndex("City"));
                contact.primeAddress=cursor.getString(cursor.getColumnIndex("primaryAddress"));
                contact.primeDistrict=cursor.getString(cursor.getColumnIndex("primaryDistrict"));
                contact.primePin=cursor.getString(cursor.getColumnIndex("primaryPincode"));
                contact.primeMobile=cursor.getString(cursor.getColumnIndex("primaryMobile"));
                contact.primeLandLine=cursor.getString(cursor.getColumnIndex("primaryLandline"));
                contact.primeFax=cursor.getString(cursor.getColumnIndex("primaryFax"));
                contact.primeEmail=cursor.getString(cursor.getColumnIndex("primaryEmail"));
                contact.contactPerson=cursor.getString(cursor.getColumnIndex("NablSpoc"));
                contact.designation=cursor.getString(cursor.getColumnIndex("SpocDesign"));
                contact.contactMobile=cursor.getString(cursor.getColumnIndex("SpocContact"));
                contact.contactLandline=cursor.getString(cursor.getColumnIndex("SpocLandline"));
                contact.contactFAx=cursor.getString(cursor.getColumnIndex("SpocFax"));
                contact.contactEmail=cursor.getString(cursor.getColumnIndex("SpocEmail"));
                // The column is spelled PermanetFacility here and in updateRMPLabDetails. Renaming
                // it means changing both places and the table.
                contact.permanentFacility=cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                contact.siteFacility=cursor.getString(cursor.getColumnIndex("SiteFacility"));
                contact.mobilefacility=cursor.getString(cursor.getColumnIndex("MobileFacility"));
                contact.parentOrgApplicable=cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                contact.parentOrgName=cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                contact.parentOrgMobile=cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                contact.parentOrgLandline=cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                contact.parentOrgFax=cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                contact.parentOrgEmail=cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));
                contact.startDateofLastIA=cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                contact.endDateofLastIA=cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));
                contact.coveringAllAct=cursor.getString(cursor.getColumnIndex("CoveringAllActivities"));
                contact.startDateOfLastMngmnt=cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReview"));
                contact.endDateOfLastMngmnt=cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReviewEnd"));
                contact.legalIdentityType=cursor.getString(cursor.getColumnIndex("LegalIdentityType"));
                contact.labTypeByservice=cursor.getString(cursor.getColumnIndex("LiTypeOfLabByService"));
                contact.orgLabChart=cursor.getString(cursor.getColumnIndex("OrgLabChart"));
                contact.parentOrgChart=cursor.getString(cursor.getColumnIndex("OrgParentChart"));
                contact.QmsFile=cursor.getString(cursor.getColumnIndex("QmsFile"));
                contact.companiesActFile=cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                contact.propFile=cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                contact.socities=cursor.getString(cursor.getColumnIndex("SocietiesFile"));
                contact.differentLoc=cursor.getString(cursor.getColumnIndex("DifferentLoc"));
                contact.accrLoc=cursor.getString(cursor.getColumnIndex("LocAccreditation"));
                contact.sezRegion=cursor.getString(cursor.getColumnIndex("SezRegion"));
                contact.sezFile=cursor.getString(cursor.getColumnIndex("SezFile"));
                contact.consultancyNabl=cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                contact.consultancyDetails=cursor.getString(cursor.getColumnIndex("ConsultancyName"));
                contact.adverseAction=cursor.getString(cursor.getColumnIndex("AdverseAction"));
                contact.adverseType=cursor.getString(cursor.getColumnIndex("AdverseType"));
                contact.advereCurrentStatus=cursor.getString(cursor.getColumnIndex("AdverseStatus"));
                contact.SitePlantxt=cursor.getString(cursor.getColumnIndex("InfraSitePlan"));
                contact.StorageFfacilitiestxt=cursor.getString(cursor.getColumnIndex("InfraStorageFacility"));
                contact.TotalBuilttxt=cursor.getString(cursor.getColumnIndex("InfraTotalBuiltActivity"));
                contact.ttlOrgEmp=cursor.getString(cursor.getColumnIndex("TotalEmpInOrganization"));
                contact.ttlRmpEmp=cursor.getString(cursor.getColumnIndex("TotalEmpInvolved"));
                // IAQualityPolicy holds RMP_Agenda_Point and IARelevantStandard holds
                // RMP_Sub_contractor_relevent. updateRMPLabDetails writes these columns from
                // agendaPoint and subcontractorRelevant.
                contact.IAQualityPolicy=cursor.getString(cursor.getColumnIndex("RMP_Agenda_Point"));
                contact.IARelevantStandard=cursor.getString(cursor.getColumnIndex("RMP_Sub_contractor_relevent"));
                contact.IsSubcontractorCheck=cursor.getString(cursor.getColumnIndex("SC_HaveAnySubContractors"));
                contact.labAssessorObservation=cursor.getString(cursor.getColumnIndex("LabAssessorObservation"));
                contact.labAssessorRemark=cursor.getString(cursor.getColumnIndex("LabAssessorRemark"));
                contact.contactAssessorObservation=cursor.getString(cursor.getColumnIndex("ContactAssessorObservation"));
                contact.contactAssessorRemark=cursor.getString(cursor.getColumnIndex("ContactAssessorRemark"));
                contact.categoryAssessorObservation=cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation"));
                contact.categoryAssessorRemark=cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark"));
                contact.parentAssessorObservation=cursor.getString(cursor.getColumnIndex("ParentAssessorObservation"));
                contact.parentAssessorRemark=cursor.getString(cursor.getColumnIndex("ParentAssessorRemark"));
                contact.legalAssessorObservation=cursor.getString(cursor.getColumnIndex("LegalAssessorObservation"));
                contact.legalAssessorRemark=cursor.getString(cursor.getColumnIndex("LegalAssessorRemark"));
                contact.auditAssessorObservation=cursor.getString(cursor.getColumnIndex("AuditAssessorObservation"));
                contact.auditAssessorRemark=cursor.getString(cursor.getColumnIndex("AuditAssessorRemark"));
                contact.orgAssessorObservation=cursor.getString(cursor.getColumnIndex("OrgAssessorObservation"));
                contact.orgAssessorRemark=cursor.getString(cursor.getColumnIndex("OrgAssessorRemark"));
                contact.isOrgAcrre=cursor.getString(cursor.getColumnIndex("IsOrganizationAccreditated"));
                contact.OrgIsAccreditated=cursor.getString(cursor.getColumnIndex("OrganizationAccreditatedAnswer"));
                LabDetailList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return LabDetailList;
    }

    /*
     * Getting Lab RMP Details from Assessor Id By Single.
     * */
    public LabDetailPTPRMPModel getSingleRMPLabDetail(Integer AssessorId) {
        // The model is built before the query, so an assessor with no row still gets a non-null
        // object with haveAnySubContractor left at its default.
        LabDetailPTPRMPModel LabDetail = new LabDetailPTPRMPModel();
        String selectQuery = " Select * From " + "LabDetailsRMP" +" Where AssessorId" +" = "+ AssessorId ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            // With several rows for the assessor, each pass overwrites the field and the last row
            // returned wins. No ORDER BY fixes which row that is.
            do {
                LabDetail.haveAnySubContractor=cursor.getString(cursor.getColumnIndex("SC_HaveAnySubContractors"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return LabDetail;
    }




    /*
 * Function to Update RMP Lab Detail :
 * */

    public long updateRMPLabDetails(LabDetailPTPRMPModel labDetailRMPModel) {
        // Every listed column is overwritten from the model, and a null field is stored as NULL
        // rather than keeping the old value. Columns the read side loads but this list omits, such
        // as LabId, CountryId, StateId and CityId, keep their stored values.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("LabType", labDetailRMPModel.labType);
        contentValues.put("AppId", labDetailRMPModel.appId);
        contentValues.put("OrgId", labDetailRMPModel.orgId);
        // AssessorId and AppId are written back with the same values the where clause matches on,
        // so the row keeps its key.
        contentValues.put("AssessorId", labDetailRMPModel.assessorId);
        contentValues.put("AssessmentId", labDetailRMPModel.assessmentId);
        contentValues.put("CabName", labDetailRMPModel.cabName);
        contentValues.put("CabType", labDetailRMPModel.cabType);
        contentValues.put("GSTIN", labDetailRMPModel.gstin);
        contentValues.put("Country", labDetailRMPModel.country);
        contentValues.put("State", labDetailRMPModel.state);
        contentValues.put("Zone", labDetailRMPModel.zone);
        contentValues.put("City", labDetailRMPModel.city);
        contentValues.put("primaryAddress", labDetailRMPModel.primaryAddress);
        contentValues.put("primaryDistrict", labDetailRMPModel.primaryDistrict);
        contentValues.put("primaryPincode", labDetailRMPModel.primaryPincode);
        contentValues.put("primaryMobile", labDetailRMPModel.primaryMobile);
        contentValues.put("primaryLandline", labDetailRMPModel.primaryLandline);
        contentValues.put("primaryFax", labDetailRMPModel.primaryFax);
        contentValues.put("primaryEmail", labDetailRMPModel.primaryEmail);
        contentValues.put("NablSpoc", labDetailRMPModel.nablSpoc);
        contentValues.put("SpocDesign", labDetailRMPModel.spocDesign);
        contentValues.put("SpocContact", labDetailRMPModel.spocContact);
        contentValues.put("SpocLandline", labDetailRMPModel.spocLandline);
        contentValues.put("SpocFax", labDetailRMPModel.spocFax);
        contentValues.put("SpocEmail", labDetailRMPModel.spocEmail);
        contentValues.put("PermanetFacility", labDetailRMPModel.permanentFacility);
        contentValues.put("SiteFacility", labDetailRMPModel.siteFacility);
        contentValues.put("MobileFacility", labDetailRMPModel.mobileFacility);
        contentValues.put("IsParentOrgApplicable", labDetailRMPModel.isParentOrgApplicable);
        contentValues.put("ParentOrgName", labDetailRMPModel.parentOrgName);
        contentValues.put("ParentOrgContactNo", labDetailRMPModel.parentOrgContactNo);
        contentValues.put("ParentOrgLandline", labDetailRMPModel.parentOrgLandline);
        contentValues.put("ParentOrgFaxNo", labDetailRMPModel.parentOrgFaxNo);
        contentValues.put("ParentOrgEmail", labDetailRMPModel.parentOrgEmailId);
        contentValues.put("DateOfLastAudit", labDetailRMPModel.dateOfLastAudit);
        contentValues.put("DateOfLastAuditEnd", labDetailRMPModel.dateOfLastAuditEnd);
        contentValues.put("CoveringAllActivities", labDetailRMPModel.coveringAllActivities);
        contentValues.put("DateOfLastMgmtReview", labDetailRMPModel.dateOfLastMgmtReview);
        contentValues.put("DateOfLastMgmtReviewEnd", labDetailRMPModel.dateOfLastMgmtReviewEnd);
        contentValues.put("LegalIdentityType", labDetailRMPModel.legalIdentityType);
        contentValues.put("LiRegistrationNo", labDetailRMPModel.liRegistrationNo);
        contentValues.put("LiNameOfAuthority", labDetailRMPModel.liNameOfAuthority);
        contentValues.put("LiCertificateFileName", labDetailRMPModel.liCertificateFileName);
        contentValues.put("LiDateOfLastMgmtReview", labDetailRMPModel.liDateOfLastMgmtReview);
        contentValues.put("LiTypeOfLabByService", labDetailRMPModel.liTypeOfLABbyService);
        contentValues.put("LiOtherAccreditations1", labDetailRMPModel.liOtherAccreditations1);
        contentValues.put("LiOtherAccreditations2", labDetailRMPModel.liOtherAccreditations2);
        contentValues.put("LiOtherAccreditations3", labDetailRMPModel.liOtherAccreditations3);
        contentValues.put("LiOtherAccreditations4", labDetailRMPModel.liOtherAccreditations4);
        contentValues.put("NameAndAddressOnCertificate", labDetailRMPModel.nameAndAddressOnCertificate);
        contentValues.put("InsertDate", labDetailRMPModel.insertDate);
        contentValues.put("CreatedById", labDetailRMPModel.createdById);
        contentValues.put("UpdateDate", labDetailRMPModel.updateDate);
        contentValues.put("UpdatedById", labDetailRMPModel.updatedById);
        contentValues.put("ClientIp", labDetailRMPModel.clientIP);
        contentValues.put("Status", labDetailRMPModel.status);
        contentValues.put("OrgLabChart", labDetailRMPModel.orgLabChart);
        contentValues.put("OrgParentChart", labDetailRMPModel.orgParentChart);
        contentValues.put("QmsFile", labDetailRMPModel.qmsFile);
        contentValues.put("DeclarationCheck", labDetailRMPModel.declarationCheck);
        contentValues.put("DeclarationNameOrg", labDetailRMPModel.declarationNameOrg);
        contentValues.put("TermCheck", labDetailRMPModel.termCheck);
        contentValues.put("DeclarationAdverseDetails", labDetailRMPModel.declarationAdverseDetails);
        contentValues.put("CompaniesActFile", labDetailRMPModel.companiesActFile);
        contentValues.put("ProprietorshipFile", labDetailRMPModel.proprietorshipFile);
        contentValues.put("GovtOrgFile", labDetailRMPModel.govtOrgFile);
        contentValues.put("PartnershipFile", labDetailRMPModel.partnershipFile);
        contentValues.put("SocietiesFile", labDetailRMPModel.societiesFile);
        contentValues.put("OtherFile", labDetailRMPModel.otherFile);
        contentValues.put("DifferentLoc", labDetailRMPModel.differentLoc);
        contentValues.put("OtherFileUpload", labDetailRMPModel.otherFileUpload);
        contentValues.put("LocAccreditation", labDetailRMPModel.locAccreditation);
        contentValues.put("SezRegion", labDetailRMPModel.sezRegion);
        contentValues.put("SezFile", labDetailRMPModel.sezfile);
        contentValues.put("ConsultancyProvided", labDetailRMPModel.consultancyProvided);
        contentValues.put("ConsultancyName", labDetailRMPModel.consultancyName);
        contentValues.put("AdverseAction", labDetailRMPModel.adverseAction);
        contentValues.put("AdverseType", labDetailRMPModel.adverseType);
        contentValues.put("AdverseStatus", labDetailRMPModel.adverseStatus);
        contentValues.put("IAccept", labDetailRMPModel.iAccept);
        contentValues.put("LabAssessorObservation", labDetailRMPModel.labAssessorObservation);
        contentValues.put("LabAssessorRemark", labDetailRMPModel.labAssessorRemark);
        contentValues.put("ContactAssessorObservation", labDetailRMPModel.contactAssessorObservation);
        contentValues.put("ContactAssessorRemark", labDetailRMPModel.contactAssessorRemark);
        contentValues.put("CategoryAssessorObservation", labDetailRMPModel.categoryAssessorObservation);
        contentValues.put("CategoryAssessorRemark", labDetailRMPModel.categoryAssessorRemark);
        contentValues.put("ParentAssessorObservation", labDetailRMPModel.parentAssessorObservation);
        contentValues.put("ParentAssessorRemark", labDetailRMPModel.parentAssessorRemark);
        contentValues.put("LegalAssessorObservation", labDetailRMPModel.legalAssessorObservation);
        contentValues.put("LegalAssessorRemark", labDetailRMPModel.legalAssessorRemark);
        contentValues.put("AuditAssessorObservation", labDetailRMPModel.auditAssessorObservation);
        contentValues.put("AuditAssessorRemark", labDetailRMPModel.auditAssessorRemark);
        contentValues.put("OrgAssessorObservation", labDetailRMPModel.orgAssessorObservation);
        contentValues.put("OrgAssessorRemark", labDetailRMPModel.orgAssessorRemark);
        contentValues.put("RMP_Sub_contractor_relevent", labDetailRMPModel.subcontractorRelevant);
        contentValues.put("RMP_Agenda_Point", labDetailRMPModel.agendaPoint);
        contentValues.put("RMP_Provide_Shift", labDetailRMPModel.legalProvideShift);
        contentValues.put("RMP_Provide_Shift_File", labDetailRMPModel.legalProvideShiftFile);
        contentValues.put("RMP_Upload_Certificate_file", labDetailRMPModel.uploadCertificateFile);
        contentValues.put("InfraSitePlan", labDetailRMPModel.infraSitePlan);
        contentValues.put("InfraStorageFacility", labDetailRMPModel.infraStorageFacility);
        contentValues.put("InfraTotalBuiltActivity", labDetailRMPModel.infraTotalBuiltActivity);
        contentValues.put("InfraSitePlanFile", labDetailRMPModel.infraSitePlanCertificateFile);
        contentValues.put("InfraStorageFacilityFile", labDetailRMPModel.infraStorageFacilitiesCertificateFile);
        contentValues.put("InfraTotalBuiltActivityFile", labDetailRMPModel.infraTotalBuiltAreaCertificateFile);
        contentValues.put("SC_HaveAnySubContractors", labDetailRMPModel.haveAnySubContractor);
        contentValues.put("TotalEmpInOrganization", labDetailRMPModel.orgTotalNoOfEmpInOrganization);
        contentValues.put("TotalEmpInvolved", labDetailRMPModel.orgTotalNoOfEmpInVolvedInPTP);
        contentValues.put("IsOrganizationAccreditated", labDetailRMPModel.legalIsOrganizationAccreditated);
        contentValues.put("OrganizationAccreditatedAnswer", labDetailRMPModel.legalOrganizationAccAnswer);
        contentValues.put("InfraAssessorObservation", labDetailRMPModel.infraAssessorObservation);
        contentValues.put("InfraAssessorRemark", labDetailRMPModel.infraAssessorRemark);

        contentValues.put("Iso_Iec_Testing_File", labDetailRMPModel.legalISOIEC17025TestingFile);
        contentValues.put("Iso_Iec_Calibration_File", labDetailRMPModel.legalISOIEC17025CalibrationFile);
        contentValues.put("Iso_15189_File", labDetailRMPModel.legalISO15189File);
        contentValues.put("Iso_Iec_17043_File", labDetailRMPModel.legalISOIEC17043File);
        contentValues.put("Iso_17034_File", labDetailRMPModel.legalISO17034File);
        contentValues.put("SAny_Other_File", labDetailRMPModel.legalAnyOtherFile);

        // Only rows matching both AppId and AssessorId change. The int row count from update is
        // widened to long, and 0 means no row matched and nothing was inserted.
        return database.update("LabDetailsRMP", contentValues, "AppId = ? AND AssessorId = ?", new String[] { String.valueOf(labDetailRMPModel.appId), String.valueOf(labDetailRMPModel.assessorId)});
    }

    /**
     * Removes every LabDetailsRMP row for the assessor, across all AppIds. The deleted-row count
     * from delete is not returned.
     */
    public void deleteRMPLabDetail(Integer AssessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LabDetailsRMP", "AssessorId = ?",
                new String[] {String.valueOf(AssessorId) });
    }

    /*
     * =====================================================  Lab Details RMP: Complete =========================================================
     * */



    /*
     * ===========================================================  Location Details RMP: Start ======================================================
     * */

    public boolean isRMPLocation(int AssessorId, int id){
        // Returns true when at least one LocationDetailsRMP row has both this AssessorId and this
        // Id.
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  " + " *" + "  FROM " + "LocationDetailsRMP" + " WHERE AssessorId = " + AssessorId + " and Id = " + id + ";";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, null);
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
     * The row's Id comes from the model, so it is the same Id that isRMPLocation looks up together
     * with the AssessorId.
     */
    public long addRMPLocationDetails(LocationDetailsModel locationDetailsModel) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Id", locationDetailsModel.Id);
        contentValues.put("LabType", locationDetailsModel.labType);
        contentValues.put("AppId", locationDetailsModel.AppId);
        contentValues.put("OrgId", locationDetailsModel.OrgId);
        contentValues.put("AssessorId", locationDetailsModel.assessorId);
        contentValues.put("AssessmentId", locationDetailsModel.assessmentId);
        contentValues.put("LocationName", locationDetailsModel.LocationName);
        contentValues.put("Address", locationDetailsModel.Address);
        contentValues.put("District", locationDetailsModel.District);
        contentValues.put("Pincode", locationDetailsModel.PinCode);
        contentValues.put("ContactNo", locationDetailsModel.ContactNo);
        contentValues.put("FaxNo", locationDetailsModel.FaxNo);
        contentValues.put("EmailId", locationDetailsModel.EmailId);
        contentValues.put("IsCorrespondenceAddress", locationDetailsModel.IsCorrespondenceAddress);
        contentValues.put("InsertDate", locationDetailsModel.InsertDate);
        contentValues.put("CreatedById", locationDetailsModel.CreatedById);
        contentValues.put("UpdateDate", locationDetailsModel.UpdateDate);
        contentValues.put("UpdatedById", locationDetailsModel.UpdatedById);
        contentValues.put("ClientIp", locationDetailsModel.ClientIP);
        contentValues.put("City", locationDetailsModel.City);
        contentValues.put("IsDelete", locationDetailsModel.IsDelete);
        contentValues.put("AssessorObservation", locationDetailsModel.assessorObservation);
        contentValues.put("AssessorRemark", locationDetailsModel.assessorRemark);
        // insert returns the new row id, or -1 without throwing when the row is rejected, for
        // example by a constraint.
        long id = database.insert("LocationDetailsRMP", null, contentValues);
        return id;
    }

}
