/*
 * Keeps a scrollable page inside a fixed viewport on each axis, using -1 as the marker for "no
 * limit set". Setup calls fix the limits and content edges. Touch handlers and correction calls
 * ask `setScrool` for a clamped shift, stored in `dx`/`dy`. `updateCamera`, called once per frame,
 * then applies that shift gradually. It moves the page offset, the content edges and the shared
 * `Touch` start point together. An optional thumb, horizontal or vertical, mirrors the offset and
 * can be dragged to set the offset directly.
 */
package braveNia.game.Pages.ScrollMe;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.Touch;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

public class ScrollScreen_Freedom {
	/**
	 * Pending scroll not yet applied; a positive value moves the content toward smaller
	 * coordinates, and `updateCamera` uses up about half of what remains on each call.
	 */
	public int dx;
	public int dy;
	/**
	 * Total applied shift of the page, negative after scrolling forward; item positions and the
	 * thumb position are derived from it.
	 */
	public int x_page;
	/**
	 * Visible window on the x axis; while either limit is -1 the x axis is ignored by every scroll
	 * method.
	 */
	public int x_lim_trai;
	public int x_lim_phai;
	public int width_page;
	/**
	 * Current left and right edges of the content, moved together with `x_page`.
	 */
	public int x_left;
	public int x_right;

	public int y_page;
	public int height_page;
	public int y_lim_tren;
	public int y_lim_duoi;
	public int y_top;
	public int y_bottom;

	/**
	 * Thumb painting and dragging only happen after `SetStylePaintScroolBar` has set this to true.
	 */
	public boolean isPaintScrollBar = false;
	public int style_ScrollBar;
	public boolean isFocusScrollBar;

	/**
	 * Thumb geometry; -1 marks it as not yet measured, and the paint methods fill it in on first
	 * draw.
	 */
	public double h_ScrollBar = -1;
	public double w_ScrollBar = -1;
	public double y_ScrollBar = -1;
	public double x_ScrollBar = -1;

	/**
	 * Window length divided by content length on each axis, used both for the thumb size and to
	 * convert between page offset and thumb position.
	 */
	public double tyle_ngang;
	public double tyle_doc;
	public static final int scrollBar_ngang = 1;
	public static final int scrollBar_doc = 2;

	public ScrollScreen_Freedom() {
		resetCamera();
	}

	/**
	 * Clears pending motion and offsets, and sets the limits back to -1 so both axes stop
	 * scrolling until set again.
	 */
	public void resetCamera() {
		dy = 0;
		y_page = 0;
		height_page = 0;
		y_lim_tren = -1;
		y_lim_duoi = -1;

		dx = 0;
		x_page = 0;
		x_lim_trai = -1;
		x_lim_phai = -1;
		x_right = 0;
		x_left = 0;

		y_bottom = 0;
		y_top = 0;
	}

	public void SetStylePaintScroolBar(int _style) {
		style_ScrollBar = _style;
		isPaintScrollBar = true;
	}

	/**
	 * Ignored unless both limits are given and at least one content edge is known. `tyle_ngang` is
	 * only computed when the scroll bar style was set earlier, so `SetStylePaintScroolBar` must be
	 * called before this.
	 */
	public void setWidthScrollScreen(int _xLimLeft, int _xLimRight, int _xL,
			int _xR, int _WScreen) {
		if (_xLimLeft == -1 || _xLimRight == -1 || (_xL == -1 && _xR == -1)) {
			return;
		}
		width_page = _WScreen;

		x_lim_trai = _xLimLeft;
		x_lim_phai = _xLimRight;

		// A missing edge is derived from the content width, e.g. right 900 with width 600 gives
		// left 300.
		if (_xL == -1) {
			_xL = _xR - _WScreen;
		}

		if (_xR == -1) {
			_xR = _xL + _WScreen;
		}

		x_left = _xL;
		x_right = _xR;

		if (isPaintScrollBar == true) {
			tyle_ngang = (x_lim_phai - x_lim_trai) / (double) width_page;
		}
	}

