/*
 * Holds one lab's application record as a flat, mutable set of public int and String fields. The
 * fields cover identifiers, CAB name and type, location, primary address and phone fields, spoc
 * contact fields, facility flags, parent-organisation details, audit and management-review date
 * pairs, legal identity, several file fields, declarations, and one observation/remark pair per
 * section. Callers either assign fields one by one after the no-argument constructor or pass 98
 * values positionally to the full constructor. No method reads or checks the data, so every rule
 * about valid values belongs to the callers.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is an int or a String, both serializable, so standard
 * Java object serialization covers the whole instance. No equals, hashCode or toString is defined,
 * so comparisons use object identity and printing uses Object's default text.
 */
public class LabDetails151Model implements Serializable {
    /**
     * Not a parameter of the full constructor, so that constructor leaves it at 0; it has to be
     * assigned directly when a value is needed.
     */
    public int id;
    /**
     * The six int identifiers default to 0 when unset, and an unset one cannot be told apart from
     * a real 0.
     */
    public int labId;
    public int labType;
    public int appId;
    public int orgId;
    public int assessorId;
    public int assessmentId;
    public String cabName;
    public String cabType;
    public String gstin;
    /**
     * Location is held twice, as numeric ids (countryId, stateId, cityId) and as names. Nothing
     * here keeps each id and name consistent, so code that changes one must change the other.
     */
    public int countryId;
    public String country;
    public int stateId;
    public String state;
    public String zone;
    public int cityId;
    public String city;
    /**
     * Pincode, mobile, landline and fax are Strings, so leading zeros and separators survive, but
     * no format or length is enforced.
     */
    public String primaryAddress;
    public String primaryDistrict;
    public String primaryPincode;
    public String primaryMobile;
    public String primaryLandline;
    public String primaryFax;
    public String primaryEmail;
    public String nablSpoc;
    public String spocDesign;
    public String spocContact;
    public String spocLandline;
    public String spocFax;
    public String spocEmail;
    /**
     * The three facility fields are Strings, not booleans; whatever flag text the caller stores is
     * kept as is.
     */
    public String permanentFacility;
    public String siteFacility;
    public String mobileFacility;
    /**
     * A String flag; nothing here ties the parentOrg fields below to its value, so they are stored
     * whatever it holds.
     */
    public String isParentOrgApplicable;
    public String parentOrgName;
    public String parentOrgContactNo;
    public String parentOrgLandline;
    public String parentOrgFaxNo;
    public String parentOrgEmailId;
    /**
     * Each audit and management-review period is a start/end pair of Strings with no parsing or
     * ordering check, so an end date earlier than its start is stored exactly as given.
     */
    public String dateOfLastAudit;
    public String dateOfLastAuditEnd;
    public String coveringAllActivities;
    public String dateOfLastMgmtReview;
    public String dateOfLastMgmtReviewEnd;
    /**
     * Text only. The per-type file fields further down (companiesActFile, proprietorshipFile,
     * govtOrgFile, partnershipFile, societiesFile, otherFile) are independent fields, so any
     * number of them may be set together whatever this holds.
     */
    public String legalIdentityType;
    public String liRegistrationNo;
    public String liNameOfAuthority;
    public String liCertificateFileName;
    public String liDateOfLastMgmtReview;
    public String liTypeOfLABbyService;
    /**
     * Four numbered slots rather than a list, so there is no place for a fifth value and empty
     * slots are simply null.
     */
    public String liOtherAccreditations1;
    public String liOtherAccreditations2;
    public String liOtherAccreditations3;
    public String liOtherAccreditations4;
    public String nameAndAddressOnCertificate;
    /**
     * Creation and update dates are Strings and the user ids are ints defaulting to 0; nothing in
     * this class fills them automatically.
     */
    public String insertDate;
    public int createdById;
    public String updateDate;
    public int updatedById;
    public String clientIP;
    public String status;

    /**
     * Each field in this group is a single String, and no code here links one to another or to the
     * fields above.
     */
    public String orgLabChart;
    public String orgParentChart;
    public String qmsFile;
    /**
     * declarationCheck and termCheck are Strings while iAccept below is an int, so the three
     * acceptance-like values have different types and different unset defaults (null versus 0).
     */
    public String declarationCheck;
    public String declarationNameOrg;
    public String termCheck;
    public String declarationAdverseDetails;
    public String companiesActFile;
    public String proprietorshipFile;
    public String govtOrgFile;
    public String partnershipFile;
    public String societiesFile;
    public String otherFile;
    public String differentLoc;
    public String otherFileUpload;
    public String locAccreditation;
    public String sezRegion;
    public String sezfile;
    public String consultancyProvided;
    public String consultancyName;
    public String adverseAction;
    public String adverseType;
    public String adverseStatus;
    /**
     * The only int in this group; if never assigned it reads 0.
     */
    public int iAccept;
    /**
     * This field and the four after it (prePostExam, locCoverAudit, catAccredSought,
     * collectionFacilityFile) are not constructor parameters. The full constructor leaves them
     * null, so they must be assigned afterwards. A collection-centre count held as a String needs
     * parsing before any arithmetic.
     */
    public String noOfCollectionCenter;
    public String prePostExam;
    public String locCoverAudit;
    public String catAccredSought;
    public String collectionFacilityFile;

