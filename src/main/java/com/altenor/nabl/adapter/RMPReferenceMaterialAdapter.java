/*
 * Binds each reference-material record to a list row and turns the Adequate, Inadequate and Not
 * Attempted radio choices into database writes. When a choice is picked, the row shows or hides
 * its remark box and its nested list of inadequacy observations, and it saves the choice's label
 * as the record's observation. An Inadequate choice loads the stored observations or creates one
 * blank observation. Adequate and Not Attempted delete them. Remark edits are saved as they are
 * typed, and Edit passes the row position back to the fragment.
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
import com.altenor.nabl.fragment.RMPReferenceMaterialFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class RMPReferenceMaterialAdapter extends RecyclerView.Adapter<RMPReferenceMaterialAdapter.MyViewHolder> {

    /**
     * Context used for every DatabaseHandler call and for each holder's nested observation list.
     */
    private Context context;
    /**
     * Fragment that receives the row position when the row's Edit button is pressed.
     */
    RMPReferenceMaterialFragment referenceMaterialFragment;

    /**
     * The caller's list, stored as is; row count and binding read it directly, so changes to it
     * show up only after the caller notifies this adapter.
     */
    private List<PTPRMPReferenceMaterialModel> arrayList;

    public RMPReferenceMaterialAdapter(RMPReferenceMaterialFragment referenceMaterialFragment, Context context,
                                       List<PTPRMPReferenceMaterialModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.referenceMaterialFragment = referenceMaterialFragment;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position. Per-holder state, such as the observation list and the Not Attempted visibility,
     * therefore stays with one record.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rmp_reference_material_row, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Labels get a ":  " prefix, and the serial number is one-based, so position 0 shows ":
        // 1".
        final PTPRMPReferenceMaterialModel referenceMaterial = arrayList.get(position);

        holder.srNo.setText(":  " + (position + 1));
        holder.discipline.setText(":  " + referenceMaterial.disciplineName);
        holder.group.setText(":  " + referenceMaterial.groupName);
        holder.referenceMaterialName.setText(":  " + referenceMaterial.name);
        holder.source.setText(":  " + referenceMaterial.source);
        holder.dateExpiry.setText(":  " + referenceMaterial.dateOfExpiry);
        holder.traceability.setText(":  " + referenceMaterial.traceability);

        // The listener is attached before the saved choice is restored below, so restoring a
        // choice runs the same visibility and database steps as a user's pick.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Adequate keeps the remark, clears inadequacy details from both the database and
                // the nested list, and stores the button's own text as the observation.
                if (radioGroup.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    referenceMaterial.assessorObservation = holder.adequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPReferenceMaterial(referenceMaterial);

                    // Each observation is deleted from the database before the in-memory list is
                    // cleared; clearing first would leave the rows stored.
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

                    // Observations are looked up by record id, the current user id, the app id and
                    // the fixed category "Reference". For example, two stored rows are both
                    // appended to the nested list.
                    List<InAdequate> inAdequatesModelList = DatabaseHandler.getInstance(context)
                            .getAllAssessorObservations(referenceMaterial.id, NABLSharedPreference.getUserID(),
                                    referenceMaterial.appId, "Reference");

                    if (inAdequatesModelList.size() > 0) {
                        for (int i1 = 0; i1 < inAdequatesModelList.size(); i1++) {
                            holder.inAdequatesList.add(inAdequatesModelList.get(i1));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // When none exist, one blank observation is inserted. It has an empty
                        // clause number and NC statement, plus the record's ids, so the list
                        // always shows at least one entry to fill in.
                        InAdequate inAdequates = new InAdequate();
                        inAdequates.aId = referenceMaterial.id;
                        inAdequates.appId = referenceMaterial.appId;
                        inAdequates.assessorId = referenceMaterial.assessorId;
                        inAdequates.assessmentId = referenceMaterial.assessmentId;
                        inAdequates.orgId = referenceMaterial.orgId;
                        inAdequates.category = "Reference";
                        inAdequates.clauseNo = "";
                        inAdequates.ncStatement = "";

                        long adequateId = DatabaseHandler.getInstance(context).addAssessorObservation(inAdequates);
                        // The row id returned by the insert is narrowed to int so that later
                        // updates and deletes can find this observation.
                        inAdequates.id = (int) adequateId;
                        holder.inAdequatesList.add(inAdequates);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }

                    // An inadequate choice carries no free-text remark. Clearing the field here
                    // also runs the remark watcher attached at bind time, which saves the empty
                    // remark again.
                    referenceMaterial.assessorRemark = "";
                    holder.remarkValue.setText("");

                    referenceMaterial.assessorObservation = holder.inadequate.getText().toString();

                    DatabaseHandler.getInstance(context).updateRMPReferenceMaterial(referenceMaterial);
                } else if (radioGroup.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    // Not Attempted clears the remark and deletes any inadequacy observations, the
                    // same cleanup as Adequate, but it leaves the remark box hidden.
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    referenceMaterial.assessorRemark = "";
                    holder.remarkValue.setText("");

                    referenceMaterial.assessorObservation = holder.notAttempt.getText().toString();

                    DatabaseHandler.getInstance(context).updateRMPReferenceMaterial(referenceMaterial);
                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }

                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        // Saved observations are compared with fixed strings, so the radio button labels must read
        // exactly Adequate, Inadequate and Not Attempted. Any other value leaves no button
        // checked.
        if (referenceMaterial.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (referenceMaterial.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (referenceMaterial.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }

        // The previous watcher is removed before the saved remark is written into the field, so
        // filling the field does not save it back to the database.
        holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        holder.remarkValue.setText(referenceMaterial.assessorRemark);

        // The watcher holds this bind's record and saves on every edit. It is kept on the holder
        // so the next bind can detach it.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                referenceMaterial.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).updateRMPReferenceMaterial(referenceMaterial);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time, which is the record's index in the
                // list.
                referenceMaterialFragment.setReferenceData(position);
            }
        });

        // The discipline list is fetched for the record's assessor. The record's groupId is a
        // string and must parse as an integer to be compared.
        List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(context).getAllRMPDiscipline(referenceMaterial.assessorId);

        // "Not Attempted" is only offered for disciplines shared between assessors
        for (DisciplineModel disciplineModel : disciplineModelList) {
            if (disciplineModel.disciplineId == referenceMaterial.disciplineId
                    && disciplineModel.groupId == Integer.parseInt(referenceMaterial.groupId)) {
                // A share count above 1 reveals the option. This loop only ever shows the button,
                // so otherwise it keeps the visibility it already had.
                if (disciplineModel.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that arrives before the sound has loaded plays nothing, and the check
                // change still goes through.
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Plays the same click sound as the Adequate button; the check change is handled
        // separately by the group listener.
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same sound handling for Not Attempted.
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list's current size.
        return arrayList.size();
    }

    /**
     * Holds one row's views, plus a nested observation list and adapter owned by that row alone.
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
        private TextView propertiesCertified;
        private RecyclerView inadequateRecyclerView;
        /**
         * Shared by reference with inAdequateAdapter: the bind code changes this list and then
         * calls notifyDataSetChanged for the nested list to refresh.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        private RadioGroup adequateInadequateGroup;
        /**
         * Click sound for this row, created with the context and the row view.
         */
        private ClickSound mediaPlayer;
        /**
         * Watcher attached at the last bind. It is null until the first bind, and its removal then
         * has nothing to remove.
         */
        private TextWatcher remarkWatcher;

        public MyViewHolder(View view) {
            super(view);

            srNo = view.findViewById(R.id.srNo);
            discipline = view.findViewById(R.id.discipline);
            group = view.findViewById(R.id.group);
            referenceMaterialName = view.findViewById(R.id.referenceMaterialName);
            source = view.findViewById(R.id.source);
            dateExpiry = view.findViewById(R.id.dateExpiry);
            traceability = view.findViewById(R.id.traceability);
            edit = view.findViewById(R.id.edit);
            delete = view.findViewById(R.id.delete);
            adequate = view.findViewById(R.id.adequate);
            inadequate = view.findViewById(R.id.inadequate);
            closureLayout = view.findViewById(R.id.closureLayout);
            remarkLayout = view.findViewById(R.id.remarkLayout);
            closureValue = view.findViewById(R.id.closureValue);
            remarkValue = view.findViewById(R.id.remarkValue);
            notAttempt = view.findViewById(R.id.notAttempt);
            propertiesCertified = view.findViewById(R.id.propertiesCertified);
            inadequateRecyclerView = view.findViewById(R.id.inadequateRecyclerView);
            // The layout manager is set before the adapter so the nested list can lay out its
            // rows.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adequateInadequateGroup = view.findViewById(R.id.adequateInadequateGroup);
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            mediaPlayer = new ClickSound(context, view);
        }
    }
}
