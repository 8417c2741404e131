/*
 * Opens a product attachment in an external viewer. onPreExecute shows the loading dialog and
 * links its dismissal to TaskCancelCallback. doInBackground reuses a non-empty saved file, or
 * streams the URL into a temp file. onPostExecute closes the dialog and sends ACTION_VIEW for the
 * file, with a MIME type taken from its extension, or for the URL itself when no file came back.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;

import com.dradafen.mobile.ec.widget.LinkFileHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载并打开产品附件。已下载过的文件直接打开；下载时显示加载框，关闭加载框即取消下载
 * （TaskCancelCallback）。下载失败时交给外部应用打开链接。
 */
class TopFinancialLoadTask extends AsyncTask<Void, Void, File> {

	final TopFinancialApplyToPurchaseActivity activity;

	final Activity context;

	final String url;

	TopFinancialLoadTask(TopFinancialApplyToPurchaseActivity activity, Activity context, String url) {
		this.activity = activity;
		this.context = context;
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoadingDialog("正在加载…", null);
		activity.setOnDismissCallback(new TaskCancelCallback(this));
	}

	/**
	 * Downloads into a ".tmp" file beside the save path and renames it when complete, so a
	 * cancelled or failed download never leaves a partial file under the final name.
	 */
	@Override
	protected File doInBackground(Void... params) {
		File file = new File(LinkFileHelper.getSavePath(context, url));
		// A missing file and an empty file both have length 0, so either one counts as not yet
		// downloaded.
		if (file.length() > 0) {
			return file;
		}
		File temp = new File(file.getPath() + ".tmp");
		try {
			HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url)
					.openConnection());
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			byte[] buffer = new byte[4096];
			int count;
			// Cancellation is checked before each 4096-byte read, so dismissing the dialog stops
			// the copy within one buffer.
			while (!isCancelled() && (count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
			conn.disconnect();
			// A cancel after the last read still discards the download. A failed rename falls
			// through, deleting the temp file and returning null.
			if (!isCancelled() && temp.renameTo(file)) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		temp.delete();
		return null;
	}

	@Override
	protected void onPostExecute(File file) {
		activity.dismissLoadingDialog();
		if (file != null) {
			String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()));
			context.startActivity(intent);
		} else {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
