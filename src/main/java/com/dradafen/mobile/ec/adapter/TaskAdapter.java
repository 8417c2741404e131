/*
 * Builds task rows with a title, tip, date, unread icon and check box. Each task's checked state
 * is kept in checkedStates, keyed by mission id. TaskCheckListener writes to that map, and
 * TaskClickListener sends row taps to openTaskLink. buildView calls the TaskListener on every row,
 * so setListener must come before the first row is built.
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Task;
import com.dradafen.mobile.ec.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskAdapter extends BaseListAdapter<Task> {
	/**
	 * TaskCheckListener reads this field at event time, and setCheckedStates swaps the whole map.
	 */
	Map<String, Boolean> checkedStates = new HashMap<String, Boolean>();
	private boolean editMode;
	private TaskListener listener;


	public TaskAdapter(Context context, List<Task> items) {
		super(context, items);
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.msg_center_style, null);
			holder = new TaskViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.msg_center_bg);
			holder.title = (TextView) convertView.findViewById(R.id.msg_center_title);
			holder.content = (TextView) convertView.findViewById(R.id.msg_center_content);
			holder.date = (TextView) convertView.findViewById(R.id.msg_center_date);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.msg_center_unread);
			holder.checked = false;
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		Task task = getItem(position);

		holder.title.setText(task.getTranName());
		holder.content.setText(task.getmBeginTip());
		// Only tasks with the read status code hide the unread icon.
		if (Task.CODE_READ.equals(task.getStatus())) {
			holder.unreadIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		}

		holder.date.setText(task.getDate());
		// Both listeners are replaced on each bind, so a recycled row acts on its new task.
		// Because the check listener is set before setChecked, any change setChecked makes is
		// recorded for this task rather than the row's previous one.
		convertView.setOnClickListener(new TaskClickListener(this, task));
		holder.checkBox.setOnCheckedChangeListener(new TaskCheckListener(this, task));
		if(editMode){
			holder.checkBox.setVisibility(View.GONE);
		}else{
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		// The Boolean is unboxed, so the map needs an entry for every mission id shown.
		holder.checkBox.setChecked(checkedStates.get(task.getMissionId()));
		// These callbacks run in this order on every row bind, and restore and save receive the
		// adapter's current map.
		listener.bindCheckBox(holder.checkBox);
		listener.unbindCheckBox(holder.checkBox);
		listener.resetCheckBoxes();
		listener.restoreCheckedStates(checkedStates);
		listener.saveCheckedStates(checkedStates);
		return convertView;
	}


	void openTaskLink(Task task) {
		// An ACTION_VIEW intent is sent only when ButtonFun is non-empty; otherwise the tap has no
		// effect.
		if (!TextUtils.isEmpty(task.getButtonFun())
				&& Uri.parse(task.getButtonFun()) != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(task.getButtonFun()));
			context.startActivity(intent);
		}
	}

	public class TaskViewHolder {
		public CheckBox checkBox;
		TextView title;
		TextView content;
		TextView date;
		ImageView unreadIcon;
		public boolean checked;
	}

	public interface TaskListener {
		public void resetCheckBoxes();

		public void bindCheckBox(CheckBox checkBox);


		public void saveCheckedStates(Map<String, Boolean> listMap);

		public void restoreCheckedStates(Map<String, Boolean> checkedStates);


		void unbindCheckBox(CheckBox mCheckBox);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}


	public void setCheckedStates(Map<String, Boolean> checkedStates) {
		this.checkedStates = checkedStates;
	}

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

}
