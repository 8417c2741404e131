/*
 * A share callback tied to a NoFeeLoadTask, whose onShare ignores its string.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.widget.ShareToolsBar;

class FundNoPurchaseFeeShareListener implements ShareToolsBar.ShareCallback {

	/** 外部类的引用 */
	final NoFeeLoadTask parent;

	FundNoPurchaseFeeShareListener(NoFeeLoadTask task) {
		parent = task;
	}

	@Override
	public void onShare(String s) {
	}
}
