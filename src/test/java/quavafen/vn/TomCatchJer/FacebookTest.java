/*
 * Checks what the end-of-round share starts and whether FacebookAPI runs each completion action.
 * shareTheEndOfARound plays a round to InEndGame, drains the activities already started and then
 * taps the share button, so the next started activity comes from that tap. Each test starts its
 * own game, and @After closes it.
 */
package quavafen.vn.TomCatchJer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Social.FacebookAPI;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookTest {
	Game game;

	@After
	public void close() {
		game.close();
	}

	void shareTheEndOfARound() throws Exception {
		game.toRound();
		game.endRound();
		assertTrue(game.pageName(), game.page() instanceof InEndGame);
		game.run(1000);
		// Drains the activities started during the round, so only what the share tap starts is
		// left to inspect.
		while (shadowOf(game.activity).getNextStartedActivity() != null)
			;
		game.tap(45, 435);
	}

	@Test
	public void shareHandsTheRoundsPictureToTheFacebookApp() throws Exception {
		game = Game.start();
		Game.installFacebook(game.activity);
		shareTheEndOfARound();
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.facebook.katana", share.getPackage());
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void withoutAFacebookAppShareStartsNothing() throws Exception {
		game = Game.start();
		shareTheEndOfARound();
		// With no app for the send, the tap starts no activity at all.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void aCallWhileLoggedOutLogsInFirstAndLogOutEndsTheSession() throws Exception {
		game = Game.start();
		FacebookAPI fb = FacebookAPI.getInstance();
		// Logs out first, so postScore starts from a logged-out session.
		fb.logOut(null);
		game.frame();
		final boolean[] done = new boolean[3];
		fb.postScore(12, () -> done[0] = true);
		game.frame();
		game.frame();
		// The score post logs in, then runs its action within two frames.
		assertTrue(done[0]);
		fb.logOut(() -> done[1] = true);
		game.frame();
		assertTrue(done[1]);
		fb.logOut(() -> done[2] = true);
		game.frame();
		// A second logOut with no session does not run its action.
		assertFalse(done[2]);
	}

	@Test
	public void eachCallRunsItsActionWhenItCompletes() throws Exception {
		game = Game.start();
		FacebookAPI fb = FacebookAPI.getInstance();
		fb.logIn(null);
		game.frame();
		final boolean[] done = new boolean[3];
		fb.Share("m", "n", "c", "d", "http://localhost/i.png", "http://localhost/", () -> done[0] = true);
		fb.invateFriends("come", () -> done[1] = true);
		fb.sendReQuest("t", "m", 7, () -> done[2] = true);
		game.frame();
		// After one login, all three calls finish and run their actions in a single frame.
		assertArrayEquals(new boolean[] { true, true, true }, done);
	}
}
