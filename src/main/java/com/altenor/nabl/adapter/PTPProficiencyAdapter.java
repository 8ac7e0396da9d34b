/*
 * Binds each PTPProficiencyModel to a row showing its name and program, participant count,
 * standard, statistical technique, status, an optional uploaded report and the assessor's
 * observation controls. Tapping the report label looks up the stored upload in DatabaseHandler and
 * asks the owning PTPProficiencyFragment to open it. The edit button passes the row position to
 * the same fragment. The radio group and remark field write straight back through
 * updatePTPProficiency. Choosing Inadequate loads or creates InAdequate records in a nested list
 * for that row, and the other two choices delete them. Each bind resets the recycled holder's
 * listeners and nested list before restoring this item's saved state.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPProficiencyModel;
import com.altenor.nabl.fragment.PTPProficiencyFragment;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The list and the fragment are both held by reference. The fragment must be a
 * PTPProficiencyFragment, because the edit and report clicks cast it.
 */
public class PTPProficiencyAdapter extends RecyclerView.Adapter<PTPProficiencyAdapter.ViewHolder> {
    private List<PTPProficiencyModel> proficiencyList;
    private Fragment fragment;

    public PTPProficiencyAdapter(Fragment fragment, List<PTPProficiencyModel> proficiencyList) {
        this.fragment = fragment;
        this.proficiencyList = proficiencyList;
    }

