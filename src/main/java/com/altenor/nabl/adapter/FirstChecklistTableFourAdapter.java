/*
 * Shows each checklist question as a row with two answer groups, one for documentation and one for
 * implementation, each offering compliance, non compliance or NA. A row can also have a
 * major/minor severity group, a remark box, a nested list of sub-questions and a strip of evidence
 * images. When a row is bound, its saved answers are restored from its Question, and the radio and
 * text listeners write every edit straight back into that same Question object. The submit button
 * checks the row and then follows one of two paths. Offline questions are inserted or updated in
 * the local database. Other questions are uploaded as a multipart POST together with their
 * evidence files, and the local evidence is removed once the server confirms it stored the answer.
 * The one progress dialog field is shared by every request, so each show must be followed by a
 * hide.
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
 * A row binds to the Question at its position, and every listener writes answers into that
 * Question. The caller's list therefore holds the latest unsaved answers.
 */
public class FirstChecklistTableFourAdapter extends RecyclerView.Adapter<FirstChecklistTableFourAdapter.MyViewHolder>
{

    /**
     * The constructor keeps this reference without copying the list, so the caller sees each edit
     * made in a row.
     */
    private List<Question> arrayList;
    private SubActivity activity;
    private String disId;
    /**
     * Passed unchanged to every nested sub-question adapter, image adapter and evidence request,
     * so those pieces know which outer row they belong to.
     */
    private int threePosition;
    /**
     * Replaced by a new dialog on each showProgressBar call; hideProgressBar dismisses whichever
     * dialog was created last.
     */
    private FNProgressBar progress;
    private boolean isRemark;

    public FirstChecklistTableFourAdapter(SubActivity activity, String disId, List<Question> arrayList, int threePosition)
    {
        this.arrayList = arrayList;
        this.activity = activity;
        this.threePosition = threePosition;
        this.disId = disId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_four, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Rebuilds the row from scratch on each bind: nested adapters, visibility, restored radio
     * choices, nested lists and a fresh remark watcher. Restoring happens before this bind's
     * listeners are set, and the remark text is set last, after its watcher is in place.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        // The nested adapter is given the holder's own subList as its data, so filling subList
        // below and calling notify is enough to update it.
        holder.innerAdapter = new FirstChecklistTableFiveAdapter(activity, arrayList.get(position).subQDisId, holder.subList, threePosition, position);
        holder.subRecyclerView.setAdapter(holder.innerAdapter);

        // Backed by holder.evidenceList, which the evidence loop below fills.
        holder.imageAdapter = new ImageAdapter(activity, holder.evidenceList, 4, threePosition, position, 0);
        holder.imageRecyclerView.setAdapter(holder.imageAdapter);

        // Heading rows show only the title and badge, with no answer controls and no submit
        // button.
        if (arrayList.get(position).isQHeading.equalsIgnoreCase("Yes"))
        {
            holder.layout.setVisibility(View.GONE);
            holder.submitLayout.setVisibility(View.GONE);
        }
        else
        {
            holder.layout.setVisibility(View.VISIBLE);
            holder.submitLayout.setVisibility(View.VISIBLE);
        }

        // The compliance block is shown only when the flag is exactly the text true, ignoring
        // case; an empty or null flag hides it.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).visibleCompliance) && arrayList.get(position).visibleCompliance.equalsIgnoreCase("true"))
            holder.complianceNonComplianceLayout.setVisibility(View.VISIBLE);
        else
            holder.complianceNonComplianceLayout.setVisibility(View.GONE);

        // The badge is a round letter icon built from the sub-question id, and its colour is
        // picked at random on every bind, so it can change after scrolling.
        String firstTitle = String.valueOf(arrayList.get(position).subQDisId);
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(firstTitle.toUpperCase(), ColorGenerator.MATERIAL.getRandomColor());
        holder.sn.setImageDrawable(drawable);
        holder.laboratory.setText(arrayList.get(position).subQuestion);

        // The restore compares against the words Compliance, Non compliance and NA. Because the
        // listeners store each radio button's label text, this only matches if the labels use
        // those same words.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo))
        {
            if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Compliance"))
            {
                holder.radioDocComp.setChecked(true);
            }
            else if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Non compliance"))
            {
                holder.radioDocNonComp.setChecked(true);
                // A non compliance answer needs a severity, so the major/minor group is revealed
                // whenever a saved answer is Non compliance.
                holder.radioGroup3.setVisibility(View.VISIBLE);
            }
            else if (arrayList.get(position).d_yesNo.equalsIgnoreCase("NA"))
                holder.radioDocNA.setChecked(true);
        }
        else
            holder.radioGroup1.clearCheck();

        if (StringUtil.isNonEmptyStr(arrayList.get(position).i_yesNo))
        {
            if (arrayList.get(position).i_yesNo.equalsIgnoreCase("Compliance"))
                holder.radioImpComp.setChecked(true);
            else if (arrayList.get(position).i_yesNo.equalsIgnoreCase("Non compliance"))
            {
                holder.radioImpNonComp.setChecked(true);
                holder.radioGroup3.setVisibility(View.VISIBLE);
            }
            else if (arrayList.get(position).i_yesNo.equalsIgnoreCase("NA"))
                holder.radioImpNA.setChecked(true);

            // The red mandatory mark is decided here only when both answers are saved. It shows if
            // either one is Compliance or Non compliance; with NA and NA it is hidden.
            if (StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo))
            {
                if (arrayList.get(position).d_yesNo.equalsIgnoreCase("Compliance") || arrayList.get(position).d_yesNo.equalsIgnoreCase("Non compliance") ||
                        arrayList.get(position).i_yesNo.equalsIgnoreCase("Compliance") || arrayList.get(position).i_yesNo.equalsIgnoreCase("Non compliance"))
                    holder.mandatorySign.setVisibility(View.VISIBLE);
                else
                    holder.mandatorySign.setVisibility(View.GONE);
            }
        }
        else
            holder.radioGroup2.clearCheck();

