/*
 * Handles taps on a task row by recording the click with NBSEventTrace, then passing the bound
 * task to TaskAdapter.openTaskLink.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.dradafen.mobile.ec.bean.Task;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskClickListener implements View.OnClickListener {
	final TaskAdapter adapter;
	final Task task;
	TaskClickListener(TaskAdapter adapter, Task task){
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		adapter.openTaskLink(task);
	}
	
}
