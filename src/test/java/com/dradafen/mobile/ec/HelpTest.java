/*
 * Covers two screens: a name-value list built from parallel string lists in the intent, and the
 * payment plugin's help page reached from its payment screen. The help test follows each help
 * entry: the bank list, the feedback page, a dial confirmation ending in an ACTION_DIAL intent,
 * and an in-page company page that the back button closes before it leaves. Views are found by
 * their exact text through a depth-first walk of the window, and taps go to the nearest ancestor
 * with a click listener once the main looper has idled past the plugin's double-tap guard.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradafen.mobile.ec.ui.common.NameValuePairActivity;
import com.lanvilio.chinapay.activity.HelpMain;
import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.activity.SubmitSujestion;
import com.lanvilio.chinapay.activity.SustainBankList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The name-value list my assets opens, and ChinaPay's help opened from its payment screen. */
public class HelpTest extends AppTestCase {

	@Test
	public void nameValuePairsShowAsRowsUnderTheTitle() {
		NameValuePairActivity pairs = start(NameValuePairActivity.class, new Intent()
				.putExtra("param_title", "第三方资产")
				.putStringArrayListExtra("param_names", new ArrayList<String>(Arrays.asList("达丰资管", "达丰证券", "达丰信托")))
				.putStringArrayListExtra("param_values", new ArrayList<String>(Arrays.asList("1,000.00", "2,500.00"))));
		// Three names come with only two values, and the screen starts with just the two complete
		// pairs.
		assertTrue(screenText(pairs).startsWith("达丰资管|1,000.00|达丰证券|2,500.00|"));
		// The title is the last text collected from the screen.
		assertTrue(screenText(pairs).endsWith("第三方资产"));
	}

	@Test
	public void chinaPayHelpFromThePaymentScreen() {
		// The payment screen only needs an order id in its xml extra to open.
		InfoMain pay = start(InfoMain.class, new Intent().putExtra("xml", "<merchantOrderId>P20150607000001</merchantOrderId>"));
		click(find(pay, "帮助"));
		HelpMain help = startNext(pay, HelpMain.class);
		// All help entries and the service line show on one screen.
		assertTrue(screenText(help).contains("公司信息|支持银行|意见反馈|24小时客服电话|400-000-0000"));

		click(find(help, "支持银行"));
		// The bank list is checked on the activity it started, while the help page stays open for
		// the next entries.
		assertTrue(screenText(startNext(help, SustainBankList.class)).startsWith("工商银行|农业银行|中国银行"));
		click(find(help, "意见反馈"));
		startNext(help, SubmitSujestion.class);
		click(find(help, "400-000-0000"));
		assertEquals("您将拨打24小时客服电话:400-000-0000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming the dial alert starts the dial intent, and idling lets it be recorded before
		// it is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());

		// 公司信息在页内打开，返回先关掉它再离开帮助页
		click(find(help, "公司信息"));
		// The web view id is looked up by name at run time through getIdentifier.
		WebView web = (WebView) help.findViewById(help.getResources().getIdentifier("company_info_web", "id", help.getPackageName()));
		assertEquals("file:///android_asset/chinapay_company_info.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.isShown());
		View back = find(help, "返回");
		click(back);
		// The first back press only hides the web view and leaves the help page open.
		assertTrue(!web.isShown() && !help.isFinishing());
		click(back);
		// The second back press finishes the help page.
		assertTrue(help.isFinishing());
	}

	// ---- helpers ----

	/** A tap, after the plugin's half-second guard against double taps has passed. */
	private static void click(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Text views are often inside a clickable row, so the loop climbs to the first ancestor
		// that has a listener.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(Activity activity, String text) {
		// all lists views parent-first, so the first view whose text matches exactly wins.
		for (View view : all(activity.getWindow().getDecorView())) {
			if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
				return view;
			}
		}
		// Throwing AssertionError makes a missing text fail the test with the text named.
		throw new AssertionError("no view shows " + text);
	}

	private static List<View> all(View view) {
		List<View> views = new ArrayList<View>();
		views.add(view);
		// Only a ViewGroup is searched for children; any other view adds just itself.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			views.addAll(all(((ViewGroup) view).getChildAt(i)));
		}
		return views;
	}
}
