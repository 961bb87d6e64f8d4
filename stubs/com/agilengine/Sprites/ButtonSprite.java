/*
 * Stand-in for the agilengine engine's button: shows its pressed picture while held.
 */
package com.agilengine.Sprites;

import com.agilengine.Base.Texture;

public class ButtonSprite extends SimpleSprite {
	private Texture up;
	private Texture pressed;

	public ButtonSprite(Texture up, Texture pressed, float x, float y) {
		super(up, x, y);
		this.up = up;
		this.pressed = pressed;
	}

	@Override
	public void onTouchDown(float x, float y) {
		texture = pressed;
	}

	@Override
	public void onTouchUp(float x, float y) {
		texture = up;
	}
}
