/*
 * Hosts two TestingLocationDetailsFragment pages under the Not Audited and Audited tabs, titled
 * Location Details, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class TestingTabLocationDetailsFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new TestingLocationDetailsFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((TestingLocationDetailsFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Location Details";
    }
}
