/*
 * Drives a RecyclerView list of reference-material scope records, where each row shows a record's
 * fields and lets the assessor set one observation with a radio group, a remark and a test-witness
 * checkbox. Every change is saved at once through DatabaseHandler.updateRMPScope on the same model
 * object the row was bound to. Choosing Inadequate loads or creates linked observation rows, shown
 * in a nested InAdequateAdapter list that each view holder owns. Choosing any other option deletes
 * those rows. The holder's click handler reads the row position from view tags set during binding.
 * It then either toggles the witness flag or replaces the activity's container with a witness or
 * equipment fragment, passing ids in a Bundle.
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
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModel;
import com.altenor.nabl.fragment.RMPProcessWitness3Fragment;
import com.altenor.nabl.fragment.RMPScopeAccreditationFragment;
import com.altenor.nabl.fragment.RMPTabEquipmentFragment;
import com.altenor.nabl.fragment.RMPWitness3AFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the row models and the owning fragment, which it uses both to reach the activity's
 * fragment manager and to start editing a row.
 */
public class RMPScopeAccreditationAdapter extends RecyclerView.Adapter<RMPScopeAccreditationAdapter.MyViewHolder> {
    /**
     * Used for DatabaseHandler.getInstance and to build each holder's layout manager, nested
     * adapter and click sound.
     */
    private Context context;
    /**
     * Row models; binding and the holder's click handler change these objects in place and save
     * them, so indexes here must line up with adapter positions.
     */
    private List<PTPRMPScopeOfAccreditationModel> arrayList;
    RMPScopeAccreditationFragment scopeAccreditationFragment;

