/*
 * Lets the user pick one of the reserve codes passed in the intent, or choose to enter a code by
 * hand. initViews reads the list and builds two option groups: one row per code, then a single
 * manual-entry row. All rows are handled by ReserveCodeSelectListener, and initData fetches
 * nothing.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;
import android.widget.ListView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.bean.ReserveCode;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择预约码
 */
public class TopFinancialChooseReservedCodeActivity extends BaseActivity {
    /**
     * The rows in the first option group follow this list's order.
     */
    ArrayList<ReserveCode> reserveCodes;

    private ListView listView;

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        setContentView(R.layout.activity_rcode_choice);
        setTitle2(getString(R.string.top_financial_choose_input_reserve_code_title));

        listView = (ListView) findViewById(android.R.id.list);

        // The extra must be an ArrayList of ReserveCode; showReserveCodes iterates it, so a
        // missing extra throws.
        reserveCodes = (ArrayList<ReserveCode>) getIntent().getSerializableExtra(
                "com.htf.mobile");

        // The help footer's two links open bind-card help and the WeChat service entry.
        View footerView = findViewById(R.id.footerHelp);
        footerView.findViewById(R.id.bind_card_problem_tv).setOnClickListener(
                new BindCardHelpClickListener(this));
        footerView.findViewById(R.id.bind_card_service_tv).setOnClickListener(
                new WeChatServiceClickListener(this));

        // Runs after listView is looked up, because showReserveCodes sets the adapter on it.
        showReserveCodes();
    }

    @Override
    public void initData() throws ApiException {
    }

    private void showReserveCodes() {
        List<List<OptionBean>> groups = new ArrayList<List<OptionBean>>();

        List<OptionBean> subGroup = new ArrayList<OptionBean>();
        OptionBean.OptionBeanBuilder builder = null;
        for (ReserveCode rc : reserveCodes) {
            builder = new OptionBean.OptionBeanBuilder();
            // Joins the reserve number and the fund name with no separator, so "A1" and "Fund X"
            // give "A1Fund X".
            builder.setTitle(rc.getReserveNo() + rc.getTopFinancialInfo().getFundNm());
            builder.setTitleColor(getResources().getColor(R.color.global_orange));
            builder.setChevron(true);
            subGroup.add(builder.create());
        }
        groups.add(subGroup);
        subGroup = new ArrayList<OptionBean>();
        // The manual-entry row gets a fresh builder, so it has neither the orange title color nor
        // the chevron.
        builder = new OptionBean.OptionBeanBuilder();
        builder.setTitle(getResources().getString(R.string.top_financial_input_reserve_code));
        subGroup.add(builder.create());
        groups.add(subGroup);

        OptionListAdapter adapter = new OptionListAdapter(this, groups);
        adapter.setListener(new ReserveCodeSelectListener(
                this));

        listView.setAdapter(adapter);
    }
}
