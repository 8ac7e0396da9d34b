/*
 * Lists the staff records of a calibration organization that are stored in the local database,
 * lets the user edit one record, attach geotagged camera photos for its signatory and training
 * documents, and save it back. getArgs reads the tab name, init binds the views and creates
 * organizationList, and setOnData rebuilds organizationList from the database. setOnData filters
 * rows by tab and by filterValue and seeds recommendation rows for authorised signatories.
 * setOrganizationData(position) copies one row into the edit form and saveDraft validates the form
 * and writes the row and its file rows back. A photo runs through captureImage, the camera app and
 * onActivityResult, then is stamped, saved and compressed before its path lands on the selected
 * row. selectedPosition, organizationList, file, trainingFile, lat, lng and filterValue are shared
 * by these paths, and some of them survive recreation through onSaveInstanceState and
 * onActivityCreated.
 */
package com.altenor.nabl.fragment;

import android.Manifest;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.CalibrationOrganizationAdapter;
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
import com.iceteck.silicompressorr.SiliCompressor;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Handles the check changes of both doneTrainingRadioGroup and rgRecommend through one
 * onCheckedChanged, switching on the group id. Click handling arrives through onClick, which the
 * base class exposes: passing this to setOnClickListener only compiles if NablFragment is a
 * View.OnClickListener.
 */
public class CalibrationOrganizationFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener {

    private RecyclerView orgRecyclerView;
    private LinearLayout existingEmployeeLayout;
    private LinearLayout employeeDetailLayout;
    private Spinner empTypeSpinner, selectDisciplineSpinner, groupSpinner;
    /**
     * The three spinner lists hold values for the selected row only. setOrganizationData clears
     * and refills them, and the adapters built in setOnData wrap these same list objects, so
     * adding to a list and notifying its adapter updates the spinner. updateFieldError treats an
     * empty empTypeArrayList or selectDisciplineArrayList as a missing choice.
     */
    private List<String> empTypeArrayList = new ArrayList<>();
    private List<String> selectDisciplineArrayList = new ArrayList<>();
    private List<String> groupArrayList = new ArrayList<>();
    private ArrayAdapter empTypeAdapter, groupAdapter, selectDisciplineAdapter;
    /**
     * The rows on screen after tab and location filtering. The same object is handed to the
     * recycler adapter, and selectedPosition indexes into it. It is cleared and refilled in place
     * rather than reassigned, so the adapter and restore code keep seeing one list.
     */
    private List<OrganizationModel> organizationList;
    private CalibrationOrganizationAdapter organizationAdapter;
    private RadioGroup doneTrainingRadioGroup, rgRecommend;
    private LinearLayout clickHereLayout, uploadTrainingCertificateLayout, linLayRemark, authorisedSignatoryLayout,
            linLayGroup, noRecordFoundLayout, designLayout;
    private RadioButton doneTrainingYesButton, doneTrainingNoButton, rbRecommend, rbNotRecommend;
    private Button saveDraftButton, backButton;
    private EditText etRemark, etProposedSignatory;
    private EditText name, designation, qualification, experience, relevant, specialization, mobileNo;
    private EditText contactNo, email, tvOthersEmpRemarks;
    /**
     * Index in organizationList of the row open in the form, starting at 0. It is set by
     * setOrganizationData and read by saveDraft, the view buttons, onActivityResult and the
     * compression task, so a photo path always lands on whichever row this names when the code
     * reads it.
     */
    private int selectedPosition;
    private LinearLayout linLayOthersEmpRemarks;

    private TextView tvUpload, tvTrainingView, tvTrainingUpload, tvView, errorMessage;
    private LinearLayout linLaySignatoryFile;

    /**
     * Target file of the signatory photo, set in captureImage before the camera starts and read in
     * onActivityResult. trainingFile plays the same part for the training photo.
     */
    private File file;
    /**
     * Used both as the location permission request code and as the request code for the location
     * settings screen.
     */
    private final static int REQUEST_LOCATION = 1;
    /**
     * Latitude and longitude as strings, refreshed by getLocation and the upload clicks and drawn
     * onto photos. They stay empty, or keep the last fix, when no fix can be read, and an empty
     * string draws nothing.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Request code of the signatory photo. The training photo uses CAPTURE_TRAINING, and
     * onActivityResult picks its branch by this code.
     */
    private static int CAPTURE = 1;


    /**
     * Chooses the filter branch in setOnData: "Audited" or "NotAudited". With any other value,
     * including the default empty string, the loop adds no rows.
     */
    private String tabName = "";
    /**
     * Gates the reload in setUserVisibleHint. init sets it to false once the views exist.
     */
    private boolean isFirstTime = true;
    /**
     * Location name passed to the database query in setOnData. It starts empty, and the Reset
     * choice in filterDialog sets it back to empty.
     */
    private String filterValue = "";

    @Override
    public void getArgs() {
        Bundle bundle = this.getArguments();
        readBundle(bundle);
    }

