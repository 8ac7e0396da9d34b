/*
 * Binds each reference material record to a row that shows its fields and a three-way assessor
 * observation choice. Each change to that choice, and each edit of the remark text, is written
 * back at once through the DatabaseHandler singleton, so the model objects in the list and the
 * stored rows stay in step. Choosing Inadequate loads the row's stored inadequate observations, or
 * creates and stores one blank entry, and shows them in a nested list. Choosing either of the
 * other options deletes those entries. The edit button passes the row position back to the owning
 * fragment, and each radio tap also plays a click sound owned by the row's holder.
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
import com.altenor.nabl.entity.PTPRMPReferenceMaterialModel;
import com.altenor.nabl.fragment.PTPReferenceMaterialFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for displaying PTP List of Reference Materials.
 */

public class PTPReferenceMaterialAdapter extends RecyclerView.Adapter<PTPReferenceMaterialAdapter.MyViewHolder> {

    /**
     * Fragment that receives edit taps through setReferenceData with the tapped row's position.
     */
    PTPReferenceMaterialFragment referenceMaterialFragment;
    /**
     * Assigned directly from the constructor argument, so the adapter shows the caller's own list
     * and observation and remark changes land on those same model objects.
     */
    private List<PTPRMPReferenceMaterialModel> arrayList;
    private Context context;

