package com.dradafen.mobile.ec.ui.security;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ModifyLoginPwdStepOneClickListener implements View.OnClickListener{

	final ModifyLoginPwdStepOneActvity activity;

	ModifyLoginPwdStepOneClickListener(ModifyLoginPwdStepOneActvity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The click runs verifyOldPassword, which checks the input and sends it to the server.
		activity.verifyOldPassword();

	}

}
