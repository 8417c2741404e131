/*
 * Checks that a gesture string is a comma-separated list of grid indexes 0–8 with no index
 * repeated.
 */
package com.dradafen.mobile.ec.util;

import java.util.regex.Pattern;

/**
 * 手势密码校验
 */
public class PatternUtil {

	/** 以逗号分隔的九宫格点序号 0~8，如 "0,1,2,5,8" */
	private static final Pattern POINTS = Pattern.compile("^[0-8](,[0-8])*$");

	/** 手势由九宫格的点序号组成，且每个点最多经过一次 */
	public static boolean isValidPattern(String pattern) {
		if (pattern == null || !POINTS.matcher(pattern).matches()) {
			return false;
		}
		String[] points = pattern.split(",");
		// Compares every pair. For example, "0,4,0" fails at i=0, j=2. A valid result can hold at
		// most nine points.
		for (int i = 0; i < points.length; i++) {
			for (int j = i + 1; j < points.length; j++) {
				if (points[i].equals(points[j])) {
					return false;
				}
			}
		}
		return true;
	}
}
