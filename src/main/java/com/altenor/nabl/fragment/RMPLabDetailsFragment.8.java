package com.altenor.nabl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.altenor.nabl.R;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Fragment that fills four date fields from one shared date picker and captures five document
 * photos, each with its own activity request code (100, 300, 400, 500, 600) and its own File
 * field.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    private TextView internalStarDate,internalEndDate;
    private TextView internalLastManagementStartDate,internalLastManagementEndDate;
    /**
     * These pick which field the picker writes to. onDateSet checks them in this order and the
     * first true one wins, so callers should set exactly one.
     */
    private boolean isInternalStart,isInternalEnd,isInternalMgmtStart,isInternalMgmtEnd;
    private int mYear;
    private int mMonth;
    private int mDay;
    private Context context;
    /**
     * Each holds the target path of the latest capture for its document. Starting a new capture
     * replaces it before the camera has written anything.
     */
    private File governmentFile,parnerShipFile ,societiesFile,propertyFile,compActFile;

    /**
     * Opens a date picker preset to today's date, taken from TrueTimeRx rather than the device
     * clock.
     */
    public void openTimePikerDialog() {
        // Get Current Date
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Fixed offset, so the preset day follows +05:30, not the device time zone; e.g. 20:00 UTC
        // on the 4th opens on the 5th.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String date = String.valueOf(sdf.format(TrueTimeRx.now()));
        // Relies on the dd-MM-yyyy layout: day at 0-2, month at 3-5, year from 6 to the end; e.g.
        // "05-03-2024" gives 5, 3 and 2024. Changing the pattern breaks these offsets.
        mYear = Integer.parseInt(date.substring(6, date.length()));
        mMonth =Integer.parseInt( date.substring(3, 5));
        mDay = Integer.parseInt(date.substring(0, 2));

        // The context field must be set before this is called. The picker takes a 0-based month,
        // hence mMonth-1.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // If no flag is set, the chosen date is dropped and no field changes.
                        if (isInternalStart){
                            // The month comes back 0-based, hence +1. Parts are not zero-padded,
                            // so 5 March 2024 reads "5-3-2024", unlike the dd-MM-yyyy pattern
                            // above.
                            internalStarDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }else if (isInternalEnd){
                            internalEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);}
                        else if (isInternalMgmtStart){
                                internalLastManagementStartDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);}
                        else if (isInternalMgmtEnd){
                            internalLastManagementEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);}
                    }
                }, mYear, mMonth-1, mDay);
        datePickerDialog.show();
    }

/**
 * Opens the gallery picker; the chosen image arrives under request code 2000.
 */
public void selectImage() {
    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED){
        // This only asks for the permission. The picker is not opened on this call, so the user
        // has to trigger it again after granting.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                100);
    }else {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Choose Pic"), 2000);
    }
}
    /**
     * Starts the camera to write a photo for the companies act document, with the result under
     * request code 100. Camera and storage permission are both required.
     */
    public void captureCompaniesActImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // If either permission is missing, only the missing ones are requested and the camera is
        // not started on this call. Permission request code 100 is shared by every method here.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            // From API 23 the output location is handed over as a FileProvider content URI; below
            // that it is a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                // The name has second resolution, e.g. IMG_20240305_143012.jpg, so two captures in
                // the same second target the same path.
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                // The authority must match the provider declared for the app, and its paths must
                // cover Pictures/<app_name>, or getUriForFile throws IllegalArgumentException. The
                // path is the same one held in file.
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Set before launching so the result handler for code 100 knows where the camera
                // wrote the photo.
                compActFile = file;
                startActivityForResult(cameraIntent, 100);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                compActFile = file;
                startActivityForResult(cameraIntent, 100);
            }
        }
    }//end of function
    /**
     * Same flow as captureCompaniesActImage; the path goes to propertyFile and the result arrives
     * under request code 300.
     */
    public void capturePropertyImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                propertyFile = file;
                startActivityForResult(cameraIntent, 300);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                propertyFile = file;
                startActivityForResult(cameraIntent, 300);
            }
        }
    }//end of function
    /**
     * Same flow as captureCompaniesActImage; the path goes to governmentFile and the result
     * arrives under request code 400.
     */
    public void captureGovernmentImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                governmentFile = file;
                startActivityForResult(cameraIntent, 400);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                governmentFile = file;
                startActivityForResult(cameraIntent, 400);
            }
        }
    }//end of function
    /**
     * Same flow as captureCompaniesActImage; the path goes to parnerShipFile and the result
     * arrives under request code 500.
     */
    public void capturePartnerShipImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                parnerShipFile = file;
                startActivityForResult(cameraIntent, 500);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                parnerShipFile = file;
                startActivityForResult(cameraIntent, 500);
            }
        }
    }//end of function
    /**
     * Same flow as captureCompaniesActImage; the path goes to societiesFile and the result arrives
     * under request code 600.
     */
    public void captureSocietyImage() {
        int permissionCheckCamera = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                societiesFile = file;
                startActivityForResult(cameraIntent, 600);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String timeStamp = s.format(TrueTimeRx.now());
                File file = new File(folder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                Uri photoURI = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                societiesFile = file;
                startActivityForResult(cameraIntent, 600);
            }
        }
    }//end of function
}
