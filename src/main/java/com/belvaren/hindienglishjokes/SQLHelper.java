/*
 * Provides the app's SQLite helper, whose tables and content come from a prebuilt asset file
 * rather than from SQL statements. The constructor copies the asset in when the database file is
 * absent, and onUpgrade copies it over the existing file when the stored version is below
 * DATABASE_VERSION. The FAVOURITE_TABLE and column constants name the favourites table and its
 * columns.
 */
package com.belvaren.hindienglishjokes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens jokes.db. If the file is missing, it is first created by copying the asset of the same
 * name to context.getDatabasePath, where SQLiteOpenHelper opens it.
 */
public class SQLHelper extends SQLiteOpenHelper {
 
	private Context context;
	/**
	 * True when jokes.db already existed at construction time, so no copy was needed.
	 */
	boolean status=false;
	private static final int DATABASE_VERSION = 2;
    public static final String FAVOURITE_TABLE = "fav_table";
   
    public static final String FAV_ID = "fav_id";
    public static final String FAV_CLASS = "fav_class";
    public static final String FAV_LANG="fav_lang";
    public static final String SMS_ID = "sms_id";
    public static final String FAV_SMS = "fav_sms";

    private static final String DATABASE_NAME = "jokes.db";
    
    File dbfile;

    public SQLHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
        dbfile=context.getDatabasePath(DATABASE_NAME);
        status=dbfile.exists();
        System.out.println(status);
        try {
        	 if(!status){
        		 // Releases any database this helper holds before the file under it is written.
        		 close();
         		File dir = dbfile.getParentFile();
         		// mkdir creates only the last directory level and returns false if it already
         		// exists; either way the copy goes on.
         		dir.mkdir();
         		InputStream input = context.getAssets().open(DATABASE_NAME);
         		OutputStream output = new FileOutputStream(dbfile);

         		byte[] buffer = new byte[1024];
         		int length;
         		// read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
         		// bytes is written as it is read.
         		while ((length = input.read(buffer)) > 0) {
         		    output.write(buffer, 0, length);
         		}
                
         		output.flush();
         		output.close();
         		input.close();
         		// getWritableDatabase compares the file's user_version with DATABASE_VERSION: 0
         		// calls onCreate, a lower value calls onUpgrade, and afterwards the version is set
         		// to 2.
         		SQLiteDatabase check = getWritableDatabase();
         		check.close();
        	 }
		} catch (Exception e) {

			e.printStackTrace();
		}
    }

    /**
     * Runs only when the file's user_version is 0; it adds nothing because the tables come from
     * the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
   }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      
    // Overwrites the whole file with the asset, so any rows written on the device are lost on
    // upgrade.
    copyDatabase();
    
    }
    //Copy Database from assets to databases folder

    void copyDatabase() {
		try {
			close();
			File dir = dbfile.getParentFile();
			dir.mkdir();
			InputStream input = context.getAssets().open(DATABASE_NAME);
			OutputStream output = new FileOutputStream(dbfile);

			byte[] buffer = new byte[1024];
			int length;
			while ((length = input.read(buffer)) > 0) {
			    output.write(buffer, 0, length);
			}

			output.flush();
			output.close();
			input.close();
			SQLiteDatabase check = getWritableDatabase();
    		check.close();
		
		} catch (Exception e) {

			e.printStackTrace();
		}
     }
}
