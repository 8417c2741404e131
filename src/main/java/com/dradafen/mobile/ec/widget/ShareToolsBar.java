/*
 * Popup panel of share choices stacked vertically: WAY_WEIBO, SMS, any other app through the
 * system chooser, and cancel. Each button carries a way string through ShareWayClickListener. A
 * tap calls share(), which always dismisses the popup first, then starts the matching screen and
 * reports the way to the callback. The shared text comes from getShareText(), which adds the link
 * unless text-only sharing was asked for.
 */
package com.dradafen.mobile.ec.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.ui.EditContentActivity;

/**
 * 底部弹出的分享工具栏：新浪微博、短信、其他应用，选中后回调分享方式
 */
public class ShareToolsBar extends PopupWindow {

	/** 分享方式被选中时回调 */
	public interface ShareCallback {
		void onShare(String way);
	}

	public static final String WAY_WEIBO = "sina";
	public static final String WAY_SMS = "sms";
	public static final String WAY_MORE = "more";

	/** 微博编辑页的请求码 */
	public static final int REQUEST_WEIBO = 21;

	final Activity activity;
	final String title;
	final String content;
	final String url;
	final boolean textOnly;
	final ShareCallback callback;

	/**
	 * @param textOnly 为 true 时只分享文字，否则文字后附链接
	 */
	public ShareToolsBar(Activity activity, String title, String content, String url, String image,
			boolean textOnly, ShareCallback callback) {
		super(activity);
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.url = url;
		this.textOnly = textOnly;
		this.callback = callback;
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		panel.addView(createButton("新浪微博", WAY_WEIBO));
		panel.addView(createButton("短信分享", WAY_SMS));
		panel.addView(createButton("更多分享", WAY_MORE));
		// A null way makes this button only close the popup.
		panel.addView(createButton("取消", null));
		setContentView(panel);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable and touchable outside, with a non-null background, lets taps outside the
		// panel and the back key close the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private Button createButton(String text, String way) {
		Button button = new Button(activity);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(new ShareWayClickListener(this, way));
		return button;
	}

	/** 要分享的文字 */
	String getShareText() {
		// Example: content "Hello" and url "u" give "Hello u"; with textOnly true, or an empty
		// url, only "Hello".
		if (textOnly || TextUtils.isEmpty(url)) {
			return content;
		}
		return content + " " + url;
	}

	void share(String way) {
		dismiss();
		if (way == null) {
			return;
		}
		Intent intent;
		if (WAY_WEIBO.equals(way)) {
			// 在编辑页修改文字后发到微博，结果回到调用页
			activity.startActivityForResult(new Intent(activity, EditContentActivity.class)
					.putExtra(EditContentActivity.PARAM_SHARE_CONTENT, getShareText())
					.putExtra(EditContentActivity.PARAM_SHARE_PLATFORM, way), REQUEST_WEIBO);
			// The callback fires at once, without waiting for the edit screen's result, which
			// comes back to the activity under REQUEST_WEIBO.
			if (callback != null) {
				callback.onShare(way);
			}
			return;
		} else if (WAY_SMS.equals(way)) {
			// The empty smsto: address leaves the choice of recipient to the messaging app, and
			// sms_body fills in the text.
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", getShareText());
		} else {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, title);
			send.putExtra(Intent.EXTRA_TEXT, getShareText());
			intent = Intent.createChooser(send, title);
		}
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return;
		}
		if (callback != null) {
			callback.onShare(way);
		}
	}
}
