/*
 * Tapping the forgot-password link opens ResetLoginPwdActivity and leaves the login screen on the
 * back stack.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.register.ResetLoginPwdActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/* 登录界面忘记密码 */
class ForgotPasswordClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ForgotPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the tracing library.
		NBSEventTrace.onClickEvent(v);

		activity.startActivity(new Intent(activity, ResetLoginPwdActivity.class));
	}
}
