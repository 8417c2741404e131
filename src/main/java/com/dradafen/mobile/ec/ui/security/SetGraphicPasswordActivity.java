/*
 * Sets the gesture password, or asks for it again, over two drawing rounds. initViews reads the
 * target type from the intent, keeps the stored mpassword in savedPassword, sets the title and
 * buttons for that type, and gives the pattern view a first-draw listener. showDrawnPattern works
 * on the pattern held in drawnPattern. It rejects invalid or too short patterns, lights the
 * matching preview dots in the first round, and then hands later drawings to a confirm listener.
 * Pressing back writes savedPassword back to the mpassword preference before leaving.
 */
package com.dradafen.mobile.ec.ui.security;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.PatternUtil;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.view.LocusPassWordView;
import com.dradafen.mobile.ec.widget.dialog.MessageDialogBuilder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 手势密码设置页面
 */
@NBSInstrumented
public class SetGraphicPasswordActivity extends Activity {
	/**
	 * This key is spelled differently from GpLoginActivity's param_target_type, so callers
	 * starting this screen must use this constant.
	 */
	public static String targetTypeParam = "params_target_type"; // 目标

       /**
        * Starts as true and is set to false in initViews when the pattern view already reports a
        * password at startup.
        */
       boolean isNewPassword = true;

       /**
        * The nine preview dots. showDrawnPattern lights dot1 to dot9 for pattern indexes 0 to 8.
        */
       private ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9;

       /**
        * 密码输入
        */
       LocusPassWordView passwordView;

       /**
        * Holds the preview dots. It is hidden when the target type is 2.
        */
       TableLayout patternLayout;

       /**
        * 是否绘制过第一次密码
        */
       private boolean hasDrawnOnce;

       /**
        * 标题文字
        */
       TextView titleText;

       /**
        * 重设密码
        */
       TextView resetText;

       /**
        * 取消另一手段
        */
       TextView cancelOtherText;

       /**
        * 提示信息
        */
       TextView infoText;

       /**
        * 暂存下用户画的密码
        */
       String drawnPattern;

       /**
        * 保存原有密码，当用户取消时复原密码
        */
       String savedPassword;

       int errorCount;

       /**
        * Read once in initViews. A value of 2 selects the input layout, and any other value
        * selects the set-password layout.
        */
       int targetType; // 目标页面等

       @Override
       public void onCreate(Bundle savedInstanceState) {
              // requestWindowFeature must come before setContentView, which runs in initViews.
              requestWindowFeature(Window.FEATURE_NO_TITLE);
              super.onCreate(savedInstanceState);
              initViews();
       }

       private void initViews() {
              setContentView(R.layout.setgraphicpassword_activity);

              patternLayout = (TableLayout) findViewById(R.id.setpassword_layout);
              dot1 = (ImageView) findViewById(R.id.setpassword_num1);
              dot2 = (ImageView) findViewById(R.id.setpassword_num2);
              dot3 = (ImageView) findViewById(R.id.setpassword_num3);
              dot4 = (ImageView) findViewById(R.id.setpassword_num4);
              dot5 = (ImageView) findViewById(R.id.setpassword_num5);
              dot6 = (ImageView) findViewById(R.id.setpassword_num6);
              dot7 = (ImageView) findViewById(R.id.setpassword_num7);
              dot8 = (ImageView) findViewById(R.id.setpassword_num8);
              dot9 = (ImageView) findViewById(R.id.setpassword_num9);

              titleText = (TextView) findViewById(R.id.setpassword_actionbar);
              infoText = (TextView) findViewById(R.id.setpassword_info);
              resetText = (TextView) findViewById(R.id.setpassword_reset);
              cancelOtherText = (TextView) findViewById(R.id.setpassword_cancel_other);

              // Precondition: the starting intent must carry extras. If the bundle has no
              // targetTypeParam key, getInt gives 0 and the set-password branch runs.
              targetType = getIntent().getExtras().getInt(targetTypeParam);
              // Captured before any drawing, so onBackPressed can put the preference back as it
              // was when the screen opened.
              savedPassword = PreferencesHelper.getStringPreference(this, "mpassword");
              // Type 2 shows the input title and hides the preview grid and the cancel button. It
              // shows the redraw and cancel-other-method links instead.
              if (targetType == 2) {
                     titleText.setText(getString(R.string.set_graphicpwd_txt_input));
                     patternLayout.setVisibility(View.GONE);
                     resetText.setVisibility(View.VISIBLE);
                     cancelOtherText.setVisibility(View.VISIBLE);
                     findViewById(R.id.setpassword_cancel).setVisibility(View.GONE);
              } else {
                     titleText.setText(getString(R.string.set_graphicpwd_actionbar));
              }

              // 开启密码设置
              passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
              // Gives the view a decoded arrow bitmap and, on the next line, turns arrow display
              // on.
              passwordView.setLocus_arrow(BitmapFactory.decodeResource(getResources(),
                            R.drawable.locus_arrow_blue));
              passwordView.setShowArrow(true);

              // This first-draw listener is replaced by GraphicPasswordConfirmListener once a
              // pattern passes showDrawnPattern.
              passwordView.setOnCompleteListener(new GraphicPasswordEnteredListener(this));

              // Only records whether the view already held a password when the screen opened. The
              // flow below does not depend on it.
              if (passwordView.hasPassword()) {
                     isNewPassword = false;
              }

              // 取消按钮
              findViewById(R.id.setpassword_cancel).setOnClickListener(new GraphicPasswordSaveClickListener(this));

              // 取消其他手段
              cancelOtherText.setOnClickListener(new GraphicPasswordSaveFinishClickListener(this));

              // 重新绘制
              resetText.setOnClickListener(new ResetGraphicPasswordClickListener(this));
       }

