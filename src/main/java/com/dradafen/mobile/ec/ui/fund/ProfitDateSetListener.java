/*
 * Takes a date from the profit query date picker and writes it as year-month-day into the start or
 * end field, as chosen at construction. It then clears the preset range tabs and reruns the profit
 * query.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.dradafen.mobile.ec.ui.R;

class ProfitDateSetListener implements DatePickerDialog.OnDateSetListener {
	final FundProfitQueryActivity activity;
	final boolean isStartDate;

	ProfitDateSetListener(FundProfitQueryActivity activity, boolean isStartDate) {
		this.activity = activity;
		this.isStartDate = isStartDate;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based; pad month and day to two digits
		String month = "0";
		// For example, monthOfYear 8 becomes "0" + 9 = "09", while 9 becomes "10"; day 5 becomes
		// "05" and day 12 stays "12".
		if (monthOfYear < 9) {
			month += monthOfYear + 1;
		} else {
			month = String.valueOf(monthOfYear + 1);
		}
		String day = "0";
		if (dayOfMonth <= 9) {
			day += dayOfMonth;
		} else {
			day = String.valueOf(dayOfMonth);
		}
		if (isStartDate) {
			activity.queryStartView.setText(year + "-" + month + "-"
					+ day);
		} else {
			activity.queryEndView.setText(year + "-" + month + "-"
					+ day);
		}

		((RadioGroup) activity.findViewById(R.id.profit_type_tab)).clearCheck();
		// The clearCheck just before this reports -1 to a checked-change listener, and
		// ProfitTypeCheckListener's switch has no case for -1, so this call is the only query.
		activity.queryProfit();
	}
}
