/*
 * Runs the app's start as a single Robolectric test that asserts nothing and only reports. It
 * marks the guide as already seen and starts LoadingActivity. It idles the main looper until the
 * splash asks for its next screen, then starts MainActivity with that same intent. Once a
 * percentage shows on the main screen, it prints every text in the window and draws the decor view
 * into a PNG file.
 */
package com.dradafen.mobile.ec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dradafen.mobile.ec.ui.LoadingActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the back end's stand-in, then LoadingActivity through Robolectric until
 * MainActivity shows; prints the screen's texts and saves it as target/start-screen.png.
 * Run it with: mvn test -Dtest=StartProgram
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp")
public class StartProgram extends AppTestCase {

	@Test
	public void start() throws Exception {
		System.out.println("back end stand-in at " + server.baseUrl());
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "guide", false);
		LoadingActivity loading = start(LoadingActivity.class);
		waitUntil(() -> {
			// Each check advances the paused main looper by 200 ms, so the splash's delayed work
			// runs without any real waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return shadowOf(loading).peekNextStartedActivity() != null;
		});
		Intent next = shadowOf(loading).getNextStartedActivity();
		MainActivity main = start(MainActivity.class, next);
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return screenText(main).contains("%");
		});
		System.out.println("activity: " + main.getClass().getName());
		for (String text : texts(main.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		View root = main.getWindow().getDecorView();
		// The decor view must already be laid out, because a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and opening the stream throws if the
		// target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to target/start-screen.png");
	}
}
