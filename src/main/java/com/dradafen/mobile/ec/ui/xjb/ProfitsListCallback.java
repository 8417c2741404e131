/*
 * Replaces the fragment's list with the cash yield response. The profit array becomes Income
 * objects, and the adapter is cleared before they are added so older rows are not kept. The cast
 * holds because the fragment's createAdapter returns a ProfitAdapter.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.adapter.ProfitAdapter;
import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

class ProfitsListCallback implements DataCallback {

	final XJBProfitsListFragment fragment;

	ProfitsListCallback(XJBProfitsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		ArrayList<Income> incomes = JsonMapper
				.fromJsonArray(json.getJSONArray("profit"),
						Income.class);
		((ProfitAdapter) fragment.adapter).clear();
		((ProfitAdapter) fragment.adapter).addItems(incomes);
	}

	@Override
	public void onError(int errcode, String errmsg) {
		fragment.handleFragmentError(errcode, errmsg);
	}

}
