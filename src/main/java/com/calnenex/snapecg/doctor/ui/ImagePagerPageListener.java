/*
 * Keeps the index label in step with the pager by rewriting it each time a page is selected.
 */
package com.calnenex.snapecg.doctor.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.calnenex.snapecg.doctor.R;

class ImagePagerPageListener implements OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePagerPageListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The index is shown 1-based: selecting position 0 of 5 pages passes 1 and 5 to the
        // image_index format. The scroll callbacks have nothing to do.
        CharSequence text = activity.getString(R.string.image_index, position + 1, activity.viewPager.getAdapter().getCount());
        activity.indexText.setText(text);
    }
}
