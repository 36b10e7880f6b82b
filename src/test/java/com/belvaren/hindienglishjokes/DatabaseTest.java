/*
 * Checks, on a fresh Robolectric app, that the database file appears once ConnectionMonitor opens
 * it and that lookups, inserts and favourite calls return the stored values. The bundled jokes.db
 * holds 51 jokes and categories up to 17; the insert test extends them with category 18 and joke
 * 52.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** SQLHelper copies jokes.db on first open and ConnectionMonitor's queries and changes run on it. */
public class DatabaseTest extends ScreenTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void firstOpenCopiesBundledDatabaseAndQueriesRunOnIt() {
		File file = app.getDatabasePath("jokes.db");
		// The file must be absent before db(), so the test shows that opening created it.
		assertFalse(file.exists());
		ConnectionMonitor db = db();
		assertTrue(file.exists());
		assertEquals(51, db.getLastSMS());
		assertEquals(17, db.getLastCategory());
		assertEquals(app.getString(R.string.cat12), db.getCat(12));
		assertEquals(51, db.getAllSms().size());
	}

	@Test
	public void updateInsertsReturnTheStoredRows() {
		ConnectionMonitor db = db();
		Category cat = db.addtoCategory(2, "Naya", 18);
		assertEquals(18, cat.getCat_id());
		assertEquals("Naya", cat.getCategory());
		assertEquals(2, cat.getLang_id());
		// Joke 52 in category 18 continues past the bundled last ids, so getLastSMS and
		// getLastCategory move to 52 and 18.
		SMS sms = db.addtoSMS(2, "Naya chutkula", 18, 52);
		assertEquals(52, sms.getSms_id());
		assertEquals(18, sms.getCat_id());
		assertEquals("Naya chutkula", sms.getSms());
		assertEquals(52, db.getLastSMS());
		assertEquals(18, db.getLastCategory());
	}

	@Test
	public void favouriteIsStoredReturnedAndDeleted() {
		ConnectionMonitor db = db();
		// Arguments in order are text, joke id 24, language 2, category 8 and category name.
		Favourites fav = db.addtoFavourites("A joke", 24, 2, 8, "Chutkule");
		assertEquals(1, db.getAllFavourites().size());
		assertEquals("A joke", fav.getFav_sms());
		assertEquals(24, fav.getSms_id());
		assertEquals(2, fav.getLang());
		assertEquals(8, fav.getCat_id());
		assertEquals("Chutkule", fav.getCategory());
		// Deletes by the fav_id the insert returned, which leaves the table empty again.
		db.deleteFavourite(fav.getFav_id());
		assertEquals(0, db.getAllFavourites().size());
	}
}
