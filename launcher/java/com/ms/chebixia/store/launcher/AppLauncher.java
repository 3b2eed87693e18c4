/*
 * Runs the app headless under Robolectric and reports which screen it settles on. main starts the
 * stub server, then runs the nested Start class through JUnitCore, and the test result becomes the
 * process exit code. Start launches SplashActivity and lets the main looper run. It keeps
 * following whichever activity the current one starts until none is started. It then walks the
 * final window's view tree for visible texts and draws the same tree into a bitmap saved as PNG.
 */
package com.ms.chebixia.store.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.chebixia.store.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * Starts the app the way the Android host does, with Robolectric as the host: the stub backend
 * server, the Application of the manifest (TApplication), the launcher activity SplashActivity, and
 * then each activity that the shown one starts, until one stays. Prints that screen and its texts,
 * and saves a PNG of it under target/.
 */
public class AppLauncher {

	public static void main(String[] args) {
		// Started before the test so the server is already running when the activities load; its
		// return value is printed as-is.
		System.out.println("server: " + StubServer.ensureStarted());
		// JUnitCore runs Start in this JVM; a failed or throwing test makes wasSuccessful false
		// and the exit code 1.
		boolean ok = new JUnitCore().run(Start.class).wasSuccessful();
		System.exit(ok ? 0 : 1);
	}

	/**
	 * The qualifiers fix a 360x640 dp screen at xhdpi (2x), so the window and the saved picture
	 * are 720x1280 pixels. NATIVE graphics makes draw() produce real pixels.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public static class Start {
		@Test
		public void start() throws Exception {
			// setup() drives create, start, resume and visible, so the splash layout exists before
			// the looper is advanced.
			Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
			Intent next;
			while (true) {
				// Runs tasks and delayed messages due within three seconds of simulated time, so
				// splash timers and startup callbacks can start the next screen; a screen that
				// waits longer than that is taken as final.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
				// getNextStartedActivity removes the intent from the shadow's queue, so each
				// intent is followed once; if a screen started several, only the first is taken.
				next = shadowOf(activity).getNextStartedActivity();
				if (next == null) {
					break;
				}
				// The next activity is built from its explicit component class name and gets the
				// same intent, so its extras reach it as in a real start.
				activity = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
			}
			String name = activity.getClass().getSimpleName();
			System.out.println("screen: " + name);
			View decor = activity.getWindow().getDecorView();
			printTexts(decor);
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// FileOutputStream does not create directories, so target/ must already exist in the
			// working directory; the name comes from the final activity, e.g.
			// target/SplashActivity.png.
			File png = new File("target", name + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality argument 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("picture: " + png.getAbsolutePath());
		}

		/**
		 * Depth-first walk printing non-empty texts in layout order; isShown is false when the
		 * view or any ancestor is not visible, so returning there prunes whole hidden subtrees.
		 */
		private static void printTexts(View view) {
			if (!view.isShown()) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					printTexts(group.getChildAt(i));
				}
			}
		}
	}
}
