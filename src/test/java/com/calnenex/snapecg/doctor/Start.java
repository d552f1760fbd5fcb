package com.calnenex.snapecg.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric as the
 * host does, lets the splash run its course, prints each screen it passes through with its
 * visible texts, and saves the last screen as target/start.png. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		print(screen);
		Screens.idle(3000);
		for (Activity next = Screens.next(screen); next != null; next = Screens.next(screen)) {
			screen = next;
			print(screen);
		}
		Screens.shot(screen, "target/start.png");
		System.out.println("last screen saved as target/start.png");
	}

	private static void print(Activity screen) {
		System.out.println("screen " + screen.getClass().getSimpleName() + ": " + Screens.texts(screen));
	}
}
