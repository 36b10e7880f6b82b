/*
 * Home screen of the app. onCreate loads a banner ad, sets up analytics tracking, relaxes
 * StrictMode for the main thread and wires every button. The English, Hindi, favourites, random
 * and other buttons first store a code in Splash.loc. When Splash.isCached() is true they call
 * Splash.showAds() instead of starting their page. Rate, feedback, more apps and refer hand off to
 * other apps through implicit intents, while update and search open pages directly. Leaving
 * through finish, back or the Exit menu ends the whole process.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HomeActivity extends Activity {

	final Activity activity = this;
	AdRequest adRequest;
	ConnectionDetector connection;
	boolean fbloaded = false;
	/**
	 * Set once in onCreate and read by each tracked button listener; listeners only run after
	 * onCreate, so it is set by then.
	 */
	Tracker tracker;
	private Animation translateOutAnimation;
	private Animation translateInAnimation;
	private ImageView imgView;
	private static final int imgWidth = 300;
	private static final int imgHeight = 50;
	boolean vserloaded = false;
	/**
	 * Assigned in onCreate, then set to null in onPause, onStop and onDestroy; clearing the field
	 * leaves the view itself in the layout.
	 */
	AdView googlebanner;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home1);
		googlebanner = (AdView) findViewById(R.id.adView);

		// An empty request with no targeting; loadAd fetches in the background and fills the
		// banner when an ad arrives.
		adRequest = new AdRequest.Builder().build();
		googlebanner.loadAd(adRequest);
		connection = new ConnectionDetector(getApplicationContext());
		// EasyTracker needs a context before getTracker is called, so this line must stay before
		// the next one.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		/** If Application is Running on a device above API level 9 */
		if (android.os.Build.VERSION.SDK_INT > 9) {

			// permitAll turns off every StrictMode thread check for the main thread, so disk and
			// network calls made on it are not flagged or penalised.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);
		}

		/** Findout the view By using ids. */
		ImageButton english = (ImageButton) findViewById(R.id.imageButton1);
		ImageButton hindi = (ImageButton) findViewById(R.id.imageButton2);
		ImageButton fav = (ImageButton) findViewById(R.id.imageButton3);
		ImageButton random = (ImageButton) findViewById(R.id.imageButton4);
		ImageButton other = (ImageButton) findViewById(R.id.other);
		// Unlike the other section buttons this one sends no analytics event; without a cached ad
		// it opens CatList with lang_id 2.
		other.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// When an ad is cached, the ad is shown and its dismissal opens the category list.
				Splash.loc = 3;

				if (Splash.isCached() == true) {
					Splash.showAds();
				} else {
					Intent myIntent = new Intent(v.getContext(), CatList.class);
					myIntent.putExtra("lang_id", 2);
					startActivityForResult(myIntent, 0);
				}
			}
		});

		/** Findout the view of Rate us, More, Feedback and Refer Button */
		ImageButton rateus = (ImageButton) findViewById(R.id.rateus);
		ImageButton refer = (ImageButton) findViewById(R.id.refer);
		ImageButton moreapps = (ImageButton) findViewById(R.id.moreapps);
		ImageButton feedback = (ImageButton) findViewById(R.id.feedback);
		ImageButton update = (ImageButton) findViewById(R.id.update);
		random.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Arguments are category, action, label and value; the category keeps its trailing
				// space, so reports group under that exact text.
				tracker.trackEvent("Home Activity ", "Random buttom", "", 0);

				// Set before the cache check, so it is recorded whether the ad or the page opens.
				// Values set on this screen: 1 English, 2 Hindi, 3 other, 4 random, 5 favourites.
				Splash.loc = 4;

				if (Splash.isCached() == true) {
					Splash.showAds();
				} else {
					Intent myIntent = new Intent(v.getContext(),
							ViewRandom.class);
					// Every page started from this screen uses request code 0.
					startActivityForResult(myIntent, 0);
				}
			}
		});
		// Same ad-first flow as the random button, opening FAVList when nothing is cached.
		fav.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Home Activity ", "Favourite buttom", "", 0);

				Splash.loc = 5;

				if (Splash.isCached() == true) {
					Splash.showAds();
				} else {
					Intent favIntent = new Intent(v.getContext(),
							FAVList.class);
					startActivityForResult(favIntent, 0);
				}
			}
		});

		english.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				/**
				 * Track the button click with {@link EasyTracker}.
				 */
				tracker.trackEvent("Home Activity ", "English buttom", "", 0);

				/**
				 * Remember which section was chosen.
				 */
				Splash.loc = 1;

				/**
				 * Show the cached ad from {@link Splash} if there is one,
				 * otherwise open the page.
				 */
				if (Splash.isCached() == true) {
					Splash.showAds();
				} else {
					/**
					 * Category Page get on Screen
					 */
					Intent myIntent = new Intent(v.getContext(), English.class);
					startActivityForResult(myIntent, 0);
				}

			}
		});
		hindi.setOnClickListener(new View.OnClickListener() {

			/**
			 * Take case when user want to visit a Hindi Category page.When user
			 * click on the Hindi Category button the Hindi Jokes Categories will
			 * get on Screen
			 */
			public void onClick(View v) {

				tracker.trackEvent("Home Activity ", "Hindi buttom", "", 0);

				Splash.loc = 2;
				if (Splash.isCached() == true) {
					Splash.showAds();
				} else {
					/**
					 * Category Page get on Screen
					 */
					Intent myIntent = new Intent(v.getContext(), Hindi.class);
					startActivityForResult(myIntent, 0);
				}

			}
		});

		rateus = (ImageButton) findViewById(R.id.rateus);
		rateus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// startActivity throws ActivityNotFoundException when no installed app handles
				// market: links; then nothing opens.
				Intent browse = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.belvaren.hindienglishjokes"));
				// The toast shows before the launch attempt, so it appears even when no app takes
				// the link and the exception below is only logged.
				Toast.makeText(HomeActivity.this, "You have selected Rate Us",
						Toast.LENGTH_SHORT).show();
				try {
					startActivity(browse);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}

			}
		});

		/** Take care for Feedback */
		feedback = (ImageButton) findViewById(R.id.feedback);
		feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// ACTION_SEND with type message/rfc822 narrows the choice to apps that handle
				// email messages; EXTRA_EMAIL is passed as a String array.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "feedback@jokesapp.example" });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Feedback for Hindi Jokes Masti");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "");
				emailIntent.setType("message/rfc822");
				// createChooser shows the picker on every press, even if a default app was chosen
				// before.
				startActivity(Intent.createChooser(emailIntent,
						"Choose an Email client :"));
			}
		});

		/** Take care for More App */
		moreapps = (ImageButton) findViewById(R.id.moreapps);
		moreapps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent browse = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://links.example/moreapps"));
				Toast.makeText(HomeActivity.this, "You have selected More app",
						Toast.LENGTH_SHORT).show();
				startActivity(browse);

			}
		});

		/** Take Care for Refer a friend */
		refer = (ImageButton) findViewById(R.id.refer);
		refer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent_sms = new Intent(Intent.ACTION_VIEW);
				// An sms: URI with no number opens a messaging app with the recipient empty, and
				// the sms_body extra prefills the message text.
				intent_sms.setData(Uri.parse("sms:"));
				intent_sms
						.putExtra(
								"sms_body",
								"Check out this Android application that I'm using Which has the most amazing Jokes http://links.example/app");
				startActivity(intent_sms);

			}
		});

		/**
		 * Open the update screen.
		 */
		update.setOnClickListener(new View.OnClickListener() {
			// Update and search skip the Splash ad check and open their pages directly.
			public void onClick(View v) {

				tracker.trackEvent("Home Activity ", "Update buttom", "", 0);

				Intent myIntent = new Intent(v.getContext(), UpdateApp.class);
				startActivityForResult(myIntent, 0);
			}
		});

		ImageButton seachButton = (ImageButton) findViewById(R.id.searchicon);
		seachButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				tracker.trackEvent("Home Activity ", "Search buttom", "", 0);

				Intent myIntent = new Intent(v.getContext(), SearchInfo.class);

				startActivityForResult(myIntent, 0);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates R.menu.exit; returning true lets the menu be shown.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.exit, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.exit:
			// Exit brings the launcher's home screen forward, then finish() runs the override
			// below, which ends the process.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.finish();
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
			return false;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop bracket the time this screen is visible to
		// analytics; both rely on the context set in onCreate.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);

		// Only the field is cleared; the AdView stays attached to the layout.
		if (googlebanner != null) {
			googlebanner = null;
		}

	}

	/**
	 * The default back handling finishes the activity, which reaches the finish override below.
	 */
	public void onBackPressed() {
		super.onBackPressed();

		finish();

	}

	/**
	 * Every finish, whether from back or Exit, ends this activity and then kills the app's own
	 * process, so the app's other activities and any work in that process stop too.
	 */
	@Override
	public void finish() {
		super.finish();
		int pid = android.os.Process.myPid();

		android.os.Process.killProcess(pid);

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (googlebanner != null) {
			googlebanner = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (googlebanner != null) {
			googlebanner = null;
		}
	}
}
