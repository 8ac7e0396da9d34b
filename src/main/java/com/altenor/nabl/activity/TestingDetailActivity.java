/*
 * Opens one of three fragments for an assessment, chosen by the "type" extra: "naf6", "naf1a", or
 * otherwise a main fragment labeled by laboratory type. Before choosing, it copies lab and user
 * type from the intent into NABLSharedPreference, and reads the application, organization,
 * assessor and assessment ids that are passed on as fragment arguments. Each resume checks that
 * TrueTimeRx is initialized and otherwise shows a dialog that finishes the activity.
 */
package com.altenor.nabl.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.altenor.nabl.R;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.fragment.MainFragment;
import com.altenor.nabl.fragment.NAF1AFragment;
import com.altenor.nabl.fragment.NAF6Fragment;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

public class TestingDetailActivity extends AppCompatActivity {
    private String appId,assessmentId;
    private int assessorId;
    private boolean isOffline;
    private AlertDialog timerAlertDialog;
    private String orgId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_detail);
        NABLApplicationHelper.application().setActivity(this);
        // The row's lab and user type come as extras; the section screens read them from the preferences.
        NABLSharedPreference.setLabType(getIntent().getIntExtra("labType", NABLSharedPreference.getLabType()));
        NABLSharedPreference.setUserType(getIntent().getIntExtra("userType", NABLSharedPreference.getUserType()));

        // These keys are case-sensitive: "AppId" and "OrgId" here, while assessorId falls back to
        // 0 and isOffline to false when absent.
        isOffline=getIntent().getBooleanExtra("isOffline", false);
        appId=getIntent().getStringExtra("AppId");
        orgId=getIntent().getStringExtra("OrgId");
        assessorId=getIntent().getIntExtra("AssessorId",0);
        assessmentId=getIntent().getStringExtra("AssessmentId");

        // getExtras() must be non-null at this point. "type" is compared case-sensitively, and any
        // other or missing value falls through to MainFragment.
        if ((StringUtil.isNonEmptyStr(getIntent().getExtras().getString("type"))) && (getIntent().getExtras().getString("type").equals("naf6"))){
            NAF6Fragment fragment1= new NAF6Fragment();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("AppId",appId);
            bundle1.putSerializable("OrgId",orgId);
            // assessorId is an int, autoboxed to Integer to fit putSerializable; the arguments
            // reuse the intent's key names. This bundle carries no isOffline, unlike the naf1a
            // one.
            bundle1.putSerializable("AssessorId",assessorId);
            bundle1.putSerializable("AssessmentId",assessmentId);
            fragment1.setArguments(bundle1);
            AppUtil.openFragment(fragment1);
        }else if((StringUtil.isNonEmptyStr(getIntent().getExtras().getString("type"))) && (getIntent().getExtras().getString("type").equals("naf1a"))){
            NAF1AFragment fragment1= new NAF1AFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("isOffline",isOffline);
            bundle1.putSerializable("AppId",appId);
            bundle1.putSerializable("OrgId",orgId);
            bundle1.putSerializable("AssessorId",assessorId);
            bundle1.putSerializable("AssessmentId",assessmentId);
            fragment1.setArguments(bundle1);
            AppUtil.openFragment(fragment1);
        }else{
            MainFragment fragment1= new MainFragment();
            Bundle bundle1 = new Bundle();
            // Lab types 1 to 5 each add one entry under a different key, so the fragment must look
            // for the key matching its type; labType 2, for example, gives key "calibration" with
            // value "Calibration Laboratories". Any other lab type leaves the bundle empty.
            if (NABLSharedPreference.getLabType() == 1) {
                bundle1.putSerializable("testing", "Testing Laboratories");
            } else if (NABLSharedPreference.getLabType() == 2) {
                bundle1.putSerializable("calibration", "Calibration Laboratories");
            } else if (NABLSharedPreference.getLabType() == 3) {
                bundle1.putSerializable("medical", "Medical Laboratories");
            } else if (NABLSharedPreference.getLabType() == 4) {
                bundle1.putSerializable("PTP", "PTP Laboratories");
            }else if (NABLSharedPreference.getLabType() == 5) {
                bundle1.putSerializable("RMP", "RMP Laboratories");
            }
            fragment1.setArguments(bundle1);
            AppUtil.openFragment(fragment1);
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only the TrueTime check runs on resume; the fragment is chosen once, in onCreate.
        if(!TrueTimeRx.isInitialized()){
            showInternetNotAvailableDialog();
        }


    }

    /**
     * Non-cancelable; OK finishes the activity and then shows a toast through the application
     * context, which stays usable after finish.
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
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * The null check keeps the first dialog built, so later calls only reset it to non-cancelable;
     * its OK button finishes the activity.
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
    /**
     * Shows the dialog only after initTimerAlert has built it and only when it is not already
     * visible.
     */
    private void showTimerAlertDialog() {
        if (timerAlertDialog != null && !timerAlertDialog.isShowing()) {
            timerAlertDialog.show();
        }
    }
}
