/*
 * Shows a server-supplied bank-card binding form inside a WebView and lets the user confirm or
 * abandon the binding. initData reads a CreateCardResult and a serial number from the launching
 * intent and renders the result's form HTML. It also attaches a CardBindWebClickListener to the
 * title-bar text button. confirmCardCreation posts that serial number to the confirm service. Back
 * presses open a give-up dialog instead of leaving.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import com.dradafen.mobile.ec.bean.CreateCardResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.AlertDialog2.AlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * HTMl页面 银行卡绑定流程 WebView 绑卡流程界面
 */
public class CardBindWebActivity extends WebViewActivity {
    @Override
    public void initData() throws ApiException {
        // getExtras() returns null when the intent carries no extras, so the launcher must supply
        // a CreateCardResult under this key or initData throws.
        cardResult = (CreateCardResult) this.getIntent().getExtras().getSerializable("com.htf.mobile");
        serialNo = this.getIntent().getExtras().getString("param_serialno");
        setTitleRes(R.string.bank_add_txt_title);
        setRightTextButtonRes(R.string.public_btn_sure, new CardBindWebClickListener(this));
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // With a null base URL, the form HTML is rendered as inline data; UTF-8 is set both as the
        // default and for this load.
        webView.loadDataWithBaseURL(null, cardResult.getFormData(), "text/html", "UTF-8", null);

        ToastUtil.closeKeyboard(this);
    }

    /**
     * 绑卡确认
     */
    final void confirmCardCreation() {
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("serialNo", serialNo);
        // The serial number read in initData is the only argument, so initData must have run
        // first; CardBindWebApiCallback handles the response.
        ApiClient.httpPostLog(this, "services/account/bcm_create_card_confirm", args, true, new CardBindWebApiCallback(
                this));
    }

    private CreateCardResult cardResult;
    private String serialNo;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity stays open until the dialog's
        // positive-button listener acts.
        showExitDialog();
    }

    /** 放弃绑卡对话框 **/
    private void showExitDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(R.string.bind_card_webview_dialog_msg);
        builder.setTitle(R.string.act_dialog_title);
        builder.setPositiveButton(R.string.public_btn_sure, new CardBindWebFinishListener(this));
        builder.setNegativeButton(R.string.public_btn_cancel, new CardBindWebDismissListener(this));
        builder.create().show();
    }
}
