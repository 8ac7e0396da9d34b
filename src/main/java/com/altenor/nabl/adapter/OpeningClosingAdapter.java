/*
 * Lists opening and closing items with a checkbox each and saves every tick straight to the
 * database. A bind restores the checkbox from the item's openingStatus, where "true" in any case
 * means ticked and empty means not ticked. It then attaches a listener that writes "true" or ""
 * back into that item and passes the item to updateNaf1AOpeningClosing.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.OpeningClosingModel;
import com.altenor.nabl.fragment.NAF1AFragment;
import com.altenor.nabl.util.StringUtil;

import java.util.List;

public class OpeningClosingAdapter extends RecyclerView.Adapter<OpeningClosingAdapter.ViewHolder> {
    private List<OpeningClosingModel> dataList;
    private NAF1AFragment fragment;
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSno;
        public TextView tvOpening;
        public CheckBox cb_checkbox;


        public ViewHolder(View view) {
            super(view);
            tvSno = (TextView) view.findViewById(R.id.tvSno);
            tvOpening = (TextView) view.findViewById(R.id.tvOpening);
            cb_checkbox = (CheckBox) view.findViewById(R.id.cb_checkbox);



        }

    }

    public OpeningClosingAdapter(Context context, NAF1AFragment fragment, List<OpeningClosingModel> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.opening_closing_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

       @Override
         public void onBindViewHolder(ViewHolder holder, final int position) {

        // Rows are numbered from 1 with a trailing dot, so position 0 shows "1.".
        holder.tvSno.setText((position + 1) + ".");
        holder.tvOpening.setText(dataList.get(position).opening);

               // An empty status unchecks and "true" in any case checks; any other non-empty value
               // leaves the box as it was.
               if(StringUtil.isEmptyStr(dataList.get(position).openingStatus)){
                   holder.cb_checkbox.setChecked(false);
               }else if(StringUtil.isNonEmptyStr(dataList.get(position).openingStatus)&& dataList.get(position).openingStatus.equalsIgnoreCase("true")){
                   holder.cb_checkbox.setChecked(true);
               }


        // The listener is set after the state is restored, so restoring does not run this bind's
        // listener. It captures the position, so it writes to the item at the position bound here.
        holder.cb_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if(isChecked){
                        // The list entry is changed before the save, so it keeps the new status
                        // even if the save throws.
                        dataList.get(position).openingStatus = "true";
                        DatabaseHandler.getInstance(fragment.getActivity()).updateNaf1AOpeningClosing(dataList.get(position));
                    }else {
                        dataList.get(position).openingStatus = "";
                        DatabaseHandler.getInstance(fragment.getActivity()).updateNaf1AOpeningClosing(dataList.get(position));

                    }
                } catch (Exception e) {
                    // Any failure is printed and swallowed, leaving the checkbox as the user set
                    // it.
                    e.printStackTrace();
                }
            }
        });
         }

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
