/*
 * Binds trade records into list rows, reusing CreditChannelAdapter's holder for the title, status,
 * date and amount text views. buildView inflates or recycles a row, clears recycled rows through
 * resetHolder and colours the status. When the record carries fund trade data, updateAmount uses
 * the record's ap kind code to choose between a share count, a money amount, or hiding the amount
 * field.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.CreditChannelAdapter.CreditChannelHolder;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.bean.FundTradeInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class ECTradeAdapter extends BaseListAdapter<ECTradeInfo> {

    public ECTradeAdapter(Context context, List<ECTradeInfo> list) {
        super(context, list);
    }

    @Override
    @SuppressLint("InflateParams")
    public View buildView(int position, View convertView, ViewGroup parent) {
        CreditChannelHolder holder;
        // A new row is inflated with a null parent and its views are cached in the holder via
        // setTag; a recycled row is reset first, so no text or hidden state from its last item
        // survives.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.ec_query_style, null);

            holder = new CreditChannelHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.ec_query_style_info);
            holder.labelView3 = (TextView) convertView.findViewById(R.id.ec_query_style_state);
            holder.labelView1 = (TextView) convertView.findViewById(R.id.ec_query_style_time);
            holder.labelView2 = (TextView) convertView.findViewById(R.id.ec_query_style_amt);

            convertView.setTag(holder);
        } else {
            holder = (CreditChannelHolder) convertView.getTag();
            resetHolder(holder);
        }

        ECTradeInfo item = getItem(position);
        holder.nameView.setText(item.getTitle());
        holder.labelView3.setText(item.getTradeSt());
        // Any status other than the fixed success text is shown in orange. The colour is set on
        // every bind, so resetHolder need not restore it.
        if (!"交易成功".equals(item.getTradeSt()))
            holder.labelView3.setTextColor(context.getResources().getColor(R.color.global_orange));
        else
            holder.labelView3.setTextColor(context.getResources().getColor(R.color.lv_item_trade_time));

        FundTradeInfo trade = item.getFundTrade();
        // instanceof is false for null, so a record without fund trade data leaves the date and
        // amount unset.
        if (trade instanceof FundTradeInfo) {
            FundTradeInfo ftInfo = (FundTradeInfo) trade;
            holder.labelView1.setText(ftInfo.getTradeDate());

            // Ap kind codes for which the amount field prefers the share quantity over the money
            // amount.
            final String[] codesSubQaulity = new String[] { "020", "021", "022", "023", "039", "049", "920", "940", "949",
                    "950", "043", "142", "143", "024","951","036" };
            String apKindCode = item.getApKind();
            double subAmt = ftInfo.getSubAmt();
            double subQaulity = ftInfo.getSubQuty();
            updateAmount(holder, subAmt, apKindCode, codesSubQaulity, subQaulity);
        }

        return convertView;
    }

    private void updateAmount(CreditChannelHolder holder, double subAmt, String apKindCode, String[] codesSubQaulity,
            double subQaulity) {
        // Codes are checked in order and each non-matching code runs the else branch, so the last
        // write wins. Example: for code "021", the first check against "020" fails and sets the
        // text from subAmt; the second check matches "021", overwrites the text with the grouped
        // share count plus the fund unit, then breaks. A code not in the list ends with the else
        // branch's result: the amount if nonzero, else the shares, else hidden.
        for (String code : codesSubQaulity) {
            if (apKindCode.equals(code)) {
                if (subQaulity != 0) {
                    holder.labelView2.setVisibility(View.VISIBLE);
                    holder.labelView2.setText(FormatUtils.formatGroupedMoney(subQaulity) + context.getString(R.string.unit_fund));
                } else {
                    if (subAmt != 0) {
                        holder.labelView2.setVisibility(View.VISIBLE);
                        holder.labelView2.setText(FormatUtils.formatGroupedMoney(subAmt) + context.getString(R.string.unit_monetary));
                    } else {
                        holder.labelView2.setVisibility(View.GONE);
                    }
                }
                break;
            } else {
                if (subAmt != 0) {
                    holder.labelView2.setText(subAmt + context.getString(R.string.unit_monetary));
                } else {
                    if (subQaulity != 0) {
                        holder.labelView2.setText(FormatUtils.formatGroupedMoney(subQaulity)
                                + context.getString(R.string.unit_fund));
                    } else {
                        if (subAmt == 0) {
                            holder.labelView2.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    private void resetHolder(CreditChannelHolder holder) {
        // Visibility is restored because updateAmount may have hidden the amount view for the
        // previous item.
        holder.labelView2.setVisibility(View.VISIBLE);
        holder.nameView.setText(null);
        holder.labelView3.setText(null);
        holder.labelView1.setText(null);
        holder.labelView2.setText(null);
    }

}
