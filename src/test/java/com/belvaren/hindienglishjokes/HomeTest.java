/*
 * Clicks each home button and reads the started intents in click order. Screens are checked by
 * their target class. The outside intents (store link, more apps, feedback mail, SMS referral) are
 * checked by data, action or type. The last test fills Splash's ad cache and checks that a section
 * click first uses up the ad and only then opens the section.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** The home screen opens every section, starts the outside intents and exits. */
public class HomeTest extends ScreenTest {

	@Test
	public void buttonsOpenTheirSections() {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.imageButton1);
		next(English.class);
		click(home, R.id.imageButton2);
		next(Hindi.class);
		click(home, R.id.imageButton3);
		next(FAVList.class);
		click(home, R.id.imageButton4);
		next(ViewRandom.class);
		click(home, R.id.other);
		assertEquals(2, next(CatList.class).getIntExtra("lang_id", 0));
		click(home, R.id.update);
		next(UpdateApp.class);
		click(home, R.id.searchicon);
		next(SearchInfo.class);

		click(home, R.id.rateus);
		assertEquals("market://details?id=com.belvaren.hindienglishjokes", nextIntent().getDataString());
		click(home, R.id.moreapps);
		assertEquals(Intent.ACTION_VIEW, nextIntent().getAction());
		click(home, R.id.feedback);
		// Feedback goes through a chooser, so the mail intent is the chooser's EXTRA_INTENT.
		Intent email = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		click(home, R.id.refer);
		Intent sms = nextIntent();
		assertEquals("sms:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("Jokes"));

		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		// Exit starts the launcher's home intent and finishes Home.
		home.onOptionsItemSelected(menu.findItem(R.id.exit));
		assertTrue(nextIntent().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(home.isFinishing());
	}

	@Test
	public void rateUsWithNoStoreAppKeepsHomeOpen() {
		HomeActivity home = start(HomeActivity.class);
		// checkActivities(true) makes starting an intent that no activity handles throw, as on a
		// device with no store app. Home must survive that and stay open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(home, R.id.rateus);
		assertFalse(home.isFinishing());
	}

	@Test
	public void cachedAdShowsFirstAndItsDismissalOpensTheSection() {
		start(Splash.class);
		idle();
		assertTrue(Splash.isCached());
		HomeActivity home = start(HomeActivity.class);
		// The first click shows the cached ad, and its dismissal opens Hindi. The second click,
		// with no ad cached, opens Hindi directly.
		click(home, R.id.imageButton2);
		assertFalse("the ad was shown", Splash.isCached());
		next(Hindi.class);
		click(home, R.id.imageButton2);
		next(Hindi.class);

		start(Splash.class);
		idle();
		assertTrue(Splash.isCached());
		// Other works the same way and carries lang_id 2 once the ad closes.
		click(home, R.id.other);
		assertFalse("the ad was shown", Splash.isCached());
		assertEquals(2, next(CatList.class).getIntExtra("lang_id", 0));
	}
}
