/*
 * Watches the loan amount field and replaces any value above loan.maxLoanAmt with the cap, leaving
 * the cursor at the end.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 借款金额输入监听：输入超过可借金额上限时改为上限
 */
class AmountTextWatcher implements TextWatcher {

	final TopFinancialPledgeLoan loan;

	AmountTextWatcher(TopFinancialPledgeLoan loan) {
		this.loan = loan;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both the input and the cap carry grouping commas, e.g. "30,000.00" is compared as
		// 30000.0. An amount equal to the cap is kept.
		String amount = s.toString().trim().replace(",", "");
		if (TextUtils.isEmpty(amount)) {
			return;
		}
		try {
			// maxLoanAmt must be set before the user types. An unparsable cap also lands in the
			// catch, so no capping happens.
			if (Double.parseDouble(amount) > Double.parseDouble(loan.maxLoanAmt.replace(",", ""))) {
				// setText runs this watcher again with the cap itself, which compares equal and so
				// ends the recursion.
				loan.amountEdit.setText(loan.maxLoanAmt);
				loan.amountEdit.setSelection(loan.amountEdit.getText().length());
			}
		} catch (NumberFormatException e) {
			// 输入异常，如单独的小数点
		}
	}
}
