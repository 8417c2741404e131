/*
 * Home list of fixed-term products, with a header that offers two entry points. loadData posts to
 * query_fixed_term_infos with no arguments, so no page is sent. parseItems maps fixedTerms into
 * DQBProductInfo items for a ProductListAdapter. applyData sets the title, hides the left button,
 * removes row dividers and attaches the item click listener. openProductDetail gates the product
 * details screen on ApiClient.bankCardCount.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.adapter.ProductListAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.DQBProductInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 定期宝首页
 * 
 */
public class DQBHome extends BaseListFragment {

	/** 创建列表适配器 */
	@Override
	public BaseListAdapter createAdapter() {
		return newListAdapter();
	}

	/**
	 * 创建HeaderView
	 * 
	 * @param inflater
	 *            在创建视图时将要使用的布局填充器。
	 */
	@Override
	public View createHeaderView(LayoutInflater inflater) {
		// Both header views get click listeners built with this fragment, and the header itself is
		// not kept in a field.
		View headerView = inflater.inflate(R.layout.header_dqb_home,null);
		// 去查看产品
		headerView.findViewById(R.id.enterProductList).setOnClickListener(
				new HomeProductsClickListener(DQBHome.this));
		// 去查看我的收益
		headerView.findViewById(R.id.enterMyAssets).setOnClickListener(
				new HomeAssetsClickListener(DQBHome.this));

		return headerView;
	}

	/** 打开选定产品的详情页面；未绑卡时提示先绑卡。 */
	void openProductDetail(DQBProductInfo product) {

		// bankCardCount is static state on ApiClient. Only exactly 0 triggers the prompt, and any
		// other value opens the details.
		if (ApiClient.bankCardCount == 0) {
			promptBindCard();
		} else {
			// Passes the product under "com.htf.mobile", the same extra key the holding detail
			// screens read.
			Intent intent = new Intent(getActivity(), DQBProductDetailsActivity.class).putExtra(
							"com.htf.mobile", product);
			startActivity(intent);
		}
	}
	
	private void promptBindCard(){
		Toast.makeText(getActivity(), "您还未绑卡，请先去绑卡", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(getActivity(), SetTradePasswordActivity.class);
		// Launched from the host activity with request code 6, so the result goes to the
		// activity's onActivityResult, not this fragment's.
		getActivity().startActivityForResult(intent, 6);
	}

	@Override
	public void loadData(DataCallback callback) {
		ApiClient.httpPostLog(getActivity(),
				"services/fixed_term/query_fixed_term_infos", null, false,
				callback);
	}

	@Override
	public void onLoadFinished() {
	}

	@Override
	public ArrayList<DQBProductInfo> parseItems(JSONObject jsonBody) throws Exception {
		return JsonMapper.fromJsonArray(jsonBody.getJSONArray("fixedTerms"),
				DQBProductInfo.class);
	}

	/** 返回用于初始化列表的适配器。 */
	public ProductListAdapter newListAdapter() {
		ProductListAdapter adapter = new ProductListAdapter(getActivity(),
				new ArrayList<DQBProductInfo>());
		return adapter;
	}

	@Override
	public void applyData() {
		// Runs after super.applyData on every data apply; the dividers are removed on the view
		// returned by getRefreshableView.
		super.applyData();
		((BaseActivity) getActivity()).setTitleRes(R.string.dqb_home_title);
		((BaseActivity) getActivity()).hideLeftButton();
		// 添加列表监听
		listView.getRefreshableView().setDividerHeight(0);
		listView.setOnItemClickListener(new HomeProductItemClickListener(DQBHome.this));
	}
}
