/*
 * Shows and saves the NAF6 assessment summary form for one assessment. The form holds the
 * earlier-visit date, the summary, the recommendations, a non-conformities choice, compliance
 * choices with remarks for 133, 142, 163 and (lab type 2 only) 143, and the accreditation
 * recommendation with a corrective-action submission date. initControls binds the views and
 * registers listeners. It then fills the form from the stored NAF6 rows for the current user and
 * loads the assessor's recommendation checklist into a list that the adapter shares. Radio changes
 * decide which remark rows, labels and date row are visible. Saving copies the form into a model,
 * runs addFieldError, writes the recommendations and then updates the existing row or inserts a
 * new one.
 */
package com.altenor.nabl.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.CalendarSpinnerAdapter;
import com.altenor.nabl.adapter.Naf6RecommendationAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.NAF6Model;
import com.altenor.nabl.entity.Naf6RecommendationModel;
import com.altenor.nabl.ui.FNFontViewField;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * One onClick serves the save, cancel and back views, and one onCheckedChanged serves every radio
 * group; both pick their branch by switching on the view id.
 */
public class NAF6Fragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View fragmentView;
    private FNFontViewField ivBack;
    private Button btnSave, btnCancel;
    private EditText etDateOfEarlierVisit, etAssessmentSummary, etAssessmentComment, etRecommendationsOfAssessment,
            etRemark133, etRemark142, etRemark143, etRemark163;
    private RadioButton rbCompliance133, rbNonCompliance133, rbCompliance142,
            rbNonCompliance142, rbCompliance143, rbNonCompliance143, rbYes, rbNo, rbNA, rbNA143,
            rbCompliance163, rbNonCompliance163, rbLabRecommendYes, rbLabRecommendNo, notApplicableRadioButton;
    private RadioGroup rgNonConformities, rgLabRecommend, rg133, rg142, rg143, notApplicableGroup, rg163;
    private LinearLayout linLay143, linLayRecommendation, linLayDateOfSubmission, linLayRemark133, linLayRemark142,
            linLayRemark143, linLayRemark163;

    private TextView stmt133, stmt142, stmt143, stmt163, tvDateOfSubmission;
    /**
     * Held as strings from the arguments; orgId, appId and assessmentId are passed to
     * Integer.parseInt on save, so they must hold decimal integers there or a
     * NumberFormatException is thrown.
     */
    private String orgId, appId, assessmentId;
    /**
     * Keys the recommendation lookup and every isExistsAnswerWithNc check, which decides whether a
     * Yes recommendation needs a submission date.
     */
    private int assessorId;
    /**
     * Filled by openTimePikerDialog from today's date; mMonth is 1-based and is reduced by one
     * before it goes to the picker.
     */
    private int mYear, mMonth, mDay;
    private CalendarSpinnerAdapter mSpinnerDateInAdapter;
    private Spinner date_spinner;
    /**
     * The most recent spinner pick in dd-MM-yyyy form; it is rewritten on each selection and read
     * only inside the spinner listener.
     */
    private String selectedDate = "";
    /**
     * True until the spinner's first selection callback has run, so that callback can be told
     * apart from later user picks.
     */
    private boolean isSelected;
    /**
     * The last row seen by the load loop in initControls, or null when the user has no rows; the
     * spinner listener reads its dateOfSubmission.
     */
    NAF6Model model;
    private RecyclerView rvRecommendation;
    private EditText etRecommendationRemarks;
    private Naf6RecommendationAdapter recommendationAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * One list instance shared with the adapter and changed in place by updateRecommendationList;
     * getCheckedRecommendationsCount casts it to ArrayList, which holds because of this
     * initializer.
     */
    private List<Naf6RecommendationModel> recommendationList = new ArrayList<>();
    private Naf6RecommendationModel recommendationModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, before onViewCreated calls initControls, which needs assessorId
        // for its database lookups.
        fragmentView = inflater.inflate(R.layout.naf6_fragment, container, false);
        if (getArguments() != null) {
            appId = (String) getArguments().getSerializable("AppId");
            orgId = (String) getArguments().getSerializable("OrgId");
            // The value is unboxed from Integer, so when a bundle is given it must contain
            // AssessorId or a NullPointerException is thrown.
            assessorId = (Integer) getArguments().getSerializable("AssessorId");
            assessmentId = (String) getArguments().getSerializable("AssessmentId");
        }
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the identifiers read from the arguments are already set when
        // the stored data is loaded.
        initControls(view);

    }

    /**
     * Listeners are registered before the stored values are loaded. Because of this, each
     * setChecked call during loading also runs onCheckedChanged, which shows the matching remark
     * rows and sets their labels just as a user tap would.
     */
    private void initControls(View view) {
        etDateOfEarlierVisit = (EditText) view.findViewById(R.id.etDateOfEarlierVisit);
        etAssessmentSummary = (EditText) view.findViewById(R.id.etAssessmentSummary);
        etAssessmentComment = (EditText) view.findViewById(R.id.etAssessmentComment);
        etRecommendationsOfAssessment = (EditText) view.findViewById(R.id.etRecommendationsOfAssessment);

        ivBack = (FNFontViewField) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        rg133 = (RadioGroup) view.findViewById(R.id.rg133);
        rg133.setOnCheckedChangeListener(this);
        rbCompliance133 = (RadioButton) view.findViewById(R.id.rbCompliance133);
        rbNonCompliance133 = (RadioButton) view.findViewById(R.id.rbNonCompliance133);
        linLayRemark133 = (LinearLayout) view.findViewById(R.id.linLayRemark133);
        etRemark133 = (EditText) view.findViewById(R.id.etRemark133);

        rg142 = (RadioGroup) view.findViewById(R.id.rg142);
        rg142.setOnCheckedChangeListener(this);
        rbCompliance142 = (RadioButton) view.findViewById(R.id.rbCompliance142);
        rbNonCompliance142 = (RadioButton) view.findViewById(R.id.rbNonCompliance142);
        linLayRemark142 = (LinearLayout) view.findViewById(R.id.linLayRemark142);
        etRemark142 = (EditText) view.findViewById(R.id.etRemark142);

        rg163 = (RadioGroup) view.findViewById(R.id.rg163);
        rg163.setOnCheckedChangeListener(this);
        rbCompliance163 = (RadioButton) view.findViewById(R.id.rbCompliance163);
        rbNonCompliance163 = (RadioButton) view.findViewById(R.id.rbNonCompliance163);
        linLayRemark163 = (LinearLayout) view.findViewById(R.id.linLayRemark163);
        etRemark163 = (EditText) view.findViewById(R.id.etRemark163);

        rg143 = (RadioGroup) view.findViewById(R.id.rg143);
        rg143.setOnCheckedChangeListener(this);
        rbCompliance143 = (RadioButton) view.findViewById(R.id.rbCompliance143);
        rbNonCompliance143 = (RadioButton) view.findViewById(R.id.rbNonCompliance143);
        linLayRemark143 = (LinearLayout) view.findViewById(R.id.linLayRemark143);
        etRemark143 = (EditText) view.findViewById(R.id.etRemark143);
        linLay143 = (LinearLayout) view.findViewById(R.id.linLay143);

        rgNonConformities = (RadioGroup) view.findViewById(R.id.rgNonConformities);
        rgNonConformities.setOnCheckedChangeListener(this);
        rbYes = (RadioButton) view.findViewById(R.id.rbYes);
        rbNo = (RadioButton) view.findViewById(R.id.rbNo);

        rgLabRecommend = (RadioGroup) view.findViewById(R.id.rgLabRecommend);
        rgLabRecommend.setOnCheckedChangeListener(this);
        rbLabRecommendYes = (RadioButton) view.findViewById(R.id.rbLabRecommendYes);
        rbLabRecommendNo = (RadioButton) view.findViewById(R.id.rbLabRecommendNo);

        linLayDateOfSubmission = (LinearLayout) view.findViewById(R.id.linLayDateOfSubmission);
        tvDateOfSubmission = (TextView) view.findViewById(R.id.tvDateOfSubmission);

        notApplicableGroup = (RadioGroup) view.findViewById(R.id.notApplicableGroup);
        notApplicableGroup.setOnCheckedChangeListener(this);
        notApplicableRadioButton = (RadioButton) view.findViewById(R.id.notApplicableRadioButton);

        rbNA = (RadioButton) view.findViewById(R.id.rbNA);
        rbNA143 = (RadioButton) view.findViewById(R.id.rbNA143);
        stmt133 = (TextView) view.findViewById(R.id.stmt133);
        stmt142 = (TextView) view.findViewById(R.id.stmt142);
        stmt163 = (TextView) view.findViewById(R.id.stmt163);
        stmt143 = (TextView) view.findViewById(R.id.stmt143);
        // The 143 section appears only for lab type 2; the same check also gates loading, saving
        // and validating the 143 answer.
        if (NABLSharedPreference.getLabType() == 2) {
            linLay143.setVisibility(View.VISIBLE);
        } else {
            linLay143.setVisibility(View.GONE);
        }
        linLayRecommendation = (LinearLayout) view.findViewById(R.id.linLayRecommendation);


        rvRecommendation = (RecyclerView) view.findViewById(R.id.rvRecommendation);
        rvRecommendation.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvRecommendation.setLayoutManager(mLayoutManager);
        // Starts with the still-empty shared list; it is replaced below once the stored
        // recommendations have been added.
        recommendationAdapter = new Naf6RecommendationAdapter(getContext(), this, recommendationList);
        rvRecommendation.setAdapter(recommendationAdapter);

        etRecommendationRemarks = (EditText) view.findViewById(R.id.etRecommendationRemarks);

        // Goes through every stored NAF6 row for the user id, which is parsed from the preference
        // string. Each pass overwrites the form and model, so the last row decides what is shown.
        // The isExistNAF6 check gates the form fill, but the recommendation remarks are set for
        // every row.
        for (final NAF6Model naf6Model : DatabaseHandler.getInstance(getActivity()).getAllNAf6(Integer.valueOf(NABLSharedPreference.getUserID()))) {
            model = naf6Model;
            if (DatabaseHandler.getInstance(getActivity()).isExistNAF6(naf6Model)) {
                etDateOfEarlierVisit.setText(naf6Model.naf6Date);
                etAssessmentSummary.setText(naf6Model.assessmentSummary);
                etRecommendationsOfAssessment.setText(naf6Model.recommendationsTeam);
                // Save stores the checked button's label text, so a saved choice reloads only when
                // that label equals one of these strings, compared without regard to case; a value
                // matching none leaves the group unchecked.
                if (naf6Model.nonConformitiesYesNo.equalsIgnoreCase("yes")) {
                    rbYes.setChecked(true);
                    rbNo.setChecked(false);
                    rbNA.setChecked(false);
                } else if (naf6Model.nonConformitiesYesNo.equalsIgnoreCase("No")) {
                    rbNo.setChecked(true);
                    rbYes.setChecked(false);
                    rbNA.setChecked(false);
                } else if (naf6Model.nonConformitiesYesNo.equalsIgnoreCase("NA")) {
                    rbNo.setChecked(false);
                    rbYes.setChecked(false);
                    rbNA.setChecked(true);

                }
                // The EditText is shown here, while its enclosing row is shown by
                // onCheckedChanged, which this setChecked call triggers; Compliance gets the label
                // Remarks and Non Compliance gets NC Statement.
                if (naf6Model.nabl133YesNo.equalsIgnoreCase("Compliance")) {
                    rbCompliance133.setChecked(true);
                    rbNonCompliance133.setChecked(false);
                    etRemark133.setText(naf6Model.nabl133Remark);
                    etRemark133.setVisibility(View.VISIBLE);
                    stmt133.setText("Remarks");
                } else if (naf6Model.nabl133YesNo.equalsIgnoreCase("Non Compliance")) {
                    rbNonCompliance133.setChecked(true);
                    rbCompliance133.setChecked(false);
                    etRemark133.setText(naf6Model.nabl133Remark);
                    etRemark133.setVisibility(View.VISIBLE);
                    stmt133.setText("NC Statement");
                }
                if (naf6Model.nabl142YesNo.equalsIgnoreCase("Compliance")) {
                    rbCompliance142.setChecked(true);
                    rbNonCompliance142.setChecked(false);
                    etRemark142.setText(naf6Model.nabl142Remark);
                    etRemark142.setVisibility(View.VISIBLE);
                    stmt142.setText("Remarks");
                } else if (naf6Model.nabl142YesNo.equalsIgnoreCase("Non Compliance")) {
                    rbNonCompliance142.setChecked(true);
                    rbCompliance142.setChecked(false);
                    etRemark142.setText(naf6Model.nabl142Remark);
                    etRemark142.setVisibility(View.VISIBLE);
                    stmt142.setText("NC Statement");
                }
                if (naf6Model.nabl163YesNo.equalsIgnoreCase("Compliance")) {
                    rbCompliance163.setChecked(true);
                    rbNonCompliance163.setChecked(false);
                    etRemark163.setText(naf6Model.nabl163Remark);
                    etRemark163.setVisibility(View.VISIBLE);
                    stmt163.setText("Remarks");
                } else if (naf6Model.nabl163YesNo.equalsIgnoreCase("Non Compliance")) {
                    rbNonCompliance163.setChecked(true);
                    rbCompliance163.setChecked(false);
                    etRemark163.setText(naf6Model.nabl163Remark);
                    etRemark163.setVisibility(View.VISIBLE);
                    stmt163.setText("NC Statement");
                }

                // 143 is restored only for lab type 2 and has a third NA choice; choosing NA
                // restores no remark text.
                if (NABLSharedPreference.getLabType() == 2) {
                    if (naf6Model.nabl143YesNo.equalsIgnoreCase("Compliance")) {
                        rbCompliance143.setChecked(true);
                        rbNonCompliance143.setChecked(false);
                        etRemark143.setText(naf6Model.nabl143Remark);
                        etRemark143.setVisibility(View.VISIBLE);
                        stmt143.setText("Remarks");
                    } else if (naf6Model.nabl143YesNo.equalsIgnoreCase("Non Compliance")) {
                        rbNonCompliance143.setChecked(true);
                        rbCompliance143.setChecked(false);
                        etRemark143.setText(naf6Model.nabl143Remark);
                        etRemark143.setVisibility(View.VISIBLE);
                        stmt143.setText("NC Statement");
                    } else if (naf6Model.nabl143YesNo.equalsIgnoreCase("NA")) {
                        rbNA143.setChecked(true);
                        rbNonCompliance143.setChecked(false);
                        rbCompliance143.setChecked(false);
                    }
                }

                // This branch is tested first. Yes shows the stored submission date only when the
                // assessor has NC answers, so the later Yes branch handles only Yes without NC
                // answers and keeps the date row hidden. Any other value leaves both buttons
                // unchecked.
                if (naf6Model.isLabRecommend.equalsIgnoreCase("yes") && DatabaseHandler.getInstance(getActivity()).isExistsAnswerWithNc(assessorId)) {
                    rbLabRecommendYes.setChecked(true);
                    linLayDateOfSubmission.setVisibility(View.VISIBLE);
                    tvDateOfSubmission.setText(naf6Model.dateOfSubmission);
                } else if (naf6Model.isLabRecommend.equalsIgnoreCase("no")) {
                    rbLabRecommendNo.setChecked(true);
                    linLayDateOfSubmission.setVisibility(View.GONE);
                } else if (naf6Model.isLabRecommend.equalsIgnoreCase("yes")) {
                    rbLabRecommendYes.setChecked(true);
                    linLayDateOfSubmission.setVisibility(View.GONE);
                } else {
                    linLayDateOfSubmission.setVisibility(View.GONE);
                }
            }
            // Runs even when isExistNAF6 rejects the row, so the remarks field always ends up with
            // the last row's value.
            etRecommendationRemarks.setText(naf6Model.recommendationRemarks);
        }

        etDateOfEarlierVisit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing any date unchecks the not-applicable option. Clearing the text at the
                // not-applicable branch leaves it empty, so this check does not fire again and the
                // two handlers do not loop; the result is that the date and the option exclude
                // each other.
                if (editable.length() != 0) {
                    notApplicableGroup.clearCheck();
                }
            }
        });


        // Appends the assessor's stored recommendations to the shared list that the adapter and
        // the save logic both use.
        for (Naf6RecommendationModel recommendationModel : DatabaseHandler.getInstance(getActivity()).getAllNaf6Recommendations(assessorId)) {
            recommendationList.add(recommendationModel);
        }
        // The recommendations section is shown only when the lab type is not 3 and at least one
        // recommendation exists. The same condition gates saving the remarks, writing the
        // recommendations back and the two recommendation checks in addFieldError.
        if (NABLSharedPreference.getLabType() != 3 && recommendationList.size() > 0) {
            linLayRecommendation.setVisibility(View.VISIBLE);
            recommendationAdapter = new Naf6RecommendationAdapter(getActivity(), NAF6Fragment.this, recommendationList);
            rvRecommendation.setAdapter(recommendationAdapter);
            recommendationAdapter.notifyDataSetChanged();
        }

        Calendar now = Calendar.getInstance();
        // The spinner's base date comes from TrueTime's network-synchronised clock, not the device
        // clock, which the user can change.
        now.setTime(TrueTimeRx.now());
        date_spinner = (Spinner) view.findViewById(R.id.date_spinner);
        // The adapter is built from that current calendar and the value 30.
        mSpinnerDateInAdapter = new CalendarSpinnerAdapter(getActivity(), now, 30);
        date_spinner.setAdapter(mSpinnerDateInAdapter);
        // The first selection comes from setting the adapter; it keeps the stored date instead of a picked one
        isSelected = true;
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each spinner item is a Calendar, and its time is formatted with a two-digit day,
                // a two-digit month and a four-digit year joined by dashes.
                Calendar selectedCalendar = (Calendar) date_spinner.getSelectedItem();
                DateFormat getDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                selectedDate = getDateFormat.format(selectedCalendar.getTime());
                // On the first callback (isSelected true), the stored submission date is shown if
                // the model has a non-empty one, and otherwise the field is left blank. Every
                // later callback shows the date the user picked.
                if (model != null && StringUtil.isNonEmptyStr(model.dateOfSubmission) && isSelected) {
                    tvDateOfSubmission.setText(model.dateOfSubmission);
                } else {
                    tvDateOfSubmission.setText(isSelected ? "" : selectedDate);
                }
                ((TextView) view).setText("");
                // Cleared after the first callback so that every later selection counts as a user
                // pick.
                isSelected = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                // Takes the last stored row for the user, which is the same row that initControls
                // used to fill the form.
                NAF6Model addNaf6Model = null;
                for (NAF6Model model : DatabaseHandler.getInstance(getActivity()).getAllNAf6(Integer.valueOf(NABLSharedPreference.getUserID()))) {
                    addNaf6Model = model;
                }
                if (addNaf6Model != null) {
                    // An existing row is changed in place and written back with updateNaf6. When
                    // isExistNAF6 rejects this row, no field is copied and nothing is stored.
                    if (DatabaseHandler.getInstance(getActivity()).isExistNAF6(addNaf6Model)) {
                        addNaf6Model.orgId = Integer.parseInt(orgId);
                        addNaf6Model.appId = Integer.parseInt(appId);
                        addNaf6Model.assessorId = assessorId;
                        addNaf6Model.assessmentId = Integer.parseInt(assessmentId);
                        addNaf6Model.naf6Date = StringUtil.getTextFromView(etDateOfEarlierVisit);
                        addNaf6Model.assessmentSummary = StringUtil.getTextFromView(etAssessmentSummary);
                        // The assessment team field is always saved as blank.
                        addNaf6Model.assessmentTeam = "";
                        addNaf6Model.recommendationsTeam = StringUtil.getTextFromView(etRecommendationsOfAssessment);
                        // Stores the checked button's label. If none of the three is checked, the
                        // previous value stays, but validation then rejects the save.
                        if (rbYes.isChecked()) {
                            addNaf6Model.nonConformitiesYesNo = rbYes.getText().toString();
                        } else if (rbNo.isChecked()) {
                            addNaf6Model.nonConformitiesYesNo = rbNo.getText().toString();
                        } else if (rbNA.isChecked()) {
                            addNaf6Model.nonConformitiesYesNo = rbNA.getText().toString();
                        }

                        if (rbCompliance133.isChecked()) {
                            addNaf6Model.nabl133YesNo = rbCompliance133.getText().toString();
                            addNaf6Model.nabl133Remark = StringUtil.getTextFromView(etRemark133);
                        } else if (rbNonCompliance133.isChecked()) {
                            addNaf6Model.nabl133YesNo = rbNonCompliance133.getText().toString();
                            addNaf6Model.nabl133Remark = StringUtil.getTextFromView(etRemark133);
                        }

                        if (rbCompliance142.isChecked()) {
                            addNaf6Model.nabl142YesNo = rbCompliance142.getText().toString();
                            addNaf6Model.nabl142Remark = StringUtil.getTextFromView(etRemark142);
                        } else if (rbNonCompliance142.isChecked()) {
                            addNaf6Model.nabl142YesNo = rbNonCompliance142.getText().toString();
                            addNaf6Model.nabl142Remark = StringUtil.getTextFromView(etRemark142);
                        }

                        if (rbCompliance163.isChecked()) {
                            addNaf6Model.nabl163YesNo = rbCompliance163.getText().toString();
                            addNaf6Model.nabl163Remark = StringUtil.getTextFromView(etRemark163);
                        } else if (rbNonCompliance163.isChecked()) {
                            addNaf6Model.nabl163YesNo = rbNonCompliance163.getText().toString();
                            addNaf6Model.nabl163Remark = StringUtil.getTextFromView(etRemark163);
                        }


                        // 143 is written only for lab type 2, and choosing NA stores an empty
                        // remark; for other lab types, earlier 143 values are left as they are.
                        if (NABLSharedPreference.getLabType() == 2) {
                            if (rbCompliance143.isChecked()) {
                                addNaf6Model.nabl143YesNo = rbCompliance143.getText().toString();
                                addNaf6Model.nabl143Remark = StringUtil.getTextFromView(etRemark143);
                            } else if (rbNonCompliance143.isChecked()) {
                                addNaf6Model.nabl143YesNo = rbNonCompliance143.getText().toString();
                                addNaf6Model.nabl143Remark = StringUtil.getTextFromView(etRemark143);
                            } else if (rbNA143.isChecked()) {
                                addNaf6Model.nabl143YesNo = rbNA143.getText().toString();
                                addNaf6Model.nabl143Remark = "";
                            }
                        }

                        // The submission date is kept only for Yes with NC answers present. No,
                        // and Yes without NC answers, both store an empty date.
                        if (rbLabRecommendYes.isChecked() && DatabaseHandler.getInstance(getActivity()).isExistsAnswerWithNc(assessorId)) {
                            addNaf6Model.isLabRecommend = rbLabRecommendYes.getText().toString();
                            addNaf6Model.dateOfSubmission = tvDateOfSubmission.getText().toString();
                        } else if (rbLabRecommendNo.isChecked()) {
                            addNaf6Model.isLabRecommend = rbLabRecommendNo.getText().toString();
                            addNaf6Model.dateOfSubmission = "";
                        } else if (rbLabRecommendYes.isChecked()) {
                            addNaf6Model.isLabRecommend = rbLabRecommendYes.getText().toString();
                            addNaf6Model.dateOfSubmission = "";
                        }

                        // The remarks are copied only when the recommendations section is shown;
                        // otherwise the row keeps whatever value it held before.
                        if (NABLSharedPreference.getLabType() != 3 && recommendationList.size() > 0) {
                            addNaf6Model.recommendationRemarks = StringUtil.getTextFromView(etRecommendationRemarks);
                        }

                        // Validation runs after the copying, so a failed check leaves this object
                        // changed but writes nothing. A pass writes the recommendation statuses
                        // first and then the summary row.
                        if (addFieldError()) {
                            if (NABLSharedPreference.getLabType() != 3 && recommendationList.size() > 0) {
                                for (Naf6RecommendationModel model : recommendationList) {
                                    DatabaseHandler.getInstance(getActivity()).updateNaf6Recommendation(model);
                                }
                            }

                            // A return of 1 means one row changed and brings up the toast; any
                            // other count shows nothing.
                            if (DatabaseHandler.getInstance(getActivity()).updateNaf6(addNaf6Model) == 1) {
                                AppUtil.showToast("Summary Successfully Updated");
                            }
                        }
                    }
                } else {
                    // Built from the form with the same rules as the update branch above, so a
                    // change to one branch needs the same change in the other.
                    NAF6Model model = new NAF6Model();
                    model.orgId = Integer.parseInt(orgId);
                    model.appId = Integer.parseInt(appId);
                    model.assessorId = assessorId;
                    model.assessmentId = Integer.parseInt(assessmentId);
                    model.naf6Date = StringUtil.getTextFromView(etDateOfEarlierVisit);
                    model.assessmentSummary = StringUtil.getTextFromView(etAssessmentSummary);
                    model.assessmentTeam = "";
                    model.recommendationsTeam = StringUtil.getTextFromView(etRecommendationsOfAssessment);
                    if (rbYes.isChecked()) {
                        model.nonConformitiesYesNo = rbYes.getText().toString();
                    } else if (rbNo.isChecked()) {
                        model.nonConformitiesYesNo = rbNo.getText().toString();
                    } else if (rbNA.isChecked()) {
                        model.nonConformitiesYesNo = rbNA.getText().toString();
                    }

                    if (rbCompliance133.isChecked()) {
                        model.nabl133YesNo = rbCompliance133.getText().toString();
                        model.nabl133Remark = StringUtil.getTextFromView(etRemark133);
                    } else if (rbNonCompliance133.isChecked()) {
                        model.nabl133YesNo = rbNonCompliance133.getText().toString();
                        model.nabl133Remark = StringUtil.getTextFromView(etRemark133);
                    }

                    if (rbCompliance142.isChecked()) {
                        model.nabl142YesNo = rbCompliance142.getText().toString();
                        model.nabl142Remark = StringUtil.getTextFromView(etRemark142);
                    } else if (rbNonCompliance142.isChecked()) {
                        model.nabl142YesNo = rbNonCompliance142.getText().toString();
                        model.nabl142Remark = StringUtil.getTextFromView(etRemark142);
                    }

                    if (rbCompliance163.isChecked()) {
                        model.nabl163YesNo = rbCompliance163.getText().toString();
                        model.nabl163Remark = StringUtil.getTextFromView(etRemark163);
                    } else if (rbNonCompliance163.isChecked()) {
                        model.nabl163YesNo = rbNonCompliance163.getText().toString();
                        model.nabl163Remark = StringUtil.getTextFromView(etRemark163);
                    }

                    if (NABLSharedPreference.getLabType() == 2) {
                        if (rbCompliance143.isChecked()) {
                            model.nabl143YesNo = rbCompliance143.getText().toString();
                            model.nabl143Remark = StringUtil.getTextFromView(etRemark143);
                        } else if (rbNonCompliance143.isChecked()) {
                            model.nabl143YesNo = rbNonCompliance143.getText().toString();
                            model.nabl143Remark = StringUtil.getTextFromView(etRemark143);
                        } else if (rbNA143.isChecked()) {
                            model.nabl143YesNo = rbNA143.getText().toString();
                            model.nabl143Remark = "";
                        }
                    }

                    if (rbLabRecommendYes.isChecked() && DatabaseHandler.getInstance(getActivity()).isExistsAnswerWithNc(assessorId)) {
                        model.isLabRecommend = rbLabRecommendYes.getText().toString();
                        model.dateOfSubmission = tvDateOfSubmission.getText().toString();
                    } else if (rbLabRecommendNo.isChecked()) {
                        model.isLabRecommend = rbLabRecommendNo.getText().toString();
                        model.dateOfSubmission = "";
                    } else if (rbLabRecommendYes.isChecked()) {
                        model.isLabRecommend = rbLabRecommendYes.getText().toString();
                        model.dateOfSubmission = "";
                    }

                    if (NABLSharedPreference.getLabType() != 3 && recommendationList.size() > 0) {
                        model.recommendationRemarks = StringUtil.getTextFromView(etRecommendationRemarks);
                    }

                    if (addFieldError()) {
                        if (NABLSharedPreference.getLabType() != 3 && recommendationList.size() > 0) {
                            for (Naf6RecommendationModel recommendationModel : recommendationList) {
                                DatabaseHandler.getInstance(getActivity()).updateNaf6Recommendation(recommendationModel);
                            }
                        }

                        // The toast appears only when addNAf6 reports true.
                        if (DatabaseHandler.getInstance(getActivity()).addNAf6(model)) {
                            AppUtil.showToast("Summary Successfully Added");
                        }
                    }
                }
                // Runs after every save attempt, whether validation passed or failed.
                AppUtil.closeKeyboard(getActivity(),btnSave);
                break;
            case R.id.btnCancel:
                // Cancel and back both hand navigation to the activity's back handling; the form
                // is not saved.
                getActivity().onBackPressed();
                break;
            case R.id.ivBack:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * The one-method test that filter applies to each element.
     */
    public interface Predicate<T> {
        boolean apply(T type);
    }

    /**
     * Builds a new list from the elements that pass the predicate and keeps their order; the input
     * is not modified, and an empty input gives an empty list.
     */
    public static <T> ArrayList<T> filter(ArrayList<T> col, Predicate<T> predicate) {
        ArrayList<T> result = new ArrayList<T>();
        for (T element : col) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Counts entries whose recommendationStatus equals checked, compared without regard to case;
     * every entry needs a non-null status for this to work. addFieldError uses the count to
     * require at least one ticked recommendation.
     */
    private int getCheckedRecommendationsCount() {
        Predicate<Naf6RecommendationModel> predicate = new Predicate<Naf6RecommendationModel>() {
            public boolean apply(Naf6RecommendationModel type) {
                return type.recommendationStatus.equalsIgnoreCase("checked");
            }
        };

        return filter((ArrayList<Naf6RecommendationModel>) recommendationList, predicate).size();
    }

    /**
     * Takes an adapter position and the new status, updates that entry in the shared list, and
     * redraws only that row. The position must lie within the list or get throws
     * IndexOutOfBoundsException.
     */
    public void updateRecommendationList(int position, String status) {
        recommendationList.get(position).recommendationStatus = status;
        recommendationAdapter.notifyItemChanged(position);
    }

    /**
     * Runs for user taps, for setChecked calls while stored data loads, and for clearCheck. In
     * that last case nothing is checked, so none of the branches below changes anything.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (radioGroup.getId()) {
            case R.id.rg133:
                // Either choice shows the remark row. Compliance clears any earlier error and
                // labels the row Remarks, while Non Compliance labels it NC Statement, the case
                // where addFieldError requires text. Nothing here hides the row again.
                if (rbCompliance133.isChecked()) {
                    linLayRemark133.setVisibility(View.VISIBLE);
                    etRemark133.setError(null);
                    stmt133.setText("Remarks");
                } else if (rbNonCompliance133.isChecked()) {
                    linLayRemark133.setVisibility(View.VISIBLE);
                    stmt133.setText("NC Statement");
                }
                break;

            case R.id.rg142:
                if (rbCompliance142.isChecked()) {
                    linLayRemark142.setVisibility(View.VISIBLE);
                    etRemark142.setError(null);
                    stmt142.setText("Remarks");
                } else if (rbNonCompliance142.isChecked()) {
                    linLayRemark142.setVisibility(View.VISIBLE);
                    stmt142.setText("NC Statement");
                }
                break;

            case R.id.rg143:
                if (rbCompliance143.isChecked()) {
                    linLayRemark143.setVisibility(View.VISIBLE);
                    etRemark143.setError(null);
                    stmt143.setText("Remarks");
                } else if (rbNonCompliance143.isChecked()) {
                    linLayRemark143.setVisibility(View.VISIBLE);
                    stmt143.setText("NC Statement");
                }
                break;

            case R.id.rg163:
                if (rbCompliance163.isChecked()) {
                    linLayRemark163.setVisibility(View.VISIBLE);
                    etRemark163.setError(null);
                    stmt163.setText("Remarks");
                } else if (rbNonCompliance163.isChecked()) {
                    linLayRemark163.setVisibility(View.VISIBLE);
                    stmt163.setText("NC Statement");
                }
                break;

            case R.id.rgNonConformities:
                if (rbYes.isChecked()) {

                } else if (rbNo.isChecked()) {

                }

                break;

            case R.id.rgLabRecommend:
                // Yes shows the submission date row only when the assessor has NC answers. No
                // hides the row and blanks the date. Yes without NC answers changes nothing.
                if (rbLabRecommendYes.isChecked() && DatabaseHandler.getInstance(getActivity()).isExistsAnswerWithNc(assessorId)) {
                    linLayDateOfSubmission.setVisibility(View.VISIBLE);
                } else if (rbLabRecommendNo.isChecked()) {
                    linLayDateOfSubmission.setVisibility(View.GONE);
                    tvDateOfSubmission.setText("");
                }

                break;
            case R.id.notApplicableGroup:
                // Choosing not applicable empties the earlier-visit date, which addFieldError then
                // accepts.
                if (notApplicableRadioButton.isChecked()) {
                    etDateOfEarlierVisit.setText("");
                }

                break;

        }
    }


    /**
     * True only for Samsung devices on API levels 21 and 22; openTimePikerDialog gives those
     * devices a Holo Light dialog theme.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    private static boolean isBetweenAndroidVersions(int min, int max) {
        // Both ends are inclusive, so calling this with 21 and 22 matches exactly those two
        // levels.
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }


    /**
     * Flag 0 fills the earlier-visit date and caps it at the end of today. Flag 1 fills the
     * submission date and limits it to the span from now to 30 days ahead. For any other flag, the
     * dialog sets no limits and ignores the chosen date.
     */
    public void openTimePikerDialog(final int flag) {
        // Today is formatted in GMT+05:30 as dd-MM-yyyy and then split at fixed positions:
        // characters 0 to 1 give the day, 3 to 4 the month, and 6 onward the year. This works only
        // with that fixed-width pattern.
        DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String date_n = sdf.format(TrueTimeRx.now());
        date_n = String.valueOf(date_n);
        mYear = Integer.parseInt(date_n.substring(6, date_n.length()));
        mMonth = Integer.parseInt(date_n.substring(3, 5));
        mDay = Integer.parseInt(date_n.substring(0, 2));

        Context dialogContext;
        if (isBrokenSamsungDevice()) {
            dialogContext = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        } else {
            dialogContext = getActivity();
        }

        // The month is passed as mMonth - 1 because DatePickerDialog counts months from zero, and
        // onDateSet adds 1 back. The text it writes is not padded: day 7 with month index 2 gives
        // 7-3- followed by the year, unlike the spinner's padded form.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(dialogContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (flag == 0) {
                            etDateOfEarlierVisit.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            notApplicableGroup.clearCheck();
                        } else if (flag == 1) {
                            tvDateOfSubmission.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                    }
                }, mYear, mMonth - 1, mDay);
        // The cap is today at 23:59:59, set with the Date setters in the default time zone; adding
        // 0 days leaves it unchanged.
        if (flag == 0) {
            Date date = TrueTimeRx.now();
            date.setHours(23);
            date.setMinutes(59);
            date.setSeconds(59);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            long maxDate = calendar.getTime().getTime();
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        } else if (flag == 1) {
            // calendar takes the current instant before date is moved to the end of the day,
            // because Calendar.setTime copies the millisecond value. calendar2 takes the end of
            // the day and then moves 30 days ahead.
            Date date = TrueTimeRx.now();
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar.setTime(date);
            date.setHours(23);
            date.setMinutes(59);
            date.setSeconds(59);
            calendar2.setTime(date);
            long minDate = calendar.getTime().getTime();
            calendar2.add(Calendar.DAY_OF_MONTH, 30);
            long maxDate = calendar2.getTime().getTime();
            // The minimum is 10 seconds before the current instant, so today is still inside the
            // allowed range.
            datePickerDialog.getDatePicker().setMinDate(minDate - 10000);
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        datePickerDialog.show();
    }

    /**
     * Returns true only when every check passes. The checks run in order, and the first one that
     * fails focuses its field and sets an error, or shows a toast, and then returns false, so the
     * user sees one message at a time.
     */
    private boolean addFieldError() {
        // An empty date is accepted only when not applicable is checked, and more than 250
        // characters is rejected.
        if (StringUtil.getTextFromView(etDateOfEarlierVisit).length() == 0 && !notApplicableRadioButton.isChecked()) {
            etDateOfEarlierVisit.requestFocus();
            etDateOfEarlierVisit.setError("Enter Date of Earlier Visit");
            return false;
        } else if (StringUtil.getTextFromView(etDateOfEarlierVisit).length() > 250) {
            etDateOfEarlierVisit.requestFocus();
            etDateOfEarlierVisit.setError("Please Enter Valid Date of Earlier Visit");
            return false;
        } else if (StringUtil.getTextFromView(etAssessmentSummary).length() == 0) {
            etAssessmentSummary.requestFocus();
            etAssessmentSummary.setError("Enter Assessment Summary");
            return false;
        } else if (StringUtil.getTextFromView(etRecommendationsOfAssessment).length() == 0) {
            etRecommendationsOfAssessment.requestFocus();
            etRecommendationsOfAssessment.setError("Enter Recommendation");
            return false;
        } else if (!rbYes.isChecked() && !rbNo.isChecked() && !rbNA.isChecked()) {
            AppUtil.showToast("Select Non Conformities");
            return false;
        } else if (!rbCompliance133.isChecked() && !rbNonCompliance133.isChecked()) {
            AppUtil.showToast("Select NABL 133");
            return false;
        } else if (rbCompliance133.isChecked() ? !rbCompliance133.isChecked() : rbNonCompliance133.isChecked() && StringUtil.getTextFromView(etRemark133).length() == 0) {
            etRemark133.requestFocus();
            etRemark133.setError("Enter Statement 133");
            return false;
        } else if (!rbCompliance142.isChecked() && !rbNonCompliance142.isChecked()) {
            AppUtil.showToast("Select NABL 142");
            return false;
        } else if (rbCompliance142.isChecked() ? !rbCompliance142.isChecked() : rbNonCompliance142.isChecked() && StringUtil.getTextFromView(etRemark142).length() == 0) {
            etRemark142.requestFocus();
            etRemark142.setError("Enter Statement 142");
            return false;
        } else if (!rbCompliance163.isChecked() && !rbNonCompliance163.isChecked()) {
            AppUtil.showToast("Select NABL 163");
            return false;
        } else if (rbCompliance163.isChecked() ? !rbCompliance163.isChecked() : rbNonCompliance163.isChecked() && StringUtil.getTextFromView(etRemark163).length() == 0) {
            etRemark163.requestFocus();
            etRemark163.setError("Enter Statement 163");
            return false;
        } else if (NABLSharedPreference.getLabType() == 2 && !rbCompliance143.isChecked() && !rbNonCompliance143.isChecked() && !rbNA143.isChecked()) {
            AppUtil.showToast("Select NABL 143");
            return false;
        } else if (rbNonCompliance143.isChecked() && NABLSharedPreference.getLabType() == 2 && StringUtil.getTextFromView(etRemark143).length() == 0) {
            etRemark143.requestFocus();
            etRemark143.setError("Enter Statement 143");
            return false;
        } else if (!rbLabRecommendYes.isChecked() && !rbLabRecommendNo.isChecked()) {
            AppUtil.showToast("Select Yes/No for Is this lab Recommend for Accreditation?");
            return false;
        } else if (rbLabRecommendYes.isChecked() && DatabaseHandler.getInstance(getActivity()).isExistsAnswerWithNc(assessorId) && tvDateOfSubmission.getText().length() == 0) {
            AppUtil.showToast("Select date for Submission of Corrective action");
            return false;
        } else if (NABLSharedPreference.getLabType() != 3 && recommendationList.size() > 0 && getCheckedRecommendationsCount() == 0) {
            Toast.makeText(getActivity(), "Please mark at least one recommendation!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (NABLSharedPreference.getLabType() != 3 && recommendationList.size() > 0 && getCheckedRecommendationsCount() != 0 && TextUtils.isEmpty(etRecommendationRemarks.getText())) {
            Toast.makeText(getActivity(), "Please enter recommendation remarks!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Every check has passed, so the leftover error markers are removed from the summary, the
        // recommendations field and the four remark fields before returning.
        etAssessmentSummary.setError(null);
        etRecommendationsOfAssessment.setError(null);
        etRemark133.setError(null);
        etRemark142.setError(null);
        etRemark163.setError(null);
        etRemark143.setError(null);
        return true;
    }
}
