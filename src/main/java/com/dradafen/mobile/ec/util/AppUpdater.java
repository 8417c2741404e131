/*
 * Shows an app-update prompt and runs the download and install steps. showUpdateDialog builds the
 * message view and picks the dialog layout from the force flag, and each button listener is handed
 * this instance. downloadApk shows progressDialog and starts a DownloadThread. postInstall and
 * postFailure let other threads hand the matching runnable to progressHandler, and installApk
 * opens the saved package file with the system installer.
 */
package com.dradafen.mobile.ec.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.TextView;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import java.io.File;

@SuppressLint("WorldReadableFiles")
public class AppUpdater {

    UpdateCallback callback;

    public interface UpdateCallback {
        void onConfirm();
    }

    Context context;

    ProgressDialog progressDialog;

    boolean cancelled;

    /**
     * Shared by postInstall and postFailure, so their runnables run through this handler rather
     * than on the calling thread.
     */
    Handler progressHandler = new ProgressHandler(this);

    private String updateMessage;

    private String forceUpdate;

    private String versionName;

    String downloadUrl;

    public AppUpdater(Context context, String downloadUrl, String updateMessage, String forceUpdate, String controlCode, UpdateCallback callback) {
        this.callback = callback;
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.updateMessage = updateMessage;
        this.forceUpdate = forceUpdate;
        // The controlCode argument is what the dialog shows after the version label.
        this.versionName = controlCode;
    }

    public void showUpdateDialog() {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(context.getResources().getColor(R.color.global_darkgray));
        textView.setText("版本号:" + versionName + "\n" + updateMessage);
        int paddingPixel = (int) (10 * ToastUtil.getDensity(context));
        textView.setPadding(paddingPixel, 0, paddingPixel, paddingPixel);

        // Only the exact string "1" forces the update, giving a single update button and no cancel
        // button. Any other value, including null, gets both update and cancel buttons, and both
        // dialogs are non-cancelable so back presses and outside taps do not close them.
        if ("1".equals(forceUpdate)) {
            Dialog dialog = new AlertDialog2.AlertDialogBuilder(context)
                    .setTitle(R.string.soft_update_title)
                    .setView(textView)
                    .setNegativeButton(R.string.soft_update_updatebtn,
                            new UpdateClickListener(this)).create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            AlertDialog2 dialog = new AlertDialog2.AlertDialogBuilder(context)
                    .setTitle(context.getString(R.string.soft_update_title))
                    .setView(textView)
                    .setPositiveButton(R.string.soft_update_updatebtn,
                            new ShowProgressClickListener(this))
                    .setNegativeButton(R.string.soft_update_cancelbtn, new DismissClickListener(this))
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * progressDialog is never assigned in this class, so it must be set before this is called or
     * show() throws NullPointerException.
     */
    final void downloadApk(String downloadUrl) {
        progressDialog.show();
        new DownloadThread(this, downloadUrl).start();
    }

    final void postInstall() {
        progressHandler.post(new DismissProgressRunnable(this));
    }

    final void postFailure() {
        progressHandler.post(new DownloadFailedRunnable(this));
    }

    final void installApk() {
        Intent intent = new Intent();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The installer is pointed at a fixed file name in the app's private files directory, so
        // the download must have been written there under that name.
        intent.setDataAndType(Uri.fromFile(new File(context.getFilesDir(), "HTF_XJB.apk")), "application/vnd.android.package-archive");

        ((Activity) context).startActivity(intent);

        // context must be an Activity or the cast above throws ClassCastException; the guide
        // preference is saved only after the install intent has been started.
        PreferencesHelper.savePreference(context, "guide", true);
    }
}
