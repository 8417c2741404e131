/*
 * Builds the two pages of a home pager from one AccountInfo. The first page shows yield, daily
 * income and total income; the second splits the total asset into the balance plus two further
 * rows. Both pages are inflated once in the constructor, so they show the account as it was then.
 * Taps on the profit page or the asset breakdown go to ProfitHomeClickListener or
 * AssetClickListener, which start their activities from the context field.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeTopPagerAdapter extends PagerAdapter {

	/**
	 * Package-private so the click listeners can start activities from it; it is cast to Activity
	 * for inflating, so it must be one.
	 */
	Context context;
	private List<View> pages;
	
	private AccountInfo accountInfo;
	
	private LinearLayout hasAssetLayout;
	private RelativeLayout noAssetLayout;
	private TextView totalAssetsText;
	private TextView balanceText;
	private TextView highEndValueText;
	private TextView fundAssetsValueText;
	private TextView highEndLabel;
	private TextView fundAssetsLabel;
	
	public HomeTopPagerAdapter(Context context, AccountInfo info) {
		super();
		this.context = context;
		this.accountInfo = info;
		buildPages();
	}
	
	@SuppressLint("InflateParams")
	private void buildPages()
	{
		pages = new ArrayList<View>();
		
		//first page for yieldrate and income
		View profitPage = ((Activity) context).getLayoutInflater().inflate(R.layout.home_loggedin_top_profit_layout, null);
		TextView incomeTV = (TextView) profitPage.findViewById(R.id.home_loggedin_top_profit_tv);
		TextView yieldTV =(TextView)profitPage.findViewById(R.id.home_loggedin_top_yield);
		TextView unitincomeTV=(TextView)profitPage.findViewById(R.id.home_loggedin_top_unitincome);
		yieldTV.setText(accountInfo.getYield()); 
		unitincomeTV.setText(accountInfo.getIncomeDay()); 
		// Only a positive income is formatted; zero or a negative income shows the no-profit
		// string instead.
		String income1=accountInfo.getIncome()>0?FormatUtils.formatGroupedMoney(accountInfo.getIncome()):context.getString(R.string.home_top_no_profit); 
		incomeTV.setText(income1);
		profitPage.setOnClickListener(new ProfitHomeClickListener(this));
		pages.add(profitPage);
		
		//second page for asset
		View assetPage = ((Activity) context).getLayoutInflater().inflate(R.layout.home_loggedin_top_layout, null);
		hasAssetLayout = (LinearLayout) assetPage.findViewById(R.id.home_hasasset_account_layout);
		noAssetLayout = (RelativeLayout) assetPage.findViewById(R.id.home_noasset_account_layout);
		totalAssetsText = (TextView) assetPage.findViewById(R.id.home_hasasset_totalassets_tv);
		balanceText = (TextView) assetPage.findViewById(R.id.home_hasasset_balance_tv);
		highEndValueText = (TextView) assetPage.findViewById(R.id.home_hasasset_topfinancial_tv);
		fundAssetsValueText = (TextView) assetPage.findViewById(R.id.home_hasasset_fundassets_tv);
		highEndLabel = (TextView) assetPage.findViewById(R.id.home_hasasset_topfinancial);
		fundAssetsLabel = (TextView) assetPage.findViewById(R.id.home_hasasset_fundassets);
		
		// The asset details are filled only when the total is above 0 and LoginStatus reports the
		// user certified. Otherwise the no-asset layout shows instead.
		if(accountInfo.getTotalValue()>0&&!LoginStatus.getInstance().isUncertified()){

			// Each double goes through Double.toString before becoming a BigDecimal, so the
			// subtractions below work on its printed decimal digits. For example, 0.3 minus 0.1
			// gives 0.2 here, while plain doubles give 0.19999999999999998. The results become
			// doubles again and are compared with ==.
			BigDecimal totalBig = new BigDecimal(Double.toString(accountInfo.getTotalValue()));
			BigDecimal balanceBig = new BigDecimal(Double.toString(accountInfo.getBalance()));
			BigDecimal smaBig = new BigDecimal(Double.toString(accountInfo.getSmaAsset()));
			// Fund value and lcassets count as one combined amount everywhere below.
			BigDecimal ffBig = new BigDecimal(Double.toString(accountInfo.getFundValue() + accountInfo.getLcassets()));
			totalAssetsText.setText(FormatUtils.formatGroupedMoney(accountInfo.getTotalValue()));
			balanceText.setText(FormatUtils.formatGroupedMoney(accountInfo.getBalance()));
			// When the balance is the whole total, both remaining rows show their standard amounts
			// and no remainder is computed.
			if(accountInfo.getTotalValue() == accountInfo.getBalance()){
				highEndLabel.setText(context.getString(R.string.home_txt_highend));
				highEndValueText.setText(FormatUtils.formatGroupedMoney(accountInfo.getSmaAsset()));
				fundAssetsLabel.setText(context.getString(R.string.home_txt_fftotal));
				fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(accountInfo.getFundValue() + accountInfo.getLcassets()));
			}else if(accountInfo.getSmaAsset() > 0){
				highEndLabel.setText(context.getString(R.string.home_txt_highend));
				highEndValueText.setText(FormatUtils.formatGroupedMoney(accountInfo.getSmaAsset()));
				// With a high-end asset, the second row shows what is left after the balance and
				// the SMA amount. For example, total 1000, balance 200 and SMA 500 leave 300. If
				// that remainder is 0 or equals fund plus lcassets, the fund total is shown.
				double othersValue = totalBig.subtract(balanceBig).doubleValue();
				othersValue = new BigDecimal(Double.toString(othersValue)).subtract(smaBig).doubleValue();
				if(othersValue == 0 || othersValue == ffBig.doubleValue()){
					fundAssetsLabel.setText(context.getString(R.string.home_txt_fftotal));
					fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(accountInfo.getFundValue() + accountInfo.getLcassets()));
				}else{
					// The remainder is compared exactly with the pledge, third-party and in-float
					// amounts, in that order, and takes the label of the first match, so the
					// earlier one wins if two are equal. Pledge matches and unmatched remainders
					// share the "other" label.
					if(othersValue == accountInfo.getPledgeBalance()){
						//pledge/blocke asset
						fundAssetsLabel.setText(context.getString(R.string.home_txt_other));
						fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(othersValue));
					}else if(othersValue == accountInfo.getThirdPartyAsset()){
						fundAssetsLabel.setText(context.getString(R.string.home_txt_thirdparty));
						fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(othersValue));
					}else if(othersValue == accountInfo.getAssetInFloat()){
						fundAssetsLabel.setText(context.getString(R.string.home_txt_assetinFloat));
						fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(othersValue));
					}else{
						//remaining value
						fundAssetsLabel.setText(context.getString(R.string.home_txt_other));
						fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(othersValue));
					}
				}
			}else{
				// Without a high-end asset, the remainder is what is left after the balance and
				// the fund total. For example, total 1000, balance 200 and funds 800 leave 0, so
				// both rows show their standard amounts.
				double othersValue = totalBig.subtract(balanceBig).doubleValue();
				othersValue = new BigDecimal(Double.toString(othersValue)).subtract(ffBig).doubleValue();
				if(othersValue == 0){
					highEndLabel.setText(context.getString(R.string.home_txt_highend));
					highEndValueText.setText(FormatUtils.formatGroupedMoney(accountInfo.getSmaAsset()));
					fundAssetsLabel.setText(context.getString(R.string.home_txt_fftotal));
					fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(accountInfo.getFundValue() + accountInfo.getLcassets()));
				}else{
					// With a nonzero remainder, the first row shows the fund total, or the SMA
					// amount when the funds are 0. The second row labels the remainder as in the
					// branch above.
					if(ffBig.doubleValue() == 0){
						highEndLabel.setText(context.getString(R.string.home_txt_highend));
						highEndValueText.setText(FormatUtils.formatGroupedMoney(accountInfo.getSmaAsset()));
					}else{
						highEndLabel.setText(context.getString(R.string.home_txt_fftotal));
						highEndValueText.setText(FormatUtils.formatGroupedMoney(accountInfo.getFundValue() + accountInfo.getLcassets()));
					}
					if(othersValue == accountInfo.getPledgeBalance()){
						//pledge/blocke asset
						fundAssetsLabel.setText(context.getString(R.string.home_txt_other));
						fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(othersValue));
					}else if(othersValue == accountInfo.getThirdPartyAsset()){
						fundAssetsLabel.setText(context.getString(R.string.home_txt_thirdparty));
						fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(othersValue));
					}else if(othersValue == accountInfo.getAssetInFloat()){
						fundAssetsLabel.setText(context.getString(R.string.home_txt_assetinFloat));
						fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(othersValue));
					}else{
						//remaining value
						fundAssetsLabel.setText(context.getString(R.string.home_txt_other));
						fundAssetsValueText.setText(FormatUtils.formatGroupedMoney(othersValue));
					}
				}
			}
			hasAssetLayout.setVisibility(View.VISIBLE);
			noAssetLayout.setVisibility(View.GONE);
		}else{
			hasAssetLayout.setVisibility(View.GONE);
			noAssetLayout.setVisibility(View.VISIBLE);
		}
		// The listener is attached whichever layout is showing. A GONE view receives no clicks, so
		// the asset screen opens only from the filled layout.
		hasAssetLayout.setOnClickListener(new AssetClickListener(this));
		pages.add(assetPage);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Returns the page view itself as the key, which isViewFromObject matches by identity.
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
