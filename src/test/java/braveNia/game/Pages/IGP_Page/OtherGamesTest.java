package braveNia.game.Pages.IGP_Page;

import static org.junit.Assert.assertEquals;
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
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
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
		store = new StoreServer("127.0.0.1", 0);
		Data.domain = store.domain();
		game = Game.start();
		game.run(8000);
		game.tap(40, 440);
		game.run(500);
		game.tap(400, 335);
		game.run(800);
		game.tap(400, 370);
		game.run(800);
		game.tap(400, 370);
		assertEquals(STATE.IGP, STATE.currentState);
		mask = (Mask) GLives.ins.currSlide;
	}

	@After
	public void close() {
		game.close();
		store.stop();
	}

	Object field(String name) throws ReflectiveOperationException {
		Field f = Mask.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(mask);
	}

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
		assertEquals(List.of("Tom Runner", "Jerry Cheese", "Spike Guard", "Nibbles Notes"), names("vecMain"));
		assertEquals(4, field("totalGame"));
		assertEquals(2, ((Mask.Info) ((Vector<?>) field("vecMain")).elementAt(3)).star);
	}

	void search(String text) throws Exception {
		for (char c : text.toCharArray())
			mask.tsearch.keyPressedAscii(c);
		mask.ekbSearch.action();
	}

	@Test
	public void aSearchListsTheGamesWhoseNameHoldsTheText() throws Exception {
		names("vecMain");
		search("cheese");
		assertEquals(List.of("Jerry Cheese"), names("vecSearch"));
		assertEquals(1, field("totalGameSearch"));
	}

	@Test
	public void aSearchThatFindsNothingSaysSo() throws Exception {
		names("vecMain");
		search("zzz");
		assertEquals(List.of(), names("vecSearch"));
		assertEquals(0, field("totalGameSearch"));
		assertTrue(mask.strWarning, mask.strWarning.startsWith("Kh\u00f4ng"));
	}
}
