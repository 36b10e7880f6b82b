/*
 * Shows a full-screen interstitial and then moves to Splash, or ends the app when it is offline
 * and was opened with adAt "exit". With a connection it loads the ad, and closing the ad, a load
 * failure or pressing Back starts Splash and finishes this activity. The stop flag, set by Back,
 * keeps a later load or failure callback from showing the ad or starting Splash a second time.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ShowAd extends Activity {

	String AD_UNIT = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private InterstitialAd interstitial;
	ConnectionDetector connection;

	private boolean stop = false;
	String adAt;
	ProgressBar progress_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showads);
		adAt = getIntent().getStringExtra("adAt");
		// A missing extra counts as "start", so only an explicit "exit", in any letter case, takes
		// the quit path.
		if (adAt == null) {
			adAt = "start";
		}
		System.out.println("Ad at " + adAt);
		interstitial = new InterstitialAd(ShowAd.this);
		connection = new ConnectionDetector(getApplicationContext());
		interstitial.setAdUnitId(AD_UNIT);
		progress_bar = (ProgressBar) findViewById(R.id.progressBar1);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (connection.isConnectingToInternet()) {
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					startActivity(new Intent(getApplicationContext(),
							Splash.class));
					finish();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// After Back, Splash has already been started.
					if (!stop) {
						startActivity(new Intent(getApplicationContext(),
								Splash.class));
						finish();
					}
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if (!stop)
						displayInterstitial();
				}

			});

		} else {
			progress_bar.setVisibility(View.GONE);
			if (adAt.equalsIgnoreCase("exit")) {
				finish();
				// Killing the process right after finish() ends the app instead of returning to a
				// screen below.
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			} else {
				startActivity(new Intent(getApplicationContext(), Splash.class));
				finish();
			}
		}
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			progress_bar.setVisibility(View.GONE);
			interstitial.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onBackPressed() {
		// Calling the listener's onAdClosed directly reuses its start-Splash-and-finish path; stop
		// is set afterwards, and onAdClosed does not read it.
		interstitial.getAdListener().onAdClosed();
		stop = true;
	}
}
