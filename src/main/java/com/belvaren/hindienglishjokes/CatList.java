/*
 * Shows a language's extra categories as a tappable list under a banner ad, with an analytics
 * tracker. onCreate reads the "lang_id" extra, sets the header, opens ConnectionMonitor and loads
 * rows through getCategories, then wires the list and four buttons. A list tap forwards the chosen
 * category to SMSList. The language buttons open CategoryList, and the other two open FAVList and
 * ViewRandom. The database is opened in onCreate, onRestart and onResume, and closed in onPause,
 * onStop and onDestroy, so each return to the foreground reopens what onPause closed.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class CatList extends Activity {

	ListView list;
	AdView adView;

	private List<Category> val;

	private ConnectionMonitor dbsource;

	private int lang_id;
	private AdView googlebanner;
	private AdRequest adRequest;

	Tracker tracker;

	/**
	 * Set on each list tap to the tapped category's id, then passed on to SMSList.
	 */
	int cat;
	String catn;

	TextView txtview;

	int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.catlist);

		googlebanner = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		googlebanner.loadAd(adRequest);

		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		ImageView image= (ImageView)findViewById(R.id.imageView1);
		// Needs an int "lang_id" extra. getExtras() is null when no extras were sent. A missing
		// key reads as 0, which matches neither header branch below, so the header keeps whatever
		// the layout sets.
		lang_id = getIntent().getExtras().getInt("lang_id");

		TextView txt = (TextView) findViewById(R.id.textView1);

		// Value 1 shows "English" in a font loaded from assets; value 2 shows the Hindi label in
		// the default font.
		if(lang_id == 1){

			Typeface tf=Typeface.createFromAsset(getAssets(),"font/Bradley_Hand_ITC_TT_Bold.ttf");
			txt.setText("English");
			txt.setTypeface(tf);
		}
		if(lang_id == 2){
			txt.setText("हिंदी");
		}

		dbsource = new ConnectionMonitor(getApplicationContext());
		// The database must be open before getCategories runs, since that query goes through the
		// handle this call stores.
		dbsource.openDatabse();
		val = dbsource.getCategories(lang_id);
		list =  (ListView)findViewById(R.id.listview);

		ArrayAdapter<Category> adapter = new OptimizeCategoryList(this,val);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				Object o = list.getItemAtPosition(position);
				Category c= (Category)o; 
				cat = c.getCat_id();

				// The label appends the id, so category 20 is reported as "category20".
				tracker.trackEvent("Category list page", // Category
						"Category List", // Action
						"category"+cat, // Label
						0L); // Value
				Intent quoteIntent = new Intent(getApplicationContext(),SMSList.class);
				// SMSList receives the keys "cat", "catname" and "lang", not the "lang_id" this
				// activity reads.
				quoteIntent.putExtra("cat", cat);
				quoteIntent.putExtra("catname", c.getCategory());
				quoteIntent.putExtra("lang", lang_id);
				startActivityForResult(quoteIntent, 0);
			}
		});

		ImageButton english= (ImageButton)findViewById(R.id.english);
		// Both language buttons open CategoryList rather than this activity, passing "lang_id" 1
		// or 2.
		english.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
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
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics records when this screen becomes visible
		// and when it stops.
		EasyTracker.getInstance().activityStart(this); 
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reopens what onPause closed. On a return from the stopped state, onRestart runs first
		// and also opens it, so openDatabse is called twice in a row.
		dbsource.openDatabse();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		dbsource.openDatabse();
	}


	@Override
	protected void onPause() {
		super.onPause();


		// onStop and onDestroy call closeDatabse again after this one.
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
		dbsource.closeDatabse();
		EasyTracker.getInstance().activityStop(this);
	}
}
