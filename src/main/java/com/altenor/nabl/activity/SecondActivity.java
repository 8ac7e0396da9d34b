/*
 * Lists the assessor's allotted assessments and records when each one is started and completed. On
 * every resume, once network time is ready, getCabList merges the server's allotments into the
 * local database. loadList then redraws from the database, and adapter callbacks pass positions
 * into the list it loaded. Start and complete each take a GPS fix and a network-time stamp, store
 * them in the start/stop table, then post them. Whether or not the post succeeds, the row is
 * marked started or stopped, with an offline flag for the later sync. Logout clears every table
 * keyed by the assessor once the server answers.
 */
package com.altenor.nabl.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.InspectionListAdapter;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.constant.ConstantURL;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.SecondRowModel;
import com.altenor.nabl.ui.View.FNProgressBar;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.AssessmentDownload;
import com.altenor.nabl.util.CustomObjectRequest;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.OfflineSync;
import com.altenor.nabl.util.StringUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.instacart.library.truetime.TrueTimeRx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The assessor's allotted assessments: refreshed from the server, listed from the database, started
 * and completed here. Logout clears the session and the assessor's rows.
 */
public class SecondActivity extends AppCompatActivity implements InspectionListAdapter.CallbackInterface, View.OnClickListener {
    public int cabPosition;
    private RecyclerView recyclerView;
    /**
     * Always the list that loadList last gave the adapter, so positions coming from the adapter
     * index the same rows.
     */
    private List<SecondRowModel> cabList = new ArrayList<>();
    /**
     * Parsed in onCreate from the stored user id string, which must be a decimal integer or
     * parseInt throws.
     */
    private int userId;
    /**
     * Filled by getLocation just before each start or complete and copied into the row at once.
     */
    private String lat, lng;
    private FNProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        NABLApplicationHelper.application().setActivity(this);
        userId = Integer.parseInt(NABLSharedPreference.getUserID());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and stop stamps come from TrueTimeRx.now(), so the list is loaded only when that
        // time is ready. Otherwise only the dialog is shown.
        if (TrueTimeRx.isInitialized()) {
            getCabList();
        } else {
            AppUtil.showInternetNotAvailableDialog(this);
        }
    }

    /**
     * Stores the server's allotments (new rows added, known rows keep their local start state,
     * rows the server no longer lists removed), then shows the list. Offline the stored list is shown.
     */
    private void getCabList() {
        if (!AppUtil.isNetworkAvailable()) {
            loadList();
            return;
        }
        showProgressBar();
        CustomObjectRequest request = new CustomObjectRequest(Request.Method.GET, ConstantURL.CabListUrl + "?AssessorId=" + userId, new HashMap<String, String>(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressBar();
                // Server preview links keyed by assessment id. They are kept out of the stored
                // rows and handed to the download after the list is drawn. The map stays empty
                // when the reply is not Success.
                Map<String, String> previews = new HashMap<>();
                try {
                    if (response.getString("hpStatus").equalsIgnoreCase("Success")) {
                        DatabaseHandler db = DatabaseHandler.getInstance(SecondActivity.this);
                        List<SecondRowModel> localList = db.getAllAllottedCabList(userId);
                        List<String> serverIds = new ArrayList<>();
                        JSONArray data = response.getJSONArray("Data");
                        // Example: the server lists A1 and A2, and the database holds A1 and A3.
                        // A2 is added; A1 keeps its local start state and takes only
                        // showNcReportButton from the server; A3 is deleted by the loop below.
                        for (int i = 0; i < data.length(); i++) {
                            SecondRowModel model = StringUtil.getObject(SecondRowModel.class, data.getJSONObject(i));
                            model.assessorId = userId;
                            serverIds.add(model.assessmentId);
                            // the row gets the preview's local path once the download has it; the list opens only files
                            previews.put(model.assessmentId, model.previewLink);
                            model.previewLink = "";
                            // A row counts as known when both appId and assessmentId match, and
                            // the inner loop finds it by the same pair.
                            if (!db.isExistAllottedAppIdAndAssessmentId(model)) {
                                db.addAllottedCab(model);
                            } else {
                                for (SecondRowModel local : localList) {
                                    if (local.appId.equals(model.appId) && local.assessmentId.equals(model.assessmentId)) {
                                        local.showNcReportButton = model.showNcReportButton;
                                        db.updateStart(local);
                                    }
                                }
                            }
                        }
                        // Removal compares assessment ids alone, against the list read before any
                        // insert, so rows added above are never removed here.
                        for (SecondRowModel local : localList) {
                            if (!serverIds.contains(local.assessmentId))
                                db.deleteAllottedCab(String.valueOf(userId), local.assessmentId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whatever the reply was, so a failed or malformed refresh still shows the
                // stored rows. The download receives the freshly loaded cabList.
                loadList();
                AssessmentDownload.download(SecondActivity.this, cabList, previews);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressBar();
                // A network error falls back to the stored list without any message.
                loadList();
            }
        });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NABLApplicationHelper.application().addToRequestQueue(request, "CabList");
    }

    /** Shows the assessor's allotments as stored. */
    public void loadList() {
        cabList = DatabaseHandler.getInstance(this).getAllAllottedCabList(userId);
        recyclerView.setAdapter(new InspectionListAdapter(this, cabList));
    }

    /** Sync of the row's offline work; the list is refreshed after it, which downloads again what the sync sent. */
    public void syncOfflineData(int position) {
        if (!AppUtil.isNetworkAvailable()) {
            AppUtil.showToast("No Network Available");
        } else {
            // The refresh runs in onPostExecute, after the sync is done, so the reloaded list
            // includes what the sync sent.
            new OfflineSync(this, cabList.get(position)) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    getCabList();
                }
            }.execute();
        }
    }

    /** Start, after the declaration was answered No/No. */
    @Override
    public void onHandleSelection(int position, String isExEmployee, String isCabRelation) {
        final SecondRowModel row = cabList.get(position);
        // Without a location fix, nothing is changed, stored or sent.
        if (!getLocation()) return;
        row.startLat = lat;
        row.startLng = lng;
        row.startDate = now();
        row.isExEmployee = isExEmployee;
        row.isCabRelation = isCabRelation;
        DatabaseHandler db = DatabaseHandler.getInstance(this);
        // Inserted only once per row, so repeating a start after a failed post does not add a
        // second start/stop row.
        if (!db.isExistStartStopTable(row))
            db.addStartStopTable(row);

        Map<String, String> params = new HashMap<>();
        params.put("Lat", row.startLat);
        params.put("Long", row.startLng);
        params.put("StartDate", row.startDate);
        params.put("IsExEmployee", isExEmployee);
        params.put("IsCabRelation", isCabRelation);
        send(ConstantURL.StartInspectionUrl, params, row, "true");
    }

    /** Complete of a started assessment. */
    @Override
    public void onHandleSelectionMethod(int position) {
        final SecondRowModel row = cabList.get(position);
        if (!getLocation()) return;
        row.stopLat = lat;
        row.stopLng = lng;
        row.stopDate = now();
        // The stop values are written before the post, so the start/stop table keeps them even
        // when the post fails.
        DatabaseHandler.getInstance(this).updateStartStopTable(row);

        Map<String, String> params = new HashMap<>();
        params.put("Lat", row.stopLat);
        params.put("Long", row.stopLng);
        params.put("StopDate", row.stopDate);
        send(ConstantURL.StopInspectionUrl, params, row, "false");
    }

    /**
     * Posts a start or stop and then marks the row. Without network (or when the server cannot be
     * reached) the row is marked all the same and its StartStopTable row waits for the sync.
     */
    private void send(String url, Map<String, String> params, final SecondRowModel row, final String isStart) {
        // The shared AppId, AssessorId and AssessmentId params are added only when a request is
        // actually sent.
        if (!AppUtil.isNetworkAvailable()) {
            markRow(row, isStart, true);
            return;
        }
        params.put("AppId", row.appId);
        params.put("AssessorId", String.valueOf(row.assessorId));
        params.put("AssessmentId", row.assessmentId);
        showProgressBar();
        CustomObjectRequest request = new CustomObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressBar();
                try {
                    // A reply other than Success leaves the row unmarked and shows hpMessage. The
                    // start/stop table already holds the values the caller wrote.
                    if (response.getString("hpStatus").equalsIgnoreCase("Success"))
                        markRow(row, isStart, false);
                    else
                        AppUtil.showToast(response.getString("hpMessage"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressBar();
                // Any Volley error, timeouts included, counts as offline: the row is marked and
                // flagged for the sync.
                markRow(row, isStart, true);
            }
        });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NABLApplicationHelper.application().addToRequestQueue(request, "StartStop");
    }

    private void markRow(SecondRowModel row, String isStart, boolean offline) {
        row.isStart = isStart;
        // The flag is sticky: a later online success does not clear it. For example, an offline
        // start followed by an online complete leaves it true.
        row.isOffline = row.isOffline || offline;
        DatabaseHandler.getInstance(this).updateStart(row);
        // Redraws from the database, so the adapter shows the stored state rather than the
        // in-memory row.
        loadList();
    }

    /** False (after asking for the permission or telling that location is off) when no location can be had. */
    private boolean getLocation() {
        // Uses request code 100. After asking, the method returns false, so the start or complete
        // is not carried out on this tap.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            return false;
        }
        GPSTracker gpsTracker = new GPSTracker(this);
        if (!gpsTracker.isCanGetLocation()) {
            AppUtil.showToast("Please enable your location");
            return false;
        }
        lat = String.valueOf(gpsTracker.getLatitude());
        lng = String.valueOf(gpsTracker.getLongitude());
        return true;
    }

    private String now() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // The stamp uses network-synced time rather than the device clock. With the fixed +05:30
        // zone, an instant of 20:00:00 UTC is written as 01:30:00 on the next day.
        return format.format(TrueTimeRx.now());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.logout) {
            if (AppUtil.isNetworkAvailable())
                logout();
            else
                AppUtil.showToast("No Network Available");
        }
    }

    private void logout() {
        showProgressBar();
        Map<String, String> params = new HashMap<>();
        params.put("UserId", String.valueOf(userId));
        CustomObjectRequest request = new CustomObjectRequest(Request.Method.POST, ConstantURL.LogOutUrl, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressBar();
                // The response body is not checked, so any answer logs the assessor out. Requests
                // tagged Download are cancelled before the rows are cleared.
                NABLApplicationHelper.application().getRequestQueue().cancelAll("Download");
                clearAssessorRows();
                NABLSharedPreference.setIsLoggedIn(false);
                startActivity(new Intent(SecondActivity.this, LoginActivity.class));
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, the session and the stored rows stay as they are.
                hideProgressBar();
                AppUtil.showToast("Logout failed, please try again");
            }
        });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NABLApplicationHelper.application().addToRequestQueue(request, "Logout");
    }

    /** The rows the list, start/complete and the downloads store for the assessor. */
    private void clearAssessorRows() {
        DatabaseHandler db = DatabaseHandler.getInstance(this);
        String id = String.valueOf(userId);
        db.deleteAllottedCab(userId);
        db.deleteStartStop(userId);
        db.deleteCatQuestion(userId);
        db.deleteSubCatQuestion(userId);
        db.deleteQuestion(userId);
        db.deleteAllottedAssessor(userId);
        db.deleteNaf6Recommendation(id);
        db.deleteApiError(userId);
        db.delete151LabDetail(userId);
        db.delete151Location(userId);
        db.delete151Scope(userId);
        db.delete151Discipline(userId);
        db.delete151Reference(userId);
        db.delete151Quality(userId);
        db.delete151Equipment(userId);
        db.delete151Organization(userId);
        db.delete152LabDetail(userId);
        db.delete152Location(userId);
        db.delete152Scope(userId);
        db.delete152Discipline(userId);
        db.delete152Quality(userId);
        db.delete152Equipment(userId);
        db.delete152Organization(userId);
        db.delete153LabDetail(userId);
        db.delete153Location(userId);
        db.delete153Scope(userId);
        db.delete153Discipline(userId);
        db.delete153Reference(userId);
        db.delete153Quality(userId);
        db.delete153Equipment(userId);
        db.delete153Organization(userId);
        db.deletePTPLabDetail(userId);
        db.deletePTPLocation(userId);
        db.deletePTPScope(userId);
        db.deletePTPDiscipline(userId);
        db.deletePTPReference(userId);
        db.deletePTPQuality(userId);
        db.deletePTPSubContractor(id);
        db.deletePTPProficiency(id);
        db.deletePTPEquipment(userId);
        db.deletePTPOrganization(userId);
        db.deletePTPORGSteeringAdvisory(id);
        db.deleteRMPLabDetail(userId);
        db.deleteRMPLocation(userId);
        db.deleteRMPScope(userId);
        db.deleteRMPDiscipline(userId);
        db.deleteRMPReference(userId);
        db.deleteRMPQuality(userId);
        db.deleteRMPSubContractor(id);
        db.deleteRMPEquipment(userId);
        db.deleteRMPOrganization(userId);
    }

    /**
     * Each call creates a new dialog in the field, and hideProgressBar dismisses only the one held
     * there. Every show is therefore paired with exactly one hide in a listener.
     */
    private void showProgressBar() {
        progress = new FNProgressBar(this);
        progress.setCancelable(false);
        progress.show();
    }

    private void hideProgressBar() {
        if (progress.isShowing())
            progress.dismiss();
    }
}
