package com.dradafen.mobile.ec.ui;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

class EditContentWeiboListener implements RequestListener {

	final EditContentActivity.WeiboShareTask owner;

	EditContentWeiboListener(EditContentActivity.WeiboShareTask owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String responseString) {
		// Posts message 0 to the activity handler after 500 ms. IO and Weibo errors post message 1
		// with the reason.
		owner.activity.handler.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onIOException(IOException e) {
		owner.activity.handler.obtainMessage(1, owner.activity.getString(R.string.prompt_network_error)).sendToTarget();
	}

	@Override
	public void onError(WeiboException e) {
		owner.activity.handler.obtainMessage(1, e.getMessage()).sendToTarget();
	}

}
