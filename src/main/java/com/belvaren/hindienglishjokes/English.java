/*
 * Shows the English jokes menu and sends each tap to another screen. onCreate loads the english
 * layout, starts a banner ad request, gets a Google Analytics tracker, then attaches one listener
 * per image button. Category buttons log an event through that tracker and open SMSList with a
 * category id, a title from string resources and the language id in lang_id. The Other button
 * opens CategoryList, and the Hindi, random and favourites buttons open their screens without
 * logging. The options menu either jumps to the home screen or returns to HomeActivity, and
 * onStart and onStop mark the visible period for EasyTracker.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Every screen here is started with startActivityForResult and request code 0, but this class does
 * not override onActivityResult, so nothing a started screen returns is acted on here.
 */
public class English extends Activity 
{
	private int partnerid = 86382;
	private int imageSize = 4;
	private static final int imgWidth = 300;
	private static final int imgHeight = 50;
	private String browser = "app_android";
	
	// google analytics
	Tracker tracker; 

	private Animation translateInAnimation;
	private Animation translateOutAnimation;
	private TextView txtView;
	private ImageView imgView;
	private Chronometer chrono;
	private Handler handler = new Handler();
	final Activity activity = this;
	
	
	/**
	 * Value sent under the "lang" extra by all eight category buttons; 1 stands for English on
	 * this screen, and Hindi uses 2. The Other button does not read this field.
	 */
	private int lang_id=1;
	private AdView googlebanner;

