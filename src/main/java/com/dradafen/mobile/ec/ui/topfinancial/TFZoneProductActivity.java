/*
 * Hosts a TFZoneProductsFragment as its single pane and adds nothing else.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

public class TFZoneProductActivity extends SimpleSinglePaneActivity {

	@Override
	protected Fragment createFragment() {
		return new TFZoneProductsFragment();
	}

}
