/*
 * Lists bank cards as grouped rows, each showing the same investor title, the bank group name, the
 * account display string, a bank logo loaded by bank number and a payment-channel badge. Row
 * backgrounds come from the list size and the position, giving a single item, a top and bottom
 * pair, or top, middle and bottom pieces. Holders are kept in each row's tag through
 * CardViewHolder.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.List;

public class CardMgrAdapter extends BaseAdapter{

	private Context context;
	private List<Card> cards;
	/**
	 * Shown unchanged in the investor field of every row.
	 */
	private String title;
	
	
	public CardMgrAdapter(Context context, List<Card> cards,String name) {
		super();
		this.context = context;
		this.cards = cards;
		this.title = name;
	}

	@Override
	public int getCount() {
		// Counts straight from the list reference stored at construction, so later changes to that
		// list show up in the count.
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.cardmgr_listview_style,
					null);
			holder = new CardViewHolder();
			holder.investorView = (TextView) convertView.findViewById(R.id.cardmgr_style_invnm);
			holder.nameView = (TextView) convertView.findViewById(R.id.cardmgr_style_name);
			holder.numberView = (TextView) convertView.findViewById(R.id.cardmgr_style_number);
			holder.logoView = (ImageView) convertView.findViewById(R.id.cardmgr_style_tay_iv);
			holder.channelView = (ImageView) convertView.findViewById(R.id.cardmgr_style_bankchannel);
			holder.container = (LinearLayout) convertView.findViewById(R.id.cardmgr_style_layout);
			// This position tag is set only when the row is first inflated, so on a recycled row
			// it holds the position the row was created for.
			holder.logoView.setTag(Integer.valueOf(position));
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		
		Card card = cards.get(position);
		
		holder.investorView.setText(title);
		holder.nameView.setText(card.getBankGrpName());
		holder.numberView.setText(card.getBankAccoDisplay());
		((BaseActivity) context).getImageLoader().displayImage(ToastUtil.getBankIconUrl(cards.get(position).getBankNo()),
				holder.logoView, R.drawable.img_default_place_holder);
		
	     // Background choice: 1 card gives a single item; 2 cards give top then bottom; 3 or more
	     // give top for 0, bottom for the last and middle otherwise. For example, 4 cards give
	     // top, middle, middle, bottom.
	     if (cards.size() == 1){
	    	 holder.container.setBackgroundResource(R.drawable.group_list_item_bg);
	     }else if (cards.size() == 2){
	    	 if (position == 0){
	    		 holder.container.setBackgroundResource(R.drawable.group_list_item_top_bg);
	    	 }else {
	    		 holder.container.setBackgroundResource(R.drawable.group_list_item_bottom_bg);
	    	 }
	     }else if (cards.size() >= 3){
	    	 if (position == 0 ){
	    		 holder.container.setBackgroundResource(R.drawable.group_list_item_top_bg);
	    	 }else if (position == cards.size() - 1){
	    		 holder.container.setBackgroundResource(R.drawable.group_list_item_bottom_bg);
	    	 }else {
	    		 holder.container.setBackgroundResource(R.drawable.group_list_item_middle_bg);
	    	 }
	     }
	     
	     // Set back to visible on each bind because case 5 hides the badge and rows are recycled.
	     holder.channelView.setVisibility(View.VISIBLE);
	       if(!TextUtils.isEmpty(card.getSignWay())){
				// signWay must be numeric or parseInt throws. Values 1–4 pick each channel's
				// active badge, and any other value keeps whatever image the view already holds.
				switch (Integer.parseInt(card.getSignWay())) {
				case 1: //快钱
					holder.channelView.setImageResource(R.drawable.ic_payment_express_on);
					break;
				case 2: //银联通
					holder.channelView.setImageResource(R.drawable.ic_payment_ylt_on);
					break;
				case 3: //网银
					holder.channelView.setImageResource(R.drawable.ic_payment_nb_on);
					break;
				case 4: //通联
					holder.channelView.setImageResource(R.drawable.ic_payment_tl_on);
					break;
				case 5://无
					holder.channelView.setVisibility(View.GONE);
					break;
				}
			}
	     
		return convertView;
	}

}
