package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.LabDetails151ModelSet;
import com.altenor.nabl.entity.LocationDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the per-assessor tables LabDetails153 and LocationDetails153. Rows are keyed by
 * AssessorId, and lab rows additionally by AppId.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Builds one LabDetails151ModelSet per LabDetails153 row of the given assessor. Only the
     * columns named below are read. Zone, the Li registration fields, the declaration flags and
     * the audit columns written by update153LabDetails are not carried back into the model.
     */
    public ArrayList<LabDetails151ModelSet> getAll153LabDetailsSet(Integer assessorId) {

        ArrayList<LabDetails151ModelSet> labList = new ArrayList<LabDetails151ModelSet>();

        // assessorId is concatenated, so a null Integer becomes the text "null". "AssessorId =
        // null" is never true in SQL, so that call returns an empty list rather than failing.
        String selectQuery = " Select * From LabDetails153 Where AssessorId = " + assessorId;

        // The writable handle is used here only for reading. Opening it can still trigger the
        // helper's create or upgrade step on first use.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                LabDetails151ModelSet obj = new LabDetails151ModelSet();

                // Sourceid and labId both come from the LabId column. Here it is read as text and
                // parsed, so a stored "42" gives 42, but a NULL LabId gives null and
                // Integer.parseInt throws NumberFormatException, which aborts the whole list.
                obj.Sourceid = Integer.parseInt(c.getString(c.getColumnIndex("LabId")));
                // getColumnIndex returns -1 for a column the table lacks, and reading index -1
                // fails. Every column name below must therefore exist in LabDetails153.
                obj.labId = c.getInt(c.getColumnIndex("LabId"));
                obj.LabTypeId = c.getInt(c.getColumnIndex("LabType"));
                // AppId and OrgId are parsed from text like Sourceid, so a NULL or non-numeric
                // value in either column throws NumberFormatException instead of yielding 0.
                // getInt, used for the other id columns, returns 0 for NULL.
                obj.appId = Integer.parseInt(c.getString(c.getColumnIndex("AppId")));
                obj.orgId = Integer.parseInt(c.getString(c.getColumnIndex("OrgId")));
                obj.assessmentId = c.getInt(c.getColumnIndex("AssessmentId"));
                obj.cabName = c.getString(c.getColumnIndex("CabName"));
                obj.cabType = c.getString(c.getColumnIndex("CabType"));
                obj.gstin = c.getString(c.getColumnIndex("GSTIN"));
                obj.countryId = c.getInt(c.getColumnIndex("CountryId"));
                obj.country = c.getString(c.getColumnIndex("Country"));
                obj.stateId = c.getInt(c.getColumnIndex("StateId"));
                obj.state = c.getString(c.getColumnIndex("State"));
                obj.cityId = c.getInt(c.getColumnIndex("CityId"));
                obj.city = c.getString(c.getColumnIndex("City"));
                obj.primeAddress = c.getString(c.getColumnIndex("primaryAddress"));
                obj.primeDistrict = c.getString(c.getColumnIndex("primaryDistrict"));
                obj.primePin = c.getString(c.getColumnIndex("primaryPincode"));
                obj.primeMobile = c.getString(c.getColumnIndex("primaryMobile"));
                obj.primeLandLine = c.getString(c.getColumnIndex("primaryLandline"));
                obj.primeFax = c.getString(c.getColumnIndex("primaryFax"));
                obj.primeEmail = c.getString(c.getColumnIndex("primaryEmail"));
                obj.contactPerson = c.getString(c.getColumnIndex("NablSpoc"));
                obj.designation = c.getString(c.getColumnIndex("SpocDesign"));
                obj.contactMobile = c.getString(c.getColumnIndex("SpocContact"));
                obj.contactLandline = c.getString(c.getColumnIndex("SpocLandline"));
                obj.contactFAx = c.getString(c.getColumnIndex("SpocFax"));
                obj.contactEmail = c.getString(c.getColumnIndex("SpocEmail"));
                // The column name is spelled PermanetFacility, matching the key used when writing
                // it in update153LabDetails.
                obj.permanentFacility = c.getString(c.getColumnIndex("PermanetFacility"));
                obj.siteFacility = c.getString(c.getColumnIndex("SiteFacility"));
                obj.mobilefacility = c.getString(c.getColumnIndex("MobileFacility"));
                obj.parentOrgApplicable = c.getString(c.getColumnIndex("IsParentOrgApplicable"));
                obj.parentOrgName = c.getString(c.getColumnIndex("ParentOrgName"));
                obj.parentOrgMobile = c.getString(c.getColumnIndex("ParentOrgContactNo"));
                obj.parentOrgLandline = c.getString(c.getColumnIndex("ParentOrgLandline"));
                obj.parentOrgFax = c.getString(c.getColumnIndex("ParentOrgFaxNo"));
                obj.parentOrgEmail = c.getString(c.getColumnIndex("ParentOrgEmail"));
                obj.startDateofLastIA = c.getString(c.getColumnIndex("DateOfLastAudit"));
                obj.endDateofLastIA = c.getString(c.getColumnIndex("DateOfLastAuditEnd"));
                obj.coveringAllAct = c.getString(c.getColumnIndex("CoveringAllActivities"));
                obj.startDateOfLastMngmnt = c.getString(c.getColumnIndex("DateOfLastMgmtReview"));
                obj.endDateOfLastMngmnt = c.getString(c.getColumnIndex("DateOfLastMgmtReviewEnd"));
                obj.legalIdentityType = c.getString(c.getColumnIndex("LegalIdentityType"));

                obj.labTypeByservice = c.getString(c.getColumnIndex("LiTypeOfLabByService"));
                obj.liOtherAccred1 = c.getString(c.getColumnIndex("LiOtherAccreditations1"));
                obj.liOtherAccred2 = c.getString(c.getColumnIndex("LiOtherAccreditations2"));
                obj.liOtherAccred3 = c.getString(c.getColumnIndex("LiOtherAccreditations3"));
                obj.liOtherAccred4 = c.getString(c.getColumnIndex("LiOtherAccreditations4"));
                obj.orgLabChart = c.getString(c.getColumnIndex("OrgLabChart"));
                obj.parentOrgChart = c.getString(c.getColumnIndex("OrgParentChart"));
                obj.QmsFile = c.getString(c.getColumnIndex("QmsFile"));

                obj.companiesActFile = c.getString(c.getColumnIndex("CompaniesActFile"));
                obj.propFile = c.getString(c.getColumnIndex("ProprietorshipFile"));
                obj.socities = c.getString(c.getColumnIndex("SocietiesFile"));
                obj.differentLoc = c.getString(c.getColumnIndex("DifferentLoc"));
                obj.accrLoc = c.getString(c.getColumnIndex("LocAccreditation"));
                obj.sezRegion = c.getString(c.getColumnIndex("SezRegion"));
                obj.sezFile = c.getString(c.getColumnIndex("SezFile"));
                obj.consultancyNabl = c.getString(c.getColumnIndex("ConsultancyProvided"));
                obj.consultancyDetails = c.getString(c.getColumnIndex("ConsultancyName"));
                obj.adverseAction = c.getString(c.getColumnIndex("AdverseAction"));
                obj.adverseType = c.getString(c.getColumnIndex("AdverseType"));
                obj.advereCurrentStatus = c.getString(c.getColumnIndex("AdverseStatus"));
                obj.labAssessorObservation = c.getString(c.getColumnIndex("LabAssessorObservation"));
                obj.labAssessorRemark = c.getString(c.getColumnIndex("LabAssessorRemark"));
                obj.contactAssessorObservation = c.getString(c.getColumnIndex("ContactAssessorObservation"));
                obj.contactAssessorRemark = c.getString(c.getColumnIndex("ContactAssessorRemark"));
                obj.categoryAssessorObservation = c.getString(c.getColumnIndex("CategoryAssessorObservation"));
                obj.categoryAssessorRemark = c.getString(c.getColumnIndex("CategoryAssessorRemark"));
                obj.parentAssessorObservation = c.getString(c.getColumnIndex("ParentAssessorObservation"));
                obj.parentAssessorRemark = c.getString(c.getColumnIndex("ParentAssessorRemark"));
                obj.legalAssessorObservation = c.getString(c.getColumnIndex("LegalAssessorObservation"));
                obj.legalAssessorRemark = c.getString(c.getColumnIndex("LegalAssessorRemark"));
                obj.auditAssessorObservation = c.getString(c.getColumnIndex("AuditAssessorObservation"));
                obj.auditAssessorRemark = c.getString(c.getColumnIndex("AuditAssessorRemark"));
                obj.orgAssessorObservation = c.getString(c.getColumnIndex("OrgAssessorObservation"));
                obj.orgAssessorRemark = c.getString(c.getColumnIndex("OrgAssessorRemark"));

                obj.locCoverAudit = c.getString(c.getColumnIndex("IaLocCoverAudit"));
                obj.prePostExam = c.getString(c.getColumnIndex("IaPrePostExam"));
                obj.catAccredSought = c.getString(c.getColumnIndex("CatAccreditationSought"));
                obj.noOfCollectionCenter = c.getString(c.getColumnIndex("NoCollectionCenter"));

                labList.add(obj);

            } while (c.moveToNext());
        }

        // The cursor is closed only after the loop completes. An exception while reading a row
        // leaves it open until it is garbage collected.
        c.close();
        return labList;
    }

    /**
     * Overwrites every listed column of the matching LabDetails153 rows, including with null for
     * any model field left null, so a partly filled model clears stored values. Columns not listed
     * here keep their old values. Returns the number of rows changed, which is 0 when no row has
     * this AppId and AssessorId; no row is inserted in that case.
     */
    public long update153LabDetails(LabDetails151Model labDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Keys must match LabDetails153 column names exactly. A name missing from the table makes
        // update fail with an SQLiteException rather than skip the value.
        values.put("LabType", labDetails.labType);
        values.put("AppId",   labDetails.appId);
        values.put("OrgId",   labDetails.orgId);
        values.put("AssessorId",   labDetails.assessorId);
        values.put("AssessmentId", labDetails.assessmentId);
        values.put("CabName", labDetails.cabName);
        values.put("CabType", labDetails.cabType);
        values.put("GSTIN",  labDetails.gstin);
        values.put("CountryId",   labDetails.countryId);
        values.put("Country", labDetails.country);
        values.put("StateId",  labDetails.stateId);
        values.put("State",    labDetails.state);
        values.put("Zone",    labDetails.zone);
        values.put("CityId",    labDetails.cityId);
        values.put("City",    labDetails.city);

        values.put("primaryAddress",    labDetails.primaryAddress);
        values.put("primaryDistrict",    labDetails.primaryDistrict);
        values.put("primaryPincode",    labDetails.primaryPincode);
        values.put("primaryMobile", labDetails.primaryMobile);
        values.put("primaryLandline",labDetails.primaryLandline);
        values.put("primaryFax",    labDetails.primaryFax);
        values.put("primaryEmail",    labDetails.primaryEmail);

        values.put("NablSpoc",    labDetails.nablSpoc);
        values.put("SpocDesign",    labDetails.spocDesign);
        values.put("SpocContact",    labDetails.spocContact);
        values.put("SpocLandline",    labDetails.spocLandline);
        values.put("SpocFax",    labDetails.spocFax);
        values.put("SpocEmail",    labDetails.spocEmail);

        // Type of Lab
        values.put("PermanetFacility",    labDetails.permanentFacility);
        values.put("SiteFacility",    labDetails.siteFacility);
        values.put("MobileFacility",    labDetails.mobileFacility);
        values.put("IsParentOrgApplicable",   labDetails.isParentOrgApplicable);
        values.put("ParentOrgName",   labDetails.parentOrgName);
        values.put("ParentOrgContactNo",   labDetails.parentOrgContactNo);
        values.put("ParentOrgFaxNo",   labDetails.parentOrgFaxNo);
        values.put("ParentOrgEmail",   labDetails.parentOrgEmailId);
        values.put("ParentOrgLandline",  labDetails.parentOrgLandline);

        // IA and Management review
        values.put("DateOfLastAudit", labDetails.dateOfLastAudit);
        values.put("DateOfLastAuditEnd", labDetails.dateOfLastAuditEnd);
        values.put("CoveringAllActivities", labDetails.coveringAllActivities);
        values.put("DateOfLastMgmtReviewEnd", labDetails.dateOfLastMgmtReviewEnd);
        values.put("DateOfLastMgmtReview", labDetails.dateOfLastMgmtReview);

        // Legal Identity
        values.put("LegalIdentityType", labDetails.legalIdentityType);
        values.put("LiRegistrationNo", labDetails.liRegistrationNo);
        values.put("LiNameOfAuthority", labDetails.liNameOfAuthority);
        values.put("LiCertificateFileName", labDetails.liCertificateFileName);

        values.put("LiDateOfLastMgmtReview",    labDetails.liDateOfLastMgmtReview);
        values.put("LiTypeOfLabByService"      , labDetails.liTypeOfLABbyService);

        values.put("LiOtherAccreditations1", labDetails.liOtherAccreditations1);
        values.put("LiOtherAccreditations2", labDetails.liOtherAccreditations2);
        values.put("LiOtherAccreditations3", labDetails.liOtherAccreditations3);
        values.put("LiOtherAccreditations4", labDetails.liOtherAccreditations4);
        values.put("NameAndAddressOnCertificate", labDetails.nameAndAddressOnCertificate);

        values.put("InsertDate", labDetails.insertDate);
        values.put("CreatedById", labDetails.createdById);
        values.put("UpdateDate"     , labDetails.updateDate);
        values.put("UpdatedById"     , labDetails.updatedById);
        values.put("ClientIp", labDetails.clientIP);
        values.put("Status",     labDetails.status);

        values.put("OrgLabChart",     labDetails.orgLabChart);
        values.put("OrgParentChart",     labDetails.orgParentChart);
        values.put("QmsFile",     labDetails.qmsFile);
        values.put("DeclarationCheck",     labDetails.declarationCheck);
        values.put("DeclarationNameOrg",     labDetails.declarationNameOrg);
        values.put("TermCheck",     labDetails.termCheck);

        values.put("CompaniesActFile",     labDetails.companiesActFile);
        values.put("ProprietorshipFile",     labDetails.proprietorshipFile);
        values.put("GovtOrgFile",     labDetails.govtOrgFile);
        values.put("PartnershipFile",     labDetails.partnershipFile);
        values.put("SocietiesFile",     labDetails.societiesFile);
        values.put("OtherFile",     labDetails.otherFile);

        values.put("DifferentLoc",     labDetails.differentLoc);
        values.put("LocAccreditation",     labDetails.locAccreditation);
        values.put("SezRegion",     labDetails.sezRegion);
        values.put("SezFile",     labDetails.sezfile);

        values.put("ConsultancyProvided",     labDetails.consultancyProvided);
        values.put("ConsultancyName",     labDetails.consultancyName);
        //AdverseActivities
        values.put("AdverseAction",     labDetails.adverseAction);
        values.put("AdverseType",     labDetails.adverseType);
        values.put("AdverseStatus",     labDetails.adverseStatus);
        values.put("IAccept",     labDetails.iAccept);

        values.put("LabAssessorObservation",     labDetails.labAssessorObservation);
        values.put("LabAssessorRemark",     labDetails.labAssessorRemark);
        values.put("ContactAssessorObservation",     labDetails.contactAssessorObservation);
        values.put("ContactAssessorRemark",     labDetails.contactAssessorRemark);
        values.put("CategoryAssessorObservation",     labDetails.categoryAssessorObservation);
        values.put("CategoryAssessorRemark",     labDetails.categoryAssessorRemark);
        values.put("ParentAssessorObservation",     labDetails.parentAssessorObservation);
        values.put("ParentAssessorRemark",     labDetails.parentAssessorRemark);
        values.put("LegalAssessorObservation",     labDetails.legalAssessorObservation);
        values.put("LegalAssessorRemark",     labDetails.legalAssessorRemark);
        values.put("AuditAssessorObservation",     labDetails.auditAssessorObservation);
        values.put("AuditAssessorRemark",     labDetails.auditAssessorRemark);
        values.put("OrgAssessorObservation",     labDetails.orgAssessorObservation);
        values.put("OrgAssessorRemark",     labDetails.orgAssessorRemark);
        // IsAccrAllLoc is filled from locAccreditation, the same field that feeds
        // LocAccreditation, so both columns always hold the same value after an update.
        values.put("IsAccrAllLoc",     labDetails.locAccreditation);
        // ContentValues keeps one value per key, so this second put of CoveringAllActivities
        // replaces the earlier one. Both come from the same field, so the stored value is the
        // same.
        values.put("CoveringAllActivities",     labDetails.coveringAllActivities);

        values.put("IaLocCoverAudit",     labDetails.locCoverAudit);
        values.put("IaPrePostExam",     labDetails.prePostExam);
        values.put("CatAccreditationSought",     labDetails.catAccredSought);
        values.put("NoCollectionCenter",     labDetails.noOfCollectionCenter);
        values.put("CollectionFacilityFile",     labDetails.collectionFacilityFile);

        // updating row
        return db.update("LabDetails153", values, "AppId = ? AND AssessorId = ?",
                new String[] { String.valueOf(labDetails.appId), String.valueOf(labDetails.assessorId) });
    }

    /**
     * Removes every LabDetails153 row of this assessor, whatever its AppId. LocationDetails153
     * rows for the same assessor are left in place.
     */
    public void delete153LabDetail(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LabDetails153", "AssessorId = ?",
                new String[] { String.valueOf(assessorId) });
    }

    /**
     * True when LocationDetails153 holds at least one row with this assessor and location Id. The
     * Id is the value the caller passed to add153LocationDetails, so it can be checked before
     * inserting.
     */
    public boolean is153Location(int assessorId, int locationId) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;
        try{
            String query = "SELECT  *  FROM LocationDetails153 WHERE AssessorId = " + assessorId + " and Id = " + locationId + ";"  ;
             cursor =  db.rawQuery(query,null);

            // Returning from inside the try still runs the finally block, so the cursor is closed
            // on the true path as well.
            if(cursor != null && cursor.getCount()>0) {
                return true;
            }

            cursor.close();

        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Inserts one LocationDetails153 row with the caller's Id rather than a generated one.
     * SQLiteDatabase.insert returns the new row id, or -1 when a constraint rejects the row,
     * without throwing, so callers must check for -1.
     */
    public long add153LocationDetails(LocationDetailsModel labDetails) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id",labDetails.Id);
        values.put("LabType", labDetails.labType);
        values.put("AppId",   labDetails.AppId);
        values.put("OrgId",   labDetails.OrgId);
        values.put("AssessorId",   labDetails.assessorId);
        values.put("AssessmentId", labDetails.assessmentId);
        values.put("LocationName", labDetails.LocationName);
        values.put("Address",    labDetails.Address);
        values.put("District",    labDetails.District);

        values.put("Pincode", labDetails.PinCode);
        values.put("ContactNo",labDetails.ContactNo);
        values.put("FaxNo",    labDetails.FaxNo);
        values.put("EmailId",    labDetails.EmailId);
        values.put("IsCorrespondenceAddress", labDetails.IsCorrespondenceAddress);
        values.put("InsertDate", labDetails.InsertDate);
        values.put("CreatedById", labDetails.CreatedById);
        values.put("UpdateDate"     , labDetails.UpdateDate);
        values.put("UpdatedById"     , labDetails.UpdatedById);
        values.put("ClientIp", labDetails.ClientIP);
        values.put("City", labDetails.City);
        values.put("IsDelete",     labDetails.IsDelete);
        values.put("AssessorObservation",     labDetails.assessorObservation);
        values.put("AssessorRemark",     labDetails.assessorRemark);

        long ivalue = db.insert("LocationDetails153", null, values);
        return ivalue;

    }

    /**
     * Returns an empty list, not null, when the assessor has no matching locations.
     */
    public List<LocationDetailsModel> getAllMedicalLocations(int assessorId, String locationName) {

        List<LocationDetailsModel> locations = new ArrayList<LocationDetailsModel>();

        String selectQuery = "";
        String[] selectionArgs = null;
         // TextUtils.isEmpty is true for both null and "", so either value lists every location of
         // the assessor. A non-empty name narrows the list to rows whose LocationName equals it
         // exactly.
         if(TextUtils.isEmpty(locationName)){

              selectQuery = "SELECT  * FROM LocationDetails153 Where AssessorId = " + assessorId ;
         } else{
              // location name is bound as an argument, not concatenated into the SQL
              selectQuery = "SELECT  * FROM LocationDetails153 Where AssessorId = " + assessorId + " AND LocationName = ?";
              // The argument count must match the "?" placeholders. The unfiltered query has none,
              // which is why selectionArgs stays null on that branch.
              selectionArgs = new String[] { locationName };
        }

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = null;

        try {
            c = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {

                    LocationDetailsModel obj = new LocationDetailsModel();

                    // Integer columns are read with getInt, so a NULL Id, AppId or other id value
                    // comes back as 0.
                    obj.Id = c.getInt(c.getColumnIndex("Id"));
                    obj.labType = c.getInt(c.getColumnIndex("LabType"));
                    obj.AppId = c.getInt(c.getColumnIndex("AppId"));
                    obj.OrgId = c.getInt(c.getColumnIndex("OrgId"));
                    obj.assessorId = c.getInt(c.getColumnIndex("AssessorId"));
                    obj.assessmentId = c.getInt(c.getColumnIndex("AssessmentId"));
                    obj.LocationName = c.getString(c.getColumnIndex("LocationName"));
                    obj.Address = c.getString(c.getColumnIndex("Address"));
                    obj.District = c.getString(c.getColumnIndex("District"));
                    obj.PinCode = c.getString(c.getColumnIndex("Pincode"));
                    obj.ContactNo = c.getString(c.getColumnIndex("ContactNo"));
                    obj.FaxNo = c.getString(c.getColumnIndex("FaxNo"));
                    obj.EmailId = c.getString(c.getColumnIndex("EmailId"));
                    obj.IsCorrespondenceAddress = c.getString(c.getColumnIndex("IsCorrespondenceAddress"));
                    obj.InsertDate = c.getString(c.getColumnIndex("InsertDate"));
                    obj.CreatedById = c.getInt(c.getColumnIndex("CreatedById"));
                    obj.UpdateDate = c.getString(c.getColumnIndex("UpdateDate"));
                    obj.UpdatedById = c.getInt(c.getColumnIndex("UpdatedById"));
                    obj.ClientIP = c.getString(c.getColumnIndex("ClientIp"));
                    obj.City = c.getString(c.getColumnIndex("City"));
                    obj.IsDelete = c.getString(c.getColumnIndex("IsDelete"));
                    obj.assessorObservation = c.getString(c.getColumnIndex("AssessorObservation"));
                    obj.assessorRemark = c.getString(c.getColumnIndex("AssessorRemark"));

                    locations.add(obj);
                } while (c.moveToNext());
            }

            // The finally block closes the cursor again. Closing an already closed cursor has no
            // further effect.
            c.close();

        }
        finally {
            if (c != null) {
                c.close();
            }
        }

        return locations;
    }

    public List<String> getAllMedicalLocationsName(int assessorId) {
        List<String> locations = new ArrayList<String>();

        // DISTINCT collapses repeated names to one entry. Rows with a NULL LocationName yield a
        // single null element in the list. With no ORDER BY, the order of names is whatever SQLite
        // returns.
        String selectQuery = "SELECT  distinct LocationName FROM LocationDetails153 Where AssessorId = " + assessorId ;

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c  = null;

        try {
            c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    // The empty-string start value is always replaced by the column value, which
                    // may be null.
                    String obj = "";

                    obj = c.getString(c.getColumnIndex("LocationName"));
                    locations.add(obj);
                } while (c.moveToNext());
            }

            c.close();

        }
        finally {
            if (c != null) {
                c.close();
            }
        }

        return locations;
    }
}
