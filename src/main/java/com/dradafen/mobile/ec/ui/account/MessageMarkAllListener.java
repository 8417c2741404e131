/*
 * Selects every message: builds a new map with each task's mission id set to true, replaces the
 * adapter's checked states with it and calls notifyDataSetChanged so the list redraws with all
 * boxes ticked.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.dradafen.mobile.ec.adapter.TaskAdapter;
import com.dradafen.mobile.ec.bean.Task;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MessageMarkAllListener implements View.OnClickListener {
    final MessageActionBinder binder;

    MessageMarkAllListener(MessageActionBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Map<String, Boolean> states = new HashMap<String, Boolean>();
        for (Task task : (List<Task>) this.binder.tasks) {
            // Tasks sharing a mission id collapse into one map entry.
            states.put(task.getMissionId(), true);
        }

        ((TaskAdapter) this.binder.fragment.adapter).setCheckedStates(states);
        ((TaskAdapter) this.binder.fragment.adapter).notifyDataSetChanged();
    }
}
