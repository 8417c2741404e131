/*
 * Reacts to every edit of the card-number field on CardBindActivity. Once the digits (spaces
 * removed) reach ten, a change in the first ten starts a bank-list query and clears the bank name.
 * Below ten digits, the channel selection and its related panels are reset. Each edit ends by
 * clearing bindFaultCount and refreshing the submit state.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dradafen.mobile.ec.ui.R;

/**
 * 绑卡页面，银行卡输入监听
 */
class CardNumberWatcher implements TextWatcher {

	private final CardBindActivity activity;

	CardNumberWatcher(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String accountNo = activity.accountEdit.getText().toString()
				.replaceAll(" ", "");
		if (accountNo.length() >= 10) {
			// 卡号不少于十位，检测前十位是否变化
			String prefix = String.valueOf(accountNo.subSequence(0,
					10));
			// protocolUrl holds the last queried ten-digit prefix, so typing 6222021234 and then
			// 62220212345 queries only once.
			if (!prefix.equals(activity.protocolUrl)) {
				activity.queryBankList(false);
				activity.protocolUrl = String.valueOf(accountNo.subSequence(0,
						10));
				activity.bankNameView.setText("");
			}
		} else {
			// 卡号不足十位，取消选中
			activity.selectedIndex = -1;
			activity.channelMatched = false;
			activity.bankNameView.setText("");
			activity.protocolUrl = "";
			activity.findViewById(R.id.bind_card_opening_layout)
					.setVisibility(View.GONE);
			// The fade-out runs only if the phone panel is showing, so repeated short edits do not
			// replay it.
			if (activity.phoneInfoLayout.getVisibility() == View.VISIBLE) {
				activity.phoneInfoLayout.setAnimation(AnimationUtils
						.loadAnimation(activity, R.anim.fade_out));
				activity.phoneInfoLayout.setVisibility(View.GONE);
			}
			activity.findViewById(R.id.bind_card_channelremark)
					.setVisibility(View.GONE);
		}
		// Any edit to the number resets the failure counter.
		activity.bindFaultCount = 0;
		activity.updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
