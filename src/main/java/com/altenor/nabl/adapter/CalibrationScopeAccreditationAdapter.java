/*
 * Shows each scope-of-accreditation entry as a RecyclerView row and lets the assessor record a
 * verdict on it, writing every change straight back through DatabaseHandler. Binding a row formats
 * the model's fields for display and attaches listeners, then restores the saved verdict, remark
 * and witness flag. Picking a verdict in the radio group updates the model and its stored record,
 * and adds or deletes the linked InAdequate observations shown in a nested list. The holder opens
 * the witness and equipment screens in the hosting fragment's activity, finding its row through
 * the position stored in each view's tag.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;
import com.altenor.nabl.fragment.CalibrationScopeAccreditationFragment;
import com.altenor.nabl.fragment.CalibrationTabEquipmentFragment;
import com.altenor.nabl.fragment.TestWitness3Fragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are edited in place: listeners write into the ScopeOfAccreditationModel objects of the list
 * and then persist that same object with update152Scope.
 */
public class CalibrationScopeAccreditationAdapter extends RecyclerView.Adapter<CalibrationScopeAccreditationAdapter.MyViewHolder> {
    private Context context;
    private List<ScopeOfAccreditationModel> arrayList;
    /**
     * Used for its activity's fragment manager when opening other screens, and as the callback
     * target of the Edit button.
     */
    CalibrationScopeAccreditationFragment scopeAccreditationFragment;

    public CalibrationScopeAccreditationAdapter(CalibrationScopeAccreditationFragment scopeAccreditationFragment, Context context, List<ScopeOfAccreditationModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.scopeAccreditationFragment = scopeAccreditationFragment;
    }

    /**
     * Acts as the click listener for the witness checkbox and the witness and equipment links, so
     * one onClick serves all three and tells them apart by view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView srNo, disciplineName, group, parameterMeasured, remarksStandard, range, calibrationMeasurement, testPerformed, capabilityMode, remark;
        Button edit, delete;
        RadioButton testCalibrationAdequate, documentReviewAdequate, interviewingAdequate, fileReviewAdequate, inadequate;
        LinearLayout closureLayout, remarkLayout;
        EditText closureValue, remarkValue;
        RadioButton notAttempt;
        RecyclerView inadequateRecyclerView;
        CheckBox cbTestWitness;
        TextView tvWitness, tvEquipment;
        RadioGroup adequateInadequateGroup;
        /**
         * Backs the nested InAdequate adapter and holds the observations currently shown for this
         * row; choosing any verdict other than Inadequate deletes every record in it from the
         * database.
         */
        List<InAdequate> inAdequatesList;
        ClickSound mediaPlayer;
        /**
         * Kept on the holder so the next bind can detach it before setting the remark text, since
         * each bind makes a new watcher tied to its own model.
         */
        TextWatcher remarkWatcher;

        InAdequateAdapter inAdequateAdapter;
        LinearLayout capabilityModeLayout;
        LinearLayout deviceUnderCalibrationLayout;
        TextView deviceUnderCalibration;



