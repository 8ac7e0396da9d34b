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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.PhotosAdapter;
import com.altenor.nabl.adapter.RMPEquipmentAdapter;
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
 * Views register this fragment as their click listener, so onClick dispatches on view id; the
 * RadioGroup interface lets onCheckedChanged switch between the in-house and external calibration
 * sections.
 */
public class RMPEquipmentFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener {

    private RecyclerView equipRecyclerView;
    private RecyclerView rvPhotos;
    private LinearLayout equipmentRecyclerLayout;
    private RMPEquipmentAdapter equipmentAdapter;
    /**
     * Rows currently shown. setOnData clears and refills this same instance in filter order, so an
     * index held in selectedPosition or position only points at the intended row until the next
     * reload.
     */
    private List<PTPRMPEquipmentModel> equipmentList;
    private RecyclerView.LayoutManager mLayoutManagerPhotos;
    private LinearLayout equipmentDetailLayout;
    private LinearLayout clickHereLayout;
    /**
     * Each spinner is bound to one of the three string lists below and shows only the open
     * record's discipline, group or test type.
     */
    private Spinner selectCategorySpinner, selectSubCategorySpinner, selectTypeTestSpinner;
    private Button saveDraftButton, backButton;
    private RadioButton inHouseRadioButton, externalRadioButton;
    private LinearLayout inHouseLayout, externalLayout;
    private TextView calibrationDate, calibrationDue, receiptDateAndPlaced;
    private EditText equipmentName, model, serialNo, uidEquipment, make, makeYear, range, rangeAccuracy, houseTraceability, externalLaboratory, propertiesCertified;
    private RadioGroup calibratedByRadioGroup;
    /**
     * Today's date, parsed in openTimePikerDialog and used as the picker's starting date; mMonth
     * is 1-based, so it is lowered by one when passed to the dialog.
     */
    private int mDay, mYear, mMonth;
    private LinearLayout noResultFoundLayout, noRecordFoundLayout;
    private TextView errorMessage;

    /**
     * These flags choose which TextView gets the date picked in the dialog. onClick sets them just
     * after showing the dialog, which still works because the listener reads them only when the
     * user confirms a date.
     */
    private boolean isCalibrationDate, isCalibrationDue, isReceiptDate;

    /**
     * These adapters are built in setOnData, and setEquipmentData calls notifyDataSetChanged on
     * them, so setEquipmentData relies on setOnData having run first.
     */
    ArrayAdapter categoryAdapter,subCategoryAdapter,selectTypeTestAdapter;

    /**
     * setEquipmentData clears each of these lists and adds exactly one value, and updateFieldError
     * treats an empty list as a missing selection.
     */
    List<String> selectCategoryArrayList = new ArrayList<>();

    List<String> selectSubCategoryArrayList = new ArrayList<>();

    List<String> selectTypeTestArrayList = new ArrayList<>();

    private PhotosAdapter photosAdapter;
    private TextView tvChoosePhoto;
    private Bitmap bm;
    /**
     * Used as the request code both for the location permission request and for the
     * location-settings screen. onActivityResult has no branch for it and only re-reads the
     * location, as it does at the start of every result.
     */
    static final int REQUEST_LOCATION = 1;
    /**
     * setOnData only fills the list for "Audited" or "NotAudited"; any other value leaves the list
     * empty.
     */
    private String tabName="";
    /**
     * An empty value turns off the test-type filter; otherwise a row is kept only if its
     * typeOfTest matches, ignoring case.
     */
    private String testType="";
    /**
     * While true, setUserVisibleHint does not reload. init clears it, so later visibility changes
     * call setOnData, but readBundle can set it again from the arguments.
     */
    private boolean isFirstTime=true;

    private static final int MY_PERMISSIONS_REQUEST = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int SELECT_PICTURE = 3;
    private static final int REQUEST_CAMERA_FROM_ADAPTER = 4;
    private String fileUri="";
    private Uri compressUri=null;
    /**
     * Target file handed to the camera; onActivityResult reads it back after the camera returns,
     * so onSaveInstanceState keeps its path across recreation.
     */
    private File imageFile;
    /**
     * Photos of the record open in the form, shown by PhotosAdapter. Saving deletes the record's
     * stored photo rows and writes this list again in their place.
     */
    private List<FileModelNew> fileList=new ArrayList<>();
    /**
     * Index of the list row that asked for a photo; -1 means the photo belongs to the form's
     * record at selectedPosition.
     */
    private int position=-1;


    /**
     * Index into equipmentList of the record last opened in the form; it starts at 0 as an int
     * field.
     */
    int selectedPosition;
    private String fileName="";
    private String lat="";
    private String lng="";
    /**
     * Location filter passed to getAllRMPEquipment; filterDialog sets it, and its Reset option
     * sets it to an empty string.
     */
    private String filterValue="";

    /**
     * Picks the camera request code and, for form photos on Lollipop and above, whether the
     * compressed result is written to the database at once or only on save.
     */
    private boolean isCalledFromAdapter=false;

