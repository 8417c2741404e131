/*
 * Groups the integer part of the amount typed into CreditRepayActivity with commas every three
 * digits, and stores the parsed value in the activity's repayAmount. beforeTextChanged records the
 * old length and comma count. onTextChanged copies the new text and decides whether to regroup.
 * afterTextChanged rewrites the text and moves the cursor to make up for added commas. The fields
 * carry state across these three callbacks of one edit.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class AmountTextWatcher implements TextWatcher {
    final CreditRepayActivity activity;
    final EditText amountEdit;
    int previousLength;
    int currentLength;
    boolean formatNeeded;
    int cursorPosition;
    /**
     * Holds the post-edit text copied in onTextChanged, which afterTextChanged strips and regroups
     * in place. It is emptied at the start of every edit.
     */
    private StringBuffer digitsBuffer;
    private char[] charBuffer;
    /**
     * Commas present before the edit. afterTextChanged compares it with the commas it inserts to
     * decide how far to shift the cursor.
     */
    int commaCount;

    AmountTextWatcher(CreditRepayActivity activity, EditText amountEdit) {
        this.activity = activity;
        this.amountEdit = amountEdit;
        this.previousLength = 0;
        this.currentLength = 0;
        this.formatNeeded = false;
        this.cursorPosition = 0;
        this.digitsBuffer = new StringBuffer();
        this.commaCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousLength = s.length();
        if(this.digitsBuffer.length() > 0) {
            this.digitsBuffer.delete(0, this.digitsBuffer.length());
        }

        this.commaCount = 0;

        for(int i = 0; i < s.length(); ++i) {
            // Char 44 is ','.
            if(s.charAt(i) == 44) {
                ++this.commaCount;
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.currentLength = s.length();
        this.digitsBuffer.append(s.toString());
        // setText in afterTextChanged re-enters this watcher while formatNeeded is still true, so
        // the !formatNeeded test turns it false. The nested afterTextChanged then only parses
        // instead of regrouping again. Texts of one or two characters are never regrouped.
        if(this.currentLength != this.previousLength && this.currentLength > 2 && !this.formatNeeded) {
            this.formatNeeded = true;
        } else {
            this.formatNeeded = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp;
        int i;
        int j;
        if(this.formatNeeded) {
            this.cursorPosition = this.amountEdit.getSelectionEnd();

            // strip existing separators before regrouping
            for(i = 0; i < this.digitsBuffer.length(); ) {
                if(this.digitsBuffer.charAt(i) == 44) {
                    this.digitsBuffer.deleteCharAt(i);
                } else {
                    ++i;
                }
            }

            j = 0;
            if(this.digitsBuffer.indexOf(".") >= 0) {
                StringBuffer str = new StringBuffer(this.digitsBuffer.substring(0, this.digitsBuffer.indexOf(".")));
                // The decimal part, dot included, is appended back unchanged, so "12345.67"
                // becomes "12,345.67".
                StringBuffer deciamlBuffer = new StringBuffer(this.digitsBuffer.substring(this.digitsBuffer.indexOf("."), this.digitsBuffer.length()));

                for(i = 0; i < str.length(); ++i) {
                    if((i == 3 || i == 7  || i == 11 || i == 15)) {
                        str.insert(str.length() - i, ',');
                        ++j;
                    }
                }

                this.digitsBuffer.delete(0, this.digitsBuffer.length());
                this.digitsBuffer.append(str);
                this.digitsBuffer.append(deciamlBuffer);
            } else {
                // Indices 3, 7, 11 and 15 allow for the length growing by one per inserted comma.
                // For "1234567": at i=3 a comma goes at 8-... position 4 giving "1234,567", and at
                // i=7 one goes at position 1 giving "1,234,567". At most four commas are added.
                for(i = 0; i < this.digitsBuffer.length(); ++i) {
                    if((i == 3 || i == 7  || i == 11 || i == 15)) {
                        this.digitsBuffer.insert(this.digitsBuffer.length() - i, ',');
                        ++j;
                    }
                }
            }

            // Typing "4" after "123" gives commaCount 0 and j 1, so the cursor moves from 4 to 5,
            // right after the 4 in "1,234". The cursor is then kept within 0 and the text length.
            if(j > this.commaCount) {
                this.cursorPosition += j - this.commaCount;
            }

            this.charBuffer = new char[this.digitsBuffer.length()];
            this.digitsBuffer.getChars(0, this.digitsBuffer.length(), this.charBuffer, 0);
            temp = this.digitsBuffer.toString();
            if(this.cursorPosition > temp.length()) {
                this.cursorPosition = temp.length();
            } else if(this.cursorPosition < 0) {
                this.cursorPosition = 0;
            }

            this.amountEdit.setText(temp);
            Selection.setSelection(this.amountEdit.getText(), this.cursorPosition);
            this.formatNeeded = false;
        }

        // An empty or lone "." input is skipped because parseDouble would throw on it. Commas are
        // removed first, so "1,234.5" gives 1234.5.
        if(!"".equals(activity.amountInput.getText().toString().trim()) && !".".equals(activity.amountInput.getText().toString().trim())) {
            activity.repayAmount = Double.parseDouble(activity.amountInput.getText().toString().trim().replace(",", ""));
        }

    }
}
