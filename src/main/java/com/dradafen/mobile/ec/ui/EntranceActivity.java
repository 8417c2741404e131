package com.dradafen.mobile.ec.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.credit.CreditRepayActivity;
import com.dradafen.mobile.ec.ui.fund.FundMipCreateActivity;
import com.dradafen.mobile.ec.ui.fund.FundPledgeWebActivity;
import com.dradafen.mobile.ec.ui.fund.FundPurchaseActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialApplyReservedCodeActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialApplyToPurchaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 外部链接入口。网页、消息和首页功能按钮里的 htffundxjb:// 链接以 ACTION_VIEW 打开本页面，
 * 按链接的 host 打开对应页面后关闭自己：
 * <ul>
 * <li>webview?link=（Base64 编码的网址）：网页</li>
 * <li>fund_purchase?fundId=&amp;fundNm=&amp;amt=：基金申购</li>
 * <li>fund_mip?fid=：基金定投</li>
 * <li>recharge?amt=：现金宝充值</li>
 * <li>takeback?amt=：现金宝取出</li>
 * <li>credit_repay?id=&amp;cnbr=&amp;bankNo=&amp;amt=：信用卡还款</li>
 * <li>mobile_recharge?amt=：手机充值</li>
 * <li>top_financial?fundId=：优选理财，按交易状态去购买、预约或详情</li>
 * <li>top_financial_details?fundId=：优选理财详情</li>
 * <li>reserve_code：预约码通道</li>
 * <li>pd：质押借款介绍</li>
 * </ul>
 * 前七种把整个链接交给目标页面（param_is_from_external、param_external_url），由目标页面读取参数。
 */
public class EntranceActivity extends BaseActivity {

	@Override
	public void initData() throws ApiException {
		Uri uri = getIntent().getData();
		// 不认识的链接不打开任何页面
		String host = uri == null ? "" : uri.getHost();
		if ("webview".equals(host)) {
			openExternal(WebViewActivity.class, uri);
		} else if ("fund_purchase".equals(host)) {
			openExternal(FundPurchaseActivity.class, uri);
		} else if ("fund_mip".equals(host)) {
			openExternal(FundMipCreateActivity.class, uri);
		} else if ("recharge".equals(host)) {
			openExternal(RechargeActivity.class, uri);
		} else if ("takeback".equals(host)) {
			openExternal(TakeBackActivity.class, uri);
		} else if ("credit_repay".equals(host)) {
			openExternal(CreditRepayActivity.class, uri);
		} else if ("mobile_recharge".equals(host)) {
			openExternal(PhoneRechargeActivity.class, uri);
		} else if ("top_financial".equals(host)) {
			// 回调按交易状态打开购买、预约或详情页面
			ApiClient.httpPost(this, "services/top_financial/find_top_detail_info", fundParams(uri), false,
					new EntranceTopFinancialCallback(this));
		} else if ("top_financial_details".equals(host)) {
			ApiClient.httpPost(this, "services/top_financial/find_top_detail_info", fundParams(uri), false,
					new EntranceTopFinancialDetailsCallback(this));
		} else if ("reserve_code".equals(host)) {
			// 没有预约码时去验证预约码，有则去选择预约码
			ApiClient.httpPost(this, "services/top_financial/query_reserve_nos", null, false,
					new EntranceTradeCallback(this));
		} else if ("pd".equals(host)) {
			startActivity(new Intent(this, FundPledgeWebActivity.class).putExtra(WebViewActivity.EXTRA_LINK,
					BaseDataSource.introPledgeUrl).putExtra(WebViewActivity.EXTRA_TITLE,
					getString(R.string.fund_pledge_list_title)));
			finish();
		} else {
			finish();
		}
	}

	private Map<String, Object> fundParams(Uri uri) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundId", uri.getQueryParameter("fundId"));
		return params;
	}

	private void openExternal(Class<?> target, Uri uri) {
		startActivity(new Intent(this, target).putExtra("param_is_from_external", true).putExtra(
				"param_external_url", uri.toString()));
		finish();
	}

	/**
	 * 购买；未绑卡时先去绑卡
	 */
	final void gotoPurchase(TopFinancialInfo info) {
		if (ApiClient.bankCardCount == 0) {
			promptBindCard();
		} else {
			startActivity(new Intent(this, TopFinancialApplyToPurchaseActivity.class).putExtra(
					"com.htf.mobile", info));
		}
		finish();
	}

	/**
	 * 预约；未绑卡时先去绑卡
	 */
	final void gotoReservedCode(TopFinancialInfo info) {
		if (ApiClient.bankCardCount == 0) {
			promptBindCard();
		} else {
			startActivity(new Intent(this, TopFinancialApplyReservedCodeActivity.class).putExtra(
					"com.htf.mobile", info));
		}
		finish();
	}

	private void promptBindCard() {
		Toast.makeText(this, "您还未绑卡，请先去绑卡", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(this, SetTradePasswordActivity.class));
	}
}
