/*
 * Dialog button on the second add-card step that dismisses the dialog, resets selectedDayIndex to
 * -1 and hides the date layout, clearing the chosen day.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;
import android.view.View;

class ClearSelectionListener implements DialogInterface.OnClickListener
{
    final CreditAddStepTwoActivity activity;
    
    ClearSelectionListener(CreditAddStepTwoActivity creditAddStepTwoActivity)
    {
        this.activity = creditAddStepTwoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.selectedDayIndex = -1;
        activity.dateLayout.setVisibility(View.GONE);
    }
}
