/*
 * Shows the staff records of an organization from the local database in a list and lets the user
 * edit one record in a detail form, then save it back. setOnData loads the records for the current
 * user and location filter, keeps those that fit the current tab, and creates empty recommendation
 * rows for signatory records. setOrganizationData fills the form and sets selectedPosition, the
 * index that every later save, view, capture and compression result uses. A photo goes through
 * captureImage and onActivityResult, where it is rotated, stamped with time and coordinates, saved
 * and compressed. The resulting path lands on the selected record, and the save button writes it
 * into the file table. Instance state keeps the pending photo paths, the position and the list, so
 * a recreated fragment can reopen the form.
 */
package com.altenor.nabl.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.altenor.nabl.adapter.TestingOrganizationAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.RecommendationModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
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

/**
 * Implements RadioGroup.OnCheckedChangeListener so that rgRecommend and doneTrainingRadioGroup
 * both report to onCheckedChanged. Views are also given this fragment as their click listener, so
 * every button and upload or view link is handled by the single onClick switch below.
 */
public class TestingOrganizationFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Request code for the camera shot of the signatory file; onActivityResult acts on it only
     * together with RESULT_OK and a non-null file.
     */
    private static final int CAPTURE = 1;
    /**
     * Request code for the camera shot of the training file; the result lands in trainingFile and
     * later in done17025FileName of the selected record.
     */
    private static final int CAPTURE_TRAINING = 4;
    /**
     * Used both as the request code for the fine-location permission and for opening the system
     * location settings from showLocationAlertDialog.
     */
    private static final int REQUEST_LOCATION = 1;

    private RecyclerView orgRecyclerView;
    private LinearLayout clickHereLayout, employeeDetailLayout, existingEmployeeLayout;
    private Spinner empTypeSpinner, selectDisciplineSpinner, groupSpinner;
    private Button saveDraftButton, backButton;
    private EditText name, designation, qualification, specialization, experience, relevant, mobileNo, email, etRemark, tvOthersEmpRemarks;
    private TextView landlineNo;
    private LinearLayout linLayRemark, linLaySignatoryFile, linLay17025Training, authorisedSignatoryLayout, linLayDesignation, linLayOthersEmpRemarks;
    private LinearLayout noRecordFoundLayout;
    private TextView errorMessage;
    private RadioButton doneTrainingYesButton, doneTrainingNoButton;
    private RadioGroup rgRecommend, doneTrainingRadioGroup;
    private RadioButton rbRecommend, rbNotRecommend;
    private ArrayAdapter empTypeAdapter, selectDisciplineAdapter, groupAdapter;

    /**
     * Each of the three spinner lists is cleared and refilled by setOrganizationData for the
     * chosen record, so the employee type and discipline spinners each show only that record's
     * single value. updateFieldError treats an empty list as "nothing selected".
     */
    private List<String> empTypeArrayList = new ArrayList<>();
    private List<String> selectDisciplineArrayList = new ArrayList<>();
    private List<String> groupArrayList = new ArrayList<>();

    /**
     * Filtered rows shown for the current tab. The adapter built in setOnData holds this same
     * list, so rows added here show up after notifyDataSetChanged; onActivityCreated replaces it
     * with the restored copy.
     */
    private List<OrganizationModel> organizationList;
    /**
     * Index into organizationList of the record open in the form; it starts at 0 and is set by
     * setOrganizationData. Save, view, capture results and the compression task all read it when
     * they run, not when they start.
     */
    private int selectedPosition;
    private TestingOrganizationAdapter organizationAdapter;
    private TextView tvUpload, tvView, tvTrainingUpload, tvTrainingView;
    private LinearLayout linLayGroup;
    private EditText etProposedSignatory;


    /**
     * Selects the filter in setOnData: "Audited" or "NotAudited". Any other value adds no rows, so
     * the list stays empty.
     */
    private String tabName = "";
    /**
     * Stays true until init runs; while true, setUserVisibleHint does not reload data. It can also
     * arrive as false through the arguments.
     */
    private boolean isFirstTime = true;
    /**
     * Coordinates as text, drawn onto captured photos by drawTextToBitmap. They stay "" until
     * getLocation or an upload click gets a location fix.
     */
    private String lat = "";
    private String lng = "";

    /**
     * Target files handed to the camera app. onActivityResult reads them back, so they are written
     * to the saved instance state to survive recreation while the camera is open.
     */
    private File file, trainingFile;
    /**
     * Location name passed to getAllTestingOrganizations; filterDialog sets it, and its Reset
     * choice puts back the starting value "".
     */
    private String filterValue = "";

    /**
     * Copies tabName and isFirstTime from the fragment arguments. With a null bundle both keep
     * their defaults; a bundle without "isFirstTime" gives false from getBoolean.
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

    /**
     * Runs on every change of the visibility hint, to visible and to hidden alike, and reloads the
     * list each time once isFirstTime is false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }

    /**
     * Binds all views and wires the listeners of the radio groups and file links. It also creates
     * organizationList, so it has to run before setOnData or the restore in onActivityCreated use
     * the list.
     */
    @Override
    public void init() {
        // Clearing the flag here lets later visibility changes trigger setOnData.
        if (isFirstTime)
            isFirstTime = false;

        orgRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.orgRecyclerView);
        clickHereLayout = (LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
        employeeDetailLayout = (LinearLayout) fragmentView.findViewById(R.id.employeeDetailLayout);
        existingEmployeeLayout = (LinearLayout) fragmentView.findViewById(R.id.existingEmployeeLayout);
        empTypeSpinner = (Spinner) fragmentView.findViewById(R.id.empTypeSpinner);
        selectDisciplineSpinner = (Spinner) fragmentView.findViewById(R.id.selectDisciplineSpinner);
        saveDraftButton = (Button) fragmentView.findViewById(R.id.saveDraftButton);
        backButton = (Button) fragmentView.findViewById(R.id.backButton);
        name = (EditText) fragmentView.findViewById(R.id.name);
        designation = (EditText) fragmentView.findViewById(R.id.designation);
        qualification = (EditText) fragmentView.findViewById(R.id.qualification);
        specialization = (EditText) fragmentView.findViewById(R.id.specialization);
        experience = (EditText) fragmentView.findViewById(R.id.experience);
        relevant = (EditText) fragmentView.findViewById(R.id.relevant);
        mobileNo = (EditText) fragmentView.findViewById(R.id.mobileNo);
        email = (EditText) fragmentView.findViewById(R.id.email);
        rgRecommend = (RadioGroup) fragmentView.findViewById(R.id.rgRecommend);
        // Listener is attached before the radio buttons are looked up. This only works because
        // onCheckedChanged reads the button fields when it runs, not now.
        rgRecommend.setOnCheckedChangeListener(this);
        rbRecommend = (RadioButton) fragmentView.findViewById(R.id.rbRecommend);
        rbNotRecommend = (RadioButton) fragmentView.findViewById(R.id.rbNotRecommend);
        linLayRemark = (LinearLayout) fragmentView.findViewById(R.id.linLayRemark);
        // The remark area starts hidden, and nothing in this class shows it again.
        linLayRemark.setVisibility(View.GONE);
        etRemark = (EditText) fragmentView.findViewById(R.id.etRemark);
        groupSpinner = (Spinner) fragmentView.findViewById(R.id.groupSpinner);
        tvUpload = (TextView) fragmentView.findViewById(R.id.tvUpload);
        tvUpload.setOnClickListener(this);
        tvView = (TextView) fragmentView.findViewById(R.id.tvView);
        tvView.setOnClickListener(this);
        linLayGroup = (LinearLayout) fragmentView.findViewById(R.id.linLayGroup);
        linLaySignatoryFile = (LinearLayout) fragmentView.findViewById(R.id.linLaySignatoryFile);
        authorisedSignatoryLayout = (LinearLayout) fragmentView.findViewById(R.id.authorisedSignatoryLayout);
        // Vertical list layout; the adapter itself is attached later in setOnData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        orgRecyclerView.setLayoutManager(linearLayoutManager);
        // A fresh empty list; setOnData clears and refills this same instance rather than
        // replacing it.
        organizationList = new ArrayList<>();
        linLay17025Training = (LinearLayout) fragmentView.findViewById(R.id.linLay17025Training);
        tvTrainingView = (TextView) fragmentView.findViewById(R.id.tvTrainingView);
        tvTrainingView.setOnClickListener(this);
        tvTrainingUpload = (TextView) fragmentView.findViewById(R.id.tvTrainingUpload);
        tvTrainingUpload.setOnClickListener(this);
        linLayDesignation = (LinearLayout) fragmentView.findViewById(R.id.linLayDesignation);
        landlineNo = (TextView) fragmentView.findViewById(R.id.landlineNo);
        tvOthersEmpRemarks = (EditText) fragmentView.findViewById(R.id.tvOthersEmpRemarks);
        linLayOthersEmpRemarks = (LinearLayout) fragmentView.findViewById(R.id.linLayOthersEmpRemarks);
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        doneTrainingRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.doneTrainingRadioGroup);
        doneTrainingYesButton = (RadioButton) fragmentView.findViewById(R.id.doneTrainingYesButton);
        doneTrainingNoButton = (RadioButton) fragmentView.findViewById(R.id.doneTrainingNoButton);
        doneTrainingRadioGroup.setOnCheckedChangeListener(this);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);
        etProposedSignatory = (EditText) fragmentView.findViewById(R.id.etProposedSignatory);
    }

    @Override
    public void setClickOnListener() {
        // Only the three fixed buttons get listeners here; the upload and view links got theirs in
        // init.
        clickHereLayout.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole screen state. It refreshes the location, creates a new adapter around the
     * cleared list, and reads every record for the user and filter. It shows either a no-record
     * message or the first stored API error. It then filters the records by tab and seeds
     * recommendations, and finally rebuilds the spinner adapters and scrolls back to the last
     * edited row.
     */
    @Override
    public void setOnData() {
        // Each load also asks for location permission or refreshes lat and lng, and it shows the
        // location dialog when no fix is possible.
        getLocation();
        organizationList.clear();
        // A new adapter is attached on every load. Rows are added to organizationList further
        // down, and the adapter is told about them inside the loop.
        organizationAdapter = new TestingOrganizationAdapter(this, getActivity(), organizationList);
        orgRecyclerView.setAdapter(organizationAdapter);
        // The user ID is kept as a string and parsed here; a non-numeric value throws
        // NumberFormatException, as it does at each parse below.
        List<OrganizationModel> organizationModelList = DatabaseHandler.getInstance(getActivity()).getAllTestingOrganizations(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
        // With no stored API errors, the record count decides between the empty message and the
        // list. The count here is of the raw records before the tab filter, which is why it is
        // checked again after the loop.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization").size() == 0) {
            if (organizationModelList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                orgRecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                orgRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization").size() != 0) {
            apiErrorMessage();
        }
        // One pass over every raw record does two separate jobs: it picks rows for the current
        // tab, and for some user types it seeds recommendation rows. The second job runs for every
        // record, including those left out of the tab.
        for (int i = 0; i < organizationModelList.size(); i++) {
            // Audited tab: records marked Adequate or Not Attempted are always shown. InAdequate
            // records are shown only when they have at least one linked observation and every one
            // of them has a non-empty ncStatement.
            if (tabName.equals("Audited")) {
                // Both halves of this test are true only for a non-empty observation, so empty
                // observations never reach the Audited branch.
                if (!organizationModelList.get(i).assessorObservation.isEmpty() || !organizationModelList.get(i).assessorObservation.equals("")) {
                    if (organizationModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate") ||
                            organizationModelList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        organizationList.add(organizationModelList.get(i));
                    } else if (organizationModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                                organizationModelList.get(i).id, organizationModelList.get(i).assessorId, organizationModelList.get(i).appId, "Organization");
                        boolean isAvailable = false;
                        // isAvailable becomes true for each filled statement and stops at the
                        // first empty one with false. For example, statements ["a","b"] give true,
                        // ["a",""] give false, and an empty list keeps false.
                        for (InAdequate inAdequate : inAdequateList) {
                            if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                isAvailable = false;
                                break;
                            } else {
                                isAvailable = true;
                            }
                        }
                        if (isAvailable) {
                            organizationList.add(organizationModelList.get(i));
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // NotAudited tab takes records with no observation or an InAdequate one; Adequate
                // and Not Attempted records never appear here.
                if (organizationModelList.get(i).assessorObservation.isEmpty() || organizationModelList.get(i).assessorObservation.equals("") ||
                        organizationModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                            organizationModelList.get(i).id, organizationModelList.get(i).assessorId, organizationModelList.get(i).appId, "Organization");
                    boolean isAvailable = false;
                    for (InAdequate inAdequate : inAdequateList) {
                        if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                            isAvailable = false;
                            break;
                        } else {
                            isAvailable = true;
                        }
                    }
                    // Adds InAdequate records whose statements are missing or absent, which are
                    // the ones the Audited tab rejects. Records with an empty observation are
                    // always added. For example, InAdequate with statements ["a",""] lands here,
                    // while ["a","b"] lands in Audited.
                    if (!isAvailable || organizationModelList.get(i).assessorObservation.isEmpty()) {
                        organizationList.add(organizationModelList.get(i));
                    }
                }
            }
            // Called once per record rather than once after the loop; the adapter ends up with the
            // full filtered list either way.
            organizationAdapter.notifyDataSetChanged();
            // For user types 2, 3 and 4, each record whose isAuthorisedSignatory equals "yes" (in
            // any case) gets one blank recommendation for every listed discipline ID that matches
            // a discipline row of its assessor.
            if (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) {
                if (organizationModelList.get(i).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
                    List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(getActivity()).getAll151Discipline(organizationModelList.get(i).assessorId);
                    // The ID list is split on bare commas with no trimming. For example, "3,7"
                    // against disciplines 3 and 5 seeds one row for 3, while "3, 7" would compare
                    // " 7" and match nothing for it.
                    String[] disciplineCheckedId = organizationModelList.get(i).disciplineId.split(",");
                    for (int j = 0; j < disciplineCheckedId.length; j++) {
                        for (DisciplineModel disciplineModel : disciplineModelList) {
                            if (disciplineCheckedId[j].equals(String.valueOf(disciplineModel.disciplineId))) {
                                // The recommendation takes the record's id as orgId and the
                                // remaining keys and names from the matching discipline row.
                                RecommendationModel model = new RecommendationModel();
                                model.orgId = organizationModelList.get(i).id;
                                model.appId = disciplineModel.appId;
                                model.assessorId = disciplineModel.assessorId;
                                model.assessmentId = disciplineModel.assessmentId;
                                model.disciplineId = String.valueOf(disciplineModel.disciplineId);
                                model.disciplineName = disciplineModel.disciplineName;
                                model.groupId = String.valueOf(disciplineModel.groupId);
                                model.groupName = disciplineModel.groupName;
                                // Blank choice and remark; this method only creates the rows and
                                // never fills them.
                                model.recommendOrNot = "";
                                model.remark = "";

                                // The insert is skipped when isTestingRecommendationExists reports
                                // a match, which keeps repeated loads from adding the same
                                // discipline again.
                                if (!DatabaseHandler.getInstance(getActivity()).isTestingRecommendationExists(model)) {
                                    DatabaseHandler.getInstance(getActivity()).addRecommendation(model);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Covers the case where records exist but none pass the tab filter. It also shows "No
        // Record Found", and only when no API errors are stored.
        if (organizationList.isEmpty() && DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization").size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            orgRecyclerView.setVisibility(View.GONE);
        }
        // The spinner adapters are rebuilt on every load around the same three lists, which
        // setOrganizationData later fills with the chosen record's values.
        empTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, empTypeArrayList); //selected item will look like a spinner set from XML
        empTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        empTypeSpinner.setAdapter(empTypeAdapter);

        selectDisciplineAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, selectDisciplineArrayList); //selected item will look like a spinner set from XML
        selectDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);

        groupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, groupArrayList); //selected item will look like a spinner set from XML
        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(groupAdapter);
        // Brings the last opened row back into view after a reload; position 0 is already at the
        // top.
        if (selectedPosition > 0) {
            orgRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the empty detail form. selectedPosition and the field contents are left as
            // they are here.
            case R.id.clickHereLayout:
                employeeDetailLayout.setVisibility(View.VISIBLE);
                existingEmployeeLayout.setVisibility(View.GONE);
                break;

            case R.id.backButton:
                existingEmployeeLayout.setVisibility(View.VISIBLE);
                employeeDetailLayout.setVisibility(View.GONE);
                // Hides the soft keyboard that may still be open from the form fields.
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;

            // Saving works in this order: copy the form into the record held in the list, update
            // or remove the signatory and training file rows, validate, write the record, then
            // reload. The file table changes happen before validation, and the reload runs whether
            // or not validation passed.
            case R.id.saveDraftButton:
                // Range check on selectedPosition; an out-of-range index makes the button do
                // nothing.
                if (selectedPosition > -1 && selectedPosition < organizationList.size()) {
                    // Changes go into the list element itself, not a copy. setOnData below then
                    // clears the list and refills it from the database, so edits that were not
                    // saved are dropped from the list.
                    OrganizationModel organizationModel = organizationList.get(selectedPosition);
                    organizationModel.name = StringUtil.getTextFromView(name);
                    organizationModel.designation = StringUtil.getTextFromView(designation);
                    organizationModel.qualification = StringUtil.getTextFromView(qualification);
                    organizationModel.relevantExperience = StringUtil.getTextFromView(experience);
                    organizationModel.relevantTraining = StringUtil.getTextFromView(relevant);
                    organizationModel.specialization = StringUtil.getTextFromView(specialization);
                    organizationModel.contactNo = StringUtil.getTextFromView(mobileNo);
                    organizationModel.faxNo = StringUtil.getTextFromView(landlineNo);
                    organizationModel.emailId = StringUtil.getTextFromView(email);
                    organizationModel.otherEmployeeTypeRemark = StringUtil.getTextFromView(tvOthersEmpRemarks);
                    // Taken as typed, untrimmed; "YES" counts as yes below, but " yes" matches
                    // neither yes nor no.
                    organizationModel.isAuthorisedSignatory = etProposedSignatory.getText().toString();
                    // For a signatory, a captured path is written as the SignatoryFile row with
                    // docId 11. The existing row is updated, otherwise a new one is added. Without
                    // a path, the file table is not touched.
                    if (etProposedSignatory.getText().toString().equalsIgnoreCase("yes")) {
                        if (!TextUtils.isEmpty(organizationModel.signatorySign)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = organizationModel.appId;
                            fileModelNew.assessorId = organizationModel.assessorId;
                            fileModelNew.assessmentId = organizationModel.assessmentId;
                            fileModelNew.docId = 11;
                            fileModelNew.sourceId = organizationModel.id;
                            fileModelNew.fileName = "SignatoryFile";
                            fileModelNew.filePath = organizationModel.signatorySign;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                            }
                        }
                    }
                    // For "no", the SignatoryFile row with docId 11 is removed if present.
                    // filePath is left unset; the same key fields as above are used for the
                    // lookup.
                    if (etProposedSignatory.getText().toString().equalsIgnoreCase("no")) {
                        FileModelNew fileModelNew = new FileModelNew();
                        fileModelNew.appId = organizationModel.appId;
                        fileModelNew.assessorId = organizationModel.assessorId;
                        fileModelNew.assessmentId = organizationModel.assessmentId;
                        fileModelNew.docId = 11;
                        fileModelNew.sourceId = organizationModel.id;
                        fileModelNew.fileName = "SignatoryFile";
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                        }
                    }
                    // Stores the button's label text, which setOrganizationData later compares
                    // with the labels to restore the choice. With a training file path, the
                    // TrainingChartFile row with docId 10 is updated or added.
                    if (doneTrainingYesButton.isChecked()) {
                        organizationModel.done17025Training = doneTrainingYesButton.getText().toString();
                        if (!TextUtils.isEmpty(organizationModel.done17025FileName)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = organizationModel.appId;
                            fileModelNew.assessorId = organizationModel.assessorId;
                            fileModelNew.assessmentId = organizationModel.assessmentId;
                            fileModelNew.docId = 10;
                            fileModelNew.sourceId = organizationModel.id;
                            fileModelNew.fileName = "TrainingChartFile";
                            fileModelNew.filePath = organizationModel.done17025FileName;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelNew);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                            }
                        }
                    } else if (doneTrainingNoButton.isChecked()) {
                        organizationModel.done17025Training = doneTrainingNoButton.getText().toString();
                        if (!TextUtils.isEmpty(organizationModel.done17025FileName)) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = organizationModel.appId;
                            fileModelNew.assessorId = organizationModel.assessorId;
                            fileModelNew.assessmentId = organizationModel.assessmentId;
                            fileModelNew.docId = 10;
                            fileModelNew.sourceId = organizationModel.id;
                            fileModelNew.fileName = "TrainingChartFile";
                            fileModelNew.filePath = organizationModel.done17025FileName;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                                DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                            }
                        }
                    }

                    // The record is written only when every required field passes. Success
                    // requires update151Organization to return exactly 1; only then does the form
                    // close with a toast.
                    if (updateFieldError()) {
                        if (DatabaseHandler.getInstance(getActivity()).update151Organization(organizationModel) == 1) {
                            AppUtil.showToast("Update Successfully");
                            existingEmployeeLayout.setVisibility(View.VISIBLE);
                            employeeDetailLayout.setVisibility(View.GONE);
                        }

                    }
                    // Reloads from the database after every save attempt, so the list always
                    // reflects what is stored.
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);
                }
                break;

            case R.id.tvUpload:
                // Without location permission the tap only asks for it, and the user has to tap
                // again to capture. With permission, the coordinates are refreshed first so the
                // photo stamp uses a current fix.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker GPS = new GPSTracker(getActivity());
                    if (GPS.isCanGetLocation()) {
                        lat = String.valueOf(GPS.getLatitude());
                        lng = String.valueOf(GPS.getLongitude());
                        captureImage("SignatoryFile");
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;

            // The record's signatorySign only decides whether to look. The file opened is the path
            // stored in the docId 11 row of the file table, so a captured photo that was not saved
            // yet cannot be viewed. With no row, the tap does nothing.
            case R.id.tvView:
                if (!organizationList.get(selectedPosition).signatorySign.isEmpty()) {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = organizationList.get(selectedPosition).appId;
                    fileModelNew.assessorId = organizationList.get(selectedPosition).assessorId;
                    fileModelNew.assessmentId = organizationList.get(selectedPosition).assessmentId;
                    fileModelNew.docId = 11;
                    fileModelNew.sourceId = organizationList.get(selectedPosition).id;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            fileModelNew = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId, 11, fileModelNew.sourceId);
                            // A row can point to a file that has been removed from storage; that
                            // case, and any exception, ends in the failure toast.
                            File myFile = new File(fileModelNew.filePath);
                            if (myFile.exists())
                                openFile(myFile.getPath());
                            else
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            // Same permission and location steps as the signatory upload, but the photo goes to
            // trainingFile and CAPTURE_TRAINING.
            case R.id.tvTrainingUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker GPS = new GPSTracker(getActivity());
                    if (GPS.isCanGetLocation()) {
                        lat = String.valueOf(GPS.getLatitude());
                        lng = String.valueOf(GPS.getLongitude());
                        captureImage("TrainingFile");
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;

            // Mirrors the signatory view using docId 10. done17025FileName only decides whether to
            // look, and the path opened comes from the file table row.
            case R.id.tvTrainingView:
                if (!organizationList.get(selectedPosition).done17025FileName.isEmpty()) {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = organizationList.get(selectedPosition).appId;
                    fileModelNew.assessorId = organizationList.get(selectedPosition).assessorId;
                    fileModelNew.assessmentId = organizationList.get(selectedPosition).assessmentId;
                    fileModelNew.docId = 10;
                    fileModelNew.sourceId = organizationList.get(selectedPosition).id;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            fileModelNew = DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModelNew.appId, fileModelNew.assessorId,
                                    fileModelNew.assessmentId, 10, fileModelNew.sourceId);
                            File myFile = new File(fileModelNew.filePath);
                            if (myFile.exists())
                                openFile(myFile.getPath());
                            else
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens the detail form for one row and makes it the current selection. It fills the text
     * fields, and each spinner gets only the record's own value, except for the group fallback. It
     * then sets which signatory, training and remark sections show, based on the user type, the
     * stored flags and whether file rows exist.
     */
    public void setOrganizationData(int position) {
        empTypeArrayList.clear();
        selectDisciplineArrayList.clear();
        groupArrayList.clear();
        // Set before any view work so that later saves, views and async results target this row.
        selectedPosition = position;
        // User types 2, 3 and 4 get the signatory section. The file part is set again below from
        // the record's flag, so for other user types a "yes" record still shows its file part.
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
        // Chief Executive records hide the designation field; updateFieldError skips the
        // designation check for the same type.
        if (organizationList.get(position).employeeType.equalsIgnoreCase("Chief Executive of the Laboratory")) {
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
        // The employee type and discipline spinners get exactly one entry each, the record's
        // value, so the user sees it but cannot pick another.
        empTypeArrayList.add(organizationList.get(position).employeeType);
        empTypeAdapter.notifyDataSetChanged();
        selectDisciplineArrayList.add(organizationList.get(position).disciplineName);
        selectDisciplineAdapter.notifyDataSetChanged();
        // Group names can be stored as the literal text "null". Those, and empty names, fall back
        // to every group name of the assessor's discipline rows, one entry per row, so repeated
        // groups appear more than once.
        if (!organizationList.get(position).groupName.isEmpty() && !organizationList.get(position).groupName.equals("null")) {
            groupArrayList.add(organizationList.get(position).groupName);
            groupAdapter.notifyDataSetChanged();
        } else {
            List<DisciplineModel> disciplineList = DatabaseHandler.getInstance(getActivity()).getAll151Discipline(organizationList.get(position).assessorId);
            for (int i = 0; i < disciplineList.size(); i++) {
                groupArrayList.add(disciplineList.get(i).groupName);
                groupAdapter.notifyDataSetChanged();
            }
        }
        etProposedSignatory.setText(organizationList.get(position).isAuthorisedSignatory);
        FileModelNew fileModelNew = new FileModelNew();
        fileModelNew.appId = organizationList.get(position).appId;
        fileModelNew.assessorId = organizationList.get(position).assessorId;
        fileModelNew.assessmentId = organizationList.get(position).assessmentId;
        fileModelNew.docId = 11;
        fileModelNew.sourceId = organizationList.get(position).id;
        // Three cases. A "yes" record with a stored docId 11 row shows View and a Change label. A
        // "yes" record without a row shows Upload and hides View. Any other value hides the whole
        // file section.
        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew) && organizationList.get(position).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
            linLaySignatoryFile.setVisibility(View.VISIBLE);
            tvView.setVisibility(View.VISIBLE);
            tvUpload.setText("Change");
        } else {
            if (organizationList.get(position).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
                linLaySignatoryFile.setVisibility(View.VISIBLE);
                tvView.setVisibility(View.GONE);
                tvUpload.setText("Upload");
            } else {
                linLaySignatoryFile.setVisibility(View.GONE);
            }
        }

        // A training path that is non-empty and not the text "null" shows View and the Change
        // label. Otherwise View is hidden and the upload label keeps whatever text it already had.
        if (!organizationList.get(position).done17025FileName.isEmpty() && !organizationList.get(position).done17025FileName.equals("null")) {
            tvTrainingView.setVisibility(View.VISIBLE);
            tvTrainingUpload.setText("Change");
        } else {
            tvTrainingView.setVisibility(View.GONE);
        }

        // The stored value is compared with the radio buttons' label text, so it must match those
        // labels exactly. If it matches neither, both buttons stay cleared.
        doneTrainingRadioGroup.clearCheck();
        // setChecked also fires onCheckedChanged, which sets the same visibility; setting it here
        // as well keeps the section right whatever order the callbacks run in.
        if (organizationList.get(position).done17025Training.equals(doneTrainingYesButton.getText())) {
            doneTrainingYesButton.setChecked(true);
            linLay17025Training.setVisibility(View.VISIBLE);
        } else if (organizationList.get(position).done17025Training.equals(doneTrainingNoButton.getText())) {
            doneTrainingNoButton.setChecked(true);
            linLay17025Training.setVisibility(View.GONE);
        }

        // The free-text remark applies only to the "Others" employee type, compared without regard
        // to case.
        if (organizationList.get(position).employeeType.equalsIgnoreCase("Others")) {
            linLayOthersEmpRemarks.setVisibility(View.VISIBLE);
            tvOthersEmpRemarks.setText(organizationList.get(position).otherEmployeeTypeRemark);
        } else {
            linLayOthersEmpRemarks.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getId();
        switch (id) {
            case R.id.rgRecommend:
                // With Not Recommend chosen, the training section is left as it is.
                if (!rbRecommend.isChecked() && rbNotRecommend.isChecked()) {
                    break;
                }
                // otherwise falls through to refresh the training section
            case R.id.doneTrainingRadioGroup:
                if (doneTrainingYesButton.isChecked()) {
                    linLay17025Training.setVisibility(View.VISIBLE);
                } else {
                    linLay17025Training.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Checks the required fields in a fixed order and stops at the first failure, which gets focus
     * and an inline error or a toast. The landline number and the other-type remark are never
     * checked. The spinner lists fail only when empty, which happens when the form was opened
     * without choosing a row.
     */
    private boolean updateFieldError() {
        if (StringUtil.getTextFromView(name).length() == 0) {
            name.requestFocus();
            name.setError("Name Required");
            return false;
        }
        if (empTypeArrayList.size() == 0) {
            AppUtil.showToast("Select Employee type");
            return false;
        }

        // The type comparison here is case-sensitive, while setOrganizationData hides designation
        // using a case-insensitive match.
        if (!organizationList.get(selectedPosition).employeeType.equals("Chief Executive of the Laboratory")) {
            if (StringUtil.getTextFromView(designation).length() == 0) {
                designation.requestFocus();
                designation.setError("Designation Required");
                return false;
            }
        }

        if (StringUtil.getTextFromView(qualification).length() == 0) {
            qualification.requestFocus();
            qualification.setError("Qualification Required");
            return false;
        }
        if (StringUtil.getTextFromView(experience).length() == 0) {
            experience.requestFocus();
            experience.setError("Experience Required");
            return false;
        }
        if (StringUtil.getTextFromView(relevant).length() == 0) {
            relevant.requestFocus();
            relevant.setError("Relevant Technical Training Required");
            return false;
        }
        if (StringUtil.getTextFromView(specialization).length() == 0) {
            specialization.requestFocus();
            specialization.setError("Specialization Required");
            return false;
        }

        if (StringUtil.getTextFromView(mobileNo).length() == 0) {
            mobileNo.requestFocus();
            mobileNo.setError("Enter Mobile No.");
            return false;
        }

        if (StringUtil.getTextFromView(email).length() == 0) {
            email.requestFocus();
            email.setError("Enter Email");
            return false;
        }

        if (selectDisciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        }

        return true;

    }

    /**
     * Opens a stored file in another app by its MIME type, found from the file extension. Unknown
     * extensions give the "Can't open" toast. On API levels above M the file is shared through
     * FileProvider with read and write grants; at M and below a plain file URI is used. A missing
     * viewer app gives a toast instead of a crash.
     */
    public void openFile(String path) {
        File file = new File(path);
        String extension = getFileExtension(path);
        String mimetype = "";
        if (extension != null) {
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            mimetype = myMime.getMimeTypeFromExtension(extension);
        }

        if (mimetype != null && !mimetype.equals("")) {

            // Above M means API 24 and up; API 23 still takes the file URI branch.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // This file URI is replaced by the content URI on the next line, because the
                // second setDataAndType overrides the first.
                intent.setDataAndType(Uri.fromFile(file), mimetype);
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file);
                intent.setDataAndType(photoURI, mimetype);
                // With NO_HISTORY, the viewer does not stay in the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimetype);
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
     * Returns the text after the last dot, in lower case. For example, "/x/IMG_1.JPG" gives "jpg".
     * A path with no dot comes back whole, which MimeTypeMap does not map, so openFile shows its
     * toast.
     */
    private String getFileExtension(String path) {
        String[] ext = path.split("\\.");
        return ext[ext.length - 1].toLowerCase();
    }

    /**
     * The local named storage holds the CAMERA check and result holds the WRITE_EXTERNAL_STORAGE
     * check. If either is missing, both missing ones are requested with code 100 and no photo is
     * taken, so the user has to tap again. Otherwise the camera is asked to write to Pictures/<app
     * name>/IMG_<yyyyMMdd_HHmmss>.jpg.
     */
    public void captureImage(String whichFile) {
        int storage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int result = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            // From M up, the camera gets a FileProvider content URI for the output path; below M
            // it gets a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File pictureDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!pictureDirectory.exists()) {
                    pictureDirectory.mkdirs();
                }

                // The stamp comes from TrueTimeRx and is formatted at a fixed +05:30 offset, not
                // the device zone. Two shots within the same second get the same name.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timestamp = formatter.format(TrueTimeRx.now());

                File outputFile = new File(pictureDirectory.getPath() + File.separator
                        + "IMG_" + timestamp + ".jpg");

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(pictureDirectory.getPath() + File.separator
                        + "IMG_" + timestamp + ".jpg")));
                // Any value other than "SignatoryFile" is treated as the training photo. The
                // target file is stored before the camera starts so that onActivityResult knows
                // where the shot went.
                if (whichFile.equals("SignatoryFile")) {
                    file = outputFile;
                    startActivityForResult(takePictureIntent, CAPTURE);
                } else {
                    trainingFile = outputFile;
                    startActivityForResult(takePictureIntent, CAPTURE_TRAINING);
                }
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File pictureDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!pictureDirectory.exists()) {
                    pictureDirectory.mkdirs();
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timestamp = formatter.format(TrueTimeRx.now());

                File outputFile = new File(pictureDirectory.getPath() + File.separator
                        + "IMG_" + timestamp + ".jpg"); //path to save the temp image
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                if (whichFile.equals("SignatoryFile")) {
                    file = outputFile;
                    startActivityForResult(takePictureIntent, CAPTURE);
                } else {
                    trainingFile = outputFile;
                    startActivityForResult(takePictureIntent, CAPTURE_TRAINING);
                }
            }
        }
    }

    /**
     * After a successful shot, the photo is rotated upright and stamped with the time and the last
     * known coordinates. It is then saved again under the same name. From Lollipop up, it is
     * compressed in the background and the compressed path is set on the selected record when that
     * finishes. Below Lollipop, the saved path is set at once. Nothing reaches the database until
     * the save button is pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes lat and lng before stamping; without permission or a fix they keep their last
        // values, or "" if none was ever read.
        getLocation();

        // This stamp uses month-day-year with seconds at the same fixed +05:30 offset, unlike the
        // file name format.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timestamp = formatter.format(TrueTimeRx.now());

        if (requestCode == CAPTURE && resultCode == Activity.RESULT_OK) {
            if (file != null) {
                Bitmap b = getImageOrientation(file.getPath());
                b = drawTextToBitmap(b, timestamp, lat, lng);
                // saveImage writes into the same Pictures directory under the camera file's name,
                // so the stamped image replaces the raw shot.
                File file1 = new File(saveImage(b, file.getName()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Task arguments: which field to fill, the saved JPEG path, and the output
                    // directory media/images under the app's external files directory.
                    new TestingOrganizationFragment.ImageCompressionFileAsyncTask(getActivity()).execute("SignatoryFile", file1.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/" + "media" + "/" + "images");
                } else {
                    organizationList.get(selectedPosition).signatorySign = file1.getPath();
                }
            }
        } else if (requestCode == CAPTURE_TRAINING && resultCode == Activity.RESULT_OK) {
            if (trainingFile != null) {
                Bitmap b = getImageOrientation(trainingFile.getPath());
                b = drawTextToBitmap(b, timestamp, lat, lng);
                File file1 = new File(saveImage(b, trainingFile.getName()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new TestingOrganizationFragment.ImageCompressionFileAsyncTask(getActivity()).execute("TrainingFile", file1.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/" + "media" + "/" + "images");
                } else {
                    organizationList.get(selectedPosition).done17025FileName = file1.getPath();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            AppUtil.showToast("Canceled");
        }
    }

    /**
     * Deletes any file of the same name in Pictures/<app name>, then writes the bitmap as JPEG at
     * quality 80. It returns the written path, or "" when opening or writing the stream throws,
     * since root is set only after compress returns. The stream is closed by try-with-resources.
     */
    private String saveImage(Bitmap finalBitmap, String fileNameNew) {
        String root = "";
        File pictureDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!pictureDirectory.exists()) {
            pictureDirectory.mkdirs();
        }
        String fname = fileNameNew;
        File file = new File(pictureDirectory.getPath() + File.separator + fname);
        if (file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            root = file.getPath();
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Draws the time and the two coordinate strings in red, 60-pixel text at x=10 on baselines 80,
     * 150 and 220, so lines sit 70 pixels apart. It draws on a mutable copy, using ARGB_8888 when
     * the source reports no config. Any exception, for example a null bitmap, returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String gTime, String gLat, String gLong) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }

            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(60f);
            Rect bounds = new Rect();
            paint.getTextBounds(gTime, 0, gTime.length(), bounds);
            canvas.drawText(gTime, 10f, 80f, paint);
            canvas.drawText(gLat, 10f, 150f, paint);
            canvas.drawText(gLong, 10f, 220f, paint);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same permission and GPSTracker steps as the upload clicks, but it only refreshes the stored
     * coordinates and never starts a capture.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            GPSTracker GPS = new GPSTracker(getActivity());
            if (GPS.isCanGetLocation()) {
                lat = String.valueOf(GPS.getLatitude());
                lng = String.valueOf(GPS.getLongitude());
            } else {
                showLocationAlertDialog();
            }
        }
    }

    /**
     * Explains that location is off. OK opens the system location settings with REQUEST_LOCATION
     * and closes the dialog; Cancel only closes it.
     */
    private void showLocationAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(convertView);
        TextView message = convertView.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off.Please Enable your Location.");
        final AlertDialog alertDialog = builder.create();
        convertView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(myIntent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });
        convertView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Decodes the file and turns it upright according to its EXIF orientation tag: 90, 180 and 270
     * are rotated, and every other value, including mirrored ones, is returned as decoded. If
     * reading the EXIF data throws IOException, rotatedBitmap stays null and the unrotated bitmap
     * is returned.
     */
    private Bitmap getImageOrientation(String imagePath) {
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        try {
            ExifInterface exif = new ExifInterface(imagePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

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
     * Rotates about the origin with filtering; createBitmap fits the result to the rotated bounds.
     * For example, a 4000x3000 image turned 90 degrees comes back 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Shows a message for each stored error row of the "Organization" screen. A later row
     * overwrites an earlier one's text, so the last known code wins. Codes not listed leave the
     * text unchanged, and a non-numeric code throws NumberFormatException. The list's visibility
     * is not changed here.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> errorList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization");
        for (ApiErrorModel errorModel : errorList) {
            // Codes 500 to 511 and 598 to 599 get the common HTTP status phrases, and 404 is shown
            // as "No Record Found".
            if (Integer.parseInt(errorModel.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(errorModel.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(errorModel.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(errorModel.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(errorModel.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(errorModel.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(errorModel.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(errorModel.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(errorModel.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(errorModel.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(errorModel.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(errorModel.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(errorModel.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(errorModel.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(errorModel.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    @Override
    public String headerViewTitle() {
        return "Testing Organization";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_organization;
    }

    /**
     * Offers a camera shot or a file picker. The camera choice always targets the signatory photo,
     * and each choice closes the dialog after starting.
     */
    private void uploadEvidenceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.upload_evidence_dialog, null);
        builder.setView(convertView);
        TextView capture = (TextView) convertView.findViewById(R.id.capture);
        TextView select = (TextView) convertView.findViewById(R.id.select);
        final AlertDialog alertDialog = builder.create();
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureImage("SignatoryFile");
                alertDialog.dismiss();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFileChooser();
                alertDialog.dismiss();
            }
        });
        convertView.findViewById(R.id.cnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        String[] mimetypes = {"application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/pdf",
                "application/vnd.ms-excel", "image/*", "audio/*", "video/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds one radio button per stored location, with the list index as its view ID, plus Reset
     * with ID equal to the list size. For example, locations [A, B] give IDs 0 and 1, and Reset
     * gets 2. With one location or none, no dialog is shown.
     */
    public void filterDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(convertView);
        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getTestingOrgLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup filterGroup = (RadioGroup) convertView.findViewById(R.id.filterGroup);
        if (locationList.size() > 1) {
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton names = new RadioButton(getActivity());
                names.setId(i);
                names.setText(locationList.get(i));
                filterGroup.addView(names);
            }
            RadioButton reset = new RadioButton(getActivity());
            reset.setId(locationList.size());
            reset.setText("Reset");
            filterGroup.addView(reset);

            // Picking a button writes filterValue at once, so Cancel has to put back the value
            // from before the dialog opened.
            final String previousFilterValue = filterValue;
            filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps the checked ID back to its location by index; checking Reset clears the
                    // filter to "".
                    for (int i = 0; i < locationList.size(); i++) {
                        if (group.getCheckedRadioButtonId() == i) {
                            filterValue = locationList.get(i);
                        }
                    }
                    if (group.getCheckedRadioButtonId() == locationList.size()) {
                        filterValue = "";
                    }
                }
            });
            Button ok = (Button) convertView.findViewById(R.id.ok);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK reloads the list with whatever filterValue the radio buttons left, or the
                    // old value if nothing was picked.
                    setOnData();
                    alertDialog.dismiss();
                }
            });
            convertView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Saves the camera target paths so a result that arrives after recreation still finds its
     * file. It also saves the position and the list itself, which needs the list and its elements
     * to be Serializable when this runs.
     */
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

    /**
     * On recreation, restores the target files, the position and the list. If rows came back, it
     * reopens the form after a 2000 ms delay, then passes the fragment tagged "Org" to
     * AppUtil.openFragment. Without saved state it does nothing extra.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("file")))
                file = new File(savedInstanceState.getString("file"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("trainingFile")))
                trainingFile = new File(savedInstanceState.getString("trainingFile"));
            selectedPosition = savedInstanceState.getInt("selectedPosition");
            // Empties the current list before the reference is swapped for the restored copy, so
            // an adapter built on the old instance sees no rows.
            organizationList.clear();
            organizationList = (List<OrganizationModel>) savedInstanceState.getSerializable("organizationList");
            if (organizationList.size() > 0) {
                new android.os.Handler().postDelayed(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        setOrganizationData(selectedPosition);
                    }
                }, 2 * 1000);

            }
            Fragment orgFragment = getActivity().getSupportFragmentManager().findFragmentByTag("Org");
            AppUtil.openFragment(orgFragment);
        }
    }

    /**
     * Compresses a saved photo off the main thread and, when done, stores the resulting path on
     * the record at selectedPosition at that moment.
     */
    class ImageCompressionFileAsyncTask extends android.os.AsyncTask<String, Void, String> {
        /**
         * Context handed to SiliCompressor; onActivityResult passes the host activity.
         */
        Context mContext;
        String whichFile = "";

        public ImageCompressionFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... args) {
            // Kept in a field because onPostExecute receives only the path and still needs to know
            // which record field to fill.
            whichFile = args[0];
            String filePath = "";
            try {
                // Compresses the image at args[1] into the directory args[2]; any exception leaves
                // the path as "".
                filePath = com.iceteck.silicompressorr.SiliCompressor.with(mContext).compress(args[1], new File(args[2]), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            // A failed compression returns "", and new File("").getPath() is "", so the chosen
            // field ends up empty.
            File compressedFile = new File(compressedFilePath);
            // "SignatoryFile" fills signatorySign; any other value fills done17025FileName.
            if (whichFile.equals("SignatoryFile"))
                organizationList.get(selectedPosition).signatorySign = compressedFile.getPath();
            else
                organizationList.get(selectedPosition).done17025FileName = compressedFile.getPath();

        }
    }
}
