/*
 * Shows each CreditChannelInfo as a row holding its account name. getView inflates
 * card_channel_style only for a new row and caches the name TextView in a CreditChannelHolder tag.
 * It sets the text from the list on every call, so recycled rows always show the current item.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.CreditChannelInfo;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

/**
 * 信用卡签约渠道列表。
 */
public class CreditChannelAdapter extends BaseAdapter {
	/**
	 * Read directly by getCount and getView, so its size is the row count.
	 */
	private List<CreditChannelInfo> list;
	private Context context;

	public CreditChannelAdapter(Context context, List<CreditChannelInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id equals the position.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditChannelHolder holder;
		// Inflation uses the Activity's layout inflater, so the context must be an Activity.
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.card_channel_style, null);

			holder = new CreditChannelHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.card_channel_style_tv);

			convertView.setTag(holder);
		} else {
			holder = (CreditChannelHolder) convertView.getTag();
		}

		CreditChannelInfo creditChannelInfo = list.get(position);
		holder.nameView.setText(creditChannelInfo.getAccoName());

		return convertView;
	}

	/**
	 * Holder kept as the row tag. getView assigns and reads nameView.
	 */
	public static final class CreditChannelHolder {
		ImageView iconView;
		TextView nameView;
		TextView labelView1;
		TextView labelView2;
		TextView labelView3;
		TextView labelView4;
	}
}
