/*
 * Binds each OrganizationModel to an organization_row view that shows one staff member's details
 * and lets the assessor mark the record Adequate, Inadequate or Not Attempted. For a signatory row
 * seen by user types 2 to 4, a change of that choice is first checked against the row's
 * recommendations through addFieldError. The choice is then written back with
 * DatabaseHandler.update151Organization, and Inadequate loads or creates InAdequate observation
 * rows in a nested list. onBindViewHolder fills the text, attaches the radio listener, restores
 * the saved choice under the holder's restoring flag, and only then attaches the remark watcher.
 * The hosting fragment receives edit clicks and file-open requests, and updateList clears one
 * row's assessment.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.RecommendationModel;
import com.altenor.nabl.fragment.TestingOrganizationFragment;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Because getItemViewType returns the position, RecyclerView pools holders per position, so a
 * holder is rebound only to the position it was created for.
 */
public class TestingOrganizationAdapter extends RecyclerView.Adapter<TestingOrganizationAdapter.MyViewHolder> {

    /**
     * Kept by reference, so the assessorObservation and assessorRemark changes made below alter
     * the same model objects the caller holds.
     */
    private List<OrganizationModel> arrayList;
    private Context context;
    /**
     * Receives edit clicks and file-open requests, and supplies the Activity used for the file
     * lookups.
     */
    TestingOrganizationFragment organizationFragment;

