/*
 * Hosts two RMPOrganizationFragment pages under the Not Audited and Audited tabs, titled
 * Organization, and sends the filter button to the selected page.
 */
package com.altenor.nabl.fragment;

import androidx.fragment.app.Fragment;

public class RMPTabOrganizationFragment extends TabHostFragment {

    @Override
    Fragment newPage() {
        return new RMPOrganizationFragment();
    }

    @Override
    void filterDialog(Fragment page) {
        ((RMPOrganizationFragment) page).filterDialog();
    }

    @Override
    public String headerViewTitle() {
        return "Organization";
    }
}
