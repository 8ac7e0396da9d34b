/*
 * Lists the current user's PTP equipment records from the local database, filtered by the tab name
 * and optional test type passed in the arguments and by a location filter. It also lets the user
 * edit one record in a detail form and attach camera photos stamped with the capture time and GPS
 * coordinates. setOnData rebuilds equipmentList and the spinner adapters, and setEquipmentData
 * fills the form from one list index, so views from init and adapters from setOnData must exist
 * before it runs. A photo goes from selectFileOption to the camera, then onActivityResult orients,
 * stamps and saves it, and ImageCompressionAsyncTask compresses it and records it as a docId 12
 * file row. The fields position, selectedPosition, imageFile, fileList and lat/lng are shared
 * across these steps, and some are kept across recreation through the instance state bundle.
 */
package com.altenor.nabl.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.PTPEquipmentAdapter;
import com.altenor.nabl.adapter.PhotosAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPRMPEquipmentModel;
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
 * Also serves as the listener for the calibrated-by radio group, switching between the in-house
 * and external input sections.
 */
public class PTPEquipmentFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener {

    private RecyclerView equipRecyclerView;
    private PTPEquipmentAdapter equipmentAdapter;
    /**
     * Rows currently shown in the list; every position and selectedPosition value in this class
     * indexes into this list, so it must not be rebuilt between choosing a row and using the
     * index.
     */
    private List<PTPRMPEquipmentModel> equipmentList;
    private LinearLayout equipmentRecyclerLayout, equipmentDetailLayout, clickHereLayout;
    private Spinner selectDisciplineSpinner, selectSubDisciplineSpinner, selectTypeTestSpinner;
    ArrayAdapter selectDisciplineAdapter, selectSubDisciplineAdapter, selectTypeTestAdapter;
    private Button saveDraftButton, backButton;
    private RadioButton inHouseRadioButton, externalRadioButton;
    private LinearLayout inHouseLayout, externalLayout;
    private TextView calibrationDate, calibrationDue;
    private EditText uidEquipment, equipmentName, model, serialNo, make, makeYear, range, rangeAccuracy, houseTraceability, externalLaboratory;
    private RadioGroup calibratedByRadioGroup;
    private RecyclerView rvPhotos;
    private TextView tvChoosePhoto;
    private PhotosAdapter photosAdapter;
    private RecyclerView.LayoutManager mLayoutManagerPhotos;
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * File the camera is asked to write into; onActivityResult reads it back, and it is saved in
     * the instance state so it survives the activity being recreated while the camera app is open.
     */
    private File imageFile;
    private String fileUri = "";
    private Uri compressUri = null;
    private Bitmap bm;
    /**
     * Photos for the record in the detail form; for a photo taken from the form itself (not from a
     * list row) these rows reach the database only when the draft is saved.
     */
    private List<FileModelNew> fileList = new ArrayList<>();
    /**
     * List row a photo was requested for by selectFileOption; -1 means the photo belongs to the
     * detail form's fileList instead.
     */
    private int position = -1;
    private String tabName = "";
    private String testType = "";
    /**
     * Cleared by init, so after the first setup every later visibility hint reloads the list
     * through setOnData.
     */
    private boolean isFirstTime = true;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CAMERA_FROM_ADAPTER = 4;
    private static final int REQUEST_LOCATION = 1;
    private LinearLayout noRecordFoundLayout, noResultFoundLayout;
    private String fileName = "";
    private String lat = "";
    private String lng = "";
    private TextView errorMessage, receiptDateAndPlaced;
    /**
     * Exactly one of these decides which text view the date picker callback writes into; onClick
     * sets them when a date field is tapped.
     */
    private boolean isCalibrationDate, isCalibrationDue, isReceiptDate;
    private int mYear, mMonth, mDay;
    /**
     * Location passed to the equipment query; set by filterDialog and emptied when its Reset
     * option is chosen.
     */
    private String filterValue = "";
    private boolean isCalledFromAdapter = false;
    /**
     * Index of the record open in the detail form; as an int field it starts at 0 until
     * setEquipmentData sets it.
     */
    int selectedPosition;

    private static final int SELECT_PICTURE = 3;

