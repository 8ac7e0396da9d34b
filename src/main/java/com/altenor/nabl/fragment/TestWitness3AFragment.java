/*
 * Edits one NAF-3A record. getArgs reads the five ids, init binds thirteen text fields and two
 * buttons, setOnData fills the fields from the stored record, and onClick either leaves the screen
 * or saves. Saving reads the stored record again, adds a new record when none exists or updates
 * the existing one, and returns to the previous screen only after the database reports success.
 * storedRecord is the one lookup used by both display and save, so both find the record the same
 * way.
 */
package com.altenor.nabl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.NAF3AModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.StringUtil;

/**
 * NAF-3A test witness form: one record per assessor and scope, opened from a scope row with
 * appId, orgId, assessorId, assessmentId and scopeId, as RMPWitness3AFragment.
 */
public class TestWitness3AFragment extends NablFragment {

    private EditText sampleId, testConductedByDifferentPerson, resultOfTestWitnessedSamePerson, refernceMaterial,
            resultOfTestWitnessed1, resultOfTestWitnessed2, earlierTestdate, earlierReportedResults, earlierTestedBy,
            specifiedValue, deviationObserved, conclusion, observation;
    private Button btnCancel, btnSave;
    /**
     * All five ids are copied into every saved record; only assessorId and scopeId decide which
     * stored record is read.
     */
    private int appId, orgId, assessorId, assessmentId, scopeId;

    @Override
    public void getArgs() {
        // Bundle.getInt gives 0 for a missing key, and without arguments all five stay 0, so the
        // lookup and the save then use id 0.
        if (getArguments() != null) {
            appId = getArguments().getInt("appId");
            orgId = getArguments().getInt("orgId");
            assessorId = getArguments().getInt("assessorId");
            assessmentId = getArguments().getInt("assessmentId");
            scopeId = getArguments().getInt("scopeId");
        }
    }

    @Override
    public void init() {
        sampleId = fragmentView.findViewById(R.id.sampleId);
        testConductedByDifferentPerson = fragmentView.findViewById(R.id.testConductedByDifferentPerson);
        resultOfTestWitnessedSamePerson = fragmentView.findViewById(R.id.resultOfTestWitnessedSamePerson);
        refernceMaterial = fragmentView.findViewById(R.id.refernceMaterial);
        resultOfTestWitnessed1 = fragmentView.findViewById(R.id.resultOfTestWitnessed1);
        resultOfTestWitnessed2 = fragmentView.findViewById(R.id.resultOfTestWitnessed2);
        earlierTestdate = fragmentView.findViewById(R.id.earlierTestdate);
        earlierReportedResults = fragmentView.findViewById(R.id.earlierReportedResults);
        earlierTestedBy = fragmentView.findViewById(R.id.earlierTestedBy);
        specifiedValue = fragmentView.findViewById(R.id.specifiedValue);
        deviationObserved = fragmentView.findViewById(R.id.deviationObserved);
        conclusion = fragmentView.findViewById(R.id.conclusion);
        observation = fragmentView.findViewById(R.id.observation);
        btnCancel = fragmentView.findViewById(R.id.btnCancel);
        btnSave = fragmentView.findViewById(R.id.btnSave);
    }

    @Override
    public void setClickOnListener() {
        // Both buttons report to this fragment's onClick, which tells them apart by view id.
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        NAF3AModel naf3AModel = storedRecord();
        // With no stored record the fields keep the layout's initial text, so a first visit opens
        // an unfilled form.
        if (naf3AModel != null) {
            sampleId.setText(naf3AModel.sampleId);
            testConductedByDifferentPerson.setText(naf3AModel.testConductedByDifferentPerson);
            resultOfTestWitnessedSamePerson.setText(naf3AModel.resultOfTestWitnessedSamePerson);
            refernceMaterial.setText(naf3AModel.refernceMaterial);
            resultOfTestWitnessed1.setText(naf3AModel.resultOfTestWitnessed1);
            resultOfTestWitnessed2.setText(naf3AModel.resultOfTestWitnessed2);
            earlierTestdate.setText(naf3AModel.earlierTestdate);
            earlierReportedResults.setText(naf3AModel.earlierReportedResults);
            earlierTestedBy.setText(naf3AModel.earlierTestedBy);
            specifiedValue.setText(naf3AModel.specifiedValue);
            deviationObserved.setText(naf3AModel.deviationObserved);
            conclusion.setText(naf3AModel.conclusion);
            observation.setText(naf3AModel.observation);
        }
    }

