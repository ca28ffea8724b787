/*
 * Scrolls a content area of viewW × viewH inside a viewport at x, y, w, h, and eases the drawn
 * offset toward a target offset. viewX and viewY hold the target, which fixX and fixY keep between
 * 0 and minus the overflow. cmx and cmy hold the drawn offset, which update moves toward the
 * target each frame while no touch is pressed. moveStart, move and moveFinish drag and fling the
 * target, and the scroll methods step it by GAP_MOVE. In list mode, reaching the bottom fires the
 * end-of-list Event unless loading is shown. setViewer should come before scrolling, since
 * clamping uses w and h.
 */
package braveNia.game.Core;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class ScrollMe {
	private int GAP_MOVE = 50;
	private int SPEED_FA = 3;
	/**
	 * Easing divisor 2^SPEED_FA; adding it before the shift makes every easing step move at least
	 * one pixel.
	 */
	private int SPEED_Fx = (1 << SPEED_FA);
	public int HLOADING = 30;
	public int viewW = 0;
	public int viewH = 0;

	public boolean isAsList = false;
	public boolean isActive = false;
	public boolean isLoading = false;

	private int cmx = 0;
	private int cmy = 0;
	private int viewX = 0;
	private int viewY = 0;
	private int x = 0;
	private int y = 0;
	private int w = 0;
	private int h = 0;
	private int xstart = 0;
	private int ystart = 0;
	private Event e = null;
	private Image currImg = null;
	private boolean isFixHor = false;
	private boolean isFixVer = false;

	/**
	 * 
	 * @param viewW
	 *            content width
	 * @param viewH
	 *            content height
	 * @param fb
	 *            easing shift; larger values scroll more slowly (default 3
	 *            when not positive)
	 */
	public ScrollMe(int viewW, int viewH, int fb) {
		this.viewW = viewW;
		this.viewH = viewH;
		SPEED_FA = fb <= 0 ? 3 : fb;
		SPEED_Fx = (1 << SPEED_FA);
	}

	/**
	 * 
	 * @param img
	 *            image whose size is the content size
	 * @param fb
	 *            easing shift; larger values scroll more slowly (default 3
	 *            when not positive)
	 */
	public ScrollMe(Image img, int fb) {
		this(img.getWidth(), img.getHeight(), fb);
		currImg = img;
	}

	public void setList(Event endOfList) {
		isAsList = true;
		e = endOfList;
	}

	/**
	 * Non-positive wr or hr keep the previous size. Example: viewW=200, wr=320 gives
	 * viewX=cmx=(320-200)>>1=60, so content that fits is centred and that axis is then fixed.
	 */
	public void setViewer(int xr, int yr, int wr, int hr) {
		if (wr <= 0)
			wr = w;
		if (hr <= 0)
			hr = h;
		if (viewW <= wr) {
			viewX = cmx = wr - viewW >> 1;
		} else if (w != 0) {
			w = wr;
			fixX(0);
		}
		if (viewH <= hr) {
			viewY = cmy = isAsList ? 0 : hr - viewH >> 1;
		} else if (h != 0) {
			h = hr;
			fixY(0);
		}

		isFixHor = viewW <= wr;
		// In list mode the vertical axis is never fixed, so a short list can still be dragged to
		// reach the end-of-list trigger.
		isFixVer = isAsList ? false : (viewH <= hr);
		// Set for View
		x = xr;
		y = yr;
		w = wr;
		h = hr;
	}

	/**
	 * Jumps with no easing: sets the target and copies it straight to the drawn offset.
	 */
	public void getTo(int xCor, int yCor) {
		_goTo(xCor, yCor);
		cmx = viewX;
		cmy = viewY;
	}

	/**
	 * Centres a content point in the viewport. Example: w=320, x=500 gives 500-160=340, passed as
	 * -340, and _goTo turns that into target viewX=-340 after clamping; update then eases there.
	 */
	public void goTo(int x, int y) {
		x = x - (w >> 1);
		x = x <= 0 ? 0 : -x;
		y = y - (h >> 1);
		y = y <= 0 ? 0 : -y;
		_goTo(x, y);
	}

	private void _goTo(int x, int y) {
		if (!isFixHor)
			fixX(-viewX + x);
		else
			viewX = w - viewW >> 1;
		if (!isFixVer)
			fixY(-viewY + y);
		else
			viewY = isAsList ? 0 : h - viewH >> 1;

	}

	/** Scrolls so that the given vertical range is visible. */
	public void select(int y, int hi) {
		// Only when the content is taller than the viewport. Example: viewY=-100, y=40, hi=30
		// gives heiU=60, so viewY=-40 and the row's top meets the viewport top.
		if (viewH > h) {
			int heiU = -viewY - y;
			if (heiU > 0) {
				viewY += heiU;
			} else {
				int heiD = (y + hi) - (h - viewY);
				if (heiD > 0)
					viewY -= heiD;
			}
		}
		// Fires the end-of-list event once the range's bottom reaches the content height.
		if (!isLoading && e != null && (y + hi >= viewH)) {
			e.action();
		}
	}

	public void scrollLeft() {
		if (!isFixHor) {
			fixX(GAP_MOVE);
		}
	}

	public void scrollRight() {
		if (!isFixHor)
			fixX(-GAP_MOVE);
	}

	public void scrollUp() {
		if (!isFixVer) {
			fixY(GAP_MOVE);
		}
	}

	public void scrollDown() {
		if (!isFixVer) {
			fixY(-GAP_MOVE);
		}
	}

	public void update() {
		// Easing pauses while a finger is down, so it does not fight the drag.
		if (!Touch.isPressed) {
			if (!isFixHor) {
				if (cmx < viewX)
					cmx += (viewX - cmx + SPEED_Fx) >> SPEED_FA;
				else if (cmx > viewX)
					cmx -= (cmx - viewX + SPEED_Fx) >> SPEED_FA;
			}
			if (!isFixVer) {
				if (cmy < viewY)
					cmy += (viewY - cmy + SPEED_Fx) >> SPEED_FA;
				else if (cmy > viewY)
					cmy -= (cmy - viewY + SPEED_Fx) >> SPEED_FA;
			}
		}
	}

	public int getX() {
		return cmx + x;
	}

	public int getY() {
		return cmy + y;
	}

	public void setY(int yR) {
		viewY = yR - y;
		fixY(0);
		cmy = viewY;
	}

	/**
	 * Converts a screen y into a y within the content.
	 */
	public int gotYin(int yReal) {
		return yReal - (cmy + y);
	}

	public int getTop() {
		return y;
	}

	public void destroy() {
		e = null;
		currImg = null;
	}

	public void moveStart(int x, int y) {
		// Touches count as active when both axes are fixed or the touch lands inside the viewport.
		isActive = isFixHor && isFixVer || x >= this.x && x <= this.x + w
				&& y >= this.y && y <= this.y + h;
		if (isActive) {
			xstart = x;
			ystart = y;
			// Freezes the target at the drawn offset so the drag starts from where content
			// appears. An overscrolled list keeps its clamped target, so after release update
			// eases it back.
			if (!isAsList || (cmy <= 0 && cmy >= -(viewH - h))) {

				viewX = cmx;
				viewY = cmy;
			}
		}
	}

	public void moveFinish(int ID, int x, int y, int timeStart, int x0, int y0) {
		if (isActive) {
			int dx = x - x0, dy = y - y0;
			int time = timeStart;
			// Flicks under 250 ms that move more than a pixel throw the target. Example: dx=40,
			// time=100 gives 40*(500/100)=200 px, using integer division.
			if (time > 0 && time < 250 && (Math.abs(dx) > 1 || Math.abs(dy) > 1)) {
				if (!isFixHor)
					fixX((dx * (500 / time)));
				if (!isFixVer)
					fixY((dy * (500 / time)));
			}
		}
	}

	public void move(int x, int y) {
		if (isActive) {
			if (!isFixHor) {
				fixX(x - xstart);
				cmx = viewX;
			}
			if (!isFixVer) {
				if (isAsList) {
					// The drawn offset follows the finger unclamped while only the target is
					// clamped, giving a pull-back after release.
					cmy += (y - ystart);
					fixY(cmy - viewY);
				} else {
					fixY(y - ystart);
					cmy = viewY;
				}
			}
			xstart = x;
			ystart = y;
		}
	}

	/**
	 * Clamps the target to between 0 and -(viewH-h).
	 */
	private void fixY(int value) {
		int yy = viewY + value;
		if (yy > 0)
			viewY = 0;
		else if (yy < -(viewH - h)) {
			viewY = -(viewH - h);
			if (isAsList) {
				// Content shorter than the viewport makes -(viewH-h) positive, so the list is
				// pinned to the top.
				if (viewY > 0)
					viewY = 0;

				// reached the end of the list
				if (!isLoading && e != null && viewH > 0) {
					e.action();
				}

			}
		} else {
			viewY = yy;
		}
	}

	private void fixX(int value) {
		int xx = viewX + value;
		if (xx > 0)
			xx = 0;
		else if (xx < -(viewW - w))
			xx = -(viewW - w);
		viewX = xx;
	}

	public boolean isInner(int yReal, int hTest) {
		return yReal + hTest > y && yReal < y + h;
	}

	/**
	 * When already at the bottom, the target moves down by HLOADING so the loading row shows, and
	 * then the content grows. hideLoading tests with the grown height before shrinking.
	 */
	public void showLoading() {
		isLoading = true;
		if (viewH > h && viewY <= -(viewH - h)) {
			viewY -= HLOADING;
		}
		viewH += HLOADING;
	}

	public void hideLoading() {
		isLoading = false;
		if (viewH > h && viewY <= -(viewH - h)) {
			viewY += HLOADING;
		}
		viewH -= HLOADING;
	}

	public void setClip(Graphics g) {
		g.setClip(x, y, w, h);
	}

	/**
	 * Clips to the intersection of the viewport with the given rectangle; the width is min(x+w,
	 * xf+wf) minus the larger left edge.
	 */
	public void setClip(Graphics g, int xf, int yf, int wf, int hf) {
		int xnew = x < xf ? xf : x;
		int ynew = y < yf ? yf : y;
		g.setClip(xnew, ynew, x + w < xf + wf ? x + w - xnew : xf + wf - xnew, y
				+ h < yf + hf ? y + h - ynew : yf + hf - ynew);
	}

	public void drawMap(Graphics g) {
		g.setClip(x, y, w, h);
		g.drawImage(currImg, cmx + x, cmy + y, StaticObj.ANCHOR_LEFT_TOP);
	}

	/**
	 * Red outlines the viewport; blue outlines the content at its drawn position.
	 */
	public void drawDebug(Graphics g) {
		// -- back
		g.setColor(0xFF0000);
		g.drawRect(x, y, w - 1, h - 1);
		// -- front
		g.setColor(0xFF);
		g.drawRect(getX(), getY(), viewW - 1, viewH - 1);
	}
}
