/*
 * Builds the main menu screen for a laboratory. It reads lab category labels from its arguments
 * and finds eight menu buttons and a countdown card in fragmentView. It then sets the lab-details
 * caption, and which buttons show, from the user type and lab type stored in NABLSharedPreference.
 * A button tap goes through onClick, which picks a screen by lab type and opens it through
 * AppUtil. init must run before setClickOnListener, setOnData and the broadcast receiver, because
 * all three use the views it looks up. A broadcast receiver and two lazily built alert dialogs
 * cover the assessment countdown and its end.
 */
package com.altenor.nabl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.altenor.nabl.R;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.text.SimpleDateFormat;

public class MainFragment extends NablFragment {
    /**
     * Category labels from the arguments; each is compared, ignoring case, against one fixed label
     * such as "Testing Laboratories". In Java the = "" applies only to rmp, so the other four
     * start as null until getArgs sets them.
     */
    private String testing, calibration, medical, ptp, rmp = "";
    private Button labDetail, locationDetail, disDetail, scopeAccreditation,
            organization, equipment, referenceMaterial, qcActivity;
    private LinearLayout testingLayout;
    /**
     * Each click that uses it builds a fresh instance with a "type" argument naming the section.
     * It is used for every lab type 3 section and for the lab type 2 quality screen.
     */
    private MedicalMainTabFragment medicalMainTabFragment;
    /**
     * Holds the arguments for MedicalMainTabFragment and gets a new Bundle on each click that uses
     * it.
     */
    private Bundle bundle;
    /**
     * Both alert dialogs are created once by their init methods and reused after that; the show
     * methods do nothing while they are null.
     */
    private AlertDialog timerAlertDialog;
    private TextView tv_countDown;
    private AlertDialog timerOverAlertDialog;
    /**
     * Holds tv_countDown; the receiver shows it only inside the 18:00:00 to 18:30:00 window.
     */
    private CardView countDown_cardView;

    /**
     * Copies the five category labels out of the arguments; with no arguments they keep their
     * initial values. Each value is cast to String, so a non-String entry under one of these keys
     * throws ClassCastException. The last two keys are upper case ("PTP", "RMP") while the others
     * are lower case.
     */
    @Override
    public void getArgs() {
        if (getArguments() != null) {
            testing = (String) getArguments().getSerializable("testing");
            calibration = (String) getArguments().getSerializable("calibration");
            medical = (String) getArguments().getSerializable("medical");
            ptp = (String) getArguments().getSerializable("PTP");
            rmp = (String) getArguments().getSerializable("RMP");
        }
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_main;
    }

    /**
     * Looks up, from fragmentView, every view the other methods use, so fragmentView must already
     * be inflated. An id missing from the layout leaves its field null, and later calls on that
     * field throw NullPointerException.
     */
    @Override
    public void init() {
        labDetail = fragmentView.findViewById(R.id.labDetail);
        locationDetail = fragmentView.findViewById(R.id.locationDetail);
        disDetail = fragmentView.findViewById(R.id.disDetail);
        scopeAccreditation = fragmentView.findViewById(R.id.scopeAccreditation);
        organization = fragmentView.findViewById(R.id.organization);
        equipment = fragmentView.findViewById(R.id.equipment);
        referenceMaterial = fragmentView.findViewById(R.id.referenceMaterial);
        qcActivity = fragmentView.findViewById(R.id.qcActivity);
        testingLayout = fragmentView.findViewById(R.id.testingLayout);
        countDown_cardView = fragmentView.findViewById(R.id.countDown_cardView);
        tv_countDown = fragmentView.findViewById(R.id.tv_countDown);
    }

