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
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LabDetails151Model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both listener interfaces declare onCheckedChanged, with different parameters: (RadioGroup, int)
 * for radio groups and (CompoundButton, boolean) for check boxes. So this class takes both kinds
 * of change through two overloads of the same name.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    // Request codes for capturing and selecting documents
    private static final int CAPTURE_COMP_ACT = 100;
    /**
     * Keep each request code distinct from every other code in this class. A returned code must
     * point to only one pending capture, selection or location request.
     */
    private static final int CAPTURE_GOVERNMENT = 400;
    private static final int CAPTURE_PARTNERSHIP = 500;
    private static final int CAPTURE_PROPERTY = 300;
    private static final int CAPTURE_SOCIETIES = 600;
    private static final int ORG_FILE = 800;
    private static final int ORG_PARENT_FILE = 900;
    private static final int REQUEST_LOCATION = 1;
    private static final int SELECT_IMAGE = 2000;
    private static final int SEZ_FILE = 700;

    private LinearLayout labOrganizationCityLayout, labDoesAccreditationSoughtLayout, labAdverseActionLayout, legalUploadCompCertificateLayout, legalUploadGovCertificateLayout;
    private LinearLayout labClosureLayout, labRemarkLayout, contactRemarkLayout, internalRemarkLayout, contactClosureLayout, orgClauseLayout;
    private LinearLayout legalOtherAccreditations2Layout, legalOtherAccreditations3Layout, legalOtherAccreditations4Layout, internalClosureLayout, facilityRemarkLayout;
    private LinearLayout legalRemarkLayout, legalClosureLayout, parentRemarkLayout, parentClosureLayout;
    private LinearLayout labSEZUploadLayout, parentOrgLayout, orgLayout, facilityClosureLayout, legalUploadPropCertificateLayout;
    private LinearLayout legalLayout, labLayout, contactLayout, parentLayout, internalLayout, categoryLayout, noRecordFoundLayout;
    private LinearLayout legalUploadPartCertificateLayout, legalUploadSocietCertificateLayout;
    private TextView tvPartUpload, tvPartView, tvSocUpload, tvSocView;
    private TextView tvSezUpload, tvSezView;

    /**
     * This field stays null until it is assigned. details151Model below is different: it is
     * created along with the fragment.
     */
    LabDetails151Model labDetails151Model;

    private Button contactSave;
    private RadioGroup contactAdequateInadequateGroup;
    private RadioButton contactAdequate,contactInadequate,contactNotAttempt;
    private TextView contactAddMore,tvCAView, tvCAUpload;
    private EditText contactRemarkValue,contactClosureValue;


    private Button orgSave;
    private Button labSave;
    private Button internalSave;
    private Button facilitySave;

    private RecyclerView labRecyclerView;
    private RecyclerView contactRecyclerView;
    private RecyclerView facilityRecyclerView, orgRecyclerView;
    private RecyclerView internalRecyclerView, legalRecyclerView, parentRecyclerView;
    private TextView labAddMore, orgUpload;
    private TextView orgView;
    private TextView legalAddMore;
    private TextView parentAddMore;

    private RadioGroup orgAdequateInadequateGroup;
    private RadioButton orgAdequate, orgInadequate;
    private EditText orgClauseValue;

    private Spinner labTypeSpinner,labCitySpinner,labState_ProvinceSpinner,labCountrySpinner;

    private EditText labRemarkValue, labClosureValue, labAdverseAction;

    /**
     * The spinner source lists start empty, not null, so they can be read or bound before their
     * entries are loaded.
     */
    private List<String> labTypeArrayList = new ArrayList<>();

     private List<String> cityArrayList = new ArrayList<>();
     private List<String> stateArrayList = new ArrayList<>();
     private List<String> labCountrySpinnerArrayList = new ArrayList<>();

    /**
     * This model is built when the fragment is constructed, so it is never null before data is
     * loaded into it.
     */
    LabDetails151Model details151Model=new LabDetails151Model();

    /**
     * Each inadequacy list starts empty, not null, so its size can be read before any item is
     * added.
     */
    private List<InAdequate> labAdequatesList = new ArrayList<>();
    private List<InAdequate> contactAdequatesList = new ArrayList<>();
    private List<InAdequate> categoryAdequatesList = new ArrayList<>();
    private List<InAdequate> parentAdequatesList = new ArrayList<>();
    private List<InAdequate> legalAdequatesList = new ArrayList<>();
    private List<InAdequate> auditAdequatesList = new ArrayList<>();
    private List<InAdequate> orgAdequatesList = new ArrayList<>();

    private InAdequateAdapter labInAdequateAdapter, contactInAdequateAdapter, categoryInAdequateAdapter;
    private InAdequateAdapter legalInAdequateAdapter, auditInAdequateAdapter, parentInAdequateAdapter, orgInAdequateAdapter;
    Context context;

    private TextView errorMessage;

    private RadioGroup labAdequateInadequateGroup;
    private RadioGroup labWhetherAdverseGroup;
    private RadioGroup labDoesOperateGroup,legalTypeOfLabGroup;
    private RadioGroup labDoesAccreGroup;
    private RadioGroup labSEZRegionGroup;
    private RadioGroup labWhetherIndividualGroup;

    private RadioButton labAdequate,labInadequate, labNotAttempt;

    private RadioButton labWhetherAdverseYesButton, labWhetherAdverseNoButton;
    private RadioButton labOperateYesButton, labOperateNoButton;
    private RadioButton labDoesAccreYesButton, labDoesAccreNoButton;
    private RadioButton labSEZRegionYesButton, labSEZRegionNoButton;
    private RadioButton labWhetherIndividualYesButton, labWhetherIndividualNoButton;

    private EditText labName, labAddress, labDistrict, labPincode;
    private EditText labEmail, labMobileNo,labLandlineNo, labFaxNo;
    private EditText labGst;
    private EditText labCurrentStatus;
    private EditText labOrganizationCity;

    private RadioGroup legalAdequateInadequateGroup;

    private RadioButton legalAdequate, legalInadequate, legalNotAttempt;
    private RadioButton legalTypeOfHouseButton, legalTypeOfOpenButton, legalTypeOfPartlyButton;

    private TextView tvGovtUpload, tvGovtView;
    private TextView tvPropUpload, tvPropView;

    private CheckBox legalGovernment, legalCompanies, legalProprietorship;
    private CheckBox legalPartnership, legalSocieties;

    private Button legalSave;

    private EditText legalRemarkValue, legalClosureValue;
    private EditText legalOtherAccreditations, legalOtherAccreditations2, legalOtherAccreditations3, legalOtherAccreditations4;

    private EditText contactName, contactDesignation, contactMobile, contactLandline, contactEmail, contactFax;

    private TextView parentView, parentUpload;
    private EditText  parentClosureValue,parentRemarkValue, parentFax, parentEmail, parentLandlineNo, parentMobileNo,
            parentParentOrganization;

    private RadioGroup parentAdequateInadequateGroup, parentOrgApplicableGroup;
    private RadioButton parentAdequate, parentInadequate, parentNotAttempt;
    private RadioButton parentOrgApplicableYesButton, parentOrgApplicableNoButton;

    private Button parentSave;

    private RadioGroup facilityAdequateInadequateGroup;
    private RadioButton facilityAdequate,facilityInadequate,facilityNotAttempt, facilityPFacilityYesButton, facilityPFacilityNoButton,
            facilityMobileYesButton, facilityMobileNoButton,facilitySiteFacYesButton, facilitySiteFacNoButton;

    private RadioGroup facilityPFacilityGroup,facilitySiteFacGroup,facilityMobileFacGroup,internalAdequateInadequateGroup;
    private RadioButton internalAdequate, internalInadequate, internalNotAttempt;
    private RadioGroup internalWhetherRequirGroup;

    private RadioButton internalWhetherRequirYesButton, internalWhetherRequirNoButton;

    private TextView internalStarDate,internalEndDate,internalLastManagementStartDate,internalLastManagementEndDate;
    private EditText internalClosureValue,facilityClosureValue,facilityRemarkValue, internalRemarkValue;

    private TextView internalAddMore;
    private TextView facilityAddMore;

    /**
     * These flags are false until set, the same as a new fragment where no date choice has been
     * made.
     */
    private boolean isInternalEnd;
    private boolean isInternalMgmtEnd;
    private boolean isInternalMgmtStart;
    private boolean isInternalStart;

    private int mDay;
    private int mMonth;
    private int mYear;

    private MediaPlayer mediaPlayer;
    private ScrollView scrollView;

    /**
     * Each document file stays null until a capture or selection sets it. Null means no document
     * of that kind has been chosen.
     */
    private File compActFile;
    private File governmentFile;
    private File societiesFile;
    private File parnerShipFile;
    private File propertyFile;
    private File sezFile;
    private File orgChartFile;
    private File orgParentChartFile;

    /**
     * Latitude and longitude start as empty strings, not null. They can be read or concatenated
     * before any location arrives.
     */
    private String lat = "";
    private String lng = "";
}
