/*
 * Sets the handle label for the chosen kind: index 0 gets the setup text and any other index gets
 * the kind-2 text. It updates a view, so it must run on the main thread.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.ui.R;

class MipKindTitleRunnable implements Runnable {
	final FundMipCreateActivity activity;
	final int index;

	MipKindTitleRunnable(FundMipCreateActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		if (index == 0) {
			activity.handleTv.setText(activity.getString(R.string.fund_mip_create_txt_setup));
		} else {
			activity.handleTv.setText(activity.getString(R.string.fund_mip_create_txt_setup_kind2));
		}
	}
}
