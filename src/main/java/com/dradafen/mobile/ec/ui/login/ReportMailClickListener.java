/*
 * Dialog button handler that opens a mail app with a prepared problem report. Recipient, subject
 * and body text come from string resources, and the body is followed by ToastUtil's network
 * description, an IP label and the local IP address.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 接口回调类
 *
 */
class ReportMailClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ReportMailClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // SENDTO with a mailto URI limits the choice to mail apps. The recipient sits in the
            // URI, the subject and body in extras.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:" + activity.getString(R.string.login_dialog_report_mail_address)));
            intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.login_dialog_report_mail_subject));
            intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.login_dialog_report_mail_content) + ToastUtil.getNetworkDescription(activity) + activity.getString(R.string.login_dialog_report_msg_ip) + ToastUtil.getLocalIpAddress());
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.prompt_no_mail_client, Toast.LENGTH_SHORT).show();
        }
        // Dismissal is outside the try, so the dialog closes whether or not a mail app was found.
        dialogInterface.dismiss();
    }
}
