/*
 * Shows each equipment record of an assessment as a card and saves the assessor's verdict, remark
 * and observations to the local database as soon as they change. onBindViewHolder fills the card's
 * text, wires the Adequate / Inadequate / Not Attempted radio group, the remark field, the edit
 * button and the photo strip, then restores the saved verdict, which fires the group's listener
 * during binding. Each MyViewHolder owns its list of inadequacy observations and its filtered
 * photo list; both are shared with child adapters and handed to the fragment. Every write goes to
 * the 152 tables when the lab type is 2, otherwise to the 151 tables.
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
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.fragment.TestingEquipmentFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestingEquipmentAdapter extends RecyclerView.Adapter<TestingEquipmentAdapter.MyViewHolder> {

    /**
     * Backing list shared with the fragment; positions here are the positions passed back to the
     * fragment for editing and photo selection.
     */
    private List<EquipmentModel> arrayList;
    private Context context;
    TestingEquipmentFragment equipmentFragment;
    /**
     * Passed unchanged to every PhotosAdapter this class creates.
     */
    private boolean isFromAdapter;

    public TestingEquipmentAdapter(TestingEquipmentFragment equipmentFragment, Context context, List<EquipmentModel> arrayList, boolean isFromAdapter) {
        this.arrayList = arrayList;
        this.context = context;
        this.equipmentFragment = equipmentFragment;
        this.isFromAdapter = isFromAdapter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.equipment_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final EquipmentModel equipment = arrayList.get(position);
        // Serial numbers are 1-based, so position 0 shows ":  1".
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
        holder.rangeAccuracy.setText(":  " + equipment.range);
        holder.calibrationDate.setText(":  " + equipment.dateOfLastCalibration);
        holder.calibrationDue.setText(":  " + equipment.calibrationDueOn);
        holder.calibrationBy.setText(":  " + equipment.calibratedBy);
        // Only the exact strings "Inhouse" and "External" switch the two calibration layouts; any
        // other value leaves their text and visibility as they were.
        if (equipment.calibratedBy.equals("Inhouse")) {
            holder.houseTraceability.setText(":  " + equipment.traceability);
            holder.externalLaboratory.setText(":  ");
            holder.inHouseLayout.setVisibility(View.VISIBLE);
            holder.externalLayout.setVisibility(View.GONE);
        } else if (equipment.calibratedBy.equals("External")) {
            holder.externalLaboratory.setText(":  " + equipment.calibrationAgency);
            holder.houseTraceability.setText(":  ");
            holder.inHouseLayout.setVisibility(View.GONE);
            holder.externalLayout.setVisibility(View.VISIBLE);
        }

        // The watcher from the previous bind is still tied to that bind's EquipmentModel, so it is
        // removed first; otherwise restoring this record's remark would be written into the other
        // record.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }

        // Runs both when the user taps a button and when the saved verdict is restored below, so
        // each branch also repairs the card's visibility state during binding.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The verdict is stored as the radio button's label text, so those labels must
                // read exactly "Adequate", "Inadequate" and "Not Attempted" for the checks further
                // down to restore it.
                if(radioGroup.getCheckedRadioButtonId()==holder.adequate.getId()){
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    equipment.assessorObservation = holder.adequate.getText().toString();
                    if (NABLSharedPreference.getLabType() == 2) {
                        DatabaseHandler.getInstance(context).update152Equipment(equipment);
                    } else {
                        DatabaseHandler.getInstance(context).update151Equipment(equipment);
                    }

                    // Choosing Adequate discards every inadequacy observation this card holds, in
                    // the database and on screen, so none survive once the equipment is judged
                    // adequate.
                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }else if (radioGroup.getCheckedRadioButtonId()==holder.inadequate.getId()){
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                    // Observations are looked up by equipment id, current user, application id and
                    // the "Equipment" category; the same four values must be used when they are
                    // created.
                    List<InAdequate> list = DatabaseHandler.getInstance(context).getAllAssessorObservations(equipment.id, NABLSharedPreference.getUserID(), equipment.appId, "Equipment");

                    // Stored observations are appended without clearing the list first; the list
                    // is empty when this runs after an Adequate or Not Attempted choice, because
                    // those branches clear it.
                    if (list.size() > 0) {
                        for (int i1 = 0; i1 < list.size(); i1++) {
                            holder.inAdequatesList.add(list.get(i1));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no stored observations, a blank one is inserted so the assessor
                        // always has one row to fill; the row id returned by the database is cast
                        // to int and kept so later deletes can find it.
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

                    // Inadequate and Not Attempted take no free remark, so it is blanked both in
                    // the model and on screen; the field's watcher then saves the empty remark as
                    // well.
                    equipment.assessorRemark="";
                    holder.remarkValue.setText("");
                    equipment.assessorObservation = holder.inadequate.getText().toString();
                    if (NABLSharedPreference.getLabType() == 2) {
                        DatabaseHandler.getInstance(context).update152Equipment(equipment);
                    } else {
                        DatabaseHandler.getInstance(context).update151Equipment(equipment);
                    }
                }else if (radioGroup.getCheckedRadioButtonId()==holder.notAttempt.getId()){
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    equipment.assessorRemark="";
                    holder.remarkValue.setText("");

                    equipment.assessorObservation = holder.notAttempt.getText().toString();
                    if (NABLSharedPreference.getLabType() == 2) {
                        DatabaseHandler.getInstance(context).update152Equipment(equipment);
                    } else {
                        DatabaseHandler.getInstance(context).update151Equipment(equipment);
                    }
                    // Like Adequate, Not Attempted drops all inadequacy observations held by this
                    // card.
                    for (int i1 = 0; i1 < holder.inAdequatesList.size(); i1++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i1));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });

        // Restoring the saved verdict triggers the listener above; for example a stored
        // "Inadequate" loads its observations from the database here. An unknown or empty verdict
        // checks nothing and leaves all panels in their layout defaults.
        if (equipment.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        }else if (equipment.assessorObservation.equals("Inadequate")){
            holder.inadequate.setChecked(true);
        }else if (equipment.assessorObservation.equals("Not Attempted")){
            holder.notAttempt.setChecked(true);
        }

        holder.remarkValue.setText(equipment.assessorRemark);
        // A new watcher is made per bind so it captures this bind's equipment; each keystroke
        // copies the whole text into assessorRemark and updates the record at once.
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
                if (NABLSharedPreference.getLabType() == 2) {
                    DatabaseHandler.getInstance(context).update152Equipment(equipment);
                } else {
                    DatabaseHandler.getInstance(context).update151Equipment(equipment);
                }
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        // The position captured at bind time is what the fragment receives for editing.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                equipmentFragment.setEquipmentData(position, true);
            }
        });

        //Adding Photo
        holder.photoList.clear();
        // Only photos whose path is non-empty and whose file still exists on the device are shown;
        // the stored list on the model is left unchanged.
        for (int i = 0; i < arrayList.get(position).photoList.size(); i++) {
            if (StringUtil.isNonEmptyStr(arrayList.get(position).photoList.get(i).filePath)) {
                File imgFiles = new File(arrayList.get(position).photoList.get(i).filePath);
                if (imgFiles.exists()) {
                    holder.photoList.add(arrayList.get(position).photoList.get(i));
                }
            }
        }
        // A new PhotosAdapter is built on every bind, reading the holder's filtered list, which is
        // also the list handed to the fragment when a photo is taken.
        holder.photosAdapter = new PhotosAdapter(equipmentFragment, holder.photoList, isFromAdapter);
        holder.rvPhotos.setAdapter(holder.photosAdapter);
        // The position is stored as a string tag because the holder's click handler has no other
        // way to know which record it belongs to.
        holder.tvTakePhoto.setTag("" + position);

        // The Not Attempted option is revealed only when the record's discipline and group match a
        // discipline whose shareCount is above 1; groupId is held as a string and must parse as an
        // int, or parseInt throws. Nothing here hides the option, so when no match is found its
        // visibility stays as the layout sets it.
        List<DisciplineModel> list = NABLSharedPreference.getLabType() == 2 ? DatabaseHandler.getInstance(context).getAll152Discipline(equipment.assessorId) : DatabaseHandler.getInstance(context).getAll151Discipline(equipment.assessorId);
        for (DisciplineModel disciplineModel : list) {
            if (disciplineModel.disciplineId == equipment.disciplineId && disciplineModel.groupId == Integer.parseInt(equipment.groupId)) {
                if (disciplineModel.shareCount > 1) {
                    holder.notAttempt.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The click sound may not be ready; a NullPointerException while starting it
                    // is caught and logged so the tap still changes the verdict.
                    holder.mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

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
        return arrayList.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only hands a
     * holder back to the position it was created for; holder state such as the observation list
     * and photo list therefore never moves to another record.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the card's views plus per-card state: the current remark watcher, the observation list
     * with its adapter, and the filtered photo list with its adapter. The holder itself handles
     * the take-photo click.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Started from the listeners of all three verdict buttons.
         */
        ClickSound mediaPlayer;
        /**
         * Kept so the next bind can detach it before reusing the remark field.
         */
        TextWatcher remarkWatcher;
        private PhotosAdapter photosAdapter;
        /**
         * Refilled on each bind and passed by reference to PhotosAdapter and to the fragment, so
         * changes the fragment makes to it are what the strip shows.
         */
        private List<FileModelNew> photoList = new ArrayList<>();
        TextView srNo, discipline, group, test, uid, equipmentName, serialNo, model, make, yearMake, rangeAccuracy, calibrationDate, calibrationDue, calibrationBy, houseTraceability, externalLaboratory;
        Button edit, delete;
        RadioButton adequate, inadequate;
        LinearLayout closureLayout, remarkLayout;
        EditText closureValue, remarkValue;
        RadioButton notAttempt;
        RadioGroup adequateInadequateGroup;
        RecyclerView inadequateRecyclerView;
        private RecyclerView rvPhotos;
        private RecyclerView.LayoutManager mLayoutManagerPhotos;
        private TextView tvTakePhoto;
        /**
         * Created once per holder and shared by reference with inAdequateAdapter; the verdict
         * listener adds to and clears this same list, then notifies that adapter.
         */
        List<InAdequate> inAdequatesList;
        InAdequateAdapter inAdequateAdapter;
        LinearLayout inHouseLayout, externalLayout;
        public MyViewHolder(View itemView) {
            super(itemView);

            srNo = (TextView) itemView.findViewById(R.id.srNo);
            discipline = (TextView) itemView.findViewById(R.id.discipline);
            group = (TextView) itemView.findViewById(R.id.group);
            test = (TextView) itemView.findViewById(R.id.test);
            uid = (TextView) itemView.findViewById(R.id.uid);
            equipmentName = (TextView) itemView.findViewById(R.id.equipmentName);
            serialNo = (TextView) itemView.findViewById(R.id.serialNo);
            model = (TextView) itemView.findViewById(R.id.model);
            make = (TextView) itemView.findViewById(R.id.make);
            yearMake = (TextView) itemView.findViewById(R.id.yearMake);
            rangeAccuracy = (TextView) itemView.findViewById(R.id.rangeAccuracy);
            calibrationDate = (TextView) itemView.findViewById(R.id.calibrationDate);
            calibrationDue = (TextView) itemView.findViewById(R.id.calibrationDue);
            calibrationBy = (TextView) itemView.findViewById(R.id.calibrationBy);
            houseTraceability = (TextView) itemView.findViewById(R.id.houseTraceability);
            externalLaboratory = (TextView) itemView.findViewById(R.id.externalLaboratory);
            edit = (Button) itemView.findViewById(R.id.edit);
            delete = (Button) itemView.findViewById(R.id.delete);
            adequate = (RadioButton) itemView.findViewById(R.id.adequate);
            inadequate = (RadioButton) itemView.findViewById(R.id.inadequate);
            closureLayout = (LinearLayout) itemView.findViewById(R.id.closureLayout);
            remarkLayout = (LinearLayout) itemView.findViewById(R.id.remarkLayout);
            closureValue = (EditText) itemView.findViewById(R.id.closureValue);
            remarkValue = (EditText) itemView.findViewById(R.id.remarkValue);
            notAttempt = (RadioButton) itemView.findViewById(R.id.notAttempt);
            adequateInadequateGroup = (RadioGroup) itemView.findViewById(R.id.adequateInadequateGroup);
            inadequateRecyclerView = (RecyclerView) itemView.findViewById(R.id.inadequateRecyclerView);
            // Observations are listed vertically; photos below use a horizontal list.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            inadequateRecyclerView.setLayoutManager(mLayoutManager);

            rvPhotos = (RecyclerView) itemView.findViewById(R.id.rvPhotos);
            rvPhotos.setHasFixedSize(true);
            // Photos RecyclerView
            mLayoutManagerPhotos = new LinearLayoutManager(equipmentFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvPhotos.setLayoutManager(mLayoutManagerPhotos);


            tvTakePhoto = (TextView) itemView.findViewById(R.id.tvTakePhoto);
            // The holder handles the tap itself and reads the record's position back from the tag
            // set in onBindViewHolder.
            tvTakePhoto.setOnClickListener(this);

            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            inHouseLayout = (LinearLayout) itemView.findViewById(R.id.inHouseLayout);
            externalLayout = (LinearLayout) itemView.findViewById(R.id.externalLayout);

            // The click sound is loaded off the main thread. Until that finishes, or if loading
            // fails, start plays nothing.
            mediaPlayer = new ClickSound(context, itemView);
        }

        @Override
        public void onClick(View view) {
            // The tag is a string such as "3"; it is parsed back into the bound position.
            int position = Integer.parseInt("" + view.getTag());
            if (view.getId() == R.id.tvTakePhoto) {
                // From Android 6.0 (API 23) permissions are granted at runtime, so the fragment
                // checks them and asks for them if missing; older versions go straight to choosing
                // a file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (equipmentFragment.checkForPermissions()) {
                        // The holder's filtered photo list is passed so the fragment can work with
                        // the same list the photo strip shows.
                        equipmentFragment.selectFileOption(position, true, photoList);
                    } else {
                        equipmentFragment.requestForPermissions();
                    }
                } else {
                    equipmentFragment.selectFileOption(position, true, photoList);
                }
            }
        }
    }

}
