/*
 * Shows the jokes of one category as a list, taking the category id, language code and category
 * name from the launching intent. onCreate loads the banner, sets up analytics and wires the four
 * footer buttons. It then opens the database connection, reads the category's rows into val and
 * binds them to the list through OptimizeSMSList. Tapping a row logs an analytics event and opens
 * ViewSMS with that row's id, category, language and the category name. The connection opened in
 * onCreate is closed from onPause, onStop and onDestroy.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class SMSList extends Activity{


	ListView list;
	TextView txtview;
	/**
	 * Rows of the current category, filled once in onCreate and handed to the list adapter.
	 */
	private List<SMS> val;
	private ConnectionMonitor dbsource;
	/**
	 * Language code from the "lang" extra; the value 2 switches the title to the bundled Hindi
	 * font.
	 */
	int type;
	int cat;
	String catn;
	Tracker tracker;
	private AdView googlebanner;
	private AdRequest adRequest;
@Override
    public void onCreate(Bundle savedInstanceState) {
    	// getExtras() returns null when the intent carries no extras, so this screen must be
    	// started with cat, lang and catname set; a missing int extra reads as 0.
    	cat=getIntent().getExtras().getInt("cat");
    	type=getIntent().getExtras().getInt("lang");
    	catn=getIntent().getExtras().getString("catname");
    	System.out.println("Category" + catn);
        super.onCreate(savedInstanceState);
        // On API levels above 9 this lifts StrictMode thread checks, so the database reads below
        // can run on the main thread without StrictMode penalties.
        if (Build.VERSION.SDK_INT > 9) {
        	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
        	StrictMode.setThreadPolicy(policy);
        }
       
        setContentView(R.layout.smslist);
        
     // Google AdMob  banner advertisement
		googlebanner=(AdView)findViewById(R.id.adView);		
		adRequest=new AdRequest.Builder().build();
		googlebanner.loadAd(adRequest);
		
	// Google analytics		
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		txtview=(TextView)findViewById(R.id.textView1);
		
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
		
		// Set Hindi Font
		
		if(type==2){
			// The font is loaded from assets each time the screen is created, and here only the
			// title view is given it.
			Typeface tf = Typeface.createFromAsset(getAssets(),"font/mangal.ttf");
			txtview.setTypeface(tf);
			}
		txtview.setText(catn);
		
		//Get list
		dbsource=new ConnectionMonitor(getApplicationContext());
	    dbsource.openDatabse();
	     val=dbsource.getAllSms(cat);
	    list =(ListView) findViewById(R.id.listview);
	    System.out.println("Size of val"+val.size());
	    ArrayAdapter<SMS> adapter = new OptimizeSMSList(getApplicationContext(), val);
        list.setAdapter(adapter);
        
	list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     
              // Getting values from selected ListItem
              Object item = list.getItemAtPosition(position);
              // The cast holds because the adapter is built over a List<SMS>.
              SMS sms = (SMS) item;
              int smsId = sms.getSms_id();
              System.out.println(smsId);
              // The language passed on is the row's own lang_id, not the "lang" extra this screen
              // was opened with.
              int lang_id = sms.getLang_id();
              // The action joins the label and the category name with no separator, e.g. catn
              // "Love" gives "SMS Category nameLove".
              tracker.trackEvent("SMS List","SMS Category name"+catn,"category string"+smsId,0L);

				Intent quoteIntent = new Intent(getApplicationContext(), ViewSMS.class);
				quoteIntent.putExtra("qid", smsId);
				quoteIntent.putExtra("cat", cat);
				quoteIntent.putExtra("lang", lang_id);
				quoteIntent.putExtra("catname", catn);
				// Every screen started here uses request code 0, and this class does not override
				// onActivityResult, so no result is read.
				startActivityForResult(quoteIntent, 0);
              
        }});
	    
    }


	@Override
	public void onStart() {
	super.onStart();
	// Start the analytics tracking
	EasyTracker.getInstance().activityStart(this);
	} 
	@Override
	protected void onResume() {

		super.onResume();
	}
	@Override
	protected void onPause() {

		super.onPause();
		// With the calls in onStop and onDestroy, closeDatabse can run up to three times as the
		// activity goes away.
		dbsource.closeDatabse();
		
    }
	@Override
	protected void onDestroy() {
	 super.onDestroy();
	  dbsource.closeDatabse();
	  
	}
	@Override
	protected void onStop() {

		super.onStop();

		// Stop the analytics tracking
		EasyTracker.getInstance().activityStop(this);
		dbsource.closeDatabse();
	}


}
