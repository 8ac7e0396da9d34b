/*
 * Binds each PTPRMPQualityControlModel in a list to a card showing its details, with a radio group
 * where the assessor records Adequate, Inadequate or Not Attempted, and saves every change through
 * DatabaseHandler. onBindViewHolder fills the labels, picks which layouts to show from
 * typeOfParticipation, then installs the radio-group listener before restoring the saved choice,
 * so restoring it runs the same listener that writes the observation and loads or creates
 * inadequate-observation rows. Each holder owns a nested list and InAdequateAdapter for those
 * rows, and the edit button passes the row position back to RMPQualityControlFragment.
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
import com.altenor.nabl.entity.PTPRMPQualityControlModel;
import com.altenor.nabl.fragment.RMPQualityControlFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class RMPQualityControlAdapter extends RecyclerView.Adapter<RMPQualityControlAdapter.MyViewHolder> {

    /**
     * Backing list; getItemCount reads its size, and the listeners change these model objects in
     * place before writing them to the database.
     */
    private List<PTPRMPQualityControlModel> arrayList;
    private Context context;
    /**
     * Receives setQualityData(position) when a row's edit button is pressed.
     */
    RMPQualityControlFragment qualityControlFragment;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView srNo, typeParticipation, discipline, group, productMaterial, detailExamination, testingDate, nodalLaboratory,
                labParticipated, performance, correctiveAction, remark;
        private RadioButton adequate, inadequate, notAttempt;
        private Button edit, delete;
        private LinearLayout closureLayout, remarkLayout, nodalLaboratoryLayout, numberOfLabParticipatedLayout, performanceInTermLayout
                , correctiveActionLayout, anyOtherRemarkLayout,nameAndCityParticipatedLayout;
        private EditText remarkValue, closureValue;
        private TextView nameAndCityParticipated, participatedBy;

        private ClickSound mediaPlayer;
        /**
         * Kept on the holder so the next bind can detach it; otherwise an old watcher would go on
         * writing edits into the item it was bound to before.
         */
        private TextWatcher remarkWatcher;
        private RecyclerView inadequateRecyclerView;
        private RadioGroup adequateInadequateGroup;
        /**
         * The nested adapter is built on this same list, so adding to or clearing it and then
         * calling notifyDataSetChanged updates the nested rows directly.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;

        public MyViewHolder(View view) {
            super(view);

            srNo = (TextView) view.findViewById(R.id.srNo);
            typeParticipation = (TextView) view.findViewById(R.id.typeParticipation);
            discipline = (TextView) view.findViewById(R.id.discipline);
            group = (TextView) view.findViewById(R.id.group);
            productMaterial = (TextView) view.findViewById(R.id.productMaterial);
            detailExamination = (TextView) view.findViewById(R.id.detailExamination);
            testingDate = (TextView) view.findViewById(R.id.testingDate);
            nodalLaboratory = (TextView) view.findViewById(R.id.nodalLaboratory);
            labParticipated = (TextView) view.findViewById(R.id.labParticipated);
            performance = (TextView) view.findViewById(R.id.performance);
            correctiveAction = (TextView) view.findViewById(R.id.correctiveAction);
            remark = (TextView) view.findViewById(R.id.remark);
            edit = (Button) view.findViewById(R.id.edit);
            delete = (Button) view.findViewById(R.id.delete);
            adequate = (RadioButton) view.findViewById(R.id.adequate);
            inadequate = (RadioButton) view.findViewById(R.id.inadequate);
            closureLayout = (LinearLayout) view.findViewById(R.id.closureLayout);
            remarkLayout = (LinearLayout) view.findViewById(R.id.remarkLayout);
            remarkValue = (EditText) view.findViewById(R.id.remarkValue);
            closureValue = (EditText) view.findViewById(R.id.closureValue);
            notAttempt = (RadioButton) view.findViewById(R.id.notAttempt);
            nodalLaboratoryLayout = (LinearLayout) view.findViewById(R.id.nodalLaboratoryLayout);
            numberOfLabParticipatedLayout = (LinearLayout) view.findViewById(R.id.numberOfLabParticipatedLayout);
            performanceInTermLayout = (LinearLayout) view.findViewById(R.id.performanceInTermLayout);
            correctiveActionLayout = (LinearLayout) view.findViewById(R.id.correctiveActionLayout);
            anyOtherRemarkLayout = (LinearLayout) view.findViewById(R.id.anyOtherRemarkLayout);
            nameAndCityParticipatedLayout = (LinearLayout) view.findViewById(R.id.nameAndCityParticipatedLayout);
            nameAndCityParticipated = (TextView) view.findViewById(R.id.nameAndCityParticipated);
            participatedBy = (TextView) view.findViewById(R.id.participatedBy);
            inadequateRecyclerView = view.findViewById(R.id.inadequateRecyclerView);
            // Uses the adapter's context field, which the constructor sets before RecyclerView
            // asks for any holder.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adequateInadequateGroup = view.findViewById(R.id.adequateInadequateGroup);
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new com.altenor.nabl.adapter.InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
            mediaPlayer = new ClickSound(context, view);
        }
    }

    public RMPQualityControlAdapter(RMPQualityControlFragment qualityControlFragment, Context context, List<PTPRMPQualityControlModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.qualityControlFragment = qualityControlFragment;
    }

    /**
     * Returning the position gives each row its own view type, and RecyclerView only reuses a
     * holder within its view type, so a holder's radio state, remark watcher and nested
     * observation list stay with a single item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rmp_quality_control_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PTPRMPQualityControlModel qualityControl = arrayList.get(position);
        // The serial number is 1-based: position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.typeParticipation.setText(":  " + qualityControl.typeOfParticipation);
        holder.discipline.setText(":  " + qualityControl.disciplineName);
        holder.group.setText(":  " + qualityControl.groupName);
        holder.productMaterial.setText(":  " + qualityControl.productMaterial);
        holder.detailExamination.setText(":  " + qualityControl.detailsOfTest);
        holder.testingDate.setText(":  " + qualityControl.dateOfTesting);
        holder.nodalLaboratory.setText(":  " + qualityControl.accreditationBodyCountry);
        holder.labParticipated.setText(":  " + qualityControl.numberOfLabParticipated);
        holder.nameAndCityParticipated.setText(":  " + qualityControl.nameAndCityOfParticipatingLabs);
        holder.performance.setText(":  " + qualityControl.performanceInTermsofZScore);
        holder.participatedBy.setText(":  " + qualityControl.participatedBy);
        holder.correctiveAction.setText(":  " + qualityControl.correctiveAction);


        // The match ignores case; for "Any Other" only the free-text remark is shown and the
        // proficiency-testing details are hidden.
        if (qualityControl.typeOfParticipation.equalsIgnoreCase("Any Other")) {
            holder.anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.GONE);
            holder.nodalLaboratoryLayout.setVisibility(View.GONE);
            holder.numberOfLabParticipatedLayout.setVisibility(View.GONE);
            holder.performanceInTermLayout.setVisibility(View.GONE);
            holder.remark.setText(":  " + qualityControl.remark);
        } else {
            holder.anyOtherRemarkLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.VISIBLE);
            holder.nodalLaboratoryLayout.setVisibility(View.VISIBLE);
            holder.numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            holder.performanceInTermLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);

        }

        // This check runs after the one above and overrides two of its layouts: lab count and lab
        // names show only for "ILC". For example, another type that is not "Any Other" first gets
        // them made visible, then hidden here, leaving nodal laboratory, performance and
        // corrective action shown.
        if (qualityControl.typeOfParticipation.equalsIgnoreCase("ILC")) {
            holder.numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.numberOfLabParticipatedLayout.setVisibility(View.GONE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.GONE);
        }


        // Detached before the setText calls below so that filling in the saved remark does not
        // fire a watcher and write to the database.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }
        // Set before the saved choice is restored, so when setChecked changes the checked button
        // this listener runs and brings the layouts, nested list and stored observation into line
        // with it.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Adequate: shows the remark field, stores the button's label as the observation,
                // and deletes every inadequate-observation row the holder holds from the database
                // before clearing the list.
                if (radioGroup.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    qualityControl.assessorObservation = holder.adequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPQualityControl(qualityControl);
                    for (int count = 0; count < holder.inAdequatesList.size(); count++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(count));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (radioGroup.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                    // Loads the observations saved for this item, filtered by item id, the
                    // logged-in user id from shared preferences, app id and the category
                    // "Quality".
                    List<InAdequate> listInAdequate = DatabaseHandler.getInstance(context)
                            .getAllAssessorObservations(qualityControl.id, Integer.valueOf(NABLSharedPreference.getUserID()),
                                    qualityControl.appId, "Quality");
                    if (listInAdequate.size() > 0) {

                        for (int count = 0; count < listInAdequate.size(); count++) {
                            holder.inAdequatesList.add(listInAdequate.get(count));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // If none are saved, one blank row with an empty clause number and NC
                        // statement is inserted, and its returned row id, cast to int, is kept, so
                        // the nested list always has at least one entry to fill in.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = qualityControl.id;
                        inAdequate.appId = qualityControl.appId;
                        inAdequate.assessorId = qualityControl.assessorId;
                        inAdequate.assessmentId = qualityControl.assessmentId;
                        inAdequate.orgId = qualityControl.orgId;
                        inAdequate.category = "Quality";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // The model remark is cleared before the field; when the watcher is attached,
                    // setText("") also fires it and saves the empty remark, and during the first
                    // bind, when it is detached, the update call below saves it.
                    qualityControl.assessorRemark = "";
                    holder.remarkValue.setText("");
                    qualityControl.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPQualityControl(qualityControl);

                } else if (radioGroup.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    qualityControl.assessorRemark = "";
                    holder.remarkValue.setText("");
                    qualityControl.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPQualityControl(qualityControl);
                    for (int count = 0; count < holder.inAdequatesList.size(); count++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(count));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        // The saved value must equal a button label exactly, case included, since the listener
        // stores getText() of the chosen button; any other value leaves no button checked and none
        // of the listener's branches run.
        if (qualityControl.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);

        } else if (qualityControl.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);

        } else if (qualityControl.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);

        }

        // Filled in while no watcher is attached, so showing the saved remark does not write it
        // back.
        holder.remarkValue.setText(qualityControl.assessorRemark);
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change to the text writes the whole model back through
                // updateRMPQualityControl.
                qualityControl.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).updateRMPQualityControl(qualityControl);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound.
                qualityControlFragment.setQualityData(position);
            }
        });


        // Not Attempted is made visible only when the item's discipline and group ids, parsed from
        // strings, match an assigned discipline whose shareCount is above 1. This code never sets
        // it GONE, so otherwise it keeps the visibility it already has.
        List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(context).getAllRMPDiscipline(qualityControl.assessorId);
        for (DisciplineModel discipline : disciplineModelList) {
            if (discipline.disciplineId == Integer.parseInt(qualityControl.disciplineId)
                    && discipline.groupId == Integer.parseInt(qualityControl.groupId)
                    && discipline.shareCount > 1) {
                holder.notAttempt.setVisibility(View.VISIBLE);
                break;
            }
        }

        // The click only plays a sound; the check change itself is handled by the group listener.
        // A NullPointerException from the player is caught and printed, so the click goes on.
        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    holder.mediaPlayer.start();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }
        });

        // Same click sound as for Adequate.
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    holder.mediaPlayer.start();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        });

        // Same click sound as for the other two buttons.
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * One row per model in the backing list.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
