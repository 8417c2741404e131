/*
 * Uses the TaskAdapter.TaskListener callbacks to wire the message center's bottom-bar buttons:
 * each callback attaches a fresh click listener, with clearAll unmarking every task, delete and
 * markRead acting on a checked-state map, and selectAll marking every task. Every call replaces
 * that button's earlier listener, so the map passed most recently is the one those buttons use.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.dradafen.mobile.ec.adapter.TaskAdapter;

import java.util.List;
import java.util.Map;

class MessageActionBinder implements TaskAdapter.TaskListener {
    final MessageCenterFragment fragment;
    final Button selectAllButton;
    /**
     * Raw list, cast to List<Task> by the mark-all and unmark-all listeners.
     */
    final List tasks;
    final Button markReadButton;
    final Button deleteButton;
    final Button clearAllButton;

    MessageActionBinder(MessageCenterFragment fragment, Button selectAllButton, List tasks, Button markReadButton, Button deleteButton, Button clearAllButton) {
        this.fragment = fragment;
        this.selectAllButton = selectAllButton;
        this.tasks = tasks;
        this.markReadButton = markReadButton;
        this.deleteButton = deleteButton;
        this.clearAllButton = clearAllButton;
    }

    @Override
    public void bindCheckBox(CheckBox cb) {
        cb.setVisibility(View.GONE);

        this.clearAllButton.setOnClickListener(new MessageUnmarkAllListener(this));
    }

    @Override
    public void saveCheckedStates(final Map<String, Boolean> checkedStates) {
        this.deleteButton.setOnClickListener(new MessageDeleteListener(this, checkedStates));
    }

    @Override
    public void restoreCheckedStates(final Map<String, Boolean> checkedStates) {
        this.markReadButton.setOnClickListener(new MessageMarkReadListener(this, checkedStates));
    }

    @Override
    public void resetCheckBoxes() {
        this.selectAllButton.setOnClickListener(new MessageMarkAllListener(this));
    }

    @Override
    public void unbindCheckBox(CheckBox cb) {
        // Checkboxes reappear only while the bottom-bar popup is open.
        if (this.fragment.bottomBarPopup.isShowing()) cb.setVisibility(View.VISIBLE);
    }

}
