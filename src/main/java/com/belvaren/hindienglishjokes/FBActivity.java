/*
 * Restores a saved Facebook token and expiry, then either posts at once or runs the sign-in dialog
 * first. A completed sign-in writes the new token and expiry back into the same preferences before
 * posting, so a later start can skip sign-in. Both the post and a cancelled sign-in end with a
 * toast and finish().
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.Facebook;

/**
 * Posts the "sms" extra to the user's Facebook wall, signing in first when the session saved in
 * the Constants.facebook_key preferences is not valid, then finishes.
 */
public class FBActivity extends Activity {

	private Facebook facebook;
	private String sms;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sms = getIntent().getStringExtra("sms");

		facebook = new Facebook(Constants.facebook_appid);
		final SharedPreferences session = getSharedPreferences(Constants.facebook_key, MODE_PRIVATE);
		// With nothing saved the token reads as null and the expiry as 0, which sends the first
		// start through sign-in.
		facebook.setAccessToken(session.getString(Constants.facebook_token, null));
		facebook.setAccessExpires(session.getLong(Constants.facebook_expiry, 0));

		if (facebook.isSessionValid()) {
			postToWall();
		} else {
			facebook.authorize(this, new String[] { "publish_stream" }, new Facebook.DialogListener() {

				public void onComplete(Bundle values) {
					SharedPreferences.Editor editor = session.edit();
					editor.putString(Constants.facebook_token, facebook.getAccessToken());
					editor.putLong(Constants.facebook_expiry, facebook.getAccessExpires());
					// commit() writes before postToWall runs, so the session is stored even though
					// posting finishes the screen.
					editor.commit();
					postToWall();
				}

				public void onCancel() {
					Toast.makeText(getApplicationContext(), "Facebook login cancelled", Toast.LENGTH_SHORT).show();
					finish();
				}
			});
		}
	}

	void postToWall() {
		Bundle params = new Bundle();
		params.putString("message", sms);
		String response = null;
		try {
			response = facebook.request("me/feed", params, "POST");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A request that threw leaves response null, and a reply containing "error" also counts as
		// a failure.
		if (response == null || response.contains("error")) {
			Toast.makeText(getApplicationContext(), "Could not post to Facebook", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "Posted to your Facebook wall", Toast.LENGTH_SHORT).show();
		}
		// Finishes whether or not the post worked, so this screen never stays open after an
		// attempt.
		finish();
	}
}
