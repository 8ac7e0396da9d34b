package com.altenor.nabl.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.StringUtil;

/**
 * Handles checked-state changes for the legal status and accreditation checkboxes,
 * showing or hiding their upload layouts and certificate views according to the
 * saved lab details.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Saved lab details that decide whether each certificate view is shown. This may be null;
     * every read below checks it first.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;
    //partnership
    private CheckBox legalPartnership;
    private LinearLayout legalUploadPartCertificateLayout;

    //proprietorship
    private CheckBox legalProprietorship;
    private LinearLayout legalUploadPropCertificateLayout;

    //societies
    private CheckBox legalSocieties;
    private LinearLayout legalUploadSocietCertificateLayout;

    //Companies
    private CheckBox legalCompanies;
    private LinearLayout legalUploadCompCertificateLayout;

    //Government
    private CheckBox legalGovernment;
    private LinearLayout legalUploadGovCertificateLayout;

    //ISO 15189
    private CheckBox cb_legal_ISO15189;
    private LinearLayout legal_ISO15189Layout;

    //ISO/IEC 17025 Testing
    private CheckBox cb_legal_ISOIEC17025Testing;
    private LinearLayout legal_ISOIEC17025TestingLayout;

    private CheckBox cb_legal_ISOIEC17025Calibration;
    private LinearLayout legal_ISOIEC17025CalibrationLayout;

    private CheckBox cb_legal_ISO17034;
    private LinearLayout legal_ISO17034Layout;

    private CheckBox cb_legal_ISOIEC17043;
    private LinearLayout legal_ISOIEC17043Layout;

    //ANY OTHER
    private CheckBox cb_legal_AnyOther;
    private LinearLayout legal_anyOtherLayout;

    //Certificate view
    private TextView tvPartView;
    private TextView tvPropView;
    private TextView tvSocView;
    private TextView tvCAView;
    private TextView tvGovtView;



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
                    // A null model is treated like a missing file. The view text is shown when no
                    // partnership file name is saved, and hidden when one is.
                    if (labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.partnershipFile)) {
                        tvPartView.setVisibility(View.GONE);
                    } else {
                        tvPartView.setVisibility(View.VISIBLE);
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
                        tvPropView.setVisibility(View.GONE);
                    } else {
                        tvPropView.setVisibility(View.VISIBLE);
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
                        tvSocView.setVisibility(View.GONE);
                    } else {
                        tvSocView.setVisibility(View.VISIBLE);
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
                        tvCAView.setVisibility(View.GONE);
                    } else {
                        tvCAView.setVisibility(View.VISIBLE);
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
                        tvGovtView.setVisibility(View.GONE);
                    } else {
                        tvGovtView.setVisibility(View.VISIBLE);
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
}
