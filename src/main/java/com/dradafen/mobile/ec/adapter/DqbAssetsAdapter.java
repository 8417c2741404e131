/*
 * Binds DQBAssetsInfo holdings into rows with the holding name, expected yield, principal and
 * current income, plus a status line whose content depends on showCycle. With showCycle, the
 * investment period is shown and the status holds the transaction date. Without it, the period is
 * hidden and the status is either a fixed due-in-float label or a day count-down to the next carry
 * date.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.DQBAssetsInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class DqbAssetsAdapter extends BaseListAdapter<DQBAssetsInfo> {

	/**
	 * Fixed for the adapter's lifetime; it picks the same status layout for every row.
	 */
	private boolean showCycle;

	public DqbAssetsAdapter(Context context, List<DQBAssetsInfo> dqbAssetInfos,
			boolean showCycle) {
		super(context, dqbAssetInfos);
		this.showCycle = showCycle;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		DqbAssetsHolder holder;

		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.list_item_dqb_assets, null);

			holder = new DqbAssetsHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.cycleView = (TextView) convertView.findViewById(R.id.cycle);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			holder.yieldView = (TextView) convertView.findViewById(R.id.yieldExpected);
			holder.principalView = (TextView) convertView.findViewById(R.id.principal);
			holder.interestView = (TextView) convertView.findViewById(R.id.interest);

			convertView.setTag(holder);
		} else {
			holder = (DqbAssetsHolder) convertView.getTag();
		}

		DQBAssetsInfo assets = getItem(position);
		holder.titleView.setText(assets.getFundPerName());

		if (showCycle) {
			holder.cycleView.setVisibility(View.VISIBLE);
			holder.cycleView.setText(assets.getInvestPeriod());
			holder.statusView.setText(assets.getTransDate());
		} else {
			holder.cycleView.setVisibility(View.GONE);

			// A hold status of "3" selects the fixed label, and no count-down is computed.
			if ("3".equals(assets.getHoldStatus())) {
				holder.statusView.setText(R.string.dqb_assets_list_lable_due_in_float);
			} else {
				// The carry date gets 23:59 appended before parsing, so its whole last day still
				// counts as before the due time. Parsing uses the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					long dueTime = sdf.parse(assets.getSdNextCarryDate() + " " + "23:59").getTime();
					long nowTime = System.currentTimeMillis();

					// Days left are rounded up: 36 hours before the due time gives 1.5, which is
					// shown as 2. Once the due time has passed, the status is cleared.
					if (dueTime > nowTime) {
						holder.statusView.setText(context.getString(R.string.dqb_assets_list_lable_due_date_count_down,
								String.valueOf((int) Math.ceil((dueTime - nowTime) / (24 * 60 * 60 * 1000f)))));
					} else {
						holder.statusView.setText("");
					}
				} catch (ParseException e) {
				}
			}
		}

		// These three fields are set in both showCycle modes.
		holder.yieldView.setText(assets.getExpectYield());
		holder.principalView.setText(FormatUtils.formatAmount(assets.getMount()));
		holder.interestView.setText(FormatUtils.formatAmount(assets.getCurrentIncome()));

		return convertView;
	}

	/**
	 * View cache for one row, stored as the row's tag.
	 */
	private class DqbAssetsHolder {
		private TextView titleView, cycleView, statusView;
		private TextView yieldView;
		private TextView principalView, interestView;
	}
}
