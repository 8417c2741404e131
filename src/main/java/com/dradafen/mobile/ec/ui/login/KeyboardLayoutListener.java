/*
 * Checks on each global layout pass of the login screen whether the soft keyboard is up. While it
 * is, the register button is hidden and the inputs are scrolled into view. Otherwise the button is
 * shown again.
 */
package com.dradafen.mobile.ec.ui.login;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dradafen.mobile.ec.ui.R;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;
    final View rootView;

    KeyboardLayoutListener(LoginActivity loginActivity, View view) {
        this.activity = loginActivity;
        this.rootView = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        // the soft keyboard counts as shown once it covers more than two title bar heights
        boolean keyboardShown = this.rootView.getRootView().getHeight() - (rect.bottom - rect.top) > this.activity.getResources().getDimensionPixelOffset(R.dimen.titlebar_height) * 2;
        if (keyboardShown) {
            this.activity.findViewById(R.id.login_register_bt).setVisibility(View.GONE);
            // The scroll runs 100 ms later on this thread's looper. It is posted again on every
            // layout pass that finds the keyboard shown.
            new Handler().postDelayed(new ScrollToInputRunnable(this), 100);
            return;
        }
        this.activity.findViewById(R.id.login_register_bt).setVisibility(View.VISIBLE);
    }
}
