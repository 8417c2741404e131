/*
 * Handles taps in the card details popup menu: the item whose text matches the localized delete
 * label starts delete confirmation, and every tap closes the popup.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.ui.R;

class CardDetailsItemClickListener implements AdapterView.OnItemClickListener {

	final CardDetailsActivity activity;

	CardDetailsItemClickListener(CardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter items must be Strings for this cast.
		if (((String) parent.getAdapter().getItem(position)).equals(activity.getString(R.string.public_btn_del))) {
			activity.confirmDeleteCard();
		}

		activity.popupMenu.dismiss();
	}
}
