/*
 * Runs a full-screen swipeable viewer for local image files. The caller passes file paths in
 * "image_urls" and a start position in "image_index". An ImagePagerAdapter over the HackyViewPager
 * supplies the pages, and an ImagePagerPageListener is attached for page changes. The current page
 * is saved across recreation under "STATE_POSITION".
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.widget.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener {
	TextView indexText;
	HackyViewPager viewPager;
	private int currentIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_pager);

		((TextView) findViewById(R.id.tv_title_mid)).setText(R.string.img_browser);

		View back = findViewById(R.id.iv_title_back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);

		findViewById(R.id.iv_title_right).setVisibility(View.GONE);

		currentIndex = getIntent().getIntExtra("image_index", 0);

		ArrayList<String> extra = getIntent().getStringArrayListExtra("image_urls");
		String[] urls = new String[extra.size()];
		for (int i = 0; i < extra.size(); i++) {
			urls[i] = "file://" + extra.get(i);
		}

		viewPager = (HackyViewPager) findViewById(R.id.pager);

		ImagePagerAdapter mAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), urls);

		viewPager.setAdapter(mAdapter);
		indexText = (TextView) findViewById(R.id.indicator);

		// The indicator starts as page 1 of the adapter count, for example 1 and 5 for five paths,
		// even when currentIndex is not 0.
		CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indexText.setText(text);
		viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));

		// A restored position overrides the index from the intent, so rotation keeps the page the
		// user was viewing.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("STATE_POSITION");
		}

		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_title_back://返回
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key must match the one read back in onCreate.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
