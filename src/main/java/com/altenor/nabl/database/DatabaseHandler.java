package com.altenor.nabl.database;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the on-device ChecklistApp.db file. Every name constant here is private, so only code
 * in this class can build SQL from them. The database file stores the string values, not the Java
 * names. Changing a value leaves existing installs with tables or columns under the old name
 * unless DATABASE_VERSION is raised, which makes SQLiteOpenHelper run onUpgrade on the next open.
 * If DATABASE_VERSION is set lower than the version already stored on a device, SQLiteOpenHelper
 * calls onDowngrade, which throws by default.
 */
public class DatabaseHandler extends SQLiteOpenHelper{

	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "ChecklistApp.db";

    // Table Names
   private static final String ANSWER_TABLE_ONE="AnswerTableOne";
   /**
    * SQLite compares table names without regard to letter case, so a new table name must differ
    * from these by more than case.
    */
   private static final String EVIDENCE_TABLE_ONE="EvidenceTableOne";
    private static final String QUESTION_TABLE_ONE="QuestionTableOne";
    private static final String CHECKLIST_CAT_ONE="CheckListCatsOne";
    private static final String CHECKLIST_SUB_CAT_ONE="CheckListSubCatsOne";
    /**
     * The stored table name is FileUploadATable, which does not match the constant's own name. Any
     * SQL built from this constant uses the string as written.
     */
    private static final String FILE_UPLOAD_TABLE="FileUploadATable";
    private static final String NAF6_RECOMMENDATION_TEAM = "RecommendationsTeam";
    private static final String NAF6_ASSESSMENT_TEAM = "AssessmentTeam";
    private static final String NAF6_ASSESSMENT_SUMMARY = "AssessmentSummary";
    private static final String NAF6_RECOMMENDATION_REMARKS = "RecommendationRemarks";
    private static final String NAF6_NON_CONFORMITIES_YES_NO = "NonConformitiesYesNo";
    private static final String NAF6_IS_LAB_RECOMMEND = "IsLabRecommend";
    private static final String NAF6_142_YES_NO = "NABL142YESNO";
    private static final String NAF6_142_REMARK = "NABL142REMARK";
    private static final String NAF6_133_YES_NO = "NABL133YESNO";
    private static final String NAF6_133_REMARK = "NABL133REMARK";
    private static final String NAF6_143_YES_NO = "NABL143YESNO";
    private static final String NAF6_143_REMARK = "NABL143REMARK";
    private static final String NAF6_163_YES_NO = "NABL163YESNO";
    private static final String NAF6_163_REMARK = "NABL163REMARK";

    /**
     * The constants from here down are column names. One constant can serve several tables,
     * because a column name only has to be unique within its own table.
     */
    private static final String NAF6_ID="naf6Id";
    private static final String EMPLOYEE_TYPE="EmployeeType";
    private static final String NABL_SPOC="NablSpoc";
    private static final String NABL_CONT_PERSON="NablContPerson";
    private static final String LAB_TYPE="LabType";
    private static final String LAT="Lat";
    private static final String LONG="Long";
    private static final String APP_ID="AppId";
    private static final String ASSESSOR_ID="AssessorId";
    private static final String IS_OFFLINE="IsOffline";
    private static final String IS_DELETE="IsDelete";
    private static final String IS_START="IsStart";
    private static final String DATE_TIME="DateTime";
    private static final String IS_ATTEMPT="IsAttempt";
    private static final String NAF_SIX_TABLE="NafSixTable";
    private static final String NAF_SIX_RECOMMENDATION_TABLE="NafSixRecommendationTable";

    private static final String NAF1A_TABLE = "NafOneATable";
    private static final String NAF1A_OC_TABLE = "NafOneAOpeningClosingTable";
    private static final String NAF1A_OC_ID = "NAF1_oc_Id";
    private static final String NAF1A_OC_IS_CATEGORY = "oc_is_category";
    private static final String NAF1A_OC_OPENING_CLOSING = "oc_opening_closing";
    private static final String NAF1A_OC_OPENING_CLOSING_STATUS = "oc_opening_closing_status";

