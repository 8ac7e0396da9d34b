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
import android.os.Environment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lab-details form for the RMP flow. Listens for radio-group and check-box changes, validates the
 * lab, contact and parent-organisation sections, and handles the SEZ document, location stamping
 * and stored API errors.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

  private LinearLayout noRecordFoundLayout;
  private TextView errorMessage;

  private EditText labName;
  private EditText labAddress;
  private EditText labPincode;
  private EditText labMobileNo;
  private EditText labEmail;
  private List<String> labTypeArrayList = new ArrayList<>();
  private List<String> cityArrayList = new ArrayList<>();
  private List<String> stateArrayList = new ArrayList<>();
  private List<String> labCountrySpinnerArrayList = new ArrayList<>();

  private RadioButton labSEZRegionYesButton;
  private RadioButton labSEZRegionNoButton;
  private LinearLayout labSEZUploadLayout;
  private TextView tvSezUpload;
  private TextView tvSezView;

  private EditText contactName;
  private EditText contactDesignation;

  private EditText parentParentOrganization;
  private EditText parentEmail;

  private String lat = "";
  private String lng = "";

  private LabDetailPTPRMPModel labDetailPTPRMPModel;



  private boolean updateLabDetailFieldError() {
    // Fields are checked in form order, and only the first empty one gets focus and an error, so
    // the user fixes one field per submit.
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
    } else if (labTypeArrayList.size() == 0) {
      AppUtil.showToast("Select Type of Laboratory");
    } else if (cityArrayList.size() == 0) {
      AppUtil.showToast("Select City");
    } else if (stateArrayList.size() == 0) {
      AppUtil.showToast("Select State/Province ");
    } else if (labCountrySpinnerArrayList.size() == 0) {
      AppUtil.showToast("Select Country");
    } else {
      return true;
    }
    return false;
  }

  private boolean updateContactPersonFieldError() {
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

  private boolean updateParentOrganizationFieldError() {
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

  public void openFile(String url) {
    // Spaces in the path become underscores, but the extension is still read from the unchanged
    // url.
    File file = new File(url.replace(" ", "_"));
    String extension = getFileExtension(url.replace("JPG", "jpg"));
    String mimeType = "";
    if (extension != null) {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    if (mimeType != null && !mimeType.equals("")) {
      if (Build.VERSION.SDK_INT > 23) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file);
        intent.setDataAndType(photoURI, mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // setFlags replaces every flag already set, so only FLAG_GRANT_READ_URI_PERMISSION is on
        // the intent that gets started.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
      } else {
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

  private String getFileExtension(String filename) {
    // Splits on every dot and keeps the last piece, so "scan.JPG" gives "jpg". A name with no dot
    // returns the whole string lowercased.
    String[] extension = filename.split("\\.");
    return extension[extension.length - 1].toLowerCase();
  }

  private String saveImage(Bitmap finalBitmap, String image_name) {

    String path = "";

    File myDir = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
    if (!myDir.exists()) {
      myDir.mkdirs();
    }
    String fname = image_name;
    File file = new File(myDir.getPath() + File.separator + fname);
    // An existing file with the same name is deleted, so the new JPEG replaces it instead of
    // failing or being appended to.
    if (file.exists()) {
      file.delete();
    }
    try {
      // The path is set only after compress runs, so the caller gets "" when the file can't be
      // opened or written.
      FileOutputStream out = new FileOutputStream(file);
      finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
      path = file.getPath();
      out.flush();
      out.close();

    } catch (Exception e) {
      e.printStackTrace();
    }
    return path;
  }

  public Bitmap drawTextToBitmap(Bitmap bitmap, String user_name, String latitude, String longitude) {
    try {
      Bitmap.Config bitmapConfig =
          bitmap.getConfig();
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
      Rect bounds = new Rect();
      paint.getTextBounds(user_name, 0, user_name.length(), bounds);
      int x = 10;
      int y = 80;
      // With 60px text, the three baselines sit at y = 80, 150 and 220, giving 70px line spacing.
      canvas.drawText(user_name, x, y, paint);
      canvas.drawText(latitude, x, y + 70, paint);
      canvas.drawText(longitude, x, y + 140, paint);
      return bitmap;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private void getLocation() {
    if (ActivityCompat.checkSelfPermission(getActivity(),
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      // Request code 1 is used here and for the settings screen below. Until permission is granted
      // and a fix is available, lat and lng stay "".
      ActivityCompat.requestPermissions(getActivity(),
          new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    } else {
      GPSTracker gpsTracker = new GPSTracker(getActivity());
      if (gpsTracker.isCanGetLocation()) {

        lat = String.valueOf(gpsTracker.getLatitude());
        lng = String.valueOf(gpsTracker.getLongitude());

      } else {
        showLocationAlertDialog();
      }
    }
  }

  private void showLocationAlertDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    final View dialogMessage = layoutInflater.inflate(R.layout.layout_alert_dialog, null);
    builder.setView(dialogMessage);
    TextView message = (TextView) dialogMessage.findViewById(R.id.message);
    message.setText("Your Location Settings is set to Off.Please Enable your Location.");

    final AlertDialog alertDialog = builder.create();

    dialogMessage.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens system location settings with request code 1. Both buttons dismiss the dialog.
        startActivityForResult(intent, 1);
        alertDialog.dismiss();
      }
    });

    dialogMessage.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        alertDialog.dismiss();
      }
    });
    alertDialog.show();
  }

  private void checkToShowSezViewButton() {
    // Forces the SEZ answer to Yes and shows the upload area before checking for a stored
    // document.
    labSEZRegionYesButton.setChecked(true);
    labSEZRegionNoButton.setChecked(false);
    labSEZUploadLayout.setVisibility(View.VISIBLE);
    FileModelNew fmn = new FileModelNew();
    fmn.appId = labDetailPTPRMPModel.appId;
    fmn.assessorId = labDetailPTPRMPModel.assessorId;
    fmn.assessmentId = labDetailPTPRMPModel.assessmentId;

    // docId 1 and the lab id, together with the app, assessor and assessment ids, form the lookup
    // key for the stored SEZ file.
    fmn.docId = 1;
    fmn.sourceId = labDetailPTPRMPModel.labId;

    if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn)) {
      tvSezView.setVisibility(View.VISIBLE);
      // Once a file exists, the upload action becomes "Change" and the view action is shown.
      tvSezUpload.setText("Change");
    } else {
      tvSezView.setVisibility(View.GONE);
      tvSezUpload.setText("Upload");
    }
  }

  private Bitmap getImageOrientation(String imagePath) {
    Bitmap rotatedBitmap = null;
    // The bitmap is decoded once and reused. If EXIF can't be read, the unrotated bitmap is
    // returned.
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
        // Mirrored and transposed EXIF orientations also land here and are returned without
        // rotation.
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

  public static Bitmap rotateImage(Bitmap source, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    // For 90 and 270 degrees the result swaps width and height. The true argument filters pixels
    // during rotation.
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }

  private void apiErrorMessage() {
    DatabaseHandler mDatabase = DatabaseHandler.getInstance(getActivity());
    // Both the stored user id and each errorCode must be numeric strings, or parseInt throws
    // NumberFormatException.
    List<ApiErrorModel> apiErrorModelList = mDatabase.getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
    // Every stored error is visited, so when several match, the last one's message is what stays
    // on screen. Codes not listed here leave the layout and message unchanged.
    for (ApiErrorModel apiErrorModel : apiErrorModelList) {
      if (Integer.parseInt(apiErrorModel.errorCode) == 500) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Internal Server Error");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 501) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Not Implemented");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 502) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Bad Gateway");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 503) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Service Unavailable");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 504) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Gateway Timeout");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 505) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("HTTP Version Not Supported");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 506) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Variant Also Negotiates (Experimental)");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 507) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Insufficient Storage (WebDAV)");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 508) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Loop Detected (WebDAV)");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 509) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 510) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Not Extended");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 511) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Network Authentication Required");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 598) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Network read timeout error");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 599) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("Network connect timeout error");
      } else if (Integer.parseInt(apiErrorModel.errorCode) == 404) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("No Record Found");
      }
    }
  }

}
