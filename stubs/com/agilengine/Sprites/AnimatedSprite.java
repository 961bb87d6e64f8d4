/*
 * Stand-in for the agilengine engine's animated sprite: frame i shows for durations[i] ms, and the
 * frames cycle.
 */
package com.agilengine.Sprites;

import com.agilengine.Base.Texture;

public class AnimatedSprite extends SimpleSprite {
	private long[] durations;
	private Texture[] frames;
	private long cycle;
	private long start = -1;

	public AnimatedSprite(long[] durations, Texture[] frames, float x, float y) {
		super(frames[0], x, y);
		this.durations = durations;
		this.frames = frames;
		for (long duration : durations) {
			cycle += duration;
		}
	}

	@Override
	public void update(long now) {
		if (start < 0) {
			start = now;
		}
		long time = (now - start) % cycle;
		int i = 0;
		while (time >= durations[i]) {
			time -= durations[i++];
		}
		texture = frames[i];
	}
}
