/*
 * Walks the English and Hindi menu screens. Each category button must open SMSList with its
 * category id, language and the name stored in jokes.db. The other buttons must open their
 * screens, and the options menu's back and exit items must work.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

/** The English and Hindi menus open each category's jokes and the other screens. */
public class MenusTest extends ScreenTest {

	/**
	 * buttons and cats are parallel arrays: buttons[i] must open category cats[i]. The name is
	 * compared with the database, so the screen's string and the stored name must agree.
	 */
	private static void assertCategories(Activity menu, int[] buttons, int[] cats, int lang) {
		ConnectionMonitor db = db();
		for (int i = 0; i < buttons.length; i++) {
			click(menu, buttons[i]);
			Intent list = next(SMSList.class);
			assertEquals(cats[i], list.getIntExtra("cat", 0));
			assertEquals(lang, list.getIntExtra("lang", 0));
			assertEquals("the name of category " + cats[i] + " in jokes.db", db.getCat(cats[i]),
					list.getStringExtra("catname"));
		}
	}

	private static void assertMenu(Activity screen) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		screen.onOptionsItemSelected(menu.findItem(R.id.back));
		Intent back = next(HomeActivity.class);
		// Back returns to Home with FLAG_ACTIVITY_CLEAR_TOP, so the screens above Home are removed
		// instead of a new Home being stacked.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		screen.onOptionsItemSelected(menu.findItem(R.id.exit));
		assertTrue(nextIntent().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void englishMenu() {
		English english = start(English.class);
		// English buttons map in order to categories 1 to 7 and 17, all under language 1.
		assertCategories(english, new int[] { R.id.bollywood, R.id.desi, R.id.pati, R.id.gf,
				R.id.mens, R.id.insult, R.id.adult, R.id.naughty }, new int[] { 1, 2, 3, 4, 5, 6, 7, 17 }, 1);
		assertEquals("Bollywood", english.getString(R.string.cat1));
		click(english, R.id.other);
		assertEquals(1, next(CategoryList.class).getIntExtra("lang_id", 0));
		click(english, R.id.hindi);
		next(Hindi.class);
		click(english, R.id.fav);
		next(ViewFavourites.class);
		click(english, R.id.random);
		next(ViewRandom.class);
		assertMenu(english);
	}

	@Test
	public void hindiMenu() {
		Hindi hindi = start(Hindi.class);
		// Hindi's nine buttons map in order to categories 8 to 16, under language 2.
		assertCategories(hindi, new int[] { R.id.chutkule, R.id.pp, R.id.miya, R.id.bb, R.id.doct,
				R.id.shik, R.id.adult, R.id.sha, R.id.pagal }, new int[] { 8, 9, 10, 11, 12, 13, 14, 15, 16 }, 2);
		click(hindi, R.id.other);
		assertEquals(2, next(CategoryList.class).getIntExtra("lang_id", 0));
		click(hindi, R.id.english);
		next(English.class);
		click(hindi, R.id.fav);
		next(ViewFavourites.class);
		assertMenu(hindi);
	}
}
