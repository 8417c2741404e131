/*
 * Keeps the home ViewPager's dot indicator and its saved page index in step with the selected
 * page, and keeps the parent from taking over drags.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.support.v4.view.ViewPager;

import com.dradafen.mobile.ec.util.PreferencesHelper;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final XJBHomeLoggedIn owner;

    HomePageChangeListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This is called on every scroll frame, so the parent keeps being told not to intercept
        // while the pager moves.
        owner.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int position) {
        owner.selectDot(position);
        PreferencesHelper.savePreference(owner.getActivity(), "preferences_home_viewpager_index", Integer.valueOf(position));
    }
}
