// Stand-in for the analytics SDK's AnalyticsConfig: its settings; logEnabled makes the session
// tracker log each page visit.
package com.talmetec.core.config;

public class AnalyticsConfig {

	/** Whether the session tracker logs the sessions and page visits it records. */
	public static boolean logEnabled;
}
