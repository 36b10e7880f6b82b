package com.belvaren.hindienglishjokes;

import static com.belvaren.hindienglishjokes.ViewSMSTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

/** ViewRandom shows jokes from the database, saves and shares the one shown. */
public class ViewRandomTest extends ScreenTest {

	private static SMS joke(String text) {
		for (SMS joke : db().getAllSms()) {
			if (joke.getSms().equals(text)) return joke;
		}
		fail("not in jokes.db: " + text);
		return null;
	}

	@Test
	public void showsJokesAndSavesTheShownOne() {
		ViewRandom random = start(ViewRandom.class);
		joke(shown(random));
		click(random, R.id.imageButton2);
		joke(shown(random));
		click(random, R.id.imageButton1);
		SMS joke = joke(shown(random));
		click(random, R.id.favbt);
		List<Favourites> favs = db().getAllFavourites();
		assertEquals(1, favs.size());
		assertEquals(joke.getSms_id(), favs.get(0).getSms_id());
		assertEquals(joke.getCat_id(), favs.get(0).getCat_id());
		assertEquals(joke.getLang_id(), favs.get(0).getLang());
		assertEquals(joke.getSms(), favs.get(0).getFav_sms());
	}

	@Test
	public void sharesTheShownJoke() {
		ViewRandom random = start(ViewRandom.class);
		click(random, R.id.imageButton2);
		ViewSMSTest.assertShares(random);
	}
}
