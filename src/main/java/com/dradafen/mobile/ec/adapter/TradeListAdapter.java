/*
 * Renders the transaction-record list, one ECTradeInfo per row, overriding getView directly and
 * reusing CreditChannelAdapter.CreditChannelHolder for its four text views. getView inflates or
 * recycles the row, resets recycled views through resetViews, and writes the title and status. It
 * then picks one detail object from the entity and passes its amount, quantity and a per-type code
 * list to bindAmount. bindAmount decides whether the amount line shows a share count, a money
 * amount or nothing, with the full formatting rules applied only when the entity's kind code is in
 * that list.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.AccountTradeInfo;
import com.dradafen.mobile.ec.bean.CreditRepayInfo;
import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.bean.FinancialTradeInfo;
import com.dradafen.mobile.ec.bean.FundTradeInfo;
import com.dradafen.mobile.ec.bean.MobileRechargeInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

/**
 * 交易记录列表适配器
 */
public class TradeListAdapter extends BaseListAdapter<ECTradeInfo> {

	public TradeListAdapter(Context context, List<ECTradeInfo> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View resultView;
		CreditChannelAdapter.CreditChannelHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// The row comes from ec_query_style inflated with a null parent, and the context must
			// be an Activity for the cast to work.
			resultView = inflater.inflate(R.layout.ec_query_style, null);
			holder = new CreditChannelAdapter.CreditChannelHolder();
			holder.nameView = (TextView) resultView
					.findViewById(R.id.ec_query_style_info);
			holder.labelView3 = (TextView) resultView
					.findViewById(R.id.ec_query_style_state);
			holder.labelView1 = (TextView) resultView
					.findViewById(R.id.ec_query_style_time);
			holder.labelView2 = (TextView) resultView
					.findViewById(R.id.ec_query_style_amt);
			resultView.setTag(holder);
		} else {
			resultView = convertView;
			// A recycled row gets its amount line made visible again before rebinding, because
			// bindAmount's fallback path only ever hides that line and never shows it.
			holder = (CreditChannelAdapter.CreditChannelHolder) resultView
					.getTag();
			// 视图重用时重置
			resetViews(holder);
		}

		ECTradeInfo entity = getItem(position);
		holder.nameView.setText(entity.getTitle());
		holder.labelView3.setText(entity.getTradeSt());

		// Status text is compared with the exact success string; any other text, including null,
		// is drawn orange.
		if (!"交易成功".equals(entity.getTradeSt())) {
			// 非交易成功状态变橘色
			holder.labelView3.setTextColor(context.getResources().getColor(
					R.color.global_orange));
		} else {
			// 交易成功使用时间文字的颜色
			holder.labelView3.setTextColor(context.getResources().getColor(
					R.color.lv_item_trade_time));
		}

