/*
 * Shows recommendation types with a checkbox each and reports ticks to the NAF6 fragment instead
 * of saving them itself. The checkbox's click listener is set once per holder and finds its row
 * through the position tag written on each bind. It then calls updateRecommendationList with
 * "checked" or an empty string.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.Naf6RecommendationModel;
import com.altenor.nabl.fragment.NAF6Fragment;

import java.util.List;

public class Naf6RecommendationAdapter extends RecyclerView.Adapter<Naf6RecommendationAdapter.ViewHolder> {
    private List<Naf6RecommendationModel> dataList;
    private NAF6Fragment fragment;
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSno;
        public TextView tvRecommendationType;
        public CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            tvSno = (TextView) view.findViewById(R.id.tvSno);
            tvRecommendationType = (TextView) view.findViewById(R.id.tvRecommendationType);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // An OnClickListener is used rather than a checked-change listener, so the setChecked
            // calls made while binding never report back to the fragment.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tag is the position string set in onBindViewHolder, e.g. "0" for the
                    // first row.
                    int position = Integer.parseInt("" + checkBox.getTag());
                    if (checkBox.isChecked()) {
                        fragment.updateRecommendationList(position, "checked");
                    } else {
                        fragment.updateRecommendationList(position, "");
                    }

                }
            });
        }
    }

    public Naf6RecommendationAdapter(Context context, NAF6Fragment fragment, List<Naf6RecommendationModel> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public Naf6RecommendationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.row_naf6_recommendation, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows are numbered from 1 by position.
        holder.tvSno.setText(new StringBuilder().append(position + 1).toString());
        holder.tvRecommendationType.setText(dataList.get(position).recommendationType);

        // An empty or null status unchecks the box and "checked" ticks it; any other value leaves
        // the box as it was.
        if (TextUtils.isEmpty(dataList.get(position).recommendationStatus)) {
            holder.checkBox.setChecked(false);
        } else if (dataList.get(position).recommendationStatus.equals("checked")) {
            holder.checkBox.setChecked(true);
        }

        holder.checkBox.setTag("" + position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // One view type per position, so rows never share recycled holders
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
