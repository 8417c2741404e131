/*
 * Dispatches taps in the card details option list by each OptionBean's tag. It can open the repay
 * detail or bill history screen, start the reminder date picker, toggle the reminder, or load the
 * account. Tags not listed here do nothing.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.widget.Toast;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.ui.R;

class DetailsOptionListener implements OptionListAdapter.OnOptionClickListener
{
    final CreditDetailsActivity activity;
    
    DetailsOptionListener(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onItemClick(OptionBean bean, int position)
    {
        switch (bean.getTag())
        {
            case 1:
                // Tag 1 passes only the card's repay info, while tag 2 passes the whole creditInfo
                // plus a target page value of 1.
                activity.startActivity(new Intent(activity, CreditRepayDetailActivity.class).putExtra(
                    "com.htf.mobile",
                    activity.creditInfo.getRepayInfo()));
                break;
            case 2:
                activity.startActivity(new Intent(
                    activity,
                    CreditBillAndPayHistoryActivity.class).putExtra(
                    "com.htf.mobile", activity.creditInfo).putExtra(
                    "param_type_target_page",
                    1));
                break;
            case 3:
                activity.pickNotifyDate();
                break;
            case 5:
                // A negative alertDay means no reminder is set; DisableNotifyListener stores -1
                // for this. Turning the reminder on first needs a date, so the picker opens.
                // Otherwise the off dialog asks before clearing it.
                if (activity.alertDay < 0)
                {
                    Toast.makeText(activity,
                                   R.string.credit_detail_notifytoggle_on_alert,
                                   Toast.LENGTH_SHORT).show();
                    activity.pickNotifyDate();
                }
                else
                {
                    activity.showNotifyOffDialog();
                }
                break;
            case 6:
                activity.loadAccount();
            default:
                break;
        } 
    }
}
