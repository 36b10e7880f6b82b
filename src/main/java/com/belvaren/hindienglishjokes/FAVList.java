package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Lists the favourites through OptimizeFavList: tapping a text opens it in ViewSMS, and the delete
 * button removes it and restarts this screen.
 */
public class FAVList extends Activity {

	ListView list;
	private ConnectionMonitor dbsource;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favlist);

		dbsource = new ConnectionMonitor(getApplicationContext());
		dbsource.openDatabse();
		list = (ListView) findViewById(R.id.listview);
		list.setAdapter(new OptimizeFavList(this, dbsource.getAllFavourites()));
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
	protected void onStop() {
		super.onStop();
		dbsource.closeDatabse();
	}
}
