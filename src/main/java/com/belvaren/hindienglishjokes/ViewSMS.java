package com.belvaren.hindienglishjokes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * This class is to display the message in the view sms page
 *
 */
@SuppressLint("NewApi")
public class ViewSMS extends Activity{

	/**
	 * Here index is a position in val and listsize is val.size(). Both stay unset until Content
	 * finishes loading.
	 */
	private SMS q;
	private String quote;
	private TextView txtview;
	
	private TextView author;
	private String authorstr;
	private int auth_id;
	private List<SMS> val;
	private SMS s;
	private int listsize=0;
	private int lang_id;
	private int qid;
	private int cat;
	private int index=0;
	
	private String catname;
	private String catn;
	
	private ConnectionMonitor dbsource;
	private ConnectionDetector cd;
	private SharedPreferences prefs;
	private Favourites fav1;
	AlertDialogManager alert = new AlertDialogManager();
	SharedPreferences.Editor pref_editor;
	
	/** The mSharedPreferences. */
	private static SharedPreferences mSharedPreferences;// Declaring a 'mSharedPreferences' of type 'SharedPreferences'
	private AdView googlebanner; // Google banner
	private AdRequest adRequest;
	
	
	private SharedPreferences fav;
	/**
	 * message holds the text to share. It stays null until the first getQuote, and every share
	 * button calls toString on it.
	 */
	private StringBuilder message;
	Tracker tracker; //Analytics tracker
	ProgressDialog pDialog;
	private int type;
	Typeface tf2;
	
	@SuppressLint("NewApi") @Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  
	  setContentView(R.layout.viewsms);
	  googlebanner = (AdView) findViewById(R.id.adView);
	  // Initiate a generic request to load it with an ad
      adRequest = new AdRequest.Builder().build();
      googlebanner.loadAd(adRequest);
  	//tracking
     EasyTracker.getInstance().setContext(getApplicationContext());
  	tracker = EasyTracker.getTracker();
  	
  	
  	// StrictMode exists from API 9. Above that level permitAll turns off thread policy checks, so
  	// disk and network work on the main thread is not flagged.
  	if (Build.VERSION.SDK_INT > 9) {
		StrictMode.ThreadPolicy policy = new 
		StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		}
  	
	  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  prefs = PreferenceManager.getDefaultSharedPreferences(this);
	  mSharedPreferences = getApplicationContext().getSharedPreferences(
				"MyPref", MODE_PRIVATE);
	  
	  //get all the intent details of sms id, catgory id, category name and the language from the category page
	  qid= getIntent().getExtras().getInt("qid");
	  cat = getIntent().getExtras().getInt("cat");
	  lang_id =getIntent().getExtras().getInt("lang");
	  catname=getIntent().getExtras().getString("catname");	
	  catn=catname;
	
	  //open the database
	  dbsource = new ConnectionMonitor(getApplicationContext());
	 //open database
	  dbsource.openDatabse();
	  //set the font according to the language
	  if(lang_id==1){
		  tf2 = Typeface.createFromAsset(
					getAssets(),
					"font/Bradley_Hand_ITC_TT_Bold.ttf");
		}
		else if(lang_id==2){
			 tf2 = Typeface.createFromAsset(
					getAssets(),
					"font/mangal.ttf");
		}
	  
	  //get the textview for setting the text
	  txtview = (TextView) findViewById(R.id.textView1);
	  
	  txtview.setTypeface(tf2);
	  
	  //load the sms of the category in background
	  new Content().execute();
	
