package com.dradafen.mobile.ec.observer;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信观察者：收件箱有新短信时取出其中的 6 位验证码，广播给验证码输入界面填入输入框
 */
public class SmsContentObserver extends ContentObserver {

	/** 前后不接其他数字的 6 位数字 */
	private static final Pattern AUTH_CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

	private final Context context;

	public SmsContentObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// 取最新的一条收件箱短信
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				Matcher matcher = AUTH_CODE.matcher(cursor.getString(0));
				if (matcher.find()) {
					LocalBroadcastManager.getInstance(context).sendBroadcast(
							new Intent("intent_filter_message_verify_code").putExtra(
									"param_intent_verify_code", matcher.group()));
				}
			}
		} finally {
			cursor.close();
		}
	}
}
