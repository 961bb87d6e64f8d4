/*
 * Plays whole rounds through the real screen. Each test launches the app afresh, taps the menu's
 * play spot at 250,400, picks a category row, then presses letter keys at the positions AppHarness
 * computes. Results are read back by reflection from the private fields of Game and GameLayout,
 * and from GameDB, the saved settings, the log and the shadowed SoundPool. Each tap idles 700 ms,
 * so a step's fades and the manager's touch pause are over before the next tap or assertion.
 */
package com.galtalix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.agilengine.Base.GameSettings;
import com.agilengine.Base.engine.SoundEngine;
import com.agilengine.Sprites.Sprite;
import com.galtalix.hangman.db.GameDB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

public class GameTest extends AppHarness {
	/**
	 * The row position chosen is also the category number that gets saved, as MenuTest checks for
	 * row 12, so 0 is the first listed category.
	 */
	private void play(int category) {
		launch();
		tap(menu, 250, 400);
		chooseCategory(category);
	}

	private Sprite sprite(String name) {
		return (Sprite) field(game(), name);
	}

	/**
	 * A pressed key is recognised by its letter text being hidden while its shadow sprite is
	 * visible; letters is indexed from A, so 'E' reads entry 4 and 'Z' entry 25.
	 */
	private boolean keyUsed(char letter) {
		Object key = ((Object[]) field(game(), "letters"))[letter - 'A'];
		return !((Sprite) field(key, "textSprite")).isVisible() && ((Sprite) field(key, "shadow")).isVisible();
	}

	@Test
	public void playsAWordToAWinAndTheNextToALoss() {
		// Category 0 deals an eight-letter word: E fills positions 0 and 2, Z is the first miss
		// and shows only the first of the man's parts, and LPHANT completes the word for a win
		// counted under status 3 in category 0.
		play(0);
		assertEquals("________", shownWord());
		key('E');
		assertEquals("E_E_____", shownWord());
		assertTrue(keyUsed('E'));
		key('Z');
		Sprite[] parts = (Sprite[]) field(game(), "manParts");
		assertTrue(parts[0].isVisible());
		assertFalse(parts[1].isVisible());
		for (char c : "LPHANT".toCharArray())
			key(c);
		assertTrue(sprite("dlgWin").isVisible());
		assertEquals(1, GameDB.getInstance().getStat(3).get(0).win);

		// The next-round spot at 512,300 deals a seven-letter word; the ten keys that follow all
		// miss it, so the tenth miss shows the last part, index 9, reveals the whole word and
		// counts a loss under status 2.
		tap(menu, 512, 300);
		assertEquals("_______", shownWord());
		for (char c : "BCDJKMOQSU".toCharArray())
			key(c);
		assertEquals("GIRAFFE", shownWord());
		assertTrue(parts[9].isVisible());
		assertTrue(sprite("dlgLost").isVisible());
		assertEquals(1, GameDB.getInstance().getStat(2).get(0).lose);
	}

	@Test
	public void showsNonLettersLetsNineMissesPassAndIgnoresKeysAfterTheEnd() {
		// Category 1's word holds a space, shown as is while letters are blanked. Of the 19 keys
		// the first nine, A to P, all miss, so nine misses still leave the round open, and the
		// next ten complete it.
		play(1);
		assertEquals("______ _________", shownWord());
		for (char c : "ABCFHJKMPGOLDENRTIV".toCharArray())
			key(c);
		assertEquals("GOLDEN RETRIEVER", shownWord());
		assertTrue(sprite("dlgWin").isVisible());
		// Q is pressed after the win dialog, so its key must stay unpressed and wrongCount must
		// keep its 9.
		key('Q');
		assertFalse(keyUsed('Q'));
		assertEquals(9, field(game(), "wrongCount"));
	}

	@Test
	public void changesCategoryInTheGame() {
		play(0);
		key('E');
		// 979,73 is the in-game category button. Choosing the category already being played closes
		// the dialog and keeps the half-guessed word, while choosing another (27) saves it,
		// renames the label and deals a new five-letter word.
		tap(menu, 979, 73);
		chooseCategory(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("E_E_____", shownWord());

		tap(menu, 979, 73);
		chooseCategory(27);
		assertEquals(27, new GameSettings(menu).getInt(Constants.CATEGORY, 0));
		assertEquals("CAPITAL CITIES", field(field(gameLayout(), "textCategory"), "text"));
		assertEquals("_____", shownWord());
	}

	@Test
	public void leavesTheGameByButtonOrBackKeyAndExitsFromTheMenu() {
		play(0);
		// 45,73 is the in-game back button; hiding is checked through GameLayout's isVisible flag,
		// and playing again sets it back.
		tap(menu, 45, 73);
		assertFalse((Boolean) field(gameLayout(), "isVisible"));
		tap(menu, 250, 400);
		chooseCategory(0);
		assertTrue((Boolean) field(gameLayout(), "isVisible"));

		// The first Back press leaves the game layout but keeps the activity; only a Back from the
		// menu finishes it.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse((Boolean) field(gameLayout(), "isVisible"));
		assertFalse(menu.isFinishing());
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void showsAnAdAtStartAndAfterEachRound() {
		play(27);
		// Ad requests are counted by their log lines under the AFAds tag: one once the round
		// starts, and one more after the five hits of PARIS end it in a win.
		assertEquals(1, ShadowLog.getLogsForTag("AFAds").size());
		for (char c : "PARIS".toCharArray())
			key(c);
		assertEquals(2, ShadowLog.getLogsForTag("AFAds").size());
	}

	@Test
	public void terminateClosesTheDatabaseAndReleasesTheSounds() {
		play(27);
		// The database handle is taken before terminating so its open state can still be checked
		// afterwards.
		SQLiteDatabase db = (SQLiteDatabase) field(GameDB.getInstance(), "db");
		ShadowSoundPool sounds = shadowOf((SoundPool) field(SoundEngine.getInstance(), "pool"));
		// Clearing the record leaves only sounds played after onTerminate; SoundEngine.release
		// sets the pool to null and playSFX then skips, so the click must not be recorded.
		sounds.clearPlayed();
		RuntimeEnvironment.getApplication().onTerminate();
		assertFalse(db.isOpen());
		Player.playClick();
		assertFalse(sounds.wasResourcePlayed(R.raw.click));
	}
}
