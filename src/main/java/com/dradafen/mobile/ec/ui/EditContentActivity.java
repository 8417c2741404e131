package com.dradafen.mobile.ec.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.weibo.sdk.android.api.StatusesAPI;

/**
 * 编辑分享内容并发送到微博 <br>
 * 传递参数 {@link #PARAM_SHARE_CONTENT} 和 {@link #PARAM_SHARE_PLATFORM}，分享成功后以
 * RESULT_OK 返回分享平台
 */
public class EditContentActivity extends BaseActivity {

	public static String PARAM_SHARE_PLATFORM = "param_share_platform";
	public static String PARAM_SHARE_CONTENT = "param_share_content";

	/** 控件 :: 分享内容输入框 */
	EditText contentEdit;
	/** 字段 :: 分享平台 */
	String sharePlatform;
	/** 分享结果处理 */
	Handler handler = new ShareResultHandler(this);

	@Override
	public void initView() {
		setContentView(R.layout.activity_feedback);
		contentEdit = (EditText) findViewById(R.id.feedback);
		setTitleRes(R.string.option_share_friend);
		setRightTextButtonRes(R.string.feedback_btn_send, new EditContentClickListener(this));
	}

	@Override
	public void initData() throws ApiException {
		sharePlatform = getIntent().getStringExtra(PARAM_SHARE_PLATFORM);
		contentEdit.setText(getIntent().getStringExtra(PARAM_SHARE_CONTENT));
	}

	/**
	 * 发送分享内容
	 */
	final void sendShare() {
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(this, "请输入分享内容", Toast.LENGTH_LONG);
			return;
		}
		new WeiboShareTask(this).execute(content);
	}

	/**
	 * 在后台发送微博，结果交给 EditContentWeiboListener
	 */
	static class WeiboShareTask extends AsyncTask<String, Void, Void> {
		final EditContentActivity activity;

		WeiboShareTask(EditContentActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Void doInBackground(String... content) {
			new StatusesAPI().update(content[0], new EditContentWeiboListener(this));
			return null;
		}
	}
}
