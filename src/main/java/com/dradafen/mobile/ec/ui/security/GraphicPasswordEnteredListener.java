package com.dradafen.mobile.ec.ui.security;

import android.content.Context;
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

/**
 * Handles each completed pattern on SetGraphicPasswordActivity, both for checking the old pattern
 * and for capturing a new one.
 */
class GraphicPasswordEnteredListener implements LocusPassWordView.OnCompleteListener {
	final SetGraphicPasswordActivity host;
	GraphicPasswordEnteredListener(SetGraphicPasswordActivity host) {
		this.host=host;
	}
	@Override
	public void onComplete(String savedPattern) {
		// Stored before any branch, so GraphicPasswordConfirmListener can compare against it.
		this.host.savedPattern=savedPattern;
		// refreshState is skipped only when mode is 2 and the old pattern is still being verified.
		if (host.mode!=2 || !host.settingNew ) {
			this.host.refreshState();
		}
		if (this.host.settingNew) {
	   	   // While settingNew is true, the entry must match the stored pattern before a new one
	   	   // may be set.
	   	   if(this.host.patternView.verifyPassword(savedPattern)){
	   		   ToastUtil.showToast(this.host, "\u624b\u52bf\u5bc6\u7801\u8f93\u5165\u6b63\u786e,\u8bf7\u8f93\u5165\u65b0\u7684\u624b\u52bf\u5bc6\u7801", Toast.LENGTH_SHORT);
	   		   this.host.titleText.setText(this.host.getString(R.string.set_graphicpwd_actionbar));
			   this.host.messageText.setText("");
			   this.host.cancelView.setVisibility(View.VISIBLE);
			   this.host.findViewById(R.id.setpassword_cancel).setVisibility(View.VISIBLE);
			   
			   this.host.saveLayout.setVisibility(View.GONE);
			   this.host.resetLayout.setVisibility(View.GONE);
			   // Clearing settingNew moves on to capturing the new pattern. The return skips the
			   // failure path.
			   this.host.settingNew=false;
			   this.host.patternView.clearPassword();
			   return;
	   	   }else{
	   		   VibratorUtils.vibrate2(this.host,new long[]{ 100, 400 }, false);
	   		   Animation shake = AnimationUtils.loadAnimation(this.host, R.anim.shake_x);
	   		   this.host.messageText.startAnimation(shake);
	   		   this.host.errorCount++;
	   		   this.host.messageText.setText(this.host.getString(R.string.graphic_login_faild,this.host.errorCount));
	   		   this.host.patternView.clearPassword();//清除当前界面的手势输入
	   		   // Reset so that a failed attempt is never taken as the new pattern.
	   		   this.host.savedPattern="";
	   		   
	   		   // Once errorCount reaches 5, the stored gesture is cleared and a non-cancelable
	   		   // dialog leads to login.
	   		   if(this.host.errorCount>=5){
	   				PreferencesHelper.savePreference((Context) this.host, "mpassword", (Object) "");
	   				new AlertDialog2.Builder(this.host).setMessage(R.string.graphic_login_error_notmatch)
		                   .setPositiveButton(this.host.getString(R.string.public_btn_sure),new LoginRedirectListener(this))
		                   .setCancelable(false).create().show();
	   		   }
	   	   }
	      }
	}
}