    /**
     * Handles countdown broadcasts. An "onFinish" of "false" (ignoring case) is a tick: the
     * countdown text goes to tv_countDown, and the card shows only inside the window. "true" means
     * time is up: the over dialog is shown and the card hidden. Any other or missing value, or an
     * intent with no extras, changes nothing.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String cntDwn = intent.getStringExtra("countdown");
                String gotFinish = intent.getStringExtra("onFinish");
                // The 24-hour HH:mm:ss format gives strings such as 18:10:05 to compare with the
                // window bounds. TrueTimeRx.now() takes the time from the TrueTime library rather
                // than straight from the device clock.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String currentTime = sdf.format(TrueTimeRx.now());
                if (StringUtil.isNonEmptyStr(gotFinish) && gotFinish.equalsIgnoreCase("false")) {
                    // Example: at 18:10:05 with countdown "00:20:00", the card shows with that
                    // text. At 17:59:59 the text is still set but the card stays hidden.
                    if (AppUtil.isTimeBetweenTwoTime("18:00:00", "18:30:00", currentTime)) {
                        countDown_cardView.setVisibility(View.VISIBLE);
                    } else {
                        countDown_cardView.setVisibility(View.GONE);
                    }
                    tv_countDown.setText(cntDwn);
                } else if (StringUtil.isNonEmptyStr(gotFinish) && gotFinish.equalsIgnoreCase("true")) {
                    // Shown before the card is hidden; the dialog appears only if
                    // initTimerOverAlert has already created it.
                    showTimerOverAlertDialog();
                    countDown_cardView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Registers this fragment as listener on all eight buttons; onClick dispatches on the view id,
     * so a button added here needs a matching case there.
     */
    @Override
    public void setClickOnListener() {
        labDetail.setOnClickListener(this);
        disDetail.setOnClickListener(this);
        scopeAccreditation.setOnClickListener(this);
        organization.setOnClickListener(this);
        equipment.setOnClickListener(this);
        referenceMaterial.setOnClickListener(this);
        qcActivity.setOnClickListener(this);
        locationDetail.setOnClickListener(this);
    }

