/*
 * Lazily created singleton that fetches the next puzzle from GameDB for the category stored in
 * settings, using category 0 when none is stored.
 */
package com.galtalix.hangman.engine;

import com.galtalix.hangman.Constants;
import com.galtalix.hangman.db.GameDB;
import com.agilengine.Base.GameSettings;

public class PuzzleContainer {

	private static PuzzleContainer instance;
	
	public static PuzzleContainer getInstance() {
		if (instance == null)
			instance = new PuzzleContainer();
	
		return instance;
	}
	
	public Puzzle getPuzzleWord(GameSettings settings) {
		int category = settings.getInt(Constants.CATEGORY, 0);
		return GameDB.getInstance().getPuzzleToPlay(category);
	}
	
}
