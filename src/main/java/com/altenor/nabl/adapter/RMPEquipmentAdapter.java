/*
 * Renders each equipment record as an assessment card. A card shows the record's details, an
 * Adequate/Inadequate/Not Attempted choice, a remark box, a nested list of inadequacy observations
 * and a horizontal photo strip. Every choice and remark edit is written back to the record and
 * saved at once through DatabaseHandler, so stored data follows the screen as the user works. The
 * fragment supplies editing, permission checks and file selection, and receives the row position
 * through a view tag or a captured variable. Because getItemViewType returns the position, each
 * row has its own view type, so a holder is only reused for the same row.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.os.Build;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPRMPEquipmentModel;
import com.altenor.nabl.fragment.RMPEquipmentFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Displaying RMP Equipment
 *
 */

public class RMPEquipmentAdapter extends RecyclerView.Adapter<RMPEquipmentAdapter.MyViewHolder> {

    private List<PTPRMPEquipmentModel> arrayList;
    private Context context;
    /**
     * Used by holder constructors and listeners. The adapter constructor sets it before any holder
     * exists.
     */
    RMPEquipmentFragment equipmentFragment;
    /**
     * Passed to every PhotosAdapter, so photo removals also update the database.
     */
    private boolean isFromAdapter;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView srNo, discipline, group, test, uid, equipmentName, serialNo, model, make, yearMake,
                dateOfLastCalibration, calibrationDueOn, houseTraceability, externalLaboratory, calibrationBy, rangeAccuracy;
        private Button edit, delete;
        private RadioButton adequate, inadequate, notAttempt;
        private LinearLayout closureLayout, remarkLayout, inHouseLayout, externalLayout;
        private EditText closureValue, remarkValue;
        private RadioGroup adequateInadequateGroup;
        private RecyclerView inadequateRecyclerView;
        private RecyclerView rvPhotos;
        private RecyclerView.LayoutManager mLayoutManagerPhotos;
        private PhotosAdapter photosAdapter;
        /**
         * Replaced on every bind by a filtered copy of the record's photos. The same list goes to
         * the row's PhotosAdapter and to selectFileOption.
         */
        private List<FileModelNew> photoList = new ArrayList<FileModelNew>();
        private TextView tvTakePhoto;
        /**
         * Filled from the database when Inadequate is chosen. When another choice is made, its
         * entries are deleted from the database and the list is emptied.
         */
        private List<InAdequate> inAdequatesList;
        private InAdequateAdapter inAdequateAdapter;
        private TextView receiptDate;
        private TextView propertiesCertified;
        private ClickSound mediaPlayer;
        /**
         * Kept so the next bind can detach it. Otherwise the old watcher would keep saving text
         * into the record captured by the earlier bind.
         */
        private TextWatcher remarkWatcher;

