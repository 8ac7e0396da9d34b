/*
 * Lists the checklist questions that an assessor marked as non-compliant, and rebuilds that list
 * each time the screen resumes. onResume empties the shared list and starts MyTask. MyTask reads
 * top-level questions, sub-questions and sub-sub-questions for the assessor from the database and
 * copies the matching ones into a task-local list. onPostExecute moves that list into the one the
 * adapter was built on and switches between the list and the empty-state text. A progress dialog,
 * shared by the activity and the task, is shown during the load.
 */
package com.altenor.nabl.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.ChecklistNcSummaryAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class ChecklistNcSummaryActivity extends AppCompatActivity {
    private ImageView ivBack;
    /**
     * Comes from the "AssessorId" extra and falls back to 0 when the extra is absent. It filters
     * all three database reads.
     */
    private int assessorId;
    /**
     * Each new MyTask replaces this dialog. It is dismissed in onPostExecute or, failing that, in
     * onDestroy.
     */
    private ProgressDialog progressDialog;
    private RecyclerView rvSummary;
    private ChecklistNcSummaryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView tvNoNc;
    /**
     * The adapter keeps this exact list instance, so the code only clears it and appends to it.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<Question> mainQuestionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_nc_summary);
        if (getIntent() != null) {
            assessorId = getIntent().getIntExtra("AssessorId", 0);
        }
        initControls();
    }

    private void initControls() {
        rvSummary = findViewById(R.id.rvSummary);
        rvSummary.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvSummary.setLayoutManager(mLayoutManager);
        mAdapter = new ChecklistNcSummaryAdapter(this, mainQuestionList);
        rvSummary.setAdapter(mAdapter);
        tvNoNc = findViewById(R.id.tvNoNc);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each load keeps rows from appearing twice when the user returns to the
        // screen. The notify call drops stale rows while the task runs.
        mainQuestionList.clear();
        mAdapter.notifyDataSetChanged();
        new MyTask(this).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the default back handling has finished the activity.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    class MyTask extends AsyncTask<Void, Void, Void> {

        Activity activity;
        /**
         * Filled on the background thread. The adapter's list is only changed on the UI thread, in
         * onPostExecute.
         */
        List<Question> loadedList = new ArrayList<>();

        public MyTask(Activity activity) {
            this.activity = activity;
            // Creating the dialog in the constructor means the dialog from the most recent task is
            // the one that onPreExecute shows and onDestroy dismisses.
            progressDialog = new ProgressDialog(ChecklistNcSummaryActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            final List<Question> questionList = DatabaseHandler.getInstance(activity).getAllQuestionList(assessorId);
            for (final Question q : questionList) {
                // A question matches when either d_yesNo or i_yesNo equals "Non Compliance",
                // ignoring case. Null or empty values never match.
                if ((!TextUtils.isEmpty(q.d_yesNo) && q.d_yesNo.equalsIgnoreCase("Non Compliance")) || (!TextUtils.isEmpty(q.i_yesNo) && q.i_yesNo.equalsIgnoreCase("Non Compliance"))) {

                    loadedList.add(new Question(q.Id, q.qCatId, q.qSubCatId, q.disId, q.subQDisId, q.subSubQDisId, q.question, q.subQuestion, q.subSubQuestion, q.parentId, q.isSubQuestion, q.isSubSubQuestion, q.isQHeading, q.appId, q.assessorId, q.isOffline, q.d_yesNo, q.i_yesNo, q.assessmentId, q.majorMinor, q.remark, q.lat, q.lng, q.insertDate));
                    // Results are collected off the UI thread and moved into the adapter's list
                    // in onPostExecute.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();

                        }
                    });
                }

                // Sub-questions are attached to q by parentId == q.Id. Each child sub-question is
                // searched for its own children whether or not it matches itself.
                List<Question> subQuestions = DatabaseHandler.getInstance(activity).getAllSubQuestionList(assessorId);
                for (Question subQuestion : subQuestions) {
                    if (q.Id == subQuestion.parentId) {
                        if ((!TextUtils.isEmpty(subQuestion.d_yesNo) && subQuestion.d_yesNo.equalsIgnoreCase("Non Compliance")) || (!TextUtils.isEmpty(subQuestion.i_yesNo) && subQuestion.i_yesNo.equalsIgnoreCase("Non Compliance"))) {
                            // disId is taken from the top-level question q, not from the
                            // sub-question, so the entry carries its parent's disId.
                            loadedList.add(new Question(subQuestion.Id, subQuestion.qCatId, subQuestion.qSubCatId, q.disId, subQuestion.subQDisId, subQuestion.subSubQDisId, subQuestion.question, subQuestion.subQuestion, subQuestion.subSubQuestion, subQuestion.parentId, subQuestion.isSubQuestion, subQuestion.isSubSubQuestion, subQuestion.isQHeading, subQuestion.appId, subQuestion.assessorId, subQuestion.isOffline, subQuestion.d_yesNo, subQuestion.i_yesNo, subQuestion.assessmentId, subQuestion.majorMinor, subQuestion.remark, subQuestion.lat, subQuestion.lng, subQuestion.insertDate));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();

                                }
                            });
                        }
                        // Sub-sub-questions are attached to the current sub-question by parentId
                        // == subQuestion.Id.
                        List<Question> subSubQuestions = DatabaseHandler.getInstance(activity).getAllSubSubQuestionList(assessorId);
                        for (Question subSubQuestion : subSubQuestions) {
                            if (subQuestion.Id == subSubQuestion.parentId) {
                                if ((!TextUtils.isEmpty(subSubQuestion.d_yesNo) && subSubQuestion.d_yesNo.equalsIgnoreCase("Non Compliance")) || (!TextUtils.isEmpty(subSubQuestion.i_yesNo) && subSubQuestion.i_yesNo.equalsIgnoreCase("Non Compliance"))) {
                                    // The copy mixes three levels: disId and question come from q,
                                    // subQDisId and subQuestion from the parent sub-question, and
                                    // the other fields from the sub-sub-question. For example, a
                                    // sub-sub-question X under sub-question S under question Q
                                    // carries Q's question text, S's subQuestion text and X's own
                                    // subSubQuestion text.
                                    loadedList.add(new Question(subSubQuestion.Id, subSubQuestion.qCatId, subSubQuestion.qSubCatId, q.disId, subQuestion.subQDisId, subSubQuestion.subSubQDisId, q.question, subQuestion.subQuestion, subSubQuestion.subSubQuestion, subSubQuestion.parentId, subSubQuestion.isSubQuestion, subSubQuestion.isSubSubQuestion, subSubQuestion.isQHeading, subSubQuestion.appId, subSubQuestion.assessorId, subSubQuestion.isOffline, subSubQuestion.d_yesNo, subSubQuestion.i_yesNo, subSubQuestion.assessmentId, subSubQuestion.majorMinor, subSubQuestion.remark, subSubQuestion.lat, subSubQuestion.lng, subSubQuestion.insertDate));
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.notifyDataSetChanged();

                                        }
                                    });
                                }
                            }
                        }
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Entries are in depth-first order: each matching question, then its matching
            // sub-questions, each followed by its matching sub-sub-questions. A parent that does
            // not match is left out, but its matching descendants are still kept.
            mainQuestionList.addAll(loadedList);
            mAdapter.notifyDataSetChanged();
            // When nothing matched, the empty list is hidden and the no-non-compliance text is
            // shown instead.
            if (mainQuestionList.size() == 0) {
                rvSummary.setVisibility(View.GONE);
                tvNoNc.setVisibility(View.VISIBLE);
            } else {
                rvSummary.setVisibility(View.VISIBLE);
                tvNoNc.setVisibility(View.GONE);
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                // The dismiss is skipped while the activity is finishing. onDestroy then dismisses
                // the dialog if it is still showing.
                if (activity != null && !activity.isFinishing())
                    progressDialog.dismiss();
            }

        }
    }
}
