package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupReopenClickListener implements View.OnClickListener {

	final ProfitsItemClickListener parent;

	PopupReopenClickListener(ProfitsItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// showTypeSelector shows the selector popup again under the action bar.
		parent.fragment.showTypeSelector();
	}

}
