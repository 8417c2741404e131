// Stand-in for the Sina Weibo SDK's WeiboException: the error a Weibo API request reports to its
// RequestListener.
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
