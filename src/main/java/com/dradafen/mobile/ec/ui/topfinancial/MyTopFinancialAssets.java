/*
 * Shows the user's holdings as a list with a header that shows their total value.
 * loadData(DataCallback) posts to the holdings endpoint, and parseItems turns the response's
 * "financials" array into TopFinancialOwnInfoBase rows. applyData then sums the market values of
 * those rows and switches the header between its empty pane and its total pane. The header view is
 * kept in a field: createHeaderView sets it and updateTotalAmount reads it, so the header must
 * exist before applyData runs. After each finished load, the endpoint path is removed from
 * LoginStatus.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.TopFinancialOwnInfoAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialOwnInfoBase;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTopFinancialAssets extends BaseListFragment {
	/**
	 * Set by createHeaderView and read by updateTotalAmount.
	 */
	private View headerView;
	
	@Override
	public void loadData(DataCallback callback) {
		ApiClient.httpPostLog(getActivity(), "services/top_financial/holding_top_financial_aessets", null, false, callback);
	}

	@Override
	public BaseListAdapter createAdapter() {
		return buildAdapter();
	}

	@Override
	public View createHeaderView(LayoutInflater inflater) {
		headerView = inflater.inflate(R.layout.header_my_top_financial, null);
		return headerView;
	}

	/**
	 * Hides all three header parts first and then shows one set, so repeated loads never leave the
	 * wrong pane visible. For example, a total of 0 shows only no_assets_pane, while 1250.5 shows
	 * the assets pane and divider and puts the grouped money text in totalAmount.
	 */
	private void updateTotalAmount(double totalAmount) {
		headerView.findViewById(R.id.no_assets_pane).setVisibility(View.GONE);
		headerView.findViewById(R.id.assets_pane).setVisibility(View.GONE);
		headerView.findViewById(R.id.my_tf_list_header_divider).setVisibility(View.GONE);
		
		// Exact comparison with zero, which is also what a null or empty item list produces, since
		// the sum then starts and stays at 0.
		if (totalAmount == 0) {
			headerView.findViewById(R.id.no_assets_pane).setVisibility(View.VISIBLE);
		} else {
			headerView.findViewById(R.id.assets_pane).setVisibility(View.VISIBLE);
			headerView.findViewById(R.id.my_tf_list_header_divider).setVisibility(View.VISIBLE);
			((TextView) headerView.findViewById(R.id.totalAmount)).setText(FormatUtils.formatGroupedMoney(totalAmount));
		}
	}
	@Override
	public void onViewReady() {
		((BaseActivity) getActivity()).setTitleRes(R.string.my_top_financial_title);
	}

	@Override
	public void loadData() throws ApiException {
		// The base load runs first; the title is set afterwards through onViewReady.
		super.loadData();
		onViewReady();
	}

	@Override
	public void onListReady() {
		
	}

	@Override
	public ArrayList<TopFinancialOwnInfoBase> parseItems(JSONObject json)throws Exception {
		// Returns null when "financials" is absent or JSON null, and also when mapping throws,
		// because exceptions are only printed here, not rethrown.
		try {
			if (!json.isNull("financials"))
				return JsonMapper.fromJsonArray(json.getJSONArray("financials"), TopFinancialOwnInfoBase.class);
		}catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void applyData() {
		super.applyData();
		// the total is summed from the market values of the listed assets
		double totalAmount = 0;
		// The item click listener is attached only when at least one asset is listed.
		if (items != null && items.size() > 0) {
			listView.setOnItemClickListener(new AssetItemClickListener(this));
			for (TopFinancialOwnInfoBase asset : (ArrayList<TopFinancialOwnInfoBase>) items) {
				// Each market value arrives as a string and is parsed as a double. For example,
				// "1000.00" and "250.5" sum to 1250.5.
				totalAmount += Double.parseDouble(asset.getMarketValue());
			}
		}
		updateTotalAmount(totalAmount);
	}
	
	public TopFinancialOwnInfoAdapter buildAdapter() {
		return new TopFinancialOwnInfoAdapter(getActivity(), new ArrayList<TopFinancialOwnInfoBase>());
	}
	
	@Override
	public void onLoadFinished() {
		super.onLoadFinished();
		// Drops the holdings endpoint path from LoginStatus after every load.
		// MyTopFinancialDetailsActivity removes the same key when a request with code 26 or 27
		// returns OK.
		LoginStatus.getInstance().remove("services/top_financial/holding_top_financial_aessets");
	}	
}
