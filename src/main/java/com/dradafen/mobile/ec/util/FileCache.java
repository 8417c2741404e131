package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的磁盘缓存，存放在应用缓存目录下
 */
public class FileCache {

	private static FileCache instance;

	private final File cacheDir;

	private FileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public static synchronized FileCache getInstance(Context context) {
		if (instance == null) {
			instance = new FileCache(context.getApplicationContext());
		}
		return instance;
	}

	public Bitmap loadBitmap(String name) {
		File file = new File(cacheDir, name);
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
}
