/*
 * Dispatches taps on the MyAssetActivity option list by each OptionBean's integer tag. Most tags
 * start a target activity, some with a param_type_target_page or param_tabid extra. Tag 4 shows
 * third-party assets on this screen, tag 5 opens card management for a result, and tag 2 also
 * finishes the asset screen. Tags without a case, such as 9, fall to default and do nothing.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.PhoneRechargeActivity;
import com.dradafen.mobile.ec.ui.RechargeSaiweiActivity;
import com.dradafen.mobile.ec.ui.account.AccountRouterActivity;
import com.dradafen.mobile.ec.ui.bankcard.CardMgrActivity;
import com.dradafen.mobile.ec.ui.fund.FundLoanRootActivity;
import com.dradafen.mobile.ec.ui.fund.FundRouterActivity;
import com.dradafen.mobile.ec.ui.topfinancial.MyTopFinancialActivity;

class MyAssetOptionHandler implements OptionListAdapter.OnOptionClickListener {
    final MyAssetActivity owner;

    MyAssetOptionHandler(MyAssetActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(OptionBean item, int position) {
        // The switch goes by tag, not by position, so reordering the list does not change where an
        // item leads.
        switch (item.getTag()) {

            case 0:
                // 活期宝历史收益
                owner.startActivity(new Intent(owner, XJBProfitHomeActivity.class));
                break;

            case 1:
                // 我的稳健理财
                owner.startActivity(new Intent(owner, MyTopFinancialActivity.class));
                break;

            case 2:
                owner.startActivity(new Intent(owner, MainActivity.class).putExtra("param_tabid", 2));
                // Finishing here takes the asset screen off the back stack once MainActivity has
                // been started with tab id 2.
                owner.finish();
                break;

            // 活期宝推广
            case 3:
                owner.startActivity(new Intent(owner, XJBExtensionInfoActivity.class).putExtra(
                        "param_type_target_page", 1));
                break;

            case 4:
                // This stays on the current screen; only the tapped item's title is passed along.
                owner.showThirdPartyAssets(item.getmTitle());
                break;

            case 5:
                // Unlike tags 6 and 8, this uses request code 6, so the result comes back through
                // the activity's onActivityResult.
                owner.startActivityForResult(new Intent(owner, CardMgrActivity.class), 6);
                break;

            case 6:
                owner.startActivity(new Intent(owner, CardMgrActivity.class));
                break;

            case 7:
                owner.startActivity(new Intent(owner, AccountRouterActivity.class).putExtra(
                        "param_type_target_page", 2));
                break;

            // 绑定银行卡
            case 8:
                owner.startActivity(new Intent(owner, CardMgrActivity.class));
                break;

            case 10:
            // Tags 10 and 11 share one target and extra.
            case 11:
                owner.startActivity(new Intent(owner, FundLoanRootActivity.class).putExtra(
                        "param_type_target_page", 1));
                break;

            case 12:
                owner.startActivity(new Intent(owner, RechargeSaiweiActivity.class));

                break;

            case 13:
                // 电话充值
                owner.startActivity(new Intent(owner, PhoneRechargeActivity.class));

                break;

            case 14:
                // 基金路由
                owner.startActivity(new Intent(owner, FundRouterActivity.class).putExtra(
                        "param_type_target_page", 8));

                break;

            case 15:
                // 账户路由
                owner.startActivity(new Intent(owner, AccountRouterActivity.class).putExtra(
                        "param_type_target_page", 1));
                break;

            default:
                break;

        }

    }
}
