// Stand-in for the ChinaPay (银联通) plugin's SubmitSujestion: the feedback form. The plugin's
// service is not reachable from here, so a sent suggestion is kept in SessionState.suggestions.
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvilio.chinapay.util.ResourceHelper;
import com.lanvilio.chinapay.util.SessionState;

public class SubmitSujestion extends Activity implements View.OnClickListener {

	EditText contentEdit;
	Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("意见反馈");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);

		contentEdit = new EditText(this);
		contentEdit.setHint("请输入您的意见或建议");
		contentEdit.setMinLines(5);
		contentEdit.setGravity(Gravity.TOP | Gravity.START);
		layout.addView(contentEdit);

		submitButton = new Button(this);
		submitButton.setText("提交");
		submitButton.setOnClickListener(this);
		layout.addView(submitButton);

		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		if (ResourceHelper.shouldIgnoreClick()) return;
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ResourceHelper.showMessage(this, "请输入意见内容");
			return;
		}
		SessionState.suggestions.add(content);
		ResourceHelper.showMessage(this, "提交成功，感谢您的反馈");
		finish();
	}
}
