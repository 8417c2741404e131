/*
 * Reacts to the alert toggle on CreditAddStepTwoActivity. Switching on shows the date row and
 * opens the day picker under request code 1, and switching off asks for confirmation through
 * showCancelAlert.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;

class DataPickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final CreditAddStepTwoActivity activity;

    DataPickerToggleListener(CreditAddStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // dayPicked works as a one-shot skip: a change arriving while it is true is ignored, and
        // it is cleared after every change either way.
        if(!this.activity.dayPicked) {
            if(isChecked) {
                this.activity.dateLayout.setVisibility(View.VISIBLE);
                Intent intent = new Intent(this.activity, MakeSingleChoiceActivity.class);
                intent.putExtra("param_title", this.activity.getString(R.string.credit_add_pick_data_title));
                intent.putExtra("param_option_array", this.activity.dayOptions);
                this.activity.startActivityForResult(intent, 1);
            } else {
                this.activity.showCancelAlert();
            }
        }

        this.activity.dayPicked = false;
    }
}
