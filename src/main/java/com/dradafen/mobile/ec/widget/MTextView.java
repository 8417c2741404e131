/*
 * Single-line text view whose setMText turns on a marquee; a repeat limit of -1 makes the text
 * scroll without end.
 */
package com.dradafen.mobile.ec.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 首页公告：单行显示，内容超出宽度时循环滚动
 */
public class MTextView extends TextView {

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置公告内容并开始滚动
	 */
	public void setMText(CharSequence text) {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		setText(text);
		// 跑马灯只在选中状态下滚动
		setSelected(true);
	}

}
