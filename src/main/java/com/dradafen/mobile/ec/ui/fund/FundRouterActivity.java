/*
 * Hosts one fund screen chosen by the integer extra "param_type_target_page": createFragment maps
 * the values 1 to 10 to fragments, and isSwipeBackEnabled turns off swipe-back only for value 1.
 * initViews and loadData do nothing, so all content comes from the chosen fragment.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;
import com.dradafen.mobile.ec.util.ScreenUtil;

/**
 * 路由页面
 * 
 */
public class FundRouterActivity extends SimpleSinglePaneActivity {

	/**
	 * The fragment is chosen from "param_type_target_page". Type 1 depends on tablet or phone.
	 * Type 0 and any unlisted value return null.
	 */
	@Override
	protected Fragment createFragment() {
		int targetPageType = getIntent().getIntExtra("param_type_target_page", 0);
		Fragment fragment = null;
		// 页面切换
		switch (targetPageType) {
		
			case 1:
				// Only type 1 sets a title here; FundRecommend (3) and FundTradeHistoryList (10)
				// set their own titles.
				setTitleRes(R.string.fund_query_txt_title);
				// 手机版和平板版的基金行情
				if (ScreenUtil.isTablet()) {
					fragment = new FundProductsContainerFragment();
				} else { 
					fragment = new FundQueryForHistoryFragment();
				}
				break;
			
			case 2:
				fragment = new FundMyAssetsNew();
				break;
				
			case 3:
				fragment = new FundRecommend();
				break;
				
			case 4:
				fragment = new FundNoPurchaseFeeList();
				break;
				
			case 5:
				fragment = new FundDetailsIncome();
				break;
				
			case 6:
				fragment = new FundManagerInfoExtension();
				break;
				
			case 7:
    			fragment = new FundConvertQuery();
    			break;
    			
    		case 8:
    			fragment = new FundCollect();
    			break;
    			
    		case 9:
    			fragment = new FundProfitFragment();
    			break;
    			
    		case 10:
   			fragment = new FundTradeHistoryList();
    			break;
				
		 default:
			 break;
		}
		return fragment;
	}

	/** 
	 * 如果是基金行情，禁用右滑手势
	 * 
	 */
	@Override
	protected boolean isSwipeBackEnabled() {
		int targetPageType = getIntent().getIntExtra("param_type_target_page", 0);
		// A missing extra reads as 0 and so keeps the base class behaviour; only 1 returns false.
		return targetPageType != 1 ? super.isSwipeBackEnabled() : false;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void loadData() throws ApiException {

	}

}
