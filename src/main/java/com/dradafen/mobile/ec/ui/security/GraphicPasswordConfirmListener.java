package com.dradafen.mobile.ec.ui.security;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.view.LocusPassWordView;

class GraphicPasswordConfirmListener implements LocusPassWordView.OnCompleteListener {
	final SetGraphicPasswordActivity host;
	GraphicPasswordConfirmListener(SetGraphicPasswordActivity host) {
		this.host=host;
	}
	@Override
	public void onComplete(String confirmPassword) {
		// drawnPattern must be non-null here. It is set by GraphicPasswordEnteredListener.
		if(this.host.drawnPattern.equals(confirmPassword)){
			 ToastUtil.showToast(this.host, R.string.pattern_code_set_success, Toast.LENGTH_LONG);
		      // On a match, the current time is saved and the original intent is returned with
		      // RESULT_OK.
		      PreferencesHelper.savePreference(this.host, "record_background_time", Long.valueOf(System.currentTimeMillis()));
		      this.host.setResult (Activity.RESULT_OK,new Intent(this.host.getIntent()));
		      this.host.finish();
	     }else{
	    	  this.host.infoText.setText(this.host.getString(R.string.pattern_code_not_match));
			  // On a mismatch, drawnPattern is kept, so the next attempt is compared with the same
			  // first pattern.
			  this.host.passwordView.markError();
			  this.host.passwordView.clearPassword();
	     }
	}
}
