/*
 * Renders each sub-contractor record as a card in a RecyclerView and lets the assessor record an
 * observation on it. onBindViewHolder fills the card's text from a PTPRMPSubContractorModel and
 * marks each of six document cells as openable or not. Clicks on those cells look up an uploaded
 * file in DatabaseHandler and hand its path to the hosting fragment. The same bind drives an
 * Adequate/Inadequate/Not Attempted radio group and a remark field, and each change writes the
 * model back through updateRMPSubContractor. Choosing Inadequate loads or creates observation rows
 * and shows them in a nested list. The hosting fragment must be a
 * RMPSubContractorLabDetailFragment, since the edit and file clicks cast to it.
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
import com.altenor.nabl.entity.PTPRMPSubContractorModel;
import com.altenor.nabl.fragment.RMPSubContractorLabDetailFragment;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RMPSubContractorAdapter extends RecyclerView.Adapter<RMPSubContractorAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied. Item count and positions follow whatever
     * the caller does to it, so changes must be followed by a notify call on this adapter.
     */
    private List<PTPRMPSubContractorModel> subContractorModels;
    /**
     * Serves as the source of resources, the database context and the toast context. It is also
     * cast to RMPSubContractorLabDetailFragment for edit and file opening, so any other Fragment
     * type throws ClassCastException on those clicks.
     */
    private Fragment fragment;

    /**
     * Both arguments are stored as given; nothing is read from them until the RecyclerView creates
     * and binds rows.
     */
    public RMPSubContractorAdapter(Fragment fragment, List<PTPRMPSubContractorModel> subContractorModels) {
        this.fragment = fragment;
        this.subContractorModels = subContractorModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself. The
        // ViewHolder then caches all child views and builds its nested list once.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rmp_sub_contractor_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Cards are reused, so any view state not set below for every row carries over from the
        // row the card showed before.
        final PTPRMPSubContractorModel contractorModel = subContractorModels.get(position);

        // Serial numbers are one-based, so position 0 shows ": 1". Every value gets the same ": "
        // prefix, and string concatenation turns a null field into ": null".
        holder.srNo.setText(": " + (position + 1));
        holder.haveAnySubContractor.setText(": " + contractorModel.haveAnySc);
        holder.name.setText(": " + contractorModel.scName);
        holder.country.setText(": " + contractorModel.scCountry);
        holder.state.setText(": " + contractorModel.scState);
        holder.city.setText(": " + contractorModel.scCity);
        holder.address.setText(": " + contractorModel.scAddress);
        holder.district.setText(": " + contractorModel.scDistrict);
        holder.pincode.setText(": " + contractorModel.scPincode);
        holder.orgAccreditated.setText(": " + contractorModel.scOrgAccreditated);
        holder.description.setText(": " + contractorModel.scDescription);

        // A non-empty value on the model is enough to show "View" in dark blue; the file itself is
        // only looked up on click. An empty value shows "N/A" in grey with the background removed.
        // The next five document cells repeat the same pattern with their own model fields.
        if (StringUtil.isNonEmptyStr(contractorModel.scISOIECTesting)) {
            holder.ISOIEC17025Testing.setText("View");
            holder.ISOIEC17025Testing.setTextColor(fragment.getResources().getColor(R.color.blueDark));
        } else {
            holder.ISOIEC17025Testing.setText("N/A");
            holder.ISOIEC17025Testing.setBackground(null);
            holder.ISOIEC17025Testing.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        if (StringUtil.isNonEmptyStr(contractorModel.scISOIECCalibration)) {
            holder.ISOIEC17025Calibration.setText("View");
            holder.ISOIEC17025Calibration.setTextColor(fragment.getResources().getColor(R.color.blueDark));
        } else {
            holder.ISOIEC17025Calibration.setText("N/A");
            holder.ISOIEC17025Calibration.setBackground(null);
            holder.ISOIEC17025Calibration.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        if (StringUtil.isNonEmptyStr(contractorModel.scISO15189)) {
            holder.ISO15189.setText("View");
            holder.ISO15189.setTextColor(fragment.getResources().getColor(R.color.blueDark));
        } else {
            holder.ISO15189.setText("N/A");
            holder.ISO15189.setBackground(null);
            holder.ISO15189.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        if (StringUtil.isNonEmptyStr(contractorModel.scISOIEC17043)) {
            holder.ISOIEC17043.setText("View");
            holder.ISOIEC17043.setTextColor(fragment.getResources().getColor(R.color.blueDark));
        } else {
            holder.ISOIEC17043.setText("N/A");
            holder.ISOIEC17043.setBackground(null);
            holder.ISOIEC17043.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        if (StringUtil.isNonEmptyStr(contractorModel.scISO17034)) {
            holder.ISO17034.setText("View");
            holder.ISO17034.setTextColor(fragment.getResources().getColor(R.color.blueDark));
        } else {
            holder.ISO17034.setText("N/A");
            holder.ISO17034.setBackground(null);
            holder.ISO17034.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        if (StringUtil.isNonEmptyStr(contractorModel.scAnyOther)) {
            holder.anyOther.setText("View");
            holder.anyOther.setTextColor(fragment.getResources().getColor(R.color.blueDark));
        } else {
            holder.anyOther.setText("N/A");
            holder.anyOther.setBackground(null);
            holder.anyOther.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        // Only "Yes" or "No", in any case, changes the visibility. Any other value, or an empty
        // one, leaves the layout as the recycled card last had it.
        if (StringUtil.isNonEmptyStr(contractorModel.scOrgAccreditated) && contractorModel.scOrgAccreditated.equalsIgnoreCase("Yes")) {
            holder.accreditationLayout.setVisibility(View.VISIBLE);
        } else if (StringUtil.isNonEmptyStr(contractorModel.scOrgAccreditated) && contractorModel.scOrgAccreditated.equalsIgnoreCase("No")) {
            holder.accreditationLayout.setVisibility(View.GONE);
        }

        // Hands the bound position to the fragment through the RMPSubContractorLabDetailFragment
        // cast.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RMPSubContractorLabDetailFragment) fragment).setSubContractorData(position);
            }
        });

        // Each of the six document cells gets its own listener, whether it shows View or N/A. The
        // listeners differ only in docId: 41 here, then 42 to 46 for the following cells in order.
        // The lookup key is appId, assessorId, assessmentId, docId and the sub-contractor's scId
        // as sourceId.
        holder.ISOIEC17025Testing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contractorModel != null) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = contractorModel.appId;
                    fmn.assessorId = contractorModel.assessorId;
                    fmn.assessmentId = contractorModel.assessmentId;
                    fmn.docId = 41;
                    fmn.sourceId = contractorModel.scId;

                    // The existence check runs first, so getSingleFile is only asked for a record
                    // the database reports. With no record the click does nothing and shows no
                    // message.
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            // A failure while fetching the record or building the File, such as a
                            // null filePath making the File constructor throw, lands in the catch.
                            // It shows the same toast as a missing file.
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 41, fmn.sourceId);

                            File f = new File(fileModelNew.filePath);
                            // A database record alone is not enough; the path must still exist on
                            // disk before the fragment is asked to open it.
                            if (f.exists()) {
                                ((RMPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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

        // Same lookup and error handling as the testing cell, keyed with docId 42.
        holder.ISOIEC17025Calibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contractorModel != null) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = contractorModel.appId;
                    fmn.assessorId = contractorModel.assessorId;
                    fmn.assessmentId = contractorModel.assessmentId;
                    fmn.docId = 42;
                    fmn.sourceId = contractorModel.scId;
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 42, fmn.sourceId);

                            File f = new File(fileModelNew.filePath);
                            if (f.exists()) {
                                ((RMPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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
        // Same lookup as the cells above, keyed with docId 43.
        holder.ISO15189.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contractorModel != null) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = contractorModel.appId;
                    fmn.assessorId = contractorModel.assessorId;
                    fmn.assessmentId = contractorModel.assessmentId;
                    fmn.docId = 43;
                    fmn.sourceId = contractorModel.scId;
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 43, fmn.sourceId);

                            File f = new File(fileModelNew.filePath);
                            if (f.exists()) {
                                ((RMPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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
        // Same lookup as the cells above, keyed with docId 44.
        holder.ISOIEC17043.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contractorModel != null) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = contractorModel.appId;
                    fmn.assessorId = contractorModel.assessorId;
                    fmn.assessmentId = contractorModel.assessmentId;
                    fmn.docId = 44;
                    fmn.sourceId = contractorModel.scId;
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 44, fmn.sourceId);

                            File f = new File(fileModelNew.filePath);
                            if (f.exists()) {
                                ((RMPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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
        // Same lookup as the cells above, keyed with docId 45.
        holder.ISO17034.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contractorModel != null) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = contractorModel.appId;
                    fmn.assessorId = contractorModel.assessorId;
                    fmn.assessmentId = contractorModel.assessmentId;
                    fmn.docId = 45;
                    fmn.sourceId = contractorModel.scId;
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 45, fmn.sourceId);

                            File f = new File(fileModelNew.filePath);
                            if (f.exists()) {
                                ((RMPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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
        // Same lookup as the cells above, keyed with docId 46, the last of the six.
        holder.anyOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contractorModel != null) {
                    FileModelNew fmn = new FileModelNew();
                    fmn.appId = contractorModel.appId;
                    fmn.assessorId = contractorModel.assessorId;
                    fmn.assessmentId = contractorModel.assessmentId;
                    fmn.docId = 46;
                    fmn.sourceId = contractorModel.scId;
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {
                        try {
                            FileModelNew fileModelNew = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 46, fmn.sourceId);
                            File f = new File(fileModelNew.filePath);
                            if (f.exists()) {
                                ((RMPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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

        // Detach this card's earlier listeners and observation state before binding the new row.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(null);
        // The watcher is stored on the holder only so it can be removed here. It closes over the
        // previous row's model, so leaving it attached would let the setText calls below write
        // this row's remark into that model and the database.
        if (holder.remarkWatcher != null) {
            holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        }
        // clearCheck runs with no listener attached, so it neither rewrites the previous model nor
        // deletes its observations. The nested list is then emptied so the previous row's entries
        // are neither shown nor deleted for this one.
        holder.adequateInadequateGroup.clearCheck();
        holder.inAdequatesList.clear();
        holder.inAdequateAdapter.notifyDataSetChanged();

        // Assessor's Observation for Adequate and Inadequate
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Runs on user taps and also on the setChecked calls later in this bind, so
                // binding a row also writes its model to the database.
                if (group.getCheckedRadioButtonId() == holder.rbAdequate.getId()) {
                    holder.linLayRemark.setVisibility(View.VISIBLE);

                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    // update data
                    contractorModel.assessorObservation = holder.rbAdequate.getText().toString();

                    // The whole model is rewritten. The remark is left as it was in this branch,
                    // and the remark section is shown so it stays editable.
                    DatabaseHandler.getInstance(fragment.getContext()).updateRMPSubContractor(contractorModel);

                    // remove data of inadequate list from database
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(fragment.getContext()).deleteAssessorObservation(holder.inAdequatesList.get(i));

                    }
                    // clear the list to refresh the data
                    holder.inAdequatesList.clear();

                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (group.getCheckedRadioButtonId() == holder.rbInadequate.getId()) {
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                    // Cleared first so a repeated selection does not append the loaded entries a
                    // second time.
                    holder.inAdequatesList.clear();
                    // get InAdequates list from database; if none, insert an empty entry to get its id
                    List<InAdequate> inAdequatesListNew = DatabaseHandler.getInstance(fragment.getContext()).getAllAssessorObservations(contractorModel.scId, NABLSharedPreference.getUserID(), contractorModel.appId, "subContractor");
                    if (inAdequatesListNew.size() > 0) {
                        for (int i = 0; i < inAdequatesListNew.size(); i++) {
                            holder.inAdequatesList.add(inAdequatesListNew.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no stored entries, one blank entry with empty clause and statement
                        // is inserted, so the nested list always has a row after this branch. The
                        // row id returned by addAssessorObservation is kept on the entry, narrowed
                        // to int.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = contractorModel.scId;
                        inAdequate.appId = contractorModel.appId;
                        inAdequate.assessorId = contractorModel.assessorId;
                        inAdequate.assessmentId = contractorModel.assessmentId;
                        inAdequate.orgId = contractorModel.orgId;
                        inAdequate.category = "subContractor";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";

                        inAdequate.id = (int) DatabaseHandler.getInstance(fragment.getContext()).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }

                    // update remark here
                    contractorModel.assessorRemark = "";
                    holder.etRemark.setText(contractorModel.assessorRemark);

                    // update assessor observation
                    contractorModel.assessorObservation = holder.rbInadequate.getText().toString();

                    DatabaseHandler.getInstance(fragment.getContext()).updateRMPSubContractor(contractorModel);

                } else if (group.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()) {
                    // Like Adequate, this deletes the held entries; like Inadequate, it also
                    // blanks the remark. Both the remark section and the nested list are hidden.
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    // update remark here
                    contractorModel.assessorRemark = "";
                    holder.etRemark.setText(contractorModel.assessorRemark);

                    // update assessor observation
                    contractorModel.assessorObservation = holder.rbNotAttempted.getText().toString();

                    DatabaseHandler.getInstance(fragment.getContext()).updateRMPSubContractor(contractorModel);

                    // remove data of inadequate list from database
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(fragment.getContext()).deleteAssessorObservation(holder.inAdequatesList.get(i));

                    }
                    // clear the list to refresh the data
                    holder.inAdequatesList.clear();

                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });
        // set Status for observation of assessor
        if (contractorModel.assessorObservation.equals("Adequate")) {
            holder.rbAdequate.setChecked(true);
        } else if (contractorModel.assessorObservation.equals("Inadequate")) {
            holder.rbInadequate.setChecked(true);
        } else if (contractorModel.assessorObservation.equals("Not Attempted")) {
            holder.rbNotAttempted.setChecked(true);
        }
        // Set the remark text
        holder.etRemark.setText(contractorModel.assessorRemark);

        // Update remark of this sub-contractor
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contractorModel.assessorRemark = s.toString();

                DatabaseHandler.getInstance(fragment.getContext()).updateRMPSubContractor(contractorModel);
            }
        };
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list at call time, so additions or removals show up only when a
        // notify call makes the RecyclerView ask again.
        return subContractorModels.size();
    }

    /**
     * Non-static inner class, so its constructor can reach the adapter's fragment for a context.
     * Besides the card's views, each holder owns a nested list of observation entries and the
     * remark watcher last attached.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView srNo;
        private TextView name;
        private TextView country;
        private TextView state;
        private TextView city;
        private TextView address;
        private TextView district;
        private TextView pincode;
        private TextView orgAccreditated;
        private TextView description;
        private TextView legalIdentity;
        private TextView ISOIEC17025Testing;
        private TextView ISOIEC17025Calibration;
        private TextView ISO15189;
        private TextView ISOIEC17043;
        private TextView ISO17034;
        private TextView anyOther;
        private TextView haveAnySubContractor;
        private Button edit;
        private LinearLayout accreditationLayout;
        private LinearLayout linLayRemark;
        private EditText etRemark;
        private RadioButton rbAdequate;
        private RadioButton rbInadequate;
        private RadioButton rbNotAttempted;
        private RecyclerView inadequateRecyclerView;
        private RadioGroup adequateInadequateGroup;

        /**
         * This list instance is handed to the nested InAdequateAdapter. The outer bind edits it in
         * place and then notifies, so replacing it with a new list would disconnect the nested
         * view.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        /**
         * The watcher currently attached to etRemark, kept so the next bind can remove it; it is
         * null until the first bind.
         */
        private TextWatcher remarkWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            srNo = itemView.findViewById(R.id.srNo);
            haveAnySubContractor = itemView.findViewById(R.id.haveAnySubContractor);
            name = itemView.findViewById(R.id.name);
            country = itemView.findViewById(R.id.country);
            state = itemView.findViewById(R.id.state);
            city = itemView.findViewById(R.id.city);
            address = itemView.findViewById(R.id.address);
            district = itemView.findViewById(R.id.district);
            pincode = itemView.findViewById(R.id.pincode);
            orgAccreditated = itemView.findViewById(R.id.orgAccreditated);
            description = itemView.findViewById(R.id.description);
            edit = itemView.findViewById(R.id.edit);
            legalIdentity = itemView.findViewById(R.id.legalIdentity);
            ISOIEC17025Testing = itemView.findViewById(R.id.ISOIEC17025Testing);
            ISOIEC17025Calibration = itemView.findViewById(R.id.ISOIEC17025Calibration);
            ISO15189 = itemView.findViewById(R.id.ISO15189);
            ISOIEC17043 = itemView.findViewById(R.id.ISOIEC17043);
            ISO17034 = itemView.findViewById(R.id.ISO17034);
            anyOther = itemView.findViewById(R.id.anyOther);
            accreditationLayout = itemView.findViewById(R.id.accreditationLayout);
            legalIdentity = itemView.findViewById(R.id.legalIdentity);
            linLayRemark = itemView.findViewById(R.id.linLayRemark);
            etRemark = itemView.findViewById(R.id.etRemark);
            rbAdequate = itemView.findViewById(R.id.rbAdequate);
            rbInadequate = itemView.findViewById(R.id.rbInadequate);
            rbNotAttempted = itemView.findViewById(R.id.rbNotAttempted);
            inadequateRecyclerView = itemView.findViewById(R.id.inadequateRecyclerView);
            adequateInadequateGroup = itemView.findViewById(R.id.adequateInadequateGroup);
            // Each card gets its layout manager and nested adapter once, at creation. Binding only
            // refills the list below, which both the holder and the nested adapter share.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(fragment.getContext(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
        }
    }
}
