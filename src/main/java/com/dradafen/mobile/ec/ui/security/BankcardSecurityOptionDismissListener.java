/*
 * Dialog button listener that keeps a reference to the options activity but takes no action of its
 * own when clicked.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;

class BankcardSecurityOptionDismissListener implements DialogInterface.OnClickListener{

	final BankcardSecurityOptionActivity activity;

	BankcardSecurityOptionDismissListener(BankcardSecurityOptionActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
