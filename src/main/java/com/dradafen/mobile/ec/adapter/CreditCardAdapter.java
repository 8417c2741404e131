/*
 * Lists CreditInfo cards as grouped rows showing a shared title, the bank name, the display card
 * number and a bank icon. getView inflates a row once, caches its views in a CreditCardHolder tag,
 * and then rebinds every field from the list. It picks a single, top, middle or bottom background
 * from the row's position and the list size, so the rows look like one group.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.List;

public class CreditCardAdapter extends BaseAdapter {
	/**
	 * Read directly by getCount and getView, so its current size decides the row count.
	 */
	private List<CreditInfo> list;
	private Context context;
	/**
	 * Written unchanged into the owner-name view of every row.
	 */
	private String title;

	public CreditCardAdapter(Context context, List<CreditInfo> list,
			String title) {
		this.context = context;
		this.list = list;
		this.title = title;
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
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditCardHolder holder;
		// The context must be an Activity for inflation and a BaseActivity for the image loader.
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.cardmgr_listview_style, null);

			holder = new CreditCardHolder();
			holder.ownerNameView = (TextView) convertView
					.findViewById(R.id.cardmgr_style_invnm);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.cardmgr_style_name);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.cardmgr_style_number);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.cardmgr_style_layout);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.cardmgr_style_tay_iv);
			holder.logoView.setTag(position);

			convertView.setTag(holder);
		} else {
			holder = (CreditCardHolder) convertView.getTag();
		}

		CreditInfo creditCard = list.get(position);
		holder.ownerNameView.setText(title);
		holder.nameView.setText(creditCard.getBankNm());
		holder.numberView.setText(creditCard.getCardDisplay());
		
		((BaseActivity) context).getImageLoader().displayImage(
				ToastUtil.getBankIconUrl(list.get(position).getBankNo()),
				holder.logoView, R.drawable.img_default_place_holder);

		// Background choice example: with 4 cards, position 0 gets the top background, 1 and 2 the
		// middle one, and 3 the bottom one. A lone card gets the stand-alone background, and with
		// 2 cards it is top then bottom.
		if (list.size() == 1) {
			holder.layout.setBackgroundResource(R.drawable.group_list_item_bg);
		} else if (list.size() == 2) {
			if (position == 0) {
				holder.layout
						.setBackgroundResource(R.drawable.group_list_item_top_bg);
			} else {
				holder.layout
						.setBackgroundResource(R.drawable.group_list_item_bottom_bg);
			}
		} else {
			if (position == 0) {
				// 首个
				holder.layout
						.setBackgroundResource(R.drawable.group_list_item_top_bg);
			} else if (position == (list.size() - 1)) {
				// 最后一个
				holder.layout
						.setBackgroundResource(R.drawable.group_list_item_bottom_bg);
			} else {
				// 中间项
				holder.layout
						.setBackgroundResource(R.drawable.group_list_item_middle_bg);
			}
		}

		return convertView;
	}

	/**
	 * Per-row view cache stored as the row's tag.
	 */
	public static final class CreditCardHolder {
		TextView ownerNameView;
		TextView nameView;
		TextView numberView;
		LinearLayout layout;
		ImageView logoView;
	}
}
