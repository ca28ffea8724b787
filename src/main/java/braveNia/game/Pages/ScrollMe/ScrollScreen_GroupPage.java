/*
 * Drives a paged camera that scrolls content along one axis and snaps it to whole pages.
 * setWidthScrollScreen or setHeightScrollScreen sets the page anchors, limits and content edges,
 * and each starts with resetCamera, so only the axis set last stays active. Key and pointer input
 * is turned into a pending offset in dx or dy through setScrool, which clamps it to the limits.
 * updateCamera, called repeatedly, drains that offset in halving steps while moving x_page, the
 * edges and the shared Touch start point.
 */
package braveNia.game.Pages.ScrollMe;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.Touch;

public class ScrollScreen_GroupPage {
	public int width_page, height_page;

	/**
	 * Anchor offset of each page: page i sits at -GUIManager.WIDTH * i (HEIGHT for the vertical
	 * list), e.g. page 2 at -480 when WIDTH is 240.
	 */
	public int[] _list_point_x_page;
	public int[] _list_point_y_page;

	public int max_page;
	public int current_page = 0;

	public int dx, dy; // delta move
	public int x_page, y_page; // toa do diem dung truoc khi chuyen page moi
	public int x_lim_trai, x_lim_phai; // gioi han trai, phai tren truc x
	public int y_lim_tren, y_lim_duoi; // gioi han tren, duoi tren truc y

	/**
	 * Current content edges; updateCamera shifts them and setScrool compares them with the limits
	 * to cap a move.
	 */
	public int x_right, x_left, y_bottom, y_top;

	public int _tmp_x_start, _tmp_x_end; // de ghi nhan toa do diem bat dau va
											// ket thuc ve phia toa do X
	public int _tmp_y_start, _tmp_y_end; // de ghi nhan toa do diem bat dau va
											// ket thuc ve phia toa do Y

	public ScrollScreen_GroupPage() {
		resetCamera();
	}

	/**
	 * A limit pair of -1 marks that axis as unused, and every method checks it before acting;
	 * current_page and max_page are left as they were.
	 */
	public void resetCamera() {
		dy = 0;
		y_page = height_page = 0;
		y_lim_tren = y_lim_duoi = -1;

		dx = 0;
		x_page = 0;
		x_lim_trai = x_lim_phai = -1;

		_list_point_x_page = _list_point_y_page = null;

		x_right = x_left = y_bottom = y_top = 0;
	}

	// theo chieu ngang

	public void setWidthScrollScreen(int _num_page, int _xLimLeft,
			int _xLimRight, int _xL, int _xR, int _WScreen) {
		// _xLimLeft : toa do giat mieng ben trai ( tren truc x)
		// _xLimRight : toa do giat mieng ben phai ( tren truc x)

		// _xL, _xR : ngoai toa do ben trai va ben phai ko bi cat mieng

		if (_xLimLeft == -1 || _xLimRight == -1 || (_xL == -1 && _xR == -1))
			return;

		// Reset runs only after the guard, so invalid arguments keep the earlier setup, while a
		// valid call clears the vertical axis.
		resetCamera();

		max_page = _num_page;
		_list_point_x_page = new int[max_page];
		for (int i = 0; i < _list_point_x_page.length; i++)
			_list_point_x_page[i] = 0 - (GUIManager.WIDTH * i);

		width_page = _WScreen;
		x_lim_trai = _xLimLeft;
		x_lim_phai = _xLimRight;
		// A missing edge is derived from the other one and the page width, e.g. _xL -1, _xR 500,
		// width 240 gives edges 260 and 500.
		int x_page_trai = (_xL != -1) ? _xL : (_xR - width_page);
		int x_page_phai = (_xR != -1) ? _xR : (x_page_trai + width_page);

		x_left = x_page_trai;
		x_right = x_page_phai;
	}

	public void setHeightScrollScreen(int _num_page, int _yLimTop,
			int _yLimBottom, int _yT, int _yBT, int _HScreen) {
		// _yLimTop : toa do giat mieng tren dinh ( tren truc y)
		// _yLimBottom : toa do giat mieng tren day ( tren truc y)

		// _yT, _yBT : ngoai toa do tren dinh va tren day ko bi cat mieng

		if (_yLimTop == -1 || _yLimBottom == -1 || (_yT == -1 && _yBT == -1))
			return;

		resetCamera();

		max_page = _num_page;
		_list_point_y_page = new int[max_page];
		for (int i = 0; i < _list_point_y_page.length; i++)
			_list_point_y_page[i] = 0 - (GUIManager.HEIGHT * i);

		height_page = _HScreen;
		y_lim_tren = _yLimTop;
		y_lim_duoi = _yLimBottom;

		int y_page_top = (_yT != -1) ? _yT : (_yBT - height_page);
		int y_page_bot = (_yBT != -1) ? _yBT : (y_page_top + height_page);

		y_top = y_page_top;
		y_bottom = y_page_bot;
	}

