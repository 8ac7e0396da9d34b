package com.altenor.nabl.fragment;

import android.os.Build;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * One instance is the listener for RadioGroups, CheckBoxes and click targets. RadioGroup and
 * CompoundButton each declare onCheckedChanged with a different first parameter type, so this
 * class handles them as two overloads, one per widget kind.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {


    private TextView internalStarDate;
    private TextView internalEndDate;
    private TextView internalLastManagementStartDate;
    private TextView internalLastManagementEndDate;
    private RadioButton labInadequate;
    private RadioButton labAdequate;
    private RadioButton contactInadequate;
    private RadioButton contactAdequate;
    private RadioButton facilityAdequate;
    private RadioButton facilityInadequate;
    private RadioButton parentAdequate;
    private RadioButton parentInadequate;
    private RadioButton legalAdequate;
    private RadioButton legalInadequate;
    private RadioButton internalAdequate;
    private RadioButton internalInadequate;
    private TextView viewSubContractor;


    private RadioButton orgAdequate;
    private RadioButton orgInadequate;




    private TextView tvSezView;
    private TextView tvSezUpload;
    private TextView tvCAView;
    private TextView tvCAUpload;
    private TextView tvPropView;
    private TextView tvPropUpload;
    private TextView tvGovtView;
    private TextView tvGovtUpload;
    private TextView tvPartView;
    private TextView tvPartUpload;
    private TextView tvSocView;
    private TextView tvSocUpload;
    private TextView tvLegalProvideTimeShiftView;
    private TextView tvLegalProvideTimeShiftUpload;
    private TextView tvLegalUploadCertificateView;
    private TextView tvLegalUploadCertificateUpload;
    private TextView legal_ISOIEC17025TestingView, legal_ISOIEC17025TestingUpload;
    private TextView legal_ISOIEC17025CalibrationView, legal_ISOIEC17025CalibrationUpload;
    private TextView legal_ISO15189View, legal_ISO15189Upload;
    private TextView legal_ISOIEC17043View, legal_ISOIEC17043Upload;
    private TextView legal_ISO17034View, legal_ISO17034Upload;
    private TextView legal_anyOtherView, legal_anyOtherUpload;


    private CheckBox cb_legal_ISOIEC17025Testing, cb_legal_ISOIEC17025Calibration, cb_legal_ISO15189, cb_legal_ISOIEC17043, cb_legal_ISO17034, cb_legal_AnyOther;

    private CheckBox legalCompanies;
    private CheckBox legalProprietorship;
    private CheckBox legalGovernment;
    private CheckBox legalPartnership;
    private CheckBox legalSocieties;

    private RadioGroup labDoesOperateGroup;
    private RadioGroup labSEZRegionGroup;
    private TextView labAddMore;
    private TextView contactAddMore;
    private TextView facilityAddMore;
    private TextView parentAddMore;
    private TextView internalAddMore;
    private TextView legalAddMore;
    private RadioGroup legalOrgAccreditatedGroup;
    private RadioGroup labAdequateInadequateGroup;
    private RadioGroup contactAdequateInadequateGroup;
    private RadioGroup facilityAdequateInadequateGroup;
    private RadioGroup parentAdequateInadequateGroup;
    private RadioGroup legalAdequateInadequateGroup;
    private RadioGroup internalAdequateInadequateGroup;
    private RadioGroup internalSubcontractorGroup;
    private RadioGroup internalAgendaPointGroup;
    private RadioGroup legalPerformedShiftGroup;
    private RadioGroup parentOrgApplicableGroup;
    private RadioGroup labWhetherAdverseGroup;
    private RadioGroup labWhetherIndividualGroup;
    private RadioGroup orgAdequateInadequateGroup;

    private Button labSave;
    private Button contactSave;
    private Button facilitySave;
    private Button parentSave;
    private Button legalSave;
    private Button internalSave;

    private Button orgSave;
    private TextView orgUpload;
    private TextView orgView;
    private TextView parentUpload;
    private TextView parentView;

    private RadioGroup infraAdequateInadequateGroup;
    private TextView infraSitePlanCertificateView;
    private TextView infraSitePlanCertificateUpload;
    private TextView infraTotalBuildAreaCertificateView;
    private TextView infraTotalBuildAreaCertificateUpload;
    private TextView infraStorageFacilityCertificateView;
    private TextView infraStorageFacilityCertificateUpload;
    private Button infraSave;
    private RadioGroup subContractorAdequateInadequateGroup;
    private Button subContractorSave;
    private RadioGroup haveAnySubContractorRadioGroup;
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
}
