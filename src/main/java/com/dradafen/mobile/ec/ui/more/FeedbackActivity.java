/*
 * Feedback screen. The title bar text button calls submitFeedback, which posts the typed text to
 * services/suggest; FeedbackResponseHandler then shows a confirmation dialog or passes the error
 * to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.more;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    private EditText feedbackInput;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_feedback);
        feedbackInput = (EditText) findViewById(R.id.feedback);
        setTitleRes(R.string.feedback_title);
        setRightTextButtonRes(R.string.feedback_btn_send, new FeedbackClickListener(this));
    }

    final void submitFeedback() {
        String feedback = this.feedbackInput.getText().toString();
        // Empty text only shows the hint toast and sends nothing. Whitespace-only text passes this
        // check and is sent.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.showToast(this, R.string.helpfeedback_hint, Toast.LENGTH_LONG);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The text is sent exactly as typed, untrimmed, under the suggest key.
        params.put("suggest", feedback);
        ApiClient.httpPost(this, "services/suggest", params, true, new FeedbackResponseHandler(this));
    }

    @Override
    public void loadData() throws ApiException {
    }
}