		// 判断是什么子类别，应对TradeInfo进行强制转型
		Object trade = null;
		// These checks run in order without else, so when several detail objects are set the last
		// non-null one wins: credit repayment over account, mobile recharge, financial and then
		// fund trade.
		if (entity.getFundTrade() != null) {
			trade = entity.getFundTrade();
		}
		if (entity.getFinancialTrade() != null) {
			trade = entity.getFinancialTrade();
		}
		if (entity.getMobileRecharge() != null) {
			trade = entity.getMobileRecharge();
		}
		if (entity.getAccountTrade() != null) {
			trade = entity.getAccountTrade();
		}
		if (entity.getCreditRepay() != null) {
			trade = entity.getCreditRepay();
		}
		/** trade是FundTradeInfo, 那么就是基金的交易信息 */
		if (trade instanceof FundTradeInfo) {
			FundTradeInfo fundTradeInfo = (FundTradeInfo) trade;
			holder.labelView1.setText(fundTradeInfo.getTradeDate());
			// Kind codes in this list use the matched path in bindAmount; fund and financial
			// trades are the only ones that pass a real share quantity.
			String[] codes = { "020", "021", "022", "023", "039", "049",
					"920", "940", "949", "950", "043", "142", "143", "024",
					"951", "036" };
			bindAmount(holder, fundTradeInfo.getSubAmt(), entity.getApKind(),
					codes, fundTradeInfo.getSubQuty());
		}
		/** trade是FinancialTradeInfo, 就是金融的交易信息. */
		if (trade instanceof FinancialTradeInfo) {
			FinancialTradeInfo financialTradeInfo = (FinancialTradeInfo) trade;
			holder.labelView1.setText(financialTradeInfo.getTradeDate());
			String[] codes = { "020", "021", "022", "023", "025", "920",
					"940", "949", "950", "024", "951" };
			bindAmount(holder, financialTradeInfo.getSubAmt(),
					entity.getApKind(), codes, financialTradeInfo.getSubQuty());
		}
		if (trade instanceof CreditRepayInfo) {
			CreditRepayInfo creditRepayInfo = (CreditRepayInfo) trade;
			holder.labelView1.setText(creditRepayInfo.getTradeDate());
			// Credit, mobile and account trades pass a quantity of 0, so only their amount can
			// appear on the line.
			String[] codes = { "8888", "8889" };
			bindAmount(holder, creditRepayInfo.getSubAmt(),
					entity.getApKind(), codes, 0);
		}
		if (trade instanceof MobileRechargeInfo) {
			MobileRechargeInfo mobileRechargeInfo = (MobileRechargeInfo) trade;
			holder.labelView1.setText(mobileRechargeInfo.getTradeDate());
			String[] codes = { "701", "707", "708" };
			bindAmount(holder, mobileRechargeInfo.getSubAmt(),
					entity.getApKind(), codes, 0);
		}
		if (trade instanceof AccountTradeInfo) {
			AccountTradeInfo accountTradeInfo = (AccountTradeInfo) trade;
			holder.labelView1.setText(accountTradeInfo.getTradeDate());
			String[] codes = { "900", "922", "924", "925", "926", "930",
					"939", "952", "969" };
			bindAmount(holder, accountTradeInfo.getSubAmt(),
					entity.getApKind(), codes, 0);
		}
		return resultView;
	}

	/**
	 * Scans the code list once; the first code equal to kind binds the line and returns, so the
	 * code after the loop runs only for kinds not in the list. equals is called on kind itself, so
	 * it must be non-null.
	 */
	private void bindAmount(CreditChannelAdapter.CreditChannelHolder holder,
			double amount, String kind, String[] except, double quantity) {
		// 如果有申购份额显示份额,否则如果有申购金额就显示申购金额
		for (String s : except) {
			if (kind.equals(s)) {// 如果kind和数组中的某个值相等那么按照特定规则获取其对应的取值
				if (quantity != 0) {
					holder.labelView2.setVisibility(View.VISIBLE);
					holder.labelView2.setText(FormatUtils
							.formatGroupedMoney(quantity)
							+ context.getString(R.string.unit_fund));
				} else {
					if (amount != 0) {
						holder.labelView2.setVisibility(View.VISIBLE);
						holder.labelView2.setText(FormatUtils
								.formatGroupedMoney(amount)
								+ context.getString(R.string.unit_monetary));
					} else {
						// 如果份额和金额都为0的话,金额隐藏不显示
						holder.labelView2.setVisibility(View.GONE);
					}
				}
				return;
			}
		}

		// For kinds not in the list a share quantity is still formatted, but a money amount is
		// concatenated as Java prints a double, so 1500 becomes "1500.0" followed by the money
		// unit.
		if (quantity != 0) {
			holder.labelView2.setText(FormatUtils
					.formatGroupedMoney(quantity)
					+ context.getString(R.string.unit_fund));
		} else {
			if (amount != 0) {
				holder.labelView2.setText(amount
						+ context.getString(R.string.unit_monetary));
			} else {
				if (amount == 0) {
					holder.labelView2.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Restores the amount line's visibility and clears the name and status text; the date line is
	 * left for the trade branches to overwrite.
	 */
	private void resetViews(CreditChannelAdapter.CreditChannelHolder holder) {
		holder.labelView2.setVisibility(View.VISIBLE);
		holder.nameView.setText(null);
		holder.labelView3.setText(null);
	}

	/**
	 * Returns null; this adapter's rows are produced by its getView override instead.
	 */
	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
