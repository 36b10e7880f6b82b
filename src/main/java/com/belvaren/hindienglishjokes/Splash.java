/*
 * Shows a loading screen for up to three seconds while preloading an interstitial, then either
 * shows the ad or goes to HomeActivity. A Facebook interstitial is requested first, and AdMob is
 * requested only when Facebook reports an error. Both listeners set the static cached flag on load
 * and clear it on display, click, failure or close. When the timer ends, a cached ad is shown
 * unless the activity has been paused; otherwise HomeActivity starts. After either ad is
 * dismissed, the static loc picks the next screen, and because the ads and flags are static,
 * showAds works without an instance.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {

	ConnectionDetector connection;
	CountDownTimer timer;
	public static InterstitialAd admob_ad;
	public static com.facebook.ads.InterstitialAd fbad;
	/**
	 * True only between an ad's load callback and its display, click, failure or close.
	 */
	public static boolean cached=false;
	/**
	 * Picks the screen opened after an ad closes: 0 HomeActivity and finish, 1 English, 2 Hindi, 3
	 * CatList with lang_id 2, 4 ViewRandom, 5 FAVList; any other value opens nothing.
	 */
	public static int loc=0;
	/**
	 * Set to true in onPause and never reset in this class, so once any Splash has paused, later
	 * timer ends in the same process skip the ad.
	 */
	public static boolean paused=false;
	
	public static boolean isCached() {
		return cached;
	}

	public static void setCached(boolean cached) {
		Splash.cached = cached;
	}

	protected boolean _active = true;
	/**
	 * Length of the splash in milliseconds, used as the countdown total.
	 */
	protected int _splashTime = 3000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);

		connection = new ConnectionDetector(getApplicationContext());


		admob_ad = new InterstitialAd(this);
		admob_ad.setAdUnitId(getString(R.string.admob_inter));
		AdListener admob_adlistner = new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				setCached(false);
				switch (loc) {
				case 0:
					startActivity(new Intent(getApplicationContext(),
							HomeActivity.class));
					// Only case 0 finishes the splash; cases 1 to 5 start their screen and leave
					// Splash in the back stack.
					finish();
					break;
				case 1:
					Intent myIntent = new Intent(getApplicationContext(), English.class);
					startActivityForResult(myIntent, 0);
					break;
					
				case 2:
					Intent hindiIntent = new Intent(getApplicationContext(), Hindi.class);
					startActivityForResult(hindiIntent, 0);
					break;

				case 3:
					Intent catIntent = new Intent(getApplicationContext(), CatList.class);
					catIntent.putExtra("lang_id",2);
					startActivityForResult(catIntent, 0);
					break;
				case 4:
					Intent randomIntent = new Intent(getApplicationContext(), ViewRandom.class);
					startActivityForResult(randomIntent, 0);
					break;
				case 5:
					Intent favIntent = new Intent(getApplicationContext(), FAVList.class);
					startActivityForResult(favIntent, 0);
					break;
				}
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				setCached(false);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				setCached(false);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				setCached(true);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				setCached(false);
			}
		};
		admob_ad.setAdListener(admob_adlistner);

		fbad = new com.facebook.ads.InterstitialAd(Splash.this,getString(R.string.fb_entryexit));
		fbad.setAdListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialDismissed(Ad arg0) {
				setCached(false);
				switch (loc) {
				case 0:
					startActivity(new Intent(getApplicationContext(),
							HomeActivity.class));
					finish();
					break;
				case 1:
					Intent myIntent = new Intent(getApplicationContext(), English.class);
					startActivityForResult(myIntent, 0);
					break;
					
				case 2:
					Intent hindiIntent = new Intent(getApplicationContext(), Hindi.class);
					startActivityForResult(hindiIntent, 0);
					break;

				case 3:
					Intent catIntent = new Intent(getApplicationContext(), CatList.class);
					catIntent.putExtra("lang_id",2);
					startActivityForResult(catIntent, 0);
					break;
				case 4:
					Intent randomIntent = new Intent(getApplicationContext(), ViewRandom.class);
					startActivityForResult(randomIntent, 0);
					break;
				case 5:
					Intent favIntent = new Intent(getApplicationContext(), FAVList.class);
					startActivityForResult(favIntent, 0);
					break;
				}
				
			}

			@Override
			public void onError(Ad arg0, AdError arg1) {
				setCached(false);
				
				// Fall back to AdMob when the Facebook ad fails
				admob_ad.loadAd(new AdRequest.Builder().build());
				
				
			}

			@Override
			public void onInterstitialDisplayed(Ad arg0) {
				setCached(false);
			}

			@Override
			public void onAdClicked(Ad arg0) {
				setCached(false);
			}

			@Override
			public void onAdLoaded(Ad arg0) {
				setCached(true);
			}

			
		});
		fbad.loadAd();
		// The 50 ms ticks do nothing.
		timer=new CountDownTimer(_splashTime, 50) {
			public void onTick(long millisUntilFinished) {

			}
			public void onFinish() {
				// Example: if the Facebook ad loads at 1200 ms, cached becomes true and the ad
				// shows at 3000 ms; if no ad has loaded by 3000 ms, HomeActivity opens and the
				// splash finishes.
				if (isCached()&&!paused) {

					showAds();
				} else {

					startActivity(new Intent(getApplicationContext(),
							HomeActivity.class));
					finish();
				}
			}
		};
		timer.start();
		
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    // Cancelling keeps onFinish from firing while the screen is hidden; onResume then ends the
	    // splash itself.
	    timer.cancel();
	    paused=true;
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    // Coming back after a pause ends the splash at once through onBackPressed. Because paused
	    // is true, that leads home, unless a closed ad has already finished the splash.
	    if(paused&&!isFinishing())
	    onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
	    timer.onFinish();
	   
	}
	public static void showAds(){
		if(isCached()){
			// When both ads are loaded, the Facebook one is shown.
			if (fbad != null && fbad.isAdLoaded()) {
				fbad.show();
			}
			else if (admob_ad != null
					&& admob_ad.isLoaded()) {
					admob_ad.show();

			}
		}
	}
}
