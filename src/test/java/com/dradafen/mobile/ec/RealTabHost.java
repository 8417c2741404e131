/*
 * Empty Robolectric shadows for TabHost and TabSpec that stand in for the built-in ones, so the
 * platform's own tab code runs wherever a test's configuration lists them.
 */
package com.dradafen.mobile.ec;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code (Robolectric's built-in shadows keep the tabs in a
 * list and never put their indicator views into the TabWidget, which MainActivity reads).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
