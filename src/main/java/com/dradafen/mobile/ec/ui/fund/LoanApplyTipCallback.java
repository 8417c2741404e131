/*
 * Receives the loan-apply rule text for FundPledgeLoan and, when it is present, shows it in the
 * step-one tip view and makes that view open a dialog with the same text; request errors go to the
 * screen's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;

import org.json.JSONObject;

class LoanApplyTipCallback implements DataCallback {

    final FundPledgeLoan loan;

    LoanApplyTipCallback(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onSuccess(JSONObject jObj) throws Exception {
        // 贷款申请规则说明
        if (jObj.has("loanApplyInfo") && !TextUtils.isEmpty(jObj.getString("loanApplyInfo"))) {
            // The tip view is only made visible here; with no text or empty text, its visibility
            // stays as it was.
            loan.findViewById(R.id.loan_step1_tip).setVisibility(View.VISIBLE);
            final String text = jObj.getString("loanApplyInfo");
            ((TextView) loan.findViewById(R.id.loan_step1_tip)).setText(text);
            loan.findViewById(R.id.loan_step1_tip).setOnClickListener(new LoanApplyTipClickListener(this, text));
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        loan.handleErrorCode(errorCode, errMsg);
    }
}
