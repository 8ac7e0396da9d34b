package com.altenor.nabl.fragment;

import android.os.Build;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Both listener interfaces declare onCheckedChanged with different parameter types, so each
 * setOnCheckedChangeListener(this) below picks the matching one by argument type: CheckBoxes get
 * the CompoundButton callback and RadioGroups get the RadioGroup callback.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener {

    private TextView tvSezView, tvSezUpload, tvCAView, tvCAUpload, tvPropView, tvPropUpload, tvGovtView, tvGovtUpload,
            tvPartView, tvPartUpload, tvSocView, tvSocUpload;

    private RadioGroup labDoesOperateGroup, labWhetherAdverseGroup, labWhetherIndividualGroup, labAdequateInadequateGroup,
            contactAdequateInadequateGroup, facilityAdequateInadequateGroup, parentOrgApplicableGroup, parentAdequateInadequateGroup,
            legalAdequateInadequateGroup, internalAdequateInadequateGroup, labSEZRegionGroup, orgAdequateInadequateGroup;

    private CheckBox legalGovernment, legalSocieties, legalProprietorship, legalCompanies, legalPartnership;

    private RadioButton labAdequate, labInadequate, contactAdequate, contactInadequate, facilityAdequate, facilityInadequate,
            parentAdequate, parentInadequate, legalAdequate, legalInadequate, internalAdequate, internalInadequate, orgAdequate, orgInadequate;
    private TextView labAddMore, contactAddMore, parentAddMore, legalAddMore, internalAddMore, facilityAddMore,
            parentView, parentUpload, orgView, orgUpload, internalStarDate, internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate;

    private Button labSave, contactSave, facilitySave, parentSave, legalSave, internalSave, orgSave;

    // Samsung devices running Android 5.0 or 5.1
    private static boolean isBrokenSamsungDevice() {
        // The manufacturer is compared without regard to case, so any casing of "samsung" matches.
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive; with LOLLIPOP (21) and LOLLIPOP_MR1 (22), SDK 21 and 22 return
     * true and SDK 23 returns false. If min is greater than max, the result is always false.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Every view field used here must already be assigned before this runs; any one still null
     * throws a NullPointerException, and the listeners before it stay registered.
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

        labAdequateInadequateGroup.setOnCheckedChangeListener(this);
        contactAdequateInadequateGroup.setOnCheckedChangeListener(this);
        facilityAdequateInadequateGroup.setOnCheckedChangeListener(this);
        parentAdequateInadequateGroup.setOnCheckedChangeListener(this);
        legalAdequateInadequateGroup.setOnCheckedChangeListener(this);
        internalAdequateInadequateGroup.setOnCheckedChangeListener(this);

        // orgSave and the org and parent view/upload labels are wired only in this block, so they
        // must stay registered even if the earlier groups are reordered.
        orgSave.setOnClickListener(this);
        orgView.setOnClickListener(this);
        orgUpload.setOnClickListener(this);
        parentView.setOnClickListener(this);
        parentUpload.setOnClickListener(this);
        orgAdequateInadequateGroup.setOnCheckedChangeListener(this);

        // setOnClickListener replaces the existing listener rather than adding another, so
        // registering these buttons a second time still gives one callback per click. orgAdequate
        // and orgInadequate are registered only here.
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

    @Override
    public void setOnData() {
        getLocation();
    }
}
