// Stand-in for the ChinaPay (银联通) plugin's session reset (shrunk name a_2): the merchant app
// calls it once it has read the result, so the same result is not handled twice.
package com.lanvilio.chinapay.b;

import com.lanvilio.chinapay.util.SessionState;

public class a_2 {

	/** Clears the payment request and its result. */
	public static void a() {
		SessionState.sessionData = "";
		SessionState.payResult = "";
	}
}
