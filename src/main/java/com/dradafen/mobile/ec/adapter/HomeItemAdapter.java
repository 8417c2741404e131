/*
 * Renders each ControlInfo as a list row with an icon, a title and a remark, reusing recycled rows
 * through a HomeViewHolder kept in the view tag. Icons are loaded from the image URL by the
 * hosting BaseActivity's image loader, so the context must be a BaseActivity.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.ControlInfo;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.List;

public class HomeItemAdapter extends BaseListAdapter<ControlInfo> {

	public HomeItemAdapter(Context context, List<ControlInfo> controlInfos) {
		super(context, controlInfos);
	}

	@SuppressLint("InflateParams")
	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		HomeViewHolder holder;
		// On a row's first use, inflate it and cache its child views in the tag so recycled rows
		// skip findViewById.
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.lv_item_home, null);

			holder = new HomeViewHolder();

			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_home_iv);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_home_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.item_home_content);
			convertView.setTag(holder);
		} else {
			holder = (HomeViewHolder) convertView.getTag();
		}

		ControlInfo info = getItem(position);
		// The title is set before the image check, so rows without an image keep the full name.
		holder.title.setText(info.getFunName());
		holder.content.setText(info.getRemark());
		// Only rows with an image URL get their title cut to 15 characters plus "...". For
		// example, a 20-character name shows its first 15. The URL is appended to mobileBaseUrl.
		// Rows without an image show no icon.
		if (!TextUtils.isEmpty(info.getImgUrl())) {
			if (info.getFunName().length() > 15) {
				holder.title.setText(info.getFunName().substring(0, 15) + "...");
			}
			((BaseActivity) context).getImageLoader().displayImage(BaseDataSource.mobileBaseUrl
					+ info.getImgUrl(), holder.icon);
		} else {
			// Clears any icon a recycled row may still show from an earlier item.
			holder.icon.setImageDrawable(null);
		}
		return convertView;
	}

	public class HomeViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
	}
}
