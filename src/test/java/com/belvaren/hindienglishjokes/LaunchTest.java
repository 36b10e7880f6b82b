/*
 * Follows the launch chain from ShowAd through Splash to HomeActivity, with and without a network.
 * It checks Splash's static ad state: whether an ad is cached, which section a dismissal opens,
 * and that the splash timer opens Home only once.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher ShowAd shows its ad and hands on to Splash, which goes home. */
public class LaunchTest extends ScreenTest {

	/**
	 * Advances the main looper's clock by three seconds, which these tests rely on to fire
	 * Splash's delayed start of Home.
	 */
	private static void afterSplashTimer() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	@Test
	public void launcherShowsAdThenSplashThenHome() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.belvaren.hindienglishjokes");
		ShowAd showAd = start(ShowAd.class, launch);
		idle();
		assertTrue("the ad was shown and closed", showAd.isFinishing());
		Splash splash = start(Splash.class, next(Splash.class));
		afterSplashTimer();
		assertTrue(splash.isFinishing());
		HomeActivity home = start(HomeActivity.class, next(HomeActivity.class));
		assertNotNull(home.findViewById(R.id.imageButton1));
		assertNotNull(home.findViewById(R.id.update));
		// Prints the screen reached and its title to the test output.
		System.out.println("Reached " + home.getClass().getSimpleName() + ": "
				+ home.getTitle());
	}

	@Test
	public void offlineShowAdSkipsTheAdAndSplashGoesHome() {
		offline();
		start(ShowAd.class);
		Splash splash = start(Splash.class, next(Splash.class));
		idle();
		// With no network the Facebook ad fails, and Splash falls back to AdMob, leaving admob_ad
		// set.
		assertTrue("Facebook failed, so AdMob was asked", Splash.admob_ad != null);
		afterSplashTimer();
		assertTrue(splash.isFinishing());
		next(HomeActivity.class);
	}

	@Test
	public void offlineExitAdEndsInsteadOfOpeningSplash() {
		offline();
		// The "exit" value of adAt marks the ad shown on leaving. Offline, ShowAd finishes without
		// starting Splash.
		Intent exit = new Intent(RuntimeEnvironment.getApplication(), ShowAd.class).putExtra("adAt", "exit");
		ShowAd showAd = start(ShowAd.class, exit);
		assertTrue(showAd.isFinishing());
		assertNull(nextIntent());
	}

	@Test
	public void closedAdThenResumedSplashOpensHomeOnce() {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		afterSplashTimer();
		next(HomeActivity.class);
		// Pausing and resuming after the timer has fired must not start Home a second time.
		splash.pause().resume();
		assertNull("HomeActivity opened once", nextIntent());
	}

	@Test
	public void dismissedAdOpensTheSectionThatSplashLocNames() {
		Splash splash = start(Splash.class);
		idle();
		assertTrue(Splash.isCached());
		// With loc 4, showing the cached ad and dismissing it opens ViewRandom while Splash stays
		// open.
		Splash.loc = 4;
		Splash.showAds();
		assertTrue("a section opens without finishing the splash", !splash.isFinishing());
		next(ViewRandom.class);
	}
}
