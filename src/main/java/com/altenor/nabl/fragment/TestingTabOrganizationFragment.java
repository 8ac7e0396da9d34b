/*
 * Hosts two TestingOrganizationFragment pages under the Not Audited and Audited tabs, titled
 * Organization, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class TestingTabOrganizationFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new TestingOrganizationFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((TestingOrganizationFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Organization";
    }
}
