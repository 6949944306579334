/*
 * Shows one set of 100 levels in a grid backed by a database cursor. upSet and downSet page
 * between sets, and tapping an unlocked level starts PlumberActivity. Each resume recomputes
 * GameState.unlockedLevel from saved progress and redraws the grid so the cells reflect it. The
 * com.staticads.lib.d calls are tied to create, start, stop and destroy.
 */
package com.pelvadex.plumbergame.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.staticads.lib.BannerPosition;

import java.util.Arrays;

public class LevelSelect extends Activity {
	private Cursor cursor;
	/**
	 * Set 1 covers ids 1 to 100.
	 */
	private int currentSet = 1; //DEFAULT

	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.levelscreen);

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped cell's tag is read as the level number; a non-numeric tag would
					// throw NumberFormatException.
					final int lev = Integer.parseInt("" + view.getTag());

					// A level is playable when it is at most unlockedLevel: with level 5 saved,
					// levels 1 to 6 open.
					if (lev <= GameState.unlockedLevel){
							//play the level
							final Intent intentPlay = new Intent(LevelSelect.this, PlumberActivity.class);

							// The level goes out as a String extra under SELECTED_LEVEL, not as an
							// int.
							intentPlay.putExtra("SELECTED_LEVEL", "" + view.getTag());
							LevelSelect.this.startActivity(intentPlay);

					}else
					  {
							Toast.makeText(LevelSelect.this, "Locked", Toast.LENGTH_LONG).show();
						}
			    }
		});

		loadLevels();
		loadAds();
	}

	//---------------------------------------------------------------------------------
	private void loadAds () {
		com.staticads.lib.d.a(
				Arrays.asList("MainScreenBottomBanner"),
				Arrays.asList("Interstitial"),
				this);
		com.staticads.lib.d.a();
		// Throwable is caught so that a failure in this one call does not stop onCreate.
		try{com.staticads.lib.d.a(this);} catch (Throwable th){};
		com.staticads.lib.d.a(this, "MainScreenBottomBanner", BannerPosition.BOTTOM);
	}

	//---------------------------------------------------------------------------------
	private void loadLevels() {
		// Each set change puts a new cursor in this field.
		cursor = GameState.getLevelCursor(this,  currentSet);
		
		// The label for set 3 reads "201 to 300"; stop is capped at 10000, so the last set, 100,
		// reads "9901 to 10000".
		int start = (currentSet-1)*100+1;
		int stop = start+99;
		if (stop>10000) stop=10000;
		((TextView)findViewById(R.id.levelsText)).setText(start+" to "+stop);

		// Only the _id column is bound, into each cell's text1 view.
		String[] from = new String[] {"_id"};
		int[] to = new int[] { android.R.id.text1 };

		LevelAdapter mAdapter = new LevelAdapter(this, android.R.layout.simple_list_item_1, cursor,from,to);
		gridView.setAdapter(mAdapter);
	}

	//---------------------------------------------------------------------------------
	public void upSet(View v){
		// 100 sets of 100 match the 10000 cap on the label.
		if (currentSet<100){
			currentSet++;
			loadLevels();
		}
	}

	//---------------------------------------------------------------------------------
	public void downSet(View v){
		if (currentSet>1){
			currentSet--;
			loadLevels();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Saved progress may have changed while this activity was not in front, so the unlock
		// bound is rebuilt and invalidateViews redraws the cells.
		GameState.unlockedLevel=GameState.computeUnlockedLevel(this);
		if (gridView != null)
			gridView.invalidateViews();
	}

	
	//---------------------------------------------------------------------------------
	@Override
	public void onStart() {
		super.onStart();
		// Errors from this call are swallowed so the lifecycle continues.
		try {com.staticads.lib.d.b(this);} catch (Throwable th){}
	}

	//---------------------------------------------------------------------------------
	@Override
	public void onStop() {
		super.onStop();
		try {com.staticads.lib.d.c(this);}catch (Throwable th){}
	}
	
	//---------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {com.staticads.lib.d.d(this);}catch (Throwable th){}	}
}
