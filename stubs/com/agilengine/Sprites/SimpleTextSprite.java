/*
 * Stand-in for the agilengine engine's text sprite: one line of text, centred on x, or starting at
 * x after setGravity(-1).
 */
package com.agilengine.Sprites;

import android.graphics.Canvas;

import com.agilengine.Base.Font;

public class SimpleTextSprite extends Sprite {
	private String text;
	private int gravity;

	public SimpleTextSprite(Font font, String text, float size, int color, float x, float y) {
		paint.setTypeface(font.typeface);
		paint.setTextSize(size);
		paint.setColor(color);
		height = size;
		setText(text);
		setXY(x, y);
	}

	public void setText(String text) {
		this.text = text;
		width = paint.measureText(text);
	}

	public void setTextColor(int color) {
		paint.setColor(color);
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	@Override
	public void draw(Canvas canvas) {
		if (!visible)
			return;
		float left = gravity == -1 ? x : x - width / 2;
		prepare(canvas, left);
		canvas.drawText(text, left, y + height / 3, paint);
		canvas.restore();
	}
}
