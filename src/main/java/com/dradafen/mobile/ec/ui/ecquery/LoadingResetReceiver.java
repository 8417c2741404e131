/*
 * Clears EcQueryHomeLoggedIn.isLoading when the update broadcast arrives. The next loadData call
 * then starts a fresh reset load instead of only updating the footer.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoadingResetReceiver extends BroadcastReceiver {
	final EcQueryHomeLoggedIn home;
	
	LoadingResetReceiver(EcQueryHomeLoggedIn home){
		this.home = home;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		home.isLoading = false;
	}
}
