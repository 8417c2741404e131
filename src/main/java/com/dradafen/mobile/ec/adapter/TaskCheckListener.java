/*
 * Stores a task's check box state in the adapter's checkedStates under its mission id. It reads
 * the field on each change, so a map swapped in by setCheckedStates receives later writes.
 */
package com.dradafen.mobile.ec.adapter;

import android.widget.CompoundButton;

import com.dradafen.mobile.ec.bean.Task;

class TaskCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TaskAdapter adapter;
	final Task task;

	TaskCheckListener(TaskAdapter adapter, Task task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.checkedStates.put(task.getMissionId(), isChecked);
	}
}
