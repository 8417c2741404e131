/*
 * Shows the repayment figures of one card as a read-only list in three sections: credit and used
 * limits, current and minimum amounts, then paid amount, statement amount and statement date.
 * loadData reads the RepayInfo from the "com.htf.mobile" intent extra into the list that initViews
 * set up. When the extra is missing, the list gets no adapter and only the title is set.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.widget.ListView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.bean.OptionBean.OptionBeanBuilder;
import com.dradafen.mobile.ec.bean.RepayInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditRepayDetailActivity extends BaseActivity {

    private RepayInfo repayInfo;
    private ListView listView;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_option);
        listView = (ListView) findViewById(android.R.id.list);
    }

    @Override
    public void loadData() throws ApiException {
        repayInfo = (RepayInfo) getIntent().getSerializableExtra("com.htf.mobile");
        if (repayInfo != null) {
            final List<List<OptionBean>> datas = new ArrayList<List<OptionBean>>();
            final List<OptionBean> monai = new ArrayList<OptionBean>();
            // Amounts go through formatGroupedMoney, and the rows have no chevron, so they are
            // plain display rows.
            monai.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_repay_txt_creditLimit))
                    .setContent(FormatUtils.formatGroupedMoney(repayInfo.getCreditLimit())).create());
            monai.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_repay_txt_useLimit))
                    .setContent(FormatUtils.formatGroupedMoney(repayInfo.getUseLimit())).create());
            datas.add(monai);
            final List<OptionBean> curamt = new ArrayList<OptionBean>();
            curamt.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_repay_txt_CurAmt)).setContent(FormatUtils.formatGroupedMoney(repayInfo.getCurAmt())).create());
            curamt.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_repay_txt_curMinAmt)).setContent(FormatUtils.formatGroupedMoney(repayInfo.getCurMinAmt())).create());
           
            datas.add(curamt);

            final List<OptionBean> arrive = new ArrayList<OptionBean>();
            arrive.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_repay_txt_curPaidAmt)).setContent(FormatUtils.formatGroupedMoney(repayInfo.getCurPaidAmt())).create());
            arrive.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_repay_txt_curStmtAmt)).setContent(FormatUtils.formatGroupedMoney(repayInfo.getCurStmtAmt())).create());
            // The statement date is shown exactly as the server sent it, without formatting.
            arrive.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_repay_txt_curStmtDate)).setContent(repayInfo.getCurStmtDate()).create());

            datas.add(arrive);
            listView.setAdapter(new OptionListAdapter(this, datas));
            // Dividers are removed, leaving the option adapter's sections to separate the rows.
            listView.setDivider(null);
        }
        // The title is set even when no repay info arrived.
        setTitleRes(R.string.credit_repay_txt_detail);
    }

}
