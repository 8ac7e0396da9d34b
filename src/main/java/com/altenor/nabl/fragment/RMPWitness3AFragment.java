/*
 * Shows a test-witness form for one scope, filling it first from the passed accreditation model
 * and then from any stored witness record, and lets the user attach camera photos. A capture is
 * written to the file held in imageFile, rotated by its EXIF orientation, stamped with time and
 * coordinates, saved as JPEG, and on Lollipop and later compressed in the background before it
 * joins photoList. Saving checks five required fields, re-adds the photo rows with document id 58
 * for the scope, then updates or inserts the record and leaves the screen. photoList and imageFile
 * are shared by the capture path, the save path and the instance-state methods, and init must run
 * before setOnData because setOnData uses the recycler view that init finds.
 */
package com.altenor.nabl.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.PhotosAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModel;
import com.altenor.nabl.entity.RMPWitness3AModel;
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

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static android.os.Environment.DIRECTORY_PICTURES;

public class RMPWitness3AFragment extends NablFragment {

    /**
     * Filled from the fragment arguments; they stay 0 when no arguments are passed. assessorId and
     * scopeId together select the stored witness record, and scopeId is also the sourceId of every
     * photo row this screen reads or writes.
     */
    private int appId, orgId, assessorId, assessmentId, scopeId;
    private Button btnCancel, btnSave;
    private TextView tvChoosePhoto;
    /**
     * Target file of the latest camera launch. selectFileOption sets it before starting the camera
     * and onActivityResult reads it afterwards, so it must survive recreation; onSaveInstanceState
     * keeps its path for that.
     */
    private File imageFile;
    /**
     * Optional scope data that only pre-fills the five upper fields; a stored witness record
     * overrides it in setOnData.
     */
    private PTPRMPScopeOfAccreditationModel accreditationModel;
    private EditText productMaterialTest, testcaliMeasurementWitness, methodSpecificationUsed, rangeLimitDetection,
            accuracyMeasurementUncertain;
    private EditText sampleId, referenceValueEarlierResult, resultOfWitness, deviationsObserved, conclusionTechnical;
    /**
     * Request code for the three-permission request made from this fragment.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Only this request code is handled in onActivityResult; any other code with an OK result
     * shows a toast.
     */
    private static final int REQUEST_CAMERA = 2;
    /**
     * Passed to the activity-level permission request in getLocation, so that result is delivered
     * to the activity rather than to this fragment.
     */
    private static final int REQUEST_LOCATION = 4;
    /**
     * Stay empty strings until getLocation gets a fix; an empty value is then drawn as an empty
     * line on the photo.
     */
    private String lat = "", lng = "";
    private PhotosAdapter photosAdapter;
    private RecyclerView imageRecyclerView;
    /**
     * Holds both the stored photos for this scope and new captures; new captures reach the
     * database only when the form is saved.
     */
    private List<FileModelNew> photoList = new ArrayList<>();

    @Override
    public int layoutResource() {
        return R.layout.fragment_rmpwitness3_a;
    }

    @Override
    public String headerViewTitle() {
        return "Test Witness";
    }

    @Override
    public void getArgs() {
        // Without arguments every id keeps its default of 0 and accreditationModel stays null.
        if (getArguments() != null) {
            appId = getArguments().getInt("appId");
            orgId = getArguments().getInt("orgId");
            assessorId = getArguments().getInt("assessorId");
            assessmentId = getArguments().getInt("assessmentId");
            scopeId = getArguments().getInt("scopeId");
            // The scope model travels under the key "TestWitness" and must be the
            // PTPRMPScopeOfAccreditationModel type, or the cast throws.
            accreditationModel = (PTPRMPScopeOfAccreditationModel) getArguments().getSerializable("TestWitness");
        }
    }

