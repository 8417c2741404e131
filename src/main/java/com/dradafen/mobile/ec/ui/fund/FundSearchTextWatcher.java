/*
 * Turns search box edits into debounced queries. It stores the latest keyword on the fragment and
 * posts a check 300 ms later; only onTextChanged does any work.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FundSearchTextWatcher implements TextWatcher {
	
	final FundSearchFragment fragment;

	FundSearchTextWatcher ( FundSearchFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged ( CharSequence s, int start, int before,
			int count ) {
		// Commas are removed after trimming, so " a,b " becomes "ab", while ",,," becomes empty
		// and clears the list.
		final String keyword = s.toString().trim().replaceAll(",", "");
		if (!TextUtils.isEmpty(keyword)) {
			// 延迟查询
			new Handler()
					.postDelayed(new FundSearchDelayedRunnable(this, keyword),
							300);

			// A newer edit overwrites this value, so any runnable posted earlier finds a different
			// keyword and skips its query.
			fragment.keyword = keyword;
		} else {
			// 清空列表
			fragment.keyword = keyword;
			fragment.items.clear();
			fragment.applyData();
		}
	}

	@Override
	public void beforeTextChanged ( CharSequence s, int start, int count,
			int after ) {

	}

	@Override
	public void afterTextChanged ( Editable s ) {

	}

}
