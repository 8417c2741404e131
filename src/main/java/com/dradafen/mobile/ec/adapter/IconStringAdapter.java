/*
 * Binds a list of strings to rows that use the select_dialog_item_style layout. Each row can show
 * a left icon taken by position from an optional resource array. The row at the selected index
 * shows its indicator image. Views are recycled through an IconStringHolder stored as the row's
 * tag.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public class IconStringAdapter extends BaseListAdapter<String>{
    /**
     * Defaults to 0, so the first row shows the indicator until setSelectedIndex is called.
     */
    private int selectedIndex=0;
    /**
     * Drawable resource ids indexed by row position. When set, the array needs an entry for every
     * position, or icons[position] throws.
     */
    private int[] icons;
	
	public static class IconStringHolder{
		public TextView text;//text
		public ImageView icon;
	}
	
	public IconStringAdapter(Context context,List<String> dataSource) {
		super(context,dataSource);
	}
	public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }
	public void setIcons(int[] icons){
		this.icons=icons;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		IconStringHolder holder=null;
		if(convertView == null){
			holder = new IconStringHolder();
			convertView = ((Activity)context).getLayoutInflater().inflate( R.layout.select_dialog_item_style, null );
			holder.text=(TextView) convertView.findViewById(R.id.select_dialog_item_tv);
			holder.icon=(ImageView) convertView.findViewById(R.id.select_dialog_item_iv);
			convertView.setTag(holder);
		}else{
			holder=(IconStringHolder) convertView.getTag();
            holder.icon.setVisibility(View.GONE);
		}
        if(selectedIndex==position){
        	 holder.icon.setVisibility(View.VISIBLE);
        }
		String text=getItem(position);
		holder.text.setText(text);
		// Without an icon array, rows get no icon from this adapter.
		if(icons!=null){
			int icon = icons[position];
			applyIcon(icon,holder);
		}
		return convertView;
	}
	
	/**
	 * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
	 * minimum size before it is placed left of the text.
	 */
	private void applyIcon(int icon,IconStringHolder viewHolder) {
		Drawable drawable=context.getResources().getDrawable(icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		viewHolder.text.setCompoundDrawables(drawable, null, null, null);
	}
	

}
