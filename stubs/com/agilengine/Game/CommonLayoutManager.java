/*
 * Stand-in for the agilengine engine's layout manager: holds the layouts of the menu activity,
 * shows one at a time and gives it the touches; for minManageTime after a switch it takes none.
 */
package com.agilengine.Game;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.agilengine.Base.BaseMenuActivity;
import com.agilengine.Sprites.Sprite;

import java.util.ArrayList;

public class CommonLayoutManager {
	private long minManageTime;
	private BaseMenuActivity menu;
	private ArrayList<CommonLayout> layouts = new ArrayList<CommonLayout>();
	private CommonLayout shown;
	private CommonLayout hiding;
	private long switchTime;
	private Sprite touched;

	public CommonLayoutManager(long minManageTime) {
		this.minManageTime = minManageTime;
	}

	public void setMenu(BaseMenuActivity menu, int menuLayoutId) {
		this.menu = menu;
		menu.setLayoutManager(this);
	}

	public BaseMenuActivity getMenu() {
		return menu;
	}

	public void add(CommonLayout layout) {
		layouts.add(layout);
	}

	public void onBeforeLoad() {
		for (CommonLayout layout : layouts) {
			layout.onBeforeLoad();
		}
	}

	public void onAfterLoad() {
		for (CommonLayout layout : layouts) {
			layout.onAfterLoad();
		}
	}

	public void onSurfaceChanged(int format, int width, int height) {
		for (CommonLayout layout : layouts) {
			layout.onSurfaceChanged(format, width, height);
		}
	}

	public void show(int id) {
		hiding = shown;
		if (hiding != null) {
			hiding.onHide();
		}
		for (CommonLayout layout : layouts) {
			if (layout.id == id) {
				shown = layout;
			}
		}
		shown.onShow();
		switchTime = SystemClock.uptimeMillis();
		touched = null;
	}

	public boolean onKeyDown(int keyCode) {
		return shown != null && shown.onKeyDown(keyCode);
	}

	public void onUpdate(long now) {
		for (CommonLayout layout : layouts) {
			layout.update(now);
		}
	}

	public void draw(Canvas canvas) {
		if (hiding != null && hiding != shown && hiding.isAnimating()) {
			hiding.draw(canvas);
		}
		if (shown != null) {
			shown.draw(canvas);
		}
	}

	public void onTouch(MotionEvent event) {
		if (shown == null || SystemClock.uptimeMillis() - switchTime < minManageTime) {
			return;
		}
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touched = shown.touchAreaAt(x, y);
			if (touched != null) {
				touched.onTouchDown(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP && touched != null) {
			Sprite sprite = touched;
			touched = null;
			sprite.onTouchUp(x, y);
			if (sprite.contains(x, y)) {
				sprite.onClick();
			}
		}
	}
}
