/*
 * Tapping the tip view opens an AlertDialog2 with the dialog title string, the full tip text and a
 * single confirm button handled by PurchaseTipDialogListener.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PurchaseTipClickListener implements View.OnClickListener {
	final PurchaseTipCallback parent;
	final String text;

	PurchaseTipClickListener(PurchaseTipCallback parent, String text) {
		this.parent = parent;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The context and strings come from the activity held by the parent callback.
		new AlertDialog2.AlertDialogBuilder(parent.activity)
				.setTitle(parent.activity.getString(R.string.act_dialog_title))
				.setMessage(text)
				.setPositiveButton(parent.activity.getString(R.string.public_btn_sure),
						new PurchaseTipDialogListener(this)).create().show();
	}
}
