/*
 * Drives a freshly started game, with a local StoreServer behind it, into the Other games page and
 * checks what that page loads, its search, its HTTP requests and the widgets it is built from. The
 * @Before taps its way into STATE.IGP and keeps the page's current slide as a Mask. Tests read the
 * Mask's private fields by name through field. names waits for a list to load before reading it.
 * Each test opens its own store and game, and @After closes them in the reverse order.
 */
package braveNia.game.Pages.IGP_Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Core.GLives;
import braveNia.game.Core.KEY;
import braveNia.game.Core.ScrollMe;
import braveNia.game.Core.TextInput;
import braveNia.game.Core.VirtualKEY;
import braveNia.game.Pages.autogt.CAnim;
import braveNia.game.Pages.autogt.CSpriteManager;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.android.Connector;
import braveNia.game.android.Graphics;
import braveNia.game.android.HttpConnection;
import braveNia.game.android.Image;
import gamestore.StoreServer;
import quavafen.vn.TomCatchJer.Game;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherGamesTest {
	StoreServer store;
	Game game;
	Mask mask;

	@Before
	public void openOtherGames() throws Exception {
		// Port 0 lets the system choose a free port; Data.domain is set before Game.start so that
		// the page's requests reach this server.
		store = new StoreServer("127.0.0.1", 0);
		Data.domain = store.domain();
		game = Game.start();
		// Waits out the splash, then the taps and pauses walk the menus on the 800x480 layout; the
		// assertion stops the setup if the walk ends on any state but IGP.
		game.run(8000);
		game.tap(40, 440);
		game.run(500);
		game.tap(400, 335);
		game.run(800);
		game.tap(400, 370);
		game.run(800);
		game.tap(400, 370);
		assertEquals(STATE.IGP, STATE.currentState);
		// The cast holds only while the IGP page's current slide is a Mask.
		mask = (Mask) GLives.ins.currSlide;
	}

	@After
	public void close() {
		game.close();
		store.stop();
	}

	/**
	 * Reads a private Mask field by name, so renaming that field breaks these tests only when they
	 * run.
	 */
	Object field(String name) throws ReflectiveOperationException {
		Field f = Mask.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(mask);
	}

	/**
	 * Runs up to 100 frames (about 4 s at 40 ms each) until the named Vector fills or strWarning
	 * is set, then 10 more frames so the list settles; an empty result therefore means nothing
	 * arrived in time or a warning was shown.
	 */
	List<String> names(String list) throws Exception {
		for (int i = 0; i < 100 && ((Vector<?>) field(list)).isEmpty() && mask.strWarning.isEmpty(); i++)
			game.frame();
		game.run(400);
		List<String> names = new ArrayList<String>();
		for (Object info : (Vector<?>) field(list))
			names.add(((Mask.Info) info).name);
		return names;
	}

	@Test
	public void theStoreListReachesThePage() throws Exception {
		// The names, the count and the star value come from what StoreServer serves, and the list
		// comparison also pins their order.
		assertEquals(List.of("Tom Runner", "Jerry Cheese", "Spike Guard", "Nibbles Notes"), names("vecMain"));
		assertEquals(4, field("totalGame"));
		assertEquals(2, ((Mask.Info) ((Vector<?>) field("vecMain")).elementAt(3)).star);
	}

	/**
	 * Types each character through the field's ASCII path, then fires the search keyboard's action
	 * as the search key would.
	 */
	void search(String text) throws Exception {
		for (char c : text.toCharArray())
			mask.tsearch.keyPressedAscii(c);
		mask.ekbSearch.action();
	}

	@Test
	public void aSearchListsTheGamesWhoseNameHoldsTheText() throws Exception {
		// Waits for the main list first, so the search starts only after the page has loaded.
		names("vecMain");
		search("cheese");
		// The lower-case text finds the capitalised name, so the match ignores case.
		assertEquals(List.of("Jerry Cheese"), names("vecSearch"));
		assertEquals(1, field("totalGameSearch"));
	}

	@Test
	public void aSearchThatFindsNothingSaysSo() throws Exception {
		names("vecMain");
		search("zzz");
		assertEquals(List.of(), names("vecSearch"));
		assertEquals(0, field("totalGameSearch"));
		// The warning is passed as the failure message, so a failed check shows the text that was
		// shown.
		assertTrue(mask.strWarning, mask.strWarning.startsWith("Kh\u00f4ng"));
	}

	@Test
	public void aRequestKeepsItsAddressMethodAndLetters() throws Exception {
		String url = "http://" + Data.domain + "/highscore?Ctrl=List&Key=Tom";
		HttpConnection request = (HttpConnection) Connector.open(url);
		assertEquals(url, request.conn.getURL().toString());
		request.setRequestMethod(HttpConnection.POST);
		assertEquals("POST", request.conn.getRequestMethod());
		assertNotNull(request.openOutputStream());
		request.close();
		// Each byte of the UTF-8 form of the non-ASCII letter is written as %xx in lower-case hex.
		assertEquals("Vi%e1%bb%87t", mask.URLEncode("Vi\u1ec7t"));
	}

	@Test
	public void theSearchFieldKeyboardAndAnimationsFollowTheirRules() throws Exception {
		TextInput input = new TextInput("abc", 20, TextInput.INPUT_TYPE_ANY);
		input.setBound(0, 0, 300, 40, 0);
		input.isFocused = true;
		input.isqwerty = true;
		KEY.AsciiKeyPressed = 0;
		// Key 14 with no ASCII key, then two presses of '-' through the ASCII path, must turn abc
		// into ab_c.
		input.updateKeyPressed(14);
		for (int i = 0; i < 2; i++) {
			KEY.AsciiKeyPressed = '-';
			input.updateKeyPressed(-1);
		}
		assertEquals("ab_c", input.getText());
		TextInput pad = new TextInput("", 20, TextInput.INPUT_TYPE_ANY);
		pad.setBound(0, 0, 300, 40, 0);
		pad.isFocused = true;
		// Two presses of key 2 with a touch between them must leave two characters.
		pad.updateKeyPressed(2);
		pad.updateTouch(0, 10);
		pad.updateKeyPressed(2);
		assertEquals(2, pad.getText().length());

		VirtualKEY keys = new VirtualKEY();
		keys.setBound(0, 0, 400, 200, (byte) 0);
		keys.changeMode(1);
		Field labels = VirtualKEY.class.getDeclaredField("arrKey");
		labels.setAccessible(true);
		String[][] arrKey = (String[][]) labels.get(keys);
		assertEquals("Z", arrKey[3][1]);
		assertEquals("P", arrKey[1][9]);
		assertEquals("ab", arrKey[3][9]);
		GLives.isTouchable = true;
		keys.showKeyboard(0, 0, true);
		keys.hideKeyboard();
		keys.showKeyboard(0, 0, false);
		// After a show, a hide and a show again, the keyboard must be shown.
		assertTrue(keys.isShow());
		int[] right = { 0 };
		keys.setCommand(null, () -> right[0]++);
		// A press and release near the keyboard's bottom-left corner must not run the second
		// command.
		keys.pointer(1, keys.rh - 2);
		keys.pointer_Released(1, keys.rh - 2);
		assertEquals(0, right[0]);

		ScrollMe view = new ScrollMe(100, 100, 3);
		view.setViewer(50, 50, 100, 100);
		Graphics g = Image.createImage(400, 400).getGraphics();
		view.setClip(g, 0, 0, 400, 400);
		// The clip is cut down to the 100x100 viewer even though the whole 400x400 area is asked
		// for.
		assertEquals(100, g.getClipWidth());
		assertEquals(100, g.getClipHeight());

		CSpriteManager sprites = new CSpriteManager();
		sprites.init("/Sprite/loading.sprite");
		CAnim one = sprites.anims[0], two = one.clone();
		for (int i = 0; i < 3; i++) {
			one.tick();
			two.tick();
		}
		// After three ticks, the clone must be at the same frame as the original: it advances on
		// its own, at the same rate.
		assertEquals(1, one.getindex());
		assertEquals(1, two.getindex());

		GLives igp = GLives.ins;
		// Building a GLives must not throw; the page's instance is put back afterwards, so later
		// frames and close keep using it.
		new GLives();
		GLives.ins = igp;
	}
}
