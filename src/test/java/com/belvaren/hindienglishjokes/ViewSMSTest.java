package com.belvaren.hindienglishjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** ViewSMS shows the tapped joke, steps through its category, saves and shares it. */
public class ViewSMSTest extends ScreenTest {

	static String shown(Activity screen) {
		return ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
	}

	/** Bollywood (cat 1) from the English menu, the row at pos tapped in SMSList. */
	static ViewSMS open(int pos) {
		click(start(English.class), R.id.bollywood);
		SMSList list = start(SMSList.class, next(SMSList.class));
		((ListView) list.findViewById(R.id.listview)).performItemClick(null, pos, pos);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ViewSMS view = start(ViewSMS.class, next(ViewSMS.class));
		idle();
		return view;
	}

	static void assertShares(Activity screen) {
		String text = shown(screen);
		click(screen, R.id.sms);
		Intent sms = nextIntent();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals(text, sms.getStringExtra("sms_body"));
		click(screen, R.id.share);
		Intent send = nextIntent();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		click(screen, R.id.watapp);
		Intent chooser = nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent wa = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", wa.getPackage());
		assertEquals(Intent.ACTION_SEND, wa.getAction());
		assertEquals(text, wa.getStringExtra(Intent.EXTRA_TEXT));
		click(screen, R.id.copy);
		ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.facebook);
		assertEquals(text, next(FBActivity.class).getStringExtra("sms"));
	}

	@Test
	public void showsTheTappedJokeStepsAndSavesTheShownOne() {
		List<SMS> jokes = db().getAllSms(1);
		ViewSMS view = open(1);
		assertEquals(jokes.get(1).getSms(), shown(view));
		click(view, R.id.imageButton2);
		assertEquals(jokes.get(2).getSms(), shown(view));
		click(view, R.id.imageButton1);
		click(view, R.id.imageButton1);
		assertEquals(jokes.get(0).getSms(), shown(view));
		click(view, R.id.favbt);
		List<Favourites> favs = db().getAllFavourites();
		assertEquals(1, favs.size());
		Favourites fav = favs.get(0);
		assertEquals(jokes.get(0).getSms(), fav.getFav_sms());
		assertEquals(jokes.get(0).getSms_id(), fav.getSms_id());
		assertEquals(1, fav.getCat_id());
		assertEquals(1, fav.getLang());
		assertEquals("Bollywood", fav.getCategory());
	}

	@Test
	public void loadFinishesWhenTheScreenIsLeft() {
		List<SMS> jokes = db().getAllSms(1);
		List<Runnable> work = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(work::add);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewSMS.class)
				.putExtra("qid", jokes.get(1).getSms_id()).putExtra("cat", 1).putExtra("lang", 1);
		ActivityController<ViewSMS> view = Robolectric.buildActivity(ViewSMS.class, intent).setup().pause().stop();
		work.get(0).run();
		idle();
		assertEquals(jokes.get(1).getSms(), shown(view.get()));
	}

	@Test
	public void stepsWrapAroundAtBothEnds() {
		List<SMS> jokes = db().getAllSms(1);
		ViewSMS view = open(0);
		click(view, R.id.imageButton1);
		assertEquals(jokes.get(2).getSms(), shown(view));
		click(view, R.id.imageButton2);
		assertEquals(jokes.get(0).getSms(), shown(view));
	}

	@Test
	public void sharesTheShownJoke() {
		ViewSMS view = open(0);
		click(view, R.id.imageButton2);
		assertShares(view);
	}

	@Test
	public void facebookOfflineSaysSoAndStartsNothing() {
		ViewSMS view = open(0);
		offline();
		click(view, R.id.facebook);
		assertEquals("The device is not connected to internet", ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent());
	}

	@Test
	public void menuBackReopensTheCategoryAndHomeClearsTop() {
		ViewSMS view = open(0);
		RoboMenu menu = new RoboMenu(view);
		view.onCreateOptionsMenu(menu);
		view.onOptionsItemSelected(menu.findItem(R.id.back));
		Intent back = next(SMSList.class);
		assertEquals(1, back.getIntExtra("cat", 0));
		assertEquals(1, back.getIntExtra("lang", 0));
		assertEquals("Bollywood", back.getStringExtra("catname"));
		assertNull("SMSList opened once", nextIntent());
		view.onOptionsItemSelected(menu.findItem(R.id.home));
		assertTrue((next(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
