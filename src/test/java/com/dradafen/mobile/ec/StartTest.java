/*
 * Drives the launch flow through Robolectric with two runs. On the first run the app goes from the
 * splash through the guide to the tab screen, and each tab is checked for text loaded from the
 * server. A run with the guide preference set to false skips the guide: the first back press on
 * the tab screen is ignored and the second finishes it. runSplash idles the main looper until the
 * splash asks for a screen, and startNext then opens that screen.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.dradafen.mobile.ec.ui.GuideActivity;
import com.dradafen.mobile.ec.ui.LoadingActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestCase {

	/** Lets the splash screen's version check and its delay run out. */
	private Intent runSplash(LoadingActivity loading) {
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return shadowOf(loading).peekNextStartedActivity() != null;
		});
		// Peeking leaves the intent queued, so the caller's startNext can still use it.
		return shadowOf(loading).peekNextStartedActivity();
	}

	@Test
	public void firstRunShowsGuideThenTheTabsWithServerData() {
		LoadingActivity loading = start(LoadingActivity.class);
		Intent guideIntent = runSplash(loading);
		GuideActivity guide = startNext(loading, GuideActivity.class);
		((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.guide_bt).performClick();
		assertTrue(guide.isFinishing());
		// The guide was opened for a result, and handing RESULT_OK back to the splash is what
		// makes it start MainActivity and finish itself.
		shadowOf(loading).receiveResult(guideIntent, Activity.RESULT_OK, null);
		MainActivity main = startNext(loading, MainActivity.class);
		assertTrue(loading.isFinishing());

		// Each tab loads its data asynchronously, so every tab switch waits for one expected text
		// instead of asserting at once.
		waitUntil(() -> screenText(main).contains("4.5230%"));
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		waitUntil(() -> screenText(main).contains("预约码"));
		tabs.setCurrentTab(2);
		waitUntil(() -> screenText(main).contains("达丰价值精选股票"));
		// 交易查询需要登录：回到上一个标签并打开登录页
		tabs.setCurrentTab(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, tabs.getCurrentTab());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterRunsSkipTheGuideAndBackTwiceLeaves() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "guide", false);
		LoadingActivity loading = start(LoadingActivity.class);
		runSplash(loading);
		MainActivity main = startNext(loading, MainActivity.class);
		// The first back press only arms the exit, and the activity keeps running until a second
		// press follows.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
