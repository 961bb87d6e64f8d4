/*
 * Stand-in for the agilengine engine's animation listener.
 */
package com.agilengine.Base.Animations;

public interface AnimeListener {
	void onAnimeStart();

	void onAnimeFinish();
}
