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
import com.altenor.nabl.entity.LabDetailPTPRMPModel;

/**
 * Fragment for the PTP lab detail checklist. Each section (lab, contact, category/facility,
 * parent, legal, internal audit, organisation, sub-contractor, proficiency) has its own
 * adequate/inadequate group, remark box, save button and list of inadequacy rows. The class
 * implements both the radio group and compound button check listeners so it can serve as the
 * listener for its radio groups and check boxes.
 */
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Backs the internal audit section: init() attaches it to internalRecyclerView, and that
     * section's remark is stored as auditAssessorRemark.
     */
    private InAdequateAdapter auditInAdequateAdapter;
    /**
     * Backs the facility section: init() attaches it to facilityRecyclerView, and the facility
     * remark is stored as categoryAssessorRemark.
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
     * Stays null until the end of init(), then holds the activity or a themed wrapper around it.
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
    /**
     * While this is null, the remark watchers registered in init() write nothing, so text typed
     * before it is set stays only in the EditText.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;
    private EditText labDistrict;
    private RadioGroup labDoesAccreGroup;
    private RadioButton labDoesAccreNoButton;
    private RadioButton labDoesAccreYesButton;
    private LinearLayout labDoesAccreditationSoughtLayout;
    private RadioGroup labDoesOperateGroup;
    private EditText labEmail;
    private EditText labFaxNo;
    private EditText labGst;
    private InAdequateAdapter labInAdequateAdapter;
    private RadioButton labInadequate;
    private EditText labLandlineNo;
    private LinearLayout labLayout;
    private EditText labMobileNo;
    private EditText labName;
    private RadioButton labNotAttempt;
    private RadioButton labOperateNoButton;
    private RadioButton labOperateYesButton;
    private EditText labOrganizationCity;
    private LinearLayout labOrganizationCityLayout;
    private EditText labPincode;
    private RecyclerView labRecyclerView;
    private LinearLayout labRemarkLayout;
    private EditText labRemarkValue;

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

}
