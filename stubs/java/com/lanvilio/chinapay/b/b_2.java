// Stand-in for the ChinaPay (银联通) plugin's entry helper (shrunk name b_2): the merchant app
// names its package before starting InfoMain and reads the payment result when it resumes.
package com.lanvilio.chinapay.b;

import com.lanvilio.chinapay.util.SessionState;

public class b_2 {

	/** Sets the merchant app's package. */
	public static void a(String packageName) {
		SessionState.packageName = packageName;
	}

	/** The result of the last payment ("" when there is none yet). */
	public static String a() {
		return SessionState.payResult;
	}
}
