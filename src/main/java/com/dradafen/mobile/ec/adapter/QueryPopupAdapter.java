/*
 * Adapts a string array to popup rows with the select_dialog_item_style layout. The row at the
 * selected index shows its indicator image. Each of the first six positions gets a fixed left
 * icon, so the icon depends on the row's place and not on its text. Views are recycled through a
 * QueryPopupHolder tag.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.ui.R;

public class QueryPopupAdapter extends BaseAdapter {
	
	public static class QueryPopupHolder{
		public TextView text;//text
		public ImageView icon;
	}
	
	private String items[];
	private Context context;
	/**
	 * Defaults to 0, so the first row is marked until setSelectedIndex is called.
	 */
	private int selectedIndex=0;
	
	public QueryPopupAdapter(Context context,String items[]){
		this.context=context;
		this.items=items;
	}
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex=selectedIndex;
	}
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns no item; the row text is read straight from items in getView.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QueryPopupHolder holder=null;
		if(convertView == null){
			holder = new QueryPopupHolder();
			convertView = ((Activity)context).getLayoutInflater().inflate( R.layout.select_dialog_item_style, null );
			holder.text=(TextView) convertView.findViewById(R.id.select_dialog_item_tv);
			holder.icon=(ImageView) convertView.findViewById(R.id.select_dialog_item_iv);
			convertView.setTag(holder);
		}else{
			holder=(QueryPopupHolder) convertView.getTag();
            // A recycled row may have shown the indicator, so it is hidden before the selection
            // check.
            holder.icon.setVisibility(View.GONE);
		}
        if(selectedIndex==position){
        	 holder.icon.setVisibility(View.VISIBLE);
        }
		holder.text.setText(items[position]);
		
		// Icons follow position 0 to 5, so items must be listed in that order for text and icon to
		// match. Positions from 6 on get no icon here.
		switch(position){
        case 0:
        	applyIcon(R.drawable.ec_query_pop_item_all_icon,holder);
        	break;
        case 1:
        	applyIcon(R.drawable.ec_query_pop_item_xjb_icon,holder);
        	break;
        case 2:
        	applyIcon(R.drawable.ec_query_pop_item_fund_icon,holder);
        	break;
        case 3:
        	applyIcon(R.drawable.ec_query_pop_item_topf_icon,holder);
        	break;
        case 4:
        	applyIcon(R.drawable.ec_query_pop_item_credit_icon,holder);
        	break;
        case 5:
        	applyIcon(R.drawable.ec_query_pop_item_recharge_icon,holder);
        	break;
		}
		return convertView;
	}
	
	/**
	 * setCompoundDrawables needs explicit bounds, so the drawable's minimum size is used before it
	 * is drawn left of the text.
	 */
	private void applyIcon(int iconRes,QueryPopupHolder viewHolder) {
		Drawable drawable=context.getResources().getDrawable(iconRes);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		viewHolder.text.setCompoundDrawables(drawable, null, null, null);
		
	}

}
