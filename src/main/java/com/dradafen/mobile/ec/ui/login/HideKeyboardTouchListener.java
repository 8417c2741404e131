/*
 * Touch listener that closes the soft keyboard through ToastUtil.closeKeyboard whenever the
 * attached view is touched, after passing the event to NBSEventTrace.
 */
package com.dradafen.mobile.ec.ui.login;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    HideKeyboardTouchListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        ToastUtil.closeKeyboard(activity);
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after the keyboard closes.
        return false;
    }
}
