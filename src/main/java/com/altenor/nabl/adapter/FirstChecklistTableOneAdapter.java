/*
 * Shows the outer list of Assessor groups. Each row draws the item's sn as a round coloured badge
 * and shows its management text. It also hosts a nested RecyclerView that lists the item's subList
 * through FirstChecklistTableTwoAdapter. Each holder gets its LinearLayoutManager once, when it is
 * created, and a fresh inner adapter on every bind.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.Assessor;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

public class FirstChecklistTableOneAdapter extends RecyclerView.Adapter<FirstChecklistTableOneAdapter.MyViewHolder> {

    private List<Assessor> arrayList;
    private Context context;

    public FirstChecklistTableOneAdapter(Context context, List<Assessor> cursor) {
        arrayList = cursor;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView sn;
        TextView management;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            sn = (ImageView) view.findViewById(R.id.sn);
            management = (TextView) view.findViewById(R.id.management);
            recyclerView = (RecyclerView) view.findViewById(R.id.list_row_recycler);

            // The layout manager is attached once per holder, so each bind only has to set a new
            // adapter on the nested list.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
        }
    }

    @Override
    public FirstChecklistTableOneAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_one, parent, false);
        return new FirstChecklistTableOneAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        String sn = String.valueOf(arrayList.get(i).getSn());
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // getRandomColor picks a colour on each call, so a badge's colour can change whenever its
        // row is rebound.
        TextDrawable drawable = TextDrawable.builder().buildRound(sn.toUpperCase(), generator.getRandomColor());
        holder.sn.setImageDrawable(drawable);
        holder.management.setText(arrayList.get(i).getManagement());

        // Setting a new inner adapter replaces whatever list a recycled holder showed before.
        FirstChecklistTableTwoAdapter adapter = new FirstChecklistTableTwoAdapter(context, arrayList.get(i).subList);
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type makes every position its own type, so a holder is only
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
