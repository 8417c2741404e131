/*
 * Touch listener that asks the touched view's parent not to intercept the gesture, then returns
 * false so the view still handles the event itself.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ParentTouchInterceptListener implements View.OnTouchListener {
    final XJBHomeLoggedIn owner;

    ParentTouchInterceptListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
