package com.altenor.nabl.fragment;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.altenor.nabl.adapter.InAdequateAdapter;
import com.altenor.nabl.adapter.PTPProficiencyAdapter;
import com.altenor.nabl.adapter.PTPSubContractorAdapter;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.entity.PTPProficiencyModel;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as both a RadioGroup and a CompoundButton listener. The two interfaces each
 * declare onCheckedChanged, but with different parameters ((RadioGroup, int) and (CompoundButton,
 * boolean)). Java therefore resolves them as separate overloads, and one fragment can be
 * registered on radio groups and check boxes alike.
 */
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener,CompoundButton.OnCheckedChangeListener {
    private LinearLayout labLayout,categoryLayout,orgLayout,contactLayout,internalLayout,parentOrgLayout,parentLayout;
    private LinearLayout legalLayout;
    private TextView legalAddMore,labAddMore,facilityAddMore,internalAddMore,contactAddMore,parentAddMore;
    private LinearLayout noRecordFoundLayout;
    private ScrollView scrollView;
    private TextView errorMessage;

    private Spinner labTypeSpinner,labCitySpinner,labCountrySpinner,labState_ProvinceSpinner;
    private EditText labName,labAddress,labDistrict,labOrganizationCity,labPincode,labGst,labEmail,
            labLandlineNo,labMobileNo,labFaxNo,labCurrentStatus,labAdverseAction,labClosureValue,labRemarkValue;
    private LinearLayout labOrganizationCityLayout,labDoesAccreditationSoughtLayout,
            labAdverseActionLayout,labClosureLayout,labRemarkLayout;
    private RadioGroup labAdequateInadequateGroup,labWhetherIndividualGroup,labDoesOperateGroup,
            labDoesAccreGroup,labWhetherAdverseGroup,labSEZRegionGroup;
    private RadioButton  labAdequate, labInadequate,labNotAttempt,
            labWhetherIndividualYesButton,labWhetherIndividualNoButton,
            labOperateYesButton,labOperateNoButton,
            labDoesAccreYesButton,labDoesAccreNoButton,
            labWhetherAdverseYesButton,labWhetherAdverseNoButton,
            labSEZRegionYesButton,labSEZRegionNoButton;

    private InAdequateAdapter labInAdequateAdapter;

    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    private RadioGroup legalAdequateInadequateGroup,legalTypeOfLabGroup,legalOrgAccreditatedGroup;

    private RadioButton legalAdequate, legalInadequate,legalNotAttempt,
            legalTypeOfOpenButton,legalTypeOfPartlyButton,legalTypeOfHouseButton,
            legalOrgAccreditatedYesRadioButton, legalOrgAccreditatedNoRadioButton;
    private InAdequateAdapter legalInAdequateAdapter;
    private CheckBox legalGovernment,legalCompanies,legalSocieties,legalProprietorship,legalPartnership;
    private CheckBox cb_legal_ISOIEC17025Testing,cb_legal_ISOIEC17025Calibration,cb_legal_ISO15189,
            cb_legal_ISOIEC17043,cb_legal_ISO17034,cb_legal_AnyOther;
    private EditText legalOtherAccreditations,legalOtherAccreditations2,
            legalOtherAccreditations3,legalOtherAccreditations4,legalRemarkValue,legalClosureValue;
    private Button legalSave;
    private LinearLayout legalAccreditationLayout,legalUploadPartCertificateLayout,
            legalUploadSocietCertificateLayout,legalUploadPropCertificateLayout, legalOtherAccreditations2Layout,
            legalOtherAccreditations3Layout,legalOtherAccreditations4Layout,legalUploadGovCertificateLayout,legalUploadCompCertificateLayout,legalUploadCertificateLayout,legalRemarkLayout,legalClosureLayout,
            legal_ISOIEC17025TestingLayout,legal_ISOIEC17025CalibrationLayout,legal_ISO15189Layout,
            legal_ISOIEC17043Layout,legal_ISO17034Layout,legal_anyOtherLayout;
    private TextView legal_ISOIEC17025TestingView,legal_ISOIEC17025TestingUpload, legal_ISOIEC17025CalibrationView,
            legal_ISOIEC17025CalibrationUpload,legal_ISO15189View,legal_ISO15189Upload,legal_ISOIEC17043View,
            legal_ISOIEC17043Upload,legal_ISO17034View,legal_ISO17034Upload,legal_anyOtherView,
            legal_anyOtherUpload, tvPartUpload, tvLegalCertificateView, tvLegalCertificateUpload,tvSocUpload,tvPartView,tvSocView,tvPropUpload,tvPropView,tvGovtUpload,tvGovtView,tvCAUpload,tvCAView,
            tvSezUpload,tvSezView;

    private Button labSave,facilitySave,internalSave,contactSave,parentSave,subContractorSave,orgSave,proficiency_Save;
    private LinearLayout facilityClosureLayout,internalClosureLayout,contactClosureLayout,parentClosureLayout;
    private TextView orgView, orgUpload, parentView, parentUpload;

    private LinearLayout subContractorRemarkLayout,orgClauseLayout,proficiency_RemarkLayout;
    private EditText subContractorRemarkValue,orgClauseValue,proficiency_RemarkValue;

    private RadioGroup orgAdequateInadequateGroup,subContractorAdequateInadequateGroup;
    private RadioButton  orgAdequate, orgInadequate;
    private InAdequateAdapter orgInAdequateAdapter;

    private LinearLayout facilityRemarkLayout,contactRemarkLayout,parentRemarkLayout,internalRemarkLayout;
    private EditText facilityRemarkValue,contactRemarkValue,parentRemarkValue,internalRemarkValue;
    private EditText facilityClosureValue,internalClosureValue,contactClosureValue,parentClosureValue,
            contactName,contactDesignation,contactEmail,contactLandline,contactMobile,contactFax,
            parentParentOrganization,parentEmail,parentLandlineNo,parentMobileNo,parentFax;

    private RadioGroup facilityAdequateInadequateGroup,facilitySiteFacGroup,facilityPFacilityGroup,
            contactAdequateInadequateGroup,facilityMobileFacGroup,internalAgendaPointGroup,
            parentOrgApplicableGroup,internalAdequateInadequateGroup,internalWhetherRequirGroup,
            internalSubcontractorGroup,parentAdequateInadequateGroup;
    private RadioButton  facilityAdequate, facilityInadequate, facilityNotAttempt,
            contactAdequate, contactInadequate, contactNotAttempt,
            parentAdequate, parentInadequate, parentNotAttempt,facilityMobileYesButton,facilityMobileNoButton,
            facilitySiteFacYesButton,facilitySiteFacNoButton,facilityPFacilityYesButton,facilityPFacilityNoButton,
            parentOrgApplicableYesButton,parentOrgApplicableNoButton, internalAdequate, internalInadequate, internalNotAttempt,internalSubcontractorYesButton,internalSubcontractorNoButton,internalWhetherRequirYesButton,
            internalWhetherRequirNoButton,internalAgendaPointYesButton,internalAgendaPointNoButton;

    private RadioGroup haveAnySubContractorRadioGroup,proficiency_AdequateInadequateGroup;
    private RadioButton  haveAnySubContractorYesRadioButton, haveAnySubContractorNoRadioButton,subContractorAdequate,subContractorInadequate, proficiency_Adequate, proficiency_Inadequate;

    private LinearLayout labSEZUploadLayout;

    private InAdequateAdapter contactInAdequateAdapter;
    private InAdequateAdapter subContractorInAdequateAdapter;
    private InAdequateAdapter proficiencyInAdequateAdapter;
    private InAdequateAdapter categoryInAdequateAdapter;
    private InAdequateAdapter parentInAdequateAdapter;

    private PTPSubContractorAdapter ptpSubContractorAdapter;
    private PTPProficiencyAdapter proficiencyAdapter;

    /**
     * The spinner source lists are created empty at construction, so they are never null. Code
     * filling or reading them does not need a null check before data arrives.
     */
    private List<String> labTypeArrayList = new ArrayList<>();
    private List<String> cityArrayList = new ArrayList<>();
    private List<String> stateArrayList = new ArrayList<>();
    private List<String> labCountrySpinnerArrayList = new ArrayList<>();

    private RecyclerView labRecyclerView, contactRecyclerView, proficiency_RecyclerView,facilityRecyclerView,orgRecyclerView,parentRecyclerView,sc_contractor_RecyclerView,legalRecyclerView,internalRecyclerView,proficiency_Adequate_RecyclerView,sc_Adequate_RecyclerView;

    /**
     * Each section's list of InAdequate items starts as an empty, non-null list. An adapter built
     * on it before any data loads sees zero rows rather than failing.
     */
    private List<InAdequate> labAdequatesList = new ArrayList<>();
    private List<InAdequate> contactAdequatesList = new ArrayList<>();
    private List<InAdequate> categoryAdequatesList = new ArrayList<>();
    private List<InAdequate> parentAdequatesList = new ArrayList<>();
    private List<InAdequate> legalAdequatesList = new ArrayList<>();
    private List<InAdequate> auditAdequatesList = new ArrayList<>();
    private List<InAdequate> orgAdequatesList = new ArrayList<>();
    private List<InAdequate> subContractorAdequatesList = new ArrayList<>();
    private List<InAdequate> proficiencyAdequatesList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * REQUEST_LOCATION is 1, which differs from every file and image code in this class.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * lat and lng start as empty strings rather than null, so string operations on them do not
     * throw before a value is assigned.
     */
    private String lat = "", lng = "";

    /**
     * These start empty, not null, so the sub-contractor and proficiency adapters can be built
     * over them straight away.
     */
    private List<PTPRMPSubContractorModel> subContractorModelList = new ArrayList<>();
    private List<PTPProficiencyModel> proficiencyModelList = new ArrayList<>();

    /**
     * Each request-code constant has its own value. This lets a result handler keyed on these
     * codes tell which file slot a returned result belongs to. A new slot needs a value not
     * already taken here.
     */
    private static final int CAPTURE_COMP_ACT = 100;
    private static final int CAPTURE_PROPERTY = 300;
    private static final int CAPTURE_GOVERNMENT = 400;
    private static final int CAPTURE_PARTNERSHIP = 500;
    private static final int CAPTURE_SOCIETIES = 600;
    private static final int SEZ_FILE = 700;
    private static final int ORG_FILE = 800;
    private static final int ORG_PARENT_FILE = 900;
    /**
     * The legal certificate codes run consecutively from 1100 to 1106, one per certificate kind.
     * Inserting a new kind means picking a value outside this run or renumbering the ones after
     * it.
     */
    private static final int LEGAL_UPLOAD_CERTIFICATE_FILE = 1100;
    private static final int LEGAL_ISO_IEC_17025_TESTING_FILE = 1101;
    private static final int LEGAL_ISO_IEC_17025_CALIBRATION_FILE = 1102;
    private static final int LEGAL_ISO_15189_FILE = 1103;
    private static final int LEGAL_ISO_IEC_17043_FILE = 1104;
    private static final int LEGAL_ISO_17034_FILE = 1105;
    private static final int LEGAL_ANY_OTHER_FILE = 1106;

    private EditText org_totalNoOfEmpInOrganization, org_totalNoOfEmpInVolvedInPTP;

    /**
     * These File fields stay null until a file is chosen for the matching slot. Any read before
     * that must handle null.
     */
    private File compActFile, propertyFile, governmentFile, parnerShipFile, societiesFile, sezFile, orgChartFile, orgParentChartFile, legalUploadCertificateFile, legalISOIEC17025TestingFile, legalISOIEC17025CalibrationFile, legalISO15189File, legalISOIEC17043File, legalISO17034File, legalAnyOtherFile;

    private InAdequateAdapter auditInAdequateAdapter;
    /**
     * SELECT_IMAGE sits at 2000, apart from the file codes above. Keep it distinct from them.
     */
    private static final int SELECT_IMAGE = 2000;

    private Context context;

    private TextView viewSubContractor, viewProficiencyTesting,internalStarDate,internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate;
    /**
     * The four flags default to false, the same as Java's default for boolean fields. The explicit
     * initializers change nothing.
     */
    private boolean isInternalStart = false;
    private boolean isInternalEnd = false;
    private boolean isInternalMgmtStart = false;
    private boolean isInternalMgmtEnd = false;

    /**
     * Only mDay has an explicit initializer. Int fields default to 0 in Java anyway, so mYear,
     * mMonth and mDay all start at 0 until assigned.
     */
    private int mYear, mMonth, mDay = 0;

}
