/*
 * Holds a flat set of public fields for one lab application: ids, location, address and contact
 * fields, parent organisation, audit date pairs, legal identity, file fields, assessor
 * observation/remark pairs and several service fields. There is no constructor or method, so
 * instances start with ints at 0 and Strings null and are filled by direct assignment.
 */
package com.altenor.nabl.entity;

/**
 * Unlike LabDetails151Model, it does not implement Serializable. Many field names differ from that
 * class (primeAddress versus primaryAddress, sezFile versus sezfile, QmsFile versus qmsFile), so
 * any mapping between the two has to pair each field explicitly.
 */
public class LabDetails151ModelSet {
    public int labId;
    public int appId;
    public int orgId;
    public int insertBy;
    public int assessmentId;
    public String cabName;
    public String cabType;
    public String gstin;
    public int countryId;
    public String country;
    public int stateId;
    public String state;
    public int cityId;
    public String city;
    public String designation;
    public String primeAddress;
    public String primeDistrict;
    public String primePin;
    public String primeMobile;
    public String primeLandLine;
    public String primeFax;
    public String primeEmail;
    public String contactPerson;
    public String contactMobile;
    public String contactLandline;
    public String contactFAx;
    public String contactEmail;
    public String permanentFacility;
    public String siteFacility;
    public String mobilefacility;
    public String parentOrgApplicable;
    public String parentOrgName;
    public String parentOrgMobile;
    public String parentOrgLandline;
    public String parentOrgFax;
    public String parentOrgEmail;
    /**
     * Start and end dates are plain Strings with no format or ordering check.
     */
    public String startDateofLastIA;
    public String endDateofLastIA;
    public String coveringAllAct;
    public String startDateOfLastMngmnt;
    public String endDateOfLastMngmnt;
    public String legalIdentityType;
    public String propFile;
    public String partnershipFile;
    public String govtFile;
    public String socities;
    public String liOtherAccred1;
    public String liOtherAccred2;
    public String liOtherAccred3;
    public String liOtherAccred4;

    public String orgLabChart;
    public String parentOrgChart;
    public String QmsFile;
    public String advereCurrentStatus;
    public String companiesActFile;
    public String accrLoc;
    public String consultancyNabl;
    public String differentLoc;

    public String labAssessorObservation, labAssessorRemark;
    public String contactAssessorObservation, contactAssessorRemark;
    public String categoryAssessorObservation, categoryAssessorRemark;
    public String parentAssessorObservation, parentAssessorRemark;
    public String legalAssessorObservation, legalAssessorRemark;
    public String auditAssessorObservation, auditAssessorRemark;
    public String orgAssessorObservation, orgAssessorRemark;
    public String typeOfEngagement;
    public String timing;
    public String labTypeByservice;
    public String sezRegion;
    public String sezFile;
    public String consultancyDetails;
    public String adverseAction;
    public String adverseType;
    /**
     * LabTypeId and Sourceid are ints that read 0 until assigned. Their capitalised names must be
     * written exactly as declared.
     */
    public int LabTypeId;
    public String noOfCollectionCenter;
    public String prePostExam;
    public String locCoverAudit;
    public String catAccredSought;
    public int Sourceid;

}
