// Stand-in for the NetworkBench APM agent's NBSApplicationStateMonitor: the agent reports screen
// starts and stops to its server; this stand-in has no server, so the hooks record nothing.
package com.networkbench.agent.impl.background;

public final class NBSApplicationStateMonitor {

	private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

	private NBSApplicationStateMonitor() {
	}

	public static NBSApplicationStateMonitor getInstance() {
		return INSTANCE;
	}

	/** Hook called from an activity's onStart; nothing is reported. */
	public void activityStarted() {
		// event hooks do nothing in the stand-in
	}

	/** Hook called from a fragment's onStart with its class name; nothing is reported. */
	public void activityStarted(String name) {
		// event hooks do nothing in the stand-in
	}

	/** Hook called from an activity's onStop; nothing is reported. */
	public void activityStopped() {
		// event hooks do nothing in the stand-in
	}

	/** Hook called from a fragment's onStop with its class name; nothing is reported. */
	public void activityStopped(String name) {
		// event hooks do nothing in the stand-in
	}
}
