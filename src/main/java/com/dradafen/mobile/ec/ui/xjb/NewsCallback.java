/*
 * Puts the first news item into the not-logged-in home screen's news text, with a click handler
 * that opens it in a popup, or hides the news block when the list is empty.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;

import com.dradafen.mobile.ec.bean.News;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.List;

import org.json.JSONObject;

class NewsCallback implements DataCallback {

	final XJBHomeNotLogin home;

	NewsCallback(XJBHomeNotLogin home) {
		this.home = home;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		List<News> news = JsonMapper
				.fromJsonArray(json.getJSONArray("news"), News.class);
		if (news.size() > 0) {
			home.newsContent.setMText(news.get(0).getInfo());
			home.newsContent.setOnClickListener(new NewsClickListener(this, news));
		} else {
			home.newsLayout.setVisibility(View.GONE);
		}
		// Scrolling to the top and refreshData run after either branch, but not after an error,
		// since onError does nothing.
		home.scrollView.smoothScrollTo(0, 0);
		home.refreshData();
	}

	@Override
	public void onError(int errcode, String errmsg) {
	}

}
