package com.altenor.nabl.fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only screen for one lab's application details. Each resume fills the sections from the
 * locally stored rows for the current user and lab type, then restores the assessor's observation
 * and remark for each section.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private LinearLayout internalLayout, categoryLayout, contactLayout, parentLayout, legalLayout, labLayout, noRecordFoundLayout, orgLayout;

    private TextView internalStarDate, internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate;
    private ScrollView scrollView;

    private EditText labName, labGst, labAddress, labDistrict, labPincode, labLandlineNo, labFaxNo, labMobileNo, labEmail, contactName, contactDesignation,
            contactLandline, contactEmail, contactMobile, contactFax, labOrganizationCity, labAdverseAction, labCurrentStatus,
            internalRemarkValue, legalRemarkValue, legalOtherAccreditations, legalOtherAccreditations2, legalOtherAccreditations3, legalOtherAccreditations4,
            parentParentOrganization, parentLandlineNo, parentMobileNo, parentEmail, parentRemarkValue, labRemarkValue, contactRemarkValue,
            facilityRemarkValue, orgClauseValue;

    private Spinner labTypeSpinner, labCitySpinner, labState_ProvinceSpinner, labCountrySpinner;
    private RadioButton labWhetherAdverseYesButton, labSEZRegionYesButton, legalTypeOfOpenButton, labOperateNoButton, labAdequate, labNotAttempt,
            facilityMobileNoButton, facilityPFacilityNoButton, facilitySiteFacNoButton, internalNotAttempt, labWhetherIndividualYesButton,
            legalTypeOfPartlyButton, legalTypeOfHouseButton, facilityMobileYesButton, facilityPFacilityYesButton, facilitySiteFacYesButton,
            internalWhetherRequirYesButton, labWhetherIndividualNoButton, labWhetherAdverseNoButton, labSEZRegionNoButton, labOperateYesButton, labDoesAccreYesButton,
            labDoesAccreNoButton, parentOrgApplicableYesButton, labInadequate, internalAdequate, internalInadequate, parentOrgApplicableNoButton, internalWhetherRequirNoButton;
    private RadioButton contactInadequate, contactAdequate, contactNotAttempt, facilityNotAttempt, facilityAdequate, facilityInadequate, parentAdequate, parentInadequate,
            orgAdequate, orgInadequate, parentNotAttempt, legalAdequate, legalInadequate, legalNotAttempt;
    private CheckBox legalProprietorship, legalPartnership, legalGovernment, legalSocieties, legalCompanies;
    private LinearLayout labSEZUploadLayout, legalUploadSocietCertificateLayout, legalUploadCompCertificateLayout, legalUploadPartCertificateLayout,
            legalUploadGovCertificateLayout, labDoesAccreditationSoughtLayout, labAdverseActionLayout,
            legalUploadPropCertificateLayout, labOrganizationCityLayout, parentOrgLayout;
    private TextView parentView, orgView, orgUpload, parentUpload, tvCAView, tvCAUpload, tvGovtView;

    private TextView errorMessage;
    private LinearLayout legalOtherAccreditations2Layout, legalOtherAccreditations3Layout, legalOtherAccreditations4Layout;
    /**
     * Holds the last row bound in onResume. The file lookups in the loop read their ids from it.
     */
    LabDetails151Model labDetails151Model;


    // Refills every section from the saved lab details and restores the assessor observations.
    @Override
    public void onResume() {
        super.onResume();
        // The four spinner lists are cleared on every resume. Each stored row appends one value,
        // so without this a second resume would show each value twice.
        labTypeArrayList.clear();
        cityArrayList.clear();
        stateArrayList.clear();
        labCountrySpinnerArrayList.clear();

        // Stays empty when the lab type is neither 1 nor 2. With no API errors, that leads to the
        // "No Record Found" state.
        List modelList = new ArrayList<>();
        if (NABLSharedPreference.getLabType() == 1) {
             // The user id is parsed as an int, so a non-numeric id throws NumberFormatException
             // before anything is shown.
             modelList = DatabaseHandler.getInstance(getActivity()).getAll151LabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));

        } else if (NABLSharedPreference.getLabType() == 2) {
             modelList = DatabaseHandler.getInstance(getActivity()).getAll152LabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));
        }
        // Stored API errors for "LabDetail" take priority over the data. If any exist, the error
        // message is shown and the scroll view is hidden. Rows are still bound below, but they
        // stay out of sight.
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
            // Rows from either query are cast to LabDetails151Model. Each row overwrites the text
            // fields, so only the last row's values remain visible.
            for (LabDetails151Model model : (List<LabDetails151Model>) modelList) {
                labDetails151Model = model;
                // After the loop, details151Model is the last row. The observation block below
                // reads only that row.
                details151Model = model;
                labName.setText(model.cabName);
                labGst.setText(model.gstin);
                labAddress.setText(model.primaryAddress);
                labDistrict.setText(model.primaryDistrict);
                labPincode.setText(model.primaryPincode);
                labMobileNo.setText(model.primaryMobile);
                labLandlineNo.setText(model.primaryLandline);
                labFaxNo.setText(model.primaryFax);
                labEmail.setText(model.primaryEmail);

                // The spinner shows the stored value rather than offering choices. With several
                // rows, the list holds one entry per row, and the adapter is rebuilt on each pass.
                labTypeArrayList.add(model.cabType);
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

                // The Yes/No fields are compared with equalsIgnoreCase, so a null field throws
                // NullPointerException. Any value other than "Yes" or "No" leaves both buttons and
                // the dependent layout as they were.
                if (model.differentLoc.equalsIgnoreCase("Yes")) {
                    labOperateYesButton.setChecked(true);
                    labOperateNoButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                    // The accreditation answer is applied only when the lab operates at a
                    // different location. Its layout is shown only in that branch.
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

                // "Yes" is handled entirely by checkToShowSezViewButton. Only the "No" branch sets
                // the buttons and hides the SEZ upload views here.
                if (model.sezRegion.equalsIgnoreCase("Yes")) {
                    checkToShowSezViewButton();
                } else if (model.sezRegion.equalsIgnoreCase("No")) {
                    labSEZRegionNoButton.setChecked(true);
                    labSEZRegionYesButton.setChecked(false);
                    labSEZUploadLayout.setVisibility(View.GONE);
                    tvSezView.setVisibility(View.GONE);
                }

                if (model.consultancyProvided.equalsIgnoreCase("Yes")) {
                    labWhetherIndividualYesButton.setChecked(true);
                    labWhetherIndividualNoButton.setChecked(false);
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                    // The consultancy name is filled only when consultancy is "Yes". Otherwise the
                    // field keeps whatever text it already had.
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
                    // Adverse type and status are filled only in the "Yes" branch, together with
                    // showing their layout.
                    labAdverseAction.setText(model.adverseType);
                    labCurrentStatus.setText(model.adverseStatus);
                } else if (model.adverseAction.equalsIgnoreCase("No")) {
                    labWhetherAdverseYesButton.setChecked(false);
                    labWhetherAdverseNoButton.setChecked(true);
                    labAdverseActionLayout.setVisibility(View.GONE);
                }
                contactName.setText(model.nablSpoc);
                contactDesignation.setText(model.spocDesign);
                contactLandline.setText(model.spocLandline);
                contactFax.setText(model.spocFax);
                contactEmail.setText(model.spocEmail);
                contactMobile.setText(model.spocContact);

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

                // Parent organisation details are filled only when applicable is "Yes". For "No",
                // the layout is hidden and its fields are left untouched.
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
                // These three labels must match the stored text apart from case. Any other value
                // leaves all three buttons unchanged.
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
                legalOtherAccreditations.setText(model.liOtherAccreditations1);
                // Accreditations 2 to 4 each get their row only when a value is stored. An empty
                // value hides the row. The first accreditation field is always written.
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
                // legalIdentityType is a comma-separated list of codes. For example, "CA,Soc"
                // ticks Companies and Societies. The split does not trim, so "CA, Soc" yields "
                // Soc", which matches no code. Boxes are only ever ticked here, never unticked for
                // codes that are absent.
                if (StringUtil.isNonEmptyStr(model.legalIdentityType)) {
                    String[] string = model.legalIdentityType.split(",");
                    for (int i = 0; i < string.length; i++) {
                        if (string[i].equalsIgnoreCase("CA")) {
                            legalCompanies.setChecked(true);
                            // The upload layout is shown only when a file name is stored. Without
                            // one, only the view link is hidden, and the layout keeps its current
                            // visibility.
                            if (StringUtil.isNonEmptyStr(model.companiesActFile)) {
                                legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                                tvCAView.setVisibility(View.VISIBLE);
                                // "Change" replaces the upload label because a file already exists
                                // for this legal type.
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
                if (model.coveringAllActivities.equalsIgnoreCase("Yes")) {
                    internalWhetherRequirYesButton.setChecked(true);
                    internalWhetherRequirNoButton.setChecked(false);
                } else if (model.coveringAllActivities.equalsIgnoreCase("No")) {
                    internalWhetherRequirNoButton.setChecked(true);
                    internalWhetherRequirYesButton.setChecked(false);
                }
                internalLastManagementStartDate.setText(model.dateOfLastMgmtReview);
                internalLastManagementEndDate.setText(model.dateOfLastMgmtReviewEnd);
                // An uploaded file is looked up by app, assessor, assessment, document id and lab
                // id. docId 7 drives the org view/upload pair.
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

                // Same lookup with docId 8, which drives the parent view/upload pair.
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

            // Observations are matched with exact-case equals, unlike the Yes/No fields above. For
            // example, "adequate" matches no branch, although its remark is still shown.
            if (StringUtil.isNonEmptyStr(details151Model.labAssessorObservation)) {
                if (details151Model.labAssessorObservation.equals("Adequate")) {
                    labAdequate.setChecked(true);
                    // Only "Adequate" and "Inadequate" shade the section with lightGray3. "Not
                    // Attempted" checks its button but leaves the background as it was.
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.labAssessorObservation.equals("Inadequate")) {
                    labInadequate.setChecked(true);
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.labAssessorObservation.equals("Not Attempted")) {
                    labNotAttempt.setChecked(true);
                }
                // The remark is written whenever an observation is stored, whichever branch
                // matched.
                labRemarkValue.setText(details151Model.labAssessorRemark);
            }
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
            // The org section has no "Not Attempted" branch. That value, like any other unmatched
            // one, ticks nothing.
            if (StringUtil.isNonEmptyStr(details151Model.orgAssessorObservation)) {
                if (details151Model.orgAssessorObservation.equals("Adequate")) {
                    orgAdequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (details151Model.orgAssessorObservation.equals("Inadequate")) {
                    orgInadequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                // The org remark goes into orgClauseValue rather than a field named as a remark.
                orgClauseValue.setText(details151Model.orgAssessorRemark);
            }
        }
    }
}
