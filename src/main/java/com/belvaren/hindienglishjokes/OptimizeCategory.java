/*
 * ArrayAdapter that renders categories into cat_layout rows, picking a font by language id and
 * showing an update icon for categories newer than the stored "lastcat" value. A long press asks
 * for confirmation and then deletes the category through ConnectionMonitor. After a successful
 * delete it starts CategoryList again for the same language. Taps are passed on to the list's own
 * item click.
 */
package com.belvaren.hindienglishjokes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

@SuppressLint("Instantiatable")
public class OptimizeCategory extends ArrayAdapter<Category> {
	private List<Category> items;
	private final Activity context;
	Typeface tf1, tf2;
	SharedPreferences preferences;
	/**
	 * Highest category id already seen, read from the "pref" file; 18 when the key is unset.
	 */
	int lastcat;

	public OptimizeCategory(Activity context, List<Category> items, int lang_id) {
		super(context, R.layout.item_layout, items);
		this.context = context;
		this.items = items;
		preferences = context.getSharedPreferences("pref",
				context.MODE_PRIVATE);
		lastcat = preferences.getInt("lastcat", 18);
		// Both fonts are loaded once here and shared by all rows, rather than read from assets for
		// each row.
		tf1 = Typeface.createFromAsset(context.getAssets(),
				"font/Bradley_Hand_ITC_TT_Bold.ttf");
		tf2 = Typeface.createFromAsset(context.getAssets(), "font/mangal.ttf");
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so each call inflates a fresh row and its listeners capture the
		// current position.
		View rowView = inflater.inflate(R.layout.cat_layout, parent, false);
		TextView txt = (TextView) rowView.findViewById(R.id.item_id);

		RelativeLayout layout = (RelativeLayout) rowView
				.findViewById(R.id.rellist);

		int lang = items.get(pos).getLang_id();
		// Language 1 uses the first font, 2 the second, and any other id keeps the layout's font.
		if (lang == 1) {
			txt.setTypeface(tf1, Typeface.BOLD_ITALIC);
		} else if (lang == 2) {
			txt.setTypeface(tf2, Typeface.BOLD_ITALIC);
		}

		txt.setText(items.get(pos).getCategory());
		int lid = items.get(pos).getLang_id();
		int cid = items.get(pos).getCat_id();
		String category = items.get(pos).getCategory();
		// A long press asks to delete the category; a tap still goes to the list's item click.
		layout.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				showMessage(category, cid, lid);
				// Returning true consumes the long press, so no click follows it.
				return true;
			}
		});
		// A click listener makes the layout take taps itself, so the tap is passed on as an item
		// click; the cast expects the parent to be an AdapterView such as a ListView.
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((AdapterView<?>) parent).performItemClick(rowView, pos, getItemId(pos));
			}
		});

		ImageView upicon = (ImageView) rowView.findViewById(R.id.updimg);
		upicon.setVisibility(View.GONE);
		int id = items.get(pos).getCat_id();

		// With lastcat 18, id 19 shows the icon and id 18 does not; a stored 0 hides it on every
		// row.
		if (id > lastcat && lastcat != 0) {
			upicon.setVisibility(View.VISIBLE);

		}

		return rowView;
	}

	/**
	 * Opens the database, deletes by category id and closes it; only when deleteCategory returns
	 * true does it start CategoryList for the same language, otherwise nothing changes on screen.
	 */
	void delete(int cat_id, int lang) {
		boolean flag = false;
		ConnectionMonitor dbsource = new ConnectionMonitor(
				context.getApplicationContext());
		dbsource.openDatabse();
		flag = dbsource.deleteCategory(cat_id);
		dbsource.closeDatabse();
		if (flag == true) {
			Intent myIntent = new Intent(context.getApplicationContext(),
					CategoryList.class);
			myIntent.putExtra("lang_id", lang);
			context.startActivityForResult(myIntent, 0);
		}
	}

	void showMessage(String catname, final int cat_id, final int lang) {
		AlertDialog.Builder aDialog = new AlertDialog.Builder(context);
		aDialog.setMessage("Do you want to delete " + catname + " category");
		aDialog.setTitle("Hindi SMS Collection");
		// Not cancelable, so back or an outside touch cannot dismiss it; only OK or Cancel closes
		// it, and Cancel does nothing further.
		aDialog.setCancelable(false);

		aDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				delete(cat_id, lang);
			}
		});
		aDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		AlertDialog alertDialog = aDialog.create();
		alertDialog.show();

	}

	static class ViewHolder {
		public TextView txtview;
		public ImageButton delete;
	}
}
