/*
 * Reopens the first news item's popup when the news bar is tapped, passing true where the
 * automatic show in NewsCallback2 passes false.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;

import com.dradafen.mobile.ec.bean.News;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

class NewsClickListener2 implements View.OnClickListener {
    final NewsCallback2 parent;
    final List news;

    NewsClickListener2(NewsCallback2 callback, List nw) {
        this.parent = callback;
        this.news = nw;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.owner.showNewsPopup(((News) news.get(0)).getInfo(), true);
    }
}
