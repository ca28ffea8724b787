package braveNia.game.Pages.CoreGame;

import android.provider.Settings;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Static;

// Screen figures, game flags and the routing of raw input into Key and Touch.
public class GUIManager {
	// design screens: style 0 = 400x240, style 1 = 800x480, scaled to the real screen (GCanvas.initScreen)
	public static int STYLE_SCREEN = 1;
	public static int WIDTH = 800;
	public static int HEIGHT = 480;
	public static int beginW, beginH;
	public static float zoomInX = 1f, zoomInY = 1f, zoomOutX = 1f, zoomOutY = 1f;
	public static boolean isScaleScreen = true;
	public static boolean scaleScreenError = false;
	public static boolean isRotate = false;

	// sound starts off; the splash switches it on when the saved mode says so
	public static boolean isPlaySound = false;
	public static boolean TestMode = false;
	public static boolean debug = false;
	public static boolean can_debug = false;
	public static boolean isplatformRequest = false;
	public static boolean flagOtherGame = true;
	// 2 = online: GCanvas then starts the online layer
	public static int GAMEMODE = 0;
	public static long startTime;

	public static void init() {
		Key.resetKeyPressed();
		Key.resetKeyHold();
	}

	// the figures that follow from the design screen: text field and soft-key row heights
	public static void onceInit() {
		StaticObj.HIGHT_TEXT_FIELD = 40;
		StaticObj.HIGHT_SOFT_KEY = STYLE_SCREEN == 0 ? 40 : 80;
		resetPointer();
	}

	public static void keyPressed(int keyCode) {
		Key.keyPressed(keyCode);
	}

	public static void keyReleased(int keyCode) {
		Key.keyReleased(keyCode);
	}

	public static void pointerPressed(int x, int y) {
		Touch.pointerPressed(x, y);
	}

	public static void pointerDragged(int x, int y) {
		Touch.pointerDragged(x, y);
	}

	public static void pointerReleased(int x, int y) {
		Touch.pointerReleased(x, y);
	}

	public static void resetPointer() {
		Touch.resetPointer();
	}

	public static String getIMEI() {
		return Settings.Secure.getString(Static.App.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
