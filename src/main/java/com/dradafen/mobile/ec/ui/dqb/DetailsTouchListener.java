/*
 * Turns vertical drags on the details scroll view into a scroll between two positions, 0 and
 * openOffset, using touch state kept on the activity. Down records the start, and each move
 * scrolls by the drag scaled by closedOffset/openOffset. Up or cancel picks a side, sets expanded
 * to match and posts a SmoothScroller 100 ms later.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.view.MotionEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailsTouchListener implements View.OnTouchListener {

	final DetailsLayoutListener layoutListener;

	final int closedOffset;

	final int openOffset;

	DetailsTouchListener(DetailsLayoutListener layoutListener, int closedOffset, int openOffset) {
		this.layoutListener = layoutListener;
		this.closedOffset = closedOffset;
		this.openOffset = openOffset;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		// Touches starting at a screen edge are left to the system
		if (event.getAction() != MotionEvent.ACTION_DOWN || event.getEdgeFlags() == 0) {
			// Every event handled here hides the keyboard first.
			ToastUtil.closeKeyboard(layoutListener.activity);
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					layoutListener.activity.touchDownY = layoutListener.activity.lastTouchY = event.getY();
					layoutListener.activity.scrollStartY = layoutListener.activity.scrollView.getScrollY();
					layoutListener.activity.touchActive = true;
					return true;
				case MotionEvent.ACTION_MOVE:
					if (layoutListener.activity.touchActive) {
						// touchDownY holds the latest Y and lastTouchY the down Y, so deltaY is
						// the previous event's Y minus the down Y. Example: with closedOffset 216
						// and openOffset 1800, dragging up 500 px while collapsed scrolls to 500 *
						// 216 / 1800 = 60.
						float deltaY = layoutListener.activity.touchDownY - layoutListener.activity.lastTouchY;
						if (layoutListener.activity.expanded) {
							layoutListener.activity.scrollView.smoothScrollTo(0, (int) (layoutListener.activity.scrollStartY - (deltaY > 0 ? deltaY : 0) * closedOffset / openOffset));
						} else {
							layoutListener.activity.scrollView.smoothScrollTo(0, (int) ((deltaY < 0 ? -deltaY : 0) * closedOffset / openOffset));
						}
						layoutListener.activity.touchDownY = event.getY();
						return true;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (layoutListener.activity.touchActive) {
						layoutListener.activity.touchActive = false;
						if (layoutListener.activity.expanded) {
							// When expanded, the view goes back to 0 only after a downward move of
							// more than half of openOffset. When collapsed, it opens only after an
							// upward move of more than half the scroll view's bottom. Otherwise it
							// snaps back to where it was.
							if (layoutListener.activity.touchDownY - layoutListener.activity.lastTouchY > openOffset * 0.5) {
								layoutListener.activity.handler.postDelayed(layoutListener.activity.new SmoothScroller(layoutListener.activity.scrollView.getScrollY(), 0, 1000), 100);
								layoutListener.activity.expanded = false;
							} else {
								layoutListener.activity.handler.postDelayed(layoutListener.activity.new SmoothScroller(layoutListener.activity.scrollView.getScrollY(), openOffset, 1000), 100);
								layoutListener.activity.expanded = true;
							}
						} else {
							if (layoutListener.activity.lastTouchY - layoutListener.activity.touchDownY > layoutListener.activity.scrollView.getBottom() * 0.5) {
								layoutListener.activity.handler.postDelayed(layoutListener.activity.new SmoothScroller(layoutListener.activity.scrollView.getScrollY(), openOffset, 1000), 100);
								layoutListener.activity.expanded = true;
							} else {
								layoutListener.activity.handler.postDelayed(layoutListener.activity.new SmoothScroller(layoutListener.activity.scrollView.getScrollY(), 0, 1000), 100);
								layoutListener.activity.expanded = false;
							}
						}

						return true;
					}
					break;
				default:
					break;
			}
		}
		// Edge-started downs and unhandled events return false, so the scroll view's own touch
		// handling runs.
		return false;
	}
}
