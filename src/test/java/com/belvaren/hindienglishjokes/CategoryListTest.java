/*
 * Opens CategoryList through the English screen's Other button and checks it against the bundled
 * jokes.db, where English has categories 1 to 7 and 17. It covers the order, the new marks and the
 * long-press delete. The englishIds helper reads the database directly, so the delete checks see
 * stored rows rather than the screen.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** CategoryList shows a language's categories newest first, marks new ones and deletes on a long press. */
public class CategoryListTest extends ScreenTest {

	private Intent open;

	/**
	 * Keeps the intent so a test can restart the screen with the same extras once preferences
	 * change.
	 */
	private CategoryList englishOther() {
		click(start(English.class), R.id.other);
		open = next(CategoryList.class);
		return start(CategoryList.class, open);
	}

	/**
	 * Lists English category ids as stored, then after a bar the joke counts of categories 17 and
	 * 7. One string then shows whether a delete took a category with its jokes and left another
	 * alone: "17 7 6 5 4 3 2 1 | 3,3" before, "7 6 5 4 3 2 1 | 0,3" after.
	 */
	private static String englishIds() {
		ConnectionMonitor db = db();
		StringBuilder s = new StringBuilder();
		for (Category c : db.getAllCategory(1))
			s.append(c.getCat_id()).append(' ');
		s.append("| ").append(db.getAllSms(17).size()).append(',').append(db.getAllSms(7).size());
		db.closeDatabse();
		return s.toString();
	}

	@Test
	public void listsLanguageCategoriesNewestFirstAndTapOpensSMSList() {
		CategoryList screen = englishOther();
		assertEquals("17 7 6 5 4 3 2 1", ids(screen.list, false));
		// Row 1 is category 7, second after the newest, 17.
		View row = screen.list.getAdapter().getView(1, null, screen.list);
		assertEquals(screen.getString(R.string.cat7), ((TextView) row.findViewById(R.id.item_id)).getText().toString());
		row.performClick();
		Intent sms = next(SMSList.class);
		assertEquals(7, sms.getIntExtra("cat", 0));
		assertEquals(screen.getString(R.string.cat7), sms.getStringExtra("catname"));
		assertEquals(1, sms.getIntExtra("lang", 0));
	}

	@Test
	public void newMarkOnCategoriesPastLastcatAndNoneForZero() {
		CategoryList screen = englishOther();
		// With lastcat 5, only ids above 5 are marked (17, 7 and 6). A lastcat of 0 turns every
		// mark off.
		screen.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("lastcat", 5).commit();
		assertEquals("17 7 6", ids(start(CategoryList.class, open).list, true));
		screen.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("lastcat", 0).commit();
		assertEquals("", ids(start(CategoryList.class, open).list, true));
	}

	@Test
	public void longPressAsksAndOkDeletesCategoryWithJokesCancelKeepsIt() {
		CategoryList screen = englishOther();
		View row = screen.list.getAdapter().getView(0, null, screen.list);
		// The long press goes to the rellist view inside the row rather than to the list itself.
		row.findViewById(R.id.rellist).performLongClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete " + screen.getString(R.string.cat17) + " category",
				shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Cancel starts no screen and leaves the category and its jokes in place.
		assertNull(nextIntent());
		assertEquals("17 7 6 5 4 3 2 1 | 3,3", englishIds());
		row.findViewById(R.id.rellist).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Ok removes category 17 with its three jokes, keeps 7's jokes, and restarts CategoryList
		// for language 1.
		assertEquals(1, next(CategoryList.class).getIntExtra("lang_id", 0));
		assertEquals("7 6 5 4 3 2 1 | 0,3", englishIds());
	}
}
