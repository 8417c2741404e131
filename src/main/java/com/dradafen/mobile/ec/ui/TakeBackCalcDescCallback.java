/*
 * Shows the interest calculation description for a card once the request returns. A
 * TakeBackCalcDesc of type "0" produces an alert dialog. Any other type produces a full-screen
 * popup that the activity builds from the description and the card. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.TakeBackCalcDesc;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

/**
 * 计算计息说明回调
 */
class TakeBackCalcDescCallback implements DataCallback {

	final TakeBackActivity activity;
	final Card card;

	TakeBackCalcDescCallback(TakeBackActivity activity, Card card) {
		this.activity = activity;
		this.card = card;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// 处理返回数据
		TakeBackCalcDesc desc = (TakeBackCalcDesc) JsonMapper.fromJsonObject(json,
				TakeBackCalcDesc.class);
		// The dialog text comes from the raw JSON "title" and "tip" fields rather than from the
		// mapped object. The positive button continues to the protocol and the negative one does
		// nothing.
		if ("0".equals(desc.getType())) {
			// 提示框
			new AlertDialog2.AlertDialogBuilder(activity)
					.setTitle(json.getString("title"))
					.setMessage(json.getString("tip"))
					.setPositiveButton(
							activity.getString(R.string.my_top_financial_detail_label_right_btn),
							new TakeBackCalcConfirmListener(this))
					.setNegativeButton(
							activity.getString(R.string.bind_card_mobileno_btn),
							new TakeBackCalcCancelListener(this)).create()
					.show();
		} else {
			// 取出页面
			View view = activity.buildCalcPopupView(desc, card);
			// The popup is kept in calcPopup so TakeBackPopupDismissListener can close it. Passing
			// true makes it focusable.
			activity.calcPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			activity.calcPopup.setAnimationStyle(R.style.homeAD);
			activity.calcPopup.showAtLocation(activity
					.findViewById(R.id.takeback_rootLayout), Gravity.CENTER, 0,
					0);
		}
	}

	@Override
	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
	}

}
