/*
 * Binds Question rows into a recycler list that summarises non-compliances. A row counts when its
 * d_yesNo or i_yesNo equals "Non Compliance", ignoring case. Such a row gets a clause label, a
 * statement and three answer values. Any other row has all five text views blanked. The clause
 * label and statement come from the sub-sub, sub or top-level question fields, depending on the
 * row's flags. onCreateViewHolder inflates one row layout per item, and ViewHolder caches the five
 * text views that onBindViewHolder fills.
 */
package com.altenor.nabl.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.Question;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Summary list of non-compliances. Only rows whose documentation or implementation answer is "Non
 * Compliance" get text set; for other rows this adapter clears the text.
 */
public class ChecklistNcSummaryAdapter extends RecyclerView.Adapter<ChecklistNcSummaryAdapter.ViewHolder> {

    private Context context;
    private List<Question> dataList;
    private static Question dataSet;


    public ChecklistNcSummaryAdapter(Activity context, List<Question> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_checklist_nc_summary, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Each isEmpty check runs before its equalsIgnoreCase, so a null answer never reaches the
        // comparison. A non-compliance in either field is enough to fill the row.
        if ((!(TextUtils.isEmpty(dataList.get(position).d_yesNo)) && dataList.get(position).d_yesNo.equalsIgnoreCase("Non Compliance"))
                || (!TextUtils.isEmpty(dataList.get(position).i_yesNo) && dataList.get(position).i_yesNo.equalsIgnoreCase("Non Compliance"))) {
            // isSubSubQuestion is tested before isSubQuestion, so a row with both flags set is
            // labelled as a sub-sub question.
            if (dataList.get(position).isSubSubQuestion) {
                // The pattern matches an id with at least one ASCII letter anywhere in it.
                // Example: with subQDisId "4.2" and subSubQDisId "b", the clause becomes "4.2.B".
                // A purely numeric id such as "3" is shown as it stands.
                Pattern subQDisIDpat = Pattern.compile(".*[a-zA-Z]+.*");
                Matcher subQDisIDmat = subQDisIDpat.matcher(dataList.get(position).subSubQDisId);
                if (subQDisIDmat.matches()) {

                    viewHolder.tvClause.setText(dataList.get(position).subQDisId + "." + dataList.get(position).subSubQDisId.toUpperCase());

                } else {
                    viewHolder.tvClause.setText(dataList.get(position).subSubQDisId);

                }
                viewHolder.tvStatement.setText(dataList.get(position).subSubQuestion);
            } else if (dataList.get(position).isSubQuestion) {
                // This is the same letter test one level up. Example: disId "5" with subQDisId "a"
                // gives "5.A", while "5.1" is shown unchanged.
                Pattern subQDisIDpat = Pattern.compile(".*[a-zA-Z]+.*");
                Matcher subQDisIDmat = subQDisIDpat.matcher(dataList.get(position).subQDisId);
                if (subQDisIDmat.matches()) {

                    viewHolder.tvClause.setText(dataList.get(position).disId + "." + dataList.get(position).subQDisId.toUpperCase());

                } else {
                    viewHolder.tvClause.setText(dataList.get(position).subQDisId);
                }
                viewHolder.tvStatement.setText(dataList.get(position).subQuestion);
            } else {
                // A top-level question uses disId as its clause, with no prefix and no
                // upper-casing.
                viewHolder.tvClause.setText(dataList.get(position).disId);
                viewHolder.tvStatement.setText(dataList.get(position).question);

            }
            // Each value is set only when non-empty; an empty field clears the view's existing
            // text.
            if (!TextUtils.isEmpty(dataList.get(position).d_yesNo)) {
                viewHolder.tvDocumentationValue.setText(dataList.get(position).d_yesNo);
            } else {
                viewHolder.tvDocumentationValue.setText("");
            }
            if (!TextUtils.isEmpty(dataList.get(position).i_yesNo)) {
                viewHolder.tvImplementationValue.setText(dataList.get(position).i_yesNo);
            } else {
                viewHolder.tvImplementationValue.setText("");
            }
            if (!TextUtils.isEmpty(dataList.get(position).majorMinor)) {
                viewHolder.tvNcTypeValue.setText(dataList.get(position).majorMinor);
            } else {
                viewHolder.tvNcTypeValue.setText("");
            }

        } else {
            // Holders are recycled, so every view is cleared here to stop text from an earlier
            // non-compliance row showing on this one.
            viewHolder.tvClause.setText("");
            viewHolder.tvStatement.setText("");
            viewHolder.tvDocumentationValue.setText("");
            viewHolder.tvImplementationValue.setText("");
            viewHolder.tvNcTypeValue.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the row's five text views so each bind avoids repeated findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvClause, tvStatement, tvNcTypeValue, tvDocumentationValue, tvImplementationValue;


        public ViewHolder(View view) {
            super(view);

            tvClause = (TextView) view.findViewById(R.id.tvClause);
            tvStatement = (TextView) view.findViewById(R.id.tvStatement);
            tvDocumentationValue = (TextView) view.findViewById(R.id.tvDocumentationValue);
            tvImplementationValue = (TextView) view.findViewById(R.id.tvImplementationValue);
            tvNcTypeValue = (TextView) view.findViewById(R.id.tvNcTypeValue);
        }

        @Override
        public void onClick(View v) {
            Integer.parseInt("" + v.getTag());
            v.getId();
        }
    }


}
