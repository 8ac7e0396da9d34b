/*
 * Large Serializable, mutable record of one lab's application details, grouped by its section
 * comments into organisation type, files, address, contact person, lab, document, legal, chart,
 * infrastructure, audit and declaration data, followed by an assessor remark and observation pair
 * for each section. There is no constructor beyond the implicit empty one, so every value starts
 * at 0 or null and is set directly on the public fields. Dates, answers and file names are all
 * Strings; only the ids and iAccept are ints.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

/**
 * Relies on the computed serialVersionUID, which changes when fields are added, removed or
 * retyped, and older serialized copies then fail to read.
 */
public class LabDetailPTPRMPModel implements Serializable {

    public int id;
    public int labId;
    public int labType;
    public int appId;
    public int orgId;
    public int assessorId;
    public int assessmentId;
    /**
     * An int, whereas declarationCheck and termCheck below are Strings; it defaults to 0 when
     * never set.
     */
    public int iAccept;

    public String nameAndAddressOnCertificate;
    public String agendaPoint;

    //Type of Organization
    public String isParentOrgApplicable;
    public String parentOrgName;
    public String parentOrgEmailId;
    public String parentOrgFaxNo;
    public String parentOrgLandline;
    public String parentOrgContactNo;

    //File
    public String govtOrgFile;
    public String sezfile;
    public String proprietorshipFile;
    public String partnershipFile;
    public String companiesActFile;
    public String societiesFile;
    public String liCertificateFileName;
    public String differentLoc;

    //Address
    public String primaryAddress;
    public String primaryPincode;
    public String primaryDistrict;
    public String state;
    /**
     * Each numeric id sits beside its display name (state and stateId, country and countryId, city
     * and cityId); the two are set separately and nothing here keeps them in step.
     */
    public int stateId;
    public String country;
    public int countryId;
    public String city;
    public int cityId;
    public String zone;
    public String primaryMobile;
    public String primaryLandline;
    public String primaryEmail;
    public String primaryFax;
    public String gstin;

    //SPOC
    public String nablSpoc;
    public String spocContact;
    public String spocDesign;
    public String spocLandline;
    public String spocEmail;
    public String spocFax;

    //Laboratories
    public String cabType;
    public String cabName;
    public String liRegistrationNo;
    public String liTypeOfLABbyService;
    public String consultancyName;
    public String consultancyProvided;
    public String liNameOfAuthority;
    public String liDateOfLastMgmtReview;
    public String liOtherAccreditations1;
    public String liOtherAccreditations2;
    public String liOtherAccreditations3;
    public String liOtherAccreditations4;
    public String locAccreditation;

    //Details of documents
    public String qmsFile;
    public String permanentFacility;
    public String sezRegion;
    public String mobileFacility;
    public String uploadCertificateFile;
    public String siteFacility;
    public String coveringAllActivities;
    public String otherFileUpload;

    //Relevant legal Requirements
    public String legalIsOrganizationAccreditated;
    public String legalOrganizationAccAnswer;
    public String legalProvideShift;
    public String legalProvideShiftFile;
    public String legalISOIEC17043File;
    public String legalISOIEC17025CalibrationFile;
    public String legalISOIEC17025TestingFile;
    public String legalISO17034File;
    public String legalISO15189File;
    public String legalAnyOtherFile;
    public String legalIdentityType;

    //Organization and Address of the metrology
    public String orgParentChart;
    public String orgLabChart;
    public String orgTotalNoOfEmpInOrganization;
    public String orgTotalNoOfEmpInVolvedInPTP;

    //Infra Structures of the laboratory
    public String infraSitePlan;
    public String infraTotalBuiltActivity;
    public String infraStorageFacility;
    public String infraSitePlanCertificateFile;
    public String infraTotalBuiltAreaCertificateFile;
    public String infraStorageFacilitiesCertificateFile;

    //Information about additional accreditation
    public String dateOfLastMgmtReview;
    /**
     * Review and audit periods are start and end String pairs, with no ordering or format enforced
     * here.
     */
    public String dateOfLastMgmtReviewEnd;
    public String dateOfLastAudit;
    public String dateOfLastAuditEnd;
    public String otherFile;
    public String adverseStatus;
    public String adverseType;
    public String adverseAction;

    public String declarationCheck;
    public String declarationNameOrg;
    public String declarationAdverseDetails;
    public String haveAnySubContractor;
    public String subcontractorRelevant;
    public String termCheck;
    public String status;
    public String insertDate;
    public int createdById;
    public String updateDate;
    public int updatedById;
    /**
     * Spelled clientIP here but clientIp in EquipmentModel, so a copy matched by exact name would
     * miss it.
     */
    public String clientIP;

    //assessment
    public String auditAssessorRemark;
    /**
     * Assessor notes come as Remark and Observation pairs with matching prefixes for ten sections;
     * LabDetailPTPRMPModelSet has the same pairs except subContractor.
     */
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

    public String subContractorAssessorRemark;
    public String subContractorAssessorObservation;
}
