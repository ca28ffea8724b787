/*
 * Translates raw platform key codes into a fixed set of game key slots and tracks whether each
 * slot is held. getKey records the raw code and its character, applies a per-vendor remap, and can
 * turn digit and QWERTY letter keys into direction codes. It then maps the result to a slot index
 * and sets that slot to 1 on press or 0 on release. update, called once per frame, increments
 * every held slot, so a slot's value counts the frames it has been down. All state is static and
 * shared, and getKey reads GLives.ins, so a GLives instance must exist before key events arrive.
 */
package braveNia.game.Core;

public class KEY {

	// key[] for storing key event. it will continue to hold key until release
	// event occur
	public static int LastKey = -43;
	public static int LastCode = -43;
	public static char AsciiKeyPressed;
	/**
	 * Indexed by the slot constants NUM0 through RIGHT_SOFTKEY. A value of 0 means released; a
	 * positive value means held and grows by one with each update call.
	 */
	public static short[] Keys = new short[21];

	public final static short INVALID_KEY = -1;
	public final static short EVENT_PRESS = -2;
	public final static short EVENT_RELEASE = -3;
	public final static short NUM0 = 0;
	public final static short NUM1 = 1;
	public final static short NUM2 = 2;
	public final static short NUM3 = 3;
	public final static short NUM4 = 4;
	public final static short NUM5 = 5;
	public final static short NUM6 = 6;
	public final static short NUM7 = 7;
	public final static short NUM8 = 8;
	public final static short NUM9 = 9;
	public final static short POUND = 10;
	public final static short STAR = 11;

	public final static short UP = 12; // Up key.
	public final static short DOWN = 13; // Down Key.
	public final static short LEFT = 14; // Left Key.
	public final static short RIGHT = 15; // Right Key.

	public final static short CLEAR = 16;
	public final static short BACK = 17;
	public final static short OK = 18;
	/**
	 * FIRE and OK share slot 18, so either name reads and writes the same entry in Keys.
	 */
	public final static short FIRE = 18; // same slot as OK
	public final static short LEFT_SOFTKEY = 19;
	public final static short RIGHT_SOFTKEY = 20;
	public final static short KEYCOUNT = 21;

	/**
	 * Returns the slot index for a raw code, or INVALID_KEY when no case matches. It also updates
	 * LastCode, AsciiKeyPressed, Keys and LastKey as side effects.
	 */
	public static int getKey(int key, short EVENT)
	{
		LastCode = key;
		// Codes from space upward are kept as a character for the QWERTY lookup in
		// convertToGameKey. Lower codes, including negative platform codes, set it to 0.
		if (key >= ' ')
		{
			AsciiKeyPressed = (char) key;
		}
		else
		{
			AsciiKeyPressed = 0;
		}

		// The vendor remap runs before game-key conversion, so the standard codes it produces
		// reach the switch below.
		if (GLives.vendorDevice == GLives.VENDOR.MOTOROLA)
			key = motorolaKeys(key);
		else if (GLives.vendorDevice == GLives.VENDOR.BENQ)
			key = benqKeys(key);
		else if (GLives.vendorDevice == GLives.VENDOR.BLACKBERRY)
		{
			// For example, 'q' becomes -6, which the switch maps to LEFT_SOFTKEY, and 'p' becomes
			// -7, which maps to RIGHT_SOFTKEY.
			if (key == 'q' || key == '#' || key == 'Q')
			{
				key = -6;
			}
			else if (key == 'p' || key == '@' || key == 'P')
			{
				key = -7;
			}
		}

		// map raw key codes to game direction codes
		if (GLives.ins.isGameKey)
		{
			// Requires GLives.ins to be set. After GLives.startTextInput clears isGameKey, digits
			// skip this step and land on NUM0..NUM9 instead of directions.
			key = convertToGameKey(key);
		}

		int code = INVALID_KEY;
		// Small positive codes and negative codes can share a slot: 1 or -1 gives UP. With
		// isGameKey true, '2' has already become -1, so it also gives UP rather than NUM2.
		switch (key) {
			case '0':
				code = NUM0;
				break;
			case '1':
				code = NUM1;
				break;
			case '2':
				code = NUM2;
				break;
			case '3':
				code = NUM3;
				break;
			case '4':
				code = NUM4;
				break;
			case '5':
				code = NUM5;
				break;
			case '6':
				code = NUM6;
				break;
			case '7':
				code = NUM7;
				break;
			case '8':
				code = NUM8;
				break;
			case '9':
				code = NUM9;
				break;
			case '*':
				code = STAR;
				break;
			case '#':
				code = POUND;
				break;
			case 8:// clear
			case -8:
				code = CLEAR;
				break;
			case 1:
			case -1:
				code = UP;
				break;
			case 6:
			case -2:
				code = DOWN;
				break;
			case 2:
			case -3:
				code = LEFT;
				break;
			case 5:
			case -4:
				code = RIGHT;
				break;
			case 13:// fire
			case 10:
			case -5:
				code = OK;
				break;
			case -6:
				code = LEFT_SOFTKEY;
				break;
			case -7:
				code = RIGHT_SOFTKEY;
				break;
			case -11:
				code = BACK;
				break;
		}

		if (code != INVALID_KEY)
		{
			// Only EVENT_PRESS sets the slot to 1; any other event value writes 0. A repeated
			// press restarts the frame count at 1.
			Keys[code] = (short) ((EVENT == EVENT_PRESS) ? 1 : 0);
		}

		// LastKey keeps the slot only for presses. A release sets it to INVALID_KEY even when the
		// code was mapped.
		LastKey = (EVENT == EVENT_PRESS) ? code : INVALID_KEY;
		return code;
	}

