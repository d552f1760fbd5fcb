/*
 * Serves a fixed list of fragments to a ViewPager: page n is entry n of the list, and the page
 * count is the list size.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int paramInt) {
        return (Fragment) fragments.get(paramInt);
    }

    @Override
    public int getItemPosition(Object paramObject) {
        // Returns the inherited result. FragmentPagerAdapter's default reports every page as
        // unchanged, so notifyDataSetChanged does not replace fragments that already exist.
        return super.getItemPosition(paramObject);
    }

}
