/*
 * Drives the home screen as a player would: launch through the app's Application class with the
 * splash on top, taps at camera points, and the back key. The offer wall is expected to become
 * ready about a second after start. Before then, More only shows a toast and back leaves at once.
 * The sound setting is shared with the game screen through GameState and is read again by a new
 * home screen.
 */
package com.pelvadex.plumbergame.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Builds a home screen and drops the splash intent it started, so started() then sees whatever
	 * screen the next tap opens.
	 */
	private HomeActivity start() {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(home).getNextStartedActivity(); // the splash
		return home;
	}

	private static String started(HomeActivity home) {
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startsThroughApplicationWithSplashAndHomeScene() {
		// The manifest's Application subclass is expected to be the one in use.
		assertTrue(RuntimeEnvironment.getApplication() instanceof PlumberGameApplication);
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		assertEquals(SplashActivity.class.getName(), started(home));
		// background, Play, More, sound, help and coins
		assertEquals(6, ReflectionHelpers.<Scene>getField(home, "scene").getChildCount());
		// On a fresh app sound is on, so the music should already be playing.
		assertTrue(ReflectionHelpers.<Music>getField(home, "music").isPlaying());
	}

	@Test
	public void splashFinishesByItselfAfterTwoSeconds() {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 1500 ms is short of the splash's 2000 ms delay, and the extra 600 ms (2100 in total)
		// passes it, so finishing is checked on both sides.
		Player.wait(1500);
		assertFalse(splash.isFinishing());
		Player.wait(600);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void playOpensLevelSelectAndHelpOpensHowTo() {
		final HomeActivity home = start();
		Player.tap(home, 750, 230);
		assertEquals(LevelSelect.class.getName(), started(home));

		Player.tap(home, 835, 40);
		assertEquals(HelpActivity.class.getName(), started(home));
		// Started activities are not launched by Robolectric, so Help is built here to check that
		// its scene holds a single child.
		final HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals(1, ReflectionHelpers.<Scene>getField(help, "scene").getChildCount());
	}

	@Test
	public void soundIconFlipsTheKeptSettingForBothScreens() {
		HomeActivity home = start();
		final Music music = ReflectionHelpers.getField(home, "music");
		// 935,40 is the sound icon in camera units, and tile 1 of its sprite is the muted look.
		Player.tap(home, 935, 40);
		assertFalse(GameState.isSoundEnabled(home));
		assertFalse(music.isPlaying());
		assertEquals(1, ReflectionHelpers.<AnimatedSprite>getField(home, "soundSprite").getCurrentTileIndex());

		// PlumberActivity opens the shared database helper, so it is cleared before the game
		// screen is built.
		Player.freshDatabase();
		final PlumberActivity game = Robolectric.buildActivity(PlumberActivity.class).setup().get();
		final AnimatedSprite gameSound = ReflectionHelpers.getField(game, "soundButton");
		assertEquals(1, gameSound.getCurrentTileIndex());
		assertFalse(ReflectionHelpers.<Music>getField(game, "rollMusic").isPlaying());
		// The game's own sound button at 785,40 flips the same kept setting back on.
		Player.tap(game, 785, 40);
		assertTrue(GameState.isSoundEnabled(game));
		assertEquals(0, gameSound.getCurrentTileIndex());
		assertTrue(ReflectionHelpers.<Music>getField(game, "rollMusic").isPlaying());

		// A new home screen reads the setting again, so it should start unmuted and playing.
		home = start();
		assertEquals(0, ReflectionHelpers.<AnimatedSprite>getField(home, "soundSprite").getCurrentTileIndex());
		assertTrue(ReflectionHelpers.<Music>getField(home, "music").isPlaying());
	}

	@Test
	public void moreAppsWaitsForTheOfferWall() {
		final HomeActivity home = start();
		// 750,360 is More; the offer wall is not ready yet, so only a toast appears.
		Player.tap(home, 750, 360);
		assertEquals("More apps not ready. Try again in a moment", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("OfferWall").isEmpty());

		// After one second the wall is ready, and a single OfferWall log entry shows it was
		// opened.
		Player.wait(1000);
		Player.tap(home, 750, 360);
		assertEquals(1, ShadowLog.getLogsForTag("OfferWall").size());
	}

	@Test
	public void backShowsTheReadyWallThenLeavesWhenItCloses() {
		HomeActivity home = start();
		// Before the wall is ready, back leaves at once.
		home.onBackPressed();
		assertTrue(home.isFinishing());

		home = start();
		Player.wait(1000);
		home.onBackPressed();
		// Once the wall is ready, back shows it instead of leaving. Running the looper once more
		// closes it, and only then does the screen finish.
		assertFalse(home.isFinishing());
		assertEquals(1, ShadowLog.getLogsForTag("OfferWall").size());
		Player.wait(0);
		assertTrue(home.isFinishing());
	}
}
