/*
 * Web view screen for an activity page. After the base load, it sets the title, adds a right text
 * button handled by ShowPopupListener, and posts services/common/notification with
 * ActivityDateCallback as the reply handler. The exit dialog wires cancel to DismissDialogListener
 * and sure to FinishDialogListener.
 */
package com.dradafen.mobile.ec.ui.account;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.widget.AlertDialog2;

/**
 * 活动界面
 */
public class ActActivity extends WebViewActivity {

    @Override
    public void loadData() throws ApiException {
        super.loadData();
        setTitleRes(R.string.act_txt_title);
        setRightTextButtonRes(R.string.act_bt_exit,
                new ShowPopupListener(this));
        ApiClient.httpPostLog(this, "services/common/notification", null,
                false, new ActivityDateCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: it walks the web history first, and with none left it shows
        // the exit confirmation.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            showExitDialog();
        }
    }

    final void showExitDialog() {
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(
                this);
        builder.setMessage(R.string.act_dialog_msg);
        builder.setNegativeButton(R.string.public_btn_cancel,
                new DismissDialogListener(this));
        builder.setPositiveButton(R.string.public_btn_sure,
                new FinishDialogListener(this));
        AlertDialog2 mydialog = builder.create();
        mydialog.show();
    }
}
