/*
 * Supplies a common base for the app's screens, with onCreateView running a fixed setup sequence
 * that subclasses fill in through abstract hooks. Arguments are read first, then the layout from
 * layoutResource is inflated into fragmentView, which every later hook reads. After that, views
 * are looked up, listeners attached, the header title set and data bound. An optional back icon is
 * then wired to close the keyboard and go back.
 */
package com.altenor.nabl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altenor.nabl.R;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.StringUtil;

public abstract class NablFragment extends Fragment implements View.OnClickListener {
    final String TAG = "NABLFRAGMENT";

    public abstract void init();

    public abstract void setClickOnListener();

    public abstract void setOnData();

    public abstract void getArgs();

    public abstract int layoutResource();

    /** Filters the page's rows by the search text of its tab host; pages with a search override it. */
    public void onGetSearchResponse(String text) {
    }

    /** Opens the page's filter dialog for its tab host; pages with a filter override it. */
    public void filterDialog() {
    }

    public View fragmentView;

    public TextView headerView;

    /**
     * Subclasses override this to replace the app-name title.
     */
    public String headerViewTitle() {

        return StringUtil.getString(R.string.app_name);
    }

    public void setHeaderView() {

        headerView = (TextView) fragmentView.findViewById(R.id.header_text);
        // Layouts without a header_text view keep no title and skip this step.
        if (headerView != null)
            headerView.setText(headerViewTitle());


    }

    public LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so on first creation fragmentView is still null at this point.
        getArgs();
        fragmentView = inflater.inflate(layoutResource(), container, false);
        this.inflater = inflater;
        // init must find views before setClickOnListener uses them, and setOnData runs last so
        // both are ready.
        init();
        setClickOnListener();
        setHeaderView();
        setOnData();

        // The back icon is optional; when present, a tap animates it, hides the keyboard and hands
        // back navigation to the activity.
        if (fragmentView.findViewById(R.id.back_icon) != null) {
            fragmentView.findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.click_anim));

                    AppUtil.closeKeyboard(getContext(),view);

                    getActivity().onBackPressed();

                }
            });
        }


        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * No-op default for subclasses that register this fragment as a listener.
     */
    @Override
    public void onClick(View view) {

    }
}
