/*
 * Lists the user's profits and lets a popup opened from the title switch between the paged profit
 * list and cash yields. onViewCreated builds the popup, whose item listener resets the title and
 * reloads data. Both responses carry a profit array of Income and fill the same ProfitAdapter. A
 * click on the title reopens the popup through showTypeSelector.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.adapter.IconStringAdapter;
import com.dradafen.mobile.ec.adapter.ProfitAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 查看收益详情
 */
public class XJBProfitsListFragment extends BaseListFragment {

	/**
	 * Created in onViewCreated; showTypeSelector and the close listeners assume it exists, so
	 * nothing may show or dismiss it earlier.
	 */
	PopupWindow popupWindow;
	/**
	 * Set by createPopupContent and reused by the title click listener, which reaches this
	 * fragment through it.
	 */
	ProfitsItemClickListener itemClickListener;

	@Override
	public BaseListAdapter createAdapter() {
		return createIncomeAdapter();
	}

	public void onDataEmpty() {
	}

	@Override
	public ArrayList<Income> parseItems(JSONObject json) throws Exception {
		return JsonMapper.fromJsonArray(
				json.getJSONArray("profit"), Income.class);
	}

	@Override
	public void loadData(DataCallback callback) {
		// Posts with no parameters; parseItems reads the profit array from this response.
		ApiClient.httpPostLog(getActivity(),
				"services/etrading/profit", null, false, callback);
	}

	private View createPopupContent() {
		View content = getActivity().getLayoutInflater().inflate(
				R.layout.select_dialog, null);
		ListView listView = (ListView) content.findViewById(R.id.select_dialog_lv);
		String[] stringArray = getResources().getStringArray(
				R.array.profit_strs);
		List<String> strings = Arrays.asList(stringArray);
		IconStringAdapter adapter = new IconStringAdapter(getActivity(),
				strings);
		// The icon order must follow the string array, whose positions ProfitsItemClickListener
		// uses: 0 loads the profit list and 1 loads cash yields.
		int[] imgResIds = { R.drawable.ic_profit_xjb,
				R.drawable.ic_profit_yields };
		adapter.setIcons(imgResIds);
		listView.setAdapter(adapter);
		itemClickListener = new ProfitsItemClickListener(this, stringArray, adapter);
		listView.setOnItemClickListener(itemClickListener);
		content.setOnClickListener(new PopupCloseClickListener(this));
		return content;
	}

	/**
	 * 重新显示弹框
	 */
	public void showTypeSelector() {
		// Anchored under the action bar's custom view with no offset, while the popup itself is
		// sized to match its parent.
		popupWindow.showAsDropDown(
				((BaseActivity) getActivity()).getActionBarCustomView(), 0, 0);
	}

	/**
	 * 现金宝收益
	 */
	final void loadCashYield() {
		ApiClient.httpPost(getActivity(),
				"services/fund/query_cash_yield", null, false, new ProfitsListCallback(
						this));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.getRefreshableView().setDividerHeight(0);
		listView.getRefreshableView().setSelector(android.R.color.transparent);
		// createPopupContent must run here, before the title listener below, because it sets the
		// itemClickListener that listener is built on. The last argument makes the popup
		// focusable.
		popupWindow = new PopupWindow(createPopupContent(),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				0xa0000000));
		((BaseActivity) getActivity()).setTitleRes(R.string.xjb_profit_details_title);
		// 点击标题弹出收益类型选择框
		((BaseActivity) getActivity()).setTitleClickListener(new PopupReopenClickListener(itemClickListener));
	}

	public ProfitAdapter createIncomeAdapter() {
		return new ProfitAdapter(getActivity(), new ArrayList<Income>());
	}

}
