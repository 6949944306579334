/*
 * Holds static state shared across the game's screens and engine scene, and wraps persistence
 * around it. Level rows come from the PuzzleDatabase singleton through raw SQL. The sound setting,
 * the highest saved level and the hint count live in the "game_sett_new" shared preferences. The
 * unlocked level is the saved level plus one, so saving a level opens the next, and saveLevel
 * never lowers what is stored.
 */
package com.pelvadex.plumbergame.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameState {
	public static boolean isLoaded;
	public static boolean isPaused;
	public static TextureRegion background;
	public static Scene currentScene;
	/**
	 * Overlay shown over a pipe while it turns; each Pipe deep-copies it.
	 */
	public static TextureRegion overlayTextureRegion;
	/**
	 * True while water flows; pipes ignore touches meanwhile.
	 */
	public static boolean flowing;
	/**
	 * Mirror of the saved sound setting, refreshed by PlumberActivity.
	 */
	public static boolean soundEnabled;
	/**
	 * Stays 0 until the result of computeUnlockedLevel is assigned, as LevelSelect.onResume does.
	 */
	public static int unlockedLevel = 0;
	//---------------------------------------------------------------------------------
	public static Cursor getLevelCursor (Context context, int set) {

		final PuzzleDatabase dbAdapter =  PuzzleDatabase.getInstance(context);
		
		// Both calls have empty bodies in PuzzleDatabase; the connection is really opened by
		// getWritableDatabase inside query.
		dbAdapter.ensureOpen();
		dbAdapter.prepare();

		// Levels come in sets of 100 consecutive ids: set 3 gives tillID 300 and fromID 201, the
		// inclusive range 201..300, and set 1 gives 1..100.
		final int tillID = set * 100;
		final int fromID = tillID-100+1;
		final String query = "SELECT * FROM ppuzzles where _id >= "+fromID+ " and _id <= "+tillID+";";
		// The live cursor is not closed here, so the caller owns it.
		return dbAdapter.query(query);
	}


	//---------------------------------------------------------------------------------
	public static int computeUnlockedLevel (Context ctx) {
		// With nothing saved getSavedLevel returns 0, so level 1 is unlocked; after saving 7,
		// level 8 is unlocked.
		return getSavedLevel(ctx)+1;
	}

	//---------------------------------------------------------------------------------
	public static String[] getLevelData(Context con, int levelID) {
		String lev[];
		final PuzzleDatabase dbAdapter =  PuzzleDatabase.getInstance(con);
		// If no row has this id, queryLevel returns an array of five nulls.
		final String query = "SELECT * FROM ppuzzles where _id = "+levelID+";";
		lev = dbAdapter.queryLevel(query);
		// Closes the shared helper after the read; a later getWritableDatabase call reopens it.
		dbAdapter.close();
		return lev;
	}


	//---------------------------------------------------------------------------------
	public static boolean isSoundEnabled(Context ctx) {
		final SharedPreferences mSettings = ctx.getSharedPreferences("game_sett_new", 0);
		// Defaults to true when the key has never been written.
		return mSettings.getBoolean("music_preference", true);
	}

	//---------------------------------------------------------------------------------
	public static void toggleSound(Context ctx) {
		final SharedPreferences mSettings = ctx.getSharedPreferences("game_sett_new", 0);
		final SharedPreferences.Editor editor = mSettings.edit();
		// Writes the inverse of the current value, so the first toggle on a fresh install stores
		// false. apply updates the in-memory preferences at once and writes to disk in the
		// background, so an immediate read already sees the new value.
		editor.putBoolean("music_preference", !isSoundEnabled(ctx));
		editor.apply();
	}


	//---------------------------------------------------------------------------------
	public static void saveLevel(Context con, int currentLevel) {
		final int tmpLevel = getSavedLevel(con);
		// Writes only when currentLevel is at least the stored value, so replaying an earlier
		// level keeps progress: with 10 stored, saving 4 leaves 10 and saving 12 stores 12.
		if (tmpLevel <= currentLevel) {
			final SharedPreferences mSettings = con.getSharedPreferences("game_sett_new", 0);
			final SharedPreferences.Editor editor = mSettings.edit();
			editor.putInt("game_level", currentLevel);
			editor.apply();
		}
	}

	//---------------------------------------------------------------------------------
	public static int getSavedLevel(Context con) {
		final SharedPreferences mSettings = con.getSharedPreferences("game_sett_new", 0);
        return mSettings.getInt("game_level", 0);
	}

	static int getHintsCount(Context con) {
		final SharedPreferences mSettings = con.getSharedPreferences("game_sett_new", 0);
		// A player starts with 20 hints when none are stored.
		return mSettings.getInt("hints_count", 20);
	}

	static void setHintsCount(Context con, int hints) {
		final SharedPreferences mSettings = con.getSharedPreferences("game_sett_new", 0);
		final SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt("hints_count", hints);
		editor.apply();
	}
}