        public MyViewHolder(View view) {
            super(view);
            srNo = (TextView) view.findViewById(R.id.srNo);
            discipline = (TextView) view.findViewById(R.id.discipline);
            group = (TextView) view.findViewById(R.id.group);
            test = (TextView) view.findViewById(R.id.test);
            uid = (TextView) view.findViewById(R.id.uid);
            equipmentName = (TextView) view.findViewById(R.id.equipmentName);
            serialNo = (TextView) view.findViewById(R.id.serialNo);
            model = (TextView) view.findViewById(R.id.model);
            make = (TextView) view.findViewById(R.id.make);
            yearMake = (TextView) view.findViewById(R.id.yearMake);
            rangeAccuracy = (TextView) view.findViewById(R.id.rangeAccuracy);
            dateOfLastCalibration = (TextView) view.findViewById(R.id.calibrationDate);
            calibrationDueOn = (TextView) view.findViewById(R.id.calibrationDue);
            calibrationBy = (TextView) view.findViewById(R.id.calibrationBy);
            houseTraceability = view.findViewById(R.id.houseTraceability);
            externalLaboratory = view.findViewById(R.id.externalLaboratory);
            edit = (Button) view.findViewById(R.id.edit);
            delete = (Button) view.findViewById(R.id.delete);
            adequate = (RadioButton) view.findViewById(R.id.adequate);
            inadequate = (RadioButton) view.findViewById(R.id.inadequate);
            closureLayout = (LinearLayout) view.findViewById(R.id.closureLayout);
            remarkLayout = (LinearLayout) view.findViewById(R.id.remarkLayout);
            closureValue = (EditText) view.findViewById(R.id.closureValue);
            remarkValue = (EditText) view.findViewById(R.id.remarkValue);
            notAttempt = (RadioButton) view.findViewById(R.id.notAttempt);
            adequateInadequateGroup = (RadioGroup) view.findViewById(R.id.adequateInadequateGroup);
            inadequateRecyclerView = (RecyclerView) view.findViewById(R.id.inadequateRecyclerView);
            // Uses the adapter's context field, which the constructor has already set.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            rvPhotos = (RecyclerView) view.findViewById(R.id.rvPhotos);
            rvPhotos.setHasFixedSize(true);
            // Lays the photos out in a single horizontal row.
            mLayoutManagerPhotos = new LinearLayoutManager(equipmentFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvPhotos.setLayoutManager(mLayoutManagerPhotos);
            tvTakePhoto = (TextView) view.findViewById(R.id.tvTakePhoto);
            tvTakePhoto.setOnClickListener(this);
            inAdequatesList = new ArrayList<InAdequate>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
            inHouseLayout = view.findViewById(R.id.inHouseLayout);
            externalLayout = view.findViewById(R.id.externalLayout);
            receiptDate = view.findViewById(R.id.receiptDate);
            propertiesCertified = view.findViewById(R.id.propertiesCertified);

            // The sound is loaded off the main thread; until then start plays nothing.
            mediaPlayer = new ClickSound(context, view);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag set at the end of onBindViewHolder. On Android 6.0
            // and later, the file picker opens only if the fragment's permission check passes.
            // Otherwise, this tap only requests permission.
            int position = Integer.parseInt(v.getTag() + "");
            switch (v.getId()) {
                case R.id.tvTakePhoto:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (equipmentFragment.checkForPermissions()) {
                            equipmentFragment.selectFileOption(position, true, photoList);
                        } else {
                            equipmentFragment.requestForPermissions();
                        }
                    } else {
                        equipmentFragment.selectFileOption(position, true, photoList);
                    }
                    break;

            }
        }
    }


    /**
     * The fragment is kept for edit and photo callbacks. The list is kept by reference, and
     * isFromAdapter is forwarded to each row's PhotosAdapter.
     */
    public RMPEquipmentAdapter(RMPEquipmentFragment equipmentFragment, Context context, List<PTPRMPEquipmentModel> arrayList, boolean isFromAdapter) {
        this.arrayList = arrayList;
        this.context = context;
        this.equipmentFragment = equipmentFragment;
        this.isFromAdapter = isFromAdapter;
    }

    @Override
    public RMPEquipmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rmp_equipment_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RMPEquipmentAdapter.MyViewHolder holder, final int position) {
        final PTPRMPEquipmentModel equipment = arrayList.get(position);
        // Serial numbers start at 1, so position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.discipline.setText(":  " + equipment.disciplineName);
        holder.group.setText(":  " + equipment.groupName);
        holder.test.setText(":  " + equipment.typeOfTest);
        holder.uid.setText(":  " + equipment.uId);
        holder.equipmentName.setText(":  " + equipment.nameOfEquipment);
        holder.serialNo.setText(":  " + equipment.serialNo);
        holder.model.setText(":  " + equipment.model);
        holder.make.setText(":  " + equipment.makeCompany);
        holder.yearMake.setText(":  " + equipment.yearOfMake);
        // Joins two fields, for example range "10" and accuracy "0.1" show ":  10 , 0.1".
        holder.rangeAccuracy.setText(":  " + equipment.range + " , " + equipment.accuracy);
        holder.dateOfLastCalibration.setText(":  " + equipment.dateOfLastCalibration);
        holder.calibrationDueOn.setText(":  " + equipment.calibrationDueOn);
        holder.calibrationBy.setText(":  " + equipment.calibratedBy);
        holder.receiptDate.setText(":  " + equipment.receiptDateAndPlaced);
        // The comparison ignores case, so "INHOUSE" also matches. Any value other than Inhouse or
        // External leaves both labels and both layouts as they were last set.
        if (equipment.calibratedBy.equalsIgnoreCase("Inhouse")) {
            holder.houseTraceability.setText(":  " + equipment.traceability);
            holder.externalLaboratory.setText(":  ");

            holder.inHouseLayout.setVisibility(View.VISIBLE);
            holder.externalLayout.setVisibility(View.GONE);
        } else if (equipment.calibratedBy.equalsIgnoreCase("External")) {
            holder.externalLaboratory.setText(":  " + equipment.calibrationAgency);
            holder.houseTraceability.setText(":  ");

            holder.inHouseLayout.setVisibility(View.GONE);
            holder.externalLayout.setVisibility(View.VISIBLE);
        }

        // The old watcher is removed before any text is restored. Otherwise restoring the remark
        // below would save it to a record again.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }
        // This listener is attached before the stored choice is restored, so the setChecked calls
        // below trigger it. The matching branch then runs, including its database writes. Checking
        // a button that is already checked does not trigger it.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (holder.adequateInadequateGroup.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // The stored observation is the radio button's label text. The restore step
                    // later compares it to the exact strings "Adequate", "Inadequate" and "Not
                    // Attempted".
                    equipment.assessorObservation = holder.adequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPEquipment(equipment);
                    // Adequate keeps only the remark box visible. It deletes every listed
                    // observation from the database, then empties the nested list.
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Loads saved observations for this equipment, user and application under the
                    // "Equipment" category and appends them to the holder's list.
                    List<InAdequate> list = DatabaseHandler.getInstance(context).getAllAssessorObservations(equipment.id, NABLSharedPreference.getUserID(), equipment.appId, "Equipment");
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            holder.inAdequatesList.add(list.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With nothing saved yet, one blank observation is stored, giving the
                        // nested list a row to fill. Its id is the long returned by
                        // addAssessorObservation, cast to int.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = equipment.id;
                        inAdequate.appId = equipment.appId;
                        inAdequate.assessorId = equipment.assessorId;
                        inAdequate.assessmentId = equipment.assessmentId;
                        inAdequate.orgId = equipment.orgId;
                        inAdequate.category = "Equipment";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // Inadequate clears the remark in both the record and the box. When the
                    // watcher is attached, setText("") triggers it, so the record is saved again.
                    equipment.assessorRemark = "";
                    holder.remarkValue.setText("");
                    equipment.assessorObservation = holder.inadequate.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPEquipment(equipment);

                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // Not Attempted clears the remark like Inadequate does. It also removes
                    // observations like Adequate does.
                    equipment.assessorRemark = "";
                    holder.remarkValue.setText("");
                    equipment.assessorObservation = holder.notAttempt.getText().toString();
                    DatabaseHandler.getInstance(context).updateRMPEquipment(equipment);
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();

                }
            }
        });

        // The comparison is case-sensitive. Any other value leaves every button unset by this
        // code.
        if (equipment.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (equipment.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (equipment.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }
        // Set while no watcher is attached, so restoring the remark does not save it again. The
        // new watcher is attached only after this.
        holder.remarkValue.setText(equipment.assessorRemark);
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every keystroke saves the whole record.
                equipment.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).updateRMPEquipment(equipment);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time.
                equipmentFragment.setEquipmentData(position, true);
            }
        });

        // Only photos whose file still exists are shown. selectFileOption makes holder.photoList
        // the row's model list, so each bind starts a new holder list rather than clearing the
        // one the model may hold.
        holder.photoList = new ArrayList<FileModelNew>();
        // Keeps only photos with a non-empty path whose file exists.
        for (int i = 0; i < arrayList.get(position).photoList.size(); i++) {
            if (StringUtil.isNonEmptyStr(arrayList.get(position).photoList.get(i).filePath) && new File(arrayList.get(position).photoList.get(i).filePath).exists()) {
                holder.photoList.add(arrayList.get(position).photoList.get(i));
            }
        }
        // A new PhotosAdapter is built on each bind and shares holder.photoList.
        holder.photosAdapter = new PhotosAdapter(equipmentFragment, holder.photoList, isFromAdapter);
        holder.rvPhotos.setAdapter(holder.photosAdapter);
        // Read back by MyViewHolder.onClick to tell the fragment which row wants a photo.
        holder.tvTakePhoto.setTag(position + "");

        // Not Attempted becomes visible when a discipline with the same disciplineId and groupId
        // has a shareCount above 1. groupId is stored as a string and parsed here. This code never
        // hides the button, so otherwise it keeps the visibility from the layout or an earlier
        // bind.
        List<DisciplineModel> disciplineModelList = DatabaseHandler.getInstance(context).getAllRMPDiscipline(equipment.assessorId);
        for (DisciplineModel disciplineModel : disciplineModelList) {
            if (disciplineModel.disciplineId == equipment.disciplineId && disciplineModel.groupId == Integer.parseInt(equipment.groupId)) {
                if (disciplineModel.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }


        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Plays the click sound. A NullPointerException from start is caught and
                    // printed, and the selection change is still handled by the group listener.
                    holder.mediaPlayer.start();
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                }
            }
        });

        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The same click sound for Inadequate.
                    holder.mediaPlayer.start();
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                }
            }
        });

        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The same click sound for Not Attempted.
                    holder.mediaPlayer.start();
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView then reuses a
        // holder only for the same position.
        return position;
    }

}
