/*
 * Hosts two RMPReferenceMaterialFragment pages under the Not Audited and Audited tabs, titled
 * Reference Materials, and sends the filter button to the page that is showing.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class RMPTabReferenceMaterialFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new RMPReferenceMaterialFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((RMPReferenceMaterialFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Reference Materials";
    }
}
