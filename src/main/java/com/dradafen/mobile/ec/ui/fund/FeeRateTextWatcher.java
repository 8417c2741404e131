/*
 * Refills the plan's index and amount fields on every change to the amount text, but only for
 * setup codes "1" and "2". Each code fixes its own two index values and disables the index and
 * high/low amount fields. It then derives the high and low amounts from the typed amount.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradafen.mobile.ec.util.FormatUtils;

class FeeRateTextWatcher implements TextWatcher{
	
	/** 外部类的引用 */
	final FundMipEditActivity parent;

	FeeRateTextWatcher(FundMipEditActivity activity){
		parent = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if("1".equals(parent.setupCode)){
			parent.icIndexEdit.setText("0.5");
			parent.dcrIndexEdit.setText("4.0");
			parent.icIndexEdit.setEnabled(false);
			parent.dcrIndexEdit.setEnabled(false);
			parent.highMipAmtEdit.setEnabled(false);
			parent.lowMipAmtEdit.setEnabled(false);
			// Empty text or a lone "." is skipped so that parseDouble is never handed them, and
			// commas are stripped before parsing.
			if(parent.moneyEdit.getText().toString().length()>0 
					&& !".".equals(parent.moneyEdit.getText().toString().trim())){
				double money = Double.parseDouble(parent.moneyEdit.getText().toString().trim().replace(",",""));
				if(money >= parent.minMipAmt){
					// For example, with minMipAmt at most 500, an amount of 500 gives a high of
					// 1000 and a low of 200, since 500*0.2 = 100 is under the 200 floor. An amount
					// of 2000 gives a low of 400.
					parent.highMipAmtEdit.setText(String.valueOf(FormatUtils.roundTwoDecimals(money*2.0)));
					if(money*0.2 >= 200.0){
						parent.lowMipAmtEdit.setText(String.valueOf(FormatUtils.roundTwoDecimals(money*0.2)));
					}else{
						parent.lowMipAmtEdit.setText("200");
					}
				}else{
					// Below minMipAmt, both fields simply show minMipAmt.
					parent.highMipAmtEdit.setText(""+parent.minMipAmt);
					parent.lowMipAmtEdit.setText(""+parent.minMipAmt);
				}
			}
		}
		if("2".equals(parent.setupCode)){
			parent.icIndexEdit.setText("14.5");
			parent.dcrIndexEdit.setText("0.5");
			parent.icIndexEdit.setEnabled(false);
			parent.dcrIndexEdit.setEnabled(false);
			parent.highMipAmtEdit.setEnabled(false);
			parent.lowMipAmtEdit.setEnabled(false);
			if(parent.moneyEdit.getText().toString().length()>0
					&& !".".equals(parent.moneyEdit.getText().toString().trim())){
				double money = Double.parseDouble(parent.moneyEdit.getText().toString().trim().replace(",",""));
				if(money >= parent.minMipAmt){
					// Code "2" uses a 1.9 multiplier, so 1000 gives a high of 1900, and the low
					// amount follows the same 20% rule with a 200 floor.
					parent.highMipAmtEdit.setText(String.valueOf(FormatUtils.roundTwoDecimals(money*1.9)));
					if(money*0.2 >= 200.0){
						parent.lowMipAmtEdit.setText(String.valueOf(FormatUtils.roundTwoDecimals(money*0.2)));
					}else{
						parent.lowMipAmtEdit.setText("200");
					}
				}else{
					parent.highMipAmtEdit.setText(""+parent.minMipAmt);
					parent.lowMipAmtEdit.setText(""+parent.minMipAmt);
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
