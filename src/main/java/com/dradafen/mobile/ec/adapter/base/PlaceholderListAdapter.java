/*
 * Extends BaseListAdapter so that an empty list still yields one row, a placeholder layout,
 * instead of nothing. Count, view type and getView all branch on emptiness alone, and the
 * subclass's buildView is called only when items exist.
 */
package com.dradafen.mobile.ec.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dradafen.mobile.ec.ui.R;

import java.util.List;

/**
 * A list adapter that shows a single placeholder row when there are no
 * items.
 */
public abstract class PlaceholderListAdapter<T> extends BaseListAdapter<T> {
	public PlaceholderListAdapter(Context context, List<T> items) {
		super(context, items);
	}

	@Override
	public int getCount() {
		// With no items this reports one row, and that row is the placeholder that getView
		// returns.
		int count = 0;
		if (this.getItems().size() > 0) {
			count = this.getItems().size();
		} else {
			count = 1;
		}
		return count;
	}

	@Override
	public int getViewTypeCount() {
		// Two types keep the recycler from handing a placeholder view to buildView as convertView,
		// or the reverse.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type ignores position: 0 means the list is empty and 1 means it has items.
		if (this.getItems().size() == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == 0) {
			// Inflated fresh every time, ignoring convertView. The context must be an Activity for
			// this cast to succeed.
			return ((Activity) context).getLayoutInflater().inflate(R.layout.generic_list, null);
		} else {
			return buildView(position, convertView, parent);
		}
	}
}
