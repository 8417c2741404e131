/*
 * Lists in-transit asset entries. loadData sets the activity title, hides the list dividers and
 * posts to the in_transit endpoint with the callback it is given. parseItems turns the response's
 * "inTransit" JSON array into InTransitInfo items, and the adapter starts with an empty list.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.adapter.InTransitAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.InTransitInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class XJBAssetsInFloatFragment extends BaseListFragment {

	@Override
	public BaseListAdapter createAdapter() {
		return newListAdapter();
	}

	@Override
	public void loadData(DataCallback callback) {
		((BaseActivity) getActivity()).setTitleRes(R.string.asset_details_txt_in_float);
		// Height 0 removes the separators between rows; this runs again on every load.
		listView.getRefreshableView().setDividerHeight(0);
		ApiClient.httpPostLog(getActivity(), "services/account/in_transit", null, false, callback);
	}

	@Override
	public ArrayList<InTransitInfo> parseItems(JSONObject jsonObject) throws Exception {
		return JsonMapper.fromJsonArray(jsonObject.getJSONArray("inTransit"), InTransitInfo.class);
	}

	public InTransitAdapter newListAdapter() {
		return new InTransitAdapter(getActivity(), new ArrayList<InTransitInfo>());
	}

	/**
	 * Left empty, so nothing extra happens after data arrives.
	 */
	public void onDataLoaded() {
	}
}
