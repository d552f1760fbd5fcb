/*
 * Feeds a ViewPager from parallel lists of fragments and page titles, where entry n of each list
 * describes page n.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {

    private List fragments;
    private List titles;

    public TabViewPagerAdapter(FragmentManager fm, List fls, List tls) {
        super(fm);
        fragments = fls;
        titles = tls;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list. The fragments list therefore needs at least
        // as many entries, or getItem throws.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position % titles.size());
    }

}
