package com.dradafen.mobile.ec.ui.base;

/**
 * Screen-level callbacks: reload, plus showError.
 */
public interface ActivityCallbacks extends FragmentCallbacks {

    void showError();
}
