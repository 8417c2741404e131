/*
 * Lists the regular-investment plans of one holding so one can be opened. initData joins the
 * contract numbers from the intent into one string and posts the plan query with MipListCallback.
 * showMipList builds the adapter from mipList and the holding stored under the ".extension" key,
 * so it can only run once mipList has been assigned.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.ListView;

import com.dradafen.mobile.ec.adapter.FundMipAdapter;
import com.dradafen.mobile.ec.bean.FundMipInfo;
import com.dradafen.mobile.ec.bean.HoldOwnFundInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 如果多个基金定投，显示列表选择界面，选择其中一个、查看定投详情
 * 
 */
public class FundOwnMipListActivity extends BaseActivity {
	private ListView mipListView;
	/**
	 * Package-visible list, set outside this class; showMipList hands it to the adapter.
	 */
	List<FundMipInfo> mipList;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_fundownmiplist);
		mipListView = (ListView) findViewById(R.id.fund_mip_lv);
	}

	@Override
	public void initData() throws ApiException {
		List<String> contractNos = (ArrayList<String>) getIntent().getSerializableExtra(
				"com.htf.mobile");
		// 查询基金定投
		Map<String, Object> reqMap = new HashMap<String, Object>();
		String tradeAcc = "";
		// Each number is followed by a comma, so ["A1","B2"] becomes "A1,B2," with a trailing
		// comma, and an empty list gives "".
		for (String acc : contractNos) {
			tradeAcc += acc + ",";
		}
		reqMap.put("contractNo", tradeAcc);

		ApiClient.httpPost(this, "services/fund/query_fund_mip", reqMap, false, new MipListCallback(
				this));
		setTitleRes(R.string.fund_ownmiplist_txt_title);
	}

	public void showMipList() {
		HoldOwnFundInfo holdOwnFundInfo = (HoldOwnFundInfo) getIntent().getSerializableExtra(
				"com.htf.mobile.extension");
		// The holding is passed to the adapter and to the item listener, so each row and tap can
		// use the fund's data.
		FundMipAdapter mipAdapter = new FundMipAdapter(this, mipList, holdOwnFundInfo);
		mipListView.setAdapter(mipAdapter);
		mipListView.setOnItemClickListener(new MipItemClickListener(this, holdOwnFundInfo));
	}

}
