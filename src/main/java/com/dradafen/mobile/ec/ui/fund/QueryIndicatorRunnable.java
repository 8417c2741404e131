/*
 * Shows the tab indicator under the given radio button. The left edge is read when run executes,
 * so the result only holds once layout has placed the button.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;

class QueryIndicatorRunnable implements Runnable {
    final FundQueryFragment fragment;
    final RadioButton button;
    final ImageView indicator;

    QueryIndicatorRunnable(FundQueryFragment fragment, RadioButton button, ImageView indicator) {
        this.fragment = fragment;
        this.button = button;
        this.indicator = indicator;
    }

    @Override
    public void run() {
        // Start and end x are both the button's left edge, so the indicator appears there with no
        // slide; fillAfter keeps it there after the 200 ms run.
        TranslateAnimation animation = new TranslateAnimation(button.getLeft(), button.getLeft(), 0, 0);
        // 动画时间
        animation.setDuration(200);
        animation.setFillAfter(true);
        indicator.setVisibility(View.VISIBLE);
        indicator.bringToFront();
        indicator.startAnimation(animation);
    }
}
