/*
 * Click handler that opens the card-recognition camera screen when the camera is available and
 * otherwise shows a camera-permission toast.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import exocr.bankcard.CardRecoActivity;

class CardScanClickListener implements View.OnClickListener {

	private final CardBindActivity activity;

	CardScanClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (ToastUtil.isCameraAvailable()) {
			Intent intentCapture = new Intent(activity, CardRecoActivity.class);
			// These timing logs do not affect the flow.
			Log.i("DEBUG_TIME","MyAcanActivity=" + System.currentTimeMillis());
			Log.i("DEBUG_TIME1","CardRecoActivity_onCreate=" + System.currentTimeMillis());
			// Request code 431 comes back with the scan result, so the activity can tell it apart
			// from its other requests.
			activity.startActivityForResult(intentCapture, 431);
		} else {
			ToastUtil.showToast(activity, R.string.prompt_cameraPermission_error, Toast.LENGTH_SHORT);
		}
	}

}
