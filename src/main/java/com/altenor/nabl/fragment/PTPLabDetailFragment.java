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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import android.os.Build;
import android.Manifest;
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
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.webkit.MimeTypeMap;
import com.altenor.nabl.entity.ApiErrorModel;
import java.io.FileOutputStream;
import java.io.IOException;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

/**
 * One instance serves as both a RadioGroup and a CompoundButton listener. The two interfaces each
 * declare onCheckedChanged, but with different parameters ((RadioGroup, int) and (CompoundButton,
 * boolean)). Java therefore resolves them as separate overloads, and one fragment can be
 * registered on radio groups and check boxes alike.
 *
 * Fragment for the PTP lab detail checklist. Each section (lab, contact, category/facility,
 * parent, legal, internal audit, organisation, sub-contractor, proficiency) has its own
 * adequate/inadequate group, remark box, save button and list of inadequacy rows. The class
 * implements both the radio group and compound button check listeners so it can serve as the
 * listener for its radio groups and check boxes.
 *
 * Handles both check-change listener types: the RadioGroup overload takes (group, checkedId) and
 * the CompoundButton overload takes (button, isChecked). Passing this to setOnClickListener also
 * requires the fragment to be a View.OnClickListener.
 *
 * Fragment that edits the lab-detail sections of one application. Every section's Save button
 * copies its widgets into the single shared labDetailPTPRMPModel and writes that whole object with
 * updatePTPLabDetails. Upload buttons capture a document after a location fix, and View buttons
 * open the stored copy.
 *
 * Lab Detail Fragment for ptp
 *
 * Handles every Yes/No and Adequate/Inadequate/Not Attempted radio group on the PTP lab detail
 * screen through one onCheckedChanged switch. Each assessment section follows the same pattern:
 * show or hide its layouts, write the chosen button's text into labDetailPTPRMPModel, and add or
 * delete that section's InAdequate rows.
 *
 * Fragment that fills in lab detail dates from a date picker and takes document photos with the
 * camera or picks them from the gallery. Each capture keeps its target file in its own field and
 * uses its own request code: 100 companies act, 300 property, 400 government, 500 partnership, 600
 * societies, 700 SEZ, 800 org chart. 2000 is the gallery pick.
 *
 * Captures document photos for the lab details form. Each capture is stamped with time and
 * location. On Android 5.0 and above it is also compressed. Its final path is written into
 * labDetailPTPRMPModel.
 *
 * Collects PTP lab details and their supporting document images. Each document has its own
 * compression task that writes the compressed path into labDetailPTPRMPModel.
 */
