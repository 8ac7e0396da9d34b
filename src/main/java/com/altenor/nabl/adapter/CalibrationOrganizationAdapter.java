/*
 * Binds each OrganizationModel of a calibration assessment into a card that shows staff details
 * and lets the assessor mark the row Adequate, Inadequate or Not Attempted, saving every change
 * through DatabaseHandler. onBindViewHolder fills the text fields and, for user types 2 to 4,
 * loads the row's signatory recommendations into a nested list. It then attaches the group's
 * checked-change listener and restores the saved choice under the holder's restoring flag, so the
 * listener reruns without its checks. Inadequate loads or creates assessor observation records
 * shown through a per-holder InAdequateAdapter, and the other two choices delete them. Edit clicks
 * go back to the fragment with the row index, and updateList resets one row and its stored
 * observations.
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
import com.altenor.nabl.fragment.CalibrationOrganizationFragment;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Use :- To show Calibration Organization Data
 */
public class CalibrationOrganizationAdapter extends RecyclerView.Adapter<CalibrationOrganizationAdapter.MyViewHolder> {

    /**
     * Used by the holders for layout managers, nested adapters and the click sound, and for most
     * DatabaseHandler lookups in this adapter.
     */
    private Context context;
    /**
     * Rows in display order; the list passed in by the fragment, whose models are changed in place
     * by the listeners and by updateList.
     */
    private List<OrganizationModel> arrayList;
    /**
     * Receives edit clicks through setOrganizationData and opens attached files through openFile;
     * its activity is also the context for some database calls.
     */
    CalibrationOrganizationFragment organizationFragment;

    /**
     * Inner rather than static, so each holder reads the adapter's context and fragment. Each
     * holder owns its observation and recommendation lists; the nested adapters wrap those same
     * lists, so they are emptied and refilled in place, each change followed by a notify call.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView srNo, empType, discipline, group, name, designation, qualification, experience, relevant, contactNo,
                mobile, email, authorisedSign, doneTraining;
        Button edit, delete;
        RadioGroup adequateInadequateGroup;
        RadioButton adequate, inadequate, notAttempt;
        LinearLayout remarkLayout;
        LinearLayout linLay17025Training;
        LinearLayout linLaySignatoryFile;
        LinearLayout authorisedSignatoryLayout;
        TextView tvTrainingView;

        EditText closureValue, remarkValue;
        RecyclerView inadequateRecyclerView, rvRecommend;
        List<InAdequate> inAdequatesList;
        InAdequateAdapter inAdequateAdapter;
        ClickSound mediaPlayer;
        /**
         * True only while onBindViewHolder restores the saved choice, so the check listener
         * accepts it without running addFieldError, showing toasts or clearing the group.
         */
        boolean restoring;
        RecommendationAdapter recommendationAdapter;
        List<RecommendationModel> recommendationList;

        TextView tvFileName, tvView, tvRemarks, tvIsParticipated17025, tvOthersEmpRemarks;
        LinearLayout linLayRemark;
        LinearLayout linLayOthersEmpRemarks;

