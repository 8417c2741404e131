/*
 * Fills the yield summary on the not-logged-in home screen. On success the remark, yield, dated
 * label and daily income come from the response. On error each of the four views gets a built-in
 * default and the error message is shown as a long toast, so the views are filled either way.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

/**
 * @see XJBHomeNotLogin
 */
class HomeNotLoginYieldCallback implements DataCallback {

    final XJBHomeNotLogin home;

    HomeNotLoginYieldCallback(XJBHomeNotLogin home) {
        this.home = home;
    }

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// getString throws when info is absent, so only an info that is present but empty falls
		// back to the fixed HTML text below. The same holds for yield, date and incomeDay, which
		// must all be present.
		if(!TextUtils.isEmpty(json.getString("info"))){
			home.remarkText.setText(Html.fromHtml(json.getString("info")));
		} else {
			home.remarkText.setText(Html.fromHtml("\u622a\u6b622014\u5e743\u670812\u65e5\uff0c\u73b0\u91d1\u5b9d\u534a\u5e74\u4ee5\u6765\u5e73\u57477\u65e5\u5e74\u5316\u6536\u76ca\u7387<font color='#FF6633'>5.837%</font>\uff0c\u6bd4<font color='#FF6633'>13</font>\u5e74\u8d27\u5e01\u57fa\u91d1\u5e73\u5747\u6536\u76ca\u7387\u9ad8\u51fa<font color='#FF6633'>2</font>\u4e2a\u767e\u5206\u70b9\uff0c\u662f\u6d3b\u671f\u7684<font color='#FF6633'>16.7</font>\u500d"));
		}
		
        home.yieldText.setText(json.getString("yield"));
	    // The label is the asset-yield resource string followed by the response date in
	    // parentheses, as in "<label>(<date>)".
	    home.yieldLabel.setText(home.getString(R.string.home_txt_asset_yield) + "(" + json.getString("date") + ")");
        home.incomeDayText.setText(json.getString("incomeDay"));
	}

	@Override
	public void onError(int errcode, String errmsg) {
	    // This is the same fixed HTML text as the empty-info branch in onSuccess, so a change to
	    // one should be made to both.
	    home.remarkText.setText(Html.fromHtml("\u622a\u6b622014\u5e743\u670812\u65e5\uff0c\u73b0\u91d1\u5b9d\u534a\u5e74\u4ee5\u6765\u5e73\u57477\u65e5\u5e74\u5316\u6536\u76ca\u7387<font color='#FF6633'>5.837%</font>\uff0c\u6bd4<font color='#FF6633'>13</font>\u5e74\u8d27\u5e01\u57fa\u91d1\u5e73\u5747\u6536\u76ca\u7387\u9ad8\u51fa<font color='#FF6633'>2</font>\u4e2a\u767e\u5206\u70b9\uff0c\u662f\u6d3b\u671f\u7684<font color='#FF6633'>16.7</font>\u500d"));
        home.yieldText.setText(home.getString(R.string.home_txt_default_yield));
        home.yieldLabel.setText(home.getString(R.string.home_txt_asset_yield) + "(" + home.getString(R.string.home_txt_default_date) + ")");
        home.incomeDayText.setText(home.getString(R.string.home_txt_default_incomeDay));
        ToastUtil.showToast(home.getActivity(), errmsg , Toast.LENGTH_LONG);
	}


}
