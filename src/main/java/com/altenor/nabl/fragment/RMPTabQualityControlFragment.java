/*
 * Hosts two RMPQualityControlFragment pages under the Not Audited and Audited tabs, titled Quality
 * Control, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class RMPTabQualityControlFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new RMPQualityControlFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((RMPQualityControlFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Quality Control";
    }
}
