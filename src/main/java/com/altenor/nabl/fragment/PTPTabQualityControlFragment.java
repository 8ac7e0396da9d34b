/*
 * Hosts two PTPQualityControlFragment pages under the Not Audited and Audited tabs, titled Quality
 * Control, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class PTPTabQualityControlFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new PTPQualityControlFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((PTPQualityControlFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Quality Control";
    }
}
