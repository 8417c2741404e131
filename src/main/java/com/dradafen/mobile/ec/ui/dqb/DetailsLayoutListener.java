/*
 * Runs once after the details screen lays out. It sizes the yield panel from the screen width and
 * gives the main and extra sections a height equal to the scroll view's bottom. It then removes
 * itself, installs DetailsTouchListener with those offsets and draws the timeline dots.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ScreenUtil;

class DetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DQBProductDetailsActivity activity;

	DetailsLayoutListener(DQBProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// With a 1080 px wide screen, radius is 432 and widthAndHeight is 345 (432 * 180 / 225 =
		// 345.6, truncated). closedOffset is 216, the panel's left margin is (1080 - 432) / 2 =
		// 324, and its other margins are 87.
		int radius = ScreenUtil.getScreenSize(activity).x * 2 / 5;
		int widthAndHeight = radius * 180 / 225;
		int height = activity.scrollView.getBottom();
		int closedOffset = ScreenUtil.getScreenSize(activity).x * 1 / 5;
		View yieldPanel = activity.findViewById(R.id.yieldPanel);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(radius, radius);
		lp.setMargins((ScreenUtil.getScreenSize(activity).x - radius) / 2, radius - widthAndHeight, radius - widthAndHeight, radius - widthAndHeight);
		yieldPanel.setLayoutParams(lp);
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) activity.yieldRateView.getLayoutParams();
		lp2.width = widthAndHeight;
		activity.yieldRateView.setLayoutParams(lp2);
		// Both sections get the scroll view's bottom as their height, which is also the openOffset
		// the touch listener scrolls to.
		activity.findViewById(R.id.mainInfo).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		activity.findViewById(R.id.extraInfo).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		ViewTreeObserver obs = activity.scrollView.getViewTreeObserver();
		// removeOnGlobalLayoutListener exists only from API 16; older versions need the deprecated
		// method name.
		if (ScreenUtil.isJellyBeanOrLater()) {
			obs.removeOnGlobalLayoutListener(this);
		} else {
			obs.removeGlobalOnLayoutListener(this);
		}
		activity.scrollView.setOnTouchListener(new DetailsTouchListener(this, closedOffset, height));
		activity.drawTimelineDots();
	}
}
