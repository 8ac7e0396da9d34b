/*
 * Shows the current user's equipment rows from the local database on an "Audited" or "NotAudited"
 * tab, and lets the user edit one row in a form and attach camera photos stamped with time and GPS
 * coordinates. setOnData rebuilds dataList from DatabaseHandler and filters it by tabName,
 * testType and the location filter. The public methods setForm and selectFileOption take a row
 * index, and that index is kept in the shared fields position and selectedPosition, which the save
 * handler, the camera result and the compression task all read later. A photo goes from
 * selectFileOption to the camera, then to onActivityResult, which stamps, saves and compresses it;
 * its file record is then either stored at once or held in fileList until tvSave writes it.
 * onSaveInstanceState and onActivityCreated carry these fields across recreation and reopen the
 * list or the form.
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
import android.view.ViewGroup;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.MedicalEquipmentAdapter;
import com.altenor.nabl.adapter.PhotosAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Implements View.OnClickListener so every clickable view registered in initControls is handled by
 * the single switch in onClick.
 */
public class MedicalEquipmentFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private View fragmentView;
    private TextView tvCalibrationDueDate, tvCalibrationDate, tvReceiptDate, tvChoosePhoto, tvSave, tvCancel;
    private RadioButton rbInhouse, rbExternal, rbAdequate, rbInadequate, rbNotAttempted;
    private EditText etYearOfMake, etTypeOfTest, etUID, etEquipmentName, etSerialNo, etModel, etMake, etAccuracyRange, etTraceability, etCalibrationAgency, etClause, etRemark;
    /**
     * linLayDetails holds the list and linLayForm holds the edit form, and the code keeps exactly
     * one of them visible: setForm shows the form, while tvCancel and a successful save show the
     * list again.
     */
    private LinearLayout linLayDetails, linLayForm, linLayForInhouse, linLayForExternal, linLayClause, linLayRemark, noResultFoundLayout, noRecordFoundLayout;
    private RecyclerView rvPhotos, rvEquipment;
    private RecyclerView.LayoutManager mLayoutManager, mLayoutManagerPhotos;
    private MedicalEquipmentAdapter dataAdapter;
    private PhotosAdapter photosAdapter;
    private Spinner spinnerLocation, spinnerDiscipline;
    private List<String> spinnerLocationList = new ArrayList<>();
    private List<String> spinnerDisciplineList = new ArrayList<>();
    private ArrayAdapter spinnerLocationAdapter, spinnerDisciplineAdapter;
    /**
     * Rows currently listed. setOnData clears and refills this same list object and never replaces
     * it, so each adapter built over it sees the refill, and the indices in position and
     * selectedPosition point into it.
     */
    private List<EquipmentModel> dataList = new ArrayList<>();
    private String cbValue = "", calibratedBy = "";
    private Uri compressUri = null;
    /**
     * Context for the date pickers. onViewCreated sets it, wrapping it in a Holo dialog theme on
     * the devices matched by isBrokenSamsungDevice, so the date fields work only once the view has
     * been created.
     */
    private Context context;
    private boolean isImage;
    private TextView errorMessage;
    /**
     * MY_PERMISSIONS_REQUEST is used for the storage and camera permission request.
     * REQUEST_LOCATION has the same value 1 and is used both for the location permission request
     * and for opening location settings. REQUEST_CAMERA tags the capture intent.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1, REQUEST_CAMERA = 2, SELECT_PICTURE = 3, REQUEST_CAMERA_FROM_ADAPTER = 4, REQUEST_LOCATION = 1;
    /**
     * Target file the camera app is asked to write. It is set just before the capture intent
     * starts, read in onActivityResult, and kept in instance state so it survives if the activity
     * is recreated while the camera is open.
     */
    private File imageFile;
    private Bitmap bm;
    private List<FileModelNew> photoList = new ArrayList<>();
    /**
     * -1 means a photo is for the open form and is held in fileList. A value of 0 or more is a
     * dataList row whose photo is recorded at once. selectFileOption and setForm set it.
     */
    private int position = -1;
    private String tabName = "";
    private String testType = "";
    /**
     * Taken from the arguments. initControls sets it to false, and after that every visibility
     * change reloads the list through setUserVisibleHint.
     */
    private boolean isFirstTime = true;
    /**
     * Index of the row opened in the form; it starts at 0. The save handler and every new photo
     * record take appId, assessorId and assessmentId from this row.
     */
    private int selectedPosition;
    /**
     * Photo records shown in the form's strip. In form mode a new photo is added here only, and
     * the database gets these records when tvSave deletes the row's old records and inserts this
     * list.
     */
    private List<FileModelNew> fileList = new ArrayList<>();
    private String fileUri = "";
    /**
     * lat and lng hold the last GPS reading as strings. They start empty, so a photo taken before
     * any fix gets empty coordinate lines. An empty filterValue means no location filter.
     */
    private String lat = "", lng = "", filterValue = "";
    /**
     * Records whether the last capture came through the adapter path. It decides which restore
     * branch onActivityCreated takes.
     */
    private boolean isCalledFromAdapter = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readBundle(getArguments());
    }

    /**
     * A null bundle leaves the defaults, and an empty tabName matches neither tab, so setOnData
     * then lists no rows. getBoolean returns false for a missing key, so a bundle without
     * "isFirstTime" lets setUserVisibleHint reload at once.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            this.tabName = (String) bundle.getSerializable("tabName");
            // setOnData calls isEmpty on testType and equals on tabName, so a bundle passed here
            // needs both keys; getString returns null for a missing key.
            this.testType = bundle.getString("testType");
            this.isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData(filterValue);
        }

    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the data
     * comes in through the arguments instead.
     */
    public MedicalEquipmentFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_medical_equipment, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initControls must run before setOnData, because setOnData writes to the layouts, the
        // recycler view and the error text that initControls binds.
        initControls(view);
        setOnData(filterValue);
        context = getActivity();
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }
    }

    /**
     * Binds every view, registers the click listeners and attaches the adapters. The spinners are
     * backed by lists that stay empty until setForm fills them.
     */
    private void initControls(View view) {
        // Cleared on the first view creation, so later visibility changes reload the list.
        if (isFirstTime) {
            isFirstTime = false;
        }

        linLayDetails = (LinearLayout) view.findViewById(R.id.linLayDetails);
        linLayDetails.setVisibility(View.VISIBLE);

        linLayForm = (LinearLayout) view.findViewById(R.id.linLayForm);
        linLayForInhouse = view.findViewById(R.id.linLayForInhouse);
        linLayForExternal = view.findViewById(R.id.linLayForExternal);
        linLayClause = view.findViewById(R.id.linLayClause);
        linLayRemark = view.findViewById(R.id.linLayRemark);

        spinnerLocation = view.findViewById(R.id.spinnerLocation);
        // The adapter keeps a reference to spinnerLocationList, so setForm can clear it, add to it
        // and call notifyDataSetChanged without building a new adapter. The discipline spinner
        // below works the same way.
        spinnerLocationAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, spinnerLocationList);
        spinnerLocationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocation.setAdapter(spinnerLocationAdapter);

        spinnerDiscipline = view.findViewById(R.id.spinnerDiscipline);
        spinnerDisciplineAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, spinnerDisciplineList);
        spinnerDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDiscipline.setAdapter(spinnerDisciplineAdapter);

        etYearOfMake = view.findViewById(R.id.etYearOfMake);
        etTypeOfTest = view.findViewById(R.id.etTypeOfTest);
        etUID = view.findViewById(R.id.etUID);
        etEquipmentName = view.findViewById(R.id.etEquipmentName);
        etSerialNo = view.findViewById(R.id.etSerialNo);
        etModel = view.findViewById(R.id.etModel);
        etMake = view.findViewById(R.id.etMake);

        etAccuracyRange = view.findViewById(R.id.etAccuracyRange);
        etTraceability = view.findViewById(R.id.etTraceability);
        etCalibrationAgency = view.findViewById(R.id.etCalibrationAgency);
        etClause = view.findViewById(R.id.etClause);
        etRemark = view.findViewById(R.id.etRemark);

        tvReceiptDate = (TextView) view.findViewById(R.id.tvReceiptDate);
        tvReceiptDate.setOnClickListener(this);

        tvCalibrationDate = (TextView) view.findViewById(R.id.tvCalibrationDate);
        tvCalibrationDate.setOnClickListener(this);

        tvCalibrationDueDate = (TextView) view.findViewById(R.id.tvCalibrationDueDate);
        tvCalibrationDueDate.setOnClickListener(this);

        rbInhouse = (RadioButton) view.findViewById(R.id.rbInhouse);
        rbExternal = (RadioButton) view.findViewById(R.id.rbExternal);
        rbAdequate = (RadioButton) view.findViewById(R.id.rbAdequate);
        rbInadequate = (RadioButton) view.findViewById(R.id.rbInadequate);
        rbNotAttempted = (RadioButton) view.findViewById(R.id.rbNotAttempted);

        rbInhouse.setOnClickListener(this);
        rbExternal.setOnClickListener(this);
        rbAdequate.setOnClickListener(this);
        rbInadequate.setOnClickListener(this);
        rbNotAttempted.setOnClickListener(this);

        tvSave = (TextView) view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);

        rvEquipment = (RecyclerView) view.findViewById(R.id.rvEquipment);
        // setHasFixedSize tells the RecyclerView that item changes do not resize the view itself.
        rvEquipment.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvEquipment.setLayoutManager(mLayoutManager);

        // The photo strip starts over a new empty local list. setForm later replaces the adapter
        // with one over fileList.
        List<FileModelNew> photoList = new ArrayList<>();
        tvChoosePhoto = view.findViewById(R.id.tvChoosePhoto);
        tvChoosePhoto.setOnClickListener(this);
        noResultFoundLayout = view.findViewById(R.id.noResultFoundLayout);
        noRecordFoundLayout = view.findViewById(R.id.noRecordFoundLayout);
        rvPhotos = (RecyclerView) view.findViewById(R.id.rvPhotos);
        rvPhotos.setHasFixedSize(true);
        errorMessage = view.findViewById(R.id.errorMessage);
        // Horizontal layout, so the attached photos scroll sideways in one row.
        mLayoutManagerPhotos = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPhotos.setLayoutManager(mLayoutManagerPhotos);
        photosAdapter = new PhotosAdapter(this, photoList, true);
        rvPhotos.setAdapter(photosAdapter);
    }

    /**
     * Rebuilds dataList from the database for the current user, filtered by location value. An
     * empty value gives the unfiltered list, as passed on restore.
     */
    private void setOnData(String value) {
        // Refreshes lat and lng, or asks for the permission or location settings, each time the
        // list is rebuilt.
        getLocation();
        dataList.clear();
        noResultFoundLayout.setVisibility(View.GONE);
        // A new adapter is bound on each rebuild, always over the same dataList object.
        dataAdapter = new MedicalEquipmentAdapter(this, dataList, true);
        rvEquipment.setAdapter(dataAdapter);
        // The user id is stored as a string and parsed here; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        List<EquipmentModel> equipmentModelList = DatabaseHandler.getInstance(getActivity()).getAll153Equipment(Integer.parseInt(NABLSharedPreference.getUserID()), value);
        // With no stored "Equipment" API errors, the empty-state layout is shown only when the
        // query returned no rows. With errors, apiErrorMessage chooses the message instead.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Equipment").size() == 0) {
            if (equipmentModelList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                rvEquipment.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                rvEquipment.setVisibility(View.VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Equipment").size() != 0) {
            apiErrorMessage();
        }
        // Decides which rows go into dataList. Photos are attached to each kept row from file
        // records with document id 12 and the row id as source.
        for (int i = 0; i < equipmentModelList.size(); i++) {
            // Audited keeps rows that have an observation: "Adequate" and "Not Attempted" rows are
            // kept, and an "InAdequate" row is kept only if it has at least one stored observation
            // and every ncStatement is non-empty.
            if (tabName.equals("Audited")) {
                if (!equipmentModelList.get(i).assessorObservation.isEmpty() || !equipmentModelList.get(i).assessorObservation.equals("")) {
                    if (testType.isEmpty()) {
                        equipmentModelList.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentModelList.get(i).appId, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).assessmentId, 12, equipmentModelList.get(i).id);
                        if (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate") || equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                            dataList.add(equipmentModelList.get(i));
                        } else if (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                            boolean isStatementFilled = false;
                            List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(equipmentModelList.get(i).id, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).appId, "Equipment");
                            // isStatementFilled ends true only if the list is non-empty and no
                            // statement is empty. Statements "a","b" give true; "a","" break at
                            // the second and give false; an empty list never enters the loop and
                            // stays false.
                            for (InAdequate ia : inAdequateList) {
                                if (ia.ncStatement.isEmpty() || ia.ncStatement.equals("")) {
                                    isStatementFilled = false;
                                    break;
                                } else {
                                    isStatementFilled = true;
                                }
                            }
                            if (isStatementFilled) {
                                dataList.add(equipmentModelList.get(i));
                            }
                        }
                    } else {
                        // Rows whose typeOfTest does not match, ignoring case, are skipped and
                        // show the no-result layout unless other rows are listed.
                        if (equipmentModelList.get(i).typeOfTest.equalsIgnoreCase(this.testType)) {
                            equipmentModelList.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentModelList.get(i).appId, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).assessmentId, 12, equipmentModelList.get(i).id);
                            // With a testType set, only "Adequate" and filled "InAdequate" rows
                            // are kept here, so "Not Attempted" rows are not listed on this tab.
                            if (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate")) {
                                dataList.add(equipmentModelList.get(i));
                            } else if (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                                boolean isStatementFilled = false;
                                List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(equipmentModelList.get(i).id, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).appId, "Equipment");
                                for (InAdequate ia : inAdequateList) {
                                    if (ia.ncStatement.isEmpty() || ia.ncStatement.equals("")) {
                                        isStatementFilled = false;
                                        break;
                                    } else {
                                        isStatementFilled = true;
                                    }
                                }
                                if (isStatementFilled) {
                                    dataList.add(equipmentModelList.get(i));
                                }
                            }
                        } else {
                            noResultFoundLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // NotAudited looks at rows with no observation or with "InAdequate". A "Not
                // Attempted" row passes neither tab filter here, and with a testType set it
                // appears on neither tab.
                if (equipmentModelList.get(i).assessorObservation.isEmpty() || equipmentModelList.get(i).assessorObservation.equals("") || equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    if (testType.isEmpty()) {
                        equipmentModelList.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentModelList.get(i).appId, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).assessmentId, 12, equipmentModelList.get(i).id);
                        boolean isStatementFilled = false;
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(equipmentModelList.get(i).id, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).appId, "Equipment");
                        for (InAdequate ia : inAdequateList) {
                            if (ia.ncStatement.isEmpty() || ia.ncStatement.equals("")) {
                                isStatementFilled = false;
                                break;
                            } else {
                                isStatementFilled = true;
                            }
                        }
                        // Keeps a row if its observation is empty, or if its statements are
                        // missing or any is empty. For example, an "InAdequate" row whose
                        // statements are all filled is skipped here and is listed on Audited
                        // instead.
                        if (!isStatementFilled || equipmentModelList.get(i).assessorObservation.isEmpty()) {
                            dataList.add(equipmentModelList.get(i));
                        }
                    } else {
                        if (equipmentModelList.get(i).typeOfTest.equalsIgnoreCase(this.testType)) {
                            equipmentModelList.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentModelList.get(i).appId, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).assessmentId, 12, equipmentModelList.get(i).id);
                            boolean isStatementFilled = false;
                            List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(equipmentModelList.get(i).id, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).appId, "Equipment");
                            for (InAdequate ia : inAdequateList) {
                                if (ia.ncStatement.isEmpty() || ia.ncStatement.equals("")) {
                                    isStatementFilled = false;
                                    break;
                                } else {
                                    isStatementFilled = true;
                                }
                            }
                            if (!isStatementFilled || equipmentModelList.get(i).assessorObservation.isEmpty()) {
                                dataList.add(equipmentModelList.get(i));
                            }
                        } else {
                            noResultFoundLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Notifies the adapter once per row rather than once after the loop.
            dataAdapter.notifyDataSetChanged();
        }
        // noResultFoundLayout ends up visible only when at least one row failed the testType match
        // and no row was listed.
        if (!dataList.isEmpty()) {
            noResultFoundLayout.setVisibility(View.GONE);
        }
        // Restores the scroll to the row that was last opened; index 0 is already at the top, so
        // it is skipped.
        if (selectedPosition > 0) {
            rvEquipment.scrollToPosition(selectedPosition);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvReceiptDate:
                // The picker opens on the current date from TrueTimeRx, formatted at the fixed
                // offset GMT+05:30 and then cut up by position.
                DateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
                df1.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String Date1 = String.valueOf(df1.format(TrueTimeRx.now()));
                // In "dd-MM-yyyy" the characters at 0–1 are the day, 3–4 the month and 6 onward
                // the year. These fixed offsets depend on that exact pattern.
                int dateYear1 = Integer.parseInt(Date1.substring(6, Date1.length()));
                int dateMonth1 = Integer.parseInt(Date1.substring(3, 5));
                int dateDay1 = Integer.parseInt(Date1.substring(0, 2));
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, so one is added back. The text
                                // is not zero-padded: day 5 with monthOfYear 2 gives "5-3-"
                                // followed by the year.
                                String day = dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year;

                                tvReceiptDate.setText(day);
                            }
                        }, dateYear1, dateMonth1 - 1, dateDay1);

                datePickerDialog1.show();
                break;
            // Same today-based picker as the receipt date, writing to the last calibration date.
            case R.id.tvCalibrationDate:
                DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String Date = String.valueOf(df.format(TrueTimeRx.now()));
                int dateYear = Integer.parseInt(Date.substring(6, Date.length()));
                int dateMonth = Integer.parseInt(Date.substring(3, 5));
                int dateDay = Integer.parseInt(Date.substring(0, 2));
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String day = dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year;

                                tvCalibrationDate.setText(day);
                            }
                        }, dateYear, dateMonth - 1, dateDay);

                datePickerDialog.show();
                break;
            // Same picker again, writing to the calibration due date.
            case R.id.tvCalibrationDueDate:
                DateFormat df3 = new SimpleDateFormat("dd-MM-yyyy");
                df3.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String Date3 = String.valueOf(df3.format(TrueTimeRx.now()));
                int dateYear3 = Integer.parseInt(Date3.substring(6, Date3.length()));
                int dateMonth3 = Integer.parseInt(Date3.substring(3, 5));
                int dateDay3 = Integer.parseInt(Date3.substring(0, 2));
                DatePickerDialog datePickerDialog3 = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String day = dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year;

                                tvCalibrationDueDate.setText(day);
                            }
                        }, dateYear3, dateMonth3 - 1, dateDay3);

                datePickerDialog3.show();
                break;
            // Shows only the section for the chosen calibration source. The save handler reads the
            // radio buttons again rather than calibratedBy.
            case R.id.rbInhouse:
                linLayForInhouse.setVisibility(View.VISIBLE);
                linLayForExternal.setVisibility(View.GONE);
                calibratedBy = rbInhouse.getText().toString();
                break;
            case R.id.rbExternal:
                linLayForInhouse.setVisibility(View.GONE);
                linLayForExternal.setVisibility(View.VISIBLE);
                calibratedBy = rbExternal.getText().toString();
                break;
            // rbAdequate shows the remark only, and rbInadequate shows both remark and clause.
            // rbNotAttempted has no case and falls to default, so clicking it changes no
            // visibility.
            case R.id.rbAdequate:
                linLayRemark.setVisibility(View.VISIBLE);
                linLayClause.setVisibility(View.GONE);
                break;
            case R.id.rbInadequate:
                linLayRemark.setVisibility(View.VISIBLE);
                linLayClause.setVisibility(View.VISIBLE);
                break;
            // Returns to the list without clearing the form fields or fileList; setForm refills
            // them when a row is next opened.
            case R.id.tvCancel:
                linLayDetails.setVisibility(View.VISIBLE);
                linLayForm.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), tvCancel);
                break;
            case R.id.tvSave:
                // Guards the index because selectedPosition can be out of range for a dataList
                // that has since been rebuilt or filtered.
                if (selectedPosition > -1 && selectedPosition < dataList.size()) {
                    // The form values are written into the row object in dataList before
                    // validation, so a failed validation still changes it in memory until
                    // setOnData below rebuilds the list from the database.
                    EquipmentModel equipmentModel = dataList.get(selectedPosition);
                    equipmentModel.dateOfLastCalibration = StringUtil.getTextFromView(tvCalibrationDate);
                    equipmentModel.calibrationDueOn = StringUtil.getTextFromView(tvCalibrationDueDate);
                    equipmentModel.receiptDate = StringUtil.getTextFromView(tvReceiptDate);
                    equipmentModel.serialNo = StringUtil.getTextFromView(etSerialNo);
                    equipmentModel.uId = StringUtil.getTextFromView(etUID);
                    equipmentModel.nameOfEquipment = StringUtil.getTextFromView(etEquipmentName);
                    equipmentModel.model = StringUtil.getTextFromView(etModel);
                    equipmentModel.makeCompany = StringUtil.getTextFromView(etMake);
                    equipmentModel.range = StringUtil.getTextFromView(etAccuracyRange);
                    equipmentModel.typeOfTest = StringUtil.getTextFromView(etTypeOfTest);
                    equipmentModel.yearOfMake = StringUtil.getTextFromView(etYearOfMake);
                    // If neither radio is checked, calibratedBy, traceability and
                    // calibrationAgency keep their old values. The field for the other source is
                    // blanked so only one of the two is stored.
                    if (rbInhouse.isChecked()) {
                        equipmentModel.calibratedBy = rbInhouse.getText().toString();
                        equipmentModel.traceability = StringUtil.getTextFromView(etTraceability);
                        equipmentModel.calibrationAgency = "";
                    } else if (rbExternal.isChecked()) {
                        equipmentModel.calibratedBy = rbExternal.getText().toString();
                        equipmentModel.calibrationAgency = StringUtil.getTextFromView(etCalibrationAgency);
                        equipmentModel.traceability = "";
                    }
                    if (updateFieldError()) {
                        // update153Equipment returning 1 is taken as success. Only then does the
                        // form close with a toast.
                        if (DatabaseHandler.getInstance(getActivity()).update153Equipment(equipmentModel) == 1) {
                            AppUtil.showToast("Update Successfully");
                            linLayDetails.setVisibility(View.VISIBLE);
                            linLayForm.setVisibility(View.GONE);
                        }
                    }
                    // The photo records are replaced whether or not validation passed: all records
                    // with document id 12 for this row are deleted, then every entry in fileList
                    // is inserted.
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = equipmentModel.appId;
                    fileModelNew.assessorId = equipmentModel.assessorId;
                    fileModelNew.assessmentId = equipmentModel.assessmentId;
                    fileModelNew.docId = 12;
                    fileModelNew.sourceId = equipmentModel.id;
                    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew)) {
                        DatabaseHandler.getInstance(getActivity()).deleteFile(fileModelNew);
                    }
                    for (FileModelNew model : fileList) {
                        DatabaseHandler.getInstance(getActivity()).addFileNew(model);
                    }
                    // Reloading reads the rows again from the database, which discards any unsaved
                    // edits made to the old row objects.
                    setOnData(filterValue);
                    AppUtil.closeKeyboard(getActivity(), tvSave);
                }
                break;
            case R.id.tvChoosePhoto:
                // Without the location permission the request is made and nothing else happens, so
                // the user taps again once it is granted. The coordinates read next are the ones
                // later drawn on the photo.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new
                            String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    // GPS Location
                    GPSTracker gps = new GPSTracker(getActivity());
                    // check if GPS enabled
                    if (gps.isCanGetLocation()) {
                        lat = String.valueOf(gps.getLatitude());
                        lng = String.valueOf(gps.getLongitude());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkForPermissions()) {
                                // Position -1 selects form mode, so the new photo goes to
                                // fileList. dataList.get(selectedPosition) throws if dataList is
                                // empty.
                                selectFileOption(-1, false, dataList.get(selectedPosition).photoList);
                            } else {
                                requestForPermissions();
                            }
                        } else {
                            selectFileOption(-1, false, dataList.get(selectedPosition).photoList);
                        }
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only for the manufacturer string tested here running API 21 or 22. onViewCreated then
     * wraps the dialog context in a Holo theme.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive: with min 21 and max 22, SDK 21 and 22 match and 23 does not.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Opens the form for dataList row position, which must be a valid index. value true reloads
     * the photos from the database, and false keeps fileList, as on restore.
     */
    public void setForm(int position, boolean value) {
        this.position = position;
        this.selectedPosition = position;
        linLayDetails.setVisibility(View.GONE);
        linLayForm.setVisibility(View.VISIBLE);
        // Each spinner is given exactly the row's own value, so the non-empty list checks in
        // updateFieldError pass after any call here.
        spinnerLocationList.clear();
        spinnerDisciplineList.clear();
        spinnerLocationList.add(dataList.get(position).labLocationId);
        spinnerLocationAdapter.notifyDataSetChanged();
        spinnerDisciplineList.add(dataList.get(position).disciplineName);
        spinnerDisciplineAdapter.notifyDataSetChanged();
        etTypeOfTest.setText(dataList.get(position).typeOfTest);
        etYearOfMake.setText(dataList.get(position).yearOfMake);
        etUID.setText(dataList.get(position).uId);
        etEquipmentName.setText(dataList.get(position).nameOfEquipment);
        etSerialNo.setText(dataList.get(position).serialNo);
        etModel.setText(dataList.get(position).model);
        etMake.setText(dataList.get(position).makeCompany);
        tvReceiptDate.setText(dataList.get(position).receiptDate);
        etAccuracyRange.setText(dataList.get(position).range);
        tvCalibrationDate.setText(dataList.get(position).dateOfLastCalibration);
        tvCalibrationDueDate.setText(dataList.get(position).calibrationDueOn);
        // calibratedBy is compared with the radio label text. If it matches neither, the radio
        // state and visible section from a previously opened row stay as they were.
        if (dataList.get(position).calibratedBy.equals(rbInhouse.getText())) {
            rbInhouse.setChecked(true);
            etTraceability.setText(dataList.get(position).traceability);
            linLayForInhouse.setVisibility(View.VISIBLE);
            linLayForExternal.setVisibility(View.GONE);
            etCalibrationAgency.setText("");
        } else if (dataList.get(position).calibratedBy.equals(rbExternal.getText())) {
            rbExternal.setChecked(true);
            etCalibrationAgency.setText(dataList.get(position).calibrationAgency);
            linLayForExternal.setVisibility(View.VISIBLE);
            linLayForInhouse.setVisibility(View.GONE);
            etTraceability.setText("");
        }
        // A new adapter is bound over fileList, so later adds to fileList followed by
        // notifyDataSetChanged show up in the strip.
        photosAdapter = new PhotosAdapter(this, fileList, false);
        rvPhotos.setAdapter(photosAdapter);
        if (value) {
            // Keeps only records with a non-empty path whose file still exists on storage, so
            // deleted images do not show as broken thumbnails.
            fileList.clear();
            List<FileModelNew> list = DatabaseHandler.getInstance(getActivity()).getAllFileNew(dataList.get(position).appId, dataList.get(position).assessorId, dataList.get(position).assessmentId, 12, dataList.get(position).id);
            for (int i = 0; i < list.size(); i++) {
                if (StringUtil.isNonEmptyStr(list.get(i).filePath)) {
                    File f = new File(list.get(i).filePath);
                    if (f.exists()) {
                        fileList.add(list.get(i));
                        photosAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * All three of write storage, read storage and camera must be granted; any one missing gives
     * false.
     */
    public boolean checkForPermissions() {
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The explanation dialog is shown only when the system asks for a rationale for all three
     * permissions. Otherwise the request is made at once. Both use the fragment's
     * requestPermissions, so the result goes to this fragment.
     */
    public void requestForPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setCancelable(true);
            alertDialog.setTitle("Permission necessary");
            alertDialog.setMessage("Please provide these permissions!!!");
            alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
                }
            });
            alertDialog.create().show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * position 0 or more ties the capture to that dataList row and assigns photoListNew to it,
     * while -1 means form mode. Both position and isCalledFromAdapter are kept in fields because
     * the result only arrives later in onActivityResult.
     */
    public void selectFileOption(int position, boolean isCalledFromAdapter, List<FileModelNew> photoListNew) {
        this.position = position;
        this.isCalledFromAdapter = isCalledFromAdapter;
        if (position >= 0) {
            dataList.get(position).photoList = photoListNew;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkForPermissions()) {
                Intent intent_new = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Images go to the public Pictures directory in a folder named after the app, and
                // the folder is created if missing.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The name is IMG_ followed by yyyyMMdd_HHmmss and .jpg, so two captures in the
                // same second get the same name. This branch uses the device clock, while the
                // pre-M branch below uses TrueTimeRx at GMT+05:30.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                // The camera app writes through a FileProvider content URI for the same path that
                // imageFile keeps for reading the result.
                intent_new.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg")));
                this.imageFile = file;
                startActivityForResult(intent_new, REQUEST_CAMERA);
            } else {
                requestForPermissions();
            }
        } else {
            Intent intent_new = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
            df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String timeStamp = df.format(TrueTimeRx.now());
            File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            intent_new.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg")));
            this.imageFile = file;
            startActivityForResult(intent_new, REQUEST_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLocation();
        // The stamp text uses "MM-dd-yyyy HH:mm:ss", a different order from the date fields, taken
        // from TrueTimeRx at GMT+05:30.
        DateFormat df = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = df.format(TrueTimeRx.now());
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (imageFile != null) {
                    // The steps run in order: decode and rotate by EXIF, draw the stamp, then
                    // save. saveImage writes into the same folder under the same name, so the
                    // stamped JPEG replaces the original capture.
                    Bitmap drawBitmap = getImageOrientation(imageFile.getPath());
                    Bitmap bitmapWithTimeStamp = drawTextToBitmap(drawBitmap, timeStamp, lat, lng);
                    // If decoding yields null, drawTextToBitmap returns null and saveImage returns
                    // an empty path.
                    String imagePath = saveImage(bitmapWithTimeStamp, imageFile.getName());
                    File file = new File(imagePath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // On API 21 and above the stamped file is compressed off the main thread
                        // into media/images under the app's external files directory, and the file
                        // record is added in onPostExecute. Below API 21 the record is built here
                        // from the uncompressed file.
                        new MedicalEquipmentFragment.ImageCompressionAsyncTask(getActivity()).execute("notCalledFromAdapter", file.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        if (position >= 0) {
                            FileModelNew fileModel = new FileModelNew();
                            // The ids come from the row open in the form, while sourceId comes
                            // from position, the row the capture was made for.
                            fileModel.appId = dataList.get(selectedPosition).appId;
                            fileModel.assessorId = dataList.get(selectedPosition).assessorId;
                            fileModel.assessmentId = dataList.get(selectedPosition).assessmentId;
                            fileModel.docId = 12;
                            fileModel.sourceId = dataList.get(position).id;
                            fileModel.fileName = "Equipment";
                            fileModel.filePath = file.getPath();
                            // Row mode stores the record at once and appends it to that row's
                            // photoList. Form mode only adds it to fileList, waiting for tvSave.
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            dataList.get(position).photoList.add(fileModel);
                            dataAdapter.notifyItemChanged(position);
                        } else {
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = dataList.get(selectedPosition).appId;
                            fileModel.assessorId = dataList.get(selectedPosition).assessorId;
                            fileModel.assessmentId = dataList.get(selectedPosition).assessmentId;
                            fileModel.docId = 12;
                            fileModel.sourceId = dataList.get(selectedPosition).id;
                            fileModel.fileName = "Equipment";
                            fileModel.filePath = file.getPath();
                            fileList.add(fileModel);
                            photosAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == REQUEST_CAMERA_FROM_ADAPTER) {
                // Same pipeline as REQUEST_CAMERA, except the compression task gets the
                // "calledFromAdapter" tag.
                if (imageFile != null) {
                    Bitmap drawBitmap = getImageOrientation(imageFile.getPath());
                    Bitmap bitmapWithTimeStamp = drawTextToBitmap(drawBitmap, timeStamp, lat, lng);
                    String imagePath = saveImage(bitmapWithTimeStamp, imageFile.getName());
                    File file = new File(imagePath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new MedicalEquipmentFragment.ImageCompressionAsyncTask(getActivity()).execute("calledFromAdapter", file.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        if (position >= 0) {
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = dataList.get(selectedPosition).appId;
                            fileModel.assessorId = dataList.get(selectedPosition).assessorId;
                            fileModel.assessmentId = dataList.get(selectedPosition).assessmentId;
                            fileModel.docId = 12;
                            fileModel.sourceId = dataList.get(position).id;
                            fileModel.fileName = "Equipment";
                            fileModel.filePath = file.getPath();
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            dataList.get(position).photoList.add(fileModel);
                            dataAdapter.notifyItemChanged(position);
                        } else {
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = dataList.get(selectedPosition).appId;
                            fileModel.assessorId = dataList.get(selectedPosition).assessorId;
                            fileModel.assessmentId = dataList.get(selectedPosition).assessmentId;
                            fileModel.docId = 12;
                            fileModel.sourceId = dataList.get(selectedPosition).id;
                            fileModel.fileName = "Equipment";
                            fileModel.filePath = file.getPath();
                            fileList.add(fileModel);
                            photosAdapter.notifyDataSetChanged();
                            // Unlike the REQUEST_CAMERA branch, form mode here also stores the
                            // record at once.
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * An inner, non-static class, so onPostExecute reads and changes the fragment's fields
     * directly. The values of position and selectedPosition are the ones current when the task
     * finishes, not when it started.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;
        String path = "";
        /**
         * Set from the first argument and read in onPostExecute. It hides the fragment field of
         * the same name.
         */
        boolean isCalledFromAdapter;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... args) {
            path = args[1];
            if (args[0].equals("notCalledFromAdapter"))
                isCalledFromAdapter = false;
            else
                isCalledFromAdapter = true;
            String filePath = "";
            try {
                // The returned path is the compressed copy in the output directory; the stamped
                // source is deleted after its record is added.
                filePath = SiliCompressor.with(mContext).compress(args[1], new File(args[2]), true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            // An empty result means compression failed, so no record is added and the stamped
            // source file is kept.
            if (!StringUtil.isNonEmptyStr(compressedFilePath)) {
                return;
            }
            File imageFile = new File(compressedFilePath);
            // compressUri and fileUri keep the last compressed image so other code in the fragment
            // can read it.
            compressUri = Uri.fromFile(imageFile);
            try {
                fileUri = imageFile.getPath();

                String name = imageFile.getName();
                // Same row and form split as onActivityResult. In form mode the record is stored
                // at once only for the "calledFromAdapter" tag; otherwise it waits for tvSave.
                if (position >= 0) {
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = dataList.get(selectedPosition).appId;
                    fileModel.assessorId = dataList.get(selectedPosition).assessorId;
                    fileModel.assessmentId = dataList.get(selectedPosition).assessmentId;
                    fileModel.docId = 12;
                    fileModel.sourceId = dataList.get(position).id;
                    fileModel.fileName = "Equipment";
                    fileModel.filePath = fileUri;
                    DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                    dataList.get(position).photoList.add(fileModel);
                    dataAdapter.notifyItemChanged(position);
                } else {
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = dataList.get(selectedPosition).appId;
                    fileModel.assessorId = dataList.get(selectedPosition).assessorId;
                    fileModel.assessmentId = dataList.get(selectedPosition).assessmentId;
                    fileModel.docId = 12;
                    fileModel.sourceId = dataList.get(selectedPosition).id;
                    fileModel.fileName = "Equipment";
                    fileModel.filePath = fileUri;
                    fileList.add(fileModel);
                    photosAdapter.notifyDataSetChanged();
                    if (isCalledFromAdapter) {
                        DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                    }
                }
                // Deletes the uncompressed stamped image, so only the compressed copy remains
                // referenced.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, focusing the field and
     * setting its error or showing a toast; it returns true only when every check passes.
     * Traceability is required only for in-house and the agency only for external, so with neither
     * checked both are skipped.
     */
    private boolean updateFieldError() {
        if (spinnerLocationList.size() == 0) {
            AppUtil.showToast("Select Location");
            return false;
        }
        if (spinnerDisciplineList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        }
        if (StringUtil.getTextFromView(etUID).length() == 0) {
            etUID.requestFocus();
            etUID.setError("UID Of Equipment");
            return false;
        }
        if (StringUtil.getTextFromView(etEquipmentName).length() == 0) {
            etEquipmentName.requestFocus();
            etEquipmentName.setError("Equipment Name Required");
            return false;
        }
        if (StringUtil.getTextFromView(etYearOfMake).length() == 0) {
            etYearOfMake.requestFocus();
            etYearOfMake.setError("Equipment Year of Make Required");
            return false;
        }
        if (StringUtil.isEmptyView(tvReceiptDate)) {
            AppUtil.showToast("Reciept Date Required");
            return false;
        }
        if (StringUtil.getTextFromView(etAccuracyRange).length() == 0) {
            etAccuracyRange.requestFocus();
            etAccuracyRange.setError("Range Required");
            return false;
        }
        if (StringUtil.isEmptyView(tvCalibrationDate)) {
            AppUtil.showToast("Last Calibration Date Required");
            return false;
        }
        if (StringUtil.isEmptyView(tvCalibrationDueDate)) {
            AppUtil.showToast("Due On Required");
            return false;
        }
        if (rbInhouse.isChecked() && StringUtil.getTextFromView(etTraceability).length() == 0) {
            etTraceability.requestFocus();
            etTraceability.setError("Traceability Required");
            return false;
        }
        if (rbExternal.isChecked() && StringUtil.getTextFromView(etCalibrationAgency).length() == 0) {
            etCalibrationAgency.requestFocus();
            etCalibrationAgency.setError("Calibration Agency Name Required");
            return false;
        }
        return true;
    }

    /**
     * Returns the written path, or an empty string if writing failed. Any existing file with the
     * same name is deleted first, and try-with-resources closes the stream.
     */
    private String saveImage(Bitmap bitmap, String fileName) {
        String filePathFinal = "";
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder.getPath() + File.separator + fileName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // JPEG at quality 80. The path is recorded after compress without checking its boolean
            // result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            filePathFinal = file.getPath();
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePathFinal;
    }

    /**
     * Works on a mutable copy, using ARGB_8888 when the source reports no config, and returns null
     * on any exception, including a null input bitmap.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String timestamp, String latitude, String longitude) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(60);
            Rect bounds = new Rect();
            paint.getTextBounds(timestamp, 0, timestamp.length(), bounds);
            int x, y, x1, y1, x2, y2;
            x = 10;
            y = 80;
            x1 = 10;
            y1 = 150;
            x2 = 10;
            y2 = 220;
            canvas.drawText(timestamp, x, y, paint);
            canvas.drawText(latitude, x1, y1, paint);
            canvas.drawText(longitude, x2, y2, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Without the permission it only requests it, so lat and lng keep their previous values. When
     * location is off it shows the settings dialog, which can happen on each reload.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // GPS Location
            GPSTracker gps = new GPSTracker(getActivity());
            // check if GPS enabled
            if (gps.isCanGetLocation()) {
                lat = String.valueOf(gps.getLatitude());
                lng = String.valueOf(gps.getLongitude());
            } else {
                showLocationAlertDialog();
            }
        }
    }

    /**
     * OK opens the system location settings for a result. When the user returns, onActivityResult
     * calls getLocation again, so the coordinates are refreshed.
     */
    private void showLocationAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_alert_dialog, null);
        builder.setView(dialogView);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off.Please Enable your Location.");
        final AlertDialog alertDialog = builder.create();
        dialogView.findViewById(R.id.ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_LOCATION);
                        alertDialog.dismiss();
                    }
                });
        dialogView.findViewById(R.id.cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Decodes the whole file first and rotates it only for the three tags handled below. If
     * reading EXIF fails, the unrotated decode is returned, and a failed decode returns null.
     */
    private Bitmap getImageOrientation(String path) {
        ExifInterface exif;
        Bitmap bm = null;
        Bitmap rotatedBitmap = BitmapFactory.decodeFile(path);
        try {
            exif = new ExifInterface(path);

            // A missing tag reads as ORIENTATION_UNDEFINED and falls through to no rotation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Standard EXIF orientations: ROTATE_90, ROTATE_180 and ROTATE_270.
            // Mirrored orientations are returned as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bm = rotateImage(rotatedBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bm = rotateImage(rotatedBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bm = rotateImage(rotatedBitmap, 270);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm == null ? rotatedBitmap : bm;
    }

    /**
     * Builds a rotated, filtered copy; a 90 or 270 degree turn swaps the dimensions, so 4000×3000
     * becomes 3000×4000.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * Parses each stored error code as an int, so a non-numeric code throws NumberFormatException.
     * Every error is visited and a later match overwrites the text, so the last known code wins.
     * Codes not listed change nothing, leaving the layout as it was.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Equipment");
        for (ApiErrorModel error : apiErrorModelList) {
            if (Integer.parseInt(error.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(error.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(error.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(error.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(error.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(error.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(error.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(error.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(error.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(error.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(error.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(error.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(error.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(error.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(error.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Builds one radio button per location with ids 0 to n-1, plus "Reset" with id n. For example,
     * locations A and B give ids 0 and 1 and Reset 2; checking 1 sets filterValue to B and
     * checking 2 sets it to "". With one location or none, no dialog is shown.
     */
    public void filterDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.application_filter_dialog, null);
        builder.setView(view);
        // Locations come from the current user's equipment, parsed from the stored user id.
        List<String> locationList = DatabaseHandler.getInstance(getActivity()).getMedicalEquipmentLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.filterGroup);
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
            // The selection only updates filterValue. The list is reloaded on OK. Cancel restores
            // the value held when the dialog opened.
            final String previousFilterValue = filterValue;
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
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
            final Button ok = (Button) view.findViewById(R.id.ok);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK reloads with whatever filterValue the last check set. Without a new check
                    // it reloads with the current value.
                    setOnData(filterValue);
                    alertDialog.dismiss();
                }
            });
            view.findViewById(R.id.cancel)
                    .setOnClickListener(new View.OnClickListener() {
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
        outState.putInt("selectedPosition", selectedPosition);
        outState.putInt("position", position);
        outState.putBoolean("isCalledFromAdapter", isCalledFromAdapter);
        outState.putSerializable("dataList", (Serializable) dataList);
        outState.putSerializable("fileList", (Serializable) fileList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("imageFile"))) {
                imageFile = new File(savedInstanceState.getString("imageFile"));
            }
            // getInt returns 0 for a missing key, so selectedPosition and position restore as 0 if
            // they were not saved.
            selectedPosition = savedInstanceState.getInt("selectedPosition");
            position = savedInstanceState.getInt("position");
            isCalledFromAdapter = savedInstanceState.getBoolean("isCalledFromAdapter");
            dataList.clear();
            // The restored rows replace the contents of dataList. setForm and the scroll below
            // index into these restored rows.
            dataList.addAll((List<EquipmentModel>) savedInstanceState.getSerializable("dataList"));
            // The existing adapter is notified because it was built over this same dataList
            // object.
            dataAdapter.notifyDataSetChanged();
            // The adapter path waits 2000 ms, then reloads the unfiltered list and scrolls to the
            // row. The form path restores the pending photos and reopens the form after the same
            // delay.
            if (isCalledFromAdapter) {
                if (dataList.size() > 0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setOnData("");
                            // Only positions above 0 scroll; -1 or 0 leave the list at the top.
                            if (position > 0) {
                                rvEquipment.scrollToPosition(position);
                            }
                        }
                    }, 2000);
                }
            } else {
                fileList.clear();
                // fileList now points to the deserialized list object, so the photo adapter is
                // rebuilt over it. setForm, called with false, then keeps these pending photos
                // instead of reloading them from the database.
                fileList = (List<FileModelNew>) savedInstanceState.getSerializable("fileList");
                photosAdapter = new PhotosAdapter(this, fileList, false);
                rvPhotos.setAdapter(photosAdapter);
                if (dataList.size() > 0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setForm(selectedPosition, false);
                        }
                    }, 2000);
                }
            }
            // Passes the fragment tagged "Equip" in the activity's fragment manager to
            // AppUtil.openFragment after every restore.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Equip");
            AppUtil.openFragment(fragment);
        }
    }
}
