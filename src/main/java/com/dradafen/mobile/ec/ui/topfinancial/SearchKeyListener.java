/*
 * Consumes the Enter or D-pad center key on its down event by closing the soft keyboard and
 * returning true. Every other key or action returns false, so the view handles it as usual. This
 * listener starts no search itself.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.KeyEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 搜索键盘监听器
 */
class SearchKeyListener implements View.OnKeyListener {
    final TopFinancialProductList list;

    SearchKeyListener(TopFinancialProductList list) {
        this.list = list;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isDown = false;
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
            try {
                // 隐藏键盘
                ToastUtil.closeKeyboard(list.getActivity());
            } catch (Exception e) {
                // A failure to close the keyboard is only printed, and the key still counts as
                // consumed.
                e.printStackTrace();
            }
            isDown = true;
        }
        return isDown;
    }
}
