/*
 * Shows each staff record of an organization as a card and lets the assessor mark it Adequate,
 * Inadequate or Not Attempted, writing every choice and remark straight to the local database
 * through DatabaseHandler. Binding fills the text fields, shows or hides sections by user type and
 * by the record's flags, and then registers the RadioGroup listener before restoring the saved
 * choice. The restoring flag lets that restore pass the listener's checks. Choosing Inadequate
 * loads the row's stored observations, or creates one blank observation, into a nested list; the
 * other two choices delete them. For user types 2 to 4, a second nested list shows the row's
 * recommendations, which addFieldError checks before any choice is accepted.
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
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.RecommendationModel;
import com.altenor.nabl.fragment.MedicalOrganizationFragment;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MedicalOrganizationAdapter extends RecyclerView.Adapter<MedicalOrganizationAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter reads the same list
     * object the fragment passes in.
     */
    private List<OrganizationModel> dataList = new ArrayList<>();
    /**
     * Held as a Fragment, but the constructor only accepts a MedicalOrganizationFragment, so the
     * casts in the click handlers hold.
     */
    private Fragment fragment;


    public MedicalOrganizationAdapter(MedicalOrganizationFragment medicalOrganizationFragment, List<OrganizationModel> list) {
        this.fragment = medicalOrganizationFragment;
        this.dataList = list;
    }

    /**
     * Each card uses the same layout; the view type passed in is not used here.
     */
    @Override
    public MedicalOrganizationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medical_organization_fragment, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView only reuses a holder
     * within one view type, so a holder is only rebound to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MedicalOrganizationAdapter.ViewHolder holder, int position) {
        // The later dataList.get(position) calls return this same object, so writes through model
        // and through dataList act on one record.
        OrganizationModel model = dataList.get(position);
        // The serial number is 1-based: position 0 shows ":  1".
        holder.tvSno.setText(":  " + (position + 1));
        holder.tvEmployeeType.setText(":  " + dataList.get(position).employeeType);
        holder.tvDiscipline.setText(":  " + dataList.get(position).disciplineName);
        holder.tvName.setText(":  " + dataList.get(position).name);
        holder.tvDesignation.setText(":  " + dataList.get(position).designation);
        holder.tvQualification.setText(":  " + dataList.get(position).qualification + "(" + model.specialization + ")");
        holder.tvExperience.setText(":  " + dataList.get(position).relevantExperience);
        holder.tvTraining.setText(":  " + dataList.get(position).relevantTraining);
        holder.tvLandline.setText(":  " + dataList.get(position).contactNo);
        holder.tvMobile.setText(":  " + dataList.get(position).faxNo);
        holder.tvEmail.setText(":  " + dataList.get(position).emailId);
        // With no timing, only the engagement type is shown; with one, both are joined, so "Full
        // Time" and "9-5" give ":  Full Time/ 9-5".
        if (StringUtil.isEmptyStr(dataList.get(position).timing)) {
            holder.tvTimings.setText(":  " + dataList.get(position).typeOfEngagement);
        } else {
            holder.tvTimings.setText(":  " + dataList.get(position).typeOfEngagement + "/ " + dataList.get(position).timing);
        }
        holder.tvRemark.setText(":  " + dataList.get(position).remark);
        holder.tvIsoTraining.setText(":  " + dataList.get(position).done17025Training);
        holder.tvSignatory.setText(":  " + dataList.get(position).isAuthorisedSignatory);

        // Only user types 2, 3 and 4 see the authorised-signatory section; for any other type it
        // and the three sections tied to it are hidden.
        if (NABLSharedPreference.getUserType() == 2 ||
                NABLSharedPreference.getUserType() == 3 ||
                NABLSharedPreference.getUserType() == 4) {

            holder.authorisedSignatoryLayout.setVisibility(View.VISIBLE);
            // The comparison ignores case, so "no" or "NO" also hides the signatory file, the
            // engagement layout and the recommendations, while the view link stays visible.
            if (model.isAuthorisedSignatory.equalsIgnoreCase("No")) {
                holder.linLaySignatoryFile.setVisibility(View.GONE);
                holder.tvView.setVisibility(View.VISIBLE);
                holder.partTimeFullTimeLayout.setVisibility(View.GONE);
                holder.rvRecommend.setVisibility(View.GONE);

            } else {
                holder.tvFileName.setText(":  " + model.signatorySign);

                holder.linLaySignatoryFile.setVisibility(View.VISIBLE);
                holder.partTimeFullTimeLayout.setVisibility(View.VISIBLE);
                holder.rvRecommend.setVisibility(View.VISIBLE);

                // The holder's list outlives a bind, so it is emptied and a new
                // RecommendationAdapter is built over it before the row's recommendations are
                // reloaded by assessor id and row id.
                holder.recommendationList.clear();
                holder.recommendationAdapter = new RecommendationAdapter(fragment.getContext(), holder.recommendationList, position, this, 3);
                holder.rvRecommend.setAdapter(holder.recommendationAdapter);
                List<RecommendationModel> list = DatabaseHandler.getInstance(fragment.getActivity()).getAllRecommendations(model.assessorId, model.id);
                for (RecommendationModel recommendationModel : list) {
                    holder.recommendationList.add(recommendationModel);
                }
                // Collections.sort uses RecommendationModel's natural ordering, so the order shown
                // is whatever its compareTo defines.
                Collections.sort(holder.recommendationList);
                holder.recommendationAdapter.notifyDataSetChanged();
            }
        } else {
            holder.authorisedSignatoryLayout.setVisibility(View.GONE);
            holder.linLaySignatoryFile.setVisibility(View.GONE);
            holder.partTimeFullTimeLayout.setVisibility(View.GONE);
            holder.rvRecommend.setVisibility(View.GONE);
        }

        // Matched without regard to case; only "Others" shows the extra remark that explains the
        // employee type.
        if (dataList.get(position).employeeType.equalsIgnoreCase("Others")) {
            holder.linLayOthersEmpRemarks.setVisibility(View.VISIBLE);
            holder.tvOthersEmpRemarks.setText(dataList.get(position).otherEmployeeTypeRemark);
        } else {
            holder.linLayOthersEmpRemarks.setVisibility(View.GONE);
        }

        // This test is case-sensitive, so only an exact "No" hides the certificate upload section.
        // Any other value shows it, and the training line then shows the certificate file name in
        // place of the value set above.
        if (model.done17025Training.equals("No")) {
            holder.uploadTrainingCertificateLayout.setVisibility(View.GONE);
        } else {
            holder.tvIsoTraining.setText(":  " + model.done17025FileName);
            holder.uploadTrainingCertificateLayout.setVisibility(View.VISIBLE);
        }

        // The yes/no answer itself is shown here, because the line above may now hold the file
        // name.
        holder.tvIsParticipated17025.setText(":  " + model.done17025Training);

        // The literal text "null" is treated like an empty name, and both hide the link that opens
        // the training certificate.
        if (model.done17025FileName.isEmpty() || model.done17025FileName.equals("null")) {
            holder.tvTrainingView.setVisibility(View.GONE);
        } else {
            holder.tvIsoTraining.setText(":  " + model.done17025FileName);
        }


        // The position is stored as text on the edit button and parsed back in ViewHolder.onClick,
        // so one listener serves every card.
        holder.btnEdit.setTag("" + position);
        // The watcher from the previous bind is kept in the tag. It has to be removed before the
        // text is reset below, or it would write this row's text into the record it was bound to
        // before.
        if (holder.etRemark.getTag() instanceof TextWatcher) {
            holder.etRemark.removeTextChangedListener((TextWatcher) holder.etRemark.getTag());
        }

        // This listener is registered before the saved choice is restored below, so restoring it
        // runs this code too. For a saved "Inadequate", that is what loads the stored observations
        // into the nested list. The checks are skipped while restoring.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Adequate is refused when any stored recommendation of this row is marked
                // Inadequate, in any letter case.
                if (group.getCheckedRadioButtonId() == holder.rbAdequate.getId()) {
                    boolean isAdequate = true;
                    List<RecommendationModel> list = DatabaseHandler.getInstance(fragment.getActivity()).getAllRecommendations(model.assessorId, model.id);
                    for (RecommendationModel recommendationModel : list) {
                        if (recommendationModel.recommendOrNot.equalsIgnoreCase("Inadequate")) {
                            isAdequate = false;
                            break;
                        }
                    }
                    // clearCheck fires this listener again with no checked button, which matches
                    // none of the three branches, so the second call does nothing.
                    if (!isAdequate && !holder.restoring) {
                        holder.adequateInadequateGroup.clearCheck();
                        AppUtil.showToast("You can not mark it Adequate!");

                        // An Adequate that is refused still removes the row's listed observations
                        // from the database and the list, unless the row is stored as Inadequate.
                        if (!model.assessorObservation.equals("Inadequate")) {
                            for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                                DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(i));
                            }
                            holder.inAdequatesList.clear();
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                        // Returning here skips the save below, so the stored observation keeps its
                        // earlier value.
                        return;
                    }

                    // && binds tighter than ||, so this reads restoring || (isAdequate && not a
                    // signatory) || user type 1 || (types 2-4 && every recommendation is filled in).
                    // isAdequate is always true here unless a saved choice is being restored.
                    if (holder.restoring || isAdequate && model.isAuthorisedSignatory.equalsIgnoreCase("No") ||
                            NABLSharedPreference.getUserType() == 1 ||
                            ((NABLSharedPreference.getUserType() == 2 ||
                                    NABLSharedPreference.getUserType() == 3 ||
                                    NABLSharedPreference.getUserType() == 4) &&
                                    addFieldError(holder.recommendationList))
                    ) {
                        // On acceptance the remark box replaces the nested observation list. The
                        // label text of the button is what is stored, and the restore step
                        // compares against "Adequate", so the label and that string must stay the
                        // same.
                        holder.btnEdit.setVisibility(View.VISIBLE);
                        holder.linLayRemark.setVisibility(View.VISIBLE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);
                        model.assessorObservation = holder.rbAdequate.getText().toString();
                        DatabaseHandler.getInstance(fragment.getActivity()).update153Organization(model);

                        // Each observation in the nested list is deleted from the database before
                        // the list is emptied, so no orphan rows are left for this record.
                        for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                            DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(i));
                        }
                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();

                    } else {
                        // The check is undone, and addFieldError has already shown a toast saying
                        // why.
                        holder.adequateInadequateGroup.clearCheck();
                    }

                } else if (group.getCheckedRadioButtonId() == holder.rbInadequate.getId()) {
                    // The same rules as Adequate apply, except that existing Inadequate
                    // recommendations do not block this choice.
                    if (holder.restoring || model.isAuthorisedSignatory.equalsIgnoreCase("No") ||
                            NABLSharedPreference.getUserType() == 1 ||
                            ((NABLSharedPreference.getUserType() == 2 ||
                                    NABLSharedPreference.getUserType() == 3 ||
                                    NABLSharedPreference.getUserType() == 4) &&
                                    addFieldError(holder.recommendationList))
                    ) {
                        holder.btnEdit.setVisibility(View.VISIBLE);
                        holder.linLayRemark.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.VISIBLE);


                        // Observations are looked up by row id, the logged-in user's id, the
                        // application id and the category "Organization". When none exist, one
                        // blank observation is inserted so the nested list always has at least one
                        // entry to edit.
                        List<InAdequate> list = DatabaseHandler.getInstance(fragment.getActivity()).getAllAssessorObservations(model.id, NABLSharedPreference.getUserID(), model.appId, "Organization");
                        holder.inAdequatesList.clear();
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                holder.inAdequatesList.add(list.get(i));
                                holder.inAdequateAdapter.notifyDataSetChanged();
                            }
                        } else {
                            InAdequate inAdequate = new InAdequate();
                            inAdequate.aId = model.id;
                            inAdequate.appId = model.appId;
                            inAdequate.assessorId = model.assessorId;
                            inAdequate.assessmentId = model.assessmentId;
                            inAdequate.orgId = model.orgId;
                            inAdequate.category = "Organization";
                            inAdequate.clauseNo = "";
                            inAdequate.ncStatement = "";
                            // The database returns the new row id as a long; it is narrowed to int
                            // and kept on the object so later deletes can find it.
                            inAdequate.id = (int) DatabaseHandler.getInstance(fragment.getActivity()).addAssessorObservation(inAdequate);
                            holder.inAdequatesList.add(inAdequate);
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                        // Inadequate has no remark, so the remark is cleared. This also runs while
                        // a saved Inadequate is restored, so that row's stored remark is emptied
                        // and the setText after the restore then shows it empty.
                        model.assessorRemark = "";
                        holder.etRemark.setText("");
                        model.assessorObservation = holder.rbInadequate.getText().toString();
                        DatabaseHandler.getInstance(fragment.getActivity()).update153Organization(model);
                    } else {
                        holder.adequateInadequateGroup.clearCheck();
                    }
                } else if (group.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()) {
                    // Not Attempted passes through the same checks as Inadequate but hides both
                    // the remark box and the observation list.
                    if (holder.restoring || model.isAuthorisedSignatory.equalsIgnoreCase("No") ||
                            NABLSharedPreference.getUserType() == 1 ||
                            ((NABLSharedPreference.getUserType() == 2 ||
                                    NABLSharedPreference.getUserType() == 3 ||
                                    NABLSharedPreference.getUserType() == 4) &&
                                    addFieldError(holder.recommendationList))
                    ) {
                        holder.btnEdit.setVisibility(View.VISIBLE);
                        holder.linLayRemark.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);
                        model.assessorRemark = "";
                        holder.etRemark.setText("");
                        model.assessorObservation = holder.rbNotAttempted.getText().toString();
                        DatabaseHandler.getInstance(fragment.getActivity()).update153Organization(model);

                        // Like Adequate, this choice deletes the row's observations from the
                        // database and from the nested list.
                        for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                            DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(i));
                        }
                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    } else {
                        holder.adequateInadequateGroup.clearCheck();
                    }
                }

            }
        });


        // The flag is only set around the restore, so during these setChecked calls the listener
        // saves the stored choice without validating it. An observation that matches none of the
        // three strings leaves the group as it is.
        holder.restoring = true;
        if (model.assessorObservation.equals("Adequate")) {
            holder.rbAdequate.setChecked(true);
        } else if (model.assessorObservation.equals("Inadequate")) {
            holder.rbInadequate.setChecked(true);
        } else if (model.assessorObservation.equals("Not Attempted")) {
            holder.rbNotAttempted.setChecked(true);
        }
        holder.restoring = false;

        // The saved remark is filled in before the new watcher is attached, so loading it does not
        // trigger a database write.
        holder.etRemark.setText(model.assessorRemark);
        // Each edit of the remark updates the model and writes the whole record to the database at
        // once, one update per change of the text.
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                model.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(fragment.getActivity()).update153Organization(model);
            }
        };
        holder.etRemark.addTextChangedListener(remarkWatcher);
        // Kept in the tag so the next bind of this holder can remove it.
        holder.etRemark.setTag(remarkWatcher);

        // Opens the training certificate, stored as file document 10 for this row. Nothing happens
        // when no such upload is recorded; a recorded file missing from disk, or any exception
        // while reading it, shows a toast.
        holder.tvTrainingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!model.done17025FileName.isEmpty()) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = model.appId;
                    fmn.assessorId = model.assessorId;
                    fmn.assessmentId = model.assessmentId;
                    fmn.docId = 10;
                    fmn.sourceId = model.id;
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            // This local model hides the row's model inside the try block; from
                            // here on it means the stored file record.
                            FileModelNew model = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 10, fmn.sourceId);
                            File file = new File(model.filePath);
                            if (file.exists()) {
                                MedicalOrganizationFragment f = (MedicalOrganizationFragment) fragment;
                                f.openFile(file.getPath());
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

        // Opens the signatory sign file the same way, as file document 11 for this row.
        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!model.signatorySign.isEmpty()) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = model.appId;
                    fmn.assessorId = model.assessorId;
                    fmn.assessmentId = model.assessmentId;
                    fmn.docId = 11;
                    fmn.sourceId = model.id;
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 11, fmn.sourceId);
                            File file = new File(model.filePath);
                            if (file.exists()) {
                                MedicalOrganizationFragment f = (MedicalOrganizationFragment) fragment;
                                f.openFile(file.getPath());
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

        // "Not Attempted" is only offered when the discipline/group is shared by more than one assessor
        List<DisciplineModel> disciplineList = DatabaseHandler.getInstance(fragment.getActivity()).getAll153Discipline(model.assessorId);
        // Ids are matched as comma-separated entries of the row's stored id strings. For example, a
        // disciplineId of "3,7" matches a discipline whose id is 3 or 7. The match must hold for
        // the group as well.
        for (DisciplineModel m : disciplineList) {
            // The search stops at the first match shared by more than one assessor; matches with a
            // count of 1 or less let it go on looking.
            if (containsId(model.disciplineId, String.valueOf(m.disciplineId)) &&
                    containsId(model.groupId, String.valueOf(m.groupId))) {
                if (m.shareCount > 1) {
                    holder.rbNotAttempted.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }


        // Clicks only play a sound. The saved choice is handled by the RadioGroup listener, which
        // runs apart from these.
        holder.rbAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A click that arrives before the sound has loaded simply plays no sound.
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same sound as the Adequate button.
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

        // Same sound as the other two buttons.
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

    /**
     * The count follows the shared list, so rows added to or removed from it by the caller only
     * show up after a notify call.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Returns true when every recommendation has a choice and every Inadequate one has a remark.
     * It stops at the first problem and shows one toast for it. An empty list returns true, so a
     * signatory row with no recommendations can be marked freely.
     */
    private boolean addFieldError(List<RecommendationModel> recommendationList) {
        boolean valid = true;
        for (RecommendationModel model : recommendationList) {
            // equalsIgnoreCase against an empty string only matches an empty choice; any non-empty
            // text counts as chosen.
            if (model.recommendOrNot.equalsIgnoreCase("")) {
                valid = false;
                AppUtil.showToast("Select Adequate & Inadequate for each group!");
                break;
            } else {
                if (model.recommendOrNot.equalsIgnoreCase("Inadequate")) {
                    if (model.remark.equals("")) {
                        valid = false;
                        AppUtil.showToast("Enter Inadequate Remark");
                        break;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Each comma-separated part is trimmed before the exact comparison, so ids "3, 7" and id "7"
     * give parts "3" and " 7", and the second one trims to "7" and matches. An id never matches
     * part of a number: "17" does not contain "7".
     */
    private boolean containsId(String ids, String id) {
        for (String part : ids.split(",")) {
            if (part.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An inner class, so it can reach the adapter's fragment. It looks up its views once, owns the
     * two nested lists and their adapters, and handles clicks on the edit button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvSno;
        public TextView tvEmployeeType;
        public TextView tvDiscipline;
        public TextView tvName;
        public TextView tvDesignation;
        public TextView tvQualification;
        public TextView tvExperience;
        public TextView tvTraining;
        public TextView tvLandline;
        public TextView tvMobile;
        public TextView tvEmail;
        public TextView tvTimings;
        public TextView tvRemark;
        public EditText etRemark;
        public TextView tvSignatory;
        public TextView tvIsoTraining;
        public Button btnEdit;
        public LinearLayout linLayRemark;
        public RadioButton rbAdequate, rbInadequate, rbNotAttempted;
        /**
         * Vertical list of Inadequate observations, backed by inAdequatesList through
         * inAdequateAdapter.
         */
        public RecyclerView inadequateRecyclerView;
        public LinearLayout linLayNotRecommendRemark;
        public TextView tvTrainingView;
        public TextView tvFileName;
        public TextView tvView;
        RadioGroup adequateInadequateGroup;
        InAdequateAdapter inAdequateAdapter;
        LinearLayout authorisedSignatoryLayout;
        TextView tvOthersEmpRemarks;
        LinearLayout linLayOthersEmpRemarks;
        LinearLayout linLay17025Training;
        TextView tvIsParticipated17025;
        LinearLayout uploadTrainingCertificateLayout;
        LinearLayout linLaySignatoryFile;
        LinearLayout partTimeFullTimeLayout;
        /**
         * Shared with inAdequateAdapter, so clearing or adding items here and then calling
         * notifyDataSetChanged is what refreshes the nested list.
         */
        List<InAdequate> inAdequatesList;
        RecommendationAdapter recommendationAdapter;
        /**
         * Reused on every bind, while recommendationAdapter is rebuilt over it each time in
         * onBindViewHolder.
         */
        List<RecommendationModel> recommendationList;
        public RecyclerView rvRecommend;
        ClickSound mediaPlayer;
        /**
         * True only while onBindViewHolder restores the saved choice; it makes the RadioGroup
         * listener skip its checks.
         */
        boolean restoring;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSno = itemView.findViewById(R.id.tvSno);
            tvEmployeeType = itemView.findViewById(R.id.tvEmployeeType);
            tvDiscipline = itemView.findViewById(R.id.tvDiscipline);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvQualification = itemView.findViewById(R.id.tvQualification);
            tvExperience = itemView.findViewById(R.id.tvExperience);
            tvTraining = itemView.findViewById(R.id.tvTraining);
            tvLandline = itemView.findViewById(R.id.tvLandline);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvTimings = itemView.findViewById(R.id.tvTimings);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            etRemark = itemView.findViewById(R.id.etRemark);
            tvSignatory = itemView.findViewById(R.id.tvSignatory);
            tvIsoTraining = itemView.findViewById(R.id.tvIsoTraining);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            // The holder is the listener, and onClick reads the position from the tag that each
            // bind sets.
            btnEdit.setOnClickListener(this);
            linLayRemark = itemView.findViewById(R.id.linLayRemark);
            rbAdequate = itemView.findViewById(R.id.rbAdequate);
            rbInadequate = itemView.findViewById(R.id.rbInadequate);
            rbNotAttempted = itemView.findViewById(R.id.rbNotAttempted);
            inadequateRecyclerView = itemView.findViewById(R.id.inadequateRecyclerView);
            // Observations are listed vertically; the recommendations further down use a
            // horizontal layout.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(fragment.getContext());
            inadequateRecyclerView.setLayoutManager(mLayoutManager);
            linLayNotRecommendRemark = itemView.findViewById(R.id.linLayNotRecommendRemark);
            tvTrainingView = itemView.findViewById(R.id.tvTrainingView);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvView = itemView.findViewById(R.id.tvView);

            adequateInadequateGroup = itemView.findViewById(R.id.adequateInadequateGroup);

            inAdequatesList = new ArrayList<InAdequate>();

            // Built once for the life of the holder and given the list it displays.
            inAdequateAdapter = new InAdequateAdapter(fragment.getActivity(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            authorisedSignatoryLayout = itemView.findViewById(R.id.authorisedSignatoryLayout);
            tvOthersEmpRemarks = itemView.findViewById(R.id.tvOthersEmpRemarks);
            linLayOthersEmpRemarks = itemView.findViewById(R.id.linLayOthersEmpRemarks);
            linLay17025Training = itemView.findViewById(R.id.linLay17025Training);
            tvIsParticipated17025 = itemView.findViewById(R.id.tvIsParticipated17025);
            uploadTrainingCertificateLayout = itemView.findViewById(R.id.uploadTrainingCertificateLayout);
            linLaySignatoryFile = itemView.findViewById(R.id.linLaySignatoryFile);
            partTimeFullTimeLayout = itemView.findViewById(R.id.partTimeFullTimeLayout);
            rvRecommend = itemView.findViewById(R.id.rvRecommend);
            RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(fragment.getActivity(), RecyclerView.HORIZONTAL, false);
            rvRecommend.setLayoutManager(mLayoutManager1);
            recommendationList = new ArrayList<>();

            // One ClickSound per card is shared by all three radio buttons.
            mediaPlayer = new ClickSound(fragment.getActivity(), itemView);
        }

        @Override
        public void onClick(View v) {
            // The tag is the position as text, for example "4", which parses to 4 and opens the
            // edit form for the fifth row.
            int position = Integer.parseInt("" + v.getTag());
            if (v.getId() == R.id.btnEdit) {
                MedicalOrganizationFragment f = (MedicalOrganizationFragment) fragment;
                f.setForm(position);
            }
        }
    }

    /**
     * Resets one row: empties the observation and remark, saves the record, then deletes every
     * observation stored for that row, the current user, its application and the "Organization"
     * category. It does not notify the adapter itself.
     */
    public void updateList(int pos) {
        dataList.get(pos).assessorObservation = "";
        dataList.get(pos).assessorRemark = "";
        DatabaseHandler.getInstance(fragment.getActivity()).update153Organization(dataList.get(pos));
        List<InAdequate> list = DatabaseHandler.getInstance(fragment.getActivity()).getAllAssessorObservations(dataList.get(pos).id, NABLSharedPreference.getUserID(), dataList.get(pos).appId, "Organization");
        for (int i = 0; i < list.size(); i++) {
            DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(list.get(i));
        }
    }
}
