/*
 * Runs one round of hangman at a time: the constructor builds the ten gallows sprites, the 26
 * letter keys, the masked word and the two end dialogs once, and newGame resets them for each
 * puzzle. A key click from GameLetter reaches onClickLetter, which reveals matches in puzzleStr,
 * counts right or wrong guesses and lets updateCount show one gallows part per wrong guess. Ten
 * wrong guesses end the round in lost and a fully revealed word ends it in win; both record a
 * state in GameDB and show a dialog whose click starts the next round. newGame must run before any
 * letter click, because wordStr and puzzleStr are only set there.
 */
package com.galtalix.hangman.engine;

import com.galtalix.hangman.Constants;
import com.galtalix.hangman.GameLayout;
import com.galtalix.hangman.Player;
import com.galtalix.hangman.TextureContainer;
import com.galtalix.hangman.db.GameDB;
import com.galtalix.lib.AFAds;
import com.agilengine.Base.Font;
import com.agilengine.Base.GameActivity;
import com.agilengine.Base.GameSettings;
import com.agilengine.Base.RND;
import com.agilengine.Base.Texture;
import com.agilengine.Sprites.SimpleSprite;

public class Game {

	/**
	 * One sprite per wrong guess, loaded from man_1 to man_10; updateCount shows the first
	 * wrongCount of them.
	 */
	private SimpleSprite[] manParts = new SimpleSprite[10];
	/**
	 * Index i holds letter 'A'+i, and the three keyboard rows in onOrientationChange are cut by
	 * these indices.
	 */
	private GameLetter[] letters = new GameLetter[26];
	
	/**
	 * Set by win or lost; while true, onClickLetter refuses guesses, so keys stay unused until
	 * newGame clears it.
	 */
	private boolean isFinished;
	
	private Puzzle currentPuzzle;
	private String wordStr;
	/**
	 * Same length as wordStr, with unguessed letters as underscores, so the round is won once it
	 * equals wordStr.
	 */
	private String puzzleStr;

	private GameTextSprite puzzleWord;
	private SimpleSprite dlgLost;
	private SimpleSprite dlgWin;
	
	private GameLayout context;
	private GameSettings settings;

	private Font font;
	/**
	 * Counts correct guesses, not revealed characters: guessing O in BOOK adds one.
	 */
	private int rightCount;
	private int wrongCount;
	
	public Game(GameLayout context, GameSettings settings) {
		this.context = context;
		this.settings = settings;
		
		GameActivity baseContext = context.getBaseContext();

		Texture texture;
		font = new Font(baseContext, "fonts/bamboo.ttf");

		for (int i = 0; i < 10; i++) {
			texture = TextureContainer.getInstance().get("man/man_"+(i+1)+".png");
			manParts[i] = new SimpleSprite(texture, 0, 0);
			manParts[i].setTag(this);
			context.addSprite(manParts[i]);
		}
		
		for (int i = 0; i < 26; i++) {
			char symbol = (char) ('A' + i);
			int color = Constants.COLORS[i % Constants.COLORS.length];
			int angle = RND.getRandomBetweenIncluded(-25, 25);
			letters[i] = new GameLetter(context, font, symbol, this, color, angle);
		}
		
		// Placeholder text until the first newGame replaces it.
		puzzleWord = new GameTextSprite(font, 24, 0xFF24693B, 15);
		puzzleWord.setText("LORD __ THE RI_G");
		context.addSprite(puzzleWord);

		texture = TextureContainer.getInstance().get("game/lost.png");
		dlgLost = new SimpleSprite(texture, 0, 0) {
			@Override
			public void onClick() {
				// Both dialogs start a new round in the category currently stored in settings.
				newGame(PuzzleContainer.getInstance().getPuzzleWord(Game.this.settings));
			}
		};
		dlgLost.setTag(this);
		context.addTouchArea(dlgLost);
		context.addSprite(dlgLost);
		
		texture = TextureContainer.getInstance().get("game/win.png");
		dlgWin = new SimpleSprite(texture, 0, 0) {
			@Override
			public void onClick() {
				newGame(PuzzleContainer.getInstance().getPuzzleWord(Game.this.settings));
			}
		};
		dlgWin.setTag(this);
		context.addTouchArea(dlgWin);
		context.addSprite(dlgWin);
		
	}
	
