// Stand-in for the ChinaPay (银联通) plugin's payment screen InfoMain: started by the merchant app
// with the order request under "xml". It shows the order and the way to the plugin's help; no
// payment can be made here, so on leaving it answers UNPAID. Only a test's own setAnswer call
// gives the next payment another answer.
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.chinapay.util.ResourceHelper;
import com.lanvilio.chinapay.util.SessionState;

public class InfoMain extends Activity implements View.OnClickListener {

	/** The result handed back when the order is not paid. */
	public static final String UNPAID = "<respCode>0001</respCode><respDesc>订单未支付</respDesc>";

	private static String answer = UNPAID;

	Button helpButton;
	Button backButton;

	/** For tests: the result the next payment hands back, instead of UNPAID. */
	public static void setAnswer(String result) {
		answer = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceHelper.appContext = getApplicationContext();
		String xml = getIntent().getStringExtra("xml");
		SessionState.sessionData = xml != null ? xml : "";

		setTitle("银联在线支付");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);

		TextView orderView = new TextView(this);
		orderView.setText("订单号：" + tagValue(SessionState.sessionData, "merchantOrderId"));
		layout.addView(orderView);

		helpButton = new Button(this);
		helpButton.setText("帮助");
		helpButton.setOnClickListener(this);
		layout.addView(helpButton);

		backButton = new Button(this);
		backButton.setText("返回商户");
		backButton.setOnClickListener(this);
		layout.addView(backButton);

		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		if (ResourceHelper.shouldIgnoreClick()) return;
		if (view == helpButton) {
			startActivity(new Intent(this, HelpMain.class));
		} else if (view == backButton) {
			leave();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Hands the answer to the merchant app and closes; a test's answer serves one payment. */
	private void leave() {
		SessionState.payResult = answer;
		answer = UNPAID;
		finish();
	}

	/** The text between <tag> and </tag> in the request; "" when the tag is absent. */
	private static String tagValue(String xml, String tag) {
		int start = xml.indexOf("<" + tag + ">");
		int end = xml.indexOf("</" + tag + ">");
		if (start < 0 || end < start) {
			return "";
		}
		return xml.substring(start + tag.length() + 2, end);
	}
}
