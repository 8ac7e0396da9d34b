package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.entity.LocationDetailsModelSet;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper over the local tables LabDetails151, LocationDetails151 and ScopeOfAccreditation151.
 * Every query and write here filters on AssessorId, so rows for different assessors share one
 * table and are kept apart only by that column.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    //region update 151
    public long update151LabDetails(LabDetails151Model labDetails151Model) {
        // Writes every column of the model over the row matched by both AppId and AssessorId.
        // Fields the model leaves unset are written too, as null or their default value. The value
        // returned is the count of rows changed, not a row id. A result of 0 means no such row
        // exists, and nothing is inserted in that case.
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("LabType", labDetails151Model.labType);
        values.put("AppId", labDetails151Model.appId);
        values.put("OrgId", labDetails151Model.orgId);
        values.put("AssessorId", labDetails151Model.assessorId);
        values.put("AssessmentId", labDetails151Model.assessmentId);
        values.put("CabName", labDetails151Model.cabName);
        values.put("CabType", labDetails151Model.cabType);
        values.put("GSTIN", labDetails151Model.gstin);
        values.put("Country", labDetails151Model.country);
        values.put("State", labDetails151Model.state);
        values.put("Zone", labDetails151Model.zone);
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

        // updating row
        return database.update("LabDetails151", values, "AppId = ? AND AssessorId = ?",
                new String[]{String.valueOf(labDetails151Model.appId), String.valueOf(labDetails151Model.assessorId)});
    }

    /**
     * Removes every LabDetails151 row for this assessor, whatever its AppId. String.valueOf turns
     * a null AssessorId into the text "null", so the bound argument is that text, not SQL NULL.
     */
    public void delete151LabDetail(Integer AssessorId) {
        SQLiteDatabase database = this.getWritableDatabase();
        String whereClause = "AssessorId = ?";
        String whereArgs[] = new String[]{String.valueOf(AssessorId)};
        database.delete("LabDetails151", whereClause, whereArgs);

    }

    //endregion


    //region 151 testing Locations
    public boolean is151Location(int assessorId, int id) {
        // Existence check keyed by the pair (AssessorId, Id). Any number of matching rows gives
        // true. Both values are ints, so concatenating them adds only digits and an optional minus
        // sign to the SQL. The finally block also closes the cursor on the early return.
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("SELECT  *  FROM LocationDetails151 WHERE AssessorId = " + assessorId + " and Id = " + id + ";", null);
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
     * The Id comes from the model and is not generated here. SQLiteDatabase.insert returns the new
     * rowid. If the row is rejected, for example by a constraint, it returns -1 instead of
     * throwing. Check is151Location first, and use update151Location for a row that already
     * exists.
     */
    public long add151LocationDetails(LocationDetailsModel locationDetailsModel) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", locationDetailsModel.Id);
        values.put("LabType", locationDetailsModel.labType);
        values.put("AppId", locationDetailsModel.AppId);
        values.put("OrgId", locationDetailsModel.OrgId);
        values.put("AssessorId", locationDetailsModel.assessorId);
        values.put("AssessmentId", locationDetailsModel.assessmentId);

        values.put("LocationName", locationDetailsModel.LocationName);
        values.put("Address", locationDetailsModel.Address);
        values.put("District", locationDetailsModel.District);
        values.put("Pincode", locationDetailsModel.PinCode);
        values.put("ContactNo", locationDetailsModel.ContactNo);
        values.put("FaxNo", locationDetailsModel.FaxNo);
        values.put("EmailId", locationDetailsModel.EmailId);
        values.put("IsCorrespondenceAddress", locationDetailsModel.IsCorrespondenceAddress);
        values.put("InsertDate", locationDetailsModel.InsertDate);
        values.put("CreatedById", locationDetailsModel.CreatedById);
        values.put("UpdateDate", locationDetailsModel.UpdateDate);
        values.put("UpdatedById", locationDetailsModel.UpdatedById);
        values.put("ClientIp", locationDetailsModel.ClientIP);
        values.put("City", locationDetailsModel.City);
        values.put("IsDelete", locationDetailsModel.IsDelete);


        values.put("AssessorObservation", locationDetailsModel.assessorObservation);
        values.put("AssessorRemark", locationDetailsModel.assessorRemark);


        // Inserting Row
        long id = database.insert("LocationDetails151", null, values);
        return id;
    }

    /**
     * An empty or null locationName returns every location of the assessor. Otherwise only rows
     * whose LocationName equals it exactly, under SQLite's default comparison, are returned. The
     * name is passed as a bound argument, so quotes in it need no escaping. No matching rows gives
     * an empty list, never null.
     */
    public List<LocationDetailsModel> getAllTestingLocations(int assessorId, String locationName) {
        List<LocationDetailsModel> locationList = new ArrayList<LocationDetailsModel>();
        String selectQuery = "";
        String[] selectionArgs = null;
        // Select All Query, optionally filtered by location name (bound as an argument)
        if (TextUtils.isEmpty(locationName)) {
            selectQuery = "SELECT  * FROM LocationDetails151 Where AssessorId = "
                    + assessorId;
        } else {
            selectQuery = "SELECT  * FROM LocationDetails151 Where AssessorId = "
                    + assessorId + " AND LocationName = ?";
            selectionArgs = new String[]{locationName};
        }

        // getWritableDatabase is used here only to read. It opens the database on first use, and
        // can fail if storage cannot be written even though nothing is written.
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(selectQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    LocationDetailsModel locationDetailsModel = new LocationDetailsModel();
                    // getInt returns 0 for a NULL column, and getString returns null. An empty
                    // numeric field therefore reads back as 0, not null. getColumnIndex returns -1
                    // for a column the result lacks, and reading at -1 fails. Every name here must
                    // exist in LocationDetails151.
                    locationDetailsModel.Id = (cursor.getInt(cursor.getColumnIndex("Id")));
                    locationDetailsModel.labType = (cursor.getInt(cursor.getColumnIndex("LabType")));
                    locationDetailsModel.AppId = (cursor.getInt(cursor.getColumnIndex("AppId")));
                    locationDetailsModel.OrgId = (cursor.getInt(cursor.getColumnIndex("OrgId")));
                    locationDetailsModel.assessorId = (cursor.getInt(cursor.getColumnIndex("AssessorId")));
                    locationDetailsModel.assessmentId = (cursor.getInt(cursor.getColumnIndex("AssessmentId")));

                    locationDetailsModel.LocationName = (cursor.getString(cursor.getColumnIndex("LocationName")));
                    locationDetailsModel.Address = (cursor.getString(cursor.getColumnIndex("Address")));
                    locationDetailsModel.District = (cursor.getString(cursor.getColumnIndex("District")));
                    locationDetailsModel.PinCode = (cursor.getString(cursor.getColumnIndex("Pincode")));
                    locationDetailsModel.ContactNo = (cursor.getString(cursor.getColumnIndex("ContactNo")));
                    locationDetailsModel.FaxNo = (cursor.getString(cursor.getColumnIndex("FaxNo")));
                    locationDetailsModel.EmailId = (cursor.getString(cursor.getColumnIndex("EmailId")));
                    locationDetailsModel.IsCorrespondenceAddress = (cursor.getString(cursor.getColumnIndex("IsCorrespondenceAddress")));
                    locationDetailsModel.InsertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));
                    locationDetailsModel.CreatedById = (cursor.getInt(cursor.getColumnIndex("CreatedById")));
                    locationDetailsModel.UpdateDate = (cursor.getString(cursor.getColumnIndex("UpdateDate")));
                    locationDetailsModel.UpdatedById = (cursor.getInt(cursor.getColumnIndex("UpdatedById")));
                    locationDetailsModel.ClientIP = (cursor.getString(cursor.getColumnIndex("ClientIp")));
                    locationDetailsModel.City = (cursor.getString(cursor.getColumnIndex("City")));
                    locationDetailsModel.IsDelete = (cursor.getString(cursor.getColumnIndex("IsDelete")));

                    locationDetailsModel.assessorObservation = (cursor.getString(cursor.getColumnIndex("AssessorObservation")));
                    locationDetailsModel.assessorRemark = (cursor.getString(cursor.getColumnIndex("AssessorRemark")));

                    locationList.add(locationDetailsModel);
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
     * DISTINCT collapses repeated names, so each name appears once. A NULL LocationName, if one is
     * stored, comes back as a single null entry. There is no ORDER BY, so the order is whatever
     * SQLite returns. No rows gives an empty list.
     */
    public List<String> getAllTestingLocationsName(int assessorId) {
        List<String> locationList = new ArrayList<String>();
        String selectQuery = "SELECT  distinct LocationName FROM LocationDetails151 Where AssessorId = " + assessorId;

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    locationList.add(cursor.getString(cursor.getColumnIndex("LocationName")));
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
     * With get1000 set, the query adds LIMIT 1000. There is no ORDER BY, so SQLite does not define
     * which 1000 rows come back. A null assessorId is concatenated as "AssessorId = null", which
     * is never true in SQL, so the result is an empty list.
     */
    public List<LocationDetailsModelSet> getAllTestingLocationsSet(Integer assessorId, boolean get1000) {
        List<LocationDetailsModelSet> locationList = new ArrayList<LocationDetailsModelSet>();
        // Select All Query
        String selectQuery = "";
        if (get1000) {
            // The space before LIMIT keeps it from joining the assessor id into one token.
            selectQuery = "SELECT  * FROM LocationDetails151 WHERE AssessorId = " + assessorId + " LIMIT 1000";
        } else {
            selectQuery = "SELECT  * FROM LocationDetails151 WHERE AssessorId = " + assessorId;
        }

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {

                    LocationDetailsModelSet locationDetailsModelSet = new LocationDetailsModelSet();

                    // Id is copied into Sourceid. AssessorId, IsCorrespondenceAddress, the insert
                    // and update dates, the user ids, ClientIp and IsDelete are not carried into
                    // the set model.
                    locationDetailsModelSet.Sourceid = (cursor.getInt(cursor.getColumnIndex("Id")));
                    locationDetailsModelSet.LabTypeId = (cursor.getInt(cursor.getColumnIndex("LabType")));
                    locationDetailsModelSet.appId = (cursor.getInt(cursor.getColumnIndex("AppId")));
                    locationDetailsModelSet.orgId = (cursor.getInt(cursor.getColumnIndex("OrgId")));
                    locationDetailsModelSet.assessmentId = (cursor.getInt(cursor.getColumnIndex("AssessmentId")));

                    locationDetailsModelSet.LocationName = (cursor.getString(cursor.getColumnIndex("LocationName")));
                    locationDetailsModelSet.Address = (cursor.getString(cursor.getColumnIndex("Address")));
                    locationDetailsModelSet.District = (cursor.getString(cursor.getColumnIndex("District")));
                    locationDetailsModelSet.PinCode = (cursor.getString(cursor.getColumnIndex("Pincode")));
                    locationDetailsModelSet.ContactNo = (cursor.getString(cursor.getColumnIndex("ContactNo")));
                    locationDetailsModelSet.FaxNo = (cursor.getString(cursor.getColumnIndex("FaxNo")));
                    locationDetailsModelSet.EmailId = (cursor.getString(cursor.getColumnIndex("EmailId")));
                    locationDetailsModelSet.city = (cursor.getString(cursor.getColumnIndex("City")));

                    locationDetailsModelSet.assessorObservation = (cursor.getString(cursor.getColumnIndex("AssessorObservation")));
                    locationDetailsModelSet.assessorRemark = (cursor.getString(cursor.getColumnIndex("AssessorRemark")));
                    locationList.add(locationDetailsModelSet);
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
     * Rewrites the row matched by both Id and AssessorId, setting Id and AssessorId to the same
     * values again. Returns the number of rows changed. A result of 0 means the pair was not
     * found, and no row is added.
     */
    public int update151Location(LocationDetailsModel locationDetailsModel) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", locationDetailsModel.Id);
        values.put("LabType", locationDetailsModel.labType);
        values.put("AppId", locationDetailsModel.AppId);
        values.put("OrgId", locationDetailsModel.OrgId);
        values.put("AssessorId", locationDetailsModel.assessorId);
        values.put("AssessmentId", locationDetailsModel.assessmentId);

        values.put("LocationName", locationDetailsModel.LocationName);
        values.put("Address", locationDetailsModel.Address);
        values.put("District", locationDetailsModel.District);
        values.put("Pincode", locationDetailsModel.PinCode);
        values.put("ContactNo", locationDetailsModel.ContactNo);
        values.put("FaxNo", locationDetailsModel.FaxNo);
        values.put("EmailId", locationDetailsModel.EmailId);
        values.put("IsCorrespondenceAddress", locationDetailsModel.IsCorrespondenceAddress);
        values.put("InsertDate", locationDetailsModel.InsertDate);
        values.put("CreatedById", locationDetailsModel.CreatedById);
        values.put("UpdateDate", locationDetailsModel.UpdateDate);
        values.put("UpdatedById", locationDetailsModel.UpdatedById);
        values.put("ClientIp", locationDetailsModel.ClientIP);
        values.put("City", locationDetailsModel.City);
        values.put("IsDelete", locationDetailsModel.IsDelete);

        values.put("AssessorObservation", locationDetailsModel.assessorObservation);
        values.put("AssessorRemark", locationDetailsModel.assessorRemark);


        // updating row
        return database.update("LocationDetails151", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(locationDetailsModel.Id), String.valueOf(locationDetailsModel.assessorId)});
    }

    //endregion


    //region  scope of accreditation Methods 151
    public boolean is151ScopeExists(int assessorId, int id) {
        // Same pair check as is151Location, run against ScopeOfAccreditation151. Any number of
        // matching rows gives true. The finally block also closes the cursor on the early return.
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("SELECT  *  FROM ScopeOfAccreditation151 WHERE AssessorId = " + assessorId + " and Id = " + id + ";", null);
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
     * Works like add151LocationDetails. The Id comes from the model, and the method returns -1 if
     * the row is rejected. Use is151ScopeExists to choose between adding a row and changing an
     * existing one.
     */
    public long add151ScopeOfAccreditation(ScopeOfAccreditationModel scopeOfAccreditationModel) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", scopeOfAccreditationModel.id);
        values.put("LabType", scopeOfAccreditationModel.labType);
        values.put("AppId", scopeOfAccreditationModel.appId);
        values.put("OrgId", scopeOfAccreditationModel.orgId);
        values.put("AssessorId", scopeOfAccreditationModel.assessorId);
        values.put("AssessmentId", scopeOfAccreditationModel.assessmentId);

        values.put("LabLocationId", scopeOfAccreditationModel.labLocationId);
        values.put("DisciplineId", scopeOfAccreditationModel.disciplineId);
        values.put("DisciplineName", scopeOfAccreditationModel.disciplineName);
        values.put("GroupId", scopeOfAccreditationModel.groupId);
        values.put("GroupName", scopeOfAccreditationModel.groupName);
        values.put("SubGroupId", scopeOfAccreditationModel.subGroupId);
        values.put("SubGroupName", scopeOfAccreditationModel.subGroupName);
        values.put("GroupTested", scopeOfAccreditationModel.groupTested);
        values.put("TypeOfTest", scopeOfAccreditationModel.typeOfTest);
        values.put("ScopeStandard", scopeOfAccreditationModel.scopeStandard);
        values.put("ScopeYear", scopeOfAccreditationModel.scopeYear);
        values.put("RangeType", scopeOfAccreditationModel.rangeType);
        values.put("RangeRemark", scopeOfAccreditationModel.rangeRemark);
        values.put("RangeLL", scopeOfAccreditationModel.rangeLL);
        values.put("RangeLLUnit", scopeOfAccreditationModel.rangeLLUnit);
        values.put("RangeUL", scopeOfAccreditationModel.rangeUL);
        values.put("RangeULUnit", scopeOfAccreditationModel.rangeULUnit);
        values.put("MU", scopeOfAccreditationModel.mu);
        values.put("MV", scopeOfAccreditationModel.mv);

        values.put("InsertDate", scopeOfAccreditationModel.insertDate);
        values.put("UpdateDate", scopeOfAccreditationModel.updateDate);
        values.put("CreatedById", scopeOfAccreditationModel.createdById);
        values.put("UpdatedById", scopeOfAccreditationModel.updatedById);
        values.put("ClientIp", scopeOfAccreditationModel.clientIp);
        values.put("IsDelete", scopeOfAccreditationModel.isDelete);
        values.put("TestPerformedAt", scopeOfAccreditationModel.testPerformedAt);

        values.put("MUUnit", scopeOfAccreditationModel.muUnit);
        values.put("MVUnit", scopeOfAccreditationModel.mvUnit);

        values.put("isTestWitness", scopeOfAccreditationModel.isTestWitness);

        values.put("AssessorObservation", scopeOfAccreditationModel.assessorObservation);
        values.put("AssessorRemark", scopeOfAccreditationModel.assessorRemark);


        // Inserting Row
        long id = database.insert("ScopeOfAccreditation151", null, values);

        return id;
    }

    /**
     * Reads the scope row for one (AssessorId, Id) pair. LabLocationId, GroupId and SubGroupId are
     * read as strings, while DisciplineId is read as an int. A NULL DisciplineId therefore reads
     * back as 0.
     */
    public ScopeOfAccreditationModel getTestingScope(int assessorId, int id) {
        ScopeOfAccreditationModel scopeOfAccreditationModel = new ScopeOfAccreditationModel();
        String selectQuery = "SELECT  * FROM ScopeOfAccreditation151 Where AssessorId = " + assessorId + " AND Id = " + id;

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {


                do {
                    scopeOfAccreditationModel.id = (cursor.getInt(cursor.getColumnIndex("Id")));
                    scopeOfAccreditationModel.labType = (cursor.getInt(cursor.getColumnIndex("LabType")));
                    scopeOfAccreditationModel.appId = (cursor.getInt(cursor.getColumnIndex("AppId")));
                    scopeOfAccreditationModel.orgId = (cursor.getInt(cursor.getColumnIndex("OrgId")));
                    scopeOfAccreditationModel.assessorId = (cursor.getInt(cursor.getColumnIndex("AssessorId")));
                    scopeOfAccreditationModel.assessmentId = (cursor.getInt(cursor.getColumnIndex("AssessmentId")));

                    scopeOfAccreditationModel.labLocationId = (cursor.getString(cursor.getColumnIndex("LabLocationId")));
                    scopeOfAccreditationModel.disciplineId = (cursor.getInt(cursor.getColumnIndex("DisciplineId")));
                    scopeOfAccreditationModel.disciplineName = (cursor.getString(cursor.getColumnIndex("DisciplineName")));
                    scopeOfAccreditationModel.groupId = (cursor.getString(cursor.getColumnIndex("GroupId")));
                    scopeOfAccreditationModel.groupName = (cursor.getString(cursor.getColumnIndex("GroupName")));
                    scopeOfAccreditationModel.subGroupId = (cursor.getString(cursor.getColumnIndex("SubGroupId")));
                    scopeOfAccreditationModel.subGroupName = (cursor.getString(cursor.getColumnIndex("SubGroupName")));
                    scopeOfAccreditationModel.groupTested = (cursor.getString(cursor.getColumnIndex("GroupTested")));
                    scopeOfAccreditationModel.typeOfTest = (cursor.getString(cursor.getColumnIndex("TypeOfTest")));
                    scopeOfAccreditationModel.scopeStandard = (cursor.getString(cursor.getColumnIndex("ScopeStandard")));
                    scopeOfAccreditationModel.scopeYear = (cursor.getString(cursor.getColumnIndex("ScopeYear")));
                    scopeOfAccreditationModel.rangeType = (cursor.getString(cursor.getColumnIndex("RangeType")));
                    scopeOfAccreditationModel.rangeRemark = (cursor.getString(cursor.getColumnIndex("RangeRemark")));
                    scopeOfAccreditationModel.rangeLL = (cursor.getString(cursor.getColumnIndex("RangeLL")));
                    scopeOfAccreditationModel.rangeLLUnit = (cursor.getString(cursor.getColumnIndex("RangeLLUnit")));
                    scopeOfAccreditationModel.rangeUL = (cursor.getString(cursor.getColumnIndex("RangeUL")));
                    scopeOfAccreditationModel.rangeULUnit = (cursor.getString(cursor.getColumnIndex("RangeULUnit")));
                    scopeOfAccreditationModel.mu = (cursor.getString(cursor.getColumnIndex("MU")));
                    scopeOfAccreditationModel.mv = (cursor.getString(cursor.getColumnIndex("MV")));
                    scopeOfAccreditationModel.insertDate = (cursor.getString(cursor.getColumnIndex("InsertDate")));
                    scopeOfAccreditationModel.updateDate = (cursor.getString(cursor.getColumnIndex("UpdateDate")));
                    scopeOfAccreditationModel.createdById = (cursor.getInt(cursor.getColumnIndex("CreatedById")));
                    scopeOfAccreditationModel.updatedById = (cursor.getInt(cursor.getColumnIndex("UpdatedById")));
                    scopeOfAccreditationModel.clientIp = (cursor.getString(cursor.getColumnIndex("ClientIp")));
                    scopeOfAccreditationModel.isDelete = (cursor.getString(cursor.getColumnIndex("IsDelete")));
                    scopeOfAccreditationModel.testPerformedAt = (cursor.getString(cursor.getColumnIndex("TestPerformedAt")));
                    scopeOfAccreditationModel.muUnit = (cursor.getString(cursor.getColumnIndex("MUUnit")));
                    scopeOfAccreditationModel.mvUnit = (cursor.getString(cursor.getColumnIndex("MVUnit")));

                    scopeOfAccreditationModel.isTestWitness = (cursor.getString(cursor.getColumnIndex("isTestWitness")));

                    scopeOfAccreditationModel.assessorObservation = (cursor.getString(cursor.getColumnIndex("AssessorObservation")));
                    scopeOfAccreditationModel.assessorRemark = (cursor.getString(cursor.getColumnIndex("AssessorRemark")));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } finally {
            if (cursor != null)
                cursor.close();
        }

        // When no row matches, this returns a freshly built model with default field values, never
        // null, so a null check cannot detect "not found". If more than one row matches, each pass
        // of the loop overwrites the same object and the last row read wins.
        return scopeOfAccreditationModel;
    } //endregion
}
