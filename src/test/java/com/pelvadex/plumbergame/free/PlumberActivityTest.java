/*
 * Plays levels on the game screen through taps at camera points and the passing of time. A tapped
 * pipe turns a quarter and shows an overlay while it turns. The wheel at 141,40 sends the water,
 * which fills flowSteps one pipe after another and ends in a dialog offering Menu, Retry, Next or
 * Rate. The coin button at 705,40 buys the level's solution for twenty coins. Each test clears the
 * database helper, so coins and the saved level start fresh unless the test sets them first.
 */
package com.pelvadex.plumbergame.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlumberActivityTest {

	// Level 1 runs straight down column 0: cells 0 and 20 start across and need one turn each.
	private static PlumberActivity play(int level) {
		// The level is passed as a string extra, the same way LevelSelect sends it.
		Player.freshDatabase();
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlumberActivity.class)
				.putExtra("SELECTED_LEVEL", "" + level);
		return Robolectric.buildActivity(PlumberActivity.class, intent).setup().get();
	}

	private static void tapCell(PlumberActivity game, int cell) {
		// PIPE_X and PIPE_Y give a cell's top-left corner in camera units; adding 40 to each aims
		// inside the cell.
		Player.tap(game, PipeLayout.PIPE_X[cell] + 40, PipeLayout.PIPE_Y[cell] + 40);
	}

	private static void runWater(PlumberActivity game) {
		// The 600 ms wait lets a quarter turn finish before the wheel starts the water.
		Player.wait(600);
		Player.tap(game, 141, 40);
	}

	private static String text(PlumberActivity game, String field) {
		return ReflectionHelpers.<ChangeableText>getField(game, field).getText();
	}

	private static Dialog shownDialog() {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * Turns cells 0 and 20, runs the water, then allows 1500 ms for the end dialog.
	 */
	private static Dialog solveLevelOne(PlumberActivity game) {
		tapCell(game, 0);
		tapCell(game, 20);
		runWater(game);
		Player.wait(1500);
		return shownDialog();
	}

	@Test
	public void levelShowsItsPipesAndATappedPipeTurnsUntilWaterFlows() {
		final PlumberActivity game = play(1);
		assertEquals("LEVEL : 1", text(game, "levelText"));
		assertEquals("20", text(game, "coinsText"));
		// Field 3 of the level data is a comma list of 50 pipe types. Each sprite keeps its type
		// as user data, so entry n must match cell n.
		final String[] types = GameState.getLevelData(game, 1)[3].split(",");
		for (int cell = 0; cell < 50; cell++)
			assertEquals(Integer.valueOf(types[cell]), game.pipeSprites[cell].getUserData());

		tapCell(game, 0);
		final Sprite overlay = ReflectionHelpers.getField(game.pipeSprites[0], "overlaySprite");
		// While it turns, the pipe shows an overlay. After 1100 ms the overlay is hidden and the
		// rotation has gone from 0 to 90.
		assertTrue(overlay.hasParent() && overlay.isVisible());
		Player.wait(1100);
		assertEquals(90f, game.pipeSprites[0].getRotation(), 0);
		assertFalse(overlay.isVisible());

		runWater(game);
		// Once the water is sent, taps no longer turn pipes, so cell 30 stays at 0 degrees.
		tapCell(game, 30);
		Player.wait(600);
		assertEquals(0f, game.pipeSprites[30].getRotation(), 0);
	}

	@Test
	public void wrongPipeStopsTheFlowAndEndsTheGame() {
		final PlumberActivity game = play(1);
		tapCell(game, 0);
		runWater(game);
		// Only two steps are queued, so the water stops short of the outlet and the level is not
		// solved.
		assertEquals(2, game.flowSteps.size()); // cell 20 still lies across
		assertFalse(game.solved);

		Player.wait(1000);
		Player.click(shownDialog().findViewById(android.R.id.content), "Menu");
		assertTrue(game.isFinishing());
		// Menu is expected to log an ad error under PLAY before closing the game.
		assertEquals("StaticAds error", ShadowLog.getLogsForTag("PLAY").get(0).msg);
		// A lost level saves nothing, so the saved level stays 0.
		assertEquals(0, GameState.getSavedLevel(game));
	}

	@Test
	public void rightPipesAnimateInTurnCompleteTheLevelAndOpenTheNext() {
		final PlumberActivity game = play(1);
		tapCell(game, 0);
		tapCell(game, 20);
		runWater(game);
		// The whole path queues five steps, one per pipe.
		assertEquals(5, game.flowSteps.size());
		Player.wait(300);
		// After 300 ms the first pipe is at tile 4 while cell 40 is still at tile 0, so the pipes
		// fill one after another.
		assertEquals(4, game.pipeSprites[0].getCurrentTileIndex());
		assertEquals(0, game.pipeSprites[40].getCurrentTileIndex());
		// Tapping the wheel again mid-flow must not restart the water; cell 0 keeps tile 4.
		Player.tap(game, 141, 40); // the wheel again while the water flows
		assertEquals(4, game.pipeSprites[0].getCurrentTileIndex());

		Player.wait(1200);
		assertEquals(4, game.pipeSprites[40].getCurrentTileIndex());
		// After the last pipe the overflow sprite fills too, and exactly one end dialog shows.
		assertEquals(4, game.overflowSprite.getCurrentTileIndex());
		shownDialog();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// Solving level 1 saves 1, which is enough for LevelSelect to show level 2 at full alpha.
		assertEquals(1, GameState.getSavedLevel(game));
		final LevelSelect select = Robolectric.buildActivity(LevelSelect.class).setup().get();
		final GridView grid = select.findViewById(R.id.gridView1);
		assertEquals(1f, grid.getAdapter().getView(1, null, grid).getAlpha(), 0);
	}

	@Test
	public void nextBuildsTheFollowingLevelInPlace() {
		final PlumberActivity game = play(1);
		// Next keeps the same activity and rebuilds the grid from level 2's data.
		Player.click(solveLevelOne(game).findViewById(android.R.id.content), "Next");
		assertEquals("LEVEL : 2", text(game, "levelText"));
		final String[] types = GameState.getLevelData(game, 2)[3].split(",");
		for (int cell = 0; cell < 50; cell++)
			assertEquals(Integer.valueOf(types[cell]), game.pipeSprites[cell].getUserData());
	}

	@Test
	public void retryRebuildsTheGridAndRateOpensTheStore() {
		final PlumberActivity game = play(1);
		tapCell(game, 0);
		final Pipe turned = game.pipeSprites[0];
		runWater(game);
		Player.wait(1000);
		Player.click(shownDialog().findViewById(android.R.id.content), "Retry");
		// Retry builds new Pipe sprites, so the turned one is replaced and cell 0 is back at 0
		// degrees.
		assertNotSame(turned, game.pipeSprites[0]);
		assertEquals(0f, game.pipeSprites[0].getRotation(), 0);
		tapCell(game, 0);
		Player.wait(600);
		assertEquals(90f, game.pipeSprites[0].getRotation(), 0);

		tapCell(game, 20);
		runWater(game);
		Player.wait(1500);
		Player.click(shownDialog().findViewById(android.R.id.content), "Rate");
		final Intent rate = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate opens this package's store page through a market URI.
		assertEquals("market://details?id=com.pelvadex.plumbergame.free", rate.getDataString());
	}

	@Test
	public void solutionCostsTwentyCoinsAndRunsTheWaterThroughTheCross() {
		final PlumberActivity game = play(3); // its path crosses itself
		// 705,40 opens the purchase dialog. Declining leaves all 20 coins and queues no flow.
		Player.tap(game, 705, 40);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Player.wait(1000);
		assertEquals(20, GameState.getHintsCount(game));
		assertEquals(0, game.flowSteps.size());

		Player.tap(game, 705, 40);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Accepting takes the 20 coins at once. The test then allows 1016 ms before the level
		// counts as solved, and 400 ms per flow step before the dialog.
		Player.wait(0);
		assertEquals(0, GameState.getHintsCount(game));
		assertEquals("0", text(game, "coinsText"));
		Player.wait(1016);
		assertTrue(game.solved);
		Player.wait(400 * game.flowSteps.size());
		shownDialog();
		// Solving level 3 saves 3.
		assertEquals(3, GameState.getSavedLevel(game));

		Player.tap(game, 705, 40);
		// With no coins left, another purchase shows the Not enough coins dialog instead.
		assertEquals("Not enough coins", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void replayingALowerLevelKeepsTheSavedLevel() {
		// A saved level of 5 must not be lowered by solving level 1.
		GameState.saveLevel(RuntimeEnvironment.getApplication(), 5);
		solveLevelOne(play(1));
		assertEquals(5, GameState.getSavedLevel(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void everyLevelsOwnSolutionBringsWaterToTheOutlet() {
		// At twenty coins per level, 101 purchases never run short.
		GameState.setHintsCount(RuntimeEnvironment.getApplication(), 20 * 101);
		final PlumberActivity game = play(1);
		// Every level from 1 to 101 is moved to with Next and solved with its own bought solution.
		// Each must end solved, and the final save is 101.
		for (int level = 1; level <= 101; level++) {
			if (level > 1)
				Player.click(shownDialog().findViewById(android.R.id.content), "Next");
			Player.tap(game, 705, 40);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Player.wait(1016);
			assertTrue("level " + level, game.solved);
			Player.wait(400 * game.flowSteps.size());
		}
		assertEquals(101, GameState.getSavedLevel(game));
	}
}
