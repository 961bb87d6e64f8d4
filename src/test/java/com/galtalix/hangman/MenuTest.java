/*
 * Checks the menu activity from outside: it launches, then reads pixels of the drawn window, the
 * dialogs opened, the saved GameSettings, the static Player flag, the log and the shadowed
 * SoundPool. Native graphics mode makes drawing into a Bitmap give real pixel values, so colours
 * at fixed points stand for backgrounds, buttons and the banner. Taps land on menu spots: 250,400
 * opens the category dialog and 800,400 the settings dialog.
 */
package com.galtalix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.agilengine.Base.GameSettings;
import com.agilengine.Base.engine.SoundEngine;
import com.galtalix.hangman.db.GameDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest extends AppHarness {
	/**
	 * Colour expected at the corner of the landscape background; the banner test also uses it to
	 * detect bare background where the banner was drawn.
	 */
	private static final int LANDSCAPE = 0xFF1B2A49;

	/**
	 * Draws the whole decor view into a fresh bitmap of its size on every call, so each read
	 * reflects the state after the last idle or touch.
	 */
	private int pixel(int x, int y) {
		View screen = menu.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void launchCopiesTheWordsAndShowsTheMenu() {
		// Building LogoActivity alone must finish it, queue a start of MainScreen and copy the
		// words in, which the five words of category 29 confirm; peekNextStartedActivity reads the
		// intent without taking it off the queue.
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		assertTrue(logo.isFinishing());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
		assertEquals(5, GameDB.getInstance().getWordsTotal(29));

		launch();
		// Besides the background corner, two more fixed points of the menu art are checked by
		// colour.
		assertEquals(LANDSCAPE, pixel(10, 10));
		assertEquals(0xFF2E9E3E, pixel(160, 400));
		assertEquals(0xFFD32F2F, pixel(10, 510));
	}

	@Test
	public void portraitSurfaceGetsThePortraitBackground() {
		// Qualifiers are switched before launch so the activity starts in portrait and must show a
		// different background at the same corner.
		RuntimeEnvironment.setQualifiers("w600dp-h1024dp-port");
		launch();
		assertEquals(0xFF3A1B49, pixel(10, 10));
	}

	@Test
	public void settingsDialogFlipsTheSavedSoundFlag() {
		launch();
		// The sounds icon is checked by the resource it was created from: sounds_on on a fresh
		// start, sounds_off after the click.
		tap(menu, 800, 400);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ImageView icon = (ImageView) dialog.findViewById(R.id.sounds_icon);
		assertEquals(R.drawable.sounds_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// One click on the sounds row must save SOUND_ON as false and clear the static
		// Player.enabled at once.
		dialog.findViewById(R.id.settings_sounds).performClick();
		assertFalse(new GameSettings(menu).getBoolean(Constants.SOUND_ON, true));
		assertFalse(Player.enabled);
		assertEquals(R.drawable.sounds_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
		dialog.findViewById(R.id.settings_close).performClick();
		assertFalse(dialog.isShowing());

		// Player.enabled is static and outlives the activity, so it is set back to true and a new
		// launch must read the saved false flag again.
		Player.enabled = true;
		launch();
		assertFalse(Player.enabled);
	}

	@Test
	public void playOpensTheCategoryDialog() {
		launch();
		tap(menu, 250, 400);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The close button dismisses the dialog without a choice; it is then opened again for the
		// list checks.
		dialog.findViewById(R.id.select_close).performClick();
		assertFalse(dialog.isShowing());

		tap(menu, 250, 400);
		dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.selectList);
		// Thirty category rows. The row of the current category, 0 on a fresh start, has no tag
		// and a highlight text colour, while other rows carry their position as tag, as row 12
		// does.
		assertEquals(30, list.getAdapter().getCount());
		TextView current = (TextView) list.getAdapter().getView(0, null, list);
		assertNull(current.getTag());
		assertEquals(0xFFACD638, current.getCurrentTextColor());
		assertEquals(12, list.getAdapter().getView(12, null, list).getTag());

		// Choosing row 12 closes the dialog, saves 12 as the category and starts a game there with
		// a six-letter word.
		chooseCategory(12);
		assertFalse(dialog.isShowing());
		assertEquals(12, new GameSettings(menu).getInt(Constants.CATEGORY, 0));
		assertEquals("COUNTRIES OF THE WORLD", field(field(gameLayout(), "textCategory"), "text"));
		assertEquals("______", shownWord());
	}

	@Test
	public void bannerCyclesShiftsWhenPressedAndOpensMoreGames() {
		launch();
		// Idling 4.5 s after launch must change the pixel at 54,510, so the banner cycles on a
		// timer.
		int first = pixel(54, 510);
		idle(4500);
		assertNotEquals(first, pixel(54, 510));

		// touch, unlike tap, does not idle, so the pressed state is drawn at once: while held the
		// banner is shifted and bare background shows at 5,510; on release it returns, and the
		// last BaseMenuActivity log line must come from openMoreGames.
		touch(menu, MotionEvent.ACTION_DOWN, 54, 510);
		assertEquals(LANDSCAPE, pixel(5, 510));
		touch(menu, MotionEvent.ACTION_UP, 54, 510);
		assertNotEquals(LANDSCAPE, pixel(5, 510));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BaseMenuActivity");
		assertTrue(logs.get(logs.size() - 1).msg.startsWith("openMoreGames"));
	}

	@Test
	public void soundsPlayOnlyWhileSoundIsOn() {
		launch();
		ShadowSoundPool sounds = shadowOf((SoundPool) field(SoundEngine.getInstance(), "pool"));
		// Category 27 with P as a hit, then ten misses for a loss, the next-round spot, and four
		// more keys for a win, so every sound in Constants.SFX gets its chance to play.
		tap(menu, 250, 400);
		chooseCategory(27);
		key('P');
		for (char c : "BCDEFGHJKL".toCharArray())
			key(c);
		tap(menu, 512, 300);
		for (char c : "TOKY".toCharArray())
			key(c);
		for (int sound : Constants.SFX)
			assertTrue(sounds.wasResourcePlayed(sound));

		// Leaves the game, opens settings and turns sound off; the record is cleared after that
		// click, and a new round must then play none of the sounds.
		tap(menu, 45, 73);
		tap(menu, 800, 400);
		ShadowDialog.getLatestDialog().findViewById(R.id.settings_sounds).performClick();
		sounds.clearPlayed();
		tap(menu, 250, 400);
		chooseCategory(3);
		for (int sound : Constants.SFX)
			assertFalse(sounds.wasResourcePlayed(sound));
	}
}
