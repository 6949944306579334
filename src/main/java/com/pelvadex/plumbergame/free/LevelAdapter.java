package com.pelvadex.plumbergame.free;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

/**
 * Grid cells of one level set: each cell shows its level id, carries it as its tag, and looks
 * locked (dimmed) while the id is above GameState.unlockedLevel.
 */
public class LevelAdapter extends SimpleCursorAdapter {

	public LevelAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		final int levelID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		view.setTag(levelID);
		// Tag and alpha are set on every bind because a recycled cell keeps what its last level
		// left. With unlockedLevel 1, level 2 draws at 0.3.
		view.setAlpha(levelID > GameState.unlockedLevel ? 0.3f : 1f);
	}
}
