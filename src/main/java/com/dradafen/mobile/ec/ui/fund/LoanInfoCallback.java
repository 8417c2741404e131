package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundLoanReqInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class LoanInfoCallback implements DataCallback {

    final FundPledgeLoan loan;

    LoanInfoCallback(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onSuccess(JSONObject jObj) throws Exception {
        // Set loanReqInfo before showLoanInfo; the protocol link reads it, and a
        // missing "loan" object throws before it is shown.
        loan.loanReqInfo = (FundLoanReqInfo) JsonMapper.fromJsonObject(jObj.getJSONObject("loan"), FundLoanReqInfo.class);
        loan.showLoanInfo();
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        loan.handleErrorCode(errorCode, errMsg);
    }
}
