package com.altenor.nabl.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.LabDetails151ModelSet;

import java.util.ArrayList;

/**
 * Reads rows of the LabDetails151 table into in-memory model objects. Each getter looks columns up
 * by name, so every name below must match the table's column exactly, spelling and case included.
 * getColumnIndex returns -1 for an unknown name, and the following read of index -1 throws.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Returns every LabDetails151 row for the given assessor, one LabDetails151Model per row, in
     * the order the cursor yields them. With no matching rows the list is empty, never null.
     */
    public ArrayList<LabDetails151Model> getAll151LabDetails(int AssessorId) {
        ArrayList<LabDetails151Model> arrayList = new ArrayList<>();
        // The id is joined into the SQL as a decimal number. An int always renders as digits,
        // optionally with a minus sign, so the text stays a single numeric comparison.
        String selectQuery = " Select * From LabDetails151 Where AssessorId = " + AssessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false when no row matched, so the loop body never runs and the empty list
        // is returned.
        if (cursor.moveToFirst()) {
            do {
                LabDetails151Model pojo = new LabDetails151Model();

                // Id, AppId, OrgId, CreatedById, UpdatedById and IAccept are read as text and
                // parsed. Integer.parseInt throws NumberFormatException on null or non-numeric
                // text, so these columns must always hold integer text, e.g. "42". A single bad
                // row aborts the whole call.
                pojo.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                pojo.labId = cursor.getInt(cursor.getColumnIndex("LabId"));
                pojo.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                pojo.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                pojo.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                pojo.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                pojo.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                pojo.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                pojo.cabType = cursor.getString(cursor.getColumnIndex("CabType"));
                pojo.gstin = cursor.getString(cursor.getColumnIndex("GSTIN"));
                pojo.countryId = cursor.getInt(cursor.getColumnIndex("CountryId"));
                pojo.country = cursor.getString(cursor.getColumnIndex("Country"));
                pojo.stateId = cursor.getInt(cursor.getColumnIndex("StateId"));
                pojo.state = cursor.getString(cursor.getColumnIndex("State"));
                pojo.zone = cursor.getString(cursor.getColumnIndex("Zone"));
                pojo.cityId = cursor.getInt(cursor.getColumnIndex("CityId"));
                pojo.city = cursor.getString(cursor.getColumnIndex("City"));
                pojo.primaryAddress = cursor.getString(cursor.getColumnIndex("primaryAddress"));
                pojo.primaryDistrict = cursor.getString(cursor.getColumnIndex("primaryDistrict"));
                pojo.primaryPincode = cursor.getString(cursor.getColumnIndex("primaryPincode"));
                pojo.primaryMobile = cursor.getString(cursor.getColumnIndex("primaryMobile"));
                pojo.primaryLandline = cursor.getString(cursor.getColumnIndex("primaryLandline"));
                pojo.primaryFax = cursor.getString(cursor.getColumnIndex("primaryFax"));
                pojo.primaryEmail = cursor.getString(cursor.getColumnIndex("primaryEmail"));
                pojo.nablSpoc = cursor.getString(cursor.getColumnIndex("NablSpoc"));
                pojo.spocDesign = cursor.getString(cursor.getColumnIndex("SpocDesign"));
                pojo.spocContact = cursor.getString(cursor.getColumnIndex("SpocContact"));
                pojo.spocLandline = cursor.getString(cursor.getColumnIndex("SpocLandline"));
                pojo.spocFax = cursor.getString(cursor.getColumnIndex("SpocFax"));
                pojo.spocEmail = cursor.getString(cursor.getColumnIndex("SpocEmail"));
                // The column really is named PermanetFacility. Correcting the spelling here alone
                // would make getColumnIndex return -1.
                pojo.permanentFacility = cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                pojo.siteFacility = cursor.getString(cursor.getColumnIndex("SiteFacility"));
                pojo.mobileFacility = cursor.getString(cursor.getColumnIndex("MobileFacility"));
                pojo.isParentOrgApplicable = cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                pojo.parentOrgName = cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                pojo.parentOrgContactNo = cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                pojo.parentOrgLandline = cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                pojo.parentOrgFaxNo = cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                // The column is ParentOrgEmail, while the model field is parentOrgEmailId.
                // Renaming either one needs the other side kept in step.
                pojo.parentOrgEmailId = cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));
                pojo.dateOfLastAudit = cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                pojo.dateOfLastAuditEnd = cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));
                pojo.coveringAllActivities = cursor.getString(cursor.getColumnIndex("CoveringAllActivities"));
                pojo.dateOfLastMgmtReview = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReview"));
                pojo.dateOfLastMgmtReviewEnd = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReviewEnd"));
                pojo.legalIdentityType = cursor.getString(cursor.getColumnIndex("LegalIdentityType"));
                pojo.liRegistrationNo = cursor.getString(cursor.getColumnIndex("LiRegistrationNo"));
                pojo.liNameOfAuthority = cursor.getString(cursor.getColumnIndex("LiNameOfAuthority"));
                pojo.liCertificateFileName = cursor.getString(cursor.getColumnIndex("LiCertificateFileName"));
                pojo.liDateOfLastMgmtReview = cursor.getString(cursor.getColumnIndex("LiDateOfLastMgmtReview"));
                pojo.liTypeOfLABbyService = cursor.getString(cursor.getColumnIndex("LiTypeOfLabByService"));
                pojo.liOtherAccreditations1 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations1"));
                pojo.liOtherAccreditations2 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations2"));
                pojo.liOtherAccreditations3 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations3"));
                pojo.liOtherAccreditations4 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations4"));
                pojo.nameAndAddressOnCertificate = cursor.getString(cursor.getColumnIndex("NameAndAddressOnCertificate"));
                pojo.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                // Same parse rule as Id: an empty or null CreatedById or UpdatedById stops the
                // whole read.
                pojo.createdById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("CreatedById")));
                pojo.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                pojo.updatedById = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UpdatedById")));
                pojo.clientIP = cursor.getString(cursor.getColumnIndex("ClientIp"));
                pojo.status = cursor.getString(cursor.getColumnIndex("Status"));
                pojo.orgLabChart = cursor.getString(cursor.getColumnIndex("OrgLabChart"));
                pojo.orgParentChart = cursor.getString(cursor.getColumnIndex("OrgParentChart"));
                pojo.qmsFile = cursor.getString(cursor.getColumnIndex("QmsFile"));
                pojo.declarationCheck = cursor.getString(cursor.getColumnIndex("DeclarationCheck"));
                pojo.declarationNameOrg = cursor.getString(cursor.getColumnIndex("DeclarationNameOrg"));
                pojo.termCheck = cursor.getString(cursor.getColumnIndex("TermCheck"));
                pojo.declarationAdverseDetails = cursor.getString(cursor.getColumnIndex("DeclarationAdverseDetails"));
                pojo.companiesActFile = cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                pojo.proprietorshipFile = cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                pojo.govtOrgFile = cursor.getString(cursor.getColumnIndex("GovtOrgFile"));
                pojo.partnershipFile = cursor.getString(cursor.getColumnIndex("PartnershipFile"));
                pojo.societiesFile = cursor.getString(cursor.getColumnIndex("SocietiesFile"));
                pojo.otherFile = cursor.getString(cursor.getColumnIndex("OtherFile"));
                pojo.differentLoc = cursor.getString(cursor.getColumnIndex("DifferentLoc"));
                pojo.otherFileUpload = cursor.getString(cursor.getColumnIndex("OtherFileUpload"));
                pojo.locAccreditation = cursor.getString(cursor.getColumnIndex("LocAccreditation"));
                pojo.sezRegion = cursor.getString(cursor.getColumnIndex("SezRegion"));
                pojo.sezfile = cursor.getString(cursor.getColumnIndex("SezFile"));
                pojo.consultancyProvided = cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                pojo.consultancyName = cursor.getString(cursor.getColumnIndex("ConsultancyName"));
                pojo.adverseAction = cursor.getString(cursor.getColumnIndex("AdverseAction"));
                pojo.adverseType = cursor.getString(cursor.getColumnIndex("AdverseType"));
                pojo.adverseStatus = cursor.getString(cursor.getColumnIndex("AdverseStatus"));
                // IAccept must hold integer text, e.g. "1" or "0". It is parsed rather than read
                // with getInt, so null is not accepted.
                pojo.iAccept = Integer.parseInt(cursor.getString(cursor.getColumnIndex("IAccept")));
                pojo.labAssessorObservation = cursor.getString(cursor.getColumnIndex("LabAssessorObservation"));
                pojo.labAssessorRemark = cursor.getString(cursor.getColumnIndex("LabAssessorRemark"));
                pojo.contactAssessorObservation = cursor.getString(cursor.getColumnIndex("ContactAssessorObservation"));
                pojo.contactAssessorRemark = cursor.getString(cursor.getColumnIndex("ContactAssessorRemark"));
                pojo.categoryAssessorObservation = cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation"));
                pojo.categoryAssessorRemark = cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark"));
                pojo.parentAssessorObservation = cursor.getString(cursor.getColumnIndex("ParentAssessorObservation"));
                pojo.parentAssessorRemark = cursor.getString(cursor.getColumnIndex("ParentAssessorRemark"));
                pojo.legalAssessorObservation = cursor.getString(cursor.getColumnIndex("LegalAssessorObservation"));
                pojo.legalAssessorRemark = cursor.getString(cursor.getColumnIndex("LegalAssessorRemark"));
                pojo.auditAssessorObservation = cursor.getString(cursor.getColumnIndex("AuditAssessorObservation"));
                pojo.auditAssessorRemark = cursor.getString(cursor.getColumnIndex("AuditAssessorRemark"));
                pojo.orgAssessorObservation = cursor.getString(cursor.getColumnIndex("OrgAssessorObservation"));
                pojo.orgAssessorRemark = cursor.getString(cursor.getColumnIndex("OrgAssessorRemark"));
                // Each row gets its own model instance, so list entries never share state.
                arrayList.add(pojo);

            } while (cursor.moveToNext());
        }
        // Closed only after the loop has copied every value out, so the returned objects hold no
        // reference to the cursor.
        cursor.close(); // Don't forget to close your cursor
        return arrayList;
    }
    /**
     * Same query as getAll151LabDetails, but it maps each row into LabDetails151ModelSet, a
     * smaller shape with renamed fields. It does not read Id, AssessorId, Zone, the Li
     * registration, authority and certificate fields, the audit trail columns, the declaration
     * fields, several file columns or IAccept. Those fields keep their defaults in the result.
     */
    public ArrayList<LabDetails151ModelSet> getAll151LabDetailsSet(Integer AssessorId) {
        ArrayList<LabDetails151ModelSet> arrayList = new ArrayList<>();
        // AssessorId is an Integer, so a null argument is concatenated as the text null. In SQL a
        // comparison with NULL is never true, so that call returns an empty list.
        String selectQuery = " Select * From LabDetails151 Where AssessorId = " + AssessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                LabDetails151ModelSet pojo = new LabDetails151ModelSet();

                // Sourceid and labId are both taken from the LabId column, so they always carry
                // the same value. Sourceid goes through parseInt and therefore needs non-null
                // integer text, for example "7" gives 7.
                pojo.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("LabId")));
                pojo.labId = cursor.getInt(cursor.getColumnIndex("LabId"));
                // LabTypeId here corresponds to labType in the full model. Both come from the
                // LabType column.
                pojo.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                pojo.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                pojo.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                // AssessorId is not copied into this model. Every returned row matches the
                // argument anyway.
                pojo.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                pojo.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                pojo.cabType = cursor.getString(cursor.getColumnIndex("CabType"));
                pojo.gstin = cursor.getString(cursor.getColumnIndex("GSTIN"));
                pojo.countryId = cursor.getInt(cursor.getColumnIndex("CountryId"));
                pojo.country = cursor.getString(cursor.getColumnIndex("Country"));
                pojo.stateId = cursor.getInt(cursor.getColumnIndex("StateId"));
                pojo.state = cursor.getString(cursor.getColumnIndex("State"));
                pojo.cityId = cursor.getInt(cursor.getColumnIndex("CityId"));
                pojo.city = cursor.getString(cursor.getColumnIndex("City"));

                // The primary* columns map to prime* fields, and primaryPincode maps to primePin.
                // The names differ between the two models, so map by column, not by field name.
                pojo.primeAddress = cursor.getString(cursor.getColumnIndex("primaryAddress"));
                pojo.primeDistrict = cursor.getString(cursor.getColumnIndex("primaryDistrict"));
                pojo.primePin = cursor.getString(cursor.getColumnIndex("primaryPincode"));
                pojo.primeMobile = cursor.getString(cursor.getColumnIndex("primaryMobile"));
                pojo.primeLandLine = cursor.getString(cursor.getColumnIndex("primaryLandline"));
                pojo.primeFax = cursor.getString(cursor.getColumnIndex("primaryFax"));
                pojo.primeEmail = cursor.getString(cursor.getColumnIndex("primaryEmail"));

                // The Spoc* columns become contact* fields here. NablSpoc maps to contactPerson
                // and SpocDesign maps to designation.
                pojo.contactPerson = cursor.getString(cursor.getColumnIndex("NablSpoc"));
                pojo.designation = cursor.getString(cursor.getColumnIndex("SpocDesign"));
                pojo.contactMobile = cursor.getString(cursor.getColumnIndex("SpocContact"));
                pojo.contactLandline = cursor.getString(cursor.getColumnIndex("SpocLandline"));
                pojo.contactFAx = cursor.getString(cursor.getColumnIndex("SpocFax"));
                pojo.contactEmail = cursor.getString(cursor.getColumnIndex("SpocEmail"));

                pojo.permanentFacility = cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                pojo.siteFacility = cursor.getString(cursor.getColumnIndex("SiteFacility"));
                pojo.mobilefacility = cursor.getString(cursor.getColumnIndex("MobileFacility"));

                // IsParentOrgApplicable maps to parentOrgApplicable, and ParentOrgContactNo maps
                // to parentOrgMobile. Both are kept as raw text, with no conversion.
                pojo.parentOrgApplicable = cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                pojo.parentOrgName = cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                pojo.parentOrgMobile = cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                pojo.parentOrgLandline = cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                pojo.parentOrgFax = cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                pojo.parentOrgEmail = cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));

                // Audit and management review dates are copied as stored strings. Their format is
                // whatever the table holds.
                pojo.startDateofLastIA = cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                pojo.endDateofLastIA = cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));
                pojo.coveringAllAct = cursor.getString(cursor.getColumnIndex("CoveringAllActivities"));
                pojo.startDateOfLastMngmnt = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReview"));
                pojo.endDateOfLastMngmnt = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReviewEnd"));

                pojo.legalIdentityType = cursor.getString(cursor.getColumnIndex("LegalIdentityType"));

                // LiTypeOfLabByService maps to labTypeByservice. The other Li columns before it
                // are not read in this variant.
                pojo.labTypeByservice = cursor.getString(cursor.getColumnIndex("LiTypeOfLabByService"));
                pojo.liOtherAccred1 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations1"));
                pojo.liOtherAccred2 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations2"));
                pojo.liOtherAccred3 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations3"));
                pojo.liOtherAccred4 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations4"));

                pojo.orgLabChart = cursor.getString(cursor.getColumnIndex("OrgLabChart"));
                pojo.parentOrgChart = cursor.getString(cursor.getColumnIndex("OrgParentChart"));
                // OrgParentChart feeds parentOrgChart, while the full model uses orgParentChart.
                pojo.QmsFile = cursor.getString(cursor.getColumnIndex("QmsFile"));

                pojo.companiesActFile = cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                pojo.propFile = cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                // Only CompaniesActFile, ProprietorshipFile and SocietiesFile are mapped here.
                // GovtOrgFile, PartnershipFile, OtherFile and OtherFileUpload are left out of this
                // model.
                pojo.socities = cursor.getString(cursor.getColumnIndex("SocietiesFile"));

                pojo.differentLoc = cursor.getString(cursor.getColumnIndex("DifferentLoc"));

                pojo.accrLoc = cursor.getString(cursor.getColumnIndex("LocAccreditation"));

                pojo.sezRegion = cursor.getString(cursor.getColumnIndex("SezRegion"));
                pojo.sezFile = cursor.getString(cursor.getColumnIndex("SezFile"));

                // ConsultancyProvided maps to consultancyNabl, and ConsultancyName maps to
                // consultancyDetails.
                pojo.consultancyNabl = cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                pojo.consultancyDetails = cursor.getString(cursor.getColumnIndex("ConsultancyName"));

                pojo.adverseAction = cursor.getString(cursor.getColumnIndex("AdverseAction"));
                pojo.adverseType = cursor.getString(cursor.getColumnIndex("AdverseType"));
                // AdverseStatus lands in advereCurrentStatus, spelled as the field is declared.
                pojo.advereCurrentStatus = cursor.getString(cursor.getColumnIndex("AdverseStatus"));

                // The assessor observation and remark pairs keep identical names in both models.
                // They are the only block that maps one to one.
                pojo.labAssessorObservation = cursor.getString(cursor.getColumnIndex("LabAssessorObservation"));
                pojo.labAssessorRemark = cursor.getString(cursor.getColumnIndex("LabAssessorRemark"));
                pojo.contactAssessorObservation = cursor.getString(cursor.getColumnIndex("ContactAssessorObservation"));
                pojo.contactAssessorRemark = cursor.getString(cursor.getColumnIndex("ContactAssessorRemark"));
                pojo.categoryAssessorObservation = cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation"));
                pojo.categoryAssessorRemark = cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark"));
                pojo.parentAssessorObservation = cursor.getString(cursor.getColumnIndex("ParentAssessorObservation"));
                pojo.parentAssessorRemark = cursor.getString(cursor.getColumnIndex("ParentAssessorRemark"));
                pojo.legalAssessorObservation = cursor.getString(cursor.getColumnIndex("LegalAssessorObservation"));
                pojo.legalAssessorRemark = cursor.getString(cursor.getColumnIndex("LegalAssessorRemark"));
                pojo.auditAssessorObservation = cursor.getString(cursor.getColumnIndex("AuditAssessorObservation"));
                pojo.auditAssessorRemark = cursor.getString(cursor.getColumnIndex("AuditAssessorRemark"));
                pojo.orgAssessorObservation = cursor.getString(cursor.getColumnIndex("OrgAssessorObservation"));
                pojo.orgAssessorRemark = cursor.getString(cursor.getColumnIndex("OrgAssessorRemark"));
                arrayList.add(pojo);

            } while (cursor.moveToNext());
        }
        // Closed after every row is copied, so the returned list does not depend on the cursor.
        cursor.close(); // Don't forget to close your cursor
        return arrayList;
    }
}
