/*
 * Shows a tabbed screen whose pages depend on the "type" argument, with a search box and a filter
 * button acting on the selected tab. onCreateView reads the arguments and inflates the layout,
 * then onViewCreated calls initControls to wire the header, search, back button and tab styling,
 * and setupViewPager to build the pages. For "Scope Of Accreditation" the three fields become the
 * three pages, and the search and close handlers send query text or a reset to the field matching
 * the selected tab index. Every other known type builds two local pages whose filter button
 * reaches them through the adapter. The inner adapter keeps its page list, and for scope pages the
 * fields, pointed at whatever fragment the child manager actually shows.
 */
package com.altenor.nabl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.FNStringUtil;
import com.altenor.nabl.util.StringUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MedicalMainTabFragment extends Fragment implements View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View fragmentView;
    private TextView headerView, header_text;
    /**
     * Holds the "type" argument. It is shown as header text and compared against fixed titles in
     * setupViewPager to pick the page set.
     */
    private String header = "";
    private TextView tvHeader;
    private ImageView ivBack;
    /**
     * In the scope branch these become the tab pages for indices 0, 1 and 2. instantiateItem swaps
     * in the instance the pager really shows, and the search, close and filter handlers call them
     * by tab index.
     */
    MedicalScopeOfAccreditationFragment fragment1 = new MedicalScopeOfAccreditationFragment();
    MedicalScopeOfAccreditationFragment fragment2 = new MedicalScopeOfAccreditationFragment();
    MedicalScopeOfAccreditationFragment fragment3 = new MedicalScopeOfAccreditationFragment();
    private SearchView search_icon;
    private TextView filter;
    /**
     * Passed on only to the equipment pages.
     */
    private String testType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing arguments bundle throws here. A missing "type" key leaves header null, so the
        // first equals check in setupViewPager would throw.
        header = getArguments().getString("type");
        testType = getArguments().getString("testType");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.fragment_main_tab, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initControls(view);
    }

    private void initControls(View view) {
        search_icon = fragmentView.findViewById(R.id.search_icon);
        filter = fragmentView.findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);
        header_text = fragmentView.findViewById(R.id.header_text);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // Linked before any adapter exists. The tabs are filled in later, when setupViewPager sets
        // the adapter, and follow its page titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // parseColor accepts only a "#RRGGBB", "#AARRGGBB" or named color string and throws
        // IllegalArgumentException on anything else.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(FNStringUtil.getStringForID(R.color.blueDark)));
        // The first color is for unselected tabs and the second for the selected one.
        tabLayout.setTabTextColors(getResources().getColor(R.color.blueGray1), Color.BLACK);
        setHeaderView();

        /* Search */
        EditText searchEditText = (EditText) search_icon.findViewById(R.id.search_src_text);
        // These ids are the SearchView's own inner text field and buttons, found inside
        // search_icon so their colors can be set to white.
        searchEditText.setTextColor(getResources().getColor(R.color.md_white_1000));
        searchEditText.setHintTextColor(getResources().getColor(R.color.md_white_1000));
        ImageView icon = (ImageView) search_icon.findViewById(R.id.search_button);
        icon.setColorFilter(Color.WHITE);
        ImageView icon2 = (ImageView) search_icon.findViewById(R.id.search_close_btn);
        icon2.setColorFilter(Color.WHITE);
        // Runs when the search icon is tapped to expand it. The box stretches across the header
        // and the header text is hidden until onClose shows it again.
        search_icon.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // Layout margins are set in raw pixels, so the visible gap changes with screen
                // density.
                layoutParams.leftMargin = 100;
                layoutParams.rightMargin = 100;
                search_icon.setLayoutParams(layoutParams);
                header_text.setVisibility(View.GONE);
            }
        });
        search_icon.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the SearchView's default handling. Results
                // are already updated on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Non-empty text is sent as a search to the page at the selected index, and empty
                // text resets that page with setOnData(""). For example, typing "ab" on tab 1
                // calls fragment2.onGetSearchResponse("ab"), and clearing the box calls
                // fragment2.setOnData(""). A selected index other than 0 to 2 does nothing.
                if (StringUtil.isNonEmptyStr(s)) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        if (fragment1 != null) {
                            fragment1.onGetSearchResponse(s);
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        if (fragment2 != null) {
                            fragment2.onGetSearchResponse(s);
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        if (fragment3 != null) {
                            fragment3.onGetSearchResponse(s);
                        }
                    }
                } else {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        if (fragment1 != null) {
                            fragment1.setOnData("");
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        if (fragment2 != null) {
                            fragment2.setOnData("");
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        if (fragment3 != null) {
                            fragment3.setOnData("");
                        }
                    }
                }
                // Returning false lets the SearchView carry on with its default handling of the
                // change.
                return false;
            }
        });
        // Restores the collapsed layout: wrap-content width pinned to the right edge with the same
        // 100 px right margin. It shows the header text again and resets the selected page's list.
        search_icon.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.rightMargin = 100;
                search_icon.setLayoutParams(layoutParams);
                header_text.setVisibility(View.VISIBLE);

                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (fragment1 != null) {
                        fragment1.setOnData("");
                    }
                    // Focus is cleared only when the selected index is 0 to 2, the same range the
                    // reset covers.
                    search_icon.clearFocus();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    if (fragment2 != null) {
                        fragment2.setOnData("");
                    }
                    search_icon.clearFocus();
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    if (fragment3 != null) {
                        fragment3.setOnData("");
                    }
                    search_icon.clearFocus();
                }
                // Returning false keeps the SearchView's default close, which clears the query and
                // collapses the box.
                return false;
            }
        });

        // Guards against layouts that have no back icon, in which case no listener is set.
        if (fragmentView.findViewById(R.id.back_icon) != null) {
            fragmentView.findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the click animation and hides the keyboard before going back, so the
                    // keyboard does not stay open over the previous screen.
                    v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.click_anim));
                    AppUtil.closeKeyboard(getContext(), v);
                    getActivity().onBackPressed();
                }
            });
        }
        // This runs after the views above are found, because the branch it takes sets the filter
        // listener and the tab set. Both depend on the views found above.
        setupViewPager(viewPager);
        // Tabs exist only after setupViewPager has set the adapter, so this loop must follow it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Reaches into the tab bar's child views. Its first child holds one layout per tab,
            // and the second child of each is cast to the title text. A different tab view
            // structure would make these casts fail.
            LinearLayout viewGroup = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            TextView tabTextView = (TextView) viewGroup.getChildAt(1);
            tabTextView.setAllCaps(false);
        }
    }

    /**
     * Builds the adapter for the current header and installs it as the last step. The titles match
     * exactly and are case-sensitive. An unmatched header gives an empty pager, no tabs, and no
     * listener on the filter button.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        if (header.equals("Scope Of Accreditation")) {
            // Search is made visible only for this type. The other branches leave it as the layout
            // declares it.
            search_icon.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            // Each page gets its tab name and isFirstTime set to true. The pages read these
            // themselves.
            bundle.putString("tabName", "NotAudited");
            bundle.putBoolean("isFirstTime", true);
            fragment1.setArguments(bundle);
            adapter.addFragment(fragment1, "Not Audited");

            bundle = new Bundle();
            bundle.putString("tabName", "Audited");
            bundle.putBoolean("isFirstTime", true);
            fragment2.setArguments(bundle);
            adapter.addFragment(fragment2, "Audited");

            bundle = new Bundle();
            bundle.putString("tabName", "Test Witness");
            bundle.putBoolean("isFirstTime", true);
            fragment3.setArguments(bundle);
            adapter.addFragment(fragment3, "Test/Calibration Witness");

            // Uses the fields rather than adapter lookups. instantiateItem keeps the fields
            // pointing at the fragments actually on screen.
            filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        fragment1.filterDialog();
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        fragment2.filterDialog();
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        fragment3.filterDialog();
                    }
                }
            });

        } else if (header.equals("Organization")) {
            // This local shadows the field of the same name, so the field fragments stay
            // unattached in this branch. The filter listener below asks the adapter for the page
            // it shows. The same pattern holds in every branch after this one.
            MedicalOrganizationFragment fragment1 = new MedicalOrganizationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabName", "NotAudited");
            bundle.putBoolean("isFirstTime", true);
            fragment1.setArguments(bundle);
            adapter.addFragment(fragment1, "Not Audited");

            MedicalOrganizationFragment fragment2 = new MedicalOrganizationFragment();
            bundle = new Bundle();
            bundle.putString("tabName", "Audited");
            bundle.putBoolean("isFirstTime", true);
            fragment2.setArguments(bundle);
            adapter.addFragment(fragment2, "Audited");

            filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getItem returns the list entry that instantiateItem replaced with the live
                    // fragment, so the dialog opens on the visible page.
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        ((MedicalOrganizationFragment) adapter.getItem(0)).filterDialog();
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        ((MedicalOrganizationFragment) adapter.getItem(1)).filterDialog();
                    }
                }
            });

        } else if (header.equals("Equipment")) {
            MedicalEquipmentFragment fragment1 = new MedicalEquipmentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabName", "NotAudited");
            bundle.putBoolean("isFirstTime", true);
            // Only equipment pages receive testType, which comes from this fragment's own
            // arguments.
            bundle.putString("testType", testType);
            fragment1.setArguments(bundle);
            adapter.addFragment(fragment1, "Not Audited");

            MedicalEquipmentFragment fragment2 = new MedicalEquipmentFragment();
            bundle = new Bundle();
            bundle.putString("tabName", "Audited");
            bundle.putBoolean("isFirstTime", true);
            bundle.putString("testType", testType);
            fragment2.setArguments(bundle);
            adapter.addFragment(fragment2, "Audited");

            filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        ((MedicalEquipmentFragment) adapter.getItem(0)).filterDialog();
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        ((MedicalEquipmentFragment) adapter.getItem(1)).filterDialog();
                    }
                }
            });

        } else if (header.equals("Reference Materials")) {
            MedicalReferenceMaterialsFragment fragment1 = new MedicalReferenceMaterialsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabName", "NotAudited");
            bundle.putBoolean("isFirstTime", true);
            fragment1.setArguments(bundle);
            adapter.addFragment(fragment1, "Not Audited");

            MedicalReferenceMaterialsFragment fragment2 = new MedicalReferenceMaterialsFragment();
            bundle = new Bundle();
            bundle.putString("tabName", "Audited");
            bundle.putBoolean("isFirstTime", true);
            fragment2.setArguments(bundle);
            adapter.addFragment(fragment2, "Audited");

            filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        ((MedicalReferenceMaterialsFragment) adapter.getItem(0)).filterDialog();
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        ((MedicalReferenceMaterialsFragment) adapter.getItem(1)).filterDialog();
                    }
                }
            });

        } else if (header.equals("Quality Control")) {
            MedicalQualityControlFragment fragment1 = new MedicalQualityControlFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabName", "NotAudited");
            bundle.putBoolean("isFirstTime", true);
            fragment1.setArguments(bundle);
            adapter.addFragment(fragment1, "Not Audited");

            MedicalQualityControlFragment fragment2 = new MedicalQualityControlFragment();
            bundle = new Bundle();
            bundle.putString("tabName", "Audited");
            bundle.putBoolean("isFirstTime", true);
            fragment2.setArguments(bundle);
            adapter.addFragment(fragment2, "Audited");

            filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        ((MedicalQualityControlFragment) adapter.getItem(0)).filterDialog();
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        ((MedicalQualityControlFragment) adapter.getItem(1)).filterDialog();
                    }
                }
            });

        } else if (header.equals("Quality Control Activity")) {
            // This title is served by the calibration quality control page type, not the medical
            // one used for "Quality Control".
            CalibrationQualityControlFragment fragment1 = new CalibrationQualityControlFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabName", "NotAudited");
            bundle.putBoolean("isFirstTime", true);
            fragment1.setArguments(bundle);
            adapter.addFragment(fragment1, "Not Audited");

            CalibrationQualityControlFragment fragment2 = new CalibrationQualityControlFragment();
            bundle = new Bundle();
            bundle.putString("tabName", "Audited");
            bundle.putBoolean("isFirstTime", true);
            fragment2.setArguments(bundle);
            adapter.addFragment(fragment2, "Audited");

            filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        ((CalibrationQualityControlFragment) adapter.getItem(0)).filterDialog();
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        ((CalibrationQualityControlFragment) adapter.getItem(1)).filterDialog();
                    }
                }
            });

        }
        // Setting the adapter is what makes the linked TabLayout create one tab per page, using
        // getPageTitle.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Pops the activity's top back stack entry at once instead of scheduling the pop.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Keeps two parallel lists, so index i in both refers to the same page and its tab title. The
     * child fragment manager is passed in, so the pages belong to this fragment.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager and stay below getCount. A position outside the list
            // would throw IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Must be called before setAdapter. The order of calls sets the tab order.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass looks up a fragment already held by the manager for this position and
            // calls getItem only if none exists. After a restore it can return a different
            // instance from the one added.
            Object item = super.instantiateItem(container, position);
            // The manager may hand back a restored fragment, so the list and the fields follow the
            // shown page.
            mFragmentList.set(position, (Fragment) item);
            // Only scope pages update the fields, and only positions 0 to 2, matching the three
            // pages that branch adds.
            if (item instanceof MedicalScopeOfAccreditationFragment) {
                if (position == 0) {
                    fragment1 = (MedicalScopeOfAccreditationFragment) item;
                } else if (position == 1) {
                    fragment2 = (MedicalScopeOfAccreditationFragment) item;
                } else if (position == 2) {
                    fragment3 = (MedicalScopeOfAccreditationFragment) item;
                }
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Looks up the same header_text view that initControls stores in header_text, and sets it to
     * the type title. It does nothing if the layout lacks that view.
     */
    public void setHeaderView() {
        headerView = (TextView) fragmentView.findViewById(R.id.header_text);
        if (headerView != null) {
            headerView.setText(header);
        }
    }
}
