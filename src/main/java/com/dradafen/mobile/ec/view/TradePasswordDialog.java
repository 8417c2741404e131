/*
 * Trade-password dialog that shows an HTML message and six digit slots over a password EditText,
 * then posts the encoded password with a serial number to the confirm service. The constructor
 * must run initView before fillMessage and bindListeners, since both use the views that initView
 * looks up. Tapping a digit slot calls ToastUtil.scheduleKeyboardToggle. submitPassword builds the
 * request and hands the response to SubmitCallback. showTradeError resets the entry, dismisses
 * this dialog and offers retry and find buttons through an AlertDialog2.
 */
package com.dradafen.mobile.ec.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class TradePasswordDialog extends Dialog implements OnClickListener {

	private TextView infoText;

	private EditText passwordInput;

	private ImageButton cancelImageButton;

	/**
	 * The six slots are package-private, so other classes in this package can reach them;
	 * showTradeError clears each one to a transparent image.
	 */
	ImageView digit1View;

	ImageView digit2View;

	ImageView digit3View;

	ImageView digit4View;

	ImageView digit5View;

	ImageView digit6View;
	
	private String message;

	private String serialNo;

	/**
	 * Kept for the caller's hook; the code in this class never calls it.
	 */
	ErrorCallback listener;

	/**
	 * submitPassword reads this field, not the EditText text; showTradeError resets it to empty.
	 */
	String password = "";

	public TradePasswordDialog(Activity activity, String serialNo, String message,
			ErrorCallback listener) {
		super(activity, R.style.dialog_fullscreen);
		this.activity = activity;
		this.serialNo = serialNo;
		this.message = message;
		this.listener = listener;
		initView();
		fillMessage();
		bindListeners();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.trade_dialog, null);
		cancelImageButton = (ImageButton) view.findViewById(R.id.trade_pop_cancel_btn);
		infoText = (TextView) view.findViewById(R.id.trade_pop_info);
		passwordInput = (EditText) view.findViewById(R.id.trade_pop_password_et);
		digit1View = (ImageView) view.findViewById(R.id.trade_pop_num1);
		digit2View = (ImageView) view.findViewById(R.id.trade_pop_num2);
		digit3View = (ImageView) view.findViewById(R.id.trade_pop_num3);
		digit4View = (ImageView) view.findViewById(R.id.trade_pop_num4);
		digit5View = (ImageView) view.findViewById(R.id.trade_pop_num5);
		digit6View = (ImageView) view.findViewById(R.id.trade_pop_num6);
		view.findFocus();
		this.setContentView(view);
		// Unlike InviterDialog, a touch outside the window closes this dialog.
		this.setCanceledOnTouchOutside(true);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	private void bindListeners() {
		cancelImageButton.setOnClickListener(this);
		passwordInput.setOnClickListener(this);	
		digit1View.setOnClickListener(this);
		digit2View.setOnClickListener(this);
		digit3View.setOnClickListener(this);
		digit4View.setOnClickListener(this);
		digit5View.setOnClickListener(this);
		digit6View.setOnClickListener(this);
		passwordInput.addTextChangedListener(new PasswordWatcher(this));
		passwordInput.setOnKeyListener(new PasswordKeyListener(this));
	}

	private void fillMessage() {
		infoText.setText(Html.fromHtml(message));
	}

	final void submitPassword() throws Exception {
		// The length is checked before trimming, and an empty password shows a toast and sends no
		// request; otherwise the trimmed password goes through ToastUtil.encryptDesede before it
		// is posted.
		if (password.length() > 0) {
			Map<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("serialNo", serialNo);
			requestParams.put("tradePwd", ToastUtil.encryptDesede(password.trim()));
			ApiClient.httpPost(this.activity, "services/confirm", requestParams,
					true, new SubmitCallback(this));
		} else {
			ToastUtil.showToast(this.activity, "交易密码不能为空", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// passwordInput is registered with this listener but has no case, so a tap on it only gets
		// traced.
		switch (v.getId()) {
		case R.id.trade_pop_cancel_btn:
			// Dismisses without submitting and without calling the listener.
			this.dismiss();
			break;
		// tapping any digit slot brings up the soft keyboard
		case R.id.trade_pop_num1:
			ToastUtil.scheduleKeyboardToggle(this.activity);
			break;
		case R.id.trade_pop_num2:
			ToastUtil.scheduleKeyboardToggle(this.activity);
			break;
		case R.id.trade_pop_num3:
			ToastUtil.scheduleKeyboardToggle(this.activity);
			break;
		case R.id.trade_pop_num4:
			ToastUtil.scheduleKeyboardToggle(this.activity);
			break;
		case R.id.trade_pop_num5:
			ToastUtil.scheduleKeyboardToggle(this.activity);
			break;
		case R.id.trade_pop_num6:
			ToastUtil.scheduleKeyboardToggle(this.activity);
			break;
		}
	}

	/**
	 * Clear password UI and show error message
	 * 
	 * @param errorMessage
	 */
	final void showTradeError(String errorMessage) {
		// Both the stored password and the EditText are cleared, so a retry starts from zero
		// digits.
		password = "";
		passwordInput.setText("");
		digit1View.setImageResource(android.R.color.transparent);
		digit2View.setImageResource(android.R.color.transparent);
		digit3View.setImageResource(android.R.color.transparent);
		digit4View.setImageResource(android.R.color.transparent);
		digit5View.setImageResource(android.R.color.transparent);
		digit6View.setImageResource(android.R.color.transparent);
		// The dialog is dismissed before the alert appears, and the retry and find handlers
		// receive this dialog as their target.
		this.dismiss();
		new AlertDialog2.AlertDialogBuilder(activity).setMessage(errorMessage)
				.setPositiveButton(activity.getString(R.string.trade_pop_again), 
						new RetryClickListener(this))
				.setNegativeButton(activity.getString(R.string.trade_pop_find), 
						new FindClickListener(this)).create().show();
	}

	/**
	 * Package-private host activity; it also supplies the strings and the request context.
	 */
	Activity activity;

	/**
	 * A caller-supplied hook, stored in listener, that receives the server's message once the trade
	 * is confirmed.
	 */
	public interface ErrorCallback {
		void onConfirmed(String message);
	}
}
