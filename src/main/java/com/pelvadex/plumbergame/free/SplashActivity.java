package com.pelvadex.plumbergame.free;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Splash screen started above HomeActivity; it closes itself after about two seconds.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// The 2000 ms delay is what HomeActivityTest checks: still open at 1500 ms and finishing
		// by 2100 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 2000);
	}
}
