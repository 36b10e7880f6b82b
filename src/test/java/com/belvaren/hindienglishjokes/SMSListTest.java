/*
 * Opens SMSList from the Hindi Chutkule button, category 8. It checks that the three jokes 24, 23
 * and 22 are listed newest first and that a tap opens a joke with its category, language and name.
 * It also checks how the saved previndex decides which rows carry the new mark.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** SMSList, opened from the Hindi menu, shows the category's jokes newest first and opens one. */
public class SMSListTest extends ScreenTest {

	/**
	 * Keeps the intent so the screen can be restarted with the same extras after previndex
	 * changes.
	 */
	private Intent open;

	private SMSList chutkule() {
		click(start(Hindi.class), R.id.chutkule);
		open = next(SMSList.class);
		return start(SMSList.class, open);
	}

	@Test
	public void showsCategoryJokesNewestFirstAndTapOpensViewSMS() {
		SMSList screen = chutkule();
		String name = screen.getString(R.string.cat8);
		assertEquals(name, screen.txtview.getText().toString());
		int[] ids = { 24, 23, 22 };
		// Only the start of each joke text is compared.
		String[] starts = { "Chintu ne neend", "Grahak: 'Ye ghadi", "Pappu: 'Papa" };
		assertEquals(3, screen.list.getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(ids[i], ((SMS) screen.list.getItemAtPosition(i)).getSms_id());
			View row = screen.list.getAdapter().getView(i, null, screen.list);
			assertTrue(((TextView) row.findViewById(R.id.item_id)).getText().toString().startsWith(starts[i]));
		}
		View row = screen.list.getAdapter().getView(1, null, screen.list);
		// Row 1 is joke 23, so the tap must carry qid 23.
		screen.list.performItemClick(row, 1, 1);
		Intent joke = next(ViewSMS.class);
		assertEquals(23, joke.getIntExtra("qid", 0));
		assertEquals(8, joke.getIntExtra("cat", 0));
		assertEquals(2, joke.getIntExtra("lang", 0));
		assertEquals(name, joke.getStringExtra("catname"));
	}

	@Test
	public void newMarkOnJokesPastPrevindexAndNoneForZero() {
		SMSList screen = chutkule();
		// A previndex of 22 marks only the jokes above it, 24 and 23. A value of 0 marks none.
		screen.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("previndex", 22).commit();
		assertEquals("24 23", ids(start(SMSList.class, open).list, true));
		screen.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("previndex", 0).commit();
		assertEquals("", ids(start(SMSList.class, open).list, true));
	}
}
