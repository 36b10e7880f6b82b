/*
 * Lists every category of the language given by the "lang_id" extra, under a banner ad with
 * analytics events. onCreate relaxes the main-thread StrictMode policy and sets the header. It
 * then opens ConnectionMonitor and fetches rows through getAllCategory before building an
 * OptimizeCategory adapter with the language id. A tap sends the category's id, name and language
 * to SMSList. The bottom buttons start this activity again for either language, or go to FAVList
 * and ViewRandom. The database is opened only in onCreate and closed in onPause, onStop and
 * onDestroy.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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

public class CategoryList extends Activity {

	ListView list;
	AdView adView;

	private List<Category> val;

	private ConnectionMonitor dbsource;


	private AdView googlebanner;
	private AdRequest adRequest;
	private int lang_id; 
	private Tracker tracker; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.catlist);
		googlebanner = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		googlebanner.loadAd(adRequest);

		// get a tracker
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker =	EasyTracker.getTracker();

		
		// permitAll drops every StrictMode thread check for the main thread, so disk and network
		// work there is not flagged. It is applied only on API levels above 9.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		
		// Same precondition as CatList: extras must exist, and a missing "lang_id" reads as 0,
		// which sets no header text.
		lang_id = getIntent().getExtras().getInt("lang_id");

		TextView txt = (TextView) findViewById(R.id.textView1);
		if(lang_id == 1){

			Typeface tf=Typeface.createFromAsset(getAssets(),"font/Bradley_Hand_ITC_TT_Bold.ttf");
			txt.setText("English");
			txt.setTypeface(tf);
		}
		if(lang_id == 2){
			txt.setText("हिंदी");
		}

		dbsource = new ConnectionMonitor(getApplicationContext());
		dbsource.openDatabse();                          

		// Unlike CatList's getCategories, this takes all categories of the language, sorted by
		// cat_id from highest to lowest.
		val = dbsource.getAllCategory(lang_id);             

		list =  (ListView)findViewById(R.id.listview);

		ImageButton english= (ImageButton)findViewById(R.id.english);
		english.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Each language button starts a new instance of this same activity with "lang_id"
				// 1 or 2.
				Intent eng = new Intent(v.getContext(), CategoryList.class);
				eng.putExtra("lang_id", 1 );
				startActivityForResult(eng, 0);
			}
		});

		ImageButton hindi = (ImageButton)findViewById(R.id.hindi);
		hindi.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent hindiIntent = new Intent(v.getContext(), CategoryList.class);
				hindiIntent.putExtra("lang_id", 2 );
				startActivityForResult(hindiIntent, 0);

			}
		});

		ImageButton fav = (ImageButton)findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent favIntent = new Intent(v.getContext(), FAVList.class);
				startActivityForResult(favIntent, 0);
			}
		});


		ImageButton random = (ImageButton)findViewById(R.id.random);
		random.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent randomIntent = new Intent(v.getContext(), ViewRandom.class);
				startActivityForResult(randomIntent, 0);
			}
		});

		// Built only after val is loaded; this adapter also receives lang_id.
		ArrayAdapter<Category> adapter = new OptimizeCategory(this,val,lang_id);

		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				Object o = list.getItemAtPosition(position);
				Category c= (Category)o; 
				int catid = c.getCat_id();
				// catn feeds both the event action, as "Category name" plus the name, and the
				// SMSList extra. A category id of 5 gives the label "category string5".
				String  catn = c.getCategory();

				//GA tracker
				tracker.trackEvent("Category List", // Category
						"Category name"+catn, // Action
						"category string"+catid, // Label
						0L); // Value

				Intent catIntent = new Intent(getApplicationContext(),SMSList.class);
				// Uses the same three extra keys as CatList's list tap.
				catIntent.putExtra("lang", lang_id);
				catIntent.putExtra("cat", catid);
				catIntent.putExtra("catname", catn);
				startActivityForResult(catIntent, 0);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this); 
	}


	@Override
	protected void onResume() {
		// Unlike CatList, nothing here reopens the database that onPause closes.
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();

		dbsource.closeDatabse();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbsource.closeDatabse();
	} 

	@Override
	protected void onStop() 
	{
		super.onStop();
		// This close runs after the one in onPause, and onDestroy calls closeDatabse once more.
		EasyTracker.getInstance().activityStop(this); 

		dbsource.closeDatabse();
	}
}
