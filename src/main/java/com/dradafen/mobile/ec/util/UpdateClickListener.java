/*
 * Handles the update button by building a horizontal progress dialog on the owning AppUpdater and
 * starting the download.
 */
package com.dradafen.mobile.ec.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dradafen.mobile.ec.ui.R;

class UpdateClickListener implements DialogInterface.OnClickListener {

	final AppUpdater owner;

	UpdateClickListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.progressDialog = new ProgressDialog(owner.context);
		owner.progressDialog.setTitle(R.string.soft_update_title);
		owner.progressDialog.setMessage(owner.context
				.getString(R.string.soft_updating));
		owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The cancel button gets this listener wrapped in CancelClickListener, which reaches the
		// updater through owner.
		owner.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				owner.context.getString(R.string.public_btn_cancel),
				new CancelClickListener(this));

		// Must follow the assignment above, because downloadApk shows progressDialog.
		owner.downloadApk(owner.downloadUrl);
	}

}
