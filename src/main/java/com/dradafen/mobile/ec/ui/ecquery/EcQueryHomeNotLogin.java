/*
 * Shows the signed-out placeholder for the trade query tab. onCreateView makes the last four
 * characters of the hint text orange and turns them into a LoginLinkSpan. loadData sets the title
 * and hides the left button through onViewReady, then attaches LoginClickListener to the whole
 * hint, so onCreateView must run before it.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseFragment;

public class EcQueryHomeNotLogin extends BaseFragment {
	
	private TextView loginHint;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.notloggedin_layout, null);
		loginHint = (TextView)v.findViewById(R.id.notloggedin_tv);
		
		String s = getString(R.string.public_txt_nologgedinfo);
		SpannableStringBuilder ssb = new SpannableStringBuilder(s);        
		// Both spans cover the last four characters of the string resource, which must therefore
		// be at least four long; for a 20-character string they cover 16 to 20.
		ssb.setSpan(new LoginLinkSpan(this),s.length()-4,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor(getString(R.string.global_orange))),s.length()-4,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		loginHint.setText(ssb);

		return v;
	}

	@Override
	protected void onViewReady() {
		BaseActivity activity = (BaseActivity)getActivity();
		activity.setTitleRes(R.string.ec_query_trade_txt_title);
		activity.hideLeftButton();
	}

	@Override
	public void loadData() throws ApiException {
		onViewReady();
		loginHint.setOnClickListener(new LoginClickListener(this));
	}

}
