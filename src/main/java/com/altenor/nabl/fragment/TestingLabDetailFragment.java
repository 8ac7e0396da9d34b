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
import androidx.core.content.ContextCompat;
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
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import com.iceteck.silicompressorr.SiliCompressor;
import java.io.FileOutputStream;
import java.util.Objects;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import com.altenor.nabl.entity.ApiErrorModel;
import java.io.IOException;

/**
 * Both listener interfaces declare onCheckedChanged, with different parameters: (RadioGroup, int)
 * for radio groups and (CompoundButton, boolean) for check boxes. So this class takes both kinds
 * of change through two overloads of the same name.
 *
 * Fragment for one scrolling form split into tabs: lab, contact, parent, legal, internal, facility
 * and organization. Each tab has an adequate / inadequate / not-attempted group, closure and
 * remark inputs, an add-more link, a save button and a list of entries.
 *
 * Both listener interfaces declare onCheckedChanged with different parameter types, so each
 * setOnCheckedChangeListener(this) below picks the matching one by argument type: CheckBoxes get
 * the CompoundButton callback and RadioGroups get the RadioGroup callback.
 *
 * Lab details screen split into sections: lab, contact, parent organisation, facility, internal
 * audit, legal identity and organisation chart. Each section has a save button that writes
 * labDetails151Model through update151LabDetails, update152LabDetails or update153LabDetails
 * (MedicalLabDetailsFragment), chosen by labType.
 * Document sections also have upload buttons, which take a location fix and start a capture, and
 * view buttons, which open the stored file.
 *
 * Read-only screen for one lab's application details. Each resume fills the sections from the
 * locally stored rows for the current user and lab type, then restores the assessor's observation
 * and remark for each section.
 *
 * The legal-status checkbox listener shows or hides each certificate upload layout and
 * its matching label according to whether the box is checked and a file is already saved.
 *
 * Fragment for the testing-lab details form. Each assessment section has a radio group with
 * Adequate, Inadequate and, except for organization, Not Attempted. The choice drives which
 * remark, closure and observation-list views are visible. It also keeps that section's observation
 * rows in the database in step with the choice.
 *
 * Form screen that fills four date fields from one shared date picker and captures document
 * photos. Each photo kind has its own target file and request code.
 *
 * Lab detail form screen. It captures document photos with the camera, stamps each with time and
 * coordinates, compresses it, and records the resulting path on labDetails151Model while ticking
 * the matching checkbox.
 *
 * Laboratory details screen. It acts as both the radio-group and the compound-button change
 * listener, keeps picked document files across recreation, and sends images through background
 * compression.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    // Request codes for capturing and selecting documents
    private static final int CAPTURE_COMP_ACT = 100;
    /**
     * Each capture kind has its own request code, so onActivityResult can tell which file field
     * the returned photo belongs to. CAPTURE_COMP_ACT shares the value 100 with every camera and
     * storage permission request in this class, but permission results and activity results come
     * back through separate callbacks, so the two uses do not meet. The capture codes must stay
     * distinct from each other and from REQUEST_LOCATION, or a returning photo would run the wrong
     * branch and be recorded against the wrong document.
     */
    private static final int CAPTURE_GOVERNMENT = 400;
    private static final int CAPTURE_PARTNERSHIP = 500;
    private static final int CAPTURE_PROPERTY = 300;
    private static final int CAPTURE_SOCIETIES = 600;
    private static final int ORG_FILE = 800;
    private static final int ORG_PARENT_FILE = 900;
    /**
     * REQUEST_LOCATION serves two calls: the fine-location permission request and the location
     * settings screen opened from showLocationAlertDialog. When that screen closes,
     * onActivityResult runs with this code, matches none of the capture branches, and only
     * refreshes lat and lng through the getLocation call at its top.
     */
    private static final int REQUEST_LOCATION = 1;
    private static final int SELECT_IMAGE = 2000;
    private static final int SEZ_FILE = 700;

    /**
     * Layouts shown or hidden by the lab section's yes/no answers: labOrganizationCityLayout
     * follows labWhetherIndividualGroup, labAdverseActionLayout follows labWhetherAdverseGroup and
     * labDoesAccreditationSoughtLayout follows labDoesOperateGroup, both in the group listener and
     * again when labSave or onResume reads the buttons. The two certificate layouts on this line
     * follow the legalCompanies and legalGovernment checkboxes instead.
     */
    private LinearLayout labOrganizationCityLayout, labDoesAccreditationSoughtLayout, labAdverseActionLayout, legalUploadCompCertificateLayout, legalUploadGovCertificateLayout;
    private LinearLayout orgClauseLayout;

    /**
     * Per-section remark and closure holders. The radio-group listener shows a remark layout only
     * for Adequate, and sets each closure layout listed here to GONE in the branches that handle
     * it, so while a section is marked, the remark box is the only free-text input it shows.
     */
    private LinearLayout labClosureLayout,labRemarkLayout,contactClosureLayout,contactRemarkLayout,legalClosureLayout,
    internalClosureLayout,internalRemarkLayout,facilityClosureLayout,facilityRemarkLayout;

    /**
     * The second to fourth "other accreditation" rows. onResume shows each only when its stored
     * text is non-empty and hides it otherwise; the first box, legalOtherAccreditations, has no
     * layout of its own and is filled on every load. legalSave copies all four boxes whether their
     * rows are visible or not.
     */
    private LinearLayout legalOtherAccreditations2Layout, legalOtherAccreditations3Layout, legalOtherAccreditations4Layout;
    private LinearLayout legalRemarkLayout, parentRemarkLayout, parentClosureLayout;
    /**
     * labSEZUploadLayout appears when the SEZ answer is Yes and parentOrgLayout when the parent
     * organisation applies. orgLayout is the organisation chart section's container; like the
     * containers on the next line, its background doubles as the section's status, lightGray3 when
     * marked or complete and md_white_1000 otherwise.
     */
    private LinearLayout labSEZUploadLayout, parentOrgLayout, orgLayout, legalUploadPropCertificateLayout;
    /**
     * Section containers that the saves and onResume recolour. noRecordFoundLayout, with
     * errorMessage, stands in for scrollView: onResume hides scrollView and shows this layout with
     * "No Record Found" when no row and no API error is stored, and also hides scrollView whenever
     * an API error is stored, where apiErrorMessage shows this layout for the codes it knows.
     */
    private LinearLayout legalLayout, labLayout, contactLayout, parentLayout, internalLayout, categoryLayout, noRecordFoundLayout;
    private LinearLayout legalUploadPartCertificateLayout, legalUploadSocietCertificateLayout;
    /**
     * Upload and view links for the partnership and societies certificates. As for every document
     * kind here, the upload link starts a capture and the view link opens the stored file;
     * onResume and the checkbox listener show a view link only when a file is recorded, and
     * onResume then relabels the upload link "Change".
     */
    private TextView tvPartUpload, tvPartView, tvSocUpload, tvSocView;
    private TextView tvSezUpload, tvSezView;

    /**
     * This field stays null until it is assigned. details151Model below is different: it is
     * created along with the fragment.
     *
     * labDetails151Model can be null. Every save except orgSave checks this before touching it,
     * and the view buttons read its ids without a check.
     *
     * Holds the last row bound in onResume. The file lookups in the loop read their ids from it.
     *
     * May be null; the listener then treats every status as having no saved certificate file.
     *
     * No initializer, so this stays null until it is assigned or restored. The compression tasks
     * and the SEZ check dereference it.
     */
    LabDetails151Model labDetails151Model;

    private Button contactSave;
    private RadioGroup contactAdequateInadequateGroup;
    //Contact
    private RadioButton contactAdequate,contactInadequate,contactNotAttempt;
    private TextView contactAddMore,tvCAView, tvCAUpload;


    /**
     * Text inputs read through StringUtil.getTextFromView by the save cases and filled with
     * setText by onResume. The remark boxes on this line (lab, contact, internal and facility),
     * like parentRemarkValue, legalRemarkValue and orgClauseValue declared elsewhere, carry the
     * TextWatchers attached in init, so any setText on them, including onResume's restore and the
     * radio listener's clearing, writes the whole model back to the database. The remaining boxes
     * have no watcher and change nothing until a save.
     */
    private EditText labName,contactName,contactDesignation,contactMobile,contactLandline,contactFax,contactEmail,
    labGst,labDistrict,labPincode,labMobileNo,
    labLandlineNo,labFaxNo,labAddress,labEmail,labOrganizationCity,labAdverseAction,labCurrentStatus,
    labClosureValue,labRemarkValue,contactClosureValue,contactRemarkValue,
    legalClosureValue,internalClosureValue,internalRemarkValue,
    facilityClosureValue,facilityRemarkValue;


    private Button orgSave;
    private Button labSave;
    private Button internalSave;
    private Button facilitySave;

    /**
     * Each section's observation list view. init gives every one its own LinearLayoutManager and
     * an InAdequateAdapter; the facility view is bound to categoryAdequatesList and the internal
     * view to auditAdequatesList, matching the "Category" and "Audit" categories under which those
     * two sections store their rows.
     */
    private RecyclerView labRecyclerView;
    private RecyclerView contactRecyclerView;
    private RecyclerView facilityRecyclerView, orgRecyclerView;
    private RecyclerView internalRecyclerView, legalRecyclerView, parentRecyclerView;
    private TextView labAddMore, orgUpload;
    private TextView orgView;
    private TextView legalAddMore;
    private TextView parentAddMore;

    /**
     * The organisation group has only Adequate and Inadequate buttons; with no Not Attempted
     * choice, its case in the group listener has two branches where the other sections have three.
     */
    private RadioGroup orgAdequateInadequateGroup;
    //Organization
    private RadioButton orgAdequate, orgInadequate;
    private EditText orgClauseValue;

    /**
     * Spinners that only display stored values: onResume gives each a new ArrayAdapter over one
     * entry per loaded row, and nothing in this class reads a selection back, so labSave writes no
     * cabType, city, state or country from them.
     */
    private Spinner labTypeSpinner,labCitySpinner,labState_ProvinceSpinner,labCountrySpinner;

    /**
     * Backing lists for the four spinners. onResume clears them before its loop because the loop
     * only appends; updateLabDetailFieldError treats an empty list as the matching field being
     * unselected, which happens only when no row was loaded.
     */
    private List<String> labTypeArrayList = new ArrayList<>();

     private List<String> cityArrayList = new ArrayList<>();
     private List<String> stateArrayList = new ArrayList<>();
     private List<String> labCountrySpinnerArrayList = new ArrayList<>();

    /**
     * This model is built when the fragment is constructed, so it is never null before data is
     * loaded into it.
     *
     * details151Model is created here, so it is never null, but its parentAssessorObservation and
     * appId must be filled before any save reads them.
     *
     * A single model is shared by every section. Each section sets its own observation and remark
     * fields on it, and every update call is handed the whole model, not just the section that
     * changed.
     *
     * Both this model and labDetails151Model are saved and restored with the instance state.
     */
    LabDetails151Model details151Model=new LabDetails151Model();

    /**
     * Each inadequacy list starts empty, not null, so its size can be read before any item is
     * added.
     *
     * Each section's list is mutated in place and never reassigned in this class. Every change to
     * it is followed by notifyDataSetChanged on the matching adapter.
     */
    private List<InAdequate> labAdequatesList = new ArrayList<>();
    private List<InAdequate> contactAdequatesList = new ArrayList<>();
    private List<InAdequate> categoryAdequatesList = new ArrayList<>();
    private List<InAdequate> parentAdequatesList = new ArrayList<>();
    private List<InAdequate> legalAdequatesList = new ArrayList<>();
    private List<InAdequate> auditAdequatesList = new ArrayList<>();
    private List<InAdequate> orgAdequatesList = new ArrayList<>();

    private InAdequateAdapter labInAdequateAdapter,contactInAdequateAdapter;

    private InAdequateAdapter auditInAdequateAdapter;
    private InAdequateAdapter categoryInAdequateAdapter;

    private InAdequateAdapter legalInAdequateAdapter, parentInAdequateAdapter, orgInAdequateAdapter;
    /* Global Variables*/
    Context context;

    /**
     * Message shown inside noRecordFoundLayout: onResume sets "No Record Found" for an empty
     * result, and apiErrorMessage sets a text for each stored error code it recognises.
     */
    private TextView errorMessage;

    private RadioGroup labAdequateInadequateGroup;
    private RadioGroup labWhetherAdverseGroup;
    private RadioGroup labDoesOperateGroup,legalTypeOfLabGroup;
    private RadioGroup labDoesAccreGroup;
    private RadioGroup labSEZRegionGroup;
    private RadioGroup labWhetherIndividualGroup;

    //Lab
    private RadioButton labAdequate,labInadequate, labNotAttempt;

    private RadioButton labWhetherAdverseYesButton, labWhetherAdverseNoButton;
    private RadioButton labOperateYesButton, labOperateNoButton;
    private RadioButton labDoesAccreYesButton, labDoesAccreNoButton;
    private RadioButton labSEZRegionYesButton, labSEZRegionNoButton;
    private RadioButton labWhetherIndividualYesButton, labWhetherIndividualNoButton;

    private RadioGroup legalAdequateInadequateGroup;

    //Legal
    private RadioButton legalAdequate, legalInadequate, legalNotAttempt;
    /**
     * Their label text is what legalSave stores in liTypeOfLABbyService, and onResume compares
     * that stored value, ignoring case, with "Open to Others", "Partly Open to Others" and "An
     * In-House Activity" to decide which button to check, so the layout's labels must read exactly
     * so for a saved choice to come back.
     */
    private RadioButton legalTypeOfHouseButton, legalTypeOfOpenButton, legalTypeOfPartlyButton;

    private TextView tvGovtUpload, tvGovtView;
    private TextView tvPropUpload, tvPropView;

    /**
     * Each box stands for one token in the comma-separated legalIdentityType: legalCompanies for
     * "CA", legalProprietorship for "Prop", legalGovernment for "GO", legalPartnership for "Part"
     * and legalSocieties for "Soc". onResume ticks a box when its token is present, and legalSave
     * adds or removes the token according to the box state.
     */
    private CheckBox legalGovernment, legalCompanies, legalProprietorship;
    private CheckBox legalPartnership, legalSocieties;

    private Button legalSave;

    private EditText legalRemarkValue;
    private EditText legalOtherAccreditations, legalOtherAccreditations2, legalOtherAccreditations3, legalOtherAccreditations4;

    /**
     * The parent organisation chart's view and upload links. They sit with the parent fields, but
     * the chart's file row is written by orgSave, under docParentChart (8), not by parentSave.
     */
    private TextView parentView, parentUpload;
    private EditText  parentClosureValue,parentRemarkValue, parentFax, parentEmail, parentLandlineNo, parentMobileNo,
            parentParentOrganization;

    /**
     * parentOrgApplicableGroup shows or hides parentOrgLayout; parentSave reads its buttons to
     * decide whether the parent fields are validated and stored, or cleared.
     */
    private RadioGroup parentAdequateInadequateGroup, parentOrgApplicableGroup;
    //Parent
    private RadioButton parentAdequate, parentInadequate, parentNotAttempt;
    private RadioButton parentOrgApplicableYesButton, parentOrgApplicableNoButton;

    private Button parentSave;

    private RadioGroup facilityAdequateInadequateGroup;
    //Facility
    private RadioButton facilityAdequate,facilityInadequate,facilityNotAttempt, facilityPFacilityYesButton, facilityPFacilityNoButton,
            facilityMobileYesButton, facilityMobileNoButton,facilitySiteFacYesButton, facilitySiteFacNoButton;

    /**
     * The three facility yes/no groups have no change listener: facilitySave reads their buttons
     * and onResume checks them from the stored "Yes" or "No". internalAdequateInadequateGroup,
     * declared on the same line, is the audit section's adequacy group and does have one.
     */
    private RadioGroup facilityPFacilityGroup,facilitySiteFacGroup,facilityMobileFacGroup,internalAdequateInadequateGroup;
    //Audit
    private RadioButton internalAdequate, internalInadequate, internalNotAttempt;
    /**
     * The audit coverage answer. It has no listener; internalSave copies the checked button's
     * label into coveringAllActivities and onResume restores it from "Yes" or "No".
     */
    private RadioGroup internalWhetherRequirGroup;

    private RadioButton internalWhetherRequirYesButton, internalWhetherRequirNoButton;

    /**
     * Date fields filled only through openTimePikerDialog's callback, as unpadded day-month-year
     * text, and stored by internalSave exactly as displayed; onResume puts the stored text back
     * unchanged.
     */
    private TextView internalStarDate,internalEndDate,internalLastManagementStartDate,internalLastManagementEndDate;

    private TextView internalAddMore;
    private TextView facilityAddMore;

    /**
     * These flags are false until set, the same as a new fragment where no date choice has been
     * made.
     *
     * Selector flags telling the shared date picker which TextView to fill; see the order in
     * onDateSet.
     */
    private boolean  isInternalStart, isInternalEnd;

    private boolean isInternalMgmtEnd;
    private boolean isInternalMgmtStart;

    /**
     * Today's day, month and year, refreshed each time openTimePikerDialog runs and used as the
     * picker's starting date; mMonth is held one-based and lowered by one when handed to the
     * picker.
     */
    private int mYear, mMonth, mDay;

    /**
     * Button sound. init creates it on a background thread, so a tap can arrive before it exists;
     * onClick catches the resulting NullPointerException and the tap stays silent. onDestroyView
     * releases and clears it.
     */
    private MediaPlayer mediaPlayer;
    private ScrollView scrollView;

    /**
     * Each document file stays null until a capture or selection sets it. Null means no document
     * of that kind has been chosen.
     *
     * Each field holds the target of the latest capture of its kind. With EXTRA_OUTPUT set, the
     * camera writes the image to this path, so keeping the path is what lets the image be found
     * afterwards.
     */
    private File propertyFile, governmentFile, parnerShipFile, societiesFile, sezFile, orgChartFile;

    private File compActFile;

    private File orgParentChartFile;

    /**
     * Latitude and longitude start as empty strings, not null. They can be read or concatenated
     * before any location arrives.
     *
     * The location from the most recent upload tap is held here. Both fields are empty strings
     * until a fix has been read.
     *
     * Coordinates stamped on every photo. They start empty and are drawn as they stand.
     *
     * Empty until getLocation reads a fix from GPSTracker; they hold the String.valueOf form of
     * the coordinates.
     */
    private String lat = "";
    private String lng = "";

    /**
     * Looks up every view by id in fragmentView, wires each section's list to its adapter, loads
     * the button sound, attaches the remark watchers and chooses the Context used by the date
     * picker. Every field set here is used later without a null check, so an id missing from the
     * layout shows up as a NullPointerException at its first use in setClickOnListener or
     * onResume.
     */
    @Override
    public void init() {
        labName=(EditText) fragmentView.findViewById(R.id.labName);
        labGst=(EditText) fragmentView.findViewById(R.id.labGst);
        labState_ProvinceSpinner=(Spinner) fragmentView.findViewById(R.id.labState_ProvinceSpinner);
        labCountrySpinner=(Spinner)fragmentView.findViewById(R.id.labCountrySpinner);
        labDistrict=(EditText) fragmentView.findViewById(R.id.labDistrict);
        labPincode=(EditText) fragmentView.findViewById(R.id.labPincode);
        labMobileNo=(EditText) fragmentView.findViewById(R.id.labMobileNo);
        labLandlineNo=(EditText) fragmentView.findViewById(R.id.labLandlineNo);
        labFaxNo=(EditText) fragmentView.findViewById(R.id.labFaxNo);
        labTypeSpinner=(Spinner) fragmentView.findViewById(R.id.labTypeSpinner);
        labCitySpinner=(Spinner) fragmentView.findViewById(R.id.labCitySpinner);
        labAddress=(EditText) fragmentView.findViewById(R.id.labAddress);
        labEmail=(EditText) fragmentView.findViewById(R.id.labEmail);
        tvSezView=(TextView) fragmentView.findViewById(R.id.tvSezView);
        tvSezUpload=(TextView) fragmentView.findViewById(R.id.tvSezUpload);

        labOrganizationCity=(EditText) fragmentView.findViewById(R.id.labOrganizationCity);
        labAdverseAction=(EditText) fragmentView.findViewById(R.id.labAdverseAction);
        labCurrentStatus=(EditText) fragmentView.findViewById(R.id.labCurrentStatus);
        labOperateYesButton=(RadioButton) fragmentView.findViewById(R.id.labOperateYesButton);
        labOperateNoButton=(RadioButton) fragmentView.findViewById(R.id.labOperateNoButton);
        labDoesAccreYesButton=(RadioButton) fragmentView.findViewById(R.id.labDoesAccreYesButton);
        labDoesAccreNoButton=(RadioButton) fragmentView.findViewById(R.id.labDoesAccreNoButton);
        labSEZRegionYesButton=(RadioButton) fragmentView.findViewById(R.id.labSEZRegionYesButton);
        labSEZRegionNoButton=(RadioButton) fragmentView.findViewById(R.id.labSEZRegionNoButton);
        labWhetherIndividualYesButton=(RadioButton) fragmentView.findViewById(R.id.labWhetherIndividualYesButton);
        labWhetherIndividualNoButton=(RadioButton) fragmentView.findViewById(R.id.labWhetherIndividualNoButton);
        labWhetherAdverseYesButton=(RadioButton) fragmentView.findViewById(R.id.labWhetherAdverseYesButton);
        labWhetherAdverseNoButton=(RadioButton) fragmentView.findViewById(R.id.labWhetherAdverseNoButton);
        labDoesOperateGroup=(RadioGroup) fragmentView.findViewById(R.id.labDoesOperateGroup);
        labDoesAccreGroup=(RadioGroup) fragmentView.findViewById(R.id.labDoesAccreGroup);
        labSEZRegionGroup=(RadioGroup) fragmentView.findViewById(R.id.labSEZRegionGroup);
        labWhetherIndividualGroup=(RadioGroup) fragmentView.findViewById(R.id.labWhetherIndividualGroup);
        labWhetherAdverseGroup=(RadioGroup) fragmentView.findViewById(R.id.labWhetherAdverseGroup);
        labAdequate=(RadioButton) fragmentView.findViewById(R.id.labAdequate);
        labInadequate=(RadioButton) fragmentView.findViewById(R.id.labInadequate);
        labClosureLayout=(LinearLayout) fragmentView.findViewById(R.id.labClosureLayout);
        labRemarkLayout=(LinearLayout) fragmentView.findViewById(R.id.labRemarkLayout);
        labClosureValue=(EditText) fragmentView.findViewById(R.id.labClosureValue);
        labRemarkValue=(EditText) fragmentView.findViewById(R.id.labRemarkValue);
        labSEZUploadLayout = (LinearLayout) fragmentView.findViewById(R.id.labSEZUploadLayout);

        labDoesAccreditationSoughtLayout=(LinearLayout) fragmentView.findViewById(R.id.labDoesAccreditationSoughtLayout);
        labAdverseActionLayout=(LinearLayout) fragmentView.findViewById(R.id.labAdverseActionLayout);
        labOrganizationCityLayout=(LinearLayout) fragmentView.findViewById(R.id.labOrganizationCityLayout);
        labAdequateInadequateGroup=(RadioGroup) fragmentView.findViewById(R.id.labAdequateInadequateGroup);
        labNotAttempt=(RadioButton) fragmentView.findViewById(R.id.labNotAttempt);
        labAddMore=(TextView) fragmentView.findViewById(R.id.labAddMore);
        labSave=(Button) fragmentView.findViewById(R.id.labSave);
        labRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.labRecyclerView);
        // A RecyclerView shows nothing without a layout manager, and a manager can be attached to
        // only one RecyclerView at a time, so each section's list gets its own vertical
        // LinearLayoutManager built from the activity.
        LinearLayoutManager labLinearLayoutManager=new LinearLayoutManager(getActivity());
        labRecyclerView.setLayoutManager(labLinearLayoutManager);
        
        //Contact Tab
        contactName=(EditText) fragmentView.findViewById(R.id.contactName);
        contactDesignation=(EditText) fragmentView.findViewById(R.id.contactDesignation);
        contactMobile=(EditText) fragmentView.findViewById(R.id.contactMobile);
        contactLandline=(EditText) fragmentView.findViewById(R.id.contactLandline);
        contactFax=(EditText) fragmentView.findViewById(R.id.contactFax);
        contactEmail=(EditText) fragmentView.findViewById(R.id.contactEmail);
        contactAdequate=(RadioButton) fragmentView.findViewById(R.id.contactAdequate);
        contactInadequate=(RadioButton) fragmentView.findViewById(R.id.contactInadequate);
        contactClosureLayout=(LinearLayout) fragmentView.findViewById(R.id.contactClosureLayout);
        contactRemarkLayout=(LinearLayout) fragmentView.findViewById(R.id.contactRemarkLayout);
        contactClosureValue=(EditText) fragmentView.findViewById(R.id.contactClosureValue);
        contactRemarkValue=(EditText) fragmentView.findViewById(R.id.contactRemarkValue);
        contactAdequateInadequateGroup=(RadioGroup) fragmentView.findViewById(R.id.contactAdequateInadequateGroup);
        contactNotAttempt=(RadioButton) fragmentView.findViewById(R.id.contactNotAttempt);
        contactAddMore=(TextView) fragmentView.findViewById(R.id.contactAddMore);
        contactSave=(Button) fragmentView.findViewById(R.id.contactSave);
        contactRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.contactRecyclerView);
        LinearLayoutManager contactLinearLayoutManager=new LinearLayoutManager(getActivity());
        contactRecyclerView.setLayoutManager(contactLinearLayoutManager);

        //Parent Tab
        parentParentOrganization=(EditText) fragmentView.findViewById(R.id.parentParentOrganization);
        parentMobileNo=(EditText) fragmentView.findViewById(R.id.parentMobileNo);
        parentLandlineNo=(EditText) fragmentView.findViewById(R.id.parentLandlineNo);
        parentFax=(EditText) fragmentView.findViewById(R.id.parentFax);
        parentEmail=(EditText) fragmentView.findViewById(R.id.parentEmail);
        parentOrgApplicableYesButton=(RadioButton) fragmentView.findViewById(R.id.parentOrgApplicableYesButton);
        parentOrgApplicableNoButton=(RadioButton) fragmentView.findViewById(R.id.parentOrgApplicableNoButton);
        parentOrgApplicableGroup=(RadioGroup) fragmentView.findViewById(R.id.parentOrgApplicableGroup);
        parentAdequate=(RadioButton) fragmentView.findViewById(R.id.parentAdequate);
        parentInadequate=(RadioButton) fragmentView.findViewById(R.id.parentInadequate);
        parentClosureLayout=(LinearLayout) fragmentView.findViewById(R.id.parentClosureLayout);
        parentRemarkLayout=(LinearLayout) fragmentView.findViewById(R.id.parentRemarkLayout);
        parentClosureValue=(EditText) fragmentView.findViewById(R.id.parentClosureValue);
        parentRemarkValue=(EditText) fragmentView.findViewById(R.id.parentRemarkValue);
        parentOrgLayout=(LinearLayout) fragmentView.findViewById(R.id.parentOrgLayout);
        parentAdequateInadequateGroup=(RadioGroup) fragmentView.findViewById(R.id.parentAdequateInadequateGroup);
        parentNotAttempt=(RadioButton) fragmentView.findViewById(R.id.parentNotAttempt);
        parentAddMore=(TextView) fragmentView.findViewById(R.id.parentAddMore);
        parentSave=(Button) fragmentView.findViewById(R.id.parentSave);
        parentRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.parentRecyclerView);
        LinearLayoutManager parentLinearLayoutManager=new LinearLayoutManager(getActivity());
        parentRecyclerView.setLayoutManager(parentLinearLayoutManager);


        //legal tab

        tvCAUpload=(TextView) fragmentView.findViewById(R.id.tvCAUpload);
        tvCAView=(TextView) fragmentView.findViewById(R.id.tvCAView);
        tvPropView=(TextView) fragmentView.findViewById(R.id.tvPropView);
        tvPropUpload=(TextView) fragmentView.findViewById(R.id.tvPropUpload);
        tvGovtView=(TextView) fragmentView.findViewById(R.id.tvGovtView);
        tvGovtUpload=(TextView) fragmentView.findViewById(R.id.tvGovtUpload);
        tvPartView=(TextView) fragmentView.findViewById(R.id.tvPartView);
        tvPartUpload=(TextView) fragmentView.findViewById(R.id.tvPartUpload);
        tvSocView=(TextView) fragmentView.findViewById(R.id.tvSocView);
        tvSocUpload=(TextView) fragmentView.findViewById(R.id.tvSocUpload);
        legalOtherAccreditations=(EditText) fragmentView.findViewById(R.id.legalOtherAccreditations);
        legalTypeOfOpenButton=(RadioButton) fragmentView.findViewById(R.id.legalTypeOfOpenButton);
        legalTypeOfPartlyButton=(RadioButton) fragmentView.findViewById(R.id.legalTypeOfPartlyButton);
        legalTypeOfHouseButton=(RadioButton) fragmentView.findViewById(R.id.legalTypeOfHouseButton);
        legalCompanies=(CheckBox) fragmentView.findViewById(R.id.legalCompanies);
        legalProprietorship=(CheckBox) fragmentView.findViewById(R.id.legalProprietorship);
        legalGovernment=(CheckBox) fragmentView.findViewById(R.id.legalGovernment);
        legalPartnership=(CheckBox) fragmentView.findViewById(R.id.legalPartnership);
        legalSocieties=(CheckBox) fragmentView.findViewById(R.id.legalSocieties);
        legalTypeOfLabGroup=(RadioGroup) fragmentView.findViewById(R.id.legalTypeOfLabGroup);
        legalAdequate=(RadioButton) fragmentView.findViewById(R.id.legalAdequate);
        legalInadequate=(RadioButton) fragmentView.findViewById(R.id.legalInadequate);
        legalClosureLayout=(LinearLayout) fragmentView.findViewById(R.id.legalClosureLayout);
        legalRemarkLayout=(LinearLayout) fragmentView.findViewById(R.id.legalRemarkLayout);
        legalClosureValue=(EditText) fragmentView.findViewById(R.id.legalClosureValue);
        legalRemarkValue=(EditText) fragmentView.findViewById(R.id.legalRemarkValue);
        legalUploadCompCertificateLayout=(LinearLayout) fragmentView.findViewById(R.id.legalUploadCompCertificateLayout);
        legalUploadPropCertificateLayout=(LinearLayout) fragmentView.findViewById(R.id.legalUploadPropCertificateLayout);
        legalUploadGovCertificateLayout=(LinearLayout) fragmentView.findViewById(R.id.legalUploadGovCertificateLayout);
        legalUploadPartCertificateLayout=(LinearLayout) fragmentView.findViewById(R.id.legalUploadPartCertificateLayout);
        legalUploadSocietCertificateLayout=(LinearLayout) fragmentView.findViewById(R.id.legalUploadSocietCertificateLayout);
        legalAdequateInadequateGroup=(RadioGroup) fragmentView.findViewById(R.id.legalAdequateInadequateGroup);
        legalNotAttempt=(RadioButton) fragmentView.findViewById(R.id.legalNotAttempt);
        legalAddMore=(TextView) fragmentView.findViewById(R.id.legalAddMore);
        legalSave=(Button) fragmentView.findViewById(R.id.legalSave);
        legalRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.legalRecyclerView);
        legalOtherAccreditations2=(EditText) fragmentView.findViewById(R.id.legalOtherAccreditations2);
        LinearLayoutManager parentLinearLayoutManager1=new LinearLayoutManager(getActivity());
        legalRecyclerView.setLayoutManager(parentLinearLayoutManager1);
        legalOtherAccreditations2Layout=(LinearLayout) fragmentView.findViewById(R.id.legalOtherAccreditations2Layout);
        legalOtherAccreditations3Layout=(LinearLayout) fragmentView.findViewById(R.id.legalOtherAccreditations3Layout);
        legalOtherAccreditations4Layout=(LinearLayout) fragmentView.findViewById(R.id.legalOtherAccreditations4Layout);
        legalOtherAccreditations2=(EditText) fragmentView.findViewById(R.id.legalOtherAccreditations2);
        legalOtherAccreditations3=(EditText) fragmentView.findViewById(R.id.legalOtherAccreditations3);
        legalOtherAccreditations4=(EditText) fragmentView.findViewById(R.id.legalOtherAccreditations4);

        //internal tab
        internalStarDate=(TextView) fragmentView.findViewById(R.id.internalStarDate);
        internalEndDate=(TextView) fragmentView.findViewById(R.id.internalEndDate);
        internalLastManagementStartDate=(TextView) fragmentView.findViewById(R.id.internalLastManagementStartDate);
        internalLastManagementEndDate=(TextView) fragmentView.findViewById(R.id.internalLastManagementEndDate);
        internalWhetherRequirYesButton=(RadioButton) fragmentView.findViewById(R.id.internalWhetherRequirYesButton);
        internalWhetherRequirNoButton=(RadioButton) fragmentView.findViewById(R.id.internalWhetherRequirNoButton);
        internalWhetherRequirGroup=(RadioGroup) fragmentView.findViewById(R.id.internalWhetherRequirGroup);
        internalAdequate=(RadioButton) fragmentView.findViewById(R.id.internalAdequate);
        internalInadequate=(RadioButton) fragmentView.findViewById(R.id.internalInadequate);
        internalClosureLayout=(LinearLayout) fragmentView.findViewById(R.id.internalClosureLayout);
        internalRemarkLayout=(LinearLayout) fragmentView.findViewById(R.id.internalRemarkLayout);
        internalClosureValue=(EditText) fragmentView.findViewById(R.id.internalClosureValue);
        internalRemarkValue=(EditText) fragmentView.findViewById(R.id.internalRemarkValue);
        internalAdequateInadequateGroup=(RadioGroup) fragmentView.findViewById(R.id.internalAdequateInadequateGroup);
        internalNotAttempt=(RadioButton) fragmentView.findViewById(R.id.internalNotAttempt);
        internalAddMore=(TextView) fragmentView.findViewById(R.id.internalAddMore);
        internalSave=(Button) fragmentView.findViewById(R.id.internalSave);
        internalRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.internalRecyclerView);
        LinearLayoutManager internalLinearLayoutManager=new LinearLayoutManager(getActivity());
        internalRecyclerView.setLayoutManager(internalLinearLayoutManager);


        //facility tab
        facilityPFacilityYesButton=(RadioButton) fragmentView.findViewById(R.id.facilityPFacilityYesButton);
        facilityPFacilityNoButton=(RadioButton) fragmentView.findViewById(R.id.facilityPFacilityNoButton);
        facilitySiteFacYesButton=(RadioButton) fragmentView.findViewById(R.id.facilitySiteFacYesButton);
        facilitySiteFacNoButton=(RadioButton) fragmentView.findViewById(R.id.facilitySiteFacNoButton);
        facilityMobileYesButton=(RadioButton) fragmentView.findViewById(R.id.facilityMobileYesButton);
        facilityMobileNoButton=(RadioButton) fragmentView.findViewById(R.id.facilityMobileNoButton);
        facilityPFacilityGroup=(RadioGroup) fragmentView.findViewById(R.id.facilityPFacilityGroup);
        facilitySiteFacGroup=(RadioGroup) fragmentView.findViewById(R.id.facilitySiteFacGroup);
        facilityMobileFacGroup=(RadioGroup) fragmentView.findViewById(R.id.facilityMobileFacGroup);
        facilityAdequate=(RadioButton) fragmentView.findViewById(R.id.facilityAdequate);
        facilityInadequate=(RadioButton) fragmentView.findViewById(R.id.facilityInadequate);
        facilityClosureLayout=(LinearLayout) fragmentView.findViewById(R.id.facilityClosureLayout);
        facilityRemarkLayout=(LinearLayout) fragmentView.findViewById(R.id.facilityRemarkLayout);
        facilityClosureValue=(EditText) fragmentView.findViewById(R.id.facilityClosureValue);
        facilityRemarkValue=(EditText) fragmentView.findViewById(R.id.facilityRemarkValue);
        facilityAdequateInadequateGroup=(RadioGroup) fragmentView.findViewById(R.id.facilityAdequateInadequateGroup);
        facilityNotAttempt=(RadioButton) fragmentView.findViewById(R.id.facilityNotAttempt);
        facilityAddMore=(TextView) fragmentView.findViewById(R.id.facilityAddMore);
        facilitySave=(Button) fragmentView.findViewById(R.id.facilitySave);
        facilityRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.facilityRecyclerView);
        LinearLayoutManager facilityLinearLayoutManager=new LinearLayoutManager(getActivity());
        facilityRecyclerView.setLayoutManager(facilityLinearLayoutManager);

        //organization tab
        orgAdequateInadequateGroup=(RadioGroup) fragmentView.findViewById(R.id.orgAdequateInadequateGroup);
        orgAdequate=(RadioButton) fragmentView.findViewById(R.id.orgAdequate);
        orgInadequate=(RadioButton) fragmentView.findViewById(R.id.orgInadequate);
        orgClauseLayout=(LinearLayout) fragmentView.findViewById(R.id.orgClauseLayout);
        orgClauseValue=(EditText) fragmentView.findViewById(R.id.orgClauseValue);
        orgRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.orgRecyclerView);

        orgSave=(Button) fragmentView.findViewById(R.id.orgSave);
        orgView=(TextView) fragmentView.findViewById(R.id.orgView);
        orgUpload=(TextView) fragmentView.findViewById(R.id.orgUpload);
        parentView=(TextView) fragmentView.findViewById(R.id.parentView);
        parentUpload=(TextView) fragmentView.findViewById(R.id.parentUpload);
        LinearLayoutManager orgLinearLayoutManager=new LinearLayoutManager(getActivity());
        orgRecyclerView.setLayoutManager(orgLinearLayoutManager);

        labInAdequateAdapter=new InAdequateAdapter(getContext(),labAdequatesList);
        labRecyclerView.setAdapter(labInAdequateAdapter);
        contactInAdequateAdapter=new InAdequateAdapter(getContext(),contactAdequatesList);
        contactRecyclerView.setAdapter(contactInAdequateAdapter);
        categoryInAdequateAdapter=new InAdequateAdapter(getContext(),categoryAdequatesList);
        facilityRecyclerView.setAdapter(categoryInAdequateAdapter);
        parentInAdequateAdapter=new InAdequateAdapter(getContext(),parentAdequatesList);
        parentRecyclerView.setAdapter(parentInAdequateAdapter);
        legalInAdequateAdapter=new InAdequateAdapter(getContext(),legalAdequatesList);
        legalRecyclerView.setAdapter(legalInAdequateAdapter);
        auditInAdequateAdapter=new InAdequateAdapter(getContext(),auditAdequatesList);
        internalRecyclerView.setAdapter(auditInAdequateAdapter);
        orgInAdequateAdapter=new InAdequateAdapter(getContext(),orgAdequatesList);
        orgRecyclerView.setAdapter(orgInAdequateAdapter);

        scrollView=(ScrollView)fragmentView.findViewById(R.id.scrollView);
        noRecordFoundLayout=(LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage=(TextView) fragmentView.findViewById(R.id.errorMessage);

        labLayout=(LinearLayout) fragmentView.findViewById(R.id.labLayout);
        contactLayout=(LinearLayout) fragmentView.findViewById(R.id.contactLayout);
        categoryLayout=(LinearLayout) fragmentView.findViewById(R.id.categoryLayout);
        parentLayout=(LinearLayout) fragmentView.findViewById(R.id.parentLayout);
        legalLayout=(LinearLayout) fragmentView.findViewById(R.id.legalLayout);
        internalLayout=(LinearLayout) fragmentView.findViewById(R.id.internalLayout);
        orgLayout=(LinearLayout) fragmentView.findViewById(R.id.orgLayout);

        // MediaPlayer.create loads and prepares the sound before returning, so it runs on a plain
        // Thread to keep that work off the main thread. The field is written from that thread
        // whenever it finishes, and stays null if create returns null because the sound could not
        // be loaded.
        new Thread() {
            public void run() {
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.button_sound);
            }
        }.start();

        // Only afterTextChanged does any work. It runs for every keystroke and for every
        // programmatic setText, so onResume's restore and the radio listener's clearing also
        // rewrite the record. Whatever other fields currently hold on that object go out with it,
        // including unsaved section inputs when details151Model and labDetails151Model are one
        // object.
        labRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                details151Model.labAssessorRemark=editable.toString();
                // labType picks the save call: 1 goes through update151LabDetails, 2 through
                // update152LabDetails and 3 through update153LabDetails. With any other value the
                // remark stays in the model and is not written. The whole model is passed each
                // time, not just the changed remark.
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }else if (details151Model.labType==3){
                    DatabaseHandler.getInstance(getActivity()).update153LabDetails(details151Model);
                }
            }
        });

        // Same pattern for the contact remark, stored in contactAssessorRemark. Because the
        // contact Inadequate and Not Attempted branches call contactRemarkValue.setText(""),
        // choosing either of them also passes through here once with an empty remark.
        contactRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                details151Model.contactAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }else if (details151Model.labType==3){
                    DatabaseHandler.getInstance(getActivity()).update153LabDetails(details151Model);
                }
            }
        });

        // The facility section's remark is stored as categoryAssessorRemark, the same "Category"
        // name its observation rows use and its onResume restore reads.
        facilityRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                details151Model.categoryAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }else if (details151Model.labType==3){
                    DatabaseHandler.getInstance(getActivity()).update153LabDetails(details151Model);
                }
            }
        });

        // Parent remark, stored in parentAssessorRemark. It writes even while parentSave's own
        // checks would fail, since the watcher does no validation, so a remark typed in an
        // incomplete parent section still reaches the database for lab types 1 to 3.
        parentRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                details151Model.parentAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }else if (details151Model.labType==3){
                    DatabaseHandler.getInstance(getActivity()).update153LabDetails(details151Model);
                }
            }
        });

        // Legal remark into legalAssessorRemark. legalSave colours its section from
        // legalAssessorObservation and the observation rows, not from this text, so a remark by
        // itself never changes the section's background.
        legalRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                details151Model.legalAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }else if (details151Model.labType==3){
                    DatabaseHandler.getInstance(getActivity()).update153LabDetails(details151Model);
                }
            }
        });

        // The internal audit section's remark is kept as auditAssessorRemark, matching the "Audit"
        // category its observation rows use.
        internalRemarkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                details151Model.auditAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }else if (details151Model.labType==3){
                    DatabaseHandler.getInstance(getActivity()).update153LabDetails(details151Model);
                }
            }
        });
        // The organisation section has a clause box where the others have a remark box, but its
        // text lands in orgAssessorRemark and is written the same way. The Inadequate branch of
        // the org listener clears this box, which passes through here once with an empty string.
        orgClauseValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                details151Model.orgAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }else if (details151Model.labType==3){
                    DatabaseHandler.getInstance(getActivity()).update153LabDetails(details151Model);
                }
            }
        });

        // The date picker is built with this context. It starts as the activity and, on devices
        // matched by the manufacturer and SDK check below, becomes a ContextThemeWrapper carrying
        // the platform's Holo light dialog theme, so the picker takes its look from that wrapper
        // there.
        context = getActivity();

        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

    }

    // Samsung devices running Android 5.0 or 5.1
    private static boolean isBrokenSamsungDevice() {
        // The manufacturer string is compared ignoring case, so any capitalisation of the name
        // matches; both this test and the SDK range must hold, and either failing gives false.
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    private static boolean isBetweenAndroidVersions(int min, int max) {
        // Both bounds are inclusive. With the LOLLIPOP (21) and LOLLIPOP_MR1 (22) arguments passed
        // above, SDK 21 and SDK 22 give true and SDK 23 gives false.
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Every click, check and group listener points at this fragment, so onClick and the two
     * onCheckedChanged overloads route each event by view id. The adequacy buttons are registered
     * a second time further down; registering the same listener again just replaces it with
     * itself. The Not Attempted buttons get no click listener, so choosing them plays no sound,
     * while their groups still see the change.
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

        // Set Listener for the checkobox
        legalCompanies.setOnCheckedChangeListener(this);
        legalProprietorship.setOnCheckedChangeListener(this);
        legalGovernment.setOnCheckedChangeListener(this);
        legalPartnership.setOnCheckedChangeListener(this);
        legalSocieties.setOnCheckedChangeListener(this);

        // set Listener for Radio Group
        parentOrgApplicableGroup.setOnCheckedChangeListener(this);
        labDoesOperateGroup.setOnCheckedChangeListener(this);
        labWhetherAdverseGroup.setOnCheckedChangeListener(this);
        labWhetherIndividualGroup.setOnCheckedChangeListener(this);
        labSEZRegionGroup.setOnCheckedChangeListener(this);

        // Attaching these group listeners means any later setChecked on their buttons, including
        // onResume's restore of stored observations, runs the RadioGroup overload of
        // onCheckedChanged and writes the observation back to the database.
        labAdequateInadequateGroup.setOnCheckedChangeListener(this);
        contactAdequateInadequateGroup.setOnCheckedChangeListener(this);
        facilityAdequateInadequateGroup.setOnCheckedChangeListener(this);
        parentAdequateInadequateGroup.setOnCheckedChangeListener(this);
        legalAdequateInadequateGroup.setOnCheckedChangeListener(this);
        internalAdequateInadequateGroup.setOnCheckedChangeListener(this);

        // The organisation section's save, view and upload links and the parent chart's view and
        // upload links join the shared onClick here; orgAdequate and orgInadequate appear only in
        // the second block of sound registrations.
        orgSave.setOnClickListener(this);
        orgView.setOnClickListener(this);
        orgUpload.setOnClickListener(this);
        parentView.setOnClickListener(this);
        parentUpload.setOnClickListener(this);
        orgAdequateInadequateGroup.setOnCheckedChangeListener(this);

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
    }

    /**
     * Reads a location fix at this point, asking for the location permission or showing the
     * settings dialog when needed, so lat and lng may already hold coordinates before the first
     * capture is stamped.
     */
    @Override
    public void setOnData() {
        getLocation();
    }


    /**
     * One switch on the tapped view's id covers the document view and upload links, the four date
     * fields, the seven section saves and the sound on adequacy taps. The Integer locals give each
     * document kind its docId; several pairs share a value (docCA and docCompanyAct are 2,
     * docProperty and docProperty1 are 3, docGovt and docGovtOrg are 4, docPartnership and
     * docPartnership1 are 5), so the view and the save of one kind address the same stored row.
     */
    @Override
    public void onClick(View view) {


        Integer docSEZ = 1, docCA = 2, docProperty = 3, docGovt = 4, docPartnership = 5, docCompanyAct = 2, docProperty1 = 3;
        Integer docGovtOrg = 4, docPartnership1 = 5, docSOC = 6, docChart = 7, docParentChart = 8;
        FileModelNew fmn;
        boolean docModelNew;
        switch (view.getId()) {

            // The file row key is appId, assessorId, assessmentId, docId and sourceId, with labId
            // as the source. isUploadFileExist is checked first, so a tap with no stored row does
            // nothing at all; getSingleFile then reads the same row again to get its path.
            case R.id.parentView:
                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docParentChart;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        // The ids are converted with Integer.valueOf for getSingleFile. Any
                        // exception on the way, such as an id that does not parse or a row whose
                        // path is null, lands in the catch and shows the same toast as a missing
                        // file; an exception thrown inside openFile is caught here too.
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docParentChart, Integer.valueOf(fmn.sourceId)).filePath);
                        // The stored path can outlive the file on disk, so existence is checked
                        // before any viewer is started.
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
            // Organisation chart view under docChart (7), the same id onResume tests to decide
            // whether orgView is shown and the id orgSave writes orgLabChart under.
            case R.id.orgView:
                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docChart;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docChart, Integer.valueOf(fmn.sourceId)).filePath);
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
            // Upload taps follow one pattern. Without the fine location permission the request is
            // made and the tap ends there, so the capture starts only on a tap made once the
            // permission is held. With it, a GPSTracker is built; when it cannot give a location
            // the settings dialog is shown instead of the camera, otherwise lat and lng are read
            // and the SEZ capture starts.
            case R.id.tvSezUpload:


                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureSEZImage();
                    }

                }

                break;
            // SEZ view reads docSEZ (1), the id labSave writes the SEZ file under and
            // checkToShowSezViewButton tests when deciding whether this link is visible.
            case R.id.tvSezView:


                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docSEZ;
                fmn.sourceId = labDetails151Model.labId;

                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docSEZ, Integer.valueOf(fmn.sourceId)).filePath);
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
            // Companies Act upload: the same permission and location steps, then
            // captureCompaniesActImage, whose photo comes back under CAPTURE_COMP_ACT.
            case R.id.tvCAUpload:


                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureCompaniesActImage();
                    }

                }
                break;
            // Reads the row under docCompanyAct, which equals docCA, the id legalSave uses when it
            // stores companiesActFile.
            case R.id.tvCAView:


                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docCompanyAct;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docCompanyAct, Integer.valueOf(fmn.sourceId)).filePath);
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
            // Proprietorship upload: after the permission and location checks,
            // capturePropertyImage starts the camera, and the photo returns under
            // CAPTURE_PROPERTY.
            case R.id.tvPropUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        capturePropertyImage();
                    }

                }
                break;
            // docProperty1 has the value of docProperty, under which legalSave stores
            // proprietorshipFile.
            case R.id.tvPropView:

                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docProperty1;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docProperty1, Integer.valueOf(fmn.sourceId)).filePath);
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
            // Government certificate upload, ending in captureGovernmentImage and
            // CAPTURE_GOVERNMENT once permission and a location are available.
            case R.id.tvGovtUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureGovernmentImage();
                    }

                }
                break;
            // docGovtOrg matches docGovt, the id legalSave uses for govtOrgFile.
            case R.id.tvGovtView:

                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docGovtOrg;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docGovtOrg, Integer.valueOf(fmn.sourceId)).filePath);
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
            // Partnership upload, ending in capturePartnerShipImage and CAPTURE_PARTNERSHIP once
            // permission and a location are available.
            case R.id.tvPartUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        capturePartnerShipImage();
                    }

                }
                break;
            // docPartnership1 matches docPartnership, used by legalSave for partnershipFile.
            case R.id.tvPartView:

                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docPartnership1;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docPartnership1, Integer.valueOf(fmn.sourceId)).filePath);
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
            // Societies upload, ending in captureSocietyImage and CAPTURE_SOCIETIES once
            // permission and a location are available.
            case R.id.tvSocUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureSocietyImage();
                    }

                }
                break;
            // docSOC (6) is used both here and by legalSave for societiesFile, so this link opens
            // what that save stored.
            case R.id.tvSocView:

                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docSOC;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docSOC, Integer.valueOf(fmn.sourceId)).filePath);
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

            // Organisation chart upload. A failed location check shows the settings dialog and no
            // capture; on success captureOrgChart starts the camera with ORG_FILE.
            case R.id.orgUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureOrgChart();
                    }

                }
                break;
            // Parent organisation chart upload through captureOrgParentChart and ORG_PARENT_FILE;
            // its stored row is docParentChart (8), written by orgSave after a successful record
            // update.
            case R.id.parentUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureOrgParentChart();
                    }

                }
                break;


            // The picker is opened before the flags are set, which still works: show returns at
            // once and onDateSet runs only when the user confirms, by which time exactly one flag
            // is true. Each date case also clears the other three flags, so an earlier choice
            // cannot redirect this pick to another field.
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
            // Checks the observations first, then copies the type of lab, the four accreditation
            // boxes and the identity checkboxes onto labDetails151Model, writing or deleting a
            // file row for each identity kind, and finally writes the record. File rows are
            // changed before the record write, so they stay changed even if that write does not
            // return 1.
            case R.id.legalSave:
                if (labDetails151Model != null) {

                    // The colour and the observation lookup read details151Model, not
                    // labDetails151Model. The colour follows its legalAssessorObservation. Its
                    // appId and the stored user id must parse as integers.
                    if ("Adequate".equalsIgnoreCase(details151Model.legalAssessorObservation)) {
                        legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // docPartnership (5) is the aId the Legal Inadequate branch of the group
                    // listener stores on its rows, and "Legal" their category, so this reads back
                    // exactly the rows that branch created or loaded.
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docPartnership, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Legal");
                    // Every observation needs both clauseNo and ncStatement. The first one missing
                    // either turns the layout white, shows a toast and returns before anything is
                    // saved and before the keyboard is closed. When all observations are complete
                    // the layout ends grey. With an empty list, the colour chosen from
                    // legalAssessorObservation stays.
                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // With none of the three type buttons checked, liTypeOfLABbyService keeps its
                    // previous value rather than being cleared.
                    if (legalTypeOfOpenButton.isChecked()) {
                        labDetails151Model.liTypeOfLABbyService = legalTypeOfOpenButton.getText().toString();
                    } else if (legalTypeOfPartlyButton.isChecked()) {
                        labDetails151Model.liTypeOfLABbyService = legalTypeOfPartlyButton.getText().toString();
                    } else if (legalTypeOfHouseButton.isChecked()) {
                        labDetails151Model.liTypeOfLABbyService = legalTypeOfHouseButton.getText().toString();
                    }
                    // All four accreditation boxes are read, including rows onResume hid; a hidden
                    // row's box holds whatever text it last had, which is empty unless something
                    // was typed or loaded into it.
                    labDetails151Model.liOtherAccreditations1 = StringUtil.getTextFromView(legalOtherAccreditations);
                    labDetails151Model.liOtherAccreditations2 = StringUtil.getTextFromView(legalOtherAccreditations2);
                    labDetails151Model.liOtherAccreditations3 = StringUtil.getTextFromView(legalOtherAccreditations3);
                    labDetails151Model.liOtherAccreditations4 = StringUtil.getTextFromView(legalOtherAccreditations4);

                    // A ticked box with no file recorded changes nothing: the token is neither
                    // added nor removed and no file row is touched. Only once a capture has stored
                    // companiesActFile is the "CA" token added and the file row written.
                    if (legalCompanies.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.companiesActFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("CA")) {
                                // The separator depends on whether the list is empty: "" becomes
                                // "CA", while "Prop" becomes "Prop,CA". The contains test above is
                                // a plain substring search, so the token is added at most once.
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "CA" : ",CA");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType + string;
                            }

                            // The row is updated in place when one exists for this key and added
                            // otherwise, so repeated saves keep a single row per document kind.
                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docCA;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "CA";
                            fmn.filePath = labDetails151Model.companiesActFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        // An unticked box removes the kind entirely: the file row is deleted if
                        // present and the token is stripped. ",CA" goes first so a token after
                        // another one leaves no stray comma, as "Prop,CA" becomes "Prop"; the
                        // second replace handles "CA" standing alone.
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docCA;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "CA";
                        fmn.filePath = labDetails151Model.companiesActFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);
                        }
                        if (labDetails151Model.legalIdentityType.contains(",CA")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",CA", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("CA")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("CA", "");
                        }
                    }
                    // Proprietorship follows the same add-or-remove rule with the "Prop" token,
                    // docProperty and proprietorshipFile; concat gives the same result as the +
                    // used for "CA".
                    if (legalProprietorship.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.proprietorshipFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("Prop")) {
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "Prop" : ",Prop");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.concat(string);
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docProperty;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "Prop";
                            fmn.filePath = labDetails151Model.proprietorshipFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docProperty;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "Prop";
                        fmn.filePath = labDetails151Model.proprietorshipFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);

                        }
                        if (labDetails151Model.legalIdentityType.contains(",Prop")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",Prop", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("Prop")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("Prop", "");
                        }
                    }
                    // Government organisation follows the same rule with the "GO" token, docGovt
                    // and govtOrgFile.
                    if (legalGovernment.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.govtOrgFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("GO")) {
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "GO" : ",GO");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.concat(string);
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docGovt;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "GO";
                            fmn.filePath = labDetails151Model.govtOrgFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docGovt;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "GO";
                        fmn.filePath = labDetails151Model.govtOrgFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);
                        }
                        if (labDetails151Model.legalIdentityType.contains(",GO")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",GO", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("GO")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("GO", "");
                        }
                    }
                    // Partnership follows the same rule with the "Part" token, docPartnership and
                    // partnershipFile.
                    if (legalPartnership.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.partnershipFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("Part")) {
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "Part" : ",Part");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.concat(string);
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docPartnership;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "Part";
                            fmn.filePath = labDetails151Model.partnershipFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docPartnership;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "Part";
                        fmn.filePath = labDetails151Model.partnershipFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);

                        }
                        if (labDetails151Model.legalIdentityType.contains(",Part")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",Part", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("Part")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("Part", "");
                        }
                    }
                    // Societies follows the same rule with the "Soc" token, docSOC and
                    // societiesFile.
                    if (legalSocieties.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.societiesFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("Soc")) {
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "Soc" : ",Soc");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType + string;
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docSOC;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "Soc";
                            fmn.filePath = labDetails151Model.societiesFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docSOC;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "Soc";
                        fmn.filePath = labDetails151Model.societiesFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);

                        }
                        if (labDetails151Model.legalIdentityType.contains(",Soc")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",Soc", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("Soc")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("Soc", "");
                        }
                    }
                    // Only labType 1, 2 or 3 is written. Any other value leaves l at 0, so there is
                    // no toast and no onResume. A save counts as successful only when the update
                    // returns exactly 1.
                    long l = 0;
                    if (labDetails151Model.labType == 1) {   // 151
                        l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 2) {
                        l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 3) {
                        l = DatabaseHandler.getInstance(getActivity()).update153LabDetails(labDetails151Model);
                    }
                    if (l == 1) {
                        AppUtil.showToast("Update Successfully");
                        // Calling onResume directly reloads the rows and redraws every section, so
                        // the checkboxes, view links and "Change" labels reflect the file rows
                        // written above. It also replaces labDetails151Model and details151Model
                        // with the freshly read row.
                        onResume();
                    }
                }
                AppUtil.closeKeyboard(getActivity(), legalSave);
                break;
            // Unlike legalSave, this writes the record first and touches the chart file rows only
            // after the update returns 1. The observation lookup uses docChart (7), the aId the
            // organisation Inadequate branch gives "ChartOrganization" rows.
            case R.id.orgSave: {
                if ("Adequate".equalsIgnoreCase(details151Model.orgAssessorObservation)) {
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else {
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                }
                List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docChart, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "ChartOrganization");

                for (InAdequate inadequate : list) {

                    if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                        orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                        AppUtil.showToast("Please Enter clause No and Nc Statement");
                        return;
                    }
                }
                long l = 0;
                if (labDetails151Model.labType == 1) {   // 151
                    l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                } else if (labDetails151Model.labType == 2) {
                    l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                } else if (labDetails151Model.labType == 3) {
                    l = DatabaseHandler.getInstance(getActivity()).update153LabDetails(labDetails151Model);
                }
                if (l == 1) {
                    AppUtil.showToast("Update Successfully");
                    // orgLabChart and orgParentChart are set by the compression tasks after a
                    // capture; an empty path skips its row, so a chart never captured leaves any
                    // existing row as it is.
                    if (!TextUtils.isEmpty(labDetails151Model.orgLabChart)) {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docChart;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "OrgChart";
                        fmn.filePath = labDetails151Model.orgLabChart;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                        } else {
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                        }
                    }
                    if (!TextUtils.isEmpty(labDetails151Model.orgParentChart)) {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docParentChart;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "ParentChart";
                        fmn.filePath = labDetails151Model.orgParentChart;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                        } else {
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                        }
                    }
                    onResume();
                }
                AppUtil.closeKeyboard(getActivity(), orgSave);
                break;
            }
            // The contact inputs are copied onto the model before the observation check, so an
            // early return leaves them on the in-memory model unsaved; when the two model fields
            // are one object, the next remark or choice write sends them to the database anyway.
            case R.id.contactSave:
                if (labDetails151Model != null) {
                    labDetails151Model.nablSpoc = StringUtil.getTextFromView(contactName);
                    labDetails151Model.spocDesign = StringUtil.getTextFromView(contactDesignation);
                    labDetails151Model.spocLandline = StringUtil.getTextFromView(contactLandline);
                    labDetails151Model.spocFax = StringUtil.getTextFromView(contactFax);
                    labDetails151Model.spocEmail = StringUtil.getTextFromView(contactEmail);
                    labDetails151Model.spocContact = StringUtil.getTextFromView(contactMobile);
                    if ("Adequate".equalsIgnoreCase(details151Model.contactAssessorObservation)) {
                        contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // docCA (2) matches the aId the contact Inadequate branch stores on "Contact"
                    // rows.
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docCA, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Contact");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // Name and designation are required; the record is written only when both are
                    // non-empty. A successful write shows the toast but, unlike labSave and
                    // legalSave, does not reload the screen.
                    if (updateContactPersonFieldError()) {
                        long l = 0;
                        if (labDetails151Model.labType == 1) {       // 151
                            l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 2) {
                            l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 3) {
                            l = DatabaseHandler.getInstance(getActivity()).update153LabDetails(labDetails151Model);
                        }
                        if (l == 1) {
                            AppUtil.showToast("Update Successfully");
                        }
                    }
                }
                AppUtil.closeKeyboard(getActivity(), contactSave);
                break;

            case R.id.parentSave:
                if (labDetails151Model != null) {
                    if (parentOrgApplicableYesButton.isChecked()) {
                        parentOrgLayout.setVisibility(View.VISIBLE);
                        // The checked button's label is stored, and onResume compares the stored
                        // value with "Yes" and "No" ignoring case, so the restore depends on the
                        // buttons being labelled that way.
                        labDetails151Model.isParentOrgApplicable = parentOrgApplicableYesButton.getText().toString();
                        labDetails151Model.parentOrgName = StringUtil.getTextFromView(parentParentOrganization);
                        labDetails151Model.parentOrgContactNo = StringUtil.getTextFromView(parentMobileNo);
                        labDetails151Model.parentOrgLandline = StringUtil.getTextFromView(parentLandlineNo);
                        labDetails151Model.parentOrgEmailId = StringUtil.getTextFromView(parentEmail);
                    } else if (parentOrgApplicableNoButton.isChecked()) {
                        labDetails151Model.isParentOrgApplicable = parentOrgApplicableNoButton.getText().toString();
                        parentOrgLayout.setVisibility(View.GONE);
                        labDetails151Model.parentOrgName = "";
                        labDetails151Model.parentOrgContactNo = "";
                        labDetails151Model.parentOrgLandline = "";
                        labDetails151Model.parentOrgEmailId = "";
                        // The inputs are emptied along with the model fields, so switching back to
                        // Yes later starts from blank boxes rather than the discarded values.
                        parentParentOrganization.setText("");
                        parentMobileNo.setText("");
                        parentLandlineNo.setText("");
                        parentEmail.setText("");
                    }
                    if (details151Model.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // docGovt (4) matches the aId of the "Parent" rows created by the parent
                    // Inadequate branch.
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docGovt, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Parent");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // Yes requires a parent name and email before writing; No writes at once; with
                    // neither checked nothing is written and no message appears.
                    if ((parentOrgApplicableYesButton.isChecked() && updateParentOrganizationFieldError())
                            || parentOrgApplicableNoButton.isChecked()) {
                        long l = 0;
                        if (labDetails151Model.labType == 1) {   // 151
                            l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 2) {
                            l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 3) {
                            l = DatabaseHandler.getInstance(getActivity()).update153LabDetails(labDetails151Model);
                        }
                        if (l == 1) {
                            AppUtil.showToast("Update Successfully");
                        }

                    }
                }
                AppUtil.closeKeyboard(getActivity(), parentSave);
                break;

            // Each yes/no pair stores its checked button's label; a pair with nothing checked
            // keeps the model's previous value.
            case R.id.facilitySave:
                if (labDetails151Model != null) {
                    if (facilityPFacilityYesButton.isChecked()) {
                        labDetails151Model.permanentFacility = facilityPFacilityYesButton.getText().toString();
                    } else if (facilityPFacilityNoButton.isChecked()) {
                        labDetails151Model.permanentFacility = facilityPFacilityNoButton.getText().toString();
                    }
                    if (facilitySiteFacYesButton.isChecked()) {
                        labDetails151Model.siteFacility = facilitySiteFacYesButton.getText().toString();
                    } else if (facilitySiteFacNoButton.isChecked()) {
                        labDetails151Model.siteFacility = facilitySiteFacNoButton.getText().toString();
                    }
                    if (facilityMobileYesButton.isChecked()) {
                        labDetails151Model.mobileFacility = facilityMobileYesButton.getText().toString();
                    } else if (facilityMobileNoButton.isChecked()) {
                        labDetails151Model.mobileFacility = facilityMobileNoButton.getText().toString();
                    }
                    if ("Adequate".equalsIgnoreCase(details151Model.categoryAssessorObservation)) {
                        categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // docProperty (3) matches the aId of the facility section's "Category" rows.
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docProperty, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Category");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }

                    long l = 0;
                    if (labDetails151Model.labType == 1) {   // 151
                        l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 2) {
                        l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 3) {
                        l = DatabaseHandler.getInstance(getActivity()).update153LabDetails(labDetails151Model);
                    }
                    if (l == 1) {
                        AppUtil.showToast("Update Successfully");
                    }


                }

                AppUtil.closeKeyboard(getActivity(), facilitySave);
                break;


            // Both adequacy branches only play the button sound; the choice itself is handled by
            // the group listener. Calling start on a player that has finished plays the sound
            // again from the start, so repeated taps replay it. A NullPointerException means the
            // player is not loaded yet or could not be loaded, and the tap stays silent.
            case R.id.contactAdequate:
            case R.id.labAdequate:
            case R.id.facilityAdequate:
            case R.id.parentAdequate:
            case R.id.internalAdequate:
            case R.id.legalAdequate:
            case R.id.orgAdequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.contactInadequate:
            case R.id.labInadequate:
            case R.id.facilityInadequate:
            case R.id.parentInadequate:
            case R.id.internalInadequate:
            case R.id.legalInadequate:
            case R.id.orgInadequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // The four dates are copied as the TextViews show them, in the picker's unpadded
            // day-month-year form, and the coverage answer is copied from whichever button is
            // checked.
            case R.id.internalSave:
                if (labDetails151Model != null) {
                    labDetails151Model.dateOfLastAudit = StringUtil.getTextFromView(internalStarDate);
                    labDetails151Model.dateOfLastAuditEnd = StringUtil.getTextFromView(internalEndDate);
                    labDetails151Model.dateOfLastMgmtReview = StringUtil.getTextFromView(internalLastManagementStartDate);
                    labDetails151Model.dateOfLastMgmtReviewEnd = StringUtil.getTextFromView(internalLastManagementEndDate);
                    if (internalWhetherRequirYesButton.isChecked()) {
                        labDetails151Model.coveringAllActivities = internalWhetherRequirYesButton.getText().toString();
                    } else if (internalWhetherRequirNoButton.isChecked()) {
                        labDetails151Model.coveringAllActivities = internalWhetherRequirNoButton.getText().toString();
                    }
                    if ("Adequate".equalsIgnoreCase(details151Model.auditAssessorObservation)) {
                        internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The literal 6 is the aId the audit Inadequate branch writes with the "Audit"
                    // category; unlike the other saves, it is not taken from the named locals.
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(6, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Audit");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    long l = 0;
                    if (labDetails151Model.labType == 1) {   // 151
                        l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 2) {
                        l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 3) {
                        l = DatabaseHandler.getInstance(getActivity()).update153LabDetails(labDetails151Model);
                    }
                    if (l == 1) {
                        AppUtil.showToast("Update Successfully");
                    }
                }
                AppUtil.closeKeyboard(getActivity(), internalSave);
                break;
            // Copies the lab's contact details and each yes/no answer onto the model, showing or
            // hiding the matching layout as it goes, so the layouts follow the buttons even if the
            // save stops at a later check.
            case R.id.labSave:
                if (labDetails151Model != null) {
                    labDetails151Model.cabName = StringUtil.getTextFromView(labName);
                    labDetails151Model.gstin = StringUtil.getTextFromView(labGst);
                    labDetails151Model.primaryAddress = StringUtil.getTextFromView(labAddress);
                    labDetails151Model.primaryDistrict = StringUtil.getTextFromView(labDistrict);
                    labDetails151Model.primaryPincode = StringUtil.getTextFromView(labPincode);
                    labDetails151Model.primaryMobile = StringUtil.getTextFromView(labMobileNo);
                    labDetails151Model.primaryLandline = StringUtil.getTextFromView(labLandlineNo);
                    labDetails151Model.primaryFax = StringUtil.getTextFromView(labFaxNo);
                    labDetails151Model.primaryEmail = StringUtil.getTextFromView(labEmail);
                    if (labOperateYesButton.isChecked()) {
                        labDetails151Model.differentLoc = labOperateYesButton.getText().toString();
                        // The accreditation answer is copied only when the lab operates at other
                        // locations; for No the layout hides but locAccreditation keeps its last
                        // value.
                        labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                        if (labDoesAccreYesButton.isChecked()) {
                            labDetails151Model.locAccreditation = labDoesAccreYesButton.getText().toString();
                        } else if (labDoesAccreNoButton.isChecked()) {
                            labDetails151Model.locAccreditation = labDoesAccreNoButton.getText().toString();
                        }
                    } else if (labOperateNoButton.isChecked()) {
                        labDetails151Model.differentLoc = labOperateNoButton.getText().toString();
                        labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                    }
                    if (labSEZRegionYesButton.isChecked()) {
                        labDetails151Model.sezRegion = labSEZRegionYesButton.getText().toString();
                        labSEZUploadLayout.setVisibility(View.VISIBLE);
                    } else if (labSEZRegionNoButton.isChecked()) {
                        labDetails151Model.sezRegion = labSEZRegionNoButton.getText().toString();
                        labSEZUploadLayout.setVisibility(View.GONE);
                    }
                    if (labWhetherIndividualYesButton.isChecked()) {
                        labDetails151Model.consultancyProvided = labWhetherIndividualYesButton.getText().toString();
                        labOrganizationCityLayout.setVisibility(View.VISIBLE);
                        // consultancyName is copied only for Yes; for No it is blanked on the
                        // model while the text box keeps what it held.
                        labDetails151Model.consultancyName = StringUtil.getTextFromView(labOrganizationCity);
                    } else if (labWhetherIndividualNoButton.isChecked()) {
                        labDetails151Model.consultancyProvided = labWhetherIndividualNoButton.getText().toString();
                        labOrganizationCityLayout.setVisibility(View.GONE);
                        labDetails151Model.consultancyName = "";
                    }
                    if (labWhetherAdverseYesButton.isChecked()) {
                        labDetails151Model.adverseAction = labWhetherAdverseYesButton.getText().toString();
                        labAdverseActionLayout.setVisibility(View.VISIBLE);
                        labDetails151Model.adverseType = StringUtil.getTextFromView(labAdverseAction);
                        labDetails151Model.adverseStatus = StringUtil.getTextFromView(labCurrentStatus);
                    } else if (labWhetherAdverseNoButton.isChecked()) {
                        labDetails151Model.adverseAction = labWhetherAdverseNoButton.getText().toString();
                        labAdverseActionLayout.setVisibility(View.GONE);
                        // For No the adverse action type and status are blanked on the model;
                        // their boxes keep their text until the next load.
                        labDetails151Model.adverseType = "";
                        labDetails151Model.adverseStatus = "";
                    }
                    if ("Adequate".equalsIgnoreCase(details151Model.labAssessorObservation)) {
                        labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // docSEZ (1) is the aId of the "Lab" rows created by the lab Inadequate
                    // branch.
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docSEZ, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Lab");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // Required fields are checked only after the observations pass; the first
                    // empty one gets focus and an error and nothing is written.
                    if (updateLabDetailFieldError()) {
                        long l = 0;
                        if (labDetails151Model.labType == 1) {   // 151
                            l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 2) {
                            l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 3) {
                            l = DatabaseHandler.getInstance(getActivity()).update153LabDetails(labDetails151Model);
                        }
                        if (l == 1) {
                            // The SEZ file row follows the answer after a successful write: Yes
                            // with a recorded sezfile adds or updates the row, Yes without one
                            // leaves any row as it is, and No deletes the row for this key.
                            if (labSEZRegionYesButton.isChecked()) {
                                if (!TextUtils.isEmpty(labDetails151Model.sezfile)) {
                                    fmn = new FileModelNew();
                                    fmn.appId = labDetails151Model.appId;
                                    fmn.assessorId = labDetails151Model.assessorId;
                                    fmn.assessmentId = labDetails151Model.assessmentId;
                                    fmn.docId = docSEZ;
                                    fmn.sourceId = labDetails151Model.labId;
                                    fmn.fileName = "SezFile";
                                    fmn.filePath = labDetails151Model.sezfile;
                                    docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                                    if (docModelNew) {
                                        DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                                    } else {
                                        DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                                    }
                                }
                            } else if (labSEZRegionNoButton.isChecked()) {
                                fmn = new FileModelNew();
                                fmn.appId = labDetails151Model.appId;
                                fmn.assessorId = labDetails151Model.assessorId;
                                fmn.assessmentId = labDetails151Model.assessmentId;
                                fmn.docId = docSEZ;
                                fmn.sourceId = labDetails151Model.labId;
                                fmn.fileName = "SezFile";
                                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                                if (docModelNew) {
                                    DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);

                                }
                            }
                            AppUtil.showToast("Update Successfully");
                            // Reloading redraws the SEZ view link from the row just written or
                            // deleted.
                            onResume();
                        }
                    }
                }
                AppUtil.closeKeyboard(getActivity(), labSave);
                break;
            default:
                break;
        }
    }


    // Refills every section from the saved lab details and restores the assessor observations.
    @Override
    public void onResume() {
        // The four spinner lists are cleared first because the loop below only appends; without
        // this, each resume would add every value again.
        super.onResume();
        labTypeArrayList.clear();
        cityArrayList.clear();
        stateArrayList.clear();
        labCountrySpinnerArrayList.clear();

        // Stays empty when the lab type is not 1, 2 or 3. With no API errors, that leads to the
        // "No Record Found" state.
        List modelList = new ArrayList<>();
        // The lab type from shared preferences picks which table is read; the stored user id is
        // parsed with Integer.parseInt, which throws on a non-numeric id.
        if (NABLSharedPreference.getLabType() == 1) {
             modelList = DatabaseHandler.getInstance(getActivity()).getAll151LabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));

        } else if (NABLSharedPreference.getLabType() == 2) {
             modelList = DatabaseHandler.getInstance(getActivity()).getAll152LabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));
        } else if (NABLSharedPreference.getLabType() == 3) {
             modelList = DatabaseHandler.getInstance(getActivity()).getAll153LabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));
        }
        // The same API error query runs twice; the second test is the negation of the first, so
        // the else branch runs whenever any "LabDetail" error is stored. In that case scrollView
        // is hidden even if rows exist, though the loop below still binds those rows into the
        // hidden views.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            if (modelList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                scrollView.setVisibility(View.GONE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() != 0) {
            apiErrorMessage();
            scrollView.setVisibility(View.GONE);

        }
        if (modelList.size() != 0) {
            // Each row makes both model fields point at itself, so after the loop they are one
            // object, the last row. Text fields and radios end with the last row's values, while
            // each spinner list gains one entry per row.
            for (LabDetails151Model model : (List<LabDetails151Model>) modelList) {
                labDetails151Model = model;
                details151Model = model;
                // These boxes carry no watcher, so filling them only displays the values and
                // writes nothing.
                labName.setText(model.cabName);
                labGst.setText(model.gstin);
                labAddress.setText(model.primaryAddress);
                labDistrict.setText(model.primaryDistrict);
                labPincode.setText(model.primaryPincode);
                labMobileNo.setText(model.primaryMobile);
                labLandlineNo.setText(model.primaryLandline);
                labFaxNo.setText(model.primaryFax);
                labEmail.setText(model.primaryEmail);

                labTypeArrayList.add(model.cabType);
                // A new adapter is set on every pass over the growing list. A spinner given a new
                // adapter shows its first item, so with several rows it shows the first row's
                // value while the text fields show the last row's.
                ArrayAdapter labTypeDataAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, labTypeArrayList);
                labTypeDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labTypeSpinner.setAdapter(labTypeDataAdapter);


                cityArrayList.add(model.city);
                ArrayAdapter CityDataAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, cityArrayList);
                CityDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCitySpinner.setAdapter(CityDataAdapter);

                stateArrayList.add(model.state);
                ArrayAdapter stateDataAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, stateArrayList);
                stateDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labState_ProvinceSpinner.setAdapter(stateDataAdapter);

                labCountrySpinnerArrayList.add(model.country);
                ArrayAdapter countryDataAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, labCountrySpinnerArrayList);
                countryDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCountrySpinner.setAdapter(countryDataAdapter);

                // Stored answers are compared with "Yes" and "No" ignoring case; any other value
                // leaves both buttons as they were. Checking a button here also fires
                // labDoesOperateGroup's listener, which sets the same layout visibility.
                if (model.differentLoc.equalsIgnoreCase("Yes")) {
                    labOperateYesButton.setChecked(true);
                    labOperateNoButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                    // The accreditation answer is restored only inside the Yes case of
                    // differentLoc, since its layout is hidden otherwise.
                    if (model.locAccreditation.equalsIgnoreCase("Yes")) {
                        labDoesAccreYesButton.setChecked(true);
                        labDoesAccreNoButton.setChecked(false);
                    } else if (model.locAccreditation.equalsIgnoreCase("No")) {
                        labDoesAccreYesButton.setChecked(false);
                        labDoesAccreNoButton.setChecked(true);
                    }

                } else if (model.differentLoc.equalsIgnoreCase("No")) {
                    labOperateNoButton.setChecked(true);
                    labOperateYesButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                // Yes goes through checkToShowSezViewButton, which ticks Yes, shows the upload
                // layout and sets the view link from the stored file row rather than from sezfile.
                if (model.sezRegion.equalsIgnoreCase("Yes")) {
                    checkToShowSezViewButton();
                } else if (model.sezRegion.equalsIgnoreCase("No")) {
                    labSEZRegionNoButton.setChecked(true);
                    labSEZRegionYesButton.setChecked(false);
                    labSEZUploadLayout.setVisibility(View.GONE);
                    tvSezView.setVisibility(View.GONE);
                }

                // The consultancy name is put back only for Yes; for No the text box keeps
                // whatever it held before.
                if (model.consultancyProvided.equalsIgnoreCase("Yes")) {
                    labWhetherIndividualYesButton.setChecked(true);
                    labWhetherIndividualNoButton.setChecked(false);
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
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
                    labAdverseAction.setText(model.adverseType);
                    labCurrentStatus.setText(model.adverseStatus);
                } else if (model.adverseAction.equalsIgnoreCase("No")) {
                    labWhetherAdverseYesButton.setChecked(false);
                    labWhetherAdverseNoButton.setChecked(true);
                    labAdverseActionLayout.setVisibility(View.GONE);
                }
                // Contact details are shown as stored; contactSave later requires only the name
                // and designation among them.
                contactName.setText(model.nablSpoc);
                contactDesignation.setText(model.spocDesign);
                contactLandline.setText(model.spocLandline);
                contactFax.setText(model.spocFax);
                contactEmail.setText(model.spocEmail);
                contactMobile.setText(model.spocContact);

                // Facility answers set both buttons of each pair explicitly; these groups have no
                // listener, so nothing else runs.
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

                // Parent details are put back only for Yes; for No the name, mobile, landline and
                // email boxes keep their text.
                if (model.isParentOrgApplicable.equalsIgnoreCase("Yes")) {
                    parentOrgApplicableYesButton.setChecked(true);
                    parentOrgApplicableNoButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.VISIBLE);
                    parentParentOrganization.setText(model.parentOrgName);
                    parentMobileNo.setText(model.parentOrgContactNo);
                    parentLandlineNo.setText(model.parentOrgLandline);
                    parentEmail.setText(model.parentOrgEmailId);
                } else if (model.isParentOrgApplicable.equalsIgnoreCase("No")) {
                    parentOrgApplicableNoButton.setChecked(true);
                    parentOrgApplicableYesButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.GONE);
                }
                // The three stored labels are matched ignoring case; a stored value matching none
                // of them leaves all three buttons as they were.
                if (model.liTypeOfLABbyService.equalsIgnoreCase("Open to Others")) {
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
                // Extra accreditation rows appear only when they hold text, so a row emptied and
                // saved disappears on the next load.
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
                // The identity list is split on commas, so "CA,Prop" gives the tokens "CA" and
                // "Prop" and ticks legalCompanies and legalProprietorship; an empty token matches
                // nothing. Ticking a box fires its checkbox listener, which reads
                // labDetails151Model, already this row; the code below then sets the same layout
                // and view link and relabels the upload link "Change". Boxes are only ticked here.
                if (StringUtil.isNonEmptyStr(model.legalIdentityType)) {
                    String[] string = model.legalIdentityType.split(",");
                    for (int i = 0; i < string.length; i++) {
                        if (string[i].equalsIgnoreCase("CA")) {
                            legalCompanies.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.companiesActFile)) {
                                legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                                tvCAView.setVisibility(View.VISIBLE);
                                tvCAUpload.setText("Change");
                            } else {
                                tvCAView.setVisibility(View.GONE);
                            }

                        }
                        if (string[i].equalsIgnoreCase("Prop")) {
                            legalProprietorship.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.proprietorshipFile)) {
                                legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                                tvPropView.setVisibility(View.VISIBLE);
                                tvPropUpload.setText("Change");
                            } else {
                                tvPropView.setVisibility(View.GONE);
                            }

                        }
                        if (string[i].equalsIgnoreCase("GO")) {
                            legalGovernment.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.govtOrgFile)) {
                                legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                                tvGovtView.setVisibility(View.VISIBLE);
                                tvGovtUpload.setText("Change");
                            } else {
                                tvGovtView.setVisibility(View.GONE);
                            }
                        }
                        if (string[i].equalsIgnoreCase("Part")) {
                            legalPartnership.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.partnershipFile)) {
                                legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);
                                tvPartView.setVisibility(View.VISIBLE);
                                tvPartUpload.setText("Change");
                            } else {
                                tvPartView.setVisibility(View.GONE);
                            }

                        }
                        if (string[i].equalsIgnoreCase("Soc")) {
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

                internalStarDate.setText(model.dateOfLastAudit);
                internalEndDate.setText(model.dateOfLastAuditEnd);
                // The coverage answer is restored like the other yes/no pairs; any other stored
                // value leaves both buttons as they were.
                if (model.coveringAllActivities.equalsIgnoreCase("Yes")) {
                    internalWhetherRequirYesButton.setChecked(true);
                    internalWhetherRequirNoButton.setChecked(false);
                } else if (model.coveringAllActivities.equalsIgnoreCase("No")) {
                    internalWhetherRequirNoButton.setChecked(true);
                    internalWhetherRequirYesButton.setChecked(false);
                }
                internalLastManagementStartDate.setText(model.dateOfLastMgmtReview);
                internalLastManagementEndDate.setText(model.dateOfLastMgmtReviewEnd);
                // docId 7 is docChart in onClick, so orgView and the "Change" label follow whether
                // an organisation chart row is stored for this row's ids.
                FileModelNew fileModelNew = new FileModelNew();
                fileModelNew.appId = labDetails151Model.appId;
                fileModelNew.assessorId = labDetails151Model.assessorId;
                fileModelNew.assessmentId = labDetails151Model.assessmentId;
                fileModelNew.docId = 7;
                fileModelNew.sourceId = labDetails151Model.labId;
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                    orgView.setVisibility(View.VISIBLE);
                    orgUpload.setText("Change");
                } else {
                    orgView.setVisibility(View.GONE);
                }

                // docId 8 is docParentChart, so parentView and its "Change" label follow the
                // parent chart row.
                FileModelNew fileModel = new FileModelNew();
                fileModel.appId = labDetails151Model.appId;
                fileModel.assessorId = labDetails151Model.assessorId;
                fileModel.assessmentId = labDetails151Model.assessmentId;
                fileModel.docId = 8;
                fileModel.sourceId = labDetails151Model.labId;
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)) {
                    parentView.setVisibility(View.VISIBLE);
                    parentUpload.setText("Change");
                } else {
                    parentView.setVisibility(View.GONE);
                }
            }

            // Observations are compared case-sensitively, unlike the yes/no answers above.
            // Checking a button fires the group listener when the choice changes, which writes the
            // observation back and, for Inadequate, loads or creates that section's observation
            // rows. Adequate and Inadequate both colour the section grey; Not Attempted leaves the
            // colour as it was.
            if (StringUtil.isNonEmptyStr(details151Model.labAssessorObservation)) {
                if (details151Model.labAssessorObservation.equals("Adequate")) {
                    labAdequate.setChecked(true);
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.labAssessorObservation.equals("Inadequate")) {
                    labInadequate.setChecked(true);
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.labAssessorObservation.equals("Not Attempted")) {
                    labNotAttempt.setChecked(true);
                }
                // The remark is restored after the check. When the check fired the Inadequate
                // branch, that branch has already blanked labAssessorRemark on this same object,
                // so the box is set empty; for Adequate the stored remark comes back, and the
                // box's watcher writes it again.
                labRemarkValue.setText(details151Model.labAssessorRemark);
            }
            // Contact, facility, parent, legal and audit observations are restored the same way,
            // each into its own group, container and remark box.
            if (StringUtil.isNonEmptyStr(details151Model.contactAssessorObservation)) {
                if (details151Model.contactAssessorObservation.equals("Adequate")) {
                    contactAdequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.contactAssessorObservation.equals("Inadequate")) {
                    contactInadequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.contactAssessorObservation.equals("Not Attempted")) {
                    contactNotAttempt.setChecked(true);
                }
                contactRemarkValue.setText(details151Model.contactAssessorRemark);
            }

            if (StringUtil.isNonEmptyStr(details151Model.categoryAssessorObservation)) {
                if (details151Model.categoryAssessorObservation.equals("Adequate")) {
                    facilityAdequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.categoryAssessorObservation.equals("Inadequate")) {
                    facilityInadequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.categoryAssessorObservation.equals("Not Attempted")) {
                    facilityNotAttempt.setChecked(true);
                }
                facilityRemarkValue.setText(details151Model.categoryAssessorRemark);
            }

            if (StringUtil.isNonEmptyStr(details151Model.parentAssessorObservation)) {
                if (details151Model.parentAssessorObservation.equals("Adequate")) {
                    parentAdequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.parentAssessorObservation.equals("Inadequate")) {
                    parentInadequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.parentAssessorObservation.equals("Not Attempted")) {
                    parentNotAttempt.setChecked(true);
                }
                parentRemarkValue.setText(details151Model.parentAssessorRemark);
            }
            if (StringUtil.isNonEmptyStr(details151Model.legalAssessorObservation)) {
                if (details151Model.legalAssessorObservation.equals("Adequate")) {
                    legalAdequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.legalAssessorObservation.equals("Inadequate")) {
                    legalInadequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.legalAssessorObservation.equals("Not Attempted")) {
                    legalNotAttempt.setChecked(true);
                }
                legalRemarkValue.setText(details151Model.legalAssessorRemark);
            }
            if (StringUtil.isNonEmptyStr(details151Model.auditAssessorObservation)) {
                if (details151Model.auditAssessorObservation.equals("Adequate")) {
                    internalAdequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.auditAssessorObservation.equals("Inadequate")) {
                    internalInadequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.auditAssessorObservation.equals("Not Attempted")) {
                    internalNotAttempt.setChecked(true);
                }
                internalRemarkValue.setText(details151Model.auditAssessorRemark);
            }
            // The organisation section has only two choices, so only "Adequate" and "Inadequate"
            // are matched; its clause box takes orgAssessorRemark.
            if (StringUtil.isNonEmptyStr(details151Model.orgAssessorObservation)) {
                if (details151Model.orgAssessorObservation.equals("Adequate")) {
                    orgAdequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.orgAssessorObservation.equals("Inadequate")) {
                    orgInadequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                orgClauseValue.setText(details151Model.orgAssessorRemark);
            }
        }
    }

    /**
     * Runs for taps and for programmatic ticks, such as onResume's token restore and the
     * compression tasks' setChecked. Ticking shows the certificate layout and decides the view
     * link from the model's file field; unticking hides the layout and leaves the view link as it
     * was.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.legalCompanies: {
                if (legalCompanies.isChecked()) {
                    legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                    // The label shows only when the model exists and holds a non-empty file
                    // name for this status; a null model counts as no saved file, so the label
                    // is hidden.
                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.companiesActFile)) {
                        tvCAView.setVisibility(View.VISIBLE);
                    } else {
                        tvCAView.setVisibility(View.GONE);
                    }
                } else {
                    legalUploadCompCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

            // Government status: same rule, with govtOrgFile deciding whether tvGovtView shows.
            case R.id.legalGovernment: {
                if (legalGovernment.isChecked()) {
                    legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.govtOrgFile)) {
                        tvGovtView.setVisibility(View.VISIBLE);
                    } else {
                        tvGovtView.setVisibility(View.GONE);
                    }
                } else {
                    legalUploadGovCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

            // Partnership status: same rule, with partnershipFile deciding whether tvPartView
            // shows.
            case R.id.legalPartnership: {
                if (legalPartnership.isChecked()) {
                    legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);

                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.partnershipFile)) {
                        tvPartView.setVisibility(View.VISIBLE);

                    } else {
                        tvPartView.setVisibility(View.GONE);

                    }
                } else {
                    legalUploadPartCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

            // Societies status: same rule, with societiesFile deciding whether tvSocView shows.
            case R.id.legalSocieties: {
                if (legalSocieties.isChecked()) {
                    legalUploadSocietCertificateLayout.setVisibility(View.VISIBLE);
                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.societiesFile)) {
                        tvSocView.setVisibility(View.VISIBLE);

                    } else {
                        tvSocView.setVisibility(View.GONE);

                    }
                } else {
                    legalUploadSocietCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

            // Proprietorship status: same rule, with proprietorshipFile deciding whether
            // tvPropView shows.
            case R.id.legalProprietorship: {
                if (legalProprietorship.isChecked()) {
                    legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.proprietorshipFile)) {
                        tvPropView.setVisibility(View.VISIBLE);

                    } else {
                        tvPropView.setVisibility(View.GONE);

                    }
                } else {
                    legalUploadPropCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

        }
    }

    /**
     * Switches on the group, not on checkedId, and each case asks its buttons in order. The
     * adequacy cases write the observation and keep the database rows in step; the yes/no cases
     * only show or hide a dependent layout. A group fires only when its checked button changes, so
     * re-checking the current choice does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.orgAdequateInadequateGroup:
                if (orgAdequate.isChecked()) {
                    // Adequate shows the clause box and hides the list, writes the observation,
                    // then deletes the section's listed rows from the database. Only rows held in
                    // orgAdequatesList are deleted.
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.VISIBLE);
                    orgRecyclerView.setVisibility(View.GONE);
                    details151Model.orgAssessorObservation = orgAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }

                    // Rows are deleted one by one before the list is cleared, and the adapter is
                    // told once, after the list is empty.
                    for (int i = 0; i < orgAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(orgAdequatesList.get(i));
                    }
                    orgAdequatesList.clear();
                    orgInAdequateAdapter.notifyDataSetChanged();
                } else if (orgInadequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                    details151Model.orgAssessorObservation = orgInadequate.getText().toString();
                    // Inadequate blanks the clause text on the model before writing, so this write
                    // carries an empty clause alongside the Inadequate observation.
                    details151Model.orgAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(7,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "ChartOrganization");
                    // Rows found for aId 7 and "ChartOrganization" are appended; with none, one
                    // blank row is inserted, so the list shows at least one line to fill in.
                    // notifyDataSetChanged runs after each add, which ends in the same state as
                    // notifying once.
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            orgAdequatesList.add(fetchadequatesList.get(i));
                            orgInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 7;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "ChartOrganization";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        // addAssessorObservation returns the new row's key as a long; it is cast
                        // to int and kept as id so a later delete of this object can find its row.
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        orgAdequatesList.add(inAdequate);
                        orgInAdequateAdapter.notifyDataSetChanged();
                    }

                    // Clearing the clause box fires its watcher, which writes the model again with
                    // an empty remark; the observation is then set to the same Inadequate text it
                    // already held.
                    details151Model.orgAssessorRemark = "";
                    orgClauseValue.setText("");
                    details151Model.orgAssessorObservation = orgInadequate.getText().toString();
                }
                break;
            case R.id.labAdequateInadequateGroup:
                if (labAdequate.isChecked()) {
                    labSave.setVisibility(View.VISIBLE);
                    // Lab Adequate shows the save button and remark box and hides the list and
                    // add-more link; the remark already on the model is kept, not cleared.
                    labRemarkLayout.setVisibility(View.VISIBLE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    details151Model.labAssessorObservation = labAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }

                    for (int i = 0; i < labAdequatesList.size(); i++) {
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
                    details151Model.labAssessorObservation = labInadequate.getText().toString();
                    // Lab Inadequate blanks the remark before the first write, then shows the list
                    // instead of the remark box.
                    details151Model.labAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(1,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Lab");
                    // Lab rows are read with aId 1 and "Lab"; when none exist, one blank row is
                    // inserted with aId 1, the number labSave passes as docSEZ when it checks
                    // these rows.
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            labAdequatesList.add(fetchadequatesList.get(i));
                            labInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 1;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Lab";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        labAdequatesList.add(inAdequate);
                        labInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    details151Model.labAssessorObservation = labInadequate.getText().toString();
                } else if (labNotAttempt.isChecked()) {
                    // Not Attempted writes the observation like Adequate and Inadequate do. This
                    // branch also leaves the Save button's visibility as it was.
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    details151Model.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    details151Model.labAssessorObservation = labNotAttempt.getText().toString();
                    // updateDetailsModel writes the model with the same labType dispatch the other
                    // branches write inline.
                    updateDetailsModel();

                    // Not Attempted drops the section's listed observation rows, as Adequate does,
                    // and also blanks the remark, which Adequate does not.
                    for (int i = 0; i < labAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Contact section, same three-way pattern; its rows use aId 2 and category "Contact",
            // and its remark is contactAssessorRemark.
            case R.id.contactAdequateInadequateGroup:
                if (contactAdequate.isChecked()) {
                    contactSave.setVisibility(View.VISIBLE);
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.VISIBLE);
                    contactAddMore.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    details151Model.contactAssessorObservation = contactAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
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
                    details151Model.contactAssessorObservation = contactInadequate.getText().toString();
                    details151Model.contactAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(2,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Contact");
                    // aId 2 rows are the ones contactSave checks with docCA, also 2, before it
                    // lets the contact record be written.
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            contactAdequatesList.add(fetchadequatesList.get(i));
                            contactInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 2;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Contact";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        contactAdequatesList.add(inAdequate);
                        contactInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.contactAssessorRemark = "";
                    contactRemarkValue.setText("");
                    details151Model.contactAssessorObservation = contactInadequate.getText().toString();
                } else if (contactNotAttempt.isChecked()) {
                    // Contact Not Attempted hides the remark box and list, blanks the remark and
                    // removes the listed rows from the database.
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    details151Model.contactAssessorRemark = "";
                    contactRemarkValue.setText("");
                    details151Model.contactAssessorObservation = contactNotAttempt.getText().toString();
                    updateDetailsModel();

                    for (int i = 0; i < contactAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(contactAdequatesList.get(i));
                    }
                    contactAdequatesList.clear();
                    contactInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Legal section, same pattern; its rows use aId 5 and "Legal", and its remark is
            // legalAssessorRemark.
            case R.id.legalAdequateInadequateGroup:
                if (legalAdequate.isChecked()) {
                    legalSave.setVisibility(View.VISIBLE);
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.VISIBLE);
                    legalAddMore.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    details151Model.legalAssessorObservation = legalAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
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
                    details151Model.legalAssessorObservation = legalInadequate.getText().toString();
                    details151Model.legalAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(5,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Legal");
                    // These are the rows legalSave reads with docPartnership (5) and requires to
                    // carry a clause and a statement.
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            legalAdequatesList.add(fetchadequatesList.get(i));
                            legalInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 5;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Legal";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        legalAdequatesList.add(inAdequate);
                        legalInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.legalAssessorRemark = "";
                    legalRemarkValue.setText("");
                    details151Model.legalAssessorObservation = legalInadequate.getText().toString();
                } else if (legalNotAttempt.isChecked()) {
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    details151Model.legalAssessorRemark = "";
                    legalRemarkValue.setText("");
                    details151Model.legalAssessorObservation = legalNotAttempt.getText().toString();
                    updateDetailsModel();
                    for (int i = 0; i < legalAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(legalAdequatesList.get(i));
                    }
                    legalAdequatesList.clear();
                    legalInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Internal audit section, same pattern; its rows use aId 6 and "Audit", the same
            // literal 6 that internalSave passes.
            case R.id.internalAdequateInadequateGroup:
                if (internalAdequate.isChecked()) {
                    internalSave.setVisibility(View.VISIBLE);
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.VISIBLE);
                    internalAddMore.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    details151Model.auditAssessorObservation = internalAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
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
                    details151Model.auditAssessorObservation = internalInadequate.getText().toString();
                    details151Model.auditAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(6,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Audit");
                    // Rows found are appended; with none, a blank "Audit" row is inserted and
                    // becomes the list's only line.
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            auditAdequatesList.add(fetchadequatesList.get(i));
                            auditInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 6;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Audit";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        auditAdequatesList.add(inAdequate);
                        auditInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.auditAssessorRemark = "";
                    internalRemarkValue.setText("");
                    details151Model.auditAssessorObservation = internalInadequate.getText().toString();
                } else if (internalNotAttempt.isChecked()) {
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    details151Model.auditAssessorRemark = "";
                    internalRemarkValue.setText("");
                    details151Model.auditAssessorObservation = internalNotAttempt.getText().toString();
                    updateDetailsModel();

                    for (int i = 0; i < auditAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(auditAdequatesList.get(i));
                    }
                    auditAdequatesList.clear();
                    auditInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Facility section, stored as "Category" with aId 3; its remark is
            // categoryAssessorRemark and its list is categoryAdequatesList.
            case R.id.facilityAdequateInadequateGroup:
                if (facilityAdequate.isChecked()) {
                    facilitySave.setVisibility(View.VISIBLE);
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.VISIBLE);
                    facilityAddMore.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    details151Model.categoryAssessorObservation = facilityAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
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
                    details151Model.categoryAssessorObservation = facilityInadequate.getText().toString();
                    details151Model.categoryAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(3,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Category");
                    // facilitySave reads these rows with docProperty (3) before writing the
                    // facility answers.
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            categoryAdequatesList.add(fetchadequatesList.get(i));
                            categoryInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 3;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Category";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        categoryAdequatesList.add(inAdequate);
                        categoryInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.categoryAssessorRemark = "";
                    facilityRemarkValue.setText("");
                    details151Model.categoryAssessorObservation = facilityInadequate.getText().toString();
                } else if (facilityNotAttempt.isChecked()) {
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    details151Model.categoryAssessorRemark = "";
                    facilityRemarkValue.setText("");
                    details151Model.categoryAssessorObservation = facilityNotAttempt.getText().toString();
                    updateDetailsModel();
                    for (int i = 0; i < categoryAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(categoryAdequatesList.get(i));
                    }
                    categoryAdequatesList.clear();
                    categoryInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Parent section, same pattern; its rows use aId 4 and "Parent", and its remark is
            // parentAssessorRemark.
            case R.id.parentAdequateInadequateGroup:
                if (parentAdequate.isChecked()) {
                    parentSave.setVisibility(View.VISIBLE);
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.VISIBLE);
                    parentAddMore.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    details151Model.parentAssessorObservation = parentAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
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
                    details151Model.parentAssessorObservation = parentInadequate.getText().toString();
                    details151Model.parentAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    } else if (details151Model.labType == 3) {
                        DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(4,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Parent");
                    // parentSave reads these rows with docGovt (4) before writing the parent
                    // details.
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            parentAdequatesList.add(fetchadequatesList.get(i));
                            parentInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 4;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Parent";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        parentAdequatesList.add(inAdequate);
                        parentInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.parentAssessorRemark = "";
                    parentRemarkValue.setText("");
                    details151Model.parentAssessorObservation = parentInadequate.getText().toString();
                } else if (parentNotAttempt.isChecked()) {
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    details151Model.parentAssessorRemark = "";
                    parentRemarkValue.setText("");
                    details151Model.parentAssessorObservation = parentNotAttempt.getText().toString();
                    updateDetailsModel();
                    for (int i = 0; i < parentAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(parentAdequatesList.get(i));
                    }
                    parentAdequatesList.clear();
                    parentInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // The yes/no groups only toggle visibility; their answers reach the model when the
            // section is saved.
            case R.id.labDoesOperateGroup:
                if (labOperateYesButton.isChecked()) {
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                } else
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                break;
            // SEZ Yes also refreshes the view link from the file row. checkToShowSezViewButton
            // ticks Yes again, which is already checked, so the group does not fire a second time.
            case R.id.labSEZRegionGroup:
                if (labSEZRegionYesButton.isChecked()) {
                    labSEZUploadLayout.setVisibility(View.VISIBLE);
                    checkToShowSezViewButton();
                } else
                    labSEZUploadLayout.setVisibility(View.GONE);
                break;
            case R.id.labWhetherAdverseGroup:
                if (labWhetherAdverseYesButton.isChecked()) {
                    labAdverseActionLayout.setVisibility(View.VISIBLE);
                } else
                    labAdverseActionLayout.setVisibility(View.GONE);
                break;
            case R.id.labWhetherIndividualGroup:
                if (labWhetherIndividualYesButton.isChecked()) {
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                } else
                    labOrganizationCityLayout.setVisibility(View.GONE);
                break;
            case R.id.parentOrgApplicableGroup:
                if (parentOrgApplicableYesButton.isChecked()) {
                    parentOrgLayout.setVisibility(View.VISIBLE);
                } else
                    parentOrgLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Takes today's date from TrueTimeRx in a fixed +05:30 zone rather than from the device clock,
     * opens a DatePickerDialog on it, and lets onDateSet write the chosen date into whichever
     * internal date field the flags select.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat apiFormat = new SimpleDateFormat("dd-MM-yyyy");
        apiFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String nablTimeStamp = String.valueOf(apiFormat.format(TrueTimeRx.now()));

        // The formatted text has the day at characters 0 and 1, the month at 3 and 4 and the year
        // from 6 on, so these substrings read them back as numbers; the month stays one-based
        // here.
        mYear = Integer.parseInt(nablTimeStamp.substring(6, nablTimeStamp.length()));
        mMonth = Integer.parseInt(nablTimeStamp.substring(3, 5));
        mDay = Integer.parseInt(nablTimeStamp.substring(0, 2));


        // The dialog uses the context chosen in init and is given the month minus one, because
        // DatePicker months run from 0 to 11.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){

                // The first true flag wins; with none set, the pick writes nothing.
                if (isInternalStart) {
                    // monthOfYear is zero-based, hence the +1. Parts are not zero-padded, so day 5
                    // of the first month is written "5-1-" followed by the year, unlike the
                    // two-digit form used to read the current date above.
                    internalStarDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                } else if (isInternalEnd) {
                    internalEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                } else if (isInternalMgmtStart) {
                    internalLastManagementStartDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                } else if (isInternalMgmtEnd) {
                    internalLastManagementEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                }

            }
        }, mYear, mMonth - 1, mDay);

        datePickerDialog.show();
    }

    /**
     * Asks for read-storage permission when it is missing and stops there; with it, opens a
     * chooser over the platform image picker with SELECT_IMAGE as the request code.
     */
    public void selectImage() {
        int accessGallery = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (accessGallery != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    100);
        } else {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(pickPhoto, "Choose Pic"), SELECT_IMAGE);
        }
    }

    /**
     * Collects only the missing permissions, camera and write storage, and asks for them in one
     * request; this call then ends, so the capture needs a later tap. With both held it makes sure
     * the app's folder under the public Pictures directory exists, names a file after the current
     * time, points the camera at it and remembers it in compActFile.
     */
    public void captureCompaniesActImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            // From API 23 on, the camera receives a content URI from FileProvider under the app's
            // authority; below that, a plain file URI. Both name the same path that compActFile
            // holds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                // The name pattern gives "IMG_" plus an eight-digit date, an underscore, six
                // digits of time and ".jpg", taken from TrueTimeRx at +05:30.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                // The URI is built from a second File with the same path string as file, so the
                // camera writes exactly where compActFile points.
                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The target is stored before the camera starts; onSaveInstanceState keeps its
                // path, so a fragment recreated while the camera is open can still find the photo.
                compActFile = file;
                startActivityForResult(intent, CAPTURE_COMP_ACT);
            } else {
                // Below API 23 the file URI is passed directly, with the same folder and name
                // steps as above.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                compActFile = file;
                startActivityForResult(intent, CAPTURE_COMP_ACT);

            }
        }
    }


    /**
     * Same capture steps as the Companies Act photo, storing the target in propertyFile and
     * returning under CAPTURE_PROPERTY; onActivityResult then ticks legalProprietorship and
     * records proprietorshipFile.
     */
    public void capturePropertyImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                propertyFile = file;
                startActivityForResult(intent, CAPTURE_PROPERTY);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                propertyFile = file;
                startActivityForResult(intent, CAPTURE_PROPERTY);

            }
        }

    }

    /**
     * Same capture steps, storing the target in governmentFile and returning under
     * CAPTURE_GOVERNMENT; the result ends in legalGovernment and govtOrgFile.
     */
    public void captureGovernmentImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                governmentFile = file;
                startActivityForResult(intent, CAPTURE_GOVERNMENT);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                governmentFile = file;
                startActivityForResult(intent, CAPTURE_GOVERNMENT);

            }
        }
    }

    /**
     * Same capture steps, storing the target in parnerShipFile and returning under
     * CAPTURE_PARTNERSHIP; the result ends in legalPartnership and partnershipFile.
     */
    public void capturePartnerShipImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                parnerShipFile = file;
                startActivityForResult(intent, CAPTURE_PARTNERSHIP);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                parnerShipFile = file;
                startActivityForResult(intent, CAPTURE_PARTNERSHIP);

            }
        }
    }

    /**
     * Same capture steps, storing the target in societiesFile and returning under
     * CAPTURE_SOCIETIES; the result ends in legalSocieties and societiesFile.
     */
    public void captureSocietyImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                societiesFile = file;
                startActivityForResult(intent, CAPTURE_SOCIETIES);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                societiesFile = file;
                startActivityForResult(intent, CAPTURE_SOCIETIES);

            }
        }
    }

    /**
     * Same capture steps, storing the target in sezFile and returning under SEZ_FILE; the result
     * sets sezfile, which labSave stores as the SEZ file row.
     */
    public void captureSEZImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                sezFile = file;
                startActivityForResult(intent, SEZ_FILE);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                sezFile = file;
                startActivityForResult(intent, SEZ_FILE);

            }
        }
    }

    /**
     * Same capture steps, storing the target in orgChartFile and returning under ORG_FILE; the
     * result sets orgLabChart, which orgSave stores under docChart.
     */
    public void captureOrgChart() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                orgChartFile = file;
                startActivityForResult(intent, ORG_FILE);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                orgChartFile = file;
                startActivityForResult(intent, ORG_FILE);

            }
        }
    }


    /**
     * Same capture steps under different local names, storing the target in orgParentChartFile and
     * returning under ORG_PARENT_FILE; both API branches build the file and its URI from one
     * timestamp string.
     */
    public void captureOrgParentChart() {

        int externalStorageRequestCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int locationRequestCWriteStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionNeeded = new ArrayList<>();


        if (externalStorageRequestCamera != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(Manifest.permission.CAMERA);
        }
        if (locationRequestCWriteStorage != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissionNeeded.toArray(new String[permissionNeeded.size()]), 100);
        }
        else
        {
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent compContent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File compActUri=new File
                        (
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                , getResources().getString(R.string.app_name)
                        );
                if (! compActUri.exists())
                {
                    compActUri.mkdirs();
                }
                File orgParentChart=null;

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String sClickDate = dateFormat.format(TrueTimeRx.now());
                orgParentChart = new File(compActUri.getPath() + File.separator + "IMG_" + sClickDate + ".jpg");

                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(compActUri.getPath() + File.separator + "IMG_" + sClickDate + ".jpg"));

                compContent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                orgParentChartFile=orgParentChart;

                startActivityForResult(compContent, ORG_PARENT_FILE);

            } else {
                //ACTION_IMAGE_CAPTURE implicit intent is used to capture image from camera
                Intent compContent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File compActUri=new File
                        (
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                , getResources().getString(R.string.app_name)
                        );
                if (! compActUri.exists())
                {
                    compActUri.mkdirs();
                }
                File orgParentChart=null;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String sClickDate = dateFormat.format(TrueTimeRx.now());
                orgParentChart = new File(compActUri.getPath() + File.separator + "IMG_" + sClickDate + ".jpg");
                compContent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(orgParentChart));
                orgParentChartFile=orgParentChart;
                // Starting the activity
                startActivityForResult(compContent, ORG_PARENT_FILE);
            }
        }



    }




    /**
     * For a successful capture whose target file is known, rotates the photo upright, draws the
     * time and coordinates onto it, rewrites it and, from API 21 on, compresses it on a background
     * task that records the result. The branches differ only in the file field, the task class
     * and, below API 21, the model field set directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes lat and lng before stamping, so the photo carries the position when the camera
        // returns; without permission or a location, the request or the settings dialog appears
        // and the previous values are drawn.
        getLocation();
        // The stamp is month-day-year with 24-hour time at +05:30, taken from TrueTimeRx.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String sClickDate = sdf.format(TrueTimeRx.now());

        // All three conditions must hold; a null target or any result other than RESULT_OK skips
        // this branch.
        if(requestCode == CAPTURE_COMP_ACT && resultCode == Activity.RESULT_OK && null != compActFile)
        {
            // saveImage writes the stamped bitmap under the capture's own name in the same
            // Pictures folder, so the camera's file is replaced by the stamped JPEG before
            // compression reads it.
            Bitmap pic=getImageOrientation(compActFile.getPath());

            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // The task gets two strings: the stamped file's path and an output folder,
                // media/images under the app's external files directory. Objects.requireNonNull
                // makes a detached fragment fail here with a NullPointerException.
                new ImageCompressionCompActFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,compActFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                // Below API 21 the stamped bitmap is not written anywhere; the box is ticked and
                // the model records the camera's own file.
                legalCompanies.setChecked(true);
                labDetails151Model.companiesActFile = compActFile.getPath();
            }
        }
        else if(requestCode == CAPTURE_PROPERTY && resultCode == Activity.RESULT_OK && null != propertyFile)
        {
            // Proprietorship photo: stamped, written over the camera file and compressed by
            // ImageCompressionPropertyFileAsyncTask.
            Bitmap pic=getImageOrientation(propertyFile.getPath());

            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionPropertyFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,propertyFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalProprietorship.setChecked(true);
                labDetails151Model.proprietorshipFile = propertyFile.getPath();
            }
        }
        else if(requestCode == CAPTURE_GOVERNMENT && resultCode == Activity.RESULT_OK && null != governmentFile)
        {
            // Government photo: stamped, written over the camera file and compressed by
            // ImageCompressionGovernmentFileAsyncTask.
            Bitmap pic=getImageOrientation(governmentFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionGovernmentFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,governmentFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalGovernment.setChecked(true);
                labDetails151Model.govtOrgFile = governmentFile.getPath();
            }
        }
        else if(requestCode == CAPTURE_PARTNERSHIP && resultCode == Activity.RESULT_OK && null != parnerShipFile)
        {
            // Partnership photo: stamped, written over the camera file and compressed by
            // ImageCompressionPartnerShipFileAsyncTask.
            Bitmap pic=getImageOrientation(parnerShipFile.getPath());

            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionPartnerShipFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,parnerShipFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalPartnership.setChecked(true);
                labDetails151Model.partnershipFile = parnerShipFile.getPath();
            }
        }
        else if(requestCode == CAPTURE_SOCIETIES && resultCode == Activity.RESULT_OK && null != societiesFile)
        {
            // Societies photo: stamped, written over the camera file and compressed by
            // ImageCompressionSocietiesFileAsyncTask.
            Bitmap pic=getImageOrientation(societiesFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionSocietiesFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,societiesFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalSocieties.setChecked(true);
                labDetails151Model.societiesFile = societiesFile.getPath();
            }
        }
        else if(requestCode == SEZ_FILE && resultCode == Activity.RESULT_OK && null != sezFile)
        {
            // SEZ photo: no checkbox is involved; after compression the task ticks the SEZ Yes
            // button.
            Bitmap pic=getImageOrientation(sezFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionSezFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,sezFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                // Below API 21 only sezfile is set; the SEZ radio stays as it was.
                labDetails151Model.sezfile = sezFile.getPath();
            }
        }
        else if(requestCode == ORG_FILE && resultCode == Activity.RESULT_OK && null != orgChartFile)
        {
            // Organisation chart photo: neither path ticks any control; orgSave later writes the
            // file row.
            Bitmap pic=getImageOrientation(orgChartFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionOrgChartAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,orgChartFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                labDetails151Model.orgLabChart = orgChartFile.getPath();
            }
        }
        else if(requestCode == ORG_PARENT_FILE && resultCode == Activity.RESULT_OK && null != orgParentChartFile)
        {
            // Parent chart photo: recorded in orgParentChart, which orgSave stores under
            // docParentChart.
            Bitmap pic=getImageOrientation(orgParentChartFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                new ImageCompressionOrgParentChartAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,orgParentChartFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                labDetails151Model.orgParentChart = orgParentChartFile.getPath();
            }
        }

        else if(resultCode == Activity.RESULT_CANCELED & null!= data)
        {
            {
                // The single & evaluates both sides; the toast shows only for a cancelled result
                // that still carries an Intent. Returns from the location settings screen reach
                // this test as well.
                AppUtil.showToast("Canceled");
            }


        }


    }
    /**
     * Checks name, address, pin code, mobile and email in that order and stops at the first empty
     * one, focusing it and setting an error message. The spinner list checks fail only when
     * onResume loaded no row, since each row adds an entry even when its value is empty.
     */
    private boolean updateLabDetailFieldError()
    {
        if(StringUtil.getTextFromView(labName).length() == 0)
        {
            labName.requestFocus();
            labName.setError("Name of the Laboratory");
            return false;
        }
        else if(StringUtil.getTextFromView(labAddress).length() == 0)
        {
            labAddress.requestFocus();
            labAddress.setError("Location Address Required");
            return false;
        }
        else if(StringUtil.getTextFromView(labPincode).length() == 0)
        {
            labPincode.requestFocus();
            labPincode.setError("Enter Pin Code");
            return false;
        }
        else if(StringUtil.getTextFromView(labMobileNo).length() == 0)
        {
            labMobileNo.requestFocus();
            labMobileNo.setError("Enter Mobile No");
            return false;
        }
        else if(StringUtil.getTextFromView(labEmail).length() == 0)
        {
            labEmail.requestFocus();
            labEmail.setError("Email Required");
            return false;
        }
        else if(labTypeArrayList.size() == 0)
        {
            AppUtil.showToast("Select Type of Laboratory");
            return false;
        }
        else if(cityArrayList.size() == 0)
        {
            AppUtil.showToast("Select City");
            return false;
        }
        else if(stateArrayList.size() == 0)
        {
            AppUtil.showToast("Select State/Province ");
            return false;
        }
        else if(labCountrySpinnerArrayList.size() == 0)
        {
            AppUtil.showToast("Select Country");
            return false;
        }
        return true;
    }
    /**
     * Contact save needs a name and a designation; landline, fax, email and mobile may be left
     * empty.
     */
    private boolean updateContactPersonFieldError()
    {
        if(StringUtil.getTextFromView(contactName).length() == 0)
        {
            contactName.requestFocus();
            contactName.setError("Enter Name");
            return false;
        }
        else if(StringUtil.getTextFromView(contactDesignation).length() == 0)
        {
            contactDesignation.requestFocus();
            contactDesignation.setError("Enter Designation");
            return false;
        }
        return true;
    }
    /**
     * Parent save with Yes needs a parent name and an email; mobile and landline may be left
     * empty.
     */
    private boolean updateParentOrganizationFieldError()
    {
        if(StringUtil.getTextFromView(parentParentOrganization).length() == 0)
        {
            parentParentOrganization.requestFocus();
            parentParentOrganization.setError("Enter Name");
            return false;
        }
        else if(StringUtil.getTextFromView(parentEmail).length() == 0)
        {
            parentEmail.requestFocus();
            parentEmail.setError("Enter Email");
            return false;
        }
        return true;
    }

    /**
     * Opens a stored file in another app, with a MIME type taken from its extension. Spaces in the
     * path become underscores for the File, and "JPG" becomes "jpg" for the type lookup, so
     * "/x/IMG_1.JPG" gives "jpg" and "image/jpeg". An unknown type shows "Can't open this file!"
     * and starts nothing.
     */
    public void openFile(String file) {
        File imgFile = new  File(file.replace(" ","_"));
        String fileName = file;
        fileName = fileName.replace("JPG","jpg");
        String extension = getFileExtension(fileName);
        String type = "";
        if(extension!=null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if(type != null && !type.equals("")) {
            // Above API 23 the path goes through FileProvider with a read grant; API 23 and below
            // use a file URI. The first setDataAndType in this branch is replaced by the second.
            // getUriForFile throws for a path outside the provider's configured roots, and from
            // onClick that exception ends in the "Failed to open" toast.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(imgFile),type);
                Uri uri  = FileProvider.getUriForFile(getActivity(),"com.altenor.nabl.provider",imgFile);
                intent.setDataAndType(uri,type);
                // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the user
                // leaves it; setFlags replaces any flags, so the read grant is added afterwards.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(imgFile),type);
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

    /**
     * Returns the lower-case file extension of the given file name.
     */
    private String getFileExtension(String fileName) {
        // Takes the text after the last dot; a name without a dot comes back whole in lower case,
        // so "notes" gives "notes", which MimeTypeMap does not know.
        String[] t = fileName.split("\\.");
        String extension = t[t.length - 1];
        return extension.toLowerCase();
    }
    /**
     * Writes the bitmap as a JPEG at quality 80 into the app folder under Pictures, replacing any
     * file of that name, and returns its path. Any failure, including a null bitmap, is caught and
     * yields an empty string; the try-with-resources closes the stream either way.
     */
    private String saveImage(Bitmap finalBitmap, String image_name) {

        String savedPath="";
        File mediaStorageDir=new File
                (
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        , getResources().getString(R.string.app_name)
                );
        if (! mediaStorageDir.exists())
        {
            mediaStorageDir.mkdirs();
        }

        File file = new File (mediaStorageDir.getPath() + File.separator + image_name);
        if (file.exists ()) file.delete ();

        try (FileOutputStream out = new FileOutputStream(file))
        {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // savedPath is set only after compress returns, so a throw there leaves it empty.
            savedPath=file.getPath();
            out.flush();



        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return savedPath;
    }

    /**
     * Copies the bitmap to a mutable one, since a decoded bitmap cannot be drawn on, and writes
     * three lines of red 60-pixel text at x 10: the time at y 80, latitude at 150 and longitude at
     * 220, 70 pixels apart. The caller's bitmap is left unchanged. Any exception, such as a null
     * bitmap from a failed decode, returns null, which saveImage then turns into an empty path.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String text, String lat,String lng) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();

            // Set config if null
            if(bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }

            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);

            // TEXT PAINT
            final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintText.setColor(Color.RED);
            paintText.setTextSize(60);

            Rect textRect = new Rect();
            paintText.getTextBounds(text, 0, text.length(), textRect);

            canvas.drawText(text,10, 80, paintText);
            canvas.drawText(lat,10, 150, paintText);
            canvas.drawText(lng,10, 220, paintText);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Same permission and GPSTracker steps as the upload taps, without starting a capture. lat and
     * lng change only when a location can be read; otherwise they keep their previous text.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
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

    /*
     Asks the user to turn on the location settings
     */
    private void showLocationAlertDialog() {
        // Builds the dialog from layout_alert_dialog, whose message, ok and cancel views must
        // exist. OK opens the system location settings with REQUEST_LOCATION, and on return
        // onActivityResult reads the location again; cancel only closes the dialog, so the upload
        // that led here is not retried.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(view);

        TextView message = view.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off.Please Enable your Location.");

        // The dialog is created before the buttons are wired, so both click handlers can dismiss
        // it through this final reference.
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    /**
     * Writes details151Model to the table matching its labType and ignores the count returned;
     * with any other labType nothing is written.
     */
    private void updateDetailsModel() {
        if (details151Model.labType == 1) {
            DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
        } else if (details151Model.labType == 2) {
            DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
        } else if (details151Model.labType == 3) {
            DatabaseHandler.getInstance(getContext()).update153LabDetails(details151Model);
        }
    }

    /**
     * Ticks SEZ Yes, shows the upload layout and relabels the links from the database: with a
     * docId 1 (docSEZ) row for this lab the view link shows and the upload link reads "Change";
     * without one the view link hides and it reads "Upload". Ticking Yes can fire the SEZ group
     * listener, which calls this method again; that pass finds Yes already checked, so nothing
     * fires further.
     */
    private void checkToShowSezViewButton() {
        labSEZRegionYesButton.setChecked(true);
        labSEZRegionNoButton.setChecked(false);
        labSEZUploadLayout.setVisibility(View.VISIBLE);
        FileModelNew obj = new FileModelNew();
        obj.appId = labDetails151Model.appId;
        obj.assessorId = labDetails151Model.assessorId;
        obj.assessmentId = labDetails151Model.assessmentId;
        obj.docId = 1;
        obj.sourceId = labDetails151Model.labId;

        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(obj)) {
            tvSezView.setVisibility(View.VISIBLE);
            tvSezUpload.setText("Change");
        } else {
            tvSezView.setVisibility(View.GONE);
            tvSezUpload.setText("Upload");
        }
    }

    /**
     * Decodes the file and rotates it by its EXIF orientation tag, 90, 180 or 270 degrees; any
     * other value, including an absent tag read as ORIENTATION_UNDEFINED, keeps the image as
     * decoded. If reading the tag throws an IOException, the decoded bitmap is returned unrotated.
     */
    private Bitmap getImageOrientation(String fileString) {
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(fileString);
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(fileString);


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
                default:
                    rotatedBitmap = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rotatedBitmap == null) {
            return bitmap;
        }

        return rotatedBitmap;
    }

    /**
     * Builds a new bitmap through a rotation Matrix with filtering on; a quarter turn swaps the
     * sides, so a 4000 by 3000 image comes back 3000 by 4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }


    /**
     * Walks every "LabDetail" error stored for the user and sets the message for each code it
     * knows: the 5xx codes listed, 598 and 599 timeouts, and 404 as "No Record Found". With
     * several errors the last known code decides the text; an unknown code changes nothing. Each
     * errorCode is parsed with Integer.parseInt, which throws on a non-numeric code.
     */
    private void apiErrorMessage() {
        for (ApiErrorModel apiErrorModel : DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail")) {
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
     * Keeps each capture target by path, only when set, under a key named after its field, plus
     * both models as Serializable values. When the Bundle is parcelled each model is serialized on
     * its own, so after a restore the two may be separate objects until onResume joins them again.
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

        outState.putSerializable("details151Model", details151Model);
        outState.putSerializable("labDetails151Model", labDetails151Model);
    }

    /**
     * Restores what onSaveInstanceState stored; the keys must match those written there. An absent
     * or empty path leaves its field null. Both models are replaced by the restored ones, and
     * onResume, which runs after this, rebinds them to fresh rows whenever rows are stored.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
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


            details151Model = (LabDetails151Model) savedInstanceState.getSerializable("details151Model");
            labDetails151Model = (LabDetails151Model) savedInstanceState.getSerializable("labDetails151Model");
            // Passes the fragment registered under the tag "Lab" to AppUtil.openFragment;
            // findFragmentByTag gives null when no fragment has that tag.
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Lab"));

        }
    }



    /**
     * The layout inflated for this screen; every id looked up in init must exist in it.
     */
    @Override
    public int layoutResource() {
        return R.layout.fragment_lab_detail;
    }

    @Override
    public String headerViewTitle() {
        return "Laboratory Details";
    }

    @Override
    public void getArgs() {

    }

    /**
     * Releasing frees the player's native resources; nulling the field keeps it from pointing at a
     * released player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Compresses the stamped Companies Act photo off the main thread with SiliCompressor and
     * records the result on the main thread. strings[0] is the source path and strings[1] the
     * output folder, in the order onActivityResult passes them. As an inner class it reaches the
     * fragment's views and labDetails151Model directly.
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

                // The library call returns the path of the compressed file it writes in the output
                // folder. Any exception is printed and leaves filePath empty, which onPostExecute
                // reports as a failure.
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        @Override
        protected void onPostExecute(String s) {
            // If compression threw, s is the empty string, and the box and model field are left
            // as they were.
            if (TextUtils.isEmpty(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File compressedImageFile = new File(s);
            // The box is ticked before the path is stored, so when the tick fires the checkbox
            // listener, that listener still sees the previous companiesActFile and sets the view
            // link from it. legalSave later writes the new path as the file row.
            legalCompanies.setChecked(true);
            labDetails151Model.companiesActFile = compressedImageFile.getPath();

        }
    }

    /**
     * Same flow for the proprietorship photo, ending in legalProprietorship and
     * proprietorshipFile.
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
            if (TextUtils.isEmpty(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File compressedImageFile = new File(s);
            // Ticking before storing the path means the proprietorship view link follows the
            // previous file until the next load.
            legalProprietorship.setChecked(true);
            labDetails151Model.proprietorshipFile = compressedImageFile.getPath();

        }
    }
    /**
     * Government certificate task; here the catch sets the empty result explicitly, with the same
     * effect as starting from an empty string.
     */
    class ImageCompressionGovernmentFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionGovernmentFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, so touching the checkbox here is allowed. The
            // result is stored only when compression produced a path.
            if (TextUtils.isEmpty(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File imageFile = new File(s);
            legalGovernment.setChecked(true);
            labDetails151Model.govtOrgFile = imageFile.getPath();

        }
    }
    /**
     * Partnership task, ending in legalPartnership and partnershipFile on success.
     */
    class ImageCompressionPartnerShipFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionPartnerShipFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            if (TextUtils.isEmpty(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File imageFile = new File(s);
            legalPartnership.setChecked(true);
            labDetails151Model.partnershipFile = imageFile.getPath();

        }
    }
    /**
     * Societies task, ending in legalSocieties and societiesFile on success.
     */
    class ImageCompressionSocietiesFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionSocietiesFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            if (TextUtils.isEmpty(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File imageFile = new File(s);
            legalSocieties.setChecked(true);
            labDetails151Model.societiesFile = imageFile.getPath();

        }
    }
    /**
     * SEZ task: compresses the stamped SEZ photo and records it on the model.
     */
    class ImageCompressionSezFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionSezFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            if (TextUtils.isEmpty(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File imageFile = new File(s);
            // The path is stored before Yes is ticked. The tick runs the SEZ group listener, which
            // shows the upload layout and sets the view link from the file row, not from sezfile,
            // so the link reflects the new photo only after labSave writes that row.
            labDetails151Model.sezfile = imageFile.getPath();
            labSEZRegionYesButton.setChecked(true);

        }
    }
    /**
     * Organisation chart task: records orgLabChart and ticks nothing; orgSave writes the file row
     * after a successful record update.
     */
    class ImageCompressionOrgChartAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionOrgChartAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            if (TextUtils.isEmpty(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File imageFile = new File(s);
            labDetails151Model.orgLabChart = imageFile.getPath();

        }
    }
    /**
     * Parent chart task: records orgParentChart, which orgSave stores under docParentChart.
     */
    class ImageCompressionOrgParentChartAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionOrgParentChartAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            if (TextUtils.isEmpty(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File imageFile = new File(s);
            labDetails151Model.orgParentChart = imageFile.getPath();

        }
    }
}
