/*
 * Shows a fixed seven-item verification checklist for one assessor and scope and saves each item's
 * satisfactory flag and remark to the local database. It also takes a camera photo, stamps the
 * time and coordinates on it, compresses it and records it as a file row. setOnData stamps the ids
 * that getArgs reads onto the seed rows, so the arguments must be read first. selectFileOption
 * stores imageFile and refreshes lat/lng before the camera opens, and onActivityResult reads both
 * fields when the photo comes back. imageFile is kept across recreation through the saved instance
 * state.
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.RMPWitness3Adapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.RMPWitness3Model;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.StringUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class RMPProcessWitness3Fragment extends NablFragment {

    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Both start empty, so if no location has been read yet the photo gets two blank text lines
     * under the timestamp.
     */
    private String lat = "", lng = "";
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_LOCATION = 4;
    /**
     * Bundle.getInt gives 0 for a missing key, and all five stay 0 when there are no arguments at
     * all.
     */
    private int appId, orgId, assessorId, assessmentId, scopeId;
    private RecyclerView recyclerView;
    private Button btnCancel, btnSave;
    private RMPWitness3Adapter witness3Adapter;

    /**
     * Holds the path the camera was told to write to. It is set just before the camera launches
     * and read when the result arrives, because the result intent is never used to find the photo.
     */
    private File imageFile;
    /**
     * Seed rows built in setOnData only to insert missing records; the adapter never sees them.
     */
    private List<RMPWitness3Model> modelList = new ArrayList<>();
    /**
     * Rows read back from the database; the adapter shows these and Save validates and writes
     * them.
     */
    private List<RMPWitness3Model> witness3ModelList = new ArrayList<>();

    @Override
    public void getArgs() {
        if (getArguments() != null) {
            appId = getArguments().getInt("appId");
            orgId = getArguments().getInt("orgId");
            assessorId=getArguments().getInt("assessorId");
            assessmentId=getArguments().getInt("assessmentId");
            scopeId=getArguments().getInt("scopeId");
        }
    }

    @Override
    public void init() {

        recyclerView = fragmentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        btnCancel = fragmentView.findViewById(R.id.btnCancel);
        btnSave = fragmentView.findViewById(R.id.btnSave);

    }

    @Override
    public void setClickOnListener() {

        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void setOnData() {

        // Both lists are cleared so that calling setOnData again does not stack a second set of
        // seed rows.
        witness3ModelList.clear();
        modelList.clear();
        // Planning of production process.
        RMPWitness3Model witness3Model=new RMPWitness3Model();
        // rId 1 to 7 number the checklist items in display order, each paired with a fixed
        // verifiedScope text.
        witness3Model.rId=1;
        witness3Model.appId=appId;
        witness3Model.orgId=orgId;
        witness3Model.assessorId=assessorId;
        witness3Model.assessmentId=assessmentId;
        witness3Model.scopeId=scopeId;
        witness3Model.verifiedScope="Planning of production process.";
        modelList.add(witness3Model);

        //Material selection / Processing.

        witness3Model=new RMPWitness3Model();
        witness3Model.rId=2;
        witness3Model.appId=appId;
        witness3Model.orgId=orgId;
        witness3Model.assessorId=assessorId;
        witness3Model.assessmentId=assessmentId;
        witness3Model.scopeId=scopeId;
        witness3Model.verifiedScope="Material selection / Processing.";
        modelList.add(witness3Model);

        //Measurement Procedure used (National / International / In-house).

        witness3Model=new RMPWitness3Model();
        witness3Model.rId=3;
        witness3Model.appId=appId;
        witness3Model.orgId=orgId;
        witness3Model.assessorId=assessorId;
        witness3Model.assessmentId=assessmentId;
        witness3Model.scopeId=scopeId;
        witness3Model.verifiedScope="Measurement Procedure used (National / International / In-house).";
        modelList.add(witness3Model);

        //Assessment of Homogeneity (use separate sheet, if required).

        witness3Model=new RMPWitness3Model();
        witness3Model.rId=4;
        witness3Model.appId=appId;
        witness3Model.orgId=orgId;
        witness3Model.assessorId=assessorId;
        witness3Model.assessmentId=assessmentId;
        witness3Model.scopeId=scopeId;
        witness3Model.verifiedScope="Assessment of Homogeneity (use separate sheet, if required).";
        modelList.add(witness3Model);

        //Assessment and monitoring of Stability & Approach for Assessment of Shelf Life(use separate sheet, if required).

        witness3Model=new RMPWitness3Model();
        witness3Model.rId=5;
        witness3Model.appId=appId;
        witness3Model.orgId=orgId;
        witness3Model.assessorId=assessorId;
        witness3Model.assessmentId=assessmentId;
        witness3Model.scopeId=scopeId;
        witness3Model.verifiedScope="Assessment and monitoring of Stability & Approach for Assessment of Shelf Life(use separate sheet, if required).";
        modelList.add(witness3Model);

        //Approach for Characterisation & Assessment of property values (and their uncertainties, best reference value capability (as relevant)(use separate sheet, if required).

        witness3Model=new RMPWitness3Model();
        witness3Model.rId=6;
        witness3Model.appId=appId;
        witness3Model.orgId=orgId;
        witness3Model.assessorId=assessorId;
        witness3Model.assessmentId=assessmentId;
        witness3Model.scopeId=scopeId;
        witness3Model.verifiedScope="Approach for Characterisation & Assessment of property values (and their uncertainties, best reference value capability (as relevant)(use separate sheet, if required).";
        modelList.add(witness3Model);

        //Metrological traceability of Certified Values (refer NABL 142).

        witness3Model=new RMPWitness3Model();
        witness3Model.rId=7;
        witness3Model.appId=appId;
        witness3Model.orgId=orgId;
        witness3Model.assessorId=assessorId;
        witness3Model.assessmentId=assessmentId;
        witness3Model.scopeId=scopeId;
        witness3Model.verifiedScope="Metrological traceability of Certified Values (refer NABL 142).";
        modelList.add(witness3Model);

        // A seed row is inserted only when the handler reports it missing, so a repeat visit
        // leaves rows already present untouched.
        for (RMPWitness3Model witness3Model2 : modelList) {
            if (!DatabaseHandler.getInstance(getActivity()).isExistRMPWitnessThreeSourceId(witness3Model2)) {
                DatabaseHandler.getInstance(getActivity()).addRMPWitnessThree(witness3Model2);

            }
        }


        // The adapter is given the rows read back for this assessor and scope, not the seed
        // objects, so anything already stored for them is what gets shown and saved.
        witness3ModelList = DatabaseHandler.getInstance(getActivity()).getSingleRMPWitnessThree(
                assessorId, scopeId);
        // The fragment is handed to the adapter along with the list, so the same row objects the
        // adapter holds are the ones Save checks.
        witness3Adapter = new RMPWitness3Adapter(this, witness3ModelList);
        recyclerView.setAdapter(witness3Adapter);


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnCancel:
                if (getActivity() !=null){
                    // Hides the keyboard before leaving so it does not stay over the previous
                    // screen.
                    AppUtil.closeKeyboard(getActivity(),btnCancel);
                }
                getActivity().onBackPressed();
                break;

            case R.id.tvChoosePhoto:
                // From API 23 on, storage and camera permissions must be granted at run time; on
                // older versions they are granted at install, so the picker opens directly.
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

            // Save walks the rows in order and stops at the first one lacking a satisfactory
            // choice or a remark. Rows are written only once the last index is reached, so one bad
            // row blocks every write. With seven rows and row 3 missing its remark, rows 1 and 2
            // are collected, the loop breaks and nothing is stored. An empty list writes nothing
            // and shows no toast.
            case R.id.btnSave:

                List<RMPWitness3Model> arrayList = new ArrayList<>();

                for (int i = 0; i < witness3ModelList.size(); i++) {

                    if (StringUtil.isEmptyStr(witness3ModelList.get(i).satisfactory)) {
                        AppUtil.showToast("Please Select Satisfactory/Unsatisfactory");
                        break;

                    } else if (StringUtil.isEmptyStr(witness3ModelList.get(i).remark)) {

                        AppUtil.showToast("Please Enter Remark");
                        break;

                    } else {

                        arrayList.add(witness3ModelList.get(i));
                        // This is true only when every earlier row has passed, because any failure
                        // breaks out before reaching the last index.
                        if (i+1 == witness3ModelList.size()){

                            for (int j = 0; j < arrayList.size(); j++) {

                                try {
                                    // Existing rows are updated and missing ones inserted, so Save
                                    // also works if a seed insert did not happen.
                                    if (DatabaseHandler.getInstance(getActivity()).isExistRMPWitnessThreeSourceId(arrayList.get(j))) {

                                       DatabaseHandler.getInstance(getActivity()).updateRMPWitnessThree(arrayList.get(j));
                                    } else {

                                        DatabaseHandler.getInstance(getActivity()).addRMPWitnessThree(arrayList.get(j));
                                    }
                                } catch (Exception e) {

                                    // A failed write is only logged, and the loop goes on with the
                                    // next row.
                                    e.printStackTrace();
                                }

                                // The success toast follows the last row even if an earlier write
                                // threw.
                                if (j+1 == arrayList.size()){

                                    AppUtil.showToast("Save Successfully");
                                }
                            }
                        }
                    }
                }

                // Runs after a save and after a failed check alike.
                AppUtil.closeKeyboard(getActivity(),btnSave);
                break;

        }

    }

    /**
     * Returns true only when write storage, read storage and camera are all granted; any one
     * missing sends the caller to requestForPermissions.
     */
    public boolean checkForPermissions() {

        int result1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int result2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        int result3 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);

        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request for permission
     */
    public void requestForPermissions() {

        // The explanation dialog is used only when the rationale flag is set for all three
        // permissions; otherwise the request goes out at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&

                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                &&
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)
                ) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // A cancelled dialog sends no request, so the user must tap the photo control again.
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Please provide these permissions!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        } else {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Launches the camera to capture a photo into the app's pictures folder
     */
    public void selectFileOption() {

        // Location is read first so that lat and lng hold current values by the time the photo
        // returns. If fine location is not granted yet, this only requests it and the earlier
        // values, blank at first, stay in place.
        getLocation();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat readableFormat = null;
            final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources
                    ().getString(R.string.app_name));

            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The file name uses TrueTimeRx time shown at GMT+05:30 to the second, so two captures
            // within the same second get the same name and the later one replaces the earlier.
            readableFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            readableFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String formatedTimeStamp = readableFormat.format(TrueTimeRx.now());


            File fileForCamera = new File(folder.getPath() + File.separator + "IMG_" + formatedTimeStamp + ".jpg");
            // The camera app is given a FileProvider content URI for the same path as
            // fileForCamera, so the photo lands where imageFile points.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + formatedTimeStamp + ".jpg")));

            imageFile = fileForCamera;
            // REQUEST_CAMERA lets onActivityResult tell this capture apart from other results.
            startActivityForResult(intent, REQUEST_CAMERA);


        } else {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat readableFormat = null;
            final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources
                    ().getString(R.string.app_name));

            if (!folder.exists()) {
                folder.mkdirs();
            }
            readableFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            readableFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String formatedTimeStamp = readableFormat.format(TrueTimeRx.now());


            File fileForCamera = new File(folder.getPath() + File.separator + "IMG_" + formatedTimeStamp + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider",
                    new File(folder.getPath() + File.separator + "IMG_" + formatedTimeStamp + ".jpg")));

            imageFile = fileForCamera;
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The stamped time is read when the result arrives, not when the shutter fired, and uses
        // minute precision in GMT+05:30.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String formatedTimeStamp = format.format(TrueTimeRx.now());

        // A cancelled capture falls through with nothing done.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case REQUEST_CAMERA:

                    if (imageFile != null) {

                        // Decodes the captured file and rotates it upright from its EXIF
                        // orientation before text is drawn, so the stamp reads the right way up.
                        Bitmap compressedImgBitmap = getImageOrientation(imageFile.getPath());

                        // Draws the timestamp on the first line and latitude and longitude on the
                        // next two.
                        compressedImgBitmap = drawTextToBitmap(compressedImgBitmap, formatedTimeStamp, lat, lng);

                        // The stamped image is written to the same folder under the same name,
                        // replacing the camera's original. An empty path means the write failed,
                        // and the flow stops there.
                        String savedPath = saveImage(compressedImgBitmap, imageFile.getName());
                        if (StringUtil.isEmptyStr(savedPath)) {
                            AppUtil.showToast("Failed to save this image!");
                            break;
                        }
                        File imageFileNew = new File(savedPath);
                        // On API 21 and later the image is compressed off the main thread into the
                        // app's media/images folder, and the file row is added once that finishes.
                        // Older versions record the uncompressed path straight away.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            new ImageCompressionAsyncTask(getActivity()).execute(imageFileNew.getPath(),
                                    Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                        } else {

                            final FileModelNew fileModelNew = new FileModelNew();
                            fileModelNew.filePath = imageFileNew.getPath();
                            // The same fileName, docId and sourceId values are set in the async
                            // branch, so both paths produce rows with identical labels; sourceId
                            // carries the scope id.
                            fileModelNew.fileName = "RMPWitness3";
                            fileModelNew.appId = appId;
                            fileModelNew.assessmentId = assessmentId;
                            fileModelNew.sourceId = scopeId;
                            fileModelNew.docId = 57;
                            fileModelNew.assessorId = assessorId;
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
                        }

                    }
                    break;

                default:

                    // Reached only for an OK result with a request code other than REQUEST_CAMERA.
                    Toast.makeText(getActivity(), "No photo selected", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column from the first
     * row of the query.
     */
    public String getPath(Uri uri) {

        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Returns the written file's path, or an empty string if writing fails, which the caller
     * treats as a failure. Any file already at that name is deleted first.
     */
    private String saveImage(Bitmap finalBitmap, String image_name) {

        String path = "";
        final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources
                ().getString(R.string.app_name));

        if (!folder.exists()) {
            folder.mkdirs();
        }
        File myFile = new File(folder.getPath() + File.separator + image_name);
        if (myFile.exists()) {
            myFile.delete();
        }

        try (FileOutputStream out = new FileOutputStream(myFile)) {
            // JPEG at quality 80. path is set only after compress returns, so an exception leaves
            // it empty.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            path = myFile.getPath();
            out.flush();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return path;
    }

    /**
     * Returns a mutable copy with the text drawn on it, or null if anything throws, for example a
     * null source bitmap. The text is red at 60 pixels, left edge at x = 10, with baselines at 80,
     * 150 and 220, a 70-pixel step that keeps 60-pixel lines from touching.
     */
    public Bitmap drawTextToBitmap(Bitmap mBitmap, String gText, String lat, String lng) {
        try {
            Bitmap bitmap;

            Bitmap.Config bitmapConfig = mBitmap.getConfig();
            // set default bitmap config if none

            if (bitmapConfig == null) {
                // A bitmap whose config is null is copied as ARGB_8888 so copy has a valid format.
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = mBitmap.copy(bitmapConfig, true);

            // Drawing goes to the mutable copy, so the source bitmap is left unchanged.
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // text color - red

            paint.setColor(Color.RED);
            // text size in pixels

            paint.setTextSize(60);
            // draw text lines at the top-left of the Canvas
            Rect bounds = new Rect();
            paint.getTextBounds(gText, 0, gText.length(), bounds);
            int y1 = 80;
            int y2 = 150;
            int y3 = 220;

            canvas.drawText(gText, 10, y1, paint);
            canvas.drawText(lat, 10, y2, paint);
            canvas.drawText(lng, 10, y3, paint);

            return bitmap;
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    /**
     * this is method get current location
     */
    private void getLocation() {

        // Without fine-location permission this asks for it and returns without reading a
        // position. When the tracker cannot get a location, the previous values are kept.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            GPSTracker gpsTracker = new GPSTracker(getActivity());

            if (gpsTracker.isCanGetLocation()) {
                this.lat = String.valueOf(gpsTracker.getLatitude());
                this.lng = String.valueOf(gpsTracker.getLongitude());
            }
        }
    }

    /**
     * Reads the EXIF orientation and rotates by 90, 180 or 270 degrees to match. Normal, undefined
     * and any other value return the decoded bitmap as is, and so does a failure to read EXIF,
     * because rotatedBitmap is then still null.
     */
    private Bitmap getImageOrientation(String imagePath) {

        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        try {

            ExifInterface ei = new ExifInterface(imagePath);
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


        if (rotatedBitmap == null) {

            return bitmap;
        } else {
            return rotatedBitmap;
        }
    }

    /**
     * Builds a copy rotated by angle with filtering on. For 90 or 270 degrees the sides swap, so a
     * 4000 by 3000 image becomes 3000 by 4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Keeps the pending photo path so that if the activity is recreated while the camera is
        // open, onActivityResult can still find the file.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // imageFile is restored only when a non-empty path was saved; otherwise it keeps its
        // current value.
        if (savedInstanceState != null && StringUtil.isNonEmptyStr(savedInstanceState
                .getString("imageFile"))) {
            File recreatedFile = new File(savedInstanceState.getString("imageFile"));
            imageFile = recreatedFile;
        }
    }

    /**
     * Runs the compression in the background. params[0] is the source image path and params[1] is
     * the destination folder. The result is the compressed file's path, or an empty string on
     * failure.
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

                // An exception here is logged and leaves filePath empty, which onPostExecute
                // reports as a failed save.
                filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]), true);
            } catch (Exception e) {

                e.printStackTrace();
            }

            return filePath;
        }

        @Override
        protected void onPostExecute(String s) {

            // On failure no file row is added, so the stamped but uncompressed image stays on disk
            // unrecorded.
            if (StringUtil.isEmptyStr(s)) {
                AppUtil.showToast("Failed to save this image!");
                return;
            }
            File imageFile = new File(s);

            final FileModelNew fileModelNew = new FileModelNew();
            fileModelNew.filePath = imageFile.getPath();
            fileModelNew.fileName = "RMPWitness3";
            fileModelNew.appId = appId;
            fileModelNew.assessmentId = assessmentId;
            fileModelNew.sourceId = scopeId;
            fileModelNew.docId = 57;
            fileModelNew.assessorId = assessorId;
            // Uses the context captured when the task was built. The ids are read from the
            // fragment's fields when the task finishes.
            DatabaseHandler.getInstance(mContext).addFileNew(fileModelNew);
        }
    }

    @Override
    public int layoutResource() {

        // Layout holding the recycler view and the Cancel and Save buttons looked up in init.
        return R.layout.fragment_rmpwitness3;
    }

    @Override
    public String headerViewTitle() {

        return "Process Witness";
    }
}
