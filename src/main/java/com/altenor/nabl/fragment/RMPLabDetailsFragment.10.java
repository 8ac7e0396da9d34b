package com.altenor.nabl.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.AppUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;
import java.util.TimeZone;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

/**
 * Fragment for the lab details form. Each photo request code maps to one File field and one path
 * on labDetailPTPRMPModel. A returned photo is stamped with the time and location before its path
 * is stored.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {


    private CheckBox legalCompanies, legalProprietorship, legalPartnership, legalGovernment, legalSocieties;
    /**
     * Each field is the target file for one request code. onActivityResult uses a result only
     * while its field is non-null, so a result that arrives while the field is null is dropped
     * without any message.
     */
    private File compActFile, propertyFile, parnerShipFile,
            governmentFile, societiesFile, sezFile, orgChartFile, orgParentChartFile,
            legalProvideShiftFile,
            legalUploadCertificateFile,
            legalISOIEC17025TestingFile,
            legalISOIEC17025CalibrationFile,
            legalISO15189File,
            legalISOIEC17043File,
            legalISO17034File,
            legalAnyOtherFile,
            infraSitePlanCertificateFile,
            infraTotalBuiltAreaCertificateFile,
            infraStorageFacilitiesCertificateFile;


    /**
     * Receives the final image paths. It is written both from onActivityResult and from the tasks'
     * onPostExecute, and both run on the main thread, so writes never overlap.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;
    /**
     * These are passed as they stand into every stamp, so a photo taken before any location update
     * carries the initial values.
     */
    private String lat = "";
    private String lng = "";




    /**
     * Compresses the stamped copy for request code 1105 and stores the result in
     * legalISO17034File. As an inner class it writes to this fragment's model, not to a copy of
     * it.
     */
    class ImageCompressionLegalISO17034FileAsyncTask extends AsyncTask<String, Void, String> {


        Context mContext;

        public ImageCompressionLegalISO17034FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {

                // strings[0] is the saved stamped image and strings[1] is the output directory.
                // The path that comes back is the one that ends up in the model.
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            } catch (Exception e) {
                // Any failure gives an empty path instead of an exception, so onPostExecute still
                // runs and still writes to the model.
                e.printStackTrace();
                filePath = "";
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {

            // Runs on the main thread. A failed compression reaches here as an empty string, and
            // that empty path replaces whatever the field held before.
            File imageFile = new File(compressedFilePath);
            labDetailPTPRMPModel.legalISO17034File = imageFile.getPath();


        }


    }

    /**
     * Same as the 1105 task, but for request code 1106 and legalAnyOtherFile.
     */
    class ImageCompressionLegalAnyOtherFileAsyncTask extends AsyncTask<String, Void, String> {


        Context mContext;

        public ImageCompressionLegalAnyOtherFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {

            File imageFile = new File(compressedFilePath);
            labDetailPTPRMPModel.legalAnyOtherFile = imageFile.getPath();


        }


    }

    /**
     * Same as the 1105 task, but for request code 1201 and infraSitePlanCertificateFile.
     */
    class ImageCompressionInfraSitePlanCertificateFileAsyncTask extends AsyncTask<String, Void, String> {


        Context mContext;

        public ImageCompressionInfraSitePlanCertificateFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {

            File imageFile = new File(compressedFilePath);
            labDetailPTPRMPModel.infraSitePlanCertificateFile = imageFile.getPath();


        }


    }

    /**
     * Same as the 1105 task, but for request code 1202 and infraTotalBuiltAreaCertificateFile.
     */
    class ImageCompressionInfraTotalBuiltAreaCertificateFileAsyncTask extends AsyncTask<String, Void, String> {


        Context mContext;

        public ImageCompressionInfraTotalBuiltAreaCertificateFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {

            File imageFile = new File(compressedFilePath);
            labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile = imageFile.getPath();


        }


    }

    /**
     * Same as the 1105 task, but for request code 1203 and infraStorageFacilitiesCertificateFile.
     */
    class ImageCompressionInfraStorageFacilitiesCertificateFileAsyncTask extends AsyncTask<String, Void, String> {


        Context mContext;

        public ImageCompressionInfraStorageFacilitiesCertificateFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {

                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {

            File imageFile = new File(compressedFilePath);
            labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile = imageFile.getPath();


        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called before the stamp is drawn, and lat and lng are read afterwards as they stand.
        // This runs for every result, cancelled ones included.
        getLocation();
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss"); //Date and time
        // A fixed +05:30 offset keeps the stamp the same whatever time zone the device is set to.
        sdfDate.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // TrueTime gives network-corrected time, so changing the device clock does not change the
        // stamp.
        String strCurrentDate = sdfDate.format(TrueTimeRx.now());
        // Only RESULT_OK results with a non-null target file get stamped. Any other code falls
        // through to the cancel check below.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (compActFile != null) {
                    // The stamp goes onto the bitmap from getImageOrientation, and saveImage then
                    // writes it under the original file's name.
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(compActFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From API 21 the model field is set only when compression finishes. Until
                        // then it keeps its previous value, and the checkbox is not ticked on this
                        // path.
                        new ImageCompressionCompActFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, compActFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        // Below API 21 the original capture path is stored at once and the
                        // checkbox is ticked here. The stamped bitmap is not used on this path.
                        legalCompanies.setChecked(true);
                        labDetailPTPRMPModel.companiesActFile = compActFile.getPath();
                    }


                }
            }
        } else if (requestCode == 300) {
            if (resultCode == RESULT_OK) {

                if (propertyFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(propertyFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        // The same asynchronous path as request code 100. proprietorshipFile is
                        // only set once compression completes.
                        new ImageCompressionPropertyFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, propertyFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        legalProprietorship.setChecked(true);
                        labDetailPTPRMPModel.proprietorshipFile = propertyFile.getPath();
                    }

                }

            }
        } else if (requestCode == 400) {
            if (resultCode == RESULT_OK) {

                if (governmentFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(governmentFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // govtOrgFile is only set once the compression task completes.
                        new ImageCompressionGovernmentFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, governmentFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {
                        legalGovernment.setChecked(true);
                        labDetailPTPRMPModel.govtOrgFile = governmentFile.getPath();
                    }
                }

            }
        } else if (requestCode == 500) {
            if (resultCode == RESULT_OK) {

                if (parnerShipFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(parnerShipFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // partnershipFile is only set once the compression task completes.
                        new ImageCompressionPartnerShipFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, parnerShipFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        legalPartnership.setChecked(true);
                        labDetailPTPRMPModel.partnershipFile = parnerShipFile.getPath();
                    }
                }

            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {

                if (societiesFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(societiesFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // societiesFile is only set once the compression task completes.
                        new ImageCompressionSocietiesFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, societiesFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        legalSocieties.setChecked(true);
                        labDetailPTPRMPModel.societiesFile = societiesFile.getPath();
                    }
                }

            }
        } else if (requestCode == 700) {
            if (resultCode == RESULT_OK) {
                if (sezFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(sezFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // This code has no checkbox, so the only visible effect is the model
                        // field.
                        new ImageCompressionSezFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, sezFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {
                        // Stores the unstamped original path, the same as the other pre-API 21
                        // branches.
                        labDetailPTPRMPModel.sezfile = sezFile.getPath();
                    }


                }

            }
        } else if (requestCode == 800) {
            if (resultCode == RESULT_OK) {
                if (orgChartFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(orgChartFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The org chart codes (800 and 900) have no checkbox either.
                        new ImageCompressionOrgChartAsyncTask(getActivity()).execute(new File(saveImage(bmp, orgChartFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.orgLabChart = orgChartFile.getPath();
                    }


                }
            }
        } else if (requestCode == 900) {
            if (resultCode == RESULT_OK) {
                if (orgParentChartFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(orgParentChartFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionOrgParentChartAsyncTask(getActivity()).execute(new File(saveImage(bmp, orgParentChartFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.orgParentChart = orgParentChartFile.getPath();
                    }

                }
            }
        } else if (requestCode == 1100) {
            if (resultCode == RESULT_OK) {
                if (legalProvideShiftFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalProvideShiftFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From request code 1100 onward no checkbox is ticked on either path.
                        new ImageCompressionProvideShiftFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalProvideShiftFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalProvideShiftFile = legalProvideShiftFile.getPath();
                    }


                }
            }
        } else if (requestCode == 1200) {
            if (resultCode == RESULT_OK) {
                if (legalUploadCertificateFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalUploadCertificateFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // uploadCertificateFile is set when the compression task finishes.
                        new ImageCompressionUploadCertificatetAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalUploadCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                    } else {

                        labDetailPTPRMPModel.uploadCertificateFile = legalUploadCertificateFile.getPath();
                    }


                }
            }
        } else if (requestCode == 1101) {
            if (resultCode == RESULT_OK) {


                if (legalISOIEC17025TestingFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISOIEC17025TestingFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Codes 1101 to 1106 are a separate numbering from 1100 and 1200, and each
                        // one maps to its own field.
                        new ImageCompressionLegalISOIEC17025TestingFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISOIEC17025TestingFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISOIEC17025TestingFile = legalISOIEC17025TestingFile.getPath();
                    }


                }
            }
        } else if (requestCode == 1102) {
            if (resultCode == RESULT_OK) {

                if (legalISOIEC17025CalibrationFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISOIEC17025CalibrationFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISOIEC17025CalibrationFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = legalISOIEC17025CalibrationFile.getPath();
                    }

                }
            }
        } else if (requestCode == 1103) {
            if (resultCode == RESULT_OK) {
                if (legalISO15189File != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISO15189File.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionLegalISO15189FileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISO15189File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISO15189File = legalISO15189File.getPath();
                    }


                }
            }
        } else if (requestCode == 1104) {
            if (resultCode == RESULT_OK) {
                if (legalISOIEC17043File != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISOIEC17043File.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionLegalISOIEC17043FileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISOIEC17043File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISOIEC17043File = legalISOIEC17043File.getPath();
                    }


                }
            }
        } else if (requestCode == 1105) {
            if (resultCode == RESULT_OK) {
                if (legalISO17034File != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalISO17034File.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The task for this code and for 1106, 1201, 1202 and 1203 is the one
                        // defined in this class. It puts the compressed path, or an empty one,
                        // into the model field.
                        new ImageCompressionLegalISO17034FileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalISO17034File.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalISO17034File = legalISO17034File.getPath();
                    }


                }
            }
        } else if (requestCode == 1106) {
            if (resultCode == RESULT_OK) {
                if (legalAnyOtherFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(legalAnyOtherFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionLegalAnyOtherFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, legalAnyOtherFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.legalAnyOtherFile = legalAnyOtherFile.getPath();
                    }


                }
            }
        } else if (requestCode == 1201) {
            if (resultCode == RESULT_OK) {
                if (infraSitePlanCertificateFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(infraSitePlanCertificateFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Codes 1201 to 1203 cover the infrastructure documents and follow the
                        // same two paths as the legal ones.
                        new ImageCompressionInfraSitePlanCertificateFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, infraSitePlanCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.infraSitePlanCertificateFile = infraSitePlanCertificateFile.getPath();
                    }


                }
            }
        } else if (requestCode == 1202) {
            if (resultCode == RESULT_OK) {
                if (infraTotalBuiltAreaCertificateFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(infraTotalBuiltAreaCertificateFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionInfraTotalBuiltAreaCertificateFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, infraTotalBuiltAreaCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile = infraTotalBuiltAreaCertificateFile.getPath();
                    }


                }
            }
        } else if (requestCode == 1203) {
            if (resultCode == RESULT_OK) {
                if (infraStorageFacilitiesCertificateFile != null) {
                    Bitmap bmp = drawTextToBitmap(getImageOrientation(infraStorageFacilitiesCertificateFile.getPath()), strCurrentDate, lat, lng);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionInfraStorageFacilitiesCertificateFileAsyncTask(getActivity()).execute(new File(saveImage(bmp, infraStorageFacilitiesCertificateFile.getName())).getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");

                    } else {

                        labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile = infraStorageFacilitiesCertificateFile.getPath();
                    }


                }
            }
        }
        // A cancelled pick is reported for any request code
        if (resultCode == RESULT_CANCELED) {
            // A cancel shows a toast only when an Intent came back with it. A cancel with null
            // data shows nothing.
            if (data != null) {
                AppUtil.showToast("Canceled");
            }
        }


    }


}
