/*
 * Types into SearchInfo's box, presses search and reads the result ids in sorted order, so the
 * assertions do not depend on result order. In the bundled jokes.db, "fridge" matches one joke,
 * the name Pagalpanti matches its three jokes, and an empty box matches all 51.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** SearchInfo finds jokes by text and by category name and opens a result in ViewSMS. */
public class SearchTest extends ScreenTest {

	private static SearchInfo open() {
		click(start(HomeActivity.class), R.id.searchicon);
		return start(SearchInfo.class, next(SearchInfo.class));
	}

	private static List<Integer> find(SearchInfo search, String text) {
		EditText box = search.findViewById(R.id.searchbox);
		// The box is touched, down then up, before its text is set, as a user's tap would.
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		box.setText(text);
		click(search, R.id.searchbutton);
		ListAdapter results = ((ListView) search.findViewById(R.id.listview)).getAdapter();
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < results.getCount(); i++) ids.add(((SMS) results.getItem(i)).getSms_id());
		ids.sort(null);
		return ids;
	}

	@Test
	public void findsJokeTextAndOpensTheResult() {
		SearchInfo search = open();
		assertEquals(List.of(47), find(search, "fridge"));
		((ListView) search.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		Intent view = next(ViewSMS.class);
		assertEquals(47, view.getIntExtra("qid", 0));
		assertEquals(16, view.getIntExtra("cat", 0));
		assertEquals(2, view.getIntExtra("lang", 0));
		assertEquals("Pagalpanti", view.getStringExtra("catname"));
	}

	@Test
	public void findsTheJokesOfANamedCategory() {
		assertEquals(List.of(46, 47, 48), find(open(), "Pagalpanti"));
	}

	@Test
	public void emptyBoxListsEveryJoke() {
		assertEquals(51, find(open(), "").size());
	}
}
