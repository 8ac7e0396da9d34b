/*
 * Holds one subcontractor record with address, contact details, accreditation answers, uploaded
 * certificate name and assessor notes.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

public class PTPRMPSubContractorModel implements Serializable{

	public int scId; public String refId; public String scName; public String scAddress;
	/**
	 * City, state and country are each kept as a name String and an id String, and nothing here
	 * keeps a pair consistent.
	 */
	public String scCity; public String scCityId; public String scState; public String scStateId; public String scCountry; public String scCountryId;
	public String scPincode; public String scTelephone; public String scMobile; public String scEmail; public String assessorObservation;
	public String scDescription; public String scOrgAccreditated; public String scOrgAccreditatedAnswer; public String scContactPerson; 
	public String scUploadCertificate; public String scDistrict; public String category; public String scAnyOther; public String assessorRemark;
	public String scISO17034; public String scISOIEC17043; public String scISOIECCalibration; public String scISOIECTesting;public String scISO15189;
	/**
	 * haveAnySc is a String, so what counts as yes is up to the reading code.
	 */
	public int orgId; public int appId; public int assessmentId; public int assessorId; public int labType; public String haveAnySc;
	
	
	
	
	
}