    private static final String CITY="City";
    private static final String DISTRICT ="District";

    private static final String NAF3_ID = "naf3Id";
    private static final String NAF3_A_ID = "Naf3AId";

    private static final String NAME = "Name";
    private static final String DESIGNATION="Designation";

    private static final String DATE_STR = "DateStr";

    private static final String INSERT_DATE = "InsertDate";
    private static final String ID = "Id";
    private static final String FILE_NAME = "FileName";
    private static final String FILE_PATH = "FilePath";
    private static final String File_ID = "FileId";

    //For NAF-1 Table
    private static final String NAF1_ID = "NAF1Id";
    private static final String NAF1_SN = "SN";
    private static final String NAF1_LAB_PERSONAL = "LabPersonal";
    /**
     * This holds the same string as DESIGNATION. A CREATE TABLE that lists both in one table
     * fails, because SQLite rejects duplicate column names.
     */
    private static final String NAF1_DESIGNATION = "Designation";
    private static final String NAF1_MEETING = "Meeting";
    private static final String NAF1_DATE = "NAF1Date";

    //For NAF-3a TABLE
    private static final String OTHER_NAME= "OtherName";
    private static final String ADDRESS = "Address";
    private static final String DEVIATION_OBSERVED= "DeviationObserved";
    private static final String CATEGORY= "Category";
    private static final String PERFORMANCE_IN_TERMS_OF_ZSCORE= "PerformanceInTermsofZScore";
    private static final String CONCLUSION= "Conclusion";
    private static final String IMPLEMENTATION= "Implementation";
    private static final String ASSESSMENT_ID= "AssessmentId";
    private static final String LAB_LOCATION_ID= "LabLocationId";
    private static final String GROUP_ID= "GroupId";
    private static final String GROUP_NAME= "GroupName";
    private static final String PARTICIPATION_STATUS= "ParticipationStatus";

    private static final String RECOMMENDATION_STATUS= "RecommendationStatus";
    private static final String RECOMMENDATION_TYPE= "RecommendationType";
    private static final String RECOMMENDATION_ID= "RecommendationId";

    private static final String CAT_ID= "CatId";

    private static final String NAME_AND_CITY_OF_PARTICIPATING_LABS="NameAndCityOfParticipatingLabs";
    private static final String NAME_AND_ADDRESS_ON_CERTIFICATE="NameAndAddressOnCertificate";

	//For NAF-6 TABLE
    private static final String NAF6_DATE = "NAF6Date";
    private static final String NAF6_DATE_OF_SUBMISSION = "DateOfSubmission";

    private static final String LAB_ID = "LabId";
    private static final String DISID = "DisId";
    private static final String DISPLAYID = "DisplayId";
    private static final String PARTNERSHIP_FILE="PartnershipFile";
    private static final String CORRECTIVE_ACTION="CorrectiveAction";
    private static final String EVIDENCE="Evidence";
    /**
     * The column is stored as RefernceMaterial. SQL and name lookups on a Cursor must use this
     * exact string, or the column is not found (getColumnIndex returns -1).
     */
    private static final String REFERENCE_MATERIAL="RefernceMaterial";
    private static final String DOCUMENTATION="Documentation";

    private static final String ORGANIZATION="Organization";
    private static final String QUALIFICATION="Qualification";
    private static final String RELEVANT_EXPERIENCE="RelevantExperience";
    private static final String RELEVANT_TRAINING="RelevantTraining";
    private static final String DONE_17025_TRAINING="Done17025Training";
    private static final String IS_EX_EMPLOYEE="IsExEmployee";

