/*
 * Lets the user change the dividend mode of one holding. initData preselects a radio button from
 * the current mode and attaches the confirm and radio listeners; setMelon then posts the fund id,
 * the mode in melonMd and the share type to the set-melon service. melonMd is package-visible, so
 * the listener classes that receive this activity can reach it. When request code 4 returns, the
 * cached holding assets are cleared and the app goes back to MainActivity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dradafen.mobile.ec.bean.FundOwnInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户详情(持仓信息)--修改分红方式界面。
 */
public class FundOwnDetailsSetMelonActivity extends BaseActivity {
	private Button sureButton;
	private RadioGroup melonRadioGroup;
	private RadioButton investRadio, cashRadio;
	/**
	 * Holding received from the details screen; setMelon takes the fund id and share type from it.
	 */
	private FundOwnInfo fundOwnInfo;
	/**
	 * Mode value sent by setMelon; it starts as the holding's current mode.
	 */
	String melonMd;

	@Override
	public void initViews() {
		setContentView(R.layout.fund_owndetails_melon);
		sureButton = (Button) findViewById(R.id.fund_details_melone_sure_bt);
		melonRadioGroup = (RadioGroup) findViewById(R.id.fund_details_melone_rg);
		investRadio = (RadioButton) findViewById(R.id.fund_details_melone_invest);
		cashRadio = (RadioButton) findViewById(R.id.fund_details_melone_cash);
	}

	@Override
	public void initData() throws ApiException {
		Intent intent = getIntent();
		fundOwnInfo = (FundOwnInfo) intent.getSerializableExtra("com.htf.mobile");
		melonMd = fundOwnInfo.getMelonmd();
		// 默认设置已选中状态
		if ("0".equals(melonMd)) {
			// Only "0" selects the invest radio; any other value, including null, selects cash.
			investRadio.setChecked(true);
		} else {
			cashRadio.setChecked(true);
		}

		// The listeners are attached after the preselection above.
		sureButton.setOnClickListener(new FundOwnDetailsSetMelonListener(this));
		melonRadioGroup.setOnCheckedChangeListener(new MelonRadioListener(this));
		setTitleRes(R.string.fund_details_txt_melon);
	}

	/**
	 * 修改基金红利
	 */
	final void setMelon() {
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("fundId", fundOwnInfo.getFund().getFundId());
		reqMap.put("melonMd", melonMd);
		reqMap.put("shareType", fundOwnInfo.getShareType());// 基金分级
		// The true argument is passed for this request but not for the list query in
		// FundOwnMipListActivity; MelonDetailsCallback receives the outcome.
		ApiClient.httpPost(this, "services/fund/set_melon", reqMap, true, new MelonDetailsCallback(
				this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4) {
			// The cached holding assets are cleared first so the home screen does not show the old
			// dividend mode.
			UserCacheDataSource.clearHoldingFundAssetsCache();
			// 返回首页
			Intent it = new Intent(this, MainActivity.class);
			// CLEAR_TOP removes the screens above an existing MainActivity instead of stacking a
			// new one, and finish closes this one.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			finish();
		}
	}
}
