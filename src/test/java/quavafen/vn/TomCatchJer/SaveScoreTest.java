/*
 * Robolectric tests of saving scores. One test plays a round, types a name and follows the taps to
 * the high-score page. Others open the SaveScore page directly with a chosen total and call its
 * name check and its top-ten insert. The rest check that Database values survive a restart, how
 * TextField handles a doubled dash, and that RecordStore keeps records per store. Each test
 * assigns game before anything can fail, because close() calls game.close() on it. Most checks
 * read static fields of Data and Control, which tests also set directly.
 */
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

import android.view.KeyEvent;

import braveNia.game.Core.MRecord;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.TextField;
import braveNia.game.android.RecordStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveScoreTest {
	/**
	 * Each test or saveScorePage sets this field, and close() ends whichever Game it holds last.
	 */
	Game game;

	@After
	public void close() {
		game.close();
	}

	@Test
	public void aNameTypedAfterARoundEntersTheHighScores() throws Exception {
		game = Game.start();
		game.toRound();
		game.endRound();
		// The page name is the failure message, so a failing run shows which page was reached
		// instead.
		assertTrue(game.pageName(), game.page() instanceof InEndGame);
		// Time passes before and after the tap so the page change has finished before the next
		// check.
		game.run(1000);
		game.tap(545, 350);
		game.run(1000);
		assertTrue(game.page() instanceof SaveScore);
		// Five presses type J, E, R, R, Y, and the table is later expected to hold them as JERRY.
		for (int key : new int[] { KeyEvent.KEYCODE_J, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_Y })
			game.key(key);
		// This tap confirms the name: afterwards the page must be HighScore, with the new entry
		// first and holding the round's score.
		game.tap(40, 440);
		game.run(3000);
		assertTrue(game.page() instanceof HighScore);
		assertEquals("JERRY", Data.top_names[0]);
		// top_scores holds doubles, so the cast lets the entry be compared with the int score.
		assertEquals(GamePlay.score, (int) Data.top_scores[0]);
	}

	/**
	 * Reaches SaveScore without playing a round: the run passes the splash, total_score sets what
	 * is saved, and changePage switches straight to SAVESCORE.
	 */
	SaveScore saveScorePage(int score) throws Exception {
		game = Game.start();
		game.run(8000);
		Data.total_score = score;
		GameMain.getInstance().changePage(STATE.SAVESCORE);
		return (SaveScore) game.page();
	}

	@Test
	public void emptyBlankAndForbiddenNamesAreRefused() throws Exception {
		SaveScore page = saveScorePage(5);
		// Empty and space-only names must give infoNotEnough in the current language, and names
		// with # or / must give INVALID_INPUT.
		String[][] cases = { { "", StaticMessage.infoNotEnough[StaticMessage.langue] },
				{ "   ", StaticMessage.infoNotEnough[StaticMessage.langue] },
				{ "Tom#1", StaticMessage.INVALID_INPUT[StaticMessage.langue] },
				{ "a/b", StaticMessage.INVALID_INPUT[StaticMessage.langue] } };
		for (String[] c : cases) {
			page.tfUserName.setText(c[0]);
			page.check_input();
			// The dialog lines are joined with single spaces to compare with the one-string
			// message, and resetDlg runs between cases so each check sees only its own dialog.
			assertEquals(c[1], String.join(" ", Control.stDlgInfo));
			Control.resetDlg();
		}
		// No refused name may reach the table, so its first name stays empty.
		assertEquals("", Data.top_names[0]);
		// After more time the page must still be SaveScore, so a refusal does not move the game
		// on.
		game.run(1000);
		assertTrue(game.page() instanceof SaveScore);
	}

	@Test
	public void aScoreTakesItsPlaceInTheTopTenAndPushesTheRestDown() throws Exception {
		SaveScore page = saveScorePage(20);
		Data.top_scores = new double[] { 30, 20, 10, -1, -1, -1, -1, -1, -1, -1 };
		Data.top_names = new String[] { "a", "b", "c", "", "", "", "", "", "", "" };
		page.nick = "new";
		// Worked case: the total of 20 ties with b's 20, and the expected arrays put new at place
		// 1, ahead of b. b and c each move down one, and the last -1 falls off, so the table keeps
		// ten entries.
		page.saveDataBase();
		assertArrayEquals(new double[] { 30, 20, 20, 10, -1, -1, -1, -1, -1, -1 }, Data.top_scores, 0);
		assertArrayEquals(new String[] { "a", "new", "b", "c", "", "", "", "", "", "" }, Data.top_names);
	}

	@Test
	public void savedDataIsReadBackAtTheNextStart() throws Exception {
		game = Game.start();
		game.run(8000);
		// Each stored value differs from what is set after close, so every later assertion can
		// pass only by reading the saved copy.
		Data.top_scores = new double[] { 9, 8, 7, 6, 5, 4, 3, 2, 1, 0 };
		Data.top_names = new String[] { "j", "i", "h", "g", "f", "e", "d", "c", "b", "a" };
		Data.isNewGame = 1;
		Data.best_score = 42;
		Data.modePlaySound = 0;
		Database.saveDataBase();
		game.close();
		// The fields are cleared or flipped here so the next start has to load them again.
		Data.top_scores = null;
		Data.top_names = null;
		Data.best_score = 0;
		Data.isNewGame = 0;
		Data.modePlaySound = 1;
		game = Game.start();
		game.run(8000);
		assertArrayEquals(new double[] { 9, 8, 7, 6, 5, 4, 3, 2, 1, 0 }, Data.top_scores, 0);
		assertArrayEquals(new String[] { "j", "i", "h", "g", "f", "e", "d", "c", "b", "a" }, Data.top_names);
		assertEquals(1, Data.isNewGame);
		assertEquals(42, Data.best_score, 0);
		assertEquals(0, Data.modePlaySound);
	}

	@Test
	public void aDashPressedTwiceBecomesAnUnderscoreAndKeepsTheRestOfTheName() throws Exception {
		game = Game.start();
		TextField field = new TextField("abc", 25, TextField.INPUT_TYPE_ANY);
		field.caretPos = 1;
		TextField.isqwerty = true;
		// Two dashes typed at caret 1 must give one underscore at the caret, with b and c kept
		// after it.
		field.updateKeyPressed('-');
		field.updateKeyPressed('-');
		assertEquals("a_bc", field.getText());
	}

	@Test
	public void eachRecordStoreKeepsItsOwnRecordsWholeBytesAndPlaces() throws Exception {
		game = Game.start();
		RecordStore first = RecordStore.openRecordStore("first");
		RecordStore.openRecordStore("second");
		first.addRecord("one", 1);
		// Opening first again by name must give back its record 1.
		assertEquals("one", RecordStore.openRecordStore("first").getRecord(1));
		first.addRecord("two", 2);
		// This string is four characters but six UTF-8 bytes, since the accented letter takes
		// three.
		first.addRecord("Vi\u1ec7t", 3);
		first.deleteRecord(1);
		assertNotNull(first._getRecord(3));
		byte[] buffer = new byte[16];
		// getRecord copies from offset 0 and returns the byte count, 6, which matches
		// getRecordSize.
		assertEquals(6, first.getRecord(3, buffer, 0));
		assertEquals(6, first.getRecordSize(3));
		assertEquals("Vi\u1ec7t", new String(buffer, 0, 6, "UTF-8"));
		MRecord record = new MRecord("seek");
		// Seeking 3 from k_P_START gives 3, then seeking 2 from k_P_CURRUNT adds to that and gives
		// 5.
		assertEquals(3, record.seek(3, MRecord.k_P_START));
		assertEquals(5, record.seek(2, MRecord.k_P_CURRUNT));
	}
}
