// Stand-in for the NetworkBench APM agent's NBSBitmapFactoryInstrumentation: the agent times image
// decoding; here each method decodes with BitmapFactory.
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class NBSBitmapFactoryInstrumentation {

	private NBSBitmapFactoryInstrumentation() {
	}

	/** Decodes the stream into a bitmap; null when the data is not an image. */
	public static Bitmap decodeStream(InputStream stream) {
		return BitmapFactory.decodeStream(stream);
	}

	/** Decodes the drawable resource into a bitmap. */
	public static Bitmap decodeResource(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id);
	}
}
