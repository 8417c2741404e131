/*
 * Keeps image files in an "images" folder under the app cache directory through a singleton that
 * is created on first use. The singleton reads a named file back as a Bitmap or writes raw bytes
 * under a name. The static download method works on its own and streams a URL's body into any file
 * it is given.
 */
package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片的磁盘缓存，存放在应用缓存目录下
 */
public class FileCache {

	private static FileCache instance;

	private final File cacheDir;

	private FileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		// Runs once, when the singleton is created. mkdirs simply returns false if the folder
		// already exists.
		cacheDir.mkdirs();
	}

	public static synchronized FileCache getInstance(Context context) {
		if (instance == null) {
			// The application context is used so the singleton holds no activity.
			instance = new FileCache(context.getApplicationContext());
		}
		return instance;
	}

	public Bitmap loadBitmap(String name) {
		File file = new File(cacheDir, name);
		// Returns null when the file is missing, and also when decodeFile cannot decode it.
		return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	public void saveBytes(byte[] bytes, String name) {
		try {
			FileOutputStream out = new FileOutputStream(new File(cacheDir, name));
			out.write(bytes);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把地址的内容下载到文件，地址没有正常应答时抛出 IOException
	 */
	public static void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// The 30-second connect and read timeouts end in an IOException when they expire.
		conn.setConnectTimeout(30 * 1000);
		conn.setReadTimeout(30 * 1000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(url + " answered " + conn.getResponseCode());
			}
			// Creates the parent folders, so callers may pass a path whose folders do not exist
			// yet.
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			// This outer finally disconnects even when the status check throws before any stream
			// opens.
			conn.disconnect();
		}
	}
}
