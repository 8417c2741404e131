/*
 * Handles the server reply to a follow or unfollow request for the fund shown in
 * FundDetailsActivity. On success it clears the cached fund lists, shows a toast, stores the new
 * interest status on fundDetail and sets the checkbox to match. On error it puts the checkbox back
 * to the last stored status and passes the code to the activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.Toast;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

/**
 * 基金的收藏事件操作
 * 
 */
class FavoriteCallback implements DataCallback {
	final FundDetailsActivity activity;
	/**
	 * The state that was requested: true to follow the fund, false to unfollow it.
	 */
	final boolean favorite;

	FavoriteCallback(FundDetailsActivity activity, boolean favorite) {
		this.activity = activity;
		this.favorite = favorite;
	}

	@Override
	public void onSuccess(JSONObject result) throws Exception {
		UserCacheDataSource.clearRecommendFundsCache();
		UserCacheDataSource.clearAllFundsCache(activity);

		ToastUtil.showToast(activity,
				this.favorite ? R.string.fund_details_toast_favorite_info
						: R.string.fund_details_toast_favorite_cancel_info, Toast.LENGTH_SHORT);
		// Status is kept as the string "1" when followed and "0" otherwise, and onError reads it
		// back.
		activity.fundDetail.setInterestStatus(this.favorite ? "1" : "0");
		// 登录后才关注时，登录后的状态查询可能已把选中状态改回
		activity.favoriteCheckBox.setChecked(this.favorite);
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		// 如果报错，需要恢复之前的状态
		activity.favoriteCheckBox.setChecked("1".equals(activity.fundDetail.getInterestStatus()));

		activity.handleErrorCode(errorCode, errorMsg);
	}
}
