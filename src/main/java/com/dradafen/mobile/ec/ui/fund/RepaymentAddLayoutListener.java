/*
 * Global layout listener for FundPledgeRepaymentAddActivity that sets loanAddLayout's top margin
 * back to 0 once the visible window frame reaches the root view's bottom again, undoing the upward
 * shifts of the scroll tasks.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class RepaymentAddLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FundPledgeRepaymentAddActivity activity;

    RepaymentAddLayoutListener(FundPledgeRepaymentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // 应用可以显示的区域。此处包括应用占用的区域，
        // 包括标题栏不包括状态栏
        Rect r = new Rect();
        activity.loanAddLayout.getWindowVisibleDisplayFrame(r);

        final int screenHeight = activity.loanAddLayout.getRootView().getHeight();
        final int heightDifference = screenHeight - (r.bottom - r.top);

        // 键盘收起时恢复布局位置（已在原位时不再重设，否则每次重设都引起新一轮布局）
        if (screenHeight == r.bottom
                && ((ViewGroup.MarginLayoutParams) activity.loanAddLayout.getLayoutParams()).topMargin != 0) {
            activity.setLayoutTopMargin(0);
        }
    }
}
