/*
 * Dialog button handler that closes the dialog, then opens WebViewActivity from the given
 * RechargeActivity with the stored title and URL as extras.
 */
package com.dradafen.mobile.ec.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.ui.common.WebViewActivity;

class OpenWebPageClickListener implements DialogInterface.OnClickListener{
	final RechargeActivity activity; 
	final String title;
	final String url;
	
	OpenWebPageClickListener(
			final RechargeActivity activity, 
			final String title,
			final String url){
		this.activity = activity;
		this.title = title;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed whichever button index arrives in which; the page opens the same
		// way for every button that uses this listener.
		dialog.dismiss();
		
		Intent intent = new Intent(
				activity, 
				WebViewActivity.class);
		
		intent.putExtra( 
				WebViewActivity.EXTRA_TITLE,
				title);
		
		intent.putExtra( 
				WebViewActivity.EXTRA_LINK, 
				url);
		
		activity.startActivity(intent);
	}
};
