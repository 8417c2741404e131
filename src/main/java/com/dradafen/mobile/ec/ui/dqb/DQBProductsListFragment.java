/*
 * Lists fixed-term products page by page. loadData posts the inherited page number, parseItems
 * turns the response's fixedTerms array into DQBProductInfo rows for a ProductListAdapter, and
 * applyData sets the title and the item-click listener. Taps reach openProductDetail through
 * ProductItemClickListener.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.content.Intent;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A paged list of fixed-term products with load-more. A tap opens the detail screen only when
 * ApiClient.bankCardCount is non-zero.
 */
public class DQBProductsListFragment extends BaseListFragment {

	@Override
	public BaseListAdapter createAdapter() {
		return newListAdapter();
	}
	
	@Override
	public void loadData(DataCallback dataCallback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageNo", page);
		ApiClient.httpPostLog(getActivity(), "services/fixed_term/query_all_fixed_term_infos", params, false, dataCallback);
	}

	@Override
	public void onLoadFinished() {
	}

	@Override
	public ArrayList<DQBProductInfo> parseItems(JSONObject responseObject) throws Exception {
		// A response without a fixedTerms array makes getJSONArray throw JSONException, which this
		// method passes up.
		return JsonMapper.fromJsonArray(responseObject.getJSONArray("fixedTerms"), DQBProductInfo.class);
	}

	public ProductListAdapter newListAdapter() {
		return new ProductListAdapter(getActivity(), new ArrayList<DQBProductInfo>());
	}

	void openProductDetail(DQBProductInfo info) {
		
		// bankCardCount is a static field read at tap time, so a card bound later in the session
		// is taken into account.
		if(ApiClient.bankCardCount!=0){
			startActivity(new Intent(getActivity(), DQBProductDetailsActivity.class).putExtra("com.htf.mobile", info));
		}
		else{
			promptBindCard();
		}
	}

	private void promptBindCard() {
		// The toast says no card is bound yet and asks the user to bind one first.
		Toast.makeText(getActivity(), "您还未绑卡，请先去绑卡", Toast.LENGTH_SHORT).show();
		// Started from the host activity with request code 6, so the result goes to the activity's
		// onActivityResult, not to this fragment.
		getActivity().startActivityForResult(new Intent(getActivity(), SetTradePasswordActivity.class), 6);
	}

	@Override
    protected boolean isLoadMoreEnabled(){

        // Turns on load-more for this list.
        return true;
    }
	
	@Override
	public void applyData() {
		// The host activity must be a BaseActivity for the title cast below.
		super.applyData();
		((BaseActivity) getActivity()).setTitleRes(R.string.dqb_products_list_title);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setOnItemClickListener(new ProductItemClickListener(this));
	}
}