    /**
     * Seven observation/remark pairs, one per section (lab, contact, category, parent, legal,
     * audit, org). Each pair is declared on one line, and its two Strings are set independently.
     */
    public String labAssessorObservation, labAssessorRemark;
    public String contactAssessorObservation, contactAssessorRemark;
    public String categoryAssessorObservation, categoryAssessorRemark;
    public String parentAssessorObservation, parentAssessorRemark;
    public String legalAssessorObservation, legalAssessorRemark;
    public String auditAssessorObservation, auditAssessorRemark;
    public String orgAssessorObservation, orgAssessorRemark;

    /**
     * Leaves every int at 0 and every String null for field-by-field filling. It must be declared
     * explicitly because adding the full constructor removes the implicit default one.
     */
    public LabDetails151Model() {
    }

    /**
     * Takes 98 positional values in field order, skipping id and the five fields from
     * noOfCollectionCenter to collectionFacilityFile. Long runs of adjacent String parameters mean
     * two swapped arguments still compile and land in the wrong fields. For example, exchanging
     * the primaryMobile and primaryLandline arguments raises no error.
     */
    public LabDetails151Model(int labId,
                              int labType,
                              int appId,
                              int orgId,
                              int assessorId,
                              int assessmentId,
                              String cabName,
                              String cabType,
                              String gstin,
                              int countryId,
                              String country,
                              int stateId,
                              String state,
                              String zone,
                              int cityId,
                              String city,
                              String primaryAddress,
                              String primaryDistrict,
                              String primaryPincode,
                              String primaryMobile,
                              String primaryLandline,
                              String primaryFax,
                              String primaryEmail,
                              String nablSpoc,
                              String spocDesign,
                              String spocContact,
                              String spocLandline,
                              String spocFax,
                              String spocEmail,
                              String permanentFacility,
                              String siteFacility,
                              String mobileFacility,
                              String isParentOrgApplicable,
                              String parentOrgName,
                              String parentOrgContactNo,
                              String parentOrgLandline,
                              String parentOrgFaxNo,
                              String parentOrgEmailId,
                              String dateOfLastAudit,
                              String dateOfLastAuditEnd,
                              String coveringAllActivities,
                              String dateOfLastMgmtReview,
                              String dateOfLastMgmtReviewEnd,
                              String legalIdentityType,
                              String liRegistrationNo,
                              String liNameOfAuthority,
                              String liCertificateFileName,
                              String liDateOfLastMgmtReview,
                              String liTypeOfLABbyService,
                              String liOtherAccreditations1,
                              String liOtherAccreditations2,
                              String liOtherAccreditations3,
                              String liOtherAccreditations4,
                              String nameAndAddressOnCertificate,
                              String insertDate,
                              int createdById,
                              String updateDate,
                              int updatedById,
                              String clientIP,
                              String status,
                              String orgLabChart,
                              String orgParentChart,
                              String qmsFile,
                              String declarationCheck,
                              String declarationNameOrg,
                              String termCheck,
                              String declarationAdverseDetails,
                              String companiesActFile,
                              String proprietorshipFile,
                              String govtOrgFile,
                              String partnershipFile,
                              String societiesFile,
                              String otherFile,
                              String differentLoc,
                              String otherFileUpload,
                              String locAccreditation,
                              String sezRegion,
                              String sezfile,
                              String consultancyProvided,
                              String consultancyName,
                              String adverseAction,
                              String adverseType,
                              String adverseStatus,
                              int iAccept,
                              String labAssessorObservation,
                              String labAssessorRemark,
                              String contactAssessorObservation,
                              String contactAssessorRemark,
                              String categoryAssessorObservation,
                              String categoryAssessorRemark,
                              String parentAssessorObservation,
                              String parentAssessorRemark,
                              String legalAssessorObservation,
                              String legalAssessorRemark,
                              String auditAssessorObservation,
                              String auditAssessorRemark,
                              String orgAssessorObservation,
                              String orgAssessorRemark) {
        // Each argument is copied into its field with no null checks, trimming or validation.
        // Sharing the caller's String references is harmless because String is immutable.
        this.labId = labId;
        this.labType = labType;
        this.appId = appId;
        this.orgId = orgId;
        this.cabName = cabName;
        this.assessorId = assessorId;
        this.assessmentId = assessmentId;
        this.cabType = cabType;
        this.gstin = gstin;
        this.countryId = countryId;
        this.country = country;
        this.stateId = stateId;
        this.state = state;
        this.zone = zone;
        this.cityId = cityId;
        this.city = city;
        this.primaryAddress = primaryAddress;
        this.primaryDistrict = primaryDistrict;
        this.primaryPincode = primaryPincode;
        this.primaryMobile = primaryMobile;
        this.primaryLandline = primaryLandline;
        this.primaryFax = primaryFax;
        this.primaryEmail = primaryEmail;
        this.nablSpoc = nablSpoc;
        this.spocDesign = spocDesign;
        this.spocContact = spocContact;
        this.spocLandline = spocLandline;
        this.spocFax = spocFax;
        this.spocEmail = spocEmail;
        this.permanentFacility = permanentFacility;
        this.siteFacility = siteFacility;
        this.mobileFacility = mobileFacility;
        this.isParentOrgApplicable = isParentOrgApplicable;
        this.parentOrgName = parentOrgName;
        this.parentOrgContactNo = parentOrgContactNo;
        this.parentOrgLandline = parentOrgLandline;
        this.parentOrgFaxNo = parentOrgFaxNo;
        this.parentOrgEmailId = parentOrgEmailId;
        this.dateOfLastAudit = dateOfLastAudit;
        this.dateOfLastAuditEnd = dateOfLastAuditEnd;
        this.coveringAllActivities = coveringAllActivities;
        this.dateOfLastMgmtReview = dateOfLastMgmtReview;
        this.dateOfLastMgmtReviewEnd = dateOfLastMgmtReviewEnd;
        this.legalIdentityType = legalIdentityType;
        this.liRegistrationNo = liRegistrationNo;
        this.liNameOfAuthority = liNameOfAuthority;
        this.liCertificateFileName = liCertificateFileName;
        this.liDateOfLastMgmtReview = liDateOfLastMgmtReview;
        this.liTypeOfLABbyService = liTypeOfLABbyService;
        this.liOtherAccreditations1 = liOtherAccreditations1;
        this.liOtherAccreditations2 = liOtherAccreditations2;
        this.liOtherAccreditations3 = liOtherAccreditations3;
        this.liOtherAccreditations4 = liOtherAccreditations4;
        this.nameAndAddressOnCertificate = nameAndAddressOnCertificate;
        this.insertDate = insertDate;
        this.createdById = createdById;
        this.updateDate = updateDate;
        this.updatedById = updatedById;
        this.clientIP = clientIP;
        this.status = status;
        this.orgLabChart = orgLabChart;
        this.orgParentChart = orgParentChart;
        this.qmsFile = qmsFile;
        this.declarationCheck = declarationCheck;
        this.declarationNameOrg = declarationNameOrg;
        this.termCheck = termCheck;
        this.declarationAdverseDetails = declarationAdverseDetails;
        this.companiesActFile = companiesActFile;
        this.proprietorshipFile = proprietorshipFile;
        this.govtOrgFile = govtOrgFile;
        this.partnershipFile = partnershipFile;
        this.societiesFile = societiesFile;
        this.otherFile = otherFile;
        this.differentLoc = differentLoc;
        this.otherFileUpload = otherFileUpload;
        this.locAccreditation = locAccreditation;
        this.sezRegion = sezRegion;
        this.sezfile = sezfile;
        this.consultancyProvided = consultancyProvided;
        this.consultancyName = consultancyName;
        this.adverseAction = adverseAction;
        this.adverseType = adverseType;
        this.adverseStatus = adverseStatus;
        this.iAccept = iAccept;
        // The observation/remark pairs are assigned last, in the same section order as the
        // parameter list.
        this.labAssessorObservation = labAssessorObservation;
        this.labAssessorRemark = labAssessorRemark;
        this.contactAssessorObservation = contactAssessorObservation;
        this.contactAssessorRemark = contactAssessorRemark;
        this.categoryAssessorObservation = categoryAssessorObservation;
        this.categoryAssessorRemark = categoryAssessorRemark;
        this.parentAssessorObservation = parentAssessorObservation;
        this.parentAssessorRemark = parentAssessorRemark;
        this.legalAssessorObservation = legalAssessorObservation;
        this.legalAssessorRemark = legalAssessorRemark;
        this.auditAssessorObservation = auditAssessorObservation;
        this.auditAssessorRemark = auditAssessorRemark;
        this.orgAssessorObservation = orgAssessorObservation;
        this.orgAssessorRemark = orgAssessorRemark;
    }
}
