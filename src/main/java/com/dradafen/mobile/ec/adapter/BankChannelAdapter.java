/*
 * Binds each ChannelInfo into a list row showing the bank group name, the remark, an optional
 * open-way line, a sign-way badge, a bank icon loaded by the activity's image loader, and a
 * background. buildView inflates the row layout only for a new view and caches its child views in
 * a BankChannelHolder kept as the view tag, so a recycled row skips the lookups and only rebinds.
 * The bind-card flag works the same way for the badge and the background: exactly "0" selects the
 * disabled image, and any other value selects the active one.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.ChannelInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.List;

public class BankChannelAdapter extends BaseListAdapter<ChannelInfo> {
	/**
	 * Sign-way codes compared with the parsed ChannelInfo sign way. Codes 1 to 4 each pick an
	 * on/disabled badge pair, code 5 hides the badge, and any other code leaves the badge image
	 * untouched.
	 */
	static final int SIGN_IN_WAY_SHFJ = 1;
	static final int SIGN_IN_WAY_YLT = 2;
	static final int SIGN_IN_WAY_NBSH = 3;
	static final int SIGN_IN_WAY_TL = 4;
	static final int SIGN_IN_WAY_HTF = 5;
	
	public BankChannelAdapter(Context context, List<ChannelInfo> accounts) {
		super(context, accounts);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		BankChannelHolder holder;
		
		// Only a fresh row is inflated, and that needs the context to be an Activity. Recycled
		// rows reuse the holder set as the tag.
		if (convertView == null) {
			holder = new BankChannelHolder();
			convertView = ((Activity)context).getLayoutInflater().inflate(
					R.layout.lv_item_bankchannel, null);
			holder.nameView = (TextView)convertView.
					findViewById(R.id.bankchannel_name);
			holder.limitView = (TextView)convertView.
					findViewById(R.id.bankchannel_limit);
			holder.openWayLabelView = (TextView)convertView.
					findViewById(R.id.bankchannel_openway_tv);
			holder.openWayView = (TextView)convertView.
					findViewById(R.id.bankchannel_openway);
			holder.bankLogoView = (ImageView)convertView.
					findViewById(R.id.bank_logo);
			holder.logoView = (ImageView)convertView.
					findViewById(R.id.bankchannel_logo);
			holder.layout = (LinearLayout) convertView.
					findViewById(R.id.bank_layout);
			
			convertView.setTag(holder);
		} else {
			holder = (BankChannelHolder)convertView.getTag();
		}
		
		ChannelInfo info = getItem(position);
		
		holder.nameView.setText(info.getBankGrpName());
		holder.limitView.setText(info.getRemark());
		
		// A null or empty open way hides both the label and the value. The other branch sets both
		// back to VISIBLE because a recycled row may arrive with them hidden.
		if(TextUtils.isEmpty(info.getOpenWay())){
			holder.openWayLabelView.setVisibility(View.GONE);
			holder.openWayView.setVisibility(View.GONE);
		} else {
			holder.openWayView.setText(info.getOpenWay());
			holder.openWayLabelView.setVisibility(View.VISIBLE);
			holder.openWayView.setVisibility(View.VISIBLE);
		}
		
		// Visibility is restored first because code 5 hides the badge, and a recycled row may
		// still carry that GONE state.
		holder.logoView.setVisibility(View.VISIBLE);
		// The sign way must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException for null or non-numeric text.
		int signInWay = Integer.parseInt(info.getSignWay());
		switch (signInWay) {
		case SIGN_IN_WAY_SHFJ:
			// Any flag other than "0", including null, gives the on badge. For example, sign way 2
			// with flag "1" shows ic_channel_ylt_on, and with "0" it shows ic_channel_ylt_disable.
			holder.logoView.setImageResource(!"0".equals(info.getBindCardFlag()) ? 
					R.drawable.ic_channel_express_on : R.drawable.ic_channel_express_disable);
			break;
		case SIGN_IN_WAY_YLT:
			holder.logoView.setImageResource(!"0".equals(info.getBindCardFlag()) ? 
					R.drawable.ic_channel_ylt_on : R.drawable.ic_channel_ylt_disable);
			break;
		case SIGN_IN_WAY_NBSH:
			holder.logoView.setImageResource(!"0".equals(info.getBindCardFlag()) ? 
					R.drawable.ic_channel_nb_on : R.drawable.ic_channel_nb_disable);
			break;
		case SIGN_IN_WAY_TL:
			holder.logoView.setImageResource(!"0".equals(info.getBindCardFlag()) ? 
					R.drawable.ic_channel_tl_on : R.drawable.ic_channel_tl_disable);
			break;
		case SIGN_IN_WAY_HTF:
			holder.logoView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		((BaseActivity)context).getImageLoader().displayImage(
	            ToastUtil.getBankIconUrl(info.getBankNo()),
	            holder.bankLogoView,
	            R.drawable.img_default_place_holder
	        );
		
		// Same flag rule as the badge: exactly "0" selects the disabled background, and anything
		// else selects the normal one.
		if("0".equals(info.getBindCardFlag())) {
			holder.layout.setBackgroundResource(R.drawable.bg_payment_disable);
		} else {
			holder.layout.setBackgroundResource(R.drawable.bg_payment_off);
		}

		return convertView;
	}
	
	/**
	 * Cache of one row's child views, filled once at inflation and read back from the view tag on
	 * reuse.
	 */
	class BankChannelHolder {
		TextView nameView;
		TextView limitView;
		TextView openWayLabelView;
		TextView openWayView;
		ImageView logoView;
		ImageView bankLogoView;
		LinearLayout layout;
	}

}
