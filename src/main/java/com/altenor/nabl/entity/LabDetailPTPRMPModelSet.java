/*
 * Flat, mutable counterpart of LabDetailPTPRMPModel keyed by Sourceid, organisation, lab,
 * application and assessment, with much of the same data under other names (primeAddress for
 * primaryAddress, contactPerson for nablSpoc), so values must be moved field by field rather than
 * matched by name.
 */
package com.altenor.nabl.entity;

public class LabDetailPTPRMPModelSet {
    /**
     * Capitalised names such as Sourceid, LabTypeId and QmsFile must be used exactly as spelled by
     * any mapping that goes by name.
     */
    public int Sourceid;
    public int orgId;
    public int labId;
    public int appId;
    public int assessmentId;
    public int LabTypeId;

    //Details of organization
    public String parentOrgName;
    public String parentOrgMobile;
    public String parentOrgEmail;
    public String parentOrgFax;
    public String parentOrgLandline;
    public String parentOrgApplicable;

    //Attachement Details
    public String govtFile;
    public String sezFile;
    public String propFile;
    public String partnershipFile;
    public String companiesActFile;
    public String socities;

    //Prime Address of Organization
    public String primeAddress;
    public String primePin;
    public String primeDistrict;
    public String state;
    /**
     * As in LabDetailPTPRMPModel, each id sits beside its name and nothing here ties the two
     * together.
     */
    public int stateId;
    public String country;
    public int countryId;
    public String city;
    public int cityId;
    public String primeMobile;
    public String primeLandLine;
    public String primeEmail;
    public String primeFax;
    public String gstin;

    //Spoc details
    public String contactPerson;
    public String designation;
    public String contactMobile;
    public String contactLandline;
    public String contactEmail;
    public String contactFAx;

    //Laboratory details
    public String labTypeByservice;
    public String cabName;
    public String cabType;

    /**
     * isOrgAcrre and OrgIsAccreditated are two separate Strings, and nothing here keeps them in
     * agreement.
     */
    public String isOrgAcrre;
    public String OrgIsAccreditated;
    public String accrLoc;

    //Organaization Chart
    public String orgLabChart;
    public String parentOrgChart;
    public String ttlOrgEmp;
    public String ttlRmpEmp;

    //Declaration of docuemnts

    public String IARelevantStandard;
    public String QmsFile;
    public String IAQualityPolicy;
    public String differentLoc;
    public String legalIdentityType;
    public String mobilefacility;
    public String permanentFacility;
    public String sezRegion;
    public String consultancyNabl;
    public String consultancyDetails;

    //Infrasturcture
    public String SitePlantxt;
    public String TotalBuilttxt;
    public String StorageFfacilitiestxt;

    //DetailedOfLast ISoAudits
    public String startDateofLastIA;
    /**
     * Audit and management-review periods are start and end String pairs, with no date format or
     * ordering enforced.
     */
    public String endDateofLastIA;
    public String startDateOfLastMngmnt;
    public String endDateOfLastMngmnt;
    public String siteFacility;
    public String coveringAllAct;

    //Adverseactions
    public String advereCurrentStatus;
    public String adverseType;
    public String adverseAction;

    //Detail of subcontractor
    public String IsSubcontractorCheck;

    /**
     * Remark and Observation pairs for nine sections; unlike LabDetailPTPRMPModel there is no
     * subContractor pair, so subcontractor notes have no field in this form.
     */
    public String auditAssessorRemark;
    public String auditAssessorObservation;
    public String categoryAssessorRemark;
    public String categoryAssessorObservation;
    public String contactAssessorRemark;
    public String contactAssessorObservation;
    public String orgAssessorRemark;
    public String orgAssessorObservation;
    public String parentAssessorRemark;
    public String parentAssessorObservation;
    public String labAssessorRemark;
    public String labAssessorObservation;
    public String legalAssessorRemark;
    public String legalAssessorObservation;
    public String infraAssessorRemark;
    public String infraAssessorObservation;
    public String proficiencyAssessorRemark;
    public String proficiencyAssessorObservation;

    /**
     * The only author field here; unlike LabDetailPTPRMPModel there is no updater id, update date
     * or client IP.
     */
    public int insertBy;

}
