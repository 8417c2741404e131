/*
 * Opens CardDetailsActivity for the tapped card, passing the Card as a serializable extra under
 * "com.htf.mobile" and expecting a result with request code 46.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CardMgrItemClickListener implements AdapterView.OnItemClickListener {

	final CardMgrApiCallback callback;

	CardMgrItemClickListener(CardMgrApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.callback.activity, CardDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The position is used directly as an index into activity.cards, the list the adapter was
		// built from.
		bundle.putSerializable("com.htf.mobile", (Serializable) this.callback.activity.cards.get(position));
		intent.putExtras(bundle);
		this.callback.activity.startActivityForResult(intent, 46);
	}
}
