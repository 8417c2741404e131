/*
 * Downloads the invite's share image into the app cache on a background thread, then opens the
 * share toolbar at the bottom of the activity's main layout. doInBackground yields either a local
 * path or an empty string, and onPostExecute passes that string to ShareToolsBar either way, so
 * sharing still works without an image. The toolbar is stored in activity.shareBar.
 */
package com.dradafen.mobile.ec.ui.account;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;

import com.dradafen.mobile.ec.bean.InviteFriendinfo;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.util.FileCache;
import com.dradafen.mobile.ec.widget.ShareToolsBar;

import java.io.File;
import java.io.IOException;

/**
 * 后台把邀请的分享图片下载到缓存目录，完成后在页面底部弹出分享工具栏
 */
class ShowInviteInfoTask extends AsyncTask<Void, Void, String> {
    final InviteFriendActivity activity;
    final InviteFriendinfo info;

    ShowInviteInfoTask(InviteFriendActivity activity, InviteFriendinfo info) {
        this.activity = activity;
        this.info = info;
    }

    /**
     * @return 分享图片的本地路径，没有图片或下载失败时为空串
     */
    @Override
    protected String doInBackground(Void... params) {
        if (TextUtils.isEmpty(info.getShareImg())) {
            return "";
        }
        // The cached file is named by the last path segment only, so two images with the same file
        // name in different folders map to the same cache file.
        File imageFile = new File(activity.getCacheDir(), new File(info.getShareImg()).getName());
        try {
            // getShareImg is a path that gets appended to BaseDataSource.baseUrl.
            FileCache.download(BaseDataSource.baseUrl + info.getShareImg(), imageFile);
            return imageFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String imagePath) {
        // The download can finish after the user leaves, so nothing is shown once the activity is
        // finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.shareBar = new ShareToolsBar(activity, info.getTitle(), info.getContent(), info.getUrl(),
                imagePath, false, new ShareListener(this));
        activity.shareBar.showAtLocation(activity.getMainLayout(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
