/*
 * Stand-in for the agilengine engine's font: a typeface read from the app's assets.
 */
package com.agilengine.Base;

import android.content.Context;
import android.graphics.Typeface;

public class Font {
	public Typeface typeface;

	public Font(Context context, String path) {
		typeface = Typeface.createFromAsset(context.getAssets(), path);
	}
}
