/*
 * Opens the bank card recognition camera from step one of adding a card, or shows a
 * camera-permission toast when the camera can't be used.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import exocr.bankcard.CardRecoActivity;

class CardRecognizeClickListener implements View.OnClickListener {
    final CreditAddStepOneActivity activity;

    CardRecognizeClickListener(CreditAddStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The check runs before starting the activity, so a missing camera gives a short toast
        // instead of the recognizer.
        if (ToastUtil.isCameraAvailable()) {
            Intent intent = new Intent(this.activity,
                    CardRecoActivity.class);
            // Only timing logs under the DEBUG_TIME tags; they do not affect the flow.
            Log.i("DEBUG_TIME","MyAcanActivity=" + System.currentTimeMillis());
            Log.i("DEBUG_TIME1","CardRecoActivity_onCreate=" + System.currentTimeMillis());
            // The result comes back to CreditAddStepOneActivity under request code 431.
            this.activity.startActivityForResult(intent, 431);
        } else {
            ToastUtil.showToast(this.activity, R.string.prompt_cameraPermission_error, Toast.LENGTH_SHORT);
        }
    }
}
