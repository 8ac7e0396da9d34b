/*
 * Hosts two PTPEquipmentFragment pages under the Not Audited and Audited tabs of TabHostFragment,
 * titled Equipment, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class PTPTabEquipmentFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new PTPEquipmentFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((PTPEquipmentFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Equipment";
    }
}
