/*
 * Shows two sub-contractor lab detail lists, not audited and audited, as pages of a pager under a
 * tab strip, and hides the header filter view. viewPagerAdapter styles the tabs, builds the pages
 * through setupViewPager and links tab taps and page swipes in both directions. The two fragment
 * fields are created with this fragment, given their arguments once and handed to the adapter;
 * nothing else in this class reads them.
 */
package com.altenor.nabl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class PTPTabSubContractorFragment extends NablFragment {
    private TabLayout tabLayout;
    /**
     * Position 0 (Not Audited) uses fragment1 and position 1 (Audited) uses fragment, in the order
     * setupViewPager adds them.
     */
    PTPSubContractorLabDetailFragment fragment1 = new PTPSubContractorLabDetailFragment();
    PTPSubContractorLabDetailFragment fragment = new PTPSubContractorLabDetailFragment();
    private FNFontViewField filter;

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptptab_sub_contractor;
    }

    @Override
    public void getArgs() {

    }

    @Override
    public String headerViewTitle() {
        return "Sub Contractor";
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
        tabLayout = (TabLayout) fragmentView.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Not Audited"));
        tabLayout.addTab(tabLayout.newTab().setText("Audited"));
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

        // Swipes move the selected tab through this listener and taps move the pager below, so
        // both stay on one position.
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
        filter = (FNFontViewField) fragmentView.findViewById(R.id.filter);
        // GONE also frees the view's space in the layout; no click listener is set on it here.
        filter.setVisibility(View.GONE);

    }

    private void setupViewPager(ViewPager viewPager) {
        PTPTabSubContractorFragment.ViewPagerAdapter adapter = new PTPTabSubContractorFragment.ViewPagerAdapter(getChildFragmentManager());
        // Each page gets its tabName and isFirstTime flag before setAdapter lets the pager attach
        // it, and the add order fixes its position.
        Bundle bundle= new Bundle();
        bundle.putString("tabName","NotAudited");
        bundle.putBoolean("isFirstTime",true);
        fragment1.setArguments(bundle);

        adapter.addFragment(fragment1, "Not Audited");
        Bundle bundle1= new Bundle();
        bundle1.putString("tabName","Audited");
        bundle1.putBoolean("isFirstTime",true);
        fragment.setArguments(bundle1);
        adapter.addFragment(fragment, "Audited");
        viewPager.setAdapter(adapter);
    }



    /**
     * Keeps pages and titles in parallel lists filled only through addFragment;
     * FragmentPagerAdapter calls getItem only when its manager holds no fragment for a position
     * yet.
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
