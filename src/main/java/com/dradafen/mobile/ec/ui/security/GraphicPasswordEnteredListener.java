/*
 * Handles a completed pattern drawing on SetGraphicPasswordActivity, reading and writing the
 * host's fields directly. While isNewPassword is false, the drawing is checked against the stored
 * pattern. A match switches the screen to setting a new pattern. A miss counts a failure, and at
 * five or more failures it forces a return to login through LoginRedirectListener. Once
 * isNewPassword is true, it only stores drawnPattern and calls showDrawnPattern.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.util.VibratorUtils;
import com.dradafen.mobile.ec.view.LocusPassWordView;
import com.dradafen.mobile.ec.widget.AlertDialog2;

class GraphicPasswordEnteredListener implements LocusPassWordView.OnCompleteListener {
	final SetGraphicPasswordActivity host;
	GraphicPasswordEnteredListener(SetGraphicPasswordActivity host) {
		this.host=host;
	}
	@Override
	public void onComplete(String savedPattern) {
		// Stored before any check, so showDrawnPattern sees the new drawing; a failed verification
		// below blanks it again.
		this.host.drawnPattern=savedPattern;
		// showDrawnPattern is skipped only when targetType is 2 and the old pattern is still being verified.
		if (host.targetType!=2 || host.isNewPassword ) {
			this.host.showDrawnPattern();
		}
		if (!this.host.isNewPassword) {
	   	   // While isNewPassword is false, the entry must match the stored pattern before a new one
	   	   // may be set.
	   	   if(this.host.passwordView.verifyPassword(savedPattern)){
	   		   ToastUtil.showToast(this.host, "\u624b\u52bf\u5bc6\u7801\u8f93\u5165\u6b63\u786e,\u8bf7\u8f93\u5165\u65b0\u7684\u624b\u52bf\u5bc6\u7801", Toast.LENGTH_SHORT);
	   		   this.host.titleText.setText(this.host.getString(R.string.set_graphicpwd_actionbar));
			   this.host.infoText.setText("");
			   this.host.patternLayout.setVisibility(View.VISIBLE);
			   this.host.findViewById(R.id.setpassword_cancel).setVisibility(View.VISIBLE);
			   
			   this.host.cancelOtherText.setVisibility(View.GONE);
			   this.host.resetText.setVisibility(View.GONE);
			   // Setting isNewPassword moves on to capturing the new pattern. The return skips the
			   // failure path.
			   this.host.isNewPassword=true;
			   this.host.passwordView.clearPassword();
			   return;
	   	   }else{
	   		   // Failure feedback is a vibration, a horizontal shake of infoText, and a message
	   		   // formatted with the updated errorCount.
	   		   VibratorUtils.vibrate2(this.host,new long[]{ 100, 400 }, false);
	   		   Animation shake = AnimationUtils.loadAnimation(this.host, R.anim.shake_x);
	   		   this.host.infoText.startAnimation(shake);
	   		   this.host.errorCount++;
	   		   this.host.infoText.setText(this.host.getString(R.string.graphic_login_faild,this.host.errorCount));
	   		   this.host.passwordView.clearPassword();//清除当前界面的手势输入
	   		   // Undoes the assignment made at the top of onComplete, so a rejected drawing does
	   		   // not remain in the host.
	   		   this.host.drawnPattern="";
	   		   
	   		   // The check runs after the increment, so a count of 4 becomes 5 and triggers it.
	   		   // The stored mpassword is blanked, and a non-cancelable dialog leaves only the
	   		   // login redirect.
	   		   if(this.host.errorCount>=5){
	   				PreferencesHelper.savePreference(this.host, "mpassword", "");
	   				new AlertDialog2.AlertDialogBuilder(this.host).setMessage(R.string.graphic_login_error_notmatch)
		                   .setPositiveButton(this.host.getString(R.string.public_btn_sure),new LoginRedirectListener(this))
		                   .setCancelable(false).create().show();
	   		   }
	   	   }
	      }
	}
}
