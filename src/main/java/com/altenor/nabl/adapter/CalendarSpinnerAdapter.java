/*
 * Supplies a spinner with a run of consecutive calendar days, each shown as day-month-year in both
 * the closed view and the drop-down.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days from start to dayCount days after it, shown as dd-MM-yyyy.
 */
public class CalendarSpinnerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Calendar> days = new ArrayList<>();
    private final SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

    public CalendarSpinnerAdapter(Context context, Calendar start, int dayCount) {
        inflater = LayoutInflater.from(context);
        // The bound is inclusive, giving dayCount + 1 entries. A start on the 30th of a 31-day
        // month with dayCount 2 gives the 30th, the 31st and the 1st of the next month. A dayCount
        // of 0 gives only the start day.
        for (int i = 0; i <= dayCount; i++) {
            // Cloned so that add moves neither the caller's start nor the earlier entries.
            Calendar day = (Calendar) start.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            days.add(day);
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Calendar getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as it is, with only its text replaced. Otherwise the given
        // platform layout is inflated.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        view.setText(format.format(getItem(position).getTime()));
        return view;
    }
}
