/*
 * Lists the organization personnel rows of one assessment, opens a chosen row in a detail form,
 * and writes the edits, signatory photo and training-chart photo back to the local database.
 * setOnData loads the rows for the current user and location filter from DatabaseHandler, keeps
 * those that belong to the Audited or NotAudited tab by assessor observation, and seeds
 * recommendation rows for authorised signatories. setOrganizationData fills the form from the row
 * at selectedPosition. The save button copies the form back, updates the file table and saves the
 * row once validation passes. A photo goes from the camera through EXIF rotation, a time and
 * location stamp, a JPEG save and background compression, and its final path sits on the selected
 * row in memory until the next save. selectedPosition, organizationList, file and trainingFile
 * link these steps and are carried across recreation through the saved-instance bundle.
 */
package com.altenor.nabl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.PTPOrganizationAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPRMPOrganizationModel;
import com.altenor.nabl.entity.RecommendationModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class PTPOrganizationFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Request codes for the two camera captures. onActivityResult tells the signatory photo (1)
     * from the training-chart photo (4) by these values.
     */
    private static final int CAPTURE = 1;
    private static final int CAPTURE_TRAINING = 4;
    private RecyclerView orgRecyclerView;
    private Spinner empTypeSpinner;
    private Spinner selectDisciplineSpinner;
    private Button saveDraftButton;
    private LinearLayout clickHereLayout;
    private LinearLayout employeeDetailLayout;
    private LinearLayout existingEmployeeLayout;
    private LinearLayout authorisedSignatoryLayout;
    /**
     * Backing lists for the three spinners. The adapters built in setOnData hold these same list
     * objects, so setOrganizationData can clear and refill them and then call
     * notifyDataSetChanged.
     */
    private List<String> empTypeArrayList = new ArrayList<>();
    private List<String> selectDisciplineArrayList = new ArrayList<>();
    private List<String> groupArrayList = new ArrayList<>();
    private ArrayAdapter empTypeAdapter, selectDisciplineAdapter, groupAdapter;
    private PTPOrganizationAdapter organizationAdapter;
    /**
     * Rows shown for the current tab. setOnData rebuilds them from the database on each call, and
     * everywhere else they are indexed by selectedPosition.
     */
    private List<PTPRMPOrganizationModel> organizationList;
    /**
     * "Audited" or "NotAudited" picks the filter in setOnData. Any other value, including the
     * empty default, leaves the list empty.
     */
    private String tabName = "";
    /**
     * Read from the arguments and cleared in init. While it is true, setUserVisibleHint does not
     * reload.
     */
    private boolean isFirstTime = true;
    /**
     * Coordinates kept as text and drawn onto captured photos. They stay empty until a location
     * fix has been read.
     */
    private String lat = "";
    private String lng = "";
    private Button backButton;
    /**
     * Shares the value 1 with CAPTURE. The location-settings screen started from
     * showLocationAlertDialog therefore reports back under the same code as a signatory capture,
     * and onActivityResult enters the capture branch only for RESULT_OK.
     */
    private static final int REQUEST_LOCATION = 1;
    private EditText name, designation, qualification, experience, relevant, mobileNo, email, tvOthersEmpRemarks, specialization,
            etRemark, etProposedSignatory,roleAndResponsibility;
    /**
     * Target files handed to the camera for the signatory and training photos. onActivityResult
     * reads back the one that matches the request code.
     */
    private File file, trainingFile;
    private LinearLayout linLayOthersEmpRemarks, linLayRemark, linLayGroup, linLaySignatoryFile,noRecordFoundLayout,
                 linLayDesignation,linLay17025Training;
    private RadioGroup rgRecommend, doneTrainingRadioGroup;
    private RadioButton rbRecommend, rbNotRecommend, doneTrainingYesButton, doneTrainingNoButton;
    private TextView tvView, tvTrainingView, tvTrainingUpload,landlineNo,errorMessage;
    private Spinner groupSpinner;
    /**
     * Index in organizationList of the row open in the detail form. It defaults to 0 and is
     * restored from the saved state.
     */
    private int selectedPosition;
    private TextView tvUpload;
    /**
     * Location passed to getAllPTPOrganizations. filterDialog sets it, and its Reset choice sets
     * it back to empty.
     */
    private String filterValue = "";

    /**
     * tabName comes from a serializable extra. If the bundle has no isFirstTime key, getBoolean
     * returns false. A null bundle keeps the defaults "" and true.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once isFirstTime is false, every visibility change, shown or hidden, reloads the list
        // from the database.
        if (!isFirstTime) setOnData();
    }

    @Override
    public void init() {
        // Clearing the flag here lets later setUserVisibleHint calls reload the list.
        if (isFirstTime) {
            isFirstTime = false;
        }
        // Binds every view from fragmentView. setOnData and setOrganizationData use these fields
        // without null checks, so this must run before them.
        orgRecyclerView = fragmentView.findViewById(R.id.orgRecyclerView);
        clickHereLayout = fragmentView.findViewById(R.id.clickHereLayout);
        employeeDetailLayout = fragmentView.findViewById(R.id.employeeDetailLayout);
        existingEmployeeLayout = fragmentView.findViewById(R.id.existingEmployeeLayout);
        empTypeSpinner = fragmentView.findViewById(R.id.empTypeSpinner);
        selectDisciplineSpinner = fragmentView.findViewById(R.id.selectDisciplineSpinner);
        saveDraftButton = fragmentView.findViewById(R.id.saveDraftButton);
        backButton = fragmentView.findViewById(R.id.backButton);
        name = fragmentView.findViewById(R.id.name);
        designation = fragmentView.findViewById(R.id.designation);
        qualification = fragmentView.findViewById(R.id.qualification);
        specialization = fragmentView.findViewById(R.id.specialization);
        experience = fragmentView.findViewById(R.id.experience);
        relevant = fragmentView.findViewById(R.id.relevant);
        mobileNo = fragmentView.findViewById(R.id.mobileNo);
        email = fragmentView.findViewById(R.id.email);
        rgRecommend = fragmentView.findViewById(R.id.rgRecommend);
        // This fragment handles both radio groups in onCheckedChanged and tells them apart by
        // group id.
        rgRecommend.setOnCheckedChangeListener(this);
        rbRecommend = fragmentView.findViewById(R.id.rbRecommend);
        rbNotRecommend = fragmentView.findViewById(R.id.rbNotRecommend);
        linLayRemark = fragmentView.findViewById(R.id.linLayRemark);
        etRemark = fragmentView.findViewById(R.id.etRemark);
        groupSpinner = fragmentView.findViewById(R.id.groupSpinner);
        tvUpload = fragmentView.findViewById(R.id.tvUpload);
        tvUpload.setOnClickListener(this);
        tvView = fragmentView.findViewById(R.id.tvView);
        tvView.setOnClickListener(this);
        linLayGroup = fragmentView.findViewById(R.id.linLayGroup);
        linLaySignatoryFile = fragmentView.findViewById(R.id.linLaySignatoryFile);
        authorisedSignatoryLayout = fragmentView.findViewById(R.id.authorisedSignatoryLayout);
        LinearLayoutManager verticalLayoutManager1 = new LinearLayoutManager(getActivity());
        orgRecyclerView.setLayoutManager(verticalLayoutManager1);
        // Created once here. setOnData clears and refills this same list, and onActivityCreated
        // may swap in the saved list.
        organizationList = new ArrayList<>();
        linLay17025Training = fragmentView.findViewById(R.id.linLay17025Training);
        tvTrainingView = fragmentView.findViewById(R.id.tvTrainingView);
        tvTrainingView.setOnClickListener(this);
        tvTrainingUpload = fragmentView.findViewById(R.id.tvTrainingUpload);
        tvTrainingUpload.setOnClickListener(this);
        linLayDesignation = fragmentView.findViewById(R.id.linLayDesignation);
        landlineNo = fragmentView.findViewById(R.id.landlineNo);
        tvOthersEmpRemarks = fragmentView.findViewById(R.id.tvOthersEmpRemarks);
        linLayOthersEmpRemarks = fragmentView.findViewById(R.id.linLayOthersEmpRemarks);
        noRecordFoundLayout = fragmentView.findViewById(R.id.noRecordFoundLayout);
        doneTrainingRadioGroup = fragmentView.findViewById(R.id.doneTrainingRadioGroup);
        doneTrainingYesButton = fragmentView.findViewById(R.id.doneTrainingYesButton);
        doneTrainingNoButton = fragmentView.findViewById(R.id.doneTrainingNoButton);
        doneTrainingRadioGroup.setOnCheckedChangeListener(this);
        errorMessage = fragmentView.findViewById(R.id.errorMessage);
        etProposedSignatory = fragmentView.findViewById(R.id.etProposedSignatory);
        roleAndResponsibility = fragmentView.findViewById(R.id.roleAndResponsibility);
    }

    @Override
    public void setClickOnListener() {
        // The upload and view labels are registered in init. These three complete the set of views
        // handled by onClick.
        clickHereLayout.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        // Refreshes lat and lng first. Without location permission it requests the permission and
        // keeps the old values.
        getLocation();
        // The list is cleared and a new adapter is bound on each call, so the view never shows
        // rows from an earlier filter or tab.
        organizationList.clear();
        organizationAdapter = new PTPOrganizationAdapter(this, getActivity(), organizationList);
        orgRecyclerView.setAdapter(organizationAdapter);
        // The user id is parsed from preferences, so a non-numeric id makes parseInt throw.
        // filterValue narrows the rows by location.
        List<PTPRMPOrganizationModel> allOrganizations = DatabaseHandler.getInstance(getActivity()).getAllPTPOrganizations(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue);
        // Stored API errors for the Organization section take priority. When any exist, the
        // empty-list message gives way to the error text set by apiErrorMessage, and the list's
        // visibility is left as it was.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"Organization").size() == 0) {
            if (allOrganizations.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                orgRecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                orgRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"Organization").size() != 0) {
            apiErrorMessage();
        }
        // The loop runs over every loaded row, not only the rows kept for this tab, so the
        // recommendation seeding below covers all of them.
        for (int i = 0; i < allOrganizations.size(); i++) {
            if (tabName.equals("Audited")) {
                // Either test is true exactly when the observation is non-empty, so blank rows
                // never reach the Audited list.
                if (!allOrganizations.get(i).assessorObservation.isEmpty() || !allOrganizations.get(i).assessorObservation.equals("")) {
                    // Adequate and Not Attempted rows count as audited with no further check.
                    if (allOrganizations.get(i).assessorObservation.equalsIgnoreCase("Adequate") || allOrganizations.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        organizationList.add(allOrganizations.get(i));
                    } else if (allOrganizations.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        // isStatement ends true only if every stored InAdequate observation has a
                        // non-empty ncStatement. One blank statement breaks out with false, and an
                        // empty observation list also gives false. For example, statements "x","y"
                        // give true, and "x","" give false.
                        boolean isStatement = false;
                        List<InAdequate> inAdequateModelList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(allOrganizations.get(i).id, allOrganizations.get(i).assessorId, allOrganizations.get(i).appId, "Organization");
                        for (InAdequate model : inAdequateModelList) {
                            if (!model.ncStatement.isEmpty() || !model.ncStatement.equals("")) {
                                isStatement = true;
                            } else {
                                isStatement = false;
                                break;
                            }
                        }

                        if (isStatement) {
                            organizationList.add(allOrganizations.get(i));
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // NotAudited tab rule: rows with no observation yet, plus InAdequate rows that
                // fail the Audited statement check. An InAdequate or blank row therefore appears in
                // exactly one of the two tabs.
                if (allOrganizations.get(i).assessorObservation.isEmpty() || allOrganizations.get(i).assessorObservation.equals("") || allOrganizations.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean isStatement = false;
                    // Same all-statements check as the Audited branch, for the same row keys.
                    List<InAdequate> inAdequateModelList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(allOrganizations.get(i).id, allOrganizations.get(i).assessorId, allOrganizations.get(i).appId, "Organization");
                    for (InAdequate model : inAdequateModelList) {
                        if (!model.ncStatement.isEmpty() || !model.ncStatement.equals("")) {
                            isStatement = true;
                        } else {
                            isStatement = false;
                            break;
                        }
                    }

                    if (!isStatement || allOrganizations.get(i).assessorObservation.isEmpty()) {
                        organizationList.add(allOrganizations.get(i));
                    }
                }
            }
            organizationAdapter.notifyDataSetChanged();
            // User types 2, 3 and 4 are the ones shown the authorised-signatory section in
            // setOrganizationData. For these users each signatory row gets one recommendation row
            // per matching discipline.
            if (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) {
                if (allOrganizations.get(i).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
                    List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(getActivity()).getAllPTPDiscipline(allOrganizations.get(i).assessorId);
                    // disciplineId holds a comma-separated list. For "3,7" the row is matched
                    // against disciplines 3 and 7 of the assessor's PTP disciplines, compared as
                    // strings, so an entry with a space such as " 7" would not match.
                    String[] total = allOrganizations.get(i).disciplineId.split(",");
                    for (int a = 0; a < total.length; a++) {
                        for (DisciplineModel d : disciplineModelList) {
                            if (total[a].equals(String.valueOf(d.disciplineId))) {
                                // A new recommendation starts with an empty decision and remark.
                                // Rows for which isTestingRecommendationExists reports a match are
                                // skipped, so reloading does not insert them again or reset what
                                // was recorded.
                                RecommendationModel model = new RecommendationModel();
                                model.orgId = allOrganizations.get(i).id;
                                model.appId = d.appId;
                                model.assessorId = d.assessorId;
                                model.assessmentId = d.assessmentId;
                                model.disciplineId = String.valueOf(d.disciplineId);
                                model.disciplineName = d.disciplineName;
                                model.groupId = String.valueOf(d.groupId);
                                model.groupName = d.groupName;
                                model.recommendOrNot = "";
                                model.remark = "";
                                boolean isExist = DatabaseHandler.getInstance(getActivity()).isTestingRecommendationExists(model);
                                if (isExist) continue;
                                else DatabaseHandler.getInstance(getActivity()).addRecommendation(model);
                            }
                        }
                    }
                }
            }
        }

        // The spinner adapters are rebuilt on each load over the shared lists, which
        // setOrganizationData fills with the open row's values.
        empTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, empTypeArrayList);
        empTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        empTypeSpinner.setAdapter(empTypeAdapter);
        selectDisciplineAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, selectDisciplineArrayList);
        selectDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);
        groupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, groupArrayList);
        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(groupAdapter);
        // Brings the row last opened back into view after the reload. Position 0 needs no scroll.
        if(selectedPosition > 0) {
            orgRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void onClick(View view) {
        // Handles every view registered with this fragment, with one case per view id.
        switch (view.getId()) {
            case R.id.backButton:
                // Back closes the detail form without saving. The fields keep their text until
                // another row is opened.
                existingEmployeeLayout.setVisibility(View.VISIBLE);
                employeeDetailLayout.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            case R.id.saveDraftButton:
                // Guards against a stale index after a reload or filter left fewer rows.
                if (selectedPosition > -1 && selectedPosition < organizationList.size()) {
                    // The model is the live object in organizationList, so the assignments below
                    // change the in-memory row directly.
                    PTPRMPOrganizationModel model = organizationList.get(selectedPosition);
                    model.name = StringUtil.getTextFromView(name);
                    model.designation = StringUtil.getTextFromView(designation);
                    model.qualification = StringUtil.getTextFromView(qualification);
                    model.relevantExperience = StringUtil.getTextFromView(experience);
                    model.relevantTraining = StringUtil.getTextFromView(relevant);
                    model.specialization = StringUtil.getTextFromView(specialization);
                    model.contactNo = StringUtil.getTextFromView(mobileNo);
                    model.faxNo = StringUtil.getTextFromView(landlineNo);
                    model.emailId = StringUtil.getTextFromView(email);
                    model.otherEmployeeTypeRemark = StringUtil.getTextFromView(tvOthersEmpRemarks);
                    model.remark = StringUtil.getTextFromView(etRemark);
                    // The proposed-signatory text is taken as typed, not through StringUtil. The
                    // yes and no tests below compare it ignoring case.
                    model.isAuthorisedSignatory = etProposedSignatory.getText().toString();
                    model.roleAndResponsibility = StringUtil.getTextFromView(roleAndResponsibility);
                    // For "yes" with a photo path on the row, a file-table entry with docId 11 and
                    // name SignatoryFile, keyed by app, assessor, assessment and row id, is
                    // inserted or updated to that path.
                    if(etProposedSignatory.getText().toString().equalsIgnoreCase("yes")) {
                        if(!TextUtils.isEmpty(model.signatorySign)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = model.appId;
                            fileModelNew.assessorId = model.assessorId;
                            fileModelNew.assessmentId = model.assessmentId;
                            fileModelNew.docId = 11;
                            fileModelNew.sourceId = model.id;
                            fileModelNew.fileName = "SignatoryFile";
                            fileModelNew.filePath = model.signatorySign;
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                            }
                        }
                    }
                    // For "no", any signatory file entry for this row is removed, whether or not a
                    // path is set on the row. Any other text leaves the file table unchanged.
                    if(etProposedSignatory.getText().toString().equalsIgnoreCase("no")){
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = model.appId;
                        fileModelNew.assessorId = model.assessorId;
                        fileModelNew.assessmentId = model.assessmentId;
                        fileModelNew.docId = 11;
                        fileModelNew.sourceId = model.id;
                        fileModelNew.fileName = "SignatoryFile";
                        if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                    }
                    // The training answer is stored as the radio button's label. Yes inserts or
                    // updates the training-chart entry (docId 10). No deletes that entry only if
                    // the row still holds a chart path. With neither button checked,
                    // done17025Training keeps its earlier value.
                    if(doneTrainingYesButton.isChecked()) {
                        model.done17025Training = doneTrainingYesButton.getText().toString();
                        if(!TextUtils.isEmpty(model.done17025FileName)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = model.appId;
                            fileModelNew.assessorId = model.assessorId;
                            fileModelNew.assessmentId = model.assessmentId;
                            fileModelNew.docId = 10;
                            fileModelNew.sourceId = model.id;
                            fileModelNew.fileName = "TrainingChartFile";
                            fileModelNew.filePath = model.done17025FileName;
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                            }
                        }
                    } else if(doneTrainingNoButton.isChecked()) {
                        model.done17025Training = doneTrainingNoButton.getText().toString();
                        if(!TextUtils.isEmpty(model.done17025FileName)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = model.appId;
                            fileModelNew.assessorId = model.assessorId;
                            fileModelNew.assessmentId = model.assessmentId;
                            fileModelNew.docId = 10;
                            fileModelNew.sourceId = model.id;
                            fileModelNew.fileName = "TrainingChartFile";
                            fileModelNew.filePath = model.done17025FileName;
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                                DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                            }
                        }
                    }
                    // The file-table writes above have already run, so they stay in place even
                    // when validation fails here and the row itself is not saved.
                    if (updateFieldError()) {
                        long isUpdated = DatabaseHandler.getInstance(getActivity()).updatePTPOrganization(model);
                        // Success counts only when exactly one row is updated. Any other count
                        // leaves the form open with no message.
                        if (isUpdated == 1) {
                            AppUtil.showToast("Update Successfully");
                            employeeDetailLayout.setVisibility(View.GONE);
                            existingEmployeeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reloading from the database replaces the in-memory rows, so edits that
                    // failed validation drop out of the list while the form still shows them.
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);
                }
                break;
            case R.id.clickHereLayout:
                // Switches to the detail form without loading a row, so it shows whatever the
                // fields last held.
                employeeDetailLayout.setVisibility(View.VISIBLE);
                existingEmployeeLayout.setVisibility(View.GONE);
                break;
            case R.id.tvUpload:
                // Without location permission the tap only asks for it, and the user must tap
                // again after granting it. With permission, the coordinates are read just before
                // the camera opens, so the stamp shows where the photo was taken.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},REQUEST_LOCATION);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureImage("SignatoryFile");
                    } else {
                        // With location off, the dialog offers the settings screen and no photo is
                        // taken.
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvView:
                // Opens the stored signatory photo only when the row has a path and a file-table
                // entry exists. The path opened is the one read from the table, not the one on the
                // row.
                if(!organizationList.get(selectedPosition).signatorySign.isEmpty()) {
                    FileModelNew model = new FileModelNew();
                    model.appId = organizationList.get(selectedPosition).appId;
                    model.assessorId = organizationList.get(selectedPosition).assessorId;
                    model.assessmentId = organizationList.get(selectedPosition).assessmentId;
                    model.docId = 11;
                    model.sourceId = organizationList.get(selectedPosition).id;
                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(model)) {
                        try {
                            // A failing lookup and a path whose file no longer exists both end in
                            // the same toast.
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(getActivity()).getSingleFile(model.appId,model.assessorId,model.assessmentId,11,model.sourceId);
                            String filePath = fileModelNew.filePath;
                            File file = new File(filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(),"Failed to open this file!",Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(),"Failed to open this file!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Same permission and location flow as tvUpload, ending in a training-chart capture.
            case R.id.tvTrainingUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},REQUEST_LOCATION);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureImage("TrainingFile");
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvTrainingView:
                // Same lookup as tvView, but for the training chart with docId 10.
                if(!organizationList.get(selectedPosition).done17025FileName.isEmpty()) {
                    FileModelNew model = new FileModelNew();
                    model.appId = organizationList.get(selectedPosition).appId;
                    model.assessorId = organizationList.get(selectedPosition).assessorId;
                    model.assessmentId = organizationList.get(selectedPosition).assessmentId;
                    model.docId = 10;
                    model.sourceId = organizationList.get(selectedPosition).id;
                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(model)) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(getActivity()).getSingleFile(model.appId,model.assessorId,model.assessmentId,10,model.sourceId);
                            String filePath = fileModelNew.filePath;
                            File file = new File(filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(),"Failed to open this file!",Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(),"Failed to open this file!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Loads the row at position into the detail form and records it as selectedPosition, which
     * saving, viewing and photo results all use. position must be a valid index in
     * organizationList.
     */
    public void setOrganizationData(int position) {
        // The spinner lists are cleared first so each opened row shows only its own values.
        empTypeArrayList.clear();
        selectDisciplineArrayList.clear();
        groupArrayList.clear();
        selectedPosition = position;
        // Shown for user types 2, 3 and 4. The signatory-file check further down can change
        // linLaySignatoryFile again.
        if (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) {
            authorisedSignatoryLayout.setVisibility(View.VISIBLE);
            linLaySignatoryFile.setVisibility(View.VISIBLE);
        } else {
            authorisedSignatoryLayout.setVisibility(View.GONE);
            linLaySignatoryFile.setVisibility(View.GONE);
        }
        existingEmployeeLayout.setVisibility(View.GONE);
        employeeDetailLayout.setVisibility(View.VISIBLE);
        name.setText(organizationList.get(position).name);
        // The chief-executive type has no designation field here. updateFieldError skips the
        // designation check only when the type matches exactly, including case.
        if(organizationList.get(position).employeeType.equalsIgnoreCase("Chief Executive of the PT Provider")) {
            linLayDesignation.setVisibility(View.GONE);
        } else {
            linLayDesignation.setVisibility(View.VISIBLE);
        }
        designation.setText(organizationList.get(position).designation);
        qualification.setText(organizationList.get(position).qualification);
        experience.setText(organizationList.get(position).relevantExperience);
        relevant.setText(organizationList.get(position).relevantTraining);
        mobileNo.setText(organizationList.get(position).contactNo);
        landlineNo.setText(organizationList.get(position).faxNo);
        email.setText(organizationList.get(position).emailId);
        specialization.setText(organizationList.get(position).specialization);
        roleAndResponsibility.setText(organizationList.get(position).roleAndResponsibility);
        // Employee type and discipline each become a single-entry spinner, so they show the stored
        // value and offer no choice.
        empTypeArrayList.add(organizationList.get(position).employeeType);
        empTypeAdapter.notifyDataSetChanged();
        selectDisciplineArrayList.add(organizationList.get(position).disciplineName);
        selectDisciplineAdapter.notifyDataSetChanged();

        // A group name that is empty or the literal text "null" counts as missing. The spinner
        // then lists the group of every PTP discipline of the assessor, one entry per discipline,
        // so repeats are possible.
        if(!organizationList.get(position).groupName.isEmpty() && !organizationList.get(position).groupName.equals("null")) {
            groupArrayList.add(organizationList.get(position).groupName);
            groupAdapter.notifyDataSetChanged();
        } else {
            List<DisciplineModel> discipline = DatabaseHandler.getInstance(getActivity()).getAllPTPDiscipline(organizationList.get(position).assessorId);
            for (int i = 0; i < discipline.size(); i++) {
                groupArrayList.add(discipline.get(i).groupName);
                groupAdapter.notifyDataSetChanged();
            }
        }
        etProposedSignatory.setText(organizationList.get(position).isAuthorisedSignatory);
        // Looks up the signatory photo entry with the same keys the save path writes, docId 11.
        FileModelNew model = new FileModelNew();
        model.appId = organizationList.get(position).appId;
        model.assessorId = organizationList.get(position).assessorId;
        model.assessmentId = organizationList.get(position).assessmentId;
        model.docId = 11;
        model.sourceId = organizationList.get(position).id;
        // These branches run for every user type, so linLaySignatoryFile ends visible whenever the
        // row's signatory value is "yes" and hidden otherwise. With a stored file, View is shown
        // and the button reads Change. Without one, only Upload is offered.
        if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(model) && organizationList.get(position).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
            linLaySignatoryFile.setVisibility(View.VISIBLE);
            tvView.setVisibility(View.VISIBLE);
            tvUpload.setText("Change");
        } else if(organizationList.get(position).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
            linLaySignatoryFile.setVisibility(View.VISIBLE);
            tvView.setVisibility(View.GONE);
            tvUpload.setText("Upload");
        } else {
            linLaySignatoryFile.setVisibility(View.GONE);
        }
        // The training-chart controls depend only on the path held on the row, not on the file
        // table.
        if(!StringUtil.isNonEmptyStr(organizationList.get(position).done17025FileName)) {
            tvTrainingView.setVisibility(View.GONE);
            tvTrainingUpload.setText("Upload");
        } else {
            tvTrainingView.setVisibility(View.VISIBLE);
            tvTrainingUpload.setText("Change");
        }
        // Clearing first drops the previous row's choice. The change listener then hides the
        // training section until a stored Yes checks the button again.
        doneTrainingRadioGroup.clearCheck();
        if(StringUtil.isNonEmptyStr(organizationList.get(position).done17025Training)) {
            // The stored value is compared with the button label, the same text the save path
            // writes. A value that differs only in case leaves both buttons unchecked.
            if(organizationList.get(position).done17025Training.equals(doneTrainingYesButton.getText())) {
                doneTrainingYesButton.setChecked(true);
                linLay17025Training.setVisibility(View.VISIBLE);
            } else if(organizationList.get(position).done17025Training.equals(doneTrainingNoButton.getText())) {
                doneTrainingNoButton.setChecked(true);
                linLay17025Training.setVisibility(View.GONE);
            }
        }
        // The remarks field appears only for the "any other key personnel" employee type.
        if(organizationList.get(position).employeeType.equalsIgnoreCase("Any other key personnel involved in the PT Activities")) {
            linLayOthersEmpRemarks.setVisibility(View.VISIBLE);
            tvOthersEmpRemarks.setText(organizationList.get(position).otherEmployeeTypeRemark);
        } else {
            linLayOthersEmpRemarks.setVisibility(View.GONE);
        }
        etRemark.setText(organizationList.get(position).remark);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int id = radioGroup.getId();
        // The training section is toggled for the training group, and for the recommend group unless only "not recommend" is checked
        if (id == R.id.doneTrainingRadioGroup
                || id == R.id.rgRecommend && (rbRecommend.isChecked() || !rbNotRecommend.isChecked())) {
            // Yes shows the training upload section. No, or no choice at all, hides it.
            if(doneTrainingYesButton.isChecked()) {
                linLay17025Training.setVisibility(View.VISIBLE);
            } else {
                linLay17025Training.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks required fields in a fixed order and stops at the first gap, focusing that field and
     * setting its error, so only one message shows at a time. Returns true when every check
     * passes. Remarks, landline, role and responsibility and the proposed-signatory text are not
     * checked, and email is checked only for being non-empty.
     */
    private boolean updateFieldError() {

        if (StringUtil.getTextFromView(name).length() == 0) {
            name.requestFocus();
            name.setError("Name Required");
            return false;
        } else if (empTypeArrayList.size() == 0) {
            AppUtil.showToast("Select Employee type");
            return false;
        } else if (!organizationList.get(selectedPosition).employeeType.equals("Chief Executive of the PT Provider")
                && StringUtil.getTextFromView(designation).length() == 0) {
            designation.requestFocus();
            designation.setError("Designation Required");
            return false;
        } else if (StringUtil.getTextFromView(qualification).length() == 0) {
            qualification.requestFocus();
            qualification.setError("Qualification Required");
            return false;
        } else if (StringUtil.getTextFromView(experience).length() == 0) {
            experience.requestFocus();
            experience.setError("Experience Required");
            return false;
        } else if (StringUtil.getTextFromView(relevant).length() == 0) {
            relevant.requestFocus();
            relevant.setError("Relevant Technical Training Required");
            return false;
        } else if (StringUtil.getTextFromView(specialization).length() == 0) {
            specialization.requestFocus();
            specialization.setError("Specialization Required");
            return false;
        } else if (StringUtil.getTextFromView(mobileNo).length() == 0) {
            mobileNo.requestFocus();
            mobileNo.setError("Enter Mobile No.");
            return false;
        } else if (StringUtil.getTextFromView(email).length() == 0) {
            email.requestFocus();
            email.setError("Enter Email");
            return false;
        } else if (selectDisciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        }
        return true;
    }

    /**
     * Opens a local file in another app, choosing the MIME type from the file's extension. For
     * "scan.JPG", getFileExtension gives "jpg", which maps to image/jpeg.
     */
    public void openFile(String url) {
        File file = new File(url);
        String extension;
        String mimeType = "";

        //Get File Extension
        extension = getFileExtension(url);

        //If Extension is not null get Mime Type
        if (extension != null) {
            // getMimeTypeFromExtension looks the extension up in the platform's extension table.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        //If Mime Type is not empty open file
        if (!mimeType.equals("")) {
            // Check the SDK version
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // From Nougat on, the intent carries a content URI instead of a file URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimeType);
                // The content URI from the app's FileProvider authority replaces the file URI set
                // just above. The grant flags below let the viewer app read it.
                intent.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file), mimeType);
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Older versions send a plain file URI with no grant flags.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Can't open this file!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the text after the last dot, lower-cased, so "a/photo.v2.PNG" gives "png". A path
     * with no dot returns the whole path lower-cased. For a trailing dot, split drops the empty
     * last piece, so "abc." gives "abc".
     */
    private String getFileExtension(String url) {
        String[] extension;
        String delimiter = "\\.";
        extension = url.split(delimiter);
        return extension[extension.length - 1].toLowerCase();
    }

    /**
     * Starts the camera so it writes a JPEG into a folder named after the app under the public
     * Pictures directory, and keeps that file in file or trainingFile according to whichFile. Any
     * value other than "SignatoryFile" counts as training. If camera or storage permission is
     * missing, it requests them with code 100 and returns, so the user must tap again.
     */
    public void captureImage(String whichFile) {

        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(),android.Manifest.permission.CAMERA);
        int storagePermission = ActivityCompat.checkSelfPermission(getActivity(),android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> requiredPermissions = new ArrayList<>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(android.Manifest.permission.CAMERA);
        }

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if(!requiredPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(),requiredPermissions.toArray(new String[requiredPermissions.size()]),100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The folder is created on demand. saveImage reuses the same folder and name, so
                // the stamped image later replaces this file.
                File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }
                // File names use the time from TrueTimeRx at a fixed +05:30 offset, giving names
                // of the form IMG_yyyyMMdd_HHmmss.jpg. Two captures within the same second get the
                // same name.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timestamp = sdf.format(TrueTimeRx.now());
                File image = new File(imageStorageDir.getPath() + File.separator + "IMG_" + timestamp + ".jpg");
                // From Marshmallow on, the camera gets a FileProvider content URI for the target
                // path.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imageStorageDir.getPath() + File.separator + "IMG_" + timestamp + ".jpg")));
                if (whichFile.equals("SignatoryFile")) {
                    file = image;
                    startActivityForResult(cameraIntent, CAPTURE);
                } else {
                    trainingFile = image;
                    startActivityForResult(cameraIntent, CAPTURE_TRAINING);
                }
            } else {
                // Older versions give the camera a plain file URI for the same path.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timestamp = sdf.format(TrueTimeRx.now());
                File image = new File(imageStorageDir.getPath() + File.separator + "IMG_" + timestamp + ".jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                if (whichFile.equals("SignatoryFile")) {
                    file = image;
                    startActivityForResult(cameraIntent, CAPTURE);
                } else {
                    trainingFile = image;
                    startActivityForResult(cameraIntent, CAPTURE_TRAINING);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes lat and lng so the stamp uses the position on return. Without permission or a
        // fix, the values read before the capture remain.
        getLocation();

        // The stamp text uses the MM-dd-yyyy HH:mm:ss pattern at the same fixed +05:30 offset, a
        // different pattern from the one in the file name.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timestamp = sdf.format(TrueTimeRx.now());
        if (requestCode == CAPTURE && resultCode == Activity.RESULT_OK) {
            // A null target, for example after recreation with no saved path, means the result is
            // ignored.
            if (file != null) {
                Bitmap bitmap = getImageOrientation(file.getPath());
                Bitmap cameraBitmap = drawTextToBitmap(bitmap, timestamp, lat, lng);
                // saveImage returns an empty path when writing fails, and that empty path is what
                // goes on to the next step.
                File mediaFile = new File(saveImage(cameraBitmap, file.getName()));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // From Lollipop on, the stamped file is compressed into media/images under the
                    // app's external files directory, and onPostExecute places the resulting path
                    // on the row.
                    new ImageCompressionFileAsyncTask(getActivity()).execute("SignatoryFile", mediaFile.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    // Before Lollipop, the uncompressed stamped file is put on the row directly.
                    organizationList.get(selectedPosition).signatorySign = mediaFile.getPath();
                }
            }
        } else if (requestCode == CAPTURE_TRAINING && resultCode == Activity.RESULT_OK)  {
            if (trainingFile != null) {
                Bitmap bitmap = getImageOrientation(trainingFile.getPath());
                Bitmap cameraBitmap = drawTextToBitmap(bitmap, timestamp, lat, lng);
                File mediaFile = new File(saveImage(cameraBitmap, trainingFile.getName()));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionFileAsyncTask(getActivity()).execute("TrainingFile", mediaFile.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    organizationList.get(selectedPosition).done17025FileName = mediaFile.getPath();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && data != null){
                AppUtil.showToast("Canceled");
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into the app folder under Pictures with the given
     * name, deleting any file of that name first. Returns the file's path, or "" if writing threw.
     */
    private String saveImage(Bitmap image, String fileName) {
        String savedImagePath = "";
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File imageFile = new File(imageStorageDir.getPath() + File.separator + fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try (FileOutputStream fout = new FileOutputStream(imageFile)) {
            image.compress(Bitmap.CompressFormat.JPEG, 80, fout);
            // The path is set only after compress returns, so any failure before that point,
            // including a null bitmap, leaves the empty result.
            savedImagePath = imageFile.getPath();
            fout.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return savedImagePath;
    }

    /**
     * Returns a mutable copy with the date, latitude and longitude drawn in red 60-pixel text at x
     * 10, on baselines 80, 150 and 220. A null bitmap makes getConfig throw inside the try, and
     * the method then returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String date, String lat, String lng) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // When getConfig reports no config, ARGB_8888 is used so the copy is mutable and can
            // be drawn on.
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // text color - red
            paint.setColor(0xffff0000);
            // text size in pixels
            paint.setTextSize(60);
            Rect bounds = new Rect();
            paint.getTextBounds(date, 0, date.length(), bounds);
            // Lines sit 70 pixels apart, 10 more than the text size, so the three lines do not
            // overlap.
            int x = 10;
            int y = 80;
            canvas.drawText(date, x, y, paint);
            canvas.drawText(lat, x, y + 70, paint);
            canvas.drawText(lng, x, y + 140, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the current coordinates as text when permission is granted and a fix can be read.
     * Otherwise it requests permission with code 1 or shows the location-settings dialog, and lat
     * and lng keep their values.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},REQUEST_LOCATION);
        } else {
            GPSTracker gpsTracker = new GPSTracker(getActivity());
            if (gpsTracker.isCanGetLocation()) {
                lat = String.valueOf(gpsTracker.getLatitude());
                lng = String.valueOf(gpsTracker.getLongitude());
            } else {
                showLocationAlertDialog();
            }
        }
    }

    /**
     * The OK button opens the system location settings with REQUEST_LOCATION, so the result comes
     * back through onActivityResult. Cancel only closes the dialog.
     */
    private void showLocationAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(view);
        TextView msg = view.findViewById(R.id.message);
        msg.setText("Your Location Settings is set to Off.Please Enable your Location.");
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Decodes the image and rotates it by the EXIF orientation tag so the stamp is drawn on an
     * upright picture. Flip orientations and a missing tag leave the image as decoded, and an
     * IOException while reading EXIF returns the decoded bitmap unrotated.
     */
    private Bitmap getImageOrientation(String imagePath) {
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rotatedBitmap == null) {
            return bitmap;
        } else {
            return rotatedBitmap;
        }
    }

    /**
     * Builds a new bitmap rotated with filtering. At 90 or 270 degrees the width and height swap,
     * so a 4000x3000 source becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),matrix, true);
    }

    /**
     * Shows a message for each stored Organization API error with a listed status code. With
     * several errors, the last matching one sets the text. Codes not listed leave the layout
     * unchanged, and a non-numeric errorCode makes parseInt throw.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> errorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"Organization");
        for (ApiErrorModel model : errorModelList) {
            if(Integer.parseInt(model.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if(Integer.parseInt(model.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if(Integer.parseInt(model.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if(Integer.parseInt(model.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if(Integer.parseInt(model.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if(Integer.parseInt(model.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if(Integer.parseInt(model.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if(Integer.parseInt(model.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if(Integer.parseInt(model.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if(Integer.parseInt(model.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if(Integer.parseInt(model.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if(Integer.parseInt(model.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if(Integer.parseInt(model.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if(Integer.parseInt(model.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if(Integer.parseInt(model.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Offers either a camera capture or a file pick for the signatory evidence. Each choice starts
     * its action and then dismisses the dialog.
     */
    private void uploadEvidenceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogAdd = LayoutInflater.from(getActivity()).inflate(R.layout.upload_evidence_dialog, null);
        builder.setView(dialogAdd);

        TextView capture = dialogAdd.findViewById(R.id.capture);
        TextView select = dialogAdd.findViewById(R.id.select);
        final AlertDialog alertDialog = builder.create();

        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage("SignatoryFile");
                alertDialog.dismiss();
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
                alertDialog.dismiss();
            }
        });

        dialogAdd.findViewById(R.id.cnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Asks for any openable content, narrowed by EXTRA_MIME_TYPES to Word, PDF, Excel, image,
     * audio and video types. It uses request code CAPTURE, so its result arrives in the signatory
     * branch of onActivityResult.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        String[] mimeTypes = { "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                "application/msword", "application/pdf", // .doc & .pdf
                "application/vnd.ms-excel",  // .xls
                "image/*", "audio/*", "video/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, CAPTURE);
    }

    /**
     * Lets the user pick one location to filter the list, or Reset to clear the filter. The dialog
     * opens only when there are at least two locations, and otherwise the call does nothing.
     */
    public void filterDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(view);
        List<String> locationList = DatabaseHandler.getInstance(getActivity()).getPTPOrgLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.filterGroup);
        if(locationList.size() > 1) {
            // Each location button takes its list index as id, and Reset takes the next id. For
            // locations A and B the ids are 0 and 1, and Reset is 2.
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                radioGroup.addView(radioButton);
            }
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(locationList.size());
            radioButton.setText("Reset");
            radioGroup.addView(radioButton);
            final String previousFilterValue = filterValue;
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // The choice is written to filterValue at once. Cancel restores the value
                    // held when the dialog opened.
                    for (int j = 0; j < locationList.size(); j++) {
                        if (radioGroup.getCheckedRadioButtonId() == j) {
                            filterValue = locationList.get(j);
                        }
                    }
                    if (radioGroup.getCheckedRadioButtonId() == locationList.size()) {
                        filterValue = "";
                    }
                }
            });
            Button standardRate = view.findViewById(R.id.ok);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            standardRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK reloads the list with the chosen filter, which the radio listener has
                    // already stored.
                    setOnData();
                    alertDialog.dismiss();
                }
            });

            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("file", file.getPath());
        }
        if (trainingFile != null) {
            outState.putString("trainingFile", trainingFile.getPath());
        }
        outState.putInt("selectedPosition", selectedPosition);
        outState.putSerializable("organizationList", (Serializable) organizationList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Restores the state saved above. The saved list replaces organizationList, and after 2000
        // ms the detail form for the saved row is opened again.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("file"))) {
                file = new File(savedInstanceState.getString("file"));
            }
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("trainingFile"))) {
                trainingFile = new File(savedInstanceState.getString("trainingFile"));
            }
            selectedPosition = savedInstanceState.getInt("selectedPosition");
            organizationList.clear();
            organizationList = (List<PTPRMPOrganizationModel>) savedInstanceState.getSerializable("organizationList");
            // An empty saved list skips reopening the form, since there is no row to show.
            if(organizationList.size() > 0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOrganizationData(selectedPosition);
                    }
                }, 2000);

            }
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Org");
            AppUtil.openFragment(fragment);
        }
    }

    @Override
    public String headerViewTitle() {
        return "Organization";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptporganization;
    }

    /**
     * Compresses a stamped photo off the main thread. The parameters are, in order, which file
     * ("SignatoryFile" or anything else for training), the source path and the destination
     * directory. The result is the compressed file's path, or "" when compression throws.
     */
    class ImageCompressionFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;
        String whichFile = "";
        public ImageCompressionFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            // Kept on the task so onPostExecute knows which field of the row to set.
            whichFile = paths[0];
            String filePath = "";
            try {
                // SiliCompressor writes the compressed image into the given directory and returns
                // its path.
                filePath = SiliCompressor.with(mContext).compress(paths[1], new File(paths[2]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            // When compression threw in doInBackground, the path passed in is empty, so a message
            // is shown and the row keeps its path.
            if (TextUtils.isEmpty(compressedFilePath)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File compressedFile = new File(compressedFilePath);
            // The path goes to whichever row selectedPosition names when compression ends. It
            // stays in memory until the save button writes it to the file table.
            if(whichFile.equals("SignatoryFile")) {
                organizationList.get(selectedPosition).signatorySign = compressedFile.getPath();
            } else {
                organizationList.get(selectedPosition).done17025FileName = compressedFile.getPath();
            }
        }
    }
}