        if (StringUtil.isNonEmptyStr(arrayList.get(position).majorMinor))
        {
            if (arrayList.get(position).majorMinor.equalsIgnoreCase("Major"))
            {
                holder.major.setChecked(true);
            }
            else if (arrayList.get(position).majorMinor.equalsIgnoreCase("Minor"))
            {
                holder.minor.setChecked(true);
            }
        }
        else
            holder.radioGroup3.clearCheck();

        // The holder's list is cleared and refilled from the Question, so a recycled holder never
        // keeps sub-questions from an earlier bind.
        if (arrayList.get(position).subSubList.size() != 0)
        {
            holder.subList.clear();
            for (Question question : arrayList.get(position).subSubList)
            {
                holder.subList.add(question);
                holder.innerAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            holder.subList.clear();
            holder.innerAdapter.notifyDataSetChanged();
        }

        if (arrayList.get(position).subEvidenceList.size() != 0)
        {
            holder.evidenceList.clear();
            for (Question question : arrayList.get(position).subEvidenceList)
            {
                if (StringUtil.isNonEmptyStr(question.evidence))
                {
                    // Only evidence whose file still exists on disk is shown. An entry whose file
                    // was deleted, for example after a successful upload, is skipped but stays in
                    // subEvidenceList.
                    if (new File(question.evidence).exists())
                    {
                        holder.evidenceList.add(question);
                        holder.imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        else
        {
            // When the question has no evidence, its own list is cleared too, keeping model and
            // view both empty.
            holder.evidenceList.clear();
            arrayList.get(position).subEvidenceList.clear();
            holder.imageAdapter.notifyDataSetChanged();
        }

        // Removing the earlier watcher first stops one EditText from writing into two Questions
        // after the holder is bound again.
        if (holder.remarkWatcher != null)
            holder.remarks.removeTextChangedListener(holder.remarkWatcher);
        holder.remarkWatcher = new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                // Each keystroke is stored in the Question at once, so the remark survives
                // scrolling even if submit is never pressed.
                arrayList.get(position).remark = s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                isRemark = false;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
        holder.remarks.addTextChangedListener(holder.remarkWatcher);

        // Both answers being present means the row was submitted before, so the button gets the
        // answered style.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).d_yesNo) && StringUtil.isNonEmptyStr(arrayList.get(position).i_yesNo))
            holder.submit.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));

        holder.submit.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The views are passed in rather than read from the model, so validation checks
                // what is on screen right now.
                submit(arrayList.get(position), holder.remarks, holder.radioDocComp, holder.radioDocNonComp, holder.radioDocNA, holder.radioImpComp,
                        holder.radioImpNonComp, holder.radioImpNA, holder.major, holder.minor, holder.submit);

                AppUtil.closeKeyboard(activity, holder.submit);
            }
        });

