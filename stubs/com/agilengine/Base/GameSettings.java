/*
 * Stand-in for the agilengine engine's settings: SharedPreferences, each change saved at once.
 */
package com.agilengine.Base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSettings {
	private SharedPreferences preferences;

	public GameSettings(Context context) {
		preferences = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
