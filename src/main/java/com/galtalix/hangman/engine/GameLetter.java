/*
 * Builds one key of the letter keyboard from three sprites kept at the same position: a tilted
 * letter, a shadow that marks a used key, and an invisible 60 by 60 touch button. Pressing the
 * button recolours the letter and releasing restores its own colour. A click passes the letter to
 * Game.onClickLetter, and if that accepts it the letter is swapped for the shadow. Game calls
 * onShow(true) at each new round to fade the letter back in.
 */
package com.galtalix.hangman.engine;

import com.galtalix.hangman.Constants;
import com.galtalix.hangman.GameLayout;
import com.galtalix.hangman.TextureContainer;
import com.agilengine.Base.Animations.AnimeAlpha;
import com.agilengine.Base.Animations.AnimeListener;
import com.agilengine.Base.Font;
import com.agilengine.Base.Texture;
import com.agilengine.Sprites.HiddenSprite;
import com.agilengine.Sprites.SimpleSprite;
import com.agilengine.Sprites.SimpleTextSprite;

public class GameLetter {
	
	private String letter;

	private SimpleTextSprite textSprite;
	private SimpleSprite shadow;
	private HiddenSprite button;
	
	private GameLayout context;
	private Game game;
	
	public GameLetter(GameLayout context, Font font, char letter, final Game game, final int color, int angle) {
		this.context = context;
		this.letter = ""+letter;
		this.game = game;
		textSprite = new SimpleTextSprite(font, this.letter, 60, color, 0, 0);
		textSprite.angle = angle;
		// The random tilt from Game pivots around the middle of the sprite.
		textSprite.rotateCenterX = 0.5f;
		textSprite.rotateCenterY = 0.5f;
		textSprite.setTag(game);
		context.addTouchArea(textSprite);
		context.addSprite(textSprite);
		
		Texture texture = TextureContainer.getInstance().get("game/shadow.png");
		shadow = new SimpleSprite(texture, 0, 0);
		shadow.setTag(game);
		context.addSprite(shadow);
		
		button = new HiddenSprite(0, 0, 60, 60) {
			@Override
			public void onTouchDown(float x, float y) {
				textSprite.setTextColor(0xFF980707);
			}
			
			@Override
			public void onTouchUp(float x, float y) {
				textSprite.setTextColor(color);
			}
			
			@Override
			public void onClick() {
				// Hidden letters ignore clicks, so a used key cannot be guessed twice in one
				// round.
				if (textSprite.isVisible()) {
					if (GameLetter.this.game.onClickLetter(GameLetter.this.letter)) {
						textSprite.setVisible(false);
						shadow.setVisible(true);
					}
				}
			}
		};
		context.addTouchArea(button);
		context.addSprite(button);
	}
	
	public void setXY(int x, int y) {
		textSprite.setXY(x, y);
		shadow.setXY(x, y);
		button.setXY(x, y);
	}
	
	public void onShow(boolean isShow) {
		if (isShow) {
			AnimeAlpha animeAlpha = new AnimeAlpha(textSprite, 0, 1, Constants.ANIMATION_DURATION);
			animeAlpha.setAnimeListener(new AnimeListener() {
				@Override
				public void onAnimeStart() {
					// Visibility is switched on when the fade starts, so the letter rises from
					// alpha 0 instead of appearing at full strength.
					textSprite.setVisible(true);
				}
				@Override
				public void onAnimeFinish() {}
			});
			context.addAnime(animeAlpha);
			shadow.setVisible(!isShow);
		} else {
			textSprite.setVisible(isShow);
			shadow.setVisible(!isShow);
		}
	}

}
