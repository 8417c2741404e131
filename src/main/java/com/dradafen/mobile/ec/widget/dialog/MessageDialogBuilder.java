/*
 * Narrow front for AlertDialog2.AlertDialogBuilder that sets a message, two buttons and the cancel
 * flag, with no title. setButton fills the negative slot, and create() returns a new AlertDialog2
 * built by the wrapped builder.
 */
package com.dradafen.mobile.ec.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.dradafen.mobile.ec.widget.AlertDialog2;

/**
 * 只有提示信息和按钮的对话框：setButton 为左边（否定）按钮，setPositiveButton 为肯定按钮
 */
public class MessageDialogBuilder {

	private final AlertDialog2.AlertDialogBuilder builder;

	public MessageDialogBuilder(Context context) {
		builder = new AlertDialog2.AlertDialogBuilder(context);
	}

	public MessageDialogBuilder setMessage(int messageId) {
		builder.setMessage(messageId);
		return this;
	}

	public MessageDialogBuilder setButton(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public MessageDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		return this;
	}

	public MessageDialogBuilder setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public AlertDialog2 create() {
		return builder.create();
	}
}
