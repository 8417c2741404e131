/*
 * Shows the server's tip text in a full-screen popup over the add-pledge layout. The popup is
 * stored in activity.popupWindow, so the activity holds the only reference to it; errors go to the
 * shared error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;

import org.json.JSONObject;

class PledgeAddTipCallback implements DataCallback {
	final FundPledgeRepaymentAddActivity activity;

	PledgeAddTipCallback(FundPledgeRepaymentAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject root) throws Exception {
		// MATCH_PARENT in both directions plus focusable true makes the popup cover the screen and
		// take input; createPopupView builds its content from the "tip" string.
		activity.popupWindow = new PopupWindow(activity.createPopupView(root.getString("tip")),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// 0xb0000000 is ARGB black with alpha 0xB0, which is 176 of 255, so the screen behind
		// shows through dimmed.
		activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		activity.popupWindow.setAnimationStyle(R.style.homeAD);
		activity.popupWindow.showAtLocation(activity.loanAddLayout, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
