/*
 * Hosts two PTPOrganizationFragment pages under the Not Audited and Audited tabs, titled
 * Organization, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class PTPTabOrganizationFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new PTPOrganizationFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((PTPOrganizationFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Organization";
    }
}
