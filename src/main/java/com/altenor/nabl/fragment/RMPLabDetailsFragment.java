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
import com.altenor.nabl.adapter.RMPSubContractorAdapter;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One object listens to both radio groups and check boxes. The two onCheckedChanged callbacks are
 * overloads, one taking (RadioGroup, int) and one taking (CompoundButton, boolean). Each handler
 * has to tell its views apart by the view or id passed in, since every group or box registered
 * here reports to the same method.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private Context context;
    private ScrollView scrollView;
    private TextView errorMessage;
    private LinearLayout noRecordFoundLayout;
    /**
     * A MediaPlayer holds native resources until release() is called, so it should not be kept
     * after the fragment is gone.
     */
    private MediaPlayer mediaPlayer;
    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    //////////*************LAB*********//////////
    private LinearLayout labLayout, labRemarkLayout, labClosureLayout, labDoesAccreditationSoughtLayout, labSEZUploadLayout, labAdverseActionLayout;
    private TextView labAddMore;
    private Button labSave;
    private RecyclerView labRecyclerView;
    private EditText labRemarkValue, labClosureValue, labName, labDistrict, labAddress, labPincode, labMobileNo, labLandlineNo, labFaxNo, labEmail, labGst, labAdverseAction, labCurrentStatus;
    private int mYear, mMonth, mDay;

    private RadioGroup labAdequateInadequateGroup, labDoesOperateGroup, labWhetherAdverseGroup, labDoesAccreGroup, labSEZRegionGroup, labWhetherIndividualGroup;
    private RadioButton labAdequate, labInadequate, labNotAttempt, labOperateYesButton, labOperateNoButton, labWhetherAdverseYesButton, labWhetherAdverseNoButton,
            labDoesAccreYesButton, labDoesAccreNoButton, labSEZRegionYesButton, labSEZRegionNoButton, labWhetherIndividualYesButton, labWhetherIndividualNoButton;


    /**
     * These lists are created at declaration, so they are never null. Spinners and adapters can be
     * bound to them before any data is loaded, and then they simply show nothing.
     */
    private List<String> labTypeArrayList = new ArrayList<>();
    private List<String> cityArrayList = new ArrayList<>();
    private List<String> stateArrayList = new ArrayList<>();
    private List<String> labCountrySpinnerArrayList = new ArrayList<>();
    /**
     * Each section keeps its own InAdequate list and adapter, so one section's entries never show
     * up in another section's list.
     */
    private List<InAdequate> labAdequatesList = new ArrayList<>();
    private Spinner labCitySpinner, labState_ProvinceSpinner, labCountrySpinner, labTypeSpinner;
    private InAdequateAdapter labInAdequateAdapter;

    private EditText labOrganizationCity;
    private LinearLayout labOrganizationCityLayout;

    //////////*************Contact*********//////////
    private LinearLayout contactLayout, contactRemarkLayout, contactClosureLayout;
    private TextView contactAddMore;
    private Button contactSave;
    private RecyclerView contactRecyclerView;
    private EditText contactRemarkValue, contactClosureValue, contactName, contactDesignation, contactMobile, contactLandline, contactFax, contactEmail;
    private List<InAdequate> contactAdequatesList = new ArrayList<>();
    private InAdequateAdapter contactInAdequateAdapter;
    private RadioGroup contactAdequateInadequateGroup;
    private RadioButton contactAdequate, contactInadequate, contactNotAttempt;


    //////////*************Category*********//////////
    private LinearLayout categoryLayout;
    private List<InAdequate> categoryAdequatesList = new ArrayList<>();
    private InAdequateAdapter categoryInAdequateAdapter;


    //////////*************Parent*********//////////
    private LinearLayout parentLayout, parentRemarkLayout, parentOrgLayout, parentClosureLayout;
    private TextView parentAddMore, parentUpload, parentView;
    private Button parentSave;
    private RecyclerView parentRecyclerView;
    private EditText parentRemarkValue, parentParentOrganization, parentClosureValue, parentMobileNo,
            parentLandlineNo, parentFax, parentEmail;
    private List<InAdequate> parentAdequatesList = new ArrayList<>();
    private InAdequateAdapter parentInAdequateAdapter;
    private RadioGroup parentAdequateInadequateGroup, parentOrgApplicableGroup;
    private RadioButton parentAdequate, parentInadequate, parentNotAttempt, parentOrgApplicableYesButton, parentOrgApplicableNoButton;

    //////////*************Legal*********//////////
    private LinearLayout legalLayout, legalUploadCertificateLayout, legalRemarkLayout, legal_ISO17034Layout, legal_ISO15189Layout, legal_ISOIEC17025CalibrationLayout,
            legalProvideTimeShiftLayout, legal_layout_provide_time_for_shift, legalClosureLayout, legalUploadGovCertificateLayout, legalUploadCompCertificateLayout, legalUploadPartCertificateLayout, legalUploadPropCertificateLayout, legalUploadSocietCertificateLayout,
            legal_ISOIEC17025TestingLayout, legal_anyOtherLayout, legal_ISOIEC17043Layout, legalAccreditationLayout, legalOtherAccreditations2Layout, legalOtherAccreditations3Layout,
            legalOtherAccreditations4Layout;
    private TextView legalAddMore, tvLegalUploadCertificateUpload, tvLegalUploadCertificateView, tvLegalProvideTimeShiftUpload, tvLegalProvideTimeShiftView,
            tvGovtUpload, tvGovtView, tvCAUpload, tvCAView, tvPartUpload, tvPartView, tvPropUpload, tvPropView, tvSocUpload, tvSocView,
            legal_ISO15189Upload, legal_ISOIEC17025CalibrationUpload, legal_ISO15189View, legal_ISOIEC17025CalibrationView, tvSezUpload, tvSezView, legal_ISO17034Upload, legal_ISO17034View, legal_ISOIEC17025TestingUpload, legal_ISOIEC17025TestingView, legal_anyOtherUpload, legal_anyOtherView, legal_ISOIEC17043Upload, legal_ISOIEC17043View;

    private Button legalSave;
    private RecyclerView legalRecyclerView;
    private EditText legalRemarkValue, legalClosureValue, legalOtherAccreditations,legalOtherAccreditations2,legalOtherAccreditations3,legalOtherAccreditations4;
    private List<InAdequate> legalAdequatesList = new ArrayList<>();
    private InAdequateAdapter legalInAdequateAdapter;
    private RadioGroup legalAdequateInadequateGroup, legalPerformedShiftGroup, legalOrgAccreditatedGroup;
    private RadioButton legalAdequate, legalInadequate, legalNotAttempt, legalPerformedShiftYesButton, legalPerformedShiftNoButton, legalOrgAccreditatedYesRadioButton, legalOrgAccreditatedNoRadioButton;
    private CheckBox cb_legal_ISOIEC17025Calibration, cb_legal_ISOIEC17025Testing, cb_legal_ISO17034, cb_legal_ISO15189, cb_legal_ISOIEC17043,
            cb_legal_AnyOther, legalGovernment, legalCompanies, legalPartnership, legalProprietorship, legalSocieties;
    /**
     * Every File here stays null until a file is assigned to it. Any code that reads one of these
     * fields must check for null first.
     */
    private File legalUploadCertificateFile, legalProvideShiftFile, legalISOIEC17025CalibrationFile, legalISO15189File, sezFile, legalISO17034File, legalISOIEC17025TestingFile, legalAnyOtherFile, legalISOIEC17043File,
            governmentFile, compActFile, parnerShipFile, propertyFile, societiesFile;

    //////////*************Audit*********//////////
    private List<InAdequate> auditAdequatesList = new ArrayList<>();
    private InAdequateAdapter auditInAdequateAdapter;


    //////////*************Organization*********//////////
    private LinearLayout orgLayout, orgClauseLayout;
    private TextView orgUpload, orgView;
    private Button orgSave;
    private RecyclerView orgRecyclerView;
    private EditText orgClauseValue, org_totalNoOfEmpInOrganization, org_totalNoOfEmpInVolvedInPTP;
    private List<InAdequate> orgAdequatesList = new ArrayList<>();
    private InAdequateAdapter orgInAdequateAdapter;
    private RadioGroup orgAdequateInadequateGroup;
    private RadioButton orgAdequate, orgInadequate;
    private File orgChartFile;
    /**
     * Request codes route each result back to the field or upload slot that asked for it. Every
     * code in this class must be unique across all the constant groups, including
     * REQUEST_LOCATION. A duplicate would send one result to the wrong handler. AndroidX fragments
     * accept only request codes in the lower 16 bits; every value here, up to 2000, fits.
     */
    private static final int CAPTURE_COMP_ACT = 100, CAPTURE_PROPERTY = 300, CAPTURE_GOVERNMENT = 400, CAPTURE_PARTNERSHIP = 500, CAPTURE_SOCIETIES = 600, SEZ_FILE = 700, ORG_FILE = 800, ORG_PARENT_FILE = 900, SELECT_IMAGE = 2000;
    private File orgParentChartFile;

    /**
     * The legal accreditation files use 1100 to 1106, one code each. 1200 is the general
     * certificate upload. These do not overlap the codes from 100 to 900 or SELECT_IMAGE at 2000.
     */
    private static final int LEGAL_PROVIDE_SHIFT_FILE = 1100, LEGAL_ISO_IEC_17025_TESTING_FILE = 1101, LEGAL_ISO_IEC_17025_CALIBRATION_FILE = 1102, LEGAL_ISO_15189_FILE = 1103,
            LEGAL_ISO_IEC_17043_FILE = 1104, LEGAL_ISO_17034_FILE = 1105, LEGAL_ANY_OTHER_FILE = 1106, LEGAL_UPLOAD_CERTIFICATE_FILE = 1200;

    /**
     * Infrastructure uploads continue straight after 1200, at 1201 to 1203. A new legal code added
     * after 1200 would clash with these.
     */
    private static final int INFRA_SITE_PLAN_CERTIFICATE_FILE = 1201, INFRA_BUILD_AREA_CERTIFICATE_FILE = 1202, INFRA_STORAGE_FACILITY_FILE = 1203;

    //////////*************Infrastructure*********//////////
    private EditText infraSitePlan, infraTotalBuiltActivity, infraStorageFacility;
    private TextView infraSitePlanCertificateView, infraSitePlanCertificateUpload, infraTotalBuildAreaCertificateView, infraTotalBuildAreaCertificateUpload, infraStorageFacilityCertificateView, infraStorageFacilityCertificateUpload;

    private LinearLayout infraLayout, infraTotalBuildAreaCertificateLayout, infraStorageFacilityCertificateLayout, infraSitePlanCertificateLayout;
    private File infraSitePlanCertificateFile, infraTotalBuiltAreaCertificateFile, infraStorageFacilitiesCertificateFile;
    private RadioGroup infraAdequateInadequateGroup;

    private RadioButton infraAdequate, infraInadequate;
    private LinearLayout infraRemarkLayout;
    private RecyclerView infraRecyclerView;
    private InAdequateAdapter infraInAdequateAdapter;
    private List<InAdequate> infraAdequatesList = new ArrayList<>();
    private TextView viewSubContractor;
    private Button infraSave, subContractorSave;

    private EditText infraRemarkValue, subContractorRemarkValue;

    ////**********sub CONTRACTORS**********/////
    private RadioGroup haveAnySubContractorRadioGroup, subContractorAdequateInadequateGroup;
    private RadioButton haveAnySubContractorYesRadioButton, haveAnySubContractorNoRadioButton;
    private RadioButton subContractorAdequate, subContractorInadequate;
    private RecyclerView sc_Adequate_RecyclerView, sc_contractor_RecyclerView;
    private RMPSubContractorAdapter ptpSubContractorAdapter;
    private InAdequateAdapter subContractorInAdequateAdapter;
    private List<InAdequate> subContractorAdequatesList = new ArrayList<>();
    private LinearLayout subContractorRemarkLayout;

    //////**********Internal Auditor**********//////

    private RadioGroup internalSubcontractorGroup, internalAgendaPointGroup, internalWhetherRequirGroup, internalAdequateInadequateGroup;
    private RadioButton internalSubcontractorYesButton, internalSubcontractorNoButton, internalAgendaPointYesButton, internalAgendaPointNoButton,
            internalWhetherRequirYesButton, internalWhetherRequirNoButton, internalAdequate, internalInadequate, internalNotAttempt;
    private EditText internalRemarkValue, internalClosureValue;
    private LinearLayout internalLayout, internalClosureLayout, internalRemarkLayout;
    private RecyclerView internalRecyclerView;
    private TextView internalStarDate, internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate, internalAddMore;
    /**
     * These flags are kept alongside the shared mYear, mMonth and mDay fields, one flag for each
     * internal audit date view.
     */
    private boolean isInternalStart, isInternalEnd, isInternalMgmtStart,isInternalMgmtEnd;
    private Button internalSave;

    //////////*************Facility*********//////////
    private RadioGroup facilityAdequateInadequateGroup, facilityMobileFacGroup, facilityPFacilityGroup, facilitySiteFacGroup;
    private RadioButton facilityAdequate, facilityInadequate, facilityNotAttempt, facilityMobileYesButton, facilityMobileNoButton,
            facilityPFacilityYesButton, facilityPFacilityNoButton, facilitySiteFacYesButton, facilitySiteFacNoButton;
    private LinearLayout facilityClosureLayout, facilityRemarkLayout;
    private EditText facilityClosureValue, facilityRemarkValue;
    private TextView facilityAddMore;
    private RecyclerView facilityRecyclerView;
    private Button facilitySave;

    /**
     * This starts empty so the sub-contractor adapter can be given a non-null list before any rows
     * exist.
     */
    private List<PTPRMPSubContractorModel> subContractorModelList = new ArrayList<>();

    private static final int REQUEST_LOCATION = 1;
    /**
     * These start as empty strings, not null, so they can be read or joined into text before any
     * location is received.
     */
    private String lat = "", lng = "";




}
