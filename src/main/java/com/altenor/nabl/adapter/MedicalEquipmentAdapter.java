/*
 * Shows equipment records in a RecyclerView, one row per record, and lets the assessor record an
 * observation for each. A radio group chooses Adequate, Inadequate or Not Attempted; each choice
 * is written back to the record through DatabaseHandler. Choosing Inadequate loads the row's
 * stored observation entries, or creates one blank entry. Adequate and Not Attempted delete those
 * entries again. The remark text is saved on every edit, and the photo strip lists only files that
 * exist on disk. The edit button and take-photo view send the row position, kept as a view tag,
 * back to MedicalEquipmentFragment.
 */
package com.altenor.nabl.adapter;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.fragment.MedicalEquipmentFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MedicalEquipmentAdapter extends RecyclerView.Adapter<MedicalEquipmentAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so items are read from the
     * same list object the fragment passed in.
     */
    private List<EquipmentModel> dataList = new ArrayList<>();
    private Fragment fragment;
    /**
     * Handed to each row's PhotosAdapter at bind time. The holder constructor first builds one
     * with true, which binding then replaces.
     */
    private boolean isFromAdapter = false;

    /**
     * Stored as a plain Fragment, so ViewHolder.onClick casts it back to MedicalEquipmentFragment
     * to call its form, permission and file-picker methods.
     */
    public MedicalEquipmentAdapter(MedicalEquipmentFragment fragment, List<EquipmentModel> dataList, boolean isFromAdapter) {
        this.fragment = fragment;
        this.dataList = dataList;
        this.isFromAdapter = isFromAdapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rowView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_medical_equipment_fragment, viewGroup, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {
        // Captured as final so the radio, remark and watcher callbacks below change this
        // position's model object, not a list lookup made at callback time.
        final EquipmentModel equipment = dataList.get(i);

        // The serial number is the position plus one, so position 0 shows ":  1".
        holder.tvSno.setText(":  " + (i + 1));
        holder.tvLocation.setText(":  " + dataList.get(i).labLocationId);
        holder.tvDiscipline.setText(":  " + dataList.get(i).disciplineName);
        holder.tvTestType.setText(":  " + dataList.get(i).typeOfTest);
        holder.tvUID.setText(":  " + dataList.get(i).uId);
        holder.tvEquipmentName.setText(":  " + dataList.get(i).nameOfEquipment);
        holder.tvSerialNo.setText(":  " + dataList.get(i).serialNo);
        holder.tvModel.setText(":  " + dataList.get(i).model);
        holder.tvMake.setText(":  " + dataList.get(i).makeCompany);
        holder.tvMakeYear.setText(":  " + dataList.get(i).yearOfMake);
        holder.tvReceiptDate.setText(":  " + dataList.get(i).receiptDate);
        holder.tvAccuracyRange.setText(":  " + dataList.get(i).range);
        holder.tvCalibrationDate.setText(":  " + dataList.get(i).dateOfLastCalibration);
        holder.tvCalibrationDueDate.setText(":  " + dataList.get(i).calibrationDueOn);
        holder.tvCalibratedBy.setText(":  " + dataList.get(i).calibratedBy);

        // This check ignores case, so "inhouse" or "EXTERNAL" also match. Any other value leaves
        // both layouts' visibility unchanged.
        if (equipment.calibratedBy.equalsIgnoreCase("Inhouse")) {
            holder.inHouseLayout.setVisibility(View.VISIBLE);
            holder.externalLayout.setVisibility(View.GONE);
            holder.tvInhouse.setText(":  " + equipment.traceability);
        } else if (equipment.calibratedBy.equalsIgnoreCase("External")) {
            holder.tvExternal.setText(":  " + equipment.calibrationAgency);
            holder.inHouseLayout.setVisibility(View.GONE);
            holder.externalLayout.setVisibility(View.VISIBLE);
        }

        // The position is stored as a string tag, and ViewHolder.onClick parses it back to find
        // which record was tapped.
        holder.btnEdit.setTag("" + i);

        holder.rbAdequate.setTag("" + i);
        holder.rbInadequate.setTag("" + i);
        holder.rbNotAttempted.setTag("" + i);

        // The listener is attached before the saved state is restored at the checks below.
        // setChecked then fires it, so restoring Inadequate also fills the observation list and
        // re-saves the record.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, int i) {
                // Adequate shows the remark box and hides the observation list. It saves the
                // button text as the observation, then deletes every held observation entry from
                // the database before emptying the list.
                if (radioGroup.getCheckedRadioButtonId() == holder.rbAdequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    equipment.assessorObservation = holder.rbAdequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Equipment(equipment);

                    for (int x = 0; x < holder.inAdequatesList.size(); x++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(x));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.rbInadequate.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Looks up entries saved for this equipment id, the logged-in user id, this
                    // app id and the category "Equipment". The values go through Integer.valueOf,
                    // which throws NumberFormatException if any of them is a non-numeric string.
                    List<InAdequate> list = DatabaseHandler.getInstance(fragment.getActivity()).getAllAssessorObservations(Integer.valueOf(equipment.id), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(equipment.appId), "Equipment");
                    // Found entries are appended to the list without clearing it first. The
                    // adapter is notified after each add.
                    if (list.size() > 0) {
                        for (int x = 0; x < list.size(); x++) {
                            holder.inAdequatesList.add(list.get(x));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With nothing stored, one blank entry is created with an empty clause
                        // number and NC statement. The id returned by addAssessorObservation is
                        // cast to int and kept on the object, so it stays in step with its
                        // database row.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = equipment.id;
                        inAdequate.appId = equipment.appId;
                        inAdequate.assessorId = equipment.assessorId;
                        inAdequate.assessmentId = equipment.assessmentId;
                        inAdequate.orgId = equipment.orgId;
                        inAdequate.category = "Equipment";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(fragment.getActivity()).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }
                    // Inadequate hides the remark box, so the remark is cleared in both the model
                    // and the field before the record is saved.
                    equipment.assessorRemark = "";
                    holder.etRemark.setText("");
                    equipment.assessorObservation = holder.rbInadequate.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Equipment(equipment);
                } else if (radioGroup.getCheckedRadioButtonId() == holder.rbNotAttempted.getId()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.linLayRemark.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    equipment.assessorRemark = "";
                    holder.etRemark.setText("");
                    equipment.assessorObservation = holder.rbNotAttempted.getText().toString();
                    DatabaseHandler.getInstance(fragment.getActivity()).update153Equipment(equipment);

                    for (int x = 0; x < holder.inAdequatesList.size(); x++) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteAssessorObservation(holder.inAdequatesList.get(x));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }

            }

        });

        // Unlike calibratedBy, these comparisons are case-sensitive. A value matching none of the
        // three leaves no button checked, and the listener does not run.
        if (equipment.assessorObservation.equals("Adequate")) {
            holder.rbAdequate.setChecked(true);
        } else if (equipment.assessorObservation.equals("Inadequate")) {
            holder.rbInadequate.setChecked(true);
        } else if (equipment.assessorObservation.equals("Not Attempted")) {
            holder.rbNotAttempted.setChecked(true);
        }

        // The previous bind's watcher is removed first. Otherwise setText would fire it and write
        // this row's remark into the model that watcher captured, then save it.
        if (holder.remarkWatcher != null) {
            holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.etRemark.setText(equipment.assessorRemark);
        // Every edit writes the whole record to the database, not only the remark. Only
        // afterTextChanged is used.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                equipment.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(fragment.getActivity()).update153Equipment(equipment);
            }
        };
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);


        // The holder's photo list is reused, so it is cleared first. It is then filled only with
        // photos whose path is non-empty and whose file still exists, so missing files are dropped
        // from the display.
        holder.photoList.clear();
        for (int k = 0; k < dataList.get(i).photoList.size(); k++) {
            if (StringUtil.isNonEmptyStr(dataList.get(i).photoList.get(k).filePath) && new File(dataList.get(i).photoList.get(k).filePath).exists()) {
                holder.photoList.add(dataList.get(i).photoList.get(k));
            }
        }
        // A new PhotosAdapter replaces the one built in the holder constructor, carrying this
        // adapter's isFromAdapter flag and the filtered list.
        holder.photosAdapter = new PhotosAdapter(fragment, holder.photoList, isFromAdapter);
        holder.rvPhotos.setAdapter(holder.photosAdapter);

        holder.tvTakePhoto.setTag("" + i);

        // Not Attempted is shown once any discipline for this assessor has a shareCount above 1.
        // Nothing here hides it again, so otherwise it keeps the visibility it already has.
        List<DisciplineModel> disciplines = DatabaseHandler.getInstance(fragment.getActivity()).getAll153Discipline(equipment.assessorId);
        for (DisciplineModel disciplineModel : disciplines) {
            if (disciplineModel.shareCount > 1) {
                holder.rbNotAttempted.setVisibility(View.VISIBLE);
                break;
            }
        }

        holder.rbAdequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound is loaded on a background thread, so on an early click, or if loading
                // failed, start plays nothing.
                try {
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // This only plays the same click sound as the Adequate button. The observation change
        // itself is handled by the group listener.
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

        // This only plays the click sound. Saving Not Attempted happens in the group listener.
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

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so the fragment must notify this adapter
        // after it changes the list.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type. RecyclerView then only
        // rebinds a holder to the position it was created for, and the per-holder lists and
        // watcher stay with that row.
        return position;
    }


    /**
     * It is an inner class so it can reach the adapter's fragment. It serves as the click listener
     * for the edit button and the take-photo view, which are told apart by view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvSno;
        public TextView tvDiscipline;
        public TextView tvTestType;
        public TextView tvUID;
        public TextView tvEquipmentName;
        public TextView tvSerialNo;
        public TextView tvModel;
        public TextView tvMake;
        public TextView tvMakeYear;
        public TextView tvReceiptDate;
        public TextView tvAccuracyRange;
        public TextView tvCalibrationDate;
        public TextView tvCalibrationDueDate;
        public TextView tvCalibratedBy;
        public TextView tvInhouse;
        public TextView tvExternal;
        public Button btnEdit;

        public LinearLayout linLayRemark;
        public EditText etRemark;

        public RadioButton rbAdequate;
        public RadioButton rbInadequate;
        public RadioButton rbNotAttempted;

        public RecyclerView inadequateRecyclerView;

        private RecyclerView rvPhotos;
        private RecyclerView.LayoutManager mLayoutManagerPhotos;
        private PhotosAdapter photosAdapter;
        private TextView tvTakePhoto;
        /**
         * Holds only the photos that exist on disk for this row, and it is the list handed to the
         * fragment's file picker. It is refilled on each bind.
         */
        private List<FileModelNew> photoList = new ArrayList<>();

        RadioGroup adequateInadequateGroup;

        LinearLayout externalLayout;
        LinearLayout inHouseLayout;
        /**
         * It backs inAdequateAdapter. The radio-group listener adds, deletes and clears entries in
         * it.
         */
        List<InAdequate> inAdequatesList;
        InAdequateAdapter inAdequateAdapter;
        ClickSound mediaPlayer;
        /**
         * Kept so the next bind can detach it before setting new text.
         */
        TextWatcher remarkWatcher;
        public TextView tvLocation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSno = (TextView) itemView.findViewById(R.id.tvSno);
            tvDiscipline = (TextView) itemView.findViewById(R.id.tvDiscipline);
            tvTestType = (TextView) itemView.findViewById(R.id.tvTestType);
            tvUID = (TextView) itemView.findViewById(R.id.tvUID);
            tvEquipmentName = (TextView) itemView.findViewById(R.id.tvEquipmentName);
            tvSerialNo = (TextView) itemView.findViewById(R.id.tvSerialNo);
            tvModel = (TextView) itemView.findViewById(R.id.tvModel);
            tvMake = (TextView) itemView.findViewById(R.id.tvMake);
            tvMakeYear = (TextView) itemView.findViewById(R.id.tvMakeYear);
            tvReceiptDate = (TextView) itemView.findViewById(R.id.tvReceiptDate);
            tvAccuracyRange = (TextView) itemView.findViewById(R.id.tvAccuracyRange);
            tvCalibrationDate = (TextView) itemView.findViewById(R.id.tvCalibrationDate);
            tvCalibrationDueDate = (TextView) itemView.findViewById(R.id.tvCalibrationDueDate);
            tvCalibratedBy = (TextView) itemView.findViewById(R.id.tvCalibratedBy);
            tvInhouse = (TextView) itemView.findViewById(R.id.tvinhouse);
            tvExternal = (TextView) itemView.findViewById(R.id.tvExternal);
            btnEdit = (Button) itemView.findViewById(R.id.btnEdit);
            btnEdit.setOnClickListener(this);
            linLayRemark = (LinearLayout) itemView.findViewById(R.id.linLayRemark);
            etRemark = (EditText) itemView.findViewById(R.id.etRemark);
            rbAdequate = (RadioButton) itemView.findViewById(R.id.rbAdequate);
            rbInadequate = (RadioButton) itemView.findViewById(R.id.rbInadequate);
            rbNotAttempted = (RadioButton) itemView.findViewById(R.id.rbNotAttempted);

            inadequateRecyclerView = itemView.findViewById(R.id.inadequateRecyclerView);
            // This is a vertical list, so observation entries stack down the row. The photo strip
            // below scrolls horizontally.
            RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(fragment.getContext());
            inadequateRecyclerView.setLayoutManager(recyclerViewLayoutManager);

            rvPhotos = (RecyclerView) itemView.findViewById(R.id.rvPhotos);
            rvPhotos.setHasFixedSize(true);

            mLayoutManagerPhotos = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvPhotos.setLayoutManager(mLayoutManagerPhotos);
            rvPhotos.setLayoutManager(mLayoutManagerPhotos);

            // This is a placeholder adapter with the flag set to true. onBindViewHolder replaces
            // it with one built from the adapter's own flag.
            photosAdapter = new PhotosAdapter(fragment, photoList, true);
            rvPhotos.setAdapter(photosAdapter);

            tvTakePhoto = (TextView) itemView.findViewById(R.id.tvTakePhoto);
            tvTakePhoto.setOnClickListener(this);
            adequateInadequateGroup = (RadioGroup) itemView.findViewById(R.id.adequateInadequateGroup);


            // It is created once per holder and shared with inAdequateAdapter, so only mutating it
            // in place keeps the adapter in step.
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(fragment.getActivity(), inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            externalLayout = (LinearLayout) itemView.findViewById(R.id.externalLayout);
            inHouseLayout = (LinearLayout) itemView.findViewById(R.id.inHouseLayout);
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);

            // Each row builds its own ClickSound. The radio-button click listeners call start on
            // it.
            mediaPlayer = new ClickSound(fragment.getActivity(), itemView);
        }

        @Override
        public void onClick(View view) {
            // Both clickable views get the row position as a tag in onBindViewHolder. For example,
            // tag "2" resolves to index 2, the third record in the list.
            final int index = Integer.parseInt("" + view.getTag());
            if (view.getId() == R.id.btnEdit) {
                ((MedicalEquipmentFragment) MedicalEquipmentAdapter.this.fragment).setForm(index, true);
            } else if (view.getId() == R.id.tvTakePhoto) {
                // On API 23 and above, storage or camera access is checked at runtime. If it has
                // not been granted, this click only requests it and does not open the file picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (((MedicalEquipmentFragment) fragment).checkForPermissions()) {
                        ((MedicalEquipmentFragment) fragment).selectFileOption(index, true, photoList);
                    } else {
                        ((MedicalEquipmentFragment) fragment).requestForPermissions();
                    }
                } else {
                    ((MedicalEquipmentFragment) fragment).selectFileOption(index, true, photoList);
                }
            }
        }
    }
}
