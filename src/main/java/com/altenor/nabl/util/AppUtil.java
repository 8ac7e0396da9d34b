/*
 * Static helpers shared by the screens: toasts, hiding the keyboard, the blocking no-internet
 * dialog, a connectivity check, a time-window test, and fragment switches in R.id.container.
 * Toasts and the connectivity check use the application context from NABLApplicationHelper. Each
 * fragment switch starts a new transaction on the activity that the same helper returns.
 */
package com.altenor.nabl.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.altenor.nabl.R;
import com.altenor.nabl.application.NABLApplicationHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {

    public static void showToast(String message) {
        Toast.makeText(NABLApplicationHelper.application(), message, Toast.LENGTH_SHORT).show();
    }

    public static void closeKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard with no conditions; the view only supplies the window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The screens' "No Internet Available" dialog, shown when trusted time could not be had; its OK
     * closes the screen.
     */
    public static void showInternetNotAvailableDialog(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String message = "Please provide internet connectivity";
        // The dialog is made non-cancelable on the builder and again on the dialog itself, so back
        // or an outside tap cannot dismiss it, and OK is the only way out.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                        // The toast uses the application context because the activity has just
                        // been told to finish.
                        Toast.makeText(activity.getApplicationContext(), "Try again with internet connectivity", Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("No Internet Available");
        alert.setCancelable(false);
        alert.show();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) NABLApplicationHelper.application().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network the info is null, which gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when now lies from "from" to "to", both included; all three are "HH:mm:ss".
     */
    public static boolean isTimeBetweenTwoTime(String from, String to, String now) {
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
        try {
            Date fromTime = sd.parse(from);
            Date toTime = sd.parse(to);
            Date nowTime = sd.parse(now);
            // Example: with from 09:00:00 and to 18:00:00, now 18:00:00 gives true and 18:00:01
            // gives false. A window across midnight, such as 22:00:00 to 02:00:00, gives false for
            // every now. A string that fails to parse also gives false.
            return !nowTime.before(fromTime) && !nowTime.after(toTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a root screen in R.id.container without a back-stack entry. The screens that restore
     * their tab host pass findFragmentByTag, which is null when the host was opened without that
     * tag; nothing is shown then.
     */
    public static void openFragment(Fragment fragment) {
        if (fragment == null) return;
        transaction().replace(R.id.container, fragment).commit();
    }

    public static void openAddFragment(Fragment fragment, String backStackName) {
        // The named back-stack entry lets back undo the replace.
        transaction().replace(R.id.container, fragment).addToBackStack(backStackName).commit();
    }

    public static void openAddFragmentBYTAG(Fragment fragment, String backStackName, String tag) {
        // The tag makes the fragment findable later with findFragmentByTag, as the witness forms
        // do with Witness.
        transaction().replace(R.id.container, fragment, tag).addToBackStack(backStackName).commit();
    }

    private static FragmentTransaction transaction() {
        // FragmentTransaction.commit only schedules the change, and it throws
        // IllegalStateException if the activity has already saved its state.
        return NABLApplicationHelper.application().getActivity().getSupportFragmentManager().beginTransaction();
    }
}
