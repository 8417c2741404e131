/*
 * Gesture-unlock screen: the user draws a pattern on a LocusPassWordView, and bindListeners
 * attaches a PatternVerifyListener to it and a click listener to the reset link. onLoginSucceed
 * records the unlock time and then either opens MainActivity or simply closes. onPasswordError
 * counts failures and, from the fifth on, clears the stored login flag and passwords and shows a
 * dialog that cannot be dismissed. Leaving needs two back presses, and the second one also
 * broadcasts a logout. onStart and onStop report the lifecycle to the NBS state monitor.
 */
package com.dradafen.mobile.ec.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.VibratorUtils;
import com.dradafen.mobile.ec.view.LocusPassWordView;
import com.dradafen.mobile.ec.widget.dialog.MessageDialogBuilder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 手势解锁页面
 */
@NBSInstrumented
public class GpLoginActivity extends Activity {
	/**
	 * Intent extra key. onLoginSucceed reads its int value with a default of 0 to decide whether
	 * MainActivity is opened.
	 */
	public static String targetTypeParam = "param_target_type"; // 目标页面等

       /**
        * 密码输入
        */
       LocusPassWordView passwordView;

       /**
        * 提示信息
        */
       private TextView infoText;

       /**
        * Private and never reset in this class, so it only starts again from 0 when a new activity
        * instance is created. It is shown in the error text and compared against 5.
        */
       private int errorCount; // 错误计数

       /**
        * True after a first back press and until other code clears it. While it is true, the next
        * back press exits.
        */
       boolean backPressedOnce; // 是否按下过返回键

       @Override
       public void onCreate(Bundle savedInstanceState) {
              // requestWindowFeature must run before any content view is set, and setContentView
              // only happens later in initViews.
              requestWindowFeature(Window.FEATURE_NO_TITLE);
              super.onCreate(savedInstanceState);
              // initViews must come before bindListeners, because bindListeners dereferences
              // passwordView and the gp_reset view.
              initViews();
              bindListeners();
       }

       private void initViews() {
              setContentView(R.layout.graphiclogin_activity);

              passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
              infoText = (TextView) findViewById(R.id.gplogin_info);
       }

       private void bindListeners() {
              passwordView.setOnCompleteListener(new PatternVerifyListener(this));

              // 重设密码
              findViewById(R.id.gp_reset).setOnClickListener(new GpLoginClickListener(this));
       }

       /**
        * Package-private and final, so other classes in this package can call it but subclasses
        * cannot override it. Example: with no target extra, getIntExtra returns 0, so MainActivity
        * starts and this screen finishes. Any nonzero value only finishes, which returns to the
        * previous activity.
        */
       final void onLoginSucceed() {
              ToastUtil.showToast(this, getString(R.string.graphic_login_succeed), Toast.LENGTH_SHORT);
              // Stored as a long millisecond timestamp under record_background_time.
              PreferencesHelper.savePreference(this, "record_background_time", System.currentTimeMillis());
              if (getIntent().getIntExtra(targetTypeParam, 0) == 0) {
                     startActivity(new Intent(this, MainActivity.class));
                     finish();
              } else {
                     finish();
              }
       }

       /**
        * Order matters. The count is raised before showErrorFeedback, so the third failure shows
        * 3. The pattern is then cleared for the next try. From errorCount 5 onward, every failure
        * wipes the stored credentials again and shows another dialog.
        */
       final void onPasswordError() {
              errorCount++;
              showErrorFeedback();
              passwordView.clearPassword();

              if (errorCount >= 5) {
                     // 清除登陆状态
                     PreferencesHelper.savePreference(this, "preferences_login_cb_flag", false);
                     PreferencesHelper.savePreference(this, "password", "");
                     PreferencesHelper.savePreference(this, "mpassword", "");

                     // setCancelable(false) keeps the dialog open until its single button, handled
                     // by GoToLoginListener, is pressed.
                     new MessageDialogBuilder(this).setMessage(R.string.graphic_login_error_notmatch)
                                   .setButton(getString(R.string.public_btn_sure), new GoToLoginListener(this))
                                   .setCancelable(false).create().show();
              }
       }

       /**
        * Shows the error colour and a message formatted with the current errorCount, vibrates with
        * the given pattern array, and runs the shake_x animation on the info text.
        */
       private void showErrorFeedback() {
              infoText.setTextColor(getResources().getColor(R.color.result_error));
              infoText.setText(getString(R.string.graphic_login_faild, errorCount));
              VibratorUtils.vibrate2(this, new long[] { 100, 400 }, false);
              Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
              infoText.startAnimation(shakeAnim);
       }

       /**
        * Two-button dialog: the cancel button goes to NoopDialogListener and the positive button
        * to ClearCredentialsListener.
        */
       final void showResetConfirmDialog() {
              new MessageDialogBuilder(this).setMessage(R.string.graphic_login_dialog_msg)
                            .setButton(getString(R.string.public_btn_cancel), new NoopDialogListener(this))
                            .setPositiveButton(getString(R.string.graphic_login_dialog_btn), new ClearCredentialsListener(this)).create()
                            .show();
       }

       @Override
       public void onBackPressed() {
              // Press back twice to exit. The first press only sets the flag and shows a toast,
              // and ResetFlagRunnable is posted to run 2000 ms later. A second press while the
              // flag is set clears user info, broadcasts logout and then leaves.
              if (backPressedOnce) {
                     // 清除登陆信息
                     ToastUtil.clearAllCaches(this);
                     // LocalBroadcastManager delivers only inside this app process, and it sends
                     // before super.onBackPressed finishes the activity.
                     LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("intent_filter_message_logout"));

                     super.onBackPressed();
              } else {
                     backPressedOnce = true;
                     Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                     // onBackPressed runs on the UI thread, so new Handler() binds to the main
                     // looper and the runnable runs there after 2000 ms.
                     new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
              }
       }

       @Override
       protected void onStart() {
              super.onStart();
              // Each start and stop is reported in pairs to the NBS application state monitor.
              NBSApplicationStateMonitor.getInstance().activityStarted();
       }

       @Override
       protected void onStop() {
              super.onStop();
              NBSApplicationStateMonitor.getInstance().activityStopped();
       }
}
