/*
 * Draws an on-screen touch keyboard and turns taps on it into key codes for the game canvas, using
 * either a 10-column QWERTY layout (style 1) or a 4x4 phone keypad (style 2). initVirtualKEY picks
 * the style from the screen width and the TextField input type and stores the screen size.
 * onResize then sizes the keys, allocates an off-screen image of w x h and pre-renders every key
 * into it. paint blits that image and redraws only the pressed key in lighter colors. pointer
 * hit-tests a tap against the per-key x/y/w/h tables, maps the cell to a code through passKEY and
 * calls GCanvas.keyPressed, and pointer_Released sends the matching keyReleased.
 */
package braveNia.game.Pages.Util;

import java.lang.reflect.Array;

import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * Holds one layout at a time: arrKey points at one of the four label tables, and the four
 * coordinate tables give each cell's offset and size relative to the keyboard's top-left corner.
 */
public class VirtualKEY {
	/**
	 * Created lazily by getIntance and cleared by destroy.
	 */
	public static VirtualKEY instance = null;
	/**
	 * Both flags are set to true just before a tap is forwarded to keyPressed; nothing in this
	 * class sets them back to false.
	 */
	public static boolean isVSendKey = false;
	public static boolean isVirtualKeyBoard = false;

	/**
	 * Points at the constant tables themselves, so the case changes written through it persist in
	 * those tables for every later rebuild.
	 */
	private String[][] arrKey;
	/**
	 * Static and shared: 1 is QWERTY and 2 is the keypad. passKEY and draw_Key branch on it, and
	 * any other value makes passKEY return 0.
	 */
	public static int style;
	public int width_screen, height_screen;
	public int w, h;
	private int KEY_WIDTH = 21; // Kich thuoc RongcuaPhim
	private int KEY_HEIGHT = 25;
	private final short KEY_DISTANCE = 3; // khoang cach giua cac phim
	/**
	 * Four rows of ten cells, where an empty string marks an unused cell that is never drawn. Its
	 * dimensions also size the initial coordinate tables.
	 */
	private final String[][] sKeyQwerty = { { "q", "w", "e", "r", "t", "y", "u", "i", "o", "p" },
			{ "a", "s", "d", "f", "g", "h", "j", "k", "l", "" }, { "+", "z", "x", "c", "v", "b", "n", "m", "<<=", "" },
			{ "!*123", "⌐", "Enter", "", "", "", "", "", "", "" } };
	private final String[][] sSbol = { { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0" },
			{ "!", "?", "_", "^", "&", "*", "(", ")", "-", "+" }, { "", "%", ",", "[", "]", "'", ";", ":", "/", "<<=" },
			{ "Ab", "@", "⌐", ".", "Enter", "", "", "", "", "" } };
	/**
	 * Keypad labels of the form digit.letters have their letter part switched to upper or lower
	 * case by make_BaseKeyBoard_Normal.
	 */
	private final String[][] sNumFull = { { "1", "2.abc", "3.def", ">>" }, { "4.ghi", "5.jkl", "6.mno", "<<" },
			{ "7.pqrs", "8.tuv", "9.wxyz", "C" }, { "*", "0", "", "123" } };

	private final String[][] sNumLite = { { "1", "2", "3", ">>" }, { "4", "5", "6", "<<" }, { "7", "8", "9", "C" },
			{ "*", "0", "", "abc" } };
	/** Poxitoa cua phim tren man hinh....... */
	private int[][] x_arrKey = new int[sKeyQwerty.length][sKeyQwerty[0].length];
	/**
	 * All four tables are reallocated at arrKey's dimensions by each init method, so their size
	 * follows the active layout.
	 */
	private int[][] y_arrKey = new int[sKeyQwerty.length][sKeyQwerty[0].length];
	private int[][] w_arrKey = new int[sKeyQwerty.length][sKeyQwerty[0].length];
	private int[][] h_arrKey = new int[sKeyQwerty.length][sKeyQwerty[0].length];

	public boolean isExtent = false; // 123-abc: _true - o che do 123;.__ false
										// _o che do abc
	public boolean isUpperCase = false;
	public int iLeft_KeyBoard = 0, iTop_Qwerty = 0;
	/**
	 * Column and row of the cell under the pointer, or -1 when none; paint uses them to highlight
	 * a key.
	 */
	private int keyPosX = -1, keyPosY = -1;
	/**
	 * Cached rendering of the whole keyboard; gg draws into it and is replaced together with it.
	 */
	private Image img_buffKeyBoard = null;
	private Graphics gg = null;
	/**
	 * Code sent by the last press, or 0 when nothing was sent, in which case pointer_Released
	 * sends no release.
	 */
	private int keyCode = -1;
	/**
	 * False between pointer and pointer_Released; the pressed-key highlight shows only while it is
	 * false.
	 */
	private boolean _pointerRelease = true;
	public boolean bShow = false;// quyet dinh xem co hien ban phim len man
									// hinh hay khong
	
	public void initVirtualKEY(int _w, int _h){
		// For example, a width of 240 gives the keypad and 320 gives QWERTY. Numeric input
		// overrides both and forces the keypad with its digits-only table.
		if (_w <= 240) {
			style = 2;
		} else {
			style = 1;
		}
		if(TextField.inputType == TextField.INPUT_TYPE_NUMERIC){
			style = 2;
			isExtent = true;
		}
		setSizeKeyBoard(_w, _h);
		// Passing -1 places the keyboard at the bottom, above the soft-key strip.
		onResize(-1);
	}

	/** Luu kich thuoc man hinh de tao ban phim */
	public void setSizeKeyBoard(int _w, int _h) {
		width_screen = _w;
		height_screen = _h;
	}

	/**
	 * y is the keyboard's top edge, or -1 for the default bottom position. Every call rebuilds the
	 * layout and the cached image.
	 */
	public void onResize(int y) {
		bShow = true;
		if (style == 1) {
			initVirtualKEY_Qwerty(y);
		} else if (style == 2) {
			initVirtualKEY_Normal(y);
		}
	}

	/** Khoi tao tat ca cac data de ve ban phim o che do 123... */
	public void initVirtualKEY_Normal(int y) {
		arrKey = sNumFull;
		x_arrKey = new int[arrKey.length][arrKey[0].length];
		y_arrKey = new int[arrKey.length][arrKey[0].length];
		w_arrKey = new int[arrKey.length][arrKey[0].length];
		h_arrKey = new int[arrKey.length][arrKey[0].length];
		// On a 240x320 screen: KEY_WIDTH = 220/4 - 3 = 52 and KEY_HEIGHT = (160 - 20)/4 - 3 = 32.
		// The cap of 52*3/2 = 78 is not reached, so w = 4*55 - 3 = 217 and h = 4*35 - 3 = 137.
		if (width_screen <= 240) {
			KEY_WIDTH = ((width_screen - 20) / arrKey[0].length) - KEY_DISTANCE;
			KEY_HEIGHT = (((height_screen / 2) - 20) / arrKey.length)
					- KEY_DISTANCE;
			if (KEY_HEIGHT > KEY_WIDTH * 3 / 2) {
				KEY_HEIGHT = KEY_WIDTH * 3 / 2;
			}
		}else if(width_screen == 320){
			KEY_WIDTH = 50;
			KEY_HEIGHT = 30;
		} else {
			KEY_WIDTH = 70;
			KEY_HEIGHT = 50;
			
		}
		w = arrKey[0].length * (KEY_WIDTH + KEY_DISTANCE) - KEY_DISTANCE;
		h = arrKey.length * (KEY_HEIGHT + KEY_DISTANCE) - KEY_DISTANCE;
		// Drops the old buffer and requests a collection before the new image is allocated.
		if (img_buffKeyBoard != null) {
			img_buffKeyBoard = null;
			System.gc();
		}
		// Centers the keyboard horizontally. The result is negative if the keyboard is wider than
		// the screen.
		iLeft_KeyBoard = (width_screen - w) / 2;
		if (y == -1)
			iTop_Qwerty = height_screen - h - StaticObj.HIGHT_SOFT_KEY;
		else
			iTop_Qwerty = y;
		// The image and gg must exist before make_BaseKeyBoard_Normal runs, because that method
		// paints through gg.
		img_buffKeyBoard = Image.createImage(w, h);
		gg = img_buffKeyBoard.getGraphics();
		make_BaseKeyBoard_Normal();
	}

	/***********************************************************************************************
	 * KHOI TAO
	 ********************************************************************************************/
	public void initVirtualKEY_Qwerty(int y) {
		arrKey = sKeyQwerty;
		x_arrKey = new int[arrKey.length][arrKey[0].length];
		y_arrKey = new int[arrKey.length][arrKey[0].length];
		w_arrKey = new int[arrKey.length][arrKey[0].length];
		h_arrKey = new int[arrKey.length][arrKey[0].length];
		// On a 320x480 screen: KEY_WIDTH = 300/10 - 3 = 27, and KEY_HEIGHT = (460*2/5)/4 - 3 = 43,
		// which is capped at 27*3/2 = 40. That gives w = 10*30 - 3 = 297.
		if (width_screen > 240) {
			KEY_WIDTH = ((width_screen - 20) / arrKey[0].length) - KEY_DISTANCE;
			KEY_HEIGHT = ((((height_screen - 20) * 2 / 5)) / arrKey.length)
					- KEY_DISTANCE;
			if (KEY_HEIGHT > KEY_WIDTH * 3 / 2) {
				KEY_HEIGHT = KEY_WIDTH * 3 / 2;
			}
		} else {
			// Narrow screens use fixed 21x25 keys, so w = 10*24 - 3 = 237 and h = 4*28 - 3 = 109.
			KEY_WIDTH = 21;
			KEY_HEIGHT = 25;
		}
		w = arrKey[0].length * (KEY_WIDTH + KEY_DISTANCE) - KEY_DISTANCE;
		h = arrKey.length * (KEY_HEIGHT + KEY_DISTANCE) - KEY_DISTANCE;
		if (img_buffKeyBoard != null) {
			img_buffKeyBoard = null;
			System.gc();
		}
		iLeft_KeyBoard = (width_screen - w) / 2;
		if (y == -1)
			iTop_Qwerty = height_screen - h - StaticObj.HIGHT_SOFT_KEY;
		else
			iTop_Qwerty = y;
		img_buffKeyBoard = Image.createImage(w, h);
		gg = img_buffKeyBoard.getGraphics();
		make_BaseKeyBoard_querty();
	}

	/**
	 * Positions the keyboard the same way as setPosition and also makes it visible. It does not
	 * rebuild the cached image, so the key sizes stay as they are.
	 */
	public void showKeyboard(int x, int y) {
		bShow = true;
		if (x != -1)
			iLeft_KeyBoard = x;
		else
			iLeft_KeyBoard = (width_screen - w) / 2;
		if (y != -1)
			iTop_Qwerty = y;
		else
			iTop_Qwerty = height_screen - h - StaticObj.HIGHT_SOFT_KEY;
	}

	/**
	 * -1 on either axis restores the default: centered horizontally, or at the bottom above the
	 * soft keys.
	 */
	public void setPosition(int x, int y) {
		if (x != -1)
			iLeft_KeyBoard = x;
		else
			iLeft_KeyBoard = (width_screen - w) / 2;
		if (y != -1)
			iTop_Qwerty = y;
		else
			iTop_Qwerty = height_screen - h - StaticObj.HIGHT_SOFT_KEY;
	}

	public void hideKeyboard() {
		bShow = false;
	}

	/********************* DONG CODE VE CHUNG ***************************************/
	public void paint(Graphics g, int trans) {
		// trans shifts the keyboard sideways. The black backing extends 2 px left and 4 px above,
		// and is 2*trans + 4 wider and 8 taller than the keyboard.
		if (bShow) {
			StaticObj.fillRectange(g, iLeft_KeyBoard + trans - 2,
					iTop_Qwerty - 4, w + 2 * trans + 4, h + 8, 0x000000, 0);
			if (img_buffKeyBoard != null)
				g.drawImage(img_buffKeyBoard, iLeft_KeyBoard + trans, iTop_Qwerty, 0x14);
			// Draws only the pressed, non-empty key in light colors over the cached image. The
			// cell coordinates are relative, so the keyboard origin is added.
			if ((_pointerRelease == false) && (keyPosX != -1)
					&& (keyPosY != -1) && (!arrKey[keyPosY][keyPosX].equals("")))
				draw_Key(g, keyPosY, keyPosX, iLeft_KeyBoard
						+ x_arrKey[keyPosY][keyPosX], iTop_Qwerty
						+ y_arrKey[keyPosY][keyPosX],
						w_arrKey[keyPosY][keyPosX], h_arrKey[keyPosY][keyPosX],
						0xEEE9E9, 0xEEE9E9, 0x1C1C1C);
		}
	}

	/** Cai nay chy khi Don Phim Di Dong */
	public boolean pointer(int x, int y) {
		// Returns true when the keyboard is shown and the tap lies inside its bounds, which means
		// the tap was consumed. _pointerRelease is cleared even for a tap outside the bounds.
		if (bShow) {
			_pointerRelease = false;
			if ((x < iLeft_KeyBoard) || (x > iLeft_KeyBoard + w)
					|| (y < iTop_Qwerty) || (y > iTop_Qwerty + h))
				return false;
			int col = -1, row = -1;
			boolean _tmp = false;
			// Each cell's box is extended by KEY_DISTANCE to the right and below, so a tap in a
			// gap counts for the key above-left of it. The first match in row-major order wins,
			// and _tmp stops the outer loop.
			for (int i = 0; i < arrKey.length && !_tmp; i++) {
				for (int j = 0; j < arrKey[0].length; j++) {
					if (!arrKey.equals("")
							&& (x >= x_arrKey[i][j] + iLeft_KeyBoard)
							&& (x <= x_arrKey[i][j] + w_arrKey[i][j]
									+ KEY_DISTANCE + iLeft_KeyBoard)
							&& (y >= y_arrKey[i][j] + iTop_Qwerty)
							&& (y <= y_arrKey[i][j] + h_arrKey[i][j]
									+ KEY_DISTANCE + iTop_Qwerty)) {
						col = j;
						row = i;
						_tmp = true;
						break;
					}
				}
			}
			// With no matching cell both stay -1, so paint shows no highlight.
			keyPosX = col;
			keyPosY = row;
			// Reset on every press, so a tap on a mode key or a gap sends no release later.
			keyCode = 0;
			if (col != -1 && row != -1) {
				keyCode = passKEY(row, col);
				// Codes of 0, from mode keys, Enter or unmapped cells, are not forwarded. passKEY
				// may already have rebuilt the image as a side effect.
				if (keyCode != 0) {
					isVSendKey = true;
					isVirtualKeyBoard = true;
					GCanvas.getInstance().keyPressed(keyCode);
				}
			}

			return true;
		}
		return false;
	}

	/***********************************************************************************************
	 * KHI DON TRUC TIEP KHOI TAO PHIM KEYBOARD .
	 ********************************************************************************************/
	private void make_BaseKeyBoard_Normal() {
		// Positions are computed before any label is adjusted or drawn, because drawing reads the
		// coordinate tables.
		gg.setColor(0x000000);
		gg.fillRect(0, 0, w, h);
		make_PosKeyBoard_Normal();
		for (int j = 0; j < sNumFull.length; j++) {
			for (int i = 0; i < sNumFull[0].length; i++) {
				// In letter mode the bottom-right key is labeled with the opposite case, as the
				// next mode, and each digit.letters label takes the current case; for example,
				// "2.abc" becomes "2.ABC".
				if (!isExtent) {
					if (j == 3 && i == 3) {
						arrKey[j][i] = isUpperCase ? "abc" : "ABC";

					} else if (j >= 0 && j <= 2 && i >= 0 && i <= 2) {
						if (arrKey[j][i].indexOf(".") != -1) {
							String[] _tmp = StaticObj.split(arrKey[j][i], ".");
							if (isUpperCase)
								_tmp[1] = _tmp[1].toUpperCase();
							else
								_tmp[1] = _tmp[1].toLowerCase();
							arrKey[j][i] = _tmp[0] + "." + _tmp[1];
						}
					}
				}

				// Moves the bottom-right key onto column 2 and widens it to two keys plus a gap,
				// covering the empty cell. With KEY_WIDTH 52 it is 107 wide at x 110.
				if (j == 3 && i == 3) {
					x_arrKey[3][3] = x_arrKey[3][2];
					w_arrKey[3][3] = KEY_WIDTH * 2 + KEY_DISTANCE;

				}
				
				// Numeric input blanks three bottom keys and makes 0 span two columns from x 0. It
				// moves row 2's last key into the bottom row, double width, and makes the two
				// top-right keys 1.5 keys tall, stacked with a gap. With KEY_HEIGHT 32 each is 49
				// tall, and the second starts at y 52. Because this runs on the very first pass,
				// every override is in place before any key is drawn.
				if (TextField.inputType == TextField.INPUT_TYPE_NUMERIC){
					arrKey[3][0] = "";
					arrKey[3][2] = "";
					arrKey[3][3] = "";
					x_arrKey[3][1] = 0;
					w_arrKey[3][1] = KEY_WIDTH * 2 + KEY_DISTANCE;
					
					x_arrKey[2][3] = x_arrKey[3][2];
					y_arrKey[2][3] = y_arrKey[3][2];
					h_arrKey[2][3] = h_arrKey[3][2];
					w_arrKey[2][3] = KEY_WIDTH * 2 + KEY_DISTANCE;
					
					x_arrKey[0][3] = x_arrKey[0][3];
					y_arrKey[0][3] = y_arrKey[0][3];
					h_arrKey[0][3] = KEY_HEIGHT * 3/2+1;
					w_arrKey[0][3] = w_arrKey[0][3];
					
					x_arrKey[1][3] = x_arrKey[1][3];
					y_arrKey[1][3] = y_arrKey[0][3] + h_arrKey[0][3]+KEY_DISTANCE;
					h_arrKey[1][3] = KEY_HEIGHT * 3/2+1;
					w_arrKey[1][3] = w_arrKey[1][3];
				}
				
				if (!arrKey[j][i].equals(""))
					draw_Key(gg, j, i, x_arrKey[j][i], y_arrKey[j][i],
							w_arrKey[j][i], h_arrKey[j][i], 0x4F4F4F,
							0x363636, 0x1C1C1C);
			}
		}
	}

	/** Tinh vi tri va kich thuoc cac phim o che do so */
	public void make_PosKeyBoard_Normal() {
		// isExtent selects the digits table, otherwise the lettered one, laid out as a uniform
		// grid. With 52x32 keys, cell [2][1] sits at x 55, y 70.
		if (isExtent) {
			arrKey = sNumLite;
			for (int i = 0; i < sNumLite.length; i++) {
				int _dist = 0;
				for (int j = 0; j < sNumLite[0].length; j++) {
					w_arrKey[i][j] = (KEY_WIDTH);
					h_arrKey[i][j] = (KEY_HEIGHT);
					x_arrKey[i][j] = (KEY_WIDTH + KEY_DISTANCE) * j + _dist;
					y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
				}
			}
		} else {
			arrKey = sNumFull;
			for (int i = 0; i < sNumFull.length; i++) {
				int _dist = 0;
				for (int j = 0; j < sNumLite[0].length; j++) {
					w_arrKey[i][j] = (KEY_WIDTH);
					h_arrKey[i][j] = (KEY_HEIGHT);
					x_arrKey[i][j] = (KEY_WIDTH + KEY_DISTANCE) * j + _dist;
					y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
				}
			}
		}
	}

	/***********************************************************************************************
	 * KHI DON TRUC TIEP KHOI TAO PHIM KEYBOARD .
	 ********************************************************************************************/
	private void make_BaseKeyBoard_querty() {
		// Keeps the same order as the keypad: clear, then compute positions, then relabel and
		// draw.
		gg.setColor(0x000000);
		gg.fillRect(0, 0, w, h);
		make_PosKeyBoard_Qwerty();
		for (int j = 0; j < sKeyQwerty.length; j++) {
			for (int i = 0; i < sKeyQwerty[0].length; i++) {
				if (!isExtent) {
					// In letter mode [2][0] becomes the shift key, labeled "ab" or "AB" as the
					// opposite case. Single-letter labels take the current case, and "Enter" is
					// excluded even though it starts with a letter.
					if (j == 2 && i == 0) {
						arrKey[j][i] = isUpperCase ? "ab" : "AB";
					} else if (!arrKey[j][i].equals("")
							&& (arrKey[j][i].toLowerCase().charAt(0) >= 'a' && arrKey[j][i]
									.toLowerCase().charAt(0) <= 'z'
									&& !arrKey[j][i].equals("Enter"))) {
						if (isUpperCase) {
							arrKey[j][i] = arrKey[j][i].toUpperCase();
						} else {
							arrKey[j][i] = arrKey[j][i].toLowerCase();
						}
					}
				}
				if (!arrKey[j][i].equals(""))
					draw_Key(gg, j, i, x_arrKey[j][i], y_arrKey[j][i],
							w_arrKey[j][i], h_arrKey[j][i], 0x4F4F4F,
							0x363636, 0x1C1C1C);
			}
		}
	}

	/***********************************************************************************************
	 * KHOI TAO VI TRI CAC PHIM
	 ********************************************************************************************/
	public void make_PosKeyBoard_Qwerty() {
		// Symbol layout: each x accumulates the previous widths plus a gap. In the bottom row
		// cells 0 and 4 are double width, and cell 2 takes the remainder w - (6*KEY_WIDTH +
		// 4*KEY_DISTANCE). With KEY_WIDTH 27 and w 297, cell 2 is 123 wide and the row's x values
		// are 0, 57, 87, 213 and 243, ending exactly at 297.
		if (isExtent) {
			arrKey = sSbol;
			for (int i = 0; i < sKeyQwerty.length; i++) {
				int _dist = 0;
				for (int j = 0; j < sKeyQwerty[0].length; j++) {
					w_arrKey[i][j] = KEY_WIDTH;
					h_arrKey[i][j] = KEY_HEIGHT;
					if (i == sKeyQwerty.length - 1) {
						if (j == 0 || j == 4) {
							w_arrKey[i][j] = KEY_WIDTH * 2;
							h_arrKey[i][j] = KEY_HEIGHT;
						} else if (j == 1 || j == 3) {
							w_arrKey[i][j] = KEY_WIDTH;
							h_arrKey[i][j] = KEY_HEIGHT;
						} else {
							w_arrKey[i][j] = (w
									- (KEY_WIDTH * 6 + KEY_DISTANCE * 4));
							h_arrKey[i][j] = KEY_HEIGHT;
						}
					}
					if (j > 0)
						_dist += w_arrKey[i][j - 1] + KEY_DISTANCE;
					x_arrKey[i][j] = _dist;
					y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
				}
			}
		} else {
			arrKey = sKeyQwerty;
			for (int i = 0; i < sKeyQwerty.length; i++) {
				int _dist = 0;
				for (int j = 0; j < sKeyQwerty[0].length; j++) {
					w_arrKey[i][j] = KEY_WIDTH;
					h_arrKey[i][j] = KEY_HEIGHT;
					// Letter layout: shift is 1.5 keys plus a gap and [2][8] is 1.5 keys. [3][0]
					// and Enter are 2.5 keys, and [3][1] takes the rest, w - (5*KEY_WIDTH +
					// 2*KEY_DISTANCE). With 27 and 297 that is 156, so the bottom row's x values
					// are 0, 70 and 229.
					if (i == 2 && (j == 0 || j == 8)) {
						if (j == 0)
							w_arrKey[i][j] = (KEY_WIDTH * 3 / 2 + KEY_DISTANCE);
						else if (j == 8)
							w_arrKey[i][j] = (KEY_WIDTH * 3 / 2);
					} else if (i == 3 && (j == 0 || j == 2)) {
						w_arrKey[i][j] = (KEY_WIDTH * 5 / 2);
					}else if(i == 3 && j==1){
						w_arrKey[i][j] = (w - (KEY_WIDTH * 5 + KEY_DISTANCE * 2));
					}
					if (j > 0)
						_dist += w_arrKey[i][j - 1] + KEY_DISTANCE;
					// Row 0 is a plain grid. Row 1 is staggered by half a key plus a gap, 16 px
					// for 27-wide keys. Row 2 uses the running _dist, so shift at 43 wide pushes
					// [2][1] to x 46. Row 2's last, empty cell is not positioned here.
					if (i == 0) {
						x_arrKey[i][j] = (KEY_WIDTH + KEY_DISTANCE) * j;
						y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
					} else if (i == 1) {
						x_arrKey[i][j] = (KEY_WIDTH / 2 + KEY_DISTANCE)
								+ (KEY_WIDTH + KEY_DISTANCE) * j;
						y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
					} else if (i == 2) {
						if (j == 0) {
							x_arrKey[i][j] = 0;
							y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
						} else if (j < sKeyQwerty[0].length - 1) {
							x_arrKey[i][j] = _dist;
							y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
						}
					} else if (i == 3) {
						if (j == 0) {
							x_arrKey[i][j] = 0;
							y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
						} else {
							x_arrKey[i][j] = _dist;
							y_arrKey[i][j] = (KEY_HEIGHT + KEY_DISTANCE) * i;
						}

					}
				}
			}
		}
	}

	/** Ve Mot Phim Ra Ban Phim : x, y: toa do cua phim */
	private void draw_Key(Graphics g, int row, int col, int x, int y, int _w,
			int _h, int color_tren, int color_duoi, int color_vien) {
		// The border is inset 1 px, and the label is centered horizontally and vertically from the
		// font height. Only styles 1 and 2 draw a label.
		StaticObj.fillRectange(g, x, y, _w, _h, color_tren, color_duoi);
		StaticObj.drawRoundRect(g, x + 1, y + 1, _w - 2, _h - 2, color_vien);
		if (style == 1) {			
			StaticObj.drawString(g, arrKey[row][col], x + _w / 2, y
					+ ((_h - StaticObj.getHeightFont(false)) / 2), 2, 0xFFFFFF, -1);
		} else if (style == 2) {
			StaticObj.drawString(g, arrKey[row][col], x + _w / 2, y
					+ ((_h - StaticObj.getHeightFont(false)) / 2), 2, 0xFFFFFF, -1);
		}
	}

	/** Xet cac phim xem co phim nao chon khong */
	private int passKEY(int row, int col) {
		// Selects the keypad or QWERTY mapping by style; any other style yields 0.
		return style == 1 ? passKEY_Qwerty(row, col) : style == 2 ? passKEY_Normal(row, col) : 0 ;
	}

	/** Tra ve ma phim duoc chon o ban phim so */
	 public int passKEY_Normal(int row, int col) {
		// "C" returns 8, the ASCII backspace code, and [3][2] returns 32, a space. Most checks go
		// by label, so keys moved for numeric input still map correctly.
		int i = 0;
		if (arrKey[row][col].equals("C"))
			return 8;
		else if (arrKey[row][col].equals(">>")) {
			return -4;
		} else if (arrKey[row][col].equals("*")) {
			return arrKey[row][col].charAt(0);
		} else if (arrKey[row][col].equals("<<")) {
			return -3;
		}else if (row == 3 && col == 2) {
			return 32;
		}else if ((row == arrKey.length - 1) && (col == arrKey[0].length - 1)) {
			// Only when TextField.inputType is not 1, the mode key cycles through three modes:
			// digits, then letters with changeMode(0), then uppercase with changeMode(2), then
			// back to digits with changeMode(3). It rebuilds the image and returns 0.
			if (TextField.inputType != 1) {
				StaticObj.PrintOut("Extent KeyBoard 123-ABC!");
				if (isExtent)/** dang 123>>ABC */{
					isExtent = false;
					TextField.changeMode(0);
				}
				else if(!isUpperCase)/*** dang ABC>>abc */{
					isUpperCase = true;
					TextField.changeMode(2);
				}
				else/**ABC>>123 */ {
					isExtent = true;
					isUpperCase = false;

					TextField.changeMode(3);
				}
				make_BaseKeyBoard_Normal();
			}
		}else if (isExtent) {
			// In letter mode digits come from the cell position rather than the label, so "2.abc"
			// still yields '2' (50).
			return arrKey[row][col].charAt(0);
		} else if (row == 0 && col == 0)
			return '1';
		else if (row == 0 && col == 1)
			return '2';
		else if (row == 0 && col == 2)
			return '3';
		else if (row == 1 && col == 0)
			return '4';
		else if (row == 1 && col == 1)
			return '5';
		else if (row == 1 && col == 2)
			return '6';
		else if (row == 2 && col == 0)
			return '7';
		else if (row == 2 && col == 1)
			return '8';
		else if (row == 2 && col == 2)
			return '9';
		else if (row == 3 && col == 1)
			return '0';
		return i;
	}

	/**
	 * [3][0] toggles between the symbol and letter tables and [2][0] toggles case, but only in
	 * letter mode. Both rebuild the image and return 0. Backspace returns 8 and space returns 32.
	 */
	public int passKEY_Qwerty(int row, int col) {
		int i = 0;
		if ((row == sKeyQwerty.length - 1) && (col == 0)) {
			isExtent = (isExtent) ? false : true;
			make_BaseKeyBoard_querty();
			if (isExtent)
				TextField.changeMode(3);
			else
				TextField.changeMode(0);
		} else if ((row == 2) && (col == 0)) {

			if (!isExtent) {
				isUpperCase = (isUpperCase) ? false : true;
				make_BaseKeyBoard_querty();
				if (isUpperCase)
					TextField.changeMode(2);
				else
					TextField.changeMode(0);
			}

		} else {
			if (isExtent) {
				if ((row == 2) && (col == 9)) {
					System.out.println("Touch nut Clear");
					return 8;
				} else if ((row == 3) && (col == 2)) {
					return 32;
				} else if ((row == 3) && (col == 4)) {
					// Enter is signaled through Key.keyPressed instead of a returned code, so
					// pointer forwards nothing for it.
					Key.keyPressed[16] = true;
					return i;
				}
			} else {
				if ((row == 2) && (col == 8)) {
					System.out.println("Touch nut Clear");
					return 8;
				} else if ((row == 3) && (col == 1)) {
					return 32;
				} else if ((row == 3) && (col == 2)) {
					Key.keyPressed[16] = true;
					return i;
				}
			}
			// Other keys return their label's first character, for example "q" as 113, or "Q" as
			// 81 in upper case.
			if (!arrKey[row][col].equals(""))
				i = arrKey[row][col].charAt(0);
		}
		return i;
	}

	/** khi phim da duoc tha */
	public void pointer_Released(int x, int y) {
		// Ends the highlight and sends a release only if the press forwarded a non-zero code.
		_pointerRelease = true;
		if (keyCode != 0) {
			GCanvas.getInstance().keyReleased(keyCode);
		}
		keyPosY = -1;
		keyPosX = -1;
	}

	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	/**
	 * After this, getIntance builds a new instance that has no layout until initVirtualKEY runs.
	 * bShow starts false, so paint and pointer do nothing before that.
	 */
	public void destroy() {
		if (img_buffKeyBoard != null)
			img_buffKeyBoard = null;
		instance = null;
	}

	/**
	 * Creates the shared instance on the first call and returns the same one afterwards until
	 * destroy clears it.
	 */
	public static VirtualKEY getIntance() {
		if (instance == null)
			instance = new VirtualKEY();
		return instance;
	}
}
