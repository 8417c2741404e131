/*
 * Shows or hides the fragment's purchase footer with a slide animation, driven by messages. A what
 * of 0 slides it in and a what of 1 slides it out, and any other value does nothing.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dradafen.mobile.ec.ui.R;

class AssetsAnimationHandler extends Handler {

	final FundMyAssetsNew fragment;

	AssetsAnimationHandler(FundMyAssetsNew fm) {
		fragment = fm;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages can arrive after the fragment has lost its activity, so they are dropped
		// instead of loading animations against a null context.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
			return;

		switch (msg.what) {
		case 0:
			// The visibility check on footerView keeps a repeated message from replaying the
			// animation.
			if (fragment.footerView.getVisibility() == View.GONE) {
				fragment.footerView.setAnimation(AnimationUtils
						.loadAnimation(fragment.getActivity(), R.anim.push_bottom_in_long));
				fragment.footerView.findViewById(R.id.fund_purchase_layout).setVisibility(
						View.VISIBLE);
			}
			break;
		case 1:
			if (fragment.footerView.getVisibility() == View.VISIBLE) {
				fragment.footerView.setAnimation(AnimationUtils
						.loadAnimation(fragment.getActivity(), R.anim.push_bottom_out_long));
				fragment.footerView.findViewById(R.id.fund_purchase_layout).setVisibility(
						View.GONE);
			}
			break;
		}
	}
}
