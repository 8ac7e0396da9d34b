package com.altenor.nabl.fragment;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.AppUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Captures document photos for the lab details form. Each capture is stamped with time and
 * location. On Android 5.0 and above it is also compressed. Its final path is written into
 * labDetailPTPRMPModel.
 */
@SuppressWarnings("all")
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the stored path of each captured document. Each request code handled in
     * onActivityResult writes exactly one of its fields.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    private CheckBox legalProprietorship, legalPartnership, legalGovernment, legalCompanies, legalSocieties;

    /**
     * Each field holds the file a pending camera capture was told to write to. It is null until
     * the matching capture starts, and onActivityResult ignores a result whose field is still
     * null.
     */
    private File propertyFile, governmentFile, parnerShipFile, societiesFile, sezFile, orgChartFile, compActFile, orgParentChartFile, legalUploadCertificateFile,
            legalISOIEC17025TestingFile, legalISOIEC17025CalibrationFile, legalISO15189File, legalISOIEC17043File, legalISO17034File, legalAnyOtherFile;


    /**
     * Starts a camera capture for the parent organisation chart, answered in onActivityResult
     * under request code 900. If either permission is missing, only the permission request is sent
     * and the camera is not opened, so the capture has to be started again after granting.
     */
    public void captureOrgParentChart() {
        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permissionCheck1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<String>();

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Asks only for the permissions not yet granted, so an already granted one is never
        // requested again.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            // From Android 6.0 the camera gets a content URI from the FileProvider authority,
            // which has to match the provider the app declares. Older versions get a plain file
            // URI instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent chooseImage = new Intent("android.media.action.IMAGE_CAPTURE");
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                // The app's folder under the public Pictures directory is created on first use and
                // reused afterwards.
                if (!f.exists()) f.mkdirs();

                // The name uses TrueTimeRx time rather than the device clock, in the fixed
                // GMT+05:30 zone, so changing the device time or zone does not shift it. The
                // pattern yields 15 characters, giving names of the form IMG_ plus yyyyMMdd_HHmmss
                // plus .jpg. Two captures within the same second get the same name.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = sdf.format(TrueTimeRx.now());

                File file = new File(f.getPath() + File.separator + "IMG_"
                        + date + ".jpg");

                // The URI is built from a second File with the same path as file, so the camera
                // writes exactly where orgParentChartFile points.
                chooseImage.putExtra("output", FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider", new File(f.getPath() + File.separator + "IMG_"
                                + date + ".jpg")));
                // Stored before launching because the camera writes to the output URI and the
                // result does not carry the path. onActivityResult reads it back from this field.
                orgParentChartFile = file;
                startActivityForResult(chooseImage, 900);
            } else {
                Intent chooseImage = new Intent("android.media.action.IMAGE_CAPTURE");
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!f.exists()) f.mkdirs();
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = sdf.format(TrueTimeRx.now());
                File file = new File(f.getPath() + File.separator + "IMG_"
                        + date + ".jpg");
                chooseImage.putExtra("output", Uri.fromFile(file));
                orgParentChartFile = file;
                startActivityForResult(chooseImage, 900);
            }
        }
    }

    /**
     * Same flow as captureOrgParentChart, but for the upload certificate, answered under request
     * code 1100.
     */
    public void captureUploadCertificateFile() {
        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permissionCheck1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<String>();

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent chooseImage = new Intent("android.media.action.IMAGE_CAPTURE");
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!f.exists()) f.mkdirs();

                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = sdf.format(TrueTimeRx.now());

                File file = new File(f.getPath() + File.separator + "IMG_"
                        + date + ".jpg");

                chooseImage.putExtra("output", FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider", new File(f.getPath() + File.separator + "IMG_"
                                + date + ".jpg")));
                legalUploadCertificateFile = file;
                startActivityForResult(chooseImage, 1100);
            } else {
                Intent chooseImage = new Intent("android.media.action.IMAGE_CAPTURE");
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!f.exists()) f.mkdirs();
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String date = sdf.format(TrueTimeRx.now());
                File file = new File(f.getPath() + File.separator + "IMG_"
                        + date + ".jpg");
                chooseImage.putExtra("output", Uri.fromFile(file));
                legalUploadCertificateFile = file;
                startActivityForResult(chooseImage, 1100);
            }
        }
    }

    /**
     * Handles every camera result of this fragment. The request code selects the file field and
     * the model property. A result is used only with RESULT_OK and a non-null file field.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getLocation();
        // The stamp uses a different pattern from the file names, month first with separators, in
        // the same fixed GMT+05:30 zone. It is drawn together with lat and lng.
        final SimpleDateFormat df3 = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        df3.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String date3 = df3.format(TrueTimeRx.now());
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (compActFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(compActFile.getPath()), date3, lat, lng);
                // On Android 5.0 and above the stamped bitmap is saved and compressed off the main
                // thread, and the model field is set later by the task's onPostExecute. Below 5.0
                // the model gets the original capture path at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Task arguments: index 0 is the saved stamped image, index 1 is the output
                    // folder media/images under the app-specific external files directory.
                    new ImageCompressionCompActFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, compActFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    // Only the legal-type branches tick their checkbox here, and only on versions
                    // below 5.0.
                    legalCompanies.setChecked(true);
                    labDetailPTPRMPModel.companiesActFile = (compActFile.getPath());
                }
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            if (propertyFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(propertyFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionPropertyFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, propertyFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    legalProprietorship.setChecked(true);
                    labDetailPTPRMPModel.proprietorshipFile = (propertyFile.getPath());
                }
            }
        } else if (requestCode == 400 && resultCode == RESULT_OK) {
            if (governmentFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(governmentFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionGovernmentFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, governmentFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    legalGovernment.setChecked(true);
                    labDetailPTPRMPModel.govtOrgFile = (governmentFile.getPath());
                }
            }
        } else if (requestCode == 500 && resultCode == RESULT_OK) {
            if (parnerShipFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(parnerShipFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionPartnerShipFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, parnerShipFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    legalPartnership.setChecked(true);
                    labDetailPTPRMPModel.partnershipFile = (parnerShipFile.getPath());
                }
            }
        } else if (requestCode == 600 && resultCode == RESULT_OK) {
            if (societiesFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(societiesFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionSocietiesFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, societiesFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    legalSocieties.setChecked(true);
                    labDetailPTPRMPModel.societiesFile = (societiesFile.getPath());
                }
            }
        } else if (requestCode == 700 && resultCode == RESULT_OK) {
            if (sezFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(sezFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionSezFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, sezFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    // This branch and the ones after it set only the model path and tick no
                    // checkbox.
                    labDetailPTPRMPModel.sezfile = (sezFile.getPath());
                }
            }
        } else if (requestCode == 800 && resultCode == RESULT_OK) {
            if (orgChartFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(orgChartFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionOrgChartAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, orgChartFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.orgLabChart = (orgChartFile.getPath());
                }
            }
        } else if (requestCode == 900 && resultCode == RESULT_OK) {
            if (orgParentChartFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(orgParentChartFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionOrgParentChartAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, orgParentChartFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.orgParentChart = (orgParentChartFile.getPath());
                }
            }
        } else if (requestCode == 1100 && resultCode == RESULT_OK) {
            if (legalUploadCertificateFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalUploadCertificateFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionUploadCertificateAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalUploadCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.uploadCertificateFile = (legalUploadCertificateFile.getPath());
                }
            }
        } else if (requestCode == 1101 && resultCode == RESULT_OK) {
            if (legalISOIEC17025TestingFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17025TestingFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17025TestingFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISOIEC17025TestingFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISOIEC17025TestingFile = (legalISOIEC17025TestingFile.getPath());
                }
            }
        } else if (requestCode == 1102 && resultCode == RESULT_OK) {
            if (legalISOIEC17025CalibrationFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17025CalibrationFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISOIEC17025CalibrationFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = (legalISOIEC17025CalibrationFile.getPath());
                }
            }
        } else if (requestCode == 1103 && resultCode == RESULT_OK) {
            if (legalISO15189File != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISO15189File.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISO15189FileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISO15189File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISO15189File = (legalISO15189File.getPath());
                }
            }
        } else if (requestCode == 1104 && resultCode == RESULT_OK) {
            if (legalISOIEC17043File != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISOIEC17043File.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISOIEC17043FileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISOIEC17043File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISOIEC17043File = (legalISOIEC17043File.getPath());
                }
            }
        } else if (requestCode == 1105 && resultCode == RESULT_OK) {
            if (legalISO17034File != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalISO17034File.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalISO17034FileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalISO17034File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalISO17034File = (legalISO17034File.getPath());
                }
            }
        } else if (requestCode == 1106 && resultCode == RESULT_OK) {
            if (legalAnyOtherFile != null) {
                Bitmap rotatedBitmap = drawTextToBitmap(getImageOrientation(legalAnyOtherFile.getPath()), date3, lat, lng);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionLegalAnyOtherFileAsyncTask(getActivity()).execute(new String[]{new File(saveImage(rotatedBitmap, legalAnyOtherFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"});
                } else {
                    labDetailPTPRMPModel.legalAnyOtherFile = (legalAnyOtherFile.getPath());
                }
            }
        } else if (resultCode == RESULT_CANCELED && null != data) {
            AppUtil.showToast("Canceled");
        }
    }

    /**
     * Drawn as text onto every captured image by onActivityResult.
     */
    private String lat = "", lng = "";

    /**
     * Compresses the stamped ISO/IEC 17025 calibration image and stores the resulting path in the
     * model. The tasks below follow the same steps, each for its own model field.
     */
    class ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(Context context) {
            mContext = context;
        }

        /**
         * Runs off the main thread. Any exception is printed and the empty path is returned, so
         * onPostExecute still runs.
         */
        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        /**
         * Runs on the main thread, so the model field is written only from the UI thread. A failed
         * compression replaces any earlier path with the empty one.
         */
        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = (imageFile.getPath());
        }
    }

    /**
     * Same steps as the calibration task, storing into legalISO15189File.
     */
    class ImageCompressionLegalISO15189FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO15189FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            labDetailPTPRMPModel.legalISO15189File = (imageFile.getPath());
        }
    }

    /**
     * Same steps as the calibration task, storing into legalISOIEC17043File.
     */
    class ImageCompressionLegalISOIEC17043FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17043FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            labDetailPTPRMPModel.legalISOIEC17043File = (imageFile.getPath());
        }
    }

    /**
     * Same steps as the calibration task, storing into legalISO17034File.
     */
    class ImageCompressionLegalISO17034FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO17034FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            labDetailPTPRMPModel.legalISO17034File = (imageFile.getPath());
        }
    }

    /**
     * Same steps as the calibration task, storing into legalAnyOtherFile.
     */
    class ImageCompressionLegalAnyOtherFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalAnyOtherFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            String filePathOut = strings[1];
            String filePath2 = "";
            try {
                filePath2 = SiliCompressor.with(mContext).compress(filePath, new File(filePathOut), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath2;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            File imageFile = new File(imagePath);
            labDetailPTPRMPModel.legalAnyOtherFile = (imageFile.getPath());
        }
    }
}
