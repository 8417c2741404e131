/*
 * Builds fund manager rows for a list and reuses each inflated row through a ManagerViewHolder
 * stored as its tag. Views are looked up once per inflation. Each call then fills the name, entry
 * date and HTML résumé text, and asks the activity's image loader for the photo. The context must
 * be a BaseActivity, because it is cast to Activity for inflation and to BaseActivity for the
 * loader.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundManagerInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.List;

public class FundManagerAdapter extends BaseListAdapter<FundManagerInfo> {

	public FundManagerAdapter(Context context, List<FundManagerInfo> objects) {
		super(context, objects);
	}

	@Override
	public View buildView(int position, View view, ViewGroup parent) {
		ManagerViewHolder holder;
		if (view == null) {
			holder = new ManagerViewHolder();
			view = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_manager_info, null);
			holder.title = (TextView)view.findViewById(R.id.manager_title);
			// Bold is set only when the row is inflated; recycled rows keep this paint setting.
			holder.title.getPaint().setFakeBoldText(true);
			holder.entranceDate = (TextView)view.findViewById(R.id.manager_entranceDate);
			holder.introduction = (TextView)view.findViewById(R.id.manager_introduction);
			holder.picture = (ImageView)view.findViewById(R.id.manager_img);
			
			view.setTag(holder);
		} else {
			holder = (ManagerViewHolder) view.getTag();
		}
		
		FundManagerInfo item = getItem(position);
		
		holder.title.setText(context.getString(R.string.fund_details_txt_fundmanager, item.getName()));
		holder.introduction.setText(Html.fromHtml(item.getResume()));
		holder.entranceDate.setText(context.getString(R.string.fund_details_txt_entranceDate, item.getEntranceDate()));
		
		((BaseActivity)context).getImageLoader().displayImage(item.getPicture(), holder.picture);
		
		return view;
	}
	
	public class ManagerViewHolder {
		TextView title;
		TextView entranceDate;
		TextView introduction;
		ImageView picture;
	}
}
