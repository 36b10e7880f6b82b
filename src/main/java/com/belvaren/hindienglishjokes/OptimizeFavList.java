/*
 * Adapter that renders saved favourites in fav_layout rows, choosing a font by language. Tapping a
 * row's text opens ViewSMS for the underlying joke with its category and language. The delete
 * button removes the favourite through ConnectionMonitor. On success the host activity is
 * restarted with its own intent so the list is built again.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class OptimizeFavList extends ArrayAdapter<Favourites> {
	private List<Favourites> items;
	private final Activity context;
	int previndex = 0;
	Typeface tf1, tf2;
	SharedPreferences preferences;

	public OptimizeFavList(Activity context, List<Favourites> items) {
		super(context, R.layout.item_layout, items);
		this.context = context;
		this.items = items;
		tf1 = Typeface.createFromAsset(context.getAssets(), "font/Bradley_Hand_ITC_TT_Bold.ttf");
		// The second font here is DroidHindi.ttf, while OptimizeCategory uses mangal.ttf for
		// language 2.
		tf2 = Typeface.createFromAsset(context.getAssets(), "font/DroidHindi.ttf");

	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.fav_layout, parent, false);
		TextView txt = (TextView) rowView.findViewById(R.id.item_id);
		// setTextSize with a plain number is in scaled pixels, so 15 follows the user's font size
		// setting.
		txt.setTextSize(15);
		/**
		 * Store the list.get(position).getLang() in lang
		 */
		int lang = items.get(pos).getLang();
		if (lang == 1) {
			txt.setTypeface(tf1);
		} else if (lang == 2) {
			txt.setTypeface(tf2);
		}

		final String sms = items.get(pos).getFav_sms();
		// delid is the favourite's own id and is used for deletion; smsId is the joke's id and
		// goes to ViewSMS.
		final int delid = items.get(pos).getFav_id();
		final int smsId = items.get(pos).getSms_id();
		final int cat = items.get(pos).getCat_id();
		final int lang_id = items.get(pos).getLang();
		final String catn = items.get(pos).getCategory();
		txt.setText(sms);
		txt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent quoteIntent = new Intent(context.getApplicationContext(), ViewSMS.class);
				quoteIntent.putExtra("qid", smsId);
				quoteIntent.putExtra("cat", cat);
				quoteIntent.putExtra("lang", lang_id);
				quoteIntent.putExtra("catname", catn);
				quoteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(quoteIntent);
			}
		});
		ImageButton del = (ImageButton) rowView.findViewById(R.id.delete);
		del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deteleFav(delid);

			}
		});

		return rowView;

	}

	/**
	 * Deletes by favourite id; if deleteFavourite returns false the list stays as it is.
	 */
	void deteleFav(int delid) {
		ConnectionMonitor dbsource = new ConnectionMonitor(context);

		dbsource.openDatabse();
		boolean flag = dbsource.deleteFavourite(delid);

		dbsource.closeDatabse();
		if (flag == true) {
			refersh();
		}

	}

	private void refersh() {
		// finish runs before startActivity, so the current instance is replaced by a new one from
		// the same intent instead of being stacked under it.
		Intent intent = context.getIntent();
		context.finish();
		context.startActivity(intent);
	}

	static class ViewHolder {
		public TextView txtview;
	}
}
