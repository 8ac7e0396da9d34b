/*
 * Hosts two TestingReferenceMaterialFragment pages under the Not Audited and Audited tabs, titled
 * Reference Materials, and sends the filter button to the page that is showing.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class TestingTabReferenceMaterialFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new TestingReferenceMaterialFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((TestingReferenceMaterialFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Reference Materials";
    }
}
