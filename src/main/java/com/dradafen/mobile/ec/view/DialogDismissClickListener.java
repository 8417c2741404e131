/*
 * Click handler that reports the click to NBSEventTrace and then dismisses the
 * MaskFundProductsReorderDialog it was built with.
 */
package com.dradafen.mobile.ec.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements OnClickListener {

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.dialog.dismiss();
	}

	DialogDismissClickListener(MaskFundProductsReorderDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Set once in the constructor; a null dialog would throw on the first click.
	 */
	final MaskFundProductsReorderDialog dialog;
}
