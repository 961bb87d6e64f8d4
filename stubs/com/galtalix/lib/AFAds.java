/*
 * Stand-in for the maker's ad service: it logs each call and shows no ad.
 */
package com.galtalix.lib;

import android.app.Activity;
import android.util.Log;

public class AFAds {
	private static final String TAG = "AFAds";

	public static void Init(Activity activity, String appId, boolean debug) {
		Log.i(TAG, "Init " + appId + ": ad service stand-in");
	}

	public static void showBannerFullscreen() {
		Log.i(TAG, "showBannerFullscreen: ad service stand-in, no ad");
	}
}