    /**
     * A null bundle leaves the defaults in place. tabName is read with getSerializable and cast,
     * so the caller must store a String under that key.
     */
    private void readBundle(Bundle bundle) {
        if(bundle!=null) {
            tabName= (String) bundle.getSerializable("tabName");
            testType=bundle.getString("testType");
            isFirstTime=bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    /**
     * Reloads on every visibility change after the first init, including when the fragment becomes
     * hidden, because isVisibleToUser is not checked.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isFirstTime) {
            setOnData();
        }
    }

    /**
     * Clears isFirstTime so later visibility changes reload the list, binds the views, and sets up
     * a vertical list for equipment and a horizontal one for form photos.
     */
    @Override
    public void init() {
        if(isFirstTime) {
            isFirstTime=false;
        }
        equipRecyclerView=  fragmentView.findViewById(R.id.equipRecyclerView);
        equipmentRecyclerLayout=  fragmentView.findViewById(R.id.equipmentRecyclerLayout);
        equipmentDetailLayout=  fragmentView.findViewById(R.id.equipmentDetailLayout);
        clickHereLayout=  fragmentView.findViewById(R.id.clickHereLayout);
        selectCategorySpinner=  fragmentView.findViewById(R.id.selectCategorySpinner);
        selectSubCategorySpinner=  fragmentView.findViewById(R.id.selectSubCategorySpinner);
        selectTypeTestSpinner=  fragmentView.findViewById(R.id.selectTypeTestSpinner);
        saveDraftButton=  fragmentView.findViewById(R.id.saveDraftButton);
        inHouseRadioButton=  fragmentView.findViewById(R.id.inHouseRadioButton);
        externalRadioButton=  fragmentView.findViewById(R.id.externalRadioButton);
        inHouseLayout=  fragmentView.findViewById(R.id.inHouseLayout);
        externalLayout=  fragmentView.findViewById(R.id.externalLayout);
        backButton=  fragmentView.findViewById(R.id.backButton);
        calibrationDate=  fragmentView.findViewById(R.id.calibrationDate);
        calibrationDue=  fragmentView.findViewById(R.id.calibrationDue);
        backButton=  fragmentView.findViewById(R.id.backButton);
        uidEquipment=  fragmentView.findViewById(R.id.uidEquipment);
        equipmentName=  fragmentView.findViewById(R.id.equipmentName);
        model=  fragmentView.findViewById(R.id.model);
        serialNo=  fragmentView.findViewById(R.id.serialNo);
        make=  fragmentView.findViewById(R.id.make);
        makeYear=  fragmentView.findViewById(R.id.makeYear);
        range=  fragmentView.findViewById(R.id.range);
        rangeAccuracy=  fragmentView.findViewById(R.id.rangeAccuracy);
        houseTraceability=  fragmentView.findViewById(R.id.houseTraceability);
        externalLaboratory=  fragmentView.findViewById(R.id.externalLaboratory);
        calibratedByRadioGroup=  fragmentView.findViewById(R.id.calibratedByRadioGroup);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        equipRecyclerView.setLayoutManager(linearLayoutManager);
        // setOnData's adapter wraps this instance, which is cleared and refilled on each reload
        // rather than replaced; only onActivityCreated swaps in a restored list.
        equipmentList = new ArrayList<>();
        tvChoosePhoto = fragmentView.findViewById(R.id.tvChoosePhoto);
        tvChoosePhoto.setOnClickListener(this);
        rvPhotos = fragmentView.findViewById(R.id.rvPhotos);
        rvPhotos.setHasFixedSize(true);
        mLayoutManagerPhotos = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPhotos.setLayoutManager(mLayoutManagerPhotos);
        noResultFoundLayout=  fragmentView.findViewById(R.id.noResultFoundLayout);
        noRecordFoundLayout=  fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage=  fragmentView.findViewById(R.id.errorMessage);
        propertiesCertified=  fragmentView.findViewById(R.id.propertiesCertified);
        receiptDateAndPlaced=  fragmentView.findViewById(R.id.receiptDateAndPlaced);
    }

    /**
     * tvChoosePhoto is not registered here because init already set its click listener.
     */
    @Override
    public void setClickOnListener() {
        clickHereLayout.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        calibrationDate.setOnClickListener(this);
        calibrationDue.setOnClickListener(this);
        calibratedByRadioGroup.setOnCheckedChangeListener(this);
        receiptDateAndPlaced.setOnClickListener(this);

    }

    /**
     * Reloads the list. It refreshes the location, builds a new adapter over the cleared list,
     * binds the three spinners to their shared lists, loads the user's rows and API errors, and
     * then filters rows by tab and test type.
     */
    @Override
    public void setOnData() {
        // getLocation may request the location permission or show the settings dialog on every
        // reload.
        getLocation();

        equipmentList.clear();
        // A new adapter on each reload resets the scroll position; the scrollToPosition call at
        // the end brings back the last opened row.
        equipmentAdapter = new RMPEquipmentAdapter(this,getActivity(), equipmentList,true);
        equipRecyclerView.setAdapter(equipmentAdapter);

        categoryAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, selectCategoryArrayList);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectCategorySpinner.setAdapter(categoryAdapter);

        subCategoryAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, selectSubCategoryArrayList);
        subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSubCategorySpinner.setAdapter(subCategoryAdapter);

        selectTypeTestAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, selectTypeTestArrayList);
        selectTypeTestAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectTypeTestSpinner.setAdapter(selectTypeTestAdapter);

        // The user id is stored as a string and parsed here, so a non-numeric stored value throws
        // NumberFormatException.
        List<PTPRMPEquipmentModel> allEq = DatabaseHandler.getInstance(getActivity()).getAllRMPEquipment(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue);

