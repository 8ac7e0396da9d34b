/*
 * Builds the "Scope of Accreditation" screen: three testing scope pages in a ViewPager, with a
 * TabLayout above them and a search box and filter button in the header. init finds the views,
 * wires the search and filter controls, and then calls viewPagerAdapter, which adds the tabs, sets
 * up the pager through setupViewPager and keeps tabs and pager in step. The three page fields are
 * shared by the listeners and the inner adapter: the selected tab position (0, 1 or 2) picks which
 * page gets the search text, the reset or the filter dialog.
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

/**
 * {@link NablFragment} subclass.
 */

public class TestingTabScopeAccreditationFragment extends NablFragment {

    private TabLayout tabLayout;
    private SearchView search_icon;
    private TextView header_text, filter;
    /**
     * Pages exist from construction so setupViewPager can give them arguments; instantiateItem
     * later points these fields at the instances the pager actually shows.
     */
    NablFragment fragment1 = newPage();
    NablFragment fragment = newPage();
    NablFragment fragment2 = newPage();

    /** The page of each tab; CalibrationTabScopeAccreditationFragment shows its own. */
    NablFragment newPage() {
        return new TestingScopeAccreditationFragment();
    }

    @Override
    public String headerViewTitle() {
        return "Scope of Accreditation";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_testing_tab_scope_accreditation;
    }

    @Override
    public void getArgs() {

    }

    @Override
    public void init() {

        // search_icon, header_text and tabLayout must be found before the listeners below run,
        // since every handler reads them.
        search_icon=fragmentView.findViewById(R.id.search_icon);
        search_icon.setVisibility(View.VISIBLE);
        header_text=fragmentView.findViewById(R.id.header_text);
        tabLayout = (TabLayout) fragmentView.findViewById(R.id.tab_layout);

        // The SearchView's own text field, search button and close button are looked up by their
        // ids and tinted white.
        EditText searchEditText=search_icon.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.md_white_1000));
        searchEditText.setHintTextColor(getResources().getColor(R.color.md_white_1000));

        ImageView searchIcon = search_icon.findViewById(R.id.search_button);
        searchIcon.setColorFilter(Color.WHITE);

        ImageView closeIcon = search_icon.findViewById(R.id.search_close_btn);
        closeIcon.setColorFilter(Color.WHITE);

        // When the search box opens, it spans the full width less 100 pixels on each side, and the
        // title is hidden to make room.
        search_icon.setOnSearchClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 100;
                lp.rightMargin = 100;
                search_icon.setLayoutParams(lp);
                header_text.setVisibility(View.GONE);
            }
        });

        search_icon.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text goes to the selected page's onGetSearchResponse, so each
                // keystroke searches again; an empty box calls setOnData on that page instead.
                if (StringUtil.isNonEmptyStr(newText)) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        if (fragment1 != null) {
                            fragment1.onGetSearchResponse(newText);
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        if (fragment != null) {
                            fragment.onGetSearchResponse(newText);
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        if (fragment2 != null) {
                            fragment2.onGetSearchResponse(newText);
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
                // Returning false leaves the SearchView's default handling of the change in place.
                return false;
            }
        });

        // Closing puts the search icon back at the right edge with a 100-pixel margin, shows the
        // title again, calls setOnData on the selected page and clears focus from the search view.
        search_icon.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.rightMargin = 100;
                search_icon.setLayoutParams(lp);
                header_text.setVisibility(View.VISIBLE);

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

                // Returning false lets the SearchView clear its text and collapse as usual.
                return false;
            }
        });

        filter=(TextView)fragmentView.findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);
        // The filter button opens the filter dialog of whichever page's tab is selected; a
        // position other than 0 to 2 does nothing.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Runs last, so the tabs and pager are built after every header control is wired.
        viewPagerAdapter();
    }

    @Override
    public void setOnData() {

    }

    /**
     * Tabs are added by hand here in the same order as the pages in setupViewPager; the listeners
     * depend on tab index i matching page i.
     */
    public void viewPagerAdapter() {
        tabLayout.addTab(tabLayout.newTab().setText("Not Audited"));
        tabLayout.addTab(tabLayout.newTab().setText("Audited"));
        tabLayout.addTab(tabLayout.newTab().setText("Test/Calibration Witness"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // parseColor throws IllegalArgumentException if the string FNStringUtil returns for the
        // colour resource is not a colour it can parse.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(FNStringUtil.getStringForID(R.color.blueDark)));
        tabLayout.setTabTextColors(getResources().getColor(R.color.blueGray1), Color.BLACK);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Walks TabLayout's child views: child 0 is taken as the strip of tab views, and child
            // 1 of each tab view as its label. Any other layout makes these casts throw
            // ClassCastException.
            TextView tv = ((TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i)).getChildAt(1));
            tv.setAllCaps(false);
        }

        final ViewPager viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        setupViewPager(viewPager);
        // Linking in both directions: a swipe moves the selected tab through this page listener,
        // and a tapped tab moves the pager in onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each page gets a tabName and isFirstTime=true before it is added to the adapter. The tabName
     * values ("NotAudited", "Audited", "Test Witness") are not the titles shown on the tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        Bundle bundle1 = new Bundle();
        bundle1.putString("tabName", "NotAudited");
        bundle1.putBoolean("isFirstTime", true);
        fragment1.setArguments(bundle1);
        adapter.addFragment(fragment1, "Not Audited");

        Bundle bundle2 = new Bundle();
        bundle2.putString("tabName", "Audited");
        bundle2.putBoolean("isFirstTime", true);
        fragment.setArguments(bundle2);
        adapter.addFragment(fragment, "Audited");

        Bundle bundle3 = new Bundle();
        bundle3.putString("tabName", "Test Witness");
        bundle3.putBoolean("isFirstTime", true);
        fragment2.setArguments(bundle3);
        adapter.addFragment(fragment2, "Test/Calibration Witness");

        // The adapter uses the child fragment manager, so the pages' fragments are kept apart from
        // the host activity's.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setClickOnListener() {

    }

    /**
     * Holds parallel lists of pages and titles that addFragment fills in step, so index i gives
     * page i and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * FragmentPagerAdapter calls this only when its fragment manager has no fragment for the
         * position, so it returns the instance made at construction.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * super may return a fragment the manager restored instead of the one from getItem. For
         * example, after recreation the restored page at position 1 comes back from super and
         * `fragment` is pointed at it, so a search typed on tab 1 reaches the page on screen and
         * not the unattached one from construction.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                fragment1 = (NablFragment) item;
            } else if (position == 1) {
                fragment = (NablFragment) item;
            } else if (position == 2) {
                fragment2 = (NablFragment) item;
            }
            return item;
        }

        /**
         * Call only before setAdapter; the page count comes from this list's size.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index past the added pages throws IndexOutOfBoundsException from the list.
            return mFragmentTitleList.get(position);
        }
    }

}
