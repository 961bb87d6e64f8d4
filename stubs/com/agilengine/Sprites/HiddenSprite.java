/*
 * Stand-in for the agilengine engine's hidden sprite: a w x h box that takes touches and draws
 * nothing.
 */
package com.agilengine.Sprites;

import android.graphics.Canvas;

public class HiddenSprite extends Sprite {
	public HiddenSprite(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		setXY(x, y);
	}

	@Override
	public void draw(Canvas canvas) {
	}
}