    private static final String DETAILS_OF_TEST="DetailsOfTest" ;
    private static final String PRODUCT_MATERIAL="ProductMaterial" ;
    private static final String GROUP_TESTED="GroupTested" ;
    private static final String DETAILS_OF_MEASUREMENT="DetailsOfMeasurement" ;
    private static final String NO_COLLECTION_CENTER="NoCollectionCenter" ;
    private static final String OVER_ALL_MEASUREMENT="OverAllMeasurement" ;
    private static final String NAME_OF_EQUIPMENT="NameOfEquipment" ;
    private static final String MAKE_COMPANY="MakeCompany" ;
    private static final String EQUIPMENT_TYPE="EquipmentType" ;
    /**
     * This value is all upper case, unlike its neighbours. SQLite matches column names without
     * regard to case, so it still cannot sit in the same table as a column named Model.
     */
    private static final String MODEL="MODEL" ;
    private static final String CAPACITY="Capacity" ;
    private static final String RANGE_LL="RangeLL" ;
    private static final String RANGE_UL="RangeUL" ;
    private static final String RANGE_LL_UNIT="RangeLLUnit" ;
    private static final String RANGE_UL_UNIT="RangeULUnit" ;
    private static final String CAB_NAME="CabName" ;
    private static final String CREATED_BY_ID="CreatedById" ;

    private static final String PREVIEW_LINK="PreviewLink" ;

    private static final String ORG_ID="OrgId";
    private static final String DISCIPLINE_ID="DisciplineId";
    private static final String COVERING_ALL_ACTIVITIES="CoveringAllActivities";
    private static final String RANGE="Range";
    private static final String ERROR_ID="ErrorId";
    private static final String DOC_ID="DocId";
    private static final String CAPABILITY_MODE="CapabilityMode";
    private static final String CAT_ACCREDITATION_SOUGHT="CatAccreditationSought";
    private static final String AI_ID="AIId";
    private static final String KEY_ID="KeyId";
    private static final String IS_CAB_RELATION="IsCabRelation";
    private static final String DATE_OF_TESTING="DateOfTesting";
    private static final String DATE_OF_MEASUREMENT="DateOfMeasurement";
    private static final String CALIBRATION_TRACEABILITY="CalibrationTraceability";
    private static final String MEASURMENT_UNCERTAINTY="MeasurmentUncertainty";
    private static final String CALIBRATED_BY="CalibratedBy";
    private static final String EARLIER_TESTED_BY="EarlierTestedBy";
    private static final String EARLIER_TESTED_DATE="EarlierTestdate";
    private static final String CALIBRATION_POINT_TAKEN="CalibrationPointsTaken";
    private static final String RANGE_REMARK="RangeRemark";
    private static final String MV_UNIT="MVUnit";
    private static final String MU_UNIT="MUUnit";
    private static final String DIFFERENT_LOC="DifferentLoc";
    private static final String MU="MU";
    private static final String MV="MV";
    private static final String EARLIER_REPORTED_RESULTS="EarlierReportedResults";
    private static final String COLLECTION_FACILITY_FILE="CollectionFacilityFile";
    private static final String EQUIPMENT_DETAIL="EquipmentDetail";
    private static final String DATE_OF_LAST_CALIBRATION="DateOfLastCalibration";
    private static final String CALIBRATION_DUE_ON="CalibrationDueOn";
    private static final String CALIBRATION_AGENCY="CalibrationAgency";
    private static final String MOBILE_FACILITY="MobileFacility";
    private static final String PERMANET_FACILITY="PermanetFacility";
    private static final String CALIBRATION_AGENCY_NAME="CalibrationAgencyName";
    private static final String MANAGEMENT="management";

    private static final String DISCIPLINE_NAME="DisciplineName";
    private static final String CONSULTANCY_NAME="ConsultancyName";

    private static final String ORG_ASSESSOR_REMARK="OrgAssessorRemark";
    private static final String ORG_ASSESSOR_OBSERVATION="OrgAssessorObservation";
    private static final String QMS_FILE="QmsFile";
    private static final String PROPRIETORSHIP_FILE="ProprietorshipFile";
    private static final String GOVT_ORG_FILE="GovtOrgFile";
    private static final String COMPANIES_ACT_FILE="CompaniesActFile";
    private static final String DONE_17025_FILE_NAME="Done17025FileName";
    private static final String NC_STATEMENT="NCStatement";

    private static final String CONTACT_ASSESSOR_REMARK="ContactAssessorRemark";
    private static final String CONTACT_ASSESSOR_OBSERVATION="ContactAssessorObservation";

