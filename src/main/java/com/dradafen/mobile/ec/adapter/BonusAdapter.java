/*
 * Binds each Bonus to a row of the bonus query list, showing its name, availability date and debit
 * amount; it reuses CreditChannelAdapter's holder type, with labelView1 holding the date and
 * labelView2 the amount.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Bonus;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.List;

public class BonusAdapter extends BaseListAdapter<Bonus>{

	public BonusAdapter(Context context, List<Bonus> items) {
		super(context, items);
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		CreditChannelAdapter.CreditChannelHolder holder = null;
        // Only a new row is inflated and has its three views looked up; a recycled row carries the
        // same holder in its tag.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.bonus_query_style, null);
            holder = new CreditChannelAdapter.CreditChannelHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.bonus_item_name);
            holder.labelView1 = (TextView) convertView.findViewById(R.id.bonus_item_availdate);
            holder.labelView2 = (TextView) convertView.findViewById(R.id.bonus_item_amt);
            convertView.setTag(holder);
        } else {
            holder = (CreditChannelAdapter.CreditChannelHolder) convertView.getTag();
        }
        
        Bonus bonus = getItem(position);
        holder.nameView.setText(bonus.getBonusName());
        holder.labelView1.setText(bonus.getAvailDate());
        // The debit string is parsed to a double, formatted as grouped money, wrapped in colored
        // markup and rendered through Html.fromHtml; a null or non-numeric debit makes parseDouble
        // throw while the row binds.
        holder.labelView2.setText(Html.fromHtml(ToastUtil.colorText(context, FormatUtils.formatGroupedMoney(Double.parseDouble(bonus.getDebit())), R.string.global_red)));
                
        return convertView;
	}

}
