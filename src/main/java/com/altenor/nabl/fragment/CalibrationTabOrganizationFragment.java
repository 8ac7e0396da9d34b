/*
 * Organization tab host for a calibration laboratory: each page is a new
 * CalibrationOrganizationFragment, and the filter action goes to the given page's filterDialog.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class CalibrationTabOrganizationFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new CalibrationOrganizationFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((CalibrationOrganizationFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Organization";
    }
}
