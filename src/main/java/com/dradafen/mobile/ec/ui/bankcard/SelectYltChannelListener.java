/*
 * Dialog button listener that dismisses the dialog, selects and applies the first YLT channel with
 * bank number 803, and then submits the form.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

/**
 * 切换到银联通渠道并提交。
 */
class SelectYltChannelListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	SelectYltChannelListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 选中银联通渠道
		for (int i = 0; i < activity.channelList.size(); i++) {
			// If no channel matches, the previous selection stays and onSubmit still runs.
			if (activity.channelList.get(i).isYlt()
					&& "803".equals(activity.channelList.get(i).getBankNo())) {
				activity.selectedIndex = i;
				activity.applyChannel(false);
				break;
			}
		}
		// 提交表单数据
		activity.onSubmit();
	}

}
