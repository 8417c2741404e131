/*
 * Keeps decoded bitmaps in an in-memory LRU map keyed by string, and serves them to Volley's
 * ImageLoader through getBitmap and putBitmap. The factory methods look up a headless fragment by
 * tag in the given FragmentManager and reuse the cache object stored on it, so the same cache
 * survives an activity being recreated on rotation. With a null manager, each call builds a fresh
 * cache. Sizes passed down from getInstanceWithPercent are in kilobytes, taken as a fraction of
 * the runtime's max heap.
 */
package com.dradafen.mobile.ec.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache implements ImageLoader.ImageCache
{
    /**
     * Created once in the constructor and also used as the lock for every read and write below.
     */
    private LruCache<String, Bitmap> memoryCache;

    // 初始化缓存
    private BitmapCache(int maxSize)
    {
        initMemCache(maxSize);
    }

    public static BitmapCache getOrCreate(FragmentManager fm, String cacheKey, int maxSize)
    {
        RetainFragment retainFrag = null;
        BitmapCache cache = null;
        if (fm != null) {
            // The first time a tag is used, the fragment is new and holds no object, so cache
            // stays null and a new one is built below.
            retainFrag = BitmapCache.findOrCreateFragment(fm, cacheKey);
            cache = (BitmapCache) retainFrag.getRetainedObject();
        }
        if (cache == null) {
            cache = new BitmapCache(maxSize);
            // Storing the cache on the retained fragment is what lets a later call with the same
            // manager and key return this same instance.
            if (retainFrag != null) retainFrag.setRetainedObject(cache);
        }
        return cache;
    }

    public static BitmapCache getInstance(FragmentManager fm, int maxSize)
    {
        return BitmapCache.getOrCreate(fm, "BitmapCache", maxSize);
    }

    public static BitmapCache getInstanceWithPercent(FragmentManager fm, float memCacheSizePercent)
    {
        int size = getCacheSizeKb(memCacheSizePercent);
        return getInstance(fm, size);
    }

    public static BitmapCache getDefault(FragmentManager fm)
    {
        // Example: 0.15 of a 268435456-byte max heap gives round(0.15 * 268435456 / 1024) = 39322
        // KB.
        return getInstanceWithPercent(fm, 0.15f);
    }

    /**
     * Initializes the memory cache.
     */
    private void initMemCache(int maxSize)
    {
        memoryCache = new BitmapLruCache(this, maxSize);
    }

    /**
     * 添加一张图片到内存缓存
     *
     * @param data   缓存图片的键值
     * @param bitmap 要缓存的图片
     */
    public void addBitmap(String data, Bitmap bitmap)
    {
        // A null key or bitmap is dropped silently, with no exception.
        if (data == null || bitmap == null) {
            return;
        }

        synchronized (memoryCache) { // 同步内存缓存
            // Add to memory cache
            if (memoryCache.get(data) == null) {
                memoryCache.put(data, bitmap);
            }
        }
    }

    /**
     * 根据键值从缓存中获取图片
     *
     * @param data 缓存图片的键值
     * @return 返回键值对应的图片，没有则返回null
     */
    public Bitmap getBitmapFromMemCache(String data)
    {
        if (data == null) {
            return null;
        }
        Bitmap memBitmap = null;

        synchronized (memoryCache) { // 同步内存缓存
            memBitmap = memoryCache.get(data);
        }

        if (memBitmap != null) {
            return memBitmap;
        }
        return null;
    }

    /**
     * 按照百分比获取缓存的大小
     *
     * @param percent 缓存大小百分比
     * @return 返回以K为单位的缓存大小
     */
    public static int getCacheSizeKb(float percent)
    {
        // Both bounds are inclusive, so 0.05 and 0.8 pass and anything outside them throws.
        if (percent < 0.05f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must "
                    + "be between 0.05 and 0.8 (inclusive)");
        }
        // The float times the long heap size is computed as a float, and dividing by 1024 turns
        // bytes into kilobytes. Math.round(float) then yields the int.
        return Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }

    /**
     * 获得Bitmap的大小，API 12及以上使用getByteCount
     *
     * @param bitmap input bitmap
     * @return size in bytes
     */
    @TargetApi(12)
    public static int getBitmapSize(Bitmap bitmap)
    {
        // Example for the fallback below: a 100x50 ARGB_8888 bitmap has 400 row bytes, so 400 * 50
        // = 20000 bytes.
        if (AppInfoUtil.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    private static RetainFragment findOrCreateFragment(FragmentManager fm, String cacheKey)
    {
        RetainFragment mRetainFragment = (RetainFragment) fm.findFragmentByTag(cacheKey);
        if (mRetainFragment == null) {
            mRetainFragment = new RetainFragment();
            // Allowing state loss keeps this from throwing if it runs after the activity has saved
            // its state.
            fm.beginTransaction().add(mRetainFragment, cacheKey).commitAllowingStateLoss();
        }
        return mRetainFragment;
    }

    // 系统旋转时保留缓存的Fragment
    public static class RetainFragment extends Fragment
    {
        private Object retainedObject;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps this fragment and its retainedObject across
            // configuration changes instead of recreating it.
            setRetainInstance(true);
        }

        public void setRetainedObject(Object obj)
        {
            retainedObject = obj;
        }

        public Object getRetainedObject()
        {
            return retainedObject;
        }
    }

    //实现 ImageLoader.ImageCache 接口
    @Override
    public Bitmap getBitmap(String url)
    {
        // Volley's interface methods only delegate, so null handling and first-put-wins behave the
        // same as the direct methods.
        return getBitmapFromMemCache(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap)
    {
        addBitmap(url, bitmap);
    }
}
