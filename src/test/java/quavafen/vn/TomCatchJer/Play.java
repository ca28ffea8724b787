package quavafen.vn.TomCatchJer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.Util.Data;
import gamestore.StoreServer;

/**
 * Starts the game as a player does and follows a script (-Dplay.script=FILE), one command a line:
 * wait MS, tap X Y, key NAME (back, up, down, left, right, center, a letter or digit), shot FILE.png.
 * After each command it prints the current page and the activities the game started. The game store
 * that Other games browses is the stand-in gamestore.StoreServer, run at -Dplay.store=HOST:PORT.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		// The default port 0 starts the store on any free port. HOST:PORT is split at every ':',
		// so a host name must contain no colon.
		String[] store = System.getProperty("play.store", "127.0.0.1:0").split(":");
		Data.domain = new StoreServer(store[0], Integer.parseInt(store[1])).domain();
		Game game = Game.start();
		Game.installFacebook(game.activity);
		System.out.println("> start: " + game.pageName());
		// play.script is required: without it Paths.get(null) throws NullPointerException.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
			// A blank line gives an empty command, which falls to default.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "wait":
				game.run(Integer.parseInt(w[1]));
				break;
			case "tap":
				game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "key":
				game.key(keyCode(w[1]));
				break;
			case "shot":
				game.shot(w[1]);
				break;
			default:
				// Unknown commands are skipped without printing anything.
				continue;
			}
			System.out.println("> " + line.trim() + ": " + game.pageName());
			// Reads every started activity; a chooser also prints the intent it wraps.
			for (Intent i; (i = shadowOf(game.activity).getNextStartedActivity()) != null;)
				System.out.println("  started " + i + (i.hasExtra(Intent.EXTRA_INTENT) ? " with " + i.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
		}
	}

	static int keyCode(String name) {
		switch (name) {
		case "back": return KeyEvent.KEYCODE_BACK;
		case "up": return KeyEvent.KEYCODE_DPAD_UP;
		case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
		case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
		case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
		case "center": return KeyEvent.KEYCODE_DPAD_CENTER;
		}
		// Single letters and digits map to KEYCODE_A and the like; an unknown name gives
		// KEYCODE_UNKNOWN.
		return KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
	}
}
