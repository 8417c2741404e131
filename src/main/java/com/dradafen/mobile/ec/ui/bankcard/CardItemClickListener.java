package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.ui.credit.CreditDetailsActivity;

/**
 * 查看卡片详情
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {

	private final CardListCallback callback;

	CardItemClickListener(CardListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Intent intent = new Intent(callback.activity, CreditDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The position indexes credits directly, so the adapter must show exactly that list in
		// the same order.
		bundle.putSerializable("com.htf.mobile", callback.activity.credits.get(position));
		intent.putExtras(bundle);
		// Request code 25 identifies the details screen's result when it returns.
		callback.activity.startActivityForResult(intent, 25);
	}

}
