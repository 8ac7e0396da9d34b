/*
 * Shows one row per witness model with a numbered verified scope, a satisfactory/unsatisfactory
 * radio pair and a remark box, and writes the user's edits straight back into the list given to
 * the constructor. Whoever holds that list sees the changes without any save call. Binding
 * restores the remark and radio state from the model, and listeners then keep the model updated as
 * the user types or picks. The radio choice is stored as the chosen button's label text, and the
 * same label comparison restores it on the next bind.
 */
package com.altenor.nabl.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.RMPWitness3Model;
import com.altenor.nabl.fragment.RMPProcessWitness3Fragment;
import com.altenor.nabl.util.StringUtil;

import java.util.List;

public class RMPWitness3Adapter extends RecyclerView.Adapter<RMPWitness3Adapter.MyViewHolder> {

    /**
     * Held by reference, not copied; the listeners below change these entries in place.
     */
    private List<RMPWitness3Model> arrayList;
    private RMPProcessWitness3Fragment accreditationFragment;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView verifiedScope;
        private RadioGroup satisfactoryGroup;
        private RadioButton satisfactoryButton, unsatisfactoryButton;
        private EditText remark;

        public MyViewHolder(View view) {
            super(view);
            verifiedScope = view.findViewById(R.id.verifiedScope);
            satisfactoryGroup = view.findViewById(R.id.satisfactoryGroup);
            satisfactoryButton = view.findViewById(R.id.satisfactoryButton);
            unsatisfactoryButton = view.findViewById(R.id.unsatisfactoryButton);
            remark = view.findViewById(R.id.remark);
        }
    }


    public RMPWitness3Adapter(RMPProcessWitness3Fragment accreditationFragment, List<RMPWitness3Model> arrayList) {
        this.arrayList = arrayList;
        this.accreditationFragment = accreditationFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rmp_witness3_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RMPWitness3Model model = arrayList.get(position);
        // Numbering is one-based, so position 0 shows "1. " before the scope text.
        holder.verifiedScope.setText((position+1) +". "+ model.verifiedScope);
        holder.remark.setText(model.remark);

        // Stores the checked button's own label into satisfactory; a change that leaves neither
        // button checked keeps the stored value as it was.
        holder.satisfactoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == holder.satisfactoryButton.getId()) {
                    arrayList.get(position).satisfactory = holder.satisfactoryButton.getText().toString();
                } else if (radioGroup.getCheckedRadioButtonId() == holder.unsatisfactoryButton.getId()) {
                    arrayList.get(position).satisfactory = holder.unsatisfactoryButton.getText().toString();
                }
            }
        });

        holder.remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit replaces the whole remark with the current field text, including an
                // empty string when the field is cleared.
                arrayList.get(position).remark = editable.toString();
            }
        });

        // Matching is case-insensitive against the button labels, so a stored value must equal one
        // label apart from case; an empty value, or one matching neither label, checks nothing.
        // Because the change listener is attached above, checking a button here also fires it and
        // stores that button's label back into the model.
        if(StringUtil.isNonEmptyStr(model.satisfactory)){
            if(model.satisfactory.equalsIgnoreCase(holder.satisfactoryButton.getText().toString())){
                holder.satisfactoryButton.setChecked(true);
            }
            else if(model.satisfactory.equalsIgnoreCase(holder.unsatisfactoryButton.getText().toString())){
                holder.unsatisfactoryButton.setChecked(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type keeps the recycled-view pool from handing a
        // holder bound at one position to a different position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
