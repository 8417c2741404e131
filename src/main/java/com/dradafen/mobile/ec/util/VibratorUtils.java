/*
 * Plays a vibration pattern; when paramBoolean is true the pattern repeats from index 1, otherwise
 * it plays once (repeat -1).
 */
package com.dradafen.mobile.ec.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibratorUtils {

	public static void vibrate2(Activity paramActivity, long[] paramArrayOfLong, boolean paramBoolean) {
		Vibrator vibrator = (Vibrator) paramActivity.getSystemService(Service.VIBRATOR_SERVICE);
		int i = -1;
		if (paramBoolean) {
			i = 1;
		}
		vibrator.vibrate(paramArrayOfLong, i);
	}

}
