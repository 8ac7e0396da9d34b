/*
 * Builds a two-tab pager. viewPagerAdapter, run from init, adds the Not Audited and Audited tabs
 * and attaches a ViewPager over the two pages that newPage makes. It keeps the tabs and the pager
 * selecting each other and sends the filter button to filterDialog for the selected page.
 * Subclasses supply only the page type, the filter call and the header title. The two page fields
 * are shared by the filter click handler and ViewPagerAdapter.instantiateItem, which swaps in the
 * pages the pager really shows.
 */
package com.altenor.nabl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.altenor.nabl.R;
import com.altenor.nabl.util.FNStringUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Not Audited / Audited pager over two pages of one section fragment, as in
 * PTPTabReferenceMaterialFragment. The section hosts of MainFragment, PTPOrganizationSelectionFragment
 * and the scope adapters name the page type and its filter; a "testType" argument is handed on to
 * both pages, never null, since the equipment pages call testType.isEmpty().
 */
public abstract class TabHostFragment extends NablFragment {
    private TabLayout tabLayout;
    /**
     * Tab 0 maps to fragment1 and tab 1 to fragment; after a restore they are replaced by the
     * pages the adapter shows.
     */
    Fragment fragment1 = newPage();
    /**
     * Both field initializers call newPage while the constructor of TabHostFragment runs, before
     * any subclass field is set, so an override must build its page without reading subclass
     * state.
     */
    Fragment fragment = newPage();

    /**
     * Called twice per host, once per tab, and each result gets its own arguments. If it returned
     * one shared instance, the Audited arguments would overwrite the Not Audited ones.
     */
    abstract Fragment newPage();

    /**
     * Receives fragment1 or fragment, as the filter click chooses. Implementations cast it to
     * their page type; the cast holds because both pages come from newPage or are the pager's
     * restored copies of them.
     */
    abstract void filterDialog(Fragment page);

    @Override
    public int layoutResource() {
        // The layout must hold the tab_layout, pager and filter views that viewPagerAdapter looks
        // up; if one is missing, the lookup gives null and a NullPointerException follows there.
        return R.layout.fragment_ptptab_reference_material;
    }

    @Override
    public void getArgs() {

    }

    @Override
    public void init() {
        // Subclasses that override init call super first, so the filter view is set up before they
        // change it; PTPTabProficiencyFragment does this to hide it.
        viewPagerAdapter();
    }

    @Override
    public void setOnData() {

    }

    @Override
    public void setClickOnListener() {

    }

    public void viewPagerAdapter() {
        tabLayout = (TabLayout) fragmentView.findViewById(R.id.tab_layout);
        // Tabs are added in pager order, so tab positions 0 and 1 match adapter positions 0 and 1.
        tabLayout.addTab(tabLayout.newTab().setText("Not Audited"));
        tabLayout.addTab(tabLayout.newTab().setText("Audited"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Color.parseColor accepts only a color string such as #RRGGBB and throws
        // IllegalArgumentException for anything else.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(FNStringUtil.getStringForID(R.color.blueDark)));
        // Unselected labels use blueGray1 and the selected label uses black.
        tabLayout.setTabTextColors(getResources().getColor(R.color.blueGray1), Color.BLACK);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Reaches into the view tree of TabLayout itself: child 0 is the tab strip, its child
            // i is the tab view, and that view's child 1 is the label. The casts hold only for
            // that layout.
            LinearLayout tab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            TextView textView = (TextView) tab.getChildAt(1);
            textView.setAllCaps(false);
        }
        final ViewPager viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        // The adapter is set before the listeners are added, so the pager already has both pages
        // when the tabs start driving it.
        setupViewPager(viewPager);
        // A swipe moves the tab selection and the listener below does the reverse, so each control
        // keeps the other in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        TextView filter = (TextView) fragmentView.findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position -1, meaning no tab is selected, matches neither branch, so the click
                // does nothing.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    filterDialog(fragment1);
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    filterDialog(fragment);
                }
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the pages belong to this host, so they are saved and
        // restored along with it.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Arguments are set on the fresh pages before they reach the adapter. After a restore the
        // pager reuses its saved pages with their saved arguments, and these fresh pages are never
        // shown.
        fragment1.setArguments(pageArguments("NotAudited"));
        adapter.addFragment(fragment1, "Not Audited");
        fragment.setArguments(pageArguments("Audited"));
        adapter.addFragment(fragment, "Audited");
        viewPager.setAdapter(adapter);
    }

    /**
     * Example: for the Audited tab with host arguments whose testType is null, the bundle holds
     * tabName "Audited", isFirstTime true and an empty testType. With no host arguments it holds
     * only the first two keys.
     */
    private Bundle pageArguments(String tabName) {
        Bundle bundle = new Bundle();
        bundle.putString("tabName", tabName);
        bundle.putBoolean("isFirstTime", true);
        if (getArguments() != null) {
            // The scope adapters pass the scope's test type or group, which may be null.
            String testType = getArguments().getString("testType");
            bundle.putString("testType", testType == null ? "" : testType);
        }
        return bundle;
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Reached only when the manager has no saved page under this position's tag; otherwise
            // instantiateItem returns the saved page.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a page from getItem or one the child manager restored. Storing
            // it keeps fragment1 and fragment pointing at what the user sees, so the filter acts
            // on a live page.
            Fragment page = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                fragment1 = page;
            } else if (position == 1) {
                fragment = page;
            }
            return page;
        }

        /**
         * The two lists stay index-aligned, so each title belongs to the page added with it.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