        List<ApiErrorModel> errorList= DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"Equipment");

        // When API errors are stored under the "Equipment" key, apiErrorMessage shows text for
        // their codes, and neither this block nor the check after the loop shows "No Record
        // Found".
        if(errorList.size()==0) {
            // This counts every loaded row before tab filtering; the check after the loop covers
            // lists that filter down to nothing.
            if (allEq.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                equipRecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                equipRecyclerView.setVisibility(View.VISIBLE);
            }
        }else if(errorList.size()!=0) {
            apiErrorMessage();
        }

        // Tab rules: "Audited" keeps rows with a non-empty observation. Without testType that
        // means Adequate or Not Attempted, and with testType only Adequate. InAdequate rows appear
        // only when every InAdequate entry has an ncStatement. "NotAudited" keeps rows with an
        // empty observation, and InAdequate rows unless every entry is filled. An InAdequate row
        // is therefore listed under exactly one of the two tabs.
        for (int i=0;i<allEq.size();i++)
        {
            if(tabName.equals("Audited"))
            {
                if (!allEq.get(i).assessorObservation.isEmpty() || !allEq.get(i).assessorObservation.equals("")) {

                    if (testType.isEmpty()) {

                        // Photos are loaded only for rows that pass the observation check, using
                        // the docId 12 that this file uses for every equipment photo row.
                        allEq.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(allEq.get(i).appId,allEq.get(i).assessorId,allEq.get(i).assessmentId
                                ,12,allEq.get(i).id);

                        if (allEq.get(i).assessorObservation.equalsIgnoreCase("Adequate") || allEq.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                            equipmentList.add(allEq.get(i));
                        } else if (allEq.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {

                            //check for ncStatement is entered or not

                            boolean isAssessorObservationFilledFully=false;
                            // Observation entries are looked up by record, assessor and
                            // application id under the "Equipment" key.
                            List<InAdequate> inAdequateList= DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(allEq.get(i).id),Integer.valueOf(allEq.get(i).assessorId),Integer.valueOf(allEq.get(i).appId),"Equipment");

                            // The flag ends true only when the list has entries and every
                            // ncStatement is non-empty. For entries with statements "a", "", "b",
                            // the first sets true and the second sets false and breaks, so the row
                            // is left out. An empty list also leaves it false.
                            for(InAdequate inAdequateModel:inAdequateList)
                            {
                                if (inAdequateModel.ncStatement.isEmpty() || inAdequateModel.ncStatement.equals("")) {
                                    isAssessorObservationFilledFully = false;
                                    break;
                                }else {
                                    isAssessorObservationFilledFully = true;
                                }
                            }

                            if(isAssessorObservationFilledFully){

                                equipmentList.add(allEq.get(i));
                            }
                        }
                    }
                    else{
                        // With a test type set, only Adequate and fully filled InAdequate rows are
                        // kept, so "Not Attempted" rows are not listed in this tab.
                        if (allEq.get(i).typeOfTest.equalsIgnoreCase(testType)) {

                            allEq.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(allEq.get(i).appId,allEq.get(i).assessorId,allEq.get(i).assessmentId
                                    ,12,allEq.get(i).id);

                            if (allEq.get(i).assessorObservation.equalsIgnoreCase("Adequate")) {
                                equipmentList.add(allEq.get(i));
                            } else if (allEq.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {

                                //check for ncStatement is entered or not

                                boolean isAssessorObservationFilledFully=false;
                                List<InAdequate> inAdequateList= DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(allEq.get(i).id),Integer.valueOf(allEq.get(i).assessorId),Integer.valueOf(allEq.get(i).appId),"Equipment");

                                for(InAdequate inAdequateModel:inAdequateList)
                                {
                                    if (inAdequateModel.ncStatement.isEmpty() || inAdequateModel.ncStatement.equals("")) {
                                        isAssessorObservationFilledFully = false;
                                        break;
                                    }else {
                                        isAssessorObservationFilledFully = true;
                                    }
                                }

                                if(isAssessorObservationFilledFully){

                                    equipmentList.add(allEq.get(i));
                                }
                            }
                        }else{
                            // Shown when any row in this tab's observation set has a different
                            // test type; the check after the loop hides it again if any row was
                            // kept.
                            noResultFoundLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else if(tabName.equals("NotAudited"))
            {
                // Rows with no observation, or with InAdequate, are candidates for this tab.
                if (allEq.get(i).assessorObservation.isEmpty() || allEq.get(i).assessorObservation.equals("") || allEq.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    if (testType.isEmpty()) {

                        allEq.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(allEq.get(i).appId,allEq.get(i).assessorId,allEq.get(i).assessmentId
                                ,12,allEq.get(i).id);

                        boolean isAssessorObservationFilledFully=false;
                        List<InAdequate> inAdequateList= DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(allEq.get(i).id),Integer.valueOf(allEq.get(i).assessorId),Integer.valueOf(allEq.get(i).appId),"Equipment");

                        for(InAdequate inAdequateModel:inAdequateList)
                        {
                            if (inAdequateModel.ncStatement.isEmpty() || inAdequateModel.ncStatement.equals("")) {
                                isAssessorObservationFilledFully = false;
                                break;
                            }else {
                                isAssessorObservationFilledFully = true;
                            }
                        }

                        // An InAdequate row with two entries, both with statements, gets true and
                        // a non-empty observation, so it is skipped here and listed under Audited.
                        // A row with an empty observation is always added.
                        if(!isAssessorObservationFilledFully || allEq.get(i).assessorObservation.isEmpty()){
                            equipmentList.add(allEq.get(i));
                        }

                    }else{

                        if (allEq.get(i).typeOfTest.equalsIgnoreCase(testType)) {

                            allEq.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(allEq.get(i).appId,allEq.get(i).assessorId,allEq.get(i).assessmentId
                                    ,12,allEq.get(i).id);

                            boolean isAssessorObservationFilledFully=false;
                            List<InAdequate> inAdequateList= DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(allEq.get(i).id),Integer.valueOf(allEq.get(i).assessorId),Integer.valueOf(allEq.get(i).appId),"Equipment");

                            for(InAdequate inAdequateModel:inAdequateList)
                            {
                                if (inAdequateModel.ncStatement.isEmpty() || inAdequateModel.ncStatement.equals("")) {
                                    isAssessorObservationFilledFully = false;
                                    break;
                                }else {
                                    isAssessorObservationFilledFully = true;
                                }
                            }

                            if(!isAssessorObservationFilledFully || allEq.get(i).assessorObservation.isEmpty()){
                                equipmentList.add(allEq.get(i));
                            }
                        }else{
                            noResultFoundLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Runs once per loaded row, not once after the loop.
            equipmentAdapter.notifyDataSetChanged();
        }
        // After filtering, a non-empty list hides the no-result view; an empty list with no stored
        // API errors shows "No Record Found".
        if(equipmentList.size()>0) {
            noResultFoundLayout.setVisibility(View.GONE);
        }else if(errorList.size()==0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            equipRecyclerView.setVisibility(View.GONE);
        }
        // Keeps the list near the last opened row after a save or back. Index 0 is skipped because
        // a new list already starts at the top.
        if(selectedPosition>0) {
            equipRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the form without loading a record, so the fields keep whatever they last held.
            case R.id.clickHereLayout:
                equipmentDetailLayout.setVisibility(View.VISIBLE);
                equipmentRecyclerLayout.setVisibility(View.GONE);
                break;
            // Returning reloads from the database, so form edits not saved are lost; the model is
            // only updated from the form when saving.
            case R.id.backButton:
                equipmentDetailLayout.setVisibility(View.GONE);
                equipmentRecyclerLayout.setVisibility(View.VISIBLE);
                setOnData();
                AppUtil.closeKeyboard(getActivity(),backButton);
                break;
            case R.id.saveDraftButton:
                // Saving does nothing unless selectedPosition is a valid index into the current
                // list.
                if(selectedPosition>-1 && selectedPosition<equipmentList.size()) {
                    // The row is changed in place before validation, so when validation fails the
                    // in-memory row still carries the form values until the next reload.
                    PTPRMPEquipmentModel equipmentModel=equipmentList.get(selectedPosition);
                    equipmentModel.dateOfLastCalibration=StringUtil.getTextFromView(calibrationDate);
                    equipmentModel.calibrationDueOn=StringUtil.getTextFromView(calibrationDue);
                    equipmentModel.uId=StringUtil.getTextFromView(uidEquipment);
                    equipmentModel.nameOfEquipment=StringUtil.getTextFromView(equipmentName);
                    equipmentModel.model=StringUtil.getTextFromView(model);
                    equipmentModel.serialNo=StringUtil.getTextFromView(serialNo);
                    equipmentModel.makeCompany=StringUtil.getTextFromView(make);
                    equipmentModel.yearOfMake=StringUtil.getTextFromView(makeYear);
                    equipmentModel.range=StringUtil.getTextFromView(range);
                    equipmentModel.accuracy=StringUtil.getTextFromView(rangeAccuracy);
                    equipmentModel.receiptDateAndPlaced=StringUtil.getTextFromView(receiptDateAndPlaced);
                    // The chosen branch clears the other option's field so stale text is not
                    // stored. If neither radio is checked, calibratedBy, traceability and
                    // calibrationAgency keep their previous values.
                    if(inHouseRadioButton.isChecked()) {
                        equipmentModel.calibratedBy=inHouseRadioButton.getText().toString();
                        equipmentModel.traceability=StringUtil.getTextFromView(houseTraceability);
                        equipmentModel.calibrationAgency="";
                    } else if(externalRadioButton.isChecked()){
                        equipmentModel.calibratedBy=externalRadioButton.getText().toString();
                        equipmentModel.calibrationAgency=StringUtil.getTextFromView(externalLaboratory);
                        equipmentModel.traceability="";
                    }
                    // The update counts as a success only when it returns 1, and only then is the
                    // form hidden and the success toast shown.
                    if(updateFieldError()) {
                        if (DatabaseHandler.getInstance(getActivity()).updateRMPEquipment(equipmentModel) == 1) {
                            AppUtil.showToast("Update Successfully");
                            equipmentDetailLayout.setVisibility(View.GONE);
                            equipmentRecyclerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // This runs even when validation fails. It deletes the stored photos that
                    // match the record's app, assessor, assessment, docId 12 and source id, then
                    // writes each fileList entry again.
                    FileModelNew model=new FileModelNew();
                    model.appId=equipmentModel.appId;
                    model.assessorId=equipmentModel.assessorId;
                    model.assessmentId=equipmentModel.assessmentId;
                    model.docId=12;
                    model.sourceId=equipmentModel.id;

                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(model)) {
                        DatabaseHandler.getInstance(getActivity()).deleteFile(model);
                    }

                    // Form photos taken through REQUEST_CAMERA, or compressed outside adapter
                    // mode, reach the database only through this loop.
                    for(FileModelNew fileModel:fileList){
                        DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                    }

                    // After this reload selectedPosition may point at a different row, since the
                    // row's observation decides which tab lists it.
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(),saveDraftButton);
                }
                break;

            // The dialog is shown before the flags are set; its listener reads them only when a
            // date is confirmed, by which time they hold these values.
            case R.id.calibrationDate:
                openTimePikerDialog();
                isCalibrationDate=true;
                isCalibrationDue=false;
                break;
            case R.id.calibrationDue:
                openTimePikerDialog();
                isCalibrationDate=false;
                isCalibrationDue=true;
                break;
            // The listener tests isCalibrationDate and isCalibrationDue before isReceiptDate, so
            // either of them decides the target even while isReceiptDate is still true.
            case R.id.receiptDateAndPlaced:
                openTimePikerDialog();
                isCalibrationDate=false;
                isCalibrationDue=false;
                isReceiptDate=true;
                break;

            // Without the location permission this only asks for it and returns, so the user must
            // tap again. With it, the coordinates read now are the ones stamped on the photo, and
            // on API 23 and above storage and camera permissions are checked next.
            case R.id.tvChoosePhoto:
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_LOCATION);
                } else {

                    GPSTracker gps = new GPSTracker(getActivity());

                    if (gps.isCanGetLocation()) {

                        lat= String.valueOf(gps.getLatitude());
                        lng= String.valueOf(gps.getLongitude());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkForPermissions()) {
                                // -1 and false mark a form photo rather than a list-row photo.
                                selectFileOption(-1,false,fileList);
                            } else {
                                requestForPermissions();
                            }
                        } else {
                            selectFileOption(-1,false,fileList);
                        }
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
        }
    }

    /**
     * True for Samsung devices on API 21 and 22, for which openTimePikerDialog uses the Holo light
     * dialog theme instead of the activity's theme.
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

    // date
    public void openTimePikerDialog() {
        // Today's date is read from TrueTimeRx and formatted as dd-MM-yyyy in the GMT+05:30 zone,
        // then cut by position: characters 0-1 give the day, 3-4 the month and 6 onward the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        Date currentDate = TrueTimeRx.now();
        String currentDateFormatted = String.valueOf(simpleDateFormat.format(currentDate));
        mYear= Integer.parseInt(currentDateFormatted.substring(6,currentDateFormatted.length()));
        mMonth= Integer.parseInt(currentDateFormatted.substring(3,5));
        mDay= Integer.parseInt(currentDateFormatted.substring(0,2));

        // Every Activity is a ContextThemeWrapper, so this cast holds whenever the fragment is
        // attached.
        ContextThemeWrapper themeWrapper= (ContextThemeWrapper) getActivity();
        if (isBrokenSamsungDevice()) {
            themeWrapper=new ContextThemeWrapper(getActivity(),android.R.style.Theme_Holo_Light_Dialog);
        }
        DatePickerDialog timePickerDialog = new DatePickerDialog(themeWrapper,

                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (isCalibrationDate) {
                            // The picker's month is 0-based, hence the +1. The text is
                            // day-month-year with no zero padding, so day 5 with month index 2
                            // gives "5-3-" followed by the year.
                            calibrationDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        } else if (isCalibrationDue) {
                            calibrationDue.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }else if(isReceiptDate){
                            receiptDateAndPlaced.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                    }
                }, mYear, mMonth - 1, mDay);
        timePickerDialog.show();
    }

    /**
     * Any state other than in-house checked, including nothing checked, shows the external
     * section.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.calibratedByRadioGroup) {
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
     * pos must be a valid index into equipmentList, and setOnData must have created the spinner
     * adapters. The spinner lists are cleared first so each holds only this record's value at the
     * end.
     */
    public void setEquipmentData(int pos,boolean isFromServer) {

        selectCategoryArrayList.clear();
        selectSubCategoryArrayList.clear();
        selectTypeTestArrayList.clear();

        selectedPosition=pos;
        equipmentDetailLayout.setVisibility(View.VISIBLE);
        equipmentRecyclerLayout.setVisibility(View.GONE);
        calibrationDate.setText(equipmentList.get(pos).dateOfLastCalibration);
        calibrationDue.setText(equipmentList.get(pos).calibrationDueOn);
        uidEquipment.setText(equipmentList.get(pos).uId);
        equipmentName.setText(equipmentList.get(pos).nameOfEquipment);
        model.setText(equipmentList.get(pos).model);
        serialNo.setText(equipmentList.get(pos).serialNo);
        make.setText(equipmentList.get(pos).makeCompany);
        makeYear.setText(equipmentList.get(pos).yearOfMake);
        range.setText(equipmentList.get(pos).range);
        rangeAccuracy.setText(equipmentList.get(pos).accuracy);
        receiptDateAndPlaced.setText(equipmentList.get(pos).receiptDateAndPlaced);
        // The match is exact and case-sensitive. Saving stores the radio button's label text, so a
        // round trip depends on the labels reading exactly "Inhouse" and "External". Any other
        // value leaves the radios and both text fields as they were.
        if (equipmentList.get(pos).calibratedBy.equals("Inhouse")) {
            inHouseRadioButton.setChecked(true);
            houseTraceability.setText(equipmentList.get(pos).traceability);
            externalLaboratory.setText("");
        } else if (equipmentList.get(pos).calibratedBy.equals("External")) {
            externalRadioButton.setChecked(true);
            externalLaboratory.setText(equipmentList.get(pos).calibrationAgency);
            houseTraceability.setText("");
        }

        // The adapter wraps fileList itself. The list is refreshed from the database only when
        // isFromServer is true; otherwise its current contents, such as restored state, are shown.
        photosAdapter = new PhotosAdapter(this,fileList,false);
        rvPhotos.setAdapter(photosAdapter);

        if(isFromServer) {
            fileList.clear();
            List<FileModelNew> uploadFile = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentList.get(pos).appId, equipmentList.get(pos).assessorId,
                    equipmentList.get(pos).assessmentId,12,equipmentList.get(pos).id);

            for (int j = 0; j < uploadFile.size(); j++) {
                // Entries whose path is empty or whose file is gone are dropped from the form.
                // Because saving rewrites the record's photos from fileList, such entries are
                // removed from the database on the next save.
                if (StringUtil.isNonEmptyStr(uploadFile.get(j).filePath) && new File(uploadFile.get(j).filePath).exists()) {
                    fileList.add(uploadFile.get(j));
                    photosAdapter.notifyDataSetChanged();
                }
            }
        }

        // Each spinner ends up with one entry, the record's own value.
        selectCategoryArrayList.add(equipmentList.get(pos).disciplineName);
        categoryAdapter.notifyDataSetChanged();

        selectSubCategoryArrayList.add(equipmentList.get(pos).groupName);
        subCategoryAdapter.notifyDataSetChanged();

        selectTypeTestArrayList.add(equipmentList.get(pos).typeOfTest);
        selectTypeTestAdapter.notifyDataSetChanged();
    }

    /**
     * True only when write storage, read storage and camera are all granted.
     */
    public boolean checkForPermissions() {
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        return writePermission == PackageManager.PERMISSION_GRANTED
                && readPermission == PackageManager.PERMISSION_GRANTED
                && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The rationale dialog appears only when all three permissions report a rationale; otherwise
     * the request is made directly. The fragment's requestPermissions is used, so the result goes
     * to this fragment.
     */
    public void requestForPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setTitle("Permission necessary");
            alertDialogBuilder.setMessage("Please provide these permissions!!!");
            alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
        }
    }


    /**
     * Stores the row index and the adapter flag before launching the camera, because
     * onActivityResult arrives later and reads them. For a row (pos >= 0), the given list becomes
     * that row's photoList, and the result appends to it.
     */
    public void selectFileOption(int pos,boolean isCalledFromAdapter,List<FileModelNew> fileList){

        this.position=pos;
        this.isCalledFromAdapter=isCalledFromAdapter;

        if(pos>=0){
            equipmentList.get(pos).photoList=fileList;
        }

        // Below API 23 the same launch runs without runtime permission checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkForPermissions()) {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Photos go to a folder named after the app under the public Pictures directory;
                // mkdirs creates it if it is missing.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) folder.mkdirs();
                // The name uses a timestamp with seconds resolution in GMT+05:30. The same path is
                // built twice, once for imageFile and once for the FileProvider URI.
                SimpleDateFormat df=new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date=df.format(TrueTimeRx.now());
                imageFile = new File(folder.getPath() +File.separator+"IMG_"+date+".jpg");

                // A content URI from the app's FileProvider lets the camera app write the
                // full-size image to that file.
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() +File.separator+"IMG_"+date+".jpg"));

                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                if(isCalledFromAdapter){
                    startActivityForResult(takePicture, REQUEST_CAMERA_FROM_ADAPTER);
                }else{
                    startActivityForResult(takePicture, REQUEST_CAMERA);
                }


            } else {
                requestForPermissions();
            }
        } else {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!folder.exists()) folder.mkdirs();
            SimpleDateFormat df=new SimpleDateFormat("yyyyMMdd_HHmmss");
            df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String date=df.format(TrueTimeRx.now());
            imageFile = new File(folder.getPath() +File.separator+"IMG_"+date+".jpg");

            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() +File.separator+"IMG_"+date+".jpg"));
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if(isCalledFromAdapter){
                startActivityForResult(takePicture, REQUEST_CAMERA_FROM_ADAPTER);
            }else {
                startActivityForResult(takePicture, REQUEST_CAMERA);
            }
        }
    }

    /**
     * The location is refreshed first so the stamp uses the latest coordinates. The stamp text is
     * the TrueTimeRx time formatted as MM-dd-yyyy HH:mm:ss in GMT+05:30.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getLocation();

        SimpleDateFormat df=new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String date=df.format(TrueTimeRx.now());

        // Results other than RESULT_OK, such as a cancelled capture, are ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CAMERA) {
                if(imageFile!=null) {
                    //            ------------------draw text on bitmap start-------------------
                    Bitmap bitmap = getImageOrientation(imageFile.getPath());
                    // The stamped copy draws the date, latitude and longitude in red at the top
                    // left of the rotated photo.
                    Bitmap testBitmap = drawTextToBitmap(bitmap, date, lat, lng);
                    // Writes to the same folder and file name as the camera target, so the stamped
                    // JPEG replaces the camera's original. An empty returned path means the write
                    // failed, and nothing is recorded.
                    String savedPath=saveImage(testBitmap, imageFile.getName());
                    if(!StringUtil.isNonEmptyStr(savedPath)) {
                        AppUtil.showToast("Failed to save this image!");
                        return;
                    }
                    File file=new File(savedPath);
                    // On Lollipop and above the record is created in the task's onPostExecute
                    // after compression; below it, the stamped uncompressed file is recorded
                    // directly.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ImageCompressionAsyncTask task = new ImageCompressionAsyncTask(getActivity());
                        // Task parameters are the mode tag, the stamped source path, and the
                        // output folder media/images under the app's external files directory.
                        task.execute("notCalledFromAdapter", file.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    }else{

                        // A row photo is stored at once, appended to that row's photoList, and the
                        // row is redrawn.
                        if(position>=0) {

                            FileModelNew fileModel=new FileModelNew();
                            fileModel.appId=equipmentList.get(position).appId;
                            fileModel.assessorId=equipmentList.get(position).assessorId;
                            fileModel.assessmentId=equipmentList.get(position).assessmentId;
                            fileModel.docId=12;
                            fileModel.sourceId=equipmentList.get(position).id;
                            fileModel.fileName="Equipment";
                            fileModel.filePath=file.getPath();
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);

                            equipmentList.get(position).photoList.add(fileModel);
                            equipmentAdapter.notifyItemChanged(position);

                        }else {

                            // In this branch a form photo is only added to fileList and reaches
                            // the database when the form is saved.
                            FileModelNew fileModel=new FileModelNew();
                            fileModel.appId=equipmentList.get(selectedPosition).appId;
                            fileModel.assessorId=equipmentList.get(selectedPosition).assessorId;
                            fileModel.assessmentId=equipmentList.get(selectedPosition).assessmentId;
                            fileModel.docId=12;
                            fileModel.sourceId=equipmentList.get(selectedPosition).id;
                            fileModel.fileName="Equipment";
                            fileModel.filePath=file.getPath();

                            fileList.add(fileModel);
                            photosAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }else if(requestCode == REQUEST_CAMERA_FROM_ADAPTER) {
                // Same flow as REQUEST_CAMERA, except that a form photo below Lollipop is also
                // written to the database at once.
                if(imageFile!=null) {
                    //            ------------------draw text on bitmap start-------------------
                    Bitmap bitmap = getImageOrientation(imageFile.getPath());
                    Bitmap testBitmap = drawTextToBitmap(bitmap, date, lat, lng);
                    String savedPath=saveImage(testBitmap, imageFile.getName());
                    if(!StringUtil.isNonEmptyStr(savedPath)) {
                        AppUtil.showToast("Failed to save this image!");
                        return;
                    }
                    File file=new File(savedPath);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ImageCompressionAsyncTask task = new ImageCompressionAsyncTask(getActivity());
                        task.execute("calledFromAdapter", file.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    }else {

                        if(position>=0) {

                            FileModelNew fileModel=new FileModelNew();
                            fileModel.appId=equipmentList.get(position).appId;
                            fileModel.assessorId=equipmentList.get(position).assessorId;
                            fileModel.assessmentId=equipmentList.get(position).assessmentId;
                            fileModel.docId=12;
                            fileModel.sourceId=equipmentList.get(position).id;
                            fileModel.fileName="Equipment";
                            fileModel.filePath=file.getPath();
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);

                            equipmentList.get(position).photoList.add(fileModel);
                            equipmentAdapter.notifyItemChanged(position);

                        }else {
                            FileModelNew fileModel=new FileModelNew();
                            fileModel.appId=equipmentList.get(selectedPosition).appId;
                            fileModel.assessorId=equipmentList.get(selectedPosition).assessorId;
                            fileModel.assessmentId=equipmentList.get(selectedPosition).assessmentId;
                            fileModel.docId=12;
                            fileModel.sourceId=equipmentList.get(selectedPosition).id;
                            fileModel.fileName="Equipment";
                            fileModel.filePath=file.getPath();
                            fileList.add(fileModel);
                            photosAdapter.notifyDataSetChanged();
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the form is valid. Checks run in order and stop at the first failure,
     * which gets focus and an error on its field or a toast. Calibration details are required only
     * for whichever radio is checked.
     */
    private boolean updateFieldError() {
        if (StringUtil.getTextFromView(uidEquipment).length()==0) {
            uidEquipment.requestFocus();
            uidEquipment.setError("UID Of Equipment");
            return false;
        }

        if (StringUtil.getTextFromView(equipmentName).length()==0) {
            equipmentName.requestFocus();
            equipmentName.setError("Equipment Name Required");
            return false;
        }

        if (StringUtil.getTextFromView(make).length()==0) {
            make.requestFocus();
            make.setError("Make Required");
            return false;
        }

        if(selectCategoryArrayList.size()==0){
            AppUtil.showToast("Select Category");
            return false;
        }

        if(selectSubCategoryArrayList.size()==0){
            AppUtil.showToast("Select Sub Category");
            return false;
        }

        if(selectTypeTestArrayList.size()==0){
            AppUtil.showToast("Select Type of Test");
            return false;
        }

        if(inHouseRadioButton.isChecked()) {
            if (StringUtil.getTextFromView(houseTraceability).length() == 0) {
                houseTraceability.requestFocus();
                houseTraceability.setError("Traceability Required");
                return false;
            }
        }else if(externalRadioButton.isChecked()){
            if (StringUtil.getTextFromView(externalLaboratory).length() == 0) {
                externalLaboratory.requestFocus();
                externalLaboratory.setError("Calibration Agency Name Required");
                return false;
            }
        }
        return true;
    }


    /**
     * Returns the file path only when JPEG compression at quality 80 succeeds; otherwise, or on
     * any exception, it returns an empty string. An existing file with the same name is deleted
     * first.
     */
    private String saveImage(Bitmap image, String name) {
        String saveThumbnailPath = "";
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!folder.exists())
            folder.mkdirs();

        File imageFile = new File(folder.getPath() + File.separator + name);
        if (imageFile.exists())
            imageFile.delete();
        try (FileOutputStream fout = new FileOutputStream(imageFile)) {
            if (image.compress(Bitmap.CompressFormat.JPEG, 80, fout))
                saveThumbnailPath = imageFile.getPath();
            fout.flush();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveThumbnailPath;
    }


    /**
     * Copies the bitmap into a mutable one, using ARGB_8888 when the source has no config, and
     * draws three red 60 px lines at x = 10 with baselines at 80, 150 and 220. Any exception, such
     * as a null bitmap, returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap bm, String dateTime, String lat, String lng) {
        try {
            Bitmap.Config bitmapConfig = bm.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bm = bm.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bm);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            // text size in pixels
            paint.setTextSize(60);
            // draw date/time, latitude and longitude at the top left of the Canvas
            Rect bounds = new Rect();
            paint.getTextBounds(dateTime, 0, dateTime.length(), bounds);
            canvas.drawText(dateTime, 10, 80, paint);
            canvas.drawText(lat, 10, 150, paint);
            canvas.drawText(lng, 10, 220, paint);
            return bm;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Without the location permission it only asks for it and leaves lat and lng unchanged. When
     * GPSTracker reports that no location can be obtained, it shows the settings dialog instead.
     */
    private void getLocation()
    {
        // Check Permissions Now
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        } else {
            GPSTracker gps = new GPSTracker(getActivity());
            if (gps.isCanGetLocation()) {
                lat= String.valueOf(gps.getLatitude());
                lng= String.valueOf(gps.getLongitude());
            } else {
                showLocationAlertDialog();
            }
        }
    }

    /**
     * OK opens the system location settings with REQUEST_LOCATION and closes the dialog; Cancel
     * only closes it.
     */
    private void showLocationAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(view);
        TextView message = view.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off.Please Enable your Location.");
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(myIntent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Decodes the full-size image and applies the EXIF orientation: value 1 is kept, 3 rotates
     * 180, 6 rotates 90 and 8 rotates 270. Any other value, or an IOException reading EXIF,
     * returns the decoded bitmap unrotated.
     */
    private Bitmap getImageOrientation(String imagePath){
        Bitmap decoededBitmap = null;
        Bitmap rotatedBitmap = BitmapFactory.decodeFile(imagePath);

        try {
            ExifInterface exif = new ExifInterface(imagePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case 1:
                    decoededBitmap = rotatedBitmap;
                    break;
                case 3:
                    decoededBitmap = rotateImage(rotatedBitmap, 180);
                    break;
                case 6:
                    decoededBitmap = rotateImage(rotatedBitmap, 90);
                    break;
                case 8:
                    decoededBitmap = rotateImage(rotatedBitmap, 270);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(decoededBitmap==null){
            return rotatedBitmap;
        }else{
            return decoededBitmap;
        }
    }

    /**
     * Returns a new filtered bitmap; for 90 or 270 degrees the width and height are swapped.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * As an inner class, onPostExecute reads the fragment's position, selectedPosition,
     * equipmentList and fileList as they are when compression finishes, not when it started.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        String path="";
        /**
         * Set from params[0] in doInBackground; it is separate from the fragment field with the
         * same name.
         */
        boolean isCalledFromAdapter;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }


        /**
         * params[0] is the mode tag, params[1] the stamped source path and params[2] the output
         * folder. Any exception returns an empty string, which onPostExecute reports as a failed
         * save.
         */
        @Override
        protected String doInBackground(String... params) {
            String filePath = "";
            try {
                path=params[1];
                // Any tag other than "notCalledFromAdapter" counts as adapter mode.
                if(params[0].equals("notCalledFromAdapter")) {

                    isCalledFromAdapter = false;
                }else{
                    isCalledFromAdapter = true;
                }
                filePath = SiliCompressor.with(mContext).compress(params[1], new File(params[2]), true);

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            return filePath;
        }

        /**
         * Records the compressed file the same way as the camera branches, then deletes the
         * stamped uncompressed source, so only the compressed copy stays on disk.
         */
        @Override
        protected void onPostExecute(String imagePath) {
            if(!StringUtil.isNonEmptyStr(imagePath)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File imageFile = new File(imagePath);
            compressUri = Uri.fromFile(imageFile);
            try {
                fileUri = imageFile.getPath();


                if(position>=0) {

                    FileModelNew fileModel=new FileModelNew();
                    fileModel.appId=equipmentList.get(position).appId;
                    fileModel.assessorId=equipmentList.get(position).assessorId;
                    fileModel.assessmentId=equipmentList.get(position).assessmentId;
                    fileModel.docId=12;
                    fileModel.sourceId=equipmentList.get(position).id;
                    fileModel.fileName="Equipment";
                    fileModel.filePath=fileUri;

                    DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                    equipmentList.get(position).photoList.add(fileModel);
                    equipmentAdapter.notifyItemChanged(position);

                }else {

                    FileModelNew fileModel=new FileModelNew();
                    fileModel.appId=equipmentList.get(selectedPosition).appId;
                    fileModel.assessorId=equipmentList.get(selectedPosition).assessorId;
                    fileModel.assessmentId=equipmentList.get(selectedPosition).assessmentId;
                    fileModel.docId=12;
                    fileModel.sourceId=equipmentList.get(selectedPosition).id;
                    fileModel.fileName="Equipment";
                    fileModel.filePath=fileUri;

                    fileList.add(fileModel);
                    photosAdapter.notifyDataSetChanged();

                    // Form photos reach the database here only in adapter mode; otherwise they
                    // wait for the save button.
                    if(isCalledFromAdapter){
                        DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                    }
                }

                File fromFile=new File(path);
                if(fromFile.exists()){
                    fromFile.delete();
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Re-reads the stored errors and parses each code as an int, so a non-numeric code throws
     * NumberFormatException. Each recognised code overwrites the message, so the last recognised
     * one is shown; unrecognised codes change nothing.
     */
    private void apiErrorMessage(){

        List<ApiErrorModel> errorList=DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),
                "Equipment");

        for(ApiErrorModel apiErrorModel:errorList){

            if(Integer.parseInt(apiErrorModel.errorCode)==500){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==501){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==502){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==503){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==504){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==505){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==506){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==507){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==508){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==509){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==510){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==511){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==598){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==599){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            }else if(Integer.parseInt(apiErrorModel.errorCode)==404){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }


    /**
     * Shown only when more than one location exists. Radio ids 0 to n-1 map to locationList
     * indexes, and id n is "Reset", which clears filterValue. filterValue changes as soon as a
     * radio is checked; OK only reloads the list, and Cancel restores the value the dialog opened
     * with.
     */
    public void filterDialog() {
        // The dialog uses the app's CustomAlertDialog style and the application_filter_dialog
        // layout.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(view);

        // Distinct locations come from the database for the current user and make up the dialog's
        // options.
        List<String> locationList = DatabaseHandler.getInstance(getActivity()).getRMPEquipmentLocations(Integer.parseInt(NABLSharedPreference.getUserID()));

        RadioGroup radioGroupValues = view.findViewById(R.id.filterGroup);

        if (locationList.size() > 1) {

            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                radioGroupValues.addView(radioButton);
            }
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(locationList.size());
            radioButton.setText("Reset");
            radioGroupValues.addView(radioButton);


            final String previousFilterValue = filterValue;
            radioGroupValues.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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

            Button ok = view.findViewById(R.id.ok);
            // The dialog is created before the button listeners so they can close it through this
            // final reference.
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Closing the dialog with back or by tapping outside runs neither handler, so
            // filterValue keeps any newly checked value without a reload until setOnData next
            // runs.
            alertDialog.show();
        }
    }

    /**
     * Saves the camera target path, both indexes, the adapter flag and both lists. The casts rely
     * on the lists being Serializable, and the bundle can be written only if their elements are
     * too.
     */
    @Override
    public void onSaveInstanceState(@NonNull  Bundle outState) {
        super.onSaveInstanceState(outState);

        if(imageFile!=null) outState.putString("imageFile",imageFile.getPath());
        outState.putInt("selectedPosition",selectedPosition);
        outState.putInt("position",position);
        outState.putBoolean("isCalledFromAdapter",isCalledFromAdapter);

        outState.putSerializable("equipmentList", (Serializable) equipmentList);

        outState.putSerializable("fileList", (Serializable) fileList);
    }

    /**
     * Restores the saved state and swaps in the restored equipmentList object. After 2000 ms on
     * the main thread, adapter mode reloads the list and scrolls to the row; otherwise fileList is
     * restored and the form is reopened at selectedPosition without reloading photos from the
     * database, so in-progress photos are kept.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null){

            // The path is restored only when non-empty, so imageFile stays null if no camera
            // target was set.
            if(StringUtil.isNonEmptyStr(savedInstanceState.getString("imageFile")))imageFile=new File(savedInstanceState.getString("imageFile"));
            selectedPosition=savedInstanceState.getInt("selectedPosition");
            position=savedInstanceState.getInt("position");
            isCalledFromAdapter=savedInstanceState.getBoolean("isCalledFromAdapter");

            equipmentList.clear();
            equipmentList = (List<PTPRMPEquipmentModel>) savedInstanceState.getSerializable("equipmentList");

            if(isCalledFromAdapter){
                if(equipmentList.size()>0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setOnData();
                            // Position 0 is skipped because a reloaded list already starts at the
                            // top.
                            if(position>0) {
                                equipRecyclerView.scrollToPosition(position);
                            }
                        }
                    }, 2000);
                }
            }else{
                fileList.clear();
                fileList = (List<FileModelNew>) savedInstanceState.getSerializable("fileList");
                // A new PhotosAdapter is needed because fileList now refers to the restored list
                // rather than the one the old adapter wraps.
                photosAdapter = new PhotosAdapter(this,fileList,false);
                rvPhotos.setAdapter(photosAdapter);
                if(equipmentList.size()>0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // false keeps the restored fileList instead of rebuilding it from the
                            // database.
                            setEquipmentData(selectedPosition,false);
                        }
                    }, 2000);
                }
            }

            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Equip"));

        }
    }

    /**
     * Header text for this screen.
     */
    @Override
    public String headerViewTitle() {
        return "Equipment";
    }

    /**
     * Layout inflated for this fragment; init looks up all of its views in it.
     */
    @Override
    public int layoutResource() {
        return R.layout.fragment_rmpequipment;
    }
}
