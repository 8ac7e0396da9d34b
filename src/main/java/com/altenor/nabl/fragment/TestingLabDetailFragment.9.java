package com.altenor.nabl.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.StringUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Lab detail form screen. It captures document photos with the camera, stamps each with time and
 * coordinates, compresses it, and records the resulting path on labDetails151Model while ticking
 * the matching checkbox.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private EditText labAddress, labEmail;

    private CheckBox legalCompanies;
    private CheckBox legalGovernment;
    private CheckBox legalPartnership;
    private CheckBox legalProprietorship;
    private CheckBox legalSocieties;

    /**
     * Each field holds the target file of a pending camera capture. onActivityResult pairs them
     * with request codes: 100 compActFile, 300 propertyFile, 400 governmentFile, 500
     * parnerShipFile, 600 societiesFile, 700 sezFile, 800 orgChartFile, 900 orgParentChartFile.
     */
    private File compActFile;
    private File propertyFile;
    private File governmentFile;
    private File parnerShipFile;
    private File societiesFile;
    private File sezFile;
    private File orgChartFile;
    private File orgParentChartFile;
    LabDetails151Model labDetails151Model;
    /**
     * Coordinates stamped on every photo. They start empty and are drawn as they stand.
     */
    private String lat="";
    private String lng="";


    /**
     * Starts a camera capture for the parent organisation chart and stores the result under
     * request code 900. If CAMERA or WRITE_EXTERNAL_STORAGE is missing, it only asks for them with
     * request code 100 and returns without opening the camera, so the user must tap again after
     * granting.
     */
    public void captureOrgParentChart() {

        int externalStorageRequestCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int locationRequestCWriteStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissionNeeded = new ArrayList<>();


        if (externalStorageRequestCamera != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(Manifest.permission.CAMERA);
        }
        if (locationRequestCWriteStorage != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissionNeeded.toArray(new String[permissionNeeded.size()]), 100);
        }
        else
        {
            // From Marshmallow on, the camera gets a content URI from the FileProvider. Older
            // releases are handed a plain file URI.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent compContent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File compActUri=new File
                        (
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                , getResources().getString(R.string.app_name)
                        );
                if (! compActUri.exists())
                {
                    compActUri.mkdirs();
                }
                File orgParentChart=null;

                // Names the file IMG_ plus an eight-digit date, an underscore, a six-digit time
                // and .jpg, in the fixed +05:30 offset using TrueTimeRx time rather than the
                // device clock. Two captures in the same second get the same name.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String sClickDate = dateFormat.format(TrueTimeRx.now());
                orgParentChart = new File(compActUri.getPath() + File.separator + "IMG_" + sClickDate + ".jpg");

                // The authority must match the FileProvider authority declared for the app, or
                // getUriForFile throws. The path repeats the one built for orgParentChart.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.altenor.nabl.provider",
                        new File(compActUri.getPath() + File.separator + "IMG_" + sClickDate + ".jpg"));

                compContent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The path is kept in the field before launching because a capture with
                // EXTRA_OUTPUT returns no image in the result Intent. onActivityResult reads the
                // photo back from this field.
                orgParentChartFile=orgParentChart;

                startActivityForResult(compContent, 900);

            } else {
                //ACTION_IMAGE_CAPTURE implicit intent is used to capture image from camera
                Intent compContent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File compActUri=new File
                        (
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                , getResources().getString(R.string.app_name)
                        );
                if (! compActUri.exists())
                {
                    compActUri.mkdirs();
                }
                File orgParentChart=null;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String sClickDate = dateFormat.format(TrueTimeRx.now());
                orgParentChart = new File(compActUri.getPath() + File.separator + "IMG_" + sClickDate + ".jpg");
                compContent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(orgParentChart));
                orgParentChartFile=orgParentChart;
                // Starting the activity
                startActivityForResult(compContent, 900);
            }
        }



    }




    /**
     * Handles every camera result. Each branch needs the matching request code, RESULT_OK and a
     * non-null target file. It then applies orientation, stamps the date and coordinates, and
     * rewrites the JPEG. From Lollipop on it compresses asynchronously and records the path in the
     * task's onPostExecute; below that it records the captured path at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the stamp values are read, so lat and lng are copied into each branch only
        // after it returns.
        getLocation();
        // The stamp uses a format different from the file name, for example MM-dd-yyyy HH:mm:ss,
        // also in +05:30.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String sClickDate = sdf.format(TrueTimeRx.now());

        if(requestCode == 100 && resultCode == Activity.RESULT_OK && null != compActFile)
        {
            Bitmap pic=getImageOrientation(compActFile.getPath());

            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // saveImage writes to the same directory and file name the camera used, so the
                // captured photo is replaced by the stamped copy at quality 80. The compressed
                // output goes to media/images under the app's external files directory.
                new ImageCompressionCompActFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,compActFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalCompanies.setChecked(true);
                labDetails151Model.companiesActFile = compActFile.getPath();
            }
        }
        else if(requestCode == 300 && resultCode == Activity.RESULT_OK && null != propertyFile)
        {
            Bitmap pic=getImageOrientation(propertyFile.getPath());

            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionPropertyFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,propertyFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalProprietorship.setChecked(true);
                labDetails151Model.proprietorshipFile = propertyFile.getPath();
            }
        }
        else if(requestCode == 400 && resultCode == Activity.RESULT_OK && null != governmentFile)
        {
            Bitmap pic=getImageOrientation(governmentFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionGovernmentFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,governmentFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalGovernment.setChecked(true);
                labDetails151Model.govtOrgFile = governmentFile.getPath();
            }
        }
        else if(requestCode == 500 && resultCode == Activity.RESULT_OK && null != parnerShipFile)
        {
            Bitmap pic=getImageOrientation(parnerShipFile.getPath());

            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionPartnerShipFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,parnerShipFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalPartnership.setChecked(true);
                labDetails151Model.partnershipFile = parnerShipFile.getPath();
            }
        }
        else if(requestCode == 600 && resultCode == Activity.RESULT_OK && null != societiesFile)
        {
            Bitmap pic=getImageOrientation(societiesFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionSocietiesFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,societiesFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                legalSocieties.setChecked(true);
                labDetails151Model.societiesFile = societiesFile.getPath();
            }
        }
        else if(requestCode == 700 && resultCode == Activity.RESULT_OK && null != sezFile)
        {
            Bitmap pic=getImageOrientation(sezFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionSezFileAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,sezFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                labDetails151Model.sezfile = sezFile.getPath();
            }
        }
        else if(requestCode == 800 && resultCode == Activity.RESULT_OK && null != orgChartFile)
        {
            Bitmap pic=getImageOrientation(orgChartFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new ImageCompressionOrgChartAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,orgChartFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                labDetails151Model.orgLabChart = orgChartFile.getPath();
            }
        }
        else if(requestCode == 900 && resultCode == Activity.RESULT_OK && null != orgParentChartFile)
        {
            Bitmap pic=getImageOrientation(orgParentChartFile.getPath());
            String textToAdd = sClickDate;
            String latParam = lat;
            String lngParam = lng;
            pic = drawTextToBitmap(pic, textToAdd,latParam,lngParam);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                new ImageCompressionOrgParentChartAsyncTask
                        (getActivity())
                        .execute(
                                new File(saveImage(pic,orgParentChartFile.getName())).getPath(),
                                Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images"

                        );
            }
            else {
                labDetails151Model.orgParentChart = orgParentChartFile.getPath();
            }
        }

        else if(resultCode == Activity.RESULT_CANCELED & null!= data)
        {
            {
                AppUtil.showToast("Canceled");
            }


        }


    }
    /**
     * Compresses the stamped government document photo off the main thread. strings[0] is the JPEG
     * path and strings[1] the output directory. It returns the compressed path, or an empty string
     * if compression threw. As an inner class it reaches the fragment's checkbox and model
     * directly.
     */
    class ImageCompressionGovernmentFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionGovernmentFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, so touching the checkbox here is allowed. The
            // result is stored without checking it.
            File imageFile = new File(s);
            legalGovernment.setChecked(true);
            labDetails151Model.govtOrgFile = imageFile.getPath();

        }
    }
    /**
     * Same contract as the government task, for the partnership document. On completion it ticks
     * legalPartnership and sets partnershipFile.
     */
    class ImageCompressionPartnerShipFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionPartnerShipFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            legalPartnership.setChecked(true);
            labDetails151Model.partnershipFile = imageFile.getPath();

        }
    }
    /**
     * Same contract, for the societies document. On completion it ticks legalSocieties and sets
     * societiesFile.
     */
    class ImageCompressionSocietiesFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionSocietiesFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            legalSocieties.setChecked(true);
            labDetails151Model.societiesFile = imageFile.getPath();

        }
    }
    /**
     * Same contract, for the SEZ document. On completion it sets sezfile and selects
     * labSEZRegionYesButton.
     */
    class ImageCompressionSezFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionSezFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            labDetails151Model.sezfile = imageFile.getPath();
            labSEZRegionYesButton.setChecked(true);

        }
    }
    /**
     * Same contract, for the laboratory organisation chart. There is no checkbox, only orgLabChart
     * is set.
     */
    class ImageCompressionOrgChartAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionOrgChartAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            labDetails151Model.orgLabChart = imageFile.getPath();

        }
    }
    /**
     * Same contract, for the parent organisation chart. There is no checkbox, only orgParentChart
     * is set.
     */
    class ImageCompressionOrgParentChartAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionOrgParentChartAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            String filePath;
            try {
                filePath = SiliCompressor.with(mContext).compress(strings[0], new File(strings[1]), true);

            }  catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
            return  filePath;

        }

        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            labDetails151Model.orgParentChart = imageFile.getPath();

        }
    }
    /**
     * Checks fields in a fixed order and stops at the first empty one. Only that field gets focus
     * and an error, or a toast for the list-backed selections, so the user sees one problem at a
     * time.
     */
    private boolean updateLabDetailFieldError()
    {
        if(StringUtil.getTextFromView(labName).length() == 0)
        {
            labName.requestFocus();
            labName.setError("Name of the Laboratory");
            return false;
        }
        else if(StringUtil.getTextFromView(labAddress).length() == 0)
        {
            labAddress.requestFocus();
            labAddress.setError("Location Address Required");
            return false;
        }
        else if(StringUtil.getTextFromView(labPincode).length() == 0)
        {
            labPincode.requestFocus();
            labPincode.setError("Enter Pin Code");
            return false;
        }
        else if(StringUtil.getTextFromView(labMobileNo).length() == 0)
        {
            labMobileNo.requestFocus();
            labMobileNo.setError("Enter Mobile No");
            return false;
        }
        else if(StringUtil.getTextFromView(labEmail).length() == 0)
        {
            labEmail.requestFocus();
            labEmail.setError("Email Required");
            return false;
        }
        else if(labTypeArrayList.size() == 0)
        {
            AppUtil.showToast("Select Type of Laboratory");
            return false;
        }
        else if(cityArrayList.size() == 0)
        {
            AppUtil.showToast("Select City");
            return false;
        }
        else if(stateArrayList.size() == 0)
        {
            AppUtil.showToast("Select State/Province ");
            return false;
        }
        else if(labCountrySpinnerArrayList.size() == 0)
        {
            AppUtil.showToast("Select Country");
            return false;
        }
        return true;
    }
    /**
     * Same first-failure rule: name first, then designation.
     */
    private boolean updateContactPersonFieldError()
    {
        if(StringUtil.getTextFromView(contactName).length() == 0)
        {
            contactName.requestFocus();
            contactName.setError("Enter Name");
            return false;
        }
        else if(StringUtil.getTextFromView(contactDesignation).length() == 0)
        {
            contactDesignation.requestFocus();
            contactDesignation.setError("Enter Designation");
            return false;
        }
        return true;
    }
    /**
     * Same first-failure rule: organisation name first, then email.
     */
    private boolean updateParentOrganizationFieldError()
    {
        if(StringUtil.getTextFromView(parentParentOrganization).length() == 0)
        {
            parentParentOrganization.requestFocus();
            parentParentOrganization.setError("Enter Name");
            return false;
        }
        else if(StringUtil.getTextFromView(parentEmail).length() == 0)
        {
            parentEmail.requestFocus();
            parentEmail.setError("Enter Email");
            return false;
        }
        return true;
    }

    /**
     * Opens a stored file in an external viewer, picking the MIME type from the extension. For
     * example, "/x/My Photo.JPG" opens "/x/My_Photo.JPG" as image/jpeg. If no MIME type is found,
     * it only shows a toast.
     */
    public void openFile(String file) {
        // Spaces become underscores only in the path that is opened. The extension is still taken
        // from the unchanged name.
        File imgFile = new  File(file.replace(" ","_"));
        String fileName = file;
        fileName = fileName.replace("JPG","jpg");
        String extension = getFileExtension(fileName);
        String type = "";
        if(extension!=null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if(type != null && !type.equals("")) {
            // From Nougat on, a file URI passed to another app throws FileUriExposedException, so
            // the FileProvider URI set next replaces the one set just before it.
            if(Build.VERSION.SDK_INT>23) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(imgFile),type);
                Uri uri  = FileProvider.getUriForFile(getActivity(),"com.altenor.nabl.provider",imgFile);
                intent.setDataAndType(uri,type);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // setFlags replaces earlier flags, so only FLAG_GRANT_READ_URI_PERMISSION remains
                // in effect.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(imgFile),type);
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

    /**
     * Returns the lower-case file extension of the given file name.
     */
    private String getFileExtension(String fileName) {
        // With no dot, the whole name comes back; for "a.tar.gz", only "gz".
        String[] t = fileName.split("\\.");
        String extension = t[t.length - 1];
        return extension.toLowerCase();
    }
    /**
     * Writes the bitmap as JPEG, quality 80, to the app's folder under public Pictures, replacing
     * any file with the same name. It returns the written path, or an empty string if writing
     * failed; the failure is only logged.
     */
    private String saveImage(Bitmap finalBitmap, String image_name) {

        String savedPath="";
        File mediaStorageDir=new File
                (
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        , getResources().getString(R.string.app_name)
                );
        if (! mediaStorageDir.exists())
        {
            mediaStorageDir.mkdirs();
        }

        File file = new File (mediaStorageDir.getPath() + File.separator + image_name);
        if (file.exists ()) file.delete ();

        try
        {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            savedPath=file.getPath();
            out.flush();
            out.close();



        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return savedPath;
    }

    /**
     * Returns a mutable copy with three red lines at x 10: text at baseline 80, lat at 150 and lng
     * at 220. The 70-pixel steps leave room for the 60-pixel text size. Returns null if drawing
     * fails.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String text, String lat,String lng) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();

            // Set config if null
            if(bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }

            // Canvas needs a mutable bitmap, and a decoded bitmap may be immutable, so the copy is
            // drawn on rather than the input.
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);

            // TEXT PAINT
            final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintText.setColor(Color.RED);
            paintText.setTextSize(60);

            Rect textRect = new Rect();
            paintText.getTextBounds(text, 0, text.length(), textRect);

            canvas.drawText(text,10, 80, paintText);
            canvas.drawText(lat,10, 150, paintText);
            canvas.drawText(lng,10, 220, paintText);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
