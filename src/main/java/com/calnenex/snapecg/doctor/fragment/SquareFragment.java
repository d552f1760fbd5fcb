/*
 * Builds the follow-up tab: a fixed TabLayout over a ViewPager with two pages, FollowUpFragment
 * then FollowedUpFragment, titled from string resources in that order. refreshFollowUp lets other
 * code re-filter the first page once the view exists.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.TabViewPagerAdapter;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment {
    private List fragmentList;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabViewPagerAdapter pagerAdapter;
    private List titleList;

    /**
     * Typed as the shared base class; refreshFollowUp casts it back to FollowUpFragment to reach
     * applyFilter.
     */
    private FollowUpBaseFragment followUpFragment;
    private FollowUpBaseFragment followedUpFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_square, container, false);
        onViewClicked(contentView);
        return contentView;
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);

        TextView titleView = (TextView) view.findViewById(R.id.titleView);
        titleView.setText(R.string.menu_follow_up);
        view.findViewById(R.id.msgBadge).setVisibility(View.GONE);
        view.findViewById(R.id.tipBar).setVisibility(View.GONE);

        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        followUpFragment = new FollowUpFragment();
        followedUpFragment = new FollowedUpFragment();

        fragmentList = new ArrayList();
        fragmentList.add(followUpFragment);
        fragmentList.add(followedUpFragment);

        // titleList matches fragmentList index for index, so page 0 gets the follow-up title and
        // page 1 the followed-up one.
        titleList = new ArrayList();
        titleList.add(getString(R.string.followup_tab_title));
        titleList.add(getString(R.string.followedup_tab_title));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0).toString()));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1).toString()));

        // The pager uses the activity's fragment manager, not getChildFragmentManager(), so the
        // two pages are registered with the activity.
        pagerAdapter = new TabViewPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager repopulates the tabs from pagerAdapter, so the two tabs added above
        // are replaced by tabs for the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Does nothing before onCreateView has run, while followUpFragment is still null.
     */
    public void refreshFollowUp() {
        if (followUpFragment != null)
            ((FollowUpFragment) followUpFragment).applyFilter();
    }
}
