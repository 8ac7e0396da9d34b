/*
 * Shows the sub-contractor rows of one tab, filtered by assessor observation, and lets the user
 * open one row in an edit form and save it back to the local database. setOnData reloads the rows
 * into subContractorModelList behind a fresh adapter. setSubContractorData(pos) copies row pos
 * into the form, and position then stays the shared index that the radio listeners, photo results,
 * compression tasks, View links and Save all read or write. Each of six accreditation documents is
 * a camera photo: Upload checks location, legalCaptureImage starts the camera with a fixed output
 * file, and onActivityResult stamps time and coordinates on the photo, saves and compresses it,
 * and stores its path on the row. Save copies the form into the row, adds or removes each
 * document's label in scOrgAccreditatedAnswer and its file-table entry, validates, then updates
 * the row. The pending photo files, position and the list survive recreation through
 * onSaveInstanceState and onActivityCreated.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.RMPSubContractorAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;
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
import java.util.TimeZone;

/**
 * Registers itself as the click, radio-group and checkbox listener for its own views, so onClick
 * and the two onCheckedChanged overloads switch on view ids to tell the sources apart.
 */
public class RMPSubContractorLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private RadioGroup haveAnySubContractorRadioGroup, orgAccreditatedRadioGroup;
    private RadioButton haveAnySubContractorYesRadioButton, haveAnySubContractorNoRadioButton,
            orgAccreditatedYesRadioButton, orgAccreditatedNoRadioButton;
    private EditText name, country, state, city, address, district, pincode, description;
    private Button btn_save, btn_cancel;
    private RecyclerView sc_contractor_RecyclerView;
    private LinearLayout main_layout, noRecordFoundLayout, accreditationLayout;
    private TextView errorMessage, ISOIEC17025TestingView, ISOIEC17025TestingUpload ,ISOIEC17025CalibrationView, ISOIEC17025CalibrationUpload,
            ISO15189View, ISO15189Upload, ISOIEC17043View, ISOIEC17043Upload, ISO17034View, ISO17034Upload, anyOtherView, anyOtherUpload;
    private LinearLayout ISOIEC17025TestingLayout, ISOIEC17025CalibrationLayout, ISO15189Layout, ISOIEC17043Layout, ISO17034Layout, anyOtherLayout;
    private CheckBox cb_ISOIEC17025Testing, cb_ISOIEC17025Calibration, cb_ISO15189, cb_ISOIEC17043, cb_ISO17034, cb_AnyOther;
    /**
     * Request codes passed to startActivityForResult, one per document kind, so onActivityResult
     * can tell which pending photo came back. They must stay distinct from REQUEST_LOCATION (1),
     * which the settings screen also uses, and from the permission request code 100 used in
     * legalCaptureImage.
     */
    private int LEGAL_ISOIEC_17025_TESTING_FILE = 1101,LEGAL_ISOIEC_17025_CALIBRATION_FILE = 1102, LEGAL_ISO_15189_FILE = 1103,
            LEGAL_ISO_IEC_17043_FILE = 1104,LEGAL_ISO_17034_FILE = 1105,LEGAL_ANY_OTHER_FILE = 1106;
    /**
     * Camera output files. legalCaptureImage sets them before the camera starts and
     * onActivityResult reads them, because the camera writes to the EXTRA_OUTPUT location and the
     * result Intent is not used for a path. They are saved and restored across recreation.
     */
    private File legalISOIEC17025TestingFile, legalISOIEC17025CalibrationFile, legalISO15189File, legalISOIEC17043File,
            legalISO17034File, legalAnyOtherFile;
    /**
     * Coordinates as text, refreshed by getLocation and by each Upload tap. They stay empty
     * strings until a location has been read, and drawTextToBitmap draws them exactly as stored,
     * so empty values draw nothing.
     */
    private String lat = "", lng = "";
    /**
     * Shared by the location permission request and by the settings screen launched from
     * showLocationAlertDialog.
     */
    private int REQUEST_LOCATION = 1;
    /**
     * Comes from the fragment arguments; setOnData compares it case-sensitively against the two
     * tab names.
     */
    private String tabName = "";
    private RecyclerView.Adapter rmpSubContractorAdapter;
    /**
     * While true, visibility hints do not reload the list. init clears it, and the arguments can
     * set it to either value before that.
     */
    private boolean isFirstTime = true;
    /**
     * The rows the current tab shows after filtering. The adapter is built over this same
     * instance, so rows added in setOnData appear after notifyDataSetChanged. Every index held in
     * position refers to this list, not to the unfiltered database rows.
     */
    private List<PTPRMPSubContractorModel> subContractorModelList = new ArrayList<>();
    /**
     * Index in subContractorModelList of the row open in the form. It defaults to 0 and is set by
     * setSubContractorData or by restored state. The radio listeners, View links, Save, photo
     * results and compression tasks all reach the row through it.
     */
    private int position;
    private String filterValue = "";

    /**
     * The arguments are optional: with a null bundle, tabName stays empty and isFirstTime stays
     * true. getBoolean returns false when the key is absent, so a bundle without "isFirstTime"
     * lets the first setUserVisibleHint reload before init has run.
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
    public String headerViewTitle() {
        return "Sub Contractors";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_rmpedit_sub_cotractor_lab_detail;
    }

    /**
     * Once isFirstTime is false, this reloads on every visibility change, whether the page is
     * being shown or hidden. setOnData re-reads the database and rebuilds the adapter each time.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }

    /**
     * Clears isFirstTime so that later visibility hints reload, then binds every view from
     * fragmentView, which must already be inflated. The RecyclerView gets its LinearLayoutManager
     * here once; setOnData only swaps adapters.
     */
    @Override
    public void init() {
        if(isFirstTime){
            isFirstTime = false;
        }
        haveAnySubContractorRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.haveAnySubContractorRadioGroup);
        haveAnySubContractorYesRadioButton = (RadioButton) fragmentView.findViewById(R.id.haveAnySubContractorYesRadioButton);
        haveAnySubContractorNoRadioButton = (RadioButton) fragmentView.findViewById(R.id.haveAnySubContractorNoRadioButton);
        orgAccreditatedRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.orgAccreditatedRadioGroup);
        orgAccreditatedYesRadioButton = (RadioButton) fragmentView.findViewById(R.id.orgAccreditatedYesRadioButton);
        orgAccreditatedNoRadioButton = (RadioButton) fragmentView.findViewById(R.id.orgAccreditatedNoRadioButton);
        name = (EditText) fragmentView.findViewById(R.id.name);
        country = (EditText) fragmentView.findViewById(R.id.country);
        state = (EditText) fragmentView.findViewById(R.id.state);
        city = (EditText) fragmentView.findViewById(R.id.city);
        address = (EditText) fragmentView.findViewById(R.id.address);
        district = (EditText) fragmentView.findViewById(R.id.district);
        pincode = (EditText) fragmentView.findViewById(R.id.pincode);
        description = (EditText) fragmentView.findViewById(R.id.description);
        btn_save = (Button) fragmentView.findViewById(R.id.btn_save);
        btn_cancel = (Button) fragmentView.findViewById(R.id.btn_cancel);
        ISOIEC17025TestingView = (TextView) fragmentView.findViewById(R.id.ISOIEC17025TestingView);
        ISOIEC17025TestingUpload = (TextView) fragmentView.findViewById(R.id.ISOIEC17025TestingUpload);
        ISOIEC17025CalibrationView = (TextView) fragmentView.findViewById(R.id.ISOIEC17025CalibrationView);
        ISOIEC17025CalibrationUpload = (TextView) fragmentView.findViewById(R.id.ISOIEC17025CalibrationUpload);
        ISO15189View = (TextView) fragmentView.findViewById(R.id.ISO15189View);
        ISO15189Upload = (TextView) fragmentView.findViewById(R.id.ISO15189Upload);
        ISOIEC17043View = (TextView) fragmentView.findViewById(R.id.ISOIEC17043View);
        ISOIEC17043Upload = (TextView) fragmentView.findViewById(R.id.ISOIEC17043Upload);
        ISO17034View = (TextView) fragmentView.findViewById(R.id.ISO17034View);
        ISO17034Upload = (TextView) fragmentView.findViewById(R.id.ISO17034Upload);
        anyOtherView = (TextView) fragmentView.findViewById(R.id.anyOtherView);
        anyOtherUpload = (TextView) fragmentView.findViewById(R.id.anyOtherUpload);
        ISOIEC17025TestingLayout = (LinearLayout) fragmentView.findViewById(R.id.ISOIEC17025TestingLayout);
        ISOIEC17025CalibrationLayout = (LinearLayout) fragmentView.findViewById(R.id.ISOIEC17025CalibrationLayout);
        ISO15189Layout = (LinearLayout) fragmentView.findViewById(R.id.ISO15189Layout);
        ISOIEC17043Layout = (LinearLayout) fragmentView.findViewById(R.id.ISOIEC17043Layout);
        ISO17034Layout = (LinearLayout) fragmentView.findViewById(R.id.ISO17034Layout);
        anyOtherLayout = (LinearLayout) fragmentView.findViewById(R.id.anyOtherLayout);
        cb_ISOIEC17025Testing = (CheckBox) fragmentView.findViewById(R.id.cb_ISOIEC17025Testing);
        cb_ISOIEC17025Calibration = (CheckBox) fragmentView.findViewById(R.id.cb_ISOIEC17025Calibration);
        cb_ISO15189 = (CheckBox) fragmentView.findViewById(R.id.cb_ISO15189);
        cb_ISOIEC17043 = (CheckBox) fragmentView.findViewById(R.id.cb_ISOIEC17043);
        cb_ISO17034 = (CheckBox) fragmentView.findViewById(R.id.cb_ISO17034);
        cb_AnyOther = (CheckBox) fragmentView.findViewById(R.id.cb_AnyOther);
        accreditationLayout = (LinearLayout) fragmentView.findViewById(R.id.accreditationLayout);
        main_layout = (LinearLayout) fragmentView.findViewById(R.id.main_layout);
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);
        sc_contractor_RecyclerView = (RecyclerView) fragmentView.findViewById(R.id.sc_contractor_RecyclerView);
        sc_contractor_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * Must run after init because it dereferences the bound views. Radio groups reach the
     * RadioGroup overload of onCheckedChanged and checkboxes reach the CompoundButton overload.
     */
    @Override
    public void setClickOnListener() {
        haveAnySubContractorRadioGroup.setOnCheckedChangeListener(this);
        orgAccreditatedRadioGroup.setOnCheckedChangeListener(this);
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        ISOIEC17025TestingView.setOnClickListener(this);
        ISOIEC17025TestingUpload.setOnClickListener(this);
        ISOIEC17025CalibrationView.setOnClickListener(this);
        ISOIEC17025CalibrationUpload.setOnClickListener(this);
        ISO15189View.setOnClickListener(this);
        ISO15189Upload.setOnClickListener(this);
        ISOIEC17043View.setOnClickListener(this);
        ISOIEC17043Upload.setOnClickListener(this);
        ISO17034View.setOnClickListener(this);
        ISO17034Upload.setOnClickListener(this);
        anyOtherView.setOnClickListener(this);
        anyOtherUpload.setOnClickListener(this);
        cb_ISOIEC17025Testing.setOnCheckedChangeListener(this);
        cb_ISOIEC17025Calibration.setOnCheckedChangeListener(this);
        cb_ISO15189.setOnCheckedChangeListener(this);
        cb_ISOIEC17043.setOnCheckedChangeListener(this);
        cb_ISO17034.setOnCheckedChangeListener(this);
        cb_AnyOther.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds the tab from scratch. It refreshes the location, empties the shared list and
     * installs a new adapter over it, reads all rows, shows either the empty state or the saved
     * API error, filters rows into the list, and scrolls back to position. Because a new adapter
     * wraps the current list object on every call, the list reassigned in onActivityCreated is
     * picked up on the next call.
     */
    @Override
    public void setOnData() {
        // Can prompt for location permission or show the settings dialog on every reload, not only
        // when a photo is taken.
        getLocation();
        // The list is cleared before the new adapter is attached, so the adapter never sees rows
        // from the previous load.
        subContractorModelList.clear();
        rmpSubContractorAdapter = newAdapter(subContractorModelList);
        sc_contractor_RecyclerView.setAdapter(rmpSubContractorAdapter);
        // The unfiltered rows. The visibility decision below uses their full count, and the
        // filtered count is checked again after the loop.
        List<PTPRMPSubContractorModel> modelList = getSubContractorList();
        // Stored API errors under "LabDetail" for the current user decide between empty-state
        // handling and apiErrorMessage. The user id from preferences must parse as an int, or
        // parseInt throws NumberFormatException.
        if (DatabaseHandler.getInstance(getActivity())
                .getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail")
                .size() == 0) {
            // With no rows at all the empty state is shown. With rows present the list is shown,
            // although the filter below may still leave it empty.
            if (modelList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                sc_contractor_RecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                sc_contractor_RecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity())
                .getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail")
                .size() != 0) {
            // Only the error text and its layout are shown here; the RecyclerView's visibility is
            // left as it was.
            apiErrorMessage();
        }
        // Tab filter. Audited lists rows whose observation is Adequate or Not Attempted, plus
        // InAdequate rows whose NC statements are all filled. NotAudited lists rows with an empty
        // observation, and InAdequate rows unless all their NC statements are filled. So an
        // InAdequate row lands in exactly one of the two tabs. Any other observation value, or any
        // other tabName, lists nothing.
        for (int i = 0; i < modelList.size(); i++) {
            if (tabName.equals("Audited")) {
                if (!modelList.get(i).assessorObservation.isEmpty() || !modelList.get(i).assessorObservation.equals("")) {
                    if (modelList.get(i).assessorObservation.equalsIgnoreCase("Adequate") || modelList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        subContractorModelList.add(modelList.get(i));
                    } else if (modelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        boolean isAllNcFilled = false;
                        // InAdequate rows are judged by their observation records, fetched by
                        // scId, assessorId and appId under "subContractor"; each id must parse as
                        // an integer.
                        List<InAdequate> adequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                                Integer.valueOf(modelList.get(i).scId), Integer.valueOf(modelList.get(i).assessorId),
                                Integer.valueOf(modelList.get(i).appId), "subContractor");
                        // The loop stops at the first record with an empty ncStatement. When a row
                        // has no records at all, the flag stays false, so in this tab such a row
                        // is left out, while the NotAudited branch lists it.
                        for(InAdequate inAdequate : adequateList){
                            if(!inAdequate.ncStatement.isEmpty() || !inAdequate.ncStatement.equals("")){
                                isAllNcFilled = true;
                            }else {
                                isAllNcFilled = false;
                                break;
                            }
                        }
                        if(isAllNcFilled){
                            subContractorModelList.add(modelList.get(i));
                        }
                    }
                }

            } else if (tabName.equals("NotAudited")) {
                if (modelList.get(i).assessorObservation.isEmpty() || modelList.get(i).assessorObservation.equals("") || modelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean isAllNcFilled = false;
                    List<InAdequate> adequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                            Integer.valueOf(modelList.get(i).scId), Integer.valueOf(modelList.get(i).assessorId),
                            Integer.valueOf(modelList.get(i).appId), "subContractor");
                    for(InAdequate inAdequate : adequateList){
                        if(!inAdequate.ncStatement.isEmpty() || !inAdequate.ncStatement.equals("")){
                            isAllNcFilled = true;
                        }else {
                            isAllNcFilled = false;
                            break;
                        }
                    }
                    if(!isAllNcFilled || modelList.get(i).assessorObservation.isEmpty()){
                        subContractorModelList.add(modelList.get(i));
                    }
                }

            }
            // Runs after every source row, whether or not the row was added, so the adapter is
            // refreshed once per database row.
            rmpSubContractorAdapter.notifyDataSetChanged();


        }
        // Covers rows that exist but all fail the filter: the earlier branch showed the list, and
        // this hides it again. It is skipped when an API error is stored, so the text set by
        // apiErrorMessage is not overwritten.
        if (subContractorModelList.isEmpty() && DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            sc_contractor_RecyclerView.setVisibility(View.GONE);
        }
        // Brings the last opened row back into view after the reload; index 0 is already at the
        // top, so no scroll is needed for it.
        if (position > 0) {
            sc_contractor_RecyclerView.scrollToPosition(position);
        }
    }

    /**
     * The row adapter, the rows and their save; PTPSubContractorLabDetailFragment points these at
     * the PTP tables.
     */
    RecyclerView.Adapter newAdapter(List<PTPRMPSubContractorModel> list) {
        return new RMPSubContractorAdapter(this, list);
    }

    /**
     * Reads every RMP sub-contractor row for the logged-in user; the per-tab filtering is done
     * afterwards in setOnData.
     */
    List<PTPRMPSubContractorModel> getSubContractorList() {
        return DatabaseHandler.getInstance(getActivity()).getAllRMPSubContractorList(NABLSharedPreference.getUserID());
    }

    /**
     * Returns the database result unchanged; Save treats exactly 1 as success.
     */
    long updateSubContractor(PTPRMPSubContractorModel model) {
        return DatabaseHandler.getInstance(getActivity()).updateRMPSubContractor(model);
    }

    /**
     * Each document has an Upload case and a View case. Upload needs location permission and an
     * available location fix before the camera opens, so that lat and lng are fresh for the stamp;
     * otherwise it asks for permission or shows the settings dialog, and the user must tap again.
     * View looks up the file saved for the open row and hands its path to openFile.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Type 1 in legalCaptureImage maps to LEGAL_ISOIEC_17025_TESTING_FILE and
            // legalISOIEC17025TestingFile. The other Upload cases pass 2 to 6 in the same order as
            // the request codes.
            case R.id.ISOIEC17025TestingUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The outcome of this request is not awaited; this tap ends without opening
                    // the camera.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.isCanGetLocation()) {
                        lat = String.valueOf(tracker.getLatitude());
                        lng = String.valueOf(tracker.getLongitude());
                        legalCaptureImage(1);
                    } else {
                        showLocationAlertDialog();
                    }
                }

                break;
            // Reads from the file table, which only Save writes, so a photo taken since the last
            // Save cannot be opened here yet. The key is appId, assessorId, assessmentId, sourceId
            // set to scId, and a per-document docId (41 here); Save writes this document under the
            // same docId.
            case R.id.ISOIEC17025TestingView:
                if(subContractorModelList.get(position) != null){
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = subContractorModelList.get(position).appId;
                    fileModel.assessorId = subContractorModelList.get(position).assessorId;
                    fileModel.assessmentId = subContractorModelList.get(position).assessmentId;
                    fileModel.docId = 41;
                    fileModel.sourceId = subContractorModelList.get(position).scId;
                    // When no file row exists for the key, the tap does nothing, without a
                    // message.
                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fileModel.appId),
                                    Integer.valueOf(fileModel.assessorId), Integer.valueOf(fileModel.assessmentId),
                                    Integer.valueOf(41),
                                    Integer.valueOf(fileModel.sourceId));
                            // The stored path may name a file that is no longer on storage, hence
                            // the exists check before opening.
                            File file = new File(model.filePath);
                            if(file.exists()){
                                openFile(file.getPath());
                            }else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                break;

            // Same as the testing Upload, with type 2 for the calibration document.
            case R.id.ISOIEC17025CalibrationUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.isCanGetLocation()) {
                        lat = String.valueOf(tracker.getLatitude());
                        lng = String.valueOf(tracker.getLongitude());
                        legalCaptureImage(2);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // Same as the testing View, keyed by docId 42.
            case R.id.ISOIEC17025CalibrationView:
                if(subContractorModelList.get(position) != null){
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = subContractorModelList.get(position).appId;
                    fileModel.assessorId = subContractorModelList.get(position).assessorId;
                    fileModel.assessmentId = subContractorModelList.get(position).assessmentId;
                    fileModel.docId = 42;
                    fileModel.sourceId = subContractorModelList.get(position).scId;
                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fileModel.appId),
                                    Integer.valueOf(fileModel.assessorId), Integer.valueOf(fileModel.assessmentId),
                                    Integer.valueOf(42),
                                    Integer.valueOf(fileModel.sourceId));
                            File file = new File(model.filePath);
                            if(file.exists()){
                                openFile(file.getPath());
                            }else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Same as the testing Upload, with type 3.
            case R.id.ISO15189Upload:
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.isCanGetLocation()) {
                        lat = String.valueOf(tracker.getLatitude());
                        lng = String.valueOf(tracker.getLongitude());
                        legalCaptureImage(3);
                    } else {
                        showLocationAlertDialog();
                    }
                }
                break;
            // Same as the testing View, keyed by docId 43.
            case R.id.ISO15189View:
                if(subContractorModelList.get(position) != null){
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = subContractorModelList.get(position).appId;
                    fileModel.assessorId = subContractorModelList.get(position).assessorId;
                    fileModel.assessmentId = subContractorModelList.get(position).assessmentId;
                    fileModel.docId = 43;
                    fileModel.sourceId = subContractorModelList.get(position).scId;
                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fileModel.appId),
                                    Integer.valueOf(fileModel.assessorId), Integer.valueOf(fileModel.assessmentId),
                                    Integer.valueOf(43),
                                    Integer.valueOf(fileModel.sourceId));
                            File file = new File(model.filePath);
                            if(file.exists()){
                                openFile(file.getPath());
                            }else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Same as the testing Upload, with type 4.
            case R.id.ISOIEC17043Upload:
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.isCanGetLocation()) {
                        lat = String.valueOf(tracker.getLatitude());
                        lng = String.valueOf(tracker.getLongitude());
                        legalCaptureImage(4);
                    } else {
                        showLocationAlertDialog();
                    }
                }

                break;
            // Same as the testing View, keyed by docId 44.
            case R.id.ISOIEC17043View:
                if(subContractorModelList.get(position) != null){
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = subContractorModelList.get(position).appId;
                    fileModel.assessorId = subContractorModelList.get(position).assessorId;
                    fileModel.assessmentId = subContractorModelList.get(position).assessmentId;
                    fileModel.docId = 44;
                    fileModel.sourceId = subContractorModelList.get(position).scId;
                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fileModel.appId),
                                    Integer.valueOf(fileModel.assessorId), Integer.valueOf(fileModel.assessmentId),
                                    Integer.valueOf(44),
                                    Integer.valueOf(fileModel.sourceId));
                            File file = new File(model.filePath);
                            if(file.exists()){
                                openFile(file.getPath());
                            }else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                break;
            // Same as the testing Upload, with type 5.
            case R.id.ISO17034Upload:
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.isCanGetLocation()) {
                        lat = String.valueOf(tracker.getLatitude());
                        lng = String.valueOf(tracker.getLongitude());
                        legalCaptureImage(5);
                    } else {
                        showLocationAlertDialog();
                    }
                }

                break;
            // Same as the testing View, keyed by docId 45.
            case R.id.ISO17034View:
                if(subContractorModelList.get(position) != null){
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = subContractorModelList.get(position).appId;
                    fileModel.assessorId = subContractorModelList.get(position).assessorId;
                    fileModel.assessmentId = subContractorModelList.get(position).assessmentId;
                    fileModel.docId = 45;
                    fileModel.sourceId = subContractorModelList.get(position).scId;
                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fileModel.appId),
                                    Integer.valueOf(fileModel.assessorId), Integer.valueOf(fileModel.assessmentId),
                                    Integer.valueOf(45),
                                    Integer.valueOf(fileModel.sourceId));
                            File file = new File(model.filePath);
                            if(file.exists()){
                                openFile(file.getPath());
                            }else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                break;
            // Same as the testing Upload, with type 6.
            case R.id.anyOtherUpload:
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                } else {
                    GPSTracker tracker = new GPSTracker(getActivity());
                    if (tracker.isCanGetLocation()) {
                        lat = String.valueOf(tracker.getLatitude());
                        lng = String.valueOf(tracker.getLongitude());
                        legalCaptureImage(6);
                    } else {
                        showLocationAlertDialog();
                    }
                }

                break;
            // Same as the testing View, keyed by docId 46.
            case R.id.anyOtherView:
                if(subContractorModelList.get(position) != null){
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = subContractorModelList.get(position).appId;
                    fileModel.assessorId = subContractorModelList.get(position).assessorId;
                    fileModel.assessmentId = subContractorModelList.get(position).assessmentId;
                    fileModel.docId = 46;
                    fileModel.sourceId = subContractorModelList.get(position).scId;
                    if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fileModel.appId),
                                    Integer.valueOf(fileModel.assessorId), Integer.valueOf(fileModel.assessmentId),
                                    Integer.valueOf(46),
                                    Integer.valueOf(fileModel.sourceId));
                            File file = new File(model.filePath);
                            if(file.exists()){
                                openFile(file.getPath());
                            }else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Applies only when position is within the current list, since a reload may have
            // shortened it. The row object is edited in place, so these changes remain on it even
            // if validation fails below.
            case R.id.btn_save:
                if (position > -1 && position < subContractorModelList.size()){
                    PTPRMPSubContractorModel rmpSubContractorModel = subContractorModelList.get(position);
                    // If neither button is checked, scOrgAccreditated keeps its earlier value, and
                    // isFieldValidation then rejects the save.
                    if(orgAccreditatedYesRadioButton.isChecked()){
                        rmpSubContractorModel.scOrgAccreditated = orgAccreditatedYesRadioButton.getText().toString();
                    }else if(orgAccreditatedNoRadioButton.isChecked()){
                        rmpSubContractorModel.scOrgAccreditated = orgAccreditatedNoRadioButton.getText().toString();
                    }
                    // Of the text fields copied here, district is the only one isFieldValidation
                    // does not require.
                    rmpSubContractorModel.scName = StringUtil.getTextFromView(name);
                    rmpSubContractorModel.scCountry = StringUtil.getTextFromView(country);
                    rmpSubContractorModel.scState = StringUtil.getTextFromView(state);
                    rmpSubContractorModel.scCity = StringUtil.getTextFromView(city);
                    rmpSubContractorModel.scAddress = StringUtil.getTextFromView(address);
                    rmpSubContractorModel.scDistrict = StringUtil.getTextFromView(district);
                    rmpSubContractorModel.scPincode = StringUtil.getTextFromView(pincode);
                    rmpSubContractorModel.scDescription = StringUtil.getTextFromView(description);

                    // All six document blocks follow one pattern. When the box is checked and a
                    // path is stored, the label is added to scOrgAccreditatedAnswer if absent, and
                    // the file row is inserted or updated under the document's docId. When the box
                    // is checked but no path is stored, nothing changes, so the label is not
                    // added. When the box is unchecked, any file row is deleted and the label is
                    // removed.
                    if(cb_ISOIEC17025Testing.isChecked()){
                        if(!TextUtils.isEmpty(rmpSubContractorModel.scISOIECTesting)){
                            // contains prevents a second copy of the label. When
                            // StringUtil.isEmptyStr reports the answer empty, the bare label is
                            // appended; otherwise a comma goes first. For an answer of "ISO
                            // 15189", the comma branch gives "ISO 15189,ISO/IEC 17025(Testing)",
                            // which setSubContractorData later splits on commas.
                            if(!rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO/IEC 17025(Testing)")){
                                rmpSubContractorModel.scOrgAccreditatedAnswer = StringUtil.isEmptyStr(rmpSubContractorModel.scOrgAccreditatedAnswer)
                                        ? rmpSubContractorModel.scOrgAccreditatedAnswer + "ISO/IEC 17025(Testing)"
                                        : (rmpSubContractorModel.scOrgAccreditatedAnswer + ",ISO/IEC 17025(Testing)");
                            }
                            // fileName carries the label and filePath carries the photo path
                            // stored on the row by onActivityResult or the compression task.
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = rmpSubContractorModel.appId;
                            fileModel.assessorId = rmpSubContractorModel.assessorId;
                            fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                            fileModel.docId = 41;
                            fileModel.sourceId = rmpSubContractorModel.scId;
                            fileModel.fileName = "ISO/IEC 17025(Testing)";
                            fileModel.filePath = rmpSubContractorModel.scISOIECTesting;
                            // Presence is checked on the key fields, so each document keeps at
                            // most one file row per sub-contractor: it is updated if present and
                            // inserted if not.
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModel);
                            }else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            }
                        }

                    }else {
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.appId = rmpSubContractorModel.appId;
                        fileModel.assessorId = rmpSubContractorModel.assessorId;
                        fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                        fileModel.docId = 41;
                        fileModel.sourceId = rmpSubContractorModel.scId;
                        fileModel.fileName = "ISO/IEC 17025(Testing)";
                        fileModel.filePath = rmpSubContractorModel.scISOIECTesting;
                        if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
                        }
                        // The comma-prefixed form is removed first, so a label in a later position
                        // goes out together with its separator: "ISO 15189,ISO/IEC 17025(Testing)"
                        // becomes "ISO 15189". The bare replace below then catches a label
                        // standing alone or in first place.
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains(",ISO/IEC 17025(Testing)")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace(",ISO/IEC 17025(Testing)" ,"");
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO/IEC 17025(Testing)")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace("ISO/IEC 17025(Testing)" ,"");
                        }
                    }
                    // Same pattern for calibration under docId 42. The two 17025 labels differ
                    // after their shared prefix, so contains and replace on one leave the other
                    // untouched.
                    if(cb_ISOIEC17025Calibration.isChecked()){
                        if(!TextUtils.isEmpty(rmpSubContractorModel.scISOIECCalibration)){
                            if(!rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO/IEC 17025(Calibration)")){
                                rmpSubContractorModel.scOrgAccreditatedAnswer = StringUtil.isEmptyStr(rmpSubContractorModel.scOrgAccreditatedAnswer)
                                        ? rmpSubContractorModel.scOrgAccreditatedAnswer + "ISO/IEC 17025(Calibration)"
                                        : (rmpSubContractorModel.scOrgAccreditatedAnswer + ",ISO/IEC 17025(Calibration)");
                            }
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = rmpSubContractorModel.appId;
                            fileModel.assessorId = rmpSubContractorModel.assessorId;
                            fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                            fileModel.docId = 42;
                            fileModel.sourceId = rmpSubContractorModel.scId;
                            fileModel.fileName = "ISO/IEC 17025(Calibration)";
                            fileModel.filePath = rmpSubContractorModel.scISOIECCalibration;
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModel);
                            }else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            }
                        }

                    }else {
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.appId = rmpSubContractorModel.appId;
                        fileModel.assessorId = rmpSubContractorModel.assessorId;
                        fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                        fileModel.docId = 42;
                        fileModel.sourceId = rmpSubContractorModel.scId;
                        fileModel.fileName = "ISO/IEC 17025(Calibration)";
                        fileModel.filePath = rmpSubContractorModel.scISOIECCalibration;
                        if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains(",ISO/IEC 17025(Calibration)")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace(",ISO/IEC 17025(Calibration)" ,"");
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO/IEC 17025(Calibration)")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace("ISO/IEC 17025(Calibration)" ,"");
                        }
                    }
                    // Same pattern for "ISO 15189" under docId 43.
                    if(cb_ISO15189.isChecked()){
                        if(!TextUtils.isEmpty(rmpSubContractorModel.scISO15189)){
                            if(!rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO 15189")){
                                rmpSubContractorModel.scOrgAccreditatedAnswer = StringUtil.isEmptyStr(rmpSubContractorModel.scOrgAccreditatedAnswer)
                                        ? rmpSubContractorModel.scOrgAccreditatedAnswer + "ISO 15189"
                                        : (rmpSubContractorModel.scOrgAccreditatedAnswer + ",ISO 15189");
                            }
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = rmpSubContractorModel.appId;
                            fileModel.assessorId = rmpSubContractorModel.assessorId;
                            fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                            fileModel.docId = 43;
                            fileModel.sourceId = rmpSubContractorModel.scId;
                            fileModel.fileName = "ISO 15189";
                            fileModel.filePath = rmpSubContractorModel.scISO15189;
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModel);
                            }else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            }
                        }

                    }else {
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.appId = rmpSubContractorModel.appId;
                        fileModel.assessorId = rmpSubContractorModel.assessorId;
                        fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                        fileModel.docId = 43;
                        fileModel.sourceId = rmpSubContractorModel.scId;
                        fileModel.fileName = "ISO 15189";
                        fileModel.filePath = rmpSubContractorModel.scISO15189;
                        if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains(",ISO 15189")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace(",ISO 15189" ,"");
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO 15189")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace("ISO 15189" ,"");
                        }
                    }
                    // Same pattern for "ISO/IEC 17043" under docId 44.
                    if(cb_ISOIEC17043.isChecked()){
                        if(!TextUtils.isEmpty(rmpSubContractorModel.scISOIEC17043)){
                            if(!rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO/IEC 17043")){
                                rmpSubContractorModel.scOrgAccreditatedAnswer = StringUtil.isEmptyStr(rmpSubContractorModel.scOrgAccreditatedAnswer)
                                        ? rmpSubContractorModel.scOrgAccreditatedAnswer + "ISO/IEC 17043"
                                        : (rmpSubContractorModel.scOrgAccreditatedAnswer + ",ISO/IEC 17043");
                            }
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = rmpSubContractorModel.appId;
                            fileModel.assessorId = rmpSubContractorModel.assessorId;
                            fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                            fileModel.docId = 44;
                            fileModel.sourceId = rmpSubContractorModel.scId;
                            fileModel.fileName = "ISO/IEC 17043";
                            fileModel.filePath = rmpSubContractorModel.scISOIEC17043;
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModel);
                            }else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            }
                        }

                    }else {
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.appId = rmpSubContractorModel.appId;
                        fileModel.assessorId = rmpSubContractorModel.assessorId;
                        fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                        fileModel.docId = 44;
                        fileModel.sourceId = rmpSubContractorModel.scId;
                        fileModel.fileName = "ISO/IEC 17043";
                        fileModel.filePath = rmpSubContractorModel.scISOIEC17043;
                        if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains(",ISO/IEC 17043")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace(",ISO/IEC 17043" ,"");
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO/IEC 17043")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace("ISO/IEC 17043" ,"");
                        }
                    }
                    // Same pattern for "ISO 17034" under docId 45.
                    if(cb_ISO17034.isChecked()){
                        if(!TextUtils.isEmpty(rmpSubContractorModel.scISO17034)){
                            if(!rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO 17034")){
                                rmpSubContractorModel.scOrgAccreditatedAnswer = StringUtil.isEmptyStr(rmpSubContractorModel.scOrgAccreditatedAnswer)
                                        ? rmpSubContractorModel.scOrgAccreditatedAnswer + "ISO 17034"
                                        : (rmpSubContractorModel.scOrgAccreditatedAnswer + ",ISO 17034");
                            }
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = rmpSubContractorModel.appId;
                            fileModel.assessorId = rmpSubContractorModel.assessorId;
                            fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                            fileModel.docId = 45;
                            fileModel.sourceId = rmpSubContractorModel.scId;
                            fileModel.fileName = "ISO 17034";
                            fileModel.filePath = rmpSubContractorModel.scISO17034;
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModel);
                            }else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            }
                        }
                    }else {
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.appId = rmpSubContractorModel.appId;
                        fileModel.assessorId = rmpSubContractorModel.assessorId;
                        fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                        fileModel.docId = 45;
                        fileModel.sourceId = rmpSubContractorModel.scId;
                        fileModel.fileName = "ISO 17034";
                        fileModel.filePath = rmpSubContractorModel.scISO17034;
                        if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains(",ISO 17034")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace(",ISO 17034" ,"");
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains("ISO 17034")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer =
                                    rmpSubContractorModel.scOrgAccreditatedAnswer.replace("ISO 17034" ,"");
                        }
                    }
                    // Same pattern for "Any Other" under docId 46.
                    if(cb_AnyOther.isChecked()){
                        if(!TextUtils.isEmpty(rmpSubContractorModel.scAnyOther)){
                            if(!rmpSubContractorModel.scOrgAccreditatedAnswer.contains("Any Other")){
                                rmpSubContractorModel.scOrgAccreditatedAnswer = StringUtil.isEmptyStr(rmpSubContractorModel.scOrgAccreditatedAnswer)
                                        ? rmpSubContractorModel.scOrgAccreditatedAnswer + "Any Other"
                                        : (rmpSubContractorModel.scOrgAccreditatedAnswer + ",Any Other");
                            }

                            FileModelNew fileModel = new FileModelNew();
                            fileModel.appId = rmpSubContractorModel.appId;
                            fileModel.assessorId = rmpSubContractorModel.assessorId;
                            fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                            fileModel.docId = 46;
                            fileModel.sourceId = rmpSubContractorModel.scId;
                            fileModel.fileName = "Any Other";
                            fileModel.filePath = rmpSubContractorModel.scAnyOther;
                            if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fileModel);
                            }else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            }
                        }

                    }else {
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.appId = rmpSubContractorModel.appId;
                        fileModel.assessorId = rmpSubContractorModel.assessorId;
                        fileModel.assessmentId = rmpSubContractorModel.assessmentId;
                        fileModel.docId = 46;
                        fileModel.sourceId = rmpSubContractorModel.scId;
                        fileModel.fileName = "Any Other";
                        fileModel.filePath = rmpSubContractorModel.scAnyOther;
                        if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)){
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains(",Any Other")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer = rmpSubContractorModel.scOrgAccreditatedAnswer.replace(",Any Other","");
                        }
                        if(rmpSubContractorModel.scOrgAccreditatedAnswer.contains("Any Other")){
                            rmpSubContractorModel.scOrgAccreditatedAnswer = rmpSubContractorModel.scOrgAccreditatedAnswer.replace("Any Other","");
                        }
                    }
                    // Validation runs after the file table and the answer string have already been
                    // changed above; only the row update waits for it. On failure the form stays
                    // open, with the error on the first empty field.
                    if (isFieldValidation()) {
                        long row = updateSubContractor(rmpSubContractorModel);
                        // Any result other than 1 skips the toast and keeps the form open, but the
                        // list is still reloaded below.
                        if (row == 1) {
                            AppUtil.showToast("Update Successfully");
                            main_layout.setVisibility(View.GONE);
                            sc_contractor_RecyclerView.setVisibility(View.VISIBLE);
                        }
                        // Reloading re-reads the rows from the database, so the list shows what
                        // was stored rather than the edited in-memory object.
                        setOnData();
                        AppUtil.closeKeyboard(getActivity(), btn_save);
                    }


                }

                break;
            // Only visibility is swapped here. The edits made by the radio listeners and any new
            // photo paths stay on the row object until the next reload replaces it.
            case R.id.btn_cancel:
                main_layout.setVisibility(View.GONE);
                sc_contractor_RecyclerView.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Writes the checked button's label into the open row immediately, not on Save. It also fires
     * when setSubContractorData checks buttons in code. Choosing No hides the whole accreditation
     * section, but the checkboxes inside keep their state, and Save still processes them.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // haveAnySc is set only here; neither Save nor setSubContractorData touches this radio
        // group.
        if (group.getId() == R.id.haveAnySubContractorRadioGroup) {
            if (haveAnySubContractorYesRadioButton.isChecked()) {
                subContractorModelList.get(position).haveAnySc = (haveAnySubContractorYesRadioButton.getText().toString());
            } else if (haveAnySubContractorNoRadioButton.isChecked()) {
                subContractorModelList.get(position).haveAnySc = (haveAnySubContractorNoRadioButton.getText().toString());
            }
        } else if (group.getId() == R.id.orgAccreditatedRadioGroup) {
            if (orgAccreditatedYesRadioButton.isChecked()) {
                subContractorModelList.get(position).scOrgAccreditated = (orgAccreditatedYesRadioButton.getText().toString());
                accreditationLayout.setVisibility(View.VISIBLE);
            } else if (orgAccreditatedNoRadioButton.isChecked()) {
                subContractorModelList.get(position).scOrgAccreditated = (orgAccreditatedNoRadioButton.getText().toString());
                accreditationLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Checks the fields in form order and stops at the first failure, so only one error shows at a
     * time. District and the accreditation checkboxes are not checked. The accreditation choice is
     * reported by a toast because it has no text field to carry an error.
     */
    private boolean isFieldValidation() {
        if (StringUtil.getTextFromView(name).length() == 0) {
            name.setError("Name Required");
            name.requestFocus();
            return false;
        }
        if (StringUtil.getTextFromView(country).length() == 0) {
            country.setError("Country Required");
            country.requestFocus();
            return false;
        }
        if (StringUtil.getTextFromView(state).length() == 0) {
            state.setError("State Required");
            state.requestFocus();
            return false;
        }
        if (StringUtil.getTextFromView(city).length() == 0) {
            city.setError("City Required");
            city.requestFocus();
            return false;
        }
        if (StringUtil.getTextFromView(address).length() == 0) {
            address.setError("Address Required");
            address.requestFocus();
            return false;
        }
        if (StringUtil.getTextFromView(pincode).length() == 0) {
            pincode.setError("Pin Code Required");
            pincode.requestFocus();
            return false;
        }
        if (!orgAccreditatedYesRadioButton.isChecked() && !orgAccreditatedNoRadioButton.isChecked()) {
            AppUtil.showToast("Please Select Whether Organization is Accreditated");
            return false;
        }

        if (StringUtil.getTextFromView(description).length() == 0) {
            description.setError("Description Required");
            description.requestFocus();
            return false;
        }

        return true;
    }


    /**
     * Builds the viewer Intent from the path's extension, and shows a toast when no MIME type is
     * found. Spaces in the path become underscores before the File is built. The extension is
     * taken from the path as given, with "JPG" changed to "jpg".
     */
    public void openFile(String path) {
        File file = new File(path.replace(" ", "_"));
        String fileName = getFileExtension(path.replace("JPG","jpg"));
        String mimeType = "";
        if (StringUtil.isNonEmptyStr(fileName)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName);
        }
        if (StringUtil.isNonEmptyStr(mimeType)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimeType);
                intent.setDataAndType((FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider", file)), mimeType);
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Older versions pass the plain file URI without a grant.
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
     * Takes the text after the last dot, lowercased: "/x/IMG_1.JPG" gives "jpg" and "a.tar.gz"
     * gives "gz". split drops trailing empty pieces, so "name." gives "name". With no dot at all,
     * the whole path comes back lowercased, and openFile uses it as the extension to look up.
     */
    private String getFileExtension(String fileNamePath) {
        String extension = "";
        String[] extensions = fileNamePath.split("\\.");
        extension = extensions[extensions.length - 1].toLowerCase();
        return extension;
    }

    /**
     * For each LEGAL_* code with RESULT_OK, the camera's output file becomes the row's document
     * path. The stamp time comes from TrueTimeRx.now(), formatted as MM-dd-yyyy HH:mm:ss at a
     * fixed +05:30 offset rather than the device time zone. The matching pending File must be set,
     * which is why it is restored after recreation; when it is null, the result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String formattedDate = df.format(TrueTimeRx.now());
        if (requestCode == LEGAL_ISOIEC_17025_TESTING_FILE && resultCode == Activity.RESULT_OK) {
            if (legalISOIEC17025TestingFile != null) {
                // Decodes and rotates the photo upright, draws the stamp, and writes it over the
                // camera file through saveImage, which uses the same Pictures folder and name. The
                // result is then compressed in the background into media/images under the app's
                // external files directory, and the task sets scISOIECTesting when it finishes.
                Bitmap bitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17025TestingFile.getPath()), formattedDate, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17025TestingFileAsyncTask(getActivity()).execute(new File(saveImage(bitmap, legalISOIEC17025TestingFile.getName())).getPath(), getActivity().getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    // Below Lollipop, the camera file's path is stored on the row directly and no
                    // compression task runs.
                    subContractorModelList.get(position).scISOIECTesting = legalISOIEC17025TestingFile.getPath();
                }

            }
        }else if (requestCode == LEGAL_ISOIEC_17025_CALIBRATION_FILE && resultCode == Activity.RESULT_OK) {
            // Same flow for calibration, ending in scISOIECCalibration.
            if (legalISOIEC17025CalibrationFile != null) {

                Bitmap bitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17025CalibrationFile.getPath()), formattedDate, lat, lng);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(getActivity()).execute(new File(saveImage(bitmap, legalISOIEC17025CalibrationFile.getName())).getPath(), getActivity().getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    subContractorModelList.get(position).scISOIECCalibration = legalISOIEC17025CalibrationFile.getPath();
                }

            }
        } else if (requestCode == LEGAL_ISO_15189_FILE && resultCode == Activity.RESULT_OK) {
            // Same flow, ending in scISO15189.
            if (legalISO15189File != null) {

                Bitmap bitmap = drawTextToBitmap(getImageOrientation(legalISO15189File.getPath()), formattedDate, lat, lng);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISO15189FileAsyncTask(getActivity()).execute(new File(saveImage(bitmap, legalISO15189File.getName())).getPath(), getActivity().getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    subContractorModelList.get(position).scISO15189 = legalISO15189File.getPath();
                }
            }
        }else if (requestCode == LEGAL_ISO_IEC_17043_FILE && resultCode == Activity.RESULT_OK) {
            // Same flow, ending in scISOIEC17043.
            if (legalISOIEC17043File != null) {

                Bitmap bitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17043File.getPath()), formattedDate, lat, lng);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17043FileAsyncTask(getActivity()).execute(new File(saveImage(bitmap, legalISOIEC17043File.getName())).getPath(), getActivity().getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    subContractorModelList.get(position).scISOIEC17043 = legalISOIEC17043File.getPath();
                }
            }
        }else if (requestCode == LEGAL_ISO_17034_FILE && resultCode == Activity.RESULT_OK) {
            // Same flow, ending in scISO17034.
            if (legalISO17034File != null) {

                Bitmap bitmap = drawTextToBitmap(getImageOrientation(legalISO17034File.getPath()), formattedDate, lat, lng);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISO17034FileAsyncTask(getActivity()).execute(new File(saveImage(bitmap, legalISO17034File.getName())).getPath(), getActivity().getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    subContractorModelList.get(position).scISO17034 = legalISO17034File.getPath();
                }
            }
        }else if (requestCode == LEGAL_ANY_OTHER_FILE && resultCode == Activity.RESULT_OK) {
            // Same flow, ending in scAnyOther.
            if (legalAnyOtherFile != null) {

                Bitmap bitmap = drawTextToBitmap(getImageOrientation(legalAnyOtherFile.getPath()), formattedDate, lat, lng);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalAnyOtherFileAsyncTask(getActivity()).execute(new File(saveImage(bitmap, legalAnyOtherFile.getName())).getPath(), getActivity().getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    subContractorModelList.get(position).scAnyOther = legalAnyOtherFile.getPath();
                }
            }
        }else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            // Shown only for a cancel that carries a non-null Intent. A cancel without data, and
            // the return from the settings screen under code 1 with any other result, do nothing
            // here.
            AppUtil.showToast("Canceled");
        }
    }

    /**
     * Shows or hides each document section together with its checkbox, whether the change comes
     * from the user or from setSubContractorData. Save reads the checkbox states, not these
     * visibilities.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_ISOIEC17025Testing:
                if(cb_ISOIEC17025Testing.isChecked()){
                    ISOIEC17025TestingLayout.setVisibility(View.VISIBLE);
                }else {
                    ISOIEC17025TestingLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_ISOIEC17025Calibration:
                if(cb_ISOIEC17025Calibration.isChecked()){
                    ISOIEC17025CalibrationLayout.setVisibility(View.VISIBLE);
                }else {
                    ISOIEC17025CalibrationLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_ISO15189:
                if(cb_ISO15189.isChecked()){
                    ISO15189Layout.setVisibility(View.VISIBLE);
                }else {
                    ISO15189Layout.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_ISOIEC17043:
                if(cb_ISOIEC17043.isChecked()){
                    ISOIEC17043Layout.setVisibility(View.VISIBLE);
                }else {
                    ISOIEC17043Layout.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_ISO17034:
                if(cb_ISO17034.isChecked()){
                    ISO17034Layout.setVisibility(View.VISIBLE);
                }else {
                    ISO17034Layout.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_AnyOther:
                if(cb_AnyOther.isChecked()){
                    anyOtherLayout.setVisibility(View.VISIBLE);
                }else {
                    anyOtherLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Draws on a copy because Canvas rejects immutable bitmaps, such as those
     * BitmapFactory.decodeFile returns by default. A null config falls back to ARGB_8888. The text
     * is red at 60 px with its left edge at 10 px and baselines at 80, 150 and 220 px, so the
     * lines sit 70 px apart. Returns null on any exception, including a null input bitmap.
     */
    public Bitmap drawTextToBitmap(Bitmap originalBitmap, String date_time, String lat, String lng) {
        try {
            Bitmap.Config bitmapConfig = originalBitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // copy returns a new bitmap, so the decoded original is not drawn on.
            originalBitmap = originalBitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(originalBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(60);

            // stamp date/time and coordinates at the top-left of the image
            Rect bounds = new Rect();
            paint.getTextBounds(date_time, 0, date_time.length(), bounds);
            canvas.drawText(date_time, 10, 80, paint);
            canvas.drawText(lat, 10, 150, paint);
            canvas.drawText(lng, 10, 220, paint);

            return originalBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the same permission and provider checks as the Upload cases, without starting the
     * camera. When they fail, lat and lng keep their previous values.
     */
    private void getLocation() {

        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            GPSTracker tracker = new GPSTracker(getActivity());

            if (tracker.isCanGetLocation()) {
                lat = String.valueOf(tracker.getLatitude());
                lng = String.valueOf(tracker.getLongitude());
            } else {
                showLocationAlertDialog();
            }
        }
    }

    /**
     * OK opens the system location settings under request code 1 and closes the dialog; the return
     * from settings reaches onActivityResult, where no LEGAL branch matches it. Cancel only closes
     * the dialog. A new dialog is built on every call.
     */
    private void showLocationAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        alertDialog.setView(v);
        TextView message = (TextView) v.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off.Please Enable your Location.");
        final AlertDialog alert = alertDialog.create();

        v.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(myIntent, 1);
                alert.dismiss();
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        alert.show();
    }


    /**
     * Decodes the full file, then applies the EXIF rotation. Tags for 90, 180 and 270 rotate by
     * that many degrees, while normal, undefined and flipped orientations keep the decoded bitmap.
     * An IOException while reading EXIF also returns the decoded bitmap unrotated.
     */
    private Bitmap getImageOrientation(String file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file);

        ExifInterface ei = null;
        Bitmap rotatedBitmap = null;
        try {
            ei = new ExifInterface(file);

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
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
        return rotatedBitmap == null ? bitmap : rotatedBitmap;
    }

    /**
     * Returns a new bitmap rotated about the origin; createBitmap shifts the result back into
     * positive coordinates. For 90 or 270 degrees the sides swap, so a 4000x3000 photo becomes
     * 3000x4000. The filter flag smooths the resampling.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Writes finalBitmap as a quality-80 JPEG to Pictures/app_name/image_name, creating the folder
     * and deleting any file of that name first. Returns the written path, or an empty string when
     * anything in the try fails, including a null bitmap; the caller passes that string on to the
     * compressor either way.
     */
    private String saveImage(Bitmap finalBitmap, String image_name) {
        String filename = "";
        String location = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                File.separator + getResources().getString(R.string.app_name);

        File myDir = new File(location);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File file = new File(myDir.getPath() + File.separator + image_name);
        if (file.exists()) file.delete();

        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            filename = file.getPath();
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }

    /**
     * Needs CAMERA and WRITE_EXTERNAL_STORAGE. Missing ones are requested together under code 100,
     * and the method returns without starting the camera. Otherwise it names the output IMG_ plus
     * a yyyyMMdd_HHmmss stamp at the same +05:30 offset, with .jpg, in Pictures/app_name. It
     * stores that File in the field for legalFileType 1 to 6 and starts the camera under the
     * matching request code. Any other type creates the folder and starts nothing.
     */
    public void legalCaptureImage(int legalFileType) {
        int permissionCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionWriteExternalStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + File.separator + getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                // Names have one-second resolution, so a second capture within the same second
                // reuses the name and the camera writes to the same file.
                String formattedDate = format.format(TrueTimeRx.now());
                File image = new File(folder.getPath() + File.separator + "IMG_" + formattedDate + ".jpg");
                // The URI is built from a second File with the same path as image, so it points at
                // the file the field will hold.
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider",
                        new File(folder.getPath() + File.separator + "IMG_" + formattedDate + ".jpg"));
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                if (legalFileType == 1) {
                    legalISOIEC17025TestingFile = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISOIEC_17025_TESTING_FILE);
                }else if (legalFileType == 2) {
                    legalISOIEC17025CalibrationFile = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISOIEC_17025_CALIBRATION_FILE);
                } else if (legalFileType == 3) {
                    legalISO15189File = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISO_15189_FILE);
                }else if (legalFileType == 4) {
                    legalISOIEC17043File = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISO_IEC_17043_FILE);
                }else if (legalFileType == 5) {
                    legalISO17034File = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISO_17034_FILE);
                }else if (legalFileType == 6) {
                    legalAnyOtherFile = image;
                    startActivityForResult(takePictureIntent, LEGAL_ANY_OTHER_FILE);
                }
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + File.separator + getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String formattedDate = format.format(TrueTimeRx.now());
                File image = new File(folder.getPath() + File.separator + "IMG_" + formattedDate + ".jpg");
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                if (legalFileType == 1) {
                    legalISOIEC17025TestingFile = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISOIEC_17025_TESTING_FILE);
                }else if (legalFileType == 2) {
                    legalISOIEC17025CalibrationFile = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISOIEC_17025_CALIBRATION_FILE);
                } else if (legalFileType == 3) {
                    legalISO15189File = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISO_15189_FILE);
                }else if (legalFileType == 4) {
                    legalISOIEC17043File = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISO_IEC_17043_FILE);
                }else if (legalFileType == 5) {
                    legalISO17034File = image;
                    startActivityForResult(takePictureIntent, LEGAL_ISO_17034_FILE);
                }else if (legalFileType == 6) {
                    legalAnyOtherFile = image;
                    startActivityForResult(takePictureIntent, LEGAL_ANY_OTHER_FILE);
                }

            }
        }
    }

    /**
     * An inner class, so it reads subContractorModelList and position from the fragment. Its
     * parameters are the source file path and the destination directory. SiliCompressor returns
     * the compressed file's path, and any exception becomes an empty string.
     */
    class ImageCompressionLegalISOIEC17025TestingFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025TestingFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = null;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;

        }

        /**
         * Runs on the main thread and writes to whatever row position names when the task
         * finishes, which may not be the row that started the capture. An empty result becomes an
         * empty path, which Save treats as having no document.
         */
        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            subContractorModelList.get(position).scISOIECTesting = imageFile.getPath();
        }

    }

    /**
     * Same as the testing task, ending in scISOIECCalibration.
     */
    class ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = null;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            subContractorModelList.get(position).scISOIECCalibration = imageFile.getPath();
        }

    }

    /**
     * Same as the testing task, ending in scISO15189.
     */
    class ImageCompressionLegalISO15189FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO15189FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = null;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            subContractorModelList.get(position).scISO15189 = imageFile.getPath();
        }

    }

    /**
     * Same as the testing task, ending in scISOIEC17043.
     */
    class ImageCompressionLegalISOIEC17043FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17043FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = null;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            subContractorModelList.get(position).scISOIEC17043 = imageFile.getPath();
        }

    }

    /**
     * Same as the testing task, ending in scISO17034.
     */
    class ImageCompressionLegalISO17034FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO17034FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = null;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            subContractorModelList.get(position).scISO17034 = imageFile.getPath();
        }

    }

    /**
     * Same as the testing task, ending in scAnyOther.
     */
    class ImageCompressionLegalAnyOtherFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalAnyOtherFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = null;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            subContractorModelList.get(position).scAnyOther = imageFile.getPath();
        }

    }

    /**
     * Opens the form for row pos of the filtered list. position is set first, so the listeners
     * fired by the setChecked calls below write to this row. It then hides the list and copies the
     * row's fields into the views. pos must index the current list.
     */
    public void setSubContractorData(int pos) {
        this.position = pos;
        main_layout.setVisibility(View.VISIBLE);
        sc_contractor_RecyclerView.setVisibility(View.GONE);
        // Only "Yes" or "No", in any letter case, set the radio pair; any other value leaves the
        // buttons as the previous record had them. Checking a button fires onCheckedChanged, which
        // writes that button's label back into scOrgAccreditated and shows or hides
        // accreditationLayout.
        if(subContractorModelList.get(pos) != null){
            if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scOrgAccreditated) &&
                    subContractorModelList.get(pos).scOrgAccreditated.equalsIgnoreCase("Yes")){
                orgAccreditatedYesRadioButton.setChecked(true);
                orgAccreditatedNoRadioButton.setChecked(false);
            }else if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scOrgAccreditated) &&
                    subContractorModelList.get(pos).scOrgAccreditated.equalsIgnoreCase("No")){
                orgAccreditatedYesRadioButton.setChecked(false);
                orgAccreditatedNoRadioButton.setChecked(true);
            }
            name.setText(subContractorModelList.get(pos).scName);
            country.setText(subContractorModelList.get(pos).scCountry);
            state.setText(subContractorModelList.get(pos).scState);
            city.setText(subContractorModelList.get(pos).scCity);
            address.setText(subContractorModelList.get(pos).scAddress);
            district.setText(subContractorModelList.get(pos).scDistrict);
            pincode.setText(subContractorModelList.get(pos).scPincode);
            description.setText(subContractorModelList.get(pos).scDescription);

            // Start from a clean accreditation state so nothing carries over from the last record.
            cb_ISOIEC17025Testing.setChecked(false);
            cb_ISOIEC17025Calibration.setChecked(false);
            cb_ISO15189.setChecked(false);
            cb_ISOIEC17043.setChecked(false);
            cb_ISO17034.setChecked(false);
            cb_AnyOther.setChecked(false);
            resetDocumentSection(ISOIEC17025TestingLayout, ISOIEC17025TestingView, ISOIEC17025TestingUpload);
            resetDocumentSection(ISOIEC17025CalibrationLayout, ISOIEC17025CalibrationView, ISOIEC17025CalibrationUpload);
            resetDocumentSection(ISO15189Layout, ISO15189View, ISO15189Upload);
            resetDocumentSection(ISOIEC17043Layout, ISOIEC17043View, ISOIEC17043Upload);
            resetDocumentSection(ISO17034Layout, ISO17034View, ISO17034Upload);
            resetDocumentSection(anyOtherLayout, anyOtherView, anyOtherUpload);

            // The answer is split on bare commas and each piece is matched without trimming, so it
            // must be in the comma-only form Save writes. For example, "ISO 15189,ISO 17034"
            // checks two boxes, while an unknown piece checks none.
            if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scOrgAccreditatedAnswer)){
                String[] params = subContractorModelList.get(pos).scOrgAccreditatedAnswer.split(",");
                for (int i = 0; i < params.length; i++){
                    if(params[i].equalsIgnoreCase("ISO/IEC 17025(Testing)")){
                        // setChecked(true) makes the checkbox listener show the section. The inner
                        // branch decides only whether View appears and whether the upload label
                        // reads "Change", both of which need a stored path.
                        cb_ISOIEC17025Testing.setChecked(true);
                        if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scISOIECTesting)){
                            ISOIEC17025TestingLayout.setVisibility(View.VISIBLE);
                            ISOIEC17025TestingView.setVisibility(View.VISIBLE);
                            ISOIEC17025TestingUpload.setText("Change");
                        }else {
                            ISOIEC17025TestingView.setVisibility(View.GONE);
                        }
                    }
                    // The remaining labels repeat this pattern, each with its own path field and
                    // views.
                    if(params[i].equalsIgnoreCase("ISO/IEC 17025(Calibration)")){
                        cb_ISOIEC17025Calibration.setChecked(true);
                        if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scISOIECCalibration)){
                            ISOIEC17025CalibrationLayout.setVisibility(View.VISIBLE);
                            ISOIEC17025CalibrationView.setVisibility(View.VISIBLE);
                            ISOIEC17025CalibrationUpload.setText("Change");
                        }else {
                            ISOIEC17025CalibrationView.setVisibility(View.GONE);
                        }
                    }
                    if(params[i].equalsIgnoreCase("ISO 15189")){
                        cb_ISO15189.setChecked(true);
                        if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scISO15189)){
                            ISO15189Layout.setVisibility(View.VISIBLE);
                            ISO15189View.setVisibility(View.VISIBLE);
                            ISO15189Upload.setText("Change");
                        }else {
                            ISO15189View.setVisibility(View.GONE);
                        }
                    }
                    if(params[i].equalsIgnoreCase("ISO/IEC 17043")){
                        cb_ISOIEC17043.setChecked(true);
                        if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scISOIEC17043)){
                            ISOIEC17043Layout.setVisibility(View.VISIBLE);
                            ISOIEC17043View.setVisibility(View.VISIBLE);
                            ISOIEC17043Upload.setText("Change");
                        }else {
                            ISOIEC17043View.setVisibility(View.GONE);
                        }
                    }
                    if(params[i].equalsIgnoreCase("ISO 17034")){
                        cb_ISO17034.setChecked(true);
                        if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scISO17034)){
                            ISO17034Layout.setVisibility(View.VISIBLE);
                            ISO17034View.setVisibility(View.VISIBLE);
                            ISO17034Upload.setText("Change");
                        }else {
                            ISO17034View.setVisibility(View.GONE);
                        }
                    }
                    if(params[i].equalsIgnoreCase("Any Other")){
                        cb_AnyOther.setChecked(true);
                        if(StringUtil.isNonEmptyStr(subContractorModelList.get(pos).scAnyOther)){
                            anyOtherLayout.setVisibility(View.VISIBLE);
                            anyOtherView.setVisibility(View.VISIBLE);
                            anyOtherUpload.setText("Change");
                        }else {
                            anyOtherView.setVisibility(View.GONE);
                        }
                    }


                }
            }

        }
    }

    /**
     * Hides a document section and puts its upload label back to the text it had from the layout.
     */
    private void resetDocumentSection(LinearLayout layout, TextView view, TextView upload) {
        layout.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        // The first call caches the layout's label in the view tag. setSubContractorData resets
        // before it writes "Change", so the cached text is the label from the layout.
        if (upload.getTag() == null) {
            upload.setTag(upload.getText());
        }
        upload.setText((CharSequence) upload.getTag());
    }

    /**
     * Maps each stored error code to a message. Codes are parsed with parseInt, so a non-numeric
     * code throws. With several errors, the last matching one sets the text, and an unlisted code
     * leaves both the text and the visibility unchanged.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> modelList = DatabaseHandler.getInstance(getActivity())
                .getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (ApiErrorModel errorModel : modelList) {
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

    /**
     * Keeps the pending camera files, because the activity can be destroyed while the camera app
     * is in front, and onActivityResult then needs them. The row list and position let the open
     * form be rebuilt. putSerializable requires the list and its elements to be serializable at
     * runtime.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (legalISOIEC17025TestingFile != null)
            outState.putString("legalISOIEC17025TestingFile", legalISOIEC17025TestingFile.getPath());
        if (legalISOIEC17025CalibrationFile != null)
            outState.putString("legalISOIEC17025CalibrationFile", legalISOIEC17025CalibrationFile.getPath());
        if (legalISO15189File != null)
            outState.putString("legalISO15189File", legalISO15189File.getPath());
        if (legalISOIEC17043File != null)
            outState.putString("legalISOIEC17043File", legalISOIEC17043File.getPath());
        if (legalISO17034File != null)
            outState.putString("legalISO17034File", legalISO17034File.getPath());
        if (legalAnyOtherFile != null)
            outState.putString("legalAnyOtherFile", legalAnyOtherFile.getPath());
        outState.putInt("position", position);
        outState.putSerializable("subContractorModelList", (Serializable) subContractorModelList);

    }

    /**
     * Restores only when saved state exists. Each File is rebuilt only when
     * StringUtil.isNonEmptyStr accepts its saved path.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025TestingFile")))
                legalISOIEC17025TestingFile = new File(savedInstanceState.getString("legalISOIEC17025TestingFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025CalibrationFile")))
                legalISOIEC17025CalibrationFile = new File(savedInstanceState.getString("legalISOIEC17025CalibrationFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO15189File")))
                legalISO15189File = new File(savedInstanceState.getString("legalISO15189File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17043File")))
                legalISOIEC17043File = new File(savedInstanceState.getString("legalISOIEC17043File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO17034File")))
                legalISO17034File = new File(savedInstanceState.getString("legalISO17034File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalAnyOtherFile")))
                legalAnyOtherFile = new File(savedInstanceState.getString("legalAnyOtherFile"));

            position = savedInstanceState.getInt("position");
            // The saved list replaces the field outright. Any adapter already wrapping the old
            // instance keeps that cleared instance, and only the next setOnData call wraps the new
            // one.
            subContractorModelList.clear();
            subContractorModelList = (List<PTPRMPSubContractorModel>) savedInstanceState.getSerializable("subContractorModelList");

            // The form for the saved row is reopened 2000 ms later, through a Handler on the
            // current thread's looper. The size check needs the saved list to be present in the
            // bundle.
            if (subContractorModelList.size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSubContractorData(position);
                    }
                }, 2000);

            }
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("SubContractor");
            AppUtil.openFragment(fragment);

        }
    }
}
