/*
 * Adapter for a list of SMS jokes in item_layout rows. Each row shows the text at size 15 with a
 * font chosen by language id. An update icon appears for ids above the stored "previndex". It
 * takes a plain Context and adds no listeners.
 */
package com.belvaren.hindienglishjokes;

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

public class OptimizeSMSList extends ArrayAdapter<SMS> {
	private List<SMS> items;
	private final Context context;
	int previndex = 0;
	SharedPreferences preferences;
	Typeface tf1, tf2;

	public OptimizeSMSList(Context context, List<SMS> items) {
		super(context, R.layout.item_layout, items);

		this.context = context;
		this.items = items;
		preferences = context.getSharedPreferences("pref",
				context.MODE_PRIVATE);
		// When "previndex" has never been stored, the default 0 turns the update icon off on every
		// row.
		previndex = preferences.getInt("previndex", 0);

		tf1 = Typeface.createFromAsset(context.getAssets(),
				"font/Bradley_Hand_ITC_TT_Bold.ttf");
		tf2 = Typeface
				.createFromAsset(context.getAssets(), "font/DroidHindi.ttf");
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.item_layout, parent, false);
		TextView txt = (TextView) rowView.findViewById(R.id.item_id);
		txt.setTextSize(15);
		int lang = items.get(pos).getLang_id();
		// Language 1 takes the first font, 2 the second; any other id keeps the layout font.
		if (lang == 1) {
			txt.setTypeface(tf1);
		} else if (lang == 2) {
			txt.setTypeface(tf2);
		}

		String joke = items.get(pos).getSms();
		txt.setText(joke);

		ImageView upicon = (ImageView) rowView.findViewById(R.id.updimg);
		upicon.setVisibility(View.GONE);
		int id = items.get(pos).getSms_id();
		// For example, previndex 120 shows the icon for sms_id 121 but not for 120.
		if (id > previndex && previndex != 0) {
			upicon.setVisibility(View.VISIBLE);
		}

		return rowView;
	}

	static class ViewHolder {
		public TextView txtview;
	}
}
