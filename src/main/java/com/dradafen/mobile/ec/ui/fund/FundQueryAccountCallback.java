/*
 * Handles the account lookup started by FundQueryAccountClickListener. It maps the reply to
 * AccountInfo and branches on hasFundAsset. Unless that value equals "1", it opens
 * FundRouterActivity with target page code 2; when it is "1", it finishes the hosting activity.
 * Errors go to the fragment's handleFragmentError.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class FundQueryAccountCallback implements DataCallback {
	final FundQueryAccountClickListener accountClickListener;

	FundQueryAccountCallback ( FundQueryAccountClickListener accountClickListener ) {
		this.accountClickListener = accountClickListener;
	}

	@Override
	public void onSuccess ( JSONObject json ) throws Exception {
		AccountInfo info = (AccountInfo) JsonMapper.fromJsonObject(json,
				AccountInfo.class);
		
		// Calling "1".equals keeps a null hasFundAsset on this branch instead of throwing.
		if (!"1".equals(info.getHasFundAsset())) { // 没有基金资产
			accountClickListener.fragment.startActivity(new Intent(accountClickListener.fragment.getActivity(),
							FundRouterActivity.class)
							.putExtra(
									"param_type_target_page",
									2));
		} else {
			accountClickListener.fragment.getActivity().finish();
		
			
		}
	}
	
	@Override
	public void onError ( int errorCode, String errorMessage ) {
		accountClickListener.fragment.handleFragmentError(errorCode,errorMessage);
	}
	
	
}
