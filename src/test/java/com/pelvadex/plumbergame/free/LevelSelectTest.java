/*
 * Checks the level grid, which shows one set of a hundred levels at a time. Levels above the
 * unlocked one are dimmed and refused, and a chosen open level goes to PlumberActivity as a string
 * extra. Up and Down step between sets and stop at the first. The second set holds only level 101,
 * yet the title still climbs to the hundredth set.
 */
package com.pelvadex.plumbergame.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	private LevelSelect select;
	private GridView grid;

	@Before
	public void open() {
		// Clearing the shared database helper gives each test a fresh database in which only level
		// 1 is open.
		Player.freshDatabase();
		select = Robolectric.buildActivity(LevelSelect.class).setup().get();
		grid = select.findViewById(R.id.gridView1);
	}

	private String title() {
		return ((TextView) select.findViewById(R.id.levelsText)).getText().toString();
	}

	private View cell(int position) {
		// A fresh cell from the adapter runs bindView, which sets its text, tag and alpha as the
		// grid would.
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void listsSetOneAndOpensOnlyUnlockedLevels() {
		assertEquals("1 to 100", title());
		final ListAdapter cells = grid.getAdapter();
		assertEquals(100, cells.getCount());
		final View first = cell(0), second = cell(1);
		assertEquals("2", ((TextView) second).getText().toString());
		assertEquals(2, second.getTag());
		assertEquals(1f, first.getAlpha(), 0);
		// Level 2 is above the unlocked level on a fresh database, so LevelAdapter dims it to 0.3.
		assertTrue(second.getAlpha() < 1f);

		// A locked cell gives a toast and starts nothing.
		grid.performItemClick(second, 1, cells.getItemId(1));
		assertEquals("Locked", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(select).getNextStartedActivity());

		grid.performItemClick(first, 0, cells.getItemId(0));
		final Intent play = shadowOf(select).getNextStartedActivity();
		assertEquals(PlumberActivity.class.getName(), play.getComponent().getClassName());
		// The level id travels as a string, not an int.
		assertEquals("1", play.getStringExtra("SELECTED_LEVEL"));
	}

	@Test
	public void setButtonsMoveBetweenSetsWithinOneAndHundred() {
		final View bar = (View) select.findViewById(R.id.levelsText).getParent();
		Player.click(bar, "Down");
		assertEquals("1 to 100", title());

		Player.click(bar, "Up");
		assertEquals("101 to 200", title());
		// Only level 101 exists past the first hundred, so this set has one cell, tagged 101.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(101, cell(0).getTag());

		// Starting from set 2, 99 more Ups reach the hundredth set, titled 9901 to 10000.
		for (int set = 2; set < 101; set++)
			Player.click(bar, "Up");
		assertEquals("9901 to 10000", title());
	}
}