        public MyViewHolder(View view) {
            super(view);
            srNo = (TextView) view.findViewById(R.id.srNo);
            disciplineName = (TextView) view.findViewById(R.id.disciplineName);
            group = (TextView) view.findViewById(R.id.group);
            parameterMeasured = (TextView) view.findViewById(R.id.parameterMeasured);
            remarksStandard = (TextView) view.findViewById(R.id.remarksStandard);
            range = (TextView) view.findViewById(R.id.range);
            calibrationMeasurement = (TextView) view.findViewById(R.id.calibrationMeasurement);
            testPerformed = (TextView) view.findViewById(R.id.testPerformed);
            capabilityMode = (TextView) view.findViewById(R.id.capabilityMode);
            remark = (TextView) view.findViewById(R.id.remark);
            edit = (Button) view.findViewById(R.id.edit);
            delete = (Button) view.findViewById(R.id.delete);

            testCalibrationAdequate = (RadioButton) view.findViewById(R.id.testCalibrationAdequate);
            documentReviewAdequate = (RadioButton) view.findViewById(R.id.documentReviewAdequate);
            interviewingAdequate = (RadioButton) view.findViewById(R.id.interviewingAdequate);
            fileReviewAdequate = (RadioButton) view.findViewById(R.id.fileReviewAdequate);
            inadequate = (RadioButton) view.findViewById(R.id.inadequate);
            closureLayout = (LinearLayout) view.findViewById(R.id.closureLayout);
            remarkLayout = (LinearLayout) view.findViewById(R.id.remarkLayout);
            closureValue = (EditText) view.findViewById(R.id.closureValue);
            remarkValue = (EditText) view.findViewById(R.id.remarkValue);
            notAttempt = (RadioButton) view.findViewById(R.id.notAttempt);
            inadequateRecyclerView = (RecyclerView) view.findViewById(R.id.inadequateRecyclerView);

            // The nested list needs its own layout manager, otherwise it lays out no items.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            inadequateRecyclerView.setLayoutManager(linearLayoutManager);

            cbTestWitness = (CheckBox) view.findViewById(R.id.cbTestWitness);
            cbTestWitness.setOnClickListener(this);
            tvWitness = (TextView) view.findViewById(R.id.tvTestWitness);
            tvWitness.setOnClickListener(this);
            tvEquipment = (TextView) view.findViewById(R.id.tvEquipment);
            tvEquipment.setOnClickListener(this);

            adequateInadequateGroup = (RadioGroup) view.findViewById(R.id.adequateInadequateGroup);

            inAdequatesList = new ArrayList<>();
            // The adapter wraps the holder's list object itself, so the listeners below change
            // that list in place and then notify the adapter.
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            capabilityModeLayout = (LinearLayout) view.findViewById(R.id.capabilityModeLayout);

            // One click sound per row, played by the radio buttons' click listeners.
            mediaPlayer = new ClickSound(context, view);

            deviceUnderCalibrationLayout =(LinearLayout) view.findViewById(R.id.deviceUnderCalibrationLayout);
            deviceUnderCalibration =(TextView) view.findViewById(R.id.deviceUnderCalibration);



        }