    /**
     * The third argument becomes the backing list.
     */
    public PTPReferenceMaterialAdapter(PTPReferenceMaterialFragment referenceMaterialFragment, Context context, List<PTPRMPReferenceMaterialModel> babies) {
        this.arrayList = babies;
        this.context = context;
        this.referenceMaterialFragment= referenceMaterialFragment;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ptp_reference_material_row, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Final so every listener created below writes to this exact model, not to whatever item
        // the holder shows later.
        final PTPRMPReferenceMaterialModel referenceMaterial = arrayList.get(position);

        // Serial numbers are one-based: position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.discipline.setText(":  " + referenceMaterial.disciplineName);
        holder.group.setText(":  " + referenceMaterial.groupName);
        holder.referenceMaterialName.setText(":  " + referenceMaterial.name);
        holder.source.setText(":  " + referenceMaterial.source);
        holder.dateExpiry.setText(":  " + referenceMaterial.dateOfExpiry);
        holder.traceability.setText(":  " + referenceMaterial.traceability);

        //assessor : observation
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This listener is installed before the saved choice is restored further down, so
                // the setChecked calls there run this same code and re-apply the visibility and
                // database side effects on every bind.
                if (group.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // The button's label text is stored as the observation. The restore checks
                    // below compare against "Adequate", "Inadequate" and "Not Attempted", so the
                    // labels must match those strings.
                    referenceMaterial.assessorObservation = holder.adequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPReferenceMaterial(referenceMaterial);
                    // Each stored inadequate entry is deleted from the database before the
                    // in-memory list is cleared, so leaving Inadequate removes its entries in both
                    // places.
                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Stored entries are looked up by material id, current user id, app id and the
                    // category "Reference".
                    List<InAdequate> inadequateList = DatabaseHandler.getInstance(context).getAllAssessorObservations(referenceMaterial.id, NABLSharedPreference.getUserID(), referenceMaterial.appId, "Reference");
                    if (inadequateList.size() > 0) {
                        for (int j = 0; j < inadequateList.size(); j++) {
                            // Entries are appended to the holder's existing list rather than
                            // replacing it.
                            holder.inAdequatesList.add(inadequateList.get(j));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With nothing stored, one blank entry with an empty clause number and
                        // statement is inserted, so the nested list has a row for the assessor to
                        // fill in.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = referenceMaterial.id;
                        inAdequate.appId = referenceMaterial.appId;
                        inAdequate.assessorId = referenceMaterial.assessorId;
                        inAdequate.assessmentId = referenceMaterial.assessmentId;
                        inAdequate.orgId = referenceMaterial.orgId;
                        inAdequate.category = "Reference";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        // The insert returns a long row id, which is cast to int and set on the
                        // entry so the in-memory object carries its database id.
                        int in_id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                        inAdequate.id = in_id;
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // A remark only belongs to Adequate, so it is cleared in both the model and
                    // the field before the model is saved.
                    referenceMaterial.assessorRemark = "";
                    holder.remarkValue.setText("");
                    referenceMaterial.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPReferenceMaterial(referenceMaterial);

                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // Same remark clearing as for Inadequate, then the nested entries are deleted
                    // exactly as in the Adequate branch.
                    referenceMaterial.assessorRemark = "";
                    holder.remarkValue.setText("");

                    referenceMaterial.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPReferenceMaterial(referenceMaterial);
                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });
        // Calling equals on the stored value throws NullPointerException if it is null. A value
        // matching none of the three strings leaves the group's checked state unchanged.
        if(referenceMaterial.assessorObservation.equals("Adequate"))
        {
            holder.adequate.setChecked(true);
        }
        else if(referenceMaterial.assessorObservation.equals("Inadequate"))
        {
            holder.inadequate.setChecked(true);
        }
        else if(referenceMaterial.assessorObservation.equals("Not Attempted"))
        {
            holder.notAttempt.setChecked(true);
        }
        // The previous watcher was created for whatever item this holder showed before. Removing
        // it keeps the setText below from writing this row's remark into that other model.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }
        // The saved remark is set before the new watcher is attached, so loading it does not
        // trigger a database write.
        holder.remarkValue.setText(referenceMaterial.assessorRemark);
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit writes the full current text and saves the whole record, so the
                // database follows the field keystroke by keystroke.
                referenceMaterial.assessorRemark = s.toString();
                DatabaseHandler.getInstance(context).updatePTPReferenceMaterial(referenceMaterial);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time.
                referenceMaterialFragment.setReferenceData(position);
            }
        });

        // "Not Attempted" is offered only when the discipline/group is shared with other assessors
        List<DisciplineModel> list = DatabaseHandler.getInstance(context).getAllPTPDiscipline(referenceMaterial.assessorId);
        // A discipline matches on its discipline id and on groupId parsed with Integer.parseInt,
        // which throws NumberFormatException for non-numeric text. The loop stops at the first
        // match whose share count is above one. Visibility is only ever set to visible here.
        for (DisciplineModel disciplineModel : list) {
            if(disciplineModel.disciplineId == referenceMaterial.disciplineId
                    && disciplineModel.groupId == Integer.parseInt(referenceMaterial.groupId)
                    && disciplineModel.shareCount > 1){
                holder.notAttempt.setVisibility(View.VISIBLE);
                break;
            }
       }

        // Each click listener only plays the sound. The checked-change listener above does the
        // actual saving, because a click on a radio button also checks it.
        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound is loaded on a background thread. A tap before it is ready, or after
                // a failed load, plays nothing and still selects the button.
                try {
                    holder.mediaPlayer.start(); // no need to call prepare(); create() does that for you
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start(); // no need to call prepare(); create() does that for you
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start(); // no need to call prepare(); create() does that for you
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list's size at the time of the call.
        return arrayList.size();
    }

    /**
     * Each holder owns its own inadequate list and nested adapter, built once in the constructor
     * and kept across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView srNo;
        private TextView discipline;
        private TextView group;
        private TextView referenceMaterialName;
        private TextView source;
        private TextView dateExpiry;
        private TextView traceability;
        private Button edit;
        private Button delete;
        private RadioButton adequate;
        private RadioButton inadequate;
        private LinearLayout closureLayout;
        private LinearLayout remarkLayout;
        private EditText closureValue;
        private EditText remarkValue;
        private RadioButton notAttempt;
        private RecyclerView inadequateRecyclerView;
        private RadioGroup adequateInadequateGroup;
        /**
         * The same list instance is given to inAdequateAdapter, so changing it and then calling
         * notifyDataSetChanged refreshes the nested rows.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        private ClickSound mediaPlayer;
        /**
         * Kept so the next bind can detach it before loading another remark.
         */
        private TextWatcher remarkWatcher;

        public MyViewHolder(final View view) {
            super(view);
            srNo = (TextView) view.findViewById(R.id.srNo);
            discipline = (TextView) view.findViewById(R.id.discipline);
            group = (TextView) view.findViewById(R.id.group);
            referenceMaterialName = (TextView) view.findViewById(R.id.referenceMaterialName);
            source = (TextView) view.findViewById(R.id.source);
            dateExpiry = (TextView) view.findViewById(R.id.dateExpiry);
            traceability = (TextView) view.findViewById(R.id.traceability);
            edit = (Button) view.findViewById(R.id.edit);
            delete = (Button) view.findViewById(R.id.delete);
            adequate = (RadioButton) view.findViewById(R.id.adequate);
            inadequate = (RadioButton) view.findViewById(R.id.inadequate);
            closureLayout = (LinearLayout) view.findViewById(R.id.closureLayout);
            remarkLayout = (LinearLayout) view.findViewById(R.id.remarkLayout);
            closureValue = (EditText) view.findViewById(R.id.closureValue);
            remarkValue = (EditText) view.findViewById(R.id.remarkValue);
            notAttempt = (RadioButton) view.findViewById(R.id.notAttempt);
            inadequateRecyclerView = (RecyclerView) view.findViewById(R.id.inadequateRecyclerView);
            // A nested RecyclerView shows nothing without a layout manager, so a vertical linear
            // one is set here.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adequateInadequateGroup = (RadioGroup) view.findViewById(R.id.adequateInadequateGroup);
            inAdequatesList = new ArrayList<>();
            // The adapter is given this holder's list instance rather than a copy, which is how
            // the observation handlers above reach its rows.
            inAdequateAdapter = new InAdequateAdapter(PTPReferenceMaterialAdapter.this.context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            // Each holder creates its own sound player from the context and the row view. The
            // radio click handlers use it.
            mediaPlayer = new ClickSound(context, view);
        }
    }
}
