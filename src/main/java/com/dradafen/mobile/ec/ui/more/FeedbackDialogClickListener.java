/*
 * Positive button of the feedback success dialog. It dismisses the dialog and then finishes the
 * FeedbackActivity reached through the response handler, closing the feedback screen.
 */
package com.dradafen.mobile.ec.ui.more;

import android.content.DialogInterface;

class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    final FeedbackResponseHandler responseHandler;

    FeedbackDialogClickListener(FeedbackResponseHandler feedbackResponseHandler) {
        responseHandler = feedbackResponseHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        responseHandler.activity.finish();
    }
}
