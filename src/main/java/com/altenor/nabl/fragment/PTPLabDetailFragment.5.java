package com.altenor.nabl.fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import java.util.List;

/**
 * Lab Detail Fragment for ptp
 */
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private EditText labName, labPincode, labEmail, labOrganizationCity, labAdverseAction, labCurrentStatus,
            contactName, contactDesignation, facilityRemarkValue, labDistrict, labGst, labAddress;
    private EditText contactMobile, contactLandline, contactEmail, contactFax, contactRemarkValue, labMobileNo, labLandlineNo,
            labFaxNo, labRemarkValue;

    private TextView internalStarDate, internalLastManagementStartDate, internalEndDate, internalLastManagementEndDate,
            errorMessage;
    private Spinner labTypeSpinner, labCitySpinner, labState_ProvinceSpinner, labCountrySpinner;
    //Lab Detail
    private LinearLayout labLayout, categoryLayout, labOrganizationCityLayout, labAdverseActionLayout;
    private LinearLayout contactLayout, labSEZUploadLayout, labDoesAccreditationSoughtLayout;
    private RadioButton labAdequate, labInadequate, labNotAttempt, labOperateYesButton, labOperateNoButton,
            labSEZRegionYesButton, labSEZRegionNoButton, labDoesAccreYesButton, labDoesAccreNoButton,
            labWhetherIndividualYesButton, labWhetherIndividualNoButton,
            labWhetherAdverseYesButton, labWhetherAdverseNoButton;

    //Contact
    private RadioButton contactAdequate, contactInadequate, contactNotAttempt;

    //Category
    private RadioButton facilityAdequate, facilityInadequate, facilityNotAttempt, facilityPFacilityYesButton, facilityPFacilityNoButton,
            facilitySiteFacYesButton, facilitySiteFacNoButton, facilityMobileYesButton, facilityMobileNoButton;

    //Legal
    private LinearLayout legalLayout, legalOtherAccreditations2Layout, legalOtherAccreditations3Layout,
            legalOtherAccreditations4Layout, legalUploadCompCertificateLayout, legalUploadGovCertificateLayout,
            legalUploadPartCertificateLayout, legalUploadPropCertificateLayout, legalUploadSocietCertificateLayout,
            legal_ISO15189Layout;
    private RadioButton legalAdequate, legalInadequate, legalNotAttempt, legalOrgAccreditatedYesRadioButton,
            legalOrgAccreditatedNoRadioButton, legalTypeOfOpenButton, legalTypeOfPartlyButton, legalTypeOfHouseButton;
    private CheckBox legalCompanies, legalGovernment, legalPartnership, legalProprietorship, legalSocieties;
    private CheckBox cb_legal_AnyOther, cb_legal_ISO15189, cb_legal_ISO17034, cb_legal_ISOIEC17025Calibration,
            cb_legal_ISOIEC17025Testing, cb_legal_ISOIEC17043;
    private EditText legalOtherAccreditations, legalOtherAccreditations2, legalOtherAccreditations3,
            legalOtherAccreditations4, legalRemarkValue;

    //Internal
    private LinearLayout internalLayout;
    private RadioButton internalAdequate, internalInadequate, internalNotAttempt, internalAgendaPointYesButton,
            internalAgendaPointNoButton, internalSubcontractorYesButton, internalSubcontractorNoButton,
            internalWhetherRequirYesButton, internalWhetherRequirNoButton;
    private EditText internalRemarkValue;

    //Organization and Subcontractor
    private EditText orgClauseValue;
    private RadioButton haveAnySubContractorYesRadioButton, haveAnySubContractorNoRadioButton;

    //Lab Detail

    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    /**
     * Reloads lab details from the local database on every resume, so the form reflects records
     * saved while the fragment was not visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        // These lists are cleared on every resume because the loop below appends to them. Without
        // this, coming back to the fragment would add the same type, city, state and country
        // again.
        labTypeArrayList.clear();
        cityArrayList.clear();
        stateArrayList.clear();
        labCountrySpinnerArrayList.clear();

        // The stored user ID must parse as a decimal int. A non-numeric or empty value throws
        // NumberFormatException before anything is shown.
        List<LabDetailPTPRMPModel> labDetailModels = DatabaseHandler.getInstance(getActivity()).getAllPTPLabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            // With no errors and no records, the empty-state layout is shown and the form hidden.
            // The loop below then does nothing.
            if (labDetailModels.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                scrollView.setVisibility(View.GONE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() != 0) {
            apiErrorMessage();
            scrollView.setVisibility(View.GONE);
        }

        // This runs whether or not API errors were found. Fields are therefore filled even while
        // the scroll view stays hidden behind the error message.
        if (labDetailModels.size() != 0) {
            for (LabDetailPTPRMPModel model : labDetailModels) {
                // Each record overwrites this field and every view below, so with several records
                // the form shows the last one. The observation blocks after the loop also read
                // only that last record.
                labDetailPTPRMPModel = model;
                labName.setText(model.cabName);
                labGst.setText(model.gstin);
                labAddress.setText(model.primaryAddress);
                labDistrict.setText(model.primaryDistrict);
                labPincode.setText(model.primaryPincode);
                labMobileNo.setText(model.primaryMobile);
                labLandlineNo.setText(model.primaryLandline);
                labFaxNo.setText(model.primaryFax);
                labEmail.setText(model.primaryEmail);

                // Each spinner list gains one entry per record, and its adapter is rebuilt on
                // every pass. With a single record, each spinner holds exactly the saved value, so
                // it displays a value rather than offering a choice.
                labTypeArrayList.add(model.cabType);
                ArrayAdapter spinnerAdapter1 = new ArrayAdapter(getActivity(), R.layout.spinner_item, labTypeArrayList);
                spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labTypeSpinner.setAdapter(spinnerAdapter1);

                cityArrayList.add(model.city);
                ArrayAdapter spinnerAdapter2 = new ArrayAdapter(getActivity(), R.layout.spinner_item, cityArrayList);
                spinnerAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCitySpinner.setAdapter(spinnerAdapter2);

                stateArrayList.add(model.state);
                ArrayAdapter spinnerAdapter3 = new ArrayAdapter(getActivity(), R.layout.spinner_item, stateArrayList);
                spinnerAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labState_ProvinceSpinner.setAdapter(spinnerAdapter3);

                labCountrySpinnerArrayList.add(model.country);
                ArrayAdapter spinnerAdapter4 = new ArrayAdapter(getActivity(), R.layout.spinner_item, labCountrySpinnerArrayList);
                spinnerAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCountrySpinner.setAdapter(spinnerAdapter4);

                // Only "Yes" or "No", in any case, changes these buttons. An empty or other value
                // leaves both as they were from the layout or an earlier resume.
                if (StringUtil.isNonEmptyStr(model.differentLoc) && model.differentLoc.equalsIgnoreCase("Yes")) {
                    labOperateYesButton.setChecked(true);
                    labOperateNoButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                    // The accreditation-sought answer is read only when the lab operates at
                    // another location. On "No", its layout is hidden and its buttons are left
                    // untouched.
                    if (StringUtil.isNonEmptyStr(model.locAccreditation) && (model.locAccreditation.equalsIgnoreCase("Yes"))) {
                        labDoesAccreYesButton.setChecked(true);
                        labDoesAccreNoButton.setChecked(false);
                    } else if (StringUtil.isNonEmptyStr(model.locAccreditation) && (model.locAccreditation.equalsIgnoreCase("No"))) {
                        labDoesAccreYesButton.setChecked(false);
                        labDoesAccreNoButton.setChecked(true);
                    }
                } else if (StringUtil.isNonEmptyStr(model.differentLoc) && model.differentLoc.equalsIgnoreCase("No")) {
                    labOperateNoButton.setChecked(true);
                    labOperateYesButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                // Unlike differentLoc above, sezRegion is read without an emptiness check. It must
                // be non-null whenever a record exists, or this throws NullPointerException. The
                // same holds for every Yes/No field below that calls equalsIgnoreCase directly.
                if (model.sezRegion.equalsIgnoreCase("Yes")) {
                    // The Yes case hands all button and view updates to checkToShowSezViewButton.
                    checkToShowSezViewButton();
                } else if (model.sezRegion.equalsIgnoreCase("No")) {
                    labSEZRegionNoButton.setChecked(true);
                    labSEZRegionYesButton.setChecked(false);
                    // On "No", both the upload row and the View link are hidden, whatever file may
                    // be stored.
                    labSEZUploadLayout.setVisibility(View.GONE);
                    tvSezView.setVisibility(View.GONE);
                }

                if (model.consultancyProvided.equalsIgnoreCase("Yes")) {
                    labWhetherIndividualYesButton.setChecked(true);
                    labWhetherIndividualNoButton.setChecked(false);
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                    // The consultancy name is written only on "Yes". On "No", the row is hidden
                    // but keeps whatever text it already held.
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
                    // The adverse action type and current status are filled only for "Yes". On
                    // "No", their fields keep earlier text behind the hidden layout.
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


                // Each facility question is independent of the others. A value other than Yes or
                // No leaves that pair of buttons unchanged.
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

                //Parent Org.
                if (model.isParentOrgApplicable.equalsIgnoreCase("Yes")) {
                    // Parent-organization contact fields are filled only when the parent is
                    // applicable. On "No", the whole block is hidden without clearing them.
                    parentOrgApplicableYesButton.setChecked(true);
                    parentOrgApplicableNoButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.VISIBLE);
                    parentParentOrganization.setText(model.parentOrgName);
                    parentMobileNo.setText(model.parentOrgContactNo);
                    parentLandlineNo.setText(model.parentOrgLandline);
                    parentFax.setText(model.parentOrgFaxNo);
                    parentEmail.setText(model.parentOrgEmailId);
                } else if (model.isParentOrgApplicable.equalsIgnoreCase("No")) {
                    parentOrgApplicableNoButton.setChecked(true);
                    parentOrgApplicableYesButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.GONE);
                }

                //Legal Section.

                if (model.liTypeOfLABbyService.equalsIgnoreCase("Open to Others")) {
                    // All three buttons are set explicitly, so exactly one service type is checked
                    // when the text matches a known phrase in any case. Unmatched text changes
                    // none of them.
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

                // The first accreditation entry is always written, even when empty. Entries two to
                // four each show their row only when non-empty and hide it otherwise.
                legalOtherAccreditations.setText(model.liOtherAccreditations1);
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

                //Legal Identity Type
                if (StringUtil.isNonEmptyStr(model.legalIdentityType)) {
                    // Codes are split on bare commas with no trimming. For example, "CA,Prop"
                    // ticks both boxes, but "CA, Prop" leaves Proprietorship unchecked because "
                    // Prop" has a leading space.
                    String array[] = model.legalIdentityType.split(",");
                    for (int i = 0; i < array.length; i++) {
                        // A matching code always ticks its checkbox. The upload row is made
                        // visible only when a file name is saved. Otherwise only the View link is
                        // hidden, and the row keeps its current visibility.
                        if (array[i].equalsIgnoreCase("CA")) {
                            legalCompanies.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.companiesActFile)) {
                                legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                                tvCAView.setVisibility(View.VISIBLE);
                                tvCAUpload.setText("Change");
                            } else {
                                tvCAView.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("Prop")) {
                            legalProprietorship.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.proprietorshipFile)) {
                                legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                                tvPropView.setVisibility(View.VISIBLE);
                                tvPropUpload.setText("Change");
                            } else {
                                tvPropView.setVisibility(View.GONE);
                            }

                        }
                        if (array[i].equalsIgnoreCase("GO")) {
                            legalGovernment.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.govtOrgFile)) {
                                legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                                tvGovtView.setVisibility(View.VISIBLE);
                                tvGovtUpload.setText("Change");
                            } else {
                                tvGovtView.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("Part")) {
                            legalPartnership.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.partnershipFile)) {
                                legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);
                                tvPartView.setVisibility(View.VISIBLE);
                                tvPartUpload.setText("Change");
                            } else {
                                tvPartView.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("Soc")) {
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
                //Legal Organization Accreditation
                if (StringUtil.isNonEmptyStr(model.legalOrganizationAccAnswer)) {
                    // This uses the same comma format as the identity codes. Each of ISO25Test,
                    // ISO25Calib, ISO89, ISO43, ISO34 and ISOAO maps to one accreditation checkbox
                    // and its upload row. Unknown codes and duplicates change nothing further.
                    String array[] = model.legalOrganizationAccAnswer.split(",");
                    for (int i = 0; i < array.length; i++) {
                        if (array[i].equalsIgnoreCase("ISO25Test")) {
                            cb_legal_ISOIEC17025Testing.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISOIEC17025TestingFile)) {
                                legal_ISOIEC17025TestingLayout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025TestingView.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025TestingUpload.setText("Change");
                            } else {
                                legal_ISOIEC17025TestingView.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("ISO25Calib")) {
                            cb_legal_ISOIEC17025Calibration.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISOIEC17025CalibrationFile)) {
                                legal_ISOIEC17025CalibrationLayout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025CalibrationView.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025CalibrationUpload.setText("Change");
                            } else {
                                legal_ISOIEC17025CalibrationView.setVisibility(View.GONE);
                            }

                        }
                        if (array[i].equalsIgnoreCase("ISO89")) {
                            cb_legal_ISO15189.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISO15189File)) {
                                legal_ISO15189Layout.setVisibility(View.VISIBLE);
                                legal_ISO15189View.setVisibility(View.VISIBLE);
                                legal_ISO15189Upload.setText("Change");
                            } else {
                                legal_ISO15189View.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("ISO43")) {
                            cb_legal_ISOIEC17043.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISOIEC17043File)) {
                                legal_ISOIEC17043Layout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17043View.setVisibility(View.VISIBLE);
                                legal_ISOIEC17043Upload.setText("Change");
                            } else {
                                legal_ISOIEC17043View.setVisibility(View.GONE);

                            }
                        }
                        if (array[i].equalsIgnoreCase("ISO34")) {
                            cb_legal_ISO17034.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalISO17034File)) {
                                legal_ISO17034Layout.setVisibility(View.VISIBLE);
                                legal_ISO17034View.setVisibility(View.VISIBLE);
                                legal_ISO17034Upload.setText("Change");
                            } else {
                                legal_ISO17034View.setVisibility(View.GONE);
                            }
                        }
                        if (array[i].equalsIgnoreCase("ISOAO")) {
                            cb_legal_AnyOther.setChecked(true);
                            if (StringUtil.isNonEmptyStr(model.legalAnyOtherFile)) {
                                legal_anyOtherLayout.setVisibility(View.VISIBLE);
                                legal_anyOtherView.setVisibility(View.VISIBLE);
                                legal_anyOtherUpload.setText("Change");
                            } else {
                                legal_anyOtherView.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                //Internal Section

                internalStarDate.setText(model.dateOfLastAudit);
                internalEndDate.setText(model.dateOfLastAuditEnd);
                // Internal audit answers follow the Yes/No pattern used above, with the same
                // non-null requirement. The audit dates are copied as stored, with no parsing or
                // formatting.
                if (model.coveringAllActivities.equalsIgnoreCase("Yes")) {
                    internalWhetherRequirYesButton.setChecked(true);
                    internalWhetherRequirNoButton.setChecked(false);

                } else if (model.coveringAllActivities.equalsIgnoreCase("No")) {
                    internalWhetherRequirNoButton.setChecked(true);
                    internalWhetherRequirYesButton.setChecked(false);
                }
                if (model.agendaPoint.equalsIgnoreCase("Yes")) {
                    internalAgendaPointYesButton.setChecked(true);
                    internalAgendaPointNoButton.setChecked(false);

                } else if (model.agendaPoint.equalsIgnoreCase("No")) {
                    internalAgendaPointYesButton.setChecked(false);
                    internalAgendaPointNoButton.setChecked(true);
                }
                if (model.subcontractorRelevant.equalsIgnoreCase("Yes")) {
                    internalSubcontractorYesButton.setChecked(true);
                    internalSubcontractorNoButton.setChecked(false);

                } else if (model.subcontractorRelevant.equalsIgnoreCase("No")) {
                    internalSubcontractorYesButton.setChecked(false);
                    internalSubcontractorNoButton.setChecked(true);
                }
                // Management review dates are shown exactly as stored; an empty value clears the
                // field.
                internalLastManagementStartDate.setText(model.dateOfLastMgmtReview);
                internalLastManagementEndDate.setText(model.dateOfLastMgmtReviewEnd);

                //Organization Release and Uploaded
                FileModelNew fileModelNew = new FileModelNew();

                // The upload lookup key combines the application, assessor, assessment, document
                // and source IDs. Every part except the document ID comes from the current record.
                fileModelNew.appId = model.appId;
                fileModelNew.assessorId = model.assessorId;
                fileModelNew.assessmentId = model.assessmentId;
                // Document ID 7 here and 8 for the parent organization keep the two upload checks
                // apart for the same lab.
                fileModelNew.docId = 7;
                fileModelNew.sourceId = model.labId;
                // A stored upload shows the View link and relabels the button "Change". Without
                // one, the View link is hidden and the button label is left as it was.
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                    orgView.setVisibility(View.VISIBLE);
                    orgUpload.setText("Change");
                } else {
                    orgView.setVisibility(View.GONE);
                }

                //Parent Organization Release and Uploaded
                FileModelNew fileModelNew1 = new FileModelNew();

                fileModelNew1.appId = model.appId;
                fileModelNew1.assessorId = model.assessorId;
                fileModelNew1.assessmentId = model.assessmentId;
                fileModelNew1.docId = 8;
                fileModelNew1.sourceId = model.labId;
                // This follows the same pattern as the organization upload above, but for document
                // ID 8 and the parent views.
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew1)) {
                    parentView.setVisibility(View.VISIBLE);
                    parentUpload.setText("Change");
                } else {
                    parentView.setVisibility(View.GONE);
                }

            }

            //Lab field
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.labAssessorObservation)) {
                // Observation values are compared case-sensitively, unlike the Yes/No fields
                // above. A stored "adequate" in lower case selects nothing, but its remark is
                // still filled.
                if (labDetailPTPRMPModel.labAssessorObservation.equals("Adequate")) {
                    labAdequate.setChecked(true);
                    // Shading marks the section as answered. "Adequate" and "Inadequate" both
                    // shade it, while "Not Attempted" leaves the background unchanged.
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.labAssessorObservation.equals("Inadequate")) {
                    labInadequate.setChecked(true);
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.labAssessorObservation.equals("Not Attempted")) {
                    labNotAttempt.setChecked(true);
                }
                // The remark is restored only when an observation is saved. A remark stored with
                // an empty observation is not shown.
                labRemarkValue.setText(labDetailPTPRMPModel.labAssessorRemark);
            }
            //Contact field
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.contactAssessorObservation)) {
                if (labDetailPTPRMPModel.contactAssessorObservation.equals("Adequate")) {
                    contactAdequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.contactAssessorObservation.equals("Inadequate")) {
                    contactInadequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.contactAssessorObservation.equals("Not Attempted")) {
                    contactNotAttempt.setChecked(true);
                }
                contactRemarkValue.setText(labDetailPTPRMPModel.contactAssessorRemark);
            }
            //Category field
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.categoryAssessorObservation)) {
                if (labDetailPTPRMPModel.categoryAssessorObservation.equals("Adequate")) {
                    facilityAdequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.categoryAssessorObservation.equals("Inadequate")) {
                    facilityInadequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.categoryAssessorObservation.equals("Not Attempted")) {
                    facilityNotAttempt.setChecked(true);
                }
                facilityRemarkValue.setText(labDetailPTPRMPModel.categoryAssessorRemark);
            }
            //Parent Organization
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.parentAssessorObservation)) {
                if (labDetailPTPRMPModel.parentAssessorObservation.equals("Adequate")) {
                    parentAdequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.parentAssessorObservation.equals("Inadequate")) {
                    parentInadequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.parentAssessorObservation.equals("Not Attempted")) {
                    parentNotAttempt.setChecked(true);
                }
                parentRemarkValue.setText(labDetailPTPRMPModel.parentAssessorRemark);
            }
            //Legal Section
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalAssessorObservation)) {
                if (labDetailPTPRMPModel.legalAssessorObservation.equals("Adequate")) {
                    legalAdequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.legalAssessorObservation.equals("Inadequate")) {
                    legalInadequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.legalAssessorObservation.equals("Not Attempted")) {
                    legalNotAttempt.setChecked(true);
                }
                legalRemarkValue.setText(labDetailPTPRMPModel.legalAssessorRemark);
            }
            //Internal Section
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.auditAssessorObservation)) {
                if (labDetailPTPRMPModel.auditAssessorObservation.equals("Adequate")) {
                    internalAdequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.auditAssessorObservation.equals("Inadequate")) {
                    internalInadequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.auditAssessorObservation.equals("Not Attempted")) {
                    internalNotAttempt.setChecked(true);
                }
                internalRemarkValue.setText(labDetailPTPRMPModel.auditAssessorRemark);
            }
            //Organization
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.orgAssessorObservation)) {
                // This section handles only Adequate and Inadequate. "Not Attempted" or any other
                // value ticks nothing, but the remark is still loaded.
                if (labDetailPTPRMPModel.orgAssessorObservation.equals("Adequate")) {
                    orgAdequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else if (labDetailPTPRMPModel.orgAssessorObservation.equals("Inadequate")) {
                    orgInadequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                orgClauseValue.setText(labDetailPTPRMPModel.orgAssessorRemark);
            }

            //Subcontractor
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.subContractorAssessorObservation)) {
                // Unlike the other sections, a subcontractor observation never changes a layout
                // background.
                if (labDetailPTPRMPModel.subContractorAssessorObservation.equals("Adequate")) {
                    subContractorAdequate.setChecked(true);
                } else if (labDetailPTPRMPModel.subContractorAssessorObservation.equals("Inadequate")) {
                    subContractorInadequate.setChecked(true);
                }
                subContractorRemarkValue.setText(labDetailPTPRMPModel.subContractorAssessorRemark);
            }
            //Have you any subcontractor
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.haveAnySubContractor)) {
                // The stored value is matched against the buttons' own label text. Renaming the
                // Yes or No label in the layout changes which stored values select them.
                if (labDetailPTPRMPModel.haveAnySubContractor.equalsIgnoreCase(haveAnySubContractorYesRadioButton.getText().toString())) {
                    haveAnySubContractorYesRadioButton.setChecked(true);
                    haveAnySubContractorNoRadioButton.setChecked(false);
                } else if (labDetailPTPRMPModel.haveAnySubContractor.equalsIgnoreCase(haveAnySubContractorNoRadioButton.getText().toString())) {
                    haveAnySubContractorYesRadioButton.setChecked(false);
                    haveAnySubContractorNoRadioButton.setChecked(true);
                }
            }
            //Is your organization accredited
            if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalIsOrganizationAccreditated)) {
                // This uses the same label-based match as the subcontractor question. A stored
                // value that matches neither label leaves both buttons as they were.
                if (labDetailPTPRMPModel.legalIsOrganizationAccreditated.equalsIgnoreCase(legalOrgAccreditatedYesRadioButton.getText().toString())) {
                    legalOrgAccreditatedYesRadioButton.setChecked(true);
                    legalOrgAccreditatedNoRadioButton.setChecked(false);
                } else if (labDetailPTPRMPModel.legalIsOrganizationAccreditated.equalsIgnoreCase(legalOrgAccreditatedNoRadioButton.getText().toString())) {
                    legalOrgAccreditatedYesRadioButton.setChecked(false);
                    legalOrgAccreditatedNoRadioButton.setChecked(true);
                }
            }
            //Total number of employees in your organization
            org_totalNoOfEmpInOrganization.setText(labDetailPTPRMPModel.orgTotalNoOfEmpInOrganization);

            //Total number of employees involved in PTP in your organization
            org_totalNoOfEmpInVolvedInPTP.setText(labDetailPTPRMPModel.orgTotalNoOfEmpInVolvedInPTP);

        }
    }

}
