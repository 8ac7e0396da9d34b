/*
 * Shows one card per scope-of-accreditation record in a RecyclerView and writes the assessor's
 * choices back to the local database as they are made. onBindViewHolder fills the read-only fields
 * from the record, restores the saved observation, remark and test-witness flag, and wires
 * listeners that change the same record object and call update153Scope on each edit. Choosing
 * "Inadequate" loads or creates observation records, which are shown in a nested list. Choosing
 * any other option deletes them. The ViewHolder handles row clicks itself, reading the row
 * position from string tags set during binding. It opens the edit form, toggles the test-witness
 * flag, or swaps in the witness or equipment screens.
 */
package com.altenor.nabl.adapter;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;
import com.altenor.nabl.fragment.MedicalMainTabFragment;
import com.altenor.nabl.fragment.MedicalScopeOfAccreditationFragment;
import com.altenor.nabl.fragment.TestWitness3AFragment;
import com.altenor.nabl.fragment.TestWitness3Fragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's views write straight into the ScopeOfAccreditationModel at that position, so the list
 * passed in doubles as the live edit state that the database updates read from.
 */
public class MedicalScopeOfAccreditationAdapter extends RecyclerView.Adapter<MedicalScopeOfAccreditationAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's list, which is held by reference, so the hosting fragment and
     * this adapter see the same record objects.
     */
    private List<ScopeOfAccreditationModel> dataList = new ArrayList<>();
    /**
     * Typed as the base Fragment but always set from a MedicalScopeOfAccreditationFragment, which
     * is what allows the cast in ViewHolder.onClick for the edit button.
     */
    private Fragment fragment;

    public MedicalScopeOfAccreditationAdapter(MedicalScopeOfAccreditationFragment fragment, List<ScopeOfAccreditationModel> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medical_scope_of_accreditation_fragment, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final ScopeOfAccreditationModel accreditation = dataList.get(position);
        // The serial number is one-based, so position 0 shows ":  1".
        holder.tvSno.setText(":  " + (position + 1));

        holder.tvLocation.setText(":  " + dataList.get(position).labLocationId);
        holder.tvDisciplineName.setText(":  " + dataList.get(position).disciplineName);
        holder.tvTypeOfSample.setText(":  " + dataList.get(position).groupTested);
        holder.tvSpecificTests.setText(":  " + dataList.get(position).scopeStandard);
        holder.tvStandard.setText(":  " + dataList.get(position).rangeType);

        // The witness links show only when isTestWitness is non-empty and equals "true" in any
        // letter case. Empty or any other value hides them.
        if (StringUtil.isNonEmptyStr(accreditation.isTestWitness)) {
            if (accreditation.isTestWitness.equalsIgnoreCase("true")) {
                holder.tvTestWitness3.setVisibility(View.VISIBLE);
                holder.tvTestWitness3a.setVisibility(View.VISIBLE);
            } else {
                holder.tvTestWitness3.setVisibility(View.GONE);
                holder.tvTestWitness3a.setVisibility(View.GONE);
            }
        } else {
            holder.tvTestWitness3.setVisibility(View.GONE);
            holder.tvTestWitness3a.setVisibility(View.GONE);
        }
        // Keep only the locations flagged "true", joined by commas
        String finalTestPerformedAt = "";
        // For example "Site A true, Site B false, Site C true" splits into three parts. Only the
        // first and third contain "true", and removing " true" gives "Site A, Site C", because the
        // third part keeps its leading space.
        String[] string = accreditation.testPerformedAt.split(",");
        for (int i = 0; i < string.length; i++) {
            if (string[i].contains("true")) {
                if (TextUtils.isEmpty(finalTestPerformedAt)) {
                    finalTestPerformedAt = finalTestPerformedAt + string[i].replace(" true", "");
                } else {
                    finalTestPerformedAt = finalTestPerformedAt + "," + string[i].replace(" true", "");
                }

            }
        }

        holder.tvTestPerformed.setText(":  " + finalTestPerformedAt);

        // The clickable views carry their position as a string tag, which ViewHolder.onClick
        // parses back to index dataList. Each tag must be set here before the view can be clicked.
        holder.btnEdit.setTag("" + position);
        holder.tvTestWitness3.setTag("" + position);
        holder.tvTestWitness3a.setTag("" + position);
        holder.tvEquipment.setTag("" + position);

        // A qualitative test shows its remark, for example "Qualitative:Positive". A quantitative
        // test shows the lower limit and unit, and adds " to" plus the upper limit only when
        // rangeUL is non-empty and not the literal text "null". Any other typeOfTest leaves the
        // field as it was.
        if (accreditation.typeOfTest.equals("Qualitative")) {
            holder.tvRangeOfTesting.setText(":  " + accreditation.typeOfTest + ":" + accreditation.rangeRemark);
        } else if (accreditation.typeOfTest.equals("Quantitative")) {
            if (StringUtil.isEmptyStr(accreditation.typeOfTest)) {
                holder.tvRangeOfTesting.setText(":  ");
            } else {
                if (StringUtil.isEmptyStr(accreditation.rangeUL) || accreditation.rangeUL.equalsIgnoreCase("null")) {
                    // Html.fromHtml turns unit markup and entities into text. Joining the result
                    // into a String keeps only its plain characters.
                    holder.tvRangeOfTesting.setText(":  " + accreditation.typeOfTest + ":" + accreditation.rangeLL + " " + Html.fromHtml(accreditation.rangeLLUnit));
                } else {
                    holder.tvRangeOfTesting.setText(":  " + accreditation.typeOfTest + ":" + accreditation.rangeLL + " " + Html.fromHtml(accreditation.rangeLLUnit) + " to " + accreditation.rangeUL + " " + Html.fromHtml(accreditation.rangeULUnit));
                }
            }
        }

        // An empty measurement-uncertainty value hides the whole measurement block instead of
        // showing an empty label.
        if (StringUtil.isEmptyStr(accreditation.mu)) {
            holder.tvMeasurement.setText(":  ");
            holder.measurementLayout.setVisibility(View.GONE);
        } else {
            holder.tvMeasurement.setText(":  " + accreditation.mu);
            holder.measurementLayout.setVisibility(View.VISIBLE);
        }

        // This listener is attached before the saved choice is restored below. So when that
        // restore changes the checked button, this code runs too and writes the record back to the
        // database during binding.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each of the four "adequate" buttons works the same way. It stores its own label
                // as the observation, shows the remark area, hides the observation list, and
                // deletes every stored inadequacy record for this row from the database and the
                // list.
                if (radioGroup.getCheckedRadioButtonId() == holder.testCalibrationAdequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    accreditation.assessorObservation = holder.testCalibrationAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(accreditation);
                    // Records are deleted one by one from the database before the shared list is
                    // cleared, since clearing first would leave nothing to iterate.
                    for (int k = 0; k < holder.inAdequatesList.size(); k++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.documentReviewAdequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    accreditation.assessorObservation = holder.documentReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(accreditation);
                    for (int k = 0; k < holder.inAdequatesList.size(); k++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.interviewingAdequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    accreditation.assessorObservation = holder.interviewingAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(accreditation);
                    for (int k = 0; k < holder.inAdequatesList.size(); k++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.fileReviewAdequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    accreditation.assessorObservation = holder.fileReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(accreditation);
                    for (int k = 0; k < holder.inAdequatesList.size(); k++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.rbInadequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // NABLSharedPreference.getUserID is parsed with Integer.valueOf, so it must
                    // hold a numeric string or this throws NumberFormatException.
                    List<InAdequate> data = DatabaseHandler.getInstance(fragment.getActivity()).getAllAssessorObservations(accreditation.id, Integer.valueOf(NABLSharedPreference.getUserID()), accreditation.appId, "Scope");
                    if (data.size() > 0) {
                        for (int k = 0; k < data.size(); k++) {
                            holder.inAdequatesList.add(data.get(k));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // When no observation exists yet, a blank one with empty clause and
                        // statement is inserted first. The row id the database returns is narrowed
                        // to int and kept, so later edits and deletes can target that row.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = accreditation.id;
                        inAdequate.appId = accreditation.appId;
                        inAdequate.assessorId = accreditation.assessorId;
                        inAdequate.assessmentId = accreditation.assessmentId;
                        inAdequate.orgId = accreditation.orgId;
                        inAdequate.category = "Scope";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        long id = DatabaseHandler.getInstance(fragment.getActivity()).addAssessorObservation(inAdequate);
                        inAdequate.id = (int) id;
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // Inadequate and Not Attempted clear the stored remark because the remark
                    // field is hidden for both choices.
                    accreditation.assessorRemark = "";
                    holder.etRemark.setText("");
                    accreditation.assessorObservation = holder.rbInadequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(accreditation);
                } else if (radioGroup.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    accreditation.assessorRemark = "";
                    holder.etRemark.setText("");
                    accreditation.assessorObservation = holder.rbNotAttempted.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(accreditation);
                    for (int k = 0; k < holder.inAdequatesList.size(); k++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });
        // The saved observation is matched against the four adequate button labels and against the
        // fixed texts "Inadequate" and "Not Attempted". A value that matches none of them checks
        // no button here.
        if (accreditation.assessorObservation.equals(holder.testCalibrationAdequate.getText().toString())) {
            holder.testCalibrationAdequate.setChecked(true);
        } else if (accreditation.assessorObservation.equals(holder.documentReviewAdequate.getText().toString())) {
            holder.documentReviewAdequate.setChecked(true);
        } else if (accreditation.assessorObservation.equals(holder.interviewingAdequate.getText().toString())) {
            holder.interviewingAdequate.setChecked(true);
        } else if (accreditation.assessorObservation.equals(holder.fileReviewAdequate.getText().toString())) {
            holder.fileReviewAdequate.setChecked(true);
        } else if (accreditation.assessorObservation.equals("Inadequate")) {
            holder.rbInadequate.setChecked(true);
        } else if (accreditation.assessorObservation.equals("Not Attempted")) {
            holder.rbNotAttempted.setChecked(true);
        }

        // The watcher from an earlier bind is removed before the saved remark is put in. Otherwise
        // setText would fire it and write into whichever record that older watcher captured.
        if (holder.remarkWatcher != null) {
            holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        }
        // Put in while no watcher is attached, so restoring the text causes no database write.
        holder.etRemark.setText(accreditation.assessorRemark);
        // Each change to the remark text is saved at once. Typing "ok" calls update153Scope twice,
        // first with "o" and then with "ok".
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                accreditation.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(accreditation);
            }
        };
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);
        // Only "true" and "false" (any letter case) set the checkbox. Any other value leaves it in
        // whatever state the view already had.
        if (accreditation.isTestWitness.equalsIgnoreCase("true")) {
            holder.cbTestWitness.setChecked(true);
        } else if (accreditation.isTestWitness.equalsIgnoreCase("false")) {
            holder.cbTestWitness.setChecked(false);
        }
        holder.cbTestWitness.setTag("" + position);

        // Disciplines are fetched per assessor on every bind. accreditation.groupId is a string
        // and is parsed to int for the comparison, so it must be numeric.
        List<DisciplineModel> listDiscipline = DatabaseHandler.getInstance(fragment.getActivity()).getAll153Discipline(accreditation.assessorId);

        // "Not Attempted" is offered only when the discipline group is shared by several assessors
        for (DisciplineModel obj : listDiscipline) {
            // The loop stops at the first matching discipline and group with a share count above
            // 1. If none match, the Not Attempted button's visibility is left as set in the layout
            // or by an earlier bind.
            if (obj.disciplineId == accreditation.disciplineId && obj.groupId == Integer.parseInt(accreditation.groupId)) {
                if (obj.shareCount > 1) {
                    holder.rbNotAttempted.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Sound on click
        holder.testCalibrationAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is loaded on a background thread, so an early click right after the
                // row appears just plays no sound. These click listeners do not affect the
                // RadioGroup change listener.
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // This listener, like the four that follow, only plays the click sound, for each remaining
        // option.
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

        holder.rbInadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.rbNotAttempted.setOnClickListener(new View.OnClickListener() {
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
     * The row count follows the shared list, so adding or removing records there needs a notify
     * call from whoever changes it.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returning the position as the view type gives each position its own type. RecyclerView then
     * reuses a holder only for the same position, which keeps a row's nested observation list and
     * listeners with its own record.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * One instance per row. It looks up its views once, owns the nested observation list and
     * adapter, and acts as the click handler for the edit button, the witness checkbox, both
     * witness links and the equipment link.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvSno, tvLocation, tvDisciplineName, tvTypeOfSample, tvSpecificTests, tvStandard, tvRangeOfTesting, tvMeasurement, tvTestPerformed;
        public EditText etRemark;
        public Button btnEdit;
        public LinearLayout linLayRemark;
        public RadioButton testCalibrationAdequate, documentReviewAdequate, interviewingAdequate, fileReviewAdequate, rbInadequate, rbNotAttempted;
        public RecyclerView inadequateRecyclerView;
        CheckBox cbTestWitness;
        private TextView tvTestWitness3;
        private TextView tvTestWitness3a;
        private TextView tvEquipment;
        RadioGroup adequateInadequateGroup;
        /**
         * Shared by reference with inAdequateAdapter, so onBindViewHolder changes this list and
         * then calls notifyDataSetChanged to refresh the nested view.
         */
        List<InAdequate> inAdequatesList;
        InAdequateAdapter inAdequateAdapter;
        public LinearLayout measurementLayout;
        ClickSound mediaPlayer;
        /**
         * Kept so the next bind can detach this watcher before putting new text in the remark
         * field.
         */
        TextWatcher remarkWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSno = itemView.findViewById(R.id.tvSno);
            tvDisciplineName = itemView.findViewById(R.id.tvDisciplineName);
            tvTypeOfSample = itemView.findViewById(R.id.tvTypeOfSample);
            tvSpecificTests = itemView.findViewById(R.id.tvSpecificTests);
            tvStandard = itemView.findViewById(R.id.tvStandard);
            tvRangeOfTesting = itemView.findViewById(R.id.tvRangeOfTesting);
            tvMeasurement = itemView.findViewById(R.id.tvMeasurement);
            tvTestPerformed = itemView.findViewById(R.id.tvTestPerformed);
            etRemark = itemView.findViewById(R.id.etRemark);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnEdit.setOnClickListener(this);
            linLayRemark = itemView.findViewById(R.id.linLayRemark);
            testCalibrationAdequate = itemView.findViewById(R.id.testCalibrationAdequate);
            documentReviewAdequate = itemView.findViewById(R.id.documentReviewAdequate);
            interviewingAdequate = itemView.findViewById(R.id.interviewingAdequate);
            fileReviewAdequate = itemView.findViewById(R.id.fileReviewAdequate);
            rbInadequate = itemView.findViewById(R.id.rbInadequate);
            rbNotAttempted = itemView.findViewById(R.id.rbNotAttempted);
            inadequateRecyclerView = itemView.findViewById(R.id.inadequateRecyclerView);
            // The nested list needs its own vertical layout manager, built from the fragment's
            // context.
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
            inadequateRecyclerView.setLayoutManager(layoutManager);

            cbTestWitness = (CheckBox) itemView.findViewById(R.id.cbTestWitness);
            cbTestWitness.setOnClickListener(this);
            tvTestWitness3 = (TextView) itemView.findViewById(R.id.tvTestWitness3);
            tvTestWitness3.setOnClickListener(this);
            tvTestWitness3a = (TextView) itemView.findViewById(R.id.tvTestWitness3a);
            tvTestWitness3a.setOnClickListener(this);
            tvEquipment = (TextView) itemView.findViewById(R.id.tvEquipment);
            tvEquipment.setOnClickListener(this);
            adequateInadequateGroup = itemView.findViewById(R.id.adequateInadequateGroup);
            inAdequatesList = new ArrayList<>();
            // The nested adapter is given this exact list instance. Replacing the list instead of
            // changing it would break the link.
            inAdequateAdapter = new InAdequateAdapter(fragment.getActivity(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            measurementLayout = (LinearLayout) itemView.findViewById(R.id.measurementLayout);

            // One click-sound player per row. The option listeners in onBindViewHolder call start
            // on it.
            mediaPlayer = new ClickSound(fragment.getActivity(), itemView);
        }


        @Override
        public void onClick(View v) {
            // The tag is read as a string and parsed, so a view clicked before onBindViewHolder
            // set its tag would fail to parse here.
            int adapterPosition = Integer.parseInt("" + v.getTag());
            switch (v.getId()) {
                case R.id.btnEdit:
                    ((MedicalScopeOfAccreditationFragment) fragment).setForm(adapterPosition);
                    break;

                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state. The flag is saved as the text "true" or "false", and the witness
                // links are shown or hidden to match.
                case R.id.cbTestWitness:
                    if (cbTestWitness.isChecked()) {
                        dataList.get(adapterPosition).isTestWitness = "true";
                        tvTestWitness3.setVisibility(View.VISIBLE);
                        tvTestWitness3a.setVisibility(View.VISIBLE);
                        DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(dataList.get(adapterPosition));
                    } else if (cbTestWitness.isChecked() == false) {
                        dataList.get(adapterPosition).isTestWitness = "false";
                        tvTestWitness3.setVisibility(View.GONE);
                        tvTestWitness3a.setVisibility(View.GONE);
                        DatabaseHandler.getInstance(fragment.getActivity()).update153Scope(dataList.get(adapterPosition));
                    }
                    break;
                case R.id.tvTestWitness3:
                    // Replaces the main container with the first witness screen for this scope.
                    // The application, organisation, assessor and assessment ids and the scope id
                    // are passed as int arguments, and the change is put on the back stack so Back
                    // returns to this list.
                    FragmentTransaction transactionTestWitness3 = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    TestWitness3Fragment testWitness = new TestWitness3Fragment();
                    Bundle bundleTestWitness3 = new Bundle();
                    bundleTestWitness3.putInt("appId", dataList.get(adapterPosition).appId);
                    bundleTestWitness3.putInt("orgId", dataList.get(adapterPosition).orgId);
                    bundleTestWitness3.putInt("assessorId", dataList.get(adapterPosition).assessorId);
                    bundleTestWitness3.putInt("assessmentId", dataList.get(adapterPosition).assessmentId);
                    bundleTestWitness3.putInt("scopeId", dataList.get(adapterPosition).id);
                    testWitness.setArguments(bundleTestWitness3);
                    transactionTestWitness3.replace(R.id.container, testWitness, "Witness");
                    transactionTestWitness3.addToBackStack("TestWitnessFragment");
                    transactionTestWitness3.commit();
                    break;
                case R.id.tvTestWitness3a:
                    // Works the same way as the first witness link, but opens the 3A witness
                    // screen under its own back-stack name.
                    FragmentTransaction transactionTestWitness3a = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    TestWitness3AFragment testWitness3AFragment = new TestWitness3AFragment();
                    Bundle bundleTestWitness3a = new Bundle();
                    bundleTestWitness3a.putInt("appId", dataList.get(adapterPosition).appId);
                    bundleTestWitness3a.putInt("orgId", dataList.get(adapterPosition).orgId);
                    bundleTestWitness3a.putInt("assessorId", dataList.get(adapterPosition).assessorId);
                    bundleTestWitness3a.putInt("assessmentId", dataList.get(adapterPosition).assessmentId);
                    bundleTestWitness3a.putInt("scopeId", dataList.get(adapterPosition).id);
                    testWitness3AFragment.setArguments(bundleTestWitness3a);
                    transactionTestWitness3a.replace(R.id.container, testWitness3AFragment, "Witness");
                    transactionTestWitness3a.addToBackStack("TestWitness3AFragment");
                    transactionTestWitness3a.commit();
                    break;

                case R.id.tvEquipment:
                    // Opens the tabbed medical screen in "Equipment" mode. The row's scopeStandard
                    // is passed as the test type, and the screen is put on the back stack with no
                    // name.
                    FragmentTransaction transaction3 = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("type", "Equipment");
                    bundle3.putString("testType", dataList.get(adapterPosition).scopeStandard);

                    MedicalMainTabFragment mainTabFragment = new MedicalMainTabFragment();
                    mainTabFragment.setArguments(bundle3);
                    transaction3.replace(R.id.container, mainTabFragment);
                    transaction3.addToBackStack(null);
                    transaction3.commit();
                    break;
            }
        }
    }
}