	public void setHeightScrollScreen(int _yLimTop, int _yLimBottom, int _yT,
			int _yBT, int _HScreen) {
		if (_yLimTop == -1 || _yLimBottom == -1 || (_yT == -1 && _yBT == -1)) {
			return;
		}

		height_page = _HScreen;

		y_lim_tren = _yLimTop;
		y_lim_duoi = _yLimBottom;

		if (_yT == -1) {
			_yT = _yBT - _HScreen;
		}

		if (_yBT == -1) {
			_yBT = _yT + _HScreen;
		}

		y_top = _yT;
		y_bottom = _yBT;

		if (isPaintScrollBar == true) {
			tyle_doc = (y_lim_duoi - y_lim_tren) / (double) height_page;
		}
	}

	public void sizeChanged() {
		setCorrectPosition();
	}

	// keo trang ve lai trong gioi han
	public void setCorrectPosition() {
		// Asks to pull the content back when it has gone past a limit. A gap at the far side is
		// checked first, and the near side only if there is no such gap. The request still passes
		// through the clamping in `setScrool`.
		int _dx = 0;
		int _dy = 0;
		if (x_lim_trai == -1 || x_lim_phai == -1) {
			// khong gioi han truc x
		} else {
			// rang buoc toa do
			if (x_right < x_lim_phai) {
				_dx = x_right - x_lim_phai;
			} else if (x_left > x_lim_trai) {
				_dx = x_left - x_lim_trai;
			}
		}

		if (y_lim_tren == -1 || y_lim_duoi == -1) {
			// khong gioi han truc y
		} else {
			// rang buoc toa do
			if (y_bottom < y_lim_duoi) {
				_dy = y_bottom - y_lim_duoi;
			} else if (y_top > y_lim_tren) {
				_dy = y_top - y_lim_tren;
			}
		}
		setScrool(_dx, _dy);
	}

	// cuon de item toi vi tri (_xCorrect, _yCorrect)
	public void setCorrectPosition(int _xItem, int _yItem, int _xCorrect,
			int _yCorrect) {
		int _dx = 0;
		int _dy = 0;
		if (x_lim_trai == -1 || x_lim_phai == -1) {
			// khong gioi han truc x
		} else {
			// rang buoc toa do
			if (_xItem != -1) {
				// If the item shows at `x_page + _xItem`, this asks for a shift that moves it to
				// `_xCorrect`. For example, page -100, item 400 and target 200 ask for 100, which
				// `setScrool` may then cap.
				_dx = x_page + _xItem - _xCorrect;
			}
		}

		if (y_lim_tren == -1 || y_lim_duoi == -1) {
			// khong gioi han truc y
		} else {
			// rang buoc toa do
			if (_yItem != -1) {
				_dy = y_page + _yItem - _yCorrect;
			}
		}
		setScrool(_dx, _dy);
	}

	public void updateCamera() {
		if (x_lim_trai != -1 && x_lim_phai != -1) {
			if (dx != 0) {
				// Halving with a floor of 1 gives an easing motion: dx 10 moves by 5, 2, 1, 1, 1
				// and reaches 0 after five frames.
				int _tmp = Math.abs(dx) / 2;
				if (dx > 0) {
					if (_tmp <= 0) {
						_tmp = 1;
						dx -= _tmp;
						x_page -= _tmp;
						x_left -= _tmp;
						x_right -= _tmp;
						// The drag start point moves with the content, so the next drag delta
						// counts only movement that has not been applied yet.
						Touch.x_start -= _tmp;
					} else {
						dx -= _tmp;
						x_page -= _tmp;
						x_left -= _tmp;
						x_right -= _tmp;
						Touch.x_start -= _tmp;
					}
				} else if (dx < 0) {
					if (_tmp <= 0) {
						_tmp = 1;
						dx += _tmp;
						x_page += _tmp;
						x_left += _tmp;
						x_right += _tmp;
						Touch.x_start += _tmp;
					} else {
						dx += _tmp;
						x_page += _tmp;
						x_left += _tmp;
						x_right += _tmp;
						Touch.x_start += _tmp;
					}
				}

				if (isPaintScrollBar == true
						&& style_ScrollBar == scrollBar_ngang) {
					// The thumb moves opposite to the page offset. With ratio 0.4, page -600 puts
					// the thumb 240 past the left limit.
					x_ScrollBar = x_lim_trai - x_page * tyle_ngang;
				}
			}
		}
		if (y_lim_tren != -1 && y_lim_duoi != -1) {
			if (dy != 0) {
				int _tmp = Math.abs(dy) / 2;
				if (dy > 0) {
					if (_tmp <= 0) {
						_tmp = 1;
						dy -= _tmp;
						y_page -= _tmp;
						y_top -= _tmp;
						y_bottom -= _tmp;
						Touch.y_start -= _tmp;
					} else {
						dy -= _tmp;
						y_page -= _tmp;
						y_top -= _tmp;
						y_bottom -= _tmp;
						Touch.y_start -= _tmp;
					}
				} else if (dy < 0) {
					if (_tmp <= 0) {
						_tmp = 1;
						dy += _tmp;
						y_page += _tmp;
						y_top += _tmp;
						y_bottom += _tmp;
						Touch.y_start += _tmp;
					} else {
						dy += _tmp;
						y_page += _tmp;
						y_top += _tmp;
						y_bottom += _tmp;
						Touch.y_start += _tmp;
					}
				}
				if (isPaintScrollBar == true
						&& style_ScrollBar == scrollBar_doc) {
					y_ScrollBar = y_lim_tren - y_page * tyle_doc; // top_ la mep
																	// co dinh
				}
			}
		}
	}



