/*
 * Binds a list of reference-material records to rows where an assessor marks each one Adequate,
 * Inadequate or Not Attempted and writes a remark, saving every change straight to
 * DatabaseHandler. Choosing Inadequate loads that record's "Reference" observations, or creates
 * one blank observation, into a nested list owned by the row's holder. Choosing Adequate or Not
 * Attempted deletes those observations again. The record objects in the caller's list are changed
 * in place, and the Edit button hands the row position back to the fragment.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.ReferenceMaterialsModel;
import com.altenor.nabl.fragment.TestingReferenceMaterialFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class TestingReferenceMaterialAdapter extends RecyclerView.Adapter<TestingReferenceMaterialAdapter.MyViewHolder>{

    /**
     * Caller-owned records; the bind listeners change their fields directly and then persist the
     * same objects, so the caller sees every edit.
     */
    private List<ReferenceMaterialsModel> arrayList;
    private Context context;
    TestingReferenceMaterialFragment referenceMaterialFragment;
    public TestingReferenceMaterialAdapter(TestingReferenceMaterialFragment referenceMaterialFragment,Context context, List<ReferenceMaterialsModel> arrayList) {
        this.arrayList = arrayList;
        this.context=context;
        this.referenceMaterialFragment=referenceMaterialFragment;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reference_row, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // The listener registered below is attached before the saved choice is restored, so
        // restoring a choice through setChecked runs the same branch, including its database
        // writes.
        final ReferenceMaterialsModel referenceMaterial = arrayList.get(position);
        // The watcher from an earlier bind is kept in the tag; removing it first stops setText
        // below from writing this row's text into the earlier record.
        if (holder.remarkValue.getTag() instanceof TextWatcher) {
            holder.remarkValue.removeTextChangedListener((TextWatcher) holder.remarkValue.getTag());
        }
        // Shows a 1-based number, so position 0 is displayed as ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.discipline.setText(":  " + referenceMaterial.disciplineName);
        holder.group.setText(":  " + referenceMaterial.groupName);
        holder.referenceMaterialName.setText(":  " + referenceMaterial.name);
        holder.source.setText(":  " + referenceMaterial.source);
        holder.dateExpiry.setText(":  " + referenceMaterial.dateOfExpiry);
        holder.traceability.setText(":  " + referenceMaterial.traceability);
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The branch is picked by comparing the checked id with each button's id; the
                // closure section is hidden in every branch.
                if (group.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    // Stores the button's label, and the restore checks below compare against
                    // fixed strings, so the labels must read exactly "Adequate", "Inadequate" and
                    // "Not Attempted".
                    referenceMaterial.assessorObservation = holder.adequate.getText().toString();
                    DatabaseHandler.getInstance(context).update151ReferenceMaterial(referenceMaterial);
                    // Each observation in the nested list is deleted from the database, then the
                    // list is cleared; it is the same list the nested adapter shows, hence the
                    // notify.
                    for (int i=0;i<holder.inAdequatesList.size();i++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Loads the observations stored for this record, user and app under the
                    // "Reference" category.
                    final List<InAdequate> inAdequates = DatabaseHandler.getInstance(context).getAllAssessorObservations(referenceMaterial.id,NABLSharedPreference.getUserID(),referenceMaterial.appId,"Reference");
                    if(inAdequates.size()>0)
                    {
                        for (int i=0;i<inAdequates.size();i++)
                        {
                            holder.inAdequatesList.add(inAdequates.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    }
                    else {
                        // With none stored, one blank observation is inserted so the nested list
                        // always has a row to fill in; the returned row id is cast to int and kept
                        // on it.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId=referenceMaterial.id;
                        inAdequate.appId=referenceMaterial.appId;
                        inAdequate.assessorId=referenceMaterial.assessorId;
                        inAdequate.assessmentId=referenceMaterial.assessmentId;
                        inAdequate.orgId=referenceMaterial.orgId;
                        inAdequate.category="Reference";
                        inAdequate.clauseNo="";
                        inAdequate.ncStatement="";
                        inAdequate.id=(int)DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }

                        // The remark is cleared and saved while the remark field is hidden, so
                        // switching to Inadequate drops any earlier remark.
                        referenceMaterial.assessorRemark = "";
                        holder.remarkValue.setText("");
                        referenceMaterial.assessorObservation = holder.inadequate.getText().toString();
                        DatabaseHandler.getInstance(context).update151ReferenceMaterial(referenceMaterial);
                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    referenceMaterial.assessorRemark = "";
                    holder.remarkValue.setText("");
                    referenceMaterial.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).update151ReferenceMaterial(referenceMaterial);
                    for (int i=0;i<holder.inAdequatesList.size();i++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }
            }
        });
        // A value that matches none of the three strings leaves the group's checked state as it
        // was.
        if (referenceMaterial.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (referenceMaterial.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (referenceMaterial.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }

        // Runs while no watcher is attached, so filling in the saved remark causes no database
        // write.
        holder.remarkValue.setText(referenceMaterial.assessorRemark);

        // Saves the whole remark after every keystroke, so typing "ok" performs two updates.
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Won't need to implement
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Won't need to implement
            }

            @Override
            public void afterTextChanged(Editable s) {
                referenceMaterial.assessorRemark = s.toString();
                DatabaseHandler.getInstance(context).update151ReferenceMaterial(referenceMaterial);

            }
        };
        holder.remarkValue.addTextChangedListener(remarkWatcher);
        // Kept on the view so the next bind of this holder can find and remove it.
        holder.remarkValue.setTag(remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, not a position read at click time.
                referenceMaterialFragment.setReferenceData(position);
            }
        });
        // Not Attempted is offered only when this record's discipline and group match a discipline
        // entry with a share count above 1; the loop stops at the first match.
        List<DisciplineModel> disciplineModels = DatabaseHandler.getInstance(context).getAll151Discipline(referenceMaterial.assessorId);
        for (DisciplineModel disciplineModel : disciplineModels) {
            // The group id is stored as text and parsed here, so a non-numeric value throws
            // NumberFormatException.
            if (disciplineModel.disciplineId == referenceMaterial.disciplineId && disciplineModel.groupId == Integer.parseInt(referenceMaterial.groupId) && disciplineModel.shareCount>1) {
                // This code only ever makes the button visible; when nothing matches, its
                // visibility is whatever the row already had.
                holder.notAttempt.setVisibility(View.VISIBLE);
                break;
            }
        }
        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A NullPointerException from the sound player is printed and ignored, so a tap
                // never fails because of the sound; the checked-change listener handles the state
                // change separately.
                try {
                    holder.mediaPlayer.start(); // no need to call prepare(); create() does that for you
                }catch (NullPointerException ex){ex.printStackTrace();}
            }
        });
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start(); // no need to call prepare(); create() does that for you
                }catch (NullPointerException ex){ex.printStackTrace();}
            }
        });
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start(); // no need to call prepare(); create() does that for you
                }catch (NullPointerException ex){ex.printStackTrace();}
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returning the position gives every row its own view type, and RecyclerView only reuses
     * holders of the same type, so a holder and its nested observation list are never handed to a
     * different record.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner, not static, because it builds the nested adapter and the sound player from the
     * adapter's context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView srNo;
        TextView discipline;
        TextView group;
        TextView referenceMaterialName;
        TextView source;
        TextView dateExpiry;
        TextView traceability;
        Button edit;
        Button delete;
        RadioButton adequate;
        RadioButton inadequate;
        LinearLayout closureLayout;
        LinearLayout remarkLayout;
        EditText closureValue;
        EditText remarkValue;
        RadioButton notAttempt;
        RecyclerView inadequateRecyclerView;
        RadioGroup adequateInadequateGroup;
        /**
         * Shared by reference with inAdequateAdapter; changes must be followed by
         * notifyDataSetChanged for the nested list to redraw.
         */
        List<InAdequate> inAdequatesList;
        InAdequateAdapter inAdequateAdapter;
        ClickSound mediaPlayer;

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
            inadequateRecyclerView = view.findViewById(R.id.inadequateRecyclerView);
            // The nested RecyclerView needs its own layout manager before it can lay out any
            // observation rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            inadequateRecyclerView.setLayoutManager(layoutManager);
            adequateInadequateGroup=view.findViewById(R.id.adequateInadequateGroup);

            inAdequatesList  = new ArrayList<InAdequate>();
            inAdequateAdapter = new InAdequateAdapter(context,inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
            // The sound is loaded off the main thread so inflating a row does not wait on it.
            // Until it has loaded, an early tap plays no sound.
            mediaPlayer = new ClickSound(context, itemView);
        }
    }
}
