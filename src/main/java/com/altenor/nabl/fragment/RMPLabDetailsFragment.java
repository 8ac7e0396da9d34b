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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import android.os.Build;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import android.widget.ArrayAdapter;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import androidx.core.content.FileProvider;
import com.instacart.library.truetime.TrueTimeRx;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import com.iceteck.silicompressorr.SiliCompressor;
import java.util.Objects;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.webkit.MimeTypeMap;
import com.altenor.nabl.entity.ApiErrorModel;
import java.io.FileOutputStream;
import java.io.IOException;
import android.os.Bundle;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

/**
 * One object listens to both radio groups and check boxes. The two onCheckedChanged callbacks are
 * overloads, one taking (RadioGroup, int) and one taking (CompoundButton, boolean). Each handler
 * has to tell its views apart by the view or id passed in, since every group or box registered
 * here reports to the same method.
 *
 * Fragment for the lab details assessment form. The form is split into sections: lab, contact,
 * parent, legal, internal audit, facility, organization, infrastructure and sub-contractor. Most
 * sections pair an adequate/inadequate radio group with a remark field, a save button and a list
 * of inadequacy entries shown through an InAdequateAdapter. The class implements both the
 * RadioGroup and the CompoundButton check listener, so one callback pair can serve every radio
 * group and check box it is attached to.
 *
 * One instance is the listener for RadioGroups, CheckBoxes and click targets. RadioGroup and
 * CompoundButton each declare onCheckedChanged with a different first parameter type, so this
 * class handles them as two overloads, one per widget kind.
 *
 * Fragment for the RMP lab-detail sections. Each section has Adequate and Inadequate buttons, a
 * save button, and document upload and view buttons. All sections write into one
 * LabDetailPTPRMPModel row through updateRMPLabDetails.
 *
 * Read-only view of the RMP lab details stored locally for the logged-in user. It shows the
 * applicant's answers per section next to the assessor's observation and remark for that section,
 * and refreshes everything from the database on each resume.
 *
 * Handles checked-state changes for the legal status and accreditation checkboxes,
 * showing or hiding their upload layouts and certificate views according to the
 * saved lab details.
 *
 * Assessor screen for one application's lab details. Each Adequate/Inadequate/Not-attempt group
 * rates one section and keeps that section's observation rows in the database and in a matching
 * in-memory list. Yes/No groups only show or hide their dependent layouts.
 *
 * Fragment that fills four date fields from one shared date picker and captures five document
 * photos, each with its own activity request code (100, 300, 400, 500, 600) and its own File
 * field.
 *
 * Fragment that takes five photos with the device camera. Each photo goes to its own field and
 * request code, and all are saved in one app-named folder under the public Pictures directory.
 *
 * Fragment for the lab details form. Each photo request code maps to one File field and one path
 * on labDetailPTPRMPModel. A returned photo is stamped with the time and location before its path
 * is stored.
 *
 * Lab-details form for the RMP flow. Listens for radio-group and check-box changes, validates the
 * lab, contact and parent-organisation sections, and handles the SEZ document, location stamping
 * and stored API errors.
 *
 * Lab details screen that captures certificate photos with the camera and keeps each photo's
 * target file across recreation so the camera result can still find it.
 *
 * Each upload kind has its own task that compresses the picked image off the main thread, then
 * stores the resulting path in labDetailPTPRMPModel. Tasks tied to a legal-status choice also tick
 * the matching control, so the choice and its file stay in step.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned at the end of init(), so it is null before init() runs. It holds either the
     * activity itself or the activity wrapped in a Holo light dialog theme.
     */
    private Context context;
    private ScrollView scrollView;
    private TextView errorMessage;
    private LinearLayout noRecordFoundLayout;
    /**
     * A MediaPlayer holds native resources until release() is called, so it should not be kept
     * after the fragment is gone.
     *
     * This may be null when a sound button is tapped. Those cases catch the resulting
     * NullPointerException.
     */
    private MediaPlayer mediaPlayer;
    /**
     * This is the single model row shared by every section save. A save copies only its own
     * section's inputs into it before writing the whole row.
     *
     * Holds the last record loaded in onResume. It is set only when at least one record exists.
     *
     * Saved lab details that decide whether each certificate view is shown. This may be null;
     * every read below checks it first.
     *
     * Must be loaded before any rating group can change. Only the sub-contractor Yes/No branch
     * checks it for null; every rating branch dereferences it directly.
     *
     * Receives the final image paths. It is written both from onActivityResult and from the tasks'
     * onPostExecute, and both run on the main thread, so writes never overlap.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    //////////*************LAB*********//////////
    //Lab
    private LinearLayout labLayout, labRemarkLayout, labClosureLayout, labDoesAccreditationSoughtLayout, labSEZUploadLayout, labAdverseActionLayout;
    private TextView labAddMore;
    private Button labSave;
    private RecyclerView labRecyclerView;
    private EditText labRemarkValue, labClosureValue, labName, labDistrict, labAddress, labPincode, labMobileNo, labLandlineNo, labFaxNo, labEmail, labGst, labAdverseAction, labCurrentStatus;
    private int mYear, mMonth, mDay;

    private RadioGroup labAdequateInadequateGroup, labDoesOperateGroup, labWhetherAdverseGroup, labDoesAccreGroup, labSEZRegionGroup, labWhetherIndividualGroup;
    private RadioButton labOperateYesButton, labOperateNoButton, labWhetherAdverseYesButton, labWhetherAdverseNoButton,
            labDoesAccreYesButton, labDoesAccreNoButton, labSEZRegionYesButton, labSEZRegionNoButton, labWhetherIndividualYesButton, labWhetherIndividualNoButton;


    /**
     * The three-state assessor observation for the lab section. Adequate and Inadequate also tint
     * labLayout.
     */
    private RadioButton labAdequate, labInadequate, labNotAttempt;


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
     *
     * Rows of category "Lab" (aId 1). They are loaded or created when Inadequate is picked, and
     * deleted from the database and cleared here when Adequate or Not attempt is picked.
     */
    private List<InAdequate> labAdequatesList = new ArrayList<>();
    private Spinner labCitySpinner, labState_ProvinceSpinner, labCountrySpinner, labTypeSpinner;
    private InAdequateAdapter labInAdequateAdapter;

    private EditText labOrganizationCity;
    private LinearLayout labOrganizationCityLayout;

    //////////*************Contact*********//////////
    //Contact
    private LinearLayout contactLayout, contactRemarkLayout, contactClosureLayout;
    private TextView contactAddMore;
    private Button contactSave;
    private RecyclerView contactRecyclerView;
    private EditText contactRemarkValue, contactClosureValue, contactName, contactDesignation, contactMobile, contactLandline, contactFax, contactEmail;
    /**
     * Rows of category "Contact" (aId 2), kept in step with the database the same way as
     * labAdequatesList.
     */
    private List<InAdequate> contactAdequatesList = new ArrayList<>();
    private InAdequateAdapter contactInAdequateAdapter;
    private RadioGroup contactAdequateInadequateGroup;
    /**
     * The three-state assessor observation for the contact section. Adequate and Inadequate also
     * tint contactLayout.
     */
    private RadioButton contactAdequate, contactInadequate, contactNotAttempt;


    //////////*************Category*********//////////
    private LinearLayout categoryLayout;
    /**
     * Rows of category "Category" (aId 3). The facility group uses this key, not a "Facility" one.
     */
    private List<InAdequate> categoryAdequatesList = new ArrayList<>();
    /**
     * Backs the facility list (facilityRecyclerView) and is built from categoryAdequatesList. The
     * facility remark is saved into categoryAssessorRemark, so the facility views and the
     * "category" data belong to the same section.
     */
    private InAdequateAdapter categoryInAdequateAdapter;


    //////////*************Parent*********//////////
    //PARENT CATEGORY
    private LinearLayout parentLayout, parentRemarkLayout, parentOrgLayout, parentClosureLayout;
    private TextView parentAddMore, parentUpload, parentView;
    private Button parentSave;
    private RecyclerView parentRecyclerView;
    private EditText parentRemarkValue, parentParentOrganization, parentClosureValue, parentMobileNo,
            parentLandlineNo, parentFax, parentEmail;
    /**
     * Rows of category "Parent" (aId 4), kept in step with the database like the other section
     * lists.
     */
    private List<InAdequate> parentAdequatesList = new ArrayList<>();
    private InAdequateAdapter parentInAdequateAdapter;
    private RadioGroup parentAdequateInadequateGroup, parentOrgApplicableGroup;
    private RadioButton parentAdequate, parentInadequate, parentNotAttempt, parentOrgApplicableYesButton, parentOrgApplicableNoButton;

    //////////*************Legal*********//////////
    private LinearLayout legalLayout, legalUploadCertificateLayout, legalRemarkLayout, legal_ISO17034Layout, legal_ISO15189Layout, legal_ISOIEC17025CalibrationLayout,
            legalProvideTimeShiftLayout, legal_layout_provide_time_for_shift, legalClosureLayout, legalUploadGovCertificateLayout, legalUploadCompCertificateLayout, legalUploadPartCertificateLayout, legalUploadPropCertificateLayout, legalUploadSocietCertificateLayout,
            legal_ISOIEC17025TestingLayout, legal_anyOtherLayout, legal_ISOIEC17043Layout, legalAccreditationLayout, legalOtherAccreditations2Layout, legalOtherAccreditations3Layout,
            legalOtherAccreditations4Layout;
    //Certificate view
    //LEGAL CATEGORY ....
    private TextView legalAddMore, tvLegalUploadCertificateUpload, tvLegalUploadCertificateView, tvLegalProvideTimeShiftUpload, tvLegalProvideTimeShiftView,
            tvGovtUpload, tvGovtView, tvCAUpload, tvCAView, tvPartUpload, tvPartView, tvPropUpload, tvPropView, tvSocUpload, tvSocView,
            legal_ISO15189Upload, legal_ISOIEC17025CalibrationUpload, legal_ISO15189View, legal_ISOIEC17025CalibrationView, tvSezUpload, tvSezView, legal_ISO17034Upload, legal_ISO17034View, legal_ISOIEC17025TestingUpload, legal_ISOIEC17025TestingView, legal_anyOtherUpload, legal_anyOtherView, legal_ISOIEC17043Upload, legal_ISOIEC17043View;

    private Button legalSave;
    private RecyclerView legalRecyclerView;
    private EditText legalRemarkValue, legalClosureValue, legalOtherAccreditations2,legalOtherAccreditations3,legalOtherAccreditations4;

    /**
     * Up to four other accreditations are shown. The first field is always visible, and the rest
     * have layouts that are hidden when empty.
     */
    private EditText legalOtherAccreditations;

    /**
     * Rows of category "Legal" (aId 5), kept in step with the database like the other section
     * lists.
     */
    private List<InAdequate> legalAdequatesList = new ArrayList<>();
    private InAdequateAdapter legalInAdequateAdapter;
    private RadioGroup legalAdequateInadequateGroup, legalPerformedShiftGroup, legalOrgAccreditatedGroup;
    // Does the organization is accredited by accreditation body other than NABL?
    // Have you personally performed 'Shift' in any/all such accreditation Body
    private RadioButton legalAdequate, legalInadequate, legalNotAttempt, legalPerformedShiftYesButton, legalPerformedShiftNoButton, legalOrgAccreditatedYesRadioButton, legalOrgAccreditatedNoRadioButton;
    //partnership
    //proprietorship
    //societies
    //Companies
    //Government
    //ISO 15189
    //ISO/IEC 17025 Testing
    //ANY OTHER
    private CheckBox cb_legal_ISOIEC17025Calibration, cb_legal_ISOIEC17025Testing, cb_legal_ISO17034, cb_legal_ISO15189, cb_legal_ISOIEC17043,
            cb_legal_AnyOther, legalGovernment, legalCompanies, legalPartnership, legalProprietorship, legalSocieties;

    /**
     * Each holds the target path of the latest capture for its document. Starting a new capture
     * replaces it before the camera has written anything.
     *
     * Each field holds the path the camera app was asked to write, set just before the camera
     * starts. The file has no content until that activity returns, and each new capture of the
     * same kind replaces the path.
     *
     * Every File here stays null until a file is assigned to it. Any code that reads one of these
     * fields must check for null first.
     *
     * Each field is the target file for one request code. onActivityResult uses a result only
     * while its field is non-null, so a result that arrives while the field is null is dropped
     * without any message.
     */
    private File compActFile, propertyFile, parnerShipFile,
            governmentFile, societiesFile, sezFile, orgChartFile, orgParentChartFile,
            legalProvideShiftFile,
            legalUploadCertificateFile,
            legalISOIEC17025TestingFile,
            legalISOIEC17025CalibrationFile,
            legalISO15189File,
            legalISOIEC17043File,
            legalISO17034File,
            legalAnyOtherFile,
            infraSitePlanCertificateFile,
            infraTotalBuiltAreaCertificateFile,
            infraStorageFacilitiesCertificateFile;

    //////////*************Audit*********//////////
    private List<InAdequate> auditAdequatesList = new ArrayList<>();
    /**
     * Backs the internal audit list (internalRecyclerView) and is built from auditAdequatesList.
     * The section's views use the "internal" prefix, while its list and its model remark field use
     * "audit".
     */
    private InAdequateAdapter auditInAdequateAdapter;


    //////////*************Organization*********//////////
    //Organization Chart ...
    private LinearLayout orgLayout, orgClauseLayout;
    private TextView orgUpload, orgView;
    private Button orgSave;
    private RecyclerView orgRecyclerView;
    private EditText orgClauseValue, org_totalNoOfEmpInOrganization, org_totalNoOfEmpInVolvedInPTP;
    private List<InAdequate> orgAdequatesList = new ArrayList<>();
    private InAdequateAdapter orgInAdequateAdapter;
    private RadioGroup orgAdequateInadequateGroup;
    private RadioButton orgAdequate, orgInadequate;
    /**
     * Request codes route each result back to the field or upload slot that asked for it. Every
     * code in this class must be unique across all the constant groups, including
     * REQUEST_LOCATION. A duplicate would send one result to the wrong handler. AndroidX fragments
     * accept only request codes in the lower 16 bits; every value here, up to 2000, fits.
     */
    private static final int CAPTURE_COMP_ACT = 100, CAPTURE_PROPERTY = 300, CAPTURE_GOVERNMENT = 400, CAPTURE_PARTNERSHIP = 500, CAPTURE_SOCIETIES = 600, SEZ_FILE = 700, ORG_FILE = 800, ORG_PARENT_FILE = 900, SELECT_IMAGE = 2000;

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
    private RadioGroup infraAdequateInadequateGroup;

    /**
     * The infra observation has only Adequate and Inadequate buttons, with no Not Attempted state.
     */
    private RadioButton infraAdequate, infraInadequate;
    //INFRASTRUCTURE
    private LinearLayout infraRemarkLayout;
    private RecyclerView infraRecyclerView;
    private InAdequateAdapter infraInAdequateAdapter;
    private List<InAdequate> infraAdequatesList = new ArrayList<>();
    private TextView viewSubContractor;
    //Sub Contractor
    private Button infraSave, subContractorSave;

    private EditText infraRemarkValue, subContractorRemarkValue;

    ////**********sub CONTRACTORS**********/////
    private RadioGroup haveAnySubContractorRadioGroup, subContractorAdequateInadequateGroup;
    /**
     * These are matched by their displayed text, so their labels double as stored values.
     */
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
    //Internal Audit Category ...
    private TextView internalStarDate, internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate, internalAddMore;
    /**
     * These flags are kept alongside the shared mYear, mMonth and mDay fields, one flag for each
     * internal audit date view.
     *
     * The date-picker target flags, set by the four date taps so that exactly one is true at a
     * time.
     *
     * These pick which field the picker writes to. onDateSet checks them in this order and the
     * first true one wins, so callers should set exactly one.
     */
    private boolean isInternalStart, isInternalEnd, isInternalMgmtStart,isInternalMgmtEnd;
    private Button internalSave;

    //////////*************Facility*********//////////
    private RadioGroup facilityAdequateInadequateGroup, facilityMobileFacGroup, facilityPFacilityGroup, facilitySiteFacGroup;
    private RadioButton facilityMobileYesButton, facilityMobileNoButton,
            facilityPFacilityYesButton, facilityPFacilityNoButton, facilitySiteFacYesButton, facilitySiteFacNoButton;

    /**
     * The facility observation is read from categoryAssessorObservation and tints categoryLayout,
     * not a facility layout.
     */
    private RadioButton facilityAdequate, facilityInadequate, facilityNotAttempt;

    //FACILITY CATEGORY ...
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
     *
     * Both start as empty strings. An upload tap replaces them with the latest fix just before a
     * capture starts.
     */
    private String lng = "";

    /**
     * These are passed as they stand into every stamp, so a photo taken before any location update
     * carries the initial values.
     */
    private String lat = "";

    /**
     * Binds every view of the form from fragmentView, gives each list a layout manager and an
     * adapter, starts loading the button sound and makes the remark fields save on every edit.
     * fragmentView must already be inflated, and every id looked up here must exist in that
     * layout. findViewById returns null for a missing id, and the later setLayoutManager,
     * setAdapter or addTextChangedListener call on that view would then throw a
     * NullPointerException.
     */
    @Override
    public void init() {
        labName = fragmentView.findViewById(R.id.labName);
        labGst = fragmentView.findViewById(R.id.labGst);
        labState_ProvinceSpinner = fragmentView.findViewById(R.id.labState_ProvinceSpinner);
        labCountrySpinner = fragmentView.findViewById(R.id.labCountrySpinner);
        labDistrict = fragmentView.findViewById(R.id.labDistrict);
        labPincode = fragmentView.findViewById(R.id.labPincode);
        labMobileNo = fragmentView.findViewById(R.id.labMobileNo);
        labLandlineNo = fragmentView.findViewById(R.id.labLandlineNo);
        labFaxNo = fragmentView.findViewById(R.id.labFaxNo);
        labTypeSpinner = fragmentView.findViewById(R.id.labTypeSpinner);
        labCitySpinner = fragmentView.findViewById(R.id.labCitySpinner);
        labAddress = fragmentView.findViewById(R.id.labAddress);
        labEmail = fragmentView.findViewById(R.id.labEmail);
        tvSezView = fragmentView.findViewById(R.id.tvSezView);
        tvSezUpload = fragmentView.findViewById(R.id.tvSezUpload);
        labOrganizationCity = fragmentView.findViewById(R.id.labOrganizationCity);
        labAdverseAction = fragmentView.findViewById(R.id.labAdverseAction);
        labCurrentStatus = fragmentView.findViewById(R.id.labCurrentStatus);
        labOperateYesButton = fragmentView.findViewById(R.id.labOperateYesButton);
        labOperateNoButton = fragmentView.findViewById(R.id.labOperateNoButton);
        labDoesAccreYesButton = fragmentView.findViewById(R.id.labDoesAccreYesButton);
        labDoesAccreNoButton = fragmentView.findViewById(R.id.labDoesAccreNoButton);
        labSEZRegionYesButton = fragmentView.findViewById(R.id.labSEZRegionYesButton);
        labSEZRegionNoButton = fragmentView.findViewById(R.id.labSEZRegionNoButton);
        labWhetherIndividualYesButton = fragmentView.findViewById(R.id.labWhetherIndividualYesButton);
        labWhetherIndividualNoButton = fragmentView.findViewById(R.id.labWhetherIndividualNoButton);
        labWhetherAdverseYesButton = fragmentView.findViewById(R.id.labWhetherAdverseYesButton);
        labWhetherAdverseNoButton = fragmentView.findViewById(R.id.labWhetherAdverseNoButton);
        labDoesOperateGroup = fragmentView.findViewById(R.id.labDoesOperateGroup);
        labDoesAccreGroup = fragmentView.findViewById(R.id.labDoesAccreGroup);
        labSEZRegionGroup = fragmentView.findViewById(R.id.labSEZRegionGroup);
        labWhetherIndividualGroup = fragmentView.findViewById(R.id.labWhetherIndividualGroup);
        labWhetherAdverseGroup = fragmentView.findViewById(R.id.labWhetherAdverseGroup);
        labAdequate = fragmentView.findViewById(R.id.labAdequate);
        labInadequate = fragmentView.findViewById(R.id.labInadequate);
        labClosureLayout = fragmentView.findViewById(R.id.labClosureLayout);
        labRemarkLayout = fragmentView.findViewById(R.id.labRemarkLayout);
        labClosureValue = fragmentView.findViewById(R.id.labClosureValue);
        labRemarkValue = fragmentView.findViewById(R.id.labRemarkValue);
        labSEZUploadLayout = fragmentView.findViewById(R.id.labSEZUploadLayout);
        labDoesAccreditationSoughtLayout = fragmentView.findViewById(R.id.labDoesAccreditationSoughtLayout);
        labAdverseActionLayout = fragmentView.findViewById(R.id.labAdverseActionLayout);
        labOrganizationCityLayout = fragmentView.findViewById(R.id.labOrganizationCityLayout);
        labAdequateInadequateGroup = fragmentView.findViewById(R.id.labAdequateInadequateGroup);
        labNotAttempt = fragmentView.findViewById(R.id.labNotAttempt);
        labAddMore = fragmentView.findViewById(R.id.labAddMore);
        labSave = fragmentView.findViewById(R.id.labSave);
        labRecyclerView = fragmentView.findViewById(R.id.labRecyclerView);
        // Each RecyclerView gets a new LinearLayoutManager of its own. A layout manager already
        // attached to one RecyclerView cannot be attached to another; RecyclerView throws
        // IllegalArgumentException. Keep creating a fresh instance for every list added below.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        labRecyclerView.setLayoutManager(mLayoutManager);

        // Contact Tab
        contactName = fragmentView.findViewById(R.id.contactName);
        contactDesignation = fragmentView.findViewById(R.id.contactDesignation);
        contactMobile = fragmentView.findViewById(R.id.contactMobile);
        contactLandline = fragmentView.findViewById(R.id.contactLandline);
        contactFax = fragmentView.findViewById(R.id.contactFax);
        contactEmail = fragmentView.findViewById(R.id.contactEmail);
        contactAdequate = fragmentView.findViewById(R.id.contactAdequate);
        contactInadequate = fragmentView.findViewById(R.id.contactInadequate);
        contactClosureLayout = fragmentView.findViewById(R.id.contactClosureLayout);
        contactRemarkLayout = fragmentView.findViewById(R.id.contactRemarkLayout);
        contactClosureValue = fragmentView.findViewById(R.id.contactClosureValue);
        contactRemarkValue = fragmentView.findViewById(R.id.contactRemarkValue);
        contactAdequateInadequateGroup = fragmentView.findViewById(R.id.contactAdequateInadequateGroup);
        contactNotAttempt = fragmentView.findViewById(R.id.contactNotAttempt);
        contactAddMore = fragmentView.findViewById(R.id.contactAddMore);
        contactSave = fragmentView.findViewById(R.id.contactSave);
        contactRecyclerView = fragmentView.findViewById(R.id.contactRecyclerView);
        LinearLayoutManager labAMLayoutManager = new LinearLayoutManager(getActivity());
        contactRecyclerView.setLayoutManager(labAMLayoutManager);

        // Parent Tab
        parentParentOrganization = fragmentView.findViewById(R.id.parentParentOrganization);
        parentMobileNo = fragmentView.findViewById(R.id.parentMobileNo);
        parentLandlineNo = fragmentView.findViewById(R.id.parentLandlineNo);
        parentFax = fragmentView.findViewById(R.id.parentFax);
        parentEmail = fragmentView.findViewById(R.id.parentEmail);
        parentOrgApplicableYesButton = fragmentView.findViewById(R.id.parentOrgApplicableYesButton);
        parentOrgApplicableNoButton = fragmentView.findViewById(R.id.parentOrgApplicableNoButton);
        parentOrgApplicableGroup = fragmentView.findViewById(R.id.parentOrgApplicableGroup);
        parentAdequate = fragmentView.findViewById(R.id.parentAdequate);
        parentInadequate = fragmentView.findViewById(R.id.parentInadequate);
        parentClosureLayout = fragmentView.findViewById(R.id.parentClosureLayout);
        parentRemarkLayout = fragmentView.findViewById(R.id.parentRemarkLayout);
        parentClosureValue = fragmentView.findViewById(R.id.parentClosureValue);
        parentRemarkValue = fragmentView.findViewById(R.id.parentRemarkValue);
        parentOrgLayout = fragmentView.findViewById(R.id.parentOrgLayout);
        parentAdequateInadequateGroup = fragmentView.findViewById(R.id.parentAdequateInadequateGroup);
        parentNotAttempt = fragmentView.findViewById(R.id.parentNotAttempt);
        parentAddMore = fragmentView.findViewById(R.id.parentAddMore);
        parentSave = fragmentView.findViewById(R.id.parentSave);
        parentRecyclerView = fragmentView.findViewById(R.id.parentRecyclerView);
        LinearLayoutManager parentLayoutManager = new LinearLayoutManager(getActivity());
        parentRecyclerView.setLayoutManager(parentLayoutManager);

        // Legal Tab
        tvCAUpload = fragmentView.findViewById(R.id.tvCAUpload);
        tvCAView = fragmentView.findViewById(R.id.tvCAView);
        tvPropView = fragmentView.findViewById(R.id.tvPropView);
        tvPropUpload = fragmentView.findViewById(R.id.tvPropUpload);
        tvGovtView = fragmentView.findViewById(R.id.tvGovtView);
        tvGovtUpload = fragmentView.findViewById(R.id.tvGovtUpload);
        tvPartView = fragmentView.findViewById(R.id.tvPartView);
        tvPartUpload = fragmentView.findViewById(R.id.tvPartUpload);
        tvSocView = fragmentView.findViewById(R.id.tvSocView);
        tvSocUpload = fragmentView.findViewById(R.id.tvSocUpload);
        legalOtherAccreditations = fragmentView.findViewById(R.id.legalOtherAccreditations);
        legalPerformedShiftYesButton = fragmentView.findViewById(R.id.legalPerformedShiftYesButton);
        legalPerformedShiftNoButton = fragmentView.findViewById(R.id.legalPerformedShiftNoButton);
        legalCompanies = fragmentView.findViewById(R.id.legalCompanies);
        legalProprietorship = fragmentView.findViewById(R.id.legalProprietorship);
        legalGovernment = fragmentView.findViewById(R.id.legalGovernment);
        legalPartnership = fragmentView.findViewById(R.id.legalPartnership);
        legalSocieties = fragmentView.findViewById(R.id.legalSocieties);
        legalPerformedShiftGroup = fragmentView.findViewById(R.id.legalPerformedShiftGroup);
        legalAdequate = fragmentView.findViewById(R.id.legalAdequate);
        legalInadequate = fragmentView.findViewById(R.id.legalInadequate);
        legalClosureLayout = fragmentView.findViewById(R.id.legalClosureLayout);
        legalRemarkLayout = fragmentView.findViewById(R.id.legalRemarkLayout);
        legalClosureValue = fragmentView.findViewById(R.id.legalClosureValue);
        legalRemarkValue = fragmentView.findViewById(R.id.legalRemarkValue);
        legalUploadCompCertificateLayout = fragmentView.findViewById(R.id.legalUploadCompCertificateLayout);
        legalUploadPropCertificateLayout = fragmentView.findViewById(R.id.legalUploadPropCertificateLayout);
        legalUploadGovCertificateLayout = fragmentView.findViewById(R.id.legalUploadGovCertificateLayout);
        legalUploadPartCertificateLayout = fragmentView.findViewById(R.id.legalUploadPartCertificateLayout);
        legalUploadSocietCertificateLayout = fragmentView.findViewById(R.id.legalUploadSocietCertificateLayout);
        legalAdequateInadequateGroup = fragmentView.findViewById(R.id.legalAdequateInadequateGroup);
        legalNotAttempt = fragmentView.findViewById(R.id.legalNotAttempt);
        legalAddMore = fragmentView.findViewById(R.id.legalAddMore);
        legalSave = fragmentView.findViewById(R.id.legalSave);
        legalRecyclerView = fragmentView.findViewById(R.id.legalRecyclerView);
        legalOtherAccreditations2 = fragmentView.findViewById(R.id.legalOtherAccreditations2);
        LinearLayoutManager legalAMLayoutManager = new LinearLayoutManager(getActivity());
        legalRecyclerView.setLayoutManager(legalAMLayoutManager);
        legalOtherAccreditations2Layout = fragmentView.findViewById(R.id.legalOtherAccreditations2Layout);
        legalOtherAccreditations3Layout = fragmentView.findViewById(R.id.legalOtherAccreditations3Layout);
        legalOtherAccreditations4Layout = fragmentView.findViewById(R.id.legalOtherAccreditations4Layout);
        legalOtherAccreditations2 = fragmentView.findViewById(R.id.legalOtherAccreditations2);
        legalOtherAccreditations3 = fragmentView.findViewById(R.id.legalOtherAccreditations3);
        legalOtherAccreditations4 = fragmentView.findViewById(R.id.legalOtherAccreditations4);
        legalProvideTimeShiftLayout = fragmentView.findViewById(R.id.legalProvideTimeShiftLayout);
        legalUploadCertificateLayout = fragmentView.findViewById(R.id.legalUploadCertificateLayout);
        tvLegalProvideTimeShiftView = fragmentView.findViewById(R.id.tvLegalProvideTimeShiftView);
        tvLegalProvideTimeShiftUpload = fragmentView.findViewById(R.id.tvLegalProvideTimeShiftUpload);
        tvLegalUploadCertificateView = fragmentView.findViewById(R.id.tvLegalUploadCertificateView);
        tvLegalUploadCertificateUpload = fragmentView.findViewById(R.id.tvLegalUploadCertificateUpload);
        legal_layout_provide_time_for_shift = fragmentView.findViewById(R.id.legal_layout_provide_time_for_shift);
        legal_ISOIEC17025TestingView = fragmentView.findViewById(R.id.legal_ISOIEC17025TestingView);
        legal_ISOIEC17025TestingUpload = fragmentView.findViewById(R.id.legal_ISOIEC17025TestingUpload);
        legal_ISOIEC17025CalibrationView = fragmentView.findViewById(R.id.legal_ISOIEC17025CalibrationView);
        legal_ISO15189View = fragmentView.findViewById(R.id.legal_ISO15189View);
        legal_ISOIEC17025CalibrationUpload = fragmentView.findViewById(R.id.legal_ISOIEC17025CalibrationUpload);
        legal_ISO15189Upload = fragmentView.findViewById(R.id.legal_ISO15189Upload);
        legal_ISOIEC17043View = fragmentView.findViewById(R.id.legal_ISOIEC17043View);
        legal_ISOIEC17043Upload = fragmentView.findViewById(R.id.legal_ISOIEC17043Upload);
        legal_ISO17034View = fragmentView.findViewById(R.id.legal_ISO17034View);
        legal_ISO17034Upload = fragmentView.findViewById(R.id.legal_ISO17034Upload);
        legal_anyOtherView = fragmentView.findViewById(R.id.legal_anyOtherView);
        legal_anyOtherUpload = fragmentView.findViewById(R.id.legal_anyOtherUpload);
        cb_legal_ISOIEC17025Testing = fragmentView.findViewById(R.id.cb_legal_ISOIEC17025Testing);
        cb_legal_ISOIEC17025Calibration = fragmentView.findViewById(R.id.cb_legal_ISOIEC17025Calibration);
        cb_legal_ISO15189 = fragmentView.findViewById(R.id.cb_legal_ISO15189);
        cb_legal_ISOIEC17043 = fragmentView.findViewById(R.id.cb_legal_ISOIEC17043);
        cb_legal_ISO17034 = fragmentView.findViewById(R.id.cb_legal_ISO17034);
        cb_legal_AnyOther = fragmentView.findViewById(R.id.cb_legal_AnyOther);
        legal_ISOIEC17025TestingLayout = fragmentView.findViewById(R.id.legal_ISOIEC17025TestingLayout);
        legal_ISOIEC17025CalibrationLayout = fragmentView.findViewById(R.id.legal_ISOIEC17025CalibrationLayout);
        legal_ISO15189Layout = fragmentView.findViewById(R.id.legal_ISO15189Layout);
        legal_ISOIEC17043Layout = fragmentView.findViewById(R.id.legal_ISOIEC17043Layout);
        legal_ISO17034Layout = fragmentView.findViewById(R.id.legal_ISO17034Layout);
        legal_anyOtherLayout = fragmentView.findViewById(R.id.legal_anyOtherLayout);

        // organization
        legalOrgAccreditatedGroup = fragmentView.findViewById(R.id.legalOrgAccreditatedGroup);
        legalOrgAccreditatedYesRadioButton = fragmentView.findViewById(R.id.legalOrgAccreditatedYesRadioButton);
        legalOrgAccreditatedNoRadioButton = fragmentView.findViewById(R.id.legalOrgAccreditatedNoRadioButton);
        legalAccreditationLayout = fragmentView.findViewById(R.id.legalAccreditationLayout);

        // audit
        internalStarDate = fragmentView.findViewById(R.id.internalStarDate);
        internalEndDate = fragmentView.findViewById(R.id.internalEndDate);
        internalLastManagementStartDate = fragmentView.findViewById(R.id.internalLastManagementStartDate);
        internalLastManagementEndDate = fragmentView.findViewById(R.id.internalLastManagementEndDate);
        internalWhetherRequirYesButton = fragmentView.findViewById(R.id.internalWhetherRequirYesButton);
        internalWhetherRequirNoButton = fragmentView.findViewById(R.id.internalWhetherRequirNoButton);
        internalWhetherRequirGroup = fragmentView.findViewById(R.id.internalWhetherRequirGroup);
        internalAdequate = fragmentView.findViewById(R.id.internalAdequate);
        internalInadequate = fragmentView.findViewById(R.id.internalInadequate);
        internalClosureLayout = fragmentView.findViewById(R.id.internalClosureLayout);
        internalRemarkLayout = fragmentView.findViewById(R.id.internalRemarkLayout);
        internalClosureValue = fragmentView.findViewById(R.id.internalClosureValue);
        internalRemarkValue = fragmentView.findViewById(R.id.internalRemarkValue);
        internalAdequateInadequateGroup = fragmentView.findViewById(R.id.internalAdequateInadequateGroup);
        internalNotAttempt = fragmentView.findViewById(R.id.internalNotAttempt);
        internalAddMore = fragmentView.findViewById(R.id.internalAddMore);
        internalSave = fragmentView.findViewById(R.id.internalSave);
        internalRecyclerView = fragmentView.findViewById(R.id.internalRecyclerView);
        LinearLayoutManager auditLayoutManager = new LinearLayoutManager(getActivity());
        internalRecyclerView.setLayoutManager(auditLayoutManager);

        internalSubcontractorGroup = fragmentView.findViewById(R.id.internalSubcontractorGroup);
        internalAgendaPointGroup = fragmentView.findViewById(R.id.internalAgendaPointGroup);
        internalSubcontractorYesButton = fragmentView.findViewById(R.id.internalSubcontractorYesButton);
        internalSubcontractorNoButton = fragmentView.findViewById(R.id.internalSubcontractorNoButton);
        internalAgendaPointYesButton = fragmentView.findViewById(R.id.internalAgendaPointYesButton);
        internalAgendaPointNoButton = fragmentView.findViewById(R.id.internalAgendaPointNoButton);

        //Facility

        facilityPFacilityYesButton = fragmentView.findViewById(R.id.facilityPFacilityYesButton);
        facilityPFacilityNoButton = fragmentView.findViewById(R.id.facilityPFacilityNoButton);
        facilitySiteFacYesButton = fragmentView.findViewById(R.id.facilitySiteFacYesButton);
        facilitySiteFacNoButton = fragmentView.findViewById(R.id.facilitySiteFacNoButton);

        facilityMobileYesButton = fragmentView.findViewById(R.id.facilityMobileYesButton);
        facilityMobileNoButton = fragmentView.findViewById(R.id.facilityMobileNoButton);
        facilityPFacilityGroup = fragmentView.findViewById(R.id.facilityPFacilityGroup);
        facilitySiteFacGroup = fragmentView.findViewById(R.id.facilitySiteFacGroup);
        facilityMobileFacGroup = fragmentView.findViewById(R.id.facilityMobileFacGroup);
        facilityAdequate = fragmentView.findViewById(R.id.facilityAdequate);
        facilityInadequate = fragmentView.findViewById(R.id.facilityInadequate);
        facilityClosureLayout = fragmentView.findViewById(R.id.facilityClosureLayout);
        facilityRemarkLayout = fragmentView.findViewById(R.id.facilityRemarkLayout);
        facilityClosureValue = fragmentView.findViewById(R.id.facilityClosureValue);
        facilityRemarkValue = fragmentView.findViewById(R.id.facilityRemarkValue);
        facilityAdequateInadequateGroup = fragmentView.findViewById(R.id.facilityAdequateInadequateGroup);
        facilityNotAttempt = fragmentView.findViewById(R.id.facilityNotAttempt);
        facilityAddMore = fragmentView.findViewById(R.id.facilityAddMore);
        facilitySave = fragmentView.findViewById(R.id.facilitySave);
        facilityRecyclerView = fragmentView.findViewById(R.id.facilityRecyclerView);
        // Same rule as above: a separate layout manager for the facility list.
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        facilityRecyclerView.setLayoutManager(mLayoutManager2);

        // Organization Layout

        orgAdequateInadequateGroup = fragmentView.findViewById(R.id.orgAdequateInadequateGroup);
        orgAdequate = fragmentView.findViewById(R.id.orgAdequate);
        orgInadequate = fragmentView.findViewById(R.id.orgInadequate);
        orgClauseLayout = fragmentView.findViewById(R.id.orgClauseLayout);
        orgClauseValue = fragmentView.findViewById(R.id.orgClauseValue);
        orgRecyclerView = fragmentView.findViewById(R.id.orgRecyclerView);
        orgSave=fragmentView.findViewById(R.id.orgSave);
        orgView=fragmentView.findViewById(R.id.orgView);
        orgUpload=fragmentView.findViewById(R.id.orgUpload);
        parentView=fragmentView.findViewById(R.id.parentView);
        parentUpload=fragmentView.findViewById(R.id.parentUpload);
        org_totalNoOfEmpInOrganization=fragmentView.findViewById(R.id.org_totalNoOfEmpInOrganization);
        org_totalNoOfEmpInVolvedInPTP=fragmentView.findViewById(R.id.org_totalNoOfEmpInVolvedInPTP);
        RecyclerView.LayoutManager mLayoutManager3 = new LinearLayoutManager(getActivity());
        orgRecyclerView.setLayoutManager(mLayoutManager3);

        // Each adapter is paired with the list of its own section. The pairs are lab/lab,
        // contact/contact, facility/category, parent/parent, legal/legal, internal/audit and
        // org/org. Pointing an adapter at the wrong list would show one section's inadequacy
        // entries under another section's heading.
        labInAdequateAdapter = new InAdequateAdapter(getContext(), labAdequatesList);
        labRecyclerView.setAdapter(labInAdequateAdapter);

        contactInAdequateAdapter = new InAdequateAdapter(getContext(), contactAdequatesList);
        contactRecyclerView.setAdapter(contactInAdequateAdapter);

        // The facility list shows categoryAdequatesList, not a list named after facility.
        categoryInAdequateAdapter = new InAdequateAdapter(getContext(), categoryAdequatesList);
        facilityRecyclerView.setAdapter(categoryInAdequateAdapter);

        parentInAdequateAdapter = new InAdequateAdapter(getContext(), parentAdequatesList);
        parentRecyclerView.setAdapter(parentInAdequateAdapter);

        legalInAdequateAdapter = new InAdequateAdapter(getContext(), legalAdequatesList);
        legalRecyclerView.setAdapter(legalInAdequateAdapter);

        // The internal audit list shows auditAdequatesList.
        auditInAdequateAdapter = new InAdequateAdapter(getContext(), auditAdequatesList);
        internalRecyclerView.setAdapter(auditInAdequateAdapter);

        orgInAdequateAdapter = new InAdequateAdapter(getContext(), orgAdequatesList);
        orgRecyclerView.setAdapter(orgInAdequateAdapter);

        scrollView = (ScrollView) fragmentView.findViewById(R.id.scrollView);
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);


        labLayout = (LinearLayout) fragmentView.findViewById(R.id.labLayout);
        contactLayout = (LinearLayout) fragmentView.findViewById(R.id.contactLayout);
        categoryLayout = (LinearLayout) fragmentView.findViewById(R.id.categoryLayout);
        parentLayout = (LinearLayout) fragmentView.findViewById(R.id.parentLayout);
        legalLayout = (LinearLayout) fragmentView.findViewById(R.id.legalLayout);
        internalLayout = (LinearLayout) fragmentView.findViewById(R.id.internalLayout);
        orgLayout = (LinearLayout) fragmentView.findViewById(R.id.orgLayout);

        // Infrastructure
        infraLayout=fragmentView.findViewById(R.id.infraLayout);
        infraRemarkLayout=fragmentView.findViewById(R.id.infraRemarkLayout);
        infraSitePlan=fragmentView.findViewById(R.id.infraSitePlan);
        infraTotalBuiltActivity=fragmentView.findViewById(R.id.infraTotalBuiltActivity);
        infraStorageFacility=fragmentView.findViewById(R.id.infraStorageFacility);
        infraRemarkValue=fragmentView.findViewById(R.id.infraRemarkValue);
        infraAdequateInadequateGroup=fragmentView.findViewById(R.id.infraAdequateInadequateGroup);
        infraAdequate=fragmentView.findViewById(R.id.infraAdequate);
        infraInadequate=fragmentView.findViewById(R.id.infraInadequate);
        infraRecyclerView=fragmentView.findViewById(R.id.infraRecyclerView);
        infraSave=fragmentView.findViewById(R.id.infraSave);
        LinearLayoutManager infraRV= new LinearLayoutManager(getActivity());
        infraRecyclerView.setLayoutManager(infraRV);
        // The infrastructure adapter is set here rather than with the other adapters above, after
        // infraRecyclerView has been looked up and given its layout manager.
        infraInAdequateAdapter = new InAdequateAdapter(getContext(), infraAdequatesList);
        infraRecyclerView.setAdapter(infraInAdequateAdapter);


        infraSitePlanCertificateLayout=fragmentView.findViewById(R.id.infraSitePlanCertificateLayout);
        infraTotalBuildAreaCertificateLayout=fragmentView.findViewById(R.id.infraTotalBuildAreaCertificateLayout);
        infraStorageFacilityCertificateLayout=fragmentView.findViewById(R.id.infraStorageFacilityCertificateLayout);

        infraSitePlanCertificateView=fragmentView.findViewById(R.id.infraSitePlanCertificateView);
        infraSitePlanCertificateUpload=fragmentView.findViewById(R.id.infraSitePlanCertificateUpload);
        infraTotalBuildAreaCertificateView=fragmentView.findViewById(R.id.infraTotalBuildAreaCertificateView);
        infraTotalBuildAreaCertificateUpload=fragmentView.findViewById(R.id.infraTotalBuildAreaCertificateUpload);
        infraStorageFacilityCertificateView=fragmentView.findViewById(R.id.infraStorageFacilityCertificateView);
        infraStorageFacilityCertificateUpload=fragmentView.findViewById(R.id.infraStorageFacilityCertificateUpload);

        sc_contractor_RecyclerView=fragmentView.findViewById(R.id.sc_contractor_RecyclerView);
        LinearLayoutManager scRV= new LinearLayoutManager(getActivity());
        sc_contractor_RecyclerView.setLayoutManager(scRV);

        subContractorAdequateInadequateGroup=fragmentView.findViewById(R.id.subContractorAdequateInadequateGroup);
        subContractorAdequate=fragmentView.findViewById(R.id.subContractorAdequate);
        subContractorInadequate=fragmentView.findViewById(R.id.subContractorInadequate);
        subContractorRemarkLayout=fragmentView.findViewById(R.id.subContractorRemarkLayout);
        subContractorRemarkValue=fragmentView.findViewById(R.id.subContractorRemarkValue);
        sc_Adequate_RecyclerView=fragmentView.findViewById(R.id.sc_Adequate_RecyclerView);

        haveAnySubContractorRadioGroup=fragmentView.findViewById(R.id.haveAnySubContractorRadioGroup);
        haveAnySubContractorYesRadioButton=fragmentView.findViewById(R.id.haveAnySubContractorYesRadioButton);
        haveAnySubContractorNoRadioButton=fragmentView.findViewById(R.id.haveAnySubContractorNoRadioButton);
        viewSubContractor=fragmentView.findViewById(R.id.viewSubContractor);
        // The sub-contractor adequacy list needs its own layout manager too; scRV is already
        // attached to sc_contractor_RecyclerView and cannot be reused.
        LinearLayoutManager scRV2 = new LinearLayoutManager(getActivity());
        sc_Adequate_RecyclerView.setLayoutManager(scRV2);
        subContractorSave=fragmentView.findViewById(R.id.subContractorSave);
        // The sub-contractor section's inadequacy entries come from subContractorAdequatesList and
        // appear in sc_Adequate_RecyclerView.
        subContractorInAdequateAdapter=new InAdequateAdapter(getContext(), subContractorAdequatesList);
        sc_Adequate_RecyclerView.setAdapter(subContractorInAdequateAdapter);



        // MediaPlayer.create loads and prepares the sound synchronously, so it runs on a worker
        // thread to keep init() from waiting on it. mediaPlayer stays unassigned until this thread
        // has finished. MediaPlayer.create also returns null when the sound cannot be loaded. Code
        // that plays the sound therefore has to allow for a null player.
        new Thread() {
            @Override
            public void run() {
                // getActivity() is read when the thread runs, not when init() is called, so it
                // reflects the fragment's state at that later moment.
                MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.button_sound);
                synchronized (RMPLabDetailsFragment.this) {
                    mediaPlayer = player;
                }
            }
        }.start();