    /**
     * A null bundle leaves tabName, testType and isFirstTime at their defaults, so the tab filters
     * in setOnData then match neither "Audited" nor "NotAudited".
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            testType = bundle.getString("testType");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    /**
     * Reloads on every hint change once init has run, whether the fragment became visible or
     * hidden.
     */
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (!isFirstTime) {
            setOnData();
        }
    }

    @Override
    public String headerViewTitle() {
        return "Equipment";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptpequipment;
    }


    @Override
    public void init() {
        // Marking the fragment as initialised here is what lets setUserVisibleHint reload data on
        // later tab switches.
        if (isFirstTime) {
            isFirstTime = false;
        }
        equipRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.equipRecyclerView);
        equipmentRecyclerLayout = (LinearLayout) fragmentView.findViewById(R.id.equipmentRecyclerLayout);
        equipmentDetailLayout = (LinearLayout) fragmentView.findViewById(R.id.equipmentDetailLayout);
        clickHereLayout = (LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
        selectDisciplineSpinner = (Spinner) fragmentView.findViewById(R.id.selectDisciplineSpinner);
        selectSubDisciplineSpinner = (Spinner) fragmentView.findViewById(R.id.selectSubDisciplineSpinner);
        selectTypeTestSpinner = (Spinner) fragmentView.findViewById(R.id.selectTypeTestSpinner);
        saveDraftButton = (Button) fragmentView.findViewById(R.id.saveDraftButton);
        inHouseRadioButton = (RadioButton) fragmentView.findViewById(R.id.inHouseRadioButton);
        externalRadioButton = (RadioButton) fragmentView.findViewById(R.id.externalRadioButton);
        inHouseLayout = (LinearLayout) fragmentView.findViewById(R.id.inHouseLayout);
        externalLayout = (LinearLayout) fragmentView.findViewById(R.id.externalLayout);
        backButton = (Button) fragmentView.findViewById(R.id.backButton);
        calibrationDate = (TextView) fragmentView.findViewById(R.id.calibrationDate);
        calibrationDue = (TextView) fragmentView.findViewById(R.id.calibrationDue);
        backButton = (Button) fragmentView.findViewById(R.id.backButton);
        uidEquipment = (EditText) fragmentView.findViewById(R.id.uidEquipment);
        equipmentName = (EditText) fragmentView.findViewById(R.id.equipmentName);
        model = (EditText) fragmentView.findViewById(R.id.model);
        serialNo = (EditText) fragmentView.findViewById(R.id.serialNo);
        make = (EditText) fragmentView.findViewById(R.id.make);
        makeYear = (EditText) fragmentView.findViewById(R.id.makeYear);
        range = (EditText) fragmentView.findViewById(R.id.range);
        rangeAccuracy = (EditText) fragmentView.findViewById(R.id.rangeAccuracy);
        houseTraceability = (EditText) fragmentView.findViewById(R.id.houseTraceability);
        externalLaboratory = (EditText) fragmentView.findViewById(R.id.externalLaboratory);
        calibratedByRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.calibratedByRadioGroup);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        equipRecyclerView.setLayoutManager(mLayoutManager);
        // The list is created here, so setOnData and setEquipmentData rely on init having run
        // first.
        equipmentList = new ArrayList<>();
        tvChoosePhoto = (TextView) fragmentView.findViewById(R.id.tvChoosePhoto);
        tvChoosePhoto.setOnClickListener(this);
        rvPhotos = (RecyclerView) fragmentView.findViewById(R.id.rvPhotos);
        rvPhotos.setHasFixedSize(true);
        // Photos for the open record are shown as a horizontal strip.
        mLayoutManagerPhotos = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPhotos.setLayoutManager(mLayoutManagerPhotos);
        noResultFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noResultFoundLayout);
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);
        receiptDateAndPlaced = (TextView) fragmentView.findViewById(R.id.receiptDateAndPlaced);
    }

    @Override
    public void setClickOnListener() {
        // All clicks are routed to onClick and the radio group to onCheckedChanged on this
        // fragment.
        clickHereLayout.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        calibrationDate.setOnClickListener(this);
        calibrationDue.setOnClickListener(this);
        calibratedByRadioGroup.setOnCheckedChangeListener(this);
        receiptDateAndPlaced.setOnClickListener(this);
    }

    /**
     * Rebuilds the visible list from the database on each call; user ids are parsed with
     * Integer.parseInt, so a non-numeric stored id throws NumberFormatException.
     */
    @Override
    public void setOnData() {
        // Refreshes lat/lng, or asks for location permission, so later photo stamps use current
        // coordinates.
        getLocation();
        equipmentList.clear();
        // A fresh adapter is bound each time, backed by the same equipmentList that the loop below
        // refills.
        equipmentAdapter = new PTPEquipmentAdapter(this, getActivity(), equipmentList, true);
        equipRecyclerView.setAdapter(equipmentAdapter);
        // The three spinner adapters wrap the shared lists that setEquipmentData clears and
        // refills in place, so they must be created here before any record is opened.
        selectDisciplineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, selectDisciplineArrayList);
        selectDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);
        selectSubDisciplineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, selectSubDisciplineArrayList);
        selectSubDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSubDisciplineSpinner.setAdapter(selectSubDisciplineAdapter);
        selectTypeTestAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, selectTypeTestArrayList);
        selectTypeTestAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectTypeTestSpinner.setAdapter(selectTypeTestAdapter);
        List<PTPRMPEquipmentModel> list = DatabaseHandler.getInstance(getActivity()).getAllPTPEquipment(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);

        List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors
                (Integer.parseInt(NABLSharedPreference.getUserID()), "Equipment");
        // A stored API error for the Equipment screen takes over the message area; only without
        // such errors does an empty query show "No Record Found".
        if (apiErrorModels.size() == 0) {
            if (list.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                equipRecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                equipRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (apiErrorModels.size() != 0) {
            apiErrorMessage();
        }

        // Hidden first, shown when some row's test type does not match, then hidden again below if
        // any row was added.
        noResultFoundLayout.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            // Audited tab takes rows whose observation is not empty.
            if (tabName.equals("Audited")) {
                if (!list.get(i).assessorObservation.isEmpty() || !list.get(i).assessorObservation.equals("")) {
                    // An empty testType means rows of every test type are considered.
                    if (testType.isEmpty()) {
                        list.get(i).photoList = DatabaseHandler.getInstance(getActivity())
                                .getAllFileNew(list.get(i).appId, list.get(i).assessorId, list.get(i).assessmentId,
                                        12, list.get(i).id);
                        // Adequate and Not Attempted rows are listed without further checks.
                        if (list.get(i).assessorObservation.equalsIgnoreCase("Adequate")
                                || list.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                            equipmentList.add(list.get(i));
                        } else if (list.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                            // An InAdequate row is listed only if it has at least one stored
                            // observation and every observation has a non-empty ncStatement; for
                            // example statements "x" and "" stop the loop at the blank one with
                            // isadd false, and no observations also leave it false.
                            boolean isadd = false;
                            List<InAdequate> adequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(list.get(i).id, list.get(i).assessorId
                                    , list.get(i).appId, "Equipment");
                            for (InAdequate model : adequateList) {
                                if (!model.ncStatement.isEmpty() && !model.ncStatement.equals("")) {
                                    isadd = true;
                                } else {
                                    isadd = false;
                                    break;
                                }
                            }

                            if (isadd) {
                                equipmentList.add(list.get(i));
                            }
                        }
                    } else if (list.get(i).typeOfTest.equalsIgnoreCase(testType)) {
                        list.get(i).photoList = DatabaseHandler.getInstance(getActivity())
                                .getAllFileNew(list.get(i).appId, list.get(i).assessorId, list.get(i).assessmentId,
                                        12, list.get(i).id);
                        if (list.get(i).assessorObservation.equalsIgnoreCase("Adequate")) {
                            equipmentList.add(list.get(i));
                        } else if (list.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                            boolean isadd = false;
                            List<InAdequate> adequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(list.get(i).id, list.get(i).assessorId
                                    , list.get(i).appId, "Equipment");
                            for (InAdequate model : adequateList) {
                                if (!model.ncStatement.isEmpty() && !model.ncStatement.equals("")) {
                                    isadd = true;
                                } else {
                                    isadd = false;
                                    break;
                                }
                            }

                            if (isadd) {
                                equipmentList.add(list.get(i));
                            }
                        }
                    } else {
                        // A row of another test type shows the no-result view, which the check
                        // after the loop hides again if anything was listed.
                        noResultFoundLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if ((tabName.equals("NotAudited"))) {
                // NotAudited tab takes rows with no observation yet and InAdequate rows.
                if (list.get(i).assessorObservation.isEmpty()
                        || list.get(i).assessorObservation.equals("") || list.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    if (testType.isEmpty()) {
                        list.get(i).photoList = DatabaseHandler.getInstance(getActivity())
                                .getAllFileNew(list.get(i).appId, list.get(i).assessorId, list.get(i).assessmentId,
                                        12, list.get(i).id);
                        // Same completeness test as the Audited tab, inverted: a row with no
                        // stored observations at all counts as incomplete and is listed here, and
                        // so is a row with a blank observation.
                        boolean isadd = false;
                        List<InAdequate> adequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(list.get(i).id, list.get(i).assessorId
                                , list.get(i).appId, "Equipment");
                        for (InAdequate model : adequateList) {
                            if (!model.ncStatement.isEmpty() && !model.ncStatement.equals("")) {
                                isadd = true;
                            } else {
                                isadd = false;
                                break;
                            }
                        }
                        if (!isadd || list.get(i).assessorObservation.isEmpty()) {
                            equipmentList.add(list.get(i));
                        }
                    } else if (list.get(i).typeOfTest.equalsIgnoreCase(testType)) {
                        list.get(i).photoList = DatabaseHandler.getInstance(getActivity())
                                .getAllFileNew(list.get(i).appId, list.get(i).assessorId, list.get(i).assessmentId,
                                        12, list.get(i).id);
                        boolean isadd = false;
                        List<InAdequate> adequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(list.get(i).id, list.get(i).assessorId
                                , list.get(i).appId, "Equipment");
                        for (InAdequate model : adequateList) {
                            if (!model.ncStatement.isEmpty() && !model.ncStatement.equals("")) {
                                isadd = true;
                            } else {
                                isadd = false;
                                break;
                            }
                        }
                        if (!isadd || list.get(i).assessorObservation.isEmpty()) {
                            equipmentList.add(list.get(i));
                        }
                    } else {
                        noResultFoundLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The adapter is refreshed once per row inside the loop rather than once at the end.
            equipmentAdapter.notifyDataSetChanged();
        }
        if (!equipmentList.isEmpty()) {
            noResultFoundLayout.setVisibility(View.GONE);
        }

        // Returns the list to the last opened record; index 0 is already in view, so it needs no
        // scroll.
        if (selectedPosition > 0) {
            equipRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clickHereLayout:
                // Only swaps the visible panes; the form keeps whatever values were last shown in
                // it.
                equipmentDetailLayout.setVisibility(View.VISIBLE);
                equipmentRecyclerLayout.setVisibility(View.GONE);
                break;
            case R.id.backButton:
                equipmentDetailLayout.setVisibility(View.GONE);
                equipmentRecyclerLayout.setVisibility(View.VISIBLE);
                // Reloading from the database replaces the model objects, which discards edits
                // that a failed save had copied into the in-memory record.
                setOnData();
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            case R.id.calibrationDate:
                // The dialog only calls back after the user picks a date, so setting the flags
                // after opening it still takes effect in time.
                openTimePikerDialog();
                isCalibrationDate = true;
                isCalibrationDue = false;
                break;
            case R.id.calibrationDue:
                openTimePikerDialog();
                isCalibrationDate = false;
                isCalibrationDue = true;
                break;
            case R.id.receiptDateAndPlaced:
                // isReceiptDate is not cleared in the other two cases, which still works because
                // the picker callback tests the calibration flags before it.
                openTimePikerDialog();
                isCalibrationDate = false;
                isCalibrationDue = false;
                isReceiptDate = true;
                break;
            case R.id.saveDraftButton:
                // The record is edited in place in equipmentList before validation, so even a
                // failed validation leaves the new values in memory until the next reload.
                if (selectedPosition > -1 && selectedPosition < equipmentList.size()) {
                    PTPRMPEquipmentModel ptprmpEquipmentModel = equipmentList.get(selectedPosition);
                    ptprmpEquipmentModel.dateOfLastCalibration = StringUtil.getTextFromView(calibrationDate);
                    ptprmpEquipmentModel.calibrationDueOn = StringUtil.getTextFromView(calibrationDue);
                    ptprmpEquipmentModel.uId = StringUtil.getTextFromView(uidEquipment);
                    ptprmpEquipmentModel.nameOfEquipment = StringUtil.getTextFromView(equipmentName);
                    ptprmpEquipmentModel.model = StringUtil.getTextFromView(model);
                    ptprmpEquipmentModel.serialNo = StringUtil.getTextFromView(serialNo);
                    ptprmpEquipmentModel.makeCompany = StringUtil.getTextFromView(make);
                    ptprmpEquipmentModel.yearOfMake = StringUtil.getTextFromView(makeYear);
                    ptprmpEquipmentModel.range = StringUtil.getTextFromView(range);
                    ptprmpEquipmentModel.accuracy = StringUtil.getTextFromView(rangeAccuracy);
                    ptprmpEquipmentModel.receiptDateAndPlaced = StringUtil.getTextFromView(receiptDateAndPlaced);
                    // If neither radio button is checked, calibratedBy, traceability and agency
                    // keep their previous values.
                    if (inHouseRadioButton.isChecked()) {
                        ptprmpEquipmentModel.calibratedBy = inHouseRadioButton.getText().toString();
                        ptprmpEquipmentModel.traceability = StringUtil.getTextFromView(houseTraceability);
                        ptprmpEquipmentModel.calibrationAgency = "";
                    } else if (externalRadioButton.isChecked()) {
                        ptprmpEquipmentModel.calibratedBy = externalRadioButton.getText().toString();
                        ptprmpEquipmentModel.calibrationAgency = StringUtil.getTextFromView(externalLaboratory);
                        ptprmpEquipmentModel.traceability = "";
                    }

                    // A count of 1 from updatePTPEquipment is treated as success; the form is
                    // closed only then.
                    if (updateFieldError()) {
                        int update = DatabaseHandler.getInstance(getActivity()).updatePTPEquipment(ptprmpEquipmentModel);
                        if (update == 1) {
                            AppUtil.showToast("Update Successfully");
                            equipmentDetailLayout.setVisibility(View.GONE);
                            equipmentRecyclerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Photos are stored even when validation fails; this key identifies all docId
                    // 12 files of the record.
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = ptprmpEquipmentModel.appId;
                    fileModelNew.assessorId = ptprmpEquipmentModel.assessorId;
                    fileModelNew.assessmentId = ptprmpEquipmentModel.assessmentId;
                    fileModelNew.docId = 12;
                    fileModelNew.sourceId = ptprmpEquipmentModel.id;

                    // Deleting the record's existing file rows and re-inserting fileList makes the
                    // stored photo set match the form exactly.
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew))
                        DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);

                    for (FileModelNew model : fileList) {
                        DatabaseHandler.getInstance(getActivity()).addFileNew(model);
                    }
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);

                }
                break;
            case R.id.tvChoosePhoto:
                // Without location permission the request is made and the camera is not opened, so
                // the user has to tap again once it is granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_LOCATION);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()) {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkForPermissions()) {
                                // Position -1 sends the captured photo to the detail form's
                                // fileList rather than to a list row.
                                selectFileOption(-1, false, fileList);
                            } else {
                                requestForPermissions();
                            }
                        } else {
                            selectFileOption(-1, false, fileList);
                        }
                    } else {
                        // Location off: the settings prompt is shown instead of the camera.
                        showLocationAlertDialog();
                    }
                }
                break;
        }
    }

    /**
     * True only for Samsung devices on API 21 and 22; openTimePikerDialog then uses a Holo dialog
     * theme for the date picker.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }


    /**
     * Pre-selects today's date taken from TrueTimeRx and formatted in GMT+05:30 as dd-MM-yyyy, so
     * fixed character positions give day (0-1), month (3-4) and year (from 6 to the end).
     */
    public void openTimePikerDialog() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date timeZone = TrueTimeRx.now();
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        final String date = String.valueOf(sdf.format(timeZone));
        mYear = Integer.parseInt(date.substring(6, date.length()));
        mMonth = Integer.parseInt(date.substring(3, 5));
        mDay = Integer.parseInt(date.substring(0, 2));

        Activity activity = getActivity();

        Context context = null;
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        } else {
            context = activity;
        }

        final DatePickerDialog dpd = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (isCalibrationDate) {
                    // Dates are written as d-M-yyyy without zero padding; day 5 with monthOfYear 2
                    // gives "5-3-" followed by the year, since DatePicker months are zero-based.
                    calibrationDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                } else if (isCalibrationDue) {
                    calibrationDue.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                } else if (isReceiptDate) {
                    receiptDateAndPlaced.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                }
            }

        }, mYear, mMonth - 1, mDay);
        dpd.show();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any state other than in-house checked, including nothing checked, shows the external
        // section.
        if (radioGroup.getId() == R.id.calibratedByRadioGroup) {
            if (inHouseRadioButton.isChecked()) {
                inHouseLayout.setVisibility(View.VISIBLE);
                externalLayout.setVisibility(View.GONE);
            } else {
                inHouseLayout.setVisibility(View.GONE);
                externalLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Each list holds at most the open record's single value, so the spinners display rather than
     * offer a choice; updateFieldError treats an empty list as nothing selected.
     */
    List<String> selectDisciplineArrayList = new ArrayList<>();
    List<String> selectSubDisciplineArrayList = new ArrayList<>();
    List<String> selectTypeTestArrayList = new ArrayList<>();

    /**
     * Opens the detail form for equipmentList[position]; position must be a valid index and
     * setOnData must have created the spinner adapters, or notifyDataSetChanged below fails on a
     * null adapter.
     */
    public void setEquipmentData(int position, boolean isCalledFromAdapter) {
        selectDisciplineArrayList.clear();
        selectSubDisciplineArrayList.clear();
        selectTypeTestArrayList.clear();

        selectedPosition = position;
        equipmentDetailLayout.setVisibility(View.VISIBLE);
        equipmentRecyclerLayout.setVisibility(View.GONE);
        calibrationDate.setText(equipmentList.get(position).dateOfLastCalibration);
        calibrationDue.setText(equipmentList.get(position).calibrationDueOn);
        uidEquipment.setText(equipmentList.get(position).uId);
        equipmentName.setText(equipmentList.get(position).nameOfEquipment);
        model.setText(equipmentList.get(position).model);
        serialNo.setText(equipmentList.get(position).serialNo);
        make.setText(equipmentList.get(position).makeCompany);
        makeYear.setText(equipmentList.get(position).yearOfMake);
        range.setText(equipmentList.get(position).range);
        rangeAccuracy.setText(equipmentList.get(position).accuracy);
        receiptDateAndPlaced.setText(equipmentList.get(position).receiptDateAndPlaced);

        // A calibratedBy other than "Inhouse" or "External" leaves the radio buttons and both text
        // fields as they were.
        if (equipmentList.get(position).calibratedBy.equals("Inhouse")) {
            inHouseRadioButton.setChecked(true);
            houseTraceability.setText(equipmentList.get(position).traceability);
            externalLaboratory.setText("");
        } else if (equipmentList.get(position).calibratedBy.equals("External")) {
            externalRadioButton.setChecked(true);
            externalLaboratory.setText(equipmentList.get(position).calibrationAgency);
            houseTraceability.setText("");
        }

        // The photo adapter is rebuilt over fileList on each call, so later changes to fileList
        // show through it.
        photosAdapter = new PhotosAdapter(this, fileList, false);
        rvPhotos.setAdapter(photosAdapter);

        // Only when opened from a list row is fileList reloaded from the database, keeping rows
        // whose filePath is non-empty and exists on disk; otherwise the current fileList, such as
        // one restored from saved state, is kept.
        if (isCalledFromAdapter) {
            fileList.clear();
            List<FileModelNew> listData = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentList.get(position).appId
                    , equipmentList.get(position).assessorId, equipmentList.get(position).assessmentId, 12, equipmentList.get(position).id);
            for (int i = 0; i < listData.size(); i++) {
                if (StringUtil.isNonEmptyStr(listData.get(i).filePath)) {
                    File file = new File(listData.get(i).filePath);
                    if (file.exists()) {
                        fileList.add(listData.get(i));
                        photosAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        selectDisciplineArrayList.add(equipmentList.get(position).disciplineName);
        selectDisciplineAdapter.notifyDataSetChanged();
        selectSubDisciplineArrayList.add(equipmentList.get(position).groupName);
        selectSubDisciplineAdapter.notifyDataSetChanged();
        selectTypeTestArrayList.add(equipmentList.get(position).typeOfTest);
        selectTypeTestAdapter.notifyDataSetChanged();
    }

    /**
     * True only when storage write, storage read and camera are all granted.
     */
    public boolean checkForPermissions() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);

        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
                && result2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void requestForPermissions() {
        // The explanation dialog appears only when all three permissions want a rationale; in
        // every other case the system request is made straight away.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setCancelable(true);
            alertBuilder.setTitle("Permission necessary");
            alertBuilder.setMessage("Please provide these permissions!!!");
            alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Requesting through the fragment delivers the permission result to this
                    // fragment.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
                }
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);

        }
    }

    /**
     * Records where the next photo belongs, then opens the camera; position >= 0 also attaches the
     * caller's photo list to that row so results can be appended to it.
     */
    public void selectFileOption(int position, boolean isCalledFromAdapter, List<FileModelNew> photoList) {
        this.isCalledFromAdapter = isCalledFromAdapter;
        this.position = position;
        if (position >= 0) {
            equipmentList.get(position).photoList = photoList;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkForPermissions()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Photos are written under the public Pictures folder in a subfolder named after
                // the app, created on first use.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Date timeZone = TrueTimeRx.now();
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = sdf.format(timeZone);
                // Names are IMG_ plus a yyyyMMdd_HHmmss timestamp in GMT+05:30, so two shots in
                // the same second get the same name.
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri imgCaptureUri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgCaptureUri);
                imageFile = file;
                if (isCalledFromAdapter) {
                    // The request code tells onActivityResult which storage rules to apply to the
                    // result.
                    startActivityForResult(intent, REQUEST_CAMERA_FROM_ADAPTER);
                } else {
                    startActivityForResult(intent, REQUEST_CAMERA);

                }
            } else {
                requestForPermissions();
            }
        } else {
            // Before API 23 permissions are granted at install time, so the same steps run without
            // a runtime check.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    getResources().getString(R.string.app_name));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date timeZone = TrueTimeRx.now();
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String timeStamp = sdf.format(timeZone);
            File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            Uri imgCaptureUri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgCaptureUri);
            imageFile = file;
            if (isCalledFromAdapter) {
                startActivityForResult(intent, REQUEST_CAMERA_FROM_ADAPTER);
            } else {
                startActivityForResult(intent, REQUEST_CAMERA);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the result code is checked, so returning from the location settings screen
        // also refreshes the coordinates.
        getLocation();
        // The timestamp drawn onto the photo, formatted MM-dd-yyyy HH:mm:ss in GMT+05:30.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        Date timeZone = TrueTimeRx.now();
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String currentDateTimeString = sdf.format(timeZone);
        // Cancelled or failed camera results are ignored, leaving any file the camera may have
        // created unrecorded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (imageFile != null) {
                    // The photo is rotated upright, stamped with time and coordinates, then
                    // written back over the camera file by saveImage because it uses the same
                    // folder and name.
                    Bitmap orientedBitmap = getImageOrientation(imageFile.getPath());
                    Bitmap bitmap = drawTextToBitmap(orientedBitmap, currentDateTimeString, lat, lng);
                    File fileName = new File(saveImage(bitmap, imageFile.getName()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // On API 21 and above storage is handled by the compression task; its
                        // arguments are the mode, the stamped file path and the app-specific
                        // media/images directory to compress into.
                        new ImageCompressionAsyncTask(getActivity()).execute("notCalledFromAdapter", fileName.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/" + "media/images");
                    } else {
                        // Below API 21 the uncompressed file is recorded directly: for a list row
                        // it is written to the database and shown on that row, while for the form
                        // it only joins fileList until the draft is saved.
                        if (position >= 0) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = equipmentList.get(selectedPosition).appId;
                            fileModelNew.assessorId = equipmentList.get(selectedPosition).assessorId;
                            fileModelNew.assessmentId = equipmentList.get(selectedPosition).assessmentId;
                            fileModelNew.docId = 12;
                            fileModelNew.sourceId = equipmentList.get(position).id;
                            fileModelNew.fileName = "Equipment";
                            fileModelNew.filePath = fileName.getPath();
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                            equipmentList.get(position).photoList.add(fileModelNew);
                            equipmentAdapter.notifyItemChanged(position);
                        } else {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = equipmentList.get(selectedPosition).appId;
                            fileModelNew.assessorId = equipmentList.get(selectedPosition).assessorId;
                            fileModelNew.assessmentId = equipmentList.get(selectedPosition).assessmentId;
                            fileModelNew.docId = 12;
                            fileModelNew.sourceId = equipmentList.get(selectedPosition).id;
                            fileModelNew.fileName = "Equipment";
                            fileModelNew.filePath = fileName.getPath();
                            fileList.add(fileModelNew);
                            photosAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == REQUEST_CAMERA_FROM_ADAPTER) {
                if (imageFile != null) {
                    Bitmap orientedBitmap = getImageOrientation(imageFile.getPath());
                    Bitmap bitmap = drawTextToBitmap(orientedBitmap, currentDateTimeString, lat, lng);
                    File fileName = new File(saveImage(bitmap, imageFile.getName()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionAsyncTask(getActivity()).execute("calledFromAdapter", fileName.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/" + "media/images");
                    } else {
                        if (position >= 0) {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = equipmentList.get(selectedPosition).appId;
                            fileModelNew.assessorId = equipmentList.get(selectedPosition).assessorId;
                            fileModelNew.assessmentId = equipmentList.get(selectedPosition).assessmentId;
                            fileModelNew.docId = 12;
                            fileModelNew.sourceId = equipmentList.get(position).id;
                            fileModelNew.fileName = "Equipment";
                            fileModelNew.filePath = fileName.getPath();
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                            equipmentList.get(position).photoList.add(fileModelNew);
                            equipmentAdapter.notifyItemChanged(position);
                        } else {
                            FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.appId = equipmentList.get(selectedPosition).appId;
                            fileModelNew.assessorId = equipmentList.get(selectedPosition).assessorId;
                            fileModelNew.assessmentId = equipmentList.get(selectedPosition).assessmentId;
                            fileModelNew.docId = 12;
                            fileModelNew.sourceId = equipmentList.get(selectedPosition).id;
                            fileModelNew.fileName = "Equipment";
                            fileModelNew.filePath = fileName.getPath();
                            fileList.add(fileModelNew);
                            photosAdapter.notifyDataSetChanged();

                            // In this mode a form photo is written to the database at once, in
                            // addition to joining fileList.
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the form may be saved; checks run in order and the first failure focuses
     * its field and stops, so with UID and name filled but make empty only the make error shows.
     */
    private boolean updateFieldError() {
        if (StringUtil.getTextFromView(uidEquipment).length() == 0) {
            uidEquipment.requestFocus();
            uidEquipment.setError("UID Of Equipment");
            return false;
        }

        if (StringUtil.getTextFromView(equipmentName).length() == 0) {
            equipmentName.requestFocus();
            equipmentName.setError("Equipment Name Required");
            return false;
        }
        if (StringUtil.getTextFromView(make).length() == 0) {
            make.requestFocus();
            make.setError("Make Required");
            return false;
        }

        // These lists are only non-empty after setEquipmentData, so a form opened through
        // clickHereLayout with no record fails here.
        if (selectDisciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        }

        if (selectSubDisciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Sub Discipline");
            return false;
        }

        // Only the section matching the checked radio button is required; with neither checked
        // both are skipped.
        if (inHouseRadioButton.isChecked()) {
            if (StringUtil.getTextFromView(houseTraceability).length() == 0) {
                houseTraceability.requestFocus();
                houseTraceability.setError("Traceability Required");
                return false;
            }
        }
        if (externalRadioButton.isChecked()) {
            if (StringUtil.getTextFromView(externalLaboratory).length() == 0) {
                externalLaboratory.requestFocus();
                externalLaboratory.setError("Calibration Agency Name Required");
                return false;
            }
        }


        return true;
    }

    /**
     * Compresses a stamped photo off the main thread and records it; args are the mode string, the
     * source path and the destination directory.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        /**
         * Separate from the fragment field of the same name; it is set from the mode argument in
         * doInBackground.
         */
        boolean isCalledFromAdapter;
        String path = "";

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... args) {
            String filePath = "";
            path = args[1];
            // Any mode string other than "notCalledFromAdapter" counts as called from the adapter.
            if (args[0].equals("notCalledFromAdapter")) {
                isCalledFromAdapter = false;
            } else {
                isCalledFromAdapter = true;
            }
            try {
                filePath = SiliCompressor.with(mContext).compress(args[1], new File(args[2]), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            // Falls back to the uncompressed stamped file when compression produced no path.
            if (!StringUtil.isNonEmptyStr(compressedFilePath)) {
                compressedFilePath = path;
            }
            if (!StringUtil.isNonEmptyStr(compressedFilePath)) {
                // Neither path is available, so nothing is recorded.
                return;
            }
            File imageFile = new File(compressedFilePath);
            compressUri = Uri.fromFile(imageFile);

            try {
                fileUri = imageFile.getPath();
                fileName = imageFile.getName();
                // Photos for a list row are stored and shown on that row straight away.
                if (position >= 0) {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = equipmentList.get(position).appId;
                    fileModelNew.assessorId = equipmentList.get(position).assessorId;
                    fileModelNew.assessmentId = equipmentList.get(position).assessmentId;
                    fileModelNew.docId = 12;
                    fileModelNew.sourceId = equipmentList.get(position).id;
                    fileModelNew.fileName = "Equipment";
                    fileModelNew.filePath = fileUri;
                    DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                    equipmentList.get(position).photoList.add(fileModelNew);
                    equipmentAdapter.notifyItemChanged(position);
                } else {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = equipmentList.get(selectedPosition).appId;
                    fileModelNew.assessorId = equipmentList.get(selectedPosition).assessorId;
                    fileModelNew.assessmentId = equipmentList.get(selectedPosition).assessmentId;
                    fileModelNew.docId = 12;
                    fileModelNew.sourceId = equipmentList.get(selectedPosition).id;
                    fileModelNew.fileName = "Equipment";
                    fileModelNew.filePath = fileUri;
                    fileList.add(fileModelNew);
                    photosAdapter.notifyDataSetChanged();

                    if (isCalledFromAdapter)
                        DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                }

                // Removes the stamped, uncompressed file unless the new photo row references it,
                // so only one copy remains.
                File deleteFile = new File(path);
                if (deleteFile.exists() && !deleteFile.getPath().equals(fileUri)) {
                    deleteFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the app's Pictures subfolder under the given
     * name, replacing any existing file, and returns its path, or "" if writing failed.
     */
    private String saveImage(Bitmap finalBitmap, String image_name) {
        String selectedOutputPath = "";
        File fileStorage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!fileStorage.exists()) {
            fileStorage.mkdirs();
        }

        File file = new File(fileStorage.getPath() + File.separator + image_name);
        if (file.exists()) {
            file.delete();
        }

        // A null bitmap makes compress throw, which is caught before the path is set, so "" is
        // returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            selectedOutputPath = file.getPath();
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return selectedOutputPath;
    }

    /**
     * Returns a mutable copy with the time on a red 60 px line at x 10, baseline 80, and latitude
     * and longitude at baselines 150 and 220; a null input is caught and returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String currentDateTime, String lat, String lng) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // Canvas needs a mutable bitmap, and decoded camera images are immutable, so a copy is
            // drawn on instead.
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);

            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // text color
            paint.setColor(Color.RED);
            // text size in pixels
            paint.setTextSize((float) (60));

            Rect bounds = new Rect();
            paint.getTextBounds(currentDateTime, 0, currentDateTime.length(), bounds);
            int x = (10);
            int y = (80);
            canvas.drawText(currentDateTime, x, y, paint);
            canvas.drawText(lat, 10, 80 + 70, paint);
            canvas.drawText(lng, 10, 80 + 70 + 70, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Leaves lat and lng unchanged while permission is being requested or location is off, so
     * photos then carry the previous values, initially empty strings.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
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
     * The OK button opens the system location settings; returning from them reaches
     * onActivityResult, which calls getLocation again.
     */
    private void showLocationAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(layoutView);
        TextView message = layoutView.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off.Please Enable your Location.");
        AlertDialog alertDialog = builder.create();

        layoutView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });

        layoutView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Decodes the photo and rotates it by its EXIF orientation; when the EXIF read fails or
     * nothing was decoded, it decodes again without rotating.
     */
    private Bitmap getImageOrientation(String photoPath) {
        Bitmap rotatedBitmap = BitmapFactory.decodeFile(photoPath);
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            // Orientations other than 90, 180 and 270, including undefined and mirrored ones,
            // leave the bitmap as decoded.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(rotatedBitmap, 180f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(rotatedBitmap, 90f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(rotatedBitmap, 270f);
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
            rotatedBitmap = null;
        }

        if (rotatedBitmap == null) {
            rotatedBitmap = BitmapFactory.decodeFile(photoPath);
        }
        return rotatedBitmap;
    }

    /**
     * Creates a new filtered bitmap rotated about the origin; 90 or 270 degrees swaps the
     * dimensions, so a 4000 x 3000 image becomes 3000 x 4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Maps each stored Equipment API error code to a message; with several errors the last
     * recognised code sets the text, and codes not listed leave the message unchanged.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors
                (Integer.parseInt(NABLSharedPreference.getUserID()), "Equipment");
        for (ApiErrorModel list : apiErrorModels) {
            // errorCode is parsed as an int for every comparison, so a non-numeric code throws
            // NumberFormatException.
            if (Integer.parseInt(list.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(list.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(list.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(list.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(list.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(list.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(list.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(list.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(list.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(list.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(list.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(list.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(list.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(list.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(list.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }


    /**
     * Lets the user pick a location filter; with one location or none no dialog is shown at all.
     */
    public void filterDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        dialogBuilder.setView(customView);

        List<String> locationList = DatabaseHandler.getInstance(getActivity())
                .getPTPEquipmentLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup radioGroup = customView.findViewById(R.id.filterGroup);
        // Radio ids are list indices, and Reset gets the id one past the last index; two locations
        // give ids 0 and 1 and Reset id 2.
        if (locationList.size() > 1) {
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

            // Selections change filterValue immediately, so Cancel restores this copy while OK
            // reloads the list with the new value.
            final String previousFilterValue = filterValue;
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    for (int j = 0; j < locationList.size(); j++) {
                        if (radioGroup.getCheckedRadioButtonId() == j) {
                            filterValue = locationList.get(j);
                        }
                    }

                    if (radioGroup.getCheckedRadioButtonId() == locationList.size())
                        filterValue = "";
                }
            });

            Button ok = customView.findViewById(R.id.ok);
            androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnData();
                    alertDialog.dismiss();
                }
            });

            customView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }


    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
        outState.putInt("selectedPosition", selectedPosition);
        outState.putInt("position", position);
        outState.putBoolean("isCalledFromAdapter", isCalledFromAdapter);
        // The casts require both lists and their elements to be Serializable; ArrayList is, so the
        // elements' classes decide whether saving succeeds.
        outState.putSerializable("equipmentList", (Serializable) equipmentList);
        outState.putSerializable("fileList", (Serializable) fileList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("imageFile"))) {
                imageFile = new File(savedInstanceState.getString("imageFile"));
            }
            selectedPosition = savedInstanceState.getInt("selectedPosition");
            position = savedInstanceState.getInt("position");
            isCalledFromAdapter = savedInstanceState.getBoolean("isCalledFromAdapter");
            equipmentList.clear();
            // The restored list replaces the reference rather than refilling the old list, so
            // anything still holding the old list no longer sees these rows.
            equipmentList = (List<PTPRMPEquipmentModel>) savedInstanceState.getSerializable("equipmentList");
            // After a list-row photo the list is reloaded from the database, which rebuilds
            // equipmentList, and scrolled to that row.
            if (isCalledFromAdapter) {
                if (equipmentList.size() > 0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setOnData();
                            if (position > 0) {
                                equipRecyclerView.scrollToPosition(position);
                            }
                        }
                    }, 2000);
                }
            } else {
                // After a form photo the unsaved fileList is restored and the form reopened for
                // selectedPosition with false, so setEquipmentData keeps this restored list
                // instead of reloading it.
                fileList.clear();
                fileList = (List<FileModelNew>) savedInstanceState.getSerializable("fileList");
                photosAdapter = new PhotosAdapter(this, fileList, false);
                rvPhotos.setAdapter(photosAdapter);
                if (equipmentList.size() > 0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEquipmentData(selectedPosition, false);
                        }
                    }, 2000);
                }
            }
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Equip"));
        }
    }
}