    private static final String LOC_ACCREDITATION="LocAccreditation";
    private static final String IS_ACCR_ALL_LOC="IsAccrAllLoc";
    private static final String IS_DETAIL_ALL_LOC="IsDetailAllLoc";

    private static final String CATEGORY_ASSESSOR_REMARK="CategoryAssessorRemark";
    private static final String CATEGORY_ASSESSOR_OBSERVATION="CategoryAssessorObservation";

    private static final String LEGAL_ISO_15189_FILE="Iso_15189_File";
    private static final String LEGAL_ISO_17034_FILE="Iso_17034_File";
    private static final String LEGAL_ISO_IEC_17043_FILE="Iso_Iec_17043_File";
    private static final String LEGAL_ISO_IEC_CALIBRATION_FILE="Iso_Iec_Calibration_File";
    private static final String LEGAL_ISO_IEC_TESTING_FILE="Iso_Iec_Testing_File";
    private static final String LEGAL_ANY_OTHER_FILE="SAny_Other_File";
    private static final String LAB_ASSESSOR_OBSERVATION="LabAssessorObservation";
    private static final String LAB_ASSESSOR_REMARK="LabAssessorRemark";

    private static final String DECLATION_ADVERSE_DETAILS="DeclarationAdverseDetails";
    private static final String DECLARATION_ADVERSE="DeclarationAdverse";
    private static final String DECLARATION_ORG="DeclarationOrg";
    private static final String DECLARATION_NAME_ORG="DeclarationNameOrg";

    private static final String PROFICIENCY_ID="proficiency_ID";
    private static final String PROFICIENCY_NAME_AND_PROGRAM="proficiency_nameAndProgram";
    private static final String PROFICIENCY_STANDARD_USED="proficiency_standardUsed";
    private static final String PROFICIENCY_STATISTICAL_ADOPTED="proficiency_statisticalTechAdopted";
    private static final String PROFICIENCY_TOTAL_PARTICIPANTS="proficiency_totalNoOfParticipants";
    private static final String PROFICIENCY_STATUS="proficiency_status";
    private static final String PROFICIENCY_REPORT_FILE="proficiency_reportFile";
    private static final String PROFICIENCY_REMARK="proficiency_remark";

    private static final String LEGAL_ASSESSOR_REMARK="LegalAssessorRemark";
    private static final String LEGAL_ASSESSOR_OBSERVATION="LegalAssessorObservation";

    private static final String LEGAL_ORGANIZATION_ACCREDITATED_ANSWER = "OrganizationAccreditatedAnswer";

    private static final String PTP_PROFICIENCY_ASSESSOR_REMARK="ProficiencyAssessorRemark";
    private static final String PTP_PROFICIENCY_ASSESSOR_OBSERVATION="ProficiencyAssessorObservation";

    private static final String PTP_SC_ASSESSOR_REMARK="SCAssessorRemark";
    private static final String PTP_SC_ASSESSOR_OBSERVATION="SCAssessorObservation";

    private static final String RECEIPT_DATE="ReceiptDate";

    private static final String AUDIT_ASSESSOR_REMARK="AuditAssessorRemark";
    private static final String AUDIT_ASSESSOR_OBSERVATION="AuditAssessorObservation";

    private static final String RESPONSE_PARAMS = "ResponseParams";
    private static final String REQUEST_PARAMS = "RequestParams";
    private static final String API_URL = "ApiUrl";

    private static final String REMARKS = "Remarks";

    private static final String COUNTRY="Country";
    private static final String ACCREDITAION_BODY_COUNTRY="AccreditationBodyCountry";

    private static final String OTHERS_EMPLOYEE_TYPE_REMARKS="OthersEmployeeTypeRemarks";

    private static final String PARENT_ORG_NAME="ParentOrgName";

    private static final String PARENT_ORG_EMAIL="ParentOrgEmail";
    private static final String PARENT_ORG_CONTACT_NO="ParentOrgContactNo";
    private static final String PARENT_ORG_LANDLINE="ParentOrgLandline";
    private static final String PARENT_ORG_FAX_NO="ParentOrgFaxNo";

