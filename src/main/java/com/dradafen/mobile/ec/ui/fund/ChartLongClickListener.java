/*
 * Turns a long press on the fund chart into crosshair mode. It switches on both guide lines of the
 * activity's lineGraph and stops the parent view from intercepting later touches, so drags reach
 * the chart.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

/**
 * 长按触发基金走势图交互
 * 
 */
class ChartLongClickListener implements View.OnLongClickListener {
	final FundDetailsActivity activity;

	ChartLongClickListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.lineGraph.setHasVerticalLine(true);
		activity.lineGraph.setHasHorizontalLine(true);
		// Once the chart has been long pressed, ask the parent not to
		// intercept touch events so that the chart receives them.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		// Returning false reports the long click as not consumed.
		return false;
	}
}
