/*
 * Robolectric tests of sound. They check the menu music and a jump sound through Robolectric's
 * MediaPlayer shadow while sound is turned off and on from the options screen, through
 * StaticSound, or by a saved mode. They also drive a Player and its VolumeControl directly.
 * Game.media supplies the MediaPlayer whose state or volume is checked.
 */
package quavafen.vn.TomCatchJer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.CSound;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Manager;
import braveNia.game.android.Player;
import braveNia.game.android.VolumeControl;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {
	Game game;

	@After
	public void close() {
		game.close();
	}

	/**
	 * Returns null when Game.media has no player for the menu music, which the options test
	 * expects once sound is off. Otherwise it returns the shadow's state.
	 */
	State menuMusic() throws Exception {
		return Game.media(StaticSound.Sou_bg_menu) == null ? null : shadowOf(Game.media(StaticSound.Sou_bg_menu)).getState();
	}

	@Test
	public void optionsSoundStopsAndRestartsTheMenuMusic() throws Exception {
		game = Game.start();
		game.run(8000);
		assertTrue(GUIManager.isPlaySound);
		assertEquals(State.STARTED, menuMusic());
		// These taps lead to the sound option, and each later tap on that same point toggles
		// isPlaySound, as the assertions show.
		game.tap(40, 440);
		game.run(500);
		game.tap(400, 335);
		game.run(800);
		game.tap(400, 305);
		assertFalse(GUIManager.isPlaySound);
		// Sound off must leave no player for the menu music at all, not just a paused one.
		assertNull(menuMusic());
		game.tap(400, 305);
		assertTrue(GUIManager.isPlaySound);
		// Turning sound back on must start the music again, not only flip the flag.
		assertEquals(State.STARTED, menuMusic());
	}

	State jumpSound() throws Exception {
		return shadowOf(Game.media(StaticSound.Sou_Jump[0])).getState();
	}

	@Test
	public void aJumpPlaysItsSoundOnlyWhileSoundIsOn() throws Exception {
		game = Game.start();
		game.toRound();
		game.tap(50, 430);
		assertEquals(1, GamePlay.score);
		assertEquals(State.STARTED, jumpSound());
		// The first game is closed here so the second starts fresh, and the @After close ends the
		// second.
		game.close();

		game = Game.start();
		game.toRound();
		// With sound switched off, the same tap must still score 1, but its jump sound must not
		// start.
		StaticSound.Switch_ON_OFF_SoundBG();
		game.tap(50, 430);
		assertEquals(1, GamePlay.score);
		assertNotEquals(State.STARTED, jumpSound());
	}

	@Test
	public void aSavedModeOfOffKeepsTheMenuSilent() throws Exception {
		game = Game.start();
		// The table arrays are filled so saveDataBase has something to write. The save happens
		// before the run, so mode 0 is stored when the start-up loads it.
		Data.top_scores = new double[10];
		Data.top_names = new String[10];
		Data.modePlaySound = 0;
		Database.saveDataBase();
		game.run(8000);
		assertFalse(GUIManager.isPlaySound);
		assertNotEquals(State.STARTED, menuMusic());
	}

	@Test
	public void aSoundThatCannotLoadOrWasClosedStaysQuietAndMuteComesUndone() throws Exception {
		game = Game.start();
		// A CSound whose file cannot load must still play without throwing.
		new CSound("/missing.wav", 1, 100, true).play();
		Player music = Manager.createPlayer("/menu.mp3", "audio/mpeg");
		VolumeControl volume = music.getControl("VolumeControl");
		volume.setLevel(5);
		music.start();
		// Muting sets the player's volume to 0, and unmuting must bring back the level-5 volume,
		// expected as 0.5, rather than leave it at 0.
		volume.setMute(true);
		assertEquals(0f, shadowOf(Game.media(music)).getLeftVolume(), 0);
		volume.setMute(false);
		assertFalse(volume.isMuted());
		assertEquals(0.5f, shadowOf(Game.media(music)).getLeftVolume(), 0.001);
		music.close();
		assertEquals(Player.CLOSED, music.getState());
	}
}
