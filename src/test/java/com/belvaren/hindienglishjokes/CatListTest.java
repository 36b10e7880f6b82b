/*
 * Drives CatList the way the home screen's Other button opens it. It adds a language 2 category to
 * jokes.db and checks which rows are listed and which carry the new mark.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

/** Home's Other opens CatList, which lists its language's categories past 16 and opens their jokes. */
public class CatListTest extends ScreenTest {

	private Intent open;

	/**
	 * Keeps the intent that Home started, so a test can restart CatList with the same extras after
	 * changing preferences.
	 */
	private CatList homeOther() {
		click(start(HomeActivity.class), R.id.other);
		open = next(CatList.class);
		return start(CatList.class, open);
	}

	@Test
	public void listsAddedCategoriesOfItsLanguageAndTapOpensSMSList() {
		ConnectionMonitor db = db();
		// Category 18 is added under language 2, so English's 17 is left out and 18 is the only
		// row.
		db.addtoCategory(2, "Naya", 18);
		db.closeDatabse();
		CatList screen = homeOther();
		assertEquals("English 17 is not listed under Hindi", "18", ids(screen.list, false));
		View row = screen.list.getAdapter().getView(0, null, screen.list);
		screen.list.performItemClick(row, 0, 0);
		Intent sms = next(SMSList.class);
		assertEquals(18, sms.getIntExtra("cat", 0));
		SMSList jokes = start(SMSList.class, sms);
		assertEquals("Naya", jokes.txtview.getText().toString());
	}

	@Test
	public void newMarkPastLastcatDefault17AndNoneForZero() {
		ConnectionMonitor db = db();
		db.addtoCategory(2, "Naya", 18);
		db.closeDatabse();
		CatList screen = homeOther();
		assertEquals("18", ids(screen.list, true));
		// With no lastcat saved, 18 is marked because the default is 17. Once lastcat is 0, no row
		// is marked.
		screen.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("lastcat", 0).commit();
		assertEquals("", ids(start(CatList.class, open).list, true));
	}
}
