/*
 * Hosts two PTPOrganizationSteeringAdvisoryFragment pages under the Not Audited and Audited tabs,
 * titled Steering Advisory Committee, and sends the filter button to the page that is showing.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class PTPTabOrganizationSteeringAdvisoryFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new PTPOrganizationSteeringAdvisoryFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((PTPOrganizationSteeringAdvisoryFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Steering Advisory Committee";
    }
}
