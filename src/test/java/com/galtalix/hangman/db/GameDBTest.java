/*
 * Exercises GameDB without the UI. Before each test the words are copied in, and mark sets words 1
 * to 5 of category 0 to the given states, where 3 counts as a win and 2 as a loss in getStat. The
 * tests then check which word getPuzzleToPlay picks and how getStat, getWordsPlayed and
 * resetAllWords count.
 */
package com.galtalix.hangman.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galtalix.hangman.engine.Puzzle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDBTest {
	private GameDB db;

	@Before
	public void copyTheWords() {
		db = GameDB.getInstance();
		db.initialize(RuntimeEnvironment.getApplication());
	}

	/** Marks words 1 to 5 of category 0 with the given states. */
	private void mark(int... states) {
		for (int i = 0; i < states.length; i++) {
			Puzzle puzzle = new Puzzle();
			puzzle.id = i + 1;
			db.updateState(puzzle, states[i]);
		}
	}

	@Test
	public void picksUnplayedThenLostThenAnyWordAndAWonWordStaysWon() {
		// Traced picks: fresh, the first word; with states 3,2,3,1,2 the only word neither won nor
		// lost, word 4; with the rest won or lost, a lost word; with all won, any word, here word
		// 1.
		assertEquals("Elephant", db.getPuzzleToPlay(0).name);
		mark(3, 2, 3, 1, 2);
		assertEquals("Lion", db.getPuzzleToPlay(0).name);
		mark(3, 2, 3, 2, 2);
		assertEquals("Giraffe", db.getPuzzleToPlay(0).name);
		// Word 1 is marked lost after it was won; the five wins counted below show that a won word
		// keeps its win.
		mark(2, 3, 3, 3, 3);
		Puzzle any = db.getPuzzleToPlay(0);
		assertEquals(1, any.id);
		assertEquals(0, any.category);
		assertEquals(5, db.getStat(3).get(0).win);
		assertEquals(5, db.getWordsPlayed(0));
	}

	@Test
	public void countsEachStatusPerCategoryAndResetReturnsAllToUnplayed() {
		mark(3, 2, 2);
		assertEquals(1, db.getStat(3).get(0).win);
		assertEquals(0, db.getStat(3).get(0).lose);
		assertEquals(2, db.getStat(2).get(0).lose);
		// getStat holds entries only for categories with words in that state, so category 1 has
		// none here, while state 0 gives an entry for each of the 30 categories, category 29 with
		// 5 words.
		assertNull(db.getStat(2).get(1));
		assertEquals(30, db.getStat(0).size());
		assertEquals(5, db.getStat(0).get(29).total);

		// After a reset no category has a won or lost word and none counts as played.
		db.resetAllWords();
		assertEquals(0, db.getStat(3).size());
		assertEquals(0, db.getStat(2).size());
		assertEquals(0, db.getWordsPlayed(0));
	}
}
