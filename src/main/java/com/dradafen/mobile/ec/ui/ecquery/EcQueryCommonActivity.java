/*
 * Shows a summary of one trade record passed in as an ECTradeInfo extra, as a single group of four
 * title and content rows in the option list. loadData picks which inner trade supplies the amount
 * and date, while the title and status always come from the outer record, and showItems builds the
 * rows and sets the adapter.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.widget.ListView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.AccountTradeInfo;
import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.bean.FinancialTradeInfo;
import com.dradafen.mobile.ec.bean.FundTradeInfo;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录查询详细
 */
public class EcQueryCommonActivity extends BaseActivity {

    private ListView listView;

    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_option);
        listView = (ListView) this.findViewById(android.R.id.list);
        this.setTitleRes(R.string.ec_query_common_title);
    }

    @Override
    public void loadData() throws ApiException {
        // 传递过来的数据
        ECTradeInfo ecTrade = (ECTradeInfo) getIntent().getExtras().getSerializable("com.htf.mobile");
        // When more than one inner trade is set, the later check wins, so priority runs account,
        // then financial, then fund; for example a record holding both a fund and an account trade
        // shows the account trade's amount and date.
        Object obj = null;
        if (ecTrade.getFundTrade() != null) {
            obj = ecTrade.getFundTrade();
        }
        if (ecTrade.getFinancialTrade() != null) {
            obj = ecTrade.getFinancialTrade();
        }
        if (ecTrade.getAccountTrade() != null) {
            obj = ecTrade.getAccountTrade();
        }
        // If no inner trade is set, obj stays null, none of these branches runs and the list is
        // left with no adapter.
        if (obj instanceof FundTradeInfo) {
            FundTradeInfo item = (FundTradeInfo) obj;
            showItems(ecTrade.getTitle(), this.getString(R.string.ec_query_common_total, FormatUtils.formatGroupedMoney(item.getSubAmt())), item.getTradeDate(), ecTrade.getTradeSt());
        }
        if (obj instanceof FinancialTradeInfo) {
            FinancialTradeInfo item = (FinancialTradeInfo) obj;
            showItems(ecTrade.getTitle(), this.getString(R.string.ec_query_common_total, FormatUtils.formatGroupedMoney(item.getSubAmt())), item.getTradeDate(), ecTrade.getTradeSt());
        }

        if (obj instanceof AccountTradeInfo) {
            AccountTradeInfo item = (AccountTradeInfo) obj;
            showItems(ecTrade.getTitle(), this.getString(R.string.ec_query_common_total, FormatUtils.formatGroupedMoney(item.getSubAmt())), item.getTradeDate(), ecTrade.getTradeSt());
        }
    }

    /**
     * The parameter named typeText receives the formatted total and amountText receives the trade
     * status; rows are added in type, amount, time, state order under the matching string
     * resources.
     */
    private void showItems(String title, String typeText, String dateText, String amountText) {
        final List<List<OptionBean>> items = new ArrayList<List<OptionBean>>();
        final List<OptionBean> ecQueryList = new ArrayList<OptionBean>();
        ecQueryList.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.ec_query_trade_txt_type)).setContent(title).create());
        ecQueryList.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.ec_query_trade_txt_amt)).setContent(typeText).create());
        ecQueryList.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.ec_query_trade_fund_txt_time)).setContent(dateText).create());
        ecQueryList.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.ec_query_trade_txt_state)).setContent(amountText).create());
        // The adapter takes a list of groups; here there is exactly one group.
        items.add(ecQueryList);
        final OptionListAdapter adapter = new OptionListAdapter(this, items);
        listView.setAdapter(adapter);
    }
}
