package com.altenor.nabl.fragment;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.InAdequateAdapter;
import com.altenor.nabl.database.DatabaseHandler;

/**
 * Fragment for the lab details assessment form. The form is split into sections: lab, contact,
 * parent, legal, internal audit, facility, organization, infrastructure and sub-contractor. Most
 * sections pair an adequate/inadequate radio group with a remark field, a save button and a list
 * of inadequacy entries shown through an InAdequateAdapter. The class implements both the
 * RadioGroup and the CompoundButton check listener, so one callback pair can serve every radio
 * group and check box it is attached to.
 */
public class RMPLabDetailsFragment extends NablFragment implements
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Backs the internal audit list (internalRecyclerView) and is built from auditAdequatesList.
     * The section's views use the "internal" prefix, while its list and its model remark field use
     * "audit".
     */
    private InAdequateAdapter auditInAdequateAdapter;
    /**
     * Backs the facility list (facilityRecyclerView) and is built from categoryAdequatesList. The
     * facility remark is saved into categoryAssessorRemark, so the facility views and the
     * "category" data belong to the same section.
     */
    private InAdequateAdapter categoryInAdequateAdapter;
    private LinearLayout categoryLayout;
    private CheckBox cb_legal_AnyOther;
    private CheckBox cb_legal_ISO15189;
    private CheckBox cb_legal_ISO17034;
    private CheckBox cb_legal_ISOIEC17025Calibration;
    private CheckBox cb_legal_ISOIEC17025Testing;
    private CheckBox cb_legal_ISOIEC17043;
    private TextView contactAddMore;
    private RadioButton contactAdequate;
    private RadioGroup contactAdequateInadequateGroup;
    private LinearLayout contactClosureLayout;
    private EditText contactClosureValue;
    private EditText contactDesignation;
    private EditText contactEmail;
    private EditText contactFax;
    private InAdequateAdapter contactInAdequateAdapter;
    private RadioButton contactInadequate;
    private EditText contactLandline;
    private LinearLayout contactLayout;
    private EditText contactMobile;
    private EditText contactName;
    private RadioButton contactNotAttempt;
    private RecyclerView contactRecyclerView;
    private LinearLayout contactRemarkLayout;
    private EditText contactRemarkValue;
    private Button contactSave;
    /**
     * Assigned at the end of init(), so it is null before init() runs. It holds either the
     * activity itself or the activity wrapped in a Holo light dialog theme.
     */
    private Context context;
    private TextView errorMessage;
    private TextView facilityAddMore;
    private RadioButton facilityAdequate;
    private RadioGroup facilityAdequateInadequateGroup;
    private LinearLayout facilityClosureLayout;
    private EditText facilityClosureValue;
    private RadioButton facilityInadequate;
    private RadioGroup facilityMobileFacGroup;
    private RadioButton facilityMobileNoButton;
    private RadioButton facilityMobileYesButton;
    private RadioButton facilityNotAttempt;
    private RadioGroup facilityPFacilityGroup;
    private RadioButton facilityPFacilityNoButton;
    private RadioButton facilityPFacilityYesButton;
    private RecyclerView facilityRecyclerView;
    private LinearLayout facilityRemarkLayout;
    private EditText facilityRemarkValue;
    private Button facilitySave;
    private RadioGroup facilitySiteFacGroup;
    private RadioButton facilitySiteFacNoButton;
    private RadioButton facilitySiteFacYesButton;
    private RadioButton haveAnySubContractorNoRadioButton;
    private RadioGroup haveAnySubContractorRadioGroup;
    private RadioButton haveAnySubContractorYesRadioButton;
    private RadioButton infraAdequate;
    private RadioGroup infraAdequateInadequateGroup;
    private InAdequateAdapter infraInAdequateAdapter;
    private RadioButton infraInadequate;
    private LinearLayout infraLayout;
    private RecyclerView infraRecyclerView;
    private LinearLayout infraRemarkLayout;
    private EditText infraRemarkValue;
    private Button infraSave;
    private EditText infraSitePlan;
    private LinearLayout infraSitePlanCertificateLayout;
    private TextView infraSitePlanCertificateUpload;
    private TextView infraSitePlanCertificateView;
    private EditText infraStorageFacility;
    private LinearLayout infraStorageFacilityCertificateLayout;
    private TextView infraStorageFacilityCertificateUpload;
    private TextView infraStorageFacilityCertificateView;
    private LinearLayout infraTotalBuildAreaCertificateLayout;
    private TextView infraTotalBuildAreaCertificateUpload;
    private TextView infraTotalBuildAreaCertificateView;
    private EditText infraTotalBuiltActivity;
    private TextView internalAddMore;
    private RadioButton internalAdequate;
    private RadioGroup internalAdequateInadequateGroup;
    private RadioGroup internalAgendaPointGroup;
    private RadioButton internalAgendaPointNoButton;
    private RadioButton internalAgendaPointYesButton;
    private LinearLayout internalClosureLayout;
    private EditText internalClosureValue;
    private TextView internalEndDate;
    private RadioButton internalInadequate;
    private TextView internalLastManagementEndDate;
    private TextView internalLastManagementStartDate;
    private LinearLayout internalLayout;
    private RadioButton internalNotAttempt;
    private RecyclerView internalRecyclerView;
    private LinearLayout internalRemarkLayout;
    private EditText internalRemarkValue;
    private Button internalSave;
    private TextView internalStarDate;
    private RadioGroup internalSubcontractorGroup;
    private RadioButton internalSubcontractorNoButton;
    private RadioButton internalSubcontractorYesButton;
    private RadioGroup internalWhetherRequirGroup;
    private RadioButton internalWhetherRequirNoButton;
    private RadioButton internalWhetherRequirYesButton;
    private TextView labAddMore;
    private EditText labAddress;
    private RadioButton labAdequate;
    private RadioGroup labAdequateInadequateGroup;
    private EditText labAdverseAction;
    private LinearLayout labAdverseActionLayout;
    private Spinner labCitySpinner;
    private LinearLayout labClosureLayout;
    private EditText labClosureValue;
    private Spinner labCountrySpinner;
    private EditText labCurrentStatus;
    private EditText labGst;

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
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.button_sound);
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


}
