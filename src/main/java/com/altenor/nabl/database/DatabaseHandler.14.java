package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.LabDetails151ModelSet;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.entity.LocationDetailsModelSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for the LabDetails152 and LocationDetails152 tables. Every query and write
 * here is scoped by AssessorId.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Builds one LabDetails151ModelSet for each LabDetails152 row of the given assessor. Columns
     * are looked up by name, so a renamed column makes getColumnIndex return -1 for that name.
     */
    public ArrayList<LabDetails151ModelSet> getAll152LabDetailsSet(Integer assessorId){
        ArrayList<LabDetails151ModelSet> labDetail152List = new ArrayList<>();
        // assessorId is concatenated into the SQL. A null Integer becomes the text "AssessorId =
        // null", which matches no row, so the method returns an empty list.
        String selectQuery = " Select * From LabDetails152 Where AssessorId = " + assessorId ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                LabDetails151ModelSet labDetail151 = new LabDetails151ModelSet();

                // LabId is read twice: once as text through Integer.parseInt and once through
                // getInt, so Sourceid and labId hold the same number. If LabId, AppId or OrgId is
                // NULL or not numeric text, parseInt throws NumberFormatException and the whole
                // read fails.
                labDetail151.Sourceid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("LabId"))) ;
                labDetail151.labId = cursor.getInt(cursor.getColumnIndex("LabId")) ;
                // The LabType column feeds LabTypeId here, and update152LabDetails writes it from
                // labType.
                labDetail151.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                labDetail151.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId"))) ;
                labDetail151.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId"))) ;
                labDetail151.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                //get values from database to entity
                labDetail151.cabName = cursor.getString(cursor.getColumnIndex("CabName"));
                labDetail151.cabType = cursor.getString(cursor.getColumnIndex("CabType"));
                labDetail151.gstin = cursor.getString(cursor.getColumnIndex("GSTIN"));

                labDetail151.countryId = cursor.getInt(cursor.getColumnIndex("CountryId"));
                labDetail151.country = cursor.getString(cursor.getColumnIndex("Country"));

                labDetail151.stateId = cursor.getInt(cursor.getColumnIndex("StateId"));
                labDetail151.state = cursor.getString(cursor.getColumnIndex("State"));

                labDetail151.cityId = cursor.getInt(cursor.getColumnIndex("CityId"));
                labDetail151.city = cursor.getString(cursor.getColumnIndex("City"));

                // Field names differ from column names here, for example primeAddress comes from
                // primaryAddress. The mapping is kept only by these name pairs.
                labDetail151.primeAddress = cursor.getString(cursor.getColumnIndex("primaryAddress"));
                labDetail151.primeDistrict = cursor.getString(cursor.getColumnIndex("primaryDistrict"));
                labDetail151.primePin = cursor.getString(cursor.getColumnIndex("primaryPincode"));
                labDetail151.primeMobile = cursor.getString(cursor.getColumnIndex("primaryMobile"));
                labDetail151.primeLandLine = cursor.getString(cursor.getColumnIndex("primaryLandline"));
                labDetail151.primeFax = cursor.getString(cursor.getColumnIndex("primaryFax"));
                labDetail151.primeEmail = cursor.getString(cursor.getColumnIndex("primaryEmail"));

                // The Spoc columns fill the contact fields. NablSpoc becomes contactPerson and
                // SpocDesign becomes designation.
                labDetail151.contactPerson = cursor.getString(cursor.getColumnIndex("NablSpoc"));
                labDetail151.designation = cursor.getString(cursor.getColumnIndex("SpocDesign"));
                labDetail151.contactMobile = cursor.getString(cursor.getColumnIndex("SpocContact"));
                labDetail151.contactLandline = cursor.getString(cursor.getColumnIndex("SpocLandline"));
                labDetail151.contactFAx = cursor.getString(cursor.getColumnIndex("SpocFax"));
                labDetail151.contactEmail = cursor.getString(cursor.getColumnIndex("SpocEmail"));

                // The column is spelled PermanetFacility both here and in update152LabDetails. Any
                // rename must change both places and the table itself.
                labDetail151.permanentFacility = cursor.getString(cursor.getColumnIndex("PermanetFacility"));
                labDetail151.siteFacility = cursor.getString(cursor.getColumnIndex("SiteFacility"));
                labDetail151.mobilefacility = cursor.getString(cursor.getColumnIndex("MobileFacility"));

                labDetail151.parentOrgApplicable = cursor.getString(cursor.getColumnIndex("IsParentOrgApplicable"));
                labDetail151.parentOrgName = cursor.getString(cursor.getColumnIndex("ParentOrgName"));
                labDetail151.parentOrgMobile = cursor.getString(cursor.getColumnIndex("ParentOrgContactNo"));
                labDetail151.parentOrgLandline = cursor.getString(cursor.getColumnIndex("ParentOrgLandline"));
                labDetail151.parentOrgFax = cursor.getString(cursor.getColumnIndex("ParentOrgFaxNo"));
                labDetail151.parentOrgEmail = cursor.getString(cursor.getColumnIndex("ParentOrgEmail"));

                labDetail151.startDateofLastIA = cursor.getString(cursor.getColumnIndex("DateOfLastAudit"));
                labDetail151.endDateofLastIA = cursor.getString(cursor.getColumnIndex("DateOfLastAuditEnd"));
                labDetail151.coveringAllAct = cursor.getString(cursor.getColumnIndex("CoveringAllActivities"));

                labDetail151.startDateOfLastMngmnt = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReview"));
                labDetail151.endDateOfLastMngmnt = cursor.getString(cursor.getColumnIndex("DateOfLastMgmtReviewEnd")) ;
                labDetail151.legalIdentityType = cursor.getString(cursor.getColumnIndex("LegalIdentityType"));
                labDetail151.orgLabChart = cursor.getString(cursor.getColumnIndex("OrgLabChart"));

                labDetail151.parentOrgChart = cursor.getString(cursor.getColumnIndex("OrgParentChart"));

                labDetail151.QmsFile = cursor.getString(cursor.getColumnIndex("QmsFile"));
                labDetail151.companiesActFile = cursor.getString(cursor.getColumnIndex("CompaniesActFile"));
                labDetail151.propFile = cursor.getString(cursor.getColumnIndex("ProprietorshipFile"));
                labDetail151.socities = cursor.getString(cursor.getColumnIndex("SocietiesFile"));
                labDetail151.labTypeByservice = cursor.getString(cursor.getColumnIndex("LiTypeOfLabByService"));

                labDetail151.liOtherAccred1 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations1"));
                labDetail151.liOtherAccred2 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations2"));
                labDetail151.liOtherAccred3 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations3"));
                labDetail151.liOtherAccred4 = cursor.getString(cursor.getColumnIndex("LiOtherAccreditations4"));
                labDetail151.differentLoc = cursor.getString(cursor.getColumnIndex("DifferentLoc"));
                labDetail151.accrLoc = cursor.getString(cursor.getColumnIndex("LocAccreditation"));
                labDetail151.sezRegion = cursor.getString(cursor.getColumnIndex("SezRegion"));
                labDetail151.sezFile = cursor.getString(cursor.getColumnIndex("SezFile"));
                labDetail151.consultancyNabl = cursor.getString(cursor.getColumnIndex("ConsultancyProvided"));
                labDetail151.consultancyDetails = cursor.getString(cursor.getColumnIndex("ConsultancyName"));

                labDetail151.adverseAction = cursor.getString(cursor.getColumnIndex("AdverseAction"));
                labDetail151.adverseType = cursor.getString(cursor.getColumnIndex("AdverseType"));
                labDetail151.advereCurrentStatus = cursor.getString(cursor.getColumnIndex("AdverseStatus"));
                //Observation area
                labDetail151.labAssessorObservation = cursor.getString(cursor.getColumnIndex("LabAssessorObservation"));
                labDetail151.labAssessorRemark = cursor.getString(cursor.getColumnIndex("LabAssessorRemark"));
                labDetail151.contactAssessorObservation = cursor.getString(cursor.getColumnIndex("ContactAssessorObservation"));
                labDetail151.contactAssessorRemark = cursor.getString(cursor.getColumnIndex("ContactAssessorRemark"));
                labDetail151.categoryAssessorObservation = cursor.getString(cursor.getColumnIndex("CategoryAssessorObservation"));
                labDetail151.categoryAssessorRemark = cursor.getString(cursor.getColumnIndex("CategoryAssessorRemark"));
                labDetail151.parentAssessorObservation = cursor.getString(cursor.getColumnIndex("ParentAssessorObservation"));
                labDetail151.parentAssessorRemark = cursor.getString(cursor.getColumnIndex("ParentAssessorRemark"));
                labDetail151.legalAssessorObservation = cursor.getString(cursor.getColumnIndex("LegalAssessorObservation"));
                labDetail151.legalAssessorRemark = cursor.getString(cursor.getColumnIndex("LegalAssessorRemark"));
                labDetail151.auditAssessorObservation = cursor.getString(cursor.getColumnIndex("AuditAssessorObservation"));
                labDetail151.auditAssessorRemark = cursor.getString(cursor.getColumnIndex("AuditAssessorRemark"));
                labDetail151.orgAssessorObservation = cursor.getString(cursor.getColumnIndex("OrgAssessorObservation"));
                labDetail151.orgAssessorRemark = cursor.getString(cursor.getColumnIndex("OrgAssessorRemark"));

                // Rows are added in cursor order. Without ORDER BY, SQLite does not fix that
                // order.
                labDetail152List.add(labDetail151);
            } while (cursor.moveToNext());
        }

        // The cursor is closed only after the loop has read every row.
        cursor.close();
        return labDetail152List;
    }
    /**
     * Overwrites every listed column of the matching LabDetails152 row with the model's values. A
     * null field in the model is stored as NULL.
     */
    public long update152LabDetails(LabDetails151Model labDetails151Model){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues labDetailsContentValues = new ContentValues();
        // The model field is labType, while the read side fills LabTypeId. Both use the LabType
        // column.
        labDetailsContentValues.put("LabType", labDetails151Model.labType);
        labDetailsContentValues.put("AppId", labDetails151Model.appId);
        labDetailsContentValues.put("OrgId", labDetails151Model.orgId);
        labDetailsContentValues.put("AssessorId", labDetails151Model.assessorId);
        labDetailsContentValues.put("AssessmentId", labDetails151Model.assessmentId);
        labDetailsContentValues.put("CabName",labDetails151Model.cabName);
        labDetailsContentValues.put("CabType", labDetails151Model.cabType);
        labDetailsContentValues.put("GSTIN", labDetails151Model.gstin);
        // Only the Country, State and City names are written here. CountryId, StateId and CityId,
        // which getAll152LabDetailsSet reads, keep whatever values are already stored in the row.
        labDetailsContentValues.put("Country",labDetails151Model.country);
        labDetailsContentValues.put("State", labDetails151Model.state);
        labDetailsContentValues.put("Zone", labDetails151Model.zone);
        labDetailsContentValues.put("City", labDetails151Model.city);
        labDetailsContentValues.put("primaryAddress", labDetails151Model.primaryAddress);
        labDetailsContentValues.put("primaryDistrict",labDetails151Model.primaryDistrict);
        labDetailsContentValues.put("primaryPincode",labDetails151Model.primaryPincode);
        labDetailsContentValues.put("primaryMobile",labDetails151Model.primaryMobile);
        labDetailsContentValues.put("primaryLandline",labDetails151Model.primaryLandline);
        labDetailsContentValues.put("primaryFax", labDetails151Model.primaryFax);
        labDetailsContentValues.put("primaryEmail", labDetails151Model.primaryEmail);

        labDetailsContentValues.put("NablSpoc",labDetails151Model.nablSpoc);
        labDetailsContentValues.put("SpocDesign",labDetails151Model.spocDesign);
        labDetailsContentValues.put("SpocContact",labDetails151Model.spocContact);
        labDetailsContentValues.put("SpocLandline",labDetails151Model.spocLandline);
        labDetailsContentValues.put("SpocFax",labDetails151Model.spocFax);
        labDetailsContentValues.put("SpocEmail", labDetails151Model.spocEmail);
        labDetailsContentValues.put("PermanetFacility", labDetails151Model.permanentFacility);
        labDetailsContentValues.put("SiteFacility", labDetails151Model.siteFacility);
        labDetailsContentValues.put("MobileFacility", labDetails151Model.mobileFacility);
        labDetailsContentValues.put("IsParentOrgApplicable",labDetails151Model.isParentOrgApplicable);
        labDetailsContentValues.put("ParentOrgName", labDetails151Model.parentOrgName);
        labDetailsContentValues.put("ParentOrgContactNo",labDetails151Model.parentOrgContactNo);
        labDetailsContentValues.put("ParentOrgLandline",labDetails151Model.parentOrgLandline);
        labDetailsContentValues.put("ParentOrgFaxNo",labDetails151Model.parentOrgFaxNo);
        labDetailsContentValues.put("ParentOrgEmail",labDetails151Model.parentOrgEmailId);
        labDetailsContentValues.put("DateOfLastAudit",labDetails151Model.dateOfLastAudit);
        labDetailsContentValues.put("DateOfLastAuditEnd",labDetails151Model.dateOfLastAuditEnd);
        labDetailsContentValues.put("CoveringAllActivities",labDetails151Model.coveringAllActivities);
        labDetailsContentValues.put("DateOfLastMgmtReview",labDetails151Model.dateOfLastMgmtReview);
        labDetailsContentValues.put("DateOfLastMgmtReviewEnd", labDetails151Model.dateOfLastMgmtReviewEnd);
        labDetailsContentValues.put("LegalIdentityType", labDetails151Model.legalIdentityType);
        // LiRegistrationNo, Zone and the other columns written only here are not read back by
        // getAll152LabDetailsSet.
        labDetailsContentValues.put("LiRegistrationNo", labDetails151Model.liRegistrationNo);
        labDetailsContentValues.put("LiNameOfAuthority", labDetails151Model.liNameOfAuthority);
        labDetailsContentValues.put("LiCertificateFileName", labDetails151Model.liCertificateFileName);
        labDetailsContentValues.put("LiDateOfLastMgmtReview", labDetails151Model.liDateOfLastMgmtReview);
        labDetailsContentValues.put("LiTypeOfLabByService", labDetails151Model.liTypeOfLABbyService);
        labDetailsContentValues.put("LiOtherAccreditations1", labDetails151Model.liOtherAccreditations1);
        labDetailsContentValues.put("LiOtherAccreditations2", labDetails151Model.liOtherAccreditations2);
        labDetailsContentValues.put("LiOtherAccreditations3", labDetails151Model.liOtherAccreditations3);
        labDetailsContentValues.put("LiOtherAccreditations4", labDetails151Model.liOtherAccreditations4);
        labDetailsContentValues.put("NameAndAddressOnCertificate",labDetails151Model.nameAndAddressOnCertificate);
        // Dates and user ids are copied from the model as given. Nothing here generates a
        // timestamp.
        labDetailsContentValues.put("InsertDate", labDetails151Model.insertDate);
        labDetailsContentValues.put("CreatedById", labDetails151Model.createdById);
        labDetailsContentValues.put("UpdateDate", labDetails151Model.updateDate);
        labDetailsContentValues.put("UpdatedById", labDetails151Model.updatedById);
        labDetailsContentValues.put("ClientIp", labDetails151Model.clientIP);
        labDetailsContentValues.put("Status", labDetails151Model.status);
        labDetailsContentValues.put("OrgLabChart", labDetails151Model.orgLabChart);
        labDetailsContentValues.put("OrgParentChart", labDetails151Model.orgParentChart);
        labDetailsContentValues.put("QmsFile", labDetails151Model.qmsFile);
        labDetailsContentValues.put("DeclarationCheck", labDetails151Model.declarationCheck);
        labDetailsContentValues.put("DeclarationNameOrg", labDetails151Model.declarationNameOrg);
        labDetailsContentValues.put("TermCheck", labDetails151Model.termCheck);
        labDetailsContentValues.put("DeclarationAdverseDetails", labDetails151Model.declarationAdverseDetails);
        labDetailsContentValues.put("CompaniesActFile", labDetails151Model.companiesActFile);
        labDetailsContentValues.put("ProprietorshipFile", labDetails151Model.proprietorshipFile);
        labDetailsContentValues.put("GovtOrgFile", labDetails151Model.govtOrgFile);
        labDetailsContentValues.put("PartnershipFile", labDetails151Model.partnershipFile);
        labDetailsContentValues.put("SocietiesFile", labDetails151Model.societiesFile);
        labDetailsContentValues.put("OtherFile", labDetails151Model.otherFile);
        labDetailsContentValues.put("DifferentLoc", labDetails151Model.differentLoc);
        labDetailsContentValues.put("OtherFileUpload", labDetails151Model.otherFileUpload);
        labDetailsContentValues.put("LocAccreditation", labDetails151Model.locAccreditation);
        labDetailsContentValues.put("SezRegion", labDetails151Model.sezRegion);
        labDetailsContentValues.put("SezFile", labDetails151Model.sezfile);
        labDetailsContentValues.put("ConsultancyProvided", labDetails151Model.consultancyProvided);
        labDetailsContentValues.put("ConsultancyName", labDetails151Model.consultancyName);
        labDetailsContentValues.put("AdverseAction", labDetails151Model.adverseAction);
        labDetailsContentValues.put("AdverseType", labDetails151Model.adverseType);
        labDetailsContentValues.put("AdverseStatus", labDetails151Model.adverseStatus);
        labDetailsContentValues.put("IAccept", labDetails151Model.iAccept);

        //Observation
        labDetailsContentValues.put("LabAssessorObservation",labDetails151Model.labAssessorObservation);
        labDetailsContentValues.put("LabAssessorRemark", labDetails151Model.labAssessorRemark);
        labDetailsContentValues.put("ContactAssessorObservation", labDetails151Model.contactAssessorObservation);
        labDetailsContentValues.put("ContactAssessorRemark", labDetails151Model.contactAssessorRemark);
        labDetailsContentValues.put("CategoryAssessorObservation", labDetails151Model.categoryAssessorObservation);
        labDetailsContentValues.put("CategoryAssessorRemark", labDetails151Model.categoryAssessorRemark);
        labDetailsContentValues.put("ParentAssessorObservation", labDetails151Model.parentAssessorObservation);
        labDetailsContentValues.put("ParentAssessorRemark", labDetails151Model.parentAssessorRemark);
        labDetailsContentValues.put("LegalAssessorObservation",labDetails151Model.legalAssessorObservation);
        labDetailsContentValues.put("LegalAssessorRemark", labDetails151Model.legalAssessorRemark);
        labDetailsContentValues.put("AuditAssessorObservation",labDetails151Model.auditAssessorObservation);
        labDetailsContentValues.put("AuditAssessorRemark", labDetails151Model.auditAssessorRemark);
        labDetailsContentValues.put("OrgAssessorObservation", labDetails151Model.orgAssessorObservation);
        labDetailsContentValues.put("OrgAssessorRemark", labDetails151Model.orgAssessorRemark);

        // Rows are matched on both AppId and AssessorId, and the same two values are written back
        // into those columns, so a matched row keeps its keys. The return value is the number of
        // rows changed. It is 0 when no row matches, and no row is inserted in that case.
        return db.update("LabDetails152", labDetailsContentValues, "AppId = ? AND AssessorId = ?",
                new String[]{String.valueOf(labDetails151Model.appId),String.valueOf(labDetails151Model.assessorId)});
    }

    /**
     * Deletes every LabDetails152 row of the assessor, whatever its AppId.
     */
    public void delete152LabDetail(Integer assessorId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("LabDetails152", "AssessorId = ?", new String[] {String.valueOf(assessorId)});
    }

    public boolean is152Location(int assessorId,int id){
        String countQuery = "SELECT  *  FROM LocationDetails152 WHERE AssessorId = " +assessorId+" and Id = "+id+";" ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(countQuery, null);
            // Any row with this assessor and Id counts as a match. The finally block still closes
            // the cursor when this early return is taken.
            if (cursor != null && cursor.getCount() > 0) {
                // Location exists
                return true;
            }

            cursor.close();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return false; // id doesn't exists
    }

    //Location Details 152
    public long add152LocationDetails(LocationDetailsModel locationDetailsModel){
        // Adds one LocationDetails152 row built from the model. There is no existence check here;
        // is152Location does that with the same assessor and Id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues locationContentValues = new ContentValues();

        // Id is written from the model rather than left for SQLite to assign, so the stored row
        // carries the caller's id.
        locationContentValues.put("Id", locationDetailsModel.Id);
        locationContentValues.put("LabType", locationDetailsModel.labType);
        locationContentValues.put("AppId", locationDetailsModel.AppId);
        locationContentValues.put("OrgId", locationDetailsModel.OrgId);
        locationContentValues.put("AssessorId", locationDetailsModel.assessorId);
        locationContentValues.put("AssessmentId", locationDetailsModel.assessmentId);
        locationContentValues.put("LocationName", locationDetailsModel.LocationName);
        locationContentValues.put("Address", locationDetailsModel.Address);
        locationContentValues.put("District", locationDetailsModel.District);
        locationContentValues.put("Pincode", locationDetailsModel.PinCode);
        locationContentValues.put("ContactNo", locationDetailsModel.ContactNo);
        locationContentValues.put("FaxNo",locationDetailsModel.FaxNo);
        locationContentValues.put("EmailId", locationDetailsModel.EmailId);
        locationContentValues.put("IsCorrespondenceAddress", locationDetailsModel.IsCorrespondenceAddress);
        locationContentValues.put("InsertDate", locationDetailsModel.InsertDate);
        locationContentValues.put("CreatedById", locationDetailsModel.CreatedById);
        locationContentValues.put("UpdateDate", locationDetailsModel.UpdateDate);
        locationContentValues.put("UpdatedById", locationDetailsModel.UpdatedById);
        locationContentValues.put("ClientIp", locationDetailsModel.ClientIP);
        locationContentValues.put("City", locationDetailsModel.City);
        locationContentValues.put("IsDelete", locationDetailsModel.IsDelete);
        locationContentValues.put("AssessorObservation", locationDetailsModel.assessorObservation);
        locationContentValues.put("AssessorRemark", locationDetailsModel.assessorRemark);

        // insert returns the new row id, or -1 when SQLite rejects the row.
        return db.insert("LocationDetails152", null, locationContentValues);
    }
    // Getting All location List 152

    public List<LocationDetailsModel> getAllCalibrationLocations(int assessorID,String locationName) {

        // Returns full location rows for the assessor, optionally narrowed to one LocationName.
        // The list is empty when nothing matches.
        List<LocationDetailsModel> locationDetailsModelList = new ArrayList<>();

        //if locaton is null or empty condition queryis changed
        String selectQuery;
        String[] selectionArgs = null;
        // TextUtils.isEmpty is true for both null and "", so either value returns every location
        // of the assessor. Any other value must equal LocationName exactly.
        if(TextUtils.isEmpty(locationName)){
            selectQuery = "SELECT  * FROM LocationDetails152 Where AssessorId = " +assessorID;
        }else{
            //in else conditon it is for getting specific locaiton
            selectQuery = "SELECT  * FROM LocationDetails152 Where AssessorId = " +assessorID + " AND LocationName = ?";
            // The name is bound as an argument rather than concatenated, so quotes inside a
            // location name need no escaping.
            selectionArgs = new String[]{locationName};
        }

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;
        try {
            // selectionArgs stays null when the query has no placeholder, and holds exactly one
            // value when it has the single "?".
            cursor = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    LocationDetailsModel locationDetailsModel = new LocationDetailsModel();
                    // Every column of LocationDetails152 that add152LocationDetails writes is read
                    // back here, so a model survives a round trip through the table.
                    locationDetailsModel.Id = cursor.getInt(cursor.getColumnIndex("Id"));
                    locationDetailsModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    locationDetailsModel.AppId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    locationDetailsModel.OrgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    locationDetailsModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    locationDetailsModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    locationDetailsModel.LocationName = cursor.getString(cursor.getColumnIndex("LocationName"));
                    locationDetailsModel.Address = cursor.getString(cursor.getColumnIndex("Address"));
                    locationDetailsModel.District = cursor.getString(cursor.getColumnIndex("District"));
                    locationDetailsModel.PinCode = cursor.getString(cursor.getColumnIndex("Pincode"));
                    locationDetailsModel.ContactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    locationDetailsModel.FaxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    locationDetailsModel.EmailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    locationDetailsModel.IsCorrespondenceAddress = cursor.getString(cursor.getColumnIndex("IsCorrespondenceAddress"));
                    locationDetailsModel.InsertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    locationDetailsModel.CreatedById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    locationDetailsModel.UpdateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    locationDetailsModel.UpdatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    locationDetailsModel.ClientIP = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    locationDetailsModel.City = cursor.getString(cursor.getColumnIndex("City"));
                    locationDetailsModel.IsDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    locationDetailsModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    locationDetailsModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    locationDetailsModelList.add(locationDetailsModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        return locationDetailsModelList;
    }

    /**
     * Returns each LocationName of the assessor once. Repeated names are collapsed by DISTINCT.
     */
    public List<String> getAllCalibrationLocationsName(int assessorID) {

        List<String> locationDetailsModelList = new ArrayList<>();

        // There is no ORDER BY, so the order of the names is not fixed.
        String selectQuery = "SELECT  distinct LocationName FROM LocationDetails152 Where AssessorId = " +assessorID;

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String locationName = cursor.getString(cursor.getColumnIndex("LocationName"));
                    locationDetailsModelList.add(locationName);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        return locationDetailsModelList;
    }


    /**
     * Builds the lighter LocationDetailsModelSet entries for the assessor. When limit is true, at
     * most 1000 rows are read.
     */
    public List<LocationDetailsModelSet> getAllCalibrationLocationsSet(Integer assessorId,boolean limit) {

        List<LocationDetailsModelSet> locationDetailsModelSetList = new ArrayList<>();

        //if limit is true at most 1000 locations are returned
        String selectQuery;
        if(limit){
            // There is no ORDER BY, so with more than 1000 rows SQLite does not define which 1000
            // come back.
            selectQuery = "SELECT  * FROM LocationDetails152 WHERE AssessorId = " + assessorId+" LIMIT 1000";
        }else{
            selectQuery = "SELECT  * FROM LocationDetails152 WHERE AssessorId = " + assessorId;
        }

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    LocationDetailsModelSet locationDetailsModel = new LocationDetailsModelSet();
                    // Sourceid takes the local row Id, the same key that is152Location checks.
                    locationDetailsModel.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));

                    // LabTypeId, appId and orgId come from the same columns that
                    // add152LocationDetails fills from labType, AppId and OrgId.
                    locationDetailsModel.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    locationDetailsModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    locationDetailsModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    locationDetailsModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    locationDetailsModel.LocationName = cursor.getString(cursor.getColumnIndex("LocationName"));
                    locationDetailsModel.Address = cursor.getString(cursor.getColumnIndex("Address"));
                    locationDetailsModel.District = cursor.getString(cursor.getColumnIndex("District"));
                    locationDetailsModel.PinCode = cursor.getString(cursor.getColumnIndex("Pincode"));
                    locationDetailsModel.ContactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    locationDetailsModel.FaxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    locationDetailsModel.EmailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    // The Set model keeps only address, contact and observation fields. Dates,
                    // user ids and IsDelete are not copied.
                    locationDetailsModel.city = cursor.getString(cursor.getColumnIndex("City"));
                    locationDetailsModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    locationDetailsModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    locationDetailsModelSetList.add(locationDetailsModel);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        return locationDetailsModelSetList;
    }

}
