/*
 * Shows the three-level question tree of one sub-category from the local database, lets the user
 * answer rows and attach time- and location-stamped photos, and saves the answers. setOnData, or
 * Pull NC with assessor observations applied, fills mainQuestionList, whose rows the adapter edits
 * in place. The filter dialog puts matching copies in sortAllQuestionList, and mergeFilteredEdits
 * copies their answers back before Save, a new filter or a state save. A photo runs through
 * setEvidenceObject, captureImage, startIntent and onActivityResult, which stamps, stores and
 * compresses the image and appends it to the row named by the saved positions.
 */
package com.altenor.nabl.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.FirstChecklistTableThreeAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.ui.FNFontViewField;
import com.altenor.nabl.util.DividerItemDecoration;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.StringUtil;
import com.google.android.material.snackbar.Snackbar;
import com.iceteck.silicompressorr.SiliCompressor;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All four clickable views (Pull NC, filter, back and save) register this activity as their
 * listener, so one onClick serves them all by switching on the view id.
 */
public class SubActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout linLayMain;
    /**
     * Replaced by a new adapter each time the shown list switches between mainQuestionList and
     * sortAllQuestionList. Every in-place change to the rows is followed by notifyDataSetChanged
     * on whichever adapter is current.
     */
    private FirstChecklistTableThreeAdapter subAdapter;
    private TextView header_text,tvPullNc;
    private LinearLayout filterLayout, saveLayout, noRecordFoundLayout, submitLayout;
    private TextView saveButton, filter, errorMessage;
    private FNFontViewField back;
    /**
     * Sub-category id from the intent. Only questions whose qSubCatId equals it are loaded, and it
     * keys the completion flag that Save writes. It is 0 when the extra is missing.
     */
    private int selectedId;
    /**
     * Copied onto every row when the tree is built, together with appId, assessmentId and the
     * assessor id, so each saved answer carries the session it belongs to.
     */
    private boolean isOffline;
    /**
     * lat and lng hold the last location as decimal strings. They stay empty until getLocation or
     * setEvidenceObject reads a location, and rows built before then carry empty coordinates.
     */
    private String appId = "", lat = "", lng = "", assessmentId = "";
    /**
     * Key for every database query in this class. It is also stored on each row, converted to a
     * string.
     */
    private int assessorId;
    /**
     * Request code that lets onActivityResult tell the camera's result apart from other results.
     */
    private final static int CAM_PICK_FROM_FILE = 2000;
    /**
     * Used both as the request code of the fine-location permission request and as the request
     * code of the location settings screen.
     */
    private final static int REQUEST_LOCATION = 1;
    /**
     * File the camera writes to. It is set just before the camera is launched and read when the
     * result arrives. It is kept in the saved instance state so it survives the activity being
     * recreated while the camera is in front.
     */
    private File imageFile;
    /**
     * Target of the photo being taken. selectedPosition indexes the list the adapter shows, fourPosition
     * that row's subList and fivePosition the sub-question's subSubList. qustionTableNo (1 to 3)
     * says which level is meant.
     */
    private int selectedPosition, qustionTableNo, fourPosition, fivePosition;
    /**
     * Shown while a photo is compressed. It is set in onPreExecute and cleared in onPostExecute,
     * so the field tracks one compression dialog at a time.
     */
    private ProgressDialog progressDialog;
    /**
     * Row data handed to setEvidenceObject. When the photo arrives, its answer fields are copied
     * onto the target row, and it is the template for the new evidence record.
     */
    Question selectedQuestion;
    /**
     * Full tree for selectedId. The list object is never replaced, only cleared and refilled, so
     * an adapter bound to it sees each refill.
     */
    private List<Question> mainQuestionList = new ArrayList<>();
    /**
     * Filtered copies built by filterDialog. An empty list means no filter is active; Save,
     * shownQuestionList and the reset paths use this to tell the two states apart.
     */
    private List<Question> sortAllQuestionList = new ArrayList<>();

    /**
     * Binds views and listeners, reads the session extras and binds the adapter to the still-empty
     * mainQuestionList. It then reads the location and loads the tree. getLocation runs before
     * setOnData so that, when permission is already granted, the rows are built with current
     * coordinates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        tvPullNc = findViewById(R.id.tvPullNc);
        tvPullNc.setOnClickListener(this);
        linLayMain = findViewById(R.id.linLayMain);
        header_text = findViewById(R.id.header_text);
        // A TextView scrolls a marquee only while it is selected. This lets a long organisation
        // name scroll if the layout enables marquee ellipsizing.
        header_text.setSelected(true);
        recyclerView = findViewById(R.id.subRecyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        SubActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        saveButton = findViewById(R.id.saveButton);
        noRecordFoundLayout = findViewById(R.id.noRecordFoundLayout);
        submitLayout = findViewById(R.id.submitLayout);
        filterLayout = findViewById(R.id.filterLayout);
        saveLayout = findViewById(R.id.saveLayout);
        saveLayout.setOnClickListener(this);
        errorMessage = findViewById(R.id.errorMessage);
        filter = findViewById(R.id.filter);
        filterLayout.setOnClickListener(this);
        // The header keeps its layout text when the org extra is absent or empty.
        String org = getIntent().getStringExtra("org");
        if (org != null && !org.equalsIgnoreCase("")) {
            header_text.setText(org);
        }
        if (getIntent() != null) {
            // Missing extras give 0, false or null. A null appId or assessmentId is then copied
            // onto every row as it stands.
            selectedId = getIntent().getIntExtra("selectedId", 0);
            isOffline = getIntent().getBooleanExtra("isOffline", false);
            appId = getIntent().getStringExtra("AppId");
            assessmentId = getIntent().getStringExtra("AssessmentId");
            assessorId = getIntent().getIntExtra("AssessorId", 0);
        }
        // The adapter holds the same list object that setOnData fills next, so the rows appear
        // once it is notified.
        subAdapter = new FirstChecklistTableThreeAdapter(SubActivity.this, mainQuestionList);
        SubActivity.this.recyclerView.setAdapter(subAdapter);
        // Without location permission this only starts the request, so the first load builds rows
        // with empty coordinates.
        getLocation();
        setOnData();
    }

    /**
     * Every timestamp in this class comes from TrueTimeRx.now(): the photo stamp, the file name,
     * and the answer and evidence dates. The screen is therefore not usable until network time is
     * initialized. The check runs on each resume, including returns from the camera and the
     * settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // if time is not initialized then show message to user
        if (!TrueTimeRx.isInitialized()) {
            showInternetNotAvailableDialog();
        }
    }

    /**
     * Non-cancelable dialog whose only button closes the screen, so the user cannot dismiss it and
     * stay.
     */
    private void showInternetNotAvailableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please provide internet connectivity").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int id) {
                        finish();
                        // The toast uses the application context because the activity has already
                        // been asked to finish.
                        Toast.makeText(getApplicationContext(), "Try again with internet connectivity", Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("No Internet Available");
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Pull NC rebuilds the tree with observations applied, the filter button opens filterDialog,
     * and back leaves the screen. Save validates and stores every answer, in one of two branches
     * chosen by whether a filter is active.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rebuilds the tree as setOnData does, but also reads the assessor observations and
            // marks each row whose clause they name as Non compliance, with their statements as
            // the remark. Answers typed since the last Save are replaced by what the database
            // returns.
            case R.id.tvPullNc:
                List<Question> questionList = new ArrayList<>();
                // Any filter is dropped, so the screen and Save use the rebuilt full list.
                sortAllQuestionList.clear();
                noRecordFoundLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The new adapter is bound to mainQuestionList, which is cleared and refilled
                // below. Because it is the same list object, the refill shows up as rows are
                // added.
                subAdapter = new FirstChecklistTableThreeAdapter(SubActivity.this, mainQuestionList);
                recyclerView.setAdapter(subAdapter);
                mainQuestionList.clear();
                questionList = DatabaseHandler.getInstance(this).getAllQuestionList(assessorId);
                for (Question questions : questionList) {
                    List<Question> mainSubQuestionFilterList = new ArrayList<>();
                    // Only questions of the chosen sub-category are placed in the tree.
                    if (selectedId == questions.qSubCatId) {
                        List<Question> mainSubQuestionFilterEvidenceList = new ArrayList<>();
                        // Evidence already stored for this question is matched on Id and copied
                        // into its main evidence list. The evidence table is read again for each
                        // question, sub-question and sub-sub-question.
                        List<Question> answerChecklistOneList = DatabaseHandler.getInstance(this).getAllEvidenceChecklistOne(Integer.parseInt(String.valueOf(assessorId)));
                        for (Question answerChecklistOne : answerChecklistOneList) {
                            if (answerChecklistOne.Id == questions.Id) {
                                mainSubQuestionFilterEvidenceList.add(new Question(answerChecklistOne.Id, answerChecklistOne.qCatId, answerChecklistOne.qSubCatId, answerChecklistOne.subSubQDisId,
                                        answerChecklistOne.subSubQuestion, answerChecklistOne.parentId, answerChecklistOne.isSubSubQuestion, answerChecklistOne.isQHeading, answerChecklistOne.appId,
                                        answerChecklistOne.assessorId, answerChecklistOne.isOffline, answerChecklistOne.d_yesNo, answerChecklistOne.i_yesNo, answerChecklistOne.assessmentId,
                                        answerChecklistOne.majorMinor, answerChecklistOne.remark, answerChecklistOne.lat, answerChecklistOne.lng, answerChecklistOne.insertDate, answerChecklistOne.evidence));
                            }
                        }
                        // Sub-questions are attached when their parentId equals the question's Id.
                        // A sub-question with another parent is skipped for this question.
                        List<Question> subquestionList = DatabaseHandler.getInstance(this).getAllSubQuestionList(Integer.parseInt(String.valueOf(assessorId)));
                        for (Question subquestions : subquestionList) {
                            List<Question> subsubquestionFilterList = new ArrayList<>();
                            if (questions.Id == subquestions.parentId) {
                                List<Question> subsubquestionFilterEvidenceList = new ArrayList<>();
                                List<Question> subsubFilterAnswerChecklistObject = DatabaseHandler.getInstance(this).getAllEvidenceChecklistOne(Integer.parseInt(String.valueOf(assessorId)));
                                for (Question subsubfilterAnswer : subsubFilterAnswerChecklistObject) {
                                    if (subquestions.Id == subsubfilterAnswer.Id) {
                                        subsubquestionFilterEvidenceList.add(new Question(subsubfilterAnswer.Id, subsubfilterAnswer.qCatId, subsubfilterAnswer.qSubCatId,
                                                subsubfilterAnswer.subSubQDisId, subsubfilterAnswer.subSubQuestion, subsubfilterAnswer.parentId, subsubfilterAnswer.isSubSubQuestion, subsubfilterAnswer.isQHeading,
                                                subsubfilterAnswer.appId, subsubfilterAnswer.assessorId, subsubfilterAnswer.isOffline, subsubfilterAnswer.d_yesNo, subsubfilterAnswer.i_yesNo,
                                                subsubfilterAnswer.assessmentId, subsubfilterAnswer.majorMinor, subsubfilterAnswer.remark, subsubfilterAnswer.lat, subsubfilterAnswer.lng,
                                                subsubfilterAnswer.insertDate, subsubfilterAnswer.evidence));
                                    }
                                }
                                // Sub-sub-questions are attached the same way, by parentId equal
                                // to the sub-question's Id, each with the evidence matched to its
                                // own Id.
                                List<Question> sub2Questions = DatabaseHandler.getInstance(this).getAllSubSubQuestionList(assessorId);
                                for (Question sub2Question : sub2Questions) {
                                    if (subquestions.Id == sub2Question.parentId) {
                                        List<Question> sub2QuestionFilterEvidenceList = new ArrayList<>();
                                        List<Question> sub2QuestionFilterAnswerChecklistObject = DatabaseHandler.getInstance(this).getAllEvidenceChecklistOne(assessorId);
                                        for (Question sub2QuestionFilterAnswer : sub2QuestionFilterAnswerChecklistObject) {
                                            if (sub2Question.Id == sub2QuestionFilterAnswer.Id) {
                                                sub2QuestionFilterEvidenceList.add(new Question(sub2QuestionFilterAnswer.Id, sub2QuestionFilterAnswer.qCatId, sub2QuestionFilterAnswer.qSubCatId,
                                                        sub2QuestionFilterAnswer.subSubQDisId, sub2QuestionFilterAnswer.subSubQuestion, sub2QuestionFilterAnswer.parentId, sub2QuestionFilterAnswer.isSubSubQuestion,
                                                        sub2QuestionFilterAnswer.isQHeading, sub2QuestionFilterAnswer.appId, sub2QuestionFilterAnswer.assessorId, sub2QuestionFilterAnswer.isOffline, sub2QuestionFilterAnswer.d_yesNo,
                                                        sub2QuestionFilterAnswer.i_yesNo, sub2QuestionFilterAnswer.assessmentId, sub2QuestionFilterAnswer.majorMinor, sub2QuestionFilterAnswer.remark,
                                                        sub2QuestionFilterAnswer.lat, sub2QuestionFilterAnswer.lng, sub2QuestionFilterAnswer.insertDate, sub2QuestionFilterAnswer.evidence));
                                            }
                                        }
                                        // Session fields are written onto the database row before
                                        // it is copied, so the copy and the saved answer carry the
                                        // current app, assessor, assessment and coordinates.
                                        sub2Question.appId = appId;
                                        sub2Question.assessorId = String.valueOf(assessorId);
                                        sub2Question.isOffline = isOffline;
                                        sub2Question.lat = lat;
                                        sub2Question.lng = lng;
                                        sub2Question.assessmentId = assessmentId;
                                        // The remark starts empty and collects the statement of
                                        // each matching observation, each followed by a comma; two
                                        // matches with statements S1 and S2 give "S1,S2,". A row
                                        // with no match ends with an empty remark, while its
                                        // d_yesNo and i_yesNo keep their stored values.
                                        sub2Question.remark = "";
                                        // Each observation is tested against the branches below in
                                        // order. A clauseNo with no text, or a null one, is
                                        // skipped by every branch.
                                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(this).getAllAssessorObservations(assessorId);
                                        for (InAdequate inAdequate : inAdequateList) {
                                            // A clauseNo containing a letter is matched only in
                                            // the dotted form subQDisId.subSubQDisId, for example
                                            // "5.1.a" for sub-question "5.1" and sub-sub-question
                                            // "a". The later branches are then not tried for that
                                            // observation.
                                            if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.matches(".*[a-zA-Z].*")) {
                                                if (inAdequate.clauseNo.equalsIgnoreCase(subquestions.subQDisId + "." + sub2Question.subSubQDisId)) {
                                                    sub2Question.remark = sub2Question.remark + inAdequate.ncStatement + ",";
                                                    sub2Question.d_yesNo = "Non compliance";
                                                    sub2Question.i_yesNo = "Non compliance";
                                                }
                                            } else if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equals(questions.disId)) {
                                                // Reached when a clauseNo without letters equals the
                                                // question's disId. An observation on the parent
                                                // clause therefore marks every sub-sub-question
                                                // under it.
                                                sub2Question.remark = sub2Question.remark + inAdequate.ncStatement + ",";
                                                sub2Question.d_yesNo = "Non compliance";
                                                sub2Question.i_yesNo = "Non compliance";
                                            } else if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equals(subquestions.subQDisId)) {
                                                // A clauseNo equal to the sub-question's id marks
                                                // each of its sub-sub-questions in the same way.
                                                sub2Question.remark = sub2Question.remark + inAdequate.ncStatement + ",";
                                                sub2Question.d_yesNo = "Non compliance";
                                                sub2Question.i_yesNo = "Non compliance";
                                            } else if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equalsIgnoreCase(sub2Question.subSubQDisId)) {
                                                // The last case is an observation naming this
                                                // sub-sub-question's own id, compared ignoring case.
                                                sub2Question.remark = sub2Question.remark + inAdequate.ncStatement + ",";
                                                sub2Question.d_yesNo = "Non compliance";
                                                sub2Question.i_yesNo = "Non compliance";
                                            }
                                        }
                                        // This copy carries the marked answers and the matched
                                        // evidence; it is what the adapter shows and what Save
                                        // reads.
                                        subsubquestionFilterList.add(new Question(sub2Question.Id, sub2Question.qCatId, sub2Question.qSubCatId, sub2Question.subSubQDisId,
                                                sub2Question.subSubQuestion, sub2Question.parentId, sub2Question.isSubSubQuestion, sub2Question.isQHeading,
                                                sub2Question.appId, sub2Question.assessorId, sub2Question.isOffline, sub2Question.d_yesNo,
                                                sub2Question.i_yesNo, sub2Question.assessmentId, sub2Question.majorMinor, sub2Question.remark,
                                                sub2Question.lat, sub2Question.lng, sub2Question.insertDate, sub2QuestionFilterEvidenceList,
                                                sub2Question.visibleCompliance));
                                    }
                                }
                                // Sub-question rows get the same session fields and a fresh remark
                                // before observations are applied.
                                subquestions.appId = appId;
                                subquestions.assessorId = String.valueOf(assessorId);
                                subquestions.isOffline = isOffline;
                                subquestions.lat = lat;
                                subquestions.lng = lng;
                                subquestions.assessmentId = assessmentId;
                                subquestions.remark = "";
                                List<InAdequate> inAdequateList = DatabaseHandler.getInstance(this).getAllAssessorObservations(assessorId);
                                for (InAdequate inAdequate : inAdequateList) {
                                    // With a letter in clauseNo, only the dotted form
                                    // disId.subQDisId is tried, for example "7.b" for question "7"
                                    // and sub-question "b". Without one, the question's own disId
                                    // or the sub-question's id matches.
                                    if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.matches(".*[a-zA-Z].*")) {
                                        if (inAdequate.clauseNo.equalsIgnoreCase(questions.disId + "." + subquestions.subQDisId)) {
                                            subquestions.remark = subquestions.remark + inAdequate.ncStatement + ",";
                                            subquestions.d_yesNo = "Non compliance";
                                            subquestions.i_yesNo = "Non compliance";
                                        }
                                    } else if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equals(questions.disId)) {
                                        subquestions.remark = subquestions.remark + inAdequate.ncStatement + ",";
                                        subquestions.d_yesNo = "Non compliance";
                                        subquestions.i_yesNo = "Non compliance";
                                    } else if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equalsIgnoreCase(subquestions.subQDisId)) {
                                        subquestions.remark = subquestions.remark + inAdequate.ncStatement + ",";
                                        subquestions.d_yesNo = "Non compliance";
                                        subquestions.i_yesNo = "Non compliance";
                                    }
                                }
                                // The sub-question copy is built after its children so it can take
                                // the finished sub-sub list along with its own evidence.
                                mainSubQuestionFilterList.add(new Question(subquestions.Id, subquestions.qCatId, subquestions.qSubCatId, subquestions.subQDisId,
                                        subquestions.subQuestion, subquestions.parentId, subquestions.isSubQuestion, subquestions.isQHeading, subquestions.appId,
                                        subquestions.assessorId, subquestions.isOffline, subquestions.d_yesNo, subquestions.i_yesNo, subquestions.assessmentId,
                                        subquestions.majorMinor, subquestions.remark, subquestions.lat, subquestions.lng, subquestions.insertDate, subsubquestionFilterList,
                                        subsubquestionFilterEvidenceList, subquestions.visibleCompliance));
                            }
                        }
                        questions.appId = appId;
                        questions.assessorId = String.valueOf(assessorId);
                        questions.isOffline = isOffline;
                        questions.lat = lat;
                        questions.lng = lng;
                        questions.assessmentId = assessmentId;
                        // At the top level an observation must name the question's disId exactly,
                        // ignoring case. Dotted clause numbers never mark the question itself.
                        questions.remark = "";
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(this).getAllAssessorObservations(assessorId);
                        for (InAdequate inAdequate : inAdequateList) {
                            if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equalsIgnoreCase(questions.disId)) {
                                questions.remark = questions.remark + inAdequate.ncStatement + ",";
                                questions.d_yesNo = "Non compliance";
                                questions.i_yesNo = "Non compliance";
                            }
                        }
                        // Added to the same list object the new adapter holds.
                        mainQuestionList.add(new Question(questions.Id, questions.qCatId, questions.qSubCatId, questions.disId, questions.question,
                                questions.parentId, questions.isQHeading, questions.appId, questions.assessorId, questions.isOffline,
                                questions.d_yesNo, questions.i_yesNo, questions.assessmentId, questions.majorMinor, questions.remark,
                                questions.lat, questions.lng, questions.insertDate, mainSubQuestionFilterList, mainSubQuestionFilterEvidenceList,
                                questions.visibleCompliance));
                        // The adapter is notified after each added question, so rows appear one
                        // question at a time.
                        subAdapter.notifyDataSetChanged();
                    }
                }
                // Stored API errors for the checklist questions take precedence. If any are
                // present, apiErrorMessage picks the message even when rows were loaded. If none
                // are present, an empty tree shows No Record Found and hides the submit area.
                if (DatabaseHandler.getInstance(this).getAllApiErrors(assessorId, "ChecklistQuestion").size() == 0) {
                    if (mainQuestionList.size() == 0) {
                        noRecordFoundLayout.setVisibility(View.VISIBLE);
                        submitLayout.setVisibility(View.GONE);
                        errorMessage.setText("No Record Found");
                    }
                } else if (DatabaseHandler.getInstance(this).getAllApiErrors(assessorId, "ChecklistQuestion").size() != 0) {
                    apiErrorMessage();
                }
                break;
            case R.id.filterLayout:
                filterDialog();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.saveLayout:
                // Unfiltered branch: mainQuestionList is validated and saved directly.
                if (sortAllQuestionList.size() == 0) {
                    List<Question> saveAnswerList = new ArrayList<>();
                    List<Question> evidenceList = new ArrayList<>();
                    String clause = "";
                    // For each question, the sub-sub-questions are checked first, then their
                    // sub-question, then the question, so in the clause list children come before
                    // their parent. Every non-heading row is saved whether or not it passed. The
                    // checks only decide the remaining-clause text and the completion flag.
                    for (int i = 0; i < mainQuestionList.size(); i++) {
                        Question question = mainQuestionList.get(i);
                        boolean mainFlag = true;
                        // A question with no sub-questions skips straight to its own check.
                        if (question.subList.size() != 0) {
                            for (Question subQuestion : question.subList) {
                                if (subQuestion.subSubList.size() != 0) {
                                    for (Question subSubQuestion : subQuestion.subSubList) {
                                        boolean subFlag = true;
                                        // A visible-compliance, non-heading row needs both d_yesNo
                                        // and i_yesNo. It also needs majorMinor and a remark for
                                        // Non Compliance, and a remark for Compliance; any other
                                        // non-empty answer needs nothing more. Example: d_yesNo
                                        // "Compliance" with an empty remark fails even when
                                        // i_yesNo is set.
                                        if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.visibleCompliance.equalsIgnoreCase("true")) {
                                            if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subSubQuestion.d_yesNo)) {
                                                subFlag = false;
                                            }
                                            if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subSubQuestion.i_yesNo)) {
                                                subFlag = false;
                                            }
                                            // The isEmpty guard keeps equalsIgnoreCase from
                                            // running on a null answer. "Non Compliance" and
                                            // "Compliance" are compared whole, so neither matches
                                            // the other.
                                            if (!TextUtils.isEmpty(subSubQuestion.d_yesNo)) {
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subSubQuestion.majorMinor)) {
                                                    subFlag = false;
                                                }
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.d_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                            }
                                            if (!TextUtils.isEmpty(subSubQuestion.i_yesNo)) {
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subSubQuestion.majorMinor)) {
                                                    subFlag = false;
                                                }
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.i_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                            }
                                        } else if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                            // When compliance is not shown for the row, only a
                                            // remark is required.
                                            subFlag = false;
                                        }
                                        // Heading rows, whose isQHeading is anything other than
                                        // "No", are not checked, not saved and contribute no
                                        // evidence.
                                        if (subSubQuestion.isQHeading.equalsIgnoreCase("No")) {
                                            for (Question evidenceQuestion : subSubQuestion.subSubEvidenceList) {
                                                evidenceList.add(evidenceQuestion);
                                            }

                                            // An observation naming this row as
                                            // subQDisId.subSubQDisId must be answered. The row
                                            // passes if d_yesNo is Non Compliance, or if i_yesNo
                                            // is Non Compliance with a remark. A failure clears
                                            // mainFlag, so the top question's disId, not this
                                            // row's id, is added to the clause list.
                                            List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getApplicationContext()).getAllAssessorObservations(assessorId);
                                            for (InAdequate inAdequate : inAdequateList) {
                                                if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equalsIgnoreCase(subQuestion.subQDisId + "." + subSubQuestion.subSubQDisId)) {
                                                    if (!StringUtil.isNonEmptyStr(subSubQuestion.d_yesNo) || !subSubQuestion.d_yesNo.equalsIgnoreCase("Non Compliance")) {
                                                        if (!StringUtil.isNonEmptyStr(subSubQuestion.i_yesNo) || !subSubQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") || !StringUtil.isNonEmptyStr(subSubQuestion.remark)) {
                                                            mainFlag = false;
                                                        }
                                                    }
                                                }
                                            }

                                            // The row object itself is queued, so the insertDate
                                            // that saveDatabase sets on it also shows in memory.
                                            saveAnswerList.add(subSubQuestion);
                                        }

                                        // Clause ids are built only for failed rows whose id is
                                        // not the text "null". The first id has no leading
                                        // separator; later ones are joined with ", ".
                                        if (!subFlag) {
                                            if (!subSubQuestion.subSubQDisId.equalsIgnoreCase("null")) {
                                                if (TextUtils.isEmpty(clause)) {
                                                    // An id containing a letter is shown with its
                                                    // sub-question prefix. Example: a failing
                                                    // sub-sub-question "a" under "5.1", followed by a
                                                    // failing "3" under another sub-question, gives
                                                    // "5.1.a, 3".
                                                    Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                                                    Matcher matcher = pattern.matcher(subSubQuestion.subSubQDisId);
                                                    if (matcher.matches()) {
                                                        clause = clause + subQuestion.subQDisId + "." + subSubQuestion.subSubQDisId;
                                                    } else {
                                                        clause = clause + subSubQuestion.subSubQDisId;
                                                    }
                                                } else {
                                                    Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                                                    Matcher matcher = pattern.matcher(subSubQuestion.subSubQDisId);
                                                    if (matcher.matches()) {
                                                        clause = clause + ", " + subQuestion.subQDisId + "." + subSubQuestion.subSubQDisId;
                                                    } else {
                                                        clause = clause + ", " + subSubQuestion.subSubQDisId;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // The sub-question gets the same completeness rules as its
                                // children, tracked in its own subFlag.
                                boolean subFlag = true;
                                if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.visibleCompliance.equalsIgnoreCase("true")) {
                                    if (subQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subQuestion.d_yesNo)) {
                                        subFlag = false;
                                    }
                                    if (subQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subQuestion.i_yesNo)) {
                                        subFlag = false;
                                    }
                                    if (!TextUtils.isEmpty(subQuestion.d_yesNo)) {
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subQuestion.majorMinor)) {
                                            subFlag = false;
                                        }
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                            subFlag = false;
                                        }
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.d_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                            subFlag = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(subQuestion.i_yesNo)) {
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subQuestion.majorMinor)) {
                                            subFlag = false;
                                        }
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                            subFlag = false;
                                        }
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.i_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                            subFlag = false;
                                        }
                                    }
                                } else if (subQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                    subFlag = false;
                                }
                                // Only non-heading sub-questions contribute evidence and are
                                // saved, as at the level below.
                                if (subQuestion.isQHeading.equalsIgnoreCase("No")) {
                                    for (Question evidenceQuestion : subQuestion.subEvidenceList) {
                                        evidenceList.add(evidenceQuestion);
                                    }
                                    // Unlike the sub-sub level, a sub-question that leaves a
                                    // matching disId.subQDisId observation unanswered clears its
                                    // own subFlag, so its own id is reported.
                                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getApplicationContext()).getAllAssessorObservations(assessorId);
                                    for (InAdequate inAdequate : inAdequateList) {
                                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo)
                                                && inAdequate.clauseNo.equalsIgnoreCase(question.disId + "." + subQuestion.subQDisId)) {
                                            if (!StringUtil.isNonEmptyStr(subQuestion.d_yesNo) || !subQuestion.d_yesNo.equalsIgnoreCase("Non Compliance")) {
                                                if (!StringUtil.isNonEmptyStr(subQuestion.i_yesNo) || !subQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") || !StringUtil.isNonEmptyStr(subQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                            }
                                        }
                                    }
                                    saveAnswerList.add(subQuestion);
                                }

                                // A sub-question id containing a letter is prefixed with the
                                // question's disId, so "b" under "7" becomes "7.b". A plain id
                                // such as "7.2" is listed as it is.
                                if (!subFlag) {
                                    if (!subQuestion.subQDisId.equalsIgnoreCase("null")) {
                                        if (TextUtils.isEmpty(clause)) {
                                            Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                                            Matcher matcher = pattern.matcher(subQuestion.subQDisId);
                                            if (matcher.matches()) {
                                                clause = clause + question.disId + "." + subQuestion.subQDisId;
                                            } else {
                                                clause = clause + subQuestion.subQDisId;
                                            }
                                        } else {
                                            Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                                            Matcher matcher = pattern.matcher(subQuestion.subQDisId);
                                            if (matcher.matches()) {
                                                clause = clause + ", " + question.disId + "." + subQuestion.subQDisId;
                                            } else {
                                                clause = clause + ", " + subQuestion.subQDisId;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The question is checked last using mainFlag, which its sub-sub-questions
                        // may already have cleared.
                        if (question.isQHeading.equalsIgnoreCase("No") && question.visibleCompliance.equalsIgnoreCase("true")) {
                            if (question.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(question.d_yesNo)) {
                                mainFlag = false;
                            }
                            if (question.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(question.i_yesNo)) {
                                mainFlag = false;
                            }
                            if (!TextUtils.isEmpty(question.d_yesNo)) {
                                if (question.isQHeading.equalsIgnoreCase("No") && question.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(question.majorMinor)) {
                                    mainFlag = false;
                                }
                                if (question.isQHeading.equalsIgnoreCase("No") && question.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(question.remark)) {
                                    mainFlag = false;
                                }
                                if (question.isQHeading.equalsIgnoreCase("No") && question.d_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(question.remark)) {
                                    mainFlag = false;
                                }
                            }
                            if (!TextUtils.isEmpty(question.i_yesNo)) {
                                if (question.isQHeading.equalsIgnoreCase("No") && question.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(question.majorMinor)) {
                                    mainFlag = false;
                                }
                                if (question.isQHeading.equalsIgnoreCase("No") && question.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(question.remark)) {
                                    mainFlag = false;
                                }
                                if (question.isQHeading.equalsIgnoreCase("No") && question.i_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(question.remark)) {
                                    mainFlag = false;
                                }
                            }
                        } else if (question.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(question.remark)) {
                            mainFlag = false;
                        }
                        // Evidence is gathered from non-heading rows only, so photos on a heading
                        // row are not stored by Save.
                        if (question.isQHeading.equalsIgnoreCase("No")) {
                            for (Question evidenceQuestion : question.mainEvidenceList) {
                                evidenceList.add(evidenceQuestion);
                            }

                            List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getApplicationContext()).getAllAssessorObservations(assessorId);
                            for (InAdequate inAdequate : inAdequateList) {
                                // A question's observation must name its disId exactly, ignoring
                                // case.
                                if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equalsIgnoreCase(question.disId)) {
                                    if (!StringUtil.isNonEmptyStr(question.d_yesNo) || !question.d_yesNo.equalsIgnoreCase("Non Compliance")) {
                                        if (!StringUtil.isNonEmptyStr(question.i_yesNo) || !question.i_yesNo.equalsIgnoreCase("Non Compliance") || !StringUtil.isNonEmptyStr(question.remark)) {
                                            mainFlag = false;
                                        }
                                    }
                                }
                            }

                            saveAnswerList.add(question);
                        }
                        // A failing question is listed by its disId alone, without any prefix.
                        if (!mainFlag) {
                            if (!question.disId.equalsIgnoreCase("null")) {
                                if (TextUtils.isEmpty(clause)) {
                                    clause = clause + question.disId;
                                } else {
                                    clause = clause + ", " + question.disId;
                                }
                            }
                        }
                        // Writing waits for the last question so that all rows and evidence are
                        // collected first. Answers are written in collection order, then every
                        // evidence record, then one toast is shown. If there are no non-heading
                        // rows, nothing is written and no toast appears.
                        if (i + 1 == mainQuestionList.size()) {
                            if (saveAnswerList.size() > 0) {
                                for (int j = 0; j < saveAnswerList.size(); j++) {
                                    saveDatabase(saveAnswerList.get(j));
                                    if (j + 1 == saveAnswerList.size()) {

                                        // Each evidence record's insertDate is replaced by the
                                        // save time. The stored date is therefore when Save was
                                        // pressed, not when the photo was taken.
                                        for (Question evidence : evidenceList) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                            // Times are formatted for the fixed GMT+05:30 offset,
                                            // whatever the device time zone.
                                            sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                            evidence.insertDate = sdf.format(TrueTimeRx.now());
                                            // Evidence is updated when isExistsEvidence reports
                                            // it, and inserted otherwise. Records the handler
                                            // already knows are therefore rewritten rather than
                                            // added again on a second Save.
                                            if (DatabaseHandler.getInstance(this).isExistsEvidence(evidence)) {
                                                DatabaseHandler.getInstance(this).updateEvidenceChecklistOne(evidence);
                                            } else {
                                                DatabaseHandler.getInstance(this).addEvidenceChecklistOne(evidence);
                                            }
                                        }
                                        showToast("Saved successfully");
                                    }
                                }
                            }
                        }
                    }
                    // Any listed clause marks the sub-category incomplete and shows the list. An
                    // empty list marks it complete, and that includes a sub-category with no
                    // questions, where the loop never runs.
                    if (!TextUtils.isEmpty(clause)) {
                        DatabaseHandler.getInstance(this).updateSubCatChecklist(selectedId, assessorId, false);
                        // LENGTH_INDEFINITE keeps the list on screen. The OK action has no work of
                        // its own; a Snackbar closes itself when its action is tapped.
                        Snackbar snackbar = Snackbar.make(linLayMain, "Remaining clauses are " + clause, Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.show();
                    } else {
                        DatabaseHandler.getInstance(this).updateSubCatChecklist(selectedId, assessorId, true);
                    }
                } else {
                    // The filtered copies' answers are merged into the full list, which is
                    // then checked and saved with the same rules as the unfiltered branch.
                    mergeFilteredEdits();
                    List<Question> saveAnswerList = new ArrayList<>();
                    List<Question> evidenceList = new ArrayList<>();
                    String clause = "";
                    // From here the walk repeats the unfiltered branch step for step on the merged
                    // mainQuestionList. Every row of the sub-category is checked and saved, not
                    // only the rows the filter shows.
                    for (int i = 0; i < mainQuestionList.size(); i++) {
                        Question question = mainQuestionList.get(i);
                        boolean mainFlag = true;
                        if (question.subList.size() != 0) {
                            for (Question subQuestion : question.subList) {
                                if (subQuestion.subSubList.size() != 0) {
                                    for (Question subSubQuestion : subQuestion.subSubList) {
                                        boolean subFlag = true;
                                        if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.visibleCompliance.equalsIgnoreCase("true")) {
                                            if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subSubQuestion.d_yesNo)) {
                                                subFlag = false;
                                            }
                                            if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subSubQuestion.i_yesNo)) {
                                                subFlag = false;
                                            }
                                            if (!TextUtils.isEmpty(subSubQuestion.d_yesNo)) {
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subSubQuestion.majorMinor)) {
                                                    subFlag = false;
                                                }
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.d_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                            }
                                            if (!TextUtils.isEmpty(subSubQuestion.i_yesNo)) {
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subSubQuestion.majorMinor)) {
                                                    subFlag = false;
                                                }
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                                if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && subSubQuestion.i_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                            }
                                        } else if (subSubQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subSubQuestion.remark)) {
                                            subFlag = false;
                                        }
                                        // As above, heading rows are skipped, and each non-heading
                                        // row is queued whether it passed or not.
                                        if (subSubQuestion.isQHeading.equalsIgnoreCase("No")) {
                                            for (Question evidenceQuestion : subSubQuestion.subSubEvidenceList) {
                                                evidenceList.add(evidenceQuestion);
                                            }

                                            // As in the unfiltered branch, a sub-sub-question that
                                            // leaves a matching observation unanswered clears its
                                            // question's mainFlag.
                                            List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getApplicationContext()).getAllAssessorObservations(assessorId);
                                            for (InAdequate inAdequate : inAdequateList) {
                                                if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equalsIgnoreCase(subQuestion.subQDisId + "." + subSubQuestion.subSubQDisId)) {
                                                    if (!StringUtil.isNonEmptyStr(subSubQuestion.d_yesNo) || !subSubQuestion.d_yesNo.equalsIgnoreCase("Non Compliance")) {
                                                        if (!StringUtil.isNonEmptyStr(subSubQuestion.i_yesNo) || !subSubQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") || !StringUtil.isNonEmptyStr(subSubQuestion.remark)) {
                                                            mainFlag = false;
                                                        }
                                                    }
                                                }
                                            }

                                            saveAnswerList.add(subSubQuestion);
                                        }

                                        if (!subFlag) {
                                            if (!subSubQuestion.subSubQDisId.equalsIgnoreCase("null")) {
                                                if (TextUtils.isEmpty(clause)) {
                                                    Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                                                    Matcher matcher = pattern.matcher(subSubQuestion.subSubQDisId);
                                                    if (matcher.matches()) {
                                                        clause = clause + subQuestion.subQDisId + "." + subSubQuestion.subSubQDisId;
                                                    } else {
                                                        clause = clause + subSubQuestion.subSubQDisId;
                                                    }
                                                } else {
                                                    Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                                                    Matcher matcher = pattern.matcher(subSubQuestion.subSubQDisId);
                                                    if (matcher.matches()) {
                                                        clause = clause + ", " + subQuestion.subQDisId + "." + subSubQuestion.subSubQDisId;
                                                    } else {
                                                        clause = clause + ", " + subSubQuestion.subSubQDisId;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                boolean subFlag = true;
                                if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.visibleCompliance.equalsIgnoreCase("true")) {
                                    if (subQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subQuestion.d_yesNo)) {
                                        subFlag = false;
                                    }
                                    if (subQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subQuestion.i_yesNo)) {
                                        subFlag = false;
                                    }
                                    if (!TextUtils.isEmpty(subQuestion.d_yesNo)) {
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subQuestion.majorMinor)) {
                                            subFlag = false;
                                        }
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                            subFlag = false;
                                        }
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.d_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                            subFlag = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(subQuestion.i_yesNo)) {
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subQuestion.majorMinor)) {
                                            subFlag = false;
                                        }
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                            subFlag = false;
                                        }
                                        if (subQuestion.isQHeading.equalsIgnoreCase("No") && subQuestion.i_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                            subFlag = false;
                                        }
                                    }
                                } else if (subQuestion.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(subQuestion.remark)) {
                                    subFlag = false;
                                }
                                // The sub-question's own observation check clears subFlag here
                                // too, so its own id goes into the clause list.
                                if (subQuestion.isQHeading.equalsIgnoreCase("No")) {
                                    for (Question evidenceQuestion : subQuestion.subEvidenceList) {
                                        evidenceList.add(evidenceQuestion);
                                    }
                                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getApplicationContext()).getAllAssessorObservations(assessorId);
                                    for (InAdequate inAdequate : inAdequateList) {
                                        if (StringUtil.isNonEmptyStr(inAdequate.clauseNo)
                                                && inAdequate.clauseNo.equalsIgnoreCase(question.disId + "." + subQuestion.subQDisId)) {
                                            if (!StringUtil.isNonEmptyStr(subQuestion.d_yesNo) || !subQuestion.d_yesNo.equalsIgnoreCase("Non Compliance")) {
                                                if (!StringUtil.isNonEmptyStr(subQuestion.i_yesNo) || !subQuestion.i_yesNo.equalsIgnoreCase("Non Compliance") || !StringUtil.isNonEmptyStr(subQuestion.remark)) {
                                                    subFlag = false;
                                                }
                                            }
                                        }
                                    }
                                    saveAnswerList.add(subQuestion);
                                }

                                if (!subFlag) {
                                    if (!subQuestion.subQDisId.equalsIgnoreCase("null")) {
                                        if (TextUtils.isEmpty(clause)) {
                                            Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                                            Matcher matcher = pattern.matcher(subQuestion.subQDisId);
                                            if (matcher.matches()) {
                                                clause = clause + question.disId + "." + subQuestion.subQDisId;
                                            } else {
                                                clause = clause + subQuestion.subQDisId;
                                            }
                                        } else {
                                            Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
                                            Matcher matcher = pattern.matcher(subQuestion.subQDisId);
                                            if (matcher.matches()) {
                                                clause = clause + ", " + question.disId + "." + subQuestion.subQDisId;
                                            } else {
                                                clause = clause + ", " + subQuestion.subQDisId;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The question-level rules are the same as in the unfiltered branch.
                        if (question.isQHeading.equalsIgnoreCase("No") && question.visibleCompliance.equalsIgnoreCase("true")) {
                            if (question.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(question.d_yesNo)) {
                                mainFlag = false;
                            }
                            if (question.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(question.i_yesNo)) {
                                mainFlag = false;
                            }
                            if (!TextUtils.isEmpty(question.d_yesNo)) {
                                if (question.isQHeading.equalsIgnoreCase("No") && question.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(question.majorMinor)) {
                                    mainFlag = false;
                                }
                                if (question.isQHeading.equalsIgnoreCase("No") && question.d_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(question.remark)) {
                                    mainFlag = false;
                                }
                                if (question.isQHeading.equalsIgnoreCase("No") && question.d_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(question.remark)) {
                                    mainFlag = false;
                                }
                            }
                            if (!TextUtils.isEmpty(question.i_yesNo)) {
                                if (question.isQHeading.equalsIgnoreCase("No") && question.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(question.majorMinor)) {
                                    mainFlag = false;
                                }
                                if (question.isQHeading.equalsIgnoreCase("No") && question.i_yesNo.equalsIgnoreCase("Non Compliance") && StringUtil.isEmptyStr(question.remark)) {
                                    mainFlag = false;
                                }
                                if (question.isQHeading.equalsIgnoreCase("No") && question.i_yesNo.equalsIgnoreCase("Compliance") && StringUtil.isEmptyStr(question.remark)) {
                                    mainFlag = false;
                                }
                            }
                        } else if (question.isQHeading.equalsIgnoreCase("No") && StringUtil.isEmptyStr(question.remark)) {
                            mainFlag = false;
                        }
                        if (question.isQHeading.equalsIgnoreCase("No")) {
                            for (Question evidenceQuestion : question.mainEvidenceList) {
                                evidenceList.add(evidenceQuestion);
                            }

                            List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getApplicationContext()).getAllAssessorObservations(assessorId);
                            for (InAdequate inAdequate : inAdequateList) {
                                if (StringUtil.isNonEmptyStr(inAdequate.clauseNo) && inAdequate.clauseNo.equalsIgnoreCase(question.disId)) {
                                    if (!StringUtil.isNonEmptyStr(question.d_yesNo) || !question.d_yesNo.equalsIgnoreCase("Non Compliance")) {
                                        if (!StringUtil.isNonEmptyStr(question.i_yesNo) || !question.i_yesNo.equalsIgnoreCase("Non Compliance") || !StringUtil.isNonEmptyStr(question.remark)) {
                                            mainFlag = false;
                                        }
                                    }
                                }
                            }

                            saveAnswerList.add(question);
                        }

                        if (!mainFlag) {
                            if (!question.disId.equalsIgnoreCase("null")) {
                                if (TextUtils.isEmpty(clause)) {
                                    clause = clause + question.disId;
                                } else {
                                    clause = clause + ", " + question.disId;
                                }
                            }
                        }

                        // Writing happens on the last question, in the same order as the
                        // unfiltered branch: answers, then evidence, then one toast.
                        if (i + 1 == mainQuestionList.size()) {
                            if (saveAnswerList.size() > 0) {
                                for (int j = 0; j < saveAnswerList.size(); j++) {
                                    saveDatabase(saveAnswerList.get(j));
                                    if (j + 1 == saveAnswerList.size()) {

                                        for (Question evidence : evidenceList) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                            sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                            evidence.insertDate = sdf.format(TrueTimeRx.now());
                                            if (DatabaseHandler.getInstance(this).isExistsEvidence(evidence)) {
                                                DatabaseHandler.getInstance(this).updateEvidenceChecklistOne(evidence);
                                            } else {
                                                DatabaseHandler.getInstance(this).addEvidenceChecklistOne(evidence);
                                            }
                                        }
                                        showToast("Saved successfully");
                                    }
                                }
                            }
                        }
                    }
                    // Completion is judged over the whole sub-category. sortAllQuestionList is not
                    // cleared, so the filter stays active after saving.
                    if (!TextUtils.isEmpty(clause)) {
                        DatabaseHandler.getInstance(this).updateSubCatChecklist(selectedId, assessorId, false);
                        Snackbar snackbar = Snackbar.make(linLayMain, "Remaining clauses are " + clause, Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.show();
                    } else {
                        DatabaseHandler.getInstance(this).updateSubCatChecklist(selectedId, assessorId, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the tree for selectedId into mainQuestionList. It takes each question of the
     * sub-category, its sub-questions by parentId and their sub-sub-questions by parentId, with
     * stored evidence matched by Id at each level. Unlike Pull NC, answers and remarks are kept as
     * stored; only the session fields are overwritten. It appends without clearing, so it relies
     * on the list being empty when called.
     */
    private void setOnData() {
        List<Question> questionList = new ArrayList<>();
        questionList = DatabaseHandler.getInstance(this).getAllQuestionList(assessorId);
        for (Question questions : questionList) {
            List<Question> mainSubQuestionFilterList = new ArrayList<>();
            // Questions of other sub-categories are skipped entirely.
            if (selectedId == questions.qSubCatId) {
                List<Question> mainSubQuestionFilterEvidenceList = new ArrayList<>();
                // The whole evidence table is read for each question and filtered here by Id.
                List<Question> answerChecklistOneList = DatabaseHandler.getInstance(this).getAllEvidenceChecklistOne(Integer.parseInt(String.valueOf(assessorId)));
                for (Question answerChecklistOne : answerChecklistOneList) {
                    if (answerChecklistOne.Id == questions.Id) {
                        mainSubQuestionFilterEvidenceList.add(new Question(answerChecklistOne.Id, answerChecklistOne.qCatId, answerChecklistOne.qSubCatId, answerChecklistOne.subSubQDisId,
                                answerChecklistOne.subSubQuestion, answerChecklistOne.parentId, answerChecklistOne.isSubSubQuestion, answerChecklistOne.isQHeading, answerChecklistOne.appId,
                                answerChecklistOne.assessorId, answerChecklistOne.isOffline, answerChecklistOne.d_yesNo, answerChecklistOne.i_yesNo, answerChecklistOne.assessmentId,
                                answerChecklistOne.majorMinor, answerChecklistOne.remark, answerChecklistOne.lat, answerChecklistOne.lng, answerChecklistOne.insertDate, answerChecklistOne.evidence));
                    }
                }
                List<Question> subquestionList = DatabaseHandler.getInstance(this).getAllSubQuestionList(Integer.parseInt(String.valueOf(assessorId)));
                for (Question subquestions : subquestionList) {
                    List<Question> subsubquestionFilterList = new ArrayList<>();
                    // A sub-question belongs to this question only when its parentId equals the
                    // question's Id.
                    if (questions.Id == subquestions.parentId) {
                        List<Question> subsubquestionFilterEvidenceList = new ArrayList<>();
                        List<Question> subsubFilterAnswerChecklistObject = DatabaseHandler.getInstance(this).getAllEvidenceChecklistOne(assessorId);
                        for (Question subsubfilterAnswer : subsubFilterAnswerChecklistObject) {
                            if (subquestions.Id == subsubfilterAnswer.Id) {
                                subsubquestionFilterEvidenceList.add(new Question(subsubfilterAnswer.Id, subsubfilterAnswer.qCatId, subsubfilterAnswer.qSubCatId,
                                        subsubfilterAnswer.subSubQDisId, subsubfilterAnswer.subSubQuestion, subsubfilterAnswer.parentId, subsubfilterAnswer.isSubSubQuestion, subsubfilterAnswer.isQHeading,
                                        subsubfilterAnswer.appId, subsubfilterAnswer.assessorId, subsubfilterAnswer.isOffline, subsubfilterAnswer.d_yesNo, subsubfilterAnswer.i_yesNo,
                                        subsubfilterAnswer.assessmentId, subsubfilterAnswer.majorMinor, subsubfilterAnswer.remark, subsubfilterAnswer.lat, subsubfilterAnswer.lng,
                                        subsubfilterAnswer.insertDate, subsubfilterAnswer.evidence));
                            }
                        }
                        // Sub-sub-questions are read again for each sub-question and kept when
                        // their parentId equals the sub-question's Id.
                        List<Question> sub2Questions = DatabaseHandler.getInstance(this).getAllSubSubQuestionList(assessorId);
                        for (Question sub2Question : sub2Questions) {
                            if (subquestions.Id == sub2Question.parentId) {
                                List<Question> sub2QuestionFilterEvidenceList = new ArrayList<>();
                                List<Question> sub2QuestionFilterAnswerChecklistObject = DatabaseHandler.getInstance(this).getAllEvidenceChecklistOne(assessorId);
                                for (Question sub2QuestionFilterAnswer : sub2QuestionFilterAnswerChecklistObject) {
                                    if (sub2Question.Id == sub2QuestionFilterAnswer.Id) {
                                        sub2QuestionFilterEvidenceList.add(new Question(sub2QuestionFilterAnswer.Id, sub2QuestionFilterAnswer.qCatId, sub2QuestionFilterAnswer.qSubCatId,
                                                sub2QuestionFilterAnswer.subSubQDisId, sub2QuestionFilterAnswer.subSubQuestion, sub2QuestionFilterAnswer.parentId, sub2QuestionFilterAnswer.isSubSubQuestion,
                                                sub2QuestionFilterAnswer.isQHeading, sub2QuestionFilterAnswer.appId, sub2QuestionFilterAnswer.assessorId, sub2QuestionFilterAnswer.isOffline, sub2QuestionFilterAnswer.d_yesNo,
                                                sub2QuestionFilterAnswer.i_yesNo, sub2QuestionFilterAnswer.assessmentId, sub2QuestionFilterAnswer.majorMinor, sub2QuestionFilterAnswer.remark,
                                                sub2QuestionFilterAnswer.lat, sub2QuestionFilterAnswer.lng, sub2QuestionFilterAnswer.insertDate, sub2QuestionFilterAnswer.evidence));
                                    }
                                }
                                // The session fields go onto the database row first and then into
                                // the copy. Answers, remark and majorMinor pass through unchanged.
                                sub2Question.appId = appId;
                                sub2Question.assessorId = String.valueOf(assessorId);
                                sub2Question.isOffline = isOffline;
                                sub2Question.lat = lat;
                                sub2Question.lng = lng;
                                sub2Question.assessmentId = assessmentId;
                                subsubquestionFilterList.add(new Question(sub2Question.Id, sub2Question.qCatId, sub2Question.qSubCatId, sub2Question.subSubQDisId,
                                        sub2Question.subSubQuestion, sub2Question.parentId, sub2Question.isSubSubQuestion, sub2Question.isQHeading,
                                        sub2Question.appId, sub2Question.assessorId, sub2Question.isOffline, sub2Question.d_yesNo,
                                        sub2Question.i_yesNo, sub2Question.assessmentId, sub2Question.majorMinor, sub2Question.remark,
                                        sub2Question.lat, sub2Question.lng, sub2Question.insertDate, sub2QuestionFilterEvidenceList,
                                        sub2Question.visibleCompliance));
                            }
                        }
                        // Sub-question rows take the same session fields before being copied with
                        // their finished child list.
                        subquestions.appId = appId;
                        subquestions.assessorId = String.valueOf(assessorId);
                        subquestions.isOffline = isOffline;
                        subquestions.lat = lat;
                        subquestions.lng = lng;
                        subquestions.assessmentId = assessmentId;
                        mainSubQuestionFilterList.add(new Question(subquestions.Id, subquestions.qCatId, subquestions.qSubCatId, subquestions.subQDisId,
                                subquestions.subQuestion, subquestions.parentId, subquestions.isSubQuestion, subquestions.isQHeading, subquestions.appId,
                                subquestions.assessorId, subquestions.isOffline, subquestions.d_yesNo, subquestions.i_yesNo, subquestions.assessmentId,
                                subquestions.majorMinor, subquestions.remark, subquestions.lat, subquestions.lng, subquestions.insertDate, subsubquestionFilterList,
                                subsubquestionFilterEvidenceList, subquestions.visibleCompliance));
                    }
                }
                questions.appId = appId;
                questions.assessorId = String.valueOf(assessorId);
                questions.isOffline = isOffline;
                questions.lat = lat;
                questions.lng = lng;
                questions.assessmentId = assessmentId;
                // Questions are added in the order getAllQuestionList returns them, which is the
                // order the adapter shows.
                mainQuestionList.add(new Question(questions.Id, questions.qCatId, questions.qSubCatId, questions.disId, questions.question,
                        questions.parentId, questions.isQHeading, questions.appId, questions.assessorId, questions.isOffline,
                        questions.d_yesNo, questions.i_yesNo, questions.assessmentId, questions.majorMinor, questions.remark,
                        questions.lat, questions.lng, questions.insertDate, mainSubQuestionFilterList, mainSubQuestionFilterEvidenceList,
                        questions.visibleCompliance));
                // Notified per added question, as in the Pull NC path.
                subAdapter.notifyDataSetChanged();
            }
        }
        // Same error and empty-list handling as the Pull NC path.
        if (DatabaseHandler.getInstance(this).getAllApiErrors(assessorId, "ChecklistQuestion").size() == 0) {
            if (mainQuestionList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("No Record Found");
            }
        } else if (DatabaseHandler.getInstance(this).getAllApiErrors(assessorId, "ChecklistQuestion").size() != 0) {
            apiErrorMessage();
        }
    }

    /**
     * finish is called after the default back handling, and then the slide animation replaces the
     * default transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Runs for every request this screen starts. It always refreshes the location and formats the
     * current time, then handles a successful camera capture. Other results fall through to the
     * branches at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshing first means the coordinates drawn on the photo and stored on selectedQuestion
        // are those at the moment the camera returns.
        getLocation();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // The format is MM-dd-yyyy HH:mm:ss at GMT+05:30. This string is both drawn on the image
        // and stored as selectedQuestion.insertDate.
        String dateStr = sdf.format(TrueTimeRx.now());
        // A photo is handled only for a completed capture with the camera request code.
        if (requestCode == CAM_PICK_FROM_FILE && resultCode == RESULT_OK) {
            // A null imageFile means no capture path is known, for example after recreation
            // without a saved path; the result is then ignored.
            if (imageFile != null) {
                // The decoded image is turned upright by its EXIF orientation before the date,
                // latitude and longitude are drawn on it.
                Bitmap bitmap = drawTextToBitmap(getImageOrientation(imageFile.getPath()), dateStr, lat, lng);
                selectedQuestion.insertDate = dateStr;
                selectedQuestion.lat = lat;
                selectedQuestion.lng = lng;
                // saveImage writes to the same folder and file name as the capture, so the stamped
                // JPEG replaces the original camera file.
                File compressFile = new File(saveImage(bitmap, imageFile.getName()));
                // From Lollipop on, the stamped file is compressed in the background and the row
                // is updated when that finishes. Below Lollipop, the stamped file itself becomes
                // the evidence and the row is updated at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Compressed output goes to media/images under the app's external files
                    // directory. The stamped file in Pictures is deleted once compression
                    // completes.
                    imageCompressionAsyncTask(this, selectedQuestion, compressFile.getPath(), getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                } else {
                    selectedQuestion.evidence = compressFile.getPath();
                    // qustionTableNo picks the level. The answer fields of selectedQuestion
                    // overwrite the target row and a new evidence record is appended. The
                    // positions index shownQuestionList() as it is now, so they must still match
                    // the list the user picked from.
                    if (qustionTableNo == 1) {
                        shownQuestionList().get(selectedPosition).remark = selectedQuestion.remark;
                        shownQuestionList().get(selectedPosition).d_yesNo = selectedQuestion.d_yesNo;
                        shownQuestionList().get(selectedPosition).i_yesNo = selectedQuestion.i_yesNo;
                        shownQuestionList().get(selectedPosition).majorMinor = selectedQuestion.majorMinor;
                        shownQuestionList().get(selectedPosition).mainEvidenceList.add(new Question(selectedQuestion.Id, selectedQuestion.qCatId,
                                selectedQuestion.qSubCatId, selectedQuestion.subSubQDisId, selectedQuestion.subSubQuestion, selectedQuestion.parentId,
                                selectedQuestion.isSubSubQuestion, selectedQuestion.isQHeading, selectedQuestion.appId, selectedQuestion.assessorId,
                                selectedQuestion.isOffline, selectedQuestion.d_yesNo, selectedQuestion.i_yesNo, selectedQuestion.assessmentId,
                                selectedQuestion.majorMinor, selectedQuestion.remark, selectedQuestion.lat, selectedQuestion.lng,
                                selectedQuestion.insertDate, selectedQuestion.evidence));
                    }
                    if (qustionTableNo == 2) {
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).remark = selectedQuestion.remark;
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).d_yesNo = selectedQuestion.d_yesNo;
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).i_yesNo = selectedQuestion.i_yesNo;
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).majorMinor = selectedQuestion.majorMinor;
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).subEvidenceList.add(new Question(selectedQuestion.Id, selectedQuestion.qCatId,
                                selectedQuestion.qSubCatId, selectedQuestion.subSubQDisId, selectedQuestion.subSubQuestion, selectedQuestion.parentId,
                                selectedQuestion.isSubSubQuestion, selectedQuestion.isQHeading, selectedQuestion.appId, selectedQuestion.assessorId,
                                selectedQuestion.isOffline, selectedQuestion.d_yesNo, selectedQuestion.i_yesNo, selectedQuestion.assessmentId,
                                selectedQuestion.majorMinor, selectedQuestion.remark, selectedQuestion.lat, selectedQuestion.lng,
                                selectedQuestion.insertDate, selectedQuestion.evidence));
                    }
                    if (qustionTableNo == 3) {
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).remark = selectedQuestion.remark;
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).d_yesNo = selectedQuestion.d_yesNo;
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).i_yesNo = selectedQuestion.i_yesNo;
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).majorMinor = selectedQuestion.majorMinor;
                        shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).subSubEvidenceList.add(new Question(selectedQuestion.Id, selectedQuestion.qCatId,
                                selectedQuestion.qSubCatId, selectedQuestion.subSubQDisId, selectedQuestion.subSubQuestion, selectedQuestion.parentId,
                                selectedQuestion.isSubSubQuestion, selectedQuestion.isQHeading, selectedQuestion.appId, selectedQuestion.assessorId,
                                selectedQuestion.isOffline, selectedQuestion.d_yesNo, selectedQuestion.i_yesNo, selectedQuestion.assessmentId,
                                selectedQuestion.majorMinor, selectedQuestion.remark, selectedQuestion.lat, selectedQuestion.lng,
                                selectedQuestion.insertDate, selectedQuestion.evidence));
                    }
                    // One refresh after the row and its evidence list change, so the new photo
                    // appears.
                    subAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 1) {
            getLocation();
        } else if (resultCode == RESULT_CANCELED) {
            // Any request that returns RESULT_CANCELED, including a dismissed camera, shows this
            // toast.
            showToast("Canceled");
        }
    }

    /**
     * Entry point for attaching a photo. It records the target row and positions, then opens the
     * camera only when location permission is held and a location can be read, so every photo gets
     * coordinates. Without the permission only the request is made, and a later grant just reads
     * the location, so the photo must be requested again. When no location can be read, the
     * settings alert is shown instead.
     */
    public void setEvidenceObject(Question selectedQuestion, int selectedPosition, int qustionTableNo, int fourPosition, int fivePosition) {
        this.selectedPosition = selectedPosition;
        this.qustionTableNo = qustionTableNo;
        this.selectedQuestion = selectedQuestion;
        this.fourPosition = fourPosition;
        this.fivePosition = fivePosition;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            GPSTracker gpsTracker = new GPSTracker(this);
            if (gpsTracker.isCanGetLocation()) {
                // Coordinates are read here as well, so they are current when the camera opens;
                // onActivityResult reads them again on return.
                lat = String.valueOf(gpsTracker.getLatitude());
                lng = String.valueOf(gpsTracker.getLongitude());
                captureImage();
            } else {
                // The camera is not opened in this case, and nothing reopens it after the settings
                // screen.
                showLocationAlertDialog();
            }
        }
    }

    /**
     * Reads the location into lat and lng when the permission is held and GPSTracker can provide
     * one. Otherwise it requests the permission or shows the settings alert, and lat and lng keep
     * their previous values.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // A fresh GPSTracker is made on each call; its isCanGetLocation result decides between
            // reading the coordinates and showing the alert.
            GPSTracker gpsTracker = new GPSTracker(this);
            if (gpsTracker.isCanGetLocation()) {
                lat = String.valueOf(gpsTracker.getLatitude());
                lng = String.valueOf(gpsTracker.getLongitude());
            } else {
                showLocationAlertDialog();
            }
        }
    }

    /**
     * Alert built from a custom layout. OK opens the system location settings; Cancel only closes
     * the dialog and leaves the location unchanged.
     */
    private void showLocationAlertDialog() {
        AlertDialog.Builder builder;
        final AlertDialog alertDialog;
        builder = new AlertDialog.Builder(SubActivity.this);
        // Inflated without a parent because the dialog supplies its own container.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(view);
        TextView message = view.findViewById(R.id.message);
        message.setText("Your Location Settings is set to Off.Please Enable your Location.");
        alertDialog = builder.create();
        // The buttons are found in the inflated view, not on the dialog, because the layout
        // supplies its own OK and Cancel.
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show location settings when the user acknowledges the alert dialog
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The return from the settings screen lands in
                // onActivityResult, which reads the location again.
                startActivityForResult(intent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Requests camera and external-storage write permission in one request, for whichever is
     * missing. It launches the camera only when both are already granted.
     */
    public void captureImage() {
        int hasCameraPermission = ActivityCompat.checkSelfPermission(SubActivity.this, Manifest.permission.CAMERA);
        int hasWriteExternalStoragePermission = ActivityCompat.checkSelfPermission(SubActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            // Request code 100 is not handled in onRequestPermissionsResult, so after a grant the
            // user has to start the capture again.
            ActivityCompat.requestPermissions(SubActivity.this, permissions.toArray(new String[permissions.size()]), 100);
        } else {
            startIntent();
        }
    }

    /**
     * Creates Pictures/<app_name> if needed and names the output IMG_ followed by yyyyMMdd_HHmmss
     * at GMT+05:30 and .jpg. It stores that file in imageFile and starts the camera with it as
     * output. The name has one-second resolution, so two captures in the same second share a file
     * and the later one overwrites the earlier.
     */
    private void startIntent() {
        // From Marshmallow on, the camera is given a content Uri from FileProvider; earlier
        // versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // mkdirs creates the app folder and any missing parents; its result is not checked.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!file.exists()) {
                file.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String datetime = sdf.format(TrueTimeRx.now());
            File file1 = new File(file.getPath() + File.separator + "IMG_" + datetime + ".jpg");
            // The authority must match a FileProvider declared in the manifest, with a path
            // covering this folder, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, "com.altenor.nabl.provider", new File(file.getPath() + File.separator + "IMG_" + datetime + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // imageFile must be set before the camera starts, because onActivityResult reads it to
            // find the picture.
            imageFile = file1;
            startActivityForResult(intent, CAM_PICK_FROM_FILE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!file.exists()) {
                file.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            String datetime = sdf.format(TrueTimeRx.now());
            File file1 = new File(file.getPath() + File.separator + "IMG_" + datetime + ".jpg");
            // Below Marshmallow a file Uri is passed straight to the camera app.
            Uri uri = Uri.fromFile(file1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            imageFile = file1;
            startActivityForResult(intent, CAM_PICK_FROM_FILE);
        }
    }

    /**
     * Returns a mutable copy of the bitmap with three red lines drawn at the top left: the date,
     * then the latitude, then the longitude. It returns null if anything throws, for example when
     * the bitmap passed in is null.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String currentDate, String lati, String longi) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // A null config, which some bitmaps report, falls back to ARGB_8888 so copy gets a
            // valid config.
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // A Canvas can draw only on a mutable bitmap, so the copy is made mutable and replaces
            // the local reference.
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            // Text size is in pixels, so on a large photo the lines take a smaller share of the
            // image.
            paint.setTextSize(60);
            Rect bounds = new Rect();
            paint.getTextBounds(currentDate, 0, currentDate.length(), bounds);
            // Baselines sit 80, 150 and 220 pixels from the top, 70 pixels apart for 60-pixel
            // text, and start 10 pixels from the left.
            int x = 10;
            int y = 80;
            canvas.drawText(currentDate, x, y, paint);
            canvas.drawText(lati, x, y + 70, paint);
            canvas.drawText(longi, x, y + 140, paint);
            return bitmap;
        } catch (Exception e) {
            // On failure the stack trace is printed and null is returned to saveImage.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 80 to Pictures/<app_name>/image_name, deleting any file
     * of that name first. It returns the written path, or an empty string if opening or
     * compressing threw.
     */
    private String saveImage(Bitmap finalBitmap, String image_name) {
        String image = "";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        String fname = file.getPath() + File.separator + image_name;
        File myFile = new File(fname);
        // Deleting first ensures the new image replaces the old one rather than relying on the
        // stream to truncate it.
        if (myFile.exists())
            myFile.delete();
        try {
            FileOutputStream out = new FileOutputStream(myFile);
            // Quality 80 on a 0 to 100 scale trades some detail for a smaller file before any
            // further compression.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // The path is recorded as soon as compression succeeds, so it is returned even if
            // flush or close then throw.
            image = myFile.getPath();
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Compresses the stamped image at path into the folder path1 on a background thread, with a
     * non-cancelable progress dialog on screen. It then deletes the source, sets the result path
     * as selectedQuestion.evidence and attaches the evidence to the target row. The target
     * positions are read from the fields when compression finishes, not when it starts.
     */
    private void imageCompressionAsyncTask(Context context, Question selectedQuestion, String path, String path1) {
        AsyncTask<String, String, String> mAsyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is built on the context passed in and stored in the shared
                // progressDialog field.
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait until the compressing finishes");
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                String filePath = "";
                try {
                    // SiliCompressor returns the compressed file's path. If it throws, filePath
                    // stays empty, and that is what onPostExecute receives.
                    filePath = SiliCompressor.with(context).compress(params[0], new File(params[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return filePath;
            }

            @Override
            protected void onPostExecute(String url) {
                super.onPostExecute(url);
                try {
                    // Dismissing can throw if the window has gone, for example after the activity
                    // was recreated. The catches keep that from stopping the row update below.
                    if ((progressDialog != null) && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Handle or log or ignore
                    e.printStackTrace();
                } catch (final Exception e) {
                    // Handle or log or ignore
                    e.printStackTrace();
                } finally {
                    // Cleared even when dismissal threw, so no reference to a stale dialog is
                    // kept.
                    progressDialog = null;
                }
                // The compressed file's path becomes the evidence, replacing the stamped file's
                // path.
                selectedQuestion.evidence = url;
                // Only the source at path is deleted; the compressed copy in path1 stays.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                // Same per-level update as the pre-Lollipop path in onActivityResult, using the
                // positions held in the fields at this moment.
                if (qustionTableNo == 1) {
                    shownQuestionList().get(selectedPosition).remark = selectedQuestion.remark;
                    shownQuestionList().get(selectedPosition).d_yesNo = selectedQuestion.d_yesNo;
                    shownQuestionList().get(selectedPosition).i_yesNo = selectedQuestion.i_yesNo;
                    shownQuestionList().get(selectedPosition).majorMinor = selectedQuestion.majorMinor;
                    shownQuestionList().get(selectedPosition).mainEvidenceList.add(new Question(selectedQuestion.Id, selectedQuestion.qCatId, selectedQuestion.qSubCatId,
                            selectedQuestion.subSubQDisId, selectedQuestion.subSubQuestion, selectedQuestion.parentId, selectedQuestion.isSubSubQuestion, selectedQuestion.isQHeading,
                            selectedQuestion.appId, selectedQuestion.assessorId, selectedQuestion.isOffline, selectedQuestion.d_yesNo, selectedQuestion.i_yesNo, selectedQuestion.assessmentId,
                            selectedQuestion.majorMinor, selectedQuestion.remark, selectedQuestion.lat, selectedQuestion.lng, selectedQuestion.insertDate, selectedQuestion.evidence));
                }
                if (qustionTableNo == 2) {
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).remark = selectedQuestion.remark;
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).d_yesNo = selectedQuestion.d_yesNo;
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).i_yesNo = selectedQuestion.i_yesNo;
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).majorMinor = selectedQuestion.majorMinor;
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).subEvidenceList.add(new Question(selectedQuestion.Id, selectedQuestion.qCatId, selectedQuestion.qSubCatId,
                            selectedQuestion.subSubQDisId, selectedQuestion.subSubQuestion, selectedQuestion.parentId, selectedQuestion.isSubSubQuestion, selectedQuestion.isQHeading,
                            selectedQuestion.appId, selectedQuestion.assessorId, selectedQuestion.isOffline, selectedQuestion.d_yesNo, selectedQuestion.i_yesNo, selectedQuestion.assessmentId,
                            selectedQuestion.majorMinor, selectedQuestion.remark, selectedQuestion.lat, selectedQuestion.lng, selectedQuestion.insertDate, selectedQuestion.evidence));
                }
                if (qustionTableNo == 3) {
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).remark = selectedQuestion.remark;
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).d_yesNo = selectedQuestion.d_yesNo;
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).i_yesNo = selectedQuestion.i_yesNo;
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).majorMinor = selectedQuestion.majorMinor;
                    shownQuestionList().get(selectedPosition).subList.get(fourPosition).subSubList.get(fivePosition).subSubEvidenceList.add(new Question(selectedQuestion.Id, selectedQuestion.qCatId, selectedQuestion.qSubCatId,
                            selectedQuestion.subSubQDisId, selectedQuestion.subSubQuestion, selectedQuestion.parentId, selectedQuestion.isSubSubQuestion, selectedQuestion.isQHeading, selectedQuestion.appId,
                            selectedQuestion.assessorId, selectedQuestion.isOffline, selectedQuestion.d_yesNo, selectedQuestion.i_yesNo, selectedQuestion.assessmentId, selectedQuestion.majorMinor, selectedQuestion.remark,
                            selectedQuestion.lat, selectedQuestion.lng, selectedQuestion.insertDate, selectedQuestion.evidence));
                }
                // One refresh after the row and its evidence list change, so the new photo
                // appears.
                subAdapter.notifyDataSetChanged();
            }
        };
        // path becomes params[0] and path1 becomes params[1]. execute runs tasks one at a time, so
        // a second photo's compression waits for the first.
        mAsyncTask.execute(path, path1);
    }

    /**
     * Stamps the answer with the current GMT+05:30 time, then updates it when isExistsAnswerId
     * finds it and inserts it otherwise.
     */
    private void saveDatabase(Question questions) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        questions.insertDate = sdf.format(TrueTimeRx.now());
        if (DatabaseHandler.getInstance(this).isExistsAnswerId(questions)) {
            DatabaseHandler.getInstance(this).updateAnswerChecklistOne(questions);
        } else {
            DatabaseHandler.getInstance(this).addAnswerChecklistOne(questions);
        }
    }

    /**
     * Type 0 asks for documentation, 1 for implementation, 2 for major or minor and 3 for a
     * remark. Any other type shows nothing.
     */
    private void showMessage(int type, String disId) {
        if (type == 0) {
            showToast("Please select documentation for " + disId);
        } else if (type == 1) {
            showToast("Please select implementation for " + disId);
        } else if (type == 2) {
            showToast("Please select major or minor for " + disId);
        } else if (type == 3) {
            showToast("Please enter remark for " + disId);
        }
    }

    /**
     * The super call comes first; only the location request gets a follow-up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted location request is followed up, by reading the location again.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    /**
     * Decodes the file and rotates it by the EXIF orientation tag, turning it 90, 180 or 270
     * degrees clockwise for the matching rotate values. Every other value, including flips and
     * undefined, returns the bitmap as decoded. A failure to read the EXIF data does the same.
     */
    private Bitmap getImageOrientation(String imagePath) {
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            // A missing tag reads as ORIENTATION_UNDEFINED, which falls to the default case.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    rotatedBitmap = bitmap;
                    break;
                // Mirrored and transposed orientations are not corrected.
                default:
                    rotatedBitmap = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the EXIF read threw before a case was chosen.
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }
        return rotatedBitmap;
    }

    /**
     * postRotate turns the pixels clockwise, and createBitmap sizes the result to the rotated
     * bounds. A 4000 by 3000 image turned 90 degrees therefore becomes 3000 by 4000. Passing true
     * for filtering smooths the resampling.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Shows a message for stored API errors of ChecklistQuestion and hides the submit area. Errors
     * are handled in list order and each recognised code overwrites the text, so the last
     * recognised one wins. Unrecognised codes change nothing.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorList = DatabaseHandler.getInstance(this).getAllApiErrors(assessorId, "ChecklistQuestion");
        for (ApiErrorModel apiError : apiErrorList) {
            // errorCode is parsed again for each comparison. It must be a decimal integer string,
            // or parseInt throws NumberFormatException.
            if (Integer.parseInt(apiError.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(apiError.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(apiError.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(apiError.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(apiError.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(apiError.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(apiError.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(apiError.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(apiError.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(apiError.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(apiError.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(apiError.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(apiError.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(apiError.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(apiError.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * While a filter is active the user edits the copies built in filterDialog. Their answers are
     * copied back onto the matching rows of the full list, matched at each level by Id, qCatId and
     * qSubCatId. Evidence lists are assigned by reference, not copied.
     */
    private void mergeFilteredEdits() {
        // Each filtered row is compared with every main row. A filtered row with no matching Id,
        // qCatId and qSubCatId changes nothing, and one matching several main rows updates all of
        // them.
        for (Question questions : sortAllQuestionList) {
            for (Question questions1 : mainQuestionList) {
                if (questions1.Id == questions.Id && questions1.qCatId == questions.qCatId && questions1.qSubCatId == questions.qSubCatId) {
                    // Children are merged before the parent's own fields, level by level.
                    if (questions.subList.size() != 0) {
                        for (Question subQuestions : questions.subList) {
                            for (Question subQuestions1 : questions1.subList) {
                                if (subQuestions1.Id == subQuestions.Id && subQuestions1.qCatId == subQuestions.qCatId && subQuestions1.qSubCatId == subQuestions.qSubCatId) {
                                    if (subQuestions.subSubList.size() != 0) {
                                        for (Question sub2Questions : subQuestions.subSubList) {
                                            for (Question sub2Questions1 : subQuestions1.subSubList) {
                                                if (sub2Questions1.Id == sub2Questions.Id && sub2Questions1.qCatId == sub2Questions.qCatId && sub2Questions1.qSubCatId == sub2Questions.qSubCatId) {
                                                    sub2Questions1.d_yesNo = sub2Questions.d_yesNo;
                                                    sub2Questions1.i_yesNo = sub2Questions.i_yesNo;
                                                    sub2Questions1.remark = sub2Questions.remark;
                                                    sub2Questions1.majorMinor = sub2Questions.majorMinor;
                                                    sub2Questions1.subSubEvidenceList = sub2Questions.subSubEvidenceList;
                                                }
                                            }
                                        }
                                    }
                                    // Copied even when the sub-question has no children.
                                    subQuestions1.d_yesNo = subQuestions.d_yesNo;
                                    subQuestions1.i_yesNo = subQuestions.i_yesNo;
                                    subQuestions1.remark = subQuestions.remark;
                                    subQuestions1.majorMinor = subQuestions.majorMinor;
                                    subQuestions1.subEvidenceList = subQuestions.subEvidenceList;
                                }
                            }
                        }
                    }
                    // The question's own answers are copied last, after its sub-questions.
                    questions1.d_yesNo = questions.d_yesNo;
                    questions1.i_yesNo = questions.i_yesNo;
                    questions1.remark = questions.remark;
                    questions1.majorMinor = questions.majorMinor;
                    questions1.mainEvidenceList = questions.mainEvidenceList;
                }
            }
        }
    }

    /** The list the adapter shows, which the row positions it hands on index. */
    private List<Question> shownQuestionList() {
        return sortAllQuestionList.size() == 0 ? mainQuestionList : sortAllQuestionList;
    }

    /**
     * Removes one evidence record and refreshes the list. position picks the level: 3 for the
     * question's list, 4 for a sub-question's, 5 for a sub-sub-question's. p indexes
     * shownQuestionList(), subPosition its subList, sub1Position that row's subSubList, and
     * mainPosition the evidence record to remove. Any other position value does nothing.
     */
    public void notifyAdapter(int mainPosition, int position, int p, int subPosition, int sub1Position) {
        if (position == 3) {
            // remove(int) removes by index, so mainPosition must be within the evidence list or an
            // IndexOutOfBoundsException is thrown.
            shownQuestionList().get(p).mainEvidenceList.remove(mainPosition);
            subAdapter.notifyDataSetChanged();
        } else if (position == 4) {
            shownQuestionList().get(p).subList.get(subPosition).subEvidenceList.remove(mainPosition);
            subAdapter.notifyDataSetChanged();
        } else if (position == 5) {
            shownQuestionList().get(p).subList.get(subPosition).subSubList.get(sub1Position).subSubEvidenceList.remove(mainPosition);
            subAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps rows whose d_yesNo or i_yesNo equals the chosen button's label, ignoring case and
     * surrounding spaces, so the labels must read exactly like the stored answers. A heading row
     * (isQHeading "yes") is kept when any of its children is kept. The result is made of new
     * Question objects, so edits made while filtered reach mainQuestionList only when Save, the
     * next filter or a saved state merges them back.
     */
    private void filterDialog() {
        AlertDialog.Builder builder;
        final AlertDialog alertDialog;
        builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.filter_dialog, null);
        builder.setView(view);
        final RadioButton compliance = view.findViewById(R.id.compliance);
        final RadioButton nonCompliance = view.findViewById(R.id.nonCompliance);
        final RadioButton reset = view.findViewById(R.id.reset);
        final RadioButton na = view.findViewById(R.id.na);
        Button okButton = view.findViewById(R.id.ok);
        alertDialog = builder.create();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset is tested before the three filters, and compliance before nonCompliance
                // before na, so if several were checked the first in that order wins.
                if (!compliance.isChecked() && !nonCompliance.isChecked() && !na.isChecked() && !reset.isChecked()) {
                    showToast("Select compliance/nonCompliance/na/reset");
                } else if (reset.isChecked()) {
                    // Edits made under the previous filter are kept, and the cleared
                    // sortAllQuestionList makes Save use the unfiltered path again.
                    mergeFilteredEdits();
                    sortAllQuestionList.clear();
                    noRecordFoundLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Rebinding to mainQuestionList makes the positions the adapter reports index
                    // the full list again.
                    subAdapter = new FirstChecklistTableThreeAdapter(SubActivity.this, mainQuestionList);
                    recyclerView.setAdapter(subAdapter);
                    subAdapter.notifyDataSetChanged();
                    alertDialog.dismiss();
                } else {
                    // The new filter always starts from the merged full list, never from the
                    // previous filtered copies. Edits made under the old filter are kept, and
                    // filters do not stack.
                    mergeFilteredEdits();
                    sortAllQuestionList.clear();
                    // Each question is filtered bottom-up: its sub-sub-questions first, then its
                    // sub-questions, then the question itself.
                    for (Question mQuestions : mainQuestionList) {
                        List<Question> subQuestionList = new ArrayList<>();
                        for (Question subQuestions : mQuestions.subList) {
                            List<Question> sub2QuestionList = new ArrayList<>();
                            for (Question sub2Questions : subQuestions.subSubList) {
                                // True for every row the loaders in this class build, since
                                // children are attached by this same parentId match.
                                if (subQuestions.Id == sub2Questions.parentId) {
                                    if (compliance.isChecked()) {
                                        // Both sides are lower-cased and trimmed, so a stored "
                                        // Compliance " matches a label reading "compliance".
                                        if ((StringUtil.isNonEmptyStr(sub2Questions.d_yesNo) && sub2Questions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(compliance.getText().toString().toLowerCase().trim()))
                                                || (StringUtil.isNonEmptyStr(sub2Questions.i_yesNo) && sub2Questions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(compliance.getText().toString().toLowerCase().trim()))) {
                                            sub2QuestionList.add(new Question(sub2Questions.Id, sub2Questions.qCatId, sub2Questions.qSubCatId, sub2Questions.subSubQDisId, sub2Questions.subSubQuestion, sub2Questions.parentId,
                                                    sub2Questions.isSubSubQuestion, sub2Questions.isQHeading, sub2Questions.appId, sub2Questions.assessorId, sub2Questions.isOffline, sub2Questions.d_yesNo,
                                                    sub2Questions.i_yesNo, sub2Questions.assessmentId, sub2Questions.majorMinor, sub2Questions.remark, sub2Questions.lat, sub2Questions.lng,
                                                    sub2Questions.insertDate, sub2Questions.subSubEvidenceList, sub2Questions.visibleCompliance));
                                        }
                                    } else if (nonCompliance.isChecked()) {
                                        if ((StringUtil.isNonEmptyStr(sub2Questions.d_yesNo) && sub2Questions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(nonCompliance.getText().toString().toLowerCase().trim()))
                                                || (StringUtil.isNonEmptyStr(sub2Questions.i_yesNo) && sub2Questions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(nonCompliance.getText().toString().toLowerCase().trim()))) {
                                            sub2QuestionList.add(new Question(sub2Questions.Id, sub2Questions.qCatId, sub2Questions.qSubCatId, sub2Questions.subSubQDisId, sub2Questions.subSubQuestion, sub2Questions.parentId,
                                                    sub2Questions.isSubSubQuestion, sub2Questions.isQHeading, sub2Questions.appId, sub2Questions.assessorId, sub2Questions.isOffline, sub2Questions.d_yesNo,
                                                    sub2Questions.i_yesNo, sub2Questions.assessmentId, sub2Questions.majorMinor, sub2Questions.remark, sub2Questions.lat, sub2Questions.lng,
                                                    sub2Questions.insertDate, sub2Questions.subSubEvidenceList, sub2Questions.visibleCompliance));
                                        }
                                    } else if (na.isChecked()) {
                                        if ((StringUtil.isNonEmptyStr(sub2Questions.d_yesNo) && sub2Questions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(na.getText().toString().toLowerCase().trim()))
                                                || (StringUtil.isNonEmptyStr(sub2Questions.i_yesNo) && sub2Questions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(na.getText().toString().toLowerCase().trim()))) {
                                            sub2QuestionList.add(new Question(sub2Questions.Id, sub2Questions.qCatId, sub2Questions.qSubCatId, sub2Questions.subSubQDisId, sub2Questions.subSubQuestion, sub2Questions.parentId,
                                                    sub2Questions.isSubSubQuestion, sub2Questions.isQHeading, sub2Questions.appId, sub2Questions.assessorId, sub2Questions.isOffline, sub2Questions.d_yesNo,
                                                    sub2Questions.i_yesNo, sub2Questions.assessmentId, sub2Questions.majorMinor, sub2Questions.remark, sub2Questions.lat, sub2Questions.lng,
                                                    sub2Questions.insertDate, sub2Questions.subSubEvidenceList, sub2Questions.visibleCompliance));
                                        }
                                    }
                                }
                            }
                            if (mQuestions.Id == subQuestions.parentId) {
                                if (compliance.isChecked()) {
                                    // A sub-question is kept if either answer matches, or if it is
                                    // a heading with kept children. A non-heading sub-question
                                    // that does not match is dropped together with any matching
                                    // children, so those are hidden too.
                                    if ((StringUtil.isNonEmptyStr(subQuestions.d_yesNo) && subQuestions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(compliance.getText().toString().toLowerCase().trim()))
                                            || (StringUtil.isNonEmptyStr(subQuestions.i_yesNo) && subQuestions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(compliance.getText().toString().toLowerCase().trim()))
                                            || (subQuestions.isQHeading.equalsIgnoreCase("yes") && sub2QuestionList.size() > 0)) {
                                        subQuestionList.add(new Question(subQuestions.Id, subQuestions.qCatId, subQuestions.qSubCatId, subQuestions.subQDisId, subQuestions.subQuestion, subQuestions.parentId,
                                                subQuestions.isSubQuestion, subQuestions.isQHeading, subQuestions.appId, subQuestions.assessorId, subQuestions.isOffline, subQuestions.d_yesNo,
                                                subQuestions.i_yesNo, subQuestions.assessmentId, subQuestions.majorMinor, subQuestions.remark, subQuestions.lat, subQuestions.lng,
                                                subQuestions.insertDate, sub2QuestionList, subQuestions.subEvidenceList, subQuestions.visibleCompliance));
                                    }
                                } else if (nonCompliance.isChecked()) {
                                    if ((StringUtil.isNonEmptyStr(subQuestions.d_yesNo) && subQuestions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(nonCompliance.getText().toString().toLowerCase().trim()))
                                            || (StringUtil.isNonEmptyStr(subQuestions.i_yesNo) && subQuestions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(nonCompliance.getText().toString().toLowerCase().trim()))
                                            || (subQuestions.isQHeading.equalsIgnoreCase("yes") && sub2QuestionList.size() > 0)) {
                                        subQuestionList.add(new Question(subQuestions.Id, subQuestions.qCatId, subQuestions.qSubCatId, subQuestions.subQDisId, subQuestions.subQuestion, subQuestions.parentId,
                                                subQuestions.isSubQuestion, subQuestions.isQHeading, subQuestions.appId, subQuestions.assessorId, subQuestions.isOffline, subQuestions.d_yesNo,
                                                subQuestions.i_yesNo, subQuestions.assessmentId, subQuestions.majorMinor, subQuestions.remark, subQuestions.lat, subQuestions.lng,
                                                subQuestions.insertDate, sub2QuestionList, subQuestions.subEvidenceList, subQuestions.visibleCompliance));
                                    }
                                } else if (na.isChecked()) {
                                    if ((StringUtil.isNonEmptyStr(subQuestions.d_yesNo) && subQuestions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(na.getText().toString().toLowerCase().trim()))
                                            || (StringUtil.isNonEmptyStr(subQuestions.i_yesNo) && subQuestions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(na.getText().toString().toLowerCase().trim()))
                                            || (subQuestions.isQHeading.equalsIgnoreCase("yes") && sub2QuestionList.size() > 0)) {
                                        subQuestionList.add(new Question(subQuestions.Id, subQuestions.qCatId, subQuestions.qSubCatId, subQuestions.subQDisId, subQuestions.subQuestion, subQuestions.parentId,
                                                subQuestions.isSubQuestion, subQuestions.isQHeading, subQuestions.appId, subQuestions.assessorId, subQuestions.isOffline, subQuestions.d_yesNo,
                                                subQuestions.i_yesNo, subQuestions.assessmentId, subQuestions.majorMinor, subQuestions.remark, subQuestions.lat, subQuestions.lng,
                                                subQuestions.insertDate, sub2QuestionList, subQuestions.subEvidenceList, subQuestions.visibleCompliance));
                                    }
                                }
                            }
                        }
                        // The question is kept on the same rule, with the kept sub-questions as
                        // its children.
                        if (compliance.isChecked()) {
                            if ((StringUtil.isNonEmptyStr(mQuestions.d_yesNo) && mQuestions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(compliance.getText().toString().toLowerCase().trim()))
                                    || (StringUtil.isNonEmptyStr(mQuestions.i_yesNo) && mQuestions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(compliance.getText().toString().toLowerCase().trim()))
                                    || (mQuestions.isQHeading.equalsIgnoreCase("yes") && subQuestionList.size() > 0)) {
                                sortAllQuestionList.add(new Question(mQuestions.Id, mQuestions.qCatId, mQuestions.qSubCatId, mQuestions.disId, mQuestions.question,
                                        mQuestions.parentId, mQuestions.isQHeading, mQuestions.appId, mQuestions.assessorId, mQuestions.isOffline,
                                        mQuestions.d_yesNo, mQuestions.i_yesNo, mQuestions.assessmentId, mQuestions.majorMinor, mQuestions.remark,
                                        mQuestions.lat, mQuestions.lng, mQuestions.insertDate, subQuestionList, mQuestions.mainEvidenceList, mQuestions.visibleCompliance));
                            }
                        } else if (nonCompliance.isChecked()) {
                            if ((StringUtil.isNonEmptyStr(mQuestions.d_yesNo) && mQuestions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(nonCompliance.getText().toString().toLowerCase().trim()))
                                    || (StringUtil.isNonEmptyStr(mQuestions.i_yesNo) && mQuestions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(nonCompliance.getText().toString().toLowerCase().trim()))
                                    || (mQuestions.isQHeading.equalsIgnoreCase("yes") && subQuestionList.size() > 0)) {
                                sortAllQuestionList.add(new Question(mQuestions.Id, mQuestions.qCatId, mQuestions.qSubCatId, mQuestions.disId, mQuestions.question,
                                        mQuestions.parentId, mQuestions.isQHeading, mQuestions.appId, mQuestions.assessorId, mQuestions.isOffline,
                                        mQuestions.d_yesNo, mQuestions.i_yesNo, mQuestions.assessmentId, mQuestions.majorMinor, mQuestions.remark,
                                        mQuestions.lat, mQuestions.lng, mQuestions.insertDate, subQuestionList, mQuestions.mainEvidenceList, mQuestions.visibleCompliance));
                            }
                        } else if (na.isChecked()) {
                            if ((StringUtil.isNonEmptyStr(mQuestions.d_yesNo) && mQuestions.d_yesNo.toLowerCase().trim().equalsIgnoreCase(na.getText().toString().toLowerCase().trim()))
                                    || (StringUtil.isNonEmptyStr(mQuestions.i_yesNo) && mQuestions.i_yesNo.toLowerCase().trim().equalsIgnoreCase(na.getText().toString().toLowerCase().trim()))
                                    || (mQuestions.isQHeading.equalsIgnoreCase("yes") && subQuestionList.size() > 0)) {
                                sortAllQuestionList.add(new Question(mQuestions.Id, mQuestions.qCatId, mQuestions.qSubCatId, mQuestions.disId, mQuestions.question,
                                        mQuestions.parentId, mQuestions.isQHeading, mQuestions.appId, mQuestions.assessorId, mQuestions.isOffline,
                                        mQuestions.d_yesNo, mQuestions.i_yesNo, mQuestions.assessmentId, mQuestions.majorMinor, mQuestions.remark,
                                        mQuestions.lat, mQuestions.lng, mQuestions.insertDate, subQuestionList, mQuestions.mainEvidenceList, mQuestions.visibleCompliance));
                            }
                        }

                    }
                    // With nothing kept, sortAllQuestionList stays empty, so Save and
                    // shownQuestionList behave as unfiltered while the list is hidden. Pull NC or
                    // Reset shows the list again.
                    if (sortAllQuestionList.size() == 0) {
                        noRecordFoundLayout.setVisibility(View.VISIBLE);
                        errorMessage.setText("No Result Found");
                        recyclerView.setVisibility(View.GONE);
                        alertDialog.dismiss();
                    } else {
                        noRecordFoundLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter is rebound to the copies, and the positions it reports from
                        // now on index sortAllQuestionList.
                        subAdapter = new FirstChecklistTableThreeAdapter(SubActivity.this, sortAllQuestionList);
                        recyclerView.setAdapter(subAdapter);
                        subAdapter.notifyDataSetChanged();
                        alertDialog.dismiss();
                    }
                }
            }
        });
        // Cancel leaves the current list, filtered or not, unchanged.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Short toast centred on screen, used for all user messages in this class.
     */
    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Saves the photo target and the answer tree, so an answer or a capture in progress survives
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The path is saved only when a capture has been started.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
        outState.putInt("selectedPosition", selectedPosition);
        outState.putInt("qustionTableNo", qustionTableNo);
        outState.putInt("fourPosition", fourPosition);
        outState.putInt("fivePosition", fivePosition);
        // Question must be Serializable for this call to compile. A null selectedQuestion is
        // stored as null.
        outState.putSerializable("selectedQuestion", selectedQuestion);
        // The cast holds only while mainQuestionList is still the ArrayList it was created as; it
        // is cleared and refilled but never reassigned. The whole tree is saved because answers
        // and photos live only in memory until Save is pressed, and the activity can be recreated
        // while the camera app is in front. Edits made under a filter are merged in first.
        mergeFilteredEdits();
        outState.putSerializable("mainQuestionList", (Serializable) mainQuestionList);
    }

    /**
     * Runs after onCreate, so the tree that setOnData loaded from the database is replaced by the
     * saved one and unsaved answers take precedence.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // imageFile is restored only when a path was saved, so a capture started before recreation
        // can still be matched to its result.
        if (savedInstanceState != null && StringUtil.isNonEmptyStr(savedInstanceState.getString("imageFile"))) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }

        if (savedInstanceState != null) {
            // The saved positions come back unchanged and are used when the pending photo result
            // arrives.
            selectedPosition = savedInstanceState.getInt("selectedPosition");
            qustionTableNo = savedInstanceState.getInt("qustionTableNo");
            fourPosition = savedInstanceState.getInt("fourPosition");
            fivePosition = savedInstanceState.getInt("fivePosition");
            selectedQuestion = (Question) savedInstanceState.getSerializable("selectedQuestion");
            // The saved tree replaces the list's contents rather than the list object, so
            // mainQuestionList stays the same ArrayList that the saved-state cast relies on.
            mainQuestionList.clear();
            mainQuestionList.addAll((List<Question>) savedInstanceState.getSerializable("mainQuestionList"));
            // Only the full list is rebound. sortAllQuestionList is not saved, so a filter that
            // was active before recreation is gone, its edits merged, and Save takes the
            // unfiltered path.
            subAdapter = new FirstChecklistTableThreeAdapter(SubActivity.this, mainQuestionList);
            // The new adapter replaces the one onCreate bound, which pointed at the same list.
            SubActivity.this.recyclerView.setAdapter(subAdapter);
            subAdapter.notifyDataSetChanged();
        }
    }
}
