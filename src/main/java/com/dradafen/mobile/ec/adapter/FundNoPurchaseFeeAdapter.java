/*
 * Builds card rows for a list of FundNoPurchaseFeeInfo, each showing an image, title, current and
 * struck-through original rate, profit text, description and activity time. A FeeViewHolder kept
 * in the row's tag lets recycled rows skip inflation, view lookup and one-time styling. The
 * context must be a BaseActivity, because it is cast both to inflate rows and to reach the image
 * loader.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundNoPurchaseFeeInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ScreenUtil;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.List;

public class FundNoPurchaseFeeAdapter extends BaseListAdapter<FundNoPurchaseFeeInfo> {
	
	public FundNoPurchaseFeeAdapter(Context context,
			List<FundNoPurchaseFeeInfo> objects, FeeListener listener) {
		super(context, objects);
	}

	@Override
	public View buildView(int position, View view, ViewGroup parent) {
		FeeViewHolder holder;
		if (view == null) {
			view = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_fund_no_purchase_fee, null);
			holder = new FeeViewHolder();
			
			holder.fundImage = (ImageView)view.findViewById(R.id.imgFund);
			
			//set height of the image
			int w = ScreenUtil.getScreenSize(context).x -2*(context.getResources().getDimensionPixelOffset(R.dimen.padding_page));
			// Image height keeps the ratio 334:652 to the screen width less page padding on both
			// sides; for example w = 652 gives h = 334, and w = 1304 gives h = 668.
			int h = 334*w/652;
			
			holder.fundImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h));
			
			holder.title = (TextView)view.findViewById(R.id.title);
			holder.currentRate = (TextView)view.findViewById(R.id.curRate);
			holder.description = (TextView)view.findViewById(R.id.desp);
			holder.profitDesc = (TextView)view.findViewById(R.id.profitDesc);
			holder.originalRate = (TextView)view.findViewById(R.id.orgRate);
			// Strike-through is added once at inflation and stays on the recycled view.
			holder.originalRate.setPaintFlags(holder.originalRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.activityTime = (TextView)view.findViewById(R.id.timeExpiring);
			holder.dashLine = (ImageView)view.findViewById(R.id.dashLine);
			holder.cardTopCorner = view.findViewById(R.id.cardTopCornerShap);
			ScreenUtil.prepareView(holder.dashLine);
			ScreenUtil.prepareView(holder.cardTopCorner);
			
			view.setTag(holder);
		} else {
			holder = (FeeViewHolder) view.getTag();
		}
		
		FundNoPurchaseFeeInfo info = getItem(position);
		
		// No load is started for a null or empty URL, and the image view is left as it is.
		if (info.getUrl() != null && !info.getUrl().isEmpty()) {
			((BaseActivity)context).getImageLoader().loadImage(info.getUrl(), holder.fundImage, context.getResources().getDrawable(R.drawable.place_holder_transparent), ScreenUtil.getScreenSize(context).x, ScreenUtil.getScreenSize(context).y);
		}
		holder.title.setText(context.getString(R.string.fund_no_purchase_fee_title, info.getFundName(), info.getFundId()));
		holder.description.setText(info.getRecommendReason());
		holder.currentRate.setText(FormatUtils.formatGroupedMoney(info.getCurrentRate()));
		holder.originalRate.setText(FormatUtils.formatGroupedMoney(info.getOrgianlRate())+"%");
		// The profit description has the yield rate appended after it passes through
		// ToastUtil.colorText with the red color resource. The combined string is then parsed as
		// HTML; only the original rate gets a "%" suffix.
		holder.profitDesc.setText(Html.fromHtml(info.getProfitDesc()+ToastUtil.colorText(context,info.getYieldRate(), R.string.global_red)));
		holder.activityTime.setText(info.getActivityTime());
		return view;
	}
	
	public class FeeViewHolder {
		ImageView fundImage;
		TextView title;
		TextView currentRate;
		TextView originalRate;
		TextView profitDesc;
		TextView description;
		TextView activityTime;
		ImageView dashLine;
		View cardTopCorner;
	}

	public interface FeeListener {

	}
}
