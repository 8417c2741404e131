/*
 * A TimerTask that toggles the soft keyboard through the context's InputMethodManager when its
 * timer fires, on the timer's thread.
 */
package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ToggleKeyboardTask extends TimerTask {
    final Context context;

    ToggleKeyboardTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show flags 0 and hide flag HIDE_NOT_ALWAYS, so a keyboard shown with SHOW_FORCED is not
        // hidden by this toggle.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
