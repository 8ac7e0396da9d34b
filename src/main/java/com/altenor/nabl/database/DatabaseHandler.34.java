package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.entity.LocationDetailsModelSet;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for PTP lab details, lab locations and scope of accreditation. Every query
 * and write here is filtered by AssessorId.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // //////////////////////////////

    // PTP Laboratory

    // ///////////////////////////////

    public long updatePTPLabDetails(LabDetailPTPRMPModel mLabDetail) {

        // Rows are matched on the AppId and AssessorId pair, and every row with that pair is
        // updated. The result is the number of rows changed, which is 0 when no row matches. No
        // row is inserted in that case.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("LabType", mLabDetail.labType);
        // AppId and AssessorId are written back with the same values the WHERE clause matches on,
        // so they stay as they were.
        values.put("AppId", mLabDetail.appId);
        values.put("OrgId", mLabDetail.orgId);
        values.put("AssessorId", mLabDetail.assessorId);
        values.put("AssessmentId", mLabDetail.assessmentId);
        values.put("CabName", mLabDetail.cabName);
        values.put("CabType", mLabDetail.cabType);
        values.put("GSTIN", mLabDetail.gstin);
        values.put("Country", mLabDetail.country);
        values.put("State", mLabDetail.state);
        values.put("Zone", mLabDetail.zone);
        values.put("City", mLabDetail.city);
        values.put("primaryAddress", mLabDetail.primaryAddress);
        values.put("primaryDistrict", mLabDetail.primaryDistrict);
        values.put("primaryPincode", mLabDetail.primaryPincode);
        values.put("primaryMobile", mLabDetail.primaryMobile);
        values.put("primaryLandline", mLabDetail.primaryLandline);
        values.put("primaryFax", mLabDetail.primaryFax);
        values.put("primaryEmail", mLabDetail.primaryEmail);
        values.put("NablSpoc", mLabDetail.nablSpoc);
        values.put("SpocDesign", mLabDetail.spocDesign);
        values.put("SpocContact", mLabDetail.spocContact);
        values.put("SpocLandline", mLabDetail.spocLandline);
        values.put("SpocFax", mLabDetail.spocFax);
        values.put("SpocEmail", mLabDetail.spocEmail);
        // ContentValues keys must match the column names exactly as the table spells them,
        // PermanetFacility included. Several keys differ from their model field names.
        values.put("PermanetFacility", mLabDetail.permanentFacility);
        values.put("SiteFacility", mLabDetail.siteFacility);
        values.put("MobileFacility", mLabDetail.mobileFacility);
        values.put("IsParentOrgApplicable", mLabDetail.isParentOrgApplicable);
        values.put("ParentOrgName", mLabDetail.parentOrgName);
        values.put("ParentOrgContactNo", mLabDetail.parentOrgContactNo);
        values.put("ParentOrgLandline", mLabDetail.parentOrgLandline);
        values.put("ParentOrgFaxNo", mLabDetail.parentOrgFaxNo);
        values.put("ParentOrgEmail", mLabDetail.parentOrgEmailId);
        values.put("DateOfLastAudit", mLabDetail.dateOfLastAudit);
        values.put("DateOfLastAuditEnd", mLabDetail.dateOfLastAuditEnd);
        values.put("CoveringAllActivities", mLabDetail.coveringAllActivities);
        values.put("DateOfLastMgmtReview", mLabDetail.dateOfLastMgmtReview);
        values.put("DateOfLastMgmtReviewEnd", mLabDetail.dateOfLastMgmtReviewEnd);
        values.put("LegalIdentityType", mLabDetail.legalIdentityType);
        values.put("LiRegistrationNo", mLabDetail.liRegistrationNo);
        values.put("LiNameOfAuthority", mLabDetail.liNameOfAuthority);
        values.put("LiCertificateFileName", mLabDetail.liCertificateFileName);
        values.put("LiDateOfLastMgmtReview", mLabDetail.liDateOfLastMgmtReview);
        values.put("LiTypeOfLabByService", mLabDetail.liTypeOfLABbyService);
        values.put("LiOtherAccreditations1", mLabDetail.liOtherAccreditations1);
        values.put("LiOtherAccreditations2", mLabDetail.liOtherAccreditations2);
        values.put("LiOtherAccreditations3", mLabDetail.liOtherAccreditations3);
        values.put("LiOtherAccreditations4", mLabDetail.liOtherAccreditations4);
        values.put("NameAndAddressOnCertificate", mLabDetail.nameAndAddressOnCertificate);
        values.put("InsertDate", mLabDetail.insertDate);
        values.put("CreatedById", mLabDetail.createdById);
        values.put("UpdateDate", mLabDetail.updateDate);
        values.put("UpdatedById", mLabDetail.updatedById);
        values.put("ClientIp", mLabDetail.clientIP);
        values.put("Status", mLabDetail.status);
        values.put("OrgLabChart", mLabDetail.orgLabChart);
        values.put("OrgParentChart", mLabDetail.orgParentChart);
        values.put("QmsFile", mLabDetail.qmsFile);
        values.put("DeclarationCheck", mLabDetail.declarationCheck);
        values.put("DeclarationNameOrg", mLabDetail.declarationNameOrg);
        values.put("TermCheck", mLabDetail.termCheck);
        values.put("DeclarationAdverseDetails", mLabDetail.declarationAdverseDetails);
        values.put("CompaniesActFile", mLabDetail.companiesActFile);
        values.put("ProprietorshipFile", mLabDetail.proprietorshipFile);
        values.put("GovtOrgFile", mLabDetail.govtOrgFile);
        values.put("PartnershipFile", mLabDetail.partnershipFile);
        values.put("SocietiesFile", mLabDetail.societiesFile);
        values.put("OtherFile", mLabDetail.otherFile);
        values.put("DifferentLoc", mLabDetail.differentLoc);
        values.put("OtherFileUpload", mLabDetail.otherFileUpload);
        values.put("LocAccreditation", mLabDetail.locAccreditation);
        values.put("SezRegion", mLabDetail.sezRegion);
        values.put("SezFile", mLabDetail.sezfile);
        values.put("ConsultancyProvided", mLabDetail.consultancyProvided);
        values.put("ConsultancyName", mLabDetail.consultancyName);
        values.put("AdverseAction", mLabDetail.adverseAction);
        values.put("AdverseType", mLabDetail.adverseType);
        values.put("AdverseStatus", mLabDetail.adverseStatus);
        values.put("IAccept", mLabDetail.iAccept);
        values.put("LabAssessorObservation", mLabDetail.labAssessorObservation);
        values.put("LabAssessorRemark", mLabDetail.labAssessorRemark);
        values.put("ContactAssessorObservation", mLabDetail.contactAssessorObservation);
        values.put("ContactAssessorRemark", mLabDetail.contactAssessorRemark);
        values.put("CategoryAssessorObservation", mLabDetail.categoryAssessorObservation);
        values.put("CategoryAssessorRemark", mLabDetail.categoryAssessorRemark);
        values.put("ParentAssessorObservation", mLabDetail.parentAssessorObservation);
        values.put("ParentAssessorRemark", mLabDetail.parentAssessorRemark);
        values.put("LegalAssessorObservation", mLabDetail.legalAssessorObservation);
        values.put("LegalAssessorRemark", mLabDetail.legalAssessorRemark);
        values.put("AuditAssessorObservation", mLabDetail.auditAssessorObservation);
        values.put("AuditAssessorRemark", mLabDetail.auditAssessorRemark);
        values.put("OrgAssessorObservation", mLabDetail.orgAssessorObservation);
        values.put("OrgAssessorRemark", mLabDetail.orgAssessorRemark);
        values.put("SCAssessorObservation", mLabDetail.subContractorAssessorObservation);
        values.put("SCAssessorRemark", mLabDetail.subContractorAssessorRemark);
        values.put("PTP_Agenda_Point", mLabDetail.agendaPoint);
        values.put("PTP_Sub_contractor_relevent", mLabDetail.subcontractorRelevant);
        values.put("PTP_Upload_Certificate_file", mLabDetail.uploadCertificateFile);
        values.put("SC_HaveAnySubContractors", mLabDetail.haveAnySubContractor);
        values.put("TotalEmpInOrganization", mLabDetail.orgTotalNoOfEmpInOrganization);
        values.put("TotalEmpInvolved", mLabDetail.orgTotalNoOfEmpInVolvedInPTP);
        values.put("IsOrganizationAccreditated", mLabDetail.legalIsOrganizationAccreditated);
        values.put("OrganizationAccreditatedAnswer", mLabDetail.legalOrganizationAccAnswer);
        values.put("ProficiencyAssessorObservation", mLabDetail.proficiencyAssessorObservation);
        values.put("ProficiencyAssessorRemark", mLabDetail.proficiencyAssessorRemark);
        values.put("Iso_Iec_Testing_File", mLabDetail.legalISOIEC17025TestingFile);
        values.put("Iso_Iec_Calibration_File", mLabDetail.legalISOIEC17025CalibrationFile);
        values.put("Iso_15189_File", mLabDetail.legalISO15189File);
        values.put("Iso_Iec_17043_File", mLabDetail.legalISOIEC17043File);
        values.put("Iso_17034_File", mLabDetail.legalISO17034File);
        values.put("SAny_Other_File", mLabDetail.legalAnyOtherFile);

        // updating row
        return db.update("LabDetailsPTP", values, "AppId = ? AND "
                + "AssessorId = ?", new String[]{String.valueOf(mLabDetail.appId),
                String.valueOf(mLabDetail.assessorId)});
    }

    public void deletePTPLabDetail(Integer Id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The parameter is matched against AssessorId, not against a row id. Every lab-detail row
        // of that assessor is removed, whatever its AppId.
        db.delete("LabDetailsPTP", "AssessorId"
                + " = ?", new String[]{String.valueOf(Id)});
    }

    /**
     * Returns true when at least one row has both this AssessorId and this location Id.
     */
    public boolean isPTPLocation(int assessorId, int locationId) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;

        try {

            // Both ids are ints, so concatenating them into the query cannot break the SQL text.
            String selectQuery = "SELECT  * "
                    + " FROM LocationDetailsPTP WHERE AssessorId = " + assessorId + " and Id = " + locationId + ";";


            cursor = db.rawQuery(selectQuery, null);

            // An early return still runs the finally block, so the cursor is closed on both paths.
            if (cursor != null && cursor.getCount() > 0)
                return true;

            cursor.close();

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return false;
    }

    public long addPTPLocationDetails(LocationDetailsModel location) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Id is supplied by the caller rather than generated, so the caller owns its uniqueness.
        // insert() returns -1 instead of throwing when the row is rejected.
        values.put("Id", location.Id);
        values.put("LabType", location.labType);
        values.put("AppId", location.AppId);
        values.put("OrgId", location.OrgId);
        values.put("AssessorId", location.assessorId);
        values.put("AssessmentId", location.assessmentId);
        values.put("LocationName", location.LocationName);
        values.put("Address", location.Address);
        values.put("District", location.District);
        values.put("Pincode", location.PinCode);
        values.put("ContactNo", location.ContactNo);
        values.put("FaxNo", location.FaxNo);
        values.put("EmailId", location.EmailId);
        values.put("IsCorrespondenceAddress", location.IsCorrespondenceAddress);
        values.put("InsertDate", location.InsertDate);
        values.put("CreatedById", location.CreatedById);
        values.put("UpdateDate", location.UpdateDate);
        values.put("UpdatedById", location.UpdatedById);
        values.put("ClientIp", location.ClientIP);
        values.put("City", location.City);
        values.put("IsDelete", location.IsDelete);
        values.put("AssessorObservation", location.assessorObservation);
        values.put("AssessorRemark", location.assessorRemark);

        // Inserting Row
        long id = db.insert("LocationDetailsPTP", null, values);

        return id;
    }

    public List<LocationDetailsModel> getAllPTPLocations(int AssessorId, String locationName) {
        // The returned list is never null. When no rows match, it is empty.
        List<LocationDetailsModel> locationList = new ArrayList<LocationDetailsModel>();
        String selectQuery;
        String[] selectionArgs;

        // TextUtils.isEmpty covers both null and "", so either one returns every location of the
        // assessor. Otherwise LocationName must match the given name exactly.
        if (TextUtils.isEmpty(locationName)) {
            // Select All Query
            selectQuery = "SELECT  * FROM LocationDetailsPTP Where AssessorId = " + AssessorId;
            selectionArgs = null;
        } else {
            // Select by location name
            selectQuery = "SELECT  * FROM LocationDetailsPTP Where AssessorId = " + AssessorId + " AND LocationName = ?";
            // The name is bound as a parameter, so quotes inside it need no escaping.
            selectionArgs = new String[]{locationName};
        }

        // A writable handle is opened here even though this method only reads.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {

            cursor = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    LocationDetailsModel location = new LocationDetailsModel();
                    location.Id = cursor.getInt(cursor.getColumnIndex("Id"));
                    location.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    location.AppId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    location.OrgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    location.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    location.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    location.LocationName = cursor.getString(cursor.getColumnIndex("LocationName"));
                    location.Address = cursor.getString(cursor.getColumnIndex("Address"));
                    location.District = cursor.getString(cursor.getColumnIndex("District"));
                    location.PinCode = cursor.getString(cursor.getColumnIndex("Pincode"));
                    location.ContactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    location.FaxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    location.EmailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    location.IsCorrespondenceAddress = cursor.getString(cursor.getColumnIndex("IsCorrespondenceAddress"));
                    location.InsertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    location.CreatedById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    location.UpdateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    location.UpdatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    location.ClientIP = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    location.City = cursor.getString(cursor.getColumnIndex("City"));
                    location.IsDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    location.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    location.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                    // Adding location to list
                    locationList.add(location);
                } while (cursor.moveToNext());
            }

            cursor.close();

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return locationList;
    }

    public List<String> getAllPTPLocationsName(int assessorId) {
        List<String> locationsNameList = new ArrayList<String>();

        // DISTINCT returns each name once, and a null LocationName would appear as a single null
        // entry. With no ORDER BY, the list comes back in whatever order SQLite yields.
        String selectQuery = "SELECT  distinct LocationName FROM LocationDetailsPTP Where AssessorId = " + assessorId;


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {

            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    String locationName = cursor.getString(cursor.getColumnIndex("LocationName"));

                    // add in list
                    locationsNameList.add(locationName);
                } while (cursor.moveToNext());
            }

            cursor.close();

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return locationsNameList;
    }

    /**
     * A null assessorId is concatenated as "AssessorId = null", which matches no row, so an empty
     * list comes back.
     */
    public List<LocationDetailsModelSet> getAllPTPLocationsSet(Integer assessorId, boolean isUploadFirst) {
        List<LocationDetailsModelSet> locationList = new ArrayList<LocationDetailsModelSet>();
        String selectQuery;

        // The 1000-row cap comes with no ORDER BY. When an assessor has more rows than that, which
        // 1000 come back is not defined.
        if (isUploadFirst)
            selectQuery = "SELECT  * FROM " +
                    "LocationDetailsPTP " +
                    "WHERE AssessorId = " + assessorId + " " +
                    "LIMIT 1000";
        else
            selectQuery = "SELECT  * FROM " +
                    "LocationDetailsPTP " +
                    "WHERE AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {

            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    LocationDetailsModelSet location = new LocationDetailsModelSet();
                    // The local Id is carried as Sourceid. AssessorId, IsCorrespondenceAddress,
                    // IsDelete and the insert/update audit columns are not copied into this set.
                    location.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                    location.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    location.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    location.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    location.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    location.LocationName = cursor.getString(cursor.getColumnIndex("LocationName"));
                    location.Address = cursor.getString(cursor.getColumnIndex("Address"));
                    location.District = cursor.getString(cursor.getColumnIndex("District"));
                    location.PinCode = cursor.getString(cursor.getColumnIndex("Pincode"));
                    location.ContactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    location.FaxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    location.EmailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    location.city = cursor.getString(cursor.getColumnIndex("City"));
                    location.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    location.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                    // add in list
                    locationList.add(location);
                } while (cursor.moveToNext());
            }

            cursor.close();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return locationList;
    }

    /**
     * Matches on Id and AssessorId together, so a location of another assessor with the same Id is
     * not touched. Returns the count of changed rows, which is 0 when nothing matches.
     */
    public int updatePTPLocation(LocationDetailsModel location) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Id is also in the values, so the matched key is rewritten with the same value.
        values.put("Id", location.Id);
        values.put("LabType", location.labType);
        values.put("AppId", location.AppId);
        values.put("OrgId", location.OrgId);
        values.put("AssessorId", location.assessorId);
        values.put("AssessmentId", location.assessmentId);
        values.put("LocationName", location.LocationName);
        values.put("Address", location.Address);
        values.put("District", location.District);
        values.put("Pincode", location.PinCode);
        values.put("ContactNo", location.ContactNo);
        values.put("FaxNo", location.FaxNo);
        values.put("EmailId", location.EmailId);
        values.put("IsCorrespondenceAddress", location.IsCorrespondenceAddress);
        values.put("InsertDate", location.InsertDate);
        values.put("CreatedById", location.CreatedById);
        values.put("UpdateDate", location.UpdateDate);
        values.put("UpdatedById", location.UpdatedById);
        values.put("ClientIp", location.ClientIP);
        values.put("City", location.City);
        values.put("IsDelete", location.IsDelete);
        values.put("AssessorObservation", location.assessorObservation);
        values.put("AssessorRemark", location.assessorRemark);

        // updating row
        return db.update("LocationDetailsPTP", values, "Id = ? AND "
                        + "AssessorId = ?",
                new String[]{String.valueOf(location.Id), String.valueOf(location.assessorId)});
    }

    /**
     * Removes every location of the assessor. A call with a single int argument resolves to this
     * overload rather than the Integer pair.
     */
    public void deletePTPLocation(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("LocationDetailsPTP", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    public void deletePTPLocation(Integer assessorId, Integer locationId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Only assessorId is bound as an argument, and locationId goes into the SQL text. A null
        // locationId therefore yields "Id = null", which matches no row, so nothing is deleted.
        db.delete("LocationDetailsPTP", "AssessorId = ? AND Id = " + locationId,
                new String[]{String.valueOf(assessorId)});

    }

    // //////////////////////////////////

    // PTP Scope of Accreditation

    // //////////////////////////////////

    public boolean isPTPScopeExists(int assessorId, int id) {

        // Same check as isPTPLocation, on ScopeOfAccreditationPTP. Returns true when a row has
        // this AssessorId and Id.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;

        try {

            String selectQuery = "SELECT  * "
                    + " FROM ScopeOfAccreditationPTP"
                    + " WHERE AssessorId = " + assessorId + " "
                    + "and Id = " + id + ";";


            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null && cursor.getCount() > 0)
                return true;

            cursor.close();

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return false;
    }

    public long addPTPScopeOfAccreditation(PTPRMPScopeOfAccreditationModel scope) {
        // As with the location insert, the caller supplies Id. The result is the new row ID, or -1
        // when the insert fails.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", scope.id);
        values.put("LabType", scope.labType);
        values.put("AppId", scope.appId);
        values.put("OrgId", scope.orgId);
        values.put("AssessorId", scope.assessorId);
        values.put("AssessmentId", scope.assessmentId);
        values.put("LabLocationId", scope.labLocationId);
        values.put("DisciplineId", scope.disciplineId);
        values.put("DisciplineName", scope.disciplineName);
        values.put("GroupId", scope.groupId);
        values.put("GroupName", scope.groupName);
        values.put("SubGroupId", scope.subGroupId);
        values.put("SubGroupName", scope.subGroupName);
        values.put("GroupTested", scope.groupTested);
        values.put("TypeOfTest", scope.typeOfTest);
        values.put("ScopeStandard", scope.scopeStandard);
        values.put("ScopeYear", scope.scopeYear);
        values.put("RangeType", scope.rangeType);
        values.put("RangeRemark", scope.rangeRemark);
        values.put("RangeLL", scope.rangeLL);
        values.put("RangeLLUnit", scope.rangeLLUnit);
        values.put("RangeUL", scope.rangeUL);
        values.put("RangeULUnit", scope.rangeULUnit);
        values.put("MU", scope.mu);
        values.put("MV", scope.mv);
        values.put("InsertDate", scope.insertDate);
        values.put("UpdateDate", scope.updateDate);
        values.put("CreatedById", scope.createdById);
        values.put("UpdatedById", scope.updatedById);
        values.put("ClientIp", scope.clientIp);
        values.put("IsDelete", scope.isDelete);
        values.put("TestPerformedAt", scope.testPerformedAt);
        values.put("MUUnit", scope.muUnit);
        values.put("MVUnit", scope.mvUnit);
        values.put("isTestWitness", scope.isTestWitness);
        values.put("PTP_PTconductedInitiated", scope.ptConductedInitiated);
        values.put("PTP_HomogeinityStability", scope.homogeinityStability);

        values.put("PTP_DesignDocument", scope.designDocument);
        values.put("PTP_SchemeId", scope.schemeId);
        values.put("PTP_SchemeName", scope.schemeName);
        values.put("PTP_No_of_Scheme", scope.noOfScheme);

        values.put("AssessorObservation", scope.assessorObservation);
        values.put("AssessorRemark", scope.assessorRemark);

        // Inserting Row
        long id = db.insert("ScopeOfAccreditationPTP", null, values);

        return id;
    }

}
