package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

/**
 * Equipment of a calibration laboratory (lab type 2): TestingEquipmentFragment reads and writes the
 * 152 equipment table for that lab type.
 */
public class CalibrationTabEquipmentFragment extends TabHostFragment {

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
