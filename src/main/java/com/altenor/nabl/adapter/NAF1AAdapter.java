/*
 * Lists NAF1A entries with a serial number, the person present, their capacity, the assessment
 * type and the date, and lets each entry be removed. Removing a row takes its model out of the
 * shared list, deletes the matching database record by naf1Id and assessorId, and redraws the
 * whole list.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.NAF1AModel;
import com.altenor.nabl.fragment.NAF1AFragment;

import java.util.List;

public class NAF1AAdapter extends RecyclerView.Adapter<NAF1AAdapter.ViewHolder> {
    private List<NAF1AModel> dataList;
    private NAF1AFragment fragment;
    /**
     * Used for the database handler when a row is removed.
     */
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSno;
        public TextView tvAssessorOrLabPersonalPresent;
        public TextView tvCapacityOrDesignation;
        public TextView tvTypeOfAssessment;
        public TextView tvDate;
        public TextView tvRemove;

        /**
         * Only looks up the views; all text and the Remove action are set on each bind.
         */
        public ViewHolder(View view) {
            super(view);
            tvSno = (TextView) view.findViewById(R.id.tvSno);
            tvAssessorOrLabPersonalPresent = (TextView) view.findViewById(R.id.tvAssessorOrLabPersonalPresent);
            tvCapacityOrDesignation = (TextView) view.findViewById(R.id.tvCapacityOrDesignation);
            tvTypeOfAssessment = (TextView) view.findViewById(R.id.tvTypeOfAssessment);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvRemove = (TextView) view.findViewById(R.id.tvRemove);
        }
    }

    public NAF1AAdapter(Context context, NAF1AFragment fragment, List<NAF1AModel> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public NAF1AAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.row_naf1a_fragment, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

       @Override
         public void onBindViewHolder(ViewHolder holder, int position) {
               final NAF1AModel naf1AModel = dataList.get(position);

       // The serial number comes from the model's sno, not from the position, so after a removal
       // the remaining rows keep their numbers, e.g. 1, 3 once row 2 is gone.
       holder.tvSno.setText(new StringBuilder().append(naf1AModel.sno).toString());
               holder.tvAssessorOrLabPersonalPresent.setText(naf1AModel.assessorsOrLabPersonnelPresent);
               holder.tvCapacityOrDesignation.setText(naf1AModel.capacityOrDesignation);
               holder.tvTypeOfAssessment.setText(naf1AModel.typeOfAssessment);
               holder.tvDate.setText(naf1AModel.dateTime);

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by object, so the captured model is removed even if positions have
                // shifted since this bind.
                dataList.remove(naf1AModel);

                DatabaseHandler.getInstance(context).deleteNAF1(naf1AModel.naf1Id, naf1AModel.assessorId);
                // A full refresh rebinds every row, so each Remove listener captures its current
                // model.
                NAF1AAdapter.this.notifyDataSetChanged();
            }
        });}

    @Override
    public int getItemCount() {
        return dataList.size();
    }

     // One view type per position, so rows never share recycled holders
     @Override
     public int getItemViewType(int position)
      {
          return position;
      }
}
