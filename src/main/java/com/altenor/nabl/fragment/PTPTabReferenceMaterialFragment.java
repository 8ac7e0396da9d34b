/*
 * Builds a two-page pager of reference-material lists, one for not-audited and one for audited
 * items, with a tab strip and a filter button above it. viewPagerAdapter styles the tabs, wires
 * the pager and tab strip to follow each other, and routes filter taps to the page fragment that
 * matches the selected tab. The two child fragment fields are shared state: setupViewPager gives
 * them their arguments and page order, and the adapter swaps in the instances the child fragment
 * manager actually holds.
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

public class PTPTabReferenceMaterialFragment extends NablFragment {
    private TabLayout tabLayout;
    /**
     * Created with this fragment and replaced by the pages the adapter shows, so the filter calls
     * reach the same instances the adapter shows; tab 0 maps to fragment1 and tab 1 to fragment.
     */
    PTPReferenceMaterialFragment fragment1 = new PTPReferenceMaterialFragment();
    PTPReferenceMaterialFragment fragment = new PTPReferenceMaterialFragment();
    private TextView filter;


    @Override
    public int layoutResource() {
        return R.layout.fragment_ptptab_reference_material;
    }

    @Override
    public void getArgs() {

    }

    @Override
    public String headerViewTitle() {
        return "Reference Materials";
    }

    @Override
    public void init() {
        viewPagerAdapter();

    }

    @Override
    public void setOnData() {

    }

    @Override
    public void setClickOnListener() {

    }

    public void viewPagerAdapter() {
        // All three view lookups in this method read fragmentView, so the layout must already be
        // inflated when init calls it.
        tabLayout = (TabLayout) fragmentView.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Not Audited"));
        tabLayout.addTab(tabLayout.newTab().setText("Audited"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Color.parseColor accepts only strings such as #RRGGBB, #AARRGGBB or a colour name, and
        // throws IllegalArgumentException on anything else.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(FNStringUtil.getStringForID(R.color.blueDark)));
        tabLayout.setTabTextColors(getResources().getColor(R.color.blueGray1), Color.BLACK);
        // The casts assume the tab strip's first child is a LinearLayout of tab views, each a
        // LinearLayout with its label TextView at index 1; setAllCaps(false) then shows labels as
        // written instead of upper case.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout tab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            TextView textView = (TextView) tab.getChildAt(1);
            textView.setAllCaps(false);
        }
        final ViewPager viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        setupViewPager(viewPager);
        // Swipes move the selected tab through this listener and taps move the pager below, so
        // both always sit on the same position.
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

        filter = (TextView) fragmentView.findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With two tabs the position is 0 or 1; -1, when no tab is selected, falls through
                // both branches and no dialog opens.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    fragment1.filterDialog();

                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    fragment.filterDialog();

                }


            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        PTPTabReferenceMaterialFragment.ViewPagerAdapter adapter = new PTPTabReferenceMaterialFragment.ViewPagerAdapter(getChildFragmentManager());
        // Pages are added in tab order, so adapter position 0 is the Not Audited list and 1 the
        // Audited one; each gets its tabName and isFirstTime flag before setAdapter lets the pager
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
            // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
            // position yet, so this is where the instance from mFragmentList is first attached.
            return mFragmentList.get(position);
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // After a restore the manager returns its own page rather than the one added here.
            if (position == 0) {
                fragment1 = (PTPReferenceMaterialFragment) item;
            } else if (position == 1) {
                fragment = (PTPReferenceMaterialFragment) item;
            }
            return item;
        }

    }
}
