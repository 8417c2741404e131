/*
 * Flattens a list of option groups into one list. Each option gets a position state (first,
 * middle, last or sole in its group), and getView uses that state to choose which dividers to
 * draw. The constructor assigns states once. getCount and getOptionAt then map flat positions onto
 * groups. Each bound row builds an optional icon, title, content, right footer and arrow from its
 * OptionBean. A click goes through a fresh OptionClickListener to the listener set with
 * setListener.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public class OptionListAdapter extends BaseAdapter{
	/**
	 * The outer list is the groups in display order. Options keep their order inside each group.
	 */
	private List<List<OptionBean>> groups;
	public Context context;
	private LayoutInflater inflater;
	/**
	 * Package-private so OptionClickListener can read it when a row is clicked.
	 */
	OnOptionClickListener listener;
	
	public OptionListAdapter(Activity activity,List<List<OptionBean>> groups){
		this.groups = groups;
		this.context=activity;
		// This is the only place states are written, so options added to groups later keep no
		// correct state.
		assignStates();
		inflater=LayoutInflater.from(context);
	}
	
	// state: 0 first, 1 middle, 2 last, 3 only option of its group
	private void assignStates(){
		for(int i=0; i<groups.size(); i++){
			List<OptionBean> group = groups.get(i);
			for(int j=0; j<group.size(); j++){
				OptionBean bean = group.get(j);
				// The size check comes first, so a group's only option gets 3 and not 0. For a
				// group of three, the states are 0, 1 and 2.
				if(group.size()==1){
					bean.setState(3);
				}else{
					if(j==0){
						bean.setState(0);
					}else if(j == group.size()-1){
						bean.setState(2);
					}else{
						bean.setState(1);
					}
				}
			}
		}
	}

	public void setListener(OnOptionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		int totalCount = 0;
		for(List<OptionBean> option:groups){
			totalCount += option.size();
		}
		return totalCount;
	}

	@Override
	public Object getItem(int position) {
		return getOptionAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each optional part is shown or hidden on every bind, because a recycled row still carries
	 * the last option's settings.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionBean bean = getOptionAt(position);
		OptionViewHolder holder;
		if( convertView == null){
			convertView = inflater.inflate(R.layout.list_item_ui_option, null);
			holder=new OptionViewHolder();
			holder.realContent= (View) convertView.findViewById(R.id.realcontent);
			holder.image= (ImageView) convertView.findViewById(R.id.image);
			holder.title= (TextView) convertView.findViewById(R.id.title);
			holder.content=(TextView) convertView.findViewById(R.id.content);
			holder.contentFoot=(TextView) convertView.findViewById(R.id.contentfoot);
			holder.chevron=(ImageView) convertView.findViewById(R.id.chevron);
			holder.dividerTop=(View) convertView.findViewById(R.id.devider_top);
			holder.dividerMidBottom=(View) convertView.findViewById(R.id.devider_mid_bottom);
			holder.dividerBottom=(View) convertView.findViewById(R.id.devider_bottom);
			convertView.setTag(holder);
		}else{
			holder = (OptionViewHolder) convertView.getTag();
		}
		
		//3.image
		if(bean.getmFrontDrawable()>0){
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageResource(bean.getmFrontDrawable());
		}else{
			holder.image.setVisibility(View.GONE);
		}
			
		//4.title
		if(bean.getmTitle()!=null){
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(bean.getmTitle());
			// -1 for color and -1.0F for size mean "not set". The title then falls back to black
			// at 18dip.
			if(bean.getTitleColor() != -1){
				holder.title.setTextColor(bean.getTitleColor());
			}else{
				holder.title.setTextColor(context.getResources().getColor(android.R.color.black));
			}
			if(bean.getTitleSize()!= -1.0F){
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bean.getTitleSize());
			}else{
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		}else{
			holder.title.setVisibility(View.GONE);
		}
		
		//5.content
		if(bean.getmContent()!=null){
			holder.content.setVisibility(View.VISIBLE);
			
			holder.content.setText(bean.getmContent());
			
			// The same -1 sentinels apply here, with dark gray at 16dip as the fallback.
			if(bean.getmContentColor() != -1){
				holder.content.setTextColor(bean.getmContentColor());
			}else{
				holder.content.setTextColor(context.getResources().getColor(R.color.global_darkgray));
			}
			if(bean.getContentSize()!= -1.0F){
				holder.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bean.getContentSize());
			}else{
				holder.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			}
		}else{
			holder.content.setVisibility(View.GONE);
		}
		
		//6.content foot, always on the right
		if(bean.getmRightFooter()!=null){
			holder.contentFoot.setVisibility(View.VISIBLE);
			holder.contentFoot.setText(bean.getmRightFooter());
			if(bean.getmRightFooterColor() != -1){
				holder.contentFoot.setTextColor(bean.getmRightFooterColor());
			}
		}else{
			holder.contentFoot.setVisibility(View.GONE);
		}
		
		//7.arrow
		if(bean.getChevron()){
			holder.chevron.setVisibility(View.VISIBLE);
			// A ColorDrawable is shown as a fixed-size swatch. A 1px padding over a light gray
			// background leaves a gray frame around it.
			if(bean.getArrowRes()!=null){
				holder.chevron.setImageDrawable(bean.getArrowRes());
				
				if(bean.getArrowRes() instanceof ColorDrawable){
					LayoutParams layoutParams = (LayoutParams) holder.chevron.getLayoutParams();
					layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.bankcard_color_width);
					layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.bankcard_color_height);
					layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.padding_page);
					holder.chevron.setLayoutParams(layoutParams);
					
					//显示灰色框
					holder.chevron.setBackgroundColor(context.getResources().getColor(R.color.global_lightgray));
					holder.chevron.setPadding(1, 1, 1, 1);
				}else {
                    // Any other drawable is reset to wrap_content, undoing the swatch size a
                    // recycled row may still hold.
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) holder.chevron.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.padding_page);
                    holder.chevron.setLayoutParams(layoutParams);
                }
			}else if(bean.getArrowColor() != -1){
				LayoutParams layoutParams = (LayoutParams) holder.chevron.getLayoutParams();
				layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.bankcard_color_width);
				layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.bankcard_color_height);
				layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.padding_page);
				holder.chevron.setLayoutParams(layoutParams);
				
				holder.chevron.setBackgroundColor(bean.getArrowColor());
				holder.chevron.setImageDrawable(null);
				holder.chevron.setPadding(1, 1, 1, 1);
			}else{
				LayoutParams layoutParams = (LayoutParams) holder.chevron.getLayoutParams();
				layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.padding_page);
				holder.chevron.setLayoutParams(layoutParams);
				holder.chevron.setBackgroundResource(0);
				holder.chevron.setPadding(0, 0, 0, 0);
				holder.chevron.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_common_arrow_gray));
			}
		}else{
			// INVISIBLE keeps the arrow's space in the layout, while GONE lets the other views
			// take it.
			if(bean.isHoldArrowPosition()){
				holder.chevron.setVisibility(View.INVISIBLE);
			}else{
				holder.chevron.setVisibility(View.GONE);
			}
		}

		//8.dividers
		holder.dividerBottom.setVisibility(View.GONE);
		holder.dividerTop.setVisibility(View.GONE);
		holder.dividerMidBottom.setVisibility(View.GONE);
		
		switch(bean.getState()){
		case 0:
			holder.dividerTop.setVisibility(View.VISIBLE);
			holder.dividerMidBottom.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.dividerBottom.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.dividerMidBottom.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.dividerTop.setVisibility(View.VISIBLE);
			holder.dividerBottom.setVisibility(View.VISIBLE);
			break;
		}
		
		//9.listener
		holder.realContent.setTag(Integer.valueOf(bean.getTag()));	
		holder.realContent.setOnClickListener(new OptionClickListener(this, bean, position));
		
		return convertView;
	}
	
	/**
	 * Walks the groups, subtracting each group's size until the position falls inside one. For
	 * sizes 2 and 3, position 3 skips group 0 (total 2), lands in group 1 and returns index 1.
	 * Empty groups are always skipped. A position at or beyond getCount() falls through with
	 * groupNo 0 and an index past its end.
	 */
	private OptionBean getOptionAt(int position){
		int totalCount = 0;
		int groupNo = 0;
		for(int i=0; i<groups.size(); i++){
			if(totalCount + groups.get(i).size() <= position){
				totalCount += groups.get(i).size();
				continue;	
			}else{
				groupNo = i;
				break;
			}
		}
		int inGroupPos = position - totalCount;
		return groups.get(groupNo).get(inGroupPos);
	}

	/**
	 * Caches the row's child views so recycled rows skip the findViewById lookups.
	 */
	static class OptionViewHolder{
		View realContent;
		ImageView image;
		TextView title;
		TextView content;
		TextView contentFoot;
		ImageView chevron;
		View dividerTop,dividerMidBottom,dividerBottom;
	}
	
	/**
	 * Receives the clicked option and its flat list position.
	 */
	public interface OnOptionClickListener{
		public void onItemClick(OptionBean option,int position);
	}

	

}
