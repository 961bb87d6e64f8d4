/*
 * Runs the in-game screen: header buttons, two smile counters with their texts, the total and
 * played word counts, and the category title, with play handed to a Game object. On each show it
 * fades in the untagged sprites, sets the title from the stored category and starts a new game
 * with a word from PuzzleContainer. The right button opens a category picker; picking a category
 * does the same refresh without leaving the screen. onChangeStats and onChangeCount are public
 * hooks that overwrite the counter texts.
 */
package com.galtalix.hangman;

import android.app.Dialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalix.common_utils.DialogUtils;
import com.galtalix.hangman.db.GameDB;
import com.galtalix.hangman.engine.Game;
import com.galtalix.hangman.engine.PuzzleContainer;
import com.galtalix.hangman.engine.SelectGameAdapter;
import com.agilengine.Base.Animations.AnimeAlpha;
import com.agilengine.Base.Animations.AnimeListener;
import com.agilengine.Base.Font;
import com.agilengine.Base.GameActivity;
import com.agilengine.Base.GameSettings;
import com.agilengine.Game.CommonLayout;
import com.agilengine.Game.CommonLayoutManager;
import com.agilengine.Sprites.SimpleSprite;
import com.agilengine.Sprites.SimpleTextSprite;
import com.agilengine.Sprites.Sprite;

public class GameLayout extends CommonLayout {
	private SimpleSprite buttonLeft;
	private SimpleSprite buttonRight;
	private SimpleSprite buttonHome;
	private SimpleSprite buttonSettings;

	private SimpleSprite smileUp;
	private SimpleSprite smileDown;

	private SimpleSprite puzzleLetter;
	
	private Game game;
	
	private SimpleTextSprite textLeft1;
	private SimpleTextSprite textLeft2;
	private SimpleTextSprite textRight1;
	private SimpleTextSprite textRight2;
	
	private SimpleTextSprite textTotal;
	private SimpleTextSprite textPlayed;
	
	private SimpleTextSprite textCategory;
	
	private SimpleTextSprite smileUpText;
	private SimpleTextSprite smileDownText;

	/**
	 * font draws the screen's text sprites. fontDialog draws the category title and the picker
	 * dialog's title and rows.
	 */
	private Font font, fontDialog;

	public GameLayout(int id, GameActivity context, GameSettings settings, CommonLayoutManager manager) {
		super(id, context, settings, manager);
	}

	@Override
	public void onBeforeLoad() {
		// Fonts are created here because onAfterLoad builds sprites with them; MainScreen runs
		// every layout's load step before any after-load step.
		font = new Font(context, "fonts/bigfish.ttf");
		fontDialog = new Font(context, "fonts/bamboo.ttf");
	}

