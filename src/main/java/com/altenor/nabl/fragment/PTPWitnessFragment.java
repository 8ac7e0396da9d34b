/*
 * Edits one witness record for an assessor and scope, made of three text fields and a set of
 * stamped camera photos. Arguments supply the ids, setOnData fills the form and the photo strip
 * from the local database, and each camera capture passes through onActivityResult, which rotates
 * it by EXIF, stamps time and coordinates on it, overwrites the capture, and on newer devices
 * compresses it on a background task before adding it to photoList. photoList is the shared
 * working set: the adapter shows it, saved instance state keeps it, and Save deletes the stored
 * photo rows for this scope and re-adds the list. Save updates the record when one is found, adds
 * one otherwise, and on success pops the back stack.
 */
package com.altenor.nabl.fragment;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.PhotosAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.PTPWitnessModel;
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
 * NablFragment decides when the overridden hooks are called, but init must run before setOnData,
 * because setOnData uses imageRecyclerView, which init assigns.
 */
public class PTPWitnessFragment extends NablFragment {

    private EditText ptSchemeVerified, aspectVerified, remarks;
    private RecyclerView imageRecyclerView;
    private Button btnCancel, btnSave;
    private TextView tvChoosePhoto;
    private PhotosAdapter photosAdapter;
    /**
     * Only results carrying this code are processed or produce the cancel toast in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 2;
    /**
     * Sent with the combined storage and camera permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Destination of the capture in progress. It is set just before the camera starts and read
     * when its result arrives. onSaveInstanceState keeps it across recreation.
     */
    private File imageFile;
    /**
     * The adapter holds this same list object, so each addition is followed by
     * notifyDataSetChanged. The list reaches the database only when Save passes validation.
     */
    private List<FileModelNew> photoList = new ArrayList<>();
    /**
     * Copied from the arguments. Bundle.getInt yields 0 for any absent key, and all of these stay
     * 0 when there are no arguments.
     */
    private int appId, orgId, assessorId, assessmentId, scopeId;
    /**
     * Sent with the location permission request, which is made through the activity.
     */
    private final static int REQUEST_LOCATION = 4;
    /**
     * Coordinates as text, filled once by getLocation. They stay empty when permission is missing
     * or no fix is available, and the stamp then shows only the time.
     */
    private String lat = "", lng = "";

    @Override
    public void getArgs() {
        if (getArguments() != null) {
            appId = getArguments().getInt("appId");
            orgId = getArguments().getInt("orgId");
            assessorId = getArguments().getInt("assessorId");
            assessmentId = getArguments().getInt("assessmentId");
            scopeId = getArguments().getInt("scopeId");
        }
    }

