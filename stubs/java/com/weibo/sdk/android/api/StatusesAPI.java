// Stand-in for the Sina Weibo SDK's StatusesAPI: posts a status for the signed-in user. No service
// is reached: the status is kept in memory and answered as the service answers, with its rules
// (the text must not be empty nor longer than 140 characters).
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {

	/** The statuses posted so far, oldest first. */
	public static final List<String> POSTED = Collections.synchronizedList(new ArrayList<String>());

	/** Posts content as a new status and tells listener how it ended. */
	public void update(String content, RequestListener listener) {
		if (content == null || content.trim().length() == 0) {
			listener.onError(new WeiboException("content is null!"));
			return;
		}
		if (content.length() > 140) {
			listener.onError(new WeiboException("Text too long, please input text less than 140 characters!"));
			return;
		}
		POSTED.add(content);
		try {
			JSONObject status = new JSONObject();
			status.put("id", POSTED.size());
			status.put("text", content);
			// The listener is told before update returns, on the calling thread, whereas the real
			// SDK answers later from its own request thread.
			listener.onComplete(status.toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
