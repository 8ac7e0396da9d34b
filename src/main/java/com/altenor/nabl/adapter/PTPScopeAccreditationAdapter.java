/*
 * Shows each scope-of-accreditation record as a RecyclerView row and lets the assessor record an
 * observation for it. onBindViewHolder formats the model's fields into labelled text lines. It
 * then wires a radio group whose choice is written to the model and saved through DatabaseHandler.
 * Choosing Inadequate loads or creates linked observation records in a nested list, and the other
 * choices delete them. The remark box, the test-witness checkbox and the edit button also write to
 * the model or call back into the owning fragment. The holder's own click handler opens the
 * equipment or witness screen for the record found through the row's position tag.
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
import com.altenor.nabl.fragment.PTPScopeAccreditationFragment;
import com.altenor.nabl.fragment.PTPTabEquipmentFragment;
import com.altenor.nabl.fragment.PTPWitnessFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits made in a row change the model objects in arrayList in place and are saved at once. The
 * only extra per-row state is each holder's list of linked observations.
 */
public class PTPScopeAccreditationAdapter extends RecyclerView.Adapter<PTPScopeAccreditationAdapter.MyViewHolder> {

    private Context context;
    /**
     * Read by index both during binding and in the holder's click handler, which resolves the
     * position stored in a view tag. The list and the tags must therefore stay in step.
     */
    private List<PTPRMPScopeOfAccreditationModel> arrayList;
    /**
     * Used for the edit callback and to reach the hosting activity's fragment manager when a row
     * opens another screen.
     */
    PTPScopeAccreditationFragment scopeAccreditationFragment;