	/**
	 * Replaces, rather than adds to, dx or dy with the request cut down so the edge stops at its
	 * limit: x_right 700, limit 480, request 240 gives dx 220, and an edge already at or past the
	 * limit gives 0. A zero request leaves that axis untouched.
	 */
	private void setScrool(int _dx, int _dy) {

		if (x_lim_trai != -1 && x_lim_phai != -1 && _dx != 0) {
			if (_dx > 0) {
				if (x_right <= x_lim_phai)
					dx = 0;
				else {
					if (x_right > x_lim_phai && _dx > (x_right - x_lim_phai))
						this.dx = x_right - x_lim_phai;
					else
						this.dx = _dx;
				}
			} else if (_dx < 0) {
				if (x_left >= x_lim_trai)
					dx = 0;
				else {
					if (x_left < x_lim_trai && _dx < (x_left - x_lim_trai))
						this.dx = x_left - x_lim_trai;
					else
						this.dx = _dx;
				}
			}
		}

		if (y_lim_tren != -1 && y_lim_duoi != -1 && _dy != 0) {
			if (_dy > 0) {
				if (y_bottom <= y_lim_duoi)
					dy = 0;
				else {
					if (y_bottom > y_lim_duoi && _dy > (y_bottom - y_lim_duoi))
						this.dy = y_bottom - y_lim_duoi;
					else
						this.dy = _dy;
				}
			} else if (_dy < 0) {
				if (y_top >= y_lim_tren)
					dy = 0;
				else {
					if (y_top < y_lim_tren && _dy < (y_top - y_lim_tren))
						this.dy = y_top - y_lim_tren;
					else
						this.dy = _dy;
				}
			}
		}
	}

	/**
	 * Each call moves by half of what is left, at least 1, so dx 240 shrinks 120, 60, 30, 15, 8,
	 * 4, 2, 1, 0 over nine calls. Touch.x_start moves with the content so the next drag delta
	 * excludes distance already scrolled.
	 */
	public void updateCamera() {
		if (x_lim_trai != -1 && x_lim_phai != -1 && dx != 0) {
			int _tmp = Math.abs(dx) / 2;
			if (this.dx > 0) {
				// With only 1 left, half rounds to 0, so a step of 1 is forced to finish.
				if (_tmp <= 0) {
					_tmp = 1;
					dx -= _tmp;
					x_page -= _tmp;
					x_left -= _tmp;
					x_right -= _tmp;
					Touch.x_start -= _tmp;
				} else {
					dx -= _tmp;
					x_page -= _tmp;
					x_left -= _tmp;
					x_right -= _tmp;
					Touch.x_start -= _tmp;
				}
			} else if (this.dx < 0) {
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
		}

		if (y_lim_tren != -1 && y_lim_duoi != -1 && dy != 0) {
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
		}

	}

	/**
	 * Only the first set flag among 14, 15, 12, 13 is handled per call, and only while no scroll
	 * is in flight; the flag is cleared so one press moves one page.
	 */
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currencurrentAscii) {

		if (keypressed[14]) { // sang phai

			if (x_lim_trai != -1 && x_lim_phai != -1 && dx == 0
					&& current_page > 0) {

				current_page--;
				setScrool(0 - GUIManager.WIDTH, 0);
			}
			keypressed[14] = false;
		} else if (keypressed[15]) { // sang trai

			if (x_lim_trai != -1 && x_lim_phai != -1 && dx == 0
					&& current_page < max_page - 1) {
				current_page++;
				setScrool(GUIManager.WIDTH, 0);
			}
			keypressed[15] = false;
		} else if (keypressed[12]) { // quay len

			if (y_lim_tren != -1 && y_lim_duoi != -1 && dy == 0
					&& current_page > 0) {
				current_page--;
				setScrool(0, 0 - GUIManager.HEIGHT);
			}

			keypressed[12] = false;
		}

		else if (keypressed[13]) { // quay xuong
			if (y_lim_tren != -1 && y_lim_duoi != -1 && dy == 0
					&& current_page < max_page - 1) {
				current_page++;
				setScrool(0, GUIManager.HEIGHT);
			}

			keypressed[13] = false;
		}

	}

