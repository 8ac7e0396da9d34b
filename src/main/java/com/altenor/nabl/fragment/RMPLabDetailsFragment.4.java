package com.altenor.nabl.fragment;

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
 * Fragment for the RMP lab-detail sections. Each section has Adequate and Inadequate buttons, a
 * save button, and document upload and view buttons. All sections write into one
 * LabDetailPTPRMPModel row through updateRMPLabDetails.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * This may be null when a sound button is tapped. Those cases catch the resulting
	 * NullPointerException.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * This is the single model row shared by every section save. A save copies only its own
	 * section's inputs into it before writing the whole row.
	 */
	private LabDetailPTPRMPModel labDetailPTPRMPModel;
	private LinearLayout labLayout, parentLayout, orgLayout,
			internalLayout, legalLayout, contactLayout, categoryLayout;
	/**
	 * Both start as empty strings. An upload tap replaces them with the latest fix just before a
	 * capture starts.
	 */
	private String lat = "",lng="";
	private EditText labAddress, labDistrict, labPincode, labLandlineNo, labFaxNo,
			labMobileNo, labEmail,
			labGst, labName, labAdverseAction, labCurrentStatus, labOrganizationCity;
	private EditText org_totalNoOfEmpInOrganization, org_totalNoOfEmpInVolvedInPTP;
	private EditText infraSitePlan, infraStorageFacility, infraTotalBuiltActivity;
	private EditText parentParentOrganization, parentMobileNo, parentLandlineNo, parentEmail,
			parentFax;
	private EditText contactName, contactDesignation, contactLandline, contactFax,
			contactEmail, contactMobile;
	private EditText legalOtherAccreditations, legalOtherAccreditations2, legalOtherAccreditations3,
			legalOtherAccreditations4;

	private TextView internalStarDate, internalEndDate, internalLastManagementStartDate, internalLastManagementEndDate;

	private RadioButton labOperateYesButton, labOperateNoButton, labDoesAccreYesButton,
			labDoesAccreNoButton, facilityPFacilityYesButton,
			facilityPFacilityNoButton,
			facilitySiteFacYesButton, facilitySiteFacNoButton,
			facilityMobileYesButton, facilityMobileNoButton,
			labSEZRegionYesButton, labSEZRegionNoButton, labWhetherIndividualYesButton,
			labWhetherIndividualNoButton, labWhetherAdverseYesButton, labWhetherAdverseNoButton,
			parentOrgApplicableYesButton, parentOrgApplicableNoButton, internalWhetherRequirYesButton
			, internalWhetherRequirNoButton, internalSubcontractorYesButton, internalSubcontractorNoButton,
			internalAgendaPointYesButton, internalAgendaPointNoButton, haveAnySubContractorYesRadioButton
			, haveAnySubContractorNoRadioButton, legalPerformedShiftYesButton, legalPerformedShiftNoButton,
			legalOrgAccreditatedYesRadioButton, legalOrgAccreditatedNoRadioButton;

	private CheckBox legalCompanies, legalProprietorship, legalGovernment, legalPartnership, legalSocieties,
			cb_legal_ISOIEC17025Testing, cb_legal_ISOIEC17025Calibration, cb_legal_ISO15189,
			cb_legal_ISOIEC17043, cb_legal_ISO17034, cb_legal_AnyOther;

	private LinearLayout labDoesAccreditationSoughtLayout, labSEZUploadLayout, labOrganizationCityLayout, labAdverseActionLayout, parentOrgLayout;
	private Button labSave, orgSave, facilitySave, parentSave, internalSave, contactSave, subContractorSave,
			legalSave;
	/**
	 * The date-picker target flags, set by the four date taps so that exactly one is true at a
	 * time.
	 */
	private boolean isInternalStart, isInternalEnd, isInternalMgmtStart, isInternalMgmtEnd;

	/*
	 * Handles the section buttons: saving each section to the local database,
	 * capturing documents (after the location is known) and opening stored documents.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The Adequate and Inadequate buttons only play the click sound here. Catching
			// NullPointerException lets a tap before the player exists just log and carry on.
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
			case R.id.orgSave:
				// All section saves are skipped when no model is loaded, but the keyboard is still
				// closed.
				if (labDetailPTPRMPModel != null) {
					// These two fields are copied into the model before the observation gate. A
					// failed gate therefore leaves the new values in memory but not in the
					// database.
					labDetailPTPRMPModel.orgTotalNoOfEmpInOrganization = StringUtil.getTextFromView(org_totalNoOfEmpInOrganization);
					labDetailPTPRMPModel.orgTotalNoOfEmpInVolvedInPTP = StringUtil.getTextFromView(org_totalNoOfEmpInVolvedInPTP);
					// parentAssessorObservation must be non-null here, because equalsIgnoreCase is
					// called on it directly. Only the exact word "Adequate", in any letter case,
					// gives the grey background.
					if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
						orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Save gate shared by the section saves. The observations are looked up by a
					// section number and tag, and here 7 goes with "ChartOrganization". Every row
					// must have both a clause number and an NC statement. The first incomplete row
					// shows a toast and returns, which also skips closeKeyboard below. An empty
					// list lets the save go ahead, with the background left as set just above.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(7, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"ChartOrganization");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					// Success means exactly one row reported updated. Any other count skips the
					// chart file records, the toast and the refresh, so no file record is written
					// unless the detail row was.
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
						// The chart path is registered only after the detail row is written. docId
						// 7 with fileName "OrgChart" is the key orgView reads back, and docId 8
						// with "ParentChart" is the key parentView reads back.
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.orgLabChart)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 7;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "OrgChart";
							fileNew.filePath = labDetailPTPRMPModel.orgLabChart;
							// This is an upsert keyed on the values set above: an existing record
							// is updated in place, otherwise a new one is added. Skipping the
							// existence check would leave duplicate records for the same docId.
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}

						}
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.orgParentChart)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 8;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ParentChart";
							fileNew.filePath = labDetailPTPRMPModel.orgParentChart;
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
						// A plain method call: it runs this fragment's onResume code again, but it
						// does not move the fragment through a real lifecycle transition.
						onResume();
					}
				}
				// Reached only when no gate returned early. The observation gates return before
				// this line, leaving the keyboard open.
				AppUtil.closeKeyboard(getActivity(), orgSave);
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
			case R.id.facilitySave:
				if (labDetailPTPRMPModel != null) {
					// For each facility pair, an unticked pair leaves the stored answer as it was.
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
					// Category section gate, using section 3 with tag "Category". The three
					// facility answers are already in the model when it can return.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(3, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Category");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
					}
				}
				AppUtil.closeKeyboard(getActivity(), facilitySave);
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
			case R.id.parentSave:
				if (labDetailPTPRMPModel != null) {
					// With Yes, the inputs are shown and their current text replaces the model
					// values, including empty text.
					if (parentOrgApplicableYesButton.isChecked()) {
						parentOrgLayout.setVisibility(View.VISIBLE);
						labDetailPTPRMPModel.isParentOrgApplicable = parentOrgApplicableYesButton.getText().toString();
						labDetailPTPRMPModel.parentOrgName = StringUtil.getTextFromView(parentParentOrganization);
						labDetailPTPRMPModel.parentOrgContactNo = StringUtil.getTextFromView(parentMobileNo);
						labDetailPTPRMPModel.parentOrgLandline = StringUtil.getTextFromView(parentLandlineNo);
						labDetailPTPRMPModel.parentOrgEmailId = StringUtil.getTextFromView(parentEmail);
						labDetailPTPRMPModel.parentOrgFaxNo = StringUtil.getTextFromView(parentFax);
					} else if (parentOrgApplicableNoButton.isChecked()) {
						// Choosing No blanks both the model fields and the inputs. This keeps old
						// parent details from being saved with a No answer and from showing again
						// when the section is reopened.
						labDetailPTPRMPModel.isParentOrgApplicable = parentOrgApplicableNoButton.getText().toString();
						parentOrgLayout.setVisibility(View.GONE);
						labDetailPTPRMPModel.parentOrgName = "";
						labDetailPTPRMPModel.parentOrgContactNo = "";
						labDetailPTPRMPModel.parentOrgLandline = "";
						labDetailPTPRMPModel.parentOrgEmailId = "";
						labDetailPTPRMPModel.parentOrgFaxNo = "";
						parentParentOrganization.setText("");
						parentMobileNo.setText("");
						parentLandlineNo.setText("");
						parentEmail.setText("");
						parentFax.setText("");
					}
					if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
						parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Parent section gate, using section 4 with tag "Parent". The Yes or No branch
					// above has already changed the model and cleared the inputs when this can
					// return.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(4, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Parent");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					// Parent details are written only when Yes is ticked and
					// updateParentOrganizationFieldError returns true, or when No is ticked. With
					// Yes, a false result skips the write without a toast. With neither ticked,
					// nothing is written. Because of short-circuiting, the check is never called
					// when No is ticked.
					if ((parentOrgApplicableYesButton.isChecked() && updateParentOrganizationFieldError()) || parentOrgApplicableNoButton.isChecked()) {
						if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
							AppUtil.showToast("Update Successfully");
						}
					}
				}
				AppUtil.closeKeyboard(getActivity(), parentSave);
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
			case R.id.internalSave:
				if (labDetailPTPRMPModel != null) {
					// Audit dates are taken from the date text views as shown, so the model
					// receives whatever text the date pickers last placed there.
					labDetailPTPRMPModel.dateOfLastAudit = StringUtil.getTextFromView(internalStarDate);
					labDetailPTPRMPModel.dateOfLastAuditEnd = StringUtil.getTextFromView(internalEndDate);
					labDetailPTPRMPModel.dateOfLastMgmtReview = StringUtil.getTextFromView(internalLastManagementStartDate);
					labDetailPTPRMPModel.dateOfLastMgmtReviewEnd = StringUtil.getTextFromView(internalLastManagementEndDate);

					if (internalWhetherRequirYesButton.isChecked()) {
						labDetailPTPRMPModel.coveringAllActivities = internalWhetherRequirYesButton.getText().toString();
					} else if (internalWhetherRequirNoButton.isChecked()) {
						labDetailPTPRMPModel.coveringAllActivities = internalWhetherRequirNoButton.getText().toString();
					}
					if (internalSubcontractorYesButton.isChecked()) {
						labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorYesButton.getText().toString();
					} else if (internalSubcontractorNoButton.isChecked()) {
						labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorNoButton.getText().toString();
					}
					if (internalAgendaPointYesButton.isChecked()) {
						labDetailPTPRMPModel.agendaPoint = internalAgendaPointYesButton.getText().toString();
					} else if (internalAgendaPointNoButton.isChecked()) {
						labDetailPTPRMPModel.agendaPoint = internalAgendaPointNoButton.getText().toString();
					}
					if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
						internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Audit section gate, using section 6 with tag "Audit".
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(6, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Audit");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
					}
				}
				AppUtil.closeKeyboard(getActivity(), internalSave);
				break;
			// Every upload button follows the same pattern. Without fine-location permission it
			// asks for it with request code 1 and ends the click, so this tap does not start a
			// capture. With permission but no usable location, a dialog is shown instead of
			// capturing.
			case R.id.infraSitePlanCertificateUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						// lat and lng are overwritten with the current fix before the capture
						// call. For example, a latitude of 12.5 is stored as "12.5". They keep the
						// last fix until the next upload tap.
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						// Index 1 belongs to the site-plan button. Its record is read back and
						// saved under docId 54.
						infrastructureCaptureImage(1);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			// The view buttons open a stored document only if a record exists for the five ids.
			// With no record, the tap does nothing and shows no message.
			case R.id.infraSitePlanCertificateView:
				if (labDetailPTPRMPModel != null) {
					FileModelNew fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 54;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							// A record whose file is missing on disk gets the failure toast. So
							// does any exception while reading the record or opening it, including
							// a null record from getSingleFile.
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 54, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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
			case R.id.infraTotalBuildAreaCertificateUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						// Index 2 belongs to the total built-up area button, which is stored and
						// viewed under docId 55.
						infrastructureCaptureImage(2);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.infraTotalBuildAreaCertificateView:
				if (labDetailPTPRMPModel != null) {
					FileModelNew fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 55;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 55, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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
			case R.id.infraStorageFacilityCertificateUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						// Index 3 belongs to the storage facility button, which is stored and
						// viewed under docId 56.
						infrastructureCaptureImage(3);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.infraStorageFacilityCertificateView:
				if (labDetailPTPRMPModel != null) {
					FileModelNew fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 56;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 56, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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
			// Infrastructure text and certificate paths are saved without an observation gate.
			// Certificates are registered under docIds 54, 55 and 56, matching the three view
			// buttons and capture indexes 1, 2 and 3.
			case R.id.infraSave:
				if (labDetailPTPRMPModel != null) {
					labDetailPTPRMPModel.infraSitePlan = StringUtil.getTextFromView(infraSitePlan);
					labDetailPTPRMPModel.infraTotalBuiltActivity = StringUtil.getTextFromView(infraTotalBuiltActivity);
					labDetailPTPRMPModel.infraStorageFacility = StringUtil.getTextFromView(infraStorageFacility);
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						// Each certificate path is upserted only when non-empty. An empty path
						// leaves any earlier stored record in place.
						if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraSitePlanCertificateFile)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 54;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "SitePlanFile";
							fileNew.filePath = labDetailPTPRMPModel.infraSitePlanCertificateFile;
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
						if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 55;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "TotalBuiltUpCertificate";
							fileNew.filePath = labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile;
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
						if (StringUtil.isNonEmptyStr(labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile)) {
							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 56;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "StorageFacilityFile";
							fileNew.filePath = labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile;
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					}
					AppUtil.showToast("Update Successfully");
					onResume();
				}
				AppUtil.closeKeyboard(getActivity(), internalSave);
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
			case R.id.legalSave:
				if (labDetailPTPRMPModel != null) {
					// In this section the observation check runs before any radio, text, checkbox
					// or file value is read. A failed check therefore leaves the model and the
					// file table untouched.
					if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
						legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}
					// Legal section gate, using section 5 with tag "Legal".
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(5, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Legal");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					if (legalPerformedShiftYesButton.isChecked()) {
						labDetailPTPRMPModel.liTypeOfLABbyService = legalPerformedShiftYesButton.getText().toString();
					} else if (legalPerformedShiftNoButton.isChecked()) {
						labDetailPTPRMPModel.liTypeOfLABbyService = legalPerformedShiftNoButton.getText().toString();
					}
					if (legalOrgAccreditatedYesRadioButton.isChecked()) {
						labDetailPTPRMPModel.legalIsOrganizationAccreditated = legalOrgAccreditatedYesRadioButton.getText().toString();
					} else if (legalOrgAccreditatedNoRadioButton.isChecked()) {
						labDetailPTPRMPModel.legalIsOrganizationAccreditated = legalOrgAccreditatedNoRadioButton.getText().toString();
					}
					labDetailPTPRMPModel.liOtherAccreditations1 = StringUtil.getTextFromView(legalOtherAccreditations);
					labDetailPTPRMPModel.liOtherAccreditations2 = StringUtil.getTextFromView(legalOtherAccreditations2);
					labDetailPTPRMPModel.liOtherAccreditations3 = StringUtil.getTextFromView(legalOtherAccreditations3);
					labDetailPTPRMPModel.liOtherAccreditations4 = StringUtil.getTextFromView(legalOtherAccreditations4);

					// Ticked with no document path held leaves both the token list and the stored
					// record exactly as they were. Only ticked-with-file adds, and only unticked
					// removes.
					if (legalCompanies.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.companiesActFile)) {

							// The legal identity answer is a comma-separated list of short tokens.
							// A token is appended only when its box is ticked and a document path
							// is held, and only if the list does not already contain it. For
							// example, "Prop" becomes "Prop,CA", while an empty list becomes "CA"
							// with no leading comma.
							if (!labDetailPTPRMPModel.legalIdentityType.contains("CA")) {
								// The separator is chosen from the list before appending, so the
								// first token never begins with a comma.
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "CA" : ",CA";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}

							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 2;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "CA";
							fileNew.filePath = labDetailPTPRMPModel.companiesActFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {

						// Unticking a legal type removes its stored document record and its token
						// even when the in-memory path is empty. The record is matched on the five
						// ids and docId 2, so filePath plays no part in finding it.
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 2;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "CA";
						fileNew.filePath = labDetailPTPRMPModel.companiesActFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}


						// The comma-prefixed form is stripped first so that a trailing token
						// leaves no stray separator. For example, "Prop,CA" becomes "Prop". The
						// bare-token pass then covers a token standing alone or at the start.
						if (labDetailPTPRMPModel.legalIdentityType.contains(",CA")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",CA", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("CA")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("CA", "");
						}


					}

					if (legalProprietorship.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.proprietorshipFile)) {

							if (!labDetailPTPRMPModel.legalIdentityType.contains("Prop")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Prop" : ",Prop";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}

							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 3;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "Prop";
							fileNew.filePath = labDetailPTPRMPModel.proprietorshipFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {

						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 3;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "Prop";
						fileNew.filePath = labDetailPTPRMPModel.proprietorshipFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}


						if (labDetailPTPRMPModel.legalIdentityType.contains(",Prop")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Prop", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("Prop")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Prop", "");
						}


					}

					if (legalGovernment.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.govtOrgFile)) {

							if (!labDetailPTPRMPModel.legalIdentityType.contains("GO")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "GO" : ",GO";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 4;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "GO";
							fileNew.filePath = labDetailPTPRMPModel.govtOrgFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 4;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "GO";
						fileNew.filePath = labDetailPTPRMPModel.govtOrgFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalIdentityType.contains(",GO")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",GO", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("GO")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("GO", "");
						}
					}

					if (legalPartnership.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.partnershipFile)) {

							if (!labDetailPTPRMPModel.legalIdentityType.contains("Part")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Part" : ",Part";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 5;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "Part";
							fileNew.filePath = labDetailPTPRMPModel.partnershipFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {

						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 5;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "Part";
						fileNew.filePath = labDetailPTPRMPModel.partnershipFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalIdentityType.contains(",Part")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Part", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("Part")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Part", "");
						}


					}

					if (legalSocieties.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.societiesFile)) {

							if (!labDetailPTPRMPModel.legalIdentityType.contains("Soc")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalIdentityType) ? "Soc" : ",Soc";
								labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType + concate;
							}

							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 6;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "Soc";
							fileNew.filePath = labDetailPTPRMPModel.societiesFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 6;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "Soc";
						fileNew.filePath = labDetailPTPRMPModel.societiesFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalIdentityType.contains(",Soc")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace(",Soc", "");
						}
						if (labDetailPTPRMPModel.legalIdentityType.contains("Soc")) {
							labDetailPTPRMPModel.legalIdentityType = labDetailPTPRMPModel.legalIdentityType.replace("Soc", "");
						}


					}

					if (cb_legal_ISOIEC17025Testing.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17025TestingFile)) {

							// legalOrganizationAccAnswer follows the same comma-separated token
							// scheme as legalIdentityType, with its own token set. For example,
							// "ISO89" becomes "ISO89,ISO43" once both are ticked with files.
							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Test")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO25Test" : ",ISO25Test";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 48;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO25Test";
							fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17025TestingFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {

						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 48;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO25Test";
						fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17025TestingFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}


						// The comma form goes first for the same reason as the identity tokens.
						// For example, "ISO89,ISO25Test" becomes "ISO89".
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO25Test")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO25Test", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Test")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO25Test", "");
						}


					}

					if (cb_legal_ISOIEC17025Calibration.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17025CalibrationFile)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Calib")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO25Calib" : ",ISO25Calib";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}

							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 49;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO25Calib";
							fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17025CalibrationFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 49;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO25Calib";
						fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17025CalibrationFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}


						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO25Calib")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO25Calib", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO25Calib")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO25Calib", "");
						}


					}

					if (cb_legal_ISO15189.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISO15189File)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO89")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO89" : ",ISO89";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 50;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO89";
							fileNew.filePath = labDetailPTPRMPModel.legalISO15189File;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 50;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO89";
						fileNew.filePath = labDetailPTPRMPModel.legalISO15189File;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO89")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO89", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO89")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO89", "");
						}


					}

					if (cb_legal_ISOIEC17043.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISOIEC17043File)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO43")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO43" : ",ISO43";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 51;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO43";
							fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17043File;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 51;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO43";
						fileNew.filePath = labDetailPTPRMPModel.legalISOIEC17043File;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO43")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO43", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO43")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO43", "");
						}


					}

					if (cb_legal_ISO17034.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalISO17034File)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO34")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISO34" : ",ISO34";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 52;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISO34";
							fileNew.filePath = labDetailPTPRMPModel.legalISO17034File;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 52;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISO34";
						fileNew.filePath = labDetailPTPRMPModel.legalISO17034File;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISO34")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISO34", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISO34")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISO34", "");
						}


					}


					// "Any other" uses the same rules as the ISO boxes, with token "ISOAO" and
					// docId 53.
					if (cb_legal_AnyOther.isChecked()) {
						if (!TextUtils.isEmpty(labDetailPTPRMPModel.legalAnyOtherFile)) {

							if (!labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISOAO")) {
								String concate = StringUtil.isEmptyStr(labDetailPTPRMPModel.legalOrganizationAccAnswer) ? "ISOAO" : ",ISOAO";
								labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer + concate;
							}


							FileModelNew fileNew = new FileModelNew();
							fileNew.appId = labDetailPTPRMPModel.appId;
							fileNew.assessorId = labDetailPTPRMPModel.assessorId;
							fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
							fileNew.docId = 53;
							fileNew.sourceId = labDetailPTPRMPModel.labId;
							fileNew.fileName = "ISOAO";
							fileNew.filePath = labDetailPTPRMPModel.legalAnyOtherFile;

							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
								DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileNew);
							} else {
								DatabaseHandler.getInstance(getActivity()).addFileNew(fileNew);
							}
						}
					} else {
						FileModelNew fileNew = new FileModelNew();
						fileNew.appId = labDetailPTPRMPModel.appId;
						fileNew.assessorId = labDetailPTPRMPModel.assessorId;
						fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
						fileNew.docId = 53;
						fileNew.sourceId = labDetailPTPRMPModel.labId;
						fileNew.fileName = "ISOAO";
						fileNew.filePath = labDetailPTPRMPModel.legalAnyOtherFile;

						if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
							DatabaseHandler.getInstance(getActivity()).deleteFile(fileNew);
						}

						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains(",ISOAO")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace(",ISOAO", "");
						}
						if (labDetailPTPRMPModel.legalOrganizationAccAnswer.contains("ISOAO")) {
							labDetailPTPRMPModel.legalOrganizationAccAnswer = labDetailPTPRMPModel.legalOrganizationAccAnswer.replace("ISOAO", "");
						}


					}


					// The token lists and file records above are changed before this write. If the
					// write does not report exactly one row, the file table still holds the
					// changes just made, and the model keeps the new token strings in memory.
					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
						onResume();
					}
				}
				AppUtil.closeKeyboard(getActivity(), legalSave);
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
					// Contact section gate, using section 2 with tag "Contact". The contact fields
					// are copied into the model before it can return.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(2, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Contact");
					// The loop leaves the background set by the last complete row. Each complete
					// row sets grey, and the first incomplete row sets white and stops.
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					// The contact field check runs first, and a false result skips the database
					// write entirely, again without a "saved" toast.
					if (updateContactPersonFieldError() && DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
					}
				}
				AppUtil.closeKeyboard(getActivity(), contactSave);
				break;
			case R.id.subContractorSave:
				if (labDetailPTPRMPModel != null) {

					// The sub-contractor answer is saved without consulting assessor observations,
					// and an unticked pair leaves the old answer.
					if (haveAnySubContractorYesRadioButton.isChecked()) {
						labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorYesRadioButton.getText().toString();
					} else if (haveAnySubContractorNoRadioButton.isChecked()) {
						labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorNoRadioButton.getText().toString();
					}


					if (DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						AppUtil.showToast("Update Successfully");
					}
				}
				AppUtil.closeKeyboard(getActivity(), subContractorSave);
				break;
			case R.id.labSave:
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
					// Each Yes or No pair writes the selected button's label text into the model.
					// If neither button of a pair is ticked, the model keeps its previous value.
					// The matching sub-layout is shown for Yes and hidden for No.
					if (labOperateYesButton.isChecked()) {
						labDetailPTPRMPModel.differentLoc = labOperateYesButton.getText().toString();
						labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
						// The accreditation answer is read only while "operates at a different
						// location" is Yes. Choosing No hides that layout but keeps whatever
						// locAccreditation already held.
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
						labDetailPTPRMPModel.consultancyName = StringUtil.getTextFromView(labOrganizationCity);
					} else if (labWhetherIndividualNoButton.isChecked()) {
						labDetailPTPRMPModel.consultancyProvided = labWhetherIndividualNoButton.getText().toString();
						labOrganizationCityLayout.setVisibility(View.GONE);
						labDetailPTPRMPModel.consultancyName = "";
					}
					if (labWhetherAdverseYesButton.isChecked()) {
						labDetailPTPRMPModel.adverseAction = labWhetherAdverseYesButton.getText().toString();
						labAdverseActionLayout.setVisibility(View.VISIBLE);
						labDetailPTPRMPModel.adverseType = StringUtil.getTextFromView(labAdverseAction);
						labDetailPTPRMPModel.adverseStatus = StringUtil.getTextFromView(labCurrentStatus);
					} else if (labWhetherAdverseNoButton.isChecked()) {
						labDetailPTPRMPModel.adverseAction = labWhetherAdverseNoButton.getText().toString();
						labAdverseActionLayout.setVisibility(View.GONE);
						labDetailPTPRMPModel.adverseType = "";
						labDetailPTPRMPModel.adverseStatus = "";
					}
					if (labDetailPTPRMPModel.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
						labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
					} else {
						labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
					}

					// Lab section gate, using section 1 with tag "Lab". The fields above are
					// already copied into the model when this gate can return.
					List<InAdequate> inAdequates=DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(1, Integer.valueOf(NABLSharedPreference.getUserID()), labDetailPTPRMPModel.appId,
							"Lab");
					for (InAdequate inAdequate:inAdequates){
						if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && StringUtil.isNonEmptyStr(inAdequate.ncStatement)){
							labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
						}else {
							labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
							AppUtil.showToast("Please Enter clause No and Nc Statement");
							return;
						}
					}
					// As with contacts, updateLabDetailFieldError gates the write. The SEZ
					// document is then handled only after the detail row is confirmed as written.
					if (updateLabDetailFieldError() && DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel) == 1) {
						// SEZ Yes with a path held upserts the record under docId 1, the key
						// tvSezView reads. Yes without a path leaves any existing record alone.
						if (labSEZRegionYesButton.isChecked()) {
							if (!TextUtils.isEmpty(labDetailPTPRMPModel.sezfile)) {
								FileModelNew reportApp = new FileModelNew();
								reportApp.appId = labDetailPTPRMPModel.appId;
								reportApp.assessorId = labDetailPTPRMPModel.assessorId;
								reportApp.assessmentId = labDetailPTPRMPModel.assessmentId;
								reportApp.docId = 1;
								reportApp.sourceId = labDetailPTPRMPModel.labId;
								reportApp.fileName = "SezFile";
								reportApp.filePath = labDetailPTPRMPModel.sezfile;

								if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(reportApp)) {
									DatabaseHandler.getInstance(getActivity()).updateSingleFile(reportApp);
								} else {
									DatabaseHandler.getInstance(getActivity()).addFileNew(reportApp);
								}
							}

						} else if (labSEZRegionNoButton.isChecked()) {
							// SEZ No deletes any stored docId 1 record. filePath is left unset
							// because only the id fields are needed to find the record.
							FileModelNew reportApp = new FileModelNew();
							reportApp.appId = labDetailPTPRMPModel.appId;
							reportApp.assessorId = labDetailPTPRMPModel.assessorId;
							reportApp.assessmentId = labDetailPTPRMPModel.assessmentId;
							reportApp.docId = 1;
							reportApp.sourceId = labDetailPTPRMPModel.labId;
							reportApp.fileName = "SezFile";
							if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(reportApp)) {
								DatabaseHandler.getInstance(getActivity()).deleteFile(reportApp);
							}
						}
						AppUtil.showToast("Update Successfully");
						onResume();
					}
				}
				AppUtil.closeKeyboard(getActivity(), labSave);
				break;
			// Exactly one of the four date flags is true after each tap, and it records which date
			// field was tapped. The flags are written after openTimePikerDialog returns, so that
			// call itself cannot depend on them.
			case R.id.internalEndDate:
				openTimePikerDialog();
				isInternalStart = false;
				isInternalEnd = true;
				isInternalMgmtStart = false;
				isInternalMgmtEnd = false;
				break;
			case R.id.internalStarDate:
				openTimePikerDialog();
				isInternalStart = true;
				isInternalEnd = false;
				isInternalMgmtStart = false;
				isInternalMgmtEnd = false;
				break;
			case R.id.internalLastManagementEndDate:
				openTimePikerDialog();
				isInternalStart = false;
				isInternalEnd = false;
				isInternalMgmtStart = false;
				isInternalMgmtEnd = true;
				break;
			case R.id.internalLastManagementStartDate:
				openTimePikerDialog();
				isInternalStart = false;
				isInternalEnd = false;
				isInternalMgmtStart = true;
				isInternalMgmtEnd = false;
				break;

			case R.id.orgUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
			case R.id.orgView:
				// fileNew is declared in this case and reused by the later view cases. Java switch
				// cases share one block scope, so those cases assign it instead of declaring it
				// again.
				FileModelNew fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// docId 7 is the same key that orgSave writes with fileName "OrgChart".
				fileNew.docId = 7;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 7, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.parentUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
			case R.id.parentView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// docId 8 is the same key that orgSave writes with fileName "ParentChart".
				fileNew.docId = 8;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 8, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvSezUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureSEZImage();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvSezView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// docId 1 is the same key that labSave writes with fileName "SezFile".
				fileNew.docId = 1;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 1, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvCAUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
			case R.id.tvCAView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// docIds 2 to 6 in these views match the legal-type keys CA, Prop, GO, Part and
				// Soc that legalSave writes or deletes.
				fileNew.docId = 2;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 2, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvPropUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
			case R.id.tvPropView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				fileNew.docId = 3;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 3, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvGovtUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
			case R.id.tvGovtView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				fileNew.docId = 4;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 4, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvPartUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
			case R.id.tvPartView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				fileNew.docId = 5;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 5, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvSocUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
			case R.id.tvSocView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				fileNew.docId = 6;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 6, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.viewSubContractor:
				// This opens the sub-contractor list as a separate fragment tagged
				// "SubContractor". This screen does not pass any model data to it.
				AppUtil.openAddFragmentBYTAG(new RMPTabSubContractorFragment(), "", "SubContractor");
				break;
			case R.id.tvLegalProvideTimeShiftUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureLegalProvideTimeShift();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvLegalProvideTimeShiftView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// This view looks up the record with docId 0.
				fileNew.docId = 0;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 0, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
						} else {
							Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case R.id.tvLegalUploadCertificateUpload:
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						captureLegalUploadCertificate();
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.tvLegalUploadCertificateView:
				fileNew = new FileModelNew();
				fileNew.appId = labDetailPTPRMPModel.appId;
				fileNew.assessorId = labDetailPTPRMPModel.assessorId;
				fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
				// This view also uses docId 0.
				fileNew.docId = 0;
				fileNew.sourceId = labDetailPTPRMPModel.labId;
				if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
					try {
						File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 0, fileNew.sourceId).filePath);
						if (pdfFile.exists()) {
							openFile(pdfFile.getPath());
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
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						// Legal capture indexes 1 to 6 belong to the six accreditation buttons.
						// Their records are saved and viewed under docIds 48 to 53, in the same
						// order.
						legalCaptureImage(1);
					} else {
						showLocationAlertDialog();
					}
				}
				break;
			case R.id.legal_ISOIEC17025TestingView:
				// Unlike the orgView and parentView cases, the accreditation view cases are
				// guarded by a null check on the model.
				if (labDetailPTPRMPModel != null) {
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 48;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 48, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 49;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 49, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 50;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 50, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 51;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 51, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 52;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 52, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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
				if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
							1);
					return;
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
					fileNew = new FileModelNew();
					fileNew.appId = labDetailPTPRMPModel.appId;
					fileNew.assessorId = labDetailPTPRMPModel.assessorId;
					fileNew.assessmentId = labDetailPTPRMPModel.assessmentId;
					fileNew.docId = 53;
					fileNew.sourceId = labDetailPTPRMPModel.labId;
					if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileNew)) {
						try {
							File pdfFile = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileNew.appId, fileNew.assessorId, fileNew.assessmentId, 53, fileNew.sourceId).filePath);
							if (pdfFile.exists()) {
								openFile(pdfFile.getPath());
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

		}
	}
}
