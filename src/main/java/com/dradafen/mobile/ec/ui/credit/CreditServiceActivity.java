/*
 * Lists the user's credit cards in a pull-to-refresh list and routes into the add, repay, history
 * and manage flows. loadData posts to services/credit/credit. CreditListCallback then fills
 * creditList and calls showCreditList. onActivityResult reloads the list after flows that can
 * change it, and taps on a card go through loadAccountThenRepay first.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradafen.mobile.ec.adapter.CreditRepayAdapter;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.List;

public class CreditServiceActivity extends BaseActivity {
    private PullToRefreshListView listView;
    /**
     * Null until the first list response arrives. showCreditList reads it.
     */
    List<CreditInfo> creditList;

    @Override
    public void initView() {
        setContentView(R.layout.generic_list);
        listView = (PullToRefreshListView) findViewById(R.id.generic_list);
        listView.getRefreshableView().setDivider(getResources().getDrawable(android.R.color.transparent));
        setTitleRes(R.string.credit_service_txt_title);
    }

    @Override
    public void loadData() throws ApiException {
        ApiClient.httpPost(this, "services/credit/credit", null, false, new CreditListCallback(this));
    }

    /**
     * The account is fetched on every card tap. AccountCheckCallback decides whether the repay
     * screen opens.
     */
    void loadAccountThenRepay(CreditInfo info) {
        ApiClient.httpPost(this, "services/account/account", null, false, new AccountCheckCallback(this, info));
    }

    public void showCreditList() {
        CreditRepayAdapter adapter = new CreditRepayAdapter(this, creditList, new CreditItemListener(this));
        this.listView.setAdapter(adapter);
        // With cards, the title bar gets an add button. With none, that button is hidden and an
        // empty pane whose "add" text starts the same add flow is shown.
        if(creditList.size() > 0) {
            this.setRightImageButton(R.drawable.function_add_selector, new AddCreditClickListener(this));
        } else {
            this.hideRightButton();
            View emptyView = this.getLayoutInflater().inflate(R.layout.empty_pane_credit_list, (ViewGroup)null);
            ((TextView) emptyView.findViewById(R.id.add)).setOnClickListener(new EmptyAddClickListener(this));
            this.listView.setEmptyView(emptyView);
        }

    }

    final void goAddCredit() {
        // Request code 24: a RESULT_OK return reloads the list.
        this.startActivityForResult(new Intent(this, CreditAddStepOneActivity.class), 24);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK under 24 may carry an Intent, which is started as-is before the list
        // reloads.
        if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            if(data != null) {
                startActivity(data);
            }

            try {
                this.loadData();
            } catch (ApiException e) {
                // A failed reload is only logged, and the list keeps its old data.
                e.printStackTrace();
            }
        } else if (requestCode != 25 && (requestCode != 29 || resultCode != Activity.RESULT_OK)) {
            if (requestCode == 6 && resultCode == 0) {
                this.closeSelf();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            try {
                this.loadData();
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }

    }
}
