/*
 * Declares initData, the loading hook, which may throw ApiException to callers.
 */
package com.dradafen.mobile.ec.ui.base;

import com.dradafen.mobile.ec.json.ApiException;

public interface FragmentCallbacks {

    void initData() throws ApiException;
}
