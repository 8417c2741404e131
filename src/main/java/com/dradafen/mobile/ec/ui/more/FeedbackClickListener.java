/*
 * Click listener for the feedback send button that reports the click to NBSEventTrace and then
 * calls FeedbackActivity.submitFeedback.
 */
package com.dradafen.mobile.ec.ui.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.submitFeedback();
    }
}
