package quavafen.vn.TomCatchJer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.GamePages.Page;
import braveNia.game.Pages.Util.CSound;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Player;
import braveNia.game.android.Static;

/** The host's part under Robolectric: starts TomAndJerry, runs its 40 ms frame clock, taps, keys and screenshots. */
public class Game {
	public final ActivityController<TomAndJerry> controller;
	public final TomAndJerry activity;
	private Bitmap screen;
	private long last;

	/**
	 * setup() creates, starts and resumes the activity; the first frame draws it once.
	 */
	private Game() throws InterruptedException {
		controller = Robolectric.buildActivity(TomAndJerry.class).setup();
		activity = controller.get();
		frame();
	}

	/** A new game, as at a player's first start: what an earlier start in this JVM left in the game's statics is dropped. */
	public static Game start() throws Exception {
		// each sound is described as a ten-minute track: Robolectric's MediaPlayer can spin for ever where a looping track wraps
		for (Field f : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + R.class.getPackage().getName() + "/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(600000, 0));
		TomAndJerry.mid = null;
		GUIManager.isPlaySound = false;
		MainMenu._iState = MainMenu._iState_MainMenu;
		MainMenu.index_menu = 0;
		Control.resetDlg();
		RGBFont.FONT_MEDIUM = 18;
		RGBFont.FONT_SMALL = 13;
		GMidlet.instance = null;
		GCanvas.instance = null;
		GameMain.instance = null;
		StaticSound.Sou_bg_menu = null;
		StaticSound.Sou_Jump = null;
		StaticSound.Sou_EndGame = null;
		StaticSound.Sou_RotXuongNuoc = null;
		StaticSound.Sou_BayChuot = null;
		return new Game();
	}

	/**
	 * One tick of the game's clock, then the screen draws the window as a device does. Frames keep real
	 * time too, since the game's second thread (commands, dialogs) counts real milliseconds.
	 */
	public void frame() throws InterruptedException {
		// Paces frames 40 ms apart in real time: if the last frame was 15 ms ago, this sleeps 25
		// ms. On the first call last is 0, so there is no sleep.
		long rest = last + 40 - System.currentTimeMillis();
		if (rest > 0)
			Thread.sleep(rest);
		last = System.currentTimeMillis();
		// Moves the main looper's clock forward by the same 40 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
		View root = activity.getWindow().getDecorView();
		// The bitmap is made once, at the window size of the first frame.
		if (screen == null)
			screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
	}

	public void run(int ms) throws InterruptedException {
		// Takes ms/40 frames, rounded up: run(500) is 13 frames.
		for (int t = 0; t < ms; t += 40)
			frame();
	}

	/** Frames go on until the game's command thread has done what a touch or key asked. */
	public void settle() throws InterruptedException {
		frame();
		// At most 50 extra frames (about 2 s); after that it returns even if a command is still
		// pending.
		for (int i = 0; i < 50 && Command.Instance != null; i++)
			frame();
	}

	public void tap(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A frame between down and up, so the game sees the press by itself.
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Events from obtain() are pooled, so each is recycled once dispatched.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		Static.view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A key goes to the focused game view first, as on a device leaving touch mode, then to the activity. */
	public void key(int keyCode) throws InterruptedException {
		Static.view.requestFocusFromTouch();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle();
	}

	/** From the start: splash, menu, Play, and the first game's tutorial closed. */
	public void toRound() throws InterruptedException {
		run(8000);
		// The first tap opens the tutorial page, the second closes it.
		tap(760, 440);
		tap(400, 240);
		run(500);
	}

	/** Jumps until the round ends. */
	public void endRound() throws InterruptedException {
		// At most 200 jumps, each followed by 800 ms; it stops as soon as the state leaves
		// GAMEPLAY.
		for (int i = 0; i < 200 && STATE.currentState == STATE.GAMEPLAY; i++) {
			// Every third tap is on the right-hand jump spot, the others on the left.
			tap(i % 3 == 0 ? 750 : 50, 430);
			run(800);
		}
	}

	public void shot(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// screen is never null here, because the constructor already drew a frame.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The device gets a Facebook app that takes shared pictures (ACTION_SEND image/*). */
	public static void installFacebook(Context context) throws Exception {
		ComponentName share = new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(share);
		// This filter makes the activity a target for shared images, which the share intent names
		// by its package.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/*");
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(share, filter);
	}

	/** The MediaPlayer behind a game sound, or null while it holds none. */
	public static MediaPlayer media(CSound sound) throws ReflectiveOperationException {
		Field player = CSound.class.getDeclaredField("player");
		player.setAccessible(true);
		// Both fields are private, so a renamed field fails here with NoSuchFieldException.
		return player.get(sound) == null ? null : media((Player) player.get(sound));
	}

	public static MediaPlayer media(Player player) throws ReflectiveOperationException {
		Field media = Player.class.getDeclaredField("mSounds");
		media.setAccessible(true);
		return (MediaPlayer) media.get(player);
	}

	public Page page() {
		return GameMain.getInstance().currenPage;
	}

	public String pageName() {
		return (page() == null ? "none" : page().getClass().getSimpleName()) + " (state " + STATE.currentState + ")";
	}

	public void close() {
		// Follows the lifecycle back from resumed; a test that already stopped the activity must
		// restart it first.
		controller.pause().stop().destroy();
	}
}