	/**
	 * Sets, rather than adds to, the pending motion, and caps it so the content edge stops at the
	 * limit. For example, right edge 500, limit 300 and request 250 give dx 200. A request at an
	 * edge already inside the limit gives 0, and a zero request leaves `dx` unchanged.
	 */
	private void setScrool(int _dx, int _dy) {
		if (x_lim_trai != -1 && x_lim_phai != -1) {
			if (_dx != 0) {
				if (_dx > 0) {
					if (x_right <= x_lim_phai) {
						dx = 0;
					} else if (x_right > x_lim_phai && _dx > x_right - x_lim_phai) {
						dx = x_right - x_lim_phai;
					} else {
						dx = _dx;
					}
				} else if (_dx < 0) {
					if (x_left >= x_lim_trai) {
						dx = 0;
					} else if (x_left < x_lim_trai && _dx < x_left - x_lim_trai) {
						dx = x_left - x_lim_trai;
					} else {
						dx = _dx;
					}
				}
			}
		}

		if (y_lim_tren != -1 && y_lim_duoi != -1) {
			if (_dy != 0) {
				if (_dy > 0) {
					if (y_bottom <= y_lim_duoi) {
						dy = 0;
					} else if (y_bottom > y_lim_duoi
							&& _dy > y_bottom - y_lim_duoi) {
						dy = y_bottom - y_lim_duoi;
					} else {
						dy = _dy;
					}
				} else if (_dy < 0) {
					if (y_top >= y_lim_tren) {
						dy = 0;
					} else if ((y_top < y_lim_tren)
							&& (_dy < y_top - y_lim_tren)) {
						dy = y_top - y_lim_tren;
					} else {
						dy = _dy;
					}
				}
			}
		}
	}

	public void pointerPressed(int x, int y) {
		if (isPaintScrollBar == true) {
			// Hit test on the thumb with 3 extra pixels on every side; the focus it sets decides
			// how the following drags and the release are handled.
			if (x >= (x_ScrollBar - 3) && x <= (x_ScrollBar + w_ScrollBar + 3)
					&& y >= (y_ScrollBar - 3)
					&& y <= (y_ScrollBar + h_ScrollBar + 3)) {
				isFocusScrollBar = true;
			} else {
				isFocusScrollBar = false;
			}
		}
	}