    @Override
    public void init() {
        btnCancel = fragmentView.findViewById(R.id.btnCancel);
        btnSave = fragmentView.findViewById(R.id.btnSave);
        tvChoosePhoto = fragmentView.findViewById(R.id.tvChoosePhoto);
        productMaterialTest = fragmentView.findViewById(R.id.productMaterialTest);
        testcaliMeasurementWitness = fragmentView.findViewById(R.id.testcaliMeasurementWitness);
        methodSpecificationUsed = fragmentView.findViewById(R.id.methodSpecificationUsed);
        rangeLimitDetection = fragmentView.findViewById(R.id.rangeLimitDetection);
        accuracyMeasurementUncertain = fragmentView.findViewById(R.id.accuracyMeasurementUncertain);

        sampleId = fragmentView.findViewById(R.id.sampleId);
        referenceValueEarlierResult = fragmentView.findViewById(R.id.referenceValueEarlierResult);
        resultOfWitness = fragmentView.findViewById(R.id.resultOfWitness);
        deviationsObserved = fragmentView.findViewById(R.id.deviationsObserved);
        conclusionTechnical = fragmentView.findViewById(R.id.conclusionTechnical);

        imageRecyclerView = fragmentView.findViewById(R.id.imageRecyclerView);
        // Photos scroll sideways in a single row.
        LinearLayoutManager llm_doc = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(llm_doc);

        // Asked for once when the views are set up, so coordinates are ready before any capture;
        // if permission is missing only the request is made and lat and lng stay empty for this
        // instance.
        getLocation();
    }