    public TestingOrganizationAdapter(TestingOrganizationFragment organizationFragment, Context context,
                                      List<OrganizationModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.organizationFragment = organizationFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.organization_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Every listener below captures this model and this bind-time position.
        final OrganizationModel organizationModel = arrayList.get(position);
        // The serial number is one-based: position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.empType.setText(":  " + organizationModel.employeeType);

        // The match ignores case, so "others" also shows the extra remark line.
        if (organizationModel.employeeType.equalsIgnoreCase("Others")) {
            holder.linLayOthersEmpRemarks.setVisibility(View.VISIBLE);
            holder.tvOthersEmpRemarks.setText(organizationModel.otherEmployeeTypeRemark);
        } else {
            holder.linLayOthersEmpRemarks.setVisibility(View.GONE);
        }
        holder.discipline.setText(":  " + organizationModel.disciplineName);

        // groupId may hold the literal text "null", which is treated like an empty id, and the
        // group line then shows only ":".
        if (!organizationModel.groupId.isEmpty() && !organizationModel.groupId.equals("null")) {
            holder.group.setText(":  " + organizationModel.groupName);
        } else {
            holder.group.setText(":");
        }

        holder.name.setText(":  " + organizationModel.name);
        holder.designation.setText(":  " + organizationModel.designation);
        // For example, qualification "M.Sc" with specialization "Chemistry" shows ":
        // M.Sc(Chemistry)".
        holder.qualification.setText(":  " + organizationModel.qualification + "(" + organizationModel.specialization + ")");
        holder.experience.setText(":  " + organizationModel.relevantExperience);
        holder.relevant.setText(":  " + organizationModel.relevantTraining);
        holder.landline.setText(":  " + organizationModel.faxNo);
        holder.mobile.setText(":  " + organizationModel.contactNo);
        holder.email.setText(":  " + organizationModel.emailId);
        // The training blocks below replace this text with the file name whenever training is not
        // "No".
        holder.participation.setText(":  " + organizationModel.done17025Training);
        holder.authorisedSign.setText(":  " + organizationModel.isAuthorisedSignatory);

        // Only user types 2, 3 and 4 see the signatory section; for any other type it is hidden
        // along with its file line and recommendations.
        if (NABLSharedPreference.getUserType() == 2
                || NABLSharedPreference.getUserType() == 3
                || NABLSharedPreference.getUserType() == 4) {

            holder.authorisedSignatoryLayout.setVisibility(View.VISIBLE);

            // Any value other than "No", in any case, counts as a signatory, so the file name and
            // recommendation list are shown.
            if (organizationModel.isAuthorisedSignatory.equalsIgnoreCase("No")) {
                holder.linLaySignatoryFile.setVisibility(View.GONE);
                holder.rvRecommend.setVisibility(View.GONE);
            } else {
                holder.tvFileName.setText(":  " + organizationModel.signatorySign);
                holder.linLaySignatoryFile.setVisibility(View.VISIBLE);
                holder.rvRecommend.setVisibility(View.VISIBLE);

                // The list is cleared and a fresh RecommendationAdapter is built on every bind, so
                // a rebind never appends duplicates. The adapter gets this row's position, this
                // adapter and the flag 1.
                holder.recommendationList.clear();
                holder.recommendationAdapter = new RecommendationAdapter(context, holder.recommendationList, position,
                        TestingOrganizationAdapter.this, 1);
                holder.rvRecommend.setAdapter(holder.recommendationAdapter);

                // Recommendations are read for this assessor and organization id, then put in
                // RecommendationModel's own sort order before the adapter redraws.
                List<RecommendationModel> recommendationModelList = DatabaseHandler.getInstance(context)
                        .getAllRecommendations(organizationModel.assessorId, organizationModel.id);
                for (RecommendationModel model : recommendationModelList) {
                    holder.recommendationList.add(model);
                }
                Collections.sort(holder.recommendationList);
                holder.recommendationAdapter.notifyDataSetChanged();
            }

        } else {
            holder.authorisedSignatoryLayout.setVisibility(View.GONE);
            holder.linLaySignatoryFile.setVisibility(View.GONE);
            holder.rvRecommend.setVisibility(View.GONE);
        }

        holder.tvIsParticipated17025.setText(":  " + organizationModel.done17025Training);

        // The next block overrides this one, so visibility ends up depending only on
        // done17025Training. Training "Yes" with an empty file name still shows the section, with
        // ":  " as its text, and training "No" hides it even when a file name exists.
        if (!organizationModel.done17025FileName.isEmpty() && !organizationModel.done17025FileName.equals("null")) {
            holder.participation.setText(":  " + organizationModel.done17025FileName);
            holder.linLay17025Training.setVisibility(View.VISIBLE);
        } else {
            holder.linLay17025Training.setVisibility(View.GONE);
        }

        if (organizationModel.done17025Training.equalsIgnoreCase("No")) {
            holder.linLay17025Training.setVisibility(View.GONE);
        } else {
            holder.participation.setText(":  " + organizationModel.done17025FileName);
            holder.linLay17025Training.setVisibility(View.VISIBLE);
        }


        // Detaches the watcher from an earlier bind, which writes to the model it captured.
        // Without this, the setText calls that follow would save text into that model.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }

        // Replaced on each bind. The clearCheck calls inside it re-enter this listener with
        // checkedId -1, which matches no branch, so they cause no further work.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == holder.adequate.getId()) {

                    // Read fresh from the database rather than from holder.recommendationList, so
                    // one stored "Inadequate" recommendation, in any case, blocks Adequate.
                    // addFieldError, however, checks the holder's list.
                    List<RecommendationModel> recommendationModelList = DatabaseHandler.getInstance(context)
                            .getAllRecommendations(organizationModel.assessorId, organizationModel.id);
                    boolean authOrYes = true;
                    for (RecommendationModel model : recommendationModelList) {
                        if (model.recommendOrNot.equalsIgnoreCase("Inadequate")) {
                            authOrYes = false;
                            break;
                        }
                    }

                    // This is true when no recommendation is "Inadequate", or while a saved choice
                    // is restored.
                    if (!(authOrYes == false) || holder.restoring) {
                        // && binds tighter than ||, so this reads as restoring or (authOrYes and
                        // not a signatory) or user type 1 or (types 2 to 4 and every
                        // recommendation filled in). When addFieldError fails, it has already
                        // shown its toast before the check is cleared.
                        if (holder.restoring || authOrYes && organizationModel.isAuthorisedSignatory.equalsIgnoreCase("No")
                                || NABLSharedPreference.getUserType() == 1
                                || ((NABLSharedPreference.getUserType() == 2
                                || NABLSharedPreference.getUserType() == 3
                                || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {
                            // When Adequate is allowed, the remark box is shown and the
                            // observation list hidden. The radio label is stored as the
                            // observation, so it must read exactly "Adequate" for the restore
                            // below to find it.
                            holder.edit.setVisibility(View.VISIBLE);
                            holder.remarkLayout.setVisibility(View.VISIBLE);
                            holder.inadequateRecyclerView.setVisibility(View.GONE);
                            organizationModel.assessorObservation = holder.adequate.getText().toString();
                            DatabaseHandler.getInstance(context).update151Organization(organizationModel);
                            // Each observation held for this row is deleted from the database
                            // before the list is emptied. A row switched from Inadequate with two
                            // observations loses both.
                            for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                                DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                            }
                            holder.inAdequatesList.clear();
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        } else {
                            // Validation failed, so the choice is unchecked. If addFieldError was
                            // the reason, it has already shown its toast.
                            holder.adequateInadequateGroup.clearCheck();
                        }
                    } else {
                        // Refusing Adequate clears the observations shown for this row, unless the
                        // row is stored as Inadequate. The saved ones stay in the database.
                        holder.adequateInadequateGroup.clearCheck();
                        AppUtil.showToast("You can not mark it Adequate!");
                        if (!organizationModel.assessorObservation.equals("Inadequate")) {
                            holder.inAdequatesList.clear();
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {

                    // Inadequate is not blocked by Inadequate recommendations; only the signatory
                    // and user-type gate applies. A signatory row whose user type is outside 1 to
                    // 4 is always refused, as it is for Adequate and Not Attempted.
                    if (holder.restoring || organizationModel.isAuthorisedSignatory.equalsIgnoreCase("No")
                            || NABLSharedPreference.getUserType() == 1
                            || ((NABLSharedPreference.getUserType() == 2
                            || NABLSharedPreference.getUserType() == 3
                            || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {

                        // The remark box is hidden and the observation list shown instead.
                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                        List<InAdequate> inAdequateList;

                        // Get all Added inadequates from database of particular assessment record
                        inAdequateList = DatabaseHandler.getInstance(context)
                                .getAllAssessorObservations(Integer.valueOf(organizationModel.id),
                                        Integer.valueOf(NABLSharedPreference.getUserID()),
                                        Integer.valueOf(organizationModel.appId), "Organization");
                        holder.inAdequatesList.clear();
                        // Saved observations for this row, user and application are copied in.
                        // With none saved, one blank Organization observation is inserted so the
                        // list has an entry to edit, and notifyDataSetChanged runs once per copied
                        // item.
                        if (inAdequateList.size() > 0) {
                            for (int i = 0; i < inAdequateList.size(); i++) {
                                holder.inAdequatesList.add(inAdequateList.get(i));
                                holder.inAdequateAdapter.notifyDataSetChanged();
                            }
                        } else {
                            InAdequate inAdequate = new InAdequate();
                            inAdequate.aId = organizationModel.id;
                            inAdequate.appId = organizationModel.appId;
                            inAdequate.assessorId = organizationModel.assessorId;
                            inAdequate.assessmentId = organizationModel.assessmentId;
                            inAdequate.orgId = organizationModel.orgId;
                            inAdequate.category = "Organization";
                            inAdequate.clauseNo = "";
                            inAdequate.ncStatement = "";
                            // The database returns the new row id as a long, which is narrowed to
                            // int and kept as the observation's id.
                            int id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                            inAdequate.id = id;
                            holder.inAdequatesList.add(inAdequate);
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                        // Clears the remark in the model and the box. After a user click the
                        // watcher is attached, so setText("") also saves the empty remark; during
                        // the restore the watcher is detached.
                        organizationModel.assessorRemark = "";
                        holder.remarkValue.setText("");

                        // The label must read exactly "Inadequate" for the restore and the
                        // Adequate-refusal check to recognise it.
                        organizationModel.assessorObservation = holder.inadequate.getText().toString();
                        DatabaseHandler.getInstance(context).update151Organization(organizationModel);

                    } else {
                        // Refused, so the choice is unchecked; any addFieldError toast has already
                        // been shown.
                        holder.adequateInadequateGroup.clearCheck();
                    }

                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {

                    // Uses the same gate as Inadequate: restoring, not a signatory, user type 1,
                    // or types 2 to 4 with complete recommendations.
                    if (holder.restoring || organizationModel.isAuthorisedSignatory.equalsIgnoreCase("No")
                            || NABLSharedPreference.getUserType() == 1
                            || ((NABLSharedPreference.getUserType() == 2
                            || NABLSharedPreference.getUserType() == 3
                            || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {

                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);

                        // Like Adequate, this deletes the row's observations, but it also clears
                        // the remark and hides the remark box. The label must read "Not Attempted"
                        // for the restore.
                        organizationModel.assessorRemark = "";
                        holder.remarkValue.setText("");
                        organizationModel.assessorObservation = holder.notAttempt.getText().toString();
                        DatabaseHandler.getInstance(context).update151Organization(organizationModel);
                        for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                            DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                        }

                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    } else {
                        holder.adequateInadequateGroup.clearCheck();
                    }

                }
            }
        });


        // While restoring is true the listener skips validation. It still runs the chosen branch
        // and saves, so restoring Inadequate reloads observations and clears assessorRemark before
        // the remark is read below. setChecked on a button that is already checked does not fire
        // the listener at all.
        holder.restoring = true;
        if (organizationModel.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (organizationModel.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (organizationModel.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        } else {
            // With no recognised saved value, this unchecks; the listener either sees -1 or is not
            // called.
            holder.adequateInadequateGroup.clearCheck();
        }
        holder.restoring = false;

        // No watcher is attached at this point, so showing the saved remark does not trigger a
        // save.
        holder.remarkValue.setText(organizationModel.assessorRemark);

        // Every change to the remark text saves the whole model, so a five-letter word typed in
        // causes five database updates.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                organizationModel.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).update151Organization(organizationModel);
            }
        };
        // Attached last, so only later edits to the box are saved: typing, or the setText calls
        // the radio listener makes after this bind.
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the position captured at bind time.
                organizationFragment.setOrganizationData(position);
            }
        });

        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty signatorySign the click does nothing. Otherwise it looks up the
                // upload keyed by application, assessor, assessment, this row's id and document id
                // 11, and does nothing if no record exists.
                if (!organizationModel.signatorySign.isEmpty()) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = organizationModel.appId;
                    fmn.assessorId = organizationModel.assessorId;
                    fmn.assessmentId = organizationModel.assessmentId;
                    fmn.docId = 11;
                    fmn.sourceId = organizationModel.id;

                    if (DatabaseHandler.getInstance(organizationFragment.getActivity()).isUploadFileExist(fmn)) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric id, and
                        // new File throws on a null path. Both land here and show the same toast
                        // as a missing file.
                        try {

                            FileModelNew fileModelNew = DatabaseHandler.getInstance(organizationFragment.getActivity())
                                    .getSingleFile(Integer.valueOf(fmn.appId),
                                            Integer.valueOf(fmn.assessorId),
                                            Integer.valueOf(fmn.assessmentId),
                                            Integer.valueOf(11),
                                            Integer.valueOf(fmn.sourceId));

                            File file = new File(fileModelNew.filePath);

                            // The stored record can exist while its file is gone from disk.
                            if (file.exists()) {
                                organizationFragment.openFile(file.getPath());
                            } else {
                                Toast.makeText(organizationFragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(organizationFragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });

        holder.tvTrainingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same flow as the signatory file, using done17025FileName and
                // document id 10.
                if (!organizationModel.done17025FileName.isEmpty()) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = organizationModel.appId;
                    fmn.assessorId = organizationModel.assessorId;
                    fmn.assessmentId = organizationModel.assessmentId;
                    fmn.docId = 10;
                    fmn.sourceId = organizationModel.id;

                    if (DatabaseHandler.getInstance(organizationFragment.getActivity()).isUploadFileExist(fmn)) {
                        try {

                            FileModelNew fileModelNew = DatabaseHandler.getInstance(organizationFragment.getActivity())
                                    .getSingleFile(Integer.valueOf(fmn.appId),
                                            Integer.valueOf(fmn.assessorId),
                                            Integer.valueOf(fmn.assessmentId),
                                            Integer.valueOf(10),
                                            Integer.valueOf(fmn.sourceId));

                            File file = new File(fileModelNew.filePath);

                            if (file.exists()) {
                                organizationFragment.openFile(file.getPath());
                            } else {
                                Toast.makeText(organizationFragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(organizationFragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });

        // Show the notAttempt option when the row's discipline and group are shared by more than one
        List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(context).getAll151Discipline(organizationModel.assessorId);
        for (DisciplineModel disciplineModel : disciplineModelList) {
            // The ids on the row may be comma-separated lists. With disciplineId "4,7" and groupId
            // "2", a discipline entry 7 in group 2 whose shareCount is 2 matches and stops the
            // loop. This code only ever sets notAttempt to visible; otherwise it keeps the
            // visibility from the layout or an earlier bind.
            if (containsId(organizationModel.disciplineId, String.valueOf(disciplineModel.disciplineId))
                    && containsId(organizationModel.groupId, String.valueOf(disciplineModel.groupId))
                    && disciplineModel.shareCount > 1) {
                holder.notAttempt.setVisibility(View.VISIBLE);
                break;
            }
        }

       // Each of the three radio buttons plays the click sound on tap, in addition to the group's
       // change listener handling the choice.
       holder.adequate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               try {
                   // start plays nothing until the sound has loaded, or if loading failed.
                   holder.mediaPlayer.start();
               }catch (NullPointerException e){e.printStackTrace();}
           }
       });

       holder.inadequate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               try {
                   holder.mediaPlayer.start();
               }catch (NullPointerException e){e.printStackTrace();}
           }
       });

       holder.notAttempt.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               try {
                   holder.mediaPlayer.start();
               }catch (NullPointerException e){e.printStackTrace();}
           }
       });
    }

