/*
 * Checks a redeem amount typed in the redeem activity and submits it only if the holding left
 * afterwards is zero or at least the minimum transfer amount. Commas are removed from the input
 * before it is checked and parsed. An empty field, an amount above the available quantity, or a
 * remainder between zero and the minimum each shows a toast instead. Input that does not parse as
 * a number is dropped silently.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RedeemClickListener implements View.OnClickListener {
    final TopFinancialRedeemActivity activity;

    RedeemClickListener(TopFinancialRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only NumberFormatException is caught here; any other exception from the ownInfo chain
        // still propagates.
        try {
            if (TextUtils.isEmpty(activity.amountInput.getText().toString().replaceAll(",", ""))) {
                // 转让额为空
                Toast.makeText(activity,
                        R.string.top_financial_redeem_toase_et_null, Toast.LENGTH_SHORT)
                        .show();
            } else {
                // The minimum transfer amount is the larger of minBidAmt and minSubAmt, so 10000
                // and 5000 give 10000.
                double mMinTransAmt = activity.ownInfo.getDataInfo().getTopFinancialInfo().getMinBidAmt() >
                        activity.ownInfo.getDataInfo().getTopFinancialInfo().getMinSubAmt() ?
                        activity.ownInfo.getDataInfo().getTopFinancialInfo().getMinBidAmt() :
                        activity.ownInfo.getDataInfo().getTopFinancialInfo().getMinSubAmt();
                double mInputAmountDouble = Double.parseDouble(activity.amountInput.getText().toString()
                        .replaceAll(",", ""));
                // The available quantity arrives as a string. If it does not parse, the catch
                // below swallows the exception and nothing is shown.
                double mRemain = Double.parseDouble(activity.ownInfo.getDataInfo().getAvailable());// 可转让量
                // Example with 50000 available and a minimum of 10000: 60000 shows the
                // insufficient-balance toast, 40000 leaves 10000 and is submitted, 50000 leaves 0
                // and is submitted, and 45000 leaves 5000 and is rejected. The rejection toast
                // shows minBidAmt divided by 10000.0, so 50000 appears as 5.0.
                if (mRemain < mInputAmountDouble) {
                    // 可转让额小于输入的转让额时
                    Toast.makeText(activity,
                            activity.getString(R.string.top_financial_redeem_toase_insufficient_balance),
                            Toast.LENGTH_SHORT).show();
                } else if (((mRemain - mInputAmountDouble) >= mMinTransAmt)
                        || (((mRemain - mInputAmountDouble) == 0))) {
                    // 1. 剩余量 >= 起售额(mMinTransAmt)
                    // 2. 剩余量 == 0
                    activity.submitRedeem(mInputAmountDouble);

                } else {
                    // 除以上两种情况，其它为不合法的输入
                    Toast.makeText(
                            activity,
                            activity.getString(
                                    R.string.top_financial_redeem_toase_illegal,
                                    (double) (activity.ownInfo.getDataInfo().getTopFinancialInfo()
                                            .getMinBidAmt() / 10000.0)),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (NumberFormatException e) {
            // 输入异常
        }
    }
}
