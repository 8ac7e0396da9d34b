package com.altenor.nabl.fragment;
import android.Manifest;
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
 * Fragment that fills in lab detail dates from a date picker and takes document photos with the
 * camera or picks them from the gallery. Each capture keeps its target file in its own field and
 * uses its own request code: 100 companies act, 300 property, 400 government, 500 partnership, 600
 * societies, 700 SEZ, 800 org chart. 2000 is the gallery pick.
 */
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener,CompoundButton.OnCheckedChangeListener{

    private Context context;
    /**
     * These hold the default the picker opens on. mMonth is 1-based, as parsed from the formatted
     * date.
     */
    private int mDay,mMonth,mYear;
    private TextView internalStarDate;
    private TextView internalEndDate;
    private TextView internalLastManagementStartDate,internalLastManagementEndDate;
    /**
     * These tell the date listener which TextView receives the picked date.
     */
    private boolean isInternalStart,isInternalEnd,isInternalMgmtStart,isInternalMgmtEnd;
    /**
     * Each holds the target file of the most recent capture for its document and is overwritten on
     * every new capture of that type.
     */
    private File compActFile,propertyFile,governmentFile,parnerShipFile,societiesFile,sezFile,orgChartFile;

    /**
     * Opens a date picker that defaults to today in +05:30 and writes the choice into the TextView
     * selected by the isInternal flags.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // A fixed +05:30 offset and TrueTimeRx.now() are used instead of the device zone and
        // clock, so the default day does not follow the device's time zone or clock setting.
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String date = df.format(TrueTimeRx.now());
        String splittedDate =String.valueOf(date);
        // The parse depends on the fixed "dd-MM-yyyy" width. Characters 0-1 are the day, 3-4 the
        // month, and everything from index 6 on is the year, so changing the pattern means
        // changing these offsets.
        mYear=Integer.parseInt(splittedDate.substring(6, splittedDate.length()));
        mMonth=Integer.parseInt(splittedDate.substring(3, 5));
        mDay=Integer.parseInt(splittedDate.substring(0, 2));
        // The context field hosts the dialog and has to be set before this is called.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Only the first true flag is used, checked in the order start, end,
                        // management start, management end. With none set, the picked date is
                        // dropped. Nothing in this method resets the flags.
                        if(isInternalStart){
                            // Parts are not zero-padded, so day 5 of month 3 is written as "5-3-"
                            // followed by the year, unlike the "dd-MM-yyyy" text parsed above.
                            internalStarDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                        }else if(isInternalEnd){
                            internalEndDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                        }else if(isInternalMgmtStart){
                            internalLastManagementStartDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                        }else if(isInternalMgmtEnd){
                            internalLastManagementEndDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                        }
                    }
                }, mYear, mMonth-1, mDay);
        datePickerDialog.show();
    }

    /**
     * Opens a gallery chooser for an image. The result arrives with request code 2000.
     */
    public void selectImage(){
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        // Without read permission, only the request is made and the chooser is not shown. The call
        // has to be repeated once permission is granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "Choose Pic"), 2000);
        }
    }

    /**
     * Starts the camera to photograph the companies act document. The photo is written to a new
     * file in the app-named folder under the public Pictures directory and recorded in
     * compActFile. The result arrives with request code 100.
     */
    public void captureCompaniesActImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only permissions not yet granted are collected, so the system dialog asks for just
        // those.
        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // When anything is missing, only the request is made and the camera is not opened. The
        // capture has to be triggered again after the user grants.
        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            // Every permission request in this class uses code 100. Because the request is made on
            // getActivity(), the result goes to the hosting activity's permission callback, not to
            // this fragment's activity-result path.
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            // The two branches differ only in how the output URI is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // A fixed +05:30 offset keeps file names independent of the device's time zone
                // setting.
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                // The authority must equal the one declared for the FileProvider in the manifest,
                // and the file must lie under a path that provider shares. Otherwise getUriForFile
                // throws IllegalArgumentException.
                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Stored before launching so the result for request code 100 can find the photo.
                // The file only has content once the camera app has written to it.
                compActFile = mediaFile;
                startActivityForResult(intent,100);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                // Below API 23 a plain file URI is handed to the camera app instead of a
                // FileProvider content URI.
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Pre-M counterpart of the assignment above, with the same rule: the result for
                // request code 100 reads compActFile.
                compActFile = mediaFile;
                startActivityForResult(intent,100);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in propertyFile and request code
     * 300.
     */
    public void capturePropertyImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 300 has to read propertyFile, and a later property
                // capture replaces it.
                propertyFile = mediaFile;
                startActivityForResult(intent,300);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                propertyFile = mediaFile;
                startActivityForResult(intent,300);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in governmentFile and request code
     * 400.
     */
    public void captureGovernmentImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 400 has to read governmentFile.
                governmentFile = mediaFile;
                startActivityForResult(intent,400);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                governmentFile = mediaFile;
                startActivityForResult(intent,400);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in parnerShipFile and request code
     * 500.
     */
    public void capturePartnerShipImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 500 has to read parnerShipFile.
                parnerShipFile = mediaFile;
                startActivityForResult(intent,500);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                parnerShipFile = mediaFile;
                startActivityForResult(intent,500);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in societiesFile and request code
     * 600.
     */
    public void captureSocietyImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 600 has to read societiesFile.
                societiesFile = mediaFile;
                startActivityForResult(intent,600);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                societiesFile = mediaFile;
                startActivityForResult(intent,600);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in sezFile and request code 700.
     */
    public void captureSEZImage(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 700 has to read sezFile.
                sezFile = mediaFile;
                startActivityForResult(intent,700);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                sezFile = mediaFile;
                startActivityForResult(intent,700);
            }
        }
    }

    /**
     * Same flow as captureCompaniesActImage, with the file kept in orgChartFile and request code
     * 800.
     */
    public void captureOrgChart(){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionList = new ArrayList<String>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permsRequest = permissionList
                    .toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(getActivity(), permsRequest, 100);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");

                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // The handler for request code 800 has to read orgChartFile.
                orgChartFile = mediaFile;
                startActivityForResult(intent,800);
            }

            else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // Create the storage directory if it does not exist
                if (! mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                // Create a media file name
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = df.format(TrueTimeRx.now());
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+date+ ".jpg");
                Uri fileUri = Uri.fromFile(mediaFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                orgChartFile = mediaFile;
                startActivityForResult(intent,800);
            }
        }
    }
}