	public void newGame(Puzzle puzzle) {
		Player.playNewGame();
		
		isFinished = false;
		rightCount = 0;
		wrongCount = 0;
		updateCount();
		context.onChangeStats(puzzle.category);
		
		dlgLost.setVisible(false);
		dlgWin.setVisible(false);

		for (int i = 0; i < 26; i++) {
			letters[i].onShow(true);
		}
		
		currentPuzzle = puzzle;
		
		// Uppercasing matters because keys pass uppercase letters, which are written into
		// puzzleStr as given.
		wordStr = currentPuzzle.name.toUpperCase();
		puzzleStr = "";
		
		// letters are hidden behind underscores, everything else is shown as is
		int length = wordStr.length();
		for (int i = 0; i < length; i++) {
			if (Character.isLetter(wordStr.charAt(i)))
				puzzleStr += "_";
			else
				puzzleStr += wordStr.charAt(i);
		}
		
		puzzleWord.setText(puzzleStr);
	}
	
	public boolean onClickLetter(String letter) {
		if (isFinished)
			return false;
		
		int length;
		
		boolean isRight = false;
		
		length = wordStr.length();
		for (int i = 0; i < length; i++) {
			// Every matching position is revealed in one guess, e.g. O in LORD turns ____ into
			// _O__.
			if (wordStr.substring(i, i+1).equalsIgnoreCase(letter)) {
				puzzleStr = puzzleStr.substring(0, i)+letter+puzzleStr.substring(i+1, length);
				puzzleWord.setText(puzzleStr);
				isRight = true;
			}
		}
		
		if (isRight) {
			Player.playRight();
			rightCount++;
		} else {
			Player.playWrong();
			wrongCount++;
		}
		
		updateCount();
		
		// The tenth wrong guess shows the last gallows part and ends the round, with the word
		// revealed in full.
		if (wrongCount >= 10) {
			lost();
		}
		
		// Non-letters were copied into puzzleStr at start, so only the letters have to be guessed
		// for this to match.
		if (puzzleStr.equalsIgnoreCase(wordStr)) {
			win();
		}
		
		// True tells GameLetter to retire the key; false, returned once the round is over, leaves
		// it showing.
		return true;
	}	

	private void win() {
		Player.playWin();
		isFinished = true;
		GameDB.getInstance().updateState(currentPuzzle, 3);
		context.onChangeStats(currentPuzzle.category);
		dlgWin.setVisible(true);
		
		AFAds.showBannerFullscreen();
	}
	
	private void lost() {
		Player.playLose();
		puzzleWord.setText(currentPuzzle.name.toUpperCase());
		isFinished = true;
		GameDB.getInstance().updateState(currentPuzzle, 2);
		context.onChangeStats(currentPuzzle.category);
		dlgLost.setVisible(true);
		
		AFAds.showBannerFullscreen();
	}
	
	/**
	 * Landscape keeps the gallows on the left with the keyboard to its right; portrait moves the
	 * keyboard below and lowers the dialogs by 200.
	 */
	public void onOrientationChange(int width, int height) {
		int x = 125;
		int y = 400;
		int tx = 400;
		int ty = 210;
		int dx = 65;
		int dy = 90;
		if ( width < height ) {
			x = 250;
			y = 400;
			tx = 50;
			ty = 625;
			dx = 55;
			dy = 100;
			dlgLost.setXY(width/2, height/2 + 200);
			dlgWin.setXY(width/2, height/2 + 200);
		} else {
			dlgLost.setXY(width/2, height/2);
			dlgWin.setXY(width/2, height/2);
		}
		puzzleWord.setXY(width/2, 510);
		manParts[0].setXY(x, y);
		manParts[1].setXY(x - 10, 272);
		manParts[2].setXY(x + 50, 185);
		manParts[3].setXY(x + 110, 188);
		manParts[4].setXY(x + 105, 245);
		manParts[5].setXY(x + 105, 320);
		manParts[6].setXY(x + 73, 316);
		manParts[7].setXY(x + 133, 320);
		manParts[8].setXY(x + 90, 360);
		manParts[9].setXY(x + 120, 362);
		
		// Rows of 10, 9 and 7 keys; the second is shifted half a step and the third starts one
		// step in, e.g. in landscape row one spans x 400 to 985, row two starts at 432 and row
		// three at 465.
		for (int i = 0; i < 10; i++)
			letters[i].setXY(dx*i+tx, ty);
		for (int i = 10; i < 19; i++)
			letters[i].setXY((i-10)*dx+tx+dx/2, ty+dy);
		for (int i = 19; i < 26; i++)
			letters[i].setXY((i-18)*dx+tx, dy*2+ty);
		
	}
	
	private void updateCount() {
		// After newGame zeroes wrongCount this hides every part.
		for (int i = 0; i < 10; i++)
			if (i < wrongCount)
				manParts[i].setVisible(true);
			else
				manParts[i].setVisible(false);
		context.onChangeCount(rightCount, wrongCount);
	}
	
}
