/*
 * Hosts two TestingQualityControlFragment pages under the Not Audited and Audited tabs, titled
 * Quality Control, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class TestingTabQualityControlFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new TestingQualityControlFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((TestingQualityControlFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Quality Control";
    }
}
