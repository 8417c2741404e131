package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.credit.CreditServiceActivity;

import org.junit.Test;

public class CreditTest extends AppTestCase {

	/** Logs in and opens the credit cards from the cash account home's button. */
	private CreditServiceActivity openCredits(String account, String password) {
		login(account, password);
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> main.findViewById(R.id.home_cr_btn) != null);
		main.findViewById(R.id.home_cr_btn).performClick();
		return startNext(main, CreditServiceActivity.class);
	}

	@Test
	public void listsTheUsersCreditCards() {
		CreditServiceActivity credits = openCredits("13800138000", "abc123");
		waitUntil(() -> screenText(credits).contains("中信银行"));
		String text = screenText(credits);
		assertTrue(text, text.contains("4336 **** **** 7890") && text.contains("招商银行")
				&& text.contains("6225 **** **** 1234") && text.contains("张三"));
		assertEquals(View.VISIBLE, credits.findViewById(R.id.ibtn_actionbar_right).getVisibility());
	}
}