	/**
	 * Rewrites this vendor's codes into the standard codes getKey's switch expects; other codes
	 * pass through unchanged. For example, -20 becomes -5, which maps to OK.
	 */
	private static int motorolaKeys(int key)
	{

		// Map Motorola key codes to standard key codes
		switch (key) {
			case -2:
				key = -3;
				break;

			case -6:
				key = -2;
				break;

			case -5:
				key = -4;
				break;

			case -21:
				key = -6;
				break;

			case -22:
				key = -7;
				break;

			case -20:
				key = -5;
				break;

			case -23:
				key = -8;
				break;
		}

		return key;
	}

	/**
	 * Same role for the BENQ vendor value. Here -59 becomes -1 (UP), while a raw -1 becomes -6
	 * (LEFT_SOFTKEY) rather than UP.
	 */
	private static int benqKeys(int key)
	{

		switch (key) {
			case -4: // -> Right Soft Key
				key = -7;
				break;

			case -26: // -> Fire
				key = -5;
				break;

			case -1: // -> Left Soft Key
				key = -6;
				break;

			case -59: // Up Key
				key = -1;
				break;

			case -60: // Down Key
				key = -2;
				break;

			case -61: // Left Key
				key = -3;
				break;

			case -62: // Right Key
				key = -4;
				break;
		}

		return key;
	}

	/**
	 * 
	 * @param key
	 *            key event
	 * @return Game Key Code
	 */

	private static int convertToGameKey(int key)
	{
		// Convert to Game Key
		int xKey = key;
		// equivalent a game key, 2, 4, 6, 8 will fixed for asc key "w, a, s,
		// d"
		if (GLives.isQwerty)
		{ // asc keys are independent key of keyCode
			// Uses the character saved by getKey, because key may already have been remapped.
			// Lowercase letters are shifted down by 32, so 'e' and 'E' match the same case.
			char ckey = AsciiKeyPressed;
			if (ckey >= 'a' && ckey <= 'z')
			{
				ckey = (char) (ckey - 32);
			}

			if (GLives.vendorDevice == GLives.VENDOR.FPT)
			{
				// Each vendor value has its own letter cluster for up (-1), down (-2), left (-3),
				// right (-4) and fire (-5).
				switch (ckey) {
					case 'E': // up
						xKey = -1;
						break;
					case 'X': // down
						xKey = -2;
						break;
					case 'S': // left
						xKey = -3;
						break;
					case 'F': // right
						xKey = -4;
						break;
					case 'D':
						xKey = -5;
						break;
				}
			}
			else if (GLives.vendorDevice == GLives.VENDOR.NOKIA)
			{
				switch (ckey) {
					case 'T':
						xKey = -1;
						break;
					case 'B':
						xKey = -2;
						break;
					case 'F':
						xKey = -3;
						break;
					case 'H':
						xKey = -4;
						break;
					case 'G':
						xKey = -5;
						break;
				}
			}
			else if (GLives.vendorDevice == GLives.VENDOR.SAMSUNG)
			{
				switch (ckey) {
					case 'R':
						xKey = -1;
						break;
					case 'C':
						xKey = -2;
						break;
					case 'D':
						xKey = -3;
						break;
					case 'G':
						xKey = -4;
						break;
					case 'F':
						xKey = -5;
						break;
				}
			}
		}

		// This switch runs after the letter lookup and tests the original key. So 2, 4, 6, 8 and 5
		// override any letter result, and any other key keeps the letter result or its own code.
		switch (key) {
			case '2':
				xKey = -1;
				break; // up
			case '8':
				xKey = -2;
				break; // down
			case '4':
				xKey = -3;
				break; // left
			case '6':
				xKey = -4;
				break; // right
			case '5':
				xKey = -5;
				break;
		}

		return xKey;
	}

	// key state
	public static boolean isPressed(short key)
	{
		// key must be a slot index from 0 to KEYCOUNT-1; any other value throws
		// ArrayIndexOutOfBoundsException.
		return (Keys[key] > 0);
	}

	public static int LoopCount(short key)
	{
		// Returns frames held: 0 when released, 1 on the press frame, then rising with each
		// update.
		return Keys[key];
	}

	public static void resetKeys()
	{
		for (int i = 0; i < KEYCOUNT; i++)
		{
			Keys[i] = 0;
		}
	}

	public static void resetKey(short key)
	{
		Keys[key] = 0;
	}

	/**
	 * An in-range slot is marked held without resetting an existing count. Any other value is
	 * treated as a raw code and passed to getKey as a press.
	 */
	public static void pressKey(int key)
	{
		if (key >= 0 && key < KEYCOUNT)
		{
			if (Keys[key] == 0)
			{
				Keys[key] = 1;
			}
		}
		else
		{
			getKey(key, EVENT_PRESS);
		}
	}

	public static void update()
	{
		for (int i = 0; i < KEYCOUNT; i++)
		{
			if (Keys[i] > 0)
			{
				// Capping at Short.MAX_VALUE keeps a long hold from wrapping the short to a
				// negative value, which isPressed would read as released.
				if (Keys[i] < Short.MAX_VALUE)
				{
					Keys[i]++;
				}
			}
		}
	}
}
