/*
 * Horizontal scroll view that passes each change of its scroll offset to one listener. The
 * listener receives the view itself, so a single listener can tell which of several rows moved and
 * scroll the others to match.
 */
package com.dradafen.mobile.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监听滚动位置的横向滚动视图，列表中各行据此同步横向位置
 */
public class ObservableScrollView extends HorizontalScrollView {

	/** 滚动位置变化时回调 */
	public interface OnScrollChangedListener {
		void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	/**
	 * Only one listener is kept; setting another replaces it, and null stops the callbacks.
	 */
	private OnScrollChangedListener scrollViewListener;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass runs first, so getScrollX() already returns x when the listener is
		// called.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
