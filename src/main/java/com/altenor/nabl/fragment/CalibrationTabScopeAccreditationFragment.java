package com.altenor.nabl.fragment;

/**
 * Scope of accreditation of a calibration laboratory (lab type 2): the Not Audited, Audited and
 * witness tabs of TestingTabScopeAccreditationFragment over CalibrationScopeAccreditationFragment pages.
 */
public class CalibrationTabScopeAccreditationFragment extends TestingTabScopeAccreditationFragment {
    @Override
    NablFragment newPage() {
        return new CalibrationScopeAccreditationFragment();
    }
}
