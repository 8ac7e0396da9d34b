package com.altenor.nabl.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private LabDetailPTPRMPModel labDetailPTPRMPModel;
    private File compActFile, propertyFile, governmentFile, parnerShipFile, societiesFile, sezFile, orgChartFile, orgParentChartFile;
    private File legalUploadCertificateFile, legalISOIEC17025TestingFile, legalISOIEC17025CalibrationFile, legalISO15189File, legalISOIEC17043File, legalISO17034File, legalAnyOtherFile;
    private EditText labName, labAddress, labPincode,  labMobileNo, labEmail, contactName, contactDesignation, parentParentOrganization, parentEmail;
    private TextView tvSezUpload, tvSezView;

    private List<String> labTypeArrayList = new ArrayList<>();


    // GPS
    private String lat = "", lng = "";

    private RadioButton labSEZRegionYesButton, labSEZRegionNoButton;
    private LinearLayout labSEZUploadLayout;
    private List<String> cityArrayList = new ArrayList<>();
    private List<String> stateArrayList = new ArrayList<>();
    private List<String> labCountrySpinnerArrayList = new ArrayList<>();
    private TextView errorMessage;
    private LinearLayout noRecordFoundLayout;

    //view LabDetail
    private boolean updateLabDetailFieldError(){

        if (StringUtil.getTextFromView(labName).length() == 0) {
            labName.requestFocus();
            labName.setError("Name of the Laboratory");
            return false;
        } else if (StringUtil.getTextFromView(labAddress).length() == 0) {
            labAddress.requestFocus();
            labAddress.setError("Location Address Required");
            return false;
        } else if (StringUtil.getTextFromView(labPincode).length() == 0) {
            labPincode.requestFocus();
            labPincode.setError("Enter Pin Code");
            return false;
        } else if (StringUtil.getTextFromView(labMobileNo).length() == 0) {
            labMobileNo.requestFocus();
            labMobileNo.setError("Enter Mobile No");
            return false;
        } else if (StringUtil.getTextFromView(labEmail).length() == 0) {
            labEmail.requestFocus();
            labEmail.setError("Email Required");
            return false;

        }else if (labTypeArrayList.size() == 0) {
            AppUtil.showToast("Select Type of Laboratory");
            return false;
        } else if (cityArrayList.size() == 0) {
            AppUtil.showToast("Select City");
            return false;
        }else if (stateArrayList.size() == 0) {
            AppUtil.showToast("Select State/Province");
            return false;
        }else if (labCountrySpinnerArrayList.size() == 0) {
            AppUtil.showToast("Select Country");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Contact name and designation must both be non-empty. The first empty one gets focus and the
     * error, and the method returns false.
     */
    private boolean updateContactPersonFieldError(){
        if (StringUtil.getTextFromView(contactName).length() == 0) {
            contactName.requestFocus();
            contactName.setError("Enter Name");
            return false;
        } else if (StringUtil.getTextFromView(contactDesignation).length() == 0) {
            contactDesignation.requestFocus();
            contactDesignation.setError("Enter Designation");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Parent organisation name and email must both be non-empty. The first empty one gets focus
     * and the error.
     */
    private boolean updateParentOrganizationFieldError(){
        if (StringUtil.getTextFromView(parentParentOrganization).length() == 0) {
            parentParentOrganization.requestFocus();
            parentParentOrganization.setError("Enter Name");
            return false;
        } else if (StringUtil.getTextFromView(parentEmail).length() == 0) {
            parentEmail.requestFocus();
            parentEmail.setError("Enter Email");
            return false;
        } else {
            return true;
        }
    }


    //open file in other application
    public void openFile(String filePath) {
        // The File uses the path with spaces replaced by underscores, while the MIME lookup uses
        // the path with "JPG" changed to "jpg".
        File file = new File(filePath.replace(" ", "_"));
        filePath = filePath.replace("JPG", "jpg");
        Intent myIntent = null;
        String ext = getFileExtension(filePath);     //get the file's extension
        String type = "";
        if (ext != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);    //get the file's MIME type
        }
        if (type != null && !type.equals("")) {
            // From API 24 file URIs may not be passed to other apps (FileUriExposedException), so
            // a FileProvider content URI is used there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                myIntent = new Intent(android.content.Intent.ACTION_VIEW);
                myIntent.setDataAndType(Uri.fromFile(file), type);
                myIntent.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file), type);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(myIntent);
            } else {
                myIntent = new Intent(android.content.Intent.ACTION_VIEW);
                myIntent.setDataAndType(Uri.fromFile(file), type);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Can't open this file!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the app-named folder under public Pictures. An
     * existing file of the same name is replaced. Returns the saved path, or an empty string if
     * writing failed.
     */
    private String saveImage(Bitmap finalBitmap, String imageName) {
        String filePath = "";


        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

        // Create the storage directory (if it does not exist)
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File file = new File(storageDir.getPath() + File.separator +imageName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            filePath = file.getPath();
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    //draw text on captured image
    public Bitmap drawTextToBitmap(Bitmap bitmap, String firstLine, String secondLine, String thirdLine) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // text color - red
            paint.setColor(Color.RED);

            // text size in pixels
            paint.setTextSize(60);

            // draw text near the top-left corner
            Rect bounds = new Rect();
            paint.getTextBounds(firstLine, 0, firstLine.length(), bounds);
            int x = 10;
            int y = 80;

            canvas.drawText(firstLine, x, y, paint);  //line1
            canvas.drawText(secondLine, x, y + 70, paint);// line2
            canvas.drawText(thirdLine, x, y + 140, paint);  //line3
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // get extension of file
    private String getFileExtension(String s) {
        String filename = s;
        String[] pathArray = filename.split("\\.");
        String onlyExtention = pathArray[pathArray.length - 1];
        onlyExtention = onlyExtention.toLowerCase();

        return onlyExtention;
    }

    /**
     * Without fine location permission it only requests it (request code 1) and leaves lat and lng
     * unchanged. They stay empty strings until a fix is read. If location services are off, the
     * user is offered the settings screen instead.
     */
    private void getLocation() {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        } else {

            GPSTracker gps = new GPSTracker(getActivity());
            if (gps.isCanGetLocation()) {

                lat = String.valueOf(gps.getLatitude());
                lng = String.valueOf(gps.getLongitude());

            } else {
                showLocationAlertDialog();
            }
        }
    }

    // show alert dialog
    private void showLocationAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.layout_alert_dialog, null);
        alertDialogBuilder.setView(dialogView);
        final TextView message = dialogView.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off." +
                "Please Enable your Location.");
        final AlertDialog alertDialog = alertDialogBuilder.create();
        dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is started for a result with request code 1, the same code
                // used for the permission request above.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1);
                alertDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Marks the SEZ region as "Yes" and shows its upload row. It then checks the local upload
     * table for a document with docId 1 under this app, assessor, assessment and lab. If one
     * exists, the view link is shown and the upload label reads "Change"; otherwise the link is
     * hidden and the label reads "Upload".
     */
    private void checkToShowSezViewButton() {

        labSEZRegionYesButton.setChecked(true);
        labSEZRegionNoButton.setChecked(false);
        labSEZUploadLayout.setVisibility(View.VISIBLE);

        FileModelNew fileModelNew = new FileModelNew();
        fileModelNew.appId = labDetailPTPRMPModel.appId;
        fileModelNew.assessorId = labDetailPTPRMPModel.assessorId;
        fileModelNew.assessmentId = labDetailPTPRMPModel.assessmentId;
        fileModelNew.docId = 1;
        fileModelNew.sourceId = labDetailPTPRMPModel.labId;

        Boolean checkFileExist = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModelNew);

        if (checkFileExist) {
            tvSezView.setVisibility(View.VISIBLE);
            tvSezUpload.setText("Change");
        } else {
            tvSezView.setVisibility(View.GONE);
            tvSezUpload.setText("Upload");
        }
    }

    /**
     * Decodes the image and rotates it upright according to its EXIF orientation tag. A missing
     * tag or other values keep the bitmap as decoded. If reading EXIF fails, the unrotated bitmap
     * is returned; if decoding fails, the result is null.
     */
    private Bitmap getImageOrientation(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap photo = null;
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    photo = rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    photo = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    photo = rotateImage(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                    photo = bitmap;
                    break;

                default:
                    photo = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photo == null) {
            photo = bitmap;
        }
        return photo;
    }

    /**
     * Returns a new bitmap and leaves the source unchanged. For 90 or 270 degrees the width and
     * height swap, so a 4000x3000 photo becomes 3000x4000. The last argument turns on filtering.
     */
    public static Bitmap rotateImage(Bitmap sourceBitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    /**
     * Shows a readable message for each stored "LabDetail" API error of the current user. Every
     * match overwrites the same text view, so with several errors the last one in the list is
     * displayed. Codes not listed leave the layout untouched. Integer.parseInt throws
     * NumberFormatException if the user id or an error code is not numeric.
     */
    private void apiErrorMessage() {

        List<ApiErrorModel> errList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");

        for (ApiErrorModel e : errList) {

            if (Integer.parseInt(e.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(e.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(e.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(e.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(e.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(e.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(e.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(e.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(e.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(e.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(e.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(e.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(e.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(e.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(e.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Starts the camera for one of the six legal documents. legalDocId 1 to 6 picks both the field
     * that receives the target file and a distinct request code, 1101 to 1106. Any other id builds
     * the intent but launches nothing. If camera or storage permission is missing, only the
     * permission request (code 100) runs and the camera is not opened, so the caller has to invoke
     * this again once permission is granted.
     */
    public void legalCaptureImage(int legalDocId) {
        int locationPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int locationPermission2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permission = new ArrayList<>();

        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.CAMERA);
        }
        if (locationPermission2 != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permission.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permission.toArray(new String[permission.size()]), 100);
        } else {
            // From API 23 the output location is handed over as a FileProvider content URI. Below
            // that a plain file URI is used. The authority string must match the provider declared
            // for the app, or getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                // Create the storage directory (if it does not exist)
                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }

                // Names files like IMG_yyyyMMdd_HHmmss.jpg using a fixed +05:30 offset, so the
                // name does not depend on the device time zone. TrueTimeRx.now() supplies
                // network-synchronised time rather than the device clock.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String dateTime = dateFormat.format(TrueTimeRx.now());
                File file = new File(storageDir.getPath() + File.separator + "IMG_" + dateTime + ".jpg");


                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(storageDir.getPath() + File.separator + "IMG_" + dateTime + ".jpg")));
                if (legalDocId == 1) {
                    // The target file is stored in a field before the camera starts. The camera
                    // writes to the path, and the result handler can only find the picture through
                    // this field.
                    legalISOIEC17025TestingFile = file;
                    startActivityForResult(intent, 1101);
                } else if (legalDocId == 2) {
                    legalISOIEC17025CalibrationFile = file;
                    startActivityForResult(intent, 1102);
                } else if (legalDocId == 3) {
                    legalISO15189File = file;
                    startActivityForResult(intent, 1103);
                } else if (legalDocId == 4) {
                    legalISOIEC17043File = file;
                    startActivityForResult(intent, 1104);
                } else if (legalDocId == 5) {
                    legalISO17034File = file;
                    startActivityForResult(intent, 1105);
                } else if (legalDocId == 6) {
                    legalAnyOtherFile = file;
                    startActivityForResult(intent, 1106);
                }

            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                // Create the storage directory (if it does not exist)
                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String dateTime = dateFormat.format(TrueTimeRx.now());
                File file = new File(storageDir.getPath() + File.separator + "IMG_" + dateTime + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                if (legalDocId == 1) {
                    legalISOIEC17025TestingFile = file;
                    startActivityForResult(intent, 1101);
                } else if (legalDocId == 2) {
                    legalISOIEC17025CalibrationFile = file;
                    startActivityForResult(intent, 1102);
                } else if (legalDocId == 3) {
                    legalISO15189File = file;
                    startActivityForResult(intent, 1103);
                } else if (legalDocId == 4) {
                    legalISOIEC17043File = file;
                    startActivityForResult(intent, 1104);
                } else if (legalDocId == 5) {
                    legalISO17034File = file;
                    startActivityForResult(intent, 1105);
                } else if (legalDocId == 6) {
                    legalAnyOtherFile = file;
                    startActivityForResult(intent, 1106);
                }
            }
        }
    }

    /**
     * Keeps the pending and chosen file paths across recreation, for example when the system kills
     * the fragment while the camera app is in front. Null fields are skipped, so a missing key on
     * restore means no file. Each key equals its field name.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(compActFile!=null){
            outState.putString("compActFile", compActFile.getPath());
        }
        if(propertyFile!=null){
            outState.putString("propertyFile", propertyFile.getPath());
        }
        if(governmentFile!=null){
            outState.putString("governmentFile", governmentFile.getPath());
        }
        if(parnerShipFile!=null){
            outState.putString("parnerShipFile", parnerShipFile.getPath());
        }
        if(societiesFile!=null){
            outState.putString("societiesFile", societiesFile.getPath());
        }
        if(sezFile!=null){
            outState.putString("sezFile", sezFile.getPath());
        }
        if(orgChartFile!=null){
            outState.putString("orgChartFile", orgChartFile.getPath());
        }
        if(orgParentChartFile!=null){
            outState.putString("orgParentChartFile", orgParentChartFile.getPath());
        }

        if(legalUploadCertificateFile!=null){
            outState.putString("legalUploadCertificateFile", legalUploadCertificateFile.getPath());
        }
        if(legalISOIEC17025TestingFile!=null){
            outState.putString("legalISOIEC17025TestingFile", legalISOIEC17025TestingFile.getPath());
        }
        if(legalISOIEC17025CalibrationFile!=null){
            outState.putString("legalISOIEC17025CalibrationFile", legalISOIEC17025CalibrationFile.getPath());
        }
        if(legalISO15189File!=null){
            outState.putString("legalISO15189File", legalISO15189File.getPath());
        }
        if(legalISOIEC17043File!=null){
            outState.putString("legalISOIEC17043File", legalISOIEC17043File.getPath());
        }
        if(legalISO17034File!=null){
            outState.putString("legalISO17034File", legalISO17034File.getPath());
        }
        if(legalAnyOtherFile!=null){
            outState.putString("legalAnyOtherFile", legalAnyOtherFile.getPath());
        }
        // putSerializable requires LabDetailPTPRMPModel to be Serializable.
        outState.putSerializable("labDetailPTPRMPModel", labDetailPTPRMPModel);
    }
}