    @Override
    public PTPProficiencyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.proficiency_lab_detail_row , parent, false);
        return new PTPProficiencyAdapter.ViewHolder(view);
    }

    /**
     * The radio listener is set before the saved observation is checked, so restoring the state
     * runs the same branch as a tap. For example, restoring "Not Attempted" saves an empty remark.
     */
    @Override
    public void onBindViewHolder(PTPProficiencyAdapter.ViewHolder holder, final int position) {
        // Final so that the click, radio and text listeners created below act on this position's
        // model rather than the one a recycled holder last showed.
        final PTPProficiencyModel proficiencyModel = proficiencyList.get(position);

        // The serial number is one-based: position 0 shows ": 1".
        holder.srNo.setText(": "+(position + 1));
        holder.nameAndProgram.setText(": "+proficiencyModel.nameAndProgram);
        holder.totalNoOfParticipants.setText(": "+proficiencyModel.totalNoOfParticipants);
        holder.standardUsed.setText(": "+proficiencyModel.standardUsed);
        holder.statisticalTechniqueAdopted.setText(": "+proficiencyModel.statisticalTechniqueAdopted);
        holder.status.setText(": "+proficiencyModel.status);
        // The fragment receives the position captured at this bind.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PTPProficiencyFragment) fragment).setProficiencyData(position);
            }
        });

        // A non-empty reportFile marks the label as a link in the dark blue colour; null or empty
        // shows N/A in grey with its background removed.
        if(StringUtil.isNonEmptyStr(proficiencyModel.reportFile)){
            holder.uploadedReport.setText("View");
            holder.uploadedReport.setTextColor(fragment.getResources().getColor(R.color.blueDark));
        }else {
            holder.uploadedReport.setText("N/A");
            holder.uploadedReport.setBackground(null);
            holder.uploadedReport.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        // The listener is set whether or not reportFile is empty. Opening depends only on an
        // upload record existing in the database for this source.
        holder.uploadedReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(proficiencyModel != null) {
                    // The lookup key is this record's appId, assessorId and assessmentId, the
                    // fixed docId 47, and pId as sourceId; getSingleFile is called with the same
                    // values.
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = proficiencyModel.appId;
                    fmn.assessorId = proficiencyModel.assessorId;
                    fmn.assessmentId = proficiencyModel.assessmentId;
                    fmn.docId = 47;
                    fmn.sourceId = proficiencyModel.pId;
                    // When no upload record matches, the tap does nothing and shows no message.
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            String filePath = DatabaseHandler.getInstance(fragment.getActivity())
                                    .getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 47, fmn.sourceId).filePath;
                            File pdfFile = new File(filePath);
                            // A stored path whose file is no longer on storage gives the same
                            // failure toast as any exception thrown while reading the record.
                            if (pdfFile.exists()) {
                                ((PTPProficiencyFragment)fragment).openFile(pdfFile.getPath());
                            } else {
                                Toast.makeText(fragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(fragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Completed shows the certificate section and hides the remark; Under Process, matched in
        // any case, does the reverse and fills in the remark text.
        if(StringUtil.isNonEmptyStr(proficiencyModel.status) && proficiencyModel.status.equalsIgnoreCase("Completed")){
            holder.uploadCertificateLayout.setVisibility(View.VISIBLE);
            holder.remarkLayout.setVisibility(View.GONE);
        }else if(StringUtil.isNonEmptyStr(proficiencyModel.status) && proficiencyModel.status.equalsIgnoreCase("Under Process")) {
            holder.uploadCertificateLayout.setVisibility(View.GONE);
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remark.setText(": "+proficiencyModel.remark);
        }

        // Removes the watcher from an earlier bind of this holder, so this item's text is not
        // saved into the previous item's model; the field is null on a holder's first bind.
        if (holder.remarkWatcher != null) {
            holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        }
        // Detaching the radio listener first means clearCheck cannot run an old listener tied to
        // another item's model. The nested list is then emptied of that item's observations.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(null);
        holder.adequateInadequateGroup.clearCheck();
        holder.inAdequatesList.clear();
        holder.inAdequateAdapter.notifyDataSetChanged();
        // Each branch stores the checked button's label, so the layout labels must equal the
        // strings compared when restoring below.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Adequate shows the remark box, saves the model, then deletes from the database
                // every InAdequate held in this row and clears the list.
                if(group.getCheckedRadioButtonId() == holder.rbAdequate.getId()){
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    proficiencyModel.assessorObservation =holder.rbAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPProficiency(proficiencyModel);
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(fragment.getContext()).
                                deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }else if(group.getCheckedRadioButtonId() == holder.rbInadequate.getId()){
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Stored observations are found by this record's pId, the logged-in user id,
                    // appId and the fixed "proficiency" category; the nested adapter is notified
                    // after each one is added.
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(fragment.getContext())
                            .getAllAssessorObservations(proficiencyModel.pId, NABLSharedPreference.getUserID(), proficiencyModel.appId, "proficiency");
                    if(inAdequateList.size() >0){
                        for (int i = 0; i <inAdequateList.size(); i++) {
                            holder.inAdequatesList.add(inAdequateList.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // With nothing stored, one blank observation is created with empty clause
                        // and statement, and the row id from addAssessorObservation, cast to int,
                        // becomes its id so that a later delete can find it.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = proficiencyModel.pId;
                        inAdequate.appId = proficiencyModel.appId;
                        inAdequate.assessorId =  proficiencyModel.assessorId;
                        inAdequate.assessmentId =  proficiencyModel.assessmentId;
                        inAdequate.orgId =  proficiencyModel.orgId;
                        inAdequate.category = "proficiency";
                        inAdequate.clauseNo ="";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(fragment.getContext()).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // Inadequate carries no free remark, so the remark is blanked in both the
                    // model and the field before saving; while the watcher is attached, the
                    // setText also saves the empty remark.
                    proficiencyModel.assessorRemark = "";
                    holder.etRemark.setText("");
                    proficiencyModel.assessorObservation=holder.rbInadequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPProficiency(proficiencyModel);
                }else if(group.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()){
                    // Not Attempted hides both the remark box and the list, clears the remark, and
                    // deletes the held observations the same way the Adequate branch does.
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    proficiencyModel.assessorRemark = "";
                    holder.etRemark.setText("");
                    proficiencyModel.assessorObservation =holder.rbNotAttempted.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPProficiency(proficiencyModel);
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(fragment.getContext()).
                                deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        // The match is exact and case-sensitive. Any value other than the three strings leaves
        // every button unchecked, and no branch runs.
        if(proficiencyModel.assessorObservation.equals("Adequate")){
            holder.rbAdequate.setChecked(true);
        }else if(proficiencyModel.assessorObservation.equals("Inadequate")){
            holder.rbInadequate.setChecked(true);
        }else if(proficiencyModel.assessorObservation.equals("Not Attempted")){
            holder.rbNotAttempted.setChecked(true);
        }
        // The saved remark is set before the new watcher is attached, so filling the field does
        // not trigger a database write.
        holder.etRemark.setText(proficiencyModel.assessorRemark);
        // Kept in the holder so that the next bind of this holder can remove it.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change saves the full model, one database update per edit.
                proficiencyModel.assessorRemark = s.toString();
                DatabaseHandler.getInstance(fragment.getContext()).updatePTPProficiency(proficiencyModel);
            }
        };
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);

    }

    @Override
    public int getItemCount() {
        return proficiencyList.size();
    }

    /**
     * Non-static so that it can use the adapter's fragment for context. Views are looked up once
     * per holder, and each holder owns its own observation list and nested adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView srNo, nameAndProgram, totalNoOfParticipants, standardUsed, statisticalTechniqueAdopted, status;
        private LinearLayout linLayRemark, remarkLayout, uploadCertificateLayout;;
        private EditText etRemark;
        private RadioButton rbAdequate, rbInadequate, rbNotAttempted;
        private RadioGroup adequateInadequateGroup;
        private Button edit;
        private TextView uploadedReport, remark;
        private RecyclerView inadequateRecyclerView;
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        private TextWatcher remarkWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            srNo = (TextView) itemView.findViewById(R.id.srNo);
            nameAndProgram = (TextView) itemView.findViewById(R.id.nameAndProgram);
            totalNoOfParticipants = (TextView) itemView.findViewById(R.id.totalNoOfParticipants);
            standardUsed = (TextView) itemView.findViewById(R.id.standardUsed);
            statisticalTechniqueAdopted = (TextView) itemView.findViewById(R.id.statisticalTechniqueAdopted);
            status = (TextView) itemView.findViewById(R.id.status);
            edit = (Button) itemView.findViewById(R.id.edit);
            uploadedReport = (TextView) itemView.findViewById(R.id.uploadedReport);
            linLayRemark = (LinearLayout) itemView.findViewById(R.id.linLayRemark);
            etRemark = (EditText) itemView.findViewById(R.id.etRemark);
            rbAdequate = (RadioButton) itemView.findViewById(R.id.rbAdequate);
            rbInadequate = (RadioButton) itemView.findViewById(R.id.rbInadequate);
            rbNotAttempted = (RadioButton) itemView.findViewById(R.id.rbNotAttempted);
            inadequateRecyclerView = (RecyclerView) itemView.findViewById(R.id.inadequateRecyclerView);
            adequateInadequateGroup = (RadioGroup) itemView.findViewById(R.id.adequateInadequateGroup);
            remarkLayout = (LinearLayout) itemView.findViewById(R.id.remarkLayout);
            uploadCertificateLayout = (LinearLayout) itemView.findViewById(R.id.uploadCertificateLayout);
            remark = (TextView) itemView.findViewById(R.id.remark);
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            // This list object is handed to InAdequateAdapter; bind code then changes the list in
            // place and calls notifyDataSetChanged instead of creating a new adapter.
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(fragment.getContext(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
        }
    }
}
