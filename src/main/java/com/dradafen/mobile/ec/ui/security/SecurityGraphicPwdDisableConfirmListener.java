/*
 * Completes switching off the graphic password after confirmation. It closes the dialog, restores
 * the plain row background, hides the modify row and then clears the saved feature state.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.PreferencesHelper;

class SecurityGraphicPwdDisableConfirmListener implements DialogInterface.OnClickListener{

	final SecurityGraphicPwdCheckedListener owner;

	SecurityGraphicPwdDisableConfirmListener(SecurityGraphicPwdCheckedListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The plain background replaces the top-item one because the modify row below it is hidden
		// next.
		owner.activity.modifyGpOpenLayout.setBackgroundResource(R.drawable.group_list_item_bg);
		owner.activity.modifyGpLayout.setVisibility(View.GONE);
		// false is saved first and then the stored credentials are cleared. Both happen only on
		// confirm.
		PreferencesHelper.savePreference(owner.activity, "graphicpwd_function", false);
		PreferencesHelper.clearCredentials(owner.activity);
	}
}
