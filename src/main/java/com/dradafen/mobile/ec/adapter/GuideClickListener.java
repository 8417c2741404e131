/*
 * Ends the guide when the button on its last page is tapped. It records the click, stores false
 * under the "guide" preference, sets RESULT_OK and closes the activity with a fade. The adapter's
 * context must be an Activity.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GuideClickListener implements View.OnClickListener {
	final GuidePagerAdapter pager;
	GuideClickListener(GuidePagerAdapter adapter) {
		this.pager = adapter;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		PreferencesHelper.savePreference(pager.context, "guide", false);
		((Activity)pager.context).setResult(Activity.RESULT_OK);
		((Activity)pager.context).finish();
		((Activity)pager.context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);	
	}
}
