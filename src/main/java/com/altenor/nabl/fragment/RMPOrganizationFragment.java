/*
 * Lists locally stored organization personnel records for the signed-in user, keeps the rows that
 * fit the current tab, and lets the user edit one in a form and save it. setOnData rebuilds
 * organizationList and the spinner adapters; setOrganizationData fills the form and sets
 * selectedPosition, which the click handlers, camera results and saving all read. captureImage
 * records the target path in file or trainingFile before the camera starts, and onActivityResult
 * rotates, stamps, saves and compresses that photo, then puts its path on the selected row. Save
 * writes those paths as file rows: doc id 11 for the signatory, 10 for the training chart.
 */
package com.altenor.nabl.fragment;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.RMPOrganizationAdapter;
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

/**
 * Two radio groups report to onCheckedChanged. Registering views with setOnClickListener(this)
 * compiles only because the base type is a View.OnClickListener, so every tap on those views lands
 * in onClick.
 */
public class RMPOrganizationFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener {

    private RecyclerView orgRecyclerView;
    private LinearLayout clickHereLayout, employeeDetailLayout, existingEmployeeLayout, linLayGroup,linLayRemark,linLaySignatoryFile, authorisedSignatoryLayout,
            linLayDesignation, linLayOthersEmpRemarks,linLay17025Training, noRecordFoundLayout;
    private Spinner empTypeSpinner, selectCategorySpinner, groupSpinner;
    private ArrayAdapter empTypeAdapter, categoryAdapter, groupAdapter;
    private RMPOrganizationAdapter organizationAdapter;
    /**
     * Holds the rows shown for the current tab after filtering, not every row from the database.
     * selectedPosition indexes into it, so any rebuild changes which model an index points at.
     */
    private List<PTPRMPOrganizationModel> organizationList;

    /**
     * Each of these three lists backs one spinner. setOrganizationData fills them, and the
     * spinners only display values; nothing reads a selection back from them.
     */
    private List<String> empTypeArrayList = new ArrayList<>();
    private List<String> selectCategoryArrayList = new ArrayList<>();
    private List<String> groupArrayList = new ArrayList<>();
    private Button saveDraftButton, backButton;
    private EditText name, designation, qualification, specialization, experience, relevant, mobileNo, email,etProposedSignatory,
            noOfEmpOrganization,noOfEmpInvolved,roleAndResponsibility, etRemark, tvOthersEmpRemarks;
    private RadioGroup rgRecommend;
    private RadioButton rbRecommend, rbNotRecommend;
    private TextView landlineNo, errorMessage;
    private RadioGroup doneTrainingRadioGroup;
    private RadioButton doneTrainingYesButton, doneTrainingNoButton;

    /**
     * Expected to be "Audited" or "NotAudited"; with any other value setOnData adds no rows to the
     * list.
     */
    private String tabName = "";
    /**
     * init sets this to false, so from then on every visibility change reloads the data.
     * readBundle can set it back from the arguments.
     */
    private boolean isFirstTime = true;
    /**
     * The index of the row loaded into the form. It defaults to 0, is kept across state saves, and
     * is also used to scroll the list back after a reload.
     */
    private int selectedPosition;
    /**
     * These hold the camera's target paths between captureImage and onActivityResult. They are
     * written to the saved state because the fragment may be recreated while the camera app is in
     * front.
     */
    private File file, trainingFile;
    private TextView tvUpload,tvTrainingView, tvTrainingUpload, tvView;
    /**
     * Request codes for the two photo flows. CAPTURE shares the value 1 with REQUEST_LOCATION and
     * with the document chooser, so all three results reach the same branch of onActivityResult.
     */
    private static final int CAPTURE = 1, CAPTURE_TRAINING = 4;
    /**
     * lat and lng hold the last coordinates as text and stay empty until a location fix succeeds;
     * they are drawn onto photos. An empty filterValue means no location filter when rows are
     * queried.
     */
    private String lat = "", lng = "", filterValue = "";

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    /**
     * Runs on both show and hide. Once init has run, either one reloads the list from the
     * database.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }

    /**
     * With no bundle, tabName stays "" and isFirstTime stays true. tabName is read with
     * getSerializable and cast, so the argument must be stored as a String.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_rmporganization;
    }

    @Override
    public String headerViewTitle() {
        return "Organization";
    }

    /**
     * Binds every view and creates the empty organizationList. setOnData and the click handlers
     * use these fields, so this must run before them.
     */
    @Override
    public void init() {
        // Once this is false, setUserVisibleHint starts reloading data.
        if (isFirstTime)
            isFirstTime = false;

        orgRecyclerView = fragmentView.findViewById(R.id.orgRecyclerView);
        clickHereLayout = fragmentView.findViewById(R.id.clickHereLayout);
        employeeDetailLayout = fragmentView.findViewById(R.id.employeeDetailLayout);
        existingEmployeeLayout = fragmentView.findViewById(R.id.existingEmployeeLayout);
        empTypeSpinner = fragmentView.findViewById(R.id.empTypeSpinner);
        selectCategorySpinner = fragmentView.findViewById(R.id.selectCategorySpinner);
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
        // Checks on the recommend group run through the same onCheckedChanged as the training
        // group.
        rgRecommend.setOnCheckedChangeListener(this);
        rbRecommend = fragmentView.findViewById(R.id.rbRecommend);
        rbNotRecommend = fragmentView.findViewById(R.id.rbNotRecommend);
        linLayRemark = fragmentView.findViewById(R.id.linLayRemark);
        linLayRemark.setVisibility(GONE);
        etRemark = fragmentView.findViewById(R.id.etRemark);
        groupSpinner = fragmentView.findViewById(R.id.groupSpinner);
        tvUpload = fragmentView.findViewById(R.id.tvUpload);
        tvUpload.setOnClickListener(this);
        tvView = fragmentView.findViewById(R.id.tvView);
        tvView.setOnClickListener(this);
        linLayGroup = fragmentView.findViewById(R.id.linLayGroup);
        linLaySignatoryFile = fragmentView.findViewById(R.id.linLaySignatoryFile);
        authorisedSignatoryLayout = fragmentView.findViewById(R.id.authorisedSignatoryLayout);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orgRecyclerView.setLayoutManager(layoutManager);
        // A new list is created here so setOnData can clear and refill the same instance that the
        // adapter wraps.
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
        noOfEmpOrganization = fragmentView.findViewById(R.id.noOfEmpOrganization);
        noOfEmpInvolved = fragmentView.findViewById(R.id.noOfEmpInvolved);
        roleAndResponsibility = fragmentView.findViewById(R.id.roleAndResponsibility);

    }

