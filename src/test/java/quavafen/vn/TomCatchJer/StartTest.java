package quavafen.vn.TomCatchJer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticImage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	Game game;

	@After
	public void close() {
		game.close();
	}

	@Test
	public void splashEndsOnTheMainMenuWithArtDataAndCodeDatLoaded() throws Exception {
		game = Game.start();
		assertEquals(STATE.SPLASH_SCREEN, STATE.currentState);
		assertEquals(1, GUIManager.STYLE_SCREEN);
		assertEquals(800, GUIManager.WIDTH);
		game.run(8000);
		assertTrue(game.page() instanceof MainMenu);
		assertEquals(STATE.MAINMENU, STATE.currentState);
		assertNotNull(StaticImage.imgBgMainMenu);
		assertEquals(10, Data.top_scores.length);
		assertEquals("DEMO", Data.Partner);
		assertArrayEquals(new String[] { "Tom", "Jerry", "Spike" }, HighScore._Name);
	}
}