	  //get the textview for the previous button
	  ImageButton al=(ImageButton) findViewById(R.id.imageButton1);
		 al.setOnClickListener(new OnClickListener() {
				
			 @Override
			 public void onClick(View v) {
					
				 // Stepping back from the first item wraps around. For example, with listsize 5
				 // and index 0, the index becomes 4.
				 if (index==0){ //if the user is accessing the sms at the top of the list then the previous sms should show the bottom one
					 
					 index=listsize-1;
				 }
				 else {
					 index--; //pass the decremented index to display the previous sms
				 }
				
				 // getQuote always builds a new StringBuilder, so clearing it here only matters
				 // until that call returns.
				 message=null;
		
				 getQuote();
					
					
			 }
			});
		 //get the textview for the next button
		 ImageButton ar=(ImageButton) findViewById(R.id.imageButton2);
		 ar.setOnClickListener(new OnClickListener() {
				
			 @Override
			 public void onClick(View v) {
					
				 // The index may reach listsize here, and getQuote wraps it to 0. For example,
				 // with listsize 5 and index 4, the index becomes 5 and then 0.
				 index++; //To display the next sms we have to increase the index
				 
				 message=null;
				
				
				 getQuote();
					
					
				}
		});
		 
		 //Call SMS intent in the device and send the text to another number or contact
		 ImageButton sms=(ImageButton) findViewById(R.id.sms);
		 sms.setOnClickListener(new OnClickListener() {
		     @Override
		     public void onClick(View v) {
		    	//tracking 
		    	 tracker.trackEvent("Final page", "Sms bt", "SMS Category name"+catn, 0L);
		    	 Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		    	  sendIntent.putExtra("sms_body", message.toString()); 
		    	  sendIntent.setType("vnd.android-dir/mms-sms");
		    	 
				     startActivity(sendIntent );
		     }
		    });
		 
		//Call Share intent with the available option and share the sms to the other mode
		 ImageButton share=(ImageButton) findViewById(R.id.share);
		 share.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 tracker.trackEvent("Final page", "Share bt", "SMS Category name"+catn, 0L);
				 Intent i = new Intent(Intent.ACTION_SEND);
				 i.setType("text/plain");
				