    @Override
    public int getItemCount() {
        // One row for each entry in the shared list.
        return arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type and holder pool.
        return position;
    }


    /**
     * Owns, for its lifetime, the nested observation list and its adapter. The recommendation
     * adapter is instead recreated on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView srNo;
        TextView empType;
        TextView discipline;
        TextView group;
        TextView name;
        TextView designation;
        TextView qualification;
        TextView experience;
        TextView relevant;
        TextView landline;
        TextView mobile;
        TextView email;
        TextView participation;
        TextView authorisedSign;
        TextView tvRemarks;
        public LinearLayout linLayRemark,linLaySignatoryFile;
        public TextView tvFileName, tvView;
        Button edit, delete;
        RadioButton adequate, inadequate, notAttempt;
        LinearLayout closureLayout, remarkLayout;
        EditText closureValue, remarkValue;
        RecyclerView inadequateRecyclerView;
        RadioGroup adequateInadequateGroup;
        /**
         * Shared by reference with inAdequateAdapter, so the list is changed in place and then
         * notifyDataSetChanged is called.
         */
        List<InAdequate> inAdequatesList;
        InAdequateAdapter inAdequateAdapter;
        public LinearLayout authorisedSignatoryLayout;
        public LinearLayout linLay17025Training;
        public TextView tvTrainingView;
        TextView tvIsParticipated17025, tvOthersEmpRemarks;
        LinearLayout linLayOthersEmpRemarks;
        RecyclerView rvRecommend;
        RecommendationAdapter recommendationAdapter;
        List<RecommendationModel> recommendationList;
        ClickSound mediaPlayer;
        /**
         * Kept so the next bind can detach it before setting text.
         */
        TextWatcher remarkWatcher;
        /**
         * True only during the restore block in onBindViewHolder, where it lets the listener skip
         * validation.
         */
        boolean restoring;

