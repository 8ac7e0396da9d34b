package com.altenor.nabl.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.io.IOException;

/**
 * Laboratory details screen. It acts as both the radio-group and the compound-button change
 * listener, keeps picked document files across recreation, and sends images through background
 * compression.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private TextView tvSezUpload;
    /**
     * Both this model and labDetails151Model are saved and restored with the instance state.
     */
    LabDetails151Model details151Model = new LabDetails151Model();
    /**
     * No initializer, so this stays null until it is assigned or restored. The compression tasks
     * and the SEZ check dereference it.
     */
    LabDetails151Model labDetails151Model;
    private TextView tvSezView;
    private LinearLayout labSEZUploadLayout;
    private CheckBox legalCompanies;
    private CheckBox legalProprietorship;
    private CheckBox legalGovernment;
    private LinearLayout noRecordFoundLayout;
    private TextView errorMessage;
    private File compActFile, governmentFile, parnerShipFile, propertyFile, societiesFile, sezFile, orgChartFile, orgParentChartFile;
    private CheckBox legalPartnership;
    private CheckBox legalSocieties;
    private RadioButton labSEZRegionYesButton;
    private RadioButton labSEZRegionNoButton;

    /**
     * Empty until getLocation reads a fix from GPSTracker; they hold the String.valueOf form of
     * the coordinates.
     */
    private String lat = "";
    private String lng = "";


    private void getLocation() {
        // Without the permission this only makes the request, with request code 1, and returns. In
        // that case lat and lng keep their previous values until a later call.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            GPSTracker gpsTracker = new GPSTracker(getActivity());
            if (gpsTracker.isCanGetLocation()) {
                lat = String.valueOf(gpsTracker.getLatitude());
                lng = String.valueOf(gpsTracker.getLongitude());
            } else {
                // Permission is granted but the tracker reports it cannot get a location, so the
                // user is sent toward the location settings instead.
                showLocationAlertDialog();
            }
        }
    }

    /*
     Asks the user to turn on the location settings
     */
    private void showLocationAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(view);

        TextView message = view.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off.Please Enable your Location.");

        // The dialog is created before the click listeners are set, so they can capture this final
        // reference and dismiss it.
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Uses the fragment's startActivityForResult with request code 1, the same code as
                // the permission request in getLocation.
                startActivityForResult(intent, 1);
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    private void checkToShowSezViewButton() {
        // Forces the SEZ answer to Yes and shows the upload area before the stored-file check.
        // labDetails151Model must already be non-null here.
        labSEZRegionYesButton.setChecked(true);
        labSEZRegionNoButton.setChecked(false);
        labSEZUploadLayout.setVisibility(View.VISIBLE);
        FileModelNew obj = new FileModelNew();
        obj.appId = labDetails151Model.appId;
        obj.assessorId = labDetails151Model.assessorId;
        obj.assessmentId = labDetails151Model.assessmentId;
        // docId 1 together with the app, assessor, assessment and lab ids is the key used to look
        // up the SEZ upload in the local database.
        obj.docId = 1;
        obj.sourceId = labDetails151Model.labId;

        // An existing upload shows the View link and relabels the button "Change". Otherwise View
        // is hidden and the button reads "Upload".
        if (DatabaseHandler.getInstance(getActivity()).isUploadFileExist(obj)) {
            tvSezView.setVisibility(View.VISIBLE);
            tvSezUpload.setText("Change");
        } else {
            tvSezView.setVisibility(View.GONE);
            tvSezUpload.setText("Upload");
        }
    }

    /**
     * Decodes the file and rotates it to match the EXIF orientation tag, so that camera images
     * appear upright.
     */
    private Bitmap getImageOrientation(String fileString) {
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(fileString);
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(fileString);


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
                // Mirrored and other unlisted EXIF orientations fall through here and are returned
                // unrotated.
                default:
                    rotatedBitmap = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null rotatedBitmap means the EXIF read threw, so the decoded image is returned
        // unrotated. If decodeFile itself failed, the result is still null.
        if (rotatedBitmap == null) {
            return bitmap;
        }

        return rotatedBitmap;
    }

    /**
     * Returns a new bitmap rotated by angle degrees about its origin; the source is not changed.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Width and height swap for 90 and 270 degrees, so a 4000x3000 source becomes 3000x4000.
        // The final true enables bilinear filtering while resampling.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }


    /**
     * Shows the no-record layout with a readable text for the stored HTTP error codes.
     */
    private void apiErrorMessage() {
        // Every stored error for this user under the "LabDetail" key is checked in turn, so when
        // several match, the last recognised code sets the message. Codes not listed leave the
        // layout and message untouched. Both the user id and each errorCode must be numeric
        // strings, otherwise Integer.parseInt throws.
        for (ApiErrorModel apiErrorModel : DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail")) {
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


    /**
     * Keeps picked files and both models across configuration changes and process recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File fields are stored as plain paths, and only non-null ones get a key. The key names
        // must match the ones read back in onActivityCreated.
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

        // Both models are written with putSerializable, so LabDetails151Model must stay
        // Serializable or this call no longer compiles.
        outState.putSerializable("details151Model", details151Model);
        outState.putSerializable("labDetails151Model", labDetails151Model);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Only non-empty stored paths become File objects again. Fields with no saved key keep
            // whatever value they already had.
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


            // These casts assume the stored values were written by onSaveInstanceState under the
            // same keys.
            details151Model = (LabDetails151Model) savedInstanceState.getSerializable("details151Model");
            labDetails151Model = (LabDetails151Model) savedInstanceState.getSerializable("labDetails151Model");
            // Runs only when restoring saved state, after the models and files have been put back.
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Lab"));

        }
    }



    @Override
    public int layoutResource() {
        return R.layout.fragment_lab_detail;
    }

    @Override
    public String headerViewTitle() {
        return "Laboratory Details";
    }

    @Override
    public void getArgs() {

    }


    /**
     * Compresses the chosen companies-act image off the main thread, then, on the main thread,
     * ticks its checkbox and stores the result path. The tasks below follow the same pattern for
     * their own document.
     */
    class ImageCompressionCompActFileAsyncTask extends AsyncTask<String, Void, String> {

        /**
         * Passed to SiliCompressor.with. As an inner class, the task also holds a reference to the
         * fragment until it finishes.
         */
        Context mContext;

        public ImageCompressionCompActFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            // Stays empty when compression throws, and that empty string goes on to onPostExecute.
            String filePath = "";
            try {

                // strings[0] is the source image path and strings[1] the destination directory;
                // the compressed file's path is returned.
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        /**
         * Runs on the main thread, which is why views can be touched here.
         */
        @Override
        protected void onPostExecute(String s) {
            // If compression threw, s is the empty string, so an empty path is written to the
            // model field.
            File compressedImageFile = new File(s);
            legalCompanies.setChecked(true);
            labDetails151Model.companiesActFile = compressedImageFile.getPath();

        }
    }

    class ImageCompressionPropertyFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionPropertyFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        @Override
        protected void onPostExecute(String s) {
            File compressedImageFile = new File(s);
            legalProprietorship.setChecked(true);
            labDetails151Model.proprietorshipFile = compressedImageFile.getPath();

        }
    }

    class ImageCompressionGovernmentFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionGovernmentFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        @Override
        protected void onPostExecute(String s) {
            File compressedImageFile = new File(s);
            legalGovernment.setChecked(true);
            labDetails151Model.govtOrgFile = compressedImageFile.getPath();

        }
    }

    class ImageCompressionPartnerShipFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionPartnerShipFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        @Override
        protected void onPostExecute(String s) {
            File compressedImageFile = new File(s);
            legalPartnership.setChecked(true);
            labDetails151Model.partnershipFile = compressedImageFile.getPath();

        }
    }

    class ImageCompressionSocietiesFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionSocietiesFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        @Override
        protected void onPostExecute(String s) {
            File compressedImageFile = new File(s);
            legalSocieties.setChecked(true);
            labDetails151Model.societiesFile = compressedImageFile.getPath();

        }
    }

    class ImageCompressionSezFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionSezFileAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        @Override
        protected void onPostExecute(String s) {
            File compressedImageFile = new File(s);
            // The model path is set before the Yes button is checked, unlike the legal-entity
            // tasks, which check their box first.
            labDetails151Model.sezfile = compressedImageFile.getPath();
            labSEZRegionYesButton.setChecked(true);

        }
    }


    class ImageCompressionOrgChartAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionOrgChartAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        /**
         * The org chart tasks only store the path; no view is changed.
         */
        @Override
        protected void onPostExecute(String s) {
            File compressedImageFile = new File(s);
            labDetails151Model.orgLabChart = compressedImageFile.getPath();

        }
    }

    class ImageCompressionOrgParentChartAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionOrgParentChartAsyncTask(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(String... strings) {
            String filePath = "";
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }


        @Override
        protected void onPostExecute(String s) {
            File compressedImageFile = new File(s);
            labDetails151Model.orgParentChart = compressedImageFile.getPath();

        }
    }

}
