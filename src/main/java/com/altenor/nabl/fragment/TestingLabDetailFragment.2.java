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
 * Fragment for one scrolling form split into tabs: lab, contact, parent, legal, internal, facility
 * and organization. Each tab has an adequate / inadequate / not-attempted group, closure and
 * remark inputs, an add-more link, a save button and a list of entries.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener{

    /**
     * Text inputs for the lab, contact, internal and facility tabs. The *RemarkValue fields
     * autosave through the watchers set up in init.
     */
    private EditText labName,contactName,contactDesignation,contactMobile,contactLandline,contactFax,contactEmail,
    labGst,labDistrict,labPincode,labMobileNo,
    labLandlineNo,labFaxNo,labAddress,labEmail,labOrganizationCity,labAdverseAction,labCurrentStatus,
    labClosureValue,labRemarkValue,contactClosureValue,contactRemarkValue,
    legalClosureValue,internalClosureValue,internalRemarkValue,
    facilityClosureValue,facilityRemarkValue;
    private Spinner labState_ProvinceSpinner,labCountrySpinner,labTypeSpinner,labCitySpinner;
    private LinearLayout labLayout,contactLayout,categoryLayout,
            internalLayout;
    private TextView errorMessage;
    private LinearLayout labDoesAccreditationSoughtLayout;
    private LinearLayout labAdverseActionLayout;
    private LinearLayout labOrganizationCityLayout;
    private LinearLayout labSEZUploadLayout;
    private RadioButton labOperateYesButton,labOperateNoButton,labDoesAccreYesButton,
            labDoesAccreNoButton,labSEZRegionYesButton,labSEZRegionNoButton,labWhetherIndividualYesButton
            ,labWhetherIndividualNoButton,labWhetherAdverseYesButton,labWhetherAdverseNoButton,labAdequate,labInadequate,labNotAttempt,
    contactAdequate,contactInadequate,contactNotAttempt,legalAdequate,
    internalWhetherRequirYesButton,internalWhetherRequirNoButton,internalAdequate,internalInadequate,internalNotAttempt,
    facilityPFacilityYesButton,facilityPFacilityNoButton,facilitySiteFacYesButton,facilitySiteFacNoButton,facilityMobileYesButton,
    facilityMobileNoButton,facilityAdequate,facilityInadequate,facilityNotAttempt;
    private RadioGroup labDoesOperateGroup,labDoesAccreGroup,labSEZRegionGroup,labWhetherIndividualGroup,labWhetherAdverseGroup,labAdequateInadequateGroup,contactAdequateInadequateGroup,
            legalAdequateInadequateGroup,internalWhetherRequirGroup,internalAdequateInadequateGroup,facilityPFacilityGroup,
            facilitySiteFacGroup,facilityMobileFacGroup,facilityAdequateInadequateGroup;
    /**
     * Closure and remark containers, one pair per tab, listed in the same order as the adequate
     * groups above.
     */
    private LinearLayout labClosureLayout,labRemarkLayout,contactClosureLayout,contactRemarkLayout,legalClosureLayout,
    internalClosureLayout,internalRemarkLayout,facilityClosureLayout,facilityRemarkLayout;
    private CheckBox legalCompanies,legalGovernment;
    private TextView legalAddMore,internalAddMore,internalStarDate,internalEndDate,internalLastManagementStartDate,internalLastManagementEndDate,
    facilityAddMore,contactAddMore;
    private TextView labAddMore;
    private Button internalSave,facilitySave,contactSave,labSave;
    private RecyclerView labRecyclerView,contactRecyclerView,facilityRecyclerView,internalRecyclerView;
    /**
     * Adapters for the lab, contact, facility and internal lists. The facility list uses
     * categoryInAdequateAdapter and the internal list uses auditInAdequateAdapter.
     */
    private InAdequateAdapter labInAdequateAdapter,contactInAdequateAdapter,categoryInAdequateAdapter,auditInAdequateAdapter;
    /**
     * Activity context, themed on some devices, assigned only at the end of init.
     */
    Context context;

    /**
     * Binds every tab's views, gives each tab's list an adapter, starts loading the click sound,
     * and registers the autosave watchers. It must run once per inflated view. A second run adds a
     * second watcher to each remark field, so each edit would then be saved twice.
     */
    @Override
    public void init() {
        // init only looks up views inside fragmentView, so it must run after the layout is
        // inflated. findViewById returns null for an id missing from that layout, and the cast
        // throws if the view has a different type. A null RecyclerView fails at its
        // setLayoutManager call.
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
        // Yes/no groups for the lab tab, separate from labAdequateInadequateGroup, which records
        // the assessor's verdict.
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
        // The lab verdict group holds three choices: labAdequate, labInadequate and labNotAttempt.
        labAdequateInadequateGroup=(RadioGroup) fragmentView.findViewById(R.id.labAdequateInadequateGroup);
        labNotAttempt=(RadioButton) fragmentView.findViewById(R.id.labNotAttempt);
        labAddMore=(TextView) fragmentView.findViewById(R.id.labAddMore);
        labSave=(Button) fragmentView.findViewById(R.id.labSave);
        labRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.labRecyclerView);
        LinearLayoutManager labLinearLayoutManager=new LinearLayoutManager(getActivity());
        // A RecyclerView without a layout manager lays out no rows. A layout manager can belong to
        // only one RecyclerView, so every list here gets its own LinearLayoutManager.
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
        // Legal entity types are checkboxes rather than a radio group, so more than one can be
        // ticked at once. Each type has its own certificate upload layout below.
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
        // This manager is attached to legalRecyclerView only.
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

        // Adapters are attached only after every RecyclerView has its layout manager. Each adapter
        // is handed its list field as that field stands when init runs.
        labInAdequateAdapter=new InAdequateAdapter(getContext(),labAdequatesList);
        labRecyclerView.setAdapter(labInAdequateAdapter);
        contactInAdequateAdapter=new InAdequateAdapter(getContext(),contactAdequatesList);
        contactRecyclerView.setAdapter(contactInAdequateAdapter);
        categoryInAdequateAdapter=new InAdequateAdapter(getContext(),categoryAdequatesList);
        // The facility list is fed from categoryAdequatesList through categoryInAdequateAdapter.
        // The "category" name links it to categoryLayout and categoryAssessorRemark.
        facilityRecyclerView.setAdapter(categoryInAdequateAdapter);
        parentInAdequateAdapter=new InAdequateAdapter(getContext(),parentAdequatesList);
        parentRecyclerView.setAdapter(parentInAdequateAdapter);
        legalInAdequateAdapter=new InAdequateAdapter(getContext(),legalAdequatesList);
        legalRecyclerView.setAdapter(legalInAdequateAdapter);
        auditInAdequateAdapter=new InAdequateAdapter(getContext(),auditAdequatesList);
        // The internal list is fed from auditAdequatesList through auditInAdequateAdapter, paired
        // with auditAssessorRemark.
        internalRecyclerView.setAdapter(auditInAdequateAdapter);
        orgInAdequateAdapter=new InAdequateAdapter(getContext(),orgAdequatesList);
        orgRecyclerView.setAdapter(orgInAdequateAdapter);

        // scrollView, noRecordFoundLayout and errorMessage are bound alongside the tab layouts so
        // the form and its empty or error state can be swapped.
        scrollView=(ScrollView)fragmentView.findViewById(R.id.scrollView);
        noRecordFoundLayout=(LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage=(TextView) fragmentView.findViewById(R.id.errorMessage);

        // One container per tab; the parent, legal and organization containers are bound here too.
        labLayout=(LinearLayout) fragmentView.findViewById(R.id.labLayout);
        contactLayout=(LinearLayout) fragmentView.findViewById(R.id.contactLayout);
        categoryLayout=(LinearLayout) fragmentView.findViewById(R.id.categoryLayout);
        parentLayout=(LinearLayout) fragmentView.findViewById(R.id.parentLayout);
        legalLayout=(LinearLayout) fragmentView.findViewById(R.id.legalLayout);
        internalLayout=(LinearLayout) fragmentView.findViewById(R.id.internalLayout);
        orgLayout=(LinearLayout) fragmentView.findViewById(R.id.orgLayout);

        // MediaPlayer.create loads and prepares the sound synchronously, so it runs on a separate
        // thread. mediaPlayer stays null until that thread finishes, and create returns null when
        // the resource cannot be prepared. Every use of mediaPlayer must therefore allow for null.
        new Thread() {
            public void run() {
                // getActivity() is read when this thread runs, not when init is called, so the
                // fragment must still be attached at that moment.
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.button_sound);
            }
        }.start();

        // Each remark field saves on every change. afterTextChanged fires once per keystroke and
        // also when text is set from code, so filling this field from stored data writes the model
        // straight back. details151Model is read when the callback fires, so it must be assigned
        // before any text reaches the field.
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
                // labType picks the save call: 1 goes through update151LabDetails and 2 through
                // update152LabDetails. With any other value the remark stays in the model and is
                // not written. The whole model is passed each time, not just the changed remark.
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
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
            public void afterTextChanged(Editable editable) {
                // Same save rule as the lab remark. This field fills contactAssessorRemark.
                details151Model.contactAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }
            }
        });

        // The facility tab's remark is stored as categoryAssessorRemark, matching the
        // categoryAdequatesList shown in facilityRecyclerView.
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
            public void afterTextChanged(Editable editable) {
                // Same save rule as the lab remark. This field fills parentAssessorRemark.
                details151Model.parentAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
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
            public void afterTextChanged(Editable editable) {
                // Same save rule as the lab remark. This field fills legalAssessorRemark.
                details151Model.legalAssessorRemark=editable.toString();
                if (details151Model.labType==1){
                    DatabaseHandler.getInstance(getActivity()).update151LabDetails(details151Model);
                }else if (details151Model.labType==2){
                    DatabaseHandler.getInstance(getActivity()).update152LabDetails(details151Model);
                }
            }
        });

        // The internal tab's remark is stored as auditAssessorRemark, matching the
        // auditAdequatesList shown in internalRecyclerView.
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
                }
            }
        });
        // On the organization tab the clause field plays the remark role and is stored as
        // orgAssessorRemark. The closure fields get no watcher in init, so their text is not saved
        // as it changes.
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
                }
            }
        });

        // context is assigned last, so anything that runs before init returns sees it as null.
        context = getActivity();

        // Where the device check is true, context is wrapped in the Holo Light dialog theme.
        // Anything built from context then takes that theme instead of the activity's own.
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

    }
}
