/*
 * Keeps the guide's dot indicators in step with the pager. When a page is selected, the dot at
 * that index gets the clicked drawable and every other dot gets the normal one.
 */
package com.dradafen.mobile.ec.ui;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int position) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageSelected(int position) {
		for (int i = 0; i < activity.dots.length; i++) {
			if (i == position) {
				activity.dots[i].setBackgroundResource(R.drawable.guide_dot_clicked);
			} else {
				activity.dots[i].setBackgroundResource(R.drawable.guide_dot_normal);
			}
		}
	}

}