	@Override
	public void onAfterLoad() {
		buttonLeft = new SimpleSprite(TextureContainer.getInstance().get("game/button_left.png"), 0, 0) {
			@Override
			public void onClick() {
				Player.playClick();
				manager.show(MainScreen.MENU_LAYOUT);
			}
		};
		addTouchArea(buttonLeft);
		addSprite(buttonLeft);

		buttonRight = new SimpleSprite(TextureContainer.getInstance().get("game/button_right.png"), 0, 0) {
			@Override
			public void onClick() {
				Player.playClick();
				// Android dialogs have to be built on the UI thread, so the sprite click posts the
				// dialog work there instead of creating it directly.
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSelectGameDialog();
					}
				});
			}
		};
		addTouchArea(buttonRight);
		addSprite(buttonRight);

		// Home and settings get no touch area, unlike the left and right buttons, so they are
		// drawn but receive no clicks.
		buttonHome = new SimpleSprite(TextureContainer.getInstance().get("game/home.png"), 0, 0);
		addSprite(buttonHome);

		buttonSettings = new SimpleSprite(TextureContainer.getInstance().get("game/settings.png"), 0, 0);
		addSprite(buttonSettings);

		smileUp = new SimpleSprite(TextureContainer.getInstance().get("game/smile_up.png"), 0, 0);
		addSprite(smileUp);

		smileDown = new SimpleSprite(TextureContainer.getInstance().get("game/smile_down.png"), 0, 0);
		addSprite(smileDown);
		
		// The starting strings ("3", "4", "123", "863") stay on screen only until onChangeCount or
		// onChangeStats replaces them.
		smileUpText = new SimpleTextSprite(font, "3", 50, Color.WHITE , 0, 0);	
		smileUpText.setGravity(-1);
		addSprite(smileUpText);
		
		smileDownText = new SimpleTextSprite(font, "4", 50, Color.WHITE , 0, 0);
		smileDownText.setGravity(-1);
		addSprite(smileDownText);
		
		textLeft1 = new SimpleTextSprite(font, "Words", 50, Color.argb(255, 172, 214, 56) , 0, 0);
		textLeft1.setGravity(-1);
		addSprite(textLeft1);
		
		textLeft2 = new SimpleTextSprite(font, "total", 50, Color.argb(255, 172, 214, 56) , 0, 0);
		textLeft2.setGravity(-1);
		addSprite(textLeft2);
		
		textRight1 = new SimpleTextSprite(font, "Words", 50, Color.argb(255, 172, 214, 56) , 0, 0);
		textRight1.setGravity(-1);
		addSprite(textRight1);
		
		textRight2 = new SimpleTextSprite(font, "played", 50, Color.argb(255, 172, 214, 56) , 0, 0);
		textRight2.setGravity(-1);
		addSprite(textRight2);
		
		textTotal = new SimpleTextSprite(font, "123", 100, Color.argb(255, 172, 214, 56) , 0, 0);
		textTotal.setGravity(-1);
		addSprite(textTotal);
		
		textPlayed = new SimpleTextSprite(font, "863", 80, Color.argb(255, 172, 214, 56) , 0, 0);
		textPlayed.setGravity(-1);
		addSprite(textPlayed);
		
		textCategory = new SimpleTextSprite(fontDialog, "aa", 23, Color.WHITE , 0, 0);
		addSprite(textCategory);
		

		puzzleLetter = new SimpleSprite(TextureContainer.getInstance().get("game/puzzle_letter.png"), 0, 0);
		addSprite(puzzleLetter);
		
		// Game is created after every sprite exists. onSurfaceChanged and onShow both call it, so
		// they must not run before this method.
		game = new Game(this, settings);
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		// Back returns to the menu and reports the key as handled, so MainScreen's own back
		// handling (exitGame) is reached only when this returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Player.playClick();
			manager.show(MainScreen.MENU_LAYOUT);
			return true;
		}

		return false;
	}

	@Override
	public void onSurfaceChanged(int format, int width, int height) {
		// Portrait puts the smiles near the screen edges at y 170; landscape insets them at y 130.
		// For example, a 1280-wide landscape screen puts smileDown at 940 and its text at 970.
		if (width < height) {
			smileUp.setXY(60, 170);
			smileUpText.setXY(90, 170);
			
			smileDown.setXY(width - 80, 170);
			smileDownText.setXY(width - 50, 170);
		} else {
			smileUp.setXY(310, 130);
			smileUpText.setXY(340, 130);
			
			smileDown.setXY(width - 340, 130);
			smileDownText.setXY(width - 310, 130);
		}

		textCategory.setXY(width / 2, 61);
		
		buttonLeft.setXY(45, 73);
		buttonRight.setXY(width - 45, 73);

		buttonHome.setXY(35, 65);
		buttonSettings.setXY(width - 35, 65);
		
		// The bottom row is measured up from the screen bottom. With height 800 the labels sit at
		// 690 and 730, and the numbers sit between them at 710.
		textLeft1.setXY(20,  height - 110);
		textLeft2.setXY(20,  height - 70);
		
		textTotal.setXY(120,  height - 90);

		textRight1.setXY(width - 200,  height - 110);
		textRight2.setXY(width - 200,  height - 70);
		
		textPlayed.setXY(width - 100,  height - 90);
		
		puzzleLetter.setXY(width / 2, 500);
		
		// Game relays out its own elements after the fixed sprites have their positions for the
		// new size.
		game.onOrientationChange(width, height);
	}

	@Override
	public void onShow() {
		isVisible = true;

		// Only sprites with a null tag fade in. Tagged sprites are skipped, so their visibility
		// stays as whatever set the tag left it.
		for (final Sprite sprite : container) {
			if (sprite.getTag() == null) {
				AnimeAlpha anime = new AnimeAlpha(sprite, 0, 1, Constants.ANIMATION_DURATION);
				anime.setAnimeListener(new AnimeListener() {
					@Override
					public void onAnimeStart() {
						// Visibility is switched on when the fade starts, so the sprite is drawn
						// while its alpha rises from 0 to 1.
						sprite.setVisible(true);
					}

					@Override
					public void onAnimeFinish() {
					}
				});
				addAnime(anime);
			}
		}

		// The stored category must be a valid index into CATEGORIES; a value outside 0 to 29 would
		// throw here.
		textCategory.setText(Constants.CATEGORIES[settings.getInt(Constants.CATEGORY, 0)]);
		// Each show starts a new game, so going to the menu and coming back replaces the word that
		// was in progress.
		game.newGame(PuzzleContainer.getInstance().getPuzzleWord(settings));
	}

	@Override
	public void onHide() {
		isVisible = false;

		for (final Sprite sprite : container) {
			// Only sprites that are visible fade out. When the fade ends the alpha goes back to 1,
			// so a sprite made visible later without a fade still shows fully opaque.
			if (sprite.isVisible()) {
				AnimeAlpha anime = new AnimeAlpha(sprite, 1, 0, Constants.ANIMATION_DURATION);
				anime.setAnimeListener(new AnimeListener() {
					@Override
					public void onAnimeStart() {
					}

					@Override
					public void onAnimeFinish() {
						sprite.setVisible(false);
						sprite.setAlpha(1);
					}
				});
				addAnime(anime);
			}
		}
	}
	
	public void onChangeStats(int category) {
		// Both counts come from GameDB for the given category, so the database must already be
		// initialized; LogoActivity does this at startup.
		textTotal.setText(""+GameDB.getInstance().getWordsTotal(category));
		textPlayed.setText(""+GameDB.getInstance().getWordsPlayed(category));
	}
	
	public void onChangeCount(int up, int down) {
		smileUpText.setText(""+up);
		smileDownText.setText(""+down);
	}
	
	private void showSelectGameDialog() {
		final Dialog dlg = DialogUtils.createDialog(context, R.layout.select_game);

		TextView title = (TextView) dlg.findViewById(R.id.select_title);
		title.setTypeface(fontDialog.typeface);

		ListView list = (ListView) dlg.findViewById(R.id.selectList);

		SelectGameAdapter adapter = new SelectGameAdapter(settings, context, fontDialog);
		list.setAdapter(adapter);
		
		// The list scrolls to the stored category so the current choice is in view when the dialog
		// opens.
		list.setSelection(settings.getInt(Constants.CATEGORY, 0));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, final View v, int arg2, long arg3) {
				Player.playSettings();
				// A row with no tag only closes the dialog. A tagged row stores its Integer tag as
				// the category, updates the title and starts a new game on this screen.
				if (v.getTag() != null) {
					settings.putInt(Constants.CATEGORY, ((Integer) v.getTag()).intValue());
					textCategory.setText(Constants.CATEGORIES[settings.getInt(Constants.CATEGORY, 0)]);
					game.newGame(PuzzleContainer.getInstance().getPuzzleWord(settings));
					dlg.dismiss();
				} else {
					dlg.dismiss();
				}
			}
		});

		dlg.findViewById(R.id.select_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Player.playClick();
				dlg.dismiss();
			}
		});

		dlg.show();
	}
}
