/*
 * Converts bytes to text as four table symbols per three bytes, padding a short last group with
 * '='. Decoding runs two passes over the string: the first counts output bytes, the second fills
 * an array of exactly that size, and both skip characters whose table entry is -2.
 */
package braveNia.game.Pages.Util;

public class Base64 {

	private static final byte[] cTable = { 65, 66, 67, 68, 69, 70, 71, 72, 73,
			74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,
			97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110,
			111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49,
			50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };

	/**
	 * Indexed by character code below 128; -2 marks a character to skip and -1 a symbol that ends
	 * the current group early.
	 */
	private static final byte[] dTable = new byte[] { -2, -2, -2, -2, -2, -2,
			-2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2,
			-2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2,
			-2, -2, -2, -2, -2, 62, -2, -2, -2, 63, 52, 53, 54, 55, 56, 57,
			58, 59, 60, 61, -2, -2, -2, -1, -2, -2, -2, 0, 1, 2, 3, 4, 5, 6, 7,
			8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
			25, -2, -2, -2, -2, -2, -2, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
			36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, -2,
			-2, -2, -2, -2 };

	private Base64() {
	}

	public static final String encode(byte[] s, int off, int len) {
		int j = 0;
		int l = off + len - 2;
		// Output length rounds up to whole groups: len 4 gives 8 bytes.
		byte[] e = new byte[(len + 2) / 3 * 4];
		int i;
		for (i = off; i < l; i += 3) {
			e[j++] = cTable[s[i] >> 2 & 63];
			e[j++] = cTable[(s[i] & 3) << 4 | s[i + 1] >> 4 & 15];
			e[j++] = cTable[(s[i + 1] & 15) << 2 | s[i + 2] >> 6 & 3];
			e[j++] = cTable[s[i + 2] & 63];
		}
		// One or two bytes remain: for len 4 the loop stops at i 3, leaving one byte, written as
		// two symbols and two '='.
		if (i - off < len) {
			e[j] = cTable[s[i] >> 2 & 63];
			e[j + 3] = '=';
			if ((len + off - i) == 1) {
				e[j + 1] = cTable[(s[i] & 3) << 4];
				e[j + 2] = '=';
			} else {
				e[j + 1] = cTable[(s[i] & 3) << 4 | s[i + 1] >> 4 & 15];
				e[j + 2] = cTable[(s[i + 1] & 15) << 2];
			}
		}
		return new String(e);
	}

	public static final String encode(byte[] s) {
		return encode(s, 0, s.length);
	}

	private static final byte value(char c) {
		return (c > '\u007f') ? (byte) -2 : dTable[c];
	}

	public static final byte[] decode(String s) {
		// j counts symbols in the current group and l output bytes: a full group adds 3, a group
		// whose fourth symbol is -1 adds 2, and a -1 third symbol adds 1.
		int j = 0;
		int l = 0;
		byte[] e = new byte[4];
		int i;
		for (i = 0; i < s.length(); i++) {
			byte c = value(s.charAt(i));
			if (c > -2) {
				switch (++j) {
				case 1:
				case 2:
					if (c < 0)
						j = 0;
					break;
				case 3:
					if (c < 0) {
						j = 0;
						l++;
					}
					break;
				case 4:
					if (c < 0)
						l += 2;
					else
						l += 3;
					j = 0;
					break;
				}
			}
		}
		byte[] d = new byte[l];
		j = 0;
		int l1 = 0;
		for (i = 0; i < s.length(); i++) {
			byte c = value(s.charAt(i));
			if (c > -2) {
				e[j] = c;
				switch (++j) {
				case 1:
				case 2:
					if (c < 0)
						j = 0;
					break;
				case 3:
					if (c < 0) {
						j = 0;
						d[l1++] = (byte) (e[0] << 2 | e[1] >> 4 & 3);
					}
					break;
				case 4:
					d[l1++] = (byte) (e[0] << 2 | e[1] >> 4 & 3);
					d[l1++] = (byte) ((e[1] & 15) << 4 | e[2] >> 2);
					if (c > -1) {
						d[l1++] = (byte) ((e[2] & 3) << 6 | c);
					}
					j = 0;
					break;
				}
			}
		}
		return d;
	}
}