@SuppressWarnings("all")
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener,CompoundButton.OnCheckedChangeListener {
    //Lab Detail
    //Internal
    private LinearLayout labLayout,categoryLayout,orgLayout,contactLayout,internalLayout,parentOrgLayout,parentLayout;
    //Legal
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
    //Lab Info
    private RadioButton  labAdequate, labInadequate,labNotAttempt,
            labWhetherIndividualYesButton,labWhetherIndividualNoButton,
            labOperateYesButton,labOperateNoButton,
            labDoesAccreYesButton,labDoesAccreNoButton,
            labWhetherAdverseYesButton,labWhetherAdverseNoButton,
            labSEZRegionNoButton;

    /**
     * This button is checked once the SEZ document is compressed.
     */
    private RadioButton labSEZRegionYesButton;

    private InAdequateAdapter labInAdequateAdapter;

    //Lab Detail
    /**
     * While this is null, the remark watchers registered in init() write nothing, so text typed
     * before it is set stays only in the EditText.
     *
     * Shared by every section below. All cases except haveAnySubContractorRadioGroup dereference
     * it without a null check, so those groups must not fire before it is assigned.
     *
     * Receives the stored path of each captured document. Each request code handled in
     * onActivityResult writes exactly one of its fields.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    private RadioGroup legalAdequateInadequateGroup,legalTypeOfLabGroup,legalOrgAccreditatedGroup;

    //Legal matters
    private RadioButton legalAdequate, legalInadequate,legalNotAttempt,
            legalTypeOfOpenButton,legalTypeOfPartlyButton,legalTypeOfHouseButton,
            legalOrgAccreditatedYesRadioButton, legalOrgAccreditatedNoRadioButton;
    private InAdequateAdapter legalInAdequateAdapter;
    /**
     * Each checkbox is ticked automatically once its document finishes compressing. This ties the
     * checked state to an attached file: companies, proprietorship, government, partnership and
     * societies.
     */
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
    //Organization and Subcontractor
    private EditText subContractorRemarkValue,orgClauseValue,proficiency_RemarkValue;

    private RadioGroup orgAdequateInadequateGroup,subContractorAdequateInadequateGroup;
    //Organization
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
    //Contact
    //Category
    //Facility
    //Top Management
    //Parent Org
    private RadioButton  facilityAdequate, facilityInadequate, facilityNotAttempt,
            contactAdequate, contactInadequate, contactNotAttempt,
            parentAdequate, parentInadequate, parentNotAttempt,facilityMobileYesButton,facilityMobileNoButton,
            facilitySiteFacYesButton,facilitySiteFacNoButton,facilityPFacilityYesButton,facilityPFacilityNoButton,
            parentOrgApplicableYesButton,parentOrgApplicableNoButton, internalAdequate, internalInadequate, internalNotAttempt,internalSubcontractorYesButton,internalSubcontractorNoButton,internalWhetherRequirYesButton,
            internalWhetherRequirNoButton,internalAgendaPointYesButton,internalAgendaPointNoButton;

    private RadioGroup haveAnySubContractorRadioGroup,proficiency_AdequateInadequateGroup;
    //To show Sub contractor details
    //Sub Contractor
    //Proficiency Test
    private RadioButton  haveAnySubContractorYesRadioButton, haveAnySubContractorNoRadioButton,subContractorAdequate,subContractorInadequate, proficiency_Adequate, proficiency_Inadequate;

    private LinearLayout labSEZUploadLayout;

    private InAdequateAdapter contactInAdequateAdapter;
    private InAdequateAdapter subContractorInAdequateAdapter;
    private InAdequateAdapter proficiencyInAdequateAdapter;
    /**
     * Backs the facility section: init() attaches it to facilityRecyclerView, and the facility
     * remark is stored as categoryAssessorRemark.
     */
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
     *
     * Each list is the data behind the adapter declared next to it. The switch deletes a list's
     * rows from the database before clearing the list, so a list must hold only rows that were
     * stored with an id.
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
    /**
     * Every start() call is wrapped in a NullPointerException catch, so a player that was never
     * assigned only logs a stack trace.
     */
    private MediaPlayer mediaPlayer;
    /**
     * REQUEST_LOCATION is 1, which differs from every file and image code in this class.
     */
    private static final int REQUEST_LOCATION = 1;
    // GPS
    /**
     * lat and lng start as empty strings rather than null, so string operations on them do not
     * throw before a value is assigned.
     *
     * These start empty and are overwritten with the latest fix on each Upload tap that gets a
     * location.
     *
     * Drawn as text onto every captured image by onActivityResult.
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
     * Each holds the target file of the most recent capture for its document and is overwritten on
     * every new capture of that type.
     *
     * These File fields stay null until a file is chosen for the matching slot. Any read before
     * that must handle null.
     *
     * Each field holds the file a pending camera capture was told to write to. It is null until
     * the matching capture starts, and onActivityResult ignores a result whose field is still
     * null.
     */
    private File propertyFile, governmentFile, parnerShipFile, societiesFile, sezFile, orgChartFile, orgParentChartFile, legalISOIEC17025TestingFile, legalISOIEC17025CalibrationFile, legalISO15189File, legalISOIEC17043File, legalISO17034File, legalAnyOtherFile;

    /**
     * These are legal-detail documents. Each has a matching key in the saved state and a matching
     * field in the model.
     */
    private File legalUploadCertificateFile;


    /**
     * These File fields are null until a document has been chosen. They survive recreation only
     * through the string paths restored in onActivityCreated.
     */
    private File compActFile;

    /**
     * Backs the internal audit section: init() attaches it to internalRecyclerView, and that
     * section's remark is stored as auditAssessorRemark.
     */
    private InAdequateAdapter auditInAdequateAdapter;
    /**
     * SELECT_IMAGE sits at 2000, apart from the file codes above. Keep it distinct from them.
     */
    private static final int SELECT_IMAGE = 2000;

    /**
     * Stays null until the end of init(), then holds the activity or a themed wrapper around it.
     */
    private Context context;

    private TextView viewSubContractor, viewProficiencyTesting,internalStarDate,internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate;

    /**
     * The four flags default to false, the same as Java's default for boolean fields. The explicit
     * initializers change nothing.
     *
     * As boolean fields, all four flags start false. The explicit false on the last one changes
     * nothing.
     *
     * These tell the date listener which TextView receives the picked date.
     */
    private boolean isInternalStart, isInternalEnd, isInternalMgmtStart, isInternalMgmtEnd = false;

    /**
     * Only mDay has an explicit initializer. Int fields default to 0 in Java anyway, so mYear,
     * mMonth and mDay all start at 0 until assigned.
     *
     * These hold the default the picker opens on. mMonth is 1-based, as parsed from the formatted
     * date.
     */
    private int mYear, mMonth, mDay = 0;

    /**
     * Binds every view, gives each RecyclerView a layout manager and adapter, and registers the
     * remark auto-save watchers. Every id looked up here must exist in the inflated layout. A
     * missing RecyclerView id fails at the following setLayoutManager call, and a missing remark
     * field fails when its watcher is added.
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
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time. Reusing one instance across lists throws
        // when the second list is set up.
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity());
        labRecyclerView.setLayoutManager(linearLayoutManager4);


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
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity());
        contactRecyclerView.setLayoutManager(linearLayoutManager5);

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
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        parentRecyclerView.setLayoutManager(linearLayoutManager2);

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

        legalTypeOfOpenButton = fragmentView.findViewById(R.id.legalTypeOfOpenButton);
        legalTypeOfPartlyButton = fragmentView.findViewById(R.id.legalTypeOfPartlyButton);
        legalTypeOfHouseButton = fragmentView.findViewById(R.id.legalTypeOfHouseButton);
        legalCompanies = fragmentView.findViewById(R.id.legalCompanies);
        legalProprietorship = fragmentView.findViewById(R.id.legalProprietorship);
        legalGovernment = fragmentView.findViewById(R.id.legalGovernment);
        legalPartnership = fragmentView.findViewById(R.id.legalPartnership);
        legalSocieties = fragmentView.findViewById(R.id.legalSocieties);
        legalTypeOfLabGroup = fragmentView.findViewById(R.id.legalTypeOfLabGroup);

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
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        legalRecyclerView.setLayoutManager(linearLayoutManager3);

        legalOtherAccreditations2Layout = fragmentView.findViewById(R.id.legalOtherAccreditations2Layout);
        legalOtherAccreditations3Layout = fragmentView.findViewById(R.id.legalOtherAccreditations3Layout);
        legalOtherAccreditations4Layout = fragmentView.findViewById(R.id.legalOtherAccreditations4Layout);
        legalOtherAccreditations2 = fragmentView.findViewById(R.id.legalOtherAccreditations2);
        legalOtherAccreditations3 = fragmentView.findViewById(R.id.legalOtherAccreditations3);
        legalOtherAccreditations4 = fragmentView.findViewById(R.id.legalOtherAccreditations4);
        legalUploadCertificateLayout = fragmentView.findViewById(R.id.legalUploadCertificateLayout);
        tvLegalCertificateView = fragmentView.findViewById(R.id.tvLegalCertificateView);
        tvLegalCertificateUpload = fragmentView.findViewById(R.id.tvLegalCertificateUpload);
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
        legalOrgAccreditatedGroup = fragmentView.findViewById(R.id.legalOrgAccreditatedGroup);
        legalOrgAccreditatedYesRadioButton = fragmentView.findViewById(R.id.legalOrgAccreditatedYesRadioButton);
        legalOrgAccreditatedNoRadioButton = fragmentView.findViewById(R.id.legalOrgAccreditatedNoRadioButton);
        legalAccreditationLayout = fragmentView.findViewById(R.id.legalAccreditationLayout);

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
        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(getActivity());
        internalRecyclerView.setLayoutManager(linearLayoutManager6);
        internalAgendaPointGroup = fragmentView.findViewById(R.id.internalAgendaPointGroup);
        internalAgendaPointYesButton = fragmentView.findViewById(R.id.internalAgendaPointYesButton);
        internalAgendaPointNoButton = fragmentView.findViewById(R.id.internalAgendaPointNoButton);
        internalSubcontractorGroup = fragmentView.findViewById(R.id.internalSubcontractorGroup);
        internalSubcontractorYesButton = fragmentView.findViewById(R.id.internalSubcontractorYesButton);
        internalSubcontractorNoButton = fragmentView.findViewById(R.id.internalSubcontractorNoButton);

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
        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(getActivity());
        facilityRecyclerView.setLayoutManager(linearLayoutManager7);

        orgAdequateInadequateGroup = fragmentView.findViewById(R.id.orgAdequateInadequateGroup);
        orgAdequate = fragmentView.findViewById(R.id.orgAdequate);
        orgInadequate = fragmentView.findViewById(R.id.orgInadequate);
        orgClauseLayout = fragmentView.findViewById(R.id.orgClauseLayout);
        orgClauseValue = fragmentView.findViewById(R.id.orgClauseValue);
        orgRecyclerView = fragmentView.findViewById(R.id.orgRecyclerView);
        orgSave = fragmentView.findViewById(R.id.orgSave);
        orgView = fragmentView.findViewById(R.id.orgView);
        orgUpload = fragmentView.findViewById(R.id.orgUpload);

        parentView = fragmentView.findViewById(R.id.parentView);
        parentUpload = fragmentView.findViewById(R.id.parentUpload);

        org_totalNoOfEmpInOrganization = fragmentView.findViewById(R.id.org_totalNoOfEmpInOrganization);
        org_totalNoOfEmpInVolvedInPTP = fragmentView.findViewById(R.id.org_totalNoOfEmpInVolvedInPTP);

        LinearLayoutManager linearLayoutManager8 = new LinearLayoutManager(getActivity());
        orgRecyclerView.setLayoutManager(linearLayoutManager8);

        // Each section's adapter is built on that section's list field, so those list fields must
        // already be assigned when init() runs.
        labInAdequateAdapter = new InAdequateAdapter(getContext(), labAdequatesList);
        labRecyclerView.setAdapter(labInAdequateAdapter);

        contactInAdequateAdapter = new InAdequateAdapter(getContext(), contactAdequatesList);
        contactRecyclerView.setAdapter(contactInAdequateAdapter);


        // The facility list shows the category list and adapter. Together with the facility remark
        // going to categoryAssessorRemark, this keeps the "category" data behind the facility
        // views. Renaming either side alone would split the two.
        categoryInAdequateAdapter = new InAdequateAdapter(getContext(), categoryAdequatesList);
        facilityRecyclerView.setAdapter(categoryInAdequateAdapter);

        parentInAdequateAdapter = new InAdequateAdapter(getContext(), parentAdequatesList);
        parentRecyclerView.setAdapter(parentInAdequateAdapter);

        legalInAdequateAdapter = new InAdequateAdapter(getContext(), legalAdequatesList);
        legalRecyclerView.setAdapter(legalInAdequateAdapter);

        // The internal section's list is the audit list, matching its remark being stored as
        // auditAssessorRemark.
        auditInAdequateAdapter = new InAdequateAdapter(getContext(), auditAdequatesList);
        internalRecyclerView.setAdapter(auditInAdequateAdapter);

        orgInAdequateAdapter = new InAdequateAdapter(getContext(), orgAdequatesList);
        orgRecyclerView.setAdapter(orgInAdequateAdapter);
        scrollView = (ScrollView) fragmentView.findViewById(R.id.scrollView);
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = fragmentView.findViewById(R.id.errorMessage);


        labLayout = fragmentView.findViewById(R.id.labLayout);
        contactLayout = fragmentView.findViewById(R.id.contactLayout);
        categoryLayout = fragmentView.findViewById(R.id.categoryLayout);
        parentLayout = fragmentView.findViewById(R.id.parentLayout);
        legalLayout = fragmentView.findViewById(R.id.legalLayout);
        internalLayout = fragmentView.findViewById(R.id.internalLayout);
        orgLayout = fragmentView.findViewById(R.id.orgLayout);


        // Only a layout manager is set here; nothing in init() gives this list an adapter.
        sc_contractor_RecyclerView = fragmentView.findViewById(R.id.sc_contractor_RecyclerView);
        sc_contractor_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        subContractorAdequateInadequateGroup = fragmentView.findViewById(R.id.subContractorAdequateInadequateGroup);
        subContractorAdequate = fragmentView.findViewById(R.id.subContractorAdequate);
        subContractorInadequate = fragmentView.findViewById(R.id.subContractorInadequate);
        subContractorRemarkLayout = (LinearLayout) fragmentView.findViewById(R.id.subContractorRemarkLayout);
        subContractorRemarkValue = (EditText) fragmentView.findViewById(R.id.subContractorRemarkValue);
        sc_Adequate_RecyclerView = fragmentView.findViewById(R.id.sc_Adequate_RecyclerView);
        haveAnySubContractorRadioGroup = fragmentView.findViewById(R.id.haveAnySubContractorRadioGroup);
        haveAnySubContractorYesRadioButton = fragmentView.findViewById(R.id.haveAnySubContractorYesRadioButton);
        haveAnySubContractorNoRadioButton = fragmentView.findViewById(R.id.haveAnySubContractorNoRadioButton);
        viewSubContractor = fragmentView.findViewById(R.id.viewSubContractor);

        sc_Adequate_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        subContractorSave = fragmentView.findViewById(R.id.subContractorSave);
        //Sets the adapter
        subContractorInAdequateAdapter = new InAdequateAdapter(getContext(), subContractorAdequatesList);
        sc_Adequate_RecyclerView.setAdapter(subContractorInAdequateAdapter);


        // As with the sub-contractor list above, init() sets only a layout manager on this list
        // and no adapter.
        proficiency_RecyclerView = fragmentView.findViewById(R.id.proficiency_RecyclerView);

        proficiency_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        proficiency_Adequate_RecyclerView = fragmentView.findViewById(R.id.proficiency_Adequate_RecyclerView);
        proficiency_AdequateInadequateGroup = fragmentView.findViewById(R.id.proficiency_AdequateInadequateGroup);
        proficiency_Adequate = fragmentView.findViewById(R.id.proficiency_Adequate);
        proficiency_Inadequate = fragmentView.findViewById(R.id.proficiency_Inadequate);
        proficiency_RemarkLayout = (LinearLayout) fragmentView.findViewById(R.id.proficiency_RemarkLayout);
        proficiency_RemarkValue = (EditText) fragmentView.findViewById(R.id.proficiency_RemarkValue);

        proficiency_Save = fragmentView.findViewById(R.id.proficiency_Save);
        viewProficiencyTesting = fragmentView.findViewById(R.id.viewProficiencyTesting);


        //Sets the adapter
        proficiencyInAdequateAdapter = new InAdequateAdapter(getContext(), proficiencyAdequatesList);
        proficiency_Adequate_RecyclerView.setAdapter(proficiencyInAdequateAdapter);

        // The player is created on a separate thread, so mediaPlayer is still null right after
        // init() returns and stays null until that thread finishes. Code that plays the sound has
        // to allow for that.
        new Thread() {
            @Override
            public void run() {
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.button_sound);
            }
        }.start();


        // Every remark field auto-saves in afterTextChanged. Each change copies the whole text
        // into one model field and writes the full model through updatePTPLabDetails, so each
        // keystroke causes one database update. Android also calls afterTextChanged for setText
        // from code. Filling these fields after the model is set therefore writes the same values
        // back.
        labRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null guard is the only thing that stops writes before a model is loaded.
                // Once it is set, all nine watchers update this one shared object, so each write
                // also carries whatever the other sections last stored in it.
                if (labDetailPTPRMPModel != null) {
                    labDetailPTPRMPModel.labAssessorRemark = s.toString();
                    // The handler is looked up on every change with getActivity(), not the context
                    // field, because the context field is only assigned at the end of init().
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });

        contactRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null) {
                    labDetailPTPRMPModel.contactAssessorRemark = s.toString();
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });

        facilityRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null) {
                    // The facility remark is stored in categoryAssessorRemark, the same field
                    // naming as the category adapter shown in the facility list.
                    labDetailPTPRMPModel.categoryAssessorRemark = s.toString();
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });


        parentRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null) {
                    labDetailPTPRMPModel.parentAssessorRemark = s.toString();
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });

        legalRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null) {
                    labDetailPTPRMPModel.legalAssessorRemark = s.toString();
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });

        internalRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null) {
                    // The internal section's remark is stored as auditAssessorRemark.
                    labDetailPTPRMPModel.auditAssessorRemark = s.toString();
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });


        orgClauseValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null) {
                    // The organisation section has a clause field rather than a separate remark
                    // field, and its text is stored as orgAssessorRemark.
                    labDetailPTPRMPModel.orgAssessorRemark = s.toString();
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });

        subContractorRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null) {
                    // Like the other watchers, this saves the complete model, not just the
                    // sub-contractor remark.
                    labDetailPTPRMPModel.subContractorAssessorRemark = s.toString();
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });

        proficiency_RemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (labDetailPTPRMPModel != null) {
                    // The proficiency remark goes through the same full-model update as the other
                    // sections.
                    labDetailPTPRMPModel.proficiencyAssessorRemark = s.toString();
                    DatabaseHandler databaseHandler = DatabaseHandler.getInstance(getActivity());
                    databaseHandler.updatePTPLabDetails(labDetailPTPRMPModel);
                }
            }
        });

        // This is assigned after all the watchers are registered, so none of them depend on it. It
        // defaults to the hosting activity.
        context = getActivity();

        // When isBrokenSamsungDevice() returns true, context is replaced by a wrapper that applies
        // the Holo Light Dialog theme over the activity. Anything later built from this field,
        // rather than from getActivity(), picks up that theme only on those devices.
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);

        }
    }

    // True on Samsung devices running API level 21 or 22.
    private static boolean isBrokenSamsungDevice() {
        // equalsIgnoreCase matches the manufacturer string in any letter case.
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(21, 22);
    }

    /**
     * Both bounds are inclusive, so (21, 22) is true on API 21 and on API 22.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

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

        tvLegalCertificateView.setOnClickListener(this);
        tvLegalCertificateUpload.setOnClickListener(this);

        // These radio buttons also sit in groups with checked-change listeners. A click fires even
        // when the tapped button is already checked, while the group callback fires only when the
        // selection changes.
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


        // Checkboxes go to the CompoundButton overload, so one handler sees both checking and
        // unchecking through isChecked.
        legalCompanies.setOnCheckedChangeListener(this);
        legalProprietorship.setOnCheckedChangeListener(this);
        legalGovernment.setOnCheckedChangeListener(this);
        legalPartnership.setOnCheckedChangeListener(this);
        legalSocieties.setOnCheckedChangeListener(this);

        // Radio group callbacks also fire for check() calls made in code. After clearCheck() they
        // receive checkedId -1, so handlers must allow no selection.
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

        // setChecked() made in code also triggers this listener, so restoring saved state can run
        // the same handling as a user tap.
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
        internalAgendaPointGroup.setOnCheckedChangeListener(this);
        internalSubcontractorGroup.setOnCheckedChangeListener(this);

        orgSave.setOnClickListener(this);
        orgView.setOnClickListener(this);
        orgUpload.setOnClickListener(this);
        parentView.setOnClickListener(this);
        parentUpload.setOnClickListener(this);
        orgAdequateInadequateGroup.setOnCheckedChangeListener(this);


        // A view keeps a single click listener, so setting this fragment again still gives each
        // button one callback per tap.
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

        orgAdequate.setOnClickListener(this);
        orgInadequate.setOnClickListener(this);

        // The sub-contractor and proficiency groups are wired here with the others, so they share
        // the same RadioGroup overload.
        haveAnySubContractorRadioGroup.setOnCheckedChangeListener(this);
        subContractorAdequateInadequateGroup.setOnCheckedChangeListener(this);
        subContractorSave.setOnClickListener(this);
        viewSubContractor.setOnClickListener(this);


        proficiency_AdequateInadequateGroup.setOnCheckedChangeListener(this);
        proficiency_Save.setOnClickListener(this);
        viewProficiencyTesting.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        getLocation();
    }

    @Override
    public void onClick(View v) {
        // Every button on this screen lands here, keyed by view id. Save cases write to the
        // database. Upload cases start a capture. View cases open a stored file. Adequate and
        // Inadequate cases only play a sound.
        switch (v.getId()) {
            // The adequacy buttons only play the sound here. Any marking of the section as
            // adequate or inadequate does not happen in this method.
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

            // After each date case, exactly one of the four flags is true. That flag marks which
            // TextView the picked value belongs to.
            case R.id.internalStarDate:
                openTimePikerDialog();
                isInternalStart = true;
                isInternalEnd = false;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalEndDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = true;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalLastManagementStartDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = false;
                isInternalMgmtStart = true;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalLastManagementEndDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = false;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = true;
                break;

            // Lab save order: copy fields, set visibility, tint the section, check observations,
            // validate, write the row, then sync the SEZ file row and reload.
            case R.id.labSave:
                // Every Save case does nothing but close the keyboard when the model has not been
                // loaded.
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
                    // The saved value is the radio button's label text, not a fixed code. Changing
                    // the label in the layout changes what is stored. If neither button is
                    // checked, the model keeps its previous value.
                    if (labOperateYesButton.isChecked()) {
                        labDetailPTPRMPModel.differentLoc = labOperateYesButton.getText().toString();
                        // Saving also sets visibility here, so the optional sub-sections follow
                        // the stored answer even if the change listeners have not run.
                        labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                        // locAccreditation is read only when the lab operates at a different
                        // location. Choosing No hides the question but leaves the stored
                        // locAccreditation as it was.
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
                        // The consultancy name is kept only with Yes. No stores an empty name.
                        labDetailPTPRMPModel.consultancyName = StringUtil.getTextFromView(labOrganizationCity);
                    } else if (labWhetherIndividualNoButton.isChecked()) {
                        labDetailPTPRMPModel.consultancyProvided = labWhetherIndividualNoButton.getText().toString();
                        labOrganizationCityLayout.setVisibility(View.GONE);
                        labDetailPTPRMPModel.consultancyName = "";
                    }
                    if (labWhetherAdverseYesButton.isChecked()) {
                        labDetailPTPRMPModel.adverseAction = labWhetherAdverseYesButton.getText().toString();
                        labAdverseActionLayout.setVisibility(View.VISIBLE);
                        // Both adverse-action texts are kept only with Yes. No blanks both of
                        // them.
                        labDetailPTPRMPModel.adverseType = StringUtil.getTextFromView(labAdverseAction);
                        labDetailPTPRMPModel.adverseStatus = StringUtil.getTextFromView(labCurrentStatus);
                    } else if (labWhetherAdverseNoButton.isChecked()) {
                        labDetailPTPRMPModel.adverseAction = labWhetherAdverseNoButton.getText().toString();
                        labAdverseActionLayout.setVisibility(View.GONE);
                        labDetailPTPRMPModel.adverseType = "";
                        labDetailPTPRMPModel.adverseStatus = "";
                    }

                    // The grey or white tint set here follows labAssessorObservation and is only
                    // provisional. The loop below overwrites it for every observation it visits.
                    if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.labAssessorObservation)) {
                        labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // updateResult stays 0 when the field check below fails. Because 0 is not 1,
                    // the file bookkeeping, the toast and the reload are all skipped.
                    long updateResult = 0;
                    // Every recorded observation needs a clause no and an NC statement before saving
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(1, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Lab");
                    // The loop stops at the first observation that lacks either a clause number or
                    // an NC statement. It returns from onClick before anything is saved, and the
                    // closeKeyboard call below is then skipped. An empty list passes straight
                    // through.
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // The database is written only when updateLabDetailFieldError returns true.
                    // Otherwise the model keeps the edited values in memory but nothing is stored.
                    if (updateLabDetailFieldError())
                        updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // Exactly 1 is treated as success. Any other count, including 0 when nothing
                    // was written, skips the SEZ file sync and the reload.
                    if (updateResult == 1) {
                        // The SEZ file row is synced only after the detail row is saved. Yes with
                        // a captured path inserts or updates the docId 1 row. Yes without a path
                        // leaves it untouched. No deletes it.
                        if (labSEZRegionYesButton.isChecked()) {
                            if (!TextUtils.isEmpty(labDetailPTPRMPModel.sezfile)) {
                                FileModelNew fileModelNew = new FileModelNew();
                                fileModelNew.appId = labDetailPTPRMPModel.appId;
                                fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                                fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                                fileModelNew.docId = 1;
                                fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                                fileModelNew.fileName = "SezFile";
                                fileModelNew.filePath = labDetailPTPRMPModel.sezfile;
                                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                    DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                                else
                                    DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);

                            }
                        } else if (labSEZRegionNoButton.isChecked()) {
                            // Deletion is looked up by the five key fields plus the name
                            // "SezFile", without a filePath. The SEZ view at tvSezView uses the
                            // same docId 1.
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 1;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "SezFile";
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                                DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                            }
                        }
                        AppUtil.showToast("Update Successfully");
                        // onResume is called directly to reload the screen from the stored state
                        // after a successful save.
                        onResume();
                    }
                }
                // The keyboard is closed whether or not the save succeeded, except after an early
                // return from the observation check.
                AppUtil.closeKeyboard(getActivity(), labSave);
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
                    // The contact fields are copied into the model before this check. An
                    // incomplete observation therefore leaves them edited in memory but unsaved.
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(2, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Contact");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }

                    // This save is gated on updateContactPersonFieldError returning true. On
                    // false, updateResult stays 0 and no toast appears.
                    long updateResult = 0;
                    if (updateContactPersonFieldError())
                        updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);

                    if (updateResult == 1)
                        AppUtil.showToast("Update Successfully");
                }
                // Reached after a null model or after a finished save attempt. An observation
                // failure returns before this line.
                AppUtil.closeKeyboard(getActivity(), contactSave);
                break;
            // The facility save has no field check. Any checked radio labels are copied and the
            // model is written straight away.
            case R.id.facilitySave:
                if (labDetailPTPRMPModel != null) {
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
                    // The facility section checks observations under category 3, "Category".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(3, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Category");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1)
                        AppUtil.showToast("Update Successfully");
                }
                AppUtil.closeKeyboard(getActivity(), facilitySave);
                break;

            case R.id.internalSave:
                if (labDetailPTPRMPModel != null) {
                    // The four dates are stored as the text currently shown in their TextViews, in
                    // whatever format the picker wrote there. An untouched view stores its initial
                    // text.
                    labDetailPTPRMPModel.dateOfLastAudit = StringUtil.getTextFromView(internalStarDate);
                    labDetailPTPRMPModel.dateOfLastAuditEnd = StringUtil.getTextFromView(internalEndDate);
                    labDetailPTPRMPModel.dateOfLastMgmtReview = StringUtil.getTextFromView(internalLastManagementStartDate);
                    labDetailPTPRMPModel.dateOfLastMgmtReviewEnd = StringUtil.getTextFromView(internalLastManagementEndDate);
                    if (internalWhetherRequirYesButton.isChecked()) {
                        labDetailPTPRMPModel.coveringAllActivities = internalWhetherRequirYesButton.getText().toString();
                    } else if (internalWhetherRequirNoButton.isChecked()) {
                        labDetailPTPRMPModel.coveringAllActivities = internalWhetherRequirNoButton.getText().toString();
                    }
                    if (internalAgendaPointYesButton.isChecked()) {
                        labDetailPTPRMPModel.agendaPoint = internalAgendaPointYesButton.getText().toString();
                    } else if (internalAgendaPointNoButton.isChecked()) {
                        labDetailPTPRMPModel.agendaPoint = internalAgendaPointNoButton.getText().toString();
                    }
                    if (internalSubcontractorYesButton.isChecked()) {
                        labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorYesButton.getText().toString();
                    } else if (internalSubcontractorNoButton.isChecked()) {
                        labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorNoButton.getText().toString();
                    }

                    if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.auditAssessorObservation)) {
                        internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The internal-audit section checks observations under category 6, "Audit".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(6, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Audit");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // The internal section has no field check. Its write depends only on the
                    // observation loop.
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1)

                        AppUtil.showToast("Update Successfully");
                }
                AppUtil.closeKeyboard(getActivity(), internalSave);
                break;

            case R.id.parentSave:
                if (labDetailPTPRMPModel != null) {
                    // Yes copies the parent organisation fields. No blanks both the model fields
                    // and the EditTexts, so switching back to Yes starts from empty inputs.
                    if (parentOrgApplicableYesButton.isChecked()) {
                        parentOrgLayout.setVisibility(View.VISIBLE);
                        labDetailPTPRMPModel.isParentOrgApplicable = parentOrgApplicableYesButton.getText().toString();
                        labDetailPTPRMPModel.parentOrgName = StringUtil.getTextFromView(parentParentOrganization);
                        labDetailPTPRMPModel.parentOrgContactNo = StringUtil.getTextFromView(parentMobileNo);
                        labDetailPTPRMPModel.parentOrgLandline = StringUtil.getTextFromView(parentLandlineNo);
                        labDetailPTPRMPModel.parentOrgFaxNo = StringUtil.getTextFromView(parentFax);
                        labDetailPTPRMPModel.parentOrgEmailId = StringUtil.getTextFromView(parentEmail);
                    } else if (parentOrgApplicableNoButton.isChecked()) {
                        labDetailPTPRMPModel.isParentOrgApplicable = parentOrgApplicableNoButton.getText().toString();
                        parentOrgLayout.setVisibility(View.GONE);
                        labDetailPTPRMPModel.parentOrgName = "";
                        labDetailPTPRMPModel.parentOrgContactNo = "";
                        labDetailPTPRMPModel.parentOrgLandline = "";
                        labDetailPTPRMPModel.parentOrgFaxNo = "";
                        labDetailPTPRMPModel.parentOrgEmailId = "";
                        parentParentOrganization.setText("");
                        parentMobileNo.setText("");
                        parentLandlineNo.setText("");
                        parentFax.setText("");
                        parentEmail.setText("");
                    }
                    if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.parentAssessorObservation)) {
                        parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The parent section checks observations under category 4, "Parent".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(4, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Parent");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    long updateResult = 0;
                    // With Yes, the save runs only if updateParentOrganizationFieldError returns
                    // true. With No, it always runs. With neither button checked, nothing is
                    // written.
                    if ((parentOrgApplicableYesButton.isChecked() && updateParentOrganizationFieldError()) || (parentOrgApplicableNoButton.isChecked()))
                        updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1)
                        AppUtil.showToast("Update Successfully");
                }
                AppUtil.closeKeyboard(getActivity(), parentSave);
                break;
            case R.id.legalSave:
                if (labDetailPTPRMPModel != null) {
                    // Unlike the other sections, the legal save runs the observation check before
                    // reading any widgets. An incomplete observation therefore leaves the model
                    // unchanged.
                    if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.legalAssessorObservation)) {
                        legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The legal section checks observations under category 5, "Legal".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(5, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Legal");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // Only one of the three service-type labels is stored. With none checked, the
                    // previous value stays.
                    if (legalTypeOfOpenButton.isChecked()) {
                        labDetailPTPRMPModel.liTypeOfLABbyService = legalTypeOfOpenButton.getText().toString();
                    } else if (legalTypeOfPartlyButton.isChecked()) {
                        labDetailPTPRMPModel.liTypeOfLABbyService = legalTypeOfPartlyButton.getText().toString();
                    } else if (legalTypeOfHouseButton.isChecked()) {
                        labDetailPTPRMPModel.liTypeOfLABbyService = legalTypeOfHouseButton.getText().toString();
                    }

                    if (legalOrgAccreditatedYesRadioButton.isChecked()) {
                        labDetailPTPRMPModel.legalIsOrganizationAccreditated = legalOrgAccreditatedYesRadioButton.getText().toString();
                    } else if (legalOrgAccreditatedNoRadioButton.isChecked()) {
                        labDetailPTPRMPModel.legalIsOrganizationAccreditated = legalOrgAccreditatedNoRadioButton.getText().toString();
                    }

                    // All four free-text accreditation fields are copied on every legal save,
                    // including empty ones.
                    labDetailPTPRMPModel.liOtherAccreditations1 = StringUtil.getTextFromView(legalOtherAccreditations);
                    labDetailPTPRMPModel.liOtherAccreditations2 = StringUtil.getTextFromView(legalOtherAccreditations2);
                    labDetailPTPRMPModel.liOtherAccreditations3 = StringUtil.getTextFromView(legalOtherAccreditations3);
                    labDetailPTPRMPModel.liOtherAccreditations4 = StringUtil.getTextFromView(legalOtherAccreditations4);
                    // legalIdentityType is a comma-separated list of the tokens CA, Prop, GO, Part
                    // and Soc. Each checkbox adds or removes its own token. The field must be
                    // non-null here because contains and += are called on it directly.
                    if (legalCompanies.isChecked()) {
                        // A checked box with no captured file changes nothing. The token is not
                        // added and the file row is not touched, so both stay as they were before
                        // this save.
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.companiesActFile)) {
                            // contains is a plain substring test, so any existing text holding
                            // "CA" counts as present and no second copy is appended.
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("CA")) {
                                // Worked example: "" with CA checked becomes "CA". If Prop is then
                                // checked with a file, it becomes "CA,Prop". The comma is added
                                // only when the list is already non-empty.
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "CA" : ",CA";
                            }
                            // File rows are matched on appId, assessorId, assessmentId, docId and
                            // sourceId (the labId). Here docId 2 with name "CA" is the slot that
                            // tvCAView reads back. Changing the number on one side only breaks
                            // viewing.
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 2;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "CA";
                            fileModelNew.filePath = labDetailPTPRMPModel.companiesActFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        // An unchecked box always deletes the stored file row for this docId, if
                        // one exists. It does this whatever path the model still holds, then drops
                        // the token from the list.
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 2;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "CA";
                        fileModelNew.filePath = labDetailPTPRMPModel.companiesActFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        // The ",CA" form is removed first so a non-first token takes its separator
                        // with it. For example, "Prop,CA" becomes "Prop". A first or only token
                        // has no leading comma and is caught by the second replace, so "CA"
                        // becomes "".
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",CA")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",CA", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("CA")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("CA", "");
                        }
                    }
                    // Same add/remove scheme as CA, with token Prop and docId 3. docId 3 is the
                    // slot that tvPropView reads.
                    if (legalProprietorship.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.proprietorshipFile)) {
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("Prop")) {
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Prop" : ",Prop";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 3;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "Prop";
                            fileModelNew.filePath = labDetailPTPRMPModel.proprietorshipFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 3;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "Prop";
                        fileModelNew.filePath = labDetailPTPRMPModel.proprietorshipFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",Prop")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Prop", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("Prop")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Prop", "");
                        }
                    }
                    // Same scheme with token GO and docId 4, which tvGovtView reads.
                    if (legalGovernment.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.govtOrgFile)) {
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("GO")) {
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "GO" : ",GO";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 4;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "GO";
                            fileModelNew.filePath = labDetailPTPRMPModel.govtOrgFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 4;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "GO";
                        fileModelNew.filePath = labDetailPTPRMPModel.govtOrgFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",GO")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",GO", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("GO")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("GO", "");
                        }
                    }
                    // Same scheme with token Part and docId 5, which tvPartView reads.
                    if (legalPartnership.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.partnershipFile)) {
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("Part")) {
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Part" : ",Part";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 5;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "Part";
                            fileModelNew.filePath = labDetailPTPRMPModel.partnershipFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 5;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "Part";
                        fileModelNew.filePath = labDetailPTPRMPModel.partnershipFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",Part")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Part", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("Part")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Part", "");
                        }
                    }
                    // Same scheme with token Soc and docId 6, which tvSocView reads.
                    if (legalSocieties.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.societiesFile)) {
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("Soc")) {
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Soc" : ",Soc";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 6;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "Soc";
                            fileModelNew.filePath = labDetailPTPRMPModel.societiesFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 6;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "Soc";
                        fileModelNew.filePath = labDetailPTPRMPModel.societiesFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",Soc")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Soc", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("Soc")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Soc", "");
                        }
                    }
                    // legalOrganizationAccAnswer follows the same comma-separated token scheme as
                    // legalIdentityType. It uses the tokens ISO25Test, ISO25Calib, ISO89, ISO43,
                    // ISO34 and ISOAO with docIds 48 to 53 in that order. It must be non-null
                    // before these calls.
                    if (cb_legal_ISOIEC17025Testing.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17025TestingFile)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Test")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO25Test" : ",ISO25Test";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 48;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO25Test";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17025TestingFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 48;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO25Test";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17025TestingFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO25Test")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO25Test", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Test")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO25Test", "");
                        }
                    }
                    // ISO25Calib uses docId 49, read by legal_ISOIEC17025CalibrationView.
                    if (cb_legal_ISOIEC17025Calibration.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17025CalibrationFile)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Calib")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO25Calib" : ",ISO25Calib";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 49;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO25Calib";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17025CalibrationFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 49;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO25Calib";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17025CalibrationFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO25Calib")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO25Calib", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Calib")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO25Calib", "");
                        }
                    }
                    // ISO89 uses docId 50, read by legal_ISO15189View.
                    if (cb_legal_ISO15189.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISO15189File)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO89")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO89" : ",ISO89";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 50;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO89";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISO15189File;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 50;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO89";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISO15189File;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO89")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO89", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO89")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO89", "");
                        }
                    }
                    // ISO43 uses docId 51, read by legal_ISOIEC17043View.
                    if (cb_legal_ISOIEC17043.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17043File)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO43")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO43" : ",ISO43";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 51;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO43";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17043File;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 51;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO43";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17043File;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO43")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO43", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO43")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO43", "");
                        }
                    }
                    // ISO34 uses docId 52, read by legal_ISO17034View.
                    if (cb_legal_ISO17034.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISO17034File)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO34")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO34" : ",ISO34";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 52;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO34";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISO17034File;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 52;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO34";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISO17034File;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO34")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO34", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO34")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO34", "");
                        }
                    }
                    // ISOAO uses docId 53, read by legal_anyOtherView.
                    if (cb_legal_AnyOther.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalAnyOtherFile)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISOAO")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISOAO" : ",ISOAO";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 53;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISOAO";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalAnyOtherFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 53;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISOAO";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalAnyOtherFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISOAO")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISOAO", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISOAO")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISOAO", "");
                        }
                    }
                    // This single call stores the whole model, not just the legal fields. Edits
                    // still held in the model from other sections that were never saved go to the
                    // database with it.
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1) {
                        AppUtil.showToast("Update Successfully");
                        // This reload runs only after a successful write. It redraws the
                        // checkboxes and their upload state from the stored tokens.
                        onResume();
                    }
                }
                AppUtil.closeKeyboard(getActivity(), legalSave);
                break;


            case R.id.orgSave:
                if (labDetailPTPRMPModel != null) {
                    // Employee counts are stored as the raw EditText text. No numeric parsing
                    // happens here.
                    labDetailPTPRMPModel.orgTotalNoOfEmpInOrganization = StringUtil.getTextFromView(org_totalNoOfEmpInOrganization);
                    labDetailPTPRMPModel.orgTotalNoOfEmpInVolvedInPTP = StringUtil.getTextFromView(org_totalNoOfEmpInVolvedInPTP);

                    if ("Adequate".equalsIgnoreCase(labDetailPTPRMPModel.orgAssessorObservation)) {
                        orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The organisation section checks observations under category 7,
                    // "ChartOrganization".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(7, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "ChartOrganization");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;

                        }
                    }

                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The success toast comes before the chart rows are written, so it shows even
                    // if that file bookkeeping then fails.
                    if (updateResult == 1) {
                        AppUtil.showToast("Update Successfully");
                        // The organisation chart uses docId 7 ("OrgChart"), which orgView reads.
                        // An empty path skips the row and leaves any existing row in place.
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.orgLabChart)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 7;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "OrgChart";
                            fileModelNew.filePath = labDetailPTPRMPModel.orgLabChart;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                        // The parent chart uses docId 8 ("ParentChart"), which parentView reads.
                        // Unlike the legal files, there is no delete branch here, so clearing the
                        // path keeps the old row.
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.orgParentChart)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 8;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ParentChart";
                            fileModelNew.filePath = labDetailPTPRMPModel.orgParentChart;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                        // The screen reloads only after a successful write.
                        onResume();
                    }

                }
                AppUtil.closeKeyboard(getActivity(), orgSave);
                break;

            // The proficiency save copies no fields. It only re-checks the observations and
            // re-saves the current model.
            case R.id.proficiency_Save:
                if (labDetailPTPRMPModel != null) {
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(8, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "proficiency");
                    for (InAdequate inAdequate : inAdequatesList) {
                        // The empty branch means "complete, keep going". Only an incomplete
                        // observation has an effect, which is to abort.
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {

                        } else {
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;

                        }
                    }
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1) {
                        AppUtil.showToast("Update Successfully");
                    }
                }
                AppUtil.closeKeyboard(getActivity(), proficiency_Save);
                break;

            // The subcontractor answer is checked under the key pair (9, "subContractor") that its
            // observation rows are stored under.
            case R.id.subContractorSave:
                if (labDetailPTPRMPModel != null) {
                    if (haveAnySubContractorYesRadioButton.isChecked()) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorYesRadioButton.getText().toString();
                    } else if (haveAnySubContractorNoRadioButton.isChecked()) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorNoRadioButton.getText().toString();
                    }
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(9, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "subContractor");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {

                        } else {
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;

                        }
                    }
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);

                    if (updateResult == 1) {
                        AppUtil.showToast("Update Successfully");
                    }
                }
                AppUtil.closeKeyboard(getActivity(), subContractorSave);
                break;

            // Upload pattern shared by every Upload case. Without fine-location permission, this
            // tap only requests it with request code 1 and starts no capture. With permission, it
            // takes a fix, then captures.
            case R.id.tvSezUpload:
                // ActivityCompat.checkSelfPermission and requestPermissions both need a non-null
                // Activity, so the fragment must still be attached when this runs.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    // A new GPSTracker is created on every tap. No location is cached between
                    // taps, apart from the lat and lng fields.
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    // When no location can be obtained, no capture starts. The user is shown the
                    // location alert instead.
                    if (gpsTracker.isCanGetLocation()) {
                        // The coordinates are written to the fields before the capture call. For
                        // example, a latitude of 28.6 is stored as the text "28.6".
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureSEZImage();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // View pattern shared by every View case. Look up the row by the same five keys used
            // on save. If the row exists and its path points to an existing file, open it.
            // Otherwise show a toast.
            case R.id.tvSezView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    // labDetailPTPRMPModel must be non-null here. These reads sit outside the try,
                    // so the catch below does not cover them.
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 1;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    // When no row exists for this docId, the tap does nothing and gives no
                    // message.
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            // The docId literal passed here must match the one set on fileModelNew
                            // just above. Both must also match the docId used when the file was
                            // saved.
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 1, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            // The stored row can outlive the file on disk. A missing file gets the
                            // failure toast rather than an attempt to open it.
                            if (file.exists()) {
                                openFile(file.getPath());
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
            // Society upload, following the Upload pattern above.
            case R.id.tvSocUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
            // Society view, reading docId 6, the slot the legal save writes as "Soc".
            case R.id.tvSocView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 6;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 6, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
            // Property upload, following the Upload pattern above.
            case R.id.tvPropUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
            // Proprietorship view, reading docId 3 ("Prop").
            case R.id.tvPropView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 3;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 3, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
            // Partnership upload, following the Upload pattern above.
            case R.id.tvPartUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
            // Partnership view, reading docId 5 ("Part").
            case R.id.tvPartView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 5;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 5, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
            // Government upload, following the Upload pattern above.
            case R.id.tvGovtUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
            // Government view, reading docId 4 ("GO").
            case R.id.tvGovtView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 4;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 4, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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

            // Companies Act upload, following the Upload pattern above.
            case R.id.tvCAUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
            // Companies Act view, reading docId 2 ("CA").
            case R.id.tvCAView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 2;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 2, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
            case R.id.tvLegalCertificateUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureUploadCertificateFile();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvLegalCertificateView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    // The legal certificate is viewed from docId 0. It uses the same key fields as
                    // the other views.
                    fileModelNew.docId = 0;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 0, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
            // Organisation chart upload. It is saved as docId 7 only when the org section is saved
            // successfully.
            case R.id.orgUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
            // Parent chart upload. It is saved as docId 8 only when the org section is saved
            // successfully.
            case R.id.parentUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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

            // This case is not wrapped in braces, so fileModelNew here shares the switch's scope.
            // That is why parentView below has to use a different name, fileModelNew2. The braced
            // cases can reuse the name freely.
            case R.id.orgView:
                // Unlike the legal views, orgView and parentView read labDetailPTPRMPModel without
                // first checking it for null.
                FileModelNew fileModelNew = new FileModelNew();
                fileModelNew.appId = labDetailPTPRMPModel.appId;
                fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                fileModelNew.docId = 7;
                fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                    try {
                        FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 7, fileModelNew.sourceId);
                        File file = new File(fileModelNew1.filePath);
                        if (file.exists()) {
                            openFile(file.getPath());
                        } else {
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.parentView:
                FileModelNew fileModelNew2 = new FileModelNew();
                fileModelNew2.appId = labDetailPTPRMPModel.appId;
                fileModelNew2.assessorId = labDetailPTPRMPModel.assessorId;
                fileModelNew2.assessmentId = labDetailPTPRMPModel.assessmentId;
                // The parent chart is read from docId 8, the slot the org save writes as
                // "ParentChart".
                fileModelNew2.docId = 8;
                fileModelNew2.sourceId = labDetailPTPRMPModel.labId;
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew2)) {
                    try {
                        FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew2.appId, fileModelNew2.assessorId, fileModelNew2.assessmentId, 8, fileModelNew2.sourceId);
                        File file = new File(fileModelNew1.filePath);
                        if (file.exists()) {
                            openFile(file.getPath());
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
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        // The number passed to legalCaptureImage tells the shared capture method
                        // which accreditation certificate this is. The six legal uploads pass 1 to
                        // 6.
                        legalCaptureImage(1);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // The legal views check for a null model before building the lookup, so a tap before
            // the data is loaded does nothing.
            case R.id.legal_ISOIEC17025TestingView:
                if (labDetailPTPRMPModel != null) {
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    // docId 48 is the slot the legal save writes as "ISO25Test".
                    fileModelNew3.docId = 48;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 48, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 49;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 49, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 50;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 50, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 51;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 51, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 52;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 52, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 53;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 53, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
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

            // Both View buttons here open a separate fragment through AppUtil, with the tags
            // "Proficiency" and "SubContractor". No data is saved first.
            case R.id.viewProficiencyTesting:
                AppUtil.openAddFragmentBYTAG(new PTPTabProficiencyFragment(), "", "Proficiency");
                break;
            case R.id.viewSubContractor:
                AppUtil.openAddFragmentBYTAG(new PTPTabSubContractorFragment(), "", "SubContractor");
                break;
        }
    }

    /**
     * Reloads lab details from the local database on every resume, so the form reflects records
     * saved while the fragment was not visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        // These lists are cleared on every resume because the loop below appends to them. Without
        // this, coming back to the fragment would add the same type, city, state and country
        // again.
        labTypeArrayList.clear();
        cityArrayList.clear();
        stateArrayList.clear();
        labCountrySpinnerArrayList.clear();

        // The stored user ID must parse as a decimal int. A non-numeric or empty value throws
        // NumberFormatException before anything is shown.
        List<LabDetailPTPRMPModel> labDetailModels = DatabaseHandler.getInstance(getActivity()).getAllPTPLabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            // With no errors and no records, the empty-state layout is shown and the form hidden.
            // The loop below then does nothing.
            if (labDetailModels.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                scrollView.setVisibility(View.GONE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() != 0) {
            apiErrorMessage();
            scrollView.setVisibility(View.GONE);
        }

        // This runs whether or not API errors were found. Fields are therefore filled even while
        // the scroll view stays hidden behind the error message.
        if (labDetailModels.size() != 0) {
            for (LabDetailPTPRMPModel model : labDetailModels) {
                // Each record overwrites this field and every view below, so with several records
                // the form shows the last one. The observation blocks after the loop also read
                // only that last record.
                labDetailPTPRMPModel = model;
                labName.setText(model.cabName);
                labGst.setText(model.gstin);
                labAddress.setText(model.primaryAddress);
                labDistrict.setText(model.primaryDistrict);
                labPincode.setText(model.primaryPincode);
                labMobileNo.setText(model.primaryMobile);
                labLandlineNo.setText(model.primaryLandline);
                labFaxNo.setText(model.primaryFax);
                labEmail.setText(model.primaryEmail);

                // Each spinner list gains one entry per record, and its adapter is rebuilt on
                // every pass. With a single record, each spinner holds exactly the saved value, so
                // it displays a value rather than offering a choice.
                labTypeArrayList.add(model.cabType);
                ArrayAdapter spinnerAdapter1 = new ArrayAdapter(getActivity(), R.layout.spinner_item, labTypeArrayList);
                spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labTypeSpinner.setAdapter(spinnerAdapter1);

                cityArrayList.add(model.city);
                ArrayAdapter spinnerAdapter2 = new ArrayAdapter(getActivity(), R.layout.spinner_item, cityArrayList);
                spinnerAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCitySpinner.setAdapter(spinnerAdapter2);

                stateArrayList.add(model.state);
                ArrayAdapter spinnerAdapter3 = new ArrayAdapter(getActivity(), R.layout.spinner_item, stateArrayList);
                spinnerAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labState_ProvinceSpinner.setAdapter(spinnerAdapter3);

                labCountrySpinnerArrayList.add(model.country);
                ArrayAdapter spinnerAdapter4 = new ArrayAdapter(getActivity(), R.layout.spinner_item, labCountrySpinnerArrayList);
                spinnerAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCountrySpinner.setAdapter(spinnerAdapter4);

                // Only "Yes" or "No", in any case, changes these buttons. An empty or other value
                // leaves both as they were from the layout or an earlier resume.
                if (StringUtil.isNonEmptyStr(model.differentLoc) && model.differentLoc.equalsIgnoreCase("Yes")) {
                    labOperateYesButton.setChecked(true);
                    labOperateNoButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                    // The accreditation-sought answer is read only when the lab operates at
                    // another location. On "No", its layout is hidden and its buttons are left
                    // untouched.
                    if (StringUtil.isNonEmptyStr(model.locAccreditation) && (model.locAccreditation.equalsIgnoreCase("Yes"))) {
                        labDoesAccreYesButton.setChecked(true);
                        labDoesAccreNoButton.setChecked(false);
                    } else if (StringUtil.isNonEmptyStr(model.locAccreditation) && (model.locAccreditation.equalsIgnoreCase("No"))) {
                        labDoesAccreYesButton.setChecked(false);
                        labDoesAccreNoButton.setChecked(true);
                    }
                } else if (StringUtil.isNonEmptyStr(model.differentLoc) && model.differentLoc.equalsIgnoreCase("No")) {
                    labOperateNoButton.setChecked(true);
                    labOperateYesButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                // Unlike differentLoc above, sezRegion is read without an emptiness check. It must
                // be non-null whenever a record exists, or this throws NullPointerException. The
                // same holds for every Yes/No field below that calls equalsIgnoreCase directly.
                if (model.sezRegion.equalsIgnoreCase("Yes")) {
                    // The Yes case hands all button and view updates to checkToShowSezViewButton.
                    checkToShowSezViewButton();
                } else if (model.sezRegion.equalsIgnoreCase("No")) {
                    labSEZRegionNoButton.setChecked(true);
                    labSEZRegionYesButton.setChecked(false);
                    // On "No", both the upload row and the View link are hidden, whatever file may
                    // be stored.
                    labSEZUploadLayout.setVisibility(View.GONE);
                    tvSezView.setVisibility(View.GONE);
                }

                if (model.consultancyProvided.equalsIgnoreCase("Yes")) {
                    labWhetherIndividualYesButton.setChecked(true);
                    labWhetherIndividualNoButton.setChecked(false);
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                    // The consultancy name is written only on "Yes". On "No", the row is hidden
                    // but keeps whatever text it already held.
                    labOrganizationCity.setText(model.consultancyName);
                } else if (model.consultancyProvided.equalsIgnoreCase("No")) {
                    labWhetherIndividualYesButton.setChecked(false);
                    labWhetherIndividualNoButton.setChecked(true);
                    labOrganizationCityLayout.setVisibility(View.GONE);
                }

                if (model.adverseAction.equalsIgnoreCase("Yes")) {
                    labWhetherAdverseYesButton.setChecked(true);
                    labWhetherAdverseNoButton.setChecked(false);
                    labAdverseActionLayout.setVisibility(View.VISIBLE);
                    // The adverse action type and current status are filled only for "Yes". On
                    // "No", their fields keep earlier text behind the hidden layout.
                    labAdverseAction.setText(model.adverseType);
                    labCurrentStatus.setText(model.adverseStatus);
                } else if (model.adverseAction.equalsIgnoreCase("No")) {
                    labWhetherAdverseYesButton.setChecked(false);
                    labWhetherAdverseNoButton.setChecked(true);
                    labAdverseActionLayout.setVisibility(View.GONE);
                }

                contactName.setText(model.nablSpoc);
                contactDesignation.setText(model.spocDesign);
                contactLandline.setText(model.spocLandline);
                contactFax.setText(model.spocFax);
                contactEmail.setText(model.spocEmail);
                contactMobile.setText(model.spocContact);


                // Each facility question is independent of the others. A value other than Yes or
                // No leaves that pair of buttons unchanged.
                if (model.permanentFacility.equalsIgnoreCase("Yes")) {
                    facilityPFacilityYesButton.setChecked(true);
                    facilityPFacilityNoButton.setChecked(false);

                } else if (model.permanentFacility.equalsIgnoreCase("No")) {
                    facilityPFacilityNoButton.setChecked(true);
                    facilityPFacilityYesButton.setChecked(false);
                }

                if (model.siteFacility.equalsIgnoreCase("Yes")) {
                    facilitySiteFacYesButton.setChecked(true);
                    facilitySiteFacNoButton.setChecked(false);

                } else if (model.siteFacility.equalsIgnoreCase("No")) {
                    facilitySiteFacNoButton.setChecked(true);
                    facilitySiteFacYesButton.setChecked(false);
                }

                if (model.mobileFacility.equalsIgnoreCase("Yes")) {
                    facilityMobileYesButton.setChecked(true);
                    facilityMobileNoButton.setChecked(false);

                } else if (model.mobileFacility.equalsIgnoreCase("No")) {
                    facilityMobileNoButton.setChecked(true);
                    facilityMobileYesButton.setChecked(false);
                }

                //Parent Org.
                if (model.isParentOrgApplicable.equalsIgnoreCase("Yes")) {
                    // Parent-organization contact fields are filled only when the parent is
                    // applicable. On "No", the whole block is hidden without clearing them.
                    parentOrgApplicableYesButton.setChecked(true);
                    parentOrgApplicableNoButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.VISIBLE);
                    parentParentOrganization.setText(model.parentOrgName);
                    parentMobileNo.setText(model.parentOrgContactNo);
                    parentLandlineNo.setText(model.parentOrgLandline);
                    parentFax.setText(model.parentOrgFaxNo);
                    parentEmail.setText(model.parentOrgEmailId);
                } else if (model.isParentOrgApplicable.equalsIgnoreCase("No")) {
                    parentOrgApplicableNoButton.setChecked(true);
                    parentOrgApplicableYesButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.GONE);
                }

                //Legal Section.

                if (model.liTypeOfLABbyService.equalsIgnoreCase("Open to Others")) {
                    // All three buttons are set explicitly, so exactly one service type is checked
                    // when the text matches a known phrase in any case. Unmatched text changes
                    // none of them.
                    legalTypeOfOpenButton.setChecked(true);
                    legalTypeOfPartlyButton.setChecked(false);
                    legalTypeOfHouseButton.setChecked(false);
                } else if (model.liTypeOfLABbyService.equalsIgnoreCase("Partly Open to Others")) {
                    legalTypeOfOpenButton.setChecked(false);
                    legalTypeOfPartlyButton.setChecked(true);
                    legalTypeOfHouseButton.setChecked(false);
                } else if (model.liTypeOfLABbyService.equalsIgnoreCase("An In-House Activity")) {
                    legalTypeOfOpenButton.setChecked(false);
                    legalTypeOfPartlyButton.setChecked(false);
                    legalTypeOfHouseButton.setChecked(true);
                }

                // The first accreditation entry is always written, even when empty. Entries two to
                // four each show their row only when non-empty and hide it otherwise.
                legalOtherAccreditations.setText(model.liOtherAccreditations1);
                if (StringUtil.isNonEmptyStr(model.liOtherAccreditations2)) {
                    legalOtherAccreditations2Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations2.setText(model.liOtherAccreditations2);
                } else {
                    legalOtherAccreditations2Layout.setVisibility(View.GONE);
                }
                if (StringUtil.isNonEmptyStr(model.liOtherAccreditations3)) {
                    legalOtherAccreditations3Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations3.setText(model.liOtherAccreditations3);
                } else {
                    legalOtherAccreditations3Layout.setVisibility(View.GONE);
                }
                if (StringUtil.isNonEmptyStr(model.liOtherAccreditations4)) {
                    legalOtherAccreditations4Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations4.setText(model.liOtherAccreditations4);
                } else {
                    legalOtherAccreditations4Layout.setVisibility(View.GONE);
                }

                //Legal Identity Type
                if (StringUtil.isNonEmptyStr(model.legalIdentityType)) {
                    // Codes are split on bare commas with no trimming. For example, "CA,Prop"
                    // ticks both boxes, but "CA, Prop" leaves Proprietorship unchecked because "
                    // Prop" has a leading space.
                    String array[] = model.legalIdentityType.split(",");
                    for (int i = 0; i < array.length; i++) {
                        // A matching code always ticks its checkbox. The upload row is made
                        // visible only when a file name is saved. Otherwise only the View link is
                        // hidden, and the row keeps its current visibility.
                        if (array[i].equalsIgnoreCase("CA")) {
                            legalCompanies.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.companiesActFile)) {
                                legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                                tvCAView.setVisibility(View.VISIBLE);
                                tvCAUpload.setText("Change");
                            } else {
                                tvCAView.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("Prop")) {
                            legalProprietorship.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.proprietorshipFile)) {
                                legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                                tvPropView.setVisibility(View.VISIBLE);
                                tvPropUpload.setText("Change");
                            } else {
                                tvPropView.setVisibility(View.GONE);
                            }

                        }
                        if (array[i].equalsIgnoreCase("GO")) {
                            legalGovernment.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.govtOrgFile)) {
                                legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                                tvGovtView.setVisibility(View.VISIBLE);
                                tvGovtUpload.setText("Change");
                            } else {
                                tvGovtView.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("Part")) {
                            legalPartnership.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.partnershipFile)) {
                                legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);
                                tvPartView.setVisibility(View.VISIBLE);
                                tvPartUpload.setText("Change");
                            } else {
                                tvPartView.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("Soc")) {
                            legalSocieties.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.societiesFile)) {
                                legalUploadSocietCertificateLayout.setVisibility(View.VISIBLE);
                                tvSocView.setVisibility(View.VISIBLE);
                                tvSocUpload.setText("Change");
                            } else {
                                tvSocView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                //Legal Organization Accreditation
                if (StringUtil.isNonEmptyStr(model.legalOrganizationAccAnswer)) {
                    // This uses the same comma format as the identity codes. Each of ISO25Test,
                    // ISO25Calib, ISO89, ISO43, ISO34 and ISOAO maps to one accreditation checkbox
                    // and its upload row. Unknown codes and duplicates change nothing further.
                    String array[] = model.legalOrganizationAccAnswer.split(",");
                    for (int i = 0; i < array.length; i++) {
                        if (array[i].equalsIgnoreCase("ISO25Test")) {
                            cb_legal_ISOIEC17025Testing.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISOIEC17025TestingFile)) {
                                legal_ISOIEC17025TestingLayout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025TestingView.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025TestingUpload.setText("Change");
                            } else {
                                legal_ISOIEC17025TestingView.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("ISO25Calib")) {
                            cb_legal_ISOIEC17025Calibration.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISOIEC17025CalibrationFile)) {
                                legal_ISOIEC17025CalibrationLayout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025CalibrationView.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025CalibrationUpload.setText("Change");
                            } else {
                                legal_ISOIEC17025CalibrationView.setVisibility(View.GONE);
                            }

                        }
                        if (array[i].equalsIgnoreCase("ISO89")) {
                            cb_legal_ISO15189.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISO15189File)) {
                                legal_ISO15189Layout.setVisibility(View.VISIBLE);
                                legal_ISO15189View.setVisibility(View.VISIBLE);
                                legal_ISO15189Upload.setText("Change");
                            } else {
                                legal_ISO15189View.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("ISO43")) {
                            cb_legal_ISOIEC17043.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISOIEC17043File)) {
                                legal_ISOIEC17043Layout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17043View.setVisibility(View.VISIBLE);
                                legal_ISOIEC17043Upload.setText("Change");
                            } else {
                                legal_ISOIEC17043View.setVisibility(View.GONE);

                            }
                        }
                        if (array[i].equalsIgnoreCase("ISO34")) {
                            cb_legal_ISO17034.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISO17034File)) {
                                legal_ISO17034Layout.setVisibility(View.VISIBLE);
                                legal_ISO17034View.setVisibility(View.VISIBLE);
                                legal_ISO17034Upload.setText("Change");
                            } else {
                                legal_ISO17034View.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("ISOAO")) {
                            cb_legal_AnyOther.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalAnyOtherFile)) {
                                legal_anyOtherLayout.setVisibility(View.VISIBLE);
                                legal_anyOtherView.setVisibility(View.VISIBLE);
                                legal_anyOtherUpload.setText("Change");
                            } else {
                                legal_anyOtherView.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                //Internal Section

                internalStarDate.setText(model.dateOfLastAudit);
                internalEndDate.setText(model.dateOfLastAuditEnd);
                // Internal audit answers follow the Yes/No pattern used above, with the same
                // non-null requirement. The audit dates are copied as stored, with no parsing or
                // formatting.
                if (model.coveringAllActivities.equalsIgnoreCase("Yes")) {
                    internalWhetherRequirYesButton.setChecked(true);
                    internalWhetherRequirNoButton.setChecked(false);

                } else if (model.coveringAllActivities.equalsIgnoreCase("No")) {
                    internalWhetherRequirNoButton.setChecked(true);
                    internalWhetherRequirYesButton.setChecked(false);
                }
                if (model.agendaPoint.equalsIgnoreCase("Yes")) {
                    internalAgendaPointYesButton.setChecked(true);
                    internalAgendaPointNoButton.setChecked(false);

                } else if (model.agendaPoint.equalsIgnoreCase("No")) {
                    internalAgendaPointYesButton.setChecked(false);
                    internalAgendaPointNoButton.setChecked(true);
                }
                if (model.subcontractorRelevant.equalsIgnoreCase("Yes")) {
                    internalSubcontractorYesButton.setChecked(true);
                    internalSubcontractorNoButton.setChecked(false);

                } else if (model.subcontractorRelevant.equalsIgnoreCase("No")) {
                    internalSubcontractorYesButton.setChecked(false);
                    internalSubcontractorNoButton.setChecked(true);
                }
                // Management review dates are shown exactly as stored; an empty value clears the
                // field.
                internalLastManagementStartDate.setText(model.dateOfLastMgmtReview);
                internalLastManagementEndDate.setText(model.dateOfLastMgmtReviewEnd);

                //Organization Release and Uploaded
                FileModelNew fileModelNew = new FileModelNew();

                // The upload lookup key combines the application, assessor, assessment, document
                // and source IDs. Every part except the document ID comes from the current record.
                fileModelNew.appId = model.appId;
                fileModelNew.assessorId = model.assessorId;
                fileModelNew.assessmentId = model.assessmentId;
                // Document ID 7 here and 8 for the parent organization keep the two upload checks
                // apart for the same lab.
                fileModelNew.docId = 7;
                fileModelNew.sourceId = model.labId;
                // A stored upload shows the View link and relabels the button "Change". Without
                // one, the View link is hidden and the button label is left as it was.
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                    orgView.setVisibility(View.VISIBLE);
                    orgUpload.setText("Change");
                } else {
                    orgView.setVisibility(View.GONE);
                }

                //Parent Organization Release and Uploaded
                FileModelNew fileModelNew1 = new FileModelNew();

                fileModelNew1.appId = model.appId;
                fileModelNew1.assessorId = model.assessorId;
                fileModelNew1.assessmentId = model.assessmentId;
                fileModelNew1.docId = 8;
                fileModelNew1.sourceId = model.labId;
                // This follows the same pattern as the organization upload above, but for document
                // ID 8 and the parent views.
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew1)) {
                    parentView.setVisibility(View.VISIBLE);
                    parentUpload.setText("Change");
                } else {
                    parentView.setVisibility(View.GONE);
                }

            }

            //Lab field
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.labAssessorObservation)) {
                // Observation values are compared case-sensitively, unlike the Yes/No fields
                // above. A stored "adequate" in lower case selects nothing, but its remark is
                // still filled.
                if (labDetailPTPRMPModel.labAssessorObservation.equals("Adequate")) {
                    labAdequate.setChecked(true);
                    // Shading marks the section as answered. "Adequate" and "Inadequate" both
                    // shade it, while "Not Attempted" leaves the background unchanged.
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.labAssessorObservation.equals("Inadequate")) {
                    labInadequate.setChecked(true);
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.labAssessorObservation.equals("Not Attempted")) {
                    labNotAttempt.setChecked(true);
                }
                // The remark is restored only when an observation is saved. A remark stored with
                // an empty observation is not shown.
                labRemarkValue.setText(labDetailPTPRMPModel.labAssessorRemark);
            }
            //Contact field
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.contactAssessorObservation)) {
                if (labDetailPTPRMPModel.contactAssessorObservation.equals("Adequate")) {
                    contactAdequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.contactAssessorObservation.equals("Inadequate")) {
                    contactInadequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.contactAssessorObservation.equals("Not Attempted")) {
                    contactNotAttempt.setChecked(true);
                }
                contactRemarkValue.setText(labDetailPTPRMPModel.contactAssessorRemark);
            }
            //Category field
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.categoryAssessorObservation)) {
                if (labDetailPTPRMPModel.categoryAssessorObservation.equals("Adequate")) {
                    facilityAdequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.categoryAssessorObservation.equals("Inadequate")) {
                    facilityInadequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.categoryAssessorObservation.equals("Not Attempted")) {
                    facilityNotAttempt.setChecked(true);
                }
                facilityRemarkValue.setText(labDetailPTPRMPModel.categoryAssessorRemark);
            }
            //Parent Organization
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.parentAssessorObservation)) {
                if (labDetailPTPRMPModel.parentAssessorObservation.equals("Adequate")) {
                    parentAdequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.parentAssessorObservation.equals("Inadequate")) {
                    parentInadequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.parentAssessorObservation.equals("Not Attempted")) {
                    parentNotAttempt.setChecked(true);
                }
                parentRemarkValue.setText(labDetailPTPRMPModel.parentAssessorRemark);
            }
            //Legal Section
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalAssessorObservation)) {
                if (labDetailPTPRMPModel.legalAssessorObservation.equals("Adequate")) {
                    legalAdequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.legalAssessorObservation.equals("Inadequate")) {
                    legalInadequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.legalAssessorObservation.equals("Not Attempted")) {
                    legalNotAttempt.setChecked(true);
                }
                legalRemarkValue.setText(labDetailPTPRMPModel.legalAssessorRemark);
            }
            //Internal Section
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.auditAssessorObservation)) {
                if (labDetailPTPRMPModel.auditAssessorObservation.equals("Adequate")) {
                    internalAdequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.auditAssessorObservation.equals("Inadequate")) {
                    internalInadequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.auditAssessorObservation.equals("Not Attempted")) {
                    internalNotAttempt.setChecked(true);
                }
                internalRemarkValue.setText(labDetailPTPRMPModel.auditAssessorRemark);
            }
            //Organization
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.orgAssessorObservation)) {
                // This section handles only Adequate and Inadequate. "Not Attempted" or any other
                // value ticks nothing, but the remark is still loaded.
                if (labDetailPTPRMPModel.orgAssessorObservation.equals("Adequate")) {
                    orgAdequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.orgAssessorObservation.equals("Inadequate")) {
                    orgInadequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                orgClauseValue.setText(labDetailPTPRMPModel.orgAssessorRemark);
            }

            //Subcontractor
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.subContractorAssessorObservation)) {
                // Unlike the other sections, a subcontractor observation never changes a layout
                // background.
                if (labDetailPTPRMPModel.subContractorAssessorObservation.equals("Adequate")) {
                    subContractorAdequate.setChecked(true);
                } else if (labDetailPTPRMPModel.subContractorAssessorObservation.equals("Inadequate")) {
                    subContractorInadequate.setChecked(true);
                }
                subContractorRemarkValue.setText(labDetailPTPRMPModel.subContractorAssessorRemark);
            }
            //Have you any subcontractor
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.haveAnySubContractor)) {
                // The stored value is matched against the buttons' own label text. Renaming the
                // Yes or No label in the layout changes which stored values select them.
                if (labDetailPTPRMPModel.haveAnySubContractor.equalsIgnoreCase(haveAnySubContractorYesRadioButton.getText().toString())) {
                    haveAnySubContractorYesRadioButton.setChecked(true);
                    haveAnySubContractorNoRadioButton.setChecked(false);
                } else if (labDetailPTPRMPModel.haveAnySubContractor.equalsIgnoreCase(haveAnySubContractorNoRadioButton.getText().toString())) {
                    haveAnySubContractorYesRadioButton.setChecked(false);
                    haveAnySubContractorNoRadioButton.setChecked(true);
                }
            }
            //Is your organization accredited
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalIsOrganizationAccreditated)) {
                // This uses the same label-based match as the subcontractor question. A stored
                // value that matches neither label leaves both buttons as they were.
                if (labDetailPTPRMPModel.legalIsOrganizationAccreditated.equalsIgnoreCase(legalOrgAccreditatedYesRadioButton.getText().toString())) {
                    legalOrgAccreditatedYesRadioButton.setChecked(true);
                    legalOrgAccreditatedNoRadioButton.setChecked(false);
                } else if (labDetailPTPRMPModel.legalIsOrganizationAccreditated.equalsIgnoreCase(legalOrgAccreditatedNoRadioButton.getText().toString())) {
                    legalOrgAccreditatedYesRadioButton.setChecked(false);
                    legalOrgAccreditatedNoRadioButton.setChecked(true);
                }
            }
            //Total number of employees in your organization
            org_totalNoOfEmpInOrganization.setText(labDetailPTPRMPModel.orgTotalNoOfEmpInOrganization);

            //Total number of employees involved in PTP in your organization
            org_totalNoOfEmpInVolvedInPTP.setText(labDetailPTPRMPModel.orgTotalNoOfEmpInVolvedInPTP);

        }
    }

    // Shows or hides the layouts tied to the legal status and accreditation checkboxes; the
    // certificate "view" link is hidden when the model already holds a file for that status.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the legal-status and accreditation checkboxes are handled; a button with any other
        // id falls through the switch and changes nothing.
        int viewID = buttonView.getId();
        switch (viewID) {
            case R.id.legalPartnership:
                // The field's own state is read rather than the isChecked argument; the two match
                // whenever the event comes from this same checkbox.
                if (legalPartnership.isChecked()) {

                    legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);

                    // A null model counts the same as having no saved file, so the view link is
                    // hidden.
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.partnershipFile))
                        tvPartView.setVisibility(View.VISIBLE);
                    else
                        tvPartView.setVisibility(View.GONE);
                }
                else {
                    // Unchecking hides only the layout and leaves tvPartView as it was; its
                    // visibility is worked out again the next time the box is checked.
                    legalUploadPartCertificateLayout.setVisibility(View.GONE);
                }

                break;
            // Same rule as partnership, using proprietorshipFile and tvPropView.
            case R.id.legalProprietorship:
                if (legalProprietorship.isChecked()) {
                    legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.proprietorshipFile))
                        tvPropView.setVisibility(View.VISIBLE);
                    else
                        tvPropView.setVisibility(View.GONE);
                }
                else
                    legalUploadPropCertificateLayout.setVisibility(View.GONE);
                break;
            // Same rule, using societiesFile and tvSocView.
            case R.id.legalSocieties:
                if (legalSocieties.isChecked()) {
                    legalUploadSocietCertificateLayout.setVisibility(View.VISIBLE);
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.societiesFile))
                        tvSocView.setVisibility(View.VISIBLE);
                    else
                        tvSocView.setVisibility(View.GONE);
                }
                else
                    legalUploadSocietCertificateLayout.setVisibility(View.GONE);
                break;
            // Same rule, using companiesActFile and tvCAView.
            case R.id.legalCompanies:
                if (legalCompanies.isChecked()) {
                    legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.companiesActFile))
                        tvCAView.setVisibility(View.VISIBLE);
                    else
                        tvCAView.setVisibility(View.GONE);
                }
                else
                    legalUploadCompCertificateLayout.setVisibility(View.GONE);
                break;
            // Same rule, using govtOrgFile and tvGovtView.
            case R.id.legalGovernment:
                if (legalGovernment.isChecked()) {
                    legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.govtOrgFile))
                        tvGovtView.setVisibility(View.VISIBLE);
                    else
                        tvGovtView.setVisibility(View.GONE);
                }
                else
                    legalUploadGovCertificateLayout.setVisibility(View.GONE);
                break;

            // The accreditation boxes only toggle their layout and never look at the model, so
            // they work even before any model is loaded.
            case R.id.cb_legal_ISO15189:
                // GONE rather than INVISIBLE, so a hidden section takes up no space in the form.
                if (cb_legal_ISO15189.isChecked())
                    legal_ISO15189Layout.setVisibility(View.VISIBLE);
                else
                    legal_ISO15189Layout.setVisibility(View.GONE);
                break;

            case R.id.cb_legal_ISO17034:
                if (cb_legal_ISO17034.isChecked())
                    legal_ISO17034Layout.setVisibility(View.VISIBLE);
                else
                    legal_ISO17034Layout.setVisibility(View.GONE);
                break;

            case R.id.cb_legal_ISOIEC17025Testing:
                if (cb_legal_ISOIEC17025Testing.isChecked())
                    legal_ISOIEC17025TestingLayout.setVisibility(View.VISIBLE);
                else
                    legal_ISOIEC17025TestingLayout.setVisibility(View.GONE);
                break;

            case R.id.cb_legal_ISOIEC17025Calibration:
                if (cb_legal_ISOIEC17025Calibration.isChecked())
                    legal_ISOIEC17025CalibrationLayout.setVisibility(View.VISIBLE);
                else
                    legal_ISOIEC17025CalibrationLayout.setVisibility(View.GONE);
                break;

            case R.id.cb_legal_ISOIEC17043:
                if (cb_legal_ISOIEC17043.isChecked())
                    legal_ISOIEC17043Layout.setVisibility(View.VISIBLE);
                else
                    legal_ISOIEC17043Layout.setVisibility(View.GONE);
                break;


            case R.id.cb_legal_AnyOther:
                if (cb_legal_AnyOther.isChecked())
                    legal_anyOtherLayout.setVisibility(View.VISIBLE);
                else
                    legal_anyOtherLayout.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case name is a layout group id, so a new section needs both a case here and its
        // group registered with this listener.
        switch (group.getId()) {
            // Lab section. Its stored observations use the key pair (1, "Lab"), which must match
            // between the lookup and the placeholder insert below.
            case R.id.labAdequateInadequateGroup: {
                // Adequate shows the remark box and Save, hides the non-conformity list, and
                // discards any stored Inadequate rows for this section.
                if (labAdequate.isChecked()) {
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.VISIBLE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    // The stored observation is the button's display text. Renaming the label
                    // therefore changes what is saved, and anything comparing against the saved
                    // value must change with it.
                    labDetailPTPRMPModel.labAssessorObservation = labAdequate.getText().toString();
                    // The model is written first so the new observation is stored even if there
                    // are no rows to delete.
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // Each row is removed from the database while the list still holds it.
                    // Clearing the list first would leave the rows orphaned in storage.
                    for(int i = 0; i< labAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                } else if (labInadequate.isChecked()) {
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.labAssessorObservation = labInadequate.getText().toString();
                    // The remark is emptied before the save so the stored record does not keep an
                    // Adequate remark next to an Inadequate observation.
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // Loads the rows already stored for this section, user and application. These
                    // are the rows the assessor entered on an earlier visit.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(1),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Lab");
                    // Stored rows are appended to the list as they are. The list is not cleared
                    // first in this branch.
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            labAdequatesList.add(adequates.get(index));
                            labInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With nothing stored, one blank row is inserted so the list always shows
                        // at least one entry to edit. Its clause and statement start empty.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 1;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Lab";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        // The database returns a long row id, which is narrowed to int. Later
                        // deletes go through this row object, so it must carry the stored id.
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        labAdequatesList.add(inAdequate);
                        labInAdequateAdapter.notifyDataSetChanged();
                    }
                    // These repeat what was set before the save and clear the on-screen remark
                    // field. They change only the in-memory model.
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    labDetailPTPRMPModel.labAssessorObservation = labInadequate.getText().toString();

                } else if (labNotAttempt.isChecked()) {
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    labDetailPTPRMPModel.labAssessorObservation = labNotAttempt.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);
                    // Same delete-then-clear order as the Adequate branch.
                    for(int i = 0; i< labAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // The Yes/No groups from here through labSEZRegionGroup only toggle a dependent layout
            // and write nothing to the model. Any state other than Yes, including no selection,
            // hides the layout.
            case R.id.labDoesOperateGroup: {
                if (labOperateYesButton.isChecked()) {
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                } else {
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                break;
            }
            case R.id.labWhetherIndividualGroup: {
                if (labWhetherIndividualYesButton.isChecked()) {
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                } else {
                    labOrganizationCityLayout.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.labWhetherAdverseGroup: {
                if (labWhetherAdverseYesButton.isChecked()) {
                    labAdverseActionLayout.setVisibility(View.VISIBLE);
                } else {
                    labAdverseActionLayout.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.labSEZRegionGroup: {
                if (labSEZRegionYesButton.isChecked()) {
                    labSEZUploadLayout.setVisibility(View.VISIBLE);
                    // Called only when Yes is picked, after the upload layout is made visible.
                    checkToShowSezViewButton();
                } else {
                    labSEZUploadLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Contact section. It mirrors the lab case with the contact fields and the key pair
            // (2, "Contact").
            case R.id.contactAdequateInadequateGroup: {
                if (contactAdequate.isChecked()) {
                    contactSave.setVisibility(View.VISIBLE);
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.VISIBLE);
                    contactAddMore.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.contactAssessorObservation = contactAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< contactAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (2, "Contact") must stay identical to the aId and category used
                    // for the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(2),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Contact");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            contactAdequatesList.add(adequates.get(index));
                            contactInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 2;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Contact";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        contactAdequatesList.add(inAdequate);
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);
                    for(int i = 0; i< contactAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(contactAdequatesList.get(i));
                    }
                    contactAdequatesList.clear();
                    contactInAdequateAdapter.notifyDataSetChanged();
                }

                break;
            }
            // The facility buttons write the category fields and use categoryAdequatesList with
            // the key pair (3, "Category").
            case R.id.facilityAdequateInadequateGroup: {
                if (facilityAdequate.isChecked()) {
                    facilitySave.setVisibility(View.VISIBLE);
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.VISIBLE);
                    facilityAddMore.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< categoryAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (3, "Category") must match the insert below, or rows saved here
                    // will not be found on the next Inadequate.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(3),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Category");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            categoryAdequatesList.add(adequates.get(index));
                            categoryInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 3;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Category";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        categoryAdequatesList.add(inAdequate);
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);
                    for(int i = 0; i< categoryAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(categoryAdequatesList.get(i));
                    }
                    categoryAdequatesList.clear();
                    categoryInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // Only shows or hides the parent organization block. Hiding it leaves that section's
            // saved answer and rows as they are.
            case R.id.parentOrgApplicableGroup: {
                if (parentOrgApplicableYesButton.isChecked()) {
                    parentOrgLayout.setVisibility(View.VISIBLE);
                } else {
                    parentOrgLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Parent section. It uses the key pair (4, "Parent").
            case R.id.parentAdequateInadequateGroup: {
                if (parentAdequate.isChecked()) {
                    parentSave.setVisibility(View.VISIBLE);
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.VISIBLE);
                    parentAddMore.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.parentAssessorObservation = parentAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< parentAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (4, "Parent") is used both for this lookup and for the insert
                    // below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(4),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Parent");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            parentAdequatesList.add(adequates.get(index));
                            parentInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 4;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Parent";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        parentAdequatesList.add(inAdequate);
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);
                    for(int i = 0; i< parentAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(parentAdequatesList.get(i));
                    }
                    parentAdequatesList.clear();
                    parentInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // This is the only case that tolerates a null model. When the model is null, the list
            // and link visibility still follow the choice but nothing is saved.
            case R.id.haveAnySubContractorRadioGroup: {

                if (haveAnySubContractorYesRadioButton.isChecked()) {
                    sc_contractor_RecyclerView.setVisibility(View.VISIBLE);
                    viewSubContractor.setVisibility(View.VISIBLE);
                    if (labDetailPTPRMPModel != null) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorYesRadioButton.getText().toString();
                        DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    }
                } else if (haveAnySubContractorNoRadioButton.isChecked()) {
                    sc_contractor_RecyclerView.setVisibility(View.GONE);
                    viewSubContractor.setVisibility(View.GONE);
                    if (labDetailPTPRMPModel != null) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorNoRadioButton.getText().toString();
                        DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    }
                }
                break;
            }
            // The sub-contractor and proficiency groups have only Adequate and Inadequate
            // branches, so any other state leaves the section untouched.
            case R.id.subContractorAdequateInadequateGroup: {
                if (subContractorAdequate.isChecked()) {
                    subContractorSave.setVisibility(View.VISIBLE);
                    subContractorRemarkLayout.setVisibility(View.VISIBLE);
                    sc_Adequate_RecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< subContractorAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (9, "subContractor") is case-sensitive on the category text and
                    // must match the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(9),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "subContractor");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            subContractorAdequatesList.add(adequates.get(index));
                            subContractorInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 9;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "subContractor";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        subContractorAdequatesList.add(inAdequate);
                        subContractorInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.subContractorAssessorRemark = "";
                    subContractorRemarkValue.setText("");
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorInadequate.getText().toString();
                }

            }
            // This break sits outside the case block but still ends the case, so sub-contractor
            // never falls through into proficiency.
            break;
            // Proficiency section. It uses the key pair (8, "proficiency").
            case R.id.proficiency_AdequateInadequateGroup: {
                if (proficiency_Adequate.isChecked()) {
                    proficiency_Save.setVisibility(View.VISIBLE);
                    proficiency_RemarkLayout.setVisibility(View.VISIBLE);
                    proficiency_Adequate_RecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.proficiencyAssessorObservation = proficiency_Adequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< proficiencyAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(proficiencyAdequatesList.get(i));
                    }
                    proficiencyAdequatesList.clear();
                    proficiencyInAdequateAdapter.notifyDataSetChanged();
                } else if (proficiency_Inadequate.isChecked()) {
                    proficiency_Save.setVisibility(View.VISIBLE);
                    proficiency_RemarkLayout.setVisibility(View.GONE);
                    proficiency_Adequate_RecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.proficiencyAssessorObservation = proficiency_Inadequate.getText().toString();
                    labDetailPTPRMPModel.proficiencyAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (8, "proficiency") must match the aId and category set for the
                    // placeholder.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(8),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "proficiency");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            proficiencyAdequatesList.add(adequates.get(index));
                            proficiencyInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 8;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "proficiency";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        proficiencyAdequatesList.add(inAdequate);
                        proficiencyInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.proficiencyAssessorRemark = "";
                    proficiency_RemarkValue.setText("");
                    labDetailPTPRMPModel.proficiencyAssessorObservation = proficiency_Inadequate.getText().toString();
                }

            }
            break;
            // When neither button is checked, the layout is left as it was rather than hidden.
            case R.id.legalOrgAccreditatedGroup: {
                if (legalOrgAccreditatedYesRadioButton.isChecked()) {
                    legalAccreditationLayout.setVisibility(View.VISIBLE);
                } else if (legalOrgAccreditatedNoRadioButton.isChecked()) {
                    legalAccreditationLayout.setVisibility(View.GONE);
                }
                break;
            }

            // The legal section uses the key pair (5, "Legal").
            case R.id.legalAdequateInadequateGroup: {
                if (legalAdequate.isChecked()) {
                    legalSave.setVisibility(View.VISIBLE);
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.VISIBLE);
                    legalAddMore.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.legalAssessorObservation = legalAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< legalAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (5, "Legal") is shared by the lookup and the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(5),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Legal");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            legalAdequatesList.add(adequates.get(index));
                            legalInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 5;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Legal";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        legalAdequatesList.add(inAdequate);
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);
                    for(int i = 0; i< legalAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(legalAdequatesList.get(i));
                    }
                    legalAdequatesList.clear();
                    legalInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // The internal buttons write the audit fields and use auditAdequatesList with the key
            // pair (6, "Audit").
            case R.id.internalAdequateInadequateGroup: {
                if (internalAdequate.isChecked()) {
                    internalSave.setVisibility(View.VISIBLE);
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.VISIBLE);
                    internalAddMore.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.auditAssessorObservation = internalAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< auditAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (6, "Audit") must match the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(6),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Audit");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            auditAdequatesList.add(adequates.get(index));
                            auditInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 6;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Audit";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        auditAdequatesList.add(inAdequate);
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);
                    for(int i = 0; i< auditAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(auditAdequatesList.get(i));
                    }
                    auditAdequatesList.clear();
                    auditInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // Only the in-memory model changes here. The value reaches the database only when a
            // later updatePTPLabDetails call writes the model. When neither button is checked, the
            // previous value is kept.
            case R.id.internalAgendaPointGroup: {
                if (internalAgendaPointYesButton.isChecked()) {
                    labDetailPTPRMPModel.agendaPoint = internalAgendaPointYesButton.getText().toString();
                } else if (internalAgendaPointNoButton.isChecked()) {
                    labDetailPTPRMPModel.agendaPoint = internalAgendaPointNoButton.getText().toString();
                }
                break;
            }
            // The in-memory model is updated here but not saved, as for the agenda point above.
            case R.id.internalSubcontractorGroup: {
                if (internalSubcontractorYesButton.isChecked()) {
                    labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorYesButton.getText().toString();
                } else if (internalSubcontractorNoButton.isChecked()) {
                    labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorNoButton.getText().toString();
                }
                break;
            }
            // Organization section. Its Adequate branch shows orgClauseLayout where other sections
            // show a remark box, and it uses the key pair (7, "ChartOrganization").
            case R.id.orgAdequateInadequateGroup: {
                if (orgAdequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.VISIBLE);
                    orgRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.orgAssessorObservation = orgAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< orgAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (7, "ChartOrganization") must match the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(7),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "ChartOrganization");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            orgAdequatesList.add(adequates.get(index));
                            orgInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 7;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "ChartOrganization";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        orgAdequatesList.add(inAdequate);
                        orgInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.orgAssessorRemark = "";
                    // The clause field takes the place of the remark field for this section, so it
                    // is the one emptied.
                    orgClauseValue.setText("");
                    labDetailPTPRMPModel.orgAssessorObservation = orgInadequate.getText().toString();
                }
                break;
            }
            // Groups without a case above are ignored.
            default:
                break;
        }
    }

    /**
     * Opens a date picker that defaults to today in +05:30 and writes the choice into the TextView
     * selected by the isInternal flags.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // A fixed +05:30 offset and TrueTimeRx.now() are used instead of the device zone and
        // clock, so the default day does not follow the device's time zone or clock setting.
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String date = df.format(TrueTimeRx.now());
        String splittedDate =String.valueOf(date);
        // The parse depends on the fixed "dd-MM-yyyy" width. Characters 0-1 are the day, 3-4 the
        // month, and everything from index 6 on is the year, so changing the pattern means
        // changing these offsets.
        mYear=Integer.parseInt(splittedDate.substring(6, splittedDate.length()));
        mMonth=Integer.parseInt(splittedDate.substring(3, 5));
        mDay=Integer.parseInt(splittedDate.substring(0, 2));
        // The context field hosts the dialog and has to be set before this is called.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Only the first true flag is used, checked in the order start, end,
                        // management start, management end. With none set, the picked date is
                        // dropped. Nothing in this method resets the flags.
                        if(isInternalStart){
                            // Parts are not zero-padded, so day 5 of month 3 is written as "5-3-"
                            // followed by the year, unlike the "dd-MM-yyyy" text parsed above.
                            internalStarDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                        }else if(isInternalEnd){
                            internalEndDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                        }else if(isInternalMgmtStart){
                            internalLastManagementStartDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                        }else if(isInternalMgmtEnd){
                            internalLastManagementEndDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                        }
                    }
                }, mYear, mMonth-1, mDay);
        datePickerDialog.show();
    }

    /**
     * Opens a gallery chooser for an image. The result arrives with request code 2000.
     */
    public void selectImage(){
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        // Without read permission, only the request is made and the chooser is not shown. The call
        // has to be repeated once permission is granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "Choose Pic"), SELECT_IMAGE);
        }
    }

    /**
     * Starts the camera to photograph the companies act document. The photo is written to a new
     * file in the app-named folder under the public Pictures directory and recorded in
     * compActFile. The result arrives with request code 100.
     */
    public void captureCompaniesActImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only permissions not yet granted are collected, so the system dialog asks for just
        // those.
        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // When anything is missing, only the request is made and the camera is not opened. The
        // capture has to be triggered again after the user grants.
        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            // Every permission request in this class uses code 100. Because the request is made on
            // getActivity(), the result goes to the hosting activity's permission callback, not to
            // this fragment's activity-result path.
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            // The two branches differ only in how the output URI is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // A fixed +05:30 offset keeps file names independent of the device's time zone
                // setting.
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                // The authority must equal the one declared for the FileProvider in the manifest,
                // and the file must lie under a path that provider shares. Otherwise getUriForFile
                // throws IllegalArgumentException.
                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Stored before launching so the result for request code 100 can find the photo.
                // The file only has content once the camera app has written to it.
                compActFile = mediaFile;
                startActivityForResult(intent,CAPTURE_COMP_ACT);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                // Below API 23 a plain file URI is handed to the camera app instead of a
                // FileProvider content URI.
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Pre-M counterpart of the assignment above, with the same rule: the result for
                // request code 100 reads compActFile.
                compActFile = mediaFile;
                startActivityForResult(intent,CAPTURE_COMP_ACT);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in propertyFile and request code
     * 300.
     */
    public void capturePropertyImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 300 has to read propertyFile, and a later property
                // capture replaces it.
                propertyFile = mediaFile;
                startActivityForResult(intent,CAPTURE_PROPERTY);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                propertyFile = mediaFile;
                startActivityForResult(intent,CAPTURE_PROPERTY);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in governmentFile and request code
     * 400.
     */
    public void captureGovernmentImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 400 has to read governmentFile.
                governmentFile = mediaFile;
                startActivityForResult(intent,CAPTURE_GOVERNMENT);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                governmentFile = mediaFile;
                startActivityForResult(intent,CAPTURE_GOVERNMENT);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in parnerShipFile and request code
     * 500.
     */
    public void capturePartnerShipImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 500 has to read parnerShipFile.
                parnerShipFile = mediaFile;
                startActivityForResult(intent,CAPTURE_PARTNERSHIP);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                parnerShipFile = mediaFile;
                startActivityForResult(intent,CAPTURE_PARTNERSHIP);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in societiesFile and request code
     * 600.
     */
    public void captureSocietyImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 600 has to read societiesFile.
                societiesFile = mediaFile;
                startActivityForResult(intent,CAPTURE_SOCIETIES);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                societiesFile = mediaFile;
                startActivityForResult(intent,CAPTURE_SOCIETIES);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in sezFile and request code 700.
     */
    public void captureSEZImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 700 has to read sezFile.
                sezFile = mediaFile;
                startActivityForResult(intent,SEZ_FILE);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                sezFile = mediaFile;
                startActivityForResult(intent,SEZ_FILE);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in orgChartFile and request code
     * 800.
     */
    public void captureOrgChart(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 800 has to read orgChartFile.
                orgChartFile = mediaFile;
                startActivityForResult(intent,ORG_FILE);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                orgChartFile = mediaFile;
                startActivityForResult(intent,ORG_FILE);
            }
        }
    }


    /**
     * Starts a camera capture for the parent organisation chart, answered in onActivityResult
     * under request code 900. If either permission is missing, only the permission request is sent
     * and the camera is not opened, so the capture has to be started again after granting.
     */
    public void captureOrgParentChart() {
        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permissionCheck1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<String>();

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Asks only for the permissions not yet granted, so an already granted one is never
        // requested again.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            // From Android 6.0 the camera gets a content URI from the FileProvider authority,
            // which has to match the provider the app declares. Older versions get a plain file
            // URI instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent chooseImage = new Intent("android.media.action.IMAGE_CAPTURE");
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // The app's folder under the public Pictures directory is created on first use and
                // reused afterwards.
                if (!f.exists()) f.mkdirs();

                // The name uses TrueTimeRx time rather than the device clock, in the fixed
                // GMT+05:30 zone, so changing the device time or zone does not shift it. The
                // pattern yields 15 characters, giving names of the form IMG_ plus yyyyMMdd_HHmmss
                // plus .jpg. Two captures within the same second get the same name.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = sdf.format(TrueTimeRx.now());

                File file = new File(f.getPath() + File.separator + "IMG_"
                        + date + ".jpg");

                // The URI is built from a second File with the same path as file, so the camera
                // writes exactly where orgParentChartFile points.
                chooseImage.putExtra("output", FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider", new File(f.getPath() + File.separator + "IMG_"
                                + date + ".jpg")));
                // Stored before launching because the camera writes to the output URI and the
                // result does not carry the path. onActivityResult reads it back from this field.
                orgParentChartFile = file;
                startActivityForResult(chooseImage, ORG_PARENT_FILE);
            } else {
                Intent chooseImage = new Intent("android.media.action.IMAGE_CAPTURE");
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!f.exists()) f.mkdirs();
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = sdf.format(TrueTimeRx.now());
                File file = new File(f.getPath() + File.separator + "IMG_"
                        + date + ".jpg");
                chooseImage.putExtra("output", Uri.fromFile(file));
                orgParentChartFile = file;
                startActivityForResult(chooseImage, ORG_PARENT_FILE);
            }
        }
    }

    /**
     * Same flow as captureOrgParentChart, but for the upload certificate, answered under request
     * code 1100.
     */
    public void captureUploadCertificateFile() {
        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permissionCheck1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<String>();

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent chooseImage = new Intent("android.media.action.IMAGE_CAPTURE");
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!f.exists()) f.mkdirs();

                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = sdf.format(TrueTimeRx.now());

                File file = new File(f.getPath() + File.separator + "IMG_"
                        + date + ".jpg");

                chooseImage.putExtra("output", FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider", new File(f.getPath() + File.separator + "IMG_"
                                + date + ".jpg")));
                legalUploadCertificateFile = file;
                startActivityForResult(chooseImage, LEGAL_UPLOAD_CERTIFICATE_FILE);
            } else {
                Intent chooseImage = new Intent("android.media.action.IMAGE_CAPTURE");
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!f.exists()) f.mkdirs();
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = sdf.format(TrueTimeRx.now());
                File file = new File(f.getPath() + File.separator + "IMG_"
                        + date + ".jpg");
                chooseImage.putExtra("output", Uri.fromFile(file));
                legalUploadCertificateFile = file;
                startActivityForResult(chooseImage, LEGAL_UPLOAD_CERTIFICATE_FILE);
            }
        }
    }

    /**
     * Handles every camera result of this fragment. The request code selects the file field and
     * the model property. A result is used only with RESULT_OK and a non-null file field.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getLocation();
        // The stamp uses a different pattern from the file names, month first with separators, in
        // the same fixed GMT+05:30 zone. It is drawn together with lat and lng.
        final SimpleDateFormat df3 = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        df3.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String date3 = df3.format(TrueTimeRx.now());
        if (requestCode == CAPTURE_COMP_ACT && resultCode == RESULT_OK) {
            if (compActFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(compActFile.getPath()), date3, lat, lng);
                // On Android 5.0 and above the stamped bitmap is saved and compressed off the main
                // thread, and the model field is set later by the task's onPostExecute. Below 5.0
                // the model gets the original capture path at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Task arguments: index 0 is the saved stamped image, index 1 is the output
                    // folder media/images under the app-specific external files directory.
                    new ImageCompressionCompActFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, compActFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    // Only the legal-type branches tick their checkbox here, and only on versions
                    // below 5.0.
                    legalCompanies.setChecked(true);
                    labDetailPTPRMPModel.companiesActFile = (compActFile.getPath());
                }
            }
        } else if (requestCode == CAPTURE_PROPERTY && resultCode == RESULT_OK) {
            if (propertyFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(propertyFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionPropertyFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, propertyFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    legalProprietorship.setChecked(true);
                    labDetailPTPRMPModel.proprietorshipFile = (propertyFile.getPath());
                }
            }
        } else if (requestCode == CAPTURE_GOVERNMENT && resultCode == RESULT_OK) {
            if (governmentFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(governmentFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionGovernmentFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, governmentFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    legalGovernment.setChecked(true);
                    labDetailPTPRMPModel.govtOrgFile = (governmentFile.getPath());
                }
            }
        } else if (requestCode == CAPTURE_PARTNERSHIP && resultCode == RESULT_OK) {
            if (parnerShipFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(parnerShipFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionPartnerShipFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, parnerShipFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    legalPartnership.setChecked(true);
                    labDetailPTPRMPModel.partnershipFile = (parnerShipFile.getPath());
                }
            }
        } else if (requestCode == CAPTURE_SOCIETIES && resultCode == RESULT_OK) {
            if (societiesFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(societiesFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionSocietiesFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, societiesFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    legalSocieties.setChecked(true);
                    labDetailPTPRMPModel.societiesFile = (societiesFile.getPath());
                }
            }
        } else if (requestCode == SEZ_FILE && resultCode == RESULT_OK) {
            if (sezFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(sezFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionSezFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, sezFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    // This branch and the ones after it set only the model path and tick no
                    // checkbox.
                    labDetailPTPRMPModel.sezfile = (sezFile.getPath());
                }
            }
        } else if (requestCode == ORG_FILE && resultCode == RESULT_OK) {
            if (orgChartFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(orgChartFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionOrgChartAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, orgChartFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.orgLabChart = (orgChartFile.getPath());
                }
            }
        } else if (requestCode == ORG_PARENT_FILE && resultCode == RESULT_OK) {
            if (orgParentChartFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(orgParentChartFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionOrgParentChartAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, orgParentChartFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.orgParentChart = (orgParentChartFile.getPath());
                }
            }
        } else if (requestCode == LEGAL_UPLOAD_CERTIFICATE_FILE && resultCode == RESULT_OK) {
            if (legalUploadCertificateFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalUploadCertificateFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionUploadCertificateAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalUploadCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.uploadCertificateFile = (legalUploadCertificateFile.getPath());
                }
            }
        } else if (requestCode == LEGAL_ISO_IEC_17025_TESTING_FILE && resultCode == RESULT_OK) {
            if (legalISOIEC17025TestingFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17025TestingFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17025TestingFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISOIEC17025TestingFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISOIEC17025TestingFile = (legalISOIEC17025TestingFile.getPath());
                }
            }
        } else if (requestCode == LEGAL_ISO_IEC_17025_CALIBRATION_FILE && resultCode == RESULT_OK) {
            if (legalISOIEC17025CalibrationFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17025CalibrationFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISOIEC17025CalibrationFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = (legalISOIEC17025CalibrationFile.getPath());
                }
            }
        } else if (requestCode == LEGAL_ISO_15189_FILE && resultCode == RESULT_OK) {
            if (legalISO15189File != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISO15189File.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISO15189FileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISO15189File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISO15189File = (legalISO15189File.getPath());
                }
            }
        } else if (requestCode == LEGAL_ISO_IEC_17043_FILE && resultCode == RESULT_OK) {
            if (legalISOIEC17043File != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17043File.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17043FileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISOIEC17043File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISOIEC17043File = (legalISOIEC17043File.getPath());
                }
            }
        } else if (requestCode == LEGAL_ISO_17034_FILE && resultCode == RESULT_OK) {
            if (legalISO17034File != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISO17034File.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISO17034FileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISO17034File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISO17034File = (legalISO17034File.getPath());
                }
            }
        } else if (requestCode == LEGAL_ANY_OTHER_FILE && resultCode == RESULT_OK) {
            if (legalAnyOtherFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalAnyOtherFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalAnyOtherFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalAnyOtherFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalAnyOtherFile = (legalAnyOtherFile.getPath());
                }
            }
        } else if (resultCode == RESULT_CANCELED && null != data) {
            AppUtil.showToast("Canceled");
        }
    }

    //view LabDetail
    private boolean updateLabDetailFieldError(){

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

        }else if (labTypeArrayList.size() == 0) {
            AppUtil.showToast("Select Type of Laboratory");
            return false;
        } else if (cityArrayList.size() == 0) {
            AppUtil.showToast("Select City");
            return false;
        }else if (stateArrayList.size() == 0) {
            AppUtil.showToast("Select State/Province");
            return false;
        }else if (labCountrySpinnerArrayList.size() == 0) {
            AppUtil.showToast("Select Country");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Contact name and designation must both be non-empty. The first empty one gets focus and the
     * error, and the method returns false.
     */
    private boolean updateContactPersonFieldError(){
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

    /**
     * Parent organisation name and email must both be non-empty. The first empty one gets focus
     * and the error.
     */
    private boolean updateParentOrganizationFieldError(){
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


    //open file in other application
    public void openFile(String filePath) {
        // The File uses the path with spaces replaced by underscores, while the MIME lookup uses
        // the path with "JPG" changed to "jpg".
        File file = new File(filePath.replace(" ", "_"));
        filePath = filePath.replace("JPG", "jpg");
        Intent myIntent = null;
        String ext = getFileExtension(filePath);     //get the file's extension
        String type = "";
        if (ext != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);    //get the file's MIME type
        }
        if (type != null && !type.equals("")) {
            // From API 24 file URIs may not be passed to other apps (FileUriExposedException), so
            // a FileProvider content URI is used there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                myIntent = new Intent(android.content.Intent.ACTION_VIEW);
                myIntent.setDataAndType(Uri.fromFile(file), type);
                myIntent.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file), type);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                myIntent = new Intent(android.content.Intent.ACTION_VIEW);
                myIntent.setDataAndType(Uri.fromFile(file), type);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Can't open this file!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the app-named folder under public Pictures. An
     * existing file of the same name is replaced. Returns the saved path, or an empty string if
     * writing failed.
     */
    private String saveImage(Bitmap finalBitmap, String imageName) {
        String filePath = "";


        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

        // Create the storage directory (if it does not exist)
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File file = new File(storageDir.getPath() + File.separator +imageName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            filePath = file.getPath();
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    //draw text on captured image
    public Bitmap drawTextToBitmap(Bitmap bitmap, String firstLine, String secondLine, String thirdLine) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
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

            // draw text near the top-left corner
            Rect bounds = new Rect();
            paint.getTextBounds(firstLine, 0, firstLine.length(), bounds);
            int x = 10;
            int y = 80;

            canvas.drawText(firstLine, x, y, paint);  //line1
            canvas.drawText(secondLine, x, y + 70, paint);// line2
            canvas.drawText(thirdLine, x, y + 140, paint);  //line3
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // get extension of file
    private String getFileExtension(String s) {
        String filename = s;
        String[] pathArray = filename.split("\\.");
        String onlyExtention = pathArray[pathArray.length - 1];
        onlyExtention = onlyExtention.toLowerCase();

        return onlyExtention;
    }

    /**
     * Without fine location permission it only requests it (request code 1) and leaves lat and lng
     * unchanged. They stay empty strings until a fix is read. If location services are off, the
     * user is offered the settings screen instead.
     */
    private void getLocation() {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        } else {

            GPSTracker gps = new GPSTracker(getActivity());
            if (gps.isCanGetLocation()) {

                lat = String.valueOf(gps.getLatitude());
                lng = String.valueOf(gps.getLongitude());

            } else {
                showLocationAlertDialog();
            }
        }
    }

    // show alert dialog
    private void showLocationAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.layout_alert_dialog, null);
        alertDialogBuilder.setView(dialogView);
        final TextView message = dialogView.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off." +
                "Please Enable your Location.");
        final AlertDialog alertDialog = alertDialogBuilder.create();
        dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is started for a result with request code 1, the same code
                // used for the permission request above.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Marks the SEZ region as "Yes" and shows its upload row. It then checks the local upload
     * table for a document with docId 1 under this app, assessor, assessment and lab. If one
     * exists, the view link is shown and the upload label reads "Change"; otherwise the link is
     * hidden and the label reads "Upload".
     */
    private void checkToShowSezViewButton() {

        labSEZRegionYesButton.setChecked(true);
        labSEZRegionNoButton.setChecked(false);
        labSEZUploadLayout.setVisibility(View.VISIBLE);

        FileModelNew fileModelNew = new FileModelNew();
        fileModelNew.appId = labDetailPTPRMPModel.appId;
        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
        fileModelNew.docId = 1;
        fileModelNew.sourceId = labDetailPTPRMPModel.labId;

        Boolean checkFileExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew);

        if (checkFileExist) {
            tvSezView.setVisibility(View.VISIBLE);
            tvSezUpload.setText("Change");
        } else {
            tvSezView.setVisibility(View.GONE);
            tvSezUpload.setText("Upload");
        }
    }

    /**
     * Decodes the image and rotates it upright according to its EXIF orientation tag. A missing
     * tag or other values keep the bitmap as decoded. If reading EXIF fails, the unrotated bitmap
     * is returned; if decoding fails, the result is null.
     */
    private Bitmap getImageOrientation(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap photo = null;
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    photo = rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    photo = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    photo = rotateImage(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                    photo = bitmap;
                    break;

                default:
                    photo = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photo == null) {
            photo = bitmap;
        }
        return photo;
    }

    /**
     * Returns a new bitmap and leaves the source unchanged. For 90 or 270 degrees the width and
     * height swap, so a 4000x3000 photo becomes 3000x4000. The last argument turns on filtering.
     */
    public static Bitmap rotateImage(Bitmap sourceBitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    /**
     * Shows a readable message for each stored "LabDetail" API error of the current user. Every
     * match overwrites the same text view, so with several errors the last one in the list is
     * displayed. Codes not listed leave the layout untouched. Integer.parseInt throws
     * NumberFormatException if the user id or an error code is not numeric.
     */
    private void apiErrorMessage() {

        List<ApiErrorModel> errList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");

        for (ApiErrorModel e : errList) {

            if (Integer.parseInt(e.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(e.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(e.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(e.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(e.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(e.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(e.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(e.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(e.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(e.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(e.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(e.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(e.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(e.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(e.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Starts the camera for one of the six legal documents. legalDocId 1 to 6 picks both the field
     * that receives the target file and a distinct request code, 1101 to 1106. Any other id builds
     * the intent but launches nothing. If camera or storage permission is missing, only the
     * permission request (code 100) runs and the camera is not opened, so the caller has to invoke
     * this again once permission is granted.
     */
    public void legalCaptureImage(int legalDocId) {
        int locationPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int locationPermission2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permission = new ArrayList<>();

        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.CAMERA);
        }
        if (locationPermission2 != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permission.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permission.toArray(new String[permission.size()]), 100);
        } else {
            // From API 23 the output location is handed over as a FileProvider content URI. Below
            // that a plain file URI is used. The authority string must match the provider declared
            // for the app, or getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                // Create the storage directory (if it does not exist)
                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }

                // Names files like IMG_yyyyMMdd_HHmmss.jpg using a fixed +05:30 offset, so the
                // name does not depend on the device time zone. TrueTimeRx.now() supplies
                // network-synchronised time rather than the device clock.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String dateTime = dateFormat.format(TrueTimeRx.now());
                File file = new File(storageDir.getPath() + File.separator + "IMG_" + dateTime + ".jpg");


                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(storageDir.getPath() + File.separator + "IMG_" + dateTime + ".jpg")));
                if (legalDocId == 1) {
                    // The target file is stored in a field before the camera starts. The camera
                    // writes to the path, and the result handler can only find the picture through
                    // this field.
                    legalISOIEC17025TestingFile = file;
                    startActivityForResult(intent, LEGAL_ISO_IEC_17025_TESTING_FILE);
                } else if (legalDocId == 2) {
                    legalISOIEC17025CalibrationFile = file;
                    startActivityForResult(intent, LEGAL_ISO_IEC_17025_CALIBRATION_FILE);
                } else if (legalDocId == 3) {
                    legalISO15189File = file;
                    startActivityForResult(intent, LEGAL_ISO_15189_FILE);
                } else if (legalDocId == 4) {
                    legalISOIEC17043File = file;
                    startActivityForResult(intent, LEGAL_ISO_IEC_17043_FILE);
                } else if (legalDocId == 5) {
                    legalISO17034File = file;
                    startActivityForResult(intent, LEGAL_ISO_17034_FILE);
                } else if (legalDocId == 6) {
                    legalAnyOtherFile = file;
                    startActivityForResult(intent, LEGAL_ANY_OTHER_FILE);
                }

            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                // Create the storage directory (if it does not exist)
                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String dateTime = dateFormat.format(TrueTimeRx.now());
                File file = new File(storageDir.getPath() + File.separator + "IMG_" + dateTime + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                if (legalDocId == 1) {
                    legalISOIEC17025TestingFile = file;
                    startActivityForResult(intent, LEGAL_ISO_IEC_17025_TESTING_FILE);
                } else if (legalDocId == 2) {
                    legalISOIEC17025CalibrationFile = file;
                    startActivityForResult(intent, LEGAL_ISO_IEC_17025_CALIBRATION_FILE);
                } else if (legalDocId == 3) {
                    legalISO15189File = file;
                    startActivityForResult(intent, LEGAL_ISO_15189_FILE);
                } else if (legalDocId == 4) {
                    legalISOIEC17043File = file;
                    startActivityForResult(intent, LEGAL_ISO_IEC_17043_FILE);
                } else if (legalDocId == 5) {
                    legalISO17034File = file;
                    startActivityForResult(intent, LEGAL_ISO_17034_FILE);
                } else if (legalDocId == 6) {
                    legalAnyOtherFile = file;
                    startActivityForResult(intent, LEGAL_ANY_OTHER_FILE);
                }
            }
        }
    }

    /**
     * Keeps the pending and chosen file paths across recreation, for example when the system kills
     * the fragment while the camera app is in front. Null fields are skipped, so a missing key on
     * restore means no file. Each key equals its field name.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(compActFile!=null){
            outState.putString("compActFile", compActFile.getPath());
        }
        if(propertyFile!=null){
            outState.putString("propertyFile", propertyFile.getPath());
        }
        if(governmentFile!=null){
            outState.putString("governmentFile", governmentFile.getPath());
        }
        if(parnerShipFile!=null){
            outState.putString("parnerShipFile", parnerShipFile.getPath());
        }
        if(societiesFile!=null){
            outState.putString("societiesFile", societiesFile.getPath());
        }
        if(sezFile!=null){
            outState.putString("sezFile", sezFile.getPath());
        }
        if(orgChartFile!=null){
            outState.putString("orgChartFile", orgChartFile.getPath());
        }
        if(orgParentChartFile!=null){
            outState.putString("orgParentChartFile", orgParentChartFile.getPath());
        }

        if(legalUploadCertificateFile!=null){
            outState.putString("legalUploadCertificateFile", legalUploadCertificateFile.getPath());
        }
        if(legalISOIEC17025TestingFile!=null){
            outState.putString("legalISOIEC17025TestingFile", legalISOIEC17025TestingFile.getPath());
        }
        if(legalISOIEC17025CalibrationFile!=null){
            outState.putString("legalISOIEC17025CalibrationFile", legalISOIEC17025CalibrationFile.getPath());
        }
        if(legalISO15189File!=null){
            outState.putString("legalISO15189File", legalISO15189File.getPath());
        }
        if(legalISOIEC17043File!=null){
            outState.putString("legalISOIEC17043File", legalISOIEC17043File.getPath());
        }
        if(legalISO17034File!=null){
            outState.putString("legalISO17034File", legalISO17034File.getPath());
        }
        if(legalAnyOtherFile!=null){
            outState.putString("legalAnyOtherFile", legalAnyOtherFile.getPath());
        }
        // putSerializable requires LabDetailPTPRMPModel to be Serializable.
        outState.putSerializable("labDetailPTPRMPModel", labDetailPTPRMPModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Each path is restored only when its saved string is non-empty, so a field that was
            // never set stays null rather than becoming a File with no path. The keys must match
            // the names used when the state was saved.
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("compActFile")))
                compActFile = new File(savedInstanceState.getString("compActFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("propertyFile")))
                propertyFile = new File(savedInstanceState.getString("propertyFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("governmentFile")))
                governmentFile = new File(savedInstanceState.getString("governmentFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("parnerShipFile")))
                parnerShipFile = new File(savedInstanceState.getString("parnerShipFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("societiesFile")))
                societiesFile = new File(savedInstanceState.getString("societiesFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("sezFile")))
                sezFile = new File(savedInstanceState.getString("sezFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("orgChartFile")))
                orgChartFile = new File(savedInstanceState.getString("orgChartFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("orgParentChartFile")))
                orgParentChartFile = new File(savedInstanceState.getString("orgParentChartFile"));

            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalUploadCertificateFile")))
                legalUploadCertificateFile = new File(savedInstanceState.getString("legalUploadCertificateFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025TestingFile")))
                legalISOIEC17025TestingFile = new File(savedInstanceState.getString("legalISOIEC17025TestingFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025CalibrationFile")))
                legalISOIEC17025CalibrationFile = new File(savedInstanceState.getString("legalISOIEC17025CalibrationFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO15189File")))
                legalISO15189File = new File(savedInstanceState.getString("legalISO15189File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17043File")))
                legalISOIEC17043File = new File(savedInstanceState.getString("legalISOIEC17043File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO17034File")))
                legalISO17034File = new File(savedInstanceState.getString("legalISO17034File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalAnyOtherFile")))
                legalAnyOtherFile = new File(savedInstanceState.getString("legalAnyOtherFile"));
            // Every onPostExecute below writes into this model, so it must be non-null before any
            // compression task finishes. On recreation it comes only from this key, and it is null
            // if the key was never saved.
            labDetailPTPRMPModel = (LabDetailPTPRMPModel) savedInstanceState.getSerializable("labDetailPTPRMPModel");
            // Runs only when the fragment is being recreated, after all file fields and the model
            // are back in place. On a fresh start this block is skipped.
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Lab"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void getArgs() {
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptplab_detail;
    }

    @Override
    public String headerViewTitle() {
        return "PTP Details";
    }

    /*
   * Async task to compress image in background
   * */
    class ImageCompressionCompActFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionCompActFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            // Any exception from compression is caught here and filePath stays empty.
            // onPostExecute still runs with that empty value, shows a toast and leaves the
            // checkbox and the path as they were.
            String filePath = "";
            try {
                // Callers must pass two strings: paths[0] is the source image and paths[1] is the
                // destination directory. Passing fewer throws ArrayIndexOutOfBoundsException
                // before the try block can help.
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // onPostExecute runs on the main thread, so touching the view here is allowed.
            // setChecked notifies any registered checked-change listener just as a user tap would,
            // so ticking it here can trigger the fragment's own callback.
            legalCompanies.setChecked(true);
            // The model field names differ from the fragment's File fields. compActFile maps to
            // companiesActFile, propertyFile to proprietorshipFile, governmentFile to govtOrgFile,
            // and sezFile to sezfile.
            labDetailPTPRMPModel.companiesActFile = file.getPath();
        }
    }

    class ImageCompressionPropertyFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionPropertyFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            legalProprietorship.setChecked(true);
            labDetailPTPRMPModel.proprietorshipFile = file.getPath();
        }
    }


    class ImageCompressionGovernmentFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionGovernmentFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            legalGovernment.setChecked(true);
            labDetailPTPRMPModel.govtOrgFile = file.getPath();
        }
    }

    class ImageCompressionPartnerShipFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionPartnerShipFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }

            legalPartnership.setChecked(true);
            labDetailPTPRMPModel.partnershipFile = file.getPath();
        }
    }


    class ImageCompressionSocietiesFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionSocietiesFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }

            legalSocieties.setChecked(true);
            labDetailPTPRMPModel.societiesFile = file.getPath();

        }
    }

    class ImageCompressionSezFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionSezFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // Here the model is updated before the radio button is checked, so a listener reacting
            // to the check already sees the new path. In the checkbox tasks the order is reversed,
            // and their listeners see the previous path.
            labDetailPTPRMPModel.sezfile = file.getPath();
            labSEZRegionYesButton.setChecked(true);

        }
    }

    class ImageCompressionOrgChartAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionOrgChartAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // The org chart tasks and all legal-detail tasks only record the compressed path in
            // the model. They change no checkbox or radio button.
            labDetailPTPRMPModel.orgLabChart = file.getPath();

        }
    }

    class ImageCompressionOrgParentChartAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionOrgParentChartAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // Same pattern as the other tasks. The returned path is stored in the model unchanged.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.orgParentChart = file.getPath();

        }
    }

    /*
  * Legal Details
  * */

    class ImageCompressionUploadCertificateAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionUploadCertificateAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            // The certificate path is kept in the model only. No view reflects it here.
            labDetailPTPRMPModel.uploadCertificateFile = file.getPath();

        }
    }


    class ImageCompressionLegalISOIEC17025TestingFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025TestingFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISOIEC17025TestingFile = file.getPath();

        }
    }

    /**
     * Compresses the stamped ISO/IEC 17025 calibration image and stores the resulting path in the
     * model. The tasks below follow the same steps, each for its own model field.
     */
    class ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(Context context) {
            mContext = context;
        }

        /**
         * Runs off the main thread. Any exception is printed and the empty path is returned, so
         * onPostExecute still runs.
         */
        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        /**
         * Runs on the main thread, so the model field is written only from the UI thread. A failed
         * compression keeps any earlier path and shows a toast.
         */
        // imagePath is path of new compressed image.
        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            if (TextUtils.isEmpty(imageFile.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = (imageFile.getPath());
        }
    }

    /**
     * Same steps as the calibration task, storing into legalISO15189File.
     */
    class ImageCompressionLegalISO15189FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO15189FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        // imagePath is path of new compressed image.
        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            if (TextUtils.isEmpty(imageFile.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISO15189File = (imageFile.getPath());
        }
    }

    /**
     * Same steps as the calibration task, storing into legalISOIEC17043File.
     */
    class ImageCompressionLegalISOIEC17043FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17043FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        // imagePath is path of new compressed image.
        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            if (TextUtils.isEmpty(imageFile.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISOIEC17043File = (imageFile.getPath());
        }
    }

    /**
     * Same steps as the calibration task, storing into legalISO17034File.
     */
    class ImageCompressionLegalISO17034FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO17034FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        // imagePath is path of new compressed image.
        // The ISO 17034 document path is stored in the model with no UI change.
        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            if (TextUtils.isEmpty(imageFile.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalISO17034File = (imageFile.getPath());
        }
    }

    /**
     * Same steps as the calibration task, storing into legalAnyOtherFile.
     */
    class ImageCompressionLegalAnyOtherFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalAnyOtherFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        // imagePath is path of new compressed image.
        // The "any other" legal document follows the same rule as the other legal tasks. Only
        // its path is stored, and a failed compression keeps the earlier one.
        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            if (TextUtils.isEmpty(imageFile.getPath())) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            labDetailPTPRMPModel.legalAnyOtherFile = (imageFile.getPath());
        }
    }
}
