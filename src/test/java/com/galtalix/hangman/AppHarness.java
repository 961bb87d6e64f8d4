package com.galtalix.hangman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.galtalix.hangman.engine.Game;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app from its launcher activity on a 1024x600 landscape screen and drives it with taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public abstract class AppHarness {
	protected MainScreen menu;

	protected void launch() {
		Robolectric.buildActivity(LogoActivity.class).setup();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		menu = Robolectric.buildActivity(MainScreen.class, next).setup().get();
		idle(700);
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Touches down and up at x, y, then lets the fades and the manager's pause run out. */
	protected static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		idle(700);
	}

	/** Taps the key of a letter where Game places it on a landscape screen. */
	protected void key(char letter) {
		int i = letter - 'A';
		if (i < 10)
			tap(menu, 400 + 65 * i, 210);
		else if (i < 19)
			tap(menu, 400 + 65 * (i - 10) + 32, 300);
		else
			tap(menu, 400 + 65 * (i - 18), 390);
	}

	/** Taps a row of the category dialog that is shown. */
	protected static void chooseCategory(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.selectList);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle(700);
	}

	protected GameLayout gameLayout() {
		return (GameLayout) ((List<?>) field(field(menu, "manager"), "layouts")).get(1);
	}

	protected Game game() {
		return (Game) field(gameLayout(), "game");
	}

	/** The word as the game shows it. */
	protected String shownWord() {
		return (String) field(field(game(), "puzzleWord"), "text");
	}

	protected static Object field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
