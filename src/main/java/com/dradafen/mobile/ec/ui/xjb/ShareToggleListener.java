/*
 * Turns a toggle change into a share request: checked calls loadShareInfoOn and unchecked calls
 * loadShareInfoOff, which post profit types 1 and 2.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.widget.CompoundButton;

class ShareToggleListener implements CompoundButton.OnCheckedChangeListener {

	final XJBShareProfitActivity activity;

	ShareToggleListener(XJBShareProfitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.loadShareInfoOn();
		} else {
			activity.loadShareInfoOff();
		}
	}

}
