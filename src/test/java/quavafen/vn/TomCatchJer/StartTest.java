/*
 * Robolectric tests of start-up and of the framework's building blocks. The splash must end on
 * MainMenu with images and data loaded, and the first back press must show an exit dialog that
 * waits. The other tests exercise Graphics and Image, the vibrator, the toolbar icons, Loading
 * while a Command runs, StaticObj's sapxep and DuongDiNganNhat, and two scroll screens. Every test
 * starts a Game first, so the device set by @Config is in place and close() has something to end.
 * Several tests then build the class under test by hand.
 */
package quavafen.vn.TomCatchJer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.CountDownLatch;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.CoreGame.Touch;
import braveNia.game.Pages.Object.Line;
import braveNia.game.Pages.ScrollMe.ScrollScreen_Freedom;
import braveNia.game.Pages.ScrollMe.ScrollScreen_GroupPage;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.Loading;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.DisplayJ2ME;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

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
		// Right after start the state is still SPLASH_SCREEN, and the width already matches the
		// 800dp landscape device set in @Config.
		assertEquals(STATE.SPLASH_SCREEN, STATE.currentState);
		assertEquals(1, GUIManager.STYLE_SCREEN);
		assertEquals(800, GUIManager.WIDTH);
		// This is the same run the other tests use to get past the splash to the menu.
		game.run(8000);
		assertTrue(game.page() instanceof MainMenu);
		assertEquals(STATE.MAINMENU, STATE.currentState);
		assertNotNull(StaticImage.imgBgMainMenu);
		assertEquals(10, Data.top_scores.length);
		assertEquals("DEMO", Data.Partner);
		assertArrayEquals(new String[] { "Tom", "Jerry", "Spike" }, HighScore._Name);
	}

	@Test
	public void theFirstExitDialogWaitsForAnAnswer() throws Exception {
		game = Game.start();
		game.run(8000);
		Control.timeshowDlg = 0; // its value when the process starts
		// After the back key and run(2500), the dialog must still be painted and the page still
		// MainMenu, so the dialog does not close by itself.
		game.key(KeyEvent.KEYCODE_BACK);
		game.run(2500);
		assertTrue(Control.paintDlg);
		assertTrue(game.page() instanceof MainMenu);
	}

	@Test
	public void shapesTextAndPixelsLandOnceAtTheTranslatedPlace() throws Exception {
		game = Game.start();
		Image image = Image.createImage(100, 100);
		Graphics g = image.getGraphics();
		// Everything drawn after this is shifted by 20 in both x and y.
		g.translate(20, 20);
		g.setColor(0xff0000);
		// The triangle (0,0), (10,0), (0,10) moves to start at (20,20), and (22,22) lies inside
		// it.
		g.fillTriangle(0, 0, 10, 0, 0, 10);
		assertEquals(0xffff0000, image.bmp.getPixel(22, 22));
		// The 2x2 block at (30,30) lands on (50,50) to (51,51). Checking the far corner shows both
		// the width and the height were drawn.
		g.drawRGB(new int[] { 0xff00ff00, 0xff00ff00, 0xff00ff00, 0xff00ff00 }, 0, 2, 30, 30, 2, 2, true);
		assertEquals(0xff00ff00, image.bmp.getPixel(51, 51));
		// With TOP|LEFT, the W at (40,0) starts at (60,20), so any set pixel in the 40x40 square
		// from there shows the glyph drew at the shifted place.
		g.drawChar('W', 40, 0, Graphics.TOP | Graphics.LEFT);
		int drawn = 0;
		for (int x = 60; x < 100; x++)
			for (int y = 20; y < 60; y++)
				drawn += image.bmp.getPixel(x, y) != 0 ? 1 : 0;
		assertTrue(drawn > 0);
		// With processAlpha true, the half alpha of 0x80 must survive into the bitmap.
		assertEquals(0x80ff0000, Image.createRGBImage(new int[] { 0x80ff0000 }, 1, 1, true).bmp.getPixel(0, 0));
		assertEquals(1, StaticObj.rotateImage(Image.createImage(1, 1), 0, 0, 90).getWidth());
		// A line from (10,5) to (100,50) must give a finite x0_draw.
		assertFalse(Double.isNaN(new Line(10, 5, 100, 50).x0_draw));
	}

	@Test
	public void aVibrateReachesTheDevice() throws Exception {
		game = Game.start();
		DisplayJ2ME.getDisplay(null).vibrate(200);
		// vibrate(200) must reach Android's Vibrator service, whose shadow then reports it as
		// vibrating.
		assertTrue(shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void toolbarIconsLoadAgainAfterTheyWereReleased() throws Exception {
		game = Game.start();
		game.run(8000);
		// Releasing the icons and loading them again must fill the BACK icon and the selection
		// image once more.
		IconToolBar.destroyIconToolBar();
		IconToolBar.loadIconToolBar();
		assertNotNull(IconToolBar.bgIcon[IconToolBar.BACK]);
		assertNotNull(IconToolBar.imgSelect);
	}

	@Test
	public void aLoadingThatReachesFullWhileACommandRunsStillLoads() throws Exception {
		game = Game.start();
		game.run(8000);
		CountDownLatch busy = new CountDownLatch(1);
		// The command blocks on busy until countDown, so the Command stays busy while Loading
		// climbs to full.
		Command.getInstance().initCommand(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
			}
		});
		Loading loading = new Loading();
		int[] loads = { 0 };
		// The callback counts how many times the load runs.
		loading.initState(1, () -> loads[0]++);
		for (int i = 0; i < 300; i++)
			loading.updatePercent();
		// Releasing the command, settling, and giving four more updates must run the load. Exactly
		// one run means it was neither lost while the command ran nor repeated.
		busy.countDown();
		game.settle();
		for (int i = 0; i < 4; i++)
			loading.updatePercent();
		game.settle();
		assertEquals(1, loads[0]);
	}

	@Test
	public void sortingFollowsItsFlagAndTheShortestPathIsFound() throws Exception {
		game = Game.start();
		// true sorts ascending and false descending.
		assertArrayEquals(new int[] { 1, 2, 3 }, StaticObj.sapxep(new int[] { 3, 1, 2 }, true));
		assertArrayEquals(new int[] { 3, 2, 1 }, StaticObj.sapxep(new int[] { 3, 1, 2 }, false));
		assertEquals(3, StaticObj.DuongDiNganNhat(new int[][] { { 0, 0, 0, 0, 0 } }, 0, 2, 0, 4).size());
	}

	@Test
	public void aScrollBarFollowsEachDragAndATapKeepsThePage() throws Exception {
		game = Game.start();
		ScrollScreen_Freedom list = new ScrollScreen_Freedom();
		list.SetStylePaintScroolBar(ScrollScreen_Freedom.scrollBar_ngang);
		list.setWidthScrollScreen(0, 800, 0, -1, 400);
		list.x_ScrollBar = 100;
		list.w_ScrollBar = 100;
		list.isFocusScrollBar = true;
		Touch.pointerPressed(100, 10);
		// Touch gets the press at 100 and each drag is sent to both Touch and the list. Two drags
		// of 10 move the bar from 100 to 120, one step for each drag.
		for (int x = 110; x <= 120; x += 10) {
			Touch.pointerDragged(x, 10);
			list.pointerDragged(x, 10);
		}
		assertEquals(120, list.x_ScrollBar, 0);

		ScrollScreen_GroupPage pages = new ScrollScreen_GroupPage();
		pages.setWidthScrollScreen(3, 0, 2400, 0, -1, 800);
		pages.pointerPressed(700, 200);
		// A drag from 700 to 100, 600 to the left, must move the pages to page 1.
		pages.pointerDragged(100, 200);
		pages.pointerReleased(100, 200);
		assertEquals(1, pages.current_page);
		// A press and release at the same point is a tap, and it must leave the page at 1.
		pages.pointerPressed(700, 200);
		pages.pointerReleased(700, 200);
		assertEquals(1, pages.current_page);
	}
}
