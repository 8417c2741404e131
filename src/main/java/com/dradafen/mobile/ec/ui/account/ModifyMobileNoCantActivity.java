/*
 * Help screen for users who cannot receive codes. It styles part of a string resource as an
 * orange, clickable link.
 */
package com.dradafen.mobile.ec.ui.account;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

/**
 * 用户如果不能接收验证码，提示客户处理途径
 *
 */
public class ModifyMobileNoCantActivity extends BaseActivity {

	private TextView websiteView;

	@Override
	public void initView() {
		setContentView(R.layout.activity_modifymobile_cant);
		websiteView = (TextView) findViewById(R.id.modify_mobileno_cant_website);
		setTitleRes(R.string.modifymobile_txt_charge);

	}

	@Override
	public void initData() throws ApiException {
		String text = getString(R.string.modify_mobileno_cant_info3);
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		// Characters 3 through 16 (end index 17 is exclusive) get both the link and the color. The
		// resource text must be at least 17 characters long, or setSpan throws.
		ssb.setSpan(new WebsiteLinkSpan(this), 3, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor(getString(R.string.global_orange))), 3, 17,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod lets the TextView pass taps on to the clickable span.
		websiteView.setMovementMethod(LinkMovementMethod.getInstance());
		websiteView.setText(ssb);
	}

}
