/*
 * Full-screen dialog that asks for an inviter name and posts it, together with the inviter mobile,
 * to the fill_inviter_info service. The constructor inflates the layout first, then wires cancel,
 * OK and Enter-key listeners, and each listener holds this dialog. OK and Enter both close the
 * keyboard, but only OK calls submitInviter. InviterCallback then dismisses the dialog and
 * finishes the activity on success.
 */
package com.dradafen.mobile.ec.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class InviterDialog extends Dialog {

	/**
	 * Supplied by the caller and sent unchanged as inviterMob.
	 */
	private String inviterMobile;

	private EditText inviterNameInput;

	private Button okButton;

	private Button cancelButton;

	public InviterDialog(Activity activity, String inviterMobile) {
		super(activity, R.style.dialog_fullscreen);
		this.activity = activity;
		this.inviterMobile = inviterMobile;
		initView();
		bindListeners();
	}

	private void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.inviter_dialog, null);
		okButton = (Button) view.findViewById(R.id.inviter_dialog_ok_btn);
		cancelButton = (Button) view.findViewById(R.id.inviter_dialog_cancel_btn);
		inviterNameInput = (EditText) view.findViewById(R.id.inviter_dialog_info);
		view.findFocus();
		this.setContentView(view);
		// Touches outside the window are ignored.
		this.setCanceledOnTouchOutside(false);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(new DismissClickListener(this));
		okButton.setOnClickListener(new SubmitClickListener(this));
		inviterNameInput.setOnKeyListener(new EnterKeyListener(this));
	}
	
	final void submitInviter() {
		// The check counts the untrimmed text, while the name that is sent is trimmed; empty input
		// only shows a toast and sends no request.
		if (inviterNameInput.length() > 0) {
			Map<String, Object> inviterParams = new HashMap<String, Object>();
			inviterParams.put("inviterMob", inviterMobile);
			inviterParams.put("inviterNm", inviterNameInput.getText().toString().trim());
			ApiClient.httpPost(getContext(), "services/account/fill_inviter_info",
					inviterParams, true, new InviterCallback(this));
		} else {
			ToastUtil.showToast(this.activity, "邀请人不能为空", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Package-private, so the listener and callback classes reach this activity to close the
	 * keyboard on it and to finish it.
	 */
	Activity activity;
}
