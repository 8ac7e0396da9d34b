/*
 * Binds each PTPOrganizationSteeringAdvModel to a row that shows a person's name, designation,
 * qualifications, experience, training and affiliation, and lets the assessor mark it Adequate,
 * Inadequate or Not Attempted. Each row keeps its own list of InAdequate records in a nested
 * RecyclerView. Choosing Inadequate fills that list from the database, or creates one blank
 * record. Choosing either of the other options deletes those records. Every radio change and every
 * remark edit writes the whole model back through updatePTPORGSteeringAdvisory. The edit button
 * passes the row position to the owning fragment.
 */
package com.altenor.nabl.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPOrganizationSteeringAdvModel;
import com.altenor.nabl.fragment.PTPOrganizationSteeringAdvisoryFragment;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caller's list by reference, so getItemCount and each bind see changes the caller makes
 * to it once the adapter is notified.
 */
public class PTPOrganizationSteeringAdvisoryAdapter extends RecyclerView.Adapter<PTPOrganizationSteeringAdvisoryAdapter.ViewHolder> {
    private List<PTPOrganizationSteeringAdvModel> steeringAdvModels;
    /**
     * Used for context when reaching DatabaseHandler, and cast to
     * PTPOrganizationSteeringAdvisoryFragment on edit clicks, so any other Fragment type throws
     * ClassCastException when edit is tapped.
     */
    private Fragment fragment;

    public PTPOrganizationSteeringAdvisoryAdapter(Fragment fragment, List<PTPOrganizationSteeringAdvModel> steeringAdvModels) {
        this.fragment = fragment;
        this.steeringAdvModels = steeringAdvModels;
    }

