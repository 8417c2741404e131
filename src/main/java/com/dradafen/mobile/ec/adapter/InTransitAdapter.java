/*
 * Builds rows for InTransitInfo items, each showing a title, source and target names and dates, an
 * amount with a unit suffix, and source and target icons. An InTransitViewHolder in the row's tag
 * saves inflation and view lookups on recycled rows. The context must be an Activity, because it
 * is cast to one for inflation.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.InTransitInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class InTransitAdapter extends BaseListAdapter<InTransitInfo> {

	public InTransitAdapter(Context context, List<InTransitInfo> objects) {
		super(context, objects);
	}

	@Override
	public View buildView(int position, View view, ViewGroup parent) {
		InTransitViewHolder holder;
		if (view == null) {
			holder = new InTransitViewHolder();
			view = ((Activity) context).getLayoutInflater().inflate(
					R.layout.activity_assetsinfloat_item_style, null);
			holder.title = (TextView) view
					.findViewById(R.id.assetsinfloat_title);
			holder.sourceName = (TextView) view
					.findViewById(R.id.assetsinfloat_source_name);
			holder.sourceDate = (TextView) view
					.findViewById(R.id.assetsinfloat_source_date);
			holder.targetName = (TextView) view
					.findViewById(R.id.assetsinfloat_target_name);
			holder.targetDate = (TextView) view
					.findViewById(R.id.assetsinfloat_target_date);
			holder.amount = (TextView) view
					.findViewById(R.id.assetsinfloat_amt);
			holder.sourceIcon = (ImageView) view
					.findViewById(R.id.assetsinfloat_source);
			holder.targetIcon = (ImageView) view
					.findViewById(R.id.assetsinfloat_target);

			view.setTag(holder);
		} else {
			holder = (InTransitViewHolder) view.getTag();
		}

		InTransitInfo info = getItem(position);

		// Text fields are set on every bind, so recycled rows never show another item's values.
		holder.sourceName.setText(info.getFromTitle());
		holder.sourceDate.setText(info.getFromDate());
		holder.targetName.setText(info.getToTitle());
		holder.targetDate.setText(info.getToDate());
		// The amount arrives as a string. Double.parseDouble throws NullPointerException on null
		// and NumberFormatException on text that is not a number, so such an item fails the row
		// build.
		double amount = Double.parseDouble(info.getAmount());
		holder.amount.setText(FormatUtils.formatGroupedMoney(amount) + context.getString(R.string.unit_monetary_withparthesis));
		holder.title.setText(info.getTitle());

		// Operation codes 1 to 5 each map to one icon. Any other code leaves the image view
		// unchanged, so a recycled row keeps its previous icon.
		switch (info.getFromOperate()) {
		case 1:
			holder.sourceIcon
					.setImageResource(R.drawable.assetsinfloat_icon_jxb);
			break;
		case 2:
			holder.sourceIcon
					.setImageResource(R.drawable.assetsinfloat_icon_fund);
			break;
		case 3:
			holder.sourceIcon
					.setImageResource(R.drawable.assetsinfloat_icon_financial);
			break;
		case 4:
			holder.sourceIcon
					.setImageResource(R.drawable.assetsinfloat_icon_topf);
			break;
		case 5:
			holder.sourceIcon
					.setImageResource(R.drawable.assetsinfloat_icon_bankcard);
			break;
		default:
			break;
		}

		// The target icon uses the same code-to-icon mapping as the source above, with the same
		// unchanged-icon outcome for unknown codes.
		switch (info.getToOperate()) {
		case 1:
			holder.targetIcon
					.setImageResource(R.drawable.assetsinfloat_icon_jxb);
			break;
		case 2:
			holder.targetIcon
					.setImageResource(R.drawable.assetsinfloat_icon_fund);
			break;
		case 3:
			holder.targetIcon
					.setImageResource(R.drawable.assetsinfloat_icon_financial);
			break;
		case 4:
			holder.targetIcon
					.setImageResource(R.drawable.assetsinfloat_icon_topf);
			break;
		case 5:
			holder.targetIcon
					.setImageResource(R.drawable.assetsinfloat_icon_bankcard);
			break;
		default:
			break;
		}

		return view;
	}
	
	public class InTransitViewHolder {
		TextView title;
		TextView sourceName;
		TextView sourceDate;
		TextView targetName;
		TextView targetDate;
		TextView amount;
		ImageView sourceIcon;
		ImageView targetIcon;
	}
}
