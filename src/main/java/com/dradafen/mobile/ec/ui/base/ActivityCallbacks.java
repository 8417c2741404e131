package com.dradafen.mobile.ec.ui.base;

/**
 * Screen-level callbacks: initData, plus initView.
 */
public interface ActivityCallbacks extends FragmentCallbacks {

    void initView();
}
