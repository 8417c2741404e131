/*
 * Opens the detail screen for a tapped holding. A FundOwnInfo row opens FundOwnDetailsActivity,
 * and any other row is cast to FinancialOwnInfo and opens FinancialOwnDetailsActivity. Both pass
 * the item as a Serializable extra under the same key.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FinancialOwnInfo;
import com.dradafen.mobile.ec.bean.FundOwnInfo;

class AssetsItemClickListener implements AdapterView.OnItemClickListener {

	final Fragment fragment;

	AssetsItemClickListener(Fragment fm) {
		fragment = fm;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Object item = adapter.getAdapter().getItem(position);
		// A null item ends the click with no navigation.
		if (item == null)
			return;

		Intent nextIntent;
		Bundle nextExtra = new Bundle();
		if (item instanceof FundOwnInfo) {
			nextIntent = new Intent(fragment.getActivity(), FundOwnDetailsActivity.class);
			nextExtra.putSerializable("com.htf.mobile", (FundOwnInfo) item);
			nextIntent.putExtras(nextExtra);
		} else {
			nextIntent = new Intent(fragment.getActivity(), FinancialOwnDetailsActivity.class);
			nextExtra.putSerializable("com.htf.mobile", (FinancialOwnInfo) item);
			nextIntent.putExtras(nextExtra);
		}
		fragment.startActivity(nextIntent);
	}
}
