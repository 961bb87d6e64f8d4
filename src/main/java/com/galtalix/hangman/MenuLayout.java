/*
 * Runs the main menu: a title image, buttons that open the category picker, statistics and sound
 * settings, and an animated promo sprite. All sprites fade in on show and fade out on hide.
 * Picking a category stores it in settings and asks the manager to show the game layout, which
 * reads that setting when it is shown.
 */
package com.galtalix.hangman;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalix.common_utils.DialogUtils;
import com.galtalix.hangman.engine.SelectGameAdapter;
import com.agilengine.Base.Animations.AnimeAlpha;
import com.agilengine.Base.Animations.AnimeListener;
import com.agilengine.Base.Font;
import com.agilengine.Base.GameActivity;
import com.agilengine.Base.GameSettings;
import com.agilengine.Base.Texture;
import com.agilengine.Game.CommonLayout;
import com.agilengine.Game.CommonLayoutManager;
import com.agilengine.Sprites.AnimatedSprite;
import com.agilengine.Sprites.ButtonSprite;
import com.agilengine.Sprites.SimpleSprite;
import com.agilengine.Sprites.Sprite;

public class MenuLayout extends CommonLayout {
	/**
	 * Drawables that the settings dialog's sound icon switches between, depending on
	 * Player.enabled.
	 */
	private static final int ON = R.drawable.sounds_on;
	private static final int OFF = R.drawable.sounds_off;

	private SimpleSprite imgName;

	private ButtonSprite buttonOk;
	private ButtonSprite buttonStats;
	private ButtonSprite buttonSettings;
	
	private AnimatedSprite ads;

	/**
	 * font is used for the settings dialog text. fontDialog is used for the picker title and is
	 * passed to the list adapter.
	 */
	private Font font, fontDialog;

	public MenuLayout(int id, GameActivity context, GameSettings settings, CommonLayoutManager manager) {
		super(id, context, settings, manager);
	}

	@Override
	public void onBeforeLoad() {
		font = new Font(context, "fonts/amore.ttf");
		fontDialog = new Font(context, "fonts/bamboo.ttf");
	}

