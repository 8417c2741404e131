/*
 * Looks up a bitmap by URL through three tiers: soft references in memory, then the FileCache on
 * disk, then an HTTP GET whose decoded result is written back to both. All tiers share one key,
 * the last path segment of the URL. References whose bitmaps the collector has cleared are purged
 * from the map before each insert.
 */
package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.ByteArrayOutputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * Bitmap缓存，减少网络访问
 *
 */
public class SoftBitmapCache {

    /**
     * Synchronized map from file-name key to soft reference; an entry may hold a cleared reference
     * until clearCollected runs.
     */
    private Hashtable<String, BitmapReference> refs = new Hashtable<String, BitmapReference>();
    /**
     * The collector enqueues references here after clearing them, which is how clearCollected
     * finds stale keys.
     */
    private ReferenceQueue<Bitmap> refQueue = new ReferenceQueue<Bitmap>();
    private FileCache diskCache;

    /**
     * 默认构造函数
     *
     * @param context
     */
    public SoftBitmapCache(Context context) {
        diskCache = FileCache.getInstance(context);
    }

    // 加入缓存
    private void put(Bitmap bitmap, String key) {
        clearCollected();
        BitmapReference ref = new BitmapReference(bitmap, refQueue, key);
        refs.put(key, ref);
    }

    // 读取图片
    public Bitmap getBitmap(String url) {
        String[] arr = url.split("\\/");
        int last = arr.length - 1;
        Bitmap bitmap = null;

        if (refs.containsKey(arr[last])) {
            BitmapReference ref = refs.get(arr[last]);
            bitmap = ref.get();
        }

        // Null here means either no entry or a bitmap the collector has already reclaimed.
        if (bitmap == null) {
            bitmap = diskCache.loadBitmap(arr[last]);
            if (bitmap != null) {
                put(bitmap, arr[last]);
            }
        }

        if (bitmap == null) {
            try {
                HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection((new URL(url))
                        .openConnection());
                // 30-second limits on connect and read; any failure lands in the catch and the
                // method returns whatever bitmap it has, null if none.
                conn.setConnectTimeout(30 * 1000);
                conn.setReadTimeout(30 * 1000);
                conn.setRequestMethod("GET");
                conn.connect();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    bitmap = NBSBitmapFactoryInstrumentation.decodeStream(conn.getInputStream());
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Re-encodes as PNG before saving, so the disk copy is PNG whatever format was
                    // served; PNG is lossless and ignores the quality argument.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] bts = bos.toByteArray();
                    diskCache.saveBytes(bts, arr[last]);
                    put(bitmap, arr[last]);
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    private class BitmapReference extends SoftReference<Bitmap> {
        /**
         * Kept so the map entry can still be found and removed after the referent is gone and the
         * reference no longer yields a bitmap.
         */
        private String key = "";

        public BitmapReference(Bitmap bmp, ReferenceQueue<Bitmap> queue, String key) {
            super(bmp, queue);
            this.key = key;
        }

    }

    // 清除已被回收的项目
    private void clearCollected() {
        BitmapReference ref = null;
        // poll never blocks; the loop drains only what the collector has queued so far.
        while ((ref = (BitmapReference) refQueue.poll()) != null) {
            Bitmap value = ref.get();
            if (value != null && !value.isRecycled()) {
                value.recycle();
            }
            refs.remove(ref.key);
        }
    }
}
