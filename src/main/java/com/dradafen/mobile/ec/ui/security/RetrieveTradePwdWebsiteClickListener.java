/*
 * Opens the trade-password retrieval website in an external viewer when tapped, building the
 * address from a string resource.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetrieveTradePwdWebsiteClickListener implements View.OnClickListener {
	
	final RetrieveTradePwdActivity activity;
	
	RetrieveTradePwdWebsiteClickListener(RetrieveTradePwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		Uri uri = Uri.parse("http://"+ activity.getString(R.string.retrieve_txt_website));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}

}
