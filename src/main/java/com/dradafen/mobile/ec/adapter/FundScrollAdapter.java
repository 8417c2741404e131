/*
 * Builds fund rows whose right part is an ObservableScrollView of net value, date and day, month,
 * three-month and year changes, kept in step across rows. Scrolling any row's section makes
 * FundScrollListener store its x in scrollOffset and notify the adapter, and each rebuilt row is
 * scrolled to that offset. Clicks on the row and clicks on the scroll section both hand the row's
 * FundBriefInfo to itemClickListener.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.widget.ObservableScrollView;

import java.util.List;

public class FundScrollAdapter extends FundBriefAdapter {

	public FundScrollAdapter(Context context, List<FundBriefInfo> objects,
			Point itemSize, OnItemClickListener listener) {
		super(context, objects);
		this.itemSize = itemSize;
		this.itemClickListener = listener;
	}

	@SuppressLint("InflateParams")
	@Override
	public View buildView(int position, View view, ViewGroup parent) {
		ScrollViewHolder holder;
		if (view == null) {
			view = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_fund_product_common_scrollable, null);
			// itemSize.y sets each row's minimum height, and itemSize.x sets the minimum width of
			// every column in the scroll section, so columns line up across rows.
			view.setMinimumHeight(itemSize.y);
			
			holder = new ScrollViewHolder();
			holder.title = (TextView)view.findViewById(R.id.title);
			holder.flag = (ImageView)view.findViewById(R.id.flag);
			holder.npv = (TextView)view.findViewById(R.id.NPV);
			holder.npvDate=(TextView)view.findViewById(R.id.npvDate);
			holder.npvContainer=(LinearLayout)view.findViewById(R.id.NPVContainer);
			holder.increaseDay = (TextView)view.findViewById(R.id.increaseDay);
			holder.increaseMonth = (TextView)view.findViewById(R.id.increaseMonth);
			holder.increaseSeason = (TextView)view.findViewById(R.id.increaseSeason);
			holder.increaseYear = (TextView)view.findViewById(R.id.increaseYear);
			
			setMinimumWidths(holder);
			
			holder.scrollView = (ObservableScrollView)view.findViewById(R.id.sectionScroll);
			// One scroll listener is attached per inflated row and stays with the recycled view.
			holder.scrollView.setScrollViewListener(new FundScrollListener(this));
			
			view.setTag(holder);
		} else {
			holder = (ScrollViewHolder) view.getTag();
		}
		
		FundBriefInfo item = getItem(position);
		// The title is the name followed by the code, and the code is colored light gray from the
		// end of the name to the end of the text; for name "ABC" and code "001" the span covers 3
		// to 6.
		SpannableStringBuilder builder = new SpannableStringBuilder(item.getFundNm()+item.getFundId());  
		ForegroundColorSpan grayColor = new ForegroundColorSpan(context.getResources().getColor(R.color.global_lightgray));
		builder.setSpan(grayColor, item.getFundNm().length(), (item.getFundNm()+item.getFundId()).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		holder.title.setText(builder);
		
		// The flag is shown only when special image URLs exist. The comma-separated list is split
		// and empty entries are skipped. Each remaining path is prefixed with
		// BaseDataSource.baseUrl and loaded into the same flag view.
		if (!TextUtils.isEmpty(item.getSpecialImgUrl())) {
			holder.flag.setVisibility(View.VISIBLE);
			String[] urls = item.getSpecialImgUrl().split(",");
			for(String url:urls){
				if(!TextUtils.isEmpty(url)){
					((BaseActivity)context).getImageLoader().displayImage(
							BaseDataSource.baseUrl+url, holder.flag,
							R.drawable.place_holder_transparent);
				}
			}
		} else {
			holder.flag.setVisibility(View.GONE);
		}
		
		if(TextUtils.isEmpty(item.getNavDt())){
			holder.npvDate.setText("--");
		}else{
			holder.npvDate.setText(item.getNavDt());
		}
		
		holder.npv.setText(FormatUtils.formatUpToFourDecimals(item.getNav()));
		
		//如果是1的话，取dayYield，否则取yield
		holder.increaseDay.setText("1".equals(item.getFundTp())?
				FormatUtils.buildColoredChange(context, item.getDayYield()):FormatUtils.buildColoredChange(context,item.getYield()));
		holder.increaseMonth.setText(FormatUtils.buildColoredChange(context, item.getMonthProfit()));
		holder.increaseSeason.setText(FormatUtils.buildColoredChange(context, item.getThrMonthProfit()));
		holder.increaseYear.setText(FormatUtils.buildColoredChange(context, item.getYearProfit()));
		
		// Applies the shared offset so a newly bound row lines up with the rest. The data-change
		// listener is then called on every row build.
		holder.scrollView.scrollTo(scrollOffset, 0);
		
		if (this.dataChangedListener != null)
			this.dataChangedListener.onDataChanged();
		
		// Click listeners are recreated on each bind, so they carry the item now shown and not the
		// one the recycled view held before.
		View scrollableSection = holder.scrollView.findViewById(R.id.sectionScrollContainer);
		scrollableSection.setOnClickListener(
			new FundScrollClickListener(this, item)
		);
		view.setOnClickListener(
			new FundItemClickListener(this, item)
		);
		
		return view;
	}
	
	private void setMinimumWidths(ScrollViewHolder holder) {
		holder.increaseDay.setMinimumWidth(itemSize.x);
		holder.increaseMonth.setMinimumWidth(itemSize.x);
		holder.increaseSeason.setMinimumWidth(itemSize.x);
		holder.increaseYear.setMinimumWidth(itemSize.x);
		holder.npvContainer.setMinimumWidth(itemSize.x);
	}
	
	public static class ScrollViewHolder {
		ObservableScrollView scrollView;
		TextView title;
		ImageView flag;
		TextView npv;
		LinearLayout npvContainer;
		TextView npvDate;
		TextView increaseDay;
		TextView increaseMonth;
		TextView increaseSeason;
		TextView increaseYear;
	}
}
