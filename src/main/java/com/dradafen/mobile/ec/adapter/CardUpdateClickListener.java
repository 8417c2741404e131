/*
 * Handles a tap on a card's update control for a PaymentChannelAdapter row. When the card's trade
 * flag equals Card.CODE_TRADEFLAG_UPUATE, it opens WebViewActivity with the limit-update title and
 * the configured bankCardUpDescUrl. Otherwise it shows a short toast. The card and adapter are
 * fixed at construction, and the adapter's context starts the activity.
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CardUpdateClickListener implements View.OnClickListener {
	final Card card;
	final PaymentChannelAdapter owner;
	
	CardUpdateClickListener(PaymentChannelAdapter ad, Card card) {
		this.owner = ad;
		this.card = card;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// With the constant first, a null trade flag goes to the toast branch instead of throwing.
		if(Card.CODE_TRADEFLAG_UPUATE.equals(card.getTradeFlag())) {
			Intent intent = new Intent(owner.context, WebViewActivity.class);
			intent.putExtra(WebViewActivity.EXTRA_TITLE,
					owner.context.getString(R.string.recharge_limit_update_title));
			intent.putExtra(WebViewActivity.EXTRA_LINK, 
							BaseDataSource.bankCardUpDescUrl);
			owner.context.startActivity(intent);
		} else {
			// 不支持升级的情况
			ToastUtil.showToast(owner.context, R.string.choose_cashfrm_toast_info, 
					Toast.LENGTH_SHORT);
		}
	}
}
