/*
 * Runs the update from the home screen against a local content server on port 80 that serves
 * stubs/server/updates.txt. The main test checks the summary dialog, the added categories and
 * jokes with their new marks, and that a second run finds nothing. Other tests cover a screen left
 * before its work ran, a missing or failing server, and no network.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import cms.UpdateServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Home's Update button fetches new categories and jokes from the content server once a day. */
public class UpdateAppTest extends ScreenTest {

	private static String runUpdate() {
		// AsyncTask work runs at once, so any dialog exists by the time idle() returns. A null
		// answer means the run showed no dialog, as when offline.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.update);
		start(UpdateApp.class, next(UpdateApp.class));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void updateAddsWhatTheServerSendsOnceADay() throws Exception {
		UpdateServer server = UpdateServer.start(80, Paths.get("stubs/server/updates.txt"));
		try {
			String message = runUpdate();
			// The two added categories take ids 18 and 19. Two jokes join Bollywood and one joins
			// Dosti.
			assertTrue(message, message.contains("New category added Office\nNew category added Dosti\n"));
			assertTrue(message, message.contains("2 SMS added to Bollywood\n"));
			assertTrue(message, message.contains("1 SMS added to Dosti\n"));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			// Ok returns to Home with FLAG_ACTIVITY_CLEAR_TOP.
			assertTrue((next(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

			CatList catList = start(CatList.class, new Intent(RuntimeEnvironment.getApplication(), CatList.class).putExtra("lang_id", 1));
			ListView cats = catList.findViewById(R.id.listview);
			// For language 1, CatList now shows 17 and the new 18. Only 18 is marked, since 17
			// existed before the update.
			assertEquals("17 18", ids(cats, false));
			assertEquals("17 was there before", "18", ids(cats, true));
			SMSList smsList = start(SMSList.class, new Intent(RuntimeEnvironment.getApplication(), SMSList.class)
					.putExtra("cat", 1).putExtra("catname", "Bollywood").putExtra("lang", 1));
			ListView jokes = smsList.findViewById(R.id.listview);
			// Bollywood now has 53 and 52 above 3, 2 and 1, and only the two new jokes are marked.
			assertEquals("53 52 3 2 1", ids(jokes, false));
			assertEquals("53 52", ids(jokes, true));

			// A second run reports that there are no updates.
			assertEquals("No updates Available", runUpdate());
		} finally {
			server.stop();
		}
	}

	@Test
	public void updateFinishesWhenTheScreenIsLeft() throws Exception {
		UpdateServer server = UpdateServer.start(80, Paths.get("stubs/server/updates.txt"));
		try {
			List<Runnable> work = new ArrayList<>();
			// Collects the background work instead of running it, so the screen can be paused and
			// stopped first.
			ShadowPausedAsyncTask.overrideExecutor(work::add);
			Robolectric.buildActivity(UpdateApp.class).setup().pause().stop();
			work.get(0).run();
			idle();
			// The work still completes after the screen is left and stores both categories,
			// bringing the last category to 19.
			assertEquals(19, db().getLastCategory());
		} finally {
			server.stop();
		}
	}

	@Test
	public void failedConnectionOrUnreadableAnswerSaysSoAndClearsTheDate() throws Exception {
		// Nothing listens on port 80 here, so the connection fails, and no date is left saved.
		assertEquals("Error in Connection", runUpdate());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).contains("date"));
		// A 503 reply with a plain-text body is a server that answers with nothing the update can
		// read. It must give the same error and leave no date.
		HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		busy.createContext("/", ex -> {
			byte[] body = "Service Unavailable".getBytes();
			ex.sendResponseHeaders(503, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		busy.start();
		try {
			assertEquals("Error in Connection", runUpdate());
			assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).contains("date"));
		} finally {
			busy.stop(0);
		}
	}

	@Test
	public void offlineSaysSo() {
		offline();
		runUpdate();
		// Offline, a toast is shown instead of a dialog.
		assertEquals("The device is not connected to internet", ShadowToast.getTextOfLatestToast());
	}
}
