package quavafen.vn.TomCatchJer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.GamePages.Page;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Static;

/** The host's part under Robolectric: starts TomAndJerry, runs its 40 ms frame clock, taps, keys and screenshots. */
public class Game {
	public final ActivityController<TomAndJerry> controller;
	public final TomAndJerry activity;
	private Bitmap screen;

	private Game() {
		controller = Robolectric.buildActivity(TomAndJerry.class).setup();
		activity = controller.get();
		frame();
	}

	/** A new game, as a player's first start: the game's statics of an earlier start in this JVM are dropped. */
	public static Game start() throws Exception {
		for (Field f : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + R.class.getPackage().getName() + "/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(500, 0));
		TomAndJerry.mid = null;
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

	/** One tick of the game's clock, then the screen draws the window as a device does. */
	public void frame() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
		View root = activity.getWindow().getDecorView();
		if (screen == null)
			screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
	}

	public void run(int ms) {
		for (int t = 0; t < ms; t += 40)
			frame();
	}

	/** Frames go on until the game's command thread has done what a touch or key asked. */
	public void settle() throws InterruptedException {
		frame();
		for (int i = 0; i < 400 && Command.Instance != null; i++) {
			Thread.sleep(5);
			frame();
		}
	}

	public void tap(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		Static.view.dispatchTouchEvent(e);
		e.recycle();
	}

	public void key(int keyCode) throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle();
	}

	public void shot(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	public Page page() {
		return GameMain.getInstance().currenPage;
	}

	public String pageName() {
		return (page() == null ? "none" : page().getClass().getSimpleName()) + " (state " + STATE.currentState + ")";
	}

	public void close() {
		controller.pause().stop().destroy();
	}
}