    public PTPScopeAccreditationAdapter(PTPScopeAccreditationFragment scopeAccreditationFragment, Context context, List<PTPRMPScopeOfAccreditationModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.scopeAccreditationFragment = scopeAccreditationFragment;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the parent is
     * passed only so the row's layout params resolve.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ptp_scope_accreditation_row, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Declared final because the listeners created below capture it and change this same
        // object before saving it.
        final PTPRMPScopeOfAccreditationModel scopeOfAccreditationModel = arrayList.get(position);
        // The serial number is one-based, so position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.schemeName.setText(":  " + scopeOfAccreditationModel.schemeName);
        holder.discipline.setText(":  " + scopeOfAccreditationModel.disciplineName);
        holder.subDiscipline.setText(":  " + scopeOfAccreditationModel.groupName);
        // An empty groupTested leaves only the ":  " prefix rather than printing the raw value.
        if (StringUtil.isNonEmptyStr(scopeOfAccreditationModel.groupTested))
            holder.analyteParameter.setText(":  " + scopeOfAccreditationModel.groupTested);
        else
            holder.analyteParameter.setText(":  ");
        holder.specificPerformed.setText(":  " + scopeOfAccreditationModel.scopeStandard);
        holder.ptConducted.setText(":  " + scopeOfAccreditationModel.ptConductedInitiated);
        holder.homogeinityStability.setText(":  " + scopeOfAccreditationModel.homogeinityStability);
        holder.designDocument.setText(":  " + scopeOfAccreditationModel.designDocument);
        holder.proficientTest.setText(":  " + scopeOfAccreditationModel.rangeType + ":" + scopeOfAccreditationModel.scopeYear);
        holder.schemeCompleted.setText(":  " + scopeOfAccreditationModel.noOfScheme);

        // The last visibility call on a view wins. For "Yes" the homogeneity and design-document
        // rows end up hidden, for "No" both are shown, and for any other or empty value both are
        // hidden.
        if (StringUtil.isNonEmptyStr(scopeOfAccreditationModel.ptConductedInitiated) && scopeOfAccreditationModel.ptConductedInitiated.equalsIgnoreCase("Yes")) {
            holder.designDocumentLayout.setVisibility(View.VISIBLE);
            holder.homogeinityStabilityLayout.setVisibility(View.GONE);
            holder.designDocumentLayout.setVisibility(View.GONE);
        } else if (StringUtil.isNonEmptyStr(scopeOfAccreditationModel.ptConductedInitiated) &&
                scopeOfAccreditationModel.ptConductedInitiated.equalsIgnoreCase("No")) {
            holder.designDocumentLayout.setVisibility(View.VISIBLE);
            holder.homogeinityStabilityLayout.setVisibility(View.VISIBLE);
            holder.designDocumentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.designDocumentLayout.setVisibility(View.GONE);
            holder.homogeinityStabilityLayout.setVisibility(View.GONE);
            holder.designDocumentLayout.setVisibility(View.GONE);
        }

        // The witness link is shown only when isTestWitness is "true", ignoring case; any other
        // value hides it.
        if (StringUtil.isNonEmptyStr(scopeOfAccreditationModel.isTestWitness) && scopeOfAccreditationModel.isTestWitness.equalsIgnoreCase("true")) {
            holder.tvTestWitness.setVisibility(View.VISIBLE);
        } else holder.tvTestWitness.setVisibility(View.GONE);

        // Qualitative shows "Qualitative:<rangeRemark>". "others" shows the type and puts the
        // remark in its own row, and only this branch makes that row visible. Quantitative builds
        // a limit range. Any other type leaves rangeDetection unchanged.
        if (scopeOfAccreditationModel.typeOfTest.equalsIgnoreCase("Qualitative")) {
            holder.rangeDetection.setText(":  " + scopeOfAccreditationModel.typeOfTest + ":" + scopeOfAccreditationModel.rangeRemark);
        } else if (scopeOfAccreditationModel.typeOfTest.equalsIgnoreCase("others")) {
            holder.otherRemarkLayout.setVisibility(View.VISIBLE);
            holder.remark.setText(":  " + scopeOfAccreditationModel.rangeRemark);
            holder.rangeDetection.setText(":  " + scopeOfAccreditationModel.typeOfTest);
        } else if (scopeOfAccreditationModel.typeOfTest.equalsIgnoreCase("Quantitative")) {
            if ((StringUtil.isEmptyStr(scopeOfAccreditationModel.typeOfTest))) {
                holder.rangeDetection.setText(":  ");
            } else {
                // With rangeLL "1" and unit "mg", an empty or literal "null" upper limit gives ":
                // Quantitative:1 mg". With rangeUL "10" and unit "mg" it gives ":  Quantitative:1
                // mg to 10 mg". String concatenation turns the Html.fromHtml result into plain
                // text, so HTML entities in unit strings are decoded but styling is dropped.
                if (StringUtil.isEmptyStr(scopeOfAccreditationModel.rangeUL) || scopeOfAccreditationModel.rangeUL.equalsIgnoreCase("null")) {
                    holder.rangeDetection.setText(":  " + scopeOfAccreditationModel.typeOfTest + ":" + scopeOfAccreditationModel.rangeLL + " " + Html.fromHtml(scopeOfAccreditationModel.rangeLLUnit));
                } else
                    holder.rangeDetection.setText(":  " + scopeOfAccreditationModel.typeOfTest + ":" + scopeOfAccreditationModel.rangeLL + " " + Html.fromHtml(scopeOfAccreditationModel.rangeLLUnit) + " to " + scopeOfAccreditationModel.rangeUL + " " + Html.fromHtml(scopeOfAccreditationModel.rangeULUnit));
            }
        }
        // Uses the same pattern as the range: an empty mu shows only the prefix. An mv that is
        // empty or the text "null" shows a single value, and otherwise it shows "mu unit to mv
        // unit".
        if (StringUtil.isEmptyStr(scopeOfAccreditationModel.mu)) {
            holder.muValue.setText(":  ");
        } else {
            if (StringUtil.isEmptyStr(scopeOfAccreditationModel.mv) || scopeOfAccreditationModel.mv.equalsIgnoreCase("null")) {
                holder.muValue.setText(":  " + scopeOfAccreditationModel.mu + " " + Html.fromHtml(scopeOfAccreditationModel.muUnit));
            } else
                holder.muValue.setText(":  " + scopeOfAccreditationModel.mu + " " + Html.fromHtml(scopeOfAccreditationModel.muUnit) + " to " + scopeOfAccreditationModel.mv + " " + Html.fromHtml(scopeOfAccreditationModel.mvUnit));
        }

        // testPerformedAt holds comma-separated entries that each end in " true" or another flag.
        // Only the "true" entries are kept, with the flag stripped. For example "Lab true,Site
        // false,Field true" becomes "Lab,Field".
        String[] s = scopeOfAccreditationModel.testPerformedAt.split(",");
        String testPerformedAtListData = "";
        for (int i = 0; i < s.length; i++) {
            if (s[i].contains("true"))// If the value is "true"
            {
                if (TextUtils.isEmpty(testPerformedAtListData))// If the string is empty then add element to the string
                    testPerformedAtListData += s[i].replace(" true", "");
                else// add "," and the append data
                    testPerformedAtListData += "," + s[i].replace(" true", "");
            }
        }
        holder.performedAt.setText(":  " + testPerformedAtListData);


        // Installed before the checked state is restored below, so restoring a saved choice runs
        // the same branch as a user tap. That includes reloading the Inadequate observations for
        // the row.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An adequate choice shows the edit button and remark box and hides the closure,
                // add-more and observation-list views. It stores this button's own label as the
                // observation text and saves the record.
                if (radioGroup.getCheckedRadioButtonId() == holder.testCalibrationAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeOfAccreditationModel.assessorObservation = holder.testCalibrationAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPScope(scopeOfAccreditationModel);

                    // Any observations linked under Inadequate are deleted from the database. The
                    // holder list is then cleared and the nested adapter refreshed, so the row
                    // does not keep showing records that no longer exist.
                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
                else if (radioGroup.getCheckedRadioButtonId() == holder.documentReviewAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeOfAccreditationModel.assessorObservation = holder.documentReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPScope(scopeOfAccreditationModel);

                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.interviewingAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeOfAccreditationModel.assessorObservation = holder.interviewingAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPScope(scopeOfAccreditationModel);

                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.fileReviewAdequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeOfAccreditationModel.assessorObservation = holder.fileReviewAdequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPScope(scopeOfAccreditationModel);

                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Loads saved observations for this scope id, the current user, the
                    // application and the "Scope" category, and appends them to the holder's list.
                    List<InAdequate> aList = DatabaseHandler.getInstance(context).getAllAssessorObservations(scopeOfAccreditationModel.id, NABLSharedPreference.getUserID(), scopeOfAccreditationModel.appId,"Scope");
                    if (aList.size() > 0) {
                        for (int m = 0; m < aList.size(); m++) {
                            holder.inAdequatesList.add(aList.get(m));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // When none are saved, one blank observation with empty clause and
                        // statement is created, so the list always has at least one entry to fill
                        // in.
                        InAdequate assessorObservation = new InAdequate();
                        assessorObservation.aId = scopeOfAccreditationModel.id;
                        assessorObservation.appId = scopeOfAccreditationModel.appId;
                        assessorObservation.assessorId = scopeOfAccreditationModel.assessorId;
                        assessorObservation.assessmentId = scopeOfAccreditationModel.assessmentId;
                        assessorObservation.orgId = scopeOfAccreditationModel.orgId;
                        assessorObservation.category = "Scope";
                        assessorObservation.clauseNo = "";
                        assessorObservation.ncStatement = "";
                        // The insert returns the new row id as a long. It is narrowed to int and
                        // stored so that later updates or deletes of this observation reach the
                        // right row.
                        assessorObservation.id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(assessorObservation);
                        holder.inAdequatesList.add(assessorObservation);
                        holder.inAdequateAdapter.notifyDataSetChanged();

                    }
                    // The remark is cleared in both the model and the box because the remark box
                    // is hidden for this choice.
                    scopeOfAccreditationModel.assessorRemark = "";
                    holder.remarkValue.setText("");
                    scopeOfAccreditationModel.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPScope(scopeOfAccreditationModel);
                } else if (radioGroup.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    scopeOfAccreditationModel.assessorRemark = "";
                    holder.remarkValue.setText("");
                    scopeOfAccreditationModel.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).updatePTPScope(scopeOfAccreditationModel);

                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        // Restores the saved choice by comparing the stored text with each button's label. Labels
        // that differ from the stored text leave no button checked.
        if (scopeOfAccreditationModel.assessorObservation.equals(holder.testCalibrationAdequate.getText().toString())) {
            holder.testCalibrationAdequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals(holder.documentReviewAdequate.getText().toString())) {
            holder.documentReviewAdequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals(holder.interviewingAdequate.getText().toString())) {
            holder.interviewingAdequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals(holder.fileReviewAdequate.getText().toString())) {
            holder.fileReviewAdequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (scopeOfAccreditationModel.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }
        // The previous watcher is removed before the saved remark is loaded into the box.
        // Otherwise setText would fire it and write this text through the watcher's model.
        holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        holder.remarkValue.setText(scopeOfAccreditationModel.assessorRemark);
        // A fresh watcher is bound to this row's model on every bind.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change stores the whole box content and saves the full scope record,
                // so every keystroke is a database update.
                scopeOfAccreditationModel.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).updatePTPScope(scopeOfAccreditationModel);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        // The position is captured at bind time and handed to the fragment, which loads that
        // record for editing.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scopeAccreditationFragment.setScopeAccreditationData(position);
            }
        });

