/*
 * Shows one row per reference material with its details and an Adequate / Inadequate / Not
 * Attempted choice, and saves every change straight to the database through DatabaseHandler. Each
 * row's holder owns a nested list of inadequacy observations. Choosing Inadequate loads the stored
 * observations or creates a blank one, while choosing either other option deletes them from the
 * database and empties the list. The remark box writes each edit back to the same model, and the
 * Edit button hands the row position to the owning fragment's setForm. Binding attaches the choice
 * listener before restoring the saved choice, so restoring a choice runs the same save logic.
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
import com.altenor.nabl.entity.ReferenceMaterialsModel;
import com.altenor.nabl.fragment.MedicalReferenceMaterialsFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragment so that holders and listeners can reach its activity for the database, the
 * click sound and the nested adapter.
 */
public class MedicalReferenceMaterialsAdapter extends RecyclerView.Adapter<MedicalReferenceMaterialsAdapter.ViewHolder> {
    private List<ReferenceMaterialsModel> dataList = new ArrayList();
    private Fragment fragment;

    /**
     * Holds one row's views plus that row's own observation list and adapter, so each row's
     * inadequacies stay separate from other rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvSno;
        public TextView tvNameOfReference;
        public TextView tvTestType;
        public TextView tvSource;
        public TextView tvDateOfExpiry;
        public TextView tvTraceability;

        public RadioButton rbAdequate,rbInadequate,rbNotAttempted;
        public EditText etRemark;
        public Button btnEdit;
        public TextView tvDiscipline;
        public LinearLayout linLayRemark;
        /**
         * Backs the nested list; the choice listener adds to and clears this list and then
         * notifies inAdequateAdapter.
         */
        InAdequateAdapter inAdequateAdapter;
        List<InAdequate> inAdequatesList;
        RadioGroup adequateInadequateGroup;
       public RecyclerView inadequateRecyclerView;

        ClickSound mediaPlayer;
        /**
         * Kept on the holder so that the next bind can detach the previous bind's watcher before
         * setting new text.
         */
        TextWatcher remarkWatcher;



