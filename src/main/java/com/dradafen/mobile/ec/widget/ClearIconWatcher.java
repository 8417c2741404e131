/*
 * Text watcher that, after every edit of a ClearableEditText, including setText(""), asks the
 * field to show or hide its clear icon; the two earlier callbacks are left empty.
 */
package com.dradafen.mobile.ec.widget;

import android.text.Editable;
import android.text.TextWatcher;

class ClearIconWatcher implements TextWatcher {

	final ClearableEditText editText;

	ClearIconWatcher(ClearableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.updateClearIcon();
	}
}
