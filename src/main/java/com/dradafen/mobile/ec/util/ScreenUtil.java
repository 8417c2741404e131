/*
 * Offers small static helpers for screen size in pixels, tablet detection, SDK-level checks and
 * moving a view to a software layer.
 */
package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 屏幕与系统版本相关的工具方法
 */
public class ScreenUtil {

	/** 屏幕宽高（像素） */
	public static Point getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/** 平板：最小宽度不小于 600dp */
	public static boolean isTablet() {
		Configuration configuration = Resources.getSystem().getConfiguration();
		// Reads the system resources, so no context is needed. A device whose smallest width is
		// exactly 600dp counts as a tablet.
		return configuration.smallestScreenWidthDp >= 600;
	}

	public static boolean isJellyBeanOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/** 图片淡入需要属性动画 */
	public static boolean isFadeInEnabled() {
		// True from API 12 (HONEYCOMB_MR1) onwards.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	/** 虚线等图形在硬件加速下不绘制，改用软件绘制 */
	public static void prepareView(View view) {
		// Affects only this view and its drawing. setLayerType requires API 11 or later.
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
