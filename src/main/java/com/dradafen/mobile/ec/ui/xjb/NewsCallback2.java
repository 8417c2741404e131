/*
 * Loads home news for XJBHomeLoggedIn. The first item's text fills the news bar, becomes clickable
 * and is shown as a popup, and with no news the bar is hidden. On error the guide popup is shown
 * instead.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;
import android.widget.ScrollView;

import com.dradafen.mobile.ec.bean.News;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsCallback2 implements DataCallback {
    final XJBHomeLoggedIn owner;

    NewsCallback2(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // A missing "news" key throws here, so neither branch runs and the scroll reset below is
        // skipped.
        JSONArray newsArr = data.getJSONArray("news");
        List<News> news = JsonMapper.fromJsonArray(newsArr, News.class);
        if (news.size() > 0) {
            owner.newsContent.setMText(news.get(0).getInfo());
            // 消息点击事件
            owner.newsContent.setOnClickListener(new NewsClickListener2(this, news));
            owner.showNewsPopup(news.get(0).getInfo(), false);
        } else {
            owner.newsLayout.setVisibility(View.GONE);
        }

        ((ScrollView) owner.refreshScrollView.getRefreshableView()).smoothScrollTo(0, 0);

    }

    @Override
    public void onError(int code, String message) {

        owner.showGuidePopup();
        owner.handleFragmentError(code, message);
    }
}