        public MyViewHolder(View view) {
            super(view);
            srNo = view.findViewById(R.id.srNo);
            empType = view.findViewById(R.id.empType);
            discipline = view.findViewById(R.id.discipline);
            group = view.findViewById(R.id.group);
            name = view.findViewById(R.id.name);
            designation = view.findViewById(R.id.designation);
            qualification = view.findViewById(R.id.qualification);
            experience = view.findViewById(R.id.experience);
            relevant = view.findViewById(R.id.relevant);
            contactNo = view.findViewById(R.id.contactNo);
            mobile = view.findViewById(R.id.mobile);
            email = view.findViewById(R.id.email);
            authorisedSign = view.findViewById(R.id.authorisedSign);
            doneTraining = view.findViewById(R.id.doneTraining);

            edit = view.findViewById(R.id.edit);
            edit.setOnClickListener(this);
            delete = view.findViewById(R.id.delete);

            adequate = view.findViewById(R.id.adequate);
            inadequate = view.findViewById(R.id.inadequate);
            remarkLayout = view.findViewById(R.id.remarkLayout);
            closureValue = view.findViewById(R.id.closureValue);
            remarkValue = view.findViewById(R.id.remarkValue);
            notAttempt = view.findViewById(R.id.notAttempt);
            adequateInadequateGroup = view.findViewById(R.id.adequateInadequateGroup);
            inadequateRecyclerView = view.findViewById(R.id.inadequateRecyclerView);
            // The observation list and its adapter are built once per holder; later binds only
            // replace the list contents.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            inadequateRecyclerView.setLayoutManager(layoutManager);
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            tvFileName = view.findViewById(R.id.tvFileName);
            tvView = view.findViewById(R.id.tvView);
            linLayRemark = view.findViewById(R.id.linLayRemark);
            linLaySignatoryFile = view.findViewById(R.id.linLaySignatoryFile);
            authorisedSignatoryLayout = view.findViewById(R.id.authorisedSignatoryLayout);

            linLay17025Training = view.findViewById(R.id.linLay17025Training);
            tvTrainingView = view.findViewById(R.id.tvTrainingView);
            tvRemarks = view.findViewById(R.id.tvRemarks);
            tvIsParticipated17025= view.findViewById(R.id.tvIsParticipated17025);
            tvOthersEmpRemarks= view.findViewById(R.id.tvOthersEmpRemarks);
            linLayOthersEmpRemarks = view.findViewById(R.id.linLayOthersEmpRemarks);

            rvRecommend = view.findViewById(R.id.rvRecommend);
            // Recommendations scroll horizontally; their adapter is attached at bind time because
            // it needs the row position.
            LinearLayoutManager l = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvRecommend.setLayoutManager(l);
            rvRecommend.setNestedScrollingEnabled(true);
            recommendationList = new ArrayList<>();

            // Played by the three radio buttons' click listeners, which catch a
            // NullPointerException from start.
            mediaPlayer = new ClickSound(context, view);
        }

