/*
 * Shows each scope-of-accreditation entry as one row and records the assessor's verdict on it as
 * the row is edited. The fragment's list of ScopeOfAccreditationModel objects is stored by
 * reference, and edits are written into those same objects. onBindViewHolder fills the read-only
 * text and restores saved choices. It then attaches listeners, and each radio, remark or witness
 * change is passed to DatabaseHandler.update151Scope. Choosing Inadequate loads or creates
 * InAdequate records in a nested list. Choosing any other verdict deletes the row's InAdequate
 * records from the database. The test-witness and equipment links replace the fragment in
 * R.id.container and add the change to the back stack.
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
import com.altenor.nabl.fragment.TestWitness3AFragment;
import com.altenor.nabl.fragment.TestingScopeAccreditationFragment;
import com.altenor.nabl.fragment.TestingTabEquipmentFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Because getItemViewType returns the position, each row has its own view type, so a holder is
 * only ever rebound to the position it was created for.
 */
public class TestingScopeAccreditationAdapter extends RecyclerView.Adapter<TestingScopeAccreditationAdapter.MyViewHolder> {

    /**
     * This is the fragment's own list, not a copy. Models are changed in place, and position
     * indexes into it from bind time and from view tags.
     */
    private List<ScopeOfAccreditationModel> arrayList;
    private Context context;
    /**
     * Supplies the activity's fragment manager for navigation and receives Edit clicks through
     * setScopeAccreditationData.
     */
    TestingScopeAccreditationFragment scopeAccreditationFragment;

