/*
 * Stand-in for the agilengine engine's sprite: a box centred on x, y that a layout draws and
 * hands touches to.
 */
package com.agilengine.Sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Sprite {
	public float x;
	public float y;
	public float width;
	public float height;
	public float alpha = 1;
	public boolean visible = true;
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	public float angle;
	public float rotateCenterX = 0.5f;
	public float rotateCenterY = 0.5f;
	private Object tag;

	public abstract void draw(Canvas canvas);

	/**
	 * Called by the layout on each frame.
	 */
	public void update(long now) {
	}

	public void onTouchDown(float x, float y) {
	}

	public void onTouchUp(float x, float y) {
	}

	public void onClick() {
	}

	public boolean contains(float px, float py) {
		return Math.abs(px - x) <= width / 2 && Math.abs(py - y) <= height / 2;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Saves the canvas, turns it by angle about the rotation centre of the box that starts at left,
	 * and sets the paint's alpha; the caller draws, then restores the canvas.
	 */
	protected void prepare(Canvas canvas, float left) {
		canvas.save();
		canvas.rotate(angle, left + width * rotateCenterX, y - height / 2 + height * rotateCenterY);
		paint.setAlpha((int) (alpha * 255));
	}
}
