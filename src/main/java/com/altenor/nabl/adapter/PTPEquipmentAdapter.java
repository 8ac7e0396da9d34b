/*
 * Binds each PTPRMPEquipmentModel in a list to a row that shows its details and lets the assessor
 * record an observation of Adequate, Inadequate or Not Attempted, a free-text remark, linked
 * inadequacy entries and photos. Observation and remark changes are written to the model in place
 * and saved at once through DatabaseHandler. The host PTPEquipmentFragment handles editing a
 * record, asking for permissions and picking photos, and each of those calls is keyed by the row
 * position. Each position gets its own view type, so a row holder keeps its observation list and
 * check state for one item only.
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
import com.altenor.nabl.fragment.PTPEquipmentFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PTPEquipmentAdapter extends RecyclerView.Adapter<PTPEquipmentAdapter.MyViewHolder> {

    /**
     * The list object the fragment supplies; positions passed back to the fragment index into it,
     * and its items are changed in place as the assessor answers.
     */
    private List<PTPRMPEquipmentModel> arrayList;
    private Context context;
    /**
     * Used while holders are built, since the photo strip's layout manager takes its activity, and
     * for edit, permission and photo requests; the constructor sets it before any holder can be
     * created.
     */
    PTPEquipmentFragment equipmentFragment;
    /**
     * Only forwarded to each row's PhotosAdapter.
     */
    private boolean isFromAdapter;

    /**
     * Inner, not static, so it can read context and equipmentFragment from the adapter; it handles
     * the take-photo click itself.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView srNo, discipline, group, test, uid, equipmentName, serialNo, model, make, yearMake
                , rangeAccuracy, calibrationDate, calibrationDue, calibrationBy, houseTraceability,
                externalLaboratory, receiptDateAndPlaced;

        private Button edit, delete;

        private RadioButton adequate, inadequate, notAttempt;

        private LinearLayout closureLayout, remarkLayout, inHouseLayout, externalLayout;

        private EditText closureValue, remarkValue;

        private RadioGroup adequateInadequateGroup;

        private RecyclerView inadequateRecyclerView, rvPhotos;

        private TextView tvTakePhoto;
        private RecyclerView.LayoutManager mLayoutManagerPhotos;

        /**
         * Backs inAdequateAdapter; filled from the database when Inadequate is chosen, and
         * emptied, with its database rows deleted, when Adequate or Not Attempted is chosen.
         */
        private List<InAdequate> inAdequatesList;

        private InAdequateAdapter inAdequateAdapter;

        private PhotosAdapter photosAdapter;

        /**
         * Photos of the bound item that still exist on disk; refilled on every bind and handed to
         * the fragment when a new photo is requested, so the fragment works on what this row
         * shows.
         */
        private List<FileModelNew> photoList = new ArrayList<>();

        private ClickSound mediaPlayer;

        /**
         * Kept so the next bind can detach it before the remark field is refilled; otherwise
         * setting that text would save it into the model captured by the earlier bind.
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
            calibrationDate = (TextView) view.findViewById(R.id.calibrationDate);
            calibrationDue = (TextView) view.findViewById(R.id.calibrationDue);
            calibrationBy = (TextView) view.findViewById(R.id.calibrationBy);
            houseTraceability = (TextView) view.findViewById(R.id.houseTraceability);
            externalLaboratory = (TextView) view.findViewById(R.id.externalLaboratory);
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
            // The inadequacy list scrolls vertically inside the row, while the photo strip below
            // scrolls horizontally.
            inadequateRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            rvPhotos = (RecyclerView) view.findViewById(R.id.rvPhotos);
            rvPhotos.setHasFixedSize(true);
            mLayoutManagerPhotos = new LinearLayoutManager(equipmentFragment.getActivity(), RecyclerView.HORIZONTAL, false);
            rvPhotos.setLayoutManager(mLayoutManagerPhotos);
            tvTakePhoto = (TextView) view.findViewById(R.id.tvTakePhoto);
            tvTakePhoto.setOnClickListener(this);

            inAdequatesList = new ArrayList<>();

            // The adapter is built on this same list, so the later add and clear calls on
            // inAdequatesList only need notifyDataSetChanged to show up.
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);

            inadequateRecyclerView.setAdapter(inAdequateAdapter);

            inHouseLayout = (LinearLayout) view.findViewById(R.id.inHouseLayout);
            externalLayout = (LinearLayout) view.findViewById(R.id.externalLayout);

            receiptDateAndPlaced = (TextView) view.findViewById(R.id.receiptDateAndPlaced);

            // Played by the click listeners that onBindViewHolder puts on the three radio buttons.
            mediaPlayer = new ClickSound(context, view);

        }

        @Override
        public void onClick(View view) {
            // The tag is the row position stored as a string by onBindViewHolder, e.g. "3" gives
            // 3; a view with no tag would give "null" and make parseInt throw.
            int tag = Integer.parseInt("" + view.getTag());

            switch (view.getId()) {
                case R.id.tvTakePhoto:
                    // From API 23 permissions are granted at run time, so the fragment checks them
                    // first and asks for them instead of opening the picker when they are missing;
                    // older versions go straight to the picker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (equipmentFragment.checkForPermissions()) {
                            equipmentFragment.selectFileOption(tag, true, photoList);
                        } else {
                            equipmentFragment.requestForPermissions();
                        }
                    } else {
                        equipmentFragment.selectFileOption(tag, true, photoList);
                    }
                    break;
            }
        }
    }


    /**
     * The fragment must not be null, as every holder uses it while being created.
     */
    public PTPEquipmentAdapter(PTPEquipmentFragment equipmentFragment, Context context, List<PTPRMPEquipmentModel> arrayList, boolean isFromAdapter) {
        this.arrayList = arrayList;
        this.context = context;
        this.equipmentFragment = equipmentFragment;
        this.isFromAdapter = isFromAdapter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ptp_equipment_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final PTPRMPEquipmentModel equipment = arrayList.get(position);

        // A holder keeps its watcher from the last bind; removing it first stops the remark
        // setText further down from firing that watcher and saving text into the model.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }

        // Positions are zero-based, so position 0 is shown as ":  1".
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
        // Both values share one field, e.g. range "0-100" and accuracy "0.5" show as ":  0-100 ,
        // 0.5".
        holder.rangeAccuracy.setText(":  " + equipment.range + " , " + equipment.accuracy);
        holder.calibrationDate.setText(":  " + equipment.dateOfLastCalibration);
        holder.calibrationDue.setText(":  " + equipment.calibrationDueOn);
        holder.calibrationBy.setText(":  " + equipment.calibratedBy);
        holder.receiptDateAndPlaced.setText(":  " + equipment.receiptDateAndPlaced);

        // calibratedBy must be non-null here. Only the exact values "Inhouse" and "External" pick
        // a layout; any other value leaves both layouts and both text fields as the row layout had
        // them.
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

        // The listener is attached before the saved observation is checked below, so when that
        // check changes the button state during bind this code runs too, saving the observation
        // again and, for Inadequate, loading its stored entries.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Adequate keeps the remark box open, hides the inadequacy list and deletes every
                // stored inadequacy entry of this row from the database before clearing the list.
                if (radioGroup.getCheckedRadioButtonId() == holder.adequate.getId()) {

                    holder.edit.setVisibility(View.VISIBLE);

                    holder.closureLayout.setVisibility(View.GONE);

                    holder.remarkLayout.setVisibility(View.VISIBLE);

                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    equipment.assessorObservation = holder.adequate.getText().toString();

                    DatabaseHandler.getInstance(context).updatePTPEquipment(equipment);

                    for (int k = 0; k < holder.inAdequatesList.size(); k++) {

                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }

                    holder.inAdequatesList.clear();

                    holder.inAdequateAdapter.notifyDataSetChanged();

                } else if (radioGroup.getCheckedRadioButtonId() == holder.inadequate.getId()) {

                    holder.edit.setVisibility(View.VISIBLE);

                    holder.closureLayout.setVisibility(View.GONE);

                    holder.remarkLayout.setVisibility(View.GONE);

                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);

                    // Entries are looked up by equipment id, the logged-in user id, appId and the
                    // category "Equipment", then appended to the holder list.
                    List list = DatabaseHandler.getInstance(context).getAllAssessorObservations(equipment.id, NABLSharedPreference.getUserID(), equipment.appId, "Equipment");

                    if (list.size() > 0) {

                        for (int k = 0; k < list.size(); k++) {

                            holder.inAdequatesList.add((InAdequate) list.get(k));

                            holder.inAdequateAdapter.notifyDataSetChanged();

                        }

                    } else {

                        // With nothing stored yet, one blank entry with an empty clause number and
                        // statement is inserted so the list has a row to fill; the insert's
                        // returned id is cast to int and kept on it so later updates and deletes
                        // can find it.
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

                    // Inadequate has no remark box, so the remark is cleared in both the model and
                    // the field; once the watcher is attached, that setText also saves the empty
                    // remark.
                    equipment.assessorRemark = "";
                    holder.remarkValue.setText("");

                    equipment.assessorObservation = holder.inadequate.getText().toString();

                    DatabaseHandler.getInstance(context).updatePTPEquipment(equipment);

                } else if (radioGroup.getCheckedRadioButtonId() == holder.notAttempt.getId()) {

                    // Not Attempted hides the remark box and the list, clears the remark and
                    // deletes every stored inadequacy entry, as Adequate does for the entries.
                    holder.edit.setVisibility(View.VISIBLE);

                    holder.closureLayout.setVisibility(View.GONE);

                    holder.remarkLayout.setVisibility(View.GONE);

                    holder.inadequateRecyclerView.setVisibility(View.GONE);

                    equipment.assessorRemark = "";
                    holder.remarkValue.setText("");

                    equipment.assessorObservation = holder.notAttempt.getText().toString();

                    DatabaseHandler.getInstance(context).updatePTPEquipment(equipment);

                    for (int k = 0; k < holder.inAdequatesList.size(); k++) {

                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(k));
                    }

                    holder.inAdequatesList.clear();

                    holder.inAdequateAdapter.notifyDataSetChanged();

                }

            }
        });


        // The stored text must match the button labels exactly and must be non-null; any other
        // value checks no button. Checking a button here fires the listener above.
        if (equipment.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (equipment.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (equipment.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }

        // Filled before the new watcher is added, so showing the saved remark does not write it
        // back.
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

                // Runs after every edit, so each character typed saves the whole equipment record
                // through updatePTPEquipment.
                equipment.assessorRemark = editable.toString();
                DatabaseHandler.getInstance(context).updatePTPEquipment(equipment);

            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fragment gets the position, not the model, and reads the item from the list
                // it shares with this adapter.
                equipmentFragment.setEquipmentData(position, true);

            }
        });

        holder.photoList.clear();

        for (int i = 0; i < arrayList.get(position).photoList.size(); i++) {

            // Only photos with a non-empty path whose file still exists are shown, e.g. three
            // stored photos with one file deleted give two thumbnails; the model's own photo list
            // is left unchanged.
            if (StringUtil.isNonEmptyStr(arrayList.get(position).photoList.get(i).filePath) && new File(arrayList.get(position).photoList.get(i).filePath).exists()) {

                holder.photoList.add(arrayList.get(position).photoList.get(i));

            }
        }

        // A new PhotosAdapter is built on each bind over the refilled holder list.
        holder.photosAdapter = new PhotosAdapter(equipmentFragment, holder.photoList, isFromAdapter);
        holder.rvPhotos.setAdapter(holder.photosAdapter);
        // Read back by onClick to tell the fragment which item the new photo belongs to.
        holder.tvTakePhoto.setTag("" + position);

        // Not Attempted is offered only when the assessor's discipline list has an entry with the
        // same discipline id and group id and a shareCount above 1. groupId is held as a string on
        // the equipment and must parse as an int. The button is only ever made visible here, never
        // hidden, so its starting state comes from the row layout.
        List<DisciplineModel> modelList = DatabaseHandler.getInstance(context).getAllPTPDiscipline(equipment.assessorId);

        for (DisciplineModel disciplineModel : modelList) {
            if (disciplineModel.disciplineId == equipment.disciplineId && disciplineModel.groupId == Integer.parseInt(equipment.groupId) && disciplineModel.shareCount > 1) {
                holder.notAttempt.setVisibility(View.VISIBLE);
                break;
            }
        }

        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before the sound has loaded plays nothing; the radio selection still
                // goes through.
                try {
                    holder.mediaPlayer.start(); // no need to call prepare();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same click sound as the Adequate button.
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start(); // no need to call prepare();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same click sound as the other two choices.
        holder.notAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start(); // no need to call prepare();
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

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView creates a
        // holder per position and reuses a holder only for the position it was made for; holder
        // state such as inAdequatesList and the radio check therefore does not carry over to
        // another item.
        return position;
    }
}