// RMP Save Remark
        labRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            // afterTextChanged fires after every change to the field. That includes setText calls
            // made while the form is being filled, so each keystroke or fill rewrites the whole
            // lab details record through updateRMPLabDetails. While labDetailPTPRMPModel is null,
            // edits are dropped rather than kept for later. Filling the field before the model is
            // assigned writes nothing; filling it afterwards writes the loaded value straight
            // back.
            @Override
            public void afterTextChanged(Editable s) {
                // All eight remark watchers share this one model object. Each sets only its own
                // field, then saves the whole model, so one section's save also stores whatever
                // the other sections have already put into it.
                if (labDetailPTPRMPModel != null){
                    labDetailPTPRMPModel.labAssessorRemark = s.toString();
                    DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);

                }
            }
        });

        // The contact remark is saved into contactAssessorRemark, with the same null guard and
        // per-edit write as the lab remark.
        contactRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null){
                    labDetailPTPRMPModel.contactAssessorRemark = s.toString();
                    DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);

                }
            }
        });

        // The facility remark goes into categoryAssessorRemark, matching the category list shown
        // in the facility section.
        facilityRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null){
                    labDetailPTPRMPModel.categoryAssessorRemark = s.toString();
                    DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);

                }
            }
        });

        // The parent organization remark is saved into parentAssessorRemark on every edit.
        parentRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null){
                    labDetailPTPRMPModel.parentAssessorRemark = s.toString();
                    DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);

                }
            }
        });

        // The legal remark is saved into legalAssessorRemark on every edit.
        legalRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null){
                    labDetailPTPRMPModel.legalAssessorRemark = s.toString();
                    DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);

                }
            }
        });

        // The internal audit remark goes into auditAssessorRemark, matching auditAdequatesList.
        internalRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel!= null){
                    labDetailPTPRMPModel.auditAssessorRemark = s.toString();
                    DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);

                }
            }
        });

        // The organization section keeps its remark in the clause field. Edits to orgClauseValue
        // are saved into orgAssessorRemark.
        orgClauseValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null){
                    labDetailPTPRMPModel.orgAssessorRemark = s.toString();
                    DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);

                }
            }
        });

        // The infrastructure remark is saved into infraAssessorRemark on every edit.
        infraRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null){
                    labDetailPTPRMPModel.infraAssessorRemark = s.toString();
                    DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);

                }
            }
        });


        // Assigned after all views are bound. It is the hosting activity unless the check below
        // replaces it.
        context = getActivity();
        // When isBrokenSamsungDevice() is true, context becomes the activity wrapped in
        // android.R.style.Theme_Holo_Light_Dialog, so anything built from context takes that
        // theme. Otherwise context is the plain activity.
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(),
                    android.R.style.Theme_Holo_Light_Dialog);
        }

    }

    /**
     * The manufacturer match ignores case, so "Samsung" and "SAMSUNG" both count. The range
     * LOLLIPOP to LOLLIPOP_MR1 covers API 21 and 22, so this is true only on Samsung devices
     * running one of those two levels.
     */
    private static boolean isBrokenSamsungDevice() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Both bounds are inclusive. With min 21 and max 22, SDK 21 and 22 return true, while 20 and
     * 23 return false.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Every view field is dereferenced here without a check, so all of them must already be bound
     * before this runs, or it throws NullPointerException. The calls passing this as a click
     * listener compile only because the class is a View.OnClickListener, so click handling depends
     * on that.
     */
    @Override
    public void setClickOnListener() {
        tvSezView.setOnClickListener(this);
        tvSezUpload.setOnClickListener(this);
        tvCAView.setOnClickListener(this);
        tvCAUpload.setOnClickListener(this);
        tvPropView.setOnClickListener(this);
        tvPropUpload.setOnClickListener(this);
        tvGovtView.setOnClickListener(this);
        tvGovtUpload.setOnClickListener(this);
        tvPartView.setOnClickListener(this);
        tvPartUpload.setOnClickListener(this);
        tvSocView.setOnClickListener(this);
        tvSocUpload.setOnClickListener(this);
        tvLegalProvideTimeShiftView.setOnClickListener(this);
        tvLegalProvideTimeShiftUpload.setOnClickListener(this);
        tvLegalUploadCertificateView.setOnClickListener(this);
        tvLegalUploadCertificateUpload.setOnClickListener(this);

        // Each Adequate or Inadequate radio button gets its own click listener, and its RadioGroup
        // also gets a checked-change listener further down. A tap that changes the selection can
        // therefore reach both callbacks, so handlers should not rely on only one of them firing.
        labAdequate.setOnClickListener(this);
        labInadequate.setOnClickListener(this);
        contactAdequate.setOnClickListener(this);
        contactInadequate.setOnClickListener(this);
        facilityAdequate.setOnClickListener(this);
        facilityInadequate.setOnClickListener(this);
        parentAdequate.setOnClickListener(this);
        parentInadequate.setOnClickListener(this);
        legalAdequate.setOnClickListener(this);
        legalInadequate.setOnClickListener(this);
        internalAdequate.setOnClickListener(this);
        internalInadequate.setOnClickListener(this);
        internalStarDate.setOnClickListener(this);

        internalEndDate.setOnClickListener(this);
        internalLastManagementStartDate.setOnClickListener(this);
        internalLastManagementEndDate.setOnClickListener(this);


        labSave.setOnClickListener(this);
        contactSave.setOnClickListener(this);
        facilitySave.setOnClickListener(this);
        parentSave.setOnClickListener(this);
        legalSave.setOnClickListener(this);
        internalSave.setOnClickListener(this);

        labAddMore.setOnClickListener(this);
        contactAddMore.setOnClickListener(this);
        parentAddMore.setOnClickListener(this);
        legalAddMore.setOnClickListener(this);
        internalAddMore.setOnClickListener(this);
        facilityAddMore.setOnClickListener(this);

        // The checked-change listener also fires when setChecked is called in code, not only on
        // user taps. Restoring saved state into these boxes will run the same handler.
        legalCompanies.setOnCheckedChangeListener(this);
        legalProprietorship.setOnCheckedChangeListener(this);
        legalGovernment.setOnCheckedChangeListener(this);
        legalPartnership.setOnCheckedChangeListener(this);
        legalSocieties.setOnCheckedChangeListener(this);


        legalPerformedShiftGroup.setOnCheckedChangeListener(this);
        parentOrgApplicableGroup.setOnCheckedChangeListener(this);
        labDoesOperateGroup.setOnCheckedChangeListener(this);
        labWhetherAdverseGroup.setOnCheckedChangeListener(this);
        labWhetherIndividualGroup.setOnCheckedChangeListener(this);
        labSEZRegionGroup.setOnCheckedChangeListener(this);


        legal_ISOIEC17025TestingView.setOnClickListener(this);
        legal_ISOIEC17025TestingUpload.setOnClickListener(this);
        legal_ISOIEC17025CalibrationView.setOnClickListener(this);
        legal_ISOIEC17025CalibrationUpload.setOnClickListener(this);
        legal_ISO15189View.setOnClickListener(this);
        legal_ISO15189Upload.setOnClickListener(this);


        legal_ISOIEC17043View.setOnClickListener(this);
        legal_ISOIEC17043Upload.setOnClickListener(this);
        legal_ISO17034View.setOnClickListener(this);
        legal_ISO17034Upload.setOnClickListener(this);
        legal_anyOtherView.setOnClickListener(this);
        legal_anyOtherUpload.setOnClickListener(this);


        // These six boxes report to the same CompoundButton overload as the legal-type boxes
        // above. The handler has to tell them apart by the view it is given.
        cb_legal_ISOIEC17025Testing.setOnCheckedChangeListener(this);
        cb_legal_ISOIEC17025Calibration.setOnCheckedChangeListener(this);
        cb_legal_ISO15189.setOnCheckedChangeListener(this);
        cb_legal_ISOIEC17043.setOnCheckedChangeListener(this);
        cb_legal_ISO17034.setOnCheckedChangeListener(this);
        cb_legal_AnyOther.setOnCheckedChangeListener(this);


        legalOrgAccreditatedGroup.setOnCheckedChangeListener(this);
        labAdequateInadequateGroup.setOnCheckedChangeListener(this);
        contactAdequateInadequateGroup.setOnCheckedChangeListener(this);
        facilityAdequateInadequateGroup.setOnCheckedChangeListener(this);
        parentAdequateInadequateGroup.setOnCheckedChangeListener(this);
        legalAdequateInadequateGroup.setOnCheckedChangeListener(this);
        internalAdequateInadequateGroup.setOnCheckedChangeListener(this);

        internalSubcontractorGroup.setOnCheckedChangeListener(this);
        internalAgendaPointGroup.setOnCheckedChangeListener(this);

        orgSave.setOnClickListener(this);
        orgView.setOnClickListener(this);
        orgUpload.setOnClickListener(this);
        parentView.setOnClickListener(this);
        parentUpload.setOnClickListener(this);

        orgAdequateInadequateGroup.setOnCheckedChangeListener(this);

        // View.setOnClickListener replaces any earlier listener instead of adding one. Registering
        // this again here still leaves exactly one listener on each of these buttons.
        labAdequate.setOnClickListener(this);
        labInadequate.setOnClickListener(this);
        contactAdequate.setOnClickListener(this);
        contactInadequate.setOnClickListener(this);
        facilityAdequate.setOnClickListener(this);
        facilityInadequate.setOnClickListener(this);
        parentAdequate.setOnClickListener(this);
        parentInadequate.setOnClickListener(this);
        legalAdequate.setOnClickListener(this);
        legalInadequate.setOnClickListener(this);
        internalAdequate.setOnClickListener(this);
        internalInadequate.setOnClickListener(this);

        // The org pair is registered only in this block, not in the earlier one.
        orgAdequate.setOnClickListener(this);
        orgInadequate.setOnClickListener(this);

        // The infrastructure and sub-contractor views are wired only here, so any new view must
        // get its own line in this method before it responds.
        infraAdequateInadequateGroup.setOnCheckedChangeListener(this);
        infraSave.setOnClickListener(this);
        infraSitePlanCertificateView.setOnClickListener(this);
        infraSitePlanCertificateUpload.setOnClickListener(this);
        infraTotalBuildAreaCertificateView.setOnClickListener(this);
        infraTotalBuildAreaCertificateUpload.setOnClickListener(this);
        infraStorageFacilityCertificateView.setOnClickListener(this);
        infraStorageFacilityCertificateUpload.setOnClickListener(this);
        subContractorAdequateInadequateGroup.setOnCheckedChangeListener(this);
        subContractorSave.setOnClickListener(this);
        viewSubContractor.setOnClickListener(this);
        haveAnySubContractorRadioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * Data loading for this screen goes through getLocation and nothing else.
     */
    @Override
    public void setOnData() {
        getLocation();
    }

	/*
	 * Handles the section buttons: saving each section to the local database,
	 * capturing documents (after the location is known) and opening stored documents.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The Adequate and Inadequate buttons only play the click sound here. Catching
			// NullPointerException lets a tap before the player exists just log and carry on.
			case R.id.labAdequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.labInadequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.orgAdequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.orgInadequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.orgSave:
				// All section saves are skipped when no model is loaded, but the keyboard is still
				// closed.
				if (labDetailPTPRMPModel != null) {
					// These two fields are copied into the model before the observation gate. A
					// failed gate therefore leaves the new values in memory but not in the
					// database.
					labDetailPTPRMPModel.orgTotalNoOfEmpInOrganization = StringUtil.getTextFromView(org_totalNoOfEmpInOrganization);
					labDetailPTPRMPModel.orgTotalNoOfEmpInVolvedInPTP = StringUtil.getTextFromView(org_totalNoOfEmpInVolvedInPTP);
					// orgAssessorObservation may be null here, because equalsIgnoreCase is
					// called on the constant. Only the exact word "Adequate", in any letter case,
					// gives the grey background.
					if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.orgAssessorObservation)) {
						orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Save gate shared by the section saves. The observations are looked up by a
					// section number and tag, and here 7 goes with "ChartOrganization". Every row
					// must have both a clause number and an NC statement. The first incomplete row
					// shows a toast and returns, which also skips closeKeyboard below. An empty
					// list lets the save go ahead, with the background left as set just above.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(7, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"ChartOrganization");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					// Success means exactly one row reported updated. Any other count skips the
					// chart file records, the toast and the refresh, so no file record is written
					// unless the detail row was.
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
						// The chart path is registered only after the detail row is written. docId
						// 7 with fileName "OrgChart" is the key orgView reads back, and docId 8
						// with "ParentChart" is the key parentView reads back.
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.orgLabChart)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 7;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "OrgChart";
							fileNew.filePath = labDetailPTPRMPModel.orgLabChart;
							// This is an upsert keyed on the values set above: an existing record
							// is updated in place, otherwise a new one is added. Skipping the
							// existence check would leave duplicate records for the same docId.
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}

						}
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.orgParentChart)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 8;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ParentChart";
							fileNew.filePath = labDetailPTPRMPModel.orgParentChart;
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
						// A plain method call: it runs this fragment's onResume code again, but it
						// does not move the fragment through a real lifecycle transition.
						onResume();
					}
				}
				// Reached only when no gate returned early. The observation gates return before
				// this line, leaving the keyboard open.
				AppUtil.closeKeyboard(getActivity(), orgSave);
				break;
			case R.id.facilityAdequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.facilityInadequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.facilitySave:
				if (labDetailPTPRMPModel != null) {
					// For each facility pair, an unticked pair leaves the stored answer as it was.
					if (facilityPFacilityYesButton.isChecked()) {
						labDetailPTPRMPModel.permanentFacility = facilityPFacilityYesButton.getText().toString();
					} else if (facilityPFacilityNoButton.isChecked()) {
						labDetailPTPRMPModel.permanentFacility = facilityPFacilityNoButton.getText().toString();
					}
					if (facilitySiteFacYesButton.isChecked()) {
						labDetailPTPRMPModel.siteFacility = facilitySiteFacYesButton.getText().toString();
					} else if (facilitySiteFacNoButton.isChecked()) {
						labDetailPTPRMPModel.siteFacility = facilitySiteFacNoButton.getText().toString();
					}
					if (facilityMobileYesButton.isChecked()) {
						labDetailPTPRMPModel.mobileFacility = facilityMobileYesButton.getText().toString();
					} else if (facilityMobileNoButton.isChecked()) {
						labDetailPTPRMPModel.mobileFacility = facilityMobileNoButton.getText().toString();
					}
					if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.categoryAssessorObservation)) {
						categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Category section gate, using section 3 with tag "Category". The three
					// facility answers are already in the model when it can return.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(3, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Category");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
					}
				}
				AppUtil.closeKeyboard(getActivity(), facilitySave);
				break;
			case R.id.parentAdequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.parentInadequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.parentSave:
				if (labDetailPTPRMPModel != null) {
					// With Yes, the inputs are shown and their current text replaces the model
					// values, including empty text.
					if (parentOrgApplicableYesButton.isChecked()) {
						parentOrgLayout.setVisibility(View.VISIBLE);
						labDetailPTPRMPModel.isParentOrgApplicable = parentOrgApplicableYesButton.getText().toString();
						labDetailPTPRMPModel.parentOrgName = StringUtil.getTextFromView(parentParentOrganization);
						labDetailPTPRMPModel.parentOrgContactNo = StringUtil.getTextFromView(parentMobileNo);
						labDetailPTPRMPModel.parentOrgLandline = StringUtil.getTextFromView(parentLandlineNo);
						labDetailPTPRMPModel.parentOrgEmailId = StringUtil.getTextFromView(parentEmail);
						labDetailPTPRMPModel.parentOrgFaxNo = StringUtil.getTextFromView(parentFax);
					} else if (parentOrgApplicableNoButton.isChecked()) {
						// Choosing No blanks both the model fields and the inputs. This keeps old
						// parent details from being saved with a No answer and from showing again
						// when the section is reopened.
						labDetailPTPRMPModel.isParentOrgApplicable = parentOrgApplicableNoButton.getText().toString();
						parentOrgLayout.setVisibility(View.GONE);
						labDetailPTPRMPModel.parentOrgName = "";
						labDetailPTPRMPModel.parentOrgContactNo = "";
						labDetailPTPRMPModel.parentOrgLandline = "";
						labDetailPTPRMPModel.parentOrgEmailId = "";
						labDetailPTPRMPModel.parentOrgFaxNo = "";
						parentParentOrganization.setText("");
						parentMobileNo.setText("");
						parentLandlineNo.setText("");
						parentEmail.setText("");
						parentFax.setText("");
					}
					if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.parentAssessorObservation)) {
						parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Parent section gate, using section 4 with tag "Parent". The Yes or No branch
					// above has already changed the model and cleared the inputs when this can
					// return.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(4, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Parent");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					// Parent details are written only when Yes is ticked and
					// updateParentOrganizationFieldError returns true, or when No is ticked. With
					// Yes, a false result skips the write without a toast. With neither ticked,
					// nothing is written. Because of short-circuiting, the check is never called
					// when No is ticked.
					if ((parentOrgApplicableYesButton.isChecked() && updateParentOrganizationFieldError()) || parentOrgApplicableNoButton.isChecked()) {
						if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
							AppUtil.showToast("Update Successfully");
						}
					}
				}
				AppUtil.closeKeyboard(getActivity(), parentSave);
				break;
			case R.id.internalAdequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.internalInadequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.internalSave:
				if (labDetailPTPRMPModel != null) {
					// Audit dates are taken from the date text views as shown, so the model
					// receives whatever text the date pickers last placed there.
					labDetailPTPRMPModel.dateOfLastAudit = StringUtil.getTextFromView(internalStarDate);
					labDetailPTPRMPModel.dateOfLastAuditEnd = StringUtil.getTextFromView(internalEndDate);
					labDetailPTPRMPModel.dateOfLastMgmtReview = StringUtil.getTextFromView(internalLastManagementStartDate);
					labDetailPTPRMPModel.dateOfLastMgmtReviewEnd = StringUtil.getTextFromView(internalLastManagementEndDate);

					if (internalWhetherRequirYesButton.isChecked()) {
						labDetailPTPRMPModel.coveringAllActivities = internalWhetherRequirYesButton.getText().toString();
					} else if (internalWhetherRequirNoButton.isChecked()) {
						labDetailPTPRMPModel.coveringAllActivities = internalWhetherRequirNoButton.getText().toString();
					}
					if (internalSubcontractorYesButton.isChecked()) {
						labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorYesButton.getText().toString();
					} else if (internalSubcontractorNoButton.isChecked()) {
						labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorNoButton.getText().toString();
					}
					if (internalAgendaPointYesButton.isChecked()) {
						labDetailPTPRMPModel.agendaPoint = internalAgendaPointYesButton.getText().toString();
					} else if (internalAgendaPointNoButton.isChecked()) {
						labDetailPTPRMPModel.agendaPoint = internalAgendaPointNoButton.getText().toString();
					}
					if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.auditAssessorObservation)) {
						internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Audit section gate, using section 6 with tag "Audit".
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(6, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Audit");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
					}
				}
				AppUtil.closeKeyboard(getActivity(), internalSave);
				break;
			// Every upload button follows the same pattern. Without fine-location permission it
			// asks for it with request code 1 and ends the click, so this tap does not start a
			// capture. With permission but no usable location, a dialog is shown instead of
			// capturing.
			case R.id.infraSitePlanCertificateUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						// lat and lng are overwritten with the current fix before the capture
						// call. For example, a latitude of 12.5 is stored as "12.5". They keep the
						// last fix until the next upload tap.
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						// Index 1 belongs to the site-plan button. Its record is read back and
						// saved under docId 54.
						infrastructureCaptureImage(1);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			// The view buttons open a stored document only if a record exists for the five ids.
			// With no record, the tap does nothing and shows no message.
			case R.id.infraSitePlanCertificateView:
				if (labDetailPTPRMPModel != null) {
					FileModelNew fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 54;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							// A record whose file is missing on disk gets the failure toast. So
							// does any exception while reading the record or opening it, including
							// a null record from getSingleFile.
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 54, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			case R.id.infraTotalBuildAreaCertificateUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						// Index 2 belongs to the total built-up area button, which is stored and
						// viewed under docId 55.
						infrastructureCaptureImage(2);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.infraTotalBuildAreaCertificateView:
				if (labDetailPTPRMPModel != null) {
					FileModelNew fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 55;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 55, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			case R.id.infraStorageFacilityCertificateUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						// Index 3 belongs to the storage facility button, which is stored and
						// viewed under docId 56.
						infrastructureCaptureImage(3);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.infraStorageFacilityCertificateView:
				if (labDetailPTPRMPModel != null) {
					FileModelNew fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 56;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 56, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			// Infrastructure text and certificate paths are saved without an observation gate.
			// Certificates are registered under docIds 54, 55 and 56, matching the three view
			// buttons and capture indexes 1, 2 and 3.
			case R.id.infraSave:
				if (labDetailPTPRMPModel != null) {
					labDetailPTPRMPModel.infraSitePlan = StringUtil.getTextFromView(infraSitePlan);
					labDetailPTPRMPModel.infraTotalBuiltActivity = StringUtil.getTextFromView(infraTotalBuiltActivity);
					labDetailPTPRMPModel.infraStorageFacility = StringUtil.getTextFromView(infraStorageFacility);
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						// Each certificate path is upserted only when non-empty. An empty path
						// leaves any earlier stored record in place.
						if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraSitePlanCertificateFile)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 54;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "SitePlanFile";
							fileNew.filePath = labDetailPTPRMPModel.infraSitePlanCertificateFile;
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
						if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 55;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "TotalBuiltUpCertificate";
							fileNew.filePath = labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile;
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
						if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 56;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "StorageFacilityFile";
							fileNew.filePath = labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile;
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
						AppUtil.showToast("Update Successfully");
						onResume();
					}
				}
				AppUtil.closeKeyboard(getActivity(), internalSave);
				break;
			case R.id.legalAdequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.legalInadequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.legalSave:
				if (labDetailPTPRMPModel != null) {
					// In this section the observation check runs before any radio, text, checkbox
					// or file value is read. A failed check therefore leaves the model and the
					// file table untouched.
					if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.legalAssessorObservation)) {
						legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Legal section gate, using section 5 with tag "Legal".
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(5, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Legal");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					if (legalPerformedShiftYesButton.isChecked()) {
						labDetailPTPRMPModel.liTypeOfLABbyService = legalPerformedShiftYesButton.getText().toString();
					} else if (legalPerformedShiftNoButton.isChecked()) {
						labDetailPTPRMPModel.liTypeOfLABbyService = legalPerformedShiftNoButton.getText().toString();
					}
					if (legalOrgAccreditatedYesRadioButton.isChecked()) {
						labDetailPTPRMPModel.legalIsOrganizationAccreditated = legalOrgAccreditatedYesRadioButton.getText().toString();
					} else if (legalOrgAccreditatedNoRadioButton.isChecked()) {
						labDetailPTPRMPModel.legalIsOrganizationAccreditated = legalOrgAccreditatedNoRadioButton.getText().toString();
					}
					labDetailPTPRMPModel.liOtherAccreditations1 = StringUtil.getTextFromView(legalOtherAccreditations);
					labDetailPTPRMPModel.liOtherAccreditations2 = StringUtil.getTextFromView(legalOtherAccreditations2);
					labDetailPTPRMPModel.liOtherAccreditations3 = StringUtil.getTextFromView(legalOtherAccreditations3);
					labDetailPTPRMPModel.liOtherAccreditations4 = StringUtil.getTextFromView(legalOtherAccreditations4);

					// Ticked with no document path held leaves both the token list and the stored
					// record exactly as they were. Only ticked-with-file adds, and only unticked
					// removes.
					if (legalCompanies.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.companiesActFile)) {

							// The legal identity answer is a comma-separated list of short tokens.
							// A token is appended only when its box is ticked and a document path
							// is held, and only if the list does not already contain it. For
							// example, "Prop" becomes "Prop,CA", while an empty list becomes "CA"
							// with no leading comma.
							if (!labDetailPTPRMPModel.legalIdentityType.contains("CA")) {
								// The separator is chosen from the list before appending, so the
								// first token never begins with a comma.
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "CA" : ",CA";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}

							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 2;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "CA";
							fileNew.filePath = labDetailPTPRMPModel.companiesActFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {

						// Unticking a legal type removes its stored document record and its token
						// even when the in-memory path is empty. The record is matched on the five
						// ids and docId 2, so filePath plays no part in finding it.
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 2;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "CA";
						fileNew.filePath = labDetailPTPRMPModel.companiesActFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}


						// The comma-prefixed form is stripped first so that a trailing token
						// leaves no stray separator. For example, "Prop,CA" becomes "Prop". The
						// bare-token pass then covers a token standing alone or at the start.
						if (labDetailPTPRMPModel.legalIdentityType.contains(",CA")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",CA", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("CA")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("CA", "");
						}


					}

					if (legalProprietorship.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.proprietorshipFile)) {

							if (!labDetailPTPRMPModel.legalIdentityType.contains("Prop")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Prop" : ",Prop";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}

							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 3;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "Prop";
							fileNew.filePath = labDetailPTPRMPModel.proprietorshipFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {

						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 3;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "Prop";
						fileNew.filePath = labDetailPTPRMPModel.proprietorshipFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}


						if (labDetailPTPRMPModel.legalIdentityType.contains(",Prop")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Prop", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("Prop")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Prop", "");
						}


					}

					if (legalGovernment.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.govtOrgFile)) {

							if (!labDetailPTPRMPModel.legalIdentityType.contains("GO")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "GO" : ",GO";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 4;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "GO";
							fileNew.filePath = labDetailPTPRMPModel.govtOrgFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 4;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "GO";
						fileNew.filePath = labDetailPTPRMPModel.govtOrgFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalIdentityType.contains(",GO")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",GO", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("GO")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("GO", "");
						}
					}

					if (legalPartnership.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.partnershipFile)) {

							if (!labDetailPTPRMPModel.legalIdentityType.contains("Part")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Part" : ",Part";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 5;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "Part";
							fileNew.filePath = labDetailPTPRMPModel.partnershipFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {

						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 5;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "Part";
						fileNew.filePath = labDetailPTPRMPModel.partnershipFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalIdentityType.contains(",Part")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Part", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("Part")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Part", "");
						}


					}

					if (legalSocieties.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.societiesFile)) {

							if (!labDetailPTPRMPModel.legalIdentityType.contains("Soc")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Soc" : ",Soc";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}

							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 6;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "Soc";
							fileNew.filePath = labDetailPTPRMPModel.societiesFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 6;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "Soc";
						fileNew.filePath = labDetailPTPRMPModel.societiesFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalIdentityType.contains(",Soc")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Soc", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("Soc")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Soc", "");
						}


					}

					if (cb_legal_ISOIEC17025Testing.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17025TestingFile)) {

							// legalOrganizationAccAnswer follows the same comma-separated token
							// scheme as legalIdentityType, with its own token set. For example,
							// "ISO89" becomes "ISO89,ISO43" once both are ticked with files.
							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Test")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO25Test" : ",ISO25Test";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 48;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO25Test";
							fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17025TestingFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {

						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 48;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO25Test";
						fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17025TestingFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}


						// The comma form goes first for the same reason as the identity tokens.
						// For example, "ISO89,ISO25Test" becomes "ISO89".
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO25Test")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO25Test", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Test")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO25Test", "");
						}


					}

					if (cb_legal_ISOIEC17025Calibration.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17025CalibrationFile)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Calib")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO25Calib" : ",ISO25Calib";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}

							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 49;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO25Calib";
							fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17025CalibrationFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 49;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO25Calib";
						fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17025CalibrationFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}


						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO25Calib")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO25Calib", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Calib")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO25Calib", "");
						}


					}

					if (cb_legal_ISO15189.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISO15189File)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO89")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO89" : ",ISO89";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 50;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO89";
							fileNew.filePath = labDetailPTPRMPModel.legalISO15189File;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 50;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO89";
						fileNew.filePath = labDetailPTPRMPModel.legalISO15189File;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO89")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO89", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO89")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO89", "");
						}


					}

					if (cb_legal_ISOIEC17043.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17043File)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO43")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO43" : ",ISO43";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 51;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO43";
							fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17043File;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 51;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO43";
						fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17043File;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO43")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO43", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO43")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO43", "");
						}


					}

					if (cb_legal_ISO17034.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISO17034File)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO34")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO34" : ",ISO34";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 52;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO34";
							fileNew.filePath = labDetailPTPRMPModel.legalISO17034File;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 52;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO34";
						fileNew.filePath = labDetailPTPRMPModel.legalISO17034File;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO34")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO34", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO34")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO34", "");
						}


					}


					// "Any other" uses the same rules as the ISO boxes, with token "ISOAO" and
					// docId 53.
					if (cb_legal_AnyOther.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalAnyOtherFile)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISOAO")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISOAO" : ",ISOAO";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 53;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISOAO";
							fileNew.filePath = labDetailPTPRMPModel.legalAnyOtherFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 53;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISOAO";
						fileNew.filePath = labDetailPTPRMPModel.legalAnyOtherFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISOAO")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISOAO", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISOAO")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISOAO", "");
						}


					}


					// The token lists and file records above are changed before this write. If the
					// write does not report exactly one row, the file table still holds the
					// changes just made, and the model keeps the new token strings in memory.
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
						onResume();
					}
				}
				AppUtil.closeKeyboard(getActivity(), legalSave);
				break;
			case R.id.contactAdequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.contactInadequate:
				try {
					mediaPlayer.start();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.contactSave:
				if (labDetailPTPRMPModel != null) {
					labDetailPTPRMPModel.nablSpoc = StringUtil.getTextFromView(contactName);
					labDetailPTPRMPModel.spocDesign = StringUtil.getTextFromView(contactDesignation);
					labDetailPTPRMPModel.spocLandline = StringUtil.getTextFromView(contactLandline);
					labDetailPTPRMPModel.spocFax = StringUtil.getTextFromView(contactFax);
					labDetailPTPRMPModel.spocEmail = StringUtil.getTextFromView(contactEmail);
					labDetailPTPRMPModel.spocContact = StringUtil.getTextFromView(contactMobile);
					if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.contactAssessorObservation)) {
						contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Contact section gate, using section 2 with tag "Contact". The contact fields
					// are copied into the model before it can return.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(2, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Contact");
					// The loop leaves the background set by the last complete row. Each complete
					// row sets grey, and the first incomplete row sets white and stops.
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					// The contact field check runs first, and a false result skips the database
					// write entirely, again without a "saved" toast.
					if (updateContactPersonFieldError() && DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
					}
				}
				AppUtil.closeKeyboard(getActivity(), contactSave);
				break;
			case R.id.subContractorSave:
				if (labDetailPTPRMPModel != null) {

					// The sub-contractor answer is saved without consulting assessor observations,
					// and an unticked pair leaves the old answer.
					if (haveAnySubContractorYesRadioButton.isChecked()) {
						labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorYesRadioButton.getText().toString();
					} else if (haveAnySubContractorNoRadioButton.isChecked()) {
						labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorNoRadioButton.getText().toString();
					}


					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
					}
				}
				AppUtil.closeKeyboard(getActivity(), subContractorSave);
				break;
			case R.id.labSave:
				if (labDetailPTPRMPModel != null) {
					labDetailPTPRMPModel.cabName = StringUtil.getTextFromView(labName);
					labDetailPTPRMPModel.gstin = StringUtil.getTextFromView(labGst);
					labDetailPTPRMPModel.primaryAddress = StringUtil.getTextFromView(labAddress);
					labDetailPTPRMPModel.primaryDistrict = StringUtil.getTextFromView(labDistrict);
					labDetailPTPRMPModel.primaryPincode = StringUtil.getTextFromView(labPincode);
					labDetailPTPRMPModel.primaryMobile = StringUtil.getTextFromView(labMobileNo);
					labDetailPTPRMPModel.primaryLandline = StringUtil.getTextFromView(labLandlineNo);
					labDetailPTPRMPModel.primaryFax = StringUtil.getTextFromView(labFaxNo);
					labDetailPTPRMPModel.primaryEmail = StringUtil.getTextFromView(labEmail);
					// Each Yes or No pair writes the selected button's label text into the model.
					// If neither button of a pair is ticked, the model keeps its previous value.
					// The matching sub-layout is shown for Yes and hidden for No.
					if (labOperateYesButton.isChecked()) {
						labDetailPTPRMPModel.differentLoc = labOperateYesButton.getText().toString();
						labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
						// The accreditation answer is read only while "operates at a different
						// location" is Yes. Choosing No hides that layout but keeps whatever
						// locAccreditation already held.
						if (labDoesAccreYesButton.isChecked()) {
							labDetailPTPRMPModel.locAccreditation = labDoesAccreYesButton.getText().toString();
						} else if (labDoesAccreNoButton.isChecked()) {
							labDetailPTPRMPModel.locAccreditation = labDoesAccreNoButton.getText().toString();
						}
					} else if (labOperateNoButton.isChecked()) {
						labDetailPTPRMPModel.differentLoc = labOperateNoButton.getText().toString();
						labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
					}
					if (labSEZRegionYesButton.isChecked()) {
						labDetailPTPRMPModel.sezRegion = labSEZRegionYesButton.getText().toString();
						labSEZUploadLayout.setVisibility(View.VISIBLE);
					} else if (labSEZRegionNoButton.isChecked()) {
						labDetailPTPRMPModel.sezRegion = labSEZRegionNoButton.getText().toString();
						labSEZUploadLayout.setVisibility(View.GONE);
					}
					if (labWhetherIndividualYesButton.isChecked()) {
						labDetailPTPRMPModel.consultancyProvided = labWhetherIndividualYesButton.getText().toString();
						labOrganizationCityLayout.setVisibility(View.VISIBLE);
						labDetailPTPRMPModel.consultancyName = StringUtil.getTextFromView(labOrganizationCity);
					} else if (labWhetherIndividualNoButton.isChecked()) {
						labDetailPTPRMPModel.consultancyProvided = labWhetherIndividualNoButton.getText().toString();
						labOrganizationCityLayout.setVisibility(View.GONE);
						labDetailPTPRMPModel.consultancyName = "";
					}
					if (labWhetherAdverseYesButton.isChecked()) {
						labDetailPTPRMPModel.adverseAction = labWhetherAdverseYesButton.getText().toString();
						labAdverseActionLayout.setVisibility(View.VISIBLE);
						labDetailPTPRMPModel.adverseType = StringUtil.getTextFromView(labAdverseAction);
						labDetailPTPRMPModel.adverseStatus = StringUtil.getTextFromView(labCurrentStatus);
					} else if (labWhetherAdverseNoButton.isChecked()) {
						labDetailPTPRMPModel.adverseAction = labWhetherAdverseNoButton.getText().toString();
						labAdverseActionLayout.setVisibility(View.GONE);
						labDetailPTPRMPModel.adverseType = "";
						labDetailPTPRMPModel.adverseStatus = "";
					}
					if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.labAssessorObservation)) {
						labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}

					// Lab section gate, using section 1 with tag "Lab". The fields above are
					// already copied into the model when this gate can return.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(1, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Lab");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					// As with contacts, updateLabDetailFieldError gates the write. The SEZ
					// document is then handled only after the detail row is confirmed as written.
					if (updateLabDetailFieldError() && DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						// SEZ Yes with a path held upserts the record under docId 1, the key
						// tvSezView reads. Yes without a path leaves any existing record alone.
						if (labSEZRegionYesButton.isChecked()) {
							if (!TextUtils.isEmpty(labDetailPTPRMPModel.sezfile)) {
								FileModelNew reportApp = new FileModelNew();
								reportApp.appId = labDetailPTPRMPModel.appId;
								reportApp.assessorId = labDetailPTPRMPModel.assessorId;
								reportApp.assessmentId = labDetailPTPRMPModel.assessmentId;
								reportApp.docId = 1;
								reportApp.sourceId = labDetailPTPRMPModel.labId;
								reportApp.fileName = "SezFile";
								reportApp.filePath = labDetailPTPRMPModel.sezfile;

								if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(reportApp)) {
									DatabaseHandler.getInstance(getActivity()).updateSingleFile(reportApp);
								} else {
									DatabaseHandler.getInstance(getActivity()).addFileNew(reportApp);
								}
							}

						} else if (labSEZRegionNoButton.isChecked()) {
							// SEZ No deletes any stored docId 1 record. filePath is left unset
							// because only the id fields are needed to find the record.
							FileModelNew reportApp = new FileModelNew();
							reportApp.appId = labDetailPTPRMPModel.appId;
							reportApp.assessorId = labDetailPTPRMPModel.assessorId;
							reportApp.assessmentId = labDetailPTPRMPModel.assessmentId;
							reportApp.docId = 1;
							reportApp.sourceId = labDetailPTPRMPModel.labId;
							reportApp.fileName = "SezFile";
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(reportApp)) {
								DatabaseHandler.getInstance(getActivity()).deleteFile(reportApp);
							}
						}
						AppUtil.showToast("Update Successfully");
						onResume();
					}
				}
				AppUtil.closeKeyboard(getActivity(), labSave);
				break;
			// Exactly one of the four date flags is true after each tap, and it records which date
			// field was tapped. The flags are written after openTimePikerDialog returns, so that
			// call itself cannot depend on them.
			case R.id.internalEndDate:
				openTimePikerDialog();
				isInternalStart = false;
				isInternalEnd = true;
				isInternalMgmtStart = false;
				isInternalMgmtEnd = false;
				break;
			case R.id.internalStarDate:
				openTimePikerDialog();
				isInternalStart = true;
				isInternalEnd = false;
				isInternalMgmtStart = false;
				isInternalMgmtEnd = false;
				break;
			case R.id.internalLastManagementEndDate:
				openTimePikerDialog();
				isInternalStart = false;
				isInternalEnd = false;
				isInternalMgmtStart = false;
				isInternalMgmtEnd = true;
				break;
			case R.id.internalLastManagementStartDate:
				openTimePikerDialog();
				isInternalStart = false;
				isInternalEnd = false;
				isInternalMgmtStart = true;
				isInternalMgmtEnd = false;
				break;

			case R.id.orgUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureOrgChart();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.orgView:
				// fileNew is declared in this case and reused by the later view cases. Java switch
				// cases share one block scope, so those cases assign it instead of declaring it
				// again.
				FileModelNew fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// docId 7 is the same key that orgSave writes with fileName "OrgChart".
				fileNew.docId = 7;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 7, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.parentUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureOrgParentChart();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.parentView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// docId 8 is the same key that orgSave writes with fileName "ParentChart".
				fileNew.docId = 8;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 8, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvSezUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureSEZImage();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvSezView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// docId 1 is the same key that labSave writes with fileName "SezFile".
				fileNew.docId = 1;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 1, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvCAUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureCompaniesActImage();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvCAView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// docIds 2 to 6 in these views match the legal-type keys CA, Prop, GO, Part and
				// Soc that legalSave writes or deletes.
				fileNew.docId = 2;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 2, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvPropUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						capturePropertyImage();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvPropView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				fileNew.docId = 3;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 3, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvGovtUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureGovernmentImage();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvGovtView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				fileNew.docId = 4;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 4, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvPartUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						capturePartnerShipImage();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvPartView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				fileNew.docId = 5;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 5, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvSocUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureSocietyImage();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvSocView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				fileNew.docId = 6;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 6, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.viewSubContractor:
				// This opens the sub-contractor list as a separate fragment tagged
				// "SubContractor". This screen does not pass any model data to it.
				AppUtil.openAddFragmentBYTAG(new RMPTabSubContractorFragment(), "", "SubContractor");
				break;
			case R.id.tvLegalProvideTimeShiftUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureLegalProvideTimeShift();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvLegalProvideTimeShiftView:
				// The file's path is kept on the lab detail record.
				if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalProvideShiftFile)) {
					try {
						File pdfFile = new File(labDetailPTPRMPModel.legalProvideShiftFile);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvLegalUploadCertificateUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureLegalUploadCertificate();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvLegalUploadCertificateView:
				// The file's path is kept on the lab detail record.
				if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.uploadCertificateFile)) {
					try {
						File pdfFile = new File(labDetailPTPRMPModel.uploadCertificateFile);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.legal_ISOIEC17025TestingUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						// Legal capture indexes 1 to 6 belong to the six accreditation buttons.
						// Their records are saved and viewed under docIds 48 to 53, in the same
						// order.
						legalCaptureImage(1);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.legal_ISOIEC17025TestingView:
				// Unlike the orgView and parentView cases, the accreditation view cases are
				// guarded by a null check on the model.
				if (labDetailPTPRMPModel != null) {
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 48;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 48, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			case R.id.legal_ISOIEC17025CalibrationUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						legalCaptureImage(2);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.legal_ISOIEC17025CalibrationView:
				if (labDetailPTPRMPModel != null) {
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 49;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 49, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			case R.id.legal_ISO15189Upload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						legalCaptureImage(3);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.legal_ISO15189View:
				if (labDetailPTPRMPModel != null) {
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 50;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 50, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			case R.id.legal_ISOIEC17043Upload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						legalCaptureImage(4);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.legal_ISOIEC17043View:
				if (labDetailPTPRMPModel != null) {
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 51;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 51, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			case R.id.legal_ISO17034Upload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						legalCaptureImage(5);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.legal_ISO17034View:
				if (labDetailPTPRMPModel != null) {
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 52;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 52, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			case R.id.legal_anyOtherUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						legalCaptureImage(6);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.legal_anyOtherView:
				if (labDetailPTPRMPModel != null) {
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 53;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 53, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
							} else {
								Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;

		}
	}

    @Override
    public void onResume()
    {
        // Android requires the superclass onResume to be called, and a Fragment that skips it
        // fails at runtime.
        super.onResume();
        // onResume runs every time the fragment returns to the foreground. Without clearing, each
        // resume would append the same city, state, country and type values again and the spinners
        // would show duplicates.
        labTypeArrayList.clear();
        cityArrayList.clear();
        stateArrayList.clear();
        labCountrySpinnerArrayList.clear();

        // The user ID is stored as a string and parsed here. A missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException before anything is shown.
        List<LabDetailPTPRMPModel> labDetailPTPRMPModels =  DatabaseHandler.getInstance(getActivity()).getAllRMPLabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));

        // An error log for "LabDetail" takes precedence over the empty-data message. "No Record
        // Found" appears only when there are no API errors and no records. When errors exist, the
        // error message is shown and the scroll view is hidden.
        if(DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"LabDetail").size() == 0)
        {
            if(labDetailPTPRMPModels.size() == 0)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                scrollView.setVisibility(View.GONE);
            }
        }
        else if(DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"LabDetail").size() != 0)
        {
            // The error message replaces the form, and the scroll view stays hidden even though
            // the fields below are still filled in.
            apiErrorMessage();
            scrollView.setVisibility(View.GONE);
        }

        // The fields are populated whenever records exist, even if an API error has hidden the
        // scroll view above.
        if(labDetailPTPRMPModels.size() != 0)
        {
            // Each stored record overwrites the same widgets, so the text fields end up with the
            // last record's values. The spinner lists gain one entry per record, so with two
            // records each spinner holds two values and shows the one at position 0, which came
            // from the first record.
            for(LabDetailPTPRMPModel labDetailPTPRMPModel1 : labDetailPTPRMPModels)
            {
                // The field is reassigned on every pass, so after the loop it refers to the last
                // record. The assessor-observation blocks below read it rather than the loop
                // variable.
                labDetailPTPRMPModel = labDetailPTPRMPModel1;

                labName.setText(labDetailPTPRMPModel1.cabName);
                labGst.setText(labDetailPTPRMPModel1.gstin);
                labAddress.setText(labDetailPTPRMPModel1.primaryAddress);
                labDistrict.setText(labDetailPTPRMPModel1.primaryDistrict);
                labPincode.setText(labDetailPTPRMPModel1.primaryPincode);
                labMobileNo.setText(labDetailPTPRMPModel1.primaryMobile);
                labLandlineNo.setText(labDetailPTPRMPModel1.primaryLandline);
                labFaxNo.setText(labDetailPTPRMPModel1.primaryFax);
                labEmail.setText(labDetailPTPRMPModel1.primaryEmail);

                // The spinners are used as read-only displays. Each gets a list holding just the
                // stored value rather than a full set of choices, and its adapter is rebuilt on
                // every pass.
                labTypeArrayList.add(labDetailPTPRMPModel1.cabType);
                ArrayAdapter<String> labTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, labTypeArrayList);
                labTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labTypeSpinner.setAdapter(labTypeAdapter);


                cityArrayList.add(labDetailPTPRMPModel1.city);
                ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, cityArrayList);
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCitySpinner.setAdapter(cityAdapter);


                stateArrayList.add(labDetailPTPRMPModel1.state);
                ArrayAdapter<String> stateProvinceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, stateArrayList);
                stateProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labState_ProvinceSpinner.setAdapter(stateProvinceAdapter);


                labCountrySpinnerArrayList.add(labDetailPTPRMPModel1.country);
                ArrayAdapter<String> countryTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, labCountrySpinnerArrayList);
                countryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCountrySpinner.setAdapter(countryTypeAdapter);

                // The empty check runs before equalsIgnoreCase so that a missing differentLoc
                // leaves both buttons untouched. A value other than Yes or No also leaves the
                // radio buttons in whatever state a previous resume set.
                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.differentLoc) && labDetailPTPRMPModel1.differentLoc.equalsIgnoreCase("Yes"))
                {
                    labOperateYesButton.setChecked(true);
                    labOperateNoButton.setChecked(false);
                    // The accreditation-sought question is shown only when the lab operates at a
                    // different location. It is hidden again for No.
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                    if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.locAccreditation) && labDetailPTPRMPModel1.locAccreditation.equalsIgnoreCase("Yes"))
                    {
                        labDoesAccreYesButton.setChecked(true);
                        labDoesAccreNoButton.setChecked(false);
                    }else if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.locAccreditation) && labDetailPTPRMPModel1.locAccreditation.equalsIgnoreCase("No"))
                    {
                        labDoesAccreYesButton.setChecked(false);
                        labDoesAccreNoButton.setChecked(true);
                    }
                }else if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.differentLoc) && labDetailPTPRMPModel1.differentLoc.equalsIgnoreCase("No"))
                {
                    labOperateNoButton.setChecked(true);
                    labOperateYesButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                // The Yes case is left entirely to checkToShowSezViewButton. Only the No case sets
                // the buttons and hides the upload row and View link here.
                if(labDetailPTPRMPModel1.sezRegion.equalsIgnoreCase("Yes"))
                {
                    checkToShowSezViewButton();
                }else if(labDetailPTPRMPModel1.sezRegion.equalsIgnoreCase("No"))
                {
                    labSEZRegionNoButton.setChecked(true);
                    labSEZRegionYesButton.setChecked(false);
                    labSEZUploadLayout.setVisibility(View.GONE);
                    tvSezView.setVisibility(View.GONE);
                }

                // When consultancy is provided, the consultancy name is shown in the organisation
                // field. For No, the field's layout is hidden, but any earlier text is left in
                // place.
                if(labDetailPTPRMPModel1.consultancyProvided.equalsIgnoreCase("Yes"))
                {
                    labWhetherIndividualYesButton.setChecked(true);
                    labWhetherIndividualNoButton.setChecked(false);
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                    labOrganizationCity.setText(labDetailPTPRMPModel1.consultancyName);
                }else if(labDetailPTPRMPModel1.consultancyProvided.equalsIgnoreCase("No"))
                {
                    labWhetherIndividualYesButton.setChecked(false);
                    labWhetherIndividualNoButton.setChecked(true);
                    labOrganizationCityLayout.setVisibility(View.GONE);
                }

                // The adverse-action type and current status are filled only on Yes. On No, their
                // layout is hidden without clearing the fields.
                if(labDetailPTPRMPModel1.adverseAction.equalsIgnoreCase("Yes"))
                {
                    labWhetherAdverseYesButton.setChecked(true);
                    labWhetherAdverseNoButton.setChecked(false);
                    labAdverseActionLayout.setVisibility(View.VISIBLE);

                    labAdverseAction.setText(labDetailPTPRMPModel1.adverseType);
                    labCurrentStatus.setText(labDetailPTPRMPModel1.adverseStatus);
                }else if(labDetailPTPRMPModel1.adverseAction.equalsIgnoreCase("No"))
                {
                    labWhetherAdverseYesButton.setChecked(false);
                    labWhetherAdverseNoButton.setChecked(true);
                    labAdverseActionLayout.setVisibility(View.GONE);
                }

                //Contact Section Filled
                contactName.setText(labDetailPTPRMPModel1.nablSpoc);
                // The contact section takes the SPOC fields as they are. A null value simply
                // leaves the EditText empty.
                contactDesignation.setText(labDetailPTPRMPModel1.spocDesign);
                contactLandline.setText(labDetailPTPRMPModel1.spocLandline);
                contactFax.setText(labDetailPTPRMPModel1.spocFax);
                contactEmail.setText(labDetailPTPRMPModel1.spocEmail);
                contactMobile.setText(labDetailPTPRMPModel1.spocContact);

                //Facalities
                if(labDetailPTPRMPModel1.permanentFacility.equalsIgnoreCase("Yes"))
                {
                    facilityPFacilityYesButton.setChecked(true);
                    facilityPFacilityNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.permanentFacility.equalsIgnoreCase("No"))
                {
                    facilityPFacilityNoButton.setChecked(true);
                    facilityPFacilityYesButton.setChecked(false);
                }

                // Site Facilities
                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.siteFacility) && labDetailPTPRMPModel1.siteFacility.equalsIgnoreCase("Yes"))
                {
                    facilitySiteFacYesButton.setChecked(true);
                    facilitySiteFacNoButton.setChecked(false);
                }
                else if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.siteFacility) && labDetailPTPRMPModel1.siteFacility.equalsIgnoreCase("No"))
                {
                    facilitySiteFacNoButton.setChecked(true);
                    facilitySiteFacYesButton.setChecked(false);
                }

                //Mobile Facilities
                if(labDetailPTPRMPModel1.mobileFacility.equalsIgnoreCase("Yes"))
                {
                    facilityMobileYesButton.setChecked(true);
                    facilityMobileNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.mobileFacility.equalsIgnoreCase("No"))
                {
                    facilityMobileNoButton.setChecked(true);
                    facilityMobileYesButton.setChecked(false);
                }

                //Parent Organization
                if(labDetailPTPRMPModel1.isParentOrgApplicable.equalsIgnoreCase("Yes"))
                {
                    // The parent-organisation contact fields are filled only when the parent
                    // organisation applies. On No, the whole layout is hidden.
                    parentOrgApplicableYesButton.setChecked(true);
                    parentOrgApplicableNoButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.VISIBLE);

                    parentParentOrganization.setText(labDetailPTPRMPModel1.parentOrgName);
                    parentMobileNo.setText(labDetailPTPRMPModel1.parentOrgContactNo);
                    parentLandlineNo.setText(labDetailPTPRMPModel1.parentOrgLandline);
                    parentEmail.setText(labDetailPTPRMPModel1.parentOrgEmailId);
                    parentFax.setText(labDetailPTPRMPModel1.parentOrgFaxNo);
                }
                else if(labDetailPTPRMPModel1.isParentOrgApplicable.equalsIgnoreCase("No"))
                {
                    parentOrgApplicableNoButton.setChecked(true);
                    parentOrgApplicableYesButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.GONE);
                }


                // liTypeOfLABbyService drives the legalPerformedShift buttons, and the two names
                // do not match each other.
                if(labDetailPTPRMPModel1.liTypeOfLABbyService.equalsIgnoreCase("Yes"))
                {
                    legalPerformedShiftYesButton.setChecked(true);
                    legalPerformedShiftNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.liTypeOfLABbyService.equalsIgnoreCase("No"))
                {
                    legalPerformedShiftYesButton.setChecked(false);
                    legalPerformedShiftNoButton.setChecked(true);
                }

                // The first other-accreditation field is always set. Rows two to four are shown
                // only when they hold text and are hidden otherwise, so an empty row never appears
                // between filled ones.
                legalOtherAccreditations.setText(labDetailPTPRMPModel1.liOtherAccreditations1);

                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.liOtherAccreditations2))
                {
                    legalOtherAccreditations2Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations2.setText(labDetailPTPRMPModel1.liOtherAccreditations2);
                }
                else
                {
                    legalOtherAccreditations2Layout.setVisibility(View.GONE);
                }

                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.liOtherAccreditations3))
                {
                    legalOtherAccreditations3Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations3.setText(labDetailPTPRMPModel1.liOtherAccreditations3);
                }
                else
                {
                    legalOtherAccreditations3Layout.setVisibility(View.GONE);
                }


                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.liOtherAccreditations4))
                {
                    legalOtherAccreditations4Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations4.setText(labDetailPTPRMPModel1.liOtherAccreditations4);
                }
                else
                {
                    legalOtherAccreditations4Layout.setVisibility(View.GONE);
                }


                // legalIdentityType is a comma-separated list of codes. For example, "CA,GO"
                // checks legalCompanies and legalGovernment. The split does not trim, so "CA, GO"
                // yields " GO", which matches no code. Unknown codes are ignored, and boxes are
                // only ever checked here, never unchecked.
                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalIdentityType))
                {
                    String legalStr[] = labDetailPTPRMPModel1.legalIdentityType.split(",");
                    for(int j = 0 ; j < legalStr.length; j++)
                    {
                        if(legalStr[j].equalsIgnoreCase("CA"))
                        {
                            legalCompanies.setChecked(true);

                            // The upload row and View link appear only when a file name is stored.
                            // With no file, only the View link is hidden and the upload row's
                            // visibility is left as it was. "Change" on the upload label marks
                            // that a document already exists.
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.companiesActFile))
                            {
                                legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                                tvCAView.setVisibility(View.VISIBLE);
                                tvCAUpload.setText("Change");
                            }
                            else
                            {
                                tvCAView.setVisibility(View.GONE);
                            }
                        }

                        if(legalStr[j].equalsIgnoreCase("Prop"))
                        {
                            legalProprietorship.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.proprietorshipFile))
                            {
                                legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                                tvPropView.setVisibility(View.VISIBLE);
                                tvPropUpload.setText("Change");
                            }
                            else
                            {
                                tvPropView.setVisibility(View.GONE);
                            }
                        }

                        if(legalStr[j].equalsIgnoreCase("GO"))
                        {
                            legalGovernment.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.govtOrgFile))
                            {
                                legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                                tvGovtView.setVisibility(View.VISIBLE);
                                tvGovtUpload.setText("Change");
                            }else
                            {
                                tvGovtView.setVisibility(View.GONE);
                            }
                        }

                        if(legalStr[j].equalsIgnoreCase("Part"))
                        {
                            legalPartnership.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.partnershipFile))
                            {
                                legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);
                                tvPartView.setVisibility(View.VISIBLE);
                                tvPartUpload.setText("Change");
                            }
                            else
                            {
                                tvPartView.setVisibility(View.GONE);
                            }
                        }

                        if(legalStr[j].equalsIgnoreCase("Soc"))
                        {
                            legalSocieties.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.societiesFile))
                            {
                                legalUploadSocietCertificateLayout.setVisibility(View.VISIBLE);
                                tvSocView.setVisibility(View.VISIBLE);
                                tvSocUpload.setText("Change");
                            }
                            else
                            {
                                tvSocView.setVisibility(View.GONE);
                            }
                        }
                    }
                }



                // legalOrganizationAccAnswer uses the same comma-separated form with its own
                // codes. For example, "ISO25Test,ISO43" checks the 17025 testing and 17043 boxes.
                // The matching is case-insensitive but not whitespace-tolerant, and each code
                // shows its upload row only if its file field is non-empty.
                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalOrganizationAccAnswer))
                {
                    String legalOrganizationAccAnswer[] = labDetailPTPRMPModel1.legalOrganizationAccAnswer.split(",");

                    for(int i = 0; i < legalOrganizationAccAnswer.length ; i++)
                    {
                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO25Test"))
                        {
                            cb_legal_ISOIEC17025Testing.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISOIEC17025TestingFile))
                            {
                                legal_ISOIEC17025TestingLayout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025TestingView.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025TestingUpload.setText("Change");
                            }else
                            {
                                legal_ISOIEC17025TestingView.setVisibility(View.GONE);
                            }
                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO25Calib"))
                        {
                            cb_legal_ISOIEC17025Calibration.setChecked(true);

                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISOIEC17025CalibrationFile))
                            {
                                legal_ISOIEC17025CalibrationLayout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025CalibrationView.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025CalibrationUpload.setText("Change");
                            }else
                            {
                                legal_ISOIEC17025CalibrationView.setVisibility(View.GONE);
                            }
                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO89"))
                        {
                            cb_legal_ISO15189.setChecked(true);

                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISO15189File))
                            {
                                legal_ISO15189Layout.setVisibility(View.VISIBLE);
                                legal_ISO15189View.setVisibility(View.VISIBLE);
                                legal_ISO15189Upload.setText("Change");
                            }else
                            {
                                legal_ISO15189View.setVisibility(View.GONE);
                            }
                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO43"))
                        {
                            cb_legal_ISOIEC17043.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISOIEC17043File))
                            {
                                legal_ISOIEC17043Layout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17043View.setVisibility(View.VISIBLE);
                                legal_ISOIEC17043Upload.setText("Change");
                            }else
                            {
                                legal_ISOIEC17043View.setVisibility(View.GONE);
                            }
                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO34"))
                        {
                            cb_legal_ISO17034.setChecked(true);

                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISO17034File))
                            {
                                legal_ISO17034Layout.setVisibility(View.VISIBLE);
                                legal_ISO17034View.setVisibility(View.VISIBLE);
                                legal_ISO17034Upload.setText("Change");
                            }else
                            {
                                legal_ISO17034View.setVisibility(View.GONE);
                            }

                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISOAO"))
                        {
                            cb_legal_AnyOther.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalAnyOtherFile))
                            {
                                legal_anyOtherLayout.setVisibility(View.VISIBLE);
                                legal_anyOtherView.setVisibility(View.VISIBLE);
                                legal_anyOtherUpload.setText("Change");
                            }else
                            {
                                legal_anyOtherView.setVisibility(View.GONE);
                            }
                        }

                    }
                }

                //Start Audit
                internalStarDate.setText(labDetailPTPRMPModel1.dateOfLastAudit);
                internalEndDate.setText(labDetailPTPRMPModel1.dateOfLastAuditEnd);
                // Yes/No answers here are compared case-insensitively. Any other value leaves both
                // buttons unchanged.
                if(labDetailPTPRMPModel1.coveringAllActivities.equalsIgnoreCase("Yes"))
                {
                    internalWhetherRequirYesButton.setChecked(true);
                    internalWhetherRequirNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.coveringAllActivities.equalsIgnoreCase("No"))
                {
                    internalWhetherRequirNoButton.setChecked(true);
                    internalWhetherRequirYesButton.setChecked(false);
                }


                if(labDetailPTPRMPModel1.subcontractorRelevant .equalsIgnoreCase("Yes"))
                {
                    internalSubcontractorYesButton.setChecked(true);
                    internalSubcontractorNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.subcontractorRelevant.equalsIgnoreCase("No"))
                {
                    internalSubcontractorYesButton.setChecked(false);
                    internalSubcontractorNoButton.setChecked(true);
                }

                if(labDetailPTPRMPModel1.agendaPoint.equalsIgnoreCase("Yes"))
                {
                    internalAgendaPointYesButton.setChecked(true);
                    internalAgendaPointNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.agendaPoint.equalsIgnoreCase("No"))
                {
                    internalAgendaPointYesButton.setChecked(false);
                    internalAgendaPointNoButton.setChecked(true);
                }

                // Dates are displayed exactly as stored, with no parsing or formatting.
                internalLastManagementStartDate.setText(labDetailPTPRMPModel1.dateOfLastMgmtReview);
                internalLastManagementEndDate.setText(labDetailPTPRMPModel1.dateOfLastMgmtReviewEnd);


                // Whether orgView is shown depends on a stored upload with docId 7 that matches
                // this record's app, assessor and assessment IDs, with the lab ID as sourceId. All
                // five keys have to match for the View link to appear.
                FileModelNew fileModelNew = new FileModelNew();
                fileModelNew.appId = labDetailPTPRMPModel1.appId;
                fileModelNew.assessorId = labDetailPTPRMPModel1.assessorId;
                fileModelNew.assessmentId = labDetailPTPRMPModel1.assessmentId;
                fileModelNew.docId = 7;
                fileModelNew.sourceId = labDetailPTPRMPModel1.labId;
                if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                {
                    orgView.setVisibility(View.VISIBLE);
                    orgUpload.setText("Change");
                }else
                {
                    orgView.setVisibility(View.GONE);
                }

                // Same lookup as above with docId 8, which drives the parent-organisation View
                // link instead of the org one.
                FileModelNew fileModelNew1 = new FileModelNew();
                fileModelNew1.appId = labDetailPTPRMPModel1.appId;
                fileModelNew1.assessorId = labDetailPTPRMPModel1.assessorId;
                fileModelNew1.assessmentId = labDetailPTPRMPModel1.assessmentId;
                fileModelNew1.docId = 8;
                fileModelNew1.sourceId = labDetailPTPRMPModel1.labId;
                if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew1))
                {
                    parentView.setVisibility(View.VISIBLE);
                    parentUpload.setText("Change");
                }
                else
                {
                    parentView.setVisibility(View.GONE);
                }
            }


            // This block runs only inside the size check, so labDetailPTPRMPModel was assigned by
            // the loop and is not null here. Observations are matched case-sensitively with
            // equals, unlike the Yes/No answers above. Adequate and Inadequate tint the section
            // background lightGray3, "Not Attempted" leaves it as it is, and any other value
            // checks nothing. The remark is still filled whenever the observation is non-empty.
            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.labAssessorObservation))
            {
                if(labDetailPTPRMPModel.labAssessorObservation.equals("Adequate"))
                {
                    labAdequate.setChecked(true);
                    // The tint marks that the assessor gave a definite verdict for this section.
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.labAssessorObservation.equals("Inadequate"))
                {
                    labInadequate.setChecked(true);
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.labAssessorObservation.equals("Not Attempted"))
                {
                    labNotAttempt.setChecked(true);
                }
                labRemarkValue.setText(labDetailPTPRMPModel.labAssessorRemark);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.contactAssessorObservation))
            {
                if(labDetailPTPRMPModel.contactAssessorObservation.equals("Adequate"))
                {
                    contactAdequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.contactAssessorObservation.equals("Inadequate"))
                {
                    contactInadequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.contactAssessorObservation.equals("Not Attempted"))
                {
                    contactNotAttempt.setChecked(true);
                }
                contactRemarkValue.setText(labDetailPTPRMPModel.contactAssessorRemark);
            }


            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.categoryAssessorObservation))
            {
                if(labDetailPTPRMPModel.categoryAssessorObservation.equals("Adequate"))
                {
                    facilityAdequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.categoryAssessorObservation.equals("Inadequate"))
                {
                    facilityInadequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.categoryAssessorObservation.equals("Not Attempted"))
                {
                    facilityNotAttempt.setChecked(true);
                }
                facilityRemarkValue.setText(labDetailPTPRMPModel.categoryAssessorRemark);
            }


            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.parentAssessorObservation))
            {
                if(labDetailPTPRMPModel.parentAssessorObservation.equals("Adequate"))
                {
                    parentAdequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.parentAssessorObservation.equals("Inadequate"))
                {
                    parentInadequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.parentAssessorObservation.equals("Not Attempted"))
                {
                    parentNotAttempt.setChecked(true);
                }
                parentRemarkValue.setText(labDetailPTPRMPModel.parentAssessorRemark);
            }


            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalAssessorObservation))
            {
                if(labDetailPTPRMPModel.legalAssessorObservation.equals("Adequate"))
                {
                    legalAdequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.legalAssessorObservation.equals("Inadequate"))
                {
                    legalInadequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.legalAssessorObservation.equals("Not Attempted"))
                {
                    legalNotAttempt.setChecked(true);
                }
                legalRemarkValue.setText(labDetailPTPRMPModel.legalAssessorRemark);
            }


            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.auditAssessorObservation))
            {
                if(labDetailPTPRMPModel.auditAssessorObservation.equals("Adequate"))
                {
                    internalAdequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.auditAssessorObservation.equals("Inadequate"))
                {
                    internalInadequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.auditAssessorObservation.equals("Not Attempted"))
                {
                    internalNotAttempt.setChecked(true);
                }
                internalRemarkValue.setText(labDetailPTPRMPModel.auditAssessorRemark);
            }

            // Org and infra observations have only Adequate and Inadequate branches, so "Not
            // Attempted" or any other value checks neither button. The remark is still shown.
            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.orgAssessorObservation))
            {
                if(labDetailPTPRMPModel.orgAssessorObservation.equals("Adequate"))
                {
                    orgAdequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.orgAssessorObservation.equals("Inadequate"))
                {
                    orgInadequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }

                orgClauseValue.setText(labDetailPTPRMPModel.orgAssessorRemark);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraAssessorObservation))
            {
                if(labDetailPTPRMPModel.infraAssessorObservation.equals("Adequate"))
                {
                    infraAdequate.setChecked(true);
                    infraLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.infraAssessorObservation.equals("Inadequate"))
                {
                    infraInadequate.setChecked(true);
                    infraLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }

                infraRemarkValue.setText(labDetailPTPRMPModel.infraAssessorRemark);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.haveAnySubContractor))
            {
                // The stored answer is compared with the radio button's displayed text, not a
                // fixed constant. Relabelling or translating the button changes which stored
                // values match. A value matching neither label leaves both buttons as they were.
                if(labDetailPTPRMPModel.haveAnySubContractor.equalsIgnoreCase(haveAnySubContractorYesRadioButton.getText().toString()))
                {
                    haveAnySubContractorYesRadioButton.setChecked(true);
                    haveAnySubContractorNoRadioButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel.haveAnySubContractor.equalsIgnoreCase(haveAnySubContractorNoRadioButton.getText().toString()))
                {
                    haveAnySubContractorYesRadioButton.setChecked(false);
                    haveAnySubContractorNoRadioButton.setChecked(true);
                }
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalIsOrganizationAccreditated))
            {
                // Matching works the same way as for the subcontractor answer, against the button
                // labels, so the layout text and the stored value have to agree.
                if(labDetailPTPRMPModel.legalIsOrganizationAccreditated.equalsIgnoreCase(legalOrgAccreditatedYesRadioButton.getText().toString()))
                {
                    legalOrgAccreditatedYesRadioButton.setChecked(true);
                    legalOrgAccreditatedNoRadioButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel.legalIsOrganizationAccreditated.equalsIgnoreCase(legalOrgAccreditatedNoRadioButton.getText().toString()))
                {
                    legalOrgAccreditatedYesRadioButton.setChecked(false);
                    legalOrgAccreditatedNoRadioButton.setChecked(true);
                }
            }

            org_totalNoOfEmpInOrganization.setText(labDetailPTPRMPModel.orgTotalNoOfEmpInOrganization);
            org_totalNoOfEmpInVolvedInPTP.setText(labDetailPTPRMPModel.orgTotalNoOfEmpInVolvedInPTP);

            infraSitePlan.setText(labDetailPTPRMPModel.infraSitePlan);
            infraTotalBuiltActivity.setText(labDetailPTPRMPModel.infraTotalBuiltActivity);
            infraStorageFacility.setText(labDetailPTPRMPModel.infraStorageFacility);

            // Each infrastructure certificate row follows the same rule as the legal uploads. A
            // stored file name reveals the row and its View link and relabels the upload as
            // "Change". Otherwise only the View link is hidden.
            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraSitePlanCertificateFile))
            {
                infraSitePlanCertificateLayout.setVisibility(View.VISIBLE);
                infraSitePlanCertificateView.setVisibility(View.VISIBLE);
                infraSitePlanCertificateUpload.setText("Change");
            }else
            {
                infraSitePlanCertificateView.setVisibility(View.GONE);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile))
            {
                infraTotalBuildAreaCertificateLayout.setVisibility(View.VISIBLE);
                infraTotalBuildAreaCertificateView.setVisibility(View.VISIBLE);
                infraTotalBuildAreaCertificateUpload.setText("Change");
            }else
            {
                infraTotalBuildAreaCertificateView.setVisibility(View.GONE);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile))
            {
                infraStorageFacilityCertificateLayout.setVisibility(View.VISIBLE);
                infraStorageFacilityCertificateView.setVisibility(View.VISIBLE);
                infraStorageFacilityCertificateUpload.setText("Change");
            }else
            {
                infraStorageFacilityCertificateView.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Dispatches on the id of the view that changed. An id not listed here falls through the
     * switch and changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (compoundButton.getId()) {
            case R.id.legalPartnership:
                // Reads the field's own checked state rather than the isChecked argument. The two
                // match only when this listener was registered on that same checkbox.
                if (legalPartnership.isChecked()) {
                    legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);
                    // A null model is treated like a missing file. The view text is shown when a
                    // partnership file name is saved, and hidden when none is.
                    if (labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.partnershipFile)) {
                        tvPartView.setVisibility(View.VISIBLE);
                    } else {
                        tvPartView.setVisibility(View.GONE);
                    }
                } else {
                    // Unchecking hides only the upload layout. tvPartView keeps whatever
                    // visibility it last had.
                    legalUploadPartCertificateLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.legalProprietorship:
                if (legalProprietorship.isChecked()) {
                    legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                    // Same rule as partnership, keyed on proprietorshipFile.
                    if (labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.proprietorshipFile)) {
                        tvPropView.setVisibility(View.VISIBLE);
                    } else {
                        tvPropView.setVisibility(View.GONE);
                    }
                } else {
                    legalUploadPropCertificateLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.legalSocieties:
                if (legalSocieties.isChecked()) {
                    legalUploadSocietCertificateLayout.setVisibility(View.VISIBLE);
                    // Same rule as partnership, keyed on societiesFile.
                    if (labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.societiesFile)) {
                        tvSocView.setVisibility(View.VISIBLE);
                    } else {
                        tvSocView.setVisibility(View.GONE);
                    }
                } else {
                    legalUploadSocietCertificateLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.legalCompanies:
                if (legalCompanies.isChecked()) {
                    legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                    // Same rule as partnership, keyed on companiesActFile.
                    if (labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.companiesActFile)) {
                        tvCAView.setVisibility(View.VISIBLE);
                    } else {
                        tvCAView.setVisibility(View.GONE);
                    }
                } else {
                    legalUploadCompCertificateLayout.setVisibility(View.GONE);
                }
                break;


            case R.id.legalGovernment:
                if (legalGovernment.isChecked()) {
                    legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                    // Same rule as partnership, keyed on govtOrgFile.
                    if (labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.govtOrgFile)) {
                        tvGovtView.setVisibility(View.VISIBLE);
                    } else {
                        tvGovtView.setVisibility(View.GONE);
                    }
                } else {
                    legalUploadGovCertificateLayout.setVisibility(View.GONE);
                }
                break;


            // The accreditation boxes have no certificate view and never read the model. Their
            // layout visibility simply follows the checked state.
            case R.id.cb_legal_ISO15189:
                if (cb_legal_ISO15189.isChecked()) {
                    legal_ISO15189Layout.setVisibility(View.VISIBLE);
                } else {
                    legal_ISO15189Layout.setVisibility(View.GONE);
                }
                break;

            case R.id.cb_legal_ISOIEC17025Testing:
                if (cb_legal_ISOIEC17025Testing.isChecked()) {
                    legal_ISOIEC17025TestingLayout.setVisibility(View.VISIBLE);
                } else {
                    legal_ISOIEC17025TestingLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.cb_legal_ISOIEC17025Calibration:
                if (cb_legal_ISOIEC17025Calibration.isChecked()) {
                    legal_ISOIEC17025CalibrationLayout.setVisibility(View.VISIBLE);
                } else {
                    legal_ISOIEC17025CalibrationLayout.setVisibility(View.GONE);
                }
                break;


            case R.id.cb_legal_ISO17034:
                if (cb_legal_ISO17034.isChecked()) {
                    legal_ISO17034Layout.setVisibility(View.VISIBLE);
                } else {
                    legal_ISO17034Layout.setVisibility(View.GONE);
                }
                break;

            case R.id.cb_legal_ISOIEC17043:
                if (cb_legal_ISOIEC17043.isChecked()) {
                    legal_ISOIEC17043Layout.setVisibility(View.VISIBLE);
                } else {
                    legal_ISOIEC17043Layout.setVisibility(View.GONE);
                }
                break;


            case R.id.cb_legal_AnyOther:
                if (cb_legal_AnyOther.isChecked()) {
                    legal_anyOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    legal_anyOtherLayout.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * One listener serves every RadioGroup on the screen, so the switch on the group id is the
     * only dispatch. A cleared group (checkedId -1) reaches its case with no button checked. For
     * the rating groups that matches no branch and changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Rating cases all follow one order: show or hide the views, write the chosen label to the
        // model, persist the model, then add or remove observation rows. Yes/No cases only toggle
        // visibility, except the sub-contractor one, which also persists.
        switch (group.getId()) {
            case R.id.labAdequateInadequateGroup:
                // Adequate shows the free-text remark and hides the observation list. Any
                // observation rows recorded earlier for this section are dropped.
                if (labAdequate.isChecked()) {
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.VISIBLE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    // The stored value is the button's visible label, so changing that text or its
                    // translation changes what gets saved and what other readers of this field
                    // will compare against.
                    labDetailPTPRMPModel.labAssessorObservation = labAdequate.getText().toString();
                    // The model is written before the rows are deleted. If a delete fails partway,
                    // the section still reads as Adequate while some of its rows remain.
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // Deletes every row in the in-memory list one at a time. Rows that are in the
                    // database but were never loaded into this list are not touched.
                    for (int i = 0; i < labAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                } else if (labInadequate.isChecked()) {
                    // Inadequate hides the remark and shows the observation list. The section must
                    // end up with at least one row the assessor can fill in.
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.GONE);

                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.labAssessorObservation = labInadequate.getText().toString();
                    // The remark is blanked before the write, so an Adequate remark is not
                    // persisted alongside an Inadequate rating.
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The lookup key is the pair (aId 1, "Lab") plus user and application. The
                    // insert below must use the same pair, or the row it creates will not be found
                    // the next time Inadequate is picked.
                    List<InAdequate> allLabList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(1), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Lab");
                    // Existing rows are appended to the list, which is not cleared first. The
                    // Adequate and Not-attempt branches are what empty it between selections.
                    if (allLabList.size() > 0) {
                        for (int i = 0; i < allLabList.size(); i++) {
                            labAdequatesList.add(allLabList.get(i));
                            labInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // No saved rows yet, so one blank row is inserted: empty clause number and
                        // statement, ids copied from the model. This gives the list one editable
                        // entry.
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 1;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Lab";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        // The insert returns a long, which is narrowed to int for the row id. Ids
                        // above Integer.MAX_VALUE would wrap, e.g. 2147483648 becomes -2147483648.
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        labAdequatesList.add(adequate);
                        labInAdequateAdapter.notifyDataSetChanged();
                    }
                    // These assignments come after the database write, so they change only the
                    // in-memory model until it is written again. The label repeats the value
                    // already set above.
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    labDetailPTPRMPModel.labAssessorObservation = labInadequate.getText().toString();

                } else if (labNotAttempt.isChecked()) {
                    // Not attempt hides the remark and list but leaves the save button and "add
                    // more" as they were. It writes the observation like Adequate and Inadequate
                    // do, then deletes this section's rows from the database.
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    labDetailPTPRMPModel.labAssessorObservation = labNotAttempt.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // Same row cleanup as Adequate. Picking Inadequate afterwards finds nothing
                    // and starts again from one blank row.
                    for (int i = 0; i < labAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();

                }
                break;


            // Same flow as the lab group, with key pair (2, "Contact") and the contact model
            // fields.
            case R.id.contactAdequateInadequateGroup:
                if (contactAdequate.isChecked()) {
                    contactSave.setVisibility(View.VISIBLE);
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.VISIBLE);
                    contactAddMore.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.contactAssessorObservation = contactAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < contactAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(contactAdequatesList.get(i));
                    }
                    contactAdequatesList.clear();
                    contactInAdequateAdapter.notifyDataSetChanged();
                } else if (contactInadequate.isChecked()) {
                    contactSave.setVisibility(View.VISIBLE);
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.GONE);
                    contactAddMore.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.contactAssessorObservation = contactInadequate.getText().toString();
                    labDetailPTPRMPModel.contactAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (2, "Contact") to match the insert in the else branch
                    // below.
                    List<InAdequate> allContactList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(2), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Contact");
                    if (allContactList.size() > 0) {
                        for (int i = 0; i < allContactList.size(); i++) {
                            contactAdequatesList.add(allContactList.get(i));
                            contactInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 2;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Contact";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        contactAdequatesList.add(adequate);
                        contactInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.contactAssessorRemark = "";
                    contactRemarkValue.setText("");
                    labDetailPTPRMPModel.contactAssessorObservation = contactInadequate.getText().toString();
                } else if (contactNotAttempt.isChecked()) {
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.contactAssessorRemark = "";
                    contactRemarkValue.setText("");
                    labDetailPTPRMPModel.contactAssessorObservation = contactNotAttempt.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < contactAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(contactAdequatesList.get(i));
                    }
                    contactAdequatesList.clear();
                    contactInAdequateAdapter.notifyDataSetChanged();
                }

                break;


            // Same flow as the lab group. The facility section is stored under aId 3 and category
            // "Category" in the category* model fields.
            case R.id.facilityAdequateInadequateGroup:
                if (facilityAdequate.isChecked()) {
                    facilitySave.setVisibility(View.VISIBLE);
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.VISIBLE);
                    facilityAddMore.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < categoryAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(categoryAdequatesList.get(i));
                    }
                    categoryAdequatesList.clear();
                    categoryInAdequateAdapter.notifyDataSetChanged();
                } else if (facilityInadequate.isChecked()) {
                    facilitySave.setVisibility(View.VISIBLE);
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.GONE);
                    facilityAddMore.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityInadequate.getText().toString();
                    labDetailPTPRMPModel.categoryAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (3, "Category") to match the insert below; the word
                    // "Facility" is not used as a key.
                    List<InAdequate> allCategoryList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(3), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Category");
                    if (allCategoryList.size() > 0) {
                        for (int i = 0; i < allCategoryList.size(); i++) {
                            categoryAdequatesList.add(allCategoryList.get(i));
                            categoryInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 3;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Category";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        categoryAdequatesList.add(adequate);
                        categoryInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.categoryAssessorRemark = "";
                    facilityRemarkValue.setText("");
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityInadequate.getText().toString();
                } else if (facilityNotAttempt.isChecked()) {
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.categoryAssessorRemark = "";
                    facilityRemarkValue.setText("");
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityNotAttempt.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < categoryAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(categoryAdequatesList.get(i));
                    }
                    categoryAdequatesList.clear();
                    categoryInAdequateAdapter.notifyDataSetChanged();
                }

                break;
            // Same flow as the lab group. Internal audit uses aId 6 and category "Audit", so the
            // aId order differs from the screen order (parent 4, legal 5).
            case R.id.internalAdequateInadequateGroup:
                if (internalAdequate.isChecked()) {
                    internalSave.setVisibility(View.VISIBLE);
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.VISIBLE);
                    internalAddMore.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.auditAssessorObservation = internalAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);

                    for (int i = 0; i < auditAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(auditAdequatesList.get(i));
                    }
                    auditAdequatesList.clear();
                    auditInAdequateAdapter.notifyDataSetChanged();

                } else if (internalInadequate.isChecked()) {
                    internalSave.setVisibility(View.VISIBLE);
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.GONE);
                    internalAddMore.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.auditAssessorObservation = internalInadequate.getText().toString();
                    labDetailPTPRMPModel.auditAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (6, "Audit") to match the insert below.
                    List<InAdequate> allAuditList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(6), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Audit");
                    if (allAuditList.size() > 0) {
                        for (int i = 0; i < allAuditList.size(); i++) {
                            auditAdequatesList.add(allAuditList.get(i));
                            auditInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 6;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Audit";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        auditAdequatesList.add(adequate);
                        auditInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.auditAssessorRemark = "";
                    internalRemarkValue.setText("");
                    labDetailPTPRMPModel.auditAssessorObservation = internalInadequate.getText().toString();
                } else if (internalNotAttempt.isChecked()) {
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.auditAssessorRemark = "";
                    internalRemarkValue.setText("");
                    labDetailPTPRMPModel.auditAssessorObservation = internalNotAttempt.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < auditAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(auditAdequatesList.get(i));
                    }
                    auditAdequatesList.clear();
                    auditInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Same flow as the lab group, with key pair (4, "Parent") and the parent model fields.
            case R.id.parentAdequateInadequateGroup:
                if (parentAdequate.isChecked()) {
                    parentSave.setVisibility(View.VISIBLE);
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.VISIBLE);
                    parentAddMore.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.parentAssessorObservation = parentAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < parentAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(parentAdequatesList.get(i));
                    }
                    parentAdequatesList.clear();
                    parentInAdequateAdapter.notifyDataSetChanged();
                } else if (parentInadequate.isChecked()) {
                    parentSave.setVisibility(View.VISIBLE);
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.GONE);
                    parentAddMore.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.parentAssessorObservation = parentInadequate.getText().toString();
                    labDetailPTPRMPModel.parentAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (4, "Parent") to match the insert below.
                    List<InAdequate> allParentList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(4), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Parent");
                    if (allParentList.size() > 0) {
                        for (int i = 0; i < allParentList.size(); i++) {
                            parentAdequatesList.add(allParentList.get(i));
                            parentInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 4;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Parent";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        parentAdequatesList.add(adequate);
                        parentInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.parentAssessorRemark = "";
                    parentRemarkValue.setText("");
                    labDetailPTPRMPModel.parentAssessorObservation = parentInadequate.getText().toString();
                } else if (parentNotAttempt.isChecked()) {
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.parentAssessorRemark = "";
                    parentRemarkValue.setText("");
                    labDetailPTPRMPModel.parentAssessorObservation = parentNotAttempt.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < parentAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(parentAdequatesList.get(i));
                    }
                    parentAdequatesList.clear();
                    parentInAdequateAdapter.notifyDataSetChanged();
                }
                break;

            // Same flow as the lab group, with key pair (5, "Legal") and the legal model fields.
            case R.id.legalAdequateInadequateGroup:
                if (legalAdequate.isChecked()) {
                    legalSave.setVisibility(View.VISIBLE);
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.VISIBLE);
                    legalAddMore.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.legalAssessorObservation = legalAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);

                    for (int i = 0; i < legalAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(legalAdequatesList.get(i));
                    }
                    legalAdequatesList.clear();
                    legalInAdequateAdapter.notifyDataSetChanged();
                } else if (legalInadequate.isChecked()) {
                    legalSave.setVisibility(View.VISIBLE);
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.GONE);
                    legalAddMore.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.legalAssessorObservation = legalInadequate.getText().toString();
                    labDetailPTPRMPModel.legalAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (5, "Legal") to match the insert below.
                    List<InAdequate> allLegalList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(5), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Legal");
                    if (allLegalList.size() > 0) {
                        for (int i = 0; i < allLegalList.size(); i++) {
                            legalAdequatesList.add(allLegalList.get(i));
                            legalInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 5;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Legal";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        legalAdequatesList.add(adequate);
                        legalInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.legalAssessorRemark = "";
                    legalRemarkValue.setText("");
                    labDetailPTPRMPModel.legalAssessorObservation = legalInadequate.getText().toString();
                } else if (legalNotAttempt.isChecked()) {
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.legalAssessorRemark = "";
                    legalRemarkValue.setText("");
                    labDetailPTPRMPModel.legalAssessorObservation = legalNotAttempt.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < legalAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(legalAdequatesList.get(i));
                    }
                    legalAdequatesList.clear();
                    legalInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Plain else: anything but Yes, including a cleared group, hides the
            // parent-organisation layout. Nothing is persisted here.
            case R.id.parentOrgApplicableGroup:
                if (parentOrgApplicableYesButton.isChecked()) {
                    parentOrgLayout.setVisibility(View.VISIBLE);
                } else {
                    {
                        parentOrgLayout.setVisibility(View.GONE);
                    }
                }
                break;
            // else-if: a cleared group matches neither button and leaves the accreditation layout
            // as it was.
            case R.id.legalOrgAccreditatedGroup:
                if (legalOrgAccreditatedYesRadioButton.isChecked()) {
                    legalAccreditationLayout.setVisibility(View.VISIBLE);
                } else if (legalOrgAccreditatedNoRadioButton.isChecked()) {
                    legalAccreditationLayout.setVisibility(View.GONE);
                }
                break;
            // Both shift-time layouts are always toggled together. A cleared group leaves both
            // unchanged.
            case R.id.legalPerformedShiftGroup:
                if (legalPerformedShiftYesButton.isChecked()) {
                    legalProvideTimeShiftLayout.setVisibility(View.VISIBLE);
                    legal_layout_provide_time_for_shift.setVisibility(View.VISIBLE);
                } else if (legalPerformedShiftNoButton.isChecked()) {
                    legalProvideTimeShiftLayout.setVisibility(View.GONE);
                    legal_layout_provide_time_for_shift.setVisibility(View.GONE);
                }
                break;
            //Chart of the organization
            case R.id.orgAdequateInadequateGroup:
                // The organisation-chart group has no Not-attempt option. Adequate shows
                // orgClauseLayout as its remark area instead of a separate remark layout.
                if (orgAdequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.VISIBLE);
                    orgRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.orgAssessorObservation = orgAdequate.getText().toString();

                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < orgAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(orgAdequatesList.get(i));
                    }
                    orgAdequatesList.clear();
                    orgInAdequateAdapter.notifyDataSetChanged();
                } else if (orgInadequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.orgAssessorObservation = orgInadequate.getText().toString();
                    labDetailPTPRMPModel.orgAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (7, "ChartOrganization") to match the insert below.
                    List<InAdequate> allOrgList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(7), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "ChartOrganization");
                    if (allOrgList.size() > 0) {
                        for (int i = 0; i < allOrgList.size(); i++) {
                            orgAdequatesList.add(allOrgList.get(i));
                            orgInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 7;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "ChartOrganization";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        orgAdequatesList.add(adequate);
                        orgInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.orgAssessorRemark = "";
                    // Clears the clause field that Adequate shows, so its text is not left behind
                    // for an Inadequate rating.
                    orgClauseValue.setText("");
                    labDetailPTPRMPModel.orgAssessorObservation = orgInadequate.getText().toString();
                }
                break;
            // Two-option group with the same flow, key pair (8, "InfraStructure"). Note the
            // capital S in the key.
            case R.id.infraAdequateInadequateGroup:
                if (infraAdequate.isChecked()) {
                    infraSave.setVisibility(View.VISIBLE);
                    infraRemarkLayout.setVisibility(View.VISIBLE);
                    infraRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.infraAssessorObservation = infraAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < infraAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(infraAdequatesList.get(i));
                    }
                    infraAdequatesList.clear();
                    infraInAdequateAdapter.notifyDataSetChanged();
                } else if (infraInadequate.isChecked()) {
                    infraSave.setVisibility(View.VISIBLE);
                    infraRemarkLayout.setVisibility(View.GONE);
                    infraRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.infraAssessorObservation = infraInadequate.getText().toString();
                    labDetailPTPRMPModel.infraAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (8, "InfraStructure") to match the insert below.
                    List<InAdequate> allInfraList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(8), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "InfraStructure");
                    if (allInfraList.size() > 0) {
                        for (int i = 0; i < allInfraList.size(); i++) {
                            infraAdequatesList.add(allInfraList.get(i));
                            infraInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 8;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "InfraStructure";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        infraAdequatesList.add(adequate);
                        infraInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.infraAssessorRemark = "";
                    infraRemarkValue.setText("");
                    labDetailPTPRMPModel.infraAssessorObservation = infraInadequate.getText().toString();
                }

                break;

            // Two-option group with key pair (9, "subContractor"). Only sc_Adequate_RecyclerView
            // is toggled here; sc_contractor_RecyclerView belongs to the Yes/No group below.
            case R.id.subContractorAdequateInadequateGroup:
                if (subContractorAdequate.isChecked()) {
                    subContractorSave.setVisibility(View.VISIBLE);
                    subContractorRemarkLayout.setVisibility(View.VISIBLE);
                    sc_Adequate_RecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < subContractorAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(subContractorAdequatesList.get(i));
                    }
                    subContractorAdequatesList.clear();
                    subContractorInAdequateAdapter.notifyDataSetChanged();
                } else if (subContractorInadequate.isChecked()) {
                    subContractorSave.setVisibility(View.VISIBLE);
                    subContractorRemarkLayout.setVisibility(View.GONE);
                    sc_Adequate_RecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorInadequate.getText().toString();
                    labDetailPTPRMPModel.subContractorAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (9, "subContractor") to match the insert below, lower-case
                    // first letter included.
                    List<InAdequate> allAuditList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(9), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "subContractor");
                    if (allAuditList.size() > 0) {
                        for (int i = 0; i < allAuditList.size(); i++) {
                            subContractorAdequatesList.add(allAuditList.get(i));
                            subContractorInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 9;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "subContractor";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        subContractorAdequatesList.add(adequate);
                        subContractorInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.subContractorAssessorRemark = "";
                    subContractorRemarkValue.setText("");
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorInadequate.getText().toString();
                }

                break;

            // The only Yes/No group that persists its answer, and it does so at once. It saves the
            // button label and skips the write when the model is not loaded yet.
            case R.id.haveAnySubContractorRadioGroup:
                if (haveAnySubContractorYesRadioButton.isChecked()) {
                    sc_contractor_RecyclerView.setVisibility(View.VISIBLE);
                    viewSubContractor.setVisibility(View.VISIBLE);
                    if (labDetailPTPRMPModel != null) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorYesRadioButton.getText().toString();
                        DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);
                    }
                } else if (haveAnySubContractorNoRadioButton.isChecked()) {
                    sc_contractor_RecyclerView.setVisibility(View.GONE);
                    viewSubContractor.setVisibility(View.GONE);
                    if (labDetailPTPRMPModel != null) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorNoRadioButton.getText().toString();
                        DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);
                    }
                }

                break;

            // Plain else: No and a cleared group both hide the accreditation-sought layout.
            case R.id.labDoesOperateGroup:
                if (labOperateYesButton.isChecked()) {
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                } else {
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                break;

            case R.id.labSEZRegionGroup:
                // The upload layout is shown before checkToShowSezViewButton runs. Any other
                // answer, including a cleared group, hides the layout without calling it.
                if (labSEZRegionYesButton.isChecked()) {
                    labSEZUploadLayout.setVisibility(View.VISIBLE);
                    checkToShowSezViewButton();
                } else {
                    labSEZUploadLayout.setVisibility(View.GONE);
                }
                break;

            // Plain else: No and a cleared group both hide the organisation-city layout.
            case R.id.labWhetherIndividualGroup:
                if (labWhetherIndividualYesButton.isChecked()) {
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                } else {
                    labOrganizationCityLayout.setVisibility(View.GONE);
                }
                break;

            // Plain else: No and a cleared group both hide the adverse-action layout.
            case R.id.labWhetherAdverseGroup:
                if (labWhetherAdverseYesButton.isChecked()) {
                    labAdverseActionLayout.setVisibility(View.VISIBLE);
                } else {
                    labAdverseActionLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Opens a date picker preset to today's date, taken from TrueTimeRx rather than the device
     * clock.
     */
    public void openTimePikerDialog() {
        // Get Current Date
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Fixed offset, so the preset day follows +05:30, not the device time zone; e.g. 20:00 UTC
        // on the 4th opens on the 5th.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String date = String.valueOf(sdf.format(TrueTimeRx.now()));
        // Relies on the dd-MM-yyyy layout: day at 0-2, month at 3-5, year from 6 to the end; e.g.
        // "05-03-2024" gives 5, 3 and 2024. Changing the pattern breaks these offsets.
        mYear = Integer.parseInt(date.substring(6, date.length()));
        mMonth =Integer.parseInt( date.substring(3, 5));
        mDay = Integer.parseInt(date.substring(0, 2));

        // The context field must be set before this is called. The picker takes a 0-based month,
        // hence mMonth-1.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // If no flag is set, the chosen date is dropped and no field changes.
                        if (isInternalStart){
                            // The month comes back 0-based, hence +1. Parts are not zero-padded,
                            // so 5 March 2024 reads "5-3-2024", unlike the dd-MM-yyyy pattern
                            // above.
                            internalStarDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }else if (isInternalEnd){
                            internalEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);}
                        else if (isInternalMgmtStart){
                                internalLastManagementStartDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);}
                        else if (isInternalMgmtEnd){
                            internalLastManagementEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);}
                    }
                }, mYear, mMonth-1, mDay);
        datePickerDialog.show();
    }

