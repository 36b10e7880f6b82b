/*
 * Checks at most once per calendar day for new jokes and categories from a web service and stores
 * them in the local database through ConnectionMonitor. onCreate compares today's key with the
 * "date" preference and, if they differ and a network is active, starts UpdateQuote, whose
 * background thread runs postData and then convertToString. postData sends the newest stored joke
 * and category indexes and leaves the response stream in ins, and convertToString parses it,
 * inserts rows and builds the summary in message. When the task finishes, message is shown in a
 * dialog whose OK button returns to HomeActivity.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateApp extends Activity {

	int cat_id=16;
	String cat_str=Integer.toString(cat_id);
	ProgressDialog pDialog;
	SharedPreferences preferences;
	SharedPreferences.Editor edit;
	ConnectionMonitor dbsource;
	private String result=null;
	private InputStream ins=null;
	private BufferedReader reader;
	private StringBuilder sb=null;
	StringBuilder currentdate;
	String setdate;
	/**
	 * Holds the summary lines from both the category and the count sections, and is created once
	 * in onCreate.
	 */
	StringBuilder msb;
	TextView txt;
	/**
	 * catcounter stays 0 when the response has no "catlist", so the check after "list" then
	 * depends only on countupdate.
	 */
	private int countupdate=0, catcounter;
	private String message;
	private String url="http://cms.jokesapp.example/hindijokes.php";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The database is opened before either branch below, so the background task can write
		// through dbsource.
		dbsource=new ConnectionMonitor(getApplicationContext());
		dbsource.openDatabse();
		preferences=getApplicationContext().getSharedPreferences("pref", MODE_PRIVATE);
		edit=preferences.edit();
		msb= new StringBuilder();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		
		// permitAll lifts the thread-policy checks, including network use on the main thread, on
		// API levels above 9.
		if(Build.VERSION.SDK_INT>9)
		{
			StrictMode.ThreadPolicy policy= new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		Calendar c= Calendar.getInstance();
		int yy=c.get(Calendar.YEAR);
		System.out.println("Year : "+yy);
		int mm=c.get(Calendar.MONTH);
		System.out.println("Month : "+mm);
		int dd=c.get(Calendar.DAY_OF_MONTH);
		System.out.println("Day : "+dd);
		
		// The key is day, zero-based month and year joined by '-' (day 7, month index 0 gives "7-0-"
		// followed by the year). It is only compared for equality with the stored "date".
		currentdate=new StringBuilder().append(dd).append('-').append(mm).append('-').append(yy);
		setdate=preferences.getString("date", "No date");
		
		ConnectivityManager cm= (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni=cm.getActiveNetworkInfo();
		
		// With no active network only a toast appears and the date is not saved, so the next
		// launch checks again.
		if(ni==null)
			Toast.makeText(getApplicationContext(), "The device is not connected to internet", Toast.LENGTH_SHORT).show();
		else if(!(currentdate.toString()).equals(setdate)){
			
			System.out.println(setdate);
			System.out.println(currentdate.toString());
			// The date is saved before the request starts, so another launch the same day shows
			// "No updates Available". If postData fails or the answer can't be read, a catch clears
			// the key so the next launch tries again.
			edit.putString("date", currentdate.toString());
			edit.commit();
			new UpdateQuote().execute();
		}
		else {
			System.out.println(setdate);
			System.out.println(currentdate.toString());
			message="No updates Available";
			showMessage(message);
		}
	}
	
	void postData()
	{
		try
		{
			// The newest stored joke and category indexes are saved as "previndex" and "lastcat"
			// and sent as quote_index and cat_index.
			int index=dbsource.getLastSMS();
			int catindex=dbsource.getLastCategory();
			
			String index_str=Integer.toString(index);
			// This local shadows the cat_str field, so the request carries the database's category
			// index, not the field's value.
			String cat_str=Integer.toString(catindex);
			System.out.println(index_str);
			
			edit.putInt("previndex", index);
			edit.putInt("lastcat", catindex);
			edit.commit();
			
			List<NameValuePair> params= new ArrayList<NameValuePair>(2);
			
			params.add(new BasicNameValuePair("quote_index",index_str));
			params.add(new BasicNameValuePair("cat_index",cat_str));
			
			HttpClient client= new DefaultHttpClient();
			HttpPost post= new HttpPost(url);
			
			post.setHeader("User-Agent","JokesMasti/v15/and");
			post.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse response=client.execute(post);
			HttpEntity entity=response.getEntity();
			// If the entity is null, ins is not set, so reading in convertToString fails and its
			// parse catch replaces this message with "Error in Connection" and clears the date.
			if(entity!=null)
			{
				ins=entity.getContent();
			}
			else
			{
				message="No update Available";
			}	
		}
		catch(Exception e)
		{
			// After a failure here ins is not set, so convertToString's parse step fails too and
			// ends with the same message.
			message="Error in Connection";
			edit.putString("date", null);
			edit.commit();
			e.printStackTrace();
		}
	}
	
	private void convertToString() {
		try{
			// The reader buffers 8 characters at a time and decodes the body as UTF-8.
			reader=new BufferedReader(new InputStreamReader(ins,"UTF-8"),8);
			sb=new StringBuilder();
			sb.append(reader.readLine()+"\n");
			String line="0";
			
			while((line=reader.readLine())!=null)
			{
				sb.append(line+"\n");
			}
			ins.close();
			// Anything before the first '{' is dropped. With no '{', indexOf gives -1 and
			// substring throws, which the catch below logs.
			int index=sb.indexOf("{");
			result=sb.substring(index);
		}
		catch(Exception e)
		{
			Log.e("String convert", "Cannot convert insput Stream");
		}
		
		try
		{
			JSONObject jres=new JSONObject(result);
			
			// "catlist" is optional, but "list" and "update" must be present. getJSONArray throws
			// when they are missing, which skips the rest to the catch below.
			if(result.contains("catlist"))
			{
				JSONArray jcat= jres.getJSONArray("catlist");
				System.out.println(jcat.toString());
				catcounter=jcat.length();
				if(catcounter>0)
				{
					for(int i=0;i<jcat.length();i++)
					{
						JSONObject jobj=jcat.getJSONObject(i);
						String newcat_name=jobj.getString("cat_name");
						int newlang_id=jobj.getInt("lang_id");
						int cat=jobj.getInt("cat_id");
						msb.append("New category added ").append(newcat_name).append('\n');
						dbsource.addtoCategory(newlang_id, newcat_name, cat);
						
						System.out.println("Add Successfull to Category !");
					}
				}
			}
			JSONArray jarr=jres.getJSONArray("list");
			countupdate= jarr.length();
			System.out.println(countupdate);
			// With 0 jokes but 2 new categories, this branch still runs and shows the category
			// lines; with 0 and 0, "No update available" is shown.
			if(countupdate!=0||catcounter!=0)
			{
				for(int i=0;i<jarr.length();i++)
				{
					
					JSONObject jobj=jarr.getJSONObject(i);
					int cat_id=jobj.getInt("cat_id");
					String joke=jobj.getString("sms");
					int lang_id=jobj.getInt("lang_id");
					int sms_id=jobj.getInt("sms_id");
					// The arguments are passed as language, joke text, category and the server's
					// sms_id.
					dbsource.addtoSMS(lang_id,joke,cat_id,sms_id);
				}
			
				JSONArray jup=jres.getJSONArray("update");
				for(int i=0;i<jup.length();i++)
				{
					
					JSONObject jobj=jup.getJSONObject(i);
					int count=jobj.getInt("count");
					String catname=jobj.getString("cat_name");
					System.out.println(catname);
					// A count of 5 for a category named "Funny" adds the line "5 SMS added to
					// Funny".
					msb.append(count).append(" SMS added to ").append(catname).append('\n');
				}
				message=msb.toString();
				System.out.println(message);
			}
			else
			{
				message="No update available";
			}	
		}
		catch(Exception e)
		{
			Log.e("Parsering error", "Cannot parse insput Stream");
			message="Error in Connection";
			// Putting null removes the key, so the next launch reads "No date", which never
			// matches a date key and triggers a new check.
			edit.putString("date", null);
			edit.commit();
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This reopens the database closed in onPause or onStop.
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
		// While the update task runs, its dialog shows and it still writes through dbsource.
		if(pDialog==null||!pDialog.isShowing())
			dbsource.closeDatabse();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database is closed here even if the task is still running.
		dbsource.closeDatabse();
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(pDialog==null||!pDialog.isShowing())
			dbsource.closeDatabse();
	}

	/**
	 * The String parameters and result are unused. doInBackground runs on a worker thread, and the
	 * pre and post steps run on the UI thread.
	 */
	class UpdateQuote extends AsyncTask<String, String, String>
	{
		protected void onPreExecute()
		{
			
			pDialog= new ProgressDialog(UpdateApp.this);
			pDialog.setMessage("Updating Hindi Jokes...");
			pDialog.setIndeterminate(false);
			// The dialog can't be cancelled, so it stays visible for the whole task, which is what
			// onPause and onStop check.
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			postData();
			convertToString();
			return null;
		}
		protected void onPostExecute(String result) 
		{
			// This runs after both methods have returned, so message holds its final value.
			pDialog.dismiss();
			showMessage(message);
			super.onPostExecute(result);
		}
	}
	/**
	 * The only button is OK. FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomeActivity and closes
	 * the activities above it, including this one.
	 */
	void showMessage(String message)
	{
		AlertDialog.Builder aDialog = new AlertDialog.Builder(this);
		  aDialog.setMessage(message);
		  aDialog.setTitle("Hindi Jokes Masti");
		  aDialog.setCancelable(false);
		  aDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

		   public void onClick(DialogInterface dialog, int which) {
		           Intent update=new Intent(getApplicationContext(),HomeActivity.class);
		           update.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		           startActivity(update);
		    
		   }});
		  AlertDialog alertDialog = aDialog.create();
		  alertDialog.show();
	
	}
}
