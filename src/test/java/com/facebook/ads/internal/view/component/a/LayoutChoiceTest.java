/*
 * Checks which ad layout c.a builds for a given orientation and reserved height on a 1600 by 900
 * screen, with the remaining inputs null. It also checks which colour c.a gives the dialog's
 * progress bar.
 */
package com.facebook.ads.internal.view.component.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;

import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.view.e.c.o;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutChoiceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Each j holds a full-page colour first and another colour second. The tests expect the dialog
	 * to get one of these with its alpha replaced by 0x80.
	 */
	private final j adColors = new j(0xff112233, 0xff445566);
	private final j defaultColors = new j(0xffaabbcc, 0xffddeeff);
	private int progressColor;
	/**
	 * Records the last colour set, because o keeps its own copy private.
	 */
	private final o dialog = new o() {
		@Override
		public void setProgressBarColor(int color) {
			progressColor = color;
		}
	};

	private b choose(int orientation, int reservedHeight, o dialog) {
		return c.a(context, null, null, null, adColors, defaultColors, reservedHeight, orientation, 1600, 900,
				dialog, null);
	}

	@Test
	public void landscapeTakesTheFullPageLayoutInTheDefaultColours() {
		assertTrue(choose(Configuration.ORIENTATION_LANDSCAPE, 0, dialog) instanceof a);
		// In landscape the expected colour is defaultColors' full-page one: 0xffaabbcc arrives as
		// 0x80aabbcc, with RGB kept and alpha set to 0x80.
		assertEquals(0x80aabbcc, progressColor);
	}

	@Test
	public void portraitTakesTheInlineLayoutOnlyWhileTheAdFits() {
		assertTrue(choose(Configuration.ORIENTATION_PORTRAIT, 0, dialog) instanceof d);
		assertEquals(0x80445566, progressColor);
		// With 400 px reserved, the ad no longer fits the portrait layout and the full-page one is
		// expected, even with a null dialog.
		assertTrue(choose(Configuration.ORIENTATION_PORTRAIT, 400, null) instanceof a);
	}
}
