/*
 * Stand-in for the agilengine engine's plain activity; the app's theme makes it full-screen with no
 * title.
 */
package com.agilengine.Base;

import android.app.Activity;

public class AndroidActivity extends Activity {
}
