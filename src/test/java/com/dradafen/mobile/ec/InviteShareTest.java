package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.ui.EditContentActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.account.ActActivity;
import com.dradafen.mobile.ec.ui.account.InviteFriendActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.more.OptionActivity;
import com.dradafen.mobile.ec.widget.ShareToolsBar;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Inviting friends from the options, sharing to Weibo through the edit screen, and the activity page. */
public class InviteShareTest extends AppTestCase {

	@Test
	public void inviteFriendsSharesTheInviteLinkToWeibo() {
		Activity login = login("13800138000", "abc123");
		while (shadowOf(login).getNextStartedActivity() != null) {
			// 登录后的手势密码设置页不在这里走
		}
		OptionActivity options = start(OptionActivity.class);
		clickable(options, "分享给好友").performClick();
		InviteFriendActivity invite = startNext(options, InviteFriendActivity.class);
		assertEquals(server.baseUrl() + "common/invite.html", shadowOf((WebView) invite.findViewById(R.id.ad_webview_wv)).getLastLoadedUrl());
		PopupWindow bar = waitForShareBar();
		// 分享图片已从后台下载到缓存
		assertTrue(new File(invite.getCacheDir(), "invite.png").length() > 0);
		StatusesAPI.POSTED.clear();
		clickable(bar.getContentView(), "新浪微博").performClick();
		assertTrue(!bar.isShowing());

		EditContentActivity edit = startNext(invite, EditContentActivity.class);
		EditText content = (EditText) edit.findViewById(R.id.feedback);
		assertEquals("我在用现金宝理财，收益比活期高，随存随取。注册时填写我的手机号138****8000为邀请人，一起赚收益！ "
				+ server.baseUrl() + "common/invite.html?inviter=100000001", content.getText().toString());
		content.setText(" ");
		clickable(edit, "发送").performClick();
		assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());
		// 超过140字，微博不收：告知分享失败，页面留着可改
		content.setText(new String(new char[141]).replace('\0', '赚'));
		clickable(edit, "发送").performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
		assertTrue(!edit.isFinishing() && StatusesAPI.POSTED.isEmpty());
		content.setText("现金宝邀请你一起赚收益 " + server.baseUrl() + "common/invite.html?inviter=100000001");
		clickable(edit, "发送").performClick();
		// 发出后过半秒才报分享成功
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return edit.isFinishing();
		});
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals("现金宝邀请你一起赚收益 " + server.baseUrl() + "common/invite.html?inviter=100000001", StatusesAPI.POSTED.get(0));
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals("sina", shadowOf(edit).getResultIntent().getStringExtra(EditContentActivity.PARAM_SHARE_PLATFORM));
		shadowOf(invite).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertTrue(!invite.isFinishing());
	}

	/** The activity page shares the text the page carries (by SMS here) and asks before it is left. */
	@Test
	public void activityPageSharesItsTextAndAsksBeforeLeaving() throws Exception {
		login("13800138000", "abc123");
		String page = server.baseUrl() + "common/activity.html";
		ActActivity act = start(ActActivity.class, new Intent().putExtra(WebViewActivity.EXTRA_LINK, page));
		assertTrue(screenText(act).contains("活动|退出"));
		WebView web = (WebView) act.findViewById(R.id.ad_webview_wv);
		// 页面读完后交给 JS 接口，页面地址带 toolbar=1 时弹出分享栏
		Object bridge = shadowOf(web).getJavascriptInterface("handler");
		Method processHtml = bridge.getClass().getMethod("processHTML", String.class);
		processHtml.setAccessible(true);
		processHtml.invoke(bridge, "<div>__Activity_info_Start_端午节理财活动，存现金宝赢红包_hiden_Info_End</div>");
		shadowOf(web).getWebViewClient().onPageFinished(web, page + "?toolbar=1");
		PopupWindow bar = waitForShareBar();
		clickable(bar.getContentView(), "短信分享").performClick();
		Intent sms = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("端午节理财活动，存现金宝赢红包", sms.getStringExtra("sms_body"));

		act.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!act.isFinishing() && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		clickable(act, "退出").performClick();
		assertEquals("确定要退出活动页面吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(act.isFinishing());
	}

	// ---- helpers ----

	private PopupWindow waitForShareBar() {
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ShareToolsBar
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

}
