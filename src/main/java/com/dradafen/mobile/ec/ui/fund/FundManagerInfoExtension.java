/*
 * Shows a list of FundManagerInfo items passed in through fragment arguments instead of fetched
 * from a service: loadData does nothing and parseItems returns null. createAdapter sets the title
 * and wraps the argument list in a FundManagerAdapter. onListReady attaches a pull-to-refresh
 * listener that is given this fragment.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundManagerAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundManagerInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class FundManagerInfoExtension extends BaseListFragment {

	@Override
	public BaseListAdapter createAdapter() {
		return initTitleAndAdapter();
	}

	@Override
	public void loadData(DataCallback callback) {
				
	}

	@Override
	public ArrayList<FundManagerInfo> parseItems(JSONObject json)
			throws Exception {
		return null;
	}

	public void setEmptyMessage() {
		
	}
	
	public FundManagerAdapter initTitleAndAdapter() {
		((BaseActivity)getActivity()).setTitleRes(R.string.fundmanager_extension_title);
		
		// The list is read from the arguments under this key, so the creator must set arguments
		// holding an ArrayList of FundManagerInfo under the same key. Any other Serializable
		// stored there fails the unchecked cast.
		String key = "com.htf.mobile";
		
		return new FundManagerAdapter(getActivity(),
				(ArrayList<FundManagerInfo>) getArguments().getSerializable(key));
	}
	
	@Override
    public void onListReady() {
        // The base setup must run first, so that listView exists before the refresh listener is
        // attached to it.
        super.onListReady();
        // 刷新事件
        listView.setOnRefreshListener(new ManagerInfoRefreshListener(this));
    }
}
