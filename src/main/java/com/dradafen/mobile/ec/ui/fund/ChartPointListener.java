/*
 * Shows the value and date of a tapped line-graph point in two text views.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.TextView;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.widget.linegraph.LineGraph;

import java.util.List;

class ChartPointListener implements LineGraph.OnPointClickedListener {
	final FundDetailsActivity activity;
	/**
	 * values holds Float entries and dates holds CharSequence entries; the same pos indexes both,
	 * so the lists must line up one to one.
	 */
	final List values;
	final List dates;

	ChartPointListener(FundDetailsActivity activity, List values, List dates) {
		this.activity = activity;
		this.values = values;
		this.dates = dates;
	}

	@Override
	public void onPointClicked(int seriesIndex, int pos) {
		// Fund types "8" and "1" use the activity's formatValue, and every other type uses
		// FormatUtils.formatUpToFourDecimals; seriesIndex is not read.
		if ("8".equals(activity.fundDetail.getFilterFundTp())
				|| "1".equals(activity.fundDetail.getFilterFundTp())) {
			((TextView) activity.findViewById(R.id.linegraph_value))
					.setText(activity
							.formatValue(((Float) values.get(pos)).floatValue()));
		} else {
			((TextView) activity.findViewById(R.id.linegraph_value))
					.setText(FormatUtils
							.formatUpToFourDecimals(((Float) values.get(pos))
									.floatValue()));
		}
		((TextView) activity.findViewById(R.id.linegraph_date))
				.setText((CharSequence) dates.get(pos));
	}
}
