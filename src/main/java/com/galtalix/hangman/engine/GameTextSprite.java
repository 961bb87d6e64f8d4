/*
 * Draws a string centred on the sprite's x, placing each character a fixed step apart: the average
 * glyph width plus extra spacing. Game uses it for the masked puzzle word.
 */
package com.galtalix.hangman.engine;

import android.graphics.Canvas;

import com.agilengine.Base.Font;
import com.agilengine.Sprites.Sprite;

public class GameTextSprite extends Sprite {

	private String text;
	private float letterWidth;
	private float spacing;
	
	public GameTextSprite(Font font, int textSize, int textColor, int spacing) {
		this.spacing = spacing;
		if (font != null)
			paint.setTypeface(font.typeface);
		else
			paint.setTypeface(null);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (text == null || text.length() == 0)
			return;
		float pX = x - width/2.0f;
		
		paint.setAlpha((int) (alpha * 255));
		
		// each character is drawn separately so the spacing between letters can be set
		if (visible)
			try {
				for (int i = 0, length = text.length(); i < length; i++) {
					canvas.drawText(""+text.charAt(i), pX + i*(letterWidth+spacing), y, paint);
				}
			} catch (IndexOutOfBoundsException ex) {
				
			}
	}
	
	public void setText(String text) {
		synchronized (this) {
			this.text = text;
			
			// Example: text 100 wide with 4 characters and spacing 15 gives letterWidth 25 and
			// width 145, so draw starts at x minus 72.5 and steps 40 per character.
			letterWidth = paint.measureText(text) / text.length();
			
			width = paint.measureText(text) + (text.length() - 1)*spacing;
		}
	}

}