	@Override
	public void onAfterLoad() {
		imgName = new SimpleSprite(TextureContainer.getInstance().get("common/name.png"), 0, 0);
		addSprite(imgName);

		buttonOk = new ButtonSprite(TextureContainer.getInstance().get("common/ok.png"),  TextureContainer.getInstance().get("common/ok_press.png"), 0.0f, 0.0f) {
			@Override
			public void onClick() {
				Player.playClick();
				// Dialogs must be created on the Android UI thread, so each button's click posts
				// its dialog work there.
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSelectGameDialog();
					}
				});
			}
		};
		addTouchArea(buttonOk);
		addSprite(buttonOk);

		buttonStats = new ButtonSprite(TextureContainer.getInstance().get("common/stats.png"),  TextureContainer.getInstance().get("common/stats_press.png"),0.0f, 0.0f) {
			@Override
			public void onClick() {
				Player.playClick();
				
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Statistics open as a separate StatScreen activity, not as a layout
						// managed by the layout manager.
						Intent intent = new Intent(context, StatScreen.class);
						context.startActivity(intent);
						
						// Android applies overridePendingTransition to the activity switch just
						// started, so it has to follow startActivity.
						context.overridePendingTransition(R.anim.my_slide_right_in, R.anim.my_slide_left_out);
					}
				});
			}
		};
		addTouchArea(buttonStats);
		addSprite(buttonStats);

		buttonSettings = new ButtonSprite(TextureContainer.getInstance().get("common/settings.png"),  TextureContainer.getInstance().get("common/settings_press.png"),0.0f, 0.0f) {
			@Override
			public void onClick() {
				Player.playClick();
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSettingsDialog();
					}
				});
			}
		};
		addTouchArea(buttonSettings);
		addSprite(buttonSettings);
		
		createAdsSprite();
	}
	
	private void createAdsSprite() {
		// Each frame has one duration, with six entries in each array. The first image is held for
		// 5000 ms and the other five for 100 ms each, so one cycle lasts 5500 ms.
		ads = new AnimatedSprite(new long[] { 5000, 100, 100, 100, 100, 100 }, 
				new Texture[] { 
				TextureContainer.getInstance().get("ads/1.png"), 
				TextureContainer.getInstance().get("ads/2.png"), 
				TextureContainer.getInstance().get("ads/7.png"), 
				TextureContainer.getInstance().get("ads/12.png"), 
				TextureContainer.getInstance().get("ads/17.png"), 
				TextureContainer.getInstance().get("ads/22.png") }, 
				540, 979) {
			@Override
			public void onTouchDown(float eventX, float eventY) {
				// Pressing shifts the sprite 2 px down and right as press feedback, and onTouchUp
				// moves it back by the same amount.
				x += 2;
				y += 2;
			}

			@Override
			public void onTouchUp(float eventX, float eventY) {
				x -= 2;
				y -= 2;
			}
			
			@Override
			public void onClick() {
				// Opens more games through the menu activity that MainScreen registered with
				// manager.setMenu.
				manager.getMenu().openMoreGames();
			}
		};
		addTouchArea(ads);
		addSprite(ads);
	}

	@Override
	public void onSurfaceChanged(int format, int width, int height) {
		// Portrait stacks the buttons down the middle of the screen. Landscape puts them in one
		// row at y 400 with fixed x positions.
		if (width < height) {
			imgName.setXY(width / 2, 220);
			buttonOk.setXY(width / 2, 440);
			buttonStats.setXY(width / 2, 590);
			buttonSettings.setXY(width / 2, 720);
		} else {
			imgName.setXY(width / 2, 200);
			buttonOk.setXY(250, 400);
			buttonStats.setXY(560, 400);
			buttonSettings.setXY(800, 400);
		}
		
		// The promo is anchored to the bottom-left corner. A 1280-high screen puts it at y 1190.
		ads.setXY(54, height - 90);
	}

	@Override
	public void onShow() {
		isVisible = true;

		// Unlike GameLayout, every sprite fades in here with no tag check, including the promo.
		for (final Sprite sprite : container) {
			AnimeAlpha anime = new AnimeAlpha(sprite, 0, 1, Constants.ANIMATION_DURATION);
			anime.setAnimeListener(new AnimeListener() {
				@Override
				public void onAnimeStart() {
					sprite.setVisible(true);
				}

				@Override
				public void onAnimeFinish() {
				}
			});
			addAnime(anime);
		}
	}

	@Override
	public void onHide() {
		isVisible = false;

		for (final Sprite sprite : container) {
			AnimeAlpha anime = new AnimeAlpha(sprite, 1, 0, Constants.ANIMATION_DURATION);
			anime.setAnimeListener(new AnimeListener() {
				@Override
				public void onAnimeStart() {
				}

				@Override
				public void onAnimeFinish() {
					// The alpha is not reset here. It is left at 0, but onShow starts each fade
					// from 0, so the next show still animates correctly.
					sprite.setVisible(false);
				}
			});
			addAnime(anime);
		}
	}

	private void showSettingsDialog() {
		final Dialog dlg = DialogUtils.createDialog(context, R.layout.settings);

		TextView title = (TextView) dlg.findViewById(R.id.settings_title);
		TextView sounds = (TextView) dlg.findViewById(R.id.sounds_title);
		TextView on = (TextView) dlg.findViewById(R.id.sounds_on);
		TextView off = (TextView) dlg.findViewById(R.id.sounds_off);

		title.setTypeface(font.typeface);
		sounds.setTypeface(font.typeface);
		on.setTypeface(font.typeface);
		off.setTypeface(font.typeface);

		title.setTextColor(Color.WHITE);
		sounds.setTextColor(Color.WHITE);
		on.setTextColor(Color.WHITE);
		off.setTextColor(Color.WHITE);

		final ImageView icon = (ImageView) dlg.findViewById(R.id.sounds_icon);
		
		if (Player.enabled) {
			icon.setImageResource(ON);
		} else {
			icon.setImageResource(OFF);
		}

		dlg.findViewById(R.id.settings_sounds).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the stored flag, then reads it back into Player.enabled so the flag in
				// memory and the saved value agree before the click sound and icon update.
				settings.putBoolean(Constants.SOUND_ON, !settings.getBoolean(Constants.SOUND_ON, true));
				Player.enabled = settings.getBoolean(Constants.SOUND_ON, true);
				Player.playSettings();
				if (Player.enabled) {
					icon.setImageResource(ON);
				} else {
					icon.setImageResource(OFF);
				}
			}
		});

		dlg.findViewById(R.id.settings_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Player.playClick();
				dlg.dismiss();
			}
		});

		dlg.show();
	}

	private void showSelectGameDialog() {
		final Dialog dlg = DialogUtils.createDialog(context, R.layout.select_game);

		TextView title = (TextView) dlg.findViewById(R.id.select_title);
		title.setTypeface(fontDialog.typeface);

		ListView list = (ListView) dlg.findViewById(R.id.selectList);

		SelectGameAdapter adapter = new SelectGameAdapter(settings, context, fontDialog);
		list.setAdapter(adapter);
		
		list.setSelection(settings.getInt(Constants.CATEGORY, 0));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, final View v, int arg2, long arg3) {
				Player.playSettings();
				// A row with no tag leaves the previous category in place but still opens the
				// game, unlike GameLayout's picker, which only closes.
				if (v.getTag() != null) {
					settings.putInt(Constants.CATEGORY, ((Integer) v.getTag()).intValue());
				}

				// The category is stored before the game layout is shown, because its onShow reads
				// the setting to pick the title and the word.
				manager.show(MainScreen.GAME_LAYOUT);
				dlg.dismiss();
			}
		});

		dlg.findViewById(R.id.select_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Player.playClick();
				dlg.dismiss();
			}
		});

		dlg.show();
	}
}
