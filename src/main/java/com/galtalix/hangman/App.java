/*
 * Releases shared resources when the Application terminates. It closes the database only if it was
 * initialized, releases the sound engine, and closes the server library if an instance exists.
 */
package com.galtalix.hangman;

import android.app.Application;

import com.galtalix.hangman.db.GameDB;
import com.galtalix.libserver.AFServerLib;
import com.agilengine.Base.engine.SoundEngine;

public class App extends Application {
	@Override
	public void onTerminate() {
		super.onTerminate();

		if (GameDB.inited()) {
			GameDB.getInstance().close();
		}

		SoundEngine.getInstance().release();

		if (AFServerLib.getInstance() != null) {
			AFServerLib.getInstance().close();
		}
	}
}