    @Override
    public void init() {
        ptSchemeVerified = fragmentView.findViewById(R.id.ptSchemeVerified);
        aspectVerified = fragmentView.findViewById(R.id.aspectVerified);
        remarks = fragmentView.findViewById(R.id.remarks);
        btnCancel = fragmentView.findViewById(R.id.btnCancel);
        btnSave = fragmentView.findViewById(R.id.btnSave);
        tvChoosePhoto = fragmentView.findViewById(R.id.tvChoosePhoto);
        imageRecyclerView = fragmentView.findViewById(R.id.imageRecyclerView);
        // Horizontal, so the photo items scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(layoutManager);
        // The location is read once here, so every photo taken on this screen gets the coordinates
        // known at init. A permission granted later does not refresh lat and lng in this instance.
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
        // The adapter is given photoList itself, so later additions appear after
        // notifyDataSetChanged.
        photosAdapter = new PhotosAdapter(this, photoList, false);
        imageRecyclerView.setAdapter(photosAdapter);
        PTPWitnessModel ptpWitnessModel = null;
        // Keeps the last element the query returns. An empty result leaves the model null and the
        // form blank.
        for (PTPWitnessModel temp : DatabaseHandler.getInstance(getActivity()).getSinglePTPWitness(assessorId, scopeId)) {
            ptpWitnessModel = temp;
        }
        if (ptpWitnessModel != null) {
            // The fields are filled only when the database also reports the record as existing.
            if (DatabaseHandler.getInstance(getActivity()).isExistPTPWitness(ptpWitnessModel)) {
                ptSchemeVerified.setText(ptpWitnessModel.schemeVerified);
                aspectVerified.setText(ptpWitnessModel.aspectsVerified);
                remarks.setText(ptpWitnessModel.remarks);
            }
        }
        // Loads every file row for the user id held in preferences, and parseInt throws if that id
        // is not numeric. Only rows for this scope with document id 57 whose file is still on disk
        // are kept. Rows whose image is gone are left out of the strip but stay in the database.
        for (FileModelNew fileModel : DatabaseHandler.getInstance(getActivity()).getAllFileNew(Integer.parseInt(NABLSharedPreference.getUserID()))) {
            if (fileModel.sourceId == scopeId && fileModel.docId == 57 && StringUtil.isNonEmptyStr(fileModel.filePath)) {
                File file = new File(fileModel.filePath);
                if (file.exists()) {
                    photoList.add(fileModel);
                    photosAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the keyboard before leaving so it does not stay open over the previous
            // screen.
            case R.id.btnCancel:
                if (getActivity() != null)
                    AppUtil.closeKeyboard(getActivity(), btnCancel);
                getActivity().onBackPressed();
                break;
            case R.id.btnSave:
                // The same last-element lookup as in setOnData decides between updating and
                // inserting.
                PTPWitnessModel ptpWitnessModel = null;
                for (PTPWitnessModel temp : DatabaseHandler.getInstance(getActivity()).getSinglePTPWitness(assessorId, scopeId)) {
                    ptpWitnessModel = temp;
                }
                if (ptpWitnessModel != null) {
                    // If a record is found but isExistPTPWitness reports false, the tap does
                    // nothing: no save, no error and no navigation.
                    if (DatabaseHandler.getInstance(getActivity()).isExistPTPWitness(ptpWitnessModel)) {
                        ptpWitnessModel.appId = appId;
                        ptpWitnessModel.orgId = orgId;
                        ptpWitnessModel.assessorId = assessorId;
                        ptpWitnessModel.assessmentId = assessmentId;
                        ptpWitnessModel.scopeId = scopeId;
                        ptpWitnessModel.schemeVerified=StringUtil.getTextFromView(ptSchemeVerified);
                        ptpWitnessModel.aspectsVerified=StringUtil.getTextFromView(aspectVerified);
                        ptpWitnessModel.remarks = StringUtil.getTextFromView(remarks);
                        // Validation runs after the model is filled, so an empty field stops the
                        // save before any photo row is touched.
                        if(addFieldError()) {
                            if (photoList.size() != 0) {
                                // mainFileModel carries only key fields and is used to find and
                                // delete the stored photo rows matching them. The current list is
                                // then re-inserted, so Save replaces rows rather than appending.
                                // Example: two stored photos and three in photoList end up as
                                // three rows, not five.
                                FileModelNew mainFileModel = new FileModelNew();
                                mainFileModel.appId=appId;
                                mainFileModel.assessorId=assessorId;
                                mainFileModel.assessmentId=assessmentId;
                                mainFileModel.docId = 57;
                                mainFileModel.sourceId=scopeId;
                                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(mainFileModel)) {
                                    DatabaseHandler.getInstance(getActivity()).deleteFile(mainFileModel);
                                }
                                for (FileModelNew fileModel : photoList) {
                                    DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                                }
                            } else {
                                // With an empty list the matching rows are only deleted, so
                                // removing every photo and saving clears them from the database.
                                FileModelNew mainFileModel = new FileModelNew();
                                mainFileModel.appId=appId;
                                mainFileModel.assessorId=assessorId;
                                mainFileModel.assessmentId=assessmentId;
                                mainFileModel.docId = 57;
                                mainFileModel.sourceId=scopeId;
                                if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(mainFileModel)) {
                                    DatabaseHandler.getInstance(getActivity()).deleteFile(mainFileModel);
                                }
                            }
                            // Photo rows are rewritten before this call. When it does not return 1
                            // they stay rewritten, and the screen stays open with no toast.
                            if (DatabaseHandler.getInstance(getActivity()).updatePTPWitness(ptpWitnessModel) == 1) {
                                AppUtil.showToast("Successfully Updated");
                                if(getActivity()!=null)
                                    AppUtil.closeKeyboard(getActivity(), btnSave);
                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                            }
                        }
                    }
                } else {
                    // No record was found, so a new model is built from the ids and the form text.
                    // It is inserted with the same photo handling as the update path.
                    PTPWitnessModel witnessModel = new PTPWitnessModel();
                    witnessModel.appId = appId;
                    witnessModel.orgId = orgId;
                    witnessModel.assessorId = assessorId;
                    witnessModel.assessmentId = assessmentId;
                    witnessModel.scopeId = scopeId;
                    witnessModel.schemeVerified=StringUtil.getTextFromView(ptSchemeVerified);
                    witnessModel.aspectsVerified=StringUtil.getTextFromView(aspectVerified);
                    witnessModel.remarks = StringUtil.getTextFromView(remarks);
                    if(addFieldError()) {
                        if (photoList.size() != 0) {
                            FileModelNew mainFileModel = new FileModelNew();
                            mainFileModel.appId=appId;
                            mainFileModel.assessorId=assessorId;
                            mainFileModel.assessmentId=assessmentId;
                            mainFileModel.docId = 57;
                            mainFileModel.sourceId=scopeId;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(mainFileModel)) {
                                DatabaseHandler.getInstance(getActivity()).deleteFile(mainFileModel);
                            }
                            for (FileModelNew fileModel : photoList) {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel);
                            }
                        }else{
                            FileModelNew mainFileModel = new FileModelNew();
                            mainFileModel.appId=appId;
                            mainFileModel.assessorId=assessorId;
                            mainFileModel.assessmentId=assessmentId;
                            mainFileModel.docId = 57;
                            mainFileModel.sourceId=scopeId;
                            if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(mainFileModel)) {
                                DatabaseHandler.getInstance(getActivity()).deleteFile(mainFileModel);
                            }
                        }
                        // Navigates back only when the insert reports success.
                        if (DatabaseHandler.getInstance(getActivity()).addPTPWitness(witnessModel)) {
                            AppUtil.showToast("Successfully Added");
                            if(getActivity()!=null)
                                AppUtil.closeKeyboard(getActivity(), btnSave);
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }
                    }
                }
                break;
            case R.id.tvChoosePhoto:
                // Runtime permissions start at API 23. Below that they are granted at install, so
                // the camera opens directly.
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

    private boolean addFieldError(){
        // Checks the fields in order and stops at the first empty one, so only one error shows at
        // a time. Example: scheme filled and aspects empty moves focus to aspects, sets its error
        // and returns false without checking remarks. Returns true only when all three fields hold
        // text.
        if(StringUtil.getTextFromView(ptSchemeVerified).length()==0){
            ptSchemeVerified.requestFocus();
            ptSchemeVerified.setError("PT Scheme(s) Verified Required");
            return false;
        }else if(StringUtil.getTextFromView(aspectVerified).length()==0){
            aspectVerified.requestFocus();
            aspectVerified.setError("Aspects verified Required");
            return false;
        }else if(StringUtil.getTextFromView(remarks).length()==0){
            remarks.requestFocus();
            remarks.setError("Remarks Required");
            return false;
        }
        return true;
    }

    public boolean checkForPermissions() {
        // All three permissions must be granted. Any single missing one makes the result false,
        // and onClick then calls requestForPermissions.
        int write_external = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_external = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        return write_external == PackageManager.PERMISSION_GRANTED && read_external == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED;
    }

    public void requestForPermissions() {
        boolean writeStorageRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean readStorageRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean cameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA);
        // The explanation dialog appears only when the system advises a rationale for all three
        // permissions; otherwise the request goes out at once. The dialog has no negative button,
        // so dismissing it makes no request.
        if (writeStorageRationale && readStorageRationale && cameraRationale) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Please provide these permissions!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The fragment's requestPermissions routes the answer to this fragment under
                    // request code 1.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
        }
    }

    public void selectFileOption() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The camera app writes the full image to the Uri given below.
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Photos go into a folder named after the app under the shared Pictures directory.
            // mkdirs also creates any missing parent folders.
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // File names use the TrueTime clock in a fixed +05:30 offset, not the device time
            // zone, giving the pattern IMG_yyyyMMdd_HHmmss.jpg. Two captures within the same
            // second get the same name, so the later one overwrites the earlier.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String timeStamp = format.format(TrueTimeRx.now());
            File filePhoto = new File(appDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            // The authority must match a FileProvider declared for the app, and the path must lie
            // under its configured paths, or getUriForFile throws IllegalArgumentException.
            Uri photoUri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(appDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Stored before launching so onActivityResult can read back the file the camera wrote.
            imageFile = filePhoto;
            startActivityForResult(photoIntent, REQUEST_CAMERA);
        } else {
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String timeStamp = format.format(TrueTimeRx.now());
            File filePhoto = new File(appDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            Uri photoUri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(appDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            imageFile = filePhoto;
            startActivityForResult(photoIntent, REQUEST_CAMERA);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stamp time is taken when the result arrives, in the same +05:30 offset as the file
        // name, with the pattern MM-dd-yyyy HH:mm.
        SimpleDateFormat crDate = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        crDate.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String finalDate = crDate.format(TrueTimeRx.now());
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (imageFile != null) {
                    // Failure trace: an undecodable file gives a null bitmap, and drawTextToBitmap
                    // catches the error and returns null. saveImage then fails inside its try and
                    // returns an empty path, so the toast below shows.
                    Bitmap imageTemp = getImageOrientation(imageFile.getPath());
                    Bitmap bitmap = drawTextToBitmap(imageTemp, finalDate, lat, lng);
                    // Saved under the capture's own name, so the stamped JPEG replaces the camera
                    // original in the Pictures folder.
                    String savedPath = saveImage(bitmap, imageFile.getName());
                    if (!StringUtil.isNonEmptyStr(savedPath)) {
                        Toast.makeText(getActivity(), "Failed to save this image!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File imageFileTemp = new File(savedPath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From API 21 the stamped image is compressed off the main thread into
                        // media/images under the app's external files directory, and the task adds
                        // the result. If external storage is unavailable, getExternalFilesDir
                        // returns null and this line throws.
                        new ImageCompressionAsyncTask(getActivity()).execute(imageFileTemp.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/" + "media" + "/" + "images");
                    } else {
                        // Below API 21 the stamped file itself is listed, without compression.
                        FileModelNew fileModel = new FileModelNew();
                        fileModel.filePath = imageFileTemp.getPath();
                        fileModel.fileName = "PTPWitness";
                        fileModel.appId = appId;
                        fileModel.assessmentId = assessmentId;
                        fileModel.sourceId = scopeId;
                        fileModel.docId = 57;
                        fileModel.assessorId = assessorId;
                        photoList.add(fileModel);
                        photosAdapter.notifyDataSetChanged();
                    }

                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // This toast shows when the capture is cancelled.
            Toast.makeText(getActivity(), "No photo selected", Toast.LENGTH_SHORT).show();
        }
    }

    public String getPath(Uri uri) {
        // Returns the DATA column of the first row for the given content Uri.
        // getColumnIndexOrThrow throws when the column is absent, and an empty cursor makes
        // getString throw. managedQuery ties the cursor to the activity's lifecycle.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private String saveImage(Bitmap finalBitmap, String imageName) {
        // Holds the resulting file path, not a time; it stays empty unless the rename succeeds.
        String timeStamp = "";
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File newFile = new File(appDir.getPath() + File.separator + imageName);
        // Here the existing file is normally the camera's original, which is replaced by the
        // stamped version at JPEG quality 80 once that has been written in full.
        File tempFile = new File(newFile.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
            // compress returns false when encoding fails. The stream is closed either way, and out
            // is set to null so the finally block does not close it twice.
            boolean written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            out = null;
            if (written) {
                // The target is deleted first because File.renameTo can fail when the destination
                // already exists, depending on the platform.
                if (newFile.exists()) {
                    newFile.delete();
                }
                if (tempFile.renameTo(newFile))
                    timeStamp = newFile.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Removes the leftover .tmp file when the write or the rename failed.
        if (timeStamp.isEmpty())
            tempFile.delete();
        // The path is set only after the stamped image has replaced the original. On any
        // failure, the empty initial value is returned.
        return timeStamp;
    }


    // Stamps the capture time and location onto a mutable copy of the photo.
    public Bitmap drawTextToBitmap(Bitmap bitmap, String time, String latitude, String longitude) {
        try {
            // Decoded bitmaps may be immutable and a Canvas needs a mutable one, so the text is
            // drawn on a copy. A null config falls back to ARGB_8888.
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            // Red 60-pixel text at x=10, with baselines at y=80, 150 and 220 for time, latitude
            // and longitude, each 70 pixels below the last. On a small image the lower lines can
            // fall outside it.
            paint.setTextSize(60);
            Rect bounds = new Rect();
            paint.getTextBounds(time, 0, time.length(), bounds);
            canvas.drawText(time, 10, 80, paint);
            canvas.drawText(latitude, 10, 80 + 70, paint);
            canvas.drawText(longitude, 10, 150 + 70, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void getLocation() {
        // The result of this request goes to the activity, and lat and lng stay empty for this
        // instance.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // GPSTracker gives a single reading here. When it reports that no location can be
            // obtained, the coordinates stay empty.
            GPSTracker gps = new GPSTracker(getActivity());
            if (gps.isCanGetLocation()) {
                lat = String.valueOf(gps.getLatitude());
                lng = String.valueOf(gps.getLongitude());
            }
        }
    }


    private Bitmap getImageOrientation(String imagePath) {
        Bitmap rotatedBitmap = null;
        // Decodes at full size, then reads the EXIF orientation tag from the same file. Only the
        // three pure rotations are applied; mirrored or undefined orientations keep the image as
        // decoded.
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
                default:
                    rotatedBitmap = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rotatedBitmap == null)
            return bitmap;
        else
            return rotatedBitmap;
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotating by 90 or 270 swaps the dimensions, so a 4000x3000 source becomes 3000x4000.
        // Filtering smooths the resampled pixels.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture path, so a result that arrives after the activity is recreated
        // can still find its file.
        if (imageFile != null)
            outState.putString("imageFile", imageFile.getPath());
        // The cast relies on photoList being an ArrayList at runtime, which is Serializable. Its
        // FileModelNew elements must be serializable as well for the bundle to be written.
        outState.putSerializable("photoList", (Serializable)photoList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending capture path only when one was saved.
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("imageFile")))
                imageFile = new File(savedInstanceState.getString("imageFile"));

            // The saved photoList becomes the working set. Stored photo rows for this scope stay
            // as they are until Save rewrites them.
            photoList.clear();
            // clear empties the old list object still held by the previous adapter before the
            // field points at the restored copy. A new adapter is then set so the strip shows the
            // restored entries.
            photoList= (List<FileModelNew>) savedInstanceState.getSerializable("photoList");
            photosAdapter = new PhotosAdapter(this, photoList, false);
            imageRecyclerView.setAdapter(photosAdapter);
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Witness"));
        }
    }

    /**
     * onPostExecute runs on the main thread, so updating photoList and the adapter there is
     * allowed. If compression throws, the path is empty and no entry is added.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * The context is the activity given at creation. As a non-static inner class, the task
         * also reads this fragment's ids, photoList and photosAdapter.
         */
        Context mContext;
        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }
        @Override
        protected String doInBackground(String... params) {
            String filePath = "";
            try {
                // params[0] is the stamped image path and params[1] the destination directory. The
                // returned path becomes the new entry, and any exception leaves it empty.
                filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }
        @Override
        protected void onPostExecute(String compressedFilePath) {
            if (!StringUtil.isNonEmptyStr(compressedFilePath)) {
                Toast.makeText(mContext, "Failed to save this image!", Toast.LENGTH_SHORT).show();
                return;
            }
            File imageFileTemp = new File(compressedFilePath);
            // Each entry gets this fragment's ids and document id 57, the same fields setOnData
            // filters on when reloading, so saved photos show up again on the next visit.
            FileModelNew fileModel = new FileModelNew();
            fileModel.filePath = imageFileTemp.getPath();
            fileModel.fileName = "PTPWitness";
            fileModel.appId =appId;
            fileModel.assessmentId = assessmentId;
            fileModel.sourceId = scopeId;
            fileModel.docId = 57;
            fileModel.assessorId = assessorId;
            photoList.add(fileModel);
            photosAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public String headerViewTitle() {
        return "Test(s) Witness";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptpwitness;
    }
}
