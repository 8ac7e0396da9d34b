package com.altenor.nabl.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.altenor.nabl.R;

/**
 * Proficiency pages of PTPLabDetailFragment, Not Audited and Audited; like PTPTabSubContractorFragment
 * this screen keeps its filter hidden.
 */
public class PTPTabProficiencyFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new PTPProficiencyFragment();
    }

    @Override
    void filterDialog(Fragment page) {
    }

    @Override
    public void init() {
        super.init();
        fragmentView.findViewById(R.id.filter).setVisibility(View.GONE);
    }

    @Override
    public String headerViewTitle() {
        return "Proficiency Testing";
    }
}
