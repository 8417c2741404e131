/*
 * Adds comma thousands separators to the integer part of a number typed into an EditText and
 * leaves any decimal part untouched. beforeTextChanged counts the old commas and clears
 * textBuffer. onTextChanged copies the new text and sets changing when the length moved and
 * exceeds two. afterTextChanged strips the commas, regroups, writes the text back and shifts the
 * cursor by the number of commas gained.
 */
package com.dradafen.mobile.ec.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class ThousandsTextWatcher implements TextWatcher {
  final EditText editText;

  int previousLength;

  int currentLength;

  boolean changing;

  int cursorPosition;

  private char[] charBuffer;

  private StringBuffer textBuffer;

  int commaCount;

  ThousandsTextWatcher(EditText editText) {
    this.editText = editText;
    this.previousLength = 0;
    this.currentLength = 0;
    this.changing = false;
    this.cursorPosition = 0;
    this.textBuffer = new StringBuffer();
    this.commaCount = 0;
  }

  public void beforeTextChanged(CharSequence s, int start,
      int count, int after) {
    this.previousLength = s.length();
    if (this.textBuffer.length() > 0)
      this.textBuffer.delete(0, this.textBuffer.length());
    this.commaCount = 0;
    for (int i = 0;; i++) {
      if (i >= s.length())
        return;
      if (s.charAt(i) == ',')
        this.commaCount = (1 + this.commaCount);
    }
  }

  public void onTextChanged(CharSequence s, int start,
      int before, int count) {
    this.currentLength = s.length();
    this.textBuffer.append(s.toString());
    // This check also absorbs the re-entrant call made by setText in afterTextChanged, which would
    // otherwise reformat without end.
    if ((this.currentLength == this.previousLength)
        || (this.currentLength <= 2) || (this.changing)) {
      this.changing = false;
      return;
    }
    this.changing = true;
  }

  public void afterTextChanged(Editable s) {
    if (!this.changing)
      return;
    this.cursorPosition = this.editText.getSelectionEnd();
    int i = 0;
    do {
      if (i >= this.textBuffer.length()) {
        int i1=0;
        StringBuffer decimalPart;
        // Only the part before the first "." is grouped; the decimal part, dot included, is
        // appended back unchanged, so "1234.5678" becomes "1,234.5678".
        if (this.textBuffer.indexOf(".") >= 0) {
          StringBuffer integerPart = new StringBuffer(this.textBuffer

          .substring(0, this.textBuffer.indexOf(".")));
          decimalPart = new StringBuffer(this.textBuffer.substring(this.textBuffer

          .indexOf("."), this.textBuffer.length()));
          for (int j = 0;; j++) {
            if (j >= integerPart.length()) {
              this.textBuffer.delete(0, this.textBuffer.length());
              this.textBuffer.append(integerPart);
              this.textBuffer.append(decimalPart);
              break;
            }
            // Positions count from the right of the growing integer part. For "1234567", j = 3
            // inserts at 7 - 3 = 4, giving "1234,567", then j = 7 inserts at 8 - 7 = 1, giving
            // "1,234,567".
            if ((j == 3) || (j == 7) || (j == 11) || (j == 15)) {
              integerPart.insert(integerPart.length() - j, ',');
              i1++;
            }
          }
        } else {
          for (int k = 0; k < this.textBuffer.length(); k++) {
            if ((k == 3) || (k == 7) || (k == 11) || (k == 15)) {
              this.textBuffer.insert(this.textBuffer.length() - k, ',');
              i1++;
            }
          }
        }
        // The cursor only moves forward, by the commas added beyond those already present; when
        // commas are lost, it stays where the edit put it.
        if (i1 > this.commaCount) {
          int m = this.cursorPosition;
          this.cursorPosition = (m + (i1 - this.commaCount));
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

        Selection.setSelection(editable, this.cursorPosition);
        this.changing = false;
        return;
      }
      if (this.textBuffer.charAt(i) == ',') {
        this.textBuffer.deleteCharAt(i);
        continue;
      }
      i++;
    } while (true);
  }
}