       /**
        * Uses the same message as the reset dialog in GpLoginActivity. Cancel goes to
        * DismissDialogListener and the positive button to GraphicPasswordLogoutDialogListener.
        */
       final void showCancelDialog() {
              new MessageDialogBuilder(this).setMessage(R.string.graphic_login_dialog_msg)
                            .setButton(getString(R.string.public_btn_cancel), new DismissDialogListener(this))
                            .setPositiveButton(getString(R.string.graphic_login_dialog_btn), new GraphicPasswordLogoutDialogListener(this)).create()
                            .show();
       }

       /**
        * Precondition: drawnPattern is a non-null, comma-separated list of point indexes set
        * before this call. Example: if PatternUtil accepts "0,4,8,5", it has four entries, so it
        * is stored, and in the first round dot1, dot5, dot9 and dot6 turn blue. "0,1,2" has only
        * three entries, so the not-enough message appears.
        */
       final void showDrawnPattern() {
              String[] patternChars = drawnPattern.split(",");
              // An invalid pattern returns silently and leaves the info text, listener and round
              // unchanged.
              if (!PatternUtil.isValidPattern(drawnPattern)) {
                     return;
              } else if (patternChars.length < 4) {
                     infoText.setText(getString(R.string.set_graphicpwd_txt_notenough));
                     return;
              }

              // Called in both rounds with the latest drawing.
              passwordView.setPattern(drawnPattern);
              // Only the first round changes the title, clears the info text and lights the
              // preview. The confirm round goes straight to clearing.
              if (!hasDrawnOnce) {
                     titleText.setText(getString(R.string.set_graphicpwd_txt_draw_confirm));
                     infoText.setText("");
                     // Each entry is parsed as an int. Index n lights dot n+1, and values outside
                     // 0 to 8 reach the default case and change nothing.
                     for (String numChar : drawnPattern.split(",")) {
                            int num = Integer.parseInt(numChar);
                            switch (num) {
                            case 0:
                                   dot1.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            case 1:
                                   dot2.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            case 2:
                                   dot3.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            case 3:
                                   dot4.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            case 4:
                                   dot5.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            case 5:
                                   dot6.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            case 6:
                                   dot7.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            case 7:
                                   dot8.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            case 8:
                                   dot9.setImageDrawable(getResources().getDrawable(R.drawable.circle_blue));
                                   break;
                            default:
                                   break;
                            }
                     }
              }
              // Clearing the view and then swapping the listener sends the next finished drawing
              // to GraphicPasswordConfirmListener. hasDrawnOnce is set last, so the preview is
              // drawn in one round only.
              passwordView.clearPassword();
              passwordView.setOnCompleteListener(new GraphicPasswordConfirmListener(this));
              hasDrawnOnce = true;
       }

       /**
        * Restores mpassword to the value read in initViews before finishing, so whatever was
        * stored during drawing does not survive a back press.
        */
       @Override
       public void onBackPressed() {
              // 恢复原有密码
              PreferencesHelper.savePreference(this, "mpassword", savedPassword);
              super.onBackPressed();
       }

       @Override
       protected void onStart() {
              super.onStart();
              // Lifecycle start and stop are reported in pairs to the NBS application state
              // monitor.
              NBSApplicationStateMonitor.getInstance().activityStarted();
       }

       @Override
       protected void onStop() {
              super.onStop();
              NBSApplicationStateMonitor.getInstance().activityStopped();
       }
}
