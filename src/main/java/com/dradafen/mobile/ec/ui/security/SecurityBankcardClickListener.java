package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SecurityBankcardClickListener implements View.OnClickListener {
	
	final SecurityActivity activity;
	
	SecurityBankcardClickListener(SecurityActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The options screen opens only when isUncertified() returns false. Otherwise the info toast
		// is shown and nothing is started.
		if (LoginStatus.getInstance().isUncertified()) {
			ToastUtil.showToast(activity, R.string.security_toast_info, Toast.LENGTH_LONG);
		}else {
			activity.startActivity(new Intent(activity, BankcardSecurityOptionActivity.class));
		}
	}
}