				 i.putExtra(Intent.EXTRA_TEXT, message.toString());
				 startActivityForResult(i, 0);
				}
			});
		 
		 //Copy the message displayed on the screen to clip board and the user can paste the message at any time
		 final ImageButton copynPaste= (ImageButton) findViewById(R.id.copy); 
	     final ClipboardManager clipBoard = (ClipboardManager)this.getSystemService(
	     Context.CLIPBOARD_SERVICE); 

	     copynPaste.setOnClickListener(new OnClickListener() { 
	     	 @Override
	     	public void onClick(View v) { 
	     		tracker.trackEvent("Final page", "Copy bt", "SMS Category name"+catn, 0L);
	     		clipBoard.setText(message.toString()); //copy the complete message to the clipboard
	     		Toast.makeText(ViewSMS.this , "Copied", Toast.LENGTH_SHORT).show(); 
	     		}           
	     	 }); 
	     
	     
	     //Check if the internet is connected if yes Create a Facebook Intent and pass on the SMS to the Facebook intent
	     ImageButton fb=(ImageButton) findViewById(R.id.facebook);
		 fb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tracker.trackEvent("Final page", "Facebook bt", "SMS Category name"+catn, 0L);
					final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					 final NetworkInfo ni = cm.getActiveNetworkInfo();
					 
					 
					 if (ni == null) {
			                Toast.makeText(ViewSMS.this, "The device is not connected to internet", Toast.LENGTH_SHORT).show();
			            } else {
			            	//create the face-book intent here and pass it to Facebook
			            	Intent fbIntent = new Intent(getApplicationContext(), FBActivity.class);
				   		     fbIntent.putExtra("sms", message.toString());
				   		     startActivity(fbIntent);
			            }
				}
			});
		 
		//Open whatsapp on selecting the the button
		 ImageButton wa=(ImageButton) findViewById(R.id.watapp);
		 wa.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
			      	      Intent share = new Intent(Intent.ACTION_SEND);
					     // For Whatsapp package
			      	      share.setPackage("com.whatsapp");
			      	      share.setType("text/plain");

			      	     share.putExtra(Intent.EXTRA_TEXT,	message.toString());
			      	    Intent chosenIntent = Intent.createChooser(share, "Share With..");
			      	    startActivity(chosenIntent);
			 }
		});		 
		
		//again the English button onclick displays the category list for sms in English language
		 ImageButton english=(ImageButton) findViewById(R.id.english);
		 english.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 
			 Intent eng = new Intent(v.getContext(), CategoryList.class);
			 eng.putExtra("lang_id", 1);
			 startActivityForResult(eng, 0);
			}
		});
		 //again the Hindi button onclick displays the category list for sms in hindi language
		 ImageButton hindi=(ImageButton) findViewById(R.id.hindi);
		 hindi.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 
			 Intent hindiIntent = new Intent(v.getContext(), CategoryList.class);
			 hindiIntent.putExtra("lang_id", 2);
			 startActivityForResult(hindiIntent, 0);
			}
		});
		 
		//Open the favourite list with the favourite sms of both the languages
		 ImageButton fav=(ImageButton) findViewById(R.id.fav);
		 fav.setOnClickListener(new OnClickListener() {
		     @Override
		     public void onClick(View v) {
		    	 
		    	 Intent favIntent = new Intent(v.getContext(), FAVList.class);
		    	 startActivityForResult(favIntent, 0);
		     }
		    });
		 //Open the random sms screen
		 ImageButton random=(ImageButton) findViewById(R.id.random);
		 random.setOnClickListener(new OnClickListener() {
		     @Override
		     public void onClick(View v) {

		    	 Intent randomIntent = new Intent(v.getContext(), ViewRandom.class);
		    	 startActivityForResult(randomIntent, 0);
		     }
		    });
		 
		//All the favourite of the quotes that are displayed on the screen will be stored in the SQLite database
		// and the id of the SMS, its language, category id and the category name is passed on to the favourite table 
		 final ImageButton adfav=(ImageButton) findViewById(R.id.favbt);
		 adfav.setOnClickListener(new OnClickListener() {
		     @Override
		     public void onClick(View v) {
		    	//Send ona track of all the favourite clicks in the final activity is for Google analytics
		    	 tracker.trackEvent("Final page", "Add to favourite bt", "SMS Category name"+catn, 0L);
		    		// qid follows the SMS on screen because getQuote updates it, while cat,
		    		// lang_id and catname come from the starting intent.
		    		fav1=dbsource.addtoFavourites(quote, qid, lang_id, cat, catname);
		    	 //create a toast after favourites is added to database to intimate the user
		    	  Toast.makeText(v.getContext(), "Added to Favourites", Toast.LENGTH_SHORT).show(); 
		     }
		    });
		 
		}
		 //code to add menu options in the application
		 @Override
			public boolean onCreateOptionsMenu(Menu menu) {
				
				getMenuInflater().inflate(R.menu.main1, menu);
				return true;
			}
			//code to assign the menu options to exit, home, referefriend, back
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				// Handle item selection
				switch (item.getItemId()) {
				case R.id.exit:
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					Toast.makeText(ViewSMS.this , " You have selected EXIT ", Toast.LENGTH_SHORT).show();
					ViewSMS.this.startActivity(intent);
					return false;
				case R.id.home:
				      Intent intent1 = new Intent(this, HomeActivity.class);
				      intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				      startActivity(intent1);
				     
				      return false;
				      
				      
				case R.id.referefriend:
					 
					String msg="Check out this Android application that I'm using Which has the most amazing SMS \t\t http://link.example/app ";
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				  	sendIntent.putExtra("sms_body", msg); 
				  	sendIntent.setType("vnd.android-dir/mms-sms");
				  	 
					Toast.makeText(ViewSMS.this , "You have selected Refer Friend", Toast.LENGTH_SHORT).show();
					this.startActivity(sendIntent);
		
					return false;
		
				case R.id.back:
					 Intent catIntent = new Intent(getApplicationContext(), SMSList.class);
					 
					 // The same keys this screen received are passed on, so SMSList reopens the
					 // same category in the same language.
					 catIntent.putExtra("lang", lang_id);
					 catIntent.putExtra("cat", cat);
					 catIntent.putExtra("catname", catname);
					 startActivityForResult(catIntent, 0);
	                Toast.makeText(getApplicationContext(), "You have selected back", Toast.LENGTH_SHORT).show();
					 
						return false;
				default:
					return super.onOptionsItemSelected(item);
				}
				
				
			}
			/**
			 * This method is to get the sms text and to reinitialise the database as the user swipes from one sms to another sms 
			 * the database which was checked for displaying the list of sms is got from getFirst()
			 */
			private void getQuote(){
				//created a string builder say message which is used when the text is passed from one screen to another screen
				message= new StringBuilder();
				//if appropriate if the user index position has reached the sms list size of the particular category and has reached last displayed sms of the category then the index is reinitialised to zero 
				//so as to start all are from the beginning of the list and run the list again.
				if (index>=listsize){
					// This keeps index inside 0 to listsize-1 for the val.get calls below.
					index=0;
				}
				
				 //call the getter and get the SMS from the index position of the array
			
				quote = val.get(index).getSms();
				txtview.setText(quote);
				// qid is updated so that favourites save the SMS now shown rather than the one
				// that opened the screen.
				qid=val.get(index).getSms_id();
			
				// message always holds exactly the displayed text and is rebuilt on each draw.
				message.append(txtview.getText()); //keep the displayed sms as the message to share
				
			}
			 @Override
			    public void onStart()
			    {
			        super.onStart();
			        // This pairs with activityStop in onStop, so analytics sees one session for
			        // each visible period.
			        EasyTracker.getInstance().activityStart(this);
			    }

			


			@Override
			protected void onResume() {
				super.onResume();
				//open database if closed
				
				dbsource.openDatabse();
			}
			
			@Override
			protected void onRestart() {
				// onResume follows onRestart and calls openDatabse again.
				super.onRestart();
				//open database if closed after the restart of the application
				dbsource.openDatabse();
			}

			/**
			 * closing database onpause and it is re- opened in onresume
			 */
			@Override
			protected void onPause() {
				super.onPause();
				// This pairs with the open in onResume. The loaded list stays in memory while the
				// database is closed. While Content loads, its dialog shows and it still queries
				// through dbsource, so the database stays open.
				if(pDialog==null||!pDialog.isShowing())
					dbsource.closeDatabse();
			}

			/**
			 * closing database onDestroy
			 */
			@Override
			protected void onDestroy() {
				super.onDestroy();
				dbsource.closeDatabse();
			}
			
			//On Stop of the application stop tracking and close the database
			 @Override
			    protected void onStop()
			    {
			        super.onStop();
			        EasyTracker.getInstance().activityStop(this);
			        // Analytics is stopped and the database closed, just as in onPause, so close
			        // usually runs twice when the activity leaves the screen.
			        if(pDialog==null||!pDialog.isShowing())
			            dbsource.closeDatabse();
			    }
			 /**
			  * This method is to get the sms from the database for a perticular category, 
			  * get the index of the perticular sms which is selected to be the first in the list and give the index to next sms from its position in the list
			  *
			  */
				
			 
				public void getFirst(){
					// This runs on the AsyncTask worker thread. val, listsize and index are
					// written here and read on the main thread only after onPostExecute.
					val = dbsource.getAllSms(cat);
					listsize=val.size();
					  //using the quote id get the index of the 1st quote for that category
					 for (int i= 0; i<listsize; i++){
						 s= val.get(i);
						  if(s.getSms_id()==qid){
							
							  // If more rows share the id, the last match in the loop decides the
							  // index.
							  index=val.indexOf(s);
						  }
					  } 
					 
				}
				
				 
				/**
				 * The String type parameters are unused, and the task carries no input or result.
				 */
				class Content extends AsyncTask<String, String, String> {
					 
					  @Override
					  protected void onPreExecute() {
						  pDialog =new ProgressDialog(ViewSMS.this);
							pDialog.setMessage("Loading SMS...");
							pDialog.setIndeterminate(false);
							pDialog.setCancelable(false);
							pDialog.show();
					    super.onPreExecute();
					  }
				 
					  @Override
					  protected String doInBackground(String... params) {
						  getFirst();
						  
					   
					    return null;
					  }
				 
					  @Override
					  protected void onPostExecute(String result) {
						  // The dialog is dismissed before the first draw. getQuote then reads the
						  // list that getFirst filled in the background.
						  pDialog.dismiss();
						  getQuote();
						  super.onPostExecute(result);
					  }
					}
				}
