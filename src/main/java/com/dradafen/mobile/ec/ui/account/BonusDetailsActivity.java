/*
 * Shows one bonus passed in the launching intent and lets the user claim it with the sure button.
 * initView binds the views and the click listener. loadData reads the Bonus from the extras and
 * fills the views. receiveBonus either shows a remark toast or posts a claim handled by
 * BonusInfoCallback. A return under request code 4 removes the get_bonus_list entry from
 * LoginStatus and closes the screen. Code 6 coming back cancelled also closes it.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.Bonus;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class BonusDetailsActivity extends BaseActivity implements
    View.OnClickListener {

  private Button sureButton;
  private TextView nameView;
  private TextView amountView;
  private TextView typeView;
  private TextView fromView;
  private TextView availDateView;
  private TextView createDateView;
  private TextView summaryView;
  /**
   * Set only by loadData when the intent has extras; receiveBonus reads it to build the claim
   * request.
   */
  private Bonus bonus;

  @Override
  public void initView() {
    setContentView(R.layout.bonus_details);

    sureButton = (Button) findViewById(R.id.bonus_details_sure_bt);
    nameView = (TextView) findViewById(R.id.bonus_details_name);
    amountView = (TextView) findViewById(R.id.bonus_details_amount);
    typeView = (TextView) findViewById(R.id.bonus_details_type);
    fromView = (TextView) findViewById(R.id.bonus_details_from);
    availDateView = (TextView) findViewById(R.id.bonus_details_availDate);
    createDateView = (TextView) findViewById(R.id.bonus_details_createDate);
    summaryView = (TextView) findViewById(R.id.bonus_details_summary);

    setTitleRes(R.string.bonus_txt_title);

    sureButton.setOnClickListener(this);
  }

  @Override
  public void loadData() throws ApiException {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The Bonus is read as a Serializable stored under the key "com.htf.mobile".
      bonus = (Bonus) bundle.getSerializable("com.htf.mobile");
      nameView.setText(bonus.getBonusName());
      // The debit string is parsed as a double, formatted with grouping, and wrapped in red markup
      // by ToastUtil.colorText before Html.fromHtml renders it. A debit that is not a number makes
      // parseDouble throw NumberFormatException.
      String amount = FormatUtils.formatGroupedMoney(
          Double.parseDouble(bonus.getDebit()));
      String info = ToastUtil.colorText(this, amount,
          R.string.global_red);
      amountView.setText(Html.fromHtml(info));

      typeView.setText(bonus.getBonusType());
      fromView.setText(bonus.getBonusFrom());
      availDateView.setText(bonus.getAvailDate());
      createDateView.setText(bonus.getCreateTime());
      summaryView.setText(bonus.getSummary());
    }
  }

  private void receiveBonus() {
    // bankCardCount 0 only shows the bonus remark toast. Any other value posts the bonus id and
    // debit to the claim service, which needs bonus to be loaded.
    int isLogin = ApiClient.bankCardCount;
    switch (isLogin) {
      case 0:
        ToastUtil.showToast(this, R.string.bonus_txt_remark, Toast.LENGTH_LONG);
        break;

      default:
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bonusId", bonus.getBonusId());
        params.put("debit", bonus.getDebit());
        ApiClient.httpPost(this, "services/activity/receive_bonus", params,
            true, new BonusInfoCallback(this));
        break;
    }

  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // Every click is first recorded by NBSEventTrace; only the sure button has an action.
    switch (v.getId()) {
      case R.id.bonus_details_sure_bt:
        receiveBonus();
        break;

      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 4 closes the screen whatever the result code, after dropping the cached bonus list
    // entry.
    if (requestCode == 4) {
      LoginStatus.getInstance().remove(
          "services/activity/get_bonus_list");
      BonusDetailsActivity.this.finish();
    }
    // Code 6 closes the screen only when cancelled; other result codes keep it open.
    if (requestCode == 6 && resultCode == RESULT_CANCELED) {
      finish();
    }
  }
}
