/*
 * Checks the statistics activity. openStats seeds results in GameDB, taps the stats spot at
 * 560,400 on the menu and builds StatScreen from the intent it started. The list is filled by a
 * background load that posts its adapter to the main looper, so awaitNewList polls until the
 * adapter object changes. row then reads a row's texts by view id; rows are a title, one per
 * category and a footer of sums.
 */
package com.galtalix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalix.hangman.db.GameDB;
import com.galtalix.hangman.engine.Puzzle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StatScreenTest extends AppHarness {
	private StatScreen stats;
	private ListView list;

	/**
	 * The first id is marked 3, a win, and every later one 2, a loss, so openStats(6, 7, 1) wins
	 * word 6 and loses words 7 and 1.
	 */
	private void openStats(int... wonThenLostIds) {
		launch();
		for (int i = 0; i < wonThenLostIds.length; i++) {
			Puzzle puzzle = new Puzzle();
			puzzle.id = wonThenLostIds[i];
			GameDB.getInstance().updateState(puzzle, i == 0 ? 3 : 2);
		}
		tap(menu, 560, 400);
		// The menu must ask for the slide-in animation when it starts the stats screen.
		assertEquals(R.anim.my_slide_right_in, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
		stats = Robolectric.buildActivity(StatScreen.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		list = (ListView) stats.findViewById(R.id.statsList);
		// The list has no adapter before the first load, so passing null waits until any adapter
		// is set.
		awaitNewList(null);
	}

	/** Waits for the background load to hand the list a new adapter. */
	private void awaitNewList(ListAdapter old) {
		// At most 250 rounds of 20 ms, about 5 s, after which it returns without failing and the
		// assertions that follow report the missing list. Sleeping lets the background thread run;
		// idle then runs whatever it posted to the main looper.
		for (int i = 0; i < 250 && list.getAdapter() == old; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts of the row at a position of the list, by their view ids. */
	private String row(int position, int... ids) {
		View row = list.getAdapter().getView(position, null, list);
		String texts = "";
		for (int id : ids)
			texts += ((TextView) row.findViewById(id)).getText() + "|";
		return texts;
	}

	@Test
	public void showsATitleARowPerCategoryAndTheSums() {
		openStats(6, 7, 1);
		// 32 rows: the title, 30 categories and the footer. Word 1 falls in ZOO ANIMALS and words
		// 6 and 7 in DOG BREEDS, five words each, giving 0 won 1 lost and 1 won 1 lost; the footer
		// sums to 1 won, 2 lost of 150 words, 30 times 5.
		assertEquals(32, list.getAdapter().getCount());
		assertEquals("Category|Total|", row(0, R.id.title_name, R.id.title_total));
		assertEquals("ZOO ANIMALS|0|1|5|", row(1, R.id.item_name, R.id.item_win, R.id.item_lost, R.id.item_total));
		assertEquals("DOG BREEDS|1|1|5|", row(2, R.id.item_name, R.id.item_win, R.id.item_lost, R.id.item_total));
		// The second category row's name must be drawn in white.
		TextView second = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.item_name);
		assertEquals(Color.WHITE, second.getCurrentTextColor());
		assertEquals("1|2|150|", row(31, R.id.footer_win, R.id.footer_lost, R.id.footer_total));

		// Close must finish the screen with the slide-out animation.
		stats.findViewById(R.id.button_close).performClick();
		assertTrue(stats.isFinishing());
		assertEquals(R.anim.my_slide_right_out, shadowOf(stats).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void resetAsksFirstThenReturnsEveryWordToUnplayed() {
		openStats(6, 7);
		stats.findViewById(R.id.button_reset).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling the confirmation must leave both results of category 1 in place.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(2, GameDB.getInstance().getWordsPlayed(1));

		stats.findViewById(R.id.button_reset).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A reset reloads the list, so the wait is for an adapter other than the current one; all
		// counts return to zero while the 150 total stays.
		awaitNewList(list.getAdapter());
		assertEquals("0|0|150|", row(31, R.id.footer_win, R.id.footer_lost, R.id.footer_total));
		assertEquals(0, GameDB.getInstance().getWordsPlayed(1));
	}
}
