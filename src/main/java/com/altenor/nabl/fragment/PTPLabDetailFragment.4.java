package com.altenor.nabl.fragment;
import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Fragment that edits the lab-detail sections of one application. Every section's Save button
 * copies its widgets into the single shared labDetailPTPRMPModel and writes that whole object with
 * updatePTPLabDetails. Upload buttons capture a document after a location fix, and View buttons
 * open the stored copy.
 */
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    private LabDetailPTPRMPModel labDetailPTPRMPModel;
    private LinearLayout labLayout, contactLayout, categoryLayout, parentLayout, legalLayout, internalLayout, orgLayout;
    private EditText labName, labGst, labAddress, labDistrict, labPincode, labMobileNo, labLandlineNo, labFaxNo, labEmail;
    private EditText parentParentOrganization, parentMobileNo, parentLandlineNo, parentFax, parentEmail;
    private EditText contactName, contactDesignation, contactLandline, contactFax, contactEmail, contactMobile;
    private Button labSave, contactSave, facilitySave, internalSave, parentSave, legalSave, orgSave, proficiency_Save, subContractorSave;
    private RadioButton labOperateYesButton, labOperateNoButton, labSEZRegionYesButton, labSEZRegionNoButton, labWhetherIndividualYesButton, labWhetherIndividualNoButton,
            labWhetherAdverseYesButton, labWhetherAdverseNoButton, labDoesAccreYesButton, labDoesAccreNoButton, parentOrgApplicableYesButton, parentOrgApplicableNoButton;
    private RadioButton facilityPFacilityYesButton, facilityPFacilityNoButton, facilitySiteFacYesButton, facilitySiteFacNoButton, facilityMobileYesButton, facilityMobileNoButton;
    private LinearLayout parentOrgLayout, labDoesAccreditationSoughtLayout, labSEZUploadLayout, labOrganizationCityLayout, labAdverseActionLayout;
    private RadioButton legalOrgAccreditatedYesRadioButton, legalOrgAccreditatedNoRadioButton, legalTypeOfOpenButton, legalTypeOfPartlyButton, legalTypeOfHouseButton;
    private RadioButton haveAnySubContractorYesRadioButton, haveAnySubContractorNoRadioButton;
    private CheckBox legalProprietorship, legalPartnership, legalSocieties, legalGovernment, legalCompanies;
    private CheckBox cb_legal_ISOIEC17025Testing, cb_legal_ISOIEC17025Calibration, cb_legal_ISO15189, cb_legal_ISOIEC17043, cb_legal_ISO17034, cb_legal_AnyOther;
    private EditText legalOtherAccreditations, legalOtherAccreditations2, legalOtherAccreditations3, legalOtherAccreditations4;
    private EditText org_totalNoOfEmpInOrganization, org_totalNoOfEmpInVolvedInPTP;
    private EditText labOrganizationCity;
    private EditText labAdverseAction, labCurrentStatus;
    private TextView internalStarDate, internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate;
    private RadioButton internalWhetherRequirYesButton, internalWhetherRequirNoButton, internalAgendaPointYesButton, internalAgendaPointNoButton, internalSubcontractorYesButton, internalSubcontractorNoButton;
    /**
     * As boolean fields, all four flags start false. The explicit false on the last one changes
     * nothing.
     */
    private boolean isInternalStart, isInternalEnd, isInternalMgmtStart, isInternalMgmtEnd = false;
    /**
     * Every start() call is wrapped in a NullPointerException catch, so a player that was never
     * assigned only logs a stack trace.
     */
    private MediaPlayer mediaPlayer;

    /**
     * These start empty and are overwritten with the latest fix on each Upload tap that gets a
     * location.
     */
    private String lat = "", lng = "";

    @Override
    public void onClick(View v) {
        // Every button on this screen lands here, keyed by view id. Save cases write to the
        // database. Upload cases start a capture. View cases open a stored file. Adequate and
        // Inadequate cases only play a sound.
        switch (v.getId()) {
            // The adequacy buttons only play the sound here. Any marking of the section as
            // adequate or inadequate does not happen in this method.
            case R.id.labAdequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.labInadequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.contactAdequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.contactInadequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.facilityAdequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.facilityInadequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.internalAdequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.internalInadequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.parentAdequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.parentInadequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.legalAdequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.legalInadequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.orgAdequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.orgInadequate:
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            // After each date case, exactly one of the four flags is true. That flag marks which
            // TextView the picked value belongs to.
            case R.id.internalStarDate:
                openTimePikerDialog();
                isInternalStart = true;
                isInternalEnd = false;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalEndDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = true;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalLastManagementStartDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = false;
                isInternalMgmtStart = true;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalLastManagementEndDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = false;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = true;
                break;

            // Lab save order: copy fields, set visibility, tint the section, check observations,
            // validate, write the row, then sync the SEZ file row and reload.
            case R.id.labSave:
                // Every Save case does nothing but close the keyboard when the model has not been
                // loaded.
                if (labDetailPTPRMPModel != null) {
                    labDetailPTPRMPModel.cabName = StringUtil.getTextFromView(labName);
                    labDetailPTPRMPModel.gstin = StringUtil.getTextFromView(labGst);
                    labDetailPTPRMPModel.primaryAddress = StringUtil.getTextFromView(labAddress);
                    labDetailPTPRMPModel.primaryDistrict = StringUtil.getTextFromView(labDistrict);
                    labDetailPTPRMPModel.primaryPincode = StringUtil.getTextFromView(labPincode);
                    labDetailPTPRMPModel.primaryMobile = StringUtil.getTextFromView(labMobileNo);
                    labDetailPTPRMPModel.primaryLandline = StringUtil.getTextFromView(labLandlineNo);
                    labDetailPTPRMPModel.primaryFax = StringUtil.getTextFromView(labFaxNo);
                    labDetailPTPRMPModel.primaryEmail = StringUtil.getTextFromView(labEmail);
                    // The saved value is the radio button's label text, not a fixed code. Changing
                    // the label in the layout changes what is stored. If neither button is
                    // checked, the model keeps its previous value.
                    if (labOperateYesButton.isChecked()) {
                        labDetailPTPRMPModel.differentLoc = labOperateYesButton.getText().toString();
                        // Saving also sets visibility here, so the optional sub-sections follow
                        // the stored answer even if the change listeners have not run.
                        labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                        // locAccreditation is read only when the lab operates at a different
                        // location. Choosing No hides the question but leaves the stored
                        // locAccreditation as it was.
                        if (labDoesAccreYesButton.isChecked()) {
                            labDetailPTPRMPModel.locAccreditation = labDoesAccreYesButton.getText().toString();
                        } else if (labDoesAccreNoButton.isChecked()) {
                            labDetailPTPRMPModel.locAccreditation = labDoesAccreNoButton.getText().toString();
                        }
                    } else if (labOperateNoButton.isChecked()) {
                        labDetailPTPRMPModel.differentLoc = labOperateNoButton.getText().toString();
                        labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                    }
                    if (labSEZRegionYesButton.isChecked()) {
                        labDetailPTPRMPModel.sezRegion = labSEZRegionYesButton.getText().toString();
                        labSEZUploadLayout.setVisibility(View.VISIBLE);
                    } else if (labSEZRegionNoButton.isChecked()) {
                        labDetailPTPRMPModel.sezRegion = labSEZRegionNoButton.getText().toString();
                        labSEZUploadLayout.setVisibility(View.GONE);
                    }
                    if (labWhetherIndividualYesButton.isChecked()) {
                        labDetailPTPRMPModel.consultancyProvided = labWhetherIndividualYesButton.getText().toString();
                        labOrganizationCityLayout.setVisibility(View.VISIBLE);
                        // The consultancy name is kept only with Yes. No stores an empty name.
                        labDetailPTPRMPModel.consultancyName = StringUtil.getTextFromView(labOrganizationCity);
                    } else if (labWhetherIndividualNoButton.isChecked()) {
                        labDetailPTPRMPModel.consultancyProvided = labWhetherIndividualNoButton.getText().toString();
                        labOrganizationCityLayout.setVisibility(View.GONE);
                        labDetailPTPRMPModel.consultancyName = "";
                    }
                    if (labWhetherAdverseYesButton.isChecked()) {
                        labDetailPTPRMPModel.adverseAction = labWhetherAdverseYesButton.getText().toString();
                        labAdverseActionLayout.setVisibility(View.VISIBLE);
                        // Both adverse-action texts are kept only with Yes. No blanks both of
                        // them.
                        labDetailPTPRMPModel.adverseType = StringUtil.getTextFromView(labAdverseAction);
                        labDetailPTPRMPModel.adverseStatus = StringUtil.getTextFromView(labCurrentStatus);
                    } else if (labWhetherAdverseNoButton.isChecked()) {
                        labDetailPTPRMPModel.adverseAction = labWhetherAdverseNoButton.getText().toString();
                        labAdverseActionLayout.setVisibility(View.GONE);
                        labDetailPTPRMPModel.adverseType = "";
                        labDetailPTPRMPModel.adverseStatus = "";
                    }

                    // parentAssessorObservation must be non-null, since equalsIgnoreCase is called
                    // on it. The grey or white tint set here is only provisional. The loop below
                    // overwrites it for every observation it visits.
                    if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // updateResult stays 0 when the field check below fails. Because 0 is not 1,
                    // the file bookkeeping, the toast and the reload are all skipped.
                    long updateResult = 0;
                    // Every recorded observation needs a clause no and an NC statement before saving
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(1, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Lab");
                    // The loop stops at the first observation that lacks either a clause number or
                    // an NC statement. It returns from onClick before anything is saved, and the
                    // closeKeyboard call below is then skipped. An empty list passes straight
                    // through.
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // The database is written only when updateLabDetailFieldError returns true.
                    // Otherwise the model keeps the edited values in memory but nothing is stored.
                    if (updateLabDetailFieldError())
                        updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // Exactly 1 is treated as success. Any other count, including 0 when nothing
                    // was written, skips the SEZ file sync and the reload.
                    if (updateResult == 1) {
                        // The SEZ file row is synced only after the detail row is saved. Yes with
                        // a captured path inserts or updates the docId 1 row. Yes without a path
                        // leaves it untouched. No deletes it.
                        if (labSEZRegionYesButton.isChecked()) {
                            if (!TextUtils.isEmpty(labDetailPTPRMPModel.sezfile)) {
                                FileModelNew fileModelNew = new FileModelNew();
                                fileModelNew.appId = labDetailPTPRMPModel.appId;
                                fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                                fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                                fileModelNew.docId = 1;
                                fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                                fileModelNew.fileName = "SezFile";
                                fileModelNew.filePath = labDetailPTPRMPModel.sezfile;
                                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                    DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                                else
                                    DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);

                            }
                        } else if (labSEZRegionNoButton.isChecked()) {
                            // Deletion is looked up by the five key fields plus the name
                            // "SezFile", without a filePath. The SEZ view at tvSezView uses the
                            // same docId 1.
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 1;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "SezFile";
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                                DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                            }
                        }
                        AppUtil.showToast("Update Successfully");
                        // onResume is called directly to reload the screen from the stored state
                        // after a successful save.
                        onResume();
                    }
                }
                // The keyboard is closed whether or not the save succeeded, except after an early
                // return from the observation check.
                AppUtil.closeKeyboard(getActivity(), labSave);
                break;
            case R.id.contactSave:
                if (labDetailPTPRMPModel != null) {
                    labDetailPTPRMPModel.nablSpoc = StringUtil.getTextFromView(contactName);
                    labDetailPTPRMPModel.spocDesign = StringUtil.getTextFromView(contactDesignation);
                    labDetailPTPRMPModel.spocLandline = StringUtil.getTextFromView(contactLandline);
                    labDetailPTPRMPModel.spocFax = StringUtil.getTextFromView(contactFax);
                    labDetailPTPRMPModel.spocEmail = StringUtil.getTextFromView(contactEmail);
                    labDetailPTPRMPModel.spocContact = StringUtil.getTextFromView(contactMobile);

                    if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The contact fields are copied into the model before this check. An
                    // incomplete observation therefore leaves them edited in memory but unsaved.
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(2, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Contact");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }

                    // This save is gated on updateContactPersonFieldError returning true. On
                    // false, updateResult stays 0 and no toast appears.
                    long updateResult = 0;
                    if (updateContactPersonFieldError())
                        updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);

                    if (updateResult == 1)
                        AppUtil.showToast("Update Successfully");
                }
                // Reached after a null model or after a finished save attempt. An observation
                // failure returns before this line.
                AppUtil.closeKeyboard(getActivity(), contactSave);
                break;
            // The facility save has no field check. Any checked radio labels are copied and the
            // model is written straight away.
            case R.id.facilitySave:
                if (labDetailPTPRMPModel != null) {
                    if (facilityPFacilityYesButton.isChecked()) {
                        labDetailPTPRMPModel.permanentFacility = facilityPFacilityYesButton.getText().toString();
                    } else if (facilityPFacilityNoButton.isChecked()) {
                        labDetailPTPRMPModel.permanentFacility = facilityPFacilityNoButton.getText().toString();
                    }
                    if (facilitySiteFacYesButton.isChecked()) {
                        labDetailPTPRMPModel.siteFacility = facilitySiteFacYesButton.getText().toString();
                    } else if (facilitySiteFacNoButton.isChecked()) {
                        labDetailPTPRMPModel.siteFacility = facilitySiteFacNoButton.getText().toString();
                    }
                    if (facilityMobileYesButton.isChecked()) {
                        labDetailPTPRMPModel.mobileFacility = facilityMobileYesButton.getText().toString();
                    } else if (facilityMobileNoButton.isChecked()) {
                        labDetailPTPRMPModel.mobileFacility = facilityMobileNoButton.getText().toString();
                    }

                    if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The facility section checks observations under category 3, "Category".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(3, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Category");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1)
                        AppUtil.showToast("Update Successfully");
                }
                AppUtil.closeKeyboard(getActivity(), facilitySave);
                break;

            case R.id.internalSave:
                if (labDetailPTPRMPModel != null) {
                    // The four dates are stored as the text currently shown in their TextViews, in
                    // whatever format the picker wrote there. An untouched view stores its initial
                    // text.
                    labDetailPTPRMPModel.dateOfLastAudit = StringUtil.getTextFromView(internalStarDate);
                    labDetailPTPRMPModel.dateOfLastAuditEnd = StringUtil.getTextFromView(internalEndDate);
                    labDetailPTPRMPModel.dateOfLastMgmtReview = StringUtil.getTextFromView(internalLastManagementStartDate);
                    labDetailPTPRMPModel.dateOfLastMgmtReviewEnd = StringUtil.getTextFromView(internalLastManagementEndDate);
                    if (internalWhetherRequirYesButton.isChecked()) {
                        labDetailPTPRMPModel.coveringAllActivities = internalWhetherRequirYesButton.getText().toString();
                    } else if (internalWhetherRequirNoButton.isChecked()) {
                        labDetailPTPRMPModel.coveringAllActivities = internalWhetherRequirNoButton.getText().toString();
                    }
                    if (internalAgendaPointYesButton.isChecked()) {
                        labDetailPTPRMPModel.agendaPoint = internalAgendaPointYesButton.getText().toString();
                    } else if (internalAgendaPointNoButton.isChecked()) {
                        labDetailPTPRMPModel.agendaPoint = internalAgendaPointNoButton.getText().toString();
                    }
                    if (internalSubcontractorYesButton.isChecked()) {
                        labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorYesButton.getText().toString();
                    } else if (internalSubcontractorNoButton.isChecked()) {
                        labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorNoButton.getText().toString();
                    }

                    if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The internal-audit section checks observations under category 6, "Audit".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(6, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Audit");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // The internal section has no field check. Its write depends only on the
                    // observation loop.
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1)

                        AppUtil.showToast("Update Successfully");
                }
                AppUtil.closeKeyboard(getActivity(), internalSave);
                break;

            case R.id.parentSave:
                if (labDetailPTPRMPModel != null) {
                    // Yes copies the parent organisation fields. No blanks both the model fields
                    // and the EditTexts, so switching back to Yes starts from empty inputs.
                    if (parentOrgApplicableYesButton.isChecked()) {
                        parentOrgLayout.setVisibility(View.VISIBLE);
                        labDetailPTPRMPModel.isParentOrgApplicable = parentOrgApplicableYesButton.getText().toString();
                        labDetailPTPRMPModel.parentOrgName = StringUtil.getTextFromView(parentParentOrganization);
                        labDetailPTPRMPModel.parentOrgContactNo = StringUtil.getTextFromView(parentMobileNo);
                        labDetailPTPRMPModel.parentOrgLandline = StringUtil.getTextFromView(parentLandlineNo);
                        labDetailPTPRMPModel.parentOrgFaxNo = StringUtil.getTextFromView(parentFax);
                        labDetailPTPRMPModel.parentOrgEmailId = StringUtil.getTextFromView(parentEmail);
                    } else if (parentOrgApplicableNoButton.isChecked()) {
                        labDetailPTPRMPModel.isParentOrgApplicable = parentOrgApplicableNoButton.getText().toString();
                        parentOrgLayout.setVisibility(View.GONE);
                        labDetailPTPRMPModel.parentOrgName = "";
                        labDetailPTPRMPModel.parentOrgContactNo = "";
                        labDetailPTPRMPModel.parentOrgLandline = "";
                        labDetailPTPRMPModel.parentOrgFaxNo = "";
                        labDetailPTPRMPModel.parentOrgEmailId = "";
                        parentParentOrganization.setText("");
                        parentMobileNo.setText("");
                        parentLandlineNo.setText("");
                        parentFax.setText("");
                        parentEmail.setText("");
                    }
                    if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The parent section checks observations under category 4, "Parent".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(4, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Parent");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    long updateResult = 0;
                    // With Yes, the save runs only if updateParentOrganizationFieldError returns
                    // true. With No, it always runs. With neither button checked, nothing is
                    // written.
                    if ((parentOrgApplicableYesButton.isChecked() && updateParentOrganizationFieldError()) || (parentOrgApplicableNoButton.isChecked()))
                        updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1)
                        AppUtil.showToast("Update Successfully");
                }
                AppUtil.closeKeyboard(getActivity(), parentSave);
                break;
            case R.id.legalSave:
                if (labDetailPTPRMPModel != null) {
                    // Unlike the other sections, the legal save runs the observation check before
                    // reading any widgets. An incomplete observation therefore leaves the model
                    // unchanged.
                    if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The legal section checks observations under category 5, "Legal".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(5, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "Legal");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // Only one of the three service-type labels is stored. With none checked, the
                    // previous value stays.
                    if (legalTypeOfOpenButton.isChecked()) {
                        labDetailPTPRMPModel.liTypeOfLABbyService = legalTypeOfOpenButton.getText().toString();
                    } else if (legalTypeOfPartlyButton.isChecked()) {
                        labDetailPTPRMPModel.liTypeOfLABbyService = legalTypeOfPartlyButton.getText().toString();
                    } else if (legalTypeOfHouseButton.isChecked()) {
                        labDetailPTPRMPModel.liTypeOfLABbyService = legalTypeOfHouseButton.getText().toString();
                    }

                    if (legalOrgAccreditatedYesRadioButton.isChecked()) {
                        labDetailPTPRMPModel.legalIsOrganizationAccreditated = legalOrgAccreditatedYesRadioButton.getText().toString();
                    } else if (legalOrgAccreditatedNoRadioButton.isChecked()) {
                        labDetailPTPRMPModel.legalIsOrganizationAccreditated = legalOrgAccreditatedNoRadioButton.getText().toString();
                    }

                    // All four free-text accreditation fields are copied on every legal save,
                    // including empty ones.
                    labDetailPTPRMPModel.liOtherAccreditations1 = StringUtil.getTextFromView(legalOtherAccreditations);
                    labDetailPTPRMPModel.liOtherAccreditations2 = StringUtil.getTextFromView(legalOtherAccreditations2);
                    labDetailPTPRMPModel.liOtherAccreditations3 = StringUtil.getTextFromView(legalOtherAccreditations3);
                    labDetailPTPRMPModel.liOtherAccreditations4 = StringUtil.getTextFromView(legalOtherAccreditations4);
                    // legalIdentityType is a comma-separated list of the tokens CA, Prop, GO, Part
                    // and Soc. Each checkbox adds or removes its own token. The field must be
                    // non-null here because contains and += are called on it directly.
                    if (legalCompanies.isChecked()) {
                        // A checked box with no captured file changes nothing. The token is not
                        // added and the file row is not touched, so both stay as they were before
                        // this save.
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.companiesActFile)) {
                            // contains is a plain substring test, so any existing text holding
                            // "CA" counts as present and no second copy is appended.
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("CA")) {
                                // Worked example: "" with CA checked becomes "CA". If Prop is then
                                // checked with a file, it becomes "CA,Prop". The comma is added
                                // only when the list is already non-empty.
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "CA" : ",CA";
                            }
                            // File rows are matched on appId, assessorId, assessmentId, docId and
                            // sourceId (the labId). Here docId 2 with name "CA" is the slot that
                            // tvCAView reads back. Changing the number on one side only breaks
                            // viewing.
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 2;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "CA";
                            fileModelNew.filePath = labDetailPTPRMPModel.companiesActFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        // An unchecked box always deletes the stored file row for this docId, if
                        // one exists. It does this whatever path the model still holds, then drops
                        // the token from the list.
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 2;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "CA";
                        fileModelNew.filePath = labDetailPTPRMPModel.companiesActFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        // The ",CA" form is removed first so a non-first token takes its separator
                        // with it. For example, "Prop,CA" becomes "Prop". A first or only token
                        // has no leading comma and is caught by the second replace, so "CA"
                        // becomes "".
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",CA")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",CA", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("CA")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("CA", "");
                        }
                    }
                    // Same add/remove scheme as CA, with token Prop and docId 3. docId 3 is the
                    // slot that tvPropView reads.
                    if (legalProprietorship.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.proprietorshipFile)) {
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("Prop")) {
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Prop" : ",Prop";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 3;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "Prop";
                            fileModelNew.filePath = labDetailPTPRMPModel.proprietorshipFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 3;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "Prop";
                        fileModelNew.filePath = labDetailPTPRMPModel.proprietorshipFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",Prop")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Prop", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("Prop")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Prop", "");
                        }
                    }
                    // Same scheme with token GO and docId 4, which tvGovtView reads.
                    if (legalGovernment.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.govtOrgFile)) {
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("GO")) {
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "GO" : ",GO";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 4;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "GO";
                            fileModelNew.filePath = labDetailPTPRMPModel.govtOrgFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 4;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "GO";
                        fileModelNew.filePath = labDetailPTPRMPModel.govtOrgFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",GO")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",GO", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("GO")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("GO", "");
                        }
                    }
                    // Same scheme with token Part and docId 5, which tvPartView reads.
                    if (legalPartnership.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.partnershipFile)) {
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("Part")) {
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Part" : ",Part";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 5;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "Part";
                            fileModelNew.filePath = labDetailPTPRMPModel.partnershipFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 5;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "Part";
                        fileModelNew.filePath = labDetailPTPRMPModel.partnershipFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",Part")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Part", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("Part")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Part", "");
                        }
                    }
                    // Same scheme with token Soc and docId 6, which tvSocView reads.
                    if (legalSocieties.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.societiesFile)) {
                            if (!labDetailPTPRMPModel.legalIdentityType.contains("Soc")) {
                                labDetailPTPRMPModel.legalIdentityType += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Soc" : ",Soc";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 6;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "Soc";
                            fileModelNew.filePath = labDetailPTPRMPModel.societiesFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 6;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "Soc";
                        fileModelNew.filePath = labDetailPTPRMPModel.societiesFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains(",Soc")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Soc", "");
                        }
                        if (labDetailPTPRMPModel.legalIdentityType.contains("Soc")) {
                            labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Soc", "");
                        }
                    }
                    // legalOrganizationAccAnswer follows the same comma-separated token scheme as
                    // legalIdentityType. It uses the tokens ISO25Test, ISO25Calib, ISO89, ISO43,
                    // ISO34 and ISOAO with docIds 48 to 53 in that order. It must be non-null
                    // before these calls.
                    if (cb_legal_ISOIEC17025Testing.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17025TestingFile)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Test")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO25Test" : ",ISO25Test";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 48;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO25Test";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17025TestingFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 48;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO25Test";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17025TestingFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO25Test")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO25Test", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Test")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO25Test", "");
                        }
                    }
                    // ISO25Calib uses docId 49, read by legal_ISOIEC17025CalibrationView.
                    if (cb_legal_ISOIEC17025Calibration.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17025CalibrationFile)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Calib")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO25Calib" : ",ISO25Calib";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 49;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO25Calib";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17025CalibrationFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 49;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO25Calib";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17025CalibrationFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO25Calib")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO25Calib", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Calib")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO25Calib", "");
                        }
                    }
                    // ISO89 uses docId 50, read by legal_ISO15189View.
                    if (cb_legal_ISO15189.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISO15189File)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO89")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO89" : ",ISO89";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 50;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO89";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISO15189File;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 50;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO89";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISO15189File;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO89")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO89", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO89")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO89", "");
                        }
                    }
                    // ISO43 uses docId 51, read by legal_ISOIEC17043View.
                    if (cb_legal_ISOIEC17043.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17043File)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO43")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO43" : ",ISO43";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 51;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO43";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17043File;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 51;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO43";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISOIEC17043File;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO43")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO43", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO43")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO43", "");
                        }
                    }
                    // ISO34 uses docId 52, read by legal_ISO17034View.
                    if (cb_legal_ISO17034.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISO17034File)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO34")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO34" : ",ISO34";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 52;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISO34";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalISO17034File;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 52;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISO34";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalISO17034File;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO34")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO34", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO34")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO34", "");
                        }
                    }
                    // ISOAO uses docId 53, read by legal_anyOtherView.
                    if (cb_legal_AnyOther.isChecked()) {
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalAnyOtherFile)) {
                            if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISOAO")) {
                                labDetailPTPRMPModel.legalOrganizationAccAnswer += StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISOAO" : ",ISOAO";
                            }
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 53;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ISOAO";
                            fileModelNew.filePath = labDetailPTPRMPModel.legalAnyOtherFile;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    } else {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = labDetailPTPRMPModel.appId;
                        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                        fileModelNew.docId = 53;
                        fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                        fileModelNew.fileName = "ISOAO";
                        fileModelNew.filePath = labDetailPTPRMPModel.legalAnyOtherFile;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISOAO")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISOAO", "");
                        }
                        if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISOAO")) {
                            labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISOAO", "");
                        }
                    }
                    // This single call stores the whole model, not just the legal fields. Edits
                    // still held in the model from other sections that were never saved go to the
                    // database with it.
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1) {
                        AppUtil.showToast("Update Successfully");
                        // This reload runs only after a successful write. It redraws the
                        // checkboxes and their upload state from the stored tokens.
                        onResume();
                    }
                }
                AppUtil.closeKeyboard(getActivity(), legalSave);
                break;


            case R.id.orgSave:
                if (labDetailPTPRMPModel != null) {
                    // Employee counts are stored as the raw EditText text. No numeric parsing
                    // happens here.
                    labDetailPTPRMPModel.orgTotalNoOfEmpInOrganization = StringUtil.getTextFromView(org_totalNoOfEmpInOrganization);
                    labDetailPTPRMPModel.orgTotalNoOfEmpInVolvedInPTP = StringUtil.getTextFromView(org_totalNoOfEmpInVolvedInPTP);

                    if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The organisation section checks observations under category 7,
                    // "ChartOrganization".
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(7, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "ChartOrganization");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {
                            orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;

                        }
                    }

                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The success toast comes before the chart rows are written, so it shows even
                    // if that file bookkeeping then fails.
                    if (updateResult == 1) {
                        AppUtil.showToast("Update Successfully");
                        // The organisation chart uses docId 7 ("OrgChart"), which orgView reads.
                        // An empty path skips the row and leaves any existing row in place.
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.orgLabChart)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 7;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "OrgChart";
                            fileModelNew.filePath = labDetailPTPRMPModel.orgLabChart;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                        // The parent chart uses docId 8 ("ParentChart"), which parentView reads.
                        // Unlike the legal files, there is no delete branch here, so clearing the
                        // path keeps the old row.
                        if (!TextUtils.isEmpty(labDetailPTPRMPModel.orgParentChart)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = labDetailPTPRMPModel.appId;
                            fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                            fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                            fileModelNew.docId = 8;
                            fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                            fileModelNew.fileName = "ParentChart";
                            fileModelNew.filePath = labDetailPTPRMPModel.orgParentChart;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                        // The screen reloads only after a successful write.
                        onResume();
                    }

                }
                AppUtil.closeKeyboard(getActivity(), orgSave);
                break;

            // The proficiency save copies no fields. It only re-checks the observations and
            // re-saves the current model.
            case R.id.proficiency_Save:
                if (labDetailPTPRMPModel != null) {
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(8, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "proficiency");
                    for (InAdequate inAdequate : inAdequatesList) {
                        // The empty branch means "complete, keep going". Only an incomplete
                        // observation has an effect, which is to abort.
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {

                        } else {
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;

                        }
                    }
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    if (updateResult == 1) {
                        AppUtil.showToast("Update Successfully");
                    }
                }
                AppUtil.closeKeyboard(getActivity(), proficiency_Save);
                break;

            // The subcontractor answer is checked under category 8 with section "subContractor".
            // That is the same number the proficiency save uses, with a different section string.
            case R.id.subContractorSave:
                if (labDetailPTPRMPModel != null) {
                    if (haveAnySubContractorYesRadioButton.isChecked()) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorYesRadioButton.getText().toString();
                    } else if (haveAnySubContractorNoRadioButton.isChecked()) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorNoRadioButton.getText().toString();
                    }
                    List<InAdequate> inAdequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(8, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId, "subContractor");
                    for (InAdequate inAdequate : inAdequatesList) {
                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)) {

                        } else {
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;

                        }
                    }
                    long updateResult = DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);

                    if (updateResult == 1) {
                        AppUtil.showToast("Update Successfully");
                    }
                }
                AppUtil.closeKeyboard(getActivity(), subContractorSave);
                break;

            // Upload pattern shared by every Upload case. Without fine-location permission, this
            // tap only requests it with request code 1 and starts no capture. With permission, it
            // takes a fix, then captures.
            case R.id.tvSezUpload:
                // ActivityCompat.checkSelfPermission and requestPermissions both need a non-null
                // Activity, so the fragment must still be attached when this runs.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    // A new GPSTracker is created on every tap. No location is cached between
                    // taps, apart from the lat and lng fields.
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    // When no location can be obtained, no capture starts. The user is shown the
                    // location alert instead.
                    if (gpsTracker.isCanGetLocation()) {
                        // The coordinates are written to the fields before the capture call. For
                        // example, a latitude of 28.6 is stored as the text "28.6".
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureSEZImage();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // View pattern shared by every View case. Look up the row by the same five keys used
            // on save. If the row exists and its path points to an existing file, open it.
            // Otherwise show a toast.
            case R.id.tvSezView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    // labDetailPTPRMPModel must be non-null here. These reads sit outside the try,
                    // so the catch below does not cover them.
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 1;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    // When no row exists for this docId, the tap does nothing and gives no
                    // message.
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            // The docId literal passed here must match the one set on fileModelNew
                            // just above. Both must also match the docId used when the file was
                            // saved.
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 1, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            // The stored row can outlive the file on disk. A missing file gets the
                            // failure toast rather than an attempt to open it.
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Society upload, following the Upload pattern above.
            case R.id.tvSocUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureSocietyImage();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // Society view, reading docId 6, the slot the legal save writes as "Soc".
            case R.id.tvSocView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 6;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 6, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Property upload, following the Upload pattern above.
            case R.id.tvPropUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        capturePropertyImage();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // Proprietorship view, reading docId 3 ("Prop").
            case R.id.tvPropView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 3;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 3, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Partnership upload, following the Upload pattern above.
            case R.id.tvPartUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        capturePartnerShipImage();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // Partnership view, reading docId 5 ("Part").
            case R.id.tvPartView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 5;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 5, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Government upload, following the Upload pattern above.
            case R.id.tvGovtUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureGovernmentImage();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // Government view, reading docId 4 ("GO").
            case R.id.tvGovtView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 4;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 4, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            // Companies Act upload, following the Upload pattern above.
            case R.id.tvCAUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureCompaniesActImage();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // Companies Act view, reading docId 2 ("CA").
            case R.id.tvCAView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew.docId = 2;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 2, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.tvLegalCertificateUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureUploadCertificateFile();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvLegalCertificateView:
                {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = labDetailPTPRMPModel.appId;
                    fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                    // The legal certificate is viewed from docId 0. It uses the same key fields as
                    // the other views.
                    fileModelNew.docId = 0;
                    fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 0, fileModelNew.sourceId);
                            File file = new File(fileModelNew1.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Organisation chart upload. It is saved as docId 7 only when the org section is saved
            // successfully.
            case R.id.orgUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureOrgChart();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // Parent chart upload. It is saved as docId 8 only when the org section is saved
            // successfully.
            case R.id.parentUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureOrgParentChart();
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;

            // This case is not wrapped in braces, so fileModelNew here shares the switch's scope.
            // That is why parentView below has to use a different name, fileModelNew2. The braced
            // cases can reuse the name freely.
            case R.id.orgView:
                // Unlike the legal views, orgView and parentView read labDetailPTPRMPModel without
                // first checking it for null.
                FileModelNew fileModelNew = new FileModelNew();
                fileModelNew.appId = labDetailPTPRMPModel.appId;
                fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
                fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
                fileModelNew.docId = 7;
                fileModelNew.sourceId = labDetailPTPRMPModel.labId;
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                    try {
                        FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 7, fileModelNew.sourceId);
                        File file = new File(fileModelNew1.filePath);
                        if (file.exists()) {
                            openFile(file.getPath());
                        } else {
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.parentView:
                FileModelNew fileModelNew2 = new FileModelNew();
                fileModelNew2.appId = labDetailPTPRMPModel.appId;
                fileModelNew2.assessorId = labDetailPTPRMPModel.assessorId;
                fileModelNew2.assessmentId = labDetailPTPRMPModel.assessmentId;
                // The parent chart is read from docId 8, the slot the org save writes as
                // "ParentChart".
                fileModelNew2.docId = 8;
                fileModelNew2.sourceId = labDetailPTPRMPModel.labId;
                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew2)) {
                    try {
                        FileModelNew fileModelNew1 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew2.appId, fileModelNew2.assessorId, fileModelNew2.assessmentId, 8, fileModelNew2.sourceId);
                        File file = new File(fileModelNew1.filePath);
                        if (file.exists()) {
                            openFile(file.getPath());
                        } else {
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.legal_ISOIEC17025TestingUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        // The number passed to legalCaptureImage tells the shared capture method
                        // which accreditation certificate this is. The six legal uploads pass 1 to
                        // 6.
                        legalCaptureImage(1);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // The legal views check for a null model before building the lookup, so a tap before
            // the data is loaded does nothing.
            case R.id.legal_ISOIEC17025TestingView:
                if (labDetailPTPRMPModel != null) {
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    // docId 48 is the slot the legal save writes as "ISO25Test".
                    fileModelNew3.docId = 48;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 48, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.legal_ISOIEC17025CalibrationUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        legalCaptureImage(2);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.legal_ISOIEC17025CalibrationView:
                if (labDetailPTPRMPModel != null) {
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 49;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 49, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.legal_ISO15189Upload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        legalCaptureImage(3);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.legal_ISO15189View:
                if (labDetailPTPRMPModel != null) {
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 50;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 50, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.legal_ISOIEC17043Upload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        legalCaptureImage(4);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.legal_ISOIEC17043View:
                if (labDetailPTPRMPModel != null) {
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 51;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 51, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.legal_ISO17034Upload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        legalCaptureImage(5);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.legal_ISO17034View:
                if (labDetailPTPRMPModel != null) {
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 52;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 52, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.legal_anyOtherUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        legalCaptureImage(6);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.legal_anyOtherView:
                if (labDetailPTPRMPModel != null) {
                    FileModelNew fileModelNew3 = new FileModelNew();
                    fileModelNew3.appId = labDetailPTPRMPModel.appId;
                    fileModelNew3.assessorId = labDetailPTPRMPModel.assessorId;
                    fileModelNew3.assessmentId = labDetailPTPRMPModel.assessmentId;
                    fileModelNew3.docId = 53;
                    fileModelNew3.sourceId = labDetailPTPRMPModel.labId;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew3)) {
                        try {
                            FileModelNew fileModelNew4 = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew3.appId, fileModelNew3.assessorId, fileModelNew3.assessmentId, 53, fileModelNew3.sourceId);
                            File file = new File(fileModelNew4.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            // Both View buttons here open a separate fragment through AppUtil, with the tags
            // "Proficiency" and "SubContractor". No data is saved first.
            case R.id.viewProficiencyTesting:
                AppUtil.openAddFragmentBYTAG(new PTPTabProficiencyFragment(), "", "Proficiency");
                break;
            case R.id.viewSubContractor:
                AppUtil.openAddFragmentBYTAG(new PTPTabSubContractorFragment(), "", "SubContractor");
                break;
        }
    }
}
