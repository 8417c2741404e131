/*
 * Opens the notice popup with the first news item's text, the same entry NewsCallback shows,
 * reaching the home screen through that callback.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;

import com.dradafen.mobile.ec.bean.News;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

class NewsClickListener implements View.OnClickListener {

	final NewsCallback parent;
	final List<News> news;

	NewsClickListener(NewsCallback parent, List<News> news) {
		this.parent = parent;
		this.news = news;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		parent.home.showNoticePopup(news.get(0).getInfo());
	}

}
