package com.calnenex.snapecg.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: follows the activities a screen starts, as the host would, and reads what they show. */
public final class Screens {

	private Screens() {
	}

	/** Lets the main looper run for the given time (timers, splash delays, posted results). */
	public static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Waits (up to 10 s) for background work to post back, running the main looper meanwhile. */
	public static void waitFor(java.util.function.BooleanSupplier done) {
		long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
		while (!done.getAsBoolean() && System.nanoTime() < end) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Starts the activity the given one launched last, or returns null when it launched none. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Builds and starts the activity the intent names, as the host would. */
	public static Activity start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a view, which the user must see. */
	public static void tap(View view) {
		if (!view.isShown()) {
			throw new AssertionError("not shown: " + view);
		}
		view.performClick();
	}

	/** Plays the camera for an image-capture intent: the picture is written where the intent says. */
	public static void photo(Intent capture, File picture) throws IOException {
		if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
			throw new AssertionError("not a camera intent: " + capture);
		}
		Files.copy(picture.toPath(), Paths.get(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** The texts of the shown TextViews, an empty field by its hint in brackets. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				out.add(text.getText().toString());
			} else if (view instanceof EditText && text.getHint() != null) {
				out.add("[" + text.getHint() + "]");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** A small one-colour PNG in the app's cache folder, as a picture picked from the gallery. */
	public static File picture(Context context, String name, int color) throws IOException {
		File file = new File(context.getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Draws the activity's window into a PNG file (needs native graphics). */
	public static void shot(Activity activity, String file) throws IOException {
		View root = activity.getWindow().getDecorView().getRootView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
