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

public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private CheckBox cb_legal_ISO15189, cb_legal_ISO17034, cb_legal_ISOIEC17025Testing,
            cb_legal_ISOIEC17025Calibration, cb_legal_ISOIEC17043;

    private CheckBox cb_legal_AnyOther, legalPartnership, legalProprietorship,
            legalSocieties, legalCompanies, legalGovernment;


    private LinearLayout legalUploadPartCertificateLayout, legalUploadSocietCertificateLayout, legalUploadPropCertificateLayout,
            legalUploadCompCertificateLayout, legalUploadGovCertificateLayout;

    private LinearLayout legal_ISO15189Layout, legal_ISO17034Layout, legal_ISOIEC17025TestingLayout, legal_ISOIEC17025CalibrationLayout,
            legal_ISOIEC17043Layout, legal_anyOtherLayout;
    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    private TextView tvPartView, tvPropView, tvSocView, tvCAView, tvGovtView;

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
                    // shown.
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.partnershipFile))
                        tvPartView.setVisibility(View.GONE);
                    else
                        tvPartView.setVisibility(View.VISIBLE);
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
                        tvPropView.setVisibility(View.GONE);
                    else
                        tvPropView.setVisibility(View.VISIBLE);
                }
                else
                    legalUploadPropCertificateLayout.setVisibility(View.GONE);
                break;
            // Same rule, using societiesFile and tvSocView.
            case R.id.legalSocieties:
                if (legalSocieties.isChecked()) {
                    legalUploadSocietCertificateLayout.setVisibility(View.VISIBLE);
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.societiesFile))
                        tvSocView.setVisibility(View.GONE);
                    else
                        tvSocView.setVisibility(View.VISIBLE);
                }
                else
                    legalUploadSocietCertificateLayout.setVisibility(View.GONE);
                break;
            // Same rule, using companiesActFile and tvCAView.
            case R.id.legalCompanies:
                if (legalCompanies.isChecked()) {
                    legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.companiesActFile))
                        tvCAView.setVisibility(View.GONE);
                    else
                        tvCAView.setVisibility(View.VISIBLE);
                }
                else
                    legalUploadCompCertificateLayout.setVisibility(View.GONE);
                break;
            // Same rule, using govtOrgFile and tvGovtView.
            case R.id.legalGovernment:
                if (legalGovernment.isChecked()) {
                    legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                    if(labDetailPTPRMPModel != null && StringUtil.isNonEmptyStr(labDetailPTPRMPModel.govtOrgFile))
                        tvGovtView.setVisibility(View.GONE);
                    else
                        tvGovtView.setVisibility(View.VISIBLE);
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


}
