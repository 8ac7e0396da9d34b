/*
 * Renders each checklist question as a row where the assessor picks a documentation answer, an
 * implementation answer, a major or minor classification and a remark, and attaches evidence
 * images. Every radio change and keystroke is written straight into the row's Question object in
 * the shared list, so the answers survive scrolling and rebinding. The submit button checks the
 * row, stamps the time, and then either saves the answer to the local database or uploads it as a
 * multipart request together with the evidence files that the database holds for that question.
 * After the server accepts an upload, the local evidence rows and files are deleted. The progress
 * dialog kept in a field is shared by both upload paths, so it must be shown before it can be
 * hidden.
 */
package com.altenor.nabl.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.constant.ConstantURL;
import com.altenor.nabl.R;
import com.altenor.nabl.activity.SubActivity;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.ui.View.FNAltaDrawable;
import com.altenor.nabl.ui.View.FNProgressBar;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.CustomObjectRequest;
import com.altenor.nabl.util.MultipartMultipleEvidence;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One view type per position (see getItemViewType) and listeners rebuilt on every bind keep each
 * row's widgets tied to the Question at that position.
 */
public class FirstChecklistTableFiveAdapter extends RecyclerView.Adapter<FirstChecklistTableFiveAdapter.MyViewHolder> {
    /**
     * The list is held by reference, not copied, so answers written into its Question objects are
     * visible to whoever passed it in.
     */
    private List<Question> arrayList;
    private SubActivity activity;
    /**
     * This value and fourPosition are set once in the constructor and passed unchanged to every
     * row's ImageAdapter and to activity.setEvidenceObject.
     */
    private int threePosition;
    private int fourPosition;
    /**
     * Holds the dialog made by the most recent showProgressBar call; hideProgressBar can only
     * dismiss that one.
     */
    private FNProgressBar progress;
    private String subQDisId;
    private boolean isRemark;

    /**
     * Holds the widgets of one row, plus the row's evidence list and the remark watcher, which
     * must outlive a single bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's ImageAdapter wraps this same list, so every clear or add here must be followed
         * by notifyDataSetChanged for the thumbnails to match.
         */
        public List<Question> evidenceList = new ArrayList<>();
        ImageAdapter imageAdapter;
        public ImageView sn;
        public TextView laboratory;
        public RadioGroup radioGroup1, radioGroup2;
        public RadioButton radioDocComp, radioDocNonComp, radioDocNA;
        public RadioButton radioImpComp, radioImpNonComp, radioImpNA;
        public EditText remarks;
        public ImageView right_arrow;
        public LinearLayout submitLayout;
        public Button submit;
        public TextView tvRemark;
        public TextView addEvidence;
        RecyclerView imageRecyclerView;
        RadioGroup radioGroup3;
        RadioButton major, minor;
        TextView tvPullNc;
        public LinearLayout complianceNonComplianceLayout;
        TextView mandatorySign;
        /**
         * Kept so the next bind can detach it; otherwise a reused EditText would carry several
         * watchers, each writing its text into a different Question.
         */
        TextWatcher remarkWatcher;

