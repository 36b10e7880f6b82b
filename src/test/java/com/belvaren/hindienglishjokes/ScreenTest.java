/*
 * Base for the screen tests. Each helper starts an activity through Robolectric's lifecycle,
 * drains the main looper, or reads the next intent recorded by the shadow application. Started
 * intents are queued, so tests call next once per expected start in the order the starts happened.
 * An unread intent waits for the following call.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts screens as the app starts them and follows the intents they start. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	/**
	 * Splash keeps its ad state in static fields that outlive a single test, so they are reset
	 * before each one.
	 */
	@Before
	public void resetSplashState() {
		Splash.loc = 0;
		Splash.cached = false;
		Splash.paused = false;
		Splash.fbad = null;
		Splash.admob_ad = null;
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() takes the screen through create, start, resume and visible, so it is ready for
		// clicks.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next intent that any screen started, checked to open the given screen. */
	static Intent next(Class<? extends Activity> screen) {
		Intent intent = nextIntent();
		assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
		// Compares class names, so a wrong target fails with both names shown.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Returns null when nothing more was started, which tests use to show that a step started
	 * nothing.
	 */
	static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Opens a new monitor on the app database. Callers that need it released call closeDatabse
	 * themselves.
	 */
	static ConnectionMonitor db() {
		ConnectionMonitor db = new ConnectionMonitor(RuntimeEnvironment.getApplication());
		db.openDatabse();
		return db;
	}

	static void offline() {
		// Clearing the active network makes ConnectionDetector report false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The ids of a category or joke list's rows, or only of those with the "new" mark. */
	static String ids(ListView list, boolean onlyMarked) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			Object item = list.getItemAtPosition(i);
			// A row counts as marked when its updimg view is visible. Each row is built afresh
			// with no view to reuse.
			if (!onlyMarked || row.findViewById(R.id.updimg).getVisibility() == View.VISIBLE)
				s.append(item instanceof SMS ? ((SMS) item).getSms_id() : ((Category) item).getCat_id()).append(' ');
		}
		return s.toString().trim();
	}

	static void click(Activity screen, int id) {
		View v = screen.findViewById(id);
		assertNotNull("no view " + id, v);
		v.performClick();
		// Idling runs whatever the click posted to the main looper before the test looks at the
		// result.
		idle();
	}
}
