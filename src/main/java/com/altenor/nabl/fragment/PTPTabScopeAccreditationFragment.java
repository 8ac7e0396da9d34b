/*
 * Hosts three scope-of-accreditation lists, for not-audited, audited and test or calibration
 * witness items, in a pager under a tab strip, with a search field and a filter button in the
 * header. init styles the SearchView, installs its expand, query, close and filter listeners, then
 * calls viewPagerAdapter to build the tabs and pages. The query, close and filter listeners read
 * the selected tab position at the moment they fire and forward to the matching child fragment
 * field, so those fields, filled by setupViewPager and refreshed by the adapter's instantiateItem,
 * are the state the header and the pages share. Typing searches the current page, clearing or
 * closing reloads it, and the filter button opens that page's dialog.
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

public class PTPTabScopeAccreditationFragment extends NablFragment {
    private TabLayout tabLayout;
    /**
     * Created with this fragment and replaced by the pages the adapter actually shows, so search,
     * close and filter reach those instances; tab 0 maps to fragment1, tab 1 to fragment and tab 2 to fragment2.
     */
    PTPScopeAccreditationFragment fragment1 = new PTPScopeAccreditationFragment();
    PTPScopeAccreditationFragment fragment = new PTPScopeAccreditationFragment();
    PTPScopeAccreditationFragment fragment2 = new PTPScopeAccreditationFragment();
    private SearchView search_icon;
    private TextView header_text;
    private TextView filter;

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptptabscope_accreditation;
    }

    @Override
    public void getArgs() {

    }

    @Override
    public String headerViewTitle() {
        return "Scope of Accreditation";
    }

    @Override
    public void init() {
        search_icon = (SearchView) fragmentView.findViewById(R.id.search_icon);
        search_icon.setVisibility(View.VISIBLE);
        header_text = (TextView) fragmentView.findViewById(R.id.header_text);
        tabLayout = (TabLayout) fragmentView.findViewById(R.id.tab_layout);
        // These ids name the SearchView's own inner text field, search icon and close icon; they
        // are tinted white so query, hint and icons share one colour.
        final EditText searchplaceholder = (EditText) search_icon.findViewById(R.id.search_src_text);
        searchplaceholder.setTextColor(getResources().getColor(R.color.md_white_1000));
        searchplaceholder.setHintTextColor(getResources().getColor(R.color.md_white_1000));
        ImageView searchButton = (ImageView) search_icon.findViewById(R.id.search_button);
        searchButton.setColorFilter(Color.WHITE);
        ImageView searchClose = (ImageView) search_icon.findViewById(R.id.search_close_btn);
        searchClose.setColorFilter(Color.WHITE);
        // On expand the search view stretches across the row with 100-pixel side margins and the
        // title is hidden so the field has the room; LayoutParams margins are raw pixels, not dp,
        // and these RelativeLayout params assume the view's parent is a RelativeLayout.
        search_icon.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 100;
                params.rightMargin = 100;
                search_icon.setLayoutParams(params);
                header_text.setVisibility(View.GONE);
            }
        });

        search_icon.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // When StringUtil.isNonEmptyStr accepts the text it goes to the current page's
                // onGetSearchResponse; otherwise, as after the user erases the query, that page's
                // setOnData is called so its list is rebuilt. Only the tab selected at each
                // keystroke receives the call, so after switching tabs mid-search the earlier page
                // gets no further calls from here.
                if (StringUtil.isNonEmptyStr(newText)) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        if (fragment1!=null) {
                            fragment1.onGetSearchResponse(newText);
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        if (fragment!=null) {
                            fragment.onGetSearchResponse(newText);
                        }
                    }else if (tabLayout.getSelectedTabPosition() == 2) {
                        if (fragment2!=null) {
                            fragment2.onGetSearchResponse(newText);
                        }
                    }
                } else {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        if (fragment1!=null) {
                            fragment1.setOnData();
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        if (fragment!=null) {
                            fragment.setOnData();
                        }
                    }else if (tabLayout.getSelectedTabPosition() == 2) {
                        if (fragment2!=null) {
                            fragment2.setOnData();
                        }
                    }
                }
                // Returning false leaves SearchView to run its default handling for the change.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit adds nothing here because results already follow each keystroke in
                // onQueryTextChange; false lets SearchView handle the submit itself.
                return false;
            }
        });

        search_icon.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Restores the collapsed layout: wrap-content size pinned to the parent's right
                // edge with a 100-pixel right margin, and the title shown again.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = 100;
                search_icon.setLayoutParams(params);
                header_text.setVisibility(View.VISIBLE);
                // The page on the selected tab is reloaded through setOnData so its unfiltered
                // list returns, then focus is cleared; with no tab selected (position -1) neither
                // happens.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (fragment1!=null) {
                        fragment1.setOnData();
                    }
                    search_icon.clearFocus();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    if (fragment!=null) {
                        fragment.setOnData();
                    }
                    search_icon.clearFocus();
                }
                else if (tabLayout.getSelectedTabPosition() == 2) {
                    if (fragment2!=null) {
                        fragment2.setOnData();
                    }
                    search_icon.clearFocus();
                }


                // False lets SearchView carry on with its default close, clearing the query and
                // collapsing back to the icon.
                return false;
            }
        });
        filter = (TextView) fragmentView.findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog opens on the page whose tab is selected; the null checks guard the
                // fields because the adapter overwrites them with whatever the manager returns.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (fragment1!=null) {
                        fragment1.filterDialog();
                    }

                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    if (fragment!=null) {
                        fragment.filterDialog();
                    }
                }else if (tabLayout.getSelectedTabPosition() == 2) {
                    if (fragment2!=null) {
                        fragment2.filterDialog();
                    }
                }


            }
        });


        // Runs last, after tabLayout is assigned above, because viewPagerAdapter adds the tabs to
        // that field and the listeners above read it.
        viewPagerAdapter();
    }

    @Override
    public void setOnData() {

    }

    @Override
    public void setClickOnListener() {

    }

    /**
     * Tabs are added here by hand rather than from the adapter's getPageTitle, so tab labels and
     * page titles line up only by position; the third tab reads Test/Calibration Witness while its
     * page title is Test Witness.
     */
    public void viewPagerAdapter() {
        tabLayout.addTab(tabLayout.newTab().setText("Not Audited"));
        tabLayout.addTab(tabLayout.newTab().setText("Audited"));
        tabLayout.addTab(tabLayout.newTab().setText("Test/Calibration Witness"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(FNStringUtil.getStringForID(R.color.blueDark)));
        tabLayout.setTabTextColors(getResources().getColor(R.color.blueGray1), Color.BLACK);
        // Assumes the tab strip's first child is a LinearLayout of tab views, each a LinearLayout
        // with its label TextView at index 1; setAllCaps(false) keeps the labels in their written
        // case.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout tab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            TextView textView = (TextView) tab.getChildAt(1);
            textView.setAllCaps(false);
        }
        final ViewPager viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        setupViewPager(viewPager);
        // Swipes move the selected tab through this listener and taps move the pager below,
        // keeping both on one position.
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


    }

    private void setupViewPager(ViewPager viewPager) {
        PTPTabScopeAccreditationFragment.ViewPagerAdapter adapter = new PTPTabScopeAccreditationFragment.ViewPagerAdapter(getChildFragmentManager());
        // Pages are added in tab order, so position 0 is Not Audited, 1 Audited and 2 Test
        // Witness; each gets its tabName and isFirstTime flag before setAdapter lets the pager
        // attach it.
        Bundle bundle = new Bundle();
        bundle.putString("tabName", "NotAudited");
        bundle.putBoolean("isFirstTime", true);
        fragment1.setArguments(bundle);

        adapter.addFragment(fragment1, "Not Audited");
        Bundle bundle1 = new Bundle();
        bundle1.putString("tabName", "Audited");
        bundle1.putBoolean("isFirstTime", true);
        fragment.setArguments(bundle1);

        adapter.addFragment(fragment, "Audited");
        Bundle bundle2 = new Bundle();
        bundle2.putString("tabName", "Test Witness");
        bundle2.putBoolean("isFirstTime", true);
        fragment2.setArguments(bundle2);

        adapter.addFragment(fragment2, "Test Witness");
        viewPager.setAdapter(adapter);

    }

    /**
     * Keeps pages and titles in two parallel lists filled only through addFragment, so index i of
     * one always matches index i of the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment the child manager already holds for this
            // position, as after a configuration change, or else attaches the one from getItem;
            // writing it back into the matching field keeps search, close and filter pointed at
            // the page actually shown.
            Fragment shown = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                fragment1 = (PTPScopeAccreditationFragment) shown;
            } else if (position == 1) {
                fragment = (PTPScopeAccreditationFragment) shown;
            } else if (position == 2) {
                fragment2 = (PTPScopeAccreditationFragment) shown;
            }
            return shown;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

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
