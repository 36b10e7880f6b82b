/*
 * Runs a text search over the SMS rows, lists the results, and opens ViewSMS for a tapped row with
 * its category name looked up from the category id. onCreate loads a banner and an interstitial
 * with one AdRequest, sets up analytics and opens the single database connection. It then wires
 * the search box, the search button, the result list and the four footer buttons. Each search
 * replaces smslist and getList binds it to a new adapter, so until the first search the list has
 * no adapter. Analytics tracking starts in onStart and stops in onStop.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches SMS entries by the text in the search box and lists the matches. It also shows a banner
 * and shows an interstitial once it loads.
 */
public class SearchInfo extends Activity {
	ListView list;
	ConnectionMonitor dbsource;
	/**
	 * Starts empty and is replaced, not appended to, by each getSearch result.
	 */
	List<SMS> smslist;
	Tracker tracker;
	InterstitialAd interstitialAd;
	private AdView googlebanner;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlayout);
        String	IN_UNIT="YOUR_INTERSTITIAL_AD_UNIT_ID";
//			Show interstitial advertisement
	googlebanner=(AdView)findViewById(R.id.adView);
	// The same request object is used for both the banner and the interstitial load below.
	AdRequest adRequest=new AdRequest.Builder().build();
	googlebanner.loadAd(adRequest);	
	
	interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(IN_UNIT);
		// The interstitial is shown once it has loaded.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Because this fires on load, the interstitial can cover the screen with no user
				// action at all.
				displayInterstitial();
			}
		});
		interstitialAd.loadAd(adRequest);
	    
	// Google analytics
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		smslist=new ArrayList<SMS>();
		dbsource=new ConnectionMonitor(getApplicationContext());
		// The connection is opened once here and reused for every search and every category-name
		// lookup, and closed in onDestroy.
		dbsource.openDatabse();
		list=(ListView)findViewById(R.id.listview);
	    final EditText sText=(EditText)findViewById(R.id.searchbox);
	    // Hide softkeyboard on Touch event
		sText.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				//Hide SoftKeyboard 
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					// The box's own window token is used: no view may have focus before this touch.
					imm.hideSoftInputFromWindow(sText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// Returning false leaves the touch unconsumed, so the EditText still takes
					// focus and places the cursor.
					return false;
				}
		});
	    
	    ImageButton srchButton=(ImageButton)findViewById(R.id.searchbutton);   
	    srchButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				tracker.trackEvent("Search page", "Search bt", "", 0L);
				sText.clearFocus();
//				Hide SoftKeyboard 
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(sText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
				// The text is passed exactly as typed, with no trimming or case change.
				String srchString=sText.getText().toString();
				smslist=dbsource.getSearch(srchString);  
				// A fresh adapter is bound on each search rather than updating the old one.
				getList();
			}
		});
	    
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     
              // Getting values from selected ListItem
              Object item = list.getItemAtPosition(position);
              SMS sms = (SMS) item;
              int smsid = sms.getSms_id();
              
              int lang =sms.getLang_id();
              int cat=sms.getCat_id();
              System.out.println("Cat id "+cat);
              // The category name is looked up on every tap through the connection opened in
              // onCreate, on the main thread.
              String catname=dbsource.getCat(cat);
              tracker.trackEvent("Search page","Search list","Category name"+catname,0L);
              	Intent quoteIntent = new Intent(getApplicationContext(), ViewSMS.class);
				quoteIntent.putExtra("qid", smsid);
				quoteIntent.putExtra("cat", cat);
				quoteIntent.putExtra("lang", lang);
				quoteIntent.putExtra("catname", catname);
				startActivityForResult(quoteIntent, 0);
              
			    
        }});
		// Footer button click events
		
		ImageButton english = (ImageButton) findViewById(R.id.english);
        english.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) 
        	{
    	   		Intent eng = new Intent(v.getContext(),  CategoryList.class);
    	   		eng.putExtra("lang_id", 1);
    	   		startActivityForResult(eng, 0);
    	    }
        	});
        
        ImageButton hindi = (ImageButton) findViewById(R.id.hindi);
        hindi.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) 
        	{
    	   		Intent hindiIntent = new Intent(v.getContext(),  CategoryList.class);
    	   		hindiIntent.putExtra("lang_id", 2);
    	   		
    	   		startActivityForResult(hindiIntent, 0);
    	    }
        	});
        
        ImageButton fav = (ImageButton) findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) 
        	{
    	   		Intent favIntent = new Intent(v.getContext(), FAVList.class);
    	   		startActivityForResult(favIntent, 0);
    	    }
        	});
        
        ImageButton random = (ImageButton) findViewById(R.id.random);
        random.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) 
        	{
        		Intent randomIntent = new Intent(v.getContext(), ViewRandom.class);
    	   		startActivityForResult(randomIntent, 0);
    	    }
        	});
		
	    
    }
	private void getList(){
		 // The adapter gets the activity as its context, while the database connection uses the
		 // application context.
		 ArrayAdapter<SMS> adapter = new OptimizeSMSList(this, smslist);
	       list.setAdapter(adapter);
	}
	@Override
	public void onStart() {
	super.onStart();
	EasyTracker.getInstance().activityStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();

		// Stop the analytics tracking
		EasyTracker.getInstance().activityStop(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbsource.closeDatabse();
	}
	

	public void displayInterstitial() {
	    // The isLoaded check keeps show() from being called before the ad is ready.
	    if (interstitialAd.isLoaded()) {
	    	interstitialAd.show();
	    }
	}
	
}
