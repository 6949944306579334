/*
 * A process-wide SQLiteOpenHelper singleton for "ppuzzles.db", version 1. The first open runs
 * onCreate, which reads a raw resource line by line and executes each line as SQL, building the
 * puzzle data from bundled statements. query returns a live cursor for the caller to close.
 * queryLevel copies the first row's five columns and closes its own cursor, leaving the database
 * open until a caller closes the helper.
 */
package com.pelvadex.plumbergame.free;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PuzzleDatabase  extends SQLiteOpenHelper {

	/**
	 * Lives for the whole process; only the Context from the first getInstance call is kept.
	 */
	private static PuzzleDatabase instance;

    private Context context;
    
    private PuzzleDatabase(Context context) {
        super(context, "ppuzzles.db", null, 1);
        // The context is needed to open the raw resource in onCreate.
        this.context = context;
    }
    
    //---------------------------------------------------------------------------------
	public static synchronized PuzzleDatabase getInstance(Context mcontext){
		if(instance == null){
			instance = new PuzzleDatabase(mcontext);
		}
		return instance;
	}

    //---------------------------------------------------------------------------------
	public void prepare() throws SQLException {
	}

    //---------------------------------------------------------------------------------
	// Fills the database with the SQL statements stored line by line in R.raw.snd
	@Override
	public void onCreate(SQLiteDatabase db) {
		 Log.d("xAx","onCreate ::: DB");
        // Runs when getWritableDatabase finds no existing database.
        InputStream inputStream = context.getResources().openRawResource(R.raw.snd);
		BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
		String line;
		try {
			while ((line = in.readLine()) != null) {
				// Each line must hold one whole statement; a statement split over lines fails in
				// execSQL and is logged and skipped.
				pendingStatements.add(line);
			}
			in.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        for (int i = 0; i < pendingStatements.size(); i++) {
            try {
                db.execSQL(pendingStatements.get(i));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Clears the static list so a later onCreate, for instance from onUpgrade, starts empty.
        pendingStatements.clear();
	}
	

    //---------------------------------------------------------------------------------
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Reruns the whole script over the existing tables; statements that clash fail and are
		// skipped by onCreate's catch.
		onCreate(db);
    }


    //---------------------------------------------------------------------------------
    public Cursor query(String query) {
        // Opens or reuses the connection, creating the database on the first call.
        SQLiteDatabase database = this.getWritableDatabase();
        return database.rawQuery(query, null);
    }
	
	//---------------------------------------------------------------------------------
    public String[] queryLevel(String query) {

		// Stays all null when no row matches; the query must return at least five columns, and any
		// beyond index 4 are ignored.
		String lev[] = new String[5]; // 5 columns
    	SQLiteDatabase database = this.getWritableDatabase();

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
			// Avoid an exception if results are null
		  lev[0] = cursor.getString(0); //the .getString for the columns..
		  lev[1] = cursor.getString(1); //..starts with '0' for col 1

		  lev[2] = cursor.getString(2);
		  lev[3] = cursor.getString(3);
		  lev[4] = cursor.getString(4);
        }
		//we have just one record, we needn't explicitly move to next row/record
        if (cursor != null && !cursor.isClosed()) {
          cursor.close();
        }
		//I have not closed database here, will do it in parent function (ie when entire db is no longer required)
        return lev;
    }

    //---------------------------------------------------------------------------------
    public void ensureOpen() {
    }

	/**
	 * Serves only as a scratch buffer for onCreate.
	 */
	public static ArrayList<String> pendingStatements = new ArrayList<String>();
}
