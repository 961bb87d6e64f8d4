/*
 * Stand-in for the agilengine engine's alpha animation: moves a sprite's alpha from one value to
 * another over a time, advanced by its layout on each frame.
 */
package com.agilengine.Base.Animations;

import com.agilengine.Sprites.Sprite;

public class AnimeAlpha {
	private Sprite sprite;
	private float from;
	private float to;
	private long duration;
	private long start = -1;
	private AnimeListener listener;

	public AnimeAlpha(Sprite sprite, float from, float to, long duration) {
		this.sprite = sprite;
		this.from = from;
		this.to = to;
		this.duration = duration;
	}

	public void setAnimeListener(AnimeListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns true once the animation has finished and is to be dropped.
	 */
	public boolean update(long now) {
		if (start < 0) {
			start = now;
			sprite.setAlpha(from);
			listener.onAnimeStart();
		}
		float done = Math.min(1f, (now - start) / (float) duration);
		sprite.setAlpha(from + (to - from) * done);
		if (done < 1f) {
			return false;
		}
		listener.onAnimeFinish();
		return true;
	}
}
