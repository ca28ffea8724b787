/*
 * Base class for a game screen: it stores a game-area size, fits an inner rectangle for it within
 * the current screen, and offers empty lifecycle, touch, key, update and paint hooks that
 * subclasses override.
 */
package braveNia.game.Core;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

public class Slide {
	// cac thong tin phu
	public int sizeW = 0;
	public int sizeH = 0;

	public int inX = 0;
	public int inY = 0;
	public int inW = 0;
	public int inH = 0;

	protected void drawString(Graphics g, String st, int x, int y, int anchor,
			int borderColor) {
		StaticObj.drawString(g, st, x, y, anchor, borderColor, -1);
	}

	protected void drawStringBold(Graphics g, String st, int x, int y,
			int anchor, int borderColor) {
		StaticObj.drawStringBold(g, st, x, y, anchor, borderColor, -1);
	}

	/**
	 * The area is centred when the screen is larger, else it fills the screen; ihBar is subtracted
	 * from the available height. Example: a screen of 800×480 with ww=640, hh=400, ihBar=40 gives
	 * inX=80, inW=640, and since 440>400, inH=400, inY=20.
	 */
	public void setGameSize(int ww, int hh, int ihBar) {
		this.sizeW = ww;
		this.sizeH = hh;
		if (GLives.ScreenWidth > ww) {
			inW = ww;
			inX = (GLives.ScreenWidth - ww) >> 1;
		} else {
			inW = GLives.ScreenWidth;
			inX = 0;
		}
		if (GLives.ScreenHeight - ihBar > hh) {
			inH = hh;
			inY = (GLives.ScreenHeight - ihBar - hh) / 2;
		} else {
			inH = GLives.ScreenHeight - ihBar;
			inY = 0;
		}
	}

	protected void executeInnerSize() {
		// Recomputes the inner rectangle from the stored size with no bar, as after a screen-size
		// change.
		setGameSize(sizeW, sizeH, 0);
		System.out.println("Game (" + inX + ", " + inY + ", " + inW + ", "
				+ inH + ") - Full (" + GLives.ScreenWidth + ", "
				+ GLives.ScreenHeight + ")");
	}

	protected void resetClip(Graphics g) {
		// Restores a full-screen clip after a narrower clip, such as a ScrollMe viewport.
		g.setClip(0, 0, GLives.ScreenWidth, GLives.ScreenHeight);
	}

	// Functions for reg
	public void registerTouch() {
	}

	// Functions init- destroy
	public void init() {
	}

	public void destroy() {
	}

	public void onResize() {
	}

	// Functions main

	public void touchDrag(int x, int y) {
	}

	public void touchDown(int ID, int x, int y) {
	}

	public void touchUp(int ID, int x, int y) {
	}

	public void touchUp(int ID, int x, int y, int timeStart, int x0, int y0) {

	}

	public void Click(int ID, int x, int y) {
	}

	public void update() {
	}

	public void paint(Graphics g) {
	}

	// key input
	public void onkeyDown(int keyCode) {
	}

	public void onkeyUp(int keyCode) {
	}
}
