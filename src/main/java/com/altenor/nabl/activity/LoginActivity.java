/*
 * Decides at start whether the assessor goes straight to SecondActivity or has to sign in. On each
 * resume it polls every half second until TrueTimeRx has network time, and only then checks the
 * stored logged-in flag. If the time never arrives, the no-internet dialog is shown. The login
 * button checks both fields and posts them with Volley. A Success reply stores the user id and
 * session flags, then hands over to SecondActivity, which replaces this screen.
 */
package com.altenor.nabl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.altenor.nabl.R;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.constant.ConstantURL;
import com.altenor.nabl.ui.View.FNProgressBar;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.CustomObjectRequest;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.RDUncaughtExceptionHandler;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.instacart.library.truetime.TrueTimeRx;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Start screen: opens the assessment list when the assessor is already logged in, else signs in
 * with user name and password.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText userName, password;
    private FNProgressBar progress;
    /**
     * Number of half-second polls in the current resume. onResume resets it, so every return to
     * the screen waits the full time again.
     */
    private int timeChecks;
    /**
     * Tied to the main looper so polls run on the UI thread. onPause empties its queue, so no poll
     * fires while the screen is hidden.
     */
    private final Handler timeHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        NABLApplicationHelper.application().setActivity(this);
        Thread.setDefaultUncaughtExceptionHandler(new RDUncaughtExceptionHandler(this));
        userName = findViewById(R.id.userName);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeChecks = 0;
        checkTrustedTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        timeHandler.removeCallbacksAndMessages(null);
    }

    /** Trusted time is fetched at start in the background: waits for it up to 10 seconds. */
    private void checkTrustedTime() {
        // The login flag is read only once the time is ready. SecondActivity's onResume shows the
        // no-internet dialog when that time is missing.
        if (TrueTimeRx.isInitialized()) {
            if (NABLSharedPreference.isLoggedIn())
                openSecondActivity();
        } else if (timeChecks++ < 20) {
            timeHandler.postDelayed(this::checkTrustedTime, 500);
        } else {
            AppUtil.showInternetNotAvailableDialog(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The name is trimmed before the check and before sending, so a name of only spaces counts
        // as empty. The password is sent exactly as typed.
        if (userName.getText().toString().trim().isEmpty()) {
            AppUtil.showToast("Please enter user name");
        } else if (password.getText().toString().isEmpty()) {
            AppUtil.showToast("Please enter password");
        } else {
            login(userName.getText().toString().trim(), password.getText().toString());
        }
    }

    private void login(String name, String pass) {
        progress = new FNProgressBar(this);
        progress.setCancelable(false);
        progress.show();

        Map<String, String> params = new HashMap<>();
        params.put("UserName", name);
        params.put("Password", pass);

        CustomObjectRequest request = new CustomObjectRequest(Request.Method.POST, ConstantURL.LoginUrl, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressBar();
                try {
                    // Any hpStatus other than Success (case ignored) shows the server's hpMessage
                    // and keeps the assessor on this screen.
                    if (response.getString("hpStatus").equalsIgnoreCase("Success")) {
                        // The user id is stored before the screen changes because SecondActivity
                        // parses it in onCreate.
                        NABLSharedPreference.setUserID(response.getJSONObject("Data").getString("UserId"));
                        NABLSharedPreference.setIsLoggedIn(true);
                        NABLSharedPreference.setFirstTimeLaunch(true);
                        openSecondActivity();
                    } else {
                        AppUtil.showToast(response.getString("hpMessage"));
                    }
                } catch (JSONException e) {
                    // A reply without the expected keys is only logged. The progress bar is
                    // already hidden, so the screen stays usable.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressBar();
                AppUtil.showToast("Login failed, please try again");
            }
        });
        request.setShouldCache(false);
        // Each try times out after 30 s, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NABLApplicationHelper.application().addToRequestQueue(request, "Login");
    }

    private void hideProgressBar() {
        if (progress.isShowing())
            progress.dismiss();
    }

    private void openSecondActivity() {
        startActivity(new Intent(this, SecondActivity.class));
        // Finished so that Back from the list does not return to the login screen.
        finish();
    }
}
