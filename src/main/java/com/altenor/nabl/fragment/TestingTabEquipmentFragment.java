/*
 * Hosts two TestingEquipmentFragment pages under the Not Audited and Audited tabs, titled
 * Equipment, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class TestingTabEquipmentFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new TestingEquipmentFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((TestingEquipmentFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Equipment";
    }
}
