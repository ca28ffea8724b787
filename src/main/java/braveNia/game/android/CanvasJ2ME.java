package braveNia.game.android;

import android.view.KeyEvent;

// The J2ME Canvas over the Android game view: Implement routes the view's frames, keys,
// touches and size changes here, and GCanvas overrides what it handles.
public abstract class CanvasJ2ME {
	public static final int UP = 1, LEFT = 2, RIGHT = 5, DOWN = 6, FIRE = 8;

	public void run() {
	}

	public void paint(Graphics g) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	public void sizeChanged(int w, int h) {
	}

	// the game view always fills the screen
	public void setFullScreenMode(boolean mode) {
	}

	public int getWidth() {
		return Static.view.getWidth() > 0 ? Static.view.getWidth() : Implement.instance.display.getWidth();
	}

	public int getHeight() {
		return Static.view.getHeight() > 0 ? Static.view.getHeight() : Implement.instance.display.getHeight();
	}

	public boolean hasPointerEvents() {
		return true;
	}

	// J2ME: the key code of a game action; any other value is refused
	public int getKeyCode(int gameAction) {
		switch (gameAction) {
		case UP:
			return Static.convertKey(KeyEvent.KEYCODE_DPAD_UP);
		case DOWN:
			return Static.convertKey(KeyEvent.KEYCODE_DPAD_DOWN);
		case LEFT:
			return Static.convertKey(KeyEvent.KEYCODE_DPAD_LEFT);
		case RIGHT:
			return Static.convertKey(KeyEvent.KEYCODE_DPAD_RIGHT);
		case FIRE:
			return Static.convertKey(KeyEvent.KEYCODE_DPAD_CENTER);
		}
		throw new IllegalArgumentException("game action " + gameAction);
	}

	public void repaint() {
		Static.view.postInvalidate();
	}

	public void serviceRepaints() {
	}
}