        @Override
        public void onClick(View view) {
            // The tag is the position as a string, set at bind, so "" + tag parses back to the row
            // index; a tag of "4" gives index 4.
            int index = Integer.parseInt("" + view.getTag());
            switch (view.getId()) {
                case R.id.edit:
                    organizationFragment.setOrganizationData(index);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, and RecyclerView pools holders by type, so a
        // holder is only rebound to the same position index. That keeps per-holder state, such as
        // the notAttempt visibility, tied to one row index.
        return position;
    }

    public CalibrationOrganizationAdapter(CalibrationOrganizationFragment calibrationOrganizationFragment, Context context, List<OrganizationModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.organizationFragment = calibrationOrganizationFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calibration_organization_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final OrganizationModel organizationModel = arrayList.get(position);

        // Serial number is 1-based: position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.empType.setText(":  " + organizationModel.employeeType);
        holder.discipline.setText(":  " + organizationModel.disciplineName);
        holder.group.setText(":  " + organizationModel.groupName);
        holder.name.setText(":  " + organizationModel.name);
        holder.designation.setText(":  " + organizationModel.designation);
        // Specialization is appended in brackets, so a qualification "B.Sc" with specialization
        // "Physics" shows ":  B.Sc(Physics)".
        holder.qualification.setText(":  " + organizationModel.qualification + "(" + organizationModel.specialization + ")");
        holder.experience.setText(":  " + organizationModel.relevantExperience);
        holder.relevant.setText(":  " + organizationModel.relevantTraining);
        holder.mobile.setText(":  " + organizationModel.contactNo);
        holder.email.setText(":  " + organizationModel.emailId);
        holder.contactNo.setText(":  " + organizationModel.faxNo);
        holder.authorisedSign.setText(":  " + organizationModel.isAuthorisedSignatory);
        // Shows the Yes/No answer first; further down it is replaced by the training file name
        // unless the answer is No.
        holder.doneTraining.setText(":  " + organizationModel.done17025Training);
        holder.edit.setTag("" + position);
        // Case-insensitive, so "others" also shows the remark line; any other type hides it, which
        // keeps a rebound holder from keeping it visible.
        if (organizationModel.employeeType.equalsIgnoreCase("Others")) {
            holder.linLayOthersEmpRemarks.setVisibility(View.VISIBLE);
            holder.tvOthersEmpRemarks.setText(organizationModel.otherEmployeeTypeRemark);
        }else{
            holder.linLayOthersEmpRemarks.setVisibility(View.GONE);
        }

        // Only user types 2, 3 and 4 see the signatory block; every other type has the block, the
        // signature file and the recommendation list hidden.
        if (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3
                || NABLSharedPreference.getUserType() == 4) {
            holder.authorisedSignatoryLayout.setVisibility(View.VISIBLE);
            // Any value other than "No" in any case, including an empty one, is treated as a
            // signatory and shows the signature file and recommendations.
            if (organizationModel.isAuthorisedSignatory.equalsIgnoreCase("No")) {
                holder.linLaySignatoryFile.setVisibility(View.GONE);
                holder.rvRecommend.setVisibility(View.GONE);
            } else {
                holder.tvFileName.setText(":  " + organizationModel.signatorySign);
                holder.linLaySignatoryFile.setVisibility(View.VISIBLE);
                holder.rvRecommend.setVisibility(View.VISIBLE);
                // The list is cleared and a new adapter attached on every bind, then refilled from
                // the database for this assessor and row id and sorted by RecommendationModel's
                // own ordering, so rebinding never duplicates entries.
                holder.recommendationList.clear();
                holder.recommendationAdapter = new RecommendationAdapter(context, holder.recommendationList, position, this, 2);
                holder.rvRecommend.setAdapter(holder.recommendationAdapter);
                List<RecommendationModel> recommendationModel = DatabaseHandler.getInstance(context).getAllRecommendations(organizationModel.assessorId, organizationModel.id);
                for (RecommendationModel recommendation : recommendationModel) {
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
        holder.tvIsParticipated17025.setText(":  " + organizationModel.done17025Training);
        if (organizationModel.done17025Training.equalsIgnoreCase("No")) {
            holder.linLay17025Training.setVisibility(View.GONE);
        } else {
            holder.doneTraining.setText(":  " + organizationModel.done17025FileName);
            holder.linLay17025Training.setVisibility(View.VISIBLE);
        }
        // The previous bind's watcher is kept in the tag. Removing it first means the listener's
        // setText("") calls during restore and the remark setText below do not fire a watcher and
        // save to the database.
        if (holder.remarkValue.getTag() instanceof TextWatcher) {
            holder.remarkValue.removeTextChangedListener((TextWatcher) holder.remarkValue.getTag());
        }

        // This listener is attached before the saved observation is restored below, so the
        // restoring setChecked call also runs it. Restoring "Inadequate" therefore reloads the
        // stored observations into the holder list. The checks are skipped while restoring.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch reads the group's current checked id rather than i; after clearCheck
                // that id is -1, so no branch runs.
                if (radioGroup.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    // Recommendations are read again from the database rather than from
                    // holder.recommendationList, so this check also covers user types that never
                    // load that list.
                    List<RecommendationModel> recommendationModel = DatabaseHandler.getInstance(context).getAllRecommendations(organizationModel.assessorId, organizationModel.id);
                    boolean isAdequate = true;
                    for (RecommendationModel r : recommendationModel) {
                        if (r.recommendOrNot.equalsIgnoreCase("Inadequate")) {
                            isAdequate = false;
                            break;
                        }
                    }
                    // One stored recommendation marked Inadequate is enough to block Adequate. The
                    // check is cleared; the row's observations are kept while the row is stored as
                    // Inadequate. The cleared group reports no checked id, so the listener's re-run
                    // matches no branch.
                    if (!isAdequate && !holder.restoring) {
                        holder.adequateInadequateGroup.clearCheck();
                        AppUtil.showToast("You can not mark it Adequate!");
                        if (!organizationModel.assessorObservation.equals("Inadequate")) {
                            for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                                DatabaseHandler.getInstance(organizationFragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                            }
                            holder.inAdequatesList.clear();
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                        return;
                    } else if (holder.restoring || isAdequate && organizationModel.isAuthorisedSignatory.equalsIgnoreCase("No") || NABLSharedPreference.getUserType() == 1 ||
                            ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {

                        // Adequate shows the remark box and hides the observation list, saves the
                        // button text as the observation, then deletes the observation records
                        // this holder has loaded and empties the list.
                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.VISIBLE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);
                        organizationModel.assessorObservation = holder.adequate.getText().toString();
                        DatabaseHandler.getInstance(context).update152Organization(organizationModel);
                        for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                            DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                        }
                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    } else {
                        // A failed check drops the selection and saves nothing.
                        holder.adequateInadequateGroup.clearCheck();
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    // Same grouping as the Adequate test but without the all-adequate condition,
                    // so a signatory row can be marked Inadequate whenever its recommendations
                    // pass addFieldError.
                    if (holder.restoring || organizationModel.isAuthorisedSignatory.equalsIgnoreCase("No") || NABLSharedPreference.getUserType() == 1 ||
                            (NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList)) {
                        holder.edit.setVisibility(View.VISIBLE);
                        holder.remarkLayout.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                        // Observations are keyed by row id, the logged-in user id, app id and the
                        // "Organization" category.
                        List<InAdequate> assessorObservationList = DatabaseHandler.getInstance(context).getAllAssessorObservations(organizationModel.id, NABLSharedPreference.getUserID(), organizationModel.appId, "Organization");
                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();
                        // When none are stored, one blank observation is inserted so the nested
                        // list has a row to fill in. The id returned by the insert, cast to int,
                        // is kept on it so later deletes can find the record.
                        if (assessorObservationList.size() > 0) {
                            for (int i1 = 0; i1 < assessorObservationList.size(); i1++) {
                                holder.inAdequatesList.add(assessorObservationList.get(i1));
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
                            int _id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                            inAdequate.id = _id;
                            holder.inAdequatesList.add(inAdequate);
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                        // Inadequate drops any remark and hides the remark box, then saves the
                        // button text as the observation.
                        organizationModel.assessorRemark = "";
                        holder.remarkValue.setText("");
                        organizationModel.assessorObservation = holder.inadequate.getText().toString();
                        DatabaseHandler.getInstance(context).update152Organization(organizationModel);
                    } else {
                        holder.adequateInadequateGroup.clearCheck();
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    // Accepted under the same conditions as Inadequate.
                    if (holder.restoring || organizationModel.isAuthorisedSignatory.equalsIgnoreCase("No") || NABLSharedPreference.getUserType() == 1 ||
                            ((NABLSharedPreference.getUserType() == 2 || NABLSharedPreference.getUserType() == 3 || NABLSharedPreference.getUserType() == 4) && addFieldError(holder.recommendationList))) {

                        holder.edit.setVisibility(View.VISIBLE);
                        // Not Attempted hides both the remark box and the observation list, clears
                        // the remark, and deletes the loaded observations as Adequate does.
                        holder.remarkLayout.setVisibility(View.GONE);
                        holder.inadequateRecyclerView.setVisibility(View.GONE);
                        organizationModel.assessorRemark = "";
                        holder.remarkValue.setText("");
                        organizationModel.assessorObservation = holder.notAttempt.getText().toString();
                        DatabaseHandler.getInstance(context).update152Organization(organizationModel);
                        for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                            DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                        }
                        holder.inAdequatesList.clear();
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    } else {
                        holder.adequateInadequateGroup.clearCheck();
                    }
                }
            }
        });

        // The stored value is compared case-sensitively with these literals, while the listener
        // stores each button's text, so the button labels must read exactly Adequate, Inadequate
        // and Not Attempted for a saved choice to come back. Any other value, such as the empty
        // one written by updateList, clears the group.
        holder.restoring = true;
        if (organizationModel.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (organizationModel.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (organizationModel.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        } else {
            holder.adequateInadequateGroup.clearCheck();
        }
        holder.restoring = false;

        // The saved remark is filled in before the new watcher is attached, so binding does not
        // write to the database.
        holder.remarkValue.setText(organizationModel.assessorRemark);
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit saves the whole model with the current remark text.
                organizationModel.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).update152Organization(organizationModel);
            }
        };
        holder.remarkValue.addTextChangedListener(remarkWatcher);
        // Kept in the tag so the next bind can remove this watcher before adding its own.
        holder.remarkValue.setTag(remarkWatcher);

        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when no signature file name is recorded or no upload record
                // exists. The record is looked up by app, assessor and assessment ids, document id
                // 11 and this row's id.
                if (!organizationModel.signatorySign.isEmpty()) {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = organizationModel.appId;
                    fileModelNew.assessorId = organizationModel.assessorId;
                    fileModelNew.assessmentId = organizationModel.assessmentId;
                    fileModelNew.docId = 11;
                    fileModelNew.sourceId = organizationModel.id;

                    if (DatabaseHandler.getInstance(organizationFragment.getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            File file = new File(DatabaseHandler.getInstance(organizationFragment.getActivity())
                                    .getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId,
                                            fileModelNew.docId, fileModelNew.sourceId).filePath);
                            // A recorded file that is no longer on storage, or any exception while
                            // looking it up or opening it, shows the same failure toast.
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
                if (!organizationModel.done17025FileName.isEmpty()) {
                    FileModelNew fileModelNew = new FileModelNew();
                    fileModelNew.appId = organizationModel.appId;
                    fileModelNew.assessorId = organizationModel.assessorId;
                    fileModelNew.assessmentId = organizationModel.assessmentId;
                    // Same lookup and failure handling as the signature file, but keyed on the
                    // training file name and document id 10.
                    fileModelNew.docId = 10;
                    fileModelNew.sourceId = organizationModel.id;

                    if (DatabaseHandler.getInstance(organizationFragment.getActivity()).isUploadFileExist(fileModelNew)) {
                        try {
                            File file = new File(DatabaseHandler.getInstance(organizationFragment.getActivity())
                                    .getSingleFile(fileModelNew.appId, fileModelNew.assessorId, fileModelNew.assessmentId,
                                            fileModelNew.docId, fileModelNew.sourceId).filePath);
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

        // Disciplines stored for this assessor decide whether the Not Attempted button is offered
        // for this row.
        List<DisciplineModel> disciplineList = DatabaseHandler.getInstance(context).getAll152Discipline(organizationModel.assessorId);
        for (DisciplineModel disciplineModel : disciplineList) {
            // These match whole numeric ids within the stored id strings. The first shared match
            // (shareCount above 1) shows Not Attempted.
            // Nothing here hides it again.
            if (containsId(organizationModel.disciplineId, String.valueOf(disciplineModel.disciplineId)) &&
                    containsId(organizationModel.groupId, String.valueOf(disciplineModel.groupId))) {
                if (disciplineModel.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Clicking any of the three buttons only plays the click sound; the choice itself is
        // handled by the group's checked-change listener.
        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        });
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        });
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Splits on runs of non-digits, so "4,12" gives parts 4 and 12: id "12" matches while "2" does
     * not. A leading separator yields an empty first part, which never equals a number, and an
     * empty ids string returns false.
     */
    private boolean containsId(String ids, String id) {
        for (String part : ids.split("\\D+")) {
            if (part.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when every recommendation has a choice and every Inadequate one has a non-empty
     * remark; on the first failure it shows one toast and returns false. An empty list returns
     * true. Example: [Adequate, Inadequate with remark ""] shows "Enter Inadequate Remark" and
     * returns false.
     */
    private boolean addFieldError(List<RecommendationModel> recommendationList) {
        for (RecommendationModel recommendation : recommendationList) {
            if (recommendation.recommendOrNot.equalsIgnoreCase("")) {
                AppUtil.showToast("Select Adequate & Inadequate for each group!");
                return false;
            }else{
                if(recommendation.recommendOrNot.equalsIgnoreCase("Inadequate")){
                    if(recommendation.remark.equals("")){
                        AppUtil.showToast("Enter Inadequate Remark");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Resets one row to no choice and no remark and saves it, then deletes every stored
     * observation for the row as queried from the database, not just those a holder has loaded. It
     * sends no notify call, so the views show the reset only when the row is bound again.
     */
    public void updateList(int index) {
        arrayList.get(index).assessorObservation = "";
        arrayList.get(index).assessorRemark = "";
        DatabaseHandler.getInstance(context).update152Organization(arrayList.get(index));
        List<InAdequate> assessorObservationList = DatabaseHandler.getInstance(context).getAllAssessorObservations(arrayList.get(index).id, NABLSharedPreference.getUserID(), arrayList.get(index).appId, "Organization");
        for (int i = 0; i < assessorObservationList.size(); i++) {
            DatabaseHandler.getInstance(context).deleteAssessorObservation(assessorObservationList.get(i));
        }
    }
}
