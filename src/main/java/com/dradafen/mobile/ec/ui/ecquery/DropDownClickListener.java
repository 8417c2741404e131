/*
 * Click handler that opens the filter popup. It reports the click, sets the title with a close
 * icon and hides the left button, then shows the owner's filterPopup right below the action bar
 * custom view with zero offset.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DropDownClickListener implements View.OnClickListener
{
	final EcQueryHomeLoggedIn owner;
	final BaseActivity activity;
	final String title;
	
	DropDownClickListener(EcQueryHomeLoggedIn owner, BaseActivity activity, String title)
	{
		this.owner = owner;
		this.activity = activity;
		this.title = title;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		activity.setTitleWithIcon(title, owner.getResources().getDrawable(R.drawable.public_details_icon_close));
		activity.hideLeftButton();
		owner.filterPopup.showAsDropDown(((BaseActivity) owner.getActivity()).getActionBarCustomView(), 0, 0);
	}
}
