/*
 * Shows each quality-control entry as a card in a RecyclerView and saves the assessor's verdict on
 * it straight to the local database. For each row, onBindViewHolder fills the labels and shows or
 * hides field groups by participation type. It then wires a radio group (Adequate, Inadequate, Not
 * Attempted), a remark box and an edit button. Each verdict change updates the model, persists it
 * through DatabaseHandler, and adds or removes linked observation rows that a nested
 * InAdequateAdapter displays. The edit button passes the row position back to the owning fragment.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.QualityControlModel;
import com.altenor.nabl.fragment.TestingQualityControlFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class TestingQualityControlAdapter extends RecyclerView.Adapter<TestingQualityControlAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so it must be changed together with
     * notifying this adapter.
     */
    private List<QualityControlModel> arrayList;
    private Context context;
    /**
     * Receives edit clicks through setQualityData.
     */
    TestingQualityControlFragment qualityControlFragment;

    public TestingQualityControlAdapter(TestingQualityControlFragment qualityControlFragment,Context context, List<QualityControlModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.qualityControlFragment=qualityControlFragment;
    }

    /**
     * Holds one card's views plus that card's own nested list of observations.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView srNo, typeParticipation, discipline, group, productMaterial, detailExamination, testingDate, nodalLaboratory, labParticipated, performance, correctiveAction, remark;
        Button edit, delete;
        RadioButton adequate, inadequate, notAttempt;
        RadioGroup adequateInadequateGroup;
        LinearLayout closureLayout, remarkLayout,nodalLaboratoryLayout,numberOfLabParticipatedLayout,performanceInTermLayout,correctiveActionLayout,anyOtherRemarkLayout,nameAndCityParticipatedLayout;
        EditText remarkValue, closureValue;
        TextView nameAndCityParticipated;
        RecyclerView inadequateRecyclerView;
        /**
         * inAdequatesList is the same instance handed to this adapter, so adding to or clearing it
         * and then calling notifyDataSetChanged refreshes the nested list.
         */
        InAdequateAdapter inAdequateAdapter;
        List<InAdequate> inAdequatesList;
        ClickSound mediaPlayer;
        /**
         * The remark watcher is kept so the next bind can detach it before attaching a new one.
         */
        TextWatcher remarkWatcher;

        public MyViewHolder(View view) {
            super(view);
            srNo = view.findViewById(R.id.srNo);
            typeParticipation = view.findViewById(R.id.typeParticipation);
            discipline = view.findViewById(R.id.discipline);
            group = view.findViewById(R.id.group);
            productMaterial = view.findViewById(R.id.productMaterial);
            detailExamination = view.findViewById(R.id.detailExamination);
            testingDate = view.findViewById(R.id.testingDate);
            nodalLaboratory = view.findViewById(R.id.nodalLaboratory);
            labParticipated = view.findViewById(R.id.labParticipated);
            performance = view.findViewById(R.id.performance);
            correctiveAction = view.findViewById(R.id.correctiveAction);
            remark = view.findViewById(R.id.remark);

            edit = view.findViewById(R.id.edit);
            delete = view.findViewById(R.id.delete);
            adequate = view.findViewById(R.id.adequate);
            inadequate = view.findViewById(R.id.inadequate);
            closureLayout = view.findViewById(R.id.closureLayout);
            remarkLayout = view.findViewById(R.id.remarkLayout);
            remarkValue = view.findViewById(R.id.remarkValue);
            closureValue = view.findViewById(R.id.closureValue);
            notAttempt = view.findViewById(R.id.notAttempt);
            nodalLaboratoryLayout=view.findViewById(R.id.nodalLaboratoryLayout);
            numberOfLabParticipatedLayout=view.findViewById(R.id.numberOfLabParticipatedLayout);
            performanceInTermLayout=view.findViewById(R.id.performanceInTermLayout);
            correctiveActionLayout=view.findViewById(R.id.correctiveActionLayout);
            anyOtherRemarkLayout=view.findViewById(R.id.anyOtherRemarkLayout);
            nameAndCityParticipatedLayout=view.findViewById(R.id.nameAndCityParticipatedLayout);
            nameAndCityParticipated=view.findViewById(R.id.nameAndCityParticipated);

            inadequateRecyclerView = view.findViewById(R.id.inadequateRecyclerView);
            // The nested RecyclerView needs a layout manager before it can lay out any rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            inadequateRecyclerView.setLayoutManager(layoutManager);


            adequateInadequateGroup = view.findViewById(R.id.adequateInadequateGroup);

            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);


            // Load the click sound off the UI thread
            mediaPlayer = new ClickSound(context, itemView);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quality_control_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final QualityControlModel model = arrayList.get(position);
        // The serial number is 1-based, so position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.typeParticipation.setText(":  " + model.typeOfParticipation);
        holder.discipline.setText(":  " + model.disciplineName);
        holder.group.setText(":  " + model.groupName);
        holder.productMaterial.setText(":  " + model.productMaterial);
        holder.detailExamination.setText(":  " + model.detailsOfTest);
        holder.testingDate.setText(":  " + model.dateOfTesting);
        holder.nodalLaboratory.setText (":  "+model.accreditationBodyCountry);
        holder.labParticipated.setText (":  "+model.numberOfLabParticipated);
        holder.nameAndCityParticipated.setText (":  "+model.nameAndCityOfParticipatingLabs);
        holder.performance.setText (":  "+model.performanceInTermsofZScore);
        holder.correctiveAction.setText (":  "+model.correctiveAction);

        // typeOfParticipation must be non-null, or equalsIgnoreCase throws. "Any Other" shows only
        // the free-text remark and hides the lab-related groups.
        if(model.typeOfParticipation.equalsIgnoreCase("Any Other")){
            holder.anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.GONE);
            holder.nodalLaboratoryLayout.setVisibility(View.GONE);
            holder.numberOfLabParticipatedLayout.setVisibility(View.GONE);
            holder.performanceInTermLayout.setVisibility(View.GONE);
            holder.remark.setText(":  " + model.remark);
        }
        else {
            holder.anyOtherRemarkLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.VISIBLE);
            holder.nodalLaboratoryLayout.setVisibility(View.VISIBLE);
            holder.numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            holder.performanceInTermLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);
        }
        // This check runs after the one above and overrides the lab-count and name/city groups.
        // Only ILC shows them. For example, "PT" ends with nodal lab, performance and corrective
        // action visible but lab count and names hidden.
        if(model.typeOfParticipation.equalsIgnoreCase("ILC")){
            holder.numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);

        }else {
            holder.numberOfLabParticipatedLayout.setVisibility(View.GONE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.GONE);
        }

        // Detaching the old watcher means the remark restored below is not written back to the
        // database as if the user had typed it.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }

        // The listener is attached before the saved verdict is restored below, so restoring a
        // check during bind runs the matching branch and its database writes.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Adequate keeps the remark box, hides the nested list and deletes every linked
                // observation row so none outlive the verdict.
                if (group.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    model.assessorObservation = holder.adequate.getText().toString();
                    DatabaseHandler.getInstance(context).update151QualityControl(model);

                    // Each stored observation is deleted one by one before the in-memory list is
                    // cleared and the nested view refreshed.
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Observations are looked up by this entry's id, the current user, the
                    // application id and the "Quality" category.
                    List<InAdequate> inAdequates = DatabaseHandler.getInstance(context).getAllAssessorObservations(model.id, NABLSharedPreference.getUserID(), model.appId, "Quality");
                    // Stored observations are appended to the holder's list without clearing it
                    // first.
                    if (inAdequates.size() > 0) {
                        for (int i = 0; i < inAdequates.size(); i++) {
                            holder.inAdequatesList.add(inAdequates.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no stored observation, a blank one is created and inserted so the
                        // nested list always has one row to fill in.
                        InAdequate ab = new InAdequate();
                        ab.aId = model.id;
                        ab.appId = model.appId;
                        ab.assessorId = model.assessorId;
                        ab.assessmentId = model.assessmentId;
                        ab.orgId = model.orgId;
                        ab.category = "Quality";
                        ab.clauseNo = "";
                        ab.ncStatement = "";
                        // The row id returned by the insert is narrowed from long to int for the
                        // entity.
                        ab.id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(ab);
                        holder.inAdequatesList.add(ab);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // When the user switches verdict, the watcher is attached, so this setText
                    // also fires afterTextChanged and saves the empty remark once more.
                    model.assessorRemark = "";
                    holder.remarkValue.setText("");
                    model.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).update151QualityControl(model);

                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    model.assessorRemark = "";
                    holder.remarkValue.setText("");

                    model.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).update151QualityControl(model);

                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }
            }
        });

        // The comparison is case-sensitive. A value matching none of the three strings leaves the
        // group as it is.
        if (model.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (model.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (model.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }


        // The restore happens while no watcher is attached, so it causes no write.
        holder.remarkValue.setText(model.assessorRemark);
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke saves the whole model again.
                model.assessorRemark = s.toString();
                DatabaseHandler.getInstance(context).update151QualityControl(model);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);


        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is the one passed to the fragment.
                qualityControlFragment.setQualityData(position);
            }
        });


        // "Not Attempted" is offered only when the discipline/group is shared by more than one assessor
        List<DisciplineModel> models = DatabaseHandler.getInstance(context).getAll151Discipline(model.assessorId);
        for (DisciplineModel m : models) {
            if (m.disciplineId == (Integer.parseInt(model.disciplineId)) && m.groupId == (Integer.parseInt(model.groupId))) {
                // A share count of 1 or less leaves Not Attempted as it was. Nothing here sets it
                // back to GONE.
                if (m.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Each radio button plays the click sound. A NullPointerException from the player is
        // logged and swallowed, so the selection still changes.
        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    holder.mediaPlayer.start();

                }catch (NullPointerException e){
                    e.printStackTrace();
                }


            }
        });
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();

                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }
        });
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    holder.mediaPlayer.start();

                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so removing from it without notifying leaves
        // the view out of step.
        return arrayList.size();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position and its nested list stays with one entry.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
