/*
 * Maps an attachment link to a file under attachments/ in the app's external files directory, and
 * makes sure that file's directory exists before anything is saved there.
 */
package com.dradafen.mobile.ec.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * 链接文件（产品附件，如合同、说明书）的本地保存位置
 */
public class LinkFileHelper {

	/**
	 * 附件保存目录名，位于应用的外部文件目录下
	 */
	private static final String DIR_NAME = "attachments";

	/**
	 * 链接对应的本地保存路径：应用外部文件目录下的 attachments/文件名。
	 * 外部存储不可用，或链接中没有文件名时返回 null。
	 */
	public static String getSavePath(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String fileName = Uri.parse(url).getLastPathSegment();
		File baseDir = context.getExternalFilesDir(null);
		// A link whose path ends in a.pdf yields <external files dir>/attachments/a.pdf; a link
		// with no path segment, or external storage that is not available, yields null.
		if (TextUtils.isEmpty(fileName) || baseDir == null) {
			return null;
		}
		return new File(new File(baseDir, DIR_NAME), fileName).getAbsolutePath();
	}

	/**
	 * 能否把文件保存到该路径：所在目录已存在，或可以创建
	 */
	public static boolean isSaved(Context context, String savePath) {
		// Creates missing directories as a side effect; savePath must not be null, because new
		// File(null) throws.
		File dir = new File(savePath).getParentFile();
		return dir != null && (dir.isDirectory() || dir.mkdirs());
	}
}
