/*
 * Handles the bank-card option tap in BankcardSecurityOptionActivity. When the host's account info
 * reports canOpenmultiCard as "0" it shows the host's tip dialog; otherwise it opens
 * WebViewActivity on BaseDataSource.takeBackDetailUrl with a string-resource title.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankcardOptionClickListener implements android.view.View.OnClickListener  {
	final BankcardSecurityOptionActivity host;
	BankcardOptionClickListener(BankcardSecurityOptionActivity host){
		this.host=host;
	}
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Calling equals on the "0" literal means a null value takes the web-page branch instead
		// of throwing.
		if("0".equals(this.host.accountInfo.getCanOpenmultiCard()))
			this.host.showTipDialog();
		else{
			Intent intent = new Intent(this.host, WebViewActivity.class);
			intent.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.takeBackDetailUrl);
			intent. putExtra(WebViewActivity.EXTRA_TITLE, this.host.getString(R.string.takeback_web_title_TranBnk_details));
			this.host.startActivity(intent);
		}
	}
}
