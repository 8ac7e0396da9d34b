/*
 * Shows a two-tab screen ("Not Audited" and "Audited"), each tab a
 * RMPSubContractorLabDetailFragment paged by a ViewPager, and hides the shared filter button. init
 * only calls viewPagerAdapter, which creates the tabs and links them to the pager both ways.
 * setupViewPager attaches the children with "tabName" and "isFirstTime" arguments. This screen
 * wires no search or filter handlers to the children.
 */
package com.altenor.nabl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.altenor.nabl.R;
import com.altenor.nabl.ui.FNFontViewField;
import com.altenor.nabl.util.FNStringUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RMPTabSubContractorFragment extends NablFragment {

    private TabLayout tabLayout;
    private FNFontViewField filter;
    /**
     * The children for page 0 (fragment1) and page 1 (fragment). Their arguments are set once in
     * setupViewPager before the adapter is attached.
     */
    RMPSubContractorLabDetailFragment fragment1 = new RMPSubContractorLabDetailFragment();
    RMPSubContractorLabDetailFragment fragment = new RMPSubContractorLabDetailFragment();


    @Override
    public void init() {
        viewPagerAdapter();
    }

    @Override
    public String headerViewTitle() {
        return "Sub Contractor";
    }

    @Override
    public void getArgs() {

    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_rmptab_sub_contractor;
    }

    @Override
    public void setClickOnListener() {

    }

    @Override
    public void setOnData() {

    }

    public void viewPagerAdapter() {
        // tabLayout is looked up here rather than in init, so viewPagerAdapter must run after
        // fragmentView is inflated.
        this.tabLayout = (TabLayout) this.fragmentView.findViewById(R.id.tab_layout);
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Not Audited"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Audited"));
        // 0 is GRAVITY_FILL. Selected text is opaque black (MEASURED_STATE_MASK), unselected text
        // is blueGray1, and the indicator colour must be parseable by Color.parseColor.
        this.tabLayout.setTabGravity(0);
        this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(FNStringUtil.getStringForID(R.color.blueDark)));
        this.tabLayout.setTabTextColors(getResources().getColor(R.color.blueGray1), ViewCompat.MEASURED_STATE_MASK);
        // Casts child 1 of each tab view in the tab strip to TextView to disable all-caps. This
        // depends on TabLayout's internal view order.
        for (int j = 0; j < this.tabLayout.getTabCount(); j++) {
            ((TextView) ((LinearLayout) ((LinearLayout) this.tabLayout.getChildAt(0)).getChildAt(j)).getChildAt(1)).setAllCaps(false);
        }
        final ViewPager viewPager = (ViewPager) this.fragmentView.findViewById(R.id.pager);
        setupViewPager(viewPager);
        // Pager swipes update the tab indicator, and tab taps move the pager.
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
        this.filter = (FNFontViewField) this.fragmentView.findViewById(R.id.filter);
        // The layout's filter view exists but stays hidden on this screen.
        this.filter.setVisibility(View.GONE);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Add order fixes the page positions, which must line up with the tab order above. Each
        // child gets isFirstTime set to true.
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
        viewPager.setAdapter(adapter);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();


        public ViewPagerAdapter(FragmentManager supportFM) {
            super(supportFM);
        }

        /**
         * Called only when the child FragmentManager has no stored fragment for the position.
         * Otherwise the existing instance is reused.
         */
        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        /**
         * Appends to both lists together, so a title's index always matches its fragment's page
         * position.
         */
        public void addFragment(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.mFragmentTitleList.get(position);
        }
    }

}