        holder.addEvidence.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The activity receives the Question and the row's place in the nested tables, so
                // a picked file can be attached to the right question.
                activity.setEvidenceObject(arrayList.get(position), threePosition, 2, position, 0);
            }
        });

        holder.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    // RadioGroup allows one checked button at a time, so inside this case
                    // radioDocNonComp is never checked. The severity group therefore stays open
                    // only while implementation is Non compliance. Otherwise it is hidden, cleared
                    // and the saved severity is wiped.
                    case R.id.radioDocComp:
                        if (holder.radioDocNonComp.isChecked())
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        else if (holder.radioImpNonComp.isChecked())
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        else
                        {
                            // clearCheck fires the severity listener with -1, which hits its
                            // default case, so the explicit reset of majorMinor on the next line
                            // is what actually clears the model.
                            holder.radioGroup3.setVisibility(View.GONE);
                            holder.radioGroup3.clearCheck();
                            arrayList.get(position).majorMinor = "";
                        }

                        // The stored value is the button label, and bind later compares it as
                        // text.
                        arrayList.get(position).d_yesNo = holder.radioDocComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    // Non compliance always opens the severity group, whatever the implementation
                    // answer is.
                    case R.id.radioDocNonComp:
                        holder.radioGroup3.setVisibility(View.VISIBLE);
                        arrayList.get(position).d_yesNo = holder.radioDocNonComp.getText().toString();
                        holder.mandatorySign.setVisibility(View.VISIBLE);
                        break;
                    // Same severity rule as the Compliance case: the group stays open only while
                    // the other axis is Non compliance.
                    case R.id.radioDocNA:
                        if (holder.radioDocNonComp.isChecked())
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        else if (holder.radioImpNonComp.isChecked())
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        else
                        {
                            holder.radioGroup3.setVisibility(View.GONE);
                            holder.radioGroup3.clearCheck();
                            arrayList.get(position).majorMinor = "";
                        }

                        arrayList.get(position).d_yesNo = holder.radioDocNA.getText().toString();
                        arrayList.get(position).d_yesNo = holder.radioDocNA.getText().toString();

                        // With documentation NA, the mark stays only if implementation is
                        // Compliance or Non compliance. The documentation checks in this test are
                        // false here, since NA is the checked button in this group.
                        if (holder.radioDocComp.isChecked() || holder.radioDocNonComp.isChecked() || holder.radioImpComp.isChecked() || holder.radioImpNonComp.isChecked())
                            holder.mandatorySign.setVisibility(View.VISIBLE);
                        else
                            holder.mandatorySign.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Mirrors the documentation group for the implementation answer. The severity group stays
        // open while either axis is Non compliance.
        holder.radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.radioImpComp:
                        // Here radioImpNonComp cannot be checked, so only documentation Non
                        // compliance keeps the severity group open.
                        if (holder.radioImpNonComp.isChecked())
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        else if (holder.radioDocNonComp.isChecked())
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        else
                        {
                            holder.radioGroup3.setVisibility(View.GONE);
                            holder.radioGroup3.clearCheck();
                            arrayList.get(position).majorMinor = "";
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
                        if (holder.radioImpNonComp.isChecked())
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        else if (holder.radioDocNonComp.isChecked())
                            holder.radioGroup3.setVisibility(View.VISIBLE);
                        else
                        {
                            holder.radioGroup3.setVisibility(View.GONE);
                            holder.radioGroup3.clearCheck();
                            arrayList.get(position).majorMinor = "";
                        }
                        arrayList.get(position).i_yesNo = holder.radioImpNA.getText().toString();

                        // For example, with documentation NA and implementation NA, every test
                        // here is false and the mark is hidden.
                        if (holder.radioDocComp.isChecked() || holder.radioDocNonComp.isChecked() || holder.radioImpComp.isChecked() || holder.radioImpNonComp.isChecked())
                            holder.mandatorySign.setVisibility(View.VISIBLE);
                        else
                            holder.mandatorySign.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Stores the label of the chosen severity button; a cleared group reports -1 and leaves
        // the model unchanged.
        holder.radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.major:
                        arrayList.get(position).majorMinor = holder.major.getText().toString();
                        break;
                    case R.id.minor:
                        arrayList.get(position).majorMinor = holder.minor.getText().toString();
                        break;
                    default:
                        break;
                }
            }
        });

        // This setText runs after the new watcher is attached, so it writes back into the
        // Question. A null remark becomes the empty string here.
        if (StringUtil.isNonEmptyStr(arrayList.get(position).remark))
            holder.remarks.setText(arrayList.get(position).remark);
        else
            holder.remarks.setText("");
    }

    /**
     * Every position gets its own view type, so RecyclerView only reuses a holder for the same
     * position and never swaps one row's views into another.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    /**
     * Looks up every view once per holder. It also owns the two lists that back the nested
     * adapters created in each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView sn;
        TextView laboratory;
        RadioGroup radioGroup1, radioGroup2;
        RadioButton radioDocComp, radioDocNonComp, radioDocNA, radioImpComp, radioImpNonComp, radioImpNA;
        EditText remarks;
        TextWatcher remarkWatcher;
        ImageView right_arrow;
        LinearLayout layout, submitLayout;
        RecyclerView subRecyclerView;
        FirstChecklistTableFiveAdapter innerAdapter;
        /**
         * Owned by this holder and handed to each new sub-question adapter; bind clears and
         * refills it.
         */
        List<Question> subList = new ArrayList<>();
        Button submit;
        TextView tvRemark, addEvidence, tvPullNc, mandatorySign;
        RecyclerView imageRecyclerView;
        ImageAdapter imageAdapter;
        /**
         * Owned by this holder and handed to each new image adapter; it holds only evidence whose
         * file exists.
         */
        List<Question> evidenceList = new ArrayList<>();
        RadioGroup radioGroup3;
        RadioButton major, minor;
        LinearLayout complianceNonComplianceLayout;

        public MyViewHolder(View view)
        {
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
            layout = (LinearLayout) view.findViewById(R.id.layout);

            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            // Sub-questions are listed vertically with dividers between them.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            subRecyclerView.setLayoutManager(mLayoutManager);
            subRecyclerView.addItemDecoration(new DividerItemDecoration(activity, null));

            submitLayout = (LinearLayout) view.findViewById(R.id.submitLayout);
            submit = (Button) view.findViewById(R.id.submit);
            tvRemark = (TextView) view.findViewById(R.id.tvRemark);
            addEvidence = (TextView) view.findViewById(R.id.addEvidence);

            imageRecyclerView = (RecyclerView) view.findViewById(R.id.imageRecyclerView);
            // Evidence thumbnails scroll horizontally in a single line.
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

    private void syncAnswer(String appId, String assessorId, int questId, int catId, int subCatId, String docYesNo, String docRemark, String implYesNo, String implRemark, String ansRemark, String lat, String lng, String insertDate)
    {
        showProgressBar();
        Map<String, String> params = new HashMap<>();
        params.put("AppId", appId);
        params.put("AssessorId", assessorId);
        params.put("QId", String.valueOf(questId));
        params.put("CatId", String.valueOf(catId));
        params.put("SubCatId", String.valueOf(subCatId));
        params.put("AnsDocYesNo", !StringUtil.isNonEmptyStr(docYesNo) ? "" : docYesNo);
        params.put("AnsDocRemark", !StringUtil.isNonEmptyStr(docRemark) ? "" : docRemark);
        params.put("AnsImplYesNo", !StringUtil.isNonEmptyStr(implYesNo) ? "" : implYesNo);
        params.put("AnsImplRemark", !StringUtil.isNonEmptyStr(implRemark) ? "" : implRemark);
        params.put("AnsRemarks", !StringUtil.isNonEmptyStr(ansRemark) ? "" : ansRemark);
        params.put("Lat", lat);
        params.put("Long", lng);
        params.put("InsertDateStr", insertDate);

        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        CustomObjectRequest request = new CustomObjectRequest(Request.Method.POST, ConstantURL.CheckList1AnswerUrl, params, createLoginListener(), createRequestErrorListener());
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setShouldCache(false);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    private Response.Listener<JSONObject> createLoginListener()
    {
        return new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                hideProgressBar();
                try
                {
                    if (response.getString("hpStatus").equalsIgnoreCase("Success"))
                        AppUtil.showToast("Answer Inserted Successfully");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        };
    }

    private Response.ErrorListener createRequestErrorListener()
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (error.networkResponse != null)
                    hideProgressBar();

                if (error instanceof TimeoutError || error instanceof NoConnectionError)
                {
                }
                else if (error instanceof AuthFailureError)
                {
                }
                else if (error instanceof ServerError)
                {
                }
                else if (error instanceof NetworkError)
                {
                }
                else if (error instanceof ParseError)
                {
                }
            }
        };
    }

    /**
     * Blocks the screen with a modal dialog that cannot be cancelled by the user; only
     * hideProgressBar closes it.
     */
    private void showProgressBar()
    {
        progress = new FNProgressBar(activity);
        progress.setCancelable(false);
        progress.show();
    }

    /**
     * Expects showProgressBar to have run first, since progress is only assigned there.
     */
    private void hideProgressBar()
    {
        if (progress.isShowing())
            progress.dismiss();
    }

    /**
     * Checks the row, copies the on-screen choices into the Question, stamps the time, and then
     * saves it. Offline questions go to the database; others are sent to the server.
     */
    private void submit(Question question, EditText remarks, RadioButton radioDocComp, RadioButton radioDocNonComp, RadioButton radioDocNA, RadioButton radioImpComp, RadioButton radioImpNonComp, RadioButton radioImpNA, RadioButton major, RadioButton minor, Button submit)
    {
        // Within each group only one button can be checked, so the checks below reduce to simple
        // rules. Documentation and implementation must both be answered. Any Non compliance answer
        // also needs a severity and a remark.
        if (!radioDocComp.isChecked() && !radioDocNonComp.isChecked() && !radioDocNA.isChecked())
            AppUtil.showToast("Please Select Documentation");
        else if (!radioImpComp.isChecked() && !radioImpNonComp.isChecked() && !radioImpNA.isChecked())
            AppUtil.showToast("Please Select Implementation");
        else if (!radioDocComp.isChecked() && (!radioDocNonComp.isChecked() || (!major.isChecked() && !minor.isChecked())) && !radioDocNA.isChecked())
            AppUtil.showToast("Please Select Major & Minor");
        else if (!radioImpComp.isChecked() && (!radioImpNonComp.isChecked() || (!major.isChecked() && !minor.isChecked())) && !radioImpNA.isChecked())
            AppUtil.showToast("Please Select Major & Minor");
        else if (!radioDocComp.isChecked() && (!radioDocNonComp.isChecked() || StringUtil.getTextFromView(remarks).length() == 0) && !radioDocNA.isChecked())
            AppUtil.showToast("Please Enter Remark");
        else if (!radioImpComp.isChecked() && (!radioImpNonComp.isChecked() || StringUtil.getTextFromView(remarks).length() == 0) && !radioImpNA.isChecked())
            AppUtil.showToast("Please Enter Remark");
        else
        {
            // After validation, the model is set from the buttons again, because the listeners may
            // not have run for choices that were only restored.
            if (radioDocComp.isChecked())
                question.d_yesNo = radioDocComp.getText().toString();
            else if (radioDocNonComp.isChecked())
                question.d_yesNo = radioDocNonComp.getText().toString();
            else if (radioDocNA.isChecked())
                question.d_yesNo = radioDocNA.getText().toString();

            if (radioImpComp.isChecked())
                question.i_yesNo = radioImpComp.getText().toString();
            else if (radioImpNonComp.isChecked())
                question.i_yesNo = radioImpNonComp.getText().toString();
            else if (radioImpNA.isChecked())
                question.i_yesNo = radioImpNA.getText().toString();

            if (major.isChecked())
                question.majorMinor = major.getText().toString();
            else if (minor.isChecked())
                question.majorMinor = minor.getText().toString();

            question.remark = StringUtil.getTextFromView(remarks);

            // A month-first date with a 24-hour time, fixed to the GMT+05:30 zone whatever the
            // device zone is. For example, 03-07-2024 14:05:09.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            // The time comes from TrueTimeRx rather than the device clock.
            question.insertDate = sdf.format(TrueTimeRx.now());

            // An existing local answer decides between update and insert for offline questions.
            // For online questions both branches upload the same way.
            if (DatabaseHandler.getInstance(activity).isExistsAnswerId(question))
            {
                // Offline questions are stored only locally; an update counts as done when exactly
                // one row changes.
                if (question.isOffline)
                {
                    if (DatabaseHandler.getInstance(activity).updateAnswerChecklistOne(question) == 1)
                    {
                        AppUtil.showToast("Answer Updated Successfully");
                        submit.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));
                    }
                }
                else
                {
                    // Nothing is queued when there is no network; the answer stays unsent and only
                    // a toast is shown.
                    if (AppUtil.isNetworkAvailable())
                    {
                        Map<String, String> imageParams = new HashMap<>();
                        // The user id from preferences must parse as an integer, or parseInt
                        // throws before anything is sent.
                        List<Question> evidenceList = DatabaseHandler.getInstance(activity).getAllEvidenceChecklistOne(Integer.parseInt(NABLSharedPreference.getUserID()));
                        for (int i = 0; i < evidenceList.size(); i++)
                        {
                            // Of all the user's stored evidence, only files for this question are
                            // sent. They are keyed by file name, so two paths with the same name
                            // leave just the later one.
                            if (question.Id == evidenceList.get(i).Id)
                                imageParams.put(new File(evidenceList.get(i).evidence).getName(), evidenceList.get(i).evidence);

                        }
                        synMultipleEvidence(question.appId, question.assessorId, question.Id, question.qCatId, question.qSubCatId, question.d_yesNo, question.i_yesNo, question.remark, question.lat, question.lng, question.insertDate, question.assessmentId, question.majorMinor, imageParams, question);
                    }
                    else
                        AppUtil.showToast("No Network Available");
                }
            }
            else
            {
                // Offline questions that have no local answer yet are inserted.
                if (question.isOffline)
                {
                    if (DatabaseHandler.getInstance(activity).addAnswerChecklistOne(question))
                    {
                        AppUtil.showToast("Answer Inserted Successfully");
                        submit.setBackground(FNAltaDrawable.getDrawable(R.drawable.btn_selector3));
                    }
                }
                else
                {
                    if (AppUtil.isNetworkAvailable())
                    {
                        Map<String, String> imageParams = new HashMap<>();
                        List<Question> evidenceList = DatabaseHandler.getInstance(activity).getAllEvidenceChecklistOne(Integer.parseInt(NABLSharedPreference.getUserID()));
                        for (int i = 0; i < evidenceList.size(); i++)
                        {
                            if (question.Id == evidenceList.get(i).Id)
                                imageParams.put(new File(evidenceList.get(i).evidence).getName(), evidenceList.get(i).evidence);
                        }
                        synMultipleEvidence(question.appId, question.assessorId, question.Id, question.qCatId, question.qSubCatId, question.d_yesNo, question.i_yesNo, question.remark, question.lat, question.lng, question.insertDate, question.assessmentId, question.majorMinor, imageParams, question);
                    }
                    else
                        AppUtil.showToast("No Network Available");
                }
            }
        }
    }

    /**
     * Sends one answer with its evidence files as a multipart POST to the checklist answer URL. On
     * success it deletes the local evidence rows and files.
     */
    private void synMultipleEvidence(String appId, String assessorId, int questId, int catId, int subCatId, String docYesNo, String implYesNo, String ansRemarks, String lat, String lng, String insertDate, String assessmentId, String ncClassification, final Map<String, String> imagesParam, final Question question)
    {
        showProgressBar();

        Map<String, String> param = new HashMap<>();
        param.put("AppId", appId);
        param.put("AssessorId", assessorId);
        param.put("QuestId", String.valueOf(questId));
        param.put("CatId", String.valueOf(catId));
        param.put("SubCatId", String.valueOf(subCatId));
        param.put("AnsDocYesNo", (!StringUtil.isNonEmptyStr(docYesNo)) ? "" : docYesNo);
        // The separate documentation and implementation remarks are sent empty; the single row
        // remark goes in AnsRemarks.
        param.put("AnsDocRemark", "");
        param.put("AnsImplYesNo", (!StringUtil.isNonEmptyStr(implYesNo)) ? "" : implYesNo);
        param.put("AnsImplRemark", "");
        param.put("AnsRemarks", (!StringUtil.isNonEmptyStr(ansRemarks)) ? "" : ansRemarks);
        param.put("Lat", lat);
        param.put("Long", lng);
        param.put("InsertDate", insertDate);
        // The chosen Major or Minor severity is sent as the non compliance classification, or
        // empty when none is chosen.
        param.put("NC_Classification", (!StringUtil.isNonEmptyStr(ncClassification)) ? "" : ncClassification);
        param.put("assessmentId", assessmentId);

        // Uses the application-wide request queue instead of a new queue for each call.
        RequestQueue queue = NABLApplicationHelper.application().getRequestQueue();
        // The part name Answer and both maps go to MultipartMultipleEvidence. imagesParam maps
        // each file name to its local path.
        MultipartMultipleEvidence request = new MultipartMultipleEvidence(Request.Method.POST, ConstantURL.CheckList1AnswerUrl, param, imagesParam, "Answer", new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                hideProgressBar();
                AppUtil.showToast("Answer not saved, please try again");
            }
        }, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                hideProgressBar();
                // A refused answer keeps its evidence here for another try.
                if (!MultipartMultipleEvidence.isStored(response))
                {
                    AppUtil.showToast("Answer not saved, please try again");
                    return;
                }
                // The server's reply text itself is shown as the success message.
                AppUtil.showToast(response);

                // The local records are removed first and then the files on disk, so the same
                // evidence is not uploaded again with the next submit.
                DatabaseHandler.getInstance(activity).deleteMultipleImages(question);

                for (Map.Entry<String, String> entry : imagesParam.entrySet())
                {
                    if (new File(entry.getValue()).exists())
                        new File(entry.getValue()).delete();
                }
                // Clearing the model's list means the next bind shows no evidence and also clears
                // the row's evidence list.
                question.subEvidenceList.clear();
            }
        })
        {
        };

        // Each attempt waits up to 30 seconds, and Volley's default retry count and backoff are
        // kept. Caching is off so every submit reaches the server.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(retryPolicy);
        request.setShouldCache(false);

        queue.add(request);
    }
}
