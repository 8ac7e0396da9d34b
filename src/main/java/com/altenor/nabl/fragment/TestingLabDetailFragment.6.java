package com.altenor.nabl.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.util.StringUtil;

// The legal-status checkbox listener shows or hides each certificate upload layout and
// its matching label according to whether the box is checked and a file is already saved.
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox legalCompanies, legalGovernment, legalPartnership, legalSocieties, legalProprietorship;
    private TextView tvCAView, tvGovtView, tvPartView, tvSocView, tvPropView;
    private LinearLayout legalUploadCompCertificateLayout, legalUploadGovCertificateLayout, legalUploadPartCertificateLayout, legalUploadSocietCertificateLayout, legalUploadPropCertificateLayout;

    /**
     * May be null; the listener then treats every status as having no saved certificate file.
     */
    LabDetails151Model labDetails151Model;

    /**
     * Handles only the five legal-status boxes; any other button id matches no case and changes
     * nothing. Each case reads its box's own isChecked(), which for the box that fired equals the
     * isChecked argument.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.legalCompanies: {
                if (legalCompanies.isChecked()) {
                    legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                    // The label is hidden only when the model exists and holds a non-empty file
                    // name for this status; a null model counts as no saved file, so the label
                    // shows.
                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.companiesActFile)) {
                        tvCAView.setVisibility(View.GONE);
                    } else {
                        tvCAView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unchecking hides only the upload layout; the label keeps whatever visibility
                    // it last had.
                    legalUploadCompCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

            // The remaining cases follow the same rule, each keyed on its own file field:
            // govtOrgFile, partnershipFile, societiesFile, proprietorshipFile.
            case R.id.legalGovernment: {
                if (legalGovernment.isChecked()) {
                    legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.govtOrgFile)) {
                        tvGovtView.setVisibility(View.GONE);
                    } else {
                        tvGovtView.setVisibility(View.VISIBLE);
                    }
                } else {
                    legalUploadGovCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

            case R.id.legalPartnership: {
                if (legalPartnership.isChecked()) {
                    legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);

                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.partnershipFile)) {
                        tvPartView.setVisibility(View.GONE);

                    } else {
                        tvPartView.setVisibility(View.VISIBLE);

                    }
                } else {
                    legalUploadPartCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

            case R.id.legalSocieties: {
                if (legalSocieties.isChecked()) {
                    legalUploadSocietCertificateLayout.setVisibility(View.VISIBLE);
                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.societiesFile)) {
                        tvSocView.setVisibility(View.GONE);

                    } else {
                        tvSocView.setVisibility(View.VISIBLE);

                    }
                } else {
                    legalUploadSocietCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

            case R.id.legalProprietorship: {
                if (legalProprietorship.isChecked()) {
                    legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                    if (labDetails151Model != null && StringUtil.isNonEmptyStr(labDetails151Model.proprietorshipFile)) {
                        tvPropView.setVisibility(View.GONE);

                    } else {
                        tvPropView.setVisibility(View.VISIBLE);

                    }
                } else {
                    legalUploadPropCertificateLayout.setVisibility(View.GONE);
                }
                break;
            }

        }
    }
}
