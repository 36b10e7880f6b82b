/*
 * Before each test, adds two favourites through ViewSMS: joke 2, then the joke shown after
 * imageButton2, which the checks show is joke 1. The tests then list, open and delete them in
 * ViewFavourites and in FAVList, reading the database to confirm each delete.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Favourites added from ViewSMS, shown, opened and deleted in ViewFavourites and FAVList. */
public class FavouritesTest extends ScreenTest {

	private ConnectionMonitor db;

	@Before
	public void addTwoFavouritesFromViewSMS() {
		// Runs AsyncTask background work at once on the calling thread, so ViewSMS has loaded its
		// joke when idle() returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ViewSMS joke = start(ViewSMS.class, new Intent(RuntimeEnvironment.getApplication(), ViewSMS.class)
				.putExtra("qid", 2).putExtra("cat", 1).putExtra("lang", 1).putExtra("catname", "Bollywood"));
		idle();
		click(joke, R.id.favbt);
		// imageButton2 moves ViewSMS to another joke, and the second favbt click saves that one.
		click(joke, R.id.imageButton2);
		click(joke, R.id.favbt);
		db = db();
	}

	@Test
	public void viewFavouritesListsOpensAndDeletes() {
		click(start(English.class), R.id.fav);
		ViewFavourites favs = start(ViewFavourites.class, next(ViewFavourites.class));
		TableLayout table = favs.findViewById(R.id.table);
		// Two favourites, each drawn as a row plus a separator, give four children. After one
		// delete, two remain.
		assertEquals("a row and a separator for each", 4, table.getChildCount());
		// The view with id 2001 opens joke 1.
		click(favs, 2001);
		assertEquals(1, next(ViewSMS.class).getIntExtra("qid", 0));
		List<Favourites> before = db.getAllFavourites();
		// The delete control's view id is the favourite's fav_id, so the test looks the id up in
		// the database before clicking.
		click(favs, before.get(0).getFav_id());
		assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ((TableLayout) favs.findViewById(R.id.table)).getChildCount());
		assertEquals(1, db.getAllFavourites().size());
	}

	@Test
	public void favListListsOpensAndDeletes() {
		click(start(HomeActivity.class), R.id.imageButton3);
		FAVList favs = start(FAVList.class, next(FAVList.class));
		ListView list = favs.findViewById(R.id.listview);
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.item_id).performClick();
		Intent open = next(ViewSMS.class);
		assertEquals(1, open.getIntExtra("qid", 0));
		assertEquals("Bollywood", open.getStringExtra("catname"));
		// The delete finishes FAVList rather than refreshing it, so the test checks isFinishing
		// and consumes the restart intent.
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
		assertTrue("the list reloads", favs.isFinishing());
		next(FAVList.class);
		assertEquals(1, db.getAllFavourites().size());
		// Joke 2, in row 0, was deleted, and joke 1 stays.
		assertEquals(1, db.getAllFavourites().get(0).getSms_id());
	}
}