        public ViewHolder(View view) {
            super(view);
            tvSno = (TextView) view.findViewById(R.id.tvSno);
            tvNameOfReference = (TextView) view.findViewById(R.id.tvNameOfReference);
            tvTestType = (TextView) view.findViewById(R.id.tvTestType);
            tvSource = (TextView) view.findViewById(R.id.tvSource);
            tvDateOfExpiry = (TextView) view.findViewById(R.id.tvDateOfExpiry);
            tvTraceability = (TextView) view.findViewById(R.id.tvTraceability);

            etRemark = (EditText) view.findViewById(R.id.etRemark);
            rbAdequate = (RadioButton) view.findViewById(R.id.rbAdequate);
            rbInadequate = (RadioButton) view.findViewById(R.id.rbInadequate);
            rbNotAttempted = (RadioButton) view.findViewById(R.id.rbNotAttempted);


            btnEdit = (Button) view.findViewById(R.id.btnEdit);
            btnEdit.setOnClickListener(this);
            linLayRemark = (LinearLayout) view.findViewById(R.id.linLayRemark);

            // The nested list needs the fragment's context, so the adapter's fragment must be set
            // before any holder is built, as the constructor does.
            inadequateRecyclerView = (RecyclerView) view.findViewById(R.id.inadequateRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
            inadequateRecyclerView.setLayoutManager(layoutManager);
            adequateInadequateGroup = (RadioGroup) view.findViewById(R.id.adequateInadequateGroup);

            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(fragment.getActivity(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            tvDiscipline = (TextView) view.findViewById(R.id.tvDiscipline);

            // One click-sound player per row, started by the click listeners of the three radio
            // buttons.
            mediaPlayer = new ClickSound(fragment.getActivity(), view);

        }

        @Override
        public void onClick(View v) {
            // The tag is the row position stored as a string in onBindViewHolder, e.g. "3" for the
            // fourth row, which is parsed back to 3 here.
            int tag = Integer.parseInt("" + v.getTag());
            switch (v.getId()) {

                // Edit passes the position to the fragment; the constructor's parameter type
                // guarantees that the fragment is a MedicalReferenceMaterialsFragment.
                case R.id.btnEdit:
                    ((MedicalReferenceMaterialsFragment) fragment).setForm(tag);
                    break;
            }
        }
    }


    public MedicalReferenceMaterialsAdapter(MedicalReferenceMaterialsFragment fragment, List<ReferenceMaterialsModel> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
    }

    @Override
    public MedicalReferenceMaterialsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                          int viewType) {

        // viewType is ignored, so every position inflates the same row layout even though each
        // position has its own type.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.row_medical_reference_materials_fragment, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MedicalReferenceMaterialsAdapter.ViewHolder holder,
                                 final int position) {
        final ReferenceMaterialsModel referenceMaterial = dataList.get(position);

        // Serial numbers come from the position, so the first row shows ":  1"; the other fields
        // print the model values after the same prefix.
        holder.tvSno.setText(":  "+String.valueOf(position+1));
        holder.tvNameOfReference.setText(":  "+dataList.get(position).name);
        holder.tvTestType.setText(":  "+dataList.get(position).typeTest);
        holder.tvSource.setText(":  "+dataList.get(position).source);
        holder.tvDateOfExpiry.setText(":  "+dataList.get(position).dateOfExpiry);
        holder.tvTraceability.setText(":  "+dataList.get(position).traceability);
        holder.tvDiscipline.setText(":  "+dataList.get(position).disciplineName);

        holder.btnEdit.setTag("" + position);

        // The listener is attached before the saved choice is restored below, so the setChecked
        // calls there run it whenever they change the checked button.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgp, int checkedId) {
                // Adequate keeps the remark visible and stores the button's text as the
                // observation. It then removes every observation in this row's nested list from
                // the database before clearing the list.
                if (rgp.getCheckedRadioButtonId() == holder.rbAdequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);


                    // The saved value is the button label, and binding later compares it with
                    // "Adequate", "Inadequate" and "Not Attempted", so the labels and those
                    // literals must match for the choice to be restored.
                    referenceMaterial.assessorObservation = holder.rbAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153ReferenceMaterial(referenceMaterial);


                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (rgp.getCheckedRadioButtonId() == holder.rbInadequate.getId()) {
                    // Inadequate hides the remark and shows the nested observations instead.
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);


                    // Stored observations are looked up by this material's id, the current user,
                    // its appId and the category "Reference". They are appended to whatever the
                    // holder list already holds.
                    List<InAdequate> inAdequates = DatabaseHandler.getInstance(fragment.getActivity()).getAllAssessorObservations(referenceMaterial.id, NABLSharedPreference.getUserID(), referenceMaterial.appId, "Reference");

                    if (inAdequates.size() > 0) {
                        for (int i = 0; i < inAdequates.size(); i++) {
                            holder.inAdequatesList.add(inAdequates.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With nothing stored, a blank "Reference" observation with an empty
                        // clause and statement is inserted, so the nested list has one entry to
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

                        // The insert returns the new row id, which is narrowed to int and kept on
                        // the object so the observation can later be deleted.
                        int id = (int) DatabaseHandler.getInstance(fragment.getActivity()).addAssessorObservation(inAdequate);
                        inAdequate.id = id;
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }

                    // The remark is cleared both in the model and in the box; if a remark watcher
                    // is attached, the change to the box also saves the empty remark.
                    referenceMaterial.assessorRemark = "";
                    holder.etRemark.setText("");
                    referenceMaterial.assessorObservation = holder.rbInadequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153ReferenceMaterial(referenceMaterial);

                } else if (rgp.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()) {

                    // Not Attempted clears the remark and, like Adequate, deletes and empties the
                    // nested observations.
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    referenceMaterial.assessorRemark = "";
                    holder.etRemark.setText("");
                    referenceMaterial.assessorObservation = holder.rbNotAttempted.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153ReferenceMaterial(referenceMaterial);

                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }
            }
        });

        // A stored value other than the three labels checks no button here.
        if (referenceMaterial.assessorObservation.equals("Adequate")) {
            holder.rbAdequate.setChecked(true);
        } else if (referenceMaterial.assessorObservation.equals("Inadequate")) {
            holder.rbInadequate.setChecked(true);
        } else if (referenceMaterial.assessorObservation.equals("Not Attempted")) {
            holder.rbNotAttempted.setChecked(true);
        }


        // Detaching the previous watcher first keeps this setText from writing the restored remark
        // back to the database; on the first bind the watcher is still null.
        holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        holder.etRemark.setText(referenceMaterial.assessorRemark);

        // Each text change stores the whole current text as the remark and saves the material, so
        // typing five characters makes five updates.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                referenceMaterial.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(fragment.getActivity()).update153ReferenceMaterial(referenceMaterial);
            }
        };
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);

        // "Not Attempted" is only offered when a discipline is shared by more than one assessor
        List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(fragment.getActivity()).getAll153Discipline(referenceMaterial.assessorId);
        // The button is shown as soon as one of the assessor's disciplines has a shareCount above
        // 1; nothing here hides it again.
        for(DisciplineModel disciplineModel: disciplineModelList)
        {
            if(disciplineModel.shareCount>1)
            {
                holder.rbNotAttempted.setVisibility(View.VISIBLE);
                break;
            }

        }
        // The three click listeners only play the click sound; saving is done by the group's
        // checked-change listener.
        holder.rbAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {
                    // If the sound has not loaded yet, start plays nothing and the selection
                    // still goes ahead.
                    holder.mediaPlayer.start();

                }
                catch(NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });


        holder.rbInadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {
                    holder.mediaPlayer.start();

                }
                catch(NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });


        holder.rbNotAttempted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {
                    holder.mediaPlayer.start();

                }
                catch(NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // One view type per position, so rows never share recycled holders
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }
}
