// Stand-in for the Sina Weibo SDK's RequestListener: told how a Weibo API request ended.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {

	/** The request succeeded; responseString is the body the service answered. */
	void onComplete(String responseString);

	/** The request could not reach the service. */
	void onIOException(IOException e);

	/** The service answered with an error. */
	void onError(WeiboException e);
}
