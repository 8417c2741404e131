package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.RechargeActivity;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.dradafen.mobile.ec.ui.xjb.XJBRechargeSuccessActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.TradeApi;
import stubserver.XjbApi;

public class MoneyTest extends AppTestCase {

	@Test
	public void rechargeFromTheXjbTabGrowsTheBalance() {
		login("13800138000", "abc123");
		ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainCtl.get();
		waitUntil(() -> screenText(main).contains("12,345.67") && main.findViewById(R.id.home_rc_btn) != null);
		main.findViewById(R.id.home_rc_btn).performClick();
		RechargeActivity recharge = startNext(main, RechargeActivity.class);
		waitUntil(() -> screenText(recharge).contains("6222 **** **** 3445"));

		recharge.findViewById(R.id.recharge_type_layout).performClick();
		ChooseCashFrmActivity choose = startNext(recharge, ChooseCashFrmActivity.class);
		ListView cards = (ListView) choose.findViewById(R.id.choose_cashfrm_lv);
		waitUntil(() -> cards.getChildCount() == 1);
		cards.getChildAt(0).findViewById(R.id.choose_cashfrm_layout).performClick();
		assertTrue(choose.isFinishing());
		shadowOf(recharge).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		waitUntil(() -> screenText(recharge).contains("开始计算收益"));

		((EditText) recharge.findViewById(R.id.recharge_subamt)).setText("1000");
		recharge.findViewById(R.id.recharge_sure_bt).performClick();
		enterTradePassword("147258");
		XJBRechargeSuccessActivity success = waitForNext(recharge, XJBRechargeSuccessActivity.class);
		assertTrue(screenText(success).contains("1,000.00"));
		success.findViewById(R.id.confirm).performClick();
		shadowOf(recharge).receiveResult(success.getIntent(), Activity.RESULT_OK, null);
		assertTrue(recharge.isFinishing());

		assertEquals(new BigDecimal("13345.67"), Json.money(XjbApi.account(server, "100000001"), "balance"));
		assertEquals("922", Json.str(TradeApi.trades(server).get(0).getAsJsonObject(), "type"));
		mainCtl.pause().resume();
		waitUntil(() -> screenText(main).contains("13,345.67"));
	}

	/** Types the trade password into the dialog that the trade opened and presses enter. */
	private void enterTradePassword(String password) {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TradePasswordDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.trade_pop_password_et);
		input.setText(password);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** Waits until the activity starts the next screen (after a request), then starts it. */
	private <T extends Activity> T waitForNext(Activity from, Class<T> type) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null && type.getName()
				.equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
		return startNext(from, type);
	}
}
