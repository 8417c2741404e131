/*
 * Tab host that ignores a request for the tab that is already selected, so its fragment is not set
 * up again. The first selection, made before any tab view exists, always goes through.
 */
package com.dradafen.mobile.ec.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 底部标签栏：切换到已选中的标签时不再重新加载页面
 */
public class FragmentTabHostFix extends FragmentTabHost {

	public FragmentTabHostFix(Context context) {
		super(context);
	}

	public FragmentTabHostFix(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentTab(int index) {
		if (index != getCurrentTab() || getCurrentTabView() == null) {
			super.setCurrentTab(index);
		}
	}
}
