package com.dravivex;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

/**
 * Plays the app from its launcher, with Robolectric as its host:
 * mvn -q test -Dtest=Play -Dtaps="X,Y X,Y back ..."
 * Each step is a tap at X,Y on the current screen, or the Back key; after each one the main
 * looper runs for at least two seconds, the step and the current screen are printed and the
 * screen is saved to target/play-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	Activity current;

	@Test
	public void play() throws Exception {
		current = Robolectric.buildActivity(SplashPage.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Waits in real time past the splash screen's two seconds, as ScreensTest does.
		Thread.sleep(2500);
		String taps = System.getProperty("taps", "").trim();
		String[] steps = taps.isEmpty() ? new String[0] : taps.split("\\s+");
		// Runs once more than there are steps: n = 0 records the first screen before any tap.
		for (int n = 0; n <= steps.length; n++) {
			if (n > 0 && steps[n - 1].equals("back")) {
				ScreensTest.key(current, KeyEvent.KEYCODE_BACK);
			} else if (n > 0) {
				String[] xy = steps[n - 1].split(",");
				ScreensTest.tap(current, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// Follows at most one started screen per step; the previous one is left as it is.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			}
			System.out.println(n + " " + current.getClass().getSimpleName());
			View screen = current.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// Relative to the working directory, the project root under Maven.
			try (FileOutputStream out = new FileOutputStream("target/play-" + n + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