    /**
     * Sets the lab-details caption and the button visibility; testingLayout is always shown. The
     * caption checks ptp before rmp, so if both labels match it reads "PTP Details". If neither
     * matches, it falls back to "Laboratory Details".
     */
    @Override
    public void setOnData() {
        testingLayout.setVisibility(View.VISIBLE);

        if (StringUtil.isNonEmptyStr(ptp) && ptp.equalsIgnoreCase("PTP Laboratories")) {
            labDetail.setText("PTP Details");
        } else if (StringUtil.isNonEmptyStr(rmp) && rmp.equalsIgnoreCase("RMP Laboratories")) {
            labDetail.setText("RMP Details");
        } else {
            labDetail.setText("Laboratory Details");
        }

        // Button visibility depends on the user type
        if (NABLSharedPreference.getUserType() == 1) {
            labDetail.setVisibility(View.VISIBLE);
            locationDetail.setVisibility(View.VISIBLE);
            organization.setVisibility(View.VISIBLE);
            scopeAccreditation.setVisibility(View.GONE);
            equipment.setVisibility(View.GONE);
            referenceMaterial.setVisibility(View.GONE);
            qcActivity.setVisibility(View.GONE);
        } else if (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 4) {
            labDetail.setVisibility(View.GONE);
            locationDetail.setVisibility(View.GONE);
            organization.setVisibility(View.VISIBLE);
            scopeAccreditation.setVisibility(View.VISIBLE);
            equipment.setVisibility(View.VISIBLE);
            qcActivity.setVisibility(View.VISIBLE);
            if (NABLSharedPreference.getLabType() == 2) {
                referenceMaterial.setVisibility(View.GONE);
            } else {
                referenceMaterial.setVisibility(View.VISIBLE);
            }
        } else if (NABLSharedPreference.getUserType() == 3) {
            labDetail.setVisibility(View.VISIBLE);
            locationDetail.setVisibility(View.VISIBLE);
            organization.setVisibility(View.VISIBLE);
            scopeAccreditation.setVisibility(View.VISIBLE);
            equipment.setVisibility(View.VISIBLE);
            referenceMaterial.setVisibility(View.VISIBLE);
            qcActivity.setVisibility(View.VISIBLE);
            // All seven were set visible just above; this check hides reference material again for
            // lab type 2.
            if (NABLSharedPreference.getLabType() == 2) {
                referenceMaterial.setVisibility(View.GONE);
            } else {
                referenceMaterial.setVisibility(View.VISIBLE);
            }
        } else {
            labDetail.setVisibility(View.GONE);
            locationDetail.setVisibility(View.GONE);
            organization.setVisibility(View.GONE);
            scopeAccreditation.setVisibility(View.GONE);
            equipment.setVisibility(View.GONE);
            referenceMaterial.setVisibility(View.GONE);
            qcActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the screen for the tapped button, chosen by lab type 1 to 5 from NABLSharedPreference;
     * a lab type outside the listed values opens nothing. Screens opened with openAddFragmentBYTAG
     * get one tag per button: "Lab", "Org", "Equip" or "Quality".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.labDetail:
                if (NABLSharedPreference.getLabType() == 1 || NABLSharedPreference.getLabType() == 2) {
                    AppUtil.openAddFragmentBYTAG(new TestingLabDetailFragment(), null, "Lab");
                } else if (NABLSharedPreference.getLabType() == 3) {
                    AppUtil.openAddFragmentBYTAG(new MedicalLabDetailsFragment(), null, "Lab");
                } else if (NABLSharedPreference.getLabType() == 4) {
                    AppUtil.openAddFragmentBYTAG(new PTPLabDetailFragment(), null, "Lab");
                } else if (NABLSharedPreference.getLabType() == 5) {
                    AppUtil.openAddFragmentBYTAG(new RMPLabDetailsFragment(), null, "Lab");
                }
                break;
            case R.id.locationDetail:
                // Lab types 1 through 5 all open the same location screen; any other value does
                // nothing.
                if (NABLSharedPreference.getLabType() == 1 || NABLSharedPreference.getLabType() == 2 || NABLSharedPreference.getLabType() == 3 || NABLSharedPreference.getLabType() == 4 || NABLSharedPreference.getLabType() == 5) {
                    AppUtil.openAddFragment(new TestingTabLocationDetailsFragment(), null);
                }
                break;
            case R.id.scopeAccreditation:
                if (NABLSharedPreference.getLabType() == 1) {
                    AppUtil.openAddFragment(new TestingTabScopeAccreditationFragment(), null);
                } else if (NABLSharedPreference.getLabType() == 2) {
                    AppUtil.openAddFragment(new CalibrationTabScopeAccreditationFragment(), null);
                } else if (NABLSharedPreference.getLabType() == 3) {
                    // Medical labs open one tab fragment for several sections, and the "type"
                    // argument carries the section name, here "Scope Of Accreditation".
                    bundle = new Bundle();
                    bundle.putString("type", "Scope Of Accreditation");
                    medicalMainTabFragment = new MedicalMainTabFragment();
                    medicalMainTabFragment.setArguments(bundle);
                    AppUtil.openAddFragment(medicalMainTabFragment, null);
                } else if (NABLSharedPreference.getLabType() == 4) {
                    AppUtil.openAddFragment(new PTPTabScopeAccreditationFragment(), null);
                } else if (NABLSharedPreference.getLabType() == 5) {
                    AppUtil.openAddFragment(new RMPTabScopeAccreditationFragment(), null);
                }
                break;

            case R.id.organization:
                if (NABLSharedPreference.getLabType() == 1) {
                    AppUtil.openAddFragmentBYTAG(new TestingTabOrganizationFragment(), null, "Org");
                } else if (NABLSharedPreference.getLabType() == 2) {
                    AppUtil.openAddFragmentBYTAG(new CalibrationTabOrganizationFragment(), null, "Org");
                } else if (NABLSharedPreference.getLabType() == 3) {
                    bundle = new Bundle();
                    bundle.putString("type", "Organization");
                    medicalMainTabFragment = new MedicalMainTabFragment();
                    medicalMainTabFragment.setArguments(bundle);
                    AppUtil.openAddFragmentBYTAG(medicalMainTabFragment, null, "Org");
                } else if (NABLSharedPreference.getLabType() == 4) {
                    // Lab type 4 opens a selection screen without a tag, while the other
                    // organization screens all use "Org".
                    AppUtil.openAddFragment(new PTPOrganizationSelectionFragment(), null);
                } else if (NABLSharedPreference.getLabType() == 5) {
                    AppUtil.openAddFragmentBYTAG(new RMPTabOrganizationFragment(), null, "Org");
                }
                break;

            case R.id.equipment:
                if (NABLSharedPreference.getLabType() == 1) {
                    // Each equipment screen gets an empty "testType" argument. These branches
                    // declare a local Bundle that shadows the bundle field, while the medical
                    // branch writes to the field and also sets "type".
                    TestingTabEquipmentFragment testingTabEquipmentFragment = new TestingTabEquipmentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("testType", "");
                    testingTabEquipmentFragment.setArguments(bundle);
                    AppUtil.openAddFragmentBYTAG(testingTabEquipmentFragment, null, "Equip");
                } else if (NABLSharedPreference.getLabType() == 2) {
                    CalibrationTabEquipmentFragment calibrationTabEquipmentFragment = new CalibrationTabEquipmentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("testType", "");
                    calibrationTabEquipmentFragment.setArguments(bundle);
                    AppUtil.openAddFragmentBYTAG(calibrationTabEquipmentFragment, null, "Equip");
                } else if (NABLSharedPreference.getLabType() == 3) {
                    bundle = new Bundle();
                    bundle.putString("type", "Equipment");
                    bundle.putString("testType", "");
                    medicalMainTabFragment = new MedicalMainTabFragment();
                    medicalMainTabFragment.setArguments(bundle);
                    AppUtil.openAddFragmentBYTAG(medicalMainTabFragment, null, "Equip");
                } else if (NABLSharedPreference.getLabType() == 4) {
                    PTPTabEquipmentFragment pTPTabOrganizationFragment = new PTPTabEquipmentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("testType", "");
                    pTPTabOrganizationFragment.setArguments(bundle);
                    AppUtil.openAddFragmentBYTAG(pTPTabOrganizationFragment, null, "Equip");
                } else if (NABLSharedPreference.getLabType() == 5) {
                    RMPTabEquipmentFragment rmpTabEquipmentFragment = new RMPTabEquipmentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("testType", "");
                    rmpTabEquipmentFragment.setArguments(bundle);
                    AppUtil.openAddFragmentBYTAG(rmpTabEquipmentFragment, null, "Equip");
                }
                break;

            case R.id.referenceMaterial:
                // Lab type 2 has no case here; setOnData hides this button for lab type 2 under
                // every user type.
                if (NABLSharedPreference.getLabType() == 1) {
                    AppUtil.openAddFragment(new TestingTabReferenceMaterialFragment(), null);
                } else if (NABLSharedPreference.getLabType() == 3) {
                    bundle = new Bundle();
                    bundle.putString("type", "Reference Materials");
                    medicalMainTabFragment = new MedicalMainTabFragment();
                    medicalMainTabFragment.setArguments(bundle);
                    AppUtil.openAddFragment(medicalMainTabFragment, null);
                } else if (NABLSharedPreference.getLabType() == 4) {
                    AppUtil.openAddFragment(new PTPTabReferenceMaterialFragment(), null);
                } else if (NABLSharedPreference.getLabType() == 5) {
                    AppUtil.openAddFragment(new RMPTabReferenceMaterialFragment(), null);
                }
                break;

            case R.id.qcActivity:
                if (NABLSharedPreference.getLabType() == 1) {
                    AppUtil.openAddFragment(new TestingTabQualityControlFragment(), null);
                } else if (NABLSharedPreference.getLabType() == 2) {
                    // For lab type 2, the QC button opens the medical tab fragment with "Quality
                    // Control Activity" and tag "Quality". Lab type 3 passes "Quality Control"
                    // with no tag.
                    bundle = new Bundle();
                    bundle.putString("type", "Quality Control Activity");
                    medicalMainTabFragment = new MedicalMainTabFragment();
                    medicalMainTabFragment.setArguments(bundle);
                    AppUtil.openAddFragmentBYTAG(medicalMainTabFragment, null, "Quality");
                } else if (NABLSharedPreference.getLabType() == 3) {
                    bundle = new Bundle();
                    bundle.putString("type", "Quality Control");
                    medicalMainTabFragment = new MedicalMainTabFragment();
                    medicalMainTabFragment.setArguments(bundle);
                    AppUtil.openAddFragment(medicalMainTabFragment, null);
                } else if (NABLSharedPreference.getLabType() == 4) {
                    AppUtil.openAddFragment(new PTPTabQualityControlFragment(), null);
                } else if (NABLSharedPreference.getLabType() == 5) {
                    AppUtil.openAddFragment(new RMPTabQualityControlFragment(), null);
                }
                break;
        }
    }