        @Override
        public void onClick(View v) {
            // The tag is the row position saved as a string during binding, for example "3", so it
            // is turned back into an int to index the list.
            int position = Integer.parseInt("" + v.getTag());
            switch (v.getId()) {
                case R.id.tvTestWitness:
                    // Swaps the main container for the witness screen and adds the change to the
                    // back stack, so pressing back returns to this list; scopeId passes the row's
                    // model id.
                    FragmentTransaction transaction = scopeAccreditationFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    TestWitness3Fragment testWitness3Fragment = new TestWitness3Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("appId", arrayList.get(position).appId);
                    bundle.putInt("orgId", arrayList.get(position).orgId);
                    bundle.putInt("assessorId", arrayList.get(position).assessorId);
                    bundle.putInt("assessmentId", arrayList.get(position).assessmentId);
                    bundle.putInt("scopeId", arrayList.get(position).id);
                    testWitness3Fragment.setArguments(bundle);
                    transaction.replace(R.id.container, testWitness3Fragment, "Witness");
                    transaction.addToBackStack("TestWitnessFragment");
                    transaction.commit();
                    break;
                case R.id.cbTestWitness:
                    // The flag is kept as the string "true" or "false"; the witness link is shown
                    // only while the box is ticked, and each toggle saves the row.
                    if (cbTestWitness.isChecked()) {
                        arrayList.get(position).isTestWitness = "true";

                        tvWitness.setVisibility(View.VISIBLE);

                        DatabaseHandler.getInstance(context).update152Scope(arrayList.get(position));
                    } else if (!cbTestWitness.isChecked()) {

                        arrayList.get(position).isTestWitness = "false";
                        tvWitness.setVisibility(View.GONE);
                        DatabaseHandler.getInstance(context).update152Scope(arrayList.get(position));
                    }

                    break;
                case R.id.tvEquipment:
                    // The equipment screen receives the row's groupTested value under the key
                    // "testType".
                    FragmentTransaction transactionEquipment = scopeAccreditationFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    CalibrationTabEquipmentFragment calibrationTabEquipmentFragment = new CalibrationTabEquipmentFragment();
                    Bundle bundleEquipment = new Bundle();
                    bundleEquipment.putString("testType", arrayList.get(position).groupTested);
                    calibrationTabEquipmentFragment.setArguments(bundleEquipment);
                    transactionEquipment.replace(R.id.container, calibrationTabEquipmentFragment);
                    transactionEquipment.addToBackStack("CalibrationTabEquipmentFragment");
                    transactionEquipment.commit();
                    break;
            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach false, as RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calibration_scope_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ScopeOfAccreditationModel scopeOfAccreditationModel = arrayList.get(position);

        // Serial numbers are 1-based, so position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.disciplineName.setText(":  " + scopeOfAccreditationModel.disciplineName);
        holder.group.setText(":  " + scopeOfAccreditationModel.groupName);
        holder.parameterMeasured.setText(":  " + scopeOfAccreditationModel.groupTested);
        holder.remarksStandard.setText(":  " + scopeOfAccreditationModel.rangeType);

        // The witness link follows the stored flag, compared without regard to case; an empty flag
        // hides it.
        if (StringUtil.isNonEmptyStr(scopeOfAccreditationModel.isTestWitness) && scopeOfAccreditationModel.isTestWitness.equalsIgnoreCase("true")) {
            holder.tvWitness.setVisibility(View.VISIBLE);

        } else {
            holder.tvWitness.setVisibility(View.GONE);
        }

        // testPerformedAt holds comma-separated "place true/false" pairs; the label of each pair
        // holding "true" is kept. For "Lab true, Site false, Field true" the result is "Lab,
        // Field": the space after each comma stays with the label.
        String text = "";
        String testPerformed = scopeOfAccreditationModel.testPerformedAt;
        String testPerformed2[] = testPerformed.split(",");

        for (int i = 0; i < testPerformed2.length; i++) {
            if (testPerformed2[i].contains("true")) {
                if (TextUtils.isEmpty(text)) {
                    text = text + testPerformed2[i].replace(" true", "");
                } else {

                    text = text + "," + testPerformed2[i].replace(" true", "");
                }
            }
        }
        holder.testPerformed.setText(":  " + text);

        // The capability mode line, filled from scopeStandard, is shown only for the
        // Electro-Technical discipline, compared without regard to case.
        if (scopeOfAccreditationModel.disciplineName.equalsIgnoreCase("Electro-Technical")) {
            holder.capabilityModeLayout.setVisibility(View.VISIBLE);
            holder.capabilityMode.setText(":  " + scopeOfAccreditationModel.scopeStandard);

        } else
            holder.capabilityModeLayout.setVisibility(View.GONE);

        // The remark line and the qualitative range below both show rangeRemark.
        holder.remark.setText(":  " + scopeOfAccreditationModel.rangeRemark);

        // A Qualitative test shows the remark as its range; a Quantitative one shows numeric
        // limits. Any other typeOfTest leaves the range text unchanged.
        if (scopeOfAccreditationModel.typeOfTest.equalsIgnoreCase("Qualitative")) {
            holder.range.setText(":  " + scopeOfAccreditationModel.rangeRemark);
        } else if (scopeOfAccreditationModel.typeOfTest.equalsIgnoreCase("Quantitative")) {
            // An upper limit that is empty or the text "null" shows only the lower limit;
            // otherwise the form is "LL unit to UL unit", such as ":  0 V to 10 V". Html.fromHtml
            // turns markup in a unit into text, and string concatenation keeps only its plain
            // characters.
            if (StringUtil.isEmptyStr(scopeOfAccreditationModel.typeOfTest))
                holder.range.setText(":  ");
            else if (!StringUtil.isEmptyStr(scopeOfAccreditationModel.rangeUL) && !scopeOfAccreditationModel.rangeUL.equalsIgnoreCase("null"))
                holder.range.setText(":  " + scopeOfAccreditationModel.rangeLL + " " + Html.fromHtml(scopeOfAccreditationModel.rangeLLUnit) + " to " + scopeOfAccreditationModel.rangeUL + " " + Html.fromHtml(scopeOfAccreditationModel.rangeULUnit));
            else

                holder.range.setText(":  " + scopeOfAccreditationModel.rangeLL + " " + Html.fromHtml(scopeOfAccreditationModel.rangeLLUnit));
        }

        // Same pattern for the measurement value: an empty mu shows nothing, and mv is added as an
        // upper value only when it is neither empty nor "null".
        if (StringUtil.isEmptyStr(scopeOfAccreditationModel.mu))
            holder.calibrationMeasurement.setText(":  ");
        else if (!StringUtil.isEmptyStr(scopeOfAccreditationModel.mv) && !scopeOfAccreditationModel.mv.equalsIgnoreCase("null"))
            holder.calibrationMeasurement.setText(":  " + scopeOfAccreditationModel.mu + " " + Html.fromHtml(scopeOfAccreditationModel.muUnit) + " to " + scopeOfAccreditationModel.mv + " " + Html.fromHtml(scopeOfAccreditationModel.mvUnit));
        else
            holder.calibrationMeasurement.setText(":  " + scopeOfAccreditationModel.mu + " " + Html.fromHtml(scopeOfAccreditationModel.muUnit));

        // Only rows whose disciplineId equals 60 show the device-under-calibration line, taken
        // from subGroupName; other rows hide it and blank its text.
        if (scopeOfAccreditationModel.disciplineId == 60){
            holder.deviceUnderCalibrationLayout.setVisibility(View.VISIBLE);
            holder.deviceUnderCalibration.setText(":  " + scopeOfAccreditationModel.subGroupName);
        } else{
            holder.deviceUnderCalibrationLayout.setVisibility(View.GONE);
            holder.deviceUnderCalibration.setText(":  ");
        }

        // Attached before the saved verdict is restored further down, so that restore also fires
        // this listener and repeats its database work, such as loading stored observations for an
        // Inadequate row.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each adequate choice shows Edit and the remark box, hides the closure and
                // observation areas, and stores the button's label as assessorObservation.
                if (radioGroup.getCheckedRadioButtonId() == holder.testCalibrationAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);

                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    scopeOfAccreditationModel.assessorObservation = holder.testCalibrationAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).update152Scope(scopeOfAccreditationModel);

                    // Any observations loaded while Inadequate was chosen are deleted from the
                    // database and dropped from the list, so a row cannot be adequate and still
                    // keep observations.
                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }

                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (radioGroup.getCheckedRadioButtonId() == holder.documentReviewAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    scopeOfAccreditationModel.assessorObservation = holder.documentReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).update152Scope(scopeOfAccreditationModel);

                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }

                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (radioGroup.getCheckedRadioButtonId() == holder.interviewingAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);

                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeOfAccreditationModel.assessorObservation = holder.interviewingAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).update152Scope(scopeOfAccreditationModel);

                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }

                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (radioGroup.getCheckedRadioButtonId() == holder.fileReviewAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);

                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeOfAccreditationModel.assessorObservation = holder.fileReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).update152Scope(scopeOfAccreditationModel);

                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }

                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (radioGroup.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);

                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(context).getAllAssessorObservations(scopeOfAccreditationModel.id, NABLSharedPreference.getUserID(), scopeOfAccreditationModel.appId, "Scope");

                    // With none on record, one blank observation is created and inserted so the
                    // list always has an entry to fill in.
                    if (inAdequateList.size() > 0) {
                        for (int i1 = 0; i1 < inAdequateList.size(); i1++) {
                            holder.inAdequatesList.add(inAdequateList.get(i1));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = scopeOfAccreditationModel.id;
                        inAdequate.appId = scopeOfAccreditationModel.appId;
                        inAdequate.assessorId = scopeOfAccreditationModel.assessorId;
                        inAdequate.assessmentId = scopeOfAccreditationModel.assessmentId;
                        inAdequate.orgId = scopeOfAccreditationModel.orgId;
                        inAdequate.category = "Scope";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        // The insert returns the new row id as a long; it is kept as the int id so
                        // a later adequate choice can delete this record.
                        inAdequate.id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // Inadequate and Not Attempted both clear the remark; setting the field to ""
                    // also fires the remark watcher, which saves the empty remark too.
                    scopeOfAccreditationModel.assessorRemark = "";
                    holder.remarkValue.setText("");
                    scopeOfAccreditationModel.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).update152Scope(scopeOfAccreditationModel);

                } else if (radioGroup.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    scopeOfAccreditationModel.assessorRemark = "";
                    holder.remarkValue.setText("");
                    scopeOfAccreditationModel.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).update152Scope(scopeOfAccreditationModel);

                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }

                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }

            }
        });

        // The position is the one captured at this bind; the fragment loads that row for editing.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scopeAccreditationFragment.setScopeAccreditationData(position);
            }
        });
        // Positions are stored as strings in the tags read back by the holder's onClick.
        holder.tvWitness.setTag("" + position);
        holder.tvEquipment.setTag("" + position);

        // The first four choices match the stored value against the button labels, while the last
        // two compare with the fixed strings "Inadequate" and "Not Attempted", so those labels
        // must read exactly so for a saved choice to be restored. A value matching none leaves the
        // group as it is.
        if (scopeOfAccreditationModel.assessorObservation.equals(holder.testCalibrationAdequate.getText().toString())) {
            holder.testCalibrationAdequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals(holder.documentReviewAdequate.getText().toString())) {
            holder.documentReviewAdequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals(holder.interviewingAdequate.getText().toString())) {
            holder.interviewingAdequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals(holder.fileReviewAdequate.getText().toString())) {
            holder.fileReviewAdequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }

        // Removing the old watcher first stops this setText from saving the restored text, or from
        // writing into the model of an earlier bind.
        holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        holder.remarkValue.setText(scopeOfAccreditationModel.assessorRemark);
        // Every edit to the remark saves the whole model at once, with no delay or batching.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                scopeOfAccreditationModel.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).update152Scope(scopeOfAccreditationModel);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        // Only "true" or "false", in any case, changes the checkbox; any other value leaves it as
        // it was.
        if (scopeOfAccreditationModel.isTestWitness.equalsIgnoreCase("true")) {
            holder.cbTestWitness.setChecked(true);

        } else if (scopeOfAccreditationModel.isTestWitness.equalsIgnoreCase("false")) {
            holder.cbTestWitness.setChecked(false);

        }
        // Read back by the holder's onClick to find which row's witness flag to change.
        holder.cbTestWitness.setTag("" + position);

        // A database query on every bind; Not Attempted is offered when a discipline entry with
        // the same discipline and group has a shareCount above 1.
        List<DisciplineModel> disciplineList = DatabaseHandler.getInstance(context).getAll152Discipline(scopeOfAccreditationModel.assessorId);

        for (DisciplineModel disciplineModel : disciplineList) {
            // groupId is held as a string and parsed to an int for the comparison, so it must
            // contain only digits.
            if (disciplineModel.disciplineId == scopeOfAccreditationModel.disciplineId && disciplineModel.groupId == Integer.parseInt(scopeOfAccreditationModel.groupId)) {
                if (disciplineModel.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // These click listeners only play the sound; recording the choice is left to the radio
        // group's change listener.
        holder.testCalibrationAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the sound has loaded, start plays nothing; the selection still goes
                // through.
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same sound handling as the first adequate button.
        holder.documentReviewAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.interviewingAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.fileReviewAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // The sound plays before the group's listener has loaded or created observations for this
        // row.
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Clicks on Not Attempted also play the sound, whether the button was shown by the
        // share-count check or by the layout itself.
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position and never moves a row's listeners and nested list onto another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The count is read from the shared list, so rows added or removed elsewhere show only after
     * the adapter is notified.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
