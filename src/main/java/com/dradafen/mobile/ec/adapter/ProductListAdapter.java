/*
 * Fills product rows for a list of DQBProductInfo, extending PlaceholderListAdapter rather than
 * the plain base adapter. buildView inflates list_item_dqb_product against the parent without
 * attaching it, and caches the seven child views in a holder tag. On each call it rebinds the
 * title, optional promotion text, expected yield, period, minimum purchase and sale status. The
 * sale-status string selects what the status line shows and whether the sold-out tag image
 * appears.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.PlaceholderListAdapter;
import com.dradafen.mobile.ec.bean.DQBProductInfo;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public class ProductListAdapter extends PlaceholderListAdapter<DQBProductInfo> {

	public ProductListAdapter(Context context, List<DQBProductInfo> data) {
		super(context, data);
	}

	private class ProductViewHolder {
		private TextView titleView;
		private TextView privilegeNewView;
		private TextView saleStatusView;
		private TextView yieldExpectedView;
		private TextView investCycleView;
		private TextView minPurchaseAmountView;
		private ImageView tagImageView;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		View resultView;

		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Passing parent with attachToRoot false lets the row's root layout parameters be
			// resolved while the list stays responsible for attaching the view.
			resultView = inflater.inflate(
					R.layout.list_item_dqb_product, parent, false);
			holder = new ProductViewHolder();
			holder.titleView = (TextView) resultView.findViewById(R.id.title);
			holder.privilegeNewView = (TextView) resultView.findViewById(R.id.privilegeNew);
			holder.saleStatusView = (TextView) resultView.findViewById(R.id.salesStatus);
			holder.yieldExpectedView = (TextView) resultView.findViewById(R.id.yieldExpected);
			holder.investCycleView = (TextView) resultView.findViewById(R.id.investCycle);
			holder.minPurchaseAmountView = (TextView) resultView.findViewById(R.id.minPurchaseAmount);
			holder.tagImageView = (ImageView) resultView.findViewById(R.id.tagImage);
			resultView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
			resultView = convertView;
		}
		DQBProductInfo entity = getItem(position);

		holder.titleView.setText(entity.getFundPerName());
		// The promotion line is hidden when its description is null or empty and shown otherwise,
		// so recycled rows always get an explicit visibility.
		if (!TextUtils.isEmpty(entity.getSaleCustDesc())) {
			holder.privilegeNewView.setVisibility(View.VISIBLE);
			holder.privilegeNewView.setText(entity.getSaleCustDesc());
		} else {
			holder.privilegeNewView.setVisibility(View.GONE);
		}
		holder.yieldExpectedView.setText(entity.getExpectYield());
		holder.investCycleView.setText(entity.getInvestPeriod());
		// The minimum amount is inserted into the unit_money_yuan format string rather than
		// concatenated with a unit.
		holder.minPurchaseAmountView.setText(context.getString(R.string.unit_money_yuan, entity.getMinBuyAmt()));

		// The tag image is hidden first so that only status "3" turns it back on, even on a row
		// recycled from a sold-out product.
		holder.tagImageView.setVisibility(View.GONE);
		// Status "1" shows the sale description, while "2" and "3" show the buyer count; equals is
		// called on the status itself, so it must be non-null.
		if (entity.getSaleStatus().equals("1")) {
			holder.saleStatusView.setText(entity.getSaleDesc());
		} else if (entity.getSaleStatus().equals("2")) {
			holder.saleStatusView.setText(entity.getBuyerNum());
		} else if (entity.getSaleStatus().equals("3")) {
			//售罄
			holder.saleStatusView.setText(entity.getBuyerNum());
			holder.tagImageView.setVisibility(View.VISIBLE);
			holder.tagImageView.setImageResource(R.drawable.flag_flag_out_of_stock);
		}

		return resultView;
	}

}
