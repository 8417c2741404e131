/*
 * Pairs starting a load that reports through DataCallback with cancelling it.
 */
package com.dradafen.mobile.ec.ui.base;

import com.dradafen.mobile.ec.config.DataCallback;

public interface ListCallbacks {

    void loadData(DataCallback callback);
    void cancelRequest();
}
