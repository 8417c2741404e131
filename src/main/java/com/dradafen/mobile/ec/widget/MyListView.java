/*
 * List view that measures to the full height of all its rows by passing an AT_MOST height spec;
 * the size is MAX_VALUE shifted right by two because a MeasureSpec keeps its mode in the top two
 * bits.
 */
package com.dradafen.mobile.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 中的列表：按全部条目的高度展开，由外层负责滚动
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
