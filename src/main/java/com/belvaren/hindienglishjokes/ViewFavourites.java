/*
 * Lists every saved favourite joke in a table, where tapping a joke opens ViewSMS and a delete
 * button removes it from the database and rebuilds the table. loadContent sets the layout, wires
 * the English, Hindi and random buttons, reads the favourites from ConnectionMonitor and adds two
 * TableRows per item: the text with its button, then a thin black divider. The options menu leads
 * home, to the launcher, back, or to a messaging screen with prefilled text. Lifecycle methods
 * reopen the database on restart and resume and close it on pause, stop and destroy.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class ViewFavourites extends Activity{

	private Typeface tf2;
	private TextView txtview,txtveiw1;
	Resources r;
	/**
	 * px is the 280dp text width and brpx the 2dp divider height, both in pixels. At density 1.5
	 * these are 420 and 3.
	 */
	int px,brpx,dindx;
	/**
	 * id holds the current row's favourite id, which is reused as its delete button's view id.
	 */
	private int cat_id, id, listcount, txtid,q_id,type=1;
	private List<Favourites> favlist;
	private ConnectionMonitor dbsource;
	private TableLayout table;
	private TableRow tr,tr2;
	private LinearLayout layout,br;
	private ImageButton b,bclick;
	private LinearLayout lclick;
	private ScrollView scroll;
	int lang_id;
	private ProgressDialog pdialog;
	private String classname;
	
	public void onCreate(Bundle savedInstanceState) {
		
		if(Build.VERSION.SDK_INT>9)
		{
			StrictMode.ThreadPolicy policy= new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		super.onCreate(savedInstanceState);
		 r=getResources();
		 // applyDimension returns a float, and the cast drops the fraction.
		 px=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, r.getDisplayMetrics());
		 brpx=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, r.getDisplayMetrics());
		 
		loadContent();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		//Create and inflate menu from XML.
		getMenuInflater().inflate(R.menu.home, menu);
		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean itemclick=false;
		switch(item.getItemId())
		{
			case R.id.home:
			{Intent home = new Intent(this,HomeActivity.class); 
			home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(home);
			break;}
			case R.id.exit:
			{Intent exit = new Intent(Intent.ACTION_MAIN);
			exit.addCategory(Intent.CATEGORY_HOME);
			Toast.makeText(this, " You have selected EXIT ", Toast.LENGTH_SHORT).show();
			startActivity(exit);
			break;}
			case R.id.back:
				{ Intent back = new Intent(this,HomeActivity.class); 
				back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Toast.makeText(this, " You have selected Back ", Toast.LENGTH_SHORT).show();
				startActivity(back);
				break; }
			
			// The mms-sms type opens the messaging screen with the text passed in "sms_body".
			case R.id.referefriend:{
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);  
				String smsBody = ("sms:phone");
				sendIntent.putExtra("sms_body", "Check out this Android application that I'm using Which has the most amazing Quotes  http://goo.gl/fDSzX ");
				sendIntent.setType("vnd.android-dir/mms-sms");
				Toast.makeText(this, "You have selected Refere Friend", Toast.LENGTH_SHORT).show();
				startActivity(sendIntent);
				break;}
			default:
				itemclick= super.onOptionsItemSelected(item);
		}
		return itemclick;
	}
	private void loadContent() 
	{
		 
			txtveiw1=new TextView(this);
			// The layout is set on every call, so a reload after a deletion replaces the whole
			// view tree and its listeners.
			setContentView(R.layout.veiwfavourites);
			table=(TableLayout) findViewById(R.id.table);
			
			ImageButton eng=(ImageButton) findViewById(R.id.english);
			eng.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent engIntent=new Intent(v.getContext(),English.class);
					startActivityForResult(engIntent, 0);
					
				}
			});
			ImageButton hindi=(ImageButton) findViewById(R.id.hindi);
			hindi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent hindiIntent=new Intent(v.getContext(),Hindi.class);
					startActivityForResult(hindiIntent, 0);
				}
			});
			ImageButton random=(ImageButton) findViewById(R.id.random);
			random.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent randomIntent=new Intent(v.getContext(),ViewRandom.class);
					startActivityForResult(randomIntent, 0);	
					
				}
			});    	
	    	
			// Each call makes a new ConnectionMonitor and opens it, and the delete handler closes
			// the old one first.
			dbsource= new ConnectionMonitor(getApplicationContext());
			dbsource.openDatabse();
			
			favlist=dbsource.getAllFavourites();
			listcount=favlist.size();
			
			// With no favourites, the table stays empty and no message is shown.
			if(listcount>0){
			for(int i=0;i<listcount;i++)
			{
			
				br=new LinearLayout(this); 
				br.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT, brpx));
				br.setBackgroundColor(Color.BLACK);
				
				tr2=new TableRow(this);
				tr2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				
				tr= new TableRow(this);
				layout= new LinearLayout(this);
				txtview=new TextView(this);
				
				tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				layout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
				txtview.setLayoutParams(new TableRow.LayoutParams(px, LayoutParams.WRAP_CONTENT));
				txtview.setEllipsize(TextUtils.TruncateAt.START);
				
				// Language 1 and 2 choose a font. Any other id keeps tf2 from the previous row, or
				// null on the first row.
				lang_id=favlist.get(i).getLang();
				if(lang_id==1){
					tf2=Typeface.createFromAsset(getAssets(), "font/Bradley_Hand_ITC_TT_Bold.ttf");}
				
				else if(lang_id==2){tf2=Typeface.createFromAsset(getAssets(), "font/mangal.ttf");}
				
				txtview.setTypeface(tf2);
				txtview.setText(favlist.get(i).getFav_sms());
				id=favlist.get(i).getFav_id();
				
				txtid=i;
				
				// Row views get the ids 2000 plus the index, so the third row (index 2) gets 2002.
				layout.setId(txtid+2000);
				
				txtview.setTextColor(getResources().getColor(R.color.brown));
				b= new ImageButton(this);
				b.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				b.setId(id);
				
				 
				b.setImageResource(R.drawable.delete);
				b.setBackgroundColor(Color.TRANSPARENT);
				layout.addView(txtview);
				tr.addView(layout);
				tr.addView(b);
				table.addView(tr,new TableLayout.LayoutParams(
		                LayoutParams.WRAP_CONTENT,
		                LayoutParams.WRAP_CONTENT));
				
				tr2.addView(br);
				table.addView(tr2, new TableLayout.LayoutParams(
		                LayoutParams.WRAP_CONTENT,
		                LayoutParams.WRAP_CONTENT));
				
				// Final copies are needed because the listeners capture them, while the loop
				// variables change.
				final int b_id=b.getId();
				final int txt_id=layout.getId();
				final int listindex=i;
				// The lookup finds the layout because its row was added to the table just above.
				lclick=(LinearLayout)findViewById(txt_id);
				
				lclick.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
							
						// listindex indexes the favlist loaded by this same call.
						q_id=favlist.get(listindex).getSms_id();
						cat_id=favlist.get(listindex).getCat_id();
						System.out.println(q_id);
						
						try
						{ 
							Intent myIntent=new Intent(v.getContext(),ViewSMS.class);
							myIntent.putExtra("qid", q_id);
							myIntent.putExtra("cat", cat_id);
							myIntent.putExtra("lang", favlist.get(listindex).getLang());
							startActivityForResult(myIntent, 0); 
						}
						catch(Exception e)
						{
							e.printStackTrace();
							Toast.makeText(v.getContext(), "Class not Found", Toast.LENGTH_SHORT).show();
						}
					}
				});
				bclick = (ImageButton) findViewById(b_id);
				bclick.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						// The button's id is the favourite id, so that row is the one deleted.
						boolean flag=dbsource.deleteFavourite(b_id);
						
				        if (flag) 
						{
					 	    // If the delete fails, the table and the database connection stay as
					 	    // they are.
					 	    dbsource.closeDatabse();
					        table.removeAllViews();
					        loadContent();
							Toast.makeText(view.getContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
				        	
						}	
					}
				});
			}
		}	
		
	}
	@Override
	protected void onRestart() {
		// Here the database is opened before super.onRestart, unlike onResume.
		dbsource.openDatabse();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		dbsource.openDatabse();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause closes the database, onResume reopens it, and onStop and onDestroy close it
		// again.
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
		dbsource.closeDatabse();
	}
}
