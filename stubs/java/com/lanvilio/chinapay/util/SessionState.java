// Stand-in for the ChinaPay (银联通) plugin's session state: the payment request the plugin is
// working on, the result it hands back to the merchant app and the merchant app's package.
package com.lanvilio.chinapay.util;

import java.util.ArrayList;
import java.util.List;

public class SessionState {

	/** The request XML of the running payment; "" when no payment is running. */
	public static String sessionData = "";

	/** The result XML for the merchant app ("<respCode>..</respCode><respDesc>..</respDesc>"); "" when none. */
	public static String payResult = "";

	/** Package of the merchant app, whose resources the plugin's screens use. */
	public static String packageName;

	/** Suggestions sent from SubmitSujestion, oldest first. */
	public static final List<String> suggestions = new ArrayList<String>();
}
