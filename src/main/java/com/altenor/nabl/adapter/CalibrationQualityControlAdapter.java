/*
 * Lists quality-control records and lets an assessor mark each one Adequate, Inadequate or Not
 * Attempted, saving every change straight to the local database. onBindViewHolder fills the label
 * rows, picks which sections to show from the participation type, and wires the radio group,
 * remark box, edit button and file link to the row's QualityControlModel. Each change writes the
 * whole record through update152QualityControl. Choosing Inadequate loads or creates observation
 * rows shown in a nested list owned by the holder, while the other two choices delete them. The
 * edit button and the file link call back into the owning fragment.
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
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.QualityControlModel;
import com.altenor.nabl.fragment.CalibrationQualityControlFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragment for context, database access and callbacks. The fragment is cast back to
 * CalibrationQualityControlFragment for the edit and file-view actions, which holds because the
 * constructor accepts only that type.
 */
public class CalibrationQualityControlAdapter extends RecyclerView.Adapter<CalibrationQualityControlAdapter.ViewHolder> {
    private List<QualityControlModel> dataList = new ArrayList<>();
    private Fragment fragment ;

    /**
     * Keeps the caller's list object rather than a copy, so changes made to a row's model are
     * visible to the caller.
     */
    public CalibrationQualityControlAdapter(CalibrationQualityControlFragment fragment, List<QualityControlModel> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
    }

    /**
     * Caches the views of one row and owns that row's nested list of inadequate observations with
     * its own adapter, plus a click sound player.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvSno,tvDiscipline,tvArtifact,tvMeasurementDetails,tvMeasurementDate,tvNodalLaboratory,
                tvParticipationType,tvPerformanceValue,tvCorrectiveAction ;
        public Button btnEdit ;
        public LinearLayout linLayRemark ;
        public EditText etRemark ;
        public RadioButton rbAdequate,rbInadequate,rbNotAttempted ;
        public TextView groupName ;
        LinearLayout detailOfMeasurementLayout ,dateOfMeasurementLayout,nodalLaboratoryLayout,
                performanceInTermLayout,correctiveActionLayout,anyOtherRemarkLayout ;
        TextView anyOtherRemark ;
        public RecyclerView inadequateRecyclerView ;
        RadioGroup adequateInadequateGroup ;
        List<InAdequate> inAdequatesList ;
        InAdequateAdapter inAdequateAdapter ;
        LinearLayout formatAFileLayout ;
        TextView tvFileName , tvView;
        ClickSound mediaPlayer;
        /**
         * Watcher attached by the latest bind, kept so the next bind can detach it before setting
         * new text; otherwise the old watcher would save that text into the earlier model.
         */
        TextWatcher remarkWatcher;
        TextView tvAnyOtherRemark;
        private LinearLayout deviceUnderCalibrationLayout;
        private TextView deviceUnderCalibration;



        public ViewHolder(View view) {
            super(view);
            tvSno = view.findViewById(R.id.tvSno);
            tvDiscipline = view.findViewById(R.id.tvDiscipline);
            tvArtifact = view.findViewById(R.id.tvArtifact);
            tvMeasurementDetails = view.findViewById(R.id.tvMeasurementDetails);
            tvMeasurementDate = view.findViewById(R.id.tvMeasurementDate);
            tvNodalLaboratory = view.findViewById(R.id.tvNodalLaboratory);
            tvParticipationType = view.findViewById(R.id.tvParticipationType);
            tvPerformanceValue = view.findViewById(R.id.tvPerformanceValue);
            tvCorrectiveAction = view.findViewById(R.id.tvCorrectiveTaken);
            btnEdit = view.findViewById(R.id.btnEdit);
            linLayRemark = view.findViewById(R.id.linLayRemark);
            etRemark = view.findViewById(R.id.etRemark);
            rbAdequate = view.findViewById(R.id.rbAdequate);
            rbInadequate = view.findViewById(R.id.rbInadequate);
            rbNotAttempted = view.findViewById(R.id.rbNotAttempted);
            groupName = view.findViewById(R.id.groupName);
            detailOfMeasurementLayout = view.findViewById(R.id.detailOfMeasurementLayout);
            dateOfMeasurementLayout = view.findViewById(R.id.dateOfMeasurementLayout);
            nodalLaboratoryLayout = view.findViewById(R.id.nodalLaboratoryLayout);
            performanceInTermLayout = view.findViewById(R.id.performanceInTermLayout);
            correctiveActionLayout = view.findViewById(R.id.correctiveActionLayout);

            anyOtherRemarkLayout= view.findViewById(R.id.anyOtherRemarkLayout);
            anyOtherRemark = view.findViewById(R.id.anyOtherRemark);
            inadequateRecyclerView = view.findViewById(R.id.inadequateRecyclerView);
            adequateInadequateGroup = view.findViewById(R.id.adequateInadequateGroup);
            // The nested list needs a layout manager before it can show anything; the fragment's
            // context is used because the holder has none of its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
            inadequateRecyclerView.setLayoutManager(layoutManager);
            // Starts empty and is the same list object the nested adapter shows, so the radio
            // listener only has to change it and call notifyDataSetChanged.
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(fragment.getContext(),inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
            formatAFileLayout = view.findViewById(R.id.formatAFileLayout);
            tvFileName = view.findViewById(R.id.tvFileName);
            tvView = view.findViewById(R.id.tvView);
            tvAnyOtherRemark = view.findViewById(R.id.tvAnyOtherRemark);

            // One sound player per row, started by the three radio button click listeners.
            mediaPlayer = new ClickSound(fragment.getContext(), view);
            deviceUnderCalibrationLayout=view.findViewById(R.id.deviceUnderCalibrationLayout);
            deviceUnderCalibration=view.findViewById(R.id.deviceUnderCalibration);
        }}

