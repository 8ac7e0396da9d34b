/*
 * Shows an assessor's checklist as categories, each holding its subcategory rows, in a
 * RecyclerView. onCreate reads the application, lab, assessment and assessor ids from the
 * launching intent, binds the adapter to mainList and starts a location fetch. onResume then
 * refills mainList from DatabaseHandler on each resume, stamping every subcategory row with those
 * ids and the coordinates, and falls back to stored API errors or a no-record message. Nothing
 * loads unless TrueTimeRx is initialized; otherwise a dialog closes the screen. Permission and
 * settings results loop back into getLocation until a fix is read.
 */
package com.altenor.nabl.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.FirstChecklistTableOneAdapter;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.Assessor;
import com.altenor.nabl.ui.FNFontViewField;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private FNFontViewField back;

    /**
     * mainList is the list handed to the adapter in setAssessorList, so it is cleared and refilled
     * in place, never reassigned; a new list object would leave the adapter showing the old one.
     * mainTableList and mainSubTableList are replaced with fresh query results on each resume.
     */
    private List<Assessor> mainList= new ArrayList<>();
    private List<Assessor> mainTableList = new ArrayList<>();
    private List<Assessor> mainSubTableList= new ArrayList<>();
    /**
     * The ids come from intent extras in onCreate (getStringExtra yields null for an absent
     * extra), and lat/lng stay empty until getLocation reads a fix, so rows built before then
     * carry empty coordinates.
     */
    private String appId="",labId="",lat="",lng="",assessmentId="";
    private boolean isOffline;
    private int assessorId;
    private FirstChecklistTableOneAdapter checklistAdapter;
    /**
     * One request code serves both the permission request and the location-settings screen, so
     * onRequestPermissionsResult and onActivityResult both route back into getLocation.
     */
    private final static int REQUEST_LOCATION=100;
    private LinearLayout noRecordFoundLayout;
    private TextView errorMessage;

    /**
     * Each dialog is built once by its init method and shown by its show method; reusing one
     * instance keeps repeated triggers from stacking dialogs.
     */
    private AlertDialog timerAlertDialog, timerOverAlertDialog;
    private CardView countDown_cardView;
    private TextView tv_countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NABLApplicationHelper.application().setActivity(this);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        back=(FNFontViewField)findViewById(R.id.back);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        noRecordFoundLayout=findViewById(R.id.noRecordFoundLayout);
        errorMessage=findViewById(R.id.errorMessage);
        back.setOnClickListener(this);

        Intent intent=getIntent();
        if(intent!=null){
            appId=intent.getStringExtra("appId");
            labId=intent.getStringExtra("labId");
            assessmentId=intent.getStringExtra("AssessmentId");
            // Defaults to 0 when the extra is missing, and that value is then the assessor key for
            // every database query in onResume.
            assessorId= intent.getIntExtra("AssessorId",0);
            isOffline=intent.getBooleanExtra("isOffline",false);

        }
        // The adapter must be attached here, before the first onResume, because onResume calls
        // checklistAdapter.notifyDataSetChanged.
        setAssessorList();
        // Runs before the first onResume; if permission has to be requested, lat and lng are still
        // empty when onResume first builds the rows.
        getLocation();
        countDown_cardView = findViewById(R.id.countDown_cardView);
        tv_countDown =(TextView)findViewById(R.id.tv_countDown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An initialized TrueTimeRx is the gate for loading anything; otherwise no rows are built
        // and the no-internet dialog closes the activity.
        if(TrueTimeRx.isInitialized()){
            mainList.clear();
            mainTableList = DatabaseHandler.getInstance(this).getAllCatChecklistOne(assessorId);
            mainSubTableList = DatabaseHandler.getInstance(this).getAllSubCatChecklistOne(assessorId);
            // Groups subcategories under categories by matching each subcategory's catId to a
            // category's id, scanning the whole subcategory list once per category. Example:
            // categories 1 and 2 with subcategory rows of catId 1, 1 and 2 give groups of two and
            // one rows; a subcategory whose catId matches no category is dropped.
            for (final Assessor main : mainTableList) {
                final List<Assessor> subTable = new ArrayList<>();
                for (Assessor subTestList : mainSubTableList) {
                    if (main.getId() == subTestList.getCatId()) {
                        // Stamps the screen's context onto the row read from the database, then
                        // copies it field by field into a new Assessor, so the grouped list holds
                        // its own row objects.
                        subTestList.setAppId(appId);
                        subTestList.setLabId(labId);
                        subTestList.setOffline(isOffline);
                        subTestList.setLat(lat);
                        subTestList.setLng(lng);
                        subTestList.setAssessmentId(assessmentId);
                        subTestList.setAssessorId(assessorId);
                        Assessor assessor = new Assessor(subTestList.getId(), subTestList.getCatId(), subTestList.getSn(),subTestList.getOrganization(),subTestList.getAppId(),
                                subTestList.getLabId(),subTestList.isOffline(),subTestList.getLat(),subTestList.getLng(),subTestList.getAssessmentId()
                                ,subTestList.isAttempt(),subTestList.getAssessorId());
                        subTable.add(assessor);
                    }
                }
                // Categories with no matching subcategory rows still appear, carrying an empty
                // list.
                Assessor mainTest = new Assessor(main.getId(), main.getSn(), main.getManagement(), subTable);
                mainList.add(mainTest);
            }
            checklistAdapter.notifyDataSetChanged();
            // Errors stored under "ChecklistCat" take priority: the no-record message shows only
            // when there are none and the list is empty; with any stored error, apiErrorMessage
            // sets the message, even if rows were loaded.
            if (DatabaseHandler.getInstance(this).getAllApiErrors(assessorId,"ChecklistCat").size() == 0) {
                if (mainList.size() == 0) {
                    noRecordFoundLayout.setVisibility(View.VISIBLE);
                    errorMessage.setText("No Record Found");
                }
            } else if (DatabaseHandler.getInstance(this).getAllApiErrors(assessorId,"ChecklistCat").size() != 0) {
               apiErrorMessage();
            }
        }
        else {
            showInternetNotAvailableDialog();
        }
    }

    /**
     * Non-cancelable, and its only button finishes the activity, so the screen cannot be used
     * until TrueTime is initialized.
     */
    private void showInternetNotAvailableDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = "Please provide internet connectivity";
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        Toast.makeText(getApplicationContext(),"Try again with internet connectivity",Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("No Internet Available");
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }


    private void setAssessorList() {
        checklistAdapter = new FirstChecklistTableOneAdapter(this,mainList);
        recyclerView.setAdapter(checklistAdapter);


    }

    /**
     * The permission is requested with REQUEST_LOCATION, so the result reaches
     * onRequestPermissionsResult, which calls this method again once the permission is granted.
     */
    private void getLocation(){

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},REQUEST_LOCATION);
        } else {

            // A fix is read only once permission is held; if GPSTracker reports it cannot get a
            // location, the user is pointed to location settings instead and lat/lng keep their
            // previous values.
            GPSTracker gpsTracker = new GPSTracker(this);
            boolean isGPSEnabled = gpsTracker.isCanGetLocation();
            if (isGPSEnabled) {
                lat=String.valueOf(gpsTracker.getLatitude());
                lng=String.valueOf(gpsTracker.getLongitude());
            } else {
                showLocationAlertDialog();
            }

        }
    }

    private void showLocationAlertDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The inflated layout supplies the message, ok and cancel views; ok opens system location
        // settings with REQUEST_LOCATION so onActivityResult retries on return, while cancel only
        // dismisses and leaves lat/lng unchanged.
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog,null);
        builder.setView(alertLayout);
        TextView messageTv = alertLayout.findViewById(R.id.message);
        messageTv.setText("Your Location Setting is set to Off." + "Please Enable your Location.");
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

        alertLayout.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent,REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });

        alertLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen retries, whatever the result code; if location is
        // still off, the alert shows again.
        if (requestCode == REQUEST_LOCATION) {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or empty result ends the flow here, with no retry, and lat/lng stay empty.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    /**
     * Maps each stored "ChecklistCat" error's numeric code to a message; every match overwrites
     * the text, so the last matching error in the list wins. Codes other than 404, 500 to 511, 598
     * and 599 change nothing, and errorCode must be a decimal integer string, because
     * Integer.parseInt throws NumberFormatException otherwise.
     */
    private void apiErrorMessage() {
        for (ApiErrorModel apiError : DatabaseHandler.getInstance(this).getAllApiErrors(assessorId,"ChecklistCat")){
            if(Integer.parseInt(apiError.errorCode)==500){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            }
            else if(Integer.parseInt(apiError.errorCode)==501){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            }
            else if(Integer.parseInt(apiError.errorCode)==502){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            }
            else if(Integer.parseInt(apiError.errorCode)==503){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            }
            else if(Integer.parseInt(apiError.errorCode)==504){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            }
            else if(Integer.parseInt(apiError.errorCode)==505){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            }
            else if(Integer.parseInt(apiError.errorCode)==506){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            }
            else if(Integer.parseInt(apiError.errorCode)==507){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            }
            else if(Integer.parseInt(apiError.errorCode)==508){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            }
            else if(Integer.parseInt(apiError.errorCode)==509){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            }
            else if(Integer.parseInt(apiError.errorCode)==510){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            }
            else if(Integer.parseInt(apiError.errorCode)==511){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            }
            else if(Integer.parseInt(apiError.errorCode)==598){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            }
            else if(Integer.parseInt(apiError.errorCode)==599){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            }
            else if(Integer.parseInt(apiError.errorCode)==404){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The null check keeps the first dialog built, so later calls only reset it to non-cancelable;
     * its OK button finishes the activity. showTimerAlertDialog shows it only after this has run
     * and only when it is not already visible.
     */
    private void initTimerAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        String message="NABL assessment can be performed between 9.30 AM to 6.30 PM only.";
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                dialogInterface.dismiss();
            }
        });
        if (timerAlertDialog == null) {
            timerAlertDialog = builder.create();
        }
        timerAlertDialog.setCancelable(false);
    }
    private void showTimerAlertDialog() {
        if (timerAlertDialog != null && !timerAlertDialog.isShowing()) {
            timerAlertDialog.show();
        }
    }

    /**
     * Same build-once pattern, for the message shown when the allowed time has run out.
     */
    private void initTimerOverAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        String message="Your assessment time is over.\n NABL assessment can be performed between 9.30 AM to 6.30 PM only.";
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                dialogInterface.dismiss();
            }
        });
        if (timerOverAlertDialog == null) {
            timerOverAlertDialog = builder.create();
        }
        timerOverAlertDialog.setCancelable(false);
    }

    private void showTimerOverAlertDialog() {
        if (timerOverAlertDialog != null && !timerOverAlertDialog.isShowing()) {
            timerOverAlertDialog.show();
        }
    }

    /**
     * Reacts to intents with "countdown" and "onFinish" string extras. onFinish "false" (any case)
     * updates the countdown text and shows the card only while the TrueTime clock reads between
     * 18:00:00 and 18:30:00; "true" shows the time-over dialog, which exists only after
     * initTimerOverAlert has run, and hides the card. A missing or empty onFinish does nothing.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String countdown = intent.getStringExtra("countdown");
                String onFinish = intent.getStringExtra("onFinish");

                // Formats the TrueTime clock as 24-hour HH:mm:ss, the same form as the window
                // bounds passed below; 18:15:00, for instance, lies between them.
                String currentTime =  new SimpleDateFormat("HH:mm:ss").format(TrueTimeRx.now());
                if((StringUtil.isNonEmptyStr(onFinish))&&(onFinish.equalsIgnoreCase("false"))) {
                    if (AppUtil.isTimeBetweenTwoTime("18:00:00","18:30:00", currentTime)) {
                        countDown_cardView.setVisibility(View.VISIBLE);
                    }
                    else{
                        countDown_cardView.setVisibility(View.GONE);
                    }
                    tv_countDown.setText(countdown);
                }
                else if((StringUtil.isNonEmptyStr(onFinish))&&(onFinish.equalsIgnoreCase("true"))) {
                    showTimerOverAlertDialog();
                    countDown_cardView.setVisibility(View.GONE);
                }
            }
        }
    };

}
