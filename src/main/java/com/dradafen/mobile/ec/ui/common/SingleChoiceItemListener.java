/*
 * Choice handler for MakeSingleChoiceActivity's list: the tapped position becomes the activity's
 * currentIndex and the adapter is refreshed. The activity then finishes with RESULT_OK and the
 * position under "param_current_index", the key CreditAddStepTwoActivity reads back in its
 * onActivityResult.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.adapter.SingleChoiceAdapter;

class SingleChoiceItemListener implements SingleChoiceAdapter.OnChoiceListener {
    final MakeSingleChoiceActivity activity;
    final SingleChoiceAdapter adapter;

    SingleChoiceItemListener(MakeSingleChoiceActivity activity, SingleChoiceAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChoice(int position) {
        this.activity.currentIndex = position;
        this.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("param_current_index", position);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