	public void pointerDragged(int x, int y) {
		// No scrolling while a menu or dialog is shown over the page.
		if (Control.paintMenu || Control.paintDlg) {
			return;
		}

		if (isFocusScrollBar == true) {
			if (style_ScrollBar == scrollBar_doc) {
				int _dy = 0;
				if (y_lim_tren != -1 && y_lim_duoi != -1) {
					// The start point is moved to the end point at once, so each drag step moves
					// the thumb only by the new finger motion.
					_dy = Touch.y_start - Touch.y_end;
					Touch.y_start = Touch.y_end;
				}
				y_ScrollBar -= _dy;
				// Converts the thumb position back into a page offset, the inverse of the formula
				// in `updateCamera`.
				y_page = (int) ((y_lim_tren - y_ScrollBar) / tyle_doc);

				// The thumb is kept inside the track, and at either end the content is snapped
				// flush with that limit.
				if (y_ScrollBar < y_lim_tren) {
					y_ScrollBar = y_lim_tren;
					y_top = y_lim_tren;
					y_bottom = y_top + height_page;
				} else if ((y_ScrollBar + h_ScrollBar) > y_lim_duoi) {
					y_ScrollBar = y_lim_duoi - h_ScrollBar;
					y_bottom = y_lim_duoi;
					y_top = y_lim_duoi  - height_page;
				} else {
					y_top = y_lim_tren + y_page;
					y_bottom = y_top + height_page;
				}
				// Pending motion is cleared so `updateCamera` does not pull the page away from
				// where the thumb placed it.
				dx = 0;
				dy = 0;
				// Computed again after clamping, so the offset matches the corrected thumb
				// position.
				y_page = (int) ((y_lim_tren - y_ScrollBar) / tyle_doc);
			} else if (style_ScrollBar == scrollBar_ngang) {
				int _dx = 0;
				if (x_lim_trai != -1 && x_lim_phai != -1) {
					_dx = Touch.x_start - Touch.x_end;
					Touch.x_start = Touch.x_end;
				}
				x_ScrollBar -= _dx;
				x_page = (int) ((x_lim_trai - x_ScrollBar) / tyle_ngang);

				if (x_ScrollBar < x_lim_trai) {
					x_ScrollBar = x_lim_trai;
					x_left = x_lim_trai;
					x_right = x_left + width_page;
				} else if (x_ScrollBar + w_ScrollBar > x_lim_phai) {
					x_ScrollBar = x_lim_phai - w_ScrollBar;
					x_right = x_lim_phai;
					x_left = x_lim_phai - width_page;
				} else {
					x_left = x_lim_trai + x_page;
					x_right = x_left + width_page;
				}

				dx = 0;
				dy = 0;
				x_page = (int) ((x_lim_trai - x_ScrollBar) / tyle_ngang);
			}
		} else {
			// x_end y_end la toa do cuoi cung
			int _dx = 0;
			int _dy = 0;
			// The drag delta is measured from the start point, which `updateCamera` shifts as the
			// content moves, so repeated drag events do not pile up.
			if (y_lim_tren != -1 && y_lim_duoi != -1) {
				_dy = Touch.y_start - Touch.y_end;
			}
			if (x_lim_trai != -1 && x_lim_phai != -1) {
				_dx = Touch.x_start - Touch.x_end;
			}
			if ((_dx != 0) || (_dy != 0)) {
				setScrool(_dx, _dy);
			}
		}
	}

	public void pointerReleased(int x, int y) {
		if (Control.paintMenu || Control.paintDlg) {
			return;
		}
		if (isFocusScrollBar != true) {
			// A drag with leftover touch speed becomes one more clamped scroll, cut to an int.
			if (Touch.isPointerDragged) {
				int _dx = 0;
				int _dy = 0;

				if (y_lim_tren != -1 && y_lim_duoi != -1) {
					if (Touch.dy != 0) {
						_dy = (int) Touch.dy;
					}
				}

				if (x_lim_trai != -1 && x_lim_phai != -1) {
					if (Touch.dx != 0) {
						_dx = (int) Touch.dx;
					}
				}

				if ((_dx != 0) || (_dy != 0)) {
					setScrool(_dx, _dy);
				}
			}
		} else {
			// Releasing the thumb only drops its focus; no fling follows.
			isFocusScrollBar = false;
		}
	}

