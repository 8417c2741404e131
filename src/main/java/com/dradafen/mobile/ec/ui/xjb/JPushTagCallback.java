/*
 * Tag result callback for the push library; gotResult does nothing with the returned code, alias
 * or tags.
 */
package com.dradafen.mobile.ec.ui.xjb;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

// 设置别名和标签
class JPushTagCallback implements TagAliasCallback {
    final XJBHomeLoggedIn owner;

    JPushTagCallback(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
    }
}