    @Override
    public PTPOrganizationSteeringAdvisoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptp_organization_st_adv_row , parent, false);
        return new PTPOrganizationSteeringAdvisoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PTPOrganizationSteeringAdvisoryAdapter.ViewHolder holder, final int position) {
        // Final so that the click, radio and text listeners created below act on this position's
        // model; because holders are reused, each bind replaces those listeners.
        final PTPOrganizationSteeringAdvModel steeringAdvModel = steeringAdvModels.get(position);

        // The serial number is one-based: position 0 shows ": 1".
        holder.srNo.setText(": "+(position + 1));
        holder.name.setText(": "+steeringAdvModel.name );
        holder.designation.setText(": "+steeringAdvModel.designation);
        holder.qualification.setText(": "+steeringAdvModel.qualification);
        holder.specialization.setText(": "+steeringAdvModel.specialization);
        holder.experienceInYear.setText(": "+steeringAdvModel.experienceInYear);
        holder.relevantTraining.setText(": "+steeringAdvModel.relevantTraining);
        holder.specifyOrganization.setText(": "+steeringAdvModel.specifyOrganization);
        holder.areaOfResponsibility.setText(": "+steeringAdvModel.areaOfResponsibility);
        holder.affiliation.setText(": "+steeringAdvModel.affiliation);
        // The organization line only applies to external members. "External" in any case shows it,
        // while null, empty or any other affiliation hides it, which also resets a recycled row.
        if (StringUtil.isNonEmptyStr(steeringAdvModel.affiliation) && steeringAdvModel.affiliation.equalsIgnoreCase("External")) {
            holder.specifyOrganizationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.specifyOrganizationLayout.setVisibility(View.GONE);
        }

        // The fragment receives the index this row had at its last bind.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PTPOrganizationSteeringAdvisoryFragment)fragment).setOrganizationData(position);
            }
        });

        // The holder may come from another item, so its old remark watcher is detached first;
        // otherwise setting this item's remark below would save it into the previous item's model.
        holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        // clearCheck reports checked id -1 to any listener left from an earlier bind, and -1
        // matches none of the three branches, so nothing is written; the nested list is then
        // emptied of the other item's observations.
        holder.adequateInadequateGroup.clearCheck();
        holder.inAdequatesList.clear();
        holder.inAdequateAdapter.notifyDataSetChanged();
        // Each branch stores the checked button's label as assessorObservation, so the layout
        // labels must equal the strings compared when restoring below.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Adequate shows the remark box, saves the model, then deletes from the database
                // every InAdequate held in this row before clearing the list.
                if(group.getCheckedRadioButtonId() == holder.rbAdequate.getId()){
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    steeringAdvModel.assessorObservation =holder.rbAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPORGSteeringAdvisory(steeringAdvModel);
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(fragment.getContext()).
                                deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }else if(group.getCheckedRadioButtonId() == holder.rbInadequate.getId()){
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Stored observations are found by this record's pId, the logged-in user id,
                    // appId and the fixed category; the nested adapter is notified after each one
                    // is added.
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(fragment.getContext())
                            .getAllAssessorObservations(steeringAdvModel.pId, NABLSharedPreference.getUserID(), steeringAdvModel.appId, "OrganizationSteeringAdvisory");
                    if(inAdequateList.size() >0){
                        for (int i = 0; i <inAdequateList.size(); i++) {
                            holder.inAdequatesList.add(inAdequateList.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // With nothing stored, one blank observation is created with empty clause
                        // and statement, and the row id from addAssessorObservation, cast to int,
                        // becomes its id so that a later delete can find it.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = steeringAdvModel.pId;
                        inAdequate.appId = steeringAdvModel.appId;
                        inAdequate.assessorId =  steeringAdvModel.assessorId;
                        inAdequate.assessmentId =  steeringAdvModel.assessmentId;
                        inAdequate.orgId =  steeringAdvModel.orgId;
                        inAdequate.category = "OrganizationSteeringAdvisory";
                        inAdequate.clauseNo ="";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(fragment.getContext()).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // Inadequate carries no free remark, so the remark is blanked in both the
                    // model and the field before saving; while the watcher is attached, the
                    // setText also saves the empty remark.
                    steeringAdvModel.assessorRemark = "";
                    holder.etRemark.setText("");
                    steeringAdvModel.assessorObservation=holder.rbInadequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPORGSteeringAdvisory(steeringAdvModel);
                }else if(group.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()){
                    // Not Attempted hides both the remark box and the observation list, clears the
                    // remark, and deletes the held observations the same way the Adequate branch
                    // does.
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    steeringAdvModel.assessorRemark = "";
                    holder.etRemark.setText("");
                    steeringAdvModel.assessorObservation =holder.rbNotAttempted.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPORGSteeringAdvisory(steeringAdvModel);
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(fragment.getContext()).
                                deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        // Checking the saved choice runs the listener above just as a tap would, so restoring
        // Inadequate reloads or creates its observations and saves an empty remark; any other
        // value leaves all three buttons unchecked.
        if(steeringAdvModel.assessorObservation.equals("Adequate")){
            holder.rbAdequate.setChecked(true);
        }else if(steeringAdvModel.assessorObservation.equals("Inadequate")){
            holder.rbInadequate.setChecked(true);
        }else if(steeringAdvModel.assessorObservation.equals("Not Attempted")){
            holder.rbNotAttempted.setChecked(true);
        }
        // The saved remark is set before the new watcher is attached, so filling the field does
        // not trigger a database write.
        holder.etRemark.setText(steeringAdvModel.assessorRemark);
        // Kept in the holder so that the next bind of this holder can remove it.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change saves the full model, one database update per edit.
                steeringAdvModel.assessorRemark = s.toString();
                DatabaseHandler.getInstance(fragment.getContext()).updatePTPORGSteeringAdvisory(steeringAdvModel);
            }
        };
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);

    }

    @Override
    public int getItemCount() {
        return steeringAdvModels.size();
    }

    /**
     * Non-static so that it can use the adapter's fragment for context. Views are looked up once
     * per holder, and each holder owns its own observation list and nested adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView srNo, name, designation, qualification, specialization, experienceInYear,
                relevantTraining, specifyOrganization, areaOfResponsibility, affiliation;
        private LinearLayout specifyOrganizationLayout, linLayRemark;
        private EditText etRemark;
        private RadioButton rbAdequate, rbInadequate, rbNotAttempted;
        private RadioGroup adequateInadequateGroup;
        private Button edit;
        private RecyclerView inadequateRecyclerView;
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        private TextWatcher remarkWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            srNo = (TextView) itemView.findViewById(R.id.srNo);
            name = (TextView) itemView.findViewById(R.id.name);
            designation = (TextView) itemView.findViewById(R.id.designation);
            qualification = (TextView) itemView.findViewById(R.id.qualification);
            specialization = (TextView) itemView.findViewById(R.id.specialization);
            experienceInYear = (TextView) itemView.findViewById(R.id.experienceInYear);
            relevantTraining = (TextView) itemView.findViewById(R.id.relevantTraining);
            specifyOrganization = (TextView) itemView.findViewById(R.id.specifyOrganization);
            areaOfResponsibility = (TextView) itemView.findViewById(R.id.areaOfResponsibility);
            affiliation = (TextView) itemView.findViewById(R.id.affiliation);
            specifyOrganizationLayout = (LinearLayout) itemView.findViewById(R.id.specifyOrganizationLayout);
            edit = (Button) itemView.findViewById(R.id.edit);
            linLayRemark = (LinearLayout) itemView.findViewById(R.id.linLayRemark);
            etRemark = (EditText) itemView.findViewById(R.id.etRemark);
            rbAdequate = (RadioButton) itemView.findViewById(R.id.rbAdequate);
            rbInadequate = (RadioButton) itemView.findViewById(R.id.rbInadequate);
            rbNotAttempted = (RadioButton) itemView.findViewById(R.id.rbNotAttempted);
            inadequateRecyclerView = (RecyclerView) itemView.findViewById(R.id.inadequateRecyclerView);
            adequateInadequateGroup = (RadioGroup) itemView.findViewById(R.id.adequateInadequateGroup);
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            // This list object is handed to InAdequateAdapter; bind code then changes the list in
            // place and calls notifyDataSetChanged instead of creating a new adapter.
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(fragment.getContext(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
        }
    }
}
