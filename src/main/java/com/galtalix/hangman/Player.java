/*
 * Plays one sound effect per game event through the shared SoundEngine singleton; each method does
 * nothing unless the static enabled flag is true.
 */
package com.galtalix.hangman;

import com.agilengine.Base.engine.SoundEngine;

public class Player {
	/**
	 * Starts false, so no sound plays until a caller sets it; it is read on every call, so a
	 * change applies to the next sound.
	 */
	public static boolean enabled = false;
	
	public static void playClick()
	{
		if(enabled)
			SoundEngine.getInstance().playSFX(R.raw.click);
	}
	
	public static void playNewGame()
	{
		if(enabled)
			SoundEngine.getInstance().playSFX(R.raw.start_theme);
	}
	
	public static void playSettings()
	{
		if(enabled)
			SoundEngine.getInstance().playSFX(R.raw.settings_switch);
	}
	
	public static void playWin()
	{
		if(enabled)
			SoundEngine.getInstance().playSFX(R.raw.applause);
	}
	
	public static void playLose()
	{
		if(enabled)
			SoundEngine.getInstance().playSFX(R.raw.lose);
	}
	
	public static void playRight()
	{
		if(enabled)
			SoundEngine.getInstance().playSFX(R.raw.right_answer);
	}
	
	public static void playWrong()
	{
		if(enabled)
			SoundEngine.getInstance().playSFX(R.raw.wrong_answer);
	}
}
