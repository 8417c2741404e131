/*
 * Screen where the user types a reserve code: a text watcher follows the input, an icon opens an
 * explanation, and the next button submits. It closes itself when a result arrives under request
 * code 31.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

public class TopFinancialVerifyReserveCode extends BaseActivity {
	
	EditText reserveCodeInput;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_top_financial_verify_reserve_code);
		reserveCodeInput = (EditText) findViewById(R.id.reserve_code);
		reserveCodeInput.addTextChangedListener(new ReserveCodeTextWatcher(this));
		((ImageView) findViewById(R.id.reserve_code_explain)).setOnClickListener(new ReserveCodeExplainClickListener(this));
		findViewById(R.id.next).setOnClickListener(new ReserveCodeSubmitClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 31 matches the code ReserveCodeSelectListener uses for the purchase screen; any
		// result under it finishes this screen, and other codes go to the base class.
		if(requestCode == 31) {
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void loadData() throws ApiException {
		setTitleRes(R.string.top_financial_verify_reserve_code_title);
	}
}
