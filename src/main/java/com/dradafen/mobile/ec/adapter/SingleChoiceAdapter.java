/*
 * Shows strings as single-choice rows, checking the row whose position equals selectedIndex. On
 * every bind a SingleChoiceClickListener is attached. It updates selectedIndex and notifies the
 * OnChoiceListener, so a new check mark appears only when rows are bound again.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public class SingleChoiceAdapter extends BaseListAdapter<String> {
	/**
	 * Package-private so SingleChoiceClickListener can read and update it. It starts at the index
	 * given to the constructor.
	 */
	int selectedIndex;
	OnChoiceListener listener;

	public SingleChoiceAdapter(Context context, List<String> items, int index) {
		super(context, items);
		this.selectedIndex=index;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		SingleChoiceHolder holder;
		if(null == convertView){
			holder = new SingleChoiceHolder();
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.a_select_dialog_singlechoice, null);
			holder.checkedText=(CheckedTextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		}else{
			holder = (SingleChoiceHolder) convertView.getTag();
		}
		String s=getItem(position);
		holder.checkedText.setText(s);
		// The checked state is derived from selectedIndex on every bind, so a recycled row never
		// keeps a stale check.
		holder.checkedText.setChecked(selectedIndex==position);
		holder.checkedText.setOnClickListener(new SingleChoiceClickListener(this, position));
		return convertView;
	}
	
	public void setListener(OnChoiceListener listener){
		this.listener=listener;
	}
	
	public static final class SingleChoiceHolder{
		CheckedTextView checkedText;
	}
	
	public interface OnChoiceListener{
		public void onChoice(int index);
	}

}
