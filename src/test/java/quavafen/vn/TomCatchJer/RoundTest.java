/*
 * Plays from a fresh start through Demo into GamePlay and checks scoring, the end page and
 * pausing. JUMP_1, JUMP_2 and PAUSE are tap points on the 800x480 layout. The @Before asserts each
 * page along the way. @After closes the game.
 */
package quavafen.vn.TomCatchJer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.view.KeyEvent;

import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.Demo;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.GamePages.InPause;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.Util.Data;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundTest {
	static final int[] JUMP_1 = { 50, 430 }, JUMP_2 = { 750, 430 }, PAUSE = { 770, 20 };
	Game game;

	@Before
	public void toRound() throws Exception {
		game = Game.start();
		game.run(8000);
		game.tap(760, 440);
		assertTrue(game.page() instanceof Demo);
		game.tap(400, 240);
		assertTrue(game.page() instanceof GamePlay);
		// Game.start drops what earlier starts left behind, so each test begins as a new game.
		assertEquals(1, Data.isNewGame);
	}

	@After
	public void close() {
		game.close();
	}

	void tap(int[] at) throws InterruptedException {
		game.tap(at[0], at[1]);
	}

	@Test
	public void jumpsScoreUntilTheRoundEndsOnTheEndPageWithTheBestScore() throws Exception {
		game.endRound();
		assertTrue(game.page() instanceof InEndGame);
		assertTrue(GamePlay.score > 0);
		// After the first round of a new game, the total and the best score both equal that
		// round's score.
		assertEquals(GamePlay.score, (int) Data.total_score);
		assertEquals(GamePlay.score, (int) Data.best_score);
		game.run(1000);
		// The tap on the end page, after its 1 s wait, leads back to MainMenu.
		tap(new int[] { 395, 350 });
		game.run(1000);
		assertTrue(game.page() instanceof MainMenu);
	}

	@Test
	public void aJumpCountsOnlyFromStandingStill() throws Exception {
		tap(JUMP_1);
		assertEquals(1, GamePlay.score);
		// The second tap comes while the first jump is still in the air, so the score stays at 1.
		tap(JUMP_2);
		assertEquals(1, GamePlay.score);
	}

	@Test
	public void pauseAndContinueKeepTheSameRound() throws Exception {
		GamePlay round = (GamePlay) game.page();
		tap(PAUSE);
		assertTrue(game.page() instanceof InPause);
		game.run(500);
		// The tap on the pause page continues the same GamePlay object; it does not start a new
		// round.
		game.tap(395, 280);
		game.run(1000);
		assertSame(round, game.page());
		assertEquals(STATE.GAMEPLAY, STATE.currentState);

		// The back key pauses just as the pause button does.
		game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(game.page() instanceof InPause);
		game.run(500);
		game.tap(395, 280);
		game.run(1000);
		assertSame(round, game.page());

		// Pausing and stopping the activity puts the game on InPause; restart and resume leave it
		// resumed for close() in @After.
		game.controller.pause().stop();
		assertTrue(game.page() instanceof InPause);
		game.controller.restart().resume();
	}
}
