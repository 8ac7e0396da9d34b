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
 * Read-only view of the RMP lab details stored locally for the logged-in user. It shows the
 * applicant's answers per section next to the assessor's observation and remark for that section,
 * and refreshes everything from the database on each resume.
 */
public class RMPLabDetailsFragment extends NablFragment implements
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener
{
    private EditText labName;
    private EditText labGst;
    private EditText labAddress;
    private EditText labDistrict;
    private EditText labPincode;
    private EditText labMobileNo;
    private EditText labLandlineNo;
    private EditText labFaxNo;
    private EditText labEmail;
    private Spinner labTypeSpinner;
    private Spinner labCitySpinner;
    private Spinner labState_ProvinceSpinner;
    private Spinner labCountrySpinner;
    private LinearLayout labSEZUploadLayout;
    private RadioButton labOperateYesButton;
    private RadioButton labOperateNoButton;
    private LinearLayout labDoesAccreditationSoughtLayout;
    private RadioButton labDoesAccreYesButton;
    private RadioButton labDoesAccreNoButton;
    private RadioButton labSEZRegionYesButton;
    private RadioButton labSEZRegionNoButton;
    private RadioButton labWhetherIndividualYesButton, labWhetherIndividualNoButton;
    private LinearLayout labOrganizationCityLayout;
    private EditText labOrganizationCity;
    private RadioButton labWhetherAdverseYesButton, labWhetherAdverseNoButton;
    private LinearLayout labAdverseActionLayout;
    private EditText labAdverseAction;
    private EditText labCurrentStatus;
    private EditText contactName, contactDesignation, contactLandline, contactFax, contactEmail, contactMobile;
    private CheckBox legalCompanies, legalGovernment;
    private CheckBox cb_legal_ISOIEC17025Testing, cb_legal_ISOIEC17025Calibration, cb_legal_ISO15189, cb_legal_ISOIEC17043, cb_legal_ISO17034, cb_legal_AnyOther;
    /**
     * Holds the last record loaded in onResume. It is set only when at least one record exists.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;
    private LinearLayout infraLayout;
    /**
     * The infra observation has only Adequate and Inadequate buttons, with no Not Attempted state.
     */
    private RadioButton infraAdequate, infraInadequate;
    private EditText infraRemarkValue;
    private EditText infraSitePlan;
    private EditText infraTotalBuiltActivity;
    private EditText infraStorageFacility;
    private LinearLayout infraSitePlanCertificateLayout;
    private TextView infraSitePlanCertificateUpload;
    private TextView infraSitePlanCertificateView;
    private LinearLayout infraTotalBuildAreaCertificateLayout;
    private TextView infraTotalBuildAreaCertificateUpload;
    private TextView infraTotalBuildAreaCertificateView;
    private LinearLayout infraStorageFacilityCertificateLayout;
    private TextView infraStorageFacilityCertificateUpload;
    private TextView infraStorageFacilityCertificateView;
    private TextView internalStarDate;
    private TextView internalEndDate;
    private RadioButton internalWhetherRequirYesButton, internalWhetherRequirNoButton;
    private RadioButton internalSubcontractorYesButton, internalSubcontractorNoButton;
    private TextView internalLastManagementStartDate;
    private TextView internalLastManagementEndDate;


    /**
     * The three-state assessor observation for the lab section. Adequate and Inadequate also tint
     * labLayout.
     */
    private RadioButton labAdequate, labInadequate, labNotAttempt;
    private EditText labRemarkValue;
    private LinearLayout labLayout;
    private LinearLayout contactLayout;
    /**
     * The three-state assessor observation for the contact section. Adequate and Inadequate also
     * tint contactLayout.
     */
    private RadioButton contactAdequate, contactInadequate, contactNotAttempt;
    private EditText contactRemarkValue;
    private TextView errorMessage;
    /**
     * The facility observation is read from categoryAssessorObservation and tints categoryLayout,
     * not a facility layout.
     */
    private RadioButton facilityAdequate, facilityInadequate, facilityNotAttempt;
    private EditText facilityRemarkValue;
    private LinearLayout categoryLayout;
    private RadioButton legalAdequate;
    private RadioButton legalInadequate;
    private RadioButton legalNotAttempt;
    private LinearLayout legalLayout;
    private RadioButton internalAdequate;
    private RadioButton internalInadequate;
    private RadioButton internalNotAttempt;
    private RadioButton facilityMobileYesButton,facilityMobileNoButton;
    private RadioButton facilitySiteFacYesButton,facilitySiteFacNoButton;
    private RadioButton facilityPFacilityYesButton,facilityPFacilityNoButton;
    private RadioButton internalAgendaPointYesButton,internalAgendaPointNoButton;
    private EditText internalRemarkValue;
    private LinearLayout internalLayout;
    /**
     * Up to four other accreditations are shown. The first field is always visible, and the rest
     * have layouts that are hidden when empty.
     */
    private EditText legalOtherAccreditations;
    private EditText legalOtherAccreditations2;
    private LinearLayout legalOtherAccreditations2Layout;
    private EditText legalOtherAccreditations3;
    private LinearLayout legalOtherAccreditations3Layout;
    /**
     * These are matched by their displayed text, so their labels double as stored values.
     */
    private RadioButton haveAnySubContractorYesRadioButton, haveAnySubContractorNoRadioButton;
    private RadioButton legalOrgAccreditatedYesRadioButton, legalOrgAccreditatedNoRadioButton;
    @Override
    public void onResume()
    {
        // Android requires the superclass onResume to be called, and a Fragment that skips it
        // fails at runtime.
        super.onResume();
        // onResume runs every time the fragment returns to the foreground. Without clearing, each
        // resume would append the same city, state, country and type values again and the spinners
        // would show duplicates.
        labTypeArrayList.clear();
        cityArrayList.clear();
        stateArrayList.clear();
        labCountrySpinnerArrayList.clear();

        // The user ID is stored as a string and parsed here. A missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException before anything is shown.
        List<LabDetailPTPRMPModel> labDetailPTPRMPModels =  DatabaseHandler.getInstance(getActivity()).getAllRMPLabDetails(Integer.parseInt(NABLSharedPreference.getUserID()));

        // An error log for "LabDetail" takes precedence over the empty-data message. "No Record
        // Found" appears only when there are no API errors and no records. When errors exist, the
        // error message is shown and the scroll view is hidden.
        if(DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"LabDetail").size() == 0)
        {
            if(labDetailPTPRMPModels.size() == 0)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                scrollView.setVisibility(View.GONE);
            }
        }
        else if(DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"LabDetail").size() != 0)
        {
            // The error message replaces the form, and the scroll view stays hidden even though
            // the fields below are still filled in.
            apiErrorMessage();
            scrollView.setVisibility(View.GONE);
        }

        // The fields are populated whenever records exist, even if an API error has hidden the
        // scroll view above.
        if(labDetailPTPRMPModels.size() != 0)
        {
            // Each stored record overwrites the same widgets, so the text fields end up with the
            // last record's values. The spinner lists gain one entry per record, so with two
            // records each spinner holds two values and shows the one at position 0, which came
            // from the first record.
            for(LabDetailPTPRMPModel labDetailPTPRMPModel1 : labDetailPTPRMPModels)
            {
                // The field is reassigned on every pass, so after the loop it refers to the last
                // record. The assessor-observation blocks below read it rather than the loop
                // variable.
                labDetailPTPRMPModel = labDetailPTPRMPModel1;

                labName.setText(labDetailPTPRMPModel1.cabName);
                labGst.setText(labDetailPTPRMPModel1.gstin);
                labAddress.setText(labDetailPTPRMPModel1.primaryAddress);
                labDistrict.setText(labDetailPTPRMPModel1.primaryDistrict);
                labPincode.setText(labDetailPTPRMPModel1.primaryPincode);
                labMobileNo.setText(labDetailPTPRMPModel1.primaryMobile);
                labLandlineNo.setText(labDetailPTPRMPModel1.primaryLandline);
                labFaxNo.setText(labDetailPTPRMPModel1.primaryFax);
                labEmail.setText(labDetailPTPRMPModel1.primaryEmail);

                // The spinners are used as read-only displays. Each gets a list holding just the
                // stored value rather than a full set of choices, and its adapter is rebuilt on
                // every pass.
                labTypeArrayList.add(labDetailPTPRMPModel1.cabType);
                ArrayAdapter<String> labTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, labTypeArrayList);
                labTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labTypeSpinner.setAdapter(labTypeAdapter);


                cityArrayList.add(labDetailPTPRMPModel1.city);
                ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, cityArrayList);
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCitySpinner.setAdapter(cityAdapter);


                stateArrayList.add(labDetailPTPRMPModel1.state);
                ArrayAdapter<String> stateProvinceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, stateArrayList);
                stateProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labState_ProvinceSpinner.setAdapter(stateProvinceAdapter);


                labCountrySpinnerArrayList.add(labDetailPTPRMPModel1.country);
                ArrayAdapter<String> countryTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, labCountrySpinnerArrayList);
                countryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                labCountrySpinner.setAdapter(countryTypeAdapter);

                // The empty check runs before equalsIgnoreCase so that a missing differentLoc
                // leaves both buttons untouched. A value other than Yes or No also leaves the
                // radio buttons in whatever state a previous resume set.
                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.differentLoc) && labDetailPTPRMPModel1.differentLoc.equalsIgnoreCase("Yes"))
                {
                    labOperateYesButton.setChecked(true);
                    labOperateNoButton.setChecked(false);
                    // The accreditation-sought question is shown only when the lab operates at a
                    // different location. It is hidden again for No.
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                    if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.locAccreditation) && labDetailPTPRMPModel1.locAccreditation.equalsIgnoreCase("Yes"))
                    {
                        labDoesAccreYesButton.setChecked(true);
                        labDoesAccreNoButton.setChecked(false);
                    }else if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.locAccreditation) && labDetailPTPRMPModel1.locAccreditation.equalsIgnoreCase("No"))
                    {
                        labDoesAccreYesButton.setChecked(false);
                        labDoesAccreNoButton.setChecked(true);
                    }
                }else if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.differentLoc) && labDetailPTPRMPModel1.differentLoc.equalsIgnoreCase("No"))
                {
                    labOperateNoButton.setChecked(true);
                    labOperateYesButton.setChecked(false);
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                // The Yes case is left entirely to checkToShowSezViewButton. Only the No case sets
                // the buttons and hides the upload row and View link here.
                if(labDetailPTPRMPModel1.sezRegion.equalsIgnoreCase("Yes"))
                {
                    checkToShowSezViewButton();
                }else if(labDetailPTPRMPModel1.sezRegion.equalsIgnoreCase("No"))
                {
                    labSEZRegionNoButton.setChecked(true);
                    labSEZRegionYesButton.setChecked(false);
                    labSEZUploadLayout.setVisibility(View.GONE);
                    tvSezView.setVisibility(View.GONE);
                }

                // When consultancy is provided, the consultancy name is shown in the organisation
                // field. For No, the field's layout is hidden, but any earlier text is left in
                // place.
                if(labDetailPTPRMPModel1.consultancyProvided.equalsIgnoreCase("Yes"))
                {
                    labWhetherIndividualYesButton.setChecked(true);
                    labWhetherIndividualNoButton.setChecked(false);
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                    labOrganizationCity.setText(labDetailPTPRMPModel1.consultancyName);
                }else if(labDetailPTPRMPModel1.consultancyProvided.equalsIgnoreCase("No"))
                {
                    labWhetherIndividualYesButton.setChecked(false);
                    labWhetherIndividualNoButton.setChecked(true);
                    labOrganizationCityLayout.setVisibility(View.GONE);
                }

                // The adverse-action type and current status are filled only on Yes. On No, their
                // layout is hidden without clearing the fields.
                if(labDetailPTPRMPModel1.adverseAction.equalsIgnoreCase("Yes"))
                {
                    labWhetherAdverseYesButton.setChecked(true);
                    labWhetherAdverseNoButton.setChecked(false);
                    labAdverseActionLayout.setVisibility(View.VISIBLE);

                    labAdverseAction.setText(labDetailPTPRMPModel1.adverseType);
                    labCurrentStatus.setText(labDetailPTPRMPModel1.adverseStatus);
                }else if(labDetailPTPRMPModel1.adverseAction.equalsIgnoreCase("No"))
                {
                    labWhetherAdverseYesButton.setChecked(false);
                    labWhetherAdverseNoButton.setChecked(true);
                    labAdverseActionLayout.setVisibility(View.GONE);
                }

                //Contact Section Filled
                contactName.setText(labDetailPTPRMPModel1.nablSpoc);
                // The contact section takes the SPOC fields as they are. A null value simply
                // leaves the EditText empty.
                contactDesignation.setText(labDetailPTPRMPModel1.spocDesign);
                contactLandline.setText(labDetailPTPRMPModel1.spocLandline);
                contactFax.setText(labDetailPTPRMPModel1.spocFax);
                contactEmail.setText(labDetailPTPRMPModel1.spocEmail);
                contactMobile.setText(labDetailPTPRMPModel1.spocContact);

                //Facalities
                if(labDetailPTPRMPModel1.permanentFacility.equalsIgnoreCase("Yes"))
                {
                    facilityPFacilityYesButton.setChecked(true);
                    facilityPFacilityNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.permanentFacility.equalsIgnoreCase("No"))
                {
                    facilityPFacilityNoButton.setChecked(true);
                    facilityPFacilityYesButton.setChecked(false);
                }

                // Site Facilities
                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.siteFacility) && labDetailPTPRMPModel1.siteFacility.equalsIgnoreCase("Yes"))
                {
                    facilitySiteFacYesButton.setChecked(true);
                    facilitySiteFacNoButton.setChecked(false);
                }
                else if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.siteFacility) && labDetailPTPRMPModel1.siteFacility.equalsIgnoreCase("No"))
                {
                    facilitySiteFacNoButton.setChecked(true);
                    facilitySiteFacYesButton.setChecked(false);
                }

                //Mobile Facilities
                if(labDetailPTPRMPModel1.mobileFacility.equalsIgnoreCase("Yes"))
                {
                    facilityMobileYesButton.setChecked(true);
                    facilityMobileNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.mobileFacility.equalsIgnoreCase("No"))
                {
                    facilityMobileNoButton.setChecked(true);
                    facilityMobileYesButton.setChecked(false);
                }

                //Parent Organization
                if(labDetailPTPRMPModel1.isParentOrgApplicable.equalsIgnoreCase("Yes"))
                {
                    // The parent-organisation contact fields are filled only when the parent
                    // organisation applies. On No, the whole layout is hidden.
                    parentOrgApplicableYesButton.setChecked(true);
                    parentOrgApplicableNoButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.VISIBLE);

                    parentParentOrganization.setText(labDetailPTPRMPModel1.parentOrgName);
                    parentMobileNo.setText(labDetailPTPRMPModel1.parentOrgContactNo);
                    parentLandlineNo.setText(labDetailPTPRMPModel1.parentOrgLandline);
                    parentEmail.setText(labDetailPTPRMPModel1.parentOrgEmailId);
                    parentFax.setText(labDetailPTPRMPModel1.parentOrgFaxNo);
                }
                else if(labDetailPTPRMPModel1.isParentOrgApplicable.equalsIgnoreCase("No"))
                {
                    parentOrgApplicableNoButton.setChecked(true);
                    parentOrgApplicableYesButton.setChecked(false);
                    parentOrgLayout.setVisibility(View.GONE);
                }


                // liTypeOfLABbyService drives the legalPerformedShift buttons, and the two names
                // do not match each other.
                if(labDetailPTPRMPModel1.liTypeOfLABbyService.equalsIgnoreCase("Yes"))
                {
                    legalPerformedShiftYesButton.setChecked(true);
                    legalPerformedShiftNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.liTypeOfLABbyService.equalsIgnoreCase("No"))
                {
                    legalPerformedShiftYesButton.setChecked(false);
                    legalPerformedShiftNoButton.setChecked(true);
                }

                // The first other-accreditation field is always set. Rows two to four are shown
                // only when they hold text and are hidden otherwise, so an empty row never appears
                // between filled ones.
                legalOtherAccreditations.setText(labDetailPTPRMPModel1.liOtherAccreditations1);

                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.liOtherAccreditations2))
                {
                    legalOtherAccreditations2Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations2.setText(labDetailPTPRMPModel1.liOtherAccreditations2);
                }
                else
                {
                    legalOtherAccreditations2Layout.setVisibility(View.GONE);
                }

                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.liOtherAccreditations3))
                {
                    legalOtherAccreditations3Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations3.setText(labDetailPTPRMPModel1.liOtherAccreditations3);
                }
                else
                {
                    legalOtherAccreditations3Layout.setVisibility(View.GONE);
                }


                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.liOtherAccreditations4))
                {
                    legalOtherAccreditations4Layout.setVisibility(View.VISIBLE);
                    legalOtherAccreditations4.setText(labDetailPTPRMPModel1.liOtherAccreditations4);
                }
                else
                {
                    legalOtherAccreditations4Layout.setVisibility(View.GONE);
                }


                // legalIdentityType is a comma-separated list of codes. For example, "CA,GO"
                // checks legalCompanies and legalGovernment. The split does not trim, so "CA, GO"
                // yields " GO", which matches no code. Unknown codes are ignored, and boxes are
                // only ever checked here, never unchecked.
                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalIdentityType))
                {
                    String legalStr[] = labDetailPTPRMPModel1.legalIdentityType.split(",");
                    for(int j = 0 ; j < legalStr.length; j++)
                    {
                        if(legalStr[j].equalsIgnoreCase("CA"))
                        {
                            legalCompanies.setChecked(true);

                            // The upload row and View link appear only when a file name is stored.
                            // With no file, only the View link is hidden and the upload row's
                            // visibility is left as it was. "Change" on the upload label marks
                            // that a document already exists.
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.companiesActFile))
                            {
                                legalUploadCompCertificateLayout.setVisibility(View.VISIBLE);
                                tvCAView.setVisibility(View.VISIBLE);
                                tvCAUpload.setText("Change");
                            }
                            else
                            {
                                tvCAView.setVisibility(View.GONE);
                            }
                        }

                        if(legalStr[j].equalsIgnoreCase("Prop"))
                        {
                            legalProprietorship.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.proprietorshipFile))
                            {
                                legalUploadPropCertificateLayout.setVisibility(View.VISIBLE);
                                tvPropView.setVisibility(View.VISIBLE);
                                tvPropUpload.setText("Change");
                            }
                            else
                            {
                                tvPropView.setVisibility(View.GONE);
                            }
                        }

                        if(legalStr[j].equalsIgnoreCase("GO"))
                        {
                            legalGovernment.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.govtOrgFile))
                            {
                                legalUploadGovCertificateLayout.setVisibility(View.VISIBLE);
                                tvGovtView.setVisibility(View.VISIBLE);
                                tvGovtUpload.setText("Change");
                            }else
                            {
                                tvGovtView.setVisibility(View.GONE);
                            }
                        }

                        if(legalStr[j].equalsIgnoreCase("Part"))
                        {
                            legalPartnership.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.partnershipFile))
                            {
                                legalUploadPartCertificateLayout.setVisibility(View.VISIBLE);
                                tvPartView.setVisibility(View.VISIBLE);
                                tvPartUpload.setText("Change");
                            }
                            else
                            {
                                tvPartView.setVisibility(View.GONE);
                            }
                        }

                        if(legalStr[j].equalsIgnoreCase("Soc"))
                        {
                            legalSocieties.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.societiesFile))
                            {
                                legalUploadSocietCertificateLayout.setVisibility(View.VISIBLE);
                                tvSocView.setVisibility(View.VISIBLE);
                                tvSocUpload.setText("Change");
                            }
                            else
                            {
                                tvSocView.setVisibility(View.GONE);
                            }
                        }
                    }
                }



                // legalOrganizationAccAnswer uses the same comma-separated form with its own
                // codes. For example, "ISO25Test,ISO43" checks the 17025 testing and 17043 boxes.
                // The matching is case-insensitive but not whitespace-tolerant, and each code
                // shows its upload row only if its file field is non-empty.
                if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalOrganizationAccAnswer))
                {
                    String legalOrganizationAccAnswer[] = labDetailPTPRMPModel1.legalOrganizationAccAnswer.split(",");

                    for(int i = 0; i < legalOrganizationAccAnswer.length ; i++)
                    {
                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO25Test"))
                        {
                            cb_legal_ISOIEC17025Testing.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISOIEC17025TestingFile))
                            {
                                legal_ISOIEC17025TestingLayout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025TestingView.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025TestingUpload.setText("Change");
                            }else
                            {
                                legal_ISOIEC17025TestingView.setVisibility(View.GONE);
                            }
                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO25Calib"))
                        {
                            cb_legal_ISOIEC17025Calibration.setChecked(true);

                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISOIEC17025CalibrationFile))
                            {
                                legal_ISOIEC17025CalibrationLayout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025CalibrationView.setVisibility(View.VISIBLE);
                                legal_ISOIEC17025CalibrationUpload.setText("Change");
                            }else
                            {
                                legal_ISOIEC17025CalibrationView.setVisibility(View.GONE);
                            }
                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO89"))
                        {
                            cb_legal_ISO15189.setChecked(true);

                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISO15189File))
                            {
                                legal_ISO15189Layout.setVisibility(View.VISIBLE);
                                legal_ISO15189View.setVisibility(View.VISIBLE);
                                legal_ISO15189Upload.setText("Change");
                            }else
                            {
                                legal_ISO15189View.setVisibility(View.GONE);
                            }
                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO43"))
                        {
                            cb_legal_ISOIEC17043.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISOIEC17043File))
                            {
                                legal_ISOIEC17043Layout.setVisibility(View.VISIBLE);
                                legal_ISOIEC17043View.setVisibility(View.VISIBLE);
                                legal_ISOIEC17043Upload.setText("Change");
                            }else
                            {
                                legal_ISOIEC17043View.setVisibility(View.GONE);
                            }
                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISO34"))
                        {
                            cb_legal_ISO17034.setChecked(true);

                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalISO17034File))
                            {
                                legal_ISO17034Layout.setVisibility(View.VISIBLE);
                                legal_ISO17034View.setVisibility(View.VISIBLE);
                                legal_ISO17034Upload.setText("Change");
                            }else
                            {
                                legal_ISO17034View.setVisibility(View.GONE);
                            }

                        }

                        if(legalOrganizationAccAnswer[i].equalsIgnoreCase("ISOAO"))
                        {
                            cb_legal_AnyOther.setChecked(true);
                            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel1.legalAnyOtherFile))
                            {
                                legal_anyOtherLayout.setVisibility(View.VISIBLE);
                                legal_anyOtherView.setVisibility(View.VISIBLE);
                                legal_anyOtherUpload.setText("Change");
                            }else
                            {
                                legal_anyOtherView.setVisibility(View.GONE);
                            }
                        }

                    }
                }

                //Start Audit
                internalStarDate.setText(labDetailPTPRMPModel1.dateOfLastAudit);
                internalEndDate.setText(labDetailPTPRMPModel1.dateOfLastAuditEnd);
                // Yes/No answers here are compared case-insensitively. Any other value leaves both
                // buttons unchanged.
                if(labDetailPTPRMPModel1.coveringAllActivities.equalsIgnoreCase("Yes"))
                {
                    internalWhetherRequirYesButton.setChecked(true);
                    internalWhetherRequirNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.coveringAllActivities.equalsIgnoreCase("No"))
                {
                    internalWhetherRequirNoButton.setChecked(true);
                    internalWhetherRequirYesButton.setChecked(false);
                }


                if(labDetailPTPRMPModel1.subcontractorRelevant .equalsIgnoreCase("Yes"))
                {
                    internalSubcontractorYesButton.setChecked(true);
                    internalSubcontractorNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.subcontractorRelevant.equalsIgnoreCase("No"))
                {
                    internalSubcontractorYesButton.setChecked(false);
                    internalSubcontractorNoButton.setChecked(true);
                }

                if(labDetailPTPRMPModel1.agendaPoint.equalsIgnoreCase("Yes"))
                {
                    internalAgendaPointYesButton.setChecked(true);
                    internalAgendaPointNoButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel1.agendaPoint.equalsIgnoreCase("No"))
                {
                    internalAgendaPointYesButton.setChecked(false);
                    internalAgendaPointNoButton.setChecked(true);
                }

                // Dates are displayed exactly as stored, with no parsing or formatting.
                internalLastManagementStartDate.setText(labDetailPTPRMPModel1.dateOfLastMgmtReview);
                internalLastManagementEndDate.setText(labDetailPTPRMPModel1.dateOfLastMgmtReviewEnd);


                // Whether orgView is shown depends on a stored upload with docId 7 that matches
                // this record's app, assessor and assessment IDs, with the lab ID as sourceId. All
                // five keys have to match for the View link to appear.
                FileModelNew fileModelNew = new FileModelNew();
                fileModelNew.appId = labDetailPTPRMPModel1.appId;
                fileModelNew.assessorId = labDetailPTPRMPModel1.assessorId;
                fileModelNew.assessmentId = labDetailPTPRMPModel1.assessmentId;
                fileModelNew.docId = 7;
                fileModelNew.sourceId = labDetailPTPRMPModel1.labId;
                if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                {
                    orgView.setVisibility(View.VISIBLE);
                    orgUpload.setText("Change");
                }else
                {
                    orgView.setVisibility(View.GONE);
                }

                // Same lookup as above with docId 8, which drives the parent-organisation View
                // link instead of the org one.
                FileModelNew fileModelNew1 = new FileModelNew();
                fileModelNew1.appId = labDetailPTPRMPModel1.appId;
                fileModelNew1.assessorId = labDetailPTPRMPModel1.assessorId;
                fileModelNew1.assessmentId = labDetailPTPRMPModel1.assessmentId;
                fileModelNew1.docId = 8;
                fileModelNew1.sourceId = labDetailPTPRMPModel1.labId;
                if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew1))
                {
                    parentView.setVisibility(View.VISIBLE);
                    parentUpload.setText("Change");
                }
                else
                {
                    parentView.setVisibility(View.GONE);
                }
            }


            // This block runs only inside the size check, so labDetailPTPRMPModel was assigned by
            // the loop and is not null here. Observations are matched case-sensitively with
            // equals, unlike the Yes/No answers above. Adequate and Inadequate tint the section
            // background lightGray3, "Not Attempted" leaves it as it is, and any other value
            // checks nothing. The remark is still filled whenever the observation is non-empty.
            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.labAssessorObservation))
            {
                if(labDetailPTPRMPModel.labAssessorObservation.equals("Adequate"))
                {
                    labAdequate.setChecked(true);
                    // The tint marks that the assessor gave a definite verdict for this section.
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.labAssessorObservation.equals("Inadequate"))
                {
                    labInadequate.setChecked(true);
                    labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.labAssessorObservation.equals("Not Attempted"))
                {
                    labNotAttempt.setChecked(true);
                }
                labRemarkValue.setText(labDetailPTPRMPModel.labAssessorRemark);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.contactAssessorObservation))
            {
                if(labDetailPTPRMPModel.contactAssessorObservation.equals("Adequate"))
                {
                    contactAdequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.contactAssessorObservation.equals("Inadequate"))
                {
                    contactInadequate.setChecked(true);
                    contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.contactAssessorObservation.equals("Not Attempted"))
                {
                    contactNotAttempt.setChecked(true);
                }
                contactRemarkValue.setText(labDetailPTPRMPModel.contactAssessorRemark);
            }


            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.categoryAssessorObservation))
            {
                if(labDetailPTPRMPModel.categoryAssessorObservation.equals("Adequate"))
                {
                    facilityAdequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.categoryAssessorObservation.equals("Inadequate"))
                {
                    facilityInadequate.setChecked(true);
                    categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.categoryAssessorObservation.equals("Not Attempted"))
                {
                    facilityNotAttempt.setChecked(true);
                }
                facilityRemarkValue.setText(labDetailPTPRMPModel.categoryAssessorRemark);
            }


            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.parentAssessorObservation))
            {
                if(labDetailPTPRMPModel.parentAssessorObservation.equals("Adequate"))
                {
                    parentAdequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.parentAssessorObservation.equals("Inadequate"))
                {
                    parentInadequate.setChecked(true);
                    parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.parentAssessorObservation.equals("Not Attempted"))
                {
                    parentNotAttempt.setChecked(true);
                }
                parentRemarkValue.setText(labDetailPTPRMPModel.parentAssessorRemark);
            }


            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalAssessorObservation))
            {
                if(labDetailPTPRMPModel.legalAssessorObservation.equals("Adequate"))
                {
                    legalAdequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.legalAssessorObservation.equals("Inadequate"))
                {
                    legalInadequate.setChecked(true);
                    legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.legalAssessorObservation.equals("Not Attempted"))
                {
                    legalNotAttempt.setChecked(true);
                }
                legalRemarkValue.setText(labDetailPTPRMPModel.legalAssessorRemark);
            }


            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.auditAssessorObservation))
            {
                if(labDetailPTPRMPModel.auditAssessorObservation.equals("Adequate"))
                {
                    internalAdequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.auditAssessorObservation.equals("Inadequate"))
                {
                    internalInadequate.setChecked(true);
                    internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.auditAssessorObservation.equals("Not Attempted"))
                {
                    internalNotAttempt.setChecked(true);
                }
                internalRemarkValue.setText(labDetailPTPRMPModel.auditAssessorRemark);
            }

            // Org and infra observations have only Adequate and Inadequate branches, so "Not
            // Attempted" or any other value checks neither button. The remark is still shown.
            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.orgAssessorObservation))
            {
                if(labDetailPTPRMPModel.orgAssessorObservation.equals("Adequate"))
                {
                    orgAdequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.orgAssessorObservation.equals("Inadequate"))
                {
                    orgInadequate.setChecked(true);
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }

                orgClauseValue.setText(labDetailPTPRMPModel.orgAssessorRemark);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraAssessorObservation))
            {
                if(labDetailPTPRMPModel.infraAssessorObservation.equals("Adequate"))
                {
                    infraAdequate.setChecked(true);
                    infraLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }
                else if(labDetailPTPRMPModel.infraAssessorObservation.equals("Inadequate"))
                {
                    infraInadequate.setChecked(true);
                    infraLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                }

                infraRemarkValue.setText(labDetailPTPRMPModel.infraAssessorRemark);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.haveAnySubContractor))
            {
                // The stored answer is compared with the radio button's displayed text, not a
                // fixed constant. Relabelling or translating the button changes which stored
                // values match. A value matching neither label leaves both buttons as they were.
                if(labDetailPTPRMPModel.haveAnySubContractor.equalsIgnoreCase(haveAnySubContractorYesRadioButton.getText().toString()))
                {
                    haveAnySubContractorYesRadioButton.setChecked(true);
                    haveAnySubContractorNoRadioButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel.haveAnySubContractor.equalsIgnoreCase(haveAnySubContractorNoRadioButton.getText().toString()))
                {
                    haveAnySubContractorYesRadioButton.setChecked(false);
                    haveAnySubContractorNoRadioButton.setChecked(true);
                }
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.legalIsOrganizationAccreditated))
            {
                // Matching works the same way as for the subcontractor answer, against the button
                // labels, so the layout text and the stored value have to agree.
                if(labDetailPTPRMPModel.legalIsOrganizationAccreditated.equalsIgnoreCase(legalOrgAccreditatedYesRadioButton.getText().toString()))
                {
                    legalOrgAccreditatedYesRadioButton.setChecked(true);
                    legalOrgAccreditatedNoRadioButton.setChecked(false);
                }
                else if(labDetailPTPRMPModel.legalIsOrganizationAccreditated.equalsIgnoreCase(legalOrgAccreditatedNoRadioButton.getText().toString()))
                {
                    legalOrgAccreditatedYesRadioButton.setChecked(false);
                    legalOrgAccreditatedNoRadioButton.setChecked(true);
                }
            }

            org_totalNoOfEmpInOrganization.setText(labDetailPTPRMPModel.orgTotalNoOfEmpInOrganization);
            org_totalNoOfEmpInVolvedInPTP.setText(labDetailPTPRMPModel.orgTotalNoOfEmpInVolvedInPTP);

            infraSitePlan.setText(labDetailPTPRMPModel.infraSitePlan);
            infraTotalBuiltActivity.setText(labDetailPTPRMPModel.infraTotalBuiltActivity);
            infraStorageFacility.setText(labDetailPTPRMPModel.infraStorageFacility);

            // Each infrastructure certificate row follows the same rule as the legal uploads. A
            // stored file name reveals the row and its View link and relabels the upload as
            // "Change". Otherwise only the View link is hidden.
            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraSitePlanCertificateFile))
            {
                infraSitePlanCertificateLayout.setVisibility(View.VISIBLE);
                infraSitePlanCertificateView.setVisibility(View.VISIBLE);
                infraSitePlanCertificateUpload.setText("Change");
            }else
            {
                infraSitePlanCertificateView.setVisibility(View.GONE);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile))
            {
                infraTotalBuildAreaCertificateLayout.setVisibility(View.VISIBLE);
                infraTotalBuildAreaCertificateView.setVisibility(View.VISIBLE);
                infraTotalBuildAreaCertificateUpload.setText("Change");
            }else
            {
                infraTotalBuildAreaCertificateView.setVisibility(View.GONE);
            }

            if(StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile))
            {
                infraStorageFacilityCertificateLayout.setVisibility(View.VISIBLE);
                infraStorageFacilityCertificateView.setVisibility(View.VISIBLE);
                infraStorageFacilityCertificateUpload.setText("Change");
            }else
            {
                infraStorageFacilityCertificateView.setVisibility(View.GONE);
            }
        }
    }
}
