/*
 * Edits one NAF-3 record of four text values for the assessor and scope passed in the arguments.
 * setOnData and the save path both go through storedRecord, which picks the last match. Saving
 * updates that record or adds a new one, and leaves the screen only when the database call
 * succeeds. On re-creation from saved state the screen hands the container to the fragment tagged
 * Witness.
 */
package com.altenor.nabl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.NAF3Model;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.StringUtil;

/**
 * NAF-3 calibration witness form: one record per assessor and scope, opened from a scope row with
 * appId, orgId, assessorId, assessmentId and scopeId, as PTPWitnessFragment.
 */
public class TestWitness3Fragment extends NablFragment {

    private EditText calibrationPointsTaken, measurmentUncertainty, observation, remark;
    private Button btnCancel, btnSave;
    /**
     * assessorId and scopeId pick the stored record; all five ids are written into whatever is
     * saved.
     */
    private int appId, orgId, assessorId, assessmentId, scopeId;

    @Override
    public void getArgs() {
        // Missing keys read as 0, and all five stay 0 when there are no arguments.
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
        calibrationPointsTaken = fragmentView.findViewById(R.id.calibrationPointsTaken);
        measurmentUncertainty = fragmentView.findViewById(R.id.measurmentUncertainty);
        observation = fragmentView.findViewById(R.id.observation);
        remark = fragmentView.findViewById(R.id.remark);
        btnCancel = fragmentView.findViewById(R.id.btnCancel);
        btnSave = fragmentView.findViewById(R.id.btnSave);
    }

    @Override
    public void setClickOnListener() {
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        NAF3Model naf3Model = storedRecord();
        // When nothing is stored, the four fields keep the layout's initial text.
        if (naf3Model != null) {
            calibrationPointsTaken.setText(naf3Model.calibrationPointsTaken);
            measurmentUncertainty.setText(naf3Model.measurmentUncertainty);
            observation.setText(naf3Model.observation);
            remark.setText(naf3Model.remark);
        }
    }

    /**
     * The last record stored for this assessor and scope, or null.
     */
    private NAF3Model storedRecord() {
        NAF3Model naf3Model = null;
        // Keeps the last element of the list; an empty list gives null, which turns the next save
        // into an add.
        for (NAF3Model temp : DatabaseHandler.getInstance(getActivity()).getSingleNAf3(assessorId, scopeId)) {
            naf3Model = temp;
        }
        return naf3Model;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                AppUtil.closeKeyboard(getActivity(), btnCancel);
                getActivity().onBackPressed();
                break;
            case R.id.btnSave:
                // A fresh lookup at save time decides between adding and updating.
                NAF3Model naf3Model = storedRecord();
                boolean isNew = naf3Model == null;
                if (isNew) {
                    naf3Model = new NAF3Model();
                }
                // The ids are set on both paths, so an update also rewrites them with the values
                // this screen was opened with.
                naf3Model.appId = appId;
                naf3Model.orgId = orgId;
                naf3Model.assessorId = assessorId;
                naf3Model.assessmentId = assessmentId;
                naf3Model.scopeId = scopeId;
                naf3Model.calibrationPointsTaken = StringUtil.getTextFromView(calibrationPointsTaken);
                naf3Model.measurmentUncertainty = StringUtil.getTextFromView(measurmentUncertainty);
                naf3Model.observation = StringUtil.getTextFromView(observation);
                naf3Model.remark = StringUtil.getTextFromView(remark);
                // Parsed as isNew ? addNAf3(...) : (updateNaf3(...) == 1). Success means the add
                // returned true or exactly one row was updated; anything else leaves the form open
                // with no message.
                if (isNew ? DatabaseHandler.getInstance(getActivity()).addNAf3(naf3Model)
                        : DatabaseHandler.getInstance(getActivity()).updateNaf3(naf3Model) == 1) {
                    AppUtil.showToast(isNew ? "Successfully Added" : "Successfully Updated");
                    AppUtil.closeKeyboard(getActivity(), btnSave);
                    // Pops this form off the back stack at once, after the toast and after the
                    // keyboard is hidden.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Replaces this form with the fragment tagged Witness, without a back-stack entry;
            // when no fragment has that tag, nothing changes.
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Witness"));
        }
    }

    @Override
    public String headerViewTitle() {
        return "Calibration Witness (NAF-3)";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_test_witness3;
    }
}
