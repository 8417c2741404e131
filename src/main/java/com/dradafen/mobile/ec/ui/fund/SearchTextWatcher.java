/*
 * Refilters on every edit. It starts from filterResults (the funds of the selected type), keeps
 * entries whose name or id contains the trimmed text, then stores the result in items and redraws
 * the list.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundBriefInfo;

import java.util.ArrayList;

/**
 * Narrows the funds of the chosen type to those whose name or id contains the typed text. Empty
 * text shows the whole type again.
 */
class SearchTextWatcher implements TextWatcher {
	final FundQuery fragment;

	SearchTextWatcher(FundQuery fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString().trim();
		ArrayList<Object> matches = new ArrayList<Object>();
		for (Object entity : fragment.filterResults()) {
			String name;
			String fundId;
			// Anything that is not a FundBriefInfo is cast to FinancialQueryInfo, so filterResults
			// must hold only these two types.
			if (entity instanceof FundBriefInfo) {
				name = ((FundBriefInfo) entity).getFundNm();
				fundId = ((FundBriefInfo) entity).getFundId();
			} else {
				name = ((FinancialQueryInfo) entity).getFundNm();
				fundId = ((FinancialQueryInfo) entity).getFundId();
			}
			// Matching is a case-sensitive substring test, e.g. "00" matches the id "000001". With
			// empty text, every entry with a non-null name or id matches, and one with both null
			// is dropped.
			if ((name != null && name.contains(keyword)) || (fundId != null && fundId.contains(keyword))) {
				matches.add(entity);
			}
		}
		fragment.items = matches;
		fragment.applyData();
	}
}
