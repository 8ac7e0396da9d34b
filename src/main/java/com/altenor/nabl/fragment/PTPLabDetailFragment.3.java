package com.altenor.nabl.fragment;

import android.os.Build;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Handles both check-change listener types: the RadioGroup overload takes (group, checkedId) and
 * the CompoundButton overload takes (button, isChecked). Passing this to setOnClickListener also
 * requires the fragment to be a View.OnClickListener.
 */
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    private Button labSave, contactSave, facilitySave, parentSave, legalSave, internalSave, subContractorSave, proficiency_Save, orgSave;
    private TextView internalStarDate, internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate;

    private TextView labAddMore, contactAddMore, facilityAddMore, parentAddMore, legalAddMore, internalAddMore;
    private RadioButton labAdequate, labInadequate, contactAdequate, contactInadequate, facilityAdequate, facilityInadequate, parentAdequate, parentInadequate, legalAdequate, legalInadequate, internalAdequate, internalInadequate;
    private RadioGroup legalOrgAccreditatedGroup, labAdequateInadequateGroup, contactAdequateInadequateGroup, facilityAdequateInadequateGroup, parentAdequateInadequateGroup, legalAdequateInadequateGroup, internalAdequateInadequateGroup, orgAdequateInadequateGroup, haveAnySubContractorRadioGroup, subContractorAdequateInadequateGroup, internalAgendaPointGroup, internalSubcontractorGroup, labDoesOperateGroup, labWhetherAdverseGroup, labWhetherIndividualGroup, labSEZRegionGroup, parentOrgApplicableGroup, proficiency_AdequateInadequateGroup;
    private CheckBox cb_legal_ISOIEC17025Testing, cb_legal_ISOIEC17025Calibration, cb_legal_ISO15189, cb_legal_ISOIEC17043, cb_legal_ISO17034, cb_legal_AnyOther;

    private CheckBox legalCompanies, legalProprietorship, legalGovernment, legalPartnership, legalSocieties;
    private RadioButton orgAdequate, orgInadequate;
    private TextView parentView, parentUpload, orgView, orgUpload, viewSubContractor, viewProficiencyTesting;

    private TextView legal_ISOIEC17025TestingView, legal_ISOIEC17025TestingUpload;
    private TextView legal_ISOIEC17025CalibrationView, legal_ISOIEC17025CalibrationUpload;
    private TextView legal_ISO15189View, legal_ISO15189Upload;
    private TextView legal_ISOIEC17043View, legal_ISOIEC17043Upload;
    private TextView legal_ISO17034View, legal_ISO17034Upload;
    private TextView legal_anyOtherView, legal_anyOtherUpload;

    private TextView tvSezView, tvSezUpload;
    private TextView tvCAView, tvCAUpload;
    private TextView tvPropView, tvPropUpload;
    private TextView tvGovtView, tvGovtUpload;
    private TextView tvPartView, tvPartUpload;
    private TextView tvSocView, tvSocUpload;
    private TextView tvLegalCertificateView, tvLegalCertificateUpload;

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
}
