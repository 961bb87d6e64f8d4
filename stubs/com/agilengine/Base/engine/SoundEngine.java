/*
 * Stand-in for the agilengine engine's sound engine: raw sounds loaded into a SoundPool.
 */
package com.agilengine.Base.engine;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundEngine {
	private static SoundEngine instance;

	private SoundPool pool;
	private SparseIntArray sounds = new SparseIntArray();
	private float volume;

	public static SoundEngine getInstance() {
		if (instance == null) {
			instance = new SoundEngine();
		}
		return instance;
	}

	/**
	 * Each start of the app calls this again; the pool of the last start is released first.
	 */
	public void initialize(Context context, int[] rawIds, float volume) {
		release();
		this.volume = volume;
		pool = new SoundPool.Builder().setMaxStreams(rawIds.length).build();
		for (int rawId : rawIds) {
			sounds.put(rawId, pool.load(context, rawId, 1));
		}
	}

	/**
	 * Plays nothing until initialize has loaded the sounds.
	 */
	public void playSFX(int rawId) {
		if (pool != null) {
			pool.play(sounds.get(rawId), volume, volume, 1, 0, 1f);
		}
	}

	public void release() {
		if (pool != null) {
			pool.release();
			pool = null;
		}
	}
}
