/*
 * Stand-in for the maker's logo splash library: shows the app's name, then, on the main looper,
 * runs OnAfterLoad and onDone.
 */
package com.galtalix.aflogo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class LogoSplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView splash = new TextView(this);
		splash.setText(getApplicationInfo().loadLabel(getPackageManager()));
		splash.setGravity(Gravity.CENTER);
		splash.setTextSize(40);
		setContentView(splash);

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				OnAfterLoad();
				onDone();
			}
		});
	}

	public void OnAfterLoad() {
	}

	protected void onDone() {
	}

	protected void startMainActivity(Class<?> activity) {
		startActivity(new Intent(this, activity));
		finish();
	}
}
