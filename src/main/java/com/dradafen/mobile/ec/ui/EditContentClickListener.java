/*
 * Forwards each click on its view to EditContentActivity.sendShare, after first reporting the
 * click to NBSEventTrace.
 */
package com.dradafen.mobile.ec.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditContentClickListener implements View.OnClickListener {

	final EditContentActivity activity;

	EditContentClickListener(EditContentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.sendShare();
	}

}