    private static final String ORG_PARENT_CHART="OrgParentChart";
    private static final String ORG_LAB_CHART="OrgLabChart";

    private static final String IS_PARENT_ORG_APPLICABLE="IsParentOrgApplicable";
    private static final String IS_LAB_DIF_LOCATION="IsLabDifLocation";

    private static final String PTP_AGENDA_POINT="PTP_Agenda_Point";
    private static final String PTP_HOMOGEINITY_STABILTY="PTP_HomogeinityStability";
    private static final String PTP_PT_CONDUCTED_INITIATED="PTP_PTconductedInitiated";
    private static final String PTP_PT_SCHEME_VERIFIED="PTP_SchemeVerified";
    private static final String PTP_ASPECTS_VERIFIED="PTP_AspectVerified";
    private static final String PTP_RECEIPT_DATE_AND_PLACED="PTP_Receipt_Date_And_Placed";
    private static final String PTP_NO_OF_SCHEME="PTP_No_of_Scheme";
    private static final String PTP_SUBCONTRACTOR_RELEVANT="PTP_Sub_contractor_relevent";
    private static final String PTP_SPECIFY_ORGANIZATION="PTP_Specify_Organization";
    private static final String PTP_DESIGN_DOCUMENT="PTP_DesignDocument";
    private static final String PTP_NO_OF_EMP_INVOLVED="PTP_no_of_emp_involved";
    private static final String PTP_NO_OF_EMP_ORGANIZATION="PTP_no_of_emp_org";

    private static final String NO_OF_LAB_PARTICIPATED="NumberOfLabParticipated";
    private static final String OTHER_PARTICIPATION="OtherParticipation";

    private static final String PTP_REMARKS="PTP_Remarks";
    private static final String PTP_ID="PTP_Id";
    private static final String PTP_PARTICIPATED_BY="PTP_ParticipatedBy";

    private static final String PTP_SCHEME_ID="PTP_SchemeId";
    private static final String PTP_SCHEME_NAME="PTP_SchemeName";
    private static final String PTP_AFFILIATION="PTP_Affiliation";
    private static final String PTP_ROLE_AND_RESPONSIBILITY="PTP_RoleAndResponsibility";
    private static final String PTP_AREA_RESPONSIBILITY="PTP_Area_Responsibility";
    private static final String PTP_EXPERIENCE_IN_YEAR="PTP_ExperienceInYear";
    private static final String PTP_UPLOAD_CERTIFICATE_FILE="PTP_Upload_Certificate_file";

    private static final String ISSUBSUBQUESTION="IsSubSubQuestion";
    private static final String ISSUBQUESTION="IsSubQuestion";
    private static final String ISQHEADING="IsQHeading";
    private static final String QSUBCATID="QSubCatId";
    private static final String QCATID="QCatId";
    private static final String EXIST_OR_NOT="existOrNot";

    private static final String PRIMARY_DISTRICT="primaryDistrict";
    private static final String PRIMARY_ADDRESS="primaryAddress";
    private static final String PRIMARY_PINCODE="primaryPincode";
    private static final String PRIMARY_MOBILE="primaryMobile";
    private static final String PRIMARY_EMAIL="primaryEmail";
    private static final String PRIMARY_FAX="primaryFax";
    private static final String PRIMARY_LANDLINE="primaryLandline";

    private static final String DATE_OF_LAST_AUDIT_END="DateOfLastAuditEnd";
    private static final String DATE_OF_LAST_MGMT_REVIEW_END="DateOfLastMgmtReviewEnd";

