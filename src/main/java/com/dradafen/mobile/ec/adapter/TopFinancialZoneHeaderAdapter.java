/*
 * Binds zone header rows showing the title, the risk and zone remarks, and a more button. The
 * button appears only when a zone has more briefs than zoneLimit. Its click goes through
 * ZoneMoreClickListener to the OnZoneMoreClickListener given at construction.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public class TopFinancialZoneHeaderAdapter extends BaseListAdapter<TopFinancialZoneInfo> {
	/**
	 * Equals the three-brief cap in TopFinancialAdapter.replaceItems, so the more button appears
	 * exactly when briefs were left out.
	 */
	private final int zoneLimit = 3;
	OnZoneMoreClickListener listener;
	
	public interface OnZoneMoreClickListener{
		public void onMoreClick(TopFinancialZoneInfo zone);
	}
	
	public TopFinancialZoneHeaderAdapter(Context context, List<TopFinancialZoneInfo> items,OnZoneMoreClickListener listener) {
		super(context, items);
		this.listener = listener;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent){
		TopFinancialZoneHeaderHolder holder;
		if(null == convertView){
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.list_item_tf_zone_header, null);
			holder = new TopFinancialZoneHeaderHolder();
			holder.title = (TextView)convertView.findViewById(R.id.lable);
			holder.riskRemark = (TextView)convertView.findViewById(R.id.riskRemark);
			holder.zoneRemark = (TextView)convertView.findViewById(R.id.zoneRemark);
			holder.moreButton = (ImageView)convertView.findViewById(R.id.more);
			convertView.setTag(holder);
		}else{
			holder = (TopFinancialZoneHeaderHolder) convertView.getTag();
		}
		
		TopFinancialZoneInfo zone = getItem(position);
		holder.title.setText(zone.getTitle());
		holder.riskRemark.setText(zone.getRiskRemark());
		holder.zoneRemark.setText(zone.getZoneRemark());
		
		// A null brief array and an array of up to three entries both hide the button. A new
		// listener is bound each time because a recycled header may show another zone.
		if(null!=zone.getFinancialInfos() && zone.getFinancialInfos().length>zoneLimit){
			holder.moreButton.setVisibility(View.VISIBLE);
			holder.moreButton.setOnClickListener(new ZoneMoreClickListener(this, zone));
		}else{
			holder.moreButton.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	public static final class TopFinancialZoneHeaderHolder{
		TextView title;//理财专区标题
		TextView riskRemark;//风险说明
		TextView zoneRemark;//专区说明
		ImageView moreButton;//更多按钮
	}

}
