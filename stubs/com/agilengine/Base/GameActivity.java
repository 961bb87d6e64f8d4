/*
 * Stand-in for the agilengine engine's game activity: one View that paints the background and the
 * shown layouts on a Canvas, and a frame loop on the main looper that moves them by the clock.
 */
package com.agilengine.Base;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.agilengine.Base.Backgrounds.PictureBackground;
import com.agilengine.Game.CommonLayoutManager;

public class GameActivity extends Activity {
	private static final long FRAME_TIME = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CommonLayoutManager layoutManager;
	private PictureBackground background;
	private final Rect screen = new Rect();
	private View view;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (layoutManager != null) {
				layoutManager.onUpdate(SystemClock.uptimeMillis());
			}
			view.invalidate();
			handler.postDelayed(this, FRAME_TIME);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				onSurfaceChanged(PixelFormat.RGBA_8888, w, h);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				if (background != null) {
					screen.set(0, 0, getWidth(), getHeight());
					canvas.drawBitmap(background.texture.bitmap, null, screen, null);
				}
				if (layoutManager != null) {
					layoutManager.draw(canvas);
				}
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (layoutManager != null) {
					layoutManager.onTouch(event);
				}
				return true;
			}
		};
		setContentView(view);

		OnBeforeLoad();
		OnAfterLoad();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
	}

	public void OnBeforeLoad() {
	}

	public void OnAfterLoad() {
	}

	public void onSurfaceChanged(int format, int width, int height) {
	}

	public void setBackground(PictureBackground background) {
		this.background = background;
	}

	/**
	 * Called by CommonLayoutManager.setMenu: the manager then gets the frames, draws and touches.
	 */
	public void setLayoutManager(CommonLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}
}