    private static final String ACCURACY="Accuracy";
    private static final String ADVERSE_ACTION="AdverseAction";
    private static final String ADVERSE_STATUS="AdverseStatus";
    private static final String ADVERSE_TYPE="AdverseType";
    private static final String ALLOTTED_ASSESSOR_ID="AllottedAssessorId";
    private static final String ALLOTTED_ASSESSOR_NAME="AllottedAssessorName";
    /**
     * The constant name and its value are spelled differently. The database only sees
     * AllotedDates, so queries and cursor lookups must use that spelling.
     */
    private static final String ALLOTTED_DATE="AllotedDates";
    private static final String ARTIFACT="Artifact";
    private static final String ASSESSOR_OBSERVATION="AssessorObservation";
    private static final String ASSESSOR_OBSERVATION_TABLE="AssessorObservationTable";
    private static final String ASSESSOR_REMARK="AssessorRemark";
    private static final String CAB_TYPE="CabType";
    private static final String CITY_ID="CityId";
    private static final String CLAUSE_NO="ClauseNo";
    private static final String CLIENT_IP="ClientIp";
    private static final String CONSULTANCY_PROVIDED="ConsultancyProvided";
    private static final String CONTACT_NO="ContactNo";
    private static final String COUNTRY_ID="CountryId";
    private static final String DATE_OF_EXPIRY="DateOfExpiry";
    private static final String DATE_OF_LAST_AUDIT="DateOfLastAudit";
    private static final String DATE_OF_LAST_MGMT_REVIEW="DateOfLastMgmtReview";
    private static final String DECLARATION_CHECK="DeclarationCheck";
    private static final String D_YES_NO="DoYesNo";
    private static final String EMAIL_ID="EmailId";
    private static final String FAX_NO="FaxNo";
    /**
     * The stored column name is FormetA, not the spelling in the constant's name.
     */
    private static final String FORMAT_A="FormetA";
    private static final String GSTIN="GSTIN";
    private static final String IA_LOC_COVER_AUDIT="IaLocCoverAudit";
    private static final String IA_PRE_POST_EXAM="IaPrePostExam";
    private static final String IA_SCHEDULE_ACTIVITY="IaScheduleActivity";
    private static final String INSPECTION_DATE="InspectionDate";
    private static final String IS_AUTHORISED_SIGNATORY="IsAuthorisedSignatory";
    private static final String IS_CORRESPONDENCE_ADDRESS="IsCorrespondenceAddress";
    private static final String IS_ORGANIZATION_ACCREDITATED="IsOrganizationAccreditated";
    private static final String IS_TEST_WITNESS="isTestWitness";
    private static final String I_ACCEPT="IAccept";
    private static final String I_YES_NO="ImYesNo";
    private static final String LANDLINE="Landline";
    private static final String LEGAL_IDENTITY_TYPE="LegalIdentityType";
    private static final String LI_CERTIFICATE_FILE_NAME="LiCertificateFileName";
    private static final String LI_DATE_OF_LAST_MGMT_REVIEW="LiDateOfLastMgmtReview";
    private static final String LI_NAME_OF_AUTHORITY="LiNameOfAuthority";
    private static final String LI_OTHER_ACCREDITATIONS1="LiOtherAccreditations1";
    private static final String LI_OTHER_ACCREDITATIONS2="LiOtherAccreditations2";
    private static final String LI_OTHER_ACCREDITATIONS3="LiOtherAccreditations3";
    private static final String LI_OTHER_ACCREDITATIONS4="LiOtherAccreditations4";
    private static final String LI_REGISTRATION_NO="LiRegistrationNo";
    private static final String LI_TYPE_OF_LAB_BY_SERVICE="LiTypeOfLabByService";
    private static final String LOCATION_NAME="LocationName";
    private static final String LOGIN_ID="LoginId";
    private static final String MAIN_ID="MainId";
    private static final String NAF_THREE_A_TABLE="NafThreeATable";
    private static final String NAF_THREE_TABLE="NafThreeTable";
    private static final String OBSERVATION="Observation";
    private static final String OTHER_FILE="OtherFile";
    private static final String OTHER_FILE_UPLOAD="OtherFileUpload";
    private static final String PAGE_NAME="PageName";
    private static final String PARENTID="ParentId";
    private static final String PARENT_ASSESSOR_OBSERVATION="ParentAssessorObservation";
    private static final String PARENT_ASSESSOR_REMARK="ParentAssessorRemark";
    private static final String PINCODE="Pincode";
    private static final String QUESTION="Question";
    private static final String RANGE_TYPE="RangeType";
    private static final String RECOMENDED_OR_NOT="RecommendedOrNot";
    private static final String REMARK="Remark";

}