        // Only "true" or "false" change the checkbox; any other value leaves its current state as
        // it is.
        if (scopeOfAccreditationModel.isTestWitness.equalsIgnoreCase("true")) {
            holder.cbTestWitness.setChecked(true);
        } else if (scopeOfAccreditationModel.isTestWitness.equalsIgnoreCase("false")) {
            holder.cbTestWitness.setChecked(false);
        }
        // The position is stored as text on the three views that share the holder's click handler,
        // which parses it back to find the record.
        holder.cbTestWitness.setTag("" + position);
        holder.tvTestWitness.setTag("" + position);
        holder.tvEquipment.setTag("" + position);

        // "Not Attempted" is only offered when the discipline/group is shared with other assessors
        List<DisciplineModel> disciplineList = DatabaseHandler.getInstance(context).getAllPTPDiscipline(scopeOfAccreditationModel.assessorId);
        // Shows Not Attempted when a discipline for this assessor matches both the row's
        // discipline id and its group id, and has a share count above one. groupId is held as text
        // and parsed for the comparison. The loop stops at the first match.
        for (int i = 0; i < disciplineList.size(); i++) {
            DisciplineModel aModel = disciplineList.get(i);
            if (aModel.disciplineId == scopeOfAccreditationModel.disciplineId && aModel.groupId == Integer.parseInt(scopeOfAccreditationModel.groupId) && aModel.shareCount > 1) {
                holder.notAttempt.setVisibility(View.VISIBLE);
                break;
            }
        }

