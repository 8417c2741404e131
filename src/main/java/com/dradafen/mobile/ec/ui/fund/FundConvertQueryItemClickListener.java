/*
 * Closes a fund picker screen. The tapped fund's id and name go back to the caller as
 * params_new_fundid and params_new_fundnm with RESULT_OK, and then the hosting activity finishes.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundBriefInfo;

class FundConvertQueryItemClickListener implements AdapterView.OnItemClickListener {
	
	final FundConvertQuery query;

	FundConvertQueryItemClickListener ( FundConvertQuery query ) {
		this.query = query;
	}

	@Override
	public void onItemClick ( AdapterView<?> parent, View view, int position,
			long id ) {
		FundBriefInfo info = (FundBriefInfo) parent.getAdapter().getItem(position);
		// 跳回调用界面，并以返回值的方式提供目标基金代码和名称
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString(
				"params_new_fundid",
				info.getFundId());
		bundle.putString(
				"params_new_fundnm",
				info.getFundNm());
		intent.putExtras(bundle);
		// setResult must run before finish, so the caller's onActivityResult receives RESULT_OK
		// together with these extras.
		query.getActivity().setResult(Activity.RESULT_OK, intent);
		query.getActivity().finish();
	}

}
