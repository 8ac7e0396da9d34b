/*
 * Binds personnel rows (PTPRMPOrganizationModel) to cards in a RecyclerView. The assessor marks
 * each row Adequate, Inadequate or Not Attempted through a radio group. Each accepted choice is
 * written into the row model and saved with DatabaseHandler.updatePTPOrganization. Inadequate
 * loads the row's stored observations into a nested list, or inserts one blank observation, and
 * the other two choices delete them. For user types 2 to 4 on rows whose signatory answer is not
 * "No", a nested recommendation list is loaded from the database, and addFieldError must accept it
 * before a choice is kept. Binding installs the checked-change listener, re-checks the saved
 * choice with the holder's restoring flag set to skip validation, and only then attaches the
 * remark watcher that saves each edit.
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
import com.altenor.nabl.entity.PTPRMPOrganizationModel;
import com.altenor.nabl.entity.RecommendationModel;
import com.altenor.nabl.fragment.PTPOrganizationFragment;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listeners set in onBindViewHolder change each row's model object in place and then save it, so
 * the list passed in holds the latest choices and remarks.
 */
public class PTPOrganizationAdapter extends RecyclerView.Adapter<PTPOrganizationAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference, not copied; positions index straight into it, and
     * updateList changes its items in place.
     */
    private List<PTPRMPOrganizationModel> arrayList;
    private Context context;
    /**
     * Used by the edit and file-view actions, and as the Context for several database calls made
     * from click handlers.
     */
    PTPOrganizationFragment organizationFragment;

    public PTPOrganizationAdapter(PTPOrganizationFragment fragment, Context context, List<PTPRMPOrganizationModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.organizationFragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptp_organization_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Final so the listeners below can capture it; they write choices and remarks into this
        // same object before saving it.
        final PTPRMPOrganizationModel ad = arrayList.get(position);
        // Serial numbers are one-based: position 0 shows as 1.
        holder.srNo.setText(": " + " " + (position + 1));
        holder.empType.setText(": " + " " + ad.employeeType);

        // Only this exact employee type, compared ignoring case, shows the extra remark line; both
        // branches set visibility because a holder can be bound again with other data.
        if (ad.employeeType.equalsIgnoreCase("Any other key personnel involved in the PT Activities")) {
            holder.linLayOthersEmpRemarks.setVisibility(View.VISIBLE);
            holder.tvOthersEmpRemarks.setText(": " + " " + ad.otherEmployeeTypeRemark);
        } else {
            holder.linLayOthersEmpRemarks.setVisibility(View.GONE);

        }

        holder.discipline.setText(": " + " " + ad.disciplineName);
        // A group id that is empty or the literal text "null" shows a bare colon instead of the
        // group name.
        if (ad.groupId.isEmpty() || ad.groupId.equals("null"))
            holder.group.setText(":" + "");
        else
            holder.group.setText(": " + " " + ad.groupName);

        holder.name.setText(": " + " " + ad.name);
        holder.designation.setText(": " + " " + ad.designation);
        // Specialization follows in parentheses, so qualification "B.Sc" with specialization
        // "Physics" shows as "B.Sc(Physics)" after the prefix.
        holder.qualification.setText(": " + " " + ad.qualification + "(" + ad.specialization + ")");
        holder.experience.setText(": " + " " + ad.relevantExperience);
        holder.relevant.setText(": " + " " + ad.relevantTraining);
        holder.landline.setText(": " + " " + ad.faxNo);
        holder.mobile.setText(": " + " " + ad.contactNo);
        holder.email.setText(": " + " " + ad.emailId);
        holder.roleAndResponsibility.setText(": " + " " + ad.roleAndResponsibility);
        // This text may be replaced by the training file name further down.
        holder.participation.setText(": " + " " + ad.done17025Training);

        holder.authorisedSign.setText(": " + " " + ad.isAuthorisedSignatory);

        holder.tvRemarks.setText(": " + " " + ad.remark);

        // Only user types 2, 3 and 4 see the signatory block and its recommendations; for every
        // other type the else branch hides all three parts.
        if (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) {
            holder.authorisedSignatoryLayout.setVisibility(View.VISIBLE);
            // Only an answer of "No", ignoring case, hides the file and recommendations; any other
            // value, including empty, shows them.
            if (ad.isAuthorisedSignatory.equalsIgnoreCase("No")) {
                holder.linLaySignatoryFile.setVisibility(View.GONE);
                holder.rvRecommend.setVisibility(View.GONE);
            } else {
                holder.tvFileName.setText(": " + " " + ad.signatorySign);
                holder.linLaySignatoryFile.setVisibility(View.VISIBLE);
                holder.rvRecommend.setVisibility(View.VISIBLE);

                // The list is cleared and a new RecommendationAdapter is built on each bind. The
                // list is then filled from the database for this assessor and row id, sorted by
                // the model's natural order, and redrawn with notifyDataSetChanged. addFieldError
                // later checks this same list.
                holder.recommendationList.clear();
                holder.recommendationAdapter = new RecommendationAdapter(context, holder.recommendationList, position, this, 4);
                holder.rvRecommend.setAdapter(holder.recommendationAdapter);
                for (RecommendationModel pickerModel : DatabaseHandler.getInstance(context).getAllRecommendations(ad.assessorId, ad.id)) {
                    holder.recommendationList.add(pickerModel);
                }
                Collections.sort(holder.recommendationList);
                holder.recommendationAdapter.notifyDataSetChanged();
            }

        } else {
            holder.authorisedSignatoryLayout.setVisibility(View.GONE);
            holder.linLaySignatoryFile.setVisibility(View.GONE);
            holder.rvRecommend.setVisibility(View.GONE);
        }

        holder.tvIsParticipated17025.setText(": " + " " + ad.done17025Training);

        // A set training file name puts that name in the participation text and shows the section,
        // but the next check overrides this visibility.
        if (!StringUtil.isEmptyStr(ad.done17025FileName)) {

            holder.participation.setText(": " + " " + ad.done17025FileName);
            holder.linLay17025Training.setVisibility(View.VISIBLE);

        } else {
            holder.linLay17025Training.setVisibility(View.GONE);
        }
        // This check decides the final state. The training section is hidden only when
        // done17025Training is "No"; for any other value, even empty, it is shown with the file
        // name, which may itself be empty.
        if (StringUtil.isNonEmptyStr(ad.done17025Training) && ad.done17025Training.equalsIgnoreCase("No")) {
            holder.linLay17025Training.setVisibility(View.GONE);

        } else {
            holder.participation.setText(": " + " " + ad.done17025FileName);
            holder.linLay17025Training.setVisibility(View.VISIBLE);

        }


        // The listener is set before the saved choice is restored below, so the restore runs
        // through this listener with this row's model; otherwise a listener left from an earlier
        // bind would fire and save into that binding's model. clearCheck makes the checked id -1,
        // which matches no branch, so it changes nothing else.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (group.getCheckedRadioButtonId() == holder.adequate.getId()) {

                    // Adequate is not allowed once any recommendation is marked Inadequate
                    boolean checkRecommend = true;
                    // The stored recommendations are queried directly rather than the holder's
                    // list, so this block applies whatever the user type or signatory answer.
                    for (RecommendationModel pickerModel : DatabaseHandler.getInstance(context).getAllRecommendations(ad.assessorId, ad.id)) {
                        if (pickerModel.recommendOrNot.equalsIgnoreCase("Inadequate")) {
                            checkRecommend = false;
                            break;
                        }
                    }

                    // A new choice of Adequate is undone once any stored recommendation is Inadequate.
                    // Observations already listed for the row are deleted from the database, unless
                    // the row is stored as Inadequate.
                    if (checkRecommend == false && !holder.restoring) {
                        holder.adequateInadequateGroup.clearCheck();
                        AppUtil.showToast("You can not mark it Adequate!");

                        if (!ad.assessorObservation.equals("Inadequate")) {
                            for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                                DatabaseHandler.getInstance(organizationFragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(i));
                            }

                            holder.inAdequatesList.clear();
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                        // Returning here skips the gate below, so the row's saved choice is left
                        // as it was.
                        return;
                    }

                    // && binds before ||. The row passes while a saved choice is restored, or if the
                    // person is not a signatory, or the user is type 1, or the user is type 2–4 and
                    // addFieldError accepts every recommendation. checkRecommend is always true at
                    // this point unless a saved choice is being restored.
                    if (holder.restoring || checkRecommend && ad.isAuthorisedSignatory.equalsIgnoreCase("No") || NABLSharedPreference.getUserType() == 1
                            || ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {
                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.VISIBLE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);

                        // The button's label is what gets stored, so the labels must read exactly
                        // "Adequate", "Inadequate" and "Not Attempted" for the restore below to
                        // find them again.
                        ad.assessorObservation = holder.adequate.getText().toString();
                        DatabaseHandler.getInstance(context).updatePTPOrganization(ad);

                        // Adequate keeps no observations, so every observation in the holder's
                        // list is deleted from the database and the nested list is emptied.
                        for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                            DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                        }

                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    } else {
                        // A refused choice is unchecked; if addFieldError ran, it has already
                        // shown why.
                        holder.adequateInadequateGroup.clearCheck();
                    }
                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    // The same gate as for Adequate, without the recommendation check: a restore,
                    // a non-signatory, user type 1, or user types 2 to 4 whose recommendation list
                    // passes addFieldError.
                    if (holder.restoring || ad.isAuthorisedSignatory.equalsIgnoreCase("No") || NABLSharedPreference.getUserType() == 1
                            || ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {
                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                        // Observations are looked up by row id, the logged-in user's id, the
                        // application id and the fixed category "Organization"; updateList deletes
                        // by the same key.
                        List<InAdequate> inadequateList = DatabaseHandler.getInstance(context).getAllAssessorObservations(ad.id, NABLSharedPreference.getUserID(), ad.appId, "Organization");
                        holder.inAdequatesList.clear();
                        // The list is cleared first so a repeated check does not add duplicates;
                        // notifyDataSetChanged then runs once per copied item.
                        if (inadequateList.size() > 0) {
                            for (int i = 0; i < inadequateList.size(); i++) {
                                holder.inAdequatesList.add(inadequateList.get(i));
                                holder.inAdequateAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // With no stored observation, one blank one is inserted so the nested
                            // list always has a row to fill in. This also happens when a saved
                            // Inadequate choice is restored during binding. The long id returned
                            // by the insert is narrowed to int and stored on the item.
                            InAdequate newItem = new InAdequate();
                            newItem.aId = ad.id;
                            newItem.appId = ad.appId;
                            newItem.assessorId = ad.assessorId;
                            newItem.assessmentId = ad.assessmentId;
                            newItem.orgId = ad.orgId;
                            newItem.category = "Organization";
                            newItem.clauseNo = "";
                            newItem.ncStatement = "";

                            long _id = DatabaseHandler.getInstance(context).addAssessorObservation(newItem);
                            newItem.id = (int) _id;

                            holder.inAdequatesList.add(newItem);
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }

                        // Remarks are kept only with Adequate. This clearing also runs when a
                        // saved Inadequate choice is restored during binding, so such a row always
                        // binds with an empty remark. The remark watcher is detached at that
                        // point, so setText does not fire it.
                        ad.assessorRemark = "";
                        holder.remarkValue.setText("");
                        ad.assessorObservation = holder.inadequate.getText().toString();
                        DatabaseHandler.getInstance(context).updatePTPOrganization(ad);
                    } else {
                        holder.adequateInadequateGroup.clearCheck();
                    }

                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    if (holder.restoring || ad.isAuthorisedSignatory.equalsIgnoreCase("No") || NABLSharedPreference.getUserType() == 1
                            || ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {
                        // Not Attempted keeps neither a remark nor observations: both are cleared
                        // and the observations deleted, as for Adequate, but the remark layout
                        // stays hidden.
                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);

                        ad.assessorRemark = "";
                        holder.remarkValue.setText("");
                        ad.assessorObservation = holder.notAttempt.getText().toString();
                        DatabaseHandler.getInstance(context).updatePTPOrganization(ad);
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

        // The watcher from an earlier bind is removed before the restore and the setText calls
        // below, so they cannot save text through a watcher holding an older model object.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }
        // While restoring is true, the listener skips the Inadequate-recommendation block and the
        // addFieldError gate, so re-checking a saved choice shows no toasts; it still saves the
        // row and updates its observations.
        holder.restoring = true;
        // Matching is exact and case-sensitive. Any other value, including empty, clears the
        // group, which fires the listener with -1 and does nothing further.
        if (ad.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (ad.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (ad.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        } else {
            holder.adequateInadequateGroup.clearCheck();
        }
        holder.restoring = false;

        // The text is set before the new watcher is added, so filling the field on bind does not
        // write to the database.
        holder.remarkValue.setText(ad.assessorRemark);

        // Every edit saves the whole row, so typing one character issues one updatePTPOrganization
        // call.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ad.assessorRemark = s.toString();
                DatabaseHandler.getInstance(context).updatePTPOrganization(ad);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is handed to the fragment.
                organizationFragment.setOrganizationData(position);
            }
        });

        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the signatory file only when the row names one. The database record for
                // docId 11, with this row's id as sourceId, is checked first and then fetched, and
                // then the file on disk is checked.
                if (!ad.signatorySign.isEmpty()) {
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = ad.appId;
                    fileModel.assessorId = ad.assessorId;
                    fileModel.assessmentId = ad.assessmentId;
                    fileModel.docId = 11;
                    fileModel.sourceId = ad.id;

                    boolean isExisted = DatabaseHandler.getInstance(organizationFragment.getActivity()).isUploadFileExist(fileModel);
                    // With no database record the tap does nothing and shows no message; a record
                    // whose file is missing, or any exception while reading it, shows the failure
                    // toast.
                    if (isExisted) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(organizationFragment.getActivity()).getSingleFile(fileModel.appId,
                                    fileModel.assessorId, fileModel.assessmentId, fileModel.docId, fileModel.sourceId);
                            File myFile = new File(fileModelNew.filePath);
                            if (myFile.exists()) {
                                organizationFragment.openFile(myFile.getPath());
                            } else {
                                Toast.makeText(organizationFragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(organizationFragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        holder.tvTrainingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lookup as the signatory view but with docId 10, guarded by the training
                // file name instead of the signatory file name.
                if (!ad.done17025FileName.isEmpty()) {
                    FileModelNew fileModel = new FileModelNew();
                    fileModel.appId = ad.appId;
                    fileModel.assessorId = ad.assessorId;
                    fileModel.assessmentId = ad.assessmentId;
                    fileModel.docId = 10;
                    fileModel.sourceId = ad.id;

                    boolean isExisted = DatabaseHandler.getInstance(organizationFragment.getActivity()).isUploadFileExist(fileModel);
                    if (isExisted) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(organizationFragment.getActivity()).getSingleFile(fileModel.appId,
                                    fileModel.assessorId, fileModel.assessmentId, fileModel.docId, fileModel.sourceId);
                            File myFile = new File(fileModelNew.filePath);
                            if (myFile.exists()) {
                                organizationFragment.openFile(myFile.getPath());
                            } else {
                                Toast.makeText(organizationFragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(organizationFragment.getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Each discipline entry for the assessor carries a discipline id, a group id and a
        // shareCount.
        List<DisciplineModel> disciplineList = DatabaseHandler.getInstance(context).getAllPTPDiscipline(ad.assessorId);

        // "Not Attempted" is offered only for disciplines/groups shared by more than one assessor
        for (DisciplineModel d : disciplineList) {
            // The ids are matched whole against the row's comma-separated discipline and group strings.
            if (containsId(ad.disciplineId, String.valueOf(d.disciplineId)) && containsId(ad.groupId, String.valueOf(d.groupId))) {
                // The first matching entry with a shareCount above 1 shows the option and ends the
                // search. For example, shareCount 2 shows it, while 1 leaves its visibility
                // unchanged.
                if (d.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The sound is loaded on a background thread, so an early tap just plays no
                    // sound.
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                   e.printStackTrace();
                }
            }
        });

        // Each tap plays the click sound, even when the checked-change listener has just refused
        // the choice.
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
        // Same click sound for Not Attempted, with the same guard for a player not yet ready.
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
        // One row per model in the list.
        return arrayList.size();
    }

    /**
     * Returns true only when every recommendation has a choice and each Inadequate one has a
     * remark. The first failure shows a toast and returns false; an empty list returns true. For
     * example, [Adequate, Inadequate with remark ""] fails on the second item with "Enter
     * Inadequate Remark". The choice is compared ignoring case, but only an exactly empty remark
     * fails, so a remark of spaces passes.
     */
    private boolean addFieldError(List<RecommendationModel> pickerModels) {

        for (RecommendationModel pickerModel : pickerModels) {
            if (pickerModel.recommendOrNot.equalsIgnoreCase("")) {
                AppUtil.showToast("Select Adequate & Inadequate for each group!");
                return false;
            }
            if (pickerModel.recommendOrNot.equalsIgnoreCase("Inadequate") && pickerModel.remark.equals("")) {
                AppUtil.showToast("Enter Inadequate Remark");
                return false;
            }
        }

        return true;
    }

    /**
     * Splits ids on commas, trims each part and compares it whole, so "3, 12" contains "12" but
     * not "1" or "2". An empty ids string yields one empty part.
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
     * Resets a row's choice and remark and saves the row. It then deletes every stored observation
     * under the same key the Inadequate branch uses. The adapter is not notified here, so a caller
     * that wants the card redrawn must do so itself.
     */
    public void updateList(int position) {
        arrayList.get(position).assessorObservation = "";
        arrayList.get(position).assessorRemark = "";
        DatabaseHandler.getInstance(context).updatePTPOrganization(arrayList.get(position));

        List<InAdequate> inadequateList = DatabaseHandler.getInstance(context).getAllAssessorObservations(arrayList.get(position).id, NABLSharedPreference.getUserID(), arrayList.get(position).appId, "Organization");
        for (int i = 0; i < inadequateList.size(); i++) {
            DatabaseHandler.getInstance(context).deleteAssessorObservation(inadequateList.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView recycles holders
        // only within one view type, so a holder is reused only for the same position.
        return position;
    }

    /**
     * Holds the row's views plus per-row state: the nested observation and recommendation lists,
     * the current remark watcher and the restoring flag.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView srNo, empType, discipline, group, name, designation, qualification, experience, relevant,
                landline, mobile, email, participation, authorisedSign, tvRemarks;
        private LinearLayout linLayRemark;
        private TextView tvFileName, tvView;
        private LinearLayout linLaySignatoryFile;
        private Button edit, delete;
        private RadioButton adequate, inadequate;
        private LinearLayout closureLayout, remarkLayout;
        private EditText closureValue, remarkValue;
        private RadioButton notAttempt;
        private RecyclerView inadequateRecyclerView;
        private RadioGroup adequateInadequateGroup;
        /**
         * Owned by the holder and passed to inAdequateAdapter at construction; the bind listeners
         * change it and then call notifyDataSetChanged on that adapter.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        private LinearLayout authorisedSignatoryLayout, linLay17025Training;
        private TextView tvTrainingView, tvIsParticipated17025, roleAndResponsibility, tvOthersEmpRemarks;
        private LinearLayout linLayOthersEmpRemarks;
        private RecyclerView rvRecommend;
        private RecommendationAdapter recommendationAdapter;
        /**
         * Filled on bind only for user types 2 to 4 on rows whose signatory answer is not "No";
         * otherwise it stays as it was, empty for a new holder.
         */
        private List<RecommendationModel> recommendationList;

        /**
         * Kept so the next bind can detach it before attaching a new one.
         */
        private TextWatcher remarkWatcher;
        /**
         * True only between the restore steps in onBindViewHolder, where the checked-change
         * listener uses it to skip validation.
         */
        private boolean restoring;

        private ClickSound mediaPlayer; // click sound for the radio buttons

        public MyViewHolder(View view) {
            super(view);
            srNo = (TextView) view.findViewById(R.id.srNo);
            empType = (TextView) view.findViewById(R.id.empType);
            discipline = (TextView) view.findViewById(R.id.discipline);
            group = (TextView) view.findViewById(R.id.group);
            name = (TextView) view.findViewById(R.id.name);
            designation = (TextView) view.findViewById(R.id.designation);
            qualification = (TextView) view.findViewById(R.id.qualification);
            experience = (TextView) view.findViewById(R.id.experience);
            relevant = (TextView) view.findViewById(R.id.relevant);
            landline = (TextView) view.findViewById(R.id.landline);
            mobile = (TextView) view.findViewById(R.id.mobile);
            email = (TextView) view.findViewById(R.id.email);
            participation = (TextView) view.findViewById(R.id.participation);
            authorisedSign = (TextView) view.findViewById(R.id.authorisedSign);

            tvRemarks = (TextView) view.findViewById(R.id.tvRemarks);
            linLayRemark = (LinearLayout) view.findViewById(R.id.linLayRemark);

            tvFileName = (TextView) view.findViewById(R.id.tvFileName);
            tvView = (TextView) view.findViewById(R.id.tvView);
            linLaySignatoryFile = (LinearLayout) view.findViewById(R.id.linLaySignatoryFile);

            edit = (Button) view.findViewById(R.id.edit);
            delete = (Button) view.findViewById(R.id.delete);
            adequate = (RadioButton) view.findViewById(R.id.adequate);
            inadequate = (RadioButton) view.findViewById(R.id.inadequate);
            closureLayout = (LinearLayout) view.findViewById(R.id.closureLayout);

            remarkLayout = (LinearLayout) view.findViewById(R.id.remarkLayout);
            closureValue = (EditText) view.findViewById(R.id.closureValue);
            remarkValue = (EditText) view.findViewById(R.id.remarkValue);
            notAttempt = (RadioButton) view.findViewById(R.id.notAttempt);
            inadequateRecyclerView = (RecyclerView) view.findViewById(R.id.inadequateRecyclerView);
            // The nested lists use the outer adapter's context field.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adequateInadequateGroup = (RadioGroup) view.findViewById(R.id.adequateInadequateGroup);
            inAdequatesList = new ArrayList<>();
            // One observation adapter per holder, built over inAdequatesList and reused across
            // binds.
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);

            inadequateRecyclerView.setAdapter(inAdequateAdapter);
            authorisedSignatoryLayout = (LinearLayout) view.findViewById(R.id.authorisedSignatoryLayout);
            linLay17025Training = (LinearLayout) view.findViewById(R.id.linLay17025Training);
            tvTrainingView = (TextView) view.findViewById(R.id.tvTrainingView);
            tvIsParticipated17025 = (TextView) view.findViewById(R.id.tvIsParticipated17025);
            roleAndResponsibility = (TextView) view.findViewById(R.id.roleAndResponsibility);
            tvOthersEmpRemarks = (TextView) view.findViewById(R.id.tvOthersEmpRemarks);
            linLayOthersEmpRemarks = (LinearLayout) view.findViewById(R.id.linLayOthersEmpRemarks);
            rvRecommend = (RecyclerView) view.findViewById(R.id.rvRecommend);
            // Recommendations scroll horizontally, while observations stack vertically.
            rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recommendationList = new ArrayList<>();

            mediaPlayer = new ClickSound(context, view);

        }
    }
}
