/*
 * Base for pull-to-refresh list screens: onCreateView inflates generic_list, adds an optional
 * header, list footer and footer panel, and attaches the adapter, which is created once and kept
 * across view rebuilds. Subclasses supply createAdapter, parseItems and the loadData(callback)
 * request. loadPage resets or advances page, signals the handler and starts the request with a
 * LoadCallback. loadData chooses between a first-page load and re-applying cached items based on
 * state, and an app-wide update broadcast is heard from onCreate until onDestroy.
 */
package com.dradafen.mobile.ec.ui.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseListFragment<T, E extends BaseListAdapter<T>> extends
		BaseFragment implements ListCallbacks {

	public PullToRefreshListView listView;
	public E adapter;
	public List<T> items;
	protected TextView emptyText;

	protected View emptyPanel;
	protected View progressBar;
	View rootView;
	public LinearLayout footerPanel;
	private TextView loadMoreText;
	View loadMoreProgress;
	View loadMoreFooter;
	/**
	 * 1-based: a fresh load sets 1 and each loadMore adds one, e.g. 1, then 2, then 3.
	 */
	protected int page;
	protected boolean loading;
	/**
	 * 0 makes loadData fetch page 1, 2 makes it re-apply items without a request, and any other
	 * value makes it do nothing.
	 */
	int state = 0;


	public Handler handler = new ListHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = new ArrayList<T>();
		state = 0;
		registerUpdateReceiver();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.generic_list, null);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.generic_list);
		footerPanel = (LinearLayout) rootView.findViewById(R.id.footerPanel);
		emptyPanel = rootView.findViewById(R.id.emptyPanel);
		progressBar = emptyPanel.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		emptyText = (TextView) emptyPanel
				.findViewById(R.id.itemsEmptyListView);
		// The empty panel shows while the adapter has no rows; its spinner starts hidden.
		listView.setEmptyView(emptyPanel);

		View headerView = createHeaderView(inflater);
		if (headerView != null) {
			LinearLayout headerPanel = (LinearLayout) rootView
					.findViewById(R.id.headerPanel);
			headerPanel.addView(headerView);
		}

		// A custom list footer takes precedence; the built-in tap-to-load-more footer is added
		// only when there is none and isLoadMoreEnabled is true, and only then are loadMoreText
		// and loadMoreProgress set.
		if (createListFooterView(inflater) != null) {
			loadMoreFooter = createListFooterView(inflater);
			listView.getRefreshableView().addFooterView(loadMoreFooter);
		} else if (isLoadMoreEnabled()) {
			loadMoreFooter = getActivity().getLayoutInflater().inflate(
					R.layout.list_item_loading_more, null);
			loadMoreFooter.setOnClickListener(new LoadMoreClickListener(this));
			listView.getRefreshableView().addFooterView(loadMoreFooter);
			loadMoreText = (TextView) loadMoreFooter
					.findViewById(R.id.ask_for_more);
			loadMoreProgress = loadMoreFooter
					.findViewById(R.id.rectangleProgressBar);
		}

		View footerPanelView = createFooterPanelView(inflater);
		if (footerPanelView != null) {
			LinearLayout footPanel = (LinearLayout) rootView
					.findViewById(R.id.footerPanel);
			footPanel.addView(footerPanelView);
		}
		
		listView.setOnRefreshListener(new RefreshListener(this));

		// Kept across view recreation, so rows already in the adapter survive.
		if (adapter == null)
			adapter = createAdapter();
		listView.setAdapter(adapter);
		onListReady();
		return rootView;
	}

	/** 列表和适配器就绪后调用，子类在此设置列表样式 */
	public void onListReady() {
	}

	public View createHeaderView(LayoutInflater inflater) {
		return null;
	}

	public View createListFooterView(LayoutInflater inflater) {
		return null;
	}

	public View createFooterPanelView(LayoutInflater inflater) {
		return null;
	}

	protected boolean isLoadMoreEnabled() {
		return false;
	}

	abstract public E createAdapter();

	abstract public ArrayList<T> parseItems(JSONObject responseJSON)
			throws Exception;

	public void setListAdapter(E adapter) {
		listView.getRefreshableView().setAdapter(adapter);
	}

	protected void setEmptyText(String text) {
		if (emptyText != null) {
			emptyText.setText(text);
		}
	}

	protected void setEmptyTextRes(int res) {
		setEmptyText(getString(res));
	}

	/**
	 * append true fetches the next page and false restarts at page 1; the LoadCallback receives
	 * the same flag.
	 */
	public void loadPage(boolean append) {
		handler.sendEmptyMessage(3);
		if (append) {
			page++;
		} else {
			page = 1;
		}
		loadData(new LoadCallback(this, append));
	}

	public void loadMore() {
		loadPage(true);
	}

	@Override
	public void loadData() throws ApiException {
		switch (state) {
		case 0:
			loadPage(false);
			break;
		case 2:
			applyData();
			break;
		default:
			break;
		}

	}

	public void applyData() {
		adapter.replaceItems(items);
	}

	public void onLoadFinished() {
	}

	@Override
	public void cancelRequest() {
		// Drops every pending message and runnable on the handler, including the message queued by
		// loadPage.
		handler.removeCallbacksAndMessages(null);
	}

	public View getRootLayout() {
		return rootView.findViewById(R.id.baselist_root_layout);
	}

	private BroadcastReceiver eventReceiver = new ListUpdateReceiver(this);

	/**
	 * A global, not local, receiver at priority 1000 for the update that
	 * BaseActivity.onLoginSucceeded sends with sendBroadcast; it needs an attached activity, which
	 * a fragment has by onCreate.
	 */
	private void registerUpdateReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.setPriority(1000);
		localIntentFilter
				.addAction("intent_filter_message_ecquery_update");
		getActivity().registerReceiver(eventReceiver, localIntentFilter);
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(eventReceiver);
		super.onDestroy();
	}
}
