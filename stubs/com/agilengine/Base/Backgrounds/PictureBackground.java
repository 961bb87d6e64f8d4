/*
 * Stand-in for the agilengine engine's picture background: GameActivity stretches it over its view.
 */
package com.agilengine.Base.Backgrounds;

import com.agilengine.Base.Texture;

public class PictureBackground {
	public Texture texture;

	public PictureBackground(Texture texture) {
		this.texture = texture;
	}
}