    /**
     * The last record stored for this assessor and scope, or null.
     */
    private NAF3AModel storedRecord() {
        NAF3AModel naf3AModel = null;
        // Walks the whole list and keeps the last element: with three matches it returns the
        // third, and with none it returns null.
        for (NAF3AModel temp : DatabaseHandler.getInstance(getActivity()).getSingleNAf3A(assessorId, scopeId)) {
            naf3AModel = temp;
        }
        return naf3AModel;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Hides the keyboard with the button's window token, then leaves through the
                // activity's back handling.
                AppUtil.closeKeyboard(getActivity(), btnCancel);
                getActivity().onBackPressed();
                break;
            case R.id.btnSave:
                // Looked up again instead of being kept from setOnData, so a record added since
                // the form was shown is updated rather than added a second time.
                NAF3AModel naf3AModel = storedRecord();
                boolean isNew = naf3AModel == null;
                if (isNew) {
                    naf3AModel = new NAF3AModel();
                }
                // The five ids are written on both paths, so an updated record also takes the ids
                // this screen was opened with.
                naf3AModel.appId = appId;
                naf3AModel.orgId = orgId;
                naf3AModel.assessorId = assessorId;
                naf3AModel.assessmentId = assessmentId;
                naf3AModel.scopeId = scopeId;
                // All thirteen values are taken from the form on every save, so an update replaces
                // each stored value, not just the changed ones.
                naf3AModel.sampleId = StringUtil.getTextFromView(sampleId);
                naf3AModel.testConductedByDifferentPerson = StringUtil.getTextFromView(testConductedByDifferentPerson);
                naf3AModel.resultOfTestWitnessedSamePerson = StringUtil.getTextFromView(resultOfTestWitnessedSamePerson);
                naf3AModel.refernceMaterial = StringUtil.getTextFromView(refernceMaterial);
                naf3AModel.resultOfTestWitnessed1 = StringUtil.getTextFromView(resultOfTestWitnessed1);
                naf3AModel.resultOfTestWitnessed2 = StringUtil.getTextFromView(resultOfTestWitnessed2);
                naf3AModel.earlierTestdate = StringUtil.getTextFromView(earlierTestdate);
                naf3AModel.earlierReportedResults = StringUtil.getTextFromView(earlierReportedResults);
                naf3AModel.earlierTestedBy = StringUtil.getTextFromView(earlierTestedBy);
                naf3AModel.specifiedValue = StringUtil.getTextFromView(specifiedValue);
                naf3AModel.deviationObserved = StringUtil.getTextFromView(deviationObserved);
                naf3AModel.conclusion = StringUtil.getTextFromView(conclusion);
                naf3AModel.observation = StringUtil.getTextFromView(observation);
                // The ternary binds looser than ==, so the test is the boolean from addNAf3A for a
                // new record and updateNaf3A(...) == 1 otherwise. An update that touches 0 or 2
                // rows counts as failure and keeps the form open with no message.
                if (isNew ? DatabaseHandler.getInstance(getActivity()).addNAf3A(naf3AModel)
                        : DatabaseHandler.getInstance(getActivity()).updateNaf3A(naf3AModel) == 1) {
                    AppUtil.showToast(isNew ? "Successfully Added" : "Successfully Updated");
                    AppUtil.closeKeyboard(getActivity(), btnSave);
                    // popBackStackImmediate performs the pop at once, after the toast and the
                    // keyboard step.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only when the screen is re-created from saved state. The fragment tagged Witness is
        // then shown in place of this form, without a back-stack entry; if no fragment has that
        // tag, AppUtil.openFragment does nothing.
        if (savedInstanceState != null) {
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Witness"));
        }
    }

    @Override
    public String headerViewTitle() {
        return "Test Witness (NAF-3A)";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_test_witness3_a;
    }
}
