/*
 * Binds checklist questions to rows where an assessor marks documentation and implementation as
 * compliant, non-compliant or not applicable, grades non-compliance as major or minor, types a
 * remark, and attaches evidence. onBindViewHolder restores a row's radio choices, remark, nested
 * sub-question list and evidence thumbnails from its Question. It then attaches listeners that
 * write each change straight back into that same Question object in the shared list. The submit
 * button runs submit, which validates the row and copies the final choices and a timestamp onto
 * the Question. It then either writes the answer to the local database when the question is marked
 * offline, or uploads it with its stored evidence files through synMultipleEvidence. One progress
 * dialog field is shared by the request methods: it is shown before a request is queued and
 * dismissed from the response callbacks.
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
import com.altenor.nabl.util.DividerItemDecoration;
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

public class FirstChecklistTableThreeAdapter  extends RecyclerView.Adapter<FirstChecklistTableThreeAdapter.MyViewHolder> {
    /**
     * Endpoint that both syncAnswer and synMultipleEvidence post to; the value comes from
     * ConstantURL.
     */
    private static final String PRE_ASSESS_CHK_LIST = ConstantURL.CheckList1AnswerUrl;

    /**
     * The constructor replaces this empty list with the caller's own list, so the listeners below
     * edit the caller's Question objects in place and getItemCount follows the caller's list size.
     */
    private List<Question> arrayList=new ArrayList<>();
    /**
     * Dialog shown during network requests; showProgressBar replaces it with a new instance on
     * every call, and hideProgressBar acts on whichever instance was created last.
     */
    private FNProgressBar progress;
    private SubActivity activity;
    private boolean isRemark;

    /**
     * The activity serves as context for inflation, the database and Volley queues, and also
     * receives the evidence-picking call from each row.
     */
    public FirstChecklistTableThreeAdapter(SubActivity activity, List<Question> arrayList) {
        this.arrayList = arrayList;
        this.activity=activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates list_row_three without attaching it, because RecyclerView adds the row view to
        // the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_three, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A fresh child adapter is built on every bind for this question's sub-items; it shares
        // the holder's subList, which is refilled further down in this method, and gets the
        // question's disId and row position.
        holder.subTwoAdapter=new FirstChecklistTableFourAdapter(activity,arrayList.get(position).disId,holder.subList,position);
        holder.subRecyclerView.setAdapter(holder.subTwoAdapter);

        // Evidence thumbnails use the holder's evidenceList, which is refilled below with only
        // those files that still exist on disk.
        holder.imageAdapter=new ImageAdapter(activity,holder.evidenceList, 3,position,0,0);
        holder.imageRecyclerView.setAdapter(holder.imageAdapter);


        // The compliance controls appear only when visibleCompliance equals "true" in any letter
        // case; a null, empty or any other value hides them.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).visibleCompliance)) {
            if (arrayList.get(position).visibleCompliance.equalsIgnoreCase("true")) {
                    holder.complianceNonComplianceLayout.setVisibility(View.VISIBLE);
                } else {
                holder.complianceNonComplianceLayout.setVisibility(View.GONE);
            }
        }else {
            holder.complianceNonComplianceLayout.setVisibility(View.GONE);
        }


       // The stored values are radio button labels, so restoring depends on those labels matching
       // "Compliance", "Non compliance" and "NA" case-insensitively. These setChecked calls run
       // before this bind's listeners are attached, so on a row's first bind they do not write
       // back into the Question.
       if (StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo)) {
            if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Compliance")) {
                holder.radioDocComp.setChecked(true);
            }else if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Non compliance")) {
                holder.radioDocNonComp.setChecked(true);
                // A non-compliant answer on either side reveals the major/minor group; binding
                // only ever makes that group visible, and hiding it is left to the check listeners
                // below.
                holder.radioGroup3.setVisibility(View.VISIBLE);

            }else if(arrayList.get(position).d_yesNo.equalsIgnoreCase("NA")){
                holder.radioDocNA.setChecked(true);

            }
        }else {
            holder.radioGroup1.clearCheck();
       }

        // Restores the implementation choice in the same way as documentation; an empty value
        // clears the whole group.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).i_yesNo)) {
            if (arrayList.get(position).i_yesNo.equalsIgnoreCase("Compliance")) {
                holder.radioImpComp.setChecked(true);
            }else if (arrayList.get(position).i_yesNo.equalsIgnoreCase("Non compliance")) {
                holder.radioImpNonComp.setChecked(true);
                holder.radioGroup3.setVisibility(View.VISIBLE);

            }else if(arrayList.get(position).i_yesNo.equalsIgnoreCase("NA")){
                holder.radioImpNA.setChecked(true);

            }
            // The mandatory-remark sign is decided here only when both answers are set, and it
            // shows if either one is Compliance or Non compliance. For example, documentation NA
            // with implementation NA hides it, while NA with Compliance shows it.
            if (StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo)) {
                if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Compliance") || arrayList.get(position).d_yesNo.equalsIgnoreCase("Non compliance") ||
                        arrayList.get(position).i_yesNo.equalsIgnoreCase("Compliance") || arrayList.get(position).i_yesNo.equalsIgnoreCase("Non compliance")) {
                    holder.mandatorySign.setVisibility(View.VISIBLE);
                } else {
                    holder.mandatorySign.setVisibility(View.GONE);
                }
            }
        }else {
            holder.radioGroup2.clearCheck();
        }

        // Restores the severity grade; a value other than Major or Minor leaves the group as it
        // was, and an empty value clears it.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).majorMinor)) {
            if (arrayList.get(position).majorMinor.equalsIgnoreCase("Major")) {
                holder.major.setChecked(true);
            }else if (arrayList.get(position).majorMinor.equalsIgnoreCase("Minor")) {
                holder.minor.setChecked(true);
            }
        }else {
            holder.radioGroup3.clearCheck();
        }

        // Round badge with the disId text; its colour comes from getRandomColor, so it can differ
        // on every bind.
        String text = String.valueOf(arrayList.get(position).disId);
        ColorGenerator generator = ColorGenerator.MATERIAL;
        TextDrawable drawable = TextDrawable.builder().buildRound(text.toUpperCase(), generator.getRandomColor());
        holder.sn.setImageDrawable(drawable);
        holder.laboratory.setText(arrayList.get(position).question);
        // Heading rows show only their text, with the answer controls and submit area hidden.
        // isQHeading is read without a null check, so every Question must carry a value here.
        if (arrayList.get(position).isQHeading.equalsIgnoreCase("Yes")) {
            holder.layout.setVisibility(View.GONE);
            holder.submitLayout.setVisibility(View.GONE);
        }else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.submitLayout.setVisibility(View.VISIBLE);
        }


        // Copies the question's sub-items into the holder's list so the child adapter created
        // above shows them; an empty source just clears the list.
        if (arrayList.get(position).subList.size()!=0) {
            holder.subList.clear();
            for (Question list : arrayList.get(position).subList) {
                holder.subList.add(list);
                holder.subTwoAdapter.notifyDataSetChanged();
            }
        }else {
            holder.subList.clear();
            holder.subTwoAdapter.notifyDataSetChanged();
        }


        // Only evidence entries with a non-empty path whose file is still present are shown;
        // entries pointing at deleted files are skipped here but stay in mainEvidenceList.
        if (arrayList.get(position).mainEvidenceList.size()!=0) {
            holder.evidenceList.clear();
            for (Question list : arrayList.get(position).mainEvidenceList) {
                if (StringUtil.isNonEmptyStr(list.evidence)) {
                   if (new File(list.evidence).exists()) {
                        holder.evidenceList.add(list);
                        holder.imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }else {
            holder.evidenceList.clear();
            arrayList.get(position).mainEvidenceList.clear();
            holder.imageAdapter.notifyDataSetChanged();
        }

        // The previous bind's watcher is removed first, so at most one watcher writes the remark,
        // and it targets this bind's position.
        if (holder.remarkWatcher != null) {
            holder.remarks.removeTextChangedListener(holder.remarkWatcher);
        }
        // Every edit is written straight into the Question's remark, so typed text survives
        // scrolling and is on the Question before submit is pressed.
        holder.remarkWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                arrayList.get(position).remark=s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isRemark =false;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        holder.remarks.addTextChangedListener(holder.remarkWatcher);

        // Having both answers present marks the row as already answered by switching the submit
        // button to btn_selector3; nothing in this adapter switches it back.
        if(StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo) && StringUtil.isNonEmptyStr(arrayList.get(position).i_yesNo)){
            holder.submit.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));
        }
        // Submit reads this holder's live radio buttons and remark field rather than the Question,
        // then closes the keyboard.
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(arrayList.get(position),holder.remarks,
                        holder.radioDocComp,holder.radioDocNonComp,holder.radioDocNA,
                        holder.radioImpComp,holder.radioImpNonComp,holder.radioImpNA,
                        holder.major,holder.minor,holder.submit);
                AppUtil.closeKeyboard(activity, holder.submit);
            }
        });

        // Evidence picking is handed to the activity; the adapter itself only displays evidence
        // already listed on the Question.
        holder.addEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.setEvidenceObject(arrayList.get(position),position, 1,0,0);
            }
        });

        // Each documentation selection stores the button's label in d_yesNo. Whether the
        // major/minor group stays visible depends on whether either side is still non-compliant.
        holder.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Non-compliance requires a grade and a remark, so the grade group and the
                    // mandatory sign are both shown.
                    case R.id.radioDocNonComp:
                         holder.radioGroup3.setVisibility(View.VISIBLE);
                        arrayList.get(position).d_yesNo = holder.radioDocNonComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    // The grade group stays only if implementation is still non-compliant.
                    // Otherwise it is hidden and cleared, and majorMinor is blanked explicitly,
                    // because clearCheck reports -1, which the grade listener ignores.
                    case R.id.radioDocComp:
                        if (holder.radioDocNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        }else if (holder.radioImpNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        }else {
                            holder.radioGroup3.setVisibility(View.GONE);
                            holder.radioGroup3.clearCheck();
                            arrayList.get(position).majorMinor="";
                        }
                         arrayList.get(position).d_yesNo = holder.radioDocComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    // Uses the same grade handling as Compliance. The mandatory sign then stays
                    // only if a Compliance or Non compliance button is still checked on either
                    // side; for example, NA here with implementation NA hides it.
                    case R.id.radioDocNA:
                        if (holder.radioDocNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        }else if (holder.radioImpNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        }else {
                            holder.radioGroup3.setVisibility(View.GONE);
                            holder.radioGroup3.clearCheck();
                            arrayList.get(position).majorMinor="";
                        }
                        arrayList.get(position).d_yesNo = holder.radioDocNA.getText().toString();
                        if (holder.radioDocComp.isChecked() || holder.radioDocNonComp.isChecked() ||
                                holder.radioImpComp.isChecked() || holder.radioImpNonComp.isChecked()) {
                            holder.mandatorySign.setVisibility(View.VISIBLE);
                        }else {
                            holder.mandatorySign.setVisibility(View.GONE);
                       }
                        break;
                 }
            }
        });

        // Mirrors the documentation listener with the two groups swapped: it writes i_yesNo and
        // keeps the grade group while documentation is non-compliant.
        holder.radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioImpNonComp:
                         holder.radioGroup3.setVisibility(View.VISIBLE);
                        arrayList.get(position).i_yesNo = holder.radioImpNonComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioImpComp:
                        if (holder.radioImpNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        }else if (holder.radioDocNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        }else {
                            holder.radioGroup3.setVisibility(View.GONE);
                            holder.radioGroup3.clearCheck();
                            arrayList.get(position).majorMinor="";
                        }
                        arrayList.get(position).i_yesNo = holder.radioImpComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    // As with documentation NA, the sign hides only when neither side holds
                    // Compliance or Non compliance.
                    case R.id.radioImpNA:
                        if (holder.radioImpNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        }else if (holder.radioDocNonComp.isChecked()) {
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        }else {
                            holder.radioGroup3.setVisibility(View.GONE);
                            holder.radioGroup3.clearCheck();
                            arrayList.get(position).majorMinor="";
                        }
                        arrayList.get(position).i_yesNo = holder.radioImpNA.getText().toString();
                        if (holder.radioDocComp.isChecked() || holder.radioDocNonComp.isChecked() ||
                                holder.radioImpComp.isChecked() || holder.radioImpNonComp.isChecked()) {
                            holder.mandatorySign.setVisibility(View.VISIBLE);
                        }else {
                            holder.mandatorySign.setVisibility(View.GONE);
                        }
                        break;
                 }

            }
        });

        // Stores the chosen grade label in majorMinor; a cleared group (id -1) matches no case and
        // leaves the field as it is.
        holder.radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.major:
                        arrayList.get(position).majorMinor = holder.major.getText().toString();
                        break;
                    case R.id.minor:
                        arrayList.get(position).majorMinor = holder.minor.getText().toString();
                        break;
                }
            }
        });
        // This runs after the new watcher is attached, so setText fires the watcher and writes the
        // same text back into remark; a null remark becomes "" this way.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).remark)) {
            holder.remarks.setText(arrayList.get(position).remark);

        }else{
            holder.remarks.setText("");
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it shifts whenever rows are inserted or removed before
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, and RecyclerView reuses a holder only for the
        // same type. A holder is therefore only ever rebound to the position it was created for,
        // so listeners left from an earlier bind still point at the same row.
        return position;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Caches one row's views. Its subList and evidenceList belong to the holder and are handed to
     * the child adapters, which see every refill made during bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView sn;
        TextView laboratory;
        RadioGroup radioGroup1;
        RadioGroup radioGroup2;
        RadioButton radioDocComp;
        RadioButton radioDocNonComp;
        RadioButton radioDocNA;
        RadioButton radioImpComp;
        RadioButton radioImpNonComp;
        RadioButton radioImpNA;
        EditText remarks;
        RecyclerView subRecyclerView;
        FirstChecklistTableFourAdapter subTwoAdapter;
        List<Question> subList=new ArrayList<>();

        List<Question> evidenceList=new ArrayList<>();
        LinearLayout layout;
        ImageView right_arrow;
        Button submit;
        LinearLayout submitLayout;
        TextView tvRemark;
        TextView addEvidence;
        RecyclerView imageRecyclerView;
        ImageAdapter imageAdapter;

        RadioGroup radioGroup3;
        RadioButton major;
        RadioButton minor;

        TextView tvPullNc;
        LinearLayout complianceNonComplianceLayout;
        TextView mandatorySign;
        /**
         * Kept so the next bind can detach it before adding a new one.
         */
        TextWatcher remarkWatcher;

        /**
         * Looks up each row view once. The sub-question list gets a vertical layout with dividers,
         * and the evidence list a horizontal strip. A view missing from list_row_three comes back
         * null and fails later when bind uses it.
         */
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

            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            subRecyclerView.setLayoutManager(layoutManager);
            subRecyclerView.addItemDecoration(new DividerItemDecoration(activity, null));
            layout = (LinearLayout) view.findViewById(R.id.layout);
            right_arrow = (ImageView) view.findViewById(R.id.right_arrow);
            submit = (Button) view.findViewById(R.id.submit);
            submitLayout = (LinearLayout) view.findViewById(R.id.submitLayout);
            tvRemark = (TextView) view.findViewById(R.id.tvRemark);
            addEvidence = (TextView) view.findViewById(R.id.addEvidence);

            imageRecyclerView=(RecyclerView) view.findViewById(R.id.imageRecyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false);
            imageRecyclerView.setLayoutManager(linearLayoutManager);

            radioGroup3 = (RadioGroup) view.findViewById(R.id.radioGroup3);
            major = (RadioButton) view.findViewById(R.id.major);
            minor = (RadioButton) view.findViewById(R.id.minor);

             tvPullNc = (TextView) view.findViewById(R.id.tvPullNc);

            complianceNonComplianceLayout=(LinearLayout) view.findViewById(R.id.complianceNonComplianceLayout);
            mandatorySign=(TextView) view.findViewById(R.id.mandatorySign);

        }
    }

    /**
     * Sends one answer as form fields, without evidence files, through a request queue created for
     * this call. The JSON reply goes to createLoginListener and failures go to
     * createRequestErrorListener. Null or empty answer strings are sent as "", while Lat, Long and
     * InsertDateStr are passed as given.
     */
    private void syncAnswer(String AppId, String AssessorId,final int QId, final int QCatId, int QSubCatId, String AnsDocYesNo, String AnsDocRemark, String AnsImplYesNo, String AnsImplRemark, String AnsRemarks, String Lat, String Long, String InsertDateStr) {
        showProgressBar();

        Map<String, String> param = new HashMap<>();
        param.put("AppId", AppId);
        param.put("AssessorId",AssessorId);
        param.put("QId",String.valueOf(QId));
        param.put("CatId",String.valueOf(QCatId));
        param.put("SubCatId",String.valueOf(QSubCatId));
        param.put("AnsDocYesNo",!StringUtil.isNonEmptyStr(AnsDocYesNo) ? "" : AnsDocYesNo);
        param.put("AnsDocRemark",!StringUtil.isNonEmptyStr(AnsDocRemark) ? "" : AnsDocRemark);
        param.put("AnsImplYesNo",!StringUtil.isNonEmptyStr(AnsImplYesNo) ? "" : AnsImplYesNo);
        param.put("AnsImplRemark",!StringUtil.isNonEmptyStr(AnsImplRemark) ? "" : AnsImplRemark);
        param.put("AnsRemarks",!StringUtil.isNonEmptyStr(AnsRemarks) ? "" : AnsRemarks);
        param.put("Lat",Lat);
        param.put("Long",Long);
        param.put("InsertDateStr",InsertDateStr);

        RequestQueue ExpertiseListQueue = Volley.newRequestQueue(activity);
        CustomObjectRequest ExpertiseRequest = new CustomObjectRequest(Request.Method.POST,
                PRE_ASSESS_CHK_LIST, param,
                createLoginListener(), createRequestErrorListener());
        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier; response caching is turned off for this request.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        ExpertiseRequest.setShouldCache(false);
        ExpertiseRequest.setRetryPolicy(policy);
        ExpertiseListQueue.add(ExpertiseRequest);

    }

    /**
     * Dismisses the dialog first, then shows a confirmation only when hpStatus equals Success in
     * any letter case. A missing hpStatus key throws JSONException, which is printed and otherwise
     * ignored.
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

    private Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed here only when the error carries a network response,
                // such as an HTTP error status from the server.
                if (error.networkResponse != null) {
                    hideProgressBar();
                }
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof NetworkError) {

                } else if (error instanceof ParseError) {

                }
            }
        };
    }
    /**
     * Each call creates and shows a new dialog that a back press cannot cancel, and stores it in
     * progress for hideProgressBar.
     */
    private void showProgressBar() {
        progress = new FNProgressBar(activity);
        progress.setCancelable(false);
        progress.show();
    }

    /**
     * Dismisses the dialog only while it is still showing, so a repeated call does nothing.
     */
    private void hideProgressBar() {
        if (progress.isShowing())
            progress.dismiss();
    }


    /**
     * Validates one row's live controls, then saves or uploads the answer. Checks run in a fixed
     * order and stop at the first failure with a toast: documentation chosen, implementation
     * chosen, a grade if either side is non-compliant, then a remark under the same condition. For
     * example, documentation Non compliance and implementation Compliance with a grade chosen but
     * an empty remark stops at "Please Enter Remark".
     */
    private void submit(Question listData, EditText remarks, RadioButton radioDocComp, RadioButton radioDocNonComp, RadioButton radioDocNA,
                        RadioButton radioImpComp, RadioButton radioImpNonComp, RadioButton radioImpNA, RadioButton major, RadioButton minor,
                        Button submitButton) {

        if (!radioDocComp.isChecked() && !radioDocNonComp.isChecked() && !radioDocNA.isChecked()) {
            AppUtil.showToast("Please Select Documentation");

        }else if (!radioImpComp.isChecked() && !radioImpNonComp.isChecked() && !radioImpNA.isChecked()) {
            AppUtil.showToast("Please Select Implementation");

        }else if (!radioDocComp.isChecked() && (radioDocNonComp.isChecked() && !major.isChecked() && !minor.isChecked()) && !radioDocNA.isChecked()) {
            // Because the three buttons share one group, this reduces to documentation being
            // non-compliant with neither Major nor Minor checked.
            AppUtil.showToast("Please Select Major & Minor");

        }else if (!radioImpComp.isChecked() && (radioImpNonComp.isChecked() && !major.isChecked() && !minor.isChecked()) && !radioImpNA.isChecked()) {
             AppUtil.showToast("Please Select Major & Minor");

        }else if (!radioDocComp.isChecked() && (radioDocNonComp.isChecked() && StringUtil.getTextFromView(remarks).length()==0) && !radioDocNA.isChecked()) {
            // A remark counts as missing when getTextFromView returns an empty string.
            AppUtil.showToast("Please Enter Remark");

        }else if (!radioImpComp.isChecked() && (radioImpNonComp.isChecked() && StringUtil.getTextFromView(remarks).length()==0) && !radioImpNA.isChecked()) {
             AppUtil.showToast("Please Enter Remark");

        }else {

            // Copies the checked labels into the Question, so the saved values match the buttons
            // on screen at submit time.
            if (radioDocComp.isChecked()) {
                listData.d_yesNo = radioDocComp.getText().toString();
            } else if (radioDocNonComp.isChecked()) {
                listData.d_yesNo = radioDocNonComp.getText().toString();
            } else if (radioDocNA.isChecked()) {
                listData.d_yesNo = radioDocNA.getText().toString();
            }

            if (radioImpComp.isChecked()) {
                listData.i_yesNo = radioImpComp.getText().toString();
            } else if (radioImpNonComp.isChecked()) {
                listData.i_yesNo = radioImpNonComp.getText().toString();
            } else if (radioImpNA.isChecked()) {
                listData.i_yesNo = radioImpNA.getText().toString();
            }

            // majorMinor is only overwritten when a grade is checked; with neither checked it
            // keeps its current value, which the listeners blank whenever the grade group is
            // cleared.
            if (major.isChecked()) {
                listData.majorMinor = major.getText().toString();
            } else if (minor.isChecked()) {
                listData.majorMinor = minor.getText().toString();
            }

            // The remark comes from the field, or is "" when the field is empty, and is stored on
            // the Question before saving.
            String Remarks = null;
            if (StringUtil.getTextFromView(remarks).length() == 0) {
                Remarks = "";
                listData.remark = Remarks;
            } else {
                Remarks = StringUtil.getTextFromView(remarks);
                listData.remark = Remarks;
            }

            // The timestamp comes from TrueTimeRx.now() and is formatted as month-day-year with
            // 24-hour time in a fixed GMT+05:30 zone; for example, an instant at 12:00:00 UTC gets
            // 17:30:00 as its time part.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String insertDate = format.format(TrueTimeRx.now());
            listData.insertDate = insertDate;

            // There are four outcomes. An existing offline answer is updated locally and a new
            // offline answer is inserted locally. In either case, an online question is uploaded
            // with its evidence when the network is available, or refused with a toast otherwise.
            if (DatabaseHandler.getInstance(activity).isExistsAnswerId(listData)) {
                    if (listData.isOffline) {
                        int DataUpdate = DatabaseHandler.getInstance(activity).updateAnswerChecklistOne(listData);
                       // Success is recognised only when exactly one row is updated; any other
                       // count leaves the button unchanged and shows no message.
                       if (DataUpdate == 1) {
                            AppUtil.showToast("Answer Updated Successfully");
                            submitButton.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));
                        }
                    }else {
                       if (AppUtil.isNetworkAvailable()) {
                           Map<String, String> mapRequestParam = new HashMap<>();

                            // Collects the evidence saved for the logged-in user and keeps entries
                            // whose Id equals this question's Id. The user id must parse as an
                            // int, otherwise parseInt throws NumberFormatException.
                            List<Question> Evidence = DatabaseHandler.getInstance(activity).getAllEvidenceChecklistOne(Integer.parseInt(NABLSharedPreference.getUserID()));
                            for (Question listDataImage : Evidence) {
                                if (listData.Id == listDataImage.Id) {
                                    // Keys are file names, so two paths ending in the same name
                                    // collapse into one entry, and the later one wins.
                                    mapRequestParam.put(new File(listDataImage.evidence).getName(), listDataImage.evidence);
                                }
                            }
                         // The upload carries the answer fields and evidence paths; on a stored
                         // result the callback removes those files and their database rows.
                         synMultipleEvidence(listData.appId, listData.assessorId, listData.Id, listData.qCatId, listData.qSubCatId, listData.d_yesNo, listData.i_yesNo, listData.remark,
                                    listData.lat, listData.lng, listData.insertDate, listData.assessmentId, listData.majorMinor,mapRequestParam,listData);
                         } else {
                            AppUtil.showToast("No Network Available");
                       }
                    }
                } else {
                 // A new offline answer is inserted into the local database, and only a true
                 // result shows the message and marks the button.
                 if (listData.isOffline) {
                     boolean Data = DatabaseHandler.getInstance(activity).addAnswerChecklistOne(listData);
                    if (Data) {
                        AppUtil.showToast("Answer Inserted Successfully");
                        submitButton.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));
                    }
                } else {
                // Identical to the existing-answer branch above, so uploading does not depend on
                // whether a local answer row exists.
                if (AppUtil.isNetworkAvailable()) {
                    Map<String, String> mapRequestParam = new HashMap<>();

                    List<Question> Evidence = DatabaseHandler.getInstance(activity).getAllEvidenceChecklistOne(Integer.parseInt(NABLSharedPreference.getUserID()));
                    for (Question listDataImage : Evidence) {
                        if (listData.Id == listDataImage.Id) {
                            mapRequestParam.put(new File(listDataImage.evidence).getName(), listDataImage.evidence);
                        }
                    }

                    synMultipleEvidence(listData.appId, listData.assessorId, listData.Id, listData.qCatId, listData.qSubCatId, listData.d_yesNo, listData.i_yesNo, listData.remark,
                            listData.lat, listData.lng, listData.insertDate, listData.assessmentId, listData.majorMinor,mapRequestParam,listData);
                } else {
                    AppUtil.showToast("No Network Available");
                }
            }
        }
    }
    }

    /**
     * Uploads one answer with its evidence files as a multipart POST through the application-wide
     * request queue. imagesParam maps file name to local path and listData is the row's Question;
     * the success callback uses both to clean up after a stored answer.
     */
    private void synMultipleEvidence(String AppId, String AssessorId, int QId, int QCatId, int QSubCatId, String AnsDocYesNo, String AnsImplYesNo, String AnsRemarks, String Lat, String Long, String InsertDate, String assessmentId,String NC_CLASSIFICATION, final Map<String, String> imagesParam, final Question listData) {
        showProgressBar();

        Map<String, String> mapRequestParams = new HashMap<String, String>();
        mapRequestParams.put("AppId", AppId);
        mapRequestParams.put("AssessorId",AssessorId);
        mapRequestParams.put("QuestId",String.valueOf(QId));
        mapRequestParams.put("CatId",String.valueOf(QCatId));
        mapRequestParams.put("SubCatId",String.valueOf(QSubCatId));
        // Null or empty answer and grade strings are sent as "". The per-section remark fields are
        // always empty, and the single remark travels as AnsRemarks.
        mapRequestParams.put("AnsDocYesNo",StringUtil.isNonEmptyStr(AnsDocYesNo) ? AnsDocYesNo :"");
        mapRequestParams.put("AnsDocRemark", "");
        mapRequestParams.put("AnsImplYesNo",StringUtil.isNonEmptyStr(AnsImplYesNo) ? AnsImplYesNo :"");
        mapRequestParams.put("AnsImplRemark", "");
        mapRequestParams.put("AnsRemarks",StringUtil.isNonEmptyStr(AnsRemarks) ? AnsRemarks :"");
        mapRequestParams.put("Lat",Lat);
        mapRequestParams.put("Long",Long);
        mapRequestParams.put("InsertDate",InsertDate);
        mapRequestParams.put("NC_Classification",StringUtil.isNonEmptyStr(NC_CLASSIFICATION) ? NC_CLASSIFICATION :"");
        mapRequestParams.put("assessmentId",assessmentId);

        RequestQueue ExpertiseListQueue = NABLApplicationHelper.application().getRequestQueue();
        // MultipartMultipleEvidence receives "Answer" and both maps and builds the request body;
        // its error listener comes before its success listener in the argument order.
        MultipartMultipleEvidence ExpertiseRequest = new MultipartMultipleEvidence(Request.Method.POST,
                PRE_ASSESS_CHK_LIST, mapRequestParams,imagesParam, "Answer",
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure leaves the database rows and files in place, so the
                        // assessor can press submit again.
                        hideProgressBar();
                        AppUtil.showToast("Answer not saved, please try again");
                    }
                },
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        hideProgressBar();
                        // A refused answer keeps its evidence here for another try.
                        if (!MultipartMultipleEvidence.isStored(result)) {
                            AppUtil.showToast("Answer not saved, please try again");
                            return;
                        }
                        // The server's reply text itself is shown as the toast.
                        AppUtil.showToast(result);
                        // Cleanup runs in order: the question's database evidence rows, then each
                        // uploaded file still on disk, then the in-memory list, so a later bind of
                        // this row shows no thumbnails.
                        DatabaseHandler.getInstance(activity).deleteMultipleImages(listData);
                        for (Map.Entry<String, String> entry : imagesParam.entrySet()) {
                            if (new File(entry.getValue()).exists()) {
                                new File(entry.getValue()).delete();
                            }
                        }
                        listData.mainEvidenceList.clear();
                    }
                });

        // Uses the same 30-second per-attempt timeout and default retries as syncAnswer, with
        // caching disabled for this request.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        ExpertiseRequest.setRetryPolicy(policy);
        ExpertiseRequest.setShouldCache(false);
        ExpertiseListQueue.add(ExpertiseRequest);
    }
}
