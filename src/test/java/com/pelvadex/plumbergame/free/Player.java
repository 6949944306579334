package com.pelvadex.plumbergame.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.util.ReflectionHelpers;

/** Plays as a user: fingers on the engine's view, clicks on real buttons, time going by. */
final class Player {

	/** A finger down and up on the engine's view at a point of the 1000x600 camera. */
	static void tap(Activity activity, float x, float y) {
		final View view = ReflectionHelpers.getField(activity, "mRenderSurfaceView");
		// This scales camera units to view pixels. On a view 2000 px wide, x 750 becomes 1500.
		final float vx = x * view.getWidth() / 1000f, vy = y * view.getHeight() / 600f;
		final long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx, vy, 0));
		// Running queued main-looper work lets the engine handle the touch before the caller
		// asserts.
		wait(0);
	}

	/** Lets the engine tick and delayed work run for that long. */
	static void wait(int millis) {
		// This advances the paused main looper's clock and runs every task that falls due within
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Clicks the button with that word inside a view tree, then lets the engine tick once. */
	static void click(View root, String word) {
		final View button = find(root, word);
		if (button == null)
			throw new AssertionError("no button " + word);
		button.performClick();
		// 16 ms is about one frame at 60 fps.
		wait(16);
	}

	private static View find(View view, String word) {
		// getText returns a CharSequence, so contentEquals compares characters where equals would
		// compare objects.
		if (view instanceof android.widget.Button && word.contentEquals(((android.widget.Button) view).getText()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = find(((ViewGroup) view).getChildAt(i), word);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The game keeps its database helper for the process; each test gets a new app and database. */
	static void freshDatabase() {
		// Clearing the kept helper makes the next access open a helper on the current test
		// application's database.
		ReflectionHelpers.setStaticField(PuzzleDatabase.class, "instance", null);
	}
}
