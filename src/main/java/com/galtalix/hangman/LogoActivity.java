/*
 * Splash screen that, once loaded, sets up the sound engine with the game's effects and the word
 * database, then opens MainScreen when it is done.
 */
package com.galtalix.hangman;

import com.galtalix.aflogo.LogoSplashActivity;
import com.galtalix.hangman.db.GameDB;
import com.agilengine.Base.engine.SoundEngine;

public class LogoActivity extends LogoSplashActivity {
	@Override
	public void OnAfterLoad() {
		SoundEngine.getInstance().initialize(getApplicationContext(), Constants.SFX, Constants.SOUND_VOLUME);
		GameDB.getInstance().initialize(getApplicationContext());
	}

	@Override
	protected void onDone() {
		super.startMainActivity(MainScreen.class);
	}
}
