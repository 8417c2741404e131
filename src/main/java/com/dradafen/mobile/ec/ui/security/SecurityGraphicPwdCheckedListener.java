/*
 * Reacts to the graphic-password switch on the security screen. Turning it on shows the modify row
 * and saves the feature flag at once. Turning it off only opens a confirm dialog, and its buttons
 * decide what happens next.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.View;
import android.widget.CompoundButton;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.widget.AlertDialog2.AlertDialogBuilder;

class SecurityGraphicPwdCheckedListener implements CompoundButton.OnCheckedChangeListener{

	final SecurityActivity activity;

	SecurityGraphicPwdCheckedListener(SecurityActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Switching on takes effect at once and saves true. The top-item background is used
		// because the modify row shows below it.
		if (isChecked) {
			activity.modifyGpOpenLayout.setBackgroundResource(R.drawable.group_list_item_top_bg);
			activity.modifyGpLayout.setVisibility(View.VISIBLE);
			PreferencesHelper.savePreference(activity, "graphicpwd_function", true);
		} else {
			// 弹出提示框,提示即将关闭手势密码
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			// Until confirm is pressed, the stored flag stays true and the modify row stays
			// visible, even though the switch already reads off.
			builder.setTitle(R.string.act_dialog_title)
					.setMessage(R.string.security_dialog_msg)
					.setNegativeButton(R.string.public_btn_cancel, new SecurityToggleCancelListener(this))
					.setPositiveButton(R.string.public_btn_sure, new SecurityGraphicPwdDisableConfirmListener(this))
					.create().show();
		}

	}
}
