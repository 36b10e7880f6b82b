package com.belvaren.hindienglishjokes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Random;

/**
 * This activity is to view a random SMS from all the SMS in the database
 */
public class ViewRandom extends Activity{

	/**
	 * The fields quote, q_id, lang_id, cat and catname describe the SMS on screen. getQuote
	 * overwrites all of them on every draw, so the favourite button always saves whatever is
	 * currently shown.
	 */
	private Favourites fav1;
	private String quote;
	private TextView txtview;
	private TextView author;
	private String authorstr;
	private int auth_id;
	private List<SMS> val;
	private int listsize=0;
	private int lang_id=1;
	private int cat;
	private int q_id;
	private String catname;
	private int index=0;
	private Random r;
	private String messageToPost;
	private Typeface tf2;
	private ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();
	private ConnectionMonitor dbsource;
	SharedPreferences.Editor pref_editor;
	private static SharedPreferences mSharedPreferences;// Declaring a 'mSharedPreferences' of type 'SharedPreferences'
	private AdView googlebanner; // Google banner
	private AdRequest adRequest;
	
	/**
	 * This method is used to creat a new activity when the user presses the random button on the home screen
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.random);
	googlebanner = (AdView) findViewById(R.id.adView);
	 // Initiate a generic request to load it with an ad
     adRequest = new AdRequest.Builder().build();
     
     //Load the Google Ad to the banner
    googlebanner.loadAd(adRequest);
	fav1 = new Favourites();
	dbsource = new ConnectionMonitor(getApplicationContext());
	//open the database
	dbsource.openDatabse();
	//get a collection of all the sms in the table
	val = dbsource.getAllSms();
	// getQuote draws from 0 to listsize-1, so the table must hold at least one row.
	// Random.nextInt(0) throws IllegalArgumentException.
	listsize=val.size();
	r = new Random();
	txtview = (TextView) findViewById(R.id.textView1);
	//initially when the screen is in random screen call getQuote to get any one random quote from the database
	getQuote();
	// getQuote has already stored the same text here. Every share button reads messageToPost,
	// while copy and Facebook read the TextView, and both hold the same text.
	messageToPost= quote;
	//set orientation to portrait mode
	 super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	 //For checking internet connectivity
	 cd = new ConnectionDetector(getApplicationContext());
	 //Both the previous and the next button show another random sms
	 ImageButton al=(ImageButton) findViewById(R.id.imageButton1);
	 // There is no history of shown indexes, so "previous" draws a fresh random SMS just like
	 // "next" and may repeat the current one.
	 al.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getQuote();
			}
		});
	 
	 ImageButton ar=(ImageButton) findViewById(R.id.imageButton2);
	 ar.setOnClickListener(new OnClickListener() {
			
		 @Override
			public void onClick(View v) {
				getQuote();
				
			}
		});
	
	 //Create an sms intent and pass the message to post
	 ImageButton sms=(ImageButton) findViewById(R.id.sms);
	 sms.setOnClickListener(new OnClickListener() {
	     @Override
	     public void onClick(View v) {

    	 // ACTION_VIEW with the mms-sms type opens the messaging composer, and the "sms_body"
    	 // extra prefills its text.
    	 Intent sendIntent = new Intent(Intent.ACTION_VIEW);
    	  sendIntent.putExtra("sms_body", messageToPost); 
    	  sendIntent.setType("vnd.android-dir/mms-sms");
    	  startActivity(sendIntent);
	     }
	    });
	 
	 //Whatsapp api to send whatsapp messages from whatsapp installed in the device
	 ImageButton wa=(ImageButton) findViewById(R.id.watapp);
	 wa.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 // setPackage limits ACTION_SEND to WhatsApp, so the chooser only lists that app's
			 // share targets.
			 Intent share = new Intent(Intent.ACTION_SEND);
		     // For Whatsapp package
      	      share.setPackage("com.whatsapp");
      	      share.setType("text/plain");

      	     share.putExtra(Intent.EXTRA_TEXT, messageToPost);
      	    Intent chosenIntent = Intent.createChooser(share, "Share With..");
      	    startActivity(chosenIntent);
		 }
		});
	 
	 
	 //Use the default sharing api in the android to share the sms to other devices
	 ImageButton share=(ImageButton) findViewById(R.id.share);
	 share.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 //call the android share intent
			 Intent i = new Intent(Intent.ACTION_SEND);
			 i.setType("text/plain");
			 i.putExtra(Intent.EXTRA_TEXT, messageToPost);
			 // The request code 0 is never checked, because this activity does not override
			 // onActivityResult.
			 startActivityForResult(i, 0);
		 }
		});
	 
	 // use the android copy api and store the message in clipboard
	 final ImageButton copynPaste= (ImageButton) findViewById(R.id.copy); 
     final ClipboardManager clipBoard = (ClipboardManager)this.getSystemService(
     Context.CLIPBOARD_SERVICE); 

     copynPaste.setOnClickListener(new OnClickListener() { 
     	 @Override 
     	 public void onClick(View v) { 
     		// This copies the displayed text, which is always equal to messageToPost after
     		// getQuote.
     		clipBoard.setText(txtview.getText()); 
     		Toast.makeText(ViewRandom.this , "Copied", Toast.LENGTH_SHORT).show(); 
     		}           
     	 }); 
     
     //Check if the internet is connected and only then open the Facebook intent
     ImageButton fb=(ImageButton) findViewById(R.id.facebook);
	 fb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				 final NetworkInfo ni = cm.getActiveNetworkInfo();
				 
				 
				 // Only a null NetworkInfo counts as offline. Any non-null network, whatever its
				 // state, opens FBActivity.
				 if (ni == null) {
		                Toast.makeText(ViewRandom.this, "The device is not connected to internet", Toast.LENGTH_SHORT).show();
		            } else {
		            	Intent fbIntent = new Intent(getApplicationContext(), FBActivity.class);
			   		     // The TextView's CharSequence is passed under the "sms" key.
			   		     fbIntent.putExtra("sms", txtview.getText());
			   		     startActivity(fbIntent);
		            }
			}
		});
	 
	 //Open category activity with the appropriate language selected
	 ImageButton english=(ImageButton) findViewById(R.id.english);
	 english.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 
			 Intent eng = new Intent(v.getContext(), CategoryList.class);
			 // Language id 1 is English and 2 is Hindi, the same codes getQuote uses to pick a
			 // font.
			 eng.putExtra("lang_id", 1);
			 startActivityForResult(eng, 0);
			}
		});
	 
	 //Open category activity with the hindi language
	 ImageButton hindi=(ImageButton) findViewById(R.id.hindi);
	 hindi.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 
			 Intent hindiIntent = new Intent(v.getContext(), CategoryList.class);
			 hindiIntent.putExtra("lang_id", 2);
			 startActivityForResult(hindiIntent, 0);
			}
		});
	 
	//Open favourite activity with both the language
	 ImageButton fav=(ImageButton) findViewById(R.id.fav);
	 fav.setOnClickListener(new OnClickListener() {
	     @Override
	     public void onClick(View v) {
	    	 
	    	 Intent favIntent = new Intent(v.getContext(), FAVList.class);
	    	 startActivityForResult(favIntent, 0);
	     }
	    });
	 //Open a new random sms screen
	 ImageButton random=(ImageButton) findViewById(R.id.random);
	 random.setOnClickListener(new OnClickListener() {
	     @Override
	     public void onClick(View v) {

	    	 // This stacks another ViewRandom on top. It opens its own connection and loads the
	    	 // full SMS list again.
	    	 Intent randomIntent = new Intent(v.getContext(), ViewRandom.class);
	    	 startActivityForResult(randomIntent, 0);
	     }
	    });
	 
	// Add the quote to favourite table in database 
	 ImageButton adfav=(ImageButton) findViewById(R.id.favbt);
	 adfav.setOnClickListener(new OnClickListener() {
	     @Override
	     public void onClick(View v) {
	    	
	    		 
	    		 // The cat, q_id, lang_id and catname of the shown SMS are saved with it.
	    		 fav1=dbsource.addtoFavourites(quote, q_id, lang_id, cat, catname);
	    	 
	    	Toast.makeText(v.getContext(), "Added to Favourites", Toast.LENGTH_SHORT).show();
	     }
	    });
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main1, menu);
		return true;
	}
	
	
	//This is dealing with adding option menu on the screen. It will go back to home activity, exit, refer friend, back
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		//This selection will exit the application and go to android home
		case R.id.exit:
			// CATEGORY_HOME brings up the launcher. This activity is not finished and stays in the
			// back stack.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			Toast.makeText(ViewRandom.this , " You have selected EXIT ", Toast.LENGTH_SHORT).show();
			ViewRandom.this.startActivity(intent);
			return false;
		//This selection will go back to the home page of the applications
			case R.id.home:
			      Intent intent1 = new Intent(this, HomeActivity.class);
			      // CLEAR_TOP finishes every activity above an existing HomeActivity in the task
			      // instead of adding a second one.
			      intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			      startActivity(intent1);
			     
			      return false;
			      
		//call the SMS intent and message to share
		case R.id.referefriend:
			 
			String msg="Check out this Android application that I'm using Which has the most amazing SMS \t\t http://link.example/app "; 
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
	     	  sendIntent.putExtra("sms_body", msg); 
	     	  sendIntent.setType("vnd.android-dir/mms-sms"); 
			Toast.makeText(ViewRandom.this , "You have selected Refer Friend", Toast.LENGTH_SHORT).show();
			this.startActivity(sendIntent);

			return false;

		case R.id.back:
			 // With no flags set, each press adds a new HomeActivity on top of the stack.
			 Intent b = new Intent(getApplicationContext(), HomeActivity.class);
            Toast.makeText(getApplicationContext(), "You have selected back", Toast.LENGTH_SHORT).show();
			 startActivity(b);
			 
				return false;
		default:
			return super.onOptionsItemSelected(item);
		}
		
		
	}
	
	
	/**
	 * This method is to get any one sms from the collection of sms 
	 * 
	 */
	private void getQuote(){
		//Create an index from our listsize
		index=r.nextInt(listsize);
		// This prints the drawn index to standard output, which goes to logcat on Android.
		System.out.println(index);
		//get the quote from the ist and set it to the text view by getting it from the database
		quote = val.get(index).getSms();
		txtview.setText(quote);
		// lang_id is read before the font choice below and is also passed to addtoFavourites.
		lang_id =val.get(index).getLang_id();
		q_id=val.get(index).getSms_id();
		cat=val.get(index).getCat_id();
		catname=dbsource.getCat(cat);
		final TextView view = (TextView) findViewById(R.id.textView1);
		//set the font according to the language
		if(lang_id==1){
			// The typeface is loaded from assets on every draw, with no cache kept between calls.
			tf2 = Typeface.createFromAsset(
					getAssets(),
					"font/Bradley_Hand_ITC_TT_Bold.ttf");
		}
		else if(lang_id==2){
			 tf2 = Typeface.createFromAsset(
					getAssets(),
					"font/mangal.ttf");
		}
		// If lang_id is neither 1 nor 2, tf2 keeps the typeface from the previous draw.
		txtview.setTypeface(tf2);
		//get the text of the random sms
		messageToPost= txtview.getText().toString();
	}
	
	/**
	 * Opening the databse on the onresume
	 */
	 @Override
		protected void onResume() {
			// onCreate has already opened the database, so on the first resume openDatabse runs a
			// second time.
			super.onResume();
			//open database
			dbsource.openDatabse();
		}

		/**
		 * closing the databse
		 */
		@Override
		protected void onPause() {
			super.onPause();
			// The SMS list is already in memory, so closing the database here does not affect the
			// text on screen or navigation.
			dbsource.closeDatabse();
		}

		/**
		 * closing the databse
		 */
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Close is also called from onPause and onStop, so closeDatabse is invoked several
			// times during one teardown.
			dbsource.closeDatabse();
		}
		
		/**
		 * closing the database 
		 */
		@Override
		protected void onStop() {
			super.onStop();
			// onStop always follows onPause, so this is a second close in the same exit sequence.
			dbsource.closeDatabse();
		}

}
