/*
 * Adapter that shows each category's trimmed name in a cat_layout row and marks categories newer
 * than the stored "lastcat" value with the update icon. It sets no font and adds no listeners, so
 * taps reach the list's own item click handling.
 */
package com.belvaren.hindienglishjokes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class OptimizeCategoryList extends ArrayAdapter<Category> {
	private List<Category> items;
	private final Activity context;
	int previndex = 0;
	Typeface tf;
	SharedPreferences preferences;

	public OptimizeCategoryList(Activity context, List<Category> items) {
		super(context, R.layout.item_layout, items);
		this.context = context;
		this.items = items;
		preferences = context.getSharedPreferences("pref",
				context.MODE_PRIVATE);
		// Same "lastcat" key as OptimizeCategory, but it defaults to 17 when unset, so category 18
		// already shows the icon.
		previndex = preferences.getInt("lastcat", 17);

	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.cat_layout, parent, false);
		TextView txt = (TextView) rowView.findViewById(R.id.item_id);
		// trim strips surrounding whitespace from the stored name before display.
		String catname = items.get(pos).getCategory().trim();
		txt.setText(catname);

		ImageView upicon = (ImageView) rowView.findViewById(R.id.updimg);
		upicon.setVisibility(View.GONE);
		int id = items.get(pos).getCat_id();
		// With previndex 17, ids 18 and above show the icon; a stored 0 hides it on every row.
		if (id > previndex && previndex != 0) {
			upicon.setVisibility(View.VISIBLE);
		}
		return rowView;
	}

	static class ViewHolder {
		public TextView txtview;
	}
}
