/*
 * Lists products either for one zone or for all zones with a search box and filter menus. loadData
 * posts the product query, parseItems turns the "financials" array into items, and applyData runs
 * filterProducts, which keeps the items that pass the yield, period and keyword tests and hands
 * them to the adapter. zoneMode, set in onCreate, decides which header createHeaderView builds and
 * whether the query carries the zone id. The filter fields and showFilterMenu are package-visible
 * and the listener objects created here are each given this fragment.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dradafen.mobile.ec.adapter.BriefListAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ScreenUtil;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopFinancialProductList extends BaseListFragment {

	private String zoneId;
	private String zoneName;
	private String zoneImageUrl;
	private int zoneMode; // 1 when a zone id was passed in, else 0

	/**
	 * Delegates to newListAdapter, so the list starts with an empty adapter.
	 */
	@Override
	public BaseListAdapter createAdapter() {
		return newListAdapter();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments must return a bundle here; keys that are absent read as null.
		Bundle args = getArguments();
		zoneId = args.getString("param_zone_id");
		zoneName = args.getString("param_zone_name");
		zoneImageUrl = args.getString("param_zone_img_url");
		// An empty or missing zone id leaves zoneMode at 0, the all-products mode with search and
		// filters.
		if(!TextUtils.isEmpty(zoneId)) {
			zoneMode = 1;
		}
	}

	@Override
	public View createHeaderView(LayoutInflater inflater) {
		View header = null;
		// In zone mode the header is a tappable banner image, built only when an image URL exists;
		// a zone without an image gets a null header.
		if(zoneMode == 1 && !TextUtils.isEmpty(zoneImageUrl)) {
			header = new ImageView(getActivity());
			Point size = ScreenUtil.getScreenSize(getActivity());
			// The banner keeps a 140:750 height-to-width ratio; on a 1080 px wide screen, 140 *
			// 1080 / 750 = 201 after integer division.
			int bannerH = 140 * size.x / 750;
			header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bannerH));
			((ImageView) header).setScaleType(ImageView.ScaleType.CENTER_CROP);
			((BaseActivity) getActivity()).getImageLoader().displayImage(ToastUtil.getMobileUrl(zoneImageUrl), (ImageView) header, R.drawable.img_default_place_holder_large);
			header.setOnClickListener(new ProductListTapListener(this));
		}
		// Outside zone mode the header holds the search box, a search button and two filter
		// buttons, and each listener is constructed with this fragment.
		if(zoneMode == 0) {
			header = inflater.inflate(R.layout.header_top_financial, null);
			EditText searchInput = (EditText) header.findViewById(R.id.searchInput);
			searchInput.addTextChangedListener(new SearchTextWatcher(this));
			searchInput.setOnKeyListener(new SearchKeyListener(this));
			header.findViewById(R.id.search).setOnClickListener(new SearchClickListener(this, searchInput));
			header.findViewById(R.id.cat_pick).setOnClickListener(new PeriodFilterClickListener(this));
			header.findViewById(R.id.time_pick).setOnClickListener(new AmountFilterClickListener(this));
		}
		return header;
	}
	
	@Override
	public void applyData() {
		// Running the filters here means fresh data is shown through the current yield, period and
		// keyword choices rather than unfiltered.
		filterProducts();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the host title on every resume, not only at first display.
		onViewReady();
	}
	
	void openPurchase(TopFinancialBriefInfo product){
		// When ApiClient.bankCardCount is 0, the user is sent to bind a card instead. Otherwise the
		// product goes to the purchase screen under "com.htf.mobile".
		if(ApiClient.bankCardCount==0){
			promptBindCard();
		}else{
			Intent intent = new Intent(getActivity(), TopFinancialApplyToPurchaseActivity.class).putExtra("com.htf.mobile", product);
			startActivity(intent);
		}
	}
	
	/**
	 * Same bank-card check as openPurchase, but with a card the product goes to the reserved-code
	 * application screen.
	 */
	void openReserveApply(TopFinancialBriefInfo product) {
		if(ApiClient.bankCardCount==0){
			promptBindCard();
		}else{
			Intent intent = new Intent(getActivity(), TopFinancialApplyReservedCodeActivity.class).putExtra("com.htf.mobile", product);
			startActivity(intent);
		}
	}
	
	/**
	 * The toast is shown first, then startActivityForResult is called on the host activity with
	 * request code 6, so the result goes to the activity's onActivityResult rather than this
	 * fragment's.
	 */
	private void promptBindCard() {
		Toast.makeText(getActivity(), "您还未绑卡，请先去绑卡", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(getActivity(), SetTradePasswordActivity.class);
		getActivity().startActivityForResult(intent, 6);
	}
	
	@Override
	public void onViewReady() {
		// A zone name becomes the title; without one the top_financial_home_title resource is
		// used.
		BaseActivity host = (BaseActivity) getActivity();
		if(!TextUtils.isEmpty(zoneName)) {
			host.setTitle2(zoneName);
		} else {
			host.setTitleRes(R.string.top_financial_home_title);
		}
	}

	@Override
	public void loadData(DataCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only zone mode sends an id; in the all-products mode the request carries an empty
		// parameter map.
		if(zoneMode == 1) {
			params.put("id", zoneId);
		}
		ApiClient.httpPostLog(getActivity(), "services/top_financial/query_top_financial_infos", params, false, callback);
	}

	@Override
	public void onLoadFinished() {
		// Empty
	}

	@Override
	public ArrayList<TopFinancialBriefInfo> parseItems(JSONObject result) throws Exception {
		// Starting with an empty list means a JSON error returns an empty list instead of null; a
		// null from fromJsonArray is still returned as it is.
		ArrayList<TopFinancialBriefInfo> items = new ArrayList<TopFinancialBriefInfo>();
		try {
			items = JsonMapper.fromJsonArray(result.getJSONArray("financials"), TopFinancialBriefInfo.class);
			// Pending work is synced only when at least one product arrives.
			if(items != null && items.size() > 0) {
				PreferencesHelper.syncPendingWork(getActivity(), "pending_info_tf_product_list");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * A value of 0 in either filter disables that filter and a null searchKeyword disables the
	 * keyword test; other values select the ranges in matchesYieldFilter and matchesPeriodFilter.
	 */
	int yieldFilter = 0;
	int periodFilter = 0;
	String searchKeyword;
	
	/**
	 * Shows a focusable drop-down half the screen wide under the button; menuType 1 lists the
	 * profit choices and any other value the period choices, and the item listener receives the
	 * button, menu type and popup.
	 */
	void showFilterMenu(Button button, int menuType) {
		View dropdown = getActivity().getLayoutInflater().inflate(R.layout.menu_dialog, null, false);
		Point size = ScreenUtil.getScreenSize(getActivity());
		PopupWindow dialog = new PopupWindow(dropdown, size.x / 2, AbsListView.LayoutParams.WRAP_CONTENT, true);		
		ListView list = (ListView) dropdown.findViewById(android.R.id.list);		
		String[] items = menuType == 1 ? getResources().getStringArray(R.array.filter_profit) : getResources().getStringArray(R.array.filter_period);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_list_dialog, items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new FilterItemClickListener(this, button, menuType, dialog));
		dialog.setFocusable(true);
		dialog.setOutsideTouchable(false);
		dialog.setBackgroundDrawable(new BitmapDrawable());
		dialog.setContentView(dropdown);
		dialog.showAsDropDown(button, 0, 0);
	}
	
	/**
	 * yieldFilter selects an inclusive band of expected yield for non-variable items, 6 keeps only
	 * variable items, and any unknown value drops everything. The band ends are shared, so a yield
	 * of 0.05 passes both 1 and 2, and 0.07 passes both 2 and 3.
	 */
	private boolean matchesYieldFilter(TopFinancialBriefInfo item) {
		boolean include = true;
		if (yieldFilter != 0) {
			try {
				double yield = item.getExpectYield();
				// Either the profit mode or the yield rate equal to this literal marks the item as
				// variable.
				boolean variable = "浮动收益".equals(item.getProfitMode()) || "浮动收益".equals(item.getYieldRate());
				switch (yieldFilter) {
				case 1:
					// Example: a non-variable product at 0.06 passes only filter 2; a variable
					// product at 0.06 passes only filter 6.
					include = yield <= 0.05 && !variable;
					break;
				case 2:
					include = yield >= 0.05 && yield <= 0.07 && !variable;
					break;
				case 3:
					include = yield >= 0.07 && yield <= 0.09 && !variable;
					break;
				case 4:
					include = yield >= 0.09 && yield <= 0.12 && !variable;
					break;
				case 5:
					include = yield >= 0.12 && !variable;
					break;
				case 6:
					include = variable;
					break;
				default:
					include = false;
					break;
				}
			} catch (Exception e) {
				include = false;
				Log.d("", e.getMessage());
			}
		}
		return include;
	}
	
	/**
	 * periodFilter selects inclusive day ranges that overlap: 30 or 31 days pass both 1 and 2, 90
	 * or 91 pass 2 and 3, 180 to 182 pass 3 and 4, and 360 to 365 pass 4 and 5; unknown values
	 * drop everything.
	 */
	private boolean matchesPeriodFilter(TopFinancialBriefInfo item) {
		boolean include = true;
		if(periodFilter != 0) {
			try {
				// The period is turned into text and parsed, so anything whose text is not a
				// number throws NumberFormatException and the item is dropped.
				double days = Double.parseDouble(String.valueOf(item.getPeriodNum()));
				switch(periodFilter) {
				case 1:
					include = days <= 31;
					break;
				case 2:
					include = days >= 30 && days <= 91;
					break;
				case 3:
					include = days >= 90 && days <= 182;
					break;
				case 4:
					include = days >= 180 && days <= 365;
					break;
				case 5:
					include = days >= 360;
					break;
				default:
					include = false;
					break;
				}
			} catch (NumberFormatException e) {
				include = false;
				Log.d("", e.getMessage());
			}
		}
		return include;
	}
	
	/**
	 * Holds the result of the last filterProducts call; the same list object is cleared and
	 * refilled on each call.
	 */
	protected List<TopFinancialBriefInfo> products;
	
	/**
	 * Rebuilds from the full item list on every call, so loosening a filter brings items back. An
	 * item is kept only when all three tests pass, and the keyword test uses the item's own
	 * contains method.
	 */
	public void filterProducts() {
		if(products == null) {
			products = new ArrayList<TopFinancialBriefInfo>();
		}
		products.clear();
		// items is the inherited full list, cast unchecked to brief infos.
		for(TopFinancialBriefInfo item : (List<TopFinancialBriefInfo>) items) {
			if (matchesYieldFilter(item) && matchesPeriodFilter(item) && (searchKeyword == null || item.contains(searchKeyword))) {
				products.add(item);
			}
		}
		((BriefListAdapter) adapter).replaceItems(products);
	}

	public BriefListAdapter newListAdapter() {
		// The adapter starts empty. filterProducts fills it through replaceItems.
		return new BriefListAdapter(getActivity(), new ArrayList<TopFinancialBriefInfo>(), new ProductListStatusListener(this));
	}
}