	public void paint_ScrollBar_ngang(Graphics g, int _y_start) {
		// Drawn only when the content is wider than the window (range below `width_page`), since
		// only then does the ratio give a thumb shorter than the track.
		if (isPaintScrollBar == true && style_ScrollBar == scrollBar_ngang
				&& (x_lim_phai - x_lim_trai < width_page)) {
			if (x_ScrollBar == -1 || y_ScrollBar == -1 || w_ScrollBar == -1
					|| h_ScrollBar == -1) {
				x_ScrollBar = x_lim_trai;
				y_ScrollBar = _y_start - StaticImage.imgScrool[0].getHeight()
						/ 2;
				// Thumb length equals range times ratio. For example, range 400 and content 1000
				// give a ratio of 0.4 and a thumb of 160.
				w_ScrollBar = (x_lim_phai - x_lim_trai) * tyle_ngang;
				h_ScrollBar = StaticImage.imgScrool[0].getHeight();
			}
			g.setColor(0xffffff);
			g.drawLine(x_lim_trai, _y_start, x_lim_phai, _y_start);

			// End cap placed just before the thumb start, with the image drawn through transform
			// 6.
			g.drawRegion(StaticImage.imgScrool[0], 0, 0,
					StaticImage.imgScrool[0].getWidth(),
					StaticImage.imgScrool[0].getHeight(), 6, (int) (x_ScrollBar
							- StaticImage.imgScrool[0].getWidth()),
					(int) y_ScrollBar, StaticObj.ANCHOR_LEFT_TOP);
			// One extra middle piece is drawn so that piece widths which do not divide the thumb
			// length still cover it fully.
			int _num_piece_scrollbar = (int) (w_ScrollBar / StaticImage.imgScrool[1]
					.getWidth()) + 1;
			for (int i = 0; i < _num_piece_scrollbar; i++) {
				g.drawRegion(StaticImage.imgScrool[1], 0, 0,
						StaticImage.imgScrool[1].getWidth(),
						StaticImage.imgScrool[1].getHeight(), 5, (int) (x_ScrollBar + StaticImage.imgScrool[1]
								.getWidth() * i), (int) y_ScrollBar, StaticObj.ANCHOR_LEFT_TOP);
			}

			// Closing cap drawn right after the last middle piece, so it can sit slightly past the
			// computed thumb end.
			g.drawRegion(StaticImage.imgScrool[0], 0, 0,
					StaticImage.imgScrool[0].getWidth(),
					StaticImage.imgScrool[0].getHeight(), 5, (int) (x_ScrollBar
							+ StaticImage.imgScrool[1].getWidth()
							* _num_piece_scrollbar), (int) y_ScrollBar,
					StaticObj.ANCHOR_LEFT_TOP);
		}
	}

	/**
	 * Vertical version of the horizontal painter: the track is at `_x_start`, and the thumb is
	 * centred on it using the cap image width. It is drawn only when the content is taller than
	 * the window.
	 */
	public void paint_ScrollBar_doc(Graphics g, int _x_start) {
		if (isPaintScrollBar == true && style_ScrollBar == scrollBar_doc
				&& (y_lim_duoi - y_lim_tren < height_page)) {
			if (x_ScrollBar == -1 || y_ScrollBar == -1 || w_ScrollBar == -1
					|| h_ScrollBar == -1) {
				x_ScrollBar = _x_start - StaticImage.imgScrool[0].getWidth() / 2;
				y_ScrollBar = y_lim_tren;
				w_ScrollBar = StaticImage.imgScrool[0].getWidth();
				h_ScrollBar = (y_lim_duoi - y_lim_tren) * tyle_doc;
			}
			g.setColor(0xffffff);
			g.drawLine(_x_start, y_lim_tren, _x_start, y_lim_duoi);

			// Top cap is drawn above the thumb start so it does not cover the first middle piece.
			g.drawImage(StaticImage.imgScrool[0], (int) x_ScrollBar,
					(int) y_ScrollBar - StaticImage.imgScrool[0].getHeight(),
					StaticObj.ANCHOR_LEFT_TOP);
			// Pieces counted as for the horizontal bar, e.g. height 160 with 30-pixel pieces gives
			// 6 pieces.
			int _num_piece_scrollbar = (int) (h_ScrollBar / StaticImage.imgScrool[1]
					.getHeight()) + 1;
			for (int i = 0; i < _num_piece_scrollbar; i++) {
				g.drawImage(StaticImage.imgScrool[1], (int) x_ScrollBar,
						(int) (y_ScrollBar + StaticImage.imgScrool[1]
								.getHeight() * i), StaticObj.ANCHOR_LEFT_TOP);
			}
			g.drawRegion(StaticImage.imgScrool[0], 0, 0,
					StaticImage.imgScrool[0].getWidth(),
					StaticImage.imgScrool[0].getHeight(), 3, (int) x_ScrollBar,
					(int) (y_ScrollBar + StaticImage.imgScrool[1].getHeight()
					* _num_piece_scrollbar), StaticObj.ANCHOR_LEFT_TOP);
		}
	}

}
