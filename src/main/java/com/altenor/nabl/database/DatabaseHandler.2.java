package com.altenor.nabl.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the app's local SQLite file, holding every table and column name as a constant. Table
 * names come in families with one table per scheme suffix (151, 152, 153, PTP, RMP), so each
 * family gets its own table and is never shared.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    //-----------------------------------------------------------------------
    private static final String UID = "UId";
    private static final String STATUS = "Status";

    // API error table name
    private static final String TABLE_API_ERROR = "ApiError";

    //------------------------------------------------------------------------

    // quality control table names
    private static final String TABLE_151_QUALITY_CONTROL = "QualityControl151";
    private static final String TABLE_152_QUALITY_CONTROL = "QualityControl152";
    private static final String TABLE_153_QUALITY_CONTROL = "QualityControl153";

    // sub contractor fields
    private static final String SC_ID = "SC_Id";
    private static final String SC_TELEPHONE = "SC_Telephone";
    private static final String SC_NAME = "SC_Name";
    private static final String SC_ADDRESS = "SC_Address";
    private static final String SC_DESCRIPTION = "SC_Description";
    private static final String SC_CONTACT_PERSON = "SC_Contact_Person";
    private static final String SC_EMAIL = "SC_Email";
    private static final String SC_MOBILE = "SC_Mobile";
    private static final String SC_ANY_OTHER = "SC_Any_Other";
    /**
     * This column sits alongside SC_OrganizationAccreditated below. Both exist, and a value
     * written to one is never read from the other.
     */
    private static final String SC_ORG_ACCREDITATED_ANSWER = "SC_OrganizationAccreditatedAnswer";
    private static final String SC_UPLOAD_CERTIFICATE = "SC_UploadedCertificate";
    private static final String SC_ISO_IEC_TESTING = "SC_Iso_Iec_Testing";
    private static final String SC_ISO_IEC_CALIBRATION = "SC_Iso_Iec_Calibration";
    private static final String SC_ISO_17034 = "SC_Iso_17034";
    private static final String SC_ISO_15189 = "SC_Iso_15189";
    private static final String SC_ISO_IEC_17043 = "SC_Iso_Iec_17043";
    private static final String SC_HAVE_ANY_SC = "SC_HaveAnySubContractors";
    private static final String SC_ORG_ACCREDITATED = "SC_OrganizationAccreditated";
    private static final String SC_LEGAL_IDENTITY = "SC_Legal_Identity";
    //------------------------------------------------------------------------

    // start stop table
    private static final String TABLE_STAR_STOP_CAB = "StartStopTable";
    private static final String START_EVIDENCE = "StartEvidence";
    private static final String STOP_EVIDENCE = "StopEvidence";
    private static final String START_DATE = "StartDate";
    private static final String STOP_DATE = "StopDate";
    private static final String SERIAL_NO = "SerialNo";
    private static final String SOURCE = "Source";
    private static final String TYPE_TEST = "TypeTest";

    // start stop coordinates
    private static final String START_LNG = "StartLng";
    /**
     * Longitude is declared before latitude for both start and stop. Match each value to its
     * column by name when putting or reading coordinates.
     */
    private static final String START_LAT = "StartLat";
    private static final String STOP_LNG = "StopLng";
    private static final String STOP_LAT = "StopLat";

    private static final String SAMPLE_ID = "SampleId";
    private static final String SOURCE_ID = "SourceId";
    /**
     * The "2" column is declared before the "1" column. Bind values by column name, not by
     * declaration order.
     */
    private static final String RESULT_TEST_WITNESSED_TWO = "ResultOfTestWitnessed2";
    private static final String RESULT_TEST_WITNESSED_ONE = "ResultOfTestWitnessed1";
    //-----------------------------------------------------------------------

    // scope of accreditation table names
    private static final String TABLE_151_SCOPE_OF_ACCREDITATION = "ScopeOfAccreditation151";
    private static final String TABLE_152_SCOPE_OF_ACCREDITATION = "ScopeOfAccreditation152";
    private static final String TABLE_153_SCOPE_OF_ACCREDITATION = "ScopeOfAccreditation153";

    // scope of accreditation fields
    private static final String SCOPE_PARAMETER = "ScopeParameter";
    private static final String SUBQDISID = "SubQDisId";
    /**
     * SubSubQDisId and SubQDisId are two different columns. Mixing them up still compiles and
     * silently reads the wrong field.
     */
    private static final String SUBSUBQDISID = "SubSubQDisId";
    private static final String SUB_GROUP_ID = "SubGroupId";
    private static final String SUBQUESTION = "SubQuestion";
    private static final String SUBSUBQUESTION = "SubSubQuestion";
    private static final String SCOPE_ID = "ScopeId";
    private static final String SCOPE_STANDARD = "ScopeStandard";
    private static final String SCOPE_YEAR = "ScopeYear";
    private static final String SUB_GROUP_NAME = "SubGroupName";

    private static final String SN = "SN";

    // reference materials table names
    private static final String TABLE_151_REFERENCE_MATERIALS = "ReferenceMaterials151";

    private static final String TABLE_153_REFERENCE_MATERIALS = "ReferenceMaterials153";

    private static final String STANDARD = "Standard";
    private static final String USER_TYPE = "UserType";
    private static final String  SC_COUNTRY = "SC_Country";
    /**
     * State here and SC_State below are distinct columns. The SC_ prefix marks the sub contractor
     * copy of each address field, and the two must not be confused.
     */
    private static final String STATE = "State";
    private static final String SC_CITY= "SC_City";
    private static final String SC_CITY_ID = "SC_CityId";
    private static final String SC_COUNTRY_ID = "SC_CountryId";
    /**
     * Each sub contractor place name is paired with an id column (SC_StateId, SC_CityId,
     * SC_CountryId). Writing one without the other leaves the pair out of step.
     */
    private static final String SC_STATE = "SC_State";
    private static final String SC_STATE_ID = "SC_StateId";
    private static final String SC_PINCODE = "SC_PinCode";
    private static final String SC_DISTRICT = "SC_District";
    private static final String SPECIFIED_VALUE = "SpecifiedValue";
    private static final String UPDATE_DATE = "UpdateDate";
    private static final String UPDATED_BY_ID = "UpdatedById";
    private static final String ZONE = "Zone";
    private static final String STATE_ID = "StateId";
    private static final String TRACEABILITY = "Traceability";
    private static final String YEAR_OF_MAKE = "YearOfMake";



    // Assessors table name
    private static final String TABLE_ASSESSORS = "Assessors";

    // allotted CAB table name
    private static final String TABLE_ALLOTTED_CAB = "AllottedCab";

    private static final String SPECIALIZATION = "Specialization";
    private static final String TRAINING_CERTIFICATE_FILE = "TrainingCertificateFile";
    private static final String TIMING = "Timing";


    //-------------------------------------------------------------------------

    // Organization table names
    private static final String TABLE_151_ORGANIZATION = "Organization151";
    private static final String TABLE_152_ORGANIZATION = "Organization152";
    private static final String TABLE_153_ORGANIZATION = "Organization153";
    private static final String TABLE_PTP_ORGANIZATION = "OrganizationPTP";
    private static final String TABLE_RMP_ORGANIZATION = "OrganizationRMP";

    private static final String TECHNICAL_TRAINING = "TechnicalTraining";

    private static final String SEZ_REGION = "SezRegion";
    private static final String SEZ_FILE = "SezFile";
    private static final String SOCIETIES_FILE = "SocietiesFile";
    private static final String SITE_FACILITY = "SiteFacility";
    private static final String TOTAL_EMP_IN_ORGANIZATION = "TotalEmpInOrganization";
    private static final String TOTAL_EMP_INVOLVED = "TotalEmpInvolved";

    //--------------------------------------------------------------------------

    // Location Details table names
    private static final String TABLE_151_LOCATION_DETAILS = "LocationDetails151";
    private static final String TABLE_152_LOCATION_DETAILS = "LocationDetails152";
    private static final String TABLE_153_LOCATION_DETAILS = "LocationDetails153";
    private static final String TABLE_PTP_LOCATION_DETAILS = "LocationDetailsPTP";
    private static final String TABLE_RMP_LOCATION_DETAILS = "LocationDetailsRMP";

    //------------------------------------------------------------------------------

    // Discipline table names
    private static final String TABLE_151_DISCIPLINE = "Discipline151";
    private static final String TABLE_152_DISCIPLINE = "Discipline152";
    private static final String TABLE_153_DISCIPLINE = "Discipline153";

    /**
     * With these, the discipline family has five tables: 151, 152, 153, PTP and RMP. A query built
     * from a scheme code has to pick among all five.
     */
    private static final String TABLE_PTP_DISCIPLINE = "DisciplinePTP";
    private static final String TABLE_RMP_DISCIPLINE = "DisciplineRMP";


    //-----------------------------------------------------------------------------

    // Lab Details table names
    private static final String TABLE_151_LAB_DETAILS = "LabDetails151";
    private static final String TABLE_152_LAB_DETAILS = "LabDetails152";
    private static final String TABLE_153_LAB_DETAILS = "LabDetails153";

    /**
     * PTP and RMP lab details live in separate tables from the numbered ones, so a lookup for one
     * scheme never returns another scheme's rows.
     */
    private static final String TABLE_PTP_LAB_DETAILS = "LabDetailsPTP";
    private static final String TABLE_RMP_LAB_DETAILS = "LabDetailsRMP";

    // SPOC fields
    private static final String SPOC_DESIG = "SpocDesig";
    /**
     * SpocDesign is a separate column from SpocDesig just above. The two names differ by one
     * letter and are not interchangeable.
     */
    private static final String SPOC_DESIGN = "SpocDesign";
    private static final String SPOC_EMAIL = "SpocEmail";
    private static final String SPOC_FAX = "SpocFax";
    private static final String SPOC_LANDLINE = "SpocLandline";


    //-----------------------------------------------------------------------------

    // Equipment table names
    private static final String TABLE_151_EQUIPMENT = "Equipment151";
    private static final String TABLE_152_EQUIPMENT = "Equipment152";
    private static final String TABLE_153_EQUIPMENT = "Equipment153";

    private static final String TABLE_PTP_EQUIPMENT = "EquipmentPTP";
    private static final String TABLE_RMP_EQUIPMENT = "EquipmentRMP";

    //-----------------------------------------------------------------------------

    // Quality Control table names
    private static final String TABLE_RMP_QUALITY_CONTROL = "QualityControlRMP";
    /**
     * The PTP and RMP quality control tables are declared here, apart from the 151 to 153 ones at
     * the top, but they belong to the same family.
     */
    private static final String TABLE_PTP_QUALITY_CONTROL = "QualityControlPTP";

    // Quality Control table fields
    private static final String SHARE_COUNT = "SharedCount";
    /**
     * SharedCount and TypeOfParticipation are the quality control fields named in this block. The
     * stored name is the string, not the constant name.
     */
    private static final String TYPE_OF_PARTICIPATION = "TypeOfParticipation";

    //-----------------------------------------------------------------------------

    // PTP Proficiency table name
    private static final String TABLE_PTP_PROFICIENCY = "ProficiencyPTP";


    //-----------------------------------------------------------------------------

    // Sub Contractor table names
    private static final String TABLE_PTP_SUB_CONTRACTOR = "SubContractorPTP";
    private static final String TABLE_RMP_SUB_CONTRACTOR = "SubContractorRMP";

    //-----------------------------------------------------------------------------

    // PTP Org Steering Advisory table name
    private static final String TABLE_PTP_ORG_STEERING_ADVISORY = "OrgSteeringAdvisoryPTP";

    // RMP witness three table name
    private static final String TABLE_RMP_WITNESS_THREE = "RMP_Witness_three";

    //-----------------------------------------------------------------------------

    // RMP reference material and authority signature recommendation table names
    private static final String TABLE_RMP_REFERENCE_MATERIALS = "ReferenceMaterialsRMP";
    /**
     * The stored table name is exactly this string, whatever the constant is called. Changing its
     * spelling makes existing installs look for a table that is not there unless onUpgrade renames
     * it.
     */
    private static final String TABLE_AUTHORITY_SIGNATURE_RECOMMENDATION = "AuthoritySignaureRecommendation";

    // RMP reference material fields
    private static final String RMP_SUB_SUB_SUB_CATEGORY_ID = "SubSubSubCategoryID"; // string
    private static final String RMP_SUB_SUB_SUB_CATEGORY = "SubSubSubCategory"; // string
    private static final String RMP_TYPE_OF_MATERIAL = "TypeOfMaterial";

    // Authority signature recommendation fields
    private static final String SIGNATORY_SIGN = "SignatorySign";

    //-----------------------------------------------------------------------------

    // RMP witness three A and PTP witness table names
    private static final String TABLE_RMP_WITNESS_THREE_A = "RMP_Witness_three_A";
    /**
     * Both witness tables here and the RMP witness three table use underscores in their stored
     * names, unlike most tables in this class. SQL text must use the names exactly as given.
     */
    private static final String TABLE_PTP_WITNESS = "PTP_Witness";

    //-----------------------------------------------------------------------------

    // PTP raw data
    // PTP raw data Verified scope of acc table.
    private static final String TABLE_PTP_SCOPE_OF_ACCREDITATION = "ScopeOfAccreditationPTP";
    // PTP raw data Reference Materials
    private static final String TABLE_PTP_REFERENCE_MATERIALS = "ReferenceMaterialsPTP";

    //-----------------------------------------------------------------------------

    // RMP raw data
    // RMP raw data Verified scope of acc table.
    private static final String TABLE_RMP_SCOPE_OF_ACCREDITATION = "ScopeOfAccreditationRMP";

    //-----------------------------------------------------------------------------

    private static final String TYPE_OF_ENGAGEMENT = "TypeOfEngagement";
    private static final String TYPE_OF_TEST = "TypeOfTest";

    // RMP witness three
    private static final String RMP_ID = "RMP_Id";
    /**
     * The column is stored under this exact spelling, and queries must use the string as written.
     * Correcting it in one place only would split reads and writes across two names.
     */
    private static final String RMP_SUBCONTRACTOR_RELEVANT = "RMP_Sub_contractor_relevent";
    private static final String RMP_REFERENCE_MATERIAL = "RMP_ReferenceMaterial";
    private static final String RMP_ROLE_AND_RESPONSIBILITY = "RMP_RoleAndResponsibility";
    private static final String RMP_ACCURACY_UNCERTAIN = "RMP_accuracyMeasurementUncertain";
    private static final String RMP_PRODUCT_MATERIAL_TEST = "RMP_productMaterialTest";
    private static final String RMP_MEASUREMENT_WITNESS = "RMP_testcaliMeasurementWitness";
    private static final String RMP_SAMPLE_ID = "RMP_sampleId";
    private static final String RMP_RESULT_WITNESS = "RMP_resultOfWitness";
    private static final String RMP_REFERENCE_EARLIER_RESULT = "RMP_referenceValueEarlierResult";
    private static final String RMP_RANGE_DETECTION = "RMP_rangeLimitDetection";
    private static final String RMP_DEVIATION_OBSERVED = "RMP_deviationsObserved";
    private static final String RMP_CONCLUSION_TECHNICAL = "RMP_conclusionTechnical";
    private static final String RMP_REMARK = "RMP_Remark";

    // RMP witness three A
    private static final String RMP_INFRA_SITE_PLAN = "InfraSitePlan";
    private static final String RMP_INFRA_SITE_PLAN_FILE = "InfraSitePlanFile";
    private static final String RMP_INFRA_TOTAL_BUILD_ACTIVITY = "InfraTotalBuiltActivity";
    private static final String RMP_INFRA_TOTAL_BUILD_ACTIVITY_FILE = "InfraTotalBuiltActivityFile";
    private static final String RMP_INFRA_STORAGE_FACILITY = "InfraStorageFacility";
    private static final String RMP_INFRA_STORAGE_FACILITY_FILE = "InfraStorageFacilityFile";
    private static final String RMP_INFRA_ASSESSOR_OBSERVATION = "InfraAssessorObservation";
    private static final String RMP_INFRA_ASSESSOR_REMARK = "InfraAssessorRemark";

    // RMP, PTP common witness fields
    private static final String RMP_SPECIFICATION_USED = "RMP_methodSpecificationUsed";
    private static final String RMP_REFERENCE_NAF = "RMP_referenceNAF";
    private static final String RMP_BEST_REFERENCE = "RMP_BestReference";

    private static final String TEST_PERFOMED_AT = "TestPerformedAt";
    private static final String SPOC_CONTACT = "SpocContact";
    /**
     * The employee count columns are stored under RMP_ names, separate from TotalEmpInOrganization
     * and TotalEmpInvolved used for organization tables.
     */
    private static final String RMP_NO_OF_EMP_INVOLVED = "RMP_no_of_emp_involved";
    private static final String RMP_NO_OF_EMP_ORGANIZATION = "RMP_no_of_emp_org";
    private static final String RMP_VERIFIED_SCOPE = "RMP_VerifiedScope";

    private static final String RMP_AV_TEXT = "RMP_AVtxt";
    private static final String RMP_AV = "RMP_AV";
    private static final String RMP_MU_TEXT = "RMP_MUCtxt";
    private static final String RMP_MUC = "RMP_Muc";
    private static final String RMP_PROPERTY_CERTIFIED = "RMP_Property_Certified";
    private static final String RMP_SATISFACTORY = "RMP_Satisfactory";
    private static final String RMP_UPLOAD_CERTIFICATE_FILE = "RMP_Upload_Certificate_file";

    private static final String RMP_AGENDA_POINT = "RMP_Agenda_Point";
    private static final String RMP_PARTICIPATED_BY = "RMP_ParticipatedBy";
    private static final String RMP_PROVIDE_SHIFT = "RMP_Provide_Shift";
    private static final String RMP_PROVIDE_SHIFT_FILE = "RMP_Provide_Shift_File";
    private static final String RMP_RECEIPT_DATE_AND_PLACED = "RMP_Receipt_Date_And_Placed";

    // witness four
    private static final String TEST_CONDUCTED_DIFFRENT_PERSON = "TestConductedByDifferentPerson";
    private static final String TERM_CHECK = "TermCheck";
    private static final String RESULT_TEST_WITNESSED_SAME_PERSON = "ResultOfTestWitnessedSamePerson";

    //--------------------------------------------------------------------------------------

    private static final String UPLOAD_FILE = "UploadFile";


    //----------------------------------------------------------------------------------

    private static final String SHOW_NC_REPORT_BUTTON = "ShowNcReportButton";
    private static final String VISIBLE_COM_NONCOM = "Visible_com_noncom";
    // shared instance
    private static DatabaseHandler databaseHandler;

    /**
     * The constructor only records the name and version. No file is opened until
     * getReadableDatabase or getWritableDatabase is first called. The null factory means the
     * platform's default cursors are used.
     */
    public DatabaseHandler(Context context) {
        // ChecklistApp.db is the file name inside the app's database directory. Renaming it leaves
        // the old file in place and starts from an empty database. Version 5 is compared with the
        // version stored in the file. A higher number makes SQLiteOpenHelper call onUpgrade on the
        // next open. A lower one calls onDowngrade, which throws by default, so this number must
        // only go up. onCreate runs only when the file does not exist yet, so any change to the
        // table or column strings in this class reaches existing installs only through a version
        // bump and onUpgrade.
        super(context, "ChecklistApp.db", null, 5);
    }
}
