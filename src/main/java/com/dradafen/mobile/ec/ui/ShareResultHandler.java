/*
 * Shows the result of a share attempt as a toast on the thread whose Looper this Handler was
 * created on. A what value of 1 toasts the failure reason taken from msg.obj and leaves the screen
 * open. Any other value counts as success: it toasts and closes EditContentActivity with
 * RESULT_OK.
 */
package com.dradafen.mobile.ec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 分享结果处理
 * 
 */
class ShareResultHandler extends Handler {
    /**
     * Message 0 is a success; message 1 a failure, with its reason in msg.obj.
     */
    final EditContentActivity activity;

    ShareResultHandler(EditContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ToastUtil.showToast(activity, "分享失败：" + msg.obj, Toast.LENGTH_LONG);
            return;
        }

        ToastUtil.showToast(activity, "分享成功", Toast.LENGTH_LONG);

            // 返回分享平台并关闭页面
            Intent intent = new Intent();
            // The caller receives the value of sharePlatform as it stands when the message is
            // handled, not when it was posted.
            intent.putExtra(EditContentActivity.PARAM_SHARE_PLATFORM, activity.sharePlatform);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

    }
}
