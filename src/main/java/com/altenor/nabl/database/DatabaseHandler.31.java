package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.PTPRMPQualityControlModel;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;
import com.altenor.nabl.entity.PTPRMPSubContractorModelSet;
import com.altenor.nabl.entity.RMPWitness3Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for the RMP assessment screens. Every table here carries an AssessorId
 * column, and every read, update and delete is scoped to one assessor's rows.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Returns each distinct LabLocationId among this assessor's quality-control rows. There is no
	 * ORDER BY, so callers should not rely on the order of the list. An assessor with no rows gets
	 * an empty list, not null.
	 */
	public List<String> getRMPQualityLocations(int assId) {
		List<String> locations = new ArrayList<>();
		int aId = assId;
		String selectQuery = " Select distinct LabLocationId From QualityControlRMP Where AssessorId = " + aId ;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery,null);
		// moveToFirst is false on an empty result, so the do/while body never runs on a row that
		// does not exist.
		if(c.moveToFirst()) {
			do {
				String locationId = c.getString(c.getColumnIndex("LabLocationId"));
				locations.add(locationId);
			}while(c.moveToNext());
		}

		c.close();
		return locations;
	}

	//PTP QUALITY CONTROL
	public int updateRMPQualityControl(PTPRMPQualityControlModel qModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Id", qModel.id);
		values.put("LabType", qModel.labType);
		values.put("AppId", qModel.appId);
		values.put("OrgId", qModel.orgId);
		values.put("AssessorId", qModel.assessorId);
		values.put("AssessmentId", qModel.assessmentId);
		values.put("LabLocationId", qModel.labLocationId);
		values.put("TypeOfParticipation", qModel.typeOfParticipation);
		values.put("DisciplineId", qModel.disciplineId);
		values.put("GroupId", qModel.groupId);
		values.put("ProductMaterial", qModel.productMaterial);
		values.put("DetailsOfTest", qModel.detailsOfTest);
		values.put("DateOfTesting", qModel.dateOfTesting);
		values.put("AccreditationBodyCountry", qModel.accreditationBodyCountry);
		values.put("NumberOfLabParticipated", qModel.numberOfLabParticipated);
		values.put("NameAndCityOfParticipatingLabs", qModel.nameAndCityOfParticipatingLabs);
		values.put("PerformanceInTermsofZScore", qModel.performanceInTermsofZScore);
		values.put("CorrectiveAction", qModel.correctiveAction);
		values.put("InsertDate", qModel.insertDate);
		values.put("CreatedById", qModel.createdById);
		values.put("UpdateDate", qModel.updateDate);
		values.put("UpdatedById", qModel.updatedById);
		values.put("ClientIp", qModel.clientIp);
		values.put("Remark", qModel.remark);
		values.put("RMP_ParticipatedBy", qModel.participatedBy);
		values.put("IsDelete", qModel.isDelete);
		values.put("AssessorObservation", qModel.assessorObservation);
		values.put("AssessorRemark", qModel.assessorRemark);

		// updating row
		return db.update("QualityControlRMP", values, "Id = ? AND AssessorId = ?",
				new String[] {String.valueOf(qModel.id), String.valueOf(qModel.assessorId) });
	}
	
	/**
	 * Removes all of this assessor's quality-control rows at once.
	 */
	public void deleteRMPQuality(Integer AssessorId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("QualityControlRMP", "AssessorId = ?",
				new String[] { String.valueOf(AssessorId) });
	}
	
	/**
	 * AssessorId is bound as a parameter, but Id is appended to the clause as text. A null Id
	 * renders as "Id = null", which matches no row, so nothing is deleted.
	 */
	public void deleteRMPQuality(Integer AssessorId, Integer Id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("QualityControlRMP", "AssessorId = ? AND Id = "+Id ,
				new String[] { String.valueOf(AssessorId) });
	}


	/**
	 * The caller supplies the row Id (scId) instead of leaving it to the database. The insert
	 * reports failure as -1, which this method turns into false.
	 */
	public boolean addRMPSubContractor(PTPRMPSubContractorModel subCon){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("AppId", subCon.appId); 
		values.put("AssessorId", subCon.assessorId); 
		values.put("AssessmentId", subCon.assessmentId); 
		values.put("OrgId", subCon.orgId);
		values.put("LabType", subCon.labType);
		values.put("SC_HaveAnySubContractors", subCon.haveAnySc);
		values.put("SC_Name", subCon.scName);
		values.put("SC_CountryId", subCon.scCountryId);
		values.put("SC_Country", subCon.scCountry);
		values.put("SC_StateId", subCon.scStateId);
		values.put("SC_State", subCon.scState);
		values.put("SC_CityId", subCon.scCityId);
		values.put("SC_City", subCon.scCity);
		values.put("SC_Address", subCon.scAddress);
		values.put("SC_District", subCon.scDistrict);
		values.put("SC_PinCode", subCon.scPincode);
		values.put("SC_OrganizationAccreditated", subCon.scOrgAccreditated);
		values.put("SC_OrganizationAccreditatedAnswer", subCon.scOrgAccreditatedAnswer);
		values.put("SC_UploadedCertificate", subCon.scUploadCertificate);
		values.put("SC_Description", subCon.scDescription);
		values.put("Id", subCon.scId);
		values.put("Category", subCon.category);
		values.put("SC_Contact_Person", subCon.scContactPerson);
		values.put("SC_Telephone", subCon.scTelephone);
		values.put("SC_Mobile", subCon.scMobile);
		values.put("SC_Email", subCon.scEmail);
		values.put("SC_Iso_Iec_Testing", subCon.scISOIECTesting);
		values.put("SC_Iso_Iec_Calibration", subCon.scISOIECCalibration);
		values.put("SC_Iso_15189", subCon.scISO15189);
		values.put("SC_Iso_Iec_17043", subCon.scISOIEC17043);
		values.put("SC_Iso_17034", subCon.scISO17034);
		values.put("SC_Any_Other", subCon.scAnyOther);
		values.put("AssessorObservation", subCon.assessorObservation);
		values.put("AssessorRemark", subCon.assessorRemark);
       
       
        // Inserting Row
        return db.insert("SubContractorRMP", null, values) != -1;
	}

	/**
	 * True when at least one row has this assessor and scId. Only the count is used, so the
	 * selected columns do not matter.
	 */
	public boolean isExistRMPSubContractor(PTPRMPSubContractorModel subCon){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT " + " * " + " FROM " + "SubContractorRMP" + " WHERE " + "AssessorId" + " = " + subCon.assessorId +" and " + "Id" + " = " + subCon.scId + ";", null);

			if (cursor != null) {
				if (cursor.getCount() > 0) {
					// row exist
					return true;
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}
	
	/**
	 * Deletes every subcontractor row of the assessor, across all apps and categories.
	 */
	public void deleteRMPSubContractor(String AssessorId ) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("SubContractorRMP", "AssessorId = ? ", new String[] { AssessorId });
	}
	
	/**
	 * As in the quality-control delete, EntryID is inlined as text. A null EntryID becomes "Id =
	 * null" and deletes nothing.
	 */
	public void deleteRMPSubContractor(String AssessorId, Integer EntryID) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("SubContractorRMP", "AssessorId = ? AND Id = "+ EntryID, new String[] { String.valueOf(AssessorId) });
	}
	
	/**
	 * Loads every subcontractor row of one assessor, mapping each column to the field of the same
	 * meaning. With a null assId, String.valueOf binds the text "null", so only rows whose
	 * AssessorId is that text would match.
	 */
	public ArrayList<PTPRMPSubContractorModel> getAllRMPSubContractorList(String assId){
		ArrayList<PTPRMPSubContractorModel> subContractorList = new ArrayList<PTPRMPSubContractorModel>();
		String selectQuery = " Select * From SubContractorRMP Where AssessorId = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(assId) });
		// Move to first row
		if (c.moveToFirst()){
			do {
				PTPRMPSubContractorModel subCon = new PTPRMPSubContractorModel();
				subCon.scId = c.getInt(c.getColumnIndex("Id"));
				subCon.appId = c.getInt(c.getColumnIndex("AppId")); 
				subCon.assessorId = c.getInt(c.getColumnIndex("AssessorId")); 
				subCon.assessmentId = c.getInt(c.getColumnIndex("AssessmentId")); 
				subCon.orgId = c.getInt(c.getColumnIndex("OrgId"));
				subCon.labType = c.getInt(c.getColumnIndex("LabType"));
				subCon.haveAnySc = c.getString(c.getColumnIndex("SC_HaveAnySubContractors"));
				subCon.scName = c.getString(c.getColumnIndex("SC_Name"));
				subCon.scCountryId = c.getString(c.getColumnIndex("SC_CountryId"));
				subCon.scCountry = c.getString(c.getColumnIndex("SC_Country"));
				subCon.scStateId = c.getString(c.getColumnIndex("SC_StateId"));
				subCon.scState = c.getString(c.getColumnIndex("SC_State"));
				subCon.scCityId = c.getString(c.getColumnIndex("SC_CityId"));
				subCon.scCity = c.getString(c.getColumnIndex("SC_City"));
				subCon.scAddress = c.getString(c.getColumnIndex("SC_Address"));
				subCon.scDistrict = c.getString(c.getColumnIndex("SC_District"));
				subCon.scPincode = c.getString(c.getColumnIndex("SC_PinCode"));
				subCon.scOrgAccreditated = c.getString(c.getColumnIndex("SC_OrganizationAccreditated"));
				subCon.scOrgAccreditatedAnswer = c.getString(c.getColumnIndex("SC_OrganizationAccreditatedAnswer"));
				subCon.scUploadCertificate = c.getString(c.getColumnIndex("SC_UploadedCertificate"));
				subCon.scDescription = c.getString(c.getColumnIndex("SC_Description"));
				subCon.category = c.getString(c.getColumnIndex("Category"));
				subCon.scContactPerson = c.getString(c.getColumnIndex("SC_Contact_Person"));
				subCon.scTelephone = c.getString(c.getColumnIndex("SC_Telephone"));
				subCon.scMobile = c.getString(c.getColumnIndex("SC_Mobile"));
				subCon.scEmail = c.getString(c.getColumnIndex("SC_Email"));
				subCon.scISOIECTesting = c.getString(c.getColumnIndex("SC_Iso_Iec_Testing"));
				subCon.scISOIECCalibration = c.getString(c.getColumnIndex("SC_Iso_Iec_Calibration"));
				subCon.scISO15189 = c.getString(c.getColumnIndex("SC_Iso_15189"));
				subCon.scISOIEC17043 = c.getString(c.getColumnIndex("SC_Iso_Iec_17043"));
				subCon.scISO17034 = c.getString(c.getColumnIndex("SC_Iso_17034"));
				subCon.scAnyOther = c.getString(c.getColumnIndex("SC_Any_Other"));
				subCon.assessorObservation = c.getString(c.getColumnIndex("AssessorObservation"));
				subCon.assessorRemark = c.getString(c.getColumnIndex("AssessorRemark"));
				
				subContractorList.add(subCon);
			}while(c.moveToNext());
		}//IF closed
		
		c.close();
		return subContractorList;
	}

	/**
	 * Narrows the list to one entry by four keys. scId is inlined, while the assessor, app and
	 * category are bound as strings. All four must match, so a category mismatch alone yields an
	 * empty list.
	 */
	public ArrayList<PTPRMPSubContractorModel> getAllRMPSubContractorList(String assId, int scId, String appId, String category){
		ArrayList<PTPRMPSubContractorModel> subContractorList = new ArrayList<PTPRMPSubContractorModel>();
		String selectQuery = " Select * From SubContractorRMP" +
				" WHERE AssessorId = ?" +
				" AND Id = " + scId +
				" AND AppId = ?" +
				" AND Category = ?;" ;
		SQLiteDatabase db = this.getWritableDatabase();
		// String.valueOf on a null String argument binds the four-letter text "null", not SQL
		// NULL.
		Cursor c = db.rawQuery(selectQuery,
				new String[] { String.valueOf(assId), String.valueOf(appId), String.valueOf(category) });
		// Move to first row
		if (c.moveToFirst()){
			do {
				PTPRMPSubContractorModel subCon = new PTPRMPSubContractorModel();
				subCon.scId = c.getInt(c.getColumnIndex("Id"));
				subCon.appId = c.getInt(c.getColumnIndex("AppId"));
				subCon.assessorId = c.getInt(c.getColumnIndex("AssessorId"));
				subCon.assessmentId = c.getInt(c.getColumnIndex("AssessmentId"));
				subCon.orgId = c.getInt(c.getColumnIndex("OrgId"));
				subCon.labType = c.getInt(c.getColumnIndex("LabType"));
				subCon.haveAnySc = c.getString(c.getColumnIndex("SC_HaveAnySubContractors"));
				subCon.scName = c.getString(c.getColumnIndex("SC_Name"));
				subCon.scCountryId = c.getString(c.getColumnIndex("SC_CountryId"));
				subCon.scCountry = c.getString(c.getColumnIndex("SC_Country"));
				subCon.scStateId = c.getString(c.getColumnIndex("SC_StateId"));
				subCon.scState = c.getString(c.getColumnIndex("SC_State"));
				subCon.scCityId = c.getString(c.getColumnIndex("SC_CityId"));
				subCon.scCity = c.getString(c.getColumnIndex("SC_City"));
				subCon.scAddress = c.getString(c.getColumnIndex("SC_Address"));
				subCon.scDistrict = c.getString(c.getColumnIndex("SC_District"));
				subCon.scPincode = c.getString(c.getColumnIndex("SC_PinCode"));
				subCon.scOrgAccreditated = c.getString(c.getColumnIndex("SC_OrganizationAccreditated"));
				subCon.scOrgAccreditatedAnswer = c.getString(c.getColumnIndex("SC_OrganizationAccreditatedAnswer"));
				subCon.scUploadCertificate = c.getString(c.getColumnIndex("SC_UploadedCertificate"));
				subCon.scDescription = c.getString(c.getColumnIndex("SC_Description"));
				subCon.category = c.getString(c.getColumnIndex("Category"));
				subCon.scContactPerson = c.getString(c.getColumnIndex("SC_Contact_Person"));
				subCon.scTelephone = c.getString(c.getColumnIndex("SC_Telephone"));
				subCon.scMobile = c.getString(c.getColumnIndex("SC_Mobile"));
				subCon.scEmail = c.getString(c.getColumnIndex("SC_Email"));
				subCon.scISOIECTesting = c.getString(c.getColumnIndex("SC_Iso_Iec_Testing"));
				subCon.scISOIECCalibration = c.getString(c.getColumnIndex("SC_Iso_Iec_Calibration"));
				subCon.scISO15189 = c.getString(c.getColumnIndex("SC_Iso_15189"));
				subCon.scISOIEC17043 = c.getString(c.getColumnIndex("SC_Iso_Iec_17043"));
				subCon.scISO17034 = c.getString(c.getColumnIndex("SC_Iso_17034"));
				subCon.scAnyOther = c.getString(c.getColumnIndex("SC_Any_Other"));
				subCon.assessorObservation = c.getString(c.getColumnIndex("AssessorObservation"));
				subCon.assessorRemark = c.getString(c.getColumnIndex("AssessorRemark"));


				subContractorList.add(subCon);
			}while(c.moveToNext());
		}//IF closed

		c.close();
		return subContractorList;
	}

	/**
	 * Same rows as getAllRMPSubContractorList, but mapped onto the set model's field names, and
	 * capped at 1000 rows by the LIMIT. Rows past the cap are silently left out.
	 */
	public ArrayList<PTPRMPSubContractorModelSet> getAllRMPSubContractorListSet(String assId){
		ArrayList<PTPRMPSubContractorModelSet> subContractorList = new ArrayList<PTPRMPSubContractorModelSet>();

		String selectQuery = " Select * From SubContractorRMP Where AssessorId = ? LIMIT 1000";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(assId) });
		// Move to first row
		if (c.moveToFirst()){
			do {
				PTPRMPSubContractorModelSet subCon = new PTPRMPSubContractorModelSet();
				// The local row Id is carried as Sourceid in this model.
				subCon.Sourceid = c.getInt(c.getColumnIndex("Id"));
				subCon.appId = c.getInt(c.getColumnIndex("AppId"));
				subCon.assessorId = c.getInt(c.getColumnIndex("AssessorId"));
				subCon.assessmentId = c.getInt(c.getColumnIndex("AssessmentId"));
				subCon.orgId = c.getInt(c.getColumnIndex("OrgId"));
				subCon.LabTypeId = c.getInt(c.getColumnIndex("LabType"));
				subCon.Contractor_Name = c.getString(c.getColumnIndex("SC_Name"));
				subCon.Country = c.getString(c.getColumnIndex("SC_CountryId"));
				subCon.CountryName = c.getString(c.getColumnIndex("SC_Country"));
				subCon.State = c.getString(c.getColumnIndex("SC_StateId"));
				subCon.StateName = c.getString(c.getColumnIndex("SC_State"));
				subCon.City = c.getString(c.getColumnIndex("SC_CityId"));
				subCon.CityName = c.getString(c.getColumnIndex("SC_City"));
				subCon.AddressLine = c.getString(c.getColumnIndex("SC_Address"));
				subCon.Discription = c.getString(c.getColumnIndex("SC_District"));
				subCon.PinCode = c.getString(c.getColumnIndex("SC_PinCode"));
				subCon.Whether_Organization_is_Accreditated = c.getString(c.getColumnIndex("SC_OrganizationAccreditated"));
				subCon.OrgIsAccreditated = c.getString(c.getColumnIndex("SC_OrganizationAccreditatedAnswer"));
				subCon.UploadedFile = c.getString(c.getColumnIndex("SC_UploadedCertificate"));
				subCon.Discription = c.getString(c.getColumnIndex("SC_Description"));
				subCon.ContactPerson = c.getString(c.getColumnIndex("SC_Contact_Person"));
				subCon.TelephoneNo = c.getString(c.getColumnIndex("SC_Telephone"));
				subCon.MobileNo = c.getString(c.getColumnIndex("SC_Mobile"));
				subCon.Email = c.getString(c.getColumnIndex("SC_Email"));
				subCon.ISO25Test = c.getString(c.getColumnIndex("SC_Iso_Iec_Testing"));
				subCon.ISO20Calib = c.getString(c.getColumnIndex("SC_Iso_Iec_Calibration"));
				subCon.ISO15189 = c.getString(c.getColumnIndex("SC_Iso_15189"));
				subCon.ISO17043 = c.getString(c.getColumnIndex("SC_Iso_Iec_17043"));
				subCon.ISO17034 = c.getString(c.getColumnIndex("SC_Iso_17034"));
				subCon.ISOAnyOther = c.getString(c.getColumnIndex("SC_Any_Other"));
				subCon.assessorObservation = c.getString(c.getColumnIndex("AssessorObservation"));
				subCon.assessorRemark = c.getString(c.getColumnIndex("AssessorRemark"));

				subContractorList.add(subCon);
			}while(c.moveToNext());
		}//IF closed

		c.close();
		return subContractorList;
	}
	
	/**
	 * Unlike addRMPSubContractor, this does not write the Id column, so the row keeps its
	 * identity. The match uses scId and assessorId together. It returns the number of rows
	 * changed, where 0 means no such pair exists.
	 */
	public int updateRMPSubContractor(PTPRMPSubContractorModel subCon) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("AppId", subCon.appId); 
		values.put("AssessorId", subCon.assessorId); 
		values.put("AssessmentId", subCon.assessmentId); 
		values.put("OrgId", subCon.orgId);
		values.put("LabType", subCon.labType);
		values.put("SC_HaveAnySubContractors", subCon.haveAnySc);
		values.put("SC_Name", subCon.scName);
		values.put("SC_CountryId", subCon.scCountryId);
		values.put("SC_Country", subCon.scCountry);
		values.put("SC_StateId", subCon.scStateId);
		values.put("SC_State", subCon.scState);
		values.put("SC_CityId", subCon.scCityId);
		values.put("SC_City", subCon.scCity);
		values.put("SC_Address", subCon.scAddress);
		values.put("SC_District", subCon.scDistrict);
		values.put("SC_PinCode", subCon.scPincode);
		values.put("SC_OrganizationAccreditated", subCon.scOrgAccreditated);
		values.put("SC_OrganizationAccreditatedAnswer", subCon.scOrgAccreditatedAnswer);
		values.put("SC_UploadedCertificate", subCon.scUploadCertificate);
		values.put("SC_Description", subCon.scDescription);
		values.put("SC_Contact_Person", subCon.scContactPerson);
		values.put("SC_Telephone", subCon.scTelephone);
		values.put("SC_Mobile", subCon.scMobile);
		values.put("SC_Email", subCon.scEmail);
		values.put("SC_Iso_Iec_Testing", subCon.scISOIECTesting);
		values.put("SC_Iso_Iec_Calibration", subCon.scISOIECCalibration);
		values.put("SC_Iso_15189", subCon.scISO15189);
		values.put("SC_Iso_Iec_17043", subCon.scISOIEC17043);
		values.put("SC_Iso_17034", subCon.scISO17034);
		values.put("SC_Any_Other", subCon.scAnyOther);
		values.put("Category", subCon.category);
		values.put("AssessorObservation", subCon.assessorObservation);
		values.put("AssessorRemark", subCon.assessorRemark);
		
		// Which Row to update, based on the ID
		return db.update("SubContractorRMP", values, "Id = ? "
				+ " AND AssessorId = ?",
				new String[] { String.valueOf(subCon.scId),String.valueOf(subCon.assessorId) });
	}

	//RMP WITNESS Three
	public boolean addRMPWitnessThree(RMPWitness3Model rModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("Id", rModel.rId);
		values.put("AppId", rModel.appId);
		values.put("AssessorId", rModel.assessorId);
		values.put("OrgId", rModel.orgId);
		values.put("AssessmentId", rModel.assessmentId);
		values.put("ScopeId", rModel.scopeId);
		values.put("RMP_VerifiedScope", rModel.verifiedScope);
		values.put("RMP_Satisfactory", rModel.satisfactory);
		values.put("RMP_Remark", rModel.remark);

		return db.insert("RMP_Witness_three", null, values) != -1;

	}

	/**
	 * Despite the name, this returns every row matching the assessor and scope, so the list may
	 * hold zero, one or several entries. A null argument renders as "= null" and yields an empty
	 * list.
	 */
	public ArrayList<RMPWitness3Model> getSingleRMPWitnessThree(Integer assId, Integer scopeId) {
		ArrayList<RMPWitness3Model> wModelList = new ArrayList<>();

		String selectQuery = " Select * From RMP_Witness_three Where AssessorId = " + assId + " AND ScopeId = " + scopeId  ;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// Move to first row
		if (c.moveToFirst()){
			do {
				RMPWitness3Model wModel = new RMPWitness3Model();
				// The integer columns are read as text and parsed. A NULL or non-numeric value
				// makes Integer.parseInt throw NumberFormatException, and the cursor is then left
				// open.
				wModel.rId = Integer.parseInt(c.getString(c.getColumnIndex("Id")));
				wModel.appId = Integer.parseInt(c.getString(c.getColumnIndex("AppId")));
				wModel.assessorId = Integer.parseInt(c.getString(c.getColumnIndex("AssessorId")));
				wModel.orgId = Integer.parseInt(c.getString(c.getColumnIndex("OrgId")));
				wModel.scopeId = Integer.parseInt(c.getString(c.getColumnIndex("ScopeId")));
				wModel.assessmentId = Integer.parseInt(c.getString(c.getColumnIndex("AssessmentId")));
				wModel.verifiedScope = c.getString(c.getColumnIndex("RMP_VerifiedScope"));
				wModel.satisfactory = c.getString(c.getColumnIndex("RMP_Satisfactory"));
				wModel.remark = c.getString(c.getColumnIndex("RMP_Remark"));

				wModelList.add(wModel);

			}while(c.moveToNext());
		}//IF closed

		// The cursor is closed only after the loop has copied every row out, since the model
		// objects must not depend on it.
		c.close();
		return wModelList;
	}

}//End of DatabaseHandler
