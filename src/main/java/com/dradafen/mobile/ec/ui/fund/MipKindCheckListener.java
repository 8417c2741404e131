/*
 * When a radio button is checked, switches the create screen between two kinds and updates the
 * label, mipKind, the extra panel and the slide position.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;
import android.widget.RadioGroup;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

class MipKindCheckListener implements RadioGroup.OnCheckedChangeListener {
	final FundMipCreateActivity activity;

	MipKindCheckListener(FundMipCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// Kind 1 sets mipKind "0", hides the extra panel and slides the handle to 0.
		case R.id.fund_mip_create_kind1_bt:
			activity.fixedTv.setText(activity.getString(R.string.fund_mip_create_txt_setup));
			activity.mipKind = "0";
			activity.noSureLayout.setVisibility(View.GONE);
			activity.slideHandle(activity.lastTranslateX, 0.0f, 0);
			break;
		// Kind 2 sets mipKind "1", forces mipSetup "1" and applies the same presets as mode "1" of
		// MipAmountWatcher. The preset fields then match the current amount at once, without
		// waiting for a text change.
		case R.id.fund_mip_create_kind2_bt:
			activity.fixedTv.setText(activity.getString(R.string.fund_mip_create_txt_setup_kind2));
			activity.mipKind = "1";
			activity.noSureLayout.setVisibility(View.VISIBLE);
			activity.mipSetup = "1";
			activity.noSureTv.setText(activity.getString(R.string.fund_mip_create_txt_mip_setup_radical));

			activity.icIndexEt.setText("0.5");
			activity.dcrIndexEt.setText("4.0");

			activity.icIndexEt.setEnabled(false);
			activity.dcrIndexEt.setEnabled(false);
			activity.hMipAmtEt.setEnabled(false);
			activity.lMipAmtEt.setEnabled(false);

			if (activity.moneyEt.getText().toString().length() > 0 && !".".equals(activity.moneyEt.getText().toString().trim())) {
				double money = Double.parseDouble(activity.moneyEt.getText().toString().trim().replace(",", ""));
				// An amount of 300 with a minimum of 100 gives a high of 600 and a low of "200",
				// since 0.2*300=60 is under 200.
				if (money >= activity.minMipAmount) {
					activity.hMipAmtEt.setText(FormatUtils.formatGroupedMoney(money * 2));
					if (0.2 * money >= 200) {
						activity.lMipAmtEt.setText(FormatUtils.formatGroupedMoney(money * 0.2));
					} else {
						activity.lMipAmtEt.setText("200");
					}
				} else {
					activity.hMipAmtEt.setText(activity.minMipAmount + "");
					activity.lMipAmtEt.setText(activity.minMipAmount + "");
				}
			}
			// Slides to 1.0 with index 1. Any other checked id matches no case and changes
			// nothing.
			activity.slideHandle(activity.lastTranslateX, 1.0f, 1);
			break;
		}

	}
}
