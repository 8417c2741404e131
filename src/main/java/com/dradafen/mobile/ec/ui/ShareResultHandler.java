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
     * Handles any message as a success; msg.what is not read.
     */
    final EditContentActivity activity;

    ShareResultHandler(EditContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        ToastUtil.showToast(activity, "分享成功", Toast.LENGTH_LONG);

            // 返回分享平台并关闭页面
            Intent intent = new Intent();
            // Returns the share platform to the caller and closes the editing page.
            intent.putExtra(EditContentActivity.PARAM_SHARE_PLATFORM, activity.sharePlatform);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

    }
}
