/*
 * Stand-in for the agilengine engine's texture: a bitmap read from the app's assets.
 */
package com.agilengine.Base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
	public Bitmap bitmap;
	public int width;
	public int height;

	public Texture(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("no texture " + path, e);
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}
}