    @Override
    public CalibrationQualityControlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_calibration_quality_control_fragment , parent, false);
        return new CalibrationQualityControlAdapter.ViewHolder(view );
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This model object is captured by every listener below, so all later writes from this row
        // go to the same record.
        final QualityControlModel qualityControl = dataList.get(position) ;
        // Numbering is one-based: position 0 shows as 1.
        holder.tvSno.setText(":  " + (position+1));
        holder.tvDiscipline.setText(":  " + dataList.get(position).disciplineName);
        holder.tvArtifact.setText(":  " +  dataList.get(position).productMaterial);
        holder.tvMeasurementDetails.setText(":  " +  dataList.get(position).detailsOfTest);
        holder.tvMeasurementDate.setText(":  " +  dataList.get(position).dateOfTesting);
        holder.tvNodalLaboratory.setText(":  " + dataList.get(position).accreditationBodyCountry);
        holder.tvParticipationType.setText(":  " + dataList.get(position).typeOfParticipation);
        holder.tvPerformanceValue.setText(":  " + dataList.get(position).performanceInTermsofZScore);
        holder.tvCorrectiveAction.setText(":  " + dataList.get(position).correctiveAction);
        holder.groupName.setText(":  " + dataList.get(position).groupName);

        // The device row is shown only when the disciplineId is non-empty and is exactly "60";
        // otherwise it is hidden and its text reset to the bare prefix.
        if(StringUtil.isNonEmptyStr(qualityControl.disciplineId) && qualityControl.disciplineId.equals("60")){

            holder.deviceUnderCalibrationLayout.setVisibility(View.VISIBLE);
            holder.deviceUnderCalibration.setText(":  "+qualityControl.subGroupName);
        }else{
            holder.deviceUnderCalibrationLayout.setVisibility(View.GONE);
            holder.deviceUnderCalibration.setText(":  ");
        }

        // Three layouts are chosen by typeOfParticipation, compared without case: "Any Other"
        // shows measurement details and the remark under a Remarks label, "ILC" shows the remark
        // as the current status plus the file row, and any other value shows the measurement,
        // laboratory, performance and corrective action rows. The value must not be null, or
        // equalsIgnoreCase throws.
        if(dataList.get(position).typeOfParticipation.equalsIgnoreCase("Any Other")){

            holder.anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            holder.detailOfMeasurementLayout.setVisibility(View.VISIBLE);
            holder.dateOfMeasurementLayout.setVisibility(View.VISIBLE);
            holder.nodalLaboratoryLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.GONE);
            holder.performanceInTermLayout.setVisibility(View.GONE);
            holder.formatAFileLayout.setVisibility(View.GONE);
            holder.anyOtherRemark.setText(":  " + dataList.get(position).remark);
            holder.tvAnyOtherRemark.setText("Remarks");

        }else   if(dataList.get(position).typeOfParticipation.equalsIgnoreCase("ILC")){

            holder.tvAnyOtherRemark.setText("Current Status of Participation");
            holder.anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            holder.detailOfMeasurementLayout.setVisibility(View.GONE);
            holder.dateOfMeasurementLayout.setVisibility(View.GONE);
            holder.nodalLaboratoryLayout.setVisibility(View.GONE);
            holder.correctiveActionLayout.setVisibility(View.GONE);
            holder.performanceInTermLayout.setVisibility(View.GONE);
            holder.formatAFileLayout.setVisibility(View.VISIBLE);
            holder.anyOtherRemark.setText(":  " + dataList.get(position).remark);
            // The view link is offered only when a file name is stored, and that name is shown
            // beside it.
            if(StringUtil.isNonEmptyStr(dataList.get(position).nameAndCityOfParticipatingLabs)){
                holder.tvFileName.setText(":  " + dataList.get(position).nameAndCityOfParticipatingLabs);
                holder.tvView.setVisibility(View.VISIBLE);
            }else{
                holder.tvView.setVisibility(View.GONE);
            }
        }


        else{
            holder.formatAFileLayout.setVisibility(View.GONE);
            holder.anyOtherRemarkLayout.setVisibility(View.GONE);
            holder.nodalLaboratoryLayout.setVisibility(View.VISIBLE);
            holder.correctiveActionLayout.setVisibility(View.VISIBLE);
            holder.performanceInTermLayout.setVisibility(View.VISIBLE);
            holder.detailOfMeasurementLayout.setVisibility(View.VISIBLE);
            holder.dateOfMeasurementLayout.setVisibility(View.VISIBLE);
        }



        // Stores the position as text on the button.
        holder.btnEdit.setTag("" + position);

        // Detaching the old watcher first means the setText calls below, including those run when
        // the saved radio choice is restored, do not save anything into the model.
        if (holder.remarkWatcher != null) {
            holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        }



        // The listener is attached before the saved choice is restored below, so restoring it can
        // run one of these branches, and its database writes, during binding.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Adequate shows the remark box and removes from the database every observation
                // currently held in this row's list, then empties the list.
                if (group.getCheckedRadioButtonId() == holder.rbAdequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // The stored observation is the button's own label, which is why the restore
                    // step below compares against those exact words.
                    qualityControl.assessorObservation = holder.rbAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).update152QualityControl(qualityControl);

                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(fragment.getContext()).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (group.getCheckedRadioButtonId() == holder.rbInadequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    List<InAdequate> inAdequates = DatabaseHandler.getInstance(fragment.getContext()).getAllAssessorObservations(qualityControl.id,
                            NABLSharedPreference.getUserID(), qualityControl.appId, "Quality");

                    if (inAdequates.size() > 0) {
                        for (int j = 0; j < inAdequates.size(); j++) {
                            holder.inAdequatesList.add(inAdequates.get(j));
                            holder.inAdequateAdapter.notifyDataSetChanged();

                        }

                    } else {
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

                    // The remark is emptied in both the model and the box; on a user tap the
                    // attached watcher also saves the empty text before the record is written
                    // again here.
                    qualityControl.assessorRemark = "";
                    holder.etRemark.setText("");
                    qualityControl.assessorObservation = holder.rbInadequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).update152QualityControl(qualityControl);

                } else if (group.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    holder.etRemark.setText("");
                    qualityControl.assessorRemark = "";
                    qualityControl.assessorObservation = holder.rbNotAttempted.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).update152QualityControl(qualityControl);
                    for (int j = 0; j < holder.inAdequatesList.size(); j++) {
                        DatabaseHandler.getInstance(fragment.getContext()).deleteAssessorObservation(holder.inAdequatesList.get(j));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });


        // Restores the saved choice by exact text; any other value leaves every button unchecked.
        // assessorObservation must not be null, or equals throws.
        if (qualityControl.assessorObservation.equals("Adequate")) {
            holder.rbAdequate.setChecked(true);
        } else if (qualityControl.assessorObservation.equals("Inadequate")) {
            holder.rbInadequate.setChecked(true);
        } else if (qualityControl.assessorObservation.equals("Not Attempted")) {
            holder.rbNotAttempted.setChecked(true);
        }
        // Set while no watcher is attached, so this does not trigger a save.
        holder.etRemark.setText(qualityControl.assessorRemark);
        // Every edit stores the full text in the model and writes the whole record to the
        // database.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                qualityControl.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(fragment.getContext()).update152QualityControl(qualityControl);
            }
        };
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);

        // Asks the fragment to open the edit form for this row's position.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CalibrationQualityControlFragment) fragment).setForm(position);
            }
        });

        // Not Attempted is shown only when a discipline of this assessor matches both the row's
        // disciplineId and groupId and has a shareCount above 1. Both ids must hold integer text,
        // or parseInt throws NumberFormatException. This loop only ever makes the button visible,
        // never hides it.
        List<DisciplineModel> disciplineList = DatabaseHandler.getInstance(fragment.getActivity()).getAll152Discipline(qualityControl.assessorId);
        for (DisciplineModel discipline : disciplineList) {
            if (discipline.disciplineId == Integer.parseInt(qualityControl.disciplineId) && discipline.groupId == Integer.parseInt(qualityControl.groupId)) {
                if (discipline.shareCount > 1) {
                    holder.rbNotAttempted.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }


        // Builds a lookup for document type 18 of this application, assessor, assessment and
        // record id, and opens the stored file path through the fragment only when such an upload
        // exists; otherwise the tap does nothing.
        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNonEmptyStr(qualityControl.nameAndCityOfParticipatingLabs)){
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = qualityControl.appId ;
                    fmn.assessorId = qualityControl.assessorId ;
                    fmn.assessmentId = qualityControl.assessmentId ;
                    fmn.docId = 18 ;
                    fmn.sourceId = qualityControl.id ;
                    if(DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)){
                        fmn = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId,fmn.assessorId,fmn.assessmentId,
                                18 , fmn.sourceId);
                        ((CalibrationQualityControlFragment)fragment).openFile(fmn.filePath);
                    }
                }
            }
        });


        holder.rbAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a button is tapped before the sound has loaded, or if loading failed, start
                // plays nothing.
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ignored) {
                    ignored.printStackTrace();

                }
            }
        });
        holder.rbInadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        holder.rbNotAttempted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ignored) {
                    ignored.printStackTrace();
                }
            }
        });


    }

    /**
     * Follows the size of the caller's list, which the adapter holds by reference.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the row at that same position, and one row's nested list and listeners are not
     * handed to another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