    @Override
    public void setClickOnListener() {
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvChoosePhoto.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        // The adapter wraps the same photoList object that captures and saving modify, so
        // notifyDataSetChanged is enough to refresh it.
        photosAdapter = new PhotosAdapter(this, photoList, false);
        imageRecyclerView.setAdapter(photosAdapter);

        if (accreditationModel != null) {
            productMaterialTest.setText(accreditationModel.typeOfMaterial);
            testcaliMeasurementWitness.setText(accreditationModel.propertiesCertified);
            methodSpecificationUsed.setText(accreditationModel.scopeStandard);
            rangeLimitDetection.setText(accreditationModel.typeOfTest);
            accuracyMeasurementUncertain.setText(accreditationModel.mu);
        }

        RMPWitness3AModel rmpWitness3AModel = null;
        // The loop keeps only the last row returned for this assessor and scope; an empty list
        // leaves the model null, so only the scope values are shown.
        List<RMPWitness3AModel> rmpWitness3AModels = DatabaseHandler.getInstance(getActivity()).getSingleRMPWitnessThreeA(assessorId, scopeId);
        for (RMPWitness3AModel detailsModel : rmpWitness3AModels) {
            rmpWitness3AModel = detailsModel;
        }

        if (rmpWitness3AModel != null) {
            // The stored values are shown only when the handler also confirms that row exists.
            if (DatabaseHandler.getInstance(getActivity()).isExistRMPWitnessThreeA(rmpWitness3AModel)) {

                productMaterialTest.setText(rmpWitness3AModel.productMaterialTest);
                testcaliMeasurementWitness.setText(rmpWitness3AModel.testcaliMeasurementWitness);
                methodSpecificationUsed.setText(rmpWitness3AModel.methodSpecificationUsed);
                rangeLimitDetection.setText(rmpWitness3AModel.rangeLimitDetection);
                accuracyMeasurementUncertain.setText(rmpWitness3AModel.accuracyMeasurementUncertain);

                sampleId.setText(rmpWitness3AModel.sampleId);
                referenceValueEarlierResult.setText(rmpWitness3AModel.referenceValueEarlierResult);
                resultOfWitness.setText(rmpWitness3AModel.resultOfWitness);
                deviationsObserved.setText(rmpWitness3AModel.deviationsObserved);
                conclusionTechnical.setText(rmpWitness3AModel.conclusionTechnical);

            }
        }

        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric. Rows
        // are then narrowed to this scope and document id 58.
        List<FileModelNew> allFileModel = DatabaseHandler.getInstance(getActivity()).getAllFileNew(Integer.parseInt(NABLSharedPreference.getUserID()));
        for (final FileModelNew fileModel : allFileModel) {
            if (fileModel.sourceId == scopeId) {
                if (fileModel.docId == 58) {
                    // Rows whose file is empty or no longer on disk are skipped, so a deleted
                    // image never reaches the adapter.
                    if (StringUtil.isNonEmptyStr(fileModel.filePath) && new File(fileModel.filePath).exists()) {
                        photoList.add(fileModel);
                        photosAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                if (getActivity() != null)
                    AppUtil.closeKeyboard(getActivity(), btnCancel);
                getActivity().onBackPressed();
                break;
            case R.id.btnSave:
                RMPWitness3AModel rmpWitness3AModel = null;
                // Same lookup as setOnData, which decides between updating the existing row and
                // inserting a new one.
                List<RMPWitness3AModel> rmpWitness3AModels = DatabaseHandler.getInstance(getActivity()).getSingleRMPWitnessThreeA(assessorId, scopeId);
                for (RMPWitness3AModel detailsModel : rmpWitness3AModels) {
                    rmpWitness3AModel = detailsModel;
                }

                if (rmpWitness3AModel != null) {
                    if (DatabaseHandler.getInstance(getActivity()).isExistRMPWitnessThreeA(rmpWitness3AModel)) {

                        // All five ids are overwritten with the current arguments before the
                        // update.
                        rmpWitness3AModel.appId = appId;
                        rmpWitness3AModel.orgId = orgId;
                        rmpWitness3AModel.assessorId = assessorId;
                        rmpWitness3AModel.assessmentId = assessmentId;
                        rmpWitness3AModel.scopeId = scopeId;

                        rmpWitness3AModel.productMaterialTest = StringUtil.getTextFromView(productMaterialTest);
                        rmpWitness3AModel.testcaliMeasurementWitness = StringUtil.getTextFromView(testcaliMeasurementWitness);
                        rmpWitness3AModel.methodSpecificationUsed = StringUtil.getTextFromView(methodSpecificationUsed);
                        rmpWitness3AModel.rangeLimitDetection = StringUtil.getTextFromView(rangeLimitDetection);
                        rmpWitness3AModel.accuracyMeasurementUncertain = StringUtil.getTextFromView(accuracyMeasurementUncertain);

                        rmpWitness3AModel.sampleId = StringUtil.getTextFromView(sampleId);
                        rmpWitness3AModel.referenceValueEarlierResult = StringUtil.getTextFromView(referenceValueEarlierResult);
                        rmpWitness3AModel.resultOfWitness = StringUtil.getTextFromView(resultOfWitness);
                        rmpWitness3AModel.deviationsObserved = StringUtil.getTextFromView(deviationsObserved);
                        rmpWitness3AModel.conclusionTechnical = StringUtil.getTextFromView(conclusionTechnical);

                        // Validation runs after the model is filled; if it fails, only the
                        // in-memory model has changed and nothing is written.
                        if (addFieldError()) {
                            // The stored set is rebuilt from photoList: when the handler reports
                            // an upload for this app, assessor, assessment, document 58 and scope,
                            // deleteFile is called with that key, and then every listed photo is
                            // added again.
                            if (photoList.size() != 0) {
                                FileModelNew fmn = new FileModelNew();
                                fmn.appId = appId;
                                fmn.assessorId = assessorId;
                                fmn.assessmentId = assessmentId;
                                fmn.docId = 58;
                                fmn.sourceId = scopeId;
                                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn))
                                    DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);
                                for (FileModelNew uploadFile : photoList) {
                                    DatabaseHandler.getInstance(getActivity()).addFileNew(uploadFile);
                                }
                            } else {
                                FileModelNew fmn = new FileModelNew();
                                fmn.appId = appId;
                                fmn.assessorId = assessorId;
                                fmn.assessmentId = assessmentId;
                                fmn.docId = 58;
                                fmn.sourceId = scopeId;
                                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn))
                                    DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);
                            }
                            // Only a return value of exactly 1 counts as success; any other value
                            // leaves the form open with no message.
                            if (DatabaseHandler.getInstance(getActivity()).updateRMPWitnessThreeA(rmpWitness3AModel) == 1) {
                                AppUtil.showToast("Successfully Updated");
                                if (getActivity() != null)
                                    AppUtil.closeKeyboard(getActivity(), btnSave);
                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                            }
                        }
                    }

                } else {
                    // No stored row for this assessor and scope, so a new record is built from the
                    // same ids and field values.
                    RMPWitness3AModel witness3AModel = new RMPWitness3AModel();
                    witness3AModel.appId = appId;
                    witness3AModel.orgId = orgId;
                    witness3AModel.assessorId = assessorId;
                    witness3AModel.assessmentId = assessmentId;
                    witness3AModel.scopeId = scopeId;

                    witness3AModel.productMaterialTest = StringUtil.getTextFromView(productMaterialTest);
                    witness3AModel.testcaliMeasurementWitness = StringUtil.getTextFromView(testcaliMeasurementWitness);
                    witness3AModel.methodSpecificationUsed = StringUtil.getTextFromView(methodSpecificationUsed);
                    witness3AModel.rangeLimitDetection = StringUtil.getTextFromView(rangeLimitDetection);
                    witness3AModel.accuracyMeasurementUncertain = StringUtil.getTextFromView(accuracyMeasurementUncertain);

                    witness3AModel.sampleId = StringUtil.getTextFromView(sampleId);
                    witness3AModel.referenceValueEarlierResult = StringUtil.getTextFromView(referenceValueEarlierResult);
                    witness3AModel.resultOfWitness = StringUtil.getTextFromView(resultOfWitness);
                    witness3AModel.deviationsObserved = StringUtil.getTextFromView(deviationsObserved);
                    witness3AModel.conclusionTechnical = StringUtil.getTextFromView(conclusionTechnical);

                    // The photo rows are rewritten exactly as in the update branch before the
                    // insert.
                    if (addFieldError()) {
                        if (photoList.size() != 0) {
                            FileModelNew fmn = new FileModelNew();
                            fmn.appId = appId;
                            fmn.assessorId = assessorId;
                            fmn.assessmentId = assessmentId;
                            fmn.docId = 58;
                            fmn.sourceId = scopeId;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn))
                                DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);
                            for (FileModelNew uploadFile : photoList) {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(uploadFile);
                            }
                        } else {
                            FileModelNew fmn = new FileModelNew();
                            fmn.appId = appId;
                            fmn.assessorId = assessorId;
                            fmn.assessmentId = assessmentId;
                            fmn.docId = 58;
                            fmn.sourceId = scopeId;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn))
                                DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);
                        }

                        // The screen is closed only when the insert reports true.
                        if (DatabaseHandler.getInstance(getActivity()).addRMPWitnessThreeA(witness3AModel)) {
                            AppUtil.showToast("Successfully Added");
                            if (getActivity() != null)
                                AppUtil.closeKeyboard(getActivity(), btnSave);
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }
                    }
                }
                break;
            case R.id.tvChoosePhoto:
                // Runtime permissions exist from Marshmallow on; older versions go straight to the
                // camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkForPermissions()) {
                        selectFileOption();
                    } else {
                        requestForPermissions();
                    }
                } else {
                    selectFileOption();
                }
                break;
        }
    }

    /**
     * Returns true only when all five lower fields are filled; the five upper fields are optional.
     * Fields are checked top to bottom and the first empty one gets focus and an error, so with
     * sampleId filled and referenceValueEarlierResult empty, focus moves to the second field and
     * false is returned.
     */
    private boolean addFieldError() {
        if (StringUtil.getTextFromView(sampleId).length() == 0) {
            sampleId.requestFocus();
            sampleId.setError("Sample Id Required");
            return false;
        } else if (StringUtil.getTextFromView(referenceValueEarlierResult).length() == 0) {
            referenceValueEarlierResult.requestFocus();
            referenceValueEarlierResult.setError("Reference Value/ Earlier Results Required");
            return false;
        } else if (StringUtil.getTextFromView(resultOfWitness).length() == 0) {
            resultOfWitness.requestFocus();
            resultOfWitness.setError("Results of Witness Required");
            return false;
        } else if (StringUtil.getTextFromView(deviationsObserved).length() == 0) {
            deviationsObserved.requestFocus();
            deviationsObserved.setError("Deviations observed, if any Required");
            return false;
        } else if (StringUtil.getTextFromView(conclusionTechnical).length() == 0) {
            conclusionTechnical.requestFocus();
            conclusionTechnical.setError("Conclusion on the technical competence Required");
            return false;
        }
        return true;
    }

    /**
     * Photos need all three permissions; any one that is denied makes this false.
     */
    public boolean checkForPermissions() {
        int result = ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getContext(), READ_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(getContext(), CAMERA);

        return (result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED &&
                result3 == PackageManager.PERMISSION_GRANTED);
    }

    public void requestForPermissions() {
        // The explanation dialog appears only when the rationale flag is true for all three
        // permissions; otherwise the request goes out at once. Either way the fragment's own
        // requestPermissions is used with code 1.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), READ_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), CAMERA)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Please provide these permissions!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE,
                            READ_EXTERNAL_STORAGE, CAMERA}, MY_PERMISSIONS_REQUEST);
                }
            });
            builder.create().show();
        } else {
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE, CAMERA}, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Both branches do the same work. The target path is Pictures/<app name>/IMG_ plus a timestamp
     * in yyyyMMdd_HHmmss form at a fixed +05:30 offset, taken from TrueTimeRx rather than the
     * device clock.
     */
    public void selectFileOption() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            // mkdirs runs only when the folder is missing; its result is not checked.
            File folder = new File(Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!folder.exists()) {
                folder.mkdirs();
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String time = simpleDateFormat.format(TrueTimeRx.now());
            File imgFile = new File(folder.getPath() + File.separator + "IMG_" + time + ".jpg");
            // A FileProvider content URI is passed so the camera app can write to the file, and
            // the authority string must match the provider this app declares.
            uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + time + ".jpg"));

            // Stored so onActivityResult knows which file the camera wrote.
            imageFile = imgFile;
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(camera, REQUEST_CAMERA);
        } else {
            // Same steps as the Marshmallow branch.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            File folder = new File(Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!folder.exists()) {
                folder.mkdirs();
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String time = simpleDateFormat.format(TrueTimeRx.now());
            File imgFile = new File(folder.getPath() + File.separator + "IMG_" + time + ".jpg");
            uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + time + ".jpg"));
            imageFile = imgFile;
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This minute-precision time at +05:30 is the text stamped on the photo.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String time = simpleDateFormat.format(TrueTimeRx.now());
        // Cancelled or failed captures are ignored silently. "No photo selected" shows only for an
        // unknown request code with an OK result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // A null imageFile makes the OK result a no-op with no message.
                    if (imageFile != null) {
                        // The decoded image is rotated upright, stamped with three lines, and
                        // written back under the same name in the same Pictures folder, replacing
                        // the original capture. If decoding returns null, drawTextToBitmap returns
                        // null, savedPath becomes empty and the failure toast is shown.
                        Bitmap captureBitmap = getImageOrientation(imageFile.getPath());
                        captureBitmap = drawTextToBitmap(captureBitmap, time, lat, lng);
                        String savedPath = captureBitmap == null ? "" : saveImage(captureBitmap, imageFile.getName());
                        if (!StringUtil.isNonEmptyStr(savedPath)) {
                            AppUtil.showToast("Failed to save this image!");
                            break;
                        }
                        File file1 = new File(savedPath);
                        // From Lollipop on, the photo joins the list only when the compression
                        // task finishes; on older versions the uncompressed file is added at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Objects.requireNonNull throws if the fragment is no longer attached.
                            // The second argument is the output directory media/images under the
                            // app's external files folder.
                            new ImageCompressionAsyncTask(getActivity()).execute(file1.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                        } else {
                            // Same row fields as ImageCompressionAsyncTask sets, so both paths
                            // produce alike rows for saving.
                            FileModelNew fileModel = new FileModelNew();
                            fileModel.filePath = file1.getPath();
                            fileModel.fileName = "RMPWitness3A";
                            fileModel.appId = appId;
                            fileModel.assessmentId = assessmentId;
                            fileModel.sourceId = scopeId;
                            fileModel.docId = 58;
                            fileModel.assessorId = assessorId;
                            photoList.add(fileModel);
                            photosAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    // Reached only for an OK result with an unknown request code.
                    Toast.makeText(getActivity(), "No photo selected", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Returns the DATA column of the first row that MediaStore gives for this URI, read with the
     * deprecated managedQuery; getColumnIndexOrThrow throws if that column is missing.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * An inner class, so onPostExecute can add to this fragment's photoList and adapter directly.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            String filePath = "";
            try {
                // params[0] is the source path and params[1] the output directory; any exception
                // leaves the result as the empty string.
                filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String s) {
            // An empty path means compression failed; the failure toast is shown and no row is
            // added.
            if (!StringUtil.isNonEmptyStr(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File file1 = new File(s);
            FileModelNew fileModel = new FileModelNew();
            fileModel.filePath = file1.getPath();
            fileModel.fileName = "RMPWitness3A";
            fileModel.appId = appId;
            fileModel.assessmentId = assessmentId;
            fileModel.sourceId = scopeId;
            fileModel.docId = 58;
            fileModel.assessorId = assessorId;
            photoList.add(fileModel);
            photosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes to Pictures/<app name>/imageName as JPEG at quality 80, deleting any file of that
     * name first. Returns the path once compression has been reached, or the empty string if
     * opening or writing throws before that point.
     */
    private String saveImage(Bitmap bitmap, String imageName) {
        String path = "";
        File folder = new File(Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File imageFile = new File(folder.getPath() + File.separator + imageName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            path = imageFile.getPath();
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Draws on a mutable copy, so the input bitmap is not changed. Three red 60-pixel lines start
     * at x=10 with baselines at y=80, 150 and 220: date, latitude, longitude. Any exception, such
     * as the NullPointerException from a null input at getConfig, returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String date, String lat, String lng) {
        try {
            Canvas canvas;
            Paint paint;
            Bitmap.Config bitmapConfig = bitmap.getConfig();

            // set default bitmap config if none
            if (bitmapConfig == null)
                bitmapConfig = Bitmap.Config.ARGB_8888;

            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);
            canvas = new Canvas(bitmap);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            // text size in pixels
            paint.setTextSize(60);
            Rect textBounds = new Rect();
            paint.getTextBounds(date, 0, date.length(), textBounds);

            canvas.drawText(date, 10, 80, paint);
            canvas.drawText(lat, 10, 150, paint);
            canvas.drawText(lng, 10, 220, paint);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private void getLocation() {
        // Without fine-location permission the activity is asked for it and nothing else happens,
        // so lat and lng stay as they were.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            GPSTracker gpsTracker = new GPSTracker(getActivity());
            // Coordinates change only when the tracker reports it can get a location;
            // String.valueOf gives the plain decimal form of each double.
            if (gpsTracker.isCanGetLocation()) {
                lat = String.valueOf(gpsTracker.getLatitude());
                lng = String.valueOf(gpsTracker.getLongitude());
            }
        }
    }

    /**
     * Decodes the full image, then rotates it by the EXIF orientation: 90, 180 or 270 degrees for
     * those tags, unchanged for any other value. If reading EXIF throws IOException, rotatedBitmap
     * stays null and the decoded image comes back unrotated.
     */
    private Bitmap getImageOrientation(String imagePath) {
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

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
                    rotatedBitmap = bitmap;
                    break;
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
     * Rotating with a matrix swaps width and height for 90 or 270 degrees, so a 4000x3000 image
     * becomes 3000x4000; the last argument turns on filtering.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pending capture path is saved so a result that arrives after recreation can still
        // find its file.
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
        // The cast relies on the runtime list being serializable, which holds for the ArrayList
        // this fragment creates.
        outState.putSerializable("photoList", (Serializable) photoList);
    }

    /**
     * On recreation, the list saved in the bundle takes over. Stored photo rows for this scope stay
     * as they are until the next save rewrites them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The path is restored only when one was saved, so a missing entry leaves imageFile
            // null.
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("imageFile"))) {
                imageFile = new File(savedInstanceState.getString("imageFile"));
            }
            photoList.clear();
            // photoList now refers to the restored list object, so the adapter built in setOnData
            // no longer points at it.
            photoList = (List<FileModelNew>) savedInstanceState.getSerializable("photoList");
            // A new adapter is built on the restored list so captures and saves update what is
            // shown.
            photosAdapter = new PhotosAdapter(this, photoList, false);
            imageRecyclerView.setAdapter(photosAdapter);
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Witness"));
        }
    }
}
