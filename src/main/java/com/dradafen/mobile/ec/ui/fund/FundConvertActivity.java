/*
 * Converts shares of a held fund into another fund. initData reads the held fund from the intent
 * and shows its name, id, balance and available shares, along with the target fund's name. Tapping
 * the type row opens MakeSingleChoiceActivity for the large-redemption option under request code
 * 1. Tapping confirm validates the amount and posts to fund_convert. An OK result under request
 * code 4 clears the holdings cache and returns to MainActivity on tab 2.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.FundOwnInfo;
import com.dradafen.mobile.ec.bean.HoldOwnFundInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class FundConvertActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText amountEdit;
	private TextView typeView;
	private String newFundId;//转换的目标基金ID
	/**
	 * Index 0 sends largeRedeemFlag "0"; any other index sends "1".
	 */
	private int selectedIndex = 0;//大额赎回选项下标
	/**
	 * Filled only when the option picker is opened; onActivityResult indexes into it with the
	 * returned position.
	 */
	private String[] options;
	private HoldOwnFundInfo holdFund;
	private FundOwnInfo ownFund;
	
	@Override
	public void initViews() {
		setContentView(R.layout.fund_convert);
		amountEdit = (EditText) findViewById(R.id.fund_convert_rnumber);
		typeView = (TextView) findViewById(R.id.fund_convert_type);

		// Because the field can hold grouping commas, submitConvert strips them before parsing.
		FormatUtils.addThousandsWatcher(amountEdit);
		setTitleRes(R.string.fund_convert_txt_title2);
	}

	@Override
	public void initData() throws ApiException {
		// The intent must carry a FundOwnInfo under this key; holdFund and the minimum conversion
		// quantity both come from it.
		ownFund = (FundOwnInfo)getIntent().getSerializableExtra("com.htf.mobile");
		holdFund = ownFund.getFund();
		// May be null if the extra is absent; submitConvert checks for null before sending.
		newFundId = getIntent().getExtras().getString("params_new_fundid");
		((TextView) findViewById(R.id.fund_convert_name)).setText(holdFund.getFundNm());
		((TextView) findViewById(R.id.fund_convert_id)).setText(holdFund.getFundId());
		((TextView) findViewById(R.id.fund_convert_number)).setText(FormatUtils.formatGroupedMoney(ownFund.getBalance()));
		((TextView) findViewById(R.id.fund_convert_anumber)).setText(FormatUtils.formatGroupedMoney(ownFund.getAvaliable()));
		((TextView) findViewById(R.id.fund_convert_name_new)).setText(getIntent().getExtras().getString("params_new_fundnm"));
		findViewById(R.id.fund_convert_type_layout).setOnClickListener(this);
		findViewById(R.id.fund_convert_sure_bt).setOnClickListener(this);
	}

	//转换验证
	private void submitConvert() {
		// For example, "1,234.50" becomes "1234.50", which parses to 1234.5.
		String money = amountEdit.getText().toString().trim().replace(",", "");
		if("".equals(money))
		{
			ToastUtil.showToast(FundConvertActivity.this,R.string.prompt_empty_subquty_convert, Toast.LENGTH_LONG);
		}else if(null==newFundId){
			ToastUtil.showToast(FundConvertActivity.this,	R.string.fund_convert_toast_newfundnm, Toast.LENGTH_LONG);
		}else{
			double quantity;
			try {
				quantity = Double.parseDouble(money);
			} catch (NumberFormatException e) {
				// An unparsable amount gets the same message as an out-of-range one.
				ToastUtil.showToast(FundConvertActivity.this,getString(R.string.fund_convert_toast_validate,this.holdFund.getMinConQty()), Toast.LENGTH_LONG);
				return;
			}
			
			// The accepted range is inclusive on both ends. With 1000 available and a minimum of
			// 10, an amount of 5 is rejected while 10 and 1000 pass. NaN fails both comparisons
			// and is rejected.
			if(!(quantity <= this.ownFund.getAvaliable() && quantity >= this.holdFund.getMinConQty())){
				ToastUtil.showToast(FundConvertActivity.this,getString(R.string.fund_convert_toast_validate,this.holdFund.getMinConQty()), Toast.LENGTH_LONG);
			}else{
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("fundId", holdFund.getFundId());//转出的fundId
				params.put("toFundId", newFundId);//转入的fundId
				// The quantity is sent as a Double, not as the text the user typed.
				params.put("subQuty", quantity);//转出份额
				params.put("shareType", ownFund.getShareType());//份额类型 
				if(selectedIndex == 0){
					params.put("largeRedeemFlag", "0");
				}else{
					params.put("largeRedeemFlag", "1");
				}
				ApiClient.httpPost(this, "services/fund/fund_convert", params, true, new FundConvertResultCallback(this));
			}
		}	
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.fund_convert_type_layout:
			ToastUtil.closeKeyboard(this);
			options = getResources().getStringArray(R.array.largeRedeemFlag);
			Intent intent = new Intent(FundConvertActivity.this,MakeSingleChoiceActivity.class);
			intent.putExtra("param_title", getString(R.string.fund_convert_dialog_title));
			intent.putExtra("param_option_array", options);
			intent.putExtra("param_current_index", selectedIndex);
			// Request code 1 matches the case in onActivityResult that reads the chosen index.
			startActivityForResult(intent,1);
			break;
		case R.id.fund_convert_sure_bt:
			ToastUtil.closeKeyboard(this);
			submitConvert();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// A cancelled pick, or one that returns no data, keeps the previous selection and
			// label.
			if (data != null && resultCode == RESULT_OK) {
				int curtIndex = data.getExtras().getInt("param_current_index");
				typeView.setText(options[curtIndex]);
				selectedIndex = curtIndex;
			}
			break;
		case 4:
			if (resultCode == RESULT_OK) {
				UserCacheDataSource.clearHoldingFundAssetsCache();
				Intent intent = new Intent(this, MainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity
				// instead of stacking a new one on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("param_tabid", 2);
				startActivity(intent);
				// Finishing here keeps the completed conversion screen off the back stack.
				finish();
			}
			break;
		}
	}
}