/**
 * Opens the gallery picker; the chosen image arrives under request code 2000.
 */
public void selectImage() {
    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED){
        // This only asks for the permission. The picker is not opened on this call, so the user
        // has to trigger it again after granting.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                100);
    }else {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Choose Pic"), SELECT_IMAGE);
    }
}
    /**
     * Starts the camera to write a photo for the companies act document, with the result under
     * request code 100. Camera and storage permission are both required.
     */
    public void captureCompaniesActImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // If either permission is missing, only the missing ones are requested and the camera is
        // not started on this call. Permission request code 100 is shared by every method here.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            // From API 23 the output location is handed over as a FileProvider content URI; below
            // that it is a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                // The name has second resolution, e.g. IMG_20240305_143012.jpg, so two captures in
                // the same second target the same path.
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                // The authority must match the provider declared for the app, and its paths must
                // cover Pictures/<app_name>, or getUriForFile throws IllegalArgumentException. The
                // path is the same one held in file.
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Set before launching so the result handler for code 100 knows where the camera
                // wrote the photo.
                compActFile = file;
                startActivityForResult(cameraIntent, CAPTURE_COMP_ACT);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                compActFile = file;
                startActivityForResult(cameraIntent, CAPTURE_COMP_ACT);
            }
        }
    }//end of function
    /**
     * Same flow as captureCompaniesActImage; the path goes to propertyFile and the result arrives
     * under request code 300.
     */
    public void capturePropertyImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                propertyFile = file;
                startActivityForResult(cameraIntent, CAPTURE_PROPERTY);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                propertyFile = file;
                startActivityForResult(cameraIntent, CAPTURE_PROPERTY);
            }
        }
    }//end of function
    /**
     * Same flow as captureCompaniesActImage; the path goes to governmentFile and the result
     * arrives under request code 400.
     */
    public void captureGovernmentImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                governmentFile = file;
                startActivityForResult(cameraIntent, CAPTURE_GOVERNMENT);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                governmentFile = file;
                startActivityForResult(cameraIntent, CAPTURE_GOVERNMENT);
            }
        }
    }//end of function
    /**
     * Same flow as captureCompaniesActImage; the path goes to parnerShipFile and the result
     * arrives under request code 500.
     */
    public void capturePartnerShipImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                parnerShipFile = file;
                startActivityForResult(cameraIntent, CAPTURE_PARTNERSHIP);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                parnerShipFile = file;
                startActivityForResult(cameraIntent, CAPTURE_PARTNERSHIP);
            }
        }
    }//end of function
    /**
     * Same flow as captureCompaniesActImage; the path goes to societiesFile and the result arrives
     * under request code 600.
     */
    public void captureSocietyImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                societiesFile = file;
                startActivityForResult(cameraIntent, CAPTURE_SOCIETIES);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                societiesFile = file;
                startActivityForResult(cameraIntent, CAPTURE_SOCIETIES);
            }
        }
    }//end of function

    /**
     * Takes the SEZ photo and stores its path in sezFile; the camera result comes back under
     * request code 700.
     */
    public void captureSEZImage() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only missing permissions are collected, so the system dialog asks just for those.
        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // When anything is missing, this call only asks for it with request code 100 and returns
        // without starting the camera. The capture must be triggered again after the user grants
        // access.
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The folder name comes from the app_name string resource, so renaming the app moves
            // new photos to a different folder.
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // Names use a fixed +05:30 offset rather than the device zone, so the same instant
            // gives the same name on every device.
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            // The time comes from TrueTime rather than the device clock, so a wrong local clock
            // does not skew the name.
            String format = s.format(TrueTimeRx.now());
            // A capture at 09:30:05 (+05:30) gives a name ending in _093005.jpg. Two captures
            // within the same second share a name, and the later one replaces the earlier file.
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            // From M upward the camera app gets a content URI from the FileProvider. The authority
            // string must match the provider's declared authority, or getUriForFile throws. The
            // path must also be one the provider exposes.
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The path is stored before launching, because the result handler only receives the
            // request code and must find the file from this field.
            sezFile = file;
            // 700 marks the result as the SEZ photo; each capture method uses a distinct code.
            startActivityForResult(intent, SEZ_FILE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            // Below M a plain file URI is passed to the camera app, pointing at the same path.
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            sezFile = file;
            startActivityForResult(intent, SEZ_FILE);
        }
    }

    /**
     * Takes the organisation chart photo into orgChartFile, with result code 800. The permission
     * and file steps match captureSEZImage.
     */
    public void captureOrgChart() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set before launch so the code 800 result can be matched to this file.
            orgChartFile = file;
            startActivityForResult(intent, ORG_FILE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            orgChartFile = file;
            startActivityForResult(intent, ORG_FILE);
        }
    }

    /**
     * Takes the parent organisation chart photo into orgParentChartFile, with result code 900. The
     * steps match captureSEZImage.
     */
    public void captureOrgParentChart() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set before launch so the code 900 result can be matched to this file.
            orgParentChartFile = file;
            startActivityForResult(intent, ORG_PARENT_FILE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            orgParentChartFile = file;
            startActivityForResult(intent, ORG_PARENT_FILE);
        }
    }

    /**
     * Takes the legal time-shift photo into legalProvideShiftFile, with result code 1100. The
     * steps match captureSEZImage.
     */
    public void captureLegalProvideTimeShift() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set before launch so the code 1100 result can be matched to this file.
            legalProvideShiftFile = file;
            startActivityForResult(intent, LEGAL_PROVIDE_SHIFT_FILE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            legalProvideShiftFile = file;
            startActivityForResult(intent, LEGAL_PROVIDE_SHIFT_FILE);
        }
    }

    /**
     * Takes the legal certificate photo into legalUploadCertificateFile, with result code 1200.
     * The steps match captureSEZImage.
     */
    public void captureLegalUploadCertificate() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set before launch so the code 1200 result can be matched to this file.
            legalUploadCertificateFile = file;
            startActivityForResult(intent, LEGAL_UPLOAD_CERTIFICATE_FILE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            legalUploadCertificateFile = file;
            startActivityForResult(intent, LEGAL_UPLOAD_CERTIFICATE_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called before the stamp is drawn, and lat and lng are read afterwards as they stand.
        // This runs for every result, cancelled ones included.
        getLocation();
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss"); //Date and time
        // A fixed +05:30 offset keeps the stamp the same whatever time zone the device is set to.
        sdfDate.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // TrueTime gives network-corrected time, so changing the device clock does not change the
        // stamp.
        String strCurrentDate = sdfDate.format(TrueTimeRx.now());
        // Only RESULT_OK results with a non-null target file get stamped. Any other code falls
        // through to the cancel check below.
        if (requestCode == CAPTURE_COMP_ACT) {
            if (resultCode == RESULT_OK) {
                if (compActFile != null) {
                    // The stamp goes onto the bitmap from getImageOrientation, and saveImage then
                    // writes it under the original file's name.
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(compActFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From API 21 the model field is set only when compression finishes. Until
                        // then it keeps its previous value, and the checkbox is not ticked on this
                        // path.
                        new ImageCompressionCompActFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, compActFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        // Below API 21 the original capture path is stored at once and the
                        // checkbox is ticked here. The stamped bitmap is not used on this path.
                        legalCompanies.setChecked(true);
                        labDetailPTPRMPModel.companiesActFile = compActFile.getPath();
                    }


                }
            }
        } else if (requestCode == CAPTURE_PROPERTY) {
            if (resultCode == RESULT_OK) {

                if (propertyFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(propertyFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        // The same asynchronous path as request code 100. proprietorshipFile is
                        // only set once compression completes.
                        new ImageCompressionPropertyFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, propertyFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        legalProprietorship.setChecked(true);
                        labDetailPTPRMPModel.proprietorshipFile = propertyFile.getPath();
                    }

                }

            }
        } else if (requestCode == CAPTURE_GOVERNMENT) {
            if (resultCode == RESULT_OK) {

                if (governmentFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(governmentFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // govtOrgFile is only set once the compression task completes.
                        new ImageCompressionGovernmentFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, governmentFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {
                        legalGovernment.setChecked(true);
                        labDetailPTPRMPModel.govtOrgFile = governmentFile.getPath();
                    }
                }

            }
        } else if (requestCode == CAPTURE_PARTNERSHIP) {
            if (resultCode == RESULT_OK) {

                if (parnerShipFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(parnerShipFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // partnershipFile is only set once the compression task completes.
                        new ImageCompressionPartnerShipFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, parnerShipFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        legalPartnership.setChecked(true);
                        labDetailPTPRMPModel.partnershipFile = parnerShipFile.getPath();
                    }
                }

            }
        } else if (requestCode == CAPTURE_SOCIETIES) {
            if (resultCode == RESULT_OK) {

                if (societiesFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(societiesFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // societiesFile is only set once the compression task completes.
                        new ImageCompressionSocietiesFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, societiesFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        legalSocieties.setChecked(true);
                        labDetailPTPRMPModel.societiesFile = societiesFile.getPath();
                    }
                }

            }
        } else if (requestCode == SEZ_FILE) {
            if (resultCode == RESULT_OK) {
                if (sezFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(sezFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // This code has no checkbox, so the only visible effect is the model
                        // field.
                        new ImageCompressionSezFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, sezFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        // Stores the unstamped original path, the same as the other pre-API 21
                        // branches.
                        labDetailPTPRMPModel.sezfile = sezFile.getPath();
                    }


                }

            }
        } else if (requestCode == ORG_FILE) {
            if (resultCode == RESULT_OK) {
                if (orgChartFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(orgChartFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The org chart codes (800 and 900) have no checkbox either.
                        new ImageCompressionOrgChartAsyncTask(getActivity()).execute(new File(saveImage(bmp, orgChartFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.orgLabChart = orgChartFile.getPath();
                    }


                }
            }
        } else if (requestCode == ORG_PARENT_FILE) {
            if (resultCode == RESULT_OK) {
                if (orgParentChartFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(orgParentChartFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionOrgParentChartAsyncTask(getActivity()).execute(new File(saveImage(bmp, orgParentChartFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.orgParentChart = orgParentChartFile.getPath();
                    }

                }
            }
        } else if (requestCode == LEGAL_PROVIDE_SHIFT_FILE) {
            if (resultCode == RESULT_OK) {
                if (legalProvideShiftFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalProvideShiftFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From request code 1100 onward no checkbox is ticked on either path.
                        new ImageCompressionProvideShiftFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalProvideShiftFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalProvideShiftFile = legalProvideShiftFile.getPath();
                    }


                }
            }
        } else if (requestCode == LEGAL_UPLOAD_CERTIFICATE_FILE) {
            if (resultCode == RESULT_OK) {
                if (legalUploadCertificateFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalUploadCertificateFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // uploadCertificateFile is set when the compression task finishes.
                        new ImageCompressionUploadCertificatetAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalUploadCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {

                        labDetailPTPRMPModel.uploadCertificateFile = legalUploadCertificateFile.getPath();
                    }


                }
            }
        } else if (requestCode == LEGAL_ISO_IEC_17025_TESTING_FILE) {
            if (resultCode == RESULT_OK) {


                if (legalISOIEC17025TestingFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISOIEC17025TestingFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Codes 1101 to 1106 are a separate numbering from 1100 and 1200, and each
                        // one maps to its own field.
                        new ImageCompressionLegalISOIEC17025TestingFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISOIEC17025TestingFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISOIEC17025TestingFile = legalISOIEC17025TestingFile.getPath();
                    }


                }
            }
        } else if (requestCode == LEGAL_ISO_IEC_17025_CALIBRATION_FILE) {
            if (resultCode == RESULT_OK) {

                if (legalISOIEC17025CalibrationFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISOIEC17025CalibrationFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISOIEC17025CalibrationFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = legalISOIEC17025CalibrationFile.getPath();
                    }

                }
            }
        } else if (requestCode == LEGAL_ISO_15189_FILE) {
            if (resultCode == RESULT_OK) {
                if (legalISO15189File != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISO15189File.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionLegalISO15189FileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISO15189File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISO15189File = legalISO15189File.getPath();
                    }


                }
            }
        } else if (requestCode == LEGAL_ISO_IEC_17043_FILE) {
            if (resultCode == RESULT_OK) {
                if (legalISOIEC17043File != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISOIEC17043File.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionLegalISOIEC17043FileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISOIEC17043File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISOIEC17043File = legalISOIEC17043File.getPath();
                    }


                }
            }
        } else if (requestCode == LEGAL_ISO_17034_FILE) {
            if (resultCode == RESULT_OK) {
                if (legalISO17034File != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISO17034File.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The task for this code and for 1106, 1201, 1202 and 1203 is the one
                        // defined in this class. It puts the compressed path, or an empty one,
                        // into the model field.
                        new ImageCompressionLegalISO17034FileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISO17034File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISO17034File = legalISO17034File.getPath();
                    }


                }
            }
        } else if (requestCode == LEGAL_ANY_OTHER_FILE) {
            if (resultCode == RESULT_OK) {
                if (legalAnyOtherFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalAnyOtherFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionLegalAnyOtherFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalAnyOtherFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalAnyOtherFile = legalAnyOtherFile.getPath();
                    }


                }
            }
        } else if (requestCode == INFRA_SITE_PLAN_CERTIFICATE_FILE) {
            if (resultCode == RESULT_OK) {
                if (infraSitePlanCertificateFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(infraSitePlanCertificateFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Codes 1201 to 1203 cover the infrastructure documents and follow the
                        // same two paths as the legal ones.
                        new ImageCompressionInfraSitePlanCertificateFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, infraSitePlanCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.infraSitePlanCertificateFile = infraSitePlanCertificateFile.getPath();
                    }


                }
            }
        } else if (requestCode == INFRA_BUILD_AREA_CERTIFICATE_FILE) {
            if (resultCode == RESULT_OK) {
                if (infraTotalBuiltAreaCertificateFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(infraTotalBuiltAreaCertificateFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionInfraTotalBuiltAreaCertificateFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, infraTotalBuiltAreaCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile = infraTotalBuiltAreaCertificateFile.getPath();
                    }


                }
            }
        } else if (requestCode == INFRA_STORAGE_FACILITY_FILE) {
            if (resultCode == RESULT_OK) {
                if (infraStorageFacilitiesCertificateFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(infraStorageFacilitiesCertificateFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionInfraStorageFacilitiesCertificateFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, infraStorageFacilitiesCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile = infraStorageFacilitiesCertificateFile.getPath();
                    }


                }
            }
        }
        // A cancelled pick is reported for any request code
        if (resultCode == RESULT_CANCELED) {
            // A cancel shows a toast only when an Intent came back with it. A cancel with null
            // data shows nothing.
            if (data != null) {
                AppUtil.showToast("Canceled");
            }
        }


    }



  private boolean updateLabDetailFieldError() {
    // Fields are checked in form order, and only the first empty one gets focus and an error, so
    // the user fixes one field per submit.
    if (StringUtil.getTextFromView(labName).length() == 0) {
      labName.requestFocus();
      labName.setError("Name of the Laboratory");
      return false;
    } else if (StringUtil.getTextFromView(labAddress).length() == 0) {
      labAddress.requestFocus();
      labAddress.setError("Location Address Required");
      return false;
    } else if (StringUtil.getTextFromView(labPincode).length() == 0) {
      labPincode.requestFocus();
      labPincode.setError("Enter Pin Code");
      return false;
    } else if (StringUtil.getTextFromView(labMobileNo).length() == 0) {
      labMobileNo.requestFocus();
      labMobileNo.setError("Enter Mobile No");
      return false;
    } else if (StringUtil.getTextFromView(labEmail).length() == 0) {
      labEmail.requestFocus();
      labEmail.setError("Email Required");
      return false;
    } else if (labTypeArrayList.size() == 0) {
      AppUtil.showToast("Select Type of Laboratory");
    } else if (cityArrayList.size() == 0) {
      AppUtil.showToast("Select City");
    } else if (stateArrayList.size() == 0) {
      AppUtil.showToast("Select State/Province ");
    } else if (labCountrySpinnerArrayList.size() == 0) {
      AppUtil.showToast("Select Country");
    } else {
      return true;
    }
    return false;
  }

  private boolean updateContactPersonFieldError() {
    if (StringUtil.getTextFromView(contactName).length() == 0) {
      contactName.requestFocus();
      contactName.setError("Enter Name");
      return false;
    } else if (StringUtil.getTextFromView(contactDesignation).length() == 0) {
      contactDesignation.requestFocus();
      contactDesignation.setError("Enter Designation");
      return false;
    } else {
      return true;
    }
  }

  private boolean updateParentOrganizationFieldError() {
    if (StringUtil.getTextFromView(parentParentOrganization).length() == 0) {
      parentParentOrganization.requestFocus();
      parentParentOrganization.setError("Enter Name");
      return false;
    } else if (StringUtil.getTextFromView(parentEmail).length() == 0) {
      parentEmail.requestFocus();
      parentEmail.setError("Enter Email");
      return false;
    } else {
      return true;
    }
  }

  public void openFile(String url) {
    // Spaces in the path become underscores, but the extension is still read from the unchanged
    // url.
    File file = new File(url.replace(" ", "_"));
    String extension = getFileExtension(url.replace("JPG", "jpg"));
    String mimeType = "";
    if (extension != null) {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    if (mimeType != null && !mimeType.equals("")) {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file);
        intent.setDataAndType(photoURI, mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
        }
      } else {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
        }
      }
    } else {
      Toast.makeText(getActivity(), "Can't open this file!", Toast.LENGTH_SHORT).show();
    }

  }

  private String getFileExtension(String filename) {
    // Splits on every dot and keeps the last piece, so "scan.JPG" gives "jpg". A name with no dot
    // returns the whole string lowercased.
    String[] extension = filename.split("\\.");
    return extension[extension.length - 1].toLowerCase();
  }

  private String saveImage(Bitmap finalBitmap, String image_name) {

    String path = "";

    File myDir = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
    if (!myDir.exists()) {
      myDir.mkdirs();
    }
    String fname = image_name;
    File file = new File(myDir.getPath() + File.separator + fname);
    // An existing file with the same name is deleted, so the new JPEG replaces it instead of
    // failing or being appended to.
    if (file.exists()) {
      file.delete();
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      // The path is set only after compress runs, so the caller gets "" when the file can't be
      // opened or written.
      finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
      path = file.getPath();
      out.flush();

    } catch (Exception e) {
      e.printStackTrace();
    }
    return path;
  }

  public Bitmap drawTextToBitmap(Bitmap bitmap, String user_name, String latitude, String longitude) {
    try {
      Bitmap.Config bitmapConfig =
          bitmap.getConfig();
      // set default bitmap config if none
      if (bitmapConfig == null) {
        bitmapConfig = Bitmap.Config.ARGB_8888;
      }
      // resource bitmaps are imutable,
      // so we need to convert it to mutable one
      bitmap = bitmap.copy(bitmapConfig, true);
      Canvas canvas = new Canvas(bitmap);
      // new antialised Paint
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // text color - red
      paint.setColor(Color.RED);
      // text size in pixels
      paint.setTextSize(60);
      Rect bounds = new Rect();
      paint.getTextBounds(user_name, 0, user_name.length(), bounds);
      int x = 10;
      int y = 80;
      // With 60px text, the three baselines sit at y = 80, 150 and 220, giving 70px line spacing.
      canvas.drawText(user_name, x, y, paint);
      canvas.drawText(latitude, x, y + 70, paint);
      canvas.drawText(longitude, x, y + 140, paint);
      return bitmap;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private void getLocation() {
    if (ActivityCompat.checkSelfPermission(getActivity(),
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      // Request code 1 is used here and for the settings screen below. Until permission is granted
      // and a fix is available, lat and lng stay "".
      ActivityCompat.requestPermissions(getActivity(),
          new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
    } else {
      GPSTracker gpsTracker = new GPSTracker(getActivity());
      if (gpsTracker.isCanGetLocation()) {

        lat = String.valueOf(gpsTracker.getLatitude());
        lng = String.valueOf(gpsTracker.getLongitude());

      } else {
        showLocationAlertDialog();
      }
    }
  }

  private void showLocationAlertDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    final View dialogMessage = layoutInflater.inflate(R.layout.layout_alert_dialog, null);
    builder.setView(dialogMessage);
    TextView message = (TextView) dialogMessage.findViewById(R.id.message);
    message.setText("Your Location Settings is set to Off.Please Enable your Location.");

    final AlertDialog alertDialog = builder.create();

    dialogMessage.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens system location settings with request code 1. Both buttons dismiss the dialog.
        startActivityForResult(intent, REQUEST_LOCATION);
        alertDialog.dismiss();
      }
    });

    dialogMessage.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        alertDialog.dismiss();
      }
    });
    alertDialog.show();
  }

  private void checkToShowSezViewButton() {
    // Forces the SEZ answer to Yes and shows the upload area before checking for a stored
    // document.
    labSEZRegionYesButton.setChecked(true);
    labSEZRegionNoButton.setChecked(false);
    labSEZUploadLayout.setVisibility(View.VISIBLE);
    FileModelNew fmn = new FileModelNew();
    fmn.appId = labDetailPTPRMPModel.appId;
    fmn.assessorId = labDetailPTPRMPModel.assessorId;
    fmn.assessmentId = labDetailPTPRMPModel.assessmentId;

    // docId 1 and the lab id, together with the app, assessor and assessment ids, form the lookup
    // key for the stored SEZ file.
    fmn.docId = 1;
    fmn.sourceId = labDetailPTPRMPModel.labId;

    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn)) {
      tvSezView.setVisibility(View.VISIBLE);
      // Once a file exists, the upload action becomes "Change" and the view action is shown.
      tvSezUpload.setText("Change");
    } else {
      tvSezView.setVisibility(View.GONE);
      tvSezUpload.setText("Upload");
    }
  }

  private Bitmap getImageOrientation(String imagePath) {
    Bitmap rotatedBitmap = null;
    // The bitmap is decoded once and reused. If EXIF can't be read, the unrotated bitmap is
    // returned.
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
    try {
      ExifInterface ei = new ExifInterface(imagePath);
      int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_UNDEFINED);

      switch (orientation) {

        case ExifInterface.ORIENTATION_ROTATE_90:
          rotatedBitmap = rotateImage(bitmap, 90);
          break;

        case ExifInterface.ORIENTATION_ROTATE_180:
          rotatedBitmap = rotateImage(bitmap, 180);
          break;

        case ExifInterface.ORIENTATION_ROTATE_270:
          rotatedBitmap = rotateImage(bitmap, 270);
          break;

        case ExifInterface.ORIENTATION_NORMAL:
        // Mirrored and transposed EXIF orientations also land here and are returned without
        // rotation.
        default:
          rotatedBitmap = bitmap;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (rotatedBitmap == null) {
      return bitmap;
    } else {
      return rotatedBitmap;
    }
  }

  public static Bitmap rotateImage(Bitmap source, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    // For 90 and 270 degrees the result swaps width and height. The true argument filters pixels
    // during rotation.
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }

  private void apiErrorMessage() {
    DatabaseHandler mDatabase = DatabaseHandler.getInstance(getActivity());
    // Both the stored user id and each errorCode must be numeric strings, or parseInt throws
    // NumberFormatException.
    List<ApiErrorModel> apiErrorModelList = mDatabase.getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
    // Every stored error is visited, so when several match, the last one's message is what stays
    // on screen. Codes not listed here leave the layout and message unchanged.
    for (ApiErrorModel apiErrorModel : apiErrorModelList) {
      if (Integer.parseInt(apiErrorModel.errorCode) == 500) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Internal Server Error");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 501) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Not Implemented");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 502) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Bad Gateway");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 503) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Service Unavailable");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 504) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Gateway Timeout");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 505) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("HTTP Version Not Supported");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 506) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Variant Also Negotiates (Experimental)");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 507) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Insufficient Storage (WebDAV)");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 508) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Loop Detected (WebDAV)");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 509) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 510) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Not Extended");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 511) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Network Authentication Required");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 598) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Network read timeout error");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 599) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Network connect timeout error");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 404) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("No Record Found");
      }
    }
  }

  /**
   * Capture the certificate
   *
   * @param flag is a int comparable for which image user selected
   */
  public void legalCaptureImage(int flag) {
    String permission = "android.permission.CAMERA";
    String permission1 = "android.permission.WRITE_EXTERNAL_STORAGE";
    // Both camera and storage write access are needed because the photo is written to shared
    // Pictures storage. If either is missing, only the request (code 100) is made and nothing is
    // captured, so the user must tap again once access is granted.
    int res = ActivityCompat.checkSelfPermission(getActivity(), permission);
    int res1 = ActivityCompat.checkSelfPermission(getActivity(), permission1);

    List<String> permFalse = new ArrayList<>();

    if (res != PackageManager.PERMISSION_GRANTED) {
      permFalse.add(permission);
    }

    if (res1 != PackageManager.PERMISSION_GRANTED) {
      permFalse.add(permission1);
    }

    if (!permFalse.isEmpty()) {
      ActivityCompat.requestPermissions(getActivity(),
          permFalse.toArray(new String[permFalse.size()]),
          100);
    } else {

      // From API 23 the output location goes to the camera app as a FileProvider content URI. The
      // authority below must match the provider declared in the manifest, and the file must sit
      // under one of its configured paths, or getUriForFile throws.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFileDirectory =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!photoFileDirectory.exists()) {
          photoFileDirectory.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name is stamped in a fixed +05:30 zone from TrueTime's synced clock rather than the
        // device clock, so changing the phone's time or zone does not change file names.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = simpleDateFormat.format(TrueTimeRx.now());
        // The name is "IMG_" plus the 15-character yyyyMMdd_HHmmss stamp plus ".jpg". It only has
        // one-second resolution, so two captures in the same second resolve to the same file.
        File photoFile = new File(photoFileDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        intent.putExtra("output", FileProvider.getUriForFile(getActivity(),
            "com.altenor.nabl.provider", photoFile));
        // Flags 1 to 6 map to request codes 1101 to 1106. The field is set before launching so the
        // result for that code knows which file to read. Any other flag starts nothing and leaves
        // every field unchanged.
        if (flag == 1) {
          legalISOIEC17025TestingFile = photoFile;
          startActivityForResult(intent, LEGAL_ISO_IEC_17025_TESTING_FILE);
        } else if (flag == 2) {
          legalISOIEC17025CalibrationFile = photoFile;
          startActivityForResult(intent, LEGAL_ISO_IEC_17025_CALIBRATION_FILE);
        } else if (flag == 3) {
          legalISO15189File = photoFile;
          startActivityForResult(intent, LEGAL_ISO_15189_FILE);
        } else if (flag == 4) {
          legalISOIEC17043File = photoFile;
          startActivityForResult(intent, LEGAL_ISO_IEC_17043_FILE);
        } else if (flag == 5) {
          legalISO17034File = photoFile;
          startActivityForResult(intent, LEGAL_ISO_17034_FILE);
        } else if (flag == 6) {
          legalAnyOtherFile = photoFile;
          startActivityForResult(intent, LEGAL_ANY_OTHER_FILE);
        }

      } else {
        // Below API 23 a plain file URI is handed to the camera app instead of a provider URI.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFileDirectory =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!photoFileDirectory.exists()) {
          photoFileDirectory.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = simpleDateFormat.format(TrueTimeRx.now());
        File photoFile = new File(photoFileDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        // Same naming and flag mapping as the API 23+ branch; only the URI form differs.
        intent.putExtra("output", Uri.fromFile(photoFile));
        if (flag == 1) {
          legalISOIEC17025TestingFile = photoFile;
          startActivityForResult(intent, LEGAL_ISO_IEC_17025_TESTING_FILE);
        } else if (flag == 2) {
          legalISOIEC17025CalibrationFile = photoFile;
          startActivityForResult(intent, LEGAL_ISO_IEC_17025_CALIBRATION_FILE);
        } else if (flag == 3) {
          legalISO15189File = photoFile;
          startActivityForResult(intent, LEGAL_ISO_15189_FILE);
        } else if (flag == 4) {
          legalISOIEC17043File = photoFile;
          startActivityForResult(intent, LEGAL_ISO_IEC_17043_FILE);
        } else if (flag == 5) {
          legalISO17034File = photoFile;
          startActivityForResult(intent, LEGAL_ISO_17034_FILE);
        } else if (flag == 6) {
          legalAnyOtherFile = photoFile;
          startActivityForResult(intent, LEGAL_ANY_OTHER_FILE);
        }
      }
    }
  }

  /**
   * Capture the certificate
   *
   * @param flag is a int comparable for which image user selected
   */
  public void infrastructureCaptureImage(int flag) {
    // Same permission gate as the legal capture: missing access only triggers request code 100,
    // and no photo is taken on this call.
    String permission = "android.permission.CAMERA";
    String permission1 = "android.permission.WRITE_EXTERNAL_STORAGE";
    int res = ActivityCompat.checkSelfPermission(getActivity(), permission);
    int res1 = ActivityCompat.checkSelfPermission(getActivity(), permission1);

    List<String> permFalse = new ArrayList<>();

    if (res != PackageManager.PERMISSION_GRANTED) {
      permFalse.add(permission);
    }

    if (res1 != PackageManager.PERMISSION_GRANTED) {
      permFalse.add(permission1);
    }

    if (!permFalse.isEmpty()) {
      ActivityCompat.requestPermissions(getActivity(),
          permFalse.toArray(new String[permFalse.size()]),
          100);
    } else {

      // Same content-URI path as the legal capture, sharing the same directory and naming scheme.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFileDirectory =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!photoFileDirectory.exists()) {
          photoFileDirectory.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = simpleDateFormat.format(TrueTimeRx.now());
        File photoFile = new File(photoFileDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        intent.putExtra("output", FileProvider.getUriForFile(getActivity(),
            "com.altenor.nabl.provider", photoFile));
        // Flags 1 to 3 map to request codes 1201 to 1203. Any other flag leaves the fields
        // untouched and starts no activity.
        if (flag == 1) {
          infraSitePlanCertificateFile = photoFile;
          startActivityForResult(intent, INFRA_SITE_PLAN_CERTIFICATE_FILE);
        } else if (flag == 2) {
          infraTotalBuiltAreaCertificateFile = photoFile;
          startActivityForResult(intent, INFRA_BUILD_AREA_CERTIFICATE_FILE);
        } else if (flag == 3) {
          infraStorageFacilitiesCertificateFile = photoFile;
          startActivityForResult(intent, INFRA_STORAGE_FACILITY_FILE);
        }

      } else {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFileDirectory =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!photoFileDirectory.exists()) {
          photoFileDirectory.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = simpleDateFormat.format(TrueTimeRx.now());
        File photoFile = new File(photoFileDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        // Below API 23 a plain file URI is passed, as in the legal capture.
        intent.putExtra("output", Uri.fromFile(photoFile));
        if (flag == 1) {
          infraSitePlanCertificateFile = photoFile;
          startActivityForResult(intent, INFRA_SITE_PLAN_CERTIFICATE_FILE);
        } else if (flag == 2) {
          infraTotalBuiltAreaCertificateFile = photoFile;
          startActivityForResult(intent, INFRA_BUILD_AREA_CERTIFICATE_FILE);
        } else if (flag == 3) {
          infraStorageFacilitiesCertificateFile = photoFile;
          startActivityForResult(intent, INFRA_STORAGE_FACILITY_FILE);
        }

      }
    }
  }

  @Override
  public void onDestroyView() {
    synchronized (this) {
      if (mediaPlayer != null) {
        mediaPlayer.release();
        mediaPlayer = null;
      }
    }
    super.onDestroyView();
  }

  @Override
  public void getArgs() {
  }

  @Override
  public int layoutResource() {
    return R.layout.fragment_rmplab_details;
  }

  @Override
  public String headerViewTitle() {
    return "RMP Details";
  }

  /**
   * The activity can be destroyed while the camera app is in front, which would lose the pending
   * file fields. Each non-null path is saved under a key that must exactly match the one read back
   * in onActivityCreated. Null fields write no key.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (compActFile != null) {
      outState.putString("compActFile", compActFile.getPath());
    }

    if (propertyFile != null) {
      outState.putString("propertyFile", propertyFile.getPath());
    }

    if (governmentFile != null) {
      outState.putString("governmentFile", governmentFile.getPath());
    }

    if (parnerShipFile != null) {
      outState.putString("parnerShipFile", parnerShipFile.getPath());
    }

    if (societiesFile != null) {
      outState.putString("societiesFile", societiesFile.getPath());
    }

    if (sezFile != null) {
      outState.putString("sezFile", sezFile.getPath());
    }

    if (orgChartFile != null) {
      outState.putString("orgChartFile", orgChartFile.getPath());
    }

    if (orgParentChartFile != null) {
      outState.putString("orgParentChartFile", orgParentChartFile.getPath());
    }

    if (legalProvideShiftFile != null) {
      outState.putString("legalProvideShiftFile", legalProvideShiftFile.getPath());
    }

    if (legalUploadCertificateFile != null) {
      outState.putString("legalUploadCertificateFile",
          legalUploadCertificateFile.getPath());
    }

    if (legalISOIEC17025TestingFile != null) {
      outState.putString("legalISOIEC17025TestingFile",
          legalISOIEC17025TestingFile.getPath());
    }

    if (legalISOIEC17025CalibrationFile != null) {
      outState.putString("legalISOIEC17025CalibrationFile",
          legalISOIEC17025CalibrationFile.getPath());
    }

    if (legalISO15189File != null) {
      outState.putString("legalISO15189File",
          legalISO15189File.getPath());
    }

    if (legalISOIEC17043File != null) {
      outState.putString("legalISOIEC17043File",
          legalISOIEC17043File.getPath());
    }

    if (legalISO17034File != null) {
      outState.putString("legalISO17034File",
          legalISO17034File.getPath());
    }

    if (legalAnyOtherFile != null) {
      outState.putString("legalAnyOtherFile",
          legalAnyOtherFile.getPath());
    }

    if (infraSitePlanCertificateFile != null) {
      outState.putString("infraSitePlanCertificateFile",
          infraSitePlanCertificateFile.getPath());
    }
    if (infraTotalBuiltAreaCertificateFile != null) {
      outState.putString("infraTotalBuiltAreaCertificateFile",
          infraTotalBuiltAreaCertificateFile.getPath());
    }
    if (infraStorageFacilitiesCertificateFile != null) {
      outState.putString("infraStorageFacilitiesCertificateFile",
          infraStorageFacilitiesCertificateFile.getPath());
    }
    // This is written even when the model is null, so a restore then yields null for it.
    outState.putSerializable("labDetailPTPRMPModel", labDetailPTPRMPModel);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Restoring only happens on recreation. On a first launch every file field stays null until a
    // capture sets it.
    if (savedInstanceState != null) {
      // Only non-empty saved paths are turned back into File objects. Fields with no saved key
      // stay null.
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("compActFile"))) {
        compActFile = new File(savedInstanceState.getString("compActFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("propertyFile"))) {
        propertyFile = new File(savedInstanceState.getString("propertyFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("governmentFile"))) {
        governmentFile = new File(savedInstanceState.getString("governmentFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("parnerShipFile"))) {
        parnerShipFile = new File(savedInstanceState.getString("parnerShipFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("societiesFile"))) {
        societiesFile = new File(savedInstanceState.getString("societiesFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("sezFile"))) {
        sezFile = new File(savedInstanceState.getString("sezFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("orgChartFile"))) {
        orgChartFile = new File(savedInstanceState.getString("orgChartFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("orgParentChartFile"))) {
        orgParentChartFile = new File(savedInstanceState.getString("orgParentChartFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalProvideShiftFile"))) {
        legalProvideShiftFile = new File(savedInstanceState.getString("legalProvideShiftFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalUploadCertificateFile"))) {
        legalUploadCertificateFile = new File(savedInstanceState.getString("legalUploadCertificateFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025TestingFile"))) {
        legalISOIEC17025TestingFile = new File(savedInstanceState.getString("legalISOIEC17025TestingFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025CalibrationFile"))) {
        legalISOIEC17025CalibrationFile = new File(savedInstanceState.getString("legalISOIEC17025CalibrationFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO15189File"))) {
        legalISO15189File = new File(savedInstanceState.getString("legalISO15189File"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17043File"))) {
        legalISOIEC17043File = new File(savedInstanceState.getString("legalISOIEC17043File"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO17034File"))) {
        legalISO17034File = new File(savedInstanceState.getString("legalISO17034File"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalAnyOtherFile"))) {
        legalAnyOtherFile = new File(savedInstanceState.getString("legalAnyOtherFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("infraSitePlanCertificateFile"))) {
        infraSitePlanCertificateFile = new File(savedInstanceState.getString("infraSitePlanCertificateFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("infraTotalBuiltAreaCertificateFile"))) {
        infraTotalBuiltAreaCertificateFile = new File(savedInstanceState.getString("infraTotalBuiltAreaCertificateFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("infraStorageFacilitiesCertificateFile"))) {
        infraStorageFacilitiesCertificateFile = new File(savedInstanceState.getString("infraStorageFacilitiesCertificateFile"));
      }

      // The cast relies on the same key being written with a LabDetailPTPRMPModel or null in
      // onSaveInstanceState.
      labDetailPTPRMPModel =
          (LabDetailPTPRMPModel) savedInstanceState.getSerializable("labDetailPTPRMPModel");
      // After restoring, this hands AppUtil the fragment currently registered under the tag "Lab".
      // findFragmentByTag returns null when no such fragment is attached.
      AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Lab"));
    }
  }

    /**
     * Every task here is run with two arguments: strings[0] is the source image path and
     * strings[1] is the directory for the compressed copy. This one stores companiesActFile and
     * ticks legalCompanies.
     */
    class ImageCompressionCompActFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionCompActFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            // getPath gives the normalized form of the returned string. For example, "/a//b/"
            // becomes "/a/b", and "" stays "".
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // Ticking notifies any change listener on legalCompanies before the path is stored, so
            // such a listener still sees the previous companiesActFile.
            legalCompanies.setChecked(true);
            labDetailPTPRMPModel.companiesActFile = file.getPath();
        }
    }
    /**
     * Stores proprietorshipFile and ticks legalProprietorship, with the same argument order and
     * failure handling as the tasks above.
     */
    class ImageCompressionPropertyFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionPropertyFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // Any listener on legalProprietorship runs before proprietorshipFile is updated.
            legalProprietorship.setChecked(true);
            labDetailPTPRMPModel.proprietorshipFile = file.getPath();
        }
    }
    /**
     * Stores govtOrgFile and ticks legalGovernment.
     */
    class ImageCompressionGovernmentFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionGovernmentFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // Any listener on legalGovernment runs before govtOrgFile is updated.
            legalGovernment.setChecked(true);
            labDetailPTPRMPModel.govtOrgFile = file.getPath();
        }
    }
    /**
     * Stores partnershipFile and ticks legalPartnership.
     */
    class ImageCompressionPartnerShipFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionPartnerShipFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // Any listener on legalPartnership runs before partnershipFile is updated.
            legalPartnership.setChecked(true);
            labDetailPTPRMPModel.partnershipFile = file.getPath();
        }
    }
    /**
     * Stores societiesFile in the model and ticks legalSocieties. The fragment's own societiesFile
     * field is left untouched.
     */
    class ImageCompressionSocietiesFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionSocietiesFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // Any listener on legalSocieties runs before the model's societiesFile is updated.
            legalSocieties.setChecked(true);
            labDetailPTPRMPModel.societiesFile = file.getPath();
        }
    }
    /**
     * Stores sezfile and selects the SEZ "yes" option.
     */
    class ImageCompressionSezFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionSezFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // The path is stored before the button is checked, the reverse of the legal-status
            // tasks. A RadioGroup listener reacting to the selection therefore already sees the
            // new sezfile.
            labDetailPTPRMPModel.sezfile = file.getPath();
            labSEZRegionYesButton.setChecked(true);
        }
    }
    /**
     * Stores orgLabChart only. No control changes; a failed compression keeps the field and shows
     * a toast.
     */
    class ImageCompressionOrgChartAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionOrgChartAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
              labDetailPTPRMPModel.orgLabChart = file.getPath();
        }
    }
    /**
     * Stores orgParentChart only. On failure the field is kept.
     */
    class ImageCompressionOrgParentChartAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionOrgParentChartAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.orgParentChart = file.getPath();
        }
    }
    /**
     * Stores the model's legalProvideShiftFile. The fragment field of the same name is not
     * touched.
     */
    class ImageCompressionProvideShiftFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionProvideShiftFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalProvideShiftFile = file.getPath();
        }
    }

    /**
     * Stores uploadCertificateFile only. On failure the field is kept.
     */
    class ImageCompressionUploadCertificatetAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionUploadCertificatetAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.uploadCertificateFile = file.getPath();
        }
    }

    /**
     * Stores the model's infraStorageFacilitiesCertificateFile. The fragment field of the same
     * name is not touched.
     *
     * Same as the 1105 task, but for request code 1203 and infraStorageFacilitiesCertificateFile.
     */
    class ImageCompressionInfraStorageFacilitiesCertificateFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionInfraStorageFacilitiesCertificateFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile = file.getPath();
        }
    }
    /**
     * Stores the model's infraTotalBuiltAreaCertificateFile. The fragment field of the same name
     * is not touched.
     *
     * Same as the 1105 task, but for request code 1202 and infraTotalBuiltAreaCertificateFile.
     */
    class ImageCompressionInfraTotalBuiltAreaCertificateFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionInfraTotalBuiltAreaCertificateFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile = file.getPath();
        }
    }
    /**
     * Stores the model's infraSitePlanCertificateFile. The fragment field of the same name is not
     * touched.
     *
     * Same as the 1105 task, but for request code 1201 and infraSitePlanCertificateFile.
     */
    class ImageCompressionInfraSitePlanCertificateFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionInfraSitePlanCertificateFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.infraSitePlanCertificateFile = file.getPath();
        }
    }

    /**
     * Same as the 1105 task, but for request code 1106 and legalAnyOtherFile.
     *
     * Stores the model's legalAnyOtherFile. The fragment field of the same name is not touched.
     */
    class ImageCompressionLegalAnyOtherFileAsyncTask extends AsyncTask<String, Void, String> {


        Context mContext;

        public ImageCompressionLegalAnyOtherFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {

            File imageFile = new File(compressedFilePath);
            if (TextUtils.isEmpty(imageFile.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalAnyOtherFile = imageFile.getPath();


        }


    }
    /**
     * Stores the model's legalISOIEC17025TestingFile. Testing and calibration uploads use separate
     * tasks and fields, so each must be started with its own task.
     */
    class ImageCompressionLegalISOIEC17025TestingFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025TestingFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISOIEC17025TestingFile = file.getPath();
        }
    }
    /**
     * Stores the model's legalISOIEC17025CalibrationFile, kept apart from the testing file above.
     */
    class ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = file.getPath();
        }
    }
    /**
     * Stores the model's legalISO15189File. On failure the field is kept.
     */
    class ImageCompressionLegalISO15189FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO15189FileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISO15189File = file.getPath();
        }
    }
    /**
     * Stores the model's legalISOIEC17043File. On failure the field is kept.
     */
    class ImageCompressionLegalISOIEC17043FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17043FileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISOIEC17043File = file.getPath();
        }
    }




    /**
     * Compresses the stamped copy for request code 1105 and stores the result in
     * legalISO17034File. As an inner class it writes to this fragment's model, not to a copy of
     * it.
     *
     * Stores the model's legalISO17034File. On failure the field is kept.
     */
    class ImageCompressionLegalISO17034FileAsyncTask extends AsyncTask<String, Void, String> {


        Context mContext;

        public ImageCompressionLegalISO17034FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {

                // strings[0] is the saved stamped image and strings[1] is the output directory.
                // The path that comes back is the one that ends up in the model.
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            } catch (Exception e) {
                // Any failure gives an empty path instead of an exception, so onPostExecute still
                // runs, shows a toast and leaves the model as it was.
                e.printStackTrace();
                filePath = "";
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {

            // Runs on the main thread. A failed compression reaches here as an empty string, which
            // leaves the field as it was.
            File imageFile = new File(compressedFilePath);
            if (TextUtils.isEmpty(imageFile.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISO17034File = imageFile.getPath();


        }


    }
}
