/*
 * Shows the Hindi jokes menu, laid out like the English screen but with Hindi categories. onCreate
 * loads the hindi layout and a banner ad, gets the analytics tracker, looks up the nine category
 * buttons and attaches listeners. Each listener logs an event and opens SMSList with a category id
 * from 8 to 16, a title from string resources and language id 2. The Other button opens
 * CategoryList, the English, random and favourites buttons open their screens, and the Hindi
 * button does nothing. The options menu and the onStart and onStop tracker calls work as on the
 * English screen.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Taps start screens with request code 0, except Pagalpanti, which passes 16. This class overrides
 * no onActivityResult, so neither code is read here.
 */
public class Hindi extends Activity 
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
	private ImageView imgView;
	private Handler handler = new Handler();
	private String imageUrl = "http://ads.buzzcity.net/show.php?" + "partnerid=" + partnerid + "&imgsize=" + imageSize + "&browser=" + browser;
	private String downloadUrl = "http://click.buzzcity.net/click.php?" + "partnerid=" + partnerid + "&browser=" + browser;
	final Activity activity = this;
	
	
	/**
	 * Sent under the "lang" extra by all nine category buttons; 2 marks Hindi, while English uses
	 * 1. The Other button passes a literal instead of reading this field.
	 */
	private int lang_id=2;
	
	private AdView googlebanner;

	private AdRequest adRequest;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hindi);
	
		googlebanner = (AdView)findViewById(R.id.adView);
		// Default request with no targeting; the ad loads in the background after loadAd returns.
		adRequest = new AdRequest.Builder().build();
		googlebanner.loadAd(adRequest);
		
		
		// Google Analytics
		EasyTracker.getInstance().setContext(getApplicationContext());
		// setContext must come before getTracker so that the tracker is tied to the application
		// context. Every category listener and the Other listener call this field, so it must be
		// assigned before any tap.
		tracker = EasyTracker.getTracker();
		
		
		// All nine category buttons are looked up before any listener is set. If the hindi layout
		// lacks one of these ids, findViewById returns null and the matching setOnClickListener
		// call below throws.
		ImageButton premi = (ImageButton)findViewById(R.id.pp);
		ImageButton miya = (ImageButton)findViewById(R.id.miya);
		ImageButton bb = (ImageButton)findViewById(R.id.bb);
		ImageButton doct = (ImageButton)findViewById(R.id.doct);
		ImageButton shik = (ImageButton)findViewById(R.id.shik);
		ImageButton adult = (ImageButton)findViewById(R.id.adult);
		ImageButton sha = (ImageButton)findViewById(R.id.sha);
		ImageButton pagal = (ImageButton)findViewById(R.id.pagal);
		ImageButton chutkule = (ImageButton)findViewById(R.id.chutkule);
		
		premi.setOnClickListener(new View.OnClickListener() {
			// Logs an event with category "Hindi category " (trailing space included) and the
			// button's name as action, then opens SMSList with cat 9, the title from R.string.cat9
			// and lang 2. The other category buttons repeat this with their own id and string.
			public void onClick(View v) {
				
				
				// Premi category button was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Premi category",  
			    "", 
			    0L);   
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 9);
				myIntent.putExtra("catname", getString(R.string.cat9));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
	
		miya.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Miya-biwi Category was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Miya-biwi category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				// Ids rise in button order from 9 for Premi to 16 for Pagalpanti; Chutkule, wired
				// last, takes 8.
				myIntent.putExtra("cat", 10);
				myIntent.putExtra("catname", getString(R.string.cat10));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		bb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// baap-beta Category was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Baap-beta category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 11);
				myIntent.putExtra("catname", getString(R.string.cat11));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		doct.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Doctor-patient Category was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Doctor-patient category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 12);
				myIntent.putExtra("catname", getString(R.string.cat12));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		shik.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Shikshak-chatra Category was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Shikshak-chatra category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 13);
				myIntent.putExtra("catname", getString(R.string.cat13));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		adult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Adult Category was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Adult category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				// Hindi adult is category 14, a separate id from the English adult button's 7, and
				// its title comes from R.string.cat14.
				myIntent.putExtra("cat", 14);
				myIntent.putExtra("catname", getString(R.string.cat14));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		
		sha.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Shararati Category was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Shararati category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 15);
				myIntent.putExtra("catname", getString(R.string.cat15));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		
		pagal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Pagalpanti Category was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Pagalpanti category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				myIntent.putExtra("cat", 16);
				myIntent.putExtra("catname", getString(R.string.cat16));
				myIntent.putExtra("lang",lang_id);
				// The request code here is 16, where every other button passes 0; only code that
				// reads activity results would see the difference.
				startActivityForResult(myIntent, 16);
			}
		});
		
		
		chutkule.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Chutkule Category was pressed
				tracker.trackEvent(
			    "Hindi category ",   
			     "Chutkule category",  
			    "", 
			    0L);
				Intent myIntent = new Intent(v.getContext(), SMSList.class);
				// Chutkule takes 8, the low end of the Hindi range 8 to 16, so its title comes
				// from R.string.cat8.
				myIntent.putExtra("cat", 8);
				myIntent.putExtra("catname", getString(R.string.cat8));
				myIntent.putExtra("lang",lang_id);
				startActivityForResult(myIntent, 0);
			}
		});
		
		
		ImageButton bt = (ImageButton) this.findViewById(R.id.other);
		
		bt.setOnClickListener(new View.OnClickListener() {
			// The event category is the same concatenated "Buttons Main Activity OtherCategory"
			// string the English screen sends, so the two Other taps look alike in analytics.
			public void onClick(View v) {
				
				// Other Button was pressed
				tracker.trackEvent(
			    "Buttons "+ "Main Activity "+ "OtherCategory",
			     "Other Category",  // Event action
			    "", // Event label 
			    0L);   // Event value
				Intent myIntent = new Intent(v.getContext(), CategoryList.class);
				// Uses the key "lang_id" rather than "lang" and the literal 2 rather than the
				// lang_id field, so both places must change together.
				myIntent.putExtra("lang_id", 2);
				startActivityForResult(myIntent, 0);
			}
		});

		ImageButton eng = (ImageButton)findViewById(R.id.english);
		eng.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// No flags are set, so under the default launch mode each switch between English
				// and Hindi adds another activity to the task.
				Intent engIntent = new Intent(v.getContext(), English.class);
				startActivityForResult(engIntent, 0);
			}
		});
		
		ImageButton hindi = (ImageButton)findViewById(R.id.hindi);
		hindi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Already on the Hindi screen
			}
		});
		
		ImageButton random = (ImageButton)findViewById(R.id.random);
		random.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent randomIntent = new Intent(v.getContext(), ViewRandom.class);
				// ViewRandom gets no extras, so it cannot tell that the Hindi screen opened it;
				// the favourites button below works the same way.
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
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main1, menu);
		// Returning true lets the main1 menu be shown.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
	    switch (item.getItemId()) {
	    	case R.id.exit:
	    		
	    		// Sends the user to the launcher with a HOME intent; this activity is not finished
	    		// and stays in its task.
	    		Intent intent = new Intent(Intent.ACTION_MAIN);
	        	intent.addCategory(Intent.CATEGORY_HOME);
	            Toast.makeText(this, " You have selected EXIT ", Toast.LENGTH_SHORT).show();
	            
	            startActivity(intent);
	            return false;
               
	    	case R.id.back:
	    		
	    		Intent back = new Intent(this,HomeActivity.class);
	        	// With CLEAR_TOP, if HomeActivity is already in the task, everything above it,
	        	// including this screen, is closed and it comes to the front.
	        	back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            Toast.makeText(this, " You have selected Back ", Toast.LENGTH_SHORT).show();
	             
	            startActivity(back);
	            return false;  
	    
	    	default:
	    		// Any item other than exit or back goes to Activity's default handling.
	    		return super.onOptionsItemSelected(item);
	    		
	    }
	    
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Must stay paired with activityStop in onStop so that EasyTracker records the span during
		// which this screen is visible.
		EasyTracker.getInstance().activityStart(this);
		}
	 
	 
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		}
}
