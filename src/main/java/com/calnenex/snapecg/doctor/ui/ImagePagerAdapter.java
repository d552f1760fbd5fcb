/*
 * Feeds the image pager. Each page is an ImageDetailFragment built from the URL at that index of
 * images.
 */
package com.calnenex.snapecg.doctor.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnenex.snapecg.doctor.fragment.ImageDetailFragment;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    final ImagePagerActivity activity;
    public String[] images;

    public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, String[] images) {
        super(fm);
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages instead of throwing.
        return images == null ? 0 : images.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter may ask again for a page it has destroyed, so each call builds
        // a fresh fragment.
        String url = images[position];
        return ImageDetailFragment.newInstance(url);
    }

}