	/**
	 * Ignored while a menu or dialog is painted; records where the press started on the active
	 * axis.
	 */
	public void pointerPressed(int x, int y) {
		if (Control.paintMenu || Control.paintDlg)
			return;
		if (x_lim_trai != -1 && x_lim_phai != -1) {
			_tmp_x_start = x;
			_tmp_x_end = x;
		} else if (y_lim_tren != -1 && y_lim_duoi != -1) {
			_tmp_y_start = y;
			_tmp_y_end = y;
		}
	}

	/**
	 * The scroll delta comes from the shared Touch start and end, not from the arguments, which
	 * only update the recorded end point.
	 */
	public void pointerDragged(int x, int y) {
		if (Control.paintMenu || Control.paintDlg)
			return;

		int _dx = 0, _dy = 0;
		if (x_lim_trai != -1 && x_lim_phai != -1) {
			_dx = Touch.x_start - Touch.x_end;
			_tmp_x_end = x;
		} else if (y_lim_tren != -1 && y_lim_duoi != -1) {
			_dy = Touch.y_start - Touch.y_end;
			_tmp_y_end = y;
		}
		if (_dx != 0 || _dy != 0) {

			setScrool(_dx, _dy);
		}

	}

	/**
	 * Decides where to settle once the finger lifts: a drag shorter than half the screen, with
	 * Touch.dx also under half, returns to current_page, and anything longer moves one page in the
	 * drag direction.
	 */
	public void pointerReleased(int x, int y) {
		if (Control.paintMenu || Control.paintDlg)
			return;
		int _dx = 0, _dy = 0;
		if (x_lim_trai != -1 && x_lim_phai != -1) {

			// With WIDTH 240 the threshold is 120: a drag from 200 to 150 (50) returns to the
			// current page if Touch.dx is also under 120, while one from 200 to 50 (150) turns the
			// page.
			if (Math.abs(_tmp_x_start - _tmp_x_end) < GUIManager.WIDTH / 2
					&& !(Math.abs(Touch.dx) >= GUIManager.WIDTH / 2)) {

				if (_tmp_x_start > _tmp_x_end) { // lui trang
					_dx = 0 - Math.abs(_list_point_x_page[current_page]
							- x_page);

				} else { // tien trang
					_dx = Math.abs(_list_point_x_page[current_page] - x_page);

				}
			} else {

				if (_tmp_x_start > _tmp_x_end) { // lui trang
					current_page++;
					// The index is clamped to 0..max_page-1, so a swipe past the last page scrolls
					// to the last anchor.
					if (current_page >= (max_page - 1))
						current_page = max_page - 1;
					_dx = Math.abs(x_page - _list_point_x_page[current_page]);

				} else { // tien trang
					current_page--;
					if (current_page <= 0)
						current_page = 0;
					_dx = 0 - Math.abs(x_page
							- _list_point_x_page[current_page]);
				}
			}

		} else if (y_lim_tren != -1 && y_lim_duoi != -1) {

			// Same rules as the horizontal branch, using HEIGHT and the vertical anchors.
			if (Math.abs(_tmp_y_start - _tmp_y_end) < GUIManager.HEIGHT / 2
					&& !(Math.abs(Touch.dy) >= GUIManager.HEIGHT / 2)) {

				if (_tmp_y_start > _tmp_y_end) { // lui trang
					_dy = 0 - Math.abs(_list_point_y_page[current_page]
							- y_page);

				} else { // tien trang
					_dy = Math.abs(_list_point_y_page[current_page] - y_page);

				}
			} else {
				if (_tmp_y_start > _tmp_y_end) { // lui trang
					current_page++;
					if (current_page >= (max_page - 1))
						current_page = max_page - 1;
					_dy = Math.abs(y_page - _list_point_y_page[current_page]);

				} else { // tien trang
					current_page--;
					if (current_page <= 0)
						current_page = 0;
					_dy = 0 - Math.abs(y_page
							- _list_point_y_page[current_page]);

				}
			}
		}

		if (_dx != 0 || _dy != 0) {
			setScrool(_dx, _dy);
		}
	}
}