    /**
     * This is an inner class, so it reads the adapter's context, arrayList and fragment. The
     * adapter constructor must set those before any holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView srNo;
        TextView disciplineName;
        TextView group;
        TextView subGroup;
        TextView productMaterial;
        TextView specificPerformed;
        TextView testMethod;
        TextView rangeDetection;
        TextView muValue;
        TextView performedAt;
        Button edit;
        Button delete;
        RadioButton testCalibrationAdequate;
        RadioButton documentReviewAdequate;
        RadioButton interviewingAdequate;
        RadioButton fileReviewAdequate;
        RadioButton inadequate;
        RadioButton notAttempt;
        LinearLayout closureLayout;
        LinearLayout remarkLayout;
        EditText closureValue;
        EditText remarkValue;
        TextView addMore;
        RecyclerView inadequateRecyclerView;
        CheckBox cbTestWitness;
        TextView tvTestWitness;
        TextView tvEquipment;
        RadioGroup radioGroup;
        LinearLayout otherRemarkLayout;
        TextView remark;
        /**
         * Backing list for the nested InAdequateAdapter, one per holder. It is filled when
         * Inadequate is chosen, and its records are deleted and the list cleared when another
         * verdict is chosen.
         */
        List<InAdequate> inAdequatesList;
        InAdequateAdapter inAdequateAdapter;
        ClickSound mediaPlayer;
        /**
         * Kept on the holder so the next bind can detach it before text is set programmatically.
         */
        TextWatcher remarkWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            srNo = itemView.findViewById(R.id.srNo);
            disciplineName = itemView.findViewById(R.id.disciplineName);
            group = itemView.findViewById(R.id.group);
            subGroup = itemView.findViewById(R.id.subGroup);
            productMaterial = itemView.findViewById(R.id.productMaterial);
            specificPerformed = itemView.findViewById(R.id.specificPerformed);
            testMethod = itemView.findViewById(R.id.testMethod);
            rangeDetection = itemView.findViewById(R.id.rangeDetection);
            muValue = itemView.findViewById(R.id.muValue);
            performedAt = itemView.findViewById(R.id.performedAt);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            testCalibrationAdequate = itemView.findViewById(R.id.testCalibrationAdequate);
            documentReviewAdequate = itemView.findViewById(R.id.documentReviewAdequate);
            interviewingAdequate = itemView.findViewById(R.id.interviewingAdequate);
            fileReviewAdequate = itemView.findViewById(R.id.fileReviewAdequate);
            inadequate = itemView.findViewById(R.id.inadequate);
            notAttempt = itemView.findViewById(R.id.notAttempt);
            closureLayout = itemView.findViewById(R.id.closureLayout);
            remarkLayout = itemView.findViewById(R.id.remarkLayout);
            closureValue = itemView.findViewById(R.id.closureValue);
            remarkValue = itemView.findViewById(R.id.remarkValue);
            addMore = itemView.findViewById(R.id.addMore);
            inadequateRecyclerView = itemView.findViewById(R.id.inadequateRecyclerView);
            // Uses the adapter's context, which is already set because holders are only made after
            // construction.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            inadequateRecyclerView.setLayoutManager(linearLayoutManager);
            cbTestWitness = itemView.findViewById(R.id.cbTestWitness);
            cbTestWitness.setOnClickListener(this);
            tvTestWitness = itemView.findViewById(R.id.tvTestWitness);
            tvTestWitness.setOnClickListener(this);
            tvEquipment = itemView.findViewById(R.id.tvEquipment);
            tvEquipment.setOnClickListener(this);
            radioGroup = itemView.findViewById(R.id.radioGroup);
            otherRemarkLayout = itemView.findViewById(R.id.otherRemarkLayout);
            remark = itemView.findViewById(R.id.remark);
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            // The click sound is loaded off the main thread. Until that finishes, or if loading
            // fails, start plays nothing.
            mediaPlayer = new ClickSound(context, itemView);
        }

        @Override
        public void onClick(View v) {
            // Tags are set in onBindViewHolder as the position in string form. The tag is turned
            // back into an int to find the clicked model.
            int position = Integer.parseInt("" + v.getTag());
            switch (v.getId()) {
                // Opens the witness screen for this scope. It passes the model's ids and uses the
                // scope id as "scopeId". The transaction is on the back stack, so Back returns to
                // this list.
                case R.id.tvTestWitness:
                    FragmentTransaction transaction = scopeAccreditationFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    TestWitness3AFragment fragment = new TestWitness3AFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("appId",arrayList.get(position).appId);
                    bundle.putInt("orgId",arrayList.get(position).orgId);
                    bundle.putInt("assessorId", arrayList.get(position).assessorId);
                    bundle.putInt("assessmentId", arrayList.get(position).assessmentId);
                    bundle.putInt("scopeId",arrayList.get(position).id);
                    fragment.setArguments(bundle);
                    // The "Witness" tag is the tag used when the fragment is placed in
                    // R.id.container.
                    transaction.replace(R.id.container, fragment,"Witness");
                    transaction.addToBackStack("TestWitnessFragment");
                    transaction.commit();
                    // falls through: the witness state is saved as well
                case R.id.cbTestWitness:
                    if (cbTestWitness.isChecked()) {
                        arrayList.get(position).isTestWitness = "true";
                        tvTestWitness.setVisibility(View.VISIBLE);
                        DatabaseHandler.getInstance(context).update151Scope(arrayList.get(position));
                    } else if (!cbTestWitness.isChecked()) {
                        arrayList.get(position).isTestWitness = "false";
                        tvTestWitness.setVisibility(View.GONE);
                        DatabaseHandler.getInstance(context).update151Scope(arrayList.get(position));
                    }
                    break;
                // Opens the equipment screen. Its only argument is the scope standard, passed
                // under the key "testType".
                case R.id.tvEquipment:
                    FragmentTransaction transaction1 = scopeAccreditationFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    TestingTabEquipmentFragment equipmentFragment = new TestingTabEquipmentFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("testType", arrayList.get(position).scopeStandard);
                    equipmentFragment.setArguments(bundle1);
                    transaction1.replace(R.id.container, equipmentFragment);
                    transaction1.addToBackStack("TestingTabEquipmentFragment");
                    transaction1.commit();
                    break;
            }
        }
    }

    public TestingScopeAccreditationAdapter(TestingScopeAccreditationFragment scopeAccreditationFragment, Context context, List<ScopeOfAccreditationModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.scopeAccreditationFragment = scopeAccreditationFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.scope_row, parent, false);
        // Return a new holder instance
        MyViewHolder viewHolder = new MyViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type. RecyclerView pools holders
        // by type, so a holder and its per-row state (inAdequatesList, watcher, listeners) is
        // never reused for another position.
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Captured as final so the listeners below keep writing to this row's model after binding
        // ends.
        final ScopeOfAccreditationModel scopeModel = arrayList.get(position);

        // Positions are zero-based, so the first row shows ":  1".
        holder.srNo.setText(":  "+(position+1));
        holder.disciplineName.setText(":  "+scopeModel.disciplineName);
        holder.group.setText(":  "+scopeModel.groupName);
        holder.subGroup.setText(":  "+scopeModel.subGroupName);
        holder.productMaterial.setText(":  "+scopeModel.groupTested);
        holder.specificPerformed.setText(":  "+scopeModel.scopeStandard);
        holder.testMethod.setText(":  "+scopeModel.rangeType+":"+scopeModel.scopeYear);
        // A null or empty isTestWitness counts as not witnessed and hides the link.
        if (StringUtil.isNonEmptyStr(scopeModel.isTestWitness) && scopeModel.isTestWitness.equalsIgnoreCase("true")){
            holder.tvTestWitness.setVisibility(View.VISIBLE);
        } else{
            holder.tvTestWitness.setVisibility(View.GONE);
        }
        // typeOfTest must be non-null here. If it matches none of the three values, rangeDetection
        // keeps its inflated text.
        if (scopeModel.typeOfTest.equalsIgnoreCase("Qualitative")){
            holder.rangeDetection.setText(":  "+scopeModel.typeOfTest+":"+scopeModel.rangeRemark);
        } else if(scopeModel.typeOfTest.equalsIgnoreCase("others")){
            holder.otherRemarkLayout.setVisibility(View.VISIBLE);
            holder.remark.setText(":  "+scopeModel.rangeRemark);
        } else if (scopeModel.typeOfTest.equalsIgnoreCase("Quantitative")){
            if (StringUtil.isEmptyStr(scopeModel.rangeLL)){
                holder.rangeDetection.setText(":  ");
            } else {
                // The upper limit may hold the literal string "null", which counts the same as
                // empty.
                if (!StringUtil.isEmptyStr(scopeModel.rangeUL) && !scopeModel.rangeUL.equalsIgnoreCase("null")) {
                    // Example: LL "5", LL unit "mg", UL "10", UL unit "mg" gives ":
                    // Quantitative:5 mg to 10 mg". Html.fromHtml decodes markup in the units, but
                    // concatenating the result into a String keeps only the text and drops any
                    // styling spans.
                    holder.rangeDetection.setText(":  "+scopeModel.typeOfTest+":"+scopeModel.rangeLL+" "+ Html.fromHtml(scopeModel.rangeLLUnit)+" to "+scopeModel.rangeUL+" "+Html.fromHtml(scopeModel.rangeULUnit));
                } else {
                    holder.rangeDetection.setText(":  "+scopeModel.typeOfTest+":"+scopeModel.rangeLL+" "+Html.fromHtml(scopeModel.rangeLLUnit));
                }
            }
        }
        // Same pattern as the range: an empty mu shows only the prefix. mv acts as an optional
        // upper value, and the literal "null" counts as absent.
        if (StringUtil.isEmptyStr(scopeModel.mu)){
            holder.muValue.setText(":  ");
        } else {
            if (!StringUtil.isEmptyStr(scopeModel.mv) && !scopeModel.mv.equalsIgnoreCase("null")) {
                holder.muValue.setText(":  "+scopeModel.mu+" "+Html.fromHtml(scopeModel.muUnit)+" to "+scopeModel.mv+" "+Html.fromHtml(scopeModel.mvUnit));
            } else {
                holder.muValue.setText(":  "+scopeModel.mu+" "+Html.fromHtml(scopeModel.muUnit));
            }
        }
        // testPerformedAt is a comma-separated list of entries, each ending in a flag. Only
        // entries containing "true" are kept, with " true" removed, and they are joined by commas.
        // Example: "Lab true,Site true,Field false" gives "Lab,Site".
        String[] data = scopeModel.testPerformedAt.split(",");
        String testPerformedAt = "";
        for (int i=0; i<data.length; i++){
            if (data[i].contains("true")){
                if (TextUtils.isEmpty(testPerformedAt)){
                    testPerformedAt += data[i].replace(" true","");
                } else {
                    testPerformedAt += "," + data[i].replace(" true","");
                }
            }
        }
        holder.performedAt.setText(":  "+testPerformedAt);

        // The old watcher must be detached first. Otherwise the setText calls below, and those
        // inside the radio listener, would fire it and overwrite assessorRemark with restored or
        // blank text.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }

        // This listener is attached before the saved verdict is restored below. Restoring with
        // setChecked then runs the matching branch, which for Inadequate fills the nested list
        // from the database. setChecked only triggers the listener when the checked state actually
        // changes.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The four adequate branches do the same thing. They show the remark field and
                // hide the inadequacy list, store the button's label as assessorObservation, and
                // delete every InAdequate record the holder is showing before clearing the list.
                if (group.getCheckedRadioButtonId() == holder.testCalibrationAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeModel.assessorObservation = holder.testCalibrationAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).update151Scope(scopeModel);
                    // Deletion is done one by one from the holder's list, so only records loaded
                    // into this holder are removed.
                    for (int j = 0; j < holder.inAdequatesList.size(); j++){
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (group.getCheckedRadioButtonId() == holder.documentReviewAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeModel.assessorObservation = holder.documentReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).update151Scope(scopeModel);
                    for (int j = 0; j < holder.inAdequatesList.size(); j++){
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if(group.getCheckedRadioButtonId() == holder.interviewingAdequate.getId()){
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeModel.assessorObservation = holder.interviewingAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).update151Scope(scopeModel);
                    for (int j = 0; j < holder.inAdequatesList.size(); j++){
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if(group.getCheckedRadioButtonId() == holder.fileReviewAdequate.getId()){
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeModel.assessorObservation = holder.fileReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).update151Scope(scopeModel);
                    for (int j = 0; j < holder.inAdequatesList.size(); j++){
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Records are looked up by scope id, the logged-in user id (parsed to an
                    // Integer), app id and the category "Scope".
                    List<InAdequate> inAdequates = DatabaseHandler.getInstance(context).getAllAssessorObservations(scopeModel.id, Integer.valueOf(NABLSharedPreference.getUserID()), scopeModel.appId, "Scope");
                    // Saved records are appended to the holder's list.
                    if (inAdequates.size() > 0) {
                        for (int j = 0; j < inAdequates.size(); j++) {
                            holder.inAdequatesList.add(inAdequates.get(j));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no saved record, a blank "Scope" record is created, so the list
                        // always has at least one entry to fill in.
                        InAdequate adequate = new InAdequate();
                        adequate.aId = scopeModel.id;
                        adequate.appId = scopeModel.appId;
                        adequate.assessorId = scopeModel.assessorId;
                        adequate.assessmentId = scopeModel.assessmentId;
                        adequate.orgId = scopeModel.orgId;
                        adequate.category = "Scope";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        // The value returned by addAssessorObservation is cast to int and kept as
                        // the record's id. This lets a later verdict change delete the record.
                        adequate.id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(adequate);
                        holder.inAdequatesList.add(adequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // The remark does not apply to Inadequate. It is cleared on the model and in
                    // the field, and the watcher, if attached, then saves the empty text as well.
                    scopeModel.assessorRemark = "";
                    holder.remarkValue.setText("");
                    scopeModel.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).update151Scope(scopeModel);
                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeModel.assessorRemark = "";
                    holder.remarkValue.setText("");
                    scopeModel.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).update151Scope(scopeModel);
                    for (int j = 0; j < holder.inAdequatesList.size(); j++){
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });


         // Restores the saved verdict by comparing it with the button labels. The last two cases
         // compare against the literals "Inadequate" and "Not Attempted", so those must match the
         // labels the listener stores. An observation matching nothing leaves every button
         // unchecked, and a null observation cannot be compared here.
         if (scopeModel.assessorObservation.equals(holder.testCalibrationAdequate.getText().toString())){
             holder.testCalibrationAdequate.setChecked(true);
        } else if(scopeModel.assessorObservation.equals(holder.documentReviewAdequate.getText().toString())){
           holder.documentReviewAdequate.setChecked(true);
        } else if(scopeModel.assessorObservation.equals(holder.interviewingAdequate.getText().toString())){
           holder.interviewingAdequate.setChecked(true);
        } else if(scopeModel.assessorObservation.equals(holder.fileReviewAdequate.getText().toString())){
           holder.fileReviewAdequate.setChecked(true);
        } else if(scopeModel.assessorObservation.equals("Inadequate")){
           holder.inadequate.setChecked(true);
        } else if(scopeModel.assessorObservation.equals("Not Attempted")){
            holder.notAttempt.setChecked(true);
        }

        // The saved remark is set before the new watcher is added, so restoring it does not
        // trigger a save.
        holder.remarkValue.setText(scopeModel.assessorRemark);
        // Each edit writes the full text to assessorRemark and saves the model, so every keystroke
        // causes one update151Scope call.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                scopeModel.assessorRemark = s.toString();
                DatabaseHandler.getInstance(context).update151Scope(scopeModel);
            }
        };
        // Attached last, so that from here on only user edits and the radio listener's clears
        // reach the database.
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The fragment handles editing from the
                // index into its list.
                scopeAccreditationFragment.setScopeAccreditationData(position);
            }
        });

        // A value other than "true" or "false" leaves the checkbox as it was. isTestWitness must
        // be non-null here.
        if (scopeModel.isTestWitness.equalsIgnoreCase("true")){
            holder.cbTestWitness.setChecked(true);
        } else if (scopeModel.isTestWitness.equalsIgnoreCase("false")){
            holder.cbTestWitness.setChecked(false);
        }

        // These tags are what MyViewHolder.onClick parses back into a position.
        holder.cbTestWitness.setTag(""+position);
        holder.tvTestWitness.setTag(""+position);
        holder.tvEquipment.setTag(""+position);

        // Not Attempted is shown only if a discipline for this assessor has the same discipline id
        // and group id (groupId parsed from its String) and a shareCount above 1. This code only
        // ever makes it visible; otherwise it keeps whatever visibility it already has.
        List<DisciplineModel> disciplineModels = DatabaseHandler.getInstance(context).getAll151Discipline(scopeModel.assessorId);

        for (DisciplineModel model : disciplineModels) {
            if (model.disciplineId == scopeModel.disciplineId && model.groupId == Integer.parseInt(scopeModel.groupId) && model.shareCount > 1){
                holder.notAttempt.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Each verdict button also gets a click listener that only plays the click sound. The
        // radio group's checked-change listener still runs alongside it.
        holder.testCalibrationAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A NullPointerException from playing the sound is caught and printed, so a
                    // failed sound never blocks the selection.
                    holder.mediaPlayer.start();
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });

        holder.documentReviewAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });

        holder.interviewingAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });

        holder.fileReviewAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });

        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });

        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so the fragment must call a notify method after adding or
        // removing models.
        return arrayList.size();
    }
}
