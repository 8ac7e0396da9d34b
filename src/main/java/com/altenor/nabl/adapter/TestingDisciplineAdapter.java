/*
 * Shows testing discipline details one per row and lets the user add blank "value" boxes to a
 * row's remark area by tapping Adequate. Each holder records how many children and what visibility
 * its remark layout had when it was inflated. Binding trims the layout back to that state, so
 * boxes added for one item do not carry over to the next item a recycled holder shows. Every added
 * box is also appended to allEds, a single list spanning all rows.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.TestingDisciplineDetail;
import com.altenor.nabl.ui.View.FNUIUtil;

import java.util.ArrayList;
import java.util.List;

public class TestingDisciplineAdapter extends RecyclerView.Adapter<TestingDisciplineAdapter.MyViewHolder> {
    private List<TestingDisciplineDetail> arrayList;
    private Context context;
    /**
     * Collects every EditText created by the Adequate button across all rows, in creation order;
     * nothing in this class removes entries, even when binding strips the boxes from a row's
     * layout.
     */
    List<EditText> allEds = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView srNo;
        TextView labType, discipline, group, fees;
        Button delete;
        RadioButton adequate, inadequate;
        EditText remarkValue;
        LinearLayout closureLayout, remarkLayout;
        /**
         * Snapshot of the inflated remark layout, taken in the constructor before any boxes are
         * added, and used as the reset point on each bind.
         */
        private int remarkVisibility, remarkChildren;


        public MyViewHolder(View view) {
            super(view);
            srNo = view.findViewById(R.id.srNo);
            labType = view.findViewById(R.id.labType);
            discipline = view.findViewById(R.id.discipline);
            group = view.findViewById(R.id.group);
            fees = view.findViewById(R.id.fees);
            delete = view.findViewById(R.id.delete);

            adequate = view.findViewById(R.id.adequate);
            inadequate = view.findViewById(R.id.inadequate);
            closureLayout = view.findViewById(R.id.closureLayout);
            remarkLayout = view.findViewById(R.id.remarkLayout);
            remarkValue = view.findViewById(R.id.remarkValue);
            remarkVisibility = remarkLayout.getVisibility();
            remarkChildren = remarkLayout.getChildCount();

        }
    }


    public TestingDisciplineAdapter(Context context, List<TestingDisciplineDetail> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discipline_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TestingDisciplineDetail disciplineDetail = arrayList.get(position);
        // Values are joined by string concatenation, so a null field shows as "null".
        holder.srNo.setText(":  " + disciplineDetail.srNo);
        holder.labType.setText(":  " + disciplineDetail.labType);
        holder.discipline.setText(":  " + disciplineDetail.discipline);
        holder.group.setText(":  " + disciplineDetail.group);
        holder.fees.setText(":  " + disciplineDetail.fees);
        // Removes only the views past the original children. Example: with 2 original children and
        // 3 added boxes the count is 5, so removeViews(2, 3) leaves the first 2; with nothing
        // added the count argument is 0 and nothing is removed.
        holder.remarkLayout.removeViews(holder.remarkChildren, holder.remarkLayout.getChildCount() - holder.remarkChildren);
        holder.remarkLayout.setVisibility(holder.remarkVisibility);
        holder.adequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap adds another box rather than toggling one, so three taps give three
                // boxes; the margins and padding here are in pixels, while the text size of 15 is
                // in scaled pixels.
                holder.remarkLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 0, 10);

                EditText newEd = new EditText(context);
                allEds.add(newEd);
                newEd.setBackground(FNUIUtil.getDrawable(R.drawable.border));
                newEd.setPadding(15, 15, 15, 15);
                newEd.setTextSize(15f);
                newEd.setTextColor(context.getResources().getColor(R.color.blueGray1));
                newEd.setHint("value");
                holder.remarkLayout.addView(newEd, layoutParams);

            }
        });
        holder.inadequate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
