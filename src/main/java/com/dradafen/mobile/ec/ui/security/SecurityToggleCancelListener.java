/*
 * Dialog cancel handler that dismisses the dialog and sets SecurityActivity's gestureToggle back
 * to checked. It reaches the activity through SecurityGraphicPwdCheckedListener's activity field.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;

class SecurityToggleCancelListener implements DialogInterface.OnClickListener {
	final SecurityGraphicPwdCheckedListener host;
	SecurityToggleCancelListener(SecurityGraphicPwdCheckedListener host) {
		this.host=host;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
		  this.host.activity.gestureToggle.setChecked(true);
	}
}
