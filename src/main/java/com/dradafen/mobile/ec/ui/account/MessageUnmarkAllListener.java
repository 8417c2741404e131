/*
 * Clears every selection: builds a new map marking each task's mission id false, replaces the
 * adapter's checked states with it and redraws the list, then dismisses the bottom-bar popup so
 * edit actions are hidden.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.dradafen.mobile.ec.adapter.TaskAdapter;
import com.dradafen.mobile.ec.bean.Task;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MessageUnmarkAllListener implements View.OnClickListener {
    final MessageActionBinder binder;

    MessageUnmarkAllListener(MessageActionBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Map<String, Boolean> states = new HashMap<String, Boolean>();
        for (Task task : (List<Task>) this.binder.tasks) {
            states.put(task.getMissionId(), false);
        }

        ((TaskAdapter) this.binder.fragment.adapter).setCheckedStates(states);
        ((TaskAdapter) this.binder.fragment.adapter).notifyDataSetChanged();

        // With the popup gone, unbindCheckBox no longer makes checkboxes visible.
        this.binder.fragment.bottomBarPopup.dismiss();
    }
}
