/*
 * Bounds an LruCache of bitmaps by kilobytes: sizeOf turns each bitmap's byte size from
 * BitmapCache.getBitmapSize into KB, so maxSize must also be given in KB.
 */
package com.dradafen.mobile.ec.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapCache cache;

    BitmapLruCache(BitmapCache cache, int maxSize) {
        super(maxSize);
        this.cache = cache;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeInKb(key, value);
    }

    protected int sizeInKb(String key, Bitmap value) {
        int bytes = BitmapCache.getBitmapSize(value);
        int kb = bytes / 1024;

        // Rounds down but never below 1, e.g. 1500 bytes counts as 1 KB and 300 bytes also as 1
        // KB, so no entry is free.
        return kb == 0 ? 1 : kb;
    }
}
