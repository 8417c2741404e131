/*
 * Base for fund list adapters whose rows pair a fund name and code with a horizontally scrolling
 * section. Subclasses fill itemSize and itemClickListener, and they read scrollOffset while
 * building rows, so all rows share one horizontal position. replaceItems shortens over-long names
 * in place, then passes the list on to the base adapter.
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public abstract class FundBriefAdapter extends BaseListAdapter<FundBriefInfo> {

	protected OnItemClickListener itemClickListener;
	protected Point itemSize;
	
	/**
	 * Shared horizontal offset applied to each row's scroll section. It is set here through
	 * setScrollOffset or by the scroll listeners in this package.
	 */
	protected int scrollOffset;
	
	protected OnDataChangedListener dataChangedListener;
	
	public FundBriefAdapter(Context context, List<FundBriefInfo> objects) {
		super(context, objects);
	}
	
	public void setScrollOffset(int scrollOffset) {
		this.scrollOffset = scrollOffset;
		notifyDataSetChanged();
	}
	
	public void setOnDataChangedListener(OnDataChangedListener l) {
		this.dataChangedListener = l;
	}
	
	@Override
	public void replaceItems(List<FundBriefInfo> objects) {
		String mPlaceHolder = "占位占位占位占位";
		int mTitleWidth = context.getResources().getDimensionPixelOffset(R.dimen.common_txt_medium);
		int mPlaceHolderWidth = measureTextWidth(mPlaceHolder, mTitleWidth);
		for (FundBriefInfo info : objects) {
			String str = info.getFundNm();
			String strAll = info.getFundNm() + info.getFundId();
			int totalWidth = measureTextWidth(strAll, context.getResources().getDimensionPixelOffset(R.dimen.common_txt_medium)) / 2;
			// Half the width of name plus code is compared with the placeholder width. A longer
			// name loses one character per pass until the shortened name with "..." and code fits,
			// or until one character remains. The FundBriefInfo is then changed in place.
			if (totalWidth > mPlaceHolderWidth) {
				while (str.length() > 1) {
					str = str.substring(0, str.length()-1);
					int subWidth = measureTextWidth(str + "..." + info.getFundId(), context.getResources().getDimensionPixelOffset(R.dimen.common_txt_medium)) / 2;
					if (subWidth <= mPlaceHolderWidth)
						break;
				}
				info.setFundNm(str + "...");
			}
		}
		
		super.replaceItems(objects);
	}
	
	private static int measureTextWidth(String text, int textSize) {
		Rect bounds = new Rect();
		Paint mPaint = new Paint();
		mPaint.setTextSize(textSize);
		mPaint.getTextBounds(text, 0, text.length(), bounds);
		int width = (int) Math.ceil(bounds.width());
		return width;
	}
	
	public interface OnDataChangedListener {
		void onDataChanged();
	}
	
	public interface OnItemClickListener {
		void onItemClick(FundBriefInfo item);
	}
}
