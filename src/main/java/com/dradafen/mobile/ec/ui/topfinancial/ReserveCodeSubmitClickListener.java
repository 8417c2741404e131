/*
 * Checks the reserve code field. When it is not empty, the code is posted as reserveNo to the
 * reserve_info service, and ReserveSuccessCallback handles the response; an empty field only shows
 * a prompt toast.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交预约码按钮点击监听器
 */
class ReserveCodeSubmitClickListener implements View.OnClickListener {
    final TopFinancialVerifyReserveCode activity;

    ReserveCodeSubmitClickListener(TopFinancialVerifyReserveCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // TextUtils.isEmpty only tests for null or zero length, so input made only of spaces
        // passes this check.
        if (TextUtils.isEmpty(activity.reserveCodeInput.getText().toString())) {
            Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            Map params = new HashMap<>();
            params.put("reserveNo", activity.reserveCodeInput.getText());
            ApiClient.httpPost(
                    activity, "services/top_financial/reserve_info", params,
                    false, new ReserveSuccessCallback(this));
        }
    }
}
