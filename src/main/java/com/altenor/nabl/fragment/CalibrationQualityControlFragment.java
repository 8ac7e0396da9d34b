/*
 * Lists quality-control records from the local database for the current user, splits them between
 * an "Audited" and a "NotAudited" tab, and edits one record at a time in a form. onViewCreated
 * binds the views and calls setOnData, which fills dataList, sets a new adapter and rebuilds the
 * spinners. The public setForm(index) fills the form from dataList and shows the sections that
 * suit the record's type of participation. Save validates, writes the record back and reloads the
 * list. For ILC records a camera photo is taken after a location check, stamped with the time and
 * coordinates, saved and compressed in the background. The methods share dataList,
 * selectedPosition, file, lat/lng and filterValue.
 */
package com.altenor.nabl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.CalibrationQualityControlAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.QualityControlModel;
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

public class CalibrationQualityControlFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Root view inflated in onCreateView and kept for the fragment's life.
     */
    private View fragmentView;
    private LinearLayout linLayDetails, linLayForm, linLayRemark;
    private LinearLayout linLayClause, noRecordFoundLayout, detailOfMeasurementLayout, dateOfMeasurementLayout, nodalLaboratoryLayout, performanceInTermLayout, correctiveActionLayout, anyOtherRemarkLayout, formatAFileLayout;
    private TextView tvSave, tvCancel, errorMessage, tvView, tvFormatAUpload, tvAnyOtherRemark;
    private RadioButton rbAdequate, rbInadequate, rbNotAttempted;
    /**
     * Request code used for the fine-location permission request and also for the location
     * settings screen opened from the alert dialog.
     */
    private static final int REQUEST_LOCATION = 1;
    private RecyclerView rvQuality;
    /**
     * Request code for the camera intent. onActivityResult checks it before it handles a photo.
     */
    private static final int CAPTURE = 1;
    private RecyclerView.LayoutManager mLayoutManager;
    private CalibrationQualityControlAdapter dataAdapter;
    private EditText etArtfact, etClause, etRemark, detailOfMeasurement, nodalLaboratory, performanceInTerm, correctiveAction;
    private TextView dateOfMeasurement, deviceUnderCalibration;
    private EditText anyOtherRemark;
    private Spinner spinnerParticipation, spinnerDiscipline, spinnerGroup;
    private ArrayAdapter spinnerParticipationAdapter, spinnerDisciplineAdapter, spinnerGroupAdapter;
    /**
     * Each of the three spinner lists holds zero or one item. setForm clears it and adds the open
     * record's value, and updateFieldError treats an empty list as a missing selection.
     */
    private List<String> spinnerParticipationList = new ArrayList<>();
    private List<String> spinnerDisciplineList = new ArrayList<>();
    private List<String> spinnerGroupList = new ArrayList<>();
    /**
     * Records currently shown. setOnData clears and refills this list, selectedPosition indexes
     * into it, and it is written to the instance bundle so it can be restored.
     */
    private List<QualityControlModel> dataList = new ArrayList<>();
    /**
     * Read from the arguments. Only "Audited" and "NotAudited" pass records into dataList in
     * setOnData; any other value leaves the list empty.
     */
    private String tabName = "";
    /**
     * Starts true and may be overridden by the arguments. initControls clears it, and after that
     * every setUserVisibleHint call reloads the list.
     */
    private boolean isFirstTime = true;
    /**
     * Target file of the current photo capture. captureImage sets it before launching the camera,
     * and save uses its path for ILC records. It is cleared on cancel, on a successful save, on a
     * failed image save, and when a capture ends without a result and leaves an empty file.
     */
    private File file;
    /**
     * Button text as set by the layout, captured in initControls so setForm can put it back after
     * it has shown "Change".
     */
    private CharSequence uploadLabel;

    /**
     * Latest coordinates as strings from GPSTracker. They stay empty until a location is read, and
     * onActivityResult draws them onto the photo.
     */
    private String lat = "", lng = "";
    /**
     * Index in dataList of the record open in the form. Java starts it at 0; setForm and the
     * restore path in onActivityCreated set it.
     */
    private int selectedPosition;

    /**
     * Today's day, month (1-based) and year, parsed in openTimePikerDialog to seed the date
     * picker.
     */
    private int mYear, mMonth, mDay;
    /**
     * Location filter passed to getAll152QualityControl. filterDialog sets it, and its Reset
     * choice sets it back to an empty string.
     */
    private String filterValue = "";
    private LinearLayout deviceUnderCalibrationLayout;

    /**
     * With a null bundle, tabName stays "" and isFirstTime stays true. The tab name is stored as a
     * Serializable and cast back to String.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    /**
     * Arguments are read here so tabName is set before onViewCreated runs setOnData.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readBundle(getArguments());
    }

    /**
     * Reloads on every visibility change, visible or hidden, once isFirstTime is false. setOnData
     * uses views bound in initControls, so the guard must hold until those views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_calibration_quality_control, container, false);
        return fragmentView;
    }

    /**
     * The order matters: initControls binds rvQuality, the spinners and the no-record views that
     * setOnData writes to.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initControls(view);
        setOnData();
    }

    /**
     * Finds every view the fragment uses and wires the click listeners. It also marks the first
     * load as done, so later calls to setUserVisibleHint will reload the data.
     */
    private void initControls(View view) {
        if (isFirstTime) {
            isFirstTime = false;
        }
        linLayDetails = (LinearLayout) view.findViewById(R.id.linLayDetails);
        linLayDetails.setVisibility(View.VISIBLE);
        linLayForm = (LinearLayout) view.findViewById(R.id.linLayForm);
        linLayClause = (LinearLayout) view.findViewById(R.id.linLayClause);
        linLayRemark = (LinearLayout) view.findViewById(R.id.linLayRemark);

        spinnerParticipation = (Spinner) view.findViewById(R.id.spinnerParticipationType);
        spinnerDiscipline = (Spinner) view.findViewById(R.id.spinnerDiscipline);
        spinnerGroup = (Spinner) view.findViewById(R.id.spinnerGroup);

        etArtfact = (EditText) view.findViewById(R.id.etArtifact);
        etClause = (EditText) view.findViewById(R.id.etClause);
        etRemark = (EditText) view.findViewById(R.id.etRemark);
        tvSave = (TextView) view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);


        // The record list uses a vertical LinearLayoutManager. setHasFixedSize tells RecyclerView
        // that adapter changes do not resize the view itself.
        rvQuality = (RecyclerView) view.findViewById(R.id.rvQuality);
        rvQuality.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvQuality.setLayoutManager(mLayoutManager);

        dateOfMeasurement = (TextView) view.findViewById(R.id.dateOfMeasurement);
        dateOfMeasurement.setOnClickListener(this);
        detailOfMeasurement = (EditText) view.findViewById(R.id.detailOfMeasurement);
        nodalLaboratory = (EditText) view.findViewById(R.id.nodalLaboratory);
        performanceInTerm = (EditText) view.findViewById(R.id.performanceInTerm);
        correctiveAction = (EditText) view.findViewById(R.id.correctiveAction);
        noRecordFoundLayout = (LinearLayout) view.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) view.findViewById(R.id.errorMessage);

        detailOfMeasurementLayout = (LinearLayout) view.findViewById(R.id.detailOfMeasurementLayout);
        dateOfMeasurementLayout = (LinearLayout) view.findViewById(R.id.dateOfMeasurementLayout);
        nodalLaboratoryLayout = (LinearLayout) view.findViewById(R.id.nodalLaboratoryLayout);
        performanceInTermLayout = (LinearLayout) view.findViewById(R.id.performanceInTermLayout);
        correctiveActionLayout = (LinearLayout) view.findViewById(R.id.correctiveActionLayout);

        anyOtherRemarkLayout = (LinearLayout) view.findViewById(R.id.anyOtherRemarkLayout);
        anyOtherRemark = (EditText) view.findViewById(R.id.anyOtherRemark);

        formatAFileLayout = (LinearLayout) view.findViewById(R.id.formatAFileLayout);
        tvView = (TextView) view.findViewById(R.id.tvView);
        tvView.setOnClickListener(this);
        tvFormatAUpload = (TextView) view.findViewById(R.id.tvFormatAUpload);
        tvFormatAUpload.setOnClickListener(this);
        // Captured before setForm can replace the text with "Change".
        uploadLabel = tvFormatAUpload.getText();
        tvAnyOtherRemark = (TextView) view.findViewById(R.id.tvAnyOtherRemark);
        deviceUnderCalibrationLayout = (LinearLayout) view.findViewById(R.id.deviceUnderCalibrationLayout);
        deviceUnderCalibration = (TextView) view.findViewById(R.id.deviceUnderCalibration);
    }


    /**
     * Handles every click by view id. Ids without a case are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateOfMeasurement:
                openTimePikerDialog();
                break;
            // Adequate shows only the remark section. Inadequate also shows the clause section.
            case R.id.rbAdequate:
                linLayRemark.setVisibility(View.VISIBLE);
                linLayClause.setVisibility(View.GONE);
                break;
            case R.id.rbInadequate:
                linLayRemark.setVisibility(View.VISIBLE);
                linLayClause.setVisibility(View.VISIBLE);
                break;
            // Returns to the list and drops the captured file reference. The photo on disk is left
            // in place.
            case R.id.tvCancel:
                linLayDetails.setVisibility(View.VISIBLE);
                linLayForm.setVisibility(View.GONE);
                file = null;
                AppUtil.closeKeyboard(getActivity(), tvCancel);

                break;
            // Location permission is checked first. If it is missing, the method only requests it
            // and the user must tap again. With permission and a readable location, the
            // coordinates are stored and capture starts; otherwise the user is asked to turn
            // location on.
            case R.id.tvFormatAUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureImage();

                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvSave:
                // Out-of-range positions skip the whole save, including the reload.
                if (selectedPosition > -1 && selectedPosition < dataList.size()) {
                    // The form fields are copied into the record held in dataList before
                    // validation runs, so the in-memory record changes even when validation fails.
                    QualityControlModel qualityControlModel = dataList.get(selectedPosition);
                    qualityControlModel.productMaterial = StringUtil.getTextFromView(etArtfact);
                    qualityControlModel.dateOfTesting = StringUtil.getTextFromView(dateOfMeasurement);
                    qualityControlModel.detailsOfTest = StringUtil.getTextFromView(detailOfMeasurement);
                    qualityControlModel.accreditationBodyCountry = StringUtil.getTextFromView(nodalLaboratory);
                    qualityControlModel.performanceInTermsofZScore = StringUtil.getTextFromView(performanceInTerm);
                    qualityControlModel.correctiveAction = StringUtil.getTextFromView(correctiveAction);
                    // typeOfParticipation must not be null here. The remark is kept only for ILC
                    // and Any Other and is blanked for every other type.
                    if (qualityControlModel.typeOfParticipation.equalsIgnoreCase("ILC")
                            || qualityControlModel.typeOfParticipation.equalsIgnoreCase("Any Other")) {
                        qualityControlModel.remark = StringUtil.getTextFromView(anyOtherRemark);
                    } else {
                        qualityControlModel.remark = "";
                    }
                    // Discipline "60" is the only case in which the device-under-calibration field
                    // is shown by setForm, so only then is its text stored as subGroupName.
                    if (StringUtil.isNonEmptyStr(qualityControlModel.disciplineId) && qualityControlModel.disciplineId.equals("60")) {
                        qualityControlModel.subGroupName = StringUtil.getTextFromView(deviceUnderCalibration);
                    } else {
                        qualityControlModel.subGroupName = "";
                    }
                    if (updateFieldError()) {
                        // Only an ILC record with a newly captured file gets a file row. The
                        // record and the row both receive the path of the stamped photo in file.
                        if (qualityControlModel.typeOfParticipation.equalsIgnoreCase("ILC") && file != null) {
                            qualityControlModel.nameAndCityOfParticipatingLabs = file.getPath();

                            FileModelNew modelNew = new FileModelNew();
                            modelNew.appId = qualityControlModel.appId;
                            modelNew.assessorId = qualityControlModel.assessorId;
                            modelNew.assessmentId = qualityControlModel.assessmentId;
                            // tvView looks the file up again with the same docId 18 and sourceId,
                            // so these keys must stay in step.
                            modelNew.docId = 18;
                            modelNew.sourceId = qualityControlModel.id;
                            modelNew.fileName = "FormatA";
                            modelNew.filePath = file.getPath();

                            // A row for the same key is updated in place rather than added twice.
                            if (!DatabaseHandler.getInstance(getActivity()).isUploadFileExist(modelNew)) {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(modelNew);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(modelNew);
                            }
                        }

                        // Only a return value of 1 counts as success. On any other result the form
                        // stays open and file is kept, so the user can retry.
                        if (DatabaseHandler.getInstance(getActivity()).update152QualityControl(qualityControlModel) == 1) {
                            AppUtil.showToast("Update Successfully");
                            linLayDetails.setVisibility(View.VISIBLE);
                            linLayForm.setVisibility(View.GONE);
                            file = null;
                        }
                    }

                    // Runs whether or not validation passed. It reloads dataList from the
                    // database, which replaces the edited in-memory record with what is stored.
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), tvSave);
                }
                break;
            // Opens the stored file only when the record has a path and a file row exists for the
            // same appId, assessorId, assessmentId, docId 18 and source id.
            case R.id.tvView:
                if (StringUtil.isNonEmptyStr(dataList.get(selectedPosition).nameAndCityOfParticipatingLabs)) {
                    FileModelNew modelNew = new FileModelNew();
                    modelNew.appId = dataList.get(selectedPosition).appId;
                    modelNew.assessorId = dataList.get(selectedPosition).assessorId;
                    modelNew.assessmentId = dataList.get(selectedPosition).assessmentId;
                    modelNew.docId = 18;
                    modelNew.sourceId = dataList.get(selectedPosition).id;

                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(modelNew)) {
                        FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(modelNew.appId, modelNew.assessorId, modelNew.assessmentId, 18, modelNew.sourceId);
                        openFile(model.filePath);
                    }
                }
                break;
        }
    }

    /**
     * True only for Samsung devices on API 21 or 22. openTimePikerDialog then wraps the context in
     * a Holo light dialog theme.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Inclusive at both ends. For example, SDK 22 with min 21 and max 22 returns true.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Seeds the picker with today's date from TrueTimeRx in GMT+05:30 rather than the device
     * clock. The dd-MM-yyyy string is sliced by position: characters 0–1 give the day, 3–4 the
     * month and 6 onward the year.
     */
    public void openTimePikerDialog() {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        dateFormat1.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String formattedDate = String.valueOf(dateFormat1.format(TrueTimeRx.now()));
        mYear = Integer.parseInt(formattedDate.substring(6, formattedDate.length()));
        mMonth = Integer.parseInt(formattedDate.substring(3, 5));
        mDay = Integer.parseInt(formattedDate.substring(0, 2));

        DatePickerDialog dpd = null;

        Context context = getActivity();

        // The default Activity context is replaced only on the devices matched by
        // isBrokenSamsungDevice.
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        dpd = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added back. The text is written without
                // zero padding, so day 5 of month index 2 shows as "5-3-" followed by the year.
                int selectedMonth = monthOfYear + 1;
                dateOfMeasurement.setText(dayOfMonth + "-" + selectedMonth + "-" + year);
            }
        }, mYear, mMonth - 1, mDay);


        dpd.show();

    }


    /**
     * Reloads the list from scratch. It clears dataList and sets a new adapter, refreshes the
     * location (which may request permission or show the location dialog), queries records and API
     * errors for the user, filters the records by tab, and rebuilds the spinners. The user ID from
     * preferences must parse as an integer.
     */
    private void setOnData() {
        dataList.clear();
        getLocation();
        dataAdapter = new CalibrationQualityControlAdapter(this, dataList);
        rvQuality.setAdapter(dataAdapter);
        dataAdapter.notifyDataSetChanged();

        List<QualityControlModel> qualityControlModels = DatabaseHandler.getInstance(getActivity()).getAll152QualityControl(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
        List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");

        // Stored "LabDetail" API errors take priority. When any exist, apiErrorMessage sets the
        // message, and the no-record check below is skipped.
        if (apiErrorModels.size() != 0) {
            apiErrorMessage();
        } else {
            if (qualityControlModels.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                rvQuality.setVisibility(View.GONE);

            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                rvQuality.setVisibility(View.VISIBLE);
            }
        }

        // Audited takes records whose observation is Adequate or Not Attempted, plus InAdequate
        // records whose observations all have an NC statement. NotAudited takes records with no
        // observation, plus InAdequate records with at least one missing statement or with no
        // observations at all. Each InAdequate record therefore lands in exactly one tab. For
        // example, two observations with one empty statement leave isAllNCFilled false, so the
        // record goes to NotAudited. assessorObservation must not be null.
        for (int i = 0; i < qualityControlModels.size(); i++) {
            if (tabName.equals("Audited")) {

                // Both halves of the condition test the same thing, so only records with a
                // non-empty observation pass.
                if (!qualityControlModels.get(i).assessorObservation.isEmpty() || !qualityControlModels.get(i).assessorObservation.equals("")) {
                    if (qualityControlModels.get(i).assessorObservation.equalsIgnoreCase("Adequate") || qualityControlModels.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        dataList.add(qualityControlModels.get(i));
                    } else if (qualityControlModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        // An inadequate record counts as audited only when every observation has an NC statement
                        boolean isAllNCFilled = false;
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(qualityControlModels.get(i).id), Integer.valueOf(qualityControlModels.get(i).assessorId), Integer.valueOf(qualityControlModels.get(i).appId), "Quality");
                        for (InAdequate inAdequate : inAdequateList) {
                            if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                isAllNCFilled = false;
                                break;
                            } else {
                                isAllNCFilled = true;
                            }
                        }
                        if (isAllNCFilled) {
                            dataList.add(qualityControlModels.get(i));
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // The id, assessorId and appId values must convert to Integer, or Integer.valueOf
                // throws.
                if (qualityControlModels.get(i).assessorObservation.isEmpty() || qualityControlModels.get(i).assessorObservation.equals("") || qualityControlModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean isAllNCFilled = false;
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(qualityControlModels.get(i).id), Integer.valueOf(qualityControlModels.get(i).assessorId), Integer.valueOf(qualityControlModels.get(i).appId), "Quality");
                    for (InAdequate inAdequate : inAdequateList) {
                        if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                            isAllNCFilled = false;
                            break;
                        } else {
                            isAllNCFilled = true;
                        }
                    }
                    // An empty observation is listed even though its observation list was also
                    // scanned.
                    if (!isAllNCFilled || qualityControlModels.get(i).assessorObservation.isEmpty()) {
                        dataList.add(qualityControlModels.get(i));
                    }
                }
            }
            // The adapter is notified once per database record, whether or not that record was
            // added.
            dataAdapter.notifyDataSetChanged();
        }

        // Filtering can empty the list even when the database returned rows. This shows the
        // no-record message in that case, unless API errors are present.
        if (apiErrorModels.size() == 0 && dataList.isEmpty()) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            rvQuality.setVisibility(View.GONE);
        }

        // New adapters are built over the shared lists on each reload, so setForm can refill the
        // lists and notify these adapters.
        spinnerParticipationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerParticipationList);
        spinnerParticipationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerParticipation.setAdapter(spinnerParticipationAdapter);

        spinnerDisciplineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerDisciplineList);
        spinnerDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDiscipline.setAdapter(spinnerDisciplineAdapter);

        spinnerGroupAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerGroupList);
        spinnerGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGroup.setAdapter(spinnerGroupAdapter);

        // Scrolls back to the last edited record. Position 0 is skipped because a new list already
        // starts at the top.
        if (selectedPosition > 0) {
            rvQuality.scrollToPosition(selectedPosition);
        }

    }

    /**
     * setOnData must have run first, because this notifies the spinner adapters it creates, and
     * index must be valid in dataList. Each spinner gets only the record's own value. The sections
     * shown depend on the type: Any Other shows remarks, details and date; ILC shows the status
     * remark and the file row; any other type shows the detail, date, nodal, performance and
     * corrective-action fields.
     */
    public void setForm(int index) {
        spinnerParticipationList.clear();
        spinnerDisciplineList.clear();
        spinnerGroupList.clear();
        selectedPosition = index;
        linLayDetails.setVisibility(View.GONE);
        linLayForm.setVisibility(View.VISIBLE);

        spinnerParticipationList.add(dataList.get(index).typeOfParticipation);
        spinnerParticipationAdapter.notifyDataSetChanged();
        spinnerDisciplineList.add(dataList.get(index).disciplineName);
        spinnerDisciplineAdapter.notifyDataSetChanged();
        spinnerGroupList.add(dataList.get(index).groupName);
        spinnerGroupAdapter.notifyDataSetChanged();
        etArtfact.setText(dataList.get(index).productMaterial);
        dateOfMeasurement.setText(dataList.get(index).dateOfTesting);
        detailOfMeasurement.setText(dataList.get(index).detailsOfTest);
        nodalLaboratory.setText(dataList.get(index).accreditationBodyCountry);
        performanceInTerm.setText(dataList.get(index).performanceInTermsofZScore);
        correctiveAction.setText(dataList.get(index).correctiveAction);

        if (dataList.get(index).typeOfParticipation.equalsIgnoreCase("Any Other")) {
            anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            detailOfMeasurementLayout.setVisibility(View.VISIBLE);
            dateOfMeasurementLayout.setVisibility(View.VISIBLE);
            nodalLaboratoryLayout.setVisibility(View.GONE);
            correctiveActionLayout.setVisibility(View.GONE);
            performanceInTermLayout.setVisibility(View.GONE);
            formatAFileLayout.setVisibility(View.GONE);
            // Any Other and ILC both use the shared remark field, with only its label changed.
            anyOtherRemark.setText(dataList.get(index).remark);
            tvAnyOtherRemark.setText("Remarks");
        } else if (dataList.get(index).typeOfParticipation.equalsIgnoreCase("ILC")) {
            anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            detailOfMeasurementLayout.setVisibility(View.GONE);
            dateOfMeasurementLayout.setVisibility(View.GONE);
            nodalLaboratoryLayout.setVisibility(View.GONE);
            correctiveActionLayout.setVisibility(View.GONE);
            performanceInTermLayout.setVisibility(View.GONE);
            formatAFileLayout.setVisibility(View.VISIBLE);
            anyOtherRemark.setText(dataList.get(index).remark);
            tvAnyOtherRemark.setText("Current Status of Participation");
            // The upload button reads "Change" only when a file path is already stored. Otherwise
            // it shows the text the layout set.
            if (StringUtil.isEmptyStr(dataList.get(index).nameAndCityOfParticipatingLabs)) {
                tvView.setVisibility(View.GONE);
                tvFormatAUpload.setText(uploadLabel);
            } else {
                tvView.setVisibility(View.VISIBLE);
                tvFormatAUpload.setText("Change");
            }
        } else {
            anyOtherRemarkLayout.setVisibility(View.GONE);
            nodalLaboratoryLayout.setVisibility(View.VISIBLE);
            correctiveActionLayout.setVisibility(View.VISIBLE);
            performanceInTermLayout.setVisibility(View.VISIBLE);
            detailOfMeasurementLayout.setVisibility(View.VISIBLE);
            dateOfMeasurementLayout.setVisibility(View.VISIBLE);
            formatAFileLayout.setVisibility(View.GONE);
        }

        // The device field is cleared when it is hidden, so save does not read text left over from
        // another record.
        if (StringUtil.isNonEmptyStr(dataList.get(index).disciplineId) && dataList.get(index).disciplineId.equals("60")) {
            deviceUnderCalibrationLayout.setVisibility(View.VISIBLE);
            deviceUnderCalibration.setText(dataList.get(index).subGroupName);
        } else {
            deviceUnderCalibrationLayout.setVisibility(View.GONE);
            deviceUnderCalibration.setText("");
        }
    }

    /**
     * Stops at the first failure, shows a toast or marks the field with an error, and returns
     * false. The artifact is required for every type. PT also needs detail, date and nodal
     * laboratory. Any Other and ILC need the shared remark field. A file is not required for ILC.
     */
    private boolean updateFieldError() {
        // The spinner lists are empty only when setForm has not run for the current record.
        if (spinnerParticipationList.size() == 0) {
            AppUtil.showToast("Type of Participation");
            return false;
        }
        if (spinnerDisciplineList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        }
        if (spinnerGroupList.size() == 0) {
            AppUtil.showToast("Select Group");
            return false;
        }
        if (StringUtil.getTextFromView(etArtfact).length() == 0) {
            etArtfact.requestFocus();
            etArtfact.setError("Enter Artifact");
            return false;
        }
        // The type is compared case-insensitively, the same way setForm chooses which sections to
        // show.
        if (dataList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("PT")) {
            if (StringUtil.getTextFromView(detailOfMeasurement).length() == 0) {
                detailOfMeasurement.requestFocus();
                detailOfMeasurement.setError("Detail Required");
                return false;
            }
            // The date is a TextView set by the picker, so it is checked for emptiness rather than
            // focused.
            if (StringUtil.isEmptyView(dateOfMeasurement)) {
                AppUtil.showToast("Select Date");
                return false;
            }
            if (StringUtil.getTextFromView(nodalLaboratory).length() == 0) {
                nodalLaboratory.requestFocus();
                nodalLaboratory.setError("Nodal Required");
                return false;
            }
        }
        if (dataList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other")) {
            if (StringUtil.getTextFromView(anyOtherRemark).length() == 0) {
                anyOtherRemark.requestFocus();
                anyOtherRemark.setError("Remark Required");
                return false;
            }
        }
        if (dataList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("ILC")) {
            if (StringUtil.getTextFromView(anyOtherRemark).length() == 0) {
                anyOtherRemark.requestFocus();
                anyOtherRemark.setError("Current Status Required");
                return false;
            }
        }
        return true;
    }

    /**
     * Queries the stored "LabDetail" errors again and maps each known code to a message. Every
     * error is visited in order, so the last recognised code decides the text. Unrecognised codes
     * leave the text unchanged, and rvQuality's visibility is not changed here. Each errorCode
     * must parse as an integer.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (ApiErrorModel apiErrorModel : apiErrorModels) {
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

    /**
     * Chooses a MIME type from the file extension and opens the file in another app. If no type is
     * known, it shows a toast. On API levels above 23 a FileProvider content URI with a read grant
     * replaces the file URI set first. Older levels pass a file URI directly. A missing viewer app
     * is caught and reported with a toast.
     */
    public void openFile(String file) {
        File myFile = new File(file);
        String extension = getFileExtension(file);
        String type = "";

        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }

        if (type != null && !type.equals("")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(myFile), type);

                // The authority string must match the FileProvider the app declares. captureImage
                // uses the same string.
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", myFile);
                intent.setDataAndType(uri, type);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(myFile), type);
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
     * Returns the lower-cased text after the last dot, so "IMG_1.JPG" gives "jpg". A name without
     * a dot returns the whole string lower-cased.
     */
    private String getFileExtension(String file) {
        String[] parts = file.split("\\.");
        return parts[parts.length - 1].toLowerCase();
    }

    /**
     * Camera and storage permissions are both needed. If either is missing, the method requests
     * the missing ones with code 100 and returns without capturing, so the user must tap again.
     * Otherwise the photo goes to an app-named folder under public Pictures, named "IMG_" plus a
     * yyyyMMdd_HHmmss stamp in GMT+05:30. file is set before the camera starts so onActivityResult
     * knows where the photo was written.
     */
    public void captureImage() {
        int cameraPermissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int storagePermissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }

            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String timeStamps = dateFormat.format(TrueTimeRx.now());
            File image = new File(imageStorageDir.getPath() + File.separator +
                    "IMG_" + timeStamps + ".jpg");

            // The URI is built from a second File object with the same path as image, so both
            // refer to the same location.
            Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imageStorageDir.getPath() + File.separator +
                    "IMG_" + timeStamps + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            file = image;
            startActivityForResult(intent, CAPTURE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }

            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String timeStamps = dateFormat.format(TrueTimeRx.now());
            File image = new File(imageStorageDir.getPath() + File.separator +
                    "IMG_" + timeStamps + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
            file = image;
            startActivityForResult(intent, CAPTURE);
        }
    }

    /**
     * Refreshes the location first so the stamp carries current coordinates. The timestamp uses
     * MM-dd-yyyy HH:mm in GMT+05:30.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getLocation();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamps = dateFormat.format(TrueTimeRx.now());
        // A successful capture is decoded, rotated to its EXIF orientation, stamped, saved under
        // the same name and then compressed in the background.
        if (requestCode == CAPTURE && resultCode == Activity.RESULT_OK) {
            if (file != null) {
                // Stamp the capture time and location onto the photo
                Bitmap photo = getImageOrientation(file.getPath());
                photo = drawTextToBitmap(photo, timeStamps, lat, lng);
                // A null bitmap from decoding or stamping makes compress throw inside saveImage's
                // try block. That leaves the returned path empty and leads to the failure toast
                // here.
                String savedPath = saveImage(photo, file.getName());
                if (StringUtil.isEmptyStr(savedPath)) {
                    AppUtil.showToast("Failed to save this image!");
                    file = null;
                    return;
                }
                File f2 = new File(savedPath);

                // From Lollipop the compressed copy goes to media/images under the app's external
                // files directory, and the task sets the record path when it finishes. Older
                // versions set the stamped photo's path at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionFileAsyncTask(getActivity()).execute(f2.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    dataList.get(selectedPosition).nameAndCityOfParticipatingLabs = f2.getPath();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && null != data) {
            AppUtil.showToast("Canceled");
        }
        // After a result other than OK, an empty or missing target file is dropped, because
        // File.length returns 0 for a file that does not exist. A non-empty file is kept.
        if (requestCode == CAPTURE && resultCode != Activity.RESULT_OK && file != null && file.length() == 0) {
            file = null;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the app-named Pictures folder under fileName,
     * deleting any existing file first. Returns the written path, or "" if writing throws.
     */
    private String saveImage(Bitmap photo, String fileName) {
        String imageDir = "";
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File image = new File(imageStorageDir.getPath() + File.separator +
                fileName);

        if (image.exists())
            image.delete();

        try (FileOutputStream fos = new FileOutputStream(image)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            imageDir = image.getPath();
            fos.flush();
        } catch (Exception error) {
            error.printStackTrace();
        }

        return imageDir;
    }

    /**
     * Copies the bitmap into a mutable one and draws the date, latitude and longitude in red at
     * text size 60. The lines start at x 10 with baselines at y 80, 150 and 220. Any exception
     * returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String date, String latitude, String longitude) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();

            // copy needs a config, and getConfig can return null, so ARGB_8888 is used as the
            // fallback.
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(60);

            Rect bounds = new Rect();
            paint.getTextBounds(date, 0, date.length(), bounds);
            int x = 10;
            int y = 80;
            canvas.drawText(date, x, y, paint);

            y = y + 70;
            canvas.drawText(latitude, x, y, paint);
            y = y + 70;
            canvas.drawText(longitude, x, y, paint);


        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Same location check as the upload click, without starting a capture. It can request
     * permission or show the location dialog, and setOnData calls it on every reload.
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
     * OK opens the system location settings with REQUEST_LOCATION as the request code. Cancel only
     * closes the dialog.
     */
    private void showLocationAlertDialog() {
        final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflaterDialog = LayoutInflater.from(getActivity());
        View viewDialog = inflaterDialog.inflate(R.layout.layout_alert_dialog, null);
        builder.setView(viewDialog);
        TextView tvDialogMessage = (TextView) viewDialog.findViewById(R.id.message);
        tvDialogMessage.setText("Your Location Settings is set to Off.Please Enable your Location.");

        final android.app.AlertDialog alertDialog = builder.create();

        viewDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });
        viewDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Decodes the whole file and rotates it by 90, 180 or 270 degrees according to its EXIF
     * orientation. Any other orientation, or a failure reading EXIF, returns the decoded bitmap
     * unchanged.
     */
    private Bitmap getImageOrientation(String selectedFile) {
        Bitmap myBitmap = BitmapFactory.decodeFile(selectedFile);
        Bitmap rotatedBitmap = null;
        try {
            ExifInterface ei = new ExifInterface(selectedFile);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(myBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(myBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(myBitmap, 270);
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rotatedBitmap == null) {
            return myBitmap;
        } else {
            return rotatedBitmap;
        }
    }

    /**
     * Returns a new, filtered bitmap rotated by angle. A 90-degree turn swaps the dimensions, so
     * 4000×3000 becomes 3000×4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Builds one radio button per stored location plus a Reset button. Buttons 0 to n-1 map to the
     * locations and n to Reset, so three locations give ids 0, 1 and 2 with Reset at 3. The dialog
     * appears only when there is more than one location.
     */
    public void filterDialog() {
        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        LayoutInflater inflaterDialog = LayoutInflater.from(getActivity());
        View viewDialog = inflaterDialog.inflate(R.layout.application_filter_dialog, null);
        alertDialogBuilder.setView(viewDialog);

        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getCalibrationQualityLocations(Integer.parseInt(NABLSharedPreference.getUserID()));

        RadioGroup rg = (RadioGroup) viewDialog.findViewById(R.id.filterGroup);
        if (locationList.size() > 1) {
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton rbn = new RadioButton(getActivity());
                rbn.setId(i);
                rbn.setText(locationList.get(i));
                rg.addView(rbn);
            }
            RadioButton rbn = new RadioButton(getActivity());
            rbn.setId(locationList.size());
            rbn.setText("Reset");
            rg.addView(rbn);

            // Checking a radio button changes filterValue at once, so this copy is what Cancel
            // restores.
            final String previousFilterValue = filterValue;
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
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
            Button ok = (Button) viewDialog.findViewById(R.id.ok);
            final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            // The choice takes effect only when OK reloads the list. Cancel restores the value
            // held when the dialog opened and closes the dialog.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnData();
                    alertDialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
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
     * Saves the file path, selected position and list so onActivityCreated can rebuild the form.
     * This relies on the list's records being Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (file != null)
            bundle.putString("file", file.getPath());
        bundle.putInt("selectedPosition", selectedPosition);
        bundle.putSerializable("dataList", (Serializable) dataList);
    }


    /**
     * Compresses strings[0] into the directory strings[1] off the main thread. It returns the new
     * path, or "" if compression throws.
     */
    class ImageCompressionFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            // A failed compression leaves the record's path untouched.
            if (StringUtil.isEmptyStr(s)) {
                return;
            }
            File f = new File(s);
            // Uses selectedPosition as it is when the task finishes, not when it started.
            dataList.get(selectedPosition).nameAndCityOfParticipatingLabs = f.getPath();
        }
    }

    /**
     * Runs after onViewCreated, so dataAdapter exists. The restored list replaces the one just
     * loaded by setOnData. setForm is posted to the main thread 2000 ms later for the saved
     * position. The fragment tagged "Quality" is then passed to AppUtil.openFragment.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a non-empty saved path recreates the file, so a capture started before the
            // restore can still be handled.
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("file"))) {
                file = new File(savedInstanceState.getString("file"));
            }

            selectedPosition = savedInstanceState.getInt("selectedPosition");
            dataList.clear();
            dataList.addAll((List<QualityControlModel>) savedInstanceState.getSerializable("dataList"));
            dataAdapter.notifyDataSetChanged();

            // The form is reopened only when the restored list has records, so setForm has an
            // entry to index.
            if (dataList.size() > 0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setForm(selectedPosition);
                    }
                }, 2000);
            }

            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Quality");
            AppUtil.openFragment(fragment);
        }
    }

    /**
     * Empty: spinner selection changes have no effect here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
