/*
 * Keeps the card-binding form's submit control in step with its input: every character change in a
 * watched field calls updateSubmitState on the owning activity, while the before and after
 * callbacks do nothing.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

class CardBindTextWatcher implements TextWatcher {
  final CardBindActivity activity;

  CardBindTextWatcher(CardBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.updateSubmitState();
  }

  @Override
  public void afterTextChanged(Editable s) {}
}
