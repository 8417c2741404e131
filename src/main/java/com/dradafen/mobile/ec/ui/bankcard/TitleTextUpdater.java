/*
 * Runnable that sets CardMgrActivity's handleText to the bank-card string when titleType is 0 and
 * to the credit-card string for any other value, such as 1.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import com.dradafen.mobile.ec.ui.R;

/**
 * 更新标题文字
 */
class TitleTextUpdater implements Runnable {

	private final CardMgrActivity activity;

	private final int titleType;

	TitleTextUpdater(CardMgrActivity activity, int titleType) {
		this.activity = activity;
		this.titleType = titleType;
	}

	@Override
	public void run() {
		if (titleType == 0) {
			activity.handleText.setText(activity.getString(R.string.cardmgr_txt_bankcard));
		} else {
			activity.handleText.setText(activity.getString(R.string.cardmgr_txt_creditcard));
		}
	}

}
