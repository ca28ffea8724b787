/*
 * Sets up the GUI manager and the main canvas, loads sounds, and shows that canvas when the
 * platform starts the app. The single instance is stored in a static field that getInstance
 * creates on demand. exit tears the canvas down before notifying the platform.
 */
package braveNia.game.Pages.GMain;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.CanvasJ2ME;
import braveNia.game.android.DisplayJ2ME;
import braveNia.game.android.MIDlet;

public class GMidlet extends MIDlet {

	public static GMidlet instance;
	private boolean started = false;
	public GCanvas MainCanvas;
	
	public CanvasJ2ME currenCanvas;

	public GMidlet() {
		GUIManager.init();
		MainCanvas = new GCanvas();
		MainCanvas.init();
		init();
		
		StaticSound.loadSound();
		currenCanvas = MainCanvas;
		instance = this;
	}

	public void init() {

	}

	public static GMidlet getInstance() {
		if (instance == null) {
			instance = new GMidlet();
		}
		return instance;
	}

	protected void destroyApp(boolean unconditional) {
		started = false;
	}

	public void pauseApp() {
	}

	public void startApp() {
		// The started flag makes later startApp calls, such as after a pause, leave the display
		// alone; destroyApp clears it again.
		if (!started) {
			started = true;
			changeToCanvas(MainCanvas);
		}
	}

	public void exit() {
		try {
			// Order matters: the canvas is closed and destroyed before destroyApp and
			// notifyDestroyed end the app.
			if (MainCanvas != null) {
				MainCanvas.close();
				MainCanvas.destroy();
			}

			destroyApp(false);
			System.gc();
			notifyDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void changeToCanvas(CanvasJ2ME c){
		System.out.println("Change to Canvas"+c);
		DisplayJ2ME.getDisplay(this).setCurrent(c);
	}
}
