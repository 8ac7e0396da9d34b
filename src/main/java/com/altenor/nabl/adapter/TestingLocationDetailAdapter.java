/*
 * Binds each testing location in a list to a card row that shows its contact details and a
 * three-way Adequate / Inadequate / Not Attempted choice, and writes changes straight to the
 * database. Binding installs the radio-group listener first and then restores the saved choice, so
 * a restore that changes the checked button runs the same branch a tap would. The choice and the
 * remark are saved through one of five location update methods, picked by the lab type held in
 * shared preferences. Choosing Inadequate loads or creates observation records shown in a nested
 * list owned by the row's holder; the other two choices delete those records and empty the list.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.fragment.TestingLocationDetailsFragment;
import com.altenor.nabl.util.ClickSound;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class TestingLocationDetailAdapter extends RecyclerView.Adapter<TestingLocationDetailAdapter.MyViewHolder> {

    /**
     * The caller's list, kept by reference. The item count and each bind read it directly, so a
     * change to it shows only after this adapter is notified.
     */
    private List<LocationDetailsModel> arrayList;
    /**
     * Used for database access, the nested layout managers and adapters, and the click sounds.
     */
    private Context context;
    TestingLocationDetailsFragment locationDetailsFragment;

    /**
     * Stores the arguments as given; the list is not copied, so the caller and the adapter share
     * it.
     */
    public TestingLocationDetailAdapter(TestingLocationDetailsFragment locationDetailsFragment, Context context, List<LocationDetailsModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.locationDetailsFragment = locationDetailsFragment;
    }

    @Override
    public TestingLocationDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_row, parent, false);
        TestingLocationDetailAdapter.MyViewHolder vh = new TestingLocationDetailAdapter.MyViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(TestingLocationDetailAdapter.MyViewHolder holder, final int position) {
        final LocationDetailsModel locationDetail = arrayList.get(position);
        // The serial number is one-based: position 0 shows ":  1".
        holder.srNo.setText(":  " + (position + 1));
        holder.locationName.setText(":  " + locationDetail.LocationName);
        holder.city.setText(":  " + locationDetail.City);
        holder.address.setText(":  " + locationDetail.Address);
        holder.district.setText(":  " + locationDetail.District);
        holder.pinCode.setText(":  " + locationDetail.PinCode);
        holder.contactNo.setText(":  " + locationDetail.ContactNo);
        holder.faxNo.setText(":  " + locationDetail.FaxNo);
        holder.email.setText(":  " + locationDetail.EmailId);
        // Detaches the watcher from the previous bind before the remark text is reset, so the
        // reset cannot save into that earlier item. The new watcher is added only after the saved
        // remark has been put back.
        if (holder.remarkWatcher != null) {
            holder.remarkValue.removeTextChangedListener(holder.remarkWatcher);
        }
        // Set before the saved choice is restored below, so a restoring setChecked that changes
        // the checked button runs this listener like a tap, including its database writes and
        // deletions.
        holder.adequateInadequateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == holder.adequate.getId()) {
                    // Adequate shows only the remark box and discards any observations recorded
                    // for this row.
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    // Stores the button's own label as the observation. The restore step below
                    // matches it against literal strings, so the labels and those literals must
                    // agree.
                    locationDetail.assessorObservation = holder.adequate.getText().toString();
                    // Lab types 1 to 5 each have their own location update; any other lab type
                    // leaves the database unchanged.
                    if (NABLSharedPreference.getLabType() == 1)
                        DatabaseHandler.getInstance(context).update151Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 2)
                        DatabaseHandler.getInstance(context).update152Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 3)
                        DatabaseHandler.getInstance(context).update153Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 4)
                        DatabaseHandler.getInstance(context).updatePTPLocation(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 5)
                        DatabaseHandler.getInstance(context).updateRMPLocation(locationDetail);
                    // Deletes each observation held in the nested list, then empties the list so
                    // the nested adapter shows no rows.
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                } else if (group.getCheckedRadioButtonId() == holder.inadequate.getId()) {
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.VISIBLE);
                    // Looks up saved observations for this location, user and app under the
                    // "Location" category. When none exist, a blank one is inserted, so after this
                    // branch the nested list holds at least one entry.
                    List<InAdequate> tempList = DatabaseHandler.getInstance(context).getAllAssessorObservations(locationDetail.Id, NABLSharedPreference.getUserID(), locationDetail.AppId, "Location");
                    if (tempList.size() > 0) {
                        for (int i = 0; i < tempList.size(); i++) {
                            holder.inAdequatesList.add(tempList.get(i));
                            holder.inAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        // Links the blank observation to this location, its app, assessor,
                        // assessment and organisation; the clause number and statement start
                        // empty.
                        inAdequate.aId = locationDetail.Id;
                        inAdequate.appId = locationDetail.AppId;
                        inAdequate.assessorId = locationDetail.assessorId;
                        inAdequate.assessmentId = locationDetail.assessmentId;
                        inAdequate.orgId = locationDetail.OrgId;
                        inAdequate.category = "Location";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        // The insert returns a long row id, which is narrowed to int for the
                        // in-memory record.
                        inAdequate.id = (int) DatabaseHandler.getInstance(context).addAssessorObservation(inAdequate);
                        holder.inAdequatesList.add(inAdequate);
                        holder.inAdequateAdapter.notifyDataSetChanged();
                    }

                    // Inadequate discards the remark: the field is cleared and the box is emptied
                    // while the remark box is hidden.
                    locationDetail.assessorRemark = "";
                    holder.remarkValue.setText("");
                    locationDetail.assessorObservation = holder.inadequate.getText().toString();
                    if (NABLSharedPreference.getLabType() == 1)
                        DatabaseHandler.getInstance(context).update151Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 2)
                        DatabaseHandler.getInstance(context).update152Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 3)
                        DatabaseHandler.getInstance(context).update153Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 4)
                        DatabaseHandler.getInstance(context).updatePTPLocation(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 5)
                        DatabaseHandler.getInstance(context).updateRMPLocation(locationDetail);
                } else if (group.getCheckedRadioButtonId() == holder.notAttempt.getId()) {
                    // Not Attempted hides every optional part, clears the remark and, like
                    // Adequate, deletes this row's observations.
                    holder.closureLayout.setVisibility(View.GONE);
                    holder.remarkLayout.setVisibility(View.GONE);
                    holder.addMore.setVisibility(View.GONE);
                    holder.inadequateRecyclerView.setVisibility(View.GONE);
                    locationDetail.assessorRemark = "";
                    holder.remarkValue.setText("");
                    locationDetail.assessorObservation = holder.notAttempt.getText().toString();
                    if (NABLSharedPreference.getLabType() == 1)
                        DatabaseHandler.getInstance(context).update151Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 2)
                        DatabaseHandler.getInstance(context).update152Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 3)
                        DatabaseHandler.getInstance(context).update153Location(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 4)
                        DatabaseHandler.getInstance(context).updatePTPLocation(locationDetail);
                    else if (NABLSharedPreference.getLabType() == 5)
                        DatabaseHandler.getInstance(context).updateRMPLocation(locationDetail);
                    for (int i = 0; i < holder.inAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(context).deleteAssessorObservation(holder.inAdequatesList.get(i));
                    }
                    holder.inAdequatesList.clear();
                    holder.inAdequateAdapter.notifyDataSetChanged();
                }
            }
        });
        // assessorObservation must be non-null here, since equals is called on it. Any other value
        // checks no button and so runs no listener branch.
        if (locationDetail.assessorObservation.equals("Adequate")) {
            holder.adequate.setChecked(true);
        } else if (locationDetail.assessorObservation.equals("Inadequate")) {
            holder.inadequate.setChecked(true);
        } else if (locationDetail.assessorObservation.equals("Not Attempted")) {
            holder.notAttempt.setChecked(true);
        }
        // Restored before the new watcher is attached, so putting back the text does not write to
        // the database. If restoring Inadequate has just run the listener, the remark was already
        // cleared to empty.
        holder.remarkValue.setText(locationDetail.assessorRemark);
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves on every edit, one database write per change, through the same lab-type
                // dispatch as the radio branches.
                locationDetail.assessorRemark = s.toString();
                if (NABLSharedPreference.getLabType() == 1)
                    DatabaseHandler.getInstance(context).update151Location(locationDetail);
                else if (NABLSharedPreference.getLabType() == 2)
                    DatabaseHandler.getInstance(context).update152Location(locationDetail);
                else if (NABLSharedPreference.getLabType() == 3)
                    DatabaseHandler.getInstance(context).update153Location(locationDetail);
                else if (NABLSharedPreference.getLabType() == 4)
                    DatabaseHandler.getInstance(context).updatePTPLocation(locationDetail);
                else if (NABLSharedPreference.getLabType() == 5)
                    DatabaseHandler.getInstance(context).updateRMPLocation(locationDetail);
            }
        };
        holder.remarkValue.addTextChangedListener(holder.remarkWatcher);
        // Only Adequate and Inadequate play the click sound; Not Attempted has no click listener.
        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound loads on a background thread, so an early click is silent.
                try {
                    holder.mediaPlayer.start(); // no need to call prepare(); create() does that for you
                } catch (NullPointerException e) {
                    // A null failure is printed and swallowed so that a click never crashes the
                    // row.
                    e.printStackTrace();
                }
            }
        });
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    holder.mediaPlayer.start(); // no need to call prepare(); create() does that for you
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list.
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the same position,
        // and its nested observation list stays tied to one location.
        return position;
    }

    /**
     * Finds each view once and gives the row its own observation list and nested adapter, which
     * the radio branches fill and clear.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView srNo;
        TextView locationName;
        TextView city;
        TextView address;
        TextView district;
        TextView pinCode;
        TextView contactNo;
        TextView faxNo;
        RadioButton adequate;
        RadioButton inadequate;
        RadioButton notAttempt;
        LinearLayout closureLayout;
        LinearLayout remarkLayout;
        EditText closureValue;
        EditText remarkValue;
        TextView addMore;
        RecyclerView inadequateRecyclerView;
        RadioGroup adequateInadequateGroup;
        /**
         * Passed by reference to inAdequateAdapter, so edits here show after notifyDataSetChanged.
         */
        List<InAdequate> inAdequatesList;

        InAdequateAdapter inAdequateAdapter;
        ClickSound mediaPlayer;
        /**
         * Kept so the next bind of this holder can detach it.
         */
        TextWatcher remarkWatcher;

        TextView email;


        public MyViewHolder(View itemView) {
            super(itemView);
            srNo = itemView.findViewById(R.id.srNo);
            locationName = itemView.findViewById(R.id.locationName);
            city = itemView.findViewById(R.id.city);
            address = itemView.findViewById(R.id.address);
            district = itemView.findViewById(R.id.district);
            pinCode = itemView.findViewById(R.id.pinCode);
            contactNo = itemView.findViewById(R.id.contactNo);
            faxNo = itemView.findViewById(R.id.faxNo);
            adequate = itemView.findViewById(R.id.adequate);
            inadequate = itemView.findViewById(R.id.inadequate);
            closureLayout = itemView.findViewById(R.id.closureLayout);
            remarkLayout = itemView.findViewById(R.id.remarkLayout);
            closureValue = itemView.findViewById(R.id.closureValue);
            remarkValue = itemView.findViewById(R.id.remarkValue);
            addMore = itemView.findViewById(R.id.addMore);
            notAttempt = itemView.findViewById(R.id.notAttempt);
            inadequateRecyclerView = itemView.findViewById(R.id.inadequateRecyclerView);
            // Each nested RecyclerView needs its own layout manager, because one instance cannot
            // serve two lists.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            inadequateRecyclerView.setLayoutManager(mLayoutManager);
            email = itemView.findViewById(R.id.email);

            adequateInadequateGroup = itemView.findViewById(R.id.adequateInadequateGroup);

            // Created before the adapter so that the adapter and the radio branches work on the
            // same list object.
            inAdequatesList = new ArrayList<>();
            inAdequateAdapter = new InAdequateAdapter(context, inAdequatesList);
            inadequateRecyclerView.setAdapter(inAdequateAdapter);
            // The sound loads off the main thread. Until it finishes, start plays nothing.
            mediaPlayer = new ClickSound(context, itemView);
        }
    }
}
