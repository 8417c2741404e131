/*
 * Reformats an EditText's digits into groups of four separated by spaces while the user types.
 * beforeTextChanged clears textBuffer and counts the old spaces. onTextChanged copies the new text
 * into textBuffer and sets changing when the length moved and exceeds three. afterTextChanged then
 * strips all spaces, reinserts them, writes the text back and moves the cursor. The three
 * callbacks must run in that order for each edit, because each one reads state the previous one
 * left.
 */
package com.dradafen.mobile.ec.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class CardNumberTextWatcher implements TextWatcher {
  final EditText editText;

  int previousLength;

  int currentLength;

  /**
   * Guards against re-entry: the setText in afterTextChanged fires this watcher again, and the
   * nested onTextChanged finds changing already true, clears it and returns, so the nested
   * afterTextChanged does nothing.
   */
  boolean changing;

  int cursorPosition;

  private char[] charBuffer;

  private StringBuffer textBuffer;

  int spaceCount;

  CardNumberTextWatcher(EditText editText) {
    this.editText = editText;
    this.previousLength = 0;
    this.currentLength = 0;
    this.changing = false;
    this.cursorPosition = 0;
    this.textBuffer = new StringBuffer();
    this.spaceCount = 0;
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (!this.changing)
      return;
    this.cursorPosition = this.editText.getSelectionEnd();
    int i = 0;
    do {
      if (i >= this.textBuffer.length()) {
        int n = 0;
        for (int i1 = 0;; i1++) {
          if (i1 >= this.textBuffer.length()) {
            // Moves the cursor past added spaces. For example, typing a fifth digit into "1234"
            // gives "1234 5" with n = 1 against 0 old spaces, so the cursor goes from 5 to 6;
            // fewer spaces never move it back.
            if (n > this.spaceCount) {
              int k = this.cursorPosition;
              this.cursorPosition = (k + (n - this.spaceCount));
            }
            this.charBuffer = new char[this.textBuffer.length()];
            this.textBuffer.getChars(0, this.textBuffer.length(),
                this.charBuffer, 0);
            String str = this.textBuffer.toString();

            if (this.cursorPosition > str.length()) {
              this.cursorPosition = str.length();
            } else if (this.cursorPosition < 0) {
              this.cursorPosition = 0;
            }

            this.editText.setText(str);
            Editable editable = this.editText.getText();
            int i2 = this.cursorPosition;
            Selection.setSelection(editable, i2);
            this.changing = false;
            return;
          }
          // Indexes refer to the buffer as it grows, so "1234567890" becomes "1234 567890" at 4
          // and "1234 5678 90" at 9, giving runs of four.
          if ((i1 == 4) || (i1 == 9) || (i1 == 14) || (i1 == 19)) {
            this.textBuffer.insert(i1, ' ');
            n++;
          }
        }
      }
      if (this.textBuffer.charAt(i) == ' ') {
        this.textBuffer.deleteCharAt(i);
        continue;
      }
      i++;
    } while (true);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    this.previousLength = s.length();
    if (this.textBuffer.length() > 0) {
      this.textBuffer.delete(0, this.textBuffer.length());
    }
    this.spaceCount = 0;
    for (int i = 0;; i++) {
      if (i >= s.length()) {
        return;
      }
      if (s.charAt(i) != ' ') {
        continue;
      }
      this.spaceCount = (1 + this.spaceCount);
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
      int count) {
    this.currentLength = s.length();
    this.textBuffer.append(s.toString());

    if ((this.currentLength == this.previousLength)
        || (this.currentLength <= 3) || (this.changing)) {
      this.changing = false;
      return;
    }

    this.changing = true;
  }
}
