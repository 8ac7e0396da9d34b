package com.altenor.nabl.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Lab details screen that captures certificate photos with the camera and keeps each photo's
 * target file across recreation so the camera result can still find it.
 */
public class RMPLabDetailsFragment extends NablFragment
    implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

  private File compActFile;
  private File propertyFile;
  private File governmentFile;
  private File parnerShipFile;
  private File societiesFile;
  private File sezFile;
  private File orgChartFile;
  private File orgParentChartFile;
  private File legalUploadCertificateFile;
  private LabDetailPTPRMPModel labDetailPTPRMPModel;
  private File legalISOIEC17025TestingFile;
  private File legalISOIEC17025CalibrationFile;
  private File legalISO15189File;
  private File legalISOIEC17043File;
  private File legalISO17034File;
  private File legalAnyOtherFile;
  private File infraSitePlanCertificateFile;
  private File infraTotalBuiltAreaCertificateFile;
  private File infraStorageFacilitiesCertificateFile;
  /**
   * Capture the certificate
   *
   * @param flag is a int comparable for which image user selected
   */
  public void legalCaptureImage(int flag) {
    String permission = "android.permission.CAMERA";
    String permission1 = "android.permission.WRITE_EXTERNAL_STORAGE";
    // Both camera and storage write access are needed because the photo is written to shared
    // Pictures storage. If either is missing, only the request (code 100) is made and nothing is
    // captured, so the user must tap again once access is granted.
    int res = ActivityCompat.checkSelfPermission(getActivity(), permission);
    int res1 = ActivityCompat.checkSelfPermission(getActivity(), permission1);

    List<String> permFalse = new ArrayList<>();

    if (res != PackageManager.PERMISSION_GRANTED) {
      permFalse.add(permission);
    }

    if (res1 != PackageManager.PERMISSION_GRANTED) {
      permFalse.add(permission1);
    }

    if (!permFalse.isEmpty()) {
      ActivityCompat.requestPermissions(getActivity(),
          permFalse.toArray(new String[permFalse.size()]),
          100);
    } else {

      // From API 23 the output location goes to the camera app as a FileProvider content URI. The
      // authority below must match the provider declared in the manifest, and the file must sit
      // under one of its configured paths, or getUriForFile throws.
      if (Build.VERSION.SDK_INT >= 23) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFileDirectory =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!photoFileDirectory.exists()) {
          photoFileDirectory.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name is stamped in a fixed +05:30 zone from TrueTime's synced clock rather than the
        // device clock, so changing the phone's time or zone does not change file names.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = simpleDateFormat.format(TrueTimeRx.now());
        // The name is "IMG_" plus the 15-character yyyyMMdd_HHmmss stamp plus ".jpg". It only has
        // one-second resolution, so two captures in the same second resolve to the same file.
        File photoFile = new File(photoFileDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        intent.putExtra("output", FileProvider.getUriForFile(getActivity(),
            "com.altenor.nabl.provider", photoFile));
        // Flags 1 to 6 map to request codes 1101 to 1106. The field is set before launching so the
        // result for that code knows which file to read. Any other flag starts nothing and leaves
        // every field unchanged.
        if (flag == 1) {
          legalISOIEC17025TestingFile = photoFile;
          startActivityForResult(intent, 1101);
        } else if (flag == 2) {
          legalISOIEC17025CalibrationFile = photoFile;
          startActivityForResult(intent, 1102);
        } else if (flag == 3) {
          legalISO15189File = photoFile;
          startActivityForResult(intent, 1103);
        } else if (flag == 4) {
          legalISOIEC17043File = photoFile;
          startActivityForResult(intent, 1104);
        } else if (flag == 5) {
          legalISO17034File = photoFile;
          startActivityForResult(intent, 1105);
        } else if (flag == 6) {
          legalAnyOtherFile = photoFile;
          startActivityForResult(intent, 1106);
        }

      } else {
        // Below API 23 a plain file URI is handed to the camera app instead of a provider URI.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFileDirectory =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!photoFileDirectory.exists()) {
          photoFileDirectory.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = simpleDateFormat.format(TrueTimeRx.now());
        File photoFile = new File(photoFileDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        // Same naming and flag mapping as the API 23+ branch; only the URI form differs.
        intent.putExtra("output", Uri.fromFile(photoFile));
        if (flag == 1) {
          legalISOIEC17025TestingFile = photoFile;
          startActivityForResult(intent, 1101);
        } else if (flag == 2) {
          legalISOIEC17025CalibrationFile = photoFile;
          startActivityForResult(intent, 1102);
        } else if (flag == 3) {
          legalISO15189File = photoFile;
          startActivityForResult(intent, 1103);
        } else if (flag == 4) {
          legalISOIEC17043File = photoFile;
          startActivityForResult(intent, 1104);
        } else if (flag == 5) {
          legalISO17034File = photoFile;
          startActivityForResult(intent, 1105);
        } else if (flag == 6) {
          legalAnyOtherFile = photoFile;
          startActivityForResult(intent, 1106);
        }
      }
    }
  }

  /**
   * Capture the certificate
   *
   * @param flag is a int comparable for which image user selected
   */
  public void infrastructureCaptureImage(int flag) {
    // Same permission gate as the legal capture: missing access only triggers request code 100,
    // and no photo is taken on this call.
    String permission = "android.permission.CAMERA";
    String permission1 = "android.permission.WRITE_EXTERNAL_STORAGE";
    int res = ActivityCompat.checkSelfPermission(getActivity(), permission);
    int res1 = ActivityCompat.checkSelfPermission(getActivity(), permission1);

    List<String> permFalse = new ArrayList<>();

    if (res != PackageManager.PERMISSION_GRANTED) {
      permFalse.add(permission);
    }

    if (res1 != PackageManager.PERMISSION_GRANTED) {
      permFalse.add(permission1);
    }

    if (!permFalse.isEmpty()) {
      ActivityCompat.requestPermissions(getActivity(),
          permFalse.toArray(new String[permFalse.size()]),
          100);
    } else {

      // Same content-URI path as the legal capture, sharing the same directory and naming scheme.
      if (Build.VERSION.SDK_INT >= 23) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFileDirectory =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!photoFileDirectory.exists()) {
          photoFileDirectory.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = simpleDateFormat.format(TrueTimeRx.now());
        File photoFile = new File(photoFileDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        intent.putExtra("output", FileProvider.getUriForFile(getActivity(),
            "com.altenor.nabl.provider", photoFile));
        // Flags 1 to 3 map to request codes 1201 to 1203. Any other flag leaves the fields
        // untouched and starts no activity.
        if (flag == 1) {
          infraSitePlanCertificateFile = photoFile;
          startActivityForResult(intent, 1201);
        } else if (flag == 2) {
          infraTotalBuiltAreaCertificateFile = photoFile;
          startActivityForResult(intent, 1202);
        } else if (flag == 3) {
          infraStorageFacilitiesCertificateFile = photoFile;
          startActivityForResult(intent, 1203);
        }

      } else {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFileDirectory =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!photoFileDirectory.exists()) {
          photoFileDirectory.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String timeStamp = simpleDateFormat.format(TrueTimeRx.now());
        File photoFile = new File(photoFileDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        // Below API 23 a plain file URI is passed, as in the legal capture.
        intent.putExtra("output", Uri.fromFile(photoFile));
        if (flag == 1) {
          infraSitePlanCertificateFile = photoFile;
          startActivityForResult(intent, 1201);
        } else if (flag == 2) {
          infraTotalBuiltAreaCertificateFile = photoFile;
          startActivityForResult(intent, 1202);
        } else if (flag == 3) {
          infraStorageFacilitiesCertificateFile = photoFile;
          startActivityForResult(intent, 1203);
        }

      }
    }
  }

  @Override
  public void getArgs() {
  }

  @Override
  public int layoutResource() {
    return R.layout.fragment_rmplab_details;
  }

  @Override
  public String headerViewTitle() {
    return "RMP Details";
  }

  /**
   * The activity can be destroyed while the camera app is in front, which would lose the pending
   * file fields. Each non-null path is saved under a key that must exactly match the one read back
   * in onActivityCreated. Null fields write no key.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (compActFile != null) {
      outState.putString("compActFile", compActFile.getPath());
    }

    if (propertyFile != null) {
      outState.putString("propertyFile", propertyFile.getPath());
    }

    if (governmentFile != null) {
      outState.putString("governmentFile", governmentFile.getPath());
    }

    if (parnerShipFile != null) {
      outState.putString("parnerShipFile", parnerShipFile.getPath());
    }

    if (societiesFile != null) {
      outState.putString("societiesFile", societiesFile.getPath());
    }

    if (sezFile != null) {
      outState.putString("sezFile", sezFile.getPath());
    }

    if (orgChartFile != null) {
      outState.putString("orgChartFile", orgChartFile.getPath());
    }

    if (orgParentChartFile != null) {
      outState.putString("orgParentChartFile", orgParentChartFile.getPath());
    }

    if (legalUploadCertificateFile != null) {
      outState.putString("legalUploadCertificateFile",
          legalUploadCertificateFile.getPath());
    }

    if (legalISOIEC17025TestingFile != null) {
      outState.putString("legalISOIEC17025TestingFile",
          legalISOIEC17025TestingFile.getPath());
    }

    if (legalISOIEC17025CalibrationFile != null) {
      outState.putString("legalISOIEC17025CalibrationFile",
          legalISOIEC17025CalibrationFile.getPath());
    }

    if (legalISO15189File != null) {
      outState.putString("legalISO15189File",
          legalISO15189File.getPath());
    }

    if (legalISOIEC17043File != null) {
      outState.putString("legalISOIEC17043File",
          legalISOIEC17043File.getPath());
    }

    if (legalISO17034File != null) {
      outState.putString("legalISO17034File",
          legalISO17034File.getPath());
    }

    if (legalAnyOtherFile != null) {
      outState.putString("legalAnyOtherFile",
          legalAnyOtherFile.getPath());
    }

    if (infraSitePlanCertificateFile != null) {
      outState.putString("infraSitePlanCertificateFile",
          infraSitePlanCertificateFile.getPath());
    }
    if (infraTotalBuiltAreaCertificateFile != null) {
      outState.putString("infraTotalBuiltAreaCertificateFile",
          infraTotalBuiltAreaCertificateFile.getPath());
    }
    if (infraStorageFacilitiesCertificateFile != null) {
      outState.putString("infraStorageFacilitiesCertificateFile",
          infraStorageFacilitiesCertificateFile.getPath());
    }
    // This is written even when the model is null, so a restore then yields null for it.
    outState.putSerializable("labDetailPTPRMPModel", labDetailPTPRMPModel);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Restoring only happens on recreation. On a first launch every file field stays null until a
    // capture sets it.
    if (savedInstanceState != null) {
      // Only non-empty saved paths are turned back into File objects. Fields with no saved key
      // stay null.
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("compActFile"))) {
        compActFile = new File(savedInstanceState.getString("compActFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("propertyFile"))) {
        propertyFile = new File(savedInstanceState.getString("propertyFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("governmentFile"))) {
        governmentFile = new File(savedInstanceState.getString("governmentFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("parnerShipFile"))) {
        parnerShipFile = new File(savedInstanceState.getString("parnerShipFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("societiesFile"))) {
        societiesFile = new File(savedInstanceState.getString("societiesFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("sezFile"))) {
        sezFile = new File(savedInstanceState.getString("sezFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("orgChartFile"))) {
        orgChartFile = new File(savedInstanceState.getString("orgChartFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("orgParentChartFile"))) {
        orgParentChartFile = new File(savedInstanceState.getString("orgParentChartFile"));
      }
      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalUploadCertificateFile"))) {
        legalUploadCertificateFile = new File(savedInstanceState.getString("legalUploadCertificateFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025TestingFile"))) {
        legalISOIEC17025TestingFile = new File(savedInstanceState.getString("legalISOIEC17025TestingFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025CalibrationFile"))) {
        legalISOIEC17025CalibrationFile = new File(savedInstanceState.getString("legalISOIEC17025CalibrationFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO15189File"))) {
        legalISO15189File = new File(savedInstanceState.getString("legalISO15189File"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17043File"))) {
        legalISOIEC17043File = new File(savedInstanceState.getString("legalISOIEC17043File"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO17034File"))) {
        legalISO17034File = new File(savedInstanceState.getString("legalISO17034File"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalAnyOtherFile"))) {
        legalAnyOtherFile = new File(savedInstanceState.getString("legalAnyOtherFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("infraSitePlanCertificateFile"))) {
        infraSitePlanCertificateFile = new File(savedInstanceState.getString("infraSitePlanCertificateFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("infraTotalBuiltAreaCertificateFile"))) {
        infraTotalBuiltAreaCertificateFile = new File(savedInstanceState.getString("infraTotalBuiltAreaCertificateFile"));
      }

      if (StringUtil.isNonEmptyStr(savedInstanceState.getString("infraStorageFacilitiesCertificateFile"))) {
        infraStorageFacilitiesCertificateFile = new File(savedInstanceState.getString("infraStorageFacilitiesCertificateFile"));
      }

      // The cast relies on the same key being written with a LabDetailPTPRMPModel or null in
      // onSaveInstanceState.
      labDetailPTPRMPModel =
          (LabDetailPTPRMPModel) savedInstanceState.getSerializable("labDetailPTPRMPModel");
      // After restoring, this hands AppUtil the fragment currently registered under the tag "Lab".
      // findFragmentByTag returns null when no such fragment is attached.
      AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Lab"));
    }
  }
}
