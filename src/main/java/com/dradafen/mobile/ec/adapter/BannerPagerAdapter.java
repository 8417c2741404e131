/*
 * Supplies a ViewPager with one image page per banner. The constructor builds every page at once
 * in populateViews, loading each banner image and attaching a click listener chosen by the banner
 * type; the pager then only adds and removes these prebuilt views. The page count is fixed by the
 * banner list at construction time.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradafen.mobile.ec.bean.FundBannerInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<View> views;
    /**
     * Package-private so the three banner click listeners can start activities from it;
     * populateViews casts it to Activity and BaseActivity, so it must be both.
     */
    Context context;
    private List<FundBannerInfo> banners;

    public BannerPagerAdapter(Context context, List<FundBannerInfo> banners) {
        this.context = context;
        this.banners = banners;
        populateViews();
    }

    private void populateViews() {
        views = new ArrayList<>();
        for (FundBannerInfo info : banners) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View view = inflater.inflate(R.layout.fund_nozero, null);
            ImageView img = (ImageView) view.findViewById(R.id.fund_nozero_iv);
            ((BaseActivity) context).getImageLoader().displayImage(info.getImgUrl(), img, R.drawable.img_default_place_holder_large);

            // Type "3" gets the fund details listener, "2" the web page listener and "1" the
            // router listener; any other type leaves the image without a click listener.
            if ("3".equals(info.getType())) {
                String fundId = info.getFundId();
                img.setOnClickListener(new BannerFundClickListener(this, fundId));
            }

            if ("2".equals(info.getType())){
                String historyZeroUrl = info.getHistoryZeroUrl();
                img.setOnClickListener(new BannerHistoryClickListener(this, historyZeroUrl));
            }
            
            if ("1".equals(info.getType()))
                img.setOnClickListener(new BannerRouterClickListener(this, info));
       
            views.add(view);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The prebuilt view is added at index 0 and returned as the page key, so isViewFromObject
        // can compare by identity; destroyItem removes it from the container while the list keeps
        // it for the next visit.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
