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
 * Form screen that fills four date fields from one shared date picker and captures document
 * photos. Each photo kind has its own target file and request code.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /* Global Variables*/
    Context context;


    /**
     * Selector flags telling the shared date picker which TextView to fill; see the order in
     * onDateSet.
     */
    private boolean  isInternalStart, isInternalEnd;
    /**
     * Preset for the date picker, refreshed on every open; mMonth is 1-based.
     */
    private int mYear, mMonth, mDay;
    private TextView internalStarDate,
            internalEndDate;
    private boolean isInternalMgmtStart, isInternalMgmtEnd;
    private TextView internalLastManagementStartDate, internalLastManagementEndDate;

    /**
     * Opens a date picker preset to today's date in GMT+05:30 and writes the pick into the field
     * chosen by the selector flags.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat apiFormat = new SimpleDateFormat("dd-MM-yyyy");
        // The preset date comes from TrueTimeRx rendered in the fixed GMT+05:30 offset, not the
        // device clock or zone. Near midnight it can therefore be a day off from the device's
        // local date.
        apiFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String nablTimeStamp = String.valueOf(apiFormat.format(TrueTimeRx.now()));

        // The formatted string is always dd-MM-yyyy, so fixed offsets split it: characters 0-1 are
        // the day, 3-4 the month and 6 onward the year. Changing the pattern on the line that
        // builds apiFormat means changing these offsets too.
        mYear = Integer.parseInt(nablTimeStamp.substring(6, nablTimeStamp.length()));
        mMonth = Integer.parseInt(nablTimeStamp.substring(3, 5));
        mDay = Integer.parseInt(nablTimeStamp.substring(0, 2));


        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){

                // The flags are tested in this order and the first true one wins, so only one
                // should be set at a time. If none is set, the chosen date is dropped without any
                // message.
                if (isInternalStart) {
                    // Parts are written without zero padding, so day 5 of month 3 shows as "5-3-"
                    // followed by the year rather than "05-03-". Anything parsing these fields
                    // must accept one- or two-digit day and month.
                    internalStarDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                } else if (isInternalEnd) {
                    internalEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                } else if (isInternalMgmtStart) {
                    internalLastManagementStartDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                } else if (isInternalMgmtEnd) {
                    internalLastManagementEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                }

            }
        }, mYear, mMonth - 1, mDay);

        datePickerDialog.show();
    }

    /**
     * Opens the gallery picker if read access is granted; otherwise it only asks for the
     * permission with code 100 and opens nothing.
     */
    public void selectImage() {
        int accessGallery = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (accessGallery != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    100);
        } else {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picked image returns through onActivityResult with request code 2000.
            startActivityForResult(Intent.createChooser(pickPhoto, "Choose Pic"), 2000);
        }
    }


    /**
     * Each field holds the target of the latest capture of its kind. With EXTRA_OUTPUT set, the
     * camera writes the image to this path, so keeping the path is what lets the image be found
     * afterwards.
     */
    private File compActFile, propertyFile, governmentFile, parnerShipFile, societiesFile, sezFile, orgChartFile;

    /**
     * Captures the companies act image into compActFile; result request code 100, the same number
     * also used for the permission request.
     */
    public void captureCompaniesActImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Only the missing permissions are requested, and the camera is not opened in this
            // call; the capture must be triggered again once they are granted. This 100 arrives in
            // onRequestPermissionsResult, a separate callback from onActivityResult, so it does
            // not clash with capture request code 100.
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            // From API 23 the camera is given a content URI from FileProvider; below that it gets
            // a plain file URI. Both branches write to the same folder with the same naming.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                // Creates the app-named folder under the public Pictures directory on first use;
                // its result is not checked.
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                // Names have one-second resolution: IMG_, eight date digits, an underscore, six
                // time digits, then .jpg. Two captures within the same second target the same
                // file.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                // The authority must match the provider declared in the manifest, and the folder
                // must lie under its configured paths, or getUriForFile throws
                // IllegalArgumentException. The path is rebuilt here the same way as file, so the
                // URI and the stored field name the same image. Keep both expressions in step when
                // changing the name.
                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Stored before launching so the path is still known when the camera returns. A
                // later capture of the same kind replaces it even if the earlier one was
                // cancelled.
                compActFile = file;
                // The request code ties the result to compActFile; the other capture methods use
                // 300 to 800, so each code must stay unique among them.
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                compActFile = file;
                startActivityForResult(intent, 100);

            }
        }
    }


    /**
     * Same flow as captureCompaniesActImage, storing into propertyFile with request code 300.
     */
    public void capturePropertyImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                propertyFile = file;
                startActivityForResult(intent, 300);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                propertyFile = file;
                startActivityForResult(intent, 300);

            }
        }

    }

    /**
     * Same flow, storing into governmentFile with request code 400.
     */
    public void captureGovernmentImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                governmentFile = file;
                startActivityForResult(intent, 400);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                governmentFile = file;
                startActivityForResult(intent, 400);

            }
        }
    }

    /**
     * Same flow, storing into parnerShipFile with request code 500.
     */
    public void capturePartnerShipImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                parnerShipFile = file;
                startActivityForResult(intent, 500);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                parnerShipFile = file;
                startActivityForResult(intent, 500);

            }
        }
    }

    /**
     * Same flow, storing into societiesFile with request code 600.
     */
    public void captureSocietyImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                societiesFile = file;
                startActivityForResult(intent, 600);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                societiesFile = file;
                startActivityForResult(intent, 600);

            }
        }
    }

    /**
     * Same flow, storing into sezFile with request code 700.
     */
    public void captureSEZImage() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                sezFile = file;
                startActivityForResult(intent, 700);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                sezFile = file;
                startActivityForResult(intent, 700);

            }
        }
    }

    /**
     * Same flow, storing into orgChartFile with request code 800.
     */
    public void captureOrgChart() {
        int accessCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int accessStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (accessStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                Uri uri = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(mediaStorage.getPath() + File.separator
                                + "IMG_" + nablTimeStamp + ".jpg"));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                orgChartFile = file;
                startActivityForResult(intent, 800);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();

                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

                String nablTimeStamp = sdf.format(TrueTimeRx.now());

                File file = new File(mediaStorage.getPath() + File.separator
                        + "IMG_" + nablTimeStamp + ".jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                orgChartFile = file;
                startActivityForResult(intent, 800);

            }
        }
    }


}
