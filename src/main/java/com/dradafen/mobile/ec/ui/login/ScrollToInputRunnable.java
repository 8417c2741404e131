/*
 * Scrolls the login screen's scroll view to the account input panel; KeyboardLayoutListener posts
 * it once the keyboard is shown.
 */
package com.dradafen.mobile.ec.ui.login;

import com.dradafen.mobile.ec.ui.R;

class ScrollToInputRunnable implements Runnable {
    final KeyboardLayoutListener layoutListener;

    ScrollToInputRunnable(KeyboardLayoutListener keyboardLayoutListener) {
        this.layoutListener = keyboardLayoutListener;
    }

    @Override
    public void run() {
        int top = this.layoutListener.activity.findViewById(R.id.account_input_panel).getTop();
        // With the password field focused, the offset grows by that field's bottom, e.g. panel top
        // 400 plus field bottom 120 scrolls to y 520.
        if (this.layoutListener.activity.passwordInput.hasFocus()) {
            top += this.layoutListener.activity.passwordInput.getBottom();
        }
        this.layoutListener.activity.scrollView.scrollTo(0, top);
    }
}
