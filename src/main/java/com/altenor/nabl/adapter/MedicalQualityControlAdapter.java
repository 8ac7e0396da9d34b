/*
 * Binds each quality-control record into a card that shows its fields and lets the assessor mark
 * it Adequate, Inadequate or Not Attempted. Every choice and remark edit is written back to the
 * same QualityControlModel object and saved through the DatabaseHandler singleton. ViewHolder
 * caches the row's views and owns a nested list of inadequate observations, shown by an
 * InAdequateAdapter. onBindViewHolder fills the text, chooses which sections to show from the
 * participation type, then attaches listeners in a set order so that restoring saved state does
 * not trigger the remark watcher. The edit button hands the row index to the owning fragment's
 * setForm.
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
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.QualityControlModel;
import com.altenor.nabl.fragment.MedicalQualityControlFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class MedicalQualityControlAdapter extends RecyclerView.Adapter<MedicalQualityControlAdapter.ViewHolder> {

    /**
     * Declared as a plain Fragment, but the constructor only accepts
     * MedicalQualityControlFragment, so the cast in onClick always holds.
     */
    private Fragment fragment;
    /**
     * The constructor replaces this empty list with the caller's list by reference. Later changes
     * to that list change getItemCount, and edits made here are visible to the caller.
     */
    private List<QualityControlModel> dataList = new ArrayList<>();

    public MedicalQualityControlAdapter(MedicalQualityControlFragment fragment, List<QualityControlModel> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
    }

    /**
     * Holds one row's views plus its own list and adapter of inadequate observations. Because view
     * types equal positions, a holder is only reused for the same position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvSno, tvLoaction, tvParticipationType, tvDiscipline, tvDetailsOfTest, tvProduct, tvTestingDate,
                tvOrganizing, tvPerformance, tvAction;
        public EditText etRemark;
        public RadioButton rbAdequate, rbInadequate, rbNotAttempted;
        public LinearLayout participationLayout;
        public TextView participationName;
        public Button btnEdit;
        public LinearLayout linLayRemark;
        public RecyclerView inadequateRecyclerView;
        public LinearLayout numberOfLabParticipatedLayout;
        public LinearLayout nameAndCityParticipatedLayout;
        TextView numberOfLabParticipated, nameAndCityParticipated;
        public LinearLayout anyOtherRemarkLayout;
        TextView anyOtherRemark;
        public LinearLayout organizationBodyLayout,performanceInTermLayout,correctiveActionLayout;
        RadioGroup adequateInadequateGroup;
        List<InAdequate> inAdequatesList;
        InAdequateAdapter inAdequateAdapter;
        ClickSound mediaPlayer;
        /**
         * Kept on the holder so the next bind can detach this watcher before it sets new text.
         */
        TextWatcher remarkWatcher;
        public ViewHolder(View itemView) {
            super(itemView);
            tvSno = (TextView) itemView.findViewById(R.id.tvSno);
            tvLoaction = (TextView) itemView.findViewById(R.id.tvLocation);
            tvParticipationType = (TextView) itemView.findViewById(R.id.tvParticipationType);
            tvDiscipline = (TextView) itemView.findViewById(R.id.tvDiscipline);
            tvDetailsOfTest = (TextView) itemView.findViewById(R.id.tvDetailsOfTest);
            tvProduct = (TextView) itemView.findViewById(R.id.tvProduct);
            tvTestingDate = (TextView) itemView.findViewById(R.id.tvTestingDate);
            tvOrganizing = (TextView) itemView.findViewById(R.id.tvOrganizing);
            tvPerformance = (TextView) itemView.findViewById(R.id.tvPerformance);
            tvAction = (TextView) itemView.findViewById(R.id.tvAction);
            etRemark = (EditText) itemView.findViewById(R.id.etRemark);
            rbAdequate = itemView.findViewById(R.id.rbAdequate);
            rbInadequate = itemView.findViewById(R.id.rbInadequate);
            rbNotAttempted = itemView.findViewById(R.id.rbNotAttempted);
            participationLayout = itemView.findViewById(R.id.participationLayout);
            participationName = itemView.findViewById(R.id.participationName);
            btnEdit=itemView.findViewById(R.id.btnEdit);
            btnEdit.setOnClickListener(this);
            linLayRemark = itemView.findViewById(R.id.linLayRemark);
            inadequateRecyclerView = itemView.findViewById(R.id.inadequateRecyclerView);
            numberOfLabParticipatedLayout = itemView.findViewById(R.id.numberOfLabParticipatedLayout);
            nameAndCityParticipatedLayout = itemView.findViewById(R.id.nameAndCityParticipatedLayout);
            numberOfLabParticipated = itemView.findViewById(R.id.numberOfLabParticipated);
            nameAndCityParticipated = itemView.findViewById(R.id.nameAndCityParticipated);

            anyOtherRemarkLayout = itemView.findViewById(R.id.anyOtherRemarkLayout);
            anyOtherRemark = itemView.findViewById(R.id.anyOtherRemark);

            organizationBodyLayout = itemView.findViewById(R.id.organizationBodyLayout);
            performanceInTermLayout = itemView.findViewById(R.id.performanceInTermLayout);
            correctiveActionLayout = itemView.findViewById(R.id.correctiveActionLayout);

            // Each holder gets its own layout manager and its own observation list. The nested
            // list is therefore never shared between rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
            inadequateRecyclerView.setLayoutManager(layoutManager);
            adequateInadequateGroup = itemView.findViewById(R.id.adequateInadequateGroup);
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(fragment.getContext(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            // The click sound is tied to this row's view and is played from the three radio button
            // click listeners set in onBindViewHolder.
            mediaPlayer = new ClickSound(fragment.getActivity(), itemView);
        }

        @Override
        public void onClick(View v) {
            // The tag is the row position stored as a string by onBindViewHolder, for example "2".
            // Parsing it gives 2, which is the index into dataList.
            final int pos = Integer.parseInt(v.getTag() + "");
            switch (v.getId()) {
                case  R.id.btnEdit:
                    ((MedicalQualityControlFragment)fragment).setForm(pos);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView pools holders per position and a
        // holder never carries another position's listeners or observation list.
        return position;
    }

    @Override
    public MedicalQualityControlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_medical_quality_control_fragment, parent, false);
        MedicalQualityControlAdapter.ViewHolder viewHolder = new MedicalQualityControlAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MedicalQualityControlAdapter.ViewHolder holder, final int position) {
        final QualityControlModel qualityControl = dataList.get(position);
        // The serial number is one-based: position 2 shows ":  3".
        holder.tvSno.setText(":  " + (position + 1));
        holder.tvLoaction.setText(":  " + dataList.get(position).labLocationId);
        holder.tvParticipationType.setText(":  " + dataList.get(position).typeOfParticipation);
        holder.tvDiscipline.setText(":  " + dataList.get(position).disciplineName);
        holder.tvDetailsOfTest.setText(":  " + dataList.get(position).detailsOfTest);
        holder.tvProduct.setText(":  " + dataList.get(position).productMaterial);
        holder.tvTestingDate.setText(":  " + dataList.get(position).dateOfTesting);
        holder.tvOrganizing.setText(":  " + dataList.get(position).accreditationBodyCountry);
        holder.tvPerformance.setText(":  " + dataList.get(position).performanceInTermsofZScore);
        holder.tvAction.setText(":  " + dataList.get(position).correctiveAction);

        holder.btnEdit.setTag(position+"");
        // The match ignores case, so "any other" also matches. typeOfParticipation must be
        // non-null here, or equalsIgnoreCase throws. This branch shows the custom participation
        // name and remark and hides the organizing body, performance and corrective action rows,
        // which the else branch restores for recycled holders.
        if (dataList.get(position).typeOfParticipation.equalsIgnoreCase("Any Other")) { // Any Other
            holder.participationLayout.setVisibility(View.VISIBLE);
            holder.anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            holder.correctiveActionLayout.setVisibility(View.GONE);
            holder.performanceInTermLayout.setVisibility(View.GONE);
            holder.organizationBodyLayout.setVisibility(View.GONE);
            holder.participationName.setText(":  " + dataList.get(position).otherParticipation);
            holder.anyOtherRemark.setText(":  " + dataList.get(position).remark);
        } else {
            holder.participationLayout.setVisibility(View.GONE);
            holder.anyOtherRemarkLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.VISIBLE);
            holder.performanceInTermLayout.setVisibility(View.VISIBLE);
            holder.organizationBodyLayout.setVisibility(View.VISIBLE);
        }

        // This check is separate from the one above. An "ILC" row keeps the organizing,
        // performance and action sections and also shows the number and the names of the
        // participating labs.
        if (dataList.get(position).typeOfParticipation.equalsIgnoreCase("ILC")) {
            holder.numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);
            holder.numberOfLabParticipated.setText(":  " + dataList.get(position).numberOfLabParticipated);
            holder.nameAndCityParticipated.setText(":  " + dataList.get(position).nameAndCityOfParticipatingLabs);
        } else {
            holder.numberOfLabParticipatedLayout.setVisibility(View.GONE);
            holder.nameAndCityParticipatedLayout.setVisibility(View.GONE);
        }

        // The old watcher must be detached before any setText below runs. Otherwise clearing or
        // restoring the remark would fire it and save text into the database.
        holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        // The listener is attached before the saved choice is restored at the bottom of the
        // method, so that restoring also runs it. Binding therefore saves the observation again
        // and, for Inadequate, loads or creates observation rows.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == holder.rbAdequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // The stored observation is the radio button's label. The restore check below
                    // compares against "Adequate", "Inadequate" and "Not Attempted", so the labels
                    // must match those strings exactly.
                    qualityControl.assessorObservation = holder.rbAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).update153QualityControl(qualityControl);
                    // Switching to Adequate deletes every inadequate observation this holder has
                    // loaded from the database. It then empties the nested list so the hidden list
                    // holds nothing stale.
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(fragment.getContext()).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (group.getCheckedRadioButtonId() == holder.rbInadequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // The lookup uses the record id, the current user id from shared preferences,
                    // the application id and the "Quality" category. A record that has saved
                    // observations gets them back.
                    List<InAdequate> adequateArrayList = DatabaseHandler.getInstance(fragment.getContext()).getAllAssessorObservations(qualityControl.id,
                            NABLSharedPreference.getUserID(), qualityControl.appId, "Quality");
                    if (adequateArrayList.size() > 0) {
                        for (int i = 0; i < adequateArrayList.size(); i++) {
                            holder.inAdequatesList.add(adequateArrayList.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // If no observation exists yet, a blank one is created so the nested list
                        // always has at least one entry to fill in. Its id comes from the row id
                        // returned by the insert, cast to int.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = qualityControl.id;
                        inAdequate.appId = qualityControl.appId;
                        inAdequate.assessorId = qualityControl.assessorId;
                        inAdequate.assessmentId = qualityControl.assessmentId;
                        inAdequate.orgId = qualityControl.orgId;
                        inAdequate.category = "Quality";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(fragment.getContext()).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }

                    // Inadequate and Not Attempted both clear the remark in the model and in the
                    // field. The watcher is detached during binding, so setText("") does not save
                    // again, while updateQualityControl persists the empty remark explicitly.
                    qualityControl.assessorRemark = "";
                    holder.etRemark.setText("");
                    qualityControl.assessorObservation = holder.rbInadequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).update153QualityControl(qualityControl);
                } else if (group.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    qualityControl.assessorRemark = "";
                    holder.etRemark.setText("");
                    qualityControl.assessorObservation = holder.rbNotAttempted.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).update153QualityControl(qualityControl);
                    // Not Attempted also deletes and clears any loaded inadequate observations,
                    // like Adequate, but it keeps both the remark and the observation list hidden.
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(fragment.getContext()).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        // assessorObservation must be non-null, or equals throws. If the value matches none of the
        // three labels, no button is checked and the listener does not run.
        if (qualityControl.assessorObservation.equals("Adequate")) {
            holder.rbAdequate.setChecked(true);
        } else if (qualityControl.assessorObservation.equals("Inadequate")) {
            holder.rbInadequate.setChecked(true);
        } else if (qualityControl.assessorObservation.equals("Not Attempted")) {
            holder.rbNotAttempted.setChecked(true);
        }

        // This restores the saved remark while no watcher is attached, so binding does not write
        // the remark back.
        holder.etRemark.setText(qualityControl.assessorRemark);
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke saves the full text to the database, so the model and the stored
                // row stay in step while the user types.
                qualityControl.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(fragment.getContext()).update153QualityControl(qualityControl);
            }
        };
        // The watcher is attached only after all text has been set. From here on, only user edits
        // reach the database.
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);

        // The Not Attempted option becomes visible if at least one discipline for this assessor
        // has a share count above one. For counts {1, 2}, the loop stops at 2 and shows it. If no
        // count is above one, the method leaves its visibility unchanged.
        List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(fragment.getActivity()).getAll153Discipline(qualityControl.assessorId);
        for (DisciplineModel discipline : disciplineModelList) {
            if (discipline.shareCount > 1) {
                holder.rbNotAttempted.setVisibility(View.VISIBLE);
                break;
            }
        }

        // These listeners only play the click sound. Saving is done by the group's checked-change
        // listener, which fires when a button is checked, so a click plays the sound and also
        // triggers that save.
        holder.rbAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A NullPointerException while playing is caught and printed, so a sound
                    // failure does not stop the click.
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.rbInadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.rbNotAttempted.setOnClickListener(new View.OnClickListener() {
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
        // The count reads the shared list on every call, so it follows additions and removals made
        // by the fragment after it calls a notify method.
        return dataList.size();
    }
}