        public MyViewHolder(View view) {
            super(view);
            sn = (ImageView) view.findViewById(R.id.sn);
            laboratory = (TextView) view.findViewById(R.id.laboratory);
            radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
            radioGroup2 = (RadioGroup) view.findViewById(R.id.radioGroup2);
            radioDocComp = (RadioButton) view.findViewById(R.id.radioDocComp);
            radioDocNonComp = (RadioButton) view.findViewById(R.id.radioDocNonComp);
            radioDocNA = (RadioButton) view.findViewById(R.id.radioDocNA);
            radioImpComp = (RadioButton) view.findViewById(R.id.radioImpComp);
            radioImpNonComp = (RadioButton) view.findViewById(R.id.radioImpNonComp);
            radioImpNA = (RadioButton) view.findViewById(R.id.radioImpNA);
            remarks = (EditText) view.findViewById(R.id.remarks);
            right_arrow = (ImageView) view.findViewById(R.id.right_arrow);
            submitLayout = (LinearLayout) view.findViewById(R.id.submitLayout);
            submit = (Button) view.findViewById(R.id.submit);
            tvRemark = (TextView) view.findViewById(R.id.tvRemark);
            addEvidence = (TextView) view.findViewById(R.id.addEvidence);
            imageRecyclerView = (RecyclerView) view.findViewById(R.id.imageRecyclerView);
            // Evidence thumbnails scroll horizontally; the outer adapter's activity serves as the
            // context because this is an inner class.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            imageRecyclerView.setLayoutManager(layoutManager);
            radioGroup3 = (RadioGroup) view.findViewById(R.id.radioGroup3);
            major = (RadioButton) view.findViewById(R.id.major);
            minor = (RadioButton) view.findViewById(R.id.minor);
            tvPullNc = (TextView) view.findViewById(R.id.tvPullNc);
            complianceNonComplianceLayout = (LinearLayout) view.findViewById(R.id.complianceNonComplianceLayout);
            mandatorySign = (TextView) view.findViewById(R.id.mandatorySign);
        }
    }

    /**
     * Only stores its arguments; no views or requests are created until rows are bound.
     */
    public FirstChecklistTableFiveAdapter(SubActivity activity, String subQDisId, List<Question> arrayList, int threePosition, int fourPosition) {
        this.arrayList = arrayList;
        this.activity = activity;
        this.threePosition = threePosition;
        this.fourPosition = fourPosition;
        this.subQDisId = subQDisId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_five, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A fresh ImageAdapter is built on every bind around the holder's evidenceList, so any
        // adapter from an earlier bind is dropped.
        holder.imageAdapter = new ImageAdapter(activity, holder.evidenceList, 5, threePosition, fourPosition, position);
        holder.imageRecyclerView.setAdapter(holder.imageAdapter);
        // The row badge is subSubQDisId drawn as round upper-case text with a random Material
        // colour, so the colour can change each time the row is rebound.
        String str = String.valueOf(arrayList.get(position).subSubQDisId);
        ColorGenerator generator = ColorGenerator.MATERIAL;
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(str.toUpperCase(), generator.getRandomColor());
        holder.sn.setImageDrawable(drawable);
        holder.laboratory.setText(arrayList.get(position).subSubQuestion);

        // The compliance block shows only when visibleCompliance equals "true" in any letter case;
        // null, empty or any other text hides it.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).visibleCompliance) && arrayList.get(position).visibleCompliance.equalsIgnoreCase("true")) {
            holder.complianceNonComplianceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.complianceNonComplianceLayout.setVisibility(View.GONE);
        }
        // Restores the documentation choice by matching the stored label, ignoring case; "Non
        // compliance" also reveals the major/minor group, so a previously saved non-compliance
        // shows its classification.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo)) {
            if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Compliance")) {
                holder.radioDocComp.setChecked(true);
            } else if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Non compliance")) {
                holder.radioDocNonComp.setChecked(true);
                holder.radioGroup3.setVisibility(View.VISIBLE);
            } else if (arrayList.get(position).d_yesNo.equalsIgnoreCase("NA")) {
                holder.radioDocNA.setChecked(true);
            }
        } else {
            holder.radioGroup1.clearCheck();
        }
        if (StringUtil.isNonEmptyStr(arrayList.get(position).i_yesNo)) {
            if (arrayList.get(position).i_yesNo.equalsIgnoreCase("Compliance")) {
                holder.radioImpComp.setChecked(true);
            } else if (arrayList.get(position).i_yesNo.equalsIgnoreCase("Non compliance")) {
                holder.radioImpNonComp.setChecked(true);
                holder.radioGroup3.setVisibility(View.VISIBLE);
            } else if (arrayList.get(position).i_yesNo.equalsIgnoreCase("NA")) {
                holder.radioImpNA.setChecked(true);
            }
            // The mandatory marker is recomputed here only when both answers are stored: it shows
            // if either one is Compliance or Non compliance, so NA plus NA hides it, while NA plus
            // Compliance shows it.
            if (StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo)) {
                if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Compliance") || arrayList.get(position).d_yesNo.equalsIgnoreCase("Non compliance") || arrayList.get(position).i_yesNo.equalsIgnoreCase("Compliance") || arrayList.get(position).i_yesNo.equalsIgnoreCase("Non compliance")){
                    holder.mandatorySign.setVisibility(View.VISIBLE);
                } else {
                    holder.mandatorySign.setVisibility(View.GONE);
                }
            }

        } else {
            holder.radioGroup2.clearCheck();
        }


        // Major or Minor is restored by its label; an empty value clears the group.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).majorMinor)) {
            if (arrayList.get(position).majorMinor.equalsIgnoreCase("Major")) {
                holder.major.setChecked(true);
            } else if (arrayList.get(position).majorMinor.equalsIgnoreCase("Minor")) {
                holder.minor.setChecked(true);
            }
        } else {
            holder.radioGroup3.clearCheck();
        }
        // The old watcher must go before the new one is added, so that each keystroke updates only
        // the Question at this position.
        if (holder.remarkWatcher != null) {
            holder.remarks.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isRemark = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole current text, so the Question always holds the latest
                // remark even if submit is never pressed.
                arrayList.get(position).remark = s.toString();
            }
        };
        holder.remarks.addTextChangedListener(holder.remarkWatcher);


        // When both answers are stored, the submit button gets btn_selector3, the same background
        // submit() applies after a successful local save.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo) && StringUtil.isNonEmptyStr(arrayList.get(position).i_yesNo)) {
            holder.submit.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));
        }
        holder.submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the Question for this position and the live widgets; submit() reads the
                // checked states from the widgets rather than from the stored fields.
                submit(FirstChecklistTableFiveAdapter.this.arrayList.get(position), holder.remarks, holder.radioDocComp, holder.radioDocNonComp, holder.radioDocNA, holder.radioImpComp, holder.radioImpNonComp, holder.radioImpNA, holder.major, holder.minor, holder.submit);
                AppUtil.closeKeyboard(activity, holder.submit);
            }
        });

        holder.addEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Evidence picking is handed to the activity with this row's Question and indices;
                // the activity is expected to fill subSubEvidenceList, which the next bind
                // displays.
                activity.setEvidenceObject(arrayList.get(position), threePosition, 3, fourPosition, position);
            }
        });

        // Thumbnails are rebuilt from subSubEvidenceList, keeping only entries with a non-empty
        // path whose file still exists on disk; entries with missing files stay in the Question's
        // list but are not shown.
        if (arrayList.get(position).subSubEvidenceList.size() != 0) {
            holder.evidenceList.clear();
            for (Question q : arrayList.get(position).subSubEvidenceList) {
                if (StringUtil.isNonEmptyStr(q.evidence)) {
                    if (new File(q.evidence).exists()) {
                        holder.evidenceList.add(q);
                        holder.imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // With no evidence on the Question, both the holder's list and the Question's list are
            // emptied so no stale thumbnails from a reused holder remain.
            holder.evidenceList.clear();
            arrayList.get(position).subSubEvidenceList.clear();
            holder.imageAdapter.notifyDataSetChanged();
        }

        // Stores the checked button's label into d_yesNo; the bind above compares these labels to
        // Compliance, Non compliance and NA, so the layout texts must keep exactly those words.
        holder.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    // The major/minor group stays visible only while a Non compliance is still
                    // checked in either group; otherwise it is hidden, cleared and majorMinor
                    // emptied.
                    case R.id.radioDocComp:
                        if (holder.radioDocNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        } else {
                            if (holder.radioImpNonComp.isChecked()) {
                                holder.radioGroup3.setVisibility(View.VISIBLE);
                            } else {
                                holder.radioGroup3.setVisibility(View.GONE);
                                holder.radioGroup3.clearCheck();
                                // Clearing radioGroup3 reports id -1, which matches no case in its
                                // listener, so this explicit reset is what removes the stored
                                // classification.
                                arrayList.get(position).majorMinor = "";
                            }
                        }
                        arrayList.get(position).d_yesNo = holder.radioDocComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    // Any Non compliance requires a classification, so the group is always
                    // revealed here.
                    case R.id.radioDocNonComp:
                        holder.radioGroup3.setVisibility(View.VISIBLE);
                        arrayList.get(position).d_yesNo = holder.radioDocNonComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioDocNA:
                        if (holder.radioDocNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        } else {
                            if (holder.radioImpNonComp.isChecked()) {
                                holder.radioGroup3.setVisibility(View.VISIBLE);
                            } else {
                                holder.radioGroup3.setVisibility(View.GONE);
                                holder.radioGroup3.clearCheck();
                                arrayList.get(position).majorMinor = "";
                            }
                        }
                        arrayList.get(position).d_yesNo = holder.radioDocNA.getText().toString();
                        // NA alone does not need the marker; for example, documentation NA with
                        // implementation NA hides it, while documentation NA with implementation
                        // Compliance shows it.
                        if (holder.radioDocComp.isChecked() || holder.radioDocNonComp.isChecked() || holder.radioImpComp.isChecked() || holder.radioImpNonComp.isChecked()){
                            holder.mandatorySign.setVisibility(View.VISIBLE);
                        } else {
                            holder.mandatorySign.setVisibility(View.GONE);
                        }
                        break;
                }

            }
        });
        // Mirrors the documentation listener for the implementation answer, writing i_yesNo and
        // consulting the documentation Non compliance button before hiding major/minor.
        holder.radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioImpComp:
                        if (holder.radioImpNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        } else {
                            if (holder.radioDocNonComp.isChecked()) {
                                holder.radioGroup3.setVisibility(View.VISIBLE);
                            } else {
                                holder.radioGroup3.setVisibility(View.GONE);
                                holder.radioGroup3.clearCheck();
                                arrayList.get(position).majorMinor = "";
                            }
                        }
                        arrayList.get(position).i_yesNo = holder.radioImpComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioImpNonComp:
                        holder.radioGroup3.setVisibility(View.VISIBLE);
                        arrayList.get(position).i_yesNo = holder.radioImpNonComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioImpNA:
                        if (holder.radioImpNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        } else {
                            if (holder.radioDocNonComp.isChecked()) {
                                holder.radioGroup3.setVisibility(View.VISIBLE);
                            } else {
                                holder.radioGroup3.setVisibility(View.GONE);
                                holder.radioGroup3.clearCheck();
                                arrayList.get(position).majorMinor = "";
                            }
                        }
                        arrayList.get(position).i_yesNo = holder.radioImpNA.getText().toString();
                        if (holder.radioDocComp.isChecked() || holder.radioDocNonComp.isChecked() || holder.radioImpComp.isChecked() || holder.radioImpNonComp.isChecked()){
                            holder.mandatorySign.setVisibility(View.VISIBLE);
                        } else {
                            holder.mandatorySign.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        // Writes the chosen label into majorMinor; a clearCheck reports id -1 and changes nothing
        // here.
        holder.radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.major:
                        arrayList.get(position).majorMinor = holder.major.getText().toString();
                        break;
                    case R.id.minor:
                        arrayList.get(position).majorMinor = holder.minor.getText().toString();
                        break;
                }
            }
        });
        // Runs after the new watcher is attached, so setText fires afterTextChanged and writes the
        // text back into this position's remark; a null remark becomes "".
        if (StringUtil.isNonEmptyStr(arrayList.get(position).remark)) {
            holder.remarks.setText(arrayList.get(position).remark);
        } else {
            holder.remarks.setText("");
        }
    }

    /**
     * Counts the items of the list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Posts one answer as form fields; null or empty answers and remarks are sent as "" rather
     * than left out, and the dialog opened here is closed by the listeners below.
     */
    private void syncAnswer(String appId, String accessorId, int id, int catId, int subCatId, String d_yesNo, String d_remark, String i_yesNo, String i_remark, String remark, String lat, String lng, String insertDataStr) {
        showProgressBar();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("AppId", appId);
        parameters.put("AssessorId", accessorId);
        parameters.put("QId", String.valueOf(id));
        parameters.put("CatId", String.valueOf(catId));
        parameters.put("SubCatId", String.valueOf(subCatId));
        parameters.put("AnsDocYesNo", !StringUtil.isNonEmptyStr(d_yesNo) ? "" : d_yesNo);
        parameters.put("AnsDocRemark", !StringUtil.isNonEmptyStr(d_remark) ? "" : d_remark);
        parameters.put("AnsImplYesNo", !StringUtil.isNonEmptyStr(i_yesNo) ? "" : i_yesNo);
        parameters.put("AnsImplRemark", !StringUtil.isNonEmptyStr(i_remark) ? "" : i_remark);
        parameters.put("AnsRemarks", !StringUtil.isNonEmptyStr(remark) ? "" : remark);
        parameters.put("Lat", lat);
        parameters.put("Long", lng);
        parameters.put("InsertDateStr", insertDataStr);
        // Builds its own request queue on each call, unlike synMultipleEvidence, which uses the
        // application's shared queue.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        String str = ConstantURL.CheckList1AnswerUrl;
        CustomObjectRequest customObjectRequest = new CustomObjectRequest(
                Request.Method.POST, str, parameters,
                createLoginListener(),
                createRequestErrorListener());
        // A 30-second initial timeout combined with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        customObjectRequest.setShouldCache(false);
        customObjectRequest.setRetryPolicy(policy);
        requestQueue.add(customObjectRequest);
    }

    /**
     * Closes the dialog, then shows the toast only when hpStatus equals Success, ignoring case; a
     * response without hpStatus throws JSONException, which is only printed.
     */
    private Response.Listener<JSONObject> createLoginListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressBar();
                try {
                    if (response.getString("hpStatus").equalsIgnoreCase("Success")) {
                        AppUtil.showToast("Answer Inserted Successfully");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The dialog is dismissed only when the error carries a network response.
     */
    private Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null) {
                    hideProgressBar();
                }
                if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof ServerError ||
                        error instanceof NetworkError) {

                } else {
                }
            }
        };
    }

    /**
     * Each call creates a new non-cancelable dialog and overwrites the field, so the previous
     * dialog can no longer be reached from here.
     */
    private void showProgressBar() {
        progress = new FNProgressBar(activity);
        progress.setCancelable(false);
        progress.show();
    }

    /**
     * Requires an earlier showProgressBar, since progress is otherwise null; the isShowing check
     * makes a second hide call harmless.
     */
    private void hideProgressBar() {
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and stops: documentation chosen,
     * implementation chosen, a classification for any Non compliance, then a remark for any Non
     * compliance. For example, documentation Non compliance, implementation Compliance, Major
     * selected and an empty remark stops at "Please Enter Remark".
     */
    private void submit(final Question value, final EditText remarks, final RadioButton radioDocComp, final RadioButton radioDocNonComp, final RadioButton radioDocNA,
                        final RadioButton radioImpComp, final RadioButton radioImpNonComp, final RadioButton radioImpNA, final RadioButton major, final RadioButton minor, Button submit) {
        if (!radioDocComp.isChecked() && !radioDocNonComp.isChecked() && !radioDocNA.isChecked()) {
            AppUtil.showToast("Please Select Documentation");
        } else if (!radioImpComp.isChecked() && !radioImpNonComp.isChecked() && !radioImpNA.isChecked()) {
            AppUtil.showToast("Please Select Implementation");
        } else if (!radioDocComp.isChecked() && radioDocNonComp.isChecked() && !major.isChecked() && !minor.isChecked() && !radioDocNA.isChecked()) {
            AppUtil.showToast("Please Select Major & Minor");
        } else if (!radioImpComp.isChecked() && radioImpNonComp.isChecked() && !major.isChecked() && !minor.isChecked() && !radioImpNA.isChecked()) {
            AppUtil.showToast("Please Select Major & Minor");
        } else if (!radioDocComp.isChecked() && radioDocNonComp.isChecked() && StringUtil.getTextFromView(remarks).length() == 0 && !radioDocNA.isChecked()) {
            AppUtil.showToast("Please Enter Remark");
        } else if (!radioImpComp.isChecked() && radioImpNonComp.isChecked() && StringUtil.getTextFromView(remarks).length() == 0 && !radioImpNA.isChecked()) {
            AppUtil.showToast("Please Enter Remark");
        } else {
            // Only after every check passes are the checked labels copied into the Question,
            // overwriting what the listeners stored.
            if (radioDocComp.isChecked()) {
                value.d_yesNo = radioDocComp.getText().toString();
            } else if (radioDocNonComp.isChecked()) {
                value.d_yesNo = radioDocNonComp.getText().toString();
            } else if (radioDocNA.isChecked()) {
                value.d_yesNo = radioDocNA.getText().toString();
            }
            if (radioImpComp.isChecked()) {
                value.i_yesNo = radioImpComp.getText().toString();
            } else if (radioImpNonComp.isChecked()) {
                value.i_yesNo = radioImpNonComp.getText().toString();
            } else if (radioImpNA.isChecked()) {
                value.i_yesNo = radioImpNA.getText().toString();
            }
            // With neither Major nor Minor checked, majorMinor keeps its current value, which the
            // radio listeners empty when no Non compliance remains.
            if (major.isChecked()) {
                value.majorMinor = major.getText().toString();
            } else if (minor.isChecked()) {
                value.majorMinor = minor.getText().toString();
            }
            value.remark = StringUtil.getTextFromView(remarks);

            // The insert time comes from TrueTimeRx rather than the device clock and is formatted
            // as MM-dd-yyyy HH:mm:ss in the fixed GMT+05:30 zone.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            TimeZone timeZone = TimeZone.getTimeZone("GMT+05:30");
            formatter.setTimeZone(timeZone);
            String insertDateStr = formatter.format(TrueTimeRx.now());
            value.insertDate = insertDateStr;

            // Four paths follow: an existing offline answer is updated in the database, a new
            // offline answer is inserted, and an online answer is uploaded whether or not it
            // already exists.
            if (DatabaseHandler.getInstance(activity).isExistsAnswerId(value)) {
                if (value.isOffline) {
                    int res = DatabaseHandler.getInstance(activity).updateAnswerChecklistOne(value);
                    // Success means exactly one row was changed; any other count gives no toast
                    // and leaves the button unchanged.
                    if (res == 1) {
                        AppUtil.showToast("Answer Updated Successfully");
                        submit.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));
                    }
                } else {
                    // Collects every evidence row stored for the current user and keeps those
                    // whose Id matches this question, keyed by file name, so two files with the
                    // same name leave only the later path; a non-numeric user id makes
                    // Integer.parseInt throw NumberFormatException.
                    if (AppUtil.isNetworkAvailable()) {
                        Map<String, String> imagesParam = new HashMap<>();
                        List<Question> images = DatabaseHandler.getInstance(activity).getAllEvidenceChecklistOne(Integer.parseInt(NABLSharedPreference.getUserID()));
                        for (Question q : images) {
                            if (value.Id == q.Id) {
                                imagesParam.put(new File(q.evidence).getName(), q.evidence);
                            }
                        }
                        synMultipleEvidence(value.appId, value.assessorId, value.Id, value.qCatId, value.qSubCatId, value.d_yesNo, value.i_yesNo, value.remark,
                                value.lat, value.lng, value.insertDate, value.assessmentId, value.majorMinor, imagesParam, value);
                    } else {
                        AppUtil.showToast("No Network Available");
                    }
                }
            } else {
                if (value.isOffline) {
                    boolean res = DatabaseHandler.getInstance(activity).addAnswerChecklistOne(value);
                    if (res) {
                        AppUtil.showToast("Answer Inserted Successfully");
                        submit.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));
                    }
                } else {
                    // Same upload path as for an existing answer; the server receives the same
                    // fields either way.
                    if (AppUtil.isNetworkAvailable()) {
                        Map<String, String> imagesParam = new HashMap<>();
                        List<Question> images = DatabaseHandler.getInstance(activity).getAllEvidenceChecklistOne(Integer.parseInt(NABLSharedPreference.getUserID()));
                        for (Question q : images) {
                            if (value.Id == q.Id) {
                                imagesParam.put(new File(q.evidence).getName(), q.evidence);
                            }
                        }
                        synMultipleEvidence(value.appId, value.assessorId, value.Id, value.qCatId, value.qSubCatId, value.d_yesNo, value.i_yesNo, value.remark,
                                value.lat, value.lng, value.insertDate, value.assessmentId, value.majorMinor, imagesParam, value);
                    } else {
                        AppUtil.showToast("No Network Available");
                    }
                }
            }

        }
    }

    /**
     * Sends the answer as a multipart POST that carries both the text fields and the evidence
     * files; documentation and implementation remarks are always sent empty, and the field names
     * QuestId and InsertDate differ from syncAnswer's QId and InsertDateStr.
     */
    private void synMultipleEvidence(final String appId, final String accessorId, final int id, final int catId, final int subCatId, final String d_yesNo,
                                     final String i_yesNo, String remark, final String lat, final String lng, final String insertDateStr,
                                     final String assessmentId, final String majorMinor, final Map<String, String> imagesParam, final Question question) {
        showProgressBar();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("AppId", appId);
        stringMap.put("AssessorId", accessorId);
        stringMap.put("QuestId", String.valueOf(id));
        stringMap.put("CatId", String.valueOf(catId));
        stringMap.put("SubCatId", String.valueOf(subCatId));
        stringMap.put("AnsDocYesNo", StringUtil.isNonEmptyStr(d_yesNo) ? d_yesNo : "");
        stringMap.put("AnsDocRemark", "");
        stringMap.put("AnsImplYesNo", StringUtil.isNonEmptyStr(i_yesNo) ? i_yesNo : "");
        stringMap.put("AnsImplRemark", "");
        stringMap.put("AnsRemarks", StringUtil.isNonEmptyStr(remark) ? remark : "");
        stringMap.put("Lat", lat);
        stringMap.put("Long", lng);
        stringMap.put("InsertDate", insertDateStr);
        stringMap.put("NC_Classification", StringUtil.isNonEmptyStr(majorMinor) ? majorMinor : "");
        stringMap.put("assessmentId", assessmentId);
        // Uses the application-wide request queue instead of building a new one.
        RequestQueue requestQueue = NABLApplicationHelper.application().getRequestQueue();
        String url = ConstantURL.CheckList1AnswerUrl;
        MultipartMultipleEvidence multipartRequest = new MultipartMultipleEvidence(Request.Method.POST, url, stringMap, imagesParam, "Answer",
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressBar();
                        AppUtil.showToast("Answer not saved, please try again");
                    }
                },
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before the response is examined, so it also goes
                        // away when the server refuses the answer.
                        hideProgressBar();
                        // A refused answer keeps its evidence here for another try.
                        if (!MultipartMultipleEvidence.isStored(response)) {
                            AppUtil.showToast("Answer not saved, please try again");
                            return;
                        }
                        // The toast shows the raw server response, and only an accepted answer
                        // reaches the cleanup below.
                        AppUtil.showToast(response);
                        // uploaded evidence is no longer needed locally
                        DatabaseHandler.getInstance(activity).deleteMultipleImages(question);
                        // Deletes only the files that were sent in this request; the existence
                        // check skips paths already removed.
                        for (Map.Entry<String, String> entry : imagesParam.entrySet()) {
                            if (new File(entry.getValue()).exists()) {
                                new File(entry.getValue()).delete();
                            }
                        }
                        // Emptying the Question's evidence list makes the row's next bind clear
                        // its thumbnails.
                        question.subSubEvidenceList.clear();
                    }
                });
        // One retry is allowed and the backoff multiplier of 1.0 doubles the timeout, so the first
        // attempt waits 30 seconds and the retry waits 60.
        multipartRequest.setRetryPolicy(new
                DefaultRetryPolicy(30000, 1, 1.0f));
        multipartRequest.setShouldCache(false);
        requestQueue.add(multipartRequest);
    }

}
