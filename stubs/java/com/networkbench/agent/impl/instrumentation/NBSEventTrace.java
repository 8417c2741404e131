// Stand-in for the NetworkBench APM agent's NBSEventTrace: the agent reports user clicks and
// touches to its server; this stand-in has no server, so the hooks record nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public final class NBSEventTrace {

	private NBSEventTrace() {
	}

	/** Hook called at the start of a click handler; nothing is reported. */
	public static void onClickEvent(View view) {
		// event hooks do nothing in the stand-in
	}

	/** Hook called at the start of a touch handler; nothing is reported. */
	public static void onTouchEvent(View view, MotionEvent event) {
		// event hooks do nothing in the stand-in
	}
}
