/*
 * Highlights the detail screen's page dot for the selected page by enabling only that dot.
 * Positions past the dot count leave the dots unchanged, and scroll callbacks do nothing.
 */
package com.quasavel.platform.ui;

import android.support.v4.view.ViewPager;

final class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final DetailActivity activity;

	DetailPageChangeListener(DetailActivity activity) {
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
		if (position < activity.pageIndicator.getChildCount()) {
			for (int i = 0; i < activity.pageIndicator.getChildCount(); i++) {
				boolean isSelected = i == position;
				activity.pageIndicator.getChildAt(i).setEnabled(isSelected);
			}
		}
	}
}
