/*
 * Jumps the horizontal tab strip, without animation, so the given button's centre sits at the
 * screen's centre.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.HorizontalScrollView;
import android.widget.RadioButton;

import com.dradafen.mobile.ec.util.ScreenUtil;

class QueryTabScrollRunnable implements Runnable {
    final FundQueryFragment fragment;
    final HorizontalScrollView scrollView;
    final RadioButton button;

    QueryTabScrollRunnable(FundQueryFragment fragment, HorizontalScrollView scrollView, RadioButton button) {
        this.fragment = fragment;
        this.scrollView = scrollView;
        this.button = button;
    }

    @Override
    public void run() {
        // Example: left 300, buttonWidth 200, screen width 1080 gives 300 + 100 - 540 = -140,
        // which the scroll view clamps to 0.
        scrollView.scrollTo(button.getLeft() + fragment.buttonWidth / 2 - ScreenUtil.getScreenSize(fragment.getActivity()).x / 2, 0);
    }
}
