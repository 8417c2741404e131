/*
 * Handles taps in the card details popup menu. A row whose text equals the delete label opens the
 * delete dialog, and every tap then closes the popup, whichever row it was.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.ui.R;

class DeleteItemClickListener implements AdapterView.OnItemClickListener
{
    final CreditDetailsActivity activity;
    
    DeleteItemClickListener(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        // Adapter items are cast to String, so the menu adapter must hold strings.
        if(((String)parent.getAdapter().getItem(position)).equals(
            activity.getString(R.string.public_btn_del)))
        {
            activity.showDeleteDialog();
        }
        activity.menuPopup.dismiss();
    }
}