	private AdRequest adRequest;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.english);
		
		// The layout must hold a view with id adView of type AdView or this cast throws; the same
		// holds for each ImageButton lookup below.
		googlebanner = (AdView)findViewById(R.id.adView);
		
		// Default request with no targeting; loadAd returns at once and the ad is fetched and
		// shown in the background.
		adRequest = new AdRequest.Builder().build();
		googlebanner.loadAd(adRequest);


		// Google Analytics
		EasyTracker.getInstance().setContext(getApplicationContext());
		// setContext runs first so that EasyTracker has the application context, which outlives
		// this activity, before the tracker is fetched. The click listeners below use this field,
		// so it must be set before any tap can arrive.
		tracker = EasyTracker.getTracker();
		

		ImageButton eng = (ImageButton)findViewById(R.id.english);
		eng.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Already on the English screen
			}
		});
		
		ImageButton hindi = (ImageButton)findViewById(R.id.hindi);
		hindi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent hindiIntent = new Intent(v.getContext(), Hindi.class);
				startActivityForResult(hindiIntent, 0);
			}
		});
		
		ImageButton random = (ImageButton)findViewById(R.id.random);
		random.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// ViewRandom and ViewFavourites get no extras, so they are not told which language
				// screen opened them.
				Intent randomIntent = new Intent(v.getContext(), ViewRandom.class);
				startActivityForResult(randomIntent, 0);
			}
		});
		
		ImageButton viewfav = (ImageButton)findViewById(R.id.fav);
		viewfav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent favIntent = new Intent(v.getContext(), ViewFavourites.class);
				startActivityForResult(favIntent, 0);
			}
		});
		
		
		ImageButton bolly = (ImageButton)findViewById(R.id.bollywood);
		bolly.setOnClickListener(new View.OnClickListener() {
			// All category taps follow one pattern: log an event with category "English category "
			// (trailing space included), the button's name as action, an empty label and value 0,
			// then start SMSList. For this button cat is 1 and the title comes from R.string.cat1.
			public void onClick(View v) {
				
				// bollywood button was pressed
				tracker.trackEvent(
			    "English category ",   
			     "Bollywood category",  
			    "", 
			    0L);   
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				// The "cat", "catname" and "lang" keys and their int, String, int types must match
				// what SMSList reads.
				myIntent.putExtra("cat", 1);
				// getString is resolved at tap time, so the title follows the resources for the
				// device's current locale.
				myIntent.putExtra("catname", getString(R.string.cat1));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		ImageButton desi = (ImageButton)findViewById(R.id.desi);
		desi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Desi Jokes Category was pressed
				tracker.trackEvent(
			    "English category ",   
			     "desi category",  
			    "", 
			    0L);   
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 2);
				myIntent.putExtra("catname", getString(R.string.cat2));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		ImageButton pati = (ImageButton)findViewById(R.id.pati);
		pati.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Pati-patni Category was pressed
				tracker.trackEvent(
			    "English category ",   
			     "Pati-patni category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 3);
				myIntent.putExtra("catname", getString(R.string.cat3));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		ImageButton gf = (ImageButton)findViewById(R.id.gf);
		gf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Girlfriend-boyfriend Category was pressed
				tracker.trackEvent(
			    "English category ",   
			     "Girlfriend-boyfriend category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 4);
				myIntent.putExtra("catname", getString(R.string.cat4));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		ImageButton mens = (ImageButton)findViewById(R.id.mens);
		mens.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Mens joke Category was pressed
				tracker.trackEvent(
			    "English category ",   
			     "Mens joke category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 5);
				myIntent.putExtra("catname", getString(R.string.cat5));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		ImageButton insult = (ImageButton)findViewById(R.id.insult);
		insult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Insult Category was pressed
				tracker.trackEvent(
			    "English category ",   
			     "Insult category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 6);
				myIntent.putExtra("catname", getString(R.string.cat6));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		ImageButton adult = (ImageButton)findViewById(R.id.adult);
		adult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Adult Category was pressed
				tracker.trackEvent(
			    "English category ",   
			     "Adult category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 7);
				myIntent.putExtra("catname", getString(R.string.cat7));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		ImageButton naughty = (ImageButton)findViewById(R.id.naughty);
		naughty.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Naughty Category was pressed
				tracker.trackEvent(
			    "English category ",   
			     "Naughty category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				// Naughty uses id 17, not 8: the Hindi screen sends ids 8 to 16, so this screen's
				// categories are 1 to 7 and 17.
				myIntent.putExtra("cat", 17);
				myIntent.putExtra("catname", getString(R.string.cat17));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		
		// Other Button was pressed
		ImageButton bt = (ImageButton) this.findViewById(R.id.other);
		
		bt.setOnClickListener(new View.OnClickListener() {
			// Unlike the category buttons, this event's category is the concatenated string
			// "Buttons Main Activity OtherCategory". The Hindi screen sends the same string, so
			// the event does not show which language screen it came from.
			public void onClick(View v) {
				
				// Other Button was pressed
				tracker.trackEvent(
			    "Buttons "+ "Main Activity "+ "OtherCategory",
			     "Other Category",  // Event action
			    "", // Event label 
			    0L);   // Event value
				Intent myIntent = new Intent(v.getContext(), CategoryList.class);
				
				// The key is "lang_id", not the "lang" used for SMSList, and the value is the
				// literal 1 rather than the lang_id field. A change to the language id has to be
				// made in both places.
				myIntent.putExtra("lang_id", 1);
				startActivityForResult(myIntent, 0);
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main1, menu);
		// Returning true lets the inflated main1 menu be shown.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
	    switch (item.getItemId()) {
	    	case R.id.exit:
	    		
	    		// A MAIN intent with the HOME category brings up the launcher; this activity is
	    		// not finished and stays in its task.
	    		Intent intent = new Intent(Intent.ACTION_MAIN);
	        	intent.addCategory(Intent.CATEGORY_HOME);
	        	
	            Toast.makeText(this, " You have selected EXIT ", Toast.LENGTH_SHORT).show();
	            
	            startActivity(intent);
	            return false;
               
	    	case R.id.back:
	    		
	    		Intent back = new Intent(this,HomeActivity.class);
	        	// With CLEAR_TOP, if HomeActivity is already in the task, the activities above it,
	        	// including this one, are closed and it comes to the front.
	        	back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	
	            Toast.makeText(this, " You have selected Back ", Toast.LENGTH_SHORT).show();
	             
	            startActivity(back);
	            return false;  
	    
	    	default:
	    		// Items other than exit and back fall through to Activity's default handling.
	    		return super.onOptionsItemSelected(item);
	    		
	    
	    }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so that EasyTracker sees when this screen becomes
		// visible and when it is hidden; keep both calls or neither.
		EasyTracker.getInstance().activityStart(this);
		}
	 
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		}
}
