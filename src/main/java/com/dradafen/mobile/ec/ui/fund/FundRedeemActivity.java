/*
 * Lets the user redeem shares of a held fund. loadData reads the holding from the intent, asks the
 * server for the redeem date info, wires the three click targets and shows the name and share
 * figures. On confirm, the typed amount, stripped of thousands separators, is checked against the
 * available shares and posted with the large-redemption flag chosen in a single-choice screen.
 * Request code 1 returns that choice; request code 4 clears the holdings cache and returns to the
 * main screen on tab 2.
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

/**
 * 基金赎回
 * 
 */
public class FundRedeemActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set in loadData from the intent extra; every display and submit path reads it, so loadData
	 * must run first.
	 */
	private FundOwnInfo fundOwnInfo;
	private HoldOwnFundInfo holdFundInfo;
	private EditText subQuantityInput;

	private TextView largeRedeemFlagText;
	
	/** 巨额赎回标志 **/
	private int largeRedeemFlag = 0;
	
	/**
	 * Filled when the picker opens or a result arrives, so it can be null until then.
	 */
	private String[] largeRedeemOptions;

	@Override
	public void initViews() {

		setContentView(R.layout.fund_redeem);

		// 交易份额
		subQuantityInput = (EditText) findViewById(R.id.fund_redeem_subQuty);
		
		// 巨额赎回标志
		largeRedeemFlagText = (TextView) findViewById(R.id.fund_redeem_largeRedeemFlag);

		// 添加金额输入框千分位监听
		FormatUtils.addThousandsWatcher(subQuantityInput);
		
		setTitleRes(R.string.fund_redeem_txt_title);
	}

	@Override
	public void loadData() throws ApiException {

		fundOwnInfo = (FundOwnInfo) getIntent().getSerializableExtra("com.htf.mobile");
		holdFundInfo = fundOwnInfo.getFund();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("fundId", fundOwnInfo.getFund().getFundId());
		// The date reply goes to FundRedeemRemarkCallback; the click listeners and share display
		// below do not wait for it.
		ApiClient.httpPost(this, "services/fund/get_fund_redeem_date",
				parameters, false, new FundRedeemRemarkCallback(this));

		// 确定赎回
		findViewById(R.id.fund_redeem_sure_bt).setOnClickListener(this);
		
		// 全部赎回
		findViewById(R.id.fund_redeem_all).setOnClickListener(this);
		
		// 巨额赎回标识
		findViewById(R.id.fund_redeem_largeRedeemFlag_layout).setOnClickListener(this);
		
		showFundInfo();
	}

	/**
	 * 显示基金名称和份额
	 * 
	 */
	public void showFundInfo() {
		// 基金名称
		((TextView) findViewById(R.id.fund_redeem_name)).setText(holdFundInfo.getFundNm());
		// 基金剩余份额
		((TextView) findViewById(R.id.fund_redeem_fundValue)).setText(FormatUtils.formatGroupedMoney(fundOwnInfo.getFundValue()));
		// 基金保留份额
		((TextView) findViewById(R.id.fund_redeem_balance)).setText(FormatUtils.formatGroupedMoney(fundOwnInfo.getBalance()));
		// 基金可用份额
		((TextView) findViewById(R.id.fund_redeem_avaliable)).setText(FormatUtils.formatGroupedMoney(fundOwnInfo.getAvaliable()));
	}

	/**
	 * 提交赎回申请
	 */
	private void submitRedeem() {

		// Removes the separators added by the thousands watcher; e.g. "1,234.50" becomes "1234.50"
		// before parsing.
		String subQtyStr = subQuantityInput.getText().toString().replace(",", "");

		// validate input
		if ("".equals(subQtyStr)) {
			ToastUtil.showToast(this, R.string.prompt_empty_subquty, Toast.LENGTH_LONG);
			return;
		}
		double subQty;
		try {
			subQty = Double.parseDouble(subQtyStr);
		} catch (NumberFormatException e) {
			ToastUtil.showToast(this, R.string.prompt_empty_subquty, Toast.LENGTH_LONG);
			return;
		}
		
		// An amount equal to the available shares passes: with 100 available, 100 is sent and
		// 100.01 is refused.
		if (subQty > fundOwnInfo.getAvaliable()){
			ToastUtil.showToast(this, "赎回份数必须小于可用份数", Toast.LENGTH_LONG);
			return;
		}

		Map<String, Object> parameters = new HashMap<String, Object>();
	
		parameters.put("fundId", holdFundInfo.getFundId());
		parameters.put("shareType", fundOwnInfo.getShareType());
		parameters.put("cashFrm", "V");
		parameters.put("bankNo", "");
		parameters.put("bankAcco", "");
		parameters.put("subQuty", subQty);
		parameters.put("largeRedeemFlag", largeRedeemFlag);// 巨额赎回标志

		ApiClient.httpPost(this, "services/fund/fund_redeem", parameters, true,
				new FundRedeemResultCallback(this));
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.fund_redeem_sure_bt:
			ToastUtil.closeKeyboard(this);
			submitRedeem();
			break;
			
		case R.id.fund_redeem_all:
			// 全部赎回
			subQuantityInput.setText(FormatUtils.formatGroupedMoney(fundOwnInfo.getAvaliable()));
			break;
			
		case R.id.fund_redeem_largeRedeemFlag_layout:
			// 选择巨额赎回标识
			ToastUtil.closeKeyboard(this);
			
			largeRedeemOptions = getResources().getStringArray(R.array.largeRedeemFlag);
			Intent intent = new Intent(this, MakeSingleChoiceActivity.class);
			intent.putExtra("param_title", getString(R.string.fund_convert_dialog_title));
			intent.putExtra("param_option_array", largeRedeemOptions);
			// The current flag is passed as the preselected index, so the picker opens on the last
			// choice.
			intent.putExtra("param_current_index", largeRedeemFlag);
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 1:
			// A cancelled pick or a missing extras bundle leaves the flag and label unchanged.
			if (resultCode == RESULT_OK) {
				if (data != null && data.getExtras() != null) {
					int index = data.getExtras().getInt("param_current_index");
					// The returned index points into largeRedeemOptions, which is loaded when the
					// picker is opened, or here if the screen was recreated. It becomes the flag sent on submit.
					if (largeRedeemOptions == null) {
						largeRedeemOptions = getResources().getStringArray(R.array.largeRedeemFlag);
					}
					largeRedeemFlagText.setText(largeRedeemOptions[index]);
					largeRedeemFlag = index;
				}
			}
			break;
			
		// Request code 4 is handled whatever the resultCode: the holdings cache is dropped, the
		// main screen is brought forward with the activities above it cleared, it opens on tab 2,
		// and this screen finishes.
		case 4:
			UserCacheDataSource.clearHoldingFundAssetsCache();
			Intent main = new Intent(this, MainActivity.class);
			main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			main.putExtra("param_tabid", 2);
			startActivity(main);
			finish();
			break;
		}		
	}

}
