/*
 * Binds a list of sub-contractor records into RecyclerView rows, each of which is also a small
 * assessment form. onBindViewHolder fills the read-only fields and turns six document links into
 * either a tappable "View" or a grey "N/A". A tapped link looks up the stored upload in
 * DatabaseHandler and asks the hosting fragment to open it. A radio group and a remark box record
 * the assessor's verdict, and every change is written back to the database at once. Each holder
 * owns a nested InAdequateAdapter whose list is filled or emptied as the verdict changes, and
 * holders are reused, so binding must first detach the listeners left over from the previous row.
 */
package com.altenor.nabl.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;
import com.altenor.nabl.fragment.PTPSubContractorLabDetailFragment;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the caller's list; it holds the host fragment for resources, context and callbacks,
 * and expects that fragment to be a PTPSubContractorLabDetailFragment wherever it casts.
 */
public class PTPSubContractorAdapter extends RecyclerView.Adapter<PTPSubContractorAdapter.ViewHolder> {

    private Fragment fragment;
    /**
     * The constructor keeps the caller's list reference rather than copying it, so the caller's
     * later edits show after a notify call and getItemCount reads this same list.
     */
    private List<PTPRMPSubContractorModel> subContractorModels;

    public PTPSubContractorAdapter(Fragment fragment, List<PTPRMPSubContractorModel> subContractorModels) {
        this.fragment = fragment;
        this.subContractorModels = subContractorModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
        // holder constructor then snapshots the link styles from this fresh layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptp_sub_contractor_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Both the edit callback and the listeners below capture this model, so every write made
        // from this row goes to this one record.
        final PTPRMPSubContractorModel contractorModel = subContractorModels.get(position);

        // The serial number is one-based and derived from the adapter position, so position 0
        // shows ": 1"; it is not stored on the model.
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

        // Each of the six links follows the same pattern: a non-empty path field means a document
        // is present. The link then gets back the background and colour captured when the holder
        // was created, at the same array index as its place in the holder's links array. An empty
        // field clears the background and greys the text, and the restore step is needed because a
        // recycled row may have been blanked by an earlier bind.
        if (StringUtil.isNonEmptyStr(contractorModel.scISOIECTesting)) {
            holder.ISOIEC17025Testing.setText("View");
            holder.ISOIEC17025Testing.setBackground(holder.linkBackgrounds[0]);
            holder.ISOIEC17025Testing.setTextColor(holder.linkTextColors[0]);
        } else {
            holder.ISOIEC17025Testing.setText("N/A");
            holder.ISOIEC17025Testing.setBackground(null);
            holder.ISOIEC17025Testing.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        // Index 1 matches ISOIEC17025Calibration's slot in the holder's links array; the indexes
        // must stay in step with that array's order.
        if (StringUtil.isNonEmptyStr(contractorModel.scISOIECCalibration)) {
            holder.ISOIEC17025Calibration.setText("View");
            holder.ISOIEC17025Calibration.setBackground(holder.linkBackgrounds[1]);
            holder.ISOIEC17025Calibration.setTextColor(holder.linkTextColors[1]);
        } else {
            holder.ISOIEC17025Calibration.setText("N/A");
            holder.ISOIEC17025Calibration.setBackground(null);
            holder.ISOIEC17025Calibration.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        // Index 2 is ISO15189's slot in the captured style arrays.
        if (StringUtil.isNonEmptyStr(contractorModel.scISO15189)) {
            holder.ISO15189.setText("View");
            holder.ISO15189.setBackground(holder.linkBackgrounds[2]);
            holder.ISO15189.setTextColor(holder.linkTextColors[2]);
        } else {
            holder.ISO15189.setText("N/A");
            holder.ISO15189.setBackground(null);
            holder.ISO15189.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        // Index 3 is ISOIEC17043's slot in the captured style arrays.
        if (StringUtil.isNonEmptyStr(contractorModel.scISOIEC17043)) {
            holder.ISOIEC17043.setText("View");
            holder.ISOIEC17043.setBackground(holder.linkBackgrounds[3]);
            holder.ISOIEC17043.setTextColor(holder.linkTextColors[3]);
        } else {
            holder.ISOIEC17043.setText("N/A");
            holder.ISOIEC17043.setBackground(null);
            holder.ISOIEC17043.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        // Index 4 is ISO17034's slot in the captured style arrays.
        if (StringUtil.isNonEmptyStr(contractorModel.scISO17034)) {
            holder.ISO17034.setText("View");
            holder.ISO17034.setBackground(holder.linkBackgrounds[4]);
            holder.ISO17034.setTextColor(holder.linkTextColors[4]);
        } else {
            holder.ISO17034.setText("N/A");
            holder.ISO17034.setBackground(null);
            holder.ISO17034.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        // Index 5, the last slot, belongs to the "any other" link.
        if (StringUtil.isNonEmptyStr(contractorModel.scAnyOther)) {
            holder.anyOther.setText("View");
            holder.anyOther.setBackground(holder.linkBackgrounds[5]);
            holder.anyOther.setTextColor(holder.linkTextColors[5]);
        } else {
            holder.anyOther.setText("N/A");
            holder.anyOther.setBackground(null);
            holder.anyOther.setTextColor(fragment.getResources().getColor(R.color.blueGray1));
        }

        // The accreditation block is shown for "Yes" and hidden for "No", in any letter case; any
        // other value, including empty, leaves the visibility from the previous bind of this
        // recycled view unchanged.
        if (StringUtil.isNonEmptyStr(contractorModel.scOrgAccreditated) && contractorModel.scOrgAccreditated.equalsIgnoreCase("Yes")) {
            holder.accreditationLayout.setVisibility(View.VISIBLE);
        } else if (StringUtil.isNonEmptyStr(contractorModel.scOrgAccreditated) && contractorModel.scOrgAccreditated.equalsIgnoreCase("No")) {
            holder.accreditationLayout.setVisibility(View.GONE);
        }

        // Passes the bind-time position to the fragment's edit routine; this click needs the host
        // to be a PTPSubContractorLabDetailFragment or the cast throws.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PTPSubContractorLabDetailFragment) fragment).setSubContractorData(position);
            }
        });

        // The six click handlers differ only in the document id: 41 to 46, one per link. The probe
        // model carries application, assessor, assessment and sub-contractor id plus that doc id,
        // and the same values key both the existence check and the fetch. If no record exists the
        // tap does nothing; a record whose file is gone, or any exception during lookup, shows the
        // failure toast.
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
                    // The existence check runs first so that getSingleFile is called only for a
                    // key the database already has an upload for.
                    if (DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fmn)) {

                        try {
                            FileModelNew finalFileModel = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 41, fmn.sourceId);
                            File f = new File(finalFileModel.filePath);
                            // The database row can outlive the file on disk, so the path is
                            // checked before handing it to the fragment's viewer.
                            if (f.exists()) {
                                ((PTPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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

        // Same lookup as the testing link but keyed with document id 42.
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
                            FileModelNew finalFileModel = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 42, fmn.sourceId);
                            File f = new File(finalFileModel.filePath);
                            if (f.exists()) {
                                ((PTPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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

        // Same lookup keyed with document id 43.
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
                            FileModelNew finalFileModel = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 43, fmn.sourceId);
                            File f = new File(finalFileModel.filePath);
                            if (f.exists()) {
                                ((PTPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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

        // Same lookup keyed with document id 44.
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
                            FileModelNew finalFileModel = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 44, fmn.sourceId);
                            File f = new File(finalFileModel.filePath);
                            if (f.exists()) {
                                ((PTPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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

        // Same lookup keyed with document id 45.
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
                            FileModelNew finalFileModel = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 45, fmn.sourceId);
                            File f = new File(finalFileModel.filePath);
                            if (f.exists()) {
                                ((PTPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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

        // Same lookup keyed with document id 46, the last of the six.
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
                            FileModelNew finalFileModel = DatabaseHandler.getInstance(fragment.getActivity()).getSingleFile(fmn.appId, fmn.assessorId, fmn.assessmentId, 46, fmn.sourceId);
                            File f = new File(finalFileModel.filePath);
                            if (f.exists()) {
                                ((PTPSubContractorLabDetailFragment) fragment).openFile(f.getPath());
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

        // Removing the previous bind's watcher before any setText below keeps programmatic text
        // changes from being saved into the record that watcher captured.
        if (holder.remarkWatcher != null) {
            holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        }
        // The old listener is detached before clearCheck; otherwise clearing would fire it against
        // the previous row's model and write to that record.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(null);
        holder.adequateInadequateGroup.clearCheck();
        // The nested list is emptied so observations of the previous record do not show, or get
        // deleted, under this one.
        holder.inAdequatesList.clear();
        holder.inAdequateAdapter.notifyDataSetChanged();

        // Selection Evaluator UI Working
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Adequate shows the remark box and hides the observation list. It saves the
                // verdict first, then deletes from the database every observation currently held
                // in this holder's list and empties it.
                if (radioGroup.getCheckedRadioButtonId() == holder.rbAdequate.getId()) {
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // The stored verdict is the radio button's label text, and the restore step
                    // below compares it to "Adequate", "Inadequate" and "Not Attempted"; the
                    // labels must read exactly those words for a row to come back checked.
                    contractorModel.assessorObservation = holder.rbAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPSubContractor(contractorModel);
                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(fragment.getContext()).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.rbInadequate.getId()) {
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                    // Observations are matched by sub-contractor id, the logged-in user id,
                    // application id and the "subContractor" category; new ones are created with
                    // that same category so later lookups find them.
                    List<InAdequate> inAdequates = DatabaseHandler.getInstance(fragment.getContext()).getAllAssessorObservations(contractorModel.scId, NABLSharedPreference.getUserID(), contractorModel.appId, "subContractor");
                    // If stored observations exist they are shown. Otherwise one blank observation
                    // with empty clause and statement is inserted, and the returned row id, cast
                    // to int, is kept so later deletes can target it.
                    if (inAdequates.size() > 0) {
                        for (int i1 = 0; i1 < inAdequates.size(); i1++) {
                            holder.inAdequatesList.add(inAdequates.get(i1));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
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
                    // Choosing Inadequate clears the remark in both model and box. The watcher is
                    // not attached while binding, so during a bind only the explicit update below
                    // persists it.
                    contractorModel.assessorRemark = "";
                    holder.etRemark.setText("");
                    contractorModel.assessorObservation = holder.rbInadequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPSubContractor(contractorModel);
                } else if (radioGroup.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()) {
                    // Not Attempted hides both the remark box and the list, clears the remark,
                    // saves the verdict, and deletes and empties the held observations, as
                    // Adequate does.
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    contractorModel.assessorRemark = "";
                    holder.etRemark.setText("");
                    contractorModel.assessorObservation = holder.rbNotAttempted.getText().toString();
                    DatabaseHandler.getInstance(fragment.getContext()).updatePTPSubContractor(contractorModel);
                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(fragment.getContext()).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        if (contractorModel.assessorObservation.equals("Adequate")) {
            holder.rbAdequate.setChecked(true);
        } else if (contractorModel.assessorObservation.equals("Inadequate")) {
            holder.rbInadequate.setChecked(true);
        } else if (contractorModel.assessorObservation.equals("Not Attempted")) {
            holder.rbNotAttempted.setChecked(true);
        }
        // Set before the new watcher is attached, so showing the stored remark does not trigger a
        // save.
        holder.etRemark.setText(contractorModel.assessorRemark);

        // A fresh watcher per bind, kept on the holder so the next bind of this view can remove
        // it; each edit copies the full text into the model and saves the whole record.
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
                DatabaseHandler.getInstance(fragment.getContext()).updatePTPSubContractor(contractorModel);
            }
        };
        // Attached last, after all programmatic text changes in this bind, so only the user's
        // typing reaches afterTextChanged.
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);
    }

    @Override
    public int getItemCount() {
        // Row count is the current size of the shared list passed to the constructor.
        return subContractorModels.size();
    }

    /**
     * Non-static inner class because its constructor needs the adapter's fragment for a context;
     * each holder owns its own observation list and nested adapter, so rows never share
     * observation state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView srNo, haveAnySubContractor, name, country, state, city, address, district,
                pincode, orgAccreditated, description;
        private Button edit;
        private TextView ISOIEC17025Testing, ISOIEC17025Calibration, ISO15189, ISOIEC17043, ISO17034, anyOther;
        private TextView legalIdentity;
        private LinearLayout accreditationLayout, linLayRemark;
        private EditText etRemark;
        private RadioButton rbAdequate, rbInadequate, rbNotAttempted;
        private RecyclerView inadequateRecyclerView;
        private RadioGroup adequateInadequateGroup;
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        /**
         * Watcher from the last bind of this holder, or null before the first bind;
         * onBindViewHolder swaps it each time.
         */
        private TextWatcher remarkWatcher;
        /**
         * Original link backgrounds and colours taken from the inflated layout, indexed in the
         * order of the links array built in the constructor, used to restore a link that an
         * earlier bind blanked.
         */
        private Drawable[] linkBackgrounds;
        private ColorStateList[] linkTextColors;

        public ViewHolder(View view) {
            super(view);

            srNo = view.findViewById(R.id.srNo);
            haveAnySubContractor = view.findViewById(R.id.haveAnySubContractor);
            name = view.findViewById(R.id.name);
            country = view.findViewById(R.id.country);
            state = view.findViewById(R.id.state);
            city = view.findViewById(R.id.city);
            address = view.findViewById(R.id.address);
            district = view.findViewById(R.id.district);
            pincode = view.findViewById(R.id.pincode);
            orgAccreditated = view.findViewById(R.id.orgAccreditated);
            description = view.findViewById(R.id.description);
            edit = view.findViewById(R.id.edit);
            ISOIEC17025Testing = view.findViewById(R.id.ISOIEC17025Testing);
            ISOIEC17025Calibration = view.findViewById(R.id.ISOIEC17025Calibration);
            ISO15189 = view.findViewById(R.id.ISO15189);
            ISOIEC17043 = view.findViewById(R.id.ISOIEC17043);
            ISO17034 = view.findViewById(R.id.ISO17034);
            anyOther = view.findViewById(R.id.anyOther);
            accreditationLayout = view.findViewById(R.id.accreditationLayout);
            legalIdentity = view.findViewById(R.id.legalIdentity);
            linLayRemark = view.findViewById(R.id.linLayRemark);
            etRemark = view.findViewById(R.id.etRemark);
            rbAdequate = view.findViewById(R.id.rbAdequate);
            rbInadequate = view.findViewById(R.id.rbInadequate);
            rbNotAttempted = view.findViewById(R.id.rbNotAttempted);
            inadequateRecyclerView = view.findViewById(R.id.inadequateRecyclerView);
            adequateInadequateGroup = view.findViewById(R.id.adequateInadequateGroup);
            // The order here fixes the index each link uses in onBindViewHolder: testing 0,
            // calibration 1, 15189 2, 17043 3, 17034 4, any other 5.
            TextView[] links = {ISOIEC17025Testing, ISOIEC17025Calibration, ISO15189, ISOIEC17043, ISO17034, anyOther};
            linkBackgrounds = new Drawable[links.length];
            linkTextColors = new ColorStateList[links.length];
            // Captured before any bind has run, while the views still carry the layout's styling;
            // capturing later could record the null background of an "N/A" state.
            for (int i = 0; i < links.length; i++) {
                linkBackgrounds[i] = links[i].getBackground();
                linkTextColors[i] = links[i].getTextColors();
            }
            // The nested list gets its own layout manager and adapter once per holder. Bind only
            // changes the contents of inAdequatesList, which this adapter wraps, and then notifies
            // it.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(fragment.getContext(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
        }
    }
}