    /**
     * A null bundle keeps the field defaults. When a bundle exists but lacks "isFirstTime",
     * getBoolean returns false, so the visibility reload is enabled from the start.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    /**
     * Reloads on every call once isFirstTime is false, whether the fragment is becoming visible or
     * hidden. The flag check matters because setOnData dereferences the views and list that init
     * creates.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }

    /**
     * Binds every view and creates the layout manager and organizationList. setClickOnListener,
     * setOnData and setOrganizationData dereference the fields assigned here, so this must run
     * before them.
     */
    @Override
    public void init() {
        if (isFirstTime) {
            isFirstTime = false;
        }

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
        contactNo = fragmentView.findViewById(R.id.contactNo);
        mobileNo = fragmentView.findViewById(R.id.mobileNo);
        email = fragmentView.findViewById(R.id.email);

        doneTrainingYesButton = fragmentView.findViewById(R.id.doneTrainingYesButton);
        doneTrainingNoButton = fragmentView.findViewById(R.id.doneTrainingNoButton);
        doneTrainingRadioGroup = fragmentView.findViewById(R.id.doneTrainingRadioGroup);

        uploadTrainingCertificateLayout = fragmentView.findViewById(R.id.uploadTrainingCertificateLayout);
        rgRecommend = fragmentView.findViewById(R.id.rgRecommend);
        // Sets the same listener again in setClickOnListener. A RadioGroup keeps one listener, so
        // the second call only replaces it with itself.
        rgRecommend.setOnCheckedChangeListener(this);
        rbRecommend = fragmentView.findViewById(R.id.rbRecommend);
        rbNotRecommend = fragmentView.findViewById(R.id.rbNotRecommend);
        linLayRemark = fragmentView.findViewById(R.id.linLayRemark);
        etRemark = fragmentView.findViewById(R.id.etRemark);
        groupSpinner = fragmentView.findViewById(R.id.groupSpinner);
        linLayGroup = fragmentView.findViewById(R.id.linLayGroup);
        linLaySignatoryFile = fragmentView.findViewById(R.id.linLaySignatoryFile);
        tvTrainingView = fragmentView.findViewById(R.id.tvTrainingView);
        tvTrainingUpload = fragmentView.findViewById(R.id.tvTrainingUpload);
        tvUpload = fragmentView.findViewById(R.id.tvUpload);
        tvView = fragmentView.findViewById(R.id.tvView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        orgRecyclerView.setLayoutManager(mLayoutManager);

        // The only list instance for the fragment. Later code clears and refills it instead of
        // assigning a new list, so the adapter built over it stays in step.
        organizationList = new ArrayList<>();

        authorisedSignatoryLayout = fragmentView.findViewById(R.id.authorisedSignatoryLayout);
        designLayout = fragmentView.findViewById(R.id.designLayout);
        tvOthersEmpRemarks = fragmentView.findViewById(R.id.tvOthersEmpRemarks);
        linLayOthersEmpRemarks = fragmentView.findViewById(R.id.linLayOthersEmpRemarks);
        noRecordFoundLayout = fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = fragmentView.findViewById(R.id.errorMessage);
        etProposedSignatory = fragmentView.findViewById(R.id.etProposedSignatory);
    }

    /**
     * Routes every click to onClick, which switches on the view id. The radio groups go to
     * onCheckedChanged.
     */
    @Override
    public void setClickOnListener() {
        doneTrainingRadioGroup.setOnCheckedChangeListener(this);
        clickHereLayout.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tvUpload.setOnClickListener(this);
        tvTrainingUpload.setOnClickListener(this);
        tvUpload.setOnClickListener(this);
        tvView.setOnClickListener(this);
        tvTrainingView.setOnClickListener(this);
        rgRecommend.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds the screen from the database: it reloads the rows, keeps those that fit the current
     * tab, sets the empty or error message, and inserts missing recommendation rows. It then
     * rebuilds the spinner adapters that setOrganizationData later fills. saveDraft, the filter
     * dialog's OK button and setUserVisibleHint all call it.
     */
    @Override
    public void setOnData() {
        // Refreshes lat and lng ahead of any photo, or asks for permission or shows the location
        // dialog instead.
        getLocation();
        organizationList.clear();
        // A new adapter is built over the same organizationList each time, so the recycler is
        // rebound to the freshly filtered rows.
        organizationAdapter = new CalibrationOrganizationAdapter(this, getActivity(), organizationList);
        orgRecyclerView.setAdapter(organizationAdapter);

        // Integer.parseInt throws NumberFormatException if the stored user ID is not numeric.
        // filterValue narrows the rows to one location.
        List<OrganizationModel> orgList = DatabaseHandler.getInstance(getActivity()).getAllCalibrationOrganizations(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);

        // The empty message is chosen from the unfiltered database result. If rows exist but none
        // pass the tab filter, the recycler stays visible with no items.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization").size() == 0) {
            if (orgList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                orgRecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                orgRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization").size() != 0) {
            // Stored API errors for this user and "Organization" take over the message layout. See
            // apiErrorMessage for which code wins.
            apiErrorMessage();
        }

        for (int j = 0; j < orgList.size(); j++) {
            // An InAdequate entry counts as audited only when every NC statement is filled
            if (tabName.equals("Audited")) {
                // Adequate and Not Attempted rows count as audited without any further check.
                if (!orgList.get(j).assessorObservation.isEmpty() || !orgList.get(j).assessorObservation.equals("")) {
                    if (orgList.get(j).assessorObservation.equalsIgnoreCase("Adequate") || orgList.get(j).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        organizationList.add(orgList.get(j));
                    } else if (orgList.get(j).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        // Starts false, so an InAdequate row with no observation rows is not added
                        // to Audited. Example: statements ["x", ""] set it true, then false with a
                        // break, so the row is left out.
                        boolean statementFilled = false;
                        List<InAdequate> ess = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(orgList.get(j).id),
                                Integer.valueOf(orgList.get(j).assessorId),
                                Integer.valueOf(orgList.get(j).appId),
                                "Organization");

                        for (InAdequate ee : ess) {
                            if (ee.ncStatement.isEmpty() || ee.ncStatement.equals("")) {
                                statementFilled = false;
                                break;
                            } else {
                                statementFilled = true;
                            }
                        }
                        if (statementFilled) {
                            organizationList.add(orgList.get(j));
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // An empty observation always qualifies, through the second half of the test
                // below. An InAdequate row qualifies when any NC statement is empty or it has no
                // observations at all, which is exactly when Audited rejects it. Rows whose
                // observation has any other non-empty value appear in neither tab.
                if (orgList.get(j).assessorObservation.isEmpty() || orgList.get(j).assessorObservation.equals("") ||
                        orgList.get(j).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean statementFilled = false;
                    List<InAdequate> ess = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(orgList.get(j).id),
                            Integer.valueOf(orgList.get(j).assessorId),
                            Integer.valueOf(orgList.get(j).appId),
                            "Organization");

                    for (InAdequate e : ess) {
                        if (e.ncStatement.isEmpty() || e.ncStatement.equals("")) {
                            statementFilled = false;
                            break;
                        } else {
                            statementFilled = true;
                        }
                    }
                    if (!statementFilled || orgList.get(j).assessorObservation.isEmpty()) {
                        organizationList.add(orgList.get(j));
                    }
                }
            }
            // Runs once per database row. The list is filled in place, so each call redraws with
            // the rows added so far.
            organizationAdapter.notifyDataSetChanged();

            // Create a recommendation row for each discipline of an authorised signatory
            if ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 ||
                    NABLSharedPreference.getUserType() == 4) && orgList.get(j).isAuthorisedSignatory.equalsIgnoreCase("Yes")) {
                List<DisciplineModel> groupList = DatabaseHandler.getInstance(getActivity()).getAll152Discipline(orgList.get(j).assessorId);
                // disciplineId is a comma-separated list; for example "3,7" gives ["3","7"]. Each
                // piece is compared as a string with the discipline's id, so a piece with a space
                // such as " 7" matches nothing.
                String[] data = orgList.get(j).disciplineId.split(",");

                for (int i = 0; i < data.length; i++) {
                    for (DisciplineModel model : groupList) {
                        if (data[i].equals(String.valueOf(model.disciplineId))) {
                            RecommendationModel recommendationModel = new RecommendationModel();
                            recommendationModel.orgId = orgList.get(j).id;
                            recommendationModel.appId = model.appId;
                            recommendationModel.assessorId = model.assessorId;
                            recommendationModel.assessmentId = model.assessmentId;
                            recommendationModel.disciplineId = String.valueOf(model.disciplineId);
                            recommendationModel.disciplineName = model.disciplineName;
                            recommendationModel.groupId = String.valueOf(model.groupId);
                            recommendationModel.groupName = model.groupName;
                            recommendationModel.recommendOrNot = "";
                            recommendationModel.remark = "";

                            // The existence check means repeated loads insert each row once and
                            // never overwrite a stored row, so answers already saved in
                            // recommendOrNot and remark survive.
                            boolean isExist = DatabaseHandler.getInstance(getActivity()).isTestingRecommendationExists(recommendationModel);
                            if (!isExist) {
                                DatabaseHandler.getInstance(getActivity()).addRecommendation(recommendationModel);
                            }
                        }
                    }
                }
            }
        }

        // The spinner adapters are rebuilt on each load over the same lists. setOrganizationData
        // calls notifyDataSetChanged on them, so it needs setOnData to have run at least once.
        empTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, empTypeArrayList);
        empTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        empTypeSpinner.setAdapter(empTypeAdapter);

        selectDisciplineAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, selectDisciplineArrayList);
        selectDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);

        groupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, groupArrayList);
        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(groupAdapter);

        // Returns the list to the row last edited. Position 0 is already at the top.
        if (selectedPosition > 0) {
            orgRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches between the list and the edit form. No data is loaded here;
            // setOrganizationData fills the form.
            case R.id.clickHereLayout:
                employeeDetailLayout.setVisibility(View.VISIBLE);
                existingEmployeeLayout.setVisibility(View.GONE);
                break;
            // Only hides the form. Edits stay in the text fields and do not reach the row until
            // saveDraft copies them.
            case R.id.backButton:
                existingEmployeeLayout.setVisibility(View.VISIBLE);
                employeeDetailLayout.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            case R.id.saveDraftButton:
                saveDraft();
                break;
            case R.id.tvTrainingUpload:
                // Without location permission the tap ends after the request. The capture starts
                // only on a later tap, once the permission is held.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    // The fix read here is what onActivityResult draws on the photo, unless its
                    // own getLocation call replaces it. Without a fix the user gets the settings
                    // dialog and no capture.
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        // "TrainingFile" sends the photo to trainingFile and CAPTURE_TRAINING.
                        captureImage("TrainingFile");
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        // "SignatoryFile" sends the photo to file and CAPTURE.
                        captureImage("SignatoryFile");
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvTrainingView:
                // Opens the stored file row, not the in-memory path, so a photo taken but not yet
                // saved through saveDraft cannot be viewed. The lookup key is the row's ids plus
                // docId 10, the value saveDraft pairs with "TrainingChartFile".
                if (!organizationList.get(selectedPosition).done17025FileName.isEmpty()) {
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = organizationList.get(selectedPosition).appId;
                    fileModel.assessorId = organizationList.get(selectedPosition).assessorId;
                    fileModel.assessmentId = organizationList.get(selectedPosition).assessmentId;
                    fileModel.docId = 10;
                    fileModel.sourceId = organizationList.get(selectedPosition).id;
                    boolean isExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel);
                    if (isExist) {
                        // Any exception while reading the stored row or checking the file shows
                        // the failure toast. When no file row exists, nothing happens.
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(
                                    Integer.valueOf(fileModel.appId),
                                    Integer.valueOf(fileModel.assessorId),
                                    Integer.valueOf(fileModel.assessmentId),
                                    Integer.valueOf(10),
                                    Integer.valueOf(fileModel.sourceId));
                            File file = new File(model.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.tvView:
                // Same lookup as the training view, but with docId 11, the value saveDraft pairs
                // with "SignatoryFile", gated on the signatory path of the selected row.
                if (!organizationList.get(selectedPosition).signatorySign.isEmpty()) {
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = organizationList.get(selectedPosition).appId;
                    fileModel.assessorId = organizationList.get(selectedPosition).assessorId;
                    fileModel.assessmentId = organizationList.get(selectedPosition).assessmentId;
                    fileModel.docId = 11;
                    fileModel.sourceId = organizationList.get(selectedPosition).id;
                    boolean isExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel);
                    if (isExist) {
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(
                                    Integer.valueOf(fileModel.appId),
                                    Integer.valueOf(fileModel.assessorId),
                                    Integer.valueOf(fileModel.assessmentId),
                                    Integer.valueOf(11),
                                    Integer.valueOf(fileModel.sourceId));
                            File file = new File(model.filePath);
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
        }
    }

    /**
     * Copies the form into the selected row and writes or removes its signatory and training file
     * rows. It then validates the form, updates the organization row and reloads the list. The
     * bounds check makes a save with no valid selection a no-op.
     */
    private void saveDraft() {
        if (selectedPosition > -1 && selectedPosition < organizationList.size()) {
            OrganizationModel organizationModel = organizationList.get(selectedPosition);

            // This writes into the row object held in organizationList, so the in-memory row
            // changes even when validation fails.
            organizationModel.name = StringUtil.getTextFromView(name);
            organizationModel.designation = StringUtil.getTextFromView(designation);
            organizationModel.qualification = StringUtil.getTextFromView(qualification);
            organizationModel.relevantExperience = StringUtil.getTextFromView(experience);
            organizationModel.relevantTraining = StringUtil.getTextFromView(relevant);
            organizationModel.specialization = StringUtil.getTextFromView(specialization);
            // The view named mobileNo feeds contactNo and the view named contactNo feeds faxNo,
            // the same pairing setOrganizationData uses in reverse.
            organizationModel.contactNo = StringUtil.getTextFromView(mobileNo);
            organizationModel.faxNo = StringUtil.getTextFromView(contactNo);
            organizationModel.emailId = StringUtil.getTextFromView(email);
            organizationModel.otherEmployeeTypeRemark = StringUtil.getTextFromView(tvOthersEmpRemarks);
            // Stored as typed, with no trimming or case change.
            organizationModel.isAuthorisedSignatory = etProposedSignatory.getText().toString();

            // Typing "Yes" in any case with a signatory path on the row adds or updates the docId
            // 11 file row, and "no" deletes it. Any other text, such as "yes " with a trailing
            // space, leaves the file rows untouched.
            if (etProposedSignatory.getText().toString().equalsIgnoreCase("yes") &&
                    !TextUtils.isEmpty(organizationModel.signatorySign)) {
                FileModelNew fileModelEssential = new FileModelNew();
                fileModelEssential.appId = organizationModel.appId;
                fileModelEssential.assessorId = organizationModel.assessorId;
                fileModelEssential.assessmentId = organizationModel.assessmentId;
                fileModelEssential.docId = 11;
                fileModelEssential.sourceId = organizationModel.id;
                fileModelEssential.fileName = "SignatoryFile";
                fileModelEssential.filePath = organizationModel.signatorySign;
                boolean isExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelEssential);
                if (isExist) {
                    DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelEssential);
                } else {
                    DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelEssential);
                }
            } else if (etProposedSignatory.getText().toString().equalsIgnoreCase("no")) {
                // Only the identifying fields are set. filePath stays unset because this model
                // serves only for the existence check and the delete.
                FileModelNew fileModelEssential = new FileModelNew();
                fileModelEssential.appId = organizationModel.appId;
                fileModelEssential.assessorId = organizationModel.assessorId;
                fileModelEssential.assessmentId = organizationModel.assessmentId;
                fileModelEssential.docId = 11;
                fileModelEssential.sourceId = organizationModel.id;
                fileModelEssential.fileName = "SignatoryFile";
                boolean isExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelEssential);
                if (isExist) {
                    DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelEssential);
                }
            }

            // The button label itself becomes the stored answer, which setOrganizationData later
            // compares back against the labels. With neither button checked, done17025Training
            // keeps its earlier value.
            if (doneTrainingYesButton.isChecked()) {
                organizationModel.done17025Training = doneTrainingYesButton.getText().toString();
                if (!TextUtils.isEmpty(organizationModel.done17025FileName)) {
                    FileModelNew fileModelEssential = new FileModelNew();
                    fileModelEssential.appId = organizationModel.appId;
                    fileModelEssential.assessorId = organizationModel.assessorId;
                    fileModelEssential.assessmentId = organizationModel.assessmentId;
                    fileModelEssential.docId = 10;
                    fileModelEssential.sourceId = organizationModel.id;
                    fileModelEssential.fileName = "TrainingChartFile";
                    fileModelEssential.filePath = organizationModel.done17025FileName;
                    boolean isExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelEssential);
                    if (isExist) {
                        DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModelEssential);
                    } else {
                        DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelEssential);
                    }
                }
            } else if (doneTrainingNoButton.isChecked()) {
                organizationModel.done17025Training = doneTrainingNoButton.getText().toString();
                if (!TextUtils.isEmpty(organizationModel.done17025FileName)) {
                    FileModelNew fileModelEssential = new FileModelNew();
                    fileModelEssential.appId = organizationModel.appId;
                    fileModelEssential.assessorId = organizationModel.assessorId;
                    fileModelEssential.assessmentId = organizationModel.assessmentId;
                    fileModelEssential.docId = 10;
                    fileModelEssential.sourceId = organizationModel.id;
                    fileModelEssential.fileName = "TrainingChartFile";
                    fileModelEssential.filePath = organizationModel.done17025FileName;
                    boolean isExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelEssential);
                    if (isExist) {
                        DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelEssential);
                    }
                }
            }

            // The file rows above are written before this check, so they persist even when
            // validation fails and the organization row is not updated. An update result other
            // than 1 leaves the form open with no message.
            if (updateFieldError()) {
                int id = DatabaseHandler.getInstance(getActivity()).update152Organization(organizationModel);
                if (id == 1) {
                    AppUtil.showToast("Update Successfully");
                    existingEmployeeLayout.setVisibility(View.VISIBLE);
                    employeeDetailLayout.setVisibility(View.GONE);
                }
            }
            // Runs whether or not the save passed and rebuilds organizationList from the database.
            // Values copied into the row above survive only through what update152Organization and
            // the file calls stored.
            setOnData();
            AppUtil.closeKeyboard(getActivity(), saveDraftButton);
        }
    }

    /**
     * The clearCheck in setOrganizationData fires this with nothing checked, which hides the
     * upload layout. For rgRecommend, a state with neither button checked leaves the remark layout
     * as it was.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.doneTrainingRadioGroup:
                if (doneTrainingYesButton.isChecked()) {
                    uploadTrainingCertificateLayout.setVisibility(View.VISIBLE);
                } else {
                    uploadTrainingCertificateLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.rgRecommend:
                if (rbRecommend.isChecked()) {
                    linLayRemark.setVisibility(View.GONE);
                } else if (rbNotRecommend.isChecked()) {
                    linLayRemark.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Opens the edit form for one row: position must be a valid index into organizationList. Views
     * are shown by user type, employee type and file state, and the spinners get the row's own
     * values.
     */
    public void setOrganizationData(int position) {
        selectedPosition = position;
        existingEmployeeLayout.setVisibility(View.GONE);
        employeeDetailLayout.setVisibility(View.VISIBLE);
        empTypeArrayList.clear();
        selectDisciplineArrayList.clear();
        groupArrayList.clear();

        // User types 2, 3 and 4 see the signatory fields. For these users the signatory file row
        // can still be hidden again further down when the row is not a signatory.
        if (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 ||
                NABLSharedPreference.getUserType() == 4) {
            authorisedSignatoryLayout.setVisibility(View.VISIBLE);
            linLaySignatoryFile.setVisibility(View.VISIBLE);
        } else {
            authorisedSignatoryLayout.setVisibility(View.GONE);
            linLaySignatoryFile.setVisibility(View.GONE);
        }

        // For this employee type updateFieldError also skips the designation requirement.
        if (organizationList.get(position).employeeType.equalsIgnoreCase("Chief Executive of the Laboratory")) {
            designLayout.setVisibility(View.GONE);
        } else {
            designLayout.setVisibility(View.VISIBLE);
        }

        name.setText(organizationList.get(position).name);
        designation.setText(organizationList.get(position).designation);
        qualification.setText(organizationList.get(position).qualification);
        experience.setText(organizationList.get(position).relevantExperience);
        relevant.setText(organizationList.get(position).relevantTraining);
        specialization.setText(organizationList.get(position).specialization);
        mobileNo.setText(organizationList.get(position).contactNo);
        contactNo.setText(organizationList.get(position).faxNo);
        email.setText(organizationList.get(position).emailId);

        // Each spinner gets a single entry, the row's own employee type and discipline, so the
        // user sees them without being able to choose another.
        empTypeArrayList.add(organizationList.get(position).employeeType);
        empTypeAdapter.notifyDataSetChanged();
        selectDisciplineArrayList.add(organizationList.get(position).disciplineName);
        selectDisciplineAdapter.notifyDataSetChanged();

        // The literal string "null" counts as missing. In that case every group name among the
        // assessor's disciplines is offered; otherwise only the row's own group.
        if (organizationList.get(position).groupName.isEmpty() || organizationList.get(position).groupName.equals("null")) {
            List<DisciplineModel> groupList = DatabaseHandler.getInstance(getActivity()).getAll152Discipline(organizationList.get(position).assessorId);
            for (int i = 0; i < groupList.size(); i++) {
                groupArrayList.add(groupList.get(i).groupName);
                groupAdapter.notifyDataSetChanged();
            }
        } else {
            groupArrayList.add(organizationList.get(position).groupName);
            groupAdapter.notifyDataSetChanged();
        }

        etProposedSignatory.setText(organizationList.get(position).isAuthorisedSignatory);
        // When the stored value matches neither button label, both buttons stay cleared.
        doneTrainingRadioGroup.clearCheck();
        if (organizationList.get(position).done17025Training.equals(doneTrainingYesButton.getText())) {
            doneTrainingYesButton.setChecked(true);
        } else if (organizationList.get(position).done17025Training.equals(doneTrainingNoButton.getText())) {
            doneTrainingNoButton.setChecked(true);
        }

        // Checks the database for a docId 11 file row. Its presence decides between "Change" with
        // a View link and "Upload" without one.
        FileModelNew fileModel = new FileModelNew();
        fileModel.appId = organizationList.get(position).appId;
        fileModel.assessorId = organizationList.get(position).assessorId;
        fileModel.assessmentId = organizationList.get(position).assessmentId;
        fileModel.docId = 11;
        fileModel.sourceId = organizationList.get(position).id;
        boolean isExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel);
        if (isExist && organizationList.get(position).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
            linLaySignatoryFile.setVisibility(View.VISIBLE);
            tvView.setVisibility(View.VISIBLE);
            tvUpload.setText("Change");
        } else if (organizationList.get(position).isAuthorisedSignatory.equalsIgnoreCase("yes")) {
            linLaySignatoryFile.setVisibility(View.VISIBLE);
            tvView.setVisibility(View.GONE);
            tvUpload.setText("Upload");
        } else {
            linLaySignatoryFile.setVisibility(View.GONE);
        }

        // Unlike the signatory check, this uses the in-memory path on the row. An empty path or
        // the string "null" counts as no file.
        if (!organizationList.get(position).done17025FileName.isEmpty() &&
                !organizationList.get(position).done17025FileName.equals("null")) {
            tvTrainingView.setVisibility(View.VISIBLE);
            tvTrainingUpload.setText("Change");
        } else {
            tvTrainingView.setVisibility(View.GONE);
            tvTrainingUpload.setText("Upload");
        }

        // For other types the remark field is hidden but keeps its old text, and saveDraft copies
        // that text into otherEmployeeTypeRemark regardless.
        if (organizationList.get(position).employeeType.equalsIgnoreCase("Others")) {
            linLayOthersEmpRemarks.setVisibility(View.VISIBLE);
            tvOthersEmpRemarks.setText(organizationList.get(position).otherEmployeeTypeRemark);
        } else {
            linLayOthersEmpRemarks.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the form is valid. Checks run in a fixed order and stop at the first
     * failure, which gets the focus and an inline error or a toast. The view feeding faxNo is not
     * required. The spinner lists are checked only for being non-empty.
     */
    private boolean updateFieldError() {
        if (StringUtil.getTextFromView(name).length() == 0) {
            name.requestFocus();
            name.setError("Name Required");
            return false;
        } else if (empTypeArrayList.size() == 0) {
            AppUtil.showToast("Select Employee type");
            return false;
        } else if (!organizationList.get(selectedPosition).employeeType.equals("Chief Executive of the Laboratory") &&
                StringUtil.getTextFromView(designation).length() == 0) {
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
     * Opens a local file in another app by resolving a MIME type from the file extension. A type
     * that resolves to an empty string gives the "Can't open" toast, and no viewer app gives the
     * other toast. NO_HISTORY keeps the viewer out of the back stack.
     */
    public void openFile(String path) {
        File file = new File(path);
        String fileExtension = getFileExtension(path);
        String mimeType = "";
        if (fileExtension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        if (!mimeType.equals("")) {
            // Above API 23 a FileProvider content URI with a read grant replaces the file URI set
            // on the line before. The authority string must match the provider the app declares.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimeType);
                intent.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file), mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(file), mimeType);
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                try {
                    startActivity(target);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Can't open this file!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the text after the last dot, lowercased. For example "/x/IMG_1.JPG" gives "jpg". A
     * path with no dot comes back whole and lowercased, so the result is never null.
     */
    private String getFileExtension(String path) {
        String[] filePathSplit = path.split("\\.");
        String extension = filePathSplit[filePathSplit.length - 1].toLowerCase();

        return extension;
    }

    /**
     * Starts the camera app with a target file for either document. If camera or storage
     * permission is missing, it requests the missing ones with code 100 and returns without
     * capturing. The file name comes from TrueTimeRx.now() formatted as yyyyMMdd_HHmmss in
     * GMT+05:30. Two captures in the same second share a name.
     */
    public void captureImage(String whichFile) {
        int checkCameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int checkWriteStoragePermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissionList = new ArrayList<>();

        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }

        if (checkWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissionList.toArray(new String[permissionList.size()]), 100);
        } else {
            // From API 23 the camera gets a FileProvider content URI for the target. Below that it
            // gets a plain file URI. In both branches the File is stored before starting, so
            // onActivityResult can find it by request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        getResources().getString(R.string.app_name));
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = format.format(TrueTimeRx.now());
                File photo = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider", new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg")));

                // Any value other than "SignatoryFile" is treated as the training photo.
                if (whichFile.equals("SignatoryFile")) {
                    file = photo;
                    startActivityForResult(cameraIntent, CAPTURE);
                } else {
                    trainingFile = photo;
                    startActivityForResult(cameraIntent, CAPTURE_TRAINING);
                }
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        getResources().getString(R.string.app_name));
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = format.format(TrueTimeRx.now());
                File photo = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));

                if (whichFile.equals("SignatoryFile")) {
                    file = photo;
                    startActivityForResult(cameraIntent, CAPTURE);
                } else {
                    trainingFile = photo;
                    startActivityForResult(cameraIntent, CAPTURE_TRAINING);
                }
            }
        }
    }

    /**
     * Request code of the training photo, paired with trainingFile the same way CAPTURE pairs with
     * file.
     */
    private static int CAPTURE_TRAINING = 4;
    private File trainingFile;

    /**
     * Turns a finished capture into a stamped, compressed file path on the selected row. It
     * decodes and rotates by EXIF, draws the date, latitude and longitude, rewrites the JPEG, and
     * then compresses it in the background on API 21 and up. Below API 21 the stamped path goes
     * straight onto the row. A cancel toast appears only when the result carries data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes lat and lng before they are drawn. This also picks up a change made in the
        // location settings screen, whose result arrives here.
        getLocation();
        Date myDate = TrueTimeRx.now();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String dateString = sdf.format(myDate);

        // Stamp the photo with date and location, then compress it
        if (requestCode == CAPTURE && resultCode == Activity.RESULT_OK && file != null) {
            Bitmap bitmap = drawTextToBitmap(getImageOrientation(file.getPath()), dateString, lat, lng);
            // If stamping or writing fails, saveImage returns an empty string, and that empty path
            // flows on to compression and then to the row.
            File newFilePath = new File(saveImage(bitmap, file.getName()));

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ImageCompressionFileAsyncTask imageCompression = new ImageCompressionFileAsyncTask(getActivity());
                // The arguments are which document, the source path and the destination folder
                // under the app's external files directory.
                imageCompression.execute("SignatoryFile", newFilePath.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null)
                        .getAbsolutePath() + "/media/images");
            } else {
                organizationList.get(selectedPosition).signatorySign = newFilePath.getPath();
            }
        } else if (requestCode == CAPTURE_TRAINING && resultCode == Activity.RESULT_OK && trainingFile != null) {
            Bitmap bitmap = drawTextToBitmap(getImageOrientation(trainingFile.getPath()), dateString, lat, lng);
            File newFilePath = new File(saveImage(bitmap, trainingFile.getName()));

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ImageCompressionFileAsyncTask imageCompression = new ImageCompressionFileAsyncTask(getActivity());
                imageCompression.execute("TrainingFile", newFilePath.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null)
                        .getAbsolutePath() + "/media/images");
            } else {
                organizationList.get(selectedPosition).done17025FileName = newFilePath.getPath();
            }
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            AppUtil.showToast("Canceled");
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the same public pictures folder and name the
     * camera used, so deleting first makes the stamped image replace the original capture. Returns
     * the written path, or an empty string when the write throws.
     */
    private String saveImage(Bitmap bitmap, String fileName) {
        String root = "";
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists())
            mediaStorageDir.mkdirs();
        File myDir = new File(mediaStorageDir.getPath() + File.separator + fileName);

        if (myDir.exists()) {
            myDir.delete();
        }

        try (FileOutputStream out = new FileOutputStream(myDir)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            root = myDir.getPath();
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return root;
    }

    /**
     * Draws three red lines of text at 60 px, at x 10 with baselines at 80, 150 and 220. A Canvas
     * needs a mutable bitmap and decoded files are immutable, so the source is copied as mutable
     * first, in ARGB_8888 when it has no config. Any exception, such as a null source, returns
     * null.
     */
    public Bitmap drawTextToBitmap(Bitmap source, String date, String latitude, String longitude) {
        try {
            Bitmap.Config bitmapConfig = source.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            source = source.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(source);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(60);
            Rect bounds = new Rect();
            paint.getTextBounds(date, 0, date.length(), bounds);
            canvas.drawText(date, 10, 80, paint);
            canvas.drawText(latitude, 10, 80 + 70, paint);
            canvas.drawText(longitude, 10, 80 + 70 + 70, paint);

            return source;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Without permission this only requests it, and lat and lng keep their old values. With
     * permission it reads a fix or shows the settings dialog.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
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
     * OK opens the system location settings with REQUEST_LOCATION as the request code, and Cancel
     * only closes the dialog. Nothing here retries the location read.
     */
    private void showLocationAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(alertView);

        TextView textView = alertView.findViewById(R.id.message);
        textView.setText("Your Location Settings is set to Off." + "Please Enable your Location.");

        final AlertDialog alertDialog = builder.create();
        alertView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });
        alertView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Decodes the full image and rotates it by 90, 180 or 270 degrees according to its EXIF
     * orientation. Any other orientation, and an EXIF read failure, return the bitmap as decoded.
     */
    private Bitmap getImageOrientation(String imagePath) {
        Bitmap rotatedBitmap = null;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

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
                default:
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
     * The matrix swaps width and height for 90 and 270 degrees; for example a 4000x3000 bitmap
     * rotated by 90 becomes 3000x4000. The final true turns on filtering.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Compresses a stamped photo off the main thread. As an inner class it reads organizationList
     * and selectedPosition when it finishes, so the path goes to whichever row is selected at that
     * moment.
     */
    @SuppressLint("StaticFieldLeak")
    class ImageCompressionFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        String whichFile = "";

        public ImageCompressionFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            whichFile = paths[0];

            try {
                filePath = SiliCompressor.with(mContext).compress(paths[1], new File(paths[2]), true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            File newFilePath = new File(compressedFilePath);
            if (whichFile.equals("SignatoryFile")) {
                organizationList.get(selectedPosition).signatorySign = newFilePath.getPath();
            } else {
                organizationList.get(selectedPosition).done17025FileName = newFilePath.getPath();
            }
        }
    }

    /**
     * Maps stored error codes to messages in the message layout. It walks every error, so the last
     * code that matches wins; for example [503, 404] ends on "No Record Found". Codes not listed
     * leave the text as it was, a code that is not numeric throws NumberFormatException, and the
     * recycler's visibility is not touched.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> errorList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Organization");
        for (ApiErrorModel apiErrorModel : errorList) {
            if (Integer.parseInt(apiErrorModel.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    @Override
    public String headerViewTitle() {
        return "Calibration Organization";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_calibration_organization;
    }

    /**
     * Offers one radio button per stored location, plus Reset, and reloads the list on OK. With
     * fewer than two locations no dialog is shown. No button starts checked, even while a filter
     * is active.
     */
    public void filterDialog() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(alertView);

        List<String> branchList = DatabaseHandler.getInstance(getActivity()).getCalibrationOrganizationLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup radioGroup = (RadioGroup) alertView.findViewById(R.id.filterGroup);

        if (branchList.size() > 1) {
            // One radio button per location, plus a last one that clears the filter
            for (int i = 0; i < branchList.size(); i++) {
                RadioButton rdbtn = new RadioButton(getActivity());
                // Button ids equal list indexes, and Reset takes the next id. For example
                // ["A","B"] gives ids 0 and 1, with Reset at 2, and checking id 1 sets filterValue
                // to "B".
                rdbtn.setId(i);
                rdbtn.setText(branchList.get(i));
                radioGroup.addView(rdbtn);
            }

            RadioButton rdbtn = new RadioButton(getActivity());
            rdbtn.setId(branchList.size());
            rdbtn.setText("Reset");
            radioGroup.addView(rdbtn);

            // filterValue changes as soon as a button is checked. Cancel restores the value held
            // when the dialog opened and closes the dialog.
            final String previousFilterValue = filterValue;
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    for (int j = 0; j < branchList.size(); j++) {
                        if (group.getCheckedRadioButtonId() == j) {
                            filterValue = branchList.get(j);
                        }
                    }

                    if (group.getCheckedRadioButtonId() == branchList.size()) {
                        filterValue = "";
                    }
                }
            });

            Button ok = alertView.findViewById(R.id.ok);

            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new filter takes effect only through this reload.
                    setOnData();
                    alertDialog.dismiss();
                }
            });
            alertView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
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
     * The activity can be recreated while the camera app is in front. Without the saved paths,
     * onActivityResult would find file or trainingFile null and skip the photo. The list is saved
     * whole so unsaved photo paths on its rows survive, which requires OrganizationModel to be
     * serializable.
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
     * Restores the photo targets, the selection and the rows, then reopens the form for the saved
     * row two seconds later on the main thread. This needs organizationList and
     * organizationAdapter to exist already, which means init and setOnData ran before it. When the
     * list is not empty the form reopens even if no row was being edited, because selectedPosition
     * defaults to 0.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("file"))) {
                file = new File(savedInstanceState.getString("file"));
            }
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("trainingFile"))) {
                trainingFile = new File(savedInstanceState.getString("trainingFile"));
            }
            // The restored rows replace the contents of the list loaded by setOnData. They carry
            // unsaved photo paths that a reload from the database would not have.
            selectedPosition = savedInstanceState.getInt("selectedPosition");
            organizationList.clear();
            organizationList.addAll((List<OrganizationModel>) savedInstanceState.getSerializable("organizationList"));
            organizationAdapter.notifyDataSetChanged();
            if (organizationList.size() > 0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOrganizationData(selectedPosition);
                    }
                }, 2000);
            }
            // Looks up the fragment tagged "Org" and passes it to AppUtil.openFragment after each
            // restore.
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Org"));
        }
    }
}
