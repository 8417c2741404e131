/*
 * Receives the reply to FeedbackActivity's services/suggest request.
 */
package com.dradafen.mobile.ec.ui.more;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

class FeedbackResponseHandler implements DataCallback {
    final FeedbackActivity activity;

    FeedbackResponseHandler(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onSuccess(JSONObject response) throws Exception {
        // Success ignores the response body and shows a confirmation dialog whose button closes
        // the screen.
        new AlertDialog2.AlertDialogBuilder(activity).setMessage(R.string.helpfeedback_dialog_msg_succeed).setPositiveButton(R.string.public_btn_sure, new FeedbackDialogClickListener(this)).create().show();
    }

    @Override
    public void onError(int i, String str) {
        // Errors go to the activity's handleErrorCode with their code and message, and the screen
        // stays open.
        activity.handleErrorCode(i, str);
    }
}
