// Stand-in for the ChinaPay (银联通) plugin's CallConfirmListener: the confirm button of HelpMain's
// call dialog, which opens the dialer with the service number shown on HelpMain.
package com.lanvilio.chinapay.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.chinapay.activity.HelpMain;

public class CallConfirmListener implements DialogInterface.OnClickListener {

	final HelpMain activity;

	public CallConfirmListener(HelpMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String number = activity.telNumber.getText().toString().trim();
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
