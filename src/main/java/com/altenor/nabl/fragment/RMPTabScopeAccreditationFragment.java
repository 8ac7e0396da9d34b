/*
 * Hosts a three-tab screen, where each tab is a separate RMPScopeAccreditationFragment paged by a
 * ViewPager, and routes the header's search box and filter button to whichever tab is selected.
 * init wires the search and filter listeners first, then viewPagerAdapter builds the tabs and
 * pager. setupViewPager gives each child a "tabName" and an "isFirstTime" argument. The three
 * fragment fields are the shared state that every handler reads. ViewPagerAdapter.instantiateItem
 * keeps those fields pointing at the instances the pager actually shows.
 */
package com.altenor.nabl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.altenor.nabl.R;
import com.altenor.nabl.util.FNStringUtil;
import com.altenor.nabl.util.StringUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RMPTabScopeAccreditationFragment extends NablFragment {

    private TabLayout tabLayout;
    /**
     * The child fragments for tab positions 0, 1 and 2, in that order. The search, close and
     * filter handlers each pick one of them by tabLayout.getSelectedTabPosition().
     */
    RMPScopeAccreditationFragment fragment1 = new RMPScopeAccreditationFragment();
    RMPScopeAccreditationFragment fragment = new RMPScopeAccreditationFragment();
    RMPScopeAccreditationFragment fragment2 = new RMPScopeAccreditationFragment();
    private SearchView search_icon;
    private TextView header_text;
    private TextView filter;

    @Override
    public void init() {
        search_icon = fragmentView.findViewById(R.id.search_icon);
        search_icon.setVisibility(View.VISIBLE);
        header_text = (TextView) fragmentView.findViewById(R.id.header_text);
        tabLayout = (TabLayout) fragmentView.findViewById(R.id.tab_layout);
        // search_src_text is the SearchView's inner query field. Its text and hint are made white,
        // and the search and close icons are tinted with -1, which is the opaque-white colour int.
        EditText searchEditText = (EditText) search_icon.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.md_white_1000));
        searchEditText.setHintTextColor(getResources().getColor(R.color.md_white_1000));
        ((ImageView) search_icon.findViewById(R.id.search_button)).setColorFilter(-1);
        ((ImageView) search_icon.findViewById(R.id.search_close_btn)).setColorFilter(-1);
        // When search expands, the search view is stretched to MATCH_PARENT width (-1) with
        // WRAP_CONTENT height (-2) and 100px side margins, and the header title is hidden. onClose
        // undoes both changes.
        search_icon.setOnSearchClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.leftMargin = 100;
                layoutParams.rightMargin = 100;
                search_icon.setLayoutParams(layoutParams);
                header_text.setVisibility(View.GONE);
            }
        });
        search_icon.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String changeTxt) {
                // On every keystroke, text that StringUtil.isNonEmptyStr accepts is passed to the
                // selected tab's onGetSearchResponse. Clearing the box instead calls that tab's
                // setOnData to reload it.
                if (StringUtil.isNonEmptyStr(changeTxt)) {
                    // Only positions 0 to 2 are handled, matching the three tabs. The null checks
                    // mean a missing child is skipped rather than crashing.
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        if (fragment1 != null) {
                            fragment1.onGetSearchResponse(changeTxt);
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        if (fragment != null) {
                            fragment.onGetSearchResponse(changeTxt);
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        if (fragment2 != null) {
                            fragment2.onGetSearchResponse(changeTxt);
                        }
                    }
                } else {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        if (fragment1 != null) {
                            fragment1.setOnData();
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        if (fragment != null) {
                            fragment.setOnData();
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        if (fragment2 != null) {
                            fragment2.setOnData();
                        }
                    }

                }
                // Returning false from both callbacks leaves SearchView's default behaviour in
                // place. Submitting therefore adds nothing beyond the per-keystroke search above.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        search_icon.setOnCloseListener(new SearchView.OnCloseListener() {
            public boolean onClose() {
                // On collapse, the search view goes back to wrap-content size, aligned to the
                // parent's right edge (rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT) with a 100px
                // right margin.
                RelativeLayout.LayoutParams callBtnParms = new RelativeLayout.LayoutParams(-2, -2);
                callBtnParms.addRule(11);
                callBtnParms.rightMargin = 100;
                search_icon.setLayoutParams(callBtnParms);

                header_text.setVisibility(View.VISIBLE);
                // Reloads the selected tab with setOnData so that search results do not linger,
                // then drops focus from the search view. Returning false lets SearchView carry on
                // closing normally.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (fragment1 != null) {
                        fragment1.setOnData();
                    }
                    search_icon.clearFocus();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    if (fragment != null) {
                        fragment.setOnData();
                    }
                    search_icon.clearFocus();
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    if (fragment2 != null) {
                        fragment2.setOnData();
                    }
                    search_icon.clearFocus();
                }
                return false;
            }
        });
        filter = (TextView) fragmentView.findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);
        filter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the filter dialog of the currently selected tab's fragment only. The other
                // tabs keep their own state.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (fragment1 != null) {
                        fragment1.filterDialog();
                    }
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    if (fragment != null) {
                        fragment.filterDialog();
                    }
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    if (fragment2 != null) {
                        fragment2.filterDialog();
                    }
                }
            }
        });
        // The tabs and pager are built after the listeners are attached. This is safe because the
        // handlers read tabLayout and the fragment fields only when an event fires.
        viewPagerAdapter();
    }

    @Override
    public String headerViewTitle() {
        return "Scope of Accreditation";
    }

    @Override
    public void getArgs() {

    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_rmptab_scope_accreditation;
    }

    @Override
    public void setClickOnListener() {

    }

    @Override
    public void setOnData() {

    }

    public void viewPagerAdapter() {
        // The tab order must match the order in which setupViewPager adds fragments, because tab
        // position i selects page i.
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Not Audited"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Audited"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Test/Calibration Witness"));
        // 0 is TabLayout.GRAVITY_FILL. The indicator colour string for blueDark must be parseable
        // by Color.parseColor, or an IllegalArgumentException is thrown. Selected tab text uses
        // MEASURED_STATE_MASK (0xFF000000, opaque black), and unselected text uses blueGray1.
        this.tabLayout.setTabGravity(0);
        this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(FNStringUtil.getStringForID(R.color.blueDark)));
        this.tabLayout.setTabTextColors(getResources().getColor(R.color.blueGray1), ViewCompat.MEASURED_STATE_MASK);
        // Walks the tab strip (child 0 of tabLayout) and casts child 1 of each tab view to
        // TextView to turn off all-caps. This relies on TabLayout's internal view order, so a
        // different structure makes the casts throw.
        for (int j = 0; j < this.tabLayout.getTabCount(); j++) {
            ((TextView) ((LinearLayout) ((LinearLayout) this.tabLayout.getChildAt(0)).getChildAt(j)).getChildAt(1)).setAllCaps(false);
        }
        final ViewPager viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        setupViewPager(viewPager);
        // The sync runs both ways: swiping the pager moves the tab indicator, and tapping a tab
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // getChildFragmentManager scopes the pages to this fragment. Each bundle sets isFirstTime
        // to true, and its tabName tells the shared child class which list it serves.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        Bundle bundles = new Bundle();
        bundles.putString("tabName", "NotAudited");
        bundles.putBoolean("isFirstTime", true);
        this.fragment1.setArguments(bundles);

        adapter.addFragment(this.fragment1, "Not Audited");
        Bundle bundle = new Bundle();
        bundle.putString("tabName", "Audited");
        bundle.putBoolean("isFirstTime", true);
        this.fragment.setArguments(bundle);
        adapter.addFragment(this.fragment, "Audited");

        Bundle bundle2 = new Bundle();
        bundle2.putString("tabName", "Test Witness");
        bundle2.putBoolean("isFirstTime", true);
        this.fragment2.setArguments(bundle2);
        adapter.addFragment(this.fragment2, "Test Witness");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds the fragments and titles in two parallel lists, indexed by page position in the order
     * addFragment was called.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();


        public ViewPagerAdapter(FragmentManager supportFM) {
            super(supportFM);
        }

        /**
         * FragmentPagerAdapter calls this only when its FragmentManager has no fragment stored for
         * the position. An index outside the list throws IndexOutOfBoundsException.
         */
        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After state restore, super may return a fragment the manager recreated rather than
            // the one in mFragmentList. Reassigning the field by position keeps the search and
            // filter handlers talking to the visible instance.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                fragment1 = (RMPScopeAccreditationFragment) item;
            } else if (position == 1) {
                fragment = (RMPScopeAccreditationFragment) item;
            } else if (position == 2) {
                fragment2 = (RMPScopeAccreditationFragment) item;
            }
            return item;
        }

        /**
         * The page count equals the number of addFragment calls, which is three here.
         */
        public int getCount() {
            return this.mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.mFragmentTitleList.get(position);
        }
    }
}
