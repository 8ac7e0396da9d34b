package com.altenor.nabl.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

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
 * Fragment that takes five photos with the device camera. Each photo goes to its own field and
 * request code, and all are saved in one app-named folder under the public Pictures directory.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener{
    /**
     * Each field holds the path the camera app was asked to write, set just before the camera
     * starts. The file has no content until that activity returns, and each new capture of the
     * same kind replaces the path.
     */
    private File sezFile;
    private File orgChartFile;
    private File orgParentChartFile;
    private File legalProvideShiftFile;
    private File legalUploadCertificateFile;

    /**
     * Takes the SEZ photo and stores its path in sezFile; the camera result comes back under
     * request code 700.
     */
    public void captureSEZImage() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only missing permissions are collected, so the system dialog asks just for those.
        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // When anything is missing, this call only asks for it with request code 100 and returns
        // without starting the camera. The capture must be triggered again after the user grants
        // access.
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The folder name comes from the app_name string resource, so renaming the app moves
            // new photos to a different folder.
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // Names use a fixed +05:30 offset rather than the device zone, so the same instant
            // gives the same name on every device.
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            // The time comes from TrueTime rather than the device clock, so a wrong local clock
            // does not skew the name.
            String format = s.format(TrueTimeRx.now());
            // A capture at 09:30:05 (+05:30) gives a name ending in _093005.jpg. Two captures
            // within the same second share a name, and the later one replaces the earlier file.
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            // From M upward the camera app gets a content URI from the FileProvider. The authority
            // string must match the provider's declared authority, or getUriForFile throws. The
            // path must also be one the provider exposes.
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The path is stored before launching, because the result handler only receives the
            // request code and must find the file from this field.
            sezFile = file;
            // 700 marks the result as the SEZ photo; each capture method uses a distinct code.
            startActivityForResult(intent, 700);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            // Below M a plain file URI is passed to the camera app, pointing at the same path.
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            sezFile = file;
            startActivityForResult(intent, 700);
        }
    }

    /**
     * Takes the organisation chart photo into orgChartFile, with result code 800. The permission
     * and file steps match captureSEZImage.
     */
    public void captureOrgChart() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set before launch so the code 800 result can be matched to this file.
            orgChartFile = file;
            startActivityForResult(intent, 800);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            orgChartFile = file;
            startActivityForResult(intent, 800);
        }
    }

    /**
     * Takes the parent organisation chart photo into orgParentChartFile, with result code 900. The
     * steps match captureSEZImage.
     */
    public void captureOrgParentChart() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set before launch so the code 900 result can be matched to this file.
            orgParentChartFile = file;
            startActivityForResult(intent, 900);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            orgParentChartFile = file;
            startActivityForResult(intent, 900);
        }
    }

    /**
     * Takes the legal time-shift photo into legalProvideShiftFile, with result code 1100. The
     * steps match captureSEZImage.
     */
    public void captureLegalProvideTimeShift() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set before launch so the code 1100 result can be matched to this file.
            legalProvideShiftFile = file;
            startActivityForResult(intent, 1100);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            legalProvideShiftFile = file;
            startActivityForResult(intent, 1100);
        }
    }

    /**
     * Takes the legal certificate photo into legalUploadCertificateFile, with result code 1200.
     * The steps match captureSEZImage.
     */
    public void captureLegalUploadCertificate() {
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(getActivity(), params, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set before launch so the code 1200 result can be matched to this file.
            legalUploadCertificateFile = file;
            startActivityForResult(intent, 1200);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String format = s.format(TrueTimeRx.now());
            File file = new File(imagesFolder.getPath() + File.separator + "IMG_" + format + ".jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            legalUploadCertificateFile = file;
            startActivityForResult(intent, 1200);
        }
    }

}
