/*
 * Holds one subcontractor record with address, contact details, accreditation answers per
 * standard, uploaded file and assessor notes as public fields.
 */
package com.altenor.nabl.entity;

public class PTPRMPSubContractorModelSet {

	public String Contractor_Name; public String AddressLine; public String CityName; public String StateName; public String CountryName;
    public String PinCode; public String TelephoneNo; public String MobileNo; public String Email; public String assessorObservation;
	public String Discription; public String Whether_Organization_is_Accreditated; public String ContactPerson; public String District;
	public String UploadedFile; public String OrgIsAccreditated; public String OrgIsAccreditatedCBL; public String ISOAnyOther; public String assessorRemark;   
    public String ISO17043; public String ISO17034; public String ISO25Test; public String ISO20Calib; public String ISO15189;
	public String Have_Any_Sub_Contractors; 
	/**
	 * City, State and Country sit beside CityName, StateName and CountryName as independent
	 * fields, so filling one does not fill the other.
	 */
	public String City; public String State; public String Country; 
	public int orgId; public int appId; public int assessmentId; public int assessorId; public int LabTypeId; 
	public int Sourceid;
	
	
	
	
	
	
	
}
