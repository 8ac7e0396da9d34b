/*
 * Hosts two RMPEquipmentFragment pages under the Not Audited and Audited tabs, titled Equipment,
 * and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class RMPTabEquipmentFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new RMPEquipmentFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((RMPEquipmentFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Equipment";
    }
}
