/*
 * Hosts the fund query list and adds a horizontal scroll bar beneath it that drives the list's
 * value columns. onCreateView builds the bar hidden, and onResume creates the FundQueryFragment
 * once, keeping a QuerySectionScrollListener for it. Later the list reports its row width through
 * setContentWidth and its column area through showReorderGuide, which sizes, places and shows the
 * bar. Bar movement reaches scrollListener through ProductsScrollListener, and onSectionsReset
 * returns the bar to zero.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseContainerFragment;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ObservableScrollView;

/**
 * 基金产品（集合方式）的外层页面：内含 FundQueryFragment，列表下方一条横向滚动条，
 * 拖动它时各行的数值列和表头一起滚动
 */
public class FundProductsContainerFragment extends BaseContainerFragment {

	/** 滚动条横向位置变化时回调 */
	interface OnScrolledListener {
		void onScrolled(int x);
	}

	/** 横向滚动条，宽度与列表的数值列区域相同 */
	ObservableScrollView scrollView;
	/** 滚动条的内容，宽度为全部数值列的宽度 */
	private View scrollContent;
	/** 一行的总宽度：标题列加全部数值列 */
	private int contentWidth;

	OnScrolledListener scrollListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
		// 列表占满剩余高度，滚动条在下方
		view.findViewById(R.id.container_framelayout).setLayoutParams(
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		// The bar is 12 dp converted to pixels, e.g. 24 px at density 2.0. The content view below
		// uses the same height.
		int barHeight = (int) (ToastUtil.getDensity(getActivity()) * 12);
		scrollView = new ObservableScrollView(getActivity());
		scrollView.setHorizontalScrollBarEnabled(true);
		scrollView.setScrollbarFadingEnabled(false);
		scrollView.setVisibility(View.GONE);
		scrollContent = new View(getActivity());
		// The content starts 0 px wide and only gets its real width in showReorderGuide.
		scrollView.addView(scrollContent, new ViewGroup.LayoutParams(0, barHeight));
		scrollView.setScrollViewListener(new ProductsScrollListener(this));
		view.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// scrollListener doubles as the first-resume flag, so the query fragment is created and
		// switched in once, not on every return to this page.
		if (scrollListener == null) {
			FundQueryFragment queryFragment = new FundQueryFragment();
			scrollListener = new QuerySectionScrollListener(queryFragment);
			switchFragment(queryFragment, false);
		}
	}

	/**
	 * 列表的行宽确定后调用
	 * 
	 * @param width 标题列加全部数值列的宽度
	 */
	void setContentWidth(int width) {
		contentWidth = width;
	}

	/**
	 * 切换基金类型后表头复位，滚动条回到最左
	 */
	void onSectionsReset() {
		scrollView.scrollTo(0, 0);
	}

	/**
	 * 列表布局完成后，把滚动条放到数值列区域的正下方，数值列放不下时才显示
	 * 
	 * @param area 数值列区域在屏幕上的位置（含表头）
	 */
	void showReorderGuide(Rect area) {
		int[] location = new int[2];
		getView().getLocationOnScreen(location);
		// 标题列的宽度
		int left = area.left - location[0];
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
		params.leftMargin = left;
		params.width = area.width();
		scrollView.setLayoutParams(params);
		// setContentWidth must run first. With contentWidth 1000 and left 300, the content is 700
		// px wide, and the bar is visible only if 700 exceeds the area width, e.g. 500 px.
		scrollContent.getLayoutParams().width = contentWidth - left;
		scrollContent.requestLayout();
		scrollView.setVisibility(contentWidth - left > area.width() ? View.VISIBLE : View.GONE);
	}
}
