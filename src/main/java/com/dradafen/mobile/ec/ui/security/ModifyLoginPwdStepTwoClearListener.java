/*
 * Empties the new-login-password field on tap. Length 0 is the case in which
 * ModifyLoginPwdStepTwoTextWatcher disables confirm and hides this button.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ModifyLoginPwdStepTwoClearListener implements View.OnClickListener{

	final ModifyLoginPwdStepTwoActivity activity;

	ModifyLoginPwdStepTwoClearListener(ModifyLoginPwdStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.passwordEdit.setText("");
	}
}