        // These click listeners only play the click sound. The checked state itself is handled by
        // the radio group listener above.
        holder.testCalibrationAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();

                } catch (NullPointerException mediaError) {
                    mediaError.printStackTrace();// media player may not be initialized yet
                }
            }
        });
        holder.documentReviewAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();

                } catch (NullPointerException mediaError) {
                    mediaError.printStackTrace();// media player may not be initialized yet
                }
            }
        });
        holder.interviewingAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();

                } catch (NullPointerException mediaError) {
                    mediaError.printStackTrace();// media player may not be initialized yet
                }
            }
        });
        holder.fileReviewAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();

                } catch (NullPointerException mediaError) {
                    mediaError.printStackTrace();// media player may not be initialized yet
                }
            }
        });
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();

                } catch (NullPointerException mediaError) {
                    mediaError.printStackTrace();// media player may not be initialized yet
                }
            }
        });
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();

                } catch (NullPointerException mediaError) {
                    mediaError.printStackTrace();// media player may not be initialized yet
                }
            }
        });
    }

    /**
     * Matches the backing list's size, so the list must stay in place for as long as the adapter
     * is attached.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position, which keeps the captured positions and tags correct.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up every row view once, owns the nested observation list and the click sound, and
     * handles clicks on the equipment link, the witness link and the witness checkbox.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView srNo, schemeName, discipline, subDiscipline, productMaterial, specificPerformed, proficientTest,
                rangeDetection, muValue, performedAt,analyteParameter,schemeCompleted,ptConducted,homogeinityStability,designDocument;
        private Button edit, delete;
        private RadioButton testCalibrationAdequate, documentReviewAdequate, interviewingAdequate, fileReviewAdequate, inadequate, notAttempt;
        private LinearLayout closureLayout, remarkLayout,otherRemarkLayout,ptConductedLayout,homogeinityStabilityLayout,designDocumentLayout;
        private EditText closureValue, remarkValue;
        private TextView addMore;
        private RecyclerView inadequateRecyclerView;
        /**
         * Filled and emptied by the radio group listener. It stays empty until Inadequate is
         * chosen or restored.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        private CheckBox cbTestWitness;
        private TextView tvTestWitness, tvEquipment;
        private ClickSound mediaPlayer;
        /**
         * Kept on the holder so the next bind can remove it before loading new text.
         */
        private TextWatcher remarkWatcher;
        private RadioGroup radioGroup;
        private TextView remark;

        /**
         * The holder registers itself as the click listener for the equipment link, the witness
         * checkbox and the witness link, and branches on view id in onClick.
         */
        public MyViewHolder(View view) {
            super(view);

            srNo = (TextView) view.findViewById(R.id.srNo);
            schemeName = (TextView) view.findViewById(R.id.schemeName);
            discipline = (TextView) view.findViewById(R.id.discipline);
            subDiscipline = (TextView) view.findViewById(R.id.subDiscipline);
            productMaterial = (TextView) view.findViewById(R.id.productMaterial);
            specificPerformed = (TextView) view.findViewById(R.id.specificPerformed);
            proficientTest = (TextView) view.findViewById(R.id.proficientTest);
            rangeDetection = (TextView) view.findViewById(R.id.rangeDetection);
            muValue = (TextView) view.findViewById(R.id.muValue);
            performedAt = (TextView) view.findViewById(R.id.performedAt);
            edit = (Button) view.findViewById(R.id.edit);
            delete = (Button) view.findViewById(R.id.delete);
            testCalibrationAdequate = (RadioButton) view.findViewById(R.id.testCalibrationAdequate);
            documentReviewAdequate = (RadioButton) view.findViewById(R.id.documentReviewAdequate);
            interviewingAdequate = (RadioButton) view.findViewById(R.id.interviewingAdequate);
            fileReviewAdequate = (RadioButton) view.findViewById(R.id.fileReviewAdequate);
            inadequate = (RadioButton) view.findViewById(R.id.inadequate);
            notAttempt = (RadioButton) view.findViewById(R.id.notAttempt);
            closureLayout = (LinearLayout) view.findViewById(R.id.closureLayout);
            remarkLayout = (LinearLayout) view.findViewById(R.id.remarkLayout);
            closureValue = (EditText) view.findViewById(R.id.closureValue);
            remarkValue = (EditText) view.findViewById(R.id.remarkValue);
            addMore = (TextView) view.findViewById(R.id.addMore);

            inadequateRecyclerView = (RecyclerView) view.findViewById(R.id.inadequateRecyclerView);
            // The nested list needs its own layout manager before it can lay out items.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            
            cbTestWitness = (CheckBox) view.findViewById(R.id.cbTestWitness);
            cbTestWitness.setOnClickListener(this);
            tvTestWitness = (TextView) view.findViewById(R.id.tvTestWitness);
            tvTestWitness.setOnClickListener(this);
            tvEquipment = (TextView) view.findViewById(R.id.tvEquipment);
            tvEquipment.setOnClickListener(this);
            radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
            otherRemarkLayout = (LinearLayout) view.findViewById(R.id.otherRemarkLayout);
            remark = (TextView) view.findViewById(R.id.remark);
            analyteParameter = (TextView) view.findViewById(R.id.analyteParameter);
            schemeCompleted = (TextView) view.findViewById(R.id.schemeCompleted);
            ptConducted = (TextView) view.findViewById(R.id.ptConducted);
            homogeinityStability = (TextView) view.findViewById(R.id.homogeinityStability);
            designDocument = (TextView) view.findViewById(R.id.designDocument);
            ptConductedLayout = (LinearLayout) view.findViewById(R.id.ptConductedLayout);
            homogeinityStabilityLayout = (LinearLayout) view.findViewById(R.id.homogeinityStabilityLayout);
            designDocumentLayout = (LinearLayout) view.findViewById(R.id.designDocumentLayout);

            // The radio group listener adds to and clears this list, then calls
            // notifyDataSetChanged on the adapter built from it.
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            // The sound is loaded off the main thread; until then start plays nothing.
            mediaPlayer = new ClickSound(context, view);
        }

        @Override
        public void onClick(View v) {
            // The tag is the position text set during binding, parsed back to index into
            // arrayList.
            int pos = Integer.parseInt("" + v.getTag());
            switch (v.getId()) {
                // Opens the equipment screen in the activity's container, passing the row's
                // scopeStandard as "testType". Adding it to the back stack lets Back return to
                // this list.
                case R.id.tvEquipment:
                    FragmentTransaction fragmentTransaction = scopeAccreditationFragment.getActivity()
                            .getSupportFragmentManager().beginTransaction();
                    PTPTabEquipmentFragment fragment = new PTPTabEquipmentFragment();
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("testType", arrayList.get(pos).scopeStandard);
                    fragment.setArguments(bundle5);
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.addToBackStack("TestingTabEquipmentFragment");
                    fragmentTransaction.commit();
                    break;
                // The checkbox has already toggled when the click arrives, so its new state
                // decides the value. The witness link's visibility and the saved "true" or "false"
                // are updated together.
                case R.id.cbTestWitness:
                    if (cbTestWitness.isChecked()) {
                        arrayList.get(pos).isTestWitness = "true";
                        tvTestWitness.setVisibility(View.VISIBLE);
                        DatabaseHandler.getInstance(context).updatePTPScope(arrayList.get(pos));

                    } else if (!cbTestWitness.isChecked()) {
                        arrayList.get(pos).isTestWitness = "false";
                        tvTestWitness.setVisibility(View.GONE);
                        DatabaseHandler.getInstance(context).updatePTPScope(arrayList.get(pos));

                    }
                    break;
                // Opens the witness screen with the row's application, organisation, assessor,
                // assessment and scope ids, under the fragment tag "Witness", and adds it to the
                // back stack.
                case R.id.tvTestWitness:
                    FragmentTransaction fragmentTransaction1 = scopeAccreditationFragment.getActivity()
                            .getSupportFragmentManager().beginTransaction();
                    PTPWitnessFragment fragment1 = new PTPWitnessFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("appId", arrayList.get(pos).appId);
                    bundle.putInt("orgId", arrayList.get(pos).orgId);
                    bundle.putInt("assessorId", arrayList.get(pos).assessorId);
                    bundle.putInt("assessmentId", arrayList.get(pos).assessmentId);
                    bundle.putInt("scopeId", arrayList.get(pos).id);

                    fragment1.setArguments(bundle);
                    fragmentTransaction1.replace(R.id.container, fragment1, "Witness");
                    fragmentTransaction1.addToBackStack("TestWitnessFragment");
                    fragmentTransaction1.commit();
                    break;
            }
        }
    }
}
