package com.altenor.nabl.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;

/**
 * Each upload kind has its own task that compresses the picked image off the main thread, then
 * stores the resulting path in labDetailPTPRMPModel. Tasks tied to a legal-status choice also tick
 * the matching control, so the choice and its file stay in step.
 */
public class RMPLabDetailsFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private LabDetailPTPRMPModel labDetailPTPRMPModel;


    private File legalISO17034File;
    private File legalISOIEC17043File;
    private File legalISO15189File;
    private File legalISOIEC17025CalibrationFile;
    private File legalISOIEC17025TestingFile;
    private File legalAnyOtherFile;
    private File legalProvideShiftFile;
    private File infraSitePlanCertificateFile;
    private File infraTotalBuiltAreaCertificateFile;
    private File infraStorageFacilitiesCertificateFile;
    private RadioButton labSEZRegionYesButton;
    private CheckBox legalCompanies;
    private CheckBox legalGovernment;
    private CheckBox legalPartnership;
    private CheckBox legalProprietorship;
    private CheckBox legalSocieties;
    private File societiesFile;

    /**
     * Every task here is run with two arguments: strings[0] is the source image path and
     * strings[1] is the directory for the compressed copy. This one stores companiesActFile and
     * ticks legalCompanies.
     */
    class ImageCompressionCompActFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionCompActFileAsyncTask(Context context) {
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
            // getPath gives the normalized form of the returned string. For example, "/a//b/"
            // becomes "/a/b", and "" stays "".
            File file = new File(s);
            // Ticking notifies any change listener on legalCompanies before the path is stored, so
            // such a listener still sees the previous companiesActFile.
            legalCompanies.setChecked(true);
            labDetailPTPRMPModel.companiesActFile = file.getPath();
        }
    }
    /**
     * Stores proprietorshipFile and ticks legalProprietorship, with the same argument order and
     * failure handling as the tasks above.
     */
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
            File file = new File(s);
            // Any listener on legalProprietorship runs before proprietorshipFile is updated.
            legalProprietorship.setChecked(true);
            labDetailPTPRMPModel.proprietorshipFile = file.getPath();
        }
    }
    /**
     * Stores govtOrgFile and ticks legalGovernment.
     */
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
            File file = new File(s);
            // Any listener on legalGovernment runs before govtOrgFile is updated.
            legalGovernment.setChecked(true);
            labDetailPTPRMPModel.govtOrgFile = file.getPath();
        }
    }
    /**
     * Stores partnershipFile and ticks legalPartnership.
     */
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
            File file = new File(s);
            // Any listener on legalPartnership runs before partnershipFile is updated.
            legalPartnership.setChecked(true);
            labDetailPTPRMPModel.partnershipFile = file.getPath();
        }
    }
    /**
     * Stores societiesFile in the model and ticks legalSocieties. The fragment's own societiesFile
     * field is left untouched.
     */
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
            File file = new File(s);
            // Any listener on legalSocieties runs before the model's societiesFile is updated.
            legalSocieties.setChecked(true);
            labDetailPTPRMPModel.societiesFile = file.getPath();
        }
    }
    /**
     * Stores sezfile and selects the SEZ "yes" option.
     */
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
            File file = new File(s);
            // The path is stored before the button is checked, the reverse of the legal-status
            // tasks. A RadioGroup listener reacting to the selection therefore already sees the
            // new sezfile.
            labDetailPTPRMPModel.sezfile = file.getPath();
            labSEZRegionYesButton.setChecked(true);
        }
    }
    /**
     * Stores orgLabChart only. No control changes, so a failed compression leaves the field empty
     * with nothing else showing it.
     */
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


        @Override
        protected void onPostExecute(String s) {
            File file = new File(s);
              labDetailPTPRMPModel.orgLabChart = file.getPath();
        }
    }
    /**
     * Stores orgParentChart only. On failure the field becomes empty.
     */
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
            File file = new File(s);
            labDetailPTPRMPModel.orgParentChart = file.getPath();
        }
    }
    /**
     * Stores the model's legalProvideShiftFile. The fragment field of the same name is not
     * touched.
     */
    class ImageCompressionProvideShiftFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionProvideShiftFileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.legalProvideShiftFile = file.getPath();
        }
    }

    /**
     * Stores uploadCertificateFile only. On failure the field becomes empty.
     */
    class ImageCompressionUploadCertificatetAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionUploadCertificatetAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.uploadCertificateFile = file.getPath();
        }
    }

    /**
     * Stores the model's infraStorageFacilitiesCertificateFile. The fragment field of the same
     * name is not touched.
     */
    class ImageCompressionInfraStorageFacilitiesCertificateFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionInfraStorageFacilitiesCertificateFileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.infraStorageFacilitiesCertificateFile = file.getPath();
        }
    }
    /**
     * Stores the model's infraTotalBuiltAreaCertificateFile. The fragment field of the same name
     * is not touched.
     */
    class ImageCompressionInfraTotalBuiltAreaCertificateFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionInfraTotalBuiltAreaCertificateFileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.infraTotalBuiltAreaCertificateFile = file.getPath();
        }
    }
    /**
     * Stores the model's infraSitePlanCertificateFile. The fragment field of the same name is not
     * touched.
     */
    class ImageCompressionInfraSitePlanCertificateFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionInfraSitePlanCertificateFileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.infraSitePlanCertificateFile = file.getPath();
        }
    }
    /**
     * Stores the model's legalAnyOtherFile. The fragment field of the same name is not touched.
     */
    class ImageCompressionLegalAnyOtherFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalAnyOtherFileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.legalAnyOtherFile = file.getPath();
        }
    }
    /**
     * Stores the model's legalISOIEC17025TestingFile. Testing and calibration uploads use separate
     * tasks and fields, so each must be started with its own task.
     */
    class ImageCompressionLegalISOIEC17025TestingFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025TestingFileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.legalISOIEC17025TestingFile = file.getPath();
        }
    }
    /**
     * Stores the model's legalISOIEC17025CalibrationFile, kept apart from the testing file above.
     */
    class ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17025CalibrationFileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.legalISOIEC17025CalibrationFile = file.getPath();
        }
    }
    /**
     * Stores the model's legalISO15189File. On failure the field becomes empty.
     */
    class ImageCompressionLegalISO15189FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO15189FileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.legalISO15189File = file.getPath();
        }
    }
    /**
     * Stores the model's legalISOIEC17043File. On failure the field becomes empty.
     */
    class ImageCompressionLegalISOIEC17043FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISOIEC17043FileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.legalISOIEC17043File = file.getPath();
        }
    }
    /**
     * Stores the model's legalISO17034File. On failure the field becomes empty.
     */
    class ImageCompressionLegalISO17034FileAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionLegalISO17034FileAsyncTask(Context context) {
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
            File file = new File(s);
            labDetailPTPRMPModel.legalISO17034File = file.getPath();
        }
    }
}
