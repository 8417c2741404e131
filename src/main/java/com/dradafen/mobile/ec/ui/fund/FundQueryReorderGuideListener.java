/*
 * Runs after the fund list's first layout. It scrolls to the selected tab and measures the screen
 * rectangle the rows cover, for the reorder guide of a FundProductsContainerFragment parent. While
 * the stored guide flag is unset, it also shows a one-time mask dialog.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.dradafen.mobile.ec.adapter.FundBriefAdapter;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.view.MaskFundProductsReorderDialog;

class FundQueryReorderGuideListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final FundQueryFragment fragment;

	FundQueryReorderGuideListener ( FundQueryFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout ( ) {
		fragment.scrollToSelectedTab();
		
		// Removed at once so that later layouts do not repeat the scroll and the guide.
		fragment.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		
		int location[] = new int[2];
		fragment.listView.getLocationOnScreen(location);
		
		// AdapterView的范围
		int l = location[0] + fragment.titleWidth;
		// Raised by one section bar height so the rectangle includes the bar above the list.
		int t = location[1] - fragment.getResources().getDimensionPixelSize(R.dimen.sectionbar_height);
		int r = location[0] + fragment.listView.getWidth();
		// Assumes all rows are the same height. For example, a top of 200, rows of 120 px, 5 items
		// and no scroll give a bottom of 800.
		int b = location[1
		                 ] + fragment.itemSize.y * ((FundBriefAdapter)  fragment.adapter ).getCount()
				- fragment.listView.getScrollY();
		final Rect adapterView = new Rect(l, t, r, b);
		
		if ( fragment.getParentFragment() != null
				&& ( fragment.getParentFragment() instanceof FundProductsContainerFragment ) )
			((FundProductsContainerFragment) fragment.getParentFragment()).showReorderGuide(adapterView);
		
		// The flag is saved before the dialog is shown, so the mask appears only once.
		if (!PreferencesHelper.getBooleanPreference(fragment.getActivity(),
				"preferences_fund_procudt_reorder_guide")) {
			PreferencesHelper.savePreference(fragment.getActivity(),
					"preferences_fund_procudt_reorder_guide",
					true);
			// 提示用户可以通过拖动手柄改变排序
			final int margin = fragment.itemSize.x / 2;
			final int y = fragment.sectionContainer.getHeight() / 2;
			int offsets[] = new int[2];
			fragment.sectionContainer.getLocationInWindow(offsets);
			MaskFundProductsReorderDialog.newInstance(
					new Point(offsets[0] + margin, offsets[1] + y))
					.show(fragment.getFragmentManager(),
							"tag_mask_fund_products_reorder");
			}
	}

}
