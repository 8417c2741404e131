/*
 * Shows a list of pledge loans, one FundLoanInfo per row, with the repayment columns depending on
 * the repayment status. buildView inflates and caches the row views. For status "0" it shows the
 * scheduled repayment date with a days-left or days-overdue label from getRemainingDaysText. For
 * every other status it shows the actual repayment date, and the state label appears only for
 * statuses "3" and "4". The state view's visibility is set on each path, so recycled rows do not
 * keep a stale label.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundLoanInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PledgeLoanListAdapter extends BaseListAdapter<FundLoanInfo> {

	public PledgeLoanListAdapter(Context context, List<FundLoanInfo> data) {
		super(context, data);
	}

	public class PledgeLoanViewHolder {
		TextView nameView;// 基金名
		TextView loanDateView;// 借款日期
		TextView loanAmtView;// 借款金额
		TextView repaymentDateView;// 还款日
		TextView interestView;// 利息
		TextView interestTitleView;// 利息标题
		TextView stateView; // 借款状态

	}

	@SuppressLint("InflateParams")
	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		PledgeLoanViewHolder holder;
		View resultView;

		if (convertView == null) {
			holder = new PledgeLoanViewHolder();
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			resultView = inflater.inflate(R.layout.list_item_pledge_new, null);
			holder.nameView = (TextView) resultView
					.findViewById(R.id.pledge_nm);
			holder.stateView = (TextView) resultView
					.findViewById(R.id.pledge_state);
			holder.loanDateView = (TextView) resultView
					.findViewById(R.id.pledge_date);
			holder.loanAmtView = (TextView) resultView
					.findViewById(R.id.pledge_amt);
			holder.repaymentDateView = (TextView) resultView
					.findViewById(R.id.pledge_repaymentDate);
			holder.interestView = (TextView) resultView
					.findViewById(R.id.pledge_interests);
			holder.interestTitleView=(TextView) resultView
					.findViewById(R.id.pledge_interests_tv);
			resultView.setTag(holder);
		} else {
			resultView = convertView;
			holder = (PledgeLoanViewHolder) resultView.getTag();
		}
		FundLoanInfo entity = getItem(position);
		holder.nameView.setText(entity.getFundNm());
		holder.loanDateView.setText(entity.getLoanDate());
		holder.loanAmtView.setText(FormatUtils.formatGroupedMoney(entity
				.getLoanAmt()) + context.getString(R.string.unit_monetary));

		// Only status "0" uses the scheduled date and the countdown; the interest title switches
		// between two strings so the same interest figure is labelled to match the status.
		if ("0".equals(entity.getRepayStatus())) {
			holder.repaymentDateView.setText(entity.getRepaymentDate());
			holder.interestTitleView.setText(context.getString(R.string.fund_pledge_interests));
			holder.interestView.setText(FormatUtils.formatGroupedMoney(entity
					.getInterest()) + context.getString(R.string.unit_monetary));
			holder.stateView.setVisibility(View.VISIBLE);
			holder.stateView.setText(getRemainingDaysText(entity
					.getRepaymentDate()));
		} else {
			holder.repaymentDateView.setText(entity.getActualRepayDate());
			holder.interestTitleView.setText(context.getString(R.string.fund_pledge_interests2));
			holder.interestView.setText(FormatUtils.formatGroupedMoney(entity
					.getInterest()) + context.getString(R.string.unit_monetary));
			if ("3".equals(entity.getRepayStatus())
					|| "4".equals(entity.getRepayStatus())) {
				holder.stateView.setVisibility(View.VISIBLE);
				holder.stateView.setText(context.getString(R.string.fund_pledge_history_state));
			} else {
				holder.stateView.setVisibility(View.GONE);
			}
		}

		return resultView;
	}

	// 还款日当天23:59为截止时间, 计算逾期天数或剩余天数
	private String getRemainingDaysText(String targetDate) {
		// The pattern matches the date string with " 23:59" appended, so targetDate must be
		// yyyy-MM-dd; parsing uses the device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String remainingDays = "";
		try {
			long targetTime = format.parse(targetDate + " 23:59").getTime();
			long nowTime = System.currentTimeMillis();
			// Only a deadline strictly before now counts as overdue; when now equals the deadline
			// instant the else branch runs and the label shows 0 days left.
			if (targetTime < nowTime) {
				// Days are the millisecond gap divided by 86400000 (one day) and rounded up, so
				// any part of a day counts as a whole day: with the deadline tomorrow at 23:59 and
				// now at 10:00 today the gap is 37h59m, about 1.58 days, shown as 2.
				remainingDays = context.getString(R.string.fund_pledge_txt_repaymentDate_2,
						String.valueOf((int)Math.ceil((nowTime - targetTime) / 86400000f)));
			} else {
				remainingDays = context.getString(R.string.fund_pledge_txt_repaymentDate_1,
						String.valueOf((int)Math.ceil((targetTime - nowTime) / 86400000f)));
			}
		} catch (ParseException e) {
		}

		// A date that fails to parse leaves the label as the empty string; a null date becomes the
		// text "null 23:59" and fails the same way.
		return remainingDays;
	}

}