    @Override
    public void setClickOnListener() {
        clickHereLayout.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole list. It fetches all rows for the user and filter, picks the ones that
     * fit the tab, seeds recommendation rows for authorised signatories, and rebinds the three
     * spinner adapters. Every row it adds is a fresh model from the database, so unsaved changes
     * on older models are dropped.
     */
    @Override
    public void setOnData() {
        // Refreshes lat and lng, or asks for location permission, before any new photo can be
        // taken.
        getLocation();
        organizationList.clear();
        // Each reload makes a new adapter over the same list instance. The rows added below become
        // visible through notifyDataSetChanged.
        organizationAdapter = new RMPOrganizationAdapter(this, getActivity(), organizationList);
        orgRecyclerView.setAdapter(organizationAdapter);
        // The user id is stored as text and parsed here; filterValue narrows the query to one
        // location when it is set.
        List<PTPRMPOrganizationModel> organizationModels = DatabaseHandler.getInstance(getActivity()).getAllRMPOrganizations(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);

        // When no API error is stored for "Organization", the count of unfiltered rows decides
        // between the list and "No Record Found". Otherwise apiErrorMessage shows the server error
        // text.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization").size() == 0) {
            if (organizationModels.size() == 0) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("No Record Found");
                orgRecyclerView.setVisibility(GONE);
            } else {
                noRecordFoundLayout.setVisibility(GONE);
                orgRecyclerView.setVisibility(VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization").size() != 0) {
            apiErrorMessage();
        }

        // Tab filtering and recommendation seeding both run for every fetched row. Seeding does
        // not depend on whether the row passes the tab filter.
        for (int i = 0; i < organizationModels.size(); i++) {
            // The Audited tab takes "Adequate" and "Not Attempted" rows as they are. It takes
            // "InAdequate" rows only when every stored non-conformity statement is non-empty. An
            // "InAdequate" row with no statements at all fails, because the flag starts false.
            if (tabName.equals("Audited")) {//audited
                // Both halves test the same thing, so the check passes only for a non-empty
                // observation.
                if (!organizationModels.get(i).assessorObservation.isEmpty() || !organizationModels.get(i).assessorObservation.equals("")) {
                    if (organizationModels.get(i).assessorObservation.equalsIgnoreCase("Adequate") || organizationModels.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        organizationList.add(organizationModels.get(i));
                    } else if (organizationModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        // Example: statements ["a", "b"] leave the flag true, so the row goes to
                        // Audited. Statements ["a", ""] set it false at the second one and break,
                        // so the row goes to NotAudited.
                        boolean isAllStatementsFilled = false;
                        for (InAdequate inAdequate : DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(organizationModels.get(i).id, organizationModels.get(i).assessorId,
                                organizationModels.get(i).appId, "Organization")) {
                            if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                isAllStatementsFilled = false;
                                break;
                            } else {
                                isAllStatementsFilled = true;
                            }
                        }

                        if (isAllStatementsFilled) {
                            organizationList.add(organizationModels.get(i));
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // The NotAudited tab considers rows with an empty observation or an "InAdequate"
                // one. It uses the same statement scan as Audited, so each "InAdequate" row lands
                // in exactly one of the two tabs.
                if (organizationModels.get(i).assessorObservation.isEmpty() || organizationModels.get(i).assessorObservation.equals("") ||
                        organizationModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean isAllStatementsFilled = false;
                    for (InAdequate inAdequate : DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(organizationModels.get(i).id, organizationModels.get(i).assessorId,
                            organizationModels.get(i).appId, "Organization")) {
                        if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                            isAllStatementsFilled = false;
                            break;
                        } else {
                            isAllStatementsFilled = true;
                        }
                    }

                    // An empty observation always qualifies, while an "InAdequate" row qualifies
                    // only when some statement is blank or none exist.
                    if (!isAllStatementsFilled || organizationModels.get(i).assessorObservation.isEmpty()) {
                        organizationList.add(organizationModels.get(i));
                    }
                }
            }

            // Notifies once per fetched row, so the adapter sees the list grow while the loop
            // runs.
            organizationAdapter.notifyDataSetChanged();


            // For user types 2, 3 and 4, each row whose signatory flag is "yes" gets one blank
            // recommendation row per discipline id it lists that matches one of the assessor's
            // disciplines. Example: disciplineId "3,7" with disciplines 3 and 5 seeds one row for
            // discipline 3.
            if ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4)
                    && organizationModels.get(i).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
                List<DisciplineModel> disciplineModels = DatabaseHandler.getInstance(getActivity()).getAllRMPDiscipline(organizationModels.get(i).assessorId);

                // The split does not trim, so ids match the discipline id text exactly; " 7" does
                // not match 7.
                String[] disciplineIdArray = organizationModels.get(i).disciplineId.split(",");
                for (int j = 0; j < disciplineIdArray.length; j++) {
                    for (DisciplineModel disciplineModel : disciplineModels) {
                        if (disciplineIdArray[j].equals(String.valueOf(disciplineModel.disciplineId))) {
                            RecommendationModel recommendationModel = new RecommendationModel();
                            recommendationModel.orgId = organizationModels.get(i).id;
                            recommendationModel.appId = disciplineModel.appId;
                            recommendationModel.assessorId = disciplineModel.assessorId;
                            recommendationModel.assessmentId = disciplineModel.assessmentId;
                            recommendationModel.disciplineId = String.valueOf(disciplineModel.disciplineId);
                            recommendationModel.disciplineName = disciplineModel.disciplineName;
                            recommendationModel.groupId = String.valueOf(disciplineModel.groupId);
                            recommendationModel.groupName = disciplineModel.groupName;
                            recommendationModel.recommendOrNot = "";
                            recommendationModel.remark = "";
                            // The existence check keeps repeated reloads from adding the same
                            // recommendation twice.
                            if (!DatabaseHandler.getInstance(getActivity()).isTestingRecommendationExists(recommendationModel)) {
                                DatabaseHandler.getInstance(getActivity()).addRecommendation(recommendationModel);
                            }
                        }
                    }
                }
            }

        }
        // This runs after filtering. If the tab kept nothing and no API error is stored, "No
        // Record Found" replaces the list even when the database returned rows.
        if (organizationList.isEmpty() && DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization").size() == 0) {
            noRecordFoundLayout.setVisibility(VISIBLE);
            errorMessage.setText("No Record Found");
            orgRecyclerView.setVisibility(GONE);
        }

        // The adapters wrap the lists that setOrganizationData fills. setOrganizationData calls
        // notifyDataSetChanged on them, so setOnData must have run first.
        empTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, empTypeArrayList);
        empTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        empTypeSpinner.setAdapter(empTypeAdapter);

        categoryAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, selectCategoryArrayList);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectCategorySpinner.setAdapter(categoryAdapter);

        groupAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, groupArrayList);
        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(groupAdapter);

        // After a reload or save, the list scrolls back to the row that was being edited.
        if (selectedPosition > 0) {
            orgRecyclerView.scrollToPosition(selectedPosition);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clickHereLayout:
                employeeDetailLayout.setVisibility(VISIBLE);
                existingEmployeeLayout.setVisibility(GONE);
                break;
            case R.id.backButton:
                existingEmployeeLayout.setVisibility(VISIBLE);
                employeeDetailLayout.setVisibility(GONE);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            // The guard skips saving when selectedPosition no longer points into the rebuilt list.
            case R.id.saveDraftButton:
                if (selectedPosition > -1 && selectedPosition < organizationList.size()) {
                    PTPRMPOrganizationModel model = organizationList.get(selectedPosition);
                    // Copies the form text into the in-memory model before validation. setOnData
                    // at the end reloads the list from the database, so edits that fail validation
                    // survive only in the form fields.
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
                    model.roleAndResponsibility = StringUtil.getTextFromView(roleAndResponsibility);

                    // The signatory flag is stored exactly as typed. Only "yes" or "no", in any
                    // case, touches the doc 11 file row; any other text leaves it alone.
                    model.isAuthorisedSignatory = etProposedSignatory.getText().toString();
                    // Adds or updates the doc 11 row with the path captured for the signatory, but
                    // only when a photo path exists. This happens before validation, so the file
                    // row is written even when the update below is rejected.
                    if (etProposedSignatory.getText().toString().equalsIgnoreCase("yes") && !TextUtils.isEmpty(model.signatorySign)) {
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.appId = model.appId;
                        fileModel.assessorId = model.assessorId;
                        fileModel.assessmentId = model.assessmentId;
                        fileModel.docId = 11;
                        fileModel.sourceId = model.id;
                        fileModel.fileName = "SignatoryFile";
                        fileModel.filePath = model.signatorySign;
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)) {
                            DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModel);
                        } else {
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                        }
                    }

                    // Answering "no" removes the stored signatory file row if there is one. The
                    // path on the model is left as it is.
                    if (etProposedSignatory.getText().toString().equalsIgnoreCase("no")) {
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.appId = model.appId;
                        fileModel.assessorId = model.assessorId;
                        fileModel.assessmentId = model.assessmentId;
                        fileModel.docId = 11;
                        fileModel.sourceId = model.id;
                        fileModel.fileName = "SignatoryFile";
                        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
                        }
                    }

                    // The Yes and No labels are stored as the training answer. With neither button
                    // checked, done17025Training keeps its previous value and the doc 10 row is
                    // untouched.
                    if (doneTrainingYesButton.isChecked()) {
                        model.done17025Training = doneTrainingYesButton.getText().toString();

                        if (!TextUtils.isEmpty(model.done17025FileName)) {
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = model.appId;
                            fileModel.assessorId = model.assessorId;
                            fileModel.assessmentId = model.assessmentId;
                            fileModel.docId = 10;
                            fileModel.sourceId = model.id;
                            fileModel.fileName = "TrainingChartFile";
                            fileModel.filePath = model.done17025FileName;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModel);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            }
                        }

                    } else if (doneTrainingNoButton.isChecked()) {
                        model.done17025Training = doneTrainingNoButton.getText().toString();
                        if (!TextUtils.isEmpty(model.done17025FileName)) {
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = model.appId;
                            fileModel.assessorId = model.assessorId;
                            fileModel.assessmentId = model.assessmentId;
                            fileModel.docId = 10;
                            fileModel.sourceId = model.id;
                            fileModel.fileName = "TrainingChartFile";
                            fileModel.filePath = model.done17025FileName;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)) {
                                DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
                            }
                        }
                    }

                    // The record is written only after validation passes. The success toast and
                    // the return to the list need the update to report exactly one changed row.
                    if (updateFieldError()) {
                        if (DatabaseHandler.getInstance(getActivity()).updateRMPOrganization(model) == 1) {
                            AppUtil.showToast("Update Successfully");
                            existingEmployeeLayout.setVisibility(VISIBLE);
                            employeeDetailLayout.setVisibility(GONE);
                        }
                    }

                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);
                }
                break;

            // Opens the path stored in the doc 10 file row, not the model's path, so a photo taken
            // after the last save cannot be viewed until the next save. Any exception while
            // resolving or opening the file shows the failure toast.
            case R.id.tvTrainingView:
                if (!organizationList.get(selectedPosition).done17025FileName.isEmpty()) {
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = organizationList.get(selectedPosition).appId;
                    fileModel.assessorId = organizationList.get(selectedPosition).assessorId;
                    fileModel.assessmentId = organizationList.get(selectedPosition).assessmentId;
                    fileModel.docId = 10;
                    fileModel.sourceId = organizationList.get(selectedPosition).id;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)) {
                        try {
                            File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModel.appId, fileModel.assessorId, fileModel.assessmentId, 10, fileModel.sourceId).filePath);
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
            // Works the same as the training view, but for the doc 11 signatory row.
            case R.id.tvView:
                if (!organizationList.get(selectedPosition).signatorySign.isEmpty()) {
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = organizationList.get(selectedPosition).appId;
                    fileModel.assessorId = organizationList.get(selectedPosition).assessorId;
                    fileModel.assessmentId = organizationList.get(selectedPosition).assessmentId;
                    fileModel.docId = 11;
                    fileModel.sourceId = organizationList.get(selectedPosition).id;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)) {
                        try {
                            File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(fileModel.appId, fileModel.assessorId, fileModel.assessmentId, 11, fileModel.sourceId).filePath);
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
            // The camera starts only when location permission is already granted and a fix is
            // available. Otherwise this tap only asks for permission or shows the settings dialog,
            // and the user has to tap again. The coordinates read here are the ones drawn onto the
            // photo.
            case R.id.tvUpload:

                boolean isPermissionGranted = false;
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    isPermissionGranted = true;
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                    } else {
                        showLocationAlertDialog();
                        isPermissionGranted = false;
                    }
                }
                if (isPermissionGranted) {
                    captureImage("SignatoryFile");
                }

                break;

            case R.id.tvTrainingUpload:

                boolean isPermissionGranted1 = false;
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    isPermissionGranted1 = true;
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                    } else {
                        showLocationAlertDialog();
                        isPermissionGranted1 = false;
                    }
                }
                if (isPermissionGranted1) {
                    captureImage("TrainingFile");
                }

                break;

        }
    }

    /**
     * Loads the row at position into the form and makes it the target for later saves, views and
     * photo results. It needs setOnData to have created the spinner adapters.
     */
    public void setOrganizationData(final int position) {
        // Clears the spinner lists so they hold only this row's values, not the previous row's.
        empTypeArrayList.clear();
        selectCategoryArrayList.clear();
        groupArrayList.clear();

        selectedPosition = position;

        // The signatory sections are shown only for user types 2 to 4. The signatory file section
        // is decided again below from the row's own flag.
        if (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) {
            authorisedSignatoryLayout.setVisibility(VISIBLE);
            linLaySignatoryFile.setVisibility(VISIBLE);
        } else {
            authorisedSignatoryLayout.setVisibility(GONE);
            linLaySignatoryFile.setVisibility(GONE);
        }
        existingEmployeeLayout.setVisibility(GONE);
        employeeDetailLayout.setVisibility(VISIBLE);
        name.setText(organizationList.get(position).name);

        // For "Chief Executive of the Laboratory" the designation field is hidden, and
        // updateFieldError skips its check.
        if (organizationList.get(position).employeeType.equalsIgnoreCase("Chief Executive of the Laboratory")) {
            linLayDesignation.setVisibility(GONE);
        } else {
            linLayDesignation.setVisibility(VISIBLE);
        }

        designation.setText(organizationList.get(position).designation);
        qualification.setText(organizationList.get(position).qualification);
        experience.setText(organizationList.get(position).relevantExperience);
        relevant.setText(organizationList.get(position).relevantTraining);
        mobileNo.setText(organizationList.get(position).contactNo);
        landlineNo.setText(organizationList.get(position).faxNo);
        email.setText(organizationList.get(position).emailId);
        specialization.setText(organizationList.get(position).specialization);

        // The spinner shows the row's stored employee type as its only entry. A row always adds
        // one entry here, so updateFieldError's empty check passes once a row is loaded.
        empTypeArrayList.add(organizationList.get(position).employeeType);
        empTypeAdapter.notifyDataSetChanged();

        selectCategoryArrayList.add(organizationList.get(position).disciplineName);
        categoryAdapter.notifyDataSetChanged();

        // Uses the row's own group name unless it is empty or the literal text "null". In that
        // case it lists every group name of the assessor's disciplines, duplicates included.
        if (!organizationList.get(position).groupName.isEmpty() && !organizationList.get(position).groupName.equals("null")) {
            groupArrayList.add(organizationList.get(position).groupName);
            groupAdapter.notifyDataSetChanged();
        } else {
            List<DisciplineModel> disciplineModels = DatabaseHandler.getInstance(getActivity()).getAllRMPDiscipline(organizationList.get(position).assessorId);
            for (int i = 0; i < disciplineModels.size(); i++) {
                groupArrayList.add(disciplineModels.get(i).groupName);
                groupAdapter.notifyDataSetChanged();
            }
        }

        etProposedSignatory.setText(organizationList.get(position).isAuthorisedSignatory);
        // Only the doc 11 row's existence matters here. It decides whether the signatory section
        // offers View and "Change" or only "Upload".
        FileModelNew fileModel = new FileModelNew();
        fileModel.appId = organizationList.get(position).appId;
        fileModel.assessorId = organizationList.get(position).assessorId;
        fileModel.assessmentId = organizationList.get(position).assessmentId;
        fileModel.docId = 11;
        fileModel.sourceId = organizationList.get(position).id;
        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel) && organizationList.get(position).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
            linLaySignatoryFile.setVisibility(VISIBLE);
            tvView.setVisibility(VISIBLE);
            tvUpload.setText("Change");
        } else if (organizationList.get(position).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
            linLaySignatoryFile.setVisibility(VISIBLE);
            tvView.setVisibility(GONE);
            tvUpload.setText("Upload");
        } else {
            linLaySignatoryFile.setVisibility(GONE);
        }

        // The training labels depend on the model's path, not on a stored file row, unlike the
        // signatory section above.
        if (StringUtil.isNonEmptyStr(organizationList.get(position).done17025FileName)) {
            tvTrainingView.setVisibility(VISIBLE);
            tvTrainingUpload.setText("Change");
        } else {
            tvTrainingView.setVisibility(GONE);
            tvTrainingUpload.setText("Upload");
        }

        // When the stored value matches neither label, both buttons stay cleared.
        doneTrainingRadioGroup.clearCheck();
        // Compares the stored answer with the buttons' label text, so the stored value must match
        // the label exactly, case included.
        if (organizationList.get(position).done17025Training.equals(doneTrainingYesButton.getText())) {
            doneTrainingYesButton.setChecked(true);
            linLay17025Training.setVisibility(VISIBLE);
        } else if (organizationList.get(position).done17025Training.equals(doneTrainingNoButton.getText())) {
            doneTrainingNoButton.setChecked(true);
            linLay17025Training.setVisibility(GONE);
        }


        roleAndResponsibility.setText(organizationList.get(position).roleAndResponsibility);

    }

    /**
     * && binds tighter than ||. So the block runs for every training-group change, and for a
     * recommend-group change unless rbNotRecommend is the checked button. In both cases the
     * training upload section follows the Yes button.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int id = radioGroup.getId();
        if (id == R.id.doneTrainingRadioGroup
                || id == R.id.rgRecommend && (rbRecommend.isChecked() || !rbNotRecommend.isChecked())) {
            if (doneTrainingYesButton.isChecked()) {
                linLay17025Training.setVisibility(VISIBLE);
            } else {
                linLay17025Training.setVisibility(GONE);
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, focusing that field or
     * showing a toast. Mobile number and email are checked only for being non-empty; the landline
     * field is not checked.
     */
    private boolean updateFieldError() {
        if (StringUtil.getTextFromView(name).length() == 0) {
            name.requestFocus();
            name.setError("Name Required");
            return false;
        } else if (empTypeArrayList.size() == 0) {
            AppUtil.showToast("Select Employee type");
            return false;
        } else if (!organizationList.get(selectedPosition).employeeType.equals("Chief Executive of the Laboratory")) {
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
        } else if (selectCategoryArrayList.size() == 0) {
            AppUtil.showToast("Select Category");
            return false;
        }

        return true;
    }

    /**
     * Picks the MIME type from the file extension and asks another app to show the file. When no
     * type is known, it shows "Can't open this file!" and starts nothing.
     */
    public void openFile(String filePath) {
        File file = new File(filePath);

        String extension = getFileExtension(filePath);

        String type = "";

        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        if (type != null && !type.equals("")) {
            // Above API 23, a FileProvider content URI with read and write grants replaces the
            // file URI set on the line before. API 23 itself takes the plain file URI branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                newIntent.setDataAndType(Uri.fromFile(file), type);
                newIntent.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file), type);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    startActivity(newIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                newIntent.setDataAndType(Uri.fromFile(file), type);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    startActivity(newIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Can't open this file!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the text after the last dot, lowercased, and never returns null. Example:
     * "/x/IMG_1.JPG" gives "jpg". A path such as "/a.b/file" gives "b/file", which has no MIME
     * type, so openFile refuses it.
     */
    private String getFileExtension(String filePath) {
        String extension = "";

        String str = filePath;
        String[] splitPath = str.split("\\.");
        extension = splitPath[splitPath.length - 1].toLowerCase();

        return extension;
    }

    /**
     * If camera or storage permission is missing, this requests them with code 100 and returns
     * without starting the camera; the next tap tries again. Otherwise it names the photo
     * Pictures/<app name>/IMG_yyyyMMdd_HHmmss.jpg, using TrueTime network time formatted in
     * UTC+05:30.
     */
    public void captureImage(String whichFile) {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.CAMERA);

        if (permission != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[permissions.size()]), 100);
        } else {
            // From API 23, the camera gets a FileProvider URI for the same path. Earlier versions
            // get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = dateFormat.format(TrueTimeRx.now());

                File imageFile = new File(mediaStorageDir.getPath() + File.separator
                        + "IMG_" + timeStamp + ".jpg");

                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator
                                + "IMG_" + timeStamp + ".jpg"));

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Any value other than "SignatoryFile" is treated as the training chart. The path
                // is kept in a field so onActivityResult knows which file the camera wrote.
                if (whichFile.equals("SignatoryFile")) {
                    file = imageFile;
                    startActivityForResult(takePictureIntent, CAPTURE);
                } else {
                    trainingFile = imageFile;
                    startActivityForResult(takePictureIntent, CAPTURE_TRAINING);
                }

            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = dateFormat.format(TrueTimeRx.now());

                File imageFile = new File(mediaStorageDir.getPath() + File.separator
                        + "IMG_" + timeStamp + ".jpg");
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));

                if (whichFile.equals("SignatoryFile")) {
                    file = imageFile;
                    startActivityForResult(takePictureIntent, CAPTURE);
                } else {
                    trainingFile = imageFile;
                    startActivityForResult(takePictureIntent, CAPTURE_TRAINING);
                }
            }
        }
    }

    /**
     * Refreshes the location first, then processes the photo for whichever request code matches.
     * The chooser and the location settings screen share CAPTURE's code, so their results enter
     * the signatory branch too; it acts only on RESULT_OK and a set file, and it never reads data.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLocation();
        Bitmap bitmap;

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String dateString = dateFormat.format(TrueTimeRx.now());

        // The signatory photo goes through four steps: fix its orientation, stamp the date and
        // coordinates, save it over the original name as JPEG quality 80, then compress it.
        if (requestCode == CAPTURE && resultCode == RESULT_OK) {
            if (file != null) {
                bitmap = getImageOrientation(file.getPath());
                Bitmap bmap = drawTextToBitmap(bitmap, dateString, lat, lng);
                File imageFile = new File(saveImage(bmap, file.getName()));
                // From API 21 the compressed copy is written under the app's external files
                // directory in media/images, and the task puts its path on the row. Below that,
                // the stamped file's path is used directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ImageCompressionFileAsyncTask imageCompressionAsync = new ImageCompressionFileAsyncTask(getActivity());
                    imageCompressionAsync.execute("SignatoryFile", imageFile.getPath(),
                            Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath()
                                    + "/media/images");
                } else {
                    // The path sits only on the in-memory model. Save turns it into a file row,
                    // and a reload before saving drops it.
                    organizationList.get(selectedPosition).signatorySign = imageFile.getPath();
                }
                return;
            }
        }

        if (requestCode == CAPTURE_TRAINING && resultCode == RESULT_OK) {
            if (trainingFile != null) {
                bitmap = getImageOrientation(trainingFile.getPath());
                Bitmap bmap = drawTextToBitmap(bitmap, dateString, lat, lng);
                File imageFile = new File(saveImage(bmap, trainingFile.getName()));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ImageCompressionFileAsyncTask imageCompressionAsync = new ImageCompressionFileAsyncTask(getActivity());
                    imageCompressionAsync.execute("TrainingFile", imageFile.getPath(),
                            Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath()
                                    + "/media/images");
                } else {
                    organizationList.get(selectedPosition).done17025FileName = imageFile.getPath();
                }
                return;
            }
        }

        // Shows "Canceled" only when the cancelled result also carries an Intent.
        if (resultCode == RESULT_CANCELED && data != null) {
            AppUtil.showToast("Canceled");
        }

    }

    /**
     * Writes into the same Pictures subfolder captureImage uses, deleting a same-named file first.
     * Passing the camera file's name therefore replaces the original photo with the stamped one.
     * Any failure, including a null bitmap, is caught and returns "".
     */
    private String saveImage(Bitmap bitmap, String imgName) {
        String path = "";
        File mediaStorageDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        File imageFile = new File(mediaStorageDir.getPath() + File.separator + imgName);
        if (imageFile.exists()) {
            imageFile.delete();
        }

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            path = imageFile.getPath();
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;

    }

    /**
     * Draws on a mutable copy because decoded bitmaps may be immutable. Date, latitude and
     * longitude are drawn in red 60-pixel text at x 10, with baselines 80, 150 and 220. Any
     * exception, such as a null source, returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap source, String dateStr, String lat, String lng) {

        try {

            Bitmap.Config bitmapConfig = source.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            source = source.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(source);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // text color
            paint.setColor(Color.RED);
            // text size in pixels
            paint.setTextSize(60);

            // draw date, latitude and longitude near the top left corner
            Rect bounds = new Rect();
            paint.getTextBounds(dateStr, 0, dateStr.length(), bounds);
            int x = 10;
            int y = (80);

            canvas.drawText(dateStr, x, y, paint);
            int latY = (150);
            int lngY = (220);
            canvas.drawText(lat, x, latY, paint);
            canvas.drawText(lng, x, lngY, paint);

            return source;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shares the value 1 with CAPTURE, so results from the location settings screen reach the
     * CAPTURE check in onActivityResult.
     */
    static final int REQUEST_LOCATION = 1;

    /**
     * Without permission this only requests it, and lat and lng keep their old values. With
     * permission but no fix, it shows the location settings prompt.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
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
     * OK opens the system location settings for a result under REQUEST_LOCATION. Cancel just
     * closes the dialog.
     */
    private void showLocationAlertDialog() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        dialog.setView(view);
        TextView message = view.findViewById(R.id.message);
        String errorMessage = "Your Location Settings is set to Off." + "Please Enable your Location.";
        message.setText(errorMessage);

        final android.app.AlertDialog alertDialog = dialog.create();
        view.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(i, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Decodes the full-size file and turns it upright from the EXIF orientation tag. Only 90, 180
     * and 270 rotate it; flips and other values keep it as decoded. If the EXIF data cannot be
     * read, the decoded bitmap comes back as it is.
     */
    private Bitmap getImageOrientation(String path) {
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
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
        }

        return rotatedBitmap;

    }

    /**
     * Returns a new filtered bitmap; a 90 or 270 degree turn swaps width and height, so 4000x3000
     * becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * The arguments are, in order, the file kind, the source path and the target directory.
     * Compression runs off the main thread; the path is written back on the main thread.
     */
    class ImageCompressionFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        String whichFile = "";

        public ImageCompressionFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... args) {
            String filePath = "";
            whichFile = args[0];
            try {
                Context context = mContext;
                filePath = SiliCompressor.with(context)
                        .compress(args[1], new File(args[2]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // If compression throws, this returns "". The row then gets an empty path, and Save
            // writes no file row for it.
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            File imageFile = new File(compressedFilePath);
            if (whichFile.equals("SignatoryFile")) {
                organizationList.get(selectedPosition).signatorySign = imageFile.getPath();
            } else {
                organizationList.get(selectedPosition).done17025FileName = imageFile.getPath();
            }

        }
    }

    /**
     * Shows the text for each stored error's status code in turn, so when several errors are
     * stored, the last known code wins. An unknown code leaves the current message. Codes must be
     * numeric text, since Integer.parseInt throws otherwise.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization");
        for (ApiErrorModel apiErrorModel : apiErrorModels) {
            if (Integer.parseInt(apiErrorModel.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(VISIBLE);
                errorMessage.setText("No Record Found");
            }

        }
    }

    /**
     * Capture always targets the signatory file. Select opens the document chooser, whose result
     * is not read for its content.
     */
    private void uploadEvidenceDialog() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.upload_evidence_dialog, null);
        dialog.setView(view);
        TextView captureDialogTextView = view.findViewById(R.id.capture);
        TextView selectDialogTextView = view.findViewById(R.id.select);

        final android.app.AlertDialog alertDialog = dialog.create();
        captureDialogTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage("SignatoryFile");
                alertDialog.dismiss();
            }
        });

        selectDialogTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.cnl).setOnClickListener(new OnClickListener() {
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
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.openxmlformats-officedocument."
                        + "wordprocessingml.document", "application/msword",
                "application/pdf", "application/vnd.ms-excel",
                "image/*", "audio/*", "video/*"});
        startActivityForResult(intent, CAPTURE);
    }

    /**
     * Offers one radio button per stored location plus Reset. The dialog is built only when there
     * are at least two locations, so with zero or one, nothing is shown.
     */
    public void filterDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        dialog.setView(view);

        final List<String> filterList = DatabaseHandler.getInstance(getActivity()).getRMPOrgLocations(Integer.parseInt(NABLSharedPreference.getUserID()));

        RadioGroup radioGroup = view.findViewById(R.id.filterGroup);
        if (filterList.size() > 1) {
            for (int i = 0; i < filterList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // Button ids equal list indexes, and Reset takes id size. Example: ["A", "B"]
                // gives ids 0 and 1, with Reset as 2.
                radioButton.setId(i);
                radioButton.setText(filterList.get(i));
                radioGroup.addView(radioButton);
            }

            RadioButton clearRadioButton = new RadioButton(getActivity());
            clearRadioButton.setId(filterList.size());
            clearRadioButton.setText("Reset");
            radioGroup.addView(clearRadioButton);

            // Captured so Cancel can undo a choice. Closing the dialog with back or an outside tap
            // keeps the changed filterValue until the next reload uses it.
            final String previousFilterValue = filterValue;
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // filterValue changes as soon as a button is checked. OK applies it through
                    // setOnData; Cancel restores the value the dialog opened with.
                    for (int i = 0; i < filterList.size(); i++) {
                        if (group.getCheckedRadioButtonId() == i) {
                            filterValue = filterList.get(i);
                        }
                    }
                    if (group.getCheckedRadioButtonId() == filterList.size()) {
                        filterValue = "";
                    }
                }
            });

            Button okButton = view.findViewById(R.id.ok);
            final AlertDialog alertDialog = dialog.create();
            okButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnData();
                    alertDialog.dismiss();
                }
            });

            view.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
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
     * Saves the capture targets, the selected index and the current list. The list's elements must
     * be serializable for the bundle to be written.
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
     * Restores the capture paths, so a camera result that arrives after recreation still finds its
     * file. It also replaces organizationList with the saved rows.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("file")))
                file = new File(savedInstanceState.getString("file"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("trainingFile")))
                trainingFile = new File(savedInstanceState.getString("trainingFile"));

            selectedPosition = savedInstanceState.getInt("selectedPosition");
            // clear() acts on the list that exists before the restored one replaces the field. The
            // new adapter is created only on the next setOnData.
            organizationList.clear();
            organizationList = (List<PTPRMPOrganizationModel>) savedInstanceState.getSerializable("organizationList");
            // Reopens the form for the saved row after 2000 ms. This gives setOnData time to
            // create the spinner adapters that setOrganizationData needs.
            if (organizationList.size() > 0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOrganizationData(selectedPosition);
                    }
                }, 2000);
            }

            // Passes the fragment registered under the tag "Org" to AppUtil.openFragment after
            // every restore.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            AppUtil.openFragment(fragmentManager.findFragmentByTag("Org"));
        }
    }

}
