/*
 * Hosts the hangman screens. It creates the settings and a layout manager, registers the menu and
 * game layouts, forwards load, surface and key events to the manager, and shows the menu first.
 */
package com.galtalix.hangman;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;

import com.galtalix.lib.AFAds;
import com.agilengine.Base.Backgrounds.PictureBackground;
import com.agilengine.Base.BaseMenuActivity;
import com.agilengine.Base.GameSettings;
import com.agilengine.Game.CommonLayoutManager;

public class MainScreen extends BaseMenuActivity {
	public static final int MENU_LAYOUT = 1;
	public static final int GAME_LAYOUT = 2;
	public static final int STAT_LAYOUT = 3;

	private CommonLayoutManager manager;

	private GameSettings settings;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AFAds.Init(this, "YOUR_AFADS_APP_ID", BuildConfig.DEBUG);
	}

	@Override
	public void OnBeforeLoad() {
		super.OnBeforeLoad();

		settings = new GameSettings(this);
		manager = new CommonLayoutManager(Constants.MIN_MANAGE_TIME);
		manager.setMenu(this, MENU_LAYOUT);

		// The texture container is set up before any texture is requested; the two background
		// images are requested right away for onSurfaceChanged.
		TextureContainer.getInstance().initialize(this);

		// The sound flag is read from settings with a default of on, before any layout can play a
		// sound.
		Player.enabled = settings.getBoolean(Constants.SOUND_ON, true);
		TextureContainer.getInstance().get("common/portrait.png");
		TextureContainer.getInstance().get("common/landscape.png");

		manager.add(new MenuLayout(MENU_LAYOUT, this, settings, manager));
		manager.add(new GameLayout(GAME_LAYOUT, this, settings, manager));

		manager.onBeforeLoad();
	}

	@Override
	public void OnAfterLoad() {
		super.OnAfterLoad();

		setFeedBackButtonGravity(Gravity.BOTTOM | Gravity.RIGHT);

		manager.onAfterLoad();
		manager.show(MENU_LAYOUT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Layouts get each key first. Back exits the game only when the manager reports it
		// unhandled, which is the case on the menu layout.
		if (manager.onKeyDown(keyCode)) {
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSurfaceChanged(int format, int width, int height) {
		super.onSurfaceChanged(format, width, height);

		// The background image is chosen by orientation and set before the layouts reposition
		// their sprites.
		if (width < height) {
			setBackground(new PictureBackground(TextureContainer.getInstance().get("common/portrait.png")));
		} else {
			setBackground(new PictureBackground(TextureContainer.getInstance().get("common/landscape.png")));
		}

		manager.onSurfaceChanged(format, width, height);
	}
}
