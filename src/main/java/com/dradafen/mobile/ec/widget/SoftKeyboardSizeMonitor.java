/*
 * View that reports its size changes to up to three listeners. Every change goes to the resize
 * listener, the first layout included. When the height grows after the first layout, the
 * keyboard-hide listener is called and then the view-hide listener, in that order. A height that
 * shrinks reaches only the resize listener.
 */
package com.dradafen.mobile.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 铺满窗口的空白视图，窗口因软键盘弹起或收起而改变高度时通知页面
 */
public class SoftKeyboardSizeMonitor extends View {

	/** 大小变化 */
	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

	/** 键盘收起后，页面据此恢复位置并处理键盘弹起期间的输入 */
	public interface OnViewHideListener {
		void onViewHide();
	}

	/** 键盘收起，可见区域恢复 */
	public interface OnKeyBoardHideListener {
		void onKeyBoardHide();
	}

	/**
	 * Each setter replaces its listener; null turns that notice off.
	 */
	private OnResizeListener onResizeListener;
	private OnViewHideListener onViewHideListener;
	private OnKeyBoardHideListener onKeyBoardHideListener;

	public SoftKeyboardSizeMonitor(Context context) {
		super(context);
	}

	public SoftKeyboardSizeMonitor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		onResizeListener = listener;
	}

	public void setOnViewHideListener(OnViewHideListener listener) {
		onViewHideListener = listener;
	}

	public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
		onKeyBoardHideListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onResizeListener != null) {
			onResizeListener.onResize(w, h, oldw, oldh);
		}
		// 首次布局（oldh 为 0）不算键盘变化
		if (oldh == 0) {
			return;
		}
		// 高度变大即键盘收起
		if (h > oldh) {
			// Example: a height change from 600 to 1000 px calls both hide listeners, while a
			// change from 1000 to 600 px calls only onResize.
			if (onKeyBoardHideListener != null) {
				onKeyBoardHideListener.onKeyBoardHide();
			}
			if (onViewHideListener != null) {
				onViewHideListener.onViewHide();
			}
		}
	}
}
