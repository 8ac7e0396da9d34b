/*
 * Shows one row per organization person record with an assessor's choice of Adequate, Inadequate
 * or Not Attempted, and saves that choice, a remark and the linked observations through
 * DatabaseHandler. onBindViewHolder fills the text fields, shows the signatory section and its
 * recommendations for user types 2, 3 and 4, attaches the radio listener, restores the saved
 * choice under the holder's restoring flag, and then attaches a remark watcher. The bind order
 * matters: the listener is attached before the restore and the watcher after it. Each
 * PTPRMPOrganizationModel is changed in place and written back whole on every change. The fragment
 * opens stored documents and starts editing, and updateList resets one row's stored result.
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
import com.altenor.nabl.fragment.RMPOrganizationFragment;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter over the fragment's person list; listeners in each row keep a reference to that row's
 * model and write to it directly.
 */
public class RMPOrganizationAdapter extends RecyclerView.Adapter<RMPOrganizationAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so updateList and the row listeners change the caller's own
     * model objects.
     */
    private List<PTPRMPOrganizationModel> arrayList;
    private Context context;
    /**
     * Used for getActivity, openFile and setOrganizationData, so it must stay attached while rows
     * can be clicked.
     */
    RMPOrganizationFragment organizationFragment;

    public RMPOrganizationAdapter(RMPOrganizationFragment organizationFragment, Context context, List<PTPRMPOrganizationModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.organizationFragment = organizationFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself; the parent
        // is passed only for layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rmp_organization_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PTPRMPOrganizationModel organization = arrayList.get(position);
        // The serial number is one-based, so position 0 shows ":  1".
        holder.srNo.setText(":  "+(position+1));
        holder.empType.setText(":  "+organization.employeeType);
        holder.discipline.setText(":  "+organization.disciplineName);
        // A group id that is empty or holds the text "null" shows a bare colon instead of a group
        // name.
        if (organization.groupId.isEmpty() || organization.groupId.equals("null"))
            holder.group.setText(":");
        else
            holder.group.setText(":  "+organization.groupName);
        holder.name.setText(":  "+organization.name);
        holder.designation.setText(":  "+organization.designation);
        // Specialization is shown in brackets after the qualification, so "B.Sc" with "Physics"
        // shows ":  B.Sc(Physics)".
        holder.qualification.setText(":  "+organization.qualification+"("+organization.specialization+")");
        holder.experience.setText(":  "+organization.relevantExperience);
        holder.relevant.setText(":  "+organization.relevantTraining);
        holder.landline.setText(":  "+organization.faxNo);
        holder.mobile.setText(":  "+organization.contactNo);
        holder.email.setText(":  "+organization.emailId);
        holder.participation.setText(":  "+organization.done17025Training);
        holder.authorisedSign.setText(":  "+organization.isAuthorisedSignatory);
        holder.roleAndResponsibility.setText(":  "+organization.roleAndResponsibility);

        // Only user types 2, 3 and 4 see the signatory section; every other type hides the
        // section, the signature file line and the recommendations.
        int userType = NABLSharedPreference.getUserType();
        if (userType == 2 || userType == 3 || userType == 4) {
            holder.authorisedSignatoryLayout.setVisibility(View.VISIBLE);

            // Only the exact value "No", ignoring case, hides the signature parts; any other
            // value, including an empty one, shows them.
            if (organization.isAuthorisedSignatory.equalsIgnoreCase("No")) {
                holder.linLaySignatoryFile.setVisibility(View.GONE);
                holder.rvRecommend.setVisibility(View.GONE);
            } else {
                holder.tvFileName.setText(":  " + organization.signatorySign);
                holder.linLaySignatoryFile.setVisibility(View.VISIBLE);

                holder.rvRecommend.setVisibility(View.VISIBLE);
                // The list is cleared and reloaded from the database on every bind, and a new
                // RecommendationAdapter is built over it. The holder's list therefore matches the
                // stored recommendations for this assessor and person, sorted by
                // RecommendationModel's own ordering. addFieldError later checks this same list.
                holder.recommendationList.clear();
                holder.recommendationAdapter = new RecommendationAdapter(context, holder.recommendationList, position, this, 5);
                holder.rvRecommend.setAdapter(holder.recommendationAdapter);
                for (RecommendationModel recommendation : DatabaseHandler.getInstance(context).
                        getAllRecommendations(organization.assessorId, organization.id)) {
                    holder.recommendationList.add(recommendation);
                }
                Collections.sort(holder.recommendationList);
                holder.recommendationAdapter.notifyDataSetChanged();
            }
        } else {
            holder.authorisedSignatoryLayout.setVisibility(View.GONE);
            holder.linLaySignatoryFile.setVisibility(View.GONE);
            holder.rvRecommend.setVisibility(View.GONE);
        }

        holder.tvIsParticipated17025.setText(":  " + organization.done17025Training);

        // Both this check and the next set the training layout's visibility; the second one runs
        // last, so its result is what stays. Either else branch replaces the participation text
        // with the training file name.
        if(StringUtil.isNonEmptyStr(organization.done17025FileName)) {
            holder.linLay17025Training.setVisibility(View.GONE);
        } else {
            holder.participation.setText(":  " + organization.done17025FileName);
            holder.linLay17025Training.setVisibility(View.VISIBLE);
        }
        // A training answer of "No" hides the training layout; any other answer, including a blank
        // one, shows it.
        if(StringUtil.isNonEmptyStr(organization.done17025Training) && organization.done17025Training.equalsIgnoreCase("No")) {
            holder.linLay17025Training.setVisibility(View.GONE);
        } else {
            holder.participation.setText(":  " + organization.done17025FileName);
            holder.linLay17025Training.setVisibility(View.VISIBLE);
        }

        // The previous bind's remark watcher is removed so only this bind's watcher saves edits.
        if (holder.remarkValue.getTag() instanceof TextWatcher) {
            holder.remarkValue.removeTextChangedListener((TextWatcher) holder.remarkValue.getTag());
        }

        // This listener is attached before the saved choice is restored below. Restoring a checked
        // button therefore runs this listener too, including its database writes. Its checks are
        // skipped while restoring.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The branch is chosen from the group's current checked id, not the checkedId
                // argument. A clearCheck call also runs this listener with no button checked,
                // which matches no branch, so the clearCheck calls below do nothing further.
                if (group.getCheckedRadioButtonId() ==  holder.adequate.getId()) {
                    // Reads the stored recommendations from the database rather than the holder's
                    // list; a single Inadequate recommendation blocks Adequate.
                    boolean check = true;
                    for (RecommendationModel recommendation : DatabaseHandler.getInstance(context).getAllRecommendations(organization.assessorId, organization.id)) {
                        if (recommendation.recommendOrNot.equalsIgnoreCase("Inadequate")) {
                            check = false;
                            break;
                        }
                    }

                    // When refused, the selection is cleared. The observations held by this row are
                    // deleted unless the row is stored as Inadequate, whose observations are kept.
                    if (check == false && !holder.restoring) {
                        holder.adequateInadequateGroup.clearCheck();
                        AppUtil.showToast("You can not mark it Adequate!");
                        if (!organization.assessorObservation.equals("Inadequate")) {
                            for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                                DatabaseHandler.getInstance(organizationFragment.getActivity()).
                                        deleteAssessorObservation(holder.inAdequatesList.get(i1));
                            }
                            holder.inAdequatesList.clear();
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else if (holder.restoring || (check && organization.isAuthorisedSignatory.equalsIgnoreCase("No")) ||
                        NABLSharedPreference.getUserType() == 1 ||
                        ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {
                        // Reached while restoring, when no recommendation is Inadequate and the
                        // person is not a signatory, for user type 1, or for types 2 to 4 when
                        // addFieldError passes. Because restoring is tested first, the condition
                        // stops there during a bind and addFieldError, which shows toasts, is not
                        // run.
                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.VISIBLE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);

                        // The stored value is the radio button's label, and the restore below
                        // compares against "Adequate", "Inadequate" and "Not Attempted", so the
                        // labels must keep those texts.
                        organization.assessorObservation = holder.adequate.getText().toString();
                        DatabaseHandler.getInstance(context).updateRMPOrganization(organization);

                        // Removes each observation the holder currently shows; on a row's first
                        // bind the list is still empty, so nothing is deleted.
                        for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                            DatabaseHandler.getInstance(context).
                                    deleteAssessorObservation(holder.inAdequatesList.get(i1));
                        }
                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    } else
                        holder.adequateInadequateGroup.clearCheck();
                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    // Same gate as the Adequate branch but without the stored-recommendation
                    // check, so Inadequate is allowed even when recommendations are Inadequate.
                    if (holder.restoring || organization.isAuthorisedSignatory.equalsIgnoreCase("No") ||
                            NABLSharedPreference.getUserType() == 1 ||
                            ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {

                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                        // Observations are filtered by this row's id, the logged-in user's id, the
                        // application id and the category "Organization".
                        List<InAdequate> inadequateArrayList = DatabaseHandler.getInstance(context).getAllAssessorObservations(organization.id, NABLSharedPreference.getUserID(), organization.appId, "Organization");
                        holder.inAdequatesList.clear();
                        if (inadequateArrayList.size() > 0) {
                            for (int i = 0; i < inadequateArrayList.size(); i++) {
                                holder.inAdequatesList.add(inadequateArrayList.get(i));
                                holder.inAdequateAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // With nothing stored, one blank observation is inserted, and its
                            // database id, cast to int, is kept so it can be deleted later. This
                            // also runs when a row saved as Inadequate with no observations is
                            // restored during a bind.
                            InAdequate inAdequate1 = new InAdequate();
                            inAdequate1.aId = organization.id;
                            inAdequate1.appId = organization.appId;
                            inAdequate1.assessorId = organization.assessorId;
                            inAdequate1.assessmentId = organization.assessmentId;
                            inAdequate1.orgId = organization.orgId;
                            inAdequate1.category = "Organization";
                            inAdequate1.clauseNo = "";
                            inAdequate1.ncStatement = "";

                            long id = DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate1);
                            inAdequate1.id = (int) id;
                            holder.inAdequatesList.add(inAdequate1);
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }

                        // The remark is cleared when Inadequate is chosen. After a bind the remark
                        // watcher is attached, so a user's choice also makes this setText save the
                        // row once before the save below. During the restore no watcher is
                        // attached yet.
                        organization.assessorRemark = "";
                        holder.remarkValue.setText(organization.assessorRemark);

                        organization.assessorObservation = holder.inadequate.getText().toString();
                        DatabaseHandler.getInstance(context).updateRMPOrganization(organization);
                    } else
                        holder.adequateInadequateGroup.clearCheck();
                } else if (group.getCheckedRadioButtonId() ==  holder.notAttempt.getId()) {
                    // Clears the selection unless the same gate as the other branches passes:
                    // restoring, a non-signatory person, user type 1, or types 2 to 4 with
                    // addFieldError passing.
                    if (!holder.restoring && !organization.isAuthorisedSignatory.equalsIgnoreCase("No") &&
                            NABLSharedPreference.getUserType() != 1 &&
                            ((NABLSharedPreference.getUserType() != 2 && NABLSharedPreference.getUserType() != 3 && NABLSharedPreference.getUserType() != 4) || !addFieldError(holder.recommendationList))) {
                        holder.adequateInadequateGroup.clearCheck();
                    } else {
                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);

                        organization.assessorRemark = "";
                        holder.remarkValue.setText(organization.assessorRemark);
                        organization.assessorObservation = holder.notAttempt.getText().toString();
                        DatabaseHandler.getInstance(context).updateRMPOrganization(organization);

                        for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                            DatabaseHandler.getInstance(context).
                                    deleteAssessorObservation(holder.inAdequatesList.get(i1));
                        }
                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        String observationStatus = organization.assessorObservation;
        // The restoring flag is true only around these setChecked calls, so the listener saves the
        // stored choice without its checks. setChecked on a button that is already checked changes
        // nothing and does not run the listener.
        holder.restoring = true;
        if (observationStatus.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (observationStatus.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (observationStatus.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        } else {
            // Any other stored value, including an empty one, leaves no button selected.
            holder.adequateInadequateGroup.clearCheck();
        }
        holder.restoring = false;
        // The remark text is set while no watcher is attached, so loading it does not write the
        // row back.
        holder.remarkValue.setText(organization.assessorRemark);
        final TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change saves the whole row, so each keystroke is one database update.
                organization.assessorRemark = s.toString();
                DatabaseHandler.getInstance(context).updateRMPOrganization(organization);
            }
        };
        holder.remarkValue.addTextChangedListener(remarkWatcher);
        // The tag keeps this watcher so the next bind of this holder can remove it.
        holder.remarkValue.setTag(remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time. Because each position has its own view type,
                // this holder stays with that position.
                organizationFragment.setOrganizationData(position);
            }
        });

        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a signature file name is recorded. When no upload record matches,
                // the click does nothing and shows no message.
                if (!organization.signatorySign.isEmpty()) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = organization.appId;
                    fmn.assessorId = organization.assessorId;
                    fmn.assessmentId = organization.assessmentId;
                    // The upload record is looked up by application, assessor, assessment, this
                    // document id and the person's id as source; the same values are passed to
                    // getSingleFile below.
                    fmn.docId = 11;
                    fmn.sourceId = organization.id;

                    File folder ;
                    if (DatabaseHandler.getInstance(organizationFragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(organizationFragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 11, fmn.sourceId);
                            folder = new File(fileModelNew.filePath);
                            // A record whose file is missing on disk shows the failure toast, and
                            // any exception from the lookup shows the same toast.
                            if (folder.exists()) {
                                organizationFragment.openFile(folder.getPath());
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
            public void onClick(View v) {
                // Same lookup as the signature view, with document id 10 for the training file; it
                // runs only when a training file name is recorded.
                if (!organization.done17025FileName.isEmpty()) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = organization.appId;
                    fmn.assessorId = organization.assessorId;
                    fmn.assessmentId = organization.assessmentId;
                    fmn.docId = 10;
                    fmn.sourceId = organization.id;

                    File folder ;
                    if (DatabaseHandler.getInstance(organizationFragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(organizationFragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 10, fmn.sourceId);
                            folder = new File(fileModelNew.filePath);
                            if (folder.exists()) {
                                organizationFragment.openFile(folder.getPath());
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

        // Not Attempted is made visible only when one of this assessor's disciplines matching the
        // person's discipline and group has a shareCount above 1. Ids are matched whole, so a
        // disciplineId of "3,12" matches ids 3 and 12. The button is never hidden here.
        for (DisciplineModel disciplineModel : DatabaseHandler.getInstance(context).getAllRMPDiscipline(organization.assessorId)) {
            if (containsId(organization.disciplineId, String.valueOf(disciplineModel.disciplineId))) {
                if (containsId(organization.groupId, String.valueOf(disciplineModel.groupId))) {
                    if (disciplineModel.shareCount > 1) {
                        holder.notAttempt.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }

        // These three click listeners only play the click sound. Saving and checking the choice
        // happens in the group's check listener, which runs for the same tap.
        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is loaded on a background thread, so start plays nothing on an early
                // click.
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return arrayList.size();
    }

    /**
     * Returns true when the recommendations are complete, so callers treat true as permission to
     * proceed. An empty list returns true. Only the first problem found is shown as a toast: for
     * recommendations Adequate, then Inadequate with an empty remark, the toast is "Enter
     * Inadequate Remark" and the result is false.
     */
    private boolean addFieldError(List<RecommendationModel> recommendationList) {
        boolean isValid = true;

        for (RecommendationModel recommendation : recommendationList) {
            if (recommendation.recommendOrNot.equalsIgnoreCase("")) {
                AppUtil.showToast("Select Adequate & Inadequate for each group!");
                isValid = false;
                break;
            } else if (recommendation.recommendOrNot.equalsIgnoreCase("Inadequate")) {
                if (recommendation.remark.equals("")) {
                    AppUtil.showToast("Enter Inadequate Remark");
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    /**
     * Splits on commas and trims each part before an exact match. For example, "5, 12" matches
     * "12" after trimming, and "12" does not match "1". An empty ids string gives one empty part,
     * which matches only an empty id.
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
     * Clears the row's choice and remark, saves them, and deletes every stored observation for
     * this row, this user, this application and the category "Organization". No views are
     * refreshed and nothing is notified here, so a bound row keeps showing its old choice until it
     * is bound again.
     */
    public void updateList(int position) {

        arrayList.get(position).assessorObservation = "";
        arrayList.get(position).assessorRemark = "";
        DatabaseHandler.getInstance(context).updateRMPOrganization(arrayList.get(position));

        List<InAdequate> assessorObservations = DatabaseHandler.getInstance(context).getAllAssessorObservations(arrayList.get(position).id, NABLSharedPreference.getUserID(), arrayList.get(position).appId, "Organization");
        for (int i = 0; i < assessorObservations.size(); i++) {
            DatabaseHandler.getInstance(context).
                    deleteAssessorObservation(assessorObservations.get(i));
        }
    }

    // Each position gets its own view type, so holders are never shared between rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Each holder owns the lists behind its two nested RecyclerViews and the restoring flag that
     * the check listener reads.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView srNo, empType, discipline, group, name, designation, qualification,
                experience, relevant, landline, mobile, email, participation, authorisedSign, tvRemarks, tvFileName, tvView,
                tvTrainingView, tvIsParticipated17025, tvOthersEmpRemarks, roleAndResponsibility;
        private LinearLayout linLayRemark, linLaySignatoryFile, authorisedSignatoryLayout, remarkLayout, linLay17025Training, linLayOthersEmpRemarks;
        private Button edit, delete;
        private RadioButton adequate, inadequate, notAttempt;
        private LinearLayout closureLayout;
        private EditText closureValue, remarkValue;
        private RecyclerView inadequateRecyclerView, rvRecommend;
        private RadioGroup adequateInadequateGroup;

        /**
         * This list is passed to InAdequateAdapter, so adding to it or clearing it and then
         * calling notifyDataSetChanged updates the nested list on screen.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        /**
         * Created once per holder; the adapter over it is replaced on each bind that shows
         * recommendations.
         */
        private List<RecommendationModel> recommendationList;
        private RecommendationAdapter recommendationAdapter;
        private ClickSound mediaPlayer;
        /**
         * True only while onBindViewHolder restores the saved choice; the check listener then
         * saves without validating.
         */
        private boolean restoring;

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
            // Uses the outer adapter's context; the holder is an inner class, so it can reach that
            // field.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adequateInadequateGroup = (RadioGroup) view.findViewById(R.id.adequateInadequateGroup);

            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            authorisedSignatoryLayout = (LinearLayout) view.findViewById(R.id.authorisedSignatoryLayout);
            linLay17025Training = (LinearLayout) view.findViewById(R.id.linLay17025Training);
            tvTrainingView = (TextView) view.findViewById(R.id.tvTrainingView);
            tvIsParticipated17025 = (TextView) view.findViewById(R.id.tvIsParticipated17025);
            tvOthersEmpRemarks = (TextView) view.findViewById(R.id.tvOthersEmpRemarks);
            linLayOthersEmpRemarks = (LinearLayout) view.findViewById(R.id.linLayOthersEmpRemarks);

            rvRecommend = (RecyclerView) view.findViewById(R.id.rvRecommend);
            // Recommendations are laid out horizontally, one after another in a row.
            rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recommendationList = new ArrayList<>();

            roleAndResponsibility = (TextView) view.findViewById(R.id.roleAndResponsibility);

            // One ClickSound is made per holder and shared by the three radio buttons' click
            // listeners.
            mediaPlayer = new ClickSound(getOuterAdapter().context, view);
        }

        /**
         * Lets the holder reach the adapter's context.
         */
        private RMPOrganizationAdapter getOuterAdapter() {
            return RMPOrganizationAdapter.this;
        }
    }
}
