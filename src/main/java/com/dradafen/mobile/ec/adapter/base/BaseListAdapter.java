/*
 * Keeps the rows in an ArrayList and answers BaseAdapter's count, item and id queries from it,
 * while row views come from the subclass's buildView. Each mutator changes the list and then calls
 * notifyDataSetChanged so the attached list view redraws.
 */
package com.dradafen.mobile.ec.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for displaying a list of items.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	protected ArrayList<T> items;

	public BaseListAdapter(Context context, List<T> items) {
		super();
		this.context = context;
		// An ArrayList argument is kept by reference, so later edits through the caller's
		// reference change the rows without any notification. Other lists are copied element by
		// element, and a null argument throws NullPointerException in the loop.
		if (items instanceof ArrayList<?>) {
			this.items = (ArrayList<T>) items;
		} else {
			this.items = new ArrayList<T>();
			for (T item : items) {
				this.items.add(item);
			}
		}

	}

	public ArrayList<T> getItems() {
		return items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}

	public abstract View buildView(int position, View convertView, ViewGroup vg);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when items are replaced or added.
		return position;
	}

	public void replaceItems(List<T> newItems) {
		// If newItems is this adapter's own list from getItems, clear empties it first and the
		// adapter ends up empty.
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	public void addItems(List<T> newItems) {
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
}
