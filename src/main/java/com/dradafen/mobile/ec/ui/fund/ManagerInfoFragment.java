package com.dradafen.mobile.ec.ui.fund;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.bean.FundManagerInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseFragment;

/**
 * Shows the first fund manager, the recommendation reason and the detail text of one fund.
 */
public class ManagerInfoFragment extends BaseFragment{
    private View rootView;
    
    FundDetailInfo fundDetail;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fund_manager_info, null, false);
        // The "com.htf.mobile" argument must hold a FundDetailInfo. It is read here so bindView
        // has it once loadData runs.
        fundDetail = (FundDetailInfo) getArguments().getSerializable("com.htf.mobile");
        return rootView;
    }

    @Override
    public void loadData() throws ApiException {
        bindView();
    }

    public void bindView() {
        // Only the first manager is shown. With none, the whole manager block is hidden and gets
        // no click listener.
        if(fundDetail.getFundManageInfos().size()>0){
            FundManagerInfo fundManager = (FundManagerInfo) fundDetail.getFundManageInfos().get(0);
            ((TextView) rootView.findViewById(R.id.manager_name)).setText(getString(R.string.fund_details_txt_fundmanager, fundManager.getName()));
            ((TextView) rootView.findViewById(R.id.manager_introduction)).setText(Html.fromHtml(fundManager.getResume()));
            ((TextView) rootView.findViewById(R.id.manager_entranceDate)).setText(getString(R.string.fund_details_txt_entranceDate,fundManager.getEntranceDate()));
            ((BaseActivity) getActivity()).getImageLoader().displayImage(fundManager.getPicture(), (ImageView) rootView.findViewById(R.id.manager_img));
            rootView.findViewById(R.id.manager_info_extension).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.manager_info_base_layout).setOnClickListener(new ManagerInfoClickListener(this));
        }else{
            rootView.findViewById(R.id.manager_info_base_layout).setVisibility(View.GONE);
        }
        
        // A null or empty reason hides its label, its body and the shared divider. Non-empty text
        // is rendered as HTML.
        if (!TextUtils.isEmpty(fundDetail.getRecommendReson())){
            ((TextView) rootView.findViewById(R.id.manager_recommendReson)).setText(Html.fromHtml(fundDetail.getRecommendReson()));
        }else{
            rootView.findViewById(R.id.manager_recommendReson_tv).setVisibility(View.GONE);
            rootView.findViewById(R.id.manager_recommendReson).setVisibility(View.GONE);
            rootView.findViewById(R.id.manager_cutoff).setVisibility(View.GONE);
        }
        
        // manager_cutoff is hidden when either the reason or the detail text is empty, so it shows
        // only when both are present.
        if(!TextUtils.isEmpty(fundDetail.getDetailInfo())){
            ((TextView) rootView.findViewById(R.id.manager_detailInfo)).setText(Html.fromHtml(fundDetail.getDetailInfo()));
        }else{
            rootView.findViewById(R.id.manager_detailInfo_tv).setVisibility(View.GONE);
            rootView.findViewById(R.id.manager_detailInfo).setVisibility(View.GONE);
            rootView.findViewById(R.id.manager_cutoff).setVisibility(View.GONE);
        }

       
    }
}
