/*
 * Shows the signed-in user's trade list, split into pages, with pull-to-refresh, a
 * tap-to-load-more footer and a drop-down filter on the title, and opens a detail screen for a
 * tapped row. loadData builds the filter popup once, then starts a reset load unless isLoading is
 * set. loadTrades posts tradeSt and pageNo to services/query/ec_query, and LoadSuccessCallback or
 * RefreshSuccessCallback fills the adapter and updates the footer. The package fields (adapter,
 * pageNo, tradeSt, isLoading, isListEmpty, the footer views and listView) are shared with those
 * callbacks and listeners. onCreateView must run before any load, because loadTrades and
 * updateFooter use the footer views it creates.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradafen.mobile.ec.adapter.QueryPopupAdapter;
import com.dradafen.mobile.ec.adapter.TradeListAdapter;
import com.dradafen.mobile.ec.bean.AccountTradeInfo;
import com.dradafen.mobile.ec.bean.CreditRepayInfo;
import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.bean.FinancialTradeInfo;
import com.dradafen.mobile.ec.bean.FundTradeInfo;
import com.dradafen.mobile.ec.bean.MobileRechargeInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EcQueryHomeLoggedIn extends BaseFragment {
	
	/**
	 * Kept across view rebuilds, because onCreateView only creates it when it is null, so rows
	 * already loaded survive.
	 */
	TradeListAdapter adapter;
	
	/**
	 * Set when loadData starts a load and cleared only by LoadingResetReceiver; while it is set,
	 * loadData only calls updateFooter.
	 */
	protected boolean isLoading;
	/**
	 * Set by the success callbacks to true when the last reply held no trades; updateFooter then
	 * shows the end prompt in the footer.
	 */
	protected boolean isListEmpty;
	
	/**
	 * 1-based page number sent as "pageNo". It is reset to 1 on every reset load, advanced only
	 * by the footer click, and moved back when that page fails.
	 */
	int pageNo = 1;
	
	/**
	 * Status filter sent as "tradeSt"; while it is empty, the success callbacks keep the cached
	 * first page.
	 */
	String tradeSt = "";
	/**
	 * When empty, onActivityCreated and FilterDismissListener fall back to the default query title
	 * string.
	 */
	String title = "";

	PopupWindow filterPopup;
	PullToRefreshListView listView;
	View footerProgress;
	private View footerView;
	private TextView footerText;
	/**
	 * Created in the constructor so that onDestroy has a receiver to unregister; it is registered
	 * on each onResume.
	 */
	private BroadcastReceiver updateReceiver;

	public EcQueryHomeLoggedIn(){
		updateReceiver = new LoadingResetReceiver(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.generic_list, null);
		// The layout's own spinner stays hidden, because progress is shown by the spinner in the
		// footer.
		v.findViewById(R.id.progressBar).setVisibility(View.GONE);
		listView = (PullToRefreshListView) v.findViewById(R.id.generic_list);
		View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_custom_empty, null);
		((TextView)emptyView.findViewById(R.id.empty_tv)).setText(getString(R.string.ec_query_trade_txt_empty));
		listView.setEmptyView(emptyView);
		
		footerView = getActivity().getLayoutInflater().inflate(R.layout.list_item_loading_more, null);
		footerText = (TextView)footerView.findViewById(R.id.ask_for_more);
		footerProgress = footerView.findViewById(R.id.rectangleProgressBar);
		footerProgress.setVisibility(View.GONE);
		// Passing true as the selectable flag lets the footer row take taps, which
		// RefreshClickListener turns into a next-page load.
		listView.getRefreshableView().addFooterView(footerView, null, true);
		footerView.setOnClickListener(new RefreshClickListener(this));
		
		// A new adapter is made only on first creation, so a rebuilt view shows the rows already
		// loaded.
		if(adapter == null)
			adapter = new TradeListAdapter(getActivity(), new ArrayList<ECTradeInfo>());
		((PullToRefreshListView)listView).setAdapter(adapter);

		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showTitle(title.isEmpty() ? getString(R.string.ec_query_trade_txt_title) : title);
	}

	@Override
	public void loadData() throws ApiException {
		// The popup is built only once; createFilterView reads the cached user info and may throw
		// ApiException out of loadData.
		if(filterPopup == null){
			filterPopup = new PopupWindow(createFilterView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			filterPopup.setBackgroundDrawable(new ColorDrawable(0xB0000000));
			// When the popup closes, FilterDismissListener puts the title back.
			filterPopup.setOnDismissListener(new FilterDismissListener(this));
		}

		if(!isLoading){
			isLoading = true;
			loadTrades(true,false);
		}else{
			// Already loading, so no request is sent; only the footer state and the list listeners
			// are refreshed.
			updateFooter();
		}
		
	}
	
	/**
	 * reset starts again from page 1 and the success callback clears the adapter first. flag picks
	 * httpPostLog with RefreshSuccessCallback (pull-to-refresh) instead of httpPost with
	 * LoadSuccessCallback. Example: a footer tap at pageNo 2 sets it to 3 and calls this with
	 * false,false, so page 3's rows are appended.
	 */
	void loadTrades(boolean reset,boolean flag){
		if(reset) {
			pageNo = 1;
			footerText.setText(R.string.load_more);
			footerProgress.setVisibility(View.VISIBLE);
		}
		// The spinner is shown for next-page loads too, where the reset branch above does not run.
		footerView.findViewById(R.id.rectangleProgressBar).setVisibility(View.VISIBLE);
		
		// "changeSt" and "order" are always sent empty; only "tradeSt" and "pageNo" vary.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeSt", tradeSt);
		params.put("changeSt", "");
		params.put("order", "");
		params.put("pageNo", pageNo);
		if(flag)
		{
			ApiClient.httpPostLog(getActivity(), "services/query/ec_query", params, false, new RefreshSuccessCallback(this,reset));
		}
		else
		{
			ApiClient.httpPost(getActivity(), "services/query/ec_query", params, false, new LoadSuccessCallback(this,reset));
		}
	}
	
	/**
	 * The footer is hidden while the adapter holds no rows, so only the empty view shows.
	 * Pull-to-refresh and row taps are wired only here, so they work only after the first
	 * updateFooter call.
	 */
	public void updateFooter(){
		if(isListEmpty)
			footerText.setText(R.string.load_end_prompt);
		footerView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
		
		// The refresh and item-click listeners are replaced with new instances on every call.
		listView.setOnRefreshListener(new PullRefreshListener(this));
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openTradeDetail((ECTradeInfo)parent.getItemAtPosition(position));
			}
			
		});
	}
	
	@SuppressLint("InflateParams")
	private View createFilterView() throws ApiException {
		// The cached login result decides which filter list is shown; a mobileRecharge value of
		// "0" picks the list without mobile recharge.
		UserLoginResult result = UserCacheDataSource.getUserInfo();
		
		View v = getActivity().getLayoutInflater().inflate(R.layout.select_dialog, null);
		ListView listView = (ListView) v.findViewById(R.id.select_dialog_lv);
		String[] tradeSts = "0".equals(result.getMobileRecharge()) ? getResources().getStringArray(R.array.tradeSts_nothasmobile) : getResources().getStringArray(R.array.tradeSts);
		final QueryPopupAdapter adapter = new QueryPopupAdapter(getActivity(), tradeSts);
        listView.setAdapter(adapter);
        final String[] fTradeSts = tradeSts;
        // TradeTypeSelectListener gets the same array the adapter shows, so a tapped position maps
        // to its entry.
        listView.setOnItemClickListener(new TradeTypeSelectListener(this, fTradeSts, adapter, result));
		// A tap on the dim area outside the list lands on the root view and closes the popup.
		v.setOnClickListener(new DismissClickListener(this));
		return v;
	}
	
	/**
	 * Besides setting the title and icon, this hides the left button and makes a title tap open
	 * the filter through DropDownClickListener.
	 */
	protected void showTitle(String title){
		BaseActivity activity = ((BaseActivity)getActivity());
		activity.setTitleWithIcon(title, getResources().getDrawable(R.drawable.public_details_icon));
		activity.hideLeftButton();
		activity.setTitleClickListener(new DropDownClickListener(this, activity, title));
	}
	
	/**
	 * Of the five sub-records, the last non-null one in this order wins: fund, financial, mobile
	 * recharge, account, credit repay. A trade that carries both a fund record and a credit repay
	 * record therefore opens the credit repay screen. Only one instanceof branch below can match
	 * o.
	 */
	void openTradeDetail(ECTradeInfo trade){
		Object o = null;
		if(trade.getFundTrade() != null)
		o = trade.getFundTrade();
		if(trade.getFinancialTrade() != null)
		o = trade.getFinancialTrade();
		if(trade.getMobileRecharge() != null)
		o = trade.getMobileRecharge();
		if(trade.getAccountTrade() != null)
		o = trade.getAccountTrade();
		if(trade.getCreditRepay() != null)
		o = trade.getCreditRepay();

		if (o instanceof FundTradeInfo) {
			FundTradeInfo fundTrades=(FundTradeInfo)o;
			// An apKind in the first list opens the fund screen with FLAG true, one in the second
			// list with FLAG false, and any other kind falls through to the common screen. For
			// example, "920" gives FLAG false.
			String[] apklindnew1={"020","021","022","023","039","049","024"};
			String[] apklindnew2={"920","940","949","950","951","036","043","142","143"};
			for (int i = 0; i < apklindnew1.length; i++) {
				if(fundTrades.getApKind().equals(apklindnew1[i])){
					Intent intent = new Intent(getActivity(), EcQueryFundTrade.class);
					intent.putExtra("FLAG",true);
					intent.putExtra("cancelFlag", trade.isCancelFlag());
					intent.putExtra("remark", trade.getRemark());
					Bundle b = new Bundle();
					b.putSerializable("com.htf.mobile", fundTrades);
					intent.putExtras(b);
					this.startActivity(intent);
					return;
				}
			}
			for (int i = 0; i < apklindnew2.length; i++) {
				if(fundTrades.getApKind().equals(apklindnew2[i])){
					Intent intent = new Intent(getActivity(), EcQueryFundTrade.class);
					intent.putExtra("FLAG",false);
					intent.putExtra("cancelFlag", trade.isCancelFlag());
					intent.putExtra("remark", trade.getRemark());
					Bundle b = new Bundle();
					b.putSerializable("com.htf.mobile", fundTrades);
					intent.putExtras(b);
					this.startActivity(intent);
					return;
				}
			}
			// Reached only when apKind is in neither list; o stays a FundTradeInfo, so none of the
			// later branches start another screen.
			openCommonTrade(trade);
		}
		if (o instanceof FinancialTradeInfo) {
			FinancialTradeInfo financeInfo=(FinancialTradeInfo)o;
			// These lists differ from the fund ones: "025" is here, while "039" and "049" are only
			// in the fund lists.
			String[] apklindnew1={"020","021","022","023","024","025"};
			String[] apklindnew2={"920","940","949","950","951"};
			  for (int i = 0; i < apklindnew1.length; i++) {
				  if(financeInfo.getApKind().equals(apklindnew1[i])){
					Intent intent = new Intent(getActivity(), EcQueryFinancialTrade.class);
					intent.putExtra("FLAG",true);
					intent.putExtra("cancelFlag", trade.isCancelFlag());
					intent.putExtra("remark", trade.getRemark());
					Bundle b = new Bundle();
					b.putSerializable("com.htf.mobile", financeInfo);
					intent.putExtras(b);
					this.startActivity(intent);
					return;
					}  
			   }
			  for (int i = 0; i < apklindnew2.length; i++) {
				  if(financeInfo.getApKind().equals(apklindnew2[i])){
					Intent intent = new Intent(getActivity(), EcQueryFinancialTrade.class);
					intent.putExtra("FLAG",false);
					intent.putExtra("cancelFlag", trade.isCancelFlag());
					intent.putExtra("remark", trade.getRemark());
					Bundle b = new Bundle();
					b.putSerializable("com.htf.mobile", financeInfo);
					intent.putExtras(b);
					this.startActivity(intent);
					return;
					}
			   }
			  openCommonTrade(trade);
		} 
		// Credit repay and mobile recharge records always open their own screen, with no apKind
		// check.
		if (o instanceof CreditRepayInfo) {
			CreditRepayInfo creditRepayInfo=(CreditRepayInfo)o;
			Intent intent = new Intent(getActivity(), EcQueryCreditRepayTrade.class);
			Bundle b = new Bundle();
			b.putSerializable("com.htf.mobile", creditRepayInfo);
			intent.putExtra("remark", trade.getRemark());
			intent.putExtras(b);
			this.startActivity(intent);
		}
		
		if (o instanceof MobileRechargeInfo) {
			MobileRechargeInfo mInfo=(MobileRechargeInfo)o;
			Intent intent = new Intent(getActivity(), EcQueryMobilePhoneTrade.class);
			Bundle b = new Bundle();
			b.putSerializable("com.htf.mobile", mInfo);
			intent.putExtras(b);
			intent.putExtra("remark", trade.getRemark());
			this.startActivity(intent);
		}
		
		if (o instanceof AccountTradeInfo) {
			AccountTradeInfo acInfo=(AccountTradeInfo)o;
			// Only these account kinds open the account screen; any other kind opens the common
			// screen.
			String[] apklindnew={"900","922","924","925","926","930","939","952","969"};
			for (int i = 0; i < apklindnew.length; i++) {
				if(acInfo.getApKind().equals(apklindnew[i])){
					Intent intent = new Intent(getActivity(), EcQueryAccountTrade.class);
					intent.putExtra("cancelFlag", trade.isCancelFlag());
					Bundle b = new Bundle();
					b.putSerializable("com.htf.mobile", acInfo);
					intent.putExtra("remark", trade.getRemark());
					intent.putExtras(b);
					this.startActivity(intent);
					return;
				}
			  }
			openCommonTrade(trade);
		}
	}

	/**
	 * The fallback screen gets the whole ECTradeInfo under the same extra key that the detail
	 * screens use.
	 */
	private void openCommonTrade(ECTradeInfo trade){
		Intent intent = new Intent(getActivity(), EcQueryCommonActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("com.htf.mobile",trade);
		intent.putExtras(b);
		this.startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		registerUpdateReceiver();
	}

	private void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);// 设置优先级
		// When this broadcast arrives, LoadingResetReceiver clears isLoading so that the next
		// loadData reloads the list.
		filter.addAction("intent_filter_message_ecquery_update");
		getActivity().registerReceiver(updateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		if (updateReceiver != null)
			getActivity().unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
}
