package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.ui.base.BaseActivity;

/**
 * Listener used to cancel task when dialog dismiss
 */
class TaskCancelCallback implements BaseActivity.DismissCallback {

    final TopFinancialLoadTask task;

    TaskCancelCallback(TopFinancialLoadTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss() {
        // Dismissing the dialog cancels the load task, passing true to cancel.
        task.cancel(true);
    }
}
