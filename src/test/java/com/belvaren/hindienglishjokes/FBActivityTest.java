/*
 * Opens FBActivity from the Facebook button of a ViewSMS screen and starts it twice with the same
 * intent. The first run has no saved session, so it signs in, stores the token and expiry, and
 * posts. The second run must reuse that session.
 */
package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** FBActivity signs in when no session is saved, posts the joke, and reuses the session. */
public class FBActivityTest extends ScreenTest {

	@Test
	public void signsInAndPostsThenReusesTheSavedSession() {
		ViewSMS view = ViewSMSTest.open(0);
		click(view, R.id.facebook);
		Intent post = next(FBActivity.class);
		SharedPreferences session = view.getSharedPreferences(Constants.facebook_key, Context.MODE_PRIVATE);
		assertTrue(start(FBActivity.class, post).isFinishing());
		assertEquals("Posted to your Facebook wall", ShadowToast.getTextOfLatestToast());
		String token = session.getString(Constants.facebook_token, null);
		assertNotNull(token);
		// The saved expiry must lie in the future, or the second start would sign in again.
		assertTrue(session.getLong(Constants.facebook_expiry, 0) > System.currentTimeMillis());
		assertTrue(start(FBActivity.class, post).isFinishing());
		// Two toasts in all, one per post. The unchanged token shows that the second run did not
		// sign in again.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Posted to your Facebook wall", ShadowToast.getTextOfLatestToast());
		assertEquals(token, session.getString(Constants.facebook_token, null));
	}
}
