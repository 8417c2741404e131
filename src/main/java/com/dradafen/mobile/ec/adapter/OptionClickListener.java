/*
 * Handles a click on one option row by passing the bound option and its flat list position to the
 * OptionListAdapter's listener. The listener is read when the click happens, so it can be set
 * after the rows are bound.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.dradafen.mobile.ec.bean.OptionBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OptionClickListener implements View.OnClickListener {
	final OptionListAdapter owner;
	final OptionBean option;
	final int position;
	OptionClickListener(final OptionListAdapter aOwner, final OptionBean aOption, final int aPos) {
		owner = aOwner;
		option = aOption;
		position = aPos;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if(owner.listener != null){
			owner.listener.onItemClick(option,position);
		}
	}

}
