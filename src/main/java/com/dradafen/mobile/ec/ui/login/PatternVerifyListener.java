package com.dradafen.mobile.ec.ui.login;

import com.dradafen.mobile.ec.view.LocusPassWordView;

class PatternVerifyListener implements LocusPassWordView.OnPatternCompleteListener {
	final GpLoginActivity activity;

	PatternVerifyListener(GpLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternComplete(String pattern) {
		if (activity.patternHelper.verify(pattern)) {
			activity.onPatternVerified();
		} else {
			activity.onPatternFailed();
		}
	}
}
