/*
 * Binds each quality-control record in a list to an inflated row, shows its fields and lets an
 * assessor mark it Adequate, Inadequate or Not Attempted. Each choice and each typed remark is
 * written straight back through DatabaseHandler. Choosing Inadequate fills a nested list, shown by
 * InAdequateAdapter, with stored observations of category "Quality", or with one new blank
 * observation if none are stored; the other two choices delete those observations. The edit button
 * hands the row position back to the owning fragment. The radio listener is attached before the
 * saved choice is re-checked, so restoring a fresh row runs the same database path as a tap.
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
import com.altenor.nabl.fragment.PTPQualityControlFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter whose bound rows write their changes back to the database, not only to the screen.
 */
public class PTPQualityControlAdapter extends RecyclerView.Adapter<PTPQualityControlAdapter.MyViewHolder> {

    /**
     * The constructor keeps the caller's list by reference, so rows show whatever that list holds
     * and positions index straight into it.
     */
    private List<PTPRMPQualityControlModel> arrayList;
    private Context context;
    /**
     * Receives edit requests; setQualityData is called with the row's bind-time position.
     */
    PTPQualityControlFragment qualityControlFragment;

    /**
     * Holds one row's views plus its own observation list and nested adapter. As an inner class it
     * reads the adapter's context, which the constructor sets before any holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView srNo, typeParticipation, discipline, group, productMaterial, detailExamination,
                testingDate, nodalLaboratory, labParticipated, performance, correctiveAction, remark;
        private Button edit, delete;
        private RadioButton adequate, inadequate, notAttempt;
        private LinearLayout closureLayout, remarkLayout, nodalLaboratoryLayout, numberOfLabParticipatedLayout, performanceInTermLayout, correctiveActionLayout,
                anyOtherRemarkLayout, nameAndCityParticipatedLayout;
        private EditText closureValue, remarkValue;
        /**
         * Kept on the holder so the next bind can detach it before the remark field is changed in
         * code.
         */
        private TextWatcher remarkWatcher;
        private ClickSound mediaPlayer;
        private RecyclerView inadequateRecyclerView;
        private TextView nameAndCityParticipated, participatedBy;
        /**
         * Observations listed in this row's nested list; the Inadequate choice fills it, and the
         * other two choices empty it after deleting each entry from the database.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        private RadioGroup adequateInadequateGroup;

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
            nodalLaboratoryLayout =view.findViewById(R.id.nodalLaboratoryLayout);
            numberOfLabParticipatedLayout =view.findViewById(R.id.numberOfLabParticipatedLayout);
            performanceInTermLayout =view.findViewById(R.id.performanceInTermLayout);
            correctiveActionLayout =view.findViewById(R.id.correctiveActionLayout);
            anyOtherRemarkLayout =view.findViewById(R.id.anyOtherRemarkLayout);
            nameAndCityParticipatedLayout =view.findViewById(R.id.nameAndCityParticipatedLayout);
            nameAndCityParticipated =view.findViewById(R.id.nameAndCityParticipated);
            participatedBy =view.findViewById(R.id.participatedBy);
            inadequateRecyclerView = (RecyclerView) view.findViewById(R.id.inadequateRecyclerView);
            // The nested list needs its own layout manager or it lays out no items.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adequateInadequateGroup = (RadioGroup) view.findViewById(R.id.adequateInadequateGroup);

            inAdequatesList = new ArrayList<>();
            inAdequateAdapter= new InAdequateAdapter(context,inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            // Built once per holder, so every radio click in the row reuses the same sound object.
            mediaPlayer = new ClickSound(context, view);
        }
    }

    public PTPQualityControlAdapter(PTPQualityControlFragment qualityControlFragment,Context context, List<PTPRMPQualityControlModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.qualityControlFragment = qualityControlFragment;
    }

    @Override
    public PTPQualityControlAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptp_quality_control_row, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final PTPQualityControlAdapter.MyViewHolder holder, final int position) {
        final PTPRMPQualityControlModel qualityControl = arrayList.get(position);
        // The number is one-based and taken from the adapter position, not from the record, so
        // position 0 shows ":  1".
        holder.srNo.setText(":  " +(position + 1));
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
        holder.correctiveAction.setText(":  " + qualityControl.correctiveAction);
        holder.participatedBy.setText(":  " + qualityControl.participatedBy);


        // Only "Any Other" records, matched ignoring case, show the free remark line and hide the
        // lab, performance and corrective-action lines. typeOfParticipation must be non-null or
        // this call throws.
        if (qualityControl.typeOfParticipation.equalsIgnoreCase("Any Other")) {
            holder.anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.GONE);
            holder.nodalLaboratoryLayout.setVisibility(View.GONE);
            holder.numberOfLabParticipatedLayout.setVisibility(View.GONE);
            holder.performanceInTermLayout.setVisibility(View.GONE);
            holder.remark.setText(":  " + qualityControl.remark);

        }else {
            holder.anyOtherRemarkLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.VISIBLE);
            holder.nodalLaboratoryLayout.setVisibility(View.VISIBLE);
            holder.numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            holder.performanceInTermLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);

        }
        // This check runs second and overrides the two lab-count and name/city lines: they stay
        // visible only for ILC. For example, "PT" keeps the nodal, performance and corrective
        // lines but hides both of these, and "Any Other" hides them in both blocks.
        if (qualityControl.typeOfParticipation.equalsIgnoreCase("ILC"))
        {
            holder.numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);

        }else {
            holder.numberOfLabParticipatedLayout.setVisibility(View.GONE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.GONE);
        }

        // Detach the previous watcher first so the programmatic setText calls below do not fire a
        // database write, and so watchers do not pile up on each rebind.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }
        // Set before the saved choice is re-checked below, so that check fires this listener and
        // applies the same visibility and database updates as a tap. RadioGroup calls it only when
        // the checked id changes, so re-checking the same button on a rebind does nothing.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (radioGroup.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // The stored value is the button's own label text, which the bind code below
                    // compares against.
                    qualityControl.assessorObservation = holder.adequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPQualityControl(qualityControl);

                    // Only observations this holder has loaded are deleted; the database is not
                    // queried here.
                    for (int k =0; k<holder.inAdequatesList.size(); k++){
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
                else if (radioGroup.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                    // Loads the observations stored for this record under the current user id from
                    // shared preferences, the record's appId and the "Quality" category.
                    List<InAdequate> inAdequates = DatabaseHandler.getInstance(context).getAllAssessorObservations(qualityControl.id,
                            NABLSharedPreference.getUserID(),qualityControl.appId,"Quality");
                    if (inAdequates.size()>0) {
                        for (int index = 0; index < inAdequates.size(); index++) {
                            holder.inAdequatesList.add(inAdequates.get(index));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // With nothing stored, a blank observation is inserted so the nested list
                        // has one row to fill in; its id is the insert's returned long narrowed to
                        // int.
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
                    // The remark field is hidden for this choice, so the remark is emptied. After
                    // a tap the watcher is attached, so setText("") also triggers its own update
                    // before the one below.
                    qualityControl.assessorRemark ="";
                    holder.remarkValue.setText("");
                    qualityControl.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPQualityControl(qualityControl);
                }

                else if (radioGroup.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // Not Attempted clears the remark in the same way, then drops the observations
                    // like Adequate does.
                    qualityControl.assessorRemark ="";
                    holder.remarkValue.setText("");
                    qualityControl.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPQualityControl(qualityControl);

                    for (int k =0; k<holder.inAdequatesList.size(); k++){
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        // Restores the stored choice by exact, case-sensitive match with the label text the
        // listener saved. A row restores its choice only if the stored value equals one of these
        // strings. assessorObservation must be non-null.
        if (qualityControl.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        }else if (qualityControl.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        }else if (qualityControl.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }

        // Set while no watcher is attached, so showing the saved remark does not write it back. If
        // the restore above picked Inadequate or Not Attempted, the remark was just cleared and
        // this shows "".
        holder.remarkValue.setText(qualityControl.assessorRemark);

        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit saves the whole record again, one database update per change.
                qualityControl.assessorRemark = s.toString();
                DatabaseHandler.getInstance(context).updatePTPQualityControl(qualityControl);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time rather than asking the holder for its
                // current position.
                qualityControlFragment.setQualityData(position);
            }
        });

        // Not Attempted is offered only when this discipline and group pair has a shareCount above
        // 1. The loop only ever makes it visible and never hides it. disciplineId and groupId must
        // parse as integers, or parseInt throws NumberFormatException.
        List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(context).getAllPTPDiscipline(qualityControl.assessorId);
        for (DisciplineModel disciplineModel1 : disciplineModelList) {
            if (disciplineModel1.disciplineId == Integer.parseInt(qualityControl.disciplineId) &&
                    disciplineModel1.groupId == Integer.parseInt(qualityControl.groupId)) {
                if (disciplineModel1.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound is loaded on a background thread, so start plays nothing on an early
                // click or if loading failed.
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same guarded click sound as the Adequate button.
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same guarded click sound as the other two buttons.
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per record; an empty list shows no rows.
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position, and its observation list and watcher stay tied to one
        // record.
        return position;
    }

}
