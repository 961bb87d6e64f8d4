/*
 * Stand-in for the agilengine engine's menu activity. The maker's cross-promotion and feedback
 * button are not rebuilt: both only log.
 */
package com.agilengine.Base;

import android.util.Log;

public class BaseMenuActivity extends GameActivity {
	private static final String TAG = "BaseMenuActivity";

	public void exitGame() {
		finish();
	}

	public void openMoreGames() {
		Log.i(TAG, "openMoreGames: cross-promotion stand-in, nothing to open");
	}

	public void setFeedBackButtonGravity(int gravity) {
		Log.i(TAG, "setFeedBackButtonGravity " + gravity + ": feedback button stand-in, no button");
	}
}