        public MyViewHolder(View itemView) {
            super(itemView);
            srNo = itemView.findViewById(R.id.srNo);
            empType = itemView.findViewById(R.id.empType);
            discipline = itemView.findViewById(R.id.discipline);
            group = itemView.findViewById(R.id.group);
            name = itemView.findViewById(R.id.name);
            designation = itemView.findViewById(R.id.designation);
            qualification = itemView.findViewById(R.id.qualification);
            experience = itemView.findViewById(R.id.experience);
            relevant = itemView.findViewById(R.id.relevant);
            landline = itemView.findViewById(R.id.landline);
            mobile = itemView.findViewById(R.id.mobile);
            email = itemView.findViewById(R.id.email);
            participation = itemView.findViewById(R.id.participation);
            authorisedSign = itemView.findViewById(R.id.authorisedSign);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            linLayRemark = itemView.findViewById(R.id.linLayRemark);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvView = itemView.findViewById(R.id.tvView);
            linLaySignatoryFile = itemView.findViewById(R.id.linLaySignatoryFile);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            adequate = itemView.findViewById(R.id.adequate);
            inadequate = itemView.findViewById(R.id.inadequate);
            closureLayout = itemView.findViewById(R.id.closureLayout);
            remarkLayout = itemView.findViewById(R.id.remarkLayout);
            closureValue = itemView.findViewById(R.id.closureValue);
            remarkValue = itemView.findViewById(R.id.remarkValue);
            notAttempt = itemView.findViewById(R.id.notAttempt);

            inadequateRecyclerView = itemView.findViewById(R.id.inadequateRecyclerView);
            // The holder is an inner class, so it uses the adapter's context for its layout
            // managers and adapters.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            inadequateRecyclerView.setLayoutManager(mLayoutManager);

            adequateInadequateGroup = itemView.findViewById(R.id.adequateInadequateGroup);

            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            authorisedSignatoryLayout = itemView.findViewById(R.id.authorisedSignatoryLayout);
            linLay17025Training = itemView.findViewById(R.id.linLay17025Training);
            tvTrainingView = itemView.findViewById(R.id.tvTrainingView);
            tvIsParticipated17025 = itemView.findViewById(R.id.tvIsParticipated17025);
            tvOthersEmpRemarks = itemView.findViewById(R.id.tvOthersEmpRemarks);
            linLayOthersEmpRemarks = itemView.findViewById(R.id.linLayOthersEmpRemarks);

            rvRecommend = itemView.findViewById(R.id.rvRecommend);
            // Recommendations scroll horizontally.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvRecommend.setLayoutManager(linearLayoutManager);
            recommendationList = new ArrayList<>();

            // Load the click sound off the main thread
            mediaPlayer = new ClickSound(context, itemView);
        }
    }


    /**
     * Returns true only if every recommendation has a choice and every Inadequate one has a
     * remark. It stops at the first failure and toasts the reason, and an empty list returns true.
     * For [Adequate, Inadequate with remark ""], the second entry shows "Enter Inadequate Remark"
     * and the result is false.
     */
    private boolean addFieldError(List<RecommendationModel> recommendationList) {
        boolean value = true;

        for (RecommendationModel model : recommendationList) {
            // An empty recommendOrNot means no choice has been made for that group yet.
            if (model.recommendOrNot.equalsIgnoreCase("")) {
                AppUtil.showToast("Select Adequate & Inadequate for each group!");
                value = false;
                break;
            } else if (model.recommendOrNot.equalsIgnoreCase("Inadequate") && model.remark.equals("")) {
                AppUtil.showToast("Enter Inadequate Remark");
                value = false;
                break;
            } else {
                value = true;
            }
        }
        return value;
    }

    private boolean containsId(String ids, String id) {
        // Splits on commas and trims each part. containsId("3, 5", "5") is true. An empty ids
        // string yields a single empty part, which matches only an empty id.
        for (String part : ids.split(",")) {
            if (part.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the row's observation and remark in the list's model and saves it. It then deletes
     * that row's observations, found by row id, the logged-in user id and the application id
     * rather than from any holder's list.
     */
    public void updateList(int position) {
        // Reset the assessment of that row and delete its observations
        arrayList.get(position).assessorObservation = "";
        arrayList.get(position).assessorRemark = "";
        DatabaseHandler.getInstance(context).update151Organization(arrayList.get(position));

        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(context)
                .getAllAssessorObservations(Integer.valueOf(arrayList.get(position).id),
                        Integer.valueOf(NABLSharedPreference.getUserID()),
                        Integer.valueOf(arrayList.get(position).appId), "Organization");
        for (int i = 0; i < inAdequateList.size(); i++) {
            DatabaseHandler.getInstance(context).deleteAssessorObservation(inAdequateList.get(i));
        }
    }


}
