/*
 * Loads the account's cards for a list screen: initView inflates the layout and sets the title,
 * and initData copies the cashFrm, index and flag extras into fields before posting
 * services/account/card, whose response goes to CardQueryCallback with this activity.
 */
package com.dradafen.mobile.ec.ui.common;

import android.content.Intent;
import android.view.GestureDetector;
import android.widget.ListView;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.List;

public class ChooseCashFrmActivity extends BaseActivity {

    public static String PARAM_TITLE = "param_title";
    public static String PARAM_CASHFRM = "param_cashfrm";
    public static String PARAM_INDEX = "param_index";
    public static String PARAM_FLAG = "param_flag";

    ListView listView;

    protected List<Card> cards;

    String cashFrm;
    int index;
    int flag;

    @Override
    public void initView() {
        setContentView(R.layout.choose_cashfrm);
        listView = (ListView) findViewById(R.id.choose_cashfrm_lv);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        setTitleFromIntent();
    }

    /**
     * 设置标题：优先使用传入的标题
     */
    private void setTitleFromIntent() {
        // A non-null PARAM_TITLE extra is used as given; only when it is absent does the
        // choose_cashfrm_title resource apply.
        if (getIntent().getExtras().getString(PARAM_TITLE) != null) {
            setTitle2(getIntent().getExtras().getString(PARAM_TITLE));
        } else {
            setTitleRes(R.string.choose_cashfrm_title);
        }
    }

    @Override
    public void initData() throws ApiException {
        if (getIntent().getExtras() != null) {
            cashFrm = getIntent().getExtras().getString(PARAM_CASHFRM);
            // index and flag default to -1 when absent; with no extras at all the fields keep
            // their defaults, but the card query is still sent.
            index = getIntent().getIntExtra(PARAM_INDEX, -1);
            flag = getIntent().getIntExtra(PARAM_FLAG, -1);
        }
        loadCards();
    }

    private void loadCards() {
        ApiClient.httpPost(this, "services/account/card", null, false, new CardQueryCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result for request code 6 closes this screen through closeSelf; every
        // other result goes to BaseActivity's handling.
        if (requestCode == 6 && resultCode == RESULT_CANCELED) {
            closeSelf();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
