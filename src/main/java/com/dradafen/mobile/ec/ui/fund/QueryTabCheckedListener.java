/*
 * Reacts when a fund type tab becomes checked: slides the indicator from the previous tab's left
 * edge to this button, centres the button in the tab strip, stores the new position and type index
 * in the fragment, then refreshes and reloads.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dradafen.mobile.ec.util.ScreenUtil;

class QueryTabCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FundQueryFragment fragment;
	final RadioButton button;
	final ImageView indicator;

	QueryTabCheckedListener(FundQueryFragment fragment, RadioButton button, ImageView indicator) {
		this.fragment = fragment;
		this.button = button;
		this.indicator = indicator;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The unchecked event from the tab losing selection is ignored.
		if (isChecked) {
			// 滑块动画
			TranslateAnimation animation = new TranslateAnimation(fragment.pendingCount, button.getLeft(), 0, 0);
			animation.setDuration(200);
			animation.setFillAfter(true);
			indicator.bringToFront();
			indicator.startAnimation(animation);

			// 滚动条
			fragment.fundTypeScrollView.smoothScrollTo(
					button.getLeft()
							+ fragment.buttonWidth
							/ 2
							- ScreenUtil.getScreenSize(fragment.getActivity()).x
							/ 2,
					0);

			// pendingCount is the start x of the next slide, so it is overwritten only after this
			// animation was built from the old value.
			fragment.pendingCount = button.getLeft();
			// Each tab must carry an Integer tag; refreshList then runs before loadPage(false).
			fragment.selectedTypeIndex = (Integer) buttonView.getTag();

			fragment.refreshList();
			fragment.loadPage(false);
		}
	}
}
