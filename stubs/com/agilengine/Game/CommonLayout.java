/*
 * Stand-in for the agilengine engine's layout: the sprites of one screen, the ones that take
 * touches, and the animations running on them.
 */
package com.agilengine.Game;

import android.graphics.Canvas;

import com.agilengine.Base.Animations.AnimeAlpha;
import com.agilengine.Base.GameActivity;
import com.agilengine.Base.GameSettings;
import com.agilengine.Sprites.Sprite;

import java.util.ArrayList;
import java.util.Iterator;

public class CommonLayout {
	final int id;
	protected GameActivity context;
	protected GameSettings settings;
	protected CommonLayoutManager manager;
	protected boolean isVisible;
	protected ArrayList<Sprite> container = new ArrayList<Sprite>();
	private ArrayList<Sprite> touchAreas = new ArrayList<Sprite>();
	private ArrayList<AnimeAlpha> animes = new ArrayList<AnimeAlpha>();

	public CommonLayout(int id, GameActivity context, GameSettings settings, CommonLayoutManager manager) {
		this.id = id;
		this.context = context;
		this.settings = settings;
		this.manager = manager;
	}

	public GameActivity getBaseContext() {
		return context;
	}

	public void addSprite(Sprite sprite) {
		container.add(sprite);
	}

	public void addTouchArea(Sprite sprite) {
		touchAreas.add(sprite);
	}

	public void addAnime(AnimeAlpha anime) {
		animes.add(anime);
	}

	public void onBeforeLoad() {
	}

	public void onAfterLoad() {
	}

	public void onSurfaceChanged(int format, int width, int height) {
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public boolean onKeyDown(int keyCode) {
		return false;
	}

	boolean isAnimating() {
		return !animes.isEmpty();
	}

	void update(long now) {
		Iterator<AnimeAlpha> it = animes.iterator();
		while (it.hasNext()) {
			if (it.next().update(now)) {
				it.remove();
			}
		}
		for (Sprite sprite : container) {
			sprite.update(now);
		}
	}

	void draw(Canvas canvas) {
		for (Sprite sprite : container) {
			sprite.draw(canvas);
		}
	}

	/**
	 * The last-added visible touch area whose box holds the point, or null.
	 */
	Sprite touchAreaAt(float x, float y) {
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			Sprite sprite = touchAreas.get(i);
			if (sprite.isVisible() && sprite.contains(x, y)) {
				return sprite;
			}
		}
		return null;
	}
}