    /**
     * Stores the references as passed, so the adapter reads the caller's own list object.
     */
    public RMPScopeAccreditationAdapter(RMPScopeAccreditationFragment scopeAccreditationFragment, Context context, List<PTPRMPScopeOfAccreditationModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.scopeAccreditationFragment = scopeAccreditationFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rmp_scope_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listeners set below close over this scopeData and position, so each one writes to
        // the row it was bound for.
        final PTPRMPScopeOfAccreditationModel scopeData = arrayList.get(position);
        // The serial number is 1-based, so position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.disciplineName.setText(":  " + scopeData.disciplineName);
        holder.group.setText(":  " + scopeData.groupName);
        holder.subGroup.setText(":  " + scopeData.subGroupName);
        holder.referenceMaterial.setText(":  " + scopeData.referenceMaterial);
        holder.specificPerformed.setText(":  " + scopeData.scopeStandard);
        holder.typeOfMaterial.setText(":  " + scopeData.typeOfMaterial);
        holder.propertiesCertified.setText(":  " + scopeData.propertiesCertified);
        // The best reference and mucTxt are joined with a space; this text sits inside
        // bestReferenceLayout, which the type-of-test branch below shows or hides.
        holder.bestReference.setText(":  " + scopeData.bestReference + " " + scopeData.mucTxt);
        holder.testMethod.setText(":  " + scopeData.rangeType + ":" + scopeData.scopeYear);

        // The witness links are shown only when isTestWitness is the text true in any letter case;
        // otherwise they are hidden.
        if (StringUtil.isNonEmptyStr(scopeData.isTestWitness) && scopeData.isTestWitness.equalsIgnoreCase("true")) {
            holder.tvTestWitness.setVisibility(View.VISIBLE);
            holder.processWitness.setVisibility(View.VISIBLE);
        } else {
            holder.tvTestWitness.setVisibility(View.GONE);
            holder.processWitness.setVisibility(View.GONE);
        }

        // typeOfTest decides how rangeDetection is filled and whether the best-reference block is
        // visible; matching ignores case, and an empty or unrecognised value leaves both as they
        // were.
        if (StringUtil.isNonEmptyStr(scopeData.typeOfTest)) {
            if (scopeData.typeOfTest.equalsIgnoreCase("Qualitative")) {
                holder.rangeDetection.setText(":  " + scopeData.typeOfTest + ":" + scopeData.rangeRemark);
                holder.bestReferenceLayout.setVisibility(View.GONE);
            } else if (scopeData.typeOfTest.equalsIgnoreCase("others")) {
                holder.otherRemarkLayout.setVisibility(View.VISIBLE);
                holder.rangeDetection.setText(":  " + scopeData.typeOfTest);
                holder.remark.setText(":  " + scopeData.rangeRemark);
                holder.bestReferenceLayout.setVisibility(View.GONE);
            } else if (scopeData.typeOfTest.equalsIgnoreCase("Quantitative")) {
                holder.bestReferenceLayout.setVisibility(View.VISIBLE);
                if (StringUtil.isEmptyStr(scopeData.typeOfTest))
                    holder.rangeDetection.setText(":  ");
                else {
                    // An upper limit that is empty or the literal text null means only the lower
                    // bound is shown: rangeLL 0.1 with unit mg gives ":  Quantitative:0.1 mg".
                    // Adding rangeUL 10 with unit g gives ":  Quantitative:0.1 mg to 10 g".
                    if (StringUtil.isEmptyStr(scopeData.rangeUL) || scopeData.rangeUL.equalsIgnoreCase("null")) {
                        // Html.fromHtml decodes markup in the unit text, but string concatenation
                        // keeps only its plain characters, so styling such as superscript is lost.
                        holder.rangeDetection.setText(":  " + scopeData.typeOfTest + ":" + scopeData.rangeLL + " " + Html.fromHtml(scopeData.rangeLLUnit));
                    } else {
                        holder.rangeDetection.setText(":  " + scopeData.typeOfTest + ":" + scopeData.rangeLL + " " + Html.fromHtml(scopeData.rangeLLUnit) + " to " + scopeData.rangeUL + " " + Html.fromHtml(scopeData.rangeULUnit));
                    }
                }
            }
        }

        // Uncertainty follows the same pattern: no mu shows only the prefix, mu alone shows "mu
        // unit", and mu with mv shows a range. For example, mu 2 with unit % and mv 5 with unit %
        // shows ":  2 % to 5 %".
        if (StringUtil.isEmptyStr(scopeData.mu))
            holder.muValue.setText(":  ");
        else if (StringUtil.isEmptyStr(scopeData.mv)) {
            holder.muValue.setText(":  " + scopeData.mu + " " + Html.fromHtml(scopeData.muUnit));

        } else {
            holder.muValue.setText(":  " + scopeData.mu + " " + Html.fromHtml(scopeData.muUnit) + " to " + scopeData.mv + " " + Html.fromHtml(scopeData.mvUnit));

        }

        // Entries look like "<place> true"; keep only the places flagged true
        String testPerformedAt = scopeData.testPerformedAt;
        // Worked example: "Lab true,Site true,Field false" splits into three parts, and the first
        // two lose their " true" suffix, giving "Lab,Site". An entry is kept if true appears
        // anywhere in it, and a comma is added only before entries after the first kept one.
        String[] performedAtLab = testPerformedAt.split(",");
        String result = "";
        for (int i = 0; i < performedAtLab.length; i++) {
            if (performedAtLab[i].contains("true")) {
                if (TextUtils.isEmpty(result)) {
                    result += performedAtLab[i].replace(" true", "");
                } else {
                    result += "," + performedAtLab[i].replace(" true", "");
                }
            }
        }
        holder.performedAt.setText(":  " + result);

        // The watcher from this holder's last bind is detached before the saved remark is set
        // below, so loading that text does not fire a listener that writes it back to the
        // database.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }
        // This listener is attached before the saved choice is restored further down. So restoring
        // a choice that differs from the one currently checked runs this listener and its database
        // writes.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The four adequate choices behave alike: show the remark box, hide the
                // observation list, and store the button's label text as assessorObservation. They
                // then delete every linked observation row before clearing the list, because
                // clearing first would lose the rows to delete.
                if (group.getCheckedRadioButtonId() == holder.testCalibrationAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeData.assessorObservation = holder.testCalibrationAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPScope(scopeData);

                    for (int i = 0; i < holder.inAdequatesList.size(); i++)
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }
                else if (group.getCheckedRadioButtonId() == holder.documentReviewAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeData.assessorObservation = holder.documentReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPScope(scopeData);

                    for (int i = 0; i < holder.inAdequatesList.size(); i++)
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }
                else if (group.getCheckedRadioButtonId() == holder.interviewingAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeData.assessorObservation = holder.interviewingAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPScope(scopeData);

                    for (int i = 0; i < holder.inAdequatesList.size(); i++)
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (group.getCheckedRadioButtonId() == holder.fileReviewAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeData.assessorObservation = holder.fileReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPScope(scopeData);

                    for (int i = 0; i < holder.inAdequatesList.size(); i++)
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                    List<InAdequate> data = DatabaseHandler.getInstance(context).getAllAssessorObservations(scopeData.id, NABLSharedPreference.getUserID(), scopeData.appId, "Scope");

                    // Stored rows are copied into the holder's list, and notify is called after
                    // each add, so the nested list refreshes once per row.
                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            holder.inAdequatesList.add(data.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // With no stored rows, one blank observation with empty clause and
                        // statement is inserted. The id returned by the insert is cast from long
                        // to int and kept, so a later switch away can delete it.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = scopeData.id;
                        inAdequate.appId = scopeData.appId;
                        inAdequate.assessorId = scopeData.assessorId;
                        inAdequate.assessmentId = scopeData.assessmentId;
                        inAdequate.orgId = scopeData.orgId;
                        inAdequate.category = "Scope";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // Switching to Inadequate clears the remark in the model and on screen; once
                    // the remark watcher is attached, this setText also saves the empty remark.
                    scopeData.assessorRemark = "";
                    holder.remarkValue.setText("");
                    scopeData.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPScope(scopeData);

                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    // Not Attempted hides both the remark box and the list, clears the remark, and
                    // deletes linked observation rows the same way the adequate choices do.
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeData.assessorRemark = "";
                    holder.remarkValue.setText("");
                    scopeData.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPScope(scopeData);

                    for (int i = 0; i < holder.inAdequatesList.size(); i++)
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });
        // Restores the saved choice by comparing assessorObservation with each button's label, the
        // same text the listener stores; no match leaves the group as it was. The last two compare
        // with fixed strings, so they match only when those labels are exactly Inadequate and Not
        // Attempted.
        if (scopeData.assessorObservation.equals(holder.testCalibrationAdequate.getText().toString()))
            holder.testCalibrationAdequate.setChecked(true);
        else if (scopeData.assessorObservation.equals(holder.documentReviewAdequate.getText().toString()))
            holder.documentReviewAdequate.setChecked(true);
        else if (scopeData.assessorObservation.equals(holder.interviewingAdequate.getText().toString()))
            holder.interviewingAdequate.setChecked(true);
        else if (scopeData.assessorObservation.equals(holder.fileReviewAdequate.getText().toString()))
            holder.fileReviewAdequate.setChecked(true);
        else if (scopeData.assessorObservation.equals("Inadequate"))
            holder.inadequate.setChecked(true);
        else if (scopeData.assessorObservation.equals("Not Attempted"))
            holder.notAttempt.setChecked(true);


        // The saved remark is loaded while no watcher is attached, so this setText saves nothing.
        holder.remarkValue.setText(scopeData.assessorRemark);
        // A new watcher is made on each bind so it closes over the current scopeData; after every
        // text change it saves the whole model.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                scopeData.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).updateRMPScope(scopeData);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        // Passes the position captured at bind time to the owning fragment, which handles editing
        // that row.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scopeAccreditationFragment.setScopeAccreditationData(position);
            }
        });

        // Only the exact words true or false, in any case, change the checkbox; any other value
        // leaves its state as it was.
        if (scopeData.isTestWitness.equalsIgnoreCase("true")) {
            holder.cbTestWitness.setChecked(true);
        } else if (scopeData.isTestWitness.equalsIgnoreCase("false")) {
            holder.cbTestWitness.setChecked(false);
        }

        // Positions are stored as string tags because these four views share the holder's onClick,
        // which parses the tag back to find the row in arrayList.
        holder.cbTestWitness.setTag("" + position);
        holder.tvTestWitness.setTag("" + position);
        holder.tvEquipment.setTag("" + position);
        holder.processWitness.setTag("" + position);

        // Not Attempted is shown only when the assessor's discipline list has an entry for this
        // discipline and group with shareCount above 1. groupId is text parsed as an int, so
        // non-numeric text throws NumberFormatException.
        List<DisciplineModel> disciplineList = DatabaseHandler.getInstance(context).getAllRMPDiscipline(scopeData.assessorId);
        for (DisciplineModel disciplineModel : disciplineList) {
            if (disciplineModel.disciplineId == scopeData.disciplineId && disciplineModel.groupId == Integer.parseInt(scopeData.groupId)) {
                if (disciplineModel.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Each radio button also plays a click sound. This click listener is separate from the
        // group's check-change listener, so both run. A NullPointerException from the sound is
        // caught and printed instead of ending the app.
        holder.testCalibrationAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
        });

        holder.documentReviewAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
        });

        holder.interviewingAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
        });

        holder.fileReviewAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
        });

        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
        });

        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for a row at the same position.
        return position;
    }

    /**
     * Holds the row's views, a per-row list of linked observations with its own nested adapter, a
     * click sound and the current remark watcher. It also handles clicks on the witness checkbox
     * and the three navigation links.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView srNo, disciplineName, group, subGroup, referenceMaterial, specificPerformed, testMethod, rangeDetection, muValue, performedAt;
        private Button edit, delete;
        private RadioButton testCalibrationAdequate, documentReviewAdequate, interviewingAdequate, fileReviewAdequate, inadequate, notAttempt;
        private LinearLayout closureLayout, remarkLayout;
        private EditText closureValue, remarkValue;
        private TextView addMore;
        private RecyclerView inadequateRecyclerView;
        private CheckBox cbTestWitness;
        private TextView tvTestWitness, tvEquipment, processWitness;
        private RadioGroup radioGroup;
        private LinearLayout otherRemarkLayout;
        private TextView remark, typeOfMaterial, propertiesCertified, bestReference;
        private LinearLayout bestReferenceLayout;
        /**
         * Passed to inAdequateAdapter at construction; the check-change listener fills and clears
         * it, then calls notifyDataSetChanged on that adapter.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            srNo = (TextView) itemView.findViewById(R.id.srNo);
            disciplineName = (TextView) itemView.findViewById(R.id.disciplineName);
            group = (TextView) itemView.findViewById(R.id.group);
            subGroup = (TextView) itemView.findViewById(R.id.subGroup);
            referenceMaterial = (TextView) itemView.findViewById(R.id.referenceMaterial);
            specificPerformed = (TextView) itemView.findViewById(R.id.specificPerformed);
            testMethod = (TextView) itemView.findViewById(R.id.testMethod);
            rangeDetection = (TextView) itemView.findViewById(R.id.rangeDetection);
            muValue = (TextView) itemView.findViewById(R.id.muValue);
            performedAt = (TextView) itemView.findViewById(R.id.performedAt);
            edit = (Button) itemView.findViewById(R.id.edit);
            delete = (Button) itemView.findViewById(R.id.delete);
            testCalibrationAdequate = (RadioButton) itemView.findViewById(R.id.testCalibrationAdequate);
            documentReviewAdequate = (RadioButton) itemView.findViewById(R.id.documentReviewAdequate);
            interviewingAdequate = (RadioButton) itemView.findViewById(R.id.interviewingAdequate);
            fileReviewAdequate = (RadioButton) itemView.findViewById(R.id.fileReviewAdequate);
            inadequate = (RadioButton) itemView.findViewById(R.id.inadequate);
            notAttempt = (RadioButton) itemView.findViewById(R.id.notAttempt);
            closureLayout = (LinearLayout) itemView.findViewById(R.id.closureLayout);
            remarkLayout = (LinearLayout) itemView.findViewById(R.id.remarkLayout);
            closureValue = (EditText) itemView.findViewById(R.id.closureValue);
            remarkValue = (EditText) itemView.findViewById(R.id.remarkValue);
            addMore = (TextView) itemView.findViewById(R.id.addMore);
            inadequateRecyclerView = (RecyclerView) itemView.findViewById(R.id.inadequateRecyclerView);
            // The nested list uses the outer adapter's context for its vertical layout manager.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            cbTestWitness = (CheckBox) itemView.findViewById(R.id.cbTestWitness);
            // The checkbox and the three links all route to this holder's onClick, which tells
            // them apart by view id.
            cbTestWitness.setOnClickListener(this);
            tvTestWitness = (TextView) itemView.findViewById(R.id.tvTestWitness);
            tvTestWitness.setOnClickListener(this);
            tvEquipment = (TextView) itemView.findViewById(R.id.tvEquipment);
            tvEquipment.setOnClickListener(this);
            processWitness = (TextView) itemView.findViewById(R.id.processWitness);
            processWitness.setOnClickListener(this);
            radioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);

            otherRemarkLayout = (LinearLayout) itemView.findViewById(R.id.otherRemarkLayout);
            remark = (TextView) itemView.findViewById(R.id.remark);
            typeOfMaterial = (TextView) itemView.findViewById(R.id.typeOfMaterial);
            propertiesCertified = (TextView) itemView.findViewById(R.id.propertiesCertified);
            bestReference = (TextView) itemView.findViewById(R.id.bestReference);
            bestReferenceLayout = (LinearLayout) itemView.findViewById(R.id.bestReferenceLayout);

            // Each holder gets a fresh observation list and nested adapter, so rows never share
            // observation rows.
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            // Built once per holder with the row view; the radio buttons' click listeners call
            // start on it.
            mediaPlayer = new ClickSound(context, itemView);

        }

        private ClickSound mediaPlayer;
        /**
         * Kept so the next bind can detach it before loading the new remark.
         */
        private TextWatcher remarkWatcher;

        @Override
        public void onClick(View view) {
            // The row comes from the view's tag set during binding; for example, tag "2" selects
            // arrayList.get(2).
            int pos = Integer.parseInt(view.getTag() + "");
            switch (view.getId()) {
                case R.id.processWitness:
                    // Opens the process witness screen in place of the activity's container,
                    // passing the row's ids in a Bundle; the back-stack entry lets Back return to
                    // this list.
                    FragmentTransaction processWitness3Fragment = scopeAccreditationFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    RMPProcessWitness3Fragment processWitnessFragment = new RMPProcessWitness3Fragment();
                    Bundle processData = new Bundle();
                    processData.putInt("appId", arrayList.get(pos).appId);
                    processData.putInt("orgId", arrayList.get(pos).orgId);
                    processData.putInt("assessorId", arrayList.get(pos).assessorId);
                    processData.putInt("assessmentId", arrayList.get(pos).assessmentId);
                    processData.putInt("scopeId", arrayList.get(pos).id);
                    processWitnessFragment.setArguments(processData);
                    processWitness3Fragment.replace(R.id.container, processWitnessFragment);
                    processWitness3Fragment.addToBackStack("ProcessWitnessFragment");
                    processWitness3Fragment.commit();
                    break;

                case R.id.cbTestWitness:
                    // Checking sets isTestWitness to the text true and shows both witness links,
                    // and unchecking sets it to false and hides them. The model is saved either
                    // way, and onBindViewHolder reads this text to restore the state.
                    if (cbTestWitness.isChecked()) {
                        arrayList.get(pos).isTestWitness = "true";
                        tvTestWitness.setVisibility(View.VISIBLE);
                        processWitness.setVisibility(View.VISIBLE);
                        DatabaseHandler.getInstance(context).updateRMPScope(arrayList.get(pos));
                    } else if (!cbTestWitness.isChecked()) {
                        arrayList.get(pos).isTestWitness = "false";
                        tvTestWitness.setVisibility(View.GONE);
                        processWitness.setVisibility(View.GONE);
                        DatabaseHandler.getInstance(context).updateRMPScope(arrayList.get(pos));
                    }
                    break;
                case R.id.tvEquipment:
                    // The equipment screen receives only the row's scopeStandard, under the key
                    // testType.
                    FragmentTransaction testingFragmentManager = scopeAccreditationFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    RMPTabEquipmentFragment equipmentFragment = new RMPTabEquipmentFragment();
                    Bundle data = new Bundle();
                    data.putString("testType", arrayList.get(pos).scopeStandard);
                    equipmentFragment.setArguments(data);
                    testingFragmentManager.replace(R.id.container, equipmentFragment);
                    testingFragmentManager.addToBackStack("TestingTabEquipmentFragment");
                    testingFragmentManager.commit();
                    break;
                case R.id.tvTestWitness:
                    // The test witness screen gets the same ids as the process witness screen,
                    // plus the whole row model under TestWitness. The cast to Serializable throws
                    // ClassCastException if the model does not implement it. The fragment is added
                    // with the tag Witness so it can be found by that tag.
                    FragmentTransaction fragmentManager = scopeAccreditationFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    RMPWitness3AFragment testWitnessFragment = new RMPWitness3AFragment();
                    Bundle testData = new Bundle();
                    testData.putInt("appId", arrayList.get(pos).appId);
                    testData.putInt("orgId", arrayList.get(pos).orgId);
                    testData.putInt("assessorId", arrayList.get(pos).assessorId);
                    testData.putInt("assessmentId", arrayList.get(pos).assessmentId);
                    testData.putInt("scopeId", arrayList.get(pos).id);
                    testData.putSerializable("TestWitness", (Serializable) arrayList.get(pos));
                    testWitnessFragment.setArguments(testData);
                    fragmentManager.replace(R.id.container, testWitnessFragment, "Witness");
                    fragmentManager.addToBackStack("TestWitnessFragment");
                    fragmentManager.commit();
                    break;
            }
        }
    }
}
