/*
 * Binds CreditInfo cards into repayment rows showing the bank name, card number, cached user name
 * and a bank logo loaded by a BankLogoLoadTask, plus a collapsible strip with history and manage
 * actions. The expanded row is tracked in expandedPosition. CreditExpandClickListener flips it and
 * calls notifyDataSetChanged, and buildView then shows the actions for that position only. Each
 * bind attaches fresh click listeners that report the row's card to the CreditActionListener.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.BankLogoLoadTask;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.List;

/**
 * 信用卡还款Adapter。
 */
public class CreditRepayAdapter extends BaseListAdapter<CreditInfo> {

	/**
	 * -1 means no row is expanded; otherwise it is the position whose actions are visible. It has
	 * package access so the expand listener can change it.
	 */
	int expandedPosition = -1;
	/**
	 * May be null; every click listener checks it before calling.
	 */
	CreditActionListener listener;
	
	public CreditRepayAdapter(Context context, List<CreditInfo> credits, CreditActionListener l) {
		super(context, credits);
		this.listener = l;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		CreditRepayHolder holder;

		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.list_item_credit_repay, null);

			holder = new CreditRepayHolder();

			holder.layout = (RelativeLayout) convertView.findViewById(R.id.credit_service_style_layout);
			holder.bankNameView = (TextView) convertView.findViewById(R.id.credit_service_style_bankname);
			holder.bankAccView = (TextView) convertView.findViewById(R.id.credit_service_style_bankacc);
			holder.userView = (TextView) convertView.findViewById(R.id.credit_service_style_user);
			holder.logoView = (ImageView) convertView.findViewById(R.id.credit_service_style_tay_iv);
			holder.expandButton = (ImageButton) convertView.findViewById(R.id.credit_service_style_details_btn);
			holder.cutoffManageView = convertView.findViewById(R.id.view_cutoff_manage);
			holder.cutoffHistoryView = convertView.findViewById(R.id.view_cutoff_history);
			
			// Position tags are set here at inflation and refreshed by resetHolder when the row is
			// recycled.
			holder.layout.setTag(position);
			holder.expandButton.setTag(position);

			holder.viewHistoryView = (TextView) convertView.findViewById(R.id.view_history);
			holder.manageCardView = (TextView) convertView.findViewById(R.id.manage_card);

			convertView.setTag(holder);
		} else {
			holder = (CreditRepayHolder) convertView.getTag();
			// A recycled row first loses its old logo bitmap, so the previous card's logo does not
			// show while the new one loads, and its tags take the new position.
			resetHolder(holder, position);
		}

		CreditInfo credit = getItem(position);
		
		
		holder.bankNameView.setText(credit.getBankNm());
		holder.bankAccView.setText(credit.getCardDisplay());
		
		// The user name comes from the cached login result. If reading it throws ApiException, the
		// trace is printed and the name view keeps its old text.
		try {
			UserLoginResult result = UserCacheDataSource.getUserInfo();
			holder.userView.setText(result.getInvnm());
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
		// A new logo task is made on every bind, targeting this row's logo view with the credit
		// icon URL built from the bank number.
		BankLogoLoadTask bankLogoLoadTask = new BankLogoLoadTask(context,
				holder.logoView, 
				ToastUtil.getCreditIconUrl(credit.getBankNo()));
		
		Void[] params = new Void[0];
		// If the task is an AsyncTask, it is started through the instrumentation wrapper;
		// otherwise execute is called. Both paths use the same empty argument array.
		if (!(bankLogoLoadTask instanceof AsyncTask)) {
			bankLogoLoadTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) bankLogoLoadTask, params);
		}

		// 展开参数
		if (expandedPosition == position) {
			// Both branches set all four action views and the arrow icon, because a recycled row
			// may come from either state.
			holder.viewHistoryView.setVisibility(View.VISIBLE);
			holder.manageCardView.setVisibility(View.VISIBLE);
			holder.cutoffManageView.setVisibility(View.VISIBLE);
			holder.cutoffHistoryView.setVisibility(View.VISIBLE);
			holder.expandButton
					.setImageResource(R.drawable.credit_mgr_item_expanded_flag);
		} else {
			holder.viewHistoryView.setVisibility(View.GONE);
			holder.manageCardView.setVisibility(View.GONE);
			holder.cutoffManageView.setVisibility(View.GONE);
			holder.cutoffHistoryView.setVisibility(View.GONE);
			holder.expandButton
					.setImageResource(R.drawable.credit_mgr_item_bottom_flag);
		}
		
		// New listeners on each bind capture the current card and position and replace those left
		// from the row's previous use.
		holder.layout.setOnClickListener(new CreditItemClickListener(this,credit));
		holder.viewHistoryView.setOnClickListener(new CreditHistoryClickListener(this,credit));
		holder.manageCardView.setOnClickListener(new CreditManageClickListener(this,credit));
		holder.expandButton.setOnClickListener(new CreditExpandClickListener(this,position));
		
		return convertView;
	}

	/**
	 * Clears the logo and moves the position tags to the row's new position before it is rebound.
	 */
	private void resetHolder(CreditRepayHolder holder, int position) {
		holder.logoView.setImageBitmap(null);
		holder.expandButton.setTag(position);
		holder.layout.setTag(position);
	}

	/**
	 * View cache for one row, stored as the row's tag.
	 */
	public static final class CreditRepayHolder {
		View layout;
		TextView bankNameView;
		TextView bankAccView;
		TextView userView;
		ImageView logoView;
		TextView viewHistoryView;
		TextView manageCardView;
		ImageButton expandButton;
		View cutoffManageView;
		View cutoffHistoryView;
	}
	
	/**
	 * Callbacks for the three row actions. The click listeners call them only when a listener was
	 * supplied.
	 */
	public interface CreditActionListener {
		void onItemClick(CreditInfo credit);
		void onViewHistory(CreditInfo credit);
		void onManageCard(CreditInfo credit);
	}
	
}
