/*
 * Stand-in for the agilengine engine's picture sprite.
 */
package com.agilengine.Sprites;

import android.graphics.Canvas;

import com.agilengine.Base.Texture;

public class SimpleSprite extends Sprite {
	protected Texture texture;

	public SimpleSprite(Texture texture, float x, float y) {
		this.texture = texture;
		width = texture.width;
		height = texture.height;
		setXY(x, y);
	}

	@Override
	public void draw(Canvas canvas) {
		if (!visible)
			return;
		prepare(canvas, x - width / 2);
		canvas.drawBitmap(texture.bitmap, x - width / 2, y - height / 2, paint);
		canvas.restore();
	}
}
