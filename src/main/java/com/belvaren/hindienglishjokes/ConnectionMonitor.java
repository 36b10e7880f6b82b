/*
 * Wraps the app's SQLite database of categories, jokes and favourites in one object per activity.
 * openDatabse stores a writable handle from SQLHelper in a field that every query and insert uses,
 * so it must run before any of them; closeDatabse closes the helper. Reads walk a Cursor from the
 * first row to the last and map each row through the private cursorTo helpers into Category, SMS
 * or Favourites objects; an empty result gives an empty list. Inserts write a ContentValues row
 * and then read it back by the row id that insert returns.
 */
package com.belvaren.hindienglishjokes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ConnectionMonitor {
	/**
	 * Set by openDatabse and not cleared by closeDatabse, so after a close it still refers to the
	 * closed handle until openDatabse runs again.
	 */
	private SQLiteDatabase database;
	private SQLHelper dbhelper;

	// table columns
	private String[] fav_cols = { "fav_lang", "fav_id", "fav_sms", "sms_id", "cat_id", "category" };
	/**
	 * These arrays, like fav_cols above, list the columns each read-back query fetches. Each must
	 * hold every name its cursorTo helper looks up.
	 */
	private String[] sms_cols = { "lang_id", "sms_id", "sms", "cat_id" };
	private String[] cat_cols = { "lang_id", "cat_id", "category" };

	public ConnectionMonitor(Context context) {
		dbhelper = new SQLHelper(context);
	}

	// open the database for operations
	public void openDatabse() throws SQLException {
		database = dbhelper.getWritableDatabase();
	}

	// closing the database for operations 
	public void closeDatabse() throws SQLException
	{
		dbhelper.close();
	}

	// to retrieve max sms id from sms_table
	public int getLastSMS(){

		// An aggregate without GROUP BY yields exactly one row, so moveToFirst lands on it; on an
		// empty table that row's value is NULL.
		Cursor cursor = database.rawQuery("select max(sms_id) from sms_table", null);
		cursor.moveToFirst();
		int lindex = cursor.getInt(0);
		cursor.close();
		System.out.println(lindex);
		return lindex;
	}
	// to retrieve max category id from category_table
	public int getLastCategory(){

		Cursor cursor = database.rawQuery("select max(cat_id) from category_table", null);
		cursor.moveToFirst();
		int lindex = cursor.getInt(0);
		cursor.close();
		System.out.println(lindex);
		return lindex;
	}

	// add favourite joke to fav_table
	public Favourites addtoFavourites(String fav,int sms_id,int lang,int cat_id,String category)
	{

		ContentValues values = new ContentValues();

		values.put("fav_lang", lang);
		values.put("fav_sms", fav);
		values.put("sms_id",sms_id);
		values.put("cat_id",cat_id);
		values.put("category",category);

		// insert returns the new row id, or -1 on failure. The read-back finds the row only when
		// fav_id holds that row id.
		long newid = database.insert("fav_table", null, values);
		Cursor cursor = database.query("fav_table", fav_cols, "fav_id=" + newid, null, null, null, null);

		cursor.moveToFirst();
		Favourites newfav = cursorToFavourites(cursor);
		cursor.close();
		System.out.println("Added to favourites !");
		return newfav;
	}
	// to populate sms_table
	public SMS addtoSMS(int lang_id,String sms,int cat_id,int sms_id)
	{

		ContentValues values = new ContentValues();

		values.put("lang_id", lang_id);
		values.put("sms_id",sms_id);
		values.put("cat_id",cat_id);
		values.put("sms",sms);

		long newid = database.insert("sms_table", null, values);
		// Read back by "sms_id=" plus the row id, which finds the inserted joke only when its
		// sms_id equals the table's row id.
		Cursor cursor = database.query("sms_table", sms_cols, "sms_id=" + newid, null, null, null, null);

		cursor.moveToFirst();
		SMS newsms = cursorToSMS(cursor);
		cursor.close();
		System.out.println("Added to SMS !");
		return newsms;
	}

	// search jokes by text or by category name
	public List<SMS> getSearch(String s){

		List<SMS> searchlist = new ArrayList<SMS>();

		// The term is wrapped for LIKE and bound once per placeholder. For example, "dog" becomes
		// "%dog%", matching joke text or a category name that contains it. Any % or _ the user
		// types also acts as a wildcard.
		String pattern = "%" + s + "%";
		Cursor cursor = database.rawQuery("select * from sms_table where sms like ? or cat_id in (select cat_id from category_table where category like ?)", new String[] { pattern, pattern });

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			SMS quote = cursorToSMS(cursor);
			searchlist.add(quote);
			cursor.moveToNext();
		}
		cursor.close();
		return searchlist;

	}
	// to populate category_table
	public Category addtoCategory(int lang_id,String catname,int cat_id)
	{

		ContentValues values = new ContentValues();

		values.put("lang_id", lang_id);
		values.put("cat_id", cat_id);
		values.put("category", catname);

		long newid = database.insert("category_table",null,values);
		// Read back by "cat_id=" plus the row id, so the caller's cat_id must equal that row id
		// for the new category to be found.
		Cursor cursor = database.query("category_table",cat_cols,"cat_id=" + newid, null, null, null, null);

		cursor.moveToFirst();
		Category newcat = cursorToCategory(cursor);
		cursor.close();
		System.out.println("Added to Category !");
		return newcat;
	}


	// get all favourite jokes from fav_table
	public List<Favourites> getAllFavourites(){

		List<Favourites> favlist = new ArrayList<Favourites>();
		Cursor cursor = database.rawQuery("select fav_lang,fav_id,fav_sms,sms_id,cat_id,category from fav_table", null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			Favourites fav = cursorToFavourites(cursor);
			favlist.add(fav);
			cursor.moveToNext();
		}
		cursor.close();
		return favlist;

	}
	// get all categories of a language from category_table
	public List<Category> getAllCategory(int lang_id){

		List<Category> catlist = new ArrayList<Category>();
		// lang_id is an int joined into the SQL. Results come highest cat_id first, and a language
		// with no rows yields an empty list.
		Cursor cursor = database.rawQuery("select cat_id,category,lang_id from category_table where lang_id="+lang_id+" ORDER BY cat_id desc", null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			Category cat = cursorToCategory(cursor);
			catlist.add(cat);
			cursor.moveToNext();
		}
		cursor.close();
		return catlist;
	}
	// get all jokes of a category from sms_table
	public List<SMS> getAllSms(int cat_id){

		List<SMS> smslist = new ArrayList<SMS>();

		// Jokes come back highest sms_id first.
		Cursor cursor = database.rawQuery("select * from sms_table where cat_id="+cat_id+" order by sms_id desc", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SMS sms = cursorToSMS(cursor);
			smslist.add(sms);
			cursor.moveToNext();
		}
		cursor.close();

		return smslist;

	}

	// get all jokes from sms_table
	public List<SMS> getAllSms(){

		List<SMS> smslist = new ArrayList<SMS>();

		Cursor cursor = database.rawQuery("select * from sms_table", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SMS sms = cursorToSMS(cursor);
			smslist.add(sms);
			cursor.moveToNext();
		}
		cursor.close();

		return smslist;

	}

	// get category name for particular category id 
	public String getCat(int cat_id){

		// Assumes a matching category exists; with no row, the cursor is empty and getString has
		// nothing to read.
		Cursor cursor = database.rawQuery("select category from category_table where cat_id="+cat_id, null);
		cursor.moveToFirst();
		String catname = cursor.getString(0);
		cursor.close();

		return catname;
	}


	/**
	 * Unlike getAllCategory, no ORDER BY is given, so row order is up to SQLite. The language is
	 * bound as a string argument.
	 */
	public List<Category> getCategories(int lang_id){

		List<Category> catlist = new ArrayList<Category>();

		// Only the categories added past the bundled 16 that belong to this language.
		Cursor cursor = database.rawQuery("select cat_id,category,lang_id from category_table where cat_id > 16 and lang_id=?", new String[] { String.valueOf(lang_id) });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Category cat = cursorToCategory(cursor);
			catlist.add(cat);
			cursor.moveToNext();
		}
		cursor.close();
		return catlist;
	}

	// perform operations on fetched sms
	private SMS cursorToSMS(Cursor cursor) {

		SMS sms = new SMS();
		// Columns are looked up by name, so their order in select * or an explicit list does not
		// matter, but every name read here must be in the query.
		sms.setSms_id(cursor.getInt(cursor.getColumnIndex("sms_id")));
		sms.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
		sms.setLang_id(cursor.getInt(cursor.getColumnIndex("lang_id")));
		sms.setSms(cursor.getString(cursor.getColumnIndex("sms")));
		return sms;
	}
	// perform operations of fetched category
	private Category cursorToCategory(Cursor cursor) {

		Category cat = new Category();
		cat.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
		cat.setCategory(cursor.getString(cursor.getColumnIndex("category")));
		cat.setLang_id(cursor.getInt(cursor.getColumnIndex("lang_id")));
		return cat;
	}
	// perform operations of fetched favourites
	private Favourites cursorToFavourites(Cursor cursor) {

		Favourites fav = new Favourites();
		fav.setLang(cursor.getInt(cursor.getColumnIndex("fav_lang")));
		fav.setFav_id(cursor.getInt(cursor.getColumnIndex("fav_id")));
		fav.setFav_joke(cursor.getString(cursor.getColumnIndex("fav_sms")));
		fav.setSms_id(cursor.getInt(cursor.getColumnIndex("sms_id")));
		fav.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
		fav.setCategory(cursor.getString(cursor.getColumnIndex("category")));

		return fav;
	}

	// delete favourite jokes from fav_table
	public boolean deleteFavourite(Integer index) 
	{
		// Returns true whether or not any row matched fav_id.
		database.delete("fav_table", "fav_id=" + index, null);
		return true;
	}


	public boolean deleteCategory(Integer index) 
	{

		// Removes the category, then every joke with that cat_id. Favourites store their own copy
		// of the joke text and category name, so their fav_table rows are left in place.
		database.delete("category_table","cat_id="+index,null);
		database.delete("sms_table","cat_id="+index,null);

		return true;
	}
}
