/*
 * Alias result callback for the push library; gotResult ignores the code, alias and tags, so
 * outcomes are neither logged nor acted on.
 */
package com.dradafen.mobile.ec.ui.xjb;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

// 设置别名和标签
class JPushAliasCallback implements TagAliasCallback {
    final XJBHomeLoggedIn owner;

    JPushAliasCallback(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
    }
}