    /**
     * Takes the header title from the first matching category, in the order testing, calibration,
     * medical, PTP, RMP. For example, arguments holding both a testing and a medical label give
     * "Testing Laboratory Details". With no match the title is an empty string.
     */
    @Override
    public String headerViewTitle() {
        if (StringUtil.isNonEmptyStr(testing) && testing.equalsIgnoreCase("Testing Laboratories")) {
            return "Testing Laboratory Details";
        } else if (StringUtil.isNonEmptyStr(calibration) && calibration.equalsIgnoreCase("Calibration Laboratories")) {
            return "Calibration Laboratory Details";
        } else if (StringUtil.isNonEmptyStr(medical) && medical.equalsIgnoreCase("Medical Laboratories")) {
            return "Medical Laboratory Details";
        } else if (StringUtil.isNonEmptyStr(ptp) && ptp.equalsIgnoreCase("PTP Laboratories")) {
            return "PTP Details";
        } else if (StringUtil.isNonEmptyStr(rmp) && rmp.equalsIgnoreCase("RMP Laboratories")) {
            return "RMP Details";
        } else {
            return "";
        }
    }

    /**
     * onResume and onPause only defer to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the non-cancelable dialog about the allowed hours; OK finishes the host activity. A
     * builder is made on every call, but create runs only the first time, so later calls keep the
     * first dialog. getActivity() must be non-null both here and when OK is tapped.
     */
    private void initTimerAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Alert");
        builder.setMessage("NABL assessment can be performed between 9.30 AM to 6.30 PM only.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                        dialogInterface.dismiss();
                    }
                });

        if (timerAlertDialog == null) {
            timerAlertDialog = builder.create();
        }
        timerAlertDialog.setCancelable(false);
    }

    /**
     * Does nothing before initTimerAlert has run or while the dialog is already showing, so
     * repeated calls never stack dialogs.
     */
    private void showTimerAlertDialog() {
        if (timerAlertDialog != null && !timerAlertDialog.isShowing()) {
            timerAlertDialog.show();
        }
    }

    /**
     * Same pattern as initTimerAlert, for the end-of-time dialog; its message adds that the
     * assessment time is over.
     */
    private void initTimerOverAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Alert");
        builder.setMessage("Your assessment time is over.\n NABL assessment can be performed between 9.30 AM to 6.30 PM only.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                        dialogInterface.dismiss();
                    }
                });

        if (timerOverAlertDialog == null) {
            timerOverAlertDialog = builder.create();
        }
        timerOverAlertDialog.setCancelable(false);
    }

    /**
     * Each "true" broadcast may call this, and the isShowing check keeps a single dialog on
     * screen.
     */
    private void showTimerOverAlertDialog() {
        if (timerOverAlertDialog != null && !timerOverAlertDialog.isShowing()) {
            timerOverAlertDialog.show();
        }
    }
}
