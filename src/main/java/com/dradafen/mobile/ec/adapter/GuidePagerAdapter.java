/*
 * Supplies three fixed pages to an intro pager: two guide images cropped to fill the page, then an
 * inflated last page whose button is wired to GuideClickListener. All pages are built once in the
 * constructor, and the pager only attaches and detaches those same views as it moves.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dradafen.mobile.ec.ui.R;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
	
	/**
	 * Package-private so GuideClickListener can read it; both classes cast it to Activity, so it
	 * must be one.
	 */
	Context context;
	private List<View> pages;
	
	public GuidePagerAdapter(Context context) {
		super();
		this.context = context;
		buildPages();
	}
	
	@SuppressLint("InflateParams")
	private void buildPages()
	{
		pages = new ArrayList<View>();
		
		ImageView iv1 = new ImageView(context);
		iv1.setImageResource(R.drawable.guide01);
		iv1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		pages.add(iv1);
		
		ImageView iv2 = new ImageView(context);
		iv2.setImageResource(R.drawable.guide02);
		iv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		pages.add(iv2);
		
		View lastPage = ((Activity) context).getLayoutInflater().inflate(R.layout.guide_style, null);
		ImageButton ibEnterHome = (ImageButton)lastPage.findViewById(R.id.guide_bt);
		pages.add(lastPage);
		
		ibEnterHome.setOnClickListener(new GuideClickListener(this));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view but keeps it in pages, so a later instantiateItem for this position
		// reattaches the same instance.
		container.removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position),0);
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
