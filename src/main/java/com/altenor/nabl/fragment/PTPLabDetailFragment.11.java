package com.altenor.nabl.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.StringUtil;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;

/**
 * Collects PTP lab details and their supporting document images. Each document has its own
 * compression task that writes the compressed path into labDetailPTPRMPModel.
 */
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These File fields are null until a document has been chosen. They survive recreation only
     * through the string paths restored in onActivityCreated.
     */
    private File compActFile;
    private File propertyFile;
    private File governmentFile;
    private File parnerShipFile;
    private File societiesFile;
    private File sezFile;
    private File orgChartFile;
    private File orgParentChartFile;

    /**
     * These are legal-detail documents. Each has a matching key in the saved state and a matching
     * field in the model.
     */
    private File legalUploadCertificateFile;
    private File legalISOIEC17025TestingFile;
    private File legalISOIEC17025CalibrationFile;
    private File legalISO15189File;
    private File legalISOIEC17043File;
    private File legalISO17034File;
    private File legalAnyOtherFile;

    /**
     * Each checkbox is ticked automatically once its document finishes compressing. This ties the
     * checked state to an attached file: companies, proprietorship, government, partnership and
     * societies.
     */
    private CheckBox legalCompanies, legalProprietorship, legalGovernment, legalPartnership, legalSocieties;
    /**
     * This button is checked once the SEZ document is compressed.
     */
    private RadioButton labSEZRegionYesButton;

    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Each path is restored only when its saved string is non-empty, so a field that was
            // never set stays null rather than becoming a File with no path. The keys must match
            // the names used when the state was saved.
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("compActFile")))
                compActFile = new File(savedInstanceState.getString("compActFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("propertyFile")))
                propertyFile = new File(savedInstanceState.getString("propertyFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("governmentFile")))
                governmentFile = new File(savedInstanceState.getString("governmentFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("parnerShipFile")))
                parnerShipFile = new File(savedInstanceState.getString("parnerShipFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("societiesFile")))
                societiesFile = new File(savedInstanceState.getString("societiesFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("sezFile")))
                sezFile = new File(savedInstanceState.getString("sezFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("orgChartFile")))
                orgChartFile = new File(savedInstanceState.getString("orgChartFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("orgParentChartFile")))
                orgParentChartFile = new File(savedInstanceState.getString("orgParentChartFile"));

            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalUploadCertificateFile")))
                legalUploadCertificateFile = new File(savedInstanceState.getString("legalUploadCertificateFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025TestingFile")))
                legalISOIEC17025TestingFile = new File(savedInstanceState.getString("legalISOIEC17025TestingFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17025CalibrationFile")))
                legalISOIEC17025CalibrationFile = new File(savedInstanceState.getString("legalISOIEC17025CalibrationFile"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO15189File")))
                legalISO15189File = new File(savedInstanceState.getString("legalISO15189File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISOIEC17043File")))
                legalISOIEC17043File = new File(savedInstanceState.getString("legalISOIEC17043File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalISO17034File")))
                legalISO17034File = new File(savedInstanceState.getString("legalISO17034File"));
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("legalAnyOtherFile")))
                legalAnyOtherFile = new File(savedInstanceState.getString("legalAnyOtherFile"));
            // Every onPostExecute below writes into this model, so it must be non-null before any
            // compression task finishes. On recreation it comes only from this key, and it is null
            // if the key was never saved.
            labDetailPTPRMPModel = (LabDetailPTPRMPModel) savedInstanceState.getSerializable("labDetailPTPRMPModel");
            // Runs only when the fragment is being recreated, after all file fields and the model
            // are back in place. On a fresh start this block is skipped.
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Lab"));
        }
    }

    @Override
    public void getArgs() {
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptplab_detail;
    }

    @Override
    public String headerViewTitle() {
        return "PTP Details";
    }

    /*
   * Async task to compress image in background
   * */
    class ImageCompressionCompActFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionCompActFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            // Any exception from compression is caught here and filePath stays empty.
            // onPostExecute still runs with that empty value, ticks the checkbox and stores it as
            // the path.
            String filePath = "";
            try {
                // Callers must pass two strings: paths[0] is the source image and paths[1] is the
                // destination directory. Passing fewer throws ArrayIndexOutOfBoundsException
                // before the try block can help.
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            // onPostExecute runs on the main thread, so touching the view here is allowed.
            // setChecked notifies any registered checked-change listener just as a user tap would,
            // so ticking it here can trigger the fragment's own callback.
            legalCompanies.setChecked(true);
            // The model field names differ from the fragment's File fields. compActFile maps to
            // companiesActFile, propertyFile to proprietorshipFile, governmentFile to govtOrgFile,
            // and sezFile to sezfile.
            labDetailPTPRMPModel.companiesActFile = file.getPath();
        }
    }

    class ImageCompressionPropertyFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionPropertyFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            legalProprietorship.setChecked(true);
            labDetailPTPRMPModel.proprietorshipFile = file.getPath();
        }
    }


    class ImageCompressionGovernmentFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionGovernmentFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            legalGovernment.setChecked(true);
            labDetailPTPRMPModel.govtOrgFile = file.getPath();
        }
    }

    class ImageCompressionPartnerShipFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionPartnerShipFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);

            legalPartnership.setChecked(true);
            labDetailPTPRMPModel.partnershipFile = file.getPath();
        }
    }


    class ImageCompressionSocietiesFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionSocietiesFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);

            legalSocieties.setChecked(true);
            labDetailPTPRMPModel.societiesFile = file.getPath();

        }
    }

    class ImageCompressionSezFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionSezFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            // Here the model is updated before the radio button is checked, so a listener reacting
            // to the check already sees the new path. In the checkbox tasks the order is reversed,
            // and their listeners see the previous path.
            labDetailPTPRMPModel.sezfile = file.getPath();
            labSEZRegionYesButton.setChecked(true);

        }
    }

    class ImageCompressionOrgChartAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionOrgChartAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            // The org chart tasks and all legal-detail tasks only record the compressed path in
            // the model. They change no checkbox or radio button.
            labDetailPTPRMPModel.orgLabChart = file.getPath();

        }
    }

    class ImageCompressionOrgParentChartAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionOrgParentChartAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // Same pattern as the other tasks. The returned path is stored in the model unchanged.
            File file = new File(imagePath);
            labDetailPTPRMPModel.orgParentChart = file.getPath();

        }
    }

    /*
  * Legal Details
  * */

    class ImageCompressionUploadCertificateAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionUploadCertificateAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            // The certificate path is kept in the model only. No view reflects it here.
            labDetailPTPRMPModel.uploadCertificateFile = file.getPath();

        }
    }


    class ImageCompressionLegalISOIEC17025TestingFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025TestingFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            labDetailPTPRMPModel.legalISOIEC17025TestingFile = file.getPath();

        }
    }

    class ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = file.getPath();

        }
    }


    class ImageCompressionLegalISO15189FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO15189FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            labDetailPTPRMPModel.legalISO15189File = file.getPath();

        }
    }


    class ImageCompressionLegalISOIEC17043FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17043FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            labDetailPTPRMPModel.legalISOIEC17043File = file.getPath();

        }
    }

    class ImageCompressionLegalISO17034FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO17034FileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            // The ISO 17034 document path is stored in the model with no UI change.
            labDetailPTPRMPModel.legalISO17034File = file.getPath();


        }
    }

    class ImageCompressionLegalAnyOtherFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalAnyOtherFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext)
                        .compress(paths[0], new File(paths[1]), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File file = new File(imagePath);
            // The "any other" legal document follows the same rule as the other legal tasks. Only
            // its path is stored, and an empty string is stored if compression failed.
            labDetailPTPRMPModel.legalAnyOtherFile = file.getPath();

        }
    }


}
