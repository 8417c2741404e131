/*
 * When a drawn pattern is complete, passwordView checks it. A match calls onLoginSucceed and a
 * mismatch calls onPasswordError on the activity.
 */
package com.dradafen.mobile.ec.ui.login;

import com.dradafen.mobile.ec.view.LocusPassWordView;

class PatternVerifyListener implements LocusPassWordView.OnCompleteListener {
	final GpLoginActivity activity;

	PatternVerifyListener(GpLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String pattern) {
		if (activity.passwordView.verifyPassword(pattern)) {
			activity.onLoginSucceed();
		} else {
			activity.onPasswordError();
		}
	}
}
